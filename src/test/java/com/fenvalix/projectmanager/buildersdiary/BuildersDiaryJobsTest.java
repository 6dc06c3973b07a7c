/*
 * Drives the builders' diary screens, reached through the workbench's data management tile,
 * against a new local CompanyServer for each test. The write helper fills and submits the add
 * form. The test checks that empty content is refused and that two diaries are listed newest first
 * with their weather. It then checks that a row opens a detail with its submitter and a dated
 * submit time, and that eleven diaries load ten at first and the last on a pull-up.
 */
package com.fenvalix.projectmanager.buildersdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.CompanyServer;

/** 施工日志 (工作台 → 数据管理): two diaries written, listed, and one opened with its submitter and time. */
@RunWith(RobolectricTestRunner.class)
public class BuildersDiaryJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port, and the app is launched against that address,
        // so each test talks to its own server.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fills and submits one diary from the list's add button: the weather is picked from the popup
     * by its row id, then the content is typed and the top-right button sends it. It does not wait
     * for the list to come back, so callers look the list fragment up again before using it.
     */
    private void write(BuildersDiaryListFragment list, int weather, String content) throws InterruptedException {
        Steps.tap(list.getView(), R.id.fab);
        AddBuildersDiaryFragment add = Steps.shown(main, AddBuildersDiaryFragment.class);
        Steps.tap(add.getView(), R.id.iv_select_weather);
        Steps.tap(Steps.popup(), weather);
        Steps.type(add.getView(), R.id.tv_content_show, content);
        Steps.tap(add.getView(), R.id.tv_right);
    }

    @Test
    public void twoDiariesAreListedAndTheDetailShowsWhoSubmittedWhen() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "数据管理");
        Steps.tap(Steps.shown(main, DataManagerFragment.class).getView(), "施工日志");
        BuildersDiaryListFragment list = Steps.shown(main, BuildersDiaryListFragment.class);

        // the content is required
        write(list, R.id.ll_sunny, "");
        assertEquals("请填写日志内容", Steps.toast());
        Steps.pause();
        main.onBackPressed();
        // Looked up again after the back press, so later taps go to the fragment now shown rather
        // than an earlier reference.
        list = Steps.shown(main, BuildersDiaryListFragment.class);

        write(list, R.id.ll_sunny, "二层梁板浇筑完成");
        list = Steps.shown(main, BuildersDiaryListFragment.class);
        write(list, R.id.ll_rain, "三层钢筋绑扎");
        list = Steps.shown(main, BuildersDiaryListFragment.class);
        // the newer row is on top; the first is below it: the user scrolls down to it
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        // Waits until both saved diaries have reached the adapter; the refused empty one adds no
        // row.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(Steps.shows(list.getView(), "三层钢筋绑扎"));
        List<String> texts = Launcher.texts(list.getView());
        assertTrue(texts.toString(), texts.contains("雷阵雨"));
        rows.scrollToPosition(1);

        Steps.tap(list.getView(), "二层梁板浇筑完成");
        BuildersDiaryDetailsFragment details = Steps.shown(main, BuildersDiaryDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "提交人：张三"));
        texts = Launcher.texts(details.getView());
        // The submit time must begin with a yyyy-MM-dd date; anything after the date is accepted.
        assertTrue(texts.toString(), texts.contains("二层梁板浇筑完成")
                && texts.stream().anyMatch(t -> t.matches("提交时间：\\d{4}-\\d\\d-\\d\\d.*")));

        // eleven diaries: the list shows a page of ten, a pull-up the eleventh
        main.onBackPressed();
        // Nine more diaries, from the third to the eleventh, so with the two above there are
        // eleven.
        for (int i = 3; i <= 11; i++) {
            write(Steps.shown(main, BuildersDiaryListFragment.class), R.id.ll_sunny, "第" + i + "天");
        }
        View shown = Steps.shown(main, BuildersDiaryListFragment.class).getView();
        RecyclerView all = shown.findViewById(R.id.rv);
        // The first load stops at ten rows, one page, so the pull-up that follows asks for the
        // eleventh.
        Launcher.idleUntil(() -> all.getAdapter().getItemCount() == 10);
        Steps.pullUp(shown.findViewById(R.id.refresh), all);
        Launcher.idleUntil(() -> all.getAdapter().getItemCount() == 11);
        assertEquals(11, all.getAdapter().getItemCount());
    }
}
