/*
 * Lists oil records in pages of 20 with pull-to-refresh, load-more and a text search, and opens
 * the detail or add screen. The presenter reads its query from getSearchName, getType and
 * getStartLimit, then calls materialArrived, which appends the results and advances the offset. A
 * refresh, each text change and a BackToHomeEvent all reset the offset, clear the list and fetch
 * again. dataFuction enables the add button only when the permission list contains "添加".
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
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.OilMsgPresenter;
import com.fenvalix.projectmanager.presenter.contract.OilMsgContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：油料信息
 */


public class OilMsgFragment extends BaseFragment implements OilMsgContract.View, TextWatcher {

    /**
     * Kept with its concrete type so the refresh callbacks can call setLoading without a cast.
     */
    private OilMsgPresenter oilMsgPresenter;
    /**
     * The adapter holds this same list instance, so every clear or addAll must be followed by
     * notifyDataSetChanged.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private MaterialMessageAdapter adapter;
    /**
     * The offset of the next page, sent as text through getStartLimit. It grows by 20 after each
     * non-empty response.
     */
    private int limitStart;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    private String mType;
    @Override
    protected BasePresenter createPresenter() {
        oilMsgPresenter = new OilMsgPresenter();
        return oilMsgPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);

        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //重置标志位
                oilMsgPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                oilMsgPresenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //重置标志位
                oilMsgPresenter.setLoading(false);
                oilMsgPresenter.getMaterial();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_general_use;
    }

    @Override
    protected void init() {
        // Registration is needed so that a delete on the detail screen can trigger a reload here.
        // It is undone in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("油料信息");
        search.setHint("请输入油料名称/供应商");
        mType = getArguments().getString("type");
        // Stays disabled until dataFuction finds the add permission.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new MaterialMessageAdapter(mDatas,getContext(),rv,0);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        oilMsgPresenter.getMaterial();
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
                EditTextChangeUtils.edit(search,getActivity());
                moveBack();
                break;
            case R.id.iv_icon_set:
                OilAddFragment materialAddFragment = new OilAddFragment();
                FragmentFactory.addFragmentByTag(materialAddFragment,"OilAddFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search,getActivity());
                break;
            case R.id.ib_test_notifyItemchanged:
                // The button hides itself and reveals the search field with the keyboard.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
        }
    }

    /**
     * Returns to WMMMsgFragment and removes this list, so a later visit builds a fresh one.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("WMMMsgFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setCodeBack();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(BackToHomeEvent backToHomeEvent) {
        // Resets paging for a full reload. If the search box has text, clearing it fires
        // onTextChanged, which fetches, so a direct fetch is needed only when the box is already
        // empty.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        if (search.getText().length() > 0) {
            search.getText().clear();
        } else {
            oilMsgPresenter.getMaterial();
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
    public void materialArrived(MaterialMachineOilData materialMachineOilData) {
        // The end of the data is reached when the offset has moved past the total. With a total of
        // 45, offsets 0, 20 and 40 load rows and raise the offset to 60, and the next load-more
        // with offset 60 shows the "no more data" toast. The limitStart > 0 test keeps a first
        // query from reaching this branch.
        if(materialMachineOilData.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        }else {
            if(materialMachineOilData.getBody().getTotal() != 0) {
                limitStart += 20;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(materialMachineOilData.getBody().getMaterialInfoList());
                adapter.notifyDataSetChanged();
            }else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(),"查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is set again on every response. The row position indexes mDatas
            // directly. No "tag" is passed, so the detail screen returns here.
            adapter.setOnItemClickListener(new MaterialMessageAdapter.MaterialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    OilDetailsFragment materialDetailsFragment = new OilDetailsFragment();
                    bundle.putInt("id",mDatas.get(postion).getId());
                    bundle.putString("type", mType);
                    materialDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(materialDetailsFragment,"OilDetailsFragment");
                    FragmentFactory.hideFragment(OilMsgFragment.this);
                    EditTextChangeUtils.edit(search,getActivity());
                }
            });
        }


    }

    @Override
    public void dataFuction(List<MaterialMachineOilData.FunctionBean> list) {
        // Only the function name "添加" enables the add button and sets its icon.
        for (int i = 0 ; i< list.size(); i++){
            if(list.get(i).getFunctionName().equals("添加")){
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setEnabled(true);
            }
        }
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public String getStartLimit() {
        // The offset is sent as a decimal string, for example "40" for the third page.
        return limitStart + "";
    }

    @Override
    public void onFailed(String result) {
        // Both spinners are stopped so that a failed refresh or load-more does not stay stuck.
        toastException(result);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke starts a new search from offset 0 with an empty list, using the current
        // text from getSearchName.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        oilMsgPresenter.getMaterial();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
