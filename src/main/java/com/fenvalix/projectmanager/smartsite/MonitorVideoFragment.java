/*
 * Shows one site camera: a WebView plays the stream from a signed URL the presenter returns, and
 * below it a pageable list of the project's other cameras. The presenter pulls its query values
 * through the getters (camera address, sign id, project id, page offset) and answers through
 * dataArrived, signArrived or onFailed. mdata holds every row fetched so far, and keepData is the
 * copy the adapter shows, minus the camera now playing. Tapping a row makes that camera current,
 * asks for a new signed URL and rebuilds keepData from mdata. init uses rv, refresh and wv_view,
 * so those views must already be bound when it runs.
 */
package com.fenvalix.projectmanager.smartsite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.MonitorVideoSignBean;
import com.fenvalix.projectmanager.model.bean.VideoMonitorActionBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.MonitorVideoAdapter;
import com.fenvalix.projectmanager.smartsite.contract.MonitorVideoContract;
import com.fenvalix.projectmanager.smartsite.presenter.MonitorVideoPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.fenvalix.projectmanager.smartsite
 * @ClassName: MonitorVideoFragment
 * @Description: 监控视频页面
 */

public class MonitorVideoFragment extends BaseFragment implements MonitorVideoContract.View, View.OnClickListener {
    // 列表
    @BindView(R.id.rv)
    RecyclerView rv;

    //暂无数据
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;

    // 刷新
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    //监控id，signID,projectId
    private int id, signId, projectId;
    // presenter
    private MonitorVideoPresenter presenter;
    // 列表集合
    private List<VideoMonitorActionBean.BodyBean> mdata;
    /**
     * Camera address parameter the presenter reads through getGetUrl; it is replaced whenever a
     * list row is tapped.
     */
    private String getUrl;
    // 页码
    private int limitStart;
    private WebView wv_view;
    private ImageView iv_back;
    private WebSettings ws;
    private MonitorVideoAdapter adapter;
    private ImageView ivFullScreen;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Last signed URL from signArrived, handed to the full-screen page; it stays null until the
     * first sign reply arrives.
     */
    private String webViewUrl;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MonitorVideoPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        //返回事件
        iv_back.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        //刷新
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting the offset and emptying mdata before the fetch makes the first page
                // replace the list instead of being appended to it.
                limitStart = 0;
                // 清空集合
                mdata.clear();
                presenter.getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // limitStart is left unchanged, so the presenter asks for the page after the rows
                // already held.
                presenter.getData();
            }
        });
    }

    @Override
    protected void initViews() {
        this.wv_view = (WebView) rootView.findViewById(R.id.wv_view);
        this.iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        this.ivFullScreen = (ImageView) rootView.findViewById(R.id.ivFullScreen);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_monitor_video;
    }

    @Override
    public void onClick(View view) {
        if (view == iv_back) {
            moveBack();
        } else if (view == ivFullScreen) {
            // The full-screen page gets the current signed URL under the key "url".
            Intent intent = new Intent(getContext(), MonitorFullActivity.class);
            intent.putExtra("url", webViewUrl);
            startActivity(intent);
        }
    }

    @Override
    protected void init() {
        //设置上拉加载
        refresh.setLoadMore(true);
        // The WebView is configured before the sign request below can load a page into it.
        initWebView();
        //页数
        limitStart = 0;
        //获取从前一个页面传过来的值
        Bundle arguments = getArguments();
        // With no arguments, the ids stay 0 and getUrl stays null for the first requests.
        if (arguments != null) {
            //监控ID
            id = arguments.getInt("id");
            //监控相机地址参数
            getUrl = arguments.getString("getUrl");
            //签名码ID（用于获取签名码）
            signId = arguments.getInt("signId");
            //项目ID
            projectId = arguments.getInt("projectId");
        }
        // The adapter keeps this same keepData list, and every later refresh clears and refills it
        // rather than replacing it.
        mdata = new ArrayList<>();
        keepData = new ArrayList<>();
        //列表适配器
        adapter = new MonitorVideoAdapter(getContext(), keepData);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new MonitorVideoAdapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //获取监控id
                id = keepData.get(position).getId();
                //签名码ID
                signId = keepData.get(position).getSignId();
                //通过此条件获取监控相机、签名码
                getUrl = keepData.get(position).getGetUrl();
                //获取签名码
                presenter.SignUrl();
                //从列表中去掉当前播放的监控
                isHavePosition = false;
                // Rebuilding from mdata brings back the camera that was playing before, which had
                // been left out of the list.
                keepData.clear();
                keepData.addAll(mdata);
                // When several rows share the id, positionId ends on the last one and only that
                // row is removed.
                for (int x = 0; x < keepData.size(); x++) {
                    if (id == keepData.get(x).getId()) {
                        positionId = x;
                        isHavePosition = true;
                    }
                }
                if (isHavePosition) {
                    keepData.remove(positionId);
                }
                // If the only row was the camera now playing, the list is empty and the no-data
                // view is shown instead.
                if (keepData.size() < 1) {
                    refresh.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    refresh.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                }
                adapter.setData(keepData);
            }
        });
        //获取签名码
        presenter.SignUrl();
        //获取监控列表
        presenter.getData();
    }

    /**
     * Scratch state shared by the two filtering passes: whether the playing camera was found, and
     * its index in keepData.
     */
    private boolean isHavePosition = false;
    private int positionId;
    private List<VideoMonitorActionBean.BodyBean> keepData;

    @Override
    public void dataArrived(VideoMonitorActionBean data) {
        // Both are finished because one reply may answer either a pull-to-refresh or a load-more.
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        // An empty page with limitStart above 0 means the list has ended: only a toast is shown
        // and the list stays as it is. For example, at limitStart 20 with an empty body nothing
        // changes. An empty page at offset 0 clears mdata and shows the no-data view.
        if (data.getBody().size() == 0 && limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
        } else {
            if (data.getBody().size() != 0) {
                // The offset moves by a fixed 10 whatever the number of rows returned.
                limitStart = limitStart + 10;
                mdata.addAll(data.getBody());
            } else {
                mdata.clear();
            }
            keepData.clear();
            keepData.addAll(mdata);
            //从列表中去掉当前播放的监控
            isHavePosition = false;
            for (int x = 0; x < keepData.size(); x++) {
                if (id == keepData.get(x).getId()) {
                    positionId = x;
                    isHavePosition = true;
                }
            }
            if (isHavePosition) {
                keepData.remove(positionId);
            }
            if (keepData.size() < 1) {
                refresh.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                refresh.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            adapter.setData(keepData);
        }
    }

    @Override
    public void onFailed(String msg) {
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
        toastException(msg);
    }

    @Override
    public void signArrived(MonitorVideoSignBean data) {
        // Kept for the full-screen button, then loaded so the stream plays here.
        webViewUrl = data.getBody();
        wv_view.loadUrl(data.getBody());
    }

    @Override
    public int getLimitStart() {
        return limitStart;
    }

    @Override
    public int getProId() {
        return projectId;
    }

    @Override
    public int getSignId() {
        return signId;
    }

    @Override
    public String getGetUrl() {
        return getUrl;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "NewApi"})
    private void initWebView() {
        ws = wv_view.getSettings();
        //不以概览模式加载页面
        ws.setLoadWithOverviewMode(false);
        // 保存表单数据
        ws.setSaveFormData(true);
        // 是否支持缩放
        ws.setSupportZoom(true);
        // 是否使用内置缩放机制
        ws.setBuiltInZoomControls(true);
        // 是否显示缩放按钮
        ws.setDisplayZoomControls(false);
        // 启动应用缓存
        ws.setAppCacheEnabled(true);
        // 设置缓存模式
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 使用宽视口
        ws.setUseWideViewPort(true);
        // 告诉WebView以怎样的比例显示加载这个页面。如果是0就默认初始缩放密度，
        wv_view.setInitialScale(100);
        //开启JavaScript支持
        ws.setJavaScriptEnabled(true);
        //允许加载网络图片
        ws.setBlockNetworkImage(false);
        //存储模式，HTML5 API中提供了两种存储特定数据的方法
        ws.setDomStorageEnabled(true);
        //设置布局算法
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportMultipleWindows(true);
        //设置不用手势开启视频播放
        ws.setMediaPlaybackRequiresUserGesture(false);
        // Mixed-content mode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //文字缩放比例 100%
        ws.setTextZoom(100);
        wv_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load, with no prompt to continue.
                handler.cancel();//证书无效时停止加载
            }
        });
    }

    //按键监听
    @Override
    protected void setCodeBack() {
        // Sends the hardware back key to this fragment's moveBack while it is registered with the
        // main activity.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again registers its back handler again.
        if (!hidden) {
            setCodeBack();
        }
    }

    // 后退
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, so these calls pair
        // with the ones in onPause.
        wv_view.resumeTimers();
        wv_view.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        wv_view.onPause();
        wv_view.pauseTimers();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 缓存清理
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_view.clearCache(true);
        wv_view.clearFormData();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        wv_view.setWebChromeClient(null);
        wv_view.setWebViewClient(null);
        wv_view.getSettings().setJavaScriptEnabled(false);
        wv_view.clearCache(true);
        // After destroy the field is nulled, so no WebView call may follow in this fragment.
        wv_view.destroy();
        wv_view = null;
    }

    @Override
    public void showLoading() {
        // The loading dialog comes from the base fragment. hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }
}
