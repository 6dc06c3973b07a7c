package com.fenvalix.projectmanager.bargain;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainAddFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class MaterialBargainJobsTest {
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
    public void draftMaterialContractShowsInTheContractList() throws Exception {
        MaterialBargainFragment list = new MaterialBargainFragment();
        FragmentFactory.startFragment(list, "MaterialBargainFragment");
        Launcher.idleUntil(list::isResumed);
        // as the list's add icon opens it (the stand-in grants no 新增 right to enable the icon)
        MaterialBargainAddFragment add = new MaterialBargainAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", "1");
        bundle.putString("projectName", "示例项目");
        bundle.putString("type", "add");
        add.setArguments(bundle);
        FragmentFactory.addFragment(add, list);
        Launcher.idleUntil(add::isResumed);

        ((EditText) add.getView().findViewById(R.id.tv_name)).setText("钢筋采购合同");
        Thread.sleep(1001); // BaseFragment drops a tap within a second of the last
        add.getView().findViewById(R.id.tv_right).performClick();   // 草稿
        Launcher.idleUntil(() -> list.isVisible() && Launcher.texts(list.getView()).contains("钢筋采购合同"));
        assertTrue(list.isVisible());
        assertTrue(Launcher.texts(list.getView()).contains("钢筋采购合同"));
    }
}
