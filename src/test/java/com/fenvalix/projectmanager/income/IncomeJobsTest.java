package com.fenvalix.projectmanager.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.EditText;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaAddFragment;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaListFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationAddFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationListFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractAddFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractListFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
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

    /** Taps a view of a screen as a user does, a moment after the last tap (BaseFragment drops quicker taps). */
    private static void tap(Fragment screen, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
    public void addedDeclarationOfTheChosenContractShowsInItsList() throws Exception {
        ProgressPaymentDeclarationListFragment list = new ProgressPaymentDeclarationListFragment();
        ProgressPaymentDeclarationAddFragment add = openAdd(list, R.id.iv_icon_set, "ProgressPaymentDeclarationAddFragment");
        pickContract(add);
        assertTrue(Launcher.texts(add.getView()).contains("城建开发公司"));
        type(add, R.id.et_declaration_name, "三月进度款");
        type(add, R.id.et_reply_money, "50000");
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("三月进度款"));
        System.out.println(Launcher.texts(list.getView()));
        assertTrue(list.isVisible());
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
        System.out.println(Launcher.texts(list.getView()));
        assertTrue(list.isVisible());
    }

    @Test
    public void addedRevenueContractShowsInItsList() throws Exception {
        RecenueContractListFragment list = new RecenueContractListFragment();
        RecenueContractAddFragment add = openAdd(list, R.id.iv_income_setting, "RecenueContractAddFragment");
        type(add, R.id.et_contract_name, "一号楼主体合同");
        type(add, R.id.et_party_unit, "甲方建设公司");
        type(add, R.id.et_contract_money, "1200000");
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("一号楼主体合同"));
        System.out.println(Launcher.texts(list.getView()));
        assertTrue(list.isVisible());
        assertTrue(Launcher.texts(list.getView()).contains("甲方单位：甲方建设公司"));
    }
}
