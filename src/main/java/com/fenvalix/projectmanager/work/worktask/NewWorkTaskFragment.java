/*
 * Shows a paged list of work tasks filtered by a status label and an optional date range, and
 * sends taps to the editing, detail or delete flows. Each load goes through getDatas, the refresh
 * listener or deleteSucessed, and each of these picks one of three presenter requests from the
 * text of tvRelation. getStartLimit, getSearchStartTime and getSearchEndTime expose the current
 * offset and date range through the contract. Results come back through the three tasks...Arrived
 * callbacks, which append to mTaskDatas, advance limitStart by 10 and reinstall the item listener.
 * A filter change, a date change, a deletion or a WorkUpdateBean posted on EventBus resets the
 * offset and reloads from the first page.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.RongIMActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.RongIMFragment;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.NewWorkTaskAdapter;
import com.fenvalix.projectmanager.work.worktask.contract.NewWorkTaskContract;
import com.fenvalix.projectmanager.work.worktask.presenter.NewWorkTaskPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements NewWorkTaskContract.View. Every bound view registered in setListeners passes this
 * fragment as its listener, so all taps are handled in the single onClick below.
 */
public class NewWorkTaskFragment extends BaseFragment implements NewWorkTaskContract.View {
    @BindView(R.id.ll_apporve_date)
    LinearLayout llApporveDate;
    @BindView(R.id.iv_relation)
    ImageView ivRelation;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.ll_apporve_relation)
    LinearLayout llApporveRelation;
    /**
     * The title id comes from the IM kit's R class, so the layout must declare the title view
     * under that id.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_underway)
    Button btnUnderway;
    @BindView(R.id.ll_underway)
    LinearLayout llUnderway;
    @BindView(R.id.btn_my_submit)
    Button btnMySubmit;
    @BindView(R.id.ll_my_submit)
    LinearLayout llMySubmit;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Shown together with the status panel, and hidden whenever that panel closes.
     */
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.ll_select_work_state)
    LinearLayout llSelectWorkState;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Caller name read from the "from" argument in init. Only moveBack uses it, to choose where
     * back navigation goes.
     */
    private String from;
    /**
     * Rows shown by the adapter, which receives this list in its constructor. Each change to it is
     * followed by notifyDataSetChanged, and the positions passed to item clicks index into it.
     */
    private List<TaskProceedingBean.BodyBean.OfficeTasksBean> mTaskDatas;
    /**
     * 0 while the status panel is open and 1 while it is closed. workState toggles on this value,
     * and every other action that closes the panel sets 1, so the next tap on the relation row
     * opens the panel.
     */
    private int CLICK_WORK_STATE = 1;
    private NewWorkTaskAdapter adapter;
    private NewWorkTaskPresenter presenter;
    /**
     * Paging offset: 0 for the first page, plus 10 after each non-empty response. Example with a
     * server total of 18: the first response moves it to 10, the second to 20, and the third then
     * takes the no-more-data branch because 18 <= 20.
     */
    private int limitStart;
    private NewTimeDialog newTimeDialog;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Confirmation dialog for deleting a draft. Its confirm button dismisses the dialog and then
     * calls presenter.deletaData.
     */
    private Dialog sureDelteDialog;
    /**
     * Id of the row whose delete button was tapped. onDeleteClick sets it and getDeleteId returns
     * it.
     */
    private int deleteId;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the specific request methods can be called; BaseFragment
        // receives the same object as a BasePresenter.
        presenter = new NewWorkTaskPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llApporveRelation.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        ivDate.setOnClickListener(this);
        llUnderway.setOnClickListener(this);
        llMySubmit.setOnClickListener(this);
        llAll.setOnClickListener(this);
        btnUnderway.setOnClickListener(this);
        btnMySubmit.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        llTime.setOnClickListener(this);
        // Pull-to-refresh clears the list and reloads the first page. Load-more requests the next
        // page at the current offset.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                // The arrival callbacks always append, so the old rows must be cleared first or
                // the fresh first page would land behind them.
                mTaskDatas.clear();
                adapter.notifyDataSetChanged();
                // The label text is the only record of the selected filter. Text that matches none
                // of the three cases sends no request.
                switch (tvRelation.getText().toString()) {
                    case "进行中":
                        presenter.getUnderTaskReportList();
                        break;
                    case "我提交的":
                        presenter.getMySubmitTaskReportList();
                        break;
                    case "全部":
                        presenter.getAllTaskReportList();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // There is no reset here: limitStart already points past the rows shown, so the
                // response is appended as the next page.
                switch (tvRelation.getText().toString()) {
                    case "进行中":
                        presenter.getUnderTaskReportList();
                        break;
                    case "我提交的":
                        presenter.getMySubmitTaskReportList();
                        break;
                    case "全部":
                        presenter.getAllTaskReportList();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_work_task;
    }

    @Override
    protected void init() {
        tvTitle.setText("工作任务");
        tvRight.setText("新建任务");
        // Without arguments, from stays null, and moveBack then takes its final default branch.
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }
        // Registered here and unregistered in onDestroy; onEventMainThread receives events only
        // while registered.
        EventBus.getDefault().register(this);
        // The list must exist before the adapter is built and before getDatas runs, because
        // getDatas clears it.
        mTaskDatas = new ArrayList<>();
        refresh.setLoadMore(true);
        limitStart = 0;
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewWorkTaskAdapter(mTaskDatas, getActivity());
        rv.setAdapter(adapter);
        // A result of 1 from TimeUtil.compare_date is rejected with a toast. Any other result
        // shows the range row, fills the start and end fields returned by getSearchStartTime and
        // getSearchEndTime, swaps the date icon to the close icon, hides the placeholder label and
        // reloads from the first page.
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String mOtherDate, String mNowDate) {
                if (TimeUtil.compare_date(mOtherDate, mNowDate) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    llTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText(mOtherDate);
                    tvEndTime.setText(mNowDate);
                    ivDate.setImageResource(R.mipmap.sp_icon_close);
                    tvDate.setVisibility(View.GONE);
                    tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    getDatas();
                }
            }
        }, 0);
        // The first load uses whatever text tvRelation holds at this point. If that text is not
        // one of the three labels, nothing is requested.
        getDatas();
        // The confirm button dismisses the dialog before starting the delete.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(),
                "提示", "是否删除该条草稿", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDelteDialog.dismiss();
                        // deleteId was set by onDeleteClick when the dialog opened, and
                        // getDeleteId returns it.
                        presenter.deletaData();
                    }
                });
    }

    /**
     * Resets the offset and the list, then dispatches on the label. onRefresh and deleteSucessed
     * repeat the same switch, so a new or renamed label has to be added in each place.
     */
    public void getDatas() {
        limitStart = 0;
        mTaskDatas.clear();
        adapter.notifyDataSetChanged();
        switch (tvRelation.getText().toString()) {
            case "进行中":
                presenter.getUnderTaskReportList();
                break;
            case "我提交的":
                presenter.getMySubmitTaskReportList();
                break;
            case "全部":
                presenter.getAllTaskReportList();
                break;
            default:
                break;
        }
    }

    /**
     * Any WorkUpdateBean posted to EventBus reloads the first page. It is delivered on the main
     * thread, so the list and the adapter are touched on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkUpdateBean event) {
        getDatas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_apporve_relation:
                workState();
                break;
            // The panel buttons and their enclosing rows behave the same way: they write the new
            // label, close the panel, mark it closed and reload under the new filter.
            case R.id.btn_underway:
                commonWorkState(tvRelation, "进行中", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                CLICK_WORK_STATE = 1;
                getDatas();
                break;
            case R.id.btn_my_submit:
                commonWorkState(tvRelation, "我提交的", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                CLICK_WORK_STATE = 1;
                getDatas();
                break;
            case R.id.btn_all:
                commonWorkState(tvRelation, "全部", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                CLICK_WORK_STATE = 1;
                getDatas();
                break;
            case R.id.ll_underway:
                commonWorkState(tvRelation, "进行中", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                CLICK_WORK_STATE = 1;
                getDatas();
                break;
            case R.id.ll_my_submit:
                commonWorkState(tvRelation, "我提交的", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                CLICK_WORK_STATE = 1;
                getDatas();
                break;
            case R.id.ll_all:
                commonWorkState(tvRelation, "全部", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                CLICK_WORK_STATE = 1;
                getDatas();
                break;
            // Opening the date dialog closes the status panel but does not reload. The reload
            // happens in the dialog callback once an accepted range is chosen.
            case R.id.ll_time:
                newTimeDialog.showPop(tvTitle);
                llSelectWorkState.setVisibility(View.GONE);
                ivRelation.setImageResource(R.mipmap.sp_icon_more);
                view1.setVisibility(View.GONE);
                CLICK_WORK_STATE = 1;
                break;
            case R.id.ll_back:
                moveBack();
                break;
            // Same as the range row, but it also highlights the date label and greys the relation
            // label while the dialog is open.
            case R.id.tv_date:
                newTimeDialog.showPop(tvTitle);
                llSelectWorkState.setVisibility(View.GONE);
                ivRelation.setImageResource(R.mipmap.sp_icon_more);
                view1.setVisibility(View.GONE);
                tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                tvRelation.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                CLICK_WORK_STATE = 1;
                break;
            // Clears the range whatever icon is showing, restores the "日期筛选" placeholder and
            // reloads. After this, getSearchStartTime and getSearchEndTime return empty strings.
            case R.id.iv_date:
                tvDate.setText("日期筛选");
                tvStartTime.setText("");
                tvEndTime.setText("");
                llTime.setVisibility(View.GONE);
                tvDate.setVisibility(View.VISIBLE);
                ivDate.setImageResource(R.mipmap.sp_icon_more);
                tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                CLICK_WORK_STATE = 1;
                getDatas();
                break;
            // Opens a TaskAddFragment with no id argument and hides this fragment.
            case R.id.tv_right:
                FragmentFactory.addFragmentByTag(new TaskAddFragment(), "TaskAddFragment");
                FragmentFactory.hideFragment(this);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the status panel. When it is open (0), the panel closes and both labels turn grey.
     * When it is closed, the panel opens, the relation label is highlighted and the arrow icon
     * changes.
     */
    private void workState() {
        if (CLICK_WORK_STATE == 0) {
            llSelectWorkState.setVisibility(View.GONE);
            tvRelation.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            view1.setVisibility(View.GONE);
            ivRelation.setImageResource(R.mipmap.sp_icon_more);
            CLICK_WORK_STATE = 1;
        } else {
            llSelectWorkState.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            tvRelation.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
            tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            ivRelation.setImageResource(R.mipmap.sp_icon_back);
            CLICK_WORK_STATE = 0;
            // Only the button matching the current label gets the highlight colour and the
            // bg_work_state background. setBackgroundResource(0) removes the backgrounds of the
            // other two.
            switch (tvRelation.getText().toString()) {
                case "进行中":
                    btnUnderway.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    btnMySubmit.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnAll.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnUnderway.setBackgroundResource(R.drawable.bg_work_state);
                    btnMySubmit.setBackgroundResource(0);
                    btnAll.setBackgroundResource(0);
                    break;
                case "我提交的":
                    btnMySubmit.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    btnUnderway.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnAll.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnMySubmit.setBackgroundResource(R.drawable.bg_work_state);
                    btnUnderway.setBackgroundResource(0);
                    btnAll.setBackgroundResource(0);
                    break;
                case "全部":
                    btnAll.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    btnUnderway.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnMySubmit.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnAll.setBackgroundResource(R.drawable.bg_work_state);
                    btnMySubmit.setBackgroundResource(0);
                    btnUnderway.setBackgroundResource(0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every caller passes the same views and the more icon. context is the label text written into
     * tv, and the refresh, getDatas and deleteSucessed switches later read that text.
     */
    private void commonWorkState(TextView tv, String context, LinearLayout linearLayout, ImageView iv, int id, View view) {
        tv.setText(context);
        linearLayout.setVisibility(View.GONE);
        iv.setImageResource(id);
        view.setVisibility(View.GONE);
        tv.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
    }

    @Override
    protected void setCodeBack() {
        // Routes MainActivity's back press to moveBack. onHiddenChanged calls this again each time
        // the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * "MainActivity" starts RongIMActivity with the extra from=RongIM. "TaskFragment" and
     * "HomeOneFragment" go back through FragmentFactory. Anything else, including a null from,
     * starts a RongIMFragment.
     */
    private void moveBack() {
        if ("MainActivity".equals(from)) {
            Intent intent = new Intent(getActivity(), RongIMActivity.class);
            intent.putExtra("from", "RongIM");
            getActivity().startActivity(intent);
        } else if ("TaskFragment".equals(from)) {
            FragmentFactory.backFragment(this);
        } else if ("HomeOneFragment".equals(from)) {
            FragmentFactory.backFragment(this);
        } else {
            FragmentFactory.startFragment(new RongIMFragment(), "RongIMFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that super inflated, before that view is
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {
        // Both indicators are stopped because a failure can follow either a pull-to-refresh or a
        // load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The loading dialog comes from BaseFragment.getDialog; hideLoading cancels the same
        // dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * 进行中的请求结果
     *
     * @param list 进行中得数据源
     */
    @Override
    public void tasksUnderArrived(TaskProceedingBean list) {
        // This check applies only once a page has been appended (limitStart > 0). On a first load,
        // a total of 0 takes the empty branch below instead, so the no-data view is shown rather
        // than the toast.
        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            llNoData.setVisibility(View.GONE);
        } else {
            if (list.getBody().getTotal() != 0) {
                // The offset advances by 10 whatever number of rows this response contains.
                limitStart += 10;
                mTaskDatas.addAll(list.getBody().getOfficeTasks());
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.GONE);
            } else {
                // An empty result clears any rows and shows the no-data view.
                mTaskDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // A new listener is installed on each response. It reads mTaskDatas when the tap
            // happens, so positions match the rows shown at that moment.
            adapter.setOnItemClickListener(new NewWorkTaskAdapter.MyItemClickListener() {
                @Override
                public void onDeleteClick(int postion) {
                    // show() returns before the user answers, so deleteId is already set by the
                    // time confirm can be pressed.
                    sureDelteDialog.show();
                    deleteId = mTaskDatas.get(postion).getId();
                }

                @Override
                public void onItemClick(int postion) {
                    // The status decides the destination. A null status only shows the "状态异常"
                    // toast.
                    String strNoice = mTaskDatas.get(postion).getStatus();
                    if (strNoice != null) {
                        switch (strNoice) {
                            // A "草稿" row opens TaskAddFragment with the item id. Any other status
                            // opens TaskDetailFragment with the id and with the status passed as
                            // "type".
                            case "草稿":
                                TaskAddFragment taskAddFragment = new TaskAddFragment();
                                Bundle bundl = new Bundle();
                                bundl.putInt("id", mTaskDatas.get(postion).getId());
                                taskAddFragment.setArguments(bundl);
                                FragmentFactory.addFragmentByTag(taskAddFragment, "TaskAddFragment");
                                // Hides the fragment registered under the tag
                                // "NewWorkTaskFragment", which must be this fragment for the list
                                // to be hidden.
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("NewWorkTaskFragment"));
                                break;
                            default:
                                TaskDetailFragment taskDetailFragment = new TaskDetailFragment();
                                Bundle bundle = new Bundle();

                                bundle.putInt("id", mTaskDatas.get(postion).getId());
                                bundle.putString("type", mTaskDatas.get(postion).getStatus());
                                taskDetailFragment.setArguments(bundle);
                                FragmentFactory.addFragmentByTag(taskDetailFragment, "TaskDetailFragment");
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("NewWorkTaskFragment"));
                                break;
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "状态异常");
                    }
                }
            });
        }
    }


    /**
     * 我提交的请求结果
     *
     * @param list 我提交的数据源
     */
    @Override
    public void tasksMySubmitArrived(TaskProceedingBean list) {
        // Handles the response the same way as tasksUnderArrived, using the same limitStart,
        // mTaskDatas and no-data rules.
        if (list.getBody().getTotal() <= limitStart && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            llNoData.setVisibility(View.GONE);
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mTaskDatas.addAll(list.getBody().getOfficeTasks());
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.GONE);
            } else {
                mTaskDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            adapter.setOnItemClickListener(new NewWorkTaskAdapter.MyItemClickListener() {
                @Override
                public void onDeleteClick(int postion) {
                    sureDelteDialog.show();
                    deleteId = mTaskDatas.get(postion).getId();
                }

                @Override
                public void onItemClick(int postion) {
                    String strNoice = mTaskDatas.get(postion).getStatus();
                    if (strNoice != null) {
                        switch (strNoice) {
                            case "草稿":
                                TaskAddFragment taskAddFragment = new TaskAddFragment();
                                Bundle bundl = new Bundle();
                                bundl.putInt("id", mTaskDatas.get(postion).getId());
                                taskAddFragment.setArguments(bundl);
                                FragmentFactory.addFragmentByTag(taskAddFragment, "TaskAddFragment");
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("NewWorkTaskFragment"));
                                break;
                            default:
                                TaskDetailFragment taskDetailFragment = new TaskDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", mTaskDatas.get(postion).getId());
                                bundle.putString("type", mTaskDatas.get(postion).getStatus());
                                taskDetailFragment.setArguments(bundle);
                                FragmentFactory.addFragmentByTag(taskDetailFragment, "TaskDetailFragment");
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("NewWorkTaskFragment"));
                                break;
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "状态异常");
                    }
                }
            });
        }
    }

    /**
     * 全部的请求结果
     *
     * @param list 全部得数据源
     */
    @Override
    public void tasksAllArrived(TaskProceedingBean list) {
        // Same paging, empty-list and click handling as tasksUnderArrived, for the "全部" filter.
        if (list.getBody().getTotal() <= limitStart && limitStart > 0){
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            llNoData.setVisibility(View.GONE);
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mTaskDatas.addAll(list.getBody().getOfficeTasks());
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.GONE);
            } else {
                mTaskDatas.clear();
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            adapter.setOnItemClickListener(new NewWorkTaskAdapter.MyItemClickListener() {
                @Override
                public void onDeleteClick(int postion) {
                    sureDelteDialog.show();
                    deleteId = mTaskDatas.get(postion).getId();
                }

                @Override
                public void onItemClick(int postion) {
                    String strNoice = mTaskDatas.get(postion).getStatus();
                    if (strNoice != null) {
                        switch (strNoice) {
                            case "草稿":
                                TaskAddFragment taskAddFragment = new TaskAddFragment();
                                Bundle bundl = new Bundle();

                                bundl.putInt("id", mTaskDatas.get(postion).getId());
                                taskAddFragment.setArguments(bundl);
                                FragmentFactory.addFragmentByTag(taskAddFragment, "TaskAddFragment");
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("NewWorkTaskFragment"));
                                break;
                            default:
                                TaskDetailFragment taskDetailFragment = new TaskDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", mTaskDatas.get(postion).getId());
                                bundle.putString("type", mTaskDatas.get(postion).getStatus());
                                taskDetailFragment.setArguments(bundle);
                                FragmentFactory.addFragmentByTag(taskDetailFragment, "TaskDetailFragment");
                                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("NewWorkTaskFragment"));
                                break;
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "状态异常");
                    }
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers the back handler when the fragment is shown again, for example after a
        // child fragment that hid it returns.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getStartLimit() {
        // The offset as a decimal string, for example "20" after two appended pages.
        return "" + limitStart;
    }

    @Override
    public String getSearchStartTime() {
        // Empty after the date icon clears the range; otherwise the start date that the dialog
        // callback accepted.
        return tvStartTime.getText().toString();
    }

    @Override
    public String getSearchEndTime() {
        return tvEndTime.getText().toString();
    }

    @Override
    public void deleteSucessed(AddBuilderDiaryActionBean bean) {
        // Reloads from the first page under the current filter, in the same way as getDatas.
        limitStart = 0;
        mTaskDatas.clear();
        adapter.notifyDataSetChanged();
        switch (tvRelation.getText().toString()) {
            case "进行中":
                presenter.getUnderTaskReportList();
                break;
            case "我提交的":
                presenter.getMySubmitTaskReportList();
                break;
            case "全部":
                presenter.getAllTaskReportList();
                break;
            default:
                break;
        }
    }

    @Override
    public int getDeleteId() {
        // Holds the id set by the most recent onDeleteClick. It keeps its default of 0 until a
        // delete button is tapped.
        return deleteId;
    }
}
