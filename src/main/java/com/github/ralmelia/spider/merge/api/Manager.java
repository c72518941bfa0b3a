package com.github.ralmelia.spider.merge.api;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.data.ItemInfo;
import com.github.ralmelia.spider.merge.data.JsonNode;
import com.github.ralmelia.spider.merge.net.HttpClient;
import com.github.ralmelia.spider.merge.tasks.StartupTask;
import com.github.ralmelia.spider.merge.ui.FileStore;

import java.io.File;
import java.util.Map;

/**
 * Asks the user once for a code: fetches the service's prompt, shows it with a text box, sends the text,
 * and saves the item the service answers (or the prompt's own, when dismissed) to getFile().
 */
public final class Manager {
    private JsonNode node;
    private AlertDialog dialog;

    public static Manager getInstance() {
        return ManagerHolder.instance;
    }

    public File getFile() {
        return FileStore.getFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void refresh() {
        Init.run(new InitTask(this, 0));
    }

    // Main thread: fetch the prompt off it
    public static void start(Manager manager) {
        Init.execute(new ManagerTask(manager, 1));
    }

    // The spiders' start: ask when nothing is saved yet
    public static void process(Manager manager) {
        if (!manager.getFile().isFile()) Init.execute(StartupTask.MANAGER_TASK);
    }

    public static void handleResponse(Manager manager, String body, JsonNode node) {
        if (TextUtils.isEmpty(body) || (manager.dialog != null && manager.dialog.isShowing())) return;
        manager.node = node;
        EditText edit = new EditText(Init.activity());
        manager.dialog = new AlertDialog.Builder(Init.activity()).setView(edit)
                .setPositiveButton(android.R.string.ok, new ClickTask(manager, edit, 0))
                .setNegativeButton(android.R.string.cancel, new DialogDismissListener(manager))
                .show();
    }

    public static void handleInput(Manager manager, EditText edit) {
        Init.execute(new MapDispatchTask(manager, edit.getText().toString(), 0));
    }

    // Dismissed: keep the prompt's own item
    public static void onDismiss(Manager manager) {
        Init.execute(new BiArgDispatchTask(manager, manager.node, 0));
    }

    // Sends the text; no answer asks again
    public static void handleString(Manager manager, String text) {
        String body = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}) + text, null);
        if (body.isEmpty()) Init.execute(new ManagerTask(manager, 0));
        else Init.run(new BiArgDispatchTask(manager, JsonNode.parse(body).getRoot().getNode(), 0));
    }

    public static void handleNode(Manager manager, JsonNode node) {
        Init.execute(new MapArgTask(manager, node.toMap(), 0));
    }

    public static void handleMap(Manager manager, Map map) {
        Init.execute(new InitTask(new ItemInfo(map), 1));
    }
}
