/*
 * Builds a statistics entry from a JSON object through the getString, getInt and getBoolean
 * helpers inherited from NYDObject. Two entries count as equal when their value strings are equal.
 * hashCode uses that same field, so entries sharing a value collapse to one in hash-based sets.
 */
package com.synenex.jn_worker.Bean;

import com.synenex.jn_worker.model.NYDObject;

import org.json.JSONException;
import org.json.JSONObject;

public class IdtKindStatisticsBean extends NYDObject {
    private String idtkind;
    private String idlevel;
    private String value;
    private int num;
    private boolean isNewRecord;

    public IdtKindStatisticsBean(JSONObject object) {
        if (object != null) {
            // All five reads share one try block. If a read throws JSONException, fields read
            // before it keep their values and the rest stay null, 0 or false. A null object leaves
            // every field at those defaults.
            try {
                idtkind = getString(object, "idtkind");
                idlevel = getString(object, "idlevel");
                value = getString(object, "value");
                num = getInt(object, "num");
                isNewRecord = getBoolean(object, "isNewRecord");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getValue() {
        return value;
    }

    public String getIdlevel() {
        return idlevel;
    }

    public int getNum() {
        return num;
    }

    public String getIdtkind() {
        return idtkind;
    }

    public void setIdtkind(String idtkind) {
        this.idtkind = idtkind;
    }


    public boolean getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IdtKindStatisticsBean)) {
            throw new ClassCastException("分类对象");
        }

        IdtKindStatisticsBean c = (IdtKindStatisticsBean) obj;
        return this.getValue().equals(c.getValue());
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
