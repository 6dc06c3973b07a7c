package com.fenvalix.projectmanager.work.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.bean.NewApproveListBean;
import com.fenvalix.projectmanager.work.adapter.NewApproveListAdapter;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubs.server.CompanyServer;

/** 办公 → 审批: the list asks for the user's rights, then lists the approvals of the kinds they allow. */
@RunWith(RobolectricTestRunner.class)
public class ApproveListJobsTest {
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

    /** Opens 办公 → 审批, once its list has answered (its tabs show their counts). */
    private static View open(MainActivity main) throws InterruptedException {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View list = Steps.shown(main, NewApproveListFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(list).toString().contains("我审批的("));
        return list;
    }

    /** Types the text under 条件, waits for the list to hold that many rows, and checks that the row shows what was found; 清空 then. */
    private void search(View list, String text, int count, String shown, int all) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.rv);
        Steps.tap(list, R.id.iv_icon_set);
        View condition = Steps.shown(main, NewApproveListSelectConditionFragment.class).getView();
        Steps.type(condition, R.id.fragment_alldata_search, text);
        Steps.tap(condition, R.id.tvSubmit);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == count);
        assertEquals(text, count, rows.getAdapter().getItemCount());
        assertTrue(Launcher.texts(list).toString(), Steps.shows(list, shown));
        Steps.tap(list, R.id.clearCondition);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == all);
    }

    @Test
    public void theApprovalTileListsTheApprovals() throws Exception {
        // 李四's trip waits for 张三, its approver: under 我审批的's 未审批, not under 已审批
        View list = open(main);
        assertFalse(Launcher.texts(list).toString(), Launcher.texts(list).toString().contains("出差"));
        Steps.tap(list, R.id.rb_no_approve);   // 未审批
        Launcher.idleUntil(() -> Launcher.texts(list).toString().contains("出差"));
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).toString().contains("出差"));

        // 条件: a submitter's name keeps his trip alone; 清空 brings the other approvals back
        RecyclerView rows = list.findViewById(R.id.rv);
        int all = rows.getAdapter().getItemCount();
        Steps.tap(list, R.id.iv_icon_set);
        View condition = Steps.shown(main, NewApproveListSelectConditionFragment.class).getView();
        Steps.type(condition, R.id.fragment_alldata_search, "李四");
        Steps.tap(condition, R.id.tvSubmit);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Steps.shows(list, "审批类型:出差"));
        Steps.tap(list, R.id.clearCondition);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == all);
        assertTrue(all > 1 && rows.getAdapter().getItemCount() == all);

        // 张三's own leave (办公 → 请假 → +, subtitle 身体原因): 条件 finds the kind that its row shows and its subtitle
        main.onBackPressed();
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "请假");
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.work.NewWorkApproveListFragment.class).getView(), R.id.ll_icon_add);
        View leave = Steps.shown(main, com.fenvalix.projectmanager.newoa.approve.AddApproveFragment.class).getView();
        com.fenvalix.projectmanager.newoa.NewOaJobsTest.fillLeave(leave, "家中有事");
        Steps.tap(leave, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        main.onBackPressed();
        View pending = open(main);
        Steps.tap(pending, R.id.rb_no_approve);   // 未审批
        RecyclerView withLeave = pending.findViewById(R.id.rv);
        Launcher.idleUntil(() -> withLeave.getAdapter().getItemCount() == all + 1);
        search(pending, "请假", 1, "审批类型:请假", all + 1);
        search(pending, "身体原因", 1, "请假原因:家中有事", all + 1);
        search(pending, "采集", 5, "审批类型:材料采集", all + 1);

        // 李四 approves none: his 我审批的 is empty, and his trip is his own, under way
        main = Launcher.logInAs(main, server.getAddress(), "13800000001", "示例建设有限公司");
        View his = open(main);
        assertTrue(Launcher.texts(his).toString(), Steps.shows(his, "我审批的(0)") && Steps.shows(his, "我提交的(1)"));
        Steps.tap(his, R.id.tv_submit_by_me);
        Steps.tap(his, R.id.rb_no_approve);   // 未审批
        Launcher.idleUntil(() -> Launcher.texts(his).toString().contains("出差"));
        assertTrue(Launcher.texts(his).toString(), Launcher.texts(his).toString().contains("出差"));
    }

    /** A 管理费 approval that carries no amount still lists: its row reads 金额: alone. */
    @Test
    public void aManagementFeeWithNoAmountStillLists() {
        NewApproveListBean.BodyBean.ListBean fee = new Gson().fromJson("{\"state\": \"D\"}", NewApproveListBean.BodyBean.ListBean.class);
        NewApproveListAdapter adapter = new NewApproveListAdapter(Collections.singletonList(fee), main, "管理费");
        NewApproveListAdapter.NewApproveListVH row = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("金额:", ((TextView) row.itemView.findViewById(R.id.tv_approve_name)).getText().toString());
    }
}
