/*
 * Shows the fee-setting rows for one project in a RecyclerView. init sets the title and asks the
 * presenter for the list, and the result comes back through setList, which builds an adapter over
 * the returned rows. getProjectId and getRelationId expose the int "projectId" and "masterId"
 * arguments to the contract as strings. The header back icon and the activity's back handler both
 * leave through moveBack.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.adapter.PriceConstituteAdapter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.PriceConstitutePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.PriceConstituteContract;
import com.fenvalix.projectmanager.model.bean.PriceConstituteBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

public class PriceConstituteFragment extends BaseFragment implements PriceConstituteContract.View {

    /**
     * Package-visible and assigned only in createPresenter; init dereferences it, so
     * createPresenter must have run before init.
     */
    PriceConstitutePresenter presenter;
    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.tv_right)
    TextView tvRight;
    @BindView(com.fenvalix.projectmanager.R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;
    @BindView(com.fenvalix.projectmanager.R.id.ll_no_data)
    RelativeLayout llNoData;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PriceConstitutePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_bid_rcj;
    }

    @Override
    protected void init() {
        // Uses bound views, so this depends on the bindings being in place before init runs.
        tvTitle.setText("取费设置");
        presenter.getList();
    }

    @Override
    protected void setCodeBack() {
        // Registers the hardware back key on MainActivity so it leaves this screen the same way as
        // the header back icon.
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
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    /**
     * Hands this fragment to FragmentFactory to go back, without looking up a sibling by tag as
     * the RCJ screens do.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {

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
    public void setList(PriceConstituteBean bean) {
        // An empty rows list shows the no-data layout and a toast, and the adapter is still set
        // below with that empty list; this is the only place the layout's visibility is changed.
        if (bean.getBody().getRows().size()==0){
            llNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext(),"查询无数据");
        }
        // A new adapter and layout manager are made on each call, replacing whatever the list
        // showed before.
        PriceConstituteAdapter adapter=new PriceConstituteAdapter(bean.getBody().getRows(),getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    @Override
    public String getProjectId() {
        // Bundle.getInt returns 0 for a missing key, so an absent "projectId" yields "0"; a stored
        // 42 yields "42".
        return String.valueOf(getArguments().getInt("projectId"));
    }

    @Override
    public String getRelationId() {
        // Same conversion as getProjectId, but from the "masterId" argument.
        return String.valueOf(getArguments().getInt("masterId"));
    }
}
