package com.fenvalix.projectmanager.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.NowDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.AddEditEmployeeFragment;
import com.fenvalix.projectmanager.organizationalstructure.AddOrEditDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganisationJobsTest;
import com.fenvalix.projectmanager.organizationalstructure.OrganizeListFragment;
import com.fenvalix.projectmanager.organizationalstructure.TelbookOrganizeFragment;
import com.fenvalix.projectmanager.work.NewWorkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import stubs.server.CompanyServer;

/** 办公 → 通讯录: the server's people, searched by name (none listed for a name nobody has; a person's detail shows the phone, which its icon calls); 组织架构: the departments and the whole company's people (a row opens its level), and its buttons open the department form (refusing an empty name) and the employee form (its department preset), each returning to the tab, which lists what they made (the hire in that department too; one given a second department, in the default picked for it and in the other, with everyone still listed once). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to show every row
public class ContactsJobsTest {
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
    public void theContactsShowTheServersPeopleAndDepartments() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "通讯录");
        Launcher.idleUntil(() -> Launcher.texts(screen).contains("张三"));
        assertTrue(Launcher.texts(screen).toString(),
                Launcher.texts(screen).containsAll(Arrays.asList("张三", "部门 : 工程部", "李四", "部门 : 财务部", "王五")));

        // the search text picks the people whose name holds it (on 全部员工's page: 组织架构's, beside it, reloads on its own)
        View book = Steps.shown(main, TelBookFragment.class).getView();
        View people = Steps.shown(main, AllEmployeeFragment.class).getView();
        Steps.type(book, R.id.search, "李");
        Launcher.idleUntil(() -> !Launcher.texts(people).contains("张三"));
        assertTrue(Launcher.texts(people).toString(), Launcher.texts(people).contains("李四") && !Launcher.texts(people).contains("张三"));
        // a text nobody's name holds leaves nobody listed
        Steps.type(book, R.id.search, "赵");
        Launcher.idleUntil(() -> !Launcher.texts(people).contains("李四"));
        assertTrue(Launcher.texts(people).toString(), !Launcher.texts(people).contains("李四") && !Launcher.texts(people).contains("张三"));
        Steps.type(book, R.id.search, "");
        View company = Steps.shown(main, TelbookOrganizeFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(people).contains("张三") && Launcher.texts(company).contains("王五"));

        // the detail shows the phone, and its icon calls the number
        Steps.tap(screen, "李四");
        View info = Steps.shown(main, EmployeeInfoFragment.class).getView();
        assertTrue(Launcher.texts(info).toString(), Steps.shows(info, "+13800000001"));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Steps.tap(info, R.id.iv_icon_phone);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_dialog_help_publish_photo_sure).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        Steps.tap(info, R.id.iv_back);

        // 组织架构: the departments, and its two buttons open the department and the employee forms
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Launcher.idleUntil(() -> Launcher.texts(screen).contains("办公室"));
        assertTrue(Launcher.texts(screen).toString(),
                Launcher.texts(screen).containsAll(Arrays.asList("工程部", "财务部", "办公室")));
        // under the departments, 全公司: the people of every department
        View organize = Steps.shown(main, TelbookOrganizeFragment.class).getView();
        assertTrue(Launcher.texts(organize).toString(), Launcher.texts(organize).containsAll(Arrays.asList("张三", "李四", "王五")));
        Steps.tap(screen, "工程部");
        View department = Steps.shown(main, OrganizeListFragment.class).getView();
        assertTrue(Launcher.texts(department).toString(), Steps.shows(department, "工程部"));
        Steps.tap(department, R.id.ll_back);
        Steps.tap(screen, "创建部门");
        View form = Steps.shown(main, AddOrEditDepartmentFragment.class).getView();
        Steps.tap(form, "确认创建");
        assertEquals("请输入部门名称", Steps.toast());
        // its back, and its 确认创建 (测绘部 under 工程部), return to this tab, which lists the new department
        Steps.tap(form, R.id.ll_back);
        assertTrue(Launcher.texts(screen).toString(), Steps.shows(organize, "办公室"));
        Steps.tap(organize, "创建部门");
        form = Steps.shown(main, AddOrEditDepartmentFragment.class).getView();
        Steps.type(form, R.id.et_department, "测绘部");
        Steps.tap(form, R.id.ll_select);
        View picker = Steps.shown(main, AllDepartmentFragment.class).getView();
        ChatJobsTest.press(picker, "工程部");
        Steps.tap(picker, R.id.tv_right);
        Steps.tap(form, "确认创建");
        assertTrue(Launcher.texts(screen).toString(), Steps.shows(organize, "测绘部"));
        // the back key is 通讯录's again: it goes back to 办公
        Steps.pause();
        main.onBackPressed();
        Steps.tap(Steps.shown(main, NewWorkFragment.class).getView(), "通讯录");
        Steps.shown(main, TelBookFragment.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        organize = Steps.shown(main, TelbookOrganizeFragment.class).getView();

        // 添加员工 (its 所属部门 preset to the first department) → 完成: back on this tab, its 全公司 lists the hire, and so does 工程部
        Steps.tap(organize, "添加员工");
        View hire = Steps.shown(main, AddEditEmployeeFragment.class).getView();
        assertTrue(Steps.shows(hire, "添加新员工"));
        assertEquals("工程部", Steps.text(hire, R.id.tv_department_show));
        OrganisationJobsTest.hire(main, hire, "吴十", "13900000031", R.id.tv_right);
        assertTrue(Launcher.texts(screen).toString(), Steps.shows(organize, "吴十"));
        Steps.tap(organize, "工程部");
        department = Steps.shown(main, OrganizeListFragment.class).getView();
        assertTrue(Launcher.texts(department).toString(), Steps.shows(department, "吴十"));
        Steps.tap(department, R.id.ll_back);
        Steps.shown(main, TelbookOrganizeFragment.class);

        // 添加员工 with 财务部 ticked beside 工程部: 选择默认部门 opens; 财务部 picked → 完成: 全公司 lists everyone once (the founder
        // 张三 too: no search left behind), 财务部 and 工程部 the hire; 全部员工 still lists its people (it reloads on a search, not on a hire)
        Steps.tap(organize, "添加员工");
        hire = Steps.shown(main, AddEditEmployeeFragment.class).getView();
        Steps.tap(hire, R.id.ll_select_department);
        picker = Steps.shown(main, AllDepartmentFragment.class).getView();
        ChatJobsTest.press(picker, "财务部");
        Steps.tap(picker, R.id.tv_right);
        View defaults = Steps.shown(main, NowDepartmentFragment.class).getView();
        assertTrue(Steps.shows(defaults, "选择默认部门"));
        ChatJobsTest.press(defaults, "财务部");
        Steps.tap(defaults, R.id.btn_save);
        assertEquals("财务部", Steps.text(hire, R.id.tv_department_show));
        OrganisationJobsTest.hire(main, hire, "郑十一", "13900000032", R.id.tv_right);
        assertTrue(Launcher.texts(organize).toString(), Steps.shows(organize, "郑十一"));
        assertTrue(Launcher.texts(organize).toString(), Launcher.texts(organize).containsAll(Arrays.asList("张三", "李四", "王五", "吴十")));
        assertEquals(Launcher.texts(organize).toString(), 1, Collections.frequency(Launcher.texts(organize), "郑十一"));
        for (String name : new String[] {"财务部", "工程部"}) {
            Steps.tap(organize, name);
            department = Steps.shown(main, OrganizeListFragment.class).getView();
            assertTrue(name + Launcher.texts(department), Steps.shows(department, "郑十一"));
            Steps.tap(department, R.id.ll_back);
        }
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        View everyone = Steps.shown(main, AllEmployeeFragment.class).getView();
        assertTrue(Launcher.texts(everyone).toString(), Steps.shows(everyone, "张三"));
        assertTrue(Launcher.texts(everyone).toString(), Launcher.texts(everyone).containsAll(Arrays.asList("李四", "王五")));
        Steps.pause();
        main.onBackPressed();
        assertNotNull(Steps.shown(main, NewWorkFragment.class));
    }
}
