package com.github.ralmelia.spider;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.api.BiArgDispatchTask;
import com.github.ralmelia.spider.merge.api.DispatchTask;
import com.github.ralmelia.spider.merge.api.SearchDialogTask;
import com.github.ralmelia.spider.merge.api.Manager;
import com.github.ralmelia.spider.merge.callback.Listener;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.net.HttpClient;
import com.github.ralmelia.spider.merge.tasks.InitTask;
import com.github.ralmelia.spider.merge.ui.ConfigStore;
import com.github.ralmelia.spider.merge.ui.QrCodes;

import org.json.JSONException;
import org.json.JSONObject;

/** QR sign-in: asks the service for a code, shows it, polls until it is scanned and reports the cookie. */
public class Bili extends Spider {
    private static Bili instance;
    private String url = "";
    private String key = "";
    private String cookie = "";
    private AlertDialog dialog;

    public static Bili get() {
        return instance;
    }

    @Override
    public void init(Context context, String extend) throws Exception {
        instance = this;
        Init.execute(new SearchDialogTask(Manager.getInstance(), 0));
        if (TextUtils.isEmpty(ConfigStore.getSecondaryValue())) Init.execute(InitTask.INSTANCE);
    }

    // StartupTask.QR_TASK, on its own thread
    public void getQRCode() throws Exception {
        JSONObject data = new JSONObject(HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null))
                .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        key = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Init.run(new DispatchTask(this, 1));
    }

    // Main thread: show the code, poll off it
    public static void runDispatched(Bili bili) {
        ImageView image = new ImageView(Init.activity());
        image.setImageBitmap(QrCodes.createQrBitmap(bili.url, 400));
        bili.dialog = new AlertDialog.Builder(Init.activity()).setView(image).show();
        Listener listener = ConfigStore::saveSecondary;
        Init.execute(new com.github.ralmelia.spider.merge.tasks.DispatchTask(bili, listener, 0));
    }

    public static void bindListener(Bili bili, Listener listener) {
        for (int i = 0; i < 60 && bili.cookie.isEmpty(); i++) {
            SystemClock.sleep(3000);
            try {
                bili.cookie = new JSONObject(HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}) + bili.key, null))
                        .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException ignored) {
            }
        }
        if (bili.cookie.isEmpty()) Init.run(new BiArgDispatchTask(bili, listener, 1));
        else Init.run(new BiArgDispatchTask(bili, listener, 1));
    }

    public static void runWithListener(Bili bili, Listener listener) {
        bili.dialog.dismiss();
        listener.onResult(bili.cookie);
    }
}
