package com.github.ralmelia.spider.merge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.ralmelia.spider.Init;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenDialogTest {
    private final AtomicInteger started = new AtomicInteger();

    @Before
    public void setUp() {
        Init.init(RuntimeEnvironment.getApplication());
        // AsyncTasks run at once on the test thread and are counted
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            started.incrementAndGet();
            r.run();
        });
    }

    private static LinearLayout openDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SearchClickListener(new ViewInjector(activity)).onClick(null);
        ShadowLooper.idleMainLooper();
        return (LinearLayout) TabSearchDialog.scrollView.getParent();
    }

    private static KeyEvent down(int keyCode) {
        return new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createIconDrawsMagnifierInAskedSize() {
        Bitmap icon = ViewInjector.createIcon(RuntimeEnvironment.getApplication(), 48).getBitmap();
        assertEquals(48, icon.getWidth());
        assertEquals(48, icon.getHeight());
        assertEquals(Color.WHITE, icon.getPixel(19, 8));
        assertEquals(Color.TRANSPARENT, icon.getPixel(19, 19));
    }

    @Test(timeout = 60000)
    public void reloadClickOpensDialogAndEachTabsLookupFailsToAToast() {
        LinearLayout root = openDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LinearLayout bar = (LinearLayout) root.getChildAt(0);
        EditText editText = (EditText) bar.getChildAt(0);
        assertEquals("", editText.getText().toString());
        assertEquals(TabSearchDialog.tabs.length, ((LinearLayout) root.getChildAt(1)).getChildCount());
        assertEquals(0, ((LinearLayout) TabSearchDialog.scrollView.getChildAt(0)).getChildCount());

        editText.setText("  ");
        bar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, started.get());
        assertEquals(0, ShadowToast.shownToastCount());

        editText.setText("keyword");
        bar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TabSearchDialog.tabs.length, started.get());
        assertEquals(TabSearchDialog.tabs.length, ShadowToast.shownToastCount());
        assertNull(TabSearchDialog.tabItems[0]);
        assertEquals("", PluginPrefs.getPref(""));
    }

    @Test(timeout = 60000)
    public void resultClickSavesTheTabsListBeforeItsLookupFails() {
        openDialog();
        TabSearchDialog.tabItems[0] = new String[]{"first", "second"};
        TabSearchDialog.refresh(Init.activity());
        ((LinearLayout) TabSearchDialog.scrollView.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, started.get());
        assertTrue(PluginPrefs.getPref("").contains("second"));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void tabRowKeysAndFocusMoveSelectedTabAndFocus() {
        LinearLayout root = openDialog();
        EditText editText = (EditText) ((LinearLayout) root.getChildAt(0)).getChildAt(0);
        LinearLayout tabRow = (LinearLayout) root.getChildAt(1);
        LinearLayout list = (LinearLayout) TabSearchDialog.scrollView.getChildAt(0);
        TabSearchDialog.tabItems[1] = new String[]{"a", "b"};
        assertEquals(Color.LTGRAY, background(tabRow.getChildAt(0)));
        assertTrue(tabRow.requestFocus());
        assertEquals(Color.GRAY, background(tabRow.getChildAt(0)));

        tabRow.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, TabSearchDialog.selectedTab);
        tabRow.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, TabSearchDialog.selectedTab);
        assertEquals(Color.TRANSPARENT, background(tabRow.getChildAt(0)));
        assertEquals(Color.GRAY, background(tabRow.getChildAt(1)));
        assertEquals(2, list.getChildCount());

        tabRow.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_DOWN));
        ShadowLooper.idleMainLooper();
        assertTrue(list.getChildAt(0).isFocused());
        assertEquals(Color.LTGRAY, background(tabRow.getChildAt(1)));

        editText.requestFocus();
        editText.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_DOWN));
        ShadowLooper.idleMainLooper();
        assertTrue(list.getChildAt(0).isFocused());
    }
}
