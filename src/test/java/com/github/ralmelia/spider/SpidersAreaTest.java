package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.api.InitTask;
import com.github.ralmelia.spider.merge.api.Manager;
import com.github.ralmelia.spider.merge.data.JsonNode;
import com.github.ralmelia.spider.merge.ui.ConfigStore;
import com.github.ralmelia.spider.merge.ui.PluginPrefs;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The spiders' chains from the host's init and the Manager's prompt (every endpoint is hidden: ""). */
@RunWith(RobolectricTestRunner.class)
public class SpidersAreaTest {
    private Activity activity;

    @Before
    public void setUp() {
        Init.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Runs posted work until the main looper has stayed idle for a while (the chains hop threads); at most 5 s
    private static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, i = 0; quiet < 12 && i < 200; i++) {
            if (looper.isIdle()) quiet++;
            else quiet = 0;
            looper.idle();
            Thread.sleep(25);
        }
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test(timeout = 20000)
    public void biliSignInStopsOnTheHiddenCodeEndpointThenShowsPollsAndReports() throws Exception {
        Bili bili = new Bili();
        bili.init(RuntimeEnvironment.getApplication(), "");
        settle();
        // init -> tasks.InitTask -> SetupTask.THREAD_TASK -> StartupTask.QR_TASK -> getQRCode: no code, nothing shown
        assertSame(bili, Bili.get());
        assertNull(shownDialog());
        try {
            bili.getQRCode();
            fail("the hidden code endpoint answers no JSON");
        } catch (JSONException expected) {
        }

        // The rest of the sign-in: the code's dialog, polling to its bound, the report to the Listener
        Bili.runDispatched(bili);
        AlertDialog dialog = shownDialog();
        assertTrue(shadowOf(dialog).getView() instanceof ImageView);
        for (int i = 0; i < 40 && dialog.isShowing(); i++) settle();
        assertFalse("the report closes the code", dialog.isShowing());
        assertNull("no cookie was stored", ConfigStore.getSecondaryValue());
    }

    @Test(timeout = 20000)
    public void configLoadStopsOnTheHiddenEndpointApplyStoresAndPollsAChangeIsTold() throws Exception {
        Config config = new Config();
        config.init(RuntimeEnvironment.getApplication(), "");
        settle();
        assertEquals("nothing loaded, nothing applied", "", PluginPrefs.getPref(""));

        JSONObject settings = new JSONObject("{\"k\":\"v\"}");
        Config.runWithJson(config, settings);
        settle();
        assertEquals(settings.toString(), PluginPrefs.getPref(""));
        Config.pollConfig(config);
        settle();
        assertNull("no change served, nobody told", ShadowToast.getLatestToast());

        new InitTask(config, 2).run();
        settle();
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    // The spider's init chain, with what it printed to System.err (failed requests print their stack trace)
    private static String errorsOf(Spider spider) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            spider.init(RuntimeEnvironment.getApplication(), "");
            settle();
        } finally {
            System.setErr(err);
        }
        return captured.toString();
    }

    @Test(timeout = 20000)
    public void marketAndJsDemoChainsEndInTheManagersHiddenFetch() throws Exception {
        // ... -> Manager.process -> refresh -> start -> ManagerTask fetches "" -> handleResponse: no prompt
        assertTrue("Market reached the Manager's fetch", errorsOf(new Market()).contains("ManagerTask.run"));
        assertTrue("JSDemo reached the Manager's fetch", errorsOf(new JSDemo()).contains("ManagerTask.run"));
        assertNull(shownDialog());
    }

    @Test(timeout = 20000)
    public void managerPromptsAndItsInputAndDismissEndOnHiddenNames() throws Exception {
        Manager manager = Manager.getInstance();
        manager.refresh();
        settle();
        assertNull("the hidden prompt endpoint serves nothing", shownDialog());

        // the data key is hidden, so the node is the object under ""
        JsonNode node = JsonNode.parse("{\"\":{\"k\":\"v\"}}").getRoot().getNode();

        assertSame(activity, Init.activity());
        Manager.handleResponse(manager, "{}", node);
        AlertDialog dialog = shownDialog();
        EditText edit = (EditText) shadowOf(dialog).getView();
        Manager.handleResponse(manager, "{}", node);
        assertSame("one prompt at a time", dialog, ShadowAlertDialog.getLatestAlertDialog());
        edit.setText("code");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // handleInput -> handleString: no answer -> process -> refresh -> fetch "" -> no new prompt
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(dialog.isShowing());

        Manager.handleResponse(manager, "{}", node);
        dialog = shownDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // onDismiss -> handleNode -> handleMap -> InitTask kind 1: the file's name is hidden, it is the files dir
        assertNull(shownDialog());
    }
}
