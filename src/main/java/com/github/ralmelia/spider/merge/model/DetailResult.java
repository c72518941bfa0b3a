package com.github.ralmelia.spider.merge.model;

import com.google.gson.Gson;

/** A detail (one item and its play lists); its text is the JSON the host reads. */
public class DetailResult {
    private String typeId;
    private String vodId;
    private String vodName;
    private String vodPic;
    private String vodRemarks;
    private String vodPlayFrom;
    private String vodPlayUrl;
    private String typeName;

    public DetailResult() {
    }

    public DetailResult(String typeId, String vodId, String vodName, String vodPic) {
        this.typeId = typeId;
        this.vodId = vodId;
        this.vodName = vodName;
        this.vodPic = vodPic;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public void setVodPlayFrom(String vodPlayFrom) {
        this.vodPlayFrom = vodPlayFrom;
    }

    public void setVodPlayUrl(String vodPlayUrl) {
        this.vodPlayUrl = vodPlayUrl;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
