package com.fenvalix.projectmanager.work.baoxiao;

import static com.fenvalix.projectmanager.Steps.popup;
import static com.fenvalix.projectmanager.Steps.shown;
import static com.fenvalix.projectmanager.Steps.shows;
import static com.fenvalix.projectmanager.Steps.tap;
import static com.fenvalix.projectmanager.Steps.toast;
import static com.fenvalix.projectmanager.Steps.type;
import static com.fenvalix.projectmanager.work.goodsobtain.GoodsJobsTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.newoa.NewOaKindsJobsTest;
import com.fenvalix.projectmanager.newoa.NewOaTimeKindsJobsTest;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.NewWorkFragment;
import com.fenvalix.projectmanager.work.feeapply.AddFeeApplyFragment;
import com.fenvalix.projectmanager.work.feeapply.EditFeeApplyFragment;
import com.fenvalix.projectmanager.work.feeapply.FeeApplyDetailsFragment;

import com.fenvalix.projectmanager.model.base.HttpRestService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CompanyServer;

/** 办公 → 费用申请: an application goes through the approval flow, is listed and approved. */
@RunWith(RobolectricTestRunner.class)
public class FeeApplyJobsTest {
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

    /** Fills and submits an application on the 费用申请 list's add screen. */
    public static void apply(MainActivity main, NewWorkApproveListFragment list, String money, String reason) throws Exception {
        apply(main, list, money, reason, R.id.btn_submit, null);
    }

    /** The same, ended by that button: 提交 (btn_submit) or 存草稿 (tv_right); sent along a 逐级 chain to that approver (null: the flow's). */
    static void apply(MainActivity main, NewWorkApproveListFragment list, String money, String reason, int end, String approver) throws Exception {
        tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, AddFeeApplyFragment.class).getView();
        tap(add, R.id.btn_submit);
        assertEquals("请选择副标题", toast());
        tap(add, R.id.ll_deputy_title);
        tap(popup(), "项目费用");
        tap(add, R.id.tv_fee_type);
        tap(popup(), "办公费");
        tap(add, R.id.tv_time);
        Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Steps.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        type(add, R.id.tv_other_remark, "打印纸");
        type(add, R.id.et_money1, money);
        type(add, R.id.et_reason, reason);
        type(add, R.id.et_detail, reason + "明细");
        if (approver != null) {
            tap(add, R.id.ll_chose_approve);
            tap(popup(), "逐级创建下级审批人");
            RecyclerView chain = add.findViewById(R.id.rv_chose_approve);
            Launcher.idleUntil(() -> chain.getChildCount() == 2);
            NewOaKindsJobsTest.nextApprover(main, chain, approver);
        }
        tap(add, end);
        String said = end == R.id.btn_submit ? "提交成功" : "存草稿成功";
        Launcher.idleUntil(() -> said.equals(toast()));
        assertEquals(said, toast());
        shown(main, NewWorkApproveListFragment.class);
    }

    /** Two applications go through belongId 30's flow; the approver agrees with one, refuses the other with a remark. */
    @Test
    public void twoFeeApplicationsAreSubmittedListedApprovedAndRefused() throws Exception {
        main.findViewById(R.id.id_rbContacts).performClick();
        tap(shown(main, NewWorkFragment.class).getView(), "费用申请");
        NewWorkApproveListFragment list = shown(main, NewWorkApproveListFragment.class);
        tap(list.getView(), R.id.tv_report_process);   // 未审批
        apply(main, list, "120.5", "工地办公");
        apply(main, list, "80", "会议茶水");
        assertEquals("D", state("费用申请", 1));
        assertEquals("D", state("费用申请", 2));
        assertTrue(shows(list.getView(), "办公费"));

        NewOaTimeKindsJobsTest.scrollTo(list.getView(), "申请事由:工地办公"); // below the newer 会议茶水
        tap(list.getView(), "申请事由:工地办公");
        View detail = shown(main, FeeApplyDetailsFragment.class).getView();
        assertTrue(shows(detail, "120.5") && shows(detail, "办公费"));
        type(detail, R.id.et_money1, ".");   // an amount begun with its point has no capital form yet
        assertEquals("", Steps.text(detail, R.id.et_money2));
        type(detail, R.id.et_money1, "120.5");
        assertEquals(1, Steps.openBoxes(detail, R.id.et_approve_remark, R.id.et_last_approve_remark));   // one box for the approver's opinion
        type(detail, R.id.et_approve_remark, "按预算报销");
        assertTrue(detail.findViewById(R.id.btn_agree).isShown());
        tap(detail, R.id.btn_agree);
        Launcher.idleUntil(() -> "Y".equals(state("费用申请", 1)));
        assertEquals("Y", state("费用申请", 1));

        RecyclerView rv = shown(main, NewWorkApproveListFragment.class).getView().findViewById(R.id.rv);
        // The list reloads after the approval: scroll to its first row (newest first) once that shows.
        Launcher.idleUntil(() -> {
            rv.scrollToPosition(0);
            return Launcher.texts(list.getView()).contains("申请事由:会议茶水");
        });
        tap(list.getView(), "申请事由:会议茶水");
        View other = shown(main, FeeApplyDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(other).contains("80"));
        tap(other, R.id.btn_disagree);
        assertEquals("请填写审批意见", toast());
        type(other, R.id.et_approve_remark, "超出预算");
        tap(other, R.id.btn_disagree);
        Launcher.idleUntil(() -> "N".equals(state("费用申请", 2)));
        assertEquals("N", state("费用申请", 2));

        // 已审批: each reopens answered, with its stamp, the opinion typed and no 同意/不同意 to answer again
        tap(shown(main, NewWorkApproveListFragment.class).getView(), R.id.tv_report_approve);
        for (String[] answer : new String[][] {{"会议茶水", "超出预算"}, {"工地办公", "按预算报销"}}) {
            String reason = answer[0];
            NewOaTimeKindsJobsTest.scrollTo(list.getView(), "申请事由:" + reason);
            tap(list.getView(), "申请事由:" + reason);
            View answered = shown(main, FeeApplyDetailsFragment.class).getView();
            assertTrue(shows(answered, "审批意见") && answered.findViewById(R.id.iv_have_read).isShown());
            assertEquals(answer[1], Steps.text(answered, R.id.et_last_approve_remark));
            assertFalse(answered.findViewById(R.id.btn_agree).isShown() || answered.findViewById(R.id.btn_disagree).isShown()
                    || answered.findViewById(R.id.et_approve_remark).isShown());   // no 审批备注 box under the stamp
            assertEquals(0, Steps.openBoxes(answered, R.id.et_approve_remark, R.id.et_last_approve_remark));
            main.onBackPressed();
        }
        // 审批进度 lists the application's own steps, not those of 费用报销 #2, refused by another approver
        Map<String, Object> claim = new HashMap<>();
        claim.put("belongId", 69);
        claim.put("reimburseId", 2);
        claim.put("acceptNot", 1);
        claim.put("remark", "校准费走设备科");
        HttpRestService.getInstance().getRetrofitService().sendNormalApprove(claim).toBlocking().first();
        NewOaTimeKindsJobsTest.scrollTo(list.getView(), "申请事由:会议茶水");
        tap(list.getView(), "申请事由:会议茶水");
        tap(shown(main, FeeApplyDetailsFragment.class).getView(), R.id.iv_icon_set);
        tap(popup(), "审批进度");
        assertEquals(Arrays.asList("审批进度", "提交申请", "申请人：张三", "审批未通过", "审批人：张三", "审批意见：超出预算"), Steps.started("审批意见：超出预算"));

        // a draft (存草稿), reopened from 我提交的 in its edit form, is sent to its approver
        main.onBackPressed();
        apply(main, list, "66", "现场复印", R.id.tv_right, null);
        assertEquals("C", state("费用申请", 3));
        NewOaTimeKindsJobsTest.myApplications(list, R.id.tv_report_process);
        tap(list.getView(), "申请事由:现场复印");
        View edit = shown(main, EditFeeApplyFragment.class).getView();
        assertTrue(shows(edit, "项目费用"));
        tap(edit, R.id.btn_submit);
        Launcher.idleUntil(() -> "D".equals(state("费用申请", 3)));
        assertEquals("D", state("费用申请", 3));

        // 李四's own, pending at the flow's approver 张三: his detail from 我提交的 offers no 同意/不同意 and no opinion box, 张三's does
        main = Launcher.logInAs(main, server.getAddress(), "13800000001", "示例建设有限公司");
        main.findViewById(R.id.id_rbContacts).performClick();
        tap(shown(main, NewWorkFragment.class).getView(), "费用申请");
        apply(main, shown(main, NewWorkApproveListFragment.class), "45", "网络续费");
        View mine = NewOaTimeKindsJobsTest.myApplications(shown(main, NewWorkApproveListFragment.class), R.id.tv_report_process);
        NewOaTimeKindsJobsTest.scrollTo(mine, "申请事由:网络续费");
        tap(mine, "申请事由:网络续费");
        View own = shown(main, FeeApplyDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(own).contains("网络续费"));
        assertFalse(own.findViewById(R.id.btn_agree).isShown() || own.findViewById(R.id.btn_disagree).isShown());
        assertEquals(0, Steps.openBoxes(own, R.id.et_approve_remark, R.id.et_last_approve_remark));
        View his = pending("13800000000", "网络续费");
        assertTrue(his.findViewById(R.id.btn_agree).isShown() && his.findViewById(R.id.btn_disagree).isShown());

        // 李四's, sent along a 逐级 chain to 张三, who names 王五 before his 同意: 王五 reads 张三's opinion as 上级审批意见
        main.onBackPressed();
        apply(main, shown(main, NewWorkApproveListFragment.class), "58", "样品送检", R.id.btn_submit, "张三");
        View first = pending("13800000000", "样品送检");
        RecyclerView chain = first.findViewById(R.id.rv_chose_approve);
        Launcher.idleUntil(() -> Launcher.texts(chain).contains("张三"));
        NewOaKindsJobsTest.nextApprover(main, chain, "王五");
        type(first, R.id.et_approve_remark, "可按标准支付");
        tap(first, R.id.btn_agree);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        assertEquals("可按标准支付", Steps.text(pending("13800000002", "样品送检"), R.id.et_last_approve_remark));
    }

    /** The pending application's detail, opened from 费用申请 → 未审批 by the user logged in anew with that phone. */
    private View pending(String phone, String reason) throws Exception {
        main = Launcher.logInAs(main, server.getAddress(), phone, "示例建设有限公司");
        main.findViewById(R.id.id_rbContacts).performClick();
        tap(shown(main, NewWorkFragment.class).getView(), "费用申请");
        View pending = shown(main, NewWorkApproveListFragment.class).getView();
        tap(pending, R.id.tv_report_process);   // 未审批
        NewOaTimeKindsJobsTest.scrollTo(pending, "申请事由:" + reason);
        tap(pending, "申请事由:" + reason);
        View detail = shown(main, FeeApplyDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(detail).contains(reason));
        return detail;
    }
}
