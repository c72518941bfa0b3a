package com.github.ralmelia.spider.merge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.ralmelia.spider.Init;

import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PromptControllerTest {
    private final ProxyController controller = ProxyController.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        Init.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ProxyController.dismissDialog(controller);
    }

    /** Runs posted work until the condition holds (background tasks post back to the main looper). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    private AlertDialog openSignIn() {
        controller.open(new HashMap<>(Collections.singletonMap("", "")));
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test(timeout = 20000)
    public void signInPromptIgnoresEmptyBoxAndClosesAfterHandingTextOn() throws Exception {
        AlertDialog prompt = openSignIn();
        assertTrue(prompt.isShowing());
        assertSame(activity, ((ContextWrapper) prompt.getContext()).getBaseContext());
        EditText box = (EditText) shadowOf(prompt).getView();
        Button ok = prompt.getButton(DialogInterface.BUTTON_POSITIVE);

        ok.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prompt.isShowing());

        box.setText("{}");
        ok.performClick();
        idleUntil(() -> !prompt.isShowing());
        // the hidden endpoint answers nothing: importFromJson is false and no cookie is stored
        assertTrue(TextUtils.isEmpty(ConfigStore.getCookie()));
    }

    @Test(timeout = 30000)
    public void qrPromptShowsPosterAndStopsPollingAtItsBound() throws Exception {
        AlertDialog signIn = openSignIn();
        Button qrButton = signIn.getButton(DialogInterface.BUTTON_NEUTRAL);
        assertNotEquals("QR and reset read apart", signIn.getButton(DialogInterface.BUTTON_NEGATIVE).getText(), qrButton.getText());
        qrButton.performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != signIn);
        AlertDialog qr = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(qr).getView() instanceof ImageView);

        // login() keeps answering false on the hidden endpoint: the bound closes the prompt
        idleUntil(() -> !qr.isShowing());
        assertEquals(ProxyController.POLL_LIMIT, controller.polls);
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertEquals(ProxyController.POLL_LIMIT, controller.polls);
    }
}
