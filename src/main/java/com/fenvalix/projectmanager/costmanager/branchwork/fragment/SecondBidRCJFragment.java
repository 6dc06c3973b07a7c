/*
 * Lists the second-analysis resource rows of one bill and opens a detail screen for the tapped
 * row. init wires a RecyclerView to an RCJAdapter that shares the mDatas list and asks the
 * presenter to search. Results come back in getSearchRCJ, which updates mDatas and installs the
 * item listener. A tap adds a SecondBidRCJDetailsFragment and hides this one; when it is shown
 * again, onHiddenChanged takes back the back-key handler. Leaving this screen shows the fragment
 * tagged "BidRCJDetailsFragment" and deletes this one.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.adapter.RCJAdapter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.SecondBidRCJPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondBidRCJContract;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class SecondBidRCJFragment extends BaseFragment implements SecondBidRCJContract.View {
    private RCJAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged; assigning a new list would cut it off from the adapter.
     */
    private List<FirstRCJBean.BodyBean.RowsBean> mDatas;
    /**
     * Set in createPresenter; init calls searchRCj on it.
     */
    private SecondBidRCJPresenter presenter;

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

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SecondBidRCJPresenter();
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
        tvTitle.setText("二次分析");
        mDatas = new ArrayList<>();
        // The adapter keeps this mDatas reference, and the item click handler below indexes the
        // same list by position.
        adapter = new RCJAdapter(mDatas, getContext(),rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // Results arrive asynchronously in getSearchRCJ.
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
        }
    }

    private void moveBack() {
        // Shows the fragment under the "BidRCJDetailsFragment" tag before this one is deleted.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BidRCJDetailsFragment"));
        FragmentFactory.delFragment(this);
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
        // A non-zero total appends rows to whatever mDatas already holds: three rows from a first
        // response plus three from a second gives six items.
        if (bean.getBody().getTotal() != 0) {
            mDatas.addAll(bean.getBody().getRows());
            adapter.notifyDataSetChanged();
        } else {
            // A zero total empties the list and shows a "no data" toast.
            mDatas.clear();
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(getContext(), "查询无数据");
        }
        // Installed again on every response. The position indexes mDatas, so it must line up with
        // the adapter's positions.
        adapter.setOnItemClickListener(new RCJAdapter.RCJVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                SecondBidRCJDetailsFragment fragment = new SecondBidRCJDetailsFragment();
                // Forwards this fragment's own bill id so the detail screen queries the same bill;
                // Bundle.getInt gives 0 if it is missing.
                bundle.putInt("id",getArguments().getInt("id"));
                bundle.putInt("rcjTag",0);
                bundle.putString("code",mDatas.get(postion).getCode());
                // The category name is passed raw; the detail screen maps it to a code and throws
                // if it is null.
                bundle.putString("type",mDatas.get(postion).getType());
                bundle.putString("name",mDatas.get(postion).getName());
                bundle.putString("specifications",mDatas.get(postion).getSpecifications());
                bundle.putString("unit",mDatas.get(postion).getUnit());
                fragment.setArguments(bundle);
                // The detail fragment is added under "SecondBidRCJDetailsFragment" and this one is
                // hidden, not removed, so its list and scroll state survive the round trip.
                FragmentFactory.addFragmentByTag(fragment,"SecondBidRCJDetailsFragment");
                FragmentFactory.hideFragment(SecondBidRCJFragment.this);
            }
        });
    }

    @Override
    public Integer getBillId() {
        // Returns 0 when "id" is absent, the default of Bundle.getInt.
        return getArguments().getInt("id");
    }

    @Override
    public Integer getQuotalId() {
        // No value exists for this screen, so the presenter gets null.
        return null;
    }

    @Override
    public Integer getRCJTag() {
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the detail screen deletes itself and this fragment becomes visible again, the back
        // key is pointed back at this fragment's moveBack.
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    public String getParentCode() {
        // The "code" argument of this list, which is the parent row's code, not the code of any
        // row it shows.
        return getArguments().getString("code");
    }
}
