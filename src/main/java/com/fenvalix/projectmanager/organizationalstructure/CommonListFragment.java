/*
 * Shows a single-choice list picker whose row holder and data source are chosen from the "title"
 * string in the arguments, and hands the tapped item back to the screen that opened it. In four of
 * the title cases the rows come ready-made in the "list" argument. In the two position-picking
 * cases the rows are fetched page by page through CommonListPresenter, which reads the page
 * through pageNum() and answers with onPositionListArrived or onFailed. A tapped row is posted on
 * the default EventBus. moveBack then either pops this fragment or re-shows the first caller
 * fragment found by tag before removing this one.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.DepartEmployeesHolder;
import com.fenvalix.projectmanager.adapter.DepartNamesHolder;
import com.fenvalix.projectmanager.adapter.FunctionNamesHolder;
import com.fenvalix.projectmanager.adapter.PositonNamesHolder;
import com.fenvalix.projectmanager.adapter.RoleNamesHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ProjectMemberAddFragment;
import com.fenvalix.projectmanager.fragment.ProjectMemberUpdateFragment;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.organizationalstructure.presenter.CommonListContract;
import com.fenvalix.projectmanager.organizationalstructure.presenter.CommonListPresenter;
import com.fenvalix.projectmanager.personalinformation.fragment.EditPersonalMsgFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonListFragment extends BaseFragment implements CommonListContract.View{

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Created in init only for a recognised title. In the fetched cases it wraps mList, so new
     * pages appear by adding to mList and calling notifyDataSetChanged.
     */
    private BaseRecyclerAdapter adapter;
    private String title;
    /**
     * One-based page number read by the presenter through pageNum(). Load-more increments it, and
     * an empty or failed later page steps it back.
     */
    private int pageNum =1;
    private CommonListPresenter commonPresenter;
    /**
     * Accumulates fetched position rows across pages; it is created only when arguments are
     * present.
     */
    List<PositionListBean.DataBeanX.DataBean> mList;
    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the view fields; the binding throws if
     * unbind is called a second time.
     */
    Unbinder unbinder;


    @Override
    protected BasePresenter createPresenter() {
        commonPresenter=new CommonListPresenter();
        return commonPresenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_only_rv;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down restarts from page 1 and empties the rows first, so the refetched
                // first page is not appended after stale ones.
                pageNum =1;
                mList.clear();
                adapter.notifyDataSetChanged();
                commonPresenter.getPositionList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Uses the same presenter call as a refresh and differs only through pageNum():
                // after page 2 has arrived, pulling up makes it 3 and the next request reads 3.
                pageNum++;
                commonPresenter.getPositionList();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {
        llParent.setVisibility(View.GONE);
        // Without arguments nothing is set up: no title, no adapter and no mList.
        if(getArguments()!=null){
            mList = new ArrayList<>();
            title = getArguments().getString("title");
            tvTitle.setText(title);
            ArrayList<Parcelable> list = getArguments().getParcelableArrayList("list");
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The first two checks match substrings while the rest need the exact title text; a
            // title matching none leaves rv without an adapter.
            if (title.contains("角色")){
                adapter = new BaseRecyclerAdapter(getActivity(), list, R.layout.item_role_name, RoleNamesHolder.class, new ItemClickListener());
                rv.setAdapter(adapter);
            }else if (title.contains("职能")){
                adapter = new BaseRecyclerAdapter(getActivity(), list, R.layout.item_role_name, FunctionNamesHolder.class, new ItemClickListener());
                rv.setAdapter(adapter);
            }else if (title.equals("分配部门")){
                adapter = new BaseRecyclerAdapter(getActivity(), list, R.layout.item_role_name, DepartNamesHolder.class, new ItemClickListener());
                rv.setAdapter(adapter);
            }else if (title.equals("分配部门内负责人")){
                adapter = new BaseRecyclerAdapter(getActivity(), list, R.layout.item_role_name, DepartEmployeesHolder.class, new ItemClickListener());
                rv.setAdapter(adapter);
            }else if (title.equals("分配职务")){
                // Both position-picking titles share this setup: load-more is enabled, the adapter
                // is backed by the initially empty mList rather than the passed list, and page 1
                // is requested at once.
                refresh.setLoadMore(true);
                adapter = new BaseRecyclerAdapter(getActivity(), mList, R.layout.item_role_name, PositonNamesHolder.class, new ItemClickListener());
                rv.setAdapter(adapter);
                commonPresenter.getPositionList();
            } else if (title.equals("选择工作岗位")){
                refresh.setLoadMore(true);
                adapter = new BaseRecyclerAdapter(getActivity(), mList, R.layout.item_role_name, PositonNamesHolder.class, new ItemClickListener());
                rv.setAdapter(adapter);
                commonPresenter.getPositionList();
            }
        }
    }


    @Override
    protected void setCodeBack() {
        // Routes the device back key through moveBack, so it behaves the same as the on-screen
        // back arrow.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Exactly one title simply pops this fragment; every other title searches five fragment tags
     * for the caller.
     */
    private void moveBack() {
        if (title.equals("选择工作岗位")){
            FragmentFactory.backFragment(this);
        }else {
            AddEditEmployeeFragment addEditEmployeeFragment=(AddEditEmployeeFragment) FragmentFactory.findFragmentByTag("AddEditEmployeeFragment");
            AddOrEditDepartmentFragment addOrEditDepartmentFragment=(AddOrEditDepartmentFragment) FragmentFactory.findFragmentByTag("AddOrEditDepartmentFragment");
            ProjectMemberAddFragment projectMemberAddFragment=(ProjectMemberAddFragment) FragmentFactory.findFragmentByTag("ProjectMemberAddFragment");
            ProjectMemberUpdateFragment projectMemberUpdateFragment=(ProjectMemberUpdateFragment) FragmentFactory.findFragmentByTag("ProjectMemberUpdateFragment");
            EditPersonalMsgFragment editPersonalMsgFragment=(EditPersonalMsgFragment) FragmentFactory.findFragmentByTag("EditPersonalMsgFragment");
            // Only the first caller found in this order is re-shown. If none is found, this
            // fragment is still removed and nothing is newly shown.
            if(addEditEmployeeFragment!=null){
                FragmentFactory.showFragment(addEditEmployeeFragment);
            }else if(addOrEditDepartmentFragment!=null){
                FragmentFactory.showFragment(addOrEditDepartmentFragment);
            }else if(projectMemberAddFragment!=null){
                FragmentFactory.showFragment(projectMemberAddFragment);
            }else if(projectMemberUpdateFragment!=null){
                FragmentFactory.showFragment(projectMemberUpdateFragment);
            }else if(editPersonalMsgFragment!=null){
                FragmentFactory.showFragment(editPersonalMsgFragment);
            }
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.iv_back:
               moveBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped so the layout does not stay in its loading state, and a
        // load-more page steps back; msg is not shown.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // At page 1 nothing is undone, so a failed first load keeps pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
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
    public int pageNum() {
        return pageNum;
    }

    @Override
    public void onPositionListArrived(PositionListBean data) {
        // Both indicators are stopped, whichever of refresh or load-more started the request.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        PositionListBean.DataBeanX dataBeanX = data.getData();
        // A null inner payload ends handling here, with no message and pageNum unchanged.
        if (dataBeanX!=null){
            List<PositionListBean.DataBeanX.DataBean> positionList = dataBeanX.getData();
            // Non-empty pages are appended. An empty first page only shows the no-data toast,
            // while an empty later page also steps pageNum back, so after an empty page 3 the next
            // load-more asks for page 3 again.
            if (positionList!=null&&positionList.size()>0){
                mList.addAll(positionList);
                adapter.notifyDataSetChanged();
            }else if(pageNum ==1){
                ToastUtil.showToast(getActivity(),"暂无数据");
            }else {
                ToastUtil.showToast(getActivity(),"无更多数据");
                pageNum--;
            }
        }
    }

    /**
     * Shared by every adapter this fragment creates, so all title cases return their pick the same
     * way.
     */
    private class ItemClickListener implements OnRecyclerViewItemClickListener{
        @Override
        public void onItemClick(View view, Object data, int position) {
            // The row object passed by the holder is posted as it is, so the receiving screen has
            // to subscribe for that type; moveBack then returns to it.
            EventBus.getDefault().post(data);
            moveBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding here fills the @BindView fields from that
        // root.
        View rootView= super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls the bound views, so no callback should touch them
        // after this point.
        unbinder.unbind();
    }

}
