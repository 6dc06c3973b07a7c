/*
 * Drives the app's schedule screens end to end under Robolectric, against a CompanyServer stub
 * that is started before each test and stopped after it. The test opens the schedule list, adds
 * two entries through add, then checks that both themes are listed in MaskFragment and that
 * opening one shows its place in ScheduleDetailsFragment. add always starts from MaskFragment's
 * add icon, so each save must return to that list before the next call. Only the first call also
 * checks the two refusals: a missing theme and a start later than the end.
 */
package com.fenvalix.projectmanager.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.widget.wheel.views.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CompanyServer;

/** The schedule from 办公 → 日程: two entries added (one first refused without its theme and a start past its end), listed, one opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ScheduleJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Started on port 0; the address it reports is what the launched app talks to.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void twoEntriesAreAddedListedAndOpened() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "日程");
        add(true, "监理例会", "项目部会议室");
        add(false, "材料验收", "二号料场");
        View list = Steps.shown(main, MaskFragment.class).getView();
        assertTrue(Steps.shows(list, "材料验收"));
        // The message lists every text on screen, so a failure shows what was listed instead.
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).contains("监理例会"));
        Steps.tap(list, "监理例会");
        View detail = Steps.shown(main, ScheduleDetailsFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "项目部会议室"));
        // If the current year is N, no text may contain "N+1-": the refused year change in add
        // must have left the start date unchanged.
        assertFalse(Launcher.texts(detail).toString(), Launcher.texts(detail).toString().contains((java.time.LocalDate.now().getYear() + 1) + "-"));
    }

    /** Adds an entry (the first one tried without a theme before) with 李四 taking part. */
    private void add(boolean first, String theme, String place) throws Exception {
        Steps.tap(Steps.shown(main, MaskFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, AddScheduleFragment.class).getView();
        if (first) {
            // Saving before a theme is typed must be refused with the required-field toast.
            Steps.tap(form, R.id.tv_right);
            assertEquals("主题信息为必填项", Steps.toast());
        }
        Steps.type(form, R.id.tv_theme, theme);
        Steps.type(form, R.id.tv_location, place);
        // Each row opens a date dialog, and its confirm button accepts the preset value, so both
        // start and end are filled.
        for (int row : new int[]{R.id.ll_start, R.id.ll_end}) {
            Steps.tap(form, row);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        }
        if (first) {
            // a start a year past the end is refused, and the entry keeps the start it had
            Steps.tap(form, R.id.ll_start);
            WheelView years = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_1);
            // Moves the year wheel one step forward, so the start is a year after the end.
            years.setCurrentItem(years.getCurrentItem() + 1);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            assertEquals("起始时间不能大于结束时间", Steps.toast());
        }
        Steps.tap(form, R.id.ll_part);
        View partners = Steps.shown(main, MaskPartnerFragment.class).getView();
        // The partner picture is tapped only once it exists and is shown; before that the partner
        // list may still be loading.
        Launcher.idleUntil(() -> partners.findViewById(R.id.item_mask_partner_pic) != null && partners.findViewById(R.id.item_mask_partner_pic).isShown());
        Steps.tap(partners, R.id.item_mask_partner_pic);
        View chooser = Steps.shown(main, ChooseMemberFragment.class).getView();
        ChatJobsTest.press(chooser, "李四");
        Steps.tap(chooser, R.id.tv_right);
        Steps.tap(Steps.shown(main, MaskPartnerFragment.class).getView(), R.id.iv_back);
        // "共1人" confirms that exactly the one chosen member, 李四, was kept.
        assertTrue(Steps.shows(form, "共1人"));
        Steps.tap(form, R.id.ll_notify);
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "准时");
        Steps.tap(form, R.id.ll_importance);
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重要");
        Steps.tap(form, R.id.tv_right);
        // Saving is asynchronous, so the test idles until the success toast appears before
        // checking it.
        Launcher.idleUntil(() -> "保存成功".equals(Steps.toast()));
        assertEquals("保存成功", Steps.toast());
    }
}
