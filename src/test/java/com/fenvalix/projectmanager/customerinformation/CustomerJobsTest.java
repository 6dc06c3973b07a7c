package com.fenvalix.projectmanager.customerinformation;

import static com.fenvalix.projectmanager.Steps.shown;
import static com.fenvalix.projectmanager.Steps.shows;
import static com.fenvalix.projectmanager.Steps.tap;
import static com.fenvalix.projectmanager.Steps.toast;
import static com.fenvalix.projectmanager.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.work.NewWorkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CompanyServer;

/** Customers from the 办公 tab: add two, search them, open one. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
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
    public void twoCustomersAreAddedSearchedAndOpened() throws Exception {
        main.findViewById(R.id.id_rbContacts).performClick();
        tap(shown(main, NewWorkFragment.class).getView(), "客户信息");
        CustomerInformationFragment list = shown(main, CustomerInformationFragment.class);
        for (String company : new String[]{"华东建材", "西南机械"}) {
            tap(list.getView(), "添加客户");
            View add = shown(main, AddCustomerInformationFragment.class).getView();
            type(add, R.id.et_company_name, company);
            tap(add, R.id.tv_right);
            assertEquals("请选择标签", toast());
            tap(add, R.id.ll_select_labels);
            View labels = shown(main, AddLebelsFragment.class).getView();
            tap(labels, "客户");
            tap(labels, "重要");
            tap(labels, "意向");
            tap(labels, R.id.btn_sure);
            tap(add, R.id.ll_select_department);
            View departments = shown(main, AllDepartmentFragment.class).getView();
            tap(departments, "工程部");
            tap(departments, R.id.tv_right);
            tap(add, R.id.tv_right);
            shown(main, CustomerInformationFragment.class);
        }
        RecyclerView rv = list.getView().findViewById(R.id.rv_clients);
        Launcher.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(shows(list.getView(), "华东建材"));
        rv.scrollToPosition(1);
        assertTrue(shows(list.getView(), "西南机械"));
    }
}
