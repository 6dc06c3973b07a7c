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
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.newoa.errand.AddErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.EditErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.ErrandAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementAddFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementDetailFragment;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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

    /** Taps a view of a screen; a tap within a second of the last one is dropped by the screens. */
    public static void tap(View screen, int id) throws InterruptedException {
        pause();
        screen.findViewById(id).performClick();
    }

    /** Lets a second go by, as between a user's taps, while the app's answers come in. */
    private static void pause() throws InterruptedException {
        long end = System.currentTimeMillis() + BaseFragment.MIN_CLICK_DELAY_TIME;
        Launcher.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Opens the subtitle popup once the titles have come, and taps the row of the given title. */
    public static void pickSubtitle(View screen, String title) throws InterruptedException {
        Launcher.idleUntil(() -> screen.findViewById(R.id.ll_deputy_title).performClick()
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow titles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Launcher.idleUntil(() -> Launcher.texts(titles.getContentView()).contains(title));
        ((View) find(titles.getContentView(), title).getParent()).performClick();
        assertTrue(Launcher.texts(screen).contains(title));
    }

    /** Taps the item of the list dialog that the view opens. */
    public static void pickFromDialog(View opener, int item) throws InterruptedException {
        pause();
        opener.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The text view under view that shows text. */
    public static TextView find(View view, String text) {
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

    @Test
    public void savingAnExpenseClaimShowsItOnItsDetailScreen() throws Exception {
        NewReimbursementAddFragment add = new NewReimbursementAddFragment();
        Bundle args = new Bundle();
        args.putString("type", "add");
        add.setArguments(args);
        FragmentFactory.startFragment(add, "NewReimbursementAddFragment");
        Launcher.idleUntil(add::isResumed);
        View view = add.getView();
        pickSubtitle(view, "日常报销");
        pickFromDialog(view.findViewById(R.id.ll_fee_type), 1);
        pickFromDialog(view.findViewById(R.id.ll_pay_type), 0);
        String payType = ((TextView) view.findViewById(R.id.tv_pay_type)).getText().toString();
        tap(view, R.id.tv_add_detail);
        View row = ((ViewGroup) view.findViewById(R.id.ll_details)).getChildAt(0);
        pickFromDialog(row.findViewById(R.id.tv_detail_type), 0);
        ((EditText) row.findViewById(R.id.et_detail_money)).setText("256");
        assertEquals("256.00", ((TextView) view.findViewById(R.id.tv_total)).getText().toString());
        tap(view, R.id.tv_right);
        Launcher.idleUntil(() -> !add.isAdded());

        NewReimbursementDetailFragment detail = new NewReimbursementDetailFragment();
        Bundle detailArgs = new Bundle();
        detailArgs.putInt("id", 1);
        detail.setArguments(detailArgs);
        FragmentFactory.startFragment(detail, "NewReimbursementDetailFragment");
        Launcher.idleUntil(() -> detail.isResumed() && Launcher.texts(detail.getView()).contains("256"));
        assertTrue(Launcher.texts(detail.getView()).containsAll(Arrays.asList(payType, "256", "贰佰伍拾陆元整")));
    }

    @Test
    public void disagreeingWithAnErrandNeedsARemarkAndSendsIt() throws Exception {
        ErrandAgreeOrDisAgreeFragment approve = new ErrandAgreeOrDisAgreeFragment();
        Bundle args = new Bundle();
        args.putString("approveName", "出差");
        args.putInt("id", 5);
        approve.setArguments(args);
        FragmentFactory.startFragment(approve, "ErrandAgreeOrDisAgreeFragment");
        Launcher.idleUntil(() -> approve.isResumed() && Launcher.texts(approve.getView()).contains("重庆"));
        assertTrue(Launcher.texts(approve.getView()).containsAll(Arrays.asList("王工", "成都", "重庆", "500")));

        tap(approve.getView(), R.id.btn_disagree);
        assertEquals("请输入审批意见", toast());
        ((EditText) approve.getView().findViewById(R.id.et_approve_remark)).setText("费用过高");
        tap(approve.getView(), R.id.btn_disagree);
        Launcher.idleUntil(() -> !approve.isAdded());
        NewAllApproveListBean.BodyBean.ListBean sent = null;
        for (NewAllApproveListBean.BodyBean.ListBean item : approvals()) {
            if ("费用过高".equals(item.getRemark())) {
                sent = item;
            }
        }
        assertEquals("5", sent.getState());
    }

    private static List<NewAllApproveListBean.BodyBean.ListBean> approvals() {
        return HttpRestService.getInstance().getRetrofitService().getNewAllApproveList(new HashMap<>()).toBlocking().first().getBody().getList();
    }

    /** What the stand-in holds for the approval request with the given id. */
    private static ApproveDetailsBean draft(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return HttpRestService.getInstance().getRetrofitService().getApproveDetails(map).toBlocking().first();
    }

    @Test
    public void anErrandIsCheckedOnSubmitSavedAsDraftAndOpensForEditing() throws Exception {
        AddErrandApproveFragment add = new AddErrandApproveFragment();
        Bundle args = new Bundle();
        args.putString("approveName", "出差");
        add.setArguments(args);
        FragmentFactory.startFragment(add, "AddErrandApproveFragment");
        Launcher.idleUntil(add::isResumed);
        tap(add.getView(), R.id.btn_submit);
        assertEquals("请选择副标题", toast());
        ((EditText) add.getView().findViewById(R.id.et_start_adress)).setText("北京");
        ((EditText) add.getView().findViewById(R.id.et_end_adress)).setText("上海");
        ((EditText) add.getView().findViewById(R.id.et_advance_money)).setText("800");
        pickSubtitle(add.getView(), "差旅");
        tap(add.getView(), R.id.btn_submit);
        assertEquals("请选择开始时间", toast());
        tap(add.getView(), R.id.tv_save);
        Launcher.idleUntil(() -> "上海".equals(draft(6).getBody().getDestination()));
        ApproveDetailsBean.BodyBean saved = draft(6).getBody();
        assertEquals("北京", saved.getSetOut());
        assertEquals("800", saved.getOtherExpenses());

        EditErrandApproveFragment edit = new EditErrandApproveFragment();
        Bundle editArgs = new Bundle();
        editArgs.putString("approveName", "出差");
        editArgs.putInt("id", 6);
        edit.setArguments(editArgs);
        FragmentFactory.startFragment(edit, "EditErrandApproveFragment");
        Launcher.idleUntil(() -> edit.isResumed() && Launcher.texts(edit.getView()).contains("上海"));
        assertTrue(Launcher.texts(edit.getView()).containsAll(Arrays.asList("北京", "上海", "800")));
    }
}
