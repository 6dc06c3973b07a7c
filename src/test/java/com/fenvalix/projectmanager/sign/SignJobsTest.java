package com.fenvalix.projectmanager.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerJobsTest;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.SchedulingDateBean;
import com.fenvalix.projectmanager.sign.repaircard.AddRepairCardFragment;
import com.fenvalix.projectmanager.sign.repaircard.ApproveRepairCardFragment;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.work.check.PersonnelCheckJobsTest;
import com.fenvalix.projectmanager.work.check.PersonnelCheckListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.server.CompanyServer;

/** A phone's screen: the sign screen's list sits below the clock, the place and the portrait. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SignJobsTest {
    private CompanyServer server;
    private MainActivity main;
    private LocationEvent located;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        Launcher.POSITION.setLatitude(30.27);
        server.stop();
    }

    @Subscribe
    public void onLocated(LocationEvent event) {
        located = event;
    }

    /**
     * Opens 签到 from the 办公 tab's tile and waits for the device's position to reach it; where AMap's one try
     * gives none (a run's first may fail), the screen's 重新定位 asks again, as a user would.
     */
    private SignOnFragment openSign() throws Exception {
        return openSign(main, () -> located != null);
    }

    /** Opens 签到 as openSign() does, located telling when the device's position has reached it. */
    public static SignOnFragment openSign(MainActivity main, java.util.function.BooleanSupplier located) throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "签到");
        SignOnFragment sign = Steps.shown(main, SignOnFragment.class);
        for (int i = 0; i < 3 && !located.getAsBoolean(); i++) {
            if (i > 0) {
                Steps.tap(sign.getView(), R.id.ll_location_again);
            }
            Launcher.idleUntil(() -> {
                Launcher.runServices();
                return located.getAsBoolean();
            });
        }
        return sign;
    }

    /** Signs in (上班打卡) on the sign screen, and gives the time (HH:mm) that its list then shows. */
    public static String signIn(SignOnFragment sign) throws Exception {
        Steps.tap(sign.getView(), R.id.iv_icon_circle);
        Steps.tap(Steps.popup(), R.id.btn_sure);
        Launcher.idleUntil(() -> Launcher.texts(sign.getView()).stream().anyMatch(t -> t.startsWith("上班打卡时间")));
        return signedAt(sign, "上班打卡时间");
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void signingInsideTheRangeIsKeptAndListed() throws Exception {
        // The team's own shift, 00:00-00:01 before 18:00 and 23:58-23:59 after, judges the signs (not the seeded 09:00-18:00).
        boolean evening = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()).compareTo("18:00") >= 0;
        String start = evening ? "23:58" : "00:00", end = evening ? "23:59" : "00:01";
        giveShift(openTeamRule("项目部考勤组"), "夜班", start, end);
        SignOnFragment sign = openSign();
        View tabs = sign.getParentFragment().getView();
        assertTrue(Steps.shows(sign.getView(), "考勤组：项目部考勤组"));
        Steps.tap(sign.getView(), R.id.iv_icon_circle);
        View dialog = Steps.popup();
        assertTrue(Launcher.texts(dialog).contains("上班打卡"));
        Steps.tap(dialog, R.id.btn_sure);

        Launcher.idleUntil(() -> Launcher.texts(sign.getView()).stream().anyMatch(t -> t.startsWith("上班打卡时间")));
        assertEquals("签到成功", Steps.toast());
        // Late against the shift's start when the stand-in's clock is past it (the test holds at any hour).
        boolean late = signedAt(sign, "上班打卡时间").compareTo(start) > 0;
        assertTrue(Launcher.texts(sign.getView()).contains(late ? "迟到" : "正常"));
        assertEquals("3天", statistics(tabs, "缺卡", "3次"));
        assertEquals("3天", statistics(tabs, "迟到", late ? "1次" : "0次"));
        // 旷工: the month's workdays (周一至周五) before today that hold no sign, the seeded ones aside
        int absent = 0;
        for (int d = 1; d < java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH); d++) {
            absent += day(d, "u").compareTo("6") < 0 && d != seeded(1) && d != seeded(2) ? 1 : 0;
        }
        assertEquals("3天", statistics(tabs, "旷工", absent + "天"));

        // The next sign of the day is 下班打卡, at the time of day; then the day is signed.
        Steps.tap(tabs, R.id.id_rbHome);
        assertTrue(Launcher.texts(tabs).toString(), Steps.shows(tabs, "下班打卡"));
        Steps.tap(sign.getView(), R.id.iv_icon_circle);
        dialog = Steps.popup();
        assertTrue(Launcher.texts(dialog).contains("下班打卡"));
        assertFalse(Launcher.texts(dialog).contains("09:00:00"));
        Steps.tap(dialog, R.id.btn_sure);
        Launcher.idleUntil(() -> Launcher.texts(sign.getView()).stream().anyMatch(t -> t.startsWith("下班打卡时间")));
        assertFalse(sign.getView().findViewById(R.id.iv_icon_circle).isEnabled());
        boolean early = signedAt(sign, "下班打卡时间").compareTo(end) < 0;
        assertEquals("3天", statistics(tabs, "缺卡", "2次"));
        assertEquals("3天", statistics(tabs, "早退", early ? "1次" : "0次"));

        // 选择日期: a day of a seeded sign lists it (attendance-signs.json, ${day:1} at 08:58)
        List<String> day = signsOn(tabs, seeded(1), "上班打卡时间08:58");
        assertTrue(day.toString(), day.contains("上班打卡时间08:58"));
    }

    /** 签到's list of that day of this month (选择日期), once it shows that text (else as it is then). */
    private List<String> signsOn(View tabs, int date, String text) throws Exception {
        Steps.tap(tabs, R.id.id_rbHome);
        View day = Steps.shown(main, SignOnFragment.class).getView();
        Steps.tap(day, R.id.ll_select_date);
        List<NumberPicker> wheels = new java.util.ArrayList<>();
        DataManagerJobsTest.wheels(Steps.popup(), wheels);
        wheels.get(2).setValue(date);
        Steps.tap(Steps.popup(), "确定");
        Launcher.idleUntil(() -> Launcher.texts(day).contains(text));
        return Launcher.texts(day.findViewById(R.id.rv));
    }

    /** The time (HH:mm) that the sign list shows after that label. */
    private static String signedAt(SignOnFragment sign, String label) {
        return Launcher.texts(sign.getView()).stream().filter(t -> t.startsWith(label)).findFirst().get().substring(label.length());
    }

    /** 统计's days worked, once its group of that name shows that count (else the texts shown). */
    private static String statistics(View tabs, String group, String count) throws Exception {
        Steps.tap(tabs, R.id.id_rbPCM);
        Launcher.idleUntil(() -> {
            View row = Steps.find(tabs, group);
            return row != null && Launcher.texts((View) row.getParent()).contains(count);
        });
        View row = Steps.find(tabs, group);
        return row == null || !Launcher.texts((View) row.getParent()).contains(count) ? Launcher.texts(tabs).toString() : ((TextView) tabs.findViewById(R.id.tv_total_number_show)).getText().toString();
    }

    @Test
    public void signingOutOfTheRuleRangeIsRefused() throws Exception {
        Launcher.POSITION.setLatitude(30.30);
        try {
            SignOnFragment sign = openSign();
            Steps.shows(sign.getView(), "考勤组：项目部考勤组");
            Steps.tap(sign.getView(), R.id.iv_icon_circle);
            assertEquals("签到不在范围内", Steps.toast());
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);

            // The team's rule given this place instead of its seeded one (3 km south), at 100米: a sign here is
            // taken, and one back there refused.
            main.onBackPressed();
            CheckingRuleFragment rule = openTeamRule("项目部考勤组");
            Steps.tap(rule.getView(), R.id.iv_item_cost_delete);
            placeRule(rule, "祥园路搅拌站");
            Steps.shown(main, SignFragment.class);
            main.onBackPressed();
            located = null;
            sign = openSign();
            signIn(sign);
            assertEquals("签到成功", Steps.toast());
            Launcher.POSITION.setLatitude(30.27);
            located = null;
            Steps.tap(sign.getView(), R.id.ll_location_again);
            Launcher.idleUntil(() -> {
                Launcher.runServices();
                return located != null;
            });
            Steps.tap(sign.getView(), R.id.iv_icon_circle);
            assertEquals("签到不在范围内", Steps.toast());
        } finally {
            Launcher.POSITION.setLatitude(30.27);
        }
    }

    /** Picks that department for the team being added and saves it; the team's rule screen follows. */
    private CheckingRuleFragment saveWithDepartment(AddCheckingTeamFragment team, String department) throws Exception {
        Steps.tap(team.getView(), R.id.ll_select_department);
        SelectCheckingDepartmentFragment departments = Steps.shown(main, SelectCheckingDepartmentFragment.class);
        Steps.tap(departments.getView(), department);
        Steps.tap(departments.getView(), R.id.tv_right);
        Steps.shown(main, AddCheckingTeamFragment.class);
        Steps.tap(team.getView(), R.id.btn_sure_printer);
        CheckingRuleFragment rule = Steps.shown(main, CheckingRuleFragment.class);
        return rule;
    }

    private AddCheckingTeamFragment addTeam() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "签到");
        SignFragment sign = Steps.shown(main, SignFragment.class);
        Steps.tap(sign.getView(), R.id.id_rbContacts);
        Steps.tap(sign.getView(), "添加考勤组");
        return Steps.shown(main, AddCheckingTeamFragment.class);
    }

    @Test
    public void aShiftNeedsItsNameAndTimes() throws Exception {
        AddCheckingTeamFragment team = addTeam();
        Steps.type(team.getView(), R.id.et_name, "夜班考勤组");
        CheckingRuleFragment rule = saveWithDepartment(team, "工程部");
        Steps.tap(rule.getView(), R.id.ll_select_checking_time);
        ClassesSetFragment shifts = Steps.shown(main, ClassesSetFragment.class);
        Steps.tap(shifts.getView(), R.id.ll_add_checking_shifts);
        AddCheckingRuleFragment shift = Steps.shown(main, AddCheckingRuleFragment.class);
        Steps.tap(shift.getView(), R.id.btn_sure_printer);
        assertEquals("请输入考勤规则名称", Steps.toast());
        Steps.type(shift.getView(), R.id.et_rule_name, "早班");
        Steps.tap(shift.getView(), R.id.btn_sure_printer);
        assertEquals("请选择上班时间", Steps.toast());

        // Two pairs: the first off time re-picked past the second start is refused.
        Steps.tap(shift.getView(), R.id.rb_two);
        pickTime(shift.getView(), R.id.ll_work_time_1, 8, 0);
        pickTime(shift.getView(), R.id.ll_work_offtime_1, 12, 0);
        pickTime(shift.getView(), R.id.ll_work_time_2, 13, 0);
        pickTime(shift.getView(), R.id.ll_work_offtime_1, 14, 0);
        assertEquals("选择", Steps.text(shift.getView(), R.id.tv_work_offtime_1));
        Steps.tap(shift.getView(), R.id.rb_one);

        // A one-pair shift past 20:00 is kept with its hours (rounded), and chosen for the team's rule.
        pickTime(shift.getView(), R.id.ll_work_time_1, 21, 10);
        pickTime(shift.getView(), R.id.ll_work_offtime_1, 23, 50);
        Steps.tap(shift.getView(), R.id.btn_sure_printer);
        Steps.shown(main, ClassesSetFragment.class);
        assertTrue(Steps.shows(shifts.getView(), "早班"));
        assertTrue(Launcher.texts(shifts.getView()).toString(), Launcher.texts(shifts.getView()).containsAll(java.util.Arrays.asList("21:10-23:50", "2.67小时")));
        Steps.tap(shifts.getView(), "早班");
        Steps.tap(shifts.getView(), R.id.btn_sure_printer);
        CheckingRuleFragment chosen = Steps.shown(main, CheckingRuleFragment.class);
        assertTrue(Steps.shows(chosen.getView(), "早班"));
        saveRule(chosen, (SignFragment) FragmentFactory.findFragmentByTag("SignFragment"), "夜班考勤组", "2人");
    }

    private static void pickTime(View form, int row, int hour, int minute) throws Exception {
        Steps.tap(form, row);
        View wheels = Steps.popup();
        ((com.fenvalix.projectmanager.widget.wheel.views.WheelView) wheels.findViewById(R.id.wheel_4)).setCurrentItem(hour);
        ((com.fenvalix.projectmanager.widget.wheel.views.WheelView) wheels.findViewById(R.id.wheel_5)).setCurrentItem(minute);
        wheels.findViewById(R.id.tv_sure).performClick();
    }

    /** Gives the new team's rule its range and place and saves it; the team list follows, the team with that many members. */
    private void saveRule(CheckingRuleFragment rule, SignFragment sign, String team, String members) throws Exception {
        Steps.tap(rule.getView(), R.id.btn_sure_printer);
        assertEquals("请选择签到范围", Steps.toast());
        placeRule(rule, "文三路项目部");
        android.support.v7.widget.RecyclerView teams = sign.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> {
            teams.scrollToPosition(0); // newest first
            return Steps.find(teams, team) != null;
        });
        // Its own count: the members of its department.
        assertTrue(Launcher.texts((View) Steps.find(teams, team).getParent()).contains(members));
    }

    /** Gives the rule the range 100米 and a place of that name where the device stands (the place screen's fix), and saves it. */
    private void placeRule(CheckingRuleFragment rule, String name) throws Exception {
        Steps.tap(rule.getView(), R.id.ll_select_checking_range);
        Steps.tap(Steps.popup(), R.id.tv_sure);
        Steps.tap(rule.getView(), R.id.ll_add_work_address);
        com.fenvalix.projectmanager.fragment.LocationFragment place = Steps.shown(main, com.fenvalix.projectmanager.fragment.LocationWithHandleFragment.class);
        Launcher.idleUntil(() -> {
            Launcher.runServices();
            return !"正在定位…".equals(Steps.text(place.getView(), R.id.tv_location));   // the place screen's own fix
        });
        Steps.type(place.getView(), R.id.et_address, name);
        Steps.tap(place.getView(), R.id.tv_right);
        Steps.shown(main, CheckingRuleFragment.class);
        assertTrue(Launcher.texts(rule.getView()).contains("100米"));
        Steps.tap(rule.getView(), R.id.btn_sure_printer);
    }

    /** Opens 签到's 考勤组 tab and that team's rule (its 检查). */
    private CheckingRuleFragment openTeamRule(String team) throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "签到");
        SignFragment sign = Steps.shown(main, SignFragment.class);
        Steps.tap(sign.getView(), R.id.id_rbContacts);
        Launcher.idleUntil(() -> Steps.find(sign.getView(), team) != null);
        View row = Steps.find(sign.getView(), team);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Steps.tap(row, R.id.btn_modification_check_rule);
        CheckingRuleFragment rule = Steps.shown(main, CheckingRuleFragment.class);
        Launcher.idleUntil(() -> Launcher.texts(rule.getView()).stream().anyMatch(t -> t.endsWith("米")));
        return rule;
    }

    /** Gives the seeded team's rule (its place 项目部, 300米) a new shift of those times, saves it and leaves 签到. */
    private void giveShift(CheckingRuleFragment rule, String name, String start, String end) throws Exception {
        assertTrue(Launcher.texts(rule.getView()).toString(), Launcher.texts(rule.getView()).containsAll(java.util.Arrays.asList("项目部", "300米")));
        Steps.tap(rule.getView(), R.id.ll_select_checking_time);
        ClassesSetFragment shifts = Steps.shown(main, ClassesSetFragment.class);
        Steps.tap(shifts.getView(), R.id.ll_add_checking_shifts);
        AddCheckingRuleFragment shift = Steps.shown(main, AddCheckingRuleFragment.class);
        Steps.type(shift.getView(), R.id.et_rule_name, name);
        pickTime(shift.getView(), R.id.ll_work_time_1, Integer.parseInt(start.substring(0, 2)), Integer.parseInt(start.substring(3)));
        pickTime(shift.getView(), R.id.ll_work_offtime_1, Integer.parseInt(end.substring(0, 2)), Integer.parseInt(end.substring(3)));
        Steps.tap(shift.getView(), R.id.btn_sure_printer);
        Steps.shown(main, ClassesSetFragment.class);
        Steps.tap(shifts.getView(), name);
        Steps.tap(shifts.getView(), R.id.btn_sure_printer);
        View chosen = Steps.shown(main, CheckingRuleFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(chosen).contains("300米"));
        Steps.tap(chosen, R.id.btn_sure_printer);
        Steps.shown(main, SignFragment.class);
        main.onBackPressed();
        located = null;
    }

    /** A team for 财务部, placed 3 km north of 项目部's: 李四 of 财务部 signs by it, at its place. */
    @Test
    public void aTeamWithItsDepartmentAndRuleIsListed() throws Exception {
        Launcher.POSITION.setLatitude(30.30);
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "签到");
        SignFragment sign = Steps.shown(main, SignFragment.class);
        Steps.tap(sign.getView(), R.id.id_rbContacts);
        Steps.tap(sign.getView(), "添加考勤组");
        AddCheckingTeamFragment team = Steps.shown(main, AddCheckingTeamFragment.class);
        Steps.tap(team.getView(), R.id.btn_sure_printer);
        assertEquals("请输入考勤组名称", Steps.toast());
        Steps.type(team.getView(), R.id.et_name, "财务部考勤组");
        Steps.tap(team.getView(), R.id.btn_sure_printer);
        assertEquals("请添加考勤部门", Steps.toast());
        saveRule(saveWithDepartment(team, "财务部"), sign, "财务部考勤组", "1人");
        // Opened again from its team, the rule keeps its range and place.
        android.support.v7.widget.RecyclerView teams = sign.getView().findViewById(R.id.rv);
        View added = Steps.find(teams, "财务部考勤组");
        while (added.getParent() != teams) {
            added = (View) added.getParent();
        }
        Steps.tap(added, R.id.btn_modification_check_rule);
        View rule = Steps.shown(main, CheckingRuleFragment.class).getView();
        assertTrue(Launcher.texts(rule).toString(), Steps.shows(rule, "文三路项目部"));
        assertTrue(Launcher.texts(rule).contains("100米"));
        main.onBackPressed();
        main.onBackPressed();
        main = Launcher.logInAs(main, server.getAddress(), "13800000001", "示例建设有限公司");
        SignOnFragment signOn = openSign();
        located = null;   // a fix the screen asks for itself (the login's own may come before it listens)
        Steps.tap(signOn.getView(), R.id.ll_location_again);
        Launcher.idleUntil(() -> {
            Launcher.runServices();
            return located != null;
        });
        assertTrue(Launcher.texts(signOn.getView()).toString(), Steps.shows(signOn.getView(), "考勤组：财务部考勤组"));
        signIn(signOn);
        assertEquals("签到成功", Steps.toast());
    }

    @Test
    public void aSecondTeamIsListedBesideTheFirst() throws Exception {
        AddCheckingTeamFragment team = addTeam();
        Steps.type(team.getView(), R.id.et_name, "木工班考勤组");
        SignFragment sign = (SignFragment) FragmentFactory.findFragmentByTag("SignFragment");
        saveRule(saveWithDepartment(team, "工程部"), sign, "木工班考勤组", "2人");
        Steps.tap(sign.getView(), "添加考勤组");
        team = Steps.shown(main, AddCheckingTeamFragment.class);
        Steps.type(team.getView(), R.id.et_name, "水电班考勤组");
        saveRule(saveWithDepartment(team, "工程部"), sign, "水电班考勤组", "2人");
        android.support.v7.widget.RecyclerView teams = sign.getView().findViewById(R.id.rv);
        teams.scrollToPosition(1);
        assertTrue(Steps.shows(teams, "木工班考勤组"));

        // The newest team's 成员 opens it with its department, no one left out and its maker as head; a new head,
        // a member left out (张三 himself) and a new name are kept.
        teams.scrollToPosition(0);
        View row = Steps.find(teams, "水电班考勤组");
        while (row.getParent() != teams) {
            row = (View) row.getParent();
        }
        Steps.tap(row, R.id.btn_modification_member);
        View edit = Steps.shown(main, AddCheckingTeamFragment.class).getView();
        Launcher.idleUntil(() -> "张三".equals(Steps.text(edit, R.id.tv_set_principal)));
        assertEquals(java.util.Arrays.asList("工程部", "共0人", "张三"), java.util.Arrays.asList(Steps.text(edit, R.id.tv_department),
                Steps.text(edit, R.id.tv_checking_member), Steps.text(edit, R.id.tv_set_principal)));
        Steps.tap(edit, R.id.ll_set_principal);
        View heads = Steps.shown(main, SignChargeFragment.class).getView();
        Steps.tap(heads, "王五");
        Steps.tap(heads, R.id.tv_right);
        Steps.shown(main, AddCheckingTeamFragment.class);
        Steps.tap(edit, R.id.ll_no_checking_member);
        View members = Steps.shown(main, NocheckingPersonFragment.class).getView();
        Launcher.idleUntil(() -> Steps.find(members, "张三") != null);
        Steps.tap(members, "张三");
        Steps.tap(members, R.id.tv_right);
        Steps.shown(main, AddCheckingTeamFragment.class);
        Steps.type(edit, R.id.et_name, "水电二班考勤组");
        Steps.tap(edit, R.id.btn_sure_printer);
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        assertEquals("编辑成功", Steps.toast());
        Steps.shown(main, SignFragment.class);
        Launcher.idleUntil(() -> {
            teams.scrollToPosition(0);
            return Steps.find(teams, "水电二班考勤组") != null;
        });
        // Its row counts the members less the one left out; he has no team to sign by.
        List<String> shown = Launcher.texts((View) Steps.find(teams, "水电二班考勤组").getParent());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("王五", "1人")));
        main.onBackPressed();
        SignOnFragment signOn = openSign();
        Launcher.idleUntil(() -> "尚未设置考勤组".equals(Steps.toast()));
        assertEquals("考勤组：", Steps.text(signOn.getView(), R.id.tv_checking_team_show));
        assertFalse(signOn.getView().findViewById(R.id.iv_icon_circle).isEnabled());
    }

    @Test
    public void aNewTeamsArrangementIsKept() throws Exception {
        AddCheckingTeamFragment team = addTeam();
        Steps.type(team.getView(), R.id.et_name, "钢筋班考勤组");
        CheckingRuleFragment rule = saveWithDepartment(team, "工程部");
        Steps.tap(rule.getView(), R.id.ll_select_checking_date);
        AttendanceArrangementFragment days = Steps.shown(main, AttendanceArrangementFragment.class);
        Steps.tap(days.getView(), "星期二");
        Steps.tap(days.getView(), R.id.btn_sure_printer);
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        assertEquals("编辑成功", Steps.toast());
        Steps.shown(main, CheckingRuleFragment.class);
        // The new team's rule has its own week (2); the seeded team's (1) is left as it was.
        java.util.Map<String, Object> query = new java.util.HashMap<>();
        query.put("schedulingDateId", 2);
        List<SchedulingDateBean.BodyBean> kept = HttpRestService.getInstance().getRetrofitService()
                .getSchedulingDate(query).toBlocking().first().getBody();
        assertEquals("星期二", kept.get(1).getWeek());
        assertEquals(0, kept.get(1).getSelectFlag());
        assertEquals(1, kept.get(0).getSelectFlag());
        query.put("schedulingDateId", 1);
        assertEquals(1, HttpRestService.getInstance().getRetrofitService()
                .getSchedulingDate(query).toBlocking().first().getBody().get(1).getSelectFlag());
        Steps.tap(rule.getView(), R.id.ll_select_checking_date);
        View reread = Steps.shown(main, AttendanceArrangementFragment.class).getView();
        assertTrue(Steps.shows(reread, "星期二"));
        assertTrue(Launcher.texts(reread).toString(), Launcher.texts(reread).contains("09:00-18:00"));
        assertFalse(Launcher.texts(reread).contains("null-null"));
    }

    /** Names the rule's cycle, saves it and opens it again: the name, its days and their shift's times. */
    private AttendanceCycleFragment saveCycle(CheckingRuleFragment rule, AttendanceCycleFragment cycle, String name) throws Exception {
        Steps.type(cycle.getView(), R.id.et_rule_name, name);
        Steps.tap(cycle.getView(), R.id.btn_sure_printer);
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        Steps.shown(main, CheckingRuleFragment.class);
        Steps.tap(rule.getView(), R.id.fragment_home_page_one_rtn2);
        assertTrue(Steps.shows(rule.getView(), name));
        Steps.tap(rule.getView(), R.id.ll_select_checking_date);
        AttendanceCycleFragment again = Steps.shown(main, AttendanceCycleFragment.class);
        assertTrue(Steps.shows(again.getView(), "第1天"));
        assertEquals(name, ((TextView) again.getView().findViewById(R.id.et_rule_name)).getText().toString());
        assertTrue(Launcher.texts(again.getView()).contains("09:00-18:00"));
        return again;
    }

    @Test
    public void twoCyclesAreSavedAndReopened() throws Exception {
        AddCheckingTeamFragment team = addTeam();
        Steps.type(team.getView(), R.id.et_name, "轮班考勤组");
        CheckingRuleFragment rule = saveWithDepartment(team, "工程部");
        Steps.tap(rule.getView(), R.id.fragment_home_page_one_rtn2);
        Steps.tap(rule.getView(), R.id.ll_select_checking_date);
        AttendanceCycleFragment cycle = Steps.shown(main, AttendanceCycleFragment.class);
        Steps.tap(cycle.getView(), "第1天");
        Steps.tap(cycle.getView(), R.id.btn_sure_printer);
        assertEquals("请至少选择一个", Steps.toast());
        Steps.tap(cycle.getView(), "第1天");
        cycle = saveCycle(rule, cycle, "两班倒");
        saveCycle(rule, cycle, "三班倒");
    }

    /** Picking a cycle of two days lists the rule's two days. */
    @Test
    public void aCyclesDayCountListsItsDays() throws Exception {
        AddCheckingTeamFragment team = addTeam();
        Steps.type(team.getView(), R.id.et_name, "两日考勤组");
        CheckingRuleFragment rule = saveWithDepartment(team, "工程部");
        Steps.tap(rule.getView(), R.id.fragment_home_page_one_rtn2);
        Steps.tap(rule.getView(), R.id.ll_select_checking_date);
        AttendanceCycleFragment cycle = Steps.shown(main, AttendanceCycleFragment.class);
        Steps.tap(cycle.getView(), R.id.ll_select_department);
        View wheels = Steps.popup();
        ((com.fenvalix.projectmanager.widget.wheel.views.WheelView) wheels.findViewById(R.id.wheel_3)).setCurrentItem(1);
        wheels.findViewById(R.id.tv_sure).performClick();
        assertTrue(Launcher.texts(cycle.getView()).toString(), Steps.shows(cycle.getView(), "第2天"));
        assertTrue(Launcher.texts(cycle.getView()).containsAll(java.util.Arrays.asList("2天", "第1天")));
    }

    /** Applies for a repair of that kind (缺卡, 迟到, 旷工) of that day, its row's 补卡 on the 统计 tab. */
    private void applyForRepair(SignFragment sign, String kind, int offer, String day, String reason, String time) throws Exception {
        ExpandableListView list = sign.getView().findViewById(R.id.expand_lv);
        int group = java.util.Arrays.asList("出勤天数", "缺卡", "迟到", "早退", "旷工").indexOf(kind);
        if (!list.isGroupExpanded(group)) {
            Steps.tap(list, kind);
        }
        list.setSelectedChild(group, offer, true);
        Launcher.idleUntil(() -> Steps.find(list, day) != null);
        View row = Steps.find(list, day);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        Steps.tap(row, "补卡");
        AddRepairCardFragment repair = Steps.shown(main, AddRepairCardFragment.class);
        assertTrue(Steps.shows(repair.getView(), kind + "补卡"));
        assertEquals(time, Steps.text(repair.getView(), R.id.tv_start_time));
        Steps.tap(repair.getView(), R.id.btn_submit);
        assertEquals("请输入事由详情", Steps.toast());
        Steps.type(repair.getView(), R.id.problem, reason);
        Steps.tap(repair.getView(), R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
        Steps.shown(main, SignFragment.class);
    }

    /** Answers the open repair card 同意, with that opinion. */
    private static void agree(View card, String opinion) throws Exception {
        assertEquals(1, Steps.openBoxes(card, R.id.et_approve_remark, R.id.et_last_approve_remark));   // one box for the opinion
        Steps.type(card, R.id.et_approve_remark, opinion);
        Steps.tap(card, R.id.btn_agree);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
    }

    /** The 审批 list's rows before the seeded ones: its first rows, where the new cards are (newest first). */
    private static void scrollToStart(View list) throws InterruptedException {
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.scrollToPosition(0);
    }

    /** The Nth day of this month other than today, a seeded sign's (${day:N}). */
    private static int seeded(int n) {
        return n < java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) ? n : n + 1;
    }

    /** That day of this month. */
    private static String day(int day, String pattern) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.set(java.util.Calendar.DAY_OF_MONTH, day);
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(date.getTime());
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void threeRepairCardsAreAppliedForAndTwoAreApproved() throws Exception {
        View screen = main.getWindow().getDecorView();
        // The team's shift 00:00-02:37: each 缺卡 card's form reads its end; today's sign, made after 00:00, is late.
        giveShift(openTeamRule("项目部考勤组"), "早班", "00:00", "02:37");
        SignOnFragment signOn = openSign();
        assertTrue(Steps.shows(signOn.getView(), "考勤组：项目部考勤组"));
        while (new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()).equals("00:00")) {
            Thread.sleep(1000);
        }
        signIn(signOn);
        SignFragment sign = Steps.shown(main, SignFragment.class);
        assertEquals("3天", statistics(sign.getView(), "迟到", "1次"));
        applyForRepair(sign, "缺卡", 0, day(seeded(2), "yyyy-MM-dd 18:00 (EEEE)"), "忘记打卡", "02:37");
        applyForRepair(sign, "缺卡", 1, day(seeded(1), "yyyy-MM-dd 18:00 (EEEE)"), "外出开会", "02:37");
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        applyForRepair(sign, "迟到", 0, day(today, "yyyy-MM-dd 00:00 (EEEE)"), "陪同验收", "00:00");
        // 旷工's rows (the month's unsigned workdays, at the shift's start) open; the first one's 补卡 is of its day
        int absent = 1;
        while (absent < today && (day(absent, "u").compareTo("6") >= 0 || absent == seeded(1) || absent == seeded(2))) {
            absent++;
        }
        if (absent < today) {
            applyForRepair(sign, "旷工", 0, day(absent, "yyyy-MM-dd 00:00 (EEEE)"), "工地停电", day(absent, "yyyy-MM-dd"));
        }

        main.onBackPressed();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        NewApproveListFragment list = Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(list.getView(), R.id.rb_no_approve);   // 未审批
        scrollToStart(list.getView());
        assertTrue(Steps.shows(list.getView(), "缺卡原因:外出开会"));
        if (absent < today) {   // the 旷工 card reaches its approver as 旷工
            Steps.tap(list.getView(), "缺卡原因:工地停电");
            View card = Steps.shown(main, ApproveRepairCardFragment.class).getView();
            assertTrue(Launcher.texts(card).toString(), Launcher.texts(card).containsAll(java.util.Arrays.asList("旷工补卡", "工地停电", day(absent, "yyyy-MM-dd"))));
            main.onBackPressed();
            Steps.shown(main, NewApproveListFragment.class);
            scrollToStart(list.getView());
        }
        // The card for the day of one's own sign keeps its time and department.
        View row = Steps.find(list.getView(), "缺卡原因:陪同验收");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(Launcher.texts(row).toString(), Launcher.texts(row).containsAll(java.util.Arrays.asList(day(today, "yyyy-MM-dd 00:00"), "工程部")));
        // Its detail names its applicant.
        Steps.tap(row, "缺卡原因:陪同验收");
        View late = Steps.shown(main, ApproveRepairCardFragment.class).getView();
        assertEquals("张三", Steps.text(late, R.id.tv_proposer));
        agree(late, "核实无误");
        Steps.shown(main, NewApproveListFragment.class);
        scrollToStart(list.getView());
        Steps.tap(list.getView(), "缺卡原因:忘记打卡");
        ApproveRepairCardFragment approve = Steps.shown(main, ApproveRepairCardFragment.class);
        assertTrue(Steps.shows(approve.getView(), "忘记打卡"));
        assertTrue(Launcher.texts(approve.getView()).toString(), Launcher.texts(approve.getView()).containsAll(java.util.Arrays.asList(day(seeded(2), "yyyy-MM-dd"), "02:37", "上级审批意见", "同意")));
        agree(approve.getView(), "情况属实");
        Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(list.getView(), R.id.rb_approved);   // 已审批
        scrollToStart(list.getView());
        Steps.tap(list.getView(), "缺卡原因:忘记打卡");
        View approved = Steps.shown(main, ApproveRepairCardFragment.class).getView();
        assertTrue(Steps.shows(approved, "忘记打卡"));
        // Answered: no 同意 and no remark box, but the approver's opinion.
        assertFalse(Launcher.texts(approved).toString(), Launcher.texts(approved).contains("同意"));
        assertTrue(Launcher.texts(approved).contains("情况属实"));
        assertEquals(0, Steps.openBoxes(approved, R.id.et_approve_remark, R.id.et_last_approve_remark));
        // 进度: the card's own steps in order, with approver and opinion: the sign's earlier card, refused (the
        // seeded one, which the new card replaced), then the new one submitted and approved
        Steps.tap(approved, R.id.tv_right);
        assertEquals(java.util.Arrays.asList("审批进度", "提交申请", "申请人：张三", "审批未通过", "审批人：张三", "审批意见：",
                "提交申请", "申请人：张三", "审批通过", "审批人：张三", "审批意见：情况属实"), Steps.started("审批意见：情况属实"));
        // Approved, the late sign counts as in time and the missed one as made.
        main.onBackPressed();
        Steps.shown(main, NewApproveListFragment.class);
        main.onBackPressed();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "签到");
        View tabs = Steps.shown(main, SignFragment.class).getView();
        assertEquals("3天", statistics(tabs, "迟到", "0次"));
        assertEquals("3天", statistics(tabs, "缺卡", "2次"));
        // 选择日期: the missed 下班打卡 that the approved card adds is listed on its day, at the card's time
        assertEquals(java.util.Arrays.asList("下班打卡时间02:37", "正常", "上班打卡时间08:55", "正常"), signsOn(tabs, seeded(2), "下班打卡时间02:37"));
        // 考勤记录 over the month: one row a day, the days newest first, today's above that card's day, whose 下班打卡
        // (its second date and time, on the same row) is the newest record
        main.onBackPressed();
        Steps.tap(screen, "考勤记录");
        View records = Steps.shown(main, PersonnelCheckListFragment.class).getView();
        java.time.LocalDate now = java.time.LocalDate.now();
        PersonnelCheckJobsTest.range(records, now.withDayOfMonth(1), now.getDayOfMonth() < 3 ? now.withDayOfMonth(3) : now);
        android.view.ViewGroup rows = records.findViewById(R.id.rv_view);
        Launcher.idleUntil(() -> Launcher.texts(rows).contains("08:58:00"));
        List<String> days = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            days.add(Steps.text(rows.getChildAt(i), R.id.tv_text3));
        }
        assertEquals(days.toString(), 3, days.size());
        assertTrue(Launcher.texts(rows).toString(), Launcher.texts(rows.getChildAt(days.indexOf(day(seeded(2), "yyyy/MM/dd")))).containsAll(java.util.Arrays.asList("08:55:00", "02:37:00")));
        List<String> newestFirst = new java.util.ArrayList<>(days);
        newestFirst.sort(java.util.Collections.reverseOrder());
        assertTrue(days.toString(), days.contains(now.toString().replace('-', '/')));
        assertEquals(newestFirst, days);
        aSecondUsersCardWaitsForItsFlowsApprover();
    }

    /**
     * 财务部 joins 项目部考勤组 (its 成员); 李四 of 财务部 signs in late and applies for the 补卡: it waits for the approver
     * that the flow names, 张三, not for 李四, whose own detail offers no 同意 and no opinion box.
     */
    private void aSecondUsersCardWaitsForItsFlowsApprover() throws Exception {
        main.onBackPressed();
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "签到");
        View teams = Steps.shown(main, SignFragment.class).getView();
        Steps.tap(teams, R.id.id_rbContacts);
        Launcher.idleUntil(() -> Steps.find(teams, "项目部考勤组") != null);
        View team = Steps.find(teams, "项目部考勤组");
        while (!(team.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            team = (View) team.getParent();
        }
        Steps.tap(team, R.id.btn_modification_member);
        View edit = Steps.shown(main, AddCheckingTeamFragment.class).getView();
        Launcher.idleUntil(() -> "工程部".equals(Steps.text(edit, R.id.tv_department)));
        Steps.tap(edit, R.id.ll_select_department);
        View departments = Steps.shown(main, SelectCheckingDepartmentFragment.class).getView();
        Steps.tap(departments, "财务部");
        Steps.tap(departments, R.id.tv_right);
        Steps.shown(main, AddCheckingTeamFragment.class);
        Steps.tap(edit, R.id.btn_sure_printer);
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        // its row counts 财务部's member too and keeps its 创建时间, the seeded day (not today's)
        View edited = Steps.shown(main, SignFragment.class).getView();
        java.time.LocalDate now = java.time.LocalDate.now();
        String created = now.withDayOfMonth(now.getDayOfMonth() == 1 ? 2 : 1).toString();
        Launcher.idleUntil(() -> Steps.find(edited, "3人") != null);
        assertTrue(Launcher.texts(edited).toString(), Steps.find(edited, "3人") != null && Steps.find(edited, created) != null);
        main.onBackPressed();

        main = Launcher.logInAs(main, server.getAddress(), "13800000001", "示例建设有限公司");
        located = null;
        SignOnFragment signOn = openSign();
        assertTrue(Steps.shows(signOn.getView(), "考勤组：项目部考勤组"));
        signIn(signOn);
        SignFragment sign = Steps.shown(main, SignFragment.class);
        assertEquals("1天", statistics(sign.getView(), "迟到", "1次"));
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        applyForRepair(sign, "迟到", 0, day(today, "yyyy-MM-dd 00:00 (EEEE)"), "对账单送审", "00:00");
        main.onBackPressed();
        screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View his = Steps.shown(main, NewApproveListFragment.class).getView();
        assertTrue(Launcher.texts(his).toString(), Steps.shows(his, "我审批的(0)") && Steps.shows(his, "我提交的(2)"));
        Steps.tap(his, R.id.tv_submit_by_me);
        Steps.tap(his, R.id.rb_no_approve);   // 未审批
        scrollToStart(his);
        Steps.tap(his, "缺卡原因:对账单送审");
        View own = Steps.shown(main, ApproveRepairCardFragment.class).getView();
        assertTrue(Launcher.texts(own).toString(), Steps.shows(own, "李四"));
        assertEquals("李四", Steps.text(own, R.id.tv_proposer));
        assertFalse(Launcher.texts(own).toString(), Launcher.texts(own).contains("同意"));
        assertEquals(0, Steps.openBoxes(own, R.id.et_approve_remark, R.id.et_last_approve_remark));

        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");
        screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        View list = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(list, R.id.rb_no_approve);   // 未审批
        scrollToStart(list);
        Steps.tap(list, "缺卡原因:对账单送审");
        View card = Steps.shown(main, ApproveRepairCardFragment.class).getView();
        assertEquals("李四", Steps.text(card, R.id.tv_proposer));
        assertTrue(Launcher.texts(card).toString(), Launcher.texts(card).contains("同意"));
        agree(card, "情况属实");
    }
}
