package com.github.ralmelia.spider.merge.bean;

import java.util.Map;

/** model.PlayResult under the names SiteSpider uses. */
public class PlayResult extends com.github.ralmelia.spider.merge.model.PlayResult {

    public static PlayResult create() {
        return new PlayResult();
    }

    public void setHeader(String header) {
        setExtra(header);
    }

    public void setHeaders(Map<String, String> headers) {
        setHeader(headers);
    }

    public String string() {
        return toString();
    }
}
