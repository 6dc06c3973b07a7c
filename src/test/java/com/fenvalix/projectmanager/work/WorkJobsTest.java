package com.fenvalix.projectmanager.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.work.goodsobtain.GoodsAddFragment;
import com.fenvalix.projectmanager.work.workreport.AddWorkReportFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDraftFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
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

    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    @Test
    public void savingAWorkReportDraftShowsItOnTheDraftScreen() throws Exception {
        AddWorkReportFragment add = new AddWorkReportFragment();
        FragmentFactory.startFragment(add, "AddWorkReportFragment");
        Launcher.idleUntil(add::isResumed);
        type(add.getView(), R.id.today_work_report, "浇筑二层楼板");
        type(add.getView(), R.id.problem, "混凝土供应慢");
        add.getView().findViewById(R.id.tv_save).performClick();

        WorkReportDraftFragment draft = new WorkReportDraftFragment();
        Bundle args = new Bundle();
        args.putInt("id", 1);
        draft.setArguments(args);
        Launcher.idleUntil(() -> add.isRemoving() || !add.isVisible());
        FragmentFactory.startFragment(draft, "WorkReportDraftFragment");
        Launcher.idleUntil(() -> draft.isResumed() && Launcher.texts(draft.getView()).contains("浇筑二层楼板"));
        System.out.println("REPORT " + Launcher.texts(draft.getView()));
        assertTrue(Launcher.texts(draft.getView()).contains("混凝土供应慢"));
    }

    @Test
    public void savingAGoodsPurchaseDraftSendsItsFields() throws Exception {
        GoodsAddFragment add = new GoodsAddFragment();
        Bundle args = new Bundle();
        args.putString("type", "add");
        args.putString("gain_collect", "goods_collect");
        add.setArguments(args);
        FragmentFactory.startFragment(add, "GoodsAddFragment");
        Launcher.idleUntil(add::isResumed);
        View view = add.getView();
        type(view, R.id.et_goods, "工地办公");
        View row = ((android.view.ViewGroup) view.findViewById(R.id.detail_items)).getChildAt(0);
        type(row, R.id.name, "打印纸");
        type(row, R.id.num_show, "5");
        type(row, R.id.et_unit, "箱");
        type(row, R.id.et_price, "120");
        view.findViewById(R.id.tv_right).performClick();

        Map<String, Object> map = new HashMap<>();
        map.put("id", 1);
        Launcher.idleUntil(() -> goods(map).getBody() != null && "工地办公".equals(goods(map).getBody().getPurpose()));
        GoodsDetailBean.BodyBean saved = goods(map).getBody();
        System.out.println("GOODS " + new com.google.gson.Gson().toJson(saved));
        assertEquals("工地办公", saved.getPurpose());
    }

    private static GoodsDetailBean goods(Map<String, Object> map) {
        return HttpRestService.getInstance().getRetrofitService().getGoodsById(map).toBlocking().first();
    }
}
