/*
 * Builds a filter screen for quality assessments: a three-column grid of unit projects and a
 * two-column grid of part projects. Picking a unit clears the part grid and asks the presenter for
 * that unit's parts. The presenter delivers lists back through dataUnitProjectList and
 * dataPartProjectList, which append into the same lists the adapters display. It reads the current
 * choice and the project through getUnitProjectId and getProjectId. Reset rebuilds both grids and
 * reloads units, while submit posts the chosen ids on the default EventBus and pops the fragment,
 * as the back icon and the system back key also do.
 */
package com.fenvalix.projectmanager.qualityassessment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.qualityassessment.adapter.ScreenChooseUnitAdapter;
import com.fenvalix.projectmanager.qualityassessment.contract.QualityAssessmentScreenContract;
import com.fenvalix.projectmanager.qualityassessment.presenter.QualityAssessmentScreenPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 存储 筛选内容
 */
public class QualityAssessmentScreenFragment extends BaseFragment implements QualityAssessmentScreenContract.View {

    /**
     * Chosen unit and part ids; 0 stands for no choice, and that is what gets posted when the user
     * submits without picking.
     */
    private int unitProjectId;
    private int partProjectId;
    /**
     * Read from the fragment arguments under the key projectId, so the fragment must be created
     * with a Bundle carrying that key.
     */
    private String projectId;
    /**
     * Unit project rows; this same list object is handed to mAdapterStatus, so appending to it and
     * calling setData refreshes the grid.
     */
    private List<UnitProjectListBean.BodyBean> mListStatus;
    private ScreenChooseUnitAdapter mAdapterStatus;
    /**
     * Part project rows for the selected unit, shared with mAdapterLevel in the same way.
     */
    private List<UnitProjectListBean.BodyBean> mListLevel;
    private ScreenChooseUnitAdapter mAdapterLevel;
    private QualityAssessmentScreenPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityAssessmentScreenPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_assessment_screen;
    }

    @Override
    protected void init() {
        tvTitle.setText("筛选");
        Bundle bundle = getArguments();
        projectId = bundle.getString("projectId");
        initRv();
    }

    /**
     * Resets both choices to 0, builds fresh lists and adapters, and requests the unit list. Reset
     * calls it again, so earlier choices and rows are dropped rather than carried over.
     */
    private void initRv() {
        unitProjectId = 0;
        partProjectId = 0;
        mListStatus = new ArrayList<>();
        mRvStatus.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapterStatus = new ScreenChooseUnitAdapter(mListStatus, getContext(), 1);
        mAdapterStatus.setOnItemClickListener(new ScreenChooseUnitAdapter.ScreenChooseString.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The unit id is stored before the request, so getUnitProjectId reports the new
                // unit while its parts load. The part choice and part rows are cleared first so
                // that a part of the previous unit cannot stay chosen, and setData also drops the
                // part grid's highlight.
                mAdapterStatus.setSelectedSinglePosition(position);
                unitProjectId = mListStatus.get(position).getUnitProjectId();
                partProjectId = 0;
                mListLevel.clear();
                mAdapterLevel.setData(mListLevel);
                presenter.getPartProjectList();
            }
        });
        mRvStatus.setAdapter(mAdapterStatus);
        mListLevel = new ArrayList<>();
        mRvLevel.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapterLevel = new ScreenChooseUnitAdapter(mListLevel, getContext(), 2);
        mAdapterLevel.setOnItemClickListener(new ScreenChooseUnitAdapter.ScreenChooseString.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the part id changes; the unit choice stays as it was.
                mAdapterLevel.setSelectedSinglePosition(position);
                partProjectId = mListLevel.get(position).getPartProjectId();
            }
        });
        mRvLevel.setAdapter(mAdapterLevel);

        presenter.getUnitProjectList();
    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_reset:
                initRv();
                break;
            case R.id.tv_submit:
                // Ids travel as strings, tagged with this fragment's class name; for example, unit
                // 12 with no part chosen posts "12" and "0".
                EventBus.getDefault().post(new WorkUpdateBean("QualityAssessmentScreenFragment", unitProjectId + "", partProjectId + ""));
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, so system back leaves this screen the same
        // way the back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(QualityAssessmentScreenFragment.this);//返回上一页
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registering again on each show puts this screen's back handler back in place after
        // another fragment has set its own.
        if (!hidden) {
            setCodeBack();//重写返回
        }
    }


    /**
     * Filled by the matching ViewBinding class; tvRight and ivIconSet are bound but not used here.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv_status)
    RecyclerView mRvStatus;
    @BindView(R.id.rv_level)
    RecyclerView mRvLevel;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    public void onFailed(String error) {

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
    public void dataUnitProjectList(UnitProjectListBean bean) {
        // Appends rather than replaces; initRv supplies an empty list before each unit request, so
        // rows are not repeated across resets.
        mListStatus.addAll(bean.getBody());
        mAdapterStatus.setData(mListStatus);
    }

    @Override
    public void dataPartProjectList(UnitProjectListBean bean) {
        // The part list was cleared in the unit tap handler before this request, so the grid shows
        // the parts returned for the unit just chosen.
        mListLevel.addAll(bean.getBody());
        mAdapterLevel.setData(mListLevel);
    }

    /**
     * Current unit choice, 0 when none has been picked since the last reset.
     */
    @Override
    public int getUnitProjectId() {
        return unitProjectId;
    }

    @Override
    public String getProjectId() {
        return projectId;
    }
}
