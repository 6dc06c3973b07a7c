/*
 * Provides the form for creating, editing or deleting one attendance rule: a rule name, one to
 * three paired start and end times chosen with the radio group, an earliest clock-in time and an
 * optional elastic (grace) period. Taps on the time rows open an hour-and-minute dialog, and the
 * dialog's callback writes the chosen time back into the row recorded in clickType. That callback
 * also checks the time against its neighbours using millisecond stamps built on one fixed day. On
 * confirm, judge() validates the form before the presenter's add or edit request runs, and the
 * presenter reads the form through the getters that return an empty string for untouched rows. A
 * successful add, edit or delete posts a WorkUpdateBean on EventBus and returns to the fragment
 * tagged ClassesSetFragment.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AttendanceListDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.presenter.AddCheckingRuleContract;
import com.fenvalix.projectmanager.sign.presenter.AddCheckingRulePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectElasticTimeDialog;
import com.fenvalix.projectmanager.widget.wheel.SelectHourAndMinuteDialog;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the sink for the group's check changes and for both picker
 * dialogs. A displayed placeholder text of 选择 in a time TextView is the single marker of an unset
 * field: validation, ordering checks and the getters all test for that text.
 */
public class AddCheckingRuleFragment extends BaseFragment implements AddCheckingRuleContract.View, RadioGroup.OnCheckedChangeListener, SelectHourAndMinuteDialog.sureClick, SelectElasticTimeDialog.sureClick {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_rule_name)
    EditText etRuleName;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_work_time_1)
    TextView tvWorkTime1;
    @BindView(R.id.tv_work_offtime_1)
    TextView tvWorkOfftime1;
    @BindView(R.id.tv_work_time_2)
    TextView tvWorkTime2;
    @BindView(R.id.tv_work_offtime_2)
    TextView tvWorkOfftime2;
    @BindView(R.id.tv_work_time_3)
    TextView tvWorkTime3;
    @BindView(R.id.tv_work_offtime_3)
    TextView tvWorkOfftime3;
    @BindView(R.id.ll_time_2)
    LinearLayout llTime2;
    @BindView(R.id.ll_time_3)
    LinearLayout llTime3;
    @BindView(R.id.ll_work_time_1)
    LinearLayout llWorkTime1;
    @BindView(R.id.ll_work_offtime_1)
    LinearLayout llWorkOfftime1;
    @BindView(R.id.btn_sure_printer)
    Button btnSurePrinter;
    @BindView(R.id.rl_work_time_1)
    RelativeLayout rlWorkTime1;
    @BindView(R.id.rl_work_offtime_1)
    RelativeLayout rlWorkOfftime1;
    @BindView(R.id.ll_work_time_2)
    LinearLayout llWorkTime2;
    @BindView(R.id.ll_work_offtime_2)
    LinearLayout llWorkOfftime2;
    @BindView(R.id.ll_work_time_3)
    LinearLayout llWorkTime3;
    @BindView(R.id.ll_work_offtime_3)
    LinearLayout llWorkOfftime3;
    @BindView(R.id.tv_clock_time_checking)
    TextView tvClockTimeChecking;
    @BindView(R.id.ll_clock_time_checking)
    LinearLayout llClockTimeChecking;
    @BindView(R.id.tv_set_elasticity_time)
    TextView tvSetElasticityTime;
    @BindView(R.id.ll_set_elasticity_time)
    LinearLayout llSetElasticityTime;
    //定义参数，1,第一次上班，2,第一次下班，3，第二次上班，4.第二次下班，7.最早打卡时间
    private String clickType;
    /**
     * Mode taken from the arguments; "edit" loads existing details and keeps the delete button,
     * "add" hides it, and the confirm button branches on the same value.
     */
    private String type;
    /**
     * Kept typed so this class can call the rule-specific requests that the BasePresenter returned
     * by createPresenter does not expose.
     */
    private AddCheckingRulePresenter presenter;
    /**
     * Id of the rule being edited or deleted; stays 0 when the arguments carry no id or an id of
     * 0.
     */
    private int classesId;
    /**
     * Number of start/end pairs (1, 2 or 3), mirroring the checked radio button; it starts at 1 to
     * match the single-pair layout.
     */
    private int workTypeId;
    /**
     * Start times as millisecond stamps on one fixed day, so only their order matters; they are
     * compared with < and >= in click(hour, min) and never sent anywhere.
     */
    private long workTime1, workTime2, workTime3;
    /**
     * End-time stamps and the earliest clock-in stamp, on the same fixed day as the start times. A
     * stamp keeps its last value even after its TextView is reset to the placeholder.
     */
    private long restTime1, restTime2, restTime3, earlierTimes;
    /**
     * Cached time part of the earliest clock-in label, refreshed on each getEarliestWorkTime call
     * while the label holds a chosen time.
     */
    private String earlierTime;
    /**
     * Elastic period as an "HH:mm" string or "" when switched off; filled either from loaded
     * details or from the elastic-time dialog.
     */
    private String elasticityTime;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the same instance in the typed field and in the return value, so both this class
        // and the base class work with one presenter.
        presenter = new AddCheckingRulePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every clickable row and button routes to click(View), which dispatches on the view id;
        // the radio group instead reports through onCheckedChanged.
        llBack.setOnClickListener(this);
        rg.setOnCheckedChangeListener(this);
        btnSurePrinter.setOnClickListener(this);
        llWorkTime1.setOnClickListener(this);
        llWorkOfftime1.setOnClickListener(this);
        llWorkTime2.setOnClickListener(this);
        llWorkOfftime2.setOnClickListener(this);
        llWorkTime3.setOnClickListener(this);
        llWorkOfftime3.setOnClickListener(this);
        llClockTimeChecking.setOnClickListener(this);
        llSetElasticityTime.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        //不显示底部导航栏
        this.isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_checking_rule;
    }

    @Override
    protected void init() {
        tvTitle.setText(R.string.checking_rule);
        tvRight.setText(R.string.delete);
        // Matches the single-pair layout shown by default; in edit mode, checking the loaded radio
        // button later moves it through onCheckedChanged.
        workTypeId = 1;
        if (getArguments() != null) {
            // An id of 0 is treated as absent, which leaves classesId at its default of 0 as well.
            if (getArguments().getInt("id") != 0) {
                classesId = getArguments().getInt("id");
            }
            type = getArguments().getString("type");
            switch (type) {
                case "edit":
                    // Only edit mode asks for existing details; dataAttendanceDetails is the view
                    // callback that fills the form from such details.
                    presenter.getAttendanceDetails();
                    break;
                case "add":
                    // A new rule has nothing to delete, so the delete action in the title bar is
                    // hidden.
                    tvRight.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void click(View v) {
        // Runs before the dispatch, so any tap on the form first hides the soft keyboard opened by
        // the rule-name field.
        KeyBoardUtils.closeKeybord(etRuleName, getActivity());
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                // No confirmation step here; the presenter's delete request runs right away, and
                // only a status code of "1" in delectAttendance leads back to the list.
                presenter.getDeleteAttendance();
                break;
            case R.id.btn_sure_printer:
                // Both modes validate with judge() first; nothing is sent while a required field
                // is still the placeholder or the name is empty.
                switch (type) {
                    case "edit":
                        if (judge()) {
                            presenter.getEditAttendance();
                        }
                        break;
                    case "add":
                        if (judge()) {
                            presenter.getAddAttendance();
                        }
                        break;
                }
                break;
            case R.id.ll_work_time_1:
                // The first start time has no precondition. clickType is stored next, and the
                // dialog's sure-click callback reads it to decide which field gets the chosen
                // time.
                selectTime();
                clickType = "1";
                break;
            case R.id.ll_work_offtime_1:
                // Each later row requires every earlier field to be chosen, in the order start 1,
                // end 1, start 2, end 2, start 3, end 3. This keeps the neighbour checks in
                // click(hour, min) from comparing against a stamp that was never picked.
                if ("选择".equals(tvWorkTime1.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择上班时间");
                } else {
                    selectTime();
                    clickType = "2";
                }
                break;
            case R.id.ll_work_time_2:
                if ("选择".equals(tvWorkTime1.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择上班时间");
                } else {
                    if ("选择".equals(tvWorkOfftime1.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请先选择下班时间");
                    } else {
                        selectTime();
                        clickType = "3";
                    }
                }
                break;
            case R.id.ll_work_offtime_2:
                if ("选择".equals(tvWorkTime1.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择上班时间");
                } else {
                    if ("选择".equals(tvWorkOfftime1.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请先选择下班时间");
                    } else {
                        // Here the earlier fields are start 1, end 1 and start 2, and the first
                        // unset one decides which message is shown.
                        if ("选择".equals(tvWorkTime2.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请先选择上班时间");
                        } else {
                            selectTime();
                            clickType = "4";
                        }
                    }
                }
                break;
            case R.id.ll_work_time_3:
                if ("选择".equals(tvWorkTime1.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择上班时间");
                } else {
                    if ("选择".equals(tvWorkOfftime1.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请先选择下班时间");
                    } else {
                        if ("选择".equals(tvWorkTime2.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请先选择上班时间");
                        } else {
                            if ("选择".equals(tvWorkOfftime2.getText().toString())) {
                                ToastUtil.showToast(getActivity(), "请先选择下班时间");
                            } else {
                                selectTime();
                                clickType = "5";
                            }
                        }
                    }
                }
                break;
            case R.id.ll_work_offtime_3:
                if ("选择".equals(tvWorkTime1.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择上班时间");
                } else {
                    if ("选择".equals(tvWorkOfftime1.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请先选择下班时间");
                    } else {
                        if ("选择".equals(tvWorkTime2.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请先选择上班时间");
                        } else {
                            if ("选择".equals(tvWorkOfftime2.getText().toString())) {
                                ToastUtil.showToast(getActivity(), "请先选择下班时间");
                            } else {
                                if ("选择".equals(tvWorkTime3.getText().toString())) {
                                    ToastUtil.showToast(getActivity(), "请先选择上班时间");
                                } else {
                                    selectTime();
                                    clickType = "6";
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.ll_clock_time_checking:
                // The earliest clock-in time only needs the first start time, because case "7" of
                // click(hour, min) compares against workTime1 alone.
                if ("选择".equals(tvWorkTime1.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请先选择上班时间");
                } else {
                    selectTime();
                    clickType = "7";
                }
                break;
            case R.id.ll_set_elasticity_time:
                // The elastic period has no precondition and does not use clickType; its dialog
                // answers through click(String name).
                selectElasticTime();
                break;

        }
    }

    private boolean judge() {
        // Starts false and becomes true only in the innermost branch, once every field the checked
        // button requires is filled.
        boolean judge = false;
        // The name is checked before any time, so an empty name hides any time errors until it is
        // filled in.
        if (TextUtils.isEmpty(etRuleName.getText().toString())) {
            ToastUtil.showToast(getActivity(), "请输入考勤规则名称");
        } else {
            // The required pairs depend on the checked button: one pair for rbOne, two for rbTwo,
            // and all three otherwise. The final else also covers the case where no button is
            // checked.
            if (rbOne.isChecked()) {
                if ("选择".equals(tvWorkTime1.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择上班时间");
                } else {
                    if ("选择".equals(tvWorkOfftime1.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请选择下班时间");
                    } else {
                        judge = true;
                    }
                }
            } else if (rbTwo.isChecked()) {
                if ("选择".equals(tvWorkTime1.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择上班时间");
                } else {
                    if ("选择".equals(tvWorkOfftime1.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请选择下班时间");
                    } else {
                        if ("选择".equals(tvWorkTime2.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请选择上班时间");
                        } else {
                            if ("选择".equals(tvWorkOfftime2.getText().toString())) {
                                ToastUtil.showToast(getActivity(), "请选择下班时间");
                            } else {
                                judge = true;
                            }
                        }
                    }
                }
            } else {
                if ("选择".equals(tvWorkTime1.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择上班时间");
                } else {
                    if ("选择".equals(tvWorkOfftime1.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请选择下班时间");
                    } else {
                        if ("选择".equals(tvWorkTime2.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请选择上班时间");
                        } else {
                            if ("选择".equals(tvWorkOfftime2.getText().toString())) {
                                ToastUtil.showToast(getActivity(), "请选择下班时间");
                            } else {
                                if ("选择".equals(tvWorkTime3.getText().toString())) {
                                    ToastUtil.showToast(getActivity(), "请选择上班时间");
                                } else {
                                    if ("选择".equals(tvWorkOfftime3.getText().toString())) {
                                        ToastUtil.showToast(getActivity(), "请选择下班时间");
                                    } else {
                                        judge = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return judge;
    }

    @Override
    protected void setCodeBack() {
        // Registers a handler for the hardware back key on the main activity, so it leaves this
        // screen the same way as the back row in the title bar.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * fragment 返回键处理
     */
    private void moveBack() {
        // Shows the list fragment again before removing this one, so the user returns to the
        // screen that opened the form.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ClassesSetFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout; every @BindView field stays
        // null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void showLoading() {
        // Uses the loading dialog supplied by the base class; hideLoading cancels the same dialog.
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
    public void dataAttendanceDetails(AttendanceListDetailsBean bean) {
        // workTypeId is not set here; checking a radio button below is what moves it, through
        // onCheckedChanged, together with the row visibility.
        etRuleName.setText(bean.getBody().getName());
        if (bean.getBody().getWorkType() == 1) {
            rbOne.setChecked(true);
            tvWorkTime1.setText(bean.getBody().getWorkTime1());
            tvWorkOfftime1.setText(bean.getBody().getRestTime1());
            try {
                // A stored "HH:mm" value gets a fixed day and ":00" seconds added before parsing,
                // exactly like a time picked in the dialog, so loaded and newly picked stamps can
                // be compared. If parsing fails, the stack trace is printed and the stamp keeps
                // its previous value.
                workTime1 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getWorkTime1() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                restTime1 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getRestTime1() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (bean.getBody().getWorkType() == 2) {
            rbTwo.setChecked(true);
            // The second row is made visible explicitly as well as through the check change, so
            // the loaded values are shown whatever order the group listener runs in.
            llTime2.setVisibility(View.VISIBLE);
            tvWorkTime1.setText(bean.getBody().getWorkTime1());
            tvWorkOfftime1.setText(bean.getBody().getRestTime1());
            tvWorkTime2.setText(bean.getBody().getWorkTime2());
            tvWorkOfftime2.setText(bean.getBody().getRestTime2());
            try {
                workTime1 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getWorkTime1() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                restTime1 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getRestTime1() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                workTime2 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getWorkTime2() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                restTime2 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getRestTime2() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Any work type other than 1 or 2 is shown as three pairs and fills every row.
            rbThree.setChecked(true);
            llTime2.setVisibility(View.VISIBLE);
            llTime3.setVisibility(View.VISIBLE);
            tvWorkTime1.setText(bean.getBody().getWorkTime1());
            tvWorkOfftime1.setText(bean.getBody().getRestTime1());
            tvWorkTime2.setText(bean.getBody().getWorkTime2());
            tvWorkOfftime2.setText(bean.getBody().getRestTime2());
            tvWorkTime3.setText(bean.getBody().getWorkTime3());
            tvWorkOfftime3.setText(bean.getBody().getRestTime3());
            try {
                workTime1 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getWorkTime1() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                restTime1 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getRestTime1() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                workTime2 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getWorkTime2() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                restTime2 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getRestTime2() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                workTime3 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getWorkTime3() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                restTime3 = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getRestTime3() + ":00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        try {
            // The earliest clock-in stamp is loaded for every work type, so a later check in case
            // "7" compares against the stored value.
            earlierTimes = TimeUtil.dateToStamp("2018-11-11 " + bean.getBody().getEarliestWorkTime() + ":00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The label joins the fixed prefix and the time with no separator; getEarliestWorkTime
        // splits on that same prefix to get the time back.
        tvClockTimeChecking.setText("最早打卡时间" + bean.getBody().getEarliestWorkTime());
        // An empty elastic value is shown with the same off label the elastic dialog offers, while
        // the field keeps the raw value, here "".
        if (bean.getBody().getElasticTime().equals("")) {
            tvSetElasticityTime.setText("关闭");
        } else {
            tvSetElasticityTime.setText(bean.getBody().getElasticTime());
        }
        elasticityTime = bean.getBody().getElasticTime();
    }

    @Override
    public void editAttendance(FeedBackRes bean) {
        // Only a status code of "1" counts as success; for any other code the form stays open and
        // no message is shown here.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑考勤规则成功");
            // Tells EventBus subscribers that the rule list changed, before this fragment removes
            // itself in moveBack.
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        }
    }

    @Override
    public void addAttendance(FeedBackRes bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "新增考勤规则成功");
            // Uses the same success event as edit and delete, so one subscriber can refresh after
            // any of the three.
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        }
    }

    @Override
    public void delectAttendance(FeedBackRes bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除考勤规则成功");
            // After deletion the rule no longer exists, so the screen closes in the same way as
            // after a save.
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        }
    }

    @Override
    public void onFailed(String reason) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public int getClassesId() {
        // Read by the presenter for edit and delete requests; it is 0 in add mode unless an id was
        // passed.
        return classesId;
    }

    @Override
    public String getEarliestWorkTime() {
        // The time is recovered from the label text rather than from earlierTimes. For example
        // "最早打卡时间08:30" split on the prefix gives ["", "08:30"], and index 1 is "08:30".
        if (!"选择".equals(tvClockTimeChecking.getText().toString())) {
            earlierTime = tvClockTimeChecking.getText().toString().split("最早打卡时间", -1)[1];
        }
        // Returns "" while the label still shows the placeholder, so an unset earliest time is
        // sent as empty.
        return "选择".equals(tvClockTimeChecking.getText().toString()) ? "" : earlierTime;
    }

    @Override
    public String getElasticTime() {
        // Returns the value exactly as stored: a loaded string, "" after choosing off, or an
        // "HH:mm" string built in click(String name).
        return elasticityTime;
    }

    @Override
    public String getName() {
        // Returned as typed; judge() rejects an empty name before any add or edit request.
        return etRuleName.getText().toString();
    }

    @Override
    public String getWorkTime1() {
        // All six time getters map the placeholder to "" and otherwise return the displayed
        // "HH:mm" text, so rows hidden by the work type are sent as empty.
        return "选择".equals(tvWorkTime1.getText().toString()) ? "" : tvWorkTime1.getText().toString();
    }

    @Override
    public String getOffWorkTime1() {
        return "选择".equals(tvWorkOfftime1.getText().toString()) ? "" : tvWorkOfftime1.getText().toString();
    }

    @Override
    public String getWorkTime2() {
        return "选择".equals(tvWorkTime2.getText().toString()) ? "" : tvWorkTime2.getText().toString();
    }

    @Override
    public String getOffWorkTime2() {
        return "选择".equals(tvWorkOfftime2.getText().toString()) ? "" : tvWorkOfftime2.getText().toString();
    }

    @Override
    public String getWorkTime3() {
        return "选择".equals(tvWorkTime3.getText().toString()) ? "" : tvWorkTime3.getText().toString();
    }

    @Override
    public String getOffWorkTime3() {
        return "选择".equals(tvWorkOfftime3.getText().toString()) ? "" : tvWorkOfftime3.getText().toString();
    }

    @Override
    public int getWorkType() {
        // Kept in step with the radio group by onCheckedChanged; it is 1 until the group reports
        // another check.
        return workTypeId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching to fewer pairs resets the texts of the hidden rows to the placeholder, so
        // judge() and the getters treat them as unset. Their millisecond stamps are not cleared.
        switch (checkedId) {
            case R.id.rb_one:
                llTime2.setVisibility(View.GONE);
                llTime3.setVisibility(View.GONE);
                // Both the second and third rows go back to the placeholder when returning to a
                // single pair.
                tvWorkTime2.setText("选择");
                tvWorkOfftime2.setText("选择");
                tvWorkTime3.setText("选择");
                tvWorkOfftime3.setText("选择");
                workTypeId = 1;
                break;
            case R.id.rb_two:
                llTime2.setVisibility(View.VISIBLE);
                llTime3.setVisibility(View.GONE);
                // Only the third row is reset; values already chosen in the second row are kept.
                tvWorkTime3.setText("选择");
                tvWorkOfftime3.setText("选择");
                workTypeId = 2;
                break;
            case R.id.rb_three:
                llTime2.setVisibility(View.VISIBLE);
                llTime3.setVisibility(View.VISIBLE);
                // Moving to three pairs resets nothing, so values chosen earlier stay in place.
                workTypeId = 3;
                break;
        }
    }

    /**
     * 新增或编辑获取开始时间
     */
    public void selectTime() {
        // The dialog reports back through click(String hour, String min) on this fragment; the
        // picked value is applied to whichever field clickType names at that time.
        SelectHourAndMinuteDialog newTimeDialog = new SelectHourAndMinuteDialog(getContext(), getActivity(), this);
        newTimeDialog.showPop(tvTitle);
    }

    /**
     * 选择考勤弹性时间
     */
    public void selectElasticTime() {
        // The elastic dialog reports back through click(String name), separately from the time
        // dialog.
        SelectElasticTimeDialog newTimeDialog = new SelectElasticTimeDialog(getContext(), getActivity(), this);
        newTimeDialog.showPop(tvTitle);
    }

    @Override
    public void click(String hour, String min) {
        // Each case parses the picked time into its stamp field first, then checks it against its
        // neighbours, then either shows "HH:mm" or resets the field to the placeholder with a
        // message. A rejected pick still leaves the new value in the stamp field.
        switch (clickType) {
            case "1":
                try {
                    workTime1 = TimeUtil.dateToStamp("2018-11-11 " + hour + ":" + min + ":00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A start time is compared with its end time only when that end time is set. For
                // example, with end 18:00 set, a start of 18:00 is rejected because workTime1 >=
                // restTime1.
                if (!"选择".equals(tvWorkOfftime1.getText().toString())) {
                    if (workTime1 >= restTime1) {
                        ToastUtil.showToast(getActivity(), "上班时间应小于下班时间");
                        tvWorkTime1.setText("选择");
                    } else {
                        tvWorkTime1.setText(hour + ":" + min);
                    }
                } else {
                    tvWorkTime1.setText(hour + ":" + min);
                }
                break;
            case "2":
                try {
                    restTime1 = TimeUtil.dateToStamp("2018-11-11 " + hour + ":" + min + ":00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The end time must be after its own start time and, when the next start time is
                // set, before it. For example, with start 2 at 13:00, an end 1 of 13:00 is
                // rejected.
                if (workTime1 >= restTime1) {
                    ToastUtil.showToast(getActivity(), "上班时间应小于下班时间");
                    tvWorkOfftime1.setText("选择");
                } else if (!"选择".equals(tvWorkTime2.getText().toString()) && restTime1 >= workTime2) {
                    ToastUtil.showToast(getActivity(), "上班时间应小于上一个下班时间");
                    tvWorkOfftime1.setText("选择");
                } else {
                    tvWorkOfftime1.setText(hour + ":" + min);
                }
                break;
            case "3":
                try {
                    workTime2 = TimeUtil.dateToStamp("2018-11-11 " + hour + ":" + min + ":00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A later start time must come after the previous end time; equal times are
                // rejected too, because the test is >=.
                if (restTime1 >= workTime2) {
                    ToastUtil.showToast(getActivity(), "上班时间应小于上一个下班时间");
                    tvWorkTime2.setText("选择");
                } else if (!"选择".equals(tvWorkOfftime2.getText().toString()) && workTime2 >= restTime2) {
                    ToastUtil.showToast(getActivity(), "上班时间应小于下班时间");
                    tvWorkTime2.setText("选择");
                } else {
                    tvWorkTime2.setText(hour + ":" + min);
                }
                break;
            case "4":
                try {
                    restTime2 = TimeUtil.dateToStamp("2018-11-11 " + hour + ":" + min + ":00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Checked in the same way as case "2" for the second pair: after start 2, and
                // before start 3 when start 3 is set.
                if (workTime2 >= restTime2) {
                    ToastUtil.showToast(getActivity(), "上班时间应小于下班时间");
                    tvWorkOfftime2.setText("选择");
                } else if (!"选择".equals(tvWorkTime3.getText().toString()) && restTime2 >= workTime3) {
                    ToastUtil.showToast(getActivity(), "上班时间应小于上一个下班时间");
                    tvWorkOfftime2.setText("选择");
                } else {
                    tvWorkOfftime2.setText(hour + ":" + min);
                }
                break;
            case "5":
                try {
                    workTime3 = TimeUtil.dateToStamp("2018-11-11 " + hour + ":" + min + ":00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Checked in the same way as case "3": after end 2, and before end 3 when end 3 is
                // set.
                if (restTime2 >= workTime3) {
                    ToastUtil.showToast(getActivity(), "上班时间应小于上一个下班时间");
                    tvWorkTime3.setText("选择");
                } else if (!"选择".equals(tvWorkOfftime3.getText().toString()) && workTime3 >= restTime3) {
                    ToastUtil.showToast(getActivity(), "上班时间应小于下班时间");
                    tvWorkTime3.setText("选择");
                } else {
                    tvWorkTime3.setText(hour + ":" + min);
                }
                break;
            case "6":
                try {
                    restTime3 = TimeUtil.dateToStamp("2018-11-11 " + hour + ":" + min + ":00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The last end time has no later neighbour, so only its own start time bounds it.
                if (workTime3 >= restTime3) {
                    ToastUtil.showToast(getActivity(), "上班时间应小于下班时间");
                    tvWorkOfftime3.setText("选择");
                } else {
                    tvWorkOfftime3.setText(hour + ":" + min);
                }
                break;
            case "7":
                try {
                    earlierTimes = TimeUtil.dateToStamp("2018-11-11 " + hour + ":" + min + ":00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The earliest clock-in must be strictly before the first start time. For example,
                // with start 09:00, a pick of 09:00 is rejected and 08:30 is accepted.
                if (workTime1 <= earlierTimes) {
                    ToastUtil.showToast(getActivity(), "最早打卡时间应小于上班时间");
                    tvClockTimeChecking.setText("选择");
                } else {
                    // The prefix is stored in the label text itself; getEarliestWorkTime relies on
                    // it to get the time back.
                    tvClockTimeChecking.setText("最早打卡时间" + hour + ":" + min);
                }
                break;
        }
    }

    @Override
    public void click(String name) {
        // The off choice shows its own label and clears the stored value to "", the same form that
        // dataAttendanceDetails treats as off.
        if ("关闭".equals(name)) {
            tvSetElasticityTime.setText(name);
            elasticityTime = "";
        } else {
            tvSetElasticityTime.setText(name + "分钟");
            // Minutes are split into whole hours and the minutes left over. For example, "90"
            // gives tempTime 1 and remainder 30, stored as "01:30"; "60" gives 1 and 0.
            int tempTime = Integer.parseInt(name) / 60;
            StringBuilder sb = new StringBuilder();
            // A remainder of zero needs its own "0" prefix to make two digits. For example, "60"
            // becomes "01:00", not "01:0".
            if (Integer.parseInt(name) % 60 == 0) {
                sb.append("0" + String.valueOf(tempTime) + ":0" + String.valueOf(Integer.parseInt(name) % 60));
            } else {
                sb.append("0" + String.valueOf(tempTime) + ":" + String.valueOf(Integer.parseInt(name) % 60));
            }
            elasticityTime = sb.toString();
        }
    }
}
