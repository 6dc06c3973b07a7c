/*
 * Shows a paged, searchable list of materials for one material type and opens a signing screen for
 * the row the user taps. init creates the adapter over mDatas and asks the presenter for the first
 * page. The presenter pulls its query from getMaterialTypeId, getSearchName and getStartLimit, and
 * hands results back through materialArrived or onFailed. Pull-to-refresh, load-more and every
 * edit of the search text all funnel into presenter.getMaterial. Whether the result replaces or
 * appends rows depends on whether limitStart and mDatas were reset first.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.HandInputMaterialListDetaialAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.HandInputMaterialListPresenter;
import com.fenvalix.projectmanager.presenter.contract.HandInputMaterialListContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HandInputMaterialListFragment extends BaseFragment implements HandInputMaterialListContract.View, TextWatcher{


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
     * The adapter is built over this same list object, so each change to it must be followed by
     * notifyDataSetChanged for the RecyclerView to redraw.
     */
    private List<HandInputMaterialListDetailsBean.BodyBean.QuoatMaterialsBean> mDatas;
    /**
     * Paging offset sent to the presenter as a string. It is 0 for a fresh query and advances by
     * 20 after each non-empty result.
     */
    private int limitStart;
    private String materialId;
    private HandInputMaterialListDetaialAdapter adapter;
    private HandInputMaterialListPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new HandInputMaterialListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the click listener, and click below handles both the back icon
        // and the search button.
        ivBack.setOnClickListener(this);
        // Registering the fragment as a TextWatcher makes every edit of the search box start a new
        // query from offset 0.
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Both pull gestures call setLoading(false) on the presenter before fetching.
                presenter.setLoading(false);
                // A refresh resets the offset and empties the list before fetching, so the first
                // page replaces the old rows instead of being appended to them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more leaves limitStart as it is, so the request asks for the page after the
                // rows already shown.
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
        adapter = new HandInputMaterialListDetaialAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        // getArguments must be non-null here. materialId stays null if the caller did not supply
        // the key.
        materialId = getArguments().getString("materialId");

        // First fetch, with limitStart at 0 and the search box as yet untouched.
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

                // Swaps the search button for the search field and raises the keyboard on it.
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
        // Each time the fragment becomes visible again, it registers its back handler with
        // MainActivity once more.
        if (!hidden){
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
    public void materialArrived(HandInputMaterialListDetailsBean list) {
        // The non-short-circuit & evaluates both sides, so list.getBody() is read even on the
        // first page. With count 45: the first page moves limitStart from 0 to 20, the second from
        // 20 to 40, and the third from 40 to 60. The next load-more sees 45 <= 60, shows the "no
        // more" toast and keeps the list unchanged.
        if (limitStart > 0 & list.getBody().getCount() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        } else {
            // A count of 0 means the query matched nothing. The list is emptied and the no-data
            // view is shown instead of the RecyclerView rows.
            if (list.getBody().getCount() != 0) {
                // The offset advances by a fixed 20, however many items this page actually held.
                limitStart += 20;
                mDatas.addAll(list.getBody().getQuoatMaterials());
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.GONE);
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");

            }

            // Both indicators are stopped because this method serves refresh and load-more results
            // alike.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();

            //点击条目进入材料签收
            adapter.setOnItemClickListener(new HandInputMaterialListDetaialAdapter.HandInputMaterialListDetaialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    //去掉查询栏焦点
                    KeyBoardUtils.closeKeybord(search, getActivity());
                    NewMaterialSignFragment fragment = new NewMaterialSignFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                    // Bundle.getInt returns 0 when a key is absent, so a missing project or
                    // department id is passed on as 0.
                    bundle.putInt("mProId", getArguments().getInt("mProId"));
                    bundle.putString("mProName", getArguments().getString("mProName"));
                    bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                    bundle.putString("industryType", getArguments().getString("industryType"));
                    bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                    bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, HandInputMaterialListFragment.this);
                }
            });

        }
    }

    @Override
    public String getMaterialTypeId() {
        return materialId;
    }

    @Override
    public String getSearchName() {
        // The raw text of the search box goes through CheckNullUtil.checkStringNull before it
        // reaches the presenter.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        // On failure, the list and offset stay as they were, so a later load-more asks for the
        // same page again.
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke restarts paging from 0 and clears the rows, so the next result set
        // contains only matches for the new text.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMaterial();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields against the view the base class inflated. This
        // must happen before any use of those fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
