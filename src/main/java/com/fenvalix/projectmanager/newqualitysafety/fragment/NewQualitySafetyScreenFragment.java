/*
 * Runs a filter screen for quality and safety issues. It has five horizontal lists of checkable
 * options, a responsible-unit picker and start and end time fields. On submit, click(View) gathers
 * the checked indexes, the chosen unit and the time range into a ScreenEvent, posts it on EventBus
 * and navigates back. Reset rebuilds the option lists and posts a plain string event instead. The
 * fragment registers on EventBus in init and unregisters in onDestroy; while registered it takes
 * the unit from DataUpdateBean events. The picker callback onClick(String...) fills whichever time
 * field timeTag points at and keeps epoch copies in beginStartTime and beginEndTime for
 * comparison.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newqualitysafety.adapter.ScreenChooseStringAdapter;
import com.fenvalix.projectmanager.newqualitysafety.bean.ScreenConditionBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.ScreenEvent;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the picker listener; selectTime registers this fragment, so the five-string onClick
 * near the end receives the chosen date and time.
 */
public class NewQualitySafetyScreenFragment extends BaseFragment implements SelectSecondTimeDialog.OnBirthListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_duty_unit)
    TextView mTvDutyUnit;
    @BindView(R.id.ll_select_duty_unit)
    LinearLayout mLlSelectDutyUnit;
    @BindView(R.id.rv_status)
    RecyclerView mRvStatus;
    @BindView(R.id.rv_level)
    RecyclerView mRvLevel;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_check)
    RecyclerView mRvCheck;
    @BindView(R.id.rv_approve)
    RecyclerView mRvApprove;
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_time_divider)
    TextView mTvTimeDivider;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.rl_choose_time)
    RelativeLayout mRlChooseTime;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Read from the arguments and 0 when absent; initRv uses it only to choose between the two
     * sets of question type options.
     */
    private int type;
    /**
     * When null or empty, tapping the unit row does nothing.
     */
    private String projectId;
    /**
     * Each list backs one adapter, and its positions are what submit sends, so reordering entries
     * changes the meaning of the sent values.
     */
    private List<ScreenConditionBean> mListStatus;
    private List<ScreenConditionBean> mListLevel;
    private List<ScreenConditionBean> mListType;
    private List<ScreenConditionBean> mListCheck;
    private List<ScreenConditionBean> mListApprove;
    private ScreenChooseStringAdapter mAdapterStatus;
    private ScreenChooseStringAdapter mAdapterLevel;
    private ScreenChooseStringAdapter mAdapterType;
    private ScreenChooseStringAdapter mAdapterCheck;
    private ScreenChooseStringAdapter mAdapterApprove;
    /**
     * Built in initTimeChoose; mTimeDialog, by contrast, is created anew on every selectTime call.
     */
    private NewTimeDialog newTimeDialog;
    private SelectSecondTimeDialog mTimeDialog;
    /**
     * 0 means no unit is chosen; onEventMainThread sets it, reset clears it, and submit sends the
     * unit only when it is non-zero.
     */
    private int provideId;

    @Override
    protected void setListeners() {
        // These ids are exactly the ones the switch in click(View) handles.
        ivBack.setOnClickListener(this);
        mLlSelectDutyUnit.setOnClickListener(this);
        mTvTimeStart.setOnClickListener(this);
        mTvTimeEnd.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_safety_screen_new;
    }

    @Override
    protected void init() {
        // Registered before anything else so unit updates can arrive while the screen is open;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        tvTitle.setText("\u7b5b\u9009");
        // Only the start field is prefilled; the end field stays empty. Submit sends a time range
        // only when both fields hold a time.
        String currentTime = getCurrentTime();
        mTvTimeStart.setText(currentTime);
        try {
            // Parses the same text that is shown, with the same pattern as getCurrentTime, so the
            // start field and beginStartTime agree from the outset.
            beginStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(currentTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Must run before initRv, which reads type to pick the question type options.
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            type = getArguments().getInt("type", 0);
        }
        initRv();
        initTimeChoose();

    }

    /**
     * Builds the filter option lists; the question type options depend on type (0 or other).
     */
    private void initRv() {
        // Every entry starts unchecked, and each call builds new lists and adapters, so reset
        // drops earlier checks by calling this again.
        mListStatus = new ArrayList<>();
        mListStatus.add(new ScreenConditionBean("\u6309\u65f6\u89e3\u51b3", false));
        mListStatus.add(new ScreenConditionBean("\u903e\u671f\u89e3\u51b3", false));
        mListStatus.add(new ScreenConditionBean("\u672a\u89e3\u51b3", false));
        mListStatus.add(new ScreenConditionBean("\u903e\u671f\u672a\u89e3\u51b3", false));
        // Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManagerStatus = new LinearLayoutManager(getContext());
        linearLayoutManagerStatus.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvStatus.setLayoutManager(linearLayoutManagerStatus);
        mAdapterStatus = new ScreenChooseStringAdapter(mListStatus, getContext());
        mRvStatus.setAdapter(mAdapterStatus);

        mListLevel = new ArrayList<>();
        mListLevel.add(new ScreenConditionBean("\u8f7b\u5fae\u95ee\u9898", false));
        mListLevel.add(new ScreenConditionBean("\u4e00\u822c\u95ee\u9898", false));
        mListLevel.add(new ScreenConditionBean("\u4e25\u91cd\u95ee\u9898", false));
        LinearLayoutManager linearLayoutManagerLevel = new LinearLayoutManager(getContext());
        linearLayoutManagerLevel.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvLevel.setLayoutManager(linearLayoutManagerLevel);
        mAdapterLevel = new ScreenChooseStringAdapter(mListLevel, getContext());
        mRvLevel.setAdapter(mAdapterLevel);

        mListType = new ArrayList<>();
        // type 0 selects the first four options and any other value selects the second four;
        // either way the indexes run 0 to 3.
        if (type == 0) {
            mListType.add(new ScreenConditionBean("\u4e3b\u4f53\u7ed3\u6784", false));
            mListType.add(new ScreenConditionBean("\u4e8c\u6b21\u7ed3\u6784", false));
            mListType.add(new ScreenConditionBean("\u88c5\u9970\u88c5\u4fee", false));
            mListType.add(new ScreenConditionBean("\u673a\u7535\u8bbe\u5907", false));
        } else {
            mListType.add(new ScreenConditionBean("\u65bd\u5de5\u4eba\u5458", false));
            mListType.add(new ScreenConditionBean("\u9632\u62a4\u63aa\u65bd", false));
            mListType.add(new ScreenConditionBean("\u673a\u68b0\u8bbe\u5907", false));
            mListType.add(new ScreenConditionBean("\u5176\u4ed6", false));
        }

        LinearLayoutManager linearLayoutManagerType = new LinearLayoutManager(getContext());
        linearLayoutManagerType.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(linearLayoutManagerType);
        mAdapterType = new ScreenChooseStringAdapter(mListType, getContext());
        mRvType.setAdapter(mAdapterType);

        mListCheck = new ArrayList<>();
        mListCheck.add(new ScreenConditionBean("\u65bd\u5de5\u961f\u81ea\u68c0", false));
        mListCheck.add(new ScreenConditionBean("\u9879\u76ee\u90e8\u68c0\u67e5", false));
        mListCheck.add(new ScreenConditionBean("\u516c\u53f8\u68c0\u67e5", false));
        mListCheck.add(new ScreenConditionBean("\u5176\u4ed6", false));
        LinearLayoutManager linearLayoutManagerCheck = new LinearLayoutManager(getContext());
        linearLayoutManagerCheck.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCheck.setLayoutManager(linearLayoutManagerCheck);
        mAdapterCheck = new ScreenChooseStringAdapter(mListCheck, getContext());
        mRvCheck.setAdapter(mAdapterCheck);

        mListApprove = new ArrayList<>();
        mListApprove.add(new ScreenConditionBean("\u6211\u53d1\u8d77", false));
        mListApprove.add(new ScreenConditionBean("\u6211\u6574\u6539", false));
        mListApprove.add(new ScreenConditionBean("\u6211\u9a8c\u6536", false));
        mListApprove.add(new ScreenConditionBean("\u6211\u53c2\u4e0e", false));
        LinearLayoutManager linearLayoutManagerApprove = new LinearLayoutManager(getContext());
        linearLayoutManagerApprove.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvApprove.setLayoutManager(linearLayoutManagerApprove);
        mAdapterApprove = new ScreenChooseStringAdapter(mListApprove, getContext());
        mRvApprove.setAdapter(mAdapterApprove);

    }

    /**
     * Creates the start/end range dialog; the range is rejected if start is after end.
     */
    private void initTimeChoose() {
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override public void click(String mOtherDate, String mNowDate) {
                // A result of 1 shows a toast and leaves both fields as they were; any other
                // result writes both dates.
                if (TimeUtil.compare_date(mOtherDate, mNowDate) == 1) {
                    ToastUtil.showToast(getContext(), "\u8d77\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u622a\u6b62\u65f6\u95f4");
                    return;
                } else {
                    mTvTimeStart.setText(mOtherDate);
                    mTvTimeEnd.setText(mNowDate);
                }
            }
        }, 0);
    }

    /**
     * Shows the date/time picker preset to the current time.
     */
    public void selectTime() {
        // A new dialog on each call, preset to the current minute.
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String mTime = getSystemTime();
        // The pattern yields five hyphen-separated numeric parts, and parseInt drops leading
        // zeros, so "09" becomes 9; setDate takes them as year, month, day, hour and minute.
        String[] mTimes = mTime.split("-");
        mTimeDialog.setDate(Integer.parseInt(mTimes[0]), Integer.parseInt(mTimes[1]),
                Integer.parseInt(mTimes[2]), Integer.parseInt(mTimes[3]),
                Integer.parseInt(mTimes[4]));
        // The chosen value comes back through onClick(String...), which reads timeTag to decide
        // which field to fill.
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    /**
     * Current time as year-month-day-hour-minute.
     */
    private String getSystemTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String date = format.format(time);
        return date;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_select_duty_unit:
                // Without a projectId the tap is ignored and no picker opens.
                if (!TextUtils.isEmpty(projectId)) {
                    ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("project", projectId);
                    // Tells ChoseSupplierFragment which screen asked; the chosen unit reaches this
                    // fragment only through the DataUpdateBean handler below.
                    bundle1.putString("from","NewQualitySafetyScreenFragment");
                    choseSupplierFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(choseSupplierFragment, this);
                }
                break;

            case R.id.tv_time_start:
                // timeTag must be set before the picker is shown, since the callback reads it to
                // pick the target field.
                timeTag = 0;
                selectTime();
                 break;
            case R.id.tv_time_end:
                timeTag = 1;
                selectTime();
                break;
            case R.id.tv_reset:
                // Reset stays on this screen and sends no ScreenEvent; only the "reset_screen"
                // string is posted for subscribers.
                provideId=0;
                mTvDutyUnit.setText("");
                // Replaces all five lists and adapters with fresh unchecked ones.
                initRv();
                mTvTimeStart.setText("");
                mTvTimeEnd.setText("");
                EventBus.getDefault().post("reset_screen");

                break;
            case R.id.tv_submit:
                // Each selection is sent as a comma-separated list of checked indexes
                ScreenEvent screenEvent = new ScreenEvent();
                if (provideId!=0){
                    screenEvent.setProvideId(provideId);
                    screenEvent.setProvideName(mTvDutyUnit.getText().toString());
                }
                // Example: if options 0 and 2 are checked, sp1 becomes "0,2,", and the substring
                // below trims the last comma to give "0,2". If none are checked, the setter is
                // skipped and the event keeps its default.
                StringBuffer sp1 = new StringBuffer();
                for (int i = 0; i < mListStatus.size(); i++) {
                    if (mListStatus.get(i).isChecked()){
                        sp1.append( i + ",");
                    }
                }
                if (sp1.length()>0){
                    screenEvent.setState(sp1.substring(0,sp1.length() - 1));
                }
                StringBuffer sp2 = new StringBuffer();
                for (int i = 0; i < mListLevel.size(); i++) {
                    if (mListLevel.get(i).isChecked()){
                        sp2.append( i + ",");
                    }
                }
                if (sp2.length()>0){
                    screenEvent.setQuestionLevel(sp2.substring(0,sp2.length() - 1));
                }
                StringBuffer sp3 = new StringBuffer();
                for (int i = 0; i < mListType.size(); i++) {
                    if (mListType.get(i).isChecked()){
                        sp3.append( i + ",");
                    }
                }
                if (sp3.length()>0){
                    screenEvent.setQuestionType(sp3.substring(0,sp3.length() - 1));
                }
                StringBuffer sp4 = new StringBuffer();
                for (int i = 0; i < mListCheck.size(); i++) {
                    if (mListCheck.get(i).isChecked()){
                        sp4.append( i + ",");
                    }
                }
                if (sp4.length()>0){
                    screenEvent.setCheckedType(sp4.substring(0,sp4.length() - 1));
                }
                StringBuffer sp5 = new StringBuffer();
                for (int i = 0; i < mListApprove.size(); i++) {
                    if (mListApprove.get(i).isChecked()){
                        sp5.append( i + ",");
                    }
                }
                if (sp5.length()>0){
                    screenEvent.setListFlag(sp5.substring(0,sp5.length() - 1));
                }
               // The range is sent only when both fields hold a time; one-sided ranges are dropped.
               if (!TextUtils.isEmpty(mTvTimeStart.getText().toString()) && !TextUtils.isEmpty(mTvTimeEnd.getText().toString())
                       && !"\u8bf7\u9009\u62e9".equals(mTvTimeStart.getText().toString())
                       && !"\u8bf7\u9009\u62e9".equals(mTvTimeEnd.getText().toString())){
                   screenEvent.setSearchStartTime(mTvTimeStart.getText().toString());
                   screenEvent.setSearchEndTime(mTvTimeEnd.getText().toString());
               }
                // The event is posted before navigating back, so subscribers get it while this
                // fragment is still leaving.
                EventBus.getDefault().post(screenEvent);
                moveBack();
                break;
            default:
                break;

        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back press to the same path as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers the back handler each time the fragment becomes visible again, so a back
        // press once more returns from this screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen works through its views and EventBus.
        return null;
    }

    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        // Only "updateTeam" events are handled; a null type would throw NullPointerException here.
        if (event.getType().equals("updateTeam")) {
            mTvDutyUnit.setText(event.getTitle());
            // The unit id comes as the event's name string; parseInt throws NumberFormatException
            // unless it is a decimal integer.
            provideId = Integer.parseInt(event.getName());
        }
    }

    /**
     * Epoch milliseconds of the last start and end picked in onClick. The start begins at the
     * prefilled time and the end stays 0 until the first pick; neither is cleared by reset.
     */
    private long beginStartTime;
    private long beginEndTime;
    /**
     * 0 targets the start field and 1 the end field; click(View) sets it just before selectTime.
     */
    private int timeTag = 0;

    // Picker result; timeTag 0 sets the start time, otherwise the end time
    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        // Same pattern as getCurrentTime, so the picked parts parse as long as they are numeric.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {
            try {
                beginStartTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If the end field is empty, the start is accepted with no comparison, since there is
            // nothing to compare against.
            if (TextUtils.isEmpty(mTvTimeEnd.getText().toString())) {
                mTvTimeStart.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            } else {
                // Example: an end of 10:00 and a new start of 11:00 give beginEndTime <
                // beginStartTime, so a toast shows and the start field gets the marker text that
                // submit ignores. beginStartTime still keeps the rejected 11:00, and equal times
                // pass.
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "\u8d77\u59cb\u65f6\u95f4\u5fc5\u987b\u5c0f\u4e8e\u622a\u6b62\u65f6\u95f4");
                    mTvTimeStart.setText("\u8bf7\u9009\u62e9");
                } else {
                    mTvTimeStart.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                }
            }

        } else {
            try {
                beginEndTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Mirror of the start branch: an empty start field lets any end through.
            if (TextUtils.isEmpty(mTvTimeStart.getText().toString())) {
                mTvTimeEnd.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            } else {
                // The same test as the start branch: an end earlier than the stored start puts the
                // marker text into the end field, while beginEndTime keeps the rejected value.
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "\u8d77\u59cb\u65f6\u95f4\u5fc5\u987b\u5c0f\u4e8e\u622a\u6b62\u65f6\u95f4");
                    mTvTimeEnd.setText("\u8bf7\u9009\u62e9");
                } else {
                    mTvTimeEnd.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                }
            }
        }

    }

    /**
     * Formats with the pattern init parses back, and submit sends this text unchanged as the start
     * time.
     */
    private String getCurrentTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = format.format(time);
        return date;
    }
}
