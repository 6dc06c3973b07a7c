/*
 * Drives the data-acquisition home screen: a two-column grid of cost categories for the current
 * project, whose contents depend on the project's industry type. init loads the default project
 * from the first locally stored User, wires the grid's click callback and, when a default project
 * name exists, asks the presenter for the industry type. dataArrived, or a WorkUpdateBean event of
 * type "choseType", then fills mRoadDatas with chapter items from getTypeInformation (adapter type
 * 1), or fills mDatas with five fixed fee names shown with the total from getValidBills (type 2).
 * Tapping a cell opens a detail fragment or popup, passing project and industry values in a
 * Bundle. Picking a project in the name popup comes back through onItemClicked, which repeats the
 * industry lookup.
 */
package com.fenvalix.projectmanager.dataacquisition;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.adapter.CustomDecoration;
import com.fenvalix.projectmanager.dataacquisition.adapter.HomeDataAcquisitionAdapter;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.AddMeasureProjectFragment;
import com.fenvalix.projectmanager.dataacquisition.otherproject.AddOtherProjectFragment;
import com.fenvalix.projectmanager.dataacquisition.presenter.HomeDataAcquisitionContract;
import com.fenvalix.projectmanager.dataacquisition.presenter.HomeDataAcquisitionPresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationTypeInformation;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.ValidBillsDataBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.WorkOrNotPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Acts both as the presenter's view, receiving results such as dataArrived and typeInformation,
 * and as the listener for the project-name popup.
 */
public class HomeDataAcquisitionFragment extends BaseFragment implements HomeDataAcquisitionContract.View, PopUpItemClickedListener {
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_left)
    LinearLayout llBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_project_name)
    RelativeLayout rlProjectName;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.rl_industry)
    RelativeLayout rlIndustry;
    @BindView(R.id.tv_industry_name)
    TextView tvIndustryName;
    @BindView(R.id.tv_industry_name_show)
    TextView tvIndustryNameShow;
    @BindView(R.id.iv_select_project_name)
    ImageView ivSelectProjectName;
    @BindView(R.id.iv_select_industry_name)
    ImageView ivSelectIndustryName;

    private HomeDataAcquisitionAdapter adapter;
    private HomeDataAcquisitionPresenter presenter;
    private int limitStart;
    /**
     * Kept as text because it goes into Bundles as "proId"; getProjectId parses it, so it must
     * hold a decimal integer whenever the presenter asks for it.
     */
    private String mProjectId;
    private String mPorjectName;
    /**
     * Raw list of fee-name strings; the type 2 click branch matches entries by exact string
     * equality, so these labels and the ones in dataArrived and onEventMainThread must stay
     * identical.
     */
    private List mDatas;
    /**
     * typeInformation replaces this reference with the server's list rather than filling the
     * existing one, so the list the adapter shows for type 1 is whatever getRoadItems returned,
     * after filtering.
     */
    private List<GeneralConfigurationTypeInformation.RoadItemsBean> mRoadDatas;
    /**
     * Used only for the chapter 100 item, which opens a popup instead of a fragment.
     */
    private WorkOrNotPopupWindow popupWindow;
    /**
     * Built anew on every project-name fetch; onItemClicked dismisses it, so it must exist before
     * a selection can arrive.
     */
    private HYPopupWindow hyPopupWindow;
    private String fromSimple;
    private String pricingCode;//项目的计价方式
    private String industryType;//项目的行业类型

    public HomeDataAcquisitionFragment() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // The field keeps the same instance the base class receives, so the presenter can be
        // called directly from click handlers and callbacks.
        presenter = new HomeDataAcquisitionPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // All three rows share this fragment as listener; click tells them apart by view id.
        llBack.setOnClickListener(this);
        rlProjectName.setOnClickListener(this);
        rlIndustry.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_data_acquisition;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                moveBack();
                break;
            case R.id.rl_project_name:
                //选择项目名称
                presenter.getProName();
                break;
            case R.id.rl_industry:
                //选择行业大类
                if (mProjectId.equals("")) {
                    ToastUtil.showToast(getContext(), "请先选择项目名称");
                } else {
                    HomeDataAcquisitionTypeFragment fragment = new HomeDataAcquisitionTypeFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("proId", mProjectId);
                    fragment.setArguments(bundle1);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
        }
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("数据采集");
        popupWindow = new WorkOrNotPopupWindow();
        popupWindow.injectContext(getActivity());
        // init expects at least one stored User row and reads only the first; on an empty table
        // get(0) throws IndexOutOfBoundsException.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        mProjectId = String.valueOf(users.get(0).getDefaultProjectId());
        mPorjectName = users.get(0).getDefaultProjectName();
        pricingCode = users.get(0).getPricingCode();
        industryType = users.get(0).getIndustryTypeCode();
        tvProjectNameShow.setText(users.get(0).getDefaultProjectName());
        pricingCode = users.get(0).getPricingCode();
        industryType = users.get(0).getIndustryTypeCode();
        tvProjectNameShow.setText(users.get(0).getDefaultProjectName());
        mDatas = new ArrayList<>();
        mRoadDatas = new ArrayList<>();
        // The adapter starts on the same mDatas instance with type 2 and a total of 0, the same
        // form validBillsInformation later passes to setTypeData.
        adapter = new HomeDataAcquisitionAdapter(mDatas, getContext(), 2, 0);
        // Span count 2 lays the categories out two per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //设置自定义的边框
        rv.addItemDecoration(new CustomDecoration(getContext(), R.mipmap.feedback_shortline1, R.mipmap.feedback_line1, 1));
        rv.setAdapter(adapter);
        // The callback reports the position and the adapter type; type 1 indexes mRoadDatas and
        // anything else indexes mDatas, so the position must refer to whichever list was last
        // passed to setTypeData.
        adapter.setOnItemClickListener(new HomeDataAcquisitionAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion, int type) {
                if (type == 1) {
                    // The checks run in order and the first matching chapter label wins; "100章"
                    // opens the WorkOrNotPopupWindow with the current project, pricing and
                    // industry values instead of a fragment.
                    if (mRoadDatas.get(postion).getName().contains("100章")) {
                        popupWindow.showDataAcquisition(getActivity(), HomeDataAcquisitionFragment.this, mProjectId, tvProjectNameShow.getText().toString(), "100章", pricingCode, industryType, tvIndustryNameShow.getText().toString());
                    } else if (mRoadDatas.get(postion).getName().contains("200章")) {
                        // Chapters 200 to 700 all open HomeDataDirectFeesFragment and differ only
                        // in the "name" label; "submitId" carries the item's server id, so an item
                        // named "第300章 …" opens with name "300章" and that item's id.
                        HomeDataDirectFeesFragment fragment = new HomeDataDirectFeesFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("proId", mProjectId);
                        bundle1.putString("proName", tvProjectNameShow.getText().toString());
                        bundle1.putInt("submitId", mRoadDatas.get(postion).getId());
                        bundle1.putString("name", "200章");
                        bundle1.putString("pricingCode", pricingCode);
                        bundle1.putString("industryType", industryType);
                        bundle1.putString("industryName", tvIndustryNameShow.getText().toString());
                        fragment.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment, HomeDataAcquisitionFragment.this);
                    } else if (mRoadDatas.get(postion).getName().contains("300章")) {
                        HomeDataDirectFeesFragment fragment = new HomeDataDirectFeesFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("proId", mProjectId);
                        bundle1.putString("proName", tvProjectNameShow.getText().toString());
                        bundle1.putInt("submitId", mRoadDatas.get(postion).getId());
                        bundle1.putString("name", "300章");
                        bundle1.putString("pricingCode", pricingCode);
                        bundle1.putString("industryType", industryType);
                        bundle1.putString("industryName", tvIndustryNameShow.getText().toString());
                        fragment.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment, HomeDataAcquisitionFragment.this);
                    } else if (mRoadDatas.get(postion).getName().contains("400章")) {
                        HomeDataDirectFeesFragment fragment = new HomeDataDirectFeesFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("proId", mProjectId);
                        bundle1.putString("proName", tvProjectNameShow.getText().toString());
                        bundle1.putInt("submitId", mRoadDatas.get(postion).getId());
                        bundle1.putString("name", "400章");
                        bundle1.putString("pricingCode", pricingCode);
                        bundle1.putString("industryType", industryType);
                        bundle1.putString("industryName", tvIndustryNameShow.getText().toString());
                        fragment.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment, HomeDataAcquisitionFragment.this);
                    } else if (mRoadDatas.get(postion).getName().contains("500章")) {
                        HomeDataDirectFeesFragment fragment = new HomeDataDirectFeesFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("proId", mProjectId);
                        bundle1.putString("proName", tvProjectNameShow.getText().toString());
                        bundle1.putInt("submitId", mRoadDatas.get(postion).getId());
                        bundle1.putString("name", "500章");
                        bundle1.putString("pricingCode", pricingCode);
                        bundle1.putString("industryType", industryType);
                        bundle1.putString("industryName", tvIndustryNameShow.getText().toString());
                        fragment.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment, HomeDataAcquisitionFragment.this);
                    } else if (mRoadDatas.get(postion).getName().contains("600章")) {
                        HomeDataDirectFeesFragment fragment = new HomeDataDirectFeesFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("proId", mProjectId);
                        bundle1.putString("proName", tvProjectNameShow.getText().toString());
                        bundle1.putInt("submitId", mRoadDatas.get(postion).getId());
                        bundle1.putString("name", "600章");
                        bundle1.putString("pricingCode", pricingCode);
                        bundle1.putString("industryType", industryType);
                        bundle1.putString("industryName", tvIndustryNameShow.getText().toString());
                        fragment.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment, HomeDataAcquisitionFragment.this);
                    } else if (mRoadDatas.get(postion).getName().contains("700章")) {
                        HomeDataDirectFeesFragment fragment = new HomeDataDirectFeesFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("proId", mProjectId);
                        bundle1.putString("proName", tvProjectNameShow.getText().toString());
                        bundle1.putInt("submitId", mRoadDatas.get(postion).getId());
                        bundle1.putString("name", "700章");
                        bundle1.putString("pricingCode", pricingCode);
                        bundle1.putString("industryType", industryType);
                        bundle1.putString("industryName", tvIndustryNameShow.getText().toString());
                        fragment.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment, HomeDataAcquisitionFragment.this);
                    }
                } else {
                    // Only the first three fee names have branches; "规费" and "税金" match none, so
                    // tapping them does nothing.
                    if (mDatas.get(postion).equals("分部分项直接费")) {
                        HomeDataDirectFeesFragment fragment = new HomeDataDirectFeesFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("proId", mProjectId);
                        bundle1.putString("proName", tvProjectNameShow.getText().toString());
                        // Unlike the chapter items this passes no "submitId", only the fixed
                        // "分部分项" label.
                        bundle1.putString("name", "分部分项");
                        bundle1.putString("pricingCode", pricingCode);
                        bundle1.putString("industryType", industryType);
                        bundle1.putString("industryName", tvIndustryNameShow.getText().toString());
                        fragment.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment, HomeDataAcquisitionFragment.this);
                    } else if (mDatas.get(postion).equals("措施项目费")) {
                        // The measure-project screen receives only the project id and industry
                        // name, without pricing code or industry type.
                        AddMeasureProjectFragment fragment = new AddMeasureProjectFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("proId", mProjectId);
                        bundle1.putString("industryName", tvIndustryNameShow.getText().toString());
                        fragment.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment, HomeDataAcquisitionFragment.this);
                    } else if (mDatas.get(postion).equals("其他项目费")) {
                        AddOtherProjectFragment fragment = new AddOtherProjectFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("proId", mProjectId);
                        fragment.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment, HomeDataAcquisitionFragment.this);
                    }
                }
            }
        });
        // Runs after the click listener is set up; with no default project name the industry
        // lookup is skipped and the grid stays empty until a project is chosen.
        if (users.get(0).getDefaultProjectName() == null) {
            tvProjectNameShow.setText("");
        } else {
            tvProjectNameShow.setText(users.get(0).getDefaultProjectName());
            presenter.getGeneralConfigurationType();
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same moveBack path as the toolbar's back row.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回执行的操作
     */
    private void moveBack() {
        // The stored "type" flag picks where back leads: "simple" posts the "showIndexFragment"
        // string event, anything else, including null, opens MessageFragment; this fragment is
        // removed in both cases.
        fromSimple = SPTool.getString("type", null);
        if ("simple".equals(fromSimple)) {
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view the base class inflated; the views are
        // usable only after this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames) {
        //创建popupWindow
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, proNames);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public int getProjectId() {
        // Throws NumberFormatException if mProjectId is not numeric text.
        return Integer.parseInt(mProjectId);
    }

    @Override
    public String getIndustryType() {
        return industryType;
    }


    @Override
    public void showLoading() {
        // Shows the base class's shared loading dialog; hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void dataArrived(GeneralConfigurationChoseTypeBean data) {
        // A null remark means the project has no industry configured: both lists are cleared, the
        // industry label blanked and the adapter refreshed.
        if (data.getBody().getRemark() != null) {
            tvIndustryNameShow.setText(data.getBody().getRemark());
            // The server's value replaces any industry code taken from the User row or the project
            // popup.
            industryType = data.getBody().getValue();
            // Only the exact label "公路工程" switches to the chapter list; any other industry gets
            // the five fixed fee categories.
            if (data.getBody().getRemark().equals("公路工程")) {
                // Cleared before the fetch, although typeInformation later swaps in a new list.
                mRoadDatas.clear();
                //调用获取数据接口
                presenter.getTypeInformation();
            } else {
                // The fee list is rebuilt from scratch each time so repeated lookups never
                // duplicate entries; it reaches the adapter only when getValidBills returns.
                mDatas.clear();
                mDatas.add("分部分项直接费");
                mDatas.add("措施项目费");
                mDatas.add("其他项目费");
                mDatas.add("规费");
                mDatas.add("税金");
                presenter.getValidBills();
            }
        } else {
            mRoadDatas.clear();
            mDatas.clear();
            tvIndustryNameShow.setText("");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void typeInformation(GeneralConfigurationTypeInformation data) {
        // Filters in place, so the list from getRoadItems must support remove.
        mRoadDatas = data.getRoadItems();
        // 只保留名称包含100章到700章的条目
        for (int x = 0; x < mRoadDatas.size(); x++) {
            // After a removal x steps back so the element that slid into slot x is checked too;
            // for [null-name, "第200章", "其他"] the first is removed, "第200章" is kept and "其他" is
            // removed, leaving one item.
            if (mRoadDatas.get(x).getName() == null) {
                mRoadDatas.remove(x);
                x--;
            } else if (mRoadDatas.get(x).getName().contains("100章") || mRoadDatas.get(x).getName().contains("200章") || mRoadDatas.get(x).getName().contains("300章") || mRoadDatas.get(x).getName().contains("400章") || mRoadDatas.get(x).getName().contains("500章") || mRoadDatas.get(x).getName().contains("600章") || mRoadDatas.get(x).getName().contains("700章")) {

            } else {
                mRoadDatas.remove(x);
                x--;
            }
        }
        // Chapter items are shown as type 1 with a total of 0.
        adapter.setTypeData(mRoadDatas, 1, 0);
    }

    @Override
    public void validBillsInformation(ValidBillsDataBean data) {
        // Shows the fee categories as type 2 together with the total reported by the valid-bills
        // query.
        adapter.setTypeData(mDatas, 2, data.getTotal());
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Project state changes only for a different id; re-selecting the current project still
        // closes the popup and repeats the industry lookup.
        if (!id.equals(mProjectId)) {
            mProjectId = id;
            mPorjectName = content;
            this.pricingCode = pricingCode;
            // This industry code is replaced again if the following lookup returns a non-null
            // remark.
            industryType = industryTypeCode;
            tvProjectNameShow.setText(content);
        }
        hyPopupWindow.dimiss();
        //调用获取项目行业名称
        presenter.getGeneralConfigurationType();
    }


    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public String getTime() {
        // Returns today's date as yyyy-MM-dd in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * With no threadMode given, EventBus delivers this on the thread that posted the event,
     * whatever the method name says.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean workUpdateBean) {
        // Only "choseType" events are handled: the title becomes the industry label and the name
        // the industry code, then the same branching as dataArrived runs.
        if (workUpdateBean.getType().equals("choseType")) {
            tvIndustryNameShow.setText(workUpdateBean.getTitle());
            industryType = workUpdateBean.getName();
            if (workUpdateBean.getTitle().equals("公路工程")) {
                mRoadDatas.clear();
                //调用获取数据接口
                presenter.getTypeInformation();
            } else {
                mDatas.clear();
                mDatas.add("分部分项直接费");
                mDatas.add("措施项目费");
                mDatas.add("其他项目费");
                mDatas.add("规费");
                mDatas.add("税金");
                presenter.getValidBills();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so EventBus stops holding and calling this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
