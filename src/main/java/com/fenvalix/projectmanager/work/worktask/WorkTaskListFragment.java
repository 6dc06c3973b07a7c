/*
 * Shows a paged, filterable list of rectification tasks in one of two modes picked by the radio
 * group: tasks addressed to the user (chose 0) or tasks the user submitted (chose 1). Every reload
 * follows the same order: set limitStart to 0, clear approveListDatas, notify the adapter, then
 * call presenter.getAllToMe or getAllFromMe according to chose. The filter views themselves hold
 * the search state, which getStartLimit, getTaskStatus, getSearchStartTime and getSearchEndTime
 * hand out as strings. The responses arrive in tasksAllToMe or tasksAllFromMe, which append a page
 * and advance limitStart. The EventBus registration made in init is undone in onDestroy.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.WorkTaskListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.WorkTaskListAdapter;
import com.fenvalix.projectmanager.work.worktask.contract.WorkTaskListContract;
import com.fenvalix.projectmanager.work.worktask.presenter.WorkTaskListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkTaskListFragment extends BaseFragment implements WorkTaskListContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_noData)
    RelativeLayout llNoData;
    @BindView(R.id.tv_approve_by_me)
    RadioButton tvApproveByMe;
    @BindView(R.id.tv_submit_by_me)
    RadioButton tvSubmitByMe;
    @BindView(R.id.ll_apporve_relation)
    LinearLayout llApporveRelation;
    @BindView(R.id.ll_apporve_date)
    LinearLayout llApporveDate;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    private WorkTaskListPresenter presenter;
    /**
     * Grows by a fixed 10 after each non-empty page, so successive loads send 0, 10, 20 and so on.
     */
    private int limitStart;//分页的起始条数
    private List<WorkTaskListBean.BodyBean.ListBean> approveListDatas;//整改任务数据集合
    private WorkTaskListAdapter adapter;//适配器
    /**
     * Every reload reads it to choose between getAllToMe (0) and getAllFromMe (1), and it is also
     * passed to the adapter and to the details fragment.
     */
    private int chose = 0;//首页点进来默认0，我的审批是0，我的任务是1
    private NewChoseDialog newChoseDialog;
    private NewTimeDialog newTimeDialog;
    /**
     * Only whether it is null matters: moveBack picks its exit path by whether the top5 argument
     * was present.
     */
    private String topMark;//判断是否是从首页点击进入
    /**
     * A value of 2 from the mark argument opens in the submitted-by-me mode; any other value,
     * including the default 0, opens in the approve mode.
     */
    private int mark = 0;//判断是否是从我的任务点击进入

    public WorkTaskListFragment() {
        // Required empty public constructor
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so the listeners and dialog callbacks can call it directly.
        presenter = new WorkTaskListPresenter();
        return presenter;
    }

    @Override
    protected void init() {
        // Subscribes onEventMainThread to WorkUpdateBean posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tvTitle.setText("整改任务");
        Bundle arguments = getArguments();
        // With no arguments, mark stays 0 and topMark stays null, giving the default mode and the
        // normal back path.
        if (arguments != null) {
            mark = getArguments().getInt("mark");
            topMark = getArguments().getString("top5");
        }

        //初始化筛选dialog
            List<String> data = new ArrayList<String>();
            // These six labels must match the text compared in getTaskStatus, because the chosen
            // label written to tvRelation is the only record of the status filter.
            data.add("全部");
            data.add("未处理");
            data.add("待验收");
            data.add("进行中");
            data.add("通过");
            data.add("未通过");
            newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
                @Override
                public void click(String name) {
                    // Choosing a status restarts at offset 0 with an emptied list, so the first
                    // page for the new filter is not appended to rows from the old one.
                    limitStart = 0;
                    approveListDatas.clear();
                    adapter.notifyDataSetChanged();
                    tvRelation.setText(name);
                    if (chose == 0) {
                        presenter.getAllToMe();
                    }else{
                        presenter.getAllFromMe();
                    }
                }
            }, data);

        //时间dialog
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                // When compare_date returns 1 for the pair, the range is rejected with a toast and
                // the current range and list stay as they were.
                if (TimeUtil.compare_date(time1, time2) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    limitStart = 0;
                    approveListDatas.clear();
                    adapter.notifyDataSetChanged();
                    // Showing llTime and hiding tvDate marks a range as active; the iv_date branch
                    // of onClick tests tvDate's visibility to decide whether there is a range to
                    // clear.
                    llTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText(time1);
                    tvEndTime.setText(time2);
                    ivDate.setImageResource(R.mipmap.sp_icon_close);
                    tvDate.setVisibility(View.GONE);
                    tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    if (chose == 0) {
                        presenter.getAllToMe();
                    }else{
                        presenter.getAllFromMe();
                    }
                }
            }
        }, 0);


        // Created before the adapter is built over it; later changes reach the adapter through
        // notifyDataSetChanged or setData.
        approveListDatas = new ArrayList<>();
        // Enables the pull-up gesture that drives onRefreshLoadMore.
        refresh.setLoadMore(true);
        limitStart = 0;

        //初始化适配器
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkTaskListAdapter(approveListDatas, getContext(), chose);
        rv.setAdapter(adapter);

        //适配器点击事件
        adapter.setOnItemClickListener(new WorkTaskListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                WorkTaskDetailsFragment fragment = new WorkTaskDetailsFragment();
                Bundle bundle = new Bundle();
                // postion indexes approveListDatas, so this list must match the rows the adapter
                // shows.
                bundle.putInt("taskType", approveListDatas.get(postion).getTaskType());
                bundle.putInt("chose", chose);
                bundle.putInt("workTaskId", approveListDatas.get(postion).getId());
                bundle.putString("taskStatus", approveListDatas.get(postion).getTaskStatus() + "");
                // taskType 0 gets the first title and any other value gets the second.
                if (approveListDatas.get(postion).getTaskType() == 0) {
                    bundle.putString("title", "质量整改");
                } else {
                    bundle.putString("title", "安全整改");
                }
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, WorkTaskListFragment.this);

            }

            @Override
            public void onDeleteClick(int postion) {

            }
        });

        //跳转判断处理
        if (mark==2){
            tvApproveByMe.setChecked(false);
            tvSubmitByMe.setChecked(true);
            chose = 1;
        }else{//默认我的审批
            tvApproveByMe.setChecked(true);
            tvSubmitByMe.setChecked(false);
            chose = 0;
        }
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        llApporveRelation.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        ivDate.setOnClickListener(this);
        llTime.setOnClickListener(this);
        //切换我的审批和我提交的
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.tv_approve_by_me:
                        chose = 0;
                        break;
                    case R.id.tv_submit_by_me:
                        chose = 1;
                        break;
                }
                limitStart = 0;
                approveListDatas.clear();
                adapter.notifyDataSetChanged();
                if (chose == 0) {
                    presenter.getAllToMe();
                }else{
                    presenter.getAllFromMe();
                }
            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                approveListDatas.clear();
                adapter.notifyDataSetChanged();
                if (chose == 0) {
                    presenter.getAllToMe();
                }else{
                    presenter.getAllFromMe();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                if (chose == 0) {
                    presenter.getAllToMe();
                }else{
                    presenter.getAllFromMe();
                }
            }
        });

    }

    @Override
    protected void initViews() {
        // Hides the main navigation while this screen is shown.
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work_task_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_date:
                // Both tv_date and ll_time open the same time dialog, anchored at the title.
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.iv_date:
                // Acts only when a range is active, that is when tvDate is hidden. It resets the
                // label, clears both time fields so the time getters return empty strings,
                // restores the expand icon and reloads from offset 0. With no active range the tap
                // does nothing.
                if (tvDate.getVisibility() == View.GONE) {
                    tvDate.setText("日期筛选");
                    tvStartTime.setText("");
                    tvEndTime.setText("");
                    limitStart = 0;
                    approveListDatas.clear();
                    adapter.notifyDataSetChanged();
                    llTime.setVisibility(View.GONE);
                    tvDate.setVisibility(View.VISIBLE);
                    ivDate.setImageResource(R.mipmap.sp_icon_more);
                    if (chose == 0) {
                        presenter.getAllToMe();
                    }else{
                        presenter.getAllFromMe();
                    }
                }
                break;
            case R.id.ll_time:
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.ll_apporve_relation:
                newChoseDialog.showPop(tvTitle);
                break;
        }

    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack; onHiddenChanged installs it again each
        // time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack(){
        // When opened with the top5 argument, it posts the string event showIndexFragment and
        // removes this fragment; otherwise it steps back through FragmentFactory.
        if (topMark != null) {
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(WorkTaskListFragment.this);
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated root; they stay null until this call runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Both finish calls run because a failure may end either a pull-down refresh or a pull-up
        // load.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        toastException(msg);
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
    public void tasksAllToMe(WorkTaskListBean list) {
        // Worked case: a total of 25 loads pages at offsets 0, 10 and 20, leaving limitStart at
        // 30. The next load-more sends 30, and since 25 <= 30 it shows the no-more-data toast and
        // leaves the list alone. The limitStart > 0 test keeps a first-page response out of this
        // branch.
        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            llNoData.setVisibility(View.GONE);
        } else {
            // A total of 0 means nothing matches the filters, so the list is cleared and the empty
            // view shown. Otherwise the page is appended and limitStart advances by 10 whatever
            // the number of rows returned.
            if (list.getBody().getTotal() != 0) {
                //回填数据
                limitStart = limitStart + 10;
                approveListDatas.addAll(list.getBody().getList());
                adapter.setData(approveListDatas, chose);
                llNoData.setVisibility(View.GONE);
            } else {
                approveListDatas.clear();
                adapter.setData(approveListDatas, chose);
                llNoData.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void tasksAllFromMe(WorkTaskListBean list) {
        // Same paging and empty-view rules as tasksAllToMe, applied to the submitted-by-me mode.
        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            llNoData.setVisibility(View.GONE);
        } else {
            if (list.getBody().getTotal() != 0) {
                //回填数据
                limitStart = limitStart + 10;
                approveListDatas.addAll(list.getBody().getList());
                adapter.setData(approveListDatas, chose);
                llNoData.setVisibility(View.GONE);
            } else {
                approveListDatas.clear();
                adapter.setData(approveListDatas, chose);
                llNoData.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
             // Only the WorkTaskDetailsFragment_refresh type triggers a reload, which starts again
             // from offset 0 using the current mode and filters.
             if ("WorkTaskDetailsFragment_refresh".equals(event.getType())) {
                limitStart = 0;
                approveListDatas.clear();
                adapter.notifyDataSetChanged();
                if (chose == 0) {
                    presenter.getAllToMe();
                }else {
                    presenter.getAllFromMe();
                }
            }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the back-press handler whenever the fragment becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public String getStartLimit() {
        // Sent as a decimal string, for example "20" after two non-empty pages.
        return limitStart + "";
    }

    @Override
    public String getSearchStartTime() {
        // Empty when no date range is active, because the iv_date reset clears it.
        return tvStartTime.getText().toString();
    }

    @Override
    public String getSearchEndTime() {
        return tvEndTime.getText().toString();
    }

    @Override
    public String getTaskStatus() {
        // Maps the tvRelation label to a status code string. In the dialog's order the labels give
        // "", "-1", "1", "0", "2" and "3". Any other text also yields "".
        String status = "";
        if (tvRelation.getText().equals("全部")) {
            status = "";
        } else if (tvRelation.getText().equals("未处理")) {
            status = "-1";
        } else if (tvRelation.getText().equals("待验收")) {
            status = "1";
        } else if (tvRelation.getText().equals("进行中")) {
            status = "0";
        } else if (tvRelation.getText().equals("通过")) {
            status = "2";
        } else if (tvRelation.getText().equals("未通过")) {
            status = "3";
        }
        return status;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus releases this fragment.
        EventBus.getDefault().unregister(this);
    }

}
