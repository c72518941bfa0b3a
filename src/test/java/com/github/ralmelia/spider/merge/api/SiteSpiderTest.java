package com.github.ralmelia.spider.merge.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.bean.DetailResult;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SiteSpider's jobs on the hidden ("") endpoints. */
@RunWith(RobolectricTestRunner.class)
public class SiteSpiderTest {

    @Before
    public void setUp() {
        Init.init(RuntimeEnvironment.getApplication());
    }

    @Test(timeout = 30000)
    public void buildDetailAnswersFolderIdAsIdAndName() throws Exception {
        DetailResult detail = SiteSpider.getInstance().buildDetail("folder-7", "", "");
        assertEquals("folder-7", field(detail, "vodId"));
        assertEquals("folder-7", field(detail, "vodName"));
        // with no items the play list and its sources are still set
        assertEquals("", field(detail, "vodPlayFrom"));
    }

    @Test(timeout = 30000)
    public void playerContentWithoutKeyToastsAndAnswersError() throws Exception {
        String answer = SiteSpider.getInstance().playerContent(new String[]{"folder-7", "file-1"});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals("", new JSONObject(answer).getString("msg"));
    }

    private static Object field(Object target, String name) throws Exception {
        Field f = com.github.ralmelia.spider.merge.model.DetailResult.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
