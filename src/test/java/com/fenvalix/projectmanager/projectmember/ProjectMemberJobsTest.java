package com.fenvalix.projectmanager.projectmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.BanZuMemberDetailsFragment;
import com.fenvalix.projectmanager.fragment.BanZuMemberFragment;
import com.fenvalix.projectmanager.fragment.NowDepartmentFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.organizationalstructure.AddEditEmployeeFragment;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.CommonListFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganisationJobsTest;
import com.fenvalix.projectmanager.organizationalstructure.OrganizationalStructureFirstFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganizeListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

/** 工作台 → 项目信息 → a project → 管理班子 → 添加成员: a hire made from its 创建员工 and two employees added (none picked first), then one of another department picked by 部门名称, listed; the hire, in a second department too, is offered there; a member picked again is listed once; a member's detail shows the day it was added and labels the position 职务. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectMemberJobsTest {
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
    public void twoEmployeesJoinTheProjectAndAreListed() throws Exception {
        Steps.tap(members(), R.id.iv_icon_set);
        View add = Steps.shown(main, AddProjectMemberFragment.class).getView();
        Steps.tap(add, R.id.btn_sure_sign);
        assertEquals("请至少选择一个成员", Steps.toast());
        // 创建员工: a hire of the user's department (工程部) is offered beside its people
        Steps.tap(add, R.id.tv_right);
        View form = Steps.shown(main, AddEditEmployeeFragment.class).getView();
        Steps.tap(form, R.id.ll_select_pos);
        ChatJobsTest.press(Steps.shown(main, CommonListFragment.class).getView(), "施工员");
        // in 工程部 (its default) and 办公室
        Steps.tap(form, R.id.ll_select_department);
        View picker = Steps.shown(main, AllDepartmentFragment.class).getView();
        Steps.tap(picker, "办公室");
        Steps.tap(picker, R.id.tv_right);
        View defaults = Steps.shown(main, NowDepartmentFragment.class).getView();
        Steps.tap(defaults, "工程部");
        Steps.tap(defaults, R.id.btn_save);
        OrganisationJobsTest.hire(main, form, "吴十", "13900000024", R.id.tv_right);
        ChatJobsTest.press(add, "吴十");
        ChatJobsTest.press(add, "张三");
        ChatJobsTest.press(add, "王五");
        Steps.tap(add, R.id.btn_sure_sign);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
        View members = Steps.shown(main, BanZuMemberFragment.class).getView();
        assertTrue(Steps.shows(members, "王五"));
        assertTrue(Launcher.texts(members).toString(), Launcher.texts(members).containsAll(java.util.Arrays.asList("张三", "吴十", "职务：施工员", "职务：项目经理")));

        // 部门名称 offers the company's departments: 财务部's 李四 is picked and added
        Steps.tap(members, R.id.iv_icon_set);
        add = Steps.shown(main, AddProjectMemberFragment.class).getView();
        Steps.tap(add, R.id.rl_department);
        View departments = Steps.popup();
        assertTrue(Steps.shows(departments, "财务部"));
        assertEquals(java.util.Arrays.asList("工程部", "财务部", "办公室"), Launcher.texts(departments.findViewById(R.id.rl_popup_window)));
        ChatJobsTest.press(departments, "财务部");
        assertEquals("财务部", Steps.text(add, R.id.tv_department_name_show));
        ChatJobsTest.press(add, "李四");
        Steps.tap(add, R.id.btn_sure_sign);
        assertTrue(Steps.shows(Steps.shown(main, BanZuMemberFragment.class).getView(), "李四"));

        // 办公室 offers 吴十, hired into it beside 工程部; 王五, a member already, is offered and picked again:
        // added (the screen closes), and he stays one member
        Steps.tap(Steps.shown(main, BanZuMemberFragment.class).getView(), R.id.iv_icon_set);
        add = Steps.shown(main, AddProjectMemberFragment.class).getView();
        assertTrue(Steps.shows(add, "王五"));
        department(add, "办公室");
        View offered = add;
        Launcher.idleUntil(() -> !Launcher.texts(offered).contains("王五"));
        assertTrue(Launcher.texts(add).toString(), Launcher.texts(add).contains("吴十") && !Launcher.texts(add).contains("王五"));
        department(add, "工程部");
        ChatJobsTest.press(add, "王五");
        Steps.tap(add, R.id.btn_sure_sign);
        assertTrue(Steps.shows(Steps.shown(main, BanZuMemberFragment.class).getView(), "王五"));

        // 组织架构 → 工程部 → 吴十's 编辑: renamed 吴十一, 资料员, in 工程部's list and in 管理班子
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "组织架构");
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "工程部");
        form = OrganisationJobsTest.edit(main, Steps.shown(main, OrganizeListFragment.class).getView(), "吴十");
        Steps.type(form, R.id.et_name, "吴十一");
        Steps.tap(form, R.id.ll_select_pos);
        ChatJobsTest.press(Steps.shown(main, CommonListFragment.class).getView(), "资料员");
        Steps.tap(form, R.id.btn_save_and_add);
        View engineering = Steps.shown(main, OrganizeListFragment.class).getView();
        assertTrue(Launcher.texts(engineering).toString(), Steps.shows(engineering, "吴十一") && !Launcher.texts(engineering).contains("吴十"));
        members = members();
        assertTrue(Steps.shows(members, "吴十一"));
        java.util.List<String> rows = Launcher.texts(members);
        assertTrue(rows.toString(), !rows.contains("吴十") && !rows.contains("职务：施工员") && java.util.Collections.frequency(rows, "职务：资料员") == 2);
        assertEquals(rows.toString(), 1, java.util.Collections.frequency(rows, "王五"));
        // a member's detail: added today, by the user
        ProjectJobsTest.tapRow(members, "王五");
        View detail = Steps.shown(main, BanZuMemberDetailsFragment.class).getView();
        String today = "创建时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "资料员") && Launcher.texts(detail).contains("创建人：张三")
                && Launcher.texts(detail).stream().anyMatch(t -> t.startsWith(today)));
        assertEquals("职务：资料员", Steps.text(detail, R.id.tv_gongren_sex) + Steps.text(detail, R.id.tv_gongren_sex_show));   // the position, labelled as such
    }

    @Test
    public void aPickLeftInAnotherDepartmentIsNoPick() throws Exception {
        // 张三 picked in 工程部, then 部门名称 → 财务部: nobody there is picked, so 确定 asks for one
        Steps.tap(members(), R.id.iv_icon_set);
        View add = Steps.shown(main, AddProjectMemberFragment.class).getView();
        ChatJobsTest.press(add, "张三");
        Steps.tap(add, R.id.rl_department);
        ChatJobsTest.press(Steps.popup(), "财务部");
        Launcher.idleUntil(() -> Launcher.texts(add).contains("李四"));
        Steps.tap(add, R.id.btn_sure_sign);
        assertEquals("请至少选择一个成员", Steps.toast());
    }

    /** 管理班子's search: 张三 typed, then 王五 before 张三's answer came: only 王五 is listed. */
    @Test
    public void aSearchTypedAgainListsOnlyTheLastTextsMembers() throws Exception {
        Steps.tap(members(), R.id.iv_icon_set);
        View add = Steps.shown(main, AddProjectMemberFragment.class).getView();
        ChatJobsTest.press(add, "张三");
        ChatJobsTest.press(add, "王五");
        Steps.tap(add, R.id.btn_sure_sign);
        View members = Steps.shown(main, BanZuMemberFragment.class).getView();
        assertTrue(Steps.shows(members, "张三"));
        Steps.type(members, R.id.search, "张三");
        Steps.type(members, R.id.search, "王五");
        assertTrue(Steps.shows(members, "王五"));
        Steps.pause();
        assertEquals(Launcher.texts(members).toString(), 1, ((android.support.v7.widget.RecyclerView) members.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** 添加成员's 部门名称 → that department, from the list it shows anew. */
    private void department(View add, String name) throws Exception {
        Steps.tap(add, R.id.rl_department);
        Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ChatJobsTest.press(Steps.popup(), name);
        assertEquals(name, Steps.text(add, R.id.tv_department_name_show));
    }

    /** 工作台 → 项目信息 → 示例项目 → 管理班子. */
    private View members() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "管理班子");
        return Steps.shown(main, BanZuMemberFragment.class).getView();
    }
}
