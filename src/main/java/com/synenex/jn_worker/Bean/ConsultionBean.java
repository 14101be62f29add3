/*
 * Holds one consultation or reply from the server, including its voice files, the citizen's photo
 * and the office, as nested objects that Gson builds by field name. Only state and playing can be
 * changed after parsing.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Consultation or reply (FRONTLOGIN_CONSULTATIONLIST / FRONTLOGIN_HFLB), filled by Gson in
 * ConsultionListTask. playing is kept by the app only, while a reply's voice is playing.
 */
public class ConsultionBean implements Serializable {
    private String id;
    private String consultingId;
    private String content;
    private String createDate;
    private String avatar;
    private String name;
    private boolean soundFlag;
    /**
     * May be null when the reply has no voice files; soundFlag is a separate value and is not
     * derived from this list.
     */
    private List<SoundBean> soundList;
    private AvatarBean cdpfCitizen;
    private CompanyBean office;
    private String state;
    /**
     * Not transient, so it is carried along when the object is serialized, and a playing key in
     * the JSON would also set it.
     */
    private boolean playing;

    public String getId() {
        return id;
    }

    public String getConsultingId() {
        return consultingId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public boolean isSoundFlag() {
        return soundFlag;
    }

    public List<SoundBean> getSoundList() {
        return soundList;
    }

    public AvatarBean getCdpfCitizen() {
        return cdpfCitizen;
    }

    public CompanyBean getOffice() {
        return office;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
