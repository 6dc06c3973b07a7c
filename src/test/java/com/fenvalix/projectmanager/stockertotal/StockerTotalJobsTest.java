/*
 * Drives the app against a stub CompanyServer under Robolectric. The test opens 工料机汇总 from the 工作台
 * tab, checks the listed items, and opens one item's detail to check its figures. It then edits
 * the item's price and supplier and saves, and checks that the list, the detail and the QR code
 * all show the new values. A new server and activity are started before the test, and the server
 * is stopped after it.
 */
package com.fenvalix.projectmanager.stockertotal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.ProviderFragment;
import com.fenvalix.projectmanager.fragment.ScanJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** 工作台 → 工料机汇总: the items of the project (stubs/server/data/stockertotal.json), an item's detail (its 差价, 合价 and QR code) and its 编辑. */
@RunWith(RobolectricTestRunner.class)
public class StockerTotalJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Each test gets a new server, and the app is launched against its address, so the figures
        // asserted below come from the server's own data.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTotalsListTheProjectsItemsAndAnItemsDetailEditsIt() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "工料机汇总");
        StockerTotalAllFragment all = Steps.shown(main, StockerTotalAllFragment.class);
        // The joined texts of the view are the assertion's message, so a failure shows what was on
        // screen.
        assertTrue(Launcher.texts(all.getView()).toString(), Steps.shows(all.getView(), "柴油"));
        assertTrue(Launcher.texts(all.getView()).containsAll(Arrays.asList("螺纹钢", "材料", "吨", "鑫源钢材", "HRB400")));

        Steps.tap(all.getView(), "螺纹钢");
        StockerTotalDetailsFragment detail = Steps.shown(main, StockerTotalDetailsFragment.class);
        assertTrue(Launcher.texts(detail.getView()).toString(), Steps.shows(detail.getView(), "HRB400"));
        assertTrue(Launcher.texts(detail.getView()).containsAll(Arrays.asList("螺纹钢", "鑫源钢材")));
        View shown = detail.getView();   // its code, 差价, 合价 and 差价合计
        // The seeded figures fit a 预算价 of 4000 with a price of 4200 and a quantity of 120: 4200 −
        // 4000 = 200, 4200 × 120 = 504000 and 200 × 120 = 24000.
        assertEquals(Arrays.asList("CL-001", "200", "504000", "24000"), Arrays.asList(Steps.text(shown, R.id.tv_code_show),
                Steps.text(shown, R.id.tv_pre_cost_gap_show), Steps.text(shown, R.id.tv_pre_estimated_all_show), Steps.text(shown, R.id.tv_pre_market_all_show)));

        Steps.tap(detail.getView(), "编辑");   // the user's 编辑 right on 工料机汇总
        Steps.type(detail.getView(), R.id.tv_fee_show, "9");   // a 税率 typed, then cleared by its delete icon
        Steps.tap(detail.getView(), R.id.iv_delete_fee);
        // The delete icon leaves the field empty, so the save below goes out with no 税率.
        assertEquals("", Steps.text(detail.getView(), R.id.tv_fee_show));
        Steps.type(detail.getView(), R.id.tv_market_cost_show, "3900");
        // Clearing the supplier opens the supplier picker (ProviderFragment); choosing 宏达建材 there
        // brings the detail screen back.
        Steps.tap(detail.getView(), R.id.iv_delete_supplier);
        Steps.tap(Steps.shown(main, ProviderFragment.class).getView(), "宏达建材");
        Steps.tap(Steps.shown(main, StockerTotalDetailsFragment.class).getView(), "保存");
        // Saving is a request to the server, so the test waits for the 编辑成功 toast before
        // asserting; after it the item list is shown again.
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        assertEquals("编辑成功", Steps.toast());
        all = Steps.shown(main, StockerTotalAllFragment.class);
        assertTrue(Launcher.texts(all.getView()).toString(), Steps.shows(all.getView(), "宏达建材"));
        Steps.tap(all.getView(), "螺纹钢");
        detail = Steps.shown(main, StockerTotalDetailsFragment.class);
        assertTrue(Launcher.texts(detail.getView()).toString(), Steps.shows(detail.getView(), "3900"));
        assertTrue(Launcher.texts(detail.getView()).toString(), Steps.shows(detail.getView(), "宏达建材"));
        assertEquals("100", Steps.text(detail.getView(), R.id.tv_pre_cost_gap_show));   // under the 预算价 4000: 差价 is the gap either way
        // 468000 = 3900 × 120: the same quantity as before, at the new price.
        assertEquals("468000", Steps.text(detail.getView(), R.id.tv_pre_estimated_all_show));
        // ScanJobsTest.decoded reads the code drawn in the detail's QR image; its fields carry the
        // item's code, name, unit and spec, with the new supplier and the new price.
        assertEquals("cl,11,CL-001,螺纹钢,吨,HRB400,宏达建材,3900,,1", ScanJobsTest.decoded(detail.getView().findViewById(R.id.iv_erweima_show)));   // the QR a sign scans
    }
}
