/*
 * Shows a contract's attachments as a paged list, with name search, pull-to-refresh, download on
 * tap, and an upload entry that appears only when the server grants it. init reads the contract
 * id, builds the list and adapter, and asks the presenter for the first page. The presenter pulls
 * paging, search text, ids and download targets back through the getter methods, then pushes
 * results into setDetailsData, dataFuction or onFailed. Refresh, search edits and a
 * "contract_file" EventBus event each reset limitStart/limitEnd and clear mDatas before
 * refetching, so old and new pages never mix. The EventBus subscription lasts from init until
 * onDestroy.
 */
package com.fenvalix.projectmanager.bargain.transport;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.UploadAttachFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportAttachmentPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportAttachmentContract;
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

public class TransportBargainAttachFragment extends BaseFragment implements TransportAttachmentContract.View,
        TextWatcher {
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
    /**
     * Assigned in createPresenter and used by every fetch and download below.
     */
    TransportAttachmentPresenter presenter;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refresh;
    /**
     * Contract id read from the arguments in init and passed on to the upload screen.
     */
    private int contractId;
    //从网络下载的文件名
    private String fileName;
    //获取下载路径
    private String url;
    //获取点击的文件的位置
    private int pos = -1;
    //获取开始获取数据的位置
    private int limitStart;
    //获取结束获取数据的位置
    private int limitEnd;
    //每页条数
    private int pageSize = 10;

    //适配器
    private MaterialBargainAttachAdapter adapter;
    /**
     * The same list instance handed to the adapter in init; resets clear it in place and each page
     * is appended with addAll, followed by notifyDataSetChanged.
     */
    private List<MaterialAttachmentBean.BodyBean.ListBean> mDatas;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WorkUpdateBean event) {
        if (event != null) {
            String type = event.getType();
            // Only this event type triggers a reload; mDatas can still be null here because init
            // registers for events before it creates the list.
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
    protected BasePresenter createPresenter() {
        presenter = new TransportAttachmentPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        //搜索框设置监听
        search.setOnClickListener(null);
        search.addTextChangedListener(this);
        //刷新和加载
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                // Emptying the list before the fetch clears the screen at once; setDetailsData
                // then appends page one.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more reuses limitStart as the last setDetailsData left it, so the request
                // asks for the rows after those already shown.
                presenter.getDetails();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            // Only reachable once dataFuction has attached this listener to the upload icon.
            case R.id.iv_icon_set:
                //启动上传界面
                UploadAttachFragment uploadAttachFragment = new UploadAttachFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", contractId);
                bundle.putString("type", "TransportBargainAttachFragment");
                uploadAttachFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(uploadAttachFragment, "UploadAttachFragment");

                // This fragment is hidden rather than removed; when shown again, onHiddenChanged
                // reinstalls the back handler, and a finished upload can trigger a reload through
                // the contract_file event.
                FragmentFactory.hideFragment(this);
                //销毁输入法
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
        //标题设置值
        tvTitle.setText("合同附件");
        //设置搜索框提示文字
        search.setHint("请输入附件名称");
        // Registered before mDatas exists, which is why onDataSynEvent checks for null.
        EventBus.getDefault().register(this);

        refresh.setLoadMore(true);
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas =
                new ArrayList<MaterialAttachmentBean.BodyBean.ListBean>();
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
        // Builds the full download address: the base URL stored under MANAGE_URL
        // (HYConstant.DEFAULT_WEB when unset), followed by the relative path saved when an item
        // was tapped.
        return SPTool.getString("MANAGE_URL",
                HYConstant.DEFAULT_WEB)+url;
    }

    @Override
    public int getPosition() {
        return pos;
    }

    @Override
    public String getSearchName() {
        // The search text the presenter sends as the name filter, run through
        // CheckNullUtil.checkStringNull first.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public String getItemId() {
        // Reads the "id" argument again instead of using contractId; both come from the same key.
        return String.valueOf((getArguments().getInt("id")));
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

    //获取数据
    @Override
    public void setDetailsData(MaterialAttachmentBean list) {
        // Stop condition, with pageSize 10: after one page limitStart is 10. If total is 8, a
        // load-more gives 8 <= 10 with limitStart > 0, so only the no-more-data toast shows and
        // nothing is appended. The limitStart > 0 test keeps a first-page answer out of this
        // branch.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means the query, such as a search, matched nothing, so the list is
            // emptied instead of appended to.
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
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
            // Moves the window forward one page, for example from 0/10 to 10/20. This overwrites
            // the +10 above, so the next load-more starts after the rows just shown.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // Reinstalled after every successful load; it reads mDatas when the click happens, so
            // the position maps onto the current list contents.
            adapter.setOnItemClickListener(new MaterialBargainAttachAdapter.MaterialBargainAttachVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialAttachmentBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                    String attachmenturl = projectFileModelsBean.getAttachmenturl();
                    // Turns the server path into a flat local file name; "upload/a.pdf", for
                    // example, becomes "upload_a.pdf". url keeps the original path for getUrl.
                    if (attachmenturl != null && attachmenturl.contains("/")) {
                        attachmenturl = attachmenturl.replace("/", "_");
                    }
                    fileName = attachmenturl;
                    pos = postion;
                    url = projectFileModelsBean.getAttachmenturl();
                    // The presenter reads fileName, getUrl and getPosition back, so those fields
                    // must be set before this call.
                    presenter.downLoadDocument();
                    //销毁输入法
                    EditTextChangeUtils.edit(search, getActivity());

                }
            });

        }
    }

    @Override
    public void dataFuction(List<MaterialAttachmentBean.FunctionBean> list) {
        // The upload icon is styled, clickable and enabled only when the function list has an
        // entry named 上传; without one, click never receives iv_icon_set.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("上传")) {
                ivIconSet.setBackgroundResource(R.mipmap.pcm_add);
                ivIconSet.setOnClickListener(this);
                ivIconSet.setEnabled(true);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Ends both refresh animations so a failed request does not leave the spinner running.
        toastException(msg);
        adapter.notifyDataSetChanged();
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }


    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change resets paging and reloads from the first row, using the new text that
        // getSearchName returns.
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
        // Reinstalls this fragment's back handler whenever it becomes visible again, for example
        // after returning from the upload screen.
        if (!hidden) {
            setCodeBack();
        }
    }
}
