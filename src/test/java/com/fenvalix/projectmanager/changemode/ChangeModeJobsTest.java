package com.fenvalix.projectmanager.changemode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.utils.SPTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

/** Switching the app's mode from the settings of the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class ChangeModeJobsTest {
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
    public void theOfficeModeReopensTheMainScreenWithItsTabs() throws Exception {
        main.findViewById(R.id.id_rbMe).performClick();
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_set) != null);
        main.findViewById(R.id.rl_set).performClick();
        Launcher.idleUntil(() -> main.findViewById(R.id.btn_out_login) != null);
        main.findViewById(R.id.rl_change).performClick();
        Launcher.idleUntil(() -> main.findViewById(R.id.vp) != null);
        // the third page is the office mode
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(2);
        main.findViewById(R.id.btn_submit).performClick();

        assertEquals("oa", SPTool.getString("type", ""));
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next.getComponent() == null) { // permission requests
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity office = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Launcher.idleUntil(() -> Launcher.texts(office.getWindow().getDecorView()).contains("通讯录"));
        List<String> tabs = Launcher.texts(office.findViewById(R.id.id_group_main));
        assertEquals(Arrays.asList("消息", "工作台", "通讯录", "我的"), tabs);
    }
}
