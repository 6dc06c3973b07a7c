/*
 * Lists fee records for one project with paged loading, pull-to-refresh, search, and an add button
 * shown by permission. FeePresenter makes the requests, reads paging and filters back through
 * getStartLimit, getProjectId and getSearchName, and then calls setList or onFailed. setList
 * appends to mData, the list that FeeAdapter shows. limitStart is the offset of the next page and
 * moves forward by pageSize after each accepted response. Refresh, a search edit and a hide/show
 * change each reset it to 0, clear mData and request again.
 */
package com.fenvalix.projectmanager.costmanager.fee;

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
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.fee.presenter.FeeContract;
import com.fenvalix.projectmanager.costmanager.fee.presenter.FeePresenter;
import com.fenvalix.projectmanager.dataacquisition.fee.AddFeeFragment;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 成本-规费列表Fragment
 */

public class FeeFragment extends BaseFragment implements FeeContract.View {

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

    Unbinder unbinder;
    private List<FeeOrTaxListBean.ListBean> mData;
    /**
     * Paging window: limitStart is the offset sent with the next request and limitEnd the one
     * after it; pageSize is set to 10 in init.
     */
    private int pageSize, limitEnd, limitStart;
    private FeeAdapter adapter;
    /**
     * Kept from createPresenter so the listeners and init can call getList and getFuctionFlag
     * directly.
     */
    FeePresenter presenter;

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() { }

    @Override
    public int getStartLimit() {
        // The presenter reads this offset when it builds each list request; it is 0 after any
        // reset.
        return limitStart;
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Shows the add icon only when a function named "新增" appears in the first permission
        // group, routing its click to onClick under iv_icon_set. Any exception while reading the
        // data, such as an empty group list, is caught, and the icon keeps its layout visibility.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {

                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setImageResource(R.mipmap.pcm_add);
                    ivIconSet.setOnClickListener(this);

                }
            }
        }catch (Exception e){

        }

    }

    @Override
    public void setList(FeeOrTaxListBean list) {
        // A nonzero total no larger than the current offset means the request went past the last
        // page. For example, with a total of 25 and a pageSize of 10, responses at offsets 0, 10
        // and 20 are appended and move limitStart to 10, 20 and 30. The next load, at offset 30,
        // then meets 25 <= 30 and only shows the toast.
        if (list.getTotal() != 0 && list.getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            // Both finish calls stop whichever indicator, refresh or load-more, is running.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            // The window moves forward before the total is checked, so it also moves for an empty
            // result.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            // A total of 0 shows the empty layout and leaves mData untouched.
            if (list.getTotal() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            } else {
                emptyLayout.setVisibility(View.GONE);
                // Rows are only appended here; clearing is left to the reset paths that start a
                // fresh load.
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
        // The project id arrives as the int argument "projectId" and is passed on as a string,
        // both to the presenter and to AddFeeFragment as "proId".
        return String.valueOf(getArguments().getInt("projectId"));
    }

    @Override
    public String getSearchName() {
        return fragmentAlldataSearch.getText().toString();
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are ended so the list can be pulled again after an error.
        toastException(msg);
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new FeePresenter();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon and the hardware back press registered in setCodeBack both leave
            // through moveBack.
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set://新增
                AddFeeFragment addFragment = new AddFeeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("proId",getProjectId());
                addFragment.setArguments(bundle);
                FragmentFactory.addFragment(addFragment,this);
                break;
        }
    }

    @Override
    protected void setListeners() {
        //设置顶部事件
        ivBack.setOnClickListener(this);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {

            /**
             * 下拉刷新数据
             * @param materialRefreshLayout
             */
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down restarts from offset 0 and empties the list first, so the fresh first
                // page replaces the old rows.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }

            /**
             * 上拉加载数据
             * @param materialRefreshLayout
             */
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more reuses the current limitStart, which setList has already moved to the
                // next page.
                presenter.getList();
            }
        });
        //EditText文字输入改变监听
        fragmentAlldataSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change restarts paging from offset 0 using the new getSearchName text,
                // so every keystroke sends a request.
                mData.clear();
                adapter.notifyDataSetChanged();
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() { }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void init() {
        tvTitle.setText("规费");
        // mData must exist before the adapter is built on it, and pageSize must be set before
        // limitEnd is computed.
        mData = new ArrayList<>();
        //设置搜索框
        fragmentAlldataSearch.setVisibility(View.VISIBLE);
        fragmentAlldataSearch.setHint("搜索名称，付款人，备注内容");
        //分页
        limitStart = 0;
        pageSize = 10;
        limitEnd = limitStart + pageSize;
        //适配器匹配数据
        adapter = new FeeAdapter(mData, getContext());
        //上下布局管理器
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置RV适配器
        rv.setAdapter(adapter);
        //处理RV条目点击事件
        adapter.setOnItemClickListener(new FeeAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Opens the detail screen with the id of the clicked row; the position indexes
                // mData, the same list the adapter shows.
                BaseFragment fragment = new FeeDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("itemId", mData.get(postion).getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, FeeFragment.this);
            }
        });
        // The permission check and the first page are both requested here; their results come back
        // through dataFuctionFlag and setList.
        presenter.getFuctionFlag();
        //请求网络数据
        presenter.getList();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to this fragment's moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回按钮退出Fragment
     */
    public void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This runs on both hiding and showing, because hidden is not checked, so the list reloads
        // from offset 0 either way.
        super.onHiddenChanged(hidden);

        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mData.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
    }
}
