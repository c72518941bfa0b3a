package com.github.ralmelia.spider.merge.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.api.BiArgDispatchTask;
import com.github.ralmelia.spider.merge.api.ClickTask;
import com.github.ralmelia.spider.merge.api.MapArgTask;
import com.github.ralmelia.spider.merge.api.MapDispatchTask;
import com.github.ralmelia.spider.merge.api.SiteSpider;
import com.github.ralmelia.spider.merge.tasks.LogTask;
import com.github.ralmelia.spider.merge.tasks.PrepareTask;
import com.github.ralmelia.spider.merge.tasks.PresetTask;
import com.github.ralmelia.spider.merge.tasks.ServiceTask;
import com.github.ralmelia.spider.merge.tasks.SetupTask;
import com.github.ralmelia.spider.merge.tasks.StartupTask;
import com.github.ralmelia.spider.merge.tasks.TypedTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The plug-in's prompts: the sign-in text box, the QR code (polls SiteSpider.login()) and the reports.
 */
public final class ProxyController {
    static final int POLL_LIMIT = 60;
    static final long POLL_INTERVAL = 2000L;

    volatile AlertDialog dialog;
    volatile Map round;
    volatile int polls;

    public static ProxyController getInstance() {
        return ProxyControllerHolder.instance;
    }

    /** Shows the sign-in prompt (asked for by SearchClient.checkLogin). */
    public final void open(Map params) {
        Init.run(new MapArgTask(this, params, 1));
    }

    /** Reports the map; answers the reply. */
    public final String dispatch(Map map) {
        return ProxyApi.postJson(new JSONObject(map).toString());
    }

    /** The sign-in prompt: OK hands the text on, QR turns to the QR code, Cancel resets. */
    public static void launchFromMap(ProxyController owner, Map map) {
        Activity activity = Init.activity();
        if (activity == null) return;
        EditText input = new EditText(activity);
        InputConfirmListener confirm = new InputConfirmListener(owner, input, keyOf(map));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton("QR", new ClickTask(owner, map, 1))
                .setNegativeButton(android.R.string.cancel, new MapDialogListener(owner, map))
                .create();
        show(owner, dialog);
        // the prompt stays open until submitText closes it
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> confirm.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }

    public static boolean submitText(ProxyController owner, String key, EditText input) {
        boolean done = ConfigStore.importFromJson(input.getText().toString());
        SpiderDebug.log(key + done);
        Init.run(new TypedTask(owner, 2));
        return done;
    }

    public static void dismissDialog(ProxyController owner) {
        AlertDialog shown = owner.dialog;
        owner.dialog = null;
        owner.round = null;
        if (shown != null) shown.dismiss();
    }

    /** Cancel on the sign-in prompt: the stored-settings resets, then their reports. */
    public static void resetAndExecute(ProxyController owner, Map map) {
        Init.execute(SetupTask.SETUP_TASK);
        Init.execute(PrepareTask.INSTANCE);
        Init.execute(PresetTask.SETTINGS_TASK);
        Init.execute(ServiceTask.RESET_TASK);
        Init.execute(new BiArgDispatchTask(owner, map, 2));
        Init.run(LogTask.THREAD_TASK);
        Init.run(PresetTask.THREAD_TASK);
        Init.run(StartupTask.INIT_TASK);
        Init.execute(LogTask.LOG_REPORT_TASK);
    }

    /** No on the sign-in prompt: the QR prompt. */
    public static void showDialogWithDefaults(ProxyController owner, Map map) {
        Init.execute(new IndexedTask(owner, map, 1));
    }

    /** Fetches a QR code, then shows it. */
    public static void startRefresh(ProxyController owner, Map map) {
        SiteSpider.initialize();
        Init.run(new SwitchTask(owner, map, 0));
    }

    /** The QR prompt: OK polls on after it closes, Cancel closes it and reports; polling starts. */
    public static void showDialogFor(ProxyController owner, Map map) {
        Activity activity = Init.activity();
        if (activity == null) return;
        ImageView poster = new ImageView(activity);
        poster.setImageBitmap(SiteSpider.getInstance().getPoster());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(poster)
                .setPositiveButton(android.R.string.ok, new MapKeyDialogListener(owner, map, keyOf(map)))
                .setNegativeButton(android.R.string.cancel, new MapNamedDialogListener(owner, map, keyOf(map)))
                .create();
        show(owner, dialog);
        Init.execute(new SwitchTask(owner, newRound(owner, map), 2));
    }

    /** One poll of the running round: signed in, or the next poll until the bound closes the prompt. */
    public static void restartPolling(ProxyController owner, Map map) {
        if (owner.round != map) return;
        if (SiteSpider.login()) {
            Init.run(new MapTask(owner, map, 0));
        } else if (++owner.polls < POLL_LIMIT) {
            Init.execute(new IndexedTask(owner, map, 0));
        } else {
            Init.run(new TypedTask(owner, 2));
        }
    }

    public static void scheduleRefresh(ProxyController owner, Map map) {
        SystemClock.sleep(POLL_INTERVAL);
        Init.execute(new IndexedTask(owner, map, 2));
    }

    public static void handleActionFor(ProxyController owner, Map map) {
        dismissDialog(owner);
        Init.execute(new MapTask(owner, map, 1));
    }

    /** OK on the QR prompt: polls on with a fresh bound. */
    public static void prepareRequest(ProxyController owner, Map map, String key) {
        SpiderDebug.log(key);
        Init.execute(new MapDispatchTask(owner, newRound(owner, map), 2));
    }

    public static void prepareAndExecute(ProxyController owner, Map map, String key) {
        SpiderDebug.log(key);
        dismissDialog(owner);
        Init.execute(new SwitchTask(owner, map, 1));
    }

    private static void show(ProxyController owner, AlertDialog dialog) {
        dismissDialog(owner);
        Window window = dialog.getWindow();
        dialog.setOnShowListener(new DialogShowListener(window.getAttributes(), window));
        owner.dialog = dialog;
        dialog.show();
    }

    /** A new polling round; a poll of an older round stops. */
    private static Map newRound(ProxyController owner, Map map) {
        Map next = new HashMap(map);
        owner.polls = 0;
        owner.round = next;
        return next;
    }

    private static String keyOf(Map map) {
        return map.isEmpty() ? "" : String.valueOf(map.keySet().iterator().next());
    }
}
