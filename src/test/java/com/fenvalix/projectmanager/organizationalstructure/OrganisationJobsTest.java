/*
 * Robolectric tests drive the 组织架构 screens of the running app against a new CompanyServer, which
 * each test starts and then stops after it. The main test hires into 工程部 and creates four
 * departments under picked parents. It then checks the tree's order and a nested path, hires into
 * a new department, and moves, deletes and reassigns people, checking 材料部, 通讯录 and 办公室 along the
 * way. A second test walks the add-employee form's checks, its pickers, an edit and the new hire's
 * first login. A third checks what 保存并继续添加 keeps and clears. The public static helpers hire and
 * edit act on the form or list view they are handed, with the activity used to find the next
 * fragment shown.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.contact.EmployeeInfoFragment;
import com.fenvalix.projectmanager.contact.TelBookFragment;
import com.fenvalix.projectmanager.invite.fragment.InviteJobsTest;
import com.fenvalix.projectmanager.personalinformation.fragment.PersonalInformationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

/** The organisation from 办公 → 组织架构: new departments under a picked one, listed, one opened with its new members, who join 通讯录. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrganisationJobsTest {
    private CompanyServer server;
    /**
     * The activity the steps act on; aNewEmployeeNeedsNamePhoneRoleAndFunction reassigns it after
     * each new login, so later lookups use the new one.
     */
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
    public void twoNewDepartmentsAreListedWithTheirMembers() throws Exception {
        // Taps on the bottom tabs and on the contacts page's entries are looked up from this decor
        // view, which covers the whole window.
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "组织架构");
        // 工程部 → 添加员工 → 完成: its own page shows the hire below its two people
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "工程部");
        // Kept after the hire, so its texts are read again once 完成 closes the add form.
        View engineering = Steps.shown(main, OrganizeListFragment.class).getView();
        Steps.tap(engineering, R.id.btn_creat_new_employee);
        // tv_right is the form's 完成 here; hire saves with whatever button it is given.
        hire(main, Steps.shown(main, AddEditEmployeeFragment.class).getView(), "周九", "13900000023", R.id.tv_right);
        assertTrue(Launcher.texts(engineering).toString(), Steps.shows(engineering, "周九") && Launcher.texts(engineering).containsAll(Arrays.asList("张三", "王五")));
        Steps.tap(engineering, R.id.ll_back);
        // Each pair is a new department and the parent picked for it. 质检部 is made before 测量组 so
        // that it exists as a parent, giving the three-level path checked below.
        String[][] made = {{"安全部", "财务部"}, {"材料部", "财务部"}, {"质检部", "工程部"}, {"测量组", "质检部"}};
        for (String[] department : made) {
            String name = department[0];
            View first = Steps.shown(main, OrganizationalStructureFirstFragment.class).getView();
            Steps.tap(first, "创建部门");
            View add = Steps.shown(main, AddOrEditDepartmentFragment.class).getView();
            // Only the first round taps create_sure with the name still empty, so 请输入部门名称 is
            // checked once.
            if (name.equals("安全部")) {
                Steps.tap(add, R.id.create_sure);
                assertEquals("请输入部门名称", Steps.toast());
            }
            Steps.type(add, R.id.et_department, name);
            Steps.tap(add, R.id.ll_select);
            View picker = Steps.shown(main, AllDepartmentFragment.class).getView();
            // Presses the parent's row in the picker; tv_right then confirms it, and the form must
            // show the parent's name.
            ChatJobsTest.press(picker, department[1]);
            Steps.tap(picker, R.id.tv_right);
            assertTrue(Steps.shows(add, department[1]));
            Steps.tap(add, R.id.create_sure);
            // The condition given to idleUntil is the toast reading 保存成功; the assert after it
            // holds the test to that.
            Launcher.idleUntil(() -> "保存成功".equals(Steps.toast()));
            assertEquals("保存成功", Steps.toast());
        }
        View list = Steps.shown(main, OrganizationalStructureFirstFragment.class).getView();
        assertTrue(Steps.shows(list, "材料部"));
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).contains("安全部"));

        // the tree depth first, each level in its style (level 3 without 全部); 测量组 opens its path
        assertTrue(Steps.shows(list, "测量组"));
        // Reads every row text of the tree, in display order.
        List<String> rows = Launcher.texts(list.findViewById(R.id.rv));
        // removeAll drops every 人员数量 label, not just the first, so only names and 全部 are left to
        // compare.
        rows.removeAll(Arrays.asList("人员数量"));
        // Only the first eight rows are compared; rows after 安全部 are left unchecked.
        assertEquals(Arrays.asList("工程部", "全部", "质检部", "全部", "测量组", "财务部", "全部", "安全部"), rows.subList(0, 8));
        Steps.tap(list, "测量组");
        View path = Steps.shown(main, OrganizeListFragment.class).getView();
        // The path joins levels with a full-width ＞, top level first.
        assertTrue(Steps.shows(path, "工程部＞质检部＞测量组"));
        Steps.tap(path, R.id.ll_back);

        // 财务部 lists the two under it (not itself) with its own people; 安全部 under it lists none
        Steps.tap(list, "财务部");
        View level = Steps.shown(main, OrganizeListFragment.class).getView();
        View departs = level.findViewById(R.id.rv);
        assertTrue(Steps.shows(departs, "材料部"));
        // A null from find means no row shows that text, so 财务部's list of sub-departments leaves
        // out 财务部 itself.
        assertTrue(Launcher.texts(departs).toString(), Steps.find(departs, "安全部") != null && Steps.find(departs, "财务部") == null);
        assertTrue(Steps.shows(level.findViewById(R.id.rv_employee), "李四"));
        Steps.tap(departs, "安全部");
        // The same rv is reused for 安全部's sub-departments. The wait ends once 材料部 is gone, after
        // which the list must be empty.
        Launcher.idleUntil(() -> Steps.find(departs, "材料部") == null);
        assertTrue(Launcher.texts(departs).toString(), Launcher.texts(departs).isEmpty());

        // 安全部 → 添加员工: one saved with 保存并继续添加 (first refused without a name), one with 完成
        Steps.tap(level, R.id.btn_creat_new_employee);
        View employee = Steps.shown(main, AddEditEmployeeFragment.class).getView();
        assertTrue(Steps.shows(employee, "安全部"));
        // With every field empty, the first refusal is for the name.
        Steps.tap(employee, R.id.btn_save_and_add);
        assertEquals("请填写姓名", Steps.toast());
        // 保存并继续添加 leaves the form open, so the same view is passed again for 钱六. 完成 then returns
        // to the department's list.
        hire(main, employee, "孙七", "13900000021", R.id.btn_save_and_add);
        hire(main, employee, "钱六", "13900000022", R.id.tv_right);
        View members = Steps.shown(main, OrganizeListFragment.class).getView();
        assertTrue(Steps.shows(members, "钱六"));
        assertTrue(Launcher.texts(members).toString(), Launcher.texts(members).contains("孙七"));

        // a hire is one of the address book's people: its row opens its detail, and 通讯录 lists it in its department
        Steps.tap(members, "钱六");
        View info = Steps.shown(main, EmployeeInfoFragment.class).getView();
        // The detail shows the number with a leading +.
        assertTrue(Launcher.texts(info).toString(), Steps.shows(info, "+13900000022"));
        // Going to 我 and back to the contacts tab brings back its page, where 通讯录 can be tapped.
        Steps.tap(screen, R.id.id_rbMe);
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "通讯录");
        View book = Steps.shown(main, TelBookFragment.class).getView();
        // 王五 sits in the same list as the hires, and the 部门 : 安全部 label shows the department they
        // were put in.
        assertTrue(Launcher.texts(book).toString(), Steps.shows(book, "孙七") && Launcher.texts(book).containsAll(Arrays.asList("钱六", "部门 : 安全部", "王五")));

        // 安全部's 批量操作: 批量移动员工 takes 孙七 to 材料部, 批量删除员工 takes 钱六 out
        Steps.tap(screen, R.id.id_rbMe);
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "组织架构");
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "安全部");
        View safety = Steps.shown(main, OrganizeListFragment.class).getView();
        assertTrue(Steps.shows(safety.findViewById(R.id.rv_employee), "孙七"));
        // tv_right on a department page opens the 批量操作 popup, whose entries are tapped by their
        // text.
        Steps.tap(safety, R.id.tv_right);
        Steps.tap(Steps.popup(), "批量移动员工");
        View moving = Steps.shown(main, EmployeeListRemoveFragment.class).getView();
        Steps.tap(moving, "孙七");
        Steps.tap(moving, R.id.tv_right);
        View target = Steps.shown(main, AllDepartmentFragment.class).getView();
        ChatJobsTest.press(target, "材料部");
        Steps.tap(target, R.id.tv_right);
        Launcher.idleUntil(() -> "批量移动成功".equals(Steps.toast()));
        // staff is looked up once and reused after the delete, since 安全部's page is the one shown
        // again.
        View staff = Steps.shown(main, OrganizeListFragment.class).getView().findViewById(R.id.rv_employee);
        Launcher.idleUntil(() -> Steps.find(staff, "孙七") == null);
        // Filtering to the two hires leaves only 钱六: 孙七 has left and 钱六 is still there.
        assertEquals(Arrays.asList("钱六"), Launcher.texts(staff).stream().filter(t -> t.equals("孙七") || t.equals("钱六")).collect(java.util.stream.Collectors.toList()));
        Steps.tap(safety, R.id.tv_right);
        Steps.tap(Steps.popup(), "批量删除员工");
        View deleting = Steps.shown(main, EmployeeListDeleteFragment.class).getView();
        Steps.tap(deleting, "钱六");
        Steps.tap(deleting, R.id.tv_right);
        // The delete asks first in a dialog, and 确定 in the latest dialog confirms it.
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Launcher.idleUntil(() -> "批量删除成功".equals(Steps.toast()));
        Launcher.idleUntil(() -> Steps.find(staff, "钱六") == null);
        Steps.tap(Steps.shown(main, OrganizeListFragment.class).getView(), R.id.ll_back);
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "材料部");
        // 孙七, moved earlier, is now among 材料部's people.
        assertTrue(Steps.shows(Steps.shown(main, OrganizeListFragment.class).getView().findViewById(R.id.rv_employee), "孙七"));

        // 财务部's 李四 → 编辑 → 选择部门: 办公室 beside 财务部, the default, lists him too; edited again to 财务部 alone, he leaves it
        for (boolean both : new boolean[] {true, false}) {
            Steps.tap(Steps.shown(main, OrganizeListFragment.class).getView(), R.id.ll_back);
            Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "财务部");
            // edit finds 李四's row, taps its 编辑 and returns the filled form.
            View form = edit(main, Steps.shown(main, OrganizeListFragment.class).getView().findViewById(R.id.rv_employee), "李四");
            Steps.tap(form, R.id.ll_select_department);
            View picker = Steps.shown(main, AllDepartmentFragment.class).getView();
            if (both) {
                ChatJobsTest.press(picker, "办公室");
                Steps.tap(picker, R.id.tv_right);
                // Picking a second department leads to NowDepartmentFragment, where 财务部 is pressed
                // and saved as the default.
                View defaults = Steps.shown(main, com.fenvalix.projectmanager.fragment.NowDepartmentFragment.class).getView();
                ChatJobsTest.press(defaults, "财务部");
                Steps.tap(defaults, R.id.btn_save);
            } else {
                // Nothing is pressed this round, so tv_right confirms the picker as it stands and
                // no default page follows.
                Steps.tap(picker, R.id.tv_right);
            }
            // Saving waits until the edit form is the fragment shown again.
            Steps.shown(main, AddEditEmployeeFragment.class);
            Steps.tap(form, R.id.btn_save_and_add);
            View finance = Steps.shown(main, OrganizeListFragment.class).getView();
            assertTrue(Steps.shows(finance.findViewById(R.id.rv_employee), "李四"));
            Steps.tap(finance, R.id.ll_back);
            View tree = Steps.shown(main, OrganizationalStructureFirstFragment.class).getView();
            android.support.v7.widget.RecyclerView tops = tree.findViewById(R.id.rv);
            tops.scrollToPosition(tops.getAdapter().getItemCount() - 1);   // the last, below the new ones
            Steps.tap(tree, "办公室");
            View office = Steps.shown(main, OrganizeListFragment.class).getView().findViewById(R.id.rv_employee);
            // Comparing presence with both lets one wait serve both rounds: 李四 must be under 办公室
            // in the first round and absent in the second.
            Launcher.idleUntil(() -> (Steps.find(office, "李四") != null) == both);
            assertEquals(Launcher.texts(office).toString(), both, Steps.find(office, "李四") != null);
        }
    }

    /**
     * 添加员工 from 组织架构 itself (the first department preset), in a company other than 示例 (李四's 第二建设):
     * name, phone, a mobile number, role and function are asked for in turn, its roles and functions are offered, and the hire is listed.
     */
    @Test
    public void aNewEmployeeNeedsNamePhoneRoleAndFunction() throws Exception {
        // logInAs returns a new activity, which replaces main for the rest of the test.
        main = Launcher.logInAs(main, server.getAddress(), "13800000001", "第二建设有限公司");
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "组织架构");
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "添加员工");
        View form = Steps.shown(main, AddEditEmployeeFragment.class).getView();
        // Opened from 组织架构 itself, the form already has 综合部 set as the department.
        assertTrue(Steps.shows(form, "综合部"));
        // each row and switch says what it sets: 禁用员工 is the edit's alone; 隐藏手机号 on masks the hire's number in its detail
        List<String> words = Launcher.texts(form);
        // A new hire's form has no 禁用员工 switch; the edit form below shows it as 关.
        assertTrue(words.toString(), words.containsAll(Arrays.asList("选择角色", "选择职能", "选择部门", "选择职务", "隐藏手机号：关")) && !words.contains("禁用员工：关"));
        // This toggle is the 隐藏手机号 switch; one tap turns its text from 关 to 开.
        Steps.tap(form, R.id.tb_push_message_music);
        assertEquals("隐藏手机号：开", Steps.text(form, R.id.tb_push_message_music));
        // Each row types a name and a phone and expects one toast. The rows go: empty name, empty
        // phone, a seven-digit number refused as invalid, then a valid eleven-digit one that gets
        // as far as the role check.
        String[][] steps = {{"", "", "请填写姓名"}, {"孙七", "", "请填写手机号"}, {"孙七", "1390000", "请填写有效手机号"}, {"孙七", "13900000021", "请选择角色"}};
        for (String[] step : steps) {
            Steps.type(form, R.id.et_name, step[0]);
            Steps.type(form, R.id.et_phone_number, step[1]);
            Steps.tap(form, R.id.tv_right);
            assertEquals(step[2], Steps.toast());
        }
        Steps.tap(form, R.id.ll_select_pos);   // 分配职务: each position once
        View duties = Steps.shown(main, CommonListFragment.class).getView();
        assertTrue(Steps.shows(duties, "施工员"));
        List<String> names = Arrays.asList("项目经理", "技术员", "施工员"), shown = Launcher.texts(duties);
        // Three names found and exactly three matching rows means each position appears once.
        assertTrue(shown.toString(), shown.containsAll(names) && shown.stream().filter(names::contains).count() == 3);
        ChatJobsTest.press(duties, "施工员");
        assertTrue(Steps.shows(form, "施工员"));
        Steps.tap(form, R.id.ll_select_role);
        ChatJobsTest.press(Steps.shown(main, CommonListFragment.class).getView(), "普通员工");
        Steps.tap(form, R.id.tv_right);
        // With a role chosen but no function, the save stops at 请选择职能.
        assertEquals("请选择职能", Steps.toast());
        Steps.tap(form, R.id.ll_select_function);
        ChatJobsTest.press(Steps.shown(main, CommonListFragment.class).getView(), "材料管理");
        Steps.tap(form, R.id.tv_right);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
        // After 添加成功 the tree is shown again, and 综合部 is opened from it.
        View first = Steps.shown(main, OrganizationalStructureFirstFragment.class).getView();
        Steps.tap(first, "综合部");
        View members = Steps.shown(main, OrganizeListFragment.class).getView();
        assertTrue(Steps.shows(members, "孙七"));
        assertTrue(Launcher.texts(members).toString(), Launcher.texts(members).contains("李四"));
        // the hire's detail shows the 职务 picked; its row's 编辑 opens the form filled, and a new 职务 saved shows in the detail
        Steps.tap(members, "孙七");
        View info = Steps.shown(main, EmployeeInfoFragment.class).getView();
        // With the switch on, the stored number 13900000021 shows its middle four digits masked,
        // as +1390****021.
        assertTrue(Launcher.texts(info).toString(), Steps.shows(info, "施工员") && Launcher.texts(info).contains("+1390****021"));
        Steps.tap(info, R.id.iv_back);
        // Back on the list, the row's 编辑 opens the form with every saved value, the switches
        // included.
        View edit = edit(main, members, "孙七");
        assertTrue(Launcher.texts(edit).toString(), Steps.shows(edit, "孙七") && Launcher.texts(edit).containsAll(Arrays.asList("13900000021", "施工员", "综合部", "普通员工", "材料管理", "隐藏手机号：开", "禁用员工：关")));
        Steps.tap(edit, R.id.ll_select_pos);
        ChatJobsTest.press(Steps.shown(main, CommonListFragment.class).getView(), "技术员");
        // Saving the edit returns to the department's list, whose row opens the detail with the
        // new 职务.
        Steps.tap(edit, R.id.btn_save_and_add);
        Steps.tap(Steps.shown(main, OrganizeListFragment.class).getView(), "孙七");
        assertTrue(Steps.shows(Steps.shown(main, EmployeeInfoFragment.class).getView(), "技术员"));
        // the hire has an account in 第二建设, with no password yet: once 李四 logs out, 短信验证登录 logs in as 孙七 there (我)
        for (int id : new int[] {R.id.id_rbMe, R.id.rl_set, R.id.btn_out_login}) {
            Steps.tap(main.getWindow().getDecorView(), id);
        }
        // logInByCode returns the activity of the new login, which main now holds.
        main = InviteJobsTest.logInByCode(server, "13900000021");
        View me = main.getWindow().getDecorView();
        Steps.tap(me, R.id.id_rbMe);
        assertTrue(Launcher.texts(me).toString(), Steps.shows(me, "孙七") && Steps.shows(me, "第二建设有限公司"));
        // 个人信息: the name, department and position of the account
        Steps.tap(me, R.id.iv_me_guide);
        View personal = Steps.shown(main, PersonalInformationFragment.class).getView();
        assertTrue(Launcher.texts(personal).toString(), Steps.shows(personal, "综合部") && Launcher.texts(personal).containsAll(Arrays.asList("孙七", "技术员")));
    }

    /** 保存并继续添加 empties the form: the next hire, in the same department, needs a role of its own, not the last one's. */
    @Test
    public void theNextHireAfterSaveAndAddPicksItsOwnRole() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "组织架构");
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "添加员工");
        View form = Steps.shown(main, AddEditEmployeeFragment.class).getView();
        // Saved with 保存并继续添加, so the same form is filled again for the next hire.
        hire(main, form, "孙七", "13900000021", R.id.btn_save_and_add);
        Steps.type(form, R.id.et_name, "钱六");
        Steps.type(form, R.id.et_phone_number, "13900000022");
        Steps.pause();
        Steps.tap(form, R.id.btn_save_and_add);
        // The role picked for 孙七 was cleared, so the save is refused at the role.
        assertEquals("请选择角色", Steps.toast());
        // The department, unlike the role, is kept for the next hire.
        assertTrue(Steps.shows(form, "工程部"));
    }

    /** Opens the 编辑 of that member's row in a department's list. */
    public static View edit(MainActivity main, View members, String name) throws Exception {
        // Waits for the name's row before finding it.
        Launcher.idleUntil(() -> Steps.find(members, name) != null);
        View row = Steps.find(members, name);
        // Climbs from the name's text view through its parents until it reaches a view that holds
        // ll_edit, which is the row itself.
        while (row.findViewById(R.id.ll_edit) == null) {
            row = (View) row.getParent();
        }
        Steps.pause();
        // The click goes straight to the row's 编辑 view, found under that row only.
        row.findViewById(R.id.ll_edit).performClick();
        return Steps.shown(main, AddEditEmployeeFragment.class).getView();
    }

    /** Fills in a new employee of the department, picks a role and a function, and saves with that button. */
    public static void hire(MainActivity main, View form, String name, String phone, int button) throws Exception {
        Steps.type(form, R.id.et_name, name);
        Steps.type(form, R.id.et_phone_number, phone);
        Steps.tap(form, R.id.ll_select_role);
        // Every hire made through this helper gets the role 管理员 and the function 施工管理.
        ChatJobsTest.press(Steps.shown(main, CommonListFragment.class).getView(), "管理员");
        Steps.tap(form, R.id.ll_select_function);
        ChatJobsTest.press(Steps.shown(main, CommonListFragment.class).getView(), "施工管理");
        // The chosen function must show on the form before saving.
        assertTrue(Steps.shows(form, "施工管理"));
        Steps.tap(form, button);
        // Both tv_right and btn_save_and_add are expected to end with 添加成功, so either button can
        // be passed.
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }
}
