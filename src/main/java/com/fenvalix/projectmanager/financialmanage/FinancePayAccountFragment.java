/*
 * Shows a paged ledger of transactions with one supplier (or subcontractor, per the "belongType"
 * argument) on one project, together with an opening balance and a total. The project comes from
 * the arguments or a project popup, and the supplier from an item click or an "updateTeam"
 * EventBus event. Either kind of choice resets the offset, clears the shared row list and asks the
 * presenter for the first page. The presenter pulls its query values back through the getters.
 * setList then appends rows, updates the two amount labels and remembers the last row's balance
 * for the next page's request.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectFinanceSupplierHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.FinancePayAccountAdapter;
import com.fenvalix.projectmanager.financialmanage.mvp.FinanceManagerAccountListContract;
import com.fenvalix.projectmanager.financialmanage.mvp.FinanceManagerAccountListPresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.FinanceAccountListBean;
import com.fenvalix.projectmanager.model.bean.FinanceBalanceBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：往来账
 */

public class FinancePayAccountFragment extends BaseFragment implements FinanceManagerAccountListContract.View, PopUpItemClickedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pro_name)
    TextView proName;
    @BindView(R.id.rl_pro)
    RelativeLayout rlPro;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.rl_supplier)
    RelativeLayout rlSupplier;
    @BindView(R.id.tv_first_money)
    TextView tvFirstMoney;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gys)
    TextView tvGys;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Backing list owned by the adapter. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged sees the changes, and its size is the offset for the next page.
     */
    List<FinanceAccountListBean.BodyBean.ListBean> beanList;
    private FinancePayAccountAdapter adapter;
    private HYPopupWindow selectSupplierPop;
    private HYPopupWindow hyPopupWindow;
    /**
     * Starts from the "proId" argument, is replaced when a project is picked, and is read by the
     * presenter through getProId.
     */
    private String proId;

    private String supplierName;
    /**
     * Set from a supplier popup pick or an "updateTeam" event. This id, not the display name, is
     * what getSupplierName hands the presenter.
     */
    private String supplierID;

    /**
     * Most recent list response. getSumBalance reads its beginning debt, so it is null until the
     * first setList.
     */
    private FinanceAccountListBean bean;
    /**
     * Running balance carried from one page to the next. It holds the last row's balance, or the
     * beginning debt when a page comes back empty.
     */
    private String balance = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new FinanceManagerAccountListPresenter();
        return (BasePresenter) presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        rlPro.setOnClickListener(this);
        rlSupplier.setOnClickListener(this);
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh restarts at offset 0 and empties the list before the request,
                // so the first page is not appended after stale rows.
                limitStart = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Each load-more starts after the rows already shown. For example, with 10-row
                // pages the third page requests limitStart "20".
                limitStart = beanList.size();
                presenter.getList();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_pro:
                // The project popup is built once, in proNamesArrived, and reused on later taps.
                // Only the first tap asks the presenter for project names.
                if(hyPopupWindow != null){
                    hyPopupWindow.showPopWindow();
                }else {
                    presenter.getProName();
                }
                break;
            case R.id.rl_supplier:
                // Needs a "belongType" argument. An exact match on "分包方" opens the picker with
                // type "C", and any other value uses "S". Both carry the current proId.
                if(getArguments().getString("belongType").equals("分包方")){
                    NewSupplierMessageFragment newSupplierMessageFragment = new NewSupplierMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "C");
                    bundle.putString("from", "FinancePayAccountFragment");
                    bundle.putString("project", proId);
                    newSupplierMessageFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newSupplierMessageFragment, this);
                }else {
                    NewSupplierMessageFragment newSupplierMessageFragment = new NewSupplierMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "S");
                    bundle.putString("from", "FinancePayAccountFragment");
                    bundle.putString("project", proId);
                    newSupplierMessageFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newSupplierMessageFragment, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_finance_account;
    }

    @Override
    protected void init() {
        // Must happen before any "updateTeam" event can reach onEventMainThread. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("往来账");
        // The label reads the owner type followed by a colon.
        tvGys.setText(getArguments().getString("belongType") + ":");
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        beanList = new ArrayList<>();
        adapter = new FinancePayAccountAdapter(beanList, getContext());
        rv.setAdapter(adapter);
        proName.setText(getArguments().getString("projectName"));
        proId = getArguments().getString("proId");
    }

    @Override
    protected void setCodeBack() {
        // Points the activity's back-key callback at this fragment, so a back press pops it
        // through FragmentFactory.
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

    /**
     * Assigned in createPresenter. It is typed as the concrete presenter so that getList,
     * getProName and getSumBalance can be called on it.
     */
    FinanceManagerAccountListPresenter presenter;
    /**
     * Row offset sent with each list request. It is set to 0 on a new query and to beanList.size()
     * on load-more.
     */
    int limitStart;

    /**
     * Only stops both spinners. The message is not shown, and the offset and rows stay as they
     * were.
     */
    @Override
    public void onFailed(String msg) {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public String getProId() {
        return proId;
    }

    @Override
    public String getOwnerType() {
        return getArguments().getString("belongType");
    }

    @Override
    public String getSupplierName() {
        return supplierID;
    }

    @Override
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }

    /**
     * The first page (offset 0) sends an empty balance. Later pages send the balance kept from the
     * previous page, so if the last row so far ended at "1500.00", the next request carries
     * "1500.00".
     */
    @Override
    public String getBalance() {
        if(limitStart == 0){
            return "";
        }
        return balance;
    }

    /**
     * Reads the response stored by setList, which assigns it before calling
     * presenter.getSumBalance.
     */
    @Override
    public String getSumBalance() {
        return bean.getBody().getBeginDebt();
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
    public void setList(FinanceAccountListBean list) {
        // Stored first, because presenter.getSumBalance below reads it back through getSumBalance.
        bean = list;
        // This branch is tested first. An empty page that carries a beginning debt therefore
        // updates the header and balance, instead of showing the no-more-data toast, even during
        // load-more.
        if(list.getBody().getList().size() == 0 && list.getBody().getBeginDebt() != null){
            tvFirstMoney.setText(list.getBody().getBeginDebt());
            presenter.getSumBalance();
            balance = list.getBody().getBeginDebt();
        }else if(list.getBody().getList().size() == 0 && beanList.size() != 0){
            ToastUtil.showToast(getActivity(), "无更多数据");
        }else if(list.getBody().getList().size() == 0){
            ToastUtil.showToast(getActivity(), "查询出没有信息");
            beanList.clear();
            adapter.notifyDataSetChanged();
        }else {
            // A missing beginning debt shows as "0.00" in the opening field.
            if(list.getBody().getBeginDebt() == null){
                tvFirstMoney.setText("0.00");
            }else {
                tvFirstMoney.setText(list.getBody().getBeginDebt());
            }
            // Shows the beginning debt as the total until setSumBalance writes the summed balance.
            tvMoney.setText(list.getBody().getBeginDebt());
            beanList.addAll(list.getBody().getList());
            adapter.notifyDataSetChanged();
            presenter.getSumBalance();
            // Keeps the last row's balance. getBalance sends it with the next load-more.
            balance = list.getBody().getList().get(list.getBody().getList().size() - 1).getBalance();
        }
        // Reached after every branch, so both spinners stop whatever the result.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void setSumBalance(FinanceBalanceBean list) {
        tvMoney.setText(list.getBody().getSumBalance());
    }

    @Override
    public void setSupplierList(FinanceSupplierBean list) {
        // A new supplier popup is built on every call, with the owner type passed to the item
        // holder.
        selectSupplierPop = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_fee_type,
                this, PopupSelectFinanceSupplierHolder.class, list.getBody().getList(),getArguments().getString("belongType"));
        selectSupplierPop.showPopWindow();
    }

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        // Only "updateTeam" events count. The event's title becomes the shown supplier name, its
        // name becomes the id, and the list reloads from offset 0.
        if (event.getType().equals("updateTeam")) {
            supplierName = event.getTitle();
            tvSupplierName.setText(supplierName);
            supplierID = event.getName();
            limitStart = 0;
            beanList.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Both amount labels go back to "0.00" before either kind of pick, so old figures never
        // show beside the new choice.
        tvFirstMoney.setText("0.00");
        tvMoney.setText("0.00");
        switch (type) {
            // Type 200 is a supplier pick. It always reloads, because a supplier is now known.
            case 200:
                supplierID = id;
                supplierName = content;
                tvSupplierName.setText(supplierName);
                selectSupplierPop.dimiss();
                limitStart = 0;
                beanList.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
                break;
            // Any other type is treated as a project pick.
            default:
                proId = id;
                proName.setText(content);
                hyPopupWindow.dimiss();
                // Reloads only once a supplier name has been chosen. A project picked before any
                // supplier just updates the label and waits.
                if(!TextUtils.isEmpty(supplierName)){
                    limitStart = 0;
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getList();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUnitComing(String unit) {

    }
}
