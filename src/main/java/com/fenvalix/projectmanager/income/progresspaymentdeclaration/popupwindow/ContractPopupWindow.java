/*
 * Shows a full-screen popup that lists the contracts of one project, lets the user filter them by
 * name and hands the chosen contract to a listener. The constructor builds the window through
 * init, which at once requests the unfiltered list; a successful first response fills the shared
 * list and calls showPopWindow, which creates the adapter and displays the window. Each later edit
 * of the search box cancels the request held in mSubscription, requests a filtered list and
 * refreshes the existing adapter through updateWindow. Tapping a row or the cancel icon ends the
 * current request and closes the window, and any dismissal also unsubscribes.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 合同选择
 */
public class ContractPopupWindow implements View.OnClickListener {
    private static final String TAG = "TAG";
    /**
     * Used both for inflating views and as the anchor whose decor view centres the popup, so it
     * must be an Activity rather than any Context.
     */
    private Activity mContext;
    private String projectId;
    private PopupWindow pWindow;
    private RecyclerView recyclerView;
    private TextView titleView;
    private EditText search;

    private SelectContractAdapter mAdapter;
    private OnItemClickListener mListener;
    /**
     * The same list instance is handed to SelectContractAdapter, so every clear and addAll here
     * changes what the adapter shows once it is notified.
     */
    private List<DecalarContractListBean.DataBean> mList;
    /**
     * Holds only the most recent request; a new search or a dismissal unsubscribes it so a late
     * response cannot overwrite newer results.
     */
    private Subscription mSubscription;


    public interface OnItemClickListener {
        void onItemClick(DecalarContractListBean.DataBean dataBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The listener is stored before init runs, because init already starts the first request whose
     * rows report to it.
     */
    public ContractPopupWindow(Activity mContext, String projectId, OnItemClickListener listener) {
        this.mContext = mContext;
        this.projectId = projectId;
        this.mListener = listener;
        mList = new ArrayList<>();
        init();
    }

    /**
     * 判断是否有网络连接
     *
     */
    public boolean isNetworkAvailable(Activity activity) {
        // Uses the application context so the lookup does not depend on the activity's lifetime.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            // Returns true as soon as any one network is connected; a null or empty array falls
            // through to false.
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_contract, null);
        // The final true makes the popup focusable, which the search EditText needs to receive
        // typing and the window needs to close on back.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sign_dialog_background));

        // Covers dismissals that bypass dimiss, such as back or a touch outside, so a pending
        // request does not call back into a closed window.
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSubscription!=null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }
        });

        titleView = (TextView) view.findViewById(io.rong.imkit.R.id.tv_title);
        if (null != titleView)
            titleView.setText("请选择合同");


        //取消事件
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        if (null != cancel) {
            cancel.setOnClickListener(this);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        search = (EditText) view.findViewById(R.id.et_search);
        if (null != search) {
            search.setHint("请输入合同名称");

            // Only afterTextChanged does work; the other two callbacks are required by TextWatcher
            // and left empty.
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on every edit, so typing "ab" starts a request for "a" and then one
                    // for "ab", the second cancelling the first.
                    getContractList(s.toString().trim());
                }
            });
        }
        // Runs last so that the views, including recyclerView, are looked up before a response can
        // call showPopWindow.
        getContractList();
    }

    /**
     * Loads the unfiltered list once at start-up; this is the only path that calls showPopWindow
     * and so creates mAdapter.
     */
    private void getContractList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", projectId);
        mSubscription = HttpRestService.getInstance().getRetrofitService()
                .getDecalarContractList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DecalarContractListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError");
                        // The window is not shown on failure, because only onNext opens it.
                        ToastUtil.showToast(mContext, "加载失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(DecalarContractListBean bean) {
                        Log.i(TAG, "onNext");

                        if (null != bean) {
                            String statusCode = bean.getStatusCode();
                            String msg = bean.getMsg();
                            // A status code of "1" is treated as success; any other code shows the
                            // window with an empty list.
                            if ("1".equals(statusCode)) {
                                mList.clear();
                                mList.addAll(bean.getData());
                            } else {
                                mList.clear();
                            }

                            // A null bean leaves the window hidden, since this call is reached
                            // only for a non-null response.
                            showPopWindow();
                        }
                    }
                });
    }

    /**
     * Search variant: reuses the adapter created by the first load instead of reopening the
     * window.
     */
    private void getContractList(String searchName) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", projectId);
        // An empty or blank query omits searchName, so clearing the box requests the whole list
        // again.
        if(!TextUtils.isEmpty(searchName)){
            map.put("searchName",searchName);
        }
        // Cancelling here means only the response for the latest text reaches the list.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = HttpRestService.getInstance().getRetrofitService()
                .getDecalarContractList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DecalarContractListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError");
                        // On failure the list is emptied so that stale rows from an earlier query
                        // do not stay on screen.
                        mList.clear();
                        updateWindow();
                    }

                    @Override
                    public void onNext(DecalarContractListBean bean) {
                        Log.i(TAG, "onNext");

                        if (null != bean) {
                            String statusCode = bean.getStatusCode();
                            String msg = bean.getMsg();
                            if ("1".equals(statusCode)) {
                                mList.clear();
                                mList.addAll(bean.getData());
                                updateWindow();
                            } else {
                                mList.clear();
                                updateWindow();
                            }
                        }
                    }
                });
    }

    //加载anchor(指定popupwindow显示的位置)
    public void showPopWindow() {

        // The adapter receives mList itself, not a copy, which is what lets updateWindow refresh
        // rows with notifyDataSetChanged alone.
        mAdapter = new SelectContractAdapter(mContext, mList);
        mAdapter.setOnItemClickListener(new SelectContractAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DecalarContractListBean.DataBean dataBean) {
                if (mListener != null) {
                    mListener.onItemClick(dataBean);
                }
                // The listener is called before the window closes, so it receives the chosen entry
                // while the popup still exists.
                dimiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Centres the popup over the whole activity window rather than over a given view.
        pWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Relies on mAdapter from showPopWindow, so it is only meant to run after the first load has
     * shown the window.
     */
    private void updateWindow() {
        // An empty result after a search prompts the user to try another keyword, while the list
        // still refreshes to show no rows.
        if(mList.size()<=0){
            ToastUtil.showToast(mContext,"请更换关键字搜索");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels any pending request before closing, in addition to the cancellation done in the
     * dismiss listener.
     */
    public void dimiss() {
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }
        pWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // iv_cancel is the only view registered with this listener, in init.
        switch (v.getId()) {
            case R.id.iv_cancel:
                dimiss();
                break;
        }
    }
}
