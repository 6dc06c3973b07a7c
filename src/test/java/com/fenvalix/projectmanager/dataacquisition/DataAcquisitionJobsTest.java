/*
 * Robolectric UI tests for the 数据采集 screens and 成本管理's lists, run against a CompanyServer started
 * anew for each test on a 1280dp-tall screen. The simple mode is reached by switching modes, which
 * starts MainActivity again; the main and root fields are then replaced, so later lookups hit the
 * current window. planBoth drives TreeDataFragment: it ticks plan rows, types their quantities and
 * confirms, and returns the direct-fee list that the other helpers and tests act on. carSign and
 * workerSign first save a car or worker through HttpRestService, then sign it on the QR code
 * screen. Fee, tax, measure and other-item tests stay in the full mode and add or edit records
 * from their detail pages.
 */
package com.fenvalix.projectmanager.dataacquisition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.costmanager.fee.FeeDetailsFragment;
import com.fenvalix.projectmanager.costmanager.fee.FeeFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.AddPeopleDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.ChoseDirectFeesWorkFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.EditPeopleDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.PeopleDirectFeesCostFragment;
import com.fenvalix.projectmanager.costmanager.tax.TaxDetailsFragment;
import com.fenvalix.projectmanager.costmanager.tax.TaxFragment;
import com.fenvalix.projectmanager.dataacquisition.fee.AddFeeFragment;
import com.fenvalix.projectmanager.dataacquisition.tax.AddTaxFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.AddMeasureProjectFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectDetailsFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectListFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectNextListFragment;
import com.fenvalix.projectmanager.dataacquisition.otherproject.AddOtherProjectFragment;
import com.fenvalix.projectmanager.dataacquisition.otherproject.OtherProjectDetailsFragment;
import com.fenvalix.projectmanager.dataacquisition.otherproject.OtherProjectListFragment;
import com.fenvalix.projectmanager.dataacquisition.tree.TreeDataFragment;
import com.fenvalix.projectmanager.fragment.CarSignFragment;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.GongRenWorkSignFragment;
import com.fenvalix.projectmanager.fragment.ScanJobsTest;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment;
import com.fenvalix.projectmanager.workbench.WorkBenchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/**
 * 数据采集 (simple mode's 工作台): the project's week plans (stubs/server/data/dataacquisition-plans.json),
 * the report, and the measure, other-item, fee and tax lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class DataAcquisitionJobsTest {
    /**
     * Made in start for each test; the app is launched with its address.
     */
    private CompanyServer server;
    /**
     * Replaced by switchMode, because switching mode starts MainActivity again.
     */
    private FragmentActivity main;
    /**
     * The decor view of the current main. It must be reassigned with main, or taps on root would
     * reach the old window.
     */
    private View root;

    @Before
    public void start() throws Exception {
        // Must be running before the launch, since the app is given its address.
        server = new CompanyServer().start(0);
        main = (FragmentActivity) Launcher.start(server.getAddress(), false);
        root = main.getWindow().getDecorView();
    }

    /** 我的 → 设置 → 切换模式 (the simple mode), then its 工作台's 数据采集. */
    private void simpleMode() throws Exception {
        // Page 1 is the simple mode, whose WorkBenchFragment holds the 数据采集 tile.
        switchMode(1);
        Steps.tap(Steps.shown(main, WorkBenchFragment.class).getView(), R.id.iv_data_acquisition);
    }

    /** 我的 → 设置 → 切换模式: the mode on that page (0 the full one, 1 the simple one), MainActivity started again in it. */
    private void switchMode(int page) throws Exception {
        // DirectFeesJobsTest.mode returns the activity started in the new mode, which replaces the
        // current one.
        main = DirectFeesJobsTest.mode(main, page);
        // Refreshed right after main, so lookups through root find the new window's views.
        root = main.getWindow().getDecorView();
    }

    @After
    public void stop() {
        // Runs after each test, so the next test's start creates its own server.
        server.stop();
    }

    /** The row of 清单选择 named name, up to the view that holds the given id. */
    private static View row(View tree, String name, int id) {
        // Precondition: the text is shown, or find returns null and the walk fails at once.
        View row = Steps.find(tree, name);
        // Climbs from the text view through its parents until one holds the id, e.g. from a plan
        // row's name up to the row that holds its checkbox. If no ancestor holds the id, the walk
        // runs past the view tree and fails.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Checks the tree row named name and types its week plan quantity. */
    private void plan(View tree, String name, String quantity) throws InterruptedException {
        // The tree rows load asynchronously, so the name must appear before its row is looked up.
        Launcher.idleUntil(() -> Steps.find(tree, name) != null);
        // Ticking the checkbox is what makes the row's quantity field appear.
        row(tree, name, R.id.cb_select_tree).findViewById(R.id.cb_select_tree).performClick();
        // The row is looked up again on each check instead of being kept, so a rebound row is
        // still found.
        Launcher.idleUntil(() -> row(tree, name, R.id.et_plan).findViewById(R.id.et_plan).isShown());
        // The quantity field is found from a fresh row lookup as well.
        Steps.type(row(tree, name, R.id.et_plan), R.id.et_plan, quantity);
    }

    /** 清单选择 in week plan mode: both plan rows with their quantities, confirmed; the direct-fee list. */
    private View planBoth(String first, String second) throws Exception {
        simpleMode();
        // tv_add on the direct-fee list opens the tree, with the first week's plan shown by
        // default.
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.tv_add);
        View tree = Steps.shown(main, TreeDataFragment.class).getView();
        assertTrue(Steps.shows(tree, "第一周施工计划"));
        plan(tree, "平整场地", first);
        plan(tree, "挖一般土方", second);
        // tv_show confirms the ticked rows and returns to HomeDataDirectFeesFragment.
        Steps.tap(tree, R.id.tv_show);
        // With an empty second quantity, confirming is refused with the quantity toast. The test
        // then types 120 and confirms again. planBoth("300", "") thus ends with 300 and 120, as
        // planBoth("300", "120") does.
        if (second.isEmpty()) { // a planned row needs its quantity
            assertEquals("请输入关联工程量！", Steps.toast());
            Steps.type(row(tree, "挖一般土方", R.id.et_plan), R.id.et_plan, "120");
            Steps.tap(tree, R.id.tv_show);
        }
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        // The returned view is checked to hold the second plan row before callers use it.
        assertTrue(Launcher.texts(fees).toString(), Steps.shows(fees, "挖一般土方"));
        return fees;
    }

    @Test
    public void weekPlanRowsAreConfirmedIntoTheList() throws Exception {
        View fees = planBoth("300", "");
        // Both quantities and the 实际完成量 label must appear in the list, whether the second came
        // from the retry or not.
        assertTrue(Launcher.texts(fees).toString(),
                Launcher.texts(fees).containsAll(Arrays.asList("平整场地", "300", "120", "实际完成量:")));
    }

    /** 人工添加 on the first item: team and work type picked, then the days typed. */
    private void people(String workType, String days) throws InterruptedException {
        // ll_people_add adds a labour record to the first item in the list.
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.ll_people_add);
        Steps.tap(Steps.shown(main, AddPeopleDirectFeesFragment.class).getView(), R.id.ll_chose_team);
        // The team is picked from ChoseSupplierFragment and the work type from
        // ChoseDirectFeesWorkFragment; both return to the same add form.
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "安华劳务");
        Steps.tap(Steps.shown(main, AddPeopleDirectFeesFragment.class).getView(), R.id.ll_chose_work);
        Steps.tap(Steps.shown(main, ChoseDirectFeesWorkFragment.class).getView(), workType);
        View add = Steps.shown(main, AddPeopleDirectFeesFragment.class).getView();
        // The days typed here, e.g. 2.5 or 8, later show in the record's detail as 2.5 and 8.0.
        Steps.type(add, R.id.et_work_day, days);
        Steps.tap(add, R.id.btn_submit);
    }

    /**
     * 快捷 → 二维码采集 → 车辆 → a long press on the car registered with that plate (as 项目信息 → 车辆's add saves one):
     * its sign for the bill item, with its load and price.
     */
    private void carSign(String plate, String model, String item, String load, String price) throws Exception {
        // ScanJobsTest.car builds the car's fields for the plate, and the model is added to them
        // before saving.
        Map<String, Object> car = ScanJobsTest.car(plate);
        car.put("vehiclemodels", model);
        // toBlocking().first() waits for the save's first answer, so the car exists on the server
        // before the QR screen loads its list.
        HttpRestService.getInstance().getRetrofitService().addCar(car).toBlocking().first();
        Steps.tap(root, R.id.btn_fast_run);
        Steps.tap(root, "二维码采集");
        View codes = Steps.shown(main, QRcodeManagerFragment.class).getView();
        ((ViewPager) codes.findViewById(R.id.vp)).setCurrentItem(2);
        // Page index 2 of the QR pager (set on the line above) is the one whose rows read 车牌号 :
        // plus the plate; the row must be loaded before the long press.
        Launcher.idleUntil(() -> Steps.find(codes, "车牌号 : " + plate) != null);
        Steps.pause();
        // The long press goes to the list row that holds the plate text, not to the text view
        // itself.
        listRow(Steps.find(codes, "车牌号 : " + plate)).performLongClick();
        View sign = Steps.shown(main, CarSignFragment.class).getView();
        Steps.tap(sign, R.id.iv_select_qingdan_name);
        View bills = Steps.shown(main, ChoseBillFragment.class).getView();
        // The bill items load asynchronously, so the item must be listed before it is tapped.
        Launcher.idleUntil(() -> Launcher.texts(bills).contains(item));
        Steps.tap(bills, item);
        Steps.tap(sign, R.id.iv_select_start_zhuanghao);
        // The start-station popup takes kilometres and metres, here 2 and 150.
        View popup = Steps.popup();
        Steps.type(popup, R.id.et_gongli, "2");
        Steps.type(popup, R.id.et_meter, "150");
        Steps.tap(popup, R.id.btn_sure);
        Steps.type(sign, R.id.et_actual_number, load);
        Steps.type(sign, R.id.et_unit_price, price);
        Steps.type(sign, R.id.et_info, "场内倒土");
        Steps.tap(sign, R.id.iv_select_stock);
        // The stock choices come in a popup window; the test waits until its content lists the
        // wanted place before tapping it.
        Launcher.idleUntil(() -> Steps.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "东侧弃土场") != null);
        Steps.tap(Steps.popup(), "东侧弃土场");
        // Services are run so the sign screen gets the device's place, which fills
        // tv_sign_address_show.
        Launcher.runServices();   // the sign carries the device's place
        Launcher.idleUntil(() -> ((TextView) sign.findViewById(R.id.tv_sign_address_show)).length() > 0);
        Steps.pause(); // the screen takes one click a second
        Steps.tap(sign, R.id.btn_sure_sign);
        // The sign is done once the popup offering 打印小票 appears, which is then closed with 确定.
        Launcher.idleUntil(() -> Launcher.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("打印小票"));
        Steps.tap(Steps.popup(), "确定");
        main.onBackPressed();
    }

    /** 快捷 → 二维码采集 → 工日 → a long press on a new worker of 安华劳务 (saved as 项目信息 → 人工's add saves one): 上班签到 on the bill item. */
    private void workerSign(String name, String workType, String item) throws Exception {
        // The worker's fields as the add screen would post them, with a day rate of 310 and the
        // team named as in the other helpers.
        Map<String, Object> worker = new HashMap<>();
        worker.put("name", name);
        worker.put("daymoney", "310");
        worker.put("worktype", workType);
        worker.put("buildtype", "2");
        worker.put("buildTypeName", "安华劳务");
        worker.put("projectId", "1");
        // Saved synchronously, so the worker is on the server before the QR screen lists its rows.
        HttpRestService.getInstance().getRetrofitService().saveBuildingMember(worker).toBlocking().first();
        Steps.tap(root, R.id.btn_fast_run);
        Steps.tap(root, "二维码采集");
        View codes = Steps.shown(main, QRcodeManagerFragment.class).getView();
        // No pager page is set here: the worker rows, read 员工 : plus the name, are found on the
        // page the screen opens on.
        Launcher.idleUntil(() -> Steps.find(codes, "员工 : " + name) != null);
        Steps.pause();
        listRow(Steps.find(codes, "员工 : " + name)).performLongClick();
        View sign = Steps.shown(main, GongRenWorkSignFragment.class).getView();
        Steps.tap(sign, R.id.iv_select_qingdan_name);
        Steps.tap(Steps.shown(main, ChoseBillFragment.class).getView(), item);
        Steps.tap(sign, R.id.iv_select_start_zhuanghao);
        // The start-station popup for a worker takes a place description instead of kilometres and
        // metres.
        Steps.type(Steps.popup(), R.id.et_place_point, "基坑北侧");
        Steps.tap(Steps.popup(), R.id.btn_sure);
        Launcher.runServices();   // the sign carries the device's place
        Launcher.idleUntil(() -> ((TextView) sign.findViewById(R.id.tv_sign_address_show)).length() > 0);
        Steps.pause(); // the screen takes one click a second
        Steps.tap(sign, R.id.btn_sure_sign);
        // The sign button turning disabled is what marks the sign as done here.
        Launcher.idleUntil(() -> !sign.findViewById(R.id.btn_sure_sign).isEnabled());
        main.onBackPressed();
        main.onBackPressed();
    }

    /** The row of a list (RecyclerView) that holds that view. */
    private static View listRow(View view) {
        // Climbs until the parent is a RecyclerView, so the result is one of the list's rows.
        // Precondition: the view sits inside a RecyclerView, or the climb runs off the view tree
        // and fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A row's detail → 更多 → 编辑 or 删除 (confirmed): the list shows the row as edited, or no more. */
    @Test
    public void aBillItemsRowsAreEditedAndDeletedFromTheirDetail() throws Exception {
        // a worker and a car signed through 快捷 for 挖一般土方 before the item is picked list under its row (the "into" links
        // replayed): the worker's team and work type (dataacquisition-rows-members.json)
        workerSign("周九", "瓦工", "挖一般土方");
        // The car sign, like the worker sign before it, is made for the second bill item before
        // that item is picked into the list.
        carSign("川A60901", "HOWO-T5", "挖一般土方", "11", "30");
        // Both plan rows are picked with quantities, so no retry toast appears.
        View picked = planBoth("300", "120");
        // The car's label loads after the row itself, so the test waits for it on the second
        // item's row.
        Launcher.idleUntil(() -> Launcher.texts(listRow(Steps.find(picked, "挖一般土方"))).contains("自卸车_HOWO-T5"));
        // The car label, team and work type appear under the second item only, never under the
        // first.
        assertTrue(Launcher.texts(picked).toString(), Launcher.texts(listRow(Steps.find(picked, "挖一般土方"))).containsAll(Arrays.asList("自卸车_HOWO-T5", "安华劳务", "瓦工"))
                && !Launcher.texts(listRow(Steps.find(picked, "平整场地"))).contains("自卸车_HOWO-T5")
                && !Launcher.texts(listRow(Steps.find(picked, "平整场地"))).contains("瓦工"));
        // the 快捷 worker's detail counts one worker and names its 工种 (the sign keeps memberNums 1 and workType, dataacquisition-rows-members.json)
        Steps.tap(picked, "瓦工");
        // The signed worker's detail must count one worker as 1.0, name the work type and show no
        // literal null.
        View signedDetail = Steps.shown(main, PeopleDirectFeesCostFragment.class).getView();
        Launcher.idleUntil(() -> Steps.find(signedDetail, "安华劳务") != null);
        assertTrue(Launcher.texts(signedDetail).toString(), Launcher.texts(signedDetail).containsAll(Arrays.asList("1.0", "瓦工")) && !Launcher.texts(signedDetail).contains("null"));
        // Back to the direct-fee list, from which two labour records are then added to the first
        // item.
        main.onBackPressed();
        people("木工", "2.5");
        people("钢筋工", "8");
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), "木工");
        View detail = Steps.shown(main, PeopleDirectFeesCostFragment.class).getView();
        // The detail shows the typed days, 2.5, before 更多 is used.
        Launcher.idleUntil(() -> Steps.find(detail, "2.5") != null);
        Steps.tap(detail, "更多");
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, EditPeopleDirectFeesFragment.class).getView();
        // The edited days, 3.75, replace the old figure on the list. The list must show 3.75 and
        // no longer 2.5.
        Steps.type(edit, R.id.et_work_day, "3.75");
        // The form takes one click a second, so a pause comes before the submit.
        Steps.pause(); // the screen takes one click a second
        Steps.tap(edit, R.id.btn_submit);
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(fees).contains("3.75"));
        assertTrue(Launcher.texts(fees).toString(), Launcher.texts(fees).contains("3.75") && !Launcher.texts(fees).contains("2.5"));
        // The other labour record, with 8 days, is the one deleted.
        Steps.tap(fees, "钢筋工");
        View other = Steps.shown(main, PeopleDirectFeesCostFragment.class).getView();
        Launcher.idleUntil(() -> Steps.find(other, "8.0") != null);
        Steps.tap(other, "更多");
        // Deleting asks for confirmation in a dialog; the list then must lack the deleted work
        // type but keep the edited one.
        Steps.tap(Steps.popup(), R.id.tv_delete);
        Steps.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        View back = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        Launcher.idleUntil(() -> !Launcher.texts(back).contains("钢筋工"));
        assertTrue(Launcher.texts(back).toString(), !Launcher.texts(back).contains("钢筋工") && Launcher.texts(back).contains("木工"));
        // the item's 工程量 pencil: its form offers the user's own line, and the quantity recorded shows as the row's 实际完成量
        amount(back, "42.5", "添加成功");
        // edited from the pencil again, the row reads the new figure alone (dataacquisition-rows-amounts.json)
        amount(back, "64.25", "修改成功");
        // 106.75 is 42.5 + 64.25. Its absence shows that the second entry replaced the first
        // instead of adding to it.
        assertTrue(Launcher.texts(back).toString(), !Launcher.texts(back).contains("106.75"));
        // the full mode's 数据管理 → 按清单项统计: the item's 工人 list names the sign's item (statistics-members.json) and its signer
        main.onBackPressed();
        switchMode(0);
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "数据管理");
        // The statistics page is reached through its text label on DataManagerFragment.
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment.class).getView(), "(按清单项统计)");
        View bills = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillFragment.class).getView();
        Steps.tap(bills, "平整场地");
        View item = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment.class).getView();
        assertTrue(Steps.shows(item, "平整场地"));
        // rl_worker opens the item's worker list, which must name the work type, the bill item and
        // the signer.
        Steps.tap(item, R.id.rl_worker);
        View workers = Steps.shown(main, com.fenvalix.projectmanager.fragment.FPageDetailFragment.class).getView();
        assertTrue(Launcher.texts(workers).toString(), Steps.shows(workers, "工种：木工") && Launcher.texts(workers).containsAll(Arrays.asList("清单项：平整场地", "签到人：张三")));
        // 数据记录统计 lists the 人工添加 under its team and item (signoff-records-signs.json's links)
        Steps.tap(workers, R.id.iv_back);
        // Each back control returns one screen, down to DataManagerFragment.
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment.class).getView(), R.id.back);
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillFragment.class).getView(), R.id.iv_head_back);
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment.class).getView(), "数据记录统计");
        View records = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsFragment.class).getView();
        // 数据记录统计 must list the team and the first bill item.
        assertTrue(Launcher.texts(records).toString(), Steps.shows(records, "安华劳务") && Launcher.texts(records).contains("平整场地"));
        // the deleted 钢筋工 row is gone from it, and the 工程量 shows with its edited figure
        assertEquals(Launcher.texts(records).toString(), 1, java.util.Collections.frequency(Launcher.texts(records), "安华劳务"));
        // The quantity shows with its edited figure, 64.25, and not the first one, 42.5.
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).contains("64.25") && !Launcher.texts(records).contains("42.5"));
        // its 统计 counts the 木工's edited days (statistics-members.json), and their 签到金额, 300 × 3.75 (signoff-records-oil.json)
        Steps.tap(records, R.id.rbTwoInventory);
        // The rbTwoInventory tab shows the edited 3.75 days and not the original 2.5.
        Launcher.idleUntil(() -> Launcher.texts(records).contains("3.75"));
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).contains("3.75") && !Launcher.texts(records).contains("2.5"));
        // 1125 is 300 × 3.75, the amount for the edited days.
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).contains("1125"));
    }

    /** The item's 工程量 pencil: the user's own line, the quantity typed (within 平整场地's planned 1200 no remark is asked,
     * dataacquisition-quantity-rule.json) and confirmed; the row shows it as its 实际完成量. */
    private void amount(View fees, String figure, String said) throws InterruptedException {
        // The first iv_edit in the list opens the quantity popup.
        fees.findViewById(R.id.iv_edit).performClick();
        View amount = Steps.popup();
        android.support.v7.widget.RecyclerView lines = amount.findViewById(R.id.rv);
        // The popup must hold exactly one line, the user's own, before its field is typed into.
        Launcher.idleUntil(() -> lines.getAdapter().getItemCount() == 1);
        // The figure goes into the et_sum field found inside that one line.
        Steps.type(lines, R.id.et_sum, figure);
        View notice = amount.findViewById(R.id.tv_remarks_notify);
        // The remark notice stays hidden for figures within the plan, e.g. 42.5 or 64.25 against
        // 1200.
        Launcher.idleUntil(() -> notice.getVisibility() == View.GONE);
        Steps.pause(); // the screen takes one click a second
        Steps.tap(amount, R.id.tv_confirm);
        // The expected toast differs between the first entry (添加成功) and a change (修改成功), so the
        // caller passes it.
        Launcher.idleUntil(() -> Steps.toasted(said));
        // The row shows the figure only after the list reloads, hence the wait before the
        // assertion.
        Launcher.idleUntil(() -> Launcher.texts(fees).contains(figure));
        assertTrue(Launcher.texts(fees).toString(), Launcher.texts(fees).contains(figure));
    }

    @Test
    public void theCollectedReportIsSubmittedForApproval() throws Exception {
        // Both rows are planned with quantities, so submitting needs no further input.
        View fees = planBoth("300", "120");
        Steps.tap(fees, "提交");
        // After 提交成功 the app returns to WorkBenchFragment.
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        assertTrue(Steps.toasted("提交成功"));
        assertNotNull(Steps.shown(main, WorkBenchFragment.class));
    }

    @Test
    public void weekPlansArePickedAndTheirQuantitiesBounded() throws Exception {
        simpleMode();
        Steps.tap(Steps.shown(main, HomeDataDirectFeesFragment.class).getView(), R.id.tv_add);
        View tree = Steps.shown(main, TreeDataFragment.class).getView();
        assertTrue(Steps.shows(tree, "平整场地"));
        // another plan holds other rows
        Steps.tap(tree, R.id.ll_chose_plan);
        Steps.tap(Steps.popup(), "第二周施工计划");
        Launcher.idleUntil(() -> Steps.find(tree, "平整场地") == null);
        assertEquals(null, Steps.find(tree, "平整场地"));
        Steps.tap(tree, R.id.ll_chose_plan);
        // Switching back to the first week's plan lets its rows be ticked again.
        Steps.tap(Steps.popup(), "第一周施工计划");
        // a day's quantity is at most what the week leaves (400)
        plan(tree, "平整场地", "9999");
        assertEquals("今日关联工程量不能大于本周可关联工程量！", Steps.toast());
        // 300 fits within the 400 left, so the confirm goes through.
        Steps.type(row(tree, "平整场地", R.id.et_plan), R.id.et_plan, "300");
        Steps.tap(tree, R.id.tv_show);
        View fees = Steps.shown(main, HomeDataDirectFeesFragment.class).getView();
        assertTrue(Steps.shows(fees, "平整场地"));
        // a list of one plan keeps that plan
        Steps.tap(fees, R.id.tv_add);
        View again = Steps.shown(main, TreeDataFragment.class).getView();
        assertTrue(Steps.shows(again, "第一周施工计划"));
        Steps.tap(again, R.id.ll_chose_plan);
        // Trying to switch plans at that point is refused with a toast.
        assertEquals("暂不可切换周计划", Steps.toast());
    }

    @Test
    public void otherItemsAreAddedAndEdited() throws Exception {
        // id_rbPCM opens the full mode's tab holding 成本管理.
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "成本管理");
        Steps.tap(root, "其他项目费");
        // iv_icon_set opens the add form.
        Steps.tap(Steps.shown(main, OtherProjectListFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, AddOtherProjectFragment.class).getView();
        Steps.type(add, R.id.et_price, "4200");
        // A price without a name is refused with 请输入费用名称.
        Steps.tap(add, R.id.btn_submit);
        assertEquals("请输入费用名称", Steps.toast());
        Steps.type(add, R.id.et_name, "计日工");
        Steps.tap(add, R.id.btn_submit);
        View list = Steps.shown(main, OtherProjectListFragment.class).getView();
        // The list row reads 费用名称: followed by the name.
        assertTrue(Steps.shows(list, "费用名称: 计日工"));
        Steps.tap(list, "费用名称: 计日工");
        View detail = Steps.shown(main, OtherProjectDetailsFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "更多"));
        Steps.tap(detail, "更多");
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, AddOtherProjectFragment.class).getView();
        Steps.type(edit, R.id.et_price, "4800");
        // The edit form is the same AddOtherProjectFragment, now saving a change, which ends with
        // 修改成功.
        Steps.tap(edit, R.id.btn_submit);
        Launcher.idleUntil(() -> "修改成功".equals(Steps.toast()));
        assertEquals("修改成功", Steps.toast());
        View shown = Steps.shown(main, OtherProjectDetailsFragment.class).getView();
        // The saved price shows as 4800.0, both on the detail and on the list.
        assertTrue(Launcher.texts(shown).toString(), Steps.shows(shown, "4800.0"));
        Steps.tap(shown, R.id.ll_back);
        View back = Steps.shown(main, OtherProjectListFragment.class).getView();
        assertTrue(Launcher.texts(back).toString(), Steps.shows(back, "4800.0"));
    }

    /** 成本管理's tile: one added by this user, then edited from its detail (更多 → 编辑), once without its amount. */
    private void addAndEdit(String tile, Class<? extends Fragment> list, Class<? extends Fragment> add,
                            Class<? extends Fragment> detail, String name) throws Exception {
        // Fees and taxes share these steps: each call passes its tile and the list, add and detail
        // fragment classes.
        Steps.tap(root, tile);
        Steps.tap(Steps.shown(main, list).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, add).getView();
        // The fee form's ids differ from the other-item form's, e.g. etFeeMoney instead of
        // et_price.
        Steps.type(form, R.id.etFeeName, name);
        Steps.type(form, R.id.etFeeMoney, "1800");
        Steps.tap(form, R.id.btn_submit);
        View rows = Steps.shown(main, list).getView();
        assertTrue(Steps.shows(rows, "费用名称: " + name));
        Steps.tap(rows, "费用名称: " + name);
        View shown = Steps.shown(main, detail).getView();
        assertTrue(Launcher.texts(shown).toString(), Steps.shows(shown, "更多"));
        Steps.tap(shown, "更多");
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, add).getView();
        // Clearing the amount and submitting is refused with 请输入费用金额, so the amount is required on
        // edit.
        Steps.type(edit, R.id.etFeeMoney, "");
        Steps.tap(edit, R.id.btn_submit);
        assertEquals("请输入费用金额", Steps.toast());
        Steps.type(edit, R.id.etFeeMoney, "2600");
        Steps.tap(edit, R.id.btn_submit);
        // The detail is fetched again, since submitting the edit returns to a detail showing 2600.
        shown = Steps.shown(main, detail).getView();
        assertTrue(Launcher.texts(shown).toString(), Steps.shows(shown, "2600"));
        Steps.tap(shown, R.id.ll_back);
        rows = Steps.shown(main, list).getView();
        assertTrue(Launcher.texts(rows).toString(), Steps.shows(rows, "2600"));
        // iv_back leaves the list, so the next tile tap through root starts from 成本管理.
        Steps.tap(rows, R.id.iv_back);
    }

    @Test
    public void feesAndTaxesAreEditedFromTheirDetail() throws Exception {
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "成本管理");
        // Both calls run in one test, one after the other, starting from the same 成本管理 screen.
        addAndEdit("规费", FeeFragment.class, AddFeeFragment.class, FeeDetailsFragment.class, "扬尘治理费");
        addAndEdit("税金", TaxFragment.class, AddTaxFragment.class, TaxDetailsFragment.class, "印花税");
    }

    @Test
    public void aMeasureRecordIsEditedFromItsDetail() throws Exception {
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "成本管理");
        Steps.tap(root, "措施项目费");
        View bills = Steps.shown(main, MeasureProjectListFragment.class).getView();
        // The measure list already holds the 临时设施费 item before the test adds anything.
        assertTrue(Steps.shows(bills, "临时设施费"));
        Steps.tap(bills, "临时设施费");
        View records = Steps.shown(main, MeasureProjectNextListFragment.class).getView();
        // That item's record, with its amount of 2600, is opened from the next list.
        assertTrue(Launcher.texts(records).toString(), Steps.shows(records, "费用金额：2600"));
        Steps.tap(records, "费用金额：2600");
        View detail = Steps.shown(main, MeasureProjectDetailsFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "更多"));
        Steps.tap(detail, "更多");
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, AddMeasureProjectFragment.class).getView();
        // Clearing the price is refused with the same amount toast as fees and taxes.
        Steps.type(edit, R.id.et_price, "");
        Steps.tap(edit, R.id.btn_submit);
        assertEquals("请输入费用金额", Steps.toast());
        Steps.type(edit, R.id.et_price, "3100");
        Steps.tap(edit, R.id.btn_submit);
        View shown = Steps.shown(main, MeasureProjectDetailsFragment.class).getView();
        // After saving 3100, the detail shows the new amount.
        assertTrue(Launcher.texts(shown).toString(), Steps.shows(shown, "3100"));
    }
}
