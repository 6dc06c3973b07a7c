/*
 * Searches a project's workers by name as the user types, loading results in pages of 10 and
 * sending a tapped worker to a sign-in or sign-out form, a detail page, or back to the caller
 * through an event, depending on the arguments. init reads the arguments, builds the adapter and
 * the delete dialog, then asks the presenter for function flags. dataFuctionFlag sets the edit and
 * delete permissions and starts the first worker fetch. workerArrived appends each page and
 * advances limitStart. Typing, pull-to-refresh, a successful delete or a "refresh" event each
 * reset limitStart to 0 and clear mDatas before fetching again. A sign tap runs server time, then
 * day/night status, then opens a form.
 */
package com.fenvalix.projectmanager.projectmessage.worker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.GongRenOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.GongRenWorkSignFragment;
import com.fenvalix.projectmanager.fragment.WorkerDetailsFragment;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.worker.adapter.NewWorkerAdapter;
import com.fenvalix.projectmanager.projectmessage.worker.presenter.NewSearchWorkerContract;
import com.fenvalix.projectmanager.projectmessage.worker.presenter.NewSearchWorkerPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人工管理--搜索界面
 */
public class NewSearchWorkerFragment extends BaseFragment implements NewSearchWorkerContract.View, TextWatcher {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * Offset of the next page, returned as a string by getStartLimit. It grows by 10 for each
     * non-empty page in workerArrived and drops to 0 whenever the search starts over.
     */
    private int limitStart;
    /**
     * One list shared with the adapter through its constructor and setData; it is cleared and
     * refilled in place rather than replaced.
     */
    private List<WorkerData.BodyBean.ProjectMemberModelListBean> mDatas;
    private NewWorkerAdapter adapter;
    private String project = "";
    private String projects = "";
    /**
     * Id of the worker waiting for delete confirmation, set in onDeleteClick and read by the
     * dialog's confirm button.
     */
    private int rengongId;
    private Dialog sureDelteDialog;
    /**
     * Both flags stay false until dataFuctionFlag runs, so the adapter is built with false and
     * only gets the real values through setData.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * Values 1 and 2 make a tap start the sign flow; any other value routes by the from argument.
     */
    private int signTag;
    private String from;
    /**
     * Last time received in onServerTimeArrived; getTime returns it unless the stored "time"
     * setting is 1.
     */
    private String serverTime;
    /**
     * itemId and position record the tapped row so the later getItemId call and
     * getDayOrNightStatusResponse can use it after the server replies.
     */
    private int itemId;
    private int position;
    private String signFlag;

    private NewSearchWorkerPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewSearchWorkerPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

        etSearch.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);

        // Pull-down starts again from offset 0 and notifies the adapter so old rows disappear at
        // once. Load-more keeps limitStart, so the next page after the rows already shown is
        // requested.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getWorker();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getWorker();
            }
        });



    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_worker_search_data;
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        // getArguments() must not be null here, or these reads throw.
        project = getArguments().getString("project");
        projects = getArguments().getString("projects");
        signTag = getArguments().getInt("signTag");
        signFlag = getArguments().getString("signFlag");
        from = getArguments().getString("from");
        //初始化条目数据
        mDatas = new ArrayList<>();
        limitStart = 0;
        // Permissions are still false at this point; updated values reach the adapter later
        // through setData.
        adapter = new NewWorkerAdapter(mDatas, getContext(), project,rv,canEdit,canDelete);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewWorkerAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                position = postion;
                // Tags 1 and 2 take the same path: remember the worker id, then ask for the server
                // time. The flow continues in onServerTimeArrived.
                if (signTag == 1) {
                    itemId = mDatas.get(postion).getId();
                    presenter.doGetServerTimer();
                } else if (signTag == 2) {
                    itemId = mDatas.get(postion).getId();
                    presenter.doGetServerTimer();
                } else {
                    // from must be non-null here, or equals throws.
                    if (from.equals("NewProjectConfigureFragment")) {
                        WorkerDetailsFragment workerDetailsFragment = new WorkerDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("from", "WorkerMsgFragment");
                        // Details open with functions only when the worker belongs to the current
                        // project.
                        if (project.equals(mDatas.get(postion).getProjectId())) {
                            bundle.putBoolean("haveFuction", true);
                        } else {
                            bundle.putBoolean("haveFuction", false);
                        }
                        workerDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragment(workerDetailsFragment, NewSearchWorkerFragment.this);
                    } else {
                        // Sends the worker id, as a string, and the name back to the caller, then
                        // closes this screen.
                        if (from.equals("AddCreditLevyFragment")) {
                            EventBus.getDefault().post(new WorkUpdateBean("AddCreditLevyFragment", mDatas.get(postion).getId() + "", mDatas.get(postion).getName()));
                            moveBack();
                        }
                    }
                }
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }

            @Override
            public void onDeleteClick(int postion) {
                // Deleting needs both the permission and a worker from the current project;
                // otherwise a toast refuses.
                if (canDelete && project.equals(mDatas.get(postion).getProjectId())) {
                    rengongId = mDatas.get(postion).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }



            @Override
            public void onEditClick(int postion) {
                if (canEdit && project.equals(mDatas.get(postion).getProjectId())) {
                    NewWorkerAddFragment workerUpdateFragment = new NewWorkerAddFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    bundle.putString("type","edit");
                    workerUpdateFragment.setArguments(bundle);
                    FragmentFactory.addFragment(workerUpdateFragment, NewSearchWorkerFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }
        });

        // Confirming dismisses the dialog and deletes the worker remembered in rengongId; the
        // result comes back in deleteRes.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete(rengongId);
            }
        });
        // The worker list is not fetched here; dataFuctionFlag fetches it once the flags arrive,
        // so rows are first drawn with the right permissions.
        presenter.getFuctionFlag();
    }

    /**
     * Clearing the text also fires onTextChanged, which reloads the unfiltered list.
     */
    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(etSearch, getContext());
        switch (v.getId()) {
            case R.id.clear_search://清除搜索内容
                etSearch.setText("");
                break;
            case R.id.tv_cancel://返回
                moveBack();
                break;
        }
    }

    /**
     * A "refresh" event restarts the list from offset 0; new rows appear when workerArrived runs.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("refresh")) {
            limitStart = 0;
            mDatas.clear();
            presenter.getWorker();
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key to moveBack. onHiddenChanged registers it again when this
        // fragment becomes visible, so back works here once a fragment shown above it is closed.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Hides the keyboard before popping, so it does not stay open over the previous screen.
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }


    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void onFailed(String msg) {
        // A failure only stops both refresh spinners; rows already loaded stay.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
        // Both flags are reset first, then granted from the function names in the first data
        // entry. This happens only when from is NewProjectConfigureFragment. Any exception, such
        // as empty or missing data, is swallowed and leaves the flags false. The worker fetch
        // below runs in every case.
        try {
            canEdit = false;
            canDelete = false;
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("编辑") && from.equals("NewProjectConfigureFragment")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除") && from.equals("NewProjectConfigureFragment")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
        presenter.getWorker();
    }

    @Override
    public void workerArrived(WorkerData list) {
        // End-of-data check. With total 23, pages at offsets 0, 10 and 20 load and limitStart
        // reaches 30. The next load-more sees 23 <= 30, shows "no more data" and stops. The
        // limitStart > 0 term keeps a first page with total 0 out of this branch.
        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        // A non-zero total appends the page and adds 10 to the offset, whatever the number of rows
        // returned. A total of 0 clears the list and shows the empty view.
        if (list.getBody().getTotal() != 0) {
            limitStart += 10;
            empty.setVisibility(View.GONE);
            mDatas.addAll(list.getBody().getProjectMemberModelList());
            adapter.setData(mDatas, canEdit, canDelete);
        } else {
            mDatas.clear();
            adapter.setData(mDatas, canEdit, canDelete);
            empty.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(), "查询无数据");
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public String searchName() {
        return etSearch.getText().toString();
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public void deleteRes(String code) {
        // Only code "1" counts as success; the list then reloads from offset 0 so the deleted row
        // is gone.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            presenter.setLoading(false);
            limitStart = 0;
            mDatas.clear();
            presenter.getWorker();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean) {
        // signType "0" opens the sign-in form, which also gets signFlag; any other value opens the
        // sign-off form.
        if (requestStatusBean.getSignType().equals("0")) {
            GongRenWorkSignFragment gongRenWorkSignFragment = new GongRenWorkSignFragment();
            // This is this fragment's own arguments bundle, not a copy. The form therefore also
            // sees keys such as project and signTag, and these puts change this fragment's
            // arguments too.
            Bundle bundle = getArguments();
            bundle.putString("signFlag", signFlag);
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
            gongRenWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(gongRenWorkSignFragment, NewSearchWorkerFragment.this);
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
            FragmentFactory.addFragment(gongRenOffWorkSignFragment, NewSearchWorkerFragment.this);
        }

    }

    @Override
    public String getTime() {
        // When the stored "time" setting is 1, the device's current time is used; otherwise the
        // last server time, which is null before any has arrived.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public void onServerTimeArrived(String time) {
        // The time is stored before the status request, because that request reads it through
        // getTime.
        serverTime = time;
        presenter.getDayOrNightStatus();
    }

    /**
     * Gives the presenter the id of the worker tapped most recently for signing.
     */
    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //输入改变，重置页码
        limitStart = 0;
        mDatas.clear();
        presenter.getWorker();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
