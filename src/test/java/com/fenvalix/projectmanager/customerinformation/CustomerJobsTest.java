/*
 * Robolectric UI tests for customers, run against a CompanyServer that each test starts and that
 * is stopped after the test. Every test clicks the contacts radio button to reach
 * NewWorkFragment's tiles. It then fills the customer form (company name, labels, department) and
 * checks what later screens show: the list order, search, the detail tabs, contacts, chat records
 * and visits. Lists load asynchronously, so assertions come after Launcher.idleUntil has seen the
 * expected count or text. Rows are tapped through the touch helper, which sends raw touch events
 * to the RecyclerView.
 */
package com.fenvalix.projectmanager.customerinformation;

import static com.fenvalix.projectmanager.Steps.shown;
import static com.fenvalix.projectmanager.Steps.shows;
import static com.fenvalix.projectmanager.Steps.tap;
import static com.fenvalix.projectmanager.Steps.toast;
import static com.fenvalix.projectmanager.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.customerinformation.callcustomer.AddCallCustomerFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.CallCustomerDetailsFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.CallCustomerListFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.ChoseCustomerInformationFragment;
import com.fenvalix.projectmanager.fragment.LocationFragment;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.work.NewWorkFragment;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CompanyServer;

/** Customers from the 办公 tab: add two, list, search, open one's detail; visits from the detail. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    /**
     * Made anew in start for each test; its address is what the launched app is given.
     */
    private CompanyServer server;
    /**
     * Launcher.start's result is cast, so a different activity type would fail the cast before any
     * test runs.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // The server must be running before the launch, because the activity is started with its
        // address.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        // Runs after every test, including failed ones, so the next test's start can create its
        // own server.
        server.stop();
    }

    @Test
    public void twoCustomersAreAddedSearchedAndOpened() throws Exception {
        // Clicking this radio button is what brings up NewWorkFragment, whose view holds the 添加客户
        // and 客户信息 tiles.
        main.findViewById(R.id.id_rbContacts).performClick();
        View work = shown(main, NewWorkFragment.class).getView();
        // Stays null only on the first pass. That decides both where 添加客户 is tapped and whether
        // the 客户信息 tile must be opened after saving.
        CustomerInformationFragment list = null;
        // The first from the 添加客户 tile (back to 办公), the second from the list's 添加客户.
        for (String company : new String[]{"华东建材", "西南机械"}) {
            if (list == null) {
                // On the first pass the form is opened from the tile, so saving returns to
                // NewWorkFragment rather than to the list.
                tap(work, "添加客户");
            } else {
                tap(list.getView(), "添加客户");
            }
            View add = shown(main, AddCustomerInformationFragment.class).getView();
            // The name typed here is what the later search and the detail page match on.
            type(add, R.id.et_company_name, company);
            // The product is derived from the name, e.g. the second company gets its name plus
            // 的钢材. The company-details tab checks this text at the end.
            type(add, R.id.et_sale_product, company + "的钢材");
            // Saving with a name and product but no label must be refused with the label toast.
            // This fixes labels as a required field.
            tap(add, R.id.tv_right);
            assertEquals("请选择标签", toast());
            // Three labels are ticked and btn_sure returns to the same add form, whose view is
            // reused below.
            tap(add, R.id.ll_select_labels);
            View labels = shown(main, AddLebelsFragment.class).getView();
            tap(labels, "客户");
            tap(labels, "重要");
            tap(labels, "意向");
            tap(labels, R.id.btn_sure);
            // A department is also picked before the save; tv_right on the department list
            // confirms the choice.
            tap(add, R.id.ll_select_department);
            View departments = shown(main, AllDepartmentFragment.class).getView();
            tap(departments, "工程部");
            tap(departments, R.id.tv_right);
            // This second save, with labels and department set, goes through.
            tap(add, R.id.tv_right);
            // Only after the first save does the 客户信息 tile need opening; the second form came from
            // the list and returns to it.
            if (list == null) {
                tap(shown(main, NewWorkFragment.class).getView(), "客户信息");
            }
            // Reassigned on each pass so that the second pass taps the list's own 添加客户.
            list = shown(main, CustomerInformationFragment.class);
        }
        RecyclerView rv = list.getView().findViewById(R.id.rv_clients);
        // Waits for both records, because the list fills from the server after the screen appears.
        Launcher.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The second company is visible at the top, so the list puts the newest record first.
        assertTrue(shows(list.getView(), "西南机械"));   // newest first
        // Scrolling to position 1 brings the older record into view before its text is checked.
        rv.scrollToPosition(1);
        assertTrue(shows(list.getView(), "华东建材"));

        tap(list.getView(), R.id.ll_search);
        View search = shown(main, CustomerSearchFragment.class).getView();
        // Searching the full second name must give exactly one match, checked on the adapter count
        // rather than on visible rows.
        type(search, R.id.et_search, "西南机械");
        RecyclerView found = search.findViewById(R.id.rv_clients);
        Launcher.idleUntil(() -> found.getChildCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        // A plain tap is not used here; the touch helper sends a down and up on the first row.
        touch(found);
        View detail = shown(main, CustomerInformationDetailsFragment.class).getView();
        assertTrue(shows(detail, "西南机械"));
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(2).select();
        // Tab index 2 (selected on the line above) shows CompanyDetailsFragment, where the derived
        // product text appears.
        View company = shown(main, CompanyDetailsFragment.class).getView();
        assertTrue(shows(company, "西南机械的钢材"));
    }

    /** 搜索 finds a customer; swiped left, its 删除 confirmed takes it off the server: a new search finds none. */
    @Test
    public void aCustomerFoundBySearchIsDeleted() throws Exception {
        main.findViewById(R.id.id_rbContacts).performClick();
        tap(shown(main, NewWorkFragment.class).getView(), "客户信息");
        // Two customers are added, so the one searched for is not the list's first record.
        for (String name : new String[]{"华北建材", "华东建材"}) {   // the found one is not the first record
            tap(shown(main, CustomerInformationFragment.class).getView(), "添加客户");
            View add = shown(main, AddCustomerInformationFragment.class).getView();
            type(add, R.id.et_company_name, name);
            tap(add, R.id.ll_select_labels);
            View labels = shown(main, AddLebelsFragment.class).getView();
            tap(labels, "客户");
            tap(labels, R.id.btn_sure);
            tap(add, R.id.ll_select_department);
            View departments = shown(main, AllDepartmentFragment.class).getView();
            tap(departments, "工程部");
            tap(departments, R.id.tv_right);
            tap(add, R.id.tv_right);
        }
        // The search is opened from the list that the last save returned to.
        tap(shown(main, CustomerInformationFragment.class).getView(), R.id.ll_search);
        View search = shown(main, CustomerSearchFragment.class).getView();
        type(search, R.id.et_search, "华东建材");
        RecyclerView rows = search.findViewById(R.id.rv_clients);
        Launcher.idleUntil(() -> rows.getChildCount() > 0);
        // A pause before the gesture, as before other touches in these tests.
        Steps.pause();
        // One timestamp serves as both down time and event time for every event of the gesture.
        long t = SystemClock.uptimeMillis();   // the row swiped left, then its 删除 touched and confirmed
        // The gesture runs along the vertical middle of the first result row.
        float y = rows.getChildAt(0).getTop() + rows.getChildAt(0).getHeight() / 2f;
        // The events sweep leftward across the row. On a 1000-px-wide list, x goes 900, 800, 300,
        // then 100 on release, which drags the row 80% of its width to expose its delete button.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 0.9f}, {MotionEvent.ACTION_MOVE, 0.8f}, {MotionEvent.ACTION_MOVE, 0.3f}, {MotionEvent.ACTION_UP, 0.1f}}) {
            // The action constant is stored as a float in the table and cast back to int; these
            // small ints survive the round trip exactly.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], rows.getWidth() * e[1], y, 0));
        }
        // The delete button is touched on the same swiped row, then a dialog must be confirmed.
        Steps.touch(rows.getChildAt(0).findViewById(R.id.item_delete));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The 删除成功 toast marks that the server accepted the delete before the list is left.
        Launcher.idleUntil(() -> "删除成功".equals(toast()));
        // tv_cancel leaves the search and returns to CustomerInformationFragment.
        tap(search, R.id.tv_cancel);

        tap(shown(main, CustomerInformationFragment.class).getView(), R.id.ll_search);
        View again = shown(main, CustomerSearchFragment.class).getView();
        // A fresh search for the deleted name must end with the empty view shown and zero items in
        // the adapter.
        type(again, R.id.et_search, "华东建材");
        Steps.pause();
        // Waiting on the empty view, not on the count, because the count is already 0 before the
        // search answers.
        Launcher.idleUntil(() -> again.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_clients)).getAdapter().getItemCount());
    }

    /** The lists are swipe-to-delete views: a tap is a touch down and up on the first row. */
    private static void touch(RecyclerView rv) throws InterruptedException {
        // Precondition: at least one row is laid out, since only the first child is touched.
        Launcher.idleUntil(() -> rv.getChildCount() > 0);
        Steps.pause();
        View row = rv.getChildAt(0);
        // Both coordinates are the centre of the first row, in the RecyclerView's coordinates.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the same point and the down time t, so the list sees a press with no
        // movement and no swipe starts.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms later, well under the platform's long-press timeout, so the gesture
        // counts as a click.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** 客户拜访 takes its customer from the customer's detail: two visits, listed there and on the 客户拜访 tile. */
    @Test
    public void aCustomersDetailOpensItsVisitsAndANewVisitOfIt() throws Exception {
        main.findViewById(R.id.id_rbContacts).performClick();
        tap(shown(main, NewWorkFragment.class).getView(), "客户信息");
        CustomerInformationFragment list = shown(main, CustomerInformationFragment.class);
        tap(list.getView(), "添加客户");
        View add = shown(main, AddCustomerInformationFragment.class).getView();
        type(add, R.id.et_company_name, "华东建材");
        // New contact rows are appended to detail_items, so the last child is always the row just
        // added.
        ViewGroup contacts = add.findViewById(R.id.detail_items);
        // Each entry is name, phone and post, typed into the three fields of one contact row.
        for (String[] contact : new String[][]{{"王经理", "13911110001", "采购经理"}, {"李工", "13911110002", "技术负责人"}}) {
            // Each add_people tap appends one empty row, which is filled in before the next tap.
            tap(add, R.id.add_people);
            View row = contacts.getChildAt(contacts.getChildCount() - 1);
            type(row, R.id.tv_name_show, contact[0]);
            type(row, R.id.tv_tel_show, contact[1]);
            type(row, R.id.tv_post_show, contact[2]);
        }
        tap(add, R.id.ll_select_labels);
        View labels = shown(main, AddLebelsFragment.class).getView();
        tap(labels, "客户");
        tap(labels, R.id.btn_sure);
        tap(add, R.id.ll_select_department);
        View departments = shown(main, AllDepartmentFragment.class).getView();
        tap(departments, "工程部");
        tap(departments, R.id.tv_right);
        tap(add, R.id.tv_right);
        // Saving returns to the customer list, so this test's only customer is its first row.
        shown(main, CustomerInformationFragment.class);

        // The list's first row is the single customer just added.
        touch(list.getView().findViewById(R.id.rv_clients));
        CustomerInformationDetailsFragment detail = shown(main, CustomerInformationDetailsFragment.class);
        ((TabLayout) detail.getView().findViewById(R.id.tab)).getTabAt(1).select();
        // Tab index 1 (selected on the line above) shows the contacts typed on the add form.
        View people = shown(main, CustomerInformationContactFragment.class).getView();
        assertTrue(shows(people, "王经理") && shows(people, "李工"));
        // its + adds a contact to the tab; 沟通记录 lists a record sent, with its text
        tap(people, R.id.fab);
        // The fab opens EditContactMessageFragment. Its rows load asynchronously, hence the wait
        // below before taking the last row.
        View more = shown(main, EditContactMessageFragment.class).getView();
        ViewGroup added = more.findViewById(R.id.detail_items);
        Launcher.idleUntil(() -> added.getChildCount() > 0);
        View row = added.getChildAt(added.getChildCount() - 1);
        type(row, R.id.tv_name_show, "鲍工");
        // The phone number goes into et_age_show and the post into et_address_show on this form.
        type(row, R.id.et_age_show, "13622334455");
        type(row, R.id.et_address_show, "项目经理");
        tap(more, R.id.tv_right);
        // 添加成功 confirms that the server saved the new contact before the tab is checked again.
        Launcher.idleUntil(() -> "添加成功".equals(toast()));
        assertTrue(shows(shown(main, CustomerInformationContactFragment.class).getView(), "鲍工"));
        // 公司详情 → 编辑 lists the customer's own three contacts; 删除 takes 鲍工 out (the visits below no longer offer him)
        ((TabLayout) detail.getView().findViewById(R.id.tab)).getTabAt(2).select();
        // The pencil reopens AddCustomerInformationFragment as an edit form, filled with the
        // customer's contacts.
        tap(shown(main, CompanyDetailsFragment.class).getView(), R.id.iv_edit);
        View edit = shown(main, AddCustomerInformationFragment.class).getView();
        ViewGroup listed = edit.findViewById(R.id.detail_items);
        // Three rows are expected: the two typed when the customer was created plus the one added
        // from the contacts tab.
        Launcher.idleUntil(() -> listed.getChildCount() == 3);
        List<String> names = Launcher.texts(listed);
        // The rows hold the names and the added contact's phone but not the company name, which
        // lives outside detail_items. The message prints the texts on failure.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("王经理", "李工", "鲍工", "13622334455")) && !names.contains("华东建材"));
        // Index 2 is the contact added from the tab. Deleting it asks for confirmation, and a
        // toast reports success.
        tap(listed.getChildAt(2), R.id.tv_del_self);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Launcher.idleUntil(() -> "删除成功".equals(toast()));
        // 完成 keeps the contacts it posts: 李工's new phone and 冉工 added, in 联系人 and the reopened 编辑
        type(listed.getChildAt(1), R.id.tv_tel_show, "13911112222");
        // With two rows left, the appended row is at index 2.
        tap(edit, R.id.add_people);
        View ran = listed.getChildAt(2);
        type(ran, R.id.tv_name_show, "冉工");
        type(ran, R.id.tv_tel_show, "13955556666");
        type(ran, R.id.tv_post_show, "安全员");
        // tv_right submits the whole form, and 编辑成功 confirms the server took it.
        tap(edit, R.id.tv_right);
        Launcher.idleUntil(() -> "编辑成功".equals(toast()));
        shown(main, CustomerInformationDetailsFragment.class);
        ((TabLayout) detail.getView().findViewById(R.id.tab)).getTabAt(1).select();
        View kept = shown(main, CustomerInformationContactFragment.class).getView();
        // The contacts tab must show the added name and the changed phone, and must no longer show
        // the deleted contact.
        Launcher.idleUntil(() -> Launcher.texts(kept).contains("冉工"));
        assertTrue(Launcher.texts(kept).toString(), Launcher.texts(kept).contains("13911112222") && !Launcher.texts(kept).contains("鲍工"));
        ((TabLayout) detail.getView().findViewById(R.id.tab)).getTabAt(2).select();
        tap(shown(main, CompanyDetailsFragment.class).getView(), R.id.iv_edit);
        ViewGroup again = shown(main, AddCustomerInformationFragment.class).getView().findViewById(R.id.detail_items);
        // Reopening the edit form reloads from the server: the three rows confirm that the delete,
        // the phone change and the addition were all stored.
        Launcher.idleUntil(() -> again.getChildCount() == 3);
        assertTrue(Launcher.texts(again).toString(), Launcher.texts(again).containsAll(Arrays.asList("王经理", "13911112222", "冉工", "安全员")));
        // ll_back leaves the form without submitting, returning to the detail.
        tap(shown(main, AddCustomerInformationFragment.class).getView(), R.id.ll_back);
        shown(main, CustomerInformationDetailsFragment.class);
        ((TabLayout) detail.getView().findViewById(R.id.tab)).getTabAt(0).select();
        View records = shown(main, CustomerInformationChatRecordsFragment.class).getView();
        // The message is typed into the field with id et_search on the records tab and sent with
        // its send button.
        type(records, R.id.et_search, "周五送样品到工地");
        tap(records, R.id.send);
        Launcher.idleUntil(() -> "提交成功".equals(toast()));
        // with its sender and day
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        // The sent record must show its text, the sender's name and a time starting with today's
        // date.
        assertTrue(Launcher.texts(detail.getView()).toString(), shows(detail.getView(), "周五送样品到工地")
                && Launcher.texts(detail.getView()).contains("张三") && Launcher.texts(detail.getView()).stream().anyMatch(t -> t.startsWith(today)));
        ((TabLayout) detail.getView().findViewById(R.id.tab)).getTabAt(3).select();
        // Tab index 3 lists this customer's visits; its fab opens a new visit already tied to the
        // customer.
        View visits = shown(main, CallCustomerListFragment.class).getView();
        // Each entry is the contact to visit and the address typed for the visit.
        for (String[] call : new String[][]{{"王经理", "滨江路1号"}, {"李工", "工业园3号"}}) {
            tap(visits, R.id.fab);
            View visit = shown(main, AddCallCustomerFragment.class).getView();
            // The visit form shows the customer's name without it being picked.
            assertTrue(shows(visit, "华东建材"));
            // Submitting before a contact is picked is refused with 请选择被访人.
            tap(visit, R.id.btn_submit);
            assertEquals("请选择被访人", toast());
            tap(visit, R.id.ll_customer);
            View pick = shown(main, ChoseCustomerInformationFragment.class).getView();
            // The picker lists this customer's contacts. The contact deleted in the edit form is
            // absent from it.
            assertTrue(shows(pick, "王经理") && Steps.find(pick, "鲍工") == null);
            tap(pick, call[0]);
            // Only the first visit also creates a contact from the picker.
            if ("王经理".equals(call[0])) {
                // 新建 a contact while 王经理 is picked: the reloaded list (the new one first) drops the pick, so 提交 asks again
                tap(pick, R.id.tv_right);
                View contact = shown(main, EditContactMessageFragment.class).getView();
                ViewGroup form = contact.findViewById(R.id.detail_items);
                Launcher.idleUntil(() -> form.getChildCount() > 0);
                type(form.getChildAt(0), R.id.tv_name_show, "赵工");
                type(form.getChildAt(0), R.id.et_age_show, "13633334444");
                type(form.getChildAt(0), R.id.et_address_show, "材料员");
                tap(contact, R.id.tv_right);
                // Saving returns to the picker, which reloads with the new contact and has lost
                // the earlier pick.
                View picked = shown(main, ChoseCustomerInformationFragment.class).getView();
                Launcher.idleUntil(() -> Launcher.texts(picked).contains("赵工"));
                tap(picked, R.id.tv_submit);
                // The picker's own refusal toast ends in a full-width exclamation mark, unlike the
                // visit form's.
                assertEquals("请选择被访人！", toast());
                tap(picked, call[0]);
            }
            // tv_submit on the picker carries the picked contact back to the visit form.
            tap(pick, R.id.tv_submit);
            tap(visit, R.id.ll_address);
            View where = shown(main, LocationFragment.class).getView();
            // The address typed on LocationFragment is what the visit list later shows.
            type(where, R.id.et_address, call[1]);
            tap(where, R.id.tv_right);
            tap(visit, R.id.btn_submit);
            // The visit is saved only when 保存成功 appears; the same toast is asserted again right
            // after.
            Launcher.idleUntil(() -> "保存成功".equals(toast()));
            assertEquals("保存成功", toast());
            shown(main, CallCustomerListFragment.class);
        }
        RecyclerView calls = visits.findViewById(R.id.rv);
        // The adapter can still be null when the list first shows, so it is checked before its
        // count.
        Launcher.idleUntil(() -> calls.getAdapter() != null && calls.getAdapter().getItemCount() == 2);
        // The second visit is on top, so visits are listed newest first, as customers are.
        assertTrue(shows(visits, "工业园3号"));   // newest first
        calls.scrollToPosition(1);
        assertTrue(shows(visits, "滨江路1号"));

        // The 客户拜访 tile passes no customer: it lists every customer's visits, with no + to add one.
        main.findViewById(R.id.id_rbHome).performClick();
        // Going to the home tab and back shows NewWorkFragment again, so its 客户拜访 tile can be
        // tapped.
        main.findViewById(R.id.id_rbContacts).performClick();
        tap(shown(main, NewWorkFragment.class).getView(), "客户拜访");
        View all = shown(main, CallCustomerListFragment.class).getView();
        RecyclerView rows = all.findViewById(R.id.rv);
        // The tile's list holds both visits from this test.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // This list also shows the title built from the sender's name and 的拜访记录.
        assertTrue(shows(all, "工业园3号") && shows(all, "张三的拜访记录"));
        // Opened without a customer, this list hides its fab, so no visit can be added from it.
        assertEquals(View.GONE, all.findViewById(R.id.fab).getVisibility());
        tap(all, "工业园3号");
        // The visit with the second address opens a detail naming the customer and the second
        // contact picked for it.
        View visit = shown(main, CallCustomerDetailsFragment.class).getView();
        assertTrue(shows(visit, "华东建材") && shows(visit, "李工"));
    }
}
