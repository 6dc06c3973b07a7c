/*
 * Drives the app from its launcher screen through login into MainActivity, using a local company
 * server, then walks its bottom tabs. The test checks the tab labels, the fragment each tab shows,
 * the smart-site card on the workbench tab, the seven office sections, and that the 请假 tile opens
 * the approval list.
 */
package com.fenvalix.projectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.NewWorkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * From the start: after login 首页 shows the chart home, 工作台 the smart-site card, and 办公 its
     * named tiles in their sections, a tile opening its screen.
     */
    @Test
    public void appStartsFromTheLauncherToMainActivityWithItsTabs() throws Exception {
        // The launcher is pointed at whatever address this server reports; the finally block stops
        // it even when an assertion fails.
        CompanyServer server = new CompanyServer().start(0);
        try {
            // Launcher.start gives up after 300 rounds and returns whatever activity is current,
            // so this instanceof check is what detects a login that never reached the main screen.
            Activity activity = Launcher.start(server.getAddress(), false);
            assertTrue(activity instanceof MainActivity);
            MainActivity main = (MainActivity) activity;
            View screen = main.getWindow().getDecorView();
            List<String> texts = Launcher.texts(screen);
            // Passing the collected texts as the message shows every visible label in the failure
            // report.
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("首页", "工作台", "办公", "我的")));
            assertNotNull(Steps.shown(main, HomeReplaceFragment.class));

            Steps.tap(screen, R.id.id_rbPCM);
            PCMMessageFragment bench = Steps.shown(main, PCMMessageFragment.class);
            // The card appears only after the app's requests are answered. idleUntil runs the main
            // looper in 100 ms steps until it is shown, and it can also return on timeout, which
            // is why the next line asserts it again.
            Launcher.idleUntil(() -> bench.getView().findViewById(R.id.cv_card).isShown());
            assertTrue(bench.getView().findViewById(R.id.cv_card).isShown());
            assertTrue(Steps.shows(bench.getView(), "劳务实名制"));

            Steps.tap(screen, R.id.id_rbContacts);
            NewWorkFragment office = Steps.shown(main, NewWorkFragment.class);
            View menu = office.getView();
            assertTrue(Steps.shows(menu, "考勤报表"));
            // Each of the seven office sections must be visible, not merely present in the layout.
            for (int section : new int[]{R.id.ll_general, R.id.ll_efficiency_work, R.id.ll_inner_officer_work, R.id.ll_crm,
                    R.id.ll_finance_manager, R.id.ll_administrative_manager, R.id.ll_knowledge}) {
                assertEquals(View.VISIBLE, menu.findViewById(section).getVisibility());
            }
            assertTrue(Launcher.texts(menu.findViewById(R.id.rv_inner_officer_work)).contains("出差"));
            assertTrue(Launcher.texts(menu.findViewById(R.id.rv_general)).contains("请假"));
            // Tapping the 请假 tile must replace the office screen with the approval list fragment.
            Steps.tap(menu.findViewById(R.id.rv_general), "请假");
            assertNotNull(Steps.shown(main, NewWorkApproveListFragment.class));
        } finally {
            server.stop();
        }
    }
}
