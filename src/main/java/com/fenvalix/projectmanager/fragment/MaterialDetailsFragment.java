/*
 * Shows one material's details, prints its name and a comma-separated QR code, and offers edit or
 * delete according to the permissions the presenter returns. init reads the arguments and starts
 * the request. dataArrived fills the views, caches the values, draws the QR and enables printing,
 * while dataFuction decides whether the more icon and its popup are usable. A delete passes
 * through two popups and the presenter before ending in deleteRes. moveBack then picks the next
 * fragment by backToHome and tag, and removes this one.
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
import com.fenvalix.projectmanager.presenter.MaterialDetailsPresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialDetailsContract;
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

public class MaterialDetailsFragment extends BaseFragment implements MaterialDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener, ConnectPrinterListener {
    /**
     * The comma separator differs from the space that MaterialDetailedInfoFragment uses, so the
     * two QR texts have different formats.
     */
    private static final String SEPERATOR = ",";
    private ImageView back;
    private TextView title;
    private ImageView more;
    private ImageView erweima;
    private Bitmap qrCode;
    private TextView materialCodeTv;
    private TextView materialNameTv;
    private TextView typeTv;
    private TextView unitTv;
    private TextView moudleTv;
    private TextView priceTv;
    private TextView innerPriceTv;
    private TextView supplierTv;
    private Button printer;
    private int materialId;
    private String materialCode;
    private String materialName;
    private String moudle;

    private DeleteOrCanclePopupWindow utils;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private String supplier;
    private String type;
    private String unit;
    private String price;
    /**
     * A tag of 1 from the arguments sends back navigation to SearchFragment; any other value goes
     * to MaterialMsgFragment.
     */
    private int tag;
    private String innerprice;
    private TextView contractCodeTv;
    private String contractCode;
    private int unitId;
    /**
     * Holds the supplier id from getSupplier, while supplier holds the supplier name. Both go into
     * the QR text and into the update arguments.
     */
    private String provideId;
    private String mType;
    private String mFuctionId;
    /**
     * Set to true only by a successful delete, which makes moveBack post BackToHomeEvent before
     * showing MaterialMsgFragment. The back arrow clears it.
     */
    private boolean backToHome;

    @Override
    protected BasePresenter createPresenter() {
        return new MaterialDetailsPresenter();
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
        more = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_icon_set);
        erweima = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_erweima);

        materialCodeTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_code_show);
        materialNameTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_name_show);
        typeTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_type_show);
        unitTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_unit_show);
        moudleTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_moudle_show);
        priceTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_price_show);
        innerPriceTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_inner_price_show);
        supplierTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_supplier_show);
        printer = (Button) rootView.findViewById(com.fenvalix.projectmanager.R.id.btn_printer);
        contractCodeTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_contract_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_detail_material;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so init must run only once per instance.
        EventBus.getDefault().register(this);
        title.setText("材料详细信息");
        // more stays disabled until dataFuction finds an edit or delete permission.
        more.setEnabled(false);
        // The print button stays disabled until dataArrived fills the fields used for printing.
        printer.setEnabled(false);

        // getArguments() must be non-null. Missing int keys read as 0 and missing strings as null.
        Bundle bundle = getArguments();
        materialId = bundle.getInt("id");
        mType = bundle.getString("type");
        tag = bundle.getInt("tag");
        mFuctionId = SPTool.getString("fuctionId", null);
        ((MaterialDetailsPresenter) mPresenter).getBanZuMumberDetails();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // A back press closes the delete confirmation first, then the edit/delete popup,
                // and leaves the page only when neither is showing.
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
            case com.fenvalix.projectmanager.R.id.iv_back:
                // Clearing backToHome makes the arrow always use the tag-based target.
                backToHome = false;
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.btn_printer:
                // Blocks repeat taps for 5000 ms so that duplicate jobs are not queued. The
                // no-argument Handler binds to the click thread's Looper, so the re-enable runs on
                // the UI thread.
                printer.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        printer.setEnabled(true);
                    }
                }, 5000);

                // The fields used for printing are filled by dataArrived, which also first
                // enables this button.
                SearchPrinterFragment.es.submit(new PrintSingleLine(SearchPrinterFragment.mPage, materialName, getActivity()));

                // A Handler spaces the two submissions by 500 ms without pausing the
                // click-handling thread.
                // This is the same text that dataArrived encodes into the on-screen QR code,
                // so the print and the screen match.
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, "cl" + SEPERATOR + materialId + SEPERATOR + materialCode + SEPERATOR + materialName + SEPERATOR + unit + SEPERATOR + moudle + SEPERATOR + supplier + SEPERATOR + price + SEPERATOR + contractCode + SEPERATOR + provideId, getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 500);

                break;
            case com.fenvalix.projectmanager.R.id.iv_icon_set:
                // This click is only possible after dataFuction, which enables more and creates
                // this popup in the same call.
                updateOrDeletePopupWindow.show();

                break;


        }
    }

    private void moveBack() {
        // backToHome takes precedence over tag. Example: opened from search (tag 1) and then
        // deleted, the page returns to MaterialMsgFragment with BackToHomeEvent(true); opened from
        // search and backed out, it returns to SearchFragment.
        if (backToHome) {
            MaterialMsgFragment materialMsgFragment = (MaterialMsgFragment) FragmentFactory.findFragmentByTag("MaterialMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(materialMsgFragment);
        } else if (tag == 1) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialMsgFragment"));
        }
        // Every path removes this fragment after showing its target, so it is not left behind the
        // target.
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
    public void dataArrived(DetailsData.BodyBean.MaterialInfoBean materialInfoBean) {
        materialCodeTv.setText(materialInfoBean.getCode());
        materialNameTv.setText(materialInfoBean.getName());
        typeTv.setText(materialInfoBean.getType());
        unitTv.setText(materialInfoBean.getUnitName());
        moudleTv.setText(materialInfoBean.getMaterialmodel());
        priceTv.setText(String.valueOf(materialInfoBean.getPrice()));
        innerPriceTv.setText(String.valueOf(materialInfoBean.getInnerprice()));
        // The view shows the supplier name from getSupplierName, while getSupplier feeds
        // provideId.
        supplierTv.setText(materialInfoBean.getSupplierName());

        String contract = materialInfoBean.getContractCode();
        // A null contract code is shown and stored as "", so the QR gets an empty field. Other
        // null strings would be concatenated as "null".
        contractCodeTv.setText(contract == null ? "" : contract);

        // These cached fields back printing, the QR text and onUpdateClick. materialId is
        // overwritten here with the server's value.
        materialId = materialInfoBean.getId();
        unitId = materialInfoBean.getUnit();
        materialCode = materialInfoBean.getCode();
        materialName = materialInfoBean.getName();
        type = materialInfoBean.getType();
        unit = materialInfoBean.getUnitName();
        moudle = materialInfoBean.getMaterialmodel();
        price = String.valueOf(materialInfoBean.getPrice());
        innerprice = String.valueOf(materialInfoBean.getInnerprice());
        contractCode = contract == null ? "" : contract;
        supplier = materialInfoBean.getSupplierName();
        provideId = materialInfoBean.getSupplier();
        printer.setEnabled(true);
        try {
            // Example: id 7, code M01, name Pipe, unit m, model DN50, supplier S1, a price
            // printing as 12.5, no contract and supplier id 3 give "cl,7,M01,Pipe,m,DN50,S1,12.5,,3",
            // the ten fields the sign forms read.
            qrCode = EncodingHandler.createQRCode("cl" + SEPERATOR + materialId + SEPERATOR + materialCode + SEPERATOR + materialName + SEPERATOR + unit + SEPERATOR + moudle + SEPERATOR + supplier + SEPERATOR + price + SEPERATOR + contractCode + SEPERATOR + provideId, 350);
            erweima.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dataFuction(List<DetailsData.FunctionBean> functionList) {
        // Both flags start false, so an empty list leaves more disabled and builds a popup with
        // both actions off.
        boolean isEdit = false;
        boolean isDelete = false;
        for (int i = 0; i < functionList.size(); i++) {
            // Matching is by exact function name: 编辑 grants edit and 删除 grants delete. Either one
            // enables the more icon, and any other name is ignored.
            if (functionList.get(i).getFunctionName().equals("编辑")) {
                more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                more.setEnabled(true);
                isEdit = true;
            } else if (functionList.get(i).getFunctionName().equals("删除")) {
                more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                more.setEnabled(true);
                isDelete = true;
            }
        }
        // The popup is rebuilt on every call, replacing any earlier one, and this fragment
        // receives its onUpdateClick and onDeleteClick.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), isEdit, isDelete);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String res) {
        // The presenter reports success as the string "1". Anything else is treated as failure,
        // and the page stays open.
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Setting backToHome sends moveBack to MaterialMsgFragment with a BackToHomeEvent. The
            // tag reset has no effect on the target, because backToHome is checked first.
            tag = -1;
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    /**
     * Returns materialId, which holds the argument id until dataArrived replaces it with the
     * server's id.
     */
    @Override
    public int getBanZuId() {
        return materialId;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    @Override
    public void onCancleClick() {

    }

    /**
     * Called from the delete confirmation popup; the outcome comes back through deleteRes.
     */
    @Override
    public void onDeleteItemClick() {
        ((MaterialDetailsPresenter) mPresenter).deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        // Hands the cached values to MaterialUpdateFragment. type is fixed to 材料, and contractCode
        // is read from the view, which holds "" when the server sent none.
        MaterialUpdateFragment updateFragment = new MaterialUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", materialId);
        bundle.putInt("unit", unitId);
        bundle.putString("name", materialName);
        bundle.putString("type", "材料");
        bundle.putString("unitName", unit);
        bundle.putString("materialmodel", moudle);
        bundle.putString("price", price);
        bundle.putString("innerprice", innerprice);
        bundle.putString("supplier", supplier);
        bundle.putString("contractCode", contractCodeTv.getText().toString());
        bundle.putString("provideId", provideId);
        updateFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(updateFragment, "MaterialUpdateFragment");
        // This fragment is only hidden, not removed, so onHiddenChanged reinstalls its back
        // handler when it is shown again.
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // Each tap creates a new confirmation popup, and setCodeBack dismisses whichever one utils
        // last held.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean printerBlooenBean) {
        if (!printerBlooenBean.isPrinterResult()) {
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
     * Chosen from the ConnectPrinter dialog: opens PrinterFragment with tag 12 in its arguments
     * and hides this page so that it can be returned to.
     */
    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle b = new Bundle();
        b.putInt("tag", 12);
        printerFragment.setArguments(b);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Other fragments also set the activity's back callback, so this one is reinstalled each
        // time the page becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }
}
