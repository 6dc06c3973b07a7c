/*
 * Shows a contract's attachment list page by page, with search-as-you-type, pull-to-refresh,
 * load-more, a button that opens the upload screen and a download when an item is tapped. The
 * presenter pulls its inputs through this view's getters (search text, contract id, page offset,
 * file name, url, position) and pushes results back through setDetailsData and the download
 * callbacks. limitStart and limitEnd are the paging state shared by refresh, search and the event
 * handler; each of them resets both to the first page before fetching. init registers with
 * EventBus and loads the first page, and onDestroy unregisters.
 */
package com.fenvalix.projectmanager.bargain.build;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.bargain.build.adapter.BuildBargainAttachAdapter;
import com.fenvalix.projectmanager.bargain.build.presenter.BuildAttachmentPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.BuildAttachmentContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 建设合同附件
 */

public class BuildBargainAttachFragment extends BaseFragment implements BuildAttachmentContract.View, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.search)
    ClearEditText search;

    /**
     * Contract id read from the "id" argument; forwarded to the upload screen.
     */
    private int contractId;
    private BuildBargainAttachAdapter adapter;
    private List<BuildDetailsBean.DataBean.ContractFileBean> mDatas;
    /**
     * limitStart is the offset handed to the presenter for the next fetch, limitEnd the offset one
     * page further; every reset sets them to 0 and pageSize.
     */
    private int limitStart, limitEnd;
    BuildAttachmentPresenter presenter;
    /**
     * fileName, pos and url describe the tapped attachment and are read back by the presenter
     * during the download.
     */
    private String fileName;
    private int pos = -1;
    private int pageSize = 10;
    private String url;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BuildAttachmentPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

        ivBack.setOnClickListener(this);
        search.setOnClickListener(null);
        search.addTextChangedListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新请求
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //上拉加载请求
                presenter.getDetails();
            }
        });
    }

    @Override
    public void click(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
            case R.id.iv_icon_set:
                //附件上传
                UploadBuildAttachFragment uploadAttachFragment = new UploadBuildAttachFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", contractId);
                bundle.putString("type", "QualityBargainAttachFragment");
                uploadAttachFragment.setArguments(bundle);
                FragmentFactory.addFragment(uploadAttachFragment, this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        tvTitle.setText("合同附件");
        search.setHint("请输入附件名称");
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
        ivIconSet.setOnClickListener(this);
        // Without arguments contractId stays 0.
        if (getArguments() != null)
            contractId = getArguments().getInt("id");
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas = new ArrayList<>();
        adapter = new BuildBargainAttachAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BuildBargainAttachAdapter.BargainAttachVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                BuildDetailsBean.DataBean.ContractFileBean projectFileModelsBean = mDatas.get(postion);
                String attachmenturl = projectFileModelsBean.getUrl();
                // Slashes become underscores so the url can serve as a flat file name, e.g.
                // "docs/a.pdf" becomes "docs_a.pdf".
                if (attachmenturl != null && attachmenturl.contains("/")) {
                    attachmenturl = attachmenturl.replace("/","_");
                }
                fileName = attachmenturl;
                pos = postion;

                url = projectFileModelsBean.getUrl();
                // fileName, pos and url must be set before this call because the presenter reads
                // them through getFileName, getPosition and getUrl.
                presenter.downLoadDocument();
                EditTextChangeUtils.edit(search, getActivity());
            }
        });
        presenter.getDetails();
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
    public void showSuccessMsg() {

    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void downLoadSucceed() {
        ToastUtil.showToast(getActivity(), "下载成功");
        // Redraws the rows once the file is saved.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void downLoadFailed() {

    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getUrl() {
        // Joins the base address stored under "MANAGE_URL" (falling back to
        // HYConstant.DEFAULT_WEB) with the attachment's relative url.
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
    }

    @Override
    public int getPosition() {
        return pos;
    }

    @Override
    public String getSearchName() {
        // Search text passed through CheckNullUtil before it goes to the presenter.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getItemId() {
        // Same "id" argument that init stores in contractId.
        return String.valueOf(getArguments().getInt("id"));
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
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }

    @Override
    public void setDetailsData(BuildDetailsBean list) {
        // A load-more that returns no more rows than the current offset is treated as the end,
        // e.g. limitStart 10 and a response of 8 files shows "no more data" and leaves the list
        // unchanged; on the first page (limitStart 0) this branch is never taken.
        if (list.getData().getContractFile().size() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            if (list.getData().getContractFile().size() != 0) {
                limitStart = limitStart + 10;
                mDatas.addAll(list.getData().getContractFile());
                //通知更新UI
                adapter.notifyDataSetChanged();
            } else {
                // An empty response clears the list and reports that the query found nothing.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // The empty-state layout shows only while the list holds no rows.
            if (mDatas.size() < 1) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
            // Moves the window one page on, e.g. 0/10 becomes 10/20, so the next load-more asks
            // for the following page.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //自动搜索
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getDetails();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The back handler is re-installed each time the fragment becomes visible again.
        if (!hidden) {
            //回调设置
            setCodeBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WorkUpdateBean event) {
        if (event != null) {
            String type = event.getType();
            // Only "contract_file" events reload the list, again from the first page.
            if ("contract_file".equals(type)) {
                limitStart=0;
                limitEnd = limitStart + pageSize;
                if (mDatas != null) {
                    mDatas.clear();
                }
                presenter.getDetails();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the bus holds no reference after destruction.
        EventBus.getDefault().unregister(this);
    }
}
