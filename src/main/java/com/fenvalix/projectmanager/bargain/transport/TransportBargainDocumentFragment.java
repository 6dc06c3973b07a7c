/*
 * Shows a searchable, paged list of contract templates and downloads the one the user taps. The
 * presenter pulls its query through the view getters: getLimitStart for the page offset,
 * getSearchName for the filter, and getFileName, getUrl and getPosition for a download. Results
 * come back through setDetailsData, which appends rows and moves the offset forward.
 * Pull-to-refresh and the search box both reset the offset to 0 and clear the list before asking
 * again. Search typing is debounced through a shared Handler whose pending callbacks are dropped
 * in onDestroyView.
 */
package com.fenvalix.projectmanager.bargain.transport;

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
import com.fenvalix.projectmanager.bargain.transport.adapter.TransportBargainDocumentAdapter;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportBargainDocumentPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportBargainDocumentContract;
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
 * 合同模板下载
 */
public class TransportBargainDocumentFragment extends BaseFragment implements TransportBargainDocumentContract.View, TextWatcher {


    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Set by createPresenter; later code calls it directly, so createPresenter must run before
     * init or the listeners.
     */
    TransportBargainDocumentPresenter presenter;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.search)
    ClearEditText search;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * Rows shown by the adapter; the same list instance is cleared and appended in place, so
     * notifyDataSetChanged is enough.
     */
    private List<MaterialBargainDocumentBean.BodyBean.ListBean> mDatas;
    private final Handler handler = new Handler();
    private TransportBargainDocumentAdapter adapter;

    private String fileName;
    /**
     * Index of the last tapped row, -1 until a row is tapped.
     */
    private int pos = -1;

    private String url;
    /**
     * Offset sent with each list request; after each answered page it equals the old limitEnd.
     */
    private int limitStart;
    private int limitEnd;
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {

        presenter = new TransportBargainDocumentPresenter();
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
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                // The list is cleared before the request so the fresh first page is not appended
                // to old rows.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Reuses the current limitStart, so it fetches the page after the last one loaded.
                presenter.getDetails();
            }
        });
    }

    @Override
    public void click(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                // Called before leaving so the search field is handled before this fragment is
                // removed.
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
        adapter = new TransportBargainDocumentAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // First load uses offset 0, set just above.
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Routes the hardware back key to the same path as the back icon.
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
        // Redraws rows after a download finishes.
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
        // The raw text is passed through CheckNullUtil before it reaches the query.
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
        // Decides "no more data" only on later pages; with total 25, offsets 10 and 20 load, and
        // at offset 30 the test 25 <= 30 holds. Both sides of & are always evaluated.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means an empty search result, so the list is emptied rather than
            // extended.
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();

            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // Overwrites the += 10 above, so the next offset is whatever limitEnd was: 0 then 10,
            // 20, 30.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            // Ends both spinners, since this method answers a refresh and a load-more alike.
            refresh.finishRefresh();
            // The listener is set again after each answered page; it reads mDatas at click time,
            // so positions match the current rows.
            adapter.setOnItemClickListener(new TransportBargainDocumentAdapter.ProfessionBargainDocumentVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialBargainDocumentBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                    String formworkurl = projectFileModelsBean.getFormworkurl();
                    // The file name swaps "/" for "_" so a path like a/b.doc becomes a_b.doc; the
                    // URL keeps the raw path.
                    if (formworkurl != null && formworkurl.contains("/")) {
                        formworkurl = formworkurl.replace("/", "_");
                    }
                    fileName = formworkurl;
                    pos = postion;
                    // The base URL comes from the "MANAGE_URL" preference, or
                    // HYConstant.DEFAULT_WEB when unset.
                    url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + projectFileModelsBean.getFormworkurl();
                    presenter.downLoadDocument();
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }

    }

    private void moveBack() {
        // Shows the fragment tagged "TransportBargainFragment" again before removing this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Time of the latest text change, read by splashhandler to tell whether typing has stopped.
     */
    private long mill;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mill = System.currentTimeMillis();
        // Each keystroke posts its own check one second later; only the last one finds a full
        // second of quiet.
        handler.postDelayed(new splashhandler(), 1000);
    }

    @Override
    public void onDestroyView() {
        // Drops pending search checks so none of them touch the list after the views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    class splashhandler implements Runnable {
        public void run() {
            long mill1 = System.currentTimeMillis();
            //如果delaytime时间内没有连续输入，就开始网络请求
            if (System.currentTimeMillis() - mill >= 1000) {
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
