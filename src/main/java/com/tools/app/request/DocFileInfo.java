/*
 * Holds the file metadata of a finished document translation; DocActivity copies its name, type,
 * id, uri and pages into a saved record.
 */
package com.tools.app.request;

/**
 * The translated file of a document translation, as the server reports it.
 */
public final class DocFileInfo {
    /**
     * Only extra has a setter, so the other fields keep the values the object was created with.
     * Unset strings read null, and an unset pages reads 0.
     */
    private String fileId;
    private String fileName;
    private String fileType;
    private String sourceText;
    private String targetText;
    private String uri;
    private int pages;
    private String extra;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getSourceText() {
        return sourceText;
    }

    public String getTargetText() {
        return targetText;
    }

    public String getUri() {
        return uri;
    }

    public int getPages() {
        return pages;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
