/*
 * Shows one vehicle's details. init reads the car id and an entry tag from the fragment arguments
 * and asks the presenter to load the data. The presenter then calls dataArrived, which fills the
 * views, caches the values and draws a QR code, and dataFuction, which turns on the "more" menu
 * for the granted functions. From that menu, update opens CarUpdateFragment with the cached
 * values, and delete asks for confirmation before the presenter deletes the car. Printing submits
 * the plate and the QR payload to SearchPrinterFragment's executor. moveBack picks which fragment
 * to show again and then removes this one.
 */
package com.fenvalix.projectmanager.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.encoding.EncodingHandler;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.CarMessageDetailPresenter;
import com.fenvalix.projectmanager.presenter.contract.CarMessageDetailsContract;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.utils.printer.PrintSingleLine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆详细信息界面
 */
public class CarMessageDetailsFragment extends BaseFragment implements CarMessageDetailsContract.View,
        UpdateOrDeleteListener, DeleteOrCancleListener, ConnectPrinterListener {

    private static final String SEPERATOR = ",";

    private TextView title;
    private ImageView back, more;
    private ImageView erweima;//二维码
    /**
     * Comma-joined payload built in dataArrived and used both for the on-screen QR image and for
     * printing; it stays null until the data arrives.
     */
    private String codeShow;//二维码内容
    private Bitmap qrCode;
    private Button printer;
    /**
     * Built in dataFuction, so it is null until the function list loads; the "more" button stays
     * disabled until then.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * A new confirmation popup is created on each onDeleteClick; the back handler checks it first.
     */
    private DeleteOrCanclePopupWindow utils;

    /**
     * Read from the "id" argument and handed to the presenter through getCarId.
     */
    private int carId;//该车辆的id
    private TextView carCode, carName, carNumber, carXinghao, carOwnerName, carSijiName, carType, carZaiZhongLiang, careDingZaiRong, carYouhao
            , carLength, carWeight, carHeight, carPingXiangTiji, carAddHeight, carAddHeightTiji, carInfo;

    /**
     * Bound by ButterKnife in onCreateView rather than looked up in initViews like the other
     * views.
     */
    @BindView(R.id.tv_carrier_show)
    TextView tvCarrierShow;

    private TextView contractCodeTv;//车辆的合同编号
    private String provideId;//供应商ID

    /**
     * Set true only after a successful delete; the back button resets it to false, so moveBack
     * chooses the return path from it.
     */
    private boolean backToHome;

    private String cheliangCode;//车辆code
    private String cheliangName;//车辆名称
    private String chePai;//车牌号
    private String ZaiRong;//额定载荷
    private String carModle;//车辆型号
    private String carOwner;//车主名称
    private String carDriver;//司机
    private String type;//车辆类型
    private String zaiZhong;//核定载重
    private String rate;//额定载荷
    private String oilWear;//油耗
    private String length;//长
    private String weight;//宽
    private String height;//高
    private String pingXiang;//平箱体积
    private String addHeight;//加高高度
    private String addHeightTiji;//加高体积
    private String info;//高架信息
    private String mCarTeamId;//挂靠的车队ID
    private String contractCode;//车辆的合同编号
    /**
     * From the "tag" argument: 1 returns to SearchFragment, any other value returns to
     * CarMessageFragment, and it is set to -1 after a delete.
     */
    private int tag;


    @Override
    protected BasePresenter createPresenter() {
        return new CarMessageDetailPresenter();
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        more.setOnClickListener(this);
        printer.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.back);
        more = rootView.findViewById(R.id.iv_add);
        erweima = rootView.findViewById(R.id.iv_erweima);
        printer = rootView.findViewById(R.id.btn_printer);

        carCode = rootView.findViewById(R.id.tv_car_code_show);//车辆编号//
        carName = rootView.findViewById(R.id.tv_car_name_show);//车辆名称//
        carNumber = rootView.findViewById(R.id.tv_car_number_show);//车牌号//
        carXinghao = rootView.findViewById(R.id.tv_car_xinghao_show);//车辆型号//
        carOwnerName = rootView.findViewById(R.id.tv_car_owner_name_show);//车主姓名//
        carSijiName = rootView.findViewById(R.id.tv_car_siji_name_show);//司机姓名//
        carType = rootView.findViewById(R.id.tv_car_type_show);//车辆类别//
        carZaiZhongLiang = rootView.findViewById(R.id.tv_car_zaizhong_number_show);//车辆载重量//
        careDingZaiRong = rootView.findViewById(R.id.tv_car_edingzairong_show);//车辆额定载荷//
        carYouhao = rootView.findViewById(R.id.tv_car_youhao_show);//车辆油耗//
        carLength = rootView.findViewById(R.id.tv_car_length_show);//车辆长度//
        carWeight = rootView.findViewById(R.id.tv_car_weight_show);//车辆宽度//
        carHeight = rootView.findViewById(R.id.tv_car_height_show);//车辆高度//
        carPingXiangTiji = rootView.findViewById(R.id.tv_car_pingxiang_tiji_show);//车辆平箱体积//
        carAddHeight = rootView.findViewById(R.id.tv_car_add_height_show);//车辆加高高度//
        carAddHeightTiji = rootView.findViewById(R.id.tv_car_add_height_tiji_show);//车辆加高体积//
        carInfo = rootView.findViewById(R.id.tv_car_fujia_onfo_show);//车辆其他信息//

        contractCodeTv = rootView.findViewById(R.id.tv_contract_show);//合同编号
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_message_details;
    }

    @Override
    protected void init() {

        // Needed for onEventMainThread to receive printer results; it is balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        title.setText("车辆详细信息");
        // Kept disabled until dataFuction grants edit or delete, because the popup it opens does
        // not exist yet.
        more.setEnabled(false);

        Bundle bundle = getArguments();
        // Assumes arguments were set; missing int keys read as 0, so a missing tag behaves as "not
        // from search".
        carId = bundle.getInt("id");
        tag = bundle.getInt("tag");

        ((CarMessageDetailPresenter) mPresenter).carMessageDetails();

    }

    @Override
    protected void setCodeBack() {
        // Installs this screen's back-key handling on MainActivity; onHiddenChanged reinstalls it
        // whenever the fragment is shown again, since other screens install their own.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Back first closes the delete confirmation, then the menu, and leaves the screen
                // only when neither is showing.
                if (utils != null && utils.getpWindow().isShowing()) {
                    utils.getpWindow().dismiss();
                } else if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });

    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                backToHome = false;
                moveBack();
                break;
            case R.id.iv_add:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.btn_printer:
                // The button is disabled for 5 seconds so repeated taps cannot queue duplicate
                // print jobs.
                printer.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        printer.setEnabled(true);
                    }
                }, 5000);
                // The plate line goes first on the static executor and page shared with
                // SearchPrinterFragment; chePai and codeShow are null if the data has not arrived
                // yet.
                SearchPrinterFragment.es.submit(new PrintSingleLine(SearchPrinterFragment.mPage, chePai, getActivity()));

                // A Handler spaces the two submissions by 500 ms without blocking the UI thread.
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, codeShow, getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 500);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteItemClick() {
        ((CarMessageDetailPresenter) mPresenter).deleteCar();
    }

    @Override
    public void onUpdateClick() {
        // Most values come from the fields cached in dataArrived, but contract code and carrier
        // are read back from their text views. Numeric fields arrive as String.valueOf text, so a
        // zero oil wear is passed as "0.0" even though the screen shows it blank.
        CarUpdateFragment carUpdateFragment = new CarUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", carId);
        bundle.putString("carName", cheliangName);
        bundle.putString("carNumber", chePai);
        bundle.putString("carXinghao", carModle);
        bundle.putString("carowner", carOwner);
        bundle.putString("carDriver", carDriver);
        bundle.putString("carType", type);
        bundle.putString("carZaiZhong", zaiZhong);
        bundle.putString("carRate", rate);
        bundle.putString("oilWear", oilWear);
        bundle.putString("length", length);
        bundle.putString("weight", weight);
        bundle.putString("height", height);
        bundle.putString("carPingXiang", pingXiang);
        bundle.putString("addHeight", addHeight);
        bundle.putString("addHeightTiji", addHeightTiji);
        bundle.putString("carInfo", info);
        bundle.putString("mCarTeamId", mCarTeamId);
        bundle.putString("contractCode", contractCodeTv.getText().toString());
        bundle.putString("carrierName", tvCarrierShow.getText().toString());
        bundle.putString("provideId", provideId);//供应商
        carUpdateFragment.setArguments(bundle);
        // The update screen is added and this one only hidden, so this fragment stays alive and
        // onHiddenChanged restores its back handling on return.
        FragmentFactory.addFragmentByTag(carUpdateFragment, "CarUpdateFragment");
        FragmentFactory.hideFragment(this);
    }


    @Override
    public void onDeleteClick() {
        // Each delete tap creates a new popup and replaces the previous reference held in utils.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    private void moveBack() {

        // After a successful delete, BackToHomeEvent(true) is posted and CarMessageFragment is
        // shown. Otherwise tag 1 shows SearchFragment and any other tag shows CarMessageFragment;
        // for example, tag 0 from missing arguments goes to CarMessageFragment. In every case this
        // fragment is then removed.
        if (backToHome) {
            CarMessageFragment carMessageFragment = (CarMessageFragment) FragmentFactory.findFragmentByTag("CarMessageFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(carMessageFragment);
        } else {
            if (tag == 1) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarMessageFragment"));
            }
        }
        FragmentFactory.delFragment(this);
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
    public void dataArrived(CarDetails.BodyBean.VehicleInformationBean vehicleInformationBean) {
        // Each text view is filled straight from the bean, and the same values are then cached in
        // fields for the update screen and the QR payload.
        carCode.setText(vehicleInformationBean.getVehiclecode());
        carName.setText(vehicleInformationBean.getVehiclename());
        carNumber.setText(vehicleInformationBean.getVehiclenumber());
        carXinghao.setText(vehicleInformationBean.getVehiclemodels());
        carOwnerName.setText(vehicleInformationBean.getOwnername());
        carSijiName.setText(vehicleInformationBean.getDrivername());
        carType.setText(vehicleInformationBean.getVehicletype());
        carZaiZhongLiang.setText(vehicleInformationBean.getDeadweight());
        careDingZaiRong.setText(vehicleInformationBean.getRatedload());
        // A zero oil wear is shown blank; for example 0.0 gives "" and 7.5 gives "7.5". Add-height
        // and add-volume below follow the same rule, while length, width, height and volume always
        // show their number.
        if (vehicleInformationBean.getOilwear() == 0.0) {
            carYouhao.setText("");
        } else {
            carYouhao.setText(String.valueOf(vehicleInformationBean.getOilwear()));
        }
        carLength.setText(String.valueOf(vehicleInformationBean.getVehiclelong()));
        carWeight.setText(String.valueOf(vehicleInformationBean.getVehiclewide()));
        carHeight.setText(String.valueOf(vehicleInformationBean.getVehiclehigh()));
        carPingXiangTiji.setText(String.valueOf(vehicleInformationBean.getVolume()));
        if (vehicleInformationBean.getAddhigh() == 0.0) {
            carAddHeight.setText("");
        } else {
            carAddHeight.setText(String.valueOf(vehicleInformationBean.getAddhigh()));
        }


        if (vehicleInformationBean.getAddvolume() == 0.0) {
            carAddHeightTiji.setText("");
        } else {
            carAddHeightTiji.setText(String.valueOf(vehicleInformationBean.getAddvolume()));
        }

        carInfo.setText(vehicleInformationBean.getOverheadinformation());

        String code = vehicleInformationBean.getContractCode();
        // A null contract code becomes "", so neither the view nor the QR payload contains the
        // text "null".
        contractCodeTv.setText(code == null ? "" : code);
        contractCode = code == null ? "" : code;
        tvCarrierShow.setText(vehicleInformationBean.getCarrierName());
        // Concatenating with "" turns the carrier value into text, for example 12 becomes "12".
        provideId = vehicleInformationBean.getCarrier() + "";//供应商id
        cheliangCode = vehicleInformationBean.getVehiclecode();//车辆编号
        cheliangName = vehicleInformationBean.getVehiclename();//车辆名称
        chePai = vehicleInformationBean.getVehiclenumber();//车牌号
        ZaiRong = vehicleInformationBean.getRatedload();//额定载荷
        carModle = vehicleInformationBean.getVehiclemodels();//车辆型号
        carOwner = vehicleInformationBean.getOwnername();//车主名称
        carDriver = vehicleInformationBean.getDrivername();//司机
        type = vehicleInformationBean.getVehicletype();//车辆类型
        zaiZhong = vehicleInformationBean.getDeadweight();//核定载重
        rate = vehicleInformationBean.getRatedload();//额定载荷
        // Keeps the raw number text even for zero, unlike the display, so the update screen
        // receives "0.0".
        oilWear = String.valueOf(vehicleInformationBean.getOilwear());//油耗
        length = String.valueOf(vehicleInformationBean.getVehiclelong());//车辆长
        weight = String.valueOf(vehicleInformationBean.getVehiclewide());//车辆宽
        height = String.valueOf(vehicleInformationBean.getVehiclehigh());//车辆高
        pingXiang = String.valueOf(vehicleInformationBean.getVolume());//车辆体积
        addHeight = String.valueOf(vehicleInformationBean.getAddhigh());//加高高度
        addHeightTiji = String.valueOf(vehicleInformationBean.getAddvolume());//加高体积
        info = vehicleInformationBean.getOverheadinformation();//高架信息

        mCarTeamId = String.valueOf(vehicleInformationBean.getFleetId());//车队id

        // Field order is fixed: car, id, code, name, plate, rated load, fleet id, contract. For
        // example, id 7, code V01, name Truck, plate A123, rated 10, fleet 3 and an empty contract
        // give "car,7,V01,Truck,A123,10,3,".
        codeShow = "car" + "," + carId + "," + cheliangCode + "," + cheliangName + "," + chePai + "," + ZaiRong + "," + mCarTeamId + "," + contractCode;

        //生成二维码
        try {
            // The 350 is passed to EncodingHandler as the size argument; on WriterException the
            // image view is left unchanged.
            qrCode = EncodingHandler.createQRCode(codeShow, 350);
            erweima.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void dataFuction(List<CarDetails.FunctionBean> functionBeans) {
        // Matches the function names for edit ("编辑") and delete ("删除"). Either match enables
        // "more", and the popup gets both flags. If neither matches, the popup is still built but
        // "more" stays disabled.
        boolean isUpdate = false;
        boolean isDelete = false;
        for (int i = 0; i < functionBeans.size(); i++) {
            if (functionBeans.get(i).getFunctionName().equals("编辑")) {
                more.setBackgroundResource(R.mipmap.more);
                more.setEnabled(true);
                isUpdate = true;
            } else if (functionBeans.get(i).getFunctionName().equals("删除")) {
                more.setBackgroundResource(R.mipmap.more);
                more.setEnabled(true);
                isDelete = true;
            }
        }
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), isUpdate, isDelete);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String result) {
        // Only the exact result "1" counts as success; any other value shows the failure toast.
        if (result.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Tag -1 and backToHome true make moveBack take the home path and post
            // BackToHomeEvent.
            tag = -1;
            backToHome = true;
            moveBack();

        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public int getCarId() {
        return carId;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    @Subscribe
    public void onEventMainThread(PrinterBlooenBean bean) {
        // A false printer result opens the printer connection flow, whose item click comes back
        // through onItemClickPrinter.
        if (!bean.isPrinterResult()) {
            ConnectPrinter connectPrinter = new ConnectPrinter();
            connectPrinter.setListener(this);
            connectPrinter.Connect(getActivity());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to balance the register call in init, so the bus no longer
        // delivers to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        // The tag 15 tells PrinterFragment where it was opened from; this fragment is hidden, not
        // removed, so it can be shown again.
        bundle.putInt("tag", 15);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the back handler each time the fragment becomes visible again after another
        // screen hid it.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds tvCarrierShow after the base class has inflated the view; the returned Unbinder is
        // not kept.
        ButterKnife.bind(this, view);
        return view;
    }
}
