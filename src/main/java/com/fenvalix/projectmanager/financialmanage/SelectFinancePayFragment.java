/*
 * Hosts a two-tab picker for starting a settlement and passes the chosen values to
 * AddFinancePaySettleListFragment. init reads the project and supplier arguments, gives them to
 * ChoseFinancePayAdapter as the backing for the ViewPager, and links the TabLayout to it. A tab
 * listener keeps status at "1" for the 零星结算 tab or "2" for the 合同结算 tab. The tv_show click reads
 * status to pick which child fragment to validate and which contract type to send. The child
 * fragments hold the entered supplier, selection and dates, and this fragment reads them only
 * through their getters.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import com.fenvalix.projectmanager.financialmanage.adapter.ChoseFinancePayAdapter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.List;

public class SelectFinancePayFragment extends BaseFragment {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_show)
    TextView tv_show;

    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;

    private ChoseFinancePayAdapter pagerAdapter;

    /**
     * Copied from arguments in init. proId, proName, payType, belongType and from are forwarded
     * unchanged on tv_show. supplierName, supplierId and code only seed the adapter, because the
     * forwarded supplier and code are read from the child tab.
     */
    private String proId, proName, supplierId, supplierName, payType, from, belongType, code;
    /**
     * Code of the selected tab; it starts at "1", so the first tab counts as current until the
     * listener fires.
     */
    private String status = "1";
    private String mSearchName;     //模糊搜索内容


    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen's work is done by its child fragments and the next
        // screen.
        return null;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_show.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_select_finance_pay;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_show:
                // Children are taken by index from the child FragmentManager: index 0 is cast to
                // the left tab's class and index 1 to the right one. The list order must therefore
                // match the pager's page order.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                if (status.equals("1")) {//零星
                    SelectFinancePayLeftFragment sFragment = (SelectFinancePayLeftFragment) fragments.get(0);
                    // A selection of exactly "-" counts as nothing chosen; the left tab also
                    // requires both a start and an end time.
                    if (sFragment.getSupplierName().equals("") || sFragment.getSeleteData().equals("-")
                            || sFragment.getStartTime().equals("") || sFragment.getEndTime().equals("")) {
                        ToastUtil.showToast(getContext(), "请将信息填写完整");
                    } else {
                        // getSeleteData holds two parts joined by "-", and substring drops the
                        // last character of each part; e.g. "abX-cdY" gives choseType "ab" and
                        // choseTypeName "cd".
                        String str[] = sFragment.getSeleteData().split("-");
                        AddFinancePaySettleListFragment newFragment = new AddFinancePaySettleListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("proId", proId);
                        bundle.putString("proName", proName);
                        bundle.putString("supplierId", sFragment.getSupplierId());
                        bundle.putString("supplierName", sFragment.getSupplierName());
                        bundle.putString("payType", payType);
                        // LX marks the left tab's settlement and is the only path that forwards
                        // dates.
                        bundle.putString("contractType", "LX");
                        bundle.putString("belongType", belongType);
                        bundle.putString("choseType", str[0].substring(0, str[0].length() - 1));
                        bundle.putString("choseTypeName", str[1].substring(0, str[1].length() - 1));
                        bundle.putString("startTime", sFragment.getStartTime());
                        bundle.putString("endTime", sFragment.getEndTime());
                        bundle.putString("code", sFragment.getCode());
                        bundle.putString("from", from);
                        newFragment.setArguments(bundle);
                        FragmentFactory.addFragment(newFragment, this);
                    }

                } else if (status.equals("2")) {//合同
                    SelectFinancePayRightFragment rFragment = (SelectFinancePayRightFragment) fragments.get(1);
                    if (rFragment.getSupplierName().equals("") || rFragment.getSeleteData().equals("-")) {
                        ToastUtil.showToast(getContext(), "请将信息填写完整");
                    } else {
                        String str[] = rFragment.getSeleteData().split("-");
                        AddFinancePaySettleListFragment newFragment = new AddFinancePaySettleListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("proId", proId);
                        bundle.putString("proName", proName);
                        bundle.putString("supplierId", rFragment.getSupplierId());
                        bundle.putString("supplierName", rFragment.getSupplierName());
                        bundle.putString("payType", payType);
                        // HT marks the right tab. Its start and end times are sent as empty
                        // strings because that tab collects no dates.
                        bundle.putString("contractType", "HT");
                        bundle.putString("belongType", belongType);
                        bundle.putString("choseType", str[0].substring(0, str[0].length() - 1));
                        bundle.putString("choseTypeName", str[1].substring(0, str[1].length() - 1));
                        bundle.putString("startTime", "");
                        bundle.putString("endTime", "");
                        bundle.putString("code", rFragment.getCode());
                        bundle.putString("from", from);
                        newFragment.setArguments(bundle);
                        FragmentFactory.addFragment(newFragment, this);
                    }
                }
                break;
        }
    }


    @Override
    protected void init() {
        tvTitle.setText("新建结算");

        if (getArguments() != null) {
            proName = getArguments().getString("proName");
            proId = getArguments().getString("proId");
            supplierName = getArguments().getString("supplierName");
            supplierId = getArguments().getString("supplierId");
            payType = getArguments().getString("payType");
            belongType = getArguments().getString("belongType");
            from = getArguments().getString("from");
            code = getArguments().getString("code");
        }


        pagerAdapter = new ChoseFinancePayAdapter(getChildFragmentManager(), getContext(), supplierName, supplierId, belongType, code, proId);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles. The listener below
        // compares those titles as literal strings, so a title change in the adapter must be
        // repeated here, or status stops updating.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().equals("零星结算")) {
                    tv_tab1.setVisibility(View.VISIBLE);
                    tv_tab2.setVisibility(View.INVISIBLE);
                    status = "1";
                } else if (tab.getText().equals("合同结算")) {
                    tv_tab1.setVisibility(View.INVISIBLE);
                    tv_tab2.setVisibility(View.VISIBLE);
                    status = "2";

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void setCodeBack() {
        // Replaces MainActivity's back handler with one that pops this fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Shared by the back arrow and the activity back handler.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; this bind call then fills the @BindView fields that
        // init, setListeners and click rely on.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Current tab code, "1" or "2", for callers outside this class.
     */
    public String getStatus() {
        return status;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
