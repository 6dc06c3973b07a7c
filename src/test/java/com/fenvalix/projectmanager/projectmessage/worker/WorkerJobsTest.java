package com.fenvalix.projectmanager.projectmessage.worker;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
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
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/** Adding a worker to a project. */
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

    @Test
    public void aWorkerAddedOnTheAddScreenReachesTheServer() throws Exception {
        // opened as the worker list's add button opens it (that button shows with the "新增" right,
        // which the stand-in does not give)
        NewWorkerAddFragment add = new NewWorkerAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "add");
        bundle.putString("project", "1");
        bundle.putString("projectName", "示例项目");
        add.setArguments(bundle);
        FragmentFactory.addFragment(add);
        Launcher.idleUntil(add::isResumed);
        View form = add.getView();
        assertEquals("示例项目", ((TextView) form.findViewById(R.id.tv_staff_projectname)).getText().toString());
        ((EditText) form.findViewById(R.id.et_staff_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_staff_idcardnumber)).setText("110101199001011234");

        // construction staff need a team and a work type
        form.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择施工班组和工种", toastText());

        // a user's pause: a screen takes no second tap, and ToastUtil shows no second toast, within 1 s
        Thread.sleep(1100);
        form.findViewById(R.id.ll_staff_personnel_category).performClick();
        Launcher.idleUntil(() -> find(ChoseWorkTypeFragment.class) != null && find(ChoseWorkTypeFragment.class).getView() != null
                && withText(find(ChoseWorkTypeFragment.class).getView(), "监理人员") != null);
        withText(find(ChoseWorkTypeFragment.class).getView(), "监理人员").performClick();
        Launcher.idleUntil(() -> !add.isHidden());
        Thread.sleep(1100);
        form.findViewById(R.id.tv_right).performClick();
        Launcher.idleUntil(() -> !add.isAdded());
        assertEquals("添加成功", toastText());

        Map<String, Object> query = new HashMap<>();
        query.put("projectId", "1");
        WorkerData workers = HttpRestService.getInstance().getRetrofitService().getWorker(query).toBlocking().first();
        WorkerData.BodyBean.ProjectMemberModelListBean worker = workers.getBody().getProjectMemberModelList().get(0);
        assertEquals("赵六", worker.getName());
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
