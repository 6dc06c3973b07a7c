/*
 * Shows a searchable, paged list of contract template documents and downloads the one the user
 * taps. init creates the list and adapter and asks the presenter for the first page.
 * setDetailsData appends each page and moves the limitStart/limitEnd window on by pageSize.
 * Pull-to-refresh and a one-second pause after typing in the search field both reset the window
 * and clear the list before asking again. A tap stores a file name, URL and position that the
 * presenter can read back through the view getters before it downloads. init must run before the
 * refresh or search callbacks fire, because they use mDatas and adapter.
 */
package com.fenvalix.projectmanager.bargain.build;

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
import com.fenvalix.projectmanager.bargain.build.adapter.BargainDocumentAdapter;
import com.fenvalix.projectmanager.bargain.build.presenter.QualityDocumentPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityDocumentContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BargainDocumentBean;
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

public class QualityBargainDocumentFragment extends BaseFragment implements QualityDocumentContract.View, TextWatcher {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    QualityDocumentPresenter presenter;
    @BindView(R.id.search)
    ClearEditText search;
    /**
     * Offset of the next page to request, exposed as a string by getLimitStart; limitEnd is always
     * kept one pageSize ahead of it.
     */
    private int limitStart;
    private int limitEnd;
    private BargainDocumentAdapter adapter;
    private List<BargainDocumentBean.BodyBean.ListBean> mDatas;
    private int pageSize = 10;
    private String fileName;
    private String url;
    /**
     * Stays -1 until an item is tapped, then holds that row's index for getPosition.
     */
    private int pos = -1 ;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityDocumentPresenter();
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
                // A refresh starts again from offset 0 and clears the old rows first, so the first
                // page is not added after results already shown.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offsets, so the request continues from wherever the
                // last setDetailsData left limitStart.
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
            default:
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
        adapter = new BargainDocumentAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BargainDocumentAdapter.BargainDocumentVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                BargainDocumentBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                String formworkurl = projectFileModelsBean.getFormworkurl();
                // A template path such as "a/b.doc" becomes the file name "a_b.doc", since a slash
                // cannot appear in a plain file name; the URL keeps the original path.
                if (formworkurl != null && formworkurl.contains("/")) {
                    formworkurl = formworkurl.replace("/", "_");
                }
                fileName = formworkurl;
                pos = postion ;
                // The base address comes from the stored MANAGE_URL setting, or
                // HYConstant.DEFAULT_WEB if none is stored.
                url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + projectFileModelsBean.getFormworkurl();
                presenter.downLoadDocument();
                EditTextChangeUtils.edit(search, getActivity());
            }
        });
        // The first page is requested only after mDatas and the adapter exist, because
        // setDetailsData writes into them.
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        // Sends the device back button to MainActivity's handler, so it leaves this screen the
        // same way the back icon does.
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
        return url;
    }

    @Override
    public String getSearchName() {
        // The current search text is passed through CheckNullUtil.checkStringNull before the
        // presenter uses it as the name filter.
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
    public void setDetailsData(BargainDocumentBean list) {
        // With total 25 and pageSize 10, the pages are loaded at offsets 0, 10 and 20, and the
        // window then moves to 30. On the next load-more 25 <= 30 and 30 > 0, so no request result
        // is added and the user is told there is no more data. The limitStart > 0 check lets the
        // first page through even when total is 0.
        if ((list.getBody().getTotal() <= limitStart) & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart += 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                // A total of 0 means the search found nothing, so any rows still shown are
                // removed.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }
            // The window moves on by exactly one page from limitEnd, whatever was added above.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
        }
    }



    //返回
    private void moveBack() {
        // Brings back the fragment tagged QualityBargainFragment and then removes this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Time of the latest keystroke, read by splashhandler to find out whether typing has stopped.
     */
    private long mill;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mill = System.currentTimeMillis();
        // Each keystroke posts its own check for one second later; only the check that finds no
        // newer keystroke starts a search.
        Handler handler = new Handler();
        handler.postDelayed(new splashhandler(), 1000);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    class splashhandler implements Runnable {
        @Override
        public void run() {
            System.currentTimeMillis();
            // With keystrokes at 0 ms and 400 ms, the first check runs at 1000 ms, sees only 600
            // ms of quiet and does nothing; the second runs at 1400 ms, sees 1000 ms and searches.
            if (System.currentTimeMillis() - mill >= 1000) {
                //查询
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }
        }
    }

}
