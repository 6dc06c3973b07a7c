package com.fenvalix.projectmanager.timecost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

/** 首页 → 更多: the project's cost curves by quarter (stubs/server/data/timecost-*.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class TimeCostJobsTest {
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
    public void theCostCurvesAreDrawnFromTheQuarterFigures() throws Exception {
        View root = main.getWindow().getDecorView();
        Steps.tap(root, R.id.id_rbHome);
        Steps.tap(root, R.id.tv_more);
        View screen = Steps.shown(main, TimeCostOneFragment.class).getView();
        // 计划 as seeded; 实际 summed from the year's records: March's signs (19200), November's oil (8685) and this month's seeded days (3300)
        assertTrue(Steps.shows(screen, "1300000"));
        assertTrue(Launcher.texts(screen).toString(), Launcher.texts(screen).contains("31185"));
        CombinedChart chart = screen.findViewById(R.id.cc_chart);
        Launcher.idleUntil(() -> chart.getData() != null);
        CombinedData data = chart.getData();
        assertEquals(3, data.getBarData().getDataSetCount());
        IDataSet<?> actual = data.getLineData().getDataSets().get(2);
        float[] expected = {19200, 19200, 19200, 31185};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], actual.getEntryForIndex(i).getY(), 0.5f);
        }
        assertEquals(400000, data.getBarData().getDataSets().get(0).getEntryForIndex(1).getY(), 0.5f);

        // 更多 → the calendar: a day's 措施费 row and its detail show the same figure (home-figures*.json: days 1 and 2, or the next ones early in a month)
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        Steps.tap(root, R.id.rl_right);
        View calendar = Steps.shown(main, TimeCostCalendarFragment.class).getView();
        Steps.tap(calendar.findViewById(R.id.rv_amount), today > 1 ? "1" : "2");
        Launcher.idleUntil(() -> "1200".equals(Steps.text(calendar, R.id.tv_price2)));
        assertEquals("1200", Steps.text(calendar, R.id.tv_price2));
        Steps.tap(calendar, R.id.ll_parent2);
        View measures = Steps.shown(main, TimeCostMeasureCostFragment.class).getView();
        assertTrue(Launcher.texts(measures).toString(), Steps.shows(measures, "产生成本：1200"));
        // its 单价措施费 lists the day's two unit-price measures its figure sums (home-q6-parts-unitmeasures.json)
        Steps.tap(measures, "单价措施费");
        View unit = Steps.shown(main, TimeCostLastDetailFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(unit).contains("模板支撑"));   // its rows come after its figures
        assertTrue(Launcher.texts(unit).toString(), Steps.shows(unit, "采集数：2"));
        assertTrue(Launcher.texts(unit).toString(), Launcher.texts(unit).containsAll(Arrays.asList("产生成本：800", "脚手架搭设", "模板支撑")));
        main.onBackPressed();
        Steps.shown(main, TimeCostMeasureCostFragment.class);
        // the other seeded day: its cell, and its 直接费 detail
        main.onBackPressed();
        String second = today > 2 ? "2" : "3";
        Launcher.idleUntil(() -> Launcher.texts(calendar).contains("1100"));
        assertTrue(Launcher.texts(calendar).toString(), Launcher.texts(calendar).containsAll(Arrays.asList(second, "1100")));
        Steps.tap(calendar.findViewById(R.id.rv_amount), second);
        Launcher.idleUntil(() -> "650".equals(Steps.text(calendar, R.id.tv_price2)));
        Steps.tap(calendar, R.id.ll_parent1);
        View direct = Steps.shown(main, TimeCostMainCostFragment.class).getView();
        // no sign was made that day: 直接费 and its parts read 0, and a part's detail lists no record
        assertTrue(Launcher.texts(direct).toString(), Steps.shows(direct, "产生成本：0"));
        Steps.tap(direct, "材料费");
        View material = Steps.shown(main, TimeCostLastDetailFragment.class).getView();
        assertTrue(Launcher.texts(material).toString(), Steps.shows(material, "采集数：0"));
        assertTrue(Launcher.texts(material).toString(), Launcher.texts(material).containsAll(Arrays.asList("产生成本：0", "类别占比：0.00%")));
        main.onBackPressed();
        // the day's 管理费 detail: its figure, its share of the day's 1100 and the rows it is summed from (home-p5-costs-*.json)
        main.onBackPressed();
        Launcher.idleUntil(() -> "150".equals(Steps.text(calendar, R.id.tv_price4)));
        Steps.tap(calendar, R.id.ll_parent4);
        View manage = Steps.shown(main, TimeCostLastDetailFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(manage).contains("办公费"));   // its rows come after its figures
        assertTrue(Launcher.texts(manage).toString(), Steps.shows(manage, "采集数：1"));
        assertTrue(Launcher.texts(manage).toString(), Launcher.texts(manage).containsAll(Arrays.asList("产生成本：150", "类别占比：13.64%", "办公费", "150")));
    }
}
