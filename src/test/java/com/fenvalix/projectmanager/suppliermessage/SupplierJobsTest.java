package com.fenvalix.projectmanager.suppliermessage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.subcontractor.SubcontractorMessageDetailsFragment;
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

/**
 * The subcontractor list and detail (BasicMessageFragment opens it for a page-1 tile of no other
 * name; the supplier list is reached from its tile in fragment.BasicMessageJobsTest).
 */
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
    public void theSubcontractorListShowsItsOwnKindAndItsDetail() throws Exception {
        SubcontractorMessageFragment subcontractors = new SubcontractorMessageFragment();
        FragmentFactory.startFragment(subcontractors, "SubcontractorMessageFragment");
        Launcher.idleUntil(() -> subcontractors.getView() != null && Launcher.texts(subcontractors.getView()).contains("安华劳务"));
        List<String> texts = Launcher.texts(subcontractors.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("分包方信息", "安华劳务", "法人：陈明")));
        assertFalse(texts.contains("宏达建材"));

        Steps.tap(subcontractors.getView(), "安华劳务");
        SubcontractorMessageDetailsFragment details = Steps.shown(main, SubcontractorMessageDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "陈明"));
        assertTrue(Launcher.texts(details.getView()).containsAll(Arrays.asList("分包方名称", "安华劳务")));
    }
}
