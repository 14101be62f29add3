/*
 * Pairs two strings, keytpe and name, which the only constructor sets together and setters can
 * change later; the class is Serializable and has no no-argument constructor.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

public class TabItem implements Serializable {

    /**
     * 标题
     */
    private String keytpe;
    /**
     * 标签
     */
    private String  name;

    public TabItem(String keytpe, String name) {
        this.keytpe = keytpe;
        this.name = name;
    }

    public String getKeytpe() {
        return keytpe;
    }

    public void setKeytpe(String keytpe) {
        this.keytpe = keytpe;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
