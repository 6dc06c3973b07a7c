/*
 * Shows one material's details and prints its name and a space-separated QR code. onViewCreated
 * asks DetailMaterialInfoPresenter for the "id" from the arguments, and
 * detailedMaterialInfoArrived fills the text views, builds the qr string and draws it with
 * EncodingHandler. Tapping the print button sends two jobs to the shared SearchPrinterFragment.es
 * and mPage: the name as a single line, then the qr text as a QR code. Each job shows its result
 * as a toast on the main thread. The qr field is the only link between the data callback and the
 * print path, so printing uses whatever text the last arrival built.
 */
package com.fenvalix.projectmanager.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.encoding.EncodingHandler;
import com.fenvalix.projectmanager.model.bean.MaterialDetailInfoRes;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.DetailMaterialInfoPresenter;
import com.fenvalix.projectmanager.presenter.contract.DetailedMaterialContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.Prints;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.lvrenyang.io.Page;

import io.rong.imkit.R;

public class MaterialDetailedInfoFragment extends BaseFragment implements DetailedMaterialContract.View {

    private static final String TAG = "TAG";
    private static final String SEPERATOR = " ";

    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivIconSet;

    private TextView tvMaterialDetailedNameShow;
    private TextView tvMaterialDetailedEncodingShow;
    private TextView tvMaterialDetailedTypeS;
    private TextView tvMaterialDetailedUnitShow;
    private TextView tvMaterialDetailedNormShow;
    private TextView tvMaterialDetailedUnitPriceShow;
    private TextView tvMaterialDetailedInnerPriceShow;
    private ImageView tvMaterialDetailedQrShow;
    private Button btnPrinter;
    private int id;
    /**
     * Last QR text built by detailedMaterialInfoArrived and read by the print click. It is null
     * until data has arrived, and a type matching none of the three known values leaves it
     * unchanged.
     */
    private String qr;

    @Override
    protected BasePresenter createPresenter() {
        return new DetailMaterialInfoPresenter();
    }

    @Override
    protected void setListeners() {
        // Relies on initViews having already assigned ivBack and btnPrinter; if they were still
        // null these calls would throw NullPointerException.
        ivBack.setOnClickListener(this);
        btnPrinter.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The request starts after the base class has set up the view, using the "id" argument.
        // getArguments() must be non-null, and Bundle.getInt yields 0 when the key is absent.
        super.onViewCreated(view, savedInstanceState);
        ((DetailMaterialInfoPresenter) mPresenter).getDetailedMaterialInfo(getArguments().getInt("id"));
    }

    @Override
    protected void initViews() {
        llTitle = rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_title);
        ivBack = rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
        // tvTitle alone is resolved through the imported io.rong.imkit.R; every other id comes
        // from the app's own R class.
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivIconSet = rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_icon_set);
        tvMaterialDetailedNameShow = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_name_show);
        tvMaterialDetailedEncodingShow = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_code_show);
        tvMaterialDetailedTypeS = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_type_show);
        tvMaterialDetailedUnitShow = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_unit_show);
        tvMaterialDetailedNormShow = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_moudle_show);
        tvMaterialDetailedUnitPriceShow = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_price_show);
        tvMaterialDetailedInnerPriceShow = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_inner_price_show);
        tvMaterialDetailedQrShow = rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_erweima);

        btnPrinter = rootView.findViewById(com.fenvalix.projectmanager.R.id.btn_printer);

    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_detail_material;
    }

    @Override
    protected void init() {
        tvTitle.setText(getString(com.fenvalix.projectmanager.R.string.material_detail));
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, the same target as the toolbar arrow.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Every exit from this page goes to WMMMsgFragment through FragmentFactory.startFragment.
     */
    private void moveBack() {
        FragmentFactory.startFragment(WMMMsgFragment.class);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.btn_printer://打印机
                // The printed line is the name as currently shown on screen, so before data
                // arrives it is whatever the TextView already holds.
                String gongRenName = tvMaterialDetailedNameShow.getText().toString();
                // Disabling the button for 5000 ms keeps repeated taps from queueing extra print
                // jobs. The no-argument Handler binds to the click thread's Looper, so the
                // re-enable runs on the UI thread.
                btnPrinter.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnPrinter.setEnabled(true);
                    }
                }, 5000);
                BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
                // Short-circuit order: enable() is only called when an adapter exists and is off.
                // The jobs are submitted when there is no adapter, when it is already on, or when
                // enable() returns true, and are skipped only when enable() returns false.
                if (ba == null || ba.isEnabled() || ba.enable()) {
                    SearchPrinterFragment.es.submit(new TaskPrintSingleLine(SearchPrinterFragment.mPage, gongRenName));

                    // The QR job is submitted half a second after the name job, by a Handler, so
                    // the thread that handles the click is not paused.
                    final TaskPrintQR printQR = new TaskPrintQR(SearchPrinterFragment.mPage, qr);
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
    public void detailedMaterialInfoArrived(MaterialDetailInfoRes.BodyBean.MaterialInfoBean detailInfo) {
        Log.d(TAG, "detailedMaterialInfoArrived() called with: detailInfo = [" + detailInfo + "]");
        tvMaterialDetailedEncodingShow.setText(detailInfo.getCode());
        tvMaterialDetailedNameShow.setText(detailInfo.getName());
        tvMaterialDetailedTypeS.setText(detailInfo.getType());
        tvMaterialDetailedUnitShow.setText(detailInfo.getUnitName());
        tvMaterialDetailedNormShow.setText(detailInfo.getMaterialmodel());
        // Appending "" turns the double into text, so 12.5 shows as "12.5" and 12 as "12.0".
        tvMaterialDetailedUnitPriceShow.setText(detailInfo.getPrice() + "");
        tvMaterialDetailedInnerPriceShow.setText(detailInfo.getInnerprice() + "");

        //组合拼凑生成二维码
        String type = detailInfo.getType();
        // This local id shadows the field of the same name; the QR takes the id sent by the server
        // in detailInfo.
        int id = detailInfo.getId();
        String projectCode = detailInfo.getCode();
        projectCode = wrapParam(projectCode);         //参数校验
        String name = detailInfo.getName();

        name = wrapParam(name);
        String unitName = detailInfo.getUnitName();
        unitName = wrapParam(unitName);
        String materialModel = detailInfo.getMaterialmodel();
        materialModel = wrapParam(materialModel);
        String supplier = detailInfo.getSupplier();
        supplier = wrapParam(supplier);
        double price = detailInfo.getPrice();
        // The type text picks the prefix: 材料 gives cl, 设备 gives sb, 油料 gives yl, and the other
        // fields follow in a fixed order. Example: type 材料, id 7, code M01, name Pipe, unit m,
        // model DN50, no supplier and price 12.5 give "cl 7 M01 Pipe m DN50 无 12.5".
        if ("材料".equals(type)) {
            qr = "cl" + SEPERATOR + id + SEPERATOR + projectCode + SEPERATOR + name + SEPERATOR + unitName + SEPERATOR + materialModel + SEPERATOR + supplier + SEPERATOR + price;
        } else if ("设备".equals(type)) {
            qr = "sb" + SEPERATOR + id + SEPERATOR + projectCode + SEPERATOR + name + SEPERATOR + unitName + SEPERATOR + materialModel + SEPERATOR + supplier + SEPERATOR + price;

        } else if ("油料".equals(type)) {
            qr = "yl" + SEPERATOR + id + SEPERATOR + projectCode + SEPERATOR + name + SEPERATOR + unitName + SEPERATOR + materialModel + SEPERATOR + supplier + SEPERATOR + price;
        }

        Bitmap qrCode = null;
        try {
            Log.d(TAG, "qr = " + qr);
            // The QR text is rendered at size 350. On a WriterException the image view keeps its
            // previous content and only the stack trace is printed.
            qrCode = EncodingHandler.createQRCode(qr, 350);
            tvMaterialDetailedQrShow.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any value that StringUtil.isValid rejects becomes 无, so a missing field still takes its own
     * slot between the separators.
     */
    private String wrapParam(String param) {
        if (!StringUtil.isValid(param)) {
            param = "无";
        }
        return param;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Print job run by SearchPrinterFragment.es. It prints the text as one line using
     * PrinterFragment's width and height, then posts a success or failure toast to the main Looper
     * so the toast is shown on the UI thread.
     */
    public class TaskPrintSingleLine implements Runnable {
        Page page = null;
        String name = null;
        /**
         * This initialiser runs when the task is constructed, in the click handler. The fragment
         * must therefore be attached then, because a null getActivity() would throw here.
         */
        final Context appContext = getActivity().getApplicationContext();

        public TaskPrintSingleLine(Page page, String bodyText) {
            this.page = page;
            this.name = bodyText;
        }

        @Override
        public void run() {

            final boolean bPrintResult = Prints.PrintTicketSingleText(appContext, page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, name);
            page.GetIO().IsOpened();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(appContext, (bPrintResult) ? appContext.getString(com.fenvalix.projectmanager.R.string.printsuccess) : appContext.getString(com.fenvalix.projectmanager.R.string.printfailed));
                }
            });
        }
    }

    /**
     * Same flow as TaskPrintSingleLine, except that Prints.PrintTicketQR renders the text as a QR
     * code; the click passes it the qr field.
     */
    public class TaskPrintQR implements Runnable {
        Page page = null;
        String gongren;
        final Context appContext = getActivity().getApplicationContext();

        public TaskPrintQR(Page page, String gongren) {
            this.page = page;
            this.gongren = gongren;
        }

        @Override
        public void run() {

            final boolean bPrintResult = Prints.PrintTicketQR(appContext, page, PrinterFragment.nPrintWidth, PrinterFragment.nPrintHeight, gongren);
            page.GetIO().IsOpened();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(appContext, (bPrintResult) ? appContext.getString(com.fenvalix.projectmanager.R.string.printsuccess) : appContext.getString(com.fenvalix.projectmanager.R.string.printfailed));
                }
            });
        }
    }
}
