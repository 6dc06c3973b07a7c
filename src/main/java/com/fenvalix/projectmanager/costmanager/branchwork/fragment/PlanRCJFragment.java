/*
 * Lists the records that PlanRCJPresenter returns for one bill and opens a detail screen for a
 * tapped row. init connects an RCJAdapter to the mDatas list and asks the presenter to search.
 * getSearchRCJ fills or clears that shared list and installs the item click handler. The handler
 * passes the row's fields to a new PlanRCJDetailsFragment as arguments and hides this fragment.
 * The bill id comes from this fragment's own "id" argument and is passed on unchanged.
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
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.PlanRCJPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.PlanRCJContract;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class PlanRCJFragment extends BaseFragment implements PlanRCJContract.View {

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
    private PlanRCJPresenter presenter;
    /**
     * The same list instance the adapter was built with, so changing it and calling
     * notifyDataSetChanged is how rows reach the screen; item positions index into it.
     */
    private List<FirstRCJBean.BodyBean.RowsBean> mDatas;
    private RCJAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new PlanRCJPresenter();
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
        tvTitle.setText("计划人材机");
        // Created before the adapter and the search, so the adapter and getSearchRCJ share one
        // list.
        mDatas =new ArrayList<>();
        adapter = new RCJAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        presenter.searchRCj();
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
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;

            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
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
    public void getSearchRCJ(FirstRCJBean bean) {
        // A total of zero counts as an empty result: the list is cleared, the empty-state layout
        // is shown and a toast appears. Any other total appends the rows, so a second result adds
        // to the first; for example, two calls with 3 rows each leave 6 rows.
        if(bean.getBody().getTotal()!=0){
            mDatas.addAll(bean.getBody().getRows());
            adapter.notifyDataSetChanged();
        }else {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(),"查询无数据");
        }
        // Set again on every result, replacing the previous listener. It reads mDatas at the
        // tapped position, so row n on screen maps to element n of the list.
        adapter.setOnItemClickListener(new RCJAdapter.RCJVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                PlanRCJDetailsFragment fragment = new PlanRCJDetailsFragment();
                // The detail screen reads these same keys back in its getters. Its moveBack finds
                // this fragment by the "PlanRCJFragment" tag and shows it again.
                bundle.putInt("id", getArguments().getInt("id"));
                bundle.putString("code",mDatas.get(postion).getCode());
                bundle.putString("type",mDatas.get(postion).getType());
                bundle.putString("name",mDatas.get(postion).getName());
                bundle.putString("specifications",mDatas.get(postion).getSpecifications());
                bundle.putString("unit",mDatas.get(postion).getUnit());
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "PlanRCJDetailsFragment");
                FragmentFactory.hideFragment(PlanRCJFragment.this);
            }
        });
    }

    @Override
    public Integer getBillId() {
        return getArguments().getInt("id");
    }

    @Override
    public Integer getQuotalId() {
        // No quota id is supplied for this screen, so the contract receives null.
        return null;
    }

    @Override
    public Integer getRCJTag() {
        // Constant 1, matching PlanRCJDetailsFragment.getRCJTag.
        return 1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When PlanRCJDetailsFragment deletes itself and shows this one, the back callback is
        // registered again so it leads to this fragment's moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }
}
