/*
 * Shows a paged list of schedule entries titled "进度概述" for one department, with pull-to-refresh
 * and load-more. init builds the adapter over mListDatas and asks WorkAmountRemarkPresenter for
 * the first page. The presenter reads the offset from getStartLimit and the department from
 * getDepartmentId, then delivers each page to listDataArrived. limitStart is the shared paging
 * offset: it grows by 10 for each non-empty page and resets to 0 on refresh, which also clears the
 * list. The back icon and the back key return to the fragment tagged "HomeReplaceFragment" if it
 * exists, and otherwise use FragmentFactory.backFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.WorkAmountRemarkAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProjectScheduleListBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRemarkBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.WorkAmountRemarkPresenter;
import com.fenvalix.projectmanager.presenter.contract.WorkAmountRemarkContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkAmountRemarkFragment extends BaseFragment implements WorkAmountRemarkContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.ll_project_list_name)
    LinearLayout mLlProjectListName;
    @BindView(R.id.project_list_name)
    TextView mProjectListName;
    /**
     * The adapter is built over this list in init. The list is then changed in place and followed
     * by notifyDataSetChanged, so the field must not be reassigned after init.
     */
    private List<ProjectScheduleListBean.ProjectScheduleBean.ScheduleMsgListBean> mListDatas;
    private WorkAmountRemarkAdapter adapter;
    private int departmentId;
    /**
     * The offset of the next page, starting at 0. It is sent to the presenter as a decimal string.
     */
    private int limitStart;
    /**
     * The same object the base class receives from createPresenter, kept with its concrete type so
     * the listeners can call it without a cast.
     */
    private WorkAmountRemarkPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new WorkAmountRemarkPresenter();
        return presenter;

    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // On refresh the offset goes back to 0 and the list is emptied before the fetch,
                // so the first page replaces the old rows instead of being appended.
                presenter.setLoading(false);
                limitStart = 0;
                mListDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getProjectScheduleList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart and the existing rows, so the next page is appended
                // at the current offset.
                presenter.setLoading(false);
                presenter.getProjectScheduleList();
            }
        });

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_amount_remark;
    }

    @Override
    protected void init() {
        tvTitle.setText("进度概述");
        refresh.setLoadMore(true);
        mListDatas = new ArrayList<>();
        // Without arguments departmentId keeps its default of 0.
        if (getArguments() != null) {
            departmentId = getArguments().getInt("departmentId");
        }

        adapter = new WorkAmountRemarkAdapter(mListDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // The first fetch runs here with limitStart at 0.
        presenter.getProjectScheduleList();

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
            default:
                break;
        }
    }

    private void moveBack() {
        // Looks up the fragment tagged "HomeReplaceFragment" to decide how to go back. If it
        // exists it is shown and this fragment is deleted; otherwise FragmentFactory.backFragment
        // is used.
        HomeReplaceFragment homeReplaceFragment = (HomeReplaceFragment) FragmentFactory.findFragmentByTag("HomeReplaceFragment");
        if (homeReplaceFragment != null) {
            FragmentFactory.showFragment(homeReplaceFragment);
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A failure only stops both indicators; no message is shown, and the list and offset stay as
     * they were.
     */
    @Override
    public void onFailed(String msg) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void dataArrived(WorkAmountRemarkBean workAmountRemarkBean) {

    }

    @Override
    public void listDataArrived(ProjectScheduleListBean projectScheduleListBean) {
        // A null list means no more data. Both the load-more and the refresh indicators are
        // stopped here.
        if (null == projectScheduleListBean.getProjectSchedule().getScheduleMsgList()) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else if (projectScheduleListBean.getProjectSchedule().getScheduleMsgList().size() == 0 && (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // The offset grows by 10 whatever the page size. For example, a first page of 7
            // entries still moves limitStart from 0 to 10. The bill name in the header comes from
            // the latest page.
            if (projectScheduleListBean.getProjectSchedule().getScheduleMsgList().size() != 0) {
                limitStart += 10;
                mListDatas.addAll(projectScheduleListBean.getProjectSchedule().getScheduleMsgList());
                mLlProjectListName.setVisibility(View.VISIBLE);
                mProjectListName.setText("项目清单：" + projectScheduleListBean.getProjectSchedule().getBillName());
                llNoData.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                // An empty page at offset 0, whether from the first load or a refresh, clears the
                // rows, hides the bill header and shows the no-data view.
                mListDatas.clear();
                adapter.notifyDataSetChanged();
                mLlProjectListName.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    /**
     * Converts the offset to a string, for example 20 becomes "20".
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public int getDepartmentId() {
        return departmentId;
    }


}
