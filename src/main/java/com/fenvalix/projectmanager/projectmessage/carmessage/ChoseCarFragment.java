/*
 * Shows a pageable list of car fleets to pick from, loaded through ChoseCarPresenter, and returns
 * the picked fleet to other screens over EventBus before closing itself. init reads the arguments,
 * builds the adapter over the shared mDatas list and first asks the presenter for function flags.
 * dataFuctionFlag may reveal the add icon and then starts the car query. The presenter can read
 * the active filter and page offset through getProjects and getStartLimit, and dataArrived appends
 * each page and advances the offset. The filter can be replaced by a WorkUpdateBean event and
 * restored with the clear-condition button, and both paths restart from offset 0.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.carmessage.adapter.ChoseCarAdapter;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.ChoseCarContract;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.ChoseCarPresenter;
import com.fenvalix.projectmanager.projectmessage.carteam.NewAddCarTeamFragment;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseCarFragment extends BaseFragment implements ChoseCarContract.View {


    /**
     * project keeps the "project" argument as given, and tv_clear_condition restores it; projects
     * is the active filter, which a WorkUpdateBean event can overwrite.
     */
    private String project = "";
    
    @BindView(R.id.iv_back)
    ImageView ivBack;
    
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    /**
     * The adapter gets this same mDatas list, so clearing or appending to mDatas changes what it
     * shows once it is notified or handed the list again.
     */
    private ChoseCarAdapter adapter;
    private List<CarTeamListBean.BodyBean.FleetInfosBean> mDatas;
    /**
     * limitStart is the offset of the next page and grows by 10 for each non-empty page.
     */
    private int limitStart;
    private int itemId;
    private int position;
    private int rengongId;
    private ChoseCarPresenter presenter;
    private String serverTime;
    private String projects = "";
    private String from;
    @BindView(R.id.ll_search) LinearLayout ll_search;
    @BindView(R.id.ll_chose) LinearLayout ll_chose;
    @BindView(R.id.rl_grey) RelativeLayout rlGrey;
    @BindView(R.id.tv_clear_condition) TextView tvClearCondition;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field so that callbacks and click handlers can call getCar
        // and getFuctionFlag on it.
        presenter = new ChoseCarPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        ll_chose.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        
        tvClearCondition.setOnClickListener(this);
        // Pull-to-refresh resets the offset and empties the list before it requests, so the
        // response becomes the new first page; load-more keeps limitStart and asks for the page
        // after the rows already shown.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                
                limitStart = 0;
                mDatas.clear();
                // The adapter is notified before the request so old rows disappear at once instead
                // of staying until the response arrives.
                adapter.notifyDataSetChanged();
                presenter.getCar();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.getCar();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_worker;
    }

    @Override
    protected void init() {
        // This subscribes onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        tvTitle.setText("选择车队计价方式");
        ivIconSet.setVisibility(View.GONE);

        refresh.setLoadMore(true);

        // With no arguments, project and projects stay "" and from stays null, which is then
        // passed on to SearchCarFragment.
        if (getArguments() != null) {
            projects = getArguments().getString("project");
            project = getArguments().getString("project");
            from = getArguments().getString("from");
        }
        mDatas = new ArrayList<>();
        limitStart = 0;


        adapter = new ChoseCarAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseCarAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // This posts a "choseCar" DataUpdateBean that carries the vehicle name and the
                // fleet id as a string (fleet id 12 becomes "12"), then pops this fragment.
                EventBus.getDefault().post(new DataUpdateBean("choseCar", mDatas.get(postion).getVehicleName(), mDatas.get(postion).getFleetId() + ""));
                ChoseCarFragment.this.moveBack();
            }
        });
        // Cars are not requested here; dataFuctionFlag calls getCar after it checks the
        // permissions.
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // This is called again from onHiddenChanged each time the fragment becomes visible, so a
        // back press pops this fragment even after another screen has set its own handler.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                ChoseCarFragment.this.moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                NewAddCarTeamFragment newAddCarTeamFragment = new NewAddCarTeamFragment();
                Bundle carTeamBundle = new Bundle();
                // The add-fleet screen gets the original project under the key "projectId", not
                // the active filter.
                carTeamBundle.putString("projectId", project);
                newAddCarTeamFragment.setArguments(carTeamBundle);
                FragmentFactory.addFragment(newAddCarTeamFragment, ChoseCarFragment.this);
                break;
            case R.id.ll_chose:
                NewChoseWorkerFragment choseCarFragment = new NewChoseWorkerFragment();
                Bundle choseCarBundle = new Bundle();
                choseCarBundle.putString("projects", projects);
                // The picker gets the active filter and the title tag "choseCar".
                choseCarBundle.putString("titleTag", "choseCar");
                choseCarFragment.setArguments(choseCarBundle);
                FragmentFactory.addFragment(choseCarFragment, ChoseCarFragment.this);
                break;
            case R.id.ll_search:
                SearchCarFragment searchCarFragment = new SearchCarFragment();
                Bundle searchBundle = new Bundle();
                searchBundle.putString("projects", projects);
                searchBundle.putString("from", from);
                searchCarFragment.setArguments(searchBundle);
                FragmentFactory.addFragment(searchCarFragment, ChoseCarFragment.this);
                break;
            
            case R.id.tv_clear_condition:
                // Clearing restores the original project filter, hides the clear button, shows the
                // grey area again and reloads from offset 0.
                projects = project;
                tvClearCondition.setVisibility(View.GONE);
                rlGrey.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                presenter.getCar();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(ChoseCarFragment.this);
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // A "WorkerMsgFragment" event replaces the filter with the event title and shows the clear
        // button. A "NewCarTeamFragment" event reloads with the current filter. Any other type is
        // ignored.
        if (event.getType().equals("WorkerMsgFragment")) {
            projects = event.getTitle();
            tvClearCondition.setVisibility(View.VISIBLE);
            rlGrey.setVisibility(View.GONE);
            limitStart = 0;
            mDatas.clear();
            presenter.getCar();

        } else if (event.getType().equals("NewCarTeamFragment")) {
            limitStart = 0;
            mDatas.clear();
            presenter.getCar();
        }
    }
    
    @Override
    public void showSuccessMsg() {
        
    }
    
    @Override
    public void showLoading() {
        // showLoading and hideLoading share the single dialog returned by getDialog.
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
            // Only the first data entry's function list is checked. The add icon appears only if
            // some entry is named "新增". getCar runs even if this check fails.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if ("新增".equals(list.get(i).getFunctionName())) {
                    ivIconSet.setVisibility(View.VISIBLE);
                    ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                    ivIconSet.setEnabled(true);
                }
                
            }
        } catch (Exception e) {
            
        }
        presenter.getCar();
    }
    
    @Override
    public void dataArrived(CarTeamListBean data) {
        List<CarTeamListBean.BodyBean.FleetInfosBean> list = data.getBody().getFleetInfos();
        // End of data applies only past the first page, when the response is empty: a toast
        // shows and nothing is appended. In this branch only the load-more spinner is stopped.
        if (list.isEmpty() & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // This branch is reached for a non-empty page, or for an empty response at offset 0.
            // Example: two pages of any length leave limitStart at 20. An empty first page empties
            // the list and shows a toast.
            if(list.size() != 0){
                limitStart += 10;
                mDatas.addAll(list);
                adapter.setData(mDatas);
            }else{
                mDatas.clear();
                adapter.setData(mDatas);
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both spinners are stopped because the request may have come from either
            // pull-to-refresh or load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }
    
    @Override
    public String getProjects() {
        return projects;
    }
    
    @Override
    public String getStartLimit() {
        // The offset is returned as a decimal string, for example "20" after two pages.
        return "" + limitStart;
    }
    
    @Override
    public void onFailed(String msg) {
        // A failure leaves mDatas and limitStart as they are, so the next load-more asks for the
        // same offset again.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }
}
