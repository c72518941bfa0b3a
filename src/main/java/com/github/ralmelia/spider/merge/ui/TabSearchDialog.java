package com.github.ralmelia.spider.merge.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

/**
 * The search dialog opened over the host screen: a text box with the host's title, a search button,
 * a row of tabs (one per source) and the selected tab's results in a scroll view.
 */
public final class TabSearchDialog {
    // One tab per source that ResultParser.parseByType/fetchByType tell apart; its name is its type
    static final String[] tabs = {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    };
    static String[][] tabItems = new String[tabs.length][];
    static int selectedTab;
    static ScrollView scrollView;

    private TabSearchDialog() {
    }

    public static void show(Activity activity, String content) {
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setText(content);
        editText.setOnKeyListener(DefaultKeyListener.instance);
        bar.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ImageButton button = new ImageButton(activity);
        button.setImageDrawable(ViewInjector.createIcon(activity, size / 2));
        button.setOnClickListener(new EditClickListener(editText, activity));
        bar.addView(button, new LinearLayout.LayoutParams(size, size));
        root.addView(bar);
        LinearLayout tabRow = new LinearLayout(activity);
        tabRow.setFocusable(true);
        tabRow.setOnKeyListener(new LayoutKeyListener(tabRow));
        tabRow.setOnFocusChangeListener(new LayoutFocusListener(tabRow));
        for (String tab : tabs) {
            TextView text = new TextView(activity);
            text.setText(tab);
            text.setPadding(size / 4, size / 8, size / 4, size / 8);
            tabRow.addView(text);
        }
        root.addView(tabRow);
        scrollView = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        root.addView(scrollView);
        tabItems = new String[tabs.length][];
        selectedTab = 0;
        setTabFocus(tabRow, false);
        new AlertDialog.Builder(activity).setView(root).show();
    }

    // Starts one lookup per tab for the text box's keyword
    public static void search(EditText editText, Context context) {
        String keyword = editText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) return;
        tabItems = new String[tabs.length][];
        refresh(context);
        for (int i = 0; i < tabs.length; i++) {
            new LoadTask(context, i, false).execute(keyword, tabs[i]);
        }
    }

    // Shows the selected tab's items; a click on one looks up its entries
    public static void refresh(Context context) {
        LinearLayout list = (LinearLayout) scrollView.getChildAt(0);
        list.removeAllViews();
        String[] items = tabItems[selectedTab];
        if (items == null) return;
        int tab = selectedTab;
        for (String item : items) {
            TextView text = new TextView(context);
            text.setText(item);
            text.setFocusable(true);
            text.setOnClickListener(v -> new LoadTask(context, tab, true).execute(item, tabs[tab]));
            list.addView(text);
        }
        scrollView.scrollTo(0, 0);
    }

    // Down moves the focus to the first result
    public static boolean focusFirstItem(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return false;
        if (((LinearLayout) scrollView.getChildAt(0)).getChildCount() == 0) return false;
        scrollView.post(FocusFirstChildRunnable.instance);
        return true;
    }

    // Left/right on the tab row select the tab beside the selected one
    public static boolean handleKeyDown(LinearLayout layout, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        int tab = selectedTab;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) tab--;
        else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) tab++;
        else return focusFirstItem(keyCode, event);
        if (tab < 0 || tab >= layout.getChildCount()) return true;
        selectedTab = tab;
        setTabFocus(layout, true);
        refresh(layout.getContext());
        return true;
    }

    // Marks the selected tab, brighter while the tab row has the focus
    public static void setTabFocus(LinearLayout layout, boolean hasFocus) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View tab = layout.getChildAt(i);
            tab.setBackgroundColor(i != selectedTab ? Color.TRANSPARENT : hasFocus ? Color.GRAY : Color.LTGRAY);
        }
    }
}
