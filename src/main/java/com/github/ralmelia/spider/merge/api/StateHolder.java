package com.github.ralmelia.spider.merge.api;

final class StateHolder {
    static volatile SiteSpider state = new SiteSpider();
}
