package com.synenex.jn_worker.Bean;

/**
 * Contact person of an office (WORKER_GETUSERLISTBYOFFICECODE), filled by Gson in StreetListTask.
 */
public class Street {
    private String name;
    private String mobile;
    private String phone;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }
}
