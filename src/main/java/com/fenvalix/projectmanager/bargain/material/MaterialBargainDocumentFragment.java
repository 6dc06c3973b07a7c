/*
 * Shows a searchable, paged list of contract templates and downloads the one the user taps. init
 * sets up the adapter over mDatas and asks the presenter for the first page. The presenter reads
 * the search text, offset, URL, file name and position back through the getters, and answers
 * through setDetailsData, onFailed and the download callbacks. Pull-to-refresh and a one-second
 * pause in typing both reset the offset to zero and clear the list before reloading. Load-more
 * asks for the next page from the current offset.
 */
package com.fenvalix.projectmanager.bargain.material;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.material.adapter.MaterialBargainDocumentAdapter;
import com.fenvalix.projectmanager.bargain.material.presenter.MaterialBargainDocumentPresenter;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainDocumentContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;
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

/**
 * 描述：合同模板列表，支持搜索与下载
 */

public class MaterialBargainDocumentFragment extends BaseFragment implements MaterialBargainDocumentContract.View, TextWatcher {
    @BindView(R.id.search)
    ClearEditText search;
    /**
     * Assigned in createPresenter and used by every load and download call below.
     */
    MaterialBargainDocumentPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Backing list shared with the adapter by reference, so it is only changed in place and then
     * followed by notifyDataSetChanged.
     */
    private List<MaterialBargainDocumentBean.BodyBean.ListBean> mDatas;
    /**
     * Runs the delayed search checks; they are cleared in onDestroyView.
     */
    private final Handler handler = new Handler();
    /**
     * Offset sent to the presenter as a string by getLimitStart; limitEnd holds the next offset,
     * one page ahead.
     */
    private int limitStart;
    /**
     * Time of the latest text change, read by splashhandler to tell whether typing has stopped.
     */
    private long mill;
    private int limitEnd;
    private MaterialBargainDocumentAdapter adapter;
    /**
     * url, fileName and pos are set together on an item click just before downLoadDocument, so the
     * presenter reads the tapped item through the getters.
     */
    private String url;
    private String fileName;
    /**
     * Stays -1 until an item is tapped.
     */
    private int pos = -1;
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaterialBargainDocumentPresenter();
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
                // Resetting the offset and clearing the list before the call makes the first page
                // replace the shown items instead of being appended to them.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the offset that the last successful page advanced, so the next
                // page is appended.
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
        tvTitle.setText("合同模板下载");
        search.setHint("请输入合同模板名称");
        limitStart = 0;
        limitEnd = limitStart + pageSize;
        mDatas = new ArrayList<>();
        adapter = new MaterialBargainDocumentAdapter(mDatas, getContext());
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
        return url;
    }

    @Override
    public String getSearchName() {
        // Read from the live text field each time the presenter asks, so a reload uses whatever is
        // typed at that moment.
        return CheckNullUtil.checkStringNull(search.getText().toString());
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
    public String getLimitStart() {
        return String.valueOf(limitStart);
    }

    @Override
    public void setDetailsData(MaterialBargainDocumentBean list) {
        // A later page (limitStart > 0) whose offset has reached total means nothing is left. For
        // example, with total 25 the pages at 0, 10 and 20 load, then limitStart is 30, and 25 <=
        // 30 stops paging without touching the list.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A non-empty result is appended; a total of 0 instead empties the list and tells the
            // user the search found nothing.
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else if (list.getBody().getTotal() == 0) {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Moves the offset to the precomputed next page and precomputes the one after, so 0/10
            // becomes 10/20.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            // Both indicators are finished because this same callback serves both refresh and
            // load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener reads mDatas at click time, so positions match whatever list is shown
            // when the item is tapped.
            adapter.setOnItemClickListener(new MaterialBargainDocumentAdapter.MaterialBargainDocumentVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialBargainDocumentBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                    String formworkurl = projectFileModelsBean.getFormworkurl();
                    // Slashes in the path become underscores so the file name is a single segment,
                    // e.g. "a/b.doc" gives "a_b.doc"; the URL below still uses the raw path.
                    if (formworkurl != null && formworkurl.contains("/")) {
                        formworkurl = formworkurl.replace("/", "_");
                    }
                    fileName = formworkurl;
                    pos = postion;
                    // Joins the base address stored under MANAGE_URL, or HYConstant.DEFAULT_WEB
                    // when none is saved, with the template path.
                    url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + projectFileModelsBean.getFormworkurl();
                    presenter.downLoadDocument();
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }



    /**
     * Ends both spinners so that a failed load can be retried by pulling again.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke stamps the time and queues a check one second later; earlier checks then
        // see a newer stamp and do nothing, so only the last one reloads. Example: keys at 0 ms
        // and 600 ms; the check at 1000 ms sees only 400 ms elapsed and skips, and the check at
        // 1600 ms sees 1000 ms and searches.
        mill = System.currentTimeMillis();
        handler.postDelayed(new splashhandler(), 1000);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroyView() {
        // Drops queued search checks so none of them touches the list or the presenter after the
        // view is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    // 输入停止1秒后重新搜索
    class splashhandler implements Runnable {
        public void run() {
            System.currentTimeMillis();
            // Resets and reloads as pull-to-refresh does, but only if no newer keystroke landed
            // within the last second.
            if (System.currentTimeMillis() - mill >= 1000) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }
        }
    }
}
