/*
 * Lists second-analysis RCJ rows for a bill and opens a detail screen for a tapped row. init
 * builds an empty list and adapter, then asks the presenter to search. The contract getters supply
 * the bill id, RCJ tag, quota id and parent code, and results come back through getSearchRCJ,
 * which fills the list shared with the adapter. Navigation goes through FragmentFactory: a row tap
 * adds a detail fragment and hides this one, while the back icon or back key shows the fragment
 * tagged "PlanRCJDetailsFragment" and removes this one. The arguments bundle must hold "id" and
 * "code".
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
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.SecondPlanRCJPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondPlanRCJContract;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class SecondPlanRCJFragment extends BaseFragment implements SecondPlanRCJContract.View {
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
    private SecondPlanRCJPresenter presenter;
    /**
     * The same list object is handed to the adapter in init, so rows added or removed here appear
     * after notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private List<FirstRCJBean.BodyBean.RowsBean> mDatas;
    private RCJAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field so init can call searchRCj on it directly.
        presenter = new SecondPlanRCJPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Hides the app's navigation bar while this screen is shown.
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
        // The adapter gets the RecyclerView as well as the data and context.
        adapter = new RCJAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // Issued last, after the adapter is attached, so a reply always finds mDatas and the
        // adapter ready.
        presenter.searchRCj();
    }

    @Override
    protected void setCodeBack() {
        // Routes the device back key to moveBack, so it behaves like the back icon.
        // onHiddenChanged calls this again whenever the fragment is shown again.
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

    /**
     * Shows the tagged previous fragment first and then deletes this one. If nothing carries that
     * tag, only the deletion has a visible effect, as far as FragmentFactory allows.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("PlanRCJDetailsFragment"));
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
        // A nonzero total appends the rows to whatever mDatas already holds. A zero total empties
        // the list and shows a toast instead.
        if (bean.getBody().getTotal() != 0) {
            mDatas.addAll(bean.getBody().getRows());
            adapter.notifyDataSetChanged();
        } else {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(getContext(), "查询无数据");
        }
        // The listener reads mDatas when the tap happens, so postion indexes the list as it is at
        // that moment.
        adapter.setOnItemClickListener(new RCJAdapter.RCJVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                SecondPlanRCJDetailsFragment fragment = new SecondPlanRCJDetailsFragment();
                // The bill id is passed on from this fragment's own arguments, with rcjTag fixed
                // at 0 and the tapped row's code, type, name, specifications and unit copied into
                // the bundle.
                bundle.putInt("id", getArguments().getInt("id"));
                bundle.putInt("rcjTag", 0);
                bundle.putString("code", mDatas.get(postion).getCode());
                bundle.putString("type", mDatas.get(postion).getType());
                bundle.putString("name", mDatas.get(postion).getName());
                bundle.putString("specifications", mDatas.get(postion).getSpecifications());
                bundle.putString("unit", mDatas.get(postion).getUnit());
                fragment.setArguments(bundle);
                // The detail fragment is added and this one only hidden, not removed, so its list
                // and scroll state survive for when it is shown again.
                FragmentFactory.addFragmentByTag(fragment, "SecondPlanRCJDetailsFragment");
                FragmentFactory.hideFragment(SecondPlanRCJFragment.this);
            }
        });
    }

    @Override
    public Integer getBillId() {
        // Fails if the fragment was created without arguments.
        return getArguments().getInt("id");
    }

    @Override
    public Integer getQuotalId() {
        // No quota id is supplied for this list, so whatever reads it must accept null.
        return null;
    }

    @Override
    public Integer getRCJTag() {
        // This list reports tag 1, while rows opened from it pass rcjTag 0 to the detail screen.
        return 1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only on becoming visible, so the back key is reclaimed from the detail fragment that was
        // on top.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public String getParentCode() {
        // The parent code comes from the "code" argument set by whoever opened this fragment.
        return getArguments().getString("code");
    }
}
