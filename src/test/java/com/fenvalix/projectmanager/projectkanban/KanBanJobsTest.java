/*
 * Robolectric UI tests that drive MainActivity through its real screens, with a CompanyServer
 * started before each test and stopped after it answering the app at the address given to
 * Launcher.start. The board test first creates a project in 西北区域 through ProjectJobsTest.fill. It
 * then checks the 看板 rows, the bar total and the pie page, drills from an area row to that area's
 * projects and from a project to its cost detail while toggling the rbt1 to rbt3 switches, and
 * repeats the drill for 华南区域. The row helper turns a shown text into the list row that owns a 明细
 * button, so each tap on R.id.ll_details lands on the intended row.
 */
package com.fenvalix.projectmanager.projectkanban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class KanBanJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Each test gets a new server and a freshly launched activity; start(0) returns the
        // started server, whose address Launcher.start hands to the app.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        // Pairs with start so no server outlives its test.
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h1500dp") // a tall screen: the board lists every area
    public void theProjectBoardShowsEachArea() throws Exception {
        // a project created in an area of its own from the open 看板's 项目 (the project form, 中标价 1200000, no cost yet):
        // saving it reloads the board, whose rows and totals are then the new answer's alone
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbHome);
        Steps.tap(screen, R.id.fragment_home_replace_rtn3);
        assertTrue(Steps.shows(Steps.shown(main, KanBanFragment.class).getView(), "华南区域"));
        Steps.tap(Steps.shown(main, KanBanFragment.class).getView(), R.id.ll_no_project);
        ProjectJobsTest.fill(main, "兰州新区管廊", "西北区域", "河南");
        KanBanFragment board = Steps.shown(main, KanBanFragment.class);
        assertTrue(Steps.shows(board.getView(), "西北区域"));
        // Three rows: 华东区域 and 华南区域, both used later in this test, plus the new 西北区域.
        assertEquals(3, ((RecyclerView) board.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
        // Row texts in order are area, project count, share of all projects, two zero cost figures
        // and 明细. With 西北区域 at 1 project (25%) and 华东区域 at 2 (50%), the shares are out of four
        // projects in all: 1/4 and 2/4.
        assertEquals(Arrays.asList("西北区域", "1", "25%", "0", "0%", "明细"), Launcher.texts(row(board.getView(), "西北区域")));
        assertEquals(Arrays.asList("华东区域", "2", "50%"), Launcher.texts(row(board.getView(), "华东区域")).subList(0, 3));
        BarChart totals = (BarChart) board.getChildFragmentManager().getFragments().stream()
                .filter(KanBanOneFragment.class::isInstance).findFirst().get().getView().findViewById(R.id.chart);   // 总投标金额: the four 中标价
        // 1202100 is the new project's 1200000 plus 2100 across the other three 中标价 in the total.
        assertEquals(1202100f, totals.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        // the pie page (投标, 计划, 实际): a slice per area, the new one its 中标价
        ((ViewPager) board.getView().findViewById(R.id.vp)).setCurrentItem(1);
        PieChart pie = (PieChart) board.getView().findViewById(R.id.pieChart);
        assertTrue(pie.isShown());
        assertTrue(Launcher.texts(board.getView()).containsAll(Arrays.asList("投标", "计划", "实际")));
        assertEquals(3, pie.getData().getEntryCount());
        // Index 2, the last of the three slices, is 西北区域's, whose value is the new project's
        // 1200000 alone.
        assertEquals(1200000f, pie.getData().getDataSet().getEntryForIndex(2).getValue(), 0f);
        ((ViewPager) board.getView().findViewById(R.id.vp)).setCurrentItem(2);   // the bars' switches
        // Waits for page 2 to show its texts before checking that it has no 选择 label; the failure
        // message lists every text on the board.
        Launcher.idleUntil(() -> Launcher.texts(board.getView()).contains("投标"));
        assertFalse(Launcher.texts(board.getView()).toString(), Launcher.texts(board.getView()).contains("选择"));

        // Tapping inside row(...) rather than on the whole screen picks 西北区域's 明细 out of the
        // identical buttons in every row.
        Steps.tap(row(board.getView(), "西北区域"), R.id.ll_details);
        View own = Steps.shown(main, ProjectKanBanAreaFragment.class).getView();
        assertTrue(Steps.shows(own, "兰州新区管廊"));
        // The first four texts are the name, the 中标价 typed by fill, then two zero costs.
        assertEquals(Arrays.asList("兰州新区管廊", "¥1200000", "¥0", "¥0"), Launcher.texts(row(own, "兰州新区管廊")).subList(0, 4));
        // its detail, no cost yet: a 选择 switch keeps 暂未产生成本 in the chart's place
        Steps.tap(row(own, "兰州新区管廊"), R.id.ll_details);
        View none = Steps.shown(main, ProjectKanBanDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(none).contains("暂未产生成本"));
        Steps.tap(none, R.id.rbt1);
        // The hint is still there after rbt1's tap, because this project has no cost to draw.
        assertTrue(Launcher.texts(none).toString(), Launcher.texts(none).contains("暂未产生成本"));
        // Backs out of the detail and the area list, then taps the board button again so the next
        // steps read a freshly shown board.
        Steps.tap(none, R.id.rl_back);
        Steps.tap(own, R.id.rl_back);
        Steps.tap(screen, R.id.fragment_home_replace_rtn3);

        Steps.tap(row(Steps.shown(main, KanBanFragment.class).getView(), "华东区域"), R.id.ll_details);
        ProjectKanBanAreaFragment projects = Steps.shown(main, ProjectKanBanAreaFragment.class);
        assertTrue(Steps.shows(projects.getView(), "滨江花园项目"));
        assertTrue(Launcher.texts(projects.getView()).contains("示例项目"));
        // 二号地块项目 shows up later under 华南区域, not under 华东区域.
        assertFalse(Launcher.texts(projects.getView()).contains("二号地块项目"));

        // a project's detail: its cost curve up to the figure its row shows (home-figures.json)
        Steps.tap(row(projects.getView(), "示例项目"), R.id.ll_details);
        ProjectKanBanDetailsFragment detail = Steps.shown(main, ProjectKanBanDetailsFragment.class);
        assertTrue(Launcher.texts(detail.getView()).toString(), Steps.shows(detail.getView(), "¥760.30"));
        assertFalse(Launcher.texts(detail.getView()).toString(), Launcher.texts(detail.getView()).contains("暂未产生成本"));
        // all three 选择 off (暂未产生成本 in the chart's place), then one on: the curve drawn over the hint
        for (int id : new int[] {R.id.rbt1, R.id.rbt2, R.id.rbt3, R.id.rbt3}) {
            // rbt3 is in the array twice: the first tap turns it off along with the other two, and
            // the second turns it back on, so exactly one switch ends up on.
            Steps.tap(detail.getView(), id);
        }
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.fragment_home_page_one_chart).getVisibility());
        // Once a switch is on for a project with cost data, the chart is visible and the hint is
        // not seen.
        assertFalse(Steps.text(detail.getView(), R.id.chart_hint), Steps.seen(detail.getView().findViewById(R.id.chart_hint)));

        // another area's project: its curve, up to its row's figure (home-other-area-figures.json)
        Steps.tap(detail.getView(), R.id.rl_back);
        Steps.tap(projects.getView(), R.id.rl_back);
        Steps.tap(screen, R.id.fragment_home_replace_rtn3);
        View areas = Steps.shown(main, KanBanFragment.class).getView();
        assertTrue(Launcher.texts(areas).toString(), Steps.shows(areas, "华南区域"));
        Steps.tap(row(areas, "华南区域"), R.id.ll_details);
        View others = Steps.shown(main, ProjectKanBanAreaFragment.class).getView();
        assertTrue(Launcher.texts(others).toString(), Steps.shows(others, "二号地块项目"));
        Steps.tap(row(others, "二号地块项目"), R.id.ll_details);
        View second = Steps.shown(main, ProjectKanBanDetailsFragment.class).getView();
        // 示例项目's detail showed ¥760.30; this second area's project shows its own figure, ¥540.20.
        assertTrue(Launcher.texts(second).toString(), Steps.shows(second, "¥540.20"));
        assertFalse(Launcher.texts(second).toString(), Launcher.texts(second).contains("暂未产生成本"));
    }

    /** The row (the view holding its 明细) around a shown text. */
    private static View row(View screen, String text) {
        // Starts at the view holding the text and climbs to the first ancestor that contains
        // ll_details. Stopping at the first one returns the row itself, not the list around it,
        // which also contains every row's button. The loop has no other exit, so the text must sit
        // inside such a row.
        View row = Steps.find(screen, text);
        while (row.findViewById(R.id.ll_details) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void theWorkStateShowsTheDefaultProject() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbHome);
        Steps.tap(screen, R.id.fragment_home_replace_rtn2);
        // The home tab's second button opens WorkStateFragment, which must name 示例项目.
        WorkStateFragment state = Steps.shown(main, WorkStateFragment.class);
        assertTrue(Steps.shows(state.getView(), "示例项目"));
    }
}
