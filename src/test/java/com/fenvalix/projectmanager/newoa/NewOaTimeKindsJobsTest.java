/*
 * Robolectric tests that apply for the three time-based leave kinds (外出, 加班, 休假) through the
 * shared add screen, against a stub CompanyServer that each test starts and stops. The private
 * open and submitAndFind helpers cover the common path: pick the tab and tile, tap add, choose a
 * subtitle, then submit, wait for the 提交成功 toast and find the row under my applications with the
 * in-progress icon. The static helpers pickTime, myApplications, scrollTo and stateIcon are not
 * private, so other tests can reuse them. stateIcon calls scrollTo first, so the row need not be
 * on screen when it is called.
 */
package com.fenvalix.projectmanager.newoa;

import static com.fenvalix.projectmanager.Steps.popup;
import static com.fenvalix.projectmanager.Steps.shown;
import static com.fenvalix.projectmanager.Steps.shows;
import static com.fenvalix.projectmanager.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.newoa.approve.AddApproveFragment;
import com.fenvalix.projectmanager.newoa.approve.ApproveAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.NewWorkFragment;
import com.fenvalix.projectmanager.widget.wheel.views.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CompanyServer;

/** 外出, 加班 and 休假: applied for on the shared add screen (AddApproveFragment), listed with their state. */
@RunWith(RobolectricTestRunner.class)
public class NewOaTimeKindsJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Confirms the time wheel that the view opens, that many years after the time it shows. */
    static void pickTime(View opener, int years) throws InterruptedException {
        Steps.pause();
        opener.performClick();
        // The wheel opens as a dialog, so the helper waits until the newest dialog is actually
        // showing before it looks up its views. A dialog left dismissed by an earlier call fails
        // the isShowing check.
        Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wheel = ShadowDialog.getLatestDialog();
        WheelView year = wheel.findViewById(R.id.wheel_1);
        // Moves the year wheel that many items from where it opened. With years = 1, a wheel
        // opening on the shown year lands one year later; with 0, the time is confirmed as shown.
        year.setCurrentItem(year.getCurrentItem() + years);
        wheel.findViewById(R.id.tv_sure).performClick();
    }

    /** The list's 提交 tab (my applications) of that state (未审批 tv_report_process, 已审批 tv_report_approve), scrolled to its first row. */
    public static View myApplications(NewWorkApproveListFragment list, int state) throws InterruptedException {
        // Taps the 提交 tab first, then the state tab, then scrolls to the top, so the first row
        // checked is the newest.
        Steps.tap(list.getView(), R.id.tv_submit_by_me);
        Steps.tap(list.getView(), state);
        NewOaJobsTest.scrollToFirst(list.getView());
        return list.getView();
    }

    /** Scrolls the screen's list, from its first row (the newest) down, until a row shows the text. */
    public static void scrollTo(View list, String text) throws InterruptedException {
        RecyclerView rv = list.findViewById(R.id.rv);
        Launcher.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Scrolls one position at a time from 0 and stops as soon as the text is found, so it
        // makes at most one scroll per item; the item count is re-read on each pass.
        for (int i = 0; i < rv.getAdapter().getItemCount() && Steps.find(list, text) == null; i++) {
            rv.scrollToPosition(i);
            // Idling the main looper lets the RecyclerView lay out the rows at the new position
            // before the next find.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // If no position showed the text, the assertion fails with every text on screen as its
        // message.
        assertTrue(Launcher.texts(list).toString(), shows(list, text));
    }

    /** The state icon of the list's row that shows the text. */
    public static int stateIcon(View list, String text) throws InterruptedException {
        scrollTo(list, text);
        RecyclerView rv = list.findViewById(R.id.rv);
        View row = Steps.find(list, text);
        // Climbs from the text's view up to the RecyclerView's direct child, which is the whole
        // row, so the icon is taken from that row and not from another. The text must lie inside
        // rv for the climb to end.
        while (row.getParent() != rv) {
            row = (View) row.getParent();
        }
        ImageView icon = row.findViewById(R.id.iv_approve_state);
        // Robolectric's shadow reports the resource id the drawable was created from, so the
        // caller compares ids, e.g. R.mipmap.bg_icon_jxz for a row under way.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Opens the kind's list from the tile in the 办公 section, taps 添加, picks the subtitle. */
    private View open(int section, String kind, String subtitle) throws Exception {
        // The 办公 tiles sit on the id_rbContacts tab; section chooses which tile grid of
        // NewWorkFragment is searched for the kind.
        main.findViewById(R.id.id_rbContacts).performClick();
        Steps.tap(shown(main, NewWorkFragment.class).getView().findViewById(section), kind);
        NewWorkApproveListFragment list = shown(main, NewWorkApproveListFragment.class);
        NewOaJobsTest.tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, AddApproveFragment.class).getView();
        Steps.tap(add, R.id.ll_deputy_title);
        // The subtitle comes from the popup that the ll_deputy_title tap opens; the add view is
        // returned so callers can fill the times and the reason.
        Steps.tap(popup(), subtitle);
        return add;
    }

    /** Submits, then finds the application in my applications, under way. */
    private void submitAndFind(View add, String kind, String reason) throws Exception {
        NewOaJobsTest.tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
        // The new application is looked up under 未审批 (tv_report_process).
        View list = myApplications(shown(main, NewWorkApproveListFragment.class), R.id.tv_report_process);
        assertTrue(shows(list, "审批类型:" + kind));
        // The row is matched by kind plus reason: 外出 and 拜访业主 give 外出原因:拜访业主. That row must carry
        // the in-progress icon bg_icon_jxz.
        assertEquals(R.mipmap.bg_icon_jxz, stateIcon(list, kind + "原因:" + reason));
    }

    @Test
    public void anOutingChecksSubtitleTimesAndReasonAndIsListed() throws Exception {
        // Follows the same steps as open(), but submits before choosing a subtitle, so the first
        // missing-field toast can be checked.
        main.findViewById(R.id.id_rbContacts).performClick();
        Steps.tap(shown(main, NewWorkFragment.class).getView().findViewById(R.id.rv_inner_officer_work), "外出");
        NewWorkApproveListFragment list = shown(main, NewWorkApproveListFragment.class);
        NewOaJobsTest.tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, AddApproveFragment.class).getView();
        // Each submit reports only the first missing field, in the order subtitle, start time, end
        // time, reason, so the fields are filled one at a time between submits.
        NewOaJobsTest.tap(add, R.id.btn_submit);
        assertEquals("请选择副标题", Steps.toast());
        Steps.tap(add, R.id.ll_deputy_title);
        Steps.tap(popup(), "外出办事");
        NewOaJobsTest.tap(add, R.id.btn_submit);
        assertEquals("请选择开始时间", Steps.toast());

        TextView end = add.findViewById(R.id.tv_end_time);
        // Start is one year ahead and end is confirmed as shown, so end comes before start. The
        // screen rejects it with a toast and leaves the end label at 点击选择, which is why the next
        // submit still asks for an end time.
        pickTime(add.findViewById(R.id.ll_select_start_time), 1);
        pickTime(add.findViewById(R.id.ll_select_end_time), 0);
        assertEquals("开始时间必须小于结束时间", Steps.toast());
        assertEquals("点击选择", end.getText().toString());
        NewOaJobsTest.tap(add, R.id.btn_submit);
        assertEquals("请选择结束时间", Steps.toast());
        // Two years ahead puts the end one year after the start, so it is accepted.
        pickTime(add.findViewById(R.id.ll_select_end_time), 2);
        NewOaJobsTest.tap(add, R.id.btn_submit);
        assertEquals("请输入外出原因", Steps.toast());
        type(add, R.id.problem, "拜访业主");
        submitAndFind(add, "外出", "拜访业主");
    }

    @Test
    public void anOvertimeIsSubmittedListedAndApproved() throws Exception {
        View add = open(R.id.rv_inner_officer_work, "加班", "项目赶工");
        // Start as shown and end one year later, a valid order.
        pickTime(add.findViewById(R.id.ll_select_start_time), 0);
        pickTime(add.findViewById(R.id.ll_select_end_time), 1);
        type(add, R.id.problem, "浇筑混凝土");
        submitAndFind(add, "加班", "浇筑混凝土");

        View list = shown(main, NewWorkApproveListFragment.class).getView();
        // Tapping the listed row opens the approval screen, where this user fills in the pending
        // approver's remark.
        Steps.tap(list, "加班原因:浇筑混凝土");
        View approve = shown(main, ApproveAgreeOrDisAgreeFragment.class).getView();
        Launcher.idleUntil(() -> approve.findViewById(R.id.et_approve_remark).isShown());
        assertTrue(approve.findViewById(R.id.et_approve_remark).isShown());   // the pending approver's 审批备注 box
        assertEquals(1, Steps.openBoxes(approve, R.id.et_approve_remark, R.id.et_last_approve_remark));   // and no other
        type(approve, R.id.et_approve_remark, "同意");
        // Clears the 提交成功 toast left by the submission, so the wait below passes only on the toast
        // that the agree produces.
        ShadowToast.reset();
        NewOaJobsTest.tap(approve, R.id.btn_agree);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        // Once agreed, the application is found under the 已审批 tab with the approved icon
        // bg_icon_ytg.
        View mine = myApplications(shown(main, NewWorkApproveListFragment.class), R.id.tv_report_approve);
        assertEquals(R.mipmap.bg_icon_ytg, stateIcon(mine, "加班原因:浇筑混凝土"));
    }

    /** 休假 is left out of the internal office section: it is reached from the common tiles. */
    @Test
    public void aVacationFromTheCommonTilesIsSubmittedAndListed() throws Exception {
        View add = open(R.id.rv_general, "休假", "年度休假");
        // Same time order as the overtime: start as shown, end one year later.
        pickTime(add.findViewById(R.id.ll_select_start_time), 0);
        pickTime(add.findViewById(R.id.ll_select_end_time), 1);
        type(add, R.id.problem, "探亲");
        submitAndFind(add, "休假", "探亲");
    }
}
