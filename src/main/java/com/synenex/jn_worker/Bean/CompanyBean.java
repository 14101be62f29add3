package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * Office (organisation) a record or a worker belongs to; nested in WalkBean, ConsultionBean
 * and model.UserBean.
 */
public class CompanyBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
