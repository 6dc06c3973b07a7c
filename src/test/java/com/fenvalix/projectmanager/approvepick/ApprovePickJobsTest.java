/*
 * Drives the approval list under 办公 → 审批 for pick records, against a local CompanyServer and a
 * main screen logged in before each test. The first test approves a material record and rejects an
 * oil record, then a car record; it checks each record reopened under 已审批 and the states the
 * server lists for state 4. The second test checks that the capacity wheel dialog keeps a picked
 * value, and the third submits car, material and oil records in status C. Steps helpers tap, type
 * and wait for fragments, and the h2000dp qualifier keeps every list row laid out.
 */
package com.fenvalix.projectmanager.approvepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.widget.wheel.views.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubs.server.CompanyServer;

/** 办公 → 审批: the labour, material, machine, oil and car records wait there (a tall screen shows all six rows); one is approved, one rejected, which reopens answered with its opinion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ApprovePickJobsTest {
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
    public void aMaterialRecordIsApprovedAndAnOilRecordRejected() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        NewApproveListFragment list = Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(list.getView(), R.id.rb_no_approve);   // 未审批
        // The list's texts are the failure message if the wait for a row fails.
        assertTrue(Launcher.texts(list.getView()).toString(), Steps.shows(list.getView(), "张师傅"));
        assertTrue(Launcher.texts(list.getView()).containsAll(Arrays.asList("螺纹钢", "柴油", "川A12345", "挖掘机", "张师傅")));

        Steps.tap(list.getView(), "螺纹钢");
        // Tapping the row's text opens the material detail, whose supplier shows once its record
        // has loaded.
        ApprovePickMaterialDetailsFragment material = Steps.shown(main, ApprovePickMaterialDetailsFragment.class);
        assertTrue(Steps.shows(material.getView(), "鑫源钢材"));
        assertTrue(Launcher.texts(material.getView()).containsAll(Arrays.asList("出库", "李工", "50400")));
        Steps.tap(material.getView(), R.id.btn_agree);
        // 提交成功 after 同意 shows the server accepted the approval.
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));

        list = Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(list.getView(), "柴油");
        ApprovePickOilDetailsFragment oil = Steps.shown(main, ApprovePickOilDetailsFragment.class);
        assertTrue(Steps.shows(oil.getView(), "中石化"));
        Steps.tap(oil.getView(), R.id.btn_disagree);
        // Without an opinion, 不同意 only prompts, and the detail stays.
        assertEquals("请填写审批意见", Steps.toast());
        Steps.type(oil.getView(), R.id.et_approve_opinion, "用量超出计划");
        Steps.tap(oil.getView(), R.id.btn_disagree);
        // The oil detail leaves once the refusal is sent, which puts the list back on top.
        Launcher.idleUntil(() -> !oil.isAdded());
        // the car record's detail shows its haul distance
        list = Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(list.getView(), "川A12345");
        View car = Steps.shown(main, ApprovePickCarDetailsFragment.class).getView();
        assertTrue(Launcher.texts(car).toString(), Steps.shows(car, "12.5"));
        assertEquals(1, Steps.openBoxes(car, R.id.et_approve_opinion, R.id.et_superior_approve_opinion));   // one box for the approver's opinion
        // its 审批记录: sent by its driver, still waiting for its approver
        Steps.tap(car, R.id.tv_right);
        assertEquals(Arrays.asList("审批进度", "提交申请", "申请人：赵师傅", "审批节点（待处理）", "审批人：张三"), Steps.started("审批人：张三"));
        // 已审批: the refused oil record opens with its stamp and no 同意/不同意 to answer it again
        main.onBackPressed();
        list = Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(list.getView(), R.id.rb_approved);
        Steps.tap(list.getView(), "柴油");
        View refused = Steps.shown(main, ApprovePickOilDetailsFragment.class).getView();
        assertTrue(Steps.shows(refused, "中石化") && refused.findViewById(R.id.iv_have_read).isShown());
        assertFalse(refused.findViewById(R.id.btn_agree).isShown() || refused.findViewById(R.id.btn_disagree).isShown());
        // with the opinion typed when it was refused
        assertTrue(refused.findViewById(R.id.et_superior_approve_opinion).isShown());
        assertEquals("用量超出计划", Steps.text(refused, R.id.et_superior_approve_opinion));
        assertEquals(0, Steps.openBoxes(refused, R.id.et_approve_opinion, R.id.et_superior_approve_opinion));   // none to type another
        // and its 审批记录: sent by 王工, refused by 张三 with that opinion
        Steps.tap(refused, R.id.tv_right);
        assertEquals(Arrays.asList("审批进度", "提交申请", "申请人：王工", "审批未通过", "审批人：张三", "审批意见：用量超出计划"), Steps.started("审批意见：用量超出计划"));

        // The server's state-4 list is mapped by applicant name to state: approved is Y, refused N
        // and still waiting D, as the three asserts show.
        Map<String, String> states = new HashMap<>();
        Map<String, Object> all = new HashMap<>();
        all.put("state", "4");
        for (NewAllApproveListBean.BodyBean.ListBean row : HttpRestService.getInstance().getRetrofitService()
                .getNewAllApproveList(all).toBlocking().first().getBody().getList()) {
            states.put(row.getApplicantName(), row.getState());
        }
        assertEquals("Y", states.get("螺纹钢"));
        assertEquals("N", states.get("柴油"));
        assertEquals("D", states.get("川A12345"));

        // the car record refused in turn reopens with the opinion typed and no box to type another
        main.onBackPressed();
        list = Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(list.getView(), R.id.rb_no_approve);
        Steps.tap(list.getView(), "川A12345");
        View pending = Steps.shown(main, ApprovePickCarDetailsFragment.class).getView();
        Steps.type(pending, R.id.et_approve_opinion, "磅单重量不符");
        Steps.tap(pending, R.id.btn_disagree);
        list = Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(list.getView(), R.id.rb_approved);
        Steps.tap(list.getView(), "川A12345");
        View refusedCar = Steps.shown(main, ApprovePickCarDetailsFragment.class).getView();
        assertTrue(Steps.shows(refusedCar, "磅单重量不符") && refusedCar.findViewById(R.id.iv_have_read).isShown());
        assertEquals(0, Steps.openBoxes(refusedCar, R.id.et_approve_opinion, R.id.et_superior_approve_opinion));
    }

    @Test
    public void theCapacityWheelsReopenOnTheCapacityPicked() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "审批");
        NewApproveListFragment list = Steps.shown(main, NewApproveListFragment.class);
        Steps.tap(list.getView(), R.id.rb_no_approve);
        Steps.tap(list.getView(), "川A12345");
        View car = Steps.shown(main, ApprovePickCarDetailsFragment.class).getView();
        // the approver makes its 18 into 18.2 on the wheels, then opens them again and confirms them unchanged
        for (int tenths : new int[]{2, -1}) {
            Steps.tap(car, R.id.ll_real_amount);
            // The dialog appears only after the tap is handled, so the test waits until the latest
            // dialog is showing before reading it.
            Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog wheels = ShadowDialog.getLatestDialog();
            if (tenths >= 0) {
                ((WheelView) wheels.findViewById(R.id.wv_small)).setCurrentItem(tenths);
            }
            wheels.findViewById(R.id.bt_sure).performClick();
        }
        assertEquals("18.2", Steps.text(car, R.id.tv_pick_car_actual_capacity));
    }

    @Test
    public void aRecordWaitingToBeSubmittedIsSubmittedByItsButton() throws Exception {
        // Each detail type is opened in turn with its own record: car 803, material 801, oil 802.
        for (Fragment detail : new Fragment[]{new ApprovePickCarDetailsFragment(), new ApprovePickMaterialDetailsFragment(), new ApprovePickOilDetailsFragment()}) {
            Bundle args = new Bundle();
            args.putString("id", detail instanceof ApprovePickCarDetailsFragment ? "803" : detail instanceof ApprovePickMaterialDetailsFragment ? "801" : "802");
            args.putString("status", "C");   // 待提交: only 提交 shows
            args.putInt("approvalUserId", 1);
            detail.setArguments(args);
            FragmentFactory.startFragment(detail, detail.getClass().getSimpleName());
            // Waits for the fragment to resume and show its 提交 button before tapping it.
            Launcher.idleUntil(() -> detail.isResumed() && detail.getView().findViewById(R.id.btn_submit).isShown());
            Steps.tap(detail.getView(), R.id.btn_submit);
            // The fragment leaves after submitting; the assert message names the type that failed.
            Launcher.idleUntil(() -> !detail.isAdded());
            assertEquals(detail.getClass().getSimpleName(), "提交成功", Steps.toast());
        }
    }
}
