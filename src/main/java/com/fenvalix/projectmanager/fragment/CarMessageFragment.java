/*
 * Shows a paged, searchable list of vehicles and sends a tapped vehicle either to a detail page
 * or, when opened with a signTag argument of 5 or 6, to a sign page that carries the vehicle's
 * fields. The presenter builds each request by reading getSearchName and getStartLimit back from
 * this view, and it answers through dataArrived, dataFuction or onFailed. mDatas is the same list
 * the adapter displays, so every reset clears it and notifies the adapter before page one is
 * requested again. Pull-to-refresh, each change to the search text and a BackToHomeEvent all reset
 * the offset to 0; load-more keeps the current offset.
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
import com.fenvalix.projectmanager.adapter.CarMessageAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.motorcademessage.fragment.MontorcadeMsgFragment;
import com.fenvalix.projectmanager.presenter.CarMessagePresenter;
import com.fenvalix.projectmanager.presenter.contract.CarMessageContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarMessageFragment extends BaseFragment implements CarMessageContract.View, TextWatcher {
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_car_team)
    TextView tvCarTeam;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    /**
     * Backing list passed to the adapter in init; changes made here appear only after a notify
     * call on the adapter.
     */
    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private CarMessageAdapter adapter;
    private CarMessagePresenter carMessagePresenter;
    /**
     * Offset of the next page to request, sent as a string by getStartLimit; 0 means the first
     * page, and dataArrived adds 10 after each page that has data.
     */
    private int limitStart;
    /**
     * Read from the arguments, and 0 when none were passed. Values 5 and 6 select the two sign
     * flows on item tap, and any non-zero value makes back pop this fragment instead of opening
     * PCMFragment.
     */
    private int signTag;
    /**
     * Only forwarded, unchanged, into the sign page's arguments.
     */
    private String signFlag;

    @Override
    protected BasePresenter createPresenter() {
        carMessagePresenter = new CarMessagePresenter();
        return carMessagePresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvCarTeam.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        // Refresh starts over at offset 0 with an empty list, while load-more keeps the offset so
        // the next page is appended after the rows already shown.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                carMessagePresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                carMessagePresenter.carMessage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                carMessagePresenter.setLoading(false);
                carMessagePresenter.carMessage();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_message;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so a posted BackToHomeEvent reaches this
        // fragment for its whole life, including while it is hidden.
        EventBus.getDefault().register(this);
        tvTitle.setText("车辆信息");
        // The add button stays disabled until dataFuction finds the add function in the list the
        // server returns.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        // The list has to exist before the adapter is built, because the adapter receives this
        // same instance.
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new CarMessageAdapter(mDatas, getContext(), rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // Arguments mean the list was opened to pick a vehicle: the add and fleet entries are
        // hidden, and signTag and signFlag decide what an item tap does.
        if (getArguments() != null) {
            ivIconSet.setVisibility(View.GONE);
            tvCarTeam.setVisibility(View.GONE);
            signTag = getArguments().getInt("signTag");
            signFlag=getArguments().getString("signFlag");

        }
        // First page request, sent with limitStart still at 0.
        carMessagePresenter.carMessage();
    }

    @Override
    protected void setCodeBack() {
        // Sends the system back press to moveBack while this fragment is the one shown.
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
            // The search button replaces itself with the search field and opens the keyboard on
            // that field.
            case R.id.ib_test_notifyItemchanged:
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(), search);
                break;
            case R.id.iv_back:
                KeyBoardUtils.closeKeybord(search, getActivity());
                moveBack();

                break;
            // The add and fleet entries push a new page by tag and only hide this one, so this
            // fragment and its loaded list stay alive underneath.
            case R.id.iv_icon_set:
                CarAddFragment carAddFragment=new CarAddFragment();
                FragmentFactory.addFragmentByTag(carAddFragment,"CarAddFragment");

                FragmentFactory.hideFragment(this);
                KeyBoardUtils.closeKeybord(search,getActivity());
                break;
            case R.id.tv_car_team:
                MontorcadeMsgFragment montorcadeMsgFragment = new MontorcadeMsgFragment();
                FragmentFactory.addFragmentByTag(montorcadeMsgFragment, "MontorcadeMsgFragment");
                FragmentFactory.hideFragment(this);
                KeyBoardUtils.closeKeybord(search,getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * With no signTag, back opens PCMFragment with a tag of 1. With a signTag, it returns through
     * FragmentFactory.backFragment.
     */
    private void moveBack() {
        if (signTag != 0) {
            FragmentFactory.backFragment(this);
        } else {
            PCMFragment pcmFragment = new PCMFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", 1);
            pcmFragment.setArguments(bundle);
            FragmentFactory.startFragment(pcmFragment);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sets the back handler again each time this fragment becomes visible, because a page
        // shown on top of it may have set its own handler.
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent backToHomeEvent) {
            // Same reset as a pull-to-refresh, plus clearing the search text. Clearing non-empty
            // text fires onTextChanged, which then makes the request.
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            if (TextUtils.isEmpty(search.getText())) {
                carMessagePresenter.carMessage();
            } else {
                search.getText().clear();
            }
    }


    @Override
    public void dataArrived(CarData list) {
        // This is the end-of-data case, where the offset already sent has reached the server's
        // total. For example, with a total of 23, pages at offsets 0, 10 and 20 are appended and
        // limitStart becomes 30. The next load-more sends 30, and since 23 <= 30 only the toast
        // appears and the list is unchanged. The limitStart > 0 test keeps an empty first page out
        // of this branch so that it reaches the no-data view instead.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(list.getBody().getVehicleinformations());
                adapter.notifyDataSetChanged();

            } else {
                // A total of 0 means the search matched nothing, so the list is emptied and the
                // no-data view is shown.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both indicators are stopped here, whichever of refresh or load-more started the
            // request.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is set again on every arriving page. It reads mDatas and signTag at tap
            // time, so the tapped position always indexes the current list.
            adapter.setOnItemClickListener(new CarMessageAdapter.CarMessageVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (signTag == 5) {//精细化进入（选择车辆）
                        CarSignFragment carSignFragment = new CarSignFragment();
                        // Reuses this fragment's own arguments as the sign page's arguments and
                        // adds the selected vehicle's fields; zhang and industry are copied only
                        // when they are non-empty. Arguments always exist here, because signTag
                        // can only be 5 when it was read from them.
                        Bundle bundle = getArguments();
                        bundle.putString("from", "精细化");
                        bundle.putString("signFlag",signFlag);
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("code", mDatas.get(postion).getVehiclecode());
                        bundle.putString("name", mDatas.get(postion).getVehiclename());
                        bundle.putString("carNumber", mDatas.get(postion).getVehiclenumber());
                        bundle.putString("load", mDatas.get(postion).getRatedload());
                        bundle.putInt("carTeamId", mDatas.get(postion).getFleetId());
                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                            bundle.putString("zhang", getArguments().getString("zhang"));
                        }
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                            bundle.putString("industry", getArguments().getString("industry"));
                        }
                        bundle.putString("contractCode",mDatas.get(postion).getContractCode());


                        carSignFragment.setArguments(bundle);
                        FragmentFactory.addFragment(carSignFragment, CarMessageFragment.this);
                    } else if (signTag == 6) {//粗犷式进入（选择车辆）
                        CarSignFragment carSignFragment = new CarSignFragment();
                        // Same as the signTag 5 flow, but it also passes mProId and buildDepartId
                        // taken from the arguments.
                        Bundle bundle = getArguments();
                        bundle.putString("from", "粗犷式");
                        bundle.putString("signFlag",signFlag);
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("code", mDatas.get(postion).getVehiclecode());
                        bundle.putString("name", mDatas.get(postion).getVehiclename());
                        bundle.putString("carNumber", mDatas.get(postion).getVehiclenumber());
                        bundle.putString("load", mDatas.get(postion).getRatedload());
                        bundle.putInt("carTeamId", mDatas.get(postion).getFleetId());
                        bundle.putInt("mProId", getArguments().getInt("mProId"));
                        bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                        bundle.putString("contractCode",mDatas.get(postion).getContractCode());

                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                            bundle.putString("zhang", getArguments().getString("zhang"));
                        }
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                            bundle.putString("industry", getArguments().getString("industry"));
                        }

                        carSignFragment.setArguments(bundle);
                        FragmentFactory.addFragment(carSignFragment, CarMessageFragment.this);
                    } else {//跳转进入详情
                        CarMessageDetailsFragment carMessageDetailsFragmentnew = new CarMessageDetailsFragment();
                        // Outside the sign flows only the vehicle id is passed, and this list is
                        // hidden beneath the detail page.
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        carMessageDetailsFragmentnew.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(carMessageDetailsFragmentnew,"CarMessageDetailsFragment");
                        FragmentFactory.hideFragment(CarMessageFragment.this);
                    }
                    // The keyboard is closed on every tap, whichever page opens.
                    KeyBoardUtils.closeKeybord(search,getActivity());
                }
            });
        }

    }

    @Override
    public void dataFuction(List<CarData.FunctionBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // An entry whose function name matches the add label enables the add button and sets
            // its icon. If there is no such entry, the button stays disabled as set in init.
            if (list.get(i).getFunctionName().equals("添加")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setEnabled(true);
            }
        }

    }

    @Override
    public String getSearchName() {
        // The text goes through CheckNullUtil before the presenter uses it as the search filter.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        // limitStart is left unchanged, so the next load-more asks for the same page again.
        toastException(msg);
        adapter.notifyDataSetChanged();
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit, including clearing the text, restarts from offset 0 with an empty list and
        // sends one request for each change.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        carMessagePresenter.carMessage();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
