package com.fenvalix.projectmanager.dataacquisition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.CarCollectDetailFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.CarCollectEditFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.AddMechanicalCollectFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.AddPeopleDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.ChoseDirectFeesWorkFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.AddProfessionLaborFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.ProfessionLaborDetailFragment;
import com.fenvalix.projectmanager.dataacquisition.tree.TreeDataFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.CarRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineMoreFragment;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.CarSignFragment;
import com.fenvalix.projectmanager.fragment.ChoseOilFragment;
import com.fenvalix.projectmanager.fragment.ChoseOilLeftFragment;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignDetailsFragment;
import com.fenvalix.projectmanager.oilsign.NewOilSignDetailsFragment;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialListFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementDetailFragment;
import com.fenvalix.projectmanager.workbench.WorkBenchFragment;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import android.support.v7.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

/**
 * 数据采集 (工长报告单采集) of the simple mode's 工作台: the bill items the server holds
 * (stubs/server/data/dataacquisition-bills.json) picked in 清单选择 join the direct-fee list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class DirectFeesJobsTest {
    private CompanyServer server;
    private FragmentActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (FragmentActivity) Launcher.start(server.getAddress(), false);
        main = mode(main, 1); // the simple mode
        View bench = Steps.shown(main, WorkBenchFragment.class).getView();
        Steps.tap(bench, R.id.iv_data_acquisition);
    }

    /** 我的 → 设置 → 切换模式: the mode of that page (0 complete, 1 simple) chosen, in the MainActivity it starts (returned). */
    public static MainActivity mode(FragmentActivity main, int page) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        Steps.tap(root, R.id.id_rbMe);
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_set) != null);
        Steps.tap(root, R.id.rl_set);
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_change) != null);
        Steps.tap(root, R.id.rl_change);
        Launcher.idleUntil(() -> main.findViewById(R.id.vp) != null);
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(page);
        Steps.tap(root, R.id.btn_submit);
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next.getComponent() == null) { // permission requests
            next = shadowOf(main).getNextStartedActivity();
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Checks the tree row named name in 清单选择. */
    private void pick(View tree, String name) throws InterruptedException {
        Launcher.idleUntil(() -> Steps.find(tree, name) != null);
        View row = Steps.find(tree, name);
        while (row.findViewById(R.id.cb_select_tree) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.cb_select_tree).performClick();
    }

    /** 清单选择 with the two bill items picked, back on the direct-fee list. */
    private View pickBoth() throws InterruptedException {
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), "清单选择");   // the floating button says what it opens
        View tree = Steps.shown(main, TreeDataFragment.class).getView();
        pick(tree, "平整场地");
        pick(tree, "挖一般土方");
        Steps.tap(tree, R.id.tv_show);
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        Steps.shows(fees, "挖一般土方");
        return fees;
    }

    /** The simple mode's 工作台 → 数据采集 → 清单选择 with the item named picked, back on the direct-fee list. */
    public static void pickItem(FragmentActivity main, String name) throws InterruptedException {
        Steps.tap(Steps.shown(main, WorkBenchFragment.class).getView(), R.id.iv_data_acquisition);
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), "清单选择");
        View tree = Steps.shown(main, TreeDataFragment.class).getView();
        Steps.shows(tree, name);
        ((View) Steps.find(tree, name).getParent()).findViewById(R.id.cb_select_tree).performClick();
        Steps.tap(tree, R.id.tv_show);
    }

    /** 人工添加 on the first item: team and work type picked, then the days typed. */
    public static void addPeople(FragmentActivity main, String workType, String days) throws InterruptedException {
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        Steps.tap(fees, R.id.ll_people_add);
        View add = Steps.shown(main, AddPeopleDirectFeesFragment.class).getView();
        Steps.tap(add, R.id.ll_chose_team);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "安华劳务");
        add = Steps.shown(main, AddPeopleDirectFeesFragment.class).getView();
        Steps.tap(add, R.id.ll_chose_work);
        Steps.tap(Steps.shown(main, ChoseDirectFeesWorkFragment.class).getView(), workType);
        add = Steps.shown(main, AddPeopleDirectFeesFragment.class).getView();
        Steps.type(add, R.id.et_work_day, days);
        Steps.tap(add, R.id.btn_submit);
    }

    /** 材料添加 on the first item: a material of the server's list signed out with its place and amount. */
    private void addMaterial(String material, String place, String amount) throws InterruptedException {
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.ll_material_add);
        View list = Steps.shown(main, MaterialListFragment.class).getView();
        Launcher.idleUntil(() -> Steps.find(list, material) != null);
        Steps.tap(list, material);
        View sign = Steps.shown(main, NewMaterialSignFragment.class).getView();
        Launcher.idleUntil(() -> Steps.find(sign, "材料出库") != null);
        Steps.type(sign, R.id.tv_car_number_show, "川A12345");
        Steps.tap(sign, R.id.bt_material_out_db);
        assertEquals("请选择起始桩号或施工部位", Steps.toast());
        Steps.tap(sign, R.id.iv_material_start_zhaunghao);
        View popup = Steps.popup();
        Steps.type(popup, R.id.et_place_point, place);
        Steps.tap(popup, R.id.btn_sure);
        Steps.type(sign, R.id.tv_material_db_num_show, amount);
        Steps.pause(); // the submit button takes one click a second
        Steps.tap(sign, R.id.bt_material_out_db);
        Launcher.idleUntil(() -> Launcher.texts(shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).contains("打印小票"));
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(Steps.shown(main, MaterialListFragment.class).getView(), R.id.iv_back);
    }

    /** 机械添加 on the first item: a machine of the server's list picked, its shifts typed. */
    private void addMachine(String machine, String shifts) throws InterruptedException {
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.ll_equipment_add);
        View add = Steps.shown(main, AddMechanicalCollectFragment.class).getView();
        // the record carries the device's place: the location service that the screen starts runs as the system runs it
        Launcher.runServices();
        Steps.tap(add, R.id.ll_chose_name);
        Steps.tap(Steps.shown(main, NewMaterialMsgFragment.class).getView(), machine);
        add = Steps.shown(main, AddMechanicalCollectFragment.class).getView();
        Steps.type(add, R.id.et_taiban, shifts);
        TextView place = add.findViewById(R.id.tv_sign_address_show);
        Launcher.idleUntil(() -> place.length() > 0);
        Steps.pause(); // the screen takes one click a second: the name's pick may be less than a second ago
        Steps.tap(add, R.id.btn_submit);
    }

    @Test
    public void machinesAddedToABillItemShowUnderIt() throws Exception {
        View fees = pickBoth();
        Steps.tap(fees, R.id.ll_equipment_add);
        View add = Steps.shown(main, AddMechanicalCollectFragment.class).getView();
        Launcher.runServices();
        Steps.tap(add, R.id.btn_submit);
        assertEquals("请选择机械名称", Steps.toast());
        Steps.tap(add, R.id.ll_back);

        addMachine("履带挖掘机", "2.5");
        addMachine("履带挖掘机", ".5");
        fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Launcher.texts(fees).toString(), Steps.shows(fees, "0.5"));
        assertTrue(Launcher.texts(fees).containsAll(java.util.Arrays.asList("履带挖掘机_PC200", "2.5")));
    }

    /** A subcontract form (专业分包, 劳务分包 or 清单措施费 by its button) on the first item: amount and unit price typed. */
    private View subcontract(int button, String amount, String price) throws InterruptedException {
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), button);
        View add = Steps.shown(main, AddProfessionLaborFragment.class).getView();
        Steps.type(add, R.id.et_work_days, amount);
        Steps.type(add, R.id.et_unit_price, price);
        return add;
    }

    @Test
    public void subcontractsAddedToABillItemShowUnderItsLists() throws Exception {
        pickBoth();
        // 专业分包: the total is the amount times the unit price; the done bill quantity is asked for
        View add = subcontract(R.id.ll_add_zy, "30", "12.5");
        assertEquals("375.00", ((TextView) add.findViewById(R.id.tv_price)).getText().toString());
        Steps.tap(add, R.id.btn_submit);
        assertEquals("请输入完成清单工程量", Steps.toast());
        Steps.type(add, R.id.et_qingdan, "30");
        Steps.tap(add, R.id.btn_submit);
        Steps.type(subcontract(R.id.ll_add_zy, "8", "40"), R.id.et_qingdan, "8");
        Steps.tap(Steps.shown(main, AddProfessionLaborFragment.class).getView(), R.id.btn_submit);
        // 劳务分包 by work days (its total to three places), 清单措施费 by amount
        add = subcontract(R.id.ll_add_lw, "6", "350.5");
        assertEquals("2103.000", ((TextView) add.findViewById(R.id.tv_price)).getText().toString());
        Steps.tap(add, R.id.btn_submit);
        Steps.tap(subcontract(R.id.ll_add_qd, "120", "3.2"), R.id.btn_submit);

        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Launcher.texts(fees).toString(), Steps.shows(fees, "120.0"));
        // each row's 合价 is its amount times its unit price
        assertTrue(Launcher.texts(fees).toString(), Launcher.texts(fees).containsAll(java.util.Arrays.asList(
                "30.0", "12.5", "375", "8.0", "40.0", "320", "6.0", "350.5", "2103", "3.2", "384")));
        // 成本管理's lines sum those 合价s, the 劳务分包 counted by work days too (each amount above its name)
        main = mode(main, 0);
        View root = main.getWindow().getDecorView();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "成本管理");
        List<String> lines = java.util.Arrays.asList("384.00", "清单措施费", "695.00", "专业分包", "2,103.00", "劳务分包");
        Launcher.idleUntil(() -> java.util.Collections.indexOfSubList(Launcher.texts(root), lines) >= 0);
        assertTrue(Launcher.texts(root).toString(), java.util.Collections.indexOfSubList(Launcher.texts(root), lines) >= 0);
    }

    @Test
    public void aSubcontractsTotalRoundsItsHalfCentUp() throws Exception {
        pickBoth();
        // 1.5 × 1.15 = 1.725, held as a double just below it: the form and the row's detail round it to 1.73, not 1.72
        View add = subcontract(R.id.ll_add_zy, "1.5", "1.15");
        assertEquals("1.73", ((TextView) add.findViewById(R.id.tv_price)).getText().toString());
        Steps.type(add, R.id.et_qingdan, "1.5");
        Steps.tap(add, R.id.btn_submit);
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), "1.15");
        TextView total = Steps.shown(main, ProfessionLaborDetailFragment.class).getView().findViewById(R.id.tv_price);
        Launcher.idleUntil(() -> total.length() > 0);
        assertEquals("1.73", total.getText().toString());
    }

    /** 油料添加 on the first item: an oil of the server's list used on site by a machine, at a place. */
    private void addOil(String oil, String place, String amount, String car) throws InterruptedException {
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.ll_oil_add);
        Steps.tap(Steps.shown(main, NewMaterialMsgFragment.class).getView(), oil);
        NewOilSignFragment sign = Steps.shown(main, NewOilSignFragment.class);
        Steps.tap(sign.getView(), R.id.bt_material_out_db);
        assertEquals("请完整填写信息，再进行签到！", Steps.toast());
        Steps.tap(sign.getView(), R.id.iv_start_zhuanghao);
        View popup = Steps.popup();
        Steps.type(popup, R.id.et_place_point, place);
        Steps.tap(popup, R.id.btn_sure);
        Steps.type(sign.getView(), R.id.tv_oil_num_show, amount);
        Steps.tap(sign.getView(), R.id.iv_device_oil);
        if (car != null) {   // 车辆列表's car
            View devices = Steps.shown(main, ChoseOilFragment.class).getView();
            Steps.tap(devices, R.id.tv_tab2);
            Steps.tap(devices, "车牌号：" + car);
        } else {
            Steps.tap(Steps.shown(main, ChoseOilLeftFragment.class).getView(), "履带挖掘机");
        }
        // the record carries the device's place: its location service runs as the system runs it
        Launcher.runServices();
        Launcher.idleUntil(() -> sign.getAddress() != null);
        Steps.tap(sign.getView(), R.id.bt_material_out_db);
        Launcher.idleUntil(() -> Launcher.texts(shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).contains("打印小票"));
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(Steps.shown(main, NewMaterialMsgFragment.class).getView(), R.id.iv_back);
    }

    @Test
    public void oilsUsedForABillItemShowUnderIt() throws Exception {
        registered("川A66803", "HT-1", "油罐车", "DFL-5", "7", "2.5", "3");
        pickBoth();
        addOil("液压油", "二号楼承台", "50", null);
        addOil("机油", "三号楼地梁", "20.5", "川A66803");
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Launcher.texts(fees).toString(), Steps.shows(fees, "机油"));
        assertTrue(Launcher.texts(fees).containsAll(java.util.Arrays.asList("液压油", "50", "20.5", "升", "现场消耗")));
        // the car's oil names the car as its 油料设备
        Steps.tap(fees, "机油");
        View oil = Steps.shown(main, NewOilSignDetailsFragment.class).getView();
        assertTrue(Launcher.texts(oil).toString(), Steps.shows(oil, "川A66803"));
    }

    /** 车辆添加 on the first item: a car of the server's list signed with its start stake, load, distance and dump. */
    private void addCar(String car, String km, String load, String distance) throws InterruptedException {
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.ll_car_add);
        ProjectJobsTest.tapRow(Steps.shown(main, NewCarMessageFragment.class).getView(), car);
        CarSignFragment sign = Steps.shown(main, CarSignFragment.class);
        Steps.shows(sign.getView(), "顺达车队");
        Steps.tap(sign.getView(), R.id.btn_sure_sign);
        assertEquals("请完整填写信息，在进行签到！", Steps.toast());
        // the start stake: kilometres and metres
        Steps.tap(sign.getView(), R.id.iv_select_start_zhuanghao);
        View popup = Steps.popup();
        Steps.type(popup, R.id.et_gongli, km);
        Steps.type(popup, R.id.et_meter, "200");
        Steps.tap(popup, R.id.btn_sure);
        Steps.type(sign.getView(), R.id.et_actual_number, load);   // the shift left as the form opens
        Steps.type(sign.getView(), R.id.et_info, "土方外运");
        Steps.type(sign.getView(), R.id.et_distance, distance);
        Steps.tap(sign.getView(), R.id.iv_select_stock);
        Launcher.idleUntil(() -> Steps.find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "东侧弃土场") != null);
        Steps.tap(Steps.popup(), "东侧弃土场");
        Launcher.runServices();
        Launcher.idleUntil(() -> ((TextView) sign.getView().findViewById(R.id.tv_sign_address_show)).length() > 0);
        Steps.tap(sign.getView(), R.id.btn_sure_sign);
        Launcher.idleUntil(() -> Launcher.texts(shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).contains("打印小票"));
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(Steps.shown(main, NewCarMessageFragment.class).getView(), R.id.iv_back);
    }

    /** A car the company registered (车辆信息's save), with its team, its 合同编号 ("" for none) and its 长/宽/高. */
    private static void registered(String number, String contract, String name, String model, String... size) {
        Map<String, Object> car = new HashMap<>();
        car.put("vehiclelong", size[0]);
        car.put("vehiclewide", size[1]);
        car.put("vehiclehigh", size[2]);
        car.put("vehiclenumber", number);
        car.put("vehiclename", name);
        car.put("vehiclemodels", model);
        car.put("vehiclecode", "CL-" + number.substring(3));
        car.put("ratedload", "20");
        car.put("ownername", "顺达车队");
        car.put("fleetId", 3);
        car.put("contractCode", contract);
        if (!contract.isEmpty()) {
            car.put("supplier", "3");
        }
        car.put("projectId", 1);
        car.put("tenantId", 1);
        HttpRestService.getInstance().getRetrofitService().addCar(car).toBlocking().first();
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen: 车牌号记录统计's list is below its filters
    public void carsSignedForABillItemShowUnderIt() throws Exception {
        registered("川A66801", "HT-1", "自卸车", "HOWO-T7", "6", "2.5", "1.8");
        registered("川A66802", "", "渣土车", "SX-5", "5.6", "2.3", "1.5"); // no 合同编号, so no supplier: its sign sends a null 供应商
        pickBoth();
        addCar("车牌号：川A66801", "1", "18", "3.5");
        addCar("车牌号：川A66801", "2", "9.5", "12");
        addCar("车牌号：川A66802", "3", "16", "4");
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Launcher.texts(fees).toString(), Steps.shows(fees, "12"));
        assertTrue(Launcher.texts(fees).toString(), Launcher.texts(fees).containsAll(java.util.Arrays.asList("自卸车_HOWO-T7", "3.5")));
        // a car's detail shows what was signed (a dump's load: no start/end stakes), its edit form comes back with it and signs with another shift
        Steps.tap(fees, "渣土车_SX-5");
        View car = Steps.shown(main, CarCollectDetailFragment.class).getView();
        assertTrue(Launcher.texts(car).toString(), Steps.shows(car, "示例项目") && Launcher.texts(car).containsAll(java.util.Arrays.asList(
                "张三", "平整场地", "顺达车队", "东侧弃土场", "K3+200", "16")) && !Launcher.texts(car).contains("开始桩号："));
        assertTrue(((android.widget.RadioButton) car.findViewById(R.id.rb_day)).isChecked());   // 白班, as the form opened, beside 载容
        Steps.tap(car, "更多");
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, CarCollectEditFragment.class).getView();
        Steps.tap(edit, R.id.rb_night);   // the shift changed: the 载容 and its 数量 stay
        assertTrue(Launcher.texts(edit).toString(), Launcher.texts(edit).contains("16"));
        Steps.tap(edit, R.id.btn_sure_sign);
        Launcher.idleUntil(() -> Steps.toasted("编辑成功"));
        assertTrue(Steps.toasted("编辑成功"));
        main.onBackPressed();

        // the complete mode's PCM → 数据管理 → 车牌号记录统计: each signed trip with its car's size, and (按车统计) each car's load and trips
        main = mode(main, 0);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(main.getWindow().getDecorView(), "数据管理");
        // 按人材机统计 → 车辆更多: the car's trips and cost
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "(按人材机统计)");
        Steps.tap(Steps.shown(main, DataStatisticsManMachineFragment.class).getView(), R.id.tvCarMore);
        View cars = Steps.shown(main, DataStatisticsManMachineMoreFragment.class).getView();
        assertTrue(Launcher.texts(cars).toString(), Steps.shows(cars, "自卸车_HOWO-T7") && Launcher.texts(cars).contains("2"));
        Steps.tap(cars, R.id.iv_back);
        Steps.tap(Steps.shown(main, DataStatisticsManMachineFragment.class).getView(), R.id.iv_back);
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "车牌号记录统计");
        View records = Steps.shown(main, CarRecordListFragment.class).getView();
        assertTrue(Launcher.texts(records).toString(), Steps.shows(records, "18")
                && Launcher.texts(records).containsAll(java.util.Arrays.asList("川A66801", "6", "2.5", "1.8", "进场")));
        Steps.tap(records, R.id.rb_machine);
        listed(records, "川A66801", "6", "2.5", "1.8", "27.5", "2", "川A66802", "5.6", "2.3", "1.5", "16", "1");
        // the search keeps the typed plate's totals and trips
        Steps.type(records, R.id.fragment_alldata_search, "66802");
        Thread.sleep(600); // the list reloads once the typing has paused for half a second
        listed(records, "川A66802", "5.6", "2.3", "1.5", "16", "1");
        Steps.tap(records, R.id.rb_car);
        listed(records, "川A66802", "5.6", "2.3", "1.5", "16", "进场");
    }

    /** Waits until 车牌号记录统计's rows, below the titles and without their times, show the texts. */
    private static void listed(View records, String... texts) throws InterruptedException {
        List<String> expected = java.util.Arrays.asList(texts);
        Launcher.idleUntil(() -> rows(records).equals(expected));
        assertEquals(expected, rows(records));
    }

    private static List<String> rows(View records) {
        List<String> texts = new java.util.ArrayList<>(Launcher.texts(records.findViewById(R.id.rv)));
        texts.removeIf(text -> text.matches("\\d\\d:\\d\\d"));
        return texts.subList(texts.lastIndexOf(texts.contains("总车次") ? "总车次" : "状态") + 1, texts.size());
    }

    /** 管理费用 on the first item: a fee category, its amount on the calculator, then the claim submitted. */
    private void addManageFee(String category, int... keys) throws InterruptedException {
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.ll_add_fee);
        View grid = Steps.shown(main, FastManagerFragment.class).getView();
        Steps.tap(grid.findViewById(R.id.rv), category);
        View calculator = Steps.popup();
        for (int key : keys) {
            Steps.tap(calculator, key);
        }
        Steps.tap(calculator, R.id.tv_complete);
        Steps.tap(Steps.shown(main, ReimbursementAddFragment.class).getView(), R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        Steps.tap(Steps.shown(main, FastManagerFragment.class).getView(), R.id.iv_back);
    }

    /** Pulls the list under view down, as a user reloads it. */
    private static void pullDown(View view) throws InterruptedException {
        Steps.pause();
        long t = android.os.SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 140}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) e[0], 200, e[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void managementFeesClaimedForABillItemShowUnderIt() throws Exception {
        pickBoth();
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.ll_add_fee);
        Steps.tap(Steps.shown(main, FastManagerFragment.class).getView().findViewById(R.id.rv), "交通");
        Steps.tap(Steps.popup(), R.id.tv_complete);
        assertEquals("请填写费用金额", Steps.toast());
        Steps.tap(Steps.shown(main, FastManagerFragment.class).getView(), R.id.iv_back);

        addManageFee("交通", R.id.tv_1, R.id.tv_2, R.id.tv_0);
        addManageFee("伙食", R.id.tv_3, R.id.tv_5, R.id.tv_dot, R.id.tv_5);
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        pullDown(fees.findViewById(R.id.refresh));
        assertTrue(Launcher.texts(fees).toString(), Steps.shows(fees, "伙食"));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertTrue(Launcher.texts(fees).toString(), Launcher.texts(fees).containsAll(java.util.Arrays.asList("交通", "120.0", "35.5", today)));
        // a fee's row opens its claim
        Steps.tap(fees, "伙食");
        View claim = Steps.shown(main, ReimbursementDetailFragment.class).getView();
        assertTrue(Launcher.texts(claim).toString(), Steps.shows(claim, "35.5"));
    }

    @Test
    public void materialsAddedToABillItemShowUnderIt() throws Exception {
        pickBoth();
        addMaterial("商品混凝土", "二号楼承台", "12");
        addMaterial("砌筑砂浆", "三号楼地梁", "30");
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Launcher.texts(fees).toString(), Steps.shows(fees, "砌筑砂浆_M10"));
        assertTrue(Launcher.texts(fees).containsAll(java.util.Arrays.asList("商品混凝土_C30", "12", "30", "出库")));
    }

    @Test
    public void peopleAddedToABillItemShowUnderIt() throws Exception {
        View fees = pickBoth();
        Steps.tap(fees, R.id.ll_people_add);
        View add = Steps.shown(main, AddPeopleDirectFeesFragment.class).getView();
        Steps.tap(add, R.id.btn_submit);
        assertEquals("请选择施工队", Steps.toast());
        Steps.tap(add, R.id.ll_back);

        addPeople(main, "木工", "12");
        addPeople(main, "钢筋工", "7.5");
        fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Launcher.texts(fees).toString(), Steps.shows(fees, "钢筋工"));
        assertTrue(Launcher.texts(fees).containsAll(java.util.Arrays.asList("安华劳务", "木工", "6", "12.0", "4", "7.5")));

        addMaterial("商品混凝土", "二号楼承台", "12");

        // 提交 to the flow's approver: the report is in 办公 → 审批 as 工长报告单, its detail with its own rows,
        // kept as they were sent: a row collected later is not in it
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.tv_right);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        Steps.tap(Steps.shown(main, WorkBenchFragment.class).getView(), R.id.iv_data_acquisition);
        addPeople(main, "木工", "9");
        Steps.shows(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), "9.0");
        View root = main.getWindow().getDecorView();
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        RecyclerView rows = approvals.findViewById(R.id.rv);
        Steps.tap(approvals, R.id.tv_approve_by_me);
        Steps.tap(approvals, R.id.rb_no_approve);
        rows.scrollToPosition(0);
        assertTrue(Launcher.texts(rows).toString(), Steps.shows(rows, "审批类型:工长报告单") && Launcher.texts(rows).subList(0, 5).containsAll(java.util.Arrays.asList("张三", "示例项目")));
        Steps.tap(rows, "审批类型:工长报告单");
        View detail = Steps.shown(main, ReportFormDetailsFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "钢筋工") && Launcher.texts(detail).containsAll(java.util.Arrays.asList("木工", "12.0", "7.5", "平整场地", "商品混凝土_C30", "12")));
        assertTrue(Launcher.texts(detail).toString(), !Launcher.texts(detail).contains("9.0"));
        // its .pdf row: the file that the server writes of the report's rows, downloaded and opened
        Steps.tap(detail, R.id.ll_ment);
        Launcher.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        String pdf = pdfText(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "hongyou/" + opened.getData().getLastPathSegment()));
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("平整场地") && pdf.contains("钢筋工 7.5") && pdf.contains("商品混凝土 C30 12") && !pdf.contains("9.0"));
        // a row edited from the detail (行 → 更多 → 编辑) comes back to it with its new amount
        Steps.tap(detail, "商品混凝土_C30");
        Steps.tap(Steps.shown(main, NewMaterialSignDetailsFragment.class).getView(), "更多");
        Steps.tap(Steps.popup(), R.id.tv_update);
        View sign = Steps.shown(main, NewMaterialSignFragment.class).getView();
        Launcher.idleUntil(() -> "12".equals(Steps.text(sign, R.id.tv_material_db_num_show)));
        Steps.type(sign, R.id.tv_material_db_num_show, "16");
        Steps.pause(); // the submit button takes one click a second
        Steps.tap(sign, R.id.bt_material_out_db);
        View edited = Steps.shown(main, ReportFormDetailsFragment.class).getView();
        assertTrue(Launcher.texts(edited).toString(), Steps.shows(edited, "16") && !Launcher.texts(edited).contains("12"));
        // 不同意 asks for an opinion; 同意 with one passes it: 已审批 opens it with its stamp and the opinion, and no buttons
        Steps.tap(detail, R.id.btn_abandon);
        assertEquals("请输入审批意见", Steps.toast());
        Steps.type(detail, R.id.suggestion_mine, "报告核对无误");
        Steps.tap(detail, R.id.btn_finished);
        Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(approvals, R.id.rb_approved);
        rows.scrollToPosition(0);
        Steps.tap(rows, "审批类型:工长报告单");
        View answered = Steps.shown(main, ReportFormDetailsFragment.class).getView();
        assertTrue(Launcher.texts(answered).toString(), Steps.shows(answered, "报告核对无误") && Launcher.texts(answered).contains("钢筋工"));
        assertTrue(answered.findViewById(R.id.iv_have_read).isShown() && !answered.findViewById(R.id.ll_pass_or_not).isShown());
        main.onBackPressed();
        // the submitter's 我提交的 → 已审批 lists it too
        Steps.tap(approvals, R.id.tv_submit_by_me);
        Steps.tap(approvals, R.id.rb_approved);
        rows.scrollToPosition(0);
        assertTrue(Launcher.texts(rows).toString(), Steps.shows(rows, "审批类型:工长报告单"));
        // a second report, sent later with a reason, is listed first; refused with an opinion, it opens from 已审批
        // with its own rows and that opinion, no stamp (the code has none for a refused one), and 进度 lists its steps
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbHome);
        Steps.tap(Steps.shown(main, WorkBenchFragment.class).getView(), R.id.iv_data_acquisition);
        fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        Steps.tap(fees, R.id.tv_remark);
        Steps.type(fees, R.id.suggestion_remark, "补报木工九工日");
        Steps.tap(fees, R.id.tv_right);
        Steps.tap(Steps.shown(main, WorkBenchFragment.class).getView(), R.id.iv_data_acquisition);
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        rows = approvals.findViewById(R.id.rv);
        Steps.tap(approvals, R.id.tv_approve_by_me);
        Steps.tap(approvals, R.id.rb_no_approve);
        Steps.tap(rows, "审批类型:工长报告单");
        View refused = Steps.shown(main, ReportFormDetailsFragment.class).getView();
        assertTrue(Launcher.texts(refused).toString(), Steps.shows(refused, "补报木工九工日") && Launcher.texts(refused).contains("9.0"));
        Steps.type(refused, R.id.suggestion_mine, "木工工日待复核");
        Steps.tap(refused, R.id.btn_abandon);
        Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(approvals, R.id.rb_approved);
        rows.scrollToPosition(0);
        Steps.tap(rows, "审批类型:工长报告单");
        View answeredNo = Steps.shown(main, ReportFormDetailsFragment.class).getView();
        assertTrue(Launcher.texts(answeredNo).toString(), Steps.shows(answeredNo, "木工工日待复核") && Launcher.texts(answeredNo).contains("9.0"));
        assertTrue(!answeredNo.findViewById(R.id.iv_have_read).isShown() && !answeredNo.findViewById(R.id.ll_pass_or_not).isShown());
        Steps.tap(answeredNo, R.id.tv_right);
        assertEquals(java.util.Arrays.asList("审批进度", "提交申请", "申请人：张三", "审批未通过", "审批人：张三", "审批意见：木工工日待复核"),
                Steps.started("审批意见：木工工日待复核"));
        // a third, sent through a chain built on the spot (逐级创建下级审批人 → 李四), reaches 李四's 未审批
        Steps.tap(root, R.id.id_rbHome);
        Steps.tap(Steps.shown(main, WorkBenchFragment.class).getView(), R.id.iv_data_acquisition);
        addPeople(main, "木工", "3");
        fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        Steps.tap(fees, R.id.ll_chose_approve);
        Steps.tap(Steps.popup(), "逐级创建下级审批人");
        RecyclerView chain = fees.findViewById(R.id.rv_chose_approve);
        Launcher.idleUntil(() -> chain.getChildCount() == 2);
        chain.getChildAt(1).performClick();   // its 添加 slot, an icon
        Steps.tap(Steps.popup(), "选择节点审批人");
        View chooser = Steps.shown(main, ChooseMemberFragment.class).getView();
        ChatJobsTest.press(chooser, "李四");
        Steps.tap(chooser, R.id.tv_right);
        Steps.tap(fees, R.id.tv_right);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        main = Launcher.logInAs((MainActivity) main, server.getAddress(), "13800000001", "示例建设有限公司");
        root = main.getWindow().getDecorView();
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.tv_approve_by_me);
        Steps.tap(approvals, R.id.rb_no_approve);
        assertTrue(Steps.shows(approvals.findViewById(R.id.rv), "审批类型:工长报告单"));
        // 李四's detail shows the chain and asks him to name the next approver (张三) or end it before his 同意;
        // it then waits in 张三's 未审批, and 李四's 已审批 lists it; 张三 ends the chain, and 进度 names each step
        View step = chainStep(approvals, "张三");
        Steps.tap(approvals, R.id.rb_approved);
        assertTrue(Launcher.texts(step).toString(), Steps.shows(approvals.findViewById(R.id.rv), "审批类型:工长报告单"));
        main = Launcher.logInAs((MainActivity) main, server.getAddress(), "13800000000", "示例建设有限公司");
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "审批");
        approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.tv_approve_by_me);
        Steps.tap(approvals, R.id.rb_no_approve);
        chainStep(approvals, null);
        Steps.tap(approvals, R.id.rb_approved);
        ((RecyclerView) approvals.findViewById(R.id.rv)).scrollToPosition(0);
        Steps.tap(approvals.findViewById(R.id.rv), "审批类型:工长报告单");
        Steps.tap(Steps.shown(main, ReportFormDetailsFragment.class).getView(), R.id.tv_right);
        assertTrue(Steps.started("审批人：张三").containsAll(java.util.Arrays.asList("审批通过", "审批人：李四", "审批人：张三")));
    }

    /** The pending 工长报告单 opened from 未审批: its 逐级 chain's next approver named (null: 审批流结束), then 同意. */
    private View chainStep(View approvals, String next) throws Exception {
        Steps.tap(approvals.findViewById(R.id.rv), "审批类型:工长报告单");
        View detail = Steps.shown(main, ReportFormDetailsFragment.class).getView();
        RecyclerView chain = detail.findViewById(R.id.rv_chose_approve);
        Launcher.idleUntil(() -> Launcher.texts(chain).contains("李四"));
        assertTrue(Launcher.texts(chain).toString(), Launcher.texts(chain).containsAll(java.util.Arrays.asList("张三", "李四")));
        Steps.tap(detail, R.id.btn_finished);
        assertEquals("请选择下级审批人或结束", Steps.toast());
        chain.getChildAt(chain.getChildCount() - 1).performClick();   // the 添加 slot, an icon
        if (next == null) {
            Steps.tap(Steps.popup(), "审批流结束");
        } else {
            Steps.tap(Steps.popup(), "选择节点审批人");
            View chooser = Steps.shown(main, ChooseMemberFragment.class).getView();
            ChatJobsTest.press(chooser, next);
            Steps.tap(chooser, R.id.tv_right);
        }
        Steps.tap(detail, R.id.btn_finished);
        Steps.shown(main, NewApproveListFragment.class);
        return detail;
    }

    /** The text of a PDF that the stand-in wrote: its file's characters, each line (UTF-16 in hex) read as text. */
    private static String pdfText(java.io.File file) throws java.io.IOException {
        String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher line = java.util.regex.Pattern.compile("<([0-9A-F]+)> Tj").matcher(text);
        StringBuffer read = new StringBuffer();
        while (line.find()) {
            byte[] utf16 = new byte[line.group(1).length() / 2];
            for (int i = 0; i < utf16.length; i++) {
                utf16[i] = (byte) Integer.parseInt(line.group(1).substring(2 * i, 2 * i + 2), 16);
            }
            line.appendReplacement(read, java.util.regex.Matcher.quoteReplacement(new String(utf16, java.nio.charset.StandardCharsets.UTF_16BE)));
        }
        return line.appendTail(read).toString();
    }

    @Test
    public void billItemsPickedInTheTreeJoinTheDirectFeeList() throws Exception {
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        Steps.tap(fees, R.id.tv_add);
        View tree = Steps.shown(main, TreeDataFragment.class).getView();
        Steps.tap(tree, R.id.tv_show);
        assertEquals("请选择清单", Steps.toast());

        pick(tree, "平整场地");
        pick(tree, "挖一般土方");
        Steps.tap(tree, R.id.tv_show);
        fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Steps.shows(fees, "挖一般土方"));
        assertTrue(Launcher.texts(fees).toString(), Launcher.texts(fees).contains("平整场地"));
        assertTrue(Launcher.texts(fees).contains("010101002"));

        // 删除清单 on the first item, confirmed: the other one stays
        Steps.tap(fees, R.id.ll_delete);
        Steps.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        View list = fees;
        Launcher.idleUntil(() -> !Launcher.texts(list).contains("平整场地"));
        assertTrue(Launcher.texts(fees).toString(), !Launcher.texts(fees).contains("平整场地") && Launcher.texts(fees).contains("挖一般土方"));

        // the list emptied, 清单选择 with 按周计划采集 off: HRB400钢筋, with a worker added under it, ticked again (it shows
        // unticked) beside 二号楼基础 keeps its one row, its worker listed once (dataacquisition-bills.json's "once")
        Steps.tap(fees, R.id.ll_delete);
        Steps.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Launcher.idleUntil(() -> !Launcher.texts(list).contains("挖一般土方"));
        Steps.tap(fees, R.id.tv_add);
        View off = Steps.shown(main, TreeDataFragment.class).getView();
        assertTrue(Steps.shows(off, "第一周施工计划"));
        Steps.tap(off, R.id.tb_push_message_music);
        pick(off, "HRB400钢筋");
        Steps.tap(off, R.id.tv_show);
        addPeople(main, "木工", "2.5");
        View signed = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Launcher.texts(signed).toString(), Steps.shows(signed, "木工"));
        Steps.tap(signed, R.id.tv_add);
        View again = Steps.shown(main, TreeDataFragment.class).getView();
        pick(again, "HRB400钢筋");
        pick(again, "二号楼基础");
        Steps.tap(again, R.id.tv_show);
        View once = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Launcher.texts(once).toString(), Steps.shows(once, "QD-001"));
        assertEquals(Launcher.texts(once).toString(), java.util.Arrays.asList(1, 1), java.util.Arrays.asList(
                java.util.Collections.frequency(Launcher.texts(once), "010515001"), java.util.Collections.frequency(Launcher.texts(once), "木工")));
    }
}
