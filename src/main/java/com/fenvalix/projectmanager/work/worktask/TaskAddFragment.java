/*
 * Screen for creating or editing a work task: it gathers a title, a description, the person in
 * charge, the participants, an end time and a reminder time, and hands them to a TaskAddPresenter
 * through the TaskAddContract.View getters. Without fragment arguments it starts a new task with
 * the stored user as both person in charge and submitter. With an "id" argument it asks the
 * presenter for the task's details and fills the form in taskDetailArrived. Person choices come
 * back as EventBus events while this fragment is hidden, and picked dates come back through the
 * SelectSecondTimeDialog listener. After a successful save or submit it posts a WorkUpdateBean and
 * returns to the fragment tagged NewWorkTaskFragment.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.mask.MaskPartnerFragment;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.TaskDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;
import com.fenvalix.projectmanager.work.worktask.contract.TaskAddContract;
import com.fenvalix.projectmanager.work.worktask.presenter.TaskAddPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class TaskAddFragment extends BaseFragment implements TaskAddContract.View, SelectSecondTimeDialog.OnBirthListener {

    private TaskAddPresenter mPresenter;
    private TextView tvRight;
    private TextView tvTitle;
    private ImageView ivBack;
    private RelativeLayout llTitle;
    private TextView tvSave;
    private TextView taskTheme;
    private EditText problem;
    private TextView nowReport;
    private EditText todayWorkReport;
    private LinearLayout inChargeChoice;
    private LinearLayout takePartIn;
    private RelativeLayout endTimeChoice;
    private LinearLayout alarmTime;
    private Button btnSubmit;
    private TextView tvCharge;
    /**
     * Tells the ContactPassPersonIdevent handler which person field the next event fills.
     * getPerson sets it, and only the value 0 (person in charge) is handled.
     */
    private int type;
    private TextView takePartInShow;
    private TextView endLine;
    private TextView alarmTv;
    private SelectSecondTimeDialog mTimeDialog;
    /**
     * Decides where the next picked date goes: 0 writes the end time and 1 writes the reminder
     * time. click sets it just before custom opens the dialog.
     */
    private int tag;
    /**
     * Holds the participants last chosen in the picker. It stays null until a
     * ContactPassMemberIdvent arrives, and convert turns that null into a null list argument.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> referList;
    private TextView commitPerson;
    /**
     * Comma-separated participant ids sent to the presenter, for example "3,7"; empty when no
     * participant is chosen.
     */
    private String partInId = "";
    /**
     * id stays -1 for a new task and takes the "id" argument when editing. chargeId and submitId
     * are user ids, filled from the stored user or from the task details.
     */
    private int chargeId, submitId, id = -1;
    private RelativeLayout rlRefers;
    private String partInName;
    private String charger;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference in mPresenter while also returning it to the base class, so the
        // fragment can call the task-specific presenter methods.
        return mPresenter = new TaskAddPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        inChargeChoice.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        endTimeChoice.setOnClickListener(this);
        alarmTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rlRefers.setOnClickListener(this);
        // rlTheme and llTaskDescrible are filled by ButterKnife.bind in onCreateView, not by
        // initViews, so they stay null until that binding has run.
        rlTheme.setOnClickListener(this);
        llTaskDescrible.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Every lookup goes through rootView, so rootView must already hold the inflated layout
        // when this runs.
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        tvSave = (TextView) rootView.findViewById(R.id.tv_save);
        taskTheme = (TextView) rootView.findViewById(R.id.task_theme);
        problem = (EditText) rootView.findViewById(R.id.problem);
        nowReport = (TextView) rootView.findViewById(R.id.now_report);
        todayWorkReport = (EditText) rootView.findViewById(R.id.today_work_report);
        inChargeChoice = (LinearLayout) rootView.findViewById(R.id.in_charge_choice);
        takePartIn = (LinearLayout) rootView.findViewById(R.id.take_part_in);
        endTimeChoice = (RelativeLayout) rootView.findViewById(R.id.end_time_choice);
        alarmTime = (LinearLayout) rootView.findViewById(R.id.alarm_time);
        btnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        tvCharge = (TextView) rootView.findViewById(R.id.charge_show);
        takePartInShow = (TextView) rootView.findViewById(R.id.in_charge_show);
        endLine = (TextView) rootView.findViewById(R.id.end_line_show);
        alarmTv = (TextView) rootView.findViewById(R.id.alarm_show);
        commitPerson = (TextView) rootView.findViewById(R.id.commit_person);
        rlRefers = (RelativeLayout) rootView.findViewById(R.id.rl_refers);
    }

    @BindView(R.id.rl_theme)
    RelativeLayout rlTheme;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_task;
    }

    @BindView(R.id.ll_task_describle)
    LinearLayout llTaskDescrible;

    private void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    private boolean judgeDraft() {
        // A draft needs only a non-empty title; every other field may stay blank.
        boolean judge = true;
        if (TextUtils.isEmpty(problem.getText().toString())) {
            showToast("请填写主题");
            judge = false;
        }
        return judge;
    }

    private boolean judge() {
        // Checks the title, description, person in charge and end time, in that order. The first
        // gap shows its message and returns false, so each attempt shows at most one message.
        boolean judge = false;
        if (TextUtils.isEmpty(problem.getText().toString())) {
            showToast("请填写主题");
        } else if (TextUtils.isEmpty(todayWorkReport.getText().toString())) {
            showToast("请填写任务描述");
        } else if (TextUtils.isEmpty(tvCharge.getText().toString())) {
            showToast("请填写负责人");
        } else if ("点击选择".equals(endLine.getText().toString()) || TextUtils.isEmpty(endLine.getText().toString())) {
            showToast("请填写截止时间");
        } else {
            judge = true;
        }
        return judge;
    }

    @Override
    protected void init() {
        isShowNavigation(false);

        // Reads the single stored user row, which the new-task branch below needs to preset the
        // person in charge and the submitter.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        // This registration is paired with the unregister in onDestroy, and both person-picker
        // callbacks below depend on it.
        EventBus.getDefault().register(this);
        //判断是新增任务还是编辑任务

        if (getArguments() == null) {
            tvTitle.setText("新增工作任务");
            tvCharge.setText(user.getName());
            commitPerson.setText(user.getName());
            chargeId = user.getUserId();
            submitId = user.getUserId();
        } else {
            // The id then reaches the presenter through getTaskId, and the form is filled later in
            // taskDetailArrived.
            id = getArguments().getInt("id", -1);
            tvTitle.setText("编辑工作任务");
            mPresenter.getDetail();
        }


    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent passPerson) {//选择负责人
        // Events that arrive with any other type value are ignored, leaving chargeId and the shown
        // name unchanged.
        switch (type) {
            case 0:
                chargeId = passPerson.getIds();
                charger = passPerson.getName();
                tvCharge.setText(charger);
                break;
        }
    }

    /**
     * 参与人的回调
     */
    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent passPerson) {//选择参与人
        // Each event replaces the whole participant list, so partInId is rebuilt from empty rather
        // than appended to.
        referList = passPerson.getIds();
        int count = passPerson.getIds().size();
        partInId = "";
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                partInId += (passPerson.getIds().get(i).getId() + ",");

            }
            partInId = partInId();
            // Drops the trailing comma: ids 3 and 7 build "3,7," which becomes "3,7". The count >
            // 0 check keeps substring away from an empty string.
            partInId = partInId.substring(0,partInId.length()-1);
            takePartInShow.setText("共" + count + "人");
        } else {
            takePartInShow.setText("共" + 0 + "人");
        }

    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back handling to moveBack. onHiddenChanged installs it again
        // whenever this fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Hides the keyboard before any click is handled, including clicks that then move focus
        // into a text field.
        KeyBoardUtils.closeKeybord(problem, getActivity());

        switch (v.getId()) {
            case R.id.ll_task_describle:
                todayWorkReport.requestFocus();
                break;
            case R.id.rl_theme:
                problem.requestFocus();
                break;
            case R.id.in_charge_choice:
                getPerson(0, "taskPerson");
                break;
            case R.id.end_time_choice:
                tag = 0;
                custom();
                break;
            case R.id.alarm_time:
                tag = 1;
                custom();
                break;
            case R.id.tv_save:
                //如果保存草稿

                if (judgeDraft()) {
                    mPresenter.saveDraft();
                }


                break;
            case R.id.btn_submit:
                //提交保存
                if (judge()) {
                    mPresenter.commit();
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_refers:
                // New and edited tasks are told apart by the title text set in init. A new task
                // opens the picker with the participants chosen locally; an edited task first
                // fetches the saved names and opens the picker in refersArrived.
                if ("新增工作任务".equals(tvTitle.getText().toString())) {
                    MaskPartnerFragment chooseMemberFragment = new MaskPartnerFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelableArrayList("list", convert(referList));
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, this);
                } else {
                    mPresenter.getReferNames();
                }
                break;
            default:
                break;
        }
    }

    private ArrayList<ContactListBean.PersonalInfoBean> convert(ArrayList<ContactListBean.PersonalInfoBean> origins) {
        ArrayList<ContactListBean.PersonalInfoBean> goals = new ArrayList<>();
        // Copies the name, portrait and id into fresh beans, so two chosen people give a two-item
        // list. Null or empty input yields null rather than an empty list.
        if (origins != null && origins.size() > 0) {
            for (int i = 0; i < origins.size(); i++) {
                ContactListBean.PersonalInfoBean origin = origins.get(i);
                ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(), origin.getWebheadportrait(), origin.getId());
                goals.add(goal);
            }
        } else {
            goals = null;
        }
        return goals;
    }


    public void custom() {
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String timeStamp = getSystemTime();
        String[] times = timeStamp.split("-");
        // The five dash-separated parts are the year, month, day, hour and minute, in that order.
        // parseInt drops leading zeros, so "05" becomes 5.
        mTimeDialog.setDate(Integer.parseInt(times[0]), Integer.parseInt(times[1]), Integer.parseInt(times[2]), Integer.parseInt(times[3]), Integer.parseInt(times[4]));
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        // The pattern must keep exactly five dash-separated numeric fields, because custom splits
        // on "-" and reads indices 0 to 4.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(Long.valueOf(time));
    }

    private void getPerson(int value, String type) {
        // Stored so the ContactPassPersonIdevent handler knows which field the chosen person
        // fills.
        this.type = value;
        ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        chooseMemberFragment.setArguments(bundle);
        FragmentFactory.addFragment(chooseMemberFragment);
        // This fragment is hidden, not removed, so its form state survives while the picker is
        // open.
        FragmentFactory.hideFragment(this);
    }


    private void moveBack() {
        // Shows the fragment registered under that tag and removes this one, which discards any
        // unsaved input.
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
    public String title() {
        return problem.getText().toString();
    }

    @Override
    public String subscription() {
        return todayWorkReport.getText().toString();
    }

    @Override
    public int chargeId() {
        return chargeId;
    }

    @Override
    public String partInId() {
        return partInId;
    }

    @Override
    public int commitId() {
        return submitId;
    }

    @Override
    public String endTime() {
        return endLine.getText().toString();
    }

    @Override
    public String alarmTime() {
        return alarmTv.getText().toString();
    }

    @Override
    public int departId() {
        // Queries the stored user on every call rather than keeping it.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getDepartId();
    }

    @Override
    public int submmitId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getUserId();
    }

    @Override
    public void saveDraftSucceed() {
        ToastUtil.showToast(getActivity(), "保存成功");
        // Posts the same update event as a submit does, so the task list is told to refresh either
        // way, then leaves the screen.
        EventBus.getDefault().post(new WorkUpdateBean("task"));
        moveBack();
    }

    @Override
    public void commitDraftSucceed() {
        ToastUtil.showToast(getActivity(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("task"));
        moveBack();
    }

    @Override
    public int getTaskId() {
        return id;
    }

    @Override
    public void taskDetailArrived(TaskDetailBean detailBean) {
        // A response without a body or without an office task leaves the form as it is.
        if (detailBean.getBody() == null || detailBean.getBody().getOfficeTask() == null)
            return;
        TaskDetailBean.BodyBean.OfficeTaskBean bean = detailBean.getBody().getOfficeTask();
        bean.getStatus();
        String endtime = bean.getEnddate();
        String referCount = "共" + bean.getReferCount() + "人";
        String subject = bean.getRemark();
        String inChager = bean.getReviewName();
        String theme = bean.getTittle();
        String alarm = bean.getReminddate();
        String commit = bean.getSubmitName();

        // partInId takes the server's participant id string directly, while referList is left
        // unchanged here.
        partInId = bean.getReferIds();
        chargeId = bean.getReviewId();
        submitId = bean.getSubmitId();
        problem.setText(theme);
        todayWorkReport.setText(subject);
        tvCharge.setText(inChager);
        takePartInShow.setText(referCount);
        commitPerson.setText(commit);
        endLine.setText(endtime);
        // A null or empty reminder date shows a fixed text instead of a blank field.
        if (alarm == null || alarm.length() == 0) {
            alarmTv.setText("不提醒");
        } else {
            alarmTv.setText(alarm);
        }

    }

    /**
     * Applies the same null-for-empty rule as the other convert, here to the server's participant
     * entries.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> convert(List<ReferNamesRes.BodyBean.PersonalInfosBean> origins) {
        ArrayList<ContactListBean.PersonalInfoBean> goals;
        if (origins != null && origins.size() > 0) {
            goals = new ArrayList<>();
            for (int i = 0; i < origins.size(); i++) {
                ReferNamesRes.BodyBean.PersonalInfosBean origin = origins.get(i);
                ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(origin.getName(), origin.getWebheadportrait(), origin.getId());
                goals.add(goal);
            }
        } else {
            goals = null;
        }
        return goals;
    }

    @Override
    public void refersArrived(ReferNamesRes names) {
        MaskPartnerFragment chooseMemberFragment = new MaskPartnerFragment();
        Bundle bundle = new Bundle();
        // The fetched participants are converted to the picker's bean type and passed under the
        // same "list" key that the new-task path uses.
        bundle.putParcelableArrayList("list", convert(names.getBody().getPersonalInfos()));
        chooseMemberFragment.setArguments(bundle);
        FragmentFactory.addFragment(chooseMemberFragment, this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Installs the back handler again each time the fragment is shown, for example after
        // returning from the person picker.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the two annotated fields onto the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(String year, String month, String day, String hour, String minuteStr) {
        // Writes "year-month-day hour:minute" built from the dialog's strings. A tag other than 0
        // or 1 writes nothing, but the dialog is still dismissed.
        if (tag == 0) {
            endLine.setText(year + "-" + month + "-" + day + " " + hour + ":" + minuteStr);
        } else if (tag == 1) {
            alarmTv.setText(year + "-" + month + "-" + day + " " + hour + ":" + minuteStr);
        }
        mTimeDialog.dismiss();
    }

}
