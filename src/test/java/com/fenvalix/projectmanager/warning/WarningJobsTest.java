/*
 * Runs the app under Robolectric against a stub company server, started fresh before each test and
 * stopped after it, and walks the alarm centre (预警中心) end to end. The first test records a
 * quantity through 快捷's 上班 and 下班 forms and a machine through the app's REST service. It checks
 * that the item's row turns to the alarm colour and shows its 合价, then follows the row into its
 * detail, oil records and the statistics screen. The second test checks that an update event
 * reloads the list without doubling it and that a written analysis is kept. The private helpers
 * open a 快捷 form, reopen the centre and read a row's flags.
 */
package com.fenvalix.projectmanager.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

/**
 * The qualifiers fix the screen at 360 by 740 dp, which decides how many list rows are laid out at
 * once; flags() scrolls only until its item is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WarningJobsTest {
    /**
     * Each test gets its own server, so records written in one test do not carry into another.
     */
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The server is started with 0 and its address handed to the launcher, so the app is
        // pointed at this stub.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theWarningCentreShowsTheProjectsAlarmsAndItsProjects() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "预警中心");
        WarningFragment warning = Steps.shown(main, WarningFragment.class);
        assertTrue(Steps.shows(warning.getView(), "C30混凝土"));
        // a row's 合价 is what is recorded against the item: C30混凝土's seeded 商品混凝土 (15120) and 木工's days (1680)
        assertTrue(Launcher.texts(warning.getView()).toString(), Launcher.texts(warning.getView()).contains("16800"));
        // 平整场地 (1200 m2 at 6) has nothing recorded, and no flag; a 工程量 of 1250 (快捷 → 工程量: 上班, then 下班 on it)
        // passes its quantity, and no other item's (挖一般土方, 800 m3), and a machine's 2 台班 at 5000 its price too (10000 for 1250 m2)
        assertEquals(java.util.Arrays.asList(false, false, "0"), flags(warning.getView(), "平整场地"));
        // btn_fast_run opens 快捷, whose 工程量 entry amount() uses.
        Steps.tap(screen, R.id.btn_fast_run);
        View onWork = amount(R.id.ll_day, com.fenvalix.projectmanager.fragment.ProAmountWorkingFragment.class);
        Launcher.idleUntil(() -> Launcher.texts(onWork).contains("平整场地"));
        View item = Steps.find(onWork, "平整场地");
        // Climbs from the item's label to the first ancestor that holds et_virtual, so the place
        // and quantity below go into that item's own row and not another's; the loop has no body
        // because its update does the climbing.
        for (; item.findViewById(R.id.et_virtual) == null; item = (View) item.getParent()) {
        }
        ((android.widget.TextView) item.findViewById(R.id.et_onset)).setText("场地北区");   // as the place picker sets it
        ((android.widget.TextView) item.findViewById(R.id.et_virtual)).setText("1300");
        Steps.tap(onWork, R.id.bt_commit);
        // The sign time appears once the 上班 has been saved, so it is waited on before leaving the
        // form.
        Launcher.idleUntil(() -> Steps.text(onWork, R.id.tv_sign_time_content).length() > 0);
        main.onBackPressed();
        View offWork = amount(R.id.ll_night, com.fenvalix.projectmanager.fragment.ProAmountUnworkingFragment.class);
        // iv_item opens a popup of items; the latest popup window is polled because its items show
        // only after they load.
        Steps.tap(offWork, R.id.iv_item);
        Launcher.idleUntil(() -> Launcher.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("平整场地"));
        assertTrue(Launcher.texts(Steps.popup()).toString(), Launcher.texts(Steps.popup()).contains("m2"));   // the item's unit, not its id
        Steps.tap(Steps.popup(), "平整场地");
        Launcher.idleUntil(() -> Launcher.texts(offWork).contains("1300"));   // its 上班's plan
        assertEquals("完成量", Steps.text(offWork, R.id.tv_amount_done));   // the box typed into is labelled as its check names it
        Steps.type(offWork, R.id.et_amount_done, "1250");
        Steps.tap(offWork, R.id.bt_commit);
        Launcher.idleUntil(() -> Steps.text(offWork, R.id.tv_end_working_time_content).length() > 0);
        main.onBackPressed();
        Steps.pause();
        main.onBackPressed();   // 快捷 left
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "预警中心");
        warning = Steps.shown(main, WarningFragment.class);
        // Only the first check fires, because no cost is recorded yet and 合价 stays 0; the second
        // item is checked to show that the 完成量 went to 平整场地 alone.
        assertEquals(java.util.Arrays.asList(true, false, "0"), flags(warning.getView(), "平整场地"));
        assertEquals(java.util.Arrays.asList(false, false, "0"), flags(warning.getView(), "挖一般土方"));
        // The machine is posted straight through the app's own REST service and awaited with
        // toBlocking().first(), so the server holds it before the list is asked again.
        java.util.Map<String, Object> machine = new java.util.HashMap<>();
        machine.put("projectId", "1");
        machine.put("buildDepartId", "501");
        machine.put("name", "推土机");
        machine.put("unitprice", "5000");
        machine.put("complete", "2");
        HttpRestService.getInstance().getRetrofitService().AddMechaicalCollect(machine).toBlocking().first();
        // The open list does not pick up the new record by itself, so the centre is left and
        // opened again.
        warning = reopened();
        // 合价 is now 2 台班 × 5000 = 10000, and both checks are on.
        assertEquals(java.util.Arrays.asList(true, true, "10000"), flags(warning.getView(), "平整场地"));
        // its 完成量详情: the 下班's row, with its item and its signer
        Steps.tap(warning.getView(), "平整场地");
        View figures = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(figures).contains("1250"));
        // rl_finish opens the 完成量 detail list.
        Steps.tap(figures, R.id.rl_finish);
        View completed = Steps.shown(main, com.fenvalix.projectmanager.fragment.FPageDetailFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(completed).toString().contains("1250"));
        // The regex requires the item, its quantity and its signer in that order within the joined
        // texts.
        assertTrue(Launcher.texts(completed).toString(), Launcher.texts(completed).toString().matches(".*平整场地.*1250.*张三.*"));
        // Two back presses, with a pause between them, return from the 完成量 list and the bill
        // detail to the alarm list.
        main.onBackPressed();
        Steps.pause();
        main.onBackPressed();
        warning = Steps.shown(main, WarningFragment.class);

        // rl_project_name opens a project picker; choosing another project reloads the list with
        // that project's items, so C30混凝土 must be gone.
        Steps.tap(warning.getView(), R.id.rl_project_name);
        Launcher.idleUntil(() -> Launcher.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("二号地块项目"));
        View popup = Steps.popup();
        Steps.tap(popup, "二号地块项目");
        assertTrue(Steps.shows(warning.getView(), "二号地块项目"));
        assertTrue(Steps.shows(warning.getView(), "M10砂浆"));
        assertFalse(Launcher.texts(warning.getView()).contains("C30混凝土"));

        // its item's detail and oil records (statistics-bills.json, statistics-oil.json)
        Steps.tap(warning.getView(), "M10砂浆");
        View detail = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment.class).getView();
        // its figures are its records': the oil of its two records (80 at 7.9, 250 at 7.5), nothing else
        assertTrue(Steps.shows(detail, "2507"));
        assertTrue(Launcher.texts(detail).toString(), Launcher.texts(detail).containsAll(java.util.Arrays.asList("M10砂浆", "010401003", "0")));
        Steps.tap(detail, R.id.rl_oil);
        View oils = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsOilRecordListFragment.class).getView();
        assertTrue(Steps.shows(oils, "250"));
        assertTrue(Launcher.texts(oils).containsAll(java.util.Arrays.asList("柴油_0#", "汽油_92#", "80")));
        // newest first, under the header
        android.support.v7.widget.RecyclerView rows = oils.findViewById(R.id.rvList);
        java.util.List<String> times = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            times.add(Steps.text(rows.getChildAt(i), R.id.tv_time));
        }
        assertEquals(java.util.Arrays.asList("时间", "2026-11-23 16:00:00", "2026-11-21 08:30:00"), times);

        // 数据管理 → 数据记录统计 → 统计: the 工程量's row holds its plan and, after its 下班, its 完成量 (signoff-records-amount-done.json)
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(main.getWindow().getDecorView(), "数据管理");
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment.class).getView(), "数据记录统计");
        View records = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsFragment.class).getView();
        // rbTwoInventory switches to the 统计 tab, whose rows are waited on through the plan of
        // 1300.
        Steps.tap(records, R.id.rbTwoInventory);
        Launcher.idleUntil(() -> Launcher.texts(records).contains("1300"));
        // The texts are joined by List.toString, so the row's item, unit, plan and 完成量 must be
        // adjacent in that order.
        assertTrue(Launcher.texts(records).toString(), Launcher.texts(records).toString().contains("平整场地, m2, 1300, 1250"));
    }

    @Test
    public void aReasonGivenToAnAlarmIsKeptAndShown() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "预警中心");
        WarningFragment warning = Steps.shown(main, WarningFragment.class);
        // a saved sign posts "update": the list is asked afresh, not appended to itself
        android.support.v7.widget.RecyclerView list = warning.getView().findViewById(R.id.rv_view);
        // The first load must finish before its row count can serve as the baseline.
        Launcher.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        int rows = list.getAdapter().getItemCount();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.fenvalix.projectmanager.model.bean.WorkUpdateBean("update"));
        // Waits for the count to move off the baseline and then climb back, so the reload has run;
        // after a pause it must equal the baseline, where appending would turn, for example, 3
        // rows into 6.
        Launcher.idleUntil(() -> list.getAdapter().getItemCount() != rows);
        Launcher.idleUntil(() -> list.getAdapter().getItemCount() >= rows);
        Steps.pause();
        assertEquals(rows, list.getAdapter().getItemCount());
        Steps.tap(warning.getView(), "C30混凝土");
        View detail = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment.class).getView();
        // its 材料 lists the 商品混凝土 signed for it (dataacquisition-seeded-material.json), no other item's
        Launcher.idleUntil(() -> Launcher.texts(detail).contains("010501001"));
        Steps.tap(detail, R.id.rl_material);
        View materials = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMaterialRecordListFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(materials).contains("商品混凝土_C30"));
        assertTrue(Launcher.texts(materials).toString(), Launcher.texts(materials).containsAll(java.util.Arrays.asList("商品混凝土_C30", "36", "出库", "李工", "2026-03-05 16:00:00")));
        // iv_back returns to the bill detail, which is fetched again below as figures.
        Steps.tap(materials, R.id.iv_back);

        // its figures are those records': 15120 of 材料, 1680 of 人工; no oil is signed for it
        View figures = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment.class).getView();
        assertTrue(Launcher.texts(figures).toString(), Launcher.texts(figures).containsAll(java.util.Arrays.asList("15120", "1680")));
        Steps.tap(figures, R.id.rl_oil);
        // With no oil signed for the item, tapping rl_oil raises the 暂无数据 toast.
        assertEquals("暂无数据", Steps.toast());
        Steps.tap(figures, R.id.rl_warning);
        WarningAnalyzeFragment analyze = Steps.shown(main, WarningAnalyzeFragment.class);
        // none written: 添加 alone under the title, no blank rows of an analysis
        assertTrue(Steps.shows(analyze.getView(), "添加"));
        // tv_content stays hidden until an analysis exists.
        assertFalse(analyze.getView().findViewById(R.id.tv_content).isShown());
        Steps.tap(analyze.getView(), "添加");
        WarningAddFragment add = Steps.shown(main, WarningAddFragment.class);
        // Saving with empty text is refused with a toast, so the form stays open for typing.
        Steps.tap(add.getView(), R.id.tv_right);
        assertEquals("请输入预警分析内容！", Steps.toast());
        Steps.type(add.getView(), R.id.et_text, "混凝土超量，待核对签证");
        Steps.tap(add.getView(), R.id.tv_right);
        // The success toast comes after the server answers, so it is polled.
        Launcher.idleUntil(() -> "添加成功！".equals(Steps.toast()));
        assertEquals("添加成功！", Steps.toast());
        assertTrue(Steps.shows(Steps.shown(main, WarningAnalyzeFragment.class).getView(), "混凝土超量，待核对签证"));
        // The analysis screen held from before shows the new text and its writer without being
        // reopened.
        assertTrue(Launcher.texts(analyze.getView()).contains("填写人：张三"));
        // an analysis that exists offers 编辑, and no longer 添加
        assertTrue(Launcher.texts(analyze.getView()).contains("编辑"));
        assertFalse(Launcher.texts(analyze.getView()).contains("添加"));
    }

    /** 快捷's 工程量 → 上班 (ll_day) or 下班 (ll_night): its form. */
    private View amount(int which, Class<? extends android.support.v4.app.Fragment> form) throws Exception {
        // Taps 工程量 on the 快捷 screen, picks the form from the popup by view id and returns the
        // form's view once it shows.
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.fragment.MessageFragment.class).getView(), "工程量");
        Steps.tap(Steps.popup(), which);
        return Steps.shown(main, form).getView();
    }

    /** 预警中心 left and opened again from 工作台: its list asked afresh. */
    private WarningFragment reopened() throws Exception {
        // The back press leaves 预警中心 for 工作台, where the entry is tapped again to get a fresh
        // fragment and list.
        main.onBackPressed();
        Steps.tap(main.getWindow().getDecorView(), "预警中心");
        return Steps.shown(main, WarningFragment.class);
    }

    /** The item's row: whether its quantity and its price are flagged (the alarm colour), and its 合价. */
    private java.util.List<Object> flags(View list, String item) throws Exception {
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rv_view);
        // Waits until the adapter exists and has rows, since the list loads after the fragment
        // shows.
        Launcher.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Scrolls one position at a time until the item's label is laid out, with the item count
        // as the bound.
        for (int i = 0; Steps.find(list, item) == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            Steps.pause();
        }
        // The label's parent is the row, which holds the two coloured fields and the 合价 text.
        View row = (View) Steps.find(list, item).getParent();
        // A check is true only when that field's current text colour equals color_ff6 exactly.
        int alarm = main.getResources().getColor(R.color.color_ff6);
        return java.util.Arrays.asList(((android.widget.TextView) row.findViewById(R.id.tv_price)).getCurrentTextColor() == alarm,
                ((android.widget.TextView) row.findViewById(R.id.tv_text1)).getCurrentTextColor() == alarm, Steps.text(row, R.id.tv_text2));
    }
}
