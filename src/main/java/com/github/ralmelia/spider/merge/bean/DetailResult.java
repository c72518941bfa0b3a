package com.github.ralmelia.spider.merge.bean;

/** model.DetailResult under the name SiteSpider uses, with the actor it sets. */
public class DetailResult extends com.github.ralmelia.spider.merge.model.DetailResult {
    private String vodActor;

    public void setVodActor(String vodActor) {
        this.vodActor = vodActor;
    }
}
