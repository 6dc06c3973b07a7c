/*
 * Shows the details of one quality or safety inspection work task and lets the user either report
 * progress or record an acceptance result. The fragment's arguments decide the mode and the
 * initial status. The presenter fetches the detail bean, and dataAddNoticeArrived fills the views
 * and stores the bean in mdatas. The getters and the click handlers later read mdatas. An EventBus
 * registration made in init and removed in onDestroy lets a refresh event re-fetch the detail.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersDetailImageAdapter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.WorkTaskDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.worktask.contract.WorlTaskDetailContract;
import com.fenvalix.projectmanager.work.worktask.presenter.WorkTaskDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 工作任务详情
 */
public class WorkTaskDetailsFragment extends BaseFragment implements WorlTaskDetailContract.View, ClickListener {

    @BindView(R.id.tv_content_show)
    TextView tv_content_show;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.rv)
    MyRecyclerView rv;
    //附件

    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.rv_work)
    MyRecyclerView rv_work;
    @BindView(R.id.cv_work)
    CardView cv_work;

    private int taskType; //工作任务类型（0：质量巡检，1：安全巡检）
    /**
     * Sent to the presenter as a string through getWorkTaskId, and passed on to the progress
     * fragment.
     */
    private int workTaskId;
    private String title;
    /**
     * Starts from the arguments and is overwritten with "2" or "3" when a dialog button is
     * pressed, before acceptanceTask reads it through getTaskStatus.
     */
    private String taskStatus;
    /**
     * 0 puts the screen in progress-feedback mode; any other value puts it in acceptance mode,
     * which decides both the button label and its visibility.
     */
    private int chose;
    private WorkTaskDetailPresenter presenter;
    private BuildersDetailImageAdapter adapter;
    private ArrayList<String> pathList;
    private List<WorkTaskDetailBean.TaskDynamicListBean> workList;
    private WorkTaskDynamicAdapter workAdapter;
    private Dialog sureChangeDialog;
    /**
     * Null until the first detail response arrives; the click handler and several getters read it
     * without checking.
     */
    private WorkTaskDetailBean mdatas;

    public WorkTaskDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new WorkTaskDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_schedule.setOnClickListener(this);
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_task_details;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so refresh events reach this fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        // Fields keep their defaults if no arguments were passed, but dataAddNoticeArrived later
        // calls taskStatus.equals, so "taskStatus" must be supplied.
        if (getArguments() != null) {
            taskType = getArguments().getInt("taskType");
            chose = getArguments().getInt("chose");
            workTaskId = getArguments().getInt("workTaskId");
            title = getArguments().getString("title");
            taskStatus = getArguments().getString("taskStatus");
        }
        tvTitle.setText(title);
        tv_content_show.setText(title);
        // The label is also the switch in click, which compares the button text against these two
        // exact strings to choose an action.
        if (chose == 0) {
            tv_schedule.setText("反馈进度");
        } else {
            tv_schedule.setText("确认验收");
        }
        workList = new ArrayList<>();
        pathList = new ArrayList<>();
        rv_work.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets an empty list first so the list can be shown before data arrives;
        // setData swaps the list in later.
        workAdapter = new WorkTaskDynamicAdapter(workList, getContext());
        rv_work.setAdapter(workAdapter);
        presenter.getWorkTaskDetail();
        // Each button dismisses the dialog, sets the status the presenter will read, then submits.
        // The first listener sends "2" and the second sends "3".
        sureChangeDialog = ConfirmDialog.createChangeLoading(getContext(), "验收结果",
                "", "未通过", "通过", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureChangeDialog.dismiss();
                        taskStatus = "2";
                        presenter.acceptanceTask();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureChangeDialog.dismiss();
                        taskStatus = "3";
                        presenter.acceptanceTask();
                    }
                });
    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_schedule:
                // Only reachable in feedback mode once a detail has loaded, because the feedback
                // branch reads progress and planner from mdatas.
                if (tv_schedule.getText().toString().equals("确认验收")) {
                    sureChangeDialog.show();
                } else if (tv_schedule.getText().toString().equals("反馈进度")) {
                    WorkTaskScheduleFragment fragment = new WorkTaskScheduleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("workTaskId", workTaskId);
                    bundle.putInt("progress", mdatas.getRectifyTask().getTaskProgress());
                    bundle.putInt("plannerId", mdatas.getRectifyTask().getPlannerId());
                    fragment.setArguments(bundle);
                    // The new fragment gets the task id, the current progress and the planner id,
                    // all taken from the last loaded detail.
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * 附件图片
     *
     * @param imageUrl
     */
    private void initPhotos(List<String> imageUrl) {
        // Cleared first so a reload does not append to the URLs of an earlier load.
        pathList.clear();
        if (imageUrl == null) {
            llAccessory.setVisibility(View.GONE);
        } else if (imageUrl.size() < 1) {
            llAccessory.setVisibility(View.GONE);
        } else {
            llAccessory.setVisibility(View.VISIBLE);
            for (int x = 0; x < imageUrl.size(); x++) {
                pathList.add(HYConstant.NEW_IMAGE_URL + imageUrl.get(x));
            }
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            adapter = new BuildersDetailImageAdapter(getActivity(), pathList);
            rv.setAdapter(adapter);
            adapter.setListener(this);
        }
    }

    @Override
    public void clicked(Object obj, int pos) {
        // The whole URL list and the tapped index go to ShowImageActivity, so the viewer can open
        // on that image and page through the rest.
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public String getWorkTaskId() {
        return workTaskId + "";
    }

    @Override
    public void dataAddNoticeArrived(WorkTaskDetailBean bean) {
        mdatas = bean;
        // A status of "2" or "3" hides the button. Otherwise feedback mode always shows it, and
        // acceptance mode shows it only at progress 100. For example, with chose 1 and status "1",
        // progress 80 hides it and progress 100 shows it.
        if (taskStatus.equals("2") || taskStatus.equals("3")) {
            tv_schedule.setVisibility(View.GONE);
        } else {
            if (chose != 0) {
                if (mdatas.getRectifyTask().getTaskProgress() == 100) {
                    tv_schedule.setVisibility(View.VISIBLE);
                } else {
                    tv_schedule.setVisibility(View.GONE);
                }
            } else {
                tv_schedule.setVisibility(View.VISIBLE);
            }
        }
        tv_people.setText(mdatas.getRectifyTask().getPlannerName());
        tv_data.setText(mdatas.getRectifyTask().getDeadline());
        // A null or empty update time falls back to the creation time, with the submit-time prefix
        // instead of the modify-time prefix.
        if (mdatas.getRectifyTask().getUpdateAt() == null) {
            tv_add_time.setText("提交时间:" + mdatas.getRectifyTask().getCreateAt());
        } else {
            if (mdatas.getRectifyTask().getUpdateAt().equals("")) {
                tv_add_time.setText("提交时间:" + mdatas.getRectifyTask().getCreateAt());
            } else {
                tv_add_time.setText("修改时间:" + mdatas.getRectifyTask().getUpdateAt());
            }
        }
        tv_name.setText(mdatas.getRectifyTask().getExecutorName());
        // taskType 0 reads the quality inspection; any other value reads the safety inspection, so
        // the matching sub-object must be present.
        if (taskType == 0) {
            tv_project.setText(mdatas.getRectifyTask().getQualityChecked().getProjectName());
            tv_content.setText(mdatas.getRectifyTask().getQualityChecked().getCheckedContent());
            tv_type.setText(mdatas.getRectifyTask().getQualityChecked().getCheckedTypeName());
            tv_result.setText(mdatas.getRectifyTask().getQualityChecked().getCheckedResult());
            initPhotos(mdatas.getRectifyTask().getQualityChecked().getImageUrls());
        } else {
            tv_project.setText(mdatas.getRectifyTask().getSafetyChecked().getProjectName());
            tv_content.setText(mdatas.getRectifyTask().getSafetyChecked().getCheckedContent());
            tv_type.setText(mdatas.getRectifyTask().getSafetyChecked().getCheckedTypeName());
            tv_result.setText(mdatas.getRectifyTask().getSafetyChecked().getCheckedResult());
            initPhotos(mdatas.getRectifyTask().getSafetyChecked().getImageUrls());
        }
        // A null list hides the card but leaves the adapter's earlier data untouched; a non-null
        // list replaces it.
        if (mdatas.getTaskDynamicList() == null) {
            cv_work.setVisibility(View.GONE);
        } else {
            cv_work.setVisibility(View.VISIBLE);
            workList = mdatas.getTaskDynamicList();
            workAdapter.setData(workList);
        }
    }

    @Override
    public void acceptanceTaskArrived(AddBuilderDiaryActionBean bean) {
        ToastUtil.showToast(getContext(), bean.getMsg());
        // The message is always shown. Only status code "1" posts the refresh event and leaves the
        // screen. This fragment is subscribed too, so the post also reaches its own
        // onEventMainThread.
        if (bean.getStatusCode().equals("1")) {
            EventBus.getDefault().post(new WorkUpdateBean("WorkTaskDetailsFragment_refresh"));
            moveBack();
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * Reads mdatas, so the presenter may call this only after a detail has arrived, as with
     * getTaskProgress and getExecutorId.
     */
    @Override
    public String getCheckedId() {
        return mdatas.getRectifyTask().getCheckedId() + "";
    }

    @Override
    public String getTaskType() {
        return taskType + "";
    }

    @Override
    public String getTaskStatus() {
        return taskStatus;
    }

    @Override
    public String getTaskProgress() {
        return mdatas.getRectifyTask().getTaskProgress() + "";
    }

    @Override
    public int getExecutorId() {
        return mdatas.getRectifyTask().getExecutorId();
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread whatever the method name
     * says; the type string must match the one posted exactly.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("WorkTaskDetailsFragment_refresh".equals(event.getType())) {
            presenter.getWorkTaskDetail();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
