/*
 * Shows a paged list of per-day rows for one cost category of a project and lets the user open a
 * row's detail. init reads the launch arguments into searchYear, type, projectId and the title,
 * wires an adapter over mDatas and asks the presenter for the first page. The presenter reads its
 * query back through getSearchStartTime, getType, getLimitStart and getProjectId, and answers
 * through dataArrived or onFailed. Pull-to-refresh restarts from offset 0, and load-more fetches
 * from the current offset. The on-screen back button and the hardware back key both pop this
 * fragment through FragmentFactory.
 */
package com.fenvalix.projectmanager.timecost;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.OtherCostDetailListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.timecost.adapter.TimeCostOtherCostAdapter;
import com.fenvalix.projectmanager.timecost.contract.TimeCostOtherCostContract;
import com.fenvalix.projectmanager.timecost.presenter.TimeCostOtherCostPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeCostOtherCostFragment extends BaseFragment implements TimeCostOtherCostContract.View {
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Row offset of the next page the presenter asks for. It starts at 0, grows by 10 for each
     * non-empty page in dataArrived, and goes back to 0 on pull-to-refresh.
     */
    private int limitStart;
    /**
     * Rows shown by the adapter. They are changed in place and followed by notifyDataSetChanged;
     * the list object is never replaced.
     */
    private List<OtherCostDetailListBean.BodyBean> mDatas;
    private TimeCostOtherCostAdapter adapter;
    private String from;
    /**
     * Query date for the presenter: "Y-M-01" when opened from the month view, otherwise the
     * "choseTime" string unchanged.
     */
    private String searchYear;
    /**
     * Category label from the arguments. It is used in the title, passed to the adapter, and picks
     * the branch in the row click handler.
     */
    private String type;
    private int projectId;
    private TimeCostOtherCostPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field so the listeners and init can call getDetail directly.
        presenter = new TimeCostOtherCostPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reset the offset and clear the rows before fetching, otherwise the fresh first
                // page would be appended after the old rows. The adapter is notified of the
                // cleared list right away.
                limitStart=0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetail();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // No reset here: the presenter reads limitStart, which dataArrived has already
                // moved past the rows on screen.
                presenter.getDetail();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_time_cost_main_cost;
    }

    @Override
    protected void init() {
        // Turns on the load-more gesture; without it onRefreshLoadMore is never reached.
        refresh.setLoadMore(true);
        Bundle arguments=getArguments();
        if(arguments!=null){
            from=arguments.getString("from");
            projectId=arguments.getInt("projectId");
            type=getArguments().getString("type");
            // Month entry: choseTime looks like "Y年MM月". Splitting on 年 and then on 月 gives the
            // query date "Y-MM-01". parseInt strips a leading zero in the title, so "03" is shown
            // as "3月".
            if(from.equals("TimeCostOneDetailFragment")){
                String time=arguments.getString("choseTime");
                String[] s = time.split("年");
                String[] s1 = s[1].split("月");
                searchYear=s[0]+"-"+s1[0]+"-01";
                tv_title.setText(Integer.parseInt(s1[0])+"月"+type);
            }else{
                // Day entry: choseTime is expected as "Y-M-D"; the month and day parts go into the
                // title as they are.
                searchYear=arguments.getString("choseTime");
                String[] strings=searchYear.split("-");
                tv_title.setText(strings[1]+"月"+strings[2]+"日"+type);
            }
        }
        limitStart = 0;
        mDatas = new ArrayList<>();
        // The adapter gets type too, so it can pick which cost field to display for each row.
        adapter = new TimeCostOtherCostAdapter(mDatas, getContext(),type);
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new TimeCostOtherCostAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                //这里是跳转到最后一个详情fragment的地方
                if(type.equals("其他项目费")){
                    TimeCostLastDetailFragment fragment=new TimeCostLastDetailFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("searchTime",mDatas.get(postion).getShowDate());
                    bundle.putString("title",mDatas.get(postion).getShowDate().split("-")[1]+"月"+mDatas.get(postion).getShowDate().split("-")[2]+"日其他项目费");
                    if(mDatas.get(postion).getItemOtherCost().equals("")){
                        bundle.putString("mainCost","0.00");
                    }else {
                        bundle.putString("mainCost", mDatas.get(postion).getItemOtherCost());
                    }
                    bundle.putString("type","其他项目费");
                    bundle.putInt("projectId",projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment,TimeCostOtherCostFragment.this);
                }else if(type.equals("管理费")){
                    TimeCostLastDetailFragment fragment=new TimeCostLastDetailFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("searchTime",mDatas.get(postion).getShowDate());
                    bundle.putString("title",mDatas.get(postion).getShowDate().split("-")[1]+"月"+mDatas.get(postion).getShowDate().split("-")[2]+"日管理费");
                    if(mDatas.get(postion).getManageCost().equals("")){
                        bundle.putString("mainCost","0.00");
                    }else {
                        bundle.putString("mainCost", mDatas.get(postion).getManageCost());
                    }
                    bundle.putString("type","管理费");
                    bundle.putInt("projectId",projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment,TimeCostOtherCostFragment.this);
                }else if(type.equals("规费")){
                    TimeCostLastDetailFragment fragment=new TimeCostLastDetailFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("searchTime",mDatas.get(postion).getShowDate());
                    bundle.putString("title",mDatas.get(postion).getShowDate().split("-")[1]+"月"+mDatas.get(postion).getShowDate().split("-")[2]+"日规费");
                    if(mDatas.get(postion).getFeesCost().equals("")){
                        bundle.putString("mainCost","0.00");
                    }else {
                        bundle.putString("mainCost", mDatas.get(postion).getFeesCost());
                    }
                    bundle.putString("type","规费");
                    bundle.putInt("projectId",projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment,TimeCostOtherCostFragment.this);
                }else if(type.equals("税金")){
                    TimeCostLastDetailFragment fragment=new TimeCostLastDetailFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("searchTime",mDatas.get(postion).getShowDate());
                    bundle.putString("title",mDatas.get(postion).getShowDate().split("-")[1]+"月"+mDatas.get(postion).getShowDate().split("-")[2]+"日税金");
                    if(mDatas.get(postion).getTaxCost().equals("")){
                        bundle.putString("mainCost","0.00");
                    }else {
                        bundle.putString("mainCost", mDatas.get(postion).getTaxCost());
                    }
                    bundle.putString("type","税金");
                    bundle.putInt("projectId",projectId);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment,TimeCostOtherCostFragment.this);
                }
            }
        });
        // First page, fetched with limitStart still 0.
        presenter.getDetail();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            // ll_back was given this fragment as its click listener in setListeners.
            case R.id.ll_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    //点击返回退出当前fragment
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, for example after a detail fragment above it is
        // popped, its back-key handler is installed on MainActivity again.
        super.onHiddenChanged(hidden);
        if(!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        //重写返回键
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the @BindView fields stay null until ButterKnife
        // binds them here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {
        // Both spinners are stopped, because the failed call may have come from either refresh or
        // load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        toastException(msg);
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
    public void dataArrived(OtherCostDetailListBean data) {
        // An empty page with a non-zero offset means the list is exhausted: the rows stay as they
        // are and only load-more is stopped.
        if(data.getBody().size()==0&&limitStart>0){
            ToastUtil.showToast(getContext(),"无更多数据");
            refresh.finishRefreshLoadMore();
        }else {
            if(data.getBody().size()!=0){
                // The offset grows by a fixed 10, not by the page's size. After pages of 10 and 4
                // rows it is 20, so the next load-more asks from 20 and gets an empty page.
                limitStart+=10;
                mDatas.addAll(data.getBody());
                adapter.notifyDataSetChanged();
                refresh.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }else {
                // An empty first page swaps the list for the no-data view.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                refresh.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }


    }

    @Override
    public String getSearchStartTime() {
        return searchYear;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }
}
