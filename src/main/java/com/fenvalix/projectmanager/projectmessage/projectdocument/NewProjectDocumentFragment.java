/*
 * Shows a searchable, paged list of a project's documents and downloads a tapped document. init
 * builds the list and asks NewProjectDocumentPresenter for the first page. dataArrived appends
 * each page and advances limitStart by 10, which getStartLimit returns for the next request.
 * Typing a search or pulling to refresh resets the offset and the list, while load-more fetches
 * the next page. A tap stores the row's file name, url and position for getFileName, getUrl and
 * getPosition, and the download result relabels that row. dataFuctionFlag decides whether taps may
 * download.
 */
package com.fenvalix.projectmanager.projectmessage.projectdocument;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DocBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.adapter.NewProjectDocumentAdapter;
import com.fenvalix.projectmanager.projectmessage.presenter.NewProjectDocumentPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectDocumentContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewProjectDocumentFragment extends BaseFragment implements NewProjectDocumentContract.View,NewProjectDocumentAdapter.ProjectDocumentVH.MyItemClickListener,TextWatcher {

    /**
     * Typed reference kept by createPresenter so the fragment can call projectDocument, setLoading
     * and downLoadDocument.
     */
    private NewProjectDocumentPresenter documentPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Rows shown by the adapter, which is built with this list; refresh and search clear it in
     * place, and each page is appended to it.
     */
    private List<ProjectDocumentList.BodyBean.ProjectFileModelsBean> mDatas;
    private NewProjectDocumentAdapter adapter;

    /**
     * fileName, url and pos describe the last tapped row; pos stays -1 until the first tap.
     */
    private String fileName;
    private String url;
    private int pos = -1;

    @Override
    protected BasePresenter createPresenter() {
        documentPresenter = new NewProjectDocumentPresenter();
        return documentPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.addTextChangedListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                documentPresenter.setLoading(false);
                // Refresh starts again from offset 0 and empties the list first, so the reloaded
                // first page is not appended after stale rows.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                documentPresenter.projectDocument();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps limitStart, so the request asks for the page after the rows
                // already shown.
                documentPresenter.setLoading(false);
                documentPresenter.projectDocument();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_project_document;
    }

    @Override
    protected void init() {
        tvTitle.setText("项目文档");
        search.setHint("请输入文档名称搜索");
        EventBus.getDefault().register(this);
        // The project id comes from the shared preference key "id", falling back to 0 if it is
        // unset.
        mProjectId = SPTool.getInt("id", 0);
        refresh.setLoadMore(true);

        //列表数据
        mDatas = new ArrayList<>();
        limitStart = 0;
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        adapter = new NewProjectDocumentAdapter(mDatas,getContext());
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);

        // Fetched last, after mDatas and the adapter exist, because dataArrived appends to both.
        documentPresenter.projectDocument();
    }

    @Subscribe
    public void onEventMainThread(DocBean event){
        // Only the two exact result messages change the row's label; any other message still
        // refreshes the row. event.getPos() must be a valid index into mDatas.
        if("下载失败".equals(event.getMsg())){
            mDatas.get(event.getPos()).setMsg("无法下载");
        }else if("下载成功".equals(event.getMsg())){
            mDatas.get(event.getPos()).setMsg("下载完成");
        }
        adapter.notifyItemChanged(event.getPos());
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
        switch (v.getId()){

            case R.id.iv_back:
                // Hides the keyboard before leaving so it does not stay open over the next
                // fragment.
                KeyBoardUtils.closeKeybord(search,getActivity());
                moveBack();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.showSpecialFragment(this, new NewProjectMsgDetailsFragment());
    }
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root; they are null until this runs and are
        // cleared again in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Download permission defaults to true, so taps made before dataFuctionFlag runs are allowed.
     */
    private boolean canDownLoad = true;
    @Override
    public void showSuccessMsg() {

    }


    /**
     * Relabels the row at pos and relies on onItemClick having set it, since the initial -1 would
     * make mDatas.get throw.
     */
    private void updateState(boolean succeed){
        if(succeed){
            mDatas.get(pos).setMsg("下载完成");
        }else {
            mDatas.get(pos).setMsg("无法下载");
        }
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void downLoadSucceed() {
        ToastUtil.showToast(getActivity(),"下载成功");
        updateState(true);
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(),"下载失败");
        updateState(false);
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getUrl() {
        // The stored url is relative: it is appended with no separator to the MANAGE_URL
        // preference, or to HYConstant.DEFAULT_WEB when that preference is unset.
        return SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB)+url;
    }

    @Override
    public int getPosition() {
        return pos;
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

    private int limitStart;
    @Override
    public void dataArrived(ProjectDocumentList list) {
        // Example with total 25: pages arrive at offsets 0, 10 and 20, leaving limitStart at 30,
        // and the next load-more sees 25 <= 30 with an offset above 0, so it only shows the
        // no-more-data toast. The offset check keeps an empty first page (total 0, offset 0) on
        // the else path, so the no-data view appears.
        boolean b = (list.getBody().getTotal() <= limitStart);
        boolean c = (limitStart > 0);
        if(b & c){
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        }else {
            if(list.getBody().getTotal() !=0){
                llNoData.setVisibility(View.GONE);
                // The offset advances by 10 for each page, whatever number of rows the page held.
                limitStart +=10;
                mDatas.addAll(list.getBody().getProjectFileModels());
                adapter.notifyDataSetChanged();
            }else {
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询出没有项目文档");
            }
            // Both animations are stopped because this path serves both refresh and load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public String getSearchName() {
        // The box's text is passed through CheckNullUtil.checkStringNull before the presenter gets
        // it.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    private int mProjectId;
    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        return ""+limitStart;
    }

    @Override
    public void onFailed(String msg) {
        // Stops both refresh animations so a failed refresh or load-more does not leave the
        // spinner running.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls this fragment's back handler on MainActivity each time the fragment becomes
        // visible again.
        if(!hidden){
            setCodeBack();
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        KeyBoardUtils.closeKeybord(search,getActivity());
        if(canDownLoad){
            ProjectDocumentList.BodyBean.ProjectFileModelsBean projectFileModelsBean = mDatas.get(postion);
            fileName = projectFileModelsBean.getFileName();
            // Builds the download name from the name and the extension; for example, "plan" and
            // "pdf" give "plan.pdf".
            fileName +="."+projectFileModelsBean.getFileExtends();
            // pos and url are set before downLoadDocument so that getPosition and getUrl return
            // this row's values.
            pos = postion;
            url = projectFileModelsBean.getUrl();
            documentPresenter.downLoadDocument();
        }else {
            ToastUtil.showToast(getContext(),"您没有下载权限");
        }
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Only the first data entry's list is checked. A null or empty data list throws before
        // canDownLoad is reset, keeping the previous value. A null list or function name throws
        // after the reset, leaving downloads off unless a match was already found.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list =
                    data.getData().get(0).getList();
            canDownLoad = false;
            for (int i = 0; i < list.size(); i++) {
                // canDownLoad becomes true if any function in the list is named "下载".
                if(list.get(i).getFunctionName().equals("下载")){
                    canDownLoad = true;
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change restarts from offset 0 with an empty list and requests the list again.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        documentPresenter.projectDocument();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
