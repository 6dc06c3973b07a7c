/*
 * Drives 工作台's 合同管理 against a local CompanyServer, on a main screen logged in before each test.
 * The tests draft and submit contracts of several types, approve or refuse them in 办公 → 审批, settle
 * and pay approved ones in 财务管理, and check the totals 合同管理 shows. start() leaves the contract type
 * tiles on screen, and helpers chain the screens: openAdd and submitSandContract fill the material
 * form, toApprove and assertPassed work the approval list, and toSupplierSettlements,
 * contractsToSettle, settleFirst and settlementToApprove walk the settlement path. The server
 * keeps what earlier steps created, so later steps see those records, and fixed counts of back
 * presses return to the tabs.
 */
package com.fenvalix.projectmanager.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.bargain.build.BuildBargainAddFragment;
import com.fenvalix.projectmanager.bargain.build.BuildBargainFragment;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentAddFragment;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDetailsFragment;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentFragment;
import com.fenvalix.projectmanager.activity.PickFileActivity;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainAddFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainAttachFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.UploadAttachFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDocumentFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainFragment;
import com.fenvalix.projectmanager.bargain.other.OtherBargainAddFragment;
import com.fenvalix.projectmanager.bargain.other.OtherBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.other.OtherBargainFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainAddFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainFragment;
import com.fenvalix.projectmanager.bargainmanager.BargainManagerFragment;
import com.fenvalix.projectmanager.financialmanage.AddFinancePayListFragment;
import com.fenvalix.projectmanager.financialmanage.AddFinancePaySettleListFragment;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayFormDetailFragment;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayFormFragment;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayFragment;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayMentDetailFragment;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayMentFragment;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.financialmanage.NewFinancePaySecondFragment;
import com.fenvalix.projectmanager.financialmanage.SelectFinancePayFragment;
import com.fenvalix.projectmanager.financialmanage.SelectFinancePayLeftFragment;
import com.fenvalix.projectmanager.financialmanage.SelectFinancePayRightFragment;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/** 工作台's 合同管理 tile: the contract types with their amounts (stubs/server/data/bargain-contracts.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class MaterialBargainJobsTest {
    private CompanyServer server;
    /**
     * The logged-in main screen, in which every fragment is looked up by its type.
     */
    private FragmentActivity main;
    /**
     * The decor view, so taps by text reach whatever fragment is shown over the tabs.
     */
    private View root;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (FragmentActivity) Launcher.start(server.getAddress(), false);
        root = main.getWindow().getDecorView();
        // Opens the tabs, then the 合同管理 tile; seeing 材料采购 confirms the type tiles have loaded.
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "合同管理");
        assertTrue(Steps.shows(root, "材料采购"));
    }

    @After
    public void stop() {
        server.stop();
    }

    private View openAdd() throws Exception {
        // Callers must be on 合同管理's tiles; the list's top-right icon opens the add form.
        Steps.tap(root, "材料采购");
        Steps.tap(Steps.shown(main, MaterialBargainFragment.class).getView(), R.id.iv_icon_set);
        return Steps.shown(main, MaterialBargainAddFragment.class).getView();
    }

    @Test
    public void twoDraftMaterialContractsShowInTheContractList() throws Exception {
        // Before any contract exists, all six types show and the total is 0.
        assertTrue(Launcher.texts(root).containsAll(Arrays.asList("劳务分包", "专业分包", "材料采购", "设备租赁", "运输", "其他合同", "总金额 0")));
        // Each pair is a name and the amount typed into contractamount, e.g. 123000.
        for (String[] contract : new String[][]{{"钢筋采购合同", "123000"}, {"水泥采购合同", "46500"}}) {
            String name = contract[0];
            View add = openAdd();
            Steps.type(add, R.id.tv_name, name);
            Steps.type(add, R.id.contractamount, contract[1]);
            Steps.tap(add, R.id.tv_right);   // 存草稿
            View list = Steps.shown(main, MaterialBargainFragment.class).getView();
            assertTrue(Steps.shows(list, name));
            // Back to the tiles, so the next openAdd starts from them again.
            Steps.tap(list, R.id.iv_back);
        }
        Steps.tap(root, "材料采购");
        View list = Steps.shown(main, MaterialBargainFragment.class).getView();
        // Reopened, the list still holds both drafts.
        assertTrue(Steps.shows(list, "水泥采购合同"));
        assertTrue(Launcher.texts(list).contains("钢筋采购合同"));
        // its templates to download (bargain-templates.json): a page of ten, a pull-up the eleventh
        Steps.tap(list, R.id.fragment_quality_bargain_download);
        View templates = Steps.shown(main, MaterialBargainDocumentFragment.class).getView();
        RecyclerView rows = templates.findViewById(R.id.rv);
        // The first page loads ten rows; pulling up loads the next page, which holds only the
        // eleventh, so the count goes from 10 to 11.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        Steps.pullUp(templates.findViewById(R.id.refresh), rows);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals(11, rows.getAdapter().getItemCount());
        Steps.tap(templates, R.id.iv_back);
    }

    /** Fills a material contract of sand bought from 宏达建材 and submits it for approval. */
    private void submitSandContract(String name) throws Exception {
        View add = openAdd();
        Steps.type(add, R.id.tv_name, name);
        Steps.type(add, R.id.partya, "示例建设公司");
        Steps.tap(add, R.id.iv_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "宏达建材");
        assertTrue(Steps.shows(add, "宏达建材"));
        Steps.tap(add, R.id.iv_select_sign_date);
        // The date popup is confirmed with the date it opens on.
        Steps.tap(Steps.popup(), "确定");
        Steps.type(add, R.id.contractamount, "86000");
        Steps.tap(add, R.id.tv_material);
        // Gives the rows opened by tv_material time to appear before getChildAt(0) reads them.
        Steps.pause();
        RecyclerView names = add.findViewById(R.id.rv_view);
        RecyclerView specs = add.findViewById(R.id.rv_view1);
        // Row 0 of the name list gets the material name.
        Steps.type(names.getChildAt(0), R.id.tv_text2, "中砂");
        String[] row = {"II区", "吨", "86", "1000"};   // model, unit, price, quantity
        int[] ids = {R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_text4};
        // ids[i] gets row[i] in spec row 0, so tv_text3 gets the price 86 and tv_text4 the
        // quantity 1000; 86 × 1000 = 86000, the amount typed above.
        for (int i = 0; i < ids.length; i++) {
            Steps.type(specs.getChildAt(0), ids[i], row[i]);
        }
        Steps.tap(add, R.id.btn_submit);
    }

    @Test
    public void aContractSubmittedForApprovalIsListedWithoutTheDraftMark() throws Exception {
        submitSandContract("砂石采购合同");
        View list = Steps.shown(main, MaterialBargainFragment.class).getView();
        assertTrue(Steps.shows(list, "砂石采购合同"));
        // 提交成功 confirms the submission, and no 草稿 label shows beside it.
        assertEquals("提交成功", Steps.toast());
        assertFalse(Launcher.texts(list).contains("草稿"));
        Steps.tap(list, "砂石采购合同");
        View detail = Steps.shown(main, MaterialBargainDetailsFragment.class).getView();
        // The code arrives with the detail's data, so the test waits until it starts with CL
        // before reading it.
        Launcher.idleUntil(() -> Steps.text(detail, R.id.tv_code).startsWith("CL"));
        String code = Steps.text(detail, R.id.tv_code);
        // a newer contract (a draft) added, the detail still shows the contract's own 合同编码
        main.onBackPressed();
        Steps.tap(Steps.shown(main, MaterialBargainFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, MaterialBargainAddFragment.class).getView();
        Steps.type(add, R.id.tv_name, "砂石备用合同");
        Steps.tap(add, R.id.tv_right);   // 存草稿
        list = Steps.shown(main, MaterialBargainFragment.class).getView();
        assertTrue(Steps.shows(list, "砂石备用合同"));
        Steps.tap(list, "砂石采购合同");
        View again = Steps.shown(main, MaterialBargainDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Steps.text(again, R.id.tv_code).startsWith("CL"));
        // Reopened after the newer draft, the contract shows the same code read before.
        assertEquals(code, Steps.text(again, R.id.tv_code));

        // its 合同附件: a file picked on the device is listed with its name, size and format, opens, and is searched by name
        File pdf = new File(Environment.getExternalStorageDirectory(), "mix-design-C35.pdf");
        // A 2048-byte file for the picker to list; 2048 / 1024 = 2.0, shown as 大小：2.0KB.
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), new byte[2048]);
        Steps.tap(again, "合同附件");
        View attachments = Steps.shown(main, MaterialBargainAttachFragment.class).getView();
        Steps.tap(attachments, R.id.iv_icon_set);
        View upload = Steps.shown(main, UploadAttachFragment.class).getView();
        Steps.tap(upload, R.id.files);
        Steps.tap(Steps.popup(), R.id.btn_local);
        // The upload screen asks for a result; the test builds PickFileActivity from that intent,
        // taps the file, then hands the picker's result code and intent back to main.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PickFileActivity.class, asked.intent).setup().get();
        Steps.tap(picker.getWindow().getDecorView(), "mix-design-C35.pdf");
        shadowOf(main).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Steps.tap(upload, R.id.commit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertTrue(Steps.shows(attachments, "mix-design-C35.pdf"));
        assertTrue(Launcher.texts(attachments).toString(), Launcher.texts(attachments).containsAll(Arrays.asList("大小：2.0KB", "格式:pdf")));
        Steps.tap(attachments, "mix-design-C35.pdf");
        // Tapping the listed file downloads it, signalled by 下载成功.
        Launcher.idleUntil(() -> "下载成功".equals(Steps.toast()));
        assertEquals("下载成功", Steps.toast());
        Steps.type(attachments, R.id.search, "C30");
        // A search that matches nothing toasts 查询无数据 and leaves the file out of the list.
        Launcher.idleUntil(() -> "查询无数据".equals(Steps.toast()));
        assertTrue(Launcher.texts(attachments).toString(), Steps.find(attachments, "mix-design-C35.pdf") == null);
    }

    /** The material contracts' statuses that the stand-in lists, by name. */
    private static Map<String, String> statuses() {
        // Reads project 1's material contracts straight from the server; a later duplicate name
        // overwrites an earlier one in the map.
        Map<String, Object> query = new HashMap<>();
        query.put("projectId", 1);
        Map<String, String> byName = new HashMap<>();
        for (MaterialBargainListBean.BodyBean.ListBean item : HttpRestService.getInstance().getRetrofitService()
                .getMaterialBargainList(query).toBlocking().first().getBody().getList()) {
            byName.put(item.getSubjectname(), item.getStatus());
        }
        return byName;
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void theApproverApprovesASubmittedContractFromTheApprovalList() throws Exception {
        submitSandContract("碎石采购合同");
        Steps.shown(main, MaterialBargainFragment.class);
        // D is the status right after submission, before any approval.
        assertEquals("D", statuses().get("碎石采购合同"));

        main.onBackPressed();
        View approvals = toApprove();
        assertTrue(Steps.shows(approvals, "宏达建材"));
        assertTrue(Launcher.texts(approvals).contains("示例项目"));   // the row's 项目名称 and 合同编码
        assertTrue(Launcher.texts(approvals).stream().anyMatch(t -> t.startsWith("合同编码:CL")));
        Steps.tap(approvals, "审批类型:材料采购合同");
        View detail = Steps.shown(main, MaterialBargainDetailsFragment.class).getView();
        assertTrue(Steps.shows(detail, "碎石采购合同"));
        // In the approver's detail, btn_abandon is shown and reads 不同意.
        assertTrue(detail.findViewById(R.id.btn_abandon).isShown() && Steps.text(detail, R.id.btn_abandon).equals("不同意"));   // the approver's 同意 and 不同意
        Steps.type(detail, R.id.et_opinion2, "价格合理");
        Steps.tap(detail, R.id.btn_finished);   // 同意
        // Waits on the server, not on the screen, until the status becomes Y.
        Launcher.idleUntil(() -> "Y".equals(statuses().get("碎石采购合同")));
        assertTrue(Steps.toasted("提交成功"));   // then 查询无数据: it leaves 未审批
        assertEquals("Y", statuses().get("碎石采购合同"));
        // Reopens the contract from 已审批 and checks its stamp, its missing buttons and the opinion
        // typed.
        assertPassed(MaterialBargainDetailsFragment.class, "审批类型:材料采购合同", "碎石采购合同", "价格合理");

        // 财务管理 offers the approved contract for settlement (financialmanage-supplier.json)
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        // tv_supplier_clear opens the supplier settlements.
        Steps.tap(root, R.id.tv_supplier_clear);
        View settle = contractsToSettle("材料采购");
        assertTrue(Steps.shows(settle, "碎石采购合同"));
        // The approved contract is offered with its 86000.
        assertTrue(Launcher.texts(settle).contains("86000"));
        // 完成 saves the settlement: it shows in the supplier's list, the to-pay list and the contract's 结算
        settleFirst(settle);
        View suppliers = Steps.shown(main, NewFinancePayFragment.class).getView();
        // Back on the supplier list, the settled 86000 shows.
        assertTrue(Steps.shows(suppliers, "86000"));
        Steps.tap(suppliers, "宏达建材");
        assertTrue(Steps.shows(Steps.shown(main, NewFinancePaySecondFragment.class).getView(), "碎石采购合同"));
        main.onBackPressed();
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_back);
        main.onBackPressed();
        Steps.tap(toApprove(), "审批类型:结算");   // its approver agrees in 办公 → 审批: only then is it to be paid
        Steps.tap(Steps.shown(main, NewFinancePayFormDetailFragment.class).getView(), R.id.btn_finished);   // 同意
        Steps.shown(main, NewApproveListFragment.class);
        assertTrue(Steps.toasted("提交成功"));
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        Steps.tap(root, R.id.tv_supplier_collection);   // 付款
        // 新增 payment: a supplier is picked and confirmed, then the settlements it can pay are
        // listed.
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
        View payee = Steps.shown(main, AddFinancePayListFragment.class).getView();
        Steps.tap(payee, R.id.ll_chose_name);
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), "宏达建材");
        Steps.tap(payee, R.id.tv_confirm);
        View toPay = Steps.shown(main, AddFinancePaySettleListFragment.class).getView();
        // The to-pay list shows the settled amount with one decimal, 86000.0.
        assertTrue(Steps.shows(toPay, "86000.0"));
        String number = Steps.text(((RecyclerView) toPay.findViewById(R.id.rv)).getChildAt(0), R.id.tv_code);
        assertTrue(number, number.startsWith("JS"));   // the number the stand-in gave the settlement
        // 确定 opens the payment form; the payment made is listed under the supplier
        ((RecyclerView) toPay.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ll_parent).performClick();
        Steps.tap(toPay, R.id.tv_confirm);
        View pay = Steps.shown(main, NewFinancePayMentFragment.class).getView();
        // Paying 30000 of the 86000 settled, checked on the payment detail below.
        Steps.type(pay, R.id.tv_price_small, "30000");
        Steps.type(pay, R.id.et_pay_company, "宏达建材有限公司");
        Steps.tap(pay, R.id.ll_time);
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(pay, R.id.ll_creatBy);
        View chooser = Steps.shown(main, ChooseMemberFragment.class).getView();
        // A member is chosen in the chooser, and tv_right confirms the choice.
        ChatJobsTest.press(chooser, "李四");
        Steps.tap(chooser, R.id.tv_right);
        Steps.tap(pay, R.id.btn_finished);
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
        View payments = Steps.shown(main, NewFinancePayFragment.class).getView();
        assertTrue(Launcher.texts(payments).toString(), Steps.shows(payments, "30000"));
        Steps.tap(payments, "宏达建材");
        View paid = Steps.shown(main, NewFinancePaySecondFragment.class).getView();
        assertTrue(Launcher.texts(paid).toString(), Steps.shows(paid, "30000"));
        // the payment's detail: its settlement's number, 已付款 and the rest to pay
        Steps.tap(paid, "30000");
        View payment = Steps.shown(main, NewFinancePayMentDetailFragment.class).getView();
        assertTrue(Steps.shows(payment, number));
        assertEquals("30000", Steps.text(payment, R.id.tv_price));
        // 56000.0 is 86000 − 30000, the rest still to pay.
        assertEquals("56000.0", Steps.text(payment, R.id.tv_no_price));
        // No field shows "null", so each one was filled from the record.
        assertFalse(Launcher.texts(payment).toString(), Launcher.texts(payment).toString().contains("null"));
        main.onBackPressed();
        Steps.shown(main, NewFinancePaySecondFragment.class);
        // Four backs return to the tabs, with a pause after each so the presses stay apart.
        for (int i = 0; i < 4; i++) {
            main.onBackPressed();
            Steps.pause();
        }
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "合同管理");
        Steps.tap(root, "材料采购");
        Steps.tap(Steps.shown(main, MaterialBargainFragment.class).getView(), "碎石采购合同");
        // The detail's btn_project_document opens the supplier's settlement list, which includes
        // this contract.
        Steps.tap(Steps.shown(main, MaterialBargainDetailsFragment.class).getView(), R.id.btn_project_document);
        assertTrue(Steps.shows(Steps.shown(main, NewFinancePaySecondFragment.class).getView(), "碎石采购合同"));
        // 合同管理's 付款 and 结算 show 材料采购's payments and settlements kept (bargain-contracts.json)
        for (int i = 0; i < 3; i++) {
            main.onBackPressed();
            Steps.pause();
        }
        View manager = Steps.shown(main, BargainManagerFragment.class).getView();
        Steps.tap(manager, R.id.rb_payment);
        // Payments total 30000, and the material row shows the same 30000.
        assertTrue(Steps.shows(manager, "总金额 30000"));
        assertEquals("30000", materialFigure(manager));
        Steps.tap(manager, R.id.rb_balance);
        // Settlements total the 86000 settled, again matched by the material row.
        assertTrue(Steps.shows(manager, "总金额 86000"));
        assertEquals("86000", materialFigure(manager));
        Steps.tap(manager, R.id.rb_contract);   // 合同: the approved contract counts (a draft or a refused one would not)
        assertTrue(Steps.shows(manager, "总金额 86000"));
    }

    /** 结算's 新增 → 合同结算 of 宏达建材's contracts of that type: the contracts to settle. */
    private View contractsToSettle(String type) throws Exception {
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
        View pick = Steps.shown(main, SelectFinancePayFragment.class).getView();
        // The left fragment has to be shown before tab 1 is selected.
        Steps.shown(main, SelectFinancePayLeftFragment.class);
        ((TabLayout) pick.findViewById(R.id.sliding_tabs)).getTabAt(1).select();   // 合同结算
        View contracts = Steps.shown(main, SelectFinancePayRightFragment.class).getView();
        Steps.tap(contracts, R.id.ll_chose_name);
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), "宏达建材");
        // type is the contract type text, e.g. 材料采购 or 机械租赁.
        Steps.tap(contracts, type);
        // tv_show lists the contracts of the chosen supplier and type that are still to settle.
        Steps.tap(pick, R.id.tv_show);
        return Steps.shown(main, AddFinancePaySettleListFragment.class).getView();
    }

    /** Settles the first contract listed (完成 on the settlement form). */
    private void settleFirst(View settle) throws Exception {
        ((RecyclerView) settle.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ll_parent).performClick();
        // Row 0 is selected above; tv_confirm opens the settlement form.
        Steps.tap(settle, R.id.tv_confirm);
        ShadowToast.reset();   // a 提交成功 shown before is no sign of this one
        Steps.tap(Steps.shown(main, NewFinancePayFormFragment.class).getView(), R.id.btn_finished);
        // Waits for the toast from this settlement.
        Launcher.idleUntil(() -> Steps.toasted("提交成功"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void anEquipmentContractIsApprovedAndSettledOnce() throws Exception {
        Steps.tap(root, "设备租赁");
        Steps.tap(Steps.shown(main, MachineRentFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, MachineRentAddFragment.class).getView();
        ViewGroup form = (ViewGroup) add.findViewById(R.id.ll_supplier).getParent();   // the name field follows ll_supplier
        ((EditText) form.getChildAt(form.indexOfChild(add.findViewById(R.id.ll_supplier)) + 1)).setText("塔吊租赁合同");
        Steps.type(add, R.id.partya, "示例建设公司");
        Steps.tap(add, R.id.iv_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "宏达建材");
        Steps.tap(add, R.id.iv_select_sign_date);
        Steps.tap(Steps.popup(), "确定");
        // 45000 matches the spec below: 1 crane at 45000.
        Steps.type(add, R.id.contract_amount, "45000");
        Steps.tap(add, R.id.tv_material);
        Steps.pause();
        Steps.type(((RecyclerView) add.findViewById(R.id.rv_view)).getChildAt(0), R.id.tv_text2, "塔吊");
        View spec = ((RecyclerView) add.findViewById(R.id.rv_view1)).getChildAt(0);
        Steps.type(spec, R.id.tv_text1, "QTZ80");   // model, number, price
        Steps.type(spec, R.id.tv_text2, "1");
        Steps.type(spec, R.id.tv_text3, "45000");
        Steps.tap(add, R.id.btn_submit);
        // The submitted contract shows in its own list.
        assertTrue(Steps.shows(Steps.shown(main, MachineRentFragment.class).getView(), "塔吊租赁合同"));

        main.onBackPressed();   // approved from 办公 → 审批, its row showing its project and code
        View approvals = toApprove();
        assertTrue(Steps.shows(approvals, "审批类型:设备租赁合同"));
        // Equipment contract codes begin with SB, material codes with CL.
        assertTrue(Launcher.texts(approvals).stream().anyMatch(t -> t.startsWith("合同编码:SB")));
        Steps.tap(approvals, "审批类型:设备租赁合同");
        View detail = Steps.shown(main, MachineRentDetailsFragment.class).getView();
        assertTrue(Steps.shows(detail, "塔吊租赁合同"));
        Steps.type(detail, R.id.et_opinion2, "租期合适");
        Steps.tap(detail, R.id.btn_finished);   // 同意
        // 同意 returns to the approval list with 提交成功.
        Steps.shown(main, NewApproveListFragment.class);
        assertTrue(Steps.toasted("提交成功"));
        assertPassed(MachineRentDetailsFragment.class, "审批类型:设备租赁合同", "塔吊租赁合同", "租期合适");

        // 财务管理 → 供应商 结算 → 合同结算 → 机械租赁 offers it until it is settled
        toSupplierSettlements();
        View settle = contractsToSettle("机械租赁");
        // Offered under 机械租赁 with its 45000 until it is settled.
        assertTrue(Steps.shows(settle, "塔吊租赁合同"));
        assertTrue(Launcher.texts(settle).contains("45000"));
        settleFirst(settle);
        assertTrue(Steps.shows(Steps.shown(main, NewFinancePayFragment.class).getView(), "45000"));
        View none = contractsToSettle("机械租赁");
        // Once settled, it leaves the offer: the name row is gone and the empty view shows.
        Launcher.idleUntil(() -> none.findViewById(R.id.tv_name).getVisibility() == View.GONE);
        assertTrue(none.findViewById(R.id.empty).isShown());

        // the settlement awaits the approver in 办公 → 审批; refused (未通过), its contract is offered again
        View refused = settlementToApprove();
        Steps.tap(refused, R.id.btn_abandon);   // 驳回
        // 驳回 without an opinion only prompts.
        assertEquals("请输入审批意见", Steps.toast());
        Steps.type(refused, R.id.et_opinion2, "单价有误");
        Steps.tap(refused, R.id.btn_abandon);
        View refusals = Steps.shown(main, NewApproveListFragment.class).getView();
        assertTrue(Steps.toasted("提交成功"));
        Steps.tap(refusals, R.id.rb_approved);   // 已审批
        Steps.tap(refusals, "审批类型:结算");
        View stamped = Steps.shown(main, NewFinancePayFormDetailFragment.class).getView();
        // The opinion arrives with the record, so the test waits for it.
        Launcher.idleUntil(() -> Steps.text(stamped, R.id.et_opinion2).equals("单价有误"));
        assertTrue(stamped.findViewById(R.id.iv_have_read).isShown());   // the 未通过 stamp
        assertFalse(stamped.findViewById(R.id.btn_finished).isShown() || stamped.findViewById(R.id.btn_abandon).isShown());
        main.onBackPressed();
        Steps.shown(main, NewApproveListFragment.class);
        toSupplierSettlements();
        // After the refusal, the same contract is offered to settle again.
        settle = contractsToSettle("机械租赁");
        assertTrue(Steps.shows(settle, "塔吊租赁合同"));

        // settled again, it leaves 合同结算; approved (同意), it is listed under 已审批 and opens with the 通过 stamp
        settleFirst(settle);
        View gone = contractsToSettle("机械租赁");
        Launcher.idleUntil(() -> gone.findViewById(R.id.tv_name).getVisibility() == View.GONE);
        assertTrue(gone.findViewById(R.id.empty).isShown());
        View approved = settlementToApprove();
        // The settlement number read here picks out the row in 已审批 and in the to-pay list.
        String code = Steps.text(approved, R.id.tv_code);
        // Clears older toasts, so 提交成功 belongs to this 同意.
        ShadowToast.reset();
        Steps.tap(approved, R.id.btn_finished);   // 同意
        View passes = Steps.shown(main, NewApproveListFragment.class).getView();
        assertTrue(Steps.toasted("提交成功"));
        Steps.tap(passes, R.id.rb_approved);   // 已审批
        Steps.tap(passes, "结算单编号:" + code);
        View passed = Steps.shown(main, NewFinancePayFormDetailFragment.class).getView();
        assertTrue(Steps.shows(passed, code));
        assertTrue(passed.findViewById(R.id.iv_have_read).isShown());
        // bg_pass is the 通过 stamp, identified by the resource the drawable was created from.
        assertEquals(R.mipmap.bg_pass, shadowOf(((ImageView) passed.findViewById(R.id.iv_have_read)).getDrawable()).getCreatedFromResId());
        assertFalse(passed.findViewById(R.id.btn_finished).isShown());   // no 完成 that would send 同意 again

        // the refused settlement leaves 宏达建材's 累计结算 and settlements, 待付款列表 and 合同管理's 结算: the new one counts once
        main.onBackPressed();
        Steps.shown(main, NewApproveListFragment.class);
        toSupplierSettlements();
        View suppliers = Steps.shown(main, NewFinancePayFragment.class).getView();
        assertTrue(Steps.shows(suppliers, "45000"));
        Steps.tap(suppliers, "宏达建材");
        RecyclerView settlements = Steps.shown(main, NewFinancePaySecondFragment.class).getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> settlements.getAdapter().getItemCount() > 0);
        // Only the approved settlement is listed; the refused one no longer counts.
        assertEquals(1, settlements.getAdapter().getItemCount());
        main.onBackPressed();
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_back);
        Steps.tap(root, R.id.tv_supplier_collection);   // 付款 → 新增 → 宏达建材: its 待付款列表
        Steps.tap(Steps.shown(main, NewFinancePayFragment.class).getView(), R.id.iv_icon_set);
        View payee = Steps.shown(main, AddFinancePayListFragment.class).getView();
        Steps.tap(payee, R.id.ll_chose_name);
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), "宏达建材");
        Steps.tap(payee, R.id.tv_confirm);
        RecyclerView toPay = Steps.shown(main, AddFinancePaySettleListFragment.class).getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> toPay.getAdapter() != null && toPay.getAdapter().getItemCount() > 0);
        // One settlement to pay, and its number is the approved one's.
        assertEquals(1, toPay.getAdapter().getItemCount());
        assertEquals(code, Steps.text(toPay.getChildAt(0), R.id.tv_code));
        for (int i = 0; i < 4; i++) {
            main.onBackPressed();
            Steps.pause();
        }
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "合同管理");
        View manager = Steps.shown(main, BargainManagerFragment.class).getView();
        Steps.tap(manager, R.id.rb_balance);
        // The settlement total is 45000, counted once.
        assertTrue(Steps.shows(manager, "总金额 45000"));
    }

    /** 审批's 已审批: the contract approved opens with the 通过 stamp, the approver's opinion and no 同意 (完成) that would send it again. */
    private void assertPassed(Class<? extends Fragment> type, String row, String name, String opinion) throws Exception {
        // Starts from the approval list, the screen left after 同意.
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_approved);   // 已审批
        Steps.tap(approvals, row);
        View passed = Steps.shown(main, type).getView();
        assertTrue(Steps.shows(passed, name));
        assertEquals(R.mipmap.bg_pass, shadowOf(((ImageView) passed.findViewById(R.id.iv_have_read)).getDrawable()).getCreatedFromResId());
        assertFalse(passed.findViewById(R.id.btn_finished).isShown() || passed.findViewById(R.id.btn_abandon).isShown());
        assertEquals(opinion, Steps.text(passed, R.id.et_opinion2));
        // Back to the list, where the caller goes on.
        main.onBackPressed();
        Steps.shown(main, NewApproveListFragment.class);
    }

    /** 办公 → 审批's 未审批 tab, scrolled to its first row (newest first). */
    private View toApprove() throws Exception {
        Steps.tap(root, R.id.id_rbContacts);
        Steps.tap(root, "审批");
        View approvals = Steps.shown(main, NewApproveListFragment.class).getView();
        Steps.tap(approvals, R.id.rb_no_approve);   // 未审批
        RecyclerView rows = approvals.findViewById(R.id.rv);
        // Waits for rows, then scrolls to 0 until its holder is bound, since the newest record
        // sits first.
        Launcher.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(0);
            return rows.findViewHolderForAdapterPosition(0) != null;
        });
        return approvals;
    }

    /** 工作台 → 财务管理 → 供应商 结算, from a screen opened from the tabs. */
    private void toSupplierSettlements() throws Exception {
        // One back to the tabs first, so callers must be one screen deep.
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "财务管理");
        Steps.tap(root, R.id.tv_supplier_clear);
    }

    /** From 财务管理's 合同结算: the settlement just made, opened from 审批's 未审批, with its supplier, number and amount. */
    private View settlementToApprove() throws Exception {
        // Four backs, with pauses, return from the settlement screens to the tabs.
        for (int i = 0; i < 4; i++) {
            main.onBackPressed();
            Steps.pause();
        }
        View approvals = toApprove();
        assertTrue(Steps.shows(approvals, "宏达建材"));
        // The row shows the supplier label and the amount with two decimals, 45000.00.
        assertTrue(Launcher.texts(approvals).containsAll(Arrays.asList("供应商:", "45000.00")));
        assertTrue(Launcher.texts(approvals).stream().anyMatch(t -> t.startsWith("结算单编号:JS")));
        Steps.tap(approvals, "审批类型:结算");
        View detail = Steps.shown(main, NewFinancePayFormDetailFragment.class).getView();
        assertTrue(Steps.shows(detail, "宏达建材"));
        return detail;
    }

    /** The amount in 合同管理's 材料采购 row. */
    private static String materialFigure(View manager) {
        // Finds the 材料采购 text, climbs to the RecyclerView's direct child, which is the row, and
        // reads that row's tv_money.
        View row = Steps.find(manager, "材料采购");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.tv_money)).getText().toString();
    }


    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void anOtherContractIsSubmittedWithTheTypePickedFromTheServersTypes() throws Exception {
        Steps.tap(root, "其他合同");
        Steps.tap(Steps.shown(main, OtherBargainFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, OtherBargainAddFragment.class).getView();
        Steps.type(add, R.id.tv_name, "监测服务合同");
        Steps.type(add, R.id.partya, "示例建设公司");
        Steps.tap(add, R.id.btn_submit);
        // The name and party alone do not pass: without a type, submitting only prompts.
        assertEquals("请选择合同类型", Steps.toast());
        Steps.tap(add, R.id.ll_type);
        Steps.tap(Steps.popup(), "技术咨询");   // bargain-types.json
        Steps.tap(add, R.id.iv_supplier);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "宏达建材");
        Steps.tap(add, R.id.iv_select_sign_date);
        Steps.tap(Steps.popup(), "确定");
        Steps.type(add, R.id.contractamount, "12000");
        Steps.tap(add, R.id.btn_submit);

        View list = Steps.shown(main, OtherBargainFragment.class).getView();
        assertTrue(Steps.shows(list, "监测服务合同"));
        assertEquals("提交成功", Steps.toast());
        assertFalse(Launcher.texts(list).contains("草稿"));

        // 办公 → 审批 lists it as 其他合同 and opens its own detail, whose 不同意 refuses it with the opinion typed
        main.onBackPressed();
        View approvals = toApprove();
        assertTrue(Launcher.texts(approvals).toString(), Steps.shows(approvals, "审批类型:其他合同"));
        // Only the other contract waits here; this test submits no material contract.
        assertFalse(Launcher.texts(approvals).contains("审批类型:材料采购合同"));
        Steps.tap(approvals, "审批类型:其他合同");
        View detail = Steps.shown(main, OtherBargainDetailsFragment.class).getView();
        assertTrue(Steps.shows(detail, "监测服务合同"));
        // In this detail, btn_finished reads 同意.
        assertTrue(detail.findViewById(R.id.btn_finished).isShown() && Steps.text(detail, R.id.btn_finished).equals("同意"));
        Steps.type(detail, R.id.et_opinion2, "缺少资质证明");
        Steps.tap(detail, R.id.btn_abandon);   // 不同意
        Steps.shown(main, NewApproveListFragment.class);
        assertTrue(Steps.toasted("提交成功"));
        // approvals is the same list view, reused after the refusal.
        Steps.tap(approvals, R.id.rb_approved);   // 已审批
        Steps.tap(approvals, "审批类型:其他合同");
        View refused = Steps.shown(main, OtherBargainDetailsFragment.class).getView();
        assertTrue(Steps.shows(refused, "监测服务合同"));
        // bg_unpass is the 未通过 stamp.
        assertEquals(R.mipmap.bg_unpass, shadowOf(((ImageView) refused.findViewById(R.id.iv_have_read)).getDrawable()).getCreatedFromResId());
        assertFalse(refused.findViewById(R.id.btn_finished).isShown());   // no 完成 that would answer it again
        assertEquals("缺少资质证明", Steps.text(refused, R.id.et_opinion2));
        // 合同管理's figures leave the refused contract out
        main.onBackPressed();
        Steps.shown(main, NewApproveListFragment.class);
        main.onBackPressed();
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "合同管理");
        assertTrue(Steps.shows(Steps.shown(main, BargainManagerFragment.class).getView(), "总金额 0"));
    }

    /** A user holding 施工合同's 查看 (functions.json) has its tile, whose list shows the draft added there. */
    @Test
    public void theConstructionTileOpensItsContractList() throws Exception {
        Steps.tap(root, "施工合同");
        Steps.tap(Steps.shown(main, BuildBargainFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, BuildBargainAddFragment.class).getView();
        Steps.type(add, R.id.et_epc_name, "主体结构施工合同");
        Steps.tap(add, R.id.tv_right);   // 存草稿
        // 存草稿 returns to the list, which shows the draft.
        assertTrue(Steps.shows(Steps.shown(main, BuildBargainFragment.class).getView(), "主体结构施工合同"));
    }

    @Test
    public void anEquipmentContractsProjectIsPickedFromTheProjectList() throws Exception {
        Steps.tap(root, "设备租赁");
        Steps.tap(Steps.shown(main, MachineRentFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, MachineRentAddFragment.class).getView();
        Steps.tap(add, R.id.iv_select_project_name);
        Steps.tap(Steps.popup(), "二号地块项目");
        // The picked project's name fills project_name.
        assertEquals("二号地块项目", Steps.text(add, R.id.project_name));
    }

    /** 设备租赁's search typed a letter at a time: the first page of the last text shows once, not one page per letter. */
    @Test
    public void aSearchTypedLetterByLetterListsEachContractOnce() throws Exception {
        Steps.tap(root, "设备租赁");
        // Eleven drafts, one more than a page of ten, so a single first page holds exactly ten.
        for (int i = 1; i <= 11; i++) {
            Steps.tap(Steps.shown(main, MachineRentFragment.class).getView(), R.id.iv_icon_set);
            View add = Steps.shown(main, MachineRentAddFragment.class).getView();
            ViewGroup form = (ViewGroup) add.findViewById(R.id.ll_supplier).getParent();   // the name field follows ll_supplier
            ((EditText) form.getChildAt(form.indexOfChild(add.findViewById(R.id.ll_supplier)) + 1)).setText("挖掘机租赁合同" + i);
            Steps.tap(add, R.id._tv_right);   // 存草稿
        }
        View list = Steps.shown(main, MachineRentFragment.class).getView();
        assertTrue(Steps.shows(list, "挖掘机租赁合同11"));
        // Two texts typed back to back, then a pause; a separate page for each text would add up
        // to 20 rows instead of 10.
        Steps.type(list, R.id.fragment_quality_bargain_search, "挖");
        Steps.type(list, R.id.fragment_quality_bargain_search, "挖掘");
        Steps.pause();
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void contractWithoutItsNameIsNotSubmitted() throws Exception {
        View add = openAdd();
        Steps.tap(add, R.id.btn_submit);
        // With nothing filled, a name prompt shows and the add form stays.
        assertEquals("请填写合同名称", Steps.toast());
        assertTrue(Steps.shown(main, MaterialBargainAddFragment.class) != null);
    }

    @Test
    public void aProfessionContractsProjectIsPickedFromItsProjectRow() throws Exception {
        Steps.tap(root, "专业分包");
        Steps.tap(Steps.shown(main, ProfessionBargainFragment.class).getView(), R.id.iv_icon_set);
        View add = Steps.shown(main, ProfessionBargainAddFragment.class).getView();
        Steps.tap(add, R.id.iv_select_project_name);
        Steps.tap(Steps.popup(), "二号地块项目");   // project-projects.json
        assertEquals("二号地块项目", Steps.text(add, R.id.project_name));
    }

    @Test
    public void aMaterialContractsProjectIsPickedFromItsProjectRow() throws Exception {
        View add = openAdd();
        Steps.tap(add, R.id.iv_select_project_name);
        Steps.tap(Steps.popup(), "二号地块项目");   // project-projects.json
        assertEquals("二号地块项目", Steps.text(add, R.id.project_name));
    }

    /** 合同管理's 结算, 付款, 实际 and back to 合同 rebuild its tiles in place: one divider each, so a tile keeps its place. */
    @Test
    public void theTilesKeepTheirPlacesAcrossTheFigures() throws Exception {
        View manager = Steps.shown(main, BargainManagerFragment.class).getView();
        RecyclerView tiles = manager.findViewById(R.id.bargain_rv);
        // The last tile's top before switching must be the same after 结算, 付款, 实际 and back to 合同.
        int top = tiles.getChildAt(tiles.getChildCount() - 1).getTop();
        for (int id : new int[]{R.id.rb_balance, R.id.rb_payment, R.id.rb_real, R.id.rb_contract}) {
            Steps.tap(manager, id);
            // A pause between taps, so each one is taken.
            Steps.pause();
        }
        assertEquals(top, tiles.getChildAt(tiles.getChildCount() - 1).getTop());
    }
}
