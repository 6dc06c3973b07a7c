/*
 * Drives the "me" tab's personal page and its edit screen in Robolectric against a CompanyServer
 * that each test starts and stops. A test opens the page, checks the name the server sent, opens
 * the edit form, has a blank name refused, saves a new name and checks that the page, opened
 * again, shows it. Before each test, setup saves MANAGE_URL and clears ToastUtil's lastTime, so no
 * toast is dropped because of an earlier test. The page() and edit() helpers look fragments up by
 * tag in the main activity's support FragmentManager and return null once a fragment is gone,
 * which the idleUntil waits rely on.
 */
package com.fenvalix.projectmanager.personalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.server.CompanyServer;

/** The personal information: the "me" tab's own page and its edit screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Each test gets its own server, and stop() stops it after the test.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
        // the web address of the stand-in's address set, as the login screens' address setting saves it
        SPTool.saveString("MANAGE_URL", server.getAddress() + "/");
        // ToastUtil drops a toast within 1 s of the last one, an earlier test's included
        Field lastTime = ToastUtil.class.getDeclaredField("lastTime");
        // setLong with a null target works only on a static field, and setAccessible lets
        // reflection write the field whatever its access.
        lastTime.setAccessible(true);
        lastTime.setLong(null, 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theEditScreenShowsTheServersInfoAndSavesTheNewName() throws Exception {
        main.findViewById(R.id.id_rbMe).performClick();
        Launcher.idleUntil(() -> main.findViewById(R.id.iv_me_guide) != null);
        main.findViewById(R.id.iv_me_guide).performClick();
        // The wait checks the name as well as the page, because the page only gets the name once
        // the server has answered.
        Launcher.idleUntil(() -> page() != null && "张三".equals(text(page().findViewById(R.id.tv_user_name))));
        assertEquals("张三", text(page().findViewById(R.id.tv_user_name)));

        page().findViewById(R.id.iv_more).performClick();
        Launcher.idleUntil(() -> edit() != null && edit().isResumed());
        View form = edit().getView();
        EditText name = form.findViewById(R.id.et_name);
        assertEquals("张三", name.getText().toString());
        assertEquals("项目经理", text(form.findViewById(R.id.et_postion_name)));

        // A lone space, not an empty string, tests that text made only of blanks counts as no
        // name.
        name.setText(" ");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入姓名", toastText());
        assertTrue(edit().isResumed());

        // a user's pause: a screen takes no second tap, and ToastUtil shows no second toast, within 1 s
        Thread.sleep(1100);
        name.setText("王五");
        form.findViewById(R.id.tv_save).performClick();
        // Either result ends the wait: the edit screen removed, or still there but no longer
        // resumed.
        Launcher.idleUntil(() -> edit() == null || !edit().isResumed());
        assertEquals("保存成功", toastText());

        // opened again, the page shows the new name
        Thread.sleep(1100);
        main.findViewById(R.id.id_rbMe).performClick();
        // Tapping the tab again first closes the personal page, so this waits for its fragment to
        // go before the guide is used again.
        Launcher.idleUntil(() -> page() == null);
        Launcher.idleUntil(() -> main.findViewById(R.id.iv_me_guide) != null && main.findViewById(R.id.iv_me_guide).isShown());
        Thread.sleep(1100);
        main.findViewById(R.id.iv_me_guide).performClick();
        Launcher.idleUntil(() -> page() != null && "王五".equals(text(page().findViewById(R.id.tv_user_name))));
        assertEquals("王五", text(page().findViewById(R.id.tv_user_name)));
    }

    /** The page of the "me" tab's own entry. */
    private View page() {
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("PersonalInformationFragment");
        return page == null ? null : page.getView();
    }

    private Fragment edit() {
        return main.getSupportFragmentManager().findFragmentByTag("EditPersonalMsgFragment");
    }

    /**
     * A null view gives null, and any view that is not a TextView throws ClassCastException.
     */
    private static String text(View view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Reads the message TextView inside the latest toast's own view, so it sees only the last
     * toast shown.
     */
    private static String toastText() {
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.message));
    }
}
