package com.fenvalix.projectmanager.newoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.newoa.errand.AddErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.EditErrandApproveFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class NewOaJobsTest {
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

    /** The shown text view that holds text. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the stand-in holds for the approval request with the given id. */
    private static ApproveDetailsBean draft(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return HttpRestService.getInstance().getRetrofitService().getApproveDetails(map).toBlocking().first();
    }

    @Test
    public void savingAnErrandDraftSendsItsFields() throws Exception {
        AddErrandApproveFragment add = new AddErrandApproveFragment();
        Bundle args = new Bundle();
        args.putString("approveName", "出差");
        add.setArguments(args);
        FragmentFactory.startFragment(add, "AddErrandApproveFragment");
        Launcher.idleUntil(add::isResumed);
        ((EditText) add.getView().findViewById(R.id.et_start_adress)).setText("北京");
        ((EditText) add.getView().findViewById(R.id.et_end_adress)).setText("上海");
        ((EditText) add.getView().findViewById(R.id.et_advance_money)).setText("800");
        // the subtitle popup opens once the titles have come; its row is tapped
        Launcher.idleUntil(() -> add.getView().findViewById(R.id.ll_deputy_title).performClick()
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow titles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Launcher.idleUntil(() -> Launcher.texts(titles.getContentView()).contains("差旅"));
        ((View) find(titles.getContentView(), "差旅").getParent()).performClick();
        assertTrue(Launcher.texts(add.getView()).contains("差旅"));
        org.robolectric.shadows.ShadowLog.stream = System.out;
        add.getView().findViewById(R.id.tv_save).performClick();
        Launcher.idleUntil(() -> "上海".equals(draft(2).getBody().getDestination()));
        ApproveDetailsBean.BodyBean saved = draft(2).getBody();
        System.out.println("DRAFT " + new com.google.gson.Gson().toJson(saved));
        assertEquals("北京", saved.getSetOut());
        assertEquals("800", saved.getOtherExpenses());

        EditErrandApproveFragment edit = new EditErrandApproveFragment();
        Bundle editArgs = new Bundle();
        editArgs.putString("approveName", "出差");
        editArgs.putInt("id", 2);
        edit.setArguments(editArgs);
        FragmentFactory.startFragment(edit, "EditErrandApproveFragment");
        Launcher.idleUntil(() -> edit.isResumed() && Launcher.texts(edit.getView()).contains("上海"));
        System.out.println("EDIT " + Launcher.texts(edit.getView()));
        assertTrue(Launcher.texts(edit.getView()).containsAll(Arrays.asList("北京", "上海", "800")));
    }
}
