/*
 * Hosts the stock-and-total summary: a title bar, a project picker, a search box and a ViewPager
 * of eight category list fragments under a sliding tab strip. It loads no list data itself; it
 * broadcasts over EventBus instead, posting the chosen project id after a picker selection and the
 * full search text after each edit, and each category fragment reloads on those events. On start
 * it reads the first stored user, shows that user's default project and saves its id under the key
 * mProjectId, the key the category fragments read on their own start. Back, by button or by the
 * activity's back key, moves to the PCM page.
 */
package com.fenvalix.projectmanager.stockertotal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.PCMFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.ProjectNameEventBean;
import com.fenvalix.projectmanager.model.bean.SearchNameEventBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.stockertotal.presenter.StockerTotalContract;
import com.fenvalix.projectmanager.stockertotal.presenter.StockerTotalPresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.User;

public class StockerTotalFragment extends BaseFragment implements StockerTotalContract.View, PopUpItemClickedListener, TextWatcher {

    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_must)
    TextView tvMust;
    @BindView(R.id.tv_project_name)
    AlignTextView tvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView ivSelectProjectName;
    @BindView(R.id.rl_project_name)
    LinearLayout rlProjectName;
    @BindView(R.id.st)
    SlidingTabLayout st;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_select_project)
    LinearLayout llSelectProject;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Tab titles, matched to mFragments by index, so both must keep the same order and the same
     * length of eight; for example, index 5 is the equipment tab in both.
     */
    private String[] mTitles = {"全部", "人工", "材料", "机械", "主材", "设备", "其它", "油料"};
    private List<Fragment> mFragments;
    private StockerTotalPresenter presenter;
    private String mProjectId;
    /**
     * Kept in a field so onItemClicked can dismiss the popup that dataArrived opened.
     */
    private HYPopupWindow hyPopupWindow;
    private StockerTotalAllFragment stockerTotalAllFragment;
    private StockerTotalWorkerFragment stockerTotalWorkerFragment;
    private StockerTotalMaterialFragment stockerTotalMaterialFragment;
    private StockerTotalMachineFragment stockerTotalMachineFragment;
    private StockerTotalMainMaterialFragment stockerTotalMainMaterialFragment;
    private StockerTotalEquipmentFragment stockerTotalEquipmentFragment;
    private StockerTotalOtherFragment stockerTotalOtherFragment;
    private StockerTotalOilFragment stockerTotalOilFragment;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new StockerTotalPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        llSelectProject.setOnClickListener(this);
        search.addTextChangedListener(this);
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_stocker_total;
    }

    @Override
    protected void init() {
        tvTitle.setText("工料机汇总");
        //创建展示的Fragment
        mFragments = new ArrayList<>();
        stockerTotalAllFragment = new StockerTotalAllFragment();
        stockerTotalWorkerFragment = new StockerTotalWorkerFragment();
        stockerTotalMaterialFragment = new StockerTotalMaterialFragment();
        stockerTotalOilFragment = new StockerTotalOilFragment();
        stockerTotalMachineFragment = new StockerTotalMachineFragment();
        stockerTotalMainMaterialFragment = new StockerTotalMainMaterialFragment();
        stockerTotalEquipmentFragment = new StockerTotalEquipmentFragment();
        stockerTotalOtherFragment = new StockerTotalOtherFragment();
        mFragments.add(stockerTotalAllFragment);
        // Insert positions follow mTitles; the oil fragment is created earlier but added last, at
        // index 7, to sit under the last title.
        mFragments.add(1, stockerTotalWorkerFragment);
        mFragments.add(2, stockerTotalMaterialFragment);
        mFragments.add(3, stockerTotalMachineFragment);
        mFragments.add(4, stockerTotalMainMaterialFragment);
        mFragments.add(5, stockerTotalEquipmentFragment);
        mFragments.add(6, stockerTotalOtherFragment);
        mFragments.add(7, stockerTotalOilFragment);
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // A limit of 8 covers all seven neighbours of any page, so every category fragment stays
        // created and keeps receiving project and search events even when off screen.
        viewpager.setOffscreenPageLimit(8);
        //设置tab
        st.setViewPager(viewpager);
        st.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.color_2d8de0));
        //获取当前项目Id
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        tvProjectNameShow.setText(user.getDefaultProjectName());
        //当前页面的项目ID
        mProjectId = String.valueOf(user.getDefaultProjectId());
        //保存当前项目ID
        SPTool.saveString("mProjectId", mProjectId);
    }


    @Override
    public void click(View v) {
        // Clicks registered in setListeners arrive here; the keyboard closes first in either case.
        KeyBoardUtils.closeKeybord(search, getActivity());
        switch (v.getId()) {
            case R.id.iv_back://返回
                moveBack();
                break;
            case R.id.ll_select_project://选择项目名称
                // Only requests the project list; the picker opens later, in dataArrived.
                presenter.selectProjectName();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // onHiddenChanged installs this handler again whenever the page is reshown, for example
        // after a category hides it to open a details page, so the back key keeps leading to the
        // PCM page.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回PCM页面
     */
    private void moveBack() {
        // Builds a fresh PCM page with tag 1 in its arguments and hands it to FragmentFactory to
        // start.
        PCMFragment pcmFragment = new PCMFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 1);
        pcmFragment.setArguments(bundle);
        FragmentFactory.startFragment(pcmFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // Fills the project picker with the received list; this fragment is the item listener, so
        // a choice comes back through onItemClicked.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
                R.layout.item_project_msg,
                this,
                PopupSelectProjectNameHolder.class,
                list
        );
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 2, a project choice, changes state; every type still closes the popup below.
        switch (type) {
            case 2://项目名称
                // The id is kept here and posted to the category fragments, which replace their
                // own project id and reload from page 1; the SPTool key keeps the value set in
                // init.
                mProjectId = id;
                tvProjectNameShow.setText(content);
                //设置的项目名称
                EventBus.getDefault().post(new ProjectNameEventBean(mProjectId));
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Posts the whole current text on every change, not just the inserted part, so typing "ab"
        // sends "a" and then "ab", and each category restarts at page 1 both times.
        EventBus.getDefault().post(new SearchNameEventBean(search.getText().toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Installs the back handler again only when the page becomes visible.
        if (!hidden) {
            setCodeBack();
        }
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments and the titles from mTitles, so a position past
            // the end of mTitles would throw in getPageTitle.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
