package com.fenvalix.projectmanager.projectkanban;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class KanBanJobsTest {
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
    @Config(qualifiers = "w360dp-h1500dp") // a tall screen: the board lists both areas
    public void theProjectBoardShowsEachArea() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbHome);
        Steps.tap(screen, R.id.fragment_home_replace_rtn3);
        KanBanFragment board = Steps.shown(main, KanBanFragment.class);
        assertTrue(Steps.shows(board.getView(), "华东区"));
        assertTrue(Launcher.texts(board.getView()).contains("66%"));

        View area = Steps.find(board.getView(), "华东区");
        while (area.findViewById(R.id.ll_details) == null) {
            area = (View) area.getParent();
        }
        Steps.tap(area, R.id.ll_details);
        ProjectKanBanAreaFragment projects = Steps.shown(main, ProjectKanBanAreaFragment.class);
        assertTrue(Steps.shows(projects.getView(), "滨江花园项目"));
        assertTrue(Launcher.texts(projects.getView()).contains("示例项目"));
        assertFalse(Launcher.texts(projects.getView()).contains("二号地块项目"));

        // a project's detail: its cost curve up to the figure its row shows (home-figures.json)
        View row = Steps.find(projects.getView(), "示例项目");
        while (row.findViewById(R.id.ll_details) == null) {
            row = (View) row.getParent();
        }
        Steps.tap(row, R.id.ll_details);
        ProjectKanBanDetailsFragment detail = Steps.shown(main, ProjectKanBanDetailsFragment.class);
        assertTrue(Launcher.texts(detail.getView()).toString(), Steps.shows(detail.getView(), "¥760.30"));
        assertFalse(Launcher.texts(detail.getView()).toString(), Launcher.texts(detail.getView()).contains("暂未产生成本"));

        // another area's project: its curve, up to its row's figure (home-retry-figures.json)
        Steps.tap(detail.getView(), R.id.rl_back);
        Steps.tap(projects.getView(), R.id.rl_back);
        Steps.tap(screen, R.id.fragment_home_replace_rtn3);
        View areas = Steps.shown(main, KanBanFragment.class).getView();
        assertTrue(Launcher.texts(areas).toString(), Steps.shows(areas, "华南区"));
        area = Steps.find(areas, "华南区");
        while (area.findViewById(R.id.ll_details) == null) {
            area = (View) area.getParent();
        }
        Steps.tap(area, R.id.ll_details);
        View others = Steps.shown(main, ProjectKanBanAreaFragment.class).getView();
        assertTrue(Launcher.texts(others).toString(), Steps.shows(others, "二号地块项目"));
        row = Steps.find(others, "二号地块项目");
        while (row.findViewById(R.id.ll_details) == null) {
            row = (View) row.getParent();
        }
        Steps.tap(row, R.id.ll_details);
        View second = Steps.shown(main, ProjectKanBanDetailsFragment.class).getView();
        assertTrue(Launcher.texts(second).toString(), Steps.shows(second, "¥540.20"));
        assertFalse(Launcher.texts(second).toString(), Launcher.texts(second).contains("暂未产生成本"));
    }

    @Test
    public void theWorkStateShowsTheDefaultProject() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbHome);
        Steps.tap(screen, R.id.fragment_home_replace_rtn2);
        WorkStateFragment state = Steps.shown(main, WorkStateFragment.class);
        assertTrue(Steps.shows(state.getView(), "示例项目"));
    }
}
