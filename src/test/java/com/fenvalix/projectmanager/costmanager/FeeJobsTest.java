package com.fenvalix.projectmanager.costmanager;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.costmanager.fee.FeeDetailsFragment;
import com.fenvalix.projectmanager.costmanager.fee.FeeFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** The fee of stubs/server/data/costmanager.json. */
@RunWith(RobolectricTestRunner.class)
public class FeeJobsTest {
    private CompanyServer server;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void feeListOpensTheFeeDetailTheServerHolds() throws Exception {
        FeeFragment list = new FeeFragment();    // as the 规费 tile of PooledAnalysisFragment opens it
        Bundle bundle = new Bundle();
        bundle.putInt("projectId", 1);
        list.setArguments(bundle);
        FragmentFactory.startFragment(list, "FeeFragment");
        Launcher.idleUntil(() -> list.isResumed() && Launcher.texts(list.getView()).contains("费用名称: 排污费"));
        assertTrue(Launcher.texts(list.getView()).containsAll(Arrays.asList("费用名称: 排污费", "3200", "2026-12-01", "备注: 十二月排污")));

        ((RecyclerView) list.getView().findViewById(R.id.rv)).getChildAt(0).performClick();
        FeeDetailsFragment detail = FragmentFactory.findFragmentByTag("FeeDetailsFragment");
        Launcher.idleUntil(() -> detail.isResumed() && Launcher.texts(detail.getView()).contains("排污费"));
        assertTrue(Launcher.texts(detail.getView()).containsAll(Arrays.asList("排污费", "3200", "十二月排污")));
    }
}
