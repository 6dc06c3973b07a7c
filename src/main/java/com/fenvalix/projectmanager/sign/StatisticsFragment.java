/*
 * Shows a monthly statistics header that starts on the current year and month and lets the user
 * pick another month. Tapping the date row opens NewTimeDialog with this fragment as its callback.
 * The dialog's choice comes back through click(String, String), which rewrites the date label. No
 * presenter is used.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.utils.NewTimeDialog;

import java.util.Calendar;

public class StatisticsFragment extends BaseFragment implements NewTimeDialog.sureClick {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.btn_head)
    TextView btnHead;
    @BindView(R.id.tv_employee_name_show)
    TextView tvEmployeeNameShow;
    @BindView(R.id.tv_checking_team_show)
    TextView tvCheckingTeamShow;
    @BindView(R.id.tv_date_show)
    TextView tvDateShow;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;

    /**
     * Calendar year and the 1-based month read in init; the date label is first built from them.
     */
    private int mYear;
    private int mMonth;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        llSelectDate.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_personal_month_statistics;
    }

    @Override
    protected void init() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);//获取年份
        // Calendar.MONTH counts from 0, so adding 1 gives January as 1 and December as 12.
        mMonth = c.get(Calendar.MONTH) + 1;//获取月份
        tvDateShow.setText(mYear + "年" + mMonth + "月");
    }

    @Override
    public void click(View view) {
        // Only the date row is handled; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.ll_select_date://选择日期
                NewTimeDialog newTimeDialog;
                /**
                 * 选择时间弹框
                 */
                newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 2);
                // The picker popup is shown anchored to the employee name view.
                newTimeDialog.showPop(tvEmployeeNameShow);
                break;
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void click(String first, String second) {
        // The first dash-separated part becomes the year and the second the month, e.g. a value
        // split into "2030" and "07" shows as 2030年07月; a value with fewer than two parts throws
        // ArrayIndexOutOfBoundsException.
        String[] split = first.split("-");
        tvDateShow.setText(split[0] + "年" + split[1] + "月");
    }
}
