/*
 * Shows a contract's attachments as a paged, searchable list, and lets the user download an
 * attachment or open an upload screen. The presenter reads its query inputs back from this view
 * (offset, search text, item id, file name, URL, row position). It returns results through
 * setDetailsData, dataFuction, downLoadSucceed and onFailed. Paging state lives in limitStart and
 * limitEnd. A pull-to-refresh, a search-text change or a "contract_file" EventBus event each reset
 * paging to the first page, clear the list and call getDetails again, while load-more keeps the
 * current offset.
 */
package com.fenvalix.projectmanager.bargain.material;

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
import com.fenvalix.projectmanager.bargain.material.presenter.MaterialAttachmentPresenter;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialAttachmentContract;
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

public class MaterialBargainAttachFragment extends BaseFragment implements MaterialAttachmentContract.View, TextWatcher {
    /**
     * Index of the last tapped row, which the presenter reads through getPosition; stays -1 until
     * an item is tapped.
     */
    private int pos = -1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    /**
     * Offset of the next page, which the presenter reads as a string through getLimitStart; 0
     * means the first page.
     */
    private int limitStart;
    private int pageSize = 10; //每页加载条数
    /**
     * End of the current page window, kept one pageSize ahead of limitStart after every reset and
     * every loaded page.
     */
    private int limitEnd;
    /**
     * Read from the "id" argument in init and passed on to the upload screen.
     */
    private int contractId;
    private List<MaterialAttachmentBean.BodyBean.ListBean> mDatas;
    private MaterialBargainAttachAdapter adapter;
    /**
     * Attachment path with every "/" turned into "_", which the presenter reads as the download's
     * file name.
     */
    private String fileName;
    /**
     * Raw attachment path from the tapped row; getUrl prefixes it with the stored base address.
     */
    private String url;
    MaterialAttachmentPresenter presenter;

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_document;
    }

    /**
     * Reloads from the first page when another screen posts a "contract_file" update; the mDatas
     * check covers an event arriving before init has built the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WorkUpdateBean wm) {
        if (wm != null) {
            String type = wm.getType();

            if ("contract_file".equals(type)) {
                limitStart = 0;
                limitEnd = limitStart + pageSize * 1;
                if (mDatas != null) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                presenter.getDetails();
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaterialAttachmentPresenter();
        return presenter;
    }

    @Override
    protected void init() {
        tvTitle.setText("合同附件");
        search.setHint("请输入附件名称");
        // Registration is paired with the unregister in onDestroy, so events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize * 1;
        mDatas = new ArrayList<>();
        adapter = new MaterialBargainAttachAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Requests the first page, offset 0 and window end 10.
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

                limitStart = 0;
                limitEnd = limitStart + pageSize * 1;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart as setDetailsData last advanced it, so the presenter
                // asks for the next page.
                presenter.getDetails();
            }

        });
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
    public void showErrorMsg() {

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
    public String getLimitStart() {
        return String.valueOf(limitStart);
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
    public void dataFuction(List<MaterialAttachmentBean.FunctionBean> beans) {
        // Shows and enables the add icon only when the returned function list contains an entry
        // named "上传"; otherwise the icon gets no click listener.
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getFunctionName().equals("上传")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setOnClickListener(this);
                ivIconSet.setEnabled(true);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Stops both refresh animations so a failed request does not leave the list spinning.
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getUrl() {
        // Joins the base address saved under "MANAGE_URL" (or HYConstant.DEFAULT_WEB if none is
        // saved) with the tapped row's attachment path.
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
        // Reads the "id" argument again instead of using the cached contractId.
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(MaterialAttachmentBean list) {
        // Stops paging once the offset has reached the server total; for example, with 10 records
        // the first load moves limitStart to 10, so the next load-more shows "no more data"
        // instead of appending.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        } else {
            // A total of 0 means the query matched nothing, so the list is emptied and a "no
            // results" toast is shown.
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Shows the empty-state layout whenever the accumulated list is empty after this
            // response.
            if (mDatas.size() < 1) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
            // Moves the window forward by one page; starting from 0 and 10, it becomes 10 and 20
            // after the first page.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize * 1;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is installed again on every loaded page and reads mDatas at tap time,
            // so the position maps to the current list.
            adapter.setOnItemClickListener(new MaterialBargainAttachAdapter.MaterialBargainAttachVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialAttachmentBean.BodyBean.ListBean bodyBean = mDatas.get(postion);
                    String fileName = bodyBean.getAttachmenturl();
                    // Turns a path like "a/b.pdf" into "a_b.pdf".
                    if (fileName != null && fileName.contains("/")) {
                        fileName = fileName.replace("/", "_");
                    }
                    MaterialBargainAttachFragment.this.fileName = fileName;
                    pos = postion;
                    MaterialBargainAttachFragment.this.url = bodyBean.getAttachmenturl();
                    // The presenter reads fileName, url and pos through the getters, so all three
                    // are set before this call.
                    presenter.downLoadDocument();
                    EditTextChangeUtils.edit(search,getActivity());
                }
            });
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                EditTextChangeUtils.edit(search,getActivity());
                moveBack();
                break;
            case R.id.iv_icon_set:

                // Opens the upload screen with this contract's id and a type tag naming this
                // fragment, then hides this one.
                UploadAttachFragment uploadAttachFragment = new UploadAttachFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id",contractId);
                bundle.putString("type", "MaterialBargainAttachFragment");
                uploadAttachFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(uploadAttachFragment, "UploadAttachFragment");
                FragmentFactory.hideFragment(this);
                EditTextChangeUtils.edit(search,getActivity());
                break;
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
        // Every keystroke restarts from the first page, and the presenter picks up the new text
        // through getSearchName.
        limitStart = 0;
        limitEnd = limitStart + pageSize * 1;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getDetails();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Puts the back-key handler back when this fragment is shown again, for example after the
        // upload screen closes.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so it no longer delivers events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
