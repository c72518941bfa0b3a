/*
 * Holds the shared ProxyController, created eagerly when this class is first loaded.
 */
package com.github.ralmelia.spider.merge.ui;

final class ProxyControllerHolder {
    volatile static ProxyController instance = new ProxyController();
}
