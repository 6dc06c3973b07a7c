/*
 * Shows a paged list of materials and hands the item the user taps to whichever screen opened it.
 * Start-up reads the arguments, asks the presenter for the user's permissions, and only once
 * `dataFuctionFlag` has set the edit, delete, add and import flags does it load the first page.
 * Each page comes back through `materialArrived`, which adds it to `mDatas` and moves `limitStart`
 * on by 20; refresh, the project filter and the events received all reset that offset and reload.
 * What a tap does depends on `from` and then on `signTag`: it posts the item on the EventBus and
 * goes back, opens a sign screen, or fetches the server time and the day or night status before
 * opening a machine sign screen.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.SupplierActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MachineOffWorkSignFragment;
import com.fenvalix.projectmanager.fragment.MachineWorkSignFragment;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.projectmessage.material.adapter.MaterialListFirstAdapter;
import com.fenvalix.projectmanager.projectmessage.material.bean.MaterialSecondAddBean;
import com.fenvalix.projectmanager.projectmessage.material.presenter.MaterialListSelectSecondPresenter;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialListSelectSecondContract;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewAddMaterialFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewSearchMaterialFragment;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.MaterialPopWindow;
import com.fenvalix.projectmanager.utils.RxTimer;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, which reads its query values from the getters below, and as the
 * listener for the add or import popup menu.
 */
public class MaterialListSelectSecondFragment extends BaseFragment implements MaterialListSelectSecondContract.View, UpdateOrDeleteListener {

    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl)
    RecyclerView rv;

    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title_layout)
    TextView tvRight;
    @BindView(R.id.iv_edit_title_layout)
    ImageView ivIconSet;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;
    @BindView(R.id.ll_nodata)
    RelativeLayout llNoData;
    @BindView(R.id.tv_cancel_condition)
    TextView tvClearCondition;
    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;

    /**
     * Both stay false until the permission response arrives, so delete and edit taps show a "no
     * permission" toast until then.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * Rows on screen, shared with the adapter; delete indexes into it by `clickedPosition` and the
     * sign flow by `position`.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private MaterialListFirstAdapter adapter;
    /**
     * Paging offset sent to the server as a string; it grows by 20 per non-empty page and drops by
     * one per successful delete.
     */
    private int limitStart;
    private MaterialListSelectSecondPresenter presenter;
    /**
     * The caller's own project, used to check whether a row may be edited or deleted.
     */
    private String project = "";
    /**
     * Project filter sent to the server; it starts equal to `project`, the picker can replace it,
     * and clearing the condition restores it.
     */
    private String projects = "";
    /**
     * Id of the last tapped or delete-requested row, read back by the presenter through
     * `getItemId`.
     */
    private int itemId;
    /**
     * Row to remove from `mDatas` once the confirmed delete succeeds.
     */
    private int clickedPosition;
    /**
     * When true, a project chosen in the picker is ignored and the filter stays as it was.
     */
    private boolean choseNoProject = false;
    private Dialog sureDelteDialog;
    private MaterialPopWindow materialPopWindow;
    /**
     * Chooses what an item tap does when `from` is null; the argument defaults to 0 when absent,
     * which takes the final branch.
     */
    private int signTag;
    private String signFlag;

    /**
     * Row tapped for `signTag` 3 or 4, kept while the server time and sign status requests are in
     * flight.
     */
    private int position = 0;
    /**
     * Last time reported by the server; `getTime` returns it unless the stored "time" setting is
     * 1.
     */
    private String serverTime;
    private String type;

    /**
     * When set, it overrides `signTag`; only "AddMechanicalCollectFragment" has an action, and any
     * other non-null value makes a tap do nothing.
     */
    private String from;

    /**
     * Set only when `signTag` is 0 and the matching permission is present; the popup menu is built
     * from them.
     */
    private boolean canDaoRu = false;
    private boolean canAdd = false;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so that listeners and callbacks can call the presenter directly.
        presenter = new MaterialListSelectSecondPresenter();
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
                // Pull-to-refresh restarts paging from offset 0 and empties the list first, so the
                // next page replaces the rows rather than adding to them.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offset, so the presenter fetches the page after the
                // rows already shown.
                presenter.setLoading(false);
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
        return R.layout.fragment_material_list;
    }

    @Override
    protected void init() {
        // Registering here lets both `onEventMainThread` methods receive the project picker,
        // reload and search-back events.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            choseNoProject = getArguments().getBoolean("choseNoProject");
            type = getArguments().getString("type", "材料");
            // Both fields start from the same argument: `project` stays fixed for permission
            // checks while `projects` changes with the filter.
            projects = getArguments().getString("project");
            project = getArguments().getString("project");
            signTag = getArguments().getInt("signTag");
            signFlag = getArguments().getString("signFlag");
            from = getArguments().getString("from");
        }

        tvTitle.setText("材料列表");
        ivIconSet.setVisibility(View.GONE);
        // The layout serves both material lists: each shows its own project picker row.
        llChose.setVisibility(View.VISIBLE);
        // Load-more stays off until `materialArrived` gets a non-empty page.
        refresh.setLoadMore(false);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // The adapter starts with both permission flags false; `materialArrived` passes the real
        // flags through `setData` with each page.
        adapter = new MaterialListFirstAdapter(mDatas, getContext(), canEdit, canDelete, type);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MaterialListFirstAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Recorded for every tap, before the branch is chosen.
                itemId = mDatas.get(postion).getId();
                if (from != null) {
                    if (from.equals("AddMechanicalCollectFragment")) {
                        EventBus.getDefault().post(mDatas.get(postion));
                        FragmentFactory.backFragment(MaterialListSelectSecondFragment.this);
                    }
                } else if (signTag == 3) {
                    position = postion;
                    presenter.doGetServerTimer();
                } else if (signTag == 4) {
                    position = postion;
                    presenter.doGetServerTimer();
                } else if (signTag == 5) {
                    // The oil sign screen takes the row's QR code plus the project and department
                    // arguments; "zhang" and "industry" are copied only when non-empty, so
                    // otherwise the key is absent.
                    NewOilSignFragment newOilSignFragment = new NewOilSignFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                    bundle.putInt("mProId", getArguments().getInt("mProId"));
                    bundle.putString("mProName", getArguments().getString("mProName"));

                    if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                        bundle.putString("zhang", getArguments().getString("zhang"));
                    }
                    bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                    bundle.putString("industryType", getArguments().getString("industryType"));
                    if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                        bundle.putString("industry", getArguments().getString("industry"));
                    }
                    bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                    bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));

                    newOilSignFragment.setArguments(bundle);

                    FragmentFactory.addFragment(newOilSignFragment, MaterialListSelectSecondFragment.this);
                } else if (signTag == 6) {
                    // Same as the oil branch, but every key is copied unconditionally, empty or
                    // not.
                    NewMaterialSignFragment newMaterialSignFragment = new NewMaterialSignFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                    bundle.putInt("mProId", getArguments().getInt("mProId"));
                    bundle.putString("mProName", getArguments().getString("mProName"));

                    bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                    bundle.putString("zhang", getArguments().getString("zhang"));
                    bundle.putString("industryType", getArguments().getString("industryType"));
                    bundle.putString("industry", getArguments().getString("industry"));
                    bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                    bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));

                    newMaterialSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newMaterialSignFragment, MaterialListSelectSecondFragment.this);
                } else if (signTag == 7) {
                    // Selection modes 7, 8 and 100 post the raw row to the EventBus and return;
                    // the subscriber picks it up by type.
                    EventBus.getDefault().post(mDatas.get(postion));
                    moveBack();
                } else if (signTag == 8) {
                    EventBus.getDefault().post(mDatas.get(postion));
                    moveBack();
                } else if (signTag == 100) {
                    EventBus.getDefault().post(mDatas.get(postion));
                    moveBack();

                } else {
                    // Any other `signTag`, including 0, posts a `MaterialSecondAddBean`. Its id,
                    // price and supplier are turned into strings, so a row with id 12 and price
                    // 3.5 posts "12" and "3.5".
                    MaterialSecondAddBean materialSecondAddBean = new MaterialSecondAddBean();
                    materialSecondAddBean.setMId(String.valueOf(mDatas.get(postion).getId()));
                    materialSecondAddBean.setName(mDatas.get(postion).getName());
                    materialSecondAddBean.setUnit(mDatas.get(postion).getUnitName());
                    materialSecondAddBean.setUnitPrice(String.valueOf(mDatas.get(postion).getPrice()));
                    materialSecondAddBean.setSupplierId(String.valueOf(mDatas.get(postion).getSupplier()));
                    EventBus.getDefault().post(materialSecondAddBean);
                    moveBack();

                }
            }

            @Override
            public void onDeleteClick(int postion) {
                // Delete needs the delete permission and a row from the caller's own project, so
                // rows shared from other projects show the toast. Position and id are saved before
                // the confirm dialog opens.
                if (canDelete) {
                    if (project.equals(mDatas.get(postion).getProjectId())) {
                        clickedPosition = postion;
                        itemId = mDatas.get(postion).getId();
                        sureDelteDialog.show();
                    } else {
                        ToastUtil.showToast(getContext(), "您没有删除权限");
                    }
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int postion) {
                // Editing has the same two conditions as delete; the edit screen gets the list
                // type and the row id.
                if (canEdit) {
                    if (project.equals(mDatas.get(postion).getProjectId())) {
                        NewAddMaterialFragment fragment = new NewAddMaterialFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putInt("id", mDatas.get(postion).getId());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, MaterialListSelectSecondFragment.this);
                    } else {
                        ToastUtil.showToast(getContext(), "您没有编辑权限");
                    }

                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
            }

            @Override
            public void onSecondItemClick(View view, int postion, int pos) {
                // A tap on a nested sub-row opens its detail. "haveFuction" is true only when the
                // parent row belongs to the caller's project.
                MaterialDetailSecondFragment fragment = new MaterialDetailSecondFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", mDatas.get(postion).getList().get(pos).getMId());
                if (project.equals(mDatas.get(postion).getProjectId())) {
                    bundle.putBoolean("haveFuction", true);
                } else {
                    bundle.putBoolean("haveFuction", false);
                }
                bundle.putString("type", type);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, MaterialListSelectSecondFragment.this);
            }
        });

        /**
         * 确认删除dialog
         * 二次确认是否删除数据
         * */
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条数据", "取消",
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request starts; the result comes back
                        // through `deleteRes`.
                        sureDelteDialog.dismiss();
                        presenter.delete();
                    }
                });
        // Starts the load chain: the permission response builds the popup and then requests the
        // first page.
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                moveBack();
                break;
            case R.id.ll_chose:
                // Opens the project picker; its choice comes back as a `WorkUpdateBean` of type
                // "WorkerMsgFragment".
                NewChoseWorkerFragment fragment = new NewChoseWorkerFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("choseNoProject", choseNoProject);
                bundle.putString("projects", projects);
                bundle.putString("titleTag", "NewMaterialMsgFragment");
                bundle.putString("type", type);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.ll_search:
                // The search screen gets the same selection context (`signTag`, `from` and the
                // sign arguments) so that it can finish a selection the same way this list does.
                NewSearchMaterialFragment newMaterialFragment = new NewSearchMaterialFragment();
                Bundle newBundle = new Bundle();
                newBundle.putString("project", project);
                newBundle.putString("projects", projects);
                newBundle.putString("type", type);
                newBundle.putInt("signTag", signTag);
                newBundle.putString("from", from);
                newBundle.putInt("mProId", getArguments().getInt("mProId"));
                newBundle.putString("mProName", getArguments().getString("mProName"));

                if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                    newBundle.putString("zhang", getArguments().getString("zhang"));
                }
                newBundle.putString("pricingCode", getArguments().getString("pricingCode"));
                newBundle.putString("industryType", getArguments().getString("industryType"));
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                    newBundle.putString("industry", getArguments().getString("industry"));
                }

                newBundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                newBundle.putString("buildDepartName", getArguments().getString("buildDepartName"));

                newMaterialFragment.setArguments(newBundle);
                FragmentFactory.addFragment(newMaterialFragment, this);
                break;
            case R.id.tv_cancel_condition:
                // Drops the picked filter by restoring `projects` to the caller's project, swaps
                // the clear button for the grey bar, and reloads from offset 0.
                projects = project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                presenter.getMaterial();
                break;
            case R.id.iv_edit_title_layout:
                // `materialPopWindow` exists only after the permission response, and its items
                // call `onUpdateClick` or `onDeleteClick` below.
                materialPopWindow.show();
                break;
        }
    }

    /**
     * 物理back键监听相关方法
     */
    @Override
    protected void setCodeBack() {
        // Hooks the activity's back handling so that the hardware back key pops this fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回前一页面
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * 页面隐藏或显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back handler again whenever the fragment becomes visible.
        if (!hidden) {
            //重新回到该页面，重新设置返回键监听
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both spinners are stopped, because the failure may have come from either a refresh or a
        // load-more.
        toastException(msg);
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
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Permissions are recomputed from scratch on each response. An exception anywhere here
        // leaves the popup unbuilt and the first page unrequested.
        try {
            canEdit = false;
            canDelete = false;
            // Only the first group's function list is read; each entry's name is matched against
            // the four action names.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    // In selection modes, where `signTag` is not 0, add stays disabled; with
                    // `signTag` 0 it enables add. The icon stays hidden in both cases.
                    if (signTag != 0) {
                        ivIconSet.setVisibility(View.GONE);
                    } else {
                        canAdd = true;
                        ivIconSet.setVisibility(View.GONE);
                        ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    }
                }
                if (list.get(i).getFunctionName().equals("导入")) {
                    // Import is enabled only when `signTag` is 0 and the list type is "材料".
                    if (signTag != 0) {
                        ivIconSet.setVisibility(View.GONE);
                    } else if ("材料".equals(type)) {
                        canDaoRu = true;
                        ivIconSet.setVisibility(View.GONE);
                        ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    }
                }
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
            // Built after the flags are final, because the popup takes `canAdd` and `canDaoRu` at
            // construction.
            materialPopWindow = new MaterialPopWindow(getActivity(), canAdd, canDaoRu);
            materialPopWindow.setListener(this);
            // The first page is requested only here, after permissions are known, so that the
            // adapter gets the right flags.
            presenter.getMaterial();
        } catch (Exception e) {
        }
    }

    @Override
    public void materialArrived(MaterialMachineOilData bean) {
        // The no-more-data case needs a non-zero offset already at or past the total. With a total
        // of 45, the offsets go 0, 20 and 40, each adding rows; at 60 the toast shows and no rows
        // are added.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (bean.getBody().getTotal() != 0) {
                limitStart += 20;
                refresh.setLoadMore(true);

                llNoData.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getMaterialInfoList());
                adapter.setData(mDatas, canEdit, canDelete);
            } else {
                // A total of 0 clears the list and shows the empty view instead of adding rows.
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

        // Only status "1" counts as success; the row is removed locally by the saved
        // `clickedPosition` rather than by reloading.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            // The offset drops by one to match the one row now gone.
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * The presenter reads the current offset as text for the paging request.
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public String getSearchName() {
        // The list always asks for every name; filtering by name happens in the separate search
        // screen.
        return "";
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    /**
     * Supplies the current filter rather than the fixed `project`.
     */
    @Override
    public String getProjects() {
        return projects;
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // "MaterialListFragment" events reload from the first page. "WorkerMsgFragment" events
        // carry the picked project in their title.
        if ("MaterialListFragment".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            presenter.getMaterial();
        } else if ("WorkerMsgFragment".equals(event.getType())) {
            // With `choseNoProject` the picked project is ignored, and neither the filter nor the
            // list changes.
            if (!choseNoProject) {
                projects = event.getTitle();
                tvClearCondition.setVisibility(View.VISIBLE);
                rlGrey.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                presenter.getMaterial();
            }
        }
    }

    @Override
    public String getTime() {
        // A stored "time" of 1 uses the device's current time; anything else, including the
        // default of -1, uses the last server time.
        return SPTool.getInt("time", -1) == 1 ? DateCalculator.getSpecificCurrentTime() : serverTime;
    }

    @Override
    public void onServerTimeArrived(String time) {
        // Stores the server time first, so that `getTime` can return it during the status request
        // that follows.
        serverTime = time;
        presenter.getDayOrNightStatus();
    }

    @Override
    public void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean) {
        // Sign type "0" opens the work-start sign screen and any other value opens the off-work
        // one, both for the row saved in `position`.
        if (requestStatusBean.getSignType().equals("0")) {
            MachineWorkSignFragment machineWorkSignFragment = new MachineWorkSignFragment();
            // Reuses this fragment's own argument Bundle, so every incoming key such as "mProId"
            // passes on, with the row's fields written over it.
            Bundle bundle = getArguments();
            bundle.putString("signFlag", signFlag);
            bundle.putInt("id", mDatas.get(position).getId());
            bundle.putString("code", mDatas.get(position).getCode());
            bundle.putString("name", mDatas.get(position).getName());
            bundle.putString("unit", mDatas.get(position).getUnitName() + "");
            bundle.putString("models", mDatas.get(position).getMaterialmodel());
            bundle.putString("supplierName", mDatas.get(position).getSupplierName());
            bundle.putString("price", mDatas.get(position).getPrice() + "");
            bundle.putString("contractCode", mDatas.get(position).getContractCode());
            // Only the work-start screen receives "supplierId" and "signFlag".
            bundle.putString("supplierId", mDatas.get(position).getSupplier());
            if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                bundle.putString("zhang", getArguments().getString("zhang"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                bundle.putString("industry", getArguments().getString("industry"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
            }
            machineWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(machineWorkSignFragment, this);
        } else {
            // Same row fields as the work-start branch, without "signFlag" or "supplierId".
            MachineOffWorkSignFragment machineOffWorkSignFragment = new MachineOffWorkSignFragment();
            Bundle bundle = getArguments();
            bundle.putInt("id", mDatas.get(position).getId());
            bundle.putString("code", mDatas.get(position).getCode());
            bundle.putString("name", mDatas.get(position).getName());
            bundle.putString("unit", mDatas.get(position).getUnitName() + "");
            bundle.putString("models", mDatas.get(position).getMaterialmodel());
            bundle.putString("supplierName", mDatas.get(position).getSupplierName());
            bundle.putString("price", mDatas.get(position).getPrice() + "");
            bundle.putString("contractCode", mDatas.get(position).getContractCode());
            if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                bundle.putString("zhang", getArguments().getString("zhang"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                bundle.putString("industry", getArguments().getString("industry"));
            }
            if (!TextUtils.isEmpty(getArguments().getString("buildDepartName"))) {
                bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
            }
            machineOffWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(machineOffWorkSignFragment, this);
        }
    }

    @Override
    public void onUpdateClick() {
        // The popup's add choice opens the add-material screen with no arguments.
        MaterialAddSecondFragment fragment = new MaterialAddSecondFragment();
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // The popup's import choice starts `SupplierActivity` as a separate activity rather than a
        // fragment.
        Intent intent = new Intent(getActivity(), SupplierActivity.class);
        getActivity().startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(String key) {
        // "search_back_oilName" pops this list too once `RxTimer` fires after its delay of 1, so
        // that returning from a search selection also leaves this list; other strings are ignored.
        if ("search_back_oilName".equals(key)) {
            RxTimer.timer(1, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    moveBack();
                }
            });
        }
    }
}
