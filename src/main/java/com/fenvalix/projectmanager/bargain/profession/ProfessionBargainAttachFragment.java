/*
 * Shows the attachments of one professional contract as a paged, searchable list, where tapping an
 * item downloads it and an upload icon opens the upload page. The fragment is the View for
 * ProfessionAttachmentPresenter. Start-up, pull-to-refresh, load-more, each search keystroke and a
 * "contract_file" EventBus event all call presenter.getDetails. getLimitStart, getSearchName and
 * getItemId expose the paging offset, the filter text and the contract id. Results come back in
 * setDetailsData, which fills mDatas; the adapter shares that list, so each change is followed by
 * notifyDataSetChanged.
 */
package com.fenvalix.projectmanager.bargain.profession;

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
import com.fenvalix.projectmanager.bargain.material.adapter.MaterialBargainAttachAdapter;
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionAttachmentPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionAttachmentContract;
import com.fenvalix.projectmanager.bargain.qualitybargain.UploadAttachFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;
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
 * 专业合同附件Fragment
 */

public class ProfessionBargainAttachFragment extends BaseFragment implements ProfessionAttachmentContract.View, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Backing list shared with the adapter by reference. Refresh, search and sync events clear it,
     * and setDetailsData appends to it.
     */
    private List<MaterialAttachmentBean.BodyBean.ListBean> mDatas;
    /**
     * Contract id taken from the "id" argument. It stays 0 when no arguments were given, and it is
     * passed on to the upload page.
     */
    private int contractId;
    private MaterialBargainAttachAdapter adapter;
    /**
     * File name and server-relative path of the last tapped item; pos is that item's adapter index
     * and stays -1 until something is tapped.
     */
    private String fileName;
    private String url;
    private int pos = -1;
    /**
     * Paging window: limitStart is the offset returned by getLimitStart, and limitEnd is where the
     * next page will start, pageSize rows further on.
     */
    private int limitStart;
    private int limitEnd;
    private int pageSize = 10;
    ProfessionAttachmentPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProfessionAttachmentPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {
        tvTitle.setText("合同附件");
        search.setHint("请输入附件名称");
        // Registered here and unregistered in onDestroy, so onDataSynEvent receives events for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        // Start at offset 0 with the window ending at 10 before the first request.
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas = new ArrayList<>();
        adapter = new MaterialBargainAttachAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // First page request; the result arrives in setDetailsData or onFailed.
        presenter.getDetails();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.setOnClickListener(null);
        search.addTextChangedListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts from offset 0 and empties the list before reloading, so
                // old rows are not shown twice.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offset, which setDetailsData has already moved on to
                // the next page.
                presenter.getDetails();
            }
        });
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to this fragment. onHiddenChanged reinstalls the handler
        // whenever the fragment becomes visible again.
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
    public void downLoadSucceed() {
        ToastUtil.showToast(getActivity(), "下载成功");
        // Redraws all rows once a download completes.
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
        // Prefixes the stored relative path with the base address saved under "MANAGE_URL",
        // falling back to HYConstant.DEFAULT_WEB when none is saved.
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
    }

    @Override
    public int getPosition() {
        return pos;
    }

    @Override
    public String getSearchName() {
        // The search text goes through CheckNullUtil.checkStringNull before it is used as the name
        // filter.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getItemId() {
        // Reads the id straight from the arguments, not from contractId.
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
                break;
            case R.id.iv_icon_set:
                //点击图片,跳到上传附件页面
                UploadAttachFragment uploadAttachFragment = new UploadAttachFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", contractId);
                bundle.putString("type", "ProfessionBargainAttachFragment");
                uploadAttachFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(uploadAttachFragment, "UploadAttachFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
        }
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
    public void setDetailsData(MaterialAttachmentBean list) {
        // Past-the-end check for later pages (limitStart > 0). For example, with total 8 and
        // limitStart 10 nothing is added and only load-more is stopped. The first page (limitStart
        // 0) always takes the else branch, even when total is 0.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A non-zero total appends the returned page. A zero total means the filter matched
            // nothing, so the list is emptied.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Shows the empty placeholder whenever no rows remain after this response.
            if (mDatas.size() < 1) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
            // The offset always ends at the old limitEnd, which replaces the += 10 above. For
            // example, the first response moves limitStart from 0 to 10 and limitEnd from 10 to
            // 20.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            // Both the refresh and the load-more indicators are stopped, because either gesture
            // can lead here.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is reinstalled on every successful response. It reads mDatas at tap
            // time, so it sees the current rows.
            adapter.setOnItemClickListener(new MaterialBargainAttachAdapter.MaterialBargainAttachVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialAttachmentBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                    String attachmenturl = projectFileModelsBean.getAttachmenturl();
                    // Turns a path like "files/a.pdf" into "files_a.pdf" so the file name holds no
                    // slashes; the raw path still goes into url.
                    if (attachmenturl != null && attachmenturl.contains("/")) {
                        attachmenturl = attachmenturl.replace("/", "_");
                    }
                    fileName = attachmenturl;
                    pos = postion;
                    url = projectFileModelsBean.getAttachmenturl();
                    // fileName, pos and url are set before this call, so getFileName, getUrl and
                    // getPosition already return this item's values.
                    presenter.downLoadDocument();
                    EditTextChangeUtils.edit(search, getActivity());
                }

            });
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke restarts paging at offset 0 and clears the rows, then requests the first
        // page for the new filter text.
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
        // Acts only when the fragment becomes visible, such as after the upload page is closed.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because it touches the list. Only events of type "contract_file"
     * trigger a reload from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WorkUpdateBean event) {
        if (event != null) {
            String type = event.getType();
            if ("contract_file".equals(type)) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                if (mDatas != null)
                    mDatas.clear();
                presenter.getDetails();
            }
        }
    }

    @Override
    public void dataFuction(List<MaterialAttachmentBean.FunctionBean> list) {
        // The upload icon gets its image, click listener and enabled state only when a function
        // named "上传" is in the list. Otherwise it keeps its layout state.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("上传")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setOnClickListener(this);
                ivIconSet.setEnabled(true);
            }
        }
    }

}
