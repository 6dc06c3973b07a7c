/*
 * Drives the 我 → 设置 screens of a freshly launched MainActivity against a local CompanyServer. The
 * phone test steps through the old-number check, the new-number screen and the verification-code
 * screen, then reopens the first screen to see the changed number. The password test walks the
 * form's own refusals, the server's refusal of a wrong old password and a successful change. It
 * then logs in directly through HYService to see which MD5-encoded password the server accepts.
 */
package com.fenvalix.projectmanager.modification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.SetFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.modification.modificationpassword.ModificationPasswordFragment;
import com.fenvalix.projectmanager.modification.modificationphone.ModificationPhoneFragment;
import com.fenvalix.projectmanager.modification.modificationphone.NewPhoneNumberFragment;
import com.fenvalix.projectmanager.modification.modificationphone.PhoneVerificationCodeFragment;
import com.fenvalix.projectmanager.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/** 我的 → 设置 → 修改手机号: the old number checked, a new one that no other account holds with the code the server sent; 修改密码. */
@RunWith(RobolectricTestRunner.class)
public class ModificationJobsTest {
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

    /**
     * Opens 修改手机号 from the settings screen and waits until tv_old_phone has text, so callers never
     * read the number while it is still empty.
     */
    private ModificationPhoneFragment open() throws InterruptedException {
        Steps.tap(Steps.shown(main, SetFragment.class).getView(), R.id.rl_change_phonenumber);
        ModificationPhoneFragment old = Steps.shown(main, ModificationPhoneFragment.class);
        Launcher.idleUntil(() -> ((TextView) old.getView().findViewById(R.id.tv_old_phone)).getText().length() > 0);
        return old;
    }

    @Test
    public void aChangedPhoneIsTheOneTheScreenShowsNext() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbMe);
        Steps.tap(main.getWindow().getDecorView(), R.id.rl_set);
        ModificationPhoneFragment old = open();
        // Kept to compare with the number shown after the change.
        String before = ((TextView) old.getView().findViewById(R.id.tv_old_phone)).getText().toString();
        assertEquals("下一步", Steps.text(old.getView(), R.id.btn_login));

        // A number that differs from the bound one is refused with a toast, and the screen stays
        // on the first step.
        Steps.type(old.getView(), R.id.et_phone_number, "13800000009");
        Steps.tap(old.getView(), R.id.btn_login);
        assertEquals("输入的手机号与之前绑定的不一致", Steps.toast());
        // 13800000000 is the number bound to the account Launcher.start logs in, so this step
        // passes to the new-number screen.
        Steps.type(old.getView(), R.id.et_phone_number, "13800000000");
        Steps.tap(old.getView(), R.id.btn_login);

        NewPhoneNumberFragment phone = Steps.shown(main, NewPhoneNumberFragment.class);
        assertEquals("下一步", Steps.text(phone.getView(), R.id.btn_login));
        // a phone that another account holds (李四's) is refused with the screen's own dialog
        Steps.type(phone.getView(), R.id.et_phone_number, "13800000001");
        Steps.tap(phone.getView(), R.id.btn_login);
        // Steps.popup returns the open dialog's view; tapping its tv_sure closes it, and the
        // new-number screen must still be visible.
        View used = Steps.popup();
        assertTrue(Launcher.texts(used).contains("该手机号已被其他账号绑定"));
        Steps.tap(used, R.id.tv_sure);
        assertTrue(phone.isVisible());
        // A number that no account holds moves on to the code screen.
        Steps.type(phone.getView(), R.id.et_phone_number, "13900000009");
        Steps.tap(phone.getView(), R.id.btn_login);
        PhoneVerificationCodeFragment code = Steps.shown(main, PhoneVerificationCodeFragment.class);
        assertEquals("确认修改", Steps.text(code.getView(), R.id.btn_login));
        // the stand-in's answer carries the code ("1") that a text message would bring
        Steps.type(code.getView(), R.id.et_verification_code, "1");
        Steps.tap(code.getView(), R.id.btn_login);
        // The change is confirmed by the server, so the wait ends on the 修改成功 toast.
        Launcher.idleUntil(() -> "修改成功".equals(Steps.toast()));
        assertEquals("修改成功", Steps.toast());

        // Reopening the screen runs open() again, which waits for the reloaded number. Only its
        // first three and last four digits are compared, so the digits between them are not
        // checked.
        String after = ((TextView) open().getView().findViewById(R.id.tv_old_phone)).getText().toString();
        assertTrue(before + " -> " + after, !after.equals(before) && after.startsWith("139") && after.endsWith("0009"));
    }

    /** 我的 → 设置 → 修改密码 (each box hinted): an empty or wrong old password and a second entry that differs are refused; the new one then logs in. */
    @Test
    public void aChangedPasswordIsTheOneTheServerTakesNext() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbMe);
        Steps.tap(main.getWindow().getDecorView(), R.id.rl_set);
        Steps.tap(Steps.shown(main, SetFragment.class).getView(), R.id.rl_change_password);
        View form = Steps.shown(main, ModificationPasswordFragment.class).getView();
        // The three boxes' hints and the button text, read in one list so a failure shows all
        // four.
        assertEquals(Arrays.asList("请输入原密码", "请输入新密码", "请再次输入新密码", "确认修改"), Arrays.asList(hint(form, R.id.et_old_password),
                hint(form, R.id.et_new_password), hint(form, R.id.et_second_password), Steps.text(form, R.id.btn_login)));
        // With every box empty, the first refusal names the old password.
        Steps.tap(form, R.id.btn_login);
        assertEquals("请输入原密码", Steps.toast());
        Steps.type(form, R.id.et_old_password, "123456");
        Steps.type(form, R.id.et_new_password, "654321");
        // The second entry differs from the first in its last digit, which is refused before any
        // call is made.
        Steps.type(form, R.id.et_second_password, "654320");
        Steps.tap(form, R.id.btn_login);
        assertEquals("两次输入密码不一致", Steps.toast());
        Steps.type(form, R.id.et_second_password, "654321");
        // a wrong old password is refused, and the password stays
        Steps.type(form, R.id.et_old_password, "zzz99999");
        Steps.tap(form, R.id.btn_login);
        // The wrong old password is refused by the server's reply, so the toast is waited for.
        Launcher.idleUntil(() -> "原密码错误".equals(Steps.toast()));
        assertEquals("原密码错误", Steps.toast());
        // With the right old password the change succeeds, and the screen returns to SetFragment.
        Steps.type(form, R.id.et_old_password, "123456");
        Steps.tap(form, R.id.btn_login);
        Launcher.idleUntil(() -> "修改成功".equals(Steps.toast()));
        assertEquals("修改成功", Steps.toast());
        Steps.shown(main, SetFragment.class);

        // Logs in directly with the password encoded by MD5Util.EncoderByMd5. The new password
        // gets "1" and the old one "0", so the server kept only the changed one.
        Map<String, Object> login = new HashMap<>();
        login.put("name", "13800000000");
        login.put("passWord", MD5Util.EncoderByMd5("654321"));
        assertEquals("1", HttpRestService.getInstance().getRetrofitService().loginPost(login).toBlocking().first().getStatusCode());
        login.put("passWord", MD5Util.EncoderByMd5("123456"));
        assertEquals("0", HttpRestService.getInstance().getRetrofitService().loginPost(login).toBlocking().first().getStatusCode());
    }

    /**
     * String.valueOf turns a missing hint into the text "null" instead of throwing.
     */
    private static String hint(View form, int id) {
        return String.valueOf(((TextView) form.findViewById(id)).getHint());
    }
}
