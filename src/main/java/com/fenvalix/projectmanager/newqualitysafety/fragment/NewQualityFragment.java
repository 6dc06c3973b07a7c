/*
 * Shows a quality-management menu as a two-column grid whose entries depend on the functions
 * granted to the user. init creates an empty label list shared with the adapter and asks the
 * presenter for the function flags. The presenter answers through dataFuctionFlag, which refills
 * that list with '质量巡查' and '质量评定' where they are present and refreshes the grid. Tapping an entry
 * opens the matching fragment through FragmentFactory, and both the back icon and the system back
 * press go through moveBack. init calls the presenter that createPresenter stores in a field.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.adapter.InComeManagerAdapter;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newqualitysafety.presenter.NewQualityPresenter;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.NewQualityContract;
import com.fenvalix.projectmanager.qualityassessment.QualityAssessmentListFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewQualityFragment extends BaseFragment implements NewQualityContract.View {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    /**
     * Bound from rv_view, which must exist in fragment_income_manager.
     */
    @BindView(R.id.rv_view)
    MyRecyclerView mRvView;

    /**
     * The same list instance the adapter reads, so changes show once the adapter is notified; it
     * holds only the labels matched in dataFuctionFlag.
     */
    private List<String> mdata;
    private NewQualityPresenter presenter;
    private InComeManagerAdapter adapter;

    /**
     * Keeps the new presenter in a field as well as returning it, because init calls
     * getFuctionFlag on it directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewQualityPresenter();
        return presenter;
    }

    /**
     * Only the back icon gets a listener, with this fragment as the listener; click handles the
     * iv_back id alone.
     */
    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        // Reuses the layout named for income management, which must supply every id bound in this
        // class.
        return R.layout.fragment_income_manager;
    }

    @Override
    protected void init() {
        mTvTitle.setText("质量管理");
        mdata = new ArrayList<>();
        // With two columns the labels fill row by row: the first match goes left and the second
        // goes right.
        mRvView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new InComeManagerAdapter(mdata, getContext());
        mRvView.setAdapter(adapter);
        // The destination is chosen by comparing the tapped label text, not the position, so it
        // stays correct whatever order dataFuctionFlag produced.
        adapter.setOnItemClickListener(new InComeManagerAdapter.PCMMsgVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (mdata.get(postion).equals("质量巡查")) {
                    NewQualitySafetyCheckFragment newQualityCheckFragment = new NewQualitySafetyCheckFragment();
                    Bundle bundle_quality = new Bundle();
                    // type 0 is the value handed to NewQualitySafetyCheckFragment for this '质量巡查'
                    // entry.
                    bundle_quality.putInt("type",0);
                    newQualityCheckFragment.setArguments(bundle_quality);
                    FragmentFactory.addFragment(newQualityCheckFragment,NewQualityFragment.this);
                } else if (mdata.get(postion).equals("质量评定")) {
                    FragmentFactory.addFragment( new QualityAssessmentListFragment(), NewQualityFragment.this);
                }

            }
        });
        //获取拥有的功能权限
      presenter.getFuctionFlag();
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
    public void onFailed(String msg) {

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Clearing before the loop makes each response replace the previous menu instead of adding
        // to it.
        mdata.clear();
        // A null data list adds no entries and a null function name is skipped; the adapter is
        // still notified.
        try {
            // If data itself is null, the NullPointerException is caught below, so mdata stays
            // empty and notifyDataSetChanged is skipped.
            List<PlatformAuthoBean.DataBean> data1 = data.getData();
            // Labels are added in server order, once per matching entry: names [质量评定, X, 质量巡查]
            // give mdata [质量评定, 质量巡查], and a repeated name would show twice.
            for (int x = 0; data1 != null && x < data1.size(); x++) {
                if ("质量巡查".equals(data1.get(x).getFunctionName())) {
                    mdata.add("质量巡查");
                } else if ("质量评定".equals(data1.get(x).getFunctionName())) {
                    mdata.add("质量评定");
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public void click(View v)
    {
        // Only iv_back is handled; any other id falls through with no effect.
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Points MainActivity's back callback at this fragment, so a system back press leaves
        // through moveBack.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Shared exit path for the back icon and the system back press; FragmentFactory.backFragment
     * receives this fragment.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registering again each time the fragment becomes visible keeps the back callback aimed
        // at this fragment rather than at whichever fragment set it last.
        if (!hidden) {
            setCodeBack();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
