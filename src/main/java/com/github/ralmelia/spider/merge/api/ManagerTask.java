/*
 * Runnable bound to one Manager: kind 0 runs Manager.process directly, and any other kind performs
 * an HTTP GET, parses the body as JSON and hands the body and node back to the Manager through
 * Init.run.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.data.JsonNode;
import com.github.ralmelia.spider.merge.net.HttpClient;

public final class ManagerTask implements Runnable {
    public final int kind;
    public final Manager owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Manager.process(owner);
                return;
            default:
                // The request, the parse and the node lookup happen on whichever thread runs this
                // task; only the handleResponse call is passed on to Init.run.
                String body = HttpClient.get(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                JsonNode node = JsonNode.parse(body).getRoot().getNode();
                Init.run(
                        () -> {
                            Manager.handleResponse(owner, body, node);
                        });
        }
    }

    public ManagerTask(Manager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
