/*
 * Shows one vehicle's details and offers oil-record, edit, delete and label-printing actions. init
 * reads the car id and flags from the arguments, then asks the presenter for the permission list
 * and the detail record. dataFuctionFlag and dataArrived receive those results and fill the views
 * and the action popup. The three popup callbacks open a record fragment, open the edit fragment,
 * or show a delete confirmation whose positive button calls presenter.deleteCar, which is answered
 * by deleteRes. Printing submits the chePai line and the QR payload to SearchPrinterFragment's
 * executor. A PrinterBlooenBean event with a false result starts a printer connection.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteThreeListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilrecord.RecordDetailFragment;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.NewCarMessageDetailsContract;
import com.fenvalix.projectmanager.projectmessage.carmessage.presenter.NewCarMessageDetailsPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.QrCodeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteThreePopupWindow;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.utils.printer.PrintSingleLine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆管理详情
 */
public class NewCarMessageDetailsFragment extends BaseFragment implements NewCarMessageDetailsContract.View, UpdateOrDeleteThreeListener, ConnectPrinterListener{

    @BindView(R.id.tv_car_code_show)
    TextView tvCarCodeShow;
    @BindView(R.id.tv_car_name_show)
    TextView tvCarNameShow;
    @BindView(R.id.tv_car_number_show)
    TextView tvCarNumberShow;
    @BindView(R.id.tv_car_xinghao_show)
    TextView tvCarXinghaoShow;
    @BindView(R.id.tv_car_team_show)
    TextView tvCarTeamShow;
    @BindView(R.id.tv_car_driver_name_show)
    TextView tvCarDriverNameShow;
    @BindView(R.id.tv_car_type_show)
    TextView tvCarTypeShow;
    @BindView(R.id.tv_car_zaizhong_number_show)
    TextView tvCarZaizhongNumberShow;
    @BindView(R.id.tv_car_edingzairong_show)
    TextView tvCarEdingzairongShow;
    @BindView(R.id.ll_start_and_end_zhuanghao)
    LinearLayout llStartAndEndZhuanghao;
    @BindView(R.id.tv_car_youhao_show)
    TextView tvCarYouhaoShow;
    @BindView(R.id.et_car_long)
    EditText etCarLong;
    @BindView(R.id.et_car_width)
    EditText etCarWidth;
    @BindView(R.id.et_car_high)
    EditText etCarHigh;
    @BindView(R.id.tv_car_pingxiang_tiji_show)
    TextView tvCarPingxiangTijiShow;
    @BindView(R.id.tv_car_add_height_show)
    TextView tvCarAddHeightShow;
    @BindView(R.id.tv_car_add_height_tiji_show)
    TextView tvCarAddHeightTijiShow;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.tv_car_remark_show)
    TextView tvCarRemarkShow;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;

    /**
     * Kept typed as the concrete presenter so that init, the delete dialog and the callbacks can
     * call its methods; createPresenter both stores it here and hands it to BaseFragment.
     */
    private NewCarMessageDetailsPresenter presenter;
    private int carId;
    private int projectId;
    /**
     * Defaults to false when the argument is absent; while false, dataFuctionFlag skips the whole
     * permission scan, so the settings icon is never shown.
     */
    private boolean haveFuction = false;

    Unbinder unbinder;

    private UpdateOrDeleteThreePopupWindow updateOrDeletePopupWindow;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewCarMessageDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The same listener object receives all three clicks, and click() tells them apart by view
        // id.
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btnPrinter.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_car_message_details;
    }

    @Override
    protected void init() {
        // Registration happens here and is undone in onDestroy, so PrinterBlooenBean events reach
        // this fragment for as long as it exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("车辆详细信息");
        // The settings icon starts hidden and disabled, and only dataFuctionFlag turns it on. A
        // disabled view delivers no clicks, so the iv_icon_set case in click() runs only once an
        // edit or delete permission has enabled the icon.
        ivIconSet.setVisibility(View.GONE);
        ivIconSet.setEnabled(false);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            haveFuction = bundle.getBoolean("haveFuction");
            carId = getArguments().getInt("id");
        }

        // A non-null "from" argument turns off the oil-record entry here, and dataFuctionFlag also
        // reads it to hide the settings icon.
        if(getArguments().getString("from")!=null){
            isShowRecord = false;
        }else {
            isShowRecord = true;
        }

        // The dialog is built once and reused. Its positive button closes the dialog before it
        // asks the presenter to delete, and the outcome arrives later in deleteRes.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.deleteCar();
            }
        });

        // Both requests are sent together, so the permission result and the detail result may
        // arrive in either order. The two handlers share only carId, which is already set by this
        // point.
        presenter.getFuctionFlag();
        presenter.carMessageDetails();
    }

    @Override
    protected void setCodeBack() {

        // Back presses go to this handler instead of the default behaviour: an open popup is
        // closed first, and only a second press leaves the fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (null != updateOrDeletePopupWindow && updateOrDeletePopupWindow.getpWindow().isShowing()) {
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
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.btn_printer:
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Short-circuit order matters. A null adapter goes straight to printing. An
                // adapter that is already enabled also prints. Otherwise enable() is called, and
                // printing continues only if that call returns true.
                if (bluetoothAdapter == null || (bluetoothAdapter.isEnabled() || bluetoothAdapter.enable())) {
                    // The plate number line is submitted before the QR image, and a Handler submits
                    // the QR image 500 ms later without pausing the calling thread.
                    SearchPrinterFragment.es.submit(new PrintSingleLine(SearchPrinterFragment.mPage, chePai, getActivity()));
                    // Built right away so that the Runnable, which needs final or effectively
                    // final captures, submits the same job with the QrCode value held at click
                    // time.
                    final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, QrCode, getActivity());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SearchPrinterFragment.es.submit(printQR);
                        }
                    }, 500);
                }
                break;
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
        // Shows and cancels the dialog supplied by BaseFragment, so the presenter must pair each
        // showLoading with a hideLoading.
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
     * True unless the fragment was opened with a "from" argument; it decides whether the popup's
     * first item is active.
     */
    private boolean isShowRecord;

    /**
     * Looks for the entry named "车辆信息" and, inside it, for "编辑" and "删除", which set hasEdit and
     * hasDelete and enable the icon. Inside "机车油耗记录统计" it looks for "查看", which sets hasUseRecord.
     * Any exception during the scan is caught and dropped, which leaves the icon as init set it.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        boolean hasEdit = false;
        boolean hasDelete = false;

        try {
            boolean hasUseRecord = false;
            if (haveFuction) {
                List<PlatformAuthoBean.DataBean> configlist = data.getData();
                for (int i = 0; i < configlist.size(); i++) {
                    if (configlist.get(i).getFunctionName().equals("车辆信息")) {
                        for (int k = 0; k < configlist.get(i).getList().size(); k++) {
                            if (configlist.get(i).getList().get(k).getFunctionName().equals("编辑")) {
                                hasEdit = true;
                                ivIconSet.setBackgroundResource(R.mipmap.more);
                                ivIconSet.setEnabled(true);
                            }
                            if (configlist.get(i).getList().get(k).getFunctionName().equals("删除")) {
                                hasDelete = true;
                                ivIconSet.setBackgroundResource(R.mipmap.more);
                                ivIconSet.setEnabled(true);
                            }
                        }
                    } else if (configlist.get(i).getFunctionName().equals("机车油耗记录统计")) {
                        for (int k = 0; k < configlist.get(i).getList().size(); k++) {
                            if (configlist.get(i).getList().get(k).getFunctionName().equals("查看")) {
                                hasUseRecord = true;
                            }
                        }
                    }
                }

                // When "from" is present no popup is built, so the icon stays GONE and the
                // iv_icon_set click, the back-press check and the three popup callbacks never
                // touch the popup.
                if (getArguments().getString("from") != null) {
                    ivIconSet.setVisibility(View.GONE);
                } else {
                    ivIconSet.setVisibility(View.VISIBLE);

                    // The boolean flag is the only difference between the two branches. For
                    // example, isShowRecord true with hasUseRecord false passes false, while
                    // hasEdit and hasDelete are passed on either way.
                    if (isShowRecord && hasUseRecord) {
                        updateOrDeletePopupWindow = new UpdateOrDeleteThreePopupWindow(getActivity(), true, hasEdit, hasDelete, "用油记录", "编辑", "删除");
                        updateOrDeletePopupWindow.setListener(this);
                    } else {
                        updateOrDeletePopupWindow = new UpdateOrDeleteThreePopupWindow(getActivity(), false, hasEdit, hasDelete, "用油记录", "编辑", "删除");
                        updateOrDeletePopupWindow.setListener(this);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private String QrCode;
    private String contractCode;

    /**
     * Fills every view from the record's getBody().getVehicleInformation(). The numeric fields
     * oilwear, addhigh and addvolume appear blank when they are zero, but length, width, height
     * and volume are always printed, even when they are zero.
     */
    @Override
    public void dataArrived(CarDetails bean) {
        CarDetails.BodyBean.VehicleInformationBean carBean = bean.getBody().getVehicleInformation();
        // projectId is kept for onOneClick, and QrCode is kept both for the bitmap below and for
        // the print job in click().
        projectId = carBean.getProjectId();
        QrCode = carBean.getQrCode();
        tvCarCodeShow.setText(carBean.getVehiclecode());
        tvCarNameShow.setText(carBean.getVehiclename());
        tvCarNumberShow.setText(carBean.getVehiclenumber());
        tvCarXinghaoShow.setText(carBean.getVehiclemodels());
        tvCarTeamShow.setText(carBean.getOwnername());
        tvCarDriverNameShow.setText(carBean.getDrivername());
        tvCarTypeShow.setText(carBean.getVehicletype());
        tvCarZaizhongNumberShow.setText(carBean.getDeadweight());
        tvCarEdingzairongShow.setText(carBean.getRatedload());
        tvCarYouhaoShow.setText(carBean.getOilwear()==0?"":String.valueOf(carBean.getOilwear()));
        etCarLong.setText(String.valueOf(carBean.getVehiclelong()));
        etCarWidth.setText(String.valueOf(carBean.getVehiclewide()));
        etCarHigh.setText(String.valueOf(carBean.getVehiclehigh()));
        tvCarPingxiangTijiShow.setText(String.valueOf(carBean.getVolume()));
        tvCarAddHeightShow.setText(carBean.getAddhigh()==0?"":String.valueOf(carBean.getAddhigh()));
        tvCarAddHeightTijiShow.setText(carBean.getAddvolume()==0?"":String.valueOf(carBean.getAddvolume()));
        tvCarRemarkShow.setText(carBean.getOverheadinformation());
        String code = carBean.getContractCode();
        tvContractShow.setText(code==null?"":code);
        // A null contract code becomes "" here so that the codeShow string below never contains
        // the text "null" in that slot.
        contractCode = code == null?"":code;
        tvSupplierShow.setText(carBean.getCarrierName());
        tvCreateMan.setText("创建人：" + carBean.getCreateName());
        tvCreateTime.setText("创建时间：" + carBean.getCreateat());
        tvUpdateMan.setText("修改人：" + carBean.getUpdateName());
        tvUpdateTime.setText("修改时间：" + carBean.getUpdateat());

        cheliangCode = carBean.getVehiclecode();
        cheliangName = carBean.getVehiclename();
        chePai = carBean.getVehiclenumber();
        ZaiRong = carBean.getRatedload();
        mCarTeamId = String.valueOf(carBean.getFleetId());
        // Joins the values with commas in a fixed order. For example, carId 12, code C01, name N,
        // chePai P, ZaiRong 5, fleet 3 and an empty contract give "car,12,C01,N,P,5,3,".
        codeShow = "car," + carId + "," + cheliangCode + "," + cheliangName + "," + chePai + "," + ZaiRong + "," + mCarTeamId + "," + contractCode;
        // Renders the QrCode string as a 500-pixel QR bitmap with the logo resource placed on it,
        // then shows it in ivAddPicture.
        qrCode = QrCodeUtil.createQRCodeWithLogo(QrCode, 500
                , BitmapFactory.decodeResource(getResources(), R.mipmap.wd_icon_logo));
        ivAddPicture.setImageBitmap(qrCode);
    }

    @Override
    public void deleteRes(BackData bean) {
        // Calling equals on the literal makes a null status count as a failure rather than throw.
        // On success, the WorkUpdateBean event is posted before the fragment leaves.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("NewCarMessageFragment"));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    /**
     * Exposes carId through the contract's View interface to the presenter.
     */
    @Override
    public int getCarId() {
        return carId;
    }

    private Dialog sureDelteDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds after super.onCreateView has inflated the root view; the Unbinder is
        // kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private String chePai;
    private String cheliangCode;
    private String cheliangName;
    private String ZaiRong;
    private String mCarTeamId;
    private String codeShow;
    private Bitmap qrCode;

    @BindView(R.id.ll_create)
    LinearLayout llCreate;

    @BindView(R.id.btn_printer)
    Button btnPrinter;



    /**
     * 接收订阅事件
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean event) {
        // Only a false printer result starts a connection. The ConnectPrinter reports back through
        // this fragment's onItemClickPrinter.
        if (!event.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so after this point no further events arrive.
        EventBus.getDefault().unregister(this);  //注解订阅事件取消
    }

    @Override
    public void onItemClickPrinter() {
        /************************跳入PrinterFragment*************************/
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle value = new Bundle();
        //放入标识tag
        value.putInt("tag", 15);
        printerFragment.setArguments(value);
        FragmentFactory.addFragment(printerFragment, this);
    }

    private static final String SEPERATOR = ",";


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls this fragment's back handler each time it becomes visible again, because the
        // handler is held by MainActivity.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onOneClick() {
        // Passes carId as choseId and projectId as a string. The name, code and supplier values
        // are read back from the text views, so they reflect whatever dataArrived last displayed.
        RecordDetailFragment fragment = new RecordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",0);
        bundle.putInt("choseId",carId);
        bundle.putString("project",projectId+"");
        bundle.putString("from","NewCarMessageDetailsFragment");
        bundle.putString("name",tvCarNameShow.getText().toString());
        bundle.putString("code",tvCarNumberShow.getText().toString());
        bundle.putString("text1","承运方："+tvSupplierShow.getText().toString());
        bundle.putString("text2","车队名："+ tvCarTeamShow.getText().toString());
        bundle.putString("supplierName",tvSupplierShow.getText().toString());
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment,this);
    }

    @Override
    public void onTwoClick() {
        NewAddCarMessageFragment fragment = new NewAddCarMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", carId);
        // type 1 together with the id tells NewAddCarMessageFragment which car to load.
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment,this);
    }

    @Override
    public void onThreeClick() {
        // The popup is dismissed before the confirmation dialog opens, so only the dialog is left
        // on screen.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }
}
