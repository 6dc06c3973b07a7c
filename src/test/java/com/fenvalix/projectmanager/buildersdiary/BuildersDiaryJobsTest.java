package com.fenvalix.projectmanager.buildersdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionListBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

/**
 * 施工日志: a diary written from the list's add button is saved for the project and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildersDiaryJobsTest {
    private CompanyServer server;
    private long lastTap;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aWrittenDiaryIsSavedAndShowsInTheList() throws Exception {
        BuildersDiaryListFragment list = new BuildersDiaryListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("fromFragment", "WorkBenchFragment");
        list.setArguments(arguments);
        FragmentFactory.startFragment(list, "BuildersDiaryListFragment");
        Launcher.idleUntil(list::isResumed);
        tap(list.getView().findViewById(R.id.fab));
        AddBuildersDiaryFragment add = FragmentFactory.findFragmentByTag("AddBuildersDiaryFragment");
        Launcher.idleUntil(add::isResumed);

        tap(add.getView().findViewById(R.id.iv_select_weather));
        PopupWindow weather = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(weather.getContentView().findViewById(R.id.ll_sunny));
        ((EditText) add.getView().findViewById(R.id.tv_content_show)).setText("二层梁板浇筑完成");
        tap(add.getView().findViewById(R.id.tv_right));

        Launcher.idleUntil(() -> list.isVisible() && Launcher.texts(list.getView()).contains("二层梁板浇筑完成"));
        List<String> texts = Launcher.texts(list.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("示例项目", "晴", "二层梁板浇筑完成")));
        AddBuilderDiaryActionListBean held = HttpRestService.getInstance().getRetrofitService()
                .getBuilderDiaryList("", 1, 1, "0", "10", "", "", "").toBlocking().first();
        assertEquals(1, held.getBody().getList().size());
        assertEquals("晴", held.getBody().getList().get(0).getWeather());
    }

    /** A user's tap, a second after the last (BaseFragment drops taps that come quicker). */
    private void tap(View view) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 1010 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        view.performClick();
    }
}
