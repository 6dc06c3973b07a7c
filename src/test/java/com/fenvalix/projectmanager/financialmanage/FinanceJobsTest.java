/*
 * Walks the 财务管理 screens against a local stub server: collections added and listed, supplier and
 * subcontractor advances summed per payee, and a labor contract carried from 合同管理 through
 * approval, settlement, payment and refusal. Each test starts its own server, launches the app and
 * opens 工作台 → 财务管理 → 收款, so each test begins on the collection list and backs out to reach other
 * tiles. Approvals are made in the 办公 tab's 审批 list, and what they change is read back in 财务管理, so
 * the order of steps inside a test matters. Helpers add a collection, find a dialog's text field,
 * open a payee's settlements and make a payment.
 */
package com.fenvalix.projectmanager.financialmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainAddFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainFragment;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.CompanyServer;

/** 工作台's 财务管理 tile: the owner's collections (stubs/server/data/financialmanage.json, the owners of financialmanage-owners.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class FinanceJobsTest {
    /**
     * A new server is started before every test and stopped after it, so amounts added in one test
     * never show in another's sums.
     */
    private CompanyServer server;
    /**
     * Held as a FragmentActivity, since each screen is looked up as a fragment of it through
     * Steps.shown.
     */
    private FragmentActivity main;
    /**
     * The decor view stays the same across fragment changes, so it is reused for taps on the
     * bottom tabs and on tiles named by their text.
     */
    private View root;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (FragmentActivity) Launcher.start(server.getAddress(), false);
        root = main.getWindow().getDecorView();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        // Every test therefore starts on FinancePayFragment. Tests for other tiles first press
        // back to the 财务管理 tiles.
        Steps.tap(root, "收款");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Adds a collection of the project picked in the add screen's project list; returns the add screen. */
    private View addCollection(String content, String money) throws Exception {
        // The caller must be on the collection list, where iv_icon_set opens the add screen.
        Steps.tap(Steps.shown(main, FinancePayFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, CollectionAddFragment.class).getView();
        // The latest dialog is noted before the tap, so the wait below ends only when a different
        // dialog object appears, not on one left from earlier.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Steps.tap(add, R.id.rl_collect);
        Launcher.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // 示例项目
        // Picking the project fills in its company from the stub data, so this text shows only if
        // a project was really chosen.
        assertTrue(Steps.shows(add, "城建开发公司"));
        Steps.type(add, R.id.et_content, content);
        Steps.type(add, R.id.et_money_show, money);
        // Only submits. The caller checks the list or the toast, and passing an empty money value
        // tests the refusal.
        Steps.tap(add, R.id.btn_submit);
        return add;
    }

    /**
     * Adds two collections one after the other. Each must join the stub data's own row, and one
     * must then open in the detail.
     */
    @Test
    public void twoCollectionsAddedShowInTheListAndTheDetail() throws Exception {
        View list = Steps.shown(main, FinancePayFragment.class).getView();
        assertTrue(Steps.shows(list, "一号楼进度款收款"));
        addCollection("二号楼进度款收款", "32000");
        // After each submit the list is shown again with the new row, so its fragment is looked up
        // anew each time rather than kept.
        assertTrue(Steps.shows(Steps.shown(main, FinancePayFragment.class).getView(), "二号楼进度款收款"));
        addCollection("三号楼预付款收款", "15000");
        list = Steps.shown(main, FinancePayFragment.class).getView();
        assertTrue(Steps.shows(list, "三号楼预付款收款"));
        assertTrue(Launcher.texts(list).containsAll(Arrays.asList("一号楼进度款收款", "二号楼进度款收款")));

        // The row is tapped by its text, and the detail that opens must show the same content.
        Steps.tap(list, "二号楼进度款收款");
        View detail = Steps.shown(main, CollectionDetailFragment.class).getView();
        assertTrue(Steps.shows(detail, "二号楼进度款收款"));
        // Back leaves the detail for the list; iv_back then leaves the list for the 财务管理 tiles.
        main.onBackPressed();
        Steps.tap(Steps.shown(main, FinancePayFragment.class).getView(), R.id.iv_back);
        assertTrue(Steps.shown(main, FinanceFragment.class) != null);   // 财务管理
    }

    /** The EditText of a dialog's view. */
    private static EditText input(View view) {
        // Searches depth first, so the first EditText found in child order wins. If the tree has
        // none, null comes back.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check in the condition ends the loop at once for a leaf that is not an
        // EditText. For decor, then a frame, then a text field, the call returns at the second
        // level down.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    /**
     * Three supplier advances are added, then summed per payee and opened. Two of them are then
     * answered in 审批, and the sum is read again.
     */
    @Test
    public void supplierAdvancesAreListedWithTheirSumAndDetail() throws Exception {
        Steps.shown(main, FinancePayFragment.class);
        // Back from the collection list lands on the 财务管理 tiles.
        main.onBackPressed();
        Steps.tap(root, R.id.tv_supplier_advance);
        // One advance goes to the first supplier and two go to the second, so the second's row
        // later shows 38600 + 12750.5 = 51350.5.
        for (String[] advance : new String[][]{{"华新商砼", "8800"}, {"宏达建材", "38600"}, {"宏达建材", "12750.5"}}) {
            String money = advance[1];
            // iv_icon_set opens the payee picker. The chosen name must show there before
            // tv_confirm moves on to the add form.
            Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
            View pick = Steps.shown(main, AddFinancePayListFragment.class).getView();
            Steps.tap(pick, R.id.ll_chose_name);
            Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), advance[0]);
            assertTrue(Steps.shows(pick, advance[0]));
            Steps.tap(pick, R.id.tv_confirm);
            View add = Steps.shown(main, AdvanceAddFragment.class).getView();
            // The amount is not typed into the form. Instead a dialog opens, its text field is
            // found through input and filled, and its positive button applies it.
            Steps.tap(add, R.id.tv_advance_money_show);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            input(dialog.getWindow().getDecorView()).setText(money);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Steps.tap(add, R.id.btn_submit);
            // Submitting shows a toast. The loop idles for it before going back, so the next pass
            // starts from the advance list.
            Launcher.idleUntil(() -> Steps.toasted("提交成功"));
            Steps.tap(Steps.shown(main, AddFinancePayListFragment.class).getView(), R.id.iv_back);
        }
        Steps.shown(main, NewFinancePayFragment.class);
        main.onBackPressed();   // the list is read again when opened
        Steps.tap(root, R.id.tv_supplier_advance);
        View list = Steps.shown(main, NewFinancePayFragment.class).getView();
        assertTrue(Steps.shows(list, "51350.5"));   // 宏达建材's advances, summed
        assertTrue(Steps.shows(list, "8800"));   // 华新商砼's, a supplier of 供应商信息 too
        // The company number comes from the supplier's own stub record.
        assertTrue(Launcher.texts(list).contains("公司编号：GS0001"));
        // Tapping a payee lists its advances one by one, each with its type and the member who
        // filed it.
        Steps.tap(list, "宏达建材");
        View advances = Steps.shown(main, NewFinancePaySecondFragment.class).getView();
        assertTrue(Steps.shows(advances, "12750.5"));
        assertTrue(Launcher.texts(advances).containsAll(Arrays.asList("38600", "张三", "预支款类型:预支款")));   // 款项负责人: who filed it
        Steps.tap(advances, "38600");
        View detail = Steps.shown(main, AdvanceDetailFragment.class).getView();
        assertTrue(Steps.shows(detail, "38600"));
        assertEquals("张三", Steps.text(detail, R.id.tv_advance_charger_show));   // 负责人: who filed it, and their department
        assertEquals("工程部", Steps.text(detail, R.id.tv_advance_charger_department_show));
        // Only the YZ prefix of the number is fixed enough to check.
        assertTrue(Steps.text(detail, R.id.tv_advance_number_show).startsWith("YZ"));
        assertTrue(!detail.findViewById(R.id.btn_agree).isShown() && !detail.findViewById(R.id.btn_disagree).isShown());   // no approval from here
        Steps.pause();
        assertEquals("提交成功", Steps.toast());   // its approvers asked for by its id: no failure since

        // 办公 → 审批 → 未审批: the newest advance, refused there with an opinion
        main.onBackPressed();
        // Each back press is followed by a check of the screen it should reach, so a screen that
        // stays put fails at that point.
        Steps.shown(main, NewFinancePaySecondFragment.class);
        main.onBackPressed();
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_back);
        Steps.shown(main, FinanceFragment.class);
        main.onBackPressed();
        // id_rbContacts is the tab that holds the 审批 tile.
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);   // 未审批
        RecyclerView rows = approvals.findViewById(R.id.rv);
        // Rows come from the server after the tab switch, so the wait needs both an adapter and at
        // least one row.
        Launcher.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.scrollToPosition(0);   // newest first
        // The first text matching the second supplier's name is the top row, its newest advance of
        // 12750.5, as checked below.
        Steps.tap(approvals, "宏达建材");
        View asked = Steps.shown(main, AdvanceDetailFragment.class).getView();
        assertTrue(Steps.shows(asked, "12750.5"));
        // Both approval buttons show here, unlike the same detail reached from 财务管理.
        assertTrue(asked.findViewById(R.id.btn_agree).isShown() && asked.findViewById(R.id.btn_disagree).isShown());
        Steps.type(asked, R.id.et_approve_opinion, "金额待核");
        Steps.tap(asked, R.id.btn_disagree);   // 不同意: back to the list once sent
        Steps.shown(main, NewApproveListFragment.class);
        assertEquals("提交成功", Steps.toast());
        // the other, approved there with an opinion; each row reads its type, each reopens with its opinion
        Launcher.idleUntil(() -> Launcher.texts(approvals).stream().filter("宏达建材"::equals).count() == 1);
        Steps.tap(approvals, "宏达建材");
        View agreed = Steps.shown(main, AdvanceDetailFragment.class).getView();
        assertTrue(Steps.shows(agreed, "38600"));
        Steps.type(agreed, R.id.et_approve_opinion, "同意预支");
        Steps.tap(agreed, R.id.btn_agree);
        Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(approvals, R.id.rb_approved);   // 已审批
        // 已审批 now holds both answered advances, the refused one and the approved one.
        Launcher.idleUntil(() -> Launcher.texts(approvals).stream().filter("宏达建材"::equals).count() == 2);
        assertTrue(Launcher.texts(approvals).toString(), Launcher.texts(approvals).contains("预支款类型:预支款"));
        // This list shows amounts with two decimals, so 12750.5 is looked for as 12750.50. Each
        // pair holds an amount and the opinion typed for it.
        for (String[] money : new String[][]{{"12750.50", "金额待核"}, {"38600.00", "同意预支"}}) {
            Steps.tap(approvals, money[0]);
            View answered = Steps.shown(main, AdvanceDetailFragment.class).getView();
            // The opinion is filled in after the detail opens, so the test waits for the exact
            // text before asserting.
            Launcher.idleUntil(() -> money[1].equals(Steps.text(answered, R.id.et_approve_opinion)));
            assertEquals(money[1], Steps.text(answered, R.id.et_approve_opinion));
            assertTrue(!answered.findViewById(R.id.et_approve_opinion).isEnabled());   // read-only once answered
            main.onBackPressed();
            Steps.shown(main, NewApproveListFragment.class);
        }
        main.onBackPressed();   // 财务管理's sum leaves the refused one
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        Steps.tap(root, R.id.tv_supplier_advance);
        // Only the approved advance still counts: 51350.5 − 12750.5 = 38600.
        assertTrue(Steps.shows(Steps.shown(main, NewFinancePayFragment.class).getView(), "38600"));
    }

    /**
     * An empty amount is submitted. It is refused with a toast, and the add screen stays shown.
     */
    @Test
    public void collectionWithoutItsAmountIsNotSent() throws Exception {
        addCollection("二号楼进度款收款", "");
        assertEquals("请填写金额", Steps.toast());
        assertTrue(Steps.shown(main, CollectionAddFragment.class) != null);
    }

    /**
     * Subcontractor advances: an empty amount is refused, and two amounts are then added for one
     * subcontractor and summed.
     */
    @Test
    public void subcontractorAdvancesAreListedWithTheirSumAndDetail() throws Exception {
        Steps.shown(main, FinancePayFragment.class);
        main.onBackPressed();
        Steps.tap(root, R.id.tv_subcontract_advance);
        // The first, empty pass submits without an amount. The other two add 15800 + 9200.75 =
        // 25000.75 for the same subcontractor.
        for (String money : new String[]{"", "15800", "9200.75"}) {
            Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
            View pick = Steps.shown(main, AddFinancePayListFragment.class).getView();
            Steps.tap(pick, R.id.ll_chose_name);
            Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), "安华劳务");
            Steps.tap(pick, R.id.tv_confirm);
            View add = Steps.shown(main, AdvanceAddFragment.class).getView();
            if (money.isEmpty()) {   // no amount: refused, nothing sent
                Steps.tap(add, R.id.btn_submit);
                assertEquals("请填写预支金额", Steps.toast());
                // Backs out of both the add form and the payee picker, so the next pass starts
                // again from the advance list.
                Steps.tap(add, R.id.iv_back);
                Steps.tap(Steps.shown(main, AddFinancePayListFragment.class).getView(), R.id.iv_back);
                continue;
            }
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
        Steps.tap(root, R.id.tv_subcontract_advance);
        View list = Steps.shown(main, NewFinancePayFragment.class).getView();
        assertTrue(Steps.shows(list, "25000.75"));   // 安华劳务's advances, summed
        Steps.tap(list, "安华劳务");
        View advances = Steps.shown(main, NewFinancePaySecondFragment.class).getView();
        assertTrue(Steps.shows(advances, "9200.75"));
        assertTrue(Launcher.texts(advances).contains("15800"));
        Steps.tap(advances, "9200.75");
        View detail = Steps.shown(main, AdvanceDetailFragment.class).getView();
        assertTrue(Steps.shows(detail, "9200.75"));
        // This advance's detail names its payee under the 分包方 label.
        assertTrue(Launcher.texts(detail).containsAll(Arrays.asList("分包方：", "安华劳务")));
        assertEquals("工程部", Steps.text(detail, R.id.tv_advance_charger_department_show));
    }

    /**
     * A taller and narrower screen is configured for this test. It covers an advance refused, a
     * labor contract approved and settled, two payments made against the settlement, and the later
     * of them refused.
     */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void anApprovedLaborContractIsSettledAndPaidUnderItsSubcontractor() throws Exception {
        // an advance to 安华劳务, refused below in 办公 → 审批: its settlement is offered no advance to deduct
        Steps.shown(main, FinancePayFragment.class);
        // Back from the collection list to the tiles, then into the subcontractor advances.
        main.onBackPressed();
        Steps.tap(root, R.id.tv_subcontract_advance);
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
        View payee = Steps.shown(main, AddFinancePayListFragment.class).getView();
        Steps.tap(payee, R.id.ll_chose_name);
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), "安华劳务");
        Steps.tap(payee, R.id.tv_confirm);
        View advance = Steps.shown(main, AdvanceAddFragment.class).getView();
        Steps.tap(advance, R.id.tv_advance_money_show);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // These 6400 are refused later, so the settlement has no approved advance to deduct.
        input(dialog.getWindow().getDecorView()).setText("6400");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.tap(advance, R.id.btn_submit);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        Steps.tap(Steps.shown(main, AddFinancePayListFragment.class).getView(), R.id.iv_back);
        // Back from the advance list to the 财务管理 tiles.
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_back);
        Steps.shown(main, FinanceFragment.class);
        // a labor contract with 安华劳务, submitted from 合同管理 and approved from 办公 → 审批
        Steps.pause();
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "合同管理");
        Steps.tap(root, "劳务分包");
        Steps.tap(Steps.shown(main, QualityBargainFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, QualityBargainAddFragment.class).getView();
        // The contract's fields. Its amount, 58000, is what the settlement and payments split
        // later.
        Steps.type(add, R.id.partya, "示例建设公司");
        Steps.type(add, R.id.epc_name, "三号楼砌筑劳务");
        Steps.type(add, R.id.subcontract_scope, "砌体工程");
        Steps.type(add, R.id.contract_amount, "58000");
        Steps.tap(add, R.id.iv_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "安华劳务");
        // Both date pickers are accepted with 确定 at their initial values.
        Steps.tap(add, R.id.iv_select_sign_date);
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(add, R.id.iv_select_start_time);
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(add, R.id.btn_submit);
        // Once submitted, the contract is listed under 劳务分包 but still awaits approval.
        assertTrue(Steps.shows(Steps.shown(main, QualityBargainFragment.class).getView(), "三号楼砌筑劳务"));
        main.onBackPressed();
        Steps.pause();
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);   // 未审批
        RecyclerView rows = approvals.findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.scrollToPosition(0); // newest first
        // Rows are picked by their type text here, since both the contract and the advance are
        // waiting.
        Steps.tap(approvals, "审批类型:劳务分包合同");
        View contract = Steps.shown(main, QualityBargainDetailsFragment.class).getView();
        assertTrue(Steps.shows(contract, "三号楼砌筑劳务"));
        Steps.tap(contract, R.id.btn_finished);   // 同意: back to the list once sent
        Steps.shown(main, NewApproveListFragment.class);
        assertEquals("提交成功", Steps.toast());
        Steps.tap(approvals, "审批类型:预支款");   // the advance, refused
        View asked = Steps.shown(main, AdvanceDetailFragment.class).getView();
        assertTrue(Steps.shows(asked, "6400"));
        Steps.type(asked, R.id.et_approve_opinion, "合同未定");
        Steps.tap(asked, R.id.btn_disagree);
        Steps.shown(main, NewApproveListFragment.class);
        assertEquals("提交成功", Steps.toast());

        // 财务管理 → 分包商 结算 → 合同结算 offers it; the settlement shows under 安华劳务
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        // 分包商 结算: its 新增 opens a two-tab chooser of what to settle.
        Steps.tap(root, R.id.tv_subcontract_clear);
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
        View pick = Steps.shown(main, SelectFinancePayFragment.class).getView();
        Steps.shown(main, SelectFinancePayLeftFragment.class);
        ((TabLayout) pick.findViewById(R.id.sliding_tabs)).getTabAt(1).select();   // 合同结算
        View contracts = Steps.shown(main, SelectFinancePayRightFragment.class).getView();
        // On the contract tab the subcontractor and then the contract type are chosen; tv_show
        // lists that subcontractor's contracts of that type.
        Steps.tap(contracts, R.id.ll_chose_name);
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), "安华劳务");
        Steps.tap(contracts, "劳务分包");
        Steps.tap(pick, R.id.tv_show);
        View settle = Steps.shown(main, AddFinancePaySettleListFragment.class).getView();
        assertTrue(Steps.shows(settle, "三号楼砌筑劳务"));
        assertTrue(Launcher.texts(settle).containsAll(Arrays.asList("58000", "砌体工程")));
        // The code is kept, because the settlement's attachment is named after it further on.
        String code = Steps.text(settle, R.id.tv_all_use);   // 合同编码
        // The row is then selected by clicking its ll_parent, not its text.
        assertTrue(code, code.startsWith("LW"));
        ((RecyclerView) settle.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ll_parent).performClick();
        Steps.tap(settle, R.id.tv_confirm);   // no advance left to offer: straight to the settlement's form
        // This message shows only on failure, when some other screen came up instead of the form.
        assertTrue("an advance offered", Steps.shown(main, NewFinancePayFormFragment.class) != null);
        Steps.tap(Steps.shown(main, NewFinancePayFormFragment.class).getView(), R.id.btn_finished);   // 完成
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        View subcontractors = Steps.shown(main, NewFinancePayFragment.class).getView();
        // The list shows the settled total per subcontractor, here the whole contract of 58000.
        assertTrue(Steps.shows(subcontractors, "58000"));
        Steps.tap(subcontractors, "安华劳务");
        View settled = Steps.shown(main, NewFinancePaySecondFragment.class).getView();
        assertTrue(Steps.shows(settled, "三号楼砌筑劳务"));
        assertTrue(Launcher.texts(settled).contains("劳务分包合同结算"));
        Steps.tap(settled, "三号楼砌筑劳务");   // the settlement's detail: its item, its 经办人 and its attachment, named by the contract's code
        View detail = Steps.shown(main, NewFinancePayFormDetailFragment.class).getView();
        // The attachment's name arrives with the detail's data, hence the wait for the code
        // followed by 结算单据.
        Launcher.idleUntil(() -> Launcher.texts(detail).contains(code + "结算单据"));
        assertTrue(Launcher.texts(detail).contains("三号楼砌筑劳务"));
        assertEquals("张三", Steps.text(detail, R.id.tv_people));
        main.onBackPressed();
        Steps.shown(main, NewFinancePaySecondFragment.class);

        // 分包商 付款: the settlement awaits its approver, nothing is to be paid yet
        main.onBackPressed();
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_back);
        Steps.shown(main, FinanceFragment.class);
        // tv_subcontract_collection opens 分包商 付款.
        Steps.tap(root, R.id.tv_subcontract_collection);
        // Before the settlement is approved nothing is payable: the row's name is hidden and the
        // empty view shows.
        View pending = toPay();
        Launcher.idleUntil(() -> pending.findViewById(R.id.tv_name).getVisibility() == View.GONE);
        assertTrue(pending.findViewById(R.id.empty).isShown());
        // approved in 办公 → 审批, it is to be paid; the payment made is listed under 安华劳务
        main.onBackPressed();
        Steps.shown(main, AddFinancePayListFragment.class);
        main.onBackPressed();
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_back);
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        Steps.tap(Steps.shown(main, NewApproveListFragment.class).getView(), R.id.rb_no_approve);
        // The pending settlement is found by its type text and approved from its detail.
        Steps.tap(Steps.shown(main, NewApproveListFragment.class).getView(), "审批类型:结算");
        Steps.tap(Steps.shown(main, NewFinancePayFormDetailFragment.class).getView(), R.id.btn_finished);   // 同意
        Steps.shown(main, NewApproveListFragment.class);
        assertEquals("提交成功", Steps.toast());
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        Steps.tap(root, R.id.tv_subcontract_collection);
        View toPay = toPay();
        // The whole 58000 is payable, shown as 58000.0.
        assertTrue(Steps.shows(toPay, "58000.0"));
        // A first payment of 20000 with no 让利.
        pay(toPay, "20000", "");
        View payments = Steps.shown(main, NewFinancePayFragment.class).getView();
        assertTrue(Steps.shows(payments, "20000"));
        Steps.tap(payments, "安华劳务");
        View paid = Steps.shown(main, NewFinancePaySecondFragment.class).getView();
        assertTrue(Steps.shows(paid, "20000"));
        // The payment time is today's date, since the date picker was accepted at its initial
        // value.
        assertTrue(Launcher.texts(paid).contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));   // 付款时间
        // the rest paid, 500 of it as 让利: each payment shows its own number, and the settlement is no longer to pay
        main.onBackPressed();
        // Reopened, the same settlement now shows 20000 already paid.
        toPay = toPay();
        assertTrue(Steps.shows(toPay, "20000"));   // 已付款
        // 38000 less 500 of 让利 gives a payment of 37500.00. With the earlier 20000, this covers
        // 20000 + 37500 + 500 = 58000.
        pay(toPay, "38000", "500");
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), "安华劳务");
        paid = Steps.shown(main, NewFinancePaySecondFragment.class).getView();
        assertTrue(Launcher.texts(paid).toString(), Steps.shows(paid, "37500.00"));
        // Payment numbers start with FK. distinct() drops repeated texts, so two payments give
        // exactly two numbers.
        List<String> numbers = Launcher.texts(paid).stream().filter(t -> t.startsWith("FK")).distinct().collect(Collectors.toList());
        assertEquals(numbers.toString(), 2, numbers.size());
        Steps.tap(paid, "37500.00");   // its detail: nothing left unpaid
        View payment = Steps.shown(main, NewFinancePayMentDetailFragment.class).getView();
        // 58000 − 20000 − 38000 = 0, shown as 0.0.
        assertEquals("0.0", Steps.text(payment, R.id.tv_no_price));
        assertTrue(!payment.findViewById(R.id.btn_finished).isShown() && !payment.findViewById(R.id.btn_abandon).isShown());   // nor here
        main.onBackPressed();
        Steps.shown(main, NewFinancePaySecondFragment.class);
        main.onBackPressed();
        // Nothing is payable now, so the picker's list is empty again.
        View none = toPay();
        Launcher.idleUntil(() -> none.findViewById(R.id.tv_name).getVisibility() == View.GONE);
        assertTrue(none.findViewById(R.id.empty).isShown());
        // 结算 → 安华劳务: the settlement paid with 让利 has nothing unpaid
        main.onBackPressed();
        Steps.shown(main, AddFinancePayListFragment.class);
        main.onBackPressed();
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_back);
        // Back on the 结算 list, the subcontractor's settlement is checked for 0.00 unpaid.
        Steps.tap(Steps.shown(main, FinanceFragment.class).getView(), R.id.tv_subcontract_clear);
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), "安华劳务");
        assertTrue(Steps.shows(Steps.shown(main, NewFinancePaySecondFragment.class).getView(), "未付款金额:0.00"));

        // 办公 → 审批 → 未审批: the newest payment, refused there with an opinion; it is no longer paid
        main.onBackPressed();
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_back);
        Steps.shown(main, FinanceFragment.class);
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        View payApprovals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(payApprovals, R.id.rb_no_approve);   // 未审批
        RecyclerView payRows = payApprovals.findViewById(R.id.rv);
        Launcher.idleUntil(() -> payRows.getAdapter() != null && payRows.getAdapter().getItemCount() > 0);
        payRows.scrollToPosition(0);   // newest first, by its number
        // numbers.get(0) is the first payment number in the payments screen's order. The wait
        // holds until a pending row shows that number.
        Launcher.idleUntil(() -> Launcher.texts(payApprovals).contains("付款单编号:" + numbers.get(0)));
        assertTrue(Launcher.texts(payApprovals).toString(), Launcher.texts(payApprovals).contains("付款单编号:" + numbers.get(0)));
        // The top row for the subcontractor is the 37500.00 payment, checked next.
        Steps.tap(payApprovals, "安华劳务");
        View payment2 = Steps.shown(main, NewFinancePayMentDetailFragment.class).getView();
        assertTrue(Steps.shows(payment2, "37500.00"));   // this payment, of the settlement's 58000.0, all of it paid with it
        assertEquals("0.0", Steps.text(payment2, R.id.tv_no_price));
        // Both the approve and refuse buttons show, because this payment still awaits its answer.
        assertTrue(payment2.findViewById(R.id.btn_finished).isShown() && payment2.findViewById(R.id.btn_abandon).isShown());
        Steps.type(payment2, R.id.et_opinion2, "让利未谈妥");
        Steps.tap(payment2, R.id.btn_abandon);   // 驳回: back to the list once sent
        Steps.shown(main, NewApproveListFragment.class);
        assertEquals("提交成功", Steps.toast());
        Steps.tap(payApprovals, R.id.rb_approved);   // 已审批: refused, with its opinion; only 20000 of the 58000.0 paid
        Launcher.idleUntil(() -> Launcher.texts(payApprovals).contains("安华劳务"));
        Steps.tap(payApprovals, "安华劳务");
        View refused = Steps.shown(main, NewFinancePayMentDetailFragment.class).getView();
        // Once refused, the payment stops counting: 58000.0 − 20000 = 38000.0 unpaid. This is read
        // once the detail's data arrives.
        Launcher.idleUntil(() -> "38000.0".equals(Steps.text(refused, R.id.tv_no_price)));
        assertEquals("38000.0", Steps.text(refused, R.id.tv_no_price));
        assertEquals("20000", Steps.text(refused, R.id.tv_price));
        assertEquals("让利未谈妥", Steps.text(refused, R.id.et_opinion2));
        // The read mark shows and the refuse button is gone now that the payment is answered.
        assertTrue(refused.findViewById(R.id.iv_have_read).isShown() && !refused.findViewById(R.id.btn_abandon).isShown());
        main.onBackPressed();
        Steps.shown(main, NewApproveListFragment.class);
        // 财务管理 → 分包商 付款: the settlement is to be paid again, and 安华劳务's payments leave the refused one
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        Steps.tap(root, R.id.tv_subcontract_collection);
        assertTrue(Steps.shows(toPay(), "20000"));   // 已付款
        main.onBackPressed();
        Steps.shown(main, AddFinancePayListFragment.class);
        main.onBackPressed();
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), "安华劳务");
        View left = Steps.shown(main, NewFinancePaySecondFragment.class).getView();
        assertTrue(Steps.shows(left, "20000"));
        // The refused 37500.00 payment no longer appears among the subcontractor's payments.
        assertTrue(!Launcher.texts(left).contains("37500.00"));
    }

    /**
     * Checks that an amount with seven digits and cents keeps every digit from the contract
     * through its settlement to the unpaid amount.
     */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void aSettlementOfAMillionWithCentsShowsItsUnpaidAmountToTheCent() throws Exception {
        // a labor contract of 1234567.89 with 安华劳务, submitted from 合同管理 and approved from 办公 → 审批
        Steps.shown(main, FinancePayFragment.class);
        // Back from the collection list to the 财务管理 tiles, then back again to reach the tabs.
        main.onBackPressed();
        Steps.shown(main, FinanceFragment.class);
        Steps.pause();
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "合同管理");
        Steps.tap(root, "劳务分包");
        Steps.tap(Steps.shown(main, QualityBargainFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, QualityBargainAddFragment.class).getView();
        Steps.type(add, R.id.partya, "示例建设公司");
        Steps.type(add, R.id.epc_name, "四号楼砌筑劳务");
        Steps.type(add, R.id.subcontract_scope, "砌体工程");
        // 1234567.89 must come back as exactly this text in both lists below.
        Steps.type(add, R.id.contract_amount, "1234567.89");
        Steps.tap(add, R.id.iv_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "安华劳务");
        Steps.tap(add, R.id.iv_select_sign_date);
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(add, R.id.iv_select_start_time);
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(add, R.id.btn_submit);
        assertTrue(Steps.shows(Steps.shown(main, QualityBargainFragment.class).getView(), "四号楼砌筑劳务"));
        main.onBackPressed();
        Steps.pause();
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);   // 未审批
        // The contract's row is found by its type text and approved from its detail.
        Steps.tap(approvals, "审批类型:劳务分包合同");
        Steps.tap(Steps.shown(main, QualityBargainDetailsFragment.class).getView(), R.id.btn_finished);   // 同意
        Steps.shown(main, NewApproveListFragment.class);
        // 财务管理 → 分包商 结算 → 合同结算: settled whole, nothing of it paid
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        Steps.tap(root, R.id.tv_subcontract_clear);
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
        View pick = Steps.shown(main, SelectFinancePayFragment.class).getView();
        Steps.shown(main, SelectFinancePayLeftFragment.class);
        ((TabLayout) pick.findViewById(R.id.sliding_tabs)).getTabAt(1).select();   // 合同结算
        View contracts = Steps.shown(main, SelectFinancePayRightFragment.class).getView();
        Steps.tap(contracts, R.id.ll_chose_name);
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), "安华劳务");
        Steps.tap(contracts, "劳务分包");
        Steps.tap(pick, R.id.tv_show);
        View settle = Steps.shown(main, AddFinancePaySettleListFragment.class).getView();
        assertTrue(Steps.shows(settle, "四号楼砌筑劳务"));
        ((RecyclerView) settle.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ll_parent).performClick();
        // Confirm leads to the settlement's form, which is completed at once.
        Steps.tap(settle, R.id.tv_confirm);
        Steps.tap(Steps.shown(main, NewFinancePayFormFragment.class).getView(), R.id.btn_finished);   // 完成
        View subcontractors = Steps.shown(main, NewFinancePayFragment.class).getView();
        // On failure the message lists every text on the screen.
        assertTrue(Launcher.texts(subcontractors).toString(), Steps.shows(subcontractors, "1234567.89"));
        Steps.tap(subcontractors, "安华劳务");
        View settled = Steps.shown(main, NewFinancePaySecondFragment.class).getView();
        // Nothing has been paid, so the unpaid amount must equal the contract's 1234567.89 to the
        // cent.
        assertTrue(Launcher.texts(settled).toString(), Steps.shows(settled, "未付款金额:1234567.89"));
    }

    /** 付款's 新增 for 安华劳务: its settlements to pay. */
    private View toPay() throws Exception {
        // The caller must be on the 付款 list; the tests back out to it before each call.
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
        View payee = Steps.shown(main, AddFinancePayListFragment.class).getView();
        Steps.tap(payee, R.id.ll_chose_name);
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), "安华劳务");
        Steps.tap(payee, R.id.tv_confirm);
        return Steps.shown(main, AddFinancePaySettleListFragment.class).getView();
    }

    /** Pays that amount of the first settlement to pay, less the 让利 discount typed, handled by 李四. */
    private void pay(View toPay, String money, String discount) throws Exception {
        ((RecyclerView) toPay.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ll_parent).performClick();
        // The top row is selected through its ll_parent before confirming, so the payment is
        // always made against the first settlement listed.
        Steps.tap(toPay, R.id.tv_confirm);
        View pay = Steps.shown(main, NewFinancePayMentFragment.class).getView();
        Steps.type(pay, R.id.et_rangli_price, discount);   // a 让利 typed and taken back leaves the whole rest to pay
        Steps.type(pay, R.id.et_rangli_price, "");
        Steps.type(pay, R.id.tv_price_small, money);
        // The amount typed must still be there after the 让利 was typed and cleared above.
        assertEquals(money, Steps.text(pay, R.id.tv_price_small));
        Steps.type(pay, R.id.et_rangli_price, discount);   // the payment becomes the rest less it
        // The paying company's name is typed as free text.
        Steps.type(pay, R.id.et_pay_company, "安华劳务有限公司");
        // The payment time picker is accepted at its initial date.
        Steps.tap(pay, R.id.ll_time);
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(pay, R.id.ll_creatBy);
        View chooser = Steps.shown(main, ChooseMemberFragment.class).getView();
        // ChatJobsTest.press picks the member in the chooser, and tv_right confirms the choice.
        ChatJobsTest.press(chooser, "李四");
        Steps.tap(chooser, R.id.tv_right);
        // btn_finished submits. The caller reads the result on the list shown next.
        Steps.tap(pay, R.id.btn_finished);
    }
}
