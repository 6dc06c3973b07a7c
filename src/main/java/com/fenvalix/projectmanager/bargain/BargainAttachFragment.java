/*
 * Shows the financial attachment list for one project and contract, and opens an attachment once
 * it has been downloaded. The presenter reads projectId, code and the search text through the
 * getters here and fetches the records. It passes them back to setDetailsData, which expands each
 * record into one or two rows in mDatas, the list the adapter draws. Tapping a row stores its name
 * in fileName and asks the presenter to download it, and downLoadSucceed later reads fileName to
 * find and open the file. A search edit or a "contract_file" event clears the list and fetches
 * again, and the EventBus registration made in init is undone in onDestroy.
 */
package com.fenvalix.projectmanager.bargain;

import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BargainAttachBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：财务附件页面
 */

public class BargainAttachFragment extends BaseFragment implements BargainAttachContract.View, TextWatcher {
    /**
     * Its text goes out as searchName on every fetch, and each change to it reloads the list
     * through onTextChanged.
     */
    @BindView(R.id.search)
    ClearEditText search;//搜索框
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回按钮
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.rv)
    RecyclerView rv;//列表
    /**
     * Becomes visible only when setDetailsData leaves mDatas with no rows at all.
     */
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;//无数据布局

    private BargainAttachFormAdapter adapter;//适配器
    /**
     * The adapter holds this same object, so the list is cleared and refilled in place and never
     * reassigned after init, and notifyDataSetChanged is enough to redraw it.
     */
    private List<BargainAttachBean.DataBean> mDatas;//数据集合
    private int projectId;//项目id
    private String code;//合同编号
    private BargainAttachPresenter presenter;//子类实现类
    private int tenantId;//企业id
    /**
     * Reset to 0 whenever the list is rebuilt, and handed to the presenter as a string through
     * getLimitStart.
     */
    private int limitStart;//分页起始位置
    private int limitEnd;
    private int pageSize = 10;//每次刷新数据条数
    /**
     * Must name the same folder the presenter writes downloads into, because downLoadSucceed looks
     * for the file here under the row's name.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Overwritten on each tap and read by downLoadSucceed, so it always refers to the row tapped
     * most recently.
     */
    private String fileName;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field as well as returned to the base class, so init and the listeners
        // can call getDetails and downLoadFile directly.
        presenter = new BargainAttachPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.setOnClickListener(null);
        //添加文字改变监听
        search.addTextChangedListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                //取消键盘
                EditTextChangeUtils.edit(search, getActivity());
                moveBack();
            }
            break;
        }

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bargain_attach;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy, so onDataSynEvent receives events only between
        // init and destruction.
        EventBus.getDefault().register(this);

        tvTitle.setText("财务附件");
        //获取企业id
        tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId();
        //获取传值
        if (getArguments() != null) {
            // Without arguments projectId stays 0 and code stays null, and those are the values
            // the presenter then sends.
            projectId = getArguments().getInt("projectId");
            code = getArguments().getString("code");
        }
        // The first page starts at offset 0, which makes limitEnd 0 + 10 = 10.
        limitStart = 0;
        limitEnd = limitStart + pageSize;

        //初始化适配器
        mDatas = new ArrayList<>();
        // The adapter gets the very list that setDetailsData appends to later.
        adapter = new BargainAttachFormAdapter(mDatas, getContext());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BargainAttachFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {

                // Stored for downLoadSucceed, which checks for and opens dir + fileName after the
                // presenter reports success.
                fileName = mDatas.get(postion).getName();

                //下載文件
                presenter.downLoadFile(fileName, mDatas.get(postion).getUrl());
            }


        });
        //请求数据
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        // Installs a back handler on the main activity so the system back key leaves this page the
        // same way the back arrow does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        // Receives the error message when the list fetch fails.
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void downLoadSucceed() {

        // isFileExist answers false for a null name, so nothing is opened if no row was tapped
        // before.
        boolean fileExist = isFileExist(fileName);

        if (fileExist) {
            if (fileName != null) {
                String suffix = getSuffix(fileName + ".pdf");
                // Every branch builds the path as dir + fileName, the same location the presenter
                // wrote the download to, and wraps it in an opener intent from FileOpenUtil.
                if ("doc".equals(suffix) || "docx".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
                } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                } else if ("txt".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
                } else if ("pdf".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                } else if ("chm".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                }
            }
        }
    }

    /*
      * Java文件操作 获取文件扩展名
      */
    private String getSuffix(String fileName) {
        // Returns the text after the last dot, or "" when there is no dot or the only dot is the
        // first character: "a.b.docx" gives "docx", ".txt" gives "".
        String suffix = "";
        int pos = fileName.lastIndexOf(".");
        if (pos > 0) {
            suffix = fileName.substring(pos + 1);
        }
        return suffix;
    }

    /**
     * Looks for the name directly inside dir, and a null name counts as missing.
     */
    private boolean isFileExist(String name) {
        if (name == null) {
            return false;
        }
        File file = new File(dir, name);
        return file.exists();
    }

    @Override
    public void downLoadFailed() {

    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getSearchName() {
        // The current search text, passed through CheckNullUtil before the presenter puts it into
        // the query.
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }

    @Override
    public void showLoading() {
        // The presenter calls this at the start of each download and hideLoading at each of its
        // endings; the dialog itself comes from the base fragment.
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
     * Appends rows built from the server records without clearing mDatas first, so every caller
     * that reloads clears the list beforehand, as onTextChanged and onDataSynEvent do. A record
     * whose payType is "结算" yields two rows, a settlement bill and a settlement detail, and any
     * other record yields one payment-detail row. For example, records of pay types [结算, 付款] add 3
     * rows. Each URL starts from the saved "URL" setting, which falls back to HYConstant.BASE_URL,
     * and carries the saved token and tenantId.
     */
    @Override
    public void setDetailsData(BargainAttachBean list) {
        List<BargainAttachBean.DataBean> data = list.getData();

        for (int x = 0; x < data.size(); x++) {
            // equals is called on the value itself, so getPayType must not return null for any
            // record.
            if (data.get(x).getPayType().equals("结算")) {
                BargainAttachBean.DataBean babData = new BargainAttachBean.DataBean();
                // The row name is the record code plus a label, and the presenter later saves the
                // download under this same name.
                babData.setName(data.get(x).getCode() + "结算单据");
                // Project and supplier names pass through Uri.encode because spaces or non-ASCII
                // characters in them would otherwise break the query string.
                babData.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/payMentPdf?projectId=" +
                        data.get(x).getProjectId() + "&id=" + data.get(x).getId() + "&token=" + SPTool.getString("token", "")
                        + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName="
                        + Uri.encode(data.get(x).getSupplierName()));
                babData.setCreateAt(data.get(x).getCreateAt());
                babData.setUserName(data.get(x).getUserName());
                mDatas.add(babData);

                BargainAttachBean.DataBean babData1 = new BargainAttachBean.DataBean();
                babData1.setName(data.get(x).getCode() + "结算明细");
                // For "LX" contracts the detail URL carries no contractCode; for other contract
                // types it is added and type "Z" is accepted as well.
                if (data.get(x).getContractType().equals("LX")) {
                    // The record type picks the endpoint path: R goes to person, M to mater, O to
                    // oil, J to mic, C to car.
                    if (data.get(x).getType().equals("R")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/person?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&token=" + SPTool.getString("token", "") + "&tenantId="
                                + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName="
                                + Uri.encode(data.get(x).getSupplierName()));
                    } else if (data.get(x).getType().equals("M")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/mater?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&token=" + SPTool.getString("token", "") +
                                "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName=" + Uri.encode(data.get(x).getSupplierName()));
                    } else if (data.get(x).getType().equals("O")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/oil?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&token=" + SPTool.getString("token", "") +
                                "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName=" + Uri.encode(data.get(x).getSupplierName()));
                    } else if (data.get(x).getType().equals("J")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/mic?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&token=" + SPTool.getString("token", "") +
                                "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName=" + Uri.encode(data.get(x).getSupplierName()));
                    } else if (data.get(x).getType().equals("C")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/car?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&token=" + SPTool.getString("token", "") +
                                "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName=" + Uri.encode(data.get(x).getSupplierName()));
                    }
                } else {
                    // Same type-to-path mapping as the LX branch, with contractCode added to the
                    // query and Z sent to the pdf path.
                    if (data.get(x).getType().equals("R")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/person?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&contractCode=" + data.get(x).getContractCode() + "&token=" + SPTool.getString("token", "") + "&tenantId="
                                + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName="
                                + Uri.encode(data.get(x).getSupplierName()));
                    } else if (data.get(x).getType().equals("M")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/mater?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&contractCode=" + data.get(x).getContractCode() + "&token=" + SPTool.getString("token", "") +
                                "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName=" + Uri.encode(data.get(x).getSupplierName()));
                    } else if (data.get(x).getType().equals("O")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/oil?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&contractCode=" + data.get(x).getContractCode() + "&token=" + SPTool.getString("token", "") +
                                "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName=" + Uri.encode(data.get(x).getSupplierName()));
                    } else if (data.get(x).getType().equals("J")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/mic?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&contractCode=" + data.get(x).getContractCode() + "&token=" + SPTool.getString("token", "") +
                                "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName=" + Uri.encode(data.get(x).getSupplierName()));
                    } else if (data.get(x).getType().equals("C")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/car?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&contractCode=" + data.get(x).getContractCode() + "&token=" + SPTool.getString("token", "") +
                                "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName=" + Uri.encode(data.get(x).getSupplierName()));
                    } else if (data.get(x).getType().equals("Z")) {
                        babData1.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/pdf?projectId=" + data.get(x).getProjectId()
                                + "&code=" + data.get(x).getCode() + "&contractCode=" + data.get(x).getContractCode() + "&token=" + SPTool.getString("token", "") +
                                "&tenantId=" + tenantId + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName=" + Uri.encode(data.get(x).getSupplierName()));
                    }
                }
                babData1.setCreateAt(data.get(x).getCreateAt());
                babData1.setUserName(data.get(x).getUserName());
                mDatas.add(babData1);
            } else {
                BargainAttachBean.DataBean babData = new BargainAttachBean.DataBean();
                // Payment rows link by record id alone, without projectId or code in the query.
                babData.setName(data.get(x).getCode() + "付款明细");
                babData.setUrl(SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/fkPayMentPdf?id=" +
                        data.get(x).getId() + "&tenantId=" + tenantId
                        + "&projectName=" + Uri.encode(data.get(x).getProjectName()) + "&supplierName="
                        + Uri.encode(data.get(x).getSupplierName()) + "&token=" + SPTool.getString("token", ""));
                babData.setCreateAt(data.get(x).getCreateAt());
                babData.setUserName(data.get(x).getUserName());
                mDatas.add(babData);
            }
        }

        // Checks the accumulated list rather than this response alone, so an empty response after
        // earlier rows still hides the placeholder.
        if (mDatas.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /*
     * EditText文字前改变监听
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /*
     * EditText文字改变监听
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change resets the offset, empties the list and fetches again. Clearing first
        // matters because setDetailsData appends.
        limitStart = 0;
        mDatas.clear();
        // Redraws the emptied list at once so old results are not shown while the new fetch is
        // still pending.
        adapter.notifyDataSetChanged();
        presenter.getDetails();
    }

    /*
     * EditText文字改变后监听
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reinstalls this page's back handler each time the fragment becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Delivered on the main thread, so the list can be changed directly, and only events whose
     * type is "contract_file" trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(WorkUpdateBean event) {
        if (event != null) {
            String type = event.getType();
            if ("contract_file".equals(type)) {
                limitStart = 0;
                if (mDatas != null) {
                    mDatas.clear();
                }
                // Unlike onTextChanged, the adapter is not notified before the fetch; the redraw
                // happens when setDetailsData finishes.
                presenter.getDetails();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //返回上一页
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }
}
