/*
 * Shows the data-management menu in a two-column RecyclerView. On view creation it loads, from the
 * local database, each Function row whose SettingFunctionFlg is "3". Six or fewer entries are
 * shown flat in a regular grid. More are grouped by license control function id and shown in a
 * staggered grid, with groups of fewer than three placed first. Tapping an entry calls back
 * onMaterialItemClicked with its name, which opens the matching record, statistics or stock page
 * under a tag equal to that page's class name, and both the back icon and the hardware back key
 * return to PCMFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.DataManagerAdapter;
import com.fenvalix.projectmanager.adapter.DataManagerPartialAdapter;
import com.fenvalix.projectmanager.adapter.DatasManagerAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment.EquipmentRecordReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment.EquipmentStatisticsReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment.MaterialSignRecordsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment.MaterialRepertoryFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment.StatisticsMaterialSignFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment.RecordsOilSignFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.fragment.OilRepertoryFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment.RecordCarFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment.StatisticCarFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment.StatisticsOilSignFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.WorkAmountRecordReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.WorkAmountStatisticsReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment.WorkDayRecordReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment.WorkDayStatisticsReplaceFragment;
import com.fenvalix.projectmanager.listener.DataManagerItemClickListener;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.datamanager.DataManagerContract;
import com.fenvalix.projectmanager.presenter.datamanager.DataManagerPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GridItemDecoration;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

/**
 * 数据管理组件
 */

public class DatasManagerFragment extends BaseFragment implements DataManagerItemClickListener, DataManagerContract.View {
    private TextView title;
    private ImageView back;
    private RecyclerView datasManagerRv;
    private DataManagerPresenter presenter;
    /**
     * Function rows loaded by showFunctions; also the input that fillAllViews groups.
     */
    private List<Function> mDatas;
    /**
     * Working map from numeric license control function id to its functions, filled and then
     * cleared inside fillAllViews.
     */
    private Map<Integer,List<Function>> mMap;
    /**
     * Groups handed to DataManagerAdapter, one list per license control function id, with every
     * small group ahead of every large one.
     */
    private List<List<Function>> mDestiDatas;
    
    private static final String TAG = "TAG";
    private DatasManagerAdapter adapter;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading runs here because showFunctions uses datasManagerRv, which must already be bound
        // by initViews.
        showFunctions();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new DataManagerPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
        datasManagerRv = (RecyclerView) rootView.findViewById(com.fenvalix.projectmanager.R.id.rv_datas_manager);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_datas_manager;
    }
    /**
     * Builds the grouped data for the staggered layout from mDatas and sets DataManagerAdapter on
     * the list; it is called only when more than six functions were loaded.
     */
    private void fillAllViews() {
        // A fresh map on each call keeps groups from an earlier load from merging into this one.
        mMap = new HashMap<>();
        for (Function function:mDatas) {
            // The id is stored as a string and parsed with Integer.valueOf, so a null or
            // non-numeric id throws NumberFormatException and no adapter is set.
            String licenseControlFunctionId = function.getLicenseControlFunctionId();
            List<Function> functions = mMap.get(Integer.valueOf(licenseControlFunctionId));
            // The first function seen for an id starts a new list, and later ones are appended to
            // it. For functions a, b, c with ids 5, 7, 5, the map ends as {5: [a, c], 7: [b]}.
            if (functions==null||functions.size()==0) {
                List<Function> functionList = new ArrayList<>();
                functionList.add(function);
                mMap.put(Integer.valueOf(licenseControlFunctionId), functionList);
            }else {
                functions.add(function);
            }
        }
        mDestiDatas = new ArrayList<>();
        // Two passes over the same key set put every group of one or two functions before every
        // group of three or more. Within a pass the order is whatever the HashMap yields, not
        // sorted by id, so groups of sizes 4, 1, 2 come out as 1, 2, 4 or 2, 1, 4.
        Set<Integer> set = mMap.keySet();
        for (Integer key : set) {
            List<Function> functionList = mMap.get(key);
            if (functionList!=null&&functionList.size()<3) {
                mDestiDatas.add(functionList);
            }
        }
        for (Integer key : set) {
            List<Function> functionList = mMap.get(key);
            if (functionList!=null&&functionList.size()>=3) {
                mDestiDatas.add(functionList);
            }
        }
        // Clearing removes only the map's entries; the lists themselves are still held by
        // mDestiDatas.
        mMap.clear();
        datasManagerRv.setAdapter(new DataManagerAdapter
                (getActivity(), mDestiDatas, this));
    }

    /**
     * Picks the layout manager and adapter from how many functions the query returns; a null
     * result leaves the list without a layout manager or adapter.
     */
    private void showFunctions() {
        // Only functions whose SettingFunctionFlg equals "3" belong to this menu.
        mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("3")).list();
        if (mDatas != null) {
            // Up to six entries use a plain two-column grid backed by the flat list. Seven or more
            // switch to a vertical staggered grid and the grouped adapter built in fillAllViews.
            if (mDatas.size()<=6) {
                datasManagerRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                int spacingInPixels = getResources().getDimensionPixelSize(com.fenvalix.projectmanager.R.dimen.padding_middle);
                // Both branches add the same two-column spacing decoration, sized from
                // padding_middle.
                datasManagerRv.addItemDecoration(new GridItemDecoration(2, spacingInPixels, true));
                datasManagerRv.setHasFixedSize(true);
                DataManagerPartialAdapter partialAdapter = new DataManagerPartialAdapter
                        (getActivity(), mDatas, this);
                datasManagerRv.setAdapter(partialAdapter);
            }else {
                datasManagerRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                int spacingInPixels = getResources().getDimensionPixelSize(com.fenvalix.projectmanager.R.dimen.padding_middle);
                datasManagerRv.addItemDecoration(new GridItemDecoration(2, spacingInPixels, true));
                datasManagerRv.setHasFixedSize(true);
                // fillAllViews sets the adapter itself, so this branch sets none here.
                fillAllViews();
            }
        }
    }
    @Override
    protected void init() {
        title.setText("数据管理");
    }

    @Override
    protected void setCodeBack() {
        // The hardware back key follows the same path as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        // Goes back by starting PCMFragment by class, not by showing a fragment looked up by tag.
        FragmentFactory.startFragment(PCMFragment.class);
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

    /**
     * 功能模块的回掉方法
     *
     * @param name 模块的名称
     */
    @Override
    public void onMaterialItemClicked(String name) {

        // Entries are matched on their exact display name, so the names carried by the adapters'
        // click callbacks must equal these strings, and a name that matches none opens nothing.
        // Each page is started with a tag equal to its class's simple name.
        if ("工日消耗量统计".equals(name)) {
            WorkDayStatisticsReplaceFragment statisticsFragment = new WorkDayStatisticsReplaceFragment();
            FragmentFactory.startFragment(statisticsFragment,"WorkDayStatisticsReplaceFragment");
        } else if ("工日消耗量记录".equals(name)) {
            WorkDayRecordReplaceFragment recordFragment = new WorkDayRecordReplaceFragment();
            FragmentFactory.startFragment(recordFragment,"WorkDayRecordReplaceFragment");
        } else if ("材料消耗量统计".equals(name)) {
            StatisticsMaterialSignFragment materialStatisticFragment = new StatisticsMaterialSignFragment();
            FragmentFactory.startFragment(materialStatisticFragment,"StatisticsMaterialSignFragment");// 材料消耗统计
        } else if ("材料消耗量记录".equals(name)) {
            // The material and oil record pages are the only ones here that receive arguments:
            // "tag" set to "dm".
            Bundle cBundle = new Bundle();
            cBundle.putString("tag","dm");
            MaterialSignRecordsFragment materialSignRecordFragment = new MaterialSignRecordsFragment();
            materialSignRecordFragment.setArguments(cBundle);
            FragmentFactory.startFragment(materialSignRecordFragment,"MaterialSignRecordsFragment");// 材料消耗记录
        } else if ("油料消耗量统计".equals(name)) {
            StatisticsOilSignFragment oilStatisticFragment = new StatisticsOilSignFragment();
            FragmentFactory.startFragment(oilStatisticFragment,"StatisticsOilSignFragment");// 油料消耗量统计
        } else if ("油料消耗量记录".equals(name)) {
            Bundle olBundle = new Bundle();
            olBundle.putString("tag","dm");
            RecordsOilSignFragment oilRecordFragment = new RecordsOilSignFragment();
            oilRecordFragment.setArguments(olBundle);
            FragmentFactory.startFragment(oilRecordFragment,"RecordsOilSignFragment");// 油料消耗量记录
        } else if ("工程量消耗量统计".equals(name)) {

            WorkAmountStatisticsReplaceFragment workAmountStatisticsFragment = new WorkAmountStatisticsReplaceFragment
                    ();
            FragmentFactory.startFragment(workAmountStatisticsFragment,"WorkAmountStatisticsReplaceFragment");// 工程量消耗量统计
        } else if ("工程量消耗量记录".equals(name)) {

            WorkAmountRecordReplaceFragment workAmountRecordFragment = new WorkAmountRecordReplaceFragment();
            FragmentFactory.startFragment(workAmountRecordFragment,"WorkAmountRecordReplaceFragment");// 工程量消耗量记录
        } else if ("设备消耗量统计".equals(name)) {


            EquipmentStatisticsReplaceFragment equipmentStatisticsReplaceFragment = new EquipmentStatisticsReplaceFragment();
            FragmentFactory.startFragment(equipmentStatisticsReplaceFragment,"EquipmentStatisticsReplaceFragment");// 设备消耗量统计
        } else if ("设备消耗量记录".equals(name)) {

            EquipmentRecordReplaceFragment equipmentRecordReplaceFragment = new EquipmentRecordReplaceFragment();
            FragmentFactory.startFragment(equipmentRecordReplaceFragment,"EquipmentRecordReplaceFragment");// 设备消耗量记录
        } else if ("车辆使用统计".equals(name)) {
            StatisticCarFragment statisticCarFragment = new StatisticCarFragment();
            FragmentFactory.startFragment(statisticCarFragment,"StatisticCarFragment");// 车辆使用统计
        } else if ("车辆使用记录".equals(name)) {
            RecordCarFragment recordCarFragment = new RecordCarFragment();
            FragmentFactory.startFragment(recordCarFragment,"RecordCarFragment");// 车辆使用记录
        } else if ("材料库存管理".equals(name)) {
            MaterialRepertoryFragment materialRepertoryFragment = new MaterialRepertoryFragment();
            FragmentFactory.startFragment(materialRepertoryFragment,"MaterialRepertoryFragment");// 材料库存管理
        } else if ("油料库存管理".equals(name)) {
            OilRepertoryFragment oilRepertoryFragment = new OilRepertoryFragment();
            FragmentFactory.startFragment(oilRepertoryFragment,"OilRepertoryFragment");// 油料库存管理
        }
    }


    /**
     * Presenter failures produce no message on this page.
     */
    @Override
    public void onFailed(String msg) {

    }
}
