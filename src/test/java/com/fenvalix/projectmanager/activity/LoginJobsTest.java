/*
 * Exercises the app's login flow against a local CompanyServer started for each test on a free
 * port. The tests cover a wrong password, choosing a server address set on the address screen,
 * logging out, and being logged out when the same user logs in elsewhere. start() stores that
 * server's address under "URL" and zeroes ToastUtil's lastTime, so a test's first toast is not
 * dropped. Screens are reached by clicking a button, reading with nextScreen the Intent the
 * activity shadow recorded, and building the next activity from it with Robolectric. screens()
 * collects every later start, so a test can assert what was or was not opened.
 */
package com.fenvalix.projectmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.MD5Util;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.CompanyServer;

/** The login screens: logging in, the address setting, logging out, a login elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Gives the address test a fresh directory for its copied server data, removed after each
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Reassigned inside the address test, so stop() shuts down whichever server the field holds
     * last.
     */
    private CompanyServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port, and getAddress reports it, so the stored URL
        // matches this run's server.
        server = new CompanyServer().start(0);
        SPTool.saveString("URL", server.getAddress());
        // ToastUtil drops a toast within 1 s of the last one, an earlier test's included
        Field lastTime = ToastUtil.class.getDeclaredField("lastTime");
        // getDeclaredField also finds non-public fields, but writing one needs the access check
        // lifted first.
        lastTime.setAccessible(true);
        // A null target only works for a static field; 0 puts "the last toast" far in the past, so
        // the next toast is at least 1 s later.
        lastTime.setLong(null, 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aWrongPasswordShowsTheServersFailureAndLogsNobodyIn() throws Exception {
        // passwordLogin goes through the first login screen's button, the same way a user reaches
        // the password screen.
        Activity login = passwordLogin();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // The click's request completes asynchronously; without waiting for a toast to exist,
        // toastText would read a null toast.
        Launcher.idleUntil(() -> ShadowToast.getLatestToast() != null);

        // The failure text comes from the server's reply and is read from the toast's own view.
        assertEquals("用户名或密码错误", toastText());
        // Apart from permission requests, nothing was started, so the app stayed on the login
        // screen.
        assertTrue(screens(login).isEmpty());
        // -1 is the default returned when login_time is absent, so no login was recorded.
        assertEquals(-1, SPTool.getInt("login_time", -1));
    }

    @Test
    public void theChosenAddressSetIsSavedAndTheLoginGoesThere() throws Exception {
        // a second address set, "分公司", on a second stand-in; the first stand-in serves the list
        CompanyServer home = server;
        // From here on, server names the branch server, so stop() shuts that one down and home has
        // to be stopped by hand.
        server = new CompanyServer().start(0);
        File data = folder.newFolder();
        // The home server built from this folder starts with all the default data files, plus
        // branch.json written next.
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        String branch = server.getAddress();
        // One record whose url, GTUrl and supplierUrl all point at the branch server, with "/gt/"
        // and "/supplier/" appended to the last two.
        Files.write(new File(data, "branch.json").toPath(), ("{\"actions\": [\"urlAction\"], \"records\": [{\"id\": 2, "
                + "\"name\": \"分公司\", \"url\": \"" + branch + "\", \"GTUrl\": \"" + branch + "/gt/\", "
                + "\"supplierUrl\": \"" + branch + "/supplier/\"}]}").getBytes(StandardCharsets.UTF_8));
        // The old home server is stopped and a new one is started on the folder once the file
        // exists; its new port is why URL is stored again.
        home.stop();
        home = new CompanyServer(data).start(0);
        SPTool.saveString("URL", home.getAddress());

        Activity login = passwordLogin();
        // entering without a choice keeps the set of the stored address
        SetLoginAddressActivity set = openAddresses(login);
        // Both sets are listed: the home server's own and the branch record from branch.json.
        assertTrue(Launcher.texts(set.getWindow().getDecorView()).containsAll(Arrays.asList("本机", "分公司")));
        set.findViewById(R.id.btn_into_home_page).performClick();
        assertEquals(home.getAddress(), SPTool.getString("URL", ""));
        assertEquals(home.getAddress() + "/", SPTool.getString("MANAGE_URL", ""));

        // openAddresses pauses first, because the login screen handled a tap less than a second
        // ago.
        set = openAddresses(login);
        RecyclerView list = set.findViewById(R.id.rv_address);
        // Position 1 is the second row, the branch set; it exists because openAddresses waited for
        // two children.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        set.findViewById(R.id.btn_into_home_page).performClick();
        // Choosing the branch stores its three addresses exactly as branch.json gives them.
        assertEquals(branch, SPTool.getString("URL", ""));
        assertEquals(branch + "/gt/", SPTool.getString("MANAGE_URL", ""));
        assertEquals(branch + "/supplier/", SPTool.getString("SUPPLIER_URL", ""));

        // with the first stand-in gone, the login reaches the second
        home.stop();
        // Without the pause, the login tap could fall within 1 s of the address tap and be
        // ignored.
        pause();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Only the branch server is still running, so login_time reaching 1 shows the login went
        // to the chosen address.
        Launcher.idleUntil(() -> SPTool.getInt("login_time", -1) == 1);
        assertTrue(screens(login).contains(WelcomeActivity.class.getName()));
    }

    @Test
    public void loggingOutReturnsToTheLoginScreenThatStaysThere() throws Exception {
        // The main screen returned is already logged in against this test's server.
        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        main.findViewById(R.id.id_rbMe).performClick();
        // The settings row exists only once the "me" tab's content is built, so the test idles for
        // it; the same holds for the logout button below.
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_set) != null);
        main.findViewById(R.id.rl_set).performClick();
        Launcher.idleUntil(() -> main.findViewById(R.id.btn_out_login) != null);
        main.findViewById(R.id.btn_out_login).performClick();

        // Logging out finishes the main screen and removes login_time, so the default -1 comes
        // back.
        assertTrue(main.isFinishing());
        assertEquals(-1, SPTool.getInt("login_time", -1));
        Intent next = nextScreen(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the logout's intent and its looper run for 500 ms; no
        // WelcomeActivity start in that time shows it stays on screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(screens(login).contains(WelcomeActivity.class.getName()));
    }

    @Test
    public void aLoginOfTheSameUserElsewhereSendsThisOneBackToTheLoginScreen() throws Exception {
        MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbMe);
        // The company name showing and no screen started confirm the session works before the
        // second login.
        assertTrue(Steps.shows(main.getWindow().getDecorView(), "示例建设有限公司"));
        assertTrue(screens(main).isEmpty());

        // the same user logs in on another phone: this phone's next call is refused, and it logs out
        Map<String, Object> other = new HashMap<>();
        other.put("name", "13800000000");
        // The password goes over the wire as its MD5, as the app's own login sends it.
        other.put("passWord", MD5Util.EncoderByMd5("123456"));
        // toBlocking().first() waits for the reply, so the other login has completed before the
        // next tap; "1" is the status the assert takes as success.
        assertEquals("1", HttpRestService.getInstance().getRetrofitService().loginPost(other).toBlocking().first().getStatusCode());
        // Switching tabs makes the call that the server now refuses.
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Launcher.idleUntil(() -> Steps.toasted("账号已经在另一个手机登录，请冲新登录"));
        assertTrue(Steps.toasted("账号已经在另一个手机登录，请冲新登录"));
        // Exactly one screen, the login screen, is started in response, and login_time is cleared.
        assertEquals(Arrays.asList(LoginActivity.class.getName()), screens(main));
        assertEquals(-1, SPTool.getInt("login_time", -1));
    }

    /** The password login screen, as the first login screen's button opens it. */
    private static Activity passwordLogin() {
        // The first login screen's btn_login opens Login1Activity, and that recorded intent is
        // replayed into a new activity.
        Activity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.btn_login).performClick();
        return Robolectric.buildActivity(Login1Activity.class, nextScreen(first)).setup().get();
    }

    /** The address screen, as the login screen's setting icon opens it, once its list shows. */
    private static SetLoginAddressActivity openAddresses(Activity login) throws InterruptedException {
        pause();
        login.findViewById(R.id.iv_login_set).performClick();
        SetLoginAddressActivity set = Robolectric.buildActivity(SetLoginAddressActivity.class,
                nextScreen(login)).setup().get();
        RecyclerView list = set.findViewById(R.id.rv_address);
        // Waits for two rows, the home set and the branch set, so position 1 is valid for the
        // caller.
        Launcher.idleUntil(() -> list.getChildCount() == 2);
        return set;
    }

    /** A user's pause: a screen takes no second tap within 1 s of the last. */
    private static void pause() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** The next screen of the app the activity started, past the permission requests. */
    private static Intent nextScreen(Activity activity) {
        // getNextStartedActivity removes each intent as it returns it, so intents without a
        // component are skipped for good; the result is null once the queue is empty.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** The screens of the app the activity started, permission requests aside. */
    private static List<String> screens(Activity activity) {
        List<String> screens = new ArrayList<>();
        for (Intent next; (next = nextScreen(activity)) != null; ) {
            // Starts from the com.yanzhenjie package are left out; the loop drains the queue, so a
            // later call sees only newer starts.
            if (!next.getComponent().getClassName().startsWith("com.yanzhenjie")) {
                screens.add(next.getComponent().getClassName());
            }
        }
        return screens;
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text from the TextView R.id.message inside the toast's own view.
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }
}
