package com.fenvalix.projectmanager.financialmanage;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.financialmanage.collection.CollectionDetailFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** The collection of stubs/server/data/financialmanage.json. */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {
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
    public void collectionListOpensTheCollectionTheServerHolds() throws Exception {
        FinancePayFragment list = new FinancePayFragment();    // as FinanceFragment's 收款 tile opens it
        Bundle bundle = new Bundle();
        bundle.putString("payType", "收款");
        bundle.putString("belongType", "业主");
        bundle.putString("proId", "1");
        list.setArguments(bundle);
        FragmentFactory.startFragment(list, "FinancePayFragment");
        Launcher.idleUntil(() -> list.isResumed() && Launcher.texts(list.getView()).contains("一号楼进度款收款"));
        assertTrue(Launcher.texts(list.getView()).contains("一号楼进度款收款"));

        ((RecyclerView) list.getView().findViewById(R.id.rv)).getChildAt(0).performClick();
        CollectionDetailFragment detail = FragmentFactory.findFragmentByTag("CollectionDetailFragment");
        Launcher.idleUntil(() -> detail.isResumed() && Launcher.texts(detail.getView()).contains("一号楼进度款收款"));
        assertTrue(Launcher.texts(detail.getView()).containsAll(Arrays.asList("SK-001", "示例项目", "城建开发公司", "一号楼进度款收款", "伍万元整", "2026-12-10", "首期")));
    }
}
