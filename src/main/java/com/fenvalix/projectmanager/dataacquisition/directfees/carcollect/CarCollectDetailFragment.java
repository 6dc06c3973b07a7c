/*
 * Shows one vehicle sign-in record as a read-only screen and offers edit and delete through a
 * "more" menu. After the views are bound, init locks every input, builds the menu popup and the
 * delete confirmation dialog, and asks the presenter for the record. The presenter answers through
 * datailArrived, which fills the fields, picks which layout blocks are visible and decides whether
 * the menu button stays visible. Edit opens CarCollectEditFragment with the record held in
 * vehicleSigned. Delete goes through the dialog to the presenter and ends in deleteSucessed, which
 * broadcasts an "update" event on EventBus. This fragment listens for that same event to reload
 * itself.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.carcollect;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.contract.CarCollectDetailContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.presenter.CarCollectDetailPresenter;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of CarCollectDetailContract, receiving presenter callbacks, and as the
 * popup's UpdateOrDeleteListener, so both the network results and the menu choices land in this
 * one class.
 */
public class CarCollectDetailFragment extends BaseFragment implements CarCollectDetailContract.View, UpdateOrDeleteListener {


    private LinearLayout ll_back;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RelativeLayout mLlTitle;
    private Unbinder unbinder;
    private AlignTextView mContractCode;
    private AlignTextView mTvCarCode;
    private TextView mTvCarCodeShow;
    private TextView mTvLine2;
    private AlignTextView mTvCarName;
    private TextView mTvCarNameShow;
    private TextView mTvLine3;
    private AlignTextView mTvCarNumber;
    private TextView mTvCarNumberShow;
    private TextView mTvLine4;
    private TextView tv_message;
    private AlignTextView mTvCarTheRatedLoadCapacity;
    private TextView mTvCarTheRatedLoadCapacityShow;
    private TextView mTvLine5;
    private RelativeLayout mRlDetail;
    private AlignTextView mTvDayNight;
    private RadioButton mRbDay;
    private RadioButton mRbNight;
    private RelativeLayout mRlNightDay;
    private AlignTextView mTvSignTime;
    private TextView mTvSignTimeShow;
    private TextView mTvLine11;
    private AlignTextView mTvSignLeadingPerson;
    private TextView mTvSignLeadingPersonShow;
    private TextView mTvLine12;
    private AlignTextView mTvSignAddress;
    private TextView mTvSignAddressShow;
    private ImageView mIvLocation;
    private TextView mTvLine6;
    private AlignTextView mTvDistanceType;
    private RadioButton mRbRateload;
    private RadioButton mRbLoad;
    private RadioGroup mRg;
    private TextView mTvLine10;
    private AlignTextView mTvDistance;
    private SecondEditText mEtDistance;
    private TextView mTvDanwei;
    private TextView mTvLine13;
    private AlignTextView mTvActualNumber;
    private SecondEditText mEtActualNumber;
    private TextView mTvLine14;
    private TextView mTvMustNumber;
    private RelativeLayout mRvZairong;
    private AlignTextView mTvActualLoad;
    private SecondEditText mEtActualLoad;
    private TextView mTvLine15;
    private TextView mTvMustLoad;
    private RelativeLayout mRvLoad;
    private AlignTextView mTvUnitPrice;
    private SecondEditText mEtUnitPrice;
    private ScrollView mSv;
    private TextView mTvLine16;
    private AlignTextView mTvInfo;
    private EditText mEtInfo;
    private TextView mTvMust1;
    private Button mBtnSureSign;
    private RelativeLayout mRlConfirm;
    private AlignTextView mTvProjectName;
    private TextView mTvProjectNameShow;
    private ImageView mIvSelectProjectName;
    private RelativeLayout mRlPro;
    private TextView mTvLine7;
    private AlignTextView mTvQingdanName;
    private TextView mTvQingdanNameShow;
    private ImageView mIvSelectQingdanName;
    private RelativeLayout mRlQingdanName;
    private TextView mTvLine8;
    private AlignTextView mTvStock;
    private TextView mTvStockShow;
    private ImageView mIvSelectStock;
    private RelativeLayout mRlStock;
    private TextView mTvLine9;
    private TextView mTvContractCodeShow;
    private TextView mTvStockShow1;
    private ImageView mIvSelectStock1;
    private TextView mTvLine99;
    private AlignTextView mTvStartZhuanghao;
    private TextView mTvStartZhuanghaoShow;
    private ImageView mIvSelectStartZhuanghao;
    private RelativeLayout mRlStartZhuanghao;
    private TextView mTvLineEnd;
    private AlignTextView mTvRollEnd;
    private TextView mTvRollEndShow;
    private ImageView mIvSelectRollEnd;
    private RelativeLayout mRlRollEnd;
    private LinearLayout mLlParent1;
    private LinearLayout mLlParent2;
    private LinearLayout mLlParent3;
    private LinearLayout mLlParent4;
    private TextView mTvLine98;
    private AlignTextView mTvRollBack;
    private CheckBox mCbRollBack;
    private RelativeLayout mRlRollBack;
    private TextView mTvLine19;
    /**
     * Menu popup created in init. moveBack checks whether it is showing so that a back press
     * closes it before leaving the screen.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Delete confirmation built once in init and reused on every delete request.
     */
    private Dialog sureDelteDialog;
    /**
     * Concrete presenter kept alongside the BasePresenter returned to the base class, so this
     * fragment can call getDetailInfo and deleteCarCollect directly.
     */
    private CarCollectDetailPresenter presenter;
    private RadioGroup rg_day;
    private TextView tv_pay_type;
    /**
     * Record from the most recent datailArrived call. onUpdateClick passes it unchanged to the
     * edit screen.
     */
    private CarRecordInfo.BodyBean.VehicleSignedBean vehicleSigned;


    /**
     * Stores the presenter in a field before returning it, because init, the delete dialog and the
     * event handler all call it through that field.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new CarCollectDetailPresenter();
        return presenter;
    }

    /**
     * Only the back area and the "more" text get listeners. The fragment itself is the listener,
     * and click tells the two apart by view id.
     */
    @Override
    protected void setListeners() {
        ll_back.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_collect_detail;
    }

    public CarCollectDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Runs the setup that needs bound views. It registers with EventBus here, and onDestroy
     * unregisters, so the register and unregister calls stay paired for the fragment's lifetime.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mTvTitle.setText("车辆详情");
        mTvRight.setText("更多");
        tv_message.setText("详细信息");
        // Non-focusable text fields and non-clickable radio buttons keep the values from
        // datailArrived on screen without letting the user change them, which makes the screen
        // view-only.
        mEtActualNumber.setFocusable(false);
        mEtActualLoad.setFocusable(false);
        mEtInfo.setFocusable(false);

        mRbDay.setClickable(false);
        mRbNight.setClickable(false);

        mRbRateload.setClickable(false);
        mRbLoad.setClickable(false);

        // Picker and location icons are hidden because their selection actions belong to the edit
        // screen, not this one.
        mIvLocation.setVisibility(View.GONE);
        mIvSelectProjectName.setVisibility(View.GONE);
        mIvSelectQingdanName.setVisibility(View.GONE);
        mIvSelectStock.setVisibility(View.GONE);
        mIvSelectStartZhuanghao.setVisibility(View.GONE);
        mIvSelectRollEnd.setVisibility(View.GONE);
        mIvSelectStock1.setVisibility(View.GONE);

        // The popup reports the chosen action back through onUpdateClick or onDeleteClick on this
        // fragment.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true);
        updateOrDeletePopupWindow.setListener(this);
        // The dialog closes itself before the delete request starts, so only the loading dialog is
        // shown while waiting. The result returns in deleteSucessed.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.deleteCarCollect();
            }
        });

        // Comes last so the popup and dialog already exist when the result arrives. Success calls
        // datailArrived and failure calls onFailed.
        presenter.getDetailInfo();
    }


    /**
     * Routes the hardware back key through moveBack, so it behaves the same as the on-screen back
     * area.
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
     * Dispatches the two listeners set in setListeners. Any other id falls through and does
     * nothing.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                updateOrDeletePopupWindow.show();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the menu, then pushes the edit screen with the current record plus the "id" and
     * "reportFormId" values copied from this fragment's own arguments. Those arguments must be
     * present, because getArguments is dereferenced directly.
     */
    @Override
    public void onUpdateClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        CarCollectEditFragment carCollectEditFragment = new CarCollectEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vehicleSigned", vehicleSigned);
        bundle.putInt("id", getArguments().getInt("id"));
        bundle.putInt("reportFormId",getArguments().getInt("reportFormId"));
        carCollectEditFragment.setArguments(bundle);
        FragmentFactory.addFragment(carCollectEditFragment, this);
    }

    /**
     * Swaps the menu for the confirmation dialog. Nothing is deleted until the dialog's confirm
     * button is pressed.
     */
    @Override
    public void onDeleteClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

    /**
     * Two-stage back handling. With the menu open, the first press only dismisses it and a second
     * press pops the fragment. With the menu closed, one press leaves at once.
     */
    private void moveBack() {
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    /**
     * Shows the presenter's error text as a toast. The screen keeps whatever it displayed before.
     */
    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * Uses the shared dialog from the base class. hideLoading cancels the same dialog.
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    /**
     * Hides the bottom navigation and binds every view by id. init and datailArrived dereference
     * these fields, so a renamed id in fragment_car_collect_detail would fail there, not here.
     */
    @Override
    protected void initViews() {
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

        mLlParent1 = rootView.findViewById(R.id.ll_par1);

        mTvCarName = rootView.findViewById(R.id.tv_car_name);
        mTvCarNameShow = rootView.findViewById(R.id.tv_car_name_show);
        mTvLine3 = rootView.findViewById(R.id.tv_line3);
        mTvCarNumber = rootView.findViewById(R.id.tv_car_number);
        mTvCarNumberShow = rootView.findViewById(R.id.tv_car_number_show);
        mTvLine4 = rootView.findViewById(R.id.tv_line4);
        mTvCarTheRatedLoadCapacity = rootView.findViewById(R.id.tv_car_the_rated_load_capacity);
        mTvCarTheRatedLoadCapacityShow = rootView.findViewById(R.id.tv_car_the_rated_load_capacity_show);
        mTvLine5 = rootView.findViewById(R.id.tv_line5);
        mLlParent2 = rootView.findViewById(R.id.ll_par2);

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

        mLlParent3 = rootView.findViewById(R.id.ll_par3);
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
        mLlParent4 = rootView.findViewById(R.id.ll_par4);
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

        // Bound separately from the other fields. datailArrived fills this text view with the
        // fleet name.
        rg_day = rootView.findViewById(R.id.rg_day);
        tv_pay_type=rootView.findViewById(R.id.tv_pay_type);
    }

    /**
     * Cancels the same dialog that showLoading shows.
     */
    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Gives the presenter the record id from the "id" argument. onUpdateClick forwards the same
     * key to the edit screen.
     */
    @Override
    public int getCarId() {
        return getArguments().getInt("id");
    }

    /**
     * Fills the screen from the response body and then decides whether the menu button stays.
     * Every field is overwritten on each call, so a reload triggered by an "update" event
     * refreshes the whole screen.
     */
    @Override
    public void datailArrived(CarRecordInfo carRecordInfo) {
        vehicleSigned = carRecordInfo.getBody().getVehicleSigned();
        // roll equal to 1 shows the pile-number block (mLlParent2) with start and end piles. Any
        // other value, such as 0, shows mLlParent1 with the dump name, and the end pile number
        // goes into its second field instead.
        if (vehicleSigned.getRoll() == 1) {
            mLlParent2.setVisibility(View.VISIBLE);
            mLlParent1.setVisibility(View.GONE);

            mTvStartZhuanghaoShow.setText(vehicleSigned.getStartpilenum());
            mTvRollEndShow.setText(vehicleSigned.getEndpilenum());
        } else {
            mLlParent2.setVisibility(View.GONE);
            mLlParent1.setVisibility(View.VISIBLE);

            mTvStockShow.setText(vehicleSigned.getDumpName());
            mTvStockShow1.setText(vehicleSigned.getEndpilenum());
        }

        tv_pay_type.setText(vehicleSigned.getFleetName());

        mTvCarCodeShow.setText(vehicleSigned.getVehiclecode());

        mTvContractCodeShow.setText(vehicleSigned.getContractCode());
        mTvCarNameShow.setText(vehicleSigned.getVehiclename());
        mTvCarNumberShow.setText(vehicleSigned.getVehiclenumber());
        mTvCarTheRatedLoadCapacityShow.setText(vehicleSigned.getRatedload());
        mTvSignLeadingPersonShow.setText(vehicleSigned.getUserName());

        // signway 0 checks the day button. Every other value, for example 1 or 2, checks night.
        if (vehicleSigned.getSignway() == 0) {
            mRbDay.setChecked(true);
            mRbNight.setChecked(false);
        } else {
            mRbDay.setChecked(false);
            mRbNight.setChecked(true);
        }

        // type "0" shows block mLlParent3 and the rated-load choice with the reality capacity. Any
        // other type string shows mLlParent4 with the weight. Concatenating with an empty string
        // turns the numeric value into text before it is displayed.
        if (vehicleSigned.getType().equals("0")) {
            mLlParent3.setVisibility(View.VISIBLE);
            mLlParent4.setVisibility(View.GONE);
            mRbRateload.setChecked(true);
            mRbLoad.setChecked(false);
            mEtActualNumber.setText("" + vehicleSigned.getRealitycapacity());
        } else {
            mLlParent4.setVisibility(View.VISIBLE);
            mLlParent3.setVisibility(View.GONE);
            mRbRateload.setChecked(false);
            mRbLoad.setChecked(true);
            mEtActualLoad.setText("" + vehicleSigned.getWeight());
        }
        mTvSignAddressShow.setText(vehicleSigned.getSignedaddress());
        mTvProjectNameShow.setText(vehicleSigned.getProjectName());
        mTvQingdanNameShow.setText(vehicleSigned.getItemName());
        mEtInfo.setText(vehicleSigned.getAddinfo());

        // Decides whether the "more" menu stays. With a non-empty "status" argument, the menu is
        // hidden when reportFormId is 0 (also the default when the key is absent) or when status
        // is "Y". For example, status "N" with reportFormId 12 keeps it. Without a status, the
        // menu stays only when the stored USER_ID equals the record's creator. The default of -1
        // therefore hides it unless createby is also -1. This code never makes the menu visible
        // again once hidden.
        int userId = SPTool.getInt("USER_ID", -1);
        String s = getArguments().getString("status", "");
        if (!TextUtils.isEmpty(s)) {
            if (getArguments().getInt("reportFormId") == 0 || s.equals("Y")) {
                mTvRight.setVisibility(View.GONE);
            }
        } else {
            if (userId != vehicleSigned.getCreateby()) {
                mTvRight.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Acts only when the status code is "1". Any other code gives no toast and no navigation, and
     * the screen stays as it was.
     */
    @Override
    public void deleteSucessed(RequestStatusBean request) {
        if (request.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "删除成功");
            // Broadcasts "update" so registered screens reload. This fragment is still registered
            // at this point, so it receives the event too before moveBack leaves.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    /**
     * Reloads the record on any "update" event, including the one deleteSucessed posts. The
     * annotation sets no thread mode, so EventBus uses its default, delivering on the posting
     * thread whatever the method name says.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("update"))
            presenter.getDetailInfo();
    }

    /**
     * Unregisters before the base teardown, matching the registration in init. A destroyed
     * fragment then no longer receives events that would call its presenter.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }
}
