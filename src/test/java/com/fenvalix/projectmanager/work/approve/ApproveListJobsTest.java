package com.fenvalix.projectmanager.work.approve;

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

import stubs.server.CompanyServer;

/** 办公 → 审批: the list asks for the user's rights, then lists the approvals of the kinds they allow. */
@RunWith(RobolectricTestRunner.class)
public class ApproveListJobsTest {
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
    public void theApprovalTileListsTheApprovals() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        NewApproveListFragment list = Steps.shown(main, NewApproveListFragment.class);
        Launcher.idleUntil(() -> list.getView() != null && Launcher.texts(list.getView()).toString().contains("出差"));
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).toString().contains("出差"));
    }
}
