package com.synenex.jn_worker.View.Dialog.MyDialogBean;

/**
 * One option of a single-choice list dialog.
 */
public class DanxuanBean {
    private String name;

    public DanxuanBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
