/*
 * Shows one work task read-only and lets its reviewer abandon or finish it. init reads the "type"
 * and "id" arguments and asks the presenter for the detail; taskDetailArrived fills the views and
 * stores the refer ids and refer count. getTaskId and getRefers hand those stored values back
 * through the view contract. A click on the refers row asks for names only when the count is
 * positive, and refersArrived opens MaskPartnerFragment with them. After a successful abandon or
 * finish, a WorkUpdateBean("task") is posted on EventBus and the screen returns to the fragment
 * tagged "NewWorkTaskFragment".
 */
package com.fenvalix.projectmanager.work.worktask;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.MaskPartnerFragment;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.TaskDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.worktask.contract.TaskDetailContract;
import com.fenvalix.projectmanager.work.worktask.presenter.TaskDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.User;

/**
 * File description: 工作任务 任务 的 展示某条工作任务
 */
public class TaskDetailFragment extends BaseFragment implements TaskDetailContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvSave;
    private Button btnAbandon, btnFinished;
    private TextView taskTheme;//任务主题
    private TextView problem;//联系主题
    private TextView nowReport;//问题描述
    private TextView todayWorkReport;//备注
    private TextView charge;//负责人弹框
    private TextView chargeShow;
    private LinearLayout inChargeChoice;//实施配合弹框
    private TextView inCharge;
    private TextView inChargeShow;
    private LinearLayout takePartIn;//参与弹框
    private TextView commitPerson;
    private TextView endLine;//结束时间
    private TextView endLineShow;
    private TextView alarm;//提醒弹框
    private TextView alarmShow;
    private TextView alarmTime;

    private TaskDetailPresenter mPresenter;
    private LinearLayout endTimeChoice;
    private TextView tvCharge;
    private RelativeLayout llTitle;
    /**
     * Holds the "id" argument, or -1 when the bundle has none; this is what getTaskId returns.
     */
    private int taskId;
    private LinearLayout abandonFinish;
    private RelativeLayout rlRefers;
    /**
     * Null until taskDetailArrived has run; getRefers returns it as it stands.
     */
    private String referIds;
    /**
     * Starts at 0, so a tap on the refers row before the detail arrives (or for a task with no
     * refers) sends no request.
     */
    private int referCount = 0;
    @BindView(R.id.tv_depart_name)
    TextView tvDepartName;
    /**
     * The "type" argument; when it equals "完成" or "废弃", taskDetailArrived keeps the abandon/finish
     * buttons hidden.
     */
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new TaskDetailPresenter();
        return mPresenter;
    }

    @Override
    protected void setListeners() {
        // The save text has no click listener here, and init also blanks its text, so it does
        // nothing on this screen.
        tvSave.setOnClickListener(null);
        btnAbandon.setOnClickListener(this);
        btnFinished.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlRefers.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        llTitle = rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        tvSave = (TextView) rootView.findViewById(R.id.tv_save);
        taskTheme = (TextView) rootView.findViewById(R.id.task_theme);
        problem = (TextView) rootView.findViewById(R.id.problem);
        nowReport = (TextView) rootView.findViewById(R.id.now_report);
        todayWorkReport = (TextView) rootView.findViewById(R.id.today_work_report);
        charge = (TextView) rootView.findViewById(R.id.charge);
        chargeShow = (TextView) rootView.findViewById(R.id.charge_show);
        inChargeChoice = (LinearLayout) rootView.findViewById(R.id.in_charge_choice);
        inCharge = (TextView) rootView.findViewById(R.id.in_charge);
        inChargeShow = (TextView) rootView.findViewById(R.id.in_charge_show);
        takePartIn = (LinearLayout) rootView.findViewById(R.id.take_part_in);
        commitPerson = (TextView) rootView.findViewById(R.id.commit_person);
        endLine = (TextView) rootView.findViewById(R.id.end_line);
        endLineShow = (TextView) rootView.findViewById(R.id.end_line_show);
        endTimeChoice = (LinearLayout) rootView.findViewById(R.id.end_time_choice);
        alarm = (TextView) rootView.findViewById(R.id.alarm);
        alarmShow = (TextView) rootView.findViewById(R.id.alarm_show);
        alarmTime = (TextView) rootView.findViewById(R.id.alarmtime);
        btnAbandon = (Button) rootView.findViewById(R.id.btn_abandon);
        btnFinished = (Button) rootView.findViewById(R.id.btn_finished);
        tvCharge = (TextView) rootView.findViewById(R.id.tv_charge);
        // Reassigns endLine to the view with id endline, replacing the end_line lookup above;
        // taskDetailArrived writes the end date into this second view.
        endLine = (TextView) rootView.findViewById(R.id.endline);
        rlRefers = (RelativeLayout) rootView.findViewById(R.id.rl_refers);
        abandonFinish = (LinearLayout) rootView.findViewById(R.id.ll_abandon_finish);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_task_detail;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        tvSave.setText("");
        // getArguments() must not be null here, so whoever opens this fragment has to supply a
        // bundle.
        type = getArguments().getString("type");
        taskId = getArguments().getInt("id", -1);
        tvTitle.setText("工作任务详情");
        // greenDAO's unique() returns null when no user row is stored, and user.getName() then
        // throws, so a stored user is a precondition; taskDetailArrived later replaces this name
        // with the submitter's.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        commitPerson.setText(user.getName());
        // Requested only after taskId and type are set, because getTaskId and the button check in
        // taskDetailArrived depend on them.
        mPresenter.getDetail();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment is shown again, so the back key is routed to this fragment's
        // moveBack once more.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_refers:
                // Names are fetched only when the loaded task reported at least one refer.
                if (referCount > 0) {
                    mPresenter.getReferNames();
                }
                break;
            case R.id.btn_abandon:
                mPresenter.abandon();
                break;
            case R.id.btn_finished:
                mPresenter.finished();
                break;
        }
    }

    private void moveBack() {
        // The list screen is shown before this fragment is removed, so one of the two is always on
        // screen.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("NewWorkTaskFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void abandonSucceed() {
        // Any EventBus subscriber can reload its task data before the toast shows and the screen
        // goes back.
        EventBus.getDefault().post(new WorkUpdateBean("task"));
        ToastUtil.showToast(getActivity(), "成功废弃");
        moveBack();
    }

    @Override
    public void finishSucceed() {
        EventBus.getDefault().post(new WorkUpdateBean("task"));
        ToastUtil.showToast(getActivity(), "任务已完成");
        moveBack();
    }

    @Override
    public String getRefers() {
        return referIds;
    }

    @Override
    public void taskDetailArrived(TaskDetailBean detailBean) {
        // Both levels are checked; if either is null, the views keep what init put in them.
        if (null != detailBean.getBody() && null != detailBean.getBody().getOfficeTask()) {
            TaskDetailBean.BodyBean.OfficeTaskBean officeTask = detailBean.getBody().getOfficeTask();
            int status = officeTask.getStatus();
            String enddate = officeTask.getEnddate();
            referIds = officeTask.getReferIds();
            referCount = officeTask.getReferCount();
            // A refer count of 3 gives "共3人".
            String referName = "共" + officeTask.getReferCount() + "人";
            String remark = officeTask.getRemark();
            String reviewName = officeTask.getReviewName();
            String submitName = officeTask.getSubmitName();
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
            // If no user row exists, the button bar's visibility is left as the layout set it.
            if (null != user) {
                int reviewId = officeTask.getReviewId();
                // Example: reviewId 12, stored user id 12, type "完成" gives GONE. The same ids with
                // type null give VISIBLE, because "完成".equals(null) is false.
                if (reviewId == user.getUserId().intValue() && !"完成".equals(type) && !"废弃".equals(type)) {
                    abandonFinish.setVisibility(View.VISIBLE);
                } else {
                    abandonFinish.setVisibility(View.GONE);
                }
            }
            String tittle = officeTask.getTittle();
            String remindDate = officeTask.getReminddate();
            problem.setText(tittle);
            todayWorkReport.setText(remark);
            tvCharge.setText(reviewName);
            endLine.setText(enddate);
            inChargeShow.setText(referName);
            commitPerson.setText(submitName);
            tvDepartName.setText(detailBean.getBody().getOfficeTask().getDepartName());
            // A null or zero-length remind date shows "不提醒".
            if (null != remindDate && remindDate.length() != 0) {
                alarmTime.setText(remindDate);
            } else {
                alarmTime.setText("不提醒");
            }
        }
    }

    @Override
    public void refersArrived(ReferNamesRes referNamesRes) {
        // Each refer record is copied into a ContactListBean.PersonalInfoBean built from its name,
        // web head portrait and id, keeping the response order.
        ArrayList<ContactListBean.PersonalInfoBean> goals = new ArrayList<>();
        // getBody() is dereferenced without a null check, so a response with no body throws here.
        List<ReferNamesRes.BodyBean.PersonalInfosBean> personalInfos = referNamesRes.getBody().getPersonalInfos();
        for (int i = 0; i < personalInfos.size(); i++) {
            ReferNamesRes.BodyBean.PersonalInfosBean origin = personalInfos.get(i);
            ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(
                    origin.getName(), origin.getWebheadportrait(), origin.getId());
            goals.add(goal);
        }
        MaskPartnerFragment maskPartnerFragment = new MaskPartnerFragment();//参与人蒙版
        Bundle bundle = new Bundle();
        // The converted list goes under key "list" and the string "minus" under key "tag".
        bundle.putParcelableArrayList("list", goals);
        bundle.putString("tag", "minus");
        maskPartnerFragment.setArguments(bundle);
        // The mask is added from this fragment, so this one remains in place.
        FragmentFactory.addFragment(maskPartnerFragment, this);
    }

    @Override
    public void onFailed(String msg) {
        // Failures are shown through the base class's toastException.
        toastException(msg);
    }
}
