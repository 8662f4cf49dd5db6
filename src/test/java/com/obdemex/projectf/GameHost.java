package com.obdemex.projectf;

import static org.robolectric.Shadows.shadowOf;


import com.game.common.ShadowGameBindingClass;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as the host does (BootActivity, then MainActivity) and reads what it logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {

    /** What BootActivity started. */
    protected ShadowActivity.IntentForResult started;
    protected ActivityController<MainActivity> main;

    @Before
    public void startApp() {
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        started = shadowOf(boot).getNextStartedActivityForResult();
        main = Robolectric.buildActivity(MainActivity.class, started.intent).setup();
        ShadowLog.clear();
    }

    /** The app ends with each test, as a process would, so no billing connection outlives it. */
    @After
    public void endApp() {
        if (!main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    /** Messages logged under tag since the last ShadowLog.clear(), oldest first. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The game callbacks, as the game library's stand-in logs them. */
    protected static List<String> calls() {
        return logs(ShadowGameBindingClass.TAG);
    }
}
