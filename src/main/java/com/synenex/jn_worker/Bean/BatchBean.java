package com.synenex.jn_worker.Bean;

/**
 * Training batch offered by WORKER_EMPLOYMENT_GUIDEPREAUDIT in "data2", filled by Gson.
 */
public class BatchBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
