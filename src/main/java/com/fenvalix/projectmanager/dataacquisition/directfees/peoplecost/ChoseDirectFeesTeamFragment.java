/*
 * Shows a searchable, pageable list of teams and hands the chosen one back to the previous screen.
 * The presenter is asked for data on start, on every change of the search text, on pull-to-refresh
 * and on load-more. getSearchName and getStartLimit expose the search text and the current offset.
 * Results arrive in provideArrived, which appends them to mDatas (the list shared with the
 * adapter) and moves the offset forward by 10. Tapping a row posts an updateTeam DataUpdateBean on
 * EventBus and pops this fragment.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.adapter.ChoseDirectFeesTeamAdapter;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.ChoseTeamContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter.ChoseTeamPresenter;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 班组选择界面
 */
public class ChoseDirectFeesTeamFragment extends BaseFragment implements ChoseTeamContract.View, TextWatcher {
    // 和Presenter关联
    private ChoseTeamPresenter presenter;
    @BindView(R.id.rv_contracts)
    RecyclerView rvContracts;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private List<FinanceSupplierBean.BodyBean.ListBean> mDatas;
    private ChoseDirectFeesTeamAdapter adapter;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Offset sent as a string with the next request. It is reset to 0 whenever the list is reset
     * and raised by 10 after each non-empty page.
     */
    private int limitStart;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseTeamPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveBack();
            }
        });

        search.addTextChangedListener(this);

        //刷新监听
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Offset, list and adapter are reset before the request, so the first page
                // replaces what is shown instead of extending it.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getProvides();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offset, which provideArrived has already moved past
                // the last page received.
                presenter.getProvides();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_people_team;
    }

    @Override
    protected void init() {
        tv_title.setText("请选择");
        refresh.setLoadMore(true);
        // The list and adapter must exist before the first getProvides, because the response
        // appends to mDatas and notifies the adapter.
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new ChoseDirectFeesTeamAdapter(getContext(), mDatas);
        rvContracts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContracts.setAdapter(adapter);
        presenter.getProvides();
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

    @Override
    public void onFailed(String msg) {
        // Both the refresh and the load-more indicators are stopped, since the failed request may
        // have come from either gesture.
        toastException(msg);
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
    public void provideArrived(FinanceSupplierBean financeSupplierBean) {
        // The end check applies only after at least one page. With total 20, two pages move
        // limitStart to 20, so the next load-more sees 20 <= 20 and stops. On the first page
        // limitStart is 0, so a total of 0 falls through to the empty-result branch.
        if (financeSupplierBean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (financeSupplierBean.getBody().getTotal() != 0) {
                // The offset grows by a fixed 10 per page, however many items this page held.
                limitStart += 10;
                mDatas.addAll(financeSupplierBean.getBody().getList());
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.GONE);
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The handler reads mDatas at click time, so the position refers to the list as
            // currently shown. The team id is sent as a string.
            adapter.setOnItemClickListener(new ChoseDirectFeesTeamAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    EventBus.getDefault().post(new DataUpdateBean("updateTeam",
                            mDatas.get(postion).getName(), mDatas.get(postion).getId() + ""));
                    moveBack();
                }
            });
        }
    }

    /**
     * 查询姓名
     */
    @Override
    public String getSearchName() {
        // The search box text passes through CheckNullUtil before it is exposed as the query name.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke starts a new search from offset 0 with an empty list.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getProvides();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }
}
