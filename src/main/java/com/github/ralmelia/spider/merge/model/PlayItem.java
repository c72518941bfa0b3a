package com.github.ralmelia.spider.merge.model;

/** One subtitle item of a PlayResult. */
public class PlayItem {
    private String name;
    private String format;
    private String url;

    public void setName(String name) {
        this.name = name;
    }

    public PlayItem setFormat(String format) {
        this.format = format;
        return this;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
