package com.fenvalix.projectmanager.datamanagerreplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ScrollView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.costmanager.fee.FeeFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerFragment;
import com.fenvalix.projectmanager.dataacquisition.DirectFeesJobsTest;
import com.fenvalix.projectmanager.dataacquisition.measureproject.AddMeasureProjectFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectDetailsFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectListFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectNextListFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.fee.AddFeeFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.dataproject.DataStatisticsProjectFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment.RecordOilDetailFragment;
import com.fenvalix.projectmanager.oilrecord.RecordListFragment;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

/**
 * 工作台 → 数据管理: the statistics the function rights give (functions.json, 数据采集管理):
 * the default project's costs (datamanager-project.json), and the vehicle oil records the server
 * holds (datamanager-oil.json) with a vehicle's usage detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerJobsTest {
    private CompanyServer server;
    private long lastTap;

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

    /** The 数据管理 tiles the function rights give, from the 工作台 tile. */
    private DataManagerFragment openMenu() throws InterruptedException {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "数据管理");
        DataManagerFragment menu = Steps.shown(main, DataManagerFragment.class);
        Launcher.idleUntil(() -> Launcher.texts(menu.getView()).contains("机车油耗记录"));
        assertTrue(Launcher.texts(menu.getView()).toString(), Launcher.texts(menu.getView()).containsAll(
                Arrays.asList("施工日志", "成本报表分析", "(按项目统计)", "机车油耗记录")));
        return menu;
    }

    /** 按项目统计: the default project's costs summed as 首页's 成本分析 sums them, over the range picked; a 规费 added in 成本管理 among them. */
    @Test
    public void theProjectStatisticsShowTheDefaultProjectsCosts() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "成本管理");
        Steps.tap(screen, "规费");
        Steps.tap(Steps.shown(main, FeeFragment.class).getView(), R.id.iv_icon_set);
        View fee = Steps.shown(main, AddFeeFragment.class).getView();   // dated today
        Steps.type(fee, R.id.etFeeName, "扬尘治理费");
        Steps.type(fee, R.id.etFeeMoney, "1800");
        Steps.tap(fee, R.id.btn_submit);
        assertTrue(Steps.shows(Steps.shown(main, FeeFragment.class).getView(), "费用名称: 扬尘治理费"));
        main.onBackPressed();
        Launcher.idleUntil(() -> Launcher.texts(screen).contains("分部分项直接费"));
        // and its 措施项目费 record (临时设施费, 2600 on the month's second seeded day) edited to 2950: a 总价措施 of that day
        Steps.tap(screen, "措施项目费");
        Steps.tap(Steps.shown(main, MeasureProjectListFragment.class).getView(), "临时设施费");
        Steps.tap(Steps.shown(main, MeasureProjectNextListFragment.class).getView(), "费用金额：2600");
        Steps.tap(Steps.shown(main, MeasureProjectDetailsFragment.class).getView(), "更多");
        Steps.tap(Steps.popup(), R.id.tv_update);
        View measure = Steps.shown(main, AddMeasureProjectFragment.class).getView();
        Steps.type(measure, R.id.et_price, "2950");
        Steps.tap(measure, R.id.btn_submit);
        assertTrue(Steps.shows(Steps.shown(main, MeasureProjectDetailsFragment.class).getView(), "2950"));
        for (int i = 0; i < 3 && !Launcher.texts(screen).contains("分部分项直接费"); i++) {
            main.onBackPressed();
            Steps.pause();
        }
        Launcher.idleUntil(() -> Launcher.texts(screen).contains("分部分项直接费"));
        Steps.pause();
        main.onBackPressed();
        DataManagerFragment menu = openMenu();
        tap(rowOf(menu.getView().findViewById(R.id.recycler_view), "(按项目统计)"));
        DataStatisticsProjectFragment costs = FragmentFactory.findFragmentByTag("DataStatisticsProjectFragment");
        // no range: all the project's costs: its seeded signs (March's workers 4080 and 商品混凝土 15120, November's oil 8685),
        // 成本管理's measure record as edited, 首页's seeded other items and fees of this month (home-other-items.json, home-costs-fees-taxes.json) and the fee
        Launcher.idleUntil(() -> costs.isResumed() && Launcher.texts(costs.getView()).contains("33635"));
        List<String> texts = Launcher.texts(costs.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("示例项目", "33635", "1.直  接  费：27885", "人工费：4080",
                "机械费：8685", "专业分包：0", "劳务分包：0", "单价措施：0", "总价措施：2950", "3.其他项目：600", "4.管  理  费：0", "5.规        费：1950", "6.税        金：250")));
        assertFalse(texts.toString(), texts.toString().contains("null"));
        // 直接费's 管理费 line stands among its parts, above 2.措施费 (the fragment sets it between 机械费 and 清单措施)
        assertTrue(texts.toString(), texts.indexOf("管理费：0") < texts.indexOf("2.措  施  费：2950"));
        // 今日: the fee alone (the seeds lie on other days)
        tap(costs.getView().findViewById(R.id.fragment_home_page_one_rtn1));
        Launcher.idleUntil(() -> Launcher.texts(costs.getView()).contains("5.规        费：1800"));
        texts = Launcher.texts(costs.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1800", "1.直  接  费：0", "6.税        金：0")));
        // a 管理费用 claim (差旅 850, submitted: D) and a worker sign (人工添加: 钢筋工 2.5 days at 320) on a bill item, 数据采集's 平整场地
        // (the simple mode's 工作台): 直接费's 管理费, 人工费 and 直接费 follow them
        main = DirectFeesJobsTest.mode(main, 1);
        DirectFeesJobsTest.pickItem(main, "平整场地");
        DirectFeesJobsTest.addPeople(main, "钢筋工", "2.5");
        assertTrue(Steps.shows(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), "钢筋工"));
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.ll_add_fee);
        for (int[] keys : new int[][]{{R.id.tv_8, R.id.tv_5, R.id.tv_0}, {R.id.tv_4, R.id.tv_4, R.id.tv_0}}) {   // and 440, refused below
            Steps.tap(Steps.shown(main, FastManagerFragment.class).getView().findViewById(R.id.rv), "差旅");
            View calculator = Steps.popup();
            for (int key : keys) {
                Steps.tap(calculator, key);
            }
            Steps.tap(calculator, R.id.tv_complete);
            org.robolectric.shadows.ShadowToast.reset();
            Steps.tap(Steps.shown(main, ReimbursementAddFragment.class).getView(), R.id.btn_submit);
            Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        }
        main = DirectFeesJobsTest.mode(main, 0);
        // 办公 → 审批 → 未审批: the 440 claim refused; 直接费's 管理费 leaves it out
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "审批");
        View approvals = Steps.shown(main, com.fenvalix.projectmanager.work.approve.NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.tv_approve_by_me);
        Steps.tap(approvals, R.id.rb_no_approve);
        Steps.tap(approvals.findViewById(R.id.rv), "金额:440.00");
        View refused = Steps.shown(main, com.fenvalix.projectmanager.work.baoxiao.ReimbursementDetailFragment.class).getView();
        Steps.type(refused, R.id.suggestion_mine, "超标准");
        Steps.tap(refused, R.id.btn_abandon);
        Steps.shown(main, com.fenvalix.projectmanager.work.approve.NewApproveListFragment.class);
        tap(rowOf(openMenu().getView().findViewById(R.id.recycler_view), "(按项目统计)"));
        DataStatisticsProjectFragment again = FragmentFactory.findFragmentByTag("DataStatisticsProjectFragment");
        Launcher.idleUntil(() -> again.isResumed() && Launcher.texts(again.getView()).contains("35285"));
        texts = Launcher.texts(again.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("35285", "1.直  接  费：29535", "管理费：850", "人工费：4880")));
    }

    /** 按人材机统计: a material row's 详情 shows that row's signs, as the statistics count them (the server's 柴油 of this project); a team's and a machine's the same. */
    @Test
    public void theResourceStatisticsOpenAMaterialsDetail() throws Exception {
        // two signs of a team of the project (数据采集's 人工添加 call) on 二号楼基础: 3 people 2.5 days, 2 people 1.5 days
        for (String days : new String[]{"2.5", "1.5"}) {
            java.util.Map<String, Object> sign = new java.util.HashMap<>();
            sign.put("projectId", "1");
            sign.put("buildDepartId", "1");
            sign.put("buildtype", "7");
            sign.put("buildTypeName", "木工一队");
            sign.put("memberNums", days.equals("2.5") ? "3" : "2");
            sign.put("actualnumber", days);
            sign.put("dayMoney", "300");
            com.fenvalix.projectmanager.model.base.HttpRestService.getInstance().getRetrofitService().AddPeopleCost(sign).toBlocking().first();
        }
        // and a machine's (its 机械添加 call): 履带挖掘机 1.5 台班 at 1800
        java.util.Map<String, Object> machine = new java.util.HashMap<>();
        machine.put("projectId", "1");
        machine.put("buildDepartId", "1");
        machine.put("name", "履带挖掘机");
        machine.put("materialmodel", "PC200");
        machine.put("unitprice", "1800");
        machine.put("complete", "1.5");
        com.fenvalix.projectmanager.model.base.HttpRestService.getInstance().getRetrofitService().AddMechaicalCollect(machine).toBlocking().first();
        Steps.tap(openMenu().getView(), "(按人材机统计)");
        Steps.tap(Steps.shown(main, DataStatisticsManMachineFragment.class).getView(), "柴油_0#");
        View detail = Steps.shown(main, DataStatisticsManMachineDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(detail).contains("1000"));
        assertTrue(Launcher.texts(detail).toString(), Launcher.texts(detail).containsAll(Arrays.asList("材料费详情", "柴油_0#", "升", "1000", "7500")));
        // the 人工 row of those signs opens 人工费详情 with their days and cost (statistics-members.json)
        main.onBackPressed();
        Steps.tap(Steps.shown(main, DataStatisticsManMachineFragment.class).getView(), "木工一队");
        View member = Steps.shown(main, DataStatisticsManMachineDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(member).contains("1200"));
        assertTrue(Launcher.texts(member).toString(), Launcher.texts(member).containsAll(Arrays.asList("人工费详情", "木工一队", "5", "4", "1200", "二号楼基础")));
        // the machine is counted among 进场设备 (statistics-resources.json), and its row opens 机械费详情
        main.onBackPressed();
        View resources = Steps.shown(main, DataStatisticsManMachineFragment.class).getView();
        assertTrue(Launcher.texts(resources).toString(), Steps.shows(resources, "履带挖掘机_PC200") && Launcher.texts(resources).containsAll(Arrays.asList("1.5", "￥2700")));
        Steps.tap(resources, "履带挖掘机_PC200");
        View machineDetail = Steps.shown(main, DataStatisticsManMachineDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(machineDetail).contains("2700"));
        assertTrue(Launcher.texts(machineDetail).toString(), Launcher.texts(machineDetail).containsAll(Arrays.asList("机械费详情", "履带挖掘机_PC200", "1.5", "2700", "二号楼基础")));
    }

    @Test
    public void theOilRecordsListTheServersVehiclesAndAVehiclesUsage() throws Exception {
        // 二维码采集 → 油料 → 柴油 held: a 油料现场消耗 that the company's own 履带挖掘机 takes
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "二维码采集");
        View codes = Steps.shown(main, com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment.class).getView();
        ((android.support.v4.view.ViewPager) codes.findViewById(R.id.vp)).setCurrentItem(4);
        Launcher.idleUntil(() -> Steps.find(codes, "油料 : 柴油") != null);
        Steps.pause();
        View oil = Steps.find(codes, "油料 : 柴油");
        while (!(oil.getParent() instanceof RecyclerView)) {
            oil = (View) oil.getParent();
        }
        oil.performLongClick();
        com.fenvalix.projectmanager.oilsign.NewOilSignFragment sign = Steps.shown(main, com.fenvalix.projectmanager.oilsign.NewOilSignFragment.class);
        Steps.tap(sign.getView(), R.id.iv_select_collection_type);
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.oilsign.SelectOilCollectionTypeFragment.class).getView(), "油料现场消耗");
        com.fenvalix.projectmanager.materialsign.SignJobsTest.oilUse(main, sign, "基坑北侧", "45", "履带挖掘机");
        Steps.tap(Steps.popup(), "确定");
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");

        DataManagerFragment menu = openMenu();
        tap(rowOf(menu.getView().findViewById(R.id.recycler_view), "机车油耗记录"));
        RecordListFragment records = FragmentFactory.findFragmentByTag("RecordListFragment");
        Launcher.idleUntil(() -> records.isResumed() && Launcher.texts(records.getView()).contains("车牌号：京A12345"));
        assertTrue(Launcher.texts(records.getView()).toString(), Launcher.texts(records.getView()).containsAll(
                Arrays.asList("车牌号：京A12345", "承运方：顺达运输", "额定载容：20吨")));

        tap(rowOf(records.getView().findViewById(R.id.rv), "车牌号：京A12345").findViewById(R.id.ll_parent));
        Fragment detail = FragmentFactory.findFragmentByTag("RecordDetailFragment");
        Launcher.idleUntil(() -> detail != null && Launcher.texts(detail.getView()).contains("120L"));
        List<String> texts = Launcher.texts(detail.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("车辆油料使用记录", "自卸车", "京A12345", "车队名：一车队", "120L")));

        // the search keeps the vehicles whose plate, name, carrier or fleet holds the text
        main.onBackPressed();
        Steps.tap(records.getView(), R.id.ll_search);
        Launcher.idleUntil(() -> FragmentFactory.findFragmentByTag("RecordSearchFragment") != null
                && FragmentFactory.findFragmentByTag("RecordSearchFragment").isResumed());
        Fragment search = FragmentFactory.findFragmentByTag("RecordSearchFragment");
        Steps.type(search.getView(), R.id.et_search, "一车队");
        Launcher.idleUntil(() -> Launcher.texts(search.getView()).contains("车牌号：京A12345"));
        assertTrue(Launcher.texts(search.getView()).toString(), Launcher.texts(search.getView()).contains("车牌号：京A12345"));
        Steps.type(search.getView(), R.id.et_search, "京B99999");
        Launcher.idleUntil(() -> !Launcher.texts(search.getView()).contains("车牌号：京A12345"));
        assertFalse(Launcher.texts(search.getView()).toString(), Launcher.texts(search.getView()).contains("车牌号：京A12345"));

        // 机械 lists the machines' own records (smartsite-oil-machines.json), and its search keeps the one whose code holds the text
        Steps.tap(search.getView(), R.id.tv_cancel);
        Steps.tap(records.getView(), R.id.rb_machine);
        assertTrue(Launcher.texts(records.getView()).toString(), Steps.shows(records.getView(), "履带挖掘机"));
        assertFalse(Launcher.texts(records.getView()).toString(), Launcher.texts(records.getView()).contains("顺达运输"));
        Steps.tap(records.getView(), R.id.ll_search);
        Launcher.idleUntil(() -> FragmentFactory.findFragmentByTag("RecordSearchFragment").isResumed());
        Fragment machines = FragmentFactory.findFragmentByTag("RecordSearchFragment");
        Steps.type(machines.getView(), R.id.et_search, "022");
        assertTrue(Launcher.texts(machines.getView()).toString(), Steps.shows(machines.getView(), "汽车起重机"));
        assertFalse(Launcher.texts(machines.getView()).toString(), Launcher.texts(machines.getView()).contains("履带挖掘机"));

        // 内部 lists the company's own machines that an oil record names, in its own fields, not the outside ones; and no outside car
        Steps.tap(machines.getView(), R.id.tv_cancel);
        Steps.tap(records.getView(), R.id.rb_neibu);
        RecyclerView rows = records.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 1 && Launcher.texts(records.getView()).contains("供应商：宏达建材"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Launcher.texts(records.getView()).toString(), Launcher.texts(records.getView()).containsAll(Arrays.asList("履带挖掘机", "编码：SB-021")));
        // its detail lists that machine's own oil sign, and the chart draws its figure
        tap(rowOf(rows, "编码：SB-021").findViewById(R.id.ll_parent));
        Launcher.idleUntil(() -> FragmentFactory.findFragmentByTag("RecordDetailFragment") != null
                && Launcher.texts(FragmentFactory.findFragmentByTag("RecordDetailFragment").getView()).contains("45L"));
        View usage = FragmentFactory.findFragmentByTag("RecordDetailFragment").getView();
        assertFalse(Launcher.texts(usage).toString(), Launcher.texts(usage).contains("120L"));
        com.github.mikephil.charting.charts.CombinedChart chart = usage.findViewById(R.id.chart);
        Launcher.idleUntil(() -> chart.getData() != null);   // the chart's figures come by a call of their own
        assertEquals(45f, chart.getData().getBounds()[3], 0f);
        main.onBackPressed();
        Steps.tap(records.getView(), R.id.rb_car);
        Launcher.idleUntil(() -> !Launcher.texts(records.getView()).contains("履带挖掘机"));
        assertFalse(Launcher.texts(records.getView()).toString(), Launcher.texts(records.getView()).toString().contains("车牌号："));
    }

    @Test
    public void theBillStatisticsListTheItemsAndABillsOilOpensItsSearch() throws Exception {
        // a 螺纹钢 出库 of 2.5 at 4200 against HRB400钢筋, picked in the sign form's 清单选择, and agreed: counted under that item alone
        signedOut("HRB400钢筋", "2.5");
        DataManagerFragment menu = openMenu();
        tap(rowOf(menu.getView().findViewById(R.id.recycler_view), "(按清单项统计)"));
        DataStatisticsBillFragment bills = Steps.shown(main, DataStatisticsBillFragment.class);
        // the range buttons read the ranges they post, as 按项目统计's do
        assertEquals("今日", Steps.text(bills.getView(), R.id.fragment_home_page_one_rtn_1));
        assertTrue(Launcher.texts(bills.getView()).toString(), Launcher.texts(bills.getView()).containsAll(Arrays.asList("今日", "本周", "本月", "本年", "自定义")));
        RecyclerView items = bills.getView().findViewById(R.id.recyclerview_fpage);
        Launcher.idleUntil(() -> items.getAdapter().getItemCount() == 7);   // the header and the project's six items
        // a pull at the bottom asks for the next page: there is none, and no item comes twice
        Steps.pullUp((ScrollView) bills.getView().findViewById(R.id.scroll));
        assertEquals(7, items.getAdapter().getItemCount());
        List<String> texts = Launcher.texts(bills.getView());
        // an item's 合价 is what is recorded against it (HRB400钢筋: 钢筋工's days, 2400, and the sign), the project's costs their sums
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("二号楼基础", "8685", "C30混凝土", "16800", "HRB400钢筋", "12900", "￥38385", "25620")));
        // the header's parts make its total: 机械 counts the oil and car costs too
        java.math.BigDecimal parts = java.math.BigDecimal.ZERO;
        for (int id : new int[]{R.id.tv_worker_fee, R.id.tv_material_fee, R.id.tv_machine_fee, R.id.tv_fenbao_fee, R.id.tv_qingdan_fee, R.id.tv_manage_fee}) {
            parts = parts.add(new java.math.BigDecimal(Steps.text(bills.getView(), id)));
        }
        assertEquals(0, parts.compareTo(new java.math.BigDecimal("38385")));
        tap(rowOf(items, "HRB400钢筋").findViewById(R.id.ll_parent));
        DataStatisticsBillDetailFragment steel = Steps.shown(main, DataStatisticsBillDetailFragment.class);
        Launcher.idleUntil(() -> Launcher.texts(steel.getView()).contains("10500"));
        assertTrue(Launcher.texts(steel.getView()).toString(), Launcher.texts(steel.getView()).containsAll(Arrays.asList("10500", "2400")));
        // its 工人 list: the 钢筋工's row shows the amount that 人工 counts
        tap(steel.getView().findViewById(R.id.rl_worker));
        View workers = Steps.shown(main, com.fenvalix.projectmanager.fragment.FPageDetailFragment.class).getView();
        assertTrue(Launcher.texts(workers).toString(), Steps.shows(workers, "金额：2400"));
        Steps.tap(workers, R.id.iv_back);
        tap(steel.getView().findViewById(R.id.rl_material));
        View signed = Steps.shown(main, DataStatisticsMaterialRecordListFragment.class).getView();
        assertTrue(Launcher.texts(signed).toString(), Steps.shows(signed, "螺纹钢_HRB400") && Launcher.texts(signed).contains("2.5"));
        Steps.tap(signed, R.id.iv_back);
        Steps.tap(steel.getView(), R.id.back);
        // C30混凝土's 材料 lists its own 商品混凝土, not the sign
        tap(rowOf(Steps.shown(main, DataStatisticsBillFragment.class).getView().findViewById(R.id.recyclerview_fpage), "C30混凝土").findViewById(R.id.ll_parent));
        DataStatisticsBillDetailFragment concrete = Steps.shown(main, DataStatisticsBillDetailFragment.class);
        Launcher.idleUntil(() -> Launcher.texts(concrete.getView()).contains("15120"));
        tap(concrete.getView().findViewById(R.id.rl_material));
        View other = Steps.shown(main, DataStatisticsMaterialRecordListFragment.class).getView();
        assertTrue(Launcher.texts(other).toString(), Steps.shows(other, "商品混凝土_C30") && !Launcher.texts(other).contains("螺纹钢_HRB400"));
        // its clear icon drops the item: the list reloads with the project's other materials too
        Steps.tap(other, R.id.iv_select_list_name);
        assertTrue(Launcher.texts(other).toString(), Steps.shows(other, "商品混凝土_C30") && Steps.shows(other, "螺纹钢_HRB400"));
        Steps.tap(other, R.id.iv_back);
        Steps.tap(concrete.getView(), R.id.back);

        // 二号楼基础's oil records
        tap(rowOf(Steps.shown(main, DataStatisticsBillFragment.class).getView().findViewById(R.id.recyclerview_fpage), "二号楼基础").findViewById(R.id.ll_parent));
        DataStatisticsBillDetailFragment detail = Steps.shown(main, DataStatisticsBillDetailFragment.class);
        Launcher.idleUntil(() -> Launcher.texts(detail.getView()).contains("8685"));
        tap(detail.getView().findViewById(R.id.rl_oil));
        DataStatisticsOilRecordListFragment oils = Steps.shown(main, DataStatisticsOilRecordListFragment.class);
        RecyclerView rows = oils.getView().findViewById(R.id.rvList);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 4); // the header and three records
        rows.scrollToPosition(1);
        assertTrue(Steps.shows(rows, "柴油_0#"));
        assertTrue(Launcher.texts(rows).containsAll(Arrays.asList("600", "现场消耗")));
        // its detail: signed and made by 张三, 600 at 7.5
        Steps.tap(rows, "600");
        View oil = Steps.shown(main, RecordOilDetailFragment.class).getView();
        assertTrue(Launcher.texts(oil).toString(), Steps.shows(oil, "4500"));
        assertEquals(Launcher.texts(oil).toString(), 2, java.util.Collections.frequency(Launcher.texts(oil), "张三"));
        main.onBackPressed();
        Steps.shown(main, DataStatisticsOilRecordListFragment.class);
        tap(oils.getView().findViewById(R.id.iv_icon_set));
        // a typed name keeps only the records that hold it (statistics-search.json)
        assertEquals(Arrays.asList("汽油_92#"), searched("汽油", "汽油_92#"));
    }

    @Test
    public void theStockAndTheOilStatisticsSearchesKeepTheRecordsThatHoldTheText() throws Exception {
        DataManagerFragment menu = openMenu();
        Steps.tap(menu.getView(), "库存数据统计");
        View stock = Steps.shown(main, InventoryStatisticsFragment.class).getView();
        assertTrue(Steps.shows(stock, "螺纹钢_HRB400"));
        Steps.tap(stock, R.id.ivSearch);
        assertEquals(Arrays.asList("水泥_P.O42.5"), searched("水泥", "水泥_P.O42.5"));
        Steps.tap(Steps.shown(main, SearchFragment.class).getView(), R.id.tv_cancel);
        Steps.tap(Steps.shown(main, InventoryStatisticsFragment.class).getView(), R.id.ivBack);

        // 数据记录统计 → 材料更多 → back keeps the project (its id and name), which 油料更多 then searches in
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "数据记录统计");
        View records = Steps.shown(main, DataStatisticsFragment.class).getView();
        Steps.tap(records, R.id.tvMaterialMore);
        Steps.shown(main, DataStatisticsMaterialRecordListFragment.class);
        main.onBackPressed();
        Steps.shown(main, DataStatisticsFragment.class);
        assertEquals("示例项目", Steps.text(records, R.id.tv_project_name_show));
        // 统计 → 油料更多: the oil statistics, and their search
        Steps.tap(records, R.id.rbTwoInventory); // 统计
        Steps.tap(records, R.id.tvOilMore);
        View oils = Steps.shown(main, DataStatisticsOilStatisticsListFragment.class).getView();
        // today's (数据记录统计 opens on 今日) lists none of the server's oil records, of November 2026: 自定义 from its first day does
        assertTrue(Steps.shows(oils, "油料统计") && !Steps.shows(oils, "柴油_0#"));
        Steps.tap(oils, R.id.fragment_home_page_one_rtn5);
        List<NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(Steps.popup(), wheels);
        wheels.get(0).setValue(2026); // 开始时间: 2026-11-01
        wheels.get(1).setValue(11);
        wheels.get(2).setValue(1);
        Steps.tap(Steps.popup(), "确定");
        assertTrue(Launcher.texts(oils).toString(), Steps.shows(oils, "汽油_92#")); // the newest, first
        // a pull-up asks for the rows past the first page: there are none (the server's total), and none comes twice
        RecyclerView rows = oils.findViewById(R.id.rvList);
        int shown = rows.getAdapter().getItemCount();
        Steps.pullUp(oils.findViewById(R.id.refresh), rows);
        Launcher.idleUntil(() -> Steps.toasted("无更多数据"));
        assertTrue(Steps.toasted("无更多数据"));
        assertEquals(shown, rows.getAdapter().getItemCount());
        Steps.tap(oils, R.id.iv_icon_set);
        assertEquals(Arrays.asList("汽油_92#"), searched("汽油", "汽油_92#"));
        // back on 数据记录统计 in 油料更多's range, the page's 统计 sums the records by the key its detail posts, each with its unit:
        // 柴油_0#'s 600 and 400 of one bill item are one row
        Steps.tap(Steps.shown(main, SearchFragment.class).getView(), R.id.tv_cancel);
        Steps.tap(Steps.shown(main, DataStatisticsOilStatisticsListFragment.class).getView(), R.id.iv_back);
        Steps.shown(main, DataStatisticsFragment.class);
        assertTrue(Launcher.texts(records).toString(), Steps.shows(records, "汽油_92#")
                && Launcher.texts(records).containsAll(Arrays.asList("柴油_0#", "升", "7.5", "1000", "150")));
        assertEquals(1, java.util.Collections.frequency(Launcher.texts(records), "柴油_0#"));
        // its 记录: the three, signed by 张三
        Steps.tap(records, R.id.rbOneInventory);
        Launcher.idleUntil(() -> java.util.Collections.frequency(Launcher.texts(records), "张三") == 3);
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).containsAll(Arrays.asList("汽油_92#", "现场消耗", "2026-11-24 10:00:00")));
    }

    /**
     * 首页's shortcut → 二维码采集 → 材料: 螺纹钢's sign form, a 材料出库 of the amount on the bill item picked in 清单选择,
     * submitted, and agreed by its approver (办公 → 审批 → 未审批, the newest row).
     */
    private void signedOut(String bill, String amount) throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "二维码采集");
        View codes = Steps.shown(main, com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment.class).getView();
        ((android.support.v4.view.ViewPager) codes.findViewById(R.id.vp)).setCurrentItem(3);
        Steps.type(codes, R.id.etSearch, "螺纹钢");
        Launcher.idleUntil(() -> Steps.find(codes, "材料 : 螺纹钢") != null);
        Steps.pause();
        View row = Steps.find(codes, "材料 : 螺纹钢");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        View sign = Steps.shown(main, com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment.class).getView();
        Launcher.runServices();
        Steps.pause();
        Steps.tap(sign, R.id.iv_material_sign_type);
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.materialsign.SelectMaterialCollectionTypeFragment.class).getView(), "材料出库");
        Steps.shown(main, com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment.class);
        Steps.type(sign, R.id.tv_car_number_show, "川A66666");
        Steps.tap(sign, R.id.iv_material_qingdan_name);
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.fragment.ChoseBillFragment.class).getView(), bill);
        assertTrue(Steps.shows(sign, bill));
        Steps.tap(sign, R.id.iv_material_start_zhaunghao);
        Steps.type(Steps.popup(), R.id.et_place_point, "二号楼承台");
        Steps.tap(Steps.popup(), R.id.btn_sure);
        Steps.type(sign, R.id.tv_material_db_num_show, amount);
        Steps.tap(sign, R.id.bt_material_out_db);
        Launcher.idleUntil(() -> Launcher.texts(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).contains("打印小票"));
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View approvals = Steps.shown(main, com.fenvalix.projectmanager.work.approve.NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);
        RecyclerView rows = approvals.findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getChildCount() > 0 && Launcher.texts(rows.getChildAt(0)).contains(amount));
        Steps.tap(rows.getChildAt(0), "螺纹钢");
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.approvepick.ApprovePickMaterialDetailsFragment.class).getView(), R.id.btn_agree);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
    }

    /**
     * The names listed once the search shows the one expected for the typed text, after a text
     * that finds nothing: its 未搜索到相关记录~ goes once rows come.
     */
    private List<String> searched(String text, String expected) throws InterruptedException {
        SearchFragment search = Steps.shown(main, SearchFragment.class);
        Steps.type(search.getView(), R.id.et_search, "煤油");
        assertTrue(Steps.shows(search.getView(), "未搜索到相关记录~"));
        Steps.type(search.getView(), R.id.et_search, text);
        RecyclerView found = search.getView().findViewById(R.id.fragment_search_rv);
        assertTrue(Steps.shows(found, expected));
        assertFalse(Launcher.texts(search.getView()).contains("未搜索到相关记录~"));
        List<String> names = new java.util.ArrayList<>();
        for (String shown : Launcher.texts(found)) {
            if (shown.contains("_")) {
                names.add(shown);
            }
        }
        return names;
    }

    /** The time wheels under view, in order. */
    public static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The row of the list that shows the text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Launcher.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Launcher.texts(list));
    }

    /** A user's tap, a second after the last (BaseFragment drops taps that come quicker). */
    private void tap(View view) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 1010 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        view.performClick();
    }
}
