/*
 * Shows a paged, searchable list of a contract's attachments. It lets the user download an
 * attachment or, when the server grants it, open an upload screen. The presenter reads the query
 * through the View getters getItemId, getSearchName and getLimitStart, and setDetailsData receives
 * each page, appends it to mDatas and moves the offset on. Pull-to-refresh, each search keystroke
 * and a "contract_file" EventBus event all reset the offset to 0 and fetch again, while load-more
 * fetches from the current offset. Tapping a row stores fileName, url and pos before the download
 * starts.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.adapter.QualityBargainAttachAdapter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.QualityAttachmentPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityAttachmentContract;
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

public class QualityBargainAttachFragment
        extends BaseFragment
        implements QualityAttachmentContract.View, TextWatcher {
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
     * Kept as the concrete type so getDetails and downLoadDocument can be called directly;
     * createPresenter assigns it.
     */
    QualityAttachmentPresenter presenter;
    private QualityBargainAttachAdapter adapter;
    private List<QualityAttachmentBean.BodyBean.ListBean> mDatas;
    /**
     * Index of the row whose attachment is being downloaded, returned by getPosition; -1 until a
     * row is tapped.
     */
    private int pos = -1;
    /**
     * limitStart is the offset sent through getLimitStart and limitEnd the offset after the
     * current page; they start at 0 and 10 and move by pageSize.
     */
    private int limitStart;
    private int limitEnd;
    /**
     * url is the attachment path relative to the server base; fileName is that path with each "/"
     * turned into "_".
     */
    private String url;
    private String fileName;
    private int contractId;
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new QualityAttachmentPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.setOnClickListener(null);
        // Every text change reruns the query from offset 0; see onTextChanged.
        search.addTextChangedListener(this);
        //下拉加载控件
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down restarts at the first page and empties the list before fetching, so
                // the results do not append to the old rows.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the offsets, so the fetch starts wherever setDetailsData last
                // left limitStart.
                presenter.getDetails();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            // This case is reachable only after setDetailsData has found an upload function and
            // attached the click listener to the icon.
            case R.id.iv_icon_set:
                UploadAttachFragment uploadAttachFragment = new UploadAttachFragment();
                Bundle bundle = new Bundle();
                // The upload screen gets the contract id and this fragment's name as "type". This
                // fragment is hidden rather than removed, so its list survives.
                bundle.putInt("id", contractId);
                bundle.putString("type", "QualityBargainAttachFragment");
                uploadAttachFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(uploadAttachFragment, "UploadAttachFragment");
                FragmentFactory.hideFragment(QualityBargainAttachFragment.this);
                EditTextChangeUtils.edit(search, getActivity());
                break;
            case R.id.iv_back:
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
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
        // Subscribes onDataSynEvent; onDestroy unregisters it.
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

        adapter.setOnItemClickListener(
                new QualityBargainAttachAdapter.BargainAttachVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        QualityAttachmentBean.BodyBean.ListBean projectFileModelsBean =
                                mDatas.get(postion);
                        // Example: a path "a/b/c.pdf" gives fileName "a_b_c.pdf", while url keeps
                        // "a/b/c.pdf" for getUrl.
                        String attachmenturl = projectFileModelsBean.getAttachmenturl();
                        if (attachmenturl != null && attachmenturl.contains("/")) {
                            attachmenturl = attachmenturl.replace("/", "_");
                        }
                        fileName = attachmenturl;
                        // fileName, pos and url are set before downLoadDocument, so getFileName,
                        // getPosition and getUrl return this row's values.
                        pos = postion;
                        url = projectFileModelsBean.getAttachmenturl();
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
        // Ends both spinners on failure as well, so neither the header nor the footer keeps
        // running.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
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
        // Prepends the server base stored under "MANAGE_URL" to the relative attachment path,
        // falling back to HYConstant.DEFAULT_WEB.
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
            List<QualityAttachmentBean.FunctionBean> function = list.getFunction();
            if (function != null && function.size() > 0) {
                // Stops at the first function named "上传" (upload). Only then is the add icon shown
                // and wired to click.
                wk:for (int i = 0;i < function.size();i++) {
                    QualityAttachmentBean.FunctionBean functionBean = function.get(i);
                    if (functionBean != null && "上传".equals(functionBean.getFunctionName())) {
                        ivIconSet.setVisibility(View.VISIBLE);
                        ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                        ivIconSet.setOnClickListener(this);
                        break wk;
                    }
                }
            }
        }

        // This is the "no more data" case: a page was already loaded (limitStart > 0) and the
        // total is not above the offset. Example with a total of 15: the first fetch at 0 moves
        // limitStart to 10, the second at 10 moves it to 20, and the third finds 15 <= 20 and only
        // shows the toast.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
        } else {
            // A total of 0 means nothing matched, so the rows are cleared and a "no data" toast is
            // shown instead of appending.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            if (mDatas.size() < 1) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
            // Whatever the addition above produced, limitStart ends as the old limitEnd and
            // limitEnd moves one pageSize on, so 0/10 becomes 10/20.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
        }
        // Ends both animations, whichever one triggered the fetch.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    private void moveBack() {
        FragmentFactory.backFragment(QualityBargainAttachFragment.this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each character typed or deleted resets to the first page, clears the rows and fetches
        // with the new search name.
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
        // Reinstalls this fragment's back handler each time it becomes visible again, for example
        // after leaving the upload screen.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WorkUpdateBean event) {
        if (event != null) {
            String type = event.getType();
            // Only events of type "contract_file" reload the list from the first page; null events
            // and other types are ignored.
            if ("contract_file".equals(type)) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                if (mDatas != null)
                    mDatas.clear();
                presenter.getDetails();
            }
        }
    }
}
