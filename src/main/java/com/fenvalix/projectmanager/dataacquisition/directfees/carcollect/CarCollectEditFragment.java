/*
 * Edits a saved vehicle sign-in record. init reads the serialized VehicleSignedBean from the
 * arguments, fills the form and sets the roll-on and distance-type modes. The listeners from
 * setListeners then keep the type, signway and isCbRollBack fields and the panel visibility in
 * step with the user's choices. Pickers for pile numbers, material yards, location and fleet write
 * back through the listener callbacks and the EventBus handler. Submitting validates in click,
 * asks the presenter for the server time, and only onServerTimeArrived calls EditCarCollect;
 * datailArrived then posts an update event and moves on to another screen.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.carcollect;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectStockHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.contract.CarCollectEditContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.presenter.CarCollectEditPresenter;
import com.fenvalix.projectmanager.fragment.LocationFragment;
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.carmessage.ChoseCarFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the contract view for the edit presenter and as the callback target for the yard popup,
 * the pile-number picker and the location screen, so this one instance receives every picker
 * result.
 */
public class CarCollectEditFragment extends BaseFragment implements CarCollectEditContract.View,
        PopUpItemClickedListener, SelectZhuanghaoListener, OnLocationArrivedListener {
    private LinearLayout ll_back; //返回按钮
    private TextView mTvTitle; //标题
    private TextView mTvRight; //右上角文字
    private TextView tv_message;
    private RelativeLayout mLlTitle; //整个布局的title
    private AlignTextView mTvCarCode; //车辆编号
    private TextView mTvCarCodeShow; //车辆编号show
    private TextView mTvLine2;
    private AlignTextView mContractCode; //合同编号
    private TextView mTvContractCodeShow; //合同编号show
    private TextView mTvLine99;
    private LinearLayout mLlParent1;
    private AlignTextView mTvCarName; //车辆名称
    private TextView mTvCarNameShow; //车辆名称show
    private TextView mTvLine3;
    private AlignTextView mTvCarNumber; //车牌号
    private TextView mTvCarNumberShow; //车牌号show
    private TextView mTvLine4;
    private AlignTextView mTvCarTheRatedLoadCapacity; //额定载重量
    private TextView mTvCarTheRatedLoadCapacityShow; //额定载重量show
    private TextView mTvLine5;
    private LinearLayout mLlParent2;
    private RelativeLayout mRlDetail;
    private AlignTextView mTvDayNight; //白夜
    private RadioButton mRbDay; //白班
    private RadioButton mRbNight; //夜班
    private RelativeLayout mRlNightDay;
    private AlignTextView mTvSignTime; //签到时间
    private TextView mTvSignTimeShow; //签到时间show
    private TextView mTvLine11;
    private AlignTextView mTvSignLeadingPerson; //签单人
    private TextView mTvSignLeadingPersonShow; //签单人show
    private TextView mTvLine12;
    private LinearLayout mLlParent3;
    private AlignTextView mTvSignAddress; //签单地点
    private TextView mTvSignAddressShow; //签单地点show
    private ImageView mIvLocation; //定位按钮
    private TextView mTvLine6;
    private AlignTextView mTvProjectName; //工程名称
    private TextView mTvProjectNameShow; //工程名称show
    private ImageView mIvSelectProjectName; //工程名称点击按钮
    private RelativeLayout mRlPro;
    private TextView mTvLine7;
    private AlignTextView mTvQingdanName; //清单名称
    private TextView mTvQingdanNameShow; //清单名称show
    private ImageView mIvSelectQingdanName; //清单名称点击按钮
    private RelativeLayout mRlQingdanName;
    private TextView mTvLine8;
    private LinearLayout mLlParent4;
    private AlignTextView mTvStock; //去向料场
    private TextView mTvStockShow; //去向料场show
    private TextView mTvStockShow1; //去向料场show
    private ImageView mIvSelectStock; //去向料场selectbutton
    private ImageView mIvSelectStock1; //去向料场selectbutton
    private RelativeLayout mRlStock;
    private TextView mTvLine98;
    private AlignTextView mTvRollBack; //是否滚装
    private CheckBox mCbRollBack; //是否滚装
    private RelativeLayout mRlRollBack;
    private TextView mTvLine19;
    private AlignTextView mTvStartZhuanghao; //起始桩号
    private TextView mTvStartZhuanghaoShow; //起始桩号show
    private ImageView mIvSelectStartZhuanghao; //起始桩号selectbutton
    private RelativeLayout mRlStartZhuanghao;
    private TextView mTvLineEnd;
    private AlignTextView mTvRollEnd; //终点桩号
    private TextView mTvRollEndShow; //终点桩号show
    private ImageView mIvSelectRollEnd; //终点桩号selectbutton
    private RelativeLayout mRlRollEnd;
    private TextView mTvLine9;
    private AlignTextView mTvDistanceType; //运距类别
    private RadioButton mRbRateload;
    private RadioButton mRbLoad;
    private RadioGroup mRg;
    private TextView mTvLine10;
    private AlignTextView mTvDistance; //运距
    private SecondEditText mEtDistance; //运距
    private TextView mTvDanwei; //运距单位
    private TextView mTvLine13;
    private AlignTextView mTvActualNumber; //实际方数
    private TextView mTvMustNumber; //实际方数必填
    private SecondEditText mEtActualNumber; //实际方数
    private RelativeLayout mRvZairong;
    private TextView mTvLine14;
    private AlignTextView mTvActualLoad; //实际吨位
    private TextView mTvMustLoad; //实际吨位必填
    private SecondEditText mEtActualLoad; //实际吨位
    private RelativeLayout mRvLoad;
    private TextView mTvLine15;
    private AlignTextView mTvUnitPrice; //单价
    private SecondEditText mEtUnitPrice; //单价
    private TextView mTvLine16;
    private AlignTextView mTvInfo; //附加说明
    private TextView mTvMust1;
    private EditText mEtInfo; //附加说明
    private ScrollView mSv;
    private Button mBtnSureSign; //确认签单
    private RelativeLayout mRlConfirm; //bottomparent
    private RadioGroup rg_day;
    private Unbinder unbinder;
    /**
     * Building department id copied from the record in init and handed back unchanged through
     * getBuildDepartId.
     */
    private int buildDepartId;
    /**
     * Distance category as text: "0" selects the volume path that requires the actual volume, and
     * any other choice is stored as "1" and requires the actual tonnage; it drives both validation
     * in click and the EditCarCollect call.
     */
    private String type; //运距类别
    /**
     * Mirrors the roll-on checkbox; it decides which pile fields click validates, where
     * setStartString writes, what getStartpilenum reads and whether getRoll returns 1 or 2.
     */
    private boolean isCbRollBack;
    /**
     * Yard id kept as text; it is set in init only for non-roll records, or when a yard is picked
     * in onItemClicked, and getDumpId parses it.
     */
    private String stockId;
    /**
     * Server timestamp; null until onServerTimeArrived runs, and then used as both the signed date
     * and the update time of the edit.
     */
    private String serverTime;
    /**
     * Record being edited, taken from the "vehicleSigned" argument; vehicle id, code, name,
     * number, contract code and rated load are always answered from it rather than from the views.
     */
    private CarRecordInfo.BodyBean.VehicleSignedBean vehicleSigned;
    /**
     * The same project id is held twice: the int form goes to the presenter and the yard popup,
     * and the string form goes into the bundle for ChoseCarFragment.
     */
    private int projectId;
    private String mProjectId;
    /**
     * Created anew for each non-empty yard list; onItemClicked dismisses it unconditionally, so it
     * must have been shown before any item click arrives.
     */
    private HYPopupWindow hyPopupWindow;
    private CarCollectEditPresenter presenter;
    /**
     * Coordinates start from the saved record and are overwritten by onLocationArrived; the
     * getters return them as decimal text.
     */
    private double latitude;
    private double longtitude;
    /**
     * Updated together with the coordinates, but getSignedaddress reads the address text view
     * instead of this field.
     */
    private String address;
    /**
     * Fleet id, first taken from the record and replaced whenever a "choseCar" event arrives.
     */
    private int fleetId;
    private LinearLayout ll_1, ll_2, ll_3, ll_4;
    /**
     * Shift flag, 0 for day and 1 for night, set by init and kept in step by the rg_day listener.
     */
    private int signway;
    private ImageView iv_pay_type;
    private TextView tv_pay_type;
    private RelativeLayout rl_pay_type;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the concrete presenter in a field so click and the callbacks can call its request
        // methods directly.
        presenter = new CarCollectEditPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
        mIvSelectStock.setOnClickListener(this);
        mIvSelectStock1.setOnClickListener(this);
        mIvSelectStartZhuanghao.setOnClickListener(this);
        mIvSelectRollEnd.setOnClickListener(this);
        mIvLocation.setOnClickListener(this);
        mBtnSureSign.setOnClickListener(this);
        // Switching the distance type swaps the input panel: mLlParent3 for "0", mLlParent4 for
        // "1". Only the type text is stored, so values typed into the hidden panel stay in their
        // views.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_rateload) {
                    type = "0";
                    mLlParent3.setVisibility(View.VISIBLE);
                    mLlParent4.setVisibility(View.GONE);

                } else {
                    type = "1";
                    mLlParent4.setVisibility(View.VISIBLE);
                    mLlParent3.setVisibility(View.GONE);
                }
            }
        });
        // Any checked id other than rb_day counts as night, so signway is only ever 0 or 1.
        rg_day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_day) {
                    signway = 0;
                } else {
                    signway = 1;

                }
            }
        });
        // Toggling roll-on swaps between the start/end pile panel (mLlParent2) and the yard panel
        // (mLlParent1); the flag set here is what later routes picker results and validation.
        mCbRollBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCbRollBack = isChecked;
                if (isChecked) {
                    mLlParent2.setVisibility(View.VISIBLE);
                    mLlParent1.setVisibility(View.GONE);
                } else {
                    mLlParent2.setVisibility(View.GONE);
                    mLlParent1.setVisibility(View.VISIBLE);
                }
            }

        });
        // The fleet row is handled in click, which opens ChoseCarFragment; its answer comes back
        // as an EventBus event.
        rl_pay_type.setOnClickListener(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_collect_detail;
    }

    @Override
    protected void init() {
        // Registers for the fleet-choice event; the matching unregister is in onDestroy, so the
        // two must stay paired.
        EventBus.getDefault().register(this);
        mTvTitle.setText("车辆编辑");
        // Edit mode shows the fleet arrow, the confirm bar and the roll-on row, and hides the four
        // ll_ blocks and the divider under the plate number.
        iv_pay_type.setVisibility(View.VISIBLE);
        mRlConfirm.setVisibility(View.VISIBLE);

        mRlRollBack.setVisibility(View.VISIBLE);
        mTvLine19.setVisibility(View.VISIBLE);
        mTvLine4.setVisibility(View.GONE);
        ll_1.setVisibility(View.GONE);
        ll_2.setVisibility(View.GONE);
        ll_3.setVisibility(View.GONE);
        ll_4.setVisibility(View.GONE);
        //获取需要展示的车辆暂存信息
        vehicleSigned = (CarRecordInfo.BodyBean.VehicleSignedBean) getArguments().getSerializable("vehicleSigned");
        //设置车辆信息默认值
        mProjectId = vehicleSigned.getProjectId() + ""; //工程ID
        // Every editable value is seeded from the record, so an untouched form resubmits what was
        // stored.
        fleetId = vehicleSigned.getFleetId();
        tv_pay_type.setText(vehicleSigned.getFleetName());
        buildDepartId = vehicleSigned.getBuildDepartId();//建管部ID
        projectId = vehicleSigned.getProjectId();//工程ID
        latitude = vehicleSigned.getLatitude();//获取到地址的纬度
        longtitude = vehicleSigned.getLongitude(); //获取到地址的经度
        address = vehicleSigned.getSignedaddress();
        // Only roll value 1 counts as roll-on; any other value takes the yard branch, matching
        // getRoll, which writes 1 or 2 back. In the roll-on branch stockId stays null.
        if (vehicleSigned.getRoll() == 1) {//滚装
            mCbRollBack.setChecked(true);
            isCbRollBack = true;
            mLlParent2.setVisibility(View.VISIBLE);
            mLlParent1.setVisibility(View.GONE);

            //起始桩号
            mTvStartZhuanghaoShow.setText(vehicleSigned.getStartpilenum());

            //终点桩号
            mTvRollEndShow.setText(vehicleSigned.getEndpilenum());
        } else { //不是滚装
            mCbRollBack.setChecked(false);
            isCbRollBack = false;
            mLlParent2.setVisibility(View.GONE);
            mLlParent1.setVisibility(View.VISIBLE);

            // Concatenating with "" turns the int yard id into text, e.g. 7 becomes "7", which
            // getDumpId parses back.
            stockId = vehicleSigned.getDumpId() + "";
            mTvStockShow.setText(vehicleSigned.getDumpName());
            // In non-roll mode the second yard row holds a pile number; it is seeded from the
            // record's end pile value, and getStartpilenum reads that row back.
            mTvStockShow1.setText(vehicleSigned.getEndpilenum());
        }
        //车辆编号
        mTvCarCodeShow.setText(vehicleSigned.getVehiclecode());

        //合同编号
        mTvContractCodeShow.setText(vehicleSigned.getContractCode());

        //车辆名称
        mTvCarNameShow.setText(vehicleSigned.getVehiclename());

        //车牌号
        mTvCarNumberShow.setText(vehicleSigned.getVehiclenumber());

        //额定载重量
        mTvCarTheRatedLoadCapacityShow.setText(vehicleSigned.getRatedload());

        //签单人
        mTvSignLeadingPersonShow.setText(vehicleSigned.getUserName());

        //白班夜班
        if (vehicleSigned.getSignway() == 0) {
            // Signway 0 means day; every other stored value is shown and kept as night (1).
            signway = 0;
            mRbDay.setChecked(true);
            mRbNight.setChecked(false);
        } else {
            signway = 1;
            mRbDay.setChecked(false);
            mRbNight.setChecked(true);
        }
        // The record's type is compared as text and only "0" takes the volume path. Each branch
        // makes only its own panel visible and fills only its own input.
        if (vehicleSigned.getType().equals("0")) {//等值运距
            type = "0";
            mLlParent3.setVisibility(View.VISIBLE);
            mRbRateload.setChecked(true);
            mRbLoad.setChecked(false);

            // The double is shown as text, so 12.0 appears as "12.0".
            mEtActualNumber.setText(vehicleSigned.getRealitycapacity() + "");
        } else {//实际吨位
            type = "1";
            mLlParent4.setVisibility(View.VISIBLE);
            mRbRateload.setChecked(false);
            mRbLoad.setChecked(true);
            mEtActualLoad.setText(vehicleSigned.getWeight() + "");
        }

        //签单地点
        mTvSignAddressShow.setText(vehicleSigned.getSignedaddress());

        //工程名称
        mTvProjectNameShow.setText(vehicleSigned.getProjectName());

        //清单名称
        mTvQingdanNameShow.setText(vehicleSigned.getItemName());

        // Additional info is required on submit, so a record saved without it cannot be
        // resubmitted until text is entered.
        mEtInfo.setText(vehicleSigned.getAddinfo());
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through the activity to moveBack, the same path as the
        // title bar's back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Closes the keyboard for every click before dispatching, so the screens and popups that
        // follow open without it.
        KeyBoardUtils.closeKeybord(mEtInfo, getContext());
        switch (v.getId()) {
            case R.id.btn_sure_sign: //确认提交
                // Validation order is additional info first, then the pile or yard fields for the
                // current roll mode, then the volume or tonnage field for the current type; the
                // first gap shows the same toast and stops. The checks only test for empty text,
                // not for valid numbers.
                if (!mEtInfo.getText().toString().equals("")) { //附加说明不能为空
                    if (isCbRollBack) {//滚装
                        if (mTvStartZhuanghaoShow.getText().toString().equals("")
                                || mTvRollEndShow.getText().toString().equals("")) {
                            ToastUtil.showToast(getActivity(), "请完整填写信息，在进行签到！");
                            return;
                        }
                    } else { //非滚装
                        if (mTvStockShow.getText().toString().equals("")
                                || mTvStockShow1.getText().toString().equals("")) {
                            ToastUtil.showToast(getActivity(), "请完整填写信息，在进行签到！");
                            return;
                        }
                    }
                    if (type.equals("0")) {
                        if (mEtActualNumber.getText().toString().equals("")) {
                            ToastUtil.showToast(getActivity(), "请完整填写信息，在进行签到！");
                            return;
                        }
                    } else {
                        if (mEtActualLoad.getText().toString().equals("")) {
                            ToastUtil.showToast(getActivity(), "请完整填写信息，在进行签到！");
                            return;
                        }
                    }
                    // Nothing is sent yet: the server time is fetched first and
                    // onServerTimeArrived issues the edit, so the record carries the server's
                    // timestamp rather than the device clock.
                    presenter.doGetServerTimer();
                } else {
                    ToastUtil.showToast(getActivity(), "请完整填写信息，在进行签到！");
                }
                break;
            // Opens the location screen with this fragment as listener; FRAGMENT_TYPE is passed
            // through, and onLocationArrived ignores the type it gets back.
            case R.id.iv_location: //定位
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 22);
                locationFragment.setArguments(bundle);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.iv_select_roll_end: //终点桩号
                SelectZhuangHaoUtils selectZhuangHaoUtilsEnd = new SelectZhuangHaoUtils();
                selectZhuangHaoUtilsEnd.setListener(this);
                selectZhuangHaoUtilsEnd.showEndZhuanghao(getActivity());
                break;
            case R.id.iv_select_start_zhuanghao: //起始桩号
                SelectZhuangHaoUtils selectZhuangHaoUtils = new SelectZhuangHaoUtils();
                selectZhuangHaoUtils.setListener(this);
                selectZhuangHaoUtils.showStartZhuanghao(getActivity());
                break;
            // Yard choice is a two-step flow: the presenter loads the yards and onStockArrived
            // shows the popup.
            case R.id.iv_select_stock: //选择料场
                presenter.getMaterialStocks();
                break;
            // The second yard-row button reuses the start-pile picker; setStartString sends its
            // result to mTvStockShow1 because roll-on is off while that row is visible.
            case R.id.iv_select_stock1: //选择桩号
                SelectZhuangHaoUtils selectZhuangHaoUtils1 = new SelectZhuangHaoUtils();
                selectZhuangHaoUtils1.setListener(this);
                selectZhuangHaoUtils1.showStartZhuanghao(getActivity());
                break;
            case R.id.ll_back:
                moveBack();
                break;
            // Passes the record's project id as text plus a "from" tag naming this screen; the
            // chosen fleet returns through onEventMainThread.
            case R.id.rl_pay_type:
                ChoseCarFragment fragment = new ChoseCarFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("project", mProjectId); //当前车辆所属工程ID
                bundle4.putString("from", "CarCollectEditFragment");
                fragment.setArguments(bundle4);
                FragmentFactory.addFragment(fragment, this);
                break;
        }
    }

    /**
     * Reacts only to "choseCar" events: the event name carries the fleet id as digits and the
     * title the fleet name to show. Integer.parseInt throws NumberFormatException if the name is
     * not an integer.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        if (event.getType().equals("choseCar")) {
            fleetId = Integer.parseInt(event.getName());
            tv_pay_type.setText(event.getTitle());
        }
    }

    /**
     * Pops this fragment through FragmentFactory; both the back button and the back key end here.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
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
     * Reads the "id" argument; Bundle.getInt yields 0 when the key is absent.
     */
    @Override
    public int getCarId() {
        return getArguments().getInt("id");
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    /**
     * The start pile comes from whichever panel the roll-on mode shows: the start-pile row when
     * rolling, the second yard row otherwise.
     */
    @Override
    public String getStartpilenum() {
        return isCbRollBack ? mTvStartZhuanghaoShow.getText().toString() : mTvStockShow1.getText().toString();
    }

    @Override
    public String getEndpilenum() {
        // Always reads the end-pile row, even in non-roll mode, where that row is hidden and keeps
        // whatever init or the picker last put there.
        return mTvRollEndShow.getText().toString();
    }

    @Override
    public int getVehicleId() {
        return vehicleSigned.getVehicleId();
    }

    @Override
    public String getVehiclename() {
        return vehicleSigned.getVehiclename();
    }

    @Override
    public String getVehiclecode() {
        return vehicleSigned.getVehiclecode();

    }

    @Override
    public String getVehiclenumber() {
        return vehicleSigned.getVehiclenumber();
    }

    @Override
    public String getContractCode() {
        return vehicleSigned.getContractCode();
    }

    /**
     * Parses the volume field; empty or non-numeric text throws NumberFormatException, and click
     * only ensures the field is non-empty when type is "0".
     */
    @Override
    public double getRealitycapacity() {
        return Double.parseDouble(mEtActualNumber.getText().toString());
    }

    @Override
    public String getAddinfo() {
        return mEtInfo.getText().toString();
    }

    /**
     * Parses stockId; Integer.parseInt throws NumberFormatException on null, which is its value
     * for a roll-on record until a yard is picked.
     */
    @Override
    public int getDumpId() {
        return Integer.parseInt(stockId);
    }

    @Override
    public int getFleetId() {
        return fleetId;
    }

    /**
     * Converts the coordinate by string concatenation, so 30.25 becomes "30.25"; the value is the
     * saved one unless a location was picked.
     */
    @Override
    public String getLatitude() {
        return latitude + "";
    }

    @Override
    public String getLongtitude() {
        return longtitude + "";
    }

    @Override
    public String getRatedload() {
        return vehicleSigned.getRatedload();
    }

    /**
     * Encodes roll-on as 1 and its absence as 2, while init treats every value except 1 as
     * non-roll.
     */
    @Override
    public int getRoll() {
        return isCbRollBack ? 1 : 2;
    }

    /**
     * Reads the address text view, which shows the record's saved address until onLocationArrived
     * replaces it.
     */
    @Override
    public String getSignedaddress() {
        return mTvSignAddressShow.getText().toString();
    }

    /**
     * Both dates return the same serverTime, so they are null before onServerTimeArrived and equal
     * after it.
     */
    @Override
    public String getSigneddate() {
        return serverTime;
    }

    @Override
    public int getSignway() {
        return signway;
    }

    @Override
    public String getUpdateat() {
        return serverTime;
    }

    /**
     * Same parsing rule as getRealitycapacity, here for the tonnage field, which click checks only
     * when type is "1".
     */
    @Override
    public double getWeight() {
        return Double.parseDouble(mEtActualLoad.getText().toString());
    }

    /**
     * Zero when the argument is absent; datailArrived uses the same argument to choose where to go
     * after saving.
     */
    @Override
    public int getReportFormId() {
        return getArguments().getInt("reportFormId");
    }

    /**
     * A null list does nothing and an empty list shows a toast. Otherwise a popup of yards opens
     * with this fragment as click listener and the project id injected, and onItemClicked handles
     * the choice as type 11.
     */
    @Override
    public void onStockArrived(MaterialStock.BodyBean stocks) {
        if (stocks.getDumpInfoList() != null) {
            List<MaterialStock.BodyBean.DumpInfoListBean> dumpInfoList = stocks.getDumpInfoList();
            if (dumpInfoList != null && dumpInfoList.size() > 0) {
                //弹出pop的选择界面
                hyPopupWindow = new HYPopupWindow<MaterialStock.BodyBean.DumpInfoListBean>(
                        getActivity(), R.layout.dialog_select_stock_name,
                        R.layout.item_stock_msg, this, PopupSelectStockHolder.class, dumpInfoList);
                hyPopupWindow.injectParams(projectId + "", "");
                hyPopupWindow.showPopWindow();
            } else {
                ToastUtil.showToast(getActivity(), "暂无料场信息");
            }
        }
    }

    /**
     * Stores the timestamp and only then sends the edit with the current roll mode and distance
     * type, completing the request started in click.
     */
    @Override
    public void onServerTimeArrived(String time) {
        serverTime = time;
        presenter.EditCarCollect(isCbRollBack, type);
    }

    /**
     * After a successful edit it posts a WorkUpdateBean "update" event for subscribers. It then
     * shows ReportFormDetailsFragment when a nonzero reportFormId was passed in, and
     * HomeDataDirectFeesFragment otherwise.
     */
    @Override
    public void datailArrived(RequestStatusBean request) {
        ToastUtil.showToast(getContext(), "编辑成功");
        EventBus.getDefault().post(new WorkUpdateBean("update"));
        if (getArguments().getInt("reportFormId") != 0) {
            FragmentFactory.showSpecialFragment(this, new ReportFormDetailsFragment());
        } else {
            FragmentFactory.showSpecialFragment(this, new HomeDataDirectFeesFragment());
        }

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    protected void initViews() {
        // Hides the navigation bar and binds each view by id from rootView; setListeners and init
        // dereference these fields, so they need this binding done first.
        isShowNavigation(false);
        ll_back = rootView.findViewById(R.id.ll_back);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvRight = rootView.findViewById(R.id.tv_right);
        tv_message = rootView.findViewById(R.id.tv_message);
        mLlTitle = rootView.findViewById(R.id.ll_title);
        mTvCarCode = rootView.findViewById(R.id.tv_car_code);
        mTvCarCodeShow = rootView.findViewById(R.id.tv_car_code_show);
        mTvLine2 = rootView.findViewById(R.id.tv_line2);
        mContractCode = rootView.findViewById(R.id.contract_code);
        mTvContractCodeShow = rootView.findViewById(R.id.tv_contract_code_show);
        mTvLine99 = rootView.findViewById(R.id.tv_line99);
        mLlParent1 = rootView.findViewById(R.id.ll_parent_1);
        mTvCarName = rootView.findViewById(R.id.tv_car_name);
        mTvCarNameShow = rootView.findViewById(R.id.tv_car_name_show);
        mTvLine3 = rootView.findViewById(R.id.tv_line3);
        mTvCarNumber = rootView.findViewById(R.id.tv_car_number);
        mTvCarNumberShow = rootView.findViewById(R.id.tv_car_number_show);
        mTvLine4 = rootView.findViewById(R.id.tv_line4);
        mTvCarTheRatedLoadCapacity = rootView.findViewById(R.id.tv_car_the_rated_load_capacity);
        mTvCarTheRatedLoadCapacityShow = rootView.findViewById(R.id.tv_car_the_rated_load_capacity_show);
        mTvLine5 = rootView.findViewById(R.id.tv_line5);
        mLlParent2 = rootView.findViewById(R.id.ll_parent_2);
        mRlDetail = rootView.findViewById(R.id.rl_detail);
        mTvDayNight = rootView.findViewById(R.id.tv_day_night);
        mRbDay = rootView.findViewById(R.id.rb_day);
        mRbNight = rootView.findViewById(R.id.rb_night);
        mRlNightDay = rootView.findViewById(R.id.rl_night_day);
        mTvSignTime = rootView.findViewById(R.id.tv_sign_time);
        mTvSignTimeShow = rootView.findViewById(R.id.tv_sign_time_show);
        mTvLine11 = rootView.findViewById(R.id.tv_line11);
        mTvSignLeadingPerson = rootView.findViewById(R.id.tv_sign_leading_person);
        mTvSignLeadingPersonShow = rootView.findViewById(R.id.tv_sign_leading_person_show);
        mTvLine12 = rootView.findViewById(R.id.tv_line12);
        mLlParent3 = rootView.findViewById(R.id.ll_parent_3);
        mTvSignAddress = rootView.findViewById(R.id.tv_sign_address);
        mTvSignAddressShow = rootView.findViewById(R.id.tv_sign_address_show);
        mIvLocation = rootView.findViewById(R.id.iv_location);
        mTvLine6 = rootView.findViewById(R.id.tv_line6);
        mTvProjectName = rootView.findViewById(R.id.tv_project_name);
        mTvProjectNameShow = rootView.findViewById(R.id.tv_project_name_show);
        mIvSelectProjectName = rootView.findViewById(R.id.iv_select_project_name);
        mRlPro = rootView.findViewById(R.id.rl_pro);
        mTvLine7 = rootView.findViewById(R.id.tv_line7);
        mTvQingdanName = rootView.findViewById(R.id.tv_qingdan_name);
        mTvQingdanNameShow = rootView.findViewById(R.id.tv_qingdan_name_show);
        mIvSelectQingdanName = rootView.findViewById(R.id.iv_select_qingdan_name);
        mRlQingdanName = rootView.findViewById(R.id.rl_qingdan_name);
        mTvLine8 = rootView.findViewById(R.id.tv_line8);
        mLlParent4 = rootView.findViewById(R.id.ll_parent_4);
        mTvStock = rootView.findViewById(R.id.tv_stock);
        mTvStockShow = rootView.findViewById(R.id.tv_stock_show);
        mTvStockShow1 = rootView.findViewById(R.id.tv_stock_show1);
        mIvSelectStock = rootView.findViewById(R.id.iv_select_stock);
        mIvSelectStock1 = rootView.findViewById(R.id.iv_select_stock1);
        mRlStock = rootView.findViewById(R.id.rl_stock);
        mTvLine98 = rootView.findViewById(R.id.tv_line98);
        mTvRollBack = rootView.findViewById(R.id.tv_roll_back);
        mCbRollBack = rootView.findViewById(R.id.cb_roll_back);
        mRlRollBack = rootView.findViewById(R.id.rl_roll_back);
        mTvLine19 = rootView.findViewById(R.id.tv_line19);
        mTvStartZhuanghao = rootView.findViewById(R.id.tv_start_zhuanghao);
        mTvStartZhuanghaoShow = rootView.findViewById(R.id.tv_start_zhuanghao_show);
        mIvSelectStartZhuanghao = rootView.findViewById(R.id.iv_select_start_zhuanghao);
        mRlStartZhuanghao = rootView.findViewById(R.id.rl_start_zhuanghao);
        mTvLineEnd = rootView.findViewById(R.id.tv_line_end);
        mTvRollEnd = rootView.findViewById(R.id.tv_roll_end);
        mTvRollEndShow = rootView.findViewById(R.id.tv_roll_end_show);
        mIvSelectRollEnd = rootView.findViewById(R.id.iv_select_roll_end);
        mRlRollEnd = rootView.findViewById(R.id.rl_roll_end);
        mTvLine9 = rootView.findViewById(R.id.tv_line9);
        mTvDistanceType = rootView.findViewById(R.id.tv_distance_type);
        mRbRateload = rootView.findViewById(R.id.rb_rateload);
        mRbLoad = rootView.findViewById(R.id.rb_load);
        mRg = rootView.findViewById(R.id.rg);
        mTvLine10 = rootView.findViewById(R.id.tv_line10);
        mTvDistance = rootView.findViewById(R.id.tv_distance);
        mEtDistance = rootView.findViewById(R.id.et_distance);
        mTvDanwei = rootView.findViewById(R.id.tv_danwei);
        mTvLine13 = rootView.findViewById(R.id.tv_line13);
        mTvActualNumber = rootView.findViewById(R.id.tv_actual_number);
        mTvMustNumber = rootView.findViewById(R.id.tv_must_number);
        mEtActualNumber = rootView.findViewById(R.id.et_actual_number);
        mRvZairong = rootView.findViewById(R.id.rv_zairong);
        mTvLine14 = rootView.findViewById(R.id.tv_line14);
        mTvActualLoad = rootView.findViewById(R.id.tv_actual_load);
        mTvMustLoad = rootView.findViewById(R.id.tv_must_load);
        mEtActualLoad = rootView.findViewById(R.id.et_actual_load);
        mRvLoad = rootView.findViewById(R.id.rv_load);
        mTvLine15 = rootView.findViewById(R.id.tv_line15);
        mTvUnitPrice = rootView.findViewById(R.id.tv_unit_price);
        mEtUnitPrice = rootView.findViewById(R.id.et_unit_price);
        mTvLine16 = rootView.findViewById(R.id.tv_line16);
        mTvInfo = rootView.findViewById(R.id.tv_info);
        mTvMust1 = rootView.findViewById(R.id.tv_must1);
        mEtInfo = rootView.findViewById(R.id.et_info);
        mSv = rootView.findViewById(R.id.sv);
        mBtnSureSign = rootView.findViewById(R.id.btn_sure_sign);
        mRlConfirm = rootView.findViewById(R.id.rl_confirm);
        rg_day = rootView.findViewById(R.id.rg_day);
        ll_1 = rootView.findViewById(R.id.ll_1);
        ll_2 = rootView.findViewById(R.id.ll_2);
        ll_3 = rootView.findViewById(R.id.ll_3);
        ll_4 = rootView.findViewById(R.id.ll_4);
        iv_pay_type = rootView.findViewById(R.id.iv_pay_type);
        tv_pay_type = rootView.findViewById(R.id.tv_pay_type);
        rl_pay_type = rootView.findViewById(R.id.rl_pay_type);

    }

    /**
     * Only type 11, a yard pick, changes state: it stores the shown name and the id used by
     * getDumpId. The popup is dismissed for every type, so hyPopupWindow must exist whenever this
     * runs.
     */
    @Override
    public void onItemClicked(int type, String id, String content,
                              String pricingCode,
                              String industryTypeCode) {
        switch (type) {

            case 11: //暂存车辆料场信息
                mTvStockShow.setText(content);
                stockId = id;
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    /**
     * Both the start-pile button and the second yard-row button open the start picker, so the
     * result goes to the visible row chosen by roll-on mode.
     */
    @Override
    public void setStartString(String str) {
        if (isCbRollBack) {
            mTvStartZhuanghaoShow.setText(str);
        } else {
            mTvStockShow1.setText(str);
        }
    }

    /**
     * End piles are only picked from the roll-on panel, so the result goes straight to the
     * end-pile row.
     */
    @Override
    public void setEndString(String str) {
        mTvRollEndShow.setText(str);
    }

    /**
     * Updates the shown address and the coordinates together; fragmentType is not checked, so any
     * location result overwrites them.
     */
    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        mTvSignAddressShow.setText(address);
        latitude = lat;
        longtitude = longt;
        this.address = address;
    }

    /**
     * Unregisters from EventBus after the base teardown, balancing the registration made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
