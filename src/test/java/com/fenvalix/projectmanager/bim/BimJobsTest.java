package com.fenvalix.projectmanager.bim;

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
}
