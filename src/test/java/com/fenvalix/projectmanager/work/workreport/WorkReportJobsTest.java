package com.fenvalix.projectmanager.work.workreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.mask.MaskPartnerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import stubs.server.CompanyServer;

/** Work reports from 办公 → 工作报告: a daily, a weekly and a monthly report with an approver and copies, listed and counted in their own tabs, read (with their copies) and commented. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WorkReportJobsTest {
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
    public void aDailyAWeeklyAndAMonthlyReportAreListedReadAndCommented() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "工作报告");
        // the daily one goes to the user (张三) to approve, copied to 李四; the weekly one to 李四, copied to the user
        write(null, "浇筑二层楼板", "张三", "李四");
        write(R.id.radio_week, "完成二层结构", "李四", "张三");
        write(R.id.radio_month, "完成三层结构", "李四", "张三");
        // each tab counts its own; 我批阅的 (尚未批阅) lists the daily one, with the user's department
        View list = Steps.shown(main, WorkReportListFragment.class).getView();
        assertTrue(Steps.shows(list, "工作报告 (日报)"));
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).containsAll(Arrays.asList("我批阅的(1)", "我提交的(3)", "抄送我的(2)", "工程部")));
        assertTrue(!Launcher.texts(list).contains("工作报告 (周报)"));

        Steps.tap(list, "工作报告 (日报)");
        View detail = Steps.shown(main, WorkReportDetailsApproverFragment.class).getView();
        assertTrue(Steps.shows(detail, "浇筑二层楼板"));
        // its copies: one, named on a tap
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "共1人"));
        Steps.tap(detail, R.id.rl_copy);
        View copies = Steps.shown(main, MaskPartnerFragment.class).getView();
        assertTrue(Launcher.texts(copies).toString(), Steps.shows(copies, "李四"));
        Steps.tap(copies, R.id.iv_back);
        Steps.type(detail, R.id.report_opinion, "进度正常");
        Steps.tap(detail, R.id.btn_submit);
        Launcher.idleUntil(() -> "批阅成功".equals(Steps.toast()));
        assertEquals("批阅成功", Steps.toast());
        list = Steps.shown(main, WorkReportListFragment.class).getView();
        Steps.tap(list, R.id.tvRead);
        Steps.tap(list, "工作报告 (日报)");
        View read = Steps.shown(main, WorkReportDetailsFinishTwoFragment.class).getView();
        assertTrue(Launcher.texts(read).toString(), Steps.shows(read, "进度正常"));
        Steps.tap(read, R.id.iv_back);

        // 抄送我的 (未读) lists the weekly and the monthly one, this one with its month, as its detail does
        View copied = Steps.shown(main, WorkReportListFragment.class).getView();
        Steps.tap(copied, R.id.tvSubmitToMe);
        Steps.tap(copied, R.id.tvUnRead);
        assertTrue(Steps.shows(copied, "工作报告 (周报)"));
        assertTrue(Launcher.texts(copied).toString(), !Launcher.texts(copied).contains("工作报告 (日报)"));
        String month = new SimpleDateFormat("yyyy年M月", Locale.US).format(new Date());
        assertTrue(Launcher.texts(copied).toString(), Steps.shows(copied, "工作报告 (月报)") && Steps.shows(copied, month));
        Steps.tap(copied, "工作报告 (月报)");
        View monthly = Steps.shown(main, WorkReportDetailsFinishOneFragment.class).getView();
        assertTrue(Launcher.texts(monthly).toString(), Steps.shows(monthly, "完成三层结构") && Steps.shows(monthly, month));
    }

    /** Writes a report of the type (null: the daily one, first tried without an approver), copied to one, and submits it. */
    private void write(Integer type, String content, String approver, String copy) throws Exception {
        boolean first = type == null;
        Steps.tap(Steps.shown(main, WorkReportListFragment.class).getView(), R.id.ll_icon_add);
        AddWorkReportFragment add = Steps.shown(main, AddWorkReportFragment.class);
        View view = add.getView();
        if (type != null) {
            Steps.tap(view, type);
        }
        Steps.type(view, R.id.today_work_report, content);
        if (first) {
            Steps.tap(view, R.id.btn_submit);
            assertEquals("请选择批阅人", Steps.toast());
        }
        Steps.tap(view, R.id.ll_select_approver);
        View chooser = Steps.shown(main, ChooseMemberFragment.class).getView();
        ChatJobsTest.press(chooser, approver);
        Steps.tap(chooser, R.id.tv_right);
        assertTrue(Steps.shows(view, approver));
        copy(view, copy);
        Steps.tap(view, R.id.btn_submit);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        assertEquals("提交成功", Steps.toast());
    }

    /** Copies the report to that one (the copy screen of a new report starts empty, as its + is its only picture). */
    private void copy(View view, String name) throws Exception {
        Steps.tap(view, R.id.rl_copy);
        View copies = Steps.shown(main, CopyMaskPartnerFragment.class).getView();
        Launcher.idleUntil(() -> copies.findViewById(R.id.item_mask_partner_pic) != null && copies.findViewById(R.id.item_mask_partner_pic).isShown() && copies.findViewById(R.id.item_mask_partner_pic).hasOnClickListeners());
        Steps.tap(copies, R.id.item_mask_partner_pic);
        View copyChooser = Steps.shown(main, CopyChooseMemberFragment.class).getView();
        ChatJobsTest.press(copyChooser, name);
        Steps.tap(copyChooser, R.id.tvRight);
        Fragment copied = Steps.shown(main, CopyMaskPartnerFragment.class);
        assertTrue(Steps.shows(copied.getView(), name));
        Steps.tap(copied.getView(), R.id.iv_back);
        assertTrue(Steps.shows(view, "共1人"));
    }
}
