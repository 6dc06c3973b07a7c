/*
 * Checks the attendance report under Robolectric against a local CompanyServer, before and after
 * one member signs in. The test opens 考勤报表 from the 办公 tab, signs in through SignJobsTest's
 * helpers, then reads the day's counts and the month statistics. It registers itself on the
 * default EventBus in start and unregisters in stop. In between, onLocated keeps the last
 * LocationEvent, which openSign's condition waits for.
 */
package com.fenvalix.projectmanager.intelligencereports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.sign.SignJobsTest;
import com.fenvalix.projectmanager.sign.SignOnFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ReportsJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
        // Registered before any screen opens, so no LocationEvent posted during the test is
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // Unregistered before the server stops, so the bus no longer delivers to this test's
        // instance.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Stays null until the first LocationEvent arrives; openSign polls it.
     */
    private LocationEvent located;

    @Subscribe
    public void onLocated(LocationEvent event) {
        located = event;
    }

    @Test
    public void theAttendanceReportShowsEachGroupsDay() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "考勤报表");
        IntelligenceReportsFragment reports = Steps.shown(main, IntelligenceReportsFragment.class);
        // No one of its department's two members has signed today.
        assertTrue(Steps.shows(reports.getView(), "项目部考勤组"));
        // 0 of the department's 2 members have signed today.
        assertTrue(Launcher.texts(reports.getView()).contains("0/2"));

        // One of them signs in: late against the group's 09:00 shift when signed past it.
        main.onBackPressed();
        SignOnFragment sign = SignJobsTest.openSign(main, () -> located != null);
        assertTrue(Steps.shows(sign.getView(), "考勤组：项目部考勤组"));
        String signed = SignJobsTest.signIn(sign);
        main.onBackPressed();
        Steps.tap(screen, "考勤报表");
        View again = Steps.shown(main, IntelligenceReportsFragment.class).getView();
        assertTrue(Launcher.texts(again).toString(), Steps.shows(again, "1/2"));
        // The expected late count depends on the signed time's text compared with "09:00". For
        // example, "09:05" sorts after it, so one late sign is expected; "08:55" sorts before it,
        // so none is.
        assertEquals(signed.compareTo("09:00") > 0 ? "1" : "0", Steps.text(again, R.id.tv_late));

        // Its 月统计 counts the members with a missed card or a late sign this month, each by name.
        Steps.tap(again, R.id.tv_month_statistics);
        View month = Steps.shown(main, MonthStatisticsFragment.class).getView();
        Launcher.idleUntil(() -> Steps.find(month, "缺卡") != null);
        // The count sits in the same row as its label, so the label's parent is searched.
        assertTrue(Launcher.texts(month).toString(), Launcher.texts((View) Steps.find(month, "缺卡").getParent()).contains("1人"));
        assertTrue(Launcher.texts((View) Steps.find(month, "迟到").getParent()).contains(signed.compareTo("09:00") > 0 ? "1人" : "0人"));
        Steps.tap(month, "缺卡");
        assertTrue(Launcher.texts(month).toString(), Steps.shows(month, "张三"));

        // Its 旷工 counts each member's workdays of this month before today without a sign: 王五 has none.
        int workdays = 0;
        // Counts Monday to Friday (getValue 1 to 5) from the 1st up to yesterday. Today the 4th,
        // in a month starting on a Monday, gives 3. On the 1st the loop never runs and the check
        // below is skipped.
        for (LocalDate day = LocalDate.now().withDayOfMonth(1); day.isBefore(LocalDate.now()); day = day.plusDays(1)) {
            workdays += day.getDayOfWeek().getValue() < 6 ? 1 : 0;
        }
        ExpandableListView groups = month.findViewById(R.id.expand_lv);
        // Group 3 is selected before and after the tap so it stays in the list's view while its
        // children are read.
        groups.setSelectedGroup(3);
        Steps.tap(month, "旷工");
        groups.setSelectedGroup(3);
        if (workdays > 0) {
            assertTrue(Launcher.texts(month).toString(), Steps.shows(month, "王五"));
            assertTrue(Launcher.texts((View) Steps.find(month, "王五").getParent()).contains(workdays + "次"));
        }
    }
}
