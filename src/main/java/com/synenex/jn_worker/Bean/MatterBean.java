package com.synenex.jn_worker.Bean;

import com.synenex.jn_worker.model.NYDObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One kind of pending matter (WORKER_BUSINESS_GETNEEDDONE), read by MatterListTask: label is its
 * name, sort the number waiting (a numeric string) and value the kind opened on a tap.
 */
public class MatterBean extends NYDObject {
    private String label;
    private String sort;
    private String value;

    public MatterBean(JSONObject object) {
        if (object != null) {
            try {
                label = getString(object, "label");
                sort = getString(object, "sort");
                value = getString(object, "value");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getLabel() {
        return label;
    }

    public String getSort() {
        return sort;
    }

    public String getValue() {
        return value;
    }
}
