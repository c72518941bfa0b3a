package com.github.ralmelia.spider.merge.api;

final class ManagerHolder {
    static volatile Manager instance = new Manager();
}
