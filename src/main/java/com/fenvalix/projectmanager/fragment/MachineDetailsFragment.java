/*
 * Shows one equipment record, with its fields, its QR code and label printing, and offers edit or
 * delete according to the functions the server lists. init reads the bundle and asks the presenter
 * for the details. dataArrived fills the views and caches each value in fields that the print job,
 * the QR payload and the edit bundle all reuse. dataFuction decides which actions the more button
 * offers. The toolbar back button, the system back key and a successful delete all leave through
 * moveBack, which shows the caller and then removes this fragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.encoding.EncodingHandler;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MachineDetailsPresenter;
import com.fenvalix.projectmanager.presenter.contract.MachineDetailsContract;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.utils.printer.PrintSingleLine;

import io.rong.imkit.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设备详细
 */
public class MachineDetailsFragment extends BaseFragment implements MachineDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener, ConnectPrinterListener {
    private TextView contractCodeTv;
    private TextView title;
    private ImageView back;
    private DeleteOrCanclePopupWindow utils;
    private ImageView more;
    /**
     * 1 means the screen was opened from SearchFragment, and moveBack returns there. Any other
     * value returns to MachineMsgFragment, and deleteRes sets it to -1.
     */
    private int tag;//定义标签，用于区分从哪里点进来的
    private String mType;
    private int materialId;
    private TextView materialCodeTv;
    private TextView materialNameTv;
    private TextView typeTv;
    private TextView unitTv;
    private TextView moudleTv;
    private TextView priceTv;
    private TextView supplierTv;
    /**
     * Built only in dataFuction, and the more button is enabled only inside that same call, so the
     * popup already exists whenever iv_delete can be clicked.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private String mFuctionId;
    private ImageView erweima;
    private TextView innerPriceTv;
    private Button printer;
    private int unitId;
    private String materialCode;
    private String materialName;
    private String type;
    private String unit;
    private String moudle;
    private String price;
    private String innerprice;
    private String supplier;
    private String contractCode;
    private String provideId;
    /**
     * True only after a successful delete. moveBack then posts BackToHomeEvent before showing
     * MachineMsgFragment, and the back button clears it again.
     */
    private boolean backToHome;

    @Override
    protected BasePresenter createPresenter() {
        // The other methods cast mPresenter to MachineDetailsPresenter, so this must keep
        // returning that type.
        return new MachineDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        printer.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        back = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        more = rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_delete);
        erweima = rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_erweima);
        materialCodeTv = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_code_show);
        materialNameTv = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_name_show);
        typeTv = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_type_show);
        unitTv = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_unit_show);
        moudleTv = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_moudle_show);
        priceTv = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_price_show);
        innerPriceTv = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_inner_price_show);
        supplierTv = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_supplier_show);
        printer = (Button) rootView.findViewById(com.fenvalix.projectmanager.R.id.btn_printer);
        contractCodeTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_contract_show);
        // Stays disabled until dataFuction finds an edit or delete function, so a user with
        // neither permission cannot open the menu.
        more.setEnabled(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_detail_material;
    }

    @Override
    protected void init() {
        // Must be balanced by the unregister in onDestroy, since EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        title.setText("设备详细信息");
        Bundle arguments = getArguments();
        // Only a starting value: getBanZuId hands it out until dataArrived overwrites it with the
        // id from the loaded record.
        materialId = arguments.getInt("id");
        mType = arguments.getString("type");
        tag = arguments.getInt("tag");
        mFuctionId = SPTool.getString("fuctionId", null);

        ((MachineDetailsPresenter) mPresenter).getBanZuMumberDetails();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Back presses close the innermost open popup first, the delete confirmation
                // before the edit/delete menu, and leave the screen only when neither is showing.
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


    /**
     * Separator of the QR payload fields. Both payload builders must use it, so the printed and
     * the on-screen code match.
     */
    private static final String SEPERATOR = ",";

    /**
     * 单击事件
     *
     * @param v
     */
    @Override
    public void click(View v) {

        switch (v.getId()) {

            case com.fenvalix.projectmanager.R.id.iv_back:
                backToHome = false;
                moveBack();
                break;

            case com.fenvalix.projectmanager.R.id.iv_delete:
                updateOrDeletePopupWindow.show();
                break;

            case com.fenvalix.projectmanager.R.id.btn_printer:

                // Disabled for 5000 ms so that repeated taps cannot queue duplicate print jobs on
                // the shared executor.
                printer.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        printer.setEnabled(true);
                    }

                }, 5000);

                // The name line is queued first, so it prints above the QR code on the label.
                SearchPrinterFragment.es.submit(new PrintSingleLine(SearchPrinterFragment.mPage, materialName, getActivity()));

                // The name line and the QR job are submitted 600 ms apart, by a Handler, so the
                // calling thread is not blocked for that time.
                // This QR payload must stay identical to the one built in dataArrived, so the
                // printed label and the on-screen image carry the same comma-joined fields in
                // the same order. If this runs before dataArrived, the text fields are still
                // null and concatenate as "null".
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, "jx" + SEPERATOR + materialId + SEPERATOR + materialCode + SEPERATOR + materialName + SEPERATOR + unit + SEPERATOR + moudle + SEPERATOR + supplier + SEPERATOR + price + SEPERATOR + contractCode + SEPERATOR + provideId, getActivity());
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 600);

                break;
        }
    }

    /**
     * 退出
     */
    private void moveBack() {
        // Every branch shows a previous fragment before the current one is deleted, so the user is
        // never left without a visible fragment.
        if (backToHome){
            MachineMsgFragment fragment = (MachineMsgFragment) FragmentFactory.findFragmentByTag("MachineMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        }else {

            if (tag == 1) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineMsgFragment"));
            }
        }
        // Removes this fragment rather than hiding it, so a later visit builds a fresh instance
        // and loads again.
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

    /**
     * 显示设备详情
     */
    @Override
    public void dataArrived(DetailsData.BodyBean.MaterialInfoBean materialInfoBean) {

        // The views are filled straight from the bean. Price and inner price go through
        // String.valueOf, so they show in Java's default text form.
        materialCodeTv.setText(materialInfoBean.getCode());
        materialNameTv.setText(materialInfoBean.getName());
        typeTv.setText(materialInfoBean.getType());
        unitTv.setText(materialInfoBean.getUnitName());
        moudleTv.setText(materialInfoBean.getMaterialmodel());
        priceTv.setText(String.valueOf(materialInfoBean.getPrice()));
        innerPriceTv.setText(String.valueOf(materialInfoBean.getInnerprice()));
        supplierTv.setText(materialInfoBean.getSupplierName());
        String bodyContractCode = materialInfoBean.getContractCode();
        // A null contract code becomes "" both here and in the cached field, so the QR payload
        // carries an empty field instead of "null".
        contractCodeTv.setText(bodyContractCode == null ? "" : bodyContractCode);

        materialId = materialInfoBean.getId();
        unitId = materialInfoBean.getUnit();
        materialCode = materialInfoBean.getCode();
        materialName = materialInfoBean.getName();
        type = materialInfoBean.getType();
        unit = materialInfoBean.getUnitName();
        moudle = materialInfoBean.getMaterialmodel();
        price = String.valueOf(materialInfoBean.getPrice());
        innerprice = String.valueOf(materialInfoBean.getInnerprice());
        supplier = materialInfoBean.getSupplierName();
        provideId = materialInfoBean.getSupplier();
        // Example: id 12, code M-01, name Pump, unit set, model X1, supplier S1, price 3.5, no
        // contract and provider id 7 give the payload "jx,12,M-01,Pump,set,X1,S1,3.5,,7".
        contractCode = bodyContractCode == null ? "" : bodyContractCode;

        try {
            // The cached fields are set before this call, so if encoding throws, the image stays
            // empty but printing still sends the full payload.
            qrCode = EncodingHandler.createQRCode(
                    "jx" + SEPERATOR + materialId
                            + SEPERATOR + materialCode
                            + SEPERATOR + materialName
                            + SEPERATOR + unit
                            + SEPERATOR + moudle
                            + SEPERATOR + supplier
                            + SEPERATOR + price
                            + SEPERATOR + contractCode
                            + SEPERATOR + provideId
                    , 350);

            erweima.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the last bitmap made by dataArrived, and its only use here is to show it in erweima.
     */
    private Bitmap qrCode;

    @Override
    public void dataFuction(List<DetailsData.FunctionBean> listBean) {
        boolean isUpdate = false;
        boolean isDelete = false;
        // Each function name is checked against "编辑" (edit) and "删除" (delete), and a match sets
        // its flag. An empty list leaves both flags false and the button disabled, though the
        // popup is still built.
        for (int i = 0; i < listBean.size(); i++) {
            if (listBean.get(i).getFunctionName().equals("编辑")) {
                more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                more.setEnabled(true);
                isUpdate = true;
            } else if (listBean.get(i).getFunctionName().equals("删除")) {
                more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                more.setEnabled(true);
                isDelete = true;
            }
        }
        // Recreated on each call, so it reflects only the latest list of functions.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), isUpdate, isDelete);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String body) {
        // The reply "1" is the only success value. Any other reply shows a failure toast and keeps
        // the screen open.
        if (body.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Clearing tag and setting backToHome sends moveBack into its home branch, so the
            // deleted record's caller is not shown again.
            tag = -1;
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public int getBanZuId() {
        // Returns the current id, first from the arguments and then from the loaded record.
        return materialId;
    }

    @Override
    public void onFailed(String message) {
        toastException(message);
    }

    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteItemClick() {
        ((MachineDetailsPresenter) mPresenter).deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        MachinelUpdateFragment materialUpdateFragment = new MachinelUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", materialId);
        bundle.putInt("unit", unitId);
        bundle.putString("name", materialName);
        // The type is always "设备" (equipment) here, whatever type the loaded record had.
        bundle.putString("type", "设备");
        bundle.putString("unitName", unit);
        bundle.putString("materialmodel", moudle);
        bundle.putString("price", price);
        bundle.putString("innerprice", innerprice);
        bundle.putString("supplier", supplier);
        // Read from the TextView, which already holds "" instead of null, so the edit screen gets
        // the same value the QR payload used.
        bundle.putString("contractCode", contractCodeTv.getText().toString());
        bundle.putString("provideId", provideId);
        materialUpdateFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(materialUpdateFragment, "MachinelUpdateFragment");
        // Hidden rather than deleted, so the cached values survive, and onHiddenChanged puts the
        // back handler back when this screen is shown again.
        FragmentFactory.hideFragment(this);

    }

    @Override
    public void onDeleteClick() {
        // A new confirmation popup is made on each click, and the utils field points at it so the
        // back key can dismiss it.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {

        // Only a failed printer result acts: it opens the connect dialog, whose item click leads
        // to onItemClickPrinter.
        if (!b.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 连接蓝牙/跳转到蓝牙连接界面
     */
    @Override
    public void onItemClickPrinter() {
        // Opens the printer connection page and hides this screen, so its loaded data is still
        // there for a print once the user comes back.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("tag", 13);
        printerFragment.setArguments(bundle1);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, it installs its own back handler again,
        // replacing the handler of whichever fragment was shown in between.
        if (!hidden) {
            setCodeBack();
        }
    }

}
