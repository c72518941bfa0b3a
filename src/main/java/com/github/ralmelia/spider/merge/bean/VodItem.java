package com.github.ralmelia.spider.merge.bean;

/** One entry of a folder listing: a folder or a file (Gson target). */
public class VodItem {
    private String fileId;
    private String fileName;
    private String fileToken;
    private String type;
    private int category;
    private boolean folder;
    private boolean file;
    private String size;
    private String parentName;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileToken() {
        return fileToken;
    }

    public String getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public boolean isFolder() {
        return folder;
    }

    public boolean isFile() {
        return file;
    }

    public String getSizeText() {
        return size == null ? "" : size;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
