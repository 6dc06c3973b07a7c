/*
 * Shows a searchable, paged list of oil material records and opens a sign form for the tapped
 * record. init builds the list and adapter and asks the presenter for the first page.
 * getSearchName, getType and getStartLimit supply the query values the contract exposes, and
 * replies arrive in materialArrived or onFailed. limitStart is the shared paging offset: it grows
 * by 20 per non-empty reply. It is reset to 0, and mDatas is cleared, whenever the search text
 * changes or a pull-to-refresh runs. On an item tap, the arguments this fragment received are read
 * again and forwarded.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.presenter.HandInputOilPresenter;
import com.fenvalix.projectmanager.presenter.contract.HandInputOilContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HandInputOilFragment extends BaseFragment implements HandInputOilContract.View, TextWatcher {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private HandInputOilPresenter presenter;
    /**
     * Offset of the next page to request, sent as text by getStartLimit. While it is 0, the next
     * reply is treated as a first page.
     */
    private int limitStart;
    /**
     * The list handed to the adapter in init. Afterwards it is only mutated in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private MaterialMessageAdapter adapter;
    private int tag;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;


    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so init, the refresh listener and onTextChanged can
        // call getMaterial directly.
        presenter = new HandInputOilPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        /*刷新*/
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Both refresh paths call setLoading(false) before fetching; init and
                // onTextChanged do not.
                presenter.setLoading(false);
                // Pull-to-refresh restarts from offset 0 and empties the list, so the reply is not
                // appended after stale rows.
                limitStart =0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart and mDatas, so the reply is appended after the rows
                // already shown.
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
        tvTitle.setText("油料信息");
        // Enables the load-more gesture that leads to onRefreshLoadMore.
        refresh.setLoadMore(true);
        mDatas = new ArrayList<MaterialMachineOilData.BodyBean.MaterialInfoListBean>();
        limitStart = 0;
        adapter = new MaterialMessageAdapter(mDatas, getContext(), rv, 0);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        if (getArguments() != null) {
            tag = getArguments().getInt("tag", -1);
        }
        // The first fetch runs with limitStart 0 and the current search text.
        presenter.getMaterial();
    }

    @Override
    protected void setCodeBack() {
        // Hands MainActivity a back callback that calls moveBack. onHiddenChanged registers it
        // again whenever this fragment is shown.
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
                moveBack();
                // Closes any soft keyboard opened for the search field before leaving.
                KeyBoardUtils.closeKeybord(search, getActivity());
                break;
            case R.id.ib_test_notifyItemchanged:
                // Swaps the search button for the search field and opens the keyboard on it.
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
        // Stops when a non-first request's offset has reached the server total. For example, with
        // a total of 45, replies at offsets 0, 20 and 40 raise limitStart to 60. The next
        // load-more then sees 45 <= 60 and stops. This path ends only the load-more spinner.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0){
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        // A total of 0 means the search matched nothing: the list is emptied and the empty-state
        // view is shown instead.
        if (list.getBody().getTotal() != 0) {
            // Advances by a fixed 20 per reply, whatever the number of rows this reply held.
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
        // Both finish calls run, since the reply may answer either a refresh or a load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // The listener reads mDatas at tap time, so the position indexes the rows currently shown.
        adapter.setOnItemClickListener(new MaterialMessageAdapter.MaterialVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                KeyBoardUtils.closeKeybord(search, getActivity());
                NewOilSignFragment fragment = new NewOilSignFragment();
                Bundle bundle = new Bundle();
                // Forwards the record's QR code under QR_RES with the project and department
                // arguments. zhang and industry are copied only when non-empty. getArguments() is
                // used without a null check here, so this path expects arguments to be set.
                bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                bundle.putInt("mProId", getArguments().getInt("mProId"));
                bundle.putString("mProName", getArguments().getString("mProName"));
                if(!TextUtils.isEmpty(getArguments().getString("zhang"))){
                    bundle.putString("zhang", getArguments().getString("zhang"));
                }
                bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                bundle.putString("industryType", getArguments().getString("industryType"));
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                    bundle.putString("industry", getArguments().getString("industry"));
                }
                bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));

                fragment.setArguments(bundle);
                // Adds the sign form on top of this fragment through FragmentFactory.
                FragmentFactory.addFragment(fragment, HandInputOilFragment.this);
            }
        });
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getType() {
        return "油料";
    }

    @Override
    public String getStartLimit() {
        // The offset as a decimal string, for example "40" for the third page.
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        // Stops both spinners so the list can be pulled again after a failure.
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change, including clearing the field, restarts from offset 0 with an empty
        // list and issues a new query.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getMaterial();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
