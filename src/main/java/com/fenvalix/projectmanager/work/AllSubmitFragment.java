/*
 * Shows one of five paged lists of office records (tasks, work reports, fee applications,
 * reimbursements or approvals), chosen by the integer "tag" argument (0 to 4), and opens a detail
 * or edit screen when a row is tapped. On resume it builds the adapter for that list over a
 * field-held ArrayList and starts a refresh. The refresh listener resets the offset and asks
 * AllSubmitPresenter for the matching list, and load-more asks again from the current offset. Each
 * *Arrived callback toggles the no-data view, appends the page, advances limitStart by 10 and
 * attaches the row click handler. getStartLimit exposes that offset through the View contract, and
 * a WorkUpdateBean event on EventBus reloads the list when its type matches the tag.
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
import com.fenvalix.projectmanager.work.presenter.AllSubmitPresenter;
import com.fenvalix.projectmanager.work.presenter.contract.AllSubmitContract;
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
 * View half of AllSubmitContract; it holds the paging state (tag and limitStart) and the five list
 * instances that the adapters display.
 */
public class AllSubmitFragment extends BaseFragment implements AllSubmitContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * One backing list per tag. Each adapter is given one of these lists, and the arrival
     * callbacks append here and then call notifyDataSetChanged on that adapter; only the list for
     * the current tag is filled, but a refresh clears all five.
     */
    private List<TaskProceedingBean.BodyBean.OfficeTasksBean> mTaskDatas;
    private List<WorkReportListBean.BodyBean.OfficeReportsBean> mDatas;
    private List<FeeApplyListBean.BodyBean.ListBean> mFeeApplyDatas;
    private List<ReimbursementListRes.BodyBean.ListBean> mReimbursementDatas;
    private List<ApproveListBean.BodyBean.ListBean> mApproveListDatas;
    private AllSubmitPresenter allSubmitPresenter;
    /**
     * Offset of the next page. It starts at 0, grows by 10 for each page that arrives with a
     * non-zero total, and is reported as text by getStartLimit.
     */
    private int limitStart;
    /**
     * Which list is shown: 0 tasks, 1 work reports, 2 fee applications, 3 reimbursements, 4
     * approvals. It is read from the arguments on each resume and is -1 when missing, which
     * selects no list.
     */
    private int tag;
    private WorkReportUnderwayAdapter adapter;
    private TaskUnderwayAdapter taskAdapter;

    private FeeApplyUnderwayAdapter feeApplyUnderwayAdapter;
    private ReimbursementAdapter reimbursementAdapter;
    private ApproveAdapter approveAdapter;
    @BindView(R.id.ll_nodata)
    RelativeLayout llNoData;

    @Override
    public void onResume() {
        super.onResume();
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing "tag" key falls back to -1.
        tag = getArguments().getInt("tag", -1);
        // Each resume builds a fresh adapter for the selected list and calls autoRefresh, so
        // returning to this fragment reloads it from offset 0 through the refresh listener. For a
        // tag outside 0 to 4 nothing is attached and nothing loads.
        if (tag == 1) {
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
            //报销
            reimbursementAdapter = new ReimbursementAdapter(mReimbursementDatas, getContext(), rv);
            rv.setAdapter(reimbursementAdapter);
            refresh.autoRefresh();
        }  else if (tag == 4) {
            //审批
            approveAdapter = new ApproveAdapter(mApproveListDatas, getActivity(), rv);
            rv.setAdapter(approveAdapter);
            refresh.autoRefresh();
        }


    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the typed reference in allSubmitPresenter so the listeners and loadData can call
        // its list methods; the base class receives the same object.
        return allSubmitPresenter = new AllSubmitPresenter();
    }

    @Override
    protected void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                allSubmitPresenter.setLoading(false);
                // A pull-to-refresh starts over: the offset returns to 0 and every list is
                // emptied, not just the one shown, so the first page replaces old rows instead of
                // being appended after them.
                limitStart = 0;
                mDatas.clear();
                mTaskDatas.clear();
                mFeeApplyDatas.clear();
                mReimbursementDatas.clear();
                mApproveListDatas.clear();
                // Notifying before the request draws the emptied list at once; the null check
                // covers a tag that attached no adapter.
                if (rv.getAdapter() != null) {
                    rv.getAdapter().notifyDataSetChanged();
                }

                loadData();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart and the list as they are, so the next page is
                // requested at the current offset and appended when it arrives. The end-of-data
                // test only runs when the response comes back, in the *Arrived callbacks.
                allSubmitPresenter.setLoading(false);
                loadData();
            }
        });
    }

    /**
     * Issues the list request that matches tag; the five *Arrived callbacks mirror these five
     * requests. Any other tag value requests nothing.
     */
    private void loadData() {
        switch (tag) {
            case 3:
                allSubmitPresenter.getReimbursementList();
                break;
            case 2:
                allSubmitPresenter.getFeeApplyList();
                break;
            case 0:
                allSubmitPresenter.getAllTasks();
                break;
            case 1:
                allSubmitPresenter.getWorkReportList();
                break;
            case 4:
                allSubmitPresenter.getApproveList();
                break;
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        // The layout must supply the rv, refresh and ll_nodata views bound above.
        return R.layout.fragment_underwat;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkUpdateBean event) {
        String type = event.getType();
        // When the event names the list this fragment shows, it reloads that list from offset 0.
        // Other types are ignored.
        switch (type) {
            case "reimbursement":
                //报销
                if (tag != 3) break;
                // Clearing and zeroing happen before autoRefresh; onRefresh repeats both and then
                // reloads.
                mReimbursementDatas.clear();
                limitStart = 0;
                tag = 3;
                refresh.autoRefresh();

                break;
            case "feeApply":
                if (tag != 2) break;
                mFeeApplyDatas.clear();
                limitStart = 0;
                tag = 2;
                refresh.autoRefresh();

                break;
            case "report":
                if (tag != 1) break;
                mDatas.clear();
                limitStart = 0;
                tag = 1;
                refresh.autoRefresh();

                break;
            case "task":
                if (tag != 0) break;
                mTaskDatas.clear();
                limitStart = 0;
                tag = 0;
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
    protected void init() {
        // Load-more is switched on once here, and each further page is added by the *Arrived
        // callbacks.
        refresh.setLoadMore(true);
        // Registration pairs with the unregister in onDestroy. Events are delivered on the main
        // thread, so the handler may touch the views directly.
        EventBus.getDefault().register(this);

        // The lists are created here and must exist before onResume hands them to an adapter and
        // before onRefresh clears them.
        mDatas = new ArrayList<>();
        mTaskDatas = new ArrayList<>();
        mFeeApplyDatas = new ArrayList<>();
        mReimbursementDatas = new ArrayList<>();
        mApproveListDatas = new ArrayList<>();

        limitStart = 0;

        // Only the layout manager is set here; the adapter depends on tag and is attached in
        // onResume.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));


    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus stops delivering WorkUpdateBean events
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops both the pull-down and the load-more indicators, whichever one is running.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(WorkReportListBean list) {
        // The no-data view is decided against the list as it was before this page is added, and
        // then the indicators are stopped.
        initHideIcon(mDatas, list.getBody().getOfficeReports());
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();

        // End-of-data test. limitStart already counts the rows requested so far, so once it
        // reaches total the response is past the end. With total 25, pages arrive at offsets 0, 10
        // and 20 and limitStart becomes 10, 20 and then 30; the next load-more arrives with 25 <=
        // 30 and shows the no-more-data toast without adding rows. The limitStart > 0 part keeps
        // the first page out of this branch, and the single & evaluates both booleans with the
        // same result as &&.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means there is nothing to show, so the list is emptied and the offset
            // stays put. Otherwise the page is appended and the offset advances by 10, whatever
            // the real size of the page.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getOfficeReports());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
            }
            //点击事件
            adapter.setOnItemClickListener(new WorkReportUnderwayAdapter.WorkReportUnderwayVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The current user's id, or -1 when none is stored; it is compared with the
                    // reviewer id of the row.
                    int userId = SPTool.getInt("USER_ID", -1);
                    // Status "待阅" splits by reviewer: the reviewer gets
                    // WorkReportDetailsApproverFragment and anyone else gets
                    // WorkReportDetailsFinishOneFragment. "已批阅" opens
                    // WorkReportDetailsFinishTwoFragment, and every other status is treated as a
                    // draft.
                    if (mDatas.get(postion).getStatus().equals("待阅")) {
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
                    } else if (mDatas.get(postion).getStatus().equals("已批阅")) {
                        Bundle bundle = new Bundle();
                        WorkReportDetailsFinishTwoFragment fragment = new WorkReportDetailsFinishTwoFragment();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "WorkReportDetailsFinishTwoFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                    } else {
                        //草稿
                        Bundle bundle = new Bundle();
                        WorkReportDraftFragment fragment = new WorkReportDraftFragment();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "WorkReportDraftFragment");
                        FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                    }

                }
            });
        }
    }

    @Override
    public void tasksArrived(TaskProceedingBean list) {
        initHideIcon(mTaskDatas, list.getBody().getOfficeTasks());
        // Same paging as dataArrived, except that the indicators are stopped only inside the
        // accepted branch; the end-of-data branch stops load-more alone.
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
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();

            //点击事件
            taskAdapter.setOnItemClickListener(new TaskUnderwayAdapter.TaskUnderwayVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {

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

            //点击事件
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
            //点击事件
            reimbursementAdapter.setOnItemClickListener(new ReimbursementAdapter.TaskUnderwayVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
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
            //点击事件
            approveAdapter.setOnItemClickListener(new ApproveAdapter.ApproveVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    String status = mApproveListDatas.get(postion).getState();
                    if (status == null) {
                        ToastUtil.showToast(getActivity(), "状态异常");
                    } else {
                        int ownerId = SPTool.getInt("USER_ID", -1);
                        switch (status) {
                            case "C":
                                EditApproveFragment reimbursementAddFragment = new EditApproveFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("id", mApproveListDatas.get(postion).getId());
                                reimbursementAddFragment.setArguments(bundle1);
                                FragmentFactory.addFragmentByTag(reimbursementAddFragment, "EditApproveFragment");
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                                break;
                            case "D":
                                // When the user is not the approver, ApproveOwnerDetailsFragment
                                // opens; when the ids match, ApproveOtherDetailsFragment opens.
                                // With no stored id, ownerId is -1, so the first branch is taken
                                // unless getApproverId() also returns -1.
                                if (ownerId != mApproveListDatas.get(postion).getApproverId()) {
                                    ApproveOwnerDetailsFragment approveDetailsFragment = new ApproveOwnerDetailsFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", mApproveListDatas.get(postion).getId());
                                    approveDetailsFragment.setArguments(bund);
                                    FragmentFactory.addFragmentByTag(approveDetailsFragment, "ApproveOwnerDetailsFragment");
                                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                                } else {
                                    ApproveOtherDetailsFragment approveDetailsFragment = new ApproveOtherDetailsFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", mApproveListDatas.get(postion).getId());
                                    approveDetailsFragment.setArguments(bund);
                                    FragmentFactory.addFragmentByTag(approveDetailsFragment, "ApproveOtherDetailsFragment");
                                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
                                }
                                break;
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


    @Override
    public String getStartLimit() {
        // Offset of the next page as a decimal string, for example "20" after two accepted pages,
        // exposed through the View contract.
        return limitStart + "";
    }


    @Override
    public void onFailed(String msg) {
        // Failures surface only as a toast from the base class. This method does not stop the
        // refresh indicators; hideLoading and the *Arrived callbacks do that.
        toastException(msg);
    }

    /**
     * Hides the no-data view when either the current list or the incoming page has items, and shows
     * it when both are empty. Raw List parameters let all five item types share this check.
     */
    private void initHideIcon(List origin, List coming) {
        // Every caller runs this before the incoming page is appended, so origin is the list as it
        // stood. After a refresh it is empty, and the decision rests on the page alone.
        if (origin != null && origin.size() > 0) {
            llNoData.setVisibility(View.GONE);
        } else if (coming != null && coming.size() > 0) {
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
    }
}
