package com.github.ralmelia.spider;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initWatchesTheResumedHostScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Init.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertSame(app, Init.context());
        assertSame(activity, Init.activity());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SpiderDebug");
        int watched = -1;
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).msg.equals(Activity.class.getName().toLowerCase())) watched = i;
        }
        assertTrue("ActivityWatcher logs the resumed screen", watched >= 0);
        // no screen name is known: ViewInjector logs its failed lookup right after
        assertTrue("ViewInjector looked the screen up", watched + 1 < logs.size());
    }

    @Test(timeout = 10000)
    public void runUsesTheMainLooperAndExecuteAnotherThread() throws Exception {
        AtomicReference<Thread> onRun = new AtomicReference<>();
        AtomicReference<Thread> onExecute = new AtomicReference<>();
        CountDownLatch executed = new CountDownLatch(1);

        Init.run(() -> onRun.set(Thread.currentThread()));
        shadowOf(Looper.getMainLooper()).idle();
        Init.execute(() -> {
            onExecute.set(Thread.currentThread());
            executed.countDown();
        });

        assertSame(Looper.getMainLooper().getThread(), onRun.get());
        assertTrue(executed.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), onExecute.get());
    }
}
