package com.fenvalix.projectmanager.bim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** BIM模型 (工作台): the default project's models as the server holds them. */
@RunWith(RobolectricTestRunner.class)
public class BimJobsTest {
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
    public void theProjectsModelsShowWithTheirUploader() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "BIM模型");
        BimListFragment models = Steps.shown(main, BimListFragment.class);
        assertTrue(Steps.shows(models.getView(), "地下车库机电模型.rvt"));
        assertTrue(Launcher.texts(models.getView()).toString(), Launcher.texts(models.getView()).containsAll(Arrays.asList(
                "一号楼结构模型.rvt", "上传人：李工", "上传时间：2026-03-05 15:30:00")));
    }

    /** A search that finds no model shows none: the rows shown before it go (a tap on one would find no model). */
    @Test
    public void aSearchThatFindsNoModelLeavesNoRowShown() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "BIM模型");
        BimListFragment models = Steps.shown(main, BimListFragment.class);
        assertTrue(Steps.shows(models.getView(), "一号楼结构模型.rvt"));
        Steps.type(models.getView(), R.id.fragment_alldata_search, "幕墙模型.rvt");
        Thread.sleep(600);   // the screen searches once the typing has paused for half a second of the clock
        Launcher.idleUntil(() -> !Launcher.texts(models.getView()).contains("一号楼结构模型.rvt"));
        assertFalse(Launcher.texts(models.getView()).toString(), Launcher.texts(models.getView()).contains("一号楼结构模型.rvt"));
        assertFalse(Launcher.texts(models.getView()).contains("地下车库机电模型.rvt"));
    }
}
