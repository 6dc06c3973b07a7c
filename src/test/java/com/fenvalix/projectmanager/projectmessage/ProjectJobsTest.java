package com.fenvalix.projectmanager.projectmessage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.BanZuMemberFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationFragment;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.stockground.NewStockGroundMsgFragment;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.fragment.WorkerMsgFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** 项目信息: the projects, a new project, and the project detail's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {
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

    private NewProjectMessageListFragment projects() throws InterruptedException {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        PCMMessageFragment pcm = Steps.shown(main, PCMMessageFragment.class);
        Steps.tap(pcm.getView(), "项目信息");
        return Steps.shown(main, NewProjectMessageListFragment.class);
    }

    /** A finger's tap on the row of a list that reads its own touches (the swipe rows). */
    public static void tapRow(View screen, String text) throws InterruptedException {
        Steps.shows(screen, text);
        View row = Steps.find(screen, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        Steps.pause();
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 4f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theProjectListShowsTheProjectsAndTheDetailOpensItsTiles() throws Exception {
        NewProjectMessageListFragment list = projects();
        tapRow(list.getView(), "示例项目");
        NewProjectMsgDetailsFragment details = Steps.shown(main, NewProjectMsgDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "XM-001"));
        assertTrue(Launcher.texts(details.getView()).containsAll(Arrays.asList("市建设局", "李工", "张三")));

        Object[][] tiles = {{"人工", WorkerMsgFragment.class, null}, {"供应商", NewSupplierMessageFragment.class, "宏达建材"},
                {"分包方", NewSupplierMessageFragment.class, "安华劳务"}, {"车辆", NewCarMessageFragment.class, null},
                {"管理班子", BanZuMemberFragment.class, null}, {"料场信息", NewStockGroundMsgFragment.class, null},
                {"通用配置", GeneralConfigurationFragment.class, null}};
        for (Object[] tile : tiles) {
            Steps.tap(details.getView(), (String) tile[0]);
            @SuppressWarnings("unchecked")
            Fragment screen = Steps.shown(main, (Class<? extends Fragment>) tile[1]);
            assertNotNull((String) tile[0], screen);
            assertTrue(Launcher.texts(screen.getView()).toString(), tile[2] == null || Steps.shows(screen.getView(), (String) tile[2]));
            Steps.pause();
            main.onBackPressed();
            details = Steps.shown(main, NewProjectMsgDetailsFragment.class);
            assertNotNull((String) tile[0], details);
        }
    }
}
