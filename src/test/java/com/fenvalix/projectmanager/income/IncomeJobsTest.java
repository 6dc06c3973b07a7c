package com.fenvalix.projectmanager.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaAddFragment;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaListFragment;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementAddFragment;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementListFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationAddFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationDetailFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationListFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractAddFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractDetailFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractListFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** A tall screen, so that a list shows its new row below the seeded contract (stubs/server/data/income.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class IncomeJobsTest {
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

    private static void type(Fragment screen, int id, String text) {
        ((EditText) screen.getView().findViewById(id)).setText(text);
    }

    /** Taps a view of a screen as a user does, a second after the last tap (BaseFragment drops quicker taps by the clock). */
    private static void tap(Fragment screen, int id) throws InterruptedException {
        Thread.sleep(BaseFragment.MIN_CLICK_DELAY_TIME + 1);
        screen.getView().findViewById(id).performClick();
    }

    /** Opens a list screen, taps its add icon and returns the add screen it opened. */
    private static <T extends Fragment> T openAdd(Fragment list, int addIcon, String addTag) throws Exception {
        FragmentFactory.startFragment(list, list.getClass().getSimpleName());
        Launcher.idleUntil(list::isResumed);
        tap(list, addIcon);
        T add = FragmentFactory.findFragmentByTag(addTag);
        Launcher.idleUntil(add::isResumed);
        return add;
    }

    /** Taps the innermost clickable view that shows the text, as a user taps a row. */
    private static boolean tap(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        if (view.hasOnClickListeners() && Launcher.texts(view).contains(text)) {
            return view.performClick();
        }
        return false;
    }

    /** Picks the seeded contract (stubs/server/data/income.json) in the contract popup the add screen opens. */
    private static void pickContract(Fragment add) throws Exception {
        tap(add, R.id.rl_contract_name);
        Launcher.idleUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && Launcher.texts(popup.getContentView()).contains("二号楼承包合同");
        });
        assertTrue(tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "二号楼承包合同"));
    }

    @Test
    public void addedDeclarationOfTheChosenContractShowsInItsListAndItsDetail() throws Exception {
        ProgressPaymentDeclarationListFragment list = new ProgressPaymentDeclarationListFragment();
        ProgressPaymentDeclarationAddFragment add = openAdd(list, R.id.iv_icon_set, "ProgressPaymentDeclarationAddFragment");
        pickContract(add);
        assertTrue(Launcher.texts(add.getView()).contains("城建开发公司"));
        type(add, R.id.et_declaration_name, "三月进度款");
        type(add, R.id.et_reply_money, "50000");
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("三月进度款"));
        assertTrue(list.isVisible());
        assertTrue(Launcher.texts(list.getView()).contains("三月进度款"));

        assertTrue(tap(list.getView(), "三月进度款"));
        ProgressPaymentDeclarationDetailFragment detail = FragmentFactory.findFragmentByTag("ProgressPaymentDeclarationDetailFragment");
        Launcher.idleUntil(() -> detail.isResumed() && Launcher.texts(detail.getView()).contains("三月进度款"));
        assertTrue(Launcher.texts(detail.getView()).containsAll(Arrays.asList("三月进度款", "50000", "伍万元整")));
    }

    @Test
    public void addedCompletionSettlementShowsInItsList() throws Exception {
        CompletionSettlementListFragment list = new CompletionSettlementListFragment();
        CompletionSettlementAddFragment add = openAdd(list, R.id.iv_icon_set, "CompletionSettlementAddFragment");
        pickContract(add);
        type(add, R.id.et_settlement_name, "二号楼竣工结算");
        type(add, R.id.et_settlement_money, "780000");
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("二号楼竣工结算"));
        assertTrue(list.isVisible());
        assertTrue(Launcher.texts(list.getView()).contains("二号楼竣工结算"));
    }

    @Test
    public void addedChangeOfVisaShowsInItsList() throws Exception {
        ChangeOfVisaListFragment list = new ChangeOfVisaListFragment();
        ChangeOfVisaAddFragment add = openAdd(list, R.id.iv_set_icon, "ChangeOfVisaAddFragment");
        pickContract(add);
        type(add, R.id.et_change_name, "地下室加深");
        type(add, R.id.et_change_money, "30000");
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("地下室加深"));
        assertTrue(list.isVisible());
        assertTrue(Launcher.texts(list.getView()).contains("地下室加深"));
    }

    @Test
    public void revenueContractWithoutItsNameIsNotSent() throws Exception {
        RecenueContractListFragment list = new RecenueContractListFragment();
        RecenueContractAddFragment add = openAdd(list, R.id.iv_income_setting, "RecenueContractAddFragment");
        type(add, R.id.et_party_unit, "甲方建设公司");
        type(add, R.id.et_contract_money, "1200000");
        tap(add, R.id.btn_submit);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("请填写合同名称", toast.getText().toString());
        assertTrue(add.isVisible());
    }

    @Test
    public void addedRevenueContractShowsInItsListAndItsDetail() throws Exception {
        RecenueContractListFragment list = new RecenueContractListFragment();
        RecenueContractAddFragment add = openAdd(list, R.id.iv_income_setting, "RecenueContractAddFragment");
        type(add, R.id.et_contract_name, "一号楼主体合同");
        type(add, R.id.et_party_unit, "甲方建设公司");
        type(add, R.id.et_contract_money, "1200000");
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("一号楼主体合同"));
        assertTrue(list.isVisible());
        assertTrue(Launcher.texts(list.getView()).contains("甲方单位：甲方建设公司"));

        assertTrue(tap(list.getView(), "一号楼主体合同"));
        RecenueContractDetailFragment detail = FragmentFactory.findFragmentByTag("RecenueContractDetailFragment");
        Launcher.idleUntil(() -> detail.isResumed() && Launcher.texts(detail.getView()).contains("一号楼主体合同"));
        assertTrue(Launcher.texts(detail.getView()).containsAll(Arrays.asList("一号楼主体合同", "甲方建设公司", "1200000", "壹佰贰拾万元整")));
    }
}
