package com.github.ralmelia.spider.merge.callback;

/** What a sign-in reports to: its result (the cookie, "" when it failed). */
public interface Listener {
    void onResult(String result);
}
