/*
 * Shows a form for adding a vehicle or, when launched with a nonzero "id" argument, for loading
 * and editing an existing one, and hands the entered values to NewAddCarMessagePresenter through
 * the contract's getter methods. init reads the arguments and, in edit mode, asks the presenter
 * for details, which come back through dataArrived(CarDetails) to fill the widgets and the carrier
 * and fleet id fields. Carrier, fleet team and contract choices arrive through EventBus events,
 * the popup's onItemClicked and contractCodeBack, and all of them write the same shown labels and
 * id fields. Saving checks the required inputs, computes the two volume strings, then calls addCar
 * or updateCar, whose answers arrive in addRes or updateRes.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectCarTeamHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.ContractChoiceFragment;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.NewAddCarMessageContract;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.NewAddCarMessagePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  车辆信息添加，编辑页面
 */
public class NewAddCarMessageFragment extends BaseFragment implements NewAddCarMessageContract.View, PopUpItemClickedListener, ContractCodeListener {

    /**
     * Same object that createPresenter returns, kept with its concrete type so detail, add and
     * update requests can be made on it directly.
     */
    private NewAddCarMessagePresenter presenter;
    private HYPopupWindow hyPopupWindow;

    /**
     * The views below are filled by ButterKnife in onCreateView and released in onDestroyView.
     */
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_select_contract)
    LinearLayout llSelectContract;
    @BindView(R.id.tv_car_team)
    TextView tvCarTeam;
    @BindView(R.id.et_car_driver_name)
    EditText etCarDriverName;
    @BindView(R.id.et_car_xinghao)
    EditText etCarXinghao;
    @BindView(R.id.et_car_youhao)
    SecondEditText etCarYouhao;
    @BindView(R.id.tv_car_team_show)
    TextView tvCarTeamShow;
    @BindView(R.id.et_car_type)
    EditText etCarType;
    @BindView(R.id.et_car_edingzairong)
    SecondEditText etCarEdingzairong;
    @BindView(R.id.et_car_zaizhong_number)
    SecondEditText etCarZaizhongNumber;
    @BindView(R.id.et_car_name)
    EditText etCarName;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.et_car_remark)
    EditText etCarRemark;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.iv_delect_contract)
    ImageView ivDelectContract;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.ll_select_supplier)
    LinearLayout llSelectSupplier;
    @BindView(R.id.tv_star_supplier)
    TextView tvStarSupplier;
    @BindView(R.id.tv_star_car_team)
    TextView tvStarCarTeam;
    @BindView(R.id.ll_select_car_team)
    LinearLayout llSelectCarTeam;
    @BindView(R.id.et_car_long)
    EditText etCarLong;
    @BindView(R.id.et_car_width)
    EditText etCarWidth;
    @BindView(R.id.et_car_high)
    EditText etCarHigh;
    @BindView(R.id.et_car_add_height)
    SecondEditText etCarAddHeight;

    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    /**
     * itemId 0 means add mode; any other value is the car being edited and is what getCarId
     * returns. type only matters after a successful update, where 1 opens NewCarMessageFragment
     * instead of going back.
     */
    private int itemId, type;
    /**
     * Carrier id returned by getCarrier. It is set from an updateTeam event, from a chosen
     * contract's party id, or from loaded details, and stays 0 in add mode until one of those
     * happens.
     */
    private int provideId;
    private CarDetails carDetails;
    /**
     * Fleet id returned by getCarOwner. It is null until a team is picked or details load.
     */
    private String mCarTeamId;
    /**
     * Both volume strings are computed only in the save branch of click, so their getters return
     * null before the first save attempt.
     */
    private String mCarAddTiji;
    private String mCarPingXiang;

    @Override
    protected BasePresenter createPresenter() {
        // The assignment both stores the presenter in the typed field and returns it to the base
        // class.
        return presenter = new NewAddCarMessagePresenter();
    }

    @Override
    protected void setListeners() {
        // Every listener is this fragment, and click dispatches on the tapped view's id.
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llSelectContract.setOnClickListener(this);
        llSelectSupplier.setOnClickListener(this);
        llSelectCarTeam.setOnClickListener(this);
        ivDelectContract.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_add_car_message;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy. onEventMainThread receives carrier and team
        // choices only while registered.
        EventBus.getDefault().register(this);
        tvTitle.setText("添加车辆");
        tvRight.setText("保存");
        // Without arguments the page stays in add mode with itemId 0.
        if (getArguments() != null) {
            itemId = getArguments().getInt("id");
            type = getArguments().getInt("type");
            // In edit mode the creator and updater info block is shown and the details request is
            // sent. Its answer arrives in dataArrived(CarDetails).
            if (0 != itemId) {
                tvTitle.setText("编辑车辆");
                llCreate.setVisibility(View.VISIBLE);
                presenter.carMessageDetails();
            }
        }
    }


    @Override
    public void click(View v) {
        // The keyboard is closed before any branch runs, whichever view was tapped.
        KeyBoardUtils.closeKeybord(etCarAddHeight, getContext());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Checks run in form order and stop at the first failure, so at most one message
                // shows per tap.
                if (TextUtils.isEmpty(etCarNumber.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入车牌号");
                    return;
                }
                // A carrier or team label that still shows the placeholder text means nothing was
                // chosen. That text is the only marker of an empty choice.
                if ("选择".equals(tvSupplierShow.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择承运方");
                    return;
                }
                if ("选择".equals(tvCarTeamShow.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择车队名称");
                    return;
                }
                if (TextUtils.isEmpty(etCarZaizhongNumber.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入载重量");
                    return;
                }
                if (TextUtils.isEmpty(etCarEdingzairong.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入额定载容");
                    return;
                }
                if (TextUtils.isEmpty(etCarLong.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入长");
                    return;
                }
                if (TextUtils.isEmpty(etCarWidth.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入宽");
                    return;
                }
                if (TextUtils.isEmpty(etCarHigh.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入高");
                    return;
                }
                // None of these three can be empty here because of the checks above.
                Float length = Float.parseFloat(etCarLong.getText().toString());
                Float width = Float.parseFloat(etCarWidth.getText().toString());
                Float height = Float.parseFloat(etCarHigh.getText().toString());

                // The format keeps two fixed decimals. For example, length 4.2, width 2.0 and
                // height 1.5 give 12.6, formatted as 12.60.
                DecimalFormat fnum = new DecimalFormat("##0.00");

                // With no added height, the extended volume is sent as 0. Otherwise it uses the
                // raised height, for example 4.2 × 2.0 × (1.5 + 0.5) = 16.8, stored as 16.80.
                if (TextUtils.isEmpty(etCarAddHeight.getText().toString())) {
                    mCarAddTiji = "0";
                } else {
                    Float addHeight = Float.parseFloat(etCarAddHeight.getText().toString());
                    Float add = length * width * (height + addHeight);
                    mCarAddTiji = fnum.format(add);
                }
                // The plain box volume, length × width × height, is computed in both cases.
                Float pingxiang = length * width * height;
                mCarPingXiang = fnum.format(pingxiang);

                // Edit versus add is decided by itemId. An edit page saves through updateCar,
                // even before its details request has returned.
                if (0 != itemId) {
                    presenter.updateCar();
                } else {
                    presenter.addCar();
                }
                break;
            case R.id.ll_select_contract:
                // The chooser reports back through contractCodeBack, because this fragment is set
                // as its listener.
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle contractBundle = new Bundle();
                contractBundle.putString("tag", "NewT");
                contractChoiceFragment.setArguments(contractBundle);
                FragmentFactory.addFragment(contractChoiceFragment, this);
                break;

            case R.id.ll_select_supplier:
                // Once a contract is shown, the carrier comes from that contract's party and can't
                // be changed here. Clearing the contract with the delete icon reopens this picker.
                if (!"选择".equals(tvContractShow.getText().toString())) {
                    ToastUtil.showToast(getContext(), "选择合同编码后，不能进行承运方更改");
                } else {
                    ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                    Bundle supplierBundle = new Bundle();
                    // The project id comes from the stored int preference "id", default 0, and is
                    // passed as a string.
                    supplierBundle.putString("project", SPTool.getInt("id", 0) + "");
                    supplierBundle.putString("from", "NewAddCarMessageFragment");
                    choseSupplierFragment.setArguments(supplierBundle);
                    FragmentFactory.addFragment(choseSupplierFragment, this);
                }

                break;
            case R.id.ll_select_car_team:
                ChoseCarFragment fragment = new ChoseCarFragment();
                Bundle carTeamBundle = new Bundle();
                carTeamBundle.putString("project", SPTool.getInt("id", 0) + "");
                carTeamBundle.putString("from", "NewAddCarMessageFragment");
                fragment.setArguments(carTeamBundle);
                FragmentFactory.addFragment(fragment, this);
                break;

            case R.id.iv_delect_contract:
                // Only the contract is cleared. The carrier label and provideId set from that
                // contract stay as they were.
                tvContractShow.setText("选择");
                tvContractShow.setTextColor(getResources().getColor(R.color.color_898989));
                ivDelectContract.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack for this page.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding here fills the annotated view fields
        // from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound view fields back to null.
        unbinder.unbind();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading both use the base class dialog from getDialog.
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
    public void onFailed(String Msg) {

    }

    /**
     * Two event types are handled. updateTeam carries a carrier whose id arrives as text in name
     * and is parsed to int. choseCar carries a fleet id that is kept as text. Other types change
     * nothing.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        if (event.getType().equals("updateTeam")) {
            tvSupplierShow.setText(event.getTitle());
            provideId = Integer.parseInt(event.getName());
            tvSupplierShow.setTextColor(getResources().getColor(R.color.color_313131));
        } else if (event.getType().equals("choseCar")) {
            mCarTeamId = event.getName();
            tvCarTeamShow.setText(event.getTitle());
            tvCarTeamShow.setTextColor(getResources().getColor(R.color.color_313131));
        }
    }

    @Override
    public void addRes(BackData bean) {
        // Status "1" means success: a WorkUpdateBean naming NewCarMessageFragment is posted, then
        // this page closes. The uniqueness status means the plate number is already in use.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "添加成功");
            EventBus.getDefault().post(new WorkUpdateBean("NewCarMessageFragment"));
            moveBack();
        } else if ("不符合唯一性".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "添加失败,该车牌已被使用");
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public void dataArrived(List<CarTeamListBean.BodyBean.FleetInfosBean> list) {
        // A new popup is built for the fleet list on each call. Choices come back through
        // onItemClicked, which dismisses it.
        hyPopupWindow = new HYPopupWindow<CarTeamListBean.BodyBean.FleetInfosBean>(getActivity(), R.layout.dialog_select_car_team, R.layout.item_recyclerview, this, PopupSelectCarTeamHolder.class, list);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataArrived(CarDetails bean) {
        carDetails = bean;
        CarDetails.BodyBean.VehicleInformationBean carBean = bean.getBody().getVehicleInformation();
        etCarName.setText(carBean.getVehiclename());
        etCarNumber.setText(carBean.getVehiclenumber());
        etCarXinghao.setText(carBean.getVehiclemodels());
        tvCarTeamShow.setText(carBean.getOwnername());
        etCarDriverName.setText(carBean.getDrivername());
        etCarType.setText(carBean.getVehicletype());
        etCarZaizhongNumber.setText(carBean.getDeadweight());
        etCarEdingzairong.setText(carBean.getRatedload());
        // Zero oil use and zero added height are shown as empty fields, so a later save sends an
        // extended volume of 0 unless a height is entered.
        etCarYouhao.setText(carBean.getOilwear() == 0f ? "" : String.valueOf(carBean.getOilwear()));
        etCarLong.setText(String.valueOf(carBean.getVehiclelong()));
        etCarWidth.setText(String.valueOf(carBean.getVehiclewide()));
        etCarHigh.setText(String.valueOf(carBean.getVehiclehigh()));
        etCarAddHeight.setText(carBean.getAddhigh() == 0f ? "" : String.valueOf(carBean.getAddhigh()));
        etCarRemark.setText(carBean.getOverheadinformation());
        String code = carBean.getContractCode();
        // A null contract code is first shown as empty. Below, an empty code is replaced by the
        // placeholder, so getContractCode returns an empty string and the carrier picker stays
        // usable.
        tvContractShow.setText(code == null ? "" : code);
        tvSupplierShow.setText(carBean.getCarrierName());
        tvCreateMan.setText("创建人：" + carBean.getCreateName());
        tvCreateTime.setText("创建时间：" + carBean.getCreateat());
        tvUpdateMan.setText("修改人：" + carBean.getUpdateName());
        tvUpdateTime.setText("修改时间：" + carBean.getUpdateat());
        // The loaded carrier and fleet ids are kept, so an edit saved without picking again sends
        // the existing ones.
        provideId = carBean.getCarrier();
        mCarTeamId = String.valueOf(carBean.getFleetId());
        tvCarTeamShow.setTextColor(getResources().getColor(R.color.color_313131));
        tvSupplierShow.setTextColor(getResources().getColor(R.color.color_313131));
        if (TextUtils.isEmpty(code)) {
            tvContractShow.setTextColor(getResources().getColor(R.color.color_898989));
            tvContractShow.setText("选择");
        } else {
            tvContractShow.setTextColor(getResources().getColor(R.color.color_313131));
            ivDelectContract.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("NewCarMessageFragment"));
            // type comes from the launch arguments. A value of 1 switches to a new
            // NewCarMessageFragment rather than going back.
            if (type == 1) {
                FragmentFactory.showSpecialFragment(this, new NewCarMessageFragment());
            } else {
                moveBack();
            }
        } else {
            ToastUtil.showToast(getActivity(), "编辑失败");
        }
    }

    @Override
    public String getCarName() {
        return etCarName.getText().toString();
    }

    @Override
    public String getCarNumber() {
        return etCarNumber.getText().toString();
    }

    @Override
    public String getCarXinghao() {
        return etCarXinghao.getText().toString();
    }

    @Override
    public String getCarOwner() {
        // Returns the fleet id, not the team name shown on screen.
        return mCarTeamId;
    }

    @Override
    public String getCarDriver() {
        return etCarDriverName.getText().toString();
    }

    @Override
    public String getCarType() {
        return etCarType.getText().toString();
    }

    @Override
    public String getZaiZhong() {
        return etCarZaizhongNumber.getText().toString();
    }

    @Override
    public String getEDingZaiRong() {
        return etCarEdingzairong.getText().toString();
    }

    @Override
    public String getOil() {
        return etCarYouhao.getText().toString();
    }

    @Override
    public String getLong() {
        return etCarLong.getText().toString();
    }

    @Override
    public String getWeight() {
        // Returns the width input.
        return etCarWidth.getText().toString();
    }

    @Override
    public String getHeight() {
        return etCarHigh.getText().toString();
    }

    @Override
    public String getPingXiang() {
        // Returns the volume computed during the last save tap.
        return mCarPingXiang;
    }

    @Override
    public String getAddHeight() {
        return etCarAddHeight.getText().toString();
    }

    @Override
    public String getAddTiji() {
        return mCarAddTiji;
    }

    @Override
    public String getInfo() {
        return etCarRemark.getText().toString();
    }

    @Override
    public int getProjectId() {
        // This view always reports 0.
        return 0;
    }

    @Override
    public int getCarrier() {
        return provideId;
    }

    @Override
    public String getContractCode() {
        // The placeholder maps to an empty string, so no contract code is sent when none is
        // chosen.
        return "选择".equals(tvContractShow.getText().toString()) ? "" : tvContractShow.getText().toString();
    }

    @Override
    public int getCarId() {
        return itemId;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 5, a fleet choice, changes state. The popup is dismissed for every type.
        switch (type) {
            case 5:
                mCarTeamId = id;
                tvCarTeamShow.setText(content);
                tvCarTeamShow.setTextColor(getResources().getColor(R.color.color_313131));
                break;
        }
        // hyPopupWindow is assigned only in dataArrived(list), so this relies on that popup having
        // been built first.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String Unit) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The back handler is installed again each time this page becomes visible, so back
            // presses call moveBack for it.
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void contractCodeBack(String code, String partybId, String partybName) {
        // A chosen contract also fixes the carrier: its party name and id replace the carrier
        // label and provideId. The delete icon appears so the contract can be cleared.
        tvContractShow.setText(code);
        tvContractShow.setTextColor(getResources().getColor(R.color.color_313131));
        tvSupplierShow.setText(partybName);
        provideId = Integer.parseInt(partybId);
        tvSupplierShow.setTextColor(getResources().getColor(R.color.color_313131));
        ivDelectContract.setVisibility(View.VISIBLE);
    }
}
