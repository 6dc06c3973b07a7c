/*
 * Opens the shortcut button's menu from the main screen and checks that each of its two
 * consumption entries shows its own fragment. A back press between the two taps returns to the
 * main screen, so the second tap starts from the same place as the first.
 */
package com.fenvalix.projectmanager.consumption;

import static org.junit.Assert.assertNotNull;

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

/** The shortcut button → 现场消耗 / 库存消耗: the consumption screens open, as FastRunJumpUtil has it. */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionJobsTest {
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
    public void theConsumptionShortcutsOpenTheirScreens() throws Exception {
        View screen = main.getWindow().getDecorView();
        // The menu entries are tapped by their text across the whole window, not inside a
        // fragment's view.
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "现场消耗");
        assertNotNull(Launcher.texts(screen).toString(), Steps.shown(main, ScenceConsumptionFragment.class));
        // Back closes the first consumption screen so the shortcut button can be reached again.
        main.onBackPressed();
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "库存消耗");
        assertNotNull(Launcher.texts(screen).toString(), Steps.shown(main, RepertoryConsumptionFragment.class));
    }
}
