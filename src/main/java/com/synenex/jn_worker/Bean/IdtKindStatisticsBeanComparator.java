package com.synenex.jn_worker.Bean;

import java.util.Comparator;

public class IdtKindStatisticsBeanComparator implements Comparator<IdtKindStatisticsBean> {
    @Override
    public int compare(IdtKindStatisticsBean o1, IdtKindStatisticsBean o2) {
        int i = 0;
        String key1=o1.getValue();
        String key2=o2.getValue();
        // Only the number after the first underscore counts, so "a_2" sorts before "b_10". If
        // value lacks "_", it sorts after those that have one; two such values compare equal.
        if(key1.contains("_")&&key2.contains("_")){
             i = Integer.valueOf(key1.split("_")[1])
                    .compareTo(Integer.parseInt(key2.split("_")[1]));
        }else if(key1.contains("_")){
             i = -1;
        }else if(key2.contains("_")){
             i = 1;
        }
        return i;
    }
}
