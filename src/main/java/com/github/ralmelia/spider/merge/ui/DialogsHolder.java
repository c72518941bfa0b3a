package com.github.ralmelia.spider.merge.ui;

final class DialogsHolder {
    volatile static ProxyController instance = new ProxyController();
}
