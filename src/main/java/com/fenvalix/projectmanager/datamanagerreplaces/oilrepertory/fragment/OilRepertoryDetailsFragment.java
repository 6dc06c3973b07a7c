/*
 * Shows the details of one oil stock item. init reads the list item passed under the argument key
 * "bean" and fills the text fields from it. dataArrived later refills the same fields from a
 * details response. getCode hands the item's code to the contract's caller. Both the title-bar
 * back button and the activity's back press lead to FragmentFactory.backFragment.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.OillRepertoryDetailsPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.contract.OillRepertoryDetailsContract;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.model.bean.OilRepertoryDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class OilRepertoryDetailsFragment extends BaseFragment implements OillRepertoryDetailsContract.View {
	// 声明控件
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
	private TextView supplierTv;
	private TextView projectNameTv;
	private TextView billNameTv;
	private TextView materialMoudleTv;
	private TextView virtualStockTv;
	/**
	 * Set in init from the passed item and returned by getCode; it is null before init runs.
	 */
	private String mCode;
	private int tag;
	/**
	 * Assigned by OilRepertoryDetailsFragment_ViewBinding, which is why the field is not private.
	 */
	@BindView(R.id.tv_bill_name)
	AlignTextView tvBillName;

	@Override
	protected BasePresenter createPresenter() {
		return new OillRepertoryDetailsPresenter();
	}

	@Override
	protected void setListeners() {
		// back is null until initViews assigns it, so this call needs initViews to have run first.
		back.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		isShowNavigation(false);
		title = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
		back = (LinearLayout) rootView.findViewById(R.id.ll_title_leftIcon);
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
		supplierTv = (TextView) rootView.findViewById(R.id.tv_supplier_show);
		projectNameTv = (TextView) rootView.findViewById(R.id.tv_project_name_show);
		billNameTv = (TextView) rootView.findViewById(R.id.tv_bill_name_show);
		materialMoudleTv = (TextView) rootView.findViewById(R.id.tv_material_moudle_show);
		virtualStockTv = (TextView) rootView.findViewById(R.id.tv_virtual_stock_show);

	}

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.fragment_oil_repertory_details;
	}

	@Override
	protected void init() {
		//界面标题
		title.setText("油料库存详情");

		//接收列表详情信息
		OilRepertoryBean.BodyBean.ListsBean oiliBean = (OilRepertoryBean.BodyBean.ListsBean) getArguments().getSerializable("bean");
		mCode = oiliBean.getCode();
		//设置给定义好的控件展示
		materialCodeTv.setText(oiliBean.getCode());
		materialNameTv.setText(oiliBean.getName());
		materialMoudleTv.setText(oiliBean.getMaterialmodel());
		materialPriceTv.setText(oiliBean.getPrice());
		materialUnitTv.setText(oiliBean.getUnit());
		validateStockTv.setText(String.valueOf(oiliBean.getValidatestock()));
		// For a list item, this is the value the adapter stored while binding that row.
		totalMoneyTv.setText(String.valueOf(oiliBean.getTotalprice()));
		inStockTv.setText(String.valueOf(oiliBean.getInstock()));
		outStockTv.setText(String.valueOf(oiliBean.getOutstock()));
		transferInStockTv.setText(String.valueOf(oiliBean.getTransferinstock()));
		transferOutStockTv.setText(String.valueOf(oiliBean.getTransferoutstock()));
		// Until dataArrived runs, the virtual stock field shows the valid stock value; dataArrived
		// then sets it from getVirtualstock.
		virtualStockTv.setText(String.valueOf(oiliBean.getValidatestock()));
		supplierTv.setText(oiliBean.getSupplier());
		projectNameTv.setText(oiliBean.getProjectName());
		billNameTv.setText(oiliBean.getBillName());
	}

	@Override
	protected void setCodeBack() {
		// Routes the activity's back press to moveBack, so it leaves the same way as the title-bar
		// button.
		MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
			@Override
			public void onBackPressed() {
				moveBack();
			}
		});
	}

	@Override
	public void click(View v) {
		// Only the title-bar back layout is handled; clicks from other ids do nothing.
		switch (v.getId()) {
			case R.id.ll_title_leftIcon:
				moveBack();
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
		// showLoading and hideLoading use the same dialog from getDialog, shown here and cancelled
		// below.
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
	public void dataArrived(OilRepertoryDetailsBean.BodyBean.OilBean oilBean) {
		materialCodeTv.setText(oilBean.getCode());
		materialNameTv.setText(oilBean.getName());
		materialMoudleTv.setText(oilBean.getMaterialModel());
		materialPriceTv.setText(oilBean.getPrice());
		materialUnitTv.setText(oilBean.getUnit());
		validateStockTv.setText(String.valueOf(oilBean.getValidatestock()));
		totalMoneyTv.setText(String.valueOf(oilBean.getTotalprice()));
		inStockTv.setText(String.valueOf(oilBean.getInstock()));
		outStockTv.setText(String.valueOf(oilBean.getOutstock()));
		transferInStockTv.setText(String.valueOf(oilBean.getTransferinstock()));
		transferOutStockTv.setText(String.valueOf(oilBean.getTransferoutstock()));
		virtualStockTv.setText(String.valueOf(oilBean.getVirtualstock()));
		supplierTv.setText(oilBean.getSupplier());
		projectNameTv.setText(oilBean.getProjectName());
		billNameTv.setText(oilBean.getBillName());
	}

	@Override
	public String getCode() {
		// Returns the code taken from the passed item, or null if init has not run.
		return mCode;
	}

	@Override
	public void onFailed(String msg) {
		// Failures surface only as a toast carrying the given message.
		toastException(msg);
	}

}
