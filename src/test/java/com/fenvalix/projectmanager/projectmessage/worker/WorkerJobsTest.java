package com.fenvalix.projectmanager.projectmessage.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.fragment.WorkerDetailsFragment;
import com.fenvalix.projectmanager.fragment.WorkerMsgFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.ChoseWorkTypeFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stubs.server.CompanyServer;

/** 人工 (the project detail's tile): adding workers to a project. */
@RunWith(RobolectricTestRunner.class)
public class WorkerJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
        // ToastUtil drops a toast within 1 s of the last one, an earlier test's included
        Field lastTime = ToastUtil.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        lastTime.setLong(null, 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void add(String name, String idCard) throws Exception {
        WorkerMsgFragment workers = Steps.shown(main, WorkerMsgFragment.class);
        Steps.tap(workers.getView(), R.id.iv_icon_set);
        NewWorkerAddFragment add = Steps.shown(main, NewWorkerAddFragment.class);
        View form = add.getView();
        assertEquals("示例项目", ((TextView) form.findViewById(R.id.tv_staff_projectname)).getText().toString());
        Steps.type(form, R.id.et_staff_name, name);
        Steps.type(form, R.id.et_staff_idcardnumber, idCard);

        // construction staff need a team and a work type
        Steps.tap(form, R.id.tv_right);
        assertEquals("请选择施工班组和工种", Steps.toast());

        Steps.tap(form, R.id.ll_staff_personnel_category);
        Launcher.idleUntil(() -> find(ChoseWorkTypeFragment.class) != null && find(ChoseWorkTypeFragment.class).getView() != null
                && withText(find(ChoseWorkTypeFragment.class).getView(), "监理人员") != null);
        withText(find(ChoseWorkTypeFragment.class).getView(), "监理人员").performClick();
        Launcher.idleUntil(() -> !add.isHidden());
        Steps.tap(form, R.id.tv_right);
        Launcher.idleUntil(() -> !add.isAdded());
        assertEquals("添加成功", Steps.toast());
    }

    @Test
    public void twoWorkersAddedFromTheProjectsTileShowInItsList() throws Exception {
        // 工作台 → 项目信息 → the project → 人工
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "人工");

        add("赵六", "110101199001011234");
        add("钱七", "110101199202021234");
        WorkerMsgFragment workers = Steps.shown(main, WorkerMsgFragment.class);
        // below the two seeded workers (team-workers.json)
        RecyclerView rows = (RecyclerView) workers.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        rows.scrollToPosition(3);
        assertTrue(Launcher.texts(workers.getView()).toString(), Steps.shows(workers.getView(), "钱七"));
        assertTrue(Launcher.texts(workers.getView()).contains("赵六"));

        Map<String, Object> query = new HashMap<>();
        query.put("projectId", "1");
        WorkerData held = HttpRestService.getInstance().getRetrofitService().getWorker(query).toBlocking().first();
        assertEquals(4, held.getBody().getProjectMemberModelList().size());

        ProjectJobsTest.tapRow(workers.getView(), "钱七");
        View details = Steps.shown(main, WorkerDetailsFragment.class).getView();
        assertTrue(Launcher.texts(details).toString(), Steps.shows(details, "监理人员"));
        String today = "创建时间：" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).containsAll(Arrays.asList("钱七", "示例项目"))
                && Launcher.texts(details).stream().anyMatch(t -> t.startsWith(today)));
    }

    private Fragment find(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
