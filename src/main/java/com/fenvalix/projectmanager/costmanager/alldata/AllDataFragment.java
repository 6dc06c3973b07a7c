/*
 * Shows one of five cost-data lists in a single pull-to-refresh RecyclerView, chosen by the "tag"
 * argument, with paging, a search box and navigation to the matching detail screen. init builds
 * the list and adapter for the tag and asks AllDataPresenter for the first page. The presenter
 * reads paging and filter values back through the getters and delivers pages to the set...List
 * callbacks, which append them to the shared list. Refresh, search and a needRefresh flag set by a
 * BackToAllDataHomeEvent all clear the list, reset limitStart to 0 and fetch again. Load more
 * advances limitStart by 10 per page.
 */
package com.fenvalix.projectmanager.costmanager.alldata;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkTotalDepartDetailFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkTotalDetailFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.adapter.ManagerFeeAdapter;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeDetailsFragment;
import com.fenvalix.projectmanager.costmanager.otheritem.adapter.OtherItemAdapter;
import com.fenvalix.projectmanager.costmanager.otheritem.fragment.OtherItemDetailsFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.BranchWorkListAdapter;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProgramListAdapter;
import com.fenvalix.projectmanager.model.bean.BackToAllDataHomeEvent;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProgramListBean;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllDataFragment extends BaseFragment implements AllDataContract.View, TextWatcher {
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Holds whichever adapter init created for the tag. Each adapter wraps one of the list fields
     * below, so clearing or appending to that list followed by notifyDataSetChanged is how the
     * view is updated.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Kept as a field by createPresenter so the listeners and callbacks can request data directly.
     */
    AllDataPresenter presenter;
    /**
     * Read once from the arguments in init. Every switch in this class dispatches on it, and a tag
     * matching none of the cases leaves adapter and all lists null.
     */
    private String tag;
    /**
     * Returned by getSearchName. It starts empty and is updated on every edit of the search box.
     */
    private String mSearchName = "";
    /**
     * Row offset of the page being requested, stepping by 10. It returns to 0 on refresh, search
     * and forced reload, and is stepped back by onFailed.
     */
    int limitStart;
    /**
     * Set by the event subscriber while this fragment is hidden and consumed the next time it
     * becomes visible.
     */
    boolean needRefresh;
    private String pricingCodeState;
    /**
     * Time of the most recent keystroke, used by splashhandler to tell whether typing has paused
     * for a full second.
     */
    private long mill;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Only the list for the current tag is created in init. The others stay null for the life of
     * the fragment.
     */
    private List<OtherItemListBean.BodyBean.RowsBean> otherItemBeanList;
    private List<MeasureProgramListBean.BodyBean.RowsBean> rowsBeanList;
    private List<ItemBillActionListBean.BodyBean.ItemBillsBean> rowsNewBeanList;
    /**
     * Same element type as rowsNewBeanList but a separate list, used only for the MEASURE_PROJECT
     * tag.
     */
    private List<ItemBillActionListBean.BodyBean.ItemBillsBean> measureProjectBeanList;
    private List<ManagerNewListBean.ListBean> managerBeanList;
    private String industryType;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    protected BasePresenter createPresenter() {
        // Assigns and returns in one step, so the base class and this fragment share the same
        // presenter instance.
        return presenter = new AllDataPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        fragmentAlldataSearch.addTextChangedListener(this);

        // Load more must be enabled for onRefreshLoadMore to be called and the 10-row paging to
        // work.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down refresh always restarts from the first page. The current list is
                // cleared so the new first page replaces the old rows instead of being appended to
                // them.
                limitStart = 0;
                switch (tag) {
                    case "OTHER_ITEM":
                        otherItemBeanList.clear();
                        presenter.getOtherItemList();
                        break;
                    case "MEASURE_PROGRAM":
                        rowsBeanList.clear();
                        presenter.getMeasureProgramList();
                        break;
                    case "BRANCH":
                        rowsNewBeanList.clear();
                        presenter.getBranchWorkList();
                        break;
                    case "MEASURE_PROJECT":
                        measureProjectBeanList.clear();
                        presenter.getMeasureProjectList();
                        break;
                    case "MANGER_FEE":
                        managerBeanList.clear();
                        presenter.getManagerFeeList();
                        break;
                }
                // Notifies right after clearing, so the view empties at once instead of waiting
                // for the response.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Advances to the next page without clearing, so the response is appended. For
                // example, two load-mores from 0 request offsets 10 and then 20.
                limitStart += 10;
                switch (tag) {
                    case "OTHER_ITEM":
                        presenter.getOtherItemList();
                        break;
                    case "MEASURE_PROGRAM":
                        presenter.getMeasureProgramList();
                        break;
                    case "BRANCH":
                        presenter.getBranchWorkList();
                        break;
                    case "MEASURE_PROJECT":
                        presenter.getMeasureProjectList();
                        break;
                    case "MANGER_FEE":
                        presenter.getManagerFeeList();
                        break;
                }
            }
        });

    }

    /**
     * Receives a BackToAllDataHomeEvent posted elsewhere. It only records the flag. The reload
     * happens in onHiddenChanged once this fragment is shown again.
     */
    @Subscribe
    public void onEventMainThread(BackToAllDataHomeEvent event) {
        needRefresh = event.isNeedRefresh();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {

        // The tag must be read before any list is built, because it selects the list, adapter,
        // click behaviour and presenter call below.
        tag = getArguments().getString("tag");
        // Registered here and unregistered in onDestroy, so events are received for as long as the
        // fragment exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("所有数据");
        pricingCodeState = getArguments().getString("pricingCodeState");
        industryType = getArguments().getString("industryType");
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        //传入跳转
        if (!TextUtils.isEmpty(tag)) {
            // Each case creates the backing list, binds an adapter to that same list instance,
            // installs the row click handler and then fetches the first page.
            switch (tag) {
                case "OTHER_ITEM": {
                    otherItemBeanList = new ArrayList<>();
                    adapter = new OtherItemAdapter(otherItemBeanList, getActivity());
                    rv.setAdapter(adapter);
                    ((OtherItemAdapter) adapter).setOnItemClickListener(new OtherItemAdapter.OtherItemVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            OtherItemDetailsFragment detailsFragment = new OtherItemDetailsFragment();
                            Bundle bundle = new Bundle();
                            // The position comes from the adapter, so it indexes the same list the
                            // adapter is displaying.
                            bundle.putInt("id", otherItemBeanList.get(position).getId());
                            bundle.putInt("alldata",1);
                            bundle.putInt("projectId", getArguments().getInt("projectId"));
                            bundle.putInt("parentId", getArguments().getInt("parentId"));
                            detailsFragment.setArguments(bundle);
                            // This branch adds the detail fragment and hides the fragment
                            // registered under "ALLDATA". The MEASURE_PROGRAM, BRANCH and
                            // MEASURE_PROJECT branches instead pass this fragment to addFragment.
                            FragmentFactory.addFragment(detailsFragment);
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("ALLDATA"));
                            EditTextChangeUtils.edit(fragmentAlldataSearch,getActivity());
                        }
                    });
                    presenter.getOtherItemList();
                    break;
                }
                case "MEASURE_PROGRAM": {
                    rowsBeanList = new ArrayList<>();
                    adapter = new MeasureProgramListAdapter(rowsBeanList, getActivity());
                    rv.setAdapter(adapter);
                    ((MeasureProgramListAdapter) adapter).setOnItemClickListener(new MeasureProgramListAdapter.BranchWorkVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The row type picks the screen. Rows whose type equals the literal
                            // here open the total-detail fragment, and all other rows open the
                            // depart-detail fragment, which needs the row's name, code, unit and
                            // quantities as well.
                            if (rowsBeanList.get(position).getType().equals("清单")) {
                                BranchWorkTotalDetailFragment detailsFragment = new BranchWorkTotalDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", rowsBeanList.get(position).getId());
                                bundle.putInt("alldata",1);
                                bundle.putInt("projectId", getArguments().getInt("projectId"));
                                bundle.putInt("parentId", getArguments().getInt("parentId"));
                                // "M" is passed as status for MEASURE_PROGRAM and MEASURE_PROJECT
                                // rows. BRANCH rows pass "B" instead.
                                bundle.putString("status", "M");
                                bundle.putInt("masterId", rowsBeanList.get(position).getPriceMasterId());
                                bundle.putString("pricingCodeState", pricingCodeState);
                                bundle.putBoolean("leaderStatus", rowsBeanList.get(position).isLeaderStatus());
                                detailsFragment.setArguments(bundle);
                                FragmentFactory.addFragment(detailsFragment, AllDataFragment.this);
                            } else {
                                BranchWorkTotalDepartDetailFragment departDetailsFragment = new BranchWorkTotalDepartDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", rowsBeanList.get(position).getId());
                                bundle.putInt("projectId", getArguments().getInt("projectId"));
                                bundle.putInt("parentId", getArguments().getInt("parentId"));
                                bundle.putInt("masterId", rowsBeanList.get(position).getPriceMasterId());
                                bundle.putString("status", "M");
                                bundle.putString("pricingCodeState", pricingCodeState);
                                bundle.putString("name", rowsBeanList.get(position).getName());
                                // A null quantity is sent as an empty string. Any other value is
                                // turned into text by string concatenation, so a value of 12.5 is
                                // sent as "12.5".
                                if (rowsBeanList.get(position).getPredictquantities() == null) {
                                    bundle.putString("predictquantities", "");
                                } else {
                                    bundle.putString("predictquantities", rowsBeanList.get(position).getPredictquantities() + "");
                                }
                                bundle.putString("code", rowsBeanList.get(position).getCode());
                                if (rowsBeanList.get(position).getQuantities() == null) {
                                    bundle.putString("quantities", "");
                                } else {
                                    bundle.putString("quantities", rowsBeanList.get(position).getQuantities() + "");
                                }
                                bundle.putString("unit", rowsBeanList.get(position).getUnit());
                                bundle.putBoolean("leaderStatus", rowsBeanList.get(position).isLeaderStatus());
                                departDetailsFragment.setArguments(bundle);
                                FragmentFactory.addFragment(departDetailsFragment, AllDataFragment.this);
                            }
                            EditTextChangeUtils.edit(fragmentAlldataSearch,getActivity());
                        }
                    });
                    // First page at offset 0, since limitStart has not been changed yet.
                    presenter.getMeasureProgramList();
                    break;
                }
                case "BRANCH": {
                    rowsNewBeanList = new ArrayList<>();
                    adapter = new BranchWorkListAdapter(rowsNewBeanList, getActivity());
                    rv.setAdapter(adapter);
                    ((BranchWorkListAdapter) adapter).setOnItemClickListener(new BranchWorkListAdapter.BranchWorkVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Same split as the MEASURE_PROGRAM handler, but reading from
                            // rowsNewBeanList and sending status "B".
                            if (rowsNewBeanList.get(position).getType().equals("清单")) {
                                BranchWorkTotalDetailFragment detailsFragment = new BranchWorkTotalDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", rowsNewBeanList.get(position).getId());
                                bundle.putInt("alldata",1);
                                bundle.putInt("projectId", getArguments().getInt("projectId"));
                                bundle.putInt("parentId", getArguments().getInt("parentId"));
                                bundle.putInt("masterId", rowsNewBeanList.get(position).getPriceMasterId());
                                bundle.putString("status", "B");
                                bundle.putString("pricingCodeState", pricingCodeState);
                                bundle.putBoolean("leaderStatus", rowsNewBeanList.get(position).isLeaderStatus());
                                detailsFragment.setArguments(bundle);
                                FragmentFactory.addFragment(detailsFragment, AllDataFragment.this);
                            } else {
                                BranchWorkTotalDepartDetailFragment departDetailsFragment = new BranchWorkTotalDepartDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", rowsNewBeanList.get(position).getId());
                                bundle.putInt("projectId", getArguments().getInt("projectId"));
                                bundle.putInt("parentId", getArguments().getInt("parentId"));
                                bundle.putInt("masterId", rowsNewBeanList.get(position).getPriceMasterId());
                                bundle.putString("status", "B");
                                bundle.putString("pricingCodeState", pricingCodeState);
                                bundle.putString("name", rowsNewBeanList.get(position).getName());

                                if (rowsNewBeanList.get(position).getPredictquantities() == null) {
                                    bundle.putString("predictquantities", "");
                                } else {
                                    bundle.putString("predictquantities", rowsNewBeanList.get(position).getPredictquantities() + "");
                                }
                                bundle.putString("code", rowsNewBeanList.get(position).getCode());
                                if (rowsNewBeanList.get(position).getQuantities() == null) {
                                    bundle.putString("quantities", "");
                                } else {
                                    bundle.putString("quantities", rowsNewBeanList.get(position).getQuantities() + "");
                                }
                                bundle.putString("unit", rowsNewBeanList.get(position).getUnit());                                bundle.putBoolean("leaderStatus", rowsNewBeanList.get(position).isLeaderStatus());
                                departDetailsFragment.setArguments(bundle);
                                FragmentFactory.addFragment(departDetailsFragment, AllDataFragment.this);
                            }
                            EditTextChangeUtils.edit(fragmentAlldataSearch,getActivity());
                        }
                    });
                    presenter.getBranchWorkList();
                    break;
                }
                case "MEASURE_PROJECT": {
                    // Only this tag replaces the title set earlier in init.
                    tvTitle.setText("单价措施项目");
                    measureProjectBeanList = new ArrayList<>();
                    // Reuses BranchWorkListAdapter with its own list, so BRANCH and
                    // MEASURE_PROJECT show the same row layout backed by different data.
                    adapter = new BranchWorkListAdapter(measureProjectBeanList, getActivity());
                    rv.setAdapter(adapter);
                    ((BranchWorkListAdapter) adapter).setOnItemClickListener(new BranchWorkListAdapter.BranchWorkVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (measureProjectBeanList.get(position).getType().equals("清单")) {
                                BranchWorkTotalDetailFragment detailsFragment = new BranchWorkTotalDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", measureProjectBeanList.get(position).getId());
                                bundle.putInt("alldata",1);
                                bundle.putInt("projectId", getArguments().getInt("projectId"));
                                bundle.putInt("parentId", getArguments().getInt("parentId"));
                                bundle.putString("status", "M");
                                bundle.putInt("masterId", measureProjectBeanList.get(position).getPriceMasterId());
                                bundle.putString("pricingCodeState", pricingCodeState);
                                // Unlike the other list tags, MEASURE_PROJECT always passes
                                // leaderStatus as true instead of taking it from the row.
                                bundle.putBoolean("leaderStatus", true);
                                detailsFragment.setArguments(bundle);
                                FragmentFactory.addFragment(detailsFragment, AllDataFragment.this);
                            } else {
                                BranchWorkTotalDepartDetailFragment departDetailsFragment = new BranchWorkTotalDepartDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", measureProjectBeanList.get(position).getId());
                                bundle.putInt("projectId", getArguments().getInt("projectId"));
                                bundle.putInt("parentId", getArguments().getInt("parentId"));
                                bundle.putString("status", "M");
                                bundle.putInt("masterId", measureProjectBeanList.get(position).getPriceMasterId());
                                bundle.putString("pricingCodeState", pricingCodeState);
                                bundle.putString("name", measureProjectBeanList.get(position).getName());

                                if (measureProjectBeanList.get(position).getPredictquantities() == null) {
                                    bundle.putString("predictquantities", "");
                                } else {
                                    bundle.putString("predictquantities", measureProjectBeanList.get(position).getPredictquantities() + "");
                                }
                                bundle.putString("code", measureProjectBeanList.get(position).getCode());
                                if (measureProjectBeanList.get(position).getQuantities() == null) {
                                    bundle.putString("quantities", "");
                                } else {
                                    bundle.putString("quantities", measureProjectBeanList.get(position).getQuantities() + "");
                                }
                                bundle.putString("unit", measureProjectBeanList.get(position).getUnit());                                bundle.putBoolean("leaderStatus", true);
                                departDetailsFragment.setArguments(bundle);
                                FragmentFactory.addFragment(departDetailsFragment, AllDataFragment.this);
                            }
                            EditTextChangeUtils.edit(fragmentAlldataSearch,getActivity());
                        }
                    });
                    presenter.getMeasureProjectList();
                    break;
                }
                case "MANGER_FEE": {
                    managerBeanList = new ArrayList<>();
                    adapter = new ManagerFeeAdapter(managerBeanList, getActivity());
                    rv.setAdapter(adapter);
                    ((ManagerFeeAdapter) adapter).setOnItemClickListener(new ManagerFeeAdapter.ManagerFeeVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ManagerFeeDetailsFragment detailsFragment = new ManagerFeeDetailsFragment();
                            Bundle bundle = new Bundle();
                            // Manager-fee rows pass their fee type id under the "id" key, not a
                            // row id.
                            bundle.putInt("id", managerBeanList.get(position).getFeeTypeId());
                            bundle.putInt("alldata",1);
                            bundle.putInt("projectId", getArguments().getInt("projectId"));
                            bundle.putInt("parentId", getArguments().getInt("parentId"));
                            detailsFragment.setArguments(bundle);
                            // Added under the "MEASURE_PROGRAM_TOTAL" tag, after which the
                            // "ALLDATA" fragment is hidden as in the OTHER_ITEM branch.
                            FragmentFactory.addFragmentByTag(detailsFragment, "MEASURE_PROGRAM_TOTAL");
                            FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("ALLDATA"));
                            EditTextChangeUtils.edit(fragmentAlldataSearch,getActivity());
                        }
                    });
                    presenter.getManagerFeeList();
                    break;
                }
            }
        }


    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack. It is called again in onHiddenChanged,
        // so the handler points back here whenever this fragment reappears on top.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled. It calls EditTextChangeUtils.edit with the search box
        // first, as the row click handlers do, and then leaves.
        switch (v.getId()) {
            case R.id.iv_back:
                EditTextChangeUtils.edit(fragmentAlldataSearch,getActivity());
                moveBack();
                break;


        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment becomes visible again after a detail screen. A pending
        // needRefresh reloads the first page. The flag is cleared first, so each event causes at
        // most one reload.
        if (!hidden) {
            setCodeBack();
            if (needRefresh) {
                needRefresh = false;
                // Reset together with clearing the list, so the reload shows the first page alone.
                limitStart = 0;
                switch (tag) {
                    case "OTHER_ITEM":
                        otherItemBeanList.clear();
                        presenter.getOtherItemList();
                        break;
                    case "MEASURE_PROGRAM":
                        rowsBeanList.clear();
                        presenter.getMeasureProgramList();
                        break;
                    case "BRANCH":
                        rowsNewBeanList.clear();
                        presenter.getBranchWorkList();
                        break;
                    case "MEASURE_PROJECT":
                        measureProjectBeanList.clear();
                        presenter.getMeasureProjectList();
                        break;
                    case "MANGER_FEE":
                        managerBeanList.clear();
                        presenter.getManagerFeeList();
                        break;
                }
            }
        }
    }

    /**
     * 返回
     */
    private void moveBack() {
        // Navigation is delegated to FragmentFactory with this fragment as the one to go back
        // from.
        FragmentFactory.backFragment(AllDataFragment.this);
    }

    @Override
    public void onFailed(String msg) {
        // The message is shown before paging state is adjusted and the spinners are stopped.
        toastException(msg);
        // Undoes the step made by the failed load-more so the same page is requested next time.
        // For example, a failed request at offset 30 leaves limitStart at 20, while a failed
        // first-page request leaves it at 0.
        if (limitStart >= 10) {
            limitStart -= 10;
        }
        // Both indicators are finished because the failure may come from either a refresh or a
        // load-more.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Paired with hideLoading, which cancels the same dialog.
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
    public int getParentId() {
        // Read straight from the arguments on each call. Bundle.getInt returns 0 when the key is
        // absent.
        return getArguments().getInt("parentId");
    }

    @Override
    public int getProjectId() {
        return getArguments().getInt("projectId");
    }

    @Override
    public String getSearchName() {

        // Empty while the search box is empty, otherwise the box's full text as of the last
        // change.
        return mSearchName;
    }

    @Override
    public int getLimitStart() {
        // The offset the presenter should request, as set by refresh, load more, search or
        // onFailed.
        return limitStart;
    }


    @Override
    public String getStatus() {
        // Taken from the fragment's arguments, unlike the "M" and "B" status values that the click
        // handlers pass to detail screens.
        return getArguments().getString("status");
    }

    @Override
    public CustomBean getBean() {
        // This view supplies no bean to the presenter.
        return null;
    }

    @Override
    public void setNewBranchWorkList(ItemBillActionListBean list) {
        // Handles three cases. A non-empty page is appended. An empty page while the list is empty
        // clears it and shows the no-results toast. An empty page while rows are already shown,
        // such as a load-more past the last row, changes nothing. With 25 rows, offsets 0, 10 and
        // 20 append 10, 10 and 5 rows, and offset 30 returns 0 rows, so 25 stay.
        if (list.getBody().getItemBills().size() != 0 || rowsNewBeanList.size() == 0) {
            if (list.getBody().getItemBills().size() == 0) {
                ToastUtil.showToast(getActivity(), "查询出没有信息");
                rowsNewBeanList.clear();
                adapter.notifyDataSetChanged();
            } else {
                rowsNewBeanList.addAll(list.getBody().getItemBills());
                adapter.notifyDataSetChanged();
            }
        }
        // Stopped in every case, including when nothing was added, so neither spinner is left
        // running.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();

    }

    @Override
    public void setBranchWorkList(MeasureProgramListBean list) {
        // Fills rowsBeanList, the list used by the MEASURE_PROGRAM tag, and applies the same
        // append, empty and unchanged rules as setNewBranchWorkList.
        if (list.getBody().getRows().size() != 0 || rowsBeanList.size() == 0) {
            if (list.getBody().getRows().size() == 0) {
                ToastUtil.showToast(getActivity(), "查询出没有信息");
                rowsBeanList.clear();
                adapter.notifyDataSetChanged();
            } else {
                rowsBeanList.addAll(list.getBody().getRows());
                adapter.notifyDataSetChanged();
            }
        }
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();

    }

    @Override
    public void setMeasureProjectList(ItemBillActionListBean list) {
        // Same rules applied to measureProjectBeanList, where pages arrive as item bills.
        if (list.getBody().getItemBills().size() != 0 || measureProjectBeanList.size() == 0) {
            if (list.getBody().getItemBills().size() == 0) {
                ToastUtil.showToast(getActivity(), "查询出没有信息");
                measureProjectBeanList.clear();
                adapter.notifyDataSetChanged();
            } else {
                measureProjectBeanList.addAll(list.getBody().getItemBills());
                adapter.notifyDataSetChanged();
            }
        }
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public String getIndustryType() {
        return industryType;
    }

    @Override
    public void setManagerFeeList(ManagerNewListBean list) {
        // Manager-fee pages carry their rows at the top level of the response instead of under a
        // body.
        if (list.getList().size() != 0 || managerBeanList.size() == 0) {
            if (list.getList().size() == 0) {
                ToastUtil.showToast(getActivity(), "查询出没有信息");
                managerBeanList.clear();
                adapter.notifyDataSetChanged();
            } else {
                managerBeanList.addAll(list.getList());
                adapter.notifyDataSetChanged();
            }
        }
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void setOtherItemList(OtherItemListBean list) {
        // Same append, empty and unchanged rules for the OTHER_ITEM list.
        if (list.getBody().getRows().size() != 0 || otherItemBeanList.size() == 0) {
            if (list.getBody().getRows().size() == 0) {
                ToastUtil.showToast(getActivity(), "查询出没有信息");
                otherItemBeanList.clear();
                adapter.notifyDataSetChanged();
            } else {
                otherItemBeanList.addAll(list.getBody().getRows());
                adapter.notifyDataSetChanged();
            }
        }
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty box sends an empty search name. Otherwise the full text is read from the search
        // box itself.
        if (TextUtils.isEmpty(s)) {
            mSearchName = "";
        } else {
            mSearchName = fragmentAlldataSearch.getText().toString();
        }
        // A new search term always starts from the first page.
        limitStart = 0;
        // Each keystroke overwrites this time, which lets only the last delayed task in a burst of
        // typing pass the check in splashhandler.
        mill = System.currentTimeMillis();   //记录当前时间
        // A new delayed task is posted on every change. Earlier tasks are not cancelled, and they
        // skip the fetch in run instead.
        Handler handler = new Handler();
        handler.postDelayed(new splashhandler(), 1000);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so events stop reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delayed search task posted one second after each text change. It fetches only if no later
     * keystroke has moved mill.
     */
    class splashhandler implements Runnable {
        @Override
        public void run() {
            long newtime = System.currentTimeMillis();
            // Keys typed at t=0 and t=400 ms post tasks that run at about 1000 and 1400 ms. The
            // first finds 1000-400=600 ms and skips. The second finds at least 1000 ms and
            // fetches, so a burst of typing causes one request.
            if (System.currentTimeMillis() - mill >= 1000) {
                switch (tag) {
                    case "OTHER_ITEM":
                        // The list is cleared before the fetch because limitStart was reset to 0
                        // in onTextChanged, so the results replace the old rows.
                        otherItemBeanList.clear();
                        presenter.getOtherItemList();
                        break;
                    case "MEASURE_PROGRAM":
                        rowsBeanList.clear();
                        presenter.getMeasureProgramList();
                        break;
                    case "BRANCH":
                        rowsNewBeanList.clear();
                        presenter.getBranchWorkList();
                        break;
                    case "MEASURE_PROJECT":
                        measureProjectBeanList.clear();
                        presenter.getMeasureProjectList();
                        break;
                    case "MANGER_FEE":
                        managerBeanList.clear();
                        presenter.getManagerFeeList();
                        break;
                }
                // Empties the view at once, while the search request is still in progress.
                adapter.notifyDataSetChanged();
            }
        }
    }


}
