package com.fenvalix.projectmanager.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.ChoseDepartmentFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

/** Notices: published to a send range from the office tab, listed for the user's department and its author with their read counts and the user's unread dots, opened with who read them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to show every row
public class NoticeJobsTest {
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

    @Test
    public void twoPublishedNoticesShowInTheListAndOpenWithTheirTime() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts);
        Steps.tap(main.getWindow().getDecorView(), "公告");
        NoticeListFragment list = Steps.shown(main, NoticeListFragment.class);
        assertTrue(Steps.shows(list.getView(), "国庆节放假通知"));
        assertTrue(Launcher.texts(list.getView()).contains("1/1")); // read by one of 工程部's two
        // 李四's notice to 工程部 and 办公室 reaches the user too, his one to 财务部 alone does not
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).containsAll(java.util.Arrays.asList("工资发放通知", "0/2"))
                && !Launcher.texts(list.getView()).contains("报销单据提交通知"));
        // newest first: 李四's of 10-10 above 国庆节's of 09-28
        List<String> titles = new ArrayList<>();
        RecyclerView seeded = list.getView().findViewById(R.id.rv);
        for (int i = 0; i < seeded.getChildCount(); i++) {
            titles.add(Steps.text(seeded.getChildAt(i), R.id.tv_notice_title));
        }
        assertEquals(Arrays.asList("工资发放通知", "国庆节放假通知"), titles);

        // the counts: read over unread of the range's members (工程部 2, 财务部 1, 办公室 none)
        publish(list, "安全例会通知", "周一上午九点在项目部开会", "工程部");
        publish(list, "消防检查通知", "周三下午消防检查", "财务部", "办公室");
        assertEquals(4, ((RecyclerView) list.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
        assertTrue(Launcher.texts(list.getView()).containsAll(java.util.Arrays.asList("0/2", "0/1")));

        Steps.tap(list.getView(), "消防检查通知");
        NoticeDetailsFragment detail = Steps.shown(main, NoticeDetailsFragment.class);
        Launcher.idleUntil(() -> Launcher.texts(detail.getView()).contains("周三下午消防检查"));
        assertTrue(Launcher.texts(detail.getView()).stream().anyMatch(t -> t.matches("发布时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
        // the user (工程部) reads the notice sent to 工程部: one of its two has read it
        Steps.tap(detail.getView(), R.id.ll_back);
        Steps.tap(list.getView(), "安全例会通知");
        NoticeDetailsFragment read = Steps.shown(main, NoticeDetailsFragment.class);
        Launcher.idleUntil(() -> Launcher.texts(read.getView()).contains("周一上午九点在项目部开会"));
        Steps.tap(read.getView(), R.id.ll_back);
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return list.isVisible() && rowShows(rows, "安全例会通知", "1/1", false) && rowShows(rows, "消防检查通知", "0/1", false);
        });
        assertTrue(Launcher.texts(rows).toString(), rowShows(rows, "安全例会通知", "1/1", false));
        // the unread dot is the user's own: gone from the two read, kept on 国庆节's (read by 王五 alone)
        assertTrue(rowShows(rows, "消防检查通知", "0/1", false));
        assertTrue(rowShows(rows, "国庆节放假通知", "1/1", true));
        // its 已阅 list: who read it and when (王五 before, the user now)
        Steps.tap(list.getView(), "国庆节放假通知");
        View seen = Steps.shown(main, NoticeDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(seen).contains("王五 已阅 2026-09-28 10:30:00"));
        assertTrue(Launcher.texts(seen).toString(), Launcher.texts(seen).contains("王五 已阅 2026-09-28 10:30:00")
                && Launcher.texts(seen).stream().anyMatch(t -> t.matches("张三 已阅 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));

        // past a page (the list asks for 10 rows): after 李四's six notices to 工程部, the 11th, published here, is on
        // the first page that the app reloads after the add, and again after opening it and going back
        Steps.tap(seen, R.id.ll_back);
        for (int i = 1; i <= 6; i++) {
            java.util.Map<String, Object> notice = new java.util.HashMap<>();
            notice.put("tenantId", 1);
            notice.put("createBy", 2);
            notice.put("dimDepartIds", "1");
            notice.put("title", "第" + i + "周安全检查");
            notice.put("details", "各班组自查");
            notice.put("token", SPTool.getString("token", ""));
            HttpRestService.getInstance().getRetrofitService().addNotice(notice).toBlocking().first();
        }
        publish(list, "塔吊检修停工通知", "周五塔吊检修，停工一天", "工程部");
        assertEquals(10, rows.getAdapter().getItemCount());
        Steps.tap(list.getView(), "塔吊检修停工通知");
        Steps.tap(Steps.shown(main, NoticeDetailsFragment.class).getView(), R.id.ll_back);
        Launcher.idleUntil(() -> list.isVisible() && rowShows(rows, "塔吊检修停工通知", "1/1", false));
        assertTrue(Launcher.texts(rows).toString(), rowShows(rows, "塔吊检修停工通知", "1/1", false));
    }

    private static boolean rowShows(RecyclerView rows, String title, String count, boolean unread) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Launcher.texts(rows.getChildAt(i)).containsAll(java.util.Arrays.asList(title, count))
                    && rows.getChildAt(i).findViewById(R.id.tv_notice_circle).getVisibility() == (unread ? View.VISIBLE : View.GONE)) {
                return true;
            }
        }
        return false;
    }

    private void publish(NoticeListFragment list, String title, String details, String... departments) throws Exception {
        Steps.tap(list.getView(), R.id.tv_right);
        AddNoticeFragment add = Steps.shown(main, AddNoticeFragment.class);
        View form = add.getView();
        Steps.type(form, R.id.et_notice_title, title);
        Steps.type(form, R.id.et_notice_details, details);
        Steps.tap(form, R.id.tv_right);
        assertEquals("请选择发送范围", Steps.toast());

        Steps.tap(form, R.id.ll_select_send_range);
        ChoseDepartmentFragment range = Steps.shown(main, ChoseDepartmentFragment.class);
        RecyclerView tree = range.getView().findViewById(R.id.rv);
        for (String department : departments) {
            Launcher.idleUntil(() -> Steps.find(tree, department) != null);
            View row = (View) Steps.find(tree, department).getParent();
            while (row.getParent() != tree) {
                row = (View) row.getParent();
            }
            CheckBox check = row.findViewById(R.id.cb_select_tree);
            check.performClick();
        }
        Steps.tap(range.getView(), R.id.tv_right);
        assertTrue(Steps.shows(form, "共" + departments.length + "个部门"));
        Steps.tap(form, R.id.tv_right);
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(0); // newest first
            return list.isVisible() && Launcher.texts(list.getView()).contains(title);
        });
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).contains(title));
    }
}
