package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * A photo to show: a citizen's photo (CITIZEN_GETCITIZENINFONOLOGIN, ConsultionBean.cdpfCitizen)
 * or an attachment image. photoPath is the path under NewHYConfig.ROOT.
 */
public class AvatarBean implements Serializable {
    private String photoPath;

    public AvatarBean(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
