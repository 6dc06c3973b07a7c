/*
 * Builds a project-information tab whose layout depends on the saved "type" preference. The value
 * "project_smart" gives the smart-site layout (msv2), which has a four-column device grid and a
 * three-column function grid; any other value gives the default layout (msv1) with a two-column
 * function grid. init caches the default project id and calls checkSign, which sets up the views
 * and sends the first requests through PCMMessagePresenter. The contract callbacks then fill the
 * shared label lists, permission flags and counters. A tap on a grid cell or counter row matches
 * its label to a destination fragment and pushes it onto the parent PCMFragment through
 * FragmentFactory, showing a toast instead while projectId is 0.
 */
package com.fenvalix.projectmanager.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.PCMMsg1Adapter;
import com.fenvalix.projectmanager.adapter.PCMMsgAdapter;
import com.fenvalix.projectmanager.adapter.PCMSmartAdapter;
import com.fenvalix.projectmanager.bargainmanager.BargainManagerFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.bim.BimListFragment;
import com.fenvalix.projectmanager.costmanager.pooledanalysis.PooledAnalysisFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerFragment;
import com.fenvalix.projectmanager.engineeringspecifications.fragment.EngineeringSpecificationsFragment;
import com.fenvalix.projectmanager.financialmanage.FinanceFragment;
import com.fenvalix.projectmanager.income.InComeManagerFragment;
import com.fenvalix.projectmanager.model.bean.CheckAlarmInfoBean;
import com.fenvalix.projectmanager.model.bean.ConstructionElevatorActionBean;
import com.fenvalix.projectmanager.model.bean.PCMData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ShiJiaZhuangBean;
import com.fenvalix.projectmanager.model.bean.SignMessageData;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualityFragment;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualitySafetyCheckFragment;
import com.fenvalix.projectmanager.performance.PerformanceManagerFragment;
import com.fenvalix.projectmanager.pettycash.fragment.PettyCashListFragment;
import com.fenvalix.projectmanager.presenter.PCMMessagePresenter;
import com.fenvalix.projectmanager.presenter.contract.PCMMessageContract;
import com.fenvalix.projectmanager.progress.ProgressManagerFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.livevideo.LiveFragment;
import com.fenvalix.projectmanager.qualityassessment.QualityAssessmentListFragment;
import com.fenvalix.projectmanager.smartsite.AttendanceFragment;
import com.fenvalix.projectmanager.smartsite.DischargeDetailFragment;
import com.fenvalix.projectmanager.smartsite.EnvironmentDetailFragment;
import com.fenvalix.projectmanager.smartsite.LiftDetailFragment;
import com.fenvalix.projectmanager.smartsite.MonitorFragment;
import com.fenvalix.projectmanager.smartsite.PeopleFragment;
import com.fenvalix.projectmanager.smartsite.TowerDetailFragment;
import com.fenvalix.projectmanager.smartsite.UAVListFragment;
import com.fenvalix.projectmanager.smartsite.basket.BasketDetailFragment;
import com.fenvalix.projectmanager.smartsite.cardiscern.CarDiscernListFragment;
import com.fenvalix.projectmanager.smartsite.chenjiang.ChenJiangFragment;
import com.fenvalix.projectmanager.smartsite.electricity.ElectricityDetailFragment;
import com.fenvalix.projectmanager.smartsite.gaozhimo.GaozhimoDetailFragment;
import com.fenvalix.projectmanager.smartsite.gps.GPSFragment;
import com.fenvalix.projectmanager.smartsite.subsite.SubSiteFragment;
import com.fenvalix.projectmanager.smartsite.water.WaterDetailFragment;
import com.fenvalix.projectmanager.surfacemonitoringrecord.fragment.SurfaceMonitoringRecordListFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.warning.WarningFragment;
import com.fenvalix.projectmanager.widget.DividerGridItemDecoration;
import com.fenvalix.projectmanager.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import www.hy.com.User;

/**
 * 工程信息Tab
 */
public class PCMMessageFragment extends BaseFragment implements PCMMessageContract.View {
    /**
     * Two-column function grid of the default layout. It is looked up in initViews rather than
     * bound, and checkSign's default branch dereferences it.
     */
    private RecyclerView pcmRv;
    /**
     * Background container that dataArrived hides in the default layout.
     */
    private RelativeLayout llPcmMsg;
    private boolean isPcmCached = false;
    private boolean haveZhiAn = false;
    boolean zhiliang = false;
    boolean anquan = false;
    private int projectId;
    private int PCMAuthority = 0;
    /**
     * Function cells rebuilt in place by dataArrived. Both grid click listeners read the label at
     * the tapped position when the tap happens, so each label written here must equal a string
     * those listeners compare against.
     */
    private List<PCMData.BodyBean> pcmDatas;
    /**
     * Adapter for the default grid. checkSign creates it only in the default branch, so it stays
     * null in smart-site mode.
     */
    private PCMMsgAdapter adapter;
    /**
     * The four counter texts are filled by constructionArrived, each number followed by its unit
     * suffix.
     */
    @BindView(R.id.tv_workerCount)
    TextView tv_workerCount;
    @BindView(R.id.tv_videoCount)
    TextView tv_videoCount;
    @BindView(R.id.tv_mechanicCount)
    TextView tv_mechanicCount;
    @BindView(R.id.tv_environment)
    TextView tv_environment;


    /**
     * Tappable rows around the counters. setListeners routes them to click(View), and each one
     * acts only when its matching can* flag is true.
     */
    @BindView(R.id.ll_workerCount)
    LinearLayout ll_workerCount;
    @BindView(R.id.ll_videoCount)
    LinearLayout ll_videoCount;
    @BindView(R.id.ll_mechanicCount)
    LinearLayout ll_mechanicCount;
    @BindView(R.id.ll_environment)
    LinearLayout ll_environment;
    /**
     * Set to true by dataFuctionFlag when the matching function appears in the server list.
     * Nothing in this class sets them back to false, so a row stays tappable for the life of the
     * fragment once its function has been seen.
     */
    private boolean canWorkerCount = false;
    private boolean canVideoCount = false;
    private boolean canMechanicCount = false;
    private boolean canEnvironment = false;
    private boolean haveWarning = false;


    /**
     * Made visible only in the default branch of checkSign.
     */
    @BindView(R.id.msv1)
    LinearLayout msv1;//默认布局
    /**
     * Made visible only when the saved type is "project_smart"; the other layout keeps whatever
     * visibility the layout file gives it.
     */
    @BindView(R.id.msv2)
    MyScrollView msv2;//智慧工地布局

    /**
     * Adapter for the smart-site function grid. It is created only in the smart branch of
     * checkSign, and dataArrived attaches it to pcmRv1 once data arrives.
     */
    private PCMMsg1Adapter adapter1;


    /**
     * Three-column function grid of the smart-site layout, with grid dividers.
     */
    @BindView(R.id.rv1)
    MyRecyclerView pcmRv1;


    /**
     * Set by dataShiJiaZhuangFuction. dataFuctionFlag uses it to decide whether the three
     * surface-survey entries are added, and every MonitorFragment is passed it under the same key.
     */
    private boolean isShijiazhuang;

    /**
     * Four-column grid of device-monitoring entries. The card below it is hidden whenever that
     * list is empty.
     */
    @BindView(R.id.rv_smart)
    RecyclerView rv_smart;
    @BindView(R.id.cv_card)
    CardView cv_card;

    /**
     * Device labels shown in rv_smart. dataFuctionFlag fills the list in place, and the rv_smart
     * click listener compares each label with exact string equality.
     */
    private List<String> smartData;
    private PCMSmartAdapter pcmSmartAdapter;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_pcm_message;
    }

    /**
     * Entry point of this fragment's own setup. It reads the project, prepares the function list
     * and then wires the layout and requests through checkSign.
     */
    @Override
    protected void init() {
        // The id is read once through the greenDAO unique() query, which expects a single stored
        // user row. A value of 0 is treated everywhere in this class as "no default project", and
        // later changes to the stored default are not seen through this field.
        projectId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().unique().getDefaultProjectId();
        pcmDatas = new ArrayList<>();
        // pcmDatas has to exist before checkSign starts any request, because dataArrived clears
        // and refills that same list.
        checkSign();
    }

    /**
     * Chooses the layout from the saved type, configures the grids and adapters for that layout,
     * and starts the requests. checkPcm runs at the end for both layouts.
     */
    private void checkSign() {
        // A missing preference falls back to the default argument, which does not equal
        // "project_smart", so the default layout is used. For example, a stored "project_smart"
        // selects this smart branch, and any other stored string selects the else branch.
        if (SPTool.getString("type", "").equals("project_smart")) {//智慧工地版App
            ((PCMMessagePresenter) mPresenter).getShiJiaZhuangFuction();//获取是否是石家庄智慧工地

            msv2.setVisibility(View.VISIBLE);

            // The adapter is created here but attached only in dataArrived, once the function list
            // has been built.
            pcmRv1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            pcmRv1.addItemDecoration(new DividerGridItemDecoration(getActivity()));
            adapter1 = new PCMMsg1Adapter(getActivity());


            // smartData is never reassigned after this point. dataFuctionFlag clears and fills
            // this same instance and then calls notifyDataSetChanged, so the list handed to the
            // adapter here stays the one being shown.
            smartData = new ArrayList<>();
            rv_smart.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            pcmSmartAdapter = new PCMSmartAdapter(getActivity(), smartData);
            rv_smart.setAdapter(pcmSmartAdapter);
            // Maps the tapped device label to its detail fragment. Each branch first refuses with
            // the no-default-project toast when projectId is 0, then packs the id into a Bundle
            // and adds the fragment to the parent PCMFragment.
            pcmSmartAdapter.setOnItemClickListener(new PCMSmartAdapter.PCMMsgVH.MyItemClickListener() {

                @Override
                public void onItemClick(View view, int postion) {
                    // Labour entry: opens PeopleFragment with the cached id and the project name.
                    if (smartData.get(postion).equals("劳务实名制")) {//人员进出场
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            PeopleFragment fragment = new PeopleFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            // The name comes from the first row of a list() query made at tap
                            // time, while the id came from unique() in init. Both reads assume at
                            // least one stored user row.
                            String defaultProjectName = HongYouApplication.getDaoSession().getUserDao()
                                    .queryBuilder().list().get(0).getDefaultProjectName();
                            bundle.putString("projectName", defaultProjectName);
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("环境监测")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            // The "from" extra tells the detail fragment that it was opened from
                            // this tab; the env, lift, tower, discharge, UAV, basket and formwork
                            // entries pass it.
                            EnvironmentDetailFragment fragment = new EnvironmentDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            bundle.putString("from", "PCMMessageFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("视频监控")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            // Runtime permissions exist from API 23. Below that level the
                            // permission is granted at install, so the monitor opens directly.
                            if (Build.VERSION.SDK_INT >= 23) {
                                //检查权限
                                if (ContextCompat.checkSelfPermission(getContext(),
                                        Manifest.permission.READ_PHONE_STATE) !=
                                        PackageManager.PERMISSION_GRANTED) {
                                    // The request runs asynchronously. onRequestPermissionsResult
                                    // handles request code REQUEST_READ_PHONE_STATE and opens the
                                    // monitor there if the permission is granted, so the user does
                                    // not have to tap again.
                                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                                } else {
                                    MonitorFragment liveVideoFragment = new MonitorFragment();
                                    Bundle bundle = new Bundle();
                                    // Unlike the other entries, the monitor gets the project as a
                                    // String under "project", read fresh from the first stored
                                    // user at tap time rather than taken from the cached
                                    // projectId.
                                    bundle.putString("project", HongYouApplication.getDaoSession().getUserDao()
                                            .queryBuilder().list().get(0).getDefaultProjectId() + "");
                                    bundle.putBoolean("isShijiazhuang", isShijiazhuang);
                                    liveVideoFragment.setArguments(bundle);
                                    FragmentFactory.addFragment(liveVideoFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                                }
                            } else {
                                // This path builds the same arguments as the granted branch above;
                                // keep the two in step when changing them.
                                MonitorFragment liveVideoFragment = new MonitorFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("project", HongYouApplication.getDaoSession().getUserDao()
                                        .queryBuilder().list().get(0).getDefaultProjectId() + "");
                                bundle.putBoolean("isShijiazhuang", isShijiazhuang);
                                liveVideoFragment.setArguments(bundle);
                                FragmentFactory.addFragment(liveVideoFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                            }

                        }
                    } else if (smartData.get(postion).equals("升降机监测")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            LiftDetailFragment fragment = new LiftDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            bundle.putString("from", "PCMMessageFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("塔吊监测")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            TowerDetailFragment fragment = new TowerDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            bundle.putString("from", "PCMMessageFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("卸料平台")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            DischargeDetailFragment fragment = new DischargeDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            bundle.putString("from", "PCMMessageFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("无人机航拍")) {//无人机航拍
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            UAVListFragment uavListFragment = new UAVListFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            bundle.putString("from", "PCMMessageFragment");
                            uavListFragment.setArguments(bundle);
                            FragmentFactory.addFragment(uavListFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());

                        }
                    } else if (smartData.get(postion).equals("智能电表")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            // The meter, vehicle and survey entries pass only projectId, with no
                            // "from" extra.
                            ElectricityDetailFragment fragment = new ElectricityDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("智能水表")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            WaterDetailFragment fragment = new WaterDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("吊篮监测")) {//吊篮监测
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            BasketDetailFragment fragment = new BasketDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            bundle.putString("from", "PCMMessageFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());

                        }
                    } else if (smartData.get(postion).equals("高支模监测")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            GaozhimoDetailFragment fragment = new GaozhimoDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            bundle.putString("from", "PCMMessageFragment");
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("车辆识别")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            CarDiscernListFragment fragment = new CarDiscernListFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("静力水准仪")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            SubSiteFragment fragment = new SubSiteFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("沉降监测")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            ChenJiangFragment fragment = new ChenJiangFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    } else if (smartData.get(postion).equals("GPS监测")) {
                        if (projectId == 0) {
                            ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        } else {
                            GPSFragment fragment = new GPSFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("projectId", projectId);
                            fragment.setArguments(bundle);
                            FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }
                    }
                }
            });

            ((PCMMessagePresenter) mPresenter).getSmartSite();
        } else {//专业版
            // Default layout: a two-column grid with dividers. Its adapter is attached in
            // dataArrived.
            msv1.setVisibility(View.VISIBLE);
            pcmRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            pcmRv.addItemDecoration(new DividerGridItemDecoration(getActivity()));
            adapter = new PCMMsgAdapter(getActivity());
        }

        // Both layouts request the function list; dataArrived then builds pcmDatas for whichever
        // adapter exists.
        checkPcm();
    }

    /**
     * Request code that links both requestPermissions calls to the matching case in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_PHONE_STATE = 3;

    /**
     * Turns the first data group's function list into device labels and counter permissions. For
     * example, entries named "劳务实名制" (with a sub-entry "人员进出场") and "视频监控管理" give the labels
     * ["劳务实名制", "视频监控"], set canWorkerCount and canVideoCount, show the card, and fill two cells
     * of the four-column grid.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Clearing first means a repeated response replaces the labels instead of adding
        // duplicates.
        smartData.clear();
        try {
            // Only element 0 of getData() is read. If that element is missing or null, the
            // exception is caught below and the list stays empty, which hides the card.
            List<PlatformAuthoBean.DataBean.ListBean> data1 = data.getData().get(0).getList();
            // The branches use contains and the first match wins, so a name holding two keywords
            // is handled by whichever keyword comes earlier in this chain.
            for (int x = 0; x < data1.size(); x++) {
                if (data1.get(x).getFunctionName().contains("劳务实名制")) {
                    smartData.add("劳务实名制");
                    // The worker counter needs a sub-entry exactly equal to "人员进出场". The labour
                    // entry itself is added even when its sub-list is null.
                    if (data1.get(x).getList() != null) {
                        for (int i = 0; i < data1.get(x).getList().size(); i++) {
                            if (data1.get(x).getList().get(i).getFunctionName().equals("人员进出场")) {
                                canWorkerCount = true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().contains("环境监测管理")) {
                    // The label added differs from the server name, and it must equal the string
                    // tested in the rv_smart click listener, or the tap does nothing.
                    smartData.add("环境监测");
                    canEnvironment = true;

                } else if (data1.get(x).getFunctionName().contains("视频监控管理")) {
                    smartData.add("视频监控");
                    canVideoCount = true;


                } else if (data1.get(x).getFunctionName().contains("塔吊监控管理")) {
                    smartData.add("塔吊监测");
                    // Only the tower entry enables the mechanic counter; the lift entry adds a
                    // label without setting a flag.
                    canMechanicCount = true;

                } else if (data1.get(x).getFunctionName().contains("升降机监控管理")) {
                    smartData.add("升降机监测");

                } else if (data1.get(x).getFunctionName().contains("卸料平台监控管理")) {
                    smartData.add("卸料平台");

                } else if (data1.get(x).getFunctionName().contains("无人机监控管理")) {
                    smartData.add("无人机航拍");
                } else if (data1.get(x).getFunctionName().contains("高支模监控管理")) {
                    smartData.add("高支模监测");
                } else if (data1.get(x).getFunctionName().contains("智能电表监控管理")) {
                    smartData.add("智能电表");
                } else if (data1.get(x).getFunctionName().contains("智能水表监控管理")) {
                    smartData.add("智能水表");
                } else if (data1.get(x).getFunctionName().contains("车辆识别监控管理")) {
                    smartData.add("车辆识别");
                } else if (data1.get(x).getFunctionName().contains("吊篮监控管理")) {
                    smartData.add("吊篮监测");
                } else if (data1.get(x).getFunctionName().contains("地表沉降")) {
                    // These entries are skipped unless isShijiazhuang is already true when this
                    // runs.
                    if (isShijiazhuang) {
                        smartData.add("沉降监测");
                    }
                } else if (data1.get(x).getFunctionName().contains("地表GPS")) {
                    if (isShijiazhuang) {
                        smartData.add("GPS监测");
                    }
                } else if (data1.get(x).getFunctionName().contains("水准仪")) {
                    if (isShijiazhuang) {
                        smartData.add("静力水准仪");

                    }
                }
            }

        } catch (Exception e) {

        }
        // With no labels the whole card is removed from layout; one or more labels make it visible
        // again.
        if (smartData.size() < 1) {
            cv_card.setVisibility(View.GONE);
        } else {
            cv_card.setVisibility(View.VISIBLE);
        }
        // Refreshes the grid from the rebuilt smartData.
        pcmSmartAdapter.notifyDataSetChanged();

    }

    /**
     * Stores the city flag and then asks for the function flags, which read it.
     */
    @Override
    public void dataShiJiaZhuangFuction(ShiJiaZhuangBean data) {
        // Only a value of exactly 1 sets the flag; 0 or any other value clears it.
        if (data.getData() == 1) {
            isShijiazhuang = true;
        } else {
            isShijiazhuang = false;
        }
        ((PCMMessagePresenter) mPresenter).getFuctionFlag();
    }

    /**
     * Resets isPcmCached and asks the presenter for the function list. It is called from checkSign
     * and again from setCheckAlarmInfo.
     */
    private void checkPcm() {
        isPcmCached = false;
        ((PCMMessagePresenter) mPresenter).pcmMessage();
    }


    /**
     * Every cast of mPresenter to PCMMessagePresenter in this class relies on this method
     * returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new PCMMessagePresenter();
    }

    /**
     * This fragment is the click listener for all four counter rows, so their taps arrive in
     * click(View).
     */
    @Override
    protected void setListeners() {
        ll_workerCount.setOnClickListener(this);
        ll_videoCount.setOnClickListener(this);
        ll_mechanicCount.setOnClickListener(this);
        ll_environment.setOnClickListener(this);
    }

    /**
     * Handles taps on the four counter rows. Each row opens its detail fragment only when
     * dataFuctionFlag has enabled it and a default project is set; a row whose flag is still false
     * ignores the tap.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_workerCount:
                // Nothing happens while canWorkerCount is false; the toast appears only once the
                // row is enabled.
                if (canWorkerCount) {
                    if (projectId == 0) {
                        ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                        // This break leaves the switch early so the attendance fragment is not
                        // opened.
                        break;
                    }
                    AttendanceFragment fragment = new AttendanceFragment();
                    Bundle bundle = new Bundle();
                    // Attendance receives the id as an int under "project", while other screens
                    // use "projectId". Keep each key as its receiving screen expects.
                    bundle.putInt("project", projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, (PCMFragment) getParentFragment());
                }
                break;

            case R.id.ll_environment:
                if (canEnvironment) {
                    if (projectId == 0) {
                        ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                    } else {
                        // Opens the same environment screen with the same arguments as the
                        // rv_smart environment entry.
                        EnvironmentDetailFragment fragment = new EnvironmentDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("projectId", projectId);
                        bundle.putString("from", "PCMMessageFragment");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    }
                }
                break;
            case R.id.ll_videoCount:
                if (canVideoCount) {
                    if (projectId == 0) {
                        ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                    } else {
                        // Same permission flow as the video entry in the rv_smart listener; a
                        // grant resumes in onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT >= 23) {
                            //检查权限
                            if (ContextCompat.checkSelfPermission(getContext(),
                                    Manifest.permission.READ_PHONE_STATE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                            } else {
                                MonitorFragment liveVideoFragment = new MonitorFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("project", HongYouApplication.getDaoSession().getUserDao()
                                        .queryBuilder().list().get(0).getDefaultProjectId() + "");
                                bundle.putBoolean("isShijiazhuang", isShijiazhuang);
                                liveVideoFragment.setArguments(bundle);
                                FragmentFactory.addFragment(liveVideoFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                            }
                        } else {
                            MonitorFragment liveVideoFragment = new MonitorFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("project", HongYouApplication.getDaoSession().getUserDao()
                                    .queryBuilder().list().get(0).getDefaultProjectId() + "");
                            bundle.putBoolean("isShijiazhuang", isShijiazhuang);
                            liveVideoFragment.setArguments(bundle);
                            FragmentFactory.addFragment(liveVideoFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                        }

                    }
                }
                break;
            case R.id.ll_mechanicCount:
                if (canMechanicCount) {
                    if (projectId == 0) {
                        ToastUtil.showToast(getContext(), "无默认项目,请在我的当前工程中设置默认项目");
                    } else {
                        // The mechanic counter opens the tower-crane detail screen.
                        TowerDetailFragment fragment = new TowerDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("projectId", projectId);
                        bundle.putString("from", "PCMMessageFragment");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    }
                }
                break;
        }
    }

    /**
     * These two views are looked up manually rather than bound, and they must be assigned before
     * checkSign's default branch and dataArrived use them.
     */
    @Override
    protected void initViews() {
        pcmRv = rootView.findViewById(R.id.rv);
        llPcmMsg = rootView.findViewById(R.id.ll_back_ground);
    }

    @Override
    protected void setCodeBack() {

    }


    @Override
    public void showSuccessMsg() {
    }

    /**
     * getDialog comes from BaseFragment; hideLoading cancels the same dialog.
     */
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

    /**
     * Gives the presenter side the id cached in init; 0 means no default project.
     */
    @Override
    public int getProjectId() {
        return projectId;
    }

    /**
     * Maps the server's top-level function names to short grid labels with their URLs and attaches
     * the list to the grid of the current layout. For example, "项目成本管理" plus "项目安全管理" with
     * sub-entry "安全巡查" give pcmDatas ["成本管理", "安全巡查"].
     */
    @Override
    public void dataArrived(PlatformAuthoBean data) {
        // Cleared so that a repeated response, for instance after setCheckAlarmInfo calls
        // checkPcm, rebuilds the list instead of growing it.
        pcmDatas.clear();
        List<PlatformAuthoBean.DataBean> data1 = data.getData();
        // The branches use contains and the first match wins, in the order written here.
        for (int x = 0; x < data1.size(); x++) {
            if (data1.get(x).getFunctionName().contains("项目成本管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("成本管理");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("数据采集管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("数据管理");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("项目进度管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("进度管理");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("项目质量管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("质量管理");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("项目安全管理")) {
                // The null test sits in the loop condition, so a null sub-list adds nothing. Each
                // sub-entry exactly equal to "安全巡查" adds one cell, so duplicate sub-entries give
                // duplicate cells.
                for (int i = 0; data1.get(x).getList() != null && i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("安全巡查")) {
                        PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                        bodyBean.setFunctionName("安全巡查");
                        // The cell carries the parent security entry's URL, not the sub-entry's.
                        bodyBean.setUrl(data1.get(x).getUrl());
                        pcmDatas.add(bodyBean);
                    }
                }
            } else if (data1.get(x).getFunctionName().contains("项目财务管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("财务管理");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("项目合同管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("合同管理");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("项目绩效管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("绩效管理");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("项目监控管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("项目监控");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("项目管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("项目信息");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("项目资金管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("资金管理");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("BIM建模管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("BIM模型");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("计量支付管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("计量支付管理");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("工程资料规范")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("工程规范");
                bodyBean.setUrl(data1.get(x).getUrl());
                pcmDatas.add(bodyBean);
            } else if (data1.get(x).getFunctionName().contains("预警中心管理")) {
                PCMData.BodyBean bodyBean = new PCMData.BodyBean();
                bodyBean.setFunctionName("预警中心");
                // The warning-centre cell does not carry the server URL; the click path opens
                // WarningFragment with no arguments.
                bodyBean.setUrl("");
                pcmDatas.add(bodyBean);
            }
        }

        // This must agree with the branch checkSign took, because only that branch's adapter was
        // created.
        if (SPTool.getString("type", "").equals("project_smart")) {
            // The adapter and listener are attached again on each response, so the latest pcmDatas
            // and listener are the ones in use.
            adapter1.setData(pcmDatas);
            pcmRv1.setAdapter(adapter1);
            adapter1.setOnItemClickListener(new PCMMsg1Adapter.PCMMsgVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The listener compares the tapped cell's label with exact strings, so each
                    // label written above needs a matching branch here to open anything.
                    if (pcmDatas.get(postion).getFunctionName().equals("成本管理")) {
                        //点击跳转至成本管理
                        PooledAnalysisFragment pooledAnalysisFragment = new PooledAnalysisFragment();
                        FragmentFactory.addFragment(pooledAnalysisFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("数据管理")) {
                        //点击跳转至数据采集管理
                        DataManagerFragment dataCollectionManagementFragment = new DataManagerFragment();
                        FragmentFactory.addFragment(dataCollectionManagementFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("进度管理")) {
                        //点击跳转至进度管理
                        ProgressManagerFragment progressManagerFragment = new ProgressManagerFragment();
                        FragmentFactory.addFragment(progressManagerFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("质量巡查")) {
                        //点击跳转至质量巡查管理
                        NewQualitySafetyCheckFragment newQualityCheckFragment = new NewQualitySafetyCheckFragment();
                        Bundle bundle_quality = new Bundle();
                        // Quality and safety patrol share one screen, told apart by "type": 0 for
                        // quality and 1 for safety.
                        bundle_quality.putInt("type", 0);
                        newQualityCheckFragment.setArguments(bundle_quality);
                        FragmentFactory.addFragment(newQualityCheckFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("安全巡查")) {
                        //点击跳转至安全巡查管理
                        NewQualitySafetyCheckFragment newSafetyCheckFragment = new NewQualitySafetyCheckFragment();
                        Bundle bundle_safety = new Bundle();
                        bundle_safety.putInt("type", 1);
                        newSafetyCheckFragment.setArguments(bundle_safety);
                        FragmentFactory.addFragment(newSafetyCheckFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("财务管理")) {
                        //点击跳转至财务管理
                        FinanceFragment financeFragment = new FinanceFragment();
                        FragmentFactory.addFragment(financeFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("合同管理")) {
                        //点击跳转至合同管理
                        BargainManagerFragment bargainManagerFragment = new BargainManagerFragment();
                        FragmentFactory.addFragment(bargainManagerFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("绩效管理")) {
                        //点击跳转至绩效管理
                        PerformanceManagerFragment performanceManagerFragment = new PerformanceManagerFragment();
                        FragmentFactory.addFragment(performanceManagerFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("项目监控")) {
                        //点击跳转至项目监控
                        LiveFragment liveVideoFragment = new LiveFragment();
                        FragmentFactory.addFragment(liveVideoFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("项目信息")) {
                        //点击跳转至项目信息管理
                        NewProjectMessageListFragment newProjectMessageListFragment = new NewProjectMessageListFragment();
                        FragmentFactory.addFragment(newProjectMessageListFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("资金管理")) {
                        //点击跳转至资金管理管理
                        PettyCashListFragment fragment = new PettyCashListFragment();
                        Bundle bundle = new Bundle();
                        // The funds cell opens the petty-cash list with its approval name set in
                        // the arguments.
                        bundle.putString("approveName", "备用金申请");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("BIM模型")) {
                        //点击跳转至bim模型列表
                        FragmentFactory.addFragment(new BimListFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("计量支付管理")) {
                        //点击跳转至计量支付管理列表
                        FragmentFactory.addFragment(new InComeManagerFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("工程规范")) {
                        //点击跳转到工程规范
                        FragmentFactory.addFragment(new EngineeringSpecificationsFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("人工全站仪测量记录")) {
                        //点击跳转到人工全站仪测量记录
                        FragmentFactory.addFragment(new SurfaceMonitoringRecordListFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("预警中心")) {
                        //点击跳转到预警中心
                        FragmentFactory.addFragment(new WarningFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("质量评定")) {
                        //点击跳转到质量评定
                        FragmentFactory.addFragment(new QualityAssessmentListFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("质量管理")) {
                        //点击跳转到质量管理
                        FragmentFactory.addFragment(new NewQualityFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    }
                }
            });


        } else {
            // The default layout hides the background container before showing its grid.
            llPcmMsg.setVisibility(View.GONE);
            adapter.setData(pcmDatas);
            pcmRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new PCMMsgAdapter.PCMMsgVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // This mapping repeats the smart-site listener; when a function is added, it
                    // has to be added to both listeners and to the name mapping above.
                    if (pcmDatas.get(postion).getFunctionName().equals("成本管理")) {
                        //点击跳转至成本管理
                        PooledAnalysisFragment pooledAnalysisFragment = new PooledAnalysisFragment();
                        FragmentFactory.addFragment(pooledAnalysisFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("数据管理")) {
                        //点击跳转至数据采集管理
                        DataManagerFragment dataCollectionManagementFragment = new DataManagerFragment();
                        FragmentFactory.addFragment(dataCollectionManagementFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("进度管理")) {
                        //点击跳转至进度管理
                        ProgressManagerFragment progressManagerFragment = new ProgressManagerFragment();
                        FragmentFactory.addFragment(progressManagerFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("质量巡查")) {
                        //点击跳转至质量巡查管理
                        NewQualitySafetyCheckFragment newQualityCheckFragment = new NewQualitySafetyCheckFragment();
                        Bundle bundle_quality = new Bundle();
                        bundle_quality.putInt("type", 0);
                        newQualityCheckFragment.setArguments(bundle_quality);
                        FragmentFactory.addFragment(newQualityCheckFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("安全巡查")) {
                        //点击跳转至安全巡查管理
                        NewQualitySafetyCheckFragment newSafetyCheckFragment = new NewQualitySafetyCheckFragment();
                        Bundle bundle_safety = new Bundle();
                        bundle_safety.putInt("type", 1);
                        newSafetyCheckFragment.setArguments(bundle_safety);
                        FragmentFactory.addFragment(newSafetyCheckFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("财务管理")) {
                        //点击跳转至财务管理
                        FinanceFragment financeFragment = new FinanceFragment();
                        FragmentFactory.addFragment(financeFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("合同管理")) {
                        //点击跳转至合同管理
                        BargainManagerFragment bargainManagerFragment = new BargainManagerFragment();
                        FragmentFactory.addFragment(bargainManagerFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("绩效管理")) {
                        //点击跳转至绩效管理
                        PerformanceManagerFragment performanceManagerFragment = new PerformanceManagerFragment();
                        FragmentFactory.addFragment(performanceManagerFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("项目监控")) {
                        //点击跳转至项目监控
                        LiveFragment liveVideoFragment = new LiveFragment();
                        FragmentFactory.addFragment(liveVideoFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("项目信息")) {
                        //点击跳转至项目信息管理
                        NewProjectMessageListFragment newProjectMessageListFragment = new NewProjectMessageListFragment();
                        FragmentFactory.addFragment(newProjectMessageListFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("资金管理")) {
                        //点击跳转至资金管理管理
                        PettyCashListFragment fragment = new PettyCashListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("approveName", "备用金申请");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("BIM模型")) {
                        //点击跳转至bim模型列表
                        FragmentFactory.addFragment(new BimListFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("计量支付管理")) {
                        //点击跳转至计量支付管理列表
                        FragmentFactory.addFragment(new InComeManagerFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("工程规范")) {
                        //点击跳转至工程规范
                        FragmentFactory.addFragment(new EngineeringSpecificationsFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("人工全站仪测量记录")) {
                        //点击跳转至人工全站仪测量记录
                        FragmentFactory.addFragment(new SurfaceMonitoringRecordListFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("预警中心")) {
                        //点击跳转到预警中心
                        FragmentFactory.addFragment(new WarningFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("质量评定")) {
                        //点击跳转到质量评定
                        FragmentFactory.addFragment(new QualityAssessmentListFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    } else if (pcmDatas.get(postion).getFunctionName().equals("质量管理")) {
                        //点击跳转到质量管理
                        FragmentFactory.addFragment(new NewQualityFragment(), (PCMFragment) PCMMessageFragment.this.getParentFragment());
                    }
                }
            });
        }


    }

    /**
     * Records an alarm when check equals 1; nothing here clears haveWarning for other values. It
     * then asks for the function list again through checkPcm.
     */
    @Override
    public void setCheckAlarmInfo(CheckAlarmInfoBean data) {
        int check = data.getCheck();
        if (check == 1) {
            haveWarning = true;
        }
        checkPcm();
    }

    @Override
    public void dataArrived1(List<SignMessageData.BodyBean> list) {

    }

    /**
     * Fills each counter with its number and unit. For example, a workerCount of 12 shows "12人"
     * and an environmentCount of 3 shows "3台".
     */
    @Override
    public void constructionArrived(ConstructionElevatorActionBean data) {
        tv_workerCount.setText(data.getBody().getWorkerCount() + "人");
        tv_videoCount.setText(data.getBody().getVideoCount() + "个");
        tv_mechanicCount.setText(data.getBody().getMechanicCount() + "台");
        tv_environment.setText(data.getBody().getEnvironmentCount() + "台");
    }


    /**
     * Shows the failure message through BaseFragment's toastException.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Finishes the video-monitor tap after the READ_PHONE_STATE request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before reading element 0.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    MonitorFragment liveVideoFragment = new MonitorFragment();
                    Bundle bundle = new Bundle();
                    // The project id is read again from the first stored user, as on the tap
                    // paths.
                    bundle.putString("project", HongYouApplication.getDaoSession().getUserDao()
                            .queryBuilder().list().get(0).getDefaultProjectId() + "");
                    bundle.putBoolean("isShijiazhuang", isShijiazhuang);
                    liveVideoFragment.setArguments(bundle);
                    FragmentFactory.addFragment(liveVideoFragment, (PCMFragment) PCMMessageFragment.this.getParentFragment());
                } else {
                    // On denial the user is asked to enable the permission by hand, and the
                    // monitor stays closed.
                    ToastUtil.showToast(getContext(), "请手动开启获取手机信息权限");
                }
                break;
        }
        // Other request codes fall through to the superclass handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
