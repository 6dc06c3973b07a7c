package com.fenvalix.projectmanager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenvalix.projectmanager.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromTheLauncherToMainActivityWithItsTabs() throws Exception {
        CompanyServer server = new CompanyServer().start(0);
        try {
            Activity activity = Launcher.start(server.getAddress(), false);
            assertTrue(activity instanceof MainActivity);
            List<String> texts = Launcher.texts(activity.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("首页", "工作台", "办公", "我的")));
        } finally {
            server.stop();
        }
    }
}
