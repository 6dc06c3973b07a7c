package com.fenvalix.projectmanager.newqualitysafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.TagEvent;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewAddQualityOrSafetyFragment;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualityOrSafetyDetailsFragment;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualitySafetyCheckFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/**
 * 质量/安全巡查: a check added from the list's add button shows in the list and its detail; a
 * draft (stubs/server/data/qualitysafety.json) opens in the edit screen and is sent from there.
 */
@RunWith(RobolectricTestRunner.class)
public class NewQualitySafetyJobsTest {
    private CompanyServer server;
    private NewQualitySafetyCheckFragment list;
    private long lastTap;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        Launcher.start(server.getAddress(), false);
    }

    /** The list of the quality (0) or safety (1) checks, as the 质量巡查 and 安全巡查 entries open it. */
    private void openList(int type) throws InterruptedException {
        list = new NewQualitySafetyCheckFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        list.setArguments(arguments);
        FragmentFactory.startFragment(list, "NewQualitySafetyCheckFragment");
        Launcher.idleUntil(list::isResumed);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anAddedSafetyCheckShowsInTheListAndItsDetail() throws Exception {
        openList(1);
        tap(list.getView().findViewById(R.id.iv_icon_set));
        NewAddQualityOrSafetyFragment add = FragmentFactory.findFragmentByTag("NewAddQualityOrSafetyFragment");
        Launcher.idleUntil(add::isResumed);

        // what the tag page hands back
        TagEvent tags = new TagEvent();
        tags.setQuestionLevel("2");
        tags.setQuestionLevelShow("严重问题");
        tags.setQuestionType("1");
        tags.setQuestionTypeShow("防护措施");
        tags.setCheckedType("1");
        tags.setCheckedTypeShow("项目部检查");
        EventBus.getDefault().post(tags);
        tap(add.getView().findViewById(R.id.ll_select_rectificationpeople));
        ChooseMemberFragment picker = FragmentFactory.findFragmentByTag("ChooseMemberFragment");
        ListView people = picker.getView().findViewById(R.id.pinnedListView);
        Launcher.idleUntil(() -> people.getAdapter() != null);
        tap(rowOf(people, "张三"));
        tap(picker.getView().findViewById(R.id.tv_right));
        Launcher.idleUntil(add::isVisible);
        assertTrue(Launcher.texts(add.getView()).contains("张三"));
        ((EditText) add.getView().findViewById(R.id.et_description)).setText("三层楼板裂缝");
        ((EditText) add.getView().findViewById(R.id.et_remark)).setText("尽快处理");
        tap(add.getView().findViewById(R.id.btn_submit));

        Launcher.idleUntil(() -> list.isVisible() && Launcher.texts(list.getView()).contains("三层楼板裂缝"));
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).containsAll(
                Arrays.asList("三层楼板裂缝", "严重问题", "防护措施", "项目部检查")));
        NewQualitySafetyDetailsBean.DataBean held = held(2);
        assertEquals("D", held.getStatus());
        assertEquals(1, held.getRectificationPeople());
        assertEquals(2, held.getQuestionLevel());
        assertEquals("0", held.getResponsibleUnitTag());

        tap(rowOf((RecyclerView) list.getView().findViewById(R.id.rv), "三层楼板裂缝"));
        Fragment details = FragmentFactory.findFragmentByTag("NewQualityOrSafetyDetailsFragment");
        Launcher.idleUntil(() -> details != null && Launcher.texts(details.getView()).contains("尽快处理"));
        assertTrue(details instanceof NewQualityOrSafetyDetailsFragment);
        assertTrue(Launcher.texts(details.getView()).toString(),
                Launcher.texts(details.getView()).containsAll(Arrays.asList("安全巡查详情", "三层楼板裂缝", "严重问题", "防护措施")));
    }

    @Test
    public void aDraftOpensInTheEditScreenAndIsSentFromThere() throws Exception {
        openList(0);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("外墙脚手架未挂网"));
        tap(rowOf((RecyclerView) list.getView().findViewById(R.id.rv), "外墙脚手架未挂网"));
        NewAddQualityOrSafetyFragment edit = FragmentFactory.findFragmentByTag("NewAddQualityOrSafetyFragment");
        Launcher.idleUntil(() -> edit != null && Launcher.texts(edit.getView()).contains("外墙脚手架未挂网"));
        assertTrue(Launcher.texts(edit.getView()).toString(), Launcher.texts(edit.getView()).containsAll(
                Arrays.asList("编辑质量巡查", "一般问题", "装饰装修", "施工队自检", "张三", "草稿")));

        // without a description nothing is sent
        EditText description = edit.getView().findViewById(R.id.et_description);
        description.setText("");
        tap(edit.getView().findViewById(R.id.btn_submit));
        Launcher.idleUntil(() -> false);
        assertEquals("C", held(1).getStatus());

        description.setText("外墙脚手架已挂网");
        tap(edit.getView().findViewById(R.id.btn_submit));
        Launcher.idleUntil(() -> list.isVisible() && Launcher.texts(list.getView()).contains("外墙脚手架已挂网"));
        assertEquals("D", held(1).getStatus());
        assertEquals("外墙脚手架已挂网", held(1).getDescription());
    }

    /** The record the server holds under the id. */
    private static NewQualitySafetyDetailsBean.DataBean held(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return HttpRestService.getInstance().getRetrofitService().getQualitySafetyDetails(params)
                .toBlocking().first().getData();
    }

    /** A user's tap, a second after the last (BaseFragment drops taps that come quicker). */
    private void tap(View view) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 1010 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        view.performClick();
    }

    /** The row of the list that shows the text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Launcher.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Launcher.texts(list));
    }

    /**
     * The row of the list that shows the text, made by the list's adapter (the picker's side bar
     * leaves the list no height on the test screen).
     */
    private static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (holds(row, text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
