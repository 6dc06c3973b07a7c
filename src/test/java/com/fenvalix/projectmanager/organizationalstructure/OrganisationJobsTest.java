package com.fenvalix.projectmanager.organizationalstructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

/** The organisation from 办公 → 组织架构: new departments under a picked one, listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrganisationJobsTest {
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
    public void twoNewDepartmentsAreListed() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "组织架构");
        for (String name : new String[]{"安全部", "材料部"}) {
            View first = Steps.shown(main, OrganizationalStructureFirstFragment.class).getView();
            Steps.tap(first, "创建部门");
            View add = Steps.shown(main, AddOrEditDepartmentFragment.class).getView();
            if (name.equals("安全部")) {
                Steps.tap(add, R.id.create_sure);
                assertEquals("请输入部门名称", Steps.toast());
            }
            Steps.type(add, R.id.et_department, name);
            Steps.tap(add, R.id.ll_select);
            View picker = Steps.shown(main, AllDepartmentFragment.class).getView();
            ChatJobsTest.press(picker, "财务部");
            Steps.tap(picker, R.id.tv_right);
            assertTrue(Steps.shows(add, "财务部"));
            Steps.tap(add, R.id.create_sure);
            Launcher.idleUntil(() -> "保存成功".equals(Steps.toast()));
            assertEquals("保存成功", Steps.toast());
        }
        View list = Steps.shown(main, OrganizationalStructureFirstFragment.class).getView();
        assertTrue(Steps.shows(list, "材料部"));
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).contains("安全部"));
    }
}
