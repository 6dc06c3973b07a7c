package com.fenvalix.projectmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.LineChartLandScapeActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.MineMessageActivity;
import com.fenvalix.projectmanager.costmanager.alldata.AllDataFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkAddFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.AddPrincipalFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkTotalDetailFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SetPrincipalFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramFragment;
import com.fenvalix.projectmanager.costmanager.otheritem.fragment.OtherItemFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.BranchWorkListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsFragment;
import com.fenvalix.projectmanager.projectkanban.KanBanFragment;
import com.fenvalix.projectmanager.projectmember.AddProjectMemberFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.dataacquisition.DirectFeesJobsTest;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.timecost.TimeCostCalendarFragment;
import com.fenvalix.projectmanager.timecost.TimeCostFragment;
import com.fenvalix.projectmanager.timecost.TimeCostOneDetailFragment;
import com.fenvalix.projectmanager.timecost.TimeCostOneFragment;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubs.server.CompanyServer;

/** 首页: the chart home of a user with the three analysis rights, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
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

    @Test
    public void theChartHomeSwitchesItsPagesAndOpensTheTimeCosts() throws Exception {
        HomeReplaceFragment home = Steps.shown(main, HomeReplaceFragment.class);
        assertNotNull(home);
        View bar = home.getView();
        assertTrue(Launcher.texts(bar).containsAll(java.util.Arrays.asList("今天", "动态", "看板")));
        ViewPager pages = bar.findViewById(R.id.fragment_home_replace_vp);

        Steps.tap(bar, R.id.fragment_home_replace_rtn2);
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(Steps.shown(main, WorkStateFragment.class));
        Steps.tap(bar, R.id.fragment_home_replace_rtn3);
        assertEquals(2, pages.getCurrentItem());
        assertNotNull(Steps.shown(main, KanBanFragment.class));

        Steps.tap(bar, R.id.fragment_home_replace_rtn1);
        HomePageOneFragment today = Steps.shown(main, HomePageOneFragment.class);
        // 成本分析: 示例项目's curve, its three points by date (home-figures.json); a 选择 row switches its series off and on
        LineChart chart = today.getView().findViewById(R.id.fragment_home_page_one_chart);
        Launcher.idleUntil(() -> chart.getData() != null);
        assertNotNull(Launcher.texts(today.getView()).toString(), chart.getData());
        ILineDataSet real = chart.getData().getDataSets().get(2);   // 已完成工作实际费用
        assertEquals(Arrays.asList(290f, 540.1f, 760.3f), Arrays.asList(IntStream.range(0, 3).mapToObj(i -> real.getEntryForIndex(i).getY()).toArray()));
        Steps.tap(today.getView(), R.id.rbt1);
        assertEquals("已完成工作预算费用", chart.getData().getDataSets().get(0).getLabel());
        Steps.tap(today.getView(), R.id.rbt1);
        assertEquals(Arrays.asList(3, 3, 3), Arrays.asList(chart.getData().getDataSets().stream().map(ILineDataSet::getEntryCount).toArray()));
        // the project label → 滨江花园项目: its one point as text in the hidden chart's place; → 示例项目: the curve drawn over that text
        View hint = today.getView().findViewById(R.id.chart_hint);
        pick(today.getView(), "滨江花园项目", 2);
        Launcher.idleUntil(() -> Steps.text(today.getView(), R.id.chart_hint).endsWith("500.20"));
        assertTrue(Steps.text(today.getView(), R.id.chart_hint), Steps.text(today.getView(), R.id.chart_hint).startsWith("2026-12-15") && Steps.seen(hint));
        pick(today.getView(), "示例项目", 0);
        Launcher.idleUntil(() -> chart.getVisibility() == View.VISIBLE);
        assertEquals(3, chart.getData().getDataSets().get(2).getEntryCount());
        assertFalse(Steps.text(today.getView(), R.id.chart_hint), Steps.seen(hint));
        // 横屏: all three 选择 off (暂未产生成本 in the chart's place), then one on: the curve drawn over the hint
        Steps.tap(today.getView(), R.id.change_land);
        View land = Robolectric.buildActivity(LineChartLandScapeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        View wideHint = land.findViewById(R.id.chart_hint);
        for (int id : new int[] {R.id.rbt1, R.id.rbt2, R.id.rbt3}) {
            Steps.tap(land, id);
        }
        assertTrue(Steps.text(land, R.id.chart_hint).equals("暂未产生成本") && Steps.seen(wideHint));
        Steps.tap(land, R.id.rbt2);
        LineChart wide = land.findViewById(R.id.fragment_home_page_one_chart);
        assertEquals(Arrays.asList(View.VISIBLE, "已完成工作预算费用"), Arrays.asList(wide.getVisibility(), wide.getData().getDataSets().get(0).getLabel()));
        assertFalse(Steps.text(land, R.id.chart_hint), Steps.seen(wideHint));
        Steps.tap(today.getView(), "更多");
        assertNotNull(Steps.shown(main, TimeCostFragment.class));
        View year = Steps.shown(main, TimeCostOneFragment.class).getView();   // the year's 实际, summed from the records kept
        Launcher.idleUntil(() -> !Steps.text(year, R.id.tv_text3).isEmpty());
        float before = Float.parseFloat(Steps.text(year, R.id.tv_text3));

        // the mail icon: 我的消息 lists the two people the user has chatted with
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "2", new TextMessage("明天进场"));
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "3", new TextMessage("图纸已发"));
        Steps.tap(bar, R.id.mine_message);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MineMessageActivity.class.getName(), next.getComponent().getClassName());
        MineMessageActivity messages = Robolectric.buildActivity(MineMessageActivity.class, next).setup().get();
        View list = messages.getWindow().getDecorView();
        Launcher.idleUntil(() -> Launcher.texts(list).contains("图纸已发"));
        assertTrue(Launcher.texts(list).containsAll(java.util.Arrays.asList("我的消息", "李四", "明天进场", "王五", "图纸已发")));
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        // a row opens the private chat with that person, showing the messages sent
        Steps.tap(list, "王五");
        Activity chat = ChatJobsTest.next(messages);
        assertEquals("3", chat.getIntent().getData().getQueryParameter("targetId"));
        View talk = chat.getWindow().getDecorView();
        Launcher.idleUntil(() -> Launcher.texts(talk).contains("张三：图纸已发"));
        assertTrue(Launcher.texts(talk).toString(), Launcher.texts(talk).contains("张三：图纸已发"));

        // a worker sign of today (the simple mode's 数据采集: 人工添加 on 挖一般土方, 木工 3 days at 300) is counted in 时间成本:
        // the year's 实际 and today's cell of the calendar (no seed falls on today) read its 900
        main = DirectFeesJobsTest.mode(main, 1);
        DirectFeesJobsTest.pickItem(main, "挖一般土方");
        DirectFeesJobsTest.addPeople(main, "木工", "3");
        assertTrue(Steps.shows(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), "木工"));
        main = DirectFeesJobsTest.mode(main, 0);
        View root = main.getWindow().getDecorView();
        Steps.tap(root, R.id.id_rbHome);
        Steps.tap(root, R.id.tv_more);
        View again = Steps.shown(main, TimeCostOneFragment.class).getView();
        Launcher.idleUntil(() -> !Steps.text(again, R.id.tv_text3).isEmpty());
        assertEquals(before + 900, Float.parseFloat(Steps.text(again, R.id.tv_text3)), 0.01f);
        // 本年's row of this month, where the 900 falls, opens its 统计详情: six figures that add up to the row's 实际
        String month = String.format("%02d月", java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1);
        RecyclerView months = again.findViewById(R.id.rv_amount);
        Launcher.idleUntil(() -> Steps.find(months, month) != null);
        View row = IntStream.range(0, months.getChildCount()).mapToObj(months::getChildAt).filter(c -> month.equals(Steps.text(c, R.id.tv_month))).findFirst().get();
        float actual = Float.parseFloat(Steps.text(row, R.id.tv_complete1));
        Steps.tap(months, month);
        View detail = Steps.shown(main, TimeCostOneDetailFragment.class).getView();
        Launcher.idleUntil(() -> !Steps.text(detail, R.id.tv_price6).isEmpty());
        double six = IntStream.of(R.id.tv_price1, R.id.tv_price2, R.id.tv_price3, R.id.tv_price4, R.id.tv_price5, R.id.tv_price6)
                .mapToDouble(id -> Double.parseDouble(Steps.text(detail, id))).sum();
        assertTrue(actual + " " + Launcher.texts(detail), actual >= 900 && Math.abs(actual - six) < 0.01);
        assertTrue(Launcher.texts(detail).toString(), Float.parseFloat(Steps.text(detail, R.id.tv_price1)) >= 900);
        main.onBackPressed();
        Steps.shown(main, TimeCostOneFragment.class);
        Steps.tap(root, R.id.rl_right);
        RecyclerView days = Steps.shown(main, TimeCostCalendarFragment.class).getView().findViewById(R.id.rv_amount);
        String day = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        Launcher.idleUntil(() -> Launcher.texts(days).contains(day));
        View cell = IntStream.range(0, days.getChildCount()).mapToObj(days::getChildAt)
                .filter(c -> day.equals(Steps.text(c, R.id.tv_date))).findFirst().get();
        assertEquals(Launcher.texts(days).toString(), "900", Steps.text(cell, R.id.tv_price));
    }

    /** 首页's project label → the project in the picker's row (scrolled to it, as a user does). */
    private static void pick(View today, String name, int row) throws InterruptedException {
        Steps.tap(today, R.id.fragment_home_page_one_project);
        View picker = Steps.popup();
        Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ((RecyclerView) picker.findViewById(R.id.rl_popup_window)).scrollToPosition(row);
        Steps.tap(picker, name);
    }

    /**
     * 快捷 → 工程量 → 上班: a quantity typed on a bill item saves, the form showing the sign's time (scan-engineer-signs.json);
     * 数据记录统计 lists the sign (a tall screen: its sections are one below the other).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
    public void theAmountShortcutSignsABillItemsQuantity() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.btn_fast_run);
        Steps.tap(Steps.shown(main, MessageFragment.class).getView(), "工程量");
        Steps.tap(Steps.popup(), R.id.ll_day);
        View form = Steps.shown(main, ProAmountWorkingFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(form).contains("二号楼基础"));
        ((android.widget.TextView) form.findViewById(R.id.et_onset)).setText("基础东侧");   // as the place picker sets it
        ((android.widget.TextView) form.findViewById(R.id.et_virtual)).setText("46.5");
        Steps.tap(form, R.id.bt_commit);
        android.widget.TextView time = form.findViewById(R.id.tv_sign_time_content);
        Launcher.idleUntil(() -> time.getText().length() > 0);
        assertTrue(Launcher.texts(form).toString(), time.getText().length() > 0);
        // 数据记录统计 (今日): its 工程量 section, and 统计 its planned 46.5 on the item
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(main.getWindow().getDecorView(), "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "数据记录统计");
        View records = Steps.shown(main, DataStatisticsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(records).contains("二号楼基础"));
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).containsAll(Arrays.asList("二号楼基础", "立方米", "张三")));
        Steps.tap(records, R.id.rbTwoInventory);
        Launcher.idleUntil(() -> Launcher.texts(records).contains("46.5"));
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).containsAll(Arrays.asList("二号楼基础", "46.5")));
    }

    /** A bar of a cost screen's chart, series set (投标, 计划, 实际) at index (人工费, 材料费, 机械费), once it is the figure (-1: none drawn). */
    private static float bar(View screen, int set, int index, float figure) throws InterruptedException {
        BarChart chart = screen.findViewById(R.id.chart);
        Launcher.idleUntil(() -> chart.getData() != null && chart.getData().getDataSets().get(set).getEntryForIndex(index).getY() == figure);
        return chart.getData() == null ? -1 : chart.getData().getDataSets().get(set).getEntryForIndex(index).getY();
    }

    /** A cost screen's 所有数据 lists the row and not the other; back to the screen. */
    private void allDataLists(View screen, String row, String other) throws InterruptedException {
        Steps.tap(screen, R.id.all_data);
        View all = Steps.shown(main, AllDataFragment.class).getView();
        assertTrue(Launcher.texts(all).toString(), Steps.shows(all, row));
        assertFalse(Launcher.texts(all).contains(other));
        main.onBackPressed();
        Steps.pause();   // the screen shown again takes the back key
    }

    /**
     * 首页's quick buttons 措施项目, 其他项目, 管理费用 and 分部分项 open their screens on the default project, each with its
     * own range buttons alone (措施项目 and 分部分项 with their bills' chart and 所有数据); a 分部分项 item added there is listed
     * under 工作台 → 成本管理 → 分部分项直接费.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theCostShortcutsOpenTheirScreensAndABranchItemShowsUnderTheDirectFees() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);   // 王五 and 张三 join 示例项目's 管理班子, whom a bill's 负责人 picker offers
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "管理班子");
        Steps.tap(Steps.shown(main, BanZuMemberFragment.class).getView(), R.id.iv_icon_set);
        View members = Steps.shown(main, AddProjectMemberFragment.class).getView();
        ChatJobsTest.press(members, "王五");
        ChatJobsTest.press(members, "张三");
        Steps.tap(members, R.id.btn_sure_sign);
        assertTrue(Steps.shows(Steps.shown(main, BanZuMemberFragment.class).getView(), "王五"));
        Steps.tap(screen, R.id.id_rbHome);
        String[] names = {"措施项目", "其他项目", "管理费用", "分部分项"};
        Class<?>[] screens = {MeasureProgramFragment.class, OtherItemFragment.class, ManagerFeeFragment.class, BranchWorkFragment.class};
        int[] ownRange = {R.id.rbtn_today, R.id.rtn1, R.id.rtn1, R.id.fragment_branch_work_today};
        View shown = null;
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                main.onBackPressed();
            }
            Steps.tap(screen, R.id.btn_fast_run);
            Steps.pause();   // the new 首页 replaces the one that 管理费用's back shows again
            Steps.tap(Steps.shown(main, MessageFragment.class).getView(), names[i]);
            shown = Steps.shown(main, (Class<Fragment>) screens[i]).getView();
            assertTrue(Launcher.texts(shown).toString(), Launcher.texts(shown).containsAll(java.util.Arrays.asList(names[i], "示例项目")));
            // the layout holds the four screens' range rows: each shows its own alone
            assertEquals(Launcher.texts(shown).toString(), 1, java.util.Collections.frequency(Launcher.texts(shown), "今日"));
            assertTrue(shown.findViewById(ownRange[i]).isShown());
            if (i == 0) {   // 措施项目's chart: 临时设施费's 计划 fees; its 所有数据: the bills, not their quotas
                assertEquals(3200, bar(shown, 1, 1, 3200), 0.5f);
                allDataLists(shown, "部: 临时设施费", "临时设施搭设");
            }
        }
        // 分部分项 lists the bills with their 投标量, not their quotas; its chart's 投标人工费 is the bills' 投标人材机's; its 所有数据 lists the bills
        assertTrue(Steps.shows(shown, "投标量 (400)") && Steps.shows(shown, "投标量 (50)"));
        assertFalse(Launcher.texts(shown).contains("编码 (1-2-18)"));
        assertEquals(17424, bar(shown, 0, 0, 17424), 0.5f);
        allDataLists(shown, "清单项: 挖沟槽土方", "清单项: 挖掘机挖沟槽土方");
        Steps.tap(shown, R.id.right_btn);
        View add = Steps.shown(main, BranchWorkAddFragment.class).getView();
        Steps.type(add, R.id.et_code_number, "010101001");
        Steps.type(add, R.id.et_name, "平整场地");
        Steps.type(add, R.id.et_ex_plan_price, "22.4");
        Steps.type(add, R.id.et_ex_plan_quantity, "180");
        Steps.type(add, R.id.et_ex_worker_fee, "900");
        Steps.type(add, R.id.et_ex_amount, "175");
        assertEquals("4032.0", Steps.text(add, R.id.et_ex_plan_total_price));   // the exact product, not 4031.99
        Steps.tap(add, R.id.tv_sure);
        View bills = Steps.shown(main, BranchWorkFragment.class).getView();
        assertTrue(Steps.shows(bills, "编码 (010101001)"));
        assertTrue(Steps.shows(bills, "投标量 (175)"));
        assertEquals(16560 + 900, bar(bills, 1, 0, 16560 + 900), 0.5f);   // its 计划人工费 joins the chart's
        Steps.type(bills, R.id.fragment_branch_work_search, "平整");   // the search keeps the bills whose name holds it
        Launcher.idleUntil(() -> !Launcher.texts(bills).contains("编码 (010401001)"));
        assertTrue(Steps.shows(bills, "编码 (010101001)"));
        assertFalse(Launcher.texts(bills).contains("编码 (010401001)"));
        Steps.type(bills, R.id.fragment_branch_work_search, "");
        // the bill opens filled
        Steps.tap(bills, "编码 (010101001)");
        View bill = Steps.shown(main, BranchWorkDetailsFragment.class).getView();
        Launcher.idleUntil(() -> "平整场地".equals(Steps.text(bill, R.id.et_name)));
        assertEquals(java.util.Arrays.asList("010101001", "平整场地"), java.util.Arrays.asList(Steps.text(bill, R.id.et_code_number), Steps.text(bill, R.id.et_name)));

        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "成本管理");
        Steps.tap(screen, "分部分项直接费");
        assertTrue(Steps.shows(Steps.shown(main, BranchWorkListFragment.class).getView(), "清单项: 平整场地"));

        // its 负责人 (设置): + offers 示例项目's 管理班子 (王五 and 张三 joined it above), 确定 keeps the picked on the bill, a delete takes one off
        Steps.tap(Steps.shown(main, BranchWorkListFragment.class).getView(), "清单项: 平整场地");
        Steps.tap(Steps.shown(main, BranchWorkTotalDetailFragment.class).getView(), R.id.rl_set_principal);
        Steps.tap(Steps.shown(main, SetPrincipalFragment.class).getView(), R.id.iv_icon_set);
        View picker = Steps.shown(main, AddPrincipalFragment.class).getView();
        assertTrue(Steps.shows(picker, "王五"));
        Steps.tap(picker, R.id.tv_right);
        assertEquals("请至少选择一个负责人", Steps.toast());
        Steps.tap(picker, "王五");
        Steps.tap(picker, "张三");
        Steps.tap(picker, R.id.tv_right);
        RecyclerView rows = Steps.shown(main, SetPrincipalFragment.class).getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> Launcher.texts(rows).containsAll(java.util.Arrays.asList("王五", "张三")));
        assertEquals(Launcher.texts(rows).toString(), 2, rows.getAdapter().getItemCount());
        long t = android.os.SystemClock.uptimeMillis();   // the first row swiped left, then its 删除 touched
        float y = rows.getChildAt(0).getTop() + rows.getChildAt(0).getHeight() / 2f;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 0.9f}, {MotionEvent.ACTION_MOVE, 0.8f}, {MotionEvent.ACTION_MOVE, 0.3f}, {MotionEvent.ACTION_UP, 0.1f}}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], rows.getWidth() * e[1], y, 0));
        }
        Steps.touch(rows.getChildAt(0).findViewById(R.id.item_delete));
        Launcher.idleUntil(() -> "删除成功".equals(Steps.toast()));
        String left = Launcher.texts(rows).toString();
        main.onBackPressed();
        Steps.tap(Steps.shown(main, BranchWorkTotalDetailFragment.class).getView(), R.id.rl_set_principal);   // reopened: the server's list
        RecyclerView kept = Steps.shown(main, SetPrincipalFragment.class).getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> kept.getAdapter().getItemCount() > 0);
        Steps.pause();
        assertEquals(left, Launcher.texts(kept).toString());
        assertEquals(Launcher.texts(kept).toString(), 1, kept.getAdapter().getItemCount());
    }
}
