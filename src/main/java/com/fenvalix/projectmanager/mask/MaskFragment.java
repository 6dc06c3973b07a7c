/*
 * Shows a week calendar above a paged, pull-to-refresh list of schedule and task entries for the
 * selected day, and lets the user open, complete, delay or delete an entry. User actions set
 * fields such as the paging offset, the chosen item id and the delay label, then call the
 * presenter. The getters below expose those fields, and results come back through the
 * MaskContract.View callbacks such as setMask and maskComplete. After each answered page setMask
 * advances the paging window. A successful complete, delay or delete posts a BackToHomeEvent that
 * this fragment also receives, which resets paging and reloads both the list and the calendar day
 * markers.
 */
package com.fenvalix.projectmanager.mask;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.mask.adapter.MessageMaskRecyclerAdapter;
import com.fenvalix.projectmanager.mask.presenter.MaskPresenter;
import com.fenvalix.projectmanager.mask.presenter.contract.MaskContract;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.ScheduleDotBean;
import com.fenvalix.projectmanager.model.bean.WeatherBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.calendar.CollapseCalendarView;
import com.fenvalix.projectmanager.widget.calendar.manager.CalendarManager;
import com.fenvalix.projectmanager.work.NewWorkFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Fragment half of the MaskContract view/presenter pair; BaseFragment calls the overridden hooks
 * createPresenter, initViews, init and setListeners.
 */
public class MaskFragment extends BaseFragment implements MaskContract.View {
    @BindView(R.id.fragment_message_weather_tv)
    TextView fragmentMessageWeatherTv;
    @BindView(R.id.fragment_message_back_tv)
    TextView fragmentMessageBackTv;
    @BindView(R.id.fragment_message_calendar)
    CollapseCalendarView fragmentMessageCalendar;
    @BindView(R.id.fragment_message_pic)
    TextView fragmentMessagePic;
    @BindView(R.id.fragment_message_add)
    TextView fragmentMessageAdd;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private MessageMaskRecyclerAdapter adapter;
    /**
     * Backing list shared by reference with the adapter, so every clear or addAll here needs a
     * notifyDataSetChanged call for the rows to match.
     */
    private List<MessageMaskBean.BodyBean.ListBean> list;
    private Dialog mChooseCommunity;
    private Dialog mChooseDelayTimeDialog;
    /**
     * Offset of the next page to request, handed out as text by getLimitStart; setMask moves it to
     * limitEnd after each answered page.
     */
    private int limitStart;
    /**
     * End of the current window, set to limitStart + pageSize whenever paging is reset.
     */
    private int limitEnd;
    private int pageSize;
    MaskPresenter presenter;
    private int itemPosition;
    /**
     * Id of the entry last acted on; the complete, delete and delay handlers set it before showing
     * their dialog, and getItemId hands it over.
     */
    private int itemId;
    /**
     * Label text of the chosen delay option, kept as the label itself rather than as a duration.
     */
    private String delayTime;
    private String isSchdule;
    private int userId;
    /**
     * Both confirmation dialogs use this fragment as their click listener, and onClick tells them
     * apart by which one is showing.
     */
    private Dialog deleteDialog;
    private Dialog completeDialog;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaskPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        fragmentMessageBackTv.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        fragmentMessageBackTv.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        fragmentMessageCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                if (list != null) {
                    list.clear();
                }
                presenter.getMask();
                // The back-to-today text is greyed when today is already selected and blue
                // otherwise.
                if (LocalDate.now().equals(date)) {
                    fragmentMessageBackTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b));
                } else {
                    fragmentMessageBackTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
                }
            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                list.clear();
                adapter.notifyDataSetChanged();
                presenter.getMask();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.getMask();
            }
        });

    }


    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy; without it onEventMainThread would receive no
        // refresh events.
        EventBus.getDefault().register(this);
        isShowNavigation(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both dialogs share this confirm-button id, so the dialog currently showing decides
            // whether itemId is deleted or completed; if neither is showing, only the adapter
            // refresh runs.
            case R.id.dialog_confirm_right:
                if (deleteDialog.isShowing()) {
                    presenter.sendMaskDelete();
                    deleteDialog.dismiss();
                } else if (completeDialog.isShowing()) {
                    presenter.sendMaskComplete();
                    completeDialog.dismiss();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.fragment_message_back_tv:
                // Moves the calendar to today, passing the date as Joda's yyyy-MM-dd text.
                fragmentMessageCalendar.changeDate(LocalDate.now().toString());
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Opens the add-schedule screen and hides this fragment rather than removing it,
                // so its list and paging survive the return.
                AddScheduleFragment addScheduleFragment = new AddScheduleFragment();
                Bundle addScheduleBundle = new Bundle();
                addScheduleBundle.putString("tag", "MaskFragment");
                addScheduleBundle.putString("tag", "NewWorkFragment");
                addScheduleFragment.setArguments(addScheduleBundle);
                FragmentFactory.addFragmentByTag(addScheduleFragment, "28");
                FragmentFactory.hideFragment(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_message_mask;
    }

    @Override
    protected void init() {
        //        上拉加载下拉刷新
        ivIconSet.setImageResource(R.mipmap.pcm_add);
        tvTitle.setText("日程");
        refresh.setLoadMore(true);
        fragmentMessageAdd.setVisibility(View.INVISIBLE);
        // The calendar opens in week mode on today and spans from year 100 (same month and day) to
        // 100 years ahead.
        CalendarManager manager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        fragmentMessageCalendar.init(manager);
        DateTime dt = new DateTime();
        //  显示今天的日期
        fragmentMessageWeatherTv.setText(dt.toString("yyyy年MM月dd日 EE", Locale.CHINESE));
        // The paging window starts at 0..10, so the first request sends offset 0.
        limitStart = 0;
        pageSize = 10;
        limitEnd = limitStart + pageSize;

        // Loads the calendar day markers; the answer is drawn in setDot.
        presenter.getDot();


        //        初始化recyclerview
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list must exist before the adapter is built on it, since the adapter holds this same
        // instance.
        list = new ArrayList<>();
        deleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "删除提示", "请确认是否删除", "取消", "确定", this);
        completeDialog = ConfirmDialog.createConfirmLoading(getContext(), "完成提示", "请确认是否完成", "取消", "确定", this);
        adapter = new MessageMaskRecyclerAdapter(getContext(), list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MessageMaskRecyclerAdapter.MessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemPosition = position;
                // The entry's type text picks the screen: a schedule entry opens
                // ScheduleDetailsFragment and a task opens MaskDetailsFragment, each with the
                // entry id and this fragment's tag; any other type does nothing.
                switch (list.get(itemPosition).getIsSchedule()) {
                    case "日程":
                        ScheduleDetailsFragment fragment = new ScheduleDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", list.get(itemPosition).getId());
                        bundle.putString("tag", "MaskFragment");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "27");
                        FragmentFactory.hideFragment(MaskFragment.this);
                        break;
                    case "任务":
                        MaskDetailsFragment maskDetailsFragment = new MaskDetailsFragment();
                        Bundle maskDetailsBundle = new Bundle();
                        maskDetailsBundle.putInt("id",list.get(itemPosition).getId());
                        maskDetailsBundle.putString("tag", "MaskFragment");
                        maskDetailsFragment.setArguments(maskDetailsBundle);
                        FragmentFactory.addFragmentByTag(maskDetailsFragment, "MASK_DETAILS_FRAGMENT");
                        FragmentFactory.hideFragment(MaskFragment.this);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setMyItemCompleteClickListener(new MessageMaskRecyclerAdapter.MessageVH.MyItemCompleteClickListener() {
            @Override
            public void onItemCompleteClick(View view, int position) {

                // Only the id is stored here; the request waits for the dialog's confirm button in
                // onClick.
                itemId = list.get(position).getId();
                completeDialog.show();
            }


        });
        adapter.setMyItemDelayClickListener(new MessageMaskRecyclerAdapter.MessageVH.MyItemDelayClickListener() {
            @Override
            public void onItemDelayClick(View view, int position) {
                isSchdule = list.get(position).getIsSchedule();
                itemId = list.get(position).getId();
                // The delay dialog is built lazily on first use and reused afterwards.
                if (mChooseDelayTimeDialog == null) {
                    initChooseDelayTimeDialog();
                }
                mChooseDelayTimeDialog.show();
            }
        });
        adapter.setMyItemDeleteClickListener(new MessageMaskRecyclerAdapter.MessageVH.MyItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                itemId = list.get(position).getId();
                deleteDialog.show();

            }
        });
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack while this fragment is active.
        MainActivity.getMainActivity().setCodeBack(() -> moveBack());
    }

    @Subscribe
    public void onEventMainThread(BackToHomeEvent event) {
        if (event.isNeedRefresh()) {
            limitStart = 0;
            limitEnd = limitStart + pageSize;
            if (list != null) {
                list.clear();
            }

            presenter.getMask();
            presenter.getDot();
        }
    }


    @Override
    public void onFailed(String msg) {
        // Stops both the pull-down and load-more indicators so the list can be pulled again, then
        // shows the message.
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
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }


    @Override
    public int getItemId() {

        return itemId;
    }

    @Override
    public String getStartTime() {


        // Returns the selected calendar day in Joda's yyyy-MM-dd text.
        return fragmentMessageCalendar.getSelectedDate().toString();
    }

    @Override
    public String getDelayTime() {
        return delayTime;
    }

    @Override
    public String getIsSchdule() {
        return isSchdule;
    }

    @Override
    public void setDot(ScheduleDotBean bean) {
        // Hands the day markers to the calendar to draw.
        fragmentMessageCalendar.populateLayout(bean);

    }

    @Override
    public void onSuccess(List<Cook> list) {

    }

    @Override
    public void getWeatherInfo(WeatherBean bean) {

    }

    @Override
    public void setMask(MessageMaskBean bean) {

        // Both indicators are stopped first, whichever gesture started the request.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        if (bean.getBody().getTotal() != 0 && bean.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
        } else {
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            if (bean.getBody().getTotal() == 0) {
                empty.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                empty.setVisibility(View.GONE);
                // An empty page with a non-zero total adds nothing but still refreshes the rows.
                if (bean.getBody().getList().size() != 0) {
                    list.addAll(bean.getBody().getList());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void maskComplete(RequestStatusBean bean) {
        // Success is judged only by the reply message matching the success text; any other message
        // shows the failure toast and leaves the list as it is.
        if ("成功".equals(bean.getMsg())) {
            ToastUtil.showToast(getContext(), "操作成功");
            // The list is reset to the first page, and the refresh event below, which this
            // fragment also receives, fetches it again so the changed row shows its new state.
            list.clear();
            limitStart = 0;
            EventBus.getDefault().post(new BackToHomeEvent(true));
        } else {
            ToastUtil.showToast(getContext(), "操作失败");
        }

    }

    @Override
    public void maskDelay(RequestStatusBean bean) {
        if ("成功".equals(bean.getMsg())) {
            ToastUtil.showToast(getContext(), "操作成功");
            list.clear();
            limitStart = 0;
            EventBus.getDefault().post(new BackToHomeEvent(true));
        } else {
            ToastUtil.showToast(getContext(), "操作失败");
        }

    }

    @Override
    public void maskDelete(RequestStatusBean bean) {
        if ("成功".equals(bean.getMsg())) {
            ToastUtil.showToast(getContext(), "操作成功");
            list.clear();
            limitStart = 0;
            EventBus.getDefault().post(new BackToHomeEvent(true));
        } else {
            ToastUtil.showToast(getContext(), "操作失败");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * With arguments, an int tag of 1 shows NewWorkFragment and deletes this fragment, 2 goes back
     * through FragmentFactory.backFragment, and any other value does nothing. Without arguments, a
     * stored type of "oa" starts MessageFragment; otherwise an existing NewWorkFragment is shown
     * and this fragment deleted, or a new NewWorkFragment is started when none is found.
     */
    private void moveBack() {

        if (getArguments() != null) {
            if (getArguments().getInt("tag") == 1) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("NewWorkFragment"));
                FragmentFactory.delFragment(this);
            } else if (getArguments().getInt("tag") == 2) {
                FragmentFactory.backFragment(MaskFragment.this);
            }
        } else {
            if ("oa".equals(SPTool.getString("type", ""))) {
                MessageFragment messageFragment = new MessageFragment();
                FragmentFactory.startFragment(messageFragment);
            } else {
                BaseFragment fragment = FragmentFactory.findFragmentByTag("NewWorkFragment");
                if (fragment != null) {
                    FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("NewWorkFragment"));
                    FragmentFactory.delFragment(this);
                } else {
                    FragmentFactory.startFragment(new NewWorkFragment(), "NewWorkFragment");
                }
            }
        }
    }

    /**
     * show runs before setContentView because an AlertDialog installs its own layout when it is
     * first created, which would replace a custom view set earlier; dismiss then hides the dialog
     * until it is needed.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_community, null);
        assignDialogView(DialogView);

        //创建dialog
        mChooseCommunity = new AlertDialog.Builder(getActivity()).create();
        mChooseCommunity.show();
        //对话框的内容
        mChooseCommunity.getWindow().setContentView(DialogView);
        mChooseCommunity.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        // The confirm button is hidden because tapping a row acts at once: row 0 opens
        // AddMaskFragment and row 1 opens AddScheduleFragment.
        sure.setVisibility(View.GONE);
        resource.add("新建任务");
        resource.add("新建日程");
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        AddMaskFragment fragment = new AddMaskFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", "MaskFragment");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "29");
                        FragmentFactory.hideFragment(MaskFragment.this);
                        mChooseCommunity.dismiss();
                        break;
                    case 1:
                        AddScheduleFragment addScheduleFragment = new AddScheduleFragment();
                        Bundle addScheduleBundle = new Bundle();
                        addScheduleBundle.putString("tag", "MaskFragment");
                        addScheduleFragment.setArguments(addScheduleBundle);
                        FragmentFactory.addFragmentByTag(addScheduleFragment, "28");
                        FragmentFactory.hideFragment(MaskFragment.this);
                        mChooseCommunity.dismiss();
                        break;
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseCommunity.dismiss();
            }
        });

    }


    /**
     * Same build, show, replace and dismiss sequence as initDialog, here for the delay options.
     */
    private void initChooseDelayTimeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_community, null);
        assignDialogView1(DialogView);

        //创建dialog
        mChooseDelayTimeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseDelayTimeDialog.show();
        //对话框的内容
        mChooseDelayTimeDialog.getWindow().setContentView(DialogView);
        mChooseDelayTimeDialog.dismiss();
    }

    private void assignDialogView1(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        // The tapped label itself becomes delayTime, so getDelayTime returns this text and not a
        // computed time.
        resource.add("十分钟");
        resource.add("半小时");
        resource.add("一个小时");
        resource.add("三个小时");
        resource.add("六个小时");
        resource.add("明天");
        resource.add("后天");
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row sends the delay request at once, for the itemId and isSchdule that
                // the delay button stored.
                delayTime = resource.get(position);
                presenter.sendMaskDelay();
                mChooseDelayTimeDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseDelayTimeDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initViews so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
