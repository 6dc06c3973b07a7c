/*
 * Shows a paged, pull-to-refresh list of vehicle or machinery oil records, with a choice of record
 * kind, internal or external source, a project filter, search, a detail page, editing and
 * deletion. The fragment is the view side of RecordListContract: it exposes the query inputs (page
 * in limitStart, projects, type, oilType, itemId) through getters and receives results in
 * dataArrived, deleteRes, dataFuctionFlag and onFailed. Most user actions follow the same reset:
 * set limitStart to 1, clear mDatas and call presenter.getList(). dataArrived then appends the
 * page to mDatas and hands it to the adapter. The EventBus registration made in init is undone in
 * onDestroy, and the view bindings made in onCreateView are released in onDestroyView.
 */
package com.fenvalix.projectmanager.oilrecord;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AppselectVehicleOilRecordsBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GeneralFunctionBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilrecord.adapter.RecordListAdapter;
import com.fenvalix.projectmanager.oilrecord.contract.RecordListContract;
import com.fenvalix.projectmanager.oilrecord.presenter.RecordListPresenter;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewAddCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewAddMaterialFragment;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class RecordListFragment extends BaseFragment implements RecordListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;
    @BindView(R.id.refresh)
    MyMaterialRefreshLayout refresh;
    @BindView(R.id.rb_car)
    RadioButton rbCar;
    @BindView(R.id.rb_machine)
    RadioButton rbMachine;
    @BindView(R.id.rg_record)
    RadioGroup rgRecord;
    private RecordListAdapter adapter;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    private RecordListPresenter presenter;
    Unbinder unbinder;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Holds the rows of every page loaded since the last reset. It is created once in init and
     * after that only cleared or appended, and this same reference is what the adapter is given.
     */
    private List<AppselectVehicleOilRecordsBean.ListBean> mDatas;
    /**
     * 1-based page number sent through getStartLimit. Every fresh query sets it to 1 and each
     * load-more raises it by one, so a first load followed by two load-mores asks for pages 1, 2
     * and 3.
     */
    private int limitStart;
    /**
     * Record kind: 0 for vehicle records, 1 for machinery. It is set by the rgRecord listener and
     * by dataFuctionFlag.
     */
    private int type;
    /**
     * Edit and delete flags are passed to the adapter and checked by onEditClick and
     * onDeleteClick. dataArrived sets both to false before each setData.
     */
    private boolean canEdit = false;
    private boolean canDelete = false;
    /**
     * Built once in init. Confirming it deletes the row whose id is held in itemId.
     */
    private Dialog sureDelteDialog;
    /**
     * Id of the row picked for deletion. It is stored before the dialog is shown because the
     * confirm callback has no row position, and it is read back through getItemId.
     */
    private int itemId;
    /**
     * Default project id of the first stored User. Edit and delete are allowed only on rows whose
     * projectId equals it.
     */
    private String project = "";
    private boolean carFunction;
    private boolean mechanicalFuction;
    /**
     * Source filter, "waibu" or "neibu", with "waibu" as the default set in init. It decides which
     * bean getters the item click reads.
     */
    private String oilType;
    /**
     * Project filter returned by getProjects. It starts equal to project, is replaced by a filter
     * event and is restored by the clear-condition action.
     */
    private String projects = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new RecordListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        // Pull-down restarts at page 1 and notifies the adapter at once, so old rows vanish before
        // the reply arrives.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = limitStart + 1;
                presenter.getList();
            }
        });
        rgRecord.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_car counts as machinery.
                if(checkedId == R.id.rb_car){
                    //车辆
                    type = 0;
                }else{
                    //机械
                    type = 1;
                }
                // Changing kind drops the loaded rows and reloads from page 1, so the list holds
                // only the newly chosen kind.
                limitStart = 1;
                mDatas.clear();
                presenter.getList();
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id other than these two leaves oilType unchanged, but the list is still
                // reloaded.
                switch (checkedId){
                    case R.id.rb_waibu:
                        oilType = "waibu";
                        break;
                    case R.id.rb_neibu:
                        oilType = "neibu";
                        break;
                }
                limitStart = 1;
                mDatas.clear();
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void init() {
        // oilType needs its default before the adapter below is built from it.
        oilType = "waibu";
        EventBus.getDefault().register(this);
        // Uses the first stored User, so at least one row must exist: get(0) on an empty list
        // throws IndexOutOfBoundsException.
        List<User> user= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The id is turned into a String so it can be compared with each row's getProjectId().
        project = user.get(0).getDefaultProjectId()+"";
        projects=project;
        // The confirm button first dismisses the dialog and then asks the presenter to delete the
        // row identified by getItemId.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条数据", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // Turns on load-more, which is what triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 1;
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // type, canEdit and canDelete still hold their defaults here (0, false, false).
        // dataArrived passes their current values with each setData.
        adapter = new RecordListAdapter(mDatas, getActivity(), type,canEdit,canDelete,oilType);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The bean keeps its fields under different getters for each of the four kind and
                // source combinations. Name, code, text1, text2 and supplierName are therefore
                // filled per combination.
                RecordDetailFragment fragment = new RecordDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("project", mDatas.get(postion).getProjectId());
                bundle.putString("from", "RecordListFragment");
                bundle.putString("oilType",oilType);
                if(type == 0){
                    //车辆
                    bundle.putInt("choseId",mDatas.get(postion).getId());
                    //判断类型   内部车辆与外部车辆
                    if(oilType.equals("waibu")){
                        //外部车辆
                        bundle.putString("name", mDatas.get(postion).getVehicleName());
                        bundle.putString("code", mDatas.get(postion).getVehicleNumber());
                        bundle.putString("text1", "承运方：" + mDatas.get(postion).getName());
                        bundle.putString("text2", "车队名：" + mDatas.get(postion).getFleetName());
                        bundle.putString("supplierName",mDatas.get(postion).getName());
                    }else {
                        //内部车辆
                        bundle.putString("name", mDatas.get(postion).getVehiclename());
                        bundle.putString("code", mDatas.get(postion).getVehiclenumber());
                        bundle.putString("text1", "承运方：" + mDatas.get(postion).getSupplier());
                        bundle.putString("text2", "车队名：" + mDatas.get(postion).getFleetName());
                        bundle.putString("supplierName",mDatas.get(postion).getSupplier());
                    }
                }else {
                    //机械
                    bundle.putString("name", mDatas.get(postion).getName());
                    bundle.putString("code", mDatas.get(postion).getCode());
                    //判断机械类型
                    if (oilType.equals("waibu")){
                        //外部机械
                        bundle.putInt("choseId",mDatas.get(postion).getId());
                        bundle.putString("text1", "供应商：" + mDatas.get(postion).getSupplierName());
                        bundle.putString("text2", "单价：" + mDatas.get(postion).getPrice());
                        bundle.putString("supplierName",mDatas.get(postion).getSupplierName());
                    }else{
                        //内部机械
                        bundle.putInt("choseId",mDatas.get(postion).getOilMachineIdNew());
                        bundle.putString("text1", "供应商：" + mDatas.get(postion).getSupplier());
                        bundle.putString("text2", "单价：" + mDatas.get(postion).getUnitprice());
                        bundle.putString("supplierName",mDatas.get(postion).getSupplier());
                    }
                }
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, RecordListFragment.this);
            }

            @Override
            public void onDeleteClick(int postion) {
                // Delete needs canDelete and a row from the default project, not merely a project
                // in the current filter. Otherwise a toast refuses.
                if(canDelete&&project.equals(mDatas.get(postion).getProjectId())){
                    itemId = mDatas.get(postion).getId();
                    sureDelteDialog.show();
                }else{
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int postion) {
                // Same check as delete. Vehicle rows open the car editor, and machinery rows open
                // the material editor with type "设备". Both receive the row id.
                if(canEdit&&project.equals(mDatas.get(postion).getProjectId())){
                    if(type == 0){
                        NewAddCarMessageFragment fragment = new NewAddCarMessageFragment();
                        Bundle bundle=new Bundle();
                        bundle.putInt("id",mDatas.get(postion).getId());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, RecordListFragment.this);
                    }else {
                        NewAddMaterialFragment fragment = new NewAddMaterialFragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("type", "设备");
                        bundle.putInt("id",mDatas.get(postion).getId());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, RecordListFragment.this);
                    }
                }else{
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
            }
        });
        // First load, made once the adapter and listeners are in place.
        presenter.getList();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack while this handler is installed.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view made by the base class. The returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_search:
                // Search gets both the default project and the current filter, plus the current
                // kind and source.
                RecordSearchFragment fragment = new RecordSearchFragment();
                Bundle bundle=new Bundle();
                bundle.putString("project",project);
                bundle.putString("projects",projects);
                bundle.putInt("type",type);
                bundle.putString("oilType",oilType);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, RecordListFragment.this);
                break;
            case R.id.ll_filter:
                // Opens the selection page with titleTag "choseHeTong". The list reloads when a
                // WorkUpdateBean of type "WorkerMsgFragment" arrives.
                NewChoseWorkerFragment fragment1 = new NewChoseWorkerFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("projects", projects);
                bundle1.putString("titleTag", "choseHeTong");
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragment(fragment1, RecordListFragment.this);
                break;
            case R.id.tv_clear_condition:
                // Restores the default project and swaps the two views back, the reverse of what
                // onEventMainThread does.
                projects=project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart = 1;
                mDatas.clear();
                presenter.getList();
                break;
            default:
                break;
        }
    }

    private void moveBack(){
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the back handler whenever this fragment is shown again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only events of type "WorkerMsgFragment" are handled. Their title becomes the project
        // filter and the list reloads from page 1.
        if ( "WorkerMsgFragment".equals(event.getType())) {
            projects = event.getTitle();
            tvClearCondition.setVisibility(View.VISIBLE);
            rlGrey.setVisibility(View.GONE);
            limitStart = 1;
            mDatas.clear();
            presenter.getList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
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
    public void dataArrived(AppselectVehicleOilRecordsBean bean) {
        //权限重置
        canEdit = false;
        canDelete = false;
        //显示界面
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if(bean.getList()!=null){
            //数据判断
            if( bean.getList().size()<1&&limitStart>1 ){
                ToastUtil.showToast(getContext(),"无更多数据");
            }
            mDatas.addAll(bean.getList());
            // The empty view depends on the total held, so an empty later page keeps the earlier
            // rows visible.
            if(mDatas.size()<1){
                empty.setVisibility(View.VISIBLE);
            }else{
                empty.setVisibility(View.GONE);
            }
        }else{
            // A null list appends nothing and shows the empty view.
            empty.setVisibility(View.VISIBLE);
        }
        // The adapter gets the new data whether or not the list is empty.
        adapter.setData(mDatas,type,canEdit,canDelete,oilType);
    }

    @Override
    public void deleteRes(BackData bean) {
        // Status "1" counts as success, and the list is reloaded from page 1 so the deleted row
        // disappears.
        if("1".equals(bean.getStatusCode())){
            limitStart = 1;
            mDatas.clear();
            presenter.getList();
        }else{
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }


    @Override
    public String getStartLimit() {
        return limitStart + "";
    }


    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Stops both indicators so the user can pull or load again.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }




    @Override
    public String getSearchName() {
        return "";
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public String getArgs() {
        // Names the two functions whose permissions come back in dataFuctionFlag, where the same
        // strings are matched.
        return "车辆用油记录,机械用油记录";
    }

    @Override
    public void dataFuctionFlag(GeneralFunctionBean data) {
        List<GeneralFunctionBean.DataBean> list=data.getData();
        // A kind's flag is set when its function list holds an entry named "查看".
        for (int x=0; x<list.size();x++){
            List<GeneralFunctionBean.DataBean.FunctionsBean> functions=list.get(x).getFunctions();
            if (list.get(x).getFunction().equals("车辆用油记录")){
                for (int i = 0; i < functions.size(); i++) {
                    if(functions.get(i).getFunctionName().equals("查看")){
                        carFunction=true;
                    }
                }
            }else if(list.get(x).getFunction().equals("机械用油记录")){
                for (int i = 0; i < functions.size(); i++) {
                    if(functions.get(i).getFunctionName().equals("查看")){
                        mechanicalFuction=true;
                    }
                }
            }
        }
        // setChecked on a button that is already checked does not fire the rgRecord listener. The
        // id is saved so that, when it stays the same, the reload below is done by hand. When it
        // changes, the listener sets type and reloads instead.
        int checkedBefore = rgRecord.getCheckedRadioButtonId();
        if (carFunction) {
            type = 0;
            rbCar.setEnabled(true);
            rbCar.setChecked(true);
        }else {
            // Without vehicle permission, machinery is selected whatever mechanicalFuction holds.
            type = 1;
            rbCar.setEnabled(false);
            rbMachine.setChecked(true);
        }
        if (mechanicalFuction){
            rbMachine.setEnabled(true);
        }else {
            rbMachine.setEnabled(false);
        }
        if (rgRecord.getCheckedRadioButtonId() == checkedBefore) {
            limitStart = 1;
            mDatas.clear();
            presenter.getList();
        }
    }

    @Override
    public String getOilType() {
        return oilType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
