/*
 * Shows a searchable list of monthly-rented equipment and pages it from the presenter in steps of
 * 10, tracked by the offset limitStart. Typing in the search box, pull-to-refresh and a "success"
 * WorkUpdateBean event all reset the offset to 0 and empty the list before asking for the first
 * page again; load-more keeps the offset. The presenter pulls its query inputs back through the
 * getters (offset, search text, project id, status values, machine id) and answers through
 * dataArrived, deleteRes and dataFuctionFlag. Add, edit and delete are blocked until
 * dataFuctionFlag grants them by function name.
 */
package com.fenvalix.projectmanager.projectmessage.monthmachine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.adapter.NewMonthMachineMsgAdapter;
import com.fenvalix.projectmanager.projectmessage.presenter.NewMonthMachineMsgPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewMonthMachineMsgContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerMonthMachineView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 包月设备列表fragment
 */
public class NewMonthMachineMsgFragment extends BaseFragment implements NewMonthMachineMsgContract.View, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The title id is taken from the io.rong.imkit R class, while the other bound views use the
     * app's R.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    ItemRemoveRecyclerMonthMachineView rv;

    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private NewMonthMachineMsgAdapter adapter;
    /**
     * Created in createPresenter and kept here, because every load, delete and permission request
     * goes through this reference.
     */
    private NewMonthMachineMsgPresenter presenter;
    /**
     * Project id read from SPTool key "id" in init. It is 0 when nothing is stored.
     */
    private int mProjectId;

    /**
     * Id of the row being deleted. The presenter reads it through getMachineId during
     * deleteProjectMember.
     */
    private int itemId;
    /**
     * All three permission flags start false and only dataFuctionFlag sets them to true.
     */
    private boolean canDelete = false;
    private boolean canAdd = false;
    private boolean canEdit = false;

    /**
     * Row index saved in onDeleteClick, so that deleteRes removes the same row once the server
     * answers.
     */
    private int clickedPosition;
    /**
     * Offset sent as the start limit. It grows by 10 for each non-empty page, drops by 1 for each
     * delete, and returns to 0 on refresh, search or update event.
     */
    private int limitStart;

    /**
     * List handed to the adapter in init. Every change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<MonthMachineBean.BodyBean.MonthlyEquipmentsBean> mDatas;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewMonthMachineMsgPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);//下拉刷新的时候，不显示加载框
                // Resetting the offset and emptying the list first makes the reply replace the
                // rows instead of appending to the old ones.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMonthMachine();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);//上拉加载的时候，不显示加载框

                // The offset is left unchanged, so the request asks for the page right after the
                // rows already shown.
                presenter.getMonthMachine();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_month_machine;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so events still arrive while only the
        // view is destroyed.
        EventBus.getDefault().register(this);
        tvTitle.setText("包月设备");
        mProjectId = SPTool.getInt("id", 0);
        // The add icon stays disabled until dataFuctionFlag finds a "新增" permission.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        // The list is created before the adapter and before the first getMonthMachine, because
        // both the adapter and dataArrived use it.
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new NewMonthMachineMsgAdapter(mDatas, getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        rv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewMonthMachineDetailsFragment monthMachineDetailsFragment = new NewMonthMachineDetailsFragment();
                Bundle bundle = new Bundle();
                // The details fragment receives the row's server id under the key "id".
                bundle.putInt("id", mDatas.get(position).getId());
                monthMachineDetailsFragment.setArguments(bundle);
                FragmentFactory.addFragment(monthMachineDetailsFragment,NewMonthMachineMsgFragment.this);
                KeyBoardUtils.closeKeybord(search, getActivity());
                // Clearing the search box passes through the TextWatcher, whose onTextChanged
                // resets paging and reloads the list for when the user comes back.
                search.getText().clear();

            }

            @Override
            public void onDeleteClick(int position) {
                if (canDelete) {
                    // Position and id are both stored before the request: the presenter reads
                    // itemId through getMachineId, and deleteRes uses clickedPosition.
                    clickedPosition = position;
                    itemId = mDatas.get(position).getId();
                    presenter.deleteProjectMember();
                }else {
                    ToastUtil.showToast(getContext(),"您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int position) {
                if (canEdit) {
                    // Editing reuses the add fragment, but passes the row id in the bundle. The
                    // add icon opens the same fragment with no arguments.
                    NewAddMonthMachineFragment fragment = new NewAddMonthMachineFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(position).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment,NewMonthMachineMsgFragment.this);
                }else {
                    ToastUtil.showToast(getContext(),"您没有编辑权限");
                }
            }
        });
        // The first page and the permission list are requested together. The add, edit and delete
        // flags stay false until the permission reply arrives.
        presenter.getMonthMachine();
        presenter.getFuctionFlag();

    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same moveBack as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // The keyboard is closed for every click, before the switch on the view id.
        KeyBoardUtils.closeKeybord(search, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                search.getText().clear();
                FragmentFactory.addFragment(new NewAddMonthMachineFragment(),this);
                break;
        }
    }
    private void moveBack() {
        FragmentFactory.showSpecialFragment(this,new NewProjectMsgDetailsFragment());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When this fragment is shown again, the back handler is registered again, because another
        // fragment may have replaced it in between.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only events whose type is "success" cause a reload. The search box is cleared as well,
        // so the reload is not filtered.
        if ("success".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            search.getText().clear();
            presenter.getMonthMachine();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both the refresh and the load-more spinners are stopped, since a failure can come from
        // either gesture.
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
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Reads only the first entry's function list. Any exception, such as an empty or null
            // data list, is swallowed and leaves the flags as they were.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // Permissions match exact function names. A null name throws and ends the loop, so
                // later entries in the list are not read.
                if (list.get(i).getFunctionName().equals("新增")) {
                    canAdd = true;
                    ivIconSet.setImageResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
                }
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }

                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dataArrived(MonthMachineBean list) {
        // End of data is detected when total <= offset and the offset is above 0. Example: with
        // total 25, three pages move the offset 0→10→20→30, and the next load-more sees 25 <= 30,
        // so it shows "无更多数据".
        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A non-zero total appends the returned rows and moves the offset by 10, whatever
            // number of rows came back. A total of 0 empties the list and shows the no-data
            // layout.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(list.getBody().getMonthlyEquipments());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            // Deleted rows shift the server list down by one, so the offset follows. Example: with
            // 20 rows loaded, one delete gives an offset of 19, which is where the former 21st
            // item now sits.
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public int getMachineId() {
        return itemId;
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        // The offset is sent as a decimal string, for example "20".
        return limitStart + "";
    }

    @Override
    public String getSearchName() {
        // The search text goes through CheckNullUtil.checkStringNull before the presenter uses it
        // as a filter.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getProjectState() {
        // SPTool returns -1 when no project status is stored, and that is sent as "-1".
        // getEnableStatus below does the same for its own key.
        return SPTool.getInt("projectStatus", -1) + "";
    }

    @Override
    public String getEnableStatus() {
        return SPTool.getInt("enableStatus", -1) + "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change, including clears made by code, resets the offset, empties the list
        // and starts a new first-page request.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMonthMachine();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
