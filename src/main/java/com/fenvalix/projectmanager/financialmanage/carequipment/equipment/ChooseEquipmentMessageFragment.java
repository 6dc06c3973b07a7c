/*
 * Shows a paged list of equipment records loaded through ChooseEquipmentMessagePresenter and lets
 * the user pick one, or open the filter, search, edit, add and sign-in screens. init reads the
 * launch arguments, binds the adapter to mDatas and requests the first page. materialArrived
 * appends each page, advances limitStart by 20 and recomputes the edit and delete rights from the
 * returned function list. The presenter reads its query back through this View's getters (type,
 * offset, projects, supplier, time, itemId), so limitStart, projects and itemId must be set before
 * each getMaterial or delete call. EventBus events from other screens reset the list and reload it
 * from offset 0.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment.equipment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.SupplierActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.carequipment.ChooseCarEquipmentFragment;
import com.fenvalix.projectmanager.fragment.MachineOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.MachineWorkSignFragment;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.projectmessage.adapter.NewMaterialAdapter;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewAddMaterialFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewSearchMaterialFragment;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.MaterialPopWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择或查看材料信息
 */
public class ChooseEquipmentMessageFragment extends BaseFragment implements ChooseEquipmentMessageContract.View, UpdateOrDeleteListener {


    @BindView(R.id.title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;
    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Offset of the next page, returned as a string by getStartLimit. It is reset to 0 before
     * every full reload and grows by 20 after each non-empty page.
     */
    private int limitStart;
    private ChooseEquipmentMessagePresenter presenter;
    /**
     * Delete and edit rights start false and are recomputed from the server function list on every
     * page. Each row must also belong to project before an edit or delete is allowed.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * The same list object is handed to the adapter, so it is cleared and appended in place rather
     * than replaced.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private NewMaterialAdapter adapter;
    private Dialog sureDelteDialog;
    /**
     * Id of the last tapped or to-be-deleted row, read by the presenter through getItemId.
     */
    private int itemId;
    /**
     * Row that deleteRes removes locally once the server confirms the delete.
     */
    private int clickedPosition;
    /**
     * project is the fixed project from the arguments. projects is the active filter, restored to
     * project by the clear-condition button and replaced by the title of a WorkerMsgFragment
     * event.
     */
    private String project = "";
    private String projects = "";
    private boolean choseNoProject = false;
    /**
     * Not reassigned in this class, so getDayOrNightStatusResponse reads the row at index 0.
     */
    private int position = 0;
    /**
     * Set by onServerTimeArrived; getTime falls back to it when the stored "time" preference is
     * not 1.
     */
    private String serverTime;
    private String type;

    Unbinder unbinder;
    /**
     * A nonzero value keeps the add icon hidden even when the server grants "添加".
     */
    private int signTag;
    private String signFlag;
    private String from;
    private String supplier = "";
    /**
     * Popup whose two actions call back into onUpdateClick and onDeleteClick, because this
     * fragment is its listener.
     */
    private MaterialPopWindow materialPopWindow;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChooseEquipmentMessagePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        llChose.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // A pull-down refresh reloads from offset 0. The old rows are cleared and the
                // adapter is notified first, so they do not stay on screen while the request runs.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // Load-more keeps limitStart, so the request asks for the page after the rows
                // already shown.
                presenter.getMaterial();

            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_material;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mRlTitle.setVisibility(View.GONE);
        if (getArguments() != null) {
            choseNoProject = getArguments().getBoolean("choseNoProject");
            type = getArguments().getString("type");
            // projects and project both start from the same "project" argument; only projects
            // changes later.
            projects = getArguments().getString("project");
            project = getArguments().getString("project");
            signTag = getArguments().getInt("signTag");
            signFlag = getArguments().getString("signFlag");
            from = getArguments().getString("from");
            supplier = getArguments().getString("supplier");

        }
        ivIconSet.setVisibility(View.GONE);
        //能加载更多
        refresh.setLoadMore(true);
        mDatas = new ArrayList<MaterialMachineOilData.BodyBean.MaterialInfoListBean>();

        limitStart = 0;
        // The popup is built on every init and dismissed in onDestroyView.
        this.materialPopWindow = new MaterialPopWindow(this.getActivity());
        materialPopWindow.setListener(this);

        // The adapter starts with both rights false; real values reach it through setData after
        // the first page arrives.
        adapter = new NewMaterialAdapter(mDatas, getContext(), canEdit, canDelete, type);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewMaterialAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Picking a row posts the row object on EventBus and then closes through the
                // parent. This requires the fragment to be hosted inside
                // ChooseCarEquipmentFragment.
                itemId = mDatas.get(postion).getId();
                EventBus.getDefault().post(mDatas.get(postion));
                ((ChooseCarEquipmentFragment) getParentFragment()).moveBack();

            }

            @Override
            public void onDeleteClick(int postion) {
                // A row can be deleted only if the server granted "删除" and the row's projectId
                // equals project; otherwise a no-permission toast is shown.
                if (canDelete && project.equals(mDatas.get(postion).getProjectId())) {
                    clickedPosition = postion;
                    itemId = mDatas.get(postion).getId();
                    // Only the confirmation dialog opens here. presenter.delete later reads itemId
                    // through getItemId.
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int postion) {
                // Editing follows the same rule as delete, using the "编辑" right. It opens the
                // add/edit screen with the row id so it loads the existing record.
                if (canEdit && project.equals(mDatas.get(postion).getProjectId())) {
                    NewAddMaterialFragment fragment = new NewAddMaterialFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putInt("id", mDatas.get(postion).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, ChooseEquipmentMessageFragment.this);

                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }

            }
        });

        // The dialog is created after the adapter listener but before any tap can reach it.
        // Confirming dismisses it and starts the delete, whose result arrives in deleteRes.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示",
                "是否确认删除该条数据", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDelteDialog.dismiss();
                        presenter.delete();
                    }
                });


        // First page request; limitStart is 0 at this point.
        presenter.getMaterial();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_chose:
                // Opens the filter chooser with the current projects and the choseNoProject flag.
                // The chooser is added through the parent fragment rather than this one.
                NewChoseWorkerFragment fragment = new NewChoseWorkerFragment();

                Bundle bundle = new Bundle();
                bundle.putBoolean("choseNoProject", choseNoProject);
                bundle.putString("projects", projects);
                bundle.putString("titleTag", "NewMaterialMsgFragment");
                bundle.putString("type", type);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, (ChooseCarEquipmentFragment) getParentFragment());
                break;
            case R.id.ll_search:
                NewSearchMaterialFragment fragment1 = new NewSearchMaterialFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("project", project);
                bundle1.putString("projects", projects);
                bundle1.putString("type", type);
                bundle1.putInt("signTag", signTag);
                bundle1.putString("from", from);
                // Reads the launch arguments directly, so this fragment must have been given
                // arguments.
                bundle1.putInt("mProId", getArguments().getInt("mProId"));
                bundle1.putString("mProName", getArguments().getString("mProName"));
                // Optional keys are copied only when non-empty, so the search screen sees them as
                // absent otherwise.
                if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                    bundle1.putString("zhang", getArguments().getString("zhang"));
                }
                bundle1.putString("pricingCode", getArguments().getString("pricingCode"));
                bundle1.putString("industryType", getArguments().getString("industryType"));
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                    bundle1.putString("industry", getArguments().getString("industry"));
                }
                bundle1.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                bundle1.putString("buildDepartName", getArguments().getString("buildDepartName"));
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragment(fragment1, (ChooseCarEquipmentFragment) getParentFragment());
                break;
            case R.id.tv_clear_condition:
                // Clearing the filter restores projects to the launch project, swaps the clear and
                // grey bars back, and reloads from offset 0.
                projects = project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);

                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
                break;
            default:
                break;
        }
    }


    @Override
    protected void setCodeBack() {

    }

    /**
     * Empty and not called in this class.
     */
    private void moveBack() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // setCodeBack is empty, so becoming visible again has no extra effect here.
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both refresh indicators are stopped on failure, whether the request came from pull-down
        // or load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
    public void materialArrived(MaterialMachineOilData bean) {
        // Rights are reset before scanning, so a right missing from this response revokes it.
        canEdit = false;
        canDelete = false;
        if (bean.getFunction() != null) {
            for (int i = 0; i < bean.getFunction().size(); i++) {
                if (bean.getFunction().get(i).getFunctionName().equals("添加")) {
                    /**
                     * 查看状态下不弹出新建界面
                     */
                    if (signTag != 0) {
                        ivIconSet.setVisibility(View.GONE);
                    } else {
                        ivIconSet.setVisibility(View.VISIBLE);
                        ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    }
                }
                if (bean.getFunction().get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (bean.getFunction().get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        }


        // Example: with total 45, pages load at offsets 0, 20 and 40, leaving limitStart at 60.
        // The next load-more then finds 45 <= 60 and shows the "无更多数据" (no more data) toast. The
        // limitStart > 0 test sends a first request with total 0 to the empty branch instead.
        if ((bean.getBody().getTotal() <= limitStart)
                & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (bean.getBody().getTotal() != 0) {
                // The offset advances by a fixed 20 per page, whatever the size of the returned
                // list.
                limitStart = limitStart + 20;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getMaterialInfoList());
                adapter.setData(mDatas, canEdit, canDelete);
            } else {
                // A total of 0 empties the list and shows the no-data view with a "no results"
                // toast.
                mDatas.clear();
                adapter.setData(mDatas, canEdit, canDelete);
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public void deleteRes(BackData bean) {
        // Status code "1" counts as success; the row is removed locally instead of reloading the
        // page.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public String getSearchName() {
        // Always null; this screen sends no name filter.
        return null;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view. The unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        materialPopWindow.dismiss();
        // After unbinding, every @BindView field is null until the view is created again.
        unbinder.unbind();
    }

    /**
     * Receives events because init registers this fragment on EventBus.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // A "NewMaterialMsgFragment" event triggers a full reload from offset 0.
        if ("NewMaterialMsgFragment".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getMaterial();

        } else if ("WorkerMsgFragment".equals(event.getType())) {
            // A "WorkerMsgFragment" event is applied only when choseNoProject is set. Its title
            // becomes the projects filter, and the clear-condition bar is shown.
            if (choseNoProject) {
                projects = event.getTitle();
                tvClearCondition.setVisibility(View.VISIBLE);
                rlGrey.setVisibility(View.GONE);

                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }
        }

    }


    @Override
    public String getTime() {
        // If the stored "time" preference is 1, the device's current time is used; otherwise the
        // last server time is used, which is null before onServerTimeArrived.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public String getSupplier() {
        return supplier;
    }

    @Override
    public void onServerTimeArrived(String time) {
        this.serverTime = time;
        // The server time is stored first because the day-or-night request that follows reads it
        // through getTime.
        presenter.getDayOrNightStatus();
    }

    @Override
    public void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean) {
        // Sign type "0" opens the work-sign screen; any other value opens the off-work sign
        // screen.
        if (requestStatusBean.getSignType().equals("0")) {
            MachineWorkSignFragment machineWorkSignFragment =new MachineWorkSignFragment();
            // getArguments() returns this fragment's own Bundle. The values put here therefore
            // also change this fragment's arguments, and the sign screen receives every launch key
            // as well.
            Bundle bundle=getArguments();
            bundle.putString("signFlag",signFlag);
            // Reads mDatas at position, so the list must hold at least one row when this response
            // arrives.
            bundle.putInt("id", mDatas.get(position).getId());
            bundle.putString("code", mDatas.get(position).getCode());
            bundle.putString("name", mDatas.get(position).getName());
            bundle.putString("unit", String.valueOf(mDatas.get(position).getUnitName()));
            bundle.putString("models", mDatas.get(position).getMaterialmodel());
            bundle.putString("supplierName", mDatas.get(position).getSupplierName());
            bundle.putString("price", String.valueOf(mDatas.get(position).getPrice()));
            bundle.putString("contractCode",mDatas.get(position).getContractCode());
            bundle.putString("supplierId", mDatas.get(position).getSupplier());
            if (!TextUtils.isEmpty(getArguments().getString("zhang"))){
                bundle.putString("zhang",getArguments().getString("zhang"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("industry"))){
                bundle.putString("industry",getArguments().getString("industry"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))){
                bundle.putString("buildDepartName",getArguments().getString("buildDepartName"));
            }

            machineWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(machineWorkSignFragment,this);
        }else {
            // Unlike the work-sign branch, this one does not add signFlag or supplierId.
            MachineOffWorkSignFragment machineOffWorkSignFragment =new MachineOffWorkSignFragment();
            Bundle bundle=getArguments();
            bundle.putInt("id", mDatas.get(position).getId());
            bundle.putString("code", mDatas.get(position).getCode());
            bundle.putString("name", mDatas.get(position).getName());
            bundle.putString("unit", String.valueOf(mDatas.get(position).getUnitName()));
            bundle.putString("models", mDatas.get(position).getMaterialmodel());
            bundle.putString("supplierName", mDatas.get(position).getSupplierName());
            bundle.putString("price", String.valueOf(mDatas.get(position).getPrice()));
            bundle.putString("contractCode",mDatas.get(position).getContractCode());
            if (!TextUtils.isEmpty(getArguments().getString("zhang"))){
                bundle.putString("zhang",getArguments().getString("zhang"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("industry"))){
                bundle.putString("industry",getArguments().getString("industry"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))){
                bundle.putString("buildDepartName",getArguments().getString("buildDepartName"));
            }
            machineOffWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(machineOffWorkSignFragment,this);
        }
    }

    @Override
    public void onUpdateClick() {
        // The popup's add action opens the add screen with no id, so a new record is created.
        NewAddMaterialFragment fragment = new NewAddMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // The popup's second action opens SupplierActivity instead of deleting anything.
        Intent intent = new Intent(getActivity(), SupplierActivity.class);
        getActivity().startActivity(intent);
    }
}
