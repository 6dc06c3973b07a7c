/*
 * Lists the resource rows of one bill for the second analysis and opens a details screen for a
 * tapped row. init builds an empty list backing an RCJAdapter, attaches it and asks the presenter
 * to search. The result comes back through getSearchRCJ, which fills that same list and installs
 * the item click handler. Opening details hides this fragment rather than removing it, so the
 * details screen can reshow it by tag, and onHiddenChanged then re-registers this screen's back
 * handler. Back from here reshows the fragment tagged "ActualRCJDetailsFragment" and removes this
 * one.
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
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.SecondActualRCJPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondActualRCJContract;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class SecondActualRCJFragment extends BaseFragment implements SecondActualRCJContract.View {

    private SecondActualRCJPresenter presenter;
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
    private RCJAdapter adapter;
    /**
     * Shared with the adapter by reference: rows are added or cleared here and the adapter is told
     * to redraw. The list must therefore not be replaced after init.
     */
    private List<FirstRCJBean.BodyBean.RowsBean> mDatas;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SecondActualRCJPresenter();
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
        mDatas=new ArrayList<>();
        // The adapter is attached before the search starts, so results only need to be added to
        // mDatas and announced.
        adapter=new RCJAdapter(mDatas,getContext(),rv);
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
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ActualRCJDetailsFragment"));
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
    public void getSearchRCJ(FirstRCJBean searchRCJBean) {
        // A nonzero total appends the rows to whatever mDatas already holds, so a repeated result
        // adds to the earlier rows. A zero total empties the list and shows a toast.
        if (searchRCJBean.getBody().getTotal()!=0){
            mDatas.addAll(searchRCJBean.getBody().getRows());
            adapter.notifyDataSetChanged();
        }else {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(getContext(),"查询无数据");
        }
        // Set on every result, replacing the earlier listener; the clicked position indexes into
        // mDatas.
        adapter.setOnItemClickListener(new RCJAdapter.RCJVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle=new Bundle();
                SecondActualRCJDetailsFragment secondActualRCJDetailsFragment=new SecondActualRCJDetailsFragment();
                // Passes this screen's own "id" argument on as the bill id, plus the tapped row's
                // fields, which the details screen reads back through its getters.
                bundle.putInt("id",getArguments().getInt("id"));
                bundle.putInt("rcjTag",0);
                bundle.putString("code",mDatas.get(postion).getCode());
                bundle.putString("type",mDatas.get(postion).getType());
                bundle.putString("name",mDatas.get(postion).getName());
                bundle.putString("specifications",mDatas.get(postion).getSpecifications());
                bundle.putString("unit",mDatas.get(postion).getUnit());
                secondActualRCJDetailsFragment.setArguments(bundle);
                // Adds the details screen under its tag, then hides this fragment rather than
                // removing it, so its list is kept for when the user comes back.
                FragmentFactory.addFragmentByTag(secondActualRCJDetailsFragment,"SecondActualRCJDetailsFragment");
                FragmentFactory.hideFragment(SecondActualRCJFragment.this);
            }
        });
    }


    @Override
    public Integer getBillId() {
        return getArguments().getInt("id");
    }

    @Override
    public Integer getQuotalId() {
        // No quota id is supplied from this screen, so the contract gets null.
        return null;
    }

    @Override
    public Integer getRCJTag() {
        // Constant tag, the same value the details screen returns.
        return 2;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When reshown, this screen registers its back handler again, replacing any handler set on
        // MainActivity while it was hidden.
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    public String getParentCode() {
        // The "code" argument from this fragment's bundle is exposed as the parent code.
        return getArguments().getString("code");
    }
}
