/*
 * Shows a paged, pull-to-refresh list of one company's contacts and lets the user pick a single
 * one, then posts the choice on EventBus and leaves the screen. The presenter fetches each page by
 * reading getCustomerId and getPageNum from this view, and delivers results to
 * onCustomerListArrived or onFailed. That method appends into customerList, the same list object
 * the adapter renders, so only a notify is needed to show new rows. pageNum is the shared paging
 * state: pull-to-refresh and the contact-edit event reset it to 1, load-more increments it, and
 * onFailed rolls it back. The refresh callbacks, the event handler and onCustomerListArrived all
 * rely on customerList and adapter, which init creates.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.customerinformation.EditContactMessageFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.adapter.ChoseCustomerInformationAdapter;
import com.fenvalix.projectmanager.customerinformation.callcustomer.contract.ChoseCustomerInformationContract;
import com.fenvalix.projectmanager.customerinformation.callcustomer.presenter.ChoseCustomerInformationPresenter;
import com.fenvalix.projectmanager.model.bean.ContactBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseCustomerInformationFragment extends BaseFragment implements ChoseCustomerInformationContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rv_clients)
    RecyclerView rv_clients;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Kept typed so this view can call customerInfoList; the same instance is handed to the base
     * class as its presenter.
     */
    private ChoseCustomerInformationPresenter presenter;
    /**
     * Shared by reference with the adapter, so it is cleared and appended in place and never
     * replaced; a new list object would not be seen by the adapter.
     */
    private List<ContactBean.DataBeanX.DataBean> customerList;
    /**
     * Company id read from the arguments; the presenter reads it through getCustomerId and it is
     * passed on as "companyId" when creating a new contact.
     */
    private String id;
    private ChoseCustomerInformationAdapter adapter;
    private boolean canAdd;

    /**
     * One-based page index, sent to the presenter as text through getPageNum.
     */
    private int pageNum = 1;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseCustomerInformationPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting the page and emptying the list before the request makes the reply
                // replace the rows instead of being appended. Passing -1 clears the selection: if
                // row 4 was selected it becomes -1, and if nothing was selected -1 equals -1 so
                // the toggle leaves it at -1.
                pageNum = 1;
                customerList.clear();
                adapter.setSelectedSinglePosition(-1);
                adapter.notifyDataSetChanged();
                presenter.customerInfoList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The page is advanced before the request; if the request fails, onFailed steps it
                // back so the same page is asked for again.
                pageNum++;
                presenter.customerInfoList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_customer_information_list;
    }

    @Override
    protected void init() {
        tvTitle.setText("选择被拜访人");
        // getString yields null when "id" is absent, and getBoolean yields false when "canAdd" is
        // absent, which hides the create button.
        id = getArguments().getString("id");
        canAdd = getArguments().getBoolean("canAdd");
        if (canAdd) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("新建");
        } else {
            tv_right.setVisibility(View.GONE);
        }
        customerList = new ArrayList<>();
        refresh.setLoadMore(true);
        // Paired with the unregister in onDestroy; registering twice on the default bus would
        // throw.
        EventBus.getDefault().register(this);
        rv_clients.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置adapter
        adapter = new ChoseCustomerInformationAdapter(customerList, getActivity());
        rv_clients.setAdapter(adapter);
        // Tapping a row toggles it in the adapter, so tapping the selected row again clears the
        // selection.
        adapter.setOnItemClickListener(new ChoseCustomerInformationAdapter.ChoseCustomerViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                adapter.setSelectedSinglePosition(postion);
            }
        });
        presenter.customerInfoList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                EditContactMessageFragment editContactMessageFragment = new EditContactMessageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("companyId", id);
                editContactMessageFragment.setArguments(bundle);
                FragmentFactory.addFragment(editContactMessageFragment, this);
                break;
            case R.id.tv_submit:
                // -1 is the adapter's "nothing selected" value; submitting without a selection
                // only shows a toast and stays on the screen.
                if (adapter.getSelectedSinglePosition() == -1) {
                    ToastUtil.showToast(getContext(), "请选择被访人！");
                } else {
                    // The event is tagged with this class's name so subscribers can tell where it
                    // came from, and carries the id and name of the contact at the selected index.
                    EventBus.getDefault()
                            .post(new WorkUpdateBean("ChoseCustomerInformationFragment"
                                    , customerList.get(adapter.getSelectedSinglePosition()).getId()
                                    , customerList.get(adapter.getSelectedSinglePosition()).getName()));
                    moveBack();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only events typed "EditContactMessageFragment" trigger a reload from page 1 with the
        // selection cleared; the event this screen posts on submit carries its own name and is
        // ignored here.
        if (event.getType().equals("EditContactMessageFragment")) {
            pageNum = 1;
            customerList.clear();
            adapter.setSelectedSinglePosition(-1);
            adapter.notifyDataSetChanged();
            presenter.customerInfoList();
        }
    }

    @Override
    protected void setCodeBack() {
        // While this screen is showing, the activity's back press is routed to moveBack;
        // onHiddenChanged installs it again each time the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定管家
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped because a failure can come from either a refresh or a
        // load-more. Only pages above 1 are rolled back: a failed page 3 sets pageNum to 2, so the
        // next load-more asks for page 3 again.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (pageNum > 1) {
            pageNum--;
        }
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
    public void onCustomerListArrived(ContactBean data) {
        // Both refresh indicators are stopped before the reply is examined, whatever it holds.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        ContactBean.DataBeanX data1 = data.getData();
        if (data1 != null) {
            List<ContactBean.DataBeanX.DataBean> customers = data1.getData();
            if (customers == null || customers.size() == 0) {
                // An empty first page shows the empty-state view; an empty later page only shows a
                // "no more data" toast and keeps the rows already loaded.
                switch (pageNum) {
                    case 1:
                        ToastUtil.showToast(getActivity(), "暂无数据");
                        ll_no_data.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ToastUtil.showToast(getActivity(), "无更多数据");
                        break;
                }
            } else {
                ll_no_data.setVisibility(View.GONE);
                // Rows are appended, so after a refresh the list must already have been cleared,
                // which the refresh and event handlers do.
                customerList.addAll(customers);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A reply with no data section shows the empty-state view for any page, without
            // clearing rows already listed.
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getCustomerId() {
        return id;
    }

    @Override
    public String getPageNum() {
        // Page number as decimal text, for example 2 becomes "2".
        return "" + pageNum;
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
