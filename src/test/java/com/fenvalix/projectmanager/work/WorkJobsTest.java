package com.fenvalix.projectmanager.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.newoa.NewOaJobsTest;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.work.goodsobtain.GoodsAddFragment;
import com.fenvalix.projectmanager.work.workreport.AddWorkReportFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDraftFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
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

    /** 办公 → 编辑: a tile added to and one taken from the common tiles; the menu shows the change. */
    @Test
    public void editingTheCommonTilesChangesTheOfficeMenu() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        NewWorkFragment office = Steps.shown(main, NewWorkFragment.class);
        assertTrue(Steps.shows(office.getView().findViewById(R.id.rv_general), "请假"));
        Steps.tap(office.getView(), R.id.tv_edit);
        NewWorkEditFragment edit = Steps.shown(main, NewWorkEditFragment.class);
        Steps.tap(edit.getView().findViewById(R.id.rv_efficiency_work), "日程");
        Steps.tap(edit.getView().findViewById(R.id.rv_general), "请假");
        Steps.tap(edit.getView(), R.id.tv_right);
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        assertEquals("编辑成功", Steps.toast());

        NewWorkFragment back = Steps.shown(main, NewWorkFragment.class);
        View common = back.getView().findViewById(R.id.rv_general);
        assertTrue(Steps.shows(common, "日程"));
        assertFalse(Launcher.texts(common).toString(), Launcher.texts(common).contains("请假"));
        assertTrue(Launcher.texts(back.getView().findViewById(R.id.rv_inner_officer_work)).contains("请假"));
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
        NewOaJobsTest.tap(view, R.id.tv_right);
        assertEquals("请填写用途", NewOaJobsTest.toast());
        type(view, R.id.et_goods, "工地办公");
        View row = ((ViewGroup) view.findViewById(R.id.detail_items)).getChildAt(0);
        NewOaJobsTest.tap(view, R.id.tv_right);
        assertEquals("请填写物品名称和数量", NewOaJobsTest.toast());
        type(row, R.id.name, "打印纸");
        type(row, R.id.num_show, "5");
        type(row, R.id.et_unit, "箱");
        type(row, R.id.et_price, "120");
        NewOaJobsTest.tap(view, R.id.tv_right);

        Map<String, Object> map = new HashMap<>();
        map.put("id", 1);
        Launcher.idleUntil(() -> goods(map).getBody() != null && "工地办公".equals(goods(map).getBody().getPurpose()));
        GoodsDetailBean.BodyBean saved = goods(map).getBody();
        assertEquals("工地办公", saved.getPurpose());
    }

    @Test
    public void savingAManagementFeeClaimSendsItsTotal() throws Exception {
        ReimbursementAddFragment add = new ReimbursementAddFragment();
        Bundle args = new Bundle();
        args.putString("type", "add");
        add.setArguments(args);
        FragmentFactory.startFragment(add, "ReimbursementAddFragment");
        Launcher.idleUntil(add::isResumed);
        View view = add.getView();
        NewOaJobsTest.tap(view, R.id.tv_add_detail);
        NewOaJobsTest.tap(view, R.id.tv_add_detail);
        ViewGroup rows = view.findViewById(R.id.ll_details);
        NewOaJobsTest.pickFromDialog(rows.getChildAt(0).findViewById(R.id.tv_detail_type), 0);
        type(rows.getChildAt(0), R.id.et_detail_money, "100.5");
        NewOaJobsTest.pickFromDialog(rows.getChildAt(1).findViewById(R.id.tv_detail_type), 1);
        type(rows.getChildAt(1), R.id.et_detail_money, "20");
        assertEquals("120.50", ((TextView) view.findViewById(R.id.tv_total)).getText().toString());
        NewOaJobsTest.tap(view, R.id.tv_right);

        Map<String, Object> map = new HashMap<>();
        map.put("id", 3);
        Launcher.idleUntil(() -> claim(map).getBody() != null && claim(map).getBody().getTotal() != null);
        ReimbursementNewDetailsBean.BodyBean saved = claim(map).getBody();
        assertEquals(0, new BigDecimal("120.5").compareTo(saved.getTotal()));
        assertEquals("C", saved.getState());
    }

    private static ReimbursementNewDetailsBean claim(Map<String, Object> map) {
        return HttpRestService.getInstance().getRetrofitService().getReimbursementDetail(map).toBlocking().first();
    }

    private static GoodsDetailBean goods(Map<String, Object> map) {
        return HttpRestService.getInstance().getRetrofitService().getGoodsById(map).toBlocking().first();
    }
}
