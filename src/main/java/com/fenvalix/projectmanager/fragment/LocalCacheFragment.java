/*
 * Lists the records kept in the local store (Netdisconnected rows from the application's DAO
 * session) and opens a detail screen for the one tapped. init loads all rows once, then either
 * gives them to a BaseRecyclerAdapter with this fragment as the click listener, or shows a toast
 * and swaps the list for a placeholder layout. onItemClick reads the tapped record's type string
 * to pick the detail fragment, and passes the record's database id to it under the "id" key. The
 * back icon and the activity's back press both go through moveback to MyFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.SignCacheItemHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.List;

import www.hy.com.Netdisconnected;

/**
 * 本地缓存
 */
public class LocalCacheFragment extends BaseFragment implements OnRecyclerViewItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rl_local_cache)
    RecyclerView rl;
    /**
     * Placeholder layout, made visible only when the store holds no rows.
     */
    @BindView(R.id.ll_back_ground)
    LinearLayout ll;
    /**
     * Rows loaded in init. onItemClick indexes into this list, so it must stay the same list the
     * adapter shows.
     */
    private List<Netdisconnected> list;
    private BaseRecyclerAdapter mAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the rows are read straight from the local DAO in init.
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // The RecyclerView shows nothing until a layout manager is set, so this must come before
        // init attaches the adapter.
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_localcache;
    }

    @Override
    protected void init() {
        title.setText("本地缓存");
        // Unfiltered query, so every cached row of every type is listed in the order the query
        // builder returns.
        list = HongYouApplication.getDaoSession().getNetdisconnectedDao().queryBuilder().list();
        // A null result and an empty result both take the else branch.
        if (list != null && list.size() > 0) {
            // Passing this as the listener is what routes row taps to onItemClick.
            mAdapter = new BaseRecyclerAdapter(getActivity(), list, R.layout.cache_item, SignCacheItemHolder.class, this);
            rl.setAdapter(mAdapter);
        } else {
            ToastUtil.showToast(getActivity(), "暂无数据");
            // Hides the empty list and shows ll in its place.
            rl.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hooks the activity's back press to the same exit as the back icon. The cast assumes the
     * hosting activity is a MainActivity.
     */
    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveback();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only iv_back is handled; clicks on other views do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                moveback();
                break;
        }
    }

    private void moveback() {
        FragmentFactory.startFragment(MyFragment.class);
    }

    /**
     * The id argument is used as a row index into list, and data is ignored. For example, tapping
     * the third row gives id 2, which reads list.get(2).
     */
    @Override
    public void onItemClick(View view, Object data, int id) {

        Netdisconnected netdisconnected = list.get(id);
        String type = netdisconnected.getType();
        // This is the record's primary key narrowed to int, not its row index. A record with key
        // 57 in row 0 sends "id" = 57 to the detail screen.
        int position = netdisconnected.getId().intValue();
        //跳转详情
        switch (type){
            case "clqd":
                    //进场车辆离场出场
                    CacheCarSignDetailFragment cacheCarSignDetailFragment = new CacheCarSignDetailFragment();
                    Bundle carbundle = new Bundle();
                    carbundle.putInt("id", position);
                    cacheCarSignDetailFragment.setArguments(carbundle);
                    // The second argument is the tag the new fragment is started under.
                    FragmentFactory.startFragment(cacheCarSignDetailFragment, "CacheCarSignDetailFragment");
                break;
            // All five material codes open the same material detail screen; only "id" is passed,
            // not the type.
            case "clck":
            case "cldb":
            case "clrk":
            case "clzrzk":
            case "cldk":
                //材料出库调拨入库转入转出借入借出
                SignDetailMaterialFragment signDetailMaterialFragment = new SignDetailMaterialFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", position);
                signDetailMaterialFragment.setArguments(bundle);
                FragmentFactory.startFragment(signDetailMaterialFragment, "SignDetailMaterialFragment");
                break;
            case "sbqd":
                    //进场设备离场出场
                    CacheMachineSignDetailFragment cacheMachineSignDetailFragment = new CacheMachineSignDetailFragment();
                    Bundle machineBundle = new Bundle();
                    machineBundle.putInt("id", position);
                    cacheMachineSignDetailFragment.setArguments(machineBundle);
                    FragmentFactory.startFragment(cacheMachineSignDetailFragment, "CacheMachineSignDetailFragment");
                break;
            case "sbqt":
                    //非进场设备离场出场
                    CacheMachineSignOffDetailFragment cacheMachineSignOffDetailFragment = new CacheMachineSignOffDetailFragment();
                    Bundle machineOffBundle = new Bundle();
                    machineOffBundle.putInt("id", position);
                    cacheMachineSignOffDetailFragment.setArguments(machineOffBundle);
                    FragmentFactory.startFragment(cacheMachineSignOffDetailFragment, "CacheMachineSignOffDetailFragment");
                break;
            // The four oil codes share the oil detail screen in the same way.
            case "ylck":
            case "yldb":
            case "ylrk":
            case "ylzrzk":
                //油料出库调拨入库转入转出
                SignDetailOilFragment signDetailOilFragment = new SignDetailOilFragment();
                Bundle oilbundle = new Bundle();
                oilbundle.putInt("id", position);
                signDetailOilFragment.setArguments(oilbundle);
                FragmentFactory.startFragment(signDetailOilFragment, "SignDetailOilFragment");
                break;
        }

    }
}
