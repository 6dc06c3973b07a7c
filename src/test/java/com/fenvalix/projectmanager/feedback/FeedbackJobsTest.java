/*
 * Checks the feedback flow of the "me" tab against a local stub server: a blank submit is refused,
 * two suggestions are sent (the second with a picture), and both show on the history's first page.
 * Nine suggestions are first posted straight through the app's own Retrofit service, using the
 * user id, token and base URL the launched app stored in SPTool, so the history runs past one
 * page. The next helper turns each activity start that the code requests into a real Robolectric
 * activity, since Robolectric only records such starts. The send helper then checks for the
 * success screen and that the form finishes.
 */
package com.fenvalix.projectmanager.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.feedback.activity.FeedBackActivity;
import com.fenvalix.projectmanager.feedback.activity.FeedBackHistoryActivity;
import com.fenvalix.projectmanager.feedback.activity.FeedBackSuccessActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CompanyServer;

/** The feedback of the "me" tab: what is sent shows in its history, newest first. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {
    /**
     * A new server is started before every test and stopped after it, so each test sees only its
     * own posts.
     */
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
     * One long flow: earlier feedback is seeded, a blank submit is refused, two suggestions are
     * sent through the form, and the history is read last.
     */
    @Test
    public void sentFeedbackShowsInTheHistory() throws Exception {
        // nine sent before: the two sent here make eleven, past the history's page of 10, whose first page shows them
        for (int i = 1; i <= 9; i++) {
            // Built like the form's own request: tenant 1 plus the signed-in user's id and token
            // read from SPTool, which Launcher.start must already have filled.
            Map<String, Object> earlier = new HashMap<>();
            earlier.put("tenantId", 1);
            earlier.put("suggestion", "第" + i + "条建议");
            earlier.put("createBy", SPTool.getInt("USER_ID", -1));
            earlier.put("token", SPTool.getString("token", ""));
            // toBlocking().first() waits for the response, so all nine posts exist on the server
            // before any screen opens. A failed call throws here and ends the test.
            HttpRestService.getInstance().getRetrofitService()
                    .postPhotos(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPLOAD_MULTI_FILES, earlier).toBlocking().first();
        }
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbMe);
        // The me tab's layout is present only after the tab switch settles, so the test idles
        // until rl_idea can be found.
        Launcher.idleUntil(() -> main.findViewById(R.id.rl_idea) != null);
        Steps.tap(main.getWindow().getDecorView(), R.id.rl_idea);
        Activity feedback = next(main, FeedBackActivity.class);
        View form = feedback.getWindow().getDecorView();
        // Nothing has been typed yet: the toast is checked, and no success screen is looked for.
        Steps.tap(form, R.id.btn_commit_feedback);
        assertEquals("请输入完整信息", Steps.toast());
        send(feedback, "希望增加夜间模式");
        // The first form finished after sending, so a second one is opened from the main screen.
        Steps.tap(main.getWindow().getDecorView(), R.id.rl_idea);
        Activity second = next(main, FeedBackActivity.class);
        // sent with a picture whose file name has no extension
        File picture = new File(second.getCacheDir(), "feedback-picture");
        // The image is copied into the cache dir so the path handed back points at a readable
        // image file. REPLACE_EXISTING lets a rerun overwrite the copy.
        Files.copy(new File("src/main/res/mipmap-xhdpi/anquan.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Steps.tap(second.getWindow().getDecorView(), R.id.iv_add_picture);
        // Tapping add picture only records a start-for-result. This hands that intent back with
        // RESULT_OK and a one-item path list under the key the form reads, as a picker would.
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("KEY_OUTPUT_IMAGE_PATH_LIST", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        send(second, "签到页面打开较慢");

        // The history is opened from the second form's own link, not from the main screen.
        Steps.tap(second.getWindow().getDecorView(), R.id.tv_history);
        Activity history = next(second, FeedBackHistoryActivity.class);
        View list = history.getWindow().getDecorView();
        // Both new suggestions are on the first page even though eleven exist, which needs the
        // list to put the newest first.
        assertTrue(Steps.shows(list, "希望增加夜间模式"));
        assertTrue(Launcher.texts(list).contains("签到页面打开较慢"));
        assertTrue(Launcher.texts(list).contains("(待处理)"));
    }

    /**
     * Types the suggestion and submits. It then requires that a success screen is started and that
     * the form finishes itself.
     */
    private static void send(Activity feedback, String suggestion) throws Exception {
        View form = feedback.getWindow().getDecorView();
        Steps.type(form, R.id.et_feedback, suggestion);
        Steps.tap(form, R.id.btn_commit_feedback);
        next(feedback, FeedBackSuccessActivity.class);
        assertTrue(feedback.isFinishing());
    }

    /** The screen of that type, once the activity starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // A one-slot array is used because the lambda below can capture only effectively final
        // locals.
        Intent[] found = new Intent[1];
        Launcher.idleUntil(() -> {
            // Pulls started intents off the queue one by one and drops those for other classes. It
            // stops pulling once a match is held, so later starts stay queued for the next call.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // setup() runs the new activity through create, start and resume with the matched intent.
        // When none matched, an empty Intent is used instead.
        return Robolectric.buildActivity(type, found[0] == null ? new Intent() : found[0]).setup().get();
    }
}
