package com.fenvalix.projectmanager.suppliermessage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.subcontractor.SubcontractorMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

/** The supplier and subcontractor lists. */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobsTest {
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
    public void theSupplierAndSubcontractorListsShowEachTheirOwnKind() throws Exception {
        SupplierMessageFragment suppliers = new SupplierMessageFragment();
        FragmentFactory.startFragment(suppliers, "SupplierMessageFragment");
        Launcher.idleUntil(() -> suppliers.getView() != null && Launcher.texts(suppliers.getView()).contains("宏达建材"));
        List<String> texts = Launcher.texts(suppliers.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("供应商信息", "宏达建材", "期初欠款：1200.5", "法人：王强")));
        assertFalse(texts.contains("安华劳务"));

        SubcontractorMessageFragment subcontractors = new SubcontractorMessageFragment();
        FragmentFactory.startFragment(subcontractors, "SubcontractorMessageFragment");
        Launcher.idleUntil(() -> subcontractors.getView() != null && Launcher.texts(subcontractors.getView()).contains("安华劳务"));
        texts = Launcher.texts(subcontractors.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("分包方信息", "安华劳务", "法人：陈明")));
        assertFalse(texts.contains("宏达建材"));
    }
}
