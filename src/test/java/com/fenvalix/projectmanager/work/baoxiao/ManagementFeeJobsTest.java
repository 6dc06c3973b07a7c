package com.fenvalix.projectmanager.work.baoxiao;

import static com.fenvalix.projectmanager.Steps.type;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.newoa.NewOaJobsTest;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/** A management-fee claim (管理费; no OA tile opens it, the approval list's 管理费 rows do). */
@RunWith(RobolectricTestRunner.class)
public class ManagementFeeJobsTest {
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

    private static ReimbursementNewDetailsBean claim(Map<String, Object> map) {
        return HttpRestService.getInstance().getRetrofitService().getReimbursementDetail(map).toBlocking().first();
    }

    @Test
    public void aManagementFeeClaimOfTwoItemsIsSavedWithItsTotal() throws Exception {
        ReimbursementAddFragment add = new ReimbursementAddFragment();
        Bundle args = new Bundle();
        args.putString("type", "add");
        add.setArguments(args);
        FragmentFactory.startFragment(add, "ReimbursementAddFragment");
        Launcher.idleUntil(add::isResumed);
        View view = add.getView();
        NewOaJobsTest.tap(view, R.id.tv_add_detail);
        NewOaJobsTest.tap(view, R.id.tv_add_detail);
        ViewGroup rows = view.findViewById(R.id.ll_details);
        NewOaJobsTest.pickFromDialog(rows.getChildAt(0).findViewById(R.id.tv_detail_type), 0);
        type(rows.getChildAt(0), R.id.et_detail_money, "100.5");
        NewOaJobsTest.pickFromDialog(rows.getChildAt(1).findViewById(R.id.tv_detail_type), 1);
        type(rows.getChildAt(1), R.id.et_detail_money, "20");
        assertEquals("120.50", ((TextView) view.findViewById(R.id.tv_total)).getText().toString());
        NewOaJobsTest.tap(view, R.id.tv_right);

        Map<String, Object> map = new HashMap<>();
        map.put("id", 1);
        Launcher.idleUntil(() -> claim(map).getBody() != null && claim(map).getBody().getTotal() != null);
        ReimbursementNewDetailsBean.BodyBean saved = claim(map).getBody();
        assertEquals(0, new BigDecimal("120.5").compareTo(saved.getTotal()));
        assertEquals("C", saved.getState());
    }
}
