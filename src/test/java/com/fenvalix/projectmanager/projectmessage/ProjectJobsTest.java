/*
 * Robolectric tests of the 项目信息 screens, each run against its own CompanyServer and a freshly
 * launched MainActivity. projects() opens the project list from the PCM tab. tapRow sends a down
 * and up touch pair to the RecyclerView holding a row, because those rows read their own touches.
 * fill and create are public and static so other tests, such as the 看板 board test, can reuse the
 * project form and 通用配置 flow. The tests create projects, change 通用配置, and add stock grounds,
 * monthly machines, cars, materials and credit records, then read lists, details and edit forms
 * back. Where a result appears only after the app goes idle, for example a toast, a reloaded list
 * or a loaded form, the tests wait with Launcher.idleUntil before asserting.
 */
package com.fenvalix.projectmanager.projectmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.InventoryStatisticsFragment;
import com.fenvalix.projectmanager.fragment.BanZuMemberFragment;
import com.fenvalix.projectmanager.fragment.HomePageOneFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationFragment;
import com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationTypeAdapter;
import com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationTypeFragment;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.ChoseUnitFragment;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialAddSecondFragment;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialDetailFirstFragment;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialListFragment;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialListSelectSecondFragment;
import com.fenvalix.projectmanager.projectmessage.carmessage.ChoseCarFragment;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewAddCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.stockground.NewAddStockGroundFragment;
import com.fenvalix.projectmanager.projectmessage.stockground.NewStockGroundDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.stockground.NewStockGroundMsgFragment;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.fragment.WorkerMsgFragment;
import com.fenvalix.projectmanager.projectmessage.creditlevy.AddCreditLevyFragment;
import com.fenvalix.projectmanager.projectmessage.creditlevy.CreditLevyFragment;
import com.fenvalix.projectmanager.projectmessage.creditlevy.CreditLevyDetailsFragment;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.smartsite.PeopleFragment;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewAddMonthMachineFragment;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewMonthMachineDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewMonthMachineMsgFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.server.CompanyServer;
import www.hy.com.User;

/** 项目信息: the projects, a new project, and the project detail's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {
    /**
     * Both fields are set anew by start before every test and the server is stopped by stop after
     * it.
     */
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // start(0) returns the started server, whose address Launcher.start gives the app; each
        // test therefore begins from a new server.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Taps the PCM tab button on the activity's decor view, then the 项目信息 entry, and returns the
     * project list fragment that Steps.shown finds.
     */
    private NewProjectMessageListFragment projects() throws InterruptedException {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        PCMMessageFragment pcm = Steps.shown(main, PCMMessageFragment.class);
        Steps.tap(pcm.getView(), "项目信息");
        return Steps.shown(main, NewProjectMessageListFragment.class);
    }

    /** A finger's tap on the row of a list that reads its own touches (the swipe rows). */
    public static void tapRow(View screen, String text) throws InterruptedException {
        Steps.shows(screen, text);
        View row = Steps.find(screen, text);
        // Climbs until the parent is the RecyclerView, so row is the list's direct child and its
        // getLeft/getTop are in the list's own coordinates, the frame the touch events below need.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        Steps.pause();
        long now = SystemClock.uptimeMillis();
        // The touch point is a quarter of the row's width in from its left edge and halfway down
        // it; for a row at top 160 with width 360 and height 80 at left 0, that gives x 90 and y
        // 200.
        float x = row.getLeft() + row.getWidth() / 4f;
        float y = row.getTop() + row.getHeight() / 2f;
        // The events go to the list, not the row, so the list's own touch handling sees the whole
        // gesture. The gesture is a down, then an up 50 ms later at the same point, with no move
        // in between.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Opens 示例项目 from the list, checks its header texts, then opens each tile in turn and comes
     * back to the detail after each one.
     */
    @Test
    public void theProjectListShowsTheProjectsAndTheDetailOpensItsTiles() throws Exception {
        NewProjectMessageListFragment list = projects();
        tapRow(list.getView(), "示例项目");
        NewProjectMsgDetailsFragment details = Steps.shown(main, NewProjectMsgDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "XM-001"));
        assertTrue(Launcher.texts(details.getView()).containsAll(Arrays.asList("市建设局", "李工", "张三")));

        // Each entry holds the tile's label, the fragment class its tap must show, and a text that
        // screen must show; a null text means only that the screen opens.
        Object[][] tiles = {{"人工", WorkerMsgFragment.class, null}, {"供应商", NewSupplierMessageFragment.class, "宏达建材"},
                {"分包方", NewSupplierMessageFragment.class, "安华劳务"}, {"车辆", NewCarMessageFragment.class, null},
                {"管理班子", BanZuMemberFragment.class, null}, {"料场信息", NewStockGroundMsgFragment.class, null},
                {"通用配置", GeneralConfigurationFragment.class, null}};
        for (Object[] tile : tiles) {
            Steps.tap(details.getView(), (String) tile[0]);
            @SuppressWarnings("unchecked")
            Fragment screen = Steps.shown(main, (Class<? extends Fragment>) tile[1]);
            assertNotNull((String) tile[0], screen);
            // The null check short-circuits, so Steps.shows runs only for tiles that name a text.
            // On failure, the message lists every text on the screen.
            assertTrue(Launcher.texts(screen.getView()).toString(), tile[2] == null || Steps.shows(screen.getView(), (String) tile[2]));
            Steps.pause();
            main.onBackPressed();
            // The detail is looked up again after the back press, so the next tile is tapped on
            // the view shown now.
            details = Steps.shown(main, NewProjectMsgDetailsFragment.class);
            assertNotNull((String) tile[0], details);
        }
        // 项目文档 lists the project's own documents: none are seeded
        Steps.tap(details.getView(), "项目文档");
        View documents = Steps.shown(main, com.fenvalix.projectmanager.projectmessage.projectdocument.NewProjectDocumentFragment.class).getView();
        // 项目文档 reports an empty result with a toast, and the wait lasts until that toast appears;
        // after it, the screen's ll_no_data block must be shown.
        Launcher.idleUntil(() -> Steps.toasted("查询出没有项目文档"));
        assertTrue(Launcher.texts(documents).toString(), documents.findViewById(R.id.ll_no_data).isShown());
    }

    /** Opens a picker of the form and taps the choice in the popup it shows. */
    private static void pick(View form, int selector, String choice) throws InterruptedException {
        // Used for every popup-backed selector on the forms: the selector opens the popup, and the
        // choice is tapped inside it rather than on the form.
        Steps.tap(form, selector);
        Steps.tap(Steps.popup(), choice);
    }

    /** 创建项目: the project's form (its 区域 the region), then its 通用配置 (its 区域 the area), saved; the list shows the project. */
    public static NewProjectMessageListFragment create(MainActivity main, NewProjectMessageListFragment list, String name, String region, String area) throws Exception {
        // Opens a new project form from the list, runs fill on it, and returns the list shown
        // after the save.
        Steps.tap(list.getView(), "创建项目");
        fill(main, name, region, area);
        return Steps.shown(main, NewProjectMessageListFragment.class);
    }

    /** The project's form, shown, filled and saved, then its 通用配置. */
    public static void fill(MainActivity main, String name, String region, String area) throws Exception {
        // Expects the project form to be on screen already; create opens it from the list, and the
        // board test opens it from the board's empty-state button.
        View form = Steps.shown(main, NewAddProjectMessageFragment.class).getView();
        Steps.type(form, R.id.et_project_name, name);
        Steps.type(form, R.id.et_owener_name, "市建设局");
        pick(form, R.id.ll_select_area, region);
        // Taps 确定 in the start-time popup, accepting the date it offers.
        pick(form, R.id.ll_select_yuji_start_time, "确定");
        // The 中标价 of every project made here is 1200000, the figure the board test reads back.
        Steps.type(form, R.id.et_project_bid_money_show, "1200000");
        Steps.tap(form, R.id.tv_right);
        GeneralConfigurationFragment configuration = Steps.shown(main, GeneralConfigurationFragment.class);
        View view = configuration.getView();
        // Saving 通用配置 before anything is picked must be refused with 请完整填写信息; each caller of fill
        // checks this on the way.
        Steps.tap(view, R.id.tv_right);
        assertEquals("请完整填写信息", Steps.toast());
        pick(view, R.id.ll_select_area, area);
        Steps.tap(view, R.id.ll_select_industry_type);
        View types = Steps.shown(main, GeneralConfigurationTypeFragment.class).getView();
        Steps.tap(types, "市政公路"); // offered ticked beside 房屋建筑 (默认): the project keeps 房屋建筑 alone
        Steps.tap(types, R.id.tv_right);
        // Waits for the configuration screen to return from the type list before the remaining
        // pickers are used on the same view.
        Steps.shown(main, GeneralConfigurationFragment.class);
        pick(view, R.id.ll_select_pricing_manner, "定额计价");
        pick(view, R.id.ll_select_tax_way, "增值税");
        pick(view, R.id.ll_select_quota_library, "2016定额库");
        pick(view, R.id.ll_select_quota_professional, "安装工程");
        pick(view, R.id.ll_select_data_library, "标准资料库");
        // The final save; which screen follows depends on where the form was opened, and each
        // caller looks up its own next fragment.
        Steps.tap(view, R.id.tv_right);
    }

    /**
     * Checks that a project without a name is refused, then creates two projects and reads their
     * department, editor and 通用配置 back. It ends on the home tab's project picker.
     */
    @Test
    public void createProjectAddsTwoProjectsWithTheirGeneralConfiguration() throws Exception {
        NewProjectMessageListFragment list = projects();
        Steps.tap(list.getView(), "创建项目");
        View form = Steps.shown(main, NewAddProjectMessageFragment.class).getView();
        Steps.tap(form, R.id.tv_right);
        // A form saved with no name is refused with 请输入项目名称 before anything else is checked.
        assertEquals("请输入项目名称", Steps.toast());
        // Back to the list without saving, so the refused form adds no project.
        main.onBackPressed();
        list = Steps.shown(main, NewProjectMessageListFragment.class);

        list = create(main, list, "滨江花园", "华东区域", "河南");
        // 江北大桥's 部门名称 is picked from the company's departments: 财务部 (it has none under it, so a tap picks it), not the creator's
        Steps.tap(list.getView(), "创建项目");
        form = Steps.shown(main, NewAddProjectMessageFragment.class).getView();
        Steps.tap(form, R.id.ll_select_department_name);
        View departments = Steps.popup();
        assertTrue(Launcher.texts(departments).toString(), Steps.shows(departments, "财务部") && Launcher.texts(departments).containsAll(Arrays.asList("工程部", "办公室")));
        Steps.tap(departments, "财务部");
        // Tapping 财务部 asks for departments below it; the wait ends on the toast reporting none,
        // and only then is the popup's 确定 tapped.
        Launcher.idleUntil(() -> Steps.toasted("查询出没有信息"));
        Steps.tap(departments, R.id.tv_sure);
        assertEquals("财务部", Steps.text(form, R.id.tv_department_name_show));
        // fill, not create: the form is already open with its department picked, and create would
        // tap 创建项目 again and open another form.
        fill(main, "江北大桥", "华东区域", "湖北");
        list = Steps.shown(main, NewProjectMessageListFragment.class);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv);
        // Five rows: the three projects the server starts with plus 滨江花园 and 江北大桥. The wait covers
        // the list's reload after the save.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals(5, rows.getAdapter().getItemCount());
        rows.scrollToPosition(0);   // newest first
        assertTrue(Steps.shows(list.getView(), "江北大桥"));

        // the second project's configuration is what its 通用配置 shows
        tapRow(list.getView(), "江北大桥");
        NewProjectMsgDetailsFragment details = Steps.shown(main, NewProjectMsgDetailsFragment.class);
        // its department, the one picked, in its detail and its 编辑 form
        assertTrue(Launcher.texts(details.getView()).toString(), Steps.shows(details.getView(), "财务部"));
        // Opens the detail's 更多 popup and picks 编辑 to reach the project form in edit mode.
        Steps.tap(details.getView(), R.id.iv_icon_set);
        Steps.tap(Steps.popup(), "编辑");
        View edit = Steps.shown(main, NewAddProjectMessageFragment.class).getView();
        assertTrue(Steps.shows(edit, "江北大桥"));
        // The department chosen in the popup is kept through the save and shown again in the edit
        // form.
        assertEquals("财务部", Steps.text(edit, R.id.tv_department_name_show));
        assertTrue(Launcher.texts(edit).toString(), Launcher.texts(edit).contains("修改人：张三") && !Launcher.texts(edit).contains("修改时间：null"));   // as made
        main.onBackPressed();
        details = Steps.shown(main, NewProjectMsgDetailsFragment.class);
        Steps.tap(details.getView(), "通用配置");
        View configuration = Steps.shown(main, GeneralConfigurationFragment.class).getView();
        assertTrue(Steps.shows(configuration, "湖北"));
        assertTrue(Launcher.texts(configuration).containsAll(Arrays.asList("房屋建筑", "定额计价", "增值税", "2016定额库", "安装工程", "标准资料库")));
        // its 行业类型 shows the types saved: 房屋建筑 alone, 默认
        Steps.tap(configuration, R.id.ll_select_industry_type);
        View types = Steps.shown(main, GeneralConfigurationTypeFragment.class).getView();
        assertTrue(Steps.shows(types, "默认"));
        List<String> texts = Launcher.texts(types);
        // In the type list's texts, 默认 must follow 房屋建筑 immediately.
        assertEquals(texts.toString(), "默认", texts.get(texts.indexOf("房屋建筑") + 1));
        RecyclerView typeRows = (RecyclerView) types.findViewById(R.id.rv);
        // The adapter's choice flags, in row order, must be true then false: only the first type
        // is kept, and the 市政公路 tap made in fill did not stick.
        assertEquals(Arrays.asList(true, false), ((GeneralConfigurationTypeAdapter) typeRows.getAdapter()).getChoseList());

        // 首页's project picker offers the company's projects, newest first (the three seeded ones below), and picks one:
        // a new project has an id of its own, so no other project's cost point (home-figures.json): 暂未产生成本
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbHome);
        HomePageOneFragment home = Steps.shown(main, HomePageOneFragment.class);
        Steps.tap(home.getView(), R.id.fragment_home_page_one_project);
        // The project picker is a popup window, so the wait checks Robolectric's latest popup
        // before reading it.
        Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View picker = Steps.popup();
        assertTrue(Launcher.texts(picker).toString(), Steps.shows(picker, "江北大桥") && !Launcher.texts(picker).contains("创建"));
        // Locale.US keeps the formatted date in ASCII digits, matching the 创建日期 text.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(Launcher.texts(picker).toString(), Launcher.texts(picker).toString().contains("创建日期：" + today));
        // The picker's list holds the same five projects as the project list.
        assertEquals(5, ((RecyclerView) picker.findViewById(R.id.rl_popup_window)).getAdapter().getItemCount());
        Steps.tap(picker, "滨江花园");
        assertEquals("滨江花园", Steps.text(home.getView(), R.id.fragment_home_page_one_project));
        // The hint text is empty until the chart data for the chosen project has been handled; the
        // wait ends once it holds text.
        Launcher.idleUntil(() -> !Steps.text(home.getView(), R.id.chart_hint).isEmpty());
        assertEquals("暂未产生成本", Steps.text(home.getView(), R.id.chart_hint));
    }

    /**
     * Opens 示例项目's 通用配置, changes its area, and fills in what that change clears. After a save, the
     * new values must show when the screen is reopened from the detail.
     */
    @Test
    public void aProjectsGeneralConfigurationIsChangedAndSaved() throws Exception {
        tapRow(projects().getView(), "示例项目");
        NewProjectMsgDetailsFragment details = Steps.shown(main, NewProjectMsgDetailsFragment.class);
        Steps.tap(details.getView(), "通用配置");
        View view = Steps.shown(main, GeneralConfigurationFragment.class).getView();
        assertTrue(Steps.shows(view, "河南"));
        assertTrue(Launcher.texts(view).containsAll(Arrays.asList("定额计价", "2016定额库", "建筑装饰")));

        // another area clears what depends on it
        pick(view, R.id.ll_select_area, "湖北");
        // Changing the area resets the quota library to its placeholder 点击选择, so the save below is
        // refused until it is picked again.
        assertEquals("点击选择", ((TextView) view.findViewById(R.id.tv_quota_library)).getText().toString());
        Steps.tap(view, R.id.tv_right);
        assertEquals("请完整填写信息", Steps.toast());
        pick(view, R.id.ll_select_pricing_manner, "清单计价");
        pick(view, R.id.ll_select_tax_way, "营业税");
        pick(view, R.id.ll_select_tax_types, "简易计税");
        pick(view, R.id.ll_select_quota_library, "2016定额库");
        pick(view, R.id.ll_select_quota_professional, "安装工程");
        pick(view, R.id.ll_select_data_library, "标准资料库");
        Steps.tap(view, R.id.tv_right);
        // Still refused: with 清单计价 the bill library and bill professional are needed too, and they
        // are picked next.
        assertEquals("请完整填写信息", Steps.toast());
        pick(view, R.id.ll_select_bill_library, "2013清单库");
        pick(view, R.id.ll_select_bill_professional, "建筑工程");
        Steps.tap(view, R.id.tv_right);

        // A complete save returns to the project detail, where 通用配置 is opened again to read the
        // stored values.
        details = Steps.shown(main, NewProjectMsgDetailsFragment.class);
        Steps.tap(details.getView(), "通用配置");
        view = Steps.shown(main, GeneralConfigurationFragment.class).getView();
        assertTrue(Steps.shows(view, "湖北"));
        assertTrue(Launcher.texts(view).containsAll(Arrays.asList("清单计价", "营业税", "简易计税", "安装工程", "2013清单库", "建筑工程")));
    }

    /** 通用配置 of the default project saved as 清单计价: 首页 reads it back with the project and keeps its pricing for the user. */
    @Test
    public void theDefaultProjectsSavedConfigurationReachesTheHomeTab() throws Exception {
        tapRow(projects().getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "通用配置");
        View view = Steps.shown(main, GeneralConfigurationFragment.class).getView();
        assertTrue(Steps.shows(view, "定额计价"));
        pick(view, R.id.ll_select_pricing_manner, "清单计价");
        pick(view, R.id.ll_select_bill_library, "2013清单库");
        pick(view, R.id.ll_select_bill_professional, "建筑工程");
        Steps.tap(view, R.id.tv_right);
        Steps.shown(main, NewProjectMsgDetailsFragment.class);

        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbHome);
        HomePageOneFragment home = Steps.shown(main, HomePageOneFragment.class);
        // Waits until the first stored User row carries pricing code "2"; the home tab updates
        // that row after the configuration change.
        Launcher.idleUntil(() -> "2".equals(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getPricingCode()));
        assertTrue(Steps.shows(home.getView(), "示例项目"));
        // Reads the first row of the local user table again, after the wait, to check both codes.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        assertEquals("2", user.getPricingCode());
        assertEquals("1", user.getIndustryTypeCode());
    }

    /**
     * Adds one stock ground from the list's add button. The name goes into et_machine_day_price
     * and the distance into et_remark, as this form lays them out.
     */
    private void addStockGround(String name, String distance) throws InterruptedException {
        Steps.tap(Steps.shown(main, NewStockGroundMsgFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, NewAddStockGroundFragment.class).getView();
        Steps.type(form, R.id.et_machine_day_price, name);
        Steps.type(form, R.id.et_remark, distance);
        Steps.tap(form, R.id.tv_right);
        // Without a start pile number, the save is refused with 请完整输入上路桩号.
        assertEquals("请完整输入上路桩号", Steps.toast());
        // The start pile number is typed in two parts: 12 in the kilometre field and 300 in the
        // metre field.
        Steps.type(form, R.id.et_gongli_start, "12");
        Steps.type(form, R.id.et_meter_start, "300");
        // Clears the toasts shown so far, so the wait below is decided by the toast this save
        // raises.
        ShadowToast.reset();
        Steps.tap(form, R.id.tv_right);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    /**
     * Adds two stock grounds to 示例项目 and opens the second. Its creation date must be today's, and
     * after an edit through 更多 it must name 张三 as the editor.
     */
    @Test
    public void theStockGroundTileAddsTwoStockGroundsAndShowsTheirDetail() throws Exception {
        tapRow(projects().getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "料场信息");
        addStockGround("东湖料场", "3.5");
        addStockGround("西山料场", "8");
        NewStockGroundMsgFragment list = Steps.shown(main, NewStockGroundMsgFragment.class);
        assertTrue(Steps.shows(list.getView(), "西山料场"));
        assertTrue(Launcher.texts(list.getView()).contains("东湖料场"));
        tapRow(list.getView(), "西山料场");
        NewStockGroundDetailsFragment details = Steps.shown(main, NewStockGroundDetailsFragment.class);
        assertTrue(Launcher.texts(details.getView()).toString(), Steps.shows(details.getView(), "西山料场"));
        String today = "创建时间：" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(Launcher.texts(details.getView()).toString(), Launcher.texts(details.getView()).stream().anyMatch(t -> t.startsWith(today)));
        // 更多 → 编辑 → 保存: the list again, and the detail names the editor and the time
        Launcher.idleUntil(() -> details.getView().findViewById(R.id.iv_icon_set).isEnabled());
        Steps.tap(details.getView(), R.id.iv_icon_set);
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, NewAddStockGroundFragment.class).getView();
        // Waits until the edit form holds the saved name, so the new name is typed over the loaded
        // data.
        Launcher.idleUntil(() -> Steps.text(edit, R.id.et_machine_day_price).equals("西山料场"));
        Steps.type(edit, R.id.et_machine_day_price, "北岭料场");
        Steps.tap(edit, R.id.tv_right);
        Launcher.idleUntil(() -> Steps.toasted("编辑成功"));
        View edited = Steps.shown(main, NewStockGroundMsgFragment.class).getView();
        tapRow(edited, "北岭料场");
        View reopened = Steps.shown(main, NewStockGroundDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(reopened).contains("修改人：张三"));
        assertTrue(Launcher.texts(reopened).toString(), Launcher.texts(reopened).contains("修改人：张三")
                && Launcher.texts(reopened).stream().anyMatch(t -> t.startsWith("修改时间：" + today.substring(5))));
    }

    /** 包月设备: a machine rented by the month on a bill item, listed and opened by the machine's name, then edited. */
    @Test
    public void theMonthlyEquipmentTileAddsAMachineNamedWithItsBillItem() throws Exception {
        tapRow(projects().getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "包月设备");
        Steps.tap(Steps.shown(main, NewMonthMachineMsgFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, NewAddMonthMachineFragment.class).getView();
        Steps.tap(form, R.id.ll_select_machine_name);
        // The machine name is picked from the NewMaterialMsgFragment list that the selector opens.
        Steps.tap(Steps.shown(main, NewMaterialMsgFragment.class).getView(), "履带挖掘机");
        Steps.shown(main, NewAddMonthMachineFragment.class);
        Steps.type(form, R.id.et_machine_day_price, "1350");
        // a start pile number with its kilometres only ("K12+") reopens for editing as typed
        Steps.type(form, R.id.et_gongli_start, "12");
        Steps.tap(form, R.id.ll_select_qingdan_name);
        Steps.tap(Steps.shown(main, ChoseBillFragment.class).getView(), "二号楼基础");
        Steps.shown(main, NewAddMonthMachineFragment.class);
        // The start-time selector is clicked directly, and the test waits for its dialog before
        // confirming the offered time with the dialog's tv_sure.
        Steps.pause();
        form.findViewById(R.id.ll_select_start_time).performClick();
        Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Steps.tap(form, R.id.tv_right);
        Launcher.idleUntil(() -> Steps.toasted("添加成功"));
        View list = Steps.shown(main, NewMonthMachineMsgFragment.class).getView();
        assertTrue(Launcher.texts(list).toString(), Steps.shows(list, "履带挖掘机"));
        tapRow(list, "履带挖掘机");
        View details = Steps.shown(main, NewMonthMachineDetailsFragment.class).getView();
        // The detail fills in after it loads; waiting on the bill item's name makes the following
        // reads see loaded data.
        Launcher.idleUntil(() -> Steps.text(details, R.id.tv_qingdan_name_show).equals("二号楼基础"));
        assertEquals("履带挖掘机", Steps.text(details, R.id.tv_machine_name_show));
        String today = "创建时间：" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).stream().anyMatch(t -> t.startsWith(today)));
        // 更多 → 编辑 → 保存: the list again, and the detail names the editor
        Launcher.idleUntil(() -> details.findViewById(R.id.iv_icon_set).isEnabled());
        Steps.tap(details, R.id.iv_icon_set);
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, NewAddMonthMachineFragment.class).getView();
        Launcher.idleUntil(() -> Steps.text(edit, R.id.tv_machine_name_show).equals("履带挖掘机"));
        // The start pile number typed as 12 alone comes back as 12 in the edit form.
        assertEquals("12", Steps.text(edit, R.id.et_gongli_start));
        Steps.type(edit, R.id.et_machine_day_price, "1400");
        Steps.tap(edit, R.id.tv_right);
        Launcher.idleUntil(() -> Steps.toasted("编辑成功"));
        tapRow(Steps.shown(main, NewMonthMachineMsgFragment.class).getView(), "履带挖掘机");
        View edited = Steps.shown(main, NewMonthMachineDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(edited).contains("修改人：张三"));
        // After the edit, the reopened detail names the editor and still carries the bill item
        // chosen at creation.
        assertTrue(Launcher.texts(edited).toString(), Launcher.texts(edited).contains("修改人：张三") && Launcher.texts(edited).contains("二号楼基础"));
    }

    /**
     * Adds one car with the given plate number; the supplier and team lists are separate screens,
     * so the form view is looked up again after each pick.
     */
    private void addCar(String number) throws InterruptedException {
        Steps.tap(Steps.shown(main, NewCarMessageFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, NewAddCarMessageFragment.class).getView();
        Steps.type(form, R.id.et_car_number, number);
        Steps.tap(form, R.id.tv_right);
        // A car without a carrier is refused with 请选择承运方.
        assertEquals("请选择承运方", Steps.toast());
        Steps.tap(form, R.id.ll_select_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "宏达建材");
        Steps.tap(Steps.shown(main, NewAddCarMessageFragment.class).getView(), R.id.ll_select_car_team);
        Steps.tap(Steps.shown(main, ChoseCarFragment.class).getView(), "城东运输车队");
        Steps.shown(main, NewAddCarMessageFragment.class);
        // Pairs of field id and value; the ids are kept as strings beside their values and parsed
        // back to int when typed.
        String[][] sizes = {{"" + R.id.et_car_zaizhong_number, "20"}, {"" + R.id.et_car_edingzairong, "15"},
                {"" + R.id.et_car_long, "6"}, {"" + R.id.et_car_width, "2.5"}, {"" + R.id.et_car_high, "1.5"}};
        for (String[] size : sizes) {
            Steps.type(form, Integer.parseInt(size[0]), size[1]);
        }
        // Clears the earlier refusal toast, so the wait below matches only the toast of this save.
        ShadowToast.reset();
        Steps.tap(form, R.id.tv_right);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    /**
     * Adds two cars with the same carrier and team to 示例项目. Both must be listed, the newer on top.
     */
    @Test
    public void theCarTileAddsTwoCarsWithTheirCarrierAndTeam() throws Exception {
        tapRow(projects().getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "车辆");
        addCar("豫A12345");
        addCar("豫B67890");
        NewCarMessageFragment list = Steps.shown(main, NewCarMessageFragment.class);
        // the list reloads after the add (its old row shown until then): both rows, the newer on top
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Each row is scrolled into view before its texts are read, since the list lays out only
        // the rows it shows.
        rows.scrollToPosition(0);
        assertTrue(Steps.shows(list.getView(), "车牌号：豫B67890"));
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).contains("承运方：宏达建材"));
        rows.scrollToPosition(1);
        assertTrue(Steps.shows(list.getView(), "车牌号：豫A12345"));
    }

    /** 材料: a 二级材料 added from 更多 → 添加 is offered to a 一级材料's row; each of the two lists on one layout shows its own controls alone; a seed's detail shows its creator and times; the 二级材料's 单价, edited, reaches 库存数据统计. */
    @Test
    public void theMaterialTileAddsASecondLevelMaterialThatAFirstLevelOnePicks() throws Exception {
        tapRow(projects().getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "材料");
        View list = Steps.shown(main, MaterialListFragment.class).getView();
        assertTrue(Steps.shows(list, "商品混凝土"));
        // a seed's detail: its creator and times (and all below them)
        tapRow(list, "商品混凝土");
        View detail = Steps.shown(main, MaterialDetailFirstFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "华新商砼") && Launcher.texts(detail).containsAll(Arrays.asList("创建人：张三", "修改人：张三"))
                && Launcher.texts(detail).stream().anyMatch(t -> t.matches("创建时间：\\d{4}-\\d\\d-\\d\\d 08:00:00")));
        main.onBackPressed();
        list = Steps.shown(main, MaterialListFragment.class).getView();
        // The list must show none of these labels, which belong to the other list on the shared
        // layout.
        assertFalse(Launcher.texts(list).toString(), Launcher.texts(list).stream().anyMatch(Arrays.asList("标题", "选择", "取消条件", "条件")::contains));
        Steps.tap(list, R.id.iv_icon_set);
        Steps.tap(Steps.popup(), "添加");
        View add = Steps.shown(main, MaterialAddSecondFragment.class).getView();
        Steps.type(add, R.id.et_material_name, "中砂");
        Steps.tap(add, R.id.tv_right);
        // A 二级材料 without a unit is refused with 请选择单位.
        assertEquals("请选择单位", Steps.toast());
        Steps.tap(add, R.id.ll_select_unit);
        Steps.tap(Steps.shown(main, ChoseUnitFragment.class).getView(), "m³");
        Steps.tap(Steps.shown(main, MaterialAddSecondFragment.class).getView(), R.id.ll_select_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "宏达建材");
        Steps.type(Steps.shown(main, MaterialAddSecondFragment.class).getView(), R.id.et_price, "80");
        Steps.tap(add, R.id.tv_right);
        // After the save, the list shows the new 中砂 row.
        assertTrue(Steps.shows(Steps.shown(main, MaterialListFragment.class).getView(), "中砂"));

        Steps.tap(list, R.id.iv_icon_set);
        Steps.tap(Steps.popup(), "添加");
        add = Steps.shown(main, MaterialAddSecondFragment.class).getView();
        Steps.tap(add, R.id.ll_select_type);
        // Switching the add form to 一级材料 changes its name row into a picker of 二级材料.
        Steps.tap(Steps.popup(), "一级材料");
        Steps.tap(add, R.id.rl_material_name);
        View picker = Steps.shown(main, MaterialListSelectSecondFragment.class).getView();
        assertTrue(Launcher.texts(picker).toString(), Steps.shows(picker, "中砂"));
        // The picker must hide 更多 and show neither the 一级材料 seed 商品混凝土 nor the other list's
        // controls; it offers 中砂.
        assertFalse(Launcher.texts(picker).toString(), picker.findViewById(R.id.iv_icon_set).isShown() || Launcher.texts(picker)
                .stream().anyMatch(Arrays.asList("商品混凝土", "标题", "添加", "取消条件", "条件")::contains));
        Steps.tap(picker, "中砂");
        add = Steps.shown(main, MaterialAddSecondFragment.class).getView();
        assertTrue(Steps.shows(add, "中砂"));
        // the 一级材料 saved with its row: its detail lists the row with its 指标
        Steps.type(add, R.id.et_material_name, "砂浆料");
        Steps.tap(add, R.id.ll_select_unit);
        Steps.tap(Steps.shown(main, ChoseUnitFragment.class).getView(), "m³");
        add = Steps.shown(main, MaterialAddSecondFragment.class).getView();
        // The 一级材料's 指标 is 0.35 with unit m³, so its detail shows the row as 0.35m³/m³.
        Steps.type(add, R.id.et_material_zb, "0.35");
        Steps.tap(add, R.id.tv_right);
        tapRow(Steps.shown(main, MaterialListFragment.class).getView(), "砂浆料");
        View first = Steps.shown(main, MaterialDetailFirstFragment.class).getView();
        assertTrue(Launcher.texts(first).toString(), Steps.shows(first, "中砂") && Steps.shows(first, "0.35m³/m³"));
        // 中砂's 单价 edited from its detail's 编辑, its row shown by opening 砂浆料's
        main.onBackPressed();
        View materials = Steps.shown(main, MaterialListFragment.class).getView();
        // Climbs from the 砂浆料 text to its list row and clicks that row's iv_open_close, expanding
        // it so the 中砂 row beneath can be tapped.
        View mortar = Steps.find(materials, "砂浆料");
        while (!(mortar.getParent() instanceof RecyclerView)) {
            mortar = (View) mortar.getParent();
        }
        mortar.findViewById(R.id.iv_open_close).performClick();
        tapRow(materials, "中砂");
        View sand = Steps.shown(main, com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialDetailSecondFragment.class).getView();
        Launcher.idleUntil(() -> sand.findViewById(R.id.iv_icon_set).isEnabled());
        Steps.tap(sand, R.id.iv_icon_set);
        Steps.tap(Steps.popup(), "编辑");
        View edit = Steps.shown(main, MaterialAddSecondFragment.class).getView();
        // Waits for the stored 单价 to load before overwriting it with 86.5.
        Launcher.idleUntil(() -> !Steps.text(edit, R.id.et_price).isEmpty());
        Steps.type(edit, R.id.et_price, "86.5");
        // its 单位 offers the seeds' units too (吨, 升): 吨 picked
        Steps.tap(edit, R.id.ll_select_unit);
        View units = Steps.shown(main, ChoseUnitFragment.class).getView();
        RecyclerView unitRows = units.findViewById(R.id.rv);
        // More than three rows means the units from the server's materials have joined the three
        // fixed ones, 项, m² and m³.
        Launcher.idleUntil(() -> unitRows.getAdapter() != null && unitRows.getAdapter().getItemCount() > 3);
        unitRows.scrollToPosition(unitRows.getAdapter().getItemCount() - 1);   // below 项, m², m³
        assertTrue(Launcher.texts(units).toString(), Steps.shows(units, "吨") && Launcher.texts(units).contains("升"));
        Steps.tap(units, "吨");
        Steps.shown(main, MaterialAddSecondFragment.class);
        // Saves through the edit view captured before the unit list opened; that is the form shown
        // again after the pick.
        Steps.tap(edit, R.id.tv_right);
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        // 库存数据统计 holds 中砂 with its unit and its new price, and opens beside the 一级材料, which has no price of its own to stock
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbHome);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(main.getWindow().getDecorView(), "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "库存数据统计");
        Steps.tap(Steps.shown(main, InventoryStatisticsFragment.class).getView(), R.id.ivSearch);
        View search = Steps.shown(main, SearchFragment.class).getView();
        Steps.type(search, R.id.et_search, "砂");
        // Searching 砂 must list 中砂 with its new unit 吨, and not the 一级材料 砂浆料.
        assertTrue(Launcher.texts(search).toString(), Steps.shows(search, "中砂") && Launcher.texts(search).contains("吨") && !Launcher.texts(search).contains("砂浆料"));
        // The price shown is the edited 86.5; the first 80 must be gone.
        assertTrue(Launcher.texts(search).toString(), Launcher.texts(search).contains("86.5") && !Launcher.texts(search).contains("80"));
    }

    private void addCreditLevy(String worker, String remark) throws InterruptedException {
        // Adds one record from the 添加 entry of the CreditLevyFragment shown now; the worker is
        // picked from WorkerMsgFragment.
        Steps.tap(Steps.shown(main, CreditLevyFragment.class).getView(), "添加");
        View form = Steps.shown(main, AddCreditLevyFragment.class).getView();
        Steps.tap(form, R.id.btn_submit);
        // Submitting without a worker is refused with 请选择姓名.
        assertEquals("请选择姓名", Steps.toast());
        Steps.tap(form, R.id.ll_name);
        Steps.tap(Steps.shown(main, WorkerMsgFragment.class).getView(), worker);
        Steps.shown(main, AddCreditLevyFragment.class);
        Steps.type(form, R.id.et_remark, remark);
        Steps.tap(form, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
    }

    /**
     * 征信库, by the project detail's tile and by 工作台 → 劳务实名制: two bad records of picked workers (one
     * refused without a name), listed with their posts and the day's date.
     */
    @Test
    public void creditLevyRecordsOfTwoWorkersAreAddedAndListed() throws Exception {
        tapRow(projects().getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "征信库");
        // The first record is added through the project detail's tile, and the second through the
        // 劳务实名制 screen's 征信库 below; both land in the same list.
        addCreditLevy("赵铁柱", "未戴安全帽");
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbHome);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "劳务实名制");
        Steps.tap(Steps.shown(main, PeopleFragment.class).getView(), "征信库");
        addCreditLevy("钱木生", "擅离岗位");
        View list = Steps.shown(main, CreditLevyFragment.class).getView();
        assertTrue(Steps.shows(list, "钱木生"));   // newest first
        String today = "时间：" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The newest record's texts: the worker's post, the remark, and 时间： with today's date.
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).containsAll(Arrays.asList("岗位：木工", "备注：擅离岗位", today)));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        // Waits until the list has both records before scrolling to the second row, the older one.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        rows.scrollToPosition(1);
        assertTrue(Steps.shows(list, "赵铁柱"));
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).containsAll(Arrays.asList("岗位：钢筋工", "备注：未戴安全帽")));
        tapRow(list, "赵铁柱");   // its detail: submitted today
        View details = Steps.shown(main, CreditLevyDetailsFragment.class).getView();
        Launcher.idleUntil(() -> !Steps.text(details, R.id.tv_submit_time).isEmpty());
        // today starts with the three characters of 时间：, so substring(3) is the bare date shown in
        // the detail's submit-time field.
        assertEquals(today.substring(3), Steps.text(details, R.id.tv_submit_time));
    }
}
