/*
 * Shows a paged, filterable list of customer records and lets the user open, add, search or delete
 * them. The presenter pulls its request parameters back from this view through type(), level(),
 * status(), pageNum(), pageSize() and clientInfoId(), and replies through the callback methods. At
 * startup, init asks for permission flags, and dataFuctionFlag sets the add, edit and delete flags
 * before requesting the first page, so the list loads only after the permission reply parses.
 * Pull-to-refresh, filter events and add or edit events restart at page 1, while load-more appends
 * the next page. A delete stores the row's position and id, confirms in a dialog, and removes that
 * position when the server reports success.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.adapter.CustomerInformationAdapter;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerInformationContract;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerInformationPresenter;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.bean.JianBackData;
import com.fenvalix.projectmanager.model.bean.LableBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerView;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerInformationFragment extends BaseFragment implements CustomerInformationContract.View {

    /**
     * This is the same instance returned to the base class; it is kept with its concrete type so
     * the fragment can call the customer-specific requests.
     */
    private CustomerInformationPresenter customerPresenter;
    private CustomerInformationAdapter adapter;
    /**
     * Passed to the adapter in init, and every change here is followed by notifyDataSetChanged so
     * the rows stay in step.
     */
    private List<CustomerInfoList.DataBeanX.DataBean> customerList = new ArrayList<>();
    /**
     * The three filter values the presenter reads through type(), level() and status(); they stay
     * empty until a LableBean event sets them.
     */
    private String type = "";
    private String level = "";
    private String status = "";
    /**
     * The page number is 1-based: refreshes and reloads reset it to 1, load-more adds 1, and
     * onFailed takes a failed load-more back.
     */
    private int pageNum = 1;
    /**
     * When true, showLoading skips the blocking dialog because the refresh layout shows its own
     * indicator; pull gestures set it true and updateData sets it false.
     */
    private boolean refreshLoadMore = false;
    /**
     * Marks a load-more in flight so onFailed knows whether to roll back pageNum; success and
     * failure both clear it.
     */
    private boolean loadingMore = false;
    /**
     * Set together in onDeleteClick: the presenter reads the id through clientInfoId(), and
     * onDelArrived removes the row at the stored position.
     */
    private String clickedClientInfoId;
    private int clickedPosition;
    private Dialog sureDelteDialog;
    /**
     * Permission flags stay false until dataFuctionFlag finds a matching function name, and they
     * are forwarded to the details and search screens.
     */
    private boolean canDelete = false;
    private boolean canAdd = false;
    private boolean canEdit = false;
    private List<CustomerInfoList.FunctionBean> function;

    @Override
    protected BasePresenter createPresenter() {
        customerPresenter = new CustomerInformationPresenter();
        return customerPresenter;
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is cleared before the request so that page 1 replaces the rows instead
                // of being appended after them.
                refreshLoadMore = true;
                pageNum = 1;
                customerList.clear();
                adapter.notifyDataSetChanged();
                customerPresenter.customerInfoList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                refreshLoadMore = true;
                // The next page is appended by onCustomerListArrived; loadingMore lets onFailed
                // undo this increment, so a failure on page 3 drops back to 2 and the next pull
                // asks for 3 again.
                pageNum++;
                loadingMore = true;
                customerPresenter.customerInfoList();
            }
        });
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    /**
     * 得到FragmentViewId
     *
     * @return 返回布局id
     */
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_customer_information_list;
    }

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.rv_clients)
    ItemRemoveRecyclerView rv_clients;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;

    /**
     * Works like a pull-to-refresh, but leaves refreshLoadMore false so that showLoading shows the
     * blocking dialog.
     */
    private void updateData() {
        refreshLoadMore = false;
        pageNum = 1;
        customerList.clear();
        adapter.notifyDataSetChanged();
        customerPresenter.customerInfoList();
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        // Accepts any posted object: a LableBean carries new filter values, the two success
        // strings force a reload from page 1, and every other type is ignored.
        if (event != null) {
            if (event instanceof LableBean) {
                LableBean lablesEventBean = (LableBean) event;
                type = lablesEventBean.getType();
                level = lablesEventBean.getLevel();
                status = lablesEventBean.getState();
                updateData();
            }
            if (event instanceof String) {
                String update = (String) event;
                if ("AddCustomerSucceed".equals(update) || "EditCustomerSucceed".equals(event)) {
                    updateData();
                }
            }
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("客户信息");
        refresh.setLoadMore(true);
        EventBus.getDefault().register(this);
        // This fragment registers for events here, so any LableBean or success string posted
        // afterwards reaches onEventMainThread.
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_clients.setLayoutManager(manager);
        adapter = new CustomerInformationAdapter(customerList, getActivity());
        rv_clients.setAdapter(adapter);
        rv_clients.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomerInformationDetailsFragment detailsFragment = new CustomerInformationDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("canAdd", canAdd);
                bundle.putBoolean("canEdit", canEdit);
                bundle.putBoolean("canDelete", canDelete);
                // The bean is handed over by a cast to Serializable, so the row type must
                // implement it or this line throws ClassCastException.
                bundle.putSerializable("customer", (Serializable) customerList.get(position));
                detailsFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(detailsFragment, "CustomerInformationDetailsFragment");
                // This fragment is hidden, not removed, so the loaded rows and paging state
                // survive until the user returns.
                FragmentFactory.hideFragment(CustomerInformationFragment.this);
            }

            @Override
            public void onEditClick(int position) {

            }

            @Override
            public void onDeleteClick(int position) {
                // The id and position are stored before the dialog opens, because the confirm
                // handler relies on them.
                if (canDelete) {
                    clickedPosition = position;
                    clickedClientInfoId = customerList.get(position).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }

            }
        });
        //确认是否删除
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then the presenter is asked to delete the
                // record whose id it fetches through clientInfoId().
                sureDelteDialog.dismiss();
                customerPresenter.delCustomerInfo();
            }
        });
        /**默认无增加权限*/
        tvRight.setVisibility(View.GONE);
        // The permission reply triggers the first list request; the add button stays hidden unless
        // that reply grants the add function.
        customerPresenter.getFuctionFlag();

    }

    //点击事件
    @Override
    public void click(View v) {
        // tv_right only reaches this handler once dataFuctionFlag has granted add permission and
        // attached the listener.
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.ll_filter:
                AddLebelsFragment addLebelsFragment = new AddLebelsFragment();
                Bundle bundle = new Bundle();
                // Only non-empty filter values are passed on, so unset filters are left out of the
                // bundle.
                if (type != null && type.length() > 0) {
                    bundle.putString("type", type);
                }
                if (level != null && level.length() > 0) {
                    bundle.putString("level", level);
                }
                if (status != null && status.length() > 0) {
                    bundle.putString("state", status);
                }
                bundle.putString("from", "CustomerInformationFragment");
                addLebelsFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(addLebelsFragment, "AddLebelsFragment");
                FragmentFactory.hideFragment(CustomerInformationFragment.this);
                break;
            case R.id.ll_search:
                CustomerSearchFragment searchFragment = new CustomerSearchFragment();
                Bundle searchBundle = new Bundle();
                searchBundle.putBoolean("canAdd", canAdd);
                searchBundle.putBoolean("canEdit", canEdit);
                searchBundle.putBoolean("canDelete", canDelete);
                searchFragment.setArguments(searchBundle);
                FragmentFactory.addFragmentByTag(searchFragment, "CustomerSearchFragment");
                FragmentFactory.hideFragment(CustomerInformationFragment.this);
                break;
            case R.id.tv_right:
                AddCustomerInformationFragment fragment = new AddCustomerInformationFragment();
                Bundle addBundle = new Bundle();
                addBundle.putString("type", "CustomerInformationFragment");
                fragment.setArguments(addBundle);
                FragmentFactory.addFragmentByTag(fragment, "AddCustomerInformationFragment");
                FragmentFactory.hideFragment(CustomerInformationFragment.this);
                break;

        }
    }

    /**
     * 设置监听
     *
     */
    @Override
    protected void setCodeBack() {
        // Installs this fragment's back handler on the MainActivity singleton; onHiddenChanged
        // installs it again each time the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 回退
     */
    private void moveBack() {
        //回退
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("NewWorkFragment"));
        // NewWorkFragment is shown before this fragment is deleted.
        FragmentFactory.delFragment(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind runs through the generated binding class.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, so that back presses return to
        // NewWorkFragment again.
        if (!hidden) {
            setCodeBack();

        }
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped because the failure may come from either gesture. The page
        // is taken back only for a load-more above page 1, so pageNum never drops below 1.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        loadingMore = false;
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // A user pull already shows the refresh layout's indicator, so the dialog appears only for
        // initial loads and event-driven reloads.
        if (!refreshLoadMore) {
            getDialog().show();
        }
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // A null reply or an empty data list throws inside this block and is swallowed, which
        // leaves every flag false and skips the list request.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // Each entry is matched against the add, edit and delete function names; unmatched
                // names are ignored, and repeated entries only set the same flag again.
                if (list.get(i).getFunctionName().equals("新增")) {
                    canAdd = true;
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("添加客户");
                    // This is the only place that gives the add button a click listener.
                    tvRight.setOnClickListener(this);
                } else if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                } else if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
            // Requests the first page only after the permission list has parsed.
            customerPresenter.customerInfoList();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCustomerListArrived(CustomerInfoList infoList) {
        // The indicators are stopped and loadingMore is cleared before the content is checked, so
        // an empty page also ends the gesture.
        loadingMore = false;
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        List<CustomerInfoList.DataBeanX.DataBean> data = infoList.getData().getData();
        // An empty page shows a toast and leaves the list unchanged; pageNum is not rolled back in
        // this case.
        if (data == null || data.size() == 0) {
            ToastUtil.showToast(getActivity(), "暂无客户信息");
        } else {
            customerList.addAll(data);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDelArrived(JianBackData backData) {
        String code = backData.getCode();
        // Only the code "1" counts as success, and only then is the stored position removed from
        // the list.
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(), "删除成功");
            customerList.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getActivity(), "删除失败");
        }
    }

    @Override
    public String clientInfoId() {
        return clickedClientInfoId;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String level() {
        return level;
    }

    @Override
    public String status() {
        return status;
    }

    @Override
    public int pageSize() {
        // Each request asks for a fixed 10 records.
        return 10;
    }

    @Override
    public int pageNum() {
        return pageNum;
    }

}
