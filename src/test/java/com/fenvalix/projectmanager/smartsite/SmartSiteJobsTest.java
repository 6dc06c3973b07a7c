/*
 * Robolectric UI tests that run the app against a local CompanyServer and check what the
 * smart-site and monitoring screens show. Each test starts a fresh server in start(), launches
 * MainActivity pointed at that server's address, and opens the bottom tab id_rbPCM. It then
 * reaches a screen by tapping a tile's label or a view id, takes the fragment once Steps.shown
 * returns it, and asserts on the texts that Launcher.texts collects from its view. Screens load
 * asynchronously, so the tests wait with Launcher.idleUntil before checking. The private helpers
 * open a tile, read a chart's line values, pick a date range in a popup of number wheels, and
 * check a list's delayed search.
 */
package com.fenvalix.projectmanager.smartsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.projectmessage.livevideo.LiveFragment;
import com.fenvalix.projectmanager.projectmessage.record.PeopleRecordDetailFragment;
import com.fenvalix.projectmanager.projectmessage.record.PeopleRecordListFragment;
import com.fenvalix.projectmanager.projectmessage.livevideo.LiveVideoFragment;
import com.fenvalix.projectmanager.surfacemonitoringrecord.fragment.SurfaceMonitoringRecordAddFragment;
import com.fenvalix.projectmanager.surfacemonitoringrecord.fragment.SurfaceMonitoringRecordDetailFragment;
import com.fenvalix.projectmanager.surfacemonitoringrecord.fragment.SurfaceMonitoringRecordListFragment;
import com.fenvalix.projectmanager.smartsite.electricity.ElectricityDetailFragment;
import com.fenvalix.projectmanager.smartsite.electricity.ElectricityRecordFragment;
import com.fenvalix.projectmanager.smartsite.gaozhimo.GaozhimoDetailFragment;
import com.fenvalix.projectmanager.smartsite.basket.BasketDetailFragment;
import com.fenvalix.projectmanager.smartsite.cardiscern.CarDiscernListFragment;
import com.fenvalix.projectmanager.smartsite.chenjiang.ChenJiangFragment;
import com.fenvalix.projectmanager.smartsite.chenjiang.ChenJiangRecordFragment;
import com.fenvalix.projectmanager.smartsite.gps.GPSFragment;
import com.fenvalix.projectmanager.smartsite.gps.GPSRecordFragment;
import com.fenvalix.projectmanager.smartsite.subsite.SubSiteFragment;
import com.fenvalix.projectmanager.smartsite.subsite.SubSiteRecordFragment;
import com.fenvalix.projectmanager.smartsite.water.WaterDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

/**
 * 工作台 → 智慧工地 tiles: a project's people location, a tower crane and its run records, a lift, the
 * cameras (the EZVIZ stand-in's no-video path), as the server holds them (stubs/server/data/smartsite-*.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSiteJobsTest {
    /**
     * One server per test, created in start() and stopped in stop(). The tests read only its
     * address, except the water-meter test, which stops it mid-test to make a refresh fail.
     */
    private CompanyServer server;

    @Before
    public void start() throws Exception {
        // Port 0 is passed and no address is written into any test; every launch reads
        // server.getAddress(), so each test reaches this run's own server.
        server = new CompanyServer().start(0);
    }

    @After
    public void stop() {
        // Runs after every test, pass or fail, so no test's server data or changes carry into the
        // next one.
        server.stop();
    }

    /** The 工作台 smart-site tile. */
    private MainActivity open(String tile) throws Exception {
        // The false flag is passed as in every launch here; the result is cast to MainActivity
        // because the tests reach fragments and back presses through it.
        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        // The decor view is the window's root, so taps by id or label can reach any view on the
        // screen.
        View screen = main.getWindow().getDecorView();
        // The workbench tab must be opened first; the tile labels are found only on its screen.
        Steps.tap(screen, R.id.id_rbPCM);
        // The tile is found by its visible label, so a renamed label breaks every test that calls
        // open. The activity is returned so callers can find the fragment the tile opens.
        Steps.tap(screen, tile);
        return main;
    }

    @Test
    @Config(qualifiers = "h1500dp") // a tall screen: 花名册 shows both workers' rows
    public void peopleLocationShowsTheProjectsSitesWithTheirWorkers() throws Exception {
        MainActivity main = open("劳务实名制");
        // The reference is kept because the same PeopleFragment view is tapped again after each
        // back press further down.
        PeopleFragment people = Steps.shown(main, PeopleFragment.class);
        Steps.tap(people.getView(), R.id.cv_view6);
        PeopleLocationFragment location = Steps.shown(main, PeopleLocationFragment.class);
        // More than two texts means the location list has loaded past its fixed header, so the
        // checks below do not run on an empty screen.
        Launcher.idleUntil(() -> Launcher.texts(location.getView()).size() > 2);

        List<String> texts = Launcher.texts(location.getView());
        // The worker entries carry leading spaces and must match exactly as rendered, since
        // containsAll compares whole strings.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("一号施工区（2人）", "    李明    钢筋班组", "    王强    木工班组")));
        // The check runs on the joined text of all views, so even part of a label counts: another
        // project's site must not appear anywhere.
        assertFalse(texts.toString(), texts.toString().contains("他项目施工区"));

        // 花名册 and 考勤统计 list the two workers the header counts (smartsite-people*.json)
        main.onBackPressed();
        // After the back press the people screen shows again and its old view is tapped, so the
        // fragment is the same instance.
        Steps.tap(people.getView(), R.id.cv_view1);
        View roster = Steps.shown(main, InformationListFragment.class).getView();
        // One name is checked through Steps.shows before the others are checked together on the
        // texts of the same roster view.
        assertTrue(Launcher.texts(roster).toString(), Steps.shows(roster, "姓名：钱木生"));
        assertTrue(Launcher.texts(roster).toString(), Launcher.texts(roster).containsAll(Arrays.asList("姓名：赵铁柱", "工种名称：钢筋工", "木工班组")));
        main.onBackPressed();
        Steps.tap(people.getView(), R.id.cv_view4);
        View month = Steps.shown(main, PeopleRecordListFragment.class).getView();
        assertTrue(Launcher.texts(month).toString(), Steps.shows(month, "钱木生"));
        assertTrue(Launcher.texts(month).toString(), Launcher.texts(month).containsAll(Arrays.asList("赵铁柱", "安华劳务", "钢筋工")));
        // The matched view is only the name's text; the row's tap target sits above it.
        View row = Steps.find(month, "赵铁柱");
        // findViewById also matches the view itself, so the climb stops at the first ancestor that
        // is or holds ll_parent, which is this worker's row and not the first row in the list.
        while (row.findViewById(R.id.ll_parent) == null) {
            row = (View) row.getParent();
        }
        // Tapping ll_parent inside that row opens this worker's day detail, not whichever row
        // comes first.
        Steps.tap(row, R.id.ll_parent);
        View days = Steps.shown(main, PeopleRecordDetailFragment.class).getView();
        assertTrue(Launcher.texts(days).toString(), Steps.shows(days, "17:32:00"));
        // Two days were worked this month, and both early times must be listed.
        assertTrue(Launcher.texts(days).toString(), Launcher.texts(days).containsAll(Arrays.asList("姓名：赵铁柱", "本月出勤天数：2", "07:56:00", "07:50:00")));
        // the month before holds none of this month's days (realNameAction#workDays, smartsite-people-attendance-days.json)
        Steps.tap(days, R.id.ll_month_left);
        // After one step back in the month, the count drops to 0 and the same view is reused, so
        // the detail screen reloads in place.
        assertTrue(Launcher.texts(days).toString(), Steps.shows(days, "本月出勤天数：0"));
        assertFalse(Launcher.texts(days).toString(), Launcher.texts(days).contains("07:56:00"));

        // 人员进出场's calendar marks the two signed days (smartsite-people-calendar.json); the first's figures, its 到岗 and a worker's day
        main.onBackPressed();
        main.onBackPressed();
        // The header counts two workers, and the trailing comment records that none of them signed
        // today.
        assertEquals("2", Steps.text(people.getView(), R.id.tv_text33));   // the roster's two 施工人员, none signed today
        Steps.tap(people.getView(), R.id.cv_view3);
        View calendar = Steps.shown(main, AttendanceFragment.class).getView();
        // The calendar's cells are children of rv_amount; a shown tv_image in a cell marks a
        // signed day.
        android.support.v7.widget.RecyclerView cells = calendar.findViewById(R.id.rv_amount);
        List<View> signed = new java.util.ArrayList<>();
        // The list is cleared on every poll; otherwise each retry would add the same cells again
        // and the count would never settle at 2.
        Launcher.idleUntil(() -> {
            signed.clear();
            for (int i = 0; i < cells.getChildCount(); i++) {
                if (cells.getChildAt(i).findViewById(R.id.tv_image).isShown()) {
                    signed.add(cells.getChildAt(i));
                }
            }
            // Waiting stops only when exactly two cells show the mark, which matches the two
            // signed days in the data.
            return signed.size() == 2;
        });
        assertEquals(2, signed.size());
        // The first of the marked cells is picked, in the order the RecyclerView holds its
        // children.
        Steps.touch(signed.get(0));
        // tv_dg changes only after that day's figures load, so the wait keys on it.
        Launcher.idleUntil(() -> Steps.text(calendar, R.id.tv_dg).equals("2"));
        // Three pairs are read, each a count and its total with a leading slash: dg/dg1, sg/sg1
        // and jl/jl1. Here they are 2 of 2, 2 of 2 and 0 of 0.
        assertEquals(Arrays.asList("2", "/2", "2", "/2", "0", "/0"), Arrays.asList(Steps.text(calendar, R.id.tv_dg), Steps.text(calendar, R.id.tv_dg1),
                Steps.text(calendar, R.id.tv_sg), Steps.text(calendar, R.id.tv_sg1), Steps.text(calendar, R.id.tv_jl), Steps.text(calendar, R.id.tv_jl1)));
        // The label is tapped by its text to open the list of people present that day.
        Steps.tap(calendar, "到岗总人数");
        View present = Steps.shown(main, AttendanceListFragment.class).getView();
        assertTrue(Launcher.texts(present).toString(), Steps.shows(present, "钱木生"));
        Steps.tap(present, "钱木生");
        View day = Steps.shown(main, AttendanceDetailFragment.class).getView();
        // The time carries a leading space as rendered, and the wait ends only once the worker's
        // day record is on screen.
        Launcher.idleUntil(() -> Launcher.texts(day).toString().contains(" 08:03:00"));
        assertTrue(Launcher.texts(day).toString(), Launcher.texts(day).containsAll(Arrays.asList("卡片考勤", "进场")));
        // The day detail must not show the other worker's time, so the records are kept apart by
        // worker.
        assertFalse(Launcher.texts(day).toString(), Launcher.texts(day).toString().contains("07:56:00"));
    }

    @Test
    public void towerRecordShowsTheRunRecordsOfItsCrane() throws Exception {
        MainActivity main = open("塔吊监测");
        // The tile opens straight onto the crane's detail, so its name and a reading are checked
        // before the records.
        TowerDetailFragment crane = Steps.shown(main, TowerDetailFragment.class);
        assertTrue(Steps.shows(crane.getView(), "1号塔吊_T1"));
        assertTrue(Launcher.texts(crane.getView()).toString(), Steps.shows(crane.getView(), "52m"));
        // tv_right in the detail's title bar opens the run records for the crane shown.
        Steps.tap(crane.getView(), R.id.tv_right);
        TowerRecordFragment records = Steps.shown(main, TowerRecordFragment.class);
        // The records load after the fragment shows, so the test waits for a known record time
        // before checking.
        Launcher.idleUntil(() -> Launcher.texts(records.getView()).contains("08:30:00"));

        List<String> texts = Launcher.texts(records.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("运行记录", "1号塔吊_T1", "08:30:00", "52m", "2.5t", "3.2m/s")));
        // A second record time must be absent, so the list holds only the records that belong to
        // it.
        assertFalse(texts.toString(), texts.contains("09:10:00"));
    }

    @Test
    public void liftDetailShowsTheProjectsLift() throws Exception {
        MainActivity main = open("升降机监测");
        // The lift's detail opens straight from the tile, and the operator's name is checked first
        // through Steps.shows.
        LiftDetailFragment lift = Steps.shown(main, LiftDetailFragment.class);
        assertTrue(Launcher.texts(lift.getView()).toString(), Steps.shows(lift.getView(), "赵师傅"));
        // Direction, load, speed, percentage, number and height are checked as whole strings with
        // their units.
        assertTrue(Launcher.texts(lift.getView()).toString(), Launcher.texts(lift.getView()).containsAll(
                Arrays.asList("1号升降机_L1", "上行", "800kg", "0.6m/s", "40%", "LC-2026-01", "30m")));
    }

    @Test
    public void videoMonitoringListsTheProjectsCameras() throws Exception {
        // The permission is granted on the application's shadow before launch; both camera tests
        // do this before reaching a camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = open("视频监控");
        MonitorFragment cameras = Steps.shown(main, MonitorFragment.class);
        // Both of the project's cameras must be listed, and a camera that belongs to another
        // project must not be.
        assertTrue(Launcher.texts(cameras.getView()).toString(), Steps.shows(cameras.getView(), "塔吊区"));
        assertTrue(Launcher.texts(cameras.getView()).contains("大门口"));
        assertFalse(Launcher.texts(cameras.getView()).contains("他项目摄像头"));
    }

    @Test
    public void theElectricityMeterShowsItsLatestReadings() throws Exception {
        MainActivity main = open("智能电表");
        ElectricityDetailFragment meter = Steps.shown(main, ElectricityDetailFragment.class);
        // The total reading is checked first, with its unit as rendered.
        assertTrue(Launcher.texts(meter.getView()).toString(), Steps.shows(meter.getView(), "3560kwh"));
        assertTrue(Launcher.texts(meter.getView()).toString(), Launcher.texts(meter.getView()).containsAll(
                Arrays.asList("1号电表_M1", "12.5kw", "18A", "221V")));
        // 运行记录 starts at today's range, which the reading of the 14th lies outside
        Steps.tap(meter.getView(), R.id.tv_right);
        ElectricityRecordFragment records = Steps.shown(main, ElectricityRecordFragment.class);
        // ll_no_data is looked up once; its visibility is what shows that today's range holds no
        // records.
        View none = records.getView().findViewById(R.id.ll_no_data);
        // The empty marker appears only after the query returns, so the test waits for it.
        Launcher.idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.getVisibility());
        // a range from December's 1st holds it
        fromDecember(records.getView());
        // After the range is widened, the same view lists the reading.
        assertTrue(Launcher.texts(records.getView()).toString(), Steps.shows(records.getView(), "3560kwh"));
    }

    /** The values of a chart's line, in order. */
    private static List<Float> series(View screen, int chart) {
        // Only the first line dataset of the CombinedChart is read; the chart must already have
        // line data, or getLineData yields nothing to read.
        com.github.mikephil.charting.interfaces.datasets.IDataSet<?> line = ((com.github.mikephil.charting.charts.CombinedChart) screen.findViewById(chart)).getLineData().getDataSets().get(0);
        List<Float> values = new java.util.ArrayList<>();
        // Values are collected by entry index, so the list keeps the chart's order. For the
        // settlement point this gives -1.2, -1.5, -1.6.
        for (int i = 0; i < line.getEntryCount(); i++) {
            values.add(line.getEntryForIndex(i).getY());
        }
        return values;
    }

    /** 时间's range picked from 2026-12-01 00:00:00 to now. */
    private static void fromDecember(View records) throws InterruptedException {
        // Tapping ll_time opens a popup of number wheels for the range.
        Steps.tap(records, R.id.ll_time);
        List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        // A helper from DataManagerJobsTest gathers the popup's NumberPickers into the list in
        // order, so indices 0 to 2 are the start's year, month and day.
        com.fenvalix.projectmanager.datamanagerreplaces.DataManagerJobsTest.wheels(Steps.popup(), wheels);
        // Only the start is set; the later wheels keep their preset end, which is left as shown.
        wheels.get(0).setValue(2026);
        wheels.get(1).setValue(12);
        wheels.get(2).setValue(1);
        // The range applies only once the popup is confirmed.
        Steps.tap(Steps.popup(), "确定");
    }

    /** The device list's search keeps the devices whose name or number holds the text (smartsite-searches.json); cleared, it lists them all. */
    private static void searches(View list, String none, String shown) throws InterruptedException {
        // Text that no shown device matches is typed in, so the list should drop the shown device.
        Steps.type(list, R.id.fragment_alldata_search, none);
        // The sleep is 100 ms longer than the two-second pause, so the search has fired before the
        // wait below begins.
        Thread.sleep(2100);   // the list searches once the typing has stopped for two seconds
        // The wait ends when the shown device leaves the list; if the search never runs, the
        // assertion below fails.
        Launcher.idleUntil(() -> !Launcher.texts(list).contains(shown));
        assertFalse(Launcher.texts(list).toString(), Launcher.texts(list).contains(shown));
        // Typing an empty string clears the search, and after the same pause the full list must
        // come back.
        Steps.type(list, R.id.fragment_alldata_search, "");
        Thread.sleep(2100);
        assertTrue(Launcher.texts(list).toString(), Steps.shows(list, shown));
    }

    @Test
    public void theFormworkShowsItsLatestReadings() throws Exception {
        MainActivity main = open("高支模监测");
        GaozhimoDetailFragment formwork = Steps.shown(main, GaozhimoDetailFragment.class);
        assertTrue(Launcher.texts(formwork.getView()).toString(), Steps.shows(formwork.getView(), "1号高支模_F1"));
        assertTrue(Launcher.texts(formwork.getView()).toString(), Launcher.texts(formwork.getView()).containsAll(
                Arrays.asList("正常", "2.5t", "12cm", "0.3m")));
        // tv_text3's text color must equal the color_ff6 resource, which is the color the
        // formwork's status is drawn in.
        assertEquals(formwork.getResources().getColor(R.color.color_ff6),
                ((TextView) formwork.getView().findViewById(R.id.tv_text3)).getCurrentTextColor());
        // ll_switch opens the list of formwork devices.
        Steps.tap(formwork.getView(), R.id.ll_switch);
        View list = Steps.shown(main, com.fenvalix.projectmanager.smartsite.gaozhimo.GaozhimoListFragment.class).getView();
        assertTrue(Launcher.texts(list).toString(), Steps.shows(list, "1号高支模_F1"));
        // A search for F2 must hide F1, and clearing it must bring F1 back.
        searches(list, "F2", "1号高支模_F1");
    }

    @Test
    public void projectMonitoringListsTheProjectsWithCamerasAndTheirCameras() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // open() is not used: this tile is tapped inside PCMMessageFragment's view, not through
        // the decor view.
        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目监控");
        LiveFragment projects = Steps.shown(main, LiveFragment.class);
        // The project list is checked for its manager's name first, then for headcount and a
        // second project.
        assertTrue(Launcher.texts(projects.getView()).toString(), Steps.shows(projects.getView(), "王经理"));
        assertTrue(Launcher.texts(projects.getView()).containsAll(Arrays.asList("示例项目", "36人", "滨江二期")));

        // a project's first camera plays (here the EZVIZ stand-in's no-video path) with its viewer count
        Steps.tap(projects.getView(), "示例项目");
        // Tapping the project opens its camera screen, which plays the project's first camera.
        LiveVideoFragment cameras = Steps.shown(main, LiveVideoFragment.class);
        // The viewer count shows with the player, and the no-address message shows because the
        // camera has no video address.
        assertTrue(Launcher.texts(cameras.getView()).toString(), Steps.shows(cameras.getView(), "观看人数：3人"));
        assertTrue(Launcher.texts(cameras.getView()).contains("没有视频地址"));
        // the project's other camera is listed below the player
        assertTrue(Launcher.texts(cameras.getView()).toString(), Launcher.texts(cameras.getView()).containsAll(Arrays.asList("其他", "塔吊区", "1号塔吊", "2人")));
    }

    @Test
    @Config(qualifiers = "h1500dp") // a tall screen: the record list is the last of 数据管理's rows
    public void surveyRecordsListTheProjectsPointsAndOpenTheirDetail() throws Exception {
        // The record list is reached through 数据管理 rather than a smart-site tile, and the tall
        // screen lets its last row be tapped.
        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "人工全站仪测量记录");
        SurfaceMonitoringRecordListFragment records = Steps.shown(main, SurfaceMonitoringRecordListFragment.class);
        // Both of the project's survey points show, and another project's point must not.
        assertTrue(Launcher.texts(records.getView()).toString(), Steps.shows(records.getView(), "K1+100右"));
        assertTrue(Launcher.texts(records.getView()).contains("K1+050左"));
        assertFalse(Launcher.texts(records.getView()).contains("他项目测点"));

        // Tapping a point by its label opens its detail.
        Steps.tap(records.getView(), "K1+050左");
        SurfaceMonitoringRecordDetailFragment detail = Steps.shown(main, SurfaceMonitoringRecordDetailFragment.class);
        // The detail shows the point's value, code and mileage, and the company's name.
        assertTrue(Launcher.texts(detail.getView()).toString(), Steps.shows(detail.getView(), "99.985"));
        assertTrue(Launcher.texts(detail.getView()).toString(), Launcher.texts(detail.getView()).containsAll(Arrays.asList("JC-01", "K1+050", "示例建设公司")));
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void twoSurveyRecordsAddedFromTheListShowInIt() throws Exception {
        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "人工全站仪测量记录");
        // Each pair is a point's label and its mileage; the loop adds both points through the same
        // form.
        String[][] points = {{"K2+200左", "2200"}, {"K2+300右", "2300"}};
        for (String[] point : points) {
            // The list view is fetched again on each pass because a save returns to the list
            // screen.
            View list = Steps.shown(main, SurfaceMonitoringRecordListFragment.class).getView();
            Steps.tap(list, "新建");
            View add = Steps.shown(main, SurfaceMonitoringRecordAddFragment.class).getView();
            Steps.type(add, R.id.et_measurepoint, point[0]);
            // Saving with only the point filled fails first: the toast asks for an instrument
            // model, which shows that the form checks that field before the others.
            Steps.tap(add, R.id.tv_save);
            assertEquals("请选择仪器型号", Steps.toast());
            Steps.tap(add, R.id.rl_instrumentmodel);
            // The model is chosen from the popup by its label.
            Steps.tap(Steps.popup(), "TS06");
            Steps.type(add, R.id.et_mileage, point[1]);
            Steps.tap(add, R.id.rl_initialmeasurementtime);
            // The measurement time popup is confirmed with its preset value.
            Steps.tap(Steps.popup(), "确定");
            // The counter fills the six value fields with 100, 99, 98, 97, 96 and 95 in the order
            // of the id array.
            int field = 0;
            for (int id : new int[]{R.id.et_initialvalue, R.id.et_lastobservedvalue, R.id.et_observedvalue,
                    R.id.et_settlementamount, R.id.et_speed, R.id.et_allsettlementamount}) {
                Steps.type(add, id, String.valueOf(100 - field++));
            }
            Steps.tap(add, R.id.tv_save);
            // The save goes to the server, so the test waits for the success toast before the list
            // is checked.
            Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
            assertEquals("添加成功", Steps.toast());
            // After the save the list shows again; the new point's label must be in it.
            list = Steps.shown(main, SurfaceMonitoringRecordListFragment.class).getView();
            assertTrue(Launcher.texts(list).toString(), Steps.shows(list, point[0]));
        }
        View list = Steps.shown(main, SurfaceMonitoringRecordListFragment.class).getView();
        // After both adds, the list keeps the new point next to the one that was already there.
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).containsAll(Arrays.asList("K2+200左", "K1+100右")));
    }

    @Test
    public void theHeaderCountsTheProjectsRecordsAndTheWorkerCardShowsTheMonth() throws Exception {
        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        View pcm = Steps.shown(main, PCMMessageFragment.class).getView();
        // The header's counts load after the screen shows; the test waits for one of them before
        // checking all three.
        Launcher.idleUntil(() -> Launcher.texts(pcm).contains("2个"));
        assertTrue(Launcher.texts(pcm).toString(), Launcher.texts(pcm).containsAll(Arrays.asList("2人", "2个", "1台")));
        // the company's pageChooseAction/jump answers 1 (smartsite-jump.json): its monitoring tiles show, once the tiles' rights are in
        Launcher.idleUntil(() -> Launcher.texts(pcm).contains("静力水准仪"));
        // These tiles show only after the company's jump answer and the tile rights have both
        // loaded.
        assertTrue(Launcher.texts(pcm).toString(), Launcher.texts(pcm).containsAll(Arrays.asList("沉降监测", "GPS监测", "静力水准仪")));
        // each one's screen shows the project's points, and a point's run records of the day (smartsite-observed-settlement*, -gps*, -level*.json)
        Steps.tap(pcm, "沉降监测");
        View settlement = Steps.shown(main, ChenJiangFragment.class).getView();
        assertTrue(Launcher.texts(settlement).toString(), Steps.shows(settlement, "2号沉降点"));
        // each chart is drawn from its point's records of the day (smartsite-observed-settlement-records.json)
        assertEquals(Arrays.asList(-1.2f, -1.5f, -1.6f), series(settlement, R.id.chart));
        // ll_record1 opens the run records of the settlement point on screen.
        Steps.tap(settlement, R.id.ll_record1);
        View settlementRecords = Steps.shown(main, ChenJiangRecordFragment.class).getView();
        assertTrue(Launcher.texts(settlementRecords).toString(), Steps.shows(settlementRecords, "-1.6"));
        // An older record's value must be absent, so only the day's records are listed.
        assertFalse(Launcher.texts(settlementRecords).toString(), Launcher.texts(settlementRecords).contains("-0.7"));
        // Each screen is left with its own iv_back, first the records and then the point screen,
        // which returns to the workbench view held in pcm.
        Steps.tap(settlementRecords, R.id.iv_back);
        Steps.tap(settlement, R.id.iv_back);
        Steps.tap(pcm, "GPS监测");
        View gps = Steps.shown(main, GPSFragment.class).getView();
        assertTrue(Launcher.texts(gps).toString(), Steps.shows(gps, "2号GPS点"));
        assertTrue(Launcher.texts(gps).toString(), Launcher.texts(gps).containsAll(Arrays.asList("1号GPS点", "12.35", "15.02")));
        // The GPS chart's series is the first point's values for the day, oldest first.
        assertEquals(Arrays.asList(12.31f, 12.33f, 12.35f), series(gps, R.id.chart));
        // another range (from 12 to 7 days ago): each point's records in it, and its latest
        Steps.tap(gps, R.id.ll_chose_time);
        List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        com.fenvalix.projectmanager.datamanagerreplaces.DataManagerJobsTest.wheels(Steps.popup(), wheels);
        // i runs over all six wheels across both dates, so the start fills 0 to 2 and the end
        // fills 3 to 5.
        int i = 0;
        // The dates are computed from today's date, so the range is always 12 to 7 days back,
        // whenever the test runs.
        for (java.time.LocalDate day : Arrays.asList(java.time.LocalDate.now().minusDays(12), java.time.LocalDate.now().minusDays(7))) {
            wheels.get(i++).setValue(day.getYear());
            wheels.get(i++).setValue(day.getMonthValue());
            wheels.get(i++).setValue(day.getDayOfMonth());
        }
        Steps.tap(Steps.popup(), "确定");
        // In that range each point shows its latest reading, 14.90 for one and 12.20 for the
        // other.
        assertTrue(Launcher.texts(gps).toString(), Steps.shows(gps, "14.90") && Launcher.texts(gps).contains("12.20"));
        // chart holds one point's series and chart1 the other's, and each has a single value in
        // the range.
        assertEquals(Arrays.asList(Arrays.asList(12.20f), Arrays.asList(14.90f)), Arrays.asList(series(gps, R.id.chart), series(gps, R.id.chart1)));
        // ll_chose_gps2 opens the second point's records, which show its value and not the first
        // point's.
        Steps.tap(gps, R.id.ll_chose_gps2);
        View gpsRecords = Steps.shown(main, GPSRecordFragment.class).getView();
        assertTrue(Launcher.texts(gpsRecords).toString(), Steps.shows(gpsRecords, "15.02"));
        assertFalse(Launcher.texts(gpsRecords).toString(), Launcher.texts(gpsRecords).contains("12.35"));
        Steps.tap(gpsRecords, R.id.iv_back);
        Steps.tap(gps, R.id.iv_back);
        Steps.tap(pcm, "静力水准仪");
        View level = Steps.shown(main, SubSiteFragment.class).getView();
        assertTrue(Launcher.texts(level).toString(), Steps.shows(level, "3.42"));
        // ll_record opens the level point's records, which share its latest value.
        Steps.tap(level, R.id.ll_record);
        View levelRecords = Steps.shown(main, SubSiteRecordFragment.class).getView();
        assertTrue(Launcher.texts(levelRecords).toString(), Steps.shows(levelRecords, "3.42"));
        Steps.tap(levelRecords, R.id.iv_back);
        // The chart is read after returning from the records, so the back press leaves the series
        // as it was.
        assertEquals(Arrays.asList(3.30f, 3.37f, 3.42f), series(level, R.id.chart));
        // a point without records has no latest reading and no series
        Steps.tap(level, R.id.ll_chose_site);
        // The point is chosen from the popup; it has no records, so the latest value must go and
        // the no-data text must show.
        Steps.tap(Steps.popup(), "观测点3");
        Launcher.idleUntil(() -> !Launcher.texts(level).contains("3.42"));
        assertFalse(Launcher.texts(level).toString(), Launcher.texts(level).contains("3.42"));
        assertTrue(Launcher.texts(level).toString(), Launcher.texts(level).contains("暂无数据"));
        Steps.tap(level, R.id.iv_back);
        // ll_workerCount on the header opens the attendance screen, which shows the value 15.
        Steps.tap(pcm, R.id.ll_workerCount);
        AttendanceFragment attendance = Steps.shown(main, AttendanceFragment.class);
        assertTrue(Launcher.texts(attendance.getView()).toString(), Steps.shows(attendance.getView(), "15"));
    }

    /** A user without a default project (李四 in 第二建设): the worker card asks for one, as the other header cards do. */
    @Test
    public void theWorkerCardAsksAUserWithoutAProjectForOne() throws Exception {
        // The app logs in as a different user in another company before the tab is opened, so the
        // project-less case applies.
        MainActivity main = Launcher.logInAs((MainActivity) Launcher.start(server.getAddress(), false), server.getAddress(), "13800000001", "第二建设有限公司");
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        View pcm = Steps.shown(main, PCMMessageFragment.class).getView();
        // The test waits for a tile label so the screen has loaded before the card is tapped.
        Launcher.idleUntil(() -> Launcher.texts(pcm).contains("劳务实名制"));
        Steps.tap(pcm, R.id.ll_workerCount);
        // No screen opens; the toast asks the user to set a default project first.
        assertEquals("无默认项目,请在我的当前工程中设置默认项目", Steps.toast());
    }

    @Test
    public void theEnvironmentShowsItsSitesReadings() throws Exception {
        MainActivity main = open("环境监测");
        EnvironmentDetailFragment site = Steps.shown(main, EnvironmentDetailFragment.class);
        assertTrue(Launcher.texts(site.getView()).toString(), Steps.shows(site.getView(), "1号环境站_E1"));
        // The readings load after the site's name, so the test waits for one of them.
        Launcher.idleUntil(() -> Launcher.texts(site.getView()).contains("PM2.5"));
        assertTrue(Launcher.texts(site.getView()).toString(), Launcher.texts(site.getView()).containsAll(Arrays.asList("温度", "PM2.5", "噪音")));
        // 风向 reads the site's direction
        assertTrue(Launcher.texts(site.getView()).toString(), Steps.shows(site.getView(), "风向"));
        // The 风向 label and its value share a parent, so tv_cost is looked up within that parent
        // and must read 90.
        assertEquals("90", Steps.text((View) Steps.find(site.getView(), "风向").getParent(), R.id.tv_cost));
    }

    @Test
    @Config(qualifiers = "h1500dp") // a tall screen: 选择's list shows both platforms
    public void theDischargePlatformShowsItsLoadAndWires() throws Exception {
        MainActivity main = open("卸料平台");
        DischargeDetailFragment platform = Steps.shown(main, DischargeDetailFragment.class);
        assertTrue(Launcher.texts(platform.getView()).toString(), Steps.shows(platform.getView(), "850kg"));
        assertTrue(Launcher.texts(platform.getView()).toString(), Launcher.texts(platform.getView()).containsAll(
                Arrays.asList("1号卸料平台_U1", "76%", "正常", "420kg")));
        // tv_right opens the platform's run records, each with its load and its wires listed by
        // type.
        Steps.tap(platform.getView(), R.id.tv_right);
        DischargeRecordFragment records = Steps.shown(main, DischargeRecordFragment.class);
        // 运行记录: each record's load and its wires, by type
        Launcher.idleUntil(() -> Launcher.texts(records.getView()).contains("420kg"));
        assertTrue(Launcher.texts(records.getView()).toString(), Launcher.texts(records.getView()).containsAll(
                Arrays.asList("850kg", "主钢缆", "420kg", "76%")));
        // another day picked, the same weekday a week before: that day's records alone (smartsite-observed-discharge-days.json)
        java.time.LocalDate weekAgo = java.time.LocalDate.now().minusDays(7);
        // "<" is tapped on the records screen before the day label, which brings up the day a week
        // back.
        Steps.tap(records.getView(), "<");
        // A day label is a weekday character, then a newline, then the day of month. getValue runs
        // from 1 for Monday to 7 for Sunday, and % 7 turns Sunday into 0, matching a string that
        // starts with Sunday; a Wednesday gives 3, the fourth character.
        Steps.tap(records.getView(), "日一二三四五六".charAt(weekAgo.getDayOfWeek().getValue() % 7) + "\n" + weekAgo.getDayOfMonth());
        // That day's loads replace today's, so the wait keys on a value found only in that day's
        // records.
        Launcher.idleUntil(() -> Launcher.texts(records.getView()).contains("700kg"));
        assertTrue(Launcher.texts(records.getView()).toString(), Launcher.texts(records.getView()).containsAll(Arrays.asList("700kg", "345kg")));
        assertFalse(Launcher.texts(records.getView()).toString(), Launcher.texts(records.getView()).contains("850kg"));

        // 选择 lists the project's platforms, its search keeps 2号's; picked, its detail and its 运行记录 (smartsite-second-discharge.json)
        main.onBackPressed();
        // ll_switch opens the list of the project's platforms, with each one's status.
        Steps.tap(platform.getView(), R.id.ll_switch);
        SiteListFragment list = Steps.shown(main, SiteListFragment.class);
        assertTrue(Launcher.texts(list.getView()).toString(), Steps.shows(list.getView(), "1号卸料平台_U1"));
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).containsAll(Arrays.asList("2号卸料平台_U2", "卸料平台状态：正常")));
        // Typing a search that matches only the second platform hides the first.
        Steps.type(list.getView(), R.id.fragment_alldata_search, "2号");
        Thread.sleep(2100);   // the list searches once the typing has stopped for two seconds
        Launcher.idleUntil(() -> !Launcher.texts(list.getView()).contains("1号卸料平台_U1"));
        assertFalse(Launcher.texts(list.getView()).contains("1号卸料平台_U1"));
        // Picking the second platform goes back to the same detail fragment, which now shows that
        // platform's readings.
        Steps.tap(list.getView(), "2号卸料平台_U2");
        assertTrue(Launcher.texts(platform.getView()).toString(), Steps.shows(platform.getView(), "1240kg"));
        assertTrue(Launcher.texts(platform.getView()).toString(), Launcher.texts(platform.getView()).containsAll(Arrays.asList("超重", "610kg")));
        // The records opened from there belong to the second platform only, without the first
        // platform's load.
        Steps.tap(platform.getView(), R.id.tv_right);
        View second = Steps.shown(main, DischargeRecordFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(second).contains("610kg"));
        assertTrue(Launcher.texts(second).toString(), Launcher.texts(second).containsAll(Arrays.asList("2号卸料平台_U2", "1240kg", "610kg")));
        assertFalse(Launcher.texts(second).toString(), Launcher.texts(second).contains("850kg"));
    }

    @Test
    public void theAerialVideosListTheProjects() throws Exception {
        MainActivity main = open("无人机航拍");
        // The aerial video list opens straight from the tile.
        UAVListFragment videos = Steps.shown(main, UAVListFragment.class);
        assertTrue(Launcher.texts(videos.getView()).toString(), Steps.shows(videos.getView(), "基坑航拍"));
        assertTrue(Launcher.texts(videos.getView()).containsAll(Arrays.asList("主体结构航拍", "上传人：王工")));
        // Another project's video must not be listed, so the list is limited to the project.
        assertFalse(Launcher.texts(videos.getView()).contains("他项目航拍"));
    }

    @Test
    public void theWaterMeterShowsItsLatestReading() throws Exception {
        MainActivity main = open("智能水表");
        WaterDetailFragment meter = Steps.shown(main, WaterDetailFragment.class);
        // The total reading is checked first, then name, valve state, flow and status.
        assertTrue(Launcher.texts(meter.getView()).toString(), Steps.shows(meter.getView(), "1268.5"));
        assertTrue(Launcher.texts(meter.getView()).toString(), Launcher.texts(meter.getView()).containsAll(
                Arrays.asList("1号水表_W1", "开启", "2.4", "正常")));
        // 运行记录 keeps to its range: today's holds none of the reading of the 14th, December's holds it
        Steps.tap(meter.getView(), R.id.tv_right);
        View records = Steps.shown(main, com.fenvalix.projectmanager.smartsite.water.WaterRecordFragment.class).getView();
        // The wait ends when today's range shows its empty marker, after which the reading must be
        // absent.
        Launcher.idleUntil(() -> records.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertFalse(Launcher.texts(records).toString(), Launcher.texts(records).contains("1268.5立方米"));
        fromDecember(records);
        assertTrue(Launcher.texts(records).toString(), Steps.shows(records, "1268.5立方米"));
        // a pull-down that fails (the server gone) stops its spinner
        server.stop();
        // The refresh layout's first child is the list that the pull moves down by its
        // translation.
        View list = ((android.view.ViewGroup) records.findViewById(R.id.refresh)).getChildAt(0);
        ((com.cjj.MaterialRefreshLayout) records.findViewById(R.id.refresh)).autoRefresh();
        // A translation back at 0 shows that the spinner closed after the failure.
        Launcher.idleUntil(() -> list.getTranslationY() == 0);
        assertEquals(0f, list.getTranslationY(), 0f);
    }

    @Test
    public void theCarRecognitionListsCarsInAndOut() throws Exception {
        MainActivity main = open("车辆识别");
        // Both of the project's plates show, and another project's plate must not.
        CarDiscernListFragment cars = Steps.shown(main, CarDiscernListFragment.class);
        assertTrue(Launcher.texts(cars.getView()).toString(), Steps.shows(cars.getView(), "川B67890"));
        assertTrue(Launcher.texts(cars.getView()).contains("川A12345"));
        assertFalse(Launcher.texts(cars.getView()).contains("川C00001"));
        // rb_machine switches the list's filter; the first plate leaves the list while the second
        // stays.
        Steps.tap(cars.getView(), R.id.rb_machine);
        Launcher.idleUntil(() -> !Launcher.texts(cars.getView()).contains("川B67890"));
        assertTrue(Launcher.texts(cars.getView()).toString(), Steps.shows(cars.getView(), "川A12345"));
    }

    @Test
    public void theBasketShowsItsLatestReading() throws Exception {
        MainActivity main = open("吊篮监测");
        // The basket's detail opens straight from the tile, with its name, status, load and
        // height.
        BasketDetailFragment basket = Steps.shown(main, BasketDetailFragment.class);
        assertTrue(Launcher.texts(basket.getView()).toString(), Steps.shows(basket.getView(), "1号吊篮_B1"));
        assertTrue(Launcher.texts(basket.getView()).toString(), Launcher.texts(basket.getView()).containsAll(
                Arrays.asList("正常", "0.6t", "36m")));
        // 切换 lists the project's baskets: B9 is another project's
        Steps.tap(basket.getView(), R.id.ll_switch);
        // The list opened by ll_switch holds only this project's baskets.
        View list = Steps.shown(main, com.fenvalix.projectmanager.smartsite.basket.BasketListFragment.class).getView();
        assertTrue(Launcher.texts(list).toString(), Steps.shows(list, "1号吊篮_B1"));
        // A search for B9 must hide B1, and clearing it must bring B1 back.
        searches(list, "B9", "1号吊篮_B1");
    }
}
