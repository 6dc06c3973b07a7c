/*
 * Drives the app end to end under Robolectric against a stub company server, one test per approval
 * kind with screens of its own: each fills that kind's add screen, submits it and checks that the
 * tile's approval list shows the new row. Several tests then answer it, withdraw it, edit it as a
 * draft or send it along an approver chain. A new server and MainActivity are started before each
 * test and the server is stopped after it. The list field is set by open on its first call and
 * then reused by submitAndFind, answer and the tab checks, so open must run before them. Tests
 * that switch user reassign main and list after each login.
 */
package com.fenvalix.projectmanager.newoa;

import static com.fenvalix.projectmanager.Steps.popup;
import static com.fenvalix.projectmanager.Steps.shown;
import static com.fenvalix.projectmanager.Steps.shows;
import static com.fenvalix.projectmanager.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.newoa.car.AddCarApproveFragment;
import com.fenvalix.projectmanager.newoa.car.CarAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.car.EditCarApproveFragment;
import com.fenvalix.projectmanager.newoa.certificate.AddCertificateApproveFragment;
import com.fenvalix.projectmanager.newoa.certificate.CertificateAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.certificate.EditCertificateApproveFragment;
import com.fenvalix.projectmanager.newoa.declare.AddDeclareApproveFragment;
import com.fenvalix.projectmanager.newoa.declare.DeclareAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.fragment.ChoseWorkTypeFragment;
import com.fenvalix.projectmanager.newoa.errand.AddErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.EditErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.ErrandAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.grading.AddGradingApproveFragment;
import com.fenvalix.projectmanager.newoa.grading.GradingAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.print.AddPrintApproveFragment;
import com.fenvalix.projectmanager.newoa.print.PrintAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.resign.AddResignApproveFragment;
import com.fenvalix.projectmanager.newoa.resign.ResignAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.supplement.AddSupplementApproveFragment;
import com.fenvalix.projectmanager.newoa.supplement.SupplementAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.CommonListFragment;
import com.fenvalix.projectmanager.widget.wheel.views.WheelView;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Year;
import java.util.Arrays;

import stubs.server.CompanyServer;

/** The approval kinds with screens of their own, each applied for from its 办公 tile and listed. */
@RunWith(RobolectricTestRunner.class)
public class NewOaKindsJobsTest {
    /**
     * Stub backend started fresh for each test; its address is what the app is launched against
     * and what every re-login uses.
     */
    private CompanyServer server;
    /**
     * The activity under test. Launcher.logInAs returns a new one when a test switches user, so
     * helpers read this field rather than keeping their own copy.
     */
    private MainActivity main;
    /**
     * List screen of the current tile: null until open first runs, then shared by every helper
     * that taps or checks list rows. JUnit builds a new instance per test, so each test starts
     * with it null.
     */
    private NewWorkApproveListFragment list;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port; getAddress then reports the address it
        // actually bound.
        server = new CompanyServer().start(0);
        // The cast holds because the launched screen is the app's main activity; the false flag is
        // passed to Launcher as it stands.
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        // Runs even when a test fails, so the next test's server can start.
        server.stop();
    }

    /** Opens the tile's list (once), taps 添加 and picks the subtitle on the add screen that opens. */
    private View open(String tile, Class<? extends Fragment> screen, String subtitle) throws Exception {
        // Only the first call in a test navigates from the home tile. Later calls reuse the list,
        // which must be on top again by then, either after a submit or after back presses.
        if (list == null) {
            list = NewOaJobsTest.openList(main, tile);
        }
        NewOaJobsTest.tap(list.getView(), R.id.ll_icon_add);
        // shown waits for a fragment of that class to be displayed and returns it, so a wrong
        // screen class fails here rather than later on a missing view.
        View add = shown(main, screen).getView();
        // The subtitle row opens a popup, and the subtitle is picked from it by its text, e.g.
        // 公务用车 for a car.
        Steps.tap(add, R.id.ll_deputy_title);
        Steps.tap(popup(), subtitle);
        return add;
    }

    /** Submits and asserts that the list shows the new application with the shown texts. */
    private void submitAndFind(View add, String tile, String... texts) throws Exception {
        // Cleared so that toasted sees only toasts raised from this tap on, not a validation toast
        // left by an earlier one.
        ShadowToast.reset();
        NewOaJobsTest.tap(add, R.id.btn_submit);
        // The list's own refresh may toast after it (查询无数据 for an empty tab): any toast since the tap counts.
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        // The latest toast is the failure message, so a validation error shows up in the report.
        assertTrue(Steps.toast(), Steps.toasted("提交成功"));
        // Waits for the list's pending load to finish before any row is read.
        NewOaJobsTest.pending(list.getView());
        // Every row carries 审批类型: followed by its kind, so this checks the kind; each extra text
        // is then its own failure message.
        assertTrue(shows(list.getView(), "审批类型:" + tile));
        for (String text : texts) {
            assertTrue(text, shows(list.getView(), text));
        }
    }

    /** The time picked on the add screen, as its row shows it. */
    private static String time(View add) {
        // Read after pickTime, so tests match the list row against whatever time the picker
        // produced instead of a fixed value.
        return ((TextView) add.findViewById(R.id.tv_start_time)).getText().toString();
    }

    /** Fills a car application on its add screen, its kilometres the wrong way round. */
    private View car(String reason) throws Exception {
        View add = open("用车申请", AddCarApproveFragment.class, "公务用车");
        Steps.tap(add, R.id.ll_select_leave_type);
        Steps.tap(popup(), "小车");
        type(add, R.id.et_start_place, "工地");
        type(add, R.id.et_end_place, "公司");
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_start_time));
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_end_time));
        // Start 25 with end 10 breaks the rule that the start reading must be below the end;
        // callers type 40 over the end to get 25 < 40 before a real submit.
        type(add, R.id.et_start_kilometre, "25");
        type(add, R.id.et_end_kilometre, "10");
        type(add, R.id.problem, reason);
        return add;
    }

    @Test
    public void aCarApplicationIsSubmittedAndListed() throws Exception {
        View add = car("送材料");
        // With 25 and 10 the distance check fails and the form stays open, so the same view is
        // reused once the end is corrected.
        NewOaJobsTest.tap(add, R.id.btn_submit);
        assertEquals("行车起始距离应该小于行车结束距离", Steps.toast());
        // Only the end changes; every other field typed by car is kept from the failed attempt.
        type(add, R.id.et_end_kilometre, "40");
        submitAndFind(add, "用车申请", "用车事由:送材料");
    }

    @Test
    public void theApproverAgreesWithOneCarAndRefusesAnotherWithARemark() throws Exception {
        // open reuses the same list on the second pass, so both applications end up as rows of it.
        for (String reason : new String[] {"送材料", "接专家"}) {
            View add = car(reason);
            type(add, R.id.et_end_kilometre, "40");
            submitAndFind(add, "用车申请", "用车事由:" + reason);
        }
        // A refusal needs a remark, which answer checks by first tapping with an empty box; the
        // agreement simply sends 同意.
        answer("用车事由:送材料", CarAgreeOrDisAgreeFragment.class, R.id.btn_agree, "同意");
        answer("用车事由:接专家", CarAgreeOrDisAgreeFragment.class, R.id.btn_disagree, "车辆不足");

        // Switches to my applications on the answered tab, where the ytg and wtg icons tell passed
        // from refused.
        View mine = NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_approve);
        assertEquals(R.mipmap.bg_icon_ytg, NewOaTimeKindsJobsTest.stateIcon(mine, "用车事由:送材料"));
        assertEquals(R.mipmap.bg_icon_wtg, NewOaTimeKindsJobsTest.stateIcon(mine, "用车事由:接专家"));
        // The refused one reopens with the bg_unpass stamp and nothing left to answer.
        answered(main, mine, "用车事由:接专家", CarAgreeOrDisAgreeFragment.class, R.mipmap.bg_unpass);
    }

    @Test
    public void aDraftCarApplicationIsEditedAndSubmitted() throws Exception {
        View add = car("送图纸");
        type(add, R.id.et_end_kilometre, "40");
        // tv_save keeps the form as a draft instead of submitting it; drafts sit in the in-process
        // tab with the cg icon.
        NewOaJobsTest.tap(add, R.id.tv_save);
        Launcher.idleUntil(() -> "保存草稿成功".equals(Steps.toast()));
        View mine = NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process);
        assertEquals(R.mipmap.bg_icon_cg, NewOaTimeKindsJobsTest.stateIcon(mine, "用车事由:送图纸"));
        // Tapping a draft opens its edit screen, not the approval screen.
        Steps.tap(mine, "用车事由:送图纸");
        View edit = shown(main, EditCarApproveFragment.class).getView();
        assertTrue(shows(edit, "送图纸"));
        // a start a year before the saved end is taken (a car record keeps no inductionDate)
        Steps.pause();
        // The picker opens in a dialog; its first wheel is the year, and moving it back one item
        // before confirming puts the start one year earlier.
        edit.findViewById(R.id.ll_select_start_time).performClick();
        Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        WheelView year = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_1);
        year.setCurrentItem(year.getCurrentItem() - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // With Y as the current year, the row must then start with Y-1 and a dash.
        assertTrue(time(edit).startsWith((Year.now().getValue() - 1) + "-"));
        type(edit, R.id.problem, "送图纸和样品");
        // Cleared so the wait below sees only the toast of this submit.
        ShadowToast.reset();
        NewOaJobsTest.tap(edit, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
        // Fetched again through shown, which waits for the list to come back before the tab is
        // switched.
        mine = NewOaTimeKindsJobsTest.myApplications(shown(main, NewWorkApproveListFragment.class), R.id.tv_report_process);
        // The edited reason becomes the row label, and jxz marks it as under way rather than a
        // draft.
        assertEquals(R.mipmap.bg_icon_jxz, NewOaTimeKindsJobsTest.stateIcon(mine, "用车事由:送图纸和样品"));
    }

    @Test
    public void aSealApplicationIsSubmittedListedAndApproved() throws Exception {
        View add = open("用印申请", AddPrintApproveFragment.class, "合同用印");
        type(add, R.id.et_name, "公章");
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_start_time));
        type(add, R.id.et_numberOfCopies, "2");
        type(add, R.id.problem, "合同两份");
        // time(add) is read while the form is still held, so the row must show the same picked
        // time; 工程部 is the department the list shows for the applicant.
        submitAndFind(add, "用印申请", "用印名称:公章", "工程部", time(add));
        agreeAndReopen("用印名称:公章", PrintAgreeOrDisAgreeFragment.class);
    }

    @Test
    public void aCertificateApplicationChecksItsFieldsIsWithdrawnSentAgainRefusedAndEdited() throws Exception {
        View add = open("用证申请", AddCertificateApproveFragment.class, "资质证书");
        // On an empty form the name is checked first, so that is the toast raised.
        NewOaJobsTest.tap(add, R.id.btn_submit);
        assertEquals("请输入用证名称", Steps.toast());
        type(add, R.id.et_name, "安许证");
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_start_time));
        type(add, R.id.et_numberOfCopies, "2");
        type(add, R.id.problem, "备案");
        submitAndFind(add, "用证申请", "用证名称:安许证", "工程部", time(add));
        // 撤回: it leaves the approver's 未审批 and comes back to its applicant as a draft
        View mine = NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process);
        Steps.tap(mine, "用证名称:安许证");
        // iv_icon_set opens the detail's action menu, where 撤回 is offered.
        Steps.tap(shown(main, CertificateAgreeOrDisAgreeFragment.class).getView(), R.id.iv_icon_set);
        Steps.tap(popup(), "撤回");
        // Withdrawing asks for confirmation in a dialog; its 确定 is found in the dialog's decor
        // view because it is not part of the fragment's view.
        Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Launcher.idleUntil(() -> "撤回成功".equals(Steps.toast()));
        mine = NewOaTimeKindsJobsTest.myApplications(shown(main, NewWorkApproveListFragment.class), R.id.tv_report_process);
        assertEquals(R.mipmap.bg_icon_cg, NewOaTimeKindsJobsTest.stateIcon(mine, "用证名称:安许证"));
        // Here the same user applies and approves, so the withdrawn row must also be gone from
        // this user's 待我审批 tab.
        Steps.tap(list.getView(), R.id.tv_approve_by_me);
        NewOaJobsTest.pending(list.getView());
        assertFalse(Launcher.texts(list.getView()).contains("用证名称:安许证"));
        // the draft, sent again from its 用证 form, is refused; the refused one's 编辑 opens the 用证 form
        NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process);
        Steps.tap(list.getView(), "用证名称:安许证");
        ShadowToast.reset();
        // The withdrawn draft opens on the edit form, and submitting it unchanged sends it again.
        NewOaJobsTest.tap(shown(main, EditCertificateApproveFragment.class).getView(), R.id.btn_submit);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        Steps.tap(shown(main, NewWorkApproveListFragment.class).getView(), R.id.tv_approve_by_me);
        NewOaJobsTest.pending(list.getView());
        answer("用证名称:安许证", CertificateAgreeOrDisAgreeFragment.class, R.id.btn_disagree, "证件外借中");
        // answered returns the reopened detail, whose menu is used next for 编辑.
        View refused = answered(main, NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_approve), "用证名称:安许证",
                CertificateAgreeOrDisAgreeFragment.class, R.mipmap.bg_unpass);
        Steps.tap(refused, R.id.iv_icon_set);
        Steps.tap(popup(), "编辑");
        View edit = shown(main, EditCertificateApproveFragment.class).getView();
        assertTrue(shows(edit, "用证申请") && shows(edit, "安许证"));
        // sent along a chain (逐级创建下级审批人 → 李四), each answers in turn: 李四 names 王五 before his 同意, and it stays
        // under way until 王五 ends the chain; each lists it in 已审批, the flow's own approver (张三) does not
        main.onBackPressed();
        main.onBackPressed();
        add = open("用证申请", AddCertificateApproveFragment.class, "资质证书");
        type(add, R.id.et_name, "建造师证");
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_start_time));
        type(add, R.id.et_numberOfCopies, "1");
        type(add, R.id.problem, "开标");
        sendAlongAChain(add);
        // The member with the phone ending in 1 gets it first; there is no earlier opinion yet, so
        // earlier is empty, and he names the next approver before agreeing.
        chainStep("13800000001", "王五", "", "复印件即可");
        // Back as the applicant: still under way (jxz) because the chain has one more step.
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");
        list = NewOaJobsTest.openList(main, "用证申请");
        assertEquals(R.mipmap.bg_icon_jxz, NewOaTimeKindsJobsTest.stateIcon(
                NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process), "用证名称:建造师证"));
        // The last approver sees the previous opinion as earlier and ends the flow by passing
        // null.
        chainStep("13800000002", null, "复印件即可", "可借");
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");
        list = NewOaJobsTest.openList(main, "用证申请");
        assertEquals(R.mipmap.bg_icon_ytg, NewOaTimeKindsJobsTest.stateIcon(
                NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_approve), "用证名称:建造师证"));
        // The applicant's own 已审批 tab holds the refused 安许证, which it answered, but not the chain
        // one, which it only submitted.
        Steps.tap(list.getView(), R.id.tv_approve_by_me);
        Steps.tap(list.getView(), R.id.tv_report_approve);
        NewOaJobsTest.scrollToFirst(list.getView());
        assertTrue(shows(list.getView(), "用证名称:安许证") && !Launcher.texts(list.getView()).contains("用证名称:建造师证"));
    }

    /** The form sent along a chain built on the spot: 逐级创建下级审批人, 李四 named next, then 提交. */
    private void sendAlongAChain(View add) throws Exception {
        // The approver row offers ways to build the chain; the step-by-step one leaves each
        // approver to name the next.
        Steps.tap(add, R.id.ll_chose_approve);
        Steps.tap(popup(), "逐级创建下级审批人");
        RecyclerView chain = add.findViewById(R.id.rv_chose_approve);
        // The chain starts with two children, the submitter and the add slot; waiting for both
        // keeps nextApprover from clicking before the add slot exists.
        Launcher.idleUntil(() -> chain.getChildCount() == 2);
        nextApprover(main, chain, "李四");
        ShadowToast.reset();
        NewOaJobsTest.tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
    }

    /** The user's pending 用证 of a 逐级 chain: it shows the chain so far and the earlier approver's opinion as 上级审批意见;
     *  his 同意 with his opinion names the next approver (null: 审批流结束) first. */
    private void chainStep(String phone, String next, String earlier, String opinion) throws Exception {
        // Logging in replaces the activity, so main and list are reassigned before anything is
        // tapped.
        main = Launcher.logInAs(main, server.getAddress(), phone, "示例建设有限公司");
        list = NewOaJobsTest.openList(main, "用证申请");
        Steps.tap(list.getView(), R.id.tv_approve_by_me);
        NewOaJobsTest.pending(list.getView());
        Steps.tap(list.getView(), "用证名称:建造师证");
        View detail = shown(main, CertificateAgreeOrDisAgreeFragment.class).getView();
        RecyclerView chain = detail.findViewById(R.id.rv_chose_approve);
        // Waits until the chain has loaded far enough to show the first named approver.
        Launcher.idleUntil(() -> Launcher.texts(chain).contains("李四"));
        // On the last step (next null) the chain already holds all three names; earlier steps see
        // only the first two. The failure message is the chain's texts.
        assertTrue(Launcher.texts(chain).toString(), Launcher.texts(chain).containsAll(next == null ? Arrays.asList("张三", "李四", "王五") : Arrays.asList("张三", "李四")));
        assertTrue(shows(detail, "上级审批意见:"));
        assertEquals(earlier, ((TextView) detail.findViewById(R.id.et_last_approve_remark)).getText().toString());
        NewOaJobsTest.tap(detail, R.id.btn_agree);
        // Agreeing before naming a next approver or ending is refused, so the order is: try, name,
        // type the opinion, agree.
        assertEquals("请选择下级审批人或结束", Steps.toast());
        nextApprover(main, chain, next);
        type(detail, R.id.et_approve_remark, opinion);
        ShadowToast.reset();
        NewOaJobsTest.tap(detail, R.id.btn_agree);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        // After agreeing, the approver's 已审批 tab must list the application.
        Steps.tap(shown(main, NewWorkApproveListFragment.class).getView(), R.id.tv_report_approve);
        NewOaJobsTest.scrollToFirst(list.getView());
        assertTrue(Launcher.texts(list.getView()).toString(), shows(list.getView(), "用证名称:建造师证"));
    }

    /** Names the chain's next approver in its last slot (添加): the member picked in 选择节点审批人, or null: 审批流结束. */
    public static void nextApprover(MainActivity main, RecyclerView chain, String who) throws Exception {
        // The last child is the add slot; clicking it opens the popup that either adds an approver
        // or ends the flow.
        chain.getChildAt(chain.getChildCount() - 1).performClick();
        if (who == null) {
            Steps.tap(popup(), "审批流结束");
            return;
        }
        Steps.tap(popup(), "选择节点审批人");
        View chooser = shown(main, ChooseMemberFragment.class).getView();
        ListView people = chooser.findViewById(R.id.pinnedListView);
        // Waits for the member list to load before searching it.
        Launcher.idleUntil(() -> people.getCount() > 0);
        // Steps row by row until the member is laid out and findable, stopping at the first index
        // where find succeeds or at the end of the list.
        for (int i = 0; i < people.getCount() && Steps.find(chooser, who) == null; i++) {
            people.setSelection(i);   // the rows below the screen's height are not laid out
            // Idling the main looper lets the ListView lay out the rows for the new selection
            // before the next find.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // press selects the member; tv_right then confirms and returns to the form holding the
        // chain.
        ChatJobsTest.press(chooser, who);
        Steps.tap(chooser, R.id.tv_right);
    }

    @Test
    public void aDeclarationIsSubmittedListedAndApproved() throws Exception {
        View add = open("申报", AddDeclareApproveFragment.class, "项目申报");
        type(add, R.id.et_seals_name, "立项");
        type(add, R.id.et_destination, "总经理");
        Steps.tap(add, R.id.rl_trip_reasons);
        Steps.tap(popup(), "普通5天");
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_start_time));
        type(add, R.id.problem, "立项说明");
        // 立项 is the typed name and 工程部 the applicant's department, both expected on the row.
        submitAndFind(add, "申报", "申报说明:立项说明", "立项", "工程部");
        Steps.tap(list.getView(), "申报说明:立项说明");
        DeclareAgreeOrDisAgreeFragment detail = shown(main, DeclareAgreeOrDisAgreeFragment.class);
        // The back arrow must close the detail, and it has to be gone before agreeAndReopen opens
        // it again from the list.
        Steps.tap(detail.getView(), R.id.iv_back);
        Launcher.idleUntil(() -> !detail.isAdded());
        assertFalse(detail.isAdded());
        agreeAndReopen("申报说明:立项说明", DeclareAgreeOrDisAgreeFragment.class);
    }

    @Test
    public void aResignationIsSubmittedListedAndRefusedAfterTheInterview() throws Exception {
        View add = open("员工辞职", AddResignApproveFragment.class, "个人原因");
        // 入职日期 a year back: the form refuses one later than its 申请离职日期, the minute it opened
        NewOaTimeKindsJobsTest.pickTime(add.findViewById(R.id.ll_select_start_time), -1);
        // a 申请离职日期 before it is refused and the shown one stays, so is a 拟离职日期 before that (165)
        NewOaTimeKindsJobsTest.pickTime(add.findViewById(R.id.ll_select_application_time), -2);
        NewOaTimeKindsJobsTest.pickTime(add.findViewById(R.id.ll_select_end_time), -1);
        // The refused pick leaves the placeholder text in place, which shows the date rule was
        // applied.
        assertEquals("请选择", ((TextView) add.findViewById(R.id.tv_end_time)).getText().toString());
        // A pick at the default time replaces the refused one so the form can be submitted.
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_end_time));
        type(add, R.id.problem, "回老家");
        submitAndFind(add, "员工辞职", "辞职申请内容:回老家", time(add));
        Steps.tap(list.getView(), "辞职申请内容:回老家");
        View approve = shown(main, ResignAgreeOrDisAgreeFragment.class).getView();
        // Interview set to 否 with result 留任 before the approver's remark box is checked.
        Steps.tap(approve, R.id.ll_select_interview);
        Steps.tap(popup(), "否");
        Steps.tap(approve, R.id.ll_select_interview_result);
        Steps.tap(popup(), "留任");
        Launcher.idleUntil(() -> approve.findViewById(R.id.et_approve_remark).isShown());
        assertTrue(approve.findViewById(R.id.et_approve_remark).isShown());   // the pending approver's 审批备注 box
        assertEquals(1, Steps.openBoxes(approve, R.id.et_approve_remark, R.id.et_last_approve_remark));   // and no other
        type(approve, R.id.et_approve_remark, "先谈话再定");
        ShadowToast.reset();
        // A refusal with a remark; answer is not used here because the interview rows must be set
        // first.
        NewOaJobsTest.tap(approve, R.id.btn_disagree);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
        View mine = NewOaTimeKindsJobsTest.myApplications(shown(main, NewWorkApproveListFragment.class), R.id.tv_report_approve);
        answered(main, mine, "辞职申请内容:回老家", ResignAgreeOrDisAgreeFragment.class, R.mipmap.bg_unpass);
        // along a 创建审批流程 chain [王五, 李四]: 王五's 面谈, 结果 and opinion are 李四's 上级审批意见
        main.onBackPressed();
        add = open("员工辞职", AddResignApproveFragment.class, "个人原因");
        NewOaTimeKindsJobsTest.pickTime(add.findViewById(R.id.ll_select_start_time), -1);
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_end_time));
        type(add, R.id.problem, "家中老人需照顾");
        Steps.tap(add, R.id.ll_chose_approve);
        Steps.tap(popup(), "创建审批流程");
        RecyclerView chain = add.findViewById(R.id.rv_chose_approve);
        // Waits for the submitter and add slot before the first approver is named.
        Launcher.idleUntil(() -> chain.getChildCount() == 2);
        for (String approver : new String[] {"王五", "李四", null}) {
            // Each pass fills the add slot and waits for the child count to move away from this
            // snapshot: naming adds a slot, null ends the flow.
            int slots = chain.getChildCount();
            nextApprover(main, chain, approver);
            Launcher.idleUntil(() -> chain.getChildCount() != slots);
        }
        ShadowToast.reset();
        NewOaJobsTest.tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        // The two approvers in chain order, the phone ending in 2 first, each logging in anew.
        for (String phone : new String[] {"13800000002", "13800000001"}) {
            main = Launcher.logInAs(main, server.getAddress(), phone, "示例建设有限公司");
            list = NewOaJobsTest.openList(main, "员工辞职");
            Steps.tap(list.getView(), R.id.tv_approve_by_me);
            NewOaJobsTest.pending(list.getView());
            Steps.tap(list.getView(), "辞职申请内容:家中老人需照顾");
            View step = shown(main, ResignAgreeOrDisAgreeFragment.class).getView();
            Launcher.idleUntil(() -> step.findViewById(R.id.btn_agree).isShown());
            assertTrue(step.findViewById(R.id.btn_agree).isShown());   // the pending approver's 同意 (oa-flow.json's tally)
            if (phone.endsWith("1")) {   // 李四, pending after 王五
                Launcher.idleUntil(() -> step.findViewById(R.id.ll_last_remark).isShown());
                assertTrue(step.findViewById(R.id.ll_last_remark).isShown());
                assertEquals("王五：面谈后同意", ((TextView) step.findViewById(R.id.et_last_approve_remark)).getText().toString());
                // The previous approver's interview answer and result are shown to the next one as
                // well.
                assertTrue(shows(step, "是") && shows(step, "离职"));
                // The second approver only checks what the first passed on and does not answer.
                continue;
            }
            Steps.tap(step, R.id.ll_select_interview);
            Steps.tap(popup(), "是");
            Steps.tap(step, R.id.ll_select_interview_result);
            Steps.tap(popup(), "离职");
            type(step, R.id.et_approve_remark, "王五：面谈后同意");
            ShadowToast.reset();
            NewOaJobsTest.tap(step, R.id.btn_agree);
            Launcher.idleUntil(() -> Steps.toasted("提交成功"));
            // The first approver now finds it under 已审批 rather than pending.
            Steps.tap(shown(main, NewWorkApproveListFragment.class).getView(), R.id.tv_report_approve);   // 王五's 已审批: no 同意 while 李四's
            NewOaTimeKindsJobsTest.scrollTo(list.getView(), "辞职申请内容:家中老人需照顾");
            Steps.tap(list.getView(), "辞职申请内容:家中老人需照顾");
            View reopened = shown(main, ResignAgreeOrDisAgreeFragment.class).getView();
            // Waits for the detail to load by its reason text, so the isShown check below cannot
            // pass on a screen that has not filled yet.
            Launcher.idleUntil(() -> "家中老人需照顾".contentEquals(((TextView) reopened.findViewById(R.id.problem)).getText()));
            // Neither 同意 nor a remark box is offered to him once it has moved on.
            assertFalse(reopened.findViewById(R.id.btn_agree).isShown() || reopened.findViewById(R.id.et_approve_remark).isShown());
        }
    }

    /** Fills a trip on its add screen, with the reason picked. */
    private View trip(String reason) throws Exception {
        View add = open("出差", AddErrandApproveFragment.class, "差旅");
        type(add, R.id.et_start_adress, "成都");
        type(add, R.id.et_end_adress, "重庆");
        type(add, R.id.et_advance_money, "500");
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_start_time));
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_end_time));
        // The reason is a popup choice and becomes the row label, 出差事由: followed by it.
        Steps.tap(add, R.id.ll_select_reason);
        Steps.tap(popup(), reason);
        return add;
    }

    @Test
    public void aTripWithoutPicturesIsSubmittedAndListed() throws Exception {
        submitAndFind(trip("会议"), "出差", "出差事由:会议");
        // The seeded trip of 李四 shows its times and reason too, to be approved, but not among my own.
        NewOaTimeKindsJobsTest.scrollTo(list.getView(), "出差事由:项目考察");
        assertTrue(shows(list.getView(), "2026-12-16 09:00") && shows(list.getView(), "李四"));
        View mine = NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process);
        // My applications hold this test's trip only: the counter reads 1 and the seeded
        // applicant's name is absent.
        assertTrue(shows(mine, "出差事由:会议") && shows(mine, "我提交的(1)") && !Launcher.texts(mine).contains("李四"));
        // The adapter count confirms exactly one row, not just the visible ones.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) mine.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** Opens the application whose row shows the text on its approval screen, and answers it. */
    private void answer(String row, Class<? extends Fragment> screen, int button, String remark) throws Exception {
        NewOaTimeKindsJobsTest.scrollTo(list.getView(), row);
        Steps.tap(list.getView(), row);
        View detail = shown(main, screen).getView();
        // Waits for the remark box, shown only to the pending approver once the detail has loaded.
        Launcher.idleUntil(() -> detail.findViewById(R.id.et_approve_remark).isShown());
        assertTrue(detail.findViewById(R.id.et_approve_remark).isShown());   // the pending approver's 审批备注 box
        assertEquals(1, Steps.openBoxes(detail, R.id.et_approve_remark, R.id.et_last_approve_remark));   // and no other
        // A refusal with an empty remark is rejected first; agreements are not tried empty.
        if (button == R.id.btn_disagree) {
            NewOaJobsTest.tap(detail, button);
            assertEquals("请输入审批意见", Steps.toast());
        }
        type(detail, R.id.et_approve_remark, remark);
        ShadowToast.reset();
        NewOaJobsTest.tap(detail, button);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        // Waits for the list to return so callers can act on it straight away.
        shown(main, NewWorkApproveListFragment.class);
    }

    /** The approver agrees with the application that the row shows; it reopens from 我提交的 → 已审批 answered. */
    private void agreeAndReopen(String row, Class<? extends Fragment> screen) throws Exception {
        answer(row, screen, R.id.btn_agree, "同意");
        // Reopening from the answered tab must show the bg_pass stamp.
        answered(main, NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_approve), row, screen, R.mipmap.bg_pass);
    }

    /** Opens an answered application from the list: it shows its stamp and no 同意/不同意 to answer it again. */
    static View answered(MainActivity main, View list, String row, Class<? extends Fragment> screen, int stamp) throws Exception {
        NewOaTimeKindsJobsTest.scrollTo(list, row);
        Steps.tap(list, row);
        View detail = shown(main, screen).getView();
        ImageView shown = detail.findViewById(R.id.iv_have_read);
        // getCreatedFromResId tells which drawable resource was set; the wait covers the stamp
        // loading after the screen appears.
        Launcher.idleUntil(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() == stamp);
        assertEquals(stamp, shadowOf(shown.getDrawable()).getCreatedFromResId());
        assertFalse(detail.findViewById(R.id.btn_agree).isShown() || detail.findViewById(R.id.btn_disagree).isShown()
                || detail.findViewById(R.id.et_approve_remark).isShown());   // nor a 审批备注 box
        // Neither the pending remark box nor the earlier-opinion box is open for editing.
        assertEquals(0, Steps.openBoxes(detail, R.id.et_approve_remark, R.id.et_last_approve_remark));   // the opinion only shown
        return detail;
    }

    @Test
    public void theApproverAgreesWithOneTripAndRefusesAnotherWithARemark() throws Exception {
        submitAndFind(trip("会议"), "出差", "出差事由:会议");
        submitAndFind(trip("培训学习"), "出差", "出差事由:培训学习");
        answer("出差事由:会议", ErrandAgreeOrDisAgreeFragment.class, R.id.btn_agree, "按会期往返");
        answer("出差事由:培训学习", ErrandAgreeOrDisAgreeFragment.class, R.id.btn_disagree, "时间冲突");

        View mine = NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_approve);
        assertEquals(R.mipmap.bg_icon_ytg, NewOaTimeKindsJobsTest.stateIcon(mine, "出差事由:会议"));
        assertEquals(R.mipmap.bg_icon_wtg, NewOaTimeKindsJobsTest.stateIcon(mine, "出差事由:培训学习"));
        // The agreed trip reopens stamped passed and shows the approver's remark.
        View trip = answered(main, mine, "出差事由:会议", ErrandAgreeOrDisAgreeFragment.class, R.mipmap.bg_pass);
        assertTrue(shows(trip, "按会期往返"));
        assertFalse(Launcher.texts(trip).toString(), Launcher.texts(trip).contains("标题问题"));   // no placeholder
    }

    @Test
    public void aDraftTripIsEditedAndSubmitted() throws Exception {
        // Saved as a draft straight from the filled form, without submitting.
        NewOaJobsTest.tap(trip("项目考察"), R.id.tv_save);
        Launcher.idleUntil(() -> "保存草稿成功".equals(Steps.toast()));
        View mine = NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process);
        assertEquals(R.mipmap.bg_icon_cg, NewOaTimeKindsJobsTest.stateIcon(mine, "出差事由:项目考察"));
        Steps.tap(mine, "出差事由:项目考察");
        View edit = shown(main, EditErrandApproveFragment.class).getView();
        assertTrue(shows(edit, "项目考察"));
        Steps.tap(edit, R.id.ll_select_reason);
        // The changed reason becomes the new row label checked after the submit.
        Steps.tap(popup(), "客户拜访");
        NewOaJobsTest.tap(edit, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
        mine = NewOaTimeKindsJobsTest.myApplications(shown(main, NewWorkApproveListFragment.class), R.id.tv_report_process);
        assertEquals(R.mipmap.bg_icon_jxz, NewOaTimeKindsJobsTest.stateIcon(mine, "出差事由:客户拜访"));
    }

    @Test
    public void aTripSentAlongAChainIsWithdrawnAndEditedInThatChain() throws Exception {
        View add = trip("会议");
        sendAlongAChain(add);
        View mine = NewOaTimeKindsJobsTest.myApplications(shown(main, NewWorkApproveListFragment.class), R.id.tv_report_process);
        Steps.tap(mine, "出差事由:会议");
        // The chained trip is withdrawn through the detail's action menu, confirmed in its dialog.
        Steps.tap(shown(main, ErrandAgreeOrDisAgreeFragment.class).getView(), R.id.iv_icon_set);
        Steps.tap(popup(), "撤回");
        Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Launcher.idleUntil(() -> "撤回成功".equals(Steps.toast()));
        // the draft's edit offers the chain it was sent along: the submitter and 添加
        mine = NewOaTimeKindsJobsTest.myApplications(shown(main, NewWorkApproveListFragment.class), R.id.tv_report_process);
        Steps.tap(mine, "出差事由:会议");
        View edit = shown(main, EditErrandApproveFragment.class).getView();
        RecyclerView again = edit.findViewById(R.id.rv_chose_approve);
        // The edit form shows the chain it was sent along, the submitter and the add slot, so an
        // approver can be named again.
        Launcher.idleUntil(() -> again.getChildCount() == 2);
        nextApprover(main, again, "李四");
        ShadowToast.reset();
        NewOaJobsTest.tap(edit, R.id.btn_submit);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
    }

    /** Picks a row of the list screen that the view opens (post: the stand-in's duties; education). */
    private void pickOnScreen(View add, int opener, Class<? extends Fragment> screen, String row) throws Exception {
        // The opener row leads to a separate list screen, where the row is picked by its text.
        Steps.tap(add, opener);
        Steps.tap(shown(main, screen).getView(), row);
    }

    @Test
    public void aGradingWithDepartmentPostAndEducationIsSubmittedListedAndApproved() throws Exception {
        View add = open("录用定级", AddGradingApproveFragment.class, "新员工定级");
        type(add, R.id.et_name, "张三");
        Steps.tap(add, R.id.ll_select_recruitment_department);
        // The department picker is its own screen: the department is ticked, then tv_right
        // confirms it.
        View departments = shown(main, AllDepartmentFragment.class).getView();
        Steps.tap(departments, "工程部");
        Steps.tap(departments, R.id.tv_right);
        pickOnScreen(add, R.id.ll_select_post, CommonListFragment.class, "技术员");
        type(add, R.id.et_major, "土木");
        pickOnScreen(add, R.id.ll_select_education, ChoseWorkTypeFragment.class, "高中");
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_entry_time));
        Steps.tap(add, R.id.ll_select_level);
        Steps.tap(popup(), "经理级");
        type(add, R.id.et_num_informal, "3");
        type(add, R.id.et_salary_informal, "5000");
        type(add, R.id.et_salary_formal, "6000");
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_time));
        Steps.tap(add, R.id.ll_select_ordering);
        // The last choice before submit; the row is then matched by department and post.
        Steps.tap(popup(), "内");
        submitAndFind(add, "录用定级", "工程部", "技术员");
        // The grading row is found by its post text.
        agreeAndReopen("技术员", GradingAgreeOrDisAgreeFragment.class);
    }

    @Test
    public void aSupplementIsSubmittedListedAndApproved() throws Exception {
        View add = open("人员增补", AddSupplementApproveFragment.class, "岗位空缺");
        // The post comes from the common list screen, as in grading.
        pickOnScreen(add, R.id.ll_select_post, CommonListFragment.class, "施工员");
        type(add, R.id.et_money, "2");
        NewOaJobsTest.pickTime(add.findViewById(R.id.ll_select_entry_time));
        Steps.tap(add, R.id.ll_select_reason);
        Steps.tap(popup(), "扩大编制");
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_age, "28");
        Steps.tap(add, R.id.ll_select_sex);
        Steps.tap(popup(), "男");
        pickOnScreen(add, R.id.ll_select_education, ChoseWorkTypeFragment.class, "高中");
        type(add, R.id.et_major, "土木");
        type(add, R.id.et_job, "工程师");
        type(add, R.id.et_duty, "现场施工");
        type(add, R.id.et_skill, "CAD");
        // The row label is the picked reason, 增补理由: followed by 扩大编制.
        submitAndFind(add, "人员增补", "增补理由:扩大编制");
        agreeAndReopen("增补理由:扩大编制", SupplementAgreeOrDisAgreeFragment.class);
    }
}
