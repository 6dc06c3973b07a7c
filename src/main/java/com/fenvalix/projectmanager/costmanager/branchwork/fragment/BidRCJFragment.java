/*
 * Lists resource rows returned by BidRCJPresenter for the id in this fragment's arguments, and
 * opens BidRCJDetailsFragment for a tapped row. init wires RCJAdapter to the mDatas list and
 * starts the search. The presenter answers through getSearchRCJ, which either appends rows or
 * shows the empty view. The back icon and the activity's back callback both lead to moveBack,
 * which hands the fragment to FragmentFactory.backFragment.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.adapter.RCJAdapter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BidRCJPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BidRCJContract;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class BidRCJFragment extends BaseFragment implements BidRCJContract.View {

    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.tv_right)
    TextView tvRight;
    @BindView(com.fenvalix.projectmanager.R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;
    @BindView(com.fenvalix.projectmanager.R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Typed handle to the same presenter that createPresenter returns to the base class, so init
     * can call searchRCj on it directly.
     */
    private BidRCJPresenter presenter;
    /**
     * The adapter is built over this exact list instance, so getSearchRCJ changes it in place and
     * then calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<FirstRCJBean.BodyBean.RowsBean> mDatas;
    private RCJAdapter adapter;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new BidRCJPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_bid_rcj;
    }

    @Override
    protected void init() {
        tvTitle.setText("投标人材机");
        mDatas = new ArrayList<>();
        // The list and adapter must exist before searchRCj runs, because getSearchRCJ writes into
        // mDatas and notifies the adapter.
        adapter = new RCJAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        presenter.searchRCj();
    }

    @Override
    public void onFailed(String msg) {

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
    public void showErrorMsg() {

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
    public void onHiddenChanged(boolean hidden) {
        // When this fragment is shown again, for example after the details fragment it opened goes
        // back, the activity's back callback is registered again so the system back key returns to
        // moveBack here.
        if (!hidden) {
            setCodeBack();
        }
    }  @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public Integer getBillId() {
        // Bundle.getInt yields 0 when "id" is absent; the int is boxed to match the contract's
        // Integer type.
        return getArguments().getInt("id");
    }

    @Override
    public Integer getQuotalId() {
        return null;
    }

    @Override
    public Integer getRCJTag() {
        return 0;
    }

    @Override
    public void getSearchRCJ(FirstRCJBean bean) {
        // A non-zero total appends the returned rows to what the list already holds. A zero total
        // clears the list, shows the no-data layout and toasts.
        if (bean.getBody().getTotal() != 0) {
            mDatas.addAll(bean.getBody().getRows());
            adapter.notifyDataSetChanged();
        } else {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(),"查询无数据");
        }
        // The listener is set again on every response and reads mDatas at click time, so the
        // position indexes whatever the list holds when the row is tapped.
        adapter.setOnItemClickListener(new RCJAdapter.RCJVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                BidRCJDetailsFragment fragment = new BidRCJDetailsFragment();
                bundle.putInt("id",getArguments().getInt("id"));
                bundle.putString("code", mDatas.get(postion).getCode());
                bundle.putString("type", mDatas.get(postion).getType());
                bundle.putString("name", mDatas.get(postion).getName());
                bundle.putString("specifications", mDatas.get(postion).getSpecifications());
                bundle.putString("unit", mDatas.get(postion).getUnit());
                fragment.setArguments(bundle);
                // The details fragment is added under the tag "BidRCJDetailsFragment" before this
                // one is hidden, and onHiddenChanged reclaims the back callback when it reappears.
                FragmentFactory.addFragmentByTag(fragment,"BidRCJDetailsFragment");
                FragmentFactory.hideFragment(BidRCJFragment.this);
            }
        });

    }
}
