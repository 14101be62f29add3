package com.synenex.jn_worker.Bean;

/**
 * Attachment of an application (ATTACHMENT_CALLBACK), filled by Gson in AttachmentBeanTask.
 * filePath is the path under NewHYConfig.ROOT, file name included.
 */
public class AttachmentBean {
    private String fileExt;
    private String fileName;
    private String filePath;

    public String getFileExt() {
        return fileExt;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
