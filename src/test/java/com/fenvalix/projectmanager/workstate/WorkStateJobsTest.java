package com.fenvalix.projectmanager.workstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.utils.NumberUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WorkStateJobsTest {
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

    /**
     * 首页 (with the 工作动态分析 right) shows the day's signers and records; the labour fee is summed from
     * the rows: 100/8 a hour for 10 hours and 200/8 for 4 hours.
     */
    @Test
    public void theDaysWorkAndItsFiguresShow() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbHome);
        WorkStateFragment state = Steps.shown(main, WorkStateFragment.class);
        assertTrue(Steps.shows(state.getView(), "孙木工"));
        List<String> shown = Launcher.texts(state.getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("全部", "吴施工", "郑质检", "周钢筋", "125.0", "100.0")));
        assertEquals(NumberUtils.doubleToString(225.0), ((android.widget.TextView) state.getView().findViewById(R.id.tv_worker_fee)).getText().toString());
        // materials and oils are the day's signs (none yet: the materialsign job test signs some and sees them here)
        assertFalse(shown.toString(), shown.contains("水泥_P.O42.5"));
        assertEquals("0", ((android.widget.TextView) state.getView().findViewById(R.id.tv_material_fee)).getText().toString());
    }
}
