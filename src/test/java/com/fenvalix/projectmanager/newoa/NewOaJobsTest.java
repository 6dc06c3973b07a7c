/*
 * Drives the 办公 tab's OA flows in a freshly launched MainActivity against a local CompanyServer.
 * Leave applications are submitted and approved, refused with a remark, or saved as drafts and
 * resubmitted. Expense claims are checked, approved, saved as drafts, kept read-only for their
 * submitter and passed along an approver chain. The static helpers open a tile's list, switch its
 * tabs, answer list dialogs and time wheels, and fill a leave form; their public or package-level
 * access lets other classes call them. Outcomes are checked on screen through views and toasts,
 * and on the server through state(), which reads an application's state from HYService's list.
 */
package com.fenvalix.projectmanager.newoa;

import static com.fenvalix.projectmanager.Steps.pause;
import static com.fenvalix.projectmanager.Steps.popup;
import static com.fenvalix.projectmanager.Steps.shown;
import static com.fenvalix.projectmanager.Steps.shows;
import static com.fenvalix.projectmanager.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.newoa.approve.AddApproveFragment;
import com.fenvalix.projectmanager.newoa.approve.ApproveAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.approve.EditApproveFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementAddFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementDetailFragment;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.NewWorkFragment;
import com.fenvalix.projectmanager.work.baoxiao.FeeApplyJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.CompanyServer;

/** OA applications from the 办公 tab: apply, list, approve or refuse, edit a draft. */
@RunWith(RobolectricTestRunner.class)
public class NewOaJobsTest {
    private CompanyServer server;
    /**
     * Reassigned whenever a test logs in as another account, because Launcher.logInAs returns the
     * new activity.
     */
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

    /** Taps a view of a screen, a second after the last tap (the screens drop quicker ones). */
    public static void tap(View screen, int id) throws InterruptedException {
        // Delegates to Steps.tap, which supplies the spacing between taps.
        Steps.tap(screen, id);
    }

    /** Taps the item of the list dialog that the view opens. */
    public static void pickFromDialog(View opener, int item) throws InterruptedException {
        // The pause spaces this click from the previous one. The latest AlertDialog is then the
        // list the click opened, and clickOnItem picks the row by its index.
        pause();
        opener.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return Steps.toast();
    }

    /** Confirms the time wheel that the view opens, at the time it shows. */
    static void pickTime(View opener) throws InterruptedException {
        pause();
        opener.performClick();
        // The wheel's dialog can appear after the click, so the wait ends once a dialog is
        // showing. Its tv_sure then confirms whatever time the wheel shows.
        Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    /** Opens the tile's list from the 办公 tab. */
    static NewWorkApproveListFragment openList(MainActivity main, String tile) throws InterruptedException {
        // The tab is clicked directly; the tile tap then goes through Steps.tap inside
        // NewWorkFragment's view.
        main.findViewById(R.id.id_rbContacts).performClick();
        Steps.tap(shown(main, NewWorkFragment.class).getView(), tile);
        return shown(main, NewWorkApproveListFragment.class);
    }

    /** Scrolls the screen's list to its first row, where a new item is (newest first). */
    static void scrollToFirst(View screen) throws InterruptedException {
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Scrolling is pointless before the adapter has rows, so the wait ends once it has at
        // least one; the pause afterwards lets the scroll settle.
        Launcher.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.scrollToPosition(0);
        pause();
    }

    /** The list's 未审批 tab (pending applications), scrolled to its first row. */
    static void pending(View list) throws InterruptedException {
        // tv_report_process selects the list's 未审批 tab.
        Steps.tap(list, R.id.tv_report_process);
        scrollToFirst(list);
    }

    /** Fills a leave application on the add screen: subtitle, leave type, times and reason. */
    public static void fillLeave(View add, String reason) throws InterruptedException {
        // The subtitle is chosen first, because submitting without it is refused with 请选择副标题.
        Steps.tap(add, R.id.ll_deputy_title);
        Steps.tap(popup(), "身体原因");
        Steps.tap(add, R.id.ll_select_leave_type);
        Steps.tap(popup(), "病假");
        pickTime(add.findViewById(R.id.ll_select_start_time));
        pickTime(add.findViewById(R.id.ll_select_end_time));
        type(add, R.id.problem, reason);
    }

    /** The applications of a kind that the stand-in lists, by id. */
    private static Map<String, NewAllApproveListBean.BodyBean.ListBean> applications(String kind) {
        // Queries the kind's list through HYService's typeList and keys each item by its position
        // counted from the end. With 3 items, index 0 gets "3" and index 2 gets "1", so the key
        // "1" is the kind's first application.
        Map<String, Object> query = new HashMap<>();
        query.put("typeList", kind);
        Map<String, NewAllApproveListBean.BodyBean.ListBean> byId = new HashMap<>();
        List<NewAllApproveListBean.BodyBean.ListBean> items = HttpRestService.getInstance().getRetrofitService()
                .getNewAllApproveList(query).toBlocking().first().getBody().getList();
        for (int i = 0; i < items.size(); i++) {
            byId.put(String.valueOf(items.size() - i), items.get(i));   // the kind's n-th, oldest first: ids count on across the approval kinds
        }
        return byId;
    }

    /**
     * Returns null when no application of that kind has this number.
     */
    private static String state(String kind, int id) {
        NewAllApproveListBean.BodyBean.ListBean item = applications(kind).get(String.valueOf(id));
        return item == null ? null : item.getState();
    }

    @Test
    public void aLeaveApplicationIsSubmittedListedAndApproved() throws Exception {
        NewWorkApproveListFragment list = openList(main, "请假");
        tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, AddApproveFragment.class).getView();
        // Submitting the empty form is refused before any server call, with the subtitle named
        // first.
        tap(add, R.id.btn_submit);
        assertEquals("请选择副标题", toast());
        fillLeave(add, "发烧");
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        // After submission the application's state is "D". The tests below see "Y" after 同意, "N"
        // after a refusal and "C" after a saved draft.
        assertEquals("D", state("请假", 1));
        assertEquals("病假", applications("请假").get("1").getTypeTwo());

        // The logged-in account is also the approver, so its own leave appears in 未审批.
        pending(list.getView());
        assertTrue(shows(list.getView(), "审批类型:请假"));
        Steps.tap(list.getView(), "审批类型:请假");
        ApproveAgreeOrDisAgreeFragment approve = shown(main, ApproveAgreeOrDisAgreeFragment.class);
        assertTrue(shows(approve.getView(), "发烧"));
        type(approve.getView(), R.id.et_approve_remark, "同意");
        tap(approve.getView(), R.id.btn_agree);
        // The approval reaches the server after the tap, so the check polls state() until it reads
        // "Y".
        Launcher.idleUntil(() -> "Y".equals(state("请假", 1)));
        assertEquals("Y", state("请假", 1));
        // approved, it leaves 未审批 for 已审批
        tap(list.getView(), R.id.tv_report_approve);
        scrollToFirst(list.getView());
        assertTrue(shows(list.getView(), "请假原因:发烧") && shows(list.getView(), "我审批的(1)"));
        tap(list.getView(), R.id.tv_report_process);
        // With nothing left pending, the list answers with the 查询无数据 toast and shows no rows.
        Launcher.idleUntil(() -> "查询无数据".equals(toast()));
        assertEquals(0, ((RecyclerView) list.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** A 费用申请 numbers from 1 too: the claim and the application stay apart in 审批, each approved in its own flow. */
    @Test
    public void anExpenseClaimOfTwoItemsIsSubmittedListedAndApproved() throws Exception {
        NewWorkApproveListFragment applications = openList(main, "费用申请");
        // A 费用申请 for 66 with remark 差旅预支 is filed first, to show that it and the claim stay apart.
        FeeApplyJobsTest.apply(main, applications, "66", "差旅预支");
        tap(applications.getView(), R.id.ll_back);
        NewWorkApproveListFragment list = openList(main, "费用报销");
        tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, NewReimbursementAddFragment.class).getView();
        Steps.tap(add, R.id.ll_deputy_title);
        Steps.tap(popup(), "日常报销");
        pickFromDialog(add.findViewById(R.id.ll_fee_type), 1);
        tap(add, R.id.btn_submit);
        // A claim without detail rows is refused before any call.
        assertEquals("请添加报销明细", toast());
        ViewGroup rows = add.findViewById(R.id.ll_details);
        String[] amounts = {"120.15", "80.2"};   // summed as doubles: 200.35000000000002
        for (int i = 0; i < amounts.length; i++) {
            tap(add, R.id.tv_add_detail);
            // Row i's type is picked as item i of its own dialog, so the two rows get different
            // types.
            pickFromDialog(rows.getChildAt(i).findViewById(R.id.tv_detail_type), i);
            type(rows.getChildAt(i), R.id.et_detail_money, amounts[i]);
        }
        // The total text is "200.35", so the screen formats the double sum instead of printing it
        // raw.
        assertEquals("200.35", ((TextView) add.findViewById(R.id.tv_total)).getText().toString());
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        assertEquals("提交成功", toast());

        pending(list.getView());
        // The pending list holds the claim's total and not the 费用申请's remark.
        assertTrue(shows(list.getView(), "合计金额:200.35") && !Launcher.texts(list.getView()).contains("差旅预支"));
        assertTrue(Launcher.texts(list.getView()).containsAll(java.util.Arrays.asList("张三", "工程部", "办公费")));
        Steps.tap(list.getView(), "审批类型:费用报销");
        View detail = shown(main, NewReimbursementDetailFragment.class).getView();
        // The detail counts its two rows as 费用报销明细2, and the opinion box is shown to the approver.
        assertTrue(shows(detail, "费用报销明细2") && detail.findViewById(R.id.suggestion_mine).isShown());
        assertTrue(Launcher.texts(detail).containsAll(java.util.Arrays.asList("120.15", "80.2", "200.35", "费用报销日常报销.pdf")));   // its attachment, named by its subtitle
        type(detail, R.id.suggestion_mine, "饮用水照准");
        assertEquals("不同意 同意", Steps.text(detail, R.id.btn_abandon) + " " + Steps.text(detail, R.id.btn_finished));   // what each does
        // btn_finished is the button labelled 同意, so this agrees with the opinion just typed.
        tap(detail, R.id.btn_finished);
        Launcher.idleUntil(() -> "Y".equals(state("费用报销", 1)));
        assertEquals("Y", state("费用报销", 1));
        // Agreeing to claim 1 leaves 费用申请 1 at "D", so the two kinds' first items are separate
        // records.
        assertEquals("D", state("费用申请", 1));
        assertEquals("差旅预支", applications("费用申请").get("1").getRemark());
        tap(list.getView(), R.id.tv_report_approve);   // 已审批: the claim opens with its stamp and no 同意 to agree again
        Steps.tap(list.getView(), "合计金额:200.35");
        View approved = shown(main, NewReimbursementDetailFragment.class).getView();
        assertTrue(shows(approved, "费用报销明细2") && shows(approved, "审批意见") && shows(approved, "饮用水照准"));
        // After approval, neither the agree button nor the opinion box is shown.
        assertFalse(approved.findViewById(R.id.btn_finished).isShown() || approved.findViewById(R.id.suggestion_mine).isShown());
        main.onBackPressed();

        // a draft (存草稿), reopened from 我提交的 with its subtitle and changed, is submitted to its approver
        list = shown(main, NewWorkApproveListFragment.class);
        tap(list.getView(), R.id.ll_icon_add);
        View draft = shown(main, NewReimbursementAddFragment.class).getView();
        Steps.tap(draft, R.id.ll_deputy_title);
        Steps.tap(popup(), "日常报销");
        pickFromDialog(draft.findViewById(R.id.ll_fee_type), 0);
        rows = draft.findViewById(R.id.ll_details);
        for (String amount : new String[] {"300", "45.5"}) {
            tap(draft, R.id.tv_add_detail);
            // The row just added is always the last child of ll_details, so its type and amount
            // are set there.
            pickFromDialog(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_detail_type), 0);
            type(rows.getChildAt(rows.getChildCount() - 1), R.id.et_detail_money, amount);
        }
        tap(draft, R.id.tv_right);   // 存草稿
        Launcher.idleUntil(() -> "存草稿成功".equals(toast()));
        // NewOaTimeKindsJobsTest.myApplications moves the list to its 我提交的 rows; the draft's total
        // is 300 + 45.5 = 345.5, and its icon is bg_icon_cg.
        NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process);
        assertEquals(R.mipmap.bg_icon_cg, NewOaTimeKindsJobsTest.stateIcon(list.getView(), "合计金额:345.5"));
        Steps.tap(list.getView(), "合计金额:345.5");
        View edit = shown(main, NewReimbursementAddFragment.class).getView();
        assertTrue(shows(edit, "日常报销"));
        // The first row goes from 300 to 350, so the resubmitted total is 350 + 45.5 = 395.5.
        type(((ViewGroup) edit.findViewById(R.id.ll_details)).getChildAt(0), R.id.et_detail_money, "350");
        tap(edit, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        assertEquals("提交成功", toast());
        NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process);
        // Once submitted, the same claim shows bg_icon_jxz.
        assertEquals(R.mipmap.bg_icon_jxz, NewOaTimeKindsJobsTest.stateIcon(list.getView(), "合计金额:395.5"));
        assertFalse(Launcher.texts(list.getView()).contains("合计金额:345.5"));   // the draft itself was sent
        tap(list.getView(), R.id.tv_approve_by_me);
        // The submitter is also the approver here, so the claim appears under 我审批的 → 未审批.
        pending(list.getView());
        assertTrue(shows(list.getView(), "合计金额:395.5"));

        // 李四 approves none of 张三's claims: his 我审批的 holds none
        main = Launcher.logInAs(main, server.getAddress(), "13800000001", "示例建设有限公司");
        NewWorkApproveListFragment others = openList(main, "费用报销");
        View other = others.getView();
        // That account has nothing to approve, so its list answers with 查询无数据 and counts 0.
        Launcher.idleUntil(() -> "查询无数据".equals(toast()));
        assertTrue(shows(other, "我审批的(0)") && !Launcher.texts(other).contains("合计金额:200.35"));

        // 李四's own claim, pending with 张三, opens from 我提交的 only to be read: 同意/不同意 are its approver's
        tap(claim(others, "66.6"), R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        Steps.tap(NewOaTimeKindsJobsTest.myApplications(others, R.id.tv_report_process), "合计金额:66.6");
        View read = shown(main, NewReimbursementDetailFragment.class).getView();
        assertTrue(shows(read, "费用报销明细1"));
        // Opened by its submitter, the claim shows neither 同意 nor 不同意.
        assertFalse(read.findViewById(R.id.btn_finished).isShown() || read.findViewById(R.id.btn_abandon).isShown());

        // 张三's, sent along a 逐级 chain to 李四, who names 王五 before his 同意: 王五 reads 李四's opinion as 上级审批意见
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");
        View chained = claim(openList(main, "费用报销"), "88.8");
        Steps.tap(chained, R.id.ll_chose_approve);
        // Choosing chain mode fills rv_chose_approve, and the wait ends once it holds two rows.
        Steps.tap(popup(), "逐级创建下级审批人");
        RecyclerView chain = chained.findViewById(R.id.rv_chose_approve);
        Launcher.idleUntil(() -> chain.getChildCount() == 2);
        // NewOaKindsJobsTest.nextApprover picks the account named as the next approver in the
        // chain.
        NewOaKindsJobsTest.nextApprover(main, chain, "李四");
        tap(chained, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        // pendingClaim logs in as that approver and opens the claim from its 未审批 list.
        View first = pendingClaim("13800000001", "合计金额:88.8");
        RecyclerView next = first.findViewById(R.id.rv_chose_approve);
        // The approver's own chain list must show the current approver before the next one is
        // added.
        Launcher.idleUntil(() -> Launcher.texts(next).contains("李四"));
        NewOaKindsJobsTest.nextApprover(main, next, "王五");
        type(first, R.id.suggestion_mine, "票据齐全");
        // The earlier submit already showed 提交成功, so the toasts are cleared to let only this
        // agree's toast end the wait.
        ShadowToast.reset();
        tap(first, R.id.btn_finished);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        // The third account, named next in the chain, sees the previous approver's opinion in
        // suggestion_upper.
        assertEquals("票据齐全", Steps.text(pendingClaim("13800000002", "合计金额:88.8"), R.id.suggestion_upper));
    }

    /** A claim of one 办公费 row of that amount, filled on the list's add screen and not yet sent. */
    private View claim(NewWorkApproveListFragment list, String amount) throws Exception {
        // Fills the subtitle, fee type 0 and a single row of type 0 with the amount, and leaves
        // the form unsent for the caller to submit or extend.
        tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, NewReimbursementAddFragment.class).getView();
        Steps.tap(add, R.id.ll_deputy_title);
        Steps.tap(popup(), "日常报销");
        pickFromDialog(add.findViewById(R.id.ll_fee_type), 0);
        tap(add, R.id.tv_add_detail);
        ViewGroup rows = add.findViewById(R.id.ll_details);
        pickFromDialog(rows.getChildAt(0).findViewById(R.id.tv_detail_type), 0);
        type(rows.getChildAt(0), R.id.et_detail_money, amount);
        return add;
    }

    /** The pending claim's detail, opened from 费用报销 → 我审批的 → 未审批 by the user logged in anew with that phone. */
    private View pendingClaim(String phone, String row) throws Exception {
        // Replaces the main field with the newly logged-in activity, so later steps in the test
        // use that account.
        main = Launcher.logInAs(main, server.getAddress(), phone, "示例建设有限公司");
        NewWorkApproveListFragment list = openList(main, "费用报销");
        tap(list.getView(), R.id.tv_approve_by_me);
        pending(list.getView());
        Steps.tap(list.getView(), row);
        return shown(main, NewReimbursementDetailFragment.class).getView();
    }

    @Test
    public void theApproverRefusesALeaveOnlyWithARemark() throws Exception {
        NewWorkApproveListFragment list = openList(main, "请假");
        tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, AddApproveFragment.class).getView();
        fillLeave(add, "探亲");
        tap(add, R.id.btn_submit);
        // Waits until state() reads "D", so the leave is known to be on the server before the list
        // is opened.
        Launcher.idleUntil(() -> "D".equals(state("请假", 1)));

        pending(list.getView());
        Steps.tap(list.getView(), "审批类型:请假");
        ApproveAgreeOrDisAgreeFragment approve = shown(main, ApproveAgreeOrDisAgreeFragment.class);
        // A refusal without a remark is turned back with 请输入审批意见.
        tap(approve.getView(), R.id.btn_disagree);
        assertEquals("请输入审批意见", toast());
        type(approve.getView(), R.id.et_approve_remark, "人手不足");
        tap(approve.getView(), R.id.btn_disagree);
        // With a remark, the refusal reaches the server and the state becomes "N".
        Launcher.idleUntil(() -> "N".equals(state("请假", 1)));
        assertEquals("N", state("请假", 1));
        tap(list.getView(), R.id.tv_report_approve);
        scrollToFirst(list.getView());
        // NewOaKindsJobsTest.answered is given the row text, the detail class and the bg_unpass
        // icon, and the view it returns must show the remark.
        assertTrue(shows(NewOaKindsJobsTest.answered(main, list.getView(), "审批类型:请假", ApproveAgreeOrDisAgreeFragment.class, R.mipmap.bg_unpass), "人手不足"));
        ApproveAgreeOrDisAgreeFragment answered = shown(main, ApproveAgreeOrDisAgreeFragment.class);
        // 更多 → 审批进度: submitted by 张三, refused by its approver with his opinion
        tap(answered.getView(), R.id.iv_icon_set);
        Steps.tap(popup(), "审批进度");
        // Applicant and approver show the same name because the logged-in account approves its own
        // leave.
        assertEquals(java.util.Arrays.asList("审批进度", "提交申请", "申请人：张三", "审批未通过", "审批人：张三", "审批意见：人手不足"),
                Steps.started("审批意见：人手不足"));
        tap(answered.getView(), R.id.iv_back);
        // Going back removes the answered detail, so the wait ends once the fragment is no longer
        // added.
        Launcher.idleUntil(() -> !answered.isAdded());
        assertFalse(answered.isAdded());
    }

    @Test
    public void aDraftLeaveIsEditedAndSubmitted() throws Exception {
        NewWorkApproveListFragment list = openList(main, "请假");
        tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, AddApproveFragment.class).getView();
        fillLeave(add, "看病");
        // a picture from the gallery: the grid takes the place of the form's own "+", and no other "+" stays
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(add, R.id.iv_add_picture);
        tap(popup(), R.id.btn_picture);
        // The gallery intent the app started is answered with RESULT_OK and a file Uri of one of
        // the app's own images.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("src/main/res/mipmap-xhdpi/anquan.png"))));
        assertFalse(add.findViewById(R.id.iv_add_picture).isShown() || add.findViewById(R.id.iv_plus).isShown());
        // tv_save stores the form as a draft, and the server then holds it with state "C".
        tap(add, R.id.tv_save);
        Launcher.idleUntil(() -> "C".equals(state("请假", 1)));
        assertEquals("C", state("请假", 1));

        NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process);
        Steps.tap(list.getView(), "审批类型:请假");
        View edit = shown(main, EditApproveFragment.class).getView();
        assertTrue(shows(edit, "看病"));
        // On the edit screen iv_plus is shown and iv_add_picture is hidden.
        assertTrue(edit.findViewById(R.id.iv_plus).isShown() && !edit.findViewById(R.id.iv_add_picture).isShown());
        type(edit, R.id.problem, "复诊");
        tap(edit, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        // The resubmitted draft is still application 1 and now reads "D", so the draft itself was
        // sent rather than a copy.
        assertEquals("D", state("请假", 1));
        scrollToFirst(list.getView());
        assertTrue(shows(list.getView(), "请假原因:复诊"));
    }
}
