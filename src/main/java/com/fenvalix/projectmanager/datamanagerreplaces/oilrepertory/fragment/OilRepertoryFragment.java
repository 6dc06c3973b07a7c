/*
 * Shows a paged list of oil stock records for one project. The list can be narrowed to one bill
 * item and to a date range picked from five tabs: today, the last 7, 30 or 365 days, or a custom
 * span. The current query lives in fields (mProjectId, mQingDanId, mOtherDate, mNowDate,
 * limitStart), and the contract getters such as getPorjectId and getStartLimit expose it when
 * getRepertory() asks the presenter to load. Every filter change resets limitStart to 0 and clears
 * mDatas before loading. Each response in dataOilRepertory appends rows and moves limitStart on by
 * 10, and pull-up loading continues from there. The project and bill-item popups report back
 * through onItemClicked, and the custom range dialog reports back through click(String, String).
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.adapter.OilRepertoryAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.OilRepertoryPresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.contract.OilRepertoryContract;
import com.fenvalix.projectmanager.fragment.DatasManagerFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.search.SearchFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.hy.com.User;

/**
 * 油料库存fragment
 */

public class OilRepertoryFragment extends BaseFragment implements OilRepertoryContract.View, RadioGroup.OnCheckedChangeListener, PopUpItemClickedListener, NewTimeDialog.sureClick {
    private ImageView back;
    private ImageView search;
    private RadioButton mRtn1;
    private RadioButton mRtn2;
    private RadioButton mRtn3;
    private RadioButton mRtn4;
    private RadioButton mRtn5;
    private RadioGroup mRg;

    View rootView;
    private TextView title;
    private TextView projectNameTv;
    private TextView qingdanNameTv;
    private TextView startTimeTv;
    private ImageView projectNameIv;
    private ImageView qingdanNameIv;
    private RecyclerView rv;
    private OilRepertoryAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter sees
     * each change once notifyDataSetChanged is called.
     */
    private List<OilRepertoryBean.BodyBean.ListsBean> mDatas;
    /**
     * End of the date range; the tab methods write it as "yyyy-MM-dd", while the custom dialog
     * supplies its own string.
     */
    private String mNowDate;
    /**
     * Start of the date range; it equals mNowDate for the today tab.
     */
    private String mOtherDate;
    /**
     * Row offset of the next page to request; 0 means the first page, and each non-empty response
     * adds 10.
     */
    private int limitStart;
    private HYPopupWindow hyPopupWindow;
    private String mProjectId;
    /**
     * Selected bill item id, or null when no bill-item filter applies; it is also passed to the
     * search screen as buildDepartId.
     */
    private String mQingDanId;
    private RelativeLayout projectNameRl;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameDatas;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;

    private OilRepertoryPresenter oilRepertoryPresenter;
    private ImageView delectQingdanIv;
    private MaterialRefreshLayout mRefresh;
    /**
     * Pricing code of the current project; "2" switches the bill-item label to 定额项, and any other
     * value (null included) shows 清单项.
     */
    private String pricingCodeState;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent and binds only the annotated tvQingdanName; initViews looks up
        // every other view.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the presenter in a typed field so setLoading can be called without a cast; other
        // calls reach it through mPresenter with a cast.
        return oilRepertoryPresenter = new OilRepertoryPresenter();
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);

        projectNameIv.setOnClickListener(this);
        qingdanNameIv.setOnClickListener(this);
        delectQingdanIv.setOnClickListener(this);
        // rtn_5 gets a click listener because onCheckedChanged has no case for it; a click fires
        // even when the button is already checked, so tapping it again reopens the custom range
        // dialog.
        mRtn5.setOnClickListener(this);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down refresh keeps the current filters but restarts at offset 0 with an
                // empty list; it passes false to setLoading, whereas tab changes pass true.
                oilRepertoryPresenter.setLoading(false);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRepertory();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more leaves limitStart and mDatas untouched, so the next page is appended
                // after the rows already shown.
                oilRepertoryPresenter.setLoading(false);
                getRepertory();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        back = rootView.findViewById(R.id.iv_back);
        search = rootView.findViewById(R.id.iv_search);
        mRg = rootView.findViewById(R.id.rg);
        mRtn1 = rootView.findViewById(R.id.rtn_1);
        mRtn2 = rootView.findViewById(R.id.rtn_2);
        mRtn3 = rootView.findViewById(R.id.rtn_3);
        mRtn4 = rootView.findViewById(R.id.rtn_4);
        mRtn5 = rootView.findViewById(R.id.rtn_5);
        projectNameTv = rootView.findViewById(R.id.tv_project_name_show);
        qingdanNameTv = rootView.findViewById(R.id.tv_qingdan_name_show);
        startTimeTv = rootView.findViewById(R.id.tv_start_time_show);
        projectNameIv = rootView.findViewById(R.id.iv_select_project_name);
        qingdanNameIv = rootView.findViewById(R.id.iv_select_qingdan_name);
        rv = rootView.findViewById(R.id.rv_repo);
        projectNameRl = rootView.findViewById(R.id.rl_project_name);
        delectQingdanIv = rootView.findViewById(R.id.iv_delect_qingdan_name);
        mRefresh = rootView.findViewById(R.id.material_repo);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_repertory;
    }

    @Override
    protected void init() {
        title.setText("油料库存");
        search.setBackgroundResource(R.mipmap.search);
        // Takes the first stored user, so the user table must hold at least one row or get(0)
        // throws; that user's default project becomes the first project filter.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        projectNameTv.setText(user.getDefaultProjectName());
        mProjectId = String.valueOf(user.getDefaultProjectId());
        pricingCodeState = user.getPricingCode();

        if("2".equals(pricingCodeState)){
            tvQingdanName.setAlingText("定额项");
        }else{
            tvQingdanName.setAlingText("清单项");
        }

        mRefresh.setLoadMore(true);
        // mDatas must exist before today() runs, because today() builds the adapter over it and
        // starts the first load.
        mDatas = new ArrayList<>();
        projectNameDatas = new ArrayList<>();
        qingdanNameDatas = new ArrayList<>();
        today();
    }

    @Override
    protected void setCodeBack() {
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
            case R.id.iv_search:
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 17);
                // parseInt needs mProjectId to be a numeric string, or it throws
                // NumberFormatException.
                bundle.putInt("projectId", Integer.parseInt(mProjectId));
                bundle.putString("searchStartTime", mOtherDate);
                bundle.putString("searchEndTime", mNowDate);
                bundle.putString("buildDepartId", mQingDanId);
                bundle.putString("pricingCodeState", pricingCodeState);
                searchFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(searchFragment, "SearchFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_project_name:
                ((OilRepertoryPresenter) mPresenter).selectProjectName();
                break;
            case R.id.iv_select_qingdan_name:
                // Bill items belong to a project, so with empty or placeholder project text the
                // row is styled as a warning and no picker opens; both sides of the
                // non-short-circuit | are evaluated.
                if (projectNameTv.getText().toString().equals("") | projectNameTv.getText().toString().equals("请必须选择项目名称")) {
                    ToastUtil.showToast(getActivity(), "请必须选择项目名称");
                    projectNameRl.setBackgroundResource(R.drawable.shape_project_background);
                    projectNameTv.setText("请必须选择项目名称");
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff0));
                } else {
                    ((OilRepertoryPresenter) mPresenter).selectQingdanName();
                }
                break;
            case R.id.iv_delect_qingdan_name:
                // Dropping the bill-item filter reloads from the first page using only the project
                // and the date range.
                qingdanNameTv.setText("");
                delectQingdanIv.setVisibility(View.GONE);
                mQingDanId = null;
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRepertory();
                break;
            case R.id.rtn_5:
                // Index 4 in changeDateTab highlights the fifth tab.
                changeDateTab(4);
                custom();

                break;
        }
    }

    private String getSystemTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String curTime = format.format(time);
        return curTime;
    }

    /**
     * 移出当前fragment
     */
    private void moveBack() {
        FragmentFactory.startFragment(DatasManagerFragment.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden by the search or details
        // screen, registering the back handler again so a back press returns to
        // DatasManagerFragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Tabs rtn_1 to rtn_4 map to indices 0 to 3 for changeDateTab and each load its own
            // date range.
            case R.id.rtn_1:
                changeDateTab(0);
                today();
                break;
            case R.id.rtn_2:
                changeDateTab(1);
                week();
                break;
            case R.id.rtn_3:
                changeDateTab(2);
                month();
                break;
            case R.id.rtn_4:
                changeDateTab(3);
                year();
                break;
        }
    }

    public void changeDateTab(int id) {
        // Resets all five tabs to the default color, then highlights the chosen one; an id outside
        // 0..4 leaves none highlighted.
        mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1777cb));
        switch (id) {
            case 0:
                mRtn1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 1:
                mRtn2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 2:
                mRtn3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 3:
                mRtn4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
            case 4:
                mRtn5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f));
                break;
        }
    }

    /**
     * 按照今天的时间获取油料库存
     */
    public void today() {
        // init() calls this first, so after it runs the adapter and layout manager exist for every
        // later path that calls notifyDataSetChanged.
        oilRepertoryPresenter.setLoading(true);
        limitStart = 0;
        adapter = new OilRepertoryAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        mDatas.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Start and end are both today, which gives a single-day range.
        mNowDate = sdf.format(new Date());
        mOtherDate = sdf.format(new Date());
        startTimeTv.setText(mNowDate);
        getRepertory();
    }

    /**
     * 按照一周时间获取油料库存
     */
    public void week() {
        oilRepertoryPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        // Tells the old adapter about the cleared list before replacing it with a new adapter over
        // the same list.
        adapter.notifyDataSetChanged();
        adapter = new OilRepertoryAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 6 gives a 7-day range that includes today; Calendar is lenient by default,
        // so on the 3rd of a month day −3 rolls back into the previous month, still 6 days
        // earlier.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 6);
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRepertory();
    }

    /**
     * 按照一个月时间获取油料库存
     */
    public void month() {
        oilRepertoryPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new OilRepertoryAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 29 gives a 30-day range that includes today, normalised across month ends.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 29);
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRepertory();
    }

    /**
     * 按照一年时间获取油料库存
     */
    public void year() {
        oilRepertoryPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new OilRepertoryAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mNowDate = sdf.format(new Date());
        Calendar curr = Calendar.getInstance();
        // Subtracting 364 gives a 365-day range that includes today; the negative day is rolled
        // back across months and years.
        curr.set(Calendar.DAY_OF_MONTH, curr.get(Calendar.DAY_OF_MONTH) - 364);
        Date date = curr.getTime();
        long time = date.getTime();
        mOtherDate = sdf.format(new Date(time));
        startTimeTv.setText(mOtherDate + " ~ " + mNowDate);
        getRepertory();
    }

    /**
     * 用户自定义时间获取油料库存
     */
    public void custom() {
        // Paging and the list are reset before the dialog opens, because the confirmed range
        // arrives in click(String, String), which does not reset them again.
        oilRepertoryPresenter.setLoading(true);
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter = new OilRepertoryAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        // Passing this as the sureClick listener routes the confirmed start and end times to
        // click(String, String).
        NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 0);
        newTimeDialog.showPop(title);
    }

    public void getRepertory() {
        ((OilRepertoryPresenter) mPresenter).repertory();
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

    @Override
    public void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        projectNameDatas = list;
        // Opens the project list; a row tap comes back through onItemClicked with type 2.
        hyPopupWindow = new HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectNameDatas);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataOilRepertory(OilRepertoryBean oilRepertoryBean) {
        // End-of-data check, for example with a total of 23: offsets 0, 10 and 20 each add rows
        // and leave limitStart at 30, then the next load-more returns total 23 <= 30, so it stops;
        // limitStart > 0 keeps a first page with total 0 on the else path.
        if ((oilRepertoryBean.getBody().getTotal() <= limitStart) & (limitStart > 0)) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (oilRepertoryBean.getBody().getTotal() != 0) {
                // Advances by a fixed 10 whatever the size of the returned list.
                limitStart += 10;
                mDatas.addAll(oilRepertoryBean.getBody().getLists());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Both finish calls run because this response may answer either a pull-down refresh or
            // a load-more.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();

            // The listener is set again after every response; the position indexes into mDatas,
            // whose code identifies the record for the details screen.
            adapter.setOnItemClickListener(new OilRepertoryAdapter.OilRepertoryVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    OilRepertoryDetailsFragment oilRepertoryDetailsFragment = new OilRepertoryDetailsFragment();
                    bundle.putString("code", mDatas.get(postion).getCode());
                    bundle.putString("pricingCodeState", pricingCodeState);
                    oilRepertoryDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(oilRepertoryDetailsFragment, "OilRepertoryDetailsFragment");
                    // Hides this screen by the tag "OilRepertoryFragment", so it must have been
                    // added under that tag.
                    FragmentFactory.hideFragment(FragmentFactory.findFragmentByTag("OilRepertoryFragment"));
                }
            });
        }
    }

    @Override
    public void dataMaterialRepertory(MaterialRepertoryBean materialRepertoryBean) {

    }

    @Override
    public String getPorjectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        // Offset sent as a decimal string, for example "20" for the third page.
        return limitStart + "";
    }

    @Override
    public int getOilOrMaterialType() {
        return 0;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content,String pricingCode,String industryType) {
        switch (type) {
            case 2:
                //项目名称
                pricingCodeState = pricingCode;
                if("2".equals(pricingCodeState)){
                    tvQingdanName.setAlingText("定额项");
                }else{
                    tvQingdanName.setAlingText("清单项");
                }
                // A different project makes the current bill-item filter invalid, so it is dropped
                // before reloading from the first page.
                if (!mProjectId.equals(id)) {
                    mProjectId = id;
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                    //清空清单项名称
                    qingdanNameTv.setText("");
                    mQingDanId = null;
                    delectQingdanIv.setVisibility(View.GONE);
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRepertory();
                } else {
                    // Picking the same project again keeps the bill-item filter, but still
                    // restores the normal styling, clearing any placeholder warning, and reloads.
                    mProjectId = id;
                    projectNameTv.setText(content);
                    projectNameRl.setBackgroundResource(R.color.color_f4);
                    projectNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                    limitStart = 0;
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    getRepertory();
                }

                break;
            case 3:
                //清单项名称
                mQingDanId = id;
                qingdanNameTv.setText(content);
                delectQingdanIv.setVisibility(View.VISIBLE);
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getRepertory();
                break;
        }
        // Closes the popup for both types; hyPopupWindow is assigned in dataArrived.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void click(String time1, String time2) {
        // The dialog passes the start first and the end second; the range text uses " - " while
        // the tabs use " ~ ".
        mOtherDate = time1;
        mNowDate = time2;
        startTimeTv.setText(mOtherDate + " - " + mNowDate);
        getRepertory();
    }
}
