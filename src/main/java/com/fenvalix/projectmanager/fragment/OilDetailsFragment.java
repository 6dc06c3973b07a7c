/*
 * Shows one oil record's details, draws a QR image of its key fields, prints the name and QR code,
 * and offers edit or delete depending on the user's permissions. init reads the record id from the
 * arguments and asks the presenter for details. The presenter calls back dataArrived, which fills
 * the views and caches the field values, and dataFuction, which enables the more button and builds
 * the edit/delete popup. Click handlers and popup listeners then use those cached fields to print,
 * to open the update screen or to ask the presenter to delete. moveBack picks which screen to
 * reveal and then removes this fragment.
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
import com.fenvalix.projectmanager.presenter.OilDetailsPresenter;
import com.fenvalix.projectmanager.presenter.contract.OilDetailsContract;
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

public class OilDetailsFragment extends BaseFragment implements OilDetailsContract.View,UpdateOrDeleteListener,DeleteOrCancleListener,ConnectPrinterListener {
    private TextView title;
    private TextView materialCodeTv,materialNameTv,typeTv,unitTv,moudleTv,priceTv,innerPriceTv,supplierTv,contractCodeTv;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private DeleteOrCanclePopupWindow utils;
    /**
     * Joins the QR payload fields. The same constant is used for the printed code and the
     * on-screen image, so both payloads stay in the same format.
     */
    private static final String SEPERATOR = ",";
    private ImageView erweima,back,more;
    private Button printer;
    /**
     * These cached values are filled only in dataArrived. Before it runs they are null, and string
     * concatenation turns them into the text "null".
     */
    private String mType,materialCode,materialName,unit,moudle,type,supplier,price,innerprice;
    /**
     * Starts as the "id" argument and is then overwritten by the id returned in dataArrived. The
     * presenter reads it through getBanZuId.
     */
    private int materialId;
    private int unitId;
    private String provideId;
    private String contractCode;//合同编号
    /**
     * 1 returns to the search screen and any other value returns to the oil list. Bundle.getInt
     * gives 0 when the key is absent, which is the case when OilMsgFragment opens this screen. It
     * is set to -1 after a successful delete.
     */
    private int tag;
    /**
     * Set to true only by a successful delete, so that moveBack tells the list to reload.
     */
    private boolean backToHome;
    private String mFuctionId;

    @Override
    protected BasePresenter createPresenter() {
        return new OilDetailsPresenter();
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
        back= (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
        title= (TextView) rootView.findViewById(R.id.tv_title);
        more= (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_icon_set);
        erweima= (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_erweima);
        materialCodeTv= (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_code_show);
        materialNameTv= (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_name_show);
        typeTv= (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_type_show);
        unitTv= (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_unit_show);
        moudleTv= (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_moudle_show);
        priceTv= (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_price_show);
        innerPriceTv= (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_inner_price_show);
        supplierTv= (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_material_supplier_show);
        printer= (Button) rootView.findViewById(com.fenvalix.projectmanager.R.id.btn_printer);
        contractCodeTv= (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_contract_show);
        // Stays disabled until dataFuction finds an edit or delete permission, so the popup exists
        // before it can be clicked.
        more.setEnabled(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_detail_material;
    }

    @Override
    protected void init() {
        // Registration is needed to receive PrinterBlooenBean events and is undone in onDestroy.
        EventBus.getDefault().register(this);
        title.setText("油料详细信息");
        Bundle arguments = getArguments();
        materialId = arguments.getInt("id");
        mType=arguments.getString("type");
        tag=arguments.getInt("tag");
        mFuctionId = SPTool.getString("fuctionId", null);
        ((OilDetailsPresenter)mPresenter).getBanZuMumberDetails();
    }
    private Bitmap qrCode;
    @Override
    protected void setCodeBack() {
        // Replaces the activity's back handler. An open confirm popup is dismissed first, then an
        // open edit/delete popup, and only if neither is showing does the screen leave.
        // onHiddenChanged installs it again because other screens install their own handlers.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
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
        switch (v.getId()){
            case com.fenvalix.projectmanager.R.id.iv_back:
                // Makes the toolbar back button always take the normal return path, never the
                // refresh-and-return path.
                backToHome=false;
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case com.fenvalix.projectmanager.R.id.btn_printer:
                // Turns the button off for 5000 ms so that repeated taps cannot queue duplicate
                // print jobs. The Handler re-enables it on the main thread.
                printer.setEnabled(false);
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        printer.setEnabled(true);
                    }
                }, 5000);
                // The name line is submitted before the QR job to the shared executor. A Handler
                // submits the QR job 500 ms later, without pausing the calling thread.
                SearchPrinterFragment.es.submit(new PrintSingleLine(SearchPrinterFragment.mPage,materialName,getActivity()));
                // Must match the string encoded in dataArrived: "yl", id, code, name, unit,
                // model, supplier, price, contract code, supplier id, comma-joined. For example, id 12,
                // code A1, name N, unit L, model M, supplier S, price 7.5, no contract and supplier
                // id 3 gives "yl,12,A1,N,L,M,S,7.5,,3". A comma inside any field shifts the later
                // positions.
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage,"yl" +SEPERATOR+materialId
                        +SEPERATOR+materialCode+SEPERATOR+materialName+SEPERATOR+unit+SEPERATOR+moudle
                        +SEPERATOR+supplier+SEPERATOR+price+SEPERATOR+contractCode+SEPERATOR+provideId,getActivity());
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 500);
                break;
        }
    }
    /**
     * Three outcomes. After a delete (backToHome true), it posts BackToHomeEvent so the list
     * reloads, then shows OilMsgFragment. With tag 1 it shows SearchFragment. Otherwise, for
     * example tag 0, it shows OilMsgFragment.
     */
    private void moveBack() {
        if(backToHome){
            OilMsgFragment fragment = (OilMsgFragment) FragmentFactory.findFragmentByTag("OilMsgFragment");
            // The event is posted before the list is shown, so OilMsgFragment has already cleared
            // its rows and started a fresh query when it appears.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        }else {
            if(tag==1){
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
            }else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilMsgFragment"));
            }
        }
        //移除自身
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
     * Null-safe handling is applied only to the contract code. A null contract code becomes ""
     * both on screen and in the payload, so the QR field is empty rather than "null".
     */
    @Override
    public void dataArrived(DetailsData.BodyBean.MaterialInfoBean materialInfoBean) {
        materialCodeTv.setText(materialInfoBean.getCode());
        materialNameTv.setText(materialInfoBean.getName());
        typeTv.setText(materialInfoBean.getType());
        unitTv.setText(materialInfoBean.getUnitName());
        moudleTv.setText(materialInfoBean.getMaterialmodel());
        // Price and inner price are numbers turned into text with String.valueOf. The cached
        // strings below use the same form, so the update screen receives the displayed text.
        priceTv.setText(String.valueOf(materialInfoBean.getPrice()));
        innerPriceTv.setText(String.valueOf(materialInfoBean.getInnerprice()));
        supplierTv.setText(materialInfoBean.getSupplierName());
        String tempContractCode = materialInfoBean.getContractCode();
        contractCodeTv.setText(tempContractCode==null?"":tempContractCode);
        // The id from the server replaces the argument id and is used for the QR payload and for
        // delete.
        materialId=materialInfoBean.getId();
        unitId=materialInfoBean.getUnit();
        provideId=materialInfoBean.getSupplier();
        materialCode=materialInfoBean.getCode();
        materialName=materialInfoBean.getName();
        type=materialInfoBean.getType();
        unit=materialInfoBean.getUnitName();
        moudle=materialInfoBean.getMaterialmodel();
        supplier=materialInfoBean.getSupplierName();
        price=String.valueOf(materialInfoBean.getPrice());
        innerprice=String.valueOf(materialInfoBean.getInnerprice());
        contractCode=tempContractCode==null?"":tempContractCode;

        try {
            // Encodes the same comma-joined payload that the print button builds, so the printed
            // code and the on-screen code match. If a WriterException occurs, the stack trace is
            // printed and the image view is left unchanged.
            qrCode = EncodingHandler.createQRCode("yl" +SEPERATOR +materialId+SEPERATOR+materialCode+SEPERATOR
                    +materialName+SEPERATOR+unit+SEPERATOR+moudle+SEPERATOR+supplier+SEPERATOR+price+SEPERATOR+contractCode+SEPERATOR+provideId,350);
            erweima.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dataFuction(List<DetailsData.FunctionBean> list) {
        // A function name of "编辑" enables the edit entry and "删除" enables the delete entry. Either
        // one switches on the more button.
        boolean isShowEditMenu = false;
        boolean isShowDeleteMenu = false;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getFunctionName().equals("编辑")){
                more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                more.setEnabled(true);
                isShowEditMenu = true;
            }else if(list.get(i).getFunctionName().equals("删除")){
                more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                more.setEnabled(true);
                isShowDeleteMenu = true;
            }
        }
        // The popup is built even when both flags are false. In that case the more button stays
        // disabled and the popup is never shown.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(),isShowEditMenu,isShowDeleteMenu);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String result) {
        // Only the exact result "1" counts as success. Setting backToHome makes moveBack reveal
        // the list with a reload instead of returning to the search screen.
        if(result.equals("1")){
            ToastUtil.showToast(getActivity(),"删除成功");
            tag=-1;
            backToHome=true;
            moveBack();
        }else {
            ToastUtil.showToast(getContext(),"删除失败");
        }
    }

    @Override
    public int getBanZuId() {
        return materialId;
    }

    @Override
    public void onFailed(String result) {
        toastException(result);
    }

    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteItemClick() {
        ((OilDetailsPresenter)mPresenter).deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        // Passes the cached values to the edit screen. The type is fixed to "油料". The contract
        // code is read from the text view, which already holds "" in place of null.
        OilUpdateFragment materialUpdateFragment = new OilUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",materialId);
        bundle.putInt("unit",unitId);
        bundle.putString("name", materialName);
        bundle.putString("type", "油料");
        bundle.putString("unitName", unit);
        bundle.putString("materialmodel", moudle);
        bundle.putString("price", price);
        bundle.putString("innerprice", innerprice);
        bundle.putString("supplier",supplier);
        bundle.putString("contractCode",contractCodeTv.getText().toString());
        bundle.putString("provideId",provideId);
        materialUpdateFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(materialUpdateFragment,"OilUpdateFragment");
        // Hidden, not removed, so this screen comes back when the edit screen closes, and
        // onHiddenChanged restores the back handler.
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // A new confirm popup is made on each request. It is kept in utils so that the back
        // handler can dismiss it.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean printerBlooenBean) {
        if(!printerBlooenBean.isPrinterResult()){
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

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        // Passes tag 14 to PrinterFragment.
        bundle.putInt("tag",14);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment,"PrinterFragment");
        // Hides rather than removes this screen, so it can be shown again after the printer
        // screen.
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Runs each time this screen reappears, for example after the edit or printer screen,
            // so the back key returns to the right place.
            setCodeBack();
        }
    }

}
