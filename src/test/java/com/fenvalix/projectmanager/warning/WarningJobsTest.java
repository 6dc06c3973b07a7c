package com.fenvalix.projectmanager.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WarningJobsTest {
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
    public void theWarningCentreShowsTheProjectsAlarmsAndItsProjects() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "预警中心");
        WarningFragment warning = Steps.shown(main, WarningFragment.class);
        assertTrue(Steps.shows(warning.getView(), "C30混凝土"));
        assertTrue(Launcher.texts(warning.getView()).contains("552000"));

        Steps.tap(warning.getView(), R.id.rl_project_name);
        View popup = Steps.popup();
        Steps.tap(popup, "二号地块项目");
        assertTrue(Steps.shows(warning.getView(), "二号地块项目"));
        assertTrue(Steps.shows(warning.getView(), "M10砂浆"));
        assertFalse(Launcher.texts(warning.getView()).contains("C30混凝土"));

        // its item's detail and oil records (statistics-bills.json, statistics-oil.json)
        Steps.tap(warning.getView(), "M10砂浆");
        View detail = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment.class).getView();
        assertTrue(Steps.shows(detail, "3000"));
        assertTrue(Launcher.texts(detail).containsAll(java.util.Arrays.asList("M10砂浆", "010401003", "300", "24000")));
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
    }

    @Test
    public void aReasonGivenToAnAlarmIsKeptAndShown() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "预警中心");
        WarningFragment warning = Steps.shown(main, WarningFragment.class);
        Steps.tap(warning.getView(), "C30混凝土");
        View detail = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment.class).getView();
        // its 材料 lists the 商品混凝土 signed for it (dataacquisition-q3-seeded-material.json), no other item's
        Launcher.idleUntil(() -> Launcher.texts(detail).contains("010501001"));
        Steps.tap(detail, R.id.rl_material);
        View materials = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMaterialRecordListFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(materials).contains("商品混凝土_C30"));
        assertTrue(Launcher.texts(materials).toString(), Launcher.texts(materials).containsAll(java.util.Arrays.asList("商品混凝土_C30", "36", "出库", "李工", "2026-03-05 16:00:00")));
        Steps.tap(materials, R.id.iv_back);

        // its 油料 lists the item's oil records (statistics-oil.json)
        Launcher.idleUntil(() -> Launcher.texts(detail).contains("9000"));
        Steps.tap(detail, R.id.rl_oil);
        View oils = Steps.shown(main, com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsOilRecordListFragment.class).getView();
        android.support.v7.widget.RecyclerView rows = oils.findViewById(R.id.rvList);
        Launcher.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        rows.scrollToPosition(2);
        assertTrue(Steps.shows(rows, "柴油_0#"));
        Steps.tap(oils, R.id.iv_back);
        Steps.tap(detail, R.id.rl_warning);
        WarningAnalyzeFragment analyze = Steps.shown(main, WarningAnalyzeFragment.class);
        // none written: 添加 alone under the title, no blank rows of an analysis
        assertTrue(Steps.shows(analyze.getView(), "添加"));
        assertFalse(analyze.getView().findViewById(R.id.tv_content).isShown());
        Steps.tap(analyze.getView(), "添加");
        WarningAddFragment add = Steps.shown(main, WarningAddFragment.class);
        Steps.tap(add.getView(), R.id.tv_right);
        assertEquals("请输入预警分析内容！", Steps.toast());
        Steps.type(add.getView(), R.id.et_text, "混凝土超量，待核对签证");
        Steps.tap(add.getView(), R.id.tv_right);
        Launcher.idleUntil(() -> "添加成功！".equals(Steps.toast()));
        assertEquals("添加成功！", Steps.toast());
        assertTrue(Steps.shows(Steps.shown(main, WarningAnalyzeFragment.class).getView(), "混凝土超量，待核对签证"));
        assertTrue(Launcher.texts(analyze.getView()).contains("填写人：张三"));
        // an analysis that exists offers 编辑, and no longer 添加
        assertTrue(Launcher.texts(analyze.getView()).contains("编辑"));
        assertFalse(Launcher.texts(analyze.getView()).contains("添加"));
    }
}
