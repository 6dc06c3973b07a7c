/*
 * Shows a paged list of warning entries for one project and opens a detail screen for a tapped
 * entry. The project comes from the fragment arguments, or else from the first stored user's
 * default project, and it can be switched later through a popup picker. Pull-to-refresh, a project
 * switch and an "update" EventBus event all reset the offset to 0, clear mData and call
 * presenter.getList(); load-more advances the offset by 10 instead. ListSuccessd appends each
 * returned page and switches between the list and the empty view. Permission flags from
 * dataFuctionFlag are forwarded to the detail screen, and init's EventBus registration is paired
 * with onDestroy's unregistration.
 */
package com.fenvalix.projectmanager.warning;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.databill.DataStatisticsBillDetailFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WarningBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.warning.contract.WarningContract;
import com.fenvalix.projectmanager.warning.presenter.WarningPresenter;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class WarningFragment extends BaseFragment implements WarningContract.View, PopUpItemClickedListener {

    @BindView(com.fenvalix.projectmanager.R.id.rv_view)
    RecyclerView rv_view;
    @BindView(com.fenvalix.projectmanager.R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView mBack;
    @BindView(com.fenvalix.projectmanager.R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(com.fenvalix.projectmanager.R.id.rl_project_name)
    LinearLayout rlProjectName;
    @BindView(com.fenvalix.projectmanager.R.id.project_name_tv)
    TextView projectNameTv;
    /**
     * Row offset of the next request, returned by getPageNum: 0 for the first page, then 10, 20
     * and so on. ListSuccessd reads it to tell an empty first page from an exhausted later page.
     */
    private int limitStart = 0;

    private WarningAdapter adapter;
    /**
     * Backing list shared with the adapter and created in init; it is cleared and refilled in
     * place, so every change is followed by notifyDataSetChanged.
     */
    private List<WarningBean.DataBean> mData;
    private WarningPresenter presenter;
    /**
     * 0 means no project is chosen, and init then skips the list request.
     */
    private int mProjectId;

    private HYPopupWindow hyPopupWindow;
    /**
     * These flags start false and only dataFuctionFlag sets them, always to true, so they never
     * drop back to false while the fragment lives.
     */
    private boolean canLook=false;
    private boolean canAdd=false;
    private boolean canEdit=false;
    /**
     * Passed unchanged to the detail fragment, either from the arguments or from the stored user.
     */
    private String pricingCodeState;
    private String industryTypeCodeState;


    @Override

    protected BasePresenter createPresenter() {
        presenter = new WarningPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mBack.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);

        //分页加载
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh starts over: it resets the offset and empties the list before requesting
                // page one.
                limitStart = 0;
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getList();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more has no upper bound here; when a later page comes back empty,
                // ListSuccessd only shows a toast.
                limitStart += 10;
                presenter.getList();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_warning;
    }

    @Override
    protected void init() {
        // Registered before any request is made, so "update" events can reach onEventMainThread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        refresh.setLoadMore(true);
        mTitle.setText("预警中心");
        User user=null;
        Bundle bundle=getArguments();
        // Having arguments marks an opening with an explicit project, and moveBack checks the same
        // condition to choose how to leave.
        if (bundle!=null){
            mProjectId=bundle.getInt("projectId");
            projectNameTv.setText(bundle.getString("projectName"));
            pricingCodeState=bundle.getString("pricingCodeState");
            industryTypeCodeState=bundle.getString("industryTypeCodeState");
        }else {
            // Requires at least one stored user row, because get(0) on an empty list throws
            // IndexOutOfBoundsException.
            user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            mProjectId = user.getDefaultProjectId();
            // With no default project, only a toast is shown; setup goes on, but the list request
            // below is skipped.
            if (mProjectId==0){
                ToastUtil.showToast(getContext(),"请选择项目");
            }
            pricingCodeState=user.getPricingCode();
            industryTypeCodeState=user.getIndustryTypeCode();
            projectNameTv.setText(user.getDefaultProjectName());
        }

        mData = new ArrayList<>();
        adapter = new WarningAdapter(mData,getActivity());
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new WarningAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // The tapped position indexes mData directly. The detail screen receives the
                // project id as a String, the tapped entry's id and name as the depart fields,
                // timeType -1 with empty times, the origin marker and the three permission flags.
                DataStatisticsBillDetailFragment contentFragment = new DataStatisticsBillDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mProId", mProjectId + "");
                bundle.putString("mProName",projectNameTv.getText().toString() + "");
                bundle.putInt("departId",mData.get(postion).getId());
                bundle.putString("departName",mData.get(postion).getName());
                bundle.putInt("timeType",-1);
                bundle.putString("startTime", "");
                bundle.putString("endTime","");
                bundle.putString("pricingCodeState",pricingCodeState);
                bundle.putString("industryTypeCodeState",industryTypeCodeState);
                bundle.putString("from", "WarningFragment");
                bundle.putBoolean("canLook", canLook);
                bundle.putBoolean("canAdd", canAdd);
                bundle.putBoolean("canEdit", canEdit);
                contentFragment.setArguments(bundle);
                FragmentFactory.addFragment(contentFragment, WarningFragment.this);
            }
        });
        if (mProjectId!=0){
            presenter.getList();
        }
        // The permission flags are fetched even when no project is chosen.
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press to moveBack while this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.rl_project_name:
                // The first tap only builds the popup, with this fragment as its click listener;
                // later taps reuse it through showPopWindow1.
                if (hyPopupWindow==null){
                    hyPopupWindow = new HYPopupWindow(getActivity(),
                            com.fenvalix.projectmanager.R.layout.dialog_select_project_name,
                            com.fenvalix.projectmanager.R.layout.item_project_msg, this,
                            PopupSelectProjectNameHolder.class);
                }else{
                    hyPopupWindow.showPopWindow1();
                }
                break;
        }
    }

    private void moveBack() {
        // When opened with arguments, the index fragment is asked by event to show itself and this
        // fragment is removed; otherwise it steps back in the fragment stack.
        if (getArguments()!=null){
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(WarningFragment.this);
        }else{
            FragmentFactory.backFragment(this);
        }
    }


    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
            // On becoming visible again, back presses are routed to this fragment once more.
            setCodeBack();
        }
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
    public void ListSuccessd(WarningBean data) {
        // Both spinners are stopped, since either refresh or load-more may have started the
        // request.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
         List<WarningBean.DataBean> dataList = data.getData();
         // A null page at offset 0 means there is no data at all; at a later offset it only means
         // there are no more rows.
         if (dataList==null){
             if (limitStart > 0) {
                 ToastUtil.showToast(getContext(),"无更多数据");
             }else{
                 //还没有数据的提示
                 ll_no_data.setVisibility(View.VISIBLE);
                 refresh.setVisibility(View.GONE);
             }
         }else{
             //已经加载完全部数据了
             if (dataList.size() < 1 && limitStart > 0) {
                 ToastUtil.showToast(getContext(),"无更多数据");
             }
             //显示加载出来的数据
             mData.addAll(dataList);
             adapter.notifyDataSetChanged();
             // Visibility is decided from the whole accumulated list, not from the last page.
             if (mData.size() < 1) {
                 //还没有数据的提示
                 ll_no_data.setVisibility(View.VISIBLE);
                 refresh.setVisibility(View.GONE);
             } else {
                 ll_no_data.setVisibility(View.GONE);
                 refresh.setVisibility(View.VISIBLE);
             }
         }
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Only the first data entry is read. Any exception, such as null data or an empty
            // list, is swallowed and leaves the flags as they were.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i <list.size() ; i++) {
                // Names must match exactly, and each matching entry switches on its flag.
                if (list.get(i).getFunctionName().equals("查看")){
                    canLook=true;
                }
                if (list.get(i).getFunctionName().equals("新增")){
                    canAdd=true;
                }
                if (list.get(i).getFunctionName().equals("编辑")){
                    canEdit=true;
                }
            }
        }catch (Exception ex){

        }
    }

    @Override
    public int getPageNum() {
        // Returns the row offset, not a page count: the second page gives 10.
        return limitStart;
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    //项目选择的选择
    @Override
    public void onItemClicked(int position, String id, String projectId,String pricingCode, String industryType) {
        // id must be numeric or parseInt throws NumberFormatException; the value passed as
        // projectId is what is shown in the name label.
        mProjectId=Integer.parseInt(id);
        projectNameTv.setText(projectId);
        limitStart=0;
        mData.clear();
        adapter.notifyDataSetChanged();
        presenter.getList();
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        // Only the "refresh" value is handled: it closes the popup and opens
        // NewAddProjectMessageFragment marked with this fragment as its origin.
        if (unit.equals("refresh")){
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment searchSubActivity = new NewAddProjectMessageFragment();
            Bundle bundle=new Bundle();
            bundle.putString("type","WarningFragment");
            searchSubActivity.setArguments(bundle);
            FragmentFactory.addFragment(searchSubActivity, this);
        }
    }


    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("GeneralConfigurationFragment".equals(event.getType())){
            // The popup may not exist yet, because it is only built on the first tap of the
            // project row.
            if (hyPopupWindow != null) {
                hyPopupWindow.refreshData();
            }
        }else if ("update".equals(event.getType())){
            // Restarts paging from the first page with an emptied list.
            limitStart = 0;
            mData.clear();
            adapter.notifyDataSetChanged();
            presenter.getList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, so no further events arrive during
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
