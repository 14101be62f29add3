/*
 * Holds one selectable photo: a uri and checked flag kept as public fields, plus a netpath and an
 * id reached only through accessors. Because uri and isChecked are public, callers can change them
 * without the setters.
 */
package com.synenex.jn_worker.View.PhotoSelect.entity;

/**
 * 照片对象
 */
public class Photo {
    public String uri;
    public boolean isChecked;
    private String netpath;
    private String id;



    /**
     * Leaves every field at its default: null strings and unchecked.
     */
    public Photo() {

    }

    public Photo(String uri) {
        this.uri = uri;
    }

    /**
     * This is the only constructor that sets netpath; the others leave it null until setNetpath is
     * called.
     */
    public Photo(String uri, boolean isChecked,String netpath) {
        this.uri = uri;
        this.isChecked = isChecked;
        this.netpath=netpath;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setNetpath(String netpath) {
        this.netpath = netpath;
    }

    public String getUri() {
        return uri;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getNetpath() {
        return netpath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
