/*
 * Shows a filter screen where the user picks a date range and, for month and week plans, a parent
 * plan. It then posts the choices as an ApproveConditionEvent on EventBus and goes back to the
 * previous fragment. The "from" argument selects the mode, and the arguments also seed the current
 * range, plan name and plan id. For MonthProgress or WeekProgress, init asks
 * ProgressManagerSearchPresenter for candidate plans. The presenter calls showTotaList or
 * showMonthList, which fill mData for the selection popup.
 */
package com.fenvalix.projectmanager.progress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProgressTitleHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.ApproveConditionEvent;
import com.fenvalix.projectmanager.model.bean.ProgressManagerSearchBean;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.model.bean.ProgressTotaListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProgressManagerSearchFragment extends BaseFragment implements ProgressManagerSearchContract.View, NewTimeDialog.sureClick, PopUpItemClickedListener
{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reset_time)
    TextView tvResetTime;
    @BindView(R.id.rv_time)
    RelativeLayout rv_time;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name_show)
    TextView tv_name_show;
    @BindView(R.id.tv_line)
    TextView tv_line;
    private NewTimeDialog newTimeDialog;
    /**
     * Mode read from the arguments: "TotalProgress", "MonthProgress" or "WeekProgress". It decides
     * which rows show, which list is loaded and what submit sends.
     */
    private String from;
    /**
     * Selectable plans filled by showTotaList or showMonthList. It is created only in
     * MonthProgress and WeekProgress modes, the modes where the name row is visible.
     */
    private List<ProgressManagerSearchBean> mData;
    private HYPopupWindow popupWindow;
    /**
     * Id of the chosen parent plan. An empty string means none, as the delete row sets it.
     */
    private String planId = "";
    /**
     * Read from the arguments; getInt yields 0 when the key is missing.
     */
    private int projectId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, then ButterKnife fills the @BindView fields through
        // ProgressManagerSearchFragment_ViewBinding.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProgressManagerSearchPresenter();
        return presenter;
    }

    private ProgressManagerSearchPresenter presenter;

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        rv_time.setOnClickListener(this);
        tvResetTime.setOnClickListener(this);
        ll_name.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_progress_manager_select;
    }

    @Override
    protected void init() {
        tv_title.setText("筛选");
        // The dialog gets this fragment as its callback, so a confirmed range arrives in
        // click(String, String).
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), ProgressManagerSearchFragment.this, 0);
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
            projectId = arguments.getInt("projectId");
            if (from.equals("TotalProgress")) {
                ll_name.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
            } else if (from.equals("MonthProgress")) {
                ll_name.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.VISIBLE);
                tv_name.setText("总进度计划名称:");
                // The delete control only appears when a parent plan name was passed in, so an
                // empty name leaves nothing to clear.
                if (!arguments.getString("progressName").equals("")) {
                    ll_delete.setVisibility(View.VISIBLE);
                }
                tv_name_show.setText(arguments.getString("progressName"));
                planId = arguments.getString("progressId");


            } else if (from.equals("WeekProgress")) {
                ll_name.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.VISIBLE);
                tv_name.setText("月进度计划名称:");
                if (!arguments.getString("progressName").equals("")) {
                    ll_delete.setVisibility(View.VISIBLE);
                }
                tv_name_show.setText(arguments.getString("progressName"));
                planId = arguments.getString("progressId");
            }
            String searchStartTime = arguments.getString("searchStartTime");
            String searchEndTime = arguments.getString("searchEndTime");
            // A saved range is shown joined by "~" and the reset control appears. With no start
            // time, the layout's default text stays.
            if (!TextUtils.isEmpty(searchStartTime)) {
                tvTime.setText(searchStartTime + "~" + searchEndTime);
                tvResetTime.setVisibility(View.VISIBLE);
            }
        }

        // The list must exist before the asynchronous response reaches showTotaList or
        // showMonthList. The request comes after projectId is set because the presenter reads it
        // through getProjectId.
        if (from.equals("MonthProgress")) {
            mData = new ArrayList<>();
            presenter.getTotaList();
        } else if (from.equals("WeekProgress")) {
            mData = new ArrayList<>();
            presenter.getMonthList();
        }

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_delete:
                // Clears the parent plan condition, so submit then sends an empty name and id.
                ll_delete.setVisibility(View.GONE);
                planId = "";
                tv_name_show.setText("");
                break;
            case R.id.ll_name:
                // An empty list, for example before the request returns or after an empty
                // response, shows a no-data toast instead of the popup.
                if (mData.size() < 1) {
                    ToastUtil.showToast(getContext(), "暂无数据");
                    break;
                }
                if (from.equals("MonthProgress")) {
                    // The popup is built from mData on the first click and reused afterwards.
                    // Month and week modes use different dialog layouts with the same item layout
                    // and holder.
                    if (popupWindow == null) {
                        popupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_progress_title,
                                R.layout.item_fee_type, this, PopupSelectProgressTitleHolder.class, mData);

                    }
                    popupWindow.showPopWindow();
                } else if (from.equals("WeekProgress")) {
                    if (popupWindow == null) {
                        popupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_progress_title1,
                                R.layout.item_fee_type, this, PopupSelectProgressTitleHolder.class, mData);
                    }
                    popupWindow.showPopWindow();
                }
                break;
            case R.id.tv_submit://点击筛选时发送筛选条件并返回上级fragment
                // The range is whatever tvTime shows, which is the placeholder text after a reset.
                ApproveConditionEvent event = new ApproveConditionEvent();
                event.setSearchTime(tvTime.getText().toString());
                //当为总进度时，只传入时间参数
                if (!from.equals("TotalProgress")) {
                    event.setSearchName(tv_name_show.getText().toString());
                    event.setSearchId(planId);
                }
                EventBus.getDefault().post(event);
                FragmentFactory.backFragment(ProgressManagerSearchFragment.this);
                break;
            case R.id.rv_time:
                newTimeDialog.showPop(tv_title);
                break;
            case R.id.tv_reset_time:
                // Restores the placeholder text and hides the reset control; submit will then send
                // this placeholder as the range.
                tvTime.setText("时间段选择");
                tvResetTime.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void setCodeBack() {//向MainActivity注册回退键回调
        // Back presses in MainActivity go to moveBack, which leaves without posting an event, so
        // the edited conditions are dropped.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(ProgressManagerSearchFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the back callback again each time the fragment becomes visible, since another
        // fragment may have registered its own meanwhile.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void click(String time1, String time2) {
        // A result of 1 is treated as the start coming after the end, as the toast says, and
        // tvTime stays unchanged.
        if (TimeUtil.compare_date(time1, time2) == 1) {
            ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
        } else {
            tvTime.setText(time1 + "~" + time2);
            tvResetTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // Only type 21 is handled: it stores the id and name, shows the delete control and closes
        // the popup. Other types are ignored.
        switch (type) {
            case 21:
                planId = id;
                tv_name_show.setText(content);
                ll_delete.setVisibility(View.VISIBLE);
                popupWindow.dimiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showTotaList(ProgressTotaListBean bean) {
        // Appends each total plan to mData as an id and name pair. The list is not cleared first,
        // so each call adds to what is already there.
        List<ProgressTotaListBean.DataBeanX.DataBean> data = bean.getData().getData();
        for (int x = 0; x < data.size(); x++) {
            mData.add(new ProgressManagerSearchBean(data.get(x).getId(), data.get(x).getPlanName()));
        }
    }

    @Override
    public void showMonthList(ProgressMonthListBean bean) {
        // Same as showTotaList, but for month plans, whose list sits directly under getData.
        List<ProgressMonthListBean.DataBean> data = bean.getData();
        for (int x = 0; x < data.size(); x++) {
            mData.add(new ProgressManagerSearchBean(data.get(x).getId(), data.get(x).getPlanName()));
        }
    }

    @Override
    public void onUnitComing(String unit) {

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
    public void showErrorMsg() {

    }

    @Override
    public String getProjectId() {
        // Returned as a string because the presenter puts it into the request map; for example,
        // projectId 12 becomes "12".
        return projectId + "";
    }
}
