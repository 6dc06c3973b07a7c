/*
 * Lists material categories in a three-column grid so a material can be picked by hand. Categories
 * load page by page from the presenter, with a search box, pull-to-refresh and load-more.
 * limitStart is the paging offset exposed through getStartLimit: refresh and every search edit
 * reset it to 0 and clear mDatas, while load-more keeps it. materialArrived appends each page,
 * advances the offset and wires item taps that open a follow-up list fragment, forwarding the
 * project and build-department arguments. Leaving the screen posts a WorkUpdateBean event after
 * navigating back.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.fenvalix.projectmanager.adapter.HandInputMateriaListAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.HandInputMaterialPresenter;
import com.fenvalix.projectmanager.presenter.contract.HandInputMaterialContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：手动输入 物资管理--选择材料</p>
 */

public class HandInputMaterialFragment extends BaseFragment implements HandInputMaterialContract.View, TextWatcher {
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<HandInputMaterialListBean.BodyBean.QuoatMaterialTypesBean> mDatas;
    private HandInputMaterialPresenter presenter;
    private HandInputMateriaListAdapter adapter;
    /**
     * Offset of the next page; materialArrived adds 15 for each page it appends, however many
     * items that page held.
     */
    private int limitStart;

    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new HandInputMaterialPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        //下拉刷新
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Pull-down restarts from offset 0 with an emptied list; load-more below requests the
            // next page at the current offset.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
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
        return R.layout.fragment_hand_input_material;
    }

    @Override
    protected void init() {
        tvTitle.setText("材料选择");
        refresh.setLoadMore(true);
        // mDatas must exist before the adapter is built around it and before the first request,
        // since refresh and materialArrived change it in place.
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new HandInputMateriaListAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        rv.setAdapter(adapter);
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


    /**
     * Back navigates away and then closes the keyboard; the search button hides itself, reveals
     * the search field and opens the keyboard on it.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                KeyBoardUtils.closeKeybord(search, getActivity());

                break;
            case R.id.ib_test_notifyItemchanged:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);


                break;


        }
    }

    /**
     * Goes back first, then posts a WorkUpdateBean("update") on the default EventBus for any
     * subscriber to react to.
     */
    private void moveBack() {
        FragmentFactory.backFragment(HandInputMaterialFragment.this);
        EventBus.getDefault().post(new WorkUpdateBean("update"));

    }

    /**
     * fragment中是否显示的回调方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers the back-key handler whenever this fragment becomes visible again, such as
        // after returning from a material list fragment it opened.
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
    public void materialArrived(HandInputMaterialListBean list) {
        // End-of-data test. With count 40, loads at offsets 0, 15 and 30 each append and raise
        // limitStart to 15, 30 and 45. The next load sees 40 <= 45 with a positive offset and only
        // shows the no-more-data toast. The limitStart > 0 part keeps a first request out of this
        // branch. The non-short-circuit & gives the same result as && here.
        if (list.getBody().getCount() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A zero count means nothing matched, so the list is emptied and the no-data view is
            // shown instead of appending.
            if (list.getBody().getCount() != 0) {
                limitStart += 15;
                mDatas.addAll(list.getBody().getQuoatMaterialTypes());
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.GONE);
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();

            // The listener is set again on each arrival that reaches this branch, so rows get a
            // handler from this code only after the first such response.
            adapter.setOnItemClickListener(new HandInputMateriaListAdapter.HandInputMateriaListVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    KeyBoardUtils.closeKeybord(search, getActivity());
                    // The item named "补充材料" opens the other-material list; any other item opens
                    // the material list for its id. Both copy the same six project and
                    // build-department arguments from this fragment's own arguments.
                    if (mDatas.get(postion).getName().equals("补充材料")) {
                        HandInputMaterialOtherListFragment handInputMaterialOtherListFragment = new HandInputMaterialOtherListFragment();
                        bundle.putInt("mProId", getArguments().getInt("mProId"));
                        bundle.putString("mProName", getArguments().getString("mProName"));
                        bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                        bundle.putString("industryType", getArguments().getString("industryType"));
                        bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));

                        handInputMaterialOtherListFragment.setArguments(bundle);
                        FragmentFactory.addFragment(handInputMaterialOtherListFragment, HandInputMaterialFragment.this);

                    } else {
                        HandInputMaterialListFragment handInputMaterialListFragment = new HandInputMaterialListFragment();
                        bundle.putString("materialId", mDatas.get(postion).getId() + "");
                        bundle.putInt("mProId", getArguments().getInt("mProId"));
                        bundle.putString("mProName", getArguments().getString("mProName"));
                        bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                        bundle.putString("industryType", getArguments().getString("industryType"));
                        bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));

                        handInputMaterialListFragment.setArguments(bundle);
                        FragmentFactory.addFragment(handInputMaterialListFragment, HandInputMaterialFragment.this);
                    }
                }
            });
        }
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    /**
     * Offset sent as a decimal string, for example "30" for the third page.
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    /**
     * Stops both refresh indicators so a failed load does not leave a spinner running.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every keystroke restarts the query from offset 0 with an emptied list, so results always
     * match the current search text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMaterial();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
