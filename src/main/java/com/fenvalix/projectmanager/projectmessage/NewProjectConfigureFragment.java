/*
 * Shows a project's configuration screen as two four-column grids of tiles, each built from
 * permission data that the presenter delivers back through the view-contract callbacks. init
 * registers for EventBus events, asks the presenter for both permission sets and builds the empty
 * lists and adapters in showFunctions; dataFuctionFlag and dataFuctionFlag1 later clear and refill
 * those lists. Tapping a tile matches its label text and pushes the matching detail fragment onto
 * the parent NewProjectMsgDetailsFragment through FragmentFactory, passing the project id read
 * from SPTool under "id". The project-monitoring tile first requires the READ_PHONE_STATE runtime
 * permission, finishing in onRequestPermissionsResult when it has to be requested.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.ProjectMsgItemAdapter;
import com.fenvalix.projectmanager.bargainplan.BargainPlanFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.BanZuMemberFragment;
import com.fenvalix.projectmanager.fragment.WorkerMsgFragment;
import com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationFragment;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.ProjectStateEventBean;
import com.fenvalix.projectmanager.presenter.NewProjectConfigurePresenter;
import com.fenvalix.projectmanager.presenter.contract.NewProjectConfigueContract;
import com.fenvalix.projectmanager.projectmessage.adapter.NewProjectConfigureItemAdapter;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.creditlevy.CreditLevyFragment;
import com.fenvalix.projectmanager.projectmessage.dataanalysis.DataAnalysisFragment;
import com.fenvalix.projectmanager.projectmessage.livevideo.LiveVideoFragment;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialListFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewMonthMachineMsgFragment;
import com.fenvalix.projectmanager.projectmessage.projectdocument.NewProjectDocumentFragment;
import com.fenvalix.projectmanager.projectmessage.record.PeopleRecordListFragment;
import com.fenvalix.projectmanager.projectmessage.stockground.NewStockGroundMsgFragment;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Function;

/**
 * 项目配置信息展示Fragment
 */

public class NewProjectConfigureFragment extends BaseFragment implements NewProjectConfigueContract.View{

    /**
     * Upper grid of Function tiles; its labels come from dataFuctionFlag and the ProjectItem
     * event.
     */
    private RecyclerView rv1;
    /**
     * Lower grid of plain string labels filled by dataFuctionFlag1.
     */
    private RecyclerView rv2;
    private ProjectMsgItemAdapter adapter1;
    private NewProjectConfigureItemAdapter adapter2;
    /**
     * Backing list for adapter2; the click handler compares these exact strings, so a label added
     * here needs a matching branch there.
     */
    private List<String> mDatas2;
    /**
     * Set to 1 by the ProjectItem event when the project status is 3 or it is enabled; nothing in
     * this class sets it back to 0.
     */
    private int enableTag;
    /**
     * Backing list for adapter1, shared with the ProjectItem event handler, which appends to it.
     */
    private List<Function> mDatas1;
    /**
     * Held separately from the base class's copy so init can call the presenter's permission
     * requests directly.
     */
    private NewProjectConfigurePresenter presenter;
    private TextView tv_configure;
    private LinearLayout ll_parent;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to know
     * the grant belongs to the monitoring tile.
     */
    public static final int REQUEST_READ_PHONE_STATE = 3;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Stored in the field as well as returned, so the same instance handles the calls made
        // from init.
        presenter = new NewProjectConfigurePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {


    }

    @Override
    protected void initViews() {
        // The views are cast to MyRecyclerView but held as plain RecyclerView, so only the base
        // API is used afterwards.
        rv1= (MyRecyclerView) rootView.findViewById(R.id.rv1);
        rv2= (MyRecyclerView) rootView.findViewById(R.id.rv2);
        ll_parent = (LinearLayout)rootView.findViewById(R.id.ll_parent);
        // Header for the lower grid; dataFuctionFlag1 hides it when that grid has no tiles.
        tv_configure = (TextView) rootView.findViewById(R.id.tv_configure);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_configure;
    }

    @Override
    protected void init() {
        // Registration must precede the presenter requests so ProjectItem events posted meanwhile
        // reach this fragment; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Results arrive in dataFuctionFlag (upper grid) and dataFuctionFlag1 (lower grid).
        presenter.getFuctionFlag();
        presenter.getFuctionFlag1();
            // Creates the lists, layout managers, adapters and click listeners that the two
            // callbacks and the event handler then fill.
            showFunctions();
    }

    /**
     * Both grids use a four-column GridLayoutManager and dispatch clicks by comparing the tapped
     * item's label, so the strings here must stay identical to those written by the data
     * callbacks.
     */
    private void showFunctions() {
        mDatas1=new ArrayList<>();
        rv1.setLayoutManager(new GridLayoutManager(getActivity(),4));
        adapter1 = new ProjectMsgItemAdapter(mDatas1,getActivity(),rv1);
        rv1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new ProjectMsgItemAdapter.ProjectMsgItemVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Label "班组成员" is produced by dataFuctionFlag from the "领导班子" group, so the tile
                // and the group carry different names.
                if(mDatas1.get(postion).getFunctionName().equals("班组成员")){
                    FragmentFactory.addFragment(new BanZuMemberFragment(), (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas1.get(postion).getFunctionName().equals("项目文档")){
                    FragmentFactory.addFragment(new NewProjectDocumentFragment(), (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas1.get(postion).getFunctionName().equals("包月设备")){
                    FragmentFactory.addFragment(new NewMonthMachineMsgFragment(), (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas1.get(postion).getFunctionName().equals("料场信息")){
                    FragmentFactory.addFragment(new NewStockGroundMsgFragment(), (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas1.get(postion).getFunctionName().equals("合同计划")){
                    FragmentFactory.addFragment(new BargainPlanFragment(), (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas1.get(postion).getFunctionName().equals("通用配置")){
                    GeneralConfigurationFragment generalConfigurationFragment = new GeneralConfigurationFragment();
                    Bundle bundle = new Bundle();
                    // This target gets the project id as an int under "projectId", unlike most
                    // others, which get it as a string under "project".
                    bundle.putInt("projectId", SPTool.getInt("id",0));
                    generalConfigurationFragment.setArguments(bundle);
                    FragmentFactory.addFragment(generalConfigurationFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas1.get(postion).getFunctionName().equals("项目监控")){
                    // Below API 23 permissions are granted at install, so the tile opens the video
                    // screen directly; from 23 on the runtime grant is checked first.
                    if (Build.VERSION.SDK_INT >= 23) {
                        //先判断有没有读取手机状态权限
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            //没有赋予权限，进行申请
                            requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);

                        } else {
                            LiveVideoFragment liveVideoFragment=new LiveVideoFragment();
                            Bundle bundle = new Bundle();
                            // Concatenating with "" turns the int id into a string, e.g. an id of
                            // 57 becomes "57"; with no stored id the default gives "0".
                            bundle.putString("project",SPTool.getInt("id",0)+"");
                            bundle.putString("type","project_video");
                            liveVideoFragment.setArguments(bundle);
                            FragmentFactory.addFragment(liveVideoFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                        }
                    }else{
                        // Same argument set as the granted branch above and in
                        // onRequestPermissionsResult; a change to the video screen's arguments has
                        // to be made in all three.
                        LiveVideoFragment liveVideoFragment=new LiveVideoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("project",SPTool.getInt("id",0)+"");
                        bundle.putString("type","project_video");
                        liveVideoFragment.setArguments(bundle);
                        FragmentFactory.addFragment(liveVideoFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                    }
                }
            }
        });
        mDatas2=new ArrayList<>();
        rv2.setLayoutManager(new GridLayoutManager(getActivity(),4));
        adapter2 = new NewProjectConfigureItemAdapter(mDatas2,getActivity(),rv2);
        rv2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new NewProjectConfigureItemAdapter.ProjectMsgItemVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Label "人工" comes from the "人工信息" group in dataFuctionFlag1; the short label is
                // what is compared here.
                if(mDatas2.get(postion).equals("人工")){
                    WorkerMsgFragment workerMsgFragment = new WorkerMsgFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project",SPTool.getInt("id",0)+"");
                    bundle.putString("projectName",SPTool.getString("projectName",""));
                    bundle.putString("from","NewProjectConfigureFragment");
                    workerMsgFragment.setArguments(bundle);
                    FragmentFactory.addFragment(workerMsgFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas2.get(postion).equals("材料")){
                    // Materials open a list screen, while the oil and machinery tiles below share
                    // NewMaterialMsgFragment and differ only in the "type" argument.
                    MaterialListFragment materialListFragment = new MaterialListFragment();
                     Bundle bundle = new Bundle();
                                bundle.putString("type", "材料");
                                bundle.putString("project", SPTool.getInt("id", 0)+"");
                               materialListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(materialListFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas2.get(postion).equals("油料")){
                    NewMaterialMsgFragment newMaterialMsgFragment = new NewMaterialMsgFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "油料");
                    bundle.putString("project", SPTool.getInt("id", 0)+"");
                    newMaterialMsgFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newMaterialMsgFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas2.get(postion).equals("机械")){
                    NewMaterialMsgFragment newMaterialMsgFragment = new NewMaterialMsgFragment();
                    Bundle bundle = new Bundle();
                    // The machinery tile sends "设备" as the type, not its own label "机械".
                    bundle.putString("type","设备");
                    bundle.putString("project",SPTool.getInt("id",0)+"");
                    newMaterialMsgFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newMaterialMsgFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas2.get(postion).equals("车辆")){
                    NewCarMessageFragment newCarMessageFragment = new NewCarMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project",SPTool.getInt("id",0)+"");
                    newCarMessageFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newCarMessageFragment, (NewProjectMsgDetailsFragment)getParentFragment());

                }else if(mDatas2.get(postion).equals("供应商")){
                NewSupplierMessageFragment newSupplierMessageFragment = new NewSupplierMessageFragment();
                Bundle bundle = new Bundle();
                // Suppliers and subcontractors open the same fragment; "type" is "S" here and "C"
                // for the "分包方" tile below.
                bundle.putString("type","S");
                bundle.putString("from","NewProjectConfigureFragment");
                bundle.putString("project",SPTool.getInt("id",0)+"");
                newSupplierMessageFragment.setArguments(bundle);
                FragmentFactory.addFragment(newSupplierMessageFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas2.get(postion).equals("分包方")){
                    NewSupplierMessageFragment newSupplierMessageFragment =  new NewSupplierMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type","C");
                    bundle.putString("from","NewProjectConfigureFragment");
                    bundle.putString("project",SPTool.getInt("id",0)+"");
                    newSupplierMessageFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newSupplierMessageFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }else if(mDatas2.get(postion).equals("征信库")){
                    CreditLevyFragment creditLevyFragment = new CreditLevyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project",SPTool.getInt("id",0)+"");
                    bundle.putString("projectName",SPTool.getString("projectName",""));
                    creditLevyFragment.setArguments(bundle);
                    FragmentFactory.addFragment(creditLevyFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }
                else if (mDatas2.get(postion).equals("考勤记录")) {
                    PeopleRecordListFragment peopleRecordListFragment = new PeopleRecordListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project",SPTool.getInt("id",0)+"");
                    peopleRecordListFragment.setArguments(bundle);
                    FragmentFactory.addFragment(peopleRecordListFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }
                else if (mDatas2.get(postion).equals("数据分析")) {
                    DataAnalysisFragment dataAnalysisFragment = new DataAnalysisFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", SPTool.getInt("id", 0));
                    bundle.putString("projectName",SPTool.getString("projectName",""));
                    dataAnalysisFragment.setArguments(bundle);
                    FragmentFactory.addFragment(dataAnalysisFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showSuccessMsg() {

    }
    @Override
    public void showLoading() {
        // Uses the loading dialog supplied by the base fragment; hideLoading cancels the same
        // dialog.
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
     * Rebuilds the upper grid: "通用配置" is always added first, then for each recognized group one
     * tile per "查看" entry in its sub-list. Example: groups "领导班子" and "合同计划", each with one "查看",
     * give tiles 通用配置, 班组成员, 合同计划. Two "查看" entries in one group add that tile twice. Groups with
     * other names are ignored.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Clearing first means a repeated callback replaces the tiles rather than adding to them,
        // including any monitoring tile added earlier by the ProjectItem event.
        mDatas1.clear();

            Function function=new Function();
            function.setFunctionName("通用配置");
            mDatas1.add(function);
        // Any exception, such as null data or a null name, is swallowed; since the refresh sits
        // inside the try, the tiles added before the failure stay in the list without adapter1
        // being notified.
        try {
                List<PlatformAuthoBean.DataBean> data1= data.getData();
                for(int x=0;x<data1.size();x++){
                    // Comparing through the string from the data means a null group name throws,
                    // which ends the whole loop via the catch.
                    if(data1.get(x).getFunctionName().equals("领导班子")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                Function function1=new Function();
                                function1.setFunctionName("班组成员");
                                mDatas1.add(function1);
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("项目文档")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                Function function1=new Function();
                                function1.setFunctionName("项目文档");
                                mDatas1.add(function1);
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("包月设备")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                Function function1=new Function();
                                function1.setFunctionName("包月设备");
                                mDatas1.add(function1);
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("料场信息")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                Function function1=new Function();
                                function1.setFunctionName("料场信息");
                                mDatas1.add(function1);
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("合同计划")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                Function function1=new Function();
                                function1.setFunctionName("合同计划");
                                mDatas1.add(function1);
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("项目监控")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                Function function1=new Function();
                                function1.setFunctionName("项目监控");
                                mDatas1.add(function1);
                            }
                        }
                    }
                }
                // Only reached when the whole loop completes without throwing.
                adapter1.notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    /**
     * Rebuilds the lower grid by mapping each recognized group to its short label, one label per
     * "查看" entry; for example "车辆信息" with one "查看" gives "车辆".
     */
    @Override
    public void dataFuctionFlag1(PlatformAuthoBean data) {
        mDatas2.clear();

            // An exception stops the scan but keeps the labels already added; unlike
            // dataFuctionFlag, the header toggle and refresh below still run.
            try {
                List<PlatformAuthoBean.DataBean> data1= data.getData();
                for(int x=0;x<data1.size();x++){
                    if(data1.get(x).getFunctionName().equals("人工信息")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                mDatas2.add("人工");
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("材料信息")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                mDatas2.add("材料");
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("油料信息")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                mDatas2.add("油料");
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("机械信息")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                mDatas2.add("机械");
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("车辆信息")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                mDatas2.add("车辆");
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("供应商")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                mDatas2.add("供应商");
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("分包商")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                mDatas2.add("分包方");
                            }
                        }
                    }else if(data1.get(x).getFunctionName().equals("征信库")){
                        for (int i=0;i<data1.get(x).getList().size();i++){
                            if(data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                                mDatas2.add("征信库");
                            }
                        }
                    }
                }
            }catch (Exception e){

            }

        // With no labels the header is hidden, e.g. when data is null and the try is left before
        // anything is added.
        if (mDatas2.size()<1){
            tv_configure.setVisibility(View.GONE);
        }else{
            tv_configure.setVisibility(View.VISIBLE);
        }
            // Placed outside the try, so the grid always reflects mDatas2, even after a partial
            // scan.
            adapter2.notifyDataSetChanged();

    }

    @Override
    public int getProjectId() {
        return 0;
    }

    @Override
    public void onFailed(String msg) {
        // Shows the presenter's failure text using the base fragment's toast helper.
        toastException(msg);
    }
    /**
     * Completes the monitoring-tile flow started when the permission was missing: a grant opens
     * the video screen, a refusal or an empty result (an interrupted request) shows a toast asking
     * for the permission to be enabled by hand.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // Only the first result is checked because only READ_PHONE_STATE was requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    LiveVideoFragment liveVideoFragment=new LiveVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project",SPTool.getInt("id",0)+"");
                    bundle.putString("type","project_video");
                    liveVideoFragment.setArguments(bundle);
                    FragmentFactory.addFragment(liveVideoFragment, (NewProjectMsgDetailsFragment) getParentFragment());
                } else {
                    ToastUtil.showToast(getContext(),"请手动开启获取手机信息权限");
                }
                break;
            default:
                break;
        }
        // Passing the result on keeps the base class's handling of request codes other than 3.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void setCodeBack() {

    }
    /**
     * Handles project details posted on EventBus. If monitoring is on (keepWatching 1), a "项目监控"
     * tile is appended to the upper grid. With the non-short-circuit "|" both status getters are
     * evaluated, and enableTag becomes 1 when the status is 3 or enableStatus is 1; e.g. status 2
     * with enableStatus 1 still sets it.
     */
    @Subscribe
    public void onEventMainThread(ProjectItem bean){

        if(bean.getBody().getProjectInfoModel().getKeepWatching()==1){
            Function function=new Function();
            function.setFunctionName("项目监控");
            // Appended to the current list, so it lands after the permission-based tiles; a later
            // dataFuctionFlag call clears it, and each repeated event adds another copy.
            mDatas1.add(function);
            adapter1.setData(mDatas1);
        }

        if(bean.getBody().getProjectInfoModel().getProjectStatus()==3 | bean.getBody().getProjectInfoModel().getEnableStatus()==1){
            enableTag=1;
        }
    }
    @Subscribe
    public void onEventMainThread(ProjectStateEventBean bean){
        SPTool.saveInt("projectStatus",bean.getProjectState());
        SPTool.saveInt("enableStatus",bean.getProjectStartDate());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the bus stops delivering events to this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
