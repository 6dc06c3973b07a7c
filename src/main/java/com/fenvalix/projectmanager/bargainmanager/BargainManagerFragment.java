/*
 * Shows a project's contract cost summary: a highlighted total, a two-column grid of the contract
 * categories the user may view, and a two-page chart pager with dot indicators. init registers
 * with EventBus and asks the presenter for function permissions. dataFuctionFlag turns those
 * permissions into the can* flags, creates functionData and reads the stored user's default
 * project; it then either shows the project prompt or requests data for the checked radio button.
 * contractDataArrived splits the body into per-category values, rebuilds functionData from the
 * flags and redraws the grid. A tap on a grid tile opens that category's fragment with the project
 * id and name, and picking a project in the popup updates mProId and reloads.
 */
package com.fenvalix.projectmanager.bargainmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.bargain.build.BuildBargainFragment;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainFragment;
import com.fenvalix.projectmanager.bargain.other.OtherBargainFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainFragment;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainFragment;
import com.fenvalix.projectmanager.bargainmanager.adapter.BargainManagerAdapter;
import com.fenvalix.projectmanager.bargainmanager.adapter.BargainManagerTotalAdapter;
import com.fenvalix.projectmanager.bargainmanager.mvp.BargainManagerContract;
import com.fenvalix.projectmanager.bargainmanager.mvp.BargainManagerPresenter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.adapter.CustomDecoration;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BranchManangerEvent;
import com.fenvalix.projectmanager.model.bean.ContractManagementBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Function;
import www.hy.com.User;

public class BargainManagerFragment extends BaseFragment implements BargainManagerContract.View,PopUpItemClickedListener {
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.pro_name)
    TextView proTv;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    private ImageView back;
    private TextView title;
    private HYPopupWindow hyPopupWindow;
    private RelativeLayout rlPro;
    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    /**
     * Found in initViews rather than bound by annotation, like back, title and rlPro.
     */
    private MyRecyclerView bargainRv;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rb_real)
    RadioButton rbReal;
    @BindView(R.id.rb_contract)
    RadioButton rbContract;
    @BindView(R.id.rb_balance)
    RadioButton rbBalance;
    @BindView(R.id.rb_payment)
    RadioButton rbPayment;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.dot_1)
    View dot1;
    @BindView(R.id.dot_2)
    View dot2;
    // 底部小点图片
    private ArrayList<View> dots;
    private int currentItem;
    /**
     * Index of the dot that currently has the focused background, so the next page change knows
     * which dot to reset.
     */
    private int oldPosition = 0;
    private ArrayList<Fragment> mFragmentList;
    private BargainManagerAdapter adapter;
    private List<Function> mDatas;
    private BargainManagerPresenter mPresenter;
    /**
     * Project id sent with every category screen and returned by proId. It stays null until a
     * stored user is found or a project is picked.
     */
    private String mProId;
    /**
     * Pricing code of the current project. It comes from the stored user or from the popup pick,
     * and only the professional category screen receives it.
     */
    private String pricingCodeState;
    /**
     * Last response received in contractDataArrived. It is kept so the total and the category
     * values come from the same object.
     */
    private ContractManagementBean bean;
    private List<ContractManagementBean.BodyBean> mData;
    /**
     * Per-category values parsed from the response body. Each one is null when the body had no
     * entry with its name.
     */
    private String construciton;
    private String labor;
    private String professional;
    private String material;
    private String equipment;
    private String transfer;
    private String other;
    private int clickedRadio = 0;
    /**
     * Grid rows in a fixed category order, holding only the categories whose can* flag is set. It
     * is created in dataFuctionFlag, so contractDataArrived must not run before that method.
     */
    private List<ContractManagementBean.BodyBean> functionData;
    /**
     * View permissions per category. dataFuctionFlag only ever sets these to true, and they decide
     * which tiles contractDataArrived adds.
     */
    private boolean canConstruciton = false;
    private boolean canLabor = false;
    private boolean canProfessional = false;
    private boolean canMaterial = false;
    private boolean canEquipment = false;
    private boolean canTransfer = false;
    private boolean canOther = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This relies on bargainRv having been found by initViews before this point; initRv sets
        // the same two-column layout again each time data arrives.
        bargainRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));

    }
    @Override
    protected BasePresenter createPresenter() {
        // Stores the instance in mPresenter and also returns it, so this fragment calls the same
        // presenter the base class holds.
        return mPresenter = new BargainManagerPresenter();
    }

    @Override
    protected void setListeners() {
        // All three clicks reach click(View) through this fragment as the listener; rlPro and
        // ll_project both open the project picker.
        back.setOnClickListener(this);
        rlPro.setOnClickListener(this);
        ll_project.setOnClickListener(this);
    }

    private void initViewPager() {
        // The child fragment manager nests the two chart pages inside this fragment rather than in
        // the activity.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.iv_back);
        bargainRv = rootView.findViewById(R.id.bargain_rv);
        rlPro = rootView.findViewById(R.id.rl_pro);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bargain_manager;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; it is needed for onEventMainThread to receive
        // WorkUpdateBean events.
        EventBus.getDefault().register(this);
        title.setText("合同成本汇总");
        // The rest of the setup waits for the permission result in dataFuctionFlag, because that
        // method builds the list and the pager.
        mPresenter.getFuctionFlag();


    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press to moveBack, so it behaves the same as tapping the back
        // icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_pro:
            case R.id.ll_project:
                // The first tap builds the popup without project data; later taps reuse the
                // existing one through showPopWindow1 rather than building it again.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
        }
    }

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data) {
        // Replaces any existing popup with one built from the received project list and shows it
        // at once.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, data);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void contractDataArrived(ContractManagementBean data) {
        bean = data;
        // Broadcasts the same response, tagged with 0, to any other EventBus subscribers before
        // this screen updates itself.
        EventBus.getDefault().post(new BranchManangerEvent(bean, 0));
        // The amount is appended directly to the label and a space. For example a count of 1200
        // gives an 8-character string whose characters 3 to 7 are " 1200".
        SpannableString spannableString = new SpannableString("总金额 " +bean.getCount());
        // 金额部分用高亮颜色显示
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff6));
        // The span runs from index 3, the space, to the end, so only the label stays in its normal
        // color. INCLUSIVE_EXCLUSIVE extends the color to text inserted at the span's start but
        // not at its end.
        spannableString.setSpan(colorSpan, 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalPrice.setText(spannableString);
        mData = bean.getBody();
        // Names must match exactly, and unknown names are ignored. If a name repeats, the later
        // value wins. If a name is missing, its field is null.
        construciton = labor = professional = material = equipment = transfer = other = null;
        for (int x = 0; x < mData.size(); x++) {
            if (mData.get(x).getName().equals("construction")) {
                construciton = mData.get(x).getValue();
            } else if (mData.get(x).getName().equals("labor")) {
                labor = mData.get(x).getValue();
            } else if (mData.get(x).getName().equals("professional")) {
                professional = mData.get(x).getValue();

            } else if (mData.get(x).getName().equals("material")) {
                material = mData.get(x).getValue();

            } else if (mData.get(x).getName().equals("equipment")) {
                equipment = mData.get(x).getValue();

            } else if (mData.get(x).getName().equals("transfer")) {
                transfer = mData.get(x).getValue();
            } else if (mData.get(x).getName().equals("other")) {
                other = mData.get(x).getValue();
            }


        }
        // The list is cleared rather than replaced, so it keeps the object that initRv hands to
        // the new adapter. Its order is fixed below no matter what order the server used.
        functionData.clear();

        // For example, with only canLabor and canOther set, the grid shows two tiles, labor then
        // other. A tile's value is null if the body lacked that name.
        if (canConstruciton) {
            ContractManagementBean.BodyBean function1 = new ContractManagementBean.BodyBean();
            function1.setName("construction");
            function1.setValue(construciton);
            functionData.add(function1);
        }
        if (canLabor) {
            ContractManagementBean.BodyBean function1 = new ContractManagementBean.BodyBean();
            function1.setName("labor");
            function1.setValue(labor);
            functionData.add(function1);
        }

        if (canProfessional) {
            ContractManagementBean.BodyBean function1 = new ContractManagementBean.BodyBean();
            function1.setName("professional");
            function1.setValue(professional);
            functionData.add(function1);
        }

        if (canMaterial) {
            ContractManagementBean.BodyBean function1 = new ContractManagementBean.BodyBean();
            function1.setName("material");
            function1.setValue(material);
            functionData.add(function1);
        }

        if (canEquipment) {
            ContractManagementBean.BodyBean function1 = new ContractManagementBean.BodyBean();
            function1.setName("equipment");
            function1.setValue(equipment);
            functionData.add(function1);
        }

        if (canTransfer) {

            ContractManagementBean.BodyBean function1 = new ContractManagementBean.BodyBean();
            function1.setName("transfer");
            function1.setValue(transfer);
            functionData.add(function1);
        }
        if (canOther) {
            ContractManagementBean.BodyBean function1 = new ContractManagementBean.BodyBean();
            function1.setName("other");
            function1.setValue(other);
            functionData.add(function1);
        }
        // Rebuilds the grid on every response, so the tiles always match the latest flags and
        // values.
        initRv();

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            // Each top-level entry is matched by its function name to one contract group. A group
            // grants access only if one of its children carries the view-function name.
            List<PlatformAuthoBean.DataBean> data1 = data.getData();
            for (int x = 0; x < data1.size(); x++) {
                if (data1.get(x).getFunctionName().equals("合同汇总")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                            // The summary group's view right is what reveals the whole content
                            // area; without it ll_parent keeps its layout visibility.
                            ll_parent.setVisibility(View.VISIBLE);
                        }
                    }

                }else if (data1.get(x).getFunctionName().equals("施工合同")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                            canConstruciton =true;
                        }
                    }
                }else if (data1.get(x).getFunctionName().equals("劳务分包合同")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                    if (data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                          canLabor =true;
                    }
                        }
                }else if (data1.get(x).getFunctionName().equals("专业分包合同")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                            canProfessional =true;
                        }
                    }
                }else if (data1.get(x).getFunctionName().equals("材料采购合同")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                            canMaterial =true;
                        }
                    }
                }else if (data1.get(x).getFunctionName().equals("设备租赁合同")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                            canEquipment =true;
                        }
                    }
                }else if (data1.get(x).getFunctionName().equals("车辆运输合同")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                            canTransfer =true;
                        }
                    }
                }else if (data1.get(x).getFunctionName().equals("其他合同")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")){
                            canOther =true;
                        }
                    }
                }

            }
        }catch (Exception e){

        }

        // A new list is created on each call, so this must run before any contractDataArrived that
        // calls clear on it.
        functionData =new ArrayList<>();
            // unique() expects at most one stored user. With no user, mProId stays unset and no
            // data is requested here.
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            // The default project id is turned into a string by concatenation before it is passed
            // on.
            mProId = user.getDefaultProjectId() + "";
            proTv.setText(user.getDefaultProjectName());
            pricingCodeState = user.getPricingCode();
            // An empty default project name means no project is chosen yet, so the screen shows
            // the picker row instead of the content.
            if ("".equals(proTv.getText().toString())) {
                ll_project.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            } else {
              // The request depends on which radio button is checked; see getContractData.
              getContractData();
            }
        }

        // 初始化轮播图
        dots = new ArrayList<>();
        dots.add(dot1);
        dots.add(dot2);
        // The page order here is the pager order: bar graph on page 0 and pie graph on page 1,
        // matching dot1 and dot2.
        mFragmentList = new ArrayList<>();
        BarGraphFragment barGraphFragment = new BarGraphFragment();
        mFragmentList.add(barGraphFragment);
        PieGraphFragment ovalFragment = new PieGraphFragment();
        mFragmentList.add(ovalFragment);

        // 设置底部小点选中状态
        dots.get(0).setBackgroundResource(R.drawable.dot_focused);

        initViewPager();


        // Every change of the checked button starts a new request for that data kind, using the
        // same mapping as getContractData.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbReal.getId() == checkedId) {
                    mPresenter.getActualData();
                } else if (rbContract.getId() == checkedId) {
                    mPresenter.getContractData();
                } else if (rbBalance.getId() == checkedId) {
                    mPresenter.getClearingData();
                } else if (rbPayment.getId() == checkedId) {
                    mPresenter.getPayMentData();
                }

            }
        });



        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 设置底部小点选中状态
                dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
                dots.get(i).setBackgroundResource(R.drawable.dot_focused);
                oldPosition = i;
                currentItem = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    private void initRv() {
        // The layout manager is replaced on every call, while the guarded decoration below is
        // added only once, so repeated loads do not stack dividers.
        bargainRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        if (bargainRv.getItemDecorationCount() == 0) {
            bargainRv.addItemDecoration(new CustomDecoration(getContext(), R.mipmap.feedback_shortline1, R.mipmap.feedback_line1, 1));
        }
        // A new adapter is made for each response. It is given functionData itself, so the click
        // positions below index the same list.
        BargainManagerTotalAdapter bargainManagerTotalAdapter = new BargainManagerTotalAdapter(functionData, getContext());
        bargainRv.setAdapter(bargainManagerTotalAdapter);
        bargainManagerTotalAdapter.setOnItemClickListener(new BargainManagerTotalAdapter.BranchWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The tile's category name picks the screen to open. A name without a case does
                // nothing, and each screen gets the current project id and the project name shown
                // on screen.
                switch (functionData.get(postion).getName()) {
                    case "construction":
                        BuildBargainFragment buildBargainFragment = new BuildBargainFragment();
                        Bundle bundle_build = new Bundle();
                        bundle_build.putString("projectId", mProId);
                        bundle_build.putString("projectName", proTv.getText().toString());
                        buildBargainFragment.setArguments(bundle_build);
                        FragmentFactory.addFragment(buildBargainFragment, BargainManagerFragment.this);
                        break;
                    case "labor":
                        QualityBargainFragment qualityBargainFragment = new QualityBargainFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("projectId", mProId);
                        bundle.putString("projectName", proTv.getText().toString());
                        qualityBargainFragment.setArguments(bundle);
                        FragmentFactory.addFragment(qualityBargainFragment, BargainManagerFragment.this);
                        break;

                    case "material":
                        MaterialBargainFragment materialBargainFragment = new MaterialBargainFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("projectId", mProId);
                        bundle1.putString("projectName", proTv.getText().toString());
                        materialBargainFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(materialBargainFragment, BargainManagerFragment.this);
                        break;

                    case "professional":
                        ProfessionBargainFragment professionBargainFragment = new ProfessionBargainFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("projectId", mProId);
                        bundle2.putString("projectName", proTv.getText().toString());
                        // Only this category screen also gets the pricing code, under the key
                        // pricingCodeState.
                        bundle2.putString("pricingCodeState", pricingCodeState);
                        professionBargainFragment.setArguments(bundle2);
                        FragmentFactory.addFragment(professionBargainFragment, BargainManagerFragment.this);
                        break;
                    case "equipment":
                        MachineRentFragment machineRentFragment = new MachineRentFragment();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("projectId", mProId);
                        bundle3.putString("projectName", proTv.getText().toString());
                        machineRentFragment.setArguments(bundle3);
                        FragmentFactory.addFragment(machineRentFragment, BargainManagerFragment.this);
                        break;
                    case "transfer":
                        TransportBargainFragment transportBargainFragment = new TransportBargainFragment();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("projectId", mProId);
                        bundle4.putString("projectName", proTv.getText().toString());
                        transportBargainFragment.setArguments(bundle4);
                        FragmentFactory.addFragment(transportBargainFragment, BargainManagerFragment.this);
                        break;
                    case "other":
                        OtherBargainFragment otherBargainFragment = new OtherBargainFragment();
                        Bundle otherBundle = new Bundle();
                        otherBundle.putString("projectId", mProId);
                        otherBundle.putString("projectName", proTv.getText().toString());
                        otherBargainFragment.setArguments(otherBundle);
                        FragmentFactory.addFragment(otherBargainFragment, BargainManagerFragment.this);
                        break;
                }


            }
        });
    }

    private void moveBack() {
        // Used by both the back icon and the activity back press set in setCodeBack.
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }
    @Override
    public String proId() {
        // This is null until dataFuctionFlag finds a stored user or a project is picked in the
        // popup.
        return mProId;
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }


    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 while the fragment list does not exist yet; once built it holds the two
            // chart pages.
            return mFragmentList != null ? mFragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String  industryType) {
        // This fragment is the listener passed to the popup when it is built. The pick replaces
        // the project id, name and pricing code before the reload below.
        Log.i("TAG", "id = " + id + " content = " + content);
        pricingCodeState = pricingCode;
        mProId = id;
        proTv.setText(content);
        // Hides the picker prompt and shows the content, undoing the no-project state set in
        // dataFuctionFlag.
        ll_project.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        hyPopupWindow.dimiss();
        // Reloads for the checked radio button; with none checked, no request is made.
        getContractData();
    }

    @Override
    public void onUnitComing(String unit) {
        // Only the refresh signal is handled: the popup closes and a new-project screen opens,
        // with this class's simple name passed under type.
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", BargainManagerFragment.class.getSimpleName());
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only refreshes the popup when it has already been built and the event comes from the
        // configuration screen type.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void getContractData() {
        // Picks one of four presenter requests from the checked radio button. If no button is
        // checked, nothing is requested.
        if (rg.getCheckedRadioButtonId() == rbReal.getId()) {
            mPresenter.getActualData();
        } else if (rg.getCheckedRadioButtonId() == rbContract.getId()) {
            mPresenter.getContractData();
        } else if (rg.getCheckedRadioButtonId() == rbBalance.getId()) {
            mPresenter.getClearingData();
        } else if (rg.getCheckedRadioButtonId() == rbPayment.getId()) {
            mPresenter.getPayMentData();
        }
    }


}
