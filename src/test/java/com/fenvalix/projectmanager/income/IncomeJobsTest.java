/*
 * Drives the 计量支付管理 screens end to end under Robolectric, with the app launched against a local
 * CompanyServer. Before each test, start opens the 工作台 tab and the 计量支付管理 tile, so every test
 * begins on the module tiles. The helpers chain the usual steps. openAdd opens a module's list and
 * its add screen, pickContract chooses the seeded contract in the popup, listShowing checks the
 * list after a submit, and offersNoAnswer asserts that approve, reject or resubmit buttons are
 * absent. Tests then read lists and details through Launcher.texts and Steps. The paging test
 * posts drafts straight through the Retrofit service before opening its list.
 */
package com.fenvalix.projectmanager.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaAddFragment;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaListFragment;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementAddFragment;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementListFragment;
import com.fenvalix.projectmanager.income.contractreceivables.fragment.ContractReceivablesListFragment;
import com.fenvalix.projectmanager.income.contractreceivables.fragment.ContractRecivablesAddFragment;
import com.fenvalix.projectmanager.income.contractreceivables.fragment.ContractRecivablesDetailFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationAddFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationDetailFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationListFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractAddFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractDetailFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/**
 * 工作台's 计量支付管理 tile and its module tiles. A tall screen, so that a list shows its new rows and the seeded
 * contract below them (stubs/server/data/income.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class IncomeJobsTest {
    /**
     * A new server per test, stopped in stop; the app is launched against its address.
     */
    private CompanyServer server;
    /**
     * Cast to FragmentActivity so Steps.shown can look its fragments up by class.
     */
    private FragmentActivity main;
    /**
     * The decor view of the launched activity; the tab, tile and approval-list taps search from
     * here.
     */
    private View root;

    /**
     * The tile is searched in the decor view, so the tab that shows it must be tapped first.
     */
    @Before
    public void start() throws Exception {
        // Started with port 0; the address handed to Launcher comes from the server itself, not
        // from a fixed port.
        server = new CompanyServer().start(0);
        main = (FragmentActivity) Launcher.start(server.getAddress(), false);
        root = main.getWindow().getDecorView();
        // The 计量支付管理 tile is only among the texts once this tab is selected.
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "计量支付管理");
    }

    @After
    public void stop() {
        // Stopped after every test, so each test's server lives only for that test.
        server.stop();
    }

    /** Taps a module tile, then the add icon of the list it opens; returns the add screen. */
    private <T extends Fragment> View openAdd(String tile, Class<? extends Fragment> list, int addIcon, Class<T> add) throws Exception {
        // The list fragment must be shown before its add icon can be found in its view. The icon's
        // id differs by module (iv_income_setting, iv_icon_set, iv_set_icon), hence the parameter.
        Steps.tap(root, tile);
        Steps.tap(Steps.shown(main, list).getView(), addIcon);
        return Steps.shown(main, add).getView();
    }

    /** Picks the seeded contract (stubs/server/data/income.json) in the contract popup the add screen opens. */
    private static void pickContract(View add) throws Exception {
        // Tapping the contract row opens a popup; Steps.popup returns the view the name is then
        // tapped in.
        Steps.tap(add, R.id.rl_contract_name);
        Steps.tap(Steps.popup(), "二号楼承包合同");
    }

    /** The list screen of that type, once it shows text. */
    private View listShowing(Class<? extends Fragment> list, String text) throws Exception {
        // Checked after a submit: the add screen has gone back to the list, and the new row's text
        // is in it.
        View view = Steps.shown(main, list).getView();
        assertTrue(Steps.shows(view, text));
        return view;
    }

    /** None of these buttons shows: only an approver answers, and a detail is not sent again. */
    private static void offersNoAnswer(View screen, String... buttons) {
        // Collections.disjoint is true only when no screen text equals a button label exactly, so
        // a longer text that merely contains a label does not fail it.
        assertTrue(Collections.disjoint(Launcher.texts(screen), Arrays.asList(buttons)));
    }

    @Test
    public void moduleTilesShow() throws Exception {
        // Waits on the last tile before checking that all five module names are shown at once.
        assertTrue(Steps.shows(root, "变更签证单"));
        assertTrue(Launcher.texts(root).containsAll(Arrays.asList("施工承包合同", "进度款申报", "完工结算", "合同收款", "变更签证单")));
    }

    @Test
    public void twoRevenueContractsAddedShowInTheListAndTheDetail() throws Exception {
        // Two contracts are added in turn, and the second pass checks that the first is still
        // listed beside it.
        for (String[] contract : new String[][]{{"一号楼主体合同", "1200000"}, {"三号楼装修合同", "300000"}}) {
            View add = openAdd("施工承包合同", RecenueContractListFragment.class, R.id.iv_income_setting, RecenueContractAddFragment.class);
            Steps.type(add, R.id.et_contract_name, contract[0]);
            Steps.type(add, R.id.et_party_unit, "甲方建设公司");
            Steps.type(add, R.id.et_contract_money, contract[1]);
            offersNoAnswer(add, "同意", "不同意");
            Steps.tap(add, R.id.btn_submit);
            View list = listShowing(RecenueContractListFragment.class, contract[0]);
            assertTrue(Launcher.texts(list).containsAll(Arrays.asList("甲方单位：甲方建设公司", "签订人：张三")));
            // Only the second pass opens a detail; the first goes back so the next openAdd starts
            // from the module tiles again.
            if (contract[1].equals("300000")) {
                assertTrue(Launcher.texts(list).contains("一号楼主体合同"));
                Steps.tap(list, "一号楼主体合同");
                View detail = Steps.shown(main, RecenueContractDetailFragment.class).getView();
                // The 1200000 entered is shown in capital Chinese numerals as 壹佰贰拾万元整.
                assertTrue(Steps.shows(detail, "壹佰贰拾万元整"));
                assertTrue(Launcher.texts(detail).containsAll(Arrays.asList("一号楼主体合同", "甲方建设公司", "1200000")));
                // A saved contract's detail offers neither resubmit nor an approver's answer.
                offersNoAnswer(detail, "提交", "同意", "不同意");
            } else {
                Steps.tap(list, R.id.iv_back);
            }
        }
    }

    @Test
    public void revenueContractWithoutItsNameIsNotSent() throws Exception {
        View add = openAdd("施工承包合同", RecenueContractListFragment.class, R.id.iv_income_setting, RecenueContractAddFragment.class);
        Steps.type(add, R.id.et_party_unit, "甲方建设公司");
        Steps.type(add, R.id.et_contract_money, "1200000");
        Steps.tap(add, R.id.btn_submit);
        // Without a contract name the add screen stays open and only toasts; the next line checks
        // it is still shown.
        assertEquals("请填写合同名称", Steps.toast());
        assertTrue(Steps.shown(main, RecenueContractAddFragment.class) != null);
    }

    @Test
    public void declarationOfTheChosenContractShowsInItsListAndItsDetailAndIsCollected() throws Exception {
        View add = openAdd("进度款申报", ProgressPaymentDeclarationListFragment.class, R.id.iv_icon_set, ProgressPaymentDeclarationAddFragment.class);
        pickContract(add);
        // Picking the contract fills in its party unit, 城建开发公司, without typing.
        assertTrue(Steps.shows(add, "城建开发公司"));
        Steps.type(add, R.id.et_declaration_name, "三月进度款");
        Steps.type(add, R.id.et_reply_money, "50000");
        offersNoAnswer(add, "同意", "不同意");
        Steps.tap(add, R.id.btn_submit);
        View list = listShowing(ProgressPaymentDeclarationListFragment.class, "三月进度款");
        assertTrue(Launcher.texts(list).containsAll(Arrays.asList("甲方单位：城建开发公司", "填报人：张三")));
        Steps.tap(list, "三月进度款");
        View detail = Steps.shown(main, ProgressPaymentDeclarationDetailFragment.class).getView();
        // 50000 is shown as 伍万元整.
        assertTrue(Steps.shows(detail, "伍万元整"));
        assertTrue(Launcher.texts(detail).containsAll(Arrays.asList("三月进度款", "50000", "二号楼承包合同", "城建开发公司")));
        offersNoAnswer(detail, "提交", "同意", "不同意");

        // a second one of the contract, then 合同收款 against the first: the 收款申报 picker offers the contract's
        // 进度款申报, with what is left to collect, and its search box keeps those whose name holds the text
        main.onBackPressed();
        Steps.tap(Steps.shown(main, ProgressPaymentDeclarationListFragment.class).getView(), R.id.iv_icon_set);
        add = Steps.shown(main, ProgressPaymentDeclarationAddFragment.class).getView();
        pickContract(add);
        Steps.type(add, R.id.et_declaration_name, "四月进度款");
        Steps.type(add, R.id.et_reply_money, "40000");
        Steps.tap(add, R.id.btn_submit);
        listShowing(ProgressPaymentDeclarationListFragment.class, "四月进度款");
        main.onBackPressed();
        add = openAdd("合同收款", ContractReceivablesListFragment.class, R.id.iv_icon_set, ContractRecivablesAddFragment.class);
        pickContract(add);
        Steps.tap(add, R.id.rl_collect_type);
        // Item 0 of the 收款类型 dialog is the type whose picker offers the declarations.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // 进度款申报
        Steps.tap(add, R.id.rl_collect_name);
        // The picker opens as a popup window only after the tap is handled; idling until it shows
        // keeps Steps.popup from finding an older one.
        Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View picker = Steps.popup();
        RecyclerView declared = picker.findViewById(R.id.recycle);
        // Both declarations of the picked contract, 三月 and 四月, are offered.
        Launcher.idleUntil(() -> declared.getAdapter().getItemCount() == 2);
        // Typing 三月 keeps only the declaration whose name contains it: 2 rows become 1.
        Steps.type(picker, R.id.et_search, "三月");
        Launcher.idleUntil(() -> declared.getAdapter().getItemCount() == 1);
        assertEquals(1, declared.getAdapter().getItemCount());
        // Clearing the search brings back both rows.
        Steps.type(picker, R.id.et_search, "");
        Launcher.idleUntil(() -> declared.getAdapter().getItemCount() == 2);
        assertEquals(2, declared.getAdapter().getItemCount());
        Steps.tap(picker, "三月进度款");
        // another 收款类型 drops the picked declaration's figures too (165); then it is picked again
        TextView declaredMoney = add.findViewById(R.id.tv_decalar_money);
        // The picked declaration's 50000 is shown with two decimals.
        assertEquals("50000.00", declaredMoney.getText().toString());
        Steps.tap(add, R.id.rl_collect_type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Choosing a 收款类型 again empties the declared amount, so the declaration must be picked
        // again.
        assertEquals("", declaredMoney.getText().toString());
        Steps.tap(add, R.id.rl_collect_name);
        Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Steps.tap(Steps.popup(), "三月进度款");
        // 20000 is collected against the 50000.00 declared.
        Steps.type(add, R.id.et_collect_money, "20000");
        Steps.tap(add, R.id.btn_submit);
        // The new receivable is found by its party unit line, then opened by its declaration name.
        Steps.tap(listShowing(ContractReceivablesListFragment.class, "甲方单位：城建开发公司"), "三月进度款");
        detail = Steps.shown(main, ContractRecivablesDetailFragment.class).getView();
        assertTrue(Steps.shows(detail, "三月进度款"));
        // 30000.00 is 50000.00 less the 20000 entered.
        assertTrue(Launcher.texts(detail).containsAll(Arrays.asList("进度款申报", "50000.00", "30000.00", "20000")));
    }

    @Test
    public void settlementAndVisaOfTheChosenContractShowInTheirListsAndTheVisaIsApproved() throws Exception {
        // Settlement first; its list is left by iv_back so the visa tile can be tapped next.
        View add = openAdd("完工结算", CompletionSettlementListFragment.class, R.id.iv_icon_set, CompletionSettlementAddFragment.class);
        pickContract(add);
        Steps.type(add, R.id.et_settlement_name, "二号楼竣工结算");
        Steps.type(add, R.id.et_settlement_money, "780000");
        offersNoAnswer(add, "同意", "不同意");
        Steps.tap(add, R.id.btn_submit);
        View list = listShowing(CompletionSettlementListFragment.class, "二号楼竣工结算");
        assertTrue(Launcher.texts(list).containsAll(Arrays.asList("甲方单位：城建开发公司", "经办人：张三")));
        Steps.tap(list, R.id.iv_back);

        // The visa list's add icon has its own id, iv_set_icon.
        add = openAdd("变更签证单", ChangeOfVisaListFragment.class, R.id.iv_set_icon, ChangeOfVisaAddFragment.class);
        pickContract(add);
        Steps.type(add, R.id.et_change_name, "地下室加深");
        Steps.type(add, R.id.et_change_money, "30000");
        offersNoAnswer(add, "同意", "不同意");
        Steps.tap(add, R.id.btn_submit);
        assertTrue(Launcher.texts(listShowing(ChangeOfVisaListFragment.class, "地下室加深")).contains("申请人：张三"));

        // its approver (stubs/server/data/income-approval.json) passes it from 办公 → 审批's 未审批, then sees it answered
        main.onBackPressed();
        Steps.pause();
        // The second back returns to the main tabs, where the 办公 tab can be tapped.
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        // The 未审批 filter lists the visa that is waiting for this approver.
        Steps.tap(approvals, R.id.rb_no_approve);
        assertTrue(Steps.shows(approvals, "地下室加深"));
        Steps.tap(approvals, "审批类型:变更签证单");
        // The approval row opens the same add fragment, now offering the approver's 同意 and 不同意.
        View visa = Steps.shown(main, ChangeOfVisaAddFragment.class).getView();
        assertTrue(Steps.shows(visa, "地下室加深") && Launcher.texts(visa).containsAll(Arrays.asList("同意", "不同意")));
        Steps.type(visa, R.id.et_opinion, "签证手续齐全");
        Steps.tap(visa, R.id.btn_agree);
        // The agreement is confirmed by its toast before the list is read again.
        assertTrue(Steps.toasted("提交成功"));
        approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        // Once answered, the visa moves under the 已审批 filter.
        Steps.tap(approvals, R.id.rb_approved);
        Steps.tap(approvals, "审批类型:变更签证单");
        visa = Steps.shown(main, ChangeOfVisaAddFragment.class).getView();
        assertTrue(Steps.shows(visa, "签证手续齐全"));
        // An approved visa shows the bg_pass image; the check compares the resource id the
        // drawable was created from.
        assertEquals(R.mipmap.bg_pass, shadowOf(((ImageView) visa.findViewById(R.id.iv_have_read)).getDrawable()).getCreatedFromResId());
        offersNoAnswer(visa, "同意", "不同意");
    }

    @Test
    public void aVisaDeletedFromTheFirstPageLeavesTheNextPageWhole() throws Exception {
        // 11 drafts of the seeded contract, posted as its 变更签证单's 保存 posts them: a first page of 10 and one more
        for (int i = 1; i <= 11; i++) {
            // Eleven drafts are one more than the ten rows the first page shows, so a second page
            // exists.
            Map<String, Object> visa = new HashMap<>();
            visa.put("contractId", 1);
            visa.put("changeName", "草稿签证" + i);
            visa.put("changeMoney", "100");
            visa.put("status", "C");
            // The token the app saved at login, sent with each post as the app's own requests send
            // it.
            visa.put("token", SPTool.getString("token", ""));
            // Blocking on the first reply makes all eleven exist on the server before the list is
            // opened.
            HttpRestService.getInstance().getRetrofitService().addChangeOfVisa(visa).toBlocking().first();
        }
        Steps.tap(root, "变更签证单");
        View list = listShowing(ChangeOfVisaListFragment.class, "草稿签证11");
        RecyclerView rows = list.findViewById(R.id.rv);
        // The first page holds 10 of the 11.
        assertEquals(10, rows.getAdapter().getItemCount());
        // The row's delete button is clicked directly, with no swipe.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_swip_delete).performClick();
        // The right button of the confirm dialog performs the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_right).performClick();
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 9);
        // the next page starts at the row that the delete moved up: all 10 left show
        Steps.pullUp(list.findViewById(R.id.refresh), rows);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(10, rows.getAdapter().getItemCount());
    }
}
