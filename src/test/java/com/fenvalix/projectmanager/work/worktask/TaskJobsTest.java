package com.fenvalix.projectmanager.work.worktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.widget.wheel.views.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** Tasks from 办公 → 任务: two added (one first refused without its theme), listed and opened with the names of the one in charge and his department, then one discarded and one finished: both leave 进行中. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TaskJobsTest {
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
    public void twoTasksAreAddedListedAndOpened() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "任务");
        Steps.tap(Steps.shown(main, TaskFragment.class).getView(), R.id.ll_quality_check);
        add(null, "塔吊基础验收");
        add("塔吊基础验收", "二层模板加固");
        View list = Steps.shown(main, NewWorkTaskFragment.class).getView();
        // both under 进行中, with their creation time
        assertTrue(Steps.shows(list, "二层模板加固"));
        assertTrue(Launcher.texts(list).toString(), !Launcher.texts(list).contains("创建时间:null"));
        assertTrue(Launcher.texts(list).contains("塔吊基础验收"));
        // under the name of the one in charge (the user, 张三) and his department
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).containsAll(Arrays.asList("张三", "工程部")));
        Steps.tap(list, "塔吊基础验收");
        View detail = Steps.shown(main, TaskDetailFragment.class).getView();
        assertTrue(Steps.shows(detail, "塔吊基础验收 的说明"));
        assertTrue(Launcher.texts(detail).toString(), Launcher.texts(detail).containsAll(Arrays.asList("张三", "工程部")));
        // the one in charge may give it up or finish it, each button reading what it does
        assertTrue(detail.findViewById(R.id.btn_abandon).isShown());
        assertEquals("废弃 完成", Steps.text(detail, R.id.btn_abandon) + " " + Steps.text(detail, R.id.btn_finished));

        // 废弃 and 完成 take each task out of 进行中; under 全部 it opens without them
        Steps.tap(detail, R.id.btn_abandon);
        Launcher.idleUntil(() -> "成功废弃".equals(Steps.toast()));
        list = Steps.shown(main, NewWorkTaskFragment.class).getView();
        Steps.tap(list, "二层模板加固");
        Steps.tap(Steps.shown(main, TaskDetailFragment.class).getView(), R.id.btn_finished);
        Launcher.idleUntil(() -> "任务已完成".equals(Steps.toast()));
        list = Steps.shown(main, NewWorkTaskFragment.class).getView();
        View rows = list.findViewById(R.id.rv);
        Launcher.idleUntil(() -> !Launcher.texts(rows).contains("二层模板加固"));
        assertTrue(Launcher.texts(rows).toString(), !Launcher.texts(rows).contains("塔吊基础验收"));
        Steps.tap(list, R.id.ll_apporve_relation);
        Steps.tap(list, R.id.btn_all);
        Steps.tap(list, "塔吊基础验收");
        detail = Steps.shown(main, TaskDetailFragment.class).getView();
        assertTrue(Steps.shows(detail, "塔吊基础验收 的说明"));
        assertTrue(!detail.findViewById(R.id.btn_abandon).isShown());
    }

    /** Adds a task with that theme (first is null: the first one, tried without a theme before). */
    private void add(String first, String theme) throws Exception {
        Steps.tap(Steps.shown(main, NewWorkTaskFragment.class).getView(), R.id.tv_right);
        View form = Steps.shown(main, TaskAddFragment.class).getView();
        if (first == null) {
            Steps.tap(form, R.id.btn_submit);
            assertEquals("请填写主题", Steps.toast());
        }
        Steps.type(form, R.id.problem, theme);
        Steps.type(form, R.id.today_work_report, theme + " 的说明");
        Steps.tap(form, R.id.end_time_choice);
        // a deadline a year ahead: the year wheel turned on by one
        WheelView year = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_1);
        year.setCurrentItem(year.getCurrentItem() + 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Steps.tap(form, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
    }
}
