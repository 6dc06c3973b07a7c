/*
 * Drives the account flows of the login screens end to end against a CompanyServer started for
 * each test: registering a new phone, creating and joining companies, replacing a password, the
 * first-login password change, a user of two companies, third-party sign-in binding and the terms
 * page. Each screen is built by Robolectric from the intent the previous one started. open taps a
 * view and builds what the tap starts, next waits for a given activity type and builds it, and
 * started only reads the class name. skipPermissions and peekScreen pass over started intents that
 * have no component. logsIn goes through the password login and the company pick, and stores the
 * main screen it reaches in the main field.
 */
package com.fenvalix.projectmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.fragment.BanZuMemberFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.projectmember.AddProjectMemberFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import stubs.server.CompanyServer;

/** The account jobs of the login screens: registering, a forgotten or first password, several companies. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Started in start and stopped in stop; one test replaces it partway through, so stop ends
     * whichever server is current.
     */
    private CompanyServer server;
    /**
     * Written by logsIn only once a WelcomeActivity was started; tests read it right after a
     * logsIn that returned true.
     */
    private View main; // the main screen that logsIn reached last

    @Before
    public void start() throws Exception {
        // Each test gets its own server, so accounts, companies and passwords that one test
        // changes do not carry into the next.
        server = new CompanyServer().start(0);
        // Saved before any screen is built, since the screens send their requests to the address
        // stored under URL.
        SPTool.saveString("URL", server.getAddress());
        // ToastUtil drops a toast within 1 s of the last one, an earlier test's included
        Field lastTime = ToastUtil.class.getDeclaredField("lastTime");
        // The field is private, so access is opened first; setLong takes a null target because the
        // field is static.
        lastTime.setAccessible(true);
        // With the time zeroed, the first toast of this test is shown, so Steps.toast reads this
        // test's message rather than an older one.
        lastTime.setLong(null, 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aNewAccountRegistersStepByStepAndThenLogsIn() throws Exception {
        // open taps 注册 on the first screen and builds the register screen that the tap starts.
        Activity register = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_register);
        View screen = register.getWindow().getDecorView();
        Steps.type(screen, R.id.et_phone_number, "13900000009");
        Steps.tap(screen, R.id.btn_get_verification_code);
        // The code is typed only after the button text has left 获取验证码, which happens once the code
        // request has been answered.
        Launcher.idleUntil(() -> !"获取验证码".equals(Steps.text(screen, R.id.btn_get_verification_code)));
        // the stand-in sends no text message: its answer carries the code, "1"
        Steps.type(screen, R.id.et_verification_code, "1");
        Steps.tap(screen, R.id.btn_login);
        // The check of the code is answered through the looper, so the register part is waited for
        // rather than read at once.
        Launcher.idleUntil(() -> screen.findViewById(R.id.ll_register_part).isShown());

        Steps.type(screen, R.id.et_company_name, "南山建工有限公司");
        Steps.type(screen, R.id.et_password, "abc12345");
        Steps.tap(screen, R.id.btn_register);
        // The toast is read straight after the tap, so the missing name must be caught before any
        // request goes out.
        assertEquals("请输入用户名", Steps.toast());
        Steps.type(screen, R.id.et_user_name, "孙七");
        Steps.tap(screen, R.id.btn_register);
        assertTrue(Steps.shows(screen, "恭喜您注册成功！"));

        // The first open leaves the register screen through btn_login_in; the screen that tap
        // starts then opens the password login through btn_login.
        Activity login = open(open(register, R.id.btn_login_in), R.id.btn_login);
        // The new user's name must show under 我 as well as the company, which proves the login
        // took the registered account.
        assertTrue(logsIn(login, "13900000009", "abc12345", "南山建工有限公司", "孙七"));
        // the new company's address book holds its own user, and none of another company
        Steps.tap(main, R.id.id_rbContacts);
        // After the contacts tab is chosen, its 通讯录 entry opens the address book itself.
        Steps.tap(main, "通讯录");
        // The book fills from a server answer, so the department header is waited for before the
        // names are checked.
        Launcher.idleUntil(() -> Launcher.texts(main).contains("部门 : 南山建工有限公司"));
        // 张三 is an account of another company on this server, so its absence shows that the book
        // holds only the new company.
        assertTrue(Launcher.texts(main).toString(), Launcher.texts(main).contains("孙七") && !Launcher.texts(main).contains("张三"));
        // the founder, in the department that registration made, joins the 管理班子 of the company's first project
        MainActivity activity = MainActivity.getMainActivity();
        Steps.tap(main, R.id.id_rbPCM);
        Steps.tap(Steps.shown(activity, PCMMessageFragment.class).getView(), "项目信息");
        // A new company has no project yet, so one is made here before its 管理班子 can be opened.
        View projects = ProjectJobsTest.create(activity, Steps.shown(activity, NewProjectMessageListFragment.class), "南山隧道", "华东区域", "河南").getView();
        ProjectJobsTest.tapRow(projects, "南山隧道");
        Steps.tap(Steps.shown(activity, NewProjectMsgDetailsFragment.class).getView(), "管理班子");
        // iv_icon_set on the member list opens the screen for adding members to that group.
        Steps.tap(Steps.shown(activity, BanZuMemberFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(activity, AddProjectMemberFragment.class).getView();
        // The department picked beforehand is the one registration made, named after the company.
        assertEquals("南山建工有限公司", Steps.text(add, R.id.tv_department_name_show));
        ChatJobsTest.press(add, "孙七");
        Steps.tap(add, R.id.btn_sure_sign);
        // shows waits for the member list, shown again after the save, to hold the new name.
        assertTrue(Steps.shows(Steps.shown(activity, BanZuMemberFragment.class).getView(), "孙七"));
    }

    @Test
    public void aKnownPhoneCreatesANewCompanyThatItsCompanyListThenShowsAndJoinsOneWithItsPassword() throws Exception {
        // companiesOf runs the register steps for a phone that already has an account, which leads
        // to the company list instead.
        Activity select = companiesOf("13800000000");
        Steps.tap(select.getWindow().getDecorView(), "创建新公司");
        // Creating a company asks for the phone's password first.
        Activity password = next(select, PasswordActivity.class);
        // back on the list, 进入 with no company picked opens nothing
        Steps.tap(select.getWindow().getDecorView(), R.id.bt_enter);
        // Null here means the tap started no activity; peekScreen has already dropped any intents
        // without a component.
        assertEquals(null, peekScreen(select));
        // The company list stays built while the password screen is used, so it can be tapped
        // again above.
        Steps.type(password.getWindow().getDecorView(), R.id.et_password, "123456");
        Steps.tap(password.getWindow().getDecorView(), R.id.bt_confirm);
        Activity add = next(password, AddCompanyActivity.class);
        View form = add.getWindow().getDecorView();
        // The success part is hidden until the server has added the company.
        assertFalse(form.findViewById(R.id.ll_register_succeed).isShown());
        Steps.type(form, R.id.et_company, "南湖建设有限公司");
        Steps.tap(form, R.id.bt_confirm);
        Launcher.idleUntil(() -> form.findViewById(R.id.ll_register_succeed).isShown());
        // register_succeed leads to LoginActivity; that screen is kept as first for the closing
        // login.
        Activity first = open(add, R.id.register_succeed);
        assertEquals(LoginActivity.class, first.getClass());

        // Running the register steps again reaches a company list that now holds the created
        // company.
        Activity again = companiesOf("13800000000");
        assertTrue(Steps.shows(again.getWindow().getDecorView(), "南湖建设有限公司"));
        // joining a listed company checks the password and enters the phone's account in that company
        Steps.tap(again.getWindow().getDecorView(), "南湖建设有限公司");
        Steps.tap(again.getWindow().getDecorView(), R.id.bt_enter);
        Activity join = next(again, PasswordActivity.class);
        Steps.type(join.getWindow().getDecorView(), R.id.et_password, "654321");
        Steps.tap(join.getWindow().getDecorView(), R.id.bt_confirm);
        // toasted checks every shown toast, so the refusal is found even if another toast came
        // after it; the next line then requires it to be the latest.
        Launcher.idleUntil(() -> Steps.toasted("密码错误"));
        assertEquals("密码错误", Steps.toast());
        Steps.type(join.getWindow().getDecorView(), R.id.et_password, "123456");
        Steps.tap(join.getWindow().getDecorView(), R.id.bt_confirm);
        // The right password starts WelcomeActivity; started only reads its class name and builds
        // nothing.
        assertEquals(WelcomeActivity.class.getName(), started(join));
        // The main screen is launched through Launcher in place of building WelcomeActivity, and
        // its 我 tab must show the joined company and the user.
        View main = Launcher.start(server.getAddress(), false).getWindow().getDecorView();
        Steps.tap(main, R.id.id_rbMe);
        assertTrue(Launcher.texts(main).toString(), Steps.shows(main, "南湖建设有限公司") && Steps.shows(main, "张三"));
        // the phone's login now lists both companies; the new one's account, the same person's, enters it
        assertTrue(logsIn(open(first, R.id.btn_login), "13800000000", "123456", "南湖建设有限公司", "张三"));
    }


    /** The company screen that the register steps open for a phone that has an account. */
    private static Activity companiesOf(String phone) throws Exception {
        Activity register = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_register);
        View screen = register.getWindow().getDecorView();
        Steps.type(screen, R.id.et_phone_number, phone);
        Steps.tap(screen, R.id.btn_get_verification_code);
        // Same code steps as registering; the code is typed only once the button text has changed.
        Launcher.idleUntil(() -> !"获取验证码".equals(Steps.text(screen, R.id.btn_get_verification_code)));
        Steps.type(screen, R.id.et_verification_code, "1");
        Steps.tap(screen, R.id.btn_login);
        // For a phone with an account, the code leads to SelectCompanyActivity; next fails on any
        // other screen.
        return next(register, SelectCompanyActivity.class);
    }

    @Test
    public void aForgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() throws Exception {
        Activity login = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_login);
        Activity forget = open(login, R.id.rl_forget_password);
        View screen = forget.getWindow().getDecorView();
        Steps.type(screen, R.id.et_phone_number, "13800000000");
        Steps.tap(screen, R.id.btn_get_verification_code);
        Launcher.idleUntil(() -> !"获取验证码".equals(Steps.text(screen, R.id.btn_get_verification_code)));
        // A wrong code first, to see it refused before the right one is tried.
        Steps.type(screen, R.id.et_verification_code, "2");
        Steps.tap(screen, R.id.btn_login);
        assertEquals("验证码错误", Steps.toast());
        // The right code is typed but not sent; the phone number is changed before the next tap.
        Steps.type(screen, R.id.et_verification_code, "1");
        // the code went to 13800000000: the phone edited to another, it is not taken for that one
        Steps.type(screen, R.id.et_phone_number, "13800000001");
        Steps.tap(screen, R.id.btn_login);
        assertEquals("请重新发送验证码", Steps.toast());
        Steps.type(screen, R.id.et_phone_number, "13800000000");
        // With the phone back to the one the code was sent to, the code is taken and the password
        // fields can be filled.
        Steps.tap(screen, R.id.btn_login);
        Steps.type(screen, R.id.et_password, "654321");
        Steps.type(screen, R.id.et_password_confirm, "654321");
        Steps.tap(screen, R.id.btn_update);
        // The screen finishes once the new password is accepted, and only then is the toast read.
        Launcher.idleUntil(forget::isFinishing);
        assertEquals("修改成功", Steps.toast());

        // The old password starts no WelcomeActivity, so logsIn returns false, and the toast gives
        // the reason.
        assertTrue(!logsIn(login, "13800000000", "123456", "示例建设有限公司"));
        assertEquals("用户名或密码错误", Steps.toast());
        // The same password login screen is reused; logsIn drains its earlier started intents
        // before each try.
        assertTrue(logsIn(login, "13800000000", "654321", "示例建设有限公司"));
    }

    @Test
    public void theFirstLoginAsksForANewPasswordThatThenLogsIn() throws Exception {
        Activity login = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_login);
        View form = login.getWindow().getDecorView();
        Steps.type(form, R.id.et_user, "13800000002");
        Steps.type(form, R.id.et_pwd, "123456");
        Steps.tap(form, R.id.btn_login);
        // 13800000002 is an account whose first login leads to LoginEditPwdActivity instead of the
        // main screen.
        Activity edit = next(login, LoginEditPwdActivity.class);
        View screen = edit.getWindow().getDecorView();
        Steps.type(screen, R.id.et_password, "112233");
        Steps.type(screen, R.id.et_password_confirm, "445566");
        Steps.tap(screen, R.id.btn_update);
        // The mismatch is caught on the tap itself, since the toast is read right after it.
        assertEquals("两次密码输入不一致", Steps.toast());
        Steps.type(screen, R.id.et_password_confirm, "112233");
        Steps.tap(screen, R.id.btn_update);
        // The screen finishes once the server has taken the new password; the logins below depend
        // on that.
        Launcher.idleUntil(edit::isFinishing);

        // After the change, the old password is refused and only 112233 logs in.
        assertTrue(!logsIn(login, "13800000002", "123456", "示例建设有限公司"));
        assertTrue(logsIn(login, "13800000002", "112233", "示例建设有限公司"));
    }

    @Test
    public void aUserOfTwoCompaniesPicksOneAndWorksInIt() throws Exception {
        Activity login = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_login);
        View form = login.getWindow().getDecorView();
        Steps.type(form, R.id.et_user, "13900000002");
        Steps.type(form, R.id.et_pwd, "123456");
        Steps.tap(form, R.id.btn_login);
        // 13900000002 has accounts in two companies, so the login opens the company list.
        Activity companies = next(login, LoginCompaniesActivity.class);
        // Writing fails with an exception if an extra cannot be written, so the test stops here
        // instead of passing with a list a device could not carry.
        parcel(companies.getIntent());   // on a device the company list travels as a parcel
        View screen = companies.getWindow().getDecorView();
        Steps.tap(screen, R.id.bt_enter);
        // Entering before any company is picked is refused with this toast.
        assertEquals("请选择公司", Steps.toast());
        Steps.tap(screen, "西城市政工程有限公司");
        Steps.tap(screen, R.id.bt_enter);
        next(companies, WelcomeActivity.class);
        // getNextStartedService takes the service intent that the company pick started, so that
        // one is written to a parcel as well.
        parcel(shadowOf(companies.getApplication()).getNextStartedService());   // and so does the login to DBServcie

        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbMe);
        assertTrue(Launcher.texts(main.getWindow().getDecorView()).toString(),
                Steps.shows(main.getWindow().getDecorView(), "西城市政工程有限公司"));
        // that company holds 智慧工地管理 alone (functions-smart.json): the smart mode's 首页, its IM通讯录 and 工作台
        assertEquals("smart", SPTool.getString("type", ""));
        // In smart mode the contacts tab is hidden, and the address book is reached from 首页
        // instead.
        assertEquals(View.GONE, main.findViewById(R.id.id_rbContacts).getVisibility());
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbHome);
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.fragment.HomeFragment.class).getView(), "IM通讯录");
        View book = Steps.shown(main, com.fenvalix.projectmanager.fragment.SmartTelBookFragment.class).getView();
        // a name that no contact holds lists no one: the contacts listed before do not stay as if they matched
        android.widget.ListView people = book.findViewById(R.id.pinnedListView);
        Launcher.idleUntil(() -> people.getCount() == 28);   // its one contact under the 27 letter headers
        assertEquals(28, people.getCount());
        Steps.type(book, R.id.et_search, "无此人");
        Thread.sleep(600);   // the search is sent once the typing has paused for half a second
        // Only the 27 headers are left, so the earlier contact is not kept as if it matched.
        Launcher.idleUntil(() -> people.getCount() == 27);
        assertEquals(27, people.getCount());
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        View smart = Steps.shown(main, com.fenvalix.projectmanager.fragment.SmartFragment.class).getView();
        // no project yet: each tile asks for one; 我 → 当前项目 → 新建 makes one there, which, picked, the tiles open with
        Steps.tap(smart, "劳务实名制");
        // Without a default project, the tile shows this toast instead of opening.
        assertEquals("无默认项目,请在我的当前工程中设置默认项目", Steps.toast());
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbMe);
        Steps.tap(main.getWindow().getDecorView(), R.id.rl_now_project);
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.fragment.NowProjectFragment.class).getView(), "新建");
        View project = Steps.shown(main, com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment.class).getView();
        Steps.type(project, R.id.et_project_name, "西环路改造一标");
        Steps.type(project, R.id.et_owener_name, "区市政局");
        // Each pair is a row to tap on the form and the text to tap in the popup that row opens.
        // The single {0} marks where the project form is saved and the general configuration form
        // takes over, so the first two picks go to the project form and the last six to the
        // configuration.
        Object[][] picks = {{R.id.ll_select_area, "华东区域"}, {R.id.ll_select_yuji_start_time, "确定"}, {0}, {R.id.ll_select_area, "河南"},
                {R.id.ll_select_pricing_manner, "定额计价"}, {R.id.ll_select_tax_way, "增值税"}, {R.id.ll_select_quota_library, "2016定额库"},
                {R.id.ll_select_quota_professional, "安装工程"}, {R.id.ll_select_data_library, "标准资料库"}};
        for (Object[] pick : picks) {
            if (pick.length == 1) {   // the project's form saved: its 通用配置
                Steps.type(project, R.id.et_project_bid_money_show, "800000");
                Steps.tap(project, R.id.tv_right);
                // project now holds the configuration form's view, so the taps that follow act on
                // it.
                project = Steps.shown(main, com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationFragment.class).getView();
                continue;
            }
            // The Integer is unboxed, so the tap by id is used and not the tap by text.
            Steps.tap(project, (Integer) pick[0]);
            // popup waits for the latest popup window, and the tap finds the text in its content.
            Steps.tap(Steps.popup(), (String) pick[1]);
        }
        // The industry type row opens a screen of its own, whose tv_right confirms and returns to
        // the configuration form.
        Steps.tap(project, R.id.ll_select_industry_type);
        Steps.tap(Steps.shown(main, com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationTypeFragment.class).getView(), R.id.tv_right);
        // Waits for the configuration form to be resumed again before tv_right saves it.
        Steps.shown(main, com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationFragment.class);
        Steps.tap(project, R.id.tv_right);
        View projects = Steps.shown(main, com.fenvalix.projectmanager.fragment.NowProjectFragment.class).getView();
        Steps.tap(projects, "西环路改造一标");
        // After the project is picked in the list, btn_save makes it the default.
        Steps.tap(projects, R.id.btn_save);
        // Waits until the latest toast is exactly this one, since the save is answered through the
        // looper.
        Launcher.idleUntil(() -> "修改默认项目成功".equals(Steps.toast()));
        // the picked project's pricing and industry codes are stored with it, as its general configuration set them
        www.hy.com.User user = com.fenvalix.projectmanager.HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // Both codes are joined into one string, so a failure shows the two values together.
        assertEquals("1/1", user.getPricingCode() + "/" + user.getIndustryTypeCode());
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        smart = Steps.shown(main, com.fenvalix.projectmanager.fragment.SmartFragment.class).getView();
        // Once a default project is set, the smart tiles show its name, and 劳务实名制 opens its people
        // screen.
        assertTrue(Launcher.texts(smart).toString(), Steps.shows(smart, "西环路改造一标"));
        Steps.tap(smart, "劳务实名制");
        assertTrue(Steps.shows(Steps.shown(main, com.fenvalix.projectmanager.smartsite.PeopleFragment.class).getView(), "西环路改造一标"));
    }

    @Test
    public void aQqSignInOfANewPhoneRegistersAndBindsItAndAWeChatOneOfAKnownPhoneBindsItThenEachLogsInAFirstLoginOneAfterItsPassword() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A QQ sign-in first opens the binding screen to link a phone.
        Steps.tap(login.getWindow().getDecorView(), R.id.ll_QQ);
        Activity binding = next(login, BindingActivity.class);
        View screen = binding.getWindow().getDecorView();
        // The register section stays hidden until the code shows that no account has the phone.
        assertFalse(screen.findViewById(R.id.ll_parent2).isShown());
        Steps.type(screen, R.id.et_phone, "13900000007");
        Steps.tap(screen, R.id.bt_code);
        Launcher.idleUntil(() -> !"获取验证码".equals(Steps.text(screen, R.id.bt_code)));
        Steps.type(screen, R.id.et_code, "1");
        Steps.tap(screen, R.id.btn_login);
        // no account has the phone yet: the register section replaces the phone's
        Launcher.idleUntil(() -> screen.findViewById(R.id.ll_parent2).isShown());
        assertFalse(screen.findViewById(R.id.ll_parent1).isShown());

        Steps.type(screen, R.id.et_user_name, "周八");
        Steps.type(screen, R.id.et_company_name, "北岸建设有限公司");
        Steps.tap(screen, R.id.btn_register);
        // A missing password is refused before registering, since the toast is read right after
        // the tap.
        assertEquals("请输入密码", Steps.toast());
        Steps.type(screen, R.id.et_password, "abc12345");
        Steps.tap(screen, R.id.btn_register);
        // ll_login_in shows once registration has succeeded.
        Launcher.idleUntil(() -> screen.findViewById(R.id.ll_login_in).isShown());

        // The screen that btn_login_in starts is used as the login screen for the third-party
        // sign-ins that follow.
        Activity again = open(binding, R.id.btn_login_in);
        // a WeChat sign-in of a known phone binds it at once, and then logs in as that user
        Steps.tap(again.getWindow().getDecorView(), R.id.ll_weChart);
        Activity known = next(again, BindingActivity.class);
        bind(known, "13800000000");
        assertEquals(WelcomeActivity.class.getName(), started(known));
        // Now bound, a second WeChat sign-in starts WelcomeActivity directly, with no binding
        // screen.
        Steps.tap(again.getWindow().getDecorView(), R.id.ll_weChart);
        assertEquals(WelcomeActivity.class.getName(), started(again));

        // The QQ sign-in bound at registration also logs in directly.
        Steps.tap(again.getWindow().getDecorView(), R.id.ll_QQ);
        assertEquals(WelcomeActivity.class.getName(), started(again));
        // the registered name is the account's
        View main = Launcher.start(server.getAddress(), false).getWindow().getDecorView();
        Steps.tap(main, R.id.id_rbMe);
        // 周八 under 我 shows that the QQ login entered the account made at registration.
        assertTrue(Launcher.texts(main).toString(), Steps.shows(main, "周八"));

        // on a new stand-in (where WeChat's one id is free), a WeChat sign-in of a first-login phone
        // binds it and asks for a password, then logs in
        server.stop();
        // A fresh server is started, and its address is saved again so the screens send their
        // requests to it.
        server = new CompanyServer().start(0);
        SPTool.saveString("URL", server.getAddress());
        Steps.tap(again.getWindow().getDecorView(), R.id.ll_weChart);
        Activity firstLogin = next(again, BindingActivity.class);
        bind(firstLogin, "13800000002");
        // The first-login phone, once bound, is asked for a new password before any login.
        Activity edit = next(firstLogin, LoginEditPwdActivity.class);
        Steps.type(edit.getWindow().getDecorView(), R.id.et_password, "112233");
        Steps.type(edit.getWindow().getDecorView(), R.id.et_password_confirm, "112233");
        Steps.tap(edit.getWindow().getDecorView(), R.id.btn_update);
        // After the password is set, LoginActivity is started again.
        assertEquals(LoginActivity.class.getName(), started(edit));
        Steps.tap(again.getWindow().getDecorView(), R.id.ll_weChart);
        assertEquals(WelcomeActivity.class.getName(), started(again));
        main = Launcher.start(server.getAddress(), false).getWindow().getDecorView();
        Steps.tap(main, R.id.id_rbMe);
        // 王五 is the name the server gives the account of 13800000002.
        assertTrue(Launcher.texts(main).toString(), Steps.shows(main, "王五"));
    }

    /** Binds the third-party sign-in of the binding screen to the phone, with the code that the stand-in sends. */
    private static void bind(Activity binding, String phone) throws InterruptedException {
        View screen = binding.getWindow().getDecorView();
        Steps.type(screen, R.id.et_phone, phone);
        Steps.tap(screen, R.id.bt_code);
        Launcher.idleUntil(() -> !"获取验证码".equals(Steps.text(screen, R.id.bt_code)));
        // The same code 1 that the register steps type.
        Steps.type(screen, R.id.et_code, "1");
        // The tap only sends the code; callers wait for the screen it leads to with next or
        // started.
        Steps.tap(screen, R.id.btn_login);
    }

    @Test
    public void theTermsPageOfTheRegisterScreenLoadsFromTheServer() throws Exception {
        // Saved with a trailing slash, to which the screen appends the page's path, giving the
        // address asserted below.
        SPTool.saveString("MANAGE_URL", server.getAddress() + "/");
        Activity register = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_register);
        Activity rule = open(register, R.id.tv_rule);
        // The WebView's shadow records the last URL it was handed without loading it.
        String url = shadowOf((WebView) rule.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.getAddress() + "/front/index/mobilTermsOfUse.html", url);
        // The page is fetched with a plain connection, to show that the server serves it.
        try (InputStream page = new URL(url).openStream()) {
            // The \A delimiter makes next return the whole stream as one token.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("用户服务协议"));
        }
    }

    /**
     * Logs in on the password login screen, picking the company where the companies are listed;
     * whether the main screen opens then, showing that company (and the texts alsoShown) under 我.
     */
    private boolean logsIn(Activity login, String user, String password, String company, String... alsoShown) throws Exception {
        View form = login.getWindow().getDecorView();
        Steps.type(form, R.id.et_user, user);
        Steps.type(form, R.id.et_pwd, password);
        // The loop body is empty because skipPermissions takes an intent at each call; it ends
        // when none are left.
        while (skipPermissions(login) != null) {
            // the screens started before
        }
        // The count is taken before the tap, so any new toast, even one equal to the last, tells a
        // refused login from a slow one.
        int toasts = ShadowToast.shownToastCount();
        Steps.tap(form, R.id.btn_login);
        // Waits for either a started screen or a new toast, whichever comes first.
        Launcher.idleUntil(() -> peekScreen(login) != null || ShadowToast.shownToastCount() > toasts);
        Intent started = skipPermissions(login);
        // An account in several companies goes through LoginCompaniesActivity, where the company
        // is tapped by its text.
        if (started != null && started.getComponent().getClassName().equals(LoginCompaniesActivity.class.getName())) {
            Activity companies = Robolectric.buildActivity(LoginCompaniesActivity.class, started).setup().get();
            Steps.tap(companies.getWindow().getDecorView(), company);
            Steps.tap(companies.getWindow().getDecorView(), R.id.bt_enter);
            Launcher.idleUntil(() -> peekScreen(companies) != null);
            started = skipPermissions(companies);
        }
        // False for a refusal, where no screen starts, or for any other screen, such as
        // LoginEditPwdActivity on a first login.
        if (started == null || !started.getComponent().getClassName().equals(WelcomeActivity.class.getName())) {
            return false;
        }
        // main is set before the checks, so it holds the reached screen even when a text below is
        // missing.
        main = Launcher.start(server.getAddress(), false).getWindow().getDecorView();
        Steps.tap(main, R.id.id_rbMe);
        // Every text in alsoShown must show, each waited for in turn, before the company is
        // checked last.
        for (String text : alsoShown) {
            if (!Steps.shows(main, text)) {
                return false;
            }
        }
        return Steps.shows(main, company);
    }

    /** Writes the intent into a parcel as Android does on its way to another component (its Serializable extras too). */
    private static void parcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            // The exception from a failed write still reaches the test; recycle in finally returns
            // the parcel either way.
            intent.writeToParcel(parcel, 0);
        } finally {
            parcel.recycle();
        }
    }

    /** Taps the view and opens the screen that the tap starts. */
    private static Activity open(Activity from, int id) throws Exception {
        // open does not wait: the tap must start its screen before it returns, as screens opened
        // without a request do.
        Steps.tap(from.getWindow().getDecorView(), id);
        Intent next = skipPermissions(from);
        // The class is loaded by name through the test's class loader, and asSubclass requires it
        // to be an activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName(), true,
                AccountJobsTest.class.getClassLoader()).asSubclass(Activity.class), next).setup().get();
    }

    /** The screen of that type, once the activity starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // String.valueOf turns null into "null", which never equals a class name, so only an
        // intent naming type ends the wait.
        Launcher.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(String.valueOf(peekScreen(from))));
        Intent next = skipPermissions(from);
        // The check repeats the wait's condition, so a timeout fails here with both class names
        // shown.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The screen that the activity starts next, taken from the started ones (not opened). */
    private static String started(Activity from) throws InterruptedException {
        // Only the class name is returned; the intent is taken off the queue, and nothing is
        // built.
        Launcher.idleUntil(() -> peekScreen(from) != null);
        return skipPermissions(from).getComponent().getClassName();
    }

    private static String peekScreen(Activity from) {
        // Intents without a component are taken off the queue; the first one with a component is
        // left in place for a later getNextStartedActivity.
        Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The next screen the activity started, past the permission requests and services. */
    private static Intent skipPermissions(Activity from) {
        // Intents without a component are consumed and lost; an empty queue gives null.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }
}
