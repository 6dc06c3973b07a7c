package com.fenvalix.projectmanager.pettycash;

import static com.fenvalix.projectmanager.Steps.pause;
import static com.fenvalix.projectmanager.Steps.popup;
import static com.fenvalix.projectmanager.Steps.shown;
import static com.fenvalix.projectmanager.Steps.shows;
import static com.fenvalix.projectmanager.Steps.tap;
import static com.fenvalix.projectmanager.Steps.toast;
import static com.fenvalix.projectmanager.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.newoa.NewOaKindsJobsTest;
import com.fenvalix.projectmanager.newoa.NewOaTimeKindsJobsTest;
import com.fenvalix.projectmanager.pettycash.fragment.AddPettyCashFragment;
import com.fenvalix.projectmanager.pettycash.fragment.PettyCashDetailsFragment;
import com.fenvalix.projectmanager.pettycash.fragment.PettyCashListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CompanyServer;

/** Petty cash from 工作台 → 资金管理: two applications with their use dates, the list, each one's detail and answer. */
@RunWith(RobolectricTestRunner.class)
public class PettyCashJobsTest {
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

    private static RecyclerView rv(PettyCashListFragment list) {
        return list.getView().findViewById(R.id.rv);
    }

    @Test
    public void twoPettyCashApplicationsShowOnTheListWithTheirCounts() throws Exception {
        main.findViewById(R.id.id_rbPCM).performClick();
        tap(main.getWindow().getDecorView(), "资金管理");
        PettyCashListFragment list = shown(main, PettyCashListFragment.class);
        String[][] applications = {{"买水泥", "300"}, {"租吊车", "1500.5"}};
        for (String[] application : applications) {
            tap(list.getView(), R.id.ll_icon_add);
            View add = shown(main, AddPettyCashFragment.class).getView();
            type(add, R.id.pettycash_add_reason, application[0]);
            type(add, R.id.pettycash_add_money, application[1]);
            // The list's answer may toast first, and the app shows one toast a second.
            Launcher.idleUntil(() -> "查询无数据".equals(toast()) || rv(list).getAdapter().getItemCount() > 0);
            pause();
            tap(add, R.id.btn_submit);
            assertEquals("请选择使用时间", toast());
            tap(add, R.id.pettycash_add_usetime);
            tap(popup(), "确定");
            tap(add, R.id.btn_submit);
            Launcher.idleUntil(() -> "提交成功".equals(toast()));
            assertEquals("提交成功", toast());
            shown(main, PettyCashListFragment.class);
        }
        RecyclerView rv = rv(list);
        Launcher.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.scrollToPosition(1);   // the first application, below the newer one
        pause();
        assertTrue(shows(list.getView(), "申请事由:  买水泥"));
        assertTrue(shows(list.getView(), "我提交的(2)"));
        assertFalse(Launcher.texts(list.getView()).toString().contains("(null)"));
        assertTrue(shows(list.getView(), "工程部") && shows(list.getView(), "示例项目"));

        // Each row opens its own application; the approver agrees with one and refuses the other.
        answer(list, "买水泥", "300.00", R.id.btn_agree, "准予借支", "");
        answer(list, "租吊车", "1500.50", R.id.btn_disagree, "预算不足", "");
        tap(list.getView(), R.id.mTvRead);   // answered, both leave 未审批 for 已审批
        Launcher.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(R.mipmap.bg_icon_ytg, NewOaTimeKindsJobsTest.stateIcon(list.getView(), "申请事由:  买水泥"));
        assertEquals(R.mipmap.bg_icon_wtg, NewOaTimeKindsJobsTest.stateIcon(list.getView(), "申请事由:  租吊车"));
        NewOaTimeKindsJobsTest.scrollTo(list.getView(), "申请事由:  买水泥");   // reopened, it shows the opinion typed
        tap(list.getView(), "申请事由:  买水泥");
        PettyCashDetailsFragment detail = shown(main, PettyCashDetailsFragment.class);
        assertTrue(shows(detail.getView(), "准予借支"));
        assertPassed(detail.getView());
        assertFalse(detail.getView().findViewById(R.id.et_approve_remark).isShown());   // no box for a new opinion
        assertEquals(0, Steps.openBoxes(detail.getView(), R.id.et_approve_remark, R.id.et_last_approve_remark));
        tap(detail.getView(), R.id.btn_back);   // the title bar's back arrow leaves it
        Launcher.idleUntil(() -> !detail.isAdded());
        assertFalse(detail.isAdded());

        // 办公 → 审批 → 已审批 lists both, each opening the same detail
        View screen = main.getWindow().getDecorView();
        tap(screen, R.id.id_rbContacts);
        tap(screen, "审批");
        View approvals = shown(main, NewApproveListFragment.class).getView();
        tap(approvals, R.id.rb_approved);
        NewOaTimeKindsJobsTest.scrollTo(approvals, "申请事由:  租吊车");
        assertEquals(R.mipmap.bg_icon_wtg, NewOaTimeKindsJobsTest.stateIcon(approvals, "申请事由:  租吊车"));
        assertTrue(shows(approvals, "审批类型:备用金申请") && shows(approvals, "示例项目"));
        NewOaTimeKindsJobsTest.scrollTo(approvals, "申请事由:  买水泥");
        tap(approvals, "申请事由:  买水泥");
        assertTrue(shows(shown(main, PettyCashDetailsFragment.class).getView(), "准予借支"));
        assertPassed(shown(main, PettyCashDetailsFragment.class).getView());

        // a third, sent along a 创建审批流程 chain (李四, then 王五): 李四's 同意 passes it on, under way, to 王五, who
        // refuses it; each lists it in 已审批, 张三 (the flow's own approver) does not
        main.findViewById(R.id.id_rbPCM).performClick();
        tap(main.getWindow().getDecorView(), "资金管理");
        tap(shown(main, PettyCashListFragment.class).getView(), R.id.ll_icon_add);
        View add = shown(main, AddPettyCashFragment.class).getView();
        type(add, R.id.pettycash_add_reason, "买钢管");
        type(add, R.id.pettycash_add_money, "800");
        tap(add, R.id.pettycash_add_usetime);
        tap(popup(), "确定");
        tap(add, R.id.ll_chose_approve);
        tap(popup(), "创建审批流程");
        RecyclerView chain = add.findViewById(R.id.rv_chose_approve);
        Launcher.idleUntil(() -> chain.getChildCount() == 2);
        for (String approver : new String[] {"李四", "王五", null}) {
            int slots = chain.getChildCount();
            NewOaKindsJobsTest.nextApprover(main, chain, approver);
            Launcher.idleUntil(() -> chain.getChildCount() != slots);   // a named one gets a new 添加 slot after it; 结束 ends it
        }
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        answerInChain("13800000001", R.id.btn_agree, "同意购买", "", R.mipmap.bg_icon_jxz);
        answerInChain("13800000002", R.id.btn_disagree, "预算超支", "同意购买", R.mipmap.bg_icon_wtg);   // 李四's opinion his 上级审批意见
        assertFalse(Launcher.texts(approved("13800000000")).contains("申请事由:  买钢管"));
    }

    /** The user answers the chain's 买钢管 from 资金管理 (reading the earlier opinion upper); the list shows its state icon after, his 已审批 lists it. */
    private void answerInChain(String phone, int button, String remark, String upper, int icon) throws Exception {
        main = Launcher.logInAs(main, server.getAddress(), phone, "示例建设有限公司");
        main.findViewById(R.id.id_rbPCM).performClick();
        tap(main.getWindow().getDecorView(), "资金管理");
        PettyCashListFragment list = shown(main, PettyCashListFragment.class);
        Launcher.idleUntil(() -> rv(list).getAdapter().getItemCount() > 0);
        pause();
        assertEquals(1, rv(list).getAdapter().getItemCount());   // 未审批 holds his pending 买钢管 alone, not 张三's own two
        assertTrue(shows(list.getView(), "我提交的(0)"));
        answer(list, "买钢管", "800.00", button, remark, upper);
        tap(list.getView(), R.id.mTvRead);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("申请事由:  买钢管"));
        assertEquals(icon, NewOaTimeKindsJobsTest.stateIcon(list.getView(), "申请事由:  买钢管"));
        NewOaTimeKindsJobsTest.scrollTo(approved(null), "申请事由:  买钢管");
    }

    /** 办公 → 审批 → 我审批的 → 已审批, of the user logged in anew with that phone (null: the one logged in). */
    private View approved(String phone) throws Exception {
        if (phone != null) {
            main = Launcher.logInAs(main, server.getAddress(), phone, "示例建设有限公司");
        }
        View screen = main.getWindow().getDecorView();
        tap(screen, R.id.id_rbContacts);
        tap(screen, "审批");
        View approvals = shown(main, NewApproveListFragment.class).getView();
        tap(approvals, R.id.tv_approve_by_me);
        tap(approvals, R.id.rb_approved);
        NewOaTimeKindsJobsTest.scrollTo(approvals, "审批类型:备用金申请");
        return approvals;
    }

    /** An approved application's detail shows the 通过 stamp. */
    private static void assertPassed(View detail) {
        ImageView stamp = detail.findViewById(R.id.iv_have_read);
        assertTrue(stamp.isShown());
        assertEquals(R.mipmap.bg_pass, shadowOf(stamp.getDrawable()).getCreatedFromResId());
    }

    private void answer(PettyCashListFragment list, String cause, String amount, int button, String remark, String upper) throws Exception {
        NewOaTimeKindsJobsTest.scrollTo(list.getView(), "申请事由:  " + cause);
        tap(list.getView(), "申请事由:  " + cause);
        View detail = shown(main, PettyCashDetailsFragment.class).getView();
        assertTrue(shows(detail, cause));
        assertTrue(Launcher.texts(detail).toString(), shows(detail, amount));
        assertEquals(1, Steps.openBoxes(detail, R.id.et_approve_remark, R.id.et_last_approve_remark));   // one box for the approver's opinion
        assertEquals(upper, Steps.text(detail, R.id.et_last_approve_remark));   // 上级审批意见
        type(detail, R.id.et_approve_remark, remark);
        ShadowToast.reset();
        tap(detail, button);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        assertEquals("提交成功", toast());
        shown(main, PettyCashListFragment.class);
    }
}
