/*
 * Lets the user set a work task's progress with a seek bar and save it. init reads the task id,
 * starting progress and planner id from the arguments and keeps the tv_sum label in step with the
 * bar. Save hands control to the presenter through feedBack(); the task id, label text and planner
 * id are exposed through the contract getters. The reply returns in dataArrived. The back button
 * and the activity's back key both go to moveBack.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.worktask.contract.WorlTaskScheduleContract;
import com.fenvalix.projectmanager.work.worktask.presenter.WorkTaskSchedulePresenter;

import org.greenrobot.eventbus.EventBus;

public class WorkTaskScheduleFragment extends BaseFragment implements WorlTaskScheduleContract.View {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_sum)
    TextView tv_sum;

    /**
     * These three fields are filled only from the arguments in init; without arguments they keep
     * the int default 0.
     */
    private int workTaskId;
    private int progress;
    private int plannerId;
    private WorkTaskSchedulePresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type so click can call feedBack(); the same instance is returned to
        // the base class.
        presenter = new WorkTaskSchedulePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        rl_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_task_schedule;
    }

    @Override
    protected void init() {
        tvTitle.setText("任务反馈");
        tv_right.setText("保存");
        // Missing arguments are tolerated: the bar then starts at 0 and getWorkTaskId reports "0".
        if (getArguments() != null) {
            workTaskId = getArguments().getInt("workTaskId");
            progress = getArguments().getInt("progress");
            plannerId = getArguments().getInt("plannerId");
        }
        // The empty-string concatenation makes the int into text; setText(int) would treat the
        // number as a string resource id instead.
        tv_sum.setText("" + progress);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The parameter named progress shadows the field, and the field is never updated
                // here. The value to save lives only in tv_sum's text, which getTaskProgress reads
                // back.
                tv_sum.setText("" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回
                moveBack();
                break;

            case R.id.tv_right://保存
                // Nothing else happens on this screen until the result reaches dataArrived.
                presenter.feedBack();
                break;

            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // Points the activity's shared back handler at this fragment, so the hardware back key
        // acts like rl_back.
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
        // Fills the @BindView fields through the generated WorkTaskScheduleFragment_ViewBinding;
        // the fields are null until this has run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public String getWorkTaskId() {
        // The int id is sent as text, e.g. 42 becomes "42".
        return workTaskId + "";
    }

    @Override
    public void dataArrived(AddBuilderDiaryActionBean bean) {
        ToastUtil.showToast(getContext(), bean.getMsg());
        // Only status code "1" counts as success; any other code just shows the message toast and
        // stays on this screen.
        if (bean.getStatusCode().equals("1")) {
            // The event carries the tag string "WorkTaskDetailsFragment_refresh"; subscribers can
            // tell it apart by that string.
            EventBus.getDefault().post(new WorkUpdateBean("WorkTaskDetailsFragment_refresh"));
            FragmentFactory.showSpecialFragment(WorkTaskScheduleFragment.this, new WorkTaskListFragment());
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

    @Override
    public String getTaskProgress() {
        // The bar's value is read back from the label, e.g. a bar at 65 gives "65", so the label
        // must always match the bar.
        return tv_sum.getText().toString();
    }

    @Override
    public int getPlannerId() {
        return plannerId;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_sum.setText(msg.getData().getInt("progress"));
        }

    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
