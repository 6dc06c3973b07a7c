/*
 * Lets the user search customers by the company name typed into the search box, and shows the
 * results as a paged, pull-to-refresh list that supports deleting items. The fragment is the View
 * of CustomerSearchContract. The presenter pulls each request's parameters from it: search text,
 * type, level, status, pageNum, pageSize and clientInfoId. The presenter then hands results back
 * through onCustomerListArrived, onDelArrived or onFailed. customerList is the list the adapter
 * displays, so every change to it is followed by notifyDataSetChanged. pageNum and loadingMore
 * carry paging state between the refresh callbacks and the result callbacks. Filter labels and
 * edit notifications arrive through EventBus, which init registers for.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.adapter.CustomerInformationAdapter;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerSearchContract;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerSearchPresenter;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.bean.JianBackData;
import com.fenvalix.projectmanager.model.bean.LablesEventBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerView;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客户关键搜索
 */
public class CustomerSearchFragment extends BaseFragment implements CustomerSearchContract.View, TextWatcher {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.clear_search)
    ImageView clear_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    private CustomerSearchPresenter customerPresenter;
    @BindView(R.id.rv_clients)
    ItemRemoveRecyclerView rv_clients;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    LinearLayout empty;
    private Dialog sureDelteDialog;
    private CustomerInformationAdapter adapter;
    /**
     * The same list instance is handed to the adapter in init, so it is cleared and filled in
     * place and never reassigned.
     */
    private List<CustomerInfoList.DataBeanX.DataBean> customerList = new ArrayList<>();
    /**
     * Set when a delete is requested: the position is used to remove the row after the server
     * confirms, and the id is returned to the presenter through clientInfoId().
     */
    private int clickedPosition;
    private String clickedClientInfoId;
    /**
     * Filter values start empty and are replaced only by a LablesEventBean event.
     */
    private String type = "";
    private String level = "";
    private String status = "";
    private boolean canEdit;
    private boolean canDelete;
    private boolean canAdd;
    /**
     * Page numbers start at 1; page 1 replaces the list and later pages append to it.
     */
    private int pageNum = 1;
    /**
     * Marks an outstanding load-more request so that onFailed can undo the page increment it made.
     */
    private boolean loadingMore;

    @Override
    protected BasePresenter createPresenter() {
        customerPresenter = new CustomerSearchPresenter();
        return customerPresenter;
    }

    @Override
    protected void setListeners() {
        et_search.addTextChangedListener(this);
        tv_cancel.setOnClickListener(this);
        clear_search.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down refresh restarts from page 1 and clears the visible list before
                // asking the presenter for data.
                pageNum = 1;
                customerList.clear();
                adapter.notifyDataSetChanged();
                customerPresenter.customerInfoList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The page is advanced before the request, so the presenter reads the new value
                // through pageNum(); a failure rolls it back in onFailed.
                pageNum++;
                loadingMore = true;
                customerPresenter.customerInfoList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_customer_search;
    }

    /**
     * Same reset as a pull-down refresh; used when filters change or a customer was edited
     * elsewhere.
     */
    private void updateData() {
        pageNum = 1;
        customerList.clear();
        adapter.notifyDataSetChanged();
        customerPresenter.customerInfoList();
    }

    @Subscribe
    public void onEventMainThread(Object object) {
        if (object == null) return;
        if (object instanceof LablesEventBean) {
            LablesEventBean lablesEventBean = (LablesEventBean) object;
            type = lablesEventBean.getType();
            level = lablesEventBean.getLevel();
            // The bean's state value becomes the status returned to the presenter.
            status = lablesEventBean.getState();
            updateData();
        }
        if (object instanceof String) {
            if ("EditCustomerSucceed".equals(object)) {
                updateData();
            }
        }
    }

    @Override
    protected void init() {
        refresh.setLoadMore(true);
        EventBus.getDefault().register(this);
        // The fragment must be created with arguments; a permission key that is absent reads as
        // false.
        Bundle arguments = getArguments();
        canEdit = arguments.getBoolean("canEdit");
        canAdd = arguments.getBoolean("canAdd");
        canDelete = arguments.getBoolean("canDelete");

        rv_clients.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before any refresh, text or result callback, because each of them
        // calls notifyDataSetChanged on it.
        adapter = new CustomerInformationAdapter(customerList, getActivity());
        rv_clients.setAdapter(adapter);
        et_search.setHint("请输入公司名称");
        rv_clients.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomerInformationDetailsFragment customerInformationFragment = new CustomerInformationDetailsFragment();
                Bundle bundle = new Bundle();
                // The details fragment receives the selected bean together with the add and edit
                // permissions; this fragment is only hidden, not removed, so the list and search
                // text are still there when the user comes back.
                bundle.putSerializable("customer", (Serializable) customerList.get(position));
                bundle.putBoolean("canAdd", canAdd);
                bundle.putBoolean("canEdit", canEdit);
                bundle.putString("from", "CustomerSearchFragment");
                customerInformationFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(customerInformationFragment, "CustomerInformationDetailsFragment");
                FragmentFactory.hideFragment(CustomerSearchFragment.this);
            }

            @Override
            public void onDeleteClick(int position) {
                // Without delete permission, only a toast is shown and the clicked position and id
                // are left unchanged.
                if (canDelete) {
                    clickedPosition = position;
                    clickedClientInfoId = customerList.get(position).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int position) {

            }
        });


        // The dialog is built after the list listener is set, but it is only shown from
        // onDeleteClick, which runs later, on user action.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                // The presenter reads the id to delete through clientInfoId(), which onDeleteClick
                // set before showing the dialog.
                customerPresenter.delCustomerInfo();
            }
        });


    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.clear_search:
                // Clearing the text fires onTextChanged with empty input, which empties the list
                // and shows the empty view without making a request.
                et_search.setText("");
                break;
            case R.id.ll_back:
            case R.id.tv_cancel:
                moveBack();
                break;
            default:
                break;
        }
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

    private void moveBack() {
        // Leaving hides the keyboard, shows the fragment tagged "CustomerInformationFragment"
        // again and deletes this search fragment.
        hideSoftMethod(tv_cancel);
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CustomerInformationFragment"));
        FragmentFactory.delFragment(CustomerSearchFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it re-installs itself as the activity's
        // back-press handler.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // A page is only rolled back when a load-more failed, and never below 1; for example, a
        // failed request for page 3 leaves pageNum at 2.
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

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCustomerListArrived(CustomerInfoList.DataBeanX dataBeanX) {
        loadingMore = false;
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // The empty view is hidden first and shown again only when page 1 comes back with no rows.
        empty.setVisibility(View.GONE);
        List<CustomerInfoList.DataBeanX.DataBean> data = dataBeanX.getData();
        if (data != null && data.size() != 0) {
            // Page 1 replaces the current rows, and any later page is appended after them.
            if (pageNum == 1) {
                customerList.clear();
            }
            customerList.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            // An empty later page shows a toast, keeps the rows already loaded and leaves pageNum
            // at the requested value.
            if (pageNum == 1) {
                customerList.clear();
                adapter.notifyDataSetChanged();
                empty.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showToast(getActivity(), "无更多客户信息");
            }
        }
    }

    @Override
    public void onDelArrived(JianBackData backData) {
        String code = backData.getCode();
        // A code of "1" means the delete succeeded; the row at clickedPosition is then removed,
        // which assumes the list did not change after the delete was clicked.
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
        // Every request asks for pages of 10 customers.
        return 10;
    }

    @Override
    public int pageNum() {
        return pageNum;
    }

    @Override
    public String getSearchName() {
        return et_search.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every text change discards the current results; non-empty text starts a fresh page-1
        // search, so each keystroke sends its own request.
        customerList.clear();
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(charSequence)) {
            pageNum = 1;
            clear_search.setVisibility(View.VISIBLE);
            customerPresenter.customerInfoList();
        } else {
            clear_search.setVisibility(View.INVISIBLE);
            adapter.notifyDataSetChanged();
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
