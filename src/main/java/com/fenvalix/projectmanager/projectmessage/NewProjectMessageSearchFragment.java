/*
 * Shows a searchable, paged list of project records and reloads it when the search text changes,
 * on pull-to-refresh and on load-more. The presenter reads its query inputs back through the
 * getters for offset, search text, filter string and project id. It answers through dataArrived,
 * deleteResponse, dataFuctionFlag and dataDetailsArrived. limitStart is the shared paging offset:
 * it resets to 0 for a new search or refresh, rises by 10 for each page received and drops by one
 * for each deletion. Edit and delete permission flags, built from function-name lists, gate the
 * row actions, which open a detail or edit fragment through FragmentFactory or ask the presenter
 * to delete.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.adapter.NewProjectMessageListAdapter;
import com.fenvalix.projectmanager.projectmessage.presenter.NewProjectMessageSearchPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectMessageSearchContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerProjectMessageListView;
import com.fenvalix.projectmanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class NewProjectMessageSearchFragment extends BaseFragment implements NewProjectMessageSearchContract.View,TextWatcher{

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv)
    ItemRemoveRecyclerProjectMessageListView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.empty)
    LinearLayout empty;
    private NewProjectMessageSearchPresenter presenter;
    /**
     * Backing list shared with the adapter; it is changed in place so the adapter sees every
     * change, then notified.
     */
    private List<ProjectInfo.BodyBean.ProjectInfoModelsBean> mDatas;
    private NewProjectMessageListAdapter adapter;
    /**
     * Offset of the next page, handed to the presenter as a string by getStartLimit.
     */
    private int limitStart;
    /**
     * Id of the row last chosen for edit or delete, read by the presenter through getProjectId.
     */
    private int projectId;
    /**
     * Row index removed from mDatas when a delete succeeds.
     */
    private int clickedPosition;
    /**
     * Permission flags start false and are only ever set to true by dataFuctionFlag or
     * dataDetailsArrived, never cleared.
     */
    private boolean canDelete=false;
    private boolean canAdd=false;
    private boolean canEdit=false;
    /**
     * Taken from the fragment arguments in init; stays null when there are no arguments.
     */
    private String filterParms;
    /**
     * Pending action for dataDetailsArrived: 0 means edit, 1 means delete.
     */
    private int clickTag;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewProjectMessageSearchPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment is both the text watcher and the click listener; clicks arrive in click().
        etSearch.addTextChangedListener(this);
        tvCancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts at offset 0 and empties the list before requesting, so the
                // first page replaces the rows instead of being appended after them.
                presenter.setLoading(false);
                limitStart=0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getProjectMsgList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                // Load-more keeps the current offset, so the request asks for the page after the
                // rows already shown.
                presenter.setLoading(false);
                presenter.getProjectMsgList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_project_message_search;
    }


    @Override
    public void onFailed(String msg) {
        // The message is ignored; both spinners are stopped so the layout is not left busy after a
        // failed request.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    protected void init() {
        // Load-more must be switched on before the layout offers the pull-up gesture.
        refresh.setLoadMore(true);
        if(getArguments()!=null)
        {
            filterParms=getArguments().getString("filterParms");
        }
        mDatas=new ArrayList<>();
        limitStart = 0;
        // The list scrolls vertically and is not reversed.
        LinearLayoutManager linearLayoutManager=new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new NewProjectMessageListAdapter(mDatas,getActivity());
        rv.setAdapter(adapter);
        rv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {

                // Row details go into SPTool storage; the detail fragment's arguments carry only
                // the two permission flags.
                SPTool.saveString("projectName",mDatas.get(position).getProjectName());
                SPTool.saveInt("id",mDatas.get(position).getId());
                SPTool.saveString("startDate",mDatas.get(position).getBeginDate());
                SPTool.saveString("endDate",mDatas.get(position).getEndDate());
                SPTool.saveString("pricingCode",mDatas.get(position).getPricingCode());
                SPTool.saveString("industryTypeCode",mDatas.get(position).getIndustryTypeCode());
                NewProjectMsgDetailsFragment frag=new NewProjectMsgDetailsFragment();
                Bundle bundle=new Bundle();
                bundle.putBoolean("editRight",canEdit);
                bundle.putBoolean("deleteRight",canDelete);
                frag.setArguments(bundle);
                FragmentFactory.addFragment(frag,NewProjectMessageSearchFragment.this);
            }

            @Override
            public void onDeleteClick(int position) {

                // The tag and position are recorded first because deleteResponse and
                // dataDetailsArrived read them after the request returns.
                clickTag=1;
                clickedPosition = position;
                projectId=mDatas.get(position).getId();
                if(canDelete){
                    // Rows with status 3 are refused with a toast (the message calls them
                    // archived) and no request is sent.
                    if(mDatas.get(position).getProjectStatus()==3){
                        ToastUtil.showToast(getContext(), "该项目已归档，不能删除!");
                    }else{
                        presenter.sendDeleteRequest();
                    }
                }else{
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }
            }

            @Override
            public void onEditClick(int position) {
                clickTag=0;
                // Edit needs no network step: with rights and a status other than 3, the edit
                // fragment opens at once with the project id.
                projectId=mDatas.get(position).getId();
                if(canEdit){
                    if(mDatas.get(position).getProjectStatus()==3){
                        ToastUtil.showToast(getContext(), "该项目已归档，不能编辑!");
                    }else{
                        NewAddProjectMessageFragment frag=new NewAddProjectMessageFragment();
                        Bundle bundle=new Bundle();
                        bundle.putInt("projectId",projectId);
                        frag.setArguments(bundle);
                        FragmentFactory.addFragment(frag,NewProjectMessageSearchFragment.this);
                    }

                }else{
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }


            }
        });
        // The list request and the permission request are both sent at start and may return in
        // either order.
        presenter.getProjectMsgList();
        presenter.getFuctionFlag();
    }

    @Override
    public void click(View v) {
        // The back arrow and cancel both leave; clearing the text starts a new search through
        // onTextChanged.
        switch (v.getId()) {
            case R.id.tv_navi_back:
            case R.id.tv_cancel:
                moveBack();
                break;
            case R.id.clear_search:
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try{
            // Only the first DataBean's list is scanned; any exception, such as a null body or
            // empty data list, is swallowed and leaves the flags unchanged.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getFunctionName().equals("编辑")){
                    canEdit=true;
                }
                if(list.get(i).getFunctionName().equals("删除")){
                    canDelete=true;
                }
            }
        }catch(Exception e){

        }

    }

    @Override
    protected void setCodeBack() {
        // The hardware back handler is registered here and again in onHiddenChanged, so it points
        // back to this fragment whenever it becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }
    private void moveBack() {
        // The keyboard is hidden before the fragment is popped so it does not stay open over the
        // previous screen.
        hideSoftMethod(tvCancel);
        FragmentFactory.backFragment(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void dataArrived(ProjectInfo list) {
        // A request past the end shows "no more data" only when limitStart is above 0. Example
        // with total 25: offsets 0, 10 and 20 each append a page, leaving limitStart at 30; the
        // next load-more sees 25 <= 30 and stops. With total 0 at offset 0 the empty view is shown
        // instead.
        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                // The offset rises by 10 whatever number of rows the page held.
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getProjectInfoModels());
                adapter.notifyDataSetChanged();
                empty.setVisibility(View.GONE);
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                empty.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public void deleteResponse(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            // Besides the row, the offset drops by one, so the next page starts one row earlier,
            // as one fewer row now precedes it.
            mDatas.remove(clickedPosition);
            limitStart--;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void dataDetailsArrived(ProjectItem bean) {
        // The same name scan as dataFuctionFlag, but over the functions of one project's details;
        // a flag can only be switched on here.
        for (int i = 0; i < bean.getFunction().size(); i++) {
            if(bean.getFunction().get(i).getFunctionName().equals("编辑")){
                canEdit=true;
            }
            if(bean.getFunction().get(i).getFunctionName().equals("删除")){
                canDelete=true;
            }
        }
        // clickTag picks the action queued before the details request; unlike the row handlers,
        // this path does not check for status 3.
        switch (clickTag) {
            case 0:
                if(canEdit){
                    NewAddProjectMessageFragment frag=new NewAddProjectMessageFragment();
                    Bundle bundle=new Bundle();
                    bundle.putInt("projectId",projectId);
                    frag.setArguments(bundle);
                    FragmentFactory.addFragment(frag,NewProjectMessageSearchFragment.this);
                }else{
                    ToastUtil.showToast(getContext(), "您没有编辑权限");
                }

                break;
            case 1:
                if(canDelete){
                    presenter.sendDeleteRequest();
                }else{
                    ToastUtil.showToast(getContext(), "您没有删除权限");
                }

                break;
        }
    }

    @Override
    public String getStartLimit() {
        // The offset is sent as a decimal string, e.g. "20" on the third page.
        return limitStart+"";
    }

    @Override
    public String getSearchName() {
        // The current search text, which may be empty.
        return etSearch.getText().toString();
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getFilterParms() {
        return filterParms;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change resets the offset and empties the list before requesting; the adapter
        // is notified when dataArrived runs.
        limitStart=0;
        mDatas.clear();
        presenter.getProjectMsgList();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
