/*
 * Lists materials of the fixed type "材料" page by page, filtered by the search text, and opens a
 * signing screen for a tapped row. init builds the adapter over mDatas and requests the first
 * page. The presenter reads its query through getSearchName, getType and getStartLimit, and
 * delivers rows to materialArrived or an error to onFailed. Refresh, load-more and search edits
 * all call presenter.getMaterial. Refresh and text changes first reset limitStart and mDatas so
 * that results replace rather than extend the list.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.MaterialMessageAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.HandInputMaterialOtherListPresenter;
import com.fenvalix.projectmanager.presenter.contract.HandInputMaterialOtherListContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HandInputMaterialOtherListFragment extends BaseFragment implements HandInputMaterialOtherListContract.View, TextWatcher {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Shared with the adapter as its data, so any mutation here needs notifyDataSetChanged before
     * the screen reflects it.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    /**
     * Row offset of the next request: 0 for a new query, plus 20 after each non-empty page.
     */
    private int limitStart;
    private MaterialMessageAdapter adapter;
    private HandInputMaterialOtherListPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new HandInputMaterialOtherListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh clears rows and offset before fetching, so the first page is shown
                // alone.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offset, so the following page is requested and
                // appended.
                presenter.setLoading(false);
                presenter.getMaterial();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_hand_input_oil;
    }

    @Override
    protected void init() {
        tvTitle.setText("材料信息");
        search.setHint("请输入材料名称/供货商");
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // The adapter receives mDatas itself, plus the int 0 as its fourth argument.
        adapter = new MaterialMessageAdapter(mDatas, getContext(), rv, 0);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        // Initial request at offset 0 with an empty search box.
        presenter.getMaterial();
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
            case R.id.iv_back:
                KeyBoardUtils.closeKeybord(search, getActivity());
                moveBack();
                break;
            case R.id.ib_test_notifyItemchanged:
                // Replaces the search button with the search field and opens the keyboard on it.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the fragment hands its back handler to MainActivity once
        // more.
        if (!hidden) {
            setCodeBack();
        }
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
    public void materialArrived(MaterialMachineOilData list) {
        // The single & evaluates getTotal even when limitStart is 0. With total 30: the first page
        // moves the offset from 0 to 20, and the second from 20 to 40. A further load-more finds
        // 30 <= 40, toasts "no more" and stops the load-more spinner.
        if (limitStart > 0 & list.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        } else {
            // A total of 0 empties the rows and shows the no-data view with a toast.
            if (list.getBody().getTotal() != 0) {
                // The offset always grows by 20, regardless of how many items this page returned.
                limitStart += 20;
                mDatas.addAll(list.getBody().getMaterialInfoList());
                adapter.notifyDataSetChanged();

                llNoData.setVisibility(View.GONE);
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both refresh and load-more indicators are stopped, since either gesture may have
            // triggered this result.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            //点击条目进入扫描标签
            adapter.setOnItemClickListener(new MaterialMessageAdapter.MaterialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    //去掉查询栏焦点
                    KeyBoardUtils.closeKeybord(search, getActivity());
                    NewMaterialSignFragment fragment = new NewMaterialSignFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                    // Absent int arguments come through as 0 from Bundle.getInt, and absent
                    // strings as null.
                    bundle.putInt("mProId", getArguments().getInt("mProId"));
                    bundle.putString("mProName", getArguments().getString("mProName"));
                    bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                    bundle.putString("zhang", getArguments().getString("zhang"));
                    bundle.putString("industryType", getArguments().getString("industryType"));
                    bundle.putString("industry", getArguments().getString("industry"));
                    bundle.putInt("buildDepartId",getArguments().getInt("buildDepartId"));
                    bundle.putString("buildDepartName",getArguments().getString("buildDepartName"));
                    fragment.setArguments(bundle);

                    FragmentFactory.addFragment(fragment, HandInputMaterialOtherListFragment.this);
                }
            });
        }
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getType() {
        // The type filter is a constant, so this screen always queries the same category.
        return "材料";
    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        // After an error, rows and offset are left untouched, so retrying load-more requests the
        // same page.
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every character typed resets paging and clears rows before a new query runs with the
        // current text.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMaterial();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
