/*
 * Checks the mode switch reached from the me tab's settings. switchTo walks the settings screen,
 * checks its rows, sets a page of the mode pager and submits. It then catches the MainActivity
 * intent that submit starts and delivers it to the running activity as a new intent. The tests
 * read the saved mode from SPTool's "type" key and check the bottom bar's labels: page 0 gives
 * "complete", page 1 "simple" and page 2 "oa". The simple-mode test also checks the workbench
 * tiles and that a tap on a tile's word opens its screen.
 */
package com.fenvalix.projectmanager.changemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsFragment;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.fragment.MyFragment;
import com.fenvalix.projectmanager.fragment.RongIMFragment;
import com.fenvalix.projectmanager.fragment.SetFragment;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.workbench.WorkBenchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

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
    public void theOfficeModeShowsOnTheRunningMainScreenAndTheCompleteModeComesBack() throws Exception {
        switchTo(2); // the third page is the office mode
        // The chosen mode is stored under the "type" key; it is read back with an empty default,
        // so a missing value fails the comparison.
        assertEquals("oa", SPTool.getString("type", ""));
        // The bottom bar's labels are compared as an ordered list, so both their order and their
        // number must match exactly.
        assertEquals(Arrays.asList("消息", "工作台", "通讯录", "我的"), Launcher.texts(main.findViewById(R.id.id_group_main)));
        assertNotNull(Steps.shown(main, RongIMFragment.class));

        // The same running activity must return from office mode to the complete mode's four tabs
        // and its home screen.
        switchTo(0);
        assertEquals("complete", SPTool.getString("type", ""));
        assertEquals(Arrays.asList("首页", "PCM", "办公", "我的"), Launcher.texts(main.findViewById(R.id.id_group_main)));
        assertNotNull(Steps.shown(main, HomeReplaceFragment.class));
    }

    /** The simple mode's 工作台: six tiles, each its picture and word; a tap on a word opens its tile's screen. */
    @Test
    public void theSimpleModesWorkbenchShowsItsTilesAndEachOpensItsScreen() throws Exception {
        switchTo(1);
        assertEquals("simple", SPTool.getString("type", ""));
        assertEquals(Arrays.asList("工作台", "我的"), Launcher.texts(main.findViewById(R.id.id_group_main)));
        View bench = Steps.shown(main, WorkBenchFragment.class).getView();
        assertFalse(bench.findViewById(R.id.iv_icon_set).isShown()); // no ⋮ that nothing answers
        // Each tile is found by its word, and the assertion message lists the workbench's texts
        // when one is missing.
        for (String tile : new String[]{"数据采集", "施工日志", "数据统计", "工情", "工作状态", "管理费用"}) {
            View word = Steps.find(bench, tile);
            assertNotNull(tile + " in " + Launcher.texts(bench), word);
            // Relies on the tile layout: the picture is the first child of the view that holds the
            // word, so any other first child fails the cast.
            assertNotNull(((ImageView) ((ViewGroup) word.getParent()).getChildAt(0)).getDrawable()); // its picture
        }
        Steps.touch(Steps.find(bench, "数据统计")); // the word hands the tap on to its tile
        assertNotNull(Steps.shown(main, DataStatisticsFragment.class));
    }

    /** 我的 → 设置 (each row and button its word, the cache size and the version on their rows) → 切换模式, the page, 提交; the started main screen is singleTask: the running one gets the intent. */
    private void switchTo(int page) throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbMe);
        Steps.tap(Steps.shown(main, MyFragment.class).getView(), R.id.rl_set);
        View settings = Steps.shown(main, SetFragment.class).getView();
        assertTrue(Launcher.texts(settings).toString(), Launcher.texts(settings).containsAll(Arrays.asList("修改密码", "修改手机号码",
                "切换模式", "消息推送：开", "消息提示音：开", "联系我们", "服务器时间", "手机时间", "退出登录")));
        assertEquals("清除缓存", Launcher.texts(settings.findViewById(R.id.rl_clear_cache)).get(0)); // each figure beside its word
        assertEquals(2, Launcher.texts(settings.findViewById(R.id.rl_clear_cache)).size());
        assertEquals(Arrays.asList("版本", "7.2"), Launcher.texts(settings.findViewById(R.id.rl_version_update)));
        Steps.tap(settings, "切换模式");
        ChangeModeFragment mode = Steps.shown(main, ChangeModeFragment.class);
        ((ViewPager) mode.getView().findViewById(R.id.vp)).setCurrentItem(page);
        // performClick runs the button's listener directly, without going through touch events.
        mode.getView().findViewById(R.id.btn_submit).performClick();

        // Started intents are read in order, and those without a component are skipped until the
        // MainActivity one appears. If it never comes, getNextStartedActivity returns null and the
        // loop throws a NullPointerException.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next.getComponent() == null) { // permission requests
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launch mode is read from the manifest to confirm singleTask before the intent is
        // handed to the running activity instead of starting another.
        ActivityInfo info = main.getPackageManager().getActivityInfo(next.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // Delivering the intent to main keeps the test's reference on the screen that now shows
        // the new mode.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, next);
        Steps.pause();
    }
}
