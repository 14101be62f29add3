package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * Voice file of a consultation reply: ROOT + filePath (a folder) + newFileName.
 */
public class SoundBean implements Serializable {
    private String filePath;
    private String newFileName;

    public String getFilePath() {
        return filePath;
    }

    public String getNewFileName() {
        return newFileName;
    }
}
