/*
 * Shows a paged, searchable list of attachments for one contract and lets the user download an
 * item or open an upload screen. Data moves through MachineRentAttachmentPresenter: init,
 * pull-to-refresh, load-more, each search edit and a "contract_file" event all call
 * presenter.getDetails(), and the fragment handles the results in setDetailsData, dataFuction and
 * onFailed. Paging state (limitStart, limitEnd, pageSize) and the mDatas list behind the adapter
 * are shared by all of these paths. Every reload path other than load-more first sets the cursor
 * back to 0 and empties the list, so results from an earlier query are never mixed with new ones.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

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
import com.fenvalix.projectmanager.bargain.machinerent.presenter.MachineRentAttachmentPresenter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentAttachmentContract;
import com.fenvalix.projectmanager.bargain.material.adapter.MaterialBargainAttachAdapter;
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
 * Implements TextWatcher so that every edit to the search box starts a new query from the first
 * page.
 */
public class MachineRentAttachmentFragment extends BaseFragment implements MachineRentAttachmentContract.View, TextWatcher {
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
     * Read from the "id" argument in init; also sent to the upload screen as its "id".
     */
    private int contractId;
    /**
     * Adapter position of the last tapped item, reported through getPosition; stays -1 until an
     * item is tapped.
     */
    private int pos = -1;
    /**
     * Flat local name of the file to download, derived from the attachment path in the item click
     * handler.
     */
    private String fileName;
    /**
     * Paging window: limitStart is the offset sent with the next request, and limitEnd is
     * limitStart + pageSize.
     */
    private int limitStart, limitEnd;
    private int pageSize = 10;
    private List<MaterialAttachmentBean.BodyBean.ListBean> mDatas;
    /**
     * Server-relative attachment path; getUrl adds the base address in front of it.
     */
    private String url;
    private MaterialBargainAttachAdapter adapter;
    MachineRentAttachmentPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MachineRentAttachmentPresenter();
        return presenter;
    }

    /**
     * Only "contract_file" events trigger a reload. The mDatas null check is needed because
     * EventBus registration in init happens before mDatas is created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onDataSynEvent(WorkUpdateBean event) {
        if (event != null) {
            String type = event.getType();
            if ("contract_file".equals(type)) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                if (mDatas != null) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
                presenter.getDetails();
            }
        }
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.setOnClickListener(null);
        search.addTextChangedListener(this);
        // Pull-to-refresh resets to the first page and clears the list. Load-more keeps the
        // current cursor, so the new page is added to the end.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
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
                // The upload fragment gets the contract id and this class name as "type", then
                // this fragment is hidden rather than removed, so it can be shown again later.
                UploadAttachFragment uploadAttachFragment = new UploadAttachFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", contractId);
                bundle.putString("type", "MachineRentAttachmentFragment");
                uploadAttachFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(uploadAttachFragment, "UploadAttachFragment");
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

    /**
     * Sets up everything in order: title and hint, EventBus registration, load-more, contract id,
     * then list and adapter, and only then the first request. mDatas and the adapter must exist
     * before a result can arrive.
     */
    @Override
    protected void init() {
        tvTitle.setText("\u5408\u540c\u9644\u4ef6");
        search.setHint("\u8bf7\u8f93\u5165\u9644\u4ef6\u540d\u79f0");
        EventBus.getDefault().register(this);
        refresh.setLoadMore(true);        //上拉刷新/加载
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas = new ArrayList<>();
        adapter = new MaterialBargainAttachAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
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
    public void downLoadSucceed() {
        ToastUtil.showToast(getActivity(), "\u4e0b\u8f7d\u6210\u529f");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void downLoadFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public String getFileName() {
        return fileName;
    }

    /**
     * The base address comes from the "MANAGE_URL" preference, falling back to
     * HYConstant.DEFAULT_WEB, with the relative path added after it.
     */
    @Override
    public String getUrl() {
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

    /**
     * Reads the argument bundle again rather than using contractId, so this needs the "id"
     * argument to be present.
     */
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

    /**
     * Handles one page of results. Worked example with total 25 and pageSize 10: the first call
     * (limitStart 0) adds items and moves the window to 10/20; the next load-more adds items and
     * moves it to 20/30, then to 30/40. After that, 25 <= 30 with limitStart > 0 selects the first
     * branch, which only shows a toast and stops the load-more spinner.
     */
    @Override
    public void setDetailsData(MaterialAttachmentBean list) {
        // The limitStart > 0 part keeps an empty first page out of this branch, so that case
        // reaches the no-data handling below.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {  //判断数据是否结束
            ToastUtil.showToast(getContext(), "\u65e0\u66f4\u591a\u6570\u636e");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "\u67e5\u8be2\u65e0\u6570\u636e");
            }
            // The empty-state view follows the list size after the merge, not the size of this
            // page.
            if (mDatas.size() < 1) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
            // Whatever happened above, the next offset is taken from limitEnd, so the cursor
            // always moves forward by exactly one pageSize per loaded page.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            //刷新成功
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // Sets the click listener again on every loaded page. The handler reads mDatas at
            // click time, so it always sees the current list.
            adapter.setOnItemClickListener(new MaterialBargainAttachAdapter.MaterialBargainAttachVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialAttachmentBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                    String attachmenturl = projectFileModelsBean.getAttachmenturl();
                    // Slashes become underscores, so for example "a/b/c.pdf" is saved as
                    // "a_b_c.pdf" and is a single file name with no directories. A null path is
                    // passed on unchanged.
                    if (attachmenturl != null && attachmenturl.contains("/")) {
                        attachmenturl = attachmenturl.replace("/", "_");
                    }
                    fileName = attachmenturl;
                    pos = postion;
                    url = projectFileModelsBean.getAttachmenturl();
                    // fileName, pos and url must be set before this call, because the presenter
                    // reads them back through the getters.
                    presenter.downLoadDocument();
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }
    }

    /**
     * The upload icon gets its image, its click listener and its enabled state only when the list
     * contains the matching function name. Otherwise it stays inert.
     */
    @Override
    public void dataFuction(List<MaterialAttachmentBean.FunctionBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("\u4e0a\u4f20")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setOnClickListener(this);
                ivIconSet.setEnabled(true);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        // Both spinners are stopped, because the failed request could have come from either
        // refresh or load-more.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each character change sends a new first-page request. Typing quickly therefore sends one
     * request per keystroke, and each one clears the list first.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getDetails();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * When the fragment is shown again after being hidden (for example, coming back from the
     * upload screen), it takes back the back-button handler from MainActivity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }
}
