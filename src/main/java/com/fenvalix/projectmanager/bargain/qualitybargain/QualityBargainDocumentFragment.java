/*
 * Screen that lists contract templates page by page, filters them by a search box and downloads a
 * template when a row is tapped. QualityDocumentPresenter drives the network work and pulls its
 * inputs back through the getters (offset, search text, URL, file name, position), while
 * setDetailsData and the download callbacks push results into mDatas and the adapter. init must
 * run before any refresh, search or tap, because it creates mDatas and the adapter that those
 * handlers use.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.adapter.BargainDocumentAdapter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.QualityDocumentPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityDocumentContract;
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

public class QualityBargainDocumentFragment extends BaseFragment implements QualityDocumentContract.View,TextWatcher {

    QualityDocumentPresenter presenter;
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
    @BindView(R.id.search)
    ClearEditText search;
    private BargainDocumentAdapter adapter;
    /**
     * 下载路径
     */
    private String url;
    /**
     * 截取文件名称
     */
    private String fileName;
    /**
     * Index of the last tapped row; stays -1 until a row is clicked.
     */
    private int pos = -1;
    /**
     * Offset sent as the paging start; limitEnd holds the offset for the next page, pageSize
     * ahead.
     */
    private int limitStart;
    private int pageSize=10;
    private int limitEnd;
    private List<BargainDocumentBean.BodyBean.ListBean> mDatas;
    private long mill;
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
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh resets paging to offset 0 and empties the list before
                // refetching. Load-more refetches with whatever offset the previous response left.
                limitStart=0;
                limitEnd=limitStart+pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                presenter.getDetails();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Runs before moveBack(), while this fragment still holds the search box.
                EditTextChangeUtils.edit(search,getActivity());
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
        limitStart=0;
        limitEnd=limitStart+pageSize;
        mDatas = new ArrayList<>();
        adapter = new BargainDocumentAdapter(mDatas,getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BargainDocumentAdapter.BargainDocumentVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The file name is the template path with every "/" turned into "_", so "a/b.doc"
                // becomes "a_b.doc". The download URL joins the saved MANAGE_URL
                // (HYConstant.DEFAULT_WEB if none is saved) with the path unchanged. The presenter
                // reads both values, and pos, through the getters.
                BargainDocumentBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                String formworkurl = projectFileModelsBean.getFormworkurl();
                if (formworkurl != null) {
                    if (formworkurl.contains("/")) {
                        formworkurl = formworkurl.replace("/", "_");
                    }
                }
                fileName = formworkurl;
                pos = postion;
                url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+projectFileModelsBean.getFormworkurl();
                presenter.downLoadDocument();
                EditTextChangeUtils.edit(search,getActivity());
            }

        });
        presenter.getDetails();

    }

    @Override
    protected void setCodeBack() {
        // Sends the device back key through the same moveBack() as the on-screen back icon.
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
        // Redraws the rows after a download completes.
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
        // A load-more whose offset is already at or past the total shows "no more data" and
        // returns early. Example: total 8, offset 10 stops here. Only the load-more spinner is
        // stopped on that path.
        if(list.getBody().getTotal()<= limitStart &&limitStart > 0 ){
            ToastUtil.showToast(getContext(),"无更多数据");
            refresh.finishRefreshLoadMore();
            return;
        }
        // A total of 0 (for example, a search with no matches) empties the list. Otherwise the
        // page is appended.
        if(list.getBody().getTotal()==0){
            mDatas.clear();
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(getContext(),"查询无数据");
        }  else{
            limitStart+=10;
            mDatas.addAll(list.getBody().getList());
            adapter.notifyDataSetChanged();
        }
        // The offset always moves one page ahead, even on an empty result, and this overrides the
        // += 10 above. Example: offset 0 and limitEnd 10 become 10 and 20. Both spinners are
        // stopped because this one callback serves refresh and load-more.
        limitStart=limitEnd;
        limitEnd=limitStart+pageSize;
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    private void moveBack() {
        // Shows the fragment tagged "QualityBargainFragment" and then removes this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainFragment"));
        FragmentFactory.delFragment(this);
    }


    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Each keystroke records its time and posts a check for one second later. Example: keys at
        // t=0 and t=400 ms: the check at 1000 ms sees a gap of 600 and does nothing, and the check
        // at 1400 ms sees 1000 and reloads. Only a pause of at least one second in typing triggers
        // a search.
        mill = System.currentTimeMillis();
        Handler mHandler = new Handler();
        splashhandler handler = new splashhandler();
        mHandler.postDelayed(handler, 1000);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 输入停止一秒后重新查询
     */
    class splashhandler implements Runnable {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mill >= 1000) {
                // Restarts paging at offset 0 and clears the list, so the filtered results replace
                // the old ones instead of being appended.
                limitStart=0;
                limitEnd=limitStart+pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

        }

    }
}
