package com.fenvalix.projectmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approvepick.ApprovePickCarDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.CarRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineFragment;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment;
import com.fenvalix.projectmanager.widget.wheel.views.WheelView;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;
import www.hy.com.NetdisconnectedDao;

/**
 * The shortcut button → 车辆采集: the scan screen opens (its static System.loadLibrary("iconv") runs through
 * Robolectric's instrumentation, see robolectric.properties), a camera frame with a vehicle's QR
 * code is decoded by the zbar stand-in and the vehicle sign screen opens; the car signed there waits in 审批 for
 * its flow's approver, who agrees. The shortcut 二维码采集: each tab's codes, and a scanned worker's code opens its
 * sign screen, as the codes that a machine's and an oil's details (人材机信息) show open their sign forms filled.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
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
    @Config(qualifiers = "h2000dp") // a tall screen: 车牌号记录统计's list is below its filters
    public void aScannedVehicleCodeOpensTheVehicleSignScreen() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "车辆采集");
        CaptureFragment scan = Steps.shown(main, CaptureFragment.class);
        assertNotNull(Launcher.texts(screen).toString(), scan);

        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        // a car kept by the server (saved as 项目信息 → 车辆's add saves it) carries the code its detail shows
        Map<String, Object> car = car("川A88888");
        HttpRestService.getInstance().getRetrofitService().addCar(car).toBlocking().first();
        // a material sign sent to 张三 and agreed (规格核对无误): the car sign's 审批记录 below holds none of its steps
        Map<String, Object> material = new HashMap<>();
        material.put("storagetype", "1");
        material.put("userId", 1);
        Map<String, Object> answer = new HashMap<>();
        answer.put("belongId", 10);
        answer.put("reimburseId", HttpRestService.getInstance().getRetrofitService().signBYMaterial(material).toBlocking().first().getBody().getId());
        answer.put("acceptNot", 0);
        answer.put("remark", "规格核对无误");
        HttpRestService.getInstance().getRetrofitService().sendNormalApprove(answer).toBlocking().first();
        // another car's sign sent to 张三 (9.35 at 52), refused below: the statistics leave it out
        Map<String, Object> refused = new HashMap<>();
        refused.put("vehiclename", "混凝土罐车");
        refused.put("vehiclenumber", "川A73913");
        refused.put("realitycapacity", "9.35");
        refused.put("transportprice", "52");
        refused.put("type", "0");
        refused.put("projectId", "1");
        refused.put("userId", 1);
        HttpRestService.getInstance().getRetrofitService().getCarSign(refused).toBlocking().first();
        car.put("id", "1");
        String code = HttpRestService.getInstance().getRetrofitService().getCarMessageDetails(car).toBlocking().first()
                .getBody().getVehicleInformation().getQrCode();
        Launcher.idleUntil(() -> scan.getView().findViewById(R.id.finder_view).getWidth() > 0);
        scan.previewCallback.onPreviewFrame(frame(code), camera);
        CarSignFragment sign = Steps.shown(main, CarSignFragment.class);
        assertNotNull(code, sign);
        assertTrue(code + Launcher.texts(sign.getView()), Steps.shows(sign.getView(), "川A88888"));
        assertTrue(Launcher.texts(sign.getView()).toString(), Launcher.texts(sign.getView()).containsAll(Arrays.asList("自卸车", "20")));
        assertEquals("是否滚装", Steps.text(sign.getView(), R.id.cb_roll_back));

        // signed for the bill item, its team the car's, sent to the flow's approver (belongId 20: 张三)
        assertTrue(Steps.shows(sign.getView(), "顺达车队"));
        Steps.tap(sign.getView(), R.id.iv_select_qingdan_name);
        // 示例项目's items, the set that 数据采集 and the statistics list: C30混凝土 beside 二号楼基础, not 二号地块项目's M10砂浆
        View bills = Steps.shown(main, ChoseBillFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(bills).contains("C30混凝土"));
        assertTrue(Launcher.texts(bills).toString(), Launcher.texts(bills).containsAll(Arrays.asList("二号楼基础", "C30混凝土")) && !Launcher.texts(bills).contains("M10砂浆"));
        Steps.tap(bills, "二号楼基础");
        Steps.tap(sign.getView(), R.id.iv_select_start_zhuanghao);
        View popup = Steps.popup();
        Steps.type(popup, R.id.et_gongli, "3");
        Steps.type(popup, R.id.et_meter, "100");
        Steps.tap(popup, R.id.btn_sure);
        assertFalse(sign.getView().findViewById(R.id.et_actual_load).isShown());   // 载容 mode: 载重's box hidden
        Steps.type(sign.getView(), R.id.et_actual_number, "17");
        Steps.type(sign.getView(), R.id.et_unit_price, "25");
        Steps.type(sign.getView(), R.id.et_info, "基坑出土");
        Steps.tap(sign.getView(), R.id.iv_select_stock);
        Launcher.idleUntil(() -> Steps.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "东侧弃土场") != null);
        Steps.tap(Steps.popup(), "东侧弃土场");
        Launcher.runServices();
        Launcher.idleUntil(() -> ((TextView) sign.getView().findViewById(R.id.tv_sign_address_show)).length() > 0);
        Steps.tap(sign.getView(), R.id.btn_sure_sign);
        Launcher.idleUntil(() -> Launcher.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("打印小票"));
        Steps.tap(Steps.popup(), "确定");
        // 办公 → 审批 → 未审批: the new car sign on top; it opens and is agreed
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);
        RecyclerView rows = approvals.findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getChildCount() > 0 && Launcher.texts(rows.getChildAt(0)).contains("川A88888"));
        assertTrue(Launcher.texts(rows).toString(), Launcher.texts(rows.getChildAt(0)).containsAll(Arrays.asList("审批类型:车辆采集", "17", "载容")));
        Steps.tap(approvals, "川A88888");
        View approval = Steps.shown(main, ApprovePickCarDetailsFragment.class).getView();
        assertTrue(Launcher.texts(approval).toString(), Steps.shows(approval, "基坑出土") && Launcher.texts(approval).contains("17.0"));
        assertEquals("425", Steps.text(approval, R.id.tv_pick_car_transportation_cost));   // 金额: 17 × 单价 25
        // its 审批记录: sent by its signer, waiting for the flow's approver
        Steps.tap(approval, R.id.tv_right);
        assertEquals(Arrays.asList("审批进度", "提交申请", "申请人：张三", "审批节点（待处理）", "审批人：张三"), Steps.started("审批人：张三"));
        // the approver makes it 16 on the wheels: the fee for 16
        Steps.tap(approval, R.id.ll_real_amount);
        Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wv_ge)).setCurrentItem(6);
        wheels.findViewById(R.id.bt_sure).performClick();
        Launcher.idleUntil(() -> "400.0".equals(Steps.text(approval, R.id.tv_pick_car_transportation_cost)));
        assertEquals("400.0", Steps.text(approval, R.id.tv_pick_car_transportation_cost));
        Steps.type(approval, R.id.et_approve_opinion, "车况良好");
        Steps.tap(approval, R.id.btn_agree);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        // 已审批: it reopens agreed, with the opinion typed
        approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_approved);
        Steps.tap(approvals, "川A88888");
        View agreed = Steps.shown(main, ApprovePickCarDetailsFragment.class).getView();
        assertTrue(Steps.shows(agreed, "基坑出土") && agreed.findViewById(R.id.iv_have_read).isShown());
        assertEquals("车况良好", Steps.text(agreed, R.id.et_superior_approve_opinion));
        assertEquals("400.00", Steps.text(agreed, R.id.tv_pick_car_transportation_cost));
        // 未审批: the other car's sign is refused
        main.onBackPressed();
        approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);
        Steps.tap(approvals, "川A73913");
        ApprovePickCarDetailsFragment refusing = Steps.shown(main, ApprovePickCarDetailsFragment.class);
        Steps.type(refusing.getView(), R.id.et_approve_opinion, "过磅单缺签字");
        Steps.tap(refusing.getView(), R.id.btn_disagree);
        Launcher.idleUntil(() -> !refusing.isAdded());
        // the statistics count the sign as agreed, and not the refused one: 工作台 → 数据管理 → 按人材机统计 (its 金额), 车牌号记录统计 (its 载容)
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "(按人材机统计)");
        View resources = Steps.shown(main, DataStatisticsManMachineFragment.class).getView();
        assertTrue(Launcher.texts(resources).toString(), Steps.shows(resources, "￥400")
                && !Launcher.texts(resources).contains("混凝土罐车") && !Launcher.texts(resources).contains("￥486.2"));
        Steps.tap(resources, R.id.iv_back);
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "车牌号记录统计");
        View plates = Steps.shown(main, CarRecordListFragment.class).getView();
        assertTrue(Launcher.texts(plates).toString(), Steps.shows(plates, "川A88888") && Launcher.texts(plates).contains("16.00"));
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen: 数据记录统计's sections are one below the other
    public void theQRCodeTileShowsEachTabsCodesAndAScannedWorkerCodeOpensItsSignScreen() throws Exception {
        // a worker saved as 项目信息 → 人工's add saves one
        Map<String, Object> worker = new HashMap<>();
        worker.put("name", "孙八");
        worker.put("daymoney", "320");
        worker.put("worktype", "瓦工");
        worker.put("projectId", "1");
        HttpRestService.getInstance().getRetrofitService().saveBuildingMember(worker).toBlocking().first();
        // and a machine saved as 人材机信息's add saves one
        Map<String, Object> machine = new HashMap<>();
        machine.put("name", "塔吊");
        machine.put("type", "设备");
        machine.put("materialmodel", "QTZ80");
        machine.put("price", "900");
        machine.put("supplier", "1");
        machine.put("unit", "11");
        machine.put("projectId", "1");
        HttpRestService.getInstance().getRetrofitService().addMessage(machine).toBlocking().first();
        View screen = main.getWindow().getDecorView();
        // 人材机信息: the codes that 塔吊's and 机油's details show (a printed label carries the same, SignOffJobsTest)
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "人材机信息");
        String machineLabel = detailCode("机械", MachineMsgFragment.class, "塔吊", MachineDetailsFragment.class);
        String oilLabel = detailCode("油料", OilMsgFragment.class, "机油", OilDetailsFragment.class);
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "二维码采集");
        View codes = Steps.shown(main, QRcodeManagerFragment.class).getView();
        // each tab's rows and the codes their images hold (the scanner's forms): 工日 and 机械 (the new ones first), 材料, 油料
        String[][] rows = {{"员工 : 孙八", "rg,33,孙八,320,瓦工,"}, {"员工 : 赵铁柱", "rg,31,赵铁柱,300,钢筋工,"},
                {"设备 : 塔吊", "jx,35,SB-035,塔吊,项,QTZ80,宏达建材,900,,1"}, {"设备 : 挖掘机", "jx,15,SB-001,挖掘机,台,PC200,三一重工,0,,4"}, {"材料 : 商品混凝土", "cl,31,"}, {"油料 : 液压油", "yl,33,"}};
        int[] tabs = {0, 0, 1, 1, 3, 4};
        String[] shown = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            ((ViewPager) codes.findViewById(R.id.vp)).setCurrentItem(tabs[i]);
            assertTrue(rows[i][0] + Launcher.texts(codes), Steps.shows(codes, rows[i][0]));
            shown[i] = code(Steps.find(codes, rows[i][0]));
            assertTrue(shown[i], shown[i].startsWith(rows[i][1]) && shown[i].contains(rows[i][0].substring(5)));
        }

        // the search keeps each tab's rows that hold its text; a seeded material's code opens its sign form filled
        ((ViewPager) codes.findViewById(R.id.vp)).setCurrentItem(3);
        Steps.type(codes, R.id.etSearch, "螺纹");
        Launcher.idleUntil(() -> Steps.find(codes, "材料 : 商品混凝土") == null);
        assertTrue(Launcher.texts(codes).toString(), Steps.find(codes, "材料 : 商品混凝土") == null && Steps.find(codes, "员工 : 孙八") == null);
        Steps.pause();
        row(Steps.find(codes, "材料 : 螺纹钢")).performLongClick();
        View material = Steps.shown(main, NewMaterialSignFragment.class).getView();
        assertTrue(Launcher.texts(material).toString(), Launcher.texts(material).containsAll(Arrays.asList("螺纹钢", "吨", "HRB400", "鑫源钢材")));
        main.onBackPressed();

        // 工日采集 scans the new worker's code as its card shows it: its sign screen opens
        ((ViewPager) codes.findViewById(R.id.vp)).setCurrentItem(0);
        Steps.tap(codes, "工日采集");
        CaptureFragment scan = Steps.shown(main, CaptureFragment.class);
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        Launcher.idleUntil(() -> scan.getView().findViewById(R.id.finder_view).getWidth() > 0);
        scan.previewCallback.onPreviewFrame(frame(shown[0]), camera);
        GongRenWorkSignFragment sign = Steps.shown(main, GongRenWorkSignFragment.class);
        assertNotNull(sign);
        assertTrue(Launcher.texts(sign.getView()).toString(), Steps.shows(sign.getView(), "孙八"));
        assertTrue(Launcher.texts(sign.getView()).toString(), Launcher.texts(sign.getView()).contains("瓦工"));
        assertTrue(((RadioButton) sign.getView().findViewById(R.id.rb_day)).isChecked());   // 白班 unless 夜班 is ticked
        // 签收 on its bill item and part, at the place picked (there is no reverse geocoding): 签收时间 shows, 签收 greys
        Steps.tap(sign.getView(), R.id.iv_select_qingdan_name);
        Steps.tap(Steps.shown(main, ChoseBillFragment.class).getView(), "二号楼基础");
        signed(sign.getView(), "一号楼三层", "北门工地");
        assertTrue(Launcher.texts(sign.getView()).toString(), ((TextView) sign.getView().findViewById(R.id.tv_sign_time_show)).length() > 0);
        // its code scanned again opens 下班签到 of that sign (the shift is the sign-in's: no choice), and 签收 there signs it out
        View off = scanned(0, "工日采集", CaptureFragment.class, shown[0], GongRenOffWorkSignFragment.class, camera);
        Launcher.idleUntil(() -> Launcher.texts(off).contains("一号楼三层"));
        assertTrue(Launcher.texts(off).toString(), Steps.shows(off, "下班签到") && !off.findViewById(R.id.rb_day).isShown() && Launcher.texts(off).containsAll(Arrays.asList("孙八", "北门工地", "二号楼基础")));
        signed(off, "一号楼三层", "北门工地");

        // 机械采集 and 油料采集 scan the codes that the details show: their sign forms open filled
        View machineSign = scanned(1, "机械采集", CaptureFragment.class, machineLabel, MachineWorkSignFragment.class, camera);
        assertTrue(machineLabel + Launcher.texts(machineSign), Steps.shows(machineSign, "宏达建材")
                && Launcher.texts(machineSign).containsAll(Arrays.asList("塔吊", "QTZ80")));
        Steps.tap(machineSign, R.id.iv_select_qingdan_name);
        Steps.tap(Steps.shown(main, ChoseBillFragment.class).getView(), "二号楼基础");
        signed(machineSign, "基坑东侧", "北门工地");
        // scanned again: 下班签到 of the sign (kept 白班, its shift left untouched; no choice now) takes the 台班, the end stake (its row's own picker) and the place, and signs it out
        View machineOff = scanned(1, "机械采集", CaptureFragment.class, machineLabel, MachineOffWorkSignFragment.class, camera);
        Launcher.idleUntil(() -> Launcher.texts(machineOff).contains("基坑东侧"));
        Map<String, Object> machineSigned = new HashMap<>();
        machineSigned.put("id", Steps.shown(main, MachineOffWorkSignFragment.class).getbackId());
        assertEquals(0, HttpRestService.getInstance().getRetrofitService().getEquipmentRecordDetails(machineSigned).toBlocking().first().getBody().getMechanicSigned().getSignedflag());
        assertFalse(machineOff.findViewById(R.id.rb_day).isShown());
        Steps.type(machineOff, R.id.et_machine_sign_complete, "0.6");
        Steps.tap(machineOff, R.id.iv_select_start_zhuanghao);
        Steps.type(Steps.popup(), R.id.et_gongli, "3");
        Steps.type(Steps.popup(), R.id.et_meter, "120");
        Steps.tap(Steps.popup(), R.id.btn_sure);
        Steps.tap(machineOff, R.id.iv_location);
        View leftAt = Steps.shown(main, LocationFragment.class).getView();
        Steps.type(leftAt, R.id.et_address, "东门工地");
        Steps.tap(leftAt, R.id.tv_right);
        Steps.tap(machineOff, R.id.btn_sure_sign);
        Launcher.idleUntil(() -> !machineOff.findViewById(R.id.btn_sure_sign).isEnabled());
        assertFalse(Launcher.texts(machineOff).toString(), machineOff.findViewById(R.id.btn_sure_sign).isEnabled());
        View oilSign = scanned(4, "油料采集", ScanOilQRCodeFragment.class, oilLabel, NewOilSignFragment.class, camera);
        assertTrue(oilLabel + Launcher.texts(oilSign), Steps.shows(oilSign, "机油")
                && Launcher.texts(oilSign).containsAll(Arrays.asList("15W-40", "中石化")));
        // 快捷 → 工程量 → 上班: a quantity on the same bill item, its row above the machine's in both tabs below
        Steps.tap(main.getWindow().getDecorView(), R.id.btn_fast_run);
        Steps.tap(Steps.shown(main, MessageFragment.class).getView(), "工程量");
        Steps.tap(Steps.popup(), "上班");
        View amount = Steps.shown(main, ProAmountWorkingFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(amount).contains("二号楼基础"));
        assertTrue(((RadioButton) amount.findViewById(R.id.rb_day)).isChecked());
        ((TextView) amount.findViewById(R.id.et_onset)).setText("基础东侧");   // as the place picker sets it
        ((TextView) amount.findViewById(R.id.et_virtual)).setText("27.75");
        Steps.tap(amount, R.id.bt_commit);
        Launcher.idleUntil(() -> ((TextView) amount.findViewById(R.id.tv_sign_time_content)).length() > 0);

        // 工作台 → 数据管理 → 数据记录统计 (今日): the worker's and the machine's signs in their sections, and their 统计 (1 工日 at 320, the machine's 0.6 台班 at 900)
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(main.getWindow().getDecorView(), "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "数据记录统计");
        View records = Steps.shown(main, DataStatisticsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(records).contains("孙八"));
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).containsAll(Arrays.asList("孙八", "按天", "二号楼基础", "塔吊_QTZ80")));
        Steps.tap(records, R.id.rbTwoInventory);
        Launcher.idleUntil(() -> Launcher.texts(records).contains("320"));
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).containsAll(Arrays.asList("27.75", "320", "1")));
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).containsAll(Arrays.asList("塔吊_QTZ80", "0.6", "540")));
    }

    /** Offline, a machine's 上班签到 (its button 确认采集) keeps the sign in the local cache (我的 → 本地缓存) instead of asking the server. */
    @Test
    public void anOfflineMachineSignIsKeptInTheLocalCache() throws Exception {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        View sign = scanned(1, "机械采集", CaptureFragment.class, "jx,15,SB-001,挖掘机,台,PC200,三一重工,0,,4", MachineWorkSignFragment.class, camera);
        Steps.tap(sign, R.id.iv_select_qingdan_name);
        Steps.tap(Steps.shown(main, ChoseBillFragment.class).getView(), "二号楼基础");
        Steps.tap(sign, R.id.iv_select_start_zhuanghao);
        Steps.type(Steps.popup(), R.id.et_place_point, "基坑东侧");
        Steps.tap(Steps.popup(), R.id.btn_sure);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Steps.tap(sign, R.id.btn_sure_sign);
        Launcher.idleUntil(() -> "缓存成功".equals(Steps.toast()));
        assertEquals("基坑东侧", HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder()
                .where(NetdisconnectedDao.Properties.Type.eq("sbqd"), NetdisconnectedDao.Properties.Name.eq("挖掘机")).unique().getStartStack());
    }

    /** The sign form's 施工部位 typed, its place picked (定位 → 选择位置, the name typed) and its 签收 pressed: the button greys, the sign made. */
    private void signed(View form, String part, String place) throws Exception {
        Steps.tap(form, R.id.iv_select_start_zhuanghao);
        View popup = Steps.popup();
        Steps.type(popup, R.id.et_place_point, part);
        Steps.tap(popup, R.id.btn_sure);
        Steps.tap(form, R.id.iv_location);
        View where = Steps.shown(main, LocationFragment.class).getView();
        Steps.type(where, R.id.et_address, place);
        Steps.tap(where, R.id.tv_right);
        Steps.tap(form, R.id.btn_sure_sign);
        Launcher.idleUntil(() -> !form.findViewById(R.id.btn_sure_sign).isEnabled());
        assertFalse(Launcher.texts(form).toString(), form.findViewById(R.id.btn_sure_sign).isEnabled());
    }

    /** 首页's shortcut button → 二维码采集 → that tab's 采集 button: its scan screen takes a camera frame with the label; the sign form that opens. */
    private View scanned(int tab, String button, Class<? extends Fragment> scanType, String label,
                         Class<? extends Fragment> formType, Camera camera) throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.btn_fast_run);
        Steps.tap(main.getWindow().getDecorView(), "二维码采集");
        View codes = Steps.shown(main, QRcodeManagerFragment.class).getView();
        ((ViewPager) codes.findViewById(R.id.vp)).setCurrentItem(tab);
        Steps.tap(codes, button);
        Fragment scan = Steps.shown(main, scanType);
        Launcher.idleUntil(() -> scan.getView().findViewById(R.id.finder_view).getWidth() > 0);
        ((Camera.PreviewCallback) scanType.getDeclaredField("previewCallback").get(scan)).onPreviewFrame(frame(label), camera);
        return Steps.shown(main, formType).getView();
    }

    /** 人材机信息 → the kind → the item: the code its detail's QR image holds; back at 人材机信息. */
    private String detailCode(String kind, Class<? extends Fragment> listType, String item, Class<? extends Fragment> detailType) throws Exception {
        Steps.tap(Steps.shown(main, WMMMsgFragment.class).getView(), kind);
        Steps.tap(Steps.shown(main, listType).getView(), item);
        View detail = Steps.shown(main, detailType).getView();
        ImageView image = detail.findViewById(R.id.iv_erweima);
        Launcher.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        String code = decoded(image);
        Steps.tap(detail, R.id.iv_back);
        Steps.tap(Steps.shown(main, listType).getView(), R.id.iv_back);
        return code;
    }

    /** The list row that holds that view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text of the QR code in the image of the list row that holds that view. */
    private static String code(View view) throws Exception {
        return decoded(row(view).findViewById(R.id.iv_qrcode));
    }

    /** The text of the QR code that the image view shows. */
    public static String decoded(ImageView view) throws Exception {
        Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * A gray camera frame (Y800) showing the text's QR code in its middle, inside the finder (FinderView's middle 3/5
     * square), where a user aims it. On a tall screen (h2000dp) that square is only about 40 of the square preview's
     * columns, so the code is drawn one pixel a module, SIZE / 10 wide.
     */
    private static byte[] frame(String text) throws Exception {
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

    /** A car of 顺达车队 on the default project, posted as 项目信息 → 车辆's add posts it. */
    public static Map<String, Object> car(String plate) {
        Map<String, Object> car = new HashMap<>();
        car.put("vehiclename", "自卸车");
        car.put("vehiclenumber", plate);
        car.put("ratedload", "20");
        car.put("carrier", "1");
        car.put("ownername", "顺达车队");
        car.put("fleetId", 3);
        car.put("projectId", "1");
        return car;
    }
}
