/*
 * Runs a message and schedule screen: a collapsible week calendar that first shows today's date
 * and later the weather, a swipeable grid of shortcut buttons, an add-schedule dialog, and lists
 * of mask and approval items filled by the presenter. init sets up the calendar and builds the
 * shortcut pages. When offline it uses the comma-separated names cached in SPTool; otherwise it
 * asks the presenter, whose answer in setShortCut caches the names and builds the same pages. The
 * presenter calls back through the MessageContract.View methods to set calendar dots, weather,
 * mask entries and approval items, and a refresh BackToHomeEvent empties those lists. Leaving, by
 * the close button or the back handler installed in setCodeBack, either posts a request for the
 * index fragment or starts a home fragment chosen by the stored homePage and type settings, then
 * removes this fragment and its pages.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.ApproveAmountListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCarListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveOilListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerListBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.TelBookFragment;
import com.fenvalix.projectmanager.fastrun.MessagePageOneFragment;
import com.fenvalix.projectmanager.fastrun.MessagePageTwoFragment;
import com.fenvalix.projectmanager.mask.AddScheduleFragment;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.model.bean.ApproveAllTopBean;
import com.fenvalix.projectmanager.model.bean.ApproveTopBean;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.ScheduleDotBean;
import com.fenvalix.projectmanager.model.bean.WeatherBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MessagePresenter;
import com.fenvalix.projectmanager.presenter.contract.MessageContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.IndicatorView;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.widget.calendar.CollapseCalendarView;
import com.fenvalix.projectmanager.widget.calendar.manager.CalendarManager;
import com.fenvalix.projectmanager.work.NewWorkFragment;
import com.fenvalix.projectmanager.workbench.WorkBenchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * View half of MessageContract. The presenter is created in createPresenter and must exist before
 * init runs, because the online branch of init calls it.
 */
public class MessageFragment extends BaseFragment implements MessageContract.View {

    @BindView(R.id.close)
    RelativeLayout close;
    @BindView(R.id.fragment_message_check)
    TextView fragmentMessageCheck;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.fragment_message_pic)
    TextView fragmentMessagePic;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.fragment_message_add)
    TextView fragmentMessageAdd;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    IndicatorView indicator;
    Unbinder unbinder;
    /**
     * Mask entries gathered by setMask across calls. Only a refresh BackToHomeEvent empties it.
     */
    private List<MessageMaskBean.BodyBean.ListBean> list;
    private CollapseCalendarView mCalendar;
    private TextView mWeatherTv;
    private TextView mBackTv;
    private MessagePresenter presenter;

    /**
     * Shortcut pages shown by the pager. ViewPagerAdapter reads this list directly, so a change
     * shows once a new adapter is set.
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * Kept so moveBack can remove the pages. fragment1 is only created when there are more than
     * ten shortcuts.
     */
    private MessagePageOneFragment fragment;
    private MessagePageTwoFragment fragment1;
    /**
     * Built lazily by initDialog on the first add click, then reused.
     */
    private Dialog mChooseCommunity;
    /**
     * Value of the "from" argument. "MainActivity" makes leaving go back to the index fragment
     * instead of a home tab.
     */
    private String from;
    private String selectDate;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy. The only subscriber method is
        // onEventMainThread.
        EventBus.getDefault().register(this);
        mCalendar = rootView.findViewById(R.id.fragment_message_calendar);
        mWeatherTv = rootView.findViewById(R.id.fragment_message_weather_tv);
        mBackTv = rootView.findViewById(R.id.fragment_message_back_tv);
    }

    @Override
    protected void init() {
        //关闭展示
        isShowNavigation(false);
        // For the "oa" type the check label reads "view schedule". setMask reads this label back.
        if ("oa".equals(SPTool.getString("type", ""))) {
            fragmentMessageCheck.setText("查看日程");
        }
        // from stays null without arguments, and moveBack treats that the same as any source other
        // than MainActivity.
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }
        //配置日历
        final CalendarManager manager = new CalendarManager(
                LocalDate.now(),
                CalendarManager.State.WEEK,
                LocalDate.now().withYear(100),
                LocalDate.now().plusYears(100)
        );
        //为日历加载数据
        mCalendar.init(manager);
        //展示当前日期
        DateTime dt = new DateTime();
        // Shows the date with the weekday name in Chinese. getWeatherInfo later replaces this
        // text.
        mWeatherTv.setText(dt.toString("yyyy年MM月dd日 EE", Locale.CHINESE));
        mFragmentList = new ArrayList<Fragment>();
        list = new ArrayList<>();
        topBeanList = new ArrayList<>();
        // Offline path: rebuild the shortcut pages from the names saved by setShortCut instead of
        // asking the presenter.
        if (!isNetworkAvailable(getActivity())) {
            FastRunBtnBean btnBean = new FastRunBtnBean();
            List<FastRunBtnBean.BodyBean> listData = new ArrayList<>();
            // Example: a cached "A,B," splits into ["A","B"] because split drops trailing empty
            // strings. A value never saved splits into [""], which the isEmpty check skips, so the
            // result is zero buttons and a single page.
            String[] items = SPTool.getString("fastRun", "").split(",");
            for (int i = 0; i < items.length; i++) {
                if (TextUtils.isEmpty(items[i])) {
                    continue;
                }
                FastRunBtnBean.BodyBean bodyBean = new FastRunBtnBean.BodyBean();
                bodyBean.setFunctionName(items[i]);
                listData.add(bodyBean);
            }
            btnBean.setBody(listData);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("bean", btnBean);
            // More than ten buttons gives two pages that both get the same bean; 11 buttons gives
            // two pages, exactly 10 gives one.
            if (btnBean.getBody().size() > 10) {
                fragment = new MessagePageOneFragment();
                fragment1 = new MessagePageTwoFragment();
                fragment.setArguments(bundle1);
                fragment1.setArguments(bundle1);
                mFragmentList.add(fragment);
                mFragmentList.add(fragment1);
            } else {
                fragment = new MessagePageOneFragment();
                fragment.setArguments(bundle1);
                mFragmentList.add(fragment);
            }
            // One indicator dot per page. A current index is set only when there is more than one
            // page.
            indicator.setIndicatorCount(mFragmentList.size());
            if (mFragmentList.size() > 1) {
                indicator.setCurIndicatorIndex(0);
            }
            // The child fragment manager keeps the pages nested inside this fragment.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            viewpager.setAdapter(viewPagerAdapter);
        } else {
            //请求快捷方式
            presenter.getShortCut();
        }
    }

    /**
     * Routes the activity's back press to moveBack. onHiddenChanged runs this again each time the
     * fragment becomes visible.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Leaves this screen. The target depends on how it was opened and on the stored homePage and
     * type settings.
     */
    private void moveBack() {
        // Opened from MainActivity: posts a string event asking for the index fragment and removes
        // only this fragment. The pages are not removed in this branch.
        if (from != null && "MainActivity".equals(from)) {
            EventBus.getDefault().post("showIndexFragment");
            //删除当前的
            FragmentFactory.delFragment(this);
        } else {
            // homePage 0 to 3 picks the tab and type picks the variant. For example, homePage 1
            // with type "smart" starts SmartFragment, and any type other than "oa" or "smart"
            // starts PCMFragment. A value outside 0 to 3 starts nothing, but the removals below
            // still run.
            switch (SPTool.getInt("homePage", 0)) {
                case 0:
                    if ("simple".equals(SPTool.getString("type", ""))) {
                        FragmentFactory.startFragment(new WorkBenchFragment(), "WorkBenchFragment");
                    } else if ("oa".equals(SPTool.getString("type", ""))) {
                        FragmentFactory.startFragment(new RongIMFragment(), "RongIMFragment");
                    } else if ("smart".equals(SPTool.getString("type", ""))) {
                        FragmentFactory.startFragment(new HomeFragment(), "HomeFragment");
                    } else {
                        // Types other than simple, oa and smart fall through to indexSwitch, which
                        // checks the module flags.
                        indexSwitch();
                    }
                    break;
                case 1:
                    if ("oa".equals(SPTool.getString("type", ""))) {
                        FragmentFactory.startFragment(new NewWorkFragment(), "NewWorkFragment");
                    } else if ("smart".equals(SPTool.getString("type", ""))) {
                        FragmentFactory.startFragment(new SmartFragment(), "SmartFragment");
                    } else {
                        FragmentFactory.startFragment(new PCMFragment(), "PCMFragment");
                    }
                    break;
                case 2:
                    if ("oa".equals(SPTool.getString("type", ""))) {
                        FragmentFactory.startFragment(new TelBookFragment(), "TelBookFragment");
                    } else {
                        FragmentFactory.startFragment(new NewWorkFragment(), "NewWorkFragment");
                    }
                    break;
                case 3:
                    FragmentFactory.startFragment(new MyFragment(), "MyFragment");
                    break;
            }
            // This fragment is removed after the target has started. Each page is removed only if
            // it was created.
            FragmentFactory.delFragment(MessageFragment.this);
            if (fragment != null) {
                FragmentFactory.delFragment(fragment);
            }
            if (fragment1 != null) {
                FragmentFactory.delFragment(fragment1);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field because init, onHiddenChanged and nothing else through this class call
        // the presenter directly.
        presenter = new MessagePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mBackTv.setOnClickListener(this);
        close.setOnClickListener(this);
        // A null listener still makes the layout clickable, because View.setOnClickListener sets
        // clickable, so taps on it are consumed and don't reach the views beneath.
        ll.setOnClickListener(null);
        fragmentMessageCheck.setOnClickListener(this);
        fragmentMessageAdd.setOnClickListener(this);
        // Keeps the indicator dot in step with the page the user swipes to.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurIndicatorIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A refresh event empties the mask and approval lists, so later presenter results don't pile
     * onto old ones. The null checks cover an event arriving before init creates the lists.
     */
    @Subscribe
    public void onEventMainThread(BackToHomeEvent eventBus) {
        if (eventBus.isNeedRefresh()) {
            if (list != null) {
                list.clear();
            }
            if (topBeanList != null) {
                topBeanList.clear();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                moveBack();
                break;
            case R.id.fragment_message_add:
                // The dialog is built on the first click only, and later clicks just show it
                // again.
                if (null == mChooseCommunity) {
                    initDialog();
                }
                mChooseCommunity.show();
                break;
            case R.id.fragment_message_back_tv:
                // Moves the calendar back to today. LocalDate.toString gives the ISO yyyy-MM-dd
                // form.
                mCalendar.changeDate(LocalDate.now().toString());
                break;
        }
    }


    @Override
    public void onFailed(String msg) {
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

    /**
     * Gives the currently selected calendar date as text. This needs mCalendar, which initViews
     * binds.
     */
    @Override
    public String getStartTime() {
        return mCalendar.getSelectedDate().toString();
    }

    @Override
    public void setDot(ScheduleDotBean bean) {
        // Hands the schedule dot data to the calendar to draw.
        mCalendar.populateLayout(bean);
    }

    @Override
    public void onSuccess(List<Cook> bean) {

    }

    /**
     * Caches the shortcut names and builds the pages the same way as the offline branch of init.
     */
    @Override
    public void setShortCut(FastRunBtnBean btnBean) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < btnBean.getBody().size(); i++) {
            // Every name is followed by a comma, so "A" and "B" become "A,B,", the format that
            // init splits.
            stringBuilder.append(btnBean.getBody().get(i).getFunctionName() + ",");
        }
        SPTool.saveString("fastRun", stringBuilder.toString());
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("bean", btnBean);
        // Pages are appended without clearing mFragmentList. onHiddenChanged clears the list
        // before asking again.
        if (btnBean.getBody().size() > 10) {
            fragment = new MessagePageOneFragment();
            fragment1 = new MessagePageTwoFragment();
            fragment.setArguments(bundle1);
            fragment1.setArguments(bundle1);
            mFragmentList.add(fragment);
            mFragmentList.add(fragment1);
        } else {
            fragment = new MessagePageOneFragment();
            fragment.setArguments(bundle1);
            mFragmentList.add(fragment);
        }
        indicator.setIndicatorCount(mFragmentList.size());
        if (mFragmentList.size() > 1) {
            indicator.setCurIndicatorIndex(0);
        }
        // A fresh adapter makes the pager load the new page list. getItemId gives each new page
        // instance its own id.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void getWeatherInfo(WeatherBean bean) {
        // Replaces the date text with today's weather and temperature joined by a space.
        mWeatherTv.setText(bean.getResult().getToday().getWeather() + " " + bean.getResult().getToday().getTemperature());
    }

    /**
     * Appends the new entries. Whichever label is shown, the empty view is visible only while the
     * collected list has no entries.
     */
    @Override
    public void setMask(MessageMaskBean bean) {
        if (bean.getBody().getList().size() != 0) {
            list.addAll(bean.getBody().getList());
        }
        if ("查看审批".equals(fragmentMessageCheck.getText())) {
            if (list.size() != 0) {
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (list.size() != 0) {
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Approval items flattened from every category. init creates it, setApprove appends to it and
     * a refresh event clears it.
     */
    private List<ApproveAllTopBean> topBeanList;

    @Override
    public void setApprove(ApproveTopBean bean) {
        if (bean.getBody() != null) {
            if (bean.getBody().getProjectMemberSignedList() != null && bean.getBody().getProjectMemberSignedList().size() != 0) {
                for (int i = 0; i < bean.getBody().getProjectMemberSignedList().size(); i++) {
                    ApproveWorkerListBean.BodyBean item = bean.getBody().getProjectMemberSignedList().get(i);
                    String time = "";
                    // Worker rows always carry this fixed status text.
                    String status = "状态 : 下班未采集";
                    // The sign-in time wins over the sign-out time, and the time stays empty when
                    // both are null. The text kept runs from after the first '-' to before the
                    // last ':', so "YYYY-MM-DD hh:mm:ss" becomes "MM-DD hh:mm". Text with no ':'
                    // makes substring throw StringIndexOutOfBoundsException.
                    if (item.getSigneddate() != null) {
                        time = "签到时间 : " + item.getSigneddate().substring(item.getSigneddate().indexOf("-") + 1, item.getSigneddate().lastIndexOf(":"));
                    } else if (item.getSignedoutdate() != null) {
                        time = "签退时间 : " + item.getSignedoutdate().substring(item.getSignedoutdate().indexOf("-") + 1, item.getSignedoutdate().lastIndexOf(":"));
                    }
                    ApproveAllTopBean bean1 = new ApproveAllTopBean(item.getName(), status, time, 1);
                    bean1.setId(item.getId());
                    bean1.setProjectId(item.getProjectId());
                    bean1.setSubmitId(item.getSubmitId());
                    bean1.setRemark(item.getRemark());
                    bean1.setPricingCode(item.getPricingCode());
                    bean1.setIndustryTypeCode(item.getIndustryTypeCode());
                    topBeanList.add(bean1);
                }
            }
            if (bean.getBody().getMaterialSignedList() != null && bean.getBody().getMaterialSignedList().size() != 0) {
                for (int i = 0; i < bean.getBody().getMaterialSignedList().size(); i++) {
                    ApproveMaterialsListBean.BodyBean item = bean.getBody().getMaterialSignedList().get(i);
                    String status = "";
                    // Storage types 0 to 7 map to labels. Any other value leaves the status empty.
                    switch (item.getStoragetype()) {
                        case 0:
                            status = "采集类型 : 入库";
                            break;
                        case 1:
                            status = "采集类型 : 出库";
                            break;
                        case 2:
                            status = "采集类型 : 退库";
                            break;
                        case 3:
                            status = "采集类型 : 调出";
                            break;
                        case 4:
                            status = "采集类型 : 调入";
                            break;
                        case 5:
                            status = "采集类型 : 现场消耗";
                            break;
                        case 6:
                            status = "采集类型 : 库调出";
                            break;
                        case 7:
                            status = "采集类型 : 库调入";
                            break;
                    }
                    // The third field shows the material total. Tag 2 marks material rows.
                    ApproveAllTopBean bean1 = new ApproveAllTopBean(item.getName(), status, "材料量 : " + item.getTotal(), 2);
                    bean1.setId(item.getId());
                    bean1.setProjectId(item.getProjectId());
                    // submitId is converted with String.valueOf here, while worker rows pass it
                    // through unchanged.
                    bean1.setSubmitId(String.valueOf(item.getSubmitId()));
                    bean1.setRemark(item.getRemark());
                    bean1.setPricingCode(item.getPricingCode());
                    bean1.setIndustryTypeCode(item.getIndustryTypeCode());
                    topBeanList.add(bean1);
                }
            }
            if (bean.getBody().getMechanicSignedList() != null && bean.getBody().getMechanicSignedList().size() != 0) {
                for (int i = 0; i < bean.getBody().getMechanicSignedList().size(); i++) {
                    ApproveEquipmentListBean.BodyBean item = bean.getBody().getMechanicSignedList().get(i);
                    String time = "";
                    // Mechanic rows use the same status and time rules as worker rows, tagged 4.
                    String status = "状态 : 下班未采集";
                    if (item.getSigneddate() != null) {
                        time = "签到时间 : " + item.getSigneddate().substring(item.getSigneddate().indexOf("-") + 1, item.getSigneddate().lastIndexOf(":"));
                    } else if (item.getSignedoutdate() != null) {
                        time = "签退时间 : " + item.getSignedoutdate().substring(item.getSignedoutdate().indexOf("-") + 1, item.getSignedoutdate().lastIndexOf(":"));
                    }
                    ApproveAllTopBean bean1 = new ApproveAllTopBean(item.getName(), status, time, 4);
                    bean1.setId(item.getId());
                    bean1.setProjectId(item.getProjectId());
                    bean1.setSubmitId(String.valueOf(item.getSubmitId()));
                    bean1.setRemark(item.getRemark());
                    bean1.setPricingCode(item.getPricingCode());
                    bean1.setIndustryTypeCode(item.getIndustryTypeCode());
                    topBeanList.add(bean1);
                }
            }
            if (bean.getBody().getOilSignedList() != null && bean.getBody().getOilSignedList().size() != 0) {
                for (int i = 0; i < bean.getBody().getOilSignedList().size(); i++) {
                    ApproveOilListBean.BodyBean item = bean.getBody().getOilSignedList().get(i);
                    String status = "";
                    // Oil uses its own 0 to 4 mapping, so code 2 means transfer out here but
                    // return to stock for materials.
                    switch (item.getStoragetype()) {
                        case 0:
                            status = "采集类型 : 入库";
                            break;
                        case 1:
                            status = "采集类型 : 出库";
                            break;
                        case 2:
                            status = "采集类型 : 调出";
                            break;
                        case 3:
                            status = "采集类型 : 调入";
                            break;
                        case 4:
                            status = "采集类型 : 现场消耗";
                            break;
                    }
                    ApproveAllTopBean bean1 = new ApproveAllTopBean(item.getName(), status, "油料量 : " + item.getTotal(), 3);
                    bean1.setId(item.getId());
                    bean1.setProjectId(item.getProjectId());
                    bean1.setSubmitId(String.valueOf(item.getSubmitId()));
                    bean1.setRemark(item.getRemark());
                    bean1.setPricingCode(item.getPricingCode());
                    bean1.setIndustryTypeCode(item.getIndustryTypeCode());
                    topBeanList.add(bean1);
                }
            }
            if (bean.getBody().getVehicleSignedList() != null && bean.getBody().getVehicleSignedList().size() != 0) {
                for (int i = 0; i < bean.getBody().getVehicleSignedList().size(); i++) {
                    ApproveCarListBean.BodyBean item = bean.getBody().getVehicleSignedList().get(i);
                    String status;
                    // The vehicle type is parsed as an int: 0 shows actual capacity and any other
                    // number shows weight. A null or non-numeric type throws
                    // NumberFormatException.
                    if (Integer.parseInt(item.getType()) == 0) {
                        status = "实际载容 : " + item.getRealitycapacity();
                    } else {
                        status = "实际载重 : " + item.getWeight();
                    }
                    ApproveAllTopBean bean1 = new ApproveAllTopBean(item.getVehiclename(), status, "车牌号 : " + item.getVehiclenumber(), 5);
                    bean1.setId(item.getId());
                    bean1.setProjectId(item.getProjectId());
                    bean1.setSubmitId(String.valueOf(item.getSubmitId()));
                    bean1.setRemark(item.getRemark());
                    bean1.setPricingCode(item.getPricingCode());
                    bean1.setIndustryTypeCode(item.getIndustryTypeCode());
                    topBeanList.add(bean1);
                }
            }
            if (bean.getBody().getEngineerSignedList() != null && bean.getBody().getEngineerSignedList().size() != 0) {
                for (int i = 0; i < bean.getBody().getEngineerSignedList().size(); i++) {
                    ApproveAmountListBean.BodyBean item = bean.getBody().getEngineerSignedList().get(i);
                    String status;
                    String time = "";
                    // A null or empty sign-out date gives one status text; any sign-out date gives
                    // the other.
                    if (TextUtils.isEmpty(item.getSignedoutdate())) {
                        status = "状态 : 下班未采集";
                    } else {
                        status = "状态 : 上班未采集";
                    }
                    if (item.getSigneddate() != null) {
                        time = "签到时间 : " + item.getSigneddate().substring(item.getSigneddate().indexOf("-") + 1, item.getSigneddate().lastIndexOf(":"));
                    } else if (item.getSignedoutdate() != null) {
                        time = "签退时间 : " + item.getSignedoutdate().substring(item.getSignedoutdate().indexOf("-") + 1, item.getSignedoutdate().lastIndexOf(":"));
                    }
                    // Engineer rows take their title from getItemBillName and are tagged 6.
                    ApproveAllTopBean bean1 = new ApproveAllTopBean(item.getItemBillName(), status, time, 6);
                    bean1.setId(item.getId());
                    bean1.setProjectId(item.getProjectId());
                    bean1.setSubmitId(String.valueOf(item.getSubmitId()));
                    bean1.setRemark(item.getRemark());
                    bean1.setPricingCode(item.getPricingCode());
                    bean1.setIndustryTypeCode(item.getIndustryTypeCode());
                    topBeanList.add(bean1);
                }
            }
        }
    }

    /**
     * The inner adapter reads the outer mFragmentList each time, so it always sees the current
     * page list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // With no list there are zero pages.
            return (mFragmentList != null) ? mFragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter builds its fragment tag from the item id. An identity-based id
            // means a rebuilt page instance is not mistaken for an older fragment stored at the
            // same position.
            return System.identityHashCode(mFragmentList.get(position));
        }
    }

    /**
     * If any one of the three stored flags equals 1, HomeReplaceFragment starts; otherwise
     * HomeNoFuctionFragment starts. Flags that were never stored default to 0.
     */
    private void indexSwitch() {
        int chengBen = SPTool.getInt("chengBen", 0);
        int kanBan = SPTool.getInt("kanBan", 0);
        int dongTai = SPTool.getInt("dongTai", 0);
        if (chengBen == 1 || kanBan == 1 || dongTai == 1) {
            FragmentFactory.startFragment(new HomeReplaceFragment(), "HomeReplaceFragment");
        } else {
            FragmentFactory.startFragment(new HomeNoFuctionFragment(), "HomeNoFuctionFragment");
        }
    }

    private void initDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_community, null);
        assignDialogView(DialogView);
        // AlertDialog builds its own layout on its first show, so the custom view set afterwards
        // is not overwritten. dismiss hides the dialog until onClick shows it.
        mChooseCommunity = new AlertDialog.Builder(getActivity()).create();
        mChooseCommunity.show();
        mChooseCommunity.getWindow().setContentView(DialogView);
        mChooseCommunity.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        // The confirm button is hidden, and the list holds a single "new schedule" entry.
        sure.setVisibility(View.GONE);
        resource.add("新建日程");
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Position 0 is the only entry: it opens AddScheduleFragment over this
                        // fragment and closes the dialog.
                        FragmentFactory.addFragment(new AddScheduleFragment(), MessageFragment.this);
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
            // The refresh flag is read from the arguments every time the fragment is shown, so
            // while it is true each reshow refetches. The page list is cleared first because
            // setShortCut appends to it.
            if (getArguments() != null && getArguments().getBoolean("refresh", false)) {
                mFragmentList.clear();
                presenter.getShortCut();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
