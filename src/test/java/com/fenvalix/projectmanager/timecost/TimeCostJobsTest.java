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
        // 计划 as seeded; 实际 summed from the year's records: each quarter's bar, the curve their running sum up to the
        // year's figure, this month's seeded days (3600: its other items, fees and taxes, and 成本管理's measure record) in its quarter
        assertTrue(Steps.shows(screen, "1300000"));
        CombinedChart chart = screen.findViewById(R.id.cc_chart);
        Launcher.idleUntil(() -> chart.getData() != null);
        CombinedData data = chart.getData();
        assertEquals(3, data.getBarData().getDataSetCount());
        IDataSet<?> bars = data.getBarData().getDataSets().get(2);
        IDataSet<?> actual = data.getLineData().getDataSets().get(2);
        float sum = 0;
        for (int i = 0; i < 4; i++) {
            sum += bars.getEntryForIndex(i).getY();
            assertEquals(sum, actual.getEntryForIndex(i).getY(), 0.5f);
        }
        assertEquals(sum, Float.parseFloat(Steps.text(screen, R.id.tv_text3)), 0.5f);
        int quarter = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) / 3;
        assertTrue(bars.getEntryForIndex(quarter).getY() >= 3600);
        assertEquals(400000, data.getBarData().getDataSets().get(0).getEntryForIndex(1).getY(), 0.5f);

        // 更多 → the calendar (the seeded days 1 and 2, or the next ones early in a month): the second's 措施费 row and its
        // detail show 成本管理's measure record of that day (临时设施费 2600, dataacquisition-pmeasures.json), by its name
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        String second = today > 2 ? "2" : "3";
        Steps.tap(root, R.id.rl_right);
        View calendar = Steps.shown(main, TimeCostCalendarFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(calendar).contains("2900"));
        assertTrue(Launcher.texts(calendar).toString(), Launcher.texts(calendar).containsAll(Arrays.asList(second, "700", "2900")));
        Steps.tap(calendar.findViewById(R.id.rv_amount), second);
        Launcher.idleUntil(() -> "2600".equals(Steps.text(calendar, R.id.tv_price2)));
        assertEquals("0", Steps.text(calendar, R.id.tv_price4));   // no 管理费用 claim that day
        Steps.tap(calendar, R.id.ll_parent2);
        View measures = Steps.shown(main, TimeCostMeasureCostFragment.class).getView();
        assertTrue(Launcher.texts(measures).toString(), Steps.shows(measures, "产生成本：2600"));
        Steps.tap(measures, "临时设施费");
        View total = Steps.shown(main, TimeCostLastDetailFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(total).contains("房建工程"));   // its rows come after its figures
        assertTrue(Launcher.texts(total).toString(), Steps.shows(total, "采集数：1"));
        assertTrue(Launcher.texts(total).toString(), Launcher.texts(total).containsAll(Arrays.asList("产生成本：2600", "2600", "张三")));
        main.onBackPressed();
        Steps.shown(main, TimeCostMeasureCostFragment.class);
        main.onBackPressed();
        // its 直接费 detail: no sign was made that day, so 直接费 and its parts read 0, and a part's detail lists no record
        Launcher.idleUntil(() -> "2600".equals(Steps.text(calendar, R.id.tv_price2)));
        Steps.tap(calendar, R.id.ll_parent1);
        View direct = Steps.shown(main, TimeCostMainCostFragment.class).getView();
        assertTrue(Launcher.texts(direct).toString(), Steps.shows(direct, "产生成本：0"));
        Steps.tap(direct, "材料费");
        View material = Steps.shown(main, TimeCostLastDetailFragment.class).getView();
        assertTrue(Launcher.texts(material).toString(), Steps.shows(material, "采集数：0"));
        assertTrue(Launcher.texts(material).toString(), Launcher.texts(material).containsAll(Arrays.asList("产生成本：0", "类别占比：0.00%")));
    }
}
