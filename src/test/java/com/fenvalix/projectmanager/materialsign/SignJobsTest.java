package com.fenvalix.projectmanager.materialsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approvepick.ApprovePickMaterialDetailsFragment;
import com.fenvalix.projectmanager.approvepick.ApprovePickOilDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.consumption.RepertoryConsumptionFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMaterialRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsOilRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineMoreFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.InventoryStatisticsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment.MaterialRepertoryDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.fragment.OilRepertoryDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment.RecordOilDetailFragment;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment.MaterialRecordsDetailFragment;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.ChoseUnitFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialAddSecondFragment;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialListFragment;
import com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment;
import android.support.v4.view.ViewPager;
import com.fenvalix.projectmanager.fragment.ChoseOilLeftFragment;
import com.fenvalix.projectmanager.fragment.LocalCacheFragment;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.ScanOilQRCodeFragment;
import com.fenvalix.projectmanager.fragment.ScanQRCodeFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.fragment.SignDetailOilFragment;
import com.fenvalix.projectmanager.newoa.NewOaKindsJobsTest;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.oilsign.SelectOilCollectionTypeFragment;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lvrenyang.io.BTPrinting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.CompanyServer;
import www.hy.com.NetdisconnectedDao;

/**
 * The shortcut button → 库存消耗 → 材料入库: a scanned material's QR code (ten fields) opens the sign form
 * with the material; the bill item is picked from the server's bills, and the form checks its required
 * fields in order.
 */
@RunWith(RobolectricTestRunner.class)
public class SignJobsTest {
    private static final int SIZE = 400;
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void twoScannedMaterialsAreSignedOutAndSubmitted() throws Exception {
        NewMaterialSignFragment sign = scanned("cl,11,CL-001,螺纹钢,吨,HRB400,鑫源钢材,4200,HT-1,1");
        assertTrue(Launcher.texts(sign.getView()).toString(), Steps.shows(sign.getView(), "螺纹钢"));
        // the server's level-1 material is signed out of stock: the bill item is the first required field
        Launcher.idleUntil(() -> Steps.find(sign.getView(), "材料出库") != null);
        // each row's label names what it holds: the place, the type, the creator; no transfer's 调入项目, no end stake beside a 施工部位
        List<String> labels = Launcher.texts(sign.getView());
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("签收地点：", "签收类型：", "施工部位:", "创建人：")));
        assertTrue(labels.toString(), !labels.contains("材料签收：") && !labels.contains("材料调拨：") && !labels.contains("材料创建：")
                && !labels.contains("调入项目：") && !labels.contains("结束桩号："));
        // the rows that other types hide sit in the wrappers the code hides with them: 白班/夜班, the bill item and place
        assertTrue(Launcher.texts(sign.getView().findViewById(R.id.rl_night_day)).contains("夜班")
                && Launcher.texts(sign.getView().findViewById(R.id.ll_all)).containsAll(Arrays.asList("清单项:", "施工部位:")));
        Steps.type(sign.getView(), R.id.tv_car_number_show, "川A12345");
        Steps.tap(sign.getView(), R.id.bt_material_out_db);
        assertEquals("请选择清单项", Steps.toast());
        // the bill item comes from the server's bills of the project (signoff-bills.json); then the place is asked
        pickBill(sign);
        Steps.tap(sign.getView(), R.id.bt_material_out_db);
        assertEquals("请选择起始桩号或施工部位", Steps.toast());
        fill(sign, "二号楼承台", "120");
        // the server's stock of the material (signoff-stock.json) bounds the amount
        assertTrue(Steps.shows(sign.getView(), "100.0"));
        Steps.tap(sign.getView(), R.id.bt_material_out_db);
        assertEquals("出库量不能大于库存量(100.0)", Steps.toast());
        Steps.type(sign.getView(), R.id.tv_material_db_num_show, "12");
        Steps.tap(sign.getView(), R.id.bt_material_out_db);
        Launcher.idleUntil(() -> Launcher.texts(latest()).contains("打印小票"));
        String ticket = ticket("材料签收单");
        assertTrue(ticket, ticket.contains("螺纹钢") && ticket.contains("CL-001") && ticket.contains("数量：12")
                && ticket.contains("二号楼承台") && ticket.contains("二号楼基础")
                && ticket.contains("车辆：川A12345") && ticket.contains("项目：示例项目"));

        NewMaterialSignFragment second = scanned("cl,12,CL-002,水泥,吨,P.O42.5,海螺水泥,450,HT-1,2");
        Launcher.idleUntil(() -> Steps.find(second.getView(), "80.0") != null);
        Steps.type(second.getView(), R.id.tv_car_number_show, "川A54321");
        pickBill(second);
        fill(second, "三号楼地梁", "30");
        submitted(second, "30");
        // the stock kept less what the signs took (100 - 12): the sign form's stock and 库存数据统计
        NewMaterialSignFragment third = scanned("cl,11,CL-001,螺纹钢,吨,HRB400,鑫源钢材,4200,HT-1,1");
        Launcher.idleUntil(() -> Steps.find(third.getView(), "88.0") != null);
        Steps.tap(third.getView(), R.id.rl_back);
        // an oil used on site as well: its sign numbers from 1 too, beside the materials
        oilUse(main, scannedOil("yl,13,YL-001,柴油,升,0#,中石化,7,HT-1,3"), "二号楼承台", "50", "挖掘机");
        Steps.tap(Steps.popup(), "确定");

        // all three are listed among the day's records: 工作台 → 数据管理 → 数据记录统计
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "数据记录统计");
        View records = Steps.shown(main, DataStatisticsFragment.class).getView();
        assertTrue(Launcher.texts(records).toString(), Steps.shows(records, "螺纹钢_HRB400")
                && Launcher.texts(records).containsAll(Arrays.asList("水泥_P.O42.5", "12", "30", "出库", "柴油_0#", "50")));
        // 负责人: the signing user's name, not its id
        assertEquals(Launcher.texts(records).toString(), 3, Collections.frequency(Launcher.texts(records), "张三"));
        // 材料更多: each of the records once, its 负责人 the signing user
        Steps.tap(records, R.id.tvMaterialMore);
        View more = Steps.shown(main, DataStatisticsMaterialRecordListFragment.class).getView();
        assertTrue(Launcher.texts(more).toString(), Steps.shows(more, "水泥_P.O42.5"));
        assertEquals(Launcher.texts(more).toString(), 1, Collections.frequency(Launcher.texts(more), "螺纹钢_HRB400"));
        assertEquals(Launcher.texts(more).toString(), 2, Collections.frequency(Launcher.texts(more), "张三"));
        Steps.tap(more, R.id.iv_back);
        Steps.tap(Steps.shown(main, DataStatisticsFragment.class).getView(), R.id.ivBack);
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "库存数据统计");
        View stock = Steps.shown(main, InventoryStatisticsFragment.class).getView();
        assertTrue(Launcher.texts(stock).toString(), Steps.shows(stock, "螺纹钢_HRB400")
                && Launcher.texts(stock).containsAll(Arrays.asList("88", "水泥_P.O42.5", "50")));
        // 按人材机统计: each material's and oil's amount and cost (the oil: the server's two records of 柴油 at 7.5 and this one at 7)
        Steps.tap(stock, R.id.ivBack);
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "(按人材机统计)");
        View resources = Steps.shown(main, DataStatisticsManMachineFragment.class).getView();
        assertTrue(Launcher.texts(resources).toString(), Steps.shows(resources, "螺纹钢_HRB400") && Launcher.texts(resources)
                .containsAll(Arrays.asList("12", "￥50400", "水泥_P.O42.5", "￥13500", "柴油_0#", "1050", "￥7850")));
        // 材料更多 as it opens (no range tapped): the header, the four and March's day report's 商品混凝土, and a pull-up adds none of them again
        Steps.tap(resources, R.id.tvMaterialMore);
        View unranged = Steps.shown(main, DataStatisticsManMachineMoreFragment.class).getView();
        RecyclerView unrangedRows = unranged.findViewById(R.id.rvList);
        Launcher.idleUntil(() -> unrangedRows.getAdapter().getItemCount() == 6);
        Steps.pause();
        Steps.pullUp(unranged.findViewById(R.id.refresh), unrangedRows);
        Launcher.idleUntil(() -> Steps.toasted("无更多数据") || unrangedRows.getAdapter().getItemCount() > 6);
        assertEquals(6, unrangedRows.getAdapter().getItemCount());
        assertTrue(Steps.toasted("无更多数据"));
        Steps.tap(unranged, R.id.iv_back);
        Steps.shown(main, DataStatisticsManMachineFragment.class);
        // 本月 keeps this month's signs alone (the server's 柴油 records are of November 2026); 材料更多 lists them too
        Steps.tap(resources, R.id.fragment_home_page_one_rtn3); // 本月
        Launcher.idleUntil(() -> Launcher.texts(resources).contains("￥350"));
        assertTrue(Launcher.texts(resources).toString(), !Launcher.texts(resources).contains("1050")
                && Launcher.texts(resources).containsAll(Arrays.asList("柴油_0#", "50", "￥50400", "￥13500")));
        Steps.tap(resources, R.id.tvMaterialMore);
        RecyclerView listed = Steps.shown(main, DataStatisticsManMachineMoreFragment.class).getView().findViewById(R.id.rvList);
        Launcher.idleUntil(() -> listed.getAdapter().getItemCount() == 4); // the header and the month's three
        String[][] month = {{"螺纹钢_HRB400", "￥50400"}, {"水泥_P.O42.5", "￥13500"}, {"柴油_0#", "￥350"}};
        for (int i = 0; i < month.length; i++) {
            listed.scrollToPosition(i + 1); // a row at a time: the list is below the filters
            assertTrue(Launcher.texts(listed).toString(), Steps.shows(listed, month[i][0]) && Launcher.texts(listed).contains(month[i][1]));
        }
        assertEquals(4, listed.getAdapter().getItemCount());

        // both went through their flow (belongId 10) to its approver: 办公 → 审批, who agrees with 水泥's
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);   // 未审批
        RecyclerView rows = approvals.findViewById(R.id.rv);
        // above the seeded approvals, after the oil used on site (newest first): the list is scrolled to its first rows
        Launcher.idleUntil(() -> {
            if (rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1) {
                rows.scrollToPosition(1);
            }
            return Launcher.texts(approvals).contains("水泥");
        });
        assertTrue(Launcher.texts(approvals).toString(), Steps.shows(approvals, "水泥"));
        Steps.tap(approvals, "水泥");
        View approval = Steps.shown(main, ApprovePickMaterialDetailsFragment.class).getView();
        assertTrue(Launcher.texts(approval).toString(), Steps.shows(approval, "海螺水泥"));
        // its number (CK- and the time) and its amount, 30 at 450
        assertTrue(Launcher.texts(approval).toString(), Launcher.texts(approval).contains("13500")
                && Launcher.texts(approval).stream().anyMatch(text -> text.matches("CK-\\d{14}")));
        Steps.tap(approval, R.id.btn_agree);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        Map<String, Object> all = new HashMap<>();
        all.put("state", "4");
        Map<String, String> states = new HashMap<>();
        for (NewAllApproveListBean.BodyBean.ListBean row : HttpRestService.getInstance().getRetrofitService()
                .getNewAllApproveList(all).toBlocking().first().getBody().getList()) {
            states.put(row.getApplicantName() + row.getTotal(), row.getState());
        }
        assertEquals(states.toString(), "Y", states.get("水泥30"));
        assertEquals(states.toString(), "D", states.get("螺纹钢12"));

        // and refuses 螺纹钢's (the newest 螺纹钢, above the seeded one): it leaves 库存数据统计 (100 again) and 按人材机统计
        View pending = Steps.shown(main, NewApproveListFragment.class).getView();
        RecyclerView left = pending.findViewById(R.id.rv);
        Launcher.idleUntil(() -> {
            if (left.getAdapter() != null && left.getAdapter().getItemCount() > 1) {
                left.scrollToPosition(1);
            }
            return Launcher.texts(pending).contains("螺纹钢");
        });
        Steps.tap(pending, "螺纹钢");
        ApprovePickMaterialDetailsFragment refusing = Steps.shown(main, ApprovePickMaterialDetailsFragment.class);
        assertTrue(Launcher.texts(refusing.getView()).stream().anyMatch(text -> text.matches("CK-\\d{14}")));
        Steps.type(refusing.getView(), R.id.et_approve_opinion, "规格不符");
        Steps.tap(refusing.getView(), R.id.btn_disagree);
        Launcher.idleUntil(() -> !refusing.isAdded());
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "库存数据统计");
        View restocked = Steps.shown(main, InventoryStatisticsFragment.class).getView();
        assertTrue(Launcher.texts(restocked).toString(), Steps.shows(restocked, "螺纹钢_HRB400")
                && Launcher.texts(restocked).contains("100") && !Launcher.texts(restocked).contains("88"));
        Steps.tap(restocked, R.id.ivBack);
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "(按人材机统计)");
        View counted = Steps.shown(main, DataStatisticsManMachineFragment.class).getView();
        assertTrue(Launcher.texts(counted).toString(), Steps.shows(counted, "￥13500")
                && !Launcher.texts(counted).contains("螺纹钢_HRB400") && !Launcher.texts(counted).contains("￥50400"));
        // 首页's 工作状态: the day's signs, the refused one left out, and their cost (30 at 450 and 50 at 7)
        Steps.tap(screen, R.id.id_rbHome);
        View state = Steps.shown(main, WorkStateFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(state).contains("柴油_0#"));
        assertTrue(Launcher.texts(state).toString(), Launcher.texts(state).containsAll(Arrays.asList("水泥_P.O42.5", "30", "柴油_0#", "50"))
                && !Launcher.texts(state).contains("螺纹钢_HRB400"));
        assertEquals("13850", Steps.text(state, R.id.tv_material_fee));

        // 李四 signs 螺纹钢 out too: his own pending sign, opened from 我提交的 → 未审批, offers him no answer
        main = Launcher.logInAs(main, server.getAddress(), "13800000001", "示例建设有限公司");
        NewMaterialSignFragment his = scanned("cl,11,CL-001,螺纹钢,吨,HRB400,鑫源钢材,4200,HT-1,1");
        Launcher.idleUntil(() -> Steps.find(his.getView(), "材料出库") != null);
        Steps.type(his.getView(), R.id.tv_car_number_show, "川A67890");
        pickBill(his);
        fill(his, "一号楼垫层", "3.2");
        submitted(his, "3.2");
        screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View submittedByHim = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(submittedByHim, R.id.tv_submit_by_me);
        Steps.tap(submittedByHim, R.id.rb_no_approve);   // 未审批
        Steps.tap(submittedByHim, "螺纹钢");
        View own = Steps.shown(main, ApprovePickMaterialDetailsFragment.class).getView();
        assertTrue(Launcher.texts(own).toString(), Steps.shows(own, "李四") && Launcher.texts(own).contains("3.2"));
        assertFalse(own.findViewById(R.id.btn_agree).isShown() || own.findViewById(R.id.btn_disagree).isShown());
        assertEquals(0, Steps.openBoxes(own, R.id.et_approve_opinion));
        // its approver 张三 finds it on top of 未审批 and answers it
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");
        screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View waiting = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(waiting, R.id.rb_no_approve);   // 未审批
        RecyclerView pendingRows = waiting.findViewById(R.id.rv);
        Launcher.idleUntil(() -> pendingRows.getChildCount() > 0 && Launcher.texts(pendingRows.getChildAt(0)).contains("3.2"));
        Steps.tap(pendingRows.getChildAt(0), "螺纹钢");
        View answered = Steps.shown(main, ApprovePickMaterialDetailsFragment.class).getView();
        assertTrue(Launcher.texts(answered).toString(), Steps.shows(answered, "李四") && answered.findViewById(R.id.btn_agree).isShown());
        Steps.tap(answered, R.id.btn_agree);
        View approved = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approved, R.id.rb_approved);   // 已审批
        RecyclerView approvedRows = approved.findViewById(R.id.rv);
        Launcher.idleUntil(() -> approvedRows.getChildCount() > 0 && Launcher.texts(approvedRows.getChildAt(0)).contains("3.2"));
        assertTrue(Launcher.texts(approvedRows).toString(), Launcher.texts(approvedRows.getChildAt(0)).containsAll(Arrays.asList("螺纹钢", "3.2")));
    }

    @Test
    public void twoScannedOilsAreUsedOnSiteAndSubmitted() throws Exception {
        NewOilSignFragment sign = scannedOil("yl,13,YL-001,柴油,升,0#,中石化,7,HT-1,3");
        assertTrue(Launcher.texts(sign.getView()).toString(), Steps.shows(sign.getView(), "柴油"));
        // each row's label names it, beside its value: 编号 the code's, 签收人 the user; 结束桩号 its own
        assertEquals(Arrays.asList("编号：", "YL-001"), Launcher.texts((View) Steps.find(sign.getView(), "编号：").getParent()));
        assertEquals(Arrays.asList("签收人：", "张三"), Launcher.texts((View) Steps.find(sign.getView(), "签收人：").getParent()));
        assertEquals(Arrays.asList("结束桩号："), Launcher.texts((View) Steps.find(sign.getView(), "结束桩号：").getParent()));
        List<String> labels = Launcher.texts(sign.getView());   // no row reads another's word, nor an unfilled code, nor a transfer's
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("签收地点：", "备注")));
        assertTrue(labels.toString(), !labels.contains("油料签收：") && !labels.contains("消息") && !labels.contains("材料类型")
                && !labels.contains("油料调拨：") && !labels.contains("调入施工部位:"));
        Steps.tap(sign.getView(), R.id.bt_material_out_db);
        assertEquals("请完整填写信息，再进行签到！", Steps.toast());
        oilUse(main, sign, "二号楼承台", "50", "挖掘机");
        String ticket = ticket("油料签收单");
        assertTrue(ticket, ticket.contains("柴油") && ticket.contains("YL-001") && ticket.contains("二号楼承台")
                && ticket.contains("项目：示例项目"));

        NewOilSignFragment second = scannedOil("yl,14,YL-002,汽油,升,92#,中石化,8,HT-1,3");
        oilUse(main, second, "三号楼地梁", "20", "挖掘机");
        Steps.tap(Steps.popup(), "确定");

        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "数据记录统计");
        View records = Steps.shown(main, DataStatisticsFragment.class).getView();
        assertTrue(Launcher.texts(records).toString(), Steps.shows(records, "柴油_0#")
                && Launcher.texts(records).containsAll(Arrays.asList("汽油_92#", "50", "20")));
        // newest first: the row under the header is the last sign's
        RecyclerView oils = records.findViewById(R.id.rvOil);
        assertTrue(Launcher.texts(oils).toString(), Launcher.texts(oils.getChildAt(1)).contains("汽油_92#"));
        // its detail names the bill item picked (清单名称)
        Steps.tap(oils.getChildAt(1), "汽油_92#");
        View detail = Steps.shown(main, RecordOilDetailFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "二号楼基础"));
        main.onBackPressed();
        Steps.shown(main, DataStatisticsFragment.class);
        // 油料更多: both, its 负责人 the signing user
        Steps.tap(records, R.id.tvOilMore);
        View more = Steps.shown(main, DataStatisticsOilRecordListFragment.class).getView();
        assertTrue(Launcher.texts(more).toString(), Steps.shows(more, "汽油_92#"));
        assertEquals(Launcher.texts(more).toString(), 2, Collections.frequency(Launcher.texts(more), "张三"));
        Steps.tap(more, R.id.iv_back);
        Steps.shown(main, DataStatisticsFragment.class);
        // oil used on site is taken from stock: 库存数据统计's oils (500 and 400 kept)
        Steps.tap(records, R.id.ivBack);
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "库存数据统计");
        View stock = Steps.shown(main, InventoryStatisticsFragment.class).getView();
        Steps.tap(stock, R.id.rbTwoInventory);
        assertTrue(Launcher.texts(stock).toString(), Steps.shows(stock, "汽油_92#")
                && Launcher.texts(stock).containsAll(Arrays.asList("450", "380")));

        // 签收类型 → 油料出库 (a row of the picker): 12 L out of the 450 kept; then 油料入库 of 55.5 (belongId 14) to its approver
        NewOilSignFragment out = scannedOil("yl,13,YL-001,柴油,升,0#,中石化,7,HT-1,3");
        signType(out, "油料出库");
        Launcher.idleUntil(() -> Steps.find(out.getView(), "450.0") != null);
        oilUse(main, out, "二号楼承台", "12", "挖掘机");
        Steps.tap(Steps.popup(), "确定");
        NewOilSignFragment in = scannedOil("yl,13,YL-001,柴油,升,0#,中石化,7,HT-1,3");
        signType(in, "油料入库");
        // 入库 takes no shift, bill item, place or end stake: their rows are gone
        assertTrue(Launcher.texts(in.getView()).toString(), Collections.disjoint(Launcher.texts(in.getView()),
                Arrays.asList("白班", "夜班", "清单项:", "施工部位:", "结束桩号：")));
        Steps.type(in.getView(), R.id.tv_oil_num_show, "55.5");
        Steps.tap(in.getView(), R.id.bt_material_out_db);
        Launcher.idleUntil(() -> Launcher.texts(latest()).contains("打印小票"));
        Steps.tap(Steps.popup(), "确定");
        // its approver agrees (办公 → 审批 → 未审批, the newest row): the stock grows by it, 450 - 12 + 55.5
        View grown = agreedOil("55.5", false, null);
        Launcher.idleUntil(() -> Launcher.texts(grown).contains("493.5"));
        assertTrue(Launcher.texts(grown).toString(), Launcher.texts(grown).containsAll(Arrays.asList("493.5", "380")));
        Steps.tap(grown, "柴油_0#");   // its row opens the stock's detail
        assertTrue(Steps.shows(Steps.shown(main, OilRepertoryDetailsFragment.class).getView(), "493.5"));

        // one of 30 sent along a chain (逐级创建下级审批人 → 李四, who names 王五): counted only after 王五's 同意
        NewOilSignFragment chained = scannedOil("yl,13,YL-001,柴油,升,0#,中石化,7,HT-1,3");
        signType(chained, "油料入库");
        Steps.type(chained.getView(), R.id.tv_oil_num_show, "30");
        Steps.tap(chained.getView(), R.id.ll_chose_approve);
        Steps.tap(Steps.popup(), "逐级创建下级审批人");
        RecyclerView chain = chained.getView().findViewById(R.id.rv_chose_approve);
        Launcher.idleUntil(() -> chain.getChildCount() == 2);
        NewOaKindsJobsTest.nextApprover(main, chain, "李四");
        Steps.pause(); // the screen takes one click a second
        Steps.tap(chained.getView(), R.id.bt_material_out_db);
        Launcher.idleUntil(() -> Launcher.texts(latest()).contains("打印小票"));
        Steps.tap(Steps.popup(), "确定");
        chainStep("13800000001", "王五", "493.5");
        chainStep("13800000002", null, "523.5");
    }

    /** The pending chained oil sign's approver names the chain's next (null: 审批流结束) and agrees; 库存数据统计 then shows the stock. */
    private void chainStep(String phone, String next, String stock) throws Exception {
        main = Launcher.logInAs(main, server.getAddress(), phone, "示例建设有限公司");
        View kept = agreedOil("30", true, next);
        Launcher.idleUntil(() -> Launcher.texts(kept).contains(stock));
    }

    /** The reader agrees with the newest pending oil sign of that amount (办公 → 审批 → 未审批; chained: naming the chain's next first); 库存数据统计's 油料 tab then. */
    private View agreedOil(String amount, boolean chained, String next) throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);
        RecyclerView rows = approvals.findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getChildCount() > 0 && Launcher.texts(rows.getChildAt(0)).contains(amount));
        Steps.tap(rows.getChildAt(0), "柴油");
        if (chained) {
            RecyclerView chain = Steps.shown(main, ApprovePickOilDetailsFragment.class).getView().findViewById(R.id.rv_chose_approve);
            Launcher.idleUntil(() -> Launcher.texts(chain).contains("李四"));
            NewOaKindsJobsTest.nextApprover(main, chain, next);
        }
        int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();   // an earlier 提交成功 may still be the latest
        Steps.tap(Steps.shown(main, ApprovePickOilDetailsFragment.class).getView(), R.id.btn_agree);
        Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > toasts && "提交成功".equals(Steps.toast()));
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "库存数据统计");
        View kept = Steps.shown(main, InventoryStatisticsFragment.class).getView();
        Steps.tap(kept, R.id.rbTwoInventory);
        return kept;
    }

    /**
     * A material added to the project (项目信息 → 材料 → 添加) is stocked as the seeded ones are (signoff-stock-materials.json):
     * its 材料入库, once agreed, bounds a 现场调拨 to 二号地块项目, whose record names the project and bill item it went to, and its 金额.
     */
    @Test
    public void aMaterialAddedToTheProjectIsStockedInAndTransferred() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "材料");
        Steps.tap(Steps.shown(main, MaterialListFragment.class).getView(), R.id.iv_icon_set);
        Steps.tap(Steps.popup(), "添加");
        View add = Steps.shown(main, MaterialAddSecondFragment.class).getView();
        Steps.type(add, R.id.et_material_name, "机制砂");
        Steps.type(add, R.id.et_guige, "0-4.75mm");
        Steps.tap(add, R.id.ll_select_unit);
        Steps.tap(Steps.shown(main, ChoseUnitFragment.class).getView(), "m³");
        Steps.tap(Steps.shown(main, MaterialAddSecondFragment.class).getView(), R.id.ll_select_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "宏达建材");
        Steps.type(Steps.shown(main, MaterialAddSecondFragment.class).getView(), R.id.et_price, "95");
        Steps.tap(add, R.id.tv_right);
        assertTrue(Steps.shows(Steps.shown(main, MaterialListFragment.class).getView(), "机制砂"));

        // 材料入库 of 150.3, agreed by its approver (办公 → 审批 → 未审批, the newest row)
        NewMaterialSignFragment in = coded("机制砂", "材料入库");
        Steps.type(in.getView(), R.id.tv_car_number_show, "川A22222");
        submitted(in, "150.3");
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);
        RecyclerView rows = approvals.findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getChildCount() > 0 && Launcher.texts(rows.getChildAt(0)).contains("150.3"));
        Steps.tap(rows.getChildAt(0), "机制砂");
        Steps.tap(Steps.shown(main, ApprovePickMaterialDetailsFragment.class).getView(), R.id.btn_agree);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        // a 现场调拨 of 40 from that stock to 二号地块项目's 地块管网沟槽
        NewMaterialSignFragment out = coded("机制砂", "材料现场调拨");
        Steps.type(out.getView(), R.id.tv_car_number_show, "川A22222");
        pickBill(out);
        fill(out, "二号楼承台", "40");
        assertTrue(Launcher.texts(out.getView()).toString(), Steps.shows(out.getView(), "150.3"));
        Steps.tap(out.getView(), R.id.iv_material_db_project_name);
        Launcher.idleUntil(() -> Launcher.texts(latest()).contains("示例项目"));
        RecyclerView projects = latest().findViewById(R.id.rl_popup_window);
        projects.scrollToPosition(projects.getAdapter().getItemCount() - 1);
        Steps.tap(latest(), "二号地块项目");
        Steps.tap(out.getView(), R.id.iv_material_db_qingdan_name);
        Steps.tap(Steps.shown(main, ChoseBillFragment.class).getView(), "地块管网沟槽");
        Steps.tap(Steps.shown(main, NewMaterialSignFragment.class).getView(), R.id.iv_material_db_start_zhuanghao);
        Steps.type(Steps.popup(), R.id.et_place_point, "管沟二段");
        Steps.tap(Steps.popup(), R.id.btn_sure);
        submitted(out, "40");

        // 数据管理: 库存数据统计 keeps 110.3 of it, the amounts' own decimals; 数据记录统计 → the transfer's record: where it went, and 40 at 95
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "库存数据统计");
        View stock = Steps.shown(main, InventoryStatisticsFragment.class).getView();
        RecyclerView stocked = stock.findViewById(R.id.rvInventory);
        Launcher.idleUntil(() -> stocked.getAdapter() != null && stocked.getAdapter().getItemCount() >= 3);
        stocked.scrollToPosition(stocked.getAdapter().getItemCount() - 1);   // below the seeded ones
        assertTrue(Launcher.texts(stock).toString(), Steps.shows(stock, "机制砂_0-4.75mm") && Launcher.texts(stock).contains("110.3"));
        Steps.tap(stock, "机制砂_0-4.75mm");   // its row opens the stock's detail
        View stockDetail = Steps.shown(main, MaterialRepertoryDetailsFragment.class).getView();
        assertTrue(Launcher.texts(stockDetail).toString(), Steps.shows(stockDetail, "110.3"));
        assertEquals("示例项目", Steps.text(stockDetail, R.id.tv_project_name_show));   // the stock's project, by name
        // each figure beside its label: the agreed 入库 and the 现场调拨 out of it, no movement "null"; the back control reads 返回
        assertEquals(Arrays.asList("入库：", "150.3"), Launcher.texts((View) Steps.find(stockDetail, "入库：").getParent()));
        assertEquals(Arrays.asList("调出：", "40"), Launcher.texts((View) Steps.find(stockDetail, "调出：").getParent()));
        assertEquals(Arrays.asList("退库：", "0"), Launcher.texts((View) Steps.find(stockDetail, "退库：").getParent()));
        assertTrue(Launcher.texts(stockDetail).toString(), !Launcher.texts(stockDetail).contains("null")
                && Launcher.texts(stockDetail.findViewById(R.id.ll_back)).equals(Arrays.asList("返回")));
        Steps.tap(stockDetail, R.id.ll_back);
        Steps.tap(Steps.shown(main, InventoryStatisticsFragment.class).getView(), R.id.ivBack);
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "数据记录统计");
        Steps.tap(Steps.shown(main, DataStatisticsFragment.class).getView(), "调出");
        View record = Steps.shown(main, MaterialRecordsDetailFragment.class).getView();
        assertTrue(Launcher.texts(record).toString(), Steps.shows(record, "地块管网沟槽")
                && Launcher.texts(record).containsAll(Arrays.asList("二号地块项目", "管沟二段", "金额：", "3800")));
    }

    /** 首页's shortcut button → 二维码采集 → 材料: the material's row, held, opens its sign form; that 签收类型 picked. */
    private NewMaterialSignFragment coded(String material, String type) throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "二维码采集");
        View codes = Steps.shown(main, QRcodeManagerFragment.class).getView();
        ((ViewPager) codes.findViewById(R.id.vp)).setCurrentItem(3);
        Steps.type(codes, R.id.etSearch, material);
        Launcher.idleUntil(() -> Steps.find(codes, "材料 : " + material) != null);
        Steps.pause();
        View row = Steps.find(codes, "材料 : " + material);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        NewMaterialSignFragment sign = Steps.shown(main, NewMaterialSignFragment.class);
        Launcher.runServices();
        Steps.pause();
        Steps.tap(sign.getView(), R.id.iv_material_sign_type);
        Steps.tap(Steps.shown(main, SelectMaterialCollectionTypeFragment.class).getView(), type);
        Steps.shown(main, NewMaterialSignFragment.class);
        return sign;
    }

    /** The form's 签收类型 picker, and the row of that type tapped. */
    private void signType(NewOilSignFragment sign, String type) throws Exception {
        Steps.tap(sign.getView(), R.id.iv_select_collection_type);
        Steps.tap(Steps.shown(main, SelectOilCollectionTypeFragment.class).getView(), type);
        Steps.shown(main, NewOilSignFragment.class);
        assertTrue(Launcher.texts(sign.getView()).toString(), Launcher.texts(sign.getView()).contains(type));
    }

    /**
     * A printed oil ticket is kept in the offline cache (Netdisconnected, 我的 → 本地缓存). Offline (the stand-in
     * stopped, no network) its 提交 keeps it; with the stand-in back it is sent and the cache empties.
     */
    @Test
    public void aPrintedOilTicketIsCachedAndSentWhenTheServerIsBack() throws Exception {
        NewOilSignFragment sign = scannedOil("yl,14,YL-002,汽油,升,92#,中石化,8,HT-1,3");
        oilUse(main, sign, "三号楼地梁", "20", "挖掘机");
        ticket("油料签收单");
        int port = server.getPort();
        server.stop();
        online(false);
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbMe);
        Steps.tap(screen, R.id.rl_cache);
        View cache = Steps.shown(main, LocalCacheFragment.class).getView();
        assertTrue(Launcher.texts(cache).toString(), Steps.shows(cache, "汽油"));
        Steps.tap(cache, "汽油");
        View detail = Steps.shown(main, SignDetailOilFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Launcher.texts(detail).containsAll(Arrays.asList("日期", "签收人", "张三")));
        // the cached sign keeps the oil's 材料类型 as the material form sends it: 0, 主材
        assertEquals("0", HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder()
                .where(NetdisconnectedDao.Properties.Name.eq("汽油")).unique().getMaterialTypeId());
        Steps.tap(detail, R.id.bt_commit);
        assertEquals("请检查网络", Steps.toast());

        server.start(port);
        online(true);
        Steps.tap(detail, R.id.bt_commit);
        Launcher.idleUntil(() -> HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder()
                .where(NetdisconnectedDao.Properties.Name.eq("汽油")).count() == 0);
        Steps.tap(Steps.popup(), R.id.iv); // the success image returns to the cache, empty now
        cache = Steps.shown(main, LocalCacheFragment.class).getView();
        assertTrue(Launcher.texts(cache).toString(), !Steps.shows(cache, "汽油"));
        // the stand-in, started afresh, holds the sent record: 工作台 → 数据管理 → 数据记录统计
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "数据记录统计");
        View records = Steps.shown(main, DataStatisticsFragment.class).getView();
        assertTrue(Launcher.texts(records).toString(), Steps.shows(records, "汽油_92#"));
    }

    /** The device's networks connected or not (what the app's isNetworkAvailable reads). */
    private static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
    }

    /** On-site use: the bill item, the place, the amount and the machine that took the oil, then submitted (belongId 17): the success popup. */
    public static void oilUse(MainActivity main, NewOilSignFragment sign, String place, String amount, String machine) throws Exception {
        Steps.tap(sign.getView(), R.id.iv_oil_qingdan_name);
        Steps.tap(Steps.shown(main, ChoseBillFragment.class).getView(), "二号楼基础");
        Steps.tap(sign.getView(), R.id.iv_start_zhuanghao);
        View popup = Steps.popup();
        Steps.type(popup, R.id.et_place_point, place);
        Steps.tap(popup, R.id.btn_sure);
        Steps.type(sign.getView(), R.id.tv_oil_num_show, amount);
        // the machines of the server's 设备 (the first listed: project-machines.json)
        Steps.tap(sign.getView(), R.id.iv_device_oil);
        View machines = Steps.shown(main, ChoseOilLeftFragment.class).getView();
        RecyclerView rows = machines.findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // the rows below the list's height are laid out only when scrolled to
        for (int i = 0; i < rows.getAdapter().getItemCount() && !Launcher.texts(machines).contains(machine); i++) {
            rows.scrollToPosition(i);
            Steps.pause();
        }
        Steps.tap(machines, machine);
        Steps.shown(main, NewOilSignFragment.class);
        assertTrue(Launcher.texts(sign.getView()).containsAll(Arrays.asList("二号楼基础", place, amount, machine)));
        // the sign carries the device's position: its location service runs as the system runs it
        Launcher.runServices();
        Launcher.idleUntil(() -> sign.getAddress() != null);
        Steps.pause(); // the screen takes one click a second: the machine's pick may be less than a second ago
        Steps.tap(sign.getView(), R.id.bt_material_out_db);
        Launcher.idleUntil(() -> Launcher.texts(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).contains("打印小票"));
    }

    /** From 首页's shortcut button: 库存消耗 → 油料 (on-site), and the scanned code's sign form. */
    private NewOilSignFragment scannedOil(String code) throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "库存消耗");
        Steps.tap(Steps.shown(main, RepertoryConsumptionFragment.class).getView(), R.id.ll_oil_out);
        ScanOilQRCodeFragment scan = Steps.shown(main, ScanOilQRCodeFragment.class);
        Launcher.idleUntil(() -> scan.getView().findViewById(R.id.finder_view).getWidth() > 0);
        scan(scan, code);
        NewOilSignFragment sign = Steps.shown(main, NewOilSignFragment.class);
        Launcher.runServices();   // the location service that the screen starts runs as the system runs it, as it opens
        return sign;
    }

    /** From 首页's shortcut button: 库存消耗 → 材料入库, and the scanned code's sign form. */
    private NewMaterialSignFragment scanned(String code) throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "库存消耗");
        Steps.tap(Steps.shown(main, RepertoryConsumptionFragment.class).getView(), R.id.ll_material_in);
        ScanQRCodeFragment scan = Steps.shown(main, ScanQRCodeFragment.class);
        Launcher.idleUntil(() -> scan.getView().findViewById(R.id.finder_view).getWidth() > 0);
        scan(scan, code);
        NewMaterialSignFragment sign = Steps.shown(main, NewMaterialSignFragment.class);
        Launcher.runServices();   // the location service that the screen starts runs as the system runs it, as it opens
        return sign;
    }

    private void pickBill(NewMaterialSignFragment sign) throws Exception {
        Steps.tap(sign.getView(), R.id.iv_material_qingdan_name);
        ChoseBillFragment bills = Steps.shown(main, ChoseBillFragment.class);
        Launcher.idleUntil(() -> Steps.find(bills.getView(), "二号楼基础") != null);
        Steps.tap(bills.getView(), "二号楼基础");
        assertTrue(Steps.shows(sign.getView(), "二号楼基础"));
    }

    /** The place typed in the 施工部位 popup, and the amount. */
    private static void fill(NewMaterialSignFragment sign, String place, String amount) throws Exception {
        Steps.tap(sign.getView(), R.id.iv_material_start_zhaunghao);
        View popup = Steps.popup();
        Steps.type(popup, R.id.et_place_point, place);
        Steps.tap(popup, R.id.btn_sure);
        assertTrue(Launcher.texts(sign.getView()).contains(place));
        Steps.type(sign.getView(), R.id.tv_material_db_num_show, amount);
    }

    /** Submitted through the approval flow of belongId 10: the success popup, whose 确定 goes back. */
    private void submitted(NewMaterialSignFragment sign, String amount) throws Exception {
        Steps.type(sign.getView(), R.id.tv_material_db_num_show, amount);
        Steps.tap(sign.getView(), R.id.bt_material_out_db);
        Launcher.idleUntil(() -> Launcher.texts(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).contains("打印小票"));
        View done = Steps.popup();
        assertTrue(Launcher.texts(done).toString(), Launcher.texts(done).contains("确定"));
        Steps.tap(done, "确定");
    }

    /**
     * The success popup's 打印小票 with no printer connected: the app offers to connect one (PrinterFragment, tag 23),
     * the found printer is connected, the popup comes back and its 打印小票 prints the sign's ticket (its title); answers what
     * the printer stand-in printed for it.
     */
    private String ticket(String title) throws Exception {
        SearchPrinterFragment.mPage.Set(new BTPrinting()); // no printer connected yet (the app's connection is static)
        Launcher.idleUntil(() -> Launcher.texts(latest()).contains("打印小票"));
        Steps.tap(Steps.popup(), "打印小票");
        Launcher.idleUntil(() -> latest().findViewById(R.id.btn_success) != null);
        Steps.tap(Steps.popup(), R.id.btn_success);
        Steps.tap(Steps.shown(main, PrinterFragment.class).getView(), R.id.btn_printer);
        SearchPrinterFragment search = Steps.shown(main, SearchPrinterFragment.class);
        Steps.tap(search.getView(), R.id.buttonSearch);
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        Steps.tap(search.getView(), "BT: 00:11:22:33:44:55");
        Launcher.idleUntil(() -> "连接成功".equals(Steps.toast()));
        Steps.tap(search.getView(), R.id.iv_back_search_printer);
        Steps.tap(Steps.shown(main, PrinterFragment.class).getView(), R.id.img_back);
        Launcher.idleUntil(() -> Launcher.texts(latest()).contains("打印小票"));
        int before = SearchPrinterFragment.mPage.GetIO().Printed().length;
        Steps.tap(Steps.popup(), "打印小票");
        Launcher.idleUntil(() -> printed(before).contains(title));
        return printed(before);
    }

    /** The content of the popup shown last. */
    private static View latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String printed(int from) {
        byte[] paper = SearchPrinterFragment.mPage.GetIO().Printed();
        return new String(Arrays.copyOfRange(paper, from, paper.length), Charset.forName("GBK"));
    }

    /** Hands the scan screen a camera frame showing the text's QR code. */
    static void scan(Object screen, String text) throws Exception {
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("previewCallback");
        field.setAccessible(true);
        ((Camera.PreviewCallback) field.get(screen)).onPreviewFrame(frame(text), camera());
    }

    private static Camera camera() {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        return camera;
    }

    /**
     * A gray camera frame (Y800) showing the text's QR code in its middle, inside the finder (FinderView's middle 3/5
     * square), where a user aims it. On a tall screen (h2000dp) that square is only about 40 of the square preview's
     * columns, so the code is drawn one pixel a module, SIZE / 10 wide.
     */
    static byte[] frame(String text) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 2);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        int side = SIZE / 10;
        int from = (SIZE - side) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, hints);
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                boolean inside = x >= from && x < from + side && y >= from && y < from + side;
                boolean dark = inside && code.get(x - from, y - from);
                frame[y * SIZE + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }
}
