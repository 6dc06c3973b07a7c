/*
 * Lists a project's documents page by page, lets the user filter them by name, and downloads one
 * when its row is tapped. The presenter gets its query from this view through getProjectId,
 * getSearchName and getStartLimit, and sends pages back through dataArrived, which appends them to
 * mDatas and advances limitStart by 10. A tap stores the row's file name, relative url and
 * position in fields that getFileName, getUrl and getPosition return. The download result arrives
 * either as downLoadSucceed/downLoadFailed or as a DocBean event, and both rewrite that row's
 * status text. A pull-down refresh and each search edit reset paging to 0 and clear the list
 * first.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ProjectDocumentAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DocBean;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ProjectDocumentPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProjectDocumentContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
项目文档
 */
public class ProjectDocumentFragment extends BaseFragment implements ProjectDocumentContract.View, ProjectDocumentAdapter.ProjectDocumentVH.MyItemClickListener, TextWatcher {
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.ib_test_notifyItemchanged)
    ImageButton ibTestNotifyItemchanged;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Row data handed to the adapter in init. After that it is only cleared or appended to, never
     * replaced, and every change is followed by an adapter notify call.
     */
    private List<ProjectDocumentList.BodyBean.ProjectFileModelsBean> mDatas;
    private ProjectDocumentAdapter adapter;
    private ProjectDocumentPresenter documentPresenter;
    /**
     * Read from the SPTool key "id" in init, with 0 when absent, and returned by getProjectId.
     */
    private int mProjectId;
    /**
     * Offset of the next page, returned as a string by getStartLimit. It grows by 10 for each
     * non-empty page and goes back to 0 on a refresh or a search change; after two pages it is 20.
     */
    private int limitStart;
    /**
     * Built from the tapped row as name, then ".", then extension; for example "plan" and "pdf"
     * give "plan.pdf".
     */
    private String fileName;
    /**
     * Relative path of the tapped row, which getUrl prefixes with the server base.
     */
    private String url;
    /**
     * Index of the row whose download was started last; it stays -1 until the first tap.
     */
    private int pos = -1;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the refresh listener and the search watcher can call
        // projectDocument and setLoading directly.
        documentPresenter = new ProjectDocumentPresenter();
        return documentPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.addTextChangedListener(this);
        ibTestNotifyItemchanged.setOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                documentPresenter.setLoading(false);
                // A full refresh restarts at offset 0 and empties the list, so the first page
                // replaces the old rows instead of being added after them.
                limitStart = 0;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                documentPresenter.projectDocument();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                documentPresenter.setLoading(false);
                // Load-more keeps limitStart and mDatas, so the next page is fetched at the
                // current offset and appended.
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
        return R.layout.fragment_project_document;
    }

    @Override
    protected void init() {
        tvTitle.setText("项目文档");
        search.setHint("请输入文档名称");
        // Registration lets onEventMainThread receive DocBean download results.
        EventBus.getDefault().register(this);
        mProjectId = SPTool.getInt("id", 0);
        refresh.setLoadMore(true);
        mDatas = new ArrayList<>();
        limitStart = 0;
        adapter = new ProjectDocumentAdapter(mDatas, getContext(), rv);
        adapter.setOnItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // This must come after mDatas and the adapter exist, because dataArrived appends to mDatas
        // and notifies the adapter.
        documentPresenter.projectDocument();
    }
    @Subscribe
    public void onEventMainThread(DocBean event) {
        if (event.getPos() < 0 || event.getPos() >= mDatas.size()) {
            return;
        }
        if ("下载失败".equals(event.getMsg())){
            mDatas.get(event.getPos()).setMsg("无法下载");
        }else if ("下载成功".equals(event.getMsg())){
            mDatas.get(event.getPos()).setMsg("下载完成");
        }
        adapter.notifyItemChanged(event.getPos());
    }
    @Override
    protected void setCodeBack() {
        // Sends the activity's back key to moveBack. onHiddenChanged installs it again whenever
        // this fragment is shown, because other fragments, such as ProjectMemberAddFragment,
        // install their own handler on the same activity.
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
            case R.id.iv_back:
                EditTextChangeUtils.edit(search,getActivity());
                moveBack();
                break;
            case R.id.ib_test_notifyItemchanged:
                // Swaps the search button for the search field and opens the keyboard on it;
                // nothing here hides the field again.
                ibTestNotifyItemchanged.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                KeyBoardUtils.showInput(getActivity(),search);
                break;
        }
    }

    private void moveBack() {
        // Shows the fragment tagged ProjectMsgDetailsFragment first, then removes this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProjectMsgDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void showSuccessMsg() {

    }
    /**
     * Rewrites the status text of the row at pos, which is the row stored by the last onItemClick,
     * and refreshes only that row.
     */
    private void updateState(boolean succeed){
        if (succeed) {
            mDatas.get(pos).setMsg("下载完成");
        } else {
            mDatas.get(pos).setMsg("无法下载");
        }
        adapter.notifyItemChanged(pos);
    }
    @Override
    public void downLoadSucceed() {
        ToastUtil.showToast(getActivity(), "下载成功");
        updateState(true);
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "下载失败");
        updateState(false);
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getUrl() {
        // Full download address: the MANAGE_URL preference, or HYConstant.DEFAULT_WEB when it is
        // unset, followed by the row's relative url.
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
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

    @Override
    public void dataArrived(ProjectDocumentList list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                llNoData.setVisibility(View.GONE);
                // Advances by a fixed 10, whatever the number of rows in this page.
                limitStart += 10;
                mDatas.addAll(list.getBody().getProjectFileModels());
                adapter.notifyDataSetChanged();
            } else {
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询出没有项目文档");
            }
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Takes back the back key each time this fragment is shown again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Stores the row into fileName, pos and url before the download starts, because
        // getFileName, getUrl and getPosition return these fields. A later tap overwrites them.
        ProjectDocumentList.BodyBean.ProjectFileModelsBean projectFileModelsBean = mDatas.get(postion);
        fileName = projectFileModelsBean.getFileName();
        fileName = fileName + "." + projectFileModelsBean.getFileExtends();
        pos = postion;
        url = projectFileModelsBean.getUrl();
        ((ProjectDocumentPresenter )mPresenter).downLoadDocument();
        EditTextChangeUtils.edit(search,getActivity());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke restarts the query at offset 0 with the new text, which getSearchName
        // supplies. The list is emptied first so old matches do not stay on screen.
        limitStart = 0;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        documentPresenter.projectDocument();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
