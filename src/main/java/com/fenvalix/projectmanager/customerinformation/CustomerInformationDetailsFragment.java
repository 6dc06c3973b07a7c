/*
 * Shows the details of one customer. init reads the customer and the permission flags from the
 * arguments. It builds a four-page tab pager in which each child page receives the customer id and
 * the flags it needs, then asks the presenter for company details. Those details come back through
 * onCompanyInfoArrived, which fills the header views. Any String posted on EventBus rebuilds the
 * pages and reloads the details. The back button and the system back key both go through moveBack,
 * which shows the screen named by "from" and deletes this fragment.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.callcustomer.CallCustomerListFragment;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerDetailContract;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerDetailsPresenter;
import com.fenvalix.projectmanager.model.bean.CompanyDetailBean;
import com.fenvalix.projectmanager.model.bean.ContractAnalysisUpdate;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerInformationDetailsFragment extends BaseFragment implements CustomerDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_update_date)
    TextView tvUpdateDate;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_lebles)
    TextView tvLebles;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Set only from the "customer" argument in init; getItem and getCustomerId read its id, so
     * that argument must be supplied.
     */
    private CustomerInfoList.DataBeanX.DataBean customer;
    /*数据展示布局**/
    private CustomerInformationChatRecordsFragment fragment1;
    private CustomerInformationContactFragment fragment2;
    private CompanyDetailsFragment fragment3;
    private CallCustomerListFragment fragment4 ;
    private CustomerDetailsPresenter customerDetailsPresenter;
    /**
     * The flags come from the arguments, where Bundle.getBoolean gives false for an absent key;
     * getItem passes them on to the pages.
     */
    private boolean canAdd;
    private boolean canEdit;
    private boolean canDelete;
    /**
     * Chooses the screen that moveBack returns to.
     */
    private String from;
    /**
     * Formats the update time to minute precision in the device's default time zone.
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected BasePresenter createPresenter() {
        return customerDetailsPresenter = new CustomerDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_customer_information_details;
    }

    /**
     * Hides the view when the value is null or empty, so the header shows only the fields that
     * exist; any other value is shown as it is.
     */
    private void updateLabel(String para, TextView view) {
        if (para == null || para.length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(para);
        }
    }

    @Override
    protected void init() {
        Bundle arguments = getArguments();
        // Registered here so that onEventMainThread can rebuild the pages.
        EventBus.getDefault().register(this);
        if (arguments != null) {
            customer = (CustomerInfoList.DataBeanX.DataBean) arguments.getSerializable("customer");
            from = arguments.getString("from");
            canEdit = arguments.getBoolean("canEdit");
            canAdd = arguments.getBoolean("canAdd");
            canDelete = arguments.getBoolean("canDelete");
        }
        viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        // Four retained pages on each side covers all four pages, so none are destroyed while
        // swiping.
        viewpager.setOffscreenPageLimit(4);
        tab.setupWithViewPager(viewpager);
        // Runs after the pager is set up; the presenter reads the id back through getCustomerId.
        customerDetailsPresenter.customerDetail();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the system back press through MainActivity to the same moveBack as the back
        // button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private class FragmentAdapter extends FragmentPagerAdapter {
        private FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns a new page that reads its data from the arguments bundle; case 3 passes the id
         * under "companyId" instead of "id".
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment=null;
            switch (position){

                case 0:
                    fragment1 = new CustomerInformationChatRecordsFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id",customer.getId());
                    fragment1.setArguments(bundle1);
                    fragment=fragment1;
                    break;
                case 1:
                    fragment2 = new CustomerInformationContactFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id",customer.getId());
                    bundle2.putBoolean("canAdd",canAdd);
                    fragment2.setArguments(bundle2);
                   fragment=fragment2;
                    break;
                case 2:
                    fragment3 = new CompanyDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id",customer.getId());
                    bundle.putBoolean("canEdit",canEdit);
                    fragment3.setArguments(bundle);
                    fragment=fragment3;
                    break;
                case 3:
                    fragment4 = new CallCustomerListFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("companyId",customer.getId());
                    bundle4.putString("companyName",customer.getName());
                    bundle4.putBoolean("canAdd",canAdd);
                    bundle4.putBoolean("canDelete",canDelete);
                    bundle4.putBoolean("canEdit",canEdit);
                    fragment4.setArguments(bundle4);
                    fragment=fragment4;
                    break;
                // Positions outside 0 to 3 return null; getCount keeps the pager inside that
                // range.
                default:
                    break;
            }
            return fragment;
        }


        @Override
        public int getCount() {
            return 4;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0, 1 and 2 have their own titles, and every other position gets the fourth
            // title.
            return position==0? "沟通记录" :(position==1?"联系人":(position==2?"公司详情":"客户拜访"));
        }
    }

    private void updateData(){
        customerDetailsPresenter.customerDetail();
    }

    /**
     * Replacing the adapter makes the pager ask for pages again, so they are rebuilt with the
     * current flags and customer.
     */
    private void updateFragments() {
        viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        viewpager.setOffscreenPageLimit(3);
        tab.setupWithViewPager(viewpager);
        customerDetailsPresenter.customerDetail();
    }

    /**
     * Receives every event type posted on the default bus but acts only on Strings, whatever their
     * content.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof String) {
            updateFragments();
            updateData();
        }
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
        return String.valueOf(customer.getId());
    }

    @Override
    public void onCompanyInfoArrived(CompanyDetailBean companyInfo) {
        // Only code "1" updates the header; with any other code the header keeps its previous
        // contents.
        if ("1".equals(companyInfo.getCode())) {
            CompanyDetailBean.DataBean customerInfo = companyInfo.getData();
            // Treated as milliseconds since the epoch; 0 clears the date text instead of
            // formatting the epoch.
            long updated = companyInfo.getData().getUpdated();
            if(updated == 0){
                tv_date.setText("");
            }else{
                Date dt=new Date(updated);
                String sDateTime=sdf.format(dt);
                tv_date.setText(sDateTime);
            }
            /*客户header*/
            tvTitle.setText(customerInfo.getName()==null?"":customerInfo.getName());
            // The owner id is shown in the person field as it arrives, without any lookup.
            updateLabel(customerInfo.getOwnerId(),tv_man);
            updateLabel(customerInfo.getLevel(),tv_level);
            updateLabel(customerInfo.getStatus(),tv_status);
            updateLabel(customerInfo.getType(),tv_type);
        }
    }

    private void moveBack() {
        // "CustomerSearchFragment" returns to the search screen; any other value, including null,
        // returns to CustomerInformationFragment.
        if ("CustomerSearchFragment".equals(from)) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CustomerSearchFragment"));
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CustomerInformationFragment"));
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again, posts a ContractAnalysisUpdate and installs the back handler
        // again; hiding does nothing.
        if (!hidden) {
            EventBus.getDefault().post(new ContractAnalysisUpdate("update"));
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the root view is inflated fills the view fields that init and the
        // callbacks use.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
