package com.fenvalix.projectmanager.work.baoxiao;

import static com.fenvalix.projectmanager.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.costmanager.alldata.AllDataFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerSettingFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.ManagerApproveTypeListFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.ManagerFeeNewDetailsFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeAddFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeDetailsFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeFragment;
import com.fenvalix.projectmanager.costmanager.pooledanalysis.PooledAnalysisFragment;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.newoa.NewOaJobsTest;
import com.fenvalix.projectmanager.newoa.NewOaKindsJobsTest;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/** A management-fee claim (管理费): from 首页 → 管理费用's + and from the approval list's 管理费 rows. */
@RunWith(RobolectricTestRunner.class)
public class ManagementFeeJobsTest {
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

    private static ReimbursementNewDetailsBean claim(Map<String, Object> map) {
        return HttpRestService.getInstance().getRetrofitService().getReimbursementDetail(map).toBlocking().first();
    }

    /** A claim's detail rows show none of the edit form's controls (选择, 请输入, 请输入金额, the picture, 删除) nor the type's id. */
    private static void readOnlyRows(View detail) {
        ViewGroup rows = detail.findViewById(R.id.detail_items);
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (int id : new int[] {R.id.ll_select, R.id.tv_use, R.id.money_show, R.id.iv_add_picture, R.id.delete, R.id.fee_id}) {
                assertFalse(rows.getChildAt(i).getResources().getResourceEntryName(id), rows.getChildAt(i).findViewById(id).isShown());
            }
        }
    }

    @Test
    public void aManagementFeeClaimOfTwoItemsIsSavedWithItsTotal() throws Exception {
        ReimbursementAddFragment add = new ReimbursementAddFragment();
        Bundle args = new Bundle();
        args.putString("type", "add");
        add.setArguments(args);
        FragmentFactory.startFragment(add, "ReimbursementAddFragment");
        Launcher.idleUntil(add::isResumed);
        View view = add.getView();
        NewOaJobsTest.tap(view, R.id.tv_add_detail);
        NewOaJobsTest.tap(view, R.id.tv_add_detail);
        ViewGroup rows = view.findViewById(R.id.ll_details);
        NewOaJobsTest.pickFromDialog(rows.getChildAt(0).findViewById(R.id.tv_detail_type), 0);
        type(rows.getChildAt(0), R.id.et_detail_money, "100.5");
        NewOaJobsTest.pickFromDialog(rows.getChildAt(1).findViewById(R.id.tv_detail_type), 1);
        type(rows.getChildAt(1), R.id.et_detail_money, "20");
        assertEquals("120.50", ((TextView) view.findViewById(R.id.tv_total)).getText().toString());
        NewOaJobsTest.tap(view, R.id.tv_right);

        Map<String, Object> map = new HashMap<>();
        map.put("typeList", "管理费");   // the claim's id: ids count on across the approval kinds
        Launcher.idleUntil(() -> !HttpRestService.getInstance().getRetrofitService().getNewAllApproveList(map).toBlocking().first().getBody().getList().isEmpty());
        map.put("id", HttpRestService.getInstance().getRetrofitService().getNewAllApproveList(map).toBlocking().first().getBody().getList().get(0).getId());
        Launcher.idleUntil(() -> claim(map).getBody() != null && claim(map).getBody().getTotal() != null);
        ReimbursementNewDetailsBean.BodyBean saved = claim(map).getBody();
        assertEquals(0, new BigDecimal("120.5").compareTo(saved.getTotal()));
        assertEquals("C", saved.getState());
    }

    /** A long press on the row at from, then a drag onto the row at to, as a user reorders a list. */
    private static void drag(RecyclerView list, int from, int to) throws InterruptedException {
        Steps.pause();
        float x = list.getWidth() / 2f;
        float y = list.getChildAt(from).getTop() + list.getChildAt(from).getHeight() / 2f;
        float end = list.getChildAt(to).getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // held: the row is picked up
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, end, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 管理费用's +: a fee category, its amount on the calculator, where given the category row's remark and a row of
     * the form's 办公费 of that amount, then the claim submitted (where given, along a 逐级 chain to that approver); back on 管理费用.
     */
    private void claim(String category, String remark, String officeFee, String approver, int... keys) throws Exception {
        Steps.tap(Steps.shown(main, ManagerFeeFragment.class).getView(), R.id.add);
        Steps.tap(Steps.shown(main, FastManagerFragment.class).getView().findViewById(R.id.rv), category);
        View calculator = Steps.popup();
        for (int key : keys) {
            Steps.tap(calculator, key);
        }
        Steps.tap(calculator, R.id.tv_complete);
        View form = Steps.shown(main, ReimbursementAddFragment.class).getView();
        if (remark != null) {
            type(((ViewGroup) form.findViewById(R.id.ll_details)).getChildAt(0), R.id.et_detail_remark, remark);
            type(form, R.id.et_remark, remark);
        }
        if (officeFee != null) {
            NewOaJobsTest.tap(form, R.id.tv_add_detail);
            ViewGroup rows = form.findViewById(R.id.ll_details);
            NewOaJobsTest.pickFromDialog(rows.getChildAt(1).findViewById(R.id.tv_detail_type), 1);   // 办公费
            type(rows.getChildAt(1), R.id.et_detail_money, officeFee);
        }
        if (approver != null) {
            Steps.tap(form, R.id.ll_chose_approve);
            Steps.tap(Steps.popup(), "逐级创建下级审批人");
            RecyclerView chain = form.findViewById(R.id.rv_chose_approve);
            Launcher.idleUntil(() -> chain.getChildCount() == 2);
            NewOaKindsJobsTest.nextApprover(main, chain, approver);
        }
        Steps.tap(form, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        Steps.tap(Steps.shown(main, FastManagerFragment.class).getView(), R.id.iv_back);
    }

    /**
     * 首页 → 管理费用: claims made from its + are listed by fee type with their total (a category and a form's row
     * type each under its own name), in the submitter's 我提交的 and (as the flow's approver) 未审批 with their rows,
     * and counted in 成本管理's 管理费; an answered claim shows its stamp and offers no answer again; one sent along a
     * 逐级 chain brings each step's opinion to the next approver,
     * the only one it offers 同意 while it waits.
     */
    @Test
    public void claimsFromTheCostScreenAreTotalledByFeeTypeAndCountInTheCostSummary() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(Steps.shown(main, MessageFragment.class).getView(), "管理费用");
        claim("差旅", null, null, null, R.id.tv_1, R.id.tv_2, R.id.tv_0);
        claim("办公", null, "10", null, R.id.tv_3, R.id.tv_5);   // the form's 办公费 has the id of the category 差旅
        claim("差旅", "南京出差", null, null, R.id.tv_8, R.id.tv_0, R.id.tv_dot, R.id.tv_5);
        View fees = Steps.shown(main, ManagerFeeFragment.class).getView();
        Steps.tap(fees, R.id.rtn1);   // 今日 reloads the list
        assertTrue(Launcher.texts(fees).toString(), Steps.shows(fees, "费用类型 : 差旅"));
        assertTrue(Launcher.texts(fees).toString(), Launcher.texts(fees).containsAll(Arrays.asList("合计 : 200.5",
                "费用类型 : 办公", "合计 : 35.0", "费用类型 : 办公费", "合计 : 10.0")));
        assertEquals(3, ((RecyclerView) fees.findViewById(R.id.fragment_branch_work_rv)).getAdapter().getItemCount());

        // + → 设置 (编辑费用类型): 办公 dragged above 差旅 and 提交: the + grid, and 设置 again, keep that order
        Steps.tap(Steps.shown(main, ManagerFeeFragment.class).getView(), R.id.add);
        for (boolean reorder : new boolean[]{true, false}) {   // 设置's 提交 and back open the grid afresh
            View grid = Steps.shown(main, FastManagerFragment.class).getView().findViewById(R.id.rv);
            Launcher.idleUntil(() -> Launcher.texts(grid).contains("设置"));
            assertEquals(reorder ? Arrays.asList("交通", "差旅", "办公") : Arrays.asList("交通", "办公", "差旅"), Launcher.texts(grid).subList(0, 3));
            Steps.tap(grid, "设置");
            View setting = Steps.shown(main, FastManagerSettingFragment.class).getView();
            RecyclerView order = setting.findViewById(R.id.recyclerView);
            Launcher.idleUntil(() -> Launcher.texts(order).contains("办公"));
            if (reorder) {
                drag(order, 2, 1);
                assertEquals(Arrays.asList("交通", "办公", "差旅"), Launcher.texts(order).subList(0, 3));
                Steps.tap(setting, R.id.tv_right);
                Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
            } else {
                assertEquals(Arrays.asList("交通", "办公", "差旅"), Launcher.texts(order).subList(0, 3));
                Steps.tap(setting, R.id.iv_back);
            }
        }
        Steps.tap(Steps.shown(main, FastManagerFragment.class).getView(), R.id.iv_back);   // a grid opened afresh returns to 首页
        Steps.tap(Steps.shown(main, MessageFragment.class).getView(), "管理费用");
        // 所有数据 lists the fee types before any search; a type's 详情 sums its claims, and its 更多 offers 编辑
        fees = Steps.shown(main, ManagerFeeFragment.class).getView();
        Steps.tap(fees, R.id.all_data);
        View all = Steps.shown(main, AllDataFragment.class).getView();
        assertTrue(Launcher.texts(all).toString() + ((RecyclerView) all.findViewById(R.id.rv)).getAdapter().getItemCount(), Steps.shows(all, "费用类型 : 差旅"));
        Steps.tap(all, "费用类型 : 差旅");
        View fee = Steps.shown(main, ManagerFeeDetailsFragment.class).getView();
        Launcher.idleUntil(() -> "差旅".equals(Steps.text(fee, R.id.et_name)));
        assertEquals(Arrays.asList("差旅", "200.50"), Arrays.asList(Steps.text(fee, R.id.et_name), Steps.text(fee, R.id.et_ac_manager_fee)));
        assertEquals(Arrays.asList("创建人  张三", "修改人  张三"), Arrays.asList(Steps.text(fee, R.id.create_person), Steps.text(fee, R.id.update_person)));   // its claims'
        assertFalse(Steps.text(fee, R.id.create_time) + Steps.text(fee, R.id.update_time), (Steps.text(fee, R.id.create_time) + Steps.text(fee, R.id.update_time)).contains("null"));
        Steps.tap(fee, R.id.add);
        Steps.tap(Steps.popup(), "编辑");
        View edit = Steps.shown(main, ManagerFeeAddFragment.class).getView();
        assertEquals(Arrays.asList("编辑管理费", "差旅"), Arrays.asList(Steps.text(edit, R.id.tv_title), Steps.text(edit, R.id.et_project_name)));
        main.onBackPressed();
        main.onBackPressed();
        main.onBackPressed();
        Steps.shown(main, ManagerFeeFragment.class);

        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "成本管理");
        assertTrue(Launcher.texts(screen).toString(), Steps.shows(screen, "245.50"));

        // 办公 → 审批: the newest claim on top of 未审批 (the flow's approver's), and the three under 我提交的
        main.onBackPressed();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        RecyclerView rows = approvals.findViewById(R.id.rv);
        Steps.tap(approvals, R.id.tv_approve_by_me);
        Steps.tap(approvals, R.id.rb_no_approve);
        rows.scrollToPosition(0);
        assertTrue(Launcher.texts(approvals).toString(), Steps.shows(rows, "金额:80.50") && Launcher.texts(rows).contains("差旅"));
        // its detail shows its row; 同意 agrees, 不同意 refuses
        Steps.tap(rows, "金额:80.50");
        View detail = Steps.shown(main, ReimbursementDetailFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "费用明细1:") && Launcher.texts(detail).containsAll(Arrays.asList("差旅", "80.5")));
        assertTrue(detail.findViewById(R.id.suggestion_mine).isShown());
        assertEquals("南京出差", Steps.text(detail, R.id.et_remark_show));   // the claim's remark
        assertEquals(Arrays.asList("不同意", "同意"), Arrays.asList(Steps.text(detail, R.id.btn_abandon), Steps.text(detail, R.id.btn_finished)));
        type(detail, R.id.suggestion_mine, "同意报销");
        Steps.tap(detail, R.id.btn_finished);
        Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(approvals, R.id.rb_approved);
        rows.scrollToPosition(0);
        Steps.tap(rows, "金额:80.50");
        View answered = Steps.shown(main, ReimbursementDetailFragment.class).getView();
        assertTrue(Launcher.texts(answered).toString(), Steps.shows(answered, "费用明细1:") && Launcher.texts(answered).contains("同意报销"));
        assertTrue(answered.findViewById(R.id.iv_have_read).isShown());   // the stamp
        assertFalse(answered.findViewById(R.id.btn_finished).isShown() || answered.findViewById(R.id.btn_submit).isShown());
        assertFalse(answered.findViewById(R.id.suggestion_mine).isShown());   // no 请输入建议 box once answered
        readOnlyRows(answered);
        // 更多 → 审批进度: the claim's own 提交申请 and its answer with the opinion
        Steps.tap(answered, R.id.iv_icon_set);
        Steps.tap(Steps.popup(), "审批进度");
        assertEquals(Arrays.asList("审批进度", "提交申请", "申请人：张三", "审批通过", "审批人：张三", "审批意见：同意报销"), Steps.started("审批意见：同意报销"));
        main.onBackPressed();
        // 我提交的: the two pending claims; the one of two rows opens with both
        Steps.tap(approvals, R.id.tv_submit_by_me);
        Steps.tap(approvals, R.id.rb_no_approve);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.scrollToPosition(0);
        assertTrue(Launcher.texts(approvals).toString(), Steps.shows(rows, "金额:45.00"));
        Steps.tap(rows, "金额:45.00");
        View mine = Steps.shown(main, ReimbursementDetailFragment.class).getView();
        assertTrue(Launcher.texts(mine).toString(), Steps.shows(mine, "费用明细2:") && Launcher.texts(mine).containsAll(Arrays.asList("办公", "办公费", "35", "10")));
        readOnlyRows(mine);

        // the 120.00 claim refused; 管理费用's 差旅 row then lists the agreed claim's 差旅 row alone, with its type and
        // day of use: not the refused claim's, nor the 办公费 row whose type has the same id
        main.onBackPressed();
        Steps.tap(approvals, R.id.tv_approve_by_me);
        Steps.tap(approvals, R.id.rb_no_approve);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        rows.scrollToPosition(1);
        Steps.tap(rows, "金额:120.00");
        View refused = Steps.shown(main, ReimbursementDetailFragment.class).getView();
        type(refused, R.id.suggestion_mine, "不予报销");
        Steps.tap(refused, R.id.btn_abandon);
        Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(screen, R.id.id_rbHome);
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(Steps.shown(main, MessageFragment.class).getView(), "管理费用");
        View counted = Steps.shown(main, ManagerFeeFragment.class).getView();
        Steps.tap(counted, R.id.rtn1);
        Steps.tap(counted, "费用类型 : 差旅");
        View typeList = Steps.shown(main, ManagerApproveTypeListFragment.class).getView();
        assertTrue(Launcher.texts(typeList).toString(), Steps.shows(typeList, "金额:80.5")
                && Launcher.texts(typeList).containsAll(Arrays.asList("差旅", "使用时间:" + DateUtils.getCurrentDate())));
        RecyclerView typeRows = typeList.findViewById(R.id.rv);
        assertEquals(1, typeRows.getAdapter().getItemCount());
        assertFalse(Launcher.texts(typeList).contains("删除"));   // its rows offer no 删除
        // its search keeps the rows whose amount, type, day or remark holds the text
        type(typeList, R.id.etSearch, "88");
        Launcher.idleUntil(() -> "查询出没有信息".equals(Steps.toast()));
        assertEquals(0, typeRows.getAdapter().getItemCount());
        type(typeList, R.id.etSearch, "南京");
        assertTrue(Launcher.texts(typeList).toString(), Steps.shows(typeList, "金额:80.5"));
        // the row opens with its type, day of use, amount and remark, under its claimant and department
        Steps.tap(typeList, "金额:80.5");
        View row = Steps.shown(main, ManagerFeeNewDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Steps.text(row, R.id.money_show).equals("80.5"));
        assertEquals(Arrays.asList("差旅", DateUtils.getCurrentDate(), "80.5", "南京出差", "张三", "工程部"), Arrays.asList(Steps.text(row, R.id.fee_type_show),
                Steps.text(row, R.id.use_show), Steps.text(row, R.id.money_show), Steps.text(row, R.id.remark_show), Steps.text(row, R.id.name), Steps.text(row, R.id.department)));

        // 工作台 → 成本管理 → 管理费's +: a claim sent along 逐级 to 李四, who names 王五 and agrees: 王五 reads his opinion as 上级审批意见
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "成本管理");
        Steps.tap(Steps.shown(main, PooledAnalysisFragment.class).getView(), "管理费");
        claim("交通", null, null, "李四", R.id.tv_5, R.id.tv_8);
        View first = pending("13800000001", "金额:58.00");
        RecyclerView chain = first.findViewById(R.id.rv_chose_approve);
        Launcher.idleUntil(() -> Launcher.texts(chain).contains("李四"));
        NewOaKindsJobsTest.nextApprover(main, chain, "王五");
        type(first, R.id.suggestion_mine, "票据齐全");
        Steps.tap(first, R.id.btn_finished);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        // while it waits for 王五, 李四 reopens it from 已审批: no 同意 nor opinion box; 王五 gets them
        View answeredList = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(answeredList, R.id.rb_approved);
        Steps.tap(answeredList.findViewById(R.id.rv), "金额:58.00");
        View earlier = Steps.shown(main, ReimbursementDetailFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(earlier).contains("费用明细1:"));
        assertFalse(earlier.findViewById(R.id.btn_finished).isShown() || earlier.findViewById(R.id.suggestion_mine).isShown());
        View next = pending("13800000002", "金额:58.00");
        assertEquals("票据齐全", Steps.text(next, R.id.suggestion_upper));
        assertTrue(next.findViewById(R.id.btn_finished).isShown() && next.findViewById(R.id.suggestion_mine).isShown());
    }

    /** The pending claim's detail, opened from 办公 → 审批 → 未审批 by the user logged in anew with that phone. */
    private View pending(String phone, String row) throws Exception {
        main = Launcher.logInAs(main, server.getAddress(), phone, "示例建设有限公司");
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.tv_approve_by_me);
        Steps.tap(approvals, R.id.rb_no_approve);
        Steps.tap(approvals.findViewById(R.id.rv), row);
        View detail = Steps.shown(main, ReimbursementDetailFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(detail).contains("费用明细1:"));
        return detail;
    }
}
