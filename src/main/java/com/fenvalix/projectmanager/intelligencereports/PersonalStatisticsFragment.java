/*
 * Shows one person's monthly attendance statistics as an expandable list of nine categories, and
 * each group expands into that category's records. The screen is set up from fragment arguments,
 * or from values saved in SPTool when there are no arguments. The chosen month is kept only as the
 * text of tvDate, and getMonth hands that text to the presenter as the query value.
 * PersonalStatisticsPresenter fetches the data and calls back getMonthStatisticsReponse, which
 * fills group_list and list2 in matching order for MyExpandableListViewAdapter. Picking a new
 * month, or receiving a WorkUpdateBean event of type "approve", clears both lists and asks the
 * presenter again.
 */
package com.fenvalix.projectmanager.intelligencereports;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.MonthTimeAdapter;
import com.fenvalix.projectmanager.adapter.MyExpandableListViewAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.intelligencereports.presenter.PersonalStatisticsPresenter;
import com.fenvalix.projectmanager.intelligencereports.presenter.contract.PersonalStatisticsContract;
import com.fenvalix.projectmanager.model.bean.MonthTimeBean;
import com.fenvalix.projectmanager.model.bean.MonthlyStatisticBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalStatisticsFragment extends BaseFragment implements PersonalStatisticsContract.View{


    private int monthYear;
    private PersonalStatisticsPresenter presenter;
    /**
     * Group labels; position i must line up with position i of list2, because the adapter receives
     * both lists side by side.
     */
    private List<String> group_list;
    /**
     * One inner list of records per label, filled by initAdapterResource in the same order as the
     * labels added in initData.
     */
    private List<List<MonthlyStatisticBean.HolidayListBean>> list2;
    private MyExpandableListViewAdapter adapter;
    private TextView tvHead;
    private CircleImageView ivHeadImage;
    private RelativeLayout llTitle;
    private int groupId;
    private int userId;
    private String name;
    private int mYear, oldYear, newYear, lastYear, nextYear;
    private int mMonth, lastMonth, nextMonth;
    private MonthTimeAdapter adapter1;
    private PopupWindow pWindow;
    private List<MonthTimeBean> yearDatas;
    Unbinder unbinder;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tv_total_number_show)
    TextView tvTotalNumberShow;
    @BindView(R.id.expand_lv)
    ExpandableListView expandLv;
    /**
     * Passed to the adapter: it is "MonthStatisticsFragment" when arguments were supplied and
     * "SignFragment" otherwise.
     */
    private String from;
    private TimePickerView timePickerView;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so init, the picker callback and the event handler
        // can call getMonthStatistics on it.
        presenter = new PersonalStatisticsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        tvLeft.setOnClickListener(this);
        tvDate.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        llTitle = (RelativeLayout) rootView.findViewById(R.id.title);
        tvHead = (TextView) rootView.findViewById(R.id.tvHead);
        ivHeadImage = (CircleImageView) rootView.findViewById(R.id.ivHeadImage);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_personal_statistics;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so approve events reach onEventMainThread
        // while the fragment lives.
        EventBus.getDefault().register(this);
        tvTitle.setText("统计");
        // With arguments, the screen shows a chosen member for a preset month; the date string is
        // displayed as given and is later sent back as the month parameter.
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
            groupId = getArguments().getInt("groupId");
            name = getArguments().getString("name");
            tvName.setText(name);
            tvCompany.setText("考勤组 : " + getArguments().getString("group"));
            tvDate.setText(getArguments().getString("date"));

            from = "MonthStatisticsFragment";
        } else {
            // Without arguments, the data comes from SPTool; a missing userId or groupId falls
            // back to -1 and the title bar is hidden.
            from = "SignFragment";
            llTitle.setVisibility(View.GONE);
            userId = SPTool.getInt("userId", -1);
            name = SPTool.getString("userName", null);
            tvName.setText(name);
            // When no group name is saved, only the bare label is shown rather than the label
            // followed by null.
            tvCompany.setText(SPTool.getString("groupName", null) == null ? "考勤组：" : ("考勤组 : " + SPTool.getString("groupName", null)));
            groupId=SPTool.getInt("groupId",-1);
            tvDate.setText(SPTool.getString("yearMonth", null));
        }
        timePickerView=new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = DateUtils.format(date);
                // Takes the first two hyphen-separated parts of the formatted date as year and
                // month, so a value starting 2019-03 shows as 2019年03月; this text becomes the next
                // request's month.
                tvDate.setText(format.split("-")[0]+"年"+format.split("-")[1]+"月");
                // Clearing before the request matters because initData only appends; without it
                // the nine labels and their child lists would be added a second time.
                group_list.clear();
                list2.clear();
                adapter.notifyDataSetChanged();
                presenter.getMonthStatistics();
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        // The adapter and its lists must exist before the first request, because the response
        // handler writes into those lists.
        initExpandLv();
        presenter.getMonthStatistics();
    }


    private void initExpandLv() {
        group_list = new ArrayList<>();
        list2 = new ArrayList<>();
        // The adapter gets these same two list objects, so later clear and add calls on the fields
        // change what it shows once it is notified.
        adapter = new MyExpandableListViewAdapter(getActivity(), group_list, list2, 1, this, from);
        expandLv.setGroupIndicator(null);

        expandLv.setAdapter(adapter);
    }

    /**
     * Appends the nine labels, builds the matching child lists, then passes list2 and the first
     * work and rest times of the attendance rules to the adapter.
     */
    private void initData(MonthlyStatisticBean list) {
        group_list.add("出勤天数");
        group_list.add("缺卡");
        group_list.add("迟到");
        group_list.add("早退");
        group_list.add("旷工");
        group_list.add("加班");
        group_list.add("请假");
        group_list.add("出差");
        group_list.add("外出");
        initAdapterResource(list);
        adapter.setData(list2, list.getAttendanceRulesModel().getWorkTime1(), list.getAttendanceRulesModel().getRestTime1());

    }

    /**
     * Turns each possibly null or empty list from the response into a non-null child list, so each
     * of the nine groups always gets an entry; the add order at the end must match the label order
     * in initData.
     */
    private void initAdapterResource(MonthlyStatisticBean list) {
        List<MonthlyStatisticBean.HolidayListBean> chuQin = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> queKa = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> chiDao = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> zaoTui = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> kuangGong = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> jiaBan = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> qingJia = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> chuChai = new ArrayList<>();
        List<MonthlyStatisticBean.HolidayListBean> waiChu = new ArrayList<>();
        if (list.getActualDays() != null && list.getActualDays().size() != 0) {
            //出勤天数
            chuQin.addAll(list.getActualDays());
        }
        if (list.getLackCardList() != null && list.getLackCardList().size() != 0) {
            //缺卡
            queKa.addAll(list.getLackCardList());
        }
        if (list.getLateList() != null && list.getLateList().size() != 0) {
            //迟到
            chiDao.addAll(list.getLateList());
        }
        if (list.getEarlyList() != null && list.getEarlyList().size() != 0) {
            //早退
            zaoTui.addAll(list.getEarlyList());
        }
        if (list.getAbsenteeism() != null && list.getAbsenteeism().size() != 0) {
            //旷工
            kuangGong.addAll(list.getAbsenteeism());
        }
        if (list.getOverTimeList() != null && list.getOverTimeList().size() != 0) {
            //加班
            jiaBan.addAll(list.getOverTimeList());
        }
        if (list.getVacateList() != null && list.getVacateList().size() != 0) {
            //请假
            qingJia.addAll(list.getVacateList());
        }
        if (list.getBusinessList() != null && list.getBusinessList().size() != 0) {
            //出差
            chuChai.addAll(list.getBusinessList());
        }
        if (list.getGoOutList() != null && list.getGoOutList().size() != 0) {
            //外出
            waiChu.addAll(list.getGoOutList());
        }
        list2.add(chuQin);
        list2.add(queKa);
        list2.add(chiDao);
        list2.add(zaoTui);
        list2.add(kuangGong);
        list2.add(jiaBan);
        list2.add(qingJia);
        list2.add(chuChai);
        list2.add(waiChu);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                moveBack();
                break;
            case R.id.tvDate:
                // Opens the year-month picker built in init; its selection triggers a reload.
                if(timePickerView!=null){
                    timePickerView.show();
                }
                break;
            default:

                break;
        }
    }
    @Override
    protected void setCodeBack() {
        // Back-press handling is taken over only when the fragment was opened with arguments, and
        // then it pops this fragment through FragmentFactory.
        if (getArguments() != null) {
            MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
                @Override
                public void onBackPressed() {
                    moveBack();
                }
            });
        }
    }
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }
    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The presenter pairs each show with a hide on success, error or completion.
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
    public void getMonthStatisticsReponse(MonthlyStatisticBean list) {
        // The header total comes from the count field of the response, not from the size of the
        // actual-days list.
        tvTotalNumberShow.setText(list.getActualDaysCount() + "天");
        if (!TextUtils.isEmpty(list.getPhoto())) {
            // The photo path is appended to the saved MANAGE_URL base, or to
            // HYConstant.DEFAULT_WEB when none is saved; if loading fails, the default user image
            // is shown.
            String preUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
            Glide.with(getActivity()).load(preUrl+list.getPhoto()).transform(new GlideCircleTransform(getActivity())).error(R.mipmap.userdefaultphoto).crossFade().into(ivHeadImage);
        }
        initData(list);
    }

    /**
     * Reloads only for events whose type equals "approve"; other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        //刷新
        if ("approve".equals(event.getType())) {
            // Same reset as the month picker: clear both lists and notify the adapter, then
            // refetch for the month shown in tvDate.
            group_list.clear();
            list2.clear();
            adapter.notifyDataSetChanged();
            presenter.getMonthStatistics();
        }
    }


    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public String getMonth() {
        // The displayed text is the request value, so its format follows whichever path last set
        // tvDate: the argument, the saved yearMonth or the picker.
        return tvDate.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
