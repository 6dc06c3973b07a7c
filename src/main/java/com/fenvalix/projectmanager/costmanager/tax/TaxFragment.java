/*
 * Fragment that lists tax records for one project, with paging, pull-to-refresh, a search box and
 * a detail screen per row. It starts loading through TaxPresenter, which calls back into setList,
 * onFailed and dataFuctionFlag through TaxContract. limitStart and limitEnd form a paging window:
 * refresh, search edits and visibility changes all reset it to 0 and clear mData before requesting
 * again, and each accepted page moves it forward by pageSize. mData is the same list the
 * FeeAdapter displays, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.fenvalix.projectmanager.costmanager.tax;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.fee.FeeAdapter;
import com.fenvalix.projectmanager.costmanager.tax.presenter.TaxContract;
import com.fenvalix.projectmanager.costmanager.tax.presenter.TaxPresenter;
import com.fenvalix.projectmanager.dataacquisition.tax.AddTaxFragment;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TaxFragment extends BaseFragment implements TaxContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout emptyLayout;
    @BindView(R.id.mRefresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.fragment_alldata_search)
    ClearEditText fragmentAlldataSearch;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    TaxPresenter presenter;
    private List<FeeOrTaxListBean.ListBean> mData;
    private FeeAdapter adapter;
    /**
     * Offset of the next page to request; getStartLimit reports it.
     */
    private int limitStart;
    private int limitEnd;
    /**
     * Fixed at 10 in init; the reset code in refresh, search and onHiddenChanged also computes
     * limitEnd from it.
     */
    private int pageSize;

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both refresh states are finished so the spinner stops whichever action started the
        // request.
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
    }

    @Override
    public int getStartLimit() {
        return limitStart;
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Only the first entry of the data list is checked. Any exception, such as an empty or
        // missing list, is swallowed and leaves the add icon hidden.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // When a function named with the fixed add label is found, the header icon becomes
                // the add button; its click is handled in onClick.
                if (list.get(i).getFunctionName().equals("新增")) {
                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setImageResource(R.mipmap.pcm_add);
                    ivIconSet.setOnClickListener(this);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setList(FeeOrTaxListBean list) {
        // Paging trace with pageSize 10 and total 25: requests at start 0, 10 and 20 are accepted
        // and move limitStart to 10, 20 and 30; the next response has 25 <= 30, so it shows the
        // no-more-data toast without adding rows.
        if (list.getTotal() != 0 && list.getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            // The window moves forward before the rows are checked, so an empty page still
            // advances the offset.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            // A total of 0 skips the end-of-data check above and shows the empty view instead.
            if (list.getTotal() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            } else {
                emptyLayout.setVisibility(View.GONE);
                // Rows are appended, not replaced; callers that start over clear mData first.
                if (list.getList().size() != 0) {
                    mData.addAll(list.getList());
                    adapter.notifyDataSetChanged();
                }
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            }
        }
    }

    @Override
    public String getProjectId() {
        // Reads the int argument "projectId" and returns it as a string; an absent key yields "0".
        return String.valueOf(getArguments().getInt("projectId"));
    }

    @Override
    public String getSearchName() {
        return fragmentAlldataSearch.getText().toString();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new TaxPresenter();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:

                // Opens the add screen and passes this project's id under the key "proId".
                BaseFragment fragment = new AddTaxFragment();
                Bundle bundle = new Bundle();
                bundle.putString("proId", getProjectId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);


            default:
                break;
        }
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh resets the window to the first page and empties the list before
                // reloading, so the append in setList starts fresh.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the window as is; setList already moved it after the last
                // accepted page.
                presenter.getList();
            }
        });
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts from the first page with the current search text,
                // which getSearchName supplies.
                mData.clear();
                adapter.notifyDataSetChanged();
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                presenter.getList();
            }

        });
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
        tvTitle.setText("税金");
        // mData and pageSize must be set before the adapter and the first getList, because setList
        // and the reset code both use them.
        mData = new ArrayList<>();
        limitStart = 0;
        pageSize = 10;
        limitEnd = limitStart + pageSize;
        adapter = new FeeAdapter(mData, getContext());
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        fragmentAlldataSearch.setHint("搜索名称，付款人，备注内容");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new FeeAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                BaseFragment fragment = new TaxDetailsFragment();
                Bundle bundle = new Bundle();
                // Passes the tapped record's id under "itemId" to the detail fragment.
                bundle.putString("itemId", mData.get(postion).getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, TaxFragment.this);
            }
        });
        // Asks for permissions first so the add icon can appear; the first page is loaded right
        // after.
        presenter.getFuctionFlag();
        presenter.getList();

    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press to this fragment so it leaves through FragmentFactory
        // rather than the default back handling.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });

    }
    public void moveBack(){
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whenever the hidden state changes, in either direction, and reloads the list from
        // the first page.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mData.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }
}
