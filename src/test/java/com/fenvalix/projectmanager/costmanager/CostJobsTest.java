/*
 * Exercises the cost management screens of the PCM tab against a new local CompanyServer for each
 * test. start() opens the cost summary, so every test begins there, with root as the whole window.
 * The fee and tax tests add records through the shared fill helper, then check their lists, the
 * summary totals the records change, paging of ten with a pull-up for more, and the list search.
 * The other tests add other items and measures, follow a seeded bill through its resource, price
 * and quota screens, and check that a fee without an amount is refused.
 */
package com.fenvalix.projectmanager.costmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.ActualRCJDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.ActualRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BidRCJDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BidRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchQuotaDetailFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkDetailQuotaFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkTotalDetailFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.PriceConstituteFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SecondBidRCJDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SecondBidRCJFragment;
import com.fenvalix.projectmanager.costmanager.fee.FeeFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramAddFragment;
import com.fenvalix.projectmanager.costmanager.tax.TaxFragment;
import com.fenvalix.projectmanager.dataacquisition.fee.AddFeeFragment;
import com.fenvalix.projectmanager.dataacquisition.otherproject.AddOtherProjectFragment;
import com.fenvalix.projectmanager.dataacquisition.otherproject.OtherProjectListFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectListFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.BranchWorkListFragment;
import com.fenvalix.projectmanager.dataacquisition.tax.AddTaxFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** 工作台's 成本管理 tile: the cost summary of stubs/server/data/costmanager-pooled.json and the fee list of costmanager.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class CostJobsTest {
    private CompanyServer server;
    private View root;
    private FragmentActivity main;

    @Before
    public void start() throws Exception {
        // Port 0 takes any free port, and the app is launched against that address.
        server = new CompanyServer().start(0);
        main = (FragmentActivity) Launcher.start(server.getAddress(), false);
        root = main.getWindow().getDecorView();
        // Every test starts from the summary that these two taps open, so the tile names tapped
        // later must be on it.
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "成本管理");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Needs the fee list on screen: it taps that list's add icon, then fills the add form that
     * opens.
     */
    private void addFee(String name, String money) throws Exception {
        Steps.tap(Steps.shown(main, FeeFragment.class).getView(), R.id.iv_icon_set);
        fill(Steps.shown(main, AddFeeFragment.class).getView(), name, money);
    }

    /**
     * Shared by the fee and tax forms, which both use the etFeeName and etFeeMoney fields and
     * btn_submit. After a valid submit the callers expect their list back on screen.
     */
    private void fill(View add, String name, String money) throws Exception {
        Steps.type(add, R.id.etFeeName, name);
        Steps.type(add, R.id.etFeeMoney, money);
        Steps.tap(add, R.id.btn_submit);
    }

    @Test
    public void feesAddedFromTheCostSummaryShowInTheFeeList() throws Exception {
        assertTrue(Steps.shows(root, "46,050.00"));   // the seeded fee of 3200, measure of 5200 (dataacquisition-pmeasure-bills.json) and bills of 37650 (cost-bill-rcj-bills.json)
        assertTrue(Launcher.texts(root).containsAll(Arrays.asList("清单措施费", "专业分包", "劳务分包", "规费", "税金", "3,200.00")));
        Steps.tap(root, "规费");
        // The fee tile opens the fee list with the seeded fee already in it.
        assertTrue(Steps.shows(Steps.shown(main, FeeFragment.class).getView(), "费用名称: 排污费"));

        addFee("扬尘治理费", "1800");
        View list = Steps.shown(main, FeeFragment.class).getView();
        assertTrue(Steps.shows(list, "费用名称: 扬尘治理费"));
        addFee("工程排污费", "950");
        list = Steps.shown(main, FeeFragment.class).getView();
        assertTrue(Steps.shows(list, "费用名称: 工程排污费"));
        // The list shows amounts as typed, while the summary formats them with thousands
        // separators and two decimals.
        assertTrue(Launcher.texts(list).containsAll(Arrays.asList("1800", "950", "费用名称: 排污费")));
        Steps.tap(list, R.id.iv_back);
        Steps.tap(root, R.id.back_ig);   // 成本管理 again: the tiles and the total are computed from the records kept
        Steps.tap(root, "成本管理");
        // The two new fees raise the total from 46,050 by 1,800 and 950 to 48,800.
        assertTrue(Steps.shows(root, "48,800.00"));
        // The fee tile now sums 3,200, 1,800 and 950 to 5,950.
        assertTrue(Launcher.texts(root).containsAll(Arrays.asList("5,950.00", "0.00")));

        // eleven fees: the list shows a page of ten, a pull-up the eleventh, a second pull-up none more
        Steps.tap(root, "规费");
        // Eight more after the seeded fee and the two above make eleven. The amounts 101 to 108
        // come from joining strings, not from arithmetic.
        for (int i = 1; i <= 8; i++) {
            addFee("临时设施费" + i, "10" + i);
        }
        View fees = Steps.shown(main, FeeFragment.class).getView();
        RecyclerView rows = fees.findViewById(R.id.rv);
        // Waits for the first page of ten before pulling up, so the pull-up asks for the second
        // page.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        Steps.pullUp(fees.findViewById(R.id.mRefresh), rows);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals(11, rows.getAdapter().getItemCount());
        // A pull-up with nothing left shows the no-more-data toast and leaves the count at eleven.
        Steps.pullUp(fees.findViewById(R.id.mRefresh), rows);
        Launcher.idleUntil(() -> Steps.toasted("无更多数据"));
        assertTrue(Steps.toasted("无更多数据"));
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    @Test
    public void taxesAddedFromTheTaxTileShowInTheTaxList() throws Exception {
        Steps.tap(root, "税金");
        for (String[] tax : new String[][]{{"增值税", "9900"}, {"城市维护建设税", "693"}}) {
            Steps.tap(Steps.shown(main, TaxFragment.class).getView(), R.id.iv_icon_set);
            fill(Steps.shown(main, AddTaxFragment.class).getView(), tax[0], tax[1]);
            // Each add returns to the tax list, which must show the new name straight away.
            assertTrue(Steps.shows(Steps.shown(main, TaxFragment.class).getView(), "费用名称: " + tax[0]));
        }
        View list = Steps.shown(main, TaxFragment.class).getView();
        assertTrue(Launcher.texts(list).containsAll(Arrays.asList("费用名称: 增值税", "9900", "693")));
        // The fee list's seeded record is absent, because taxes are listed apart from fees.
        assertFalse(Launcher.texts(list).contains("费用名称: 排污费"));

        // eleven taxes, each add reloading the list: a page of ten, then a pull-up the oldest
        for (int i = 1; i <= 9; i++) {
            Steps.tap(Steps.shown(main, TaxFragment.class).getView(), R.id.iv_icon_set);
            fill(Steps.shown(main, AddTaxFragment.class).getView(), "印花税" + i, "3" + i);
        }
        View taxes = Steps.shown(main, TaxFragment.class).getView();
        RecyclerView rows = taxes.findViewById(R.id.rv);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        Steps.pullUp(taxes.findViewById(R.id.mRefresh), rows);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals(11, rows.getAdapter().getItemCount());
        // Position 10 is the last row, which holds the oldest tax, so the first one added shows
        // only after the pull-up.
        rows.scrollToPosition(10);
        assertTrue(Steps.shows(taxes, "费用名称: 增值税"));
        // its search keeps the taxes whose name, payer or remark holds the text
        Steps.type(taxes, R.id.fragment_alldata_search, "城市");
        // Of the eleven names, only 城市维护建设税 holds 城市, so a single row remains.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Launcher.texts(rows).toString(), Launcher.texts(rows).contains("费用名称: 城市维护建设税"));
    }

    @Test
    public void otherItemsAddedFromTheirTileShowInTheirList() throws Exception {
        Steps.tap(root, "其他项目费");
        for (String[] item : new String[][]{{"计日工", "4200"}, {"总承包服务费", "1500"}}) {
            Steps.tap(Steps.shown(main, OtherProjectListFragment.class).getView(), R.id.iv_icon_set);
            View add = Steps.shown(main, AddOtherProjectFragment.class).getView();
            Steps.type(add, R.id.et_name, item[0]);
            Steps.type(add, R.id.et_price, item[1]);
            Steps.tap(add, R.id.btn_submit);
            assertTrue(Steps.shows(Steps.shown(main, OtherProjectListFragment.class).getView(), "费用名称: " + item[0]));
        }
        View list = Steps.shown(main, OtherProjectListFragment.class).getView();
        assertTrue(Launcher.texts(list).contains("费用名称: 计日工"));
        // its search keeps the items whose name holds the text
        Steps.type(list, R.id.fragment_alldata_search, "计日");
        // Waits until the filtered list has kept the match and dropped the other item.
        Launcher.idleUntil(() -> Launcher.texts(list).contains("费用名称: 计日工") && !Launcher.texts(list).contains("费用名称: 总承包服务费"));
        assertTrue(Launcher.texts(list).contains("费用名称: 计日工"));
        assertFalse(Launcher.texts(list).contains("费用名称: 总承包服务费"));
    }

    @Test
    public void measuresAddedFromTheMeasureListShowInIt() throws Exception {
        Steps.tap(root, "措施项目费");
        // The first entry has no code and is refused; the other two are saved.
        for (String[] measure : new String[][]{{"", "安全文明施工费", "", ""}, {"CS-01", "安全文明施工费", "1200", "2"}, {"CS-02", "夜间施工增加费", "350.5", "4"}}) {
            Steps.tap(Steps.shown(main, MeasureProjectListFragment.class).getView(), R.id.iv_add);
            View add = Steps.shown(main, MeasureProgramAddFragment.class).getView();
            assertTrue(Steps.shows(add, "新建措施项目"));
            Steps.type(add, R.id.et_code_number, measure[0]);
            Steps.type(add, R.id.et_name, measure[1]);
            Steps.type(add, R.id.et_ex_plan_price, measure[2]);
            Steps.type(add, R.id.et_ex_plan_quantity, measure[3]);
            Steps.tap(add, R.id.tv_sure);
            if (measure[0].isEmpty()) {   // the code is required
                assertEquals("请完整填写必填项", Steps.toast());
                // Cancel leaves the refused form, so the next entry starts from the list again.
                Steps.tap(add, R.id.tv_cancle);
                continue;
            }
            assertTrue(Steps.shows(Steps.shown(main, MeasureProjectListFragment.class).getView(), measure[1]));
        }
        // The plan totals are 1200 × 2 = 2400.0 and 350.5 × 4 = 1402.0, shown with one decimal.
        // The refused first entry adds nothing.
        assertTrue(Launcher.texts(Steps.shown(main, MeasureProjectListFragment.class).getView())
                .containsAll(Arrays.asList("安全文明施工费", "2400.0", "1402.0")));   // the plan totals: price times quantity
        // a unit price typed from its point on: "." alone gives the expected total 0, ".5" times the amount 4 gives 2.0
        Steps.tap(Steps.shown(main, MeasureProjectListFragment.class).getView(), R.id.iv_add);
        View add = Steps.shown(main, MeasureProgramAddFragment.class).getView();
        // The amount is typed first, so each unit price typed after it recomputes the expected
        // total at once.
        Steps.type(add, R.id.et_ex_amount, "4");
        Steps.type(add, R.id.et_ex_unit_price, ".");
        assertEquals("0", Steps.text(add, R.id.et_ex_total_price));
        Steps.type(add, R.id.et_ex_unit_price, ".5");
        assertEquals("2.0", Steps.text(add, R.id.et_ex_total_price));
    }

    /** A seeded bill's 投标人材机 (a row, its details, its second level and their details), 实际人材机 (a row's details), 单价构成 and 定额构成 show that bill's own rows (cost-bill-rcj*.json). */
    @Test
    public void aBillShowsItsOwnResourcesPriceMakeUpAndQuotas() throws Exception {
        Steps.tap(root, "分部分项直接费");
        Steps.tap(Steps.shown(main, BranchWorkListFragment.class).getView(), "清单项: 砖基础");
        View bill = Steps.shown(main, BranchWorkTotalDetailFragment.class).getView();
        View quotas = Steps.shown(main, BranchWorkDetailQuotaFragment.class).getView();
        // The quota list holds this bill's quotas only, so a quota from another seeded bill must
        // be absent.
        assertTrue(Launcher.texts(quotas).toString(), Steps.shows(quotas, "M5水泥砂浆砖基础"));
        assertFalse(Launcher.texts(quotas).contains("挖掘机挖沟槽土方"));
        Steps.tap(quotas, "M5水泥砂浆砖基础");
        View quota = Steps.shown(main, BranchQuotaDetailFragment.class).getView();
        assertTrue(Launcher.texts(quota).toString(), Steps.shows(quota, "4-1-1"));
        main.onBackPressed();

        // The unit price row opens this bill's price make-up.
        Steps.tap(bill, R.id.rl_unit_cell);
        View prices = Steps.shown(main, PriceConstituteFragment.class).getView();
        assertTrue(Launcher.texts(prices).toString(), Steps.shows(prices, "利润"));
        // A component that this bill's make-up does not hold must not be shown.
        assertFalse(Launcher.texts(prices).contains("管理费"));
        main.onBackPressed();

        Steps.tap(Steps.shown(main, BranchWorkTotalDetailFragment.class).getView(), R.id.rl_rcj_fact);
        View actual = Steps.shown(main, ActualRCJFragment.class).getView();
        assertTrue(Launcher.texts(actual).toString(), Steps.shows(actual, "水泥砂浆"));
        Steps.tap(actual, "水泥砂浆");   // the row is handed on whole to its details
        assertTrue(Steps.shows(Steps.shown(main, ActualRCJDetailsFragment.class).getView(), "2003.4"));   // 6.3 m³ at 318
        main.onBackPressed();
        // The list's own back icon returns to the bill, which is looked up again before its next
        // row is tapped.
        Steps.tap(Steps.shown(main, ActualRCJFragment.class).getView(), R.id.iv_back);

        Steps.tap(Steps.shown(main, BranchWorkTotalDetailFragment.class).getView(), R.id.rl_rcj_tb);
        View first = Steps.shown(main, BidRCJFragment.class).getView();
        assertTrue(Launcher.texts(first).toString(), Steps.shows(first, "水泥砂浆"));
        assertFalse(Launcher.texts(first).contains("履带式单斗挖掘机"));
        Steps.tap(first, "水泥砂浆");
        View detail = Steps.shown(main, BidRCJDetailsFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "1922"));   // 6.2 m³ at 310
        // This button on the details screen opens the second-level list for the same row.
        Steps.tap(detail, R.id.btn_sure_printer);
        View second = Steps.shown(main, SecondBidRCJFragment.class).getView();
        assertTrue(Launcher.texts(second).toString(), Steps.shows(second, "中砂"));
        // Second-level rows come from this row only, so another resource's material is absent.
        assertFalse(Launcher.texts(second).contains("柴油"));
        Steps.tap(second, "水泥");
        View secondDetail = Steps.shown(main, SecondBidRCJDetailsFragment.class).getView();
        assertTrue(Launcher.texts(secondDetail).toString(), Steps.shows(secondDetail, "753.3"));
    }

    @Test
    public void feeWithoutItsAmountIsNotSent() throws Exception {
        Steps.tap(root, "规费");
        addFee("扬尘治理费", "");
        // The missing amount is caught before anything is sent: the toast shows and the add form
        // stays open.
        assertEquals("请输入费用金额", Steps.toast());
        assertTrue(Steps.shown(main, AddFeeFragment.class) != null);
    }
}
