/*
 * Shows the locally stored cost-management functions as a two-column grid and opens the matching
 * module screen when one is tapped. The list is read from the greenDAO Function table once the
 * view has been created. The title-bar back button and the hardware back key both go to
 * PCMFragment. The CostManagerContract view callbacks have empty bodies here.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.CostManagerAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramFragment;
import com.fenvalix.projectmanager.costmanager.otheritem.fragment.OtherItemFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.cost.CostManagerContract;
import com.fenvalix.projectmanager.presenter.cost.CostManagerPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.List;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class CostManagerFragment extends BaseFragment implements CostManagerContract.View {


    private CostManagerPresenter presenter;
    private TextView title;
    private ImageView back;
    private RecyclerView costManagerRv;
    /**
     * Holds the query result; the click handler indexes it by adapter position, so it must stay
     * the same list that was given to the adapter.
     */
    private List<Function> mDatas;
    private CostManagerAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // costManagerRv must already be bound by initViews, or setLayoutManager fails; the
        // functions are loaded only after the grid layout is set.
        costManagerRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        showFunctions();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CostManagerPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);


    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        back = (ImageView) rootView.findViewById(R.id.back);
        costManagerRv = (RecyclerView) rootView.findViewById(R.id.cost_manager_rv);
    }

    private void showFunctions() {
        // Only rows whose SettingFunctionFlg equals the string "2" are listed. The query runs each
        // time showFunctions is called, and an empty result gives an empty grid.
        mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("2")).list();
        adapter = new CostManagerAdapter(mDatas, getActivity(), costManagerRv);
        costManagerRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CostManagerAdapter.CostManagerVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Dispatches on the function's display name. Each of the four names is matched
                // exactly and starts its module under a fixed tag, while any other name does
                // nothing.
                if (mDatas.get(postion).getFunctionName().equals("分部分项")) {
                    FragmentFactory.startFragment(new BranchWorkFragment(), "BRANCH");
                } else if (mDatas.get(postion).getFunctionName().equals("措施项目")) {
                    FragmentFactory.startFragment(new MeasureProgramFragment(), "MEASURE_PROGRAM");
                } else if (mDatas.get(postion).getFunctionName().equals("其他项目")) {
                    FragmentFactory.startFragment(new OtherItemFragment(), "OTHER_ITEM");
                } else if (mDatas.get(postion).getFunctionName().equals("管理费用")) {
                    FragmentFactory.startFragment(new ManagerFeeFragment(), "MANGER_FEE");
                }
            }
        });
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_cost_manager;
    }

    @Override
    protected void init() {
        title.setText("成本管理");


    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same moveBack as the title-bar back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                moveBack();
                break;
            default:
                break;
        }
    }

    /**
     * 返回
     */
    private void moveBack() {
        // Going back starts PCMFragment by class rather than removing this fragment.
        FragmentFactory.startFragment(PCMFragment.class);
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
    public void onFailed(String msg) {

    }
}
