/*
 * Reads a work message's title, description and creation date from a JSONObject by hand through
 * NYDObject.getString, keeping them for read-only use.
 */
package com.synenex.jn_worker.Bean;

import com.synenex.jn_worker.model.NYDObject;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work message (WORKER_SEARCH_GETWORKMESSAGE), read by JobListTask.
 */
public class JobInfoBean extends NYDObject implements Serializable {
    private String title;
    private String description;
    private String createDate;

    /**
     * A null object leaves all three fields null; if one read throws JSONException, the fields
     * after it stay null, so a failing description also leaves createDate null.
     */
    public JobInfoBean(JSONObject object) {
        if (object != null) {
            try {
                title = getString(object, "title");
                description = getString(object, "description");
                createDate = getString(object, "createDate");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateDate() {
        return createDate;
    }
}
