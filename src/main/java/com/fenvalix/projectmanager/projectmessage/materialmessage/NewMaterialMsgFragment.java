/*
 * Shows a paged, pull-to-refresh list of material, oil or equipment records chosen by the "type"
 * argument, and sends a tapped row to details, editing or one of several signing or picking
 * screens. Startup runs in a fixed order: init reads the arguments, builds the adapter and asks
 * the presenter for the permission list. dataFuctionFlag then records the grants, builds the pop
 * window and only then requests the first page. The presenter reads its query inputs back through
 * the getters (type, offset, project filter, item id, time), and its replies land in
 * materialArrived, deleteRes or the sign-time callbacks. EventBus messages reload the list with a
 * new project filter or close the screen.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage;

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
import com.fenvalix.projectmanager.projectmessage.adapter.NewMaterialAdapter;
import com.fenvalix.projectmanager.projectmessage.materialmessage.presenter.NewMaterialMsgContract;
import com.fenvalix.projectmanager.projectmessage.materialmessage.presenter.NewMaterialMsgPresenter;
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
 * 描述：材料组件
 */
public class NewMaterialMsgFragment extends BaseFragment implements NewMaterialMsgContract.View, UpdateOrDeleteListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    private NewMaterialMsgPresenter presenter;
    /**
     * Rows loaded so far across all pages; handed to the adapter in init and again on each setData
     * call.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private NewMaterialAdapter adapter;
    /**
     * Offset of the next page, sent to the presenter as text: starts at 0, grows by 20 per
     * non-empty page and drops by 1 after each successful delete.
     */
    private int limitStart;
    private Dialog sureDelteDialog;
    private String type;
    /**
     * Row to remove from mDatas once deleteRes reports success; set just before the confirm dialog
     * opens.
     */
    private int clickedPosition;
    /**
     * Value returned by getItemId; written on every row tap and on a delete tap that passed the
     * permission check.
     */
    private int itemId;
    Unbinder unbinder;
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * The caller's own project: only rows whose projectId equals it may be edited, deleted or
     * opened with haveFuction true, and clearing the filter falls back to it. It is the receiver
     * of equals in those checks, so it must be non-null when rows are tapped.
     */
    private String project = "";
    /**
     * Current project filter returned by getProjects; starts as the "project" argument, is
     * replaced by a WorkerMsgFragment event and is reset to project by the clear button.
     */
    private String projects = "";
    /**
     * When true, project choices arriving in WorkerMsgFragment events are ignored, so the filter
     * stays fixed.
     */
    private boolean choseNoProject = false;
    private MaterialPopWindow materialPopWindow;
    /**
     * Selects what a row tap does: 3 and 4 start the server-time sign flow, 5 opens oil signing, 6
     * material signing, and 7, 8 and 100 hand the row back by EventBus. Any other value, including
     * the default 0, opens details; any non-zero value also keeps the add icon hidden.
     */
    private int signTag;
    private String signFlag;
    /**
     * Last time from the presenter's server-time reply, returned by getTime unless the stored
     * "time" setting equals 1; null until the first such reply.
     */
    private String serverTime;
    /**
     * Row picked in signTag 3 or 4 mode, kept across the asynchronous server-time and day-or-night
     * calls that end in getDayOrNightStatusResponse.
     */
    private int position = 0;
    /**
     * When non-null, it takes priority over signTag for row taps.
     */
    private String from;

    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;
    /**
     * Import right, granted only for type 材料; passed together with canAdd to the pop window.
     */
    private boolean canDaoRu = false;
    private boolean canAdd = false;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field as well, so this fragment can call the list, delete, permission
        // and sign-time methods directly.
        presenter = new NewMaterialMsgPresenter();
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
                // A pull-down restarts paging at offset 0 with an empty list, so materialArrived
                // appends the first page to nothing instead of to old rows.
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, so the request continues from the offset left by the
                // last page.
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
        return R.layout.fragment_new_material;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Without arguments every mode field keeps its default and type stays null.
        if (getArguments() != null) {
            choseNoProject = getArguments().getBoolean("choseNoProject");
            type = getArguments().getString("type");
            // Both project fields start from the same argument: project stays as the caller's
            // project, while projects becomes the changeable filter.
            projects = getArguments().getString("project");
            project = getArguments().getString("project");
            signTag = getArguments().getInt("signTag");
            signFlag = getArguments().getString("signFlag");
            from = getArguments().getString("from");
        }
        // A switch on a null String throws NullPointerException, so the "type" argument must be
        // supplied; a value outside the three cases leaves the title unchanged.
        switch (type) {
            case "材料":
                tvTitle.setText("材料列表");
                break;
            case "油料":
                tvTitle.setText("油料列表");
                break;
            case "设备":
                tvTitle.setText("机械列表");
                break;
        }
        // Stays hidden until dataFuctionFlag finds an add or import grant while signTag is 0.
        ivIconSet.setVisibility(View.GONE);

        // Load-more stays enabled; reaching the end of the data is detected in materialArrived
        // instead.
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // The edit and delete flags are still false here; their real values reach the adapter
        // through setData once a page arrives.
        adapter = new NewMaterialAdapter(mDatas, getContext(), canEdit, canDelete, type);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewMaterialAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The row id is recorded first, whichever branch follows.
                itemId = mDatas.get(postion).getId();
                NewMaterialDetailsFragment materialDetailsFragment;
                // A non-null from takes over: only AddMechanicalCollectFragment posts the row and
                // closes, and any other value makes the tap do nothing.
                if (from != null) {
                    if (from.equals("AddMechanicalCollectFragment")) {
                        EventBus.getDefault().post(mDatas.get(postion));
                        FragmentFactory.backFragment(NewMaterialMsgFragment.this);
                    }
                } else if (signTag == 3) {
                    position = postion;
                    presenter.doGetServerTimer();
                } else if (signTag == 4) {
                    position = postion;
                    presenter.doGetServerTimer();
                } else if (signTag == 5) {
                    // Oil signing gets the row's QR code plus project and department values copied
                    // from this fragment's arguments; absent int keys read as 0 and absent strings
                    // as null, and zhang and industry are copied only when non-empty.
                    NewOilSignFragment fragment = new NewOilSignFragment();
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

                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, NewMaterialMsgFragment.this);
                } else if (signTag == 6) {
                    // Material signing gets the same values, but zhang and industry are copied
                    // even when empty or null.
                    NewMaterialSignFragment fragment = new NewMaterialSignFragment();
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
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, NewMaterialMsgFragment.this);
                } else if (signTag == 7) {
                    // Modes 7, 8 and 100 hand the tapped row to an EventBus subscriber and return
                    // to the previous screen.
                    EventBus.getDefault().post(mDatas.get(postion));
                    moveBack();
                } else if (signTag == 8) {
                    EventBus.getDefault().post(mDatas.get(postion));
                    moveBack();
                } else if (signTag == 100) {
                    EventBus.getDefault().post(mDatas.get(postion));
                    moveBack();
                } else {
                    // Default path: open the details screen, with haveFuction true only when the
                    // row belongs to the caller's project.
                    materialDetailsFragment = new NewMaterialDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(postion).getId());
                    if (project.equals(mDatas.get(postion).getProjectId())) {
                        bundle.putBoolean("haveFuction", true);
                    } else {
                        bundle.putBoolean("haveFuction", false);
                    }
                    bundle.putString("type", type);
                    materialDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(materialDetailsFragment, NewMaterialMsgFragment.this);
                }
            }

            @Override
            public void onDeleteClick(int postion) {
                // Delete needs both the granted right and a row from the caller's own project; the
                // index and id stored here are what the dialog's confirm button and deleteRes act
                // on.
                if (canDelete && project.equals(mDatas.get(postion).getProjectId())) {
                    clickedPosition = postion;
                    itemId = mDatas.get(postion).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }

            }

            @Override
            public void onEditClick(int postion) {
                // Edit needs the same two checks; the add screen receives the row id here, unlike
                // the add paths, which pass only the type.
                if (canEdit && project.equals(mDatas.get(postion).getProjectId())) {
                    NewAddMaterialFragment fragment = new NewAddMaterialFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putInt("id", mDatas.get(postion).getId());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, NewMaterialMsgFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
            }
        });
        // Built once; the presenter's delete takes no arguments, so the row it concerns must
        // already be recorded in itemId and clickedPosition before the dialog opens.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条数据", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        //功能分配
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_clear_condition:
                // Clearing the filter returns to the caller's own project and restarts paging from
                // offset 0.
                projects = project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                presenter.getMaterial();
                break;
            case R.id.ll_chose:
                // Opens the project picker with the current filter; project changes are applied in
                // onEventMainThread when a WorkerMsgFragment event arrives.
                NewChoseWorkerFragment fragment2 = new NewChoseWorkerFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("choseNoProject", choseNoProject);
                bundle2.putString("projects", projects);
                bundle2.putString("titleTag", "NewMaterialMsgFragment");
                bundle2.putString("type", type);
                fragment2.setArguments(bundle2);
                FragmentFactory.addFragment(fragment2, this);
                break;
            case R.id.ll_search:
                // The search screen receives the mode values signTag and from plus the
                // sign-related arguments, copying zhang and industry only when non-empty.
                NewSearchMaterialFragment fragment = new NewSearchMaterialFragment();
                Bundle bundle = new Bundle();
                bundle.putString("project", project);
                bundle.putString("projects", projects);
                bundle.putString("type", type);
                bundle.putInt("signTag", signTag);
                bundle.putString("from", from);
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

                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.iv_icon_set:
                //根据type，材料功能弹框选择，其他功能为新增快速跳转
                if ("材料".equals(type)) {
                    materialPopWindow.show();
                } else {
                    NewAddMaterialFragment fragment1 = new NewAddMaterialFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", type);
                    fragment1.setArguments(bundle1);
                    FragmentFactory.addFragment(fragment1, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Points the activity's back handler at moveBack for as long as this fragment holds it.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // setCodeBack replaces the handler on the activity, so registering again each time this
        // fragment is shown reclaims back presses after a screen on top closes.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both refresh indicators are stopped, so a failed request does not leave a spinner
        // running.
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
        try {
            // Edit and delete are reset before each reading; add and import are not, so a grant
            // once seen stays in effect.
            canEdit = false;
            canDelete = false;
            // Only the first entry of data is read. An empty or missing list throws into the empty
            // catch, which keeps the grants found so far; the pop window and the list follow it.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    // In any picking or sign mode the add icon stays hidden, even when the right
                    // is granted.
                    if (signTag != 0) {
                        ivIconSet.setVisibility(View.GONE);
                    } else {
                        canAdd = true;
                        ivIconSet.setVisibility(View.VISIBLE);
                        ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    }
                }

                if (list.get(i).getFunctionName().equals("导入")) {
                    if (signTag != 0) {
                        ivIconSet.setVisibility(View.GONE);
                    } else if ("材料".equals(type)) {
                        canDaoRu = true;
                        ivIconSet.setVisibility(View.VISIBLE);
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
        } catch (Exception e) {

        }
        // Built after the loop so it gets the final grants; its listener is this fragment, whose
        // onUpdateClick and onDeleteClick handle its two actions.
        materialPopWindow = new MaterialPopWindow(getActivity(), canAdd, canDaoRu);
        materialPopWindow.setListener(this);
        presenter.getMaterial();
    }

    @Override
    public void materialArrived(MaterialMachineOilData bean) {
        // An offset past the total means the end was reached. With a total of 45, pages at offsets
        // 0, 20 and 40 move limitStart to 60, and the next load-more reply finds 45 <= 60 and only
        // shows the no-more toast. The limitStart > 0 part keeps a first request with total 0 out
        // of this branch.
        if ((bean.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {

            if (bean.getBody().getTotal() != 0) {
                // The offset steps by the page size of 20, however many rows this page held.
                limitStart = limitStart + 20;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getMaterialInfoList());
                adapter.setData(mDatas, canEdit, canDelete);
            } else {
                // A total of 0 empties the list and shows the no-data view.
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
        // Status code "1" means success; only then is the stored row removed.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            // One fewer row now exists on the server, so the next page starts one earlier: with 40
            // rows loaded, it starts at 39, where the former 41st row now sits, so that row is not
            // skipped.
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

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public String getSearchName() {
        // This screen sends no name filter (an empty one). Name
        // search belongs to NewSearchMaterialFragment.
        return "";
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
        // Binds the view returned by the base class; the matching unbind is in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pop window exists only after the permission reply, so it may still be null here.
        if (materialPopWindow != null) {
            materialPopWindow.dismiss();
        }
        unbinder.unbind();
    }

    /**
     * 收到消息进行处理
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Reloads from offset 0, keeping the current filter.
        if ("NewMaterialMsgFragment".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            presenter.getMaterial();
        } else if ("WorkerMsgFragment".equals(event.getType())) {
            // The event's title carries the chosen projects; it becomes the filter, the clear
            // button appears, and the list reloads from offset 0.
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
        // A stored "time" of 1 selects the device clock; any other value, including the default
        // -1, uses the last server time, which is null before onServerTimeArrived.
        if (SPTool.getInt("time", -1) == 1) {
            return DateCalculator.getSpecificCurrentTime();
        } else {
            return serverTime;
        }
    }

    @Override
    public void onServerTimeArrived(String time) {
        // Second step of the sign flow: keep the time for getTime, then ask for the day-or-night
        // status.
        serverTime = time;
        presenter.getDayOrNightStatus();
    }

    @Override
    public void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean) {
        // Sign type "0" opens MachineWorkSignFragment and anything else
        // MachineOffWorkSignFragment; both read the row saved in position.
        if (requestStatusBean.getSignType().equals("0")) {
            MachineWorkSignFragment machineWorkSignFragment = new MachineWorkSignFragment();
            // getArguments returns this fragment's own Bundle, so the next screen receives every
            // original argument plus these row fields, and the fields also remain in this
            // fragment's arguments.
            Bundle bundle = getArguments();
            bundle.putString("signFlag", signFlag);
            bundle.putInt("id", mDatas.get(position).getId());
            bundle.putString("code", mDatas.get(position).getCode());
            bundle.putString("name", mDatas.get(position).getName());
            bundle.putString("unit", String.valueOf(mDatas.get(position).getUnitName()));
            bundle.putString("models", mDatas.get(position).getMaterialmodel());
            bundle.putString("supplierName", mDatas.get(position).getSupplierName());
            bundle.putString("price", String.valueOf(mDatas.get(position).getPrice()));
            bundle.putString("contractCode", mDatas.get(position).getContractCode());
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
            MachineOffWorkSignFragment machineOffWorkSignFragment = new MachineOffWorkSignFragment();
            Bundle bundle = getArguments();
            // Same row fields as the other branch, without signFlag and supplierId.
            bundle.putInt("id", mDatas.get(position).getId());
            bundle.putString("code", mDatas.get(position).getCode());
            bundle.putString("name", mDatas.get(position).getName());
            bundle.putString("unit", String.valueOf(mDatas.get(position).getUnitName()));
            bundle.putString("models", mDatas.get(position).getMaterialmodel());
            bundle.putString("supplierName", mDatas.get(position).getSupplierName());
            bundle.putString("price", String.valueOf(mDatas.get(position).getPrice()));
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
        // Pop window action: opens the add screen with only the type and no id.
        NewAddMaterialFragment fragment = new NewAddMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // The pop window's second action leaves the fragment stack and starts SupplierActivity.
        Intent intent = new Intent(getActivity(), SupplierActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 收到消息进行处理
     *
     * @param result
     */
    @Subscribe
    public void onEventMainThread(String result) {
        // Only this message acts: the screen closes when the timer fires, not directly inside the
        // event callback.
        if ("search_back_oilName".equals(result)) {
            RxTimer.timer(1L, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {

                    moveBack();

                }
            });
        }

    }
}
