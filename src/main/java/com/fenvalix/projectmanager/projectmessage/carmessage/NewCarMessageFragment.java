/*
 * Shows a paged, filterable list of vehicle records for a project and sends row taps to the
 * detail, edit, delete or signing screens. init reads the launch arguments, sets up the list and
 * the delete dialog, then asks the presenter for permission flags. dataFuctionFlag turns on the
 * add, edit and delete rights and only then starts the first list request. Each dataArrived
 * appends one page and advances the offset by 10. Pull-to-refresh, the clear-filter button and
 * EventBus events reset the offset to 0 and empty the list before reloading. getProjects,
 * getStartLimit and getCarId expose the current filter, offset and chosen record to the contract,
 * so those fields are set before each presenter call.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.CarSignFragment;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.adapter.NewCarMessageAdapter;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.NewCarMessageContract;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.NewCarMessagePresenter;
import com.fenvalix.projectmanager.projectmessage.carteam.NewCarTeamFragment;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerCarMessageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:新车辆信息
 */

public class NewCarMessageFragment extends BaseFragment implements NewCarMessageContract.View {

    /**
     * These view fields are assigned by NewCarMessageFragment_ViewBinding and nulled by its
     * unbind; the id for tvTitle comes from the io.rong.imkit R class, not the app's own.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_car_team)
    TextView tvCarTeam;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.rv)
    ItemRemoveRecyclerCarMessageView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * The permission flags start false and are only ever set to true, in dataFuctionFlag. Delete
     * and edit also require the record's project id to equal project.
     */
    private boolean canDelete = false;
    private boolean canAdd = false;
    private boolean canEdit = false;
    /**
     * project holds the "project" argument and never changes afterwards. projects is the active
     * filter returned by getProjects: it starts equal to project, is replaced by a chooser event
     * and is restored by the clear-condition button.
     */
    private String project = "";
    private String projects = "";
    private boolean choseNoProject = false;
    private NewCarMessagePresenter presenter;
    /**
     * This list is shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private NewCarMessageAdapter adapter;
    /**
     * Paging offset: 0 asks for the first page, and each response with a non-zero total adds 10.
     */
    private int limitStart;
    /**
     * Set by onDeleteClick before the confirm dialog opens. deleteRes removes the row at this
     * position, so it relies on the list not shifting while the delete request is pending.
     */
    private int clickedPosition;
    private int itemId;//记录要删除的item的id

    /**
     * signTag 5 and 6 make a row tap open CarSignFragment instead of the details screen, and any
     * non-zero value makes back pop the fragment stack. A non-null signFlag hides the add icon and
     * the fleet button.
     */
    private int signTag;
    private String signFlag;
    /**
     * Built in init. Its confirm button dismisses it and asks the presenter to delete the record
     * identified by itemId.
     */
    private Dialog sureDelteDialog;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewCarMessagePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvCarTeam.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);

        // Pull-down restarts from offset 0 with an emptied list. Pull-up keeps the current offset,
        // so dataArrived appends the next page.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.carMessage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.carMessage();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_car_message;
    }

    @Override
    protected void init() {
        // With no arguments, project and projects stay empty strings and signTag stays 0. Rows
        // then open details, and back shows the project details screen.
        if (getArguments() != null) {
            choseNoProject = getArguments().getBoolean("choseNoProject");
            signTag = getArguments().getInt("signTag");
            signFlag = getArguments().getString("signFlag");
            projects = getArguments().getString("project");
            project = getArguments().getString("project");
            if (signFlag != null) {
                ivIconSet.setVisibility(View.GONE);
                tvCarTeam.setVisibility(View.GONE);
            } else {
                ivIconSet.setVisibility(View.VISIBLE);
                tvCarTeam.setVisibility(View.VISIBLE);
            }
        }

        EventBus.getDefault().register(this);
        tvTitle.setText("车辆信息");
        // The add icon stays disabled until dataFuctionFlag finds the "新增" permission.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new NewCarMessageAdapter(mDatas, getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);

        rv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The signTag 5 and 6 branches differ in the "from" label, and tag 6 also forwards
                // mProId and buildDepartId.
                if (signTag == 5) {
                    CarSignFragment carSignFragment = new CarSignFragment();
                    // The bundle is this fragment's own arguments object, so every key written
                    // below also stays in this fragment's arguments.
                    Bundle bundle = getArguments();
                    bundle.putString("from", "精细化");
                    bundle.putString("signFlag", signFlag);

                    bundle.putInt("id", mDatas.get(position).getId());
                    bundle.putString("code", mDatas.get(position).getVehiclecode());
                    bundle.putString("name", mDatas.get(position).getVehiclename());
                    bundle.putString("carNumber", mDatas.get(position).getVehiclenumber());
                    bundle.putString("load", mDatas.get(position).getRatedload());
                    bundle.putInt("carTeamId", mDatas.get(position).getFleetId());
                    bundle.putString("contractCode", mDatas.get(position).getContractCode());
                    bundle.putString("supplierId", mDatas.get(position).getSupplier());
                    if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                        bundle.putString("zhang", getArguments().getString("zhang"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                        bundle.putString("industry", getArguments().getString("industry"));
                    }
                    carSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(carSignFragment, NewCarMessageFragment.this);
                } else if (signTag == 6) {
                    CarSignFragment carSignFragment = new CarSignFragment();
                    Bundle bundle = getArguments();
                    bundle.putString("from", "粗犷式");
                    bundle.putString("signFlag", signFlag);
                    bundle.putInt("id", mDatas.get(position).getId());
                    bundle.putString("code", mDatas.get(position).getVehiclecode());
                    bundle.putString("name", mDatas.get(position).getVehiclename());
                    bundle.putString("carNumber", mDatas.get(position).getVehiclenumber());
                    bundle.putString("load", mDatas.get(position).getRatedload());
                    bundle.putInt("carTeamId", mDatas.get(position).getFleetId());

                    bundle.putInt("mProId", getArguments().getInt("mProId"));
                    bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                    bundle.putString("contractCode", mDatas.get(position).getContractCode());
                    bundle.putString("supplierId", mDatas.get(position).getSupplier());

                    if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                        bundle.putString("zhang", getArguments().getString("zhang"));
                    }
                    if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
                        bundle.putString("industry", getArguments().getString("industry"));
                    }

                    carSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(carSignFragment, NewCarMessageFragment.this);
                } else {
                    //跳转到详情
                    NewCarMessageDetailsFragment monthMachineDetailsFragment = new NewCarMessageDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDatas.get(position).getId());
                    // haveFuction tells the details screen whether the tapped record's project id
                    // equals this fragment's project.
                    if (project.equals(mDatas.get(position).getProjectId())) {
                        bundle.putBoolean("haveFuction", true);
                    } else {
                        bundle.putBoolean("haveFuction", false);
                    }
                    monthMachineDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragment(monthMachineDetailsFragment, NewCarMessageFragment.this);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Deletion needs both the delete right and a record from this project. The id and
                // position are stored for getCarId and deleteRes before the dialog opens.
                if (canDelete && project.equals(mDatas.get(position).getProjectId())) {
                    clickedPosition = position;
                    itemId = mDatas.get(position).getId();
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int position) {
                // Editing follows the same rule as deletion, and the edit screen receives only the
                // record id.
                if (!canEdit || !project.equals(mDatas.get(position).getProjectId())) {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                    return;
                }

                NewAddCarMessageFragment fragment = new NewAddCarMessageFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", mDatas.get(position).getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, NewCarMessageFragment.this);
            }
        });

        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDelteDialog.dismiss();
                        presenter.deleteCar();
                    }
                });
        // The list is not loaded here; the permission reply in dataFuctionFlag starts the first
        // carMessage request.
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack. onHiddenChanged registers it again whenever
        // this fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_car_team:
                NewCarTeamFragment carTeamFragment = new NewCarTeamFragment();
                Bundle carTeamBundle = new Bundle();
                // The fleet screen gets the int stored under "id" in SPTool, turned into text, not
                // this fragment's project argument.
                carTeamBundle.putString("project", SPTool.getInt("id", 0) + "");
                carTeamFragment.setArguments(carTeamBundle);
                FragmentFactory.addFragment(carTeamFragment, this);

                break;
            case R.id.iv_icon_set:
                FragmentFactory.addFragment(new NewAddCarMessageFragment(), this);
                break;
            case R.id.ll_search:
                NewSearchCarFragment fragment = new NewSearchCarFragment();
                Bundle bundle = new Bundle();
                // Falls back to an empty bundle so that getInt and getString return their defaults
                // when there are no arguments. The search screen receives the current filter, the
                // own project and the sign context.
                Bundle args = getArguments() != null ? getArguments() : new Bundle();
                bundle.putString("projects", projects);
                bundle.putString("project", project);
                bundle.putInt("signTag", signTag);
                bundle.putString("signFlag", signFlag);
                bundle.putInt("mProId", args.getInt("mProId"));
                bundle.putInt("buildDepartId", args.getInt("buildDepartId"));
                if (!TextUtils.isEmpty(args.getString("zhang"))) {
                    bundle.putString("zhang", args.getString("zhang"));
                }
                if (!TextUtils.isEmpty(args.getString("industry"))) {
                    bundle.putString("industry", args.getString("industry"));
                }
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.ll_filter:
                NewChoseWorkerFragment workerFragment = new NewChoseWorkerFragment();
                Bundle workerBundle = new Bundle();
                // choseNoProject is passed to the chooser and also makes onEventMainThread ignore
                // the chooser's result.
                workerBundle.putBoolean("choseNoProject", choseNoProject);
                workerBundle.putString("projects", projects);
                workerBundle.putString("titleTag", "NewCarMessageFragment");
                workerFragment.setArguments(workerBundle);
                FragmentFactory.addFragment(workerFragment, this);
                break;
            case R.id.tv_clear_condition:
                // Clearing restores the filter to the fragment's own project, swaps the clear
                // button for the grey bar and reloads from offset 0.
                projects = project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                presenter.carMessage();
                break;
        }
    }

    private void moveBack() {
        // With signTag 0, back shows NewProjectMsgDetailsFragment through showSpecialFragment; any
        // other tag goes back through backFragment.
        if (signTag != 0) {
            FragmentFactory.backFragment(this);
        } else {
            FragmentFactory.showSpecialFragment(this, new NewProjectMsgDetailsFragment());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // A "NewCarMessageFragment" event reloads from offset 0 with the current filter. A
        // "WorkerMsgFragment" event takes the event title as the new filter and shows the clear
        // button, unless choseNoProject is set.
        if ("NewCarMessageFragment".equals(event.getType())) {
            limitStart = 0;
            mDatas.clear();
            presenter.carMessage();
        } else if ("WorkerMsgFragment".equals(event.getType()) && !choseNoProject) {//人员选择
            projects = event.getTitle();
            tvClearCondition.setVisibility(View.VISIBLE);
            rlGrey.setVisibility(View.GONE);
            limitStart = 0;
            mDatas.clear();
            presenter.carMessage();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both refresh states are ended, so neither the pull-down nor the pull-up spinner stays
        // visible after an error.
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
    public String getSearchName() {
        // This screen supplies no search text, so it returns null to the contract.
        return null;
    }

    //数据回调
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // If the response has no first entry or list, the exception is swallowed and the list is
        // still loaded.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            // Each matching function name turns on one right. The add right also enables the icon,
            // sets its image and attaches the click listener again.
            for (int i = 0; i < list.size(); i++) {
                if ("新增".equals(list.get(i).getFunctionName())) {
                    canAdd = true;
                    ivIconSet.setImageResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
                    ivIconSet.setOnClickListener(this);
                }
                if ("编辑".equals(list.get(i).getFunctionName())) {
                    canEdit = true;
                }
                if ("删除".equals(list.get(i).getFunctionName())) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {

        }
        //根据权限去拿数据
        presenter.carMessage();
    }

    //数据获取
    @Override
    public void dataArrived(CarData bean) {
        // This branch runs only after at least one page has loaded. For example, with a total of
        // 25, loads at offsets 0, 10 and 20 raise the offset to 30. The next load-more sees 25 <=
        // 30 and only shows "no more data", ending just the load-more state.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 empties the list and shows the empty-state view without advancing the
            // offset.
            if (bean.getBody().getTotal() != 0) {
                // The offset grows by a fixed 10, whatever number of rows the response holds.
                limitStart += 10;
                llNoData.setVisibility(View.GONE);
                mDatas.addAll(bean.getBody().getVehicleinformations());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        // Only statusCode "1" counts as success; with any other value the row stays in the list.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public int getCarId() {
        return itemId;
    }

    @Override
    public String getProjects() {
        return projects;
    }

    @Override
    public String getStartLimit() {
        // The offset is returned as text, for example 20 becomes "20".
        return limitStart + "";
    }

}
