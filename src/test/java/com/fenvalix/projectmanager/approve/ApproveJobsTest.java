/*
 * Checks that rejecting a material-signing approval needs an opinion, and that the opinion reaches
 * the server. The detail fragment is opened with FragmentFactory on the main screen started in
 * start(), and its reject button is tapped twice. The server's list is then read back over
 * Retrofit to find the record that carries the typed remark.
 */
package com.fenvalix.projectmanager.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsListBean;
import com.fenvalix.projectmanager.newoa.NewOaJobsTest;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class ApproveJobsTest {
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
    public void rejectingAMaterialSigningNeedsASuggestionAndSendsIt() throws Exception {
        ApproveMaterialsDetailsFragment detail = new ApproveMaterialsDetailsFragment();
        Bundle args = new Bundle();
        // The detail is loaded for record 7 of project 1, submission 2, with belongid 1.
        args.putString("id", "7");
        args.putString("projectId", "1");
        args.putString("submitId", "2");
        args.putInt("belongid", 1);
        detail.setArguments(args);
        FragmentFactory.startFragment(detail, "ApproveMaterialsDetailsFragment");
        // Waits until the fragment is resumed and its record has arrived, shown by the material
        // name.
        Launcher.idleUntil(() -> detail.isResumed() && Launcher.texts(detail.getView()).contains("螺纹钢"));
        assertTrue(Launcher.texts(detail.getView()).containsAll(Arrays.asList("螺纹钢", "HRB400", "华东钢材公司", "李工", "出库")));

        NewOaJobsTest.tap(detail.getView(), R.id.btn_disagree);
        // With the suggestion empty, the first tap only shows the prompt.
        assertEquals("请输入审批意见", NewOaJobsTest.toast());
        ((EditText) detail.getView().findViewById(R.id.et_suggestion)).setText("数量不符");
        NewOaJobsTest.tap(detail.getView(), R.id.btn_disagree);
        // The fragment leaves once the rejection has been sent.
        Launcher.idleUntil(() -> !detail.isAdded());
        ApproveMaterialsListBean.BodyBean sent = null;
        // Every listed record is scanned for the remark; the last match is kept, and its project
        // must be 1.
        for (ApproveMaterialsListBean.BodyBean item : HttpRestService.getInstance().getRetrofitService()
                .getApproveMaterialsList(new HashMap<>()).toBlocking().first().getBody()) {
            if ("数量不符".equals(item.getRemark())) {
                sent = item;
            }
        }
        assertEquals("1", sent.getProjectId());
    }
}
