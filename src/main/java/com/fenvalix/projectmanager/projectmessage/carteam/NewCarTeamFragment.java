/*
 * Shows a paged, pull-to-refresh list of fleets for a project and opens detail, add, edit, search
 * and filter screens from it. On start it asks the presenter for the user's function permissions.
 * dataFuctionFlag then sets the add button and the edit and delete flags and requests the first
 * page. Each page arrives in dataArrived and is appended to mDatas, the list the adapter shows.
 * The presenter reads its query values back through getStartLimit, getProjects and getItemId, so
 * limitStart, projects and itemId must be set before each presenter call. WorkUpdateBean events
 * from EventBus restart the list at offset 0, sometimes with a new project filter.
 */
package com.fenvalix.projectmanager.projectmessage.carteam;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.adapter.NewCarTeamAdapter;
import com.fenvalix.projectmanager.projectmessage.carteam.presenter.NewCarTeamContract;
import com.fenvalix.projectmanager.projectmessage.carteam.presenter.NewCarTeamPresenter;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of NewCarTeamContract, and the presenter reports every result back through
 * the overrides below.
 */
public class NewCarTeamFragment extends BaseFragment implements NewCarTeamContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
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
    MyMaterialRefreshLayout refresh;
    /**
     * Offset of the next page to request. It is reset to 0 before every fresh load and grows by 10
     * each time a non-empty page arrives.
     */
    private int limitStart;
    private NewCarTeamPresenter presenter;
    /**
     * Backing list handed to the adapter. It is only cleared, appended to or shrunk in place after
     * init, so the adapter and this fragment keep seeing the same rows.
     */
    private List<CarTeamListBean.BodyBean.FleetInfosBean> mDatas;
    private NewCarTeamAdapter adapter;
    /**
     * Built in init, and its confirm button starts presenter.delete.
     */
    private Dialog sureDelteDialog;
    /**
     * Stored by onDeleteClick so deleteRes knows which row to drop once the server answers.
     */
    private int clickedPosition;
    Unbinder unbinder;
    /**
     * Both flags stay false until dataFuctionFlag finds the matching function, and every setData
     * call passes their current values to the adapter.
     */
    private boolean canDelete = false;
    private boolean canEdit = false;
    /**
     * Fleet id of the row chosen for deletion, read by the presenter through getItemId.
     */
    private int itemId;
    /**
     * The screen's own project id from the arguments, used for the ownership check and for new
     * fleets. projects is the filter sent with list requests: it starts equal to project, is
     * replaced by a WorkerMsgFragment event and is restored by clear condition.
     */
    private String project = "";
    private String projects="";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewCarTeamPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llChose.setOnClickListener(this);
        tvClearCondition.setOnClickListener(this);
        // Pull-down refresh clears the list and restarts at offset 0. Load-more keeps limitStart,
        // so it continues from the offset the last page advanced to.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart=0;
                mDatas.clear();
                // The adapter shares mDatas, so it is told about the clear at once rather than
                // keeping rows that are already gone.
                adapter.notifyDataSetChanged();
                presenter.getMontorcadeMessage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getMontorcadeMessage();
            }
        });

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_car_team;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Without arguments, both fields keep their initial empty strings.
        if (getArguments()!=null){
            projects=getArguments().getString("project");
            project=getArguments().getString("project");
        }
        tvTitle.setText("车队计价方式");
        // The add button stays disabled until dataFuctionFlag finds the add function.
        ivIconSet.setEnabled(false);
        refresh.setLoadMore(true);
        mDatas=new ArrayList<>();
        limitStart=0;
        // The flags are still false here, and their real values reach the adapter through later
        // setData calls.
        adapter=new NewCarTeamAdapter(mDatas,getContext(),canEdit,canDelete);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewCarTeamAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                NewAddCarTeamDetailsFragment newAddCarTeamDetailsFragment=new NewAddCarTeamDetailsFragment();
                Bundle newAddCarTeamDetailBundle=new Bundle();
                newAddCarTeamDetailBundle.putInt("id",mDatas.get(postion).getFleetId());
                newAddCarTeamDetailsFragment.setArguments(newAddCarTeamDetailBundle);
                FragmentFactory.addFragment(newAddCarTeamDetailsFragment,NewCarTeamFragment.this);
            }

            @Override
            public void onDeleteClick(int postion) {
                // Deletion needs both the permission and a fleet whose projectId equals this
                // screen's project. For example, with project "A" and a row from project "B", the
                // no-permission toast is shown even when canDelete is true.
                if (canDelete&&project.equals(mDatas.get(postion).getProjectId())){
                    // Both values are kept for the dialog's confirm step: the presenter reads
                    // itemId, and deleteRes removes clickedPosition.
                    clickedPosition=postion;
                    itemId=mDatas.get(postion).getFleetId();
                    sureDelteDialog.show();
                }else {
                    ToastUtil.showToast(getContext(),"您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int postion) {
                // Uses the same ownership rule as delete, so only fleets of this screen's own
                // project can be edited.
                if (canEdit&&project.equals(mDatas.get(postion).getProjectId())){
                    NewAddCarTeamFragment newAddCarTeamFragment=new NewAddCarTeamFragment();
                    Bundle newAddCarTeamBundle=new Bundle();
                    newAddCarTeamBundle.putInt("id",mDatas.get(postion).getFleetId());
                    newAddCarTeamBundle.putString("projectId",mDatas.get(postion).getProjectId());
                    newAddCarTeamFragment.setArguments(newAddCarTeamBundle);
                    FragmentFactory.addFragment(newAddCarTeamFragment,NewCarTeamFragment.this);
                }else {
                    ToastUtil.showToast(getContext(),"您没有编辑权限");
                }
            }
        });
        // The dialog is dismissed before the request, and the outcome comes back in deleteRes.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条数据", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // Permissions are fetched first, and the list load is chained from dataFuctionFlag so the
        // adapter gets the right flags.
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                NewAddCarTeamFragment newAddCarTeamFragment=new NewAddCarTeamFragment();
                Bundle newAddCarTeamBundle=new Bundle();
                // A new fleet is always created under this screen's own project, whatever filter
                // is active.
                newAddCarTeamBundle.putString("projectId",project);
                newAddCarTeamFragment.setArguments(newAddCarTeamBundle);
                FragmentFactory.addFragment(newAddCarTeamFragment,this);
                break;
            case R.id.ll_search:
                NewSearchCarTeamFragment newSearchCarTeamFragment=new NewSearchCarTeamFragment();
                Bundle newSearchCarTeamBundle=new Bundle();
                // Search and the chooser both receive the current filter, not the screen's own
                // project.
                newSearchCarTeamBundle.putString("projects",projects);
                newSearchCarTeamFragment.setArguments(newSearchCarTeamBundle);
                FragmentFactory.addFragment(newSearchCarTeamFragment,this);
                break;
            case R.id.ll_chose:
                NewChoseWorkerFragment newChoseWorkerFragment=new NewChoseWorkerFragment();
                Bundle newChoseWorkerBundle=new Bundle();
                newChoseWorkerBundle.putString("projects",projects);
                newChoseWorkerBundle.putString("titleTag","NewCarTeamFragment");
                newChoseWorkerFragment.setArguments(newChoseWorkerBundle);
                FragmentFactory.addFragment(newChoseWorkerFragment,this);
                break;
            case R.id.tv_clear_condition:
                // Clearing the filter puts projects back to the own project, swaps the clear link
                // for rlGrey and reloads from offset 0.
                projects=project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart=0;
                mDatas.clear();
                presenter.getMontorcadeMessage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack. It is registered again in onHiddenChanged each
        // time the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void showSuccessMsg() {

    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // "NewCarTeamFragment" and "success" events reload with the current filter. A
        // "WorkerMsgFragment" event first takes its title as the new project filter and shows the
        // clear link. Any other type is ignored.
        if ("NewCarTeamFragment".equals(event.getType())) {
            limitStart=0;
            mDatas.clear();
            presenter.getMontorcadeMessage();
        } else if ("success".equals(event.getType())){
            limitStart=0;
            mDatas.clear();
            presenter.getMontorcadeMessage();
        }else if ("WorkerMsgFragment".equals(event.getType())){
            projects=event.getTitle();
            tvClearCondition.setVisibility(View.VISIBLE);
            rlGrey.setVisibility(View.GONE);
            limitStart=0;
            mDatas.clear();
            presenter.getMontorcadeMessage();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the root view that super builds, and the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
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
    public void onFailed(String msg) {
        // Hands the unchanged list back and stops both indicators so the refresh layout does not
        // keep spinning after a failed request.
        adapter.setData(mDatas, canEdit, canDelete);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // The flags are reset first so an earlier response cannot leave stale permissions.
        canEdit = false;
        canDelete = false;
        // Only the first data entry is scanned. Any exception ends the scan silently, keeping
        // whatever flags were set before it.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if ("新增".equals(list.get(i).getFunctionName())) {
                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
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
        // The list fetch sits outside the try, so it also runs when the permission response
        // could not be parsed.
        presenter.getMontorcadeMessage();
    }

    @Override
    public void dataArrived(CarTeamListBean list) {
        // The non-short-circuit & gives the same result here as &&. With a total of 25, pages at
        // offsets 0, 10 and 20 move limitStart to 30. The next load-more then finds 25 <= 30 and
        // stops with a toast. Offset 0 never takes this branch, even when the total is 0.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal()!=0){
                // The offset grows by a fixed 10, however many fleets the page actually held.
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getFleetInfos());
                adapter.setData(mDatas, canEdit, canDelete);
                llNoData.setVisibility(View.GONE);
            }else {
                // A total of 0 means the query matched nothing: the current list is shown with the
                // no-data panel.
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
        // Status code "1" counts as success. The row is removed locally at the stored position
        // without reloading the list.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(),"删除成功");
            mDatas.remove(clickedPosition);
            adapter.setData(mDatas,canEdit,canDelete);
        }else {
            ToastUtil.showToast(getContext(),"删除失败");
        }
    }

    @Override
    public String getStartLimit() {
        // The offset is passed to the presenter as a decimal string.
        return limitStart+"";
    }

    @Override
    public String getSearchName() {
        // No search name is supplied from this screen.
        return null;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public String getProjects() {
        // Returns the active filter, not the screen's own project id.
        return projects;
    }
}
