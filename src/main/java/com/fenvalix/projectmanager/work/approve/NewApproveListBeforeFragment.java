package com.fenvalix.projectmanager.work.approve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.RongIMActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.model.bean.NewApproveListBean;
import com.fenvalix.projectmanager.model.bean.NewApprovealTypeBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.RedDotBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.ApproveTypeAdapter;
import com.fenvalix.projectmanager.work.adapter.NewApproveListAdapter;
import com.fenvalix.projectmanager.work.approve.presenter.NewApproveListContract;
import com.fenvalix.projectmanager.work.approve.presenter.NewApproveListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Shows the approval list with three filters: a date range, a list type chosen from a dropdown of
 * buttons, and an approval type chosen from a grid fetched from the presenter. The presenter reads
 * the active filters back through the getters at the bottom (offset, state, list type, type name,
 * start and end time) whenever one of its methods is called. Every filter change follows the same
 * steps: reset the offset, clear the list, attach a fresh list adapter, then call getApproveList.
 */
public class NewApproveListBeforeFragment extends BaseFragment implements NewApproveListContract.View {


    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    /**
     * Shown only when the red-dot response has code "1" and data "1"; hidden when code is "1" and
     * data is anything else.
     */
    @BindView(R.id.red_dot)
    TextView red_dot;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.ll_work_type)
    LinearLayout llWorkType;
    /**
     * Made visible together with either dropdown panel (list type or approval type) and hidden
     * whenever both panels close.
     */
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.ll_apporve_date)
    LinearLayout llApporveDate;
    @BindView(R.id.ll_apporve_type)
    LinearLayout llApporveType;
    @BindView(R.id.ll_apporve_relation)
    LinearLayout llApporveRelation;
    @BindView(R.id.ll_underway)
    LinearLayout llUnderway;
    @BindView(R.id.ll_my_submit)
    LinearLayout llMySubmit;
    @BindView(R.id.ll_select_work_state)
    LinearLayout llSelectWorkState;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.btn_underway)
    Button btnUnderway;
    @BindView(R.id.btn_my_submit)
    Button btnMySubmit;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_relation)
    ImageView ivRelation;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * These two labels are the date-range state: getSearchStartTime and getSearchEndTime return
     * their text. That text is an empty string once the range is cleared through iv_date.
     */
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    private NewApproveListPresenter presenter;

    private NewTimeDialog newTimeDialog;
    /**
     * Toggle flags for the two dropdowns: 1 means the panel is closed, so the next tap opens it,
     * and 0 means it is open. Opening or closing one panel always sets the other flag back to 1,
     * so at most one panel counts as open.
     */
    private int CLICK_WORK_STATE = 1;
    private int CLICK_WORK_TYPE = 1;

    private ApproveTypeAdapter approveTypeAdapter;
    /**
     * Backs the approval-type grid. It is cleared before each type request and refilled in
     * setApproveTypeList.
     */
    private List<NewApprovealTypeBean.BodyBean> mDatas;
    private NewApproveListAdapter approveListAdapter;
    /**
     * Backs the approval list adapter. It is cleared before every fresh query so a reload starts
     * from an empty list.
     */
    private List<NewApproveListBean.BodyBean.ListBean> approveListDatas;

    /**
     * Passed into every new NewApproveListAdapter and returned by getType. It starts as the
     * default set in init and is replaced by the name of the type the user picks.
     */
    private String stateName;

    /**
     * Set to "0", "1" or "2" by the 进行中, 我提交的 and 全部 choices in onClick; init starts it at "2".
     */
    private String listType;
    private String state;
    /**
     * List offset sent as a string through getStartLimit. Each filter change, pull-to-refresh and
     * update event resets it to 0; load-more leaves it unchanged.
     */
    private int limitStart;
    /**
     * Taken from the "from" argument; moveBack uses it to decide where back navigation goes.
     */
    private String from;

    private User user;

    @Override
    protected BasePresenter createPresenter() {
        // Kept with its concrete type so the listeners can call presenter methods such as
        // getApproveList and setLoading.
        presenter = new NewApproveListPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        llApporveRelation.setOnClickListener(this);
        llApporveType.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        ivDate.setOnClickListener(this);
        llUnderway.setOnClickListener(this);
        llMySubmit.setOnClickListener(this);
        llAll.setOnClickListener(this);
        btnUnderway.setOnClickListener(this);
        btnMySubmit.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        llTime.setOnClickListener(this);
        // Pull-to-refresh clears the list and restarts at offset 0. Load-more keeps both the list
        // and the offset and requests again. Both first call setLoading(false) on the presenter.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                approveListDatas.clear();
                presenter.getApproveList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getApproveList();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);


    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_approve_list;
    }

    @Override
    protected void init() {
        // The EventBus registration here is matched by the unregister in onDestroy. The lists must
        // exist before the adapters below are built around them.
        tvTitle.setText("审批");
        EventBus.getDefault().register(this);
        mDatas = new ArrayList<>();
        approveListDatas = new ArrayList<>();
        refresh.setLoadMore(true);
        limitStart = 0;
        // Default filters for the first request: list type "2" (the 全部 choice), state "4" and the
        // type name below.
        listType = "2";
        state = "4";
        stateName = "管理费";
        // Loads the stored user through greenDAO; unique() gives null when no user row exists.
        user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        rvType.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveTypeAdapter = new ApproveTypeAdapter(mDatas, getActivity());
        rvType.setAdapter(approveTypeAdapter);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        approveListAdapter = new NewApproveListAdapter(approveListDatas, getActivity(), stateName);
        rv.setAdapter(approveListAdapter);

        // Without arguments, from stays null and moveBack does nothing.
        Bundle args = getArguments();
        if (args != null) {
            from = args.getString("from");
        }


        // Callback for the date dialog. If compare_date returns 1 the start date is later than the
        // end date, so a toast appears and nothing else changes. Otherwise the range is shown, the
        // label is hidden and the list reloads from offset 0.
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String mOtherDate, String mNowDate) {
                if (TimeUtil.compare_date(mOtherDate, mNowDate) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    llTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText(mOtherDate);
                    tvEndTime.setText(mNowDate);
                    // The icon switches to a close mark so the next tap on iv_date clears the
                    // range instead of opening the dialog.
                    ivDate.setImageResource(R.mipmap.sp_icon_close);
                    tvDate.setVisibility(View.GONE);
                    tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    limitStart = 0;
                    approveListDatas.clear();
                    // A new adapter is built rather than notifying the old one, because the
                    // adapter's constructor takes stateName and this picks up its current value.
                    approveListAdapter = new NewApproveListAdapter(approveListDatas, getActivity(), stateName);
                    rv.setAdapter(approveListAdapter);
                    presenter.getApproveList();
                }
            }
        }, 0);
        // First load: the list with the default filters, plus the red-dot state.
        presenter.getApproveList();
        presenter.getRedDot();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the date dialog anchored on the title, closes both dropdown panels and
            // highlights only the date label.
            case R.id.tv_date:
                newTimeDialog.showPop(tvTitle);
                llSelectWorkState.setVisibility(View.GONE);
                llWorkType.setVisibility(View.GONE);
                ivRelation.setImageResource(R.mipmap.sp_icon_more);
                ivType.setImageResource(R.mipmap.sp_icon_more);
                view1.setVisibility(View.GONE);
                tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                tvType.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                tvRelation.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                break;
            // Clears the date range so both search times become empty strings, resets both panel
            // flags and reloads from offset 0.
            case R.id.iv_date:
                tvDate.setText("日期筛选");
                tvStartTime.setText("");
                tvEndTime.setText("");
                llTime.setVisibility(View.GONE);
                tvDate.setVisibility(View.VISIBLE);
                ivDate.setImageResource(R.mipmap.sp_icon_more);
                tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                CLICK_WORK_STATE = 1;
                CLICK_WORK_TYPE = 1;
                limitStart = 0;
                approveListDatas.clear();
                approveListAdapter = new NewApproveListAdapter(approveListDatas, getActivity(), stateName);
                rv.setAdapter(approveListAdapter);
                presenter.getApproveList();
                break;
            case R.id.ll_apporve_type:
                workType();
                break;
            case R.id.ll_apporve_relation:
                workState();
                break;
            // Each list-type choice exists as a button and as its row; both versions set the same
            // listType and label. listType is assigned before commonWorkState runs, so the request
            // it starts sees the new value.
            case R.id.btn_underway:
                CLICK_WORK_STATE = 1;
                listType = "0";
                commonWorkState(tvRelation, "进行中", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                break;
            case R.id.btn_my_submit:
                CLICK_WORK_STATE = 1;
                listType = "1";
                commonWorkState(tvRelation, "我提交的", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                break;
            case R.id.btn_all:
                CLICK_WORK_STATE = 1;
                listType = "2";
                commonWorkState(tvRelation, "全部", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                break;
            case R.id.ll_underway:
                CLICK_WORK_STATE = 1;
                listType = "0";
                commonWorkState(tvRelation, "进行中", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                break;
            case R.id.ll_my_submit:
                CLICK_WORK_STATE = 1;
                listType = "1";
                commonWorkState(tvRelation, "我提交的", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                break;
            case R.id.ll_all:
                CLICK_WORK_STATE = 1;
                listType = "2";
                commonWorkState(tvRelation, "全部", llSelectWorkState, ivRelation, R.mipmap.sp_icon_more, view1);
                break;
            case R.id.ll_back:
                moveBack();
                break;
            // Tapping the shown range reopens the dialog to edit it; unlike tv_date, it leaves the
            // label colours alone.
            case R.id.ll_time:
                newTimeDialog.showPop(tvTitle);
                llSelectWorkState.setVisibility(View.GONE);
                llWorkType.setVisibility(View.GONE);
                ivRelation.setImageResource(R.mipmap.sp_icon_more);
                ivType.setImageResource(R.mipmap.sp_icon_more);
                view1.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the list-type panel using CLICK_WORK_STATE. Opening it also hides the type panel and
     * marks the current choice.
     */
    private void workState() {
        if (CLICK_WORK_STATE == 0) {
            llSelectWorkState.setVisibility(View.GONE);
            tvRelation.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            tvType.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            view1.setVisibility(View.GONE);
            ivRelation.setImageResource(R.mipmap.sp_icon_more);
            CLICK_WORK_STATE = 1;
            CLICK_WORK_TYPE = 1;
        } else {
            llSelectWorkState.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            llWorkType.setVisibility(View.GONE);
            tvRelation.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
            tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            tvType.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            ivType.setImageResource(R.mipmap.sp_icon_more);
            ivRelation.setImageResource(R.mipmap.sp_icon_back);
            CLICK_WORK_STATE = 0;
            CLICK_WORK_TYPE = 1;
            // The current choice is found by matching tvRelation's text against the exact labels
            // commonWorkState writes. If the text matches none of them, for example before any
            // choice is made, no button is highlighted.
            switch (tvRelation.getText().toString()) {
                case "进行中":
                    btnUnderway.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    btnMySubmit.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnAll.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnUnderway.setBackgroundResource(R.drawable.bg_work_state);
                    btnMySubmit.setBackgroundResource(0);
                    btnAll.setBackgroundResource(0);
                    break;
                case "我提交的":
                    btnMySubmit.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    btnUnderway.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnAll.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnMySubmit.setBackgroundResource(R.drawable.bg_work_state);
                    btnUnderway.setBackgroundResource(0);
                    btnAll.setBackgroundResource(0);
                    break;
                case "全部":
                    btnAll.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                    btnUnderway.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnMySubmit.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                    btnAll.setBackgroundResource(R.drawable.bg_work_state);
                    btnMySubmit.setBackgroundResource(0);
                    btnUnderway.setBackgroundResource(0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Toggles the approval-type panel using CLICK_WORK_TYPE. When opening, it does not show
     * llWorkType itself: it clears the grid data and requests the types, and setApproveTypeList
     * makes the panel visible once they arrive.
     */
    private void workType() {
        if (CLICK_WORK_TYPE == 0) {
            llWorkType.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            ivType.setImageResource(R.mipmap.sp_icon_more);
            tvType.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            tvRelation.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            CLICK_WORK_TYPE = 1;
            CLICK_WORK_STATE = 1;
        } else {
            view1.setVisibility(View.VISIBLE);
            llSelectWorkState.setVisibility(View.GONE);
            ivRelation.setImageResource(R.mipmap.sp_icon_more);
            ivType.setImageResource(R.mipmap.sp_icon_back);
            tvType.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
            tvDate.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            tvRelation.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
            CLICK_WORK_TYPE = 0;
            CLICK_WORK_STATE = 1;
            mDatas.clear();
            presenter.getApproveTypeList();
        }
    }

    /**
     * Shared end of every list-type choice: writes the label, closes the panel, restores the arrow
     * and neutral colour, then runs the standard reset-and-reload sequence.
     */
    private void commonWorkState(TextView tv, String s, LinearLayout linearLayout, ImageView iv, int mipmap,
                                 View view) {
        tv.setText(s);
        linearLayout.setVisibility(View.GONE);
        iv.setImageResource(mipmap);
        view.setVisibility(View.GONE);
        tv.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
        limitStart = 0;
        approveListDatas.clear();
        approveListAdapter = new NewApproveListAdapter(approveListDatas, getActivity(), stateName);
        rv.setAdapter(approveListAdapter);
        presenter.getApproveList();
    }

    /**
     * Installs this fragment's back handler on MainActivity; onHiddenChanged repeats this each
     * time the fragment becomes visible again.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Back goes to a place that depends on from. For "NewWorkFragment" it shows that fragment and
     * removes this one. For "MainActivity" it posts the "showIndexFragment" string event and
     * removes this one. For "MainActivity_IM" it starts RongIMActivity and keeps this fragment.
     * Any other value, including null, does nothing.
     */
    private void moveBack() {
        if ("NewWorkFragment".equals(from)) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("NewWorkFragment"));
            FragmentFactory.delFragment(this);
        } else if ("MainActivity".equals(from)) {
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(this);
        }else if ("MainActivity_IM".equals(from)) {
            Intent intent = new Intent(getActivity(), RongIMActivity.class);
            intent.putExtra("from", "RongIM");
            getActivity().startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the root view the base class inflates.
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
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * Replaces the grid data with the response and shows the type panel. It preselects the item
     * whose name equals tvType's current text. If several match, the last one wins; if none match,
     * index 0 is selected. For example, if tvType reads the name of the item at index 2, flag
     * becomes 2.
     */
    @Override
    public void setApproveTypeList(NewApprovealTypeBean bean) {
        mDatas.clear();
        llWorkType.setVisibility(View.VISIBLE);
        mDatas.addAll(bean.getBody());
        approveTypeAdapter.notifyDataSetChanged();
        int flag = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (tvType.getText().toString().equals(mDatas.get(i).getName())) {
                flag = i;
            }
        }
        approveTypeAdapter.setSeclection(flag);
        // The click listener is set again on each response. A pick sets state from the item's
        // numeric state (concatenated into a string) and stateName from its name, closes the panel
        // and reloads from offset 0.
        approveTypeAdapter.setOnItemClickListener(new ApproveTypeAdapter.ApproveTypeVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                approveTypeAdapter.setSeclection(postion);
                tvType.setText(mDatas.get(postion).getName());
                llWorkType.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                ivType.setImageResource(R.mipmap.sp_icon_more);
                tvType.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
                CLICK_WORK_TYPE = 1;
                state = mDatas.get(postion).getState() + "";
                stateName = mDatas.get(postion).getName();
                limitStart = 0;
                approveListDatas.clear();
                approveListAdapter = new NewApproveListAdapter(approveListDatas, getActivity(), stateName);
                rv.setAdapter(approveListAdapter);
                presenter.getApproveList();
            }
        });

    }

    @Override
    public void setApproveList(NewAllApproveListBean bean) {



    }
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("approve".equals(event.getType())) {
            limitStart = 0;
            approveListDatas.clear();
            presenter.getApproveList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Converts the int offset to the string the presenter expects, for example 0 becomes "0".
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public String getState() {
        return state;
    }

    /**
     * Returns null, so no name search term is supplied.
     */
    @Override
    public String getSearchName() {
        return null;
    }

    @Override
    public String getListType() {
        return listType;
    }

    /**
     * Returns the type's name, while getState returns its state code.
     */
    @Override
    public String getType() {
        return stateName;
    }

    @Override
    public String getSearchStartTime() {
        return tvStartTime.getText().toString();
    }

    @Override
    public String getSearchEndTime() {
        return tvEndTime.getText().toString();
    }

    /**
     * Responses with any code other than "1" leave the dot as it was.
     */
    @Override
    public void onRedDotArrived(RedDotBean redDotBean) {
        String code = redDotBean.getCode();
        if ("1".equals(code)) {
            String data = redDotBean.getData();
            if ("1".equals(data)) {
                red_dot.setVisibility(View.VISIBLE);
            } else {
                red_dot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUpdateArrived(RedDotBean redDotBean) {

    }

    @Override
    public void deleteSucessed(AddBuilderDiaryActionBean bean) {

    }

    @Override
    public int getDeleteId() {
        return 0;
    }

    @Override
    public String getDeleteType() {
        return null;
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {

    }

    /**
     * Unregisters from EventBus, which pairs with the register in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
