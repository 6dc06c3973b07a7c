/*
 * Shows a paged, searchable list of one contract's attachments, and downloads an attachment when
 * its row is tapped. The fragment is the view for QualityAttachmentPresenter. It hands the
 * presenter the contract id, search text, start offset, file name, url and row position through
 * its getters, and the presenter reports back through setDetailsData, downLoadSucceed and
 * onFailed. limitStart, limitEnd and mDatas hold the shared paging state. Pull-to-refresh, every
 * search text change and the contract_file EventBus event all reset that state to the first page
 * before fetching again. init registers for EventBus events and onDestroy unregisters.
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
import com.fenvalix.projectmanager.bargain.build.adapter.QualityBargainAttachAdapter;
import com.fenvalix.projectmanager.bargain.build.presenter.QualityAttachmentPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityAttachmentContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.QualityAttachmentBean;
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
 * 质量-合同-详情-附件
 */

public class QualityBargainAttachFragment extends BaseFragment implements QualityAttachmentContract.View, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Assigned in createPresenter; every list fetch and every download is started through it.
     */
    QualityAttachmentPresenter presenter;
    private List<QualityAttachmentBean.BodyBean.ListBean> mDatas;
    private QualityBargainAttachAdapter adapter;
    /**
     * url keeps the tapped row's raw relative path, fileName keeps the same path with slashes
     * flattened, and pos stays -1 until a row is tapped.
     */
    private String url;
    private String fileName;
    private int pos = -1;
    /**
     * limitStart is the offset sent to the server through getLimitStart. limitEnd is always
     * limitStart + pageSize and becomes the next offset once a page arrives. contractId stays 0
     * when no arguments were given.
     */
    private int limitStart, limitEnd, pageSize = 10, contractId;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new QualityAttachmentPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        // Passing null removes any click listener from the search box, so taps on it are not
        // routed to click().
        search.setOnClickListener(null);
        search.addTextChangedListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A full refresh restarts at offset 0 and empties the list before fetching, so the
                // first page replaces the rows instead of being appended after them.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more reuses the current offset, which setDetailsData already moved past the
                // last page received.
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
                // This branch is reachable only after setDetailsData found an upload function,
                // because that is where ivIconSet gets this listener. The upload screen receives
                // the contract id and this fragment's name. This fragment is hidden rather than
                // removed.
                UploadAttachFragment fragment = new UploadAttachFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", contractId);
                bundle.putString("type", "QualityBargainAttachFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "UploadAttachFragment");
                FragmentFactory.hideFragment(this);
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
        // Paired with unregister in onDestroy; without it onDataSynEvent is never delivered.
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        tvTitle.setText("合同附件");
        search.setHint("请输入附件名称");
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas = new ArrayList<>();
        adapter = new QualityBargainAttachAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new QualityBargainAttachAdapter.BargainAttachVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The row's file name, url and position are stored before the download starts,
                // because the presenter reads them back through getFileName, getUrl and
                // getPosition.
                QualityAttachmentBean.BodyBean.ListBean bean = mDatas.get(postion);
                String attachmenturl = bean.getAttachmenturl();
                if (attachmenturl != null && attachmenturl.contains("/")) {
                    // Flattens the path into one file name, for example "files/docs/a.pdf" becomes
                    // "files_docs_a.pdf".
                    attachmenturl = attachmenturl.replace("/", "_");
                }
                fileName = attachmenturl;
                pos = postion;
                url = bean.getAttachmenturl();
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
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void downLoadSucceed() {
        ToastUtil.showToast(getActivity(), "下载成功");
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
        // Builds the full download address: the server base stored under MANAGE_URL (or
        // HYConstant.DEFAULT_WEB when unset) followed by the row's relative path.
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
    }

    @Override
    public int getPosition() {
        return pos;
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getItemId() {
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
    public void setDetailsData(QualityAttachmentBean list) {
        if (list != null) {
            List<QualityAttachmentBean.FunctionBean> functionList = list.getFunction();
            if (functionList != null && functionList.size() > 0) {
                for (int i = 0; i < functionList.size(); i++) {
                    QualityAttachmentBean.FunctionBean bean = functionList.get(i);
                    if (bean != null && "上传".equals(bean.getFunctionName())) {
                        ivIconSet.setVisibility(View.VISIBLE);
                        ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                        ivIconSet.setOnClickListener(this);
                        break;
                    }
                }
            }
        }

        // Detects the end of the data after a fetch. With a total of 15, the offsets go 0 then 10
        // then 20. The third load compares 15 <= 20, shows "no more data" and only stops the
        // spinners.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            // A total of 0 means nothing matched the current search, so the list is emptied and
            // "no results" is shown.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll((list.getBody()).getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // The empty-state view is shown whenever no rows are held, whether after a fresh
            // search or after clearing.
            if (mDatas.size() < 1) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
            // Moves the window forward one page. After the first page, limitStart 0 and limitEnd
            // 10 become 10 and 20.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    /**
     * 返回上一层
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke restarts paging at offset 0 and fetches again with the current text as
        // the filter.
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
        // When this fragment becomes visible again, it registers its back handler with
        // MainActivity again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WorkUpdateBean event) {
        if (event != null) {
            String type = event.getType();
            // An event of type contract_file reloads the list from the first page. Other event
            // types are ignored.
            if ("contract_file".equals(type)) {
                limitStart = 0;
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
        EventBus.getDefault().unregister(this);
    }

}
