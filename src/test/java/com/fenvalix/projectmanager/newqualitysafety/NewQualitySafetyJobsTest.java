package com.fenvalix.projectmanager.newqualitysafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyCheckListBean;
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

import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/**
 * 质量巡查: a check added from the list's add button shows in the list, and its detail shows what
 * the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class NewQualitySafetyJobsTest {
    private CompanyServer server;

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
    public void anAddedQualityCheckShowsInTheListAndItsDetail() throws Exception {
        NewQualitySafetyCheckFragment list = new NewQualitySafetyCheckFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", 0);
        list.setArguments(arguments);
        FragmentFactory.startFragment(list, "NewQualitySafetyCheckFragment");
        Launcher.idleUntil(list::isResumed);
        list.getView().findViewById(R.id.iv_icon_set).performClick();
        NewAddQualityOrSafetyFragment add = FragmentFactory.findFragmentByTag("NewAddQualityOrSafetyFragment");
        Launcher.idleUntil(add::isResumed);

        // what the tag page and the member picker hand back
        TagEvent tags = new TagEvent();
        tags.setQuestionLevel("2");
        tags.setQuestionLevelShow("严重问题");
        tags.setQuestionType("1");
        tags.setQuestionTypeShow("二次结构");
        tags.setCheckedType("1");
        tags.setCheckedTypeShow("项目部检查");
        EventBus.getDefault().post(tags);
        add.getView().findViewById(R.id.ll_select_rectificationpeople).performClick();
        ChooseMemberFragment picker = FragmentFactory.findFragmentByTag("ChooseMemberFragment");
        Launcher.idleUntil(() -> picker.isResumed() && Launcher.texts(picker.getView()).contains("张工"));
        rowOf(picker.getView().findViewById(R.id.pinnedListView), "张工").performClick();
        picker.getView().findViewById(R.id.tv_right).performClick();
        Launcher.idleUntil(add::isVisible);
        assertTrue(Launcher.texts(add.getView()).contains("张工"));
        ((EditText) add.getView().findViewById(R.id.et_description)).setText("三层楼板裂缝");
        ((EditText) add.getView().findViewById(R.id.et_remark)).setText("尽快处理");
        add.getView().findViewById(R.id.btn_submit).performClick();

        RecyclerView rows = list.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> list.isVisible() && Launcher.texts(list.getView()).contains("三层楼板裂缝"));
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).containsAll(
                java.util.Arrays.asList("三层楼板裂缝", "严重问题", "二次结构", "项目部检查")));

        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        NewQualitySafetyCheckListBean held = HttpRestService.getInstance().getRetrofitService()
                .getQualitySafetyCheckList(params).toBlocking().first();
        assertEquals(1, held.getData().getData().size());
        assertEquals("D", held.getData().getData().get(0).getStatus());
        params.put("id", held.getData().getData().get(0).getId());
        assertEquals(7, HttpRestService.getInstance().getRetrofitService().getQualitySafetyDetails(params)
                .toBlocking().first().getData().getRectificationPeople());

        rows.getChildAt(0).performClick();
        Fragment details = FragmentFactory.findFragmentByTag("NewQualityOrSafetyDetailsFragment");
        Launcher.idleUntil(() -> details != null && Launcher.texts(details.getView()).contains("尽快处理"));
        assertTrue(details instanceof NewQualityOrSafetyDetailsFragment);
        assertTrue(Launcher.texts(details.getView()).toString(),
                Launcher.texts(details.getView()).containsAll(java.util.Arrays.asList("三层楼板裂缝", "严重问题")));
    }

    /** The row of the list that shows the text. */
    private static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Launcher.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Launcher.texts(list));
    }
}
