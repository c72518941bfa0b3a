package com.github.ralmelia.spider.merge.model;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/** A play answer (address, headers, subtitles); its text is the JSON the host reads. */
public class PlayResult {
    private String url;
    private List<String> urls;
    private String extra;
    private Map<String, String> header;
    private List<PlayItem> subs;
    private Boolean direct;
    private String msg;

    public static String error(String msg) {
        PlayResult result = new PlayResult();
        result.msg = msg;
        return result.toString();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setSubs(List<PlayItem> subs) {
        this.subs = subs;
    }

    public void direct() {
        this.direct = Boolean.TRUE;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
