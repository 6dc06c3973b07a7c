/*
 * Lists cars in a RecyclerView with pull-to-refresh and load-more, serving as one page of the
 * car/equipment chooser. init reads the arguments, builds the list and asks the presenter for the
 * first page. Results return through dataArrived, deleteRes and onFailed, while the getters at the
 * end report the paging offset, the projects filter, the supplier and the car id to delete.
 * Choosing a row posts that car on EventBus and closes the parent chooser. A WorkUpdateBean event
 * resets paging and reloads, sharing mDatas, limitStart and projects with those paths.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment.car;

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
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.carequipment.ChooseCarEquipmentFragment;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.projectmessage.adapter.NewCarMessageAdapter;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewAddCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewSearchCarFragment;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerCarMessageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseCarMessageFragment extends BaseFragment implements ChooseCarMessageContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_car_team)
    TextView tvCarTeam;
    @BindView(R.id.rv)
    ItemRemoveRecyclerCarMessageView rv;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_clear_condition)
    TextView tvClearCondition;
    @BindView(R.id.title)
    RelativeLayout mRlTitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.search)
    TextView search;

    @BindView(R.id.rl_grey)
    RelativeLayout rlGrey;
    /**
     * Holds the rows loaded so far, in request order; every change to it is followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<CarData.BodyBean.VehicleinformationsBean> mDatas;
    private NewCarMessageAdapter adapter;
    /**
     * itemId and clickedPosition are set together before deleteCar. getCarId returns the id, and
     * deleteRes removes the row at that position.
     */
    private int itemId;
    private int clickedPosition;
    /**
     * Offset of the next page request, sent as text by getStartLimit. It is 0 for a fresh load and
     * grows by 10 for each accepted page.
     */
    private int limitStart;
    /**
     * Switched on by the function names in dataArrived, then checked together with the row's
     * project in the delete and edit handlers.
     */
    private boolean canDelete = false;
    private boolean canAdd = false;
    private boolean canEdit = false;
    private ChooseCarMessagePresenter presenter;
    /**
     * project keeps the argument value and gates edit and delete. projects starts equal to it and
     * acts as the filter: the WorkerMsgFragment event replaces it, and the clear action restores
     * it.
     */
    private String project = "";
    private String projects = "";
    /**
     * When true, a WorkerMsgFragment event replaces projects; when false, such events are ignored.
     */
    private boolean choseNoProject = false;
    private String supplier = "";
    private String signFlag;
    private int signTag;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChooseCarMessagePresenter();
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
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Pull-down restarts from offset 0 with an empty list, so the first page replaces the
            // old rows instead of being appended to them.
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
        this.isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_car_message;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            choseNoProject = getArguments().getBoolean("choseNoProject");
            signTag = getArguments().getInt("signTag");
            signFlag = getArguments().getString("signFlag");
            projects = getArguments().getString("project");
            project = getArguments().getString("project");
            supplier = getArguments().getString("supplier");//供应商信息
            mRlTitle.setVisibility(View.GONE);
            tvCarTeam.setVisibility(View.GONE);
        }
        EventBus.getDefault().register(this);
        tvTitle.setText("车辆信息");
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new NewCarMessageAdapter(mDatas, getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        rv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Posts the selected row to EventBus and then closes the whole chooser. This cast,
                // like the other casts of getParentFragment, needs this fragment to be a child of
                // ChooseCarEquipmentFragment; otherwise a ClassCastException is thrown.
                EventBus.getDefault().post(mDatas.get(position));
                ((ChooseCarEquipmentFragment) getParentFragment()).moveBack();
            }

            @Override
            public void onDeleteClick(int position) {
                // Deleting needs both the delete right and a row whose project id equals project.
                // For example, a row from another project shows the no-permission toast even when
                // canDelete is true.
                if (canDelete && project.equals(mDatas.get(position).getProjectId())) {
                    clickedPosition = position;
                    itemId = mDatas.get(position).getId();
                    presenter.deleteCar();
                } else {
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int position) {
                // Editing follows the same rule and opens NewAddCarMessageFragment with the row's
                // id under "id".
                if (canEdit && project.equals(mDatas.get(position).getProjectId())) {
                    NewAddCarMessageFragment addCarMessageFragment = new NewAddCarMessageFragment();
                    Bundle carMsgBundle = new Bundle();
                    carMsgBundle.putInt("id", mDatas.get(position).getId());
                    addCarMessageFragment.setArguments(carMsgBundle);
                    FragmentFactory.addFragment(addCarMessageFragment, (ChooseCarEquipmentFragment) getParentFragment());
                } else {
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }
            }
        });
        // First page request. It comes after mDatas and the adapter exist, which dataArrived
        // relies on.
        presenter.carMessage();
    }

    @Override
    protected void setCodeBack() {
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_filter:
                // Opens NewChoseWorkerFragment above the parent chooser, passing the current
                // projects value and a titleTag naming this screen.
                NewChoseWorkerFragment choseWorkerFragment = new NewChoseWorkerFragment();
                Bundle choseWorkerMsgBundle = new Bundle();
                choseWorkerMsgBundle.putBoolean("choseNoProject", choseNoProject);
                choseWorkerMsgBundle.putString("projects", projects);
                choseWorkerMsgBundle.putString("titleTag", "NewCarMessageFragment");
                choseWorkerFragment.setArguments(choseWorkerMsgBundle);
                FragmentFactory.addFragment(choseWorkerFragment, (ChooseCarEquipmentFragment) getParentFragment());
                break;
            case R.id.ll_search:
                //搜索界面
                NewSearchCarFragment searchCarFragment = new NewSearchCarFragment();
                Bundle carMsgBundle = new Bundle();
                carMsgBundle.putString("projects", projects);
                carMsgBundle.putString("project", project);
                carMsgBundle.putInt("signTag", signTag);
                carMsgBundle.putString("signFlag", signFlag);
                // These reads need non-null arguments. Absent int keys give 0, and zhang and
                // industry are passed on only when non-empty.
                carMsgBundle.putInt("mProId", getArguments().getInt("mProId"));
                carMsgBundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
                if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
                    carMsgBundle.putString("zhang", getArguments().getString("zhang"));
                }
                if (!TextUtils.isEmpty(getArguments().getString("industry"))) {//作业行业
                    carMsgBundle.putString("industry", getArguments().getString("industry"));
                }
                searchCarFragment.setArguments(carMsgBundle);
                FragmentFactory.addFragment(searchCarFragment, (ChooseCarEquipmentFragment) getParentFragment());
                break;
            case R.id.tv_clear_condition:
                // Clearing sets the filter back to the argument project, swaps the clear button
                // for the grey bar, and reloads from offset 0.
                projects = project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.carMessage();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // setCodeBack is empty in this class, so becoming visible installs no back handler of its
        // own.
        if (!hidden) setCodeBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean workUpdateBean) {
        // A "NewCarMessageFragment" event reloads with the current filter. A "WorkerMsgFragment"
        // event, only when choseNoProject is set, takes the event title as the new projects
        // filter, shows the clear button and reloads. Both paths start again at offset 0 with an
        // empty list.
        if ("NewCarMessageFragment".equals(workUpdateBean.getType())) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.carMessage();
        } else if ("WorkerMsgFragment".equals(workUpdateBean.getType())) {
            if (choseNoProject) {
                projects = workUpdateBean.getTitle();
                tvClearCondition.setVisibility(View.VISIBLE);
                rlGrey.setVisibility(View.GONE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.carMessage();
            }
        }
    }

    @Override
    public void onFailed(String log) {
        toastException(log);
        // Both indicators are stopped, since a failure can answer either a refresh or a load-more.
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
    public void dataArrived(CarData bean) {
        // The rights that come with the list allow the row's edit and delete.
        if (bean.getFunction() != null) {
            // Rights only ever switch on: a later response without these names leaves earlier
            // rights in place.
            for (int i = 0; i < bean.getFunction().size(); i++) {
                if ("编辑".equals(bean.getFunction().get(i).getFunctionName())) {
                    canEdit = true;
                }
                if ("删除".equals(bean.getFunction().get(i).getFunctionName())) {
                    canDelete = true;
                }
            }
        }
        // End-of-list check, skipped on the first page because limitStart is then 0. With a total
        // of 23, pages at offsets 0, 10 and 20 raise limitStart to 30. The next load-more then
        // finds 23 <= 30, shows the toast and leaves the list unchanged.
        if (bean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        if (bean.getBody().getTotal() != 0) {
            // The offset grows by a fixed 10 per page, whatever the number of rows returned, and
            // the new rows are appended after the existing ones.
            limitStart += 10;
            llNoData.setVisibility(View.GONE);
            mDatas.addAll(bean.getBody().getVehicleinformations());
            adapter.notifyDataSetChanged();
        } else {
            // A total of 0 empties the list and shows the no-data view, for example after a filter
            // that matches nothing.
            mDatas.clear();
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(), "查询无数据");
        }
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void deleteRes(BackData bean) {
        // A status code of "1" counts as success. The row at clickedPosition is then removed
        // locally, without a new request.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            mDatas.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getSearchName() {
        // This screen supplies no search text.
        return null;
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
    public String getSupplier() {
        return supplier;
    }

    @Override
    public String getStartLimit() {
        // Returns the offset as a decimal string; for example, 20 becomes "20".
        return limitStart + "";
    }
}
