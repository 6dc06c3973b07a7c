/*
 * Checks, against a stub server started fresh before each test and stopped after it, that edits to
 * the 办公 screen's common tiles are saved and shown when the office screen returns.
 */
package com.fenvalix.projectmanager.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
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

    /** 办公 → 编辑: a tile added to and one taken from the common tiles; the menu shows the change. */
    @Test
    public void editingTheCommonTilesChangesTheOfficeMenu() throws Exception {
        View screen = main.getWindow().getDecorView();
        // Tapping id_rbContacts is what brings up NewWorkFragment, the 办公 screen.
        Steps.tap(screen, R.id.id_rbContacts);
        NewWorkFragment office = Steps.shown(main, NewWorkFragment.class);
        // 请假 starts among the common tiles, so taking it out below is a real change.
        assertTrue(Steps.shows(office.getView().findViewById(R.id.rv_general), "请假"));
        Steps.tap(office.getView(), R.id.tv_edit);
        NewWorkEditFragment edit = Steps.shown(main, NewWorkEditFragment.class);
        // Tapping a tile in the efficiency group adds it to the common tiles, and tapping one in
        // the common group takes it out.
        Steps.tap(edit.getView().findViewById(R.id.rv_efficiency_work), "日程");
        Steps.tap(edit.getView().findViewById(R.id.rv_general), "请假");
        // tv_right saves, and the toast is polled because it comes after the server answers.
        Steps.tap(edit.getView(), R.id.tv_right);
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        assertEquals("编辑成功", Steps.toast());

        NewWorkFragment back = Steps.shown(main, NewWorkFragment.class);
        View common = back.getView().findViewById(R.id.rv_general);
        assertTrue(Steps.shows(common, "日程"));
        assertFalse(Launcher.texts(common).toString(), Launcher.texts(common).contains("请假"));
        // The removed tile stays reachable in the inner office group.
        assertTrue(Launcher.texts(back.getView().findViewById(R.id.rv_inner_officer_work)).contains("请假"));
    }

}
