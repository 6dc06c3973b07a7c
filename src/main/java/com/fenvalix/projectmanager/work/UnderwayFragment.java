/*
 * Shows one of five paged lists (tasks, work reports, fee applications, reimbursements, approvals)
 * inside a pull-to-refresh list, chosen by the int "tag" argument. When the fragment resumes, it
 * builds the adapter for that list and starts a refresh. The refresh listener resets the shared
 * offset and calls the presenter through loadData. The presenter answers through one of the five
 * *Arrived callbacks, which append a page of up to ten rows, advance the offset and wire item
 * clicks that open a detail or edit fragment while hiding "WorkFragment". EventBus WorkUpdateBean
 * events restart the visible list from offset 0.
 */
package com.fenvalix.projectmanager.work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ApproveListBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyListBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementListRes;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.fenvalix.projectmanager.model.bean.WorkReportListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.ApproveAdapter;
import com.fenvalix.projectmanager.work.adapter.FeeApplyUnderwayAdapter;
import com.fenvalix.projectmanager.work.adapter.ReimbursementAdapter;
import com.fenvalix.projectmanager.work.adapter.TaskUnderwayAdapter;
import com.fenvalix.projectmanager.work.adapter.WorkReportUnderwayAdapter;
import com.fenvalix.projectmanager.work.approve.ApproveOtherDetailsFragment;
import com.fenvalix.projectmanager.work.approve.ApproveOwnerDetailsFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementDetailFragment;
import com.fenvalix.projectmanager.work.feeapply.FeeApplyDetailsFragment;
import com.fenvalix.projectmanager.work.presenter.UnderwayPresenter;
import com.fenvalix.projectmanager.work.presenter.contract.UnderwayContract;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsApproverFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsFinishOneFragment;
import com.fenvalix.projectmanager.work.worktask.TaskAddFragment;
import com.fenvalix.projectmanager.work.worktask.TaskDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnderwayFragment extends BaseFragment implements UnderwayContract.View {

    /**
     * Views bound by the generated UnderwayFragment_ViewBinding; they are null again after unbind.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Placeholder shown when the active list has no rows, toggled only by initHideIcon.
     */
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    private WorkReportUnderwayAdapter adapter;

    private UnderwayPresenter underwayPresenter;
    /**
     * Paging offset shared by all five lists; only one list is active at a time, so one counter is
     * enough. It grows by 10 per accepted page and is reset to 0 on a full refresh or a matching
     * update event.
     */
    private int limitStart;

    private List<WorkReportListBean.BodyBean.OfficeReportsBean> mDatas;
    private TaskUnderwayAdapter taskAdapter;
    private List<TaskProceedingBean.BodyBean.OfficeTasksBean> mTaskDatas;
    /**
     * Selects the active list: 0 tasks, 1 reports, 2 fee applications, 3 reimbursements, 4
     * approvals, and -1 when the argument is absent.
     */
    private int tag;
    private boolean once = true;

    private FeeApplyUnderwayAdapter feeApplyUnderwayAdapter;
    private List<FeeApplyListBean.BodyBean.ListBean> mFeeApplyDatas;
    private ReimbursementAdapter reimbursementAdapter;
    private List<ReimbursementListRes.BodyBean.ListBean> mReimbursementDatas;

    private ApproveAdapter approveAdapter;
    private List<ApproveListBean.BodyBean.ListBean> mApproveListDatas;

    @Override
    public void onResume() {
        super.onResume();
        // Expects arguments carrying an int "tag". With no tag, or a value outside 0..4, no
        // adapter is set and no refresh starts.
        tag = getArguments().getInt("tag", -1);
        switch (tag) {
            case 0:
                // Every resume builds a new adapter over the same backing list, so rows already
                // loaded stay in place until the refresh clears them.
                taskAdapter = new TaskUnderwayAdapter(mTaskDatas, getActivity(), rv);
                rv.setAdapter(taskAdapter);
                // Requests a refresh from the layout so the list reloads each time the fragment
                // resumes.
                refresh.autoRefresh();
                break;
            case 1:
                adapter = new WorkReportUnderwayAdapter(mDatas, getContext(), rv);
                rv.setAdapter(adapter);
                refresh.autoRefresh();
                break;
            case 2:
                feeApplyUnderwayAdapter = new FeeApplyUnderwayAdapter(mFeeApplyDatas, getContext());
                rv.setAdapter(feeApplyUnderwayAdapter);
                refresh.autoRefresh();
                break;
            case 3:
                reimbursementAdapter = new ReimbursementAdapter(mReimbursementDatas, getActivity(), rv);
                rv.setAdapter(reimbursementAdapter);
                refresh.autoRefresh();
                break;
            case 4:
                approveAdapter = new ApproveAdapter(mApproveListDatas, getActivity(), rv);
                rv.setAdapter(approveAdapter);
                refresh.autoRefresh();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference in underwayPresenter for the refresh listener, in addition to
        // returning it to the base class.
        return underwayPresenter = new UnderwayPresenter();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The refresh callback clears all five lists, not just the active one, so no list
                // keeps rows from an earlier offset sequence.
                underwayPresenter.setLoading(false);
                limitStart = 0;
                mTaskDatas.clear();
                mDatas.clear();
                mFeeApplyDatas.clear();
                mReimbursementDatas.clear();
                mApproveListDatas.clear();
                // Tells the current adapter that its rows are gone before the first page arrives,
                // so the view never draws removed items.
                if (rv.getAdapter() != null) {
                    rv.getAdapter().notifyDataSetChanged();
                }
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Keeps the offset and the loaded rows, so the next page is appended after the
                // rows already shown.
                underwayPresenter.setLoading(false);
                loadData();
            }
        });
    }

    /**
     * Sends the request that matches the active tag; the reply comes back through the matching
     * *Arrived callback. Any other tag sends nothing.
     */
    private void loadData() {
        switch (tag) {
            case 0:
                ((UnderwayPresenter) mPresenter).getTaskProceedingList();
                break;
            case 1:
                ((UnderwayPresenter) mPresenter).getWorkReportList();
                break;
            case 2:
                ((UnderwayPresenter) mPresenter).getFeeApplyList();
                break;
            case 3:
                ((UnderwayPresenter) mPresenter).getReimbursementList();
                break;
            case 4:
                ((UnderwayPresenter) mPresenter).getApproveList();
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_underwat;
    }

    @Override
    protected void init() {
        // The lists must exist before onResume builds adapters over them and before a refresh or
        // event clears them. Registering here pairs with the unregister in onDestroy.
        initData();
        EventBus.getDefault().register(this);
    }

    private void initData() {
        limitStart = 0;
        mDatas = new ArrayList<>();
        mTaskDatas = new ArrayList<>();

        mFeeApplyDatas = new ArrayList<>();
        mReimbursementDatas = new ArrayList<>();
        mApproveListDatas = new ArrayList<>();
        // Turns on load-more, so scrolling past the end calls onRefreshLoadMore.
        refresh.setLoadMore(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
    }
    @Override
    protected void setCodeBack() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("TAG", "Underway onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 判断Fragment是否对用户可见,在相邻的Fragment间切换时调用
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("TAG", "setUserVisibleHint: " + isVisibleToUser);
    }
    @Override
    public void hideLoading() {
        // Ends both the pull-down and the load-more indicators, whichever one is running.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(WorkReportListBean list) {
        // Runs before the rows change, so the placeholder is hidden if rows are already shown (a
        // load-more page) or the new page has rows.
        initHideIcon(mDatas, list.getBody().getOfficeReports());
        // Stops paging once the offset has reached the server total. For example, with total 25,
        // pages at offsets 0, 10 and 20 raise limitStart to 30, and the next load-more finds 25 <=
        // 30 and shows "no more data". The limitStart > 0 guard keeps a first load with total 0
        // out of this branch.
        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        // A total of 0 empties the list instead of appending, and the offset stays at 0.
        if (list.getBody().getTotal() != 0) {
            limitStart += 10;
            mDatas.addAll(list.getBody().getOfficeReports());
            adapter.notifyDataSetChanged();
        } else {
            mDatas.clear();
            adapter.notifyDataSetChanged();
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

        // Registered again on every page. The click handler reads mDatas at click time, so
        // positions refer to the rows shown at that moment.
        adapter.setOnItemClickListener(new WorkReportUnderwayAdapter.WorkReportUnderwayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Compares the report's reviewer id with the stored user id, which is -1 when none
                // is stored. The reviewer gets the approver detail screen; everyone else gets the
                // read-only detail screen. Both receive the report id.
                int userId = SPTool.getInt("USER_ID", -1);
                if (mDatas.get(postion).getReviewId() != userId) {
                    Bundle bundle = new Bundle();
                    WorkReportDetailsFinishOneFragment fragment = new WorkReportDetailsFinishOneFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "WorkReportDetailsFinishOneFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                } else if (mDatas.get(postion).getReviewId() == userId) {
                    Bundle bundle = new Bundle();
                    WorkReportDetailsApproverFragment fragment = new WorkReportDetailsApproverFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "WorkReportDetailsApproverFragment");
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                }
            }
        });
    }

    @Override
    public void tasksArrived(TaskProceedingBean list) {
        // Unlike dataArrived, this ends both indicators before the paging check, so they stop even
        // when the page is rejected. The offset and total rules match dataArrived.
        initHideIcon(mTaskDatas, list.getBody().getOfficeTasks());
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        if (list.getBody().getTotal() != 0) {
            limitStart += 10;
            mTaskDatas.addAll(list.getBody().getOfficeTasks());
            taskAdapter.notifyDataSetChanged();
        } else {
            mTaskDatas.clear();
            taskAdapter.notifyDataSetChanged();
        }
        taskAdapter.setOnItemClickListener(new TaskUnderwayAdapter.TaskUnderwayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A null status is reported with a toast and opens nothing, because a switch on a
                // null String would throw.
                String status = mTaskDatas.get(postion).getStatus();
                if (status == null) {
                    ToastUtil.showToast(getActivity(), "状态异常");
                    return;
                }
                switch (status){
                    // A draft opens the add form preloaded by id so it can be edited. Every other
                    // status opens the detail screen, which also receives the status as "type".
                    case "草稿":
                        //草稿的item
                        TaskAddFragment taskAddFragment = new TaskAddFragment();
                        Bundle bundl = new Bundle();
                        bundl.putInt("id", mTaskDatas.get(postion).getId());
                        taskAddFragment.setArguments(bundl);
                        FragmentFactory.addFragmentByTag(taskAddFragment, "TaskAddFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                        break;
                    default:
                        TaskDetailFragment taskDetailFragment = new TaskDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mTaskDatas.get(postion).getId());
                        bundle.putString("type", mTaskDatas.get(postion).getStatus());
                        taskDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(taskDetailFragment, "TaskDetailFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                }
            }
        });
    }

    /**
     * Delivered on the main thread because it touches views. When the event names the list this
     * fragment shows, it clears that list and reloads it from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkUpdateBean event) {
        String type = event.getType();
        switch (type) {
            case "task":
                // An update for a list other than the one shown is ignored; that list is rebuilt
                // from offset 0 on the next resume.
                if (tag != 0) break;
                mTaskDatas.clear();
                limitStart = 0;
                tag = 0;
                refresh.autoRefresh();
                break;
            case "report":
                if (tag != 1) break;
                mDatas.clear();
                limitStart = 0;
                tag = 1;
                refresh.autoRefresh();
                break;
            case "feeApply":
                if (tag != 2) break;
                mFeeApplyDatas.clear();
                limitStart = 0;
                tag = 2;
                refresh.autoRefresh();
                break;
            case "reimbursement":
                if (tag != 3) break;
                mReimbursementDatas.clear();
                limitStart = 0;
                tag = 3;
                refresh.autoRefresh();
                break;
            case "approve":
                if (tag != 4) break;
                mApproveListDatas.clear();
                limitStart = 0;
                tag = 4;
                refresh.autoRefresh();
                break;
        }
    }

    @Override
    public void feeApplyArrived(FeeApplyListBean listBean) {
        // Same paging rules as tasksArrived: 10 rows per step, stop when the total is at or below
        // the offset, clear on a total of 0.
        initHideIcon(mFeeApplyDatas, listBean.getBody().getList());
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

        if (listBean.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        if (listBean.getBody().getTotal() != 0) {
            limitStart += 10;
            mFeeApplyDatas.addAll(listBean.getBody().getList());
            feeApplyUnderwayAdapter.notifyDataSetChanged();
        } else {
            mFeeApplyDatas.clear();
            feeApplyUnderwayAdapter.notifyDataSetChanged();
        }

        // Every fee application row opens the same detail screen, keyed by its id, whatever its
        // state.
        feeApplyUnderwayAdapter.setOnItemClickListener(new FeeApplyUnderwayAdapter.TaskUnderwayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                FeeApplyDetailsFragment taskDetailFragment = new FeeApplyDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", mFeeApplyDatas.get(postion).getId());
                taskDetailFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(taskDetailFragment, "FeeApplyDetailsFragment");
                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
            }
        });
    }

    @Override
    public void reimbursementArrived(ReimbursementListRes list) {
        // Same paging rules as tasksArrived, applied to the reimbursement list.
        initHideIcon(mReimbursementDatas, list.getBody().getList());
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        if (list.getBody().getTotal() != 0) {
            limitStart += 10;
            mReimbursementDatas.addAll(list.getBody().getList());
            reimbursementAdapter.notifyDataSetChanged();
        } else {
            mReimbursementDatas.clear();
            reimbursementAdapter.notifyDataSetChanged();
        }
        reimbursementAdapter.setOnItemClickListener(new ReimbursementAdapter.TaskUnderwayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A null state shows a toast and opens nothing. State "C" (draft) opens the add
                // form with type "edit" and the row id; every other state opens the read-only
                // detail screen.
                String status = mReimbursementDatas.get(postion).getState();
                if (status == null) {
                    ToastUtil.showToast(getActivity(), "状态异常");
                    return;
                }
                switch (status){
                    case "C":
                        //草稿的item
                        ReimbursementAddFragment reimbursementAddFragment = new ReimbursementAddFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mReimbursementDatas.get(postion).getId());
                        bundle.putString("type", "edit");
                        reimbursementAddFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(reimbursementAddFragment, "GoodsAddFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                        break;
                    default:
                        ReimbursementDetailFragment reimbursementDetailFragment = new ReimbursementDetailFragment();
                        Bundle bund = new Bundle();
                        bund.putInt("id", mReimbursementDatas.get(postion).getId());
                        reimbursementDetailFragment.setArguments(bund);
                        FragmentFactory.addFragmentByTag(reimbursementDetailFragment, "GoodsDetailFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                }
            }
        });

    }

    @Override
    public void approveArrived(ApproveListBean bean) {

        // Same paging rules as tasksArrived, applied to the approval list.
        initHideIcon(mApproveListDatas, bean.getBody().getList());
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

        if (bean.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        if (bean.getBody().getTotal() != 0) {
            limitStart += 10;
            mApproveListDatas.addAll(bean.getBody().getList());
            approveAdapter.notifyDataSetChanged();
        } else {
            mApproveListDatas.clear();
            approveAdapter.notifyDataSetChanged();
        }
        approveAdapter.setOnItemClickListener(new ApproveAdapter.ApproveVH.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                // Only state "D" opens a screen; "A", "B" and "C" leave the click without effect.
                // For "D", a user whose stored id differs from the row's approver id gets
                // ApproveOwnerDetailsFragment, and the approver gets ApproveOtherDetailsFragment.
                String status = mApproveListDatas.get(postion).getState();
                if (status == null) {
                    ToastUtil.showToast(getActivity(), "状态异常");
                    return;
                }
                int ownerId;
                switch (status) {
                    case "A"://已批准
                        break;
                    case "B"://已驳回
                        break;
                    case "C"://草稿
                        break;
                    case "D"://审核中
                        ownerId = SPTool.getInt("USER_ID", -1);

                        if (ownerId != mApproveListDatas.get(postion).getApproverId()) {
                            ApproveOwnerDetailsFragment approveDetailsFragment = new ApproveOwnerDetailsFragment();
                            Bundle bund = new Bundle();
                            bund.putInt("id", mApproveListDatas.get(postion).getId());
                            approveDetailsFragment.setArguments(bund);
                            FragmentFactory.addFragmentByTag(approveDetailsFragment, "ApproveOwnerDetailsFragment");
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                        }else {
                            ApproveOtherDetailsFragment approveDetailsFragment = new ApproveOtherDetailsFragment();
                            Bundle bund = new Bundle();
                            bund.putInt("id", mApproveListDatas.get(postion).getId());
                            approveDetailsFragment.setArguments(bund);
                            FragmentFactory.addFragmentByTag(approveDetailsFragment, "ApproveOtherDetailsFragment");
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                        }


                        break;
                }

            }
        });
    }

    @Override
    public String getStartLimit() {
        // Exposes the current paging offset as decimal text, for example "20" after two accepted
        // pages.
        return "" + limitStart;
    }

    @Override
    public void onFailed(String msg) {
        // Shows the failure text through the base class's toastException.
        toastException(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 是否显示暂无数据图
     *
     * @param origin
     * @param coming
     */
    private void initHideIcon(List origin, List coming) {
        // The no-data view is hidden once either the current rows or the incoming page are
        // non-empty, and shown otherwise.
        if (origin != null && origin.size() > 0) {
            llNoData.setVisibility(View.GONE);
        } else if (coming != null && coming.size() > 0) {
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
    }
}
