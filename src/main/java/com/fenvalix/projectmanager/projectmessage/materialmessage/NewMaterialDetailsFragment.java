/*
 * Shows the details of one material record fetched by the presenter, draws its QR code and lets
 * the user print the name and code on a Bluetooth printer. init reads the arguments, builds the
 * delete confirmation and asks the presenter for permissions and details. dataFuctionFlag then
 * decides whether the top-right menu icon is usable and what the popup offers, and dataArrived
 * fills the views and stores the values that printing and the menu actions reuse. The three menu
 * callbacks open the usage-record screen, open the edit screen, or ask to confirm a delete whose
 * outcome comes back through deleteRes. Printer connection requests arrive as EventBus events, so
 * the fragment stays registered from init until onDestroy.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage;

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
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilrecord.RecordDetailFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.presenter.NewMaterialDetailsContract;
import com.fenvalix.projectmanager.projectmessage.materialmessage.presenter.NewMaterialDetailsPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.QrCodeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteThreePopupWindow;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.utils.printer.PrintSingleLine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 显示材料、渣土的二维码
 * 设备信息二维码
 */

public class NewMaterialDetailsFragment extends BaseFragment implements NewMaterialDetailsContract.View, UpdateOrDeleteThreeListener,ConnectPrinterListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_material_name_show)
    TextView tvMaterialNameShow;
    @BindView(R.id.tv_material_type_show)
    TextView tvMaterialTypeShow;

    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.tv_unit_show)
    TextView tvUnitShow;
    @BindView(R.id.tv_guige_show)
    TextView tvGuigeShow;
    @BindView(R.id.tv_price_show)
    TextView tvPriceShow;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    /**
     * Shows the QR bitmap built in dataArrived.
     */
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_printer)
    Button btnPrinter;
    @BindView(R.id.tv_code_show)
    TextView tvCodeShow;

    /**
     * Passed on as a string in the "project" argument of the record screen.
     */
    private int projectId;
    /**
     * Bitmap rendered from the QrCode text with size argument 500 and the app logo.
     */
    private Bitmap qrCode;
    private NewMaterialDetailsPresenter presenter;
    /**
     * Server-supplied QR text, used both for the on-screen bitmap and the printed code; it stays
     * null until dataArrived runs.
     */
    private String QrCode;
    /**
     * Built only in dataFuctionFlag, when haveFuction is true and no "from" argument was given;
     * otherwise it stays null.
     */
    private UpdateOrDeleteThreePopupWindow updateOrDeletePopupWindow;
    private String type;
    Unbinder unbinder;
    /**
     * Read from the arguments; while false the permission scan is skipped and the menu icon stays
     * hidden.
     */
    private boolean haveFuction = false;
    private int itemId;
    /**
     * True only when no "from" argument is present and type is "设备"; it gates the usage-record
     * entry of the popup.
     */
    private boolean isShowRecord;
    private int materialId;
    private String materialCode;
    private String materialName;
    private String unit;
    private String moudle;
    private String price;
    private String supplier;
    private String contractCode;
    private static final String SEPERATOR = ",";
    /**
     * Nine comma-joined parts starting with "cl", filled in dataArrived.
     */
    private String codeShow;
    /**
     * Created in init and shown by onThreeClick.
     */
    private Dialog sureDelteDialog;

    /**
     * Keeps a typed reference so the fragment can call getFuctionFlag, getDetails and delete
     * directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewMaterialDetailsPresenter();
        return presenter;
    }

    /**
     * The fragment is the listener for all three views; click dispatches on the view id.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnPrinter.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_material_details;
    }

    /**
     * Order matters: register for printer events, keep the menu icon hidden and disabled until
     * permissions are known, read the arguments, and create the delete dialog before the presenter
     * requests start, because a menu callback may show that dialog.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("详细信息");
        ivIconSet.setVisibility(View.GONE);
        ivIconSet.setEnabled(false);
        if (getArguments() != null) {
            haveFuction = getArguments().getBoolean("haveFuction");
            type = getArguments().getString("type");
            itemId = getArguments().getInt("id");
        }
        // Any caller that passes a "from" argument gets no usage-record entry, whatever the type.
        if (getArguments().getString("from") != null) {
            isShowRecord = false;
        } else {
            if (type.equals("设备")) {
                isShowRecord = true;
            } else {
                isShowRecord = false;
            }
        }
        // The confirm button closes the dialog and then starts the delete; the result returns
        // through deleteRes.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // Starts the permission request and then the detail request on the presenter.
        presenter.getFuctionFlag();
        presenter.getDetails();
    }


    /**
     * Registers this fragment's back handler with MainActivity. A back press first closes the menu
     * popup if it is open, otherwise it pops this fragment; the null check covers the cases where
     * dataFuctionFlag never built the popup.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if ((updateOrDeletePopupWindow != null) && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else
                    moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            // The icon is enabled only after dataFuctionFlag found an edit or delete right, and
            // while it is visible that same call has built the popup.
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.iv_back:
                moveBack();
                break;
            // When an adapter exists and is off, enable() is tried and a false return abandons
            // printing; with no adapter at all both jobs are still queued.
            case R.id.btn_printer:
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    if (!bluetoothAdapter.isEnabled()) { // 判断是否打开蓝牙
                        if (!bluetoothAdapter.enable()) {  // 使用Bluetooth类强制打开蓝牙

                            return;
                        }
                    }
                }
                // The name line is queued first so it goes ahead of the QR code; both jobs use the
                // page and queue held statically by SearchPrinterFragment.
                SearchPrinterFragment.es.submit(new PrintSingleLine(
                        SearchPrinterFragment.mPage, materialName, getActivity()));
                // A Handler queues the QR job 500 ms later, without blocking the click thread.
                final PrintQR printQR = new PrintQR(
                        SearchPrinterFragment.mPage, QrCode, getActivity());
                // The QR job was created at click time, so reassigning QrCode during the delay
                // does not change what is printed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 500);
                break;

        }
    }


    private void moveBack() {
        FragmentFactory.backFragment(NewMaterialDetailsFragment.this);
    }


    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        this.getDialog().show();
    }

    @Override
    public void hideLoading() {
        this.getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Turns the permission list into the menu state. Nothing happens unless haveFuction is set;
     * otherwise the groups are scanned for rights, and the icon and popup are set up from the
     * collected edit, delete and record flags.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        boolean edit = false, delete = false, record = false;
        try {
            if (haveFuction) {
                List<PlatformAuthoBean.DataBean> data1 = data.getData();
                for (int x = 0; x < data1.size(); x++) {
                    // The groups "油料信息" and "机械信息" are handled the same way: an "编辑" entry sets
                    // edit, a "删除" entry sets delete, and either one enables the icon with the
                    // more image.
                    if (data1.get(x).getFunctionName().equals("油料信息")) {
                        for (int i = 0; i < data1.get(x).getList().size(); i++) {
                            if (data1.get(x).getList().get(i).getFunctionName().equals("编辑")) {
                                ivIconSet.setBackgroundResource(R.mipmap.more);
                                ivIconSet.setEnabled(true);
                                edit = true;
                            }
                            if (data1.get(x).getList().get(i).getFunctionName().equals("删除")) {
                                ivIconSet.setBackgroundResource(R.mipmap.more);
                                ivIconSet.setEnabled(true);
                                delete = true;
                            }
                        }

                    } else if (data1.get(x).getFunctionName().equals("机械信息")) {
                        for (int i = 0; i < data1.get(x).getList().size(); i++) {
                            if (data1.get(x).getList().get(i).getFunctionName().equals("编辑")) {
                                ivIconSet.setBackgroundResource(R.mipmap.more);
                                ivIconSet.setEnabled(true);
                                edit = true;
                            }
                            if (data1.get(x).getList().get(i).getFunctionName().equals("删除")) {
                                ivIconSet.setBackgroundResource(R.mipmap.more);
                                ivIconSet.setEnabled(true);
                                delete = true;
                            }
                        }

                    } else if (data1.get(x).getFunctionName().equals("机车油耗记录统计")) {
                        // Only the "查看" right of "机车油耗记录统计" counts, and it sets record.
                        for (int i = 0; i < data1.get(x).getList().size(); i++) {
                            if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                                record = true;
                            }
                        }
                    }
                }
                // Screens opened with a "from" argument never show the icon, so no popup is built
                // for them.
                if (getArguments().getString("from") != null) {
                    ivIconSet.setVisibility(View.GONE);
                } else {
                    ivIconSet.setVisibility(View.VISIBLE);
                    // The first boolean is isShowRecord && record, and the other branch passes
                    // false; edit and delete pass through as found. Example: type "设备", no "from",
                    // rights "查看" and "编辑" give the arguments true, true, false.
                    if (isShowRecord && record) {
                        updateOrDeletePopupWindow = new UpdateOrDeleteThreePopupWindow(getActivity(), true, edit, delete, "用油记录", "编辑", "删除");
                        updateOrDeletePopupWindow.setListener(this);
                    } else {
                        updateOrDeletePopupWindow = new UpdateOrDeleteThreePopupWindow(getActivity(), false, edit, delete, "用油记录", "编辑", "删除");
                        updateOrDeletePopupWindow.setListener(this);
                    }


                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Fills every detail view from the response and copies the same values into fields reused by
     * printing, the menu actions and codeShow.
     */
    @Override
    public void dataArrived(MaterialDetailBean bean) {
        MaterialDetailBean.BodyBean.MaterialInfoBean materialInfoBean = bean.getBody().getMaterialInfo();
        projectId = materialInfoBean.getProjectId();

        QrCode = materialInfoBean.getQrCode();

        tvCodeShow.setText(materialInfoBean.getCode());
        tvMaterialNameShow.setText(materialInfoBean.getName());
        tvMaterialTypeShow.setText(materialInfoBean.getType());
        tvUnitShow.setText(materialInfoBean.getUnitName());
        tvGuigeShow.setText(materialInfoBean.getMaterialmodel());
        tvPriceShow.setText(String.valueOf(materialInfoBean.getPrice()));
        tvSupplierShow.setText(materialInfoBean.getSupplierName());
        // A null contract code is shown and stored as an empty string; the other values are shown
        // as returned.
        String code = materialInfoBean.getContractCode();
        tvContractShow.setText(code == null ? "" : code);
        code = code == null ? "" : code;
        contractCode = code;
        materialId = materialInfoBean.getId();
        materialCode = materialInfoBean.getCode();
        materialName = materialInfoBean.getName();
        unit = materialInfoBean.getUnitName();
        moudle = materialInfoBean.getMaterialmodel();
        price = String.valueOf(materialInfoBean.getPrice());
        supplier = materialInfoBean.getSupplierName();
        // Both timestamps are epoch milliseconds formatted in the device's default time zone, so 0
        // in a UTC zone gives "1970-01-01 00:00:00".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt = new Date(materialInfoBean.getCreateat());
        String createTime = sdf.format(dt);
        Date dt1 = new Date(materialInfoBean.getUpdateat());
        String updateTime = sdf.format(dt1);

        tvCreateMan.setText("创建人：" + materialInfoBean.getCreateName());
        tvCreateTime.setText("创建时间：" + createTime);
        tvUpdateMan.setText("修改人：" + materialInfoBean.getUpdateName());
        tvUpdateTime.setText("修改时间：" + updateTime);
        // Example: materialId 7 and code "A1" start it as "cl,7,A1,". A null name, unit, model or
        // supplier becomes the text "null", while contractCode is already an empty string, and a
        // comma inside a value adds extra parts.
        codeShow ="cl"+SEPERATOR+materialId+SEPERATOR+materialCode+SEPERATOR+materialName+SEPERATOR
                +unit+SEPERATOR+moudle+SEPERATOR+supplier+SEPERATOR+price+SEPERATOR+contractCode;
        //生成二维码，并把二维码显示在界面上
        qrCode = QrCodeUtil.createQRCodeWithLogo(QrCode, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.wd_icon_logo));
        ivAddPicture.setImageBitmap(qrCode);
    }

    /**
     * Only status code "1" counts as success, and "1".equals also treats a null code as failure.
     * On success the WorkUpdateBean event is posted before this screen pops.
     */
    @Override
    public void deleteRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("NewMaterialMsgFragment"));
            moveBack();
            return;
        } else
            ToastUtil.showToast(getContext(), "删除失败");
    }


    /**
     * Returns the "id" argument, or 0 when no arguments were given.
     */
    @Override
    public int getBanZuId() {
        return itemId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding sets every bound view field back to null; a second unbind throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * ConnectPrinterListener callback that opens PrinterFragment on top of this one with tag 12 in
     * its arguments.
     */
    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 12);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, NewMaterialDetailsFragment.this);
    }

    /**
     * Re-registers the back handler each time the fragment becomes visible again, for example
     * after a screen added on top by onOneClick, onTwoClick or onItemClickPrinter goes away.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * A PrinterBlooenBean with a false result starts a new printer connection with this fragment
     * as listener; a true result is ignored.
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {
        if (!b.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    /**
     * Unregistering here rather than in onDestroyView keeps the subscription alive for as long as
     * the fragment itself exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens RecordDetailFragment for this item. The values are read from the views, so they
     * reflect the last dataArrived; text1 and text2 carry the "供应商：" and "单价：" prefixes, while
     * supplierName passes the bare supplier.
     */
    @Override
    public void onOneClick() {
        RecordDetailFragment fragment = new RecordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",1);
        bundle.putInt("choseId",itemId);
        bundle.putString("project",projectId+"");
        bundle.putString("from","NewMaterialDetailsFragment");
        bundle.putString("name",tvMaterialNameShow.getText().toString());
        bundle.putString("code",tvCodeShow.getText().toString());
        bundle.putString("text1","供应商："+tvSupplierShow.getText().toString());
        bundle.putString("text2","单价："+tvPriceShow.getText().toString());
        bundle.putString("supplierName",tvSupplierShow.getText().toString());
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment,this);
    }

    /**
     * Opens NewAddMaterialFragment with materialTag 1 plus the same id and type this screen was
     * opened with.
     */
    @Override
    public void onTwoClick() {
        NewAddMaterialFragment fragment = new NewAddMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("materialTag", 1);
        bundle.putInt("id", itemId);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    /**
     * Closes the popup before showing the confirmation so the two do not overlap; the delete
     * itself starts only from the dialog's confirm button.
     */
    @Override
    public void onThreeClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }
}
