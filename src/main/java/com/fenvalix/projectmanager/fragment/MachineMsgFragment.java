/*
 * Lists equipment records page by page in a pull-to-refresh list with a search box, and sends a
 * tapped row to one of several follow-up screens. Every query goes through
 * machineMsgPresenter.getMaterial, which answers through materialArrived or onFailed. The offset
 * limitStart, the row list mDatas and the adapter are shared by pull-to-refresh, load-more, typing
 * in the search field and the BackToHomeEvent handler. Each of these either resets that state to
 * the first page or keeps it before asking for data. The fragment's arguments set its mode: a
 * nonzero signTag makes it a sign-in picker, a "from" value makes it hand the tapped row back over
 * EventBus, and otherwise a tap opens a details screen.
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
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MachineMsgPresenter;
import com.fenvalix.projectmanager.presenter.contract.MachineMsgContract;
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
 * 设备-信息
 */

public class MachineMsgFragment extends BaseFragment implements MachineMsgContract.View, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Created in createPresenter and kept so the listeners and event handlers can call getMaterial
     * directly.
     */
    private MachineMsgPresenter machineMsgPresenter;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * The adapter is built over this same list in init, so rows appear only after this list is
     * changed and notifyDataSetChanged is called. Pages are appended here, and a reset clears it.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private int limitStart;//列表开始位置
    private MaterialMessageAdapter adapter;
    /**
     * Caller tag read from the arguments. When it is non-null it takes precedence over signTag in
     * the item-click handling.
     */
    private String from;
    private String mType;//搜索类型
    private int signTag;//签到tag 4:离场签到   3：进场签到
    /**
     * Read from the arguments only in sign-in mode and passed on only to the entering sign-in
     * screen.
     */
    private String signFlag;

    @Override
    protected BasePresenter createPresenter() {
        machineMsgPresenter = new MachineMsgPresenter();
        return machineMsgPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        //下拉刷新  数据从零开始请求
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down restarts at offset 0 and empties the list first, so the first page
                // replaces the old rows instead of being appended after them.
                machineMsgPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                machineMsgPresenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more leaves limitStart as it is, so the request asks for the rows that
                // follow the ones already shown.
                machineMsgPresenter.setLoading(false);
                machineMsgPresenter.getMaterial();
            }
        });
    }

    @Override
    protected void initViews() {
        //隐藏底部导航栏
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_general_use;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; BackToHomeEvent only arrives while
        // registered.
        EventBus.getDefault().register(this);
        tvTitle.setText("设备信息");
        search.setHint("请输入设备名称/供应商");
        //有添加权限后才可用
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        // The list must exist before the adapter is built, because the adapter holds this list and
        // the refresh callbacks use both.
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new MaterialMessageAdapter(mDatas, getContext(), rv,1);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // A nonzero signTag puts the fragment in sign-in mode: the add icon is hidden and the
        // search type is fixed. Otherwise the type comes from the "type" argument. Without
        // arguments, mType stays null and signTag stays 0.
        if (getArguments() != null) {
            from = getArguments().getString("from");
            if (getArguments().getInt("signTag") != 0) {
                ivIconSet.setVisibility(View.GONE);
                signTag = getArguments().getInt("signTag");
                signFlag = getArguments().getString("signFlag");
                mType="设备";
            } else {
                mType = getArguments().getString("type");
            }
        }
        machineMsgPresenter.getMaterial();
    }

    @Override
    protected void setCodeBack() {
        // Makes the activity's back key run moveBack while this fragment is in front.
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
            case R.id.iv_icon_set://添加设备
                FragmentFactory.addFragmentByTag(new MachineAddFragment(), "MachineAddFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search,getActivity());
                break;
            case R.id.ib_test_notifyItemchanged:
                // The button acts as a placeholder for the search field: tapping it swaps in the
                // field and opens the keyboard on it.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(),search);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        // In sign-in mode the fragment steps back to its caller. Otherwise it shows the fragment
        // tagged "WMMMsgFragment" again and removes itself.
        if (signTag != 0) {
            FragmentFactory.backFragment(this);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("WMMMsgFragment"));
            FragmentFactory.delFragment(this);
        }
    }
    //重新显示时重新设置返回键处理
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Other fragments register their own back handler while this one is hidden, so this one
        // claims the back key again when it is shown.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        // Clearing the text fires onTextChanged, which already resets and fetches, so only the
        // empty-text case needs its own fetch. This avoids sending a second request.
        if (search.getText().length() > 0) {
            search.getText().clear();
        } else {
            machineMsgPresenter.getMaterial();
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
        // No-more-data check, applied only after at least one page has loaded. With a total of 45:
        // the loads at offsets 0, 20 and 40 add rows (40 < 45), which takes limitStart to 60. The
        // next load-more finds 45 <= 60 and stops with a toast.
        if (limitStart > 0 & list.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                // The offset moves on by 20 for each non-empty response, whatever the number of
                // rows in it.
                limitStart += 20;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(list.getBody().getMaterialInfoList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both indicators are stopped, because this response could answer either a refresh or
            // a load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is replaced each time a page arrives. It reads mDatas at tap time, so
            // the position indexes the list as shown then.
            adapter.setOnItemClickListener(new MaterialMessageAdapter.MaterialVH.MyItemClickListener() {
                //--------------Item点击事件---------------------
                @Override
                public void onItemClick(View view, int postion) {
                    // Only the caller tag "AddMechanicalCollectFragment" triggers the EventBus
                    // hand-back and return. Any other non-null from makes a tap do nothing apart
                    // from the final edit call.
                    if (from != null) {
                        if (from.equals("AddMechanicalCollectFragment")) {
                            EventBus.getDefault().post(mDatas.get(postion));
                            FragmentFactory.backFragment(MachineMsgFragment.this);
                        }
                    } else if (signTag == 3) {
                        //进场签到
                        MachineWorkSignFragment fragment = new MachineWorkSignFragment();
                        // Reuses this fragment's own arguments, which are non-null because signTag
                        // can only be nonzero when it was read from them. The puts therefore also
                        // change this fragment's arguments, and the new screen receives every
                        // existing key as well, such as signTag.
                        Bundle bundle = getArguments();
                        bundle.putString("signFlag", signFlag);
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("code", mDatas.get(postion).getCode());
                        bundle.putString("name", mDatas.get(postion).getName());
                        bundle.putString("unit", String.valueOf(mDatas.get(postion).getUnitName()));
                        bundle.putString("models", mDatas.get(postion).getMaterialmodel());
                        bundle.putString("supplierName", mDatas.get(postion).getSupplierName());
                        bundle.putString("price", String.valueOf(mDatas.get(postion).getPrice()));
                        bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                            bundle.putString("zhang", getArguments().getString("zhang"));
                        }
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                            bundle.putString("industry", getArguments().getString("industry"));
                        }
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, MachineMsgFragment.this);
                    } else if (signTag == 4) {
                        //离场签到
                        MachineOffWorkSignFragment fragment = new MachineOffWorkSignFragment();
                        // Leaving sign-in receives the same row fields as entering sign-in, but no
                        // signFlag.
                        Bundle bundle = getArguments();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("code", mDatas.get(postion).getCode());
                        bundle.putString("name", mDatas.get(postion).getName());
                        bundle.putString("unit", String.valueOf(mDatas.get(postion).getUnitName()));
                        bundle.putString("models", mDatas.get(postion).getMaterialmodel());
                        bundle.putString("supplierName", mDatas.get(postion).getSupplierName());
                        bundle.putString("price", String.valueOf(mDatas.get(postion).getPrice()));
                        bundle.putString("contractCode", mDatas.get(postion).getContractCode());
                        if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                            bundle.putString("zhang", getArguments().getString("zhang"));
                        }
                        if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                            bundle.putString("industry", getArguments().getString("industry"));
                        }
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, MachineMsgFragment.this);
                    } else {
                        MachineDetailsFragment machineDetailsFragment = new MachineDetailsFragment();
                        // The details screen gets a fresh bundle holding only the row id, the
                        // search type and an optional "zhang".
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        bundle.putString("type", mType);
                        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("zhang"))) {
                            bundle.putString("zhang", getArguments().getString("zhang"));
                        }
                        machineDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(machineDetailsFragment, "MachineDetailsFragment");
                        FragmentFactory.hideFragment(MachineMsgFragment.this);
                    }
                    EditTextChangeUtils.edit(search,getActivity());
                }
            });
        }
    }
    @Override
    public void dataFuction(List<MaterialMachineOilData.FunctionBean> list) {
        // Every entry is checked, and any one named as the add function enables the icon. If no
        // entry matches, the icon stays disabled, as init left it.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("添加")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setEnabled(true);
            }
        }
    }
    @Override
    public String getSearchName() {
        // The current search text, passed through CheckNullUtil, is part of the query state the
        // view exposes through the contract.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public String getStartLimit() {
        // The offset as text; for example, "40" after two loaded pages.
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped so that neither a refresh nor a load-more spinner keeps
        // running after a failed request.
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke starts a new search from offset 0, with an empty list.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        machineMsgPresenter.getMaterial();
    }
    @Override
    public void afterTextChanged(Editable s) {

    }

}
