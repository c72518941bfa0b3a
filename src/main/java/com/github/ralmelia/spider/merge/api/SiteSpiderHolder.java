package com.github.ralmelia.spider.merge.api;

final class SiteSpiderHolder {
    static volatile SiteSpider instance = new SiteSpider();
}
