package com.github.ralmelia.spider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.api.SearchClient;
import com.github.ralmelia.spider.merge.api.SiteSpider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the plug-in the way the host does (the README's start command) and prints what comes back:
 * mvn -B test -Dtest=HostStartExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostStartExample {

    @Test(timeout = 120000)
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Init.init(app);
        for (Spider spider : new Spider[]{new Bili(), new Config(), new JSDemo(), new Market()}) {
            spider.init(app, "");
            System.out.println("init " + spider.getClass().getSimpleName());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("current activity: " + (Init.activity() == activity));
        System.out.println("SiteSpider.playerContent: " + SiteSpider.getInstance().playerContent(new String[]{"", ""}));
        System.out.println("SearchClient.buildVod: " + SearchClient.getInstance().buildVod("", "", ""));
    }
}
