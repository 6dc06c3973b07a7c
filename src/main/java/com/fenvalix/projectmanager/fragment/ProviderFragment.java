/*
 * Hosts a two-tab picker, titled "please select", with subcontractor and supplier pages supplied
 * by ProvideFragmentAdapter. The pages receive the "tag" string taken from this fragment's
 * arguments. The same tag decides where moveBack goes, and moveBack is reached both from the back
 * icon and from the activity-wide back handler registered in setCodeBack. Most tags reopen the
 * form found under a fixed fragment tag and delete this fragment, while a few simply step back.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ProvideFragmentAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class ProviderFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The caller's "tag" argument, forwarded to the page adapter and used by moveBack. It stays
     * null when the fragment has no arguments.
     */
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only hosts pages and handles navigation.
        return null;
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
        return R.layout.fragment_provide;
    }

    @Override
    protected void init() {
        tvTitle.setText("请选择");
        if (getArguments() != null) {
            type = getArguments().getString("tag");
        }

        initViewPager();
    }

    private void initViewPager() {
        // Title order sets the tab order, with subcontractors at index 0 and suppliers at index 1;
        // setCurrentItem(0) opens on the first.
        List<String> titles = new ArrayList<>();
        titles.add("分包方");
        titles.add("供应商");
        for (int i = 0; i < titles.size(); i++) {
            tab.addTab(tab.newTab().setText(titles.get(i)));
        }
        // The adapter receives both the titles and the tag, so each page can learn which flow it
        // serves.
        ProvideFragmentAdapter mFragmentAdapteradapter = new ProvideFragmentAdapter(getChildFragmentManager(), titles, type);
        viewpager.setAdapter(mFragmentAdapteradapter);
        viewpager.setCurrentItem(0);
        // Linking the TabLayout to the ViewPager keeps the selected tab and the visible page in
        // step.
        tab.setupWithViewPager(viewpager);
        tab.setTabsFromPagerAdapter(mFragmentAdapteradapter);
    }

    @Override
    public void click(View v) {
        // Only the back icon is handled; other ids fall through the switch.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Replaces the activity's back handler so the hardware back key runs the same moveBack as
        // the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // WORKER, WORKER_EDIT, NewCar and NewMATERIAL step back through backFragment. Every other
        // listed tag shows the screen stored under a fixed tag name, e.g. "CarAddFragment" for
        // CAR, and then deletes this fragment, so the earlier screen is visible before this one is
        // removed. A tag that is not listed leaves the screen unchanged. The mapping matches
        // ProvideItemTwoFragment.moveBack, except that STOCKER_TOTAL also deletes this fragment
        // here.
        switch (type) {
            case "WORKER":
                FragmentFactory.backFragment(this);
                break;
            case "WORKER_EDIT":
                FragmentFactory.backFragment(this);
                break;
            case "MATERIAL":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MATERIAL_EDIT":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialUpdateFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MACHINE":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "MACHINE_EDIT":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachinelUpdateFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "OIL":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "OIL_EDIT":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilUpdateFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "CAR":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "CAR_EDIT":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarUpdateFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "L":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "E":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "M":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "P":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "T":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainAddFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "STOCKER_TOTAL":
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("StockerTotalDetailsFragment"));
                FragmentFactory.delFragment(this);
                break;
            case "NewCar":
                FragmentFactory.backFragment(this);
                break;
            case "NewMATERIAL":
                FragmentFactory.backFragment(this);
                break;

        }

    }
}
