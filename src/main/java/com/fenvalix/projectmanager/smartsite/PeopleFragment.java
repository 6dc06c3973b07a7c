/*
 * Shows a project's people dashboard: four ring progress views compare each category's signed-in
 * count with its total, and up to six cards open detail screens. init reads the project id and
 * name from the arguments, stamps today's date, then asks the presenter for the
 * function-permission list and the day's sign records; dataFuctionFlag and dataArrived receive the
 * answers. Picking another project in the popup replaces projectId and projectName and reissues
 * only the sign-record request. The fields projectId, projectName and todayTime are shared by the
 * request accessors, the card click handlers and the popup callbacks.
 */
package com.fenvalix.projectmanager.smartsite;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SignRecordByDayBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.projectmessage.creditlevy.CreditLevyFragment;
import com.fenvalix.projectmanager.projectmessage.dataanalysis.DataAnalysisFragment;
import com.fenvalix.projectmanager.projectmessage.record.PeopleRecordListFragment;
import com.fenvalix.projectmanager.smartsite.contract.PeopleContract;
import com.fenvalix.projectmanager.smartsite.presenter.PeoplePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.view.CustomCircleProgressView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人员页面
 */
@SuppressWarnings("ALL")
public class PeopleFragment extends BaseFragment implements PeopleContract.View, PopUpItemClickedListener {

    /**
     * Argument keys init reads; whoever creates this fragment must put an int under the first and
     * a String under the second.
     */
    private static final String ARG_PROJECT_ID = "projectId";
    private static final String ARG_PROJECT_NAME = "projectName";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.progress_bar1)
    CustomCircleProgressView progress_bar1;
    @BindView(R.id.progress_bar2)
    CustomCircleProgressView progress_bar2;
    @BindView(R.id.progress_bar3)
    CustomCircleProgressView progress_bar3;
    @BindView(R.id.progress_bar4)
    CustomCircleProgressView progress_bar4;

    @BindView(R.id.cv_view1)
    CardView cv_view1;
    @BindView(R.id.cv_view2)
    CardView cv_view2;
    @BindView(R.id.cv_view3)
    CardView cv_view3;
    @BindView(R.id.cv_view4)
    CardView cv_view4;
    @BindView(R.id.cv_view5)
    CardView cv_view5;
    @BindView(R.id.cv_view6)
    CardView cv_view6;
    @BindView(R.id.ll_chose_project)
    LinearLayout ll_chose_project;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text11)
    TextView tvText11;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_text22)
    TextView tvText22;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.tv_text33)
    TextView tvText33;
    @BindView(R.id.tv_text4)
    TextView tvText4;
    @BindView(R.id.tv_text44)
    TextView tvText44;
    /**
     * Set in init and replaced by onItemClicked; returned by getProjectId and passed to every
     * card's destination.
     */
    private int projectId;
    private String projectName;
    private PeoplePresenter presenter;
    /**
     * Created on the first click on the project chooser and reused afterwards; it stays null until
     * then, which is why the event handler checks for null.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * Today's date as yyyy-MM-dd, e.g. 2-digit month and day, computed once in init with the
     * default time zone; it is not recomputed if the fragment stays open past midnight.
     */
    private String todayTime;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned so init and onItemClicked can call the concrete
        // presenter's request methods directly.
        presenter = new PeoplePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // All clicks go to this fragment, which dispatches on the view id in click.
        iv_back.setOnClickListener(this);
        ll_chose_project.setOnClickListener(this);
        cv_view1.setOnClickListener(this);
        cv_view2.setOnClickListener(this);
        cv_view3.setOnClickListener(this);
        cv_view4.setOnClickListener(this);
        cv_view5.setOnClickListener(this);
        cv_view6.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_people;
    }

    @Override
    protected void init() {
        // Reads arguments unguarded, so the fragment must be created with an arguments bundle.
        projectId = getArguments().getInt(ARG_PROJECT_ID);
        projectName = getArguments().getString(ARG_PROJECT_NAME);
        tv_project.setText(projectName);
        Date date = new Date();
        // Set before the two presenter requests are issued, so getSearchDay already has a value
        // when they run.
        todayTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
        presenter.getFuctionFlag();
        presenter.getSignRecordByDay();
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

    /**
     * Fills the four rings in the same way, one per count pair from the sign and total counts. The
     * ratio is computed in float so that, for example, 3 signed of 8 gives 0.375 and not 0. A
     * ratio in (0, 0.5) picks the first colour, [0.5, 0.75) the second, [0.75, 1] the third: 3/8
     * takes the first, 6/8 = 0.75 the third. A ratio of exactly 0, or above 1, matches no branch
     * and leaves the ring's previous colour.
     */
    @Override
    public void dataArrived(SignRecordByDayBean data) {
        tvText1.setText(data.getBody().getSignCount().getJsCount() + "");
        tvText11.setText(data.getBody().getTotalCount().getJsCount() + "");
        // A zero total skips the colour choice to avoid dividing by zero; the max progress is
        // still set to 0 below.
        if (data.getBody().getTotalCount().getJsCount() != 0) {
            float a = data.getBody().getSignCount().getJsCount();
            float b = data.getBody().getTotalCount().getJsCount();
            if (a / b > 0 && a / b < 0.5f) {
                progress_bar1.setOutsideColor(getContext(), R.color.color_F94F39);
            } else if (a / b >= 0.5f && a / b < 0.75F) {
                progress_bar1.setOutsideColor(getContext(), R.color.color_FFBD00);
            } else if (a / b >= 0.75F && a / b <= 1) {
                progress_bar1.setOutsideColor(getContext(), R.color.color_0DD9B0);
            }
        }
        // The max progress is set before the progress so the new value is measured against the new
        // total.
        progress_bar1.setMaxProgress(data.getBody().getTotalCount().getJsCount());
        progress_bar1.setProgress(data.getBody().getSignCount().getJsCount());

        tvText2.setText(data.getBody().getSignCount().getZyCount() + "");
        tvText22.setText(data.getBody().getTotalCount().getZyCount() + "");
        if (data.getBody().getTotalCount().getZyCount() != 0) {
            float a = data.getBody().getSignCount().getZyCount();
            float b = data.getBody().getTotalCount().getZyCount();
            if (a / b > 0 && a / b < 0.5f) {
                progress_bar2.setOutsideColor(getContext(), R.color.color_F94F39);
            } else if (a / b >= 0.5f && a / b < 0.75F) {
                progress_bar2.setOutsideColor(getContext(), R.color.color_FFBD00);
            } else if (a / b >= 0.75F && a / b <= 1) {
                progress_bar2.setOutsideColor(getContext(), R.color.color_0DD9B0);
            }
        }
        progress_bar2.setMaxProgress(data.getBody().getTotalCount().getZyCount());
        progress_bar2.setProgress(data.getBody().getSignCount().getZyCount());

        tvText3.setText(data.getBody().getSignCount().getSgCount() + "");
        tvText33.setText(data.getBody().getTotalCount().getSgCount() + "");
        if (data.getBody().getTotalCount().getSgCount() != 0) {
            float a = data.getBody().getSignCount().getSgCount();
            float b = data.getBody().getTotalCount().getSgCount();
            if (a / b > 0 && a / b < 0.5f) {
                progress_bar3.setOutsideColor(getContext(), R.color.color_F94F39);
            } else if (a / b >= 0.5f && a / b < 0.75F) {
                progress_bar3.setOutsideColor(getContext(), R.color.color_FFBD00);
            } else if (a / b >= 0.75F && a / b <= 1) {
                progress_bar3.setOutsideColor(getContext(), R.color.color_0DD9B0);
            }
        }
        progress_bar3.setMaxProgress(data.getBody().getTotalCount().getSgCount());
        progress_bar3.setProgress(data.getBody().getSignCount().getSgCount());

        tvText4.setText(data.getBody().getSignCount().getJlCount() + "");
        tvText44.setText(data.getBody().getTotalCount().getJlCount() + "");
        if (data.getBody().getTotalCount().getJlCount() != 0) {
            float a = data.getBody().getSignCount().getJlCount();
            float b = data.getBody().getTotalCount().getJlCount();
            if (a / b > 0 && a / b < 0.5f) {
                progress_bar4.setOutsideColor(getContext(), R.color.color_F94F39);
            } else if (a / b >= 0.5f && a / b < 0.75F) {
                progress_bar4.setOutsideColor(getContext(), R.color.color_FFBD00);
            } else if (a / b >= 0.75F && a / b <= 1) {
                progress_bar4.setOutsideColor(getContext(), R.color.color_0DD9B0);
            }
        }
        progress_bar4.setMaxProgress(data.getBody().getTotalCount().getJlCount());
        progress_bar4.setProgress(data.getBody().getSignCount().getJlCount());
    }

    /**
     * Makes a card visible when the list contains an entry with that card's function name whose
     * child list holds an entry with the view-permission name. It only sets cards visible and
     * never hides one. Any exception, such as a null list, is swallowed, so entries after the
     * failing one are not checked.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try {
            List<PlatformAuthoBean.DataBean> data1 = data.getData();
            for (int i = 0; i < data1.size(); i++) {
                if (data1.get(i).getFunctionName().equals("花名册")) {
                    for (int i1 = 0; i1 < data1.get(i).getList().size(); i1++) {
                        if (data1.get(i).getList().get(i1).getFunctionName().equals("查看")) {
                            cv_view1.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (data1.get(i).getFunctionName().equals("征信库")) {
                    for (int i1 = 0; i1 < data1.get(i).getList().size(); i1++) {
                        if (data1.get(i).getList().get(i1).getFunctionName().equals("查看")) {
                            cv_view2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (data1.get(i).getFunctionName().equals("人员进出场")) {
                    for (int i1 = 0; i1 < data1.get(i).getList().size(); i1++) {
                        if (data1.get(i).getList().get(i1).getFunctionName().equals("查看")) {
                            cv_view3.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (data1.get(i).getFunctionName().equals("考勤统计")) {
                    for (int i1 = 0; i1 < data1.get(i).getList().size(); i1++) {
                        if (data1.get(i).getList().get(i1).getFunctionName().equals("查看")) {
                            cv_view4.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (data1.get(i).getFunctionName().equals("数据分析")) {
                    for (int i1 = 0; i1 < data1.get(i).getList().size(); i1++) {
                        if (data1.get(i).getList().get(i1).getFunctionName().equals("查看")) {
                            cv_view5.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (data1.get(i).getFunctionName().equals("人员定位")) {
                    for (int i1 = 0; i1 < data1.get(i).getList().size(); i1++) {
                        if (data1.get(i).getList().get(i1).getFunctionName().equals("查看")) {
                            cv_view6.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Part of the PeopleContract.View contract; it returns the date formatted in init.
     */
    @Override
    public String getSearchDay() {
        return todayTime;
    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.cv_view1:
                //花名册
                InformationListFragment informationListFragment = new InformationListFragment();
                Bundle bundle7 = new Bundle();
                bundle7.putInt("projectId", projectId);
                informationListFragment.setArguments(bundle7);
                FragmentFactory.addFragment(informationListFragment, PeopleFragment.this);
                break;
            case R.id.cv_view2:
                //征信库
                CreditLevyFragment creditFragment = new CreditLevyFragment();
                Bundle bundle1 = new Bundle();
                // The credit fragment gets the id as a String, while the attendance fragment below
                // gets the same key as an int.
                bundle1.putString("project", projectId + "");
                bundle1.putString("projectName", projectName);
                creditFragment.setArguments(bundle1);
                FragmentFactory.addFragment(creditFragment, PeopleFragment.this);
                break;
            case R.id.cv_view3:
                //人员进出场
                AttendanceFragment attendanceFragment = new AttendanceFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("project", projectId);
                attendanceFragment.setArguments(bundle2);
                FragmentFactory.addFragment(attendanceFragment, PeopleFragment.this);
                break;
            case R.id.cv_view4:
                //考勤统计
                PeopleRecordListFragment peopleRecordListFragment = new PeopleRecordListFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("project", projectId + "");
                peopleRecordListFragment.setArguments(bundle3);
                FragmentFactory.addFragment(peopleRecordListFragment, PeopleFragment.this);
                break;
            case R.id.cv_view5:
                //数据分析
                DataAnalysisFragment dataAnalysisFragment = new DataAnalysisFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putInt("projectId", projectId);
                bundle4.putString("projectName", projectName);
                dataAnalysisFragment.setArguments(bundle4);
                FragmentFactory.addFragment(dataAnalysisFragment, PeopleFragment.this);
                break;
            case R.id.cv_view6:
                //人员定位
                PeopleLocationFragment peopleLocationFragment = new PeopleLocationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("projectId", projectId);
                peopleLocationFragment.setArguments(bundle);
                FragmentFactory.addFragment(peopleLocationFragment, PeopleFragment.this);
                break;
            case R.id.ll_chose_project:
                // The first click only constructs the popup; later clicks reuse the instance and
                // call showPopWindow1.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow<>(getActivity(),
                            R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this,
                            PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding fills every @BindView field from the inflated root; they are null before this
        // call.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void moveBack() {
        // Leaves this screen through FragmentFactory; used by the back icon and by the activity
        // back handler installed in setCodeBack.
        FragmentFactory.backFragment(PeopleFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the back handler each time the fragment is shown again, because the activity
        // keeps a single handler that other screens can replace.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        projectId = Integer.parseInt(id);
        projectName = content;
        tv_project.setText(projectName);
        // Only the sign records are reloaded for the new project; card visibility stays as the
        // first permission response left it.
        presenter.getSignRecordByDay();
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

        // Only the "refresh" signal acts: it closes the popup and opens the add-project screen,
        // tagged with this fragment's type so that screen knows its caller. Any other value is
        // ignored, and a null unit throws.
        if (unit.equals("refresh")) {
            //关闭上一级popuwindow
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment addProjectMessageFragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "PeopleFragment");
            addProjectMessageFragment.setArguments(bundle);
            FragmentFactory.addFragment(addProjectMessageFragment, PeopleFragment.this);
        }
    }

    /**
     * 类描述：加载刷新事件
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Refreshes the popup's data only for events of that type, and only once the popup exists.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
