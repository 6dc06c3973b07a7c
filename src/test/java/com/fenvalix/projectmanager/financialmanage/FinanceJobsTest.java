package com.fenvalix.projectmanager.financialmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.financialmanage.collection.CollectionAddFragment;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceAddFragment;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceDetailFragment;
import com.fenvalix.projectmanager.financialmanage.collection.CollectionDetailFragment;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** 工作台's 财务管理 tile: the owner's collections (stubs/server/data/financialmanage.json, the owners of financialmanage-owners.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class FinanceJobsTest {
    private CompanyServer server;
    private FragmentActivity main;
    private View root;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (FragmentActivity) Launcher.start(server.getAddress(), false);
        root = main.getWindow().getDecorView();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        Steps.tap(root, "收款");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Adds a collection of the project picked in the add screen's project list; returns the add screen. */
    private View addCollection(String content, String money) throws Exception {
        Steps.tap(Steps.shown(main, FinancePayFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, CollectionAddFragment.class).getView();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Steps.tap(add, R.id.rl_collect);
        Launcher.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // 示例项目
        assertTrue(Steps.shows(add, "城建开发公司"));
        Steps.type(add, R.id.et_content, content);
        Steps.type(add, R.id.et_money_show, money);
        Steps.tap(add, R.id.btn_submit);
        return add;
    }

    @Test
    public void twoCollectionsAddedShowInTheListAndTheDetail() throws Exception {
        View list = Steps.shown(main, FinancePayFragment.class).getView();
        assertTrue(Steps.shows(list, "一号楼进度款收款"));
        addCollection("二号楼进度款收款", "32000");
        assertTrue(Steps.shows(Steps.shown(main, FinancePayFragment.class).getView(), "二号楼进度款收款"));
        addCollection("三号楼预付款收款", "15000");
        list = Steps.shown(main, FinancePayFragment.class).getView();
        assertTrue(Steps.shows(list, "三号楼预付款收款"));
        assertTrue(Launcher.texts(list).containsAll(Arrays.asList("一号楼进度款收款", "二号楼进度款收款")));

        Steps.tap(list, "二号楼进度款收款");
        View detail = Steps.shown(main, CollectionDetailFragment.class).getView();
        assertTrue(Steps.shows(detail, "二号楼进度款收款"));
        main.onBackPressed();
        Steps.tap(Steps.shown(main, FinancePayFragment.class).getView(), R.id.iv_back);
        assertTrue(Steps.shown(main, FinanceFragment.class) != null);   // 财务管理
    }

    /** The EditText of a dialog's view. */
    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void supplierAdvancesAreListedWithTheirSumAndDetail() throws Exception {
        Steps.shown(main, FinancePayFragment.class);
        main.onBackPressed();
        Steps.tap(root, R.id.tv_supplier_advance);
        for (String money : new String[]{"38600", "12750.5"}) {
            Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
            View pick = Steps.shown(main, AddFinancePayListFragment.class).getView();
            Steps.tap(pick, R.id.ll_chose_name);
            Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), "宏达建材");
            assertTrue(Steps.shows(pick, "宏达建材"));
            Steps.tap(pick, R.id.tv_confirm);
            View add = Steps.shown(main, AdvanceAddFragment.class).getView();
            Steps.tap(add, R.id.tv_advance_money_show);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            input(dialog.getWindow().getDecorView()).setText(money);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Steps.tap(add, R.id.btn_submit);
            Launcher.idleUntil(() -> Steps.toasted("提交成功"));
            Steps.tap(Steps.shown(main, AddFinancePayListFragment.class).getView(), R.id.iv_back);
        }
        Steps.shown(main, NewFinancePayFragment.class);
        main.onBackPressed();   // the list is read again when opened
        Steps.tap(root, R.id.tv_supplier_advance);
        View list = Steps.shown(main, NewFinancePayFragment.class).getView();
        assertTrue(Steps.shows(list, "51350.5"));   // 宏达建材's advances, summed
        Steps.tap(list, "宏达建材");
        View advances = Steps.shown(main, NewFinancePaySecondFragment.class).getView();
        assertTrue(Steps.shows(advances, "12750.5"));
        assertTrue(Launcher.texts(advances).contains("38600"));
        Steps.tap(advances, "38600");
        assertTrue(Steps.shows(Steps.shown(main, AdvanceDetailFragment.class).getView(), "38600"));
    }

    @Test
    public void collectionWithoutItsAmountIsNotSent() throws Exception {
        addCollection("二号楼进度款收款", "");
        assertEquals("请填写金额", Steps.toast());
        assertTrue(Steps.shown(main, CollectionAddFragment.class) != null);
    }
}
