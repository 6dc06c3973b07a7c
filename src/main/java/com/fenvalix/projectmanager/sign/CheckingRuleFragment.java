/*
 * Edits one attendance rule. init reads the id, mode, group and shift name from the fragment
 * arguments, then asks the presenter for the rule details, which come back through dataRuleDetails
 * and fill the fixed or scheduled choice, the date label and the list of sign-in addresses. The
 * user picks a range with SelectRangeDialog, adds addresses through LocationWithHandleFragment
 * (results arrive in onLocationArrived), and opens the shift, date and cycle pickers, hiding this
 * fragment meanwhile. On save, judge checks the range and the address rows, then the presenter is
 * asked to add or edit according to type. The contract getters expose the rule's values, and a
 * successful add or edit closes the screen.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.LocationWithHandleFragment;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.model.bean.CheckingGroupEventBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.RuleDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.presenter.CheckingRuleContract;
import com.fenvalix.projectmanager.sign.presenter.CheckingRulePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SelectRangeDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckingRuleFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        SelectRangeDialog.sureClick, OnLocationArrivedListener, CheckingRuleContract.View {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_grade_reason_show)
    TextView tvGradeReasonShow;
    @BindView(R.id.fragment_home_page_one_rtn1)
    RadioButton fragmentHomePageOneRtn1;
    @BindView(R.id.fragment_home_page_one_rtn2)
    RadioButton fragmentHomePageOneRtn2;
    @BindView(R.id.fragment_home_page_one_rg)
    RadioGroup fragmentHomePageOneRg;
    @BindView(R.id.tv_checking_time)
    TextView tvCheckingTime;
    @BindView(R.id.ll_select_checking_time)
    LinearLayout llSelectCheckingTime;
    @BindView(R.id.tv_checking_date)
    TextView tvCheckingDate;
    @BindView(R.id.ll_select_checking_date)
    LinearLayout llSelectCheckingDate;
    @BindView(R.id.tv_checking_range)
    TextView tvCheckingRange;
    @BindView(R.id.ll_select_checking_range)
    LinearLayout llSelectCheckingRange;
    @BindView(R.id.btn_sure_printer)
    Button btnSurePrinter;
    @BindView(R.id.tv_date_key)
    TextView tvDateKey;
    @BindView(R.id.ll_add_work_address)
    LinearLayout llAddWorkAddress;
    @BindView(R.id.detail_items)
    LinearLayout detailItems;

    /**
     * Value of the "id" argument, handed out unchanged by getClassesId.
     */
    private int id;
    /**
     * Either "add" or "edit"; it picks the save call in click and the screen moveBack returns to.
     * Any other non-null value makes the save button do nothing after validation.
     */
    private String type;
    /**
     * This and the following ids and names up to moudleId are overwritten on every dataRuleDetails
     * call, so they always reflect the most recent details load.
     */
    private int rulesId;
    private int schedulingDateId;
    private String schedulingName;
    private int cycleId;
    private String schedulingCycleName;
    /**
     * Holds the "classesId" argument when present, otherwise the model id from the rule details.
     */
    private int moudleId;
    /**
     * The last place reported by onLocationArrived, updated even when that place is rejected as a
     * duplicate; getDetails reads the rows instead, so these three fields do not reach the saved
     * data.
     */
    private double longtitude;
    private double latitude;
    private String address;
    /**
     * Created in init; onLocationArrived and initItems need it to inflate address rows, so they
     * must not run before init.
     */
    private LayoutInflater inflater;
    private int groupId;
    private CheckingRulePresenter presenter;
    /**
     * Addresses from the latest details response; initItems rebuilds the rows from it.
     */
    private List<RuleDetailsBean.BodyBean.LocationBean> locationList;
    /**
     * One radius shared by all addresses: set raw (without the unit) by the range dialog, or by
     * the last location in initItems, and written into every entry of getDetails.
     */
    private String signScope;
    /**
     * Title of the last "success" WorkUpdateBean; while it equals "ok", reloaded details leave the
     * address rows on screen untouched.
     */
    private String typeBack;

    /**
     * A typed reference is kept alongside the one returned, because the calls made later
     * (getRuleDetails, getSaveCheckingRule, getEditCheckingRule) belong to CheckingRulePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new CheckingRulePresenter();
        return presenter;
    }

    /**
     * Every clickable row and the save button report to this fragment and are dispatched by id in
     * click(View); radio changes go to onCheckedChanged.
     */
    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        llSelectCheckingTime.setOnClickListener(this);
        llSelectCheckingDate.setOnClickListener(this);
        llSelectCheckingRange.setOnClickListener(this);
        fragmentHomePageOneRg.setOnCheckedChangeListener(this);
        llAddWorkAddress.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        //隐藏导航条
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_checking_rule;
    }

    /**
     * Registers for events, creates the inflater and copies the arguments before requesting the
     * details, so the handler and the getters find them filled.
     */
    @Override
    protected void init() {
        tvTitle.setText(R.string.checking_rule);
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(getActivity());
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            type = getArguments().getString("type");
            groupId = getArguments().getInt("groupId");
            // The "classesName" argument replaces the shown shift name; without it the current
            // label text is kept.
            tvCheckingTime.setText(getArguments().getString("classesName", tvCheckingTime.getText().toString()));
        }
        presenter.getRuleDetails();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            //保存
            case R.id.btn_sure_printer:
                // Nothing is sent unless judge passes; judge has already shown the reason when it
                // fails.
                if (judge()) {
                    switch (type) {
                        case "add":
                            presenter.getSaveCheckingRule();
                            break;
                        case "edit":
                            presenter.getEditCheckingRule();
                            break;
                    }
                }
                break;
            // This fragment becomes the picker's listener, so the chosen place is delivered to
            // onLocationArrived while this screen is hidden.
            case R.id.ll_add_work_address:
                LocationWithHandleFragment locationFragment = new LocationWithHandleFragment();
                //发送消息回调
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 18);
                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment);
                FragmentFactory.hideFragment(this);
                break;
            //返回
            case R.id.ll_back:
                moveBack();
                break;
            //选择日期
            case R.id.ll_select_checking_date:
                // Fixed mode opens the date arrangement screen with schedulingDateId; scheduling
                // mode opens the cycle screen with cycleId under the key "cyclerId". Both receive
                // rulesId and type "ok".
                if (fragmentHomePageOneRtn1.isChecked()) {
                    AttendanceArrangementFragment arrangementFragment = new AttendanceArrangementFragment();
                    Bundle arrangementBundle = new Bundle();
                    arrangementBundle.putInt("schedulingDateId", schedulingDateId);
                    arrangementBundle.putInt("rulesId", rulesId);
                    arrangementBundle.putString("type", "ok");
                    arrangementFragment.setArguments(arrangementBundle);
                    FragmentFactory.addFragmentByTag(arrangementFragment, "AttendanceArrangementFragment");
                    FragmentFactory.hideFragment(this);
                } else {
                    AttendanceCycleFragment cycleFragment = new AttendanceCycleFragment();
                    Bundle cycleBundle = new Bundle();
                    cycleBundle.putInt("cyclerId", cycleId);
                    cycleBundle.putInt("rulesId", rulesId);
                    cycleBundle.putString("type", "ok");
                    cycleFragment.setArguments(cycleBundle);
                    FragmentFactory.addFragmentByTag(cycleFragment, "AttendanceCycleFragment");
                    FragmentFactory.hideFragment(this);
                }
                break;
            //选择范围
            case R.id.ll_select_checking_range:
                selectRange();
                break;
            //设置班组
            case R.id.ll_select_checking_time:
                // The shift list hands the rule's arguments back to the rule screen with the chosen shift.
                ClassesSetFragment classesSetFragment = new ClassesSetFragment();
                classesSetFragment.setArguments(getArguments());
                FragmentFactory.addFragmentByTag(classesSetFragment, "ClassesSetFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    /**
     * Returns true only when a range has been chosen and at least one address row exists. It
     * checks the range first and shows a toast for the first failed check only. For example, an
     * unchanged range label gives "请选择签到范围" even when there are no rows.
     */
    private boolean judge() {
        boolean judge = false;
        //确认考勤范围
        if ("选择".equals(tvCheckingRange.getText().toString())) {
            ToastUtil.showToast(getActivity(), "请选择签到范围");
        } else {
            int childCount = detailItems.getChildCount();
            if (childCount == 0) {
                ToastUtil.showToast(getActivity(), "请至少选择一个签到地址");
            } else {
                judge = true;
            }
        }
        return judge;
    }

    /**
     * The dialog is anchored on the title bar; the chosen value returns through click(String).
     */
    public void selectRange() {
        SelectRangeDialog newTimeDialog = new SelectRangeDialog(getContext(), getActivity(), this);
        newTimeDialog.showPop(tvTitle);
    }

    /**
     * Routes the device back key to moveBack. onHiddenChanged installs it again each time this
     * fragment becomes visible, so back works the same after returning from a picker.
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
     * In add mode it posts a CheckingGroupEventBean("delete") and returns to
     * AddCheckingTeamFragment; otherwise it returns to SignFragment. Either way this fragment is
     * removed, not just hidden.
     */
    private void moveBack() {
        if ("add".equals(type)) {
            EventBus.getDefault().post(new CheckingGroupEventBean("delete"));
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AddCheckingTeamFragment"));
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SignFragment"));
            FragmentFactory.delFragment(this);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are attached to the view the base class inflated and are usable
        // only after this point.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Only events whose type is exactly "success" reload the details; any other type is ignored.
     * Because typeBack is stored before the reload starts, dataRuleDetails sees the new title.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("success".equals(event.getType())) {
            typeBack = event.getTitle();
            presenter.getRuleDetails();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The RadioGroup also calls this when dataRuleDetails checks a button, so the date label
        // is set here and again there with the same value.
        switch (checkedId) {
            case R.id.fragment_home_page_one_rtn1:
                tvGradeReasonShow.setText(R.string.grade_reason_fixation_show);
                tvDateKey.setText(R.string.checking_cycle);
                tvCheckingDate.setText(schedulingName);
                break;
            case R.id.fragment_home_page_one_rtn2:
                tvGradeReasonShow.setText(R.string.grade_reason_arrange_show);
                tvDateKey.setText(R.string.scheduling_cycle);
                tvCheckingDate.setText(schedulingCycleName);
                break;
        }
    }

    /**
     * Keeps the raw value for getDetails and shows it with the metre suffix, for example "300"
     * becomes "300米".
     */
    @Override
    public void click(String scope) {
        tvCheckingRange.setText(scope + "米");
        signScope = scope;
    }

    /**
     * 发送消息进行回调
     *
     * @param fragmentType fragmentType
     * @param latitude     纬度
     * @param longitude    经度
     * @param address      地址信息
     */
    @Override
    public void onLocationArrived(int fragmentType, double latitude, double longitude, String address) {
        this.latitude = latitude;
        longtitude = longitude;
        this.address = address;
        boolean isAdd = false;
        if (detailItems == null || detailItems.getChildCount() == 0) {
            final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_add_work_address, null);
            detailItems.addView(layout);
            // The child count and System.nanoTime() are added as numbers before being turned into
            // text.
            String tag = String.valueOf(detailItems.getChildCount() + System.nanoTime());
            layout.setTag(tag);
            TextView posReimbursement = layout.findViewById(R.id.tv_item_reimbursement);
            TextView tv1 = layout.findViewById(R.id.tv1);
            TextView tv2 = layout.findViewById(R.id.tv2);
            posReimbursement.setText(address);
            tv1.setText(String.valueOf(latitude));
            tv2.setText(String.valueOf(longitude));
            ImageView del = layout.findViewById(R.id.iv_item_cost_delete);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is hidden and then detached from the list, so it no longer counts in
                    // judge or getDetails.
                    layout.setVisibility(View.GONE);
                    detailItems.removeView(layout);
                }
            });
        } else {
            for (int i = 0; i < detailItems.getChildCount(); i++) {
                LinearLayout item = (LinearLayout) detailItems.getChildAt(i);
                TextView posReimbursement = item.findViewById(R.id.tv_item_reimbursement);
                TextView tv1 = item.findViewById(R.id.tv1);
                TextView tv2 = item.findViewById(R.id.tv2);
                // Matching is on the exact displayed address text only.
                if (address.equals(posReimbursement.getText().toString())) {
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_add_work_address, null);
                detailItems.addView(layout);
                String tag = String.valueOf(detailItems.getChildCount() + System.nanoTime());
                layout.setTag(tag);
                TextView posReimbursement = layout.findViewById(R.id.tv_item_reimbursement);
                TextView tv1 = layout.findViewById(R.id.tv1);
                TextView tv2 = layout.findViewById(R.id.tv2);
                posReimbursement.setText(address);
                tv1.setText(String.valueOf(latitude));
                tv2.setText(String.valueOf(longitude));
                ImageView del = layout.findViewById(R.id.iv_item_cost_delete);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout.setVisibility(View.GONE);
                        detailItems.removeView(layout);
                    }
                });
            } else {
                ToastUtil.showToast(getActivity(), "不能添加重复地址");
            }
        }
    }

    @Override
    public void onFailed(String msg) {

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
    public void addAttendance(FeedBackRes bean) {
        // Status code "1" is treated as success: it broadcasts WorkUpdateBean("success_ok"), shows
        // SignFragment again and removes this screen. Any other code leaves the screen open with
        // no message.
        if ("1".equals(bean.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("success_ok"));
            SignFragment signFragment = new SignFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("signTag", 2);
            signFragment.setArguments(bundle);
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SignFragment"));
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public void dataRuleDetails(RuleDetailsBean bean) {
        rulesId = bean.getBody().getId();
        schedulingDateId = bean.getBody().getSchedulingDateId();
        schedulingName = bean.getBody().getSchedulingDate();
        cycleId = bean.getBody().getCycleId();
        schedulingCycleName = bean.getBody().getSchedulingCycle();
        // A scheduling way other than "固定" or "排班" leaves both radio buttons and the date label as
        // they were.
        switch (bean.getBody().getSchedulingWay()) {
            case "固定":
                fragmentHomePageOneRtn1.setChecked(true);
                tvCheckingDate.setText(schedulingName);
                break;
            case "排班":
                fragmentHomePageOneRtn2.setChecked(true);
                tvCheckingDate.setText(schedulingCycleName);
                break;
        }
        // The "classesId" argument takes priority, so a shift chosen on another screen wins over
        // the model stored in the rule.
        moudleId = getArguments().getInt("classesId", bean.getBody().getModelId());
        locationList = bean.getBody().getLocation();
        // An empty or missing location list keeps whatever rows are already shown. Rows are also
        // kept while typeBack is "ok".
        if (locationList != null && locationList.size() > 0) {
            if (!"ok".equals(typeBack)) {
                initItems();
            }
        }
    }

    @Override
    public void editAttendance(FeedBackRes bean) {
        if ("1".equals(bean.getStatusCode())) {
            EventBus.getDefault().post(new WorkUpdateBean("success_ok"));
            SignFragment signFragment = new SignFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("signTag", 2);
            signFragment.setArguments(bundle);
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SignFragment"));
            FragmentFactory.delFragment(this);
        }
    }

    /**
     * Clears the rows and rebuilds one per non-null location, with the coordinate strings exactly
     * as received. The range label and signScope come from each location in turn, so the last one
     * wins. For example, scopes 100 then 200 show "200米" and save 200 for both addresses.
     */
    private void initItems() {
        detailItems.removeAllViews();
        if (locationList == null || locationList.size() <= 0) {
            return;
        }
        for (int i = 0; i < locationList.size(); i++) {
            RuleDetailsBean.BodyBean.LocationBean location = locationList.get(i);
            if (location != null) {
                final String address = location.getLocation();
                String longtitude = location.getLongitude();
                String latitude = location.getLatitude();
                signScope = String.valueOf(location.getSignScope());
                final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_add_work_address, null);
                detailItems.addView(layout);
                String tag = String.valueOf(detailItems.getChildCount() + System.nanoTime());
                layout.setTag(tag);
                TextView posReimbursement = layout.findViewById(R.id.tv_item_reimbursement);
                TextView tv1 = layout.findViewById(R.id.tv1);
                TextView tv2 = layout.findViewById(R.id.tv2);
                posReimbursement.setText(address);
                tv1.setText(latitude);
                tv2.setText(longtitude);
                tvCheckingRange.setText(signScope + "米");
                ImageView delView = layout.findViewById(R.id.iv_item_cost_delete);
                delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout.setVisibility(View.GONE);
                        detailItems.removeView(layout);
                    }
                });
            }
        }
    }

    @Override
    public int getClassesId() {
        return id;
    }

    @Override
    public String getSchedulingWay() {
        // Reports "固定" only when the first button is checked; otherwise, including when neither is
        // checked, it reports "排班".
        return fragmentHomePageOneRtn1.isChecked() ? "固定" : "排班";
    }

    @Override
    public int getSchedulingDateId() {
        return schedulingDateId;
    }

    @Override
    public String getDetails() {
        // With no rows the result is the empty string rather than "[]".
        String detailResult = "";
        JSONArray array = new JSONArray();
        if (detailItems != null && detailItems.getChildCount() != 0) {
            try {
                // Each row becomes an object with its shown latitude, address text and longitude
                // plus the shared signScope. For example, one row "Gate A", 30.1, 120.2 with scope
                // "300" yields a one-element array holding those four string values.
                for (int i = 0; i < detailItems.getChildCount(); i++) {
                    LinearLayout item = (LinearLayout) detailItems.getChildAt(i);
                    TextView posReimbursement = item.findViewById(R.id.tv_item_reimbursement);
                    TextView tv1 = item.findViewById(R.id.tv1);
                    TextView tv2 = item.findViewById(R.id.tv2);
                    JSONObject bean = new JSONObject();
                    bean.put("latitude", tv1.getText().toString());
                    bean.put("location", posReimbursement.getText().toString());
                    bean.put("longitude", tv2.getText().toString());
                    bean.put("signScope", signScope);
                    array.put(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            detailResult = array.toString();
        }
        return detailResult;
    }

    @Override
    public int getMoudleId() {
        return moudleId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
