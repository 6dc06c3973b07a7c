/*
 * Shows a searchable, paged list of downloadable template documents and starts a download when a
 * row is tapped. The fragment is the view for MachineRentDocumentPresenter. It calls getDetails on
 * start, on pull-to-refresh, on load-more and after typing pauses, and the presenter reads the
 * paging offset, search text, file name, URL and position back through the getters. Results arrive
 * in setDetailsData, which appends rows to mDatas, advances the offsets and binds the row-click
 * handler. A click fills fileName, url and pos before downLoadDocument is called, and leaving
 * returns to the fragment tagged MachineRentFragment.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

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
import com.fenvalix.projectmanager.bargain.machinerent.presenter.MachineRentDocumentPresenter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentDocumentContract;
import com.fenvalix.projectmanager.bargain.material.adapter.MaterialBargainDocumentAdapter;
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

public class MachineRentDocumentFragment extends BaseFragment implements MachineRentDocumentContract.View, TextWatcher{

    MachineRentDocumentPresenter presenter;
    private MaterialBargainDocumentAdapter adapter;
    /**
     * Paging window: limitStart is the offset sent to the presenter and limitEnd sits one page
     * ahead; they start at 0 and pageSize and move forward by pageSize after each successful load.
     */
    private int limitStart, limitEnd;
    private List<MaterialBargainDocumentBean.BodyBean.ListBean> mDatas ;
    /**
     * Index of the last tapped row, returned by getPosition; it stays -1 until a row is tapped.
     */
    private int pos = -1;
    /**
     * Time of the latest keystroke, which splashhandler compares against to tell whether typing
     * has paused.
     */
    private long mill;
    private String fileName,url;
    private int pageSize = 10;
    private final Handler handler = new Handler();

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

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MachineRentDocumentPresenter();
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
                // A refresh restarts from the first page and empties the list, so the reloaded
                // rows are not appended to the old ones.
                limitStart = 0;
                limitEnd = limitStart + pageSize;
                mDatas.clear();
                adapter.notifyDataSetChanged();
                presenter.getDetails();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more keeps the current offset, which setDetailsData already advanced after
                // the previous page.
                presenter.getDetails();
            }
        });

    }


    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                EditTextChangeUtils.edit(search,getActivity());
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
        adapter = new MaterialBargainDocumentAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // The first load runs with offset 0.
        presenter.getDetails();
    }
    @Override
    protected void setCodeBack() {
        // Sends the activity's back press through moveBack, the same path the back icon takes.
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
        // The presenter receives the offset as a string, for example "10" when it asks for the
        // second page.
        return String.valueOf(limitStart);
    }

    @Override
    public void setDetailsData(MaterialBargainDocumentBean list) {

        // This branch handles an empty page past the first. With 8 results, the first load moves
        // limitStart to 10, so the next load-more finds 8 <= 10 and only reports that there is no
        // more data, leaving the offsets unchanged.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
        } else {
            // A total of 0 means the search matched nothing, so the list is emptied instead of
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
            // Advances the window by one page after either branch above, for example 0/10 becomes
            // 10/20.
            limitStart = limitEnd;
            limitEnd = limitStart + pageSize;
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();

            // The click handler is registered again on every successful load; it reads from
            // mDatas, so positions match the current list.
            adapter.setOnItemClickListener(new MaterialBargainDocumentAdapter.MaterialBargainDocumentVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialBargainDocumentBean.BodyBean.ListBean projectFileModelsBean = mDatas.get(postion);
                    String formworkurl = projectFileModelsBean.getFormworkurl();
                    // Slashes become underscores so the server path can be used as a flat file
                    // name, for example "a/b.doc" gives "a_b.doc"; the URL below still uses the
                    // unchanged path.
                    if (formworkurl != null && formworkurl.contains("/")) {
                        formworkurl = formworkurl.replace("/", "_");
                    }
                    fileName = formworkurl;
                    pos = postion;
                    // The base address comes from the stored MANAGE_URL preference and falls back
                    // to HYConstant.DEFAULT_WEB when none is stored.
                    url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + projectFileModelsBean.getFormworkurl();
                    // fileName, url and pos are assigned before this call because the presenter
                    // reads them back through the getters.
                    presenter.downLoadDocument();
                    EditTextChangeUtils.edit(search,getActivity());
                }
            });
        }
    }

    //返回上一层
    private void moveBack() {
        // Shows the fragment tagged MachineRentFragment again and removes this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        // Both refresh indicators are stopped because the failure may follow either a refresh or a
        // load-more.
        toastException(msg);
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mill = System.currentTimeMillis();
        // Each keystroke schedules a check one second later; only the check after the last
        // keystroke finds a full second of quiet and reloads.
        handler.postDelayed(new splashhandler(), 1000);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroyView() {
        // Drops pending search checks so that none of them runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    class splashhandler implements Runnable {

        @Override
        public void run() {
            System.currentTimeMillis();
            // Example: keys are typed at 0 ms and 400 ms. The check at 1000 ms sees 600 ms and
            // does nothing, while the check at 1400 ms sees 1000 ms and reloads from offset 0 with
            // the new search text.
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
