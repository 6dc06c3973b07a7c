/*
 * Lets the user pick a login address from a two-column grid and saves the choice as the app's base
 * URLs. onCreate asks the presenter for the address list, which arrives in dataArrived. That
 * method fills the adapter, preselects the entry whose URL equals the saved "URL" value and copies
 * that entry's three URLs into fields; tapping an item moves the selection and copies its URLs.
 * The home button writes URL, MANAGE_URL and SUPPLIER_URL through SPTool, each falling back to its
 * HYConstant default when the chosen value is not valid, and then finishes.
 */
package com.fenvalix.projectmanager.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.adapter.SetLoginAddressAdapter;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProInfo;
import com.fenvalix.projectmanager.presenter.SetLoginAddressPresenter;
import com.fenvalix.projectmanager.presenter.contract.SetLoginAddressContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.StringUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class SetLoginAddressActivity extends BaseActivity implements SetLoginAddressContract.View {
    private List<ProInfo.UrlsBean> mDatas;
    private RecyclerView addressRv;
    private SetLoginAddressAdapter adapter;
    private ImageView back;
    private TextView title;
    private Button intoHome;
    private String url;
    private String processUrl;
    private String supplierUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatas = new ArrayList<>();
        // addressRv must already be assigned by findViews at this point, or this line throws; the
        // list passed to dataArrived later replaces mDatas.
        addressRv.setLayoutManager(new GridLayoutManager(this, 2));
        ((SetLoginAddressPresenter) mPresenter).setLoginAddress();
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected BasePresenter createPresenter() {
        return new SetLoginAddressPresenter();
    }

    @Override
    protected void findViews() {
        title = (TextView) findViewById(R.id.tv_title);
        back = (ImageView) findViewById(com.fenvalix.projectmanager.R.id.iv_back);
        addressRv = (RecyclerView) findViewById(com.fenvalix.projectmanager.R.id.rv_address);
        intoHome = (Button) findViewById(com.fenvalix.projectmanager.R.id.btn_into_home_page);
    }

    @Override
    protected void init() {
        title.setText("选择登录地址");
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        intoHome.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return com.fenvalix.projectmanager.R.layout.activity_set_login_address;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                finish();
                break;
            //进入主页
            case com.fenvalix.projectmanager.R.id.btn_into_home_page:
                // Each key is saved on its own, e.g. an entry with a valid url but no supplier URL
                // stores its url together with DEFAULT_SUPPLIER_URL.
                if (!StringUtil.isValid(url))
                {
                    SPTool.saveString("URL", HYConstant.BASE_URL);
                }
                else
                    {
                    SPTool.saveString("URL", url);
                }
                if (!StringUtil.isValid(processUrl))
                {
                    SPTool.saveString("MANAGE_URL", HYConstant.DEFAULT_WEB);
                }
                else
                    {
                    SPTool.saveString("MANAGE_URL", processUrl);
                }

                if (!StringUtil.isValid(supplierUrl))
                {
                    SPTool.saveString("SUPPLIER_URL", HYConstant.DEFAULT_SUPPLIER_URL);
                }
                else
                    {
                    SPTool.saveString("SUPPLIER_URL", supplierUrl);
                }

                finish();
                break;
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Skips showing while the activity is finishing, when its window may no longer accept a
        // dialog.
        if (!isFinishing()) {
            getDialog().show();
        }
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(List<ProInfo.UrlsBean> mDatas) {
        this.mDatas = mDatas;
        adapter = new SetLoginAddressAdapter(this.mDatas, this, addressRv);
        addressRv.setAdapter(adapter);
        int position = 0;
        // Scans every entry; if several match the saved URL the last one wins. If none match,
        // position stays 0 and the URL fields keep their earlier values, which are null on first
        // load. For example, a saved URL equal to entry 3's URL selects index 3 and loads its
        // three URLs.
        for (int i = 0; i < mDatas.size(); i++) {
            if (SPTool.getString("URL", "").equals(mDatas.get(i).getUrl())) {
                position = i;
                ProInfo.UrlsBean urlsBean = mDatas.get(i);
                initUrls(urlsBean);
            }
        }
        adapter.setSeclection(position);
        adapter.setOnItemClickListener(new SetLoginAddressAdapter.LoginAddressVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // notifyDataSetChanged redraws the items so the highlight moves to the tapped
                // position.
                adapter.setSeclection(postion);
                adapter.notifyDataSetChanged();
                // Reads through the field, which holds the list from the latest dataArrived call.
                ProInfo.UrlsBean urlsBean = SetLoginAddressActivity.this.mDatas.get(postion);
                if (urlsBean != null) {
                    initUrls(urlsBean);
                }
            }
        });
    }

    /**
     * Sets all three fields together, so they always come from one entry.
     */
    private void initUrls(ProInfo.UrlsBean urlsBean) {
        url = urlsBean.getUrl();
        processUrl = urlsBean.getGTUrl();
        supplierUrl = urlsBean.getSupplierUrl();
    }

    @Override
    public void onFailed(String msg) {

    }
}
