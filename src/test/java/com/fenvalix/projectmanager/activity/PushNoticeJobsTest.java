/*
 * Checks how MyJPushReceiver handles a tapped notification. With a type in its JSON extra, it
 * starts MainActivity, and the test passes that intent to the running main screen's onNewIntent to
 * show the notice detail; without a type, it starts nothing. Each test logs in against a fresh
 * local CompanyServer, and drainStartedScreens empties the application shadow's queue so only the
 * receiver's start is read.
 */
package com.fenvalix.projectmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.MyJPushReceiver;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.notice.NoticeDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CompanyServer;

/** A push notice, tapped in the notification bar, opens its screen in the running main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeJobsTest {
    private CompanyServer server;
    private MainActivity main;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aTappedNoticeShowsItsDetailWithThePublishTime() throws Exception {
        // the main screen reads a notice only in onNewIntent: the manifest keeps one main screen
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        // With singleTask, a started MainActivity reaches the existing one through onNewIntent,
        // which the test then calls itself.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // type chooses the kind of notice and scheduleId the record, here record 1.
        opened.putExtra("cn.jpush.android.EXTRA", "{\"type\": \"公告\", \"scheduleId\": \"1\"}");
        drainStartedScreens();
        new MyJPushReceiver().onReceive(app, opened);
        // The receiver starts from the application context, so the application's shadow records
        // the intent, not main's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main.onNewIntent(next);

        // The detail and its publish time come from the server's notice record 1.
        NoticeDetailsFragment detail = Steps.shown(main, NoticeDetailsFragment.class);
        assertTrue(Steps.shows(detail.getView(), "发布时间：2026-09-28 09:00:00"));
        assertTrue(Launcher.texts(detail.getView()).contains("国庆节放假通知"));
    }

    @Test
    public void aNoticeWithoutItsTypeOpensNothing() {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"scheduleId\": \"1\"}");
        drainStartedScreens();
        new MyJPushReceiver().onReceive(app, opened);
        // With no type, the receiver starts no activity at all.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** Forgets the screens started so far (the start's permission requests). */
    private void drainStartedScreens() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // next
        }
    }
}
