/*
 * Checks how the app reacts when the server answers a request with status code 10003. A copy of
 * the stub's answer.json, with its status changed, is served from a temporary folder, and two
 * requests are made. Exactly one start of LoginActivity is expected, carrying the setting extra,
 * with HongYouApplication.count at 0 afterwards.
 */
package com.fenvalix.projectmanager.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.activity.LoginActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class ForceOfflineTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** The server answers 10003 when the account has logged in on another phone: the app goes back to the login screen. */
    @Test
    public void loggedInElsewhereAnswerOpensTheLoginScreenOnce() throws Exception {
        // The replace needs the exact text "statusCode": "1", spaced as in answer.json; any other
        // spacing leaves the answer unchanged.
        String answer = new String(Files.readAllBytes(new File("stubs/server/data/answer.json").toPath()), StandardCharsets.UTF_8);
        Files.write(data.newFile("answer.json").toPath(),
                answer.replace("\"statusCode\": \"1\"", "\"statusCode\": \"10003\"").getBytes(StandardCharsets.UTF_8));
        CompanyServer server = new CompanyServer(data.getRoot()).start(0);
        try {
            // Saved under the URL preference before the first request, so the app's requests reach
            // this server.
            SPTool.saveString("URL", server.getAddress());
            HttpRestService.getInstance().getRetrofitService().getCarMessage(new HashMap<String, Object>()).toBlocking().first();
            // A second request with the same answer checks that repeated 10003 answers do not open
            // the login screen twice.
            HttpRestService.getInstance().getRetrofitService().getCarMessage(new HashMap<String, Object>()).toBlocking().first();
            // peek leaves the intent queued, so getNextStartedActivity below still returns it.
            Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("qiangzhixiaxia", login.getStringExtra("setting"));
            // getNextStartedActivity consumed the first intent, so null here means no second one
            // was started.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(0, HongYouApplication.count);
        } finally {
            server.stop();
        }
    }
}
