/*
 * Shows a three-column grid of smart-site tiles for the user's current project and opens the
 * matching detail screen when a tile is tapped. init reads the stored user's default project, sets
 * up the grid adapter over mData and asks the presenter for the function flags. dataFuctionFlag
 * then fills mData with tile labels, and the click handler dispatches on those same label strings,
 * so the two sets of labels must stay in step. A popup lets the user switch the current project,
 * which later taps then use. Exiting the app by the back key takes two presses within two seconds.
 */
package com.fenvalix.projectmanager.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.adapter.SmartAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.SmartPresenter;
import com.fenvalix.projectmanager.presenter.contract.SmartContract;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.record.PeopleRecordListFragment;
import com.fenvalix.projectmanager.smartsite.DischargeDetailFragment;
import com.fenvalix.projectmanager.smartsite.EnvironmentDetailFragment;
import com.fenvalix.projectmanager.smartsite.LiftDetailFragment;
import com.fenvalix.projectmanager.smartsite.MonitorFragment;
import com.fenvalix.projectmanager.smartsite.PeopleFragment;
import com.fenvalix.projectmanager.smartsite.TowerDetailFragment;
import com.fenvalix.projectmanager.smartsite.UAVListFragment;
import com.fenvalix.projectmanager.smartsite.basket.BasketDetailFragment;
import com.fenvalix.projectmanager.smartsite.cardiscern.CarDiscernListFragment;
import com.fenvalix.projectmanager.smartsite.electricity.ElectricityDetailFragment;
import com.fenvalix.projectmanager.smartsite.gaozhimo.GaozhimoDetailFragment;
import com.fenvalix.projectmanager.smartsite.water.WaterDetailFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 智慧工地
 */
public class SmartFragment extends BaseFragment implements SmartContract.View, PopUpItemClickedListener {
    /**
     * Request code passed to requestPermissions for the phone-state permission and matched again
     * in onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_PHONE_STATE = 3;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.ll_projectName)
    LinearLayout ll_projectName;
    @BindView(R.id.tv_project)
    TextView tv_project;
    /**
     * Tile labels shown by the adapter. dataFuctionFlag fills this list and the click handler
     * reads it by position, so the same list instance must back both.
     */
    private List<String> mData;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Current project id as text. The value "0" means no default project is set and blocks every
     * tile. Most detail screens get it parsed to an int, and getProjectId parses it the same way.
     */
    private String projectId;
    private String projectName;
    private SmartAdapter adapter;
    private HYPopupWindow hyPopupWindow;
    private SmartPresenter presenter;
    /**
     * Set by the first back press and cleared 2000 ms later on the Timer's own thread. It is
     * volatile so the UI thread sees that reset.
     */
    private volatile Boolean isQuit = false;
    /**
     * Single Timer that runs the back-press reset tasks; it is cancelled in onDestroy.
     */
    private Timer timer = new Timer();

    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a field so init can call getFuctionFlag directly on the concrete presenter
        // type.
        presenter = new SmartPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_projectName.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_smart;
    }

    @Override
    protected void init() {
        // Takes the first stored User row. Its default project id and name seed projectId,
        // projectName and the header text.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // String.valueOf turns the numeric default id into text. For example, 0 becomes "0", which
        // the click handler treats as no default project.
        projectId = String.valueOf(user.getDefaultProjectId());
        projectName = user.getDefaultProjectName();
        tv_project.setText(user.getDefaultProjectName());
        mData = new ArrayList<>();
        adapter = new SmartAdapter(getActivity(), mData);
        // Three tiles per row.
        rv_view.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new SmartAdapter.WorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // With no default project, a tap only shows a toast and opens nothing.
                if (projectId.equals("0")){
                    ToastUtil.showToast(getContext(),"无默认项目,请在我的当前工程中设置默认项目");
                }else {
                    // Dispatch is by the label text at the tapped position, so each label here
                    // must equal the one added in dataFuctionFlag. A label with no branch here
                    // does nothing when tapped.
                    if (mData.get(postion).equals("项目管理")) {
                        NewProjectMessageListFragment newProjectMessageListFragment = new NewProjectMessageListFragment();
                        FragmentFactory.addFragment(newProjectMessageListFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("劳务实名制")) {
                        PeopleFragment peopleFragment = new PeopleFragment();
                        Bundle bundle1 = new Bundle();
                        // Most detail screens read the id as an int under "projectId". The
                        // attendance and video screens get it as text under "project" instead.
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        bundle1.putString("projectName",projectName);
                        peopleFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(peopleFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("环境监测")) {
                        EnvironmentDetailFragment environmentDetailFragment = new EnvironmentDetailFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        // Besides the id, this screen gets a "from" tag naming the calling screen.
                        bundle1.putString("from", "PCMMessageFragment");
                        environmentDetailFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(environmentDetailFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("项目考勤")) {
                        PeopleRecordListFragment attendanceFragment = new PeopleRecordListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("project", projectId + "");
                        attendanceFragment.setArguments(bundle);
                        FragmentFactory.addFragment(attendanceFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("升降机监控")) {
                        LiftDetailFragment liftDetailFragment = new LiftDetailFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        bundle1.putString("from", "PCMMessageFragment");
                        liftDetailFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(liftDetailFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("塔吊监测")) {
                        TowerDetailFragment towerDetailFragment = new TowerDetailFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        bundle1.putString("from", "PCMMessageFragment");
                        towerDetailFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(towerDetailFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("卸料平台")) {
                        DischargeDetailFragment dischargeDetailFragment = new DischargeDetailFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        bundle1.putString("from", "PCMMessageFragment");
                        dischargeDetailFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(dischargeDetailFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("视频监控")) {
                        // 检查该权限是否已经获取
                        if (Build.VERSION.SDK_INT >= 23) {
                            // On API 23 and later, the phone-state permission must be granted at
                            // runtime. If it is missing, only the request is made here, and the
                            // video screen opens later from onRequestPermissionsResult.
                            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                            } else {
                                MonitorFragment liveVideoFragment = new MonitorFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("project", projectId + "");
                                liveVideoFragment.setArguments(bundle);
                                FragmentFactory.addFragment(liveVideoFragment, SmartFragment.this);
                            }
                        } else {
                            // Below API 23 no runtime check is made, so the video screen opens
                            // directly.
                            MonitorFragment liveVideoFragment = new MonitorFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("project", projectId + "");
                            liveVideoFragment.setArguments(bundle);
                            FragmentFactory.addFragment(liveVideoFragment, SmartFragment.this);
                        }
                    } else if (mData.get(postion).equals("无人机航拍")) {
                        UAVListFragment uavListFragment = new UAVListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("projectId", Integer.parseInt(projectId));
                        bundle.putString("from", "PCMMessageFragment");
                        uavListFragment.setArguments(bundle);
                        FragmentFactory.addFragment(uavListFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("高支模监控")) {
                        GaozhimoDetailFragment gaozhimoDetailFragment = new GaozhimoDetailFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        bundle1.putString("from", "PCMMessageFragment");
                        gaozhimoDetailFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(gaozhimoDetailFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("智能电表")) {
                        ElectricityDetailFragment electricityDetailFragment = new ElectricityDetailFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        electricityDetailFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(electricityDetailFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("智能水表")) {
                        WaterDetailFragment waterDetailFragment = new WaterDetailFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        waterDetailFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(waterDetailFragment, SmartFragment.this);
                    } else if (mData.get(postion).equals("车辆识别")) {
                        CarDiscernListFragment carDiscernListFragment = new CarDiscernListFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        carDiscernListFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(carDiscernListFragment, SmartFragment.this);
                    }else  if (mData.get(postion).equals("吊篮监控")) {
                        BasketDetailFragment basketDetailFragment = new BasketDetailFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("projectId", Integer.parseInt(projectId));
                        bundle1.putString("from", "PCMMessageFragment");
                        basketDetailFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(basketDetailFragment, SmartFragment.this);
                    }
                }

            }
        });
        // Starts loading the function flags. The grid stays empty until dataFuctionFlag adds
        // labels.
        presenter.getFuctionFlag();
    }

    /**
     * Maps each granted function name to a tile label by substring match. The first matching
     * branch wins, so each entry adds at most one label, and duplicate entries in the data give
     * duplicate tiles. Labels are appended to mData as it stands. For example, a function whose
     * name contains "环境监测管理" adds the shorter label "环境监测".
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean platformAuthoBean) {
        try {
            List<PlatformAuthoBean.DataBean> data = platformAuthoBean.getData();
            for (int x = 0; x < data.size(); x++) {
                if (data.get(x).getFunctionName().contains("项目管理")) {
                    mData.add("项目管理");
                } else if (data.get(x).getFunctionName().contains("劳务实名制")) {
                    mData.add("劳务实名制");
                } else if (data.get(x).getFunctionName().contains("环境监测管理")) {

                    mData.add("环境监测");
                } else if (data.get(x).getFunctionName().contains("视频监控管理")) {
                    mData.add("视频监控");
                } else if (data.get(x).getFunctionName().contains("塔吊监控管理")) {

                    mData.add("塔吊监测");
                } else if (data.get(x).getFunctionName().contains("升降机监控管理")) {
                    mData.add("升降机监控");
                } else if (data.get(x).getFunctionName().contains("卸料平台监控管理")) {
                    mData.add("卸料平台");
                } else if (data.get(x).getFunctionName().contains("无人机监控管理")) {

                    mData.add("无人机航拍");
                } else if (data.get(x).getFunctionName().contains("高支模监控管理")) {

                    mData.add("高支模监控");
                } else if (data.get(x).getFunctionName().contains("智能电表监控管理")) {

                    mData.add("智能电表");
                } else if (data.get(x).getFunctionName().contains("智能水表监控管理")) {

                    mData.add("智能水表");
                } else if (data.get(x).getFunctionName().contains("车辆识别监控管理")) {

                    mData.add("车辆识别");
                }else if (data.get(x).getFunctionName().contains("吊篮监控管理")) {

                    mData.add("吊篮监控");
                }
            }
            // Shows the empty-state view when nothing matched, for example when the data list is
            // empty.
            if (mData.size()<1){
                ll_no_data.setVisibility(View.VISIBLE);
            }else {
                ll_no_data.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // If reading the data throws partway through, the labels added so far are kept. The
            // empty view and the grid are still refreshed from them.
            ll_no_data.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 安卓6获取手机信息权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the phone-state request is handled here. If it is granted, the video screen that
        // the tap asked for is opened; otherwise a toast asks the user to turn the permission on
        // by hand.
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // 如果请求被取消，则结果数组为空。
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MonitorFragment liveVideoFragment = new MonitorFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project", projectId + "");
                    liveVideoFragment.setArguments(bundle);
                    FragmentFactory.addFragment(liveVideoFragment, SmartFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "请手动开启获取手机信息权限");
                }
                break;

            default:
                break;
        }
        // The result is passed on after handling, so the base class still sees it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_projectName:

                // The first tap only constructs the popup, and later taps reuse it through
                // showPopWindow1. This fragment is passed as the popup's listener, which receives
                // onItemClicked and onUnitComing.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<PopupSelectProjectNameHolder>(getActivity(),
                            R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // MainActivity holds one back-press callback, and this points it at moveBack.
        // onHiddenChanged calls this again whenever the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * The first press sets isQuit, shows a hint and schedules a reset after 2000 ms. A second
     * press before the reset saves "smart_notice" as "first" and exits the app. For example,
     * presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the hint
     * twice.
     */
    private void moveBack() {
        if (isQuit == false) {
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            TimerTask task = null;
            task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            // Each first press schedules its own reset task on the shared timer.
            timer.schedule(task, 2000);
        } else {
            SPTool.saveString("smart_notice", "first");
            HongYouApplication.getInstance().exitApp();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields through SmartFragment_ViewBinding against the root view
        // inflated by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the navigation is shown and the back handler is
        // registered again.
        if (!hidden) {
            isShowNavigation(true);
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The loading dialog comes from the base class, and hideLoading cancels that same dialog.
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
    public void dataArrived(ProjectItem projectDetails) {

    }

    @Override
    public int getProjectId() {
        // Parses the current id on each call, so once a project is picked in the popup, the
        // presenter sees that project.
        return Integer.parseInt(projectId);
    }

    @Override
    public void onDestroy() {
        // Stops the back-press timer so no reset task runs after the fragment is destroyed. The
        // Timer accepts no new tasks after cancel.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Picking a project in the popup replaces the id and name used by later tile taps. The
        // tile list itself is not reloaded here.
        projectId = id;
        projectName = content;
        tv_project.setText(content);
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // Only the "refresh" signal is handled. It closes the popup and opens the add-project
        // screen, tagged with type "SmartFragment".
        if (unit.equals("refresh")){
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "SmartFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, SmartFragment.this);
        }
    }

    @Subscribe       //eventbus观察者
    public void onEventMainThread(WorkUpdateBean event) {
        // Refreshes the popup's project list when the event's type is
        // "GeneralConfigurationFragment". Before the popup has been created, such events are
        // ignored.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {    //刷新项目列表
            hyPopupWindow.refreshData();
        }
    }
}
