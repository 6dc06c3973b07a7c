/*
 * Runs the goods purchase and goods requisition flows end to end against a stub company server,
 * with the app launched at that server's address. Each test opens its kind's list from the 办公 tab
 * and fills the add form one row at a time, adding a row only when the form lacks it. It then
 * submits and checks the stored state through state(), which queries the REST service directly and
 * blocks until the answer arrives. Still in the same session, it opens the item from 未审批 and
 * agrees, and the state moves from D to Y. The server and main activity are per-test fields set up
 * in start and released in stop.
 */
package com.fenvalix.projectmanager.work.goodsobtain;

import static com.fenvalix.projectmanager.Steps.shown;
import static com.fenvalix.projectmanager.Steps.shows;
import static com.fenvalix.projectmanager.Steps.tap;
import static com.fenvalix.projectmanager.Steps.toast;
import static com.fenvalix.projectmanager.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.work.NewWorkApproveListFragment;
import com.fenvalix.projectmanager.work.NewWorkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.CompanyServer;

/** Goods purchase from the 办公 tab: two goods, submit, list, detail, approve. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The server must be running before the app starts, because Launcher.start is handed the
        // address the server reports.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The state of the kind's n-th item, oldest first (ids count on across the approval kinds). */
    public static String state(String kind, int n) {
        // Only the typeList key is sent, so the reply holds every item of that approval kind.
        Map<String, Object> query = new HashMap<>();
        query.put("typeList", kind);
        // toBlocking().first() waits for the first emission, so the caller gets the server's
        // answer synchronously on the test thread.
        List<NewAllApproveListBean.BodyBean.ListBean> items = HttpRestService.getInstance().getRetrofitService()
                .getNewAllApproveList(query).toBlocking().first().getBody().getList();
        // Counts from the end of the list: with three items, n=1 reads index 2 and n=2 reads index
        // 1. The size guard returns null when fewer than n items exist; with two items and n=3,
        // the index would otherwise be -1.
        return items.size() < n ? null : items.get(items.size() - n).getState();
    }

    @Test
    public void aPurchaseOfTwoGoodsIsSubmittedListedAndApproved() throws Exception {
        main.findViewById(R.id.id_rbContacts).performClick();
        tap(shown(main, NewWorkFragment.class).getView(), "物品采购");
        NewWorkApproveListFragment list = shown(main, NewWorkApproveListFragment.class);
        tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, GoodsAddFragment.class).getView();
        // Submitting before anything is typed checks the 用途 validation, which must stop the form
        // and show its toast.
        tap(add, R.id.btn_submit);
        assertEquals("请填写用途", toast());
        type(add, R.id.et_goods, "工地办公");
        ViewGroup rows = add.findViewById(R.id.detail_items);
        String[][] goods = {{"打印纸", "5", "箱", "120"}, {"墨盒", "2", "个", "80"}};
        for (int i = 0; i < goods.length; i++) {
            // add_item is tapped only when row i does not exist yet, so the loop works whether the
            // form opens with zero rows or one.
            if (rows.getChildCount() <= i) {
                tap(add, R.id.add_item);
            }
            View row = rows.getChildAt(i);
            type(row, R.id.name, goods[i][0]);
            type(row, R.id.num_show, goods[i][1]);
            type(row, R.id.et_unit, goods[i][2]);
            type(row, R.id.et_price, goods[i][3]);
        }
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        // Read straight after submission, the newest purchase is still in state D.
        assertEquals("D", state("物品采购", 1));
        tap(list.getView(), R.id.tv_report_process);   // 未审批

        RecyclerView rv = list.getView().findViewById(R.id.rv);
        // The list loads asynchronously, so the test waits for rows before reading their texts.
        Launcher.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        // The list row joins the goods names with a comma, in the order they were entered.
        assertTrue(shows(list.getView(), "打印纸,墨盒") && shows(list.getView(), "张三"));
        tap(list.getView(), "审批类型:物品采购");
        View detail = shown(main, GoodsDetailFragment.class).getView();
        assertTrue(shows(detail, "打印纸") && shows(detail, "墨盒"));
        type(detail, R.id.suggestion_mine, "按季度采购");
        assertTrue(detail.findViewById(R.id.btn_finished).isShown() && detail.findViewById(R.id.btn_abandon).isShown()
                && detail.findViewById(R.id.suggestion_mine).isShown());
        // The left button reads 不同意 and the right one 同意, so tapping btn_finished below agrees.
        assertEquals("不同意 同意", Steps.text(detail, R.id.btn_abandon) + " " + Steps.text(detail, R.id.btn_finished));   // what each does
        // The detail lets the user answer but not edit: neither the form's submit nor add_item is
        // shown.
        assertFalse(detail.findViewById(R.id.btn_submit).isShown() || detail.findViewById(R.id.add_item).isShown());
        tap(detail, R.id.btn_finished);
        // The agreement reaches the server asynchronously, so the test polls state() until it
        // reads Y.
        Launcher.idleUntil(() -> "Y".equals(state("物品采购", 1)));
        assertEquals("Y", state("物品采购", 1));

        // 已审批: it reopens approved, with its stamp and no 同意/不同意 to answer again
        tap(shown(main, NewWorkApproveListFragment.class).getView(), R.id.tv_report_approve);
        tap(list.getView(), "审批类型:物品采购");
        View approved = shown(main, GoodsDetailFragment.class).getView();
        assertTrue(shows(approved, "按季度采购") && approved.findViewById(R.id.iv_have_read).isShown());
        assertFalse(approved.findViewById(R.id.btn_finished).isShown() || approved.findViewById(R.id.btn_abandon).isShown()
                || approved.findViewById(R.id.suggestion_mine).isShown());   // nor a 建议 box
    }

    @Test
    public void aRequisitionOfTwoGoodsIsSubmittedListedAndApproved() throws Exception {
        main.findViewById(R.id.id_rbContacts).performClick();
        tap(shown(main, NewWorkFragment.class).getView(), "物品领用");
        NewWorkApproveListFragment list = shown(main, NewWorkApproveListFragment.class);
        tap(list.getView(), R.id.ll_icon_add);
        View add = shown(main, GoodsAddFragment.class).getView();
        type(add, R.id.et_goods, "项目部领用");
        ViewGroup rows = add.findViewById(R.id.detail_items);
        // The second row's empty quantity is deliberate: it makes the first submit fail with the
        // name-and-quantity toast.
        String[][] goods = {{"安全帽", "10"}, {"手套", ""}};
        for (int i = 0; i < goods.length; i++) {
            if (rows.getChildCount() <= i) {
                tap(add, R.id.add_item);
            }
            type(rows.getChildAt(i), R.id.name, goods[i][0]);
            type(rows.getChildAt(i), R.id.num_show, goods[i][1]);
        }
        tap(add, R.id.btn_submit);
        assertEquals("请填写物品名称和数量", toast());
        // Filling in the missing quantity lets the second submit through; the rows typed earlier
        // are kept.
        type(rows.getChildAt(1), R.id.num_show, "20");
        tap(add, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        assertEquals("D", state("物品领用", 1));

        tap(list.getView(), R.id.tv_report_process);   // 未审批
        assertTrue(shows(list.getView(), "安全帽,手套"));
        tap(list.getView(), "审批类型:物品领用");
        View detail = shown(main, GoodsDetailFragment.class).getView();
        assertTrue(shows(detail, "安全帽") && shows(detail, "手套"));
        type(detail, R.id.suggestion_mine, "同意");
        tap(detail, R.id.btn_finished);
        // As with the purchase, the test polls until the agreed requisition reads Y on the server.
        Launcher.idleUntil(() -> "Y".equals(state("物品领用", 1)));
        assertEquals("Y", state("物品领用", 1));
    }
}
