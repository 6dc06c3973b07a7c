/*
 * Shows a full-screen popup that lists one contract's declared payments, filtered by declareType,
 * and lets the user search and pick one. It follows the same flow as the contract picker. The
 * constructor calls init, which wires the search box and makes the first request. That request's
 * success builds the adapter over mList and shows the window. Later search responses refill mList
 * and refresh through updateWindow. mSubscription holds the latest request and is cancelled on a
 * new search and on dismissal. A tapped row goes to the caller's listener, and then the window
 * closes.
 */
package com.fenvalix.projectmanager.income.contractreceivables.popupwindow.decalar;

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
 * 类的作用：选择进度款/完工款
 */

public class ContractDecalarPopupWindow implements View.OnClickListener {

    private static final String TAG = "TAG";


    //上下文
    private Activity mContext;
    /**
     * Full size and focusable; it appears only once the first load reaches onNext.
     */
    private PopupWindow pWindow;

    //适配器
    private SelectContractDecalarAdapter mAdapter;
    //监听器
    private OnItemClickListener mListener;
    //数据
    private List<ContractDecalarListBean.DataBean> mList;
    /**
     * Latest list request, cancelled by the next search or when the window closes.
     */
    private Subscription mSubscription;


    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Not read by any method here; requests use contractId instead.
     */
    private String projectId;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    //合同ID
    private String contractId;
    //类型 0 进度款 1 完工款
    private String declareType;

    /**
     * declareType both chooses the title and is sent with every request.
     */
    public ContractDecalarPopupWindow(Activity context, String contractId, String declareType, OnItemClickListener listener) {
        this.mContext = context;
        this.contractId = contractId;
        this.declareType = declareType;
        this.mListener = listener;
        mList = new ArrayList<>();
        init();
    }

    /**
     * 判断网络是否有网
     */
    public boolean isNetworkAvailable(Activity activity) {
        // True at the first network reported as CONNECTED; a null manager, a null array or an
        // empty array give false.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The window and recyclerView must be set before getContractList runs, since its callback uses
     * both.
     */
    public void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_contract,null);
        pWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sign_dialog_background));
//设置popWindow消失监听器
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
//取消网络请求
                if(mSubscription != null && !mSubscription.isUnsubscribed()){
                    // Fires on any dismissal, so a late response cannot touch a closed window.
                    mSubscription.unsubscribe();
                }
            }
        });

        titleView = view.findViewById(io.rong.imkit.R.id.tv_title);
        if (titleView != null){
            // Any value other than "0" or "1" leaves the layout's own title text, but it is still
            // sent to the server.
            if ("0".equals(declareType)){
                titleView.setText("请选择进度款");
            } else if("1".equals(declareType)){
                titleView.setText("请选择完工款");
            }

        }


        ImageView cancel = view.findViewById(R.id.iv_cancel);
        if (cancel != null){
            cancel.setOnClickListener(this);
        }

        // showPopWindow calls into this view without a null check, so the layout must provide it.
        recyclerView = view.findViewById(R.id.recycle);

        search = view.findViewById(R.id.et_search);
        if (search != null){
            search.setHint("输入合同名称，签订人");
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Trimmed text goes out on every edit; empty text drops searchName and reloads
                    // the whole list.
                    String s = editable.toString().trim();

                    getContractList(s);
                }
            });
        }


        // The first load is the path that opens the window.
        getContractList();

    }

    //获取合同的申报列表
    private void getContractList() {
        Map<String, Object> map = new HashMap<>();
        // An empty string is the default when no token is stored, so the key is always sent.
        map.put("token", SPTool.getString("token",""));
        map.put("contractId",contractId);
        //0 进度款 1 完工款
        map.put("declareType",declareType);
        // Requested on an io thread with callbacks on the main thread, so views and mList are safe
        // to change in them.
        mSubscription = HttpRestService.getInstance().getRetrofitService().getContractDecalarList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ContractDecalarListBean>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError");
                // Failure only shows a toast; the window stays hidden because showPopWindow is not
                // reached.
                ToastUtil.showToast(mContext,"加载失败，请检查网络后重试");
            }

            @Override
            public void onNext(ContractDecalarListBean response) {
                Log.i(TAG, "onNext");
                // A null response likewise leaves the window hidden.
                if (response == null) {
                    return;
                }
                String statusCode = response.getStatusCode();
                String msg = response.getMsg();
                // Only statusCode "1" fills the list; otherwise the window still opens, empty.
                if ("1".equals(statusCode)) {
                    mList.clear();
                    mList.addAll(response.getData());
                } else {
                    mList.clear();
                }
                showPopWindow();
            }
        });
    }

    /**
     * Assigned in init; edits to it trigger getContractList(String).
     */
    private EditText search;

    /**
     * Search reload: it cancels the pending request, so a slower earlier reply cannot overwrite a
     * newer result, then refreshes the existing adapter.
     */
    private void getContractList(String s){
        Map<String, Object> map = new HashMap<>();
        //放入token
        String token = SPTool.getString("token","");
        map.put("token",token);
        map.put("contractId",contractId);
        //0 进度款 1 完工款
        map.put("declareType",declareType);

        // Example: "  abc " is trimmed to "abc" and sent as searchName; "   " becomes empty and is
        // not sent.
        if (!TextUtils.isEmpty(s)) {
            map.put("searchName",s);
        }

        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        mSubscription = HttpRestService.getInstance().getRetrofitService().getContractDecalarList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ContractDecalarListBean>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError");
                // Clearing on failure removes rows left from the previous search.
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(ContractDecalarListBean response) {
                Log.i(TAG, "onNext");
                if (response == null) {
                    return;
                }
                String statusCode = response.getStatusCode();
                String msg = response.getMsg();
                // Both branches call updateWindow, so an unsuccessful status shows the
                // empty-result toast as well.
                if ("1".equals(statusCode)) {
                    mList.clear();
                    mList.addAll(response.getData());
                    updateWindow();
                } else {
                    mList.clear();
                    updateWindow();
                }
            }
        });
    }

    /**
     * mList is passed itself, not copied, so updating it and then notifying the adapter is enough
     * to redraw.
     */
    public void showPopWindow(){
        mAdapter = new SelectContractDecalarAdapter(mContext,mList);
        mAdapter.setOnItemClickListener(new SelectContractDecalarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ContractDecalarListBean.DataBean dataBean) {

                if (mListener != null){
                    mListener.onItemClick(dataBean);
                }

                // The caller is notified before closing, and closing cancels any pending search.
                dimiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        pWindow.showAtLocation(mContext.getWindow().getDecorView(),Gravity.CENTER,0,0);
    }


    /**
     * Depends on mAdapter from showPopWindow. The toast appears only for zero rows, while the
     * refresh always runs.
     */
    private void updateWindow(){

        if (mList.size() <=0){
            ToastUtil.showToast(mContext,"请更换关键字搜索");
        }

        mAdapter.notifyDataSetChanged();
    }



    /**
     * 关闭popWindow
     */
    public void dimiss(){
//取消网络请求
        if(mSubscription != null){
            // unsubscribe on a finished subscription does nothing, so no state check is needed.
            mSubscription.unsubscribe();
        }
        // This also triggers the dismiss listener set in init.
        pWindow.dismiss();
    }


    @Override
    public void onClick(View view) {
        // Only the close icon uses this listener.
        switch (view.getId()){
            case R.id.iv_cancel:
                dimiss();
                break;
        }
    }


    /**
     * Receives the chosen declaration row.
     */
    public interface OnItemClickListener {
        void onItemClick(ContractDecalarListBean.DataBean dataBean);
    }
}
