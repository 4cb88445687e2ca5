/*
 * Base class for the app tests: before each test it puts back, by reflection, the static state
 * that the app and the BA runtime keep per process, so every test starts as a cold start. The
 * helpers then start the starter service and main the way the phone does, follow the intent that a
 * screen starts, move the paused main looper's clock forward, and read or press the buttons of the
 * latest dialog. Most helpers idle a little after acting so that posted work, such as main's 5 ms
 * layout polling, runs before the test checks anything.
 */
package com.vallavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each test runs in a new process of the app, started as the phone starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The components whose static fields are reset; set skips any field that a component does not
     * declare.
     */
    private static final String[] COMPONENTS = {"main", "starter", "dry_bluetooth", "dry_accesso", "dry_sinottico",
        "dry_allarmi", "dry_morsettiera", "dry_trimmerdip", "dry_reset_psw"};

    @Before
    public void newProcess() throws Exception {
        // main builds processBA only when it is null and runs the process globals only while the
        // flag is false, so without this reset a test would reuse the BA and globals of the test
        // before it.
        for (String name : COMPONENTS) {
            Class<?> c = Class.forName("com.vallavex." + name);
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "isFirst", true);
            set(c, "previousOne", null);
            set(c, "processGlobalsRun", false);
        }
        set(BA.class, "applicationContext", null);
        set(Common.class, "progress", null);
        set(ServiceHelper.StarterHelper.class, "started", false);
        ((List<?>) get(ServiceHelper.StarterHelper.class, "waiting")).clear();
    }

    private static Object get(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> c, String field, Object value) throws Exception {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (NoSuchFieldException e) {
            // a component without that field
        }
    }

    /** The starter service created and started, then main created and shown. */
    protected static ActivityController<main> startApp() {
        Robolectric.buildService(starter.class).create().startCommand(0, 0);
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        // 100 ms covers main's 5 ms WaitForLayout polls, so activity_create and the resume event
        // have run when this returns.
        idle(100);
        return c;
    }

    protected static void idle(long ms) {
        // Runs, in time order, every message posted to the main looper that falls due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the activity that the screen in front has just started; the screen in front pauses. */
    protected static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> cls) {
        // Takes the next started intent from the queue and checks its class; the current screen is
        // paused first, as on a phone, which clears main.mostCurrent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        from.pause();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle(100);
        return c;
    }

    /** A screen as Robolectric creates it, once the app has started. */
    protected static <T extends Activity> ActivityController<T> show(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        idle(100);
        return c;
    }

    protected static boolean visible(ViewWrapper<?> v) {
        return v.getObject().getVisibility() == View.VISIBLE;
    }

    protected static boolean enabled(ViewWrapper<?> v) {
        return v.getObject().isEnabled();
    }

    /** The back key, as the phone hands it to the screen in front. */
    protected static void back(Activity a) {
        // onKeyDown is called directly; idle(10) then runs the back handling that main posts from
        // API 18.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
    }

    /** The message of the dialog shown last. */
    protected static CharSequence dialogMessage() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage();
    }

    /** Presses a button (DialogInterface.BUTTON_...) of the modal dialog that shows after ms. */
    protected static void answer(final int button, long ms) {
        // The press runs on the main looper after ms, once a test idles or a modal dialog waits;
        // there must be a dialog showing by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
            }
        }, ms);
    }
}
