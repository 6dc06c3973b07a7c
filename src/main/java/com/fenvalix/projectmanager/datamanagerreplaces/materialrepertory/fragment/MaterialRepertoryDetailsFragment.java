/*
 * Shows a read-only detail page for one material stock item passed in through the fragment
 * arguments. initViews looks up the title, the back button and the display fields. init fills
 * those fields from the serialized item under "bean" and keeps the "code" argument, which is
 * exposed through getCode. The on-screen back button and the activity-level back handler
 * registered in setCodeBack both leave through moveBack. Loading shows or cancels the base dialog,
 * failures are toasted, and the success, error and data callbacks do nothing.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter.MaterialRepertoryDetailsPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter.contract.MaterialRepertoryDetailsContract;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class MaterialRepertoryDetailsFragment extends BaseFragment implements MaterialRepertoryDetailsContract.View {
    private TextView title;
    private LinearLayout back;
    private TextView materialCodeTv;
    private TextView materialNameTv;
    private TextView materialUnitTv;
    private TextView materialPriceTv;
    private TextView validateStockTv;
    private TextView totalMoneyTv;
    private TextView inStockTv;
    private TextView outStockTv;
    private TextView transferInStockTv;
    private TextView transferOutStockTv;
    private TextView backStockTv;
    private TextView supplierTv;
    private TextView projectNameTv;
    private TextView billNameTv;
    /**
     * Bound by ButterKnife to tv_bill_name, apart from billNameTv, which initViews looks up under
     * a different id.
     */
    @BindView(R.id.tv_bill_name)
    AlignTextView tvBillName;
    private TextView materialMoudleTv;
    private TextView virtualStockTv;
    /**
     * Value of the "code" argument, returned by getCode; null until init runs.
     */
    private String mCode;
    private int tag;

    @Override
    protected BasePresenter createPresenter() {
        return new MaterialRepertoryDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        // Relies on initViews having already set back; otherwise this throws NullPointerException.
        back.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        back = (LinearLayout) rootView.findViewById(R.id.ll_back);
        materialCodeTv = (TextView) rootView.findViewById(R.id.tv_material_code_show);
        materialNameTv = (TextView) rootView.findViewById(R.id.tv_material_name_show);
        materialUnitTv = (TextView) rootView.findViewById(R.id.tv_material_unit_show);
        materialPriceTv = (TextView) rootView.findViewById(R.id.tv_material_price_show);
        validateStockTv = (TextView) rootView.findViewById(R.id.tv_validate_stock_show);
        totalMoneyTv = (TextView) rootView.findViewById(R.id.tv_total_money_show);
        inStockTv = (TextView) rootView.findViewById(R.id.tv_in_stock_show);
        outStockTv = (TextView) rootView.findViewById(R.id.tv_out_stock_show);
        transferInStockTv = (TextView) rootView.findViewById(R.id.tv_transfer_in_stock_show);
        transferOutStockTv = (TextView) rootView.findViewById(R.id.tv_transfer_out_stock_show);
        backStockTv = (TextView) rootView.findViewById(R.id.tv_back_stock_show);
        supplierTv = (TextView) rootView.findViewById(R.id.tv_supplier_show);
        projectNameTv = (TextView) rootView.findViewById(R.id.tv_project_name_show);
        billNameTv = (TextView) rootView.findViewById(R.id.tv_bill_name_show);
        materialMoudleTv = (TextView) rootView.findViewById(R.id.tv_material_moudle_show);
        virtualStockTv = (TextView) rootView.findViewById(R.id.tv_virtual_stock_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_repertory_details;
    }

    @Override
    protected void init() {
        title.setText("材料库存详情");
        // Requires arguments holding a serialized item under "bean"; a missing bundle or bean
        // throws NullPointerException at first use.
        Bundle bundle = getArguments();
        MaterialRepertoryBean.BodyBean.ListsBean bean = (MaterialRepertoryBean.BodyBean.ListsBean) bundle.getSerializable("bean");
        mCode = bundle.getString("code");
        materialCodeTv.setText(bean.getCode());
        materialNameTv.setText(bean.getName());
        materialMoudleTv.setText(bean.getMaterialmodel());
        materialPriceTv.setText(bean.getPrice());
        materialUnitTv.setText(bean.getUnit());
        // Concatenating with "" turns a null value into the text "null" instead of throwing.
        validateStockTv.setText(bean.getValidatestock() + "");
        // The total is shown as stored on the item and is not recomputed here from stock and
        // price.
        totalMoneyTv.setText(bean.getTotalprice() + "");
        inStockTv.setText(bean.getInstock() + "");
        outStockTv.setText(bean.getOutstock() + "");
        transferInStockTv.setText(bean.getTransferinstock() + "");
        transferOutStockTv.setText(bean.getTransferoutstock() + "");
        virtualStockTv.setText(bean.getValidatestock() + "");
        backStockTv.setText(bean.getBackstock() + "");
        supplierTv.setText(bean.getSupplier());
        projectNameTv.setText(bean.getProjectName());
        billNameTv.setText(bean.getBillName());
    }

    @Override
    protected void setCodeBack() {
        // Makes the device back key leave this fragment the same way as the on-screen back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                MaterialRepertoryDetailsFragment.this.moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            default:
                break;
        }
    }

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
        // Cancels the same dialog that showLoading opened through getDialog.
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(MaterialRepertoryDetailsBean.BodyBean.MaterialStockBean materialStockBean) {

    }

    @Override
    public String getCode() {
        // Returns the "code" argument kept by init.
        return mCode;
    }

    @Override
    public void onFailed(String msg) {
        // Failure messages from requests are shown as a toast.
        toastException(msg);
    }
}
