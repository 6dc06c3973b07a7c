/*
 * Shows a paged, pull-to-refresh list of project workers and sends row taps to a sign-in/sign-off
 * flow, a detail or edit screen, or back to a caller with the chosen worker, depending on the
 * arguments it was opened with. On start it asks the presenter for the user's function rights.
 * dataFuctionFlag turns those rights into the add icon and the edit and delete flags, then
 * requests the first page. Each reload follows the same order: zero limitStart, clear mDatas,
 * notify the adapter, call getWorker; workerArrived then appends each page and moves the offset.
 * Filter and refresh requests from other screens arrive as EventBus WorkUpdateBean events.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.WorkerPresenter;
import com.fenvalix.projectmanager.presenter.contract.WorkerContract;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.projectmessage.worker.NewSearchWorkerFragment;
import com.fenvalix.projectmanager.projectmessage.worker.NewWorkerAddFragment;
import com.fenvalix.projectmanager.projectmessage.worker.adapter.NewWorkerAdapter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The getStartLimit, getProjects, getItemId and getTime overrides hand this screen's paging
 * offset, filter, tapped id and time to WorkerContract callers, while the other overrides receive
 * results.
 */
public class WorkerMsgFragment extends BaseFragment implements WorkerContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_chose)
    LinearLayout ll_chose;
    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;


    private WorkerPresenter workerPresenter;
    /**
     * Rows shown by the list; the same list object is given to the adapter in init and in every
     * setData call, and it is cleared before each reload from offset 0.
     */
    private List<WorkerData.BodyBean.ProjectMemberModelListBean> mDatas;
    private NewWorkerAdapter adapter;
    /**
     * Paging offset handed out by getStartLimit; 0 means the first page, and it grows by 10 for
     * each non-empty response in workerArrived.
     */
    private int limitStart;
    private Dialog sureDelteDialog;
    /**
     * Id of the worker whose delete button was tapped, kept until the confirm dialog's OK button
     * passes it to delete.
     */
    private int rengongId;
    /**
     * Both stay false unless dataFuctionFlag finds the matching right and the screen was opened
     * from NewProjectConfigureFragment.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * Values 1 and 2 send row taps into the server-time and sign flow; any other value falls
     * through to the from checks.
     */
    private int signTag;
    /**
     * Id of the tapped row, returned by getItemId while the sign flow runs.
     */
    private int itemId;
    /**
     * Index of the tapped row, read again in getDayOrNightStatusResponse after the server time and
     * status replies come back.
     */
    private int position;
    private String signFlag;
    private String from;
    /**
     * project is the screen's own project id and is compared with each row's project id before
     * edit, delete or detail rights. projects is the active filter, replaced by chooser events and
     * reset to project by the clear button.
     */
    private String project = "";
    private String projects = "";
    private String serverTime;//服务器获取时间
    /**
     * When true, filter results from the chooser are ignored.
     */
    private boolean choseNoProject = false;

    @Override
    protected BasePresenter createPresenter() {
        workerPresenter = new WorkerPresenter();
        return workerPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        ll_chose.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        // Pull-down starts over from offset 0 with an emptied list; load-more keeps limitStart and
        // mDatas, so the next page is appended.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                workerPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                workerPresenter.getWorker();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                workerPresenter.setLoading(false);
                workerPresenter.getWorker();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_worker;
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroy; the onEventMainThread subscriber receives nothing
        // without it.
        EventBus.getDefault().register(this);
        tvTitle.setText("工人信息");
        ivIconSet.setVisibility(View.GONE);
        refresh.setLoadMore(true);
        // Both project fields start from the same "project" argument, so the filter begins as the
        // screen's own project. With no arguments bundle at all, they stay empty strings.
        if (getArguments() != null) {
            choseNoProject = getArguments().getBoolean("choseNoProject");
            signTag = getArguments().getInt("signTag");
            signFlag = getArguments().getString("signFlag");
            from = getArguments().getString("from");
            projects = getArguments().getString("project");
            project = getArguments().getString("project");
        }
        mDatas = new ArrayList<>();
        limitStart = 0;
        // The adapter starts with both rights false; workerArrived later passes the current flags
        // through setData.
        adapter = new NewWorkerAdapter(mDatas, getContext(), project, rv, canEdit, canDelete);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewWorkerAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                position = postion;
                // Sign mode: the tapped row is remembered and a server-time request starts.
                // onServerTimeArrived then asks for the day or night status, and
                // getDayOrNightStatusResponse opens the sign screen.
                if (signTag == 1) {
                    itemId = mDatas.get(postion).getId();
                    workerPresenter.doGetServerTimer();
                } else if (signTag == 2) {
                    itemId = mDatas.get(postion).getId();
                    workerPresenter.doGetServerTimer();
                } else if (from.equals("NewProjectConfigureFragment")) {
                    Bundle bundle = new Bundle();
                    WorkerDetailsFragment workerDetailsFragment = new WorkerDetailsFragment();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    // The detail screen gets haveFuction true only when the worker belongs to this
                    // screen's own project.
                    if (project.equals(mDatas.get(postion).getProjectId())) {
                        bundle.putBoolean("haveFuction", true);
                    } else {
                        bundle.putBoolean("haveFuction", false);
                    }
                    workerDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(workerDetailsFragment, WorkerMsgFragment.this);
                }else if (from.equals("AddCreditLevyFragment")){
                    // Sends the chosen worker's id as a string and its name to the caller, then
                    // closes this screen.
                    EventBus.getDefault().post(new WorkUpdateBean("AddCreditLevyFragment",mDatas.get(postion).getId()+"",mDatas.get(postion).getName()));
                    moveBack();
                }
            }

            @Override
            public void onDeleteClick(int postion) {
                // Deleting needs both the delete right and a row from this screen's own project;
                // otherwise a no-permission toast is shown.
                if ((canDelete==true)&&(project.equals(mDatas.get(postion).getProjectId()))) {
                    rengongId = mDatas.get(postion).getId();
                    sureDelteDialog.show();
                }else {
                    ToastUtil.showToast(getContext(),"您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int postion) {
                // Same two checks as delete, using the edit right; the edit screen receives the
                // row id and type "edit".
                if ((canEdit==true)&&(project.equals(mDatas.get(postion).getProjectId()))) {
                    NewWorkerAddFragment workerUpdateFragment = new NewWorkerAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("type", "edit");
                    workerUpdateFragment.setArguments(bundle);
                    FragmentFactory.addFragment(workerUpdateFragment, WorkerMsgFragment.this);
                }else {
                    ToastUtil.showToast(getContext(),"您没有编辑权限");
                }
            }
        });
        // The dialog is built after the click listener is set, but it is only used on a delete
        // click, by which time it exists. Its OK button deletes the id stored in rengongId.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消",
                "确定", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        sureDelteDialog.dismiss();
                        workerPresenter.delete(rengongId);
                    }
                });
        // The worker list is not requested here. dataFuctionFlag requests it once the rights reply
        // arrives, so the flags are known before rows are shown.
        workerPresenter.setLoading(false);
        workerPresenter.getFuctionFlag();

    }

    @Override protected void setCodeBack() {
        // Routes the activity's back press to this fragment; onHiddenChanged calls this again
        // whenever the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override public void onBackPressed() {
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
            case R.id.iv_icon_set:
                // The add screen receives type "add", this screen's project and the projectName
                // argument.
                NewWorkerAddFragment workerAddFragment = new NewWorkerAddFragment();
                Bundle workerAddBundle = new Bundle();
                workerAddBundle.putString("type", "add");
                workerAddBundle.putString("project", project);
                workerAddBundle.putString("projectName", getArguments().getString("projectName"));
                workerAddFragment.setArguments(workerAddBundle);
                FragmentFactory.addFragment(workerAddFragment, WorkerMsgFragment.this);
                break;
            case R.id.ll_chose:
                // Opens the chooser with titleTag "WorkerMsgFragment", the same type string that
                // onEventMainThread treats as a filter result.
                NewChoseWorkerFragment fragment= new NewChoseWorkerFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("choseNoProject",choseNoProject);
                bundle.putString("projects",projects);
                bundle.putString("titleTag","WorkerMsgFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment,this);
                break;
            case R.id.ll_search:
                // The search screen receives the project, the current filter, and this screen's
                // sign and routing arguments.
                NewSearchWorkerFragment newSearchWorkerFragment=new NewSearchWorkerFragment();
                Bundle mBundle=new Bundle();
                mBundle.putString("project",project);
                mBundle.putString("projects",projects);
                mBundle.putInt("signTag",signTag);
                mBundle.putString("signFlag",signFlag);
                mBundle.putString("from",from);
                newSearchWorkerFragment.setArguments(mBundle);
                FragmentFactory.addFragment(newSearchWorkerFragment,this);
                break;
            case R.id.tv_clear_condition:
                // Clearing restores the filter to the screen's own project, hides the clear
                // button, shows the grey bar and reloads from offset 0.
                projects=project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart=0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                workerPresenter.getWorker();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // A chooser result replaces the filter with the event title and shows the clear button. A
        // "refresh" event reloads with the filter unchanged. Other types are ignored.
        if (event.getType().equals("WorkerMsgFragment")) {
            if (!choseNoProject){
                projects = event.getTitle();
                tvClearCondition.setVisibility(View.VISIBLE);
                rlGrey.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                workerPresenter.getWorker();
            }
        } else if (event.getType().equals("refresh")) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            workerPresenter.getWorker();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Both methods use the dialog that getDialog returns from the base fragment.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Flags are reset first, so a reply without a right removes it. Only the first data entry's
     * list is read. Only when from is "NewProjectConfigureFragment" do the 新增, 编辑 and 删除 names
     * show the add icon or set canEdit and canDelete. Any exception, such as an empty data list at
     * get(0), is swallowed and ends the scan with whatever flags were set so far.
     */
    @Override public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            canEdit = false;
            canDelete = false;
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().
                    get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")&&(from.equals("NewProjectConfigureFragment"))) {
                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                }else if (list.get(i).getFunctionName().equals("编辑")&&(from.equals("NewProjectConfigureFragment"))) {
                    canEdit = true;
                }else if (list.get(i).getFunctionName().equals("删除")&&(from.equals("NewProjectConfigureFragment"))) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
        // The list loads once the permission response has come, also when it held no rights.
        workerPresenter.getWorker();
    }

    @Override public void workerArrived(WorkerData list) {
        // The & is a non-short-circuit boolean and, applied after both comparisons. Example with
        // total 25: replies at limitStart 0, 10 and 20 add rows and raise it to 30. The next
        // load-more reply finds 25 <= 30 with 30 > 0 and shows no more data. On the first page
        // limitStart is 0, so this branch is not taken.
        if (list.getBody().getTotal() <= limitStart&limitStart>0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A zero total empties the list and shows the no-data view; any other total appends
            // the page and moves the offset by 10.
            if (list.getBody().getTotal()!=0){
                limitStart+=10;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(list.getBody().getProjectMemberModelList());
                adapter.setData(mDatas,canEdit,canDelete);
            }else {
                mDatas.clear();
                adapter.setData(mDatas,canEdit,canDelete);
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both refresh states are closed whether the page had rows or not.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    /**
     * This screen supplies no search text, only an empty string.
     */
    @Override public String getSearchName() {
        return "";
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    /**
     * Sign type "0" opens the sign-in screen; anything else opens the sign-off screen. Both reuse
     * this fragment's own arguments bundle and add the worker at position, so the new screen also
     * gets every argument this one received. Only the sign-in branch adds signFlag and workId.
     */
    @Override public void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean) {
        if (requestStatusBean.getSignType().equals("0")) {
            GongRenWorkSignFragment gongRenWorkSignFragment = new GongRenWorkSignFragment();
            Bundle bundle = getArguments();
            bundle.putString("signFlag", signFlag);
            bundle.putInt("id", mDatas.get(position).getId());
            bundle.putString("name", mDatas.get(position).getName());
            bundle.putString("dayMoney", String.valueOf(mDatas.get(position).getDaymoney()));
            bundle.putString("workType", mDatas.get(position).getWorktype());
            bundle.putString("workId", mDatas.get(position).getWorkTypeId());
            bundle.putString("contractCode", mDatas.get(position).getContractCode());
            if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                bundle.putString("zhang", getArguments().getString("zhang"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                bundle.putString("industry", getArguments().getString("industry"));
            }
            gongRenWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(gongRenWorkSignFragment, this);
        } else {
            GongRenOffWorkSignFragment gongRenOffWorkSignFragment = new GongRenOffWorkSignFragment();
            Bundle bundle = getArguments();
            bundle.putInt("id", mDatas.get(position).getId());
            bundle.putString("name", mDatas.get(position).getName());
            bundle.putString("dayMoney", String.valueOf(mDatas.get(position).getDaymoney()));
            bundle.putString("workType", mDatas.get(position).getWorktype());
            bundle.putString("contractCode", mDatas.get(position).getContractCode());
            if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                bundle.putString("zhang", getArguments().getString("zhang"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                bundle.putString("industry", getArguments().getString("industry"));
            }
            gongRenOffWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(gongRenOffWorkSignFragment, this);
        }
    }

    @Override
    public String getTime() {
        // A stored "time" setting of 1 uses the device's current time; otherwise it returns the
        // last server time, which is null until onServerTimeArrived has run.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public void onServerTimeArrived(String time) {
        // The time is stored before the status request, so getTime returns it from then on.
        this.serverTime = time;
        workerPresenter.getDayOrNightStatus();
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override public void deleteRes(String code) {
        // Only code "1" counts as success, which reloads the list from offset 0.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            workerPresenter.setLoading(false);
            limitStart=0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            workerPresenter.getWorker();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getStartLimit() {
        // Offset as a decimal string, for example "20" for the third page.
        return limitStart+"";
    }

    @Override
    public void onFailed(String msg) {
        // Stops both refresh indicators so neither spinner keeps running after an error.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }
}
