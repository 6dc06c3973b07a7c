/*
 * Drives the app's 我的 tab end to end under Robolectric against a company server stub started
 * before each test and stopped after it. The test reads the tab's rows and company QR code, then
 * gives 张三 a second department (财务部) through 组织架构, with 工程部 as his default. Back in 我的, it makes
 * 财务部 his current department and clears the settings' cache. It then logs in again and checks that
 * the choice held, and that the petty cash and oil sign forms take it up. The server and the
 * activity are shared by these steps, and the activity is replaced on re-login.
 */
package com.fenvalix.projectmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.organizationalstructure.AddEditEmployeeFragment;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganisationJobsTest;
import com.fenvalix.projectmanager.organizationalstructure.OrganizationalStructureFirstFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganizeListFragment;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.pettycash.fragment.AddPettyCashFragment;
import com.fenvalix.projectmanager.pettycash.fragment.PettyCashListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.server.CompanyServer;

/** 我的 (its 个人信息 and 油料签收 rows named; 油料签收 opens the oil sign form): the company's QR code, 当前部门 (the user's departments, another one saved as his current one, the others kept) and the settings' cache clearing; the user stays in the department saved. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Created in start and stopped in stop, so each test gets its own server; the app is pointed
     * at it through getAddress.
     */
    private CompanyServer server;
    /**
     * Reassigned by logInAs mid-test; any view taken from the old activity must be fetched again
     * afterwards.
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
    public void theCompanyQrCodeNamesTheCompanyAndTheSettingsClearTheCacheAndTheUserKeepsTheDepartmentSaved() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbMe);
        // The tab's content is not there right after the tap, so the looper runs until the QR row
        // exists.
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_company_qr_code) != null);
        // the rows that open 个人信息 and 油料签收 say so
        View me = Steps.shown(main, MyFragment.class).getView();
        // Comparing with a one-element list means the row holds exactly this text and nothing
        // else.
        assertEquals(Arrays.asList("个人信息"), Launcher.texts(me.findViewById(R.id.iv_me_guide)));
        assertEquals(Arrays.asList("油料签收"), Launcher.texts(me.findViewById(R.id.rl_change)));
        Steps.tap(screen, R.id.rl_company_qr_code);
        CompanyQrcodeFragment code = Steps.shown(main, CompanyQrcodeFragment.class);
        assertTrue(Launcher.texts(code.getView()).contains("扫码加入公司：示例建设有限公司"));

        // Leaves the QR screen before switching tabs, so the later fragment lookups do not find it
        // still on top.
        Steps.tap(code.getView(), R.id.iv_back);
        // 组织架构 → 工程部 → 张三 → 编辑 → 选择部门: 财务部 added, 工程部 his default
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "组织架构");
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "工程部");
        // Opens 张三's edit form from 工程部's employee list; form stays valid and is reused after the
        // department pickers close.
        View form = OrganisationJobsTest.edit(main, Steps.shown(main, OrganizeListFragment.class).getView().findViewById(R.id.rv_employee), "张三");
        Steps.tap(form, R.id.ll_select_department);
        View picker = Steps.shown(main, AllDepartmentFragment.class).getView();
        ChatJobsTest.press(picker, "财务部");
        Steps.tap(picker, R.id.tv_right);
        // Confirming the picker leads to this screen, where the default among his departments is
        // chosen.
        View defaults = Steps.shown(main, NowDepartmentFragment.class).getView();
        ChatJobsTest.press(defaults, "工程部");
        Steps.tap(defaults, R.id.btn_save);
        Steps.shown(main, AddEditEmployeeFragment.class);
        Steps.tap(form, R.id.btn_save_and_add);
        Steps.shown(main, OrganizeListFragment.class);
        // 当前部门 offers the departments the user is in, his current one first; 保存 makes 财务部 his current one
        Steps.tap(screen, R.id.id_rbMe);
        // Waits for isShown as well as existence, since the row can be in the layout while the
        // contacts screens still cover it.
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_now_department) != null && main.findViewById(R.id.rl_now_department).isShown());
        Steps.tap(screen, R.id.rl_now_department);
        View departments = Steps.shown(main, NowDepartmentFragment.class).getView();
        assertTrue(Steps.shows(departments.findViewById(R.id.rv), "财务部"));
        // The list puts his current department (工程部) first, then a 确定 entry, then the others.
        assertEquals(Arrays.asList("工程部", "确定", "财务部"), Launcher.texts(departments.findViewById(R.id.rv)));
        ChatJobsTest.press(departments, "财务部");
        Steps.tap(departments, R.id.btn_save);
        // The toast only appears once the server answers the save, so the looper runs until it
        // does.
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_set) != null && main.findViewById(R.id.rl_set).isShown());
        File cached = new File(main.getCacheDir(), "page.html");
        // A 2048-byte file in the cache dir gives the clearing something to delete; the assertion
        // after the tap checks that it is gone.
        Files.write(cached.toPath(), new byte[2048]);
        Steps.tap(screen, R.id.rl_set);
        SetFragment settings = Steps.shown(main, SetFragment.class);
        Steps.tap(settings.getView(), R.id.rl_clear_cache);
        assertEquals("清除成功", Steps.toast());
        assertFalse(cached.exists());

        // logged in again, 财务部 is still his current department and 工程部 still one of his: a new petty cash application names 财务部
        Steps.tap(settings.getView(), R.id.iv_back);
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_set) != null && main.findViewById(R.id.rl_set).isShown());
        // logInAs hands back a new activity, so the decor view is read again on the next line.
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");
        screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbMe);
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_now_department) != null && main.findViewById(R.id.rl_now_department).isShown());
        Steps.tap(screen, R.id.rl_now_department);
        View again = Steps.shown(main, NowDepartmentFragment.class).getView();
        assertTrue(Steps.shows(again.findViewById(R.id.rv), "工程部"));
        // The order is now reversed from the earlier check: 财务部 leads, so the saved choice
        // survived the new login.
        assertEquals(Arrays.asList("财务部", "确定", "工程部"), Launcher.texts(again.findViewById(R.id.rv)));
        Steps.tap(again, R.id.iv_back);
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "资金管理");
        Steps.tap(Steps.shown(main, PettyCashListFragment.class).getView(), R.id.ll_icon_add);
        View application = Steps.shown(main, AddPettyCashFragment.class).getView();
        // A new application fills its department from the current one, so it must read 财务部, not
        // 工程部.
        assertEquals("财务部", Steps.text(application, R.id.pettycash_add_departname));

        // 油料签收 opens the oil sign form (on-site consumption, its bill to pick)
        Steps.tap(screen, R.id.id_rbMe);
        // Waits for the row to show again after leaving the petty cash screens.
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_change) != null && main.findViewById(R.id.rl_change).isShown());
        Steps.tap(screen, R.id.rl_change);
        View oil = Steps.shown(main, NewOilSignFragment.class).getView();
        // The form opens in on-site consumption mode, which is the mode where the bill item row is
        // shown.
        assertEquals("油料现场消耗", Steps.text(oil, R.id.tv_sign_type_show));
        assertTrue(oil.findViewById(R.id.rl_qingdan_name).isShown());
    }
}
