package com.fenvalix.projectmanager.invite.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.LoginActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.contact.EmployeeInfoFragment;
import com.fenvalix.projectmanager.fragment.BanZuMemberFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganizationalStructureFirstFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganizeListFragment;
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

import java.util.Collections;

import stubs.server.CompanyServer;

/** 扫码加入 on the login screen: the company's invitation code is scanned and a new member joins it, listed in its department and offered to 管理班子. */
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
        FragmentActivity invite = (FragmentActivity) ChatJobsTest.next(tapped(Robolectric.buildActivity(LoginActivity.class).setup().get()));
        InviteCheckQrFragment scan = Steps.shown(invite, InviteCheckQrFragment.class);
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        // the code the inviter's 企业二维码 shows (CompanyQrcodeFragment)
        scan.previewCallback.onPreviewFrame(frame("http://127.0.0.1/invitation/index.html?userId=1&tenantId=1"), camera);

        View one = Steps.shown(invite, InviteOneFragment.class).getView();
        assertTrue(Launcher.texts(one).toString(), Steps.shows(one, "[示例建设有限公司]"));
        assertTrue(Launcher.texts(one).contains("张三"));
        Steps.tap(one, R.id.btn_invite_one_jion);

        View two = Steps.shown(invite, InviteTwoFragment.class).getView();
        Steps.type(two, R.id.et_invite_two_phonenumber, "13900000011");
        Steps.tap(two, R.id.tv_get_verification_code);
        Launcher.idleUntil(() -> !"获取验证码".equals(((android.widget.TextView) two.findViewById(R.id.tv_get_verification_code)).getText().toString()));
        // the stand-in sends no text message: its answer carries the code, "1"
        Steps.type(two, R.id.et_invite_two_verifycode, "1");
        Steps.tap(two, R.id.btn_invite_two_jion);

        View three = Steps.shown(invite, InviteThreeFragment.class).getView();
        Steps.tap(three, R.id.btn_invite_three_jion);
        assertEquals("请输入姓名", Steps.toast());
        Steps.type(three, R.id.et_invite_three_name, "周八");
        Steps.tap(three, R.id.ll_invite_three_depart);
        View tree = Steps.shown(invite, InviteDepartTreeFragment.class).getView();
        ChatJobsTest.press(tree, "示例建设有限公司");
        // each row of the tree takes the whole list's height: scrolled to the first department row
        ((android.support.v7.widget.RecyclerView) tree.findViewById(R.id.recyclerview)).scrollToPosition(1);
        Launcher.idleUntil(() -> Steps.find(tree, "工程部") != null);
        Steps.pause();
        View row = Steps.find(tree, "工程部");
        while (row.findViewById(R.id.cb_select_tree) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.cb_select_tree).performClick();
        Steps.tap(tree, R.id.btn_sure);
        assertTrue(Steps.shows(three, "工程部"));
        Steps.tap(three, R.id.ll_invite_three_job);
        ChatJobsTest.press(Steps.shown(invite, InvitePositionListFragment.class).getView(), "技术员");
        assertTrue(Steps.shows(three, "技术员"));
        Steps.tap(three, R.id.btn_invite_three_jion);
        assertNotNull(Steps.shown(invite, InviteFourFragment.class));

        // the inviter sees the new member in the department picked, below its two people: 办公 → 组织架构 → 工程部 (on a tall screen)
        RuntimeEnvironment.setQualifiers("h2000dp");
        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "组织架构");
        Steps.tap(Steps.shown(main, OrganizationalStructureFirstFragment.class).getView(), "工程部");
        View members = Steps.shown(main, OrganizeListFragment.class).getView();
        assertTrue(Launcher.texts(members).toString(), Steps.shows(members, "周八") && Launcher.texts(members).contains("王五"));
        // one of the address book's people: the row opens the member's detail
        Steps.tap(members, "周八");
        assertTrue(Steps.shows(Steps.shown(main, EmployeeInfoFragment.class).getView(), "+13900000011"));
        // and is offered in 工作台 → 项目信息 → 示例项目 → 管理班子 → 添加成员 (the user's department, 工程部)
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "管理班子");
        Steps.tap(Steps.shown(main, BanZuMemberFragment.class).getView(), R.id.iv_icon_set);
        assertTrue(Steps.shows(Steps.shown(main, AddProjectMemberFragment.class).getView(), "周八"));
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
