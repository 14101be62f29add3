package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * Whole reply of APPWEBLIFEINFO_LIFEVIEW, filled by Gson: the service lists and citizen in data,
 * the 2016 survey in data2 and the 2017 survey in data3.
 */
public class WholeLifeBean implements Serializable {
    private WholeLifeListBean data;
    private WholeLifeBaseBean data2;
    private WholeLifeBaseBean data3;

    public WholeLifeListBean getData() {
        return data;
    }

    public WholeLifeBaseBean getData2() {
        return data2;
    }

    public WholeLifeBaseBean getData3() {
        return data3;
    }
}
