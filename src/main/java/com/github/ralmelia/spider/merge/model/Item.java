package com.github.ralmelia.spider.merge.model;

import com.github.ralmelia.spider.merge.ui.CryptoUtil;

/** One entry of a shared folder: a folder (type 1) or a file (Gson target). */
public class Item {
    private String id;
    private String name;
    private String key;
    private String suffix;
    private int type;
    private long time;
    private String parentName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getSuffix() {
        return suffix == null ? "" : suffix;
    }

    public int getType() {
        return type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /** A file whose extension is a video type. */
    public boolean isPlayable() {
        return type != 1 && name != null && CryptoUtil.videoTypes().contains(CryptoUtil.getExtension(name).toLowerCase());
    }
}
