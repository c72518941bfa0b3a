package com.github.ralmelia.spider.merge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.api.SiteSpider;
import com.github.ralmelia.spider.merge.tasks.PrepareTask;
import com.github.ralmelia.spider.merge.tasks.PresetTask;
import com.github.ralmelia.spider.merge.tasks.ServiceTask;
import com.github.ralmelia.spider.merge.tasks.SetupTask;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** ConfigStore's store/read branches, the cookie import and the sign-out resets (every key is hidden: ""). */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Init.init(app);
    }

    @Test
    public void storeAnswersFalseAndLogsWithoutObfuscationKey() {
        ShadowLog.clear();
        assertFalse(ConfigStore.storeValue("token"));
        assertFalse(ConfigStore.storeValue(""));
        assertEquals("", PluginPrefs.getPref(""));
        assertFalse(ShadowLog.getLogsForTag("SpiderDebug").isEmpty());
    }

    @Test
    public void legacyPreferenceIsHandedBackOnceThenCleared() {
        assertNull(ConfigStore.getCookie());
        PluginPrefs.putPref("", "legacy-cookie");
        assertEquals("legacy-cookie", ConfigStore.getPrimaryValue());
        assertEquals("", PluginPrefs.getPref(""));
        assertNull(ConfigStore.getSecondaryValue());
    }

    @Test(timeout = 60000)
    public void importFromJsonAnswersFalseOnEmptyTextAndOnHiddenEndpoint() {
        assertFalse(ConfigStore.importFromJson(""));
        assertFalse(ConfigStore.importFromJson("{\"cookie\":\"a=b\"}"));
        assertNull(ConfigStore.getCookie());
    }

    @Test(timeout = 60000)
    public void resetTasksClearWhatTheyName() throws Exception {
        PluginPrefs.putPref("", "signed-in");
        SetupTask.SETUP_TASK.run();
        assertEquals("", PluginPrefs.getPref(""));

        PluginPrefs.putPref("", "signed-in");
        PrepareTask.INSTANCE.run();
        assertEquals("", PluginPrefs.getPref(""));

        // the hidden file name "" names the files dir itself: the write stops on its own error path
        PresetTask.SETTINGS_TASK.run();

        Map<Object, Object> cache = siteCache();
        cache.put("scope", new HashMap<>());
        ServiceTask.RESET_TASK.run();
        assertTrue(siteCache().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> siteCache() throws Exception {
        Field field = SiteSpider.class.getDeclaredField("cache");
        field.setAccessible(true);
        return (Map<Object, Object>) field.get(SiteSpider.getInstance());
    }
}
