/*
 * Shows a two-column grid of data-management entries, each of which opens a statistics or record
 * screen. On init it asks the presenter for the permission tree. dataFuctionFlag turns that tree
 * into display labels in mDatas, and setList does the same from a flat function list. Both build a
 * fresh adapter over mDatas and a click listener that maps the clicked label back to a fragment,
 * so the labels added and the labels compared on click must match exactly. The no-data panel is
 * shown only when mDatas ends up empty.
 */
package com.fenvalix.projectmanager.datamanagerreplaces;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.DataMamagerListAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.BuildersDiaryListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.CarRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.dataproject.DataStatisticsProjectFragment;
import com.fenvalix.projectmanager.model.bean.DataManagerBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilrecord.RecordListFragment;
import com.fenvalix.projectmanager.surfacemonitoringrecord.fragment.SurfaceMonitoringRecordListFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class DataManagerFragment extends BaseFragment implements DataManagerContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Typed reference kept by createPresenter so that init can call this presenter's own methods
     * instead of going through the BasePresenter type.
     */
    private DataManagerPresenter presenter;
    private DataMamagerListAdapter amountAdapter;
    /**
     * Display labels that back the grid; the adapter is given this same list, and click positions
     * index into it. It is created in init, so the callbacks below rely on init having run first.
     */
    private List<String> mDatas;
    /**
     * Set when any oil-related function appears in setList, which then adds one oil record entry
     * no matter how many such functions matched.
     */
    private boolean isOilRecord=false;
    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then ButterKnife fills the annotated view fields from this
        // root, so those fields are usable only after this call.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new DataManagerPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Same back navigation as the back press routed through moveBack.
                FragmentFactory.backFragment(DataManagerFragment.this);
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_data_manager;
    }

    @Override
    protected void init() {
        tv_title.setText("数据管理");
        // The presenter observes on the main thread, so the response reaches dataFuctionFlag only
        // after this main-thread call returns, by which time mDatas has been created on the next
        // line.
        presenter.getFuctionFlag();
        mDatas = new ArrayList<>();
    }

    @Override
    protected void setCodeBack() {
        // Registers this fragment as the receiver of the activity's back press, so that back
        // navigates out of this screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(DataManagerFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-registers the back handler each time the fragment is shown again, so back presses
            // reach this fragment once more.
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    /**
     * Builds the grid from the permission tree. For each top-level entry whose function name is
     * one of the nine known names, every child named "查看" adds that entry's display label. For
     * example, an entry "施工日志" with children "查看" and some other name adds one "施工日志", while two
     * "查看" children would add it twice. Some labels differ from the function names, such as
     * "数据库存统计" becoming "库存数据统计", and the click handler matches these display labels.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Cleared first so that a repeated response replaces the grid rather than appending to it.
        mDatas.clear();
        // Any exception while walking the tree, such as a null list or function name, ends the
        // scan and keeps the labels already gathered; the grid below is still built from them.
        try {
        List<PlatformAuthoBean.DataBean> data1 = data.getData();
        for (int x = 0; x < data1.size(); x++) {
            if (data1.get(x).getFunctionName().equals("数据记录统计")) {
                for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                        mDatas.add("数据记录统计");
                    }
                }
            } else if (data1.get(x).getFunctionName().equals("数据库存统计")) {
                for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                        mDatas.add("库存数据统计");
                    }
                }
            } else if (data1.get(x).getFunctionName().equals("施工日志")) {
                for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                        mDatas.add("施工日志");
                    }
                }
            } else if (data1.get(x).getFunctionName().equals("成本报表分析(按人材机统计)")) {
                for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                        mDatas.add("按人材机统计");
                    }
                }
            } else if (data1.get(x).getFunctionName().equals("成本报表分析(按清单项统计)")) {
                for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                        mDatas.add("按清单项统计");
                    }
                }
            } else if (data1.get(x).getFunctionName().equals("成本报表分析(按项目统计)")) {
                for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                        mDatas.add("按项目统计");
                    }
                }
            } else if (data1.get(x).getFunctionName().equals("机车油耗记录统计")) {
                for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                        mDatas.add("机车油耗记录");
                    }
                }
            }else if (data1.get(x).getFunctionName().equals("车牌号记录统计")) {
                for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                        mDatas.add("车牌号记录统计");
                    }
                }
            }else if (data1.get(x).getFunctionName().equals("人工全站仪测量记录")) {
                for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                        mDatas.add("人工全站仪测量记录");
                    }
                }
            }
        }
        } catch (Exception e) {

        }

        if (mDatas.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }

        // A new layout manager and adapter are set on every call, so each response fully replaces
        // the previous grid.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        amountAdapter = new DataMamagerListAdapter(mDatas, getContext());
        recycler_view.setAdapter(amountAdapter);
        // The position comes from the adapter and indexes mDatas. The label at that position picks
        // the fragment to open on top of this one, and a label with no matching branch does
        // nothing.
        amountAdapter.setOnItemClickListener(new DataMamagerListAdapter.PCMMsgVH.MyItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, int postion) {
                if (mDatas.get(postion).equals("数据记录统计")) {
                    FragmentFactory.addFragment(new DataStatisticsFragment(), DataManagerFragment.this);
                } else if (mDatas.get(postion).equals("库存数据统计")) {
                    FragmentFactory.addFragment(new InventoryStatisticsFragment(), DataManagerFragment.this);
                } else if (mDatas.get(postion).equals("按人材机统计")) {
                    FragmentFactory.addFragment(new DataStatisticsManMachineFragment(), DataManagerFragment.this);
                } else if (mDatas.get(postion).equals("按清单项统计")) {
                    FragmentFactory.addFragment(new DataStatisticsBillFragment(), DataManagerFragment.this);
                } else if (mDatas.get(postion).equals("按项目统计")) {
                    FragmentFactory.addFragment(new DataStatisticsProjectFragment(), DataManagerFragment.this);
                } else if (mDatas.get(postion).equals("施工日志")) {
                    BuildersDiaryListFragment buildersDiaryListFragment = new BuildersDiaryListFragment();
                    Bundle bundle = new Bundle();
                    // The builders diary list receives a "fromFragment" argument naming this
                    // screen.
                    bundle.putString("fromFragment", "DataManagerFragment");
                    buildersDiaryListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(buildersDiaryListFragment, DataManagerFragment.this);
                } else if (mDatas.get(postion).equals("机车油耗记录")) {
                    FragmentFactory.addFragment(new RecordListFragment(), DataManagerFragment.this);
                }else if (mDatas.get(postion).equals("车牌号记录统计")) {
                    FragmentFactory.addFragment(new CarRecordListFragment(), DataManagerFragment.this);
                }else if (mDatas.get(postion).equals("人工全站仪测量记录")) {
                    FragmentFactory.addFragment(new SurfaceMonitoringRecordListFragment(), DataManagerFragment.this);
                }

            }
        });


    }


    /**
     * Builds the grid from a flat function list instead of the permission tree, with no per-child
     * check. Unlike dataFuctionFlag, it does not clear mDatas first, so labels are added to
     * whatever the list already holds. Each body item whose name matches adds its label. The two
     * oil-use names only set isOilRecord, so a body containing both still yields a single "机车油耗记录"
     * entry after the loop.
     */
    @Override
    public void setList(DataManagerBean list) {

        // A null body would throw here; the presenter passes only beans with a non-null body.
        for(int x = 0;x < list.getBody().size();x++){
            if(list.getBody().get(x).getFunctionName().equals("数据记录统计")){
                mDatas.add("数据记录统计");
            }
            if(list.getBody().get(x).getFunctionName().equals("库存数据统计")){
                mDatas.add("库存数据统计");
            }
            if(list.getBody().get(x).getFunctionName().equals("施工日志")){
                mDatas.add("施工日志");
            }
            if(list.getBody().get(x).getFunctionName().equals("成本报表分析(按人材机统计)")){
                mDatas.add("按人材机统计");
            }
            if(list.getBody().get(x).getFunctionName().equals("成本报表分析(按清单项统计)")){
                mDatas.add("按清单项统计");
            }
            if(list.getBody().get(x).getFunctionName().equals("成本报表分析(按项目统计)")){
                mDatas.add("按项目统计");
            }
            if(list.getBody().get(x).getFunctionName().equals("车辆用油记录")){
                isOilRecord=true;
            }
            if(list.getBody().get(x).getFunctionName().equals("机械用油记录")){
                isOilRecord=true;
            }


        }
    // Added after the loop, so whenever the oil entry is present it is the last label.
    if(isOilRecord){
        mDatas.add("机车油耗记录");
    }
    if(mDatas.size() > 0){
        ll_no_data.setVisibility(View.GONE);
    }else{
        ll_no_data.setVisibility(View.VISIBLE);
    }

        // Grid and adapter are rebuilt the same way as in dataFuctionFlag.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        amountAdapter = new DataMamagerListAdapter(mDatas, getContext());
        recycler_view.setAdapter(amountAdapter);
    // Maps labels to fragments as dataFuctionFlag does; every label this method itself can add has
    // a branch here.
    amountAdapter.setOnItemClickListener(new DataMamagerListAdapter.PCMMsgVH.MyItemClickListener() {
        @Override
        public void onItemClick(android.view.View view, int postion) {
            if (mDatas.get(postion).equals("数据记录统计")) {
                FragmentFactory.addFragment(new DataStatisticsFragment(), DataManagerFragment.this);
            } else if (mDatas.get(postion).equals("库存数据统计")) {
                FragmentFactory.addFragment(new InventoryStatisticsFragment(), DataManagerFragment.this);
            } else if (mDatas.get(postion).equals("按人材机统计")) {
                FragmentFactory.addFragment(new DataStatisticsManMachineFragment(), DataManagerFragment.this);
            } else if (mDatas.get(postion).equals("按清单项统计")) {
                FragmentFactory.addFragment(new DataStatisticsBillFragment(), DataManagerFragment.this);
            } else if (mDatas.get(postion).equals("按项目统计")) {
                FragmentFactory.addFragment(new DataStatisticsProjectFragment(), DataManagerFragment.this);
            }else if (mDatas.get(postion).equals("施工日志")) {
                BuildersDiaryListFragment buildersDiaryListFragment = new BuildersDiaryListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("fromFragment", "DataManagerFragment");
                buildersDiaryListFragment.setArguments(bundle);
                FragmentFactory.addFragment(buildersDiaryListFragment, DataManagerFragment.this);
            } else if (mDatas.get(postion).equals("机车油耗记录")) {
                FragmentFactory.addFragment(new RecordListFragment(), DataManagerFragment.this);
            }else if (mDatas.get(postion).equals("车牌号记录统计")) {
                FragmentFactory.addFragment(new CarRecordListFragment(), DataManagerFragment.this);
            }
        }
    });


    }

}
