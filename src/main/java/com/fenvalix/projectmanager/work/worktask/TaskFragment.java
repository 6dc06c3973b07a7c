/*
 * A task menu screen with a quality-inspection entry and a safety-inspection entry. The quality
 * entry opens NewWorkTaskFragment with "from" set to "TaskFragment"; the safety entry opens
 * WorkTaskListFragment. Views are bound by ButterKnife in onCreateView. dataFuctionFlag scans the
 * permission data for a "查看" function under "质量巡查" or "安全巡查", and shows either the task card or
 * the text view depending on the result.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.os.Bundle;
import android.support.v7.widget.CardView;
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
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.work.worktask.contract.TaskContract;
import com.fenvalix.projectmanager.work.worktask.presenter.TaskPresenter;

import java.util.List;

public class TaskFragment extends BaseFragment implements TaskContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_quality_check)//质量巡查
            LinearLayout llQualityCheck;
    @BindView(R.id.ll_safety_check)//安全巡查
            LinearLayout llSafetyCheck;
    @BindView(R.id.cv_task)//cardView
            CardView cv_task;
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * Kept so presenter callbacks can reach the concrete TaskPresenter.
     */
    private TaskPresenter presenter;
    /**
     * Set only to true and never reset, so once a permission grants "查看" the flag stays on for
     * later calls of dataFuctionFlag.
     */
    private boolean zhiliang = false;
    private boolean anquan = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TaskPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Only the back icon is wired here; initViews wires the two entry rows.
        ivBack.setOnClickListener(this);

    }


    @Override
    protected void initViews() {
        // Hides the navigation bar while this screen is shown.
        isShowNavigation(false);
        llQualityCheck.setOnClickListener(this);
        llSafetyCheck.setOnClickListener(this);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void init() {
        tvTitle.setText("任务");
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_quality_check:// 质量巡查
                // The "from" argument tells NewWorkTaskFragment which screen opened it.
                NewWorkTaskFragment newWorkTaskFragment = new NewWorkTaskFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "TaskFragment");
                newWorkTaskFragment.setArguments(bundle);
                FragmentFactory.addFragment(newWorkTaskFragment, this);
                break;
            case R.id.ll_safety_check://安全巡查
                // Opened with no arguments.
                WorkTaskListFragment workTaskListFragment = new WorkTaskListFragment();//任务列表
                FragmentFactory.addFragment(workTaskListFragment, this);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        // Leaves through FragmentFactory.backFragment, not by showing a named fragment.
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //使用ButterKnife框架
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView has inflated the layout, since the bound ids are
        // looked up in that view.
        ButterKnife.bind(this, view);

        return view;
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
    public void showErrorMsg() {

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Any exception while scanning (for example a null list or a null function name) is
        // swallowed. Flags set before the failure are kept, and the visibility choice below still
        // runs.
        try {
            List<PlatformAuthoBean.DataBean> dataList = data.getData();
            for (int x = 0; x < dataList.size(); x++) {
                // Each top-level entry is matched by exact name, and only its sub-list is searched
                // for "查看"; entries with other names are skipped.
                if (dataList.get(x).getFunctionName().equals("质量巡查")) {
                    List<PlatformAuthoBean.DataBean.ListBean> list1 = dataList.get(x).getList();
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getFunctionName().equals("查看")) {
                            zhiliang = true;
                        }
                    }
                } else if (dataList.get(x).getFunctionName().equals("安全巡查")) {
                    List<PlatformAuthoBean.DataBean.ListBean> list1 = dataList.get(x).getList();
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getFunctionName().equals("查看")) {
                            anquan = true;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        // Example: only "安全巡查" has a "查看" child, so anquan is true and the card shows while
        // tv_text hides. If neither has one, the text shows instead.
        if (zhiliang || anquan) {
            cv_task.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.GONE);
        } else {
            cv_task.setVisibility(View.GONE);
            tv_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
