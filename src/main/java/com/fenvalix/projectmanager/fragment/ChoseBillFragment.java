/*
 * Shows a paged list of bill entries from ChoseBillPresenter for a project and returns the row the
 * user taps. Pages are fetched by offset: limitStart starts at 0, grows by 10 on each load-more
 * and is read back through getStartLimit. Pull-to-refresh, a successful delete and a
 * WorkUpdateBean of type "update" each reset it to 0, clear mDatas and fetch again. dataBack
 * appends each page and toggles the empty view. Tapping a row posts its id and name and pops the
 * fragment, and the delete button asks for confirmation before calling deleteData.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ChoseBillAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.tree.TreeDataFragment;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ChoseBillPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseBillContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseBillFragment extends BaseFragment implements ChoseBillContract.View {
    @BindView(com.fenvalix.projectmanager.R.id.tv_right)
    TextView tvRight;
    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;
    @BindView(com.fenvalix.projectmanager.R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(com.fenvalix.projectmanager.R.id.ll_noData)
    RelativeLayout llNoData;
    private ChoseBillPresenter presenter;
    /**
     * Rows shared with ChoseBillAdapter; cleared and appended in place.
     */
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> mDatas;
    private ChoseBillAdapter adapter;
    /**
     * Paging offset in rows. For example, after two load-mores it is 20 and getStartLimit returns
     * "20".
     */
    private int limitStart;
    private String projectId;
    /**
     * Id of the row whose delete was tapped, kept until the confirm dialog's listener uses it.
     */
    private int rengongId;
    private Dialog sureDelteDialog;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseBillPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts from offset 0 and clears the rows first, because dataBack
                // appends.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.selectQingdanName();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more moves the offset forward 10 rows and keeps the rows already shown.
                limitStart = limitStart + 10;
                presenter.selectQingdanName();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_chose_bill;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("清单选择");
        tvRight.setText("添加");
        // Turns on the load-more gesture that drives onRefreshLoadMore.
        refresh.setLoadMore(true);
        projectId = getArguments().getString("projectId");
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new ChoseBillAdapter(mDatas, getContext(), rv, false,true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseBillAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Posts a WorkUpdateBean built from "ok", the row id as a string and the row name,
                // then pops this fragment.
                EventBus.getDefault().post(new com.fenvalix.projectmanager.model.bean.WorkUpdateBean("ok",mDatas.get(postion).getId()+"",mDatas.get(postion).getName()));
                moveBack();
            }

            @Override
            public void onDeleteClick(int postion) {
                rengongId = mDatas.get(postion).getId();
                // The dialog is created further down in init, but it exists before any row can be
                // tapped.
                sureDelteDialog.show();
            }

            @Override
            public void onEditClick(int postion) {

            }
        });

        // The listener passed here dismisses the dialog and deletes the row stored in rengongId;
        // the result returns through deleteSuccess.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.deleteData(rengongId);
            }
        });
        presenter.selectQingdanName();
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
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.tv_right:
                TreeDataFragment fragment = new TreeDataFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("canChoseAll", true);
                // projectId must be a decimal integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                bundle.putInt("projectId", Integer.parseInt(projectId));
                bundle.putString("from", "ChoseBillFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription lasts from init until onDestroy, so "update" events still reload the
        // list while this fragment is hidden.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(com.fenvalix.projectmanager.model.bean.WorkUpdateBean event) {
        if (event.getType().equals("update")) {
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.selectQingdanName();
        }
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
    public String getSearchName() {
        return "";
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        // Both finish calls run, so the spinner stops whichever gesture started the fetch.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        // The "no more data" toast appears only when a load-more (offset above 0) returns an empty
        // page. An empty first page shows llNoData instead.
        if(limitStart>0&&list.size()<1){
            ToastUtil.showToast(getContext(),"无更多数据");
        }
        mDatas.addAll(list);
        if(mDatas.size()<1){
            llNoData.setVisibility(View.VISIBLE);
        }else{
            llNoData.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess(ItemBillVoActionBean data) {
        // statusCode "1" counts as success and reloads from offset 0; any other code shows the
        // message from the response.
        if(data.getStatusCode().equals("1")){
            ToastUtil.showToast(getContext(),"删除成功");
            limitStart = 0;
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.selectQingdanName();
        }else{
            ToastUtil.showToast(getContext(),data.getMsg());
        }
    }

    @Override
    public String getStartLimit() {
        return limitStart+"";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Stops both spinners on failure so the layout does not stay in the refreshing state.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }
}
