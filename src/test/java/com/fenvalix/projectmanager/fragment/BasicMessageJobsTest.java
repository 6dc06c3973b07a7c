/*
 * Robolectric tests that drive the main activity against a stub server. Each opens the second page
 * of the PCM tab's pager and walks the screens its tiles lead to: list, add form, detail, edit and
 * delete, for machines, materials, oils, cars, units, suppliers and vehicle teams. Every test gets
 * a fresh server and activity from start, and stop shuts the server down, so data added in one
 * test is never seen by another. Within a test the helpers run in screen order; each looks up the
 * fragment it expects through Steps.shown and acts on that fragment's view. The contract field
 * carries a code from the material form's contract pick to the oil form's picker and to the
 * material detail check, so within one test materials must be added before oils.
 */
package com.fenvalix.projectmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.InputType;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainAddFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainFragment;
import com.fenvalix.projectmanager.bargainmanager.BargainManagerFragment;
import com.fenvalix.projectmanager.motorcademessage.fragment.MontorcadeAddFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewAddMaterialFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.motorcademessage.fragment.MontorcadeDetailsFragment;
import com.fenvalix.projectmanager.motorcademessage.fragment.MontorcadeMsgFragment;
import com.fenvalix.projectmanager.suppliermessage.AddSupplierMessageFragment;
import com.fenvalix.projectmanager.suppliermessage.SupplierMessageDetailsFragment;
import com.fenvalix.projectmanager.suppliermessage.SupplierMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.CompanyServer;

/** 工作台's second page, 基础信息, and the screens its tiles open. */
@RunWith(RobolectricTestRunner.class)
public class BasicMessageJobsTest {
    /**
     * Replaced in every start call, so each test talks to an empty stub with only its seeded rows
     * plus whatever that test adds.
     */
    private CompanyServer server;
    /**
     * Every helper finds fragments through this activity, and taps on its decor view reach the
     * bottom tab bar wherever the screen is.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The server is started before the launch because its address is what Launcher.start hands
        // to the app.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        // Without this stop, each test would leave its stub server running beside the next test's
        // new one.
        server.stop();
    }

    /** A finger's swipe from right to left across the view. */
    public static void swipeLeft(View view) {
        // Every event shares this down time, so the gesture reads as one touch sequence from one
        // finger.
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // The finger starts at 90% of the width and ends at 10%. For a view 1000 wide and 400
        // high, y is 200, the down is at 900, the moves reach 820, 740 … 100, and the up is at
        // 100. If the view has not been laid out (width 0), every event lands at x 0 and the pager
        // does not move.
        float from = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves of 8% of the width each, 10 ms apart, give 80% travel over 100 ms. The up at
        // 120 ms ends the gesture at the last move's x.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from - i * view.getWidth() * 0.08f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, from - view.getWidth() * 0.8f, y, 0));
    }

    @Test
    public void theSecondPageIsSwipedToAndItsScreensReturnToIt() throws Exception {
        // R.id.id_rbPCM is the bottom tab that shows PCMFragment, whose pager holds the pages this
        // class tests.
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        PCMFragment pcm = Steps.shown(main, PCMFragment.class);
        ViewPager pager = pcm.getView().findViewById(R.id.viewPager);
        swipeLeft(pager);
        // The page change settles only after the activity's queue runs, so the test polls before
        // it reads the index.
        Launcher.idleUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        BasicMessageFragment basic = Steps.shown(main, BasicMessageFragment.class);

        Steps.tap(basic.getView(), "供应商信息");
        SupplierMessageFragment suppliers = Steps.shown(main, SupplierMessageFragment.class);
        Steps.tap(suppliers.getView(), "宏达建材");
        SupplierMessageDetailsFragment details = Steps.shown(main, SupplierMessageDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "王强"));
        // These are seeded values of the supplier tapped above: its name, an amount and its status
        // label.
        assertTrue(Launcher.texts(details.getView()).containsAll(Arrays.asList("宏达建材", "1200.5", "启用")));
        Steps.tap(details.getView(), R.id.iv_back);
        Steps.tap(Steps.shown(main, SupplierMessageFragment.class).getView(), R.id.iv_back);
        PCMFragment back = Steps.shown(main, PCMFragment.class);
        // Returning to the tab builds a new PCMFragment instance, yet its pager must come back on
        // page 1 rather than page 0.
        assertTrue(back != pcm);
        assertEquals(1, ((ViewPager) back.getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * Shared entry point of the add-and-list tests: the PCM tab, one left swipe, then a wait for
     * index 1, so the fragment returned is the page the tiles live on.
     */
    private BasicMessageFragment secondPage() throws InterruptedException {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        ViewPager pager = Steps.shown(main, PCMFragment.class).getView().findViewById(R.id.viewPager);
        swipeLeft(pager);
        Launcher.idleUntil(() -> pager.getCurrentItem() == 1);
        return Steps.shown(main, BasicMessageFragment.class);
    }

    /** The list's + (材料: its 添加) and the form of a machine, material or oil (its name, model, price and unit, supplier 安华劳务), saved. */
    private void addItem(Class<? extends Fragment> listType, Class<? extends Fragment> formType,
                         String name, String model, String price, String unit) throws InterruptedException {
        // The caller must already have the list of listType on screen. The form and the picker are
        // looked up after it in the same way.
        Fragment list = Steps.shown(main, listType);
        View add = list.getView().findViewById(R.id.iv_icon_set);
        // The + stays disabled until the list is ready, and a tap on a disabled view does nothing.
        // So the test waits, then asserts to fail clearly if it never enables.
        Launcher.idleUntil(add::isEnabled);
        assertTrue(add.isEnabled());
        Steps.tap(list.getView(), R.id.iv_icon_set);
        // Only the material list's + opens a popup menu first; machine and oil go straight to
        // their form.
        if (formType == MaterialAddFragment.class) {
            Steps.tap(Steps.popup(), "添加"); // 材料's + offers 添加 and 导入
        }
        View form = Steps.shown(main, formType).getView();
        Steps.type(form, R.id.et_material_name, name);
        Steps.type(form, R.id.et_moudle, model);
        Steps.type(form, R.id.et_price, price);
        // The first save, with name, model and price but no unit or supplier, must be refused with
        // the incomplete-input toast and must not add anything.
        Steps.tap(form, R.id.tv_save);
        assertEquals("请完整输入信息", Steps.toast());
        Steps.tap(form, R.id.iv_select_sign_type);
        // The unit list is a PopupWindow, not a fragment, so the wait reads Robolectric's latest
        // popup window from the application shadow until it is showing.
        Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Steps.tap(Steps.popup(), unit);
        Steps.tap(form, R.id.iv_supplier);
        View providers = Steps.shown(main, ProviderFragment.class).getView();
        // Only the oil form runs the supplier search race: the second query is typed before the
        // first one's rows arrive, so the list must end empty rather than filled late by the first
        // answer.
        if (formType == OilAddFragment.class) {   // 分包方's search: 安 typed, then 无此单位 before 安's answer came: no one is listed
            Steps.type(providers, R.id.search, "安");
            Steps.type(providers, R.id.search, "无此单位");
            Launcher.idleUntil(() -> providers.findViewById(R.id.ll_noData).isShown());
            // The extra pause gives any late answer to the first query time to land before the
            // item count is checked against 0.
            Steps.pause();
            assertEquals(Launcher.texts(providers).toString(), 0, ((RecyclerView) providers.findViewById(R.id.rv_contracts)).getAdapter().getItemCount());
            // Clearing the query lists every supplier again, so the tap below finds the one every
            // add form uses.
            Steps.type(providers, R.id.search, "");
        }
        Steps.tap(providers, "安华劳务");
        // Picking a supplier closes the picker. The form must be on display again before its
        // contract field is tapped.
        Steps.shown(main, formType);
        // For a machine form pickContract does nothing; for material and oil it fills the contract
        // code before the final save.
        pickContract(formType, form);
        Steps.tap(form, R.id.tv_save);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    /** Where the detail shows icons (its pictures but the QR code): their places in the window. */
    private static Set<List<Integer>> icons(View view) {
        // Recurses through the tree and collects the window coordinates of each shown ImageView
        // that has a drawable or a background, skipping the one with id iv_erweima. Positions go
        // into a set, so images stacked at the same spot count once. For example, a back arrow at
        // (0,50) and a ⋮ at (980,50) give a size of 2.
        Set<List<Integer>> places = new HashSet<>();
        if (view instanceof ImageView && view.isShown() && view.getId() != R.id.iv_erweima
                && (((ImageView) view).getDrawable() != null || view.getBackground() != null)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            places.add(Arrays.asList(at[0], at[1]));
        }
        // The instanceof test sits in the loop condition, so a leaf view skips the loop and
        // returns only its own entry, if any.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            places.addAll(icons(((ViewGroup) view).getChildAt(i)));
        }
        return places;
    }

    /** A detail's 更多: the back arrow and its ⋮ are its only icons (no dead one), and a tap on the ⋮ offers 编辑 and 删除. */
    private void more(View details) throws InterruptedException {
        View more = details.findViewById(R.id.iv_icon_set);
        // Both the ⋮ and iv_delete must be enabled. Until then the detail is still loading and the
        // icon count could be wrong.
        Launcher.idleUntil(() -> more.isEnabled() && details.findViewById(R.id.iv_delete).isEnabled());
        // Exactly 2 counted places means nothing else drawn in the detail, beyond the back arrow
        // and the ⋮, is visible.
        assertEquals(2, icons(details).size());
        // Steps.touch is used here rather than Steps.tap. The popup it opens must offer both
        // actions; callers then tap one of them.
        Steps.touch(more);
        assertTrue(Launcher.texts(Steps.popup()).containsAll(Arrays.asList("编辑", "删除")));
    }

    /** A detail's 更多 (the view with that id; iv_icon_set: the machine, material and oil detail's one ⋮), 删除 and its confirming 删除: 删除成功. */
    private void delete(View details, int more) throws InterruptedException {
        // The machine, material and oil details go through more() and its icon check. The car
        // detail passes iv_add and is only waited on and tapped.
        if (more == R.id.iv_icon_set) {
            more(details);
        } else {
            Launcher.idleUntil(() -> details.findViewById(more).isEnabled());
            Steps.tap(details, more);
        }
        // Two taps on the same label: the first picks the action from the menu, the second
        // confirms it in the popup that follows.
        Steps.tap(Steps.popup(), "删除");
        Steps.tap(Steps.popup(), "删除");
        Launcher.idleUntil(() -> "删除成功".equals(Steps.toast()));
        assertEquals("删除成功", Steps.toast());
    }

    /** 人材机信息 → 机械: the two seeded machines' codes differ; two machines added (one refused without unit and supplier), listed, one's detail. */
    @Test
    public void machinesAreAddedListedAndShown() throws Exception {
        Steps.tap(secondPage().getView(), "人材机信息");
        Steps.tap(Steps.shown(main, WMMMsgFragment.class).getView(), "机械");
        assertTrue(Steps.shows(Steps.shown(main, MachineMsgFragment.class).getView(), "履带挖掘机"));
        // The second seeded machine is opened first so its code can be compared with the crawler's
        // below.
        Steps.tap(Steps.shown(main, MachineMsgFragment.class).getView(), "挖掘机");   // the other seeded machine: a code of its own
        View digger = Steps.shown(main, MachineDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Steps.text(digger, R.id.tv_material_code_show).startsWith("SB-"));
        String diggerCode = Steps.text(digger, R.id.tv_material_code_show);
        // Any field the detail could not fill from the server would show the literal text null,
        // and this assertion rejects it.
        assertFalse(Launcher.texts(digger).toString(), Launcher.texts(digger).contains("null"));   // its 内部价 too
        Steps.tap(digger, R.id.iv_back);
        Steps.tap(Steps.shown(main, MachineMsgFragment.class).getView(), "履带挖掘机");
        View crawler = Steps.shown(main, MachineDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Steps.text(crawler, R.id.tv_material_code_show).startsWith("SB-"));
        // Two seeded machines must not share a code.
        assertTrue(diggerCode, !diggerCode.equals(Steps.text(crawler, R.id.tv_material_code_show)));
        delete(crawler, R.id.iv_icon_set);
        View machines = Steps.shown(main, MachineMsgFragment.class).getView();
        Launcher.idleUntil(() -> !Launcher.texts(machines).contains("履带挖掘机"));
        assertTrue(Launcher.texts(machines).toString(), !Launcher.texts(machines).contains("履带挖掘机"));
        // Taken after the delete, so the wait below expects exactly this count plus the two adds
        // and no other rows.
        int seeded = ((RecyclerView) machines.findViewById(R.id.rv)).getAdapter().getItemCount();
        addItem(MachineMsgFragment.class, MachineAddFragment.class, "汽车吊", "", "950", "台");
        addItem(MachineMsgFragment.class, MachineAddFragment.class, "压路机", "", "700", "台");
        MachineMsgFragment list = Steps.shown(main, MachineMsgFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == seeded + 2);
        // The list puts the newest row first. Scrolling to 0 brings the row of the last add into
        // the views that Launcher.texts reads.
        rows.scrollToPosition(0); // newest first
        assertTrue(Steps.shows(list.getView(), "压路机"));
        assertTrue(Launcher.texts(list.getView()).contains("供货商：安华劳务"));
        Steps.tap(list.getView(), "压路机");
        View details = Steps.shown(main, MachineDetailsFragment.class).getView();
        assertTrue(Steps.shows(details, "安华劳务"));
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).containsAll(Arrays.asList("压路机", "设备", "台", "700")));
        // A code is SB- followed by exactly three digits.
        assertTrue(Steps.text(details, R.id.tv_material_code_show), Steps.text(details, R.id.tv_material_code_show).matches("SB-\\d{3}"));
        // 更多 offers 编辑, which opens the machine's edit form
        more(details);
        Steps.tap(Steps.popup(), "编辑");
        assertNotNull(Steps.shown(main, MachinelUpdateFragment.class));
    }

    /** The code of the material contract drafted in 合同管理 → 材料采购 (bought from 宏达建材), once picked in a material's 合同编号. */
    private String contract;

    /** 合同管理 → 材料采购 → +: a contract bought from 宏达建材, kept as a draft. */
    private void draftMaterialContract() throws InterruptedException {
        // Must run before any material form opens its contract picker, since the contract drafted
        // here is the row that picker is expected to list.
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(main.getWindow().getDecorView(), "合同管理");
        Steps.tap(main.getWindow().getDecorView(), "材料采购");
        Steps.tap(Steps.shown(main, MaterialBargainFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, MaterialBargainAddFragment.class).getView();
        Steps.type(add, R.id.tv_name, "砂石采购合同");
        Steps.tap(add, R.id.iv_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "宏达建材");
        Steps.type(add, R.id.contractamount, "86000");
        // The draft goes to the list without a submit. The list below must show it by name.
        Steps.tap(add, R.id.tv_right);   // 存草稿
        View list = Steps.shown(main, MaterialBargainFragment.class).getView();
        assertTrue(Steps.shows(list, "砂石采购合同"));
        // Two backs leave contract management, so the next step can reach the second page again
        // from the PCM tab.
        Steps.tap(list, R.id.iv_back);
        Steps.tap(Steps.shown(main, BargainManagerFragment.class).getView(), R.id.iv_back);
    }

    /** A material form's 合同编号: the picker lists the contract drafted (宏达建材's); the one picked fills the form. An oil form's opens on its 专业分包 tab, each tab reading its kind; the 材料采购合同 tab's row, touched, fills it. */
    private void pickContract(Class<? extends Fragment> formType, View form) throws InterruptedException {
        // Oil runs first here, then the second if sends it back. Material skips this block and
        // runs the code after the return. Machine does neither.
        if (formType == OilAddFragment.class) {
            Steps.tap(form, R.id.iv_contract);
            View picker = Steps.shown(main, ContractChoiceFragment.class).getView();
            assertTrue(Launcher.texts(picker).toString(), Launcher.texts(picker).containsAll(Arrays.asList("专业分包合同", "劳务分包合同", "材料采购合同", "设备租赁合同", "运输合同")));
            // The selected tab's text color. The first tab must carry it and the second must not,
            // which shows which tab is selected on open.
            int selected = main.getResources().getColor(R.color.color_1777cb);
            assertEquals(selected, Steps.find(picker, "专业分包合同").getCurrentTextColor());
            assertTrue(selected != Steps.find(picker, "劳务分包合同").getCurrentTextColor());
            // The picker is expected to list the contract drafted earlier (its code starts with
            // CL) under the material-purchase tab.
            Steps.touch(Steps.find(picker, "材料采购合同"));   // its rows show below the tabs: one is touched as a finger does
            Launcher.idleUntil(() -> Steps.find(picker, contract) != null);
            TextView code = Steps.find(picker, contract);
            // A parent height above 0 means the row has been laid out and can take a touch, not
            // just that its text exists.
            assertTrue(Launcher.texts(picker).toString(), code != null && ((View) code.getParent()).getHeight() > 0);
            Steps.touch((View) code.getParent());
            Steps.shown(main, formType);
            // The touched row closes the picker and writes the same code the material form took
            // into the oil form's contract field.
            assertEquals(contract, Steps.text(form, R.id.tv_contract_show));
        }
        if (formType != MaterialAddFragment.class) {
            return;
        }
        Steps.tap(form, R.id.iv_contract);
        View picker = Steps.shown(main, ContractChoiceFragment.class).getView();
        assertTrue(Launcher.texts(picker).toString(), Steps.shows(picker, "宏达建材"));
        // The code is read from the row of the picked supplier, not assumed, because the server
        // assigns it when the contract is drafted.
        View row = (View) Steps.find(picker, "宏达建材").getParent();
        contract = Steps.text(row, R.id.contract_code);
        assertTrue(contract, contract.startsWith("CL"));
        // The tap goes through the code text itself. The form must show the same code afterwards.
        Steps.tap(picker, contract);
        Steps.shown(main, formType);
        assertEquals(contract, Steps.text(form, R.id.tv_contract_show));
    }

    /** A seeded material (水泥) edited from its detail's 更多 → 编辑, its price changed: it keeps its supplier; its 内部价 reads a price. */
    private void editSeeded() throws InterruptedException {
        View list = Steps.shown(main, MaterialMsgFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.rv);
        // Scrolling is inside the polled lambda because rows may still be loading: each poll
        // scrolls to the current last row until the seeded item comes into view.
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the seeds last
            return Steps.find(list, "水泥") != null;
        });
        Steps.tap(list, "水泥");
        View details = Steps.shown(main, MaterialDetailsFragment.class).getView();
        // Waiting for the CL- prefix means the detail has loaded from the server before its texts
        // are checked.
        Launcher.idleUntil(() -> Steps.text(details, R.id.tv_material_code_show).startsWith("CL-"));
        assertTrue(Launcher.texts(details).toString(), Steps.shows(details, "海螺水泥") && !Launcher.texts(details).contains("null"));
        more(details);
        Steps.tap(Steps.popup(), "编辑");
        View form = Steps.shown(main, MaterialUpdateFragment.class).getView();
        // The edit form must not fill the inner price box with the literal text null.
        assertFalse(Steps.text(form, R.id.et_inner_price), "null".equals(Steps.text(form, R.id.et_inner_price)));
        Steps.type(form, R.id.et_price, "233.5");
        Steps.tap(form, R.id.tv_save);
        Launcher.idleUntil(() -> "修改成功".equals(Steps.toast()));
        Launcher.idleUntil(() -> {
            // After the save the list reloads, so the scroll is repeated on every poll until the
            // new price shows.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // reloaded
            return Launcher.texts(list).contains("市场价：233.5");
        });
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).containsAll(Arrays.asList("供货商：海螺水泥", "市场价：233.5")));
        // The edit must keep the material's own supplier and must not switch it to the one the add
        // forms pick.
        assertFalse(Launcher.texts(list).toString(), Launcher.texts(list).contains("供货商：安华劳务"));
        Steps.tap(list, "水泥");
        View again = Steps.shown(main, MaterialDetailsFragment.class).getView();
        // The detail is reopened rather than reused, so this shows that the server stored the new
        // price.
        Launcher.idleUntil(() -> Launcher.texts(again).contains("233.5"));
        assertTrue(Launcher.texts(again).toString(), Launcher.texts(again).contains("海螺水泥"));
        Steps.tap(again, R.id.iv_back);
    }

    /** A seed of 数据采集 (商品混凝土, 液压油): its detail's 内部价 reads its own, which its edit form shows in the box labelled 内部价. */
    private void seedsInnerPrice(Class<? extends Fragment> listType, Class<? extends Fragment> detailsType,
                                 Class<? extends Fragment> formType, String name, String innerPrice) throws InterruptedException {
        View list = Steps.shown(main, listType).getView();
        // Uses the scroll helper from another test class to bring the named seeded row into view
        // before tapping it.
        com.fenvalix.projectmanager.newoa.NewOaTimeKindsJobsTest.scrollTo(list, name);
        Steps.tap(list, name);
        View details = Steps.shown(main, detailsType).getView();
        // An empty text means the detail has not loaded yet. The expected value is then compared
        // exactly.
        Launcher.idleUntil(() -> !Steps.text(details, R.id.tv_material_inner_price_show).isEmpty());
        assertEquals(innerPrice, Steps.text(details, R.id.tv_material_inner_price_show));
        more(details);
        Steps.tap(Steps.popup(), "编辑");
        View form = Steps.shown(main, formType).getView();
        // The form's label and its box are read as a pair, so a value shown under another label
        // fails.
        assertEquals(Arrays.asList("内部价", innerPrice), Arrays.asList(Steps.text(form, R.id.tv_inner_price), Steps.text(form, R.id.et_inner_price)));
        // The expected labels end in a full-width colon, as the form shows them.
        assertEquals(Arrays.asList("名称：", "规格型号："), Arrays.asList(Steps.text(form, R.id.tv_material_to_db_project_name), Steps.text(form, R.id.tv_moudle)));
        // Cancel leaves the form unsaved and returns to the detail, whose back then returns to the
        // list.
        Steps.tap(form, R.id.tv_cancle);
        Steps.tap(Steps.shown(main, detailsType).getView(), R.id.iv_back);
    }

    /** 人材机信息 → 材料, then 油料: one of each added (first refused without unit and supplier; the material with a contract of 合同管理 in its 合同编号), listed first, its detail; each deleted, then a machine added, which takes neither's id. */
    @Test
    public void materialsAndOilsAreAddedListedAndShown() throws Exception {
        draftMaterialContract();
        Steps.tap(secondPage().getView(), "人材机信息");
        List<String> deleted = new ArrayList<>(); // the ids in the 编码 of the newest items, deleted: a server hands out none again
        // Each row holds the tile label, name, model, price and unit. The whole row is later
        // required among the detail's texts, tile label included. Material comes first because the
        // oil form reads the contract the material form picked.
        String[][] items = {{"材料", "防水卷材", "SBS-4mm", "36.5", "m²"}, {"油料", "柴油", "0号", "7.8", "项"}};
        for (String[] item : items) {
            Steps.tap(Steps.shown(main, WMMMsgFragment.class).getView(), item[0]);
            boolean oil = item[0].equals("油料");
            if (!oil) {
                // Only the material list gets the seeded-item edit before its add.
                editSeeded();
            }
            Class<? extends Fragment> listType = oil ? OilMsgFragment.class : MaterialMsgFragment.class;
            Class<? extends Fragment> detailsType = oil ? OilDetailsFragment.class : MaterialDetailsFragment.class;
            seedsInnerPrice(listType, detailsType, oil ? OilUpdateFragment.class : MaterialUpdateFragment.class, oil ? "液压油" : "商品混凝土", oil ? "11" : "400");
            addItem(listType, oil ? OilAddFragment.class : MaterialAddFragment.class, item[1], item[2], item[3], item[4]);
            View list = Steps.shown(main, listType).getView();
            RecyclerView rows = list.findViewById(R.id.rv);
            Launcher.idleUntil(() -> {
                rows.scrollToPosition(0); // newest first
                return Launcher.texts(list).contains(item[1]);
            });
            assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).contains("供货商：安华劳务"));
            Steps.tap(list, item[1]);
            View details = Steps.shown(main, detailsType).getView();
            assertTrue(Launcher.texts(details).toString(), Steps.shows(details, "安华劳务"));
            assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).containsAll(Arrays.asList(item)));
            assertTrue(Launcher.texts(details).toString(), oil || Launcher.texts(details).contains(contract));
            // CL- for material and YL- for oil, each followed by exactly three digits.
            String code = (oil ? "YL" : "CL") + "-\\d{3}"; // the server's code, in the seeded ones' form
            assertTrue(Steps.text(details, R.id.tv_material_code_show), Steps.text(details, R.id.tv_material_code_show).matches(code));
            // substring(3) drops the three-character prefix, for example CL-012 becomes 012. So a
            // number freed by deleting a material must not come back on the oil, or on the machine
            // added after the loop.
            assertFalse(Steps.text(details, R.id.tv_material_code_show) + " " + deleted, deleted.contains(Steps.text(details, R.id.tv_material_code_show).substring(3)));
            deleted.add(Steps.text(details, R.id.tv_material_code_show).substring(3));
            delete(details, R.id.iv_icon_set);
            Steps.shown(main, listType);
            // The view looked up before the delete is reused, so the wait is on the same list
            // reloading without the item.
            Launcher.idleUntil(() -> !Launcher.texts(list).contains(item[1]));
            assertTrue(Launcher.texts(list).toString(), !Launcher.texts(list).contains(item[1]));
            Steps.tap(list, R.id.iv_back);
            Steps.tap(Steps.shown(main, WMMMsgFragment.class).getView(), item[0]); // reopened: still gone
            View again = Steps.shown(main, listType).getView();
            // Waiting for at least one row keeps the absence check from passing on a list that has
            // not loaded.
            Launcher.idleUntil(() -> ((RecyclerView) again.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
            assertTrue(Launcher.texts(again).toString(), !Launcher.texts(again).contains(item[1]));
            if (oil) {   // its search: 油 typed, then 无此油料 before 油's answer came: no oil is listed
                // This button is tapped before the search is typed into. The search then repeats
                // the supplier race from addItem on the oil list itself.
                Steps.tap(again, R.id.ib_test_notifyItemchanged);
                Steps.type(again, R.id.search, "油");
                Steps.type(again, R.id.search, "无此油料");
                Launcher.idleUntil(() -> again.findViewById(R.id.ll_no_data).isShown());
                // As in addItem, the pause lets a late answer to the first query arrive before the
                // count must be 0.
                Steps.pause();
                assertEquals(Launcher.texts(again).toString(), 0, ((RecyclerView) again.findViewById(R.id.rv)).getAdapter().getItemCount());
            }
            Steps.tap(again, R.id.iv_back);
        }
        Steps.tap(Steps.shown(main, WMMMsgFragment.class).getView(), "机械");
        addItem(MachineMsgFragment.class, MachineAddFragment.class, "推土机", "D85", "1200", "台");
        View machines = Steps.shown(main, MachineMsgFragment.class).getView();
        Launcher.idleUntil(() -> {
            ((RecyclerView) machines.findViewById(R.id.rv)).scrollToPosition(0); // newest first
            return Launcher.texts(machines).contains("推土机");
        });
        Steps.tap(machines, "推土机");
        View machine = Steps.shown(main, MachineDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Steps.text(machine, R.id.tv_material_code_show).matches("SB-\\d{3}"));
        String code = Steps.text(machine, R.id.tv_material_code_show);
        // The new machine's three digits must differ from those of the deleted material and oil.
        assertTrue(code + " " + deleted, code.matches("SB-\\d{3}") && !deleted.contains(code.substring(3)));
        // 项目信息 → 示例项目 → 油料 → +: the project's oil form (NewAddMaterialFragment) asks for the unit not picked, then adds the oil
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbMe);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "油料");
        Steps.tap(Steps.shown(main, NewMaterialMsgFragment.class).getView(), R.id.iv_icon_set);
        View oil = Steps.shown(main, NewAddMaterialFragment.class).getView();
        Steps.type(oil, R.id.et_material_name, "润滑油");
        Steps.tap(oil, R.id.ll_select_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "安华劳务");
        // The form is looked up again after the supplier picker closes, before its price is typed.
        Steps.type(Steps.shown(main, NewAddMaterialFragment.class).getView(), R.id.et_price, "15");
        Steps.tap(oil, R.id.tv_right);
        // Name, supplier and price are filled, so this save is refused only for the missing unit.
        assertEquals("请选择单位", Steps.toast());
        Steps.tap(oil, R.id.ll_select_unit);
        // The unit is picked on its own fragment here, unlike the popup the add forms use.
        Steps.tap(Steps.shown(main, ChoseUnitFragment.class).getView(), "项");
        Steps.tap(Steps.shown(main, NewAddMaterialFragment.class).getView(), R.id.tv_right);
        assertTrue(Steps.shows(Steps.shown(main, NewMaterialMsgFragment.class).getView(), "润滑油"));
    }

    /**
     * Fills a car form in stages so each refusal can be seen. The first save has only name and
     * plate; then sizes, supplier and team; then a length with a unit.
     */
    private void addCar(String name, String number) throws InterruptedException {
        Steps.tap(Steps.shown(main, CarMessageFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, CarAddFragment.class).getView();
        Steps.type(form, R.id.et_car_name, name);
        Steps.type(form, R.id.et_car_number, number);
        Steps.tap(form, R.id.tv_save);
        assertEquals("请完整输入信息", Steps.toast());
        // Ids are stored as strings so ids and values fit one String array; each is parsed back
        // before typing.
        String[][] sizes = {{"" + R.id.et_car_zaizhong_number, "20"}, {"" + R.id.et_car_edingzairong, "15"},
                {"" + R.id.et_car_length, "6"}, {"" + R.id.et_car_weight, "2.5"}, {"" + R.id.et_car_height, "1.5"}};
        for (String[] size : sizes) {
            Steps.type(form, Integer.parseInt(size[0]), size[1]);
        }
        Steps.tap(form, R.id.iv_supplier);
        // Returning from the picker puts the car form back on display, which the next line checks
        // before tapping the team icon.
        Steps.tap(Steps.shown(main, ProviderFragment.class).getView(), "宏达建材");
        Steps.shown(main, CarAddFragment.class);
        Steps.tap(form, R.id.iv_select_car_team);
        Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Steps.tap(Steps.popup(), "城东运输车队");
        // a length typed with its unit is refused with a word, not taken as a number
        Steps.type(form, R.id.et_car_length, "6米");
        Steps.tap(form, R.id.tv_save);
        // Every other field is complete, so this refusal comes only from the length text with a
        // unit.
        assertEquals("请输入正确的数字", Steps.toast());
        Steps.type(form, R.id.et_car_length, "6");
        Steps.tap(form, R.id.tv_save);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    /** 车辆信息: two cars added (one first refused as incomplete) with carrier and team and no 合同编号, listed, one's detail, edited and deleted. */
    @Test
    public void carsAreAddedListedAndShown() throws Exception {
        // The car tile opens the car list directly, without a kind picker in between.
        Steps.tap(secondPage().getView(), "车辆信息");
        addCar("自卸车", "豫A11111");
        addCar("搅拌车", "豫A22222");
        CarMessageFragment list = Steps.shown(main, CarMessageFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        // the list reloads after each add: scrolled to its first row until that row is the new car (newest first)
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(0); // newest first
            return Launcher.texts(list.getView()).contains("车牌号：豫A22222");
        });
        // Exactly 2 means the list holds only the two cars added here, with no seeded cars.
        assertEquals(2, rows.getAdapter().getItemCount());
        Steps.tap(list.getView(), "搅拌车");
        View details = Steps.shown(main, CarMessageDetailsFragment.class).getView();
        assertTrue(Launcher.texts(details).toString(), Steps.shows(details, "搅拌车"));
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).containsAll(Arrays.asList("豫A22222", "宏达建材", "城东运输车队")));
        // 更多 → 编辑 of a car without 合同编号: its new 载重 and 额定载容 saved, shown in the list and the reopened detail
        Launcher.idleUntil(() -> details.findViewById(R.id.iv_add).isEnabled());
        Steps.tap(details, R.id.iv_add);
        Steps.tap(Steps.popup(), "编辑");
        View edit = Steps.shown(main, CarUpdateFragment.class).getView();
        Steps.type(edit, R.id.et_car_zaizhong_number, "26");
        Steps.type(edit, R.id.et_car_edingzairong, "17.5");
        // A height with its unit makes the save fail even though the weight and volume values are
        // valid.
        Steps.type(edit, R.id.et_car_height, "1.5米");
        Steps.tap(edit, R.id.tv_right);
        assertEquals("请输入正确的数字", Steps.toast());
        Steps.type(edit, R.id.et_car_height, "1.5");
        Steps.tap(edit, R.id.tv_right);
        Launcher.idleUntil(() -> "修改成功".equals(Steps.toast()));
        assertEquals("修改成功", Steps.toast());
        View cars = Steps.shown(main, CarMessageFragment.class).getView();
        // The list's row shows the new volume, so the edit reloads the list as well as the server
        // record.
        assertTrue(Launcher.texts(cars).toString(), Steps.shows(cars, "额定载容：17.5"));
        Steps.tap(cars, "搅拌车");
        View edited = Steps.shown(main, CarMessageDetailsFragment.class).getView();
        // The reopened detail may show the old weight until it reloads, so the test waits for the
        // new value.
        Launcher.idleUntil(() -> "26".equals(Steps.text(edited, R.id.tv_car_zaizhong_number_show)));
        assertEquals(Arrays.asList("26", "17.5"), Arrays.asList(Steps.text(edited, R.id.tv_car_zaizhong_number_show), Steps.text(edited, R.id.tv_car_edingzairong_show)));
        // Passes iv_add, so delete takes the direct-tap route rather than more().
        delete(edited, R.id.iv_add);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(Launcher.texts(list.getView()).toString(), !Launcher.texts(list.getView()).contains("车牌号：豫A22222"));
        Steps.tap(list.getView(), R.id.iv_back);
        // Reopening the list from the second page fetches it again, which shows the delete reached
        // the server.
        Steps.tap(Steps.shown(main, BasicMessageFragment.class).getView(), "车辆信息"); // reopened: still gone
        View again = Steps.shown(main, CarMessageFragment.class).getView();
        assertTrue(Steps.shows(again, "车牌号：豫A11111"));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /**
     * The remark is typed first, so the first save lacks only the name and must be refused with
     * the missing-name toast.
     */
    private void addUnit(String name, String remark) throws InterruptedException {
        View add = Steps.shown(main, DanWeiMsgFragment.class).getView().findViewById(R.id.iv_icon_set);
        Launcher.idleUntil(add::isEnabled);
        Steps.tap(Steps.shown(main, DanWeiMsgFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, DanWeiAddFragment.class).getView();
        // Even after the name is added, the save must succeed with the remark typed before it.
        Steps.type(form, R.id.et_danwei_describe, remark);
        Steps.tap(form, R.id.tv_save);
        assertEquals("请输入单位名称", Steps.toast());
        Steps.type(form, R.id.et_danwei_name, name);
        Steps.tap(form, R.id.tv_save);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    /** 单位信息: two units added (one first refused without a name), listed, one's detail. */
    @Test
    public void unitsAreAddedListedAndShown() throws Exception {
        Steps.tap(secondPage().getView(), "单位信息");
        addUnit("吨", "重量");
        addUnit("立方米", "体积");
        DanWeiMsgFragment list = Steps.shown(main, DanWeiMsgFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(0); // newest first
            return Launcher.texts(list.getView()).contains("立方米");
        });
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).contains("立方米"));
        Steps.tap(list.getView(), "立方米");
        View details = Steps.shown(main, DanWeiDetailsFragment.class).getView();
        assertTrue(Launcher.texts(details).toString(), Steps.shows(details, "立方米"));
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).contains("体积"));
    }

    private void addSupplier(String name, String legalPerson) throws InterruptedException {
        View add = Steps.shown(main, SupplierMessageFragment.class).getView().findViewById(R.id.iv_icon_set);
        Launcher.idleUntil(add::isEnabled);
        Steps.tap(Steps.shown(main, SupplierMessageFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, AddSupplierMessageFragment.class).getView();
        // each box's hint says what is posted from it; 期初欠款 takes a number only (a number keyboard)
        assertEquals(Arrays.asList("请输入供应商名称", "请输入法人", "请输入营业执照号", "请输入期初欠款", "请输入开户行1", "请输入账号1"),
                Arrays.asList(hint(form, R.id.et_gongren_name), hint(form, R.id.et_gongren_idcard), hint(form, R.id.et_shigong_team),
                        hint(form, R.id.et_day_salay), hint(form, R.id.et_bank1), hint(form, R.id.et_account1)));
        // The opening-debt box must use a decimal number keyboard, the class and flag ORed exactly
        // with nothing else.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, ((EditText) form.findViewById(R.id.et_day_salay)).getInputType());
        Steps.type(form, R.id.et_gongren_name, name);
        Steps.tap(form, R.id.tv_save);
        // Only the name is filled, so this save is refused as incomplete.
        assertEquals("请输入完整信息", Steps.toast());
        Steps.type(form, R.id.et_gongren_idcard, legalPerson);
        Steps.type(form, R.id.et_day_salay, "5000");
        Steps.tap(form, R.id.tv_save);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    private static String hint(View form, int id) {
        // String.valueOf turns a missing hint into the text null, so the assertEquals above fails
        // with a readable list instead of an exception.
        return String.valueOf(((EditText) form.findViewById(id)).getHint());
    }

    /** 供应商信息: two suppliers added (one first refused without its legal person), listed, one's detail. */
    @Test
    public void suppliersAreAddedListedAndShown() throws Exception {
        Steps.tap(secondPage().getView(), "供应商信息");
        addSupplier("恒通钢材", "周敏");
        addSupplier("远大水泥", "冯刚");
        SupplierMessageFragment list = Steps.shown(main, SupplierMessageFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(0); // newest first
            return Launcher.texts(list.getView()).contains("远大水泥");
        });
        Steps.tap(list.getView(), "远大水泥");
        View details = Steps.shown(main, SupplierMessageDetailsFragment.class).getView();
        assertTrue(Launcher.texts(details).toString(), Steps.shows(details, "冯刚"));
        // 5000 is the opening debt addSupplier types, and the last text is the supplier's status
        // label.
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).containsAll(Arrays.asList("远大水泥", "5000", "启用")));
        // its 创建时间: today
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US).format(new java.util.Date());
        assertTrue(Launcher.texts(details).toString(), Steps.text(details, R.id.tv_gongzhong_show).startsWith(today));
    }

    /**
     * The name and price params go into et_stock_ground and et_road_distance. The save is refused
     * first, then the two remaining boxes get 5 and 12.
     */
    private void addTeam(String name, String price) throws InterruptedException {
        View add = Steps.shown(main, MontorcadeMsgFragment.class).getView().findViewById(R.id.iv_icon_set);
        Launcher.idleUntil(add::isEnabled);
        Steps.tap(Steps.shown(main, MontorcadeMsgFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, MontorcadeAddFragment.class).getView();
        Steps.type(form, R.id.et_stock_ground, name);
        Steps.type(form, R.id.et_road_distance, price);
        Steps.tap(form, R.id.tv_save);
        assertEquals("请输入完整信息", Steps.toast());
        Steps.type(form, R.id.et_start_distance, "5");
        Steps.type(form, R.id.et_per_price, "12");
        Steps.tap(form, R.id.tv_save);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    /** 车辆信息 → 车辆车队: two teams added (one first refused as incomplete), listed, one's detail shows the team. */
    @Test
    public void vehicleTeamsAreAddedListedAndShown() throws Exception {
        Steps.tap(secondPage().getView(), "车辆信息");
        // The team list is reached from the car list's tv_car_team, not from a second-page tile.
        Steps.tap(Steps.shown(main, CarMessageFragment.class).getView(), R.id.tv_car_team);
        // The seeded team must already be listed before anything is added.
        assertTrue(Steps.shows(Steps.shown(main, MontorcadeMsgFragment.class).getView(), "城东运输车队"));
        addTeam("西郊车队", "260");
        addTeam("南港车队", "280");
        MontorcadeMsgFragment list = Steps.shown(main, MontorcadeMsgFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(0); // newest first
            return Launcher.texts(list.getView()).contains("南港车队");
        });
        Steps.tap(list.getView(), "南港车队");
        View details = Steps.shown(main, MontorcadeDetailsFragment.class).getView();
        assertTrue(Launcher.texts(details).toString(), Steps.shows(details, "南港车队"));
        // 280 is the second team's price, and 5 and 12 are the values addTeam fills after the
        // first refusal.
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).containsAll(Arrays.asList("280", "5", "12")));
    }
}
