package com.fenvalix.projectmanager.invite.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.LoginActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.contact.EmployeeInfoFragment;
import com.fenvalix.projectmanager.dataacquisition.tree.adapter.TreeRecyclerAdapter;
import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;
import com.fenvalix.projectmanager.fragment.BanZuMemberFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.organizationalstructure.AddOrEditDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganizationalStructureFirstFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganizeListFragment;
import com.fenvalix.projectmanager.personalinformation.fragment.PersonalInformationFragment;
import com.fenvalix.projectmanager.projectmember.AddProjectMemberFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.utils.SPTool;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.CompanyServer;

/** 扫码加入 on the login screen: a company's invitation code is scanned and a new member joins it, listed in its department (示例's, offered to 管理班子; another company's, made in 组织架构), and logs in by 短信验证登录. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {
    private static final int SIZE = 400;
    private CompanyServer server;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        SPTool.saveString("URL", server.getAddress());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aScannedInvitationJoinsANewMember() throws Exception {
        // the code the inviter's 企业二维码 shows (CompanyQrcodeFragment): 张三's in 示例
        join(Robolectric.buildActivity(LoginActivity.class).setup().get(), "userId=1&tenantId=1", "张三", "示例建设有限公司", "13900000011", "周八", "工程部");
        // the new member has an account there, with no password yet: 短信验证登录 logs in as 周八 in 示例 (我), who logs out
        MainActivity joined = logInByCode(server, "13900000011");
        View me = joined.getWindow().getDecorView();
        Steps.tap(me, R.id.id_rbMe);
        assertTrue(Launcher.texts(me).toString(), Steps.shows(me, "周八") && Steps.shows(me, "示例建设有限公司"));
        // 个人信息: the name, department and position given when joining
        Steps.tap(me, R.id.iv_me_guide);
        View personal = Steps.shown(joined, PersonalInformationFragment.class).getView();
        assertTrue(Launcher.texts(personal).toString(), Steps.shows(personal, "技术员") && Launcher.texts(personal).containsAll(Arrays.asList("周八", "工程部")));
        for (int id : new int[] {R.id.id_rbMe, R.id.rl_set, R.id.btn_out_login}) {
            Steps.tap(me, id);
        }

        // the inviter sees the new member in the department picked, below its two people: 办公 → 组织架构 → 工程部 (on a tall screen)
        String screen = RuntimeEnvironment.getQualifiers();
        RuntimeEnvironment.setQualifiers("h2000dp");
        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "组织架构");
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "工程部");
        View members = Steps.shown(main, OrganizeListFragment.class).getView();
        assertTrue(Launcher.texts(members).toString(), Steps.shows(members, "周八") && Launcher.texts(members).contains("王五"));
        // one of the address book's people: the row opens the member's detail
        Steps.tap(members, "周八");
        View info = Steps.shown(main, EmployeeInfoFragment.class).getView();
        assertTrue(Launcher.texts(info).toString(), Steps.shows(info, "+13900000011") && Steps.shows(info, "技术员"));
        // and is offered in 工作台 → 项目信息 → 示例项目 → 管理班子 → 添加成员 (the user's department, 工程部)
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "管理班子");
        Steps.tap(Steps.shown(main, BanZuMemberFragment.class).getView(), R.id.iv_icon_set);
        assertTrue(Steps.shows(Steps.shown(main, AddProjectMemberFragment.class).getView(), "周八"));

        // another company: 李四 in 第二建设 makes 安装部 under 综合部 (组织架构 → 创建部门) and logs out; his code
        // offers his company's own tree, the new department in it, and 吴九 joins it (on the first screen again: on the
        // tall one the finder takes a thin band of the square camera frame, which misses the code)
        RuntimeEnvironment.setQualifiers(screen);
        main = Launcher.logInAs(main, server.getAddress(), "13800000001", "第二建设有限公司");
        View decor = main.getWindow().getDecorView();
        Steps.tap(decor, R.id.id_rbContacts);
        Steps.tap(decor, "组织架构");
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "创建部门");
        View add = Steps.shown(main, AddOrEditDepartmentFragment.class).getView();
        Steps.type(add, R.id.et_department, "安装部");
        Steps.tap(add, R.id.ll_select);
        View picker = Steps.shown(main, AllDepartmentFragment.class).getView();
        ChatJobsTest.press(picker, "综合部");
        Steps.tap(picker, R.id.tv_right);
        Steps.tap(add, R.id.create_sure);
        Launcher.idleUntil(() -> "保存成功".equals(Steps.toast()));
        for (int id : new int[] {R.id.id_rbMe, R.id.rl_set, R.id.btn_out_login}) {
            Steps.tap(decor, id);
        }
        List<String> tree = join((LoginActivity) ChatJobsTest.next(main), "userId=4&tenantId=4", "李四", "第二建设有限公司", "13900000012", "吴九", "综合部", "安装部");
        assertEquals(Arrays.asList("第二建设有限公司", "综合部", "安装部"), tree);
        // 李四, back in 第二建设 (the app started again, logged in, and into his account there): 组织架构 → 安装部 lists 吴九
        RuntimeEnvironment.setQualifiers("h2000dp");
        main = Launcher.logInAs((MainActivity) Launcher.start(server.getAddress(), false), server.getAddress(), "13800000001", "第二建设有限公司");
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "组织架构");
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "安装部");
        View installers = Steps.shown(main, OrganizeListFragment.class).getView();
        assertTrue(Launcher.texts(installers).toString(), Steps.shows(installers, "吴九"));
    }

    /**
     * 扫码加入 from the login screen: the inviter's code scanned, the inviter and company shown, the phone, its code and
     * the name given, the department picked down its path in the company's tree, 技术员 picked, joined; the tree's names.
     */
    private static List<String> join(LoginActivity login, String code, String inviter, String company, String phone, String name, String... path) throws Exception {
        FragmentActivity invite = (FragmentActivity) ChatJobsTest.next(tapped(login));
        InviteCheckQrFragment scan = Steps.shown(invite, InviteCheckQrFragment.class);
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        scan.previewCallback.onPreviewFrame(frame("http://127.0.0.1/invitation/index.html?" + code), camera);

        View one = Steps.shown(invite, InviteOneFragment.class).getView();
        assertTrue(Launcher.texts(one).toString(), Steps.shows(one, "[" + company + "]"));
        assertTrue(Launcher.texts(one).contains(inviter));
        Steps.tap(one, R.id.btn_invite_one_jion);

        View two = Steps.shown(invite, InviteTwoFragment.class).getView();
        Steps.type(two, R.id.et_invite_two_phonenumber, phone);
        Steps.tap(two, R.id.tv_get_verification_code);
        Launcher.idleUntil(() -> !"获取验证码".equals(((android.widget.TextView) two.findViewById(R.id.tv_get_verification_code)).getText().toString()));
        // the stand-in sends no text message: its answer carries the code, "1"; it went to that phone, not to another
        Steps.type(two, R.id.et_invite_two_verifycode, "1");
        Steps.type(two, R.id.et_invite_two_phonenumber, "13900000019");
        Steps.tap(two, R.id.btn_invite_two_jion);
        assertEquals("请重新发送验证码", Steps.toast());
        Steps.type(two, R.id.et_invite_two_phonenumber, phone);
        Steps.tap(two, R.id.btn_invite_two_jion);

        View three = Steps.shown(invite, InviteThreeFragment.class).getView();
        Steps.tap(three, R.id.btn_invite_three_jion);
        assertEquals("请输入姓名", Steps.toast());
        Steps.type(three, R.id.et_invite_three_name, name);
        Steps.tap(three, R.id.ll_invite_three_depart);
        View tree = Steps.shown(invite, InviteDepartTreeFragment.class).getView();
        RecyclerView rows = tree.findViewById(R.id.recyclerview);
        ChatJobsTest.press(tree, company);
        List<String> names = new ArrayList<>();
        for (Node node : ((TreeRecyclerAdapter) rows.getAdapter()).getAllNodes()) {
            names.add(node.getName());
        }
        for (int i = 0; i < path.length; i++) {
            // each row of the tree takes the whole list's height: scrolled to the row below the one opened
            rows.scrollToPosition(i + 1);
            String department = path[i];
            Launcher.idleUntil(() -> Steps.find(tree, department) != null);
            if (i < path.length - 1) {
                ChatJobsTest.press(tree, department);
                continue;
            }
            Steps.pause();
            View row = Steps.find(tree, department);
            while (row.findViewById(R.id.cb_select_tree) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.cb_select_tree).performClick();
        }
        Steps.tap(tree, R.id.btn_sure);
        assertTrue(Steps.shows(three, path[path.length - 1]));
        // opened again, the picker checks the department picked, and its list takes the refresh that follows
        // (during the list's layout RecyclerView refuses it, and EventBus logs the subscriber's failure)
        ShadowLog.clear();
        Steps.tap(three, R.id.ll_invite_three_depart);
        View again = Steps.shown(invite, InviteDepartTreeFragment.class).getView();
        Steps.pause();
        View picked = Steps.find(again, path[path.length - 1]);
        while (picked.findViewById(R.id.cb_select_tree) == null) {
            picked = (View) picked.getParent();
        }
        assertTrue(((CheckBox) picked.findViewById(R.id.cb_select_tree)).isChecked());
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("EventBus"));
        Steps.tap(again, R.id.btn_sure);
        assertTrue(Steps.shows(three, path[path.length - 1]));
        Steps.tap(three, R.id.ll_invite_three_job);
        ChatJobsTest.press(Steps.shown(invite, InvitePositionListFragment.class).getView(), "技术员");
        assertTrue(Steps.shows(three, "技术员"));
        Steps.tap(three, R.id.btn_invite_three_jion);
        assertNotNull(Steps.shown(invite, InviteFourFragment.class));
        return names;
    }

    /** 登录 → 短信验证登录: the phone, 获取验证码, the code that the stand-in answers ("1"), 登录; the main screen then reached. */
    public static MainActivity logInByCode(CompanyServer server, String phone) throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.tap(first.getWindow().getDecorView(), R.id.btn_login);
        View form = ChatJobsTest.next(first).getWindow().getDecorView();
        Steps.tap(form, R.id.rl_type);
        Steps.type(form, R.id.et_user, phone);
        Steps.tap(form, R.id.bt_code);
        Launcher.idleUntil(() -> !"获取验证码".equals(Steps.text(form, R.id.bt_code)));
        Steps.type(form, R.id.et_pwd, "1");
        Steps.tap(form, R.id.btn_login);
        Launcher.idleUntil(() -> SPTool.getInt("login_time", -1) == 1);
        return (MainActivity) Launcher.start(server.getAddress(), false);
    }

    private static LoginActivity tapped(LoginActivity login) throws Exception {
        Steps.tap(login.getWindow().getDecorView(), R.id.tv_sweep_code_addition);
        return login;
    }

    /** A gray camera frame (Y800) showing the text's QR code small in its middle (the finder's part of the frame). */
    private static byte[] frame(String text) throws Exception {
        int code = SIZE / 3;
        int from = (SIZE - code) / 2;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, code, code,
                Collections.singletonMap(EncodeHintType.MARGIN, 2));
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                boolean inside = x >= from && x < from + code && y >= from && y < from + code;
                frame[y * SIZE + x] = (byte) (inside && matrix.get(x - from, y - from) ? 0 : 255);
            }
        }
        return frame;
    }
}
