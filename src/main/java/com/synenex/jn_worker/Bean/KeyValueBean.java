package com.synenex.jn_worker.Bean;

/**
 * A code with the text shown for it.
 */
public class KeyValueBean {
    private String key;
    private String value;

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
