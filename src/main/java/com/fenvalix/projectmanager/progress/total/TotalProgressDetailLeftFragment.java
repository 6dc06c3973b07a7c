/*
 * Shows one total plan's name, remark and list of bill rows. init reads the plan id from the
 * arguments, sets up the RecyclerView around the mDatas list and asks the presenter for the
 * detail. The presenter then calls back into showLoading, hideLoading, showDetail or onFailed.
 * showDetail fills the texts and either shows the empty placeholder or appends the rows and
 * refreshes the adapter.
 */
package com.fenvalix.projectmanager.progress.total;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProgressTotaDetailBean;
import com.fenvalix.projectmanager.progress.total.adapter.TotalProgressDetailLeftAdapter;
import com.fenvalix.projectmanager.progress.total.contract.TotalProgressDetailLeftContract;
import com.fenvalix.projectmanager.progress.total.presenter.TotalProgressDetailLeftPresenter;

import java.util.ArrayList;
import java.util.List;

public class TotalProgressDetailLeftFragment extends BaseFragment implements TotalProgressDetailLeftContract.View {
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_remark)
    TextView tv_remark;
    private TotalProgressDetailLeftAdapter adapter;
    /**
     * Backing list handed to the adapter; showDetail adds to this same instance, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<ProgressTotaDetailBean.DataBean.TotalProgressBillBean> mDatas;
    private TotalProgressDetailLeftPresenter presenter;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.rv)
    RecyclerView rv;
    private int planId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so init can call getDetail on the concrete
        // presenter type.
        presenter = new TotalProgressDetailLeftPresenter();
        return presenter;
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_total_progress_detail_left;
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading both act on the dialog returned by getDialog().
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
    protected void setListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

        // The fragment must be created with arguments; if the planId key is missing, Bundle.getInt
        // gives 0 and that id is requested.
        planId = getArguments().getInt("planId");
        // The list, layout manager and adapter are set up before getDetail, so a presenter
        // callback finds them ready.
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(linearLayoutManager);
        adapter = new TotalProgressDetailLeftAdapter(mDatas, getActivity(), rv);
        rv.setAdapter(adapter);
        presenter.getDetail();
    }

    @Override
    public int getPlanId() {
        return planId;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showDetail(ProgressTotaDetailBean bean) {
        ProgressTotaDetailBean.DataBean data = bean.getData();
        tv_name.setText(data.getPlanName());
        tv_remark.setText(data.getPlanRemark());

        List<ProgressTotaDetailBean.DataBean.TotalProgressBillBean> list = data.getTotalProgressBill();
        // An empty bill list shows the no-data layout and hides the RecyclerView; a non-empty list
        // does the reverse and then fills the adapter.
        if (list.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // Rows are appended without clearing mDatas, so every showDetail call adds to the rows
            // already listed.
            mDatas.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(String msg) {

        // A failure only shows a toast; the views keep whatever they showed before.
        toastException(msg);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
