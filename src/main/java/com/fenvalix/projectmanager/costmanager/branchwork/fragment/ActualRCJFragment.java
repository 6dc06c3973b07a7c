/*
 * Lists RCJ rows in a RecyclerView and opens a detail screen for a tapped row. init creates an
 * empty list shared with RCJAdapter and asks the presenter to search. The presenter answers
 * through getSearchRCJ, which fills or clears that list and installs the item click handler.
 * Tapping a row adds an ActualRCJDetailsFragment carrying that row and hides this fragment, which
 * comes back later through onHiddenChanged.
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
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.ActualRCJPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.ActualRCJContract;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActualRCJFragment extends BaseFragment implements ActualRCJContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;

    private ActualRCJPresenter presenter;
    private RCJAdapter adapter;
    /**
     * The same list object is handed to the adapter in init, so changes made here appear once
     * notifyDataSetChanged is called.
     */
    private List<FirstRCJBean.BodyBean.RowsBean> mDatas;
    @BindView(com.fenvalix.projectmanager.R.id.ll_no_data)
    RelativeLayout llNoData;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new ActualRCJPresenter();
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
        tvTitle.setText("实际人材机");
        // The list and adapter must exist before searchRCj, because getSearchRCJ writes into them.
        mDatas = new ArrayList<>();
        adapter = new RCJAdapter(mDatas,getContext(),rv);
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
        // A non-zero total appends the returned rows to any rows already held; a total of zero
        // empties the list and shows the no-data layout and a toast.
        if(bean.getBody().getTotal()!=0){
            mDatas.addAll(bean.getBody().getRows());
            adapter.notifyDataSetChanged();
        }else {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(),"查询无数据");
        }
        // The click handler is set again on every response; it reads mDatas at click time, so a
        // position maps to the row at that index at that moment.
        adapter.setOnItemClickListener(new RCJAdapter.RCJVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                ActualRCJDetailsFragment fragment = new ActualRCJDetailsFragment();
                // The cast needs RowsBean to be Serializable; the detail fragment reads the row
                // back under the same data key.
                bundle.putSerializable("data", (Serializable) mDatas.get(postion));
                fragment.setArguments(bundle);
                // This fragment is hidden, not removed, so the detail screen's moveBack can show
                // it again by the tag ActualRCJFragment.
                FragmentFactory.addFragmentByTag(fragment, "ActualRCJDetailsFragment");
                FragmentFactory.hideFragment(ActualRCJFragment.this);
            }
        });
    }

    @Override
    public Integer getBillId() {
        return getArguments().getInt("id");
    }

    @Override
    public Integer getQuotalId() {
        // Always null here; this screen supplies no quota id.
        return null;
    }

    @Override
    public String getProjectId() {
        // A missing projectId argument reads as 0 and is returned as "0".
        return String.valueOf(getArguments().getInt("projectId"));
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
        // Unlike the detail screen, going back from here is left entirely to
        // FragmentFactory.backFragment.
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible again, for example after the detail screen shows this fragment,
        // registers this fragment's back handler on the activity once more.
        if (!hidden) {
            setCodeBack();
        }
    }
}
