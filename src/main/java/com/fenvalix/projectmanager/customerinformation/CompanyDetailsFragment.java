/*
 * Shows the company part of a customer's details and can open the edit screen for that customer.
 * init registers with EventBus, asks the presenter for the details, and shows the edit icon only
 * when the "canEdit" argument is true. getCustomerId supplies the id from the arguments,
 * onCompanyInfoArrived fills the text fields from the result, and showLoading and hideLoading
 * drive the base dialog.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerDetailContract;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerDetailPresenter;
import com.fenvalix.projectmanager.model.bean.CompanyDetailBean;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @用途 客户 详情 公司信息fragment
 */
public class CompanyDetailsFragment extends BaseFragment  implements CustomerDetailContract.View{

    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.tv_profession_type)
    TextView tv_profession_type;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.tv_remark_show)
    TextView tv_remark_show;

    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Stays false when there are no arguments or no "canEdit" key, which hides the edit icon.
     */
    private boolean canEdit;

    private CustomerDetailPresenter customerDetailPresenter;
    @Override
    protected BasePresenter createPresenter() {
        // The presenter is stored in a field as well as returned, because init calls it directly.
        return customerDetailPresenter=new CustomerDetailPresenter();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
                // The edit screen receives type "edit" and the same id this fragment was given.
                // The details fragment tagged "CustomerInformationDetailsFragment" is hidden
                // behind it rather than removed.
                AddCustomerInformationFragment addCustomerInformationFragment = new AddCustomerInformationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "edit");
                bundle.putString("id", getArguments().getString("id"));
                addCustomerInformationFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(addCustomerInformationFragment, "AddCustomerInformationFragment");
                FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("CustomerInformationDetailsFragment"));
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_company_detail;
    }

    @Override
    protected void init() {
        // Any exception from register is swallowed, so a failed or repeated registration does not
        // stop the details from loading.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){
        }
        // The details are requested before canEdit is read. The request does not depend on the
        // icon state.
        customerDetailPresenter.customerDetail();
        //根据传递过来的tag判断是否显示编辑按钮
        Bundle arguments = getArguments();
        if (arguments!=null){
        canEdit = arguments.getBoolean("canEdit");
        }
        if (canEdit) {
            // The click listener is attached only when editing is allowed, so a hidden icon never
            // opens the edit screen.
            ivEdit.setVisibility(View.VISIBLE);
            ivEdit.setOnClickListener(this);
        } else {
            ivEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onFailed(String msg) {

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
    public String getCustomerId() {
        // The result is "" when there are no arguments, but null when there are arguments without
        // an "id" key.
        String id="";
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
        }
        return id;
    }

    @Override
    public void onCompanyInfoArrived(CompanyDetailBean companyInfo) {
        // Only code "1" counts as success. Any other code shows the message from the response.
        if ("1".equals(companyInfo.getCode())){
            CompanyDetailBean.DataBean data = companyInfo.getData();
            if (data!=null){
                String addr=data.getAddr();
                String type=data.getCate();
                String product=data.getProduct();
                String remark=data.getRemark();
                // A null address, category or product leaves that field's earlier text in place.
                if (addr!=null){
                    tv_district.setText(addr);
                }
                if (type!=null){
                    tv_profession_type.setText(type);
                }
                if (product!=null){
                    tv_product.setText(product);
                }
                // Unlike the other fields, the remark is cleared to "" when null, so an older
                // remark is never left showing.
                tv_remark_show.setText(remark==null?"":remark);
            }
        }else {
            ToastUtil.showToast(getActivity(),companyInfo.getMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(Object object) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is the counterpart of the register call in init. It runs after the base
        // class teardown.
        EventBus.getDefault().unregister(this);
    }
}
