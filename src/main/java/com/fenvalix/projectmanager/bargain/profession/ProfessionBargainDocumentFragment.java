/*
 * Shows a searchable, paged list of contract template documents and downloads the one the user
 * taps. The presenter fetches each page using the offset from getLimitStart and the text from
 * getSearchName. Results come back through setDetailsData, which appends rows and moves the paging
 * window forward. A tapped row stores its file name, URL and position in fields that the getters
 * return, then asks the presenter to download. Pull-to-refresh and a debounced search restart
 * paging from offset zero, while load-more keeps the current window.
 */
package com.fenvalix.projectmanager.bargain.profession;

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
import com.fenvalix.projectmanager.bargain.profession.adapter.ProfessionBargainDocumentAdapter;
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionBargainDocumentPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionBargainDocumentContract;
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

public class ProfessionBargainDocumentFragment extends BaseFragment implements ProfessionBargainDocumentContract.View, TextWatcher {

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

    private ProfessionBargainDocumentAdapter adapter;
    private int limitStart;
    private int limitEnd;
    private List<MaterialBargainDocumentBean.BodyBean.ListBean> mDatas;
    /**
     * Time of the latest text change, used by the one-second search debounce.
     */
    private long mill;

    ProfessionBargainDocumentPresenter presenter;
    /**
     * Stays -1 until a row is tapped.
     */
    private int pos = -1;
    /**
     * Rows per page; the paging window is always pageSize wide.
     */
    private int pageSize = 10;
    private String fileName;
    private String url;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProfessionBargainDocumentPresenter();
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
                // Restarts at offset 0 and empties the list so the reloaded first page replaces
                // the old rows instead of being appended.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Keeps the current window so the next page is appended.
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
        // The window starts at 0/10 and getDetails sends offset "0".
        limitEnd = limitStart + pageSize;

        mDatas = new ArrayList<>();
        adapter = new ProfessionBargainDocumentAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.getDetails();

    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity so it does the same thing as the back
        // icon.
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

    //下载文件名称
    @Override
    public String getFileName() {
        return fileName;
    }

    //下载文件的url地址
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
        // The presenter receives the offset as a string.
        return String.valueOf(limitStart);
    }

    @Override
    public void setDetailsData(final MaterialBargainDocumentBean list) {
        // Load-more past the end: after two pages with a total of 20, limitStart is 20, so nothing
        // is appended and only the load-more indicator stops.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of zero means an empty search result, so the list is cleared rather than
            // appended to.
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mDatas.addAll(list.getBody().getList());
                adapter.notifyDataSetChanged();
            } else {
                mDatas.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getContext(), "查询无数据");
            }

            // Whatever the branch above did to limitStart, it ends equal to the old limitEnd, so
            // the window 0/10 becomes 10/20.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();
            // The listener is replaced on every response and reads mDatas at tap time, so
            // positions match the current rows.
            adapter.setOnItemClickListener(new ProfessionBargainDocumentAdapter.ProfessionBargainDocumentVH.MyItemClickListener() {
                @Override
                public void onItemClick(View v, int postion) {
                    MaterialBargainDocumentBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                    String fileName;
                    String formworkurl = projectFileModelsBean.getFormworkurl();
                    // Slashes in the stored path become underscores to give a flat file name, for
                    // example "a/b.doc" becomes "a_b.doc".
                    if(formworkurl != null && formworkurl.contains("/")){
                        formworkurl = formworkurl.replace("/","_");
                    }
                    fileName = formworkurl;
                    ProfessionBargainDocumentFragment.this.fileName = fileName;
                    pos = postion;
                    // The download URL joins the saved MANAGE_URL (or HYConstant.DEFAULT_WEB when
                    // none is saved) with the unmodified path.
                    url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + projectFileModelsBean.getFormworkurl();
                    // fileName, pos and url are set before this call, so the getters return the
                    // tapped row's values.
                    presenter.downLoadDocument();
                    EditTextChangeUtils.edit(search, getActivity());
                }
            });
        }
    }


    /**
     * Shows the fragment tagged "ProfessionBargainFragment" again before removing this one.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke overwrites mill and posts its own check for one second later.
        mill = System.currentTimeMillis();
        Handler mhandler = new Handler();
        mhandler.postDelayed(new splashhandler(), 1000);
    }

    // Runs the search only once typing has paused for a second
    class splashhandler implements Runnable {

        @Override
        public void run() {
            long mill1 = System.currentTimeMillis();
            // Only the check from the last keystroke passes: keys at 0 s and 0.4 s give a check at
            // 1.0 s that sees 0.6 s and skips, and a check at 1.4 s that sees 1.0 s and searches.
            if (System.currentTimeMillis() - mill >= 1000) {
                // A new search resets paging and clears rows, just like pull-to-refresh.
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
