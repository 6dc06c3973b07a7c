/*
 * Shows one of five item lists (work reports, tasks, fee applications, reimbursements or
 * approvals), picked by the integer "tag" argument, in a RecyclerView that supports pull-down
 * refresh and pull-up load more. onResume reads the tag, builds the matching adapter over its list
 * field and starts a refresh. The refresh listener resets the lists and the offset, then calls
 * loadData, which asks the presenter for the matching list. The presenter answers through one of
 * the five *Arrived callbacks or onFailed. Each *Arrived callback stops the indicators, appends
 * the page, advances limitStart by 10 and attaches a click listener that opens a detail or edit
 * fragment while hiding "WorkFragment". WorkUpdateBean events from EventBus restart the refresh
 * when their type matches the shown tag.
 */
package com.fenvalix.projectmanager.work;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.fenvalix.projectmanager.work.approve.ApproveAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.work.approve.ApproveOtherDetailsFragment;
import com.fenvalix.projectmanager.work.approve.ApproveOwnerDetailsFragment;
import com.fenvalix.projectmanager.work.approve.EditApproveFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementDetailFragment;
import com.fenvalix.projectmanager.work.feeapply.FeeApplyDetailsFragment;
import com.fenvalix.projectmanager.work.presenter.MySubmitPresenter;
import com.fenvalix.projectmanager.work.presenter.contract.MySubmitContract;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsApproverFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsFinishOneFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsFinishTwoFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDraftFragment;
import com.fenvalix.projectmanager.work.worktask.TaskAddFragment;
import com.fenvalix.projectmanager.work.worktask.TaskDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance serves a single tag, so limitStart, the refresh listener and the empty-state view
 * are shared by all five lists, but only one list is in use at a time.
 */
public class MySubmitFragment extends BaseFragment implements MySubmitContract.View {

    /**
     * Bound from the fragment_underwat layout; the adapter set on it is replaced each time
     * onResume runs.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Drives both pull-down refresh and pull-up load more; load more is switched on in init, and
     * every result callback and onFailed finishes both animations.
     */
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Empty-state view, made visible or gone by initHideIcon when each page arrives.
     */
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    private WorkReportUnderwayAdapter adapter;
    /**
     * The five row lists are created once in init and afterwards only cleared and filled, never
     * reassigned, so an adapter built over one of them in onResume keeps seeing its changes. The
     * click listeners read rows from these lists by adapter position at click time.
     */
    private List<WorkReportListBean.BodyBean.OfficeReportsBean> mDatas;
    private List<FeeApplyListBean.BodyBean.ListBean> mFeeApplyDatas;
    private List<ReimbursementListRes.BodyBean.ListBean> mReimbursementDatas;
    private List<ApproveListBean.BodyBean.ListBean> mApproveListDatas;
    /**
     * The same object createPresenter returns; here it is used only for setLoading(false) before
     * each load.
     */
    private MySubmitPresenter mySubmitPresenter;
    /**
     * Offset of the next page, exposed as text by getStartLimit. It is 0 before the first page and
     * grows by 10 for each page that arrives with a non-zero total; a refresh or a matching update
     * event sets it back to 0.
     */
    private int limitStart;
    /**
     * 0 tasks, 1 work reports, 2 fee applications, 3 reimbursements, 4 approvals. It defaults to
     * -1 when the argument is absent, and any value outside 0 to 4 builds no adapter and starts no
     * refresh.
     */
    private int tag;
    private List<TaskProceedingBean.BodyBean.OfficeTasksBean> mTaskDatas;
    private TaskUnderwayAdapter taskAdapter;
    private FeeApplyUnderwayAdapter feeApplyUnderwayAdapter;
    private ReimbursementAdapter reimbursementAdapter;
    private ApproveAdapter approveAdapter;


    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the fragment needs an arguments bundle before it is
        // shown.
        tag = getArguments().getInt("tag", -1);
        if (tag == 1) {
            // A fresh adapter is built on every resume over the same list, and autoRefresh then
            // starts the same refresh a pull-down gesture would, so coming back to this screen
            // reloads from offset 0.
            adapter = new WorkReportUnderwayAdapter(mDatas, getContext(), rv);
            rv.setAdapter(adapter);
            refresh.autoRefresh();
        } else if (tag == 0) {
            taskAdapter = new TaskUnderwayAdapter(mTaskDatas, getActivity(), rv);
            rv.setAdapter(taskAdapter);
            refresh.autoRefresh();
        } else if (tag == 2) {
            feeApplyUnderwayAdapter = new FeeApplyUnderwayAdapter(mFeeApplyDatas, getContext());
            rv.setAdapter(feeApplyUnderwayAdapter);
            refresh.autoRefresh();
        } else if (tag == 3) {
            reimbursementAdapter = new ReimbursementAdapter(mReimbursementDatas, getContext(), rv);
            rv.setAdapter(reimbursementAdapter);
            refresh.autoRefresh();
        } else if (tag == 4) {
            approveAdapter = new ApproveAdapter(mApproveListDatas, getActivity(), rv);
            rv.setAdapter(approveAdapter);
            refresh.autoRefresh();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Stores the presenter in mySubmitPresenter as well as returning it, so the refresh
        // listener can reach it without a cast.
        return mySubmitPresenter = new MySubmitPresenter();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        //上拉加载下拉刷新
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mySubmitPresenter.setLoading(false);
                limitStart = 0;
                // All five lists are cleared, not only the shown one, so this reset does not
                // depend on tag.
                mDatas.clear();
                mTaskDatas.clear();
                mFeeApplyDatas.clear();
                mReimbursementDatas.clear();
                mApproveListDatas.clear();
                // Notifying before the request goes out makes the RecyclerView drop the cleared
                // rows at once, rather than keep positions past the end of an empty list until the
                // reply arrives. The adapter is null when tag built none.
                if (rv.getAdapter() != null) {
                    rv.getAdapter().notifyDataSetChanged();
                }
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // No reset here: the request continues from the offset left by the last page, for
                // example 20 after two pages.
                mySubmitPresenter.setLoading(false);
                loadData();
            }
        });
    }

    /**
     * Dispatches on the tag that onResume read from the arguments.
     */
    private void loadData() {
        // A tag outside 0 to 4 matches no case and sends no request.
        switch (tag) {
            case 1:
                ((MySubmitPresenter) mPresenter).getWorkReportList();
                break;
            case 0:
                ((MySubmitPresenter) mPresenter).getTaskReportList();
                break;
            case 2:
                ((MySubmitPresenter) mPresenter).getFeeApplyList();
                break;
            case 3:
                ((MySubmitPresenter) mPresenter).getReimbursementList();
                break;
            case 4:
                ((MySubmitPresenter) mPresenter).getApproveList();
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        // Provides the rv, refresh and ll_no_data views that the bindings above need.
        return R.layout.fragment_underwat;
    }

    @Override
    protected void init() {
        // The lists and the layout manager must exist before onResume runs, since it builds
        // adapters over these lists and the RecyclerView needs a layout manager to place rows.
        refresh.setLoadMore(true);
        // Paired with unregister in onDestroy; onEventMainThread receives events only between the
        // two.
        EventBus.getDefault().register(this);
        mDatas = new ArrayList<>();
        mTaskDatas = new ArrayList<>();
        mFeeApplyDatas = new ArrayList<>();
        mReimbursementDatas = new ArrayList<>();
        mApproveListDatas = new ArrayList<>();
        limitStart = 0;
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

    @Override
    public void hideLoading() {
        // Both indicators are finished because this callback cannot tell whether a refresh or a
        // load more was running.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(WorkReportListBean list) {
        // Hides the empty-state view when there are rows, either held or just received, and shows
        // it otherwise.
        initHideIcon(mDatas, list.getBody().getOfficeReports());

        // The indicators stop before the page is checked, so the no-more-data path also ends both
        // animations.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // With total 15: the first page at offset 0 skips this test, appends and sets limitStart
        // to 10. A load more at 10 appends (15 > 10) and sets 20. The next load more finds 15 <=
        // 20 and 20 > 0, shows the no-more-data toast and appends nothing. Both sides of the
        // non-short-circuit & are evaluated, which is harmless because both are plain comparisons.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 empties the list instead of appending, so a refresh that finds nothing
            // shows no stale rows, and limitStart stays at 0.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getOfficeReports());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            // Set again on every page, replacing the previous listener; it reads mDatas at click
            // time, so it also covers rows appended later.
            adapter.setOnItemClickListener(new WorkReportUnderwayAdapter.WorkReportUnderwayVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The stored user id, or -1 if none is stored, decides which pending-report
                    // screen opens: the approver screen when it equals the row's review id, the
                    // finished-one screen otherwise.
                    int userId = SPTool.getInt("USER_ID", -1);
                    if (mDatas.get(postion).getStatus().equals("待阅")) {
                        if (mDatas.get(postion).getReviewId() != userId) {
                            Bundle bundle = new Bundle();
                            WorkReportDetailsFinishOneFragment workReportDetailsFinishOneFragment = new WorkReportDetailsFinishOneFragment();
                            bundle.putInt("id", mDatas.get(postion).getId());
                            workReportDetailsFinishOneFragment.setArguments(bundle);
                            FragmentFactory.addFragmentByTag(workReportDetailsFinishOneFragment, "WorkReportDetailsFinishOneFragment");
                            // Every branch passes the row id, adds the new fragment under a fixed
                            // tag and hides the fragment tagged "WorkFragment", so the new screen
                            // takes its place.
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                        } else if (mDatas.get(postion).getReviewId() == userId) {
                            Bundle bundle = new Bundle();
                            WorkReportDetailsApproverFragment workReportDetailsFinishOneFragment = new WorkReportDetailsApproverFragment();
                            bundle.putInt("id", mDatas.get(postion).getId());
                            workReportDetailsFinishOneFragment.setArguments(bundle);
                            FragmentFactory.addFragmentByTag(workReportDetailsFinishOneFragment, "WorkReportDetailsApproverFragment");
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                        }
                    } else if (mDatas.get(postion).getStatus().equals("已批阅")) {
                        Bundle bundle = new Bundle();
                        WorkReportDetailsFinishTwoFragment workReportDetailsFinishTwoFragment = new WorkReportDetailsFinishTwoFragment();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        workReportDetailsFinishTwoFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(workReportDetailsFinishTwoFragment, "WorkReportDetailsFinishTwoFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));

                    } else {
                        Bundle bundle = new Bundle();
                        WorkReportDraftFragment workReportDraftFragment = new WorkReportDraftFragment();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        workReportDraftFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(workReportDraftFragment, "WorkReportDraftFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                    }
                }
            });
        }
    }

    /**
     * Same paging as dataArrived, applied to mTaskDatas and taskAdapter; only the click routing
     * differs.
     */
    @Override
    public void tasksArrived(TaskProceedingBean list) {
        initHideIcon(mTaskDatas, list.getBody().getOfficeTasks());
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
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
                    // A null status shows an error toast and opens nothing. "草稿" opens
                    // TaskAddFragment with only the id. Every other status opens
                    // TaskDetailFragment with the id and the status passed as "type".
                    String status = mTaskDatas.get(postion).getStatus();
                    if (status == null) {
                        ToastUtil.showToast(getActivity(), "状态异常");
                    } else {
                        switch (status) {
                            case "草稿":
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
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Same paging over mFeeApplyDatas; every row opens FeeApplyDetailsFragment by id, whatever its
     * state.
     */
    @Override
    public void feeApplyArrived(FeeApplyListBean listBean) {
        initHideIcon(mFeeApplyDatas, listBean.getBody().getList());
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (listBean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (listBean.getBody().getTotal() != 0) {
                limitStart += 10;
                mFeeApplyDatas.addAll(listBean.getBody().getList());
                feeApplyUnderwayAdapter.notifyDataSetChanged();
            } else {
                mFeeApplyDatas.clear();
                feeApplyUnderwayAdapter.notifyDataSetChanged();
            }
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
    }

    /**
     * Same paging over mReimbursementDatas; the click routing depends on the row's state.
     */
    @Override
    public void reimbursementArrived(ReimbursementListRes list) {
        initHideIcon(mReimbursementDatas, list.getBody().getList());
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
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
                    // State "C" opens ReimbursementAddFragment with type "edit" under the tag
                    // "GoodsAddFragment". Any other non-null state opens
                    // ReimbursementDetailFragment under "GoodsDetailFragment".
                    String status = mReimbursementDatas.get(postion).getState();
                    if (status == null) {
                        ToastUtil.showToast(getActivity(), "状态异常");
                    } else {
                        switch (status) {
                            case "C":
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
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Same paging over mApproveListDatas; the click routing uses both the row's state and its
     * approver id.
     */
    @Override
    public void approveArrived(ApproveListBean bean) {
        initHideIcon(mApproveListDatas, bean.getBody().getList());
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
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
                    String status = mApproveListDatas.get(postion).getState();
                    if (status == null) {
                        ToastUtil.showToast(getActivity(), "状态异常");
                    } else {
                        // Read once per click before the switch, although only the "D" branch
                        // compares it with the approver id.
                        int ownerId = SPTool.getInt("USER_ID", -1);

                        switch (status) {
                            case "C":
                                EditApproveFragment reimbursementAddFragment = new EditApproveFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", mApproveListDatas.get(postion).getId());
                                reimbursementAddFragment.setArguments(bundle);
                                FragmentFactory.addFragmentByTag(reimbursementAddFragment, "EditApproveFragment");
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                                break;
                            case "D":
                                //当前用户不是审批人
                                if (ownerId != mApproveListDatas.get(postion).getApproverId()) {
                                    ApproveOwnerDetailsFragment approveDetailsFragment = new ApproveOwnerDetailsFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", mApproveListDatas.get(postion).getId());
                                    approveDetailsFragment.setArguments(bund);
                                    FragmentFactory.addFragmentByTag(approveDetailsFragment, "ApproveOwnerDetailsFragment");
                                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                                } else {
                                    // When the stored id equals the row's approver id,
                                    // ApproveOtherDetailsFragment opens instead of the owner view.
                                    ApproveOtherDetailsFragment approveDetailsFragment = new ApproveOtherDetailsFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", mApproveListDatas.get(postion).getId());
                                    approveDetailsFragment.setArguments(bund);
                                    FragmentFactory.addFragmentByTag(approveDetailsFragment, "ApproveOtherDetailsFragment");
                                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                                }
                                break;
                            // Any non-null state other than "C" or "D" opens
                            // ApproveAgreeOrDisAgreeFragment with the row id.
                            default:
                                ApproveAgreeOrDisAgreeFragment reimbursementDetailFragment = new ApproveAgreeOrDisAgreeFragment();
                                Bundle bund = new Bundle();
                                bund.putInt("id", mApproveListDatas.get(postion).getId());
                                reimbursementDetailFragment.setArguments(bund);
                                FragmentFactory.addFragmentByTag(reimbursementDetailFragment, "ApproveAgreeOrDisAgreeFragment");
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread because it changes views. An event whose type names a list
     * other than the shown tag is ignored, and a type not listed here matches no case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkUpdateBean event) {
        String type = event.getType();
        switch (type) {
            case "task"://刷新任务
                // For example, a "task" event reaching an instance with tag 1 breaks out here and
                // leaves the report list and the offset untouched.
                if (tag != 0) break;
                mTaskDatas.clear();
                limitStart = 0;
                // Only the list this fragment shows is reloaded. onRefresh also clears every list
                // and resets limitStart again.
                tag = 0;
                refresh.autoRefresh();
                break;
            case "report"://刷新报告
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
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators stop and the held rows stay as they were, so the user can pull again to
        // retry.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, update events no longer reach this fragment's views once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Raw List parameters so that one helper can serve all five bean list types. An empty or null
     * incoming list with no held rows shows the empty-state view.
     */
    private void initHideIcon(List originList, List comingList) {
        // A load more that returns an empty page while 10 rows are held keeps the view hidden. A
        // refresh clears the held list first, so if it then returns no rows, the view is shown.
        if (originList != null && originList.size() > 0) {
            llNoData.setVisibility(View.GONE);
        } else if (comingList != null && comingList.size() > 0) {
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }

    }
}
