/*
 * Shows a paged list of material records loaded through MaterialListPresenter, and sends a tapped
 * row to a detail page, a sign page, or back to the caller, depending on the launch arguments.
 * init reads the arguments, builds the adapter over mDatas and asks the presenter for function
 * flags. dataFuctionFlag then sets the edit, delete, add and import flags, builds the popup and
 * requests the first page, which materialArrived appends to mDatas. The paging offset limitStart
 * is shared by the refresh listener, the click and event handlers and materialArrived, and the
 * presenter reads it back through getStartLimit, along with getType and getProjects. Taps with
 * signTag 3 or 4 first go through a server-time request and then a day-or-night status request,
 * and only then open a sign page.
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
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
import com.fenvalix.projectmanager.projectmessage.material.adapter.MaterialListFirstAdapter;
import com.fenvalix.projectmanager.projectmessage.material.presenter.MaterialListPresenter;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialListContract;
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
 * Implements the contract's View so the presenter can read query parameters and push results back,
 * and UpdateOrDeleteListener so the popup can call onUpdateClick and onDeleteClick.
 */
public class MaterialListFragment extends BaseFragment implements MaterialListContract.View, UpdateOrDeleteListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.ll_add)
    LinearLayout llChose;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;
    /**
     * canDelete and canEdit start false and are set only in dataFuctionFlag; the adapter gets them
     * at construction and again on every setData call.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * Offset of the next page to request. It grows by 20 after each non-empty page and goes back
     * to 0 on every full reload, so after two pages it is 40.
     */
    private int limitStart;
    /**
     * Created once in init and afterwards only cleared, appended to or trimmed, so the handlers
     * index into it with the positions the adapter reports.
     */
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> mDatas;
    private MaterialPopWindow materialPopWindow;
    private MaterialListFirstAdapter adapter;
    private MaterialListPresenter presenter;
    /**
     * Id of the last tapped row, read by the presenter through getItemId.
     */
    private int itemId;
    /**
     * project keeps the project argument and is used for the haveFuction check and to restore the
     * filter; projects is the filter sent to the presenter, replaced by a picker result and reset
     * by clear-condition.
     */
    private String project = "";
    private String projects = "";
    /**
     * When true, a WorkerMsgFragment event leaves the project filter unchanged. The value is also
     * forwarded to the picker.
     */
    private boolean choseNoProject = false;
    private String type;
    private String from;
    private Dialog sureDelteDialog;
    /**
     * Index that deleteRes removes from mDatas after a successful delete.
     */
    private int clickedPosition;
    /**
     * Chooses the tap branch in onItemClick. If the argument is absent, getInt returns 0, which is
     * also the only value that lets the add and import icon appear.
     */
    private int signTag;
    private String signFlag;
    /**
     * Filled by onServerTimeArrived and returned by getTime unless the "time" setting equals 1.
     */
    private String serverTime;
    /**
     * Row remembered across the asynchronous server-time and status requests, so
     * getDayOrNightStatusResponse builds its Bundle from the row that was tapped.
     */
    private int position = 0;
    /**
     * canDaoRu and canAdd are set only in dataFuctionFlag, and only when signTag is 0; both are
     * passed to MaterialPopWindow.
     */
    private boolean canDaoRu = false;
    private boolean canAdd = false;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so the listeners can call the presenter directly; the base class
        // receives the same instance.
        presenter = new MaterialListPresenter();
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
                limitStart = 0;
                // The old rows are removed and the view is redrawn before the request, so the
                // reply from offset 0 is not appended after stale rows.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getMaterial();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //  加载更多
                presenter.setLoading(false);
                // limitStart is not reset here, so the request starts at the offset left by the
                // last page that materialArrived accepted.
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
        // Registration is needed for the three onEventMainThread subscribers below.
        EventBus.getDefault().register(this);
        // Without arguments the fields keep their declared defaults, and type stays null because
        // the "材料" fallback only applies inside this block.
        if (getArguments() != null) {
            choseNoProject = getArguments().getBoolean("choseNoProject");
            type = getArguments().getString("type", "材料");
            // Both fields start from the same argument; only projects changes later, and
            // clear-condition copies project back into it.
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
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        // At this point canEdit and canDelete are still false; materialArrived passes the final
        // flags through setData.
        adapter = new MaterialListFirstAdapter(mDatas, getContext(), canEdit, canDelete,type);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MaterialListFirstAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // itemId is recorded for every tap, before any branch runs.
                itemId = mDatas.get(postion).getId();
                // When from is set, only "AddMechanicalCollectFragment" does anything: it posts
                // the row on EventBus and closes this page. Any other non-null value of from does
                // nothing on tap.
                if (from != null) {
                    if (from.equals("AddMechanicalCollectFragment")) {
                        EventBus.getDefault().post(mDatas.get(postion));
                        FragmentFactory.backFragment(MaterialListFragment.this);
                    }
                } else {
                    // signTag 3 and 4 take the same path: remember the row and start the
                    // server-time request. The sign page is opened later, in
                    // getDayOrNightStatusResponse.
                    if (signTag == 3) {
                        position = postion;
                        presenter.doGetServerTimer();
                    } else if (signTag == 4) {
                        position = postion;
                        presenter.doGetServerTimer();
                    } else if (signTag == 5) {
                        // signTag 5 opens the oil sign page with the row's QR code and project and
                        // department values copied from this fragment's arguments; zhang and
                        // industry are copied only when non-empty.
                        NewOilSignFragment fragment = new NewOilSignFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("QR_RES", mDatas.get(postion).getQrCode());
                        bundle.putInt("mProId", getArguments().getInt("mProId"));
                        bundle.putString("mProName", getArguments().getString("mProName"));
                        if (!TextUtils.isEmpty(getArguments().getString("zhang")))
                            bundle.putString("zhang", getArguments().getString("zhang"));
                        bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                        bundle.putString("industryType", getArguments().getString("industryType"));
                        if (!TextUtils.isEmpty(getArguments().getString("industry")))
                            bundle.putString("industry", getArguments().getString("industry"));
                        bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                        bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, MaterialListFragment.this);
                    } else if (signTag == 6) {
                        // Unlike the signTag 5 branch, zhang and industry are copied even when
                        // empty or absent, and the row's level is added.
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
                        bundle.putInt("level",mDatas.get(postion).getLevel());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, MaterialListFragment.this);
                    } else if (signTag == 7) {
                        // signTag 7, 8 and 100 all hand the tapped row back through EventBus and
                        // close this page.
                        EventBus.getDefault().post(mDatas.get(postion));
                        moveBack();
                    } else if (signTag == 8) {
                        EventBus.getDefault().post(mDatas.get(postion));
                        moveBack();
                    } else if (signTag == 100) {
                        EventBus.getDefault().post(mDatas.get(postion));
                        moveBack();
                    } else if (mDatas.get(postion).getLevel() == 1) {
                        MaterialDetailFirstFragment materialDetailFirstFragment = new MaterialDetailFirstFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        //对比项目id决定传给详情页的haveFuction
                        if (project.equals(mDatas.get(postion).getProjectId())) {
                            bundle.putBoolean("haveFuction", true);
                        } else {
                            bundle.putBoolean("haveFuction", false);
                        }
                        bundle.putString("type", type);
                        materialDetailFirstFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialDetailFirstFragment, MaterialListFragment.this);
                    } else {
                        MaterialDetailSecondFragment materialDetailSecondFragment = new MaterialDetailSecondFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDatas.get(postion).getId());
                        if (project.equals(mDatas.get(postion).getProjectId())) {
                            bundle.putBoolean("haveFuction", true);
                        } else {
                            bundle.putBoolean("haveFuction", false);
                        }
                        bundle.putString("type", type);
                        materialDetailSecondFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialDetailSecondFragment, MaterialListFragment.this);
                    }
                }
            }

            // Edit and delete taps from rows are ignored by this listener.
            public void onEditClick(int postion) {
            }

            @Override
            public void onDeleteClick(int postion) {
            }

            // pos indexes the tapped row's child list. With signTag 6 the sign page gets the
            // parent row's QR code and level; otherwise the second-level detail page gets the
            // child's mId.
            public void onSecondItemClick(View view, int postion, int pos) {
                if (signTag == 6) {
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
                    bundle.putInt("level",mDatas.get(postion).getLevel());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, MaterialListFragment.this);
                } else {
                    MaterialDetailSecondFragment materialDetailSecondFragment = new MaterialDetailSecondFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(postion).getList().get(pos).getMId());
                    if (project.equals(mDatas.get(postion).getProjectId())) {
                        bundle.putBoolean("haveFuction", true);
                    } else {
                        bundle.putBoolean("haveFuction", false);
                    }
                    bundle.putString("type", type);
                    materialDetailSecondFragment.setArguments(bundle);
                    FragmentFactory.addFragment(materialDetailSecondFragment, MaterialListFragment.this);
                }
            }
        });
        // The dialog is built once. Confirming dismisses it before calling presenter.delete.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条数据", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // The list itself is not requested here; dataFuctionFlag requests it once the flags
        // response arrives.
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The popup is created in dataFuctionFlag, and this icon only becomes visible
                // inside that method, so the popup already exists by the time the icon can be
                // tapped.
                materialPopWindow.show();
                break;
            case R.id.ll_add:
                // Opens the project picker with the current filter. The WorkerMsgFragment branch
                // of the WorkUpdateBean subscriber applies a chosen project.
                NewChoseWorkerFragment fragment1 = new NewChoseWorkerFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("choseNoProject", choseNoProject);
                bundle1.putString("projects", projects);
                bundle1.putString("titleTag", "NewMaterialMsgFragment");
                bundle1.putString("type", type);

                fragment1.setArguments(bundle1);
                FragmentFactory.addFragment(fragment1, this);
                break;
            case R.id.tv_clear_condition:
                // Restores the filter to the launch project, swaps the clear button back for the
                // grey bar and reloads from offset 0.
                projects = project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                presenter.getMaterial();
                break;
            case R.id.ll_search:
                // The search page gets the current filter, signTag, from and the sign-page
                // arguments; from may be null here. zhang and industry are forwarded only when
                // non-empty.
                MaterialSearchFragment fragment = new MaterialSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("project", project);
                bundle.putString("projects", projects);
                bundle.putString("type", type);
                bundle.putInt("signTag", signTag);
                bundle.putString("from", from);
                bundle.putInt("mProId", getArguments().getInt("mProId"));
                bundle.putString("mProName", getArguments().getString("mProName"));
                if (!TextUtils.isEmpty(getArguments().getString("zhang")))
                    bundle.putString("zhang", getArguments().getString("zhang"));
                bundle.putString("pricingCode", getArguments().getString("pricingCode"));
                bundle.putString("industryType", getArguments().getString("industryType"));
                if (!TextUtils.isEmpty(getArguments().getString("industry")))
                    bundle.putString("industry", getArguments().getString("industry"));
                bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, MaterialListFragment.this);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // onHiddenChanged calls this again each time the fragment is shown, so the back key runs
        // moveBack for this page.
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
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped so the layout can be pulled or scrolled again after a failed
        // request.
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
        //判断增删改权限
        try {
            // Only canEdit and canDelete are reset before the scan; canAdd and canDaoRu are never
            // set back to false here.
            canEdit = false;
            canDelete = false;
            // Only the first DataBean's list is read. A null or empty response throws here, the
            // empty catch swallows it, and the method goes on to build the popup and request the
            // list.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // "新增" and "导入" only take effect when signTag is 0; with any other signTag the
                // icon is hidden. Both show the same add icon.
                if (list.get(i).getFunctionName().equals("新增")) {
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
                    } else {
                        // Import also requires type "材料"; with another type, only "新增" can make
                        // the icon visible.
                        if ("材料".equals(type)) {
                            canDaoRu = true;
                            ivIconSet.setVisibility(View.VISIBLE);
                            ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                        }
                    }
                }
                // The edit and delete flags do not depend on signTag.
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
        materialPopWindow = new MaterialPopWindow(getActivity(), canAdd, canDaoRu);
        materialPopWindow.setListener(this);
        // The first page is requested only here, after the permission flags are known, so the
        // adapter and popup get the final canEdit, canDelete, canAdd and canDaoRu values. If the
        // scan above throws, the flags stay as they were reached.
        presenter.getMaterial();
    }

    @Override
    public void materialArrived(MaterialMachineOilData bean) {
        // The end of paging is reached only when limitStart > 0, so a first page with total 0
        // falls through to the no-data branch. For total 45, pages start at 0, 20 and 40, and the
        // next load-more, at 60, shows "无更多数据". This branch stops only the load-more indicator.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A non-zero total appends the page and advances the offset by a fixed 20, whatever
            // number of rows arrived. A zero total empties the list and shows the no-data view.
            if (bean.getBody().getTotal() != 0) {
                limitStart = limitStart + 20;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getMaterialInfoList());
                adapter.setData(mDatas, canEdit, canDelete);
            } else {
                mDatas.clear();
                adapter.setData(mDatas, canEdit, canDelete);
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both indicators are stopped whichever branch ran above.
            refresh.finishRefreshLoadMore();//停止刷新
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        // Only statusCode "1" removes the row at clickedPosition; any other code leaves the list
        // unchanged.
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
        // The presenter receives the offset as a decimal string, for example "40".
        return limitStart + "";
    }

    @Override
    public String getSearchName() {
        // This list never filters by name; the presenter always gets an empty string.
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

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // "NewMaterialMsgFragment" reloads from offset 0 with the current filter.
        // "WorkerMsgFragment" takes the event title as the new projects filter, shows the clear
        // button and reloads, unless choseNoProject is set.
        if ("NewMaterialMsgFragment".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            presenter.getMaterial();
        } else if ("WorkerMsgFragment".equals(event.getType()) && !choseNoProject) {
            projects = event.getTitle();
            tvClearCondition.setVisibility(View.VISIBLE);
            rlGrey.setVisibility(View.GONE);
            limitStart = 0;
            mDatas.clear();
            presenter.getMaterial();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        // A null event, or one that does not need a refresh, is ignored; otherwise the list
        // reloads from offset 0.
        if (event != null && event.isNeedRefresh()) {
            limitStart = 0;
            mDatas.clear();
            presenter.getMaterial();

        }
    }

    @Override
    public String getTime() {
        //按设置返回系统时间或服务器时间
        if (SPTool.getInt("time", -1) == 1)
            return DateCalculator.getSpecificCurrentTime();
        // Any other setting, including the default -1, returns serverTime, which is null until
        // onServerTimeArrived has run.
        return serverTime;
    }

    @Override
    public void onServerTimeArrived(String time) {
        // The time is stored before the status request, so getTime can return it from then on.
        serverTime = time;
        presenter.getDayOrNightStatus();
    }

    @Override
    public void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean) {
        // signType "0" opens the work sign page and any other value opens the off-work page. The
        // Bundle is this fragment's own arguments object, so every put here also changes what
        // later getArguments() calls return; only the work page adds signFlag and supplierId.
        if (requestStatusBean.getSignType().equals("0")) {
            MachineWorkSignFragment machineWorkSignFragment = new MachineWorkSignFragment();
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
            if (!TextUtils.isEmpty(getArguments().getString("zhang")))
                bundle.putString("zhang", getArguments().getString("zhang"));
            if (!TextUtils.isEmpty(getArguments().getString("industry")))
                bundle.putString("industry", getArguments().getString("industry"));
            if (!TextUtils.isEmpty(getArguments().getString("buildDepartName")))
                bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
            machineWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(machineWorkSignFragment, MaterialListFragment.this);
        } else {
            MachineOffWorkSignFragment machineOffWorkSignFragment = new MachineOffWorkSignFragment();
            Bundle bundle = getArguments();
            bundle.putInt("id", mDatas.get(position).getId());
            bundle.putString("code", mDatas.get(position).getCode());
            bundle.putString("name", mDatas.get(position).getName());
            bundle.putString("unit", String.valueOf(mDatas.get(position).getUnitName()));
            bundle.putString("models", mDatas.get(position).getMaterialmodel());
            bundle.putString("supplierName", mDatas.get(position).getSupplierName());
            bundle.putString("price", String.valueOf(mDatas.get(position).getPrice()));
            bundle.putString("contractCode", mDatas.get(position).getContractCode());
            if (!TextUtils.isEmpty(getArguments().getString("zhang")))
                bundle.putString("zhang", getArguments().getString("zhang"));
            if (!TextUtils.isEmpty(getArguments().getString("industry")))
                bundle.putString("industry", getArguments().getString("industry"));
            if (!TextUtils.isEmpty(getArguments().getString("buildDepartName")))
                bundle.putString("buildDepartName", getArguments().getString("buildDepartName"));
            machineOffWorkSignFragment.setArguments(bundle);
            FragmentFactory.addFragment(machineOffWorkSignFragment, MaterialListFragment.this);
        }
    }

    @Override
    public void onUpdateClick() {
        // The popup's first callback opens the level-2 add page with the current type.
        MaterialAddSecondFragment fragment = new MaterialAddSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("level", 2);
        bundle.putString("type", type);

        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        /**
         * 供货商页面
         */
        Intent intent = new Intent(getActivity(), SupplierActivity.class);
        // The popup's second callback starts SupplierActivity; it deletes nothing.
        getActivity().startActivity(intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(String str) {
        // Only the "search_back_oilName" string closes this page, and it does so after RxTimer
        // fires with the value 1; other strings are ignored.
        if ("search_back_oilName".equals(str)) {
            //延迟后从搜索页返回
            RxTimer.timer(1, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    moveBack();
                }
            });
        }
    }
}
