/*
 * Shows a full-screen popup that lists one project's contracts from the server, has a search box
 * that re-queries by contract name, and passes the tapped contract to a caller-supplied listener.
 * The constructor calls init, which builds the window and sends the first unfiltered request. The
 * window appears only when that request returns a non-null response. Later searches reuse the
 * adapter built at that point, and both load paths write into the one shared mList that the
 * adapter reads. Dismissing the window in any way cancels the pending request.
 */
package com.fenvalix.projectmanager.income.changeofvisa.popupwindow;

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

public class ContractPopupWindow implements  View.OnClickListener {


    /**
     * Kept as an Activity because showPopWindow needs getWindow().getDecorView() as the anchor,
     * and it is also used for inflation and toasts.
     */
    private Activity mContext;
    private String projectId;
    private OnItemClickListener mListener;
    private PopupWindow pWindow;
    private static final String TAG = "TAG";
    private TextView titleView;
    private RecyclerView recyclerView;
    private EditText search;
    private SelectContractAdapter mAdapter;
    /**
     * Created once in the constructor and handed to the adapter. Responses refresh the display by
     * clearing and refilling this list in place and then notifying the adapter, never by replacing
     * the list.
     */
    private List<VisaContractListBean.DataBean> mList;
    public interface OnItemClickListener{
        void onItemClick(VisaContractListBean.DataBean item);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    /**
     * mList must exist before init runs, because init starts the request whose callback fills it.
     */
    public ContractPopupWindow(Activity context  , String id , OnItemClickListener mListener) {
        this.mContext = context;
        this.projectId = id;
        this.mListener = mListener;
        mList = new ArrayList<>();
        init();
    }

    /**
     * Returns true as soon as any network known to ConnectivityManager is in the CONNECTED state.
     * A missing manager, a null or empty array, or no connected entry all give false.
     */
    public boolean isNetworkAvailable(Activity mActivity) {
        Context context = mActivity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取所有网络连接的信息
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
     * Holds whichever request is current. Both loaders overwrite it, and the search loader, dimiss
     * and the dismiss listener each cancel it.
     */
    private Subscription mSubscription;
    public void init(){


        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_contract, null);

        // MATCH_PARENT on both sides makes the popup cover the screen. The final true makes it
        // focusable, so the search EditText can receive keyboard input.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sign_dialog_background));//设置背景
        // Any dismissal, including back press, cancels the in-flight request, so its callback
        // cannot change the list or show a toast once the window is gone.
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mSubscription != null && !mSubscription.isUnsubscribed()){
                    mSubscription.unsubscribe();
                }
            }
        });
        titleView = (TextView) view.findViewById(io.rong.imkit.R.id.tv_title);
        // Each view lookup here is null-checked, so a layout without that view simply skips its
        // setup.
        if(titleView != null){
            titleView.setText("请选择合同");
        }
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        if(cancel != null){
            cancel.setOnClickListener(this);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        search = (EditText) view.findViewById(R.id.et_search);
        if(search != null){
            search.setHint("请输入合同名称");
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    getContractList(s.toString().trim());
                }
            });
        }

        // Unfiltered first load. Its response is what creates the adapter and shows the window.
        getContractList();

    }
    /**
     * Sends only the token and projectId. On a non-null response, status "1" replaces mList with
     * the returned data and any other status empties it; in both cases showPopWindow runs. An
     * error is only logged, so the window does not appear.
     */
    private void getContractList() {
        Map<String , Object> map = new HashMap<>();

        map.put("token", SPTool.getString("token" ,""));
        map.put("projectId",projectId);

        mSubscription  = HttpRestService.getInstance().getRetrofitService()
                .getSignContractList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VisaContractListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG , "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG , "onError");
                    }

                    @Override
                    public void onNext(VisaContractListBean ODListBean) {
                        Log.i(TAG , "onNext");
                        if(ODListBean != null){
                            String code = ODListBean.getStatusCode();
                            String msg = ODListBean.getMsg();
                            if("1".equals(code)){
                                mList.clear();
                                mList.addAll(ODListBean.getData());
                            }else{
                                mList.clear();
                            }
                            showPopWindow();
                        }
                    }
                });
    }

    /**
     * A blank searchName is left out of the map, so the server is asked for the full list. The
     * previous request is cancelled first, so during fast typing only the latest query's response
     * reaches mList. Success and a non-"1" status both refresh through updateWindow. An error
     * empties the list and shows a toast asking the user to check the network. Both paths use the
     * mAdapter that showPopWindow built.
     */
    private void getContractList(String searchName) {
        Map<String , Object> map = new HashMap<>();

        map.put("token", SPTool.getString("token" ,""));
        map.put("projectId",projectId);

        if(!TextUtils.isEmpty(searchName)){
            map.put("searchName",searchName);
        }

        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }

        mSubscription  = HttpRestService.getInstance().getRetrofitService()
                .getSignContractList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VisaContractListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG , "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG , "onError");
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.showToast(mContext , "搜索失败，请检查网络");
                    }

                    @Override
                    public void onNext(VisaContractListBean ODListBean) {
                        Log.i(TAG , "onNext");
                        if(ODListBean != null){

                            String code = ODListBean.getStatusCode();
                            String msg = ODListBean.getMsg();


                            if("1".equals(code)){
                                mList.clear();
                                mList.addAll(ODListBean.getData()) ;

                                updateWindow();
                            }else{
                                mList.clear();
                                updateWindow();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a fresh adapter over mList and wraps the caller's listener so that a tap first
     * forwards the contract and then closes the window. It then shows the popup centred on the
     * activity's decor view. It runs on each first-load response.
     */
    public void showPopWindow() {
        mAdapter = new SelectContractAdapter(mContext , mList);
        mAdapter.setOnItemClickListener(new SelectContractAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VisaContractListBean.DataBean dataBean) {
                if(mListener != null){
                    mListener.onItemClick(dataBean);
                }
                dimiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        pWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void updateWindow(){
        // An empty search result shows a toast asking for another keyword. The adapter is still
        // notified, so the emptied list is displayed.
        if(mList.size() <=0){
            ToastUtil.showToast(mContext , "请更换关键字搜索");
        }
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Cancels the pending request before dismissing. The dismiss listener then finds the request
     * already unsubscribed and skips it.
     */
    public void dimiss(){
        if(null != mSubscription){
            mSubscription.unsubscribe();
        }
        pWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // init registers only the cancel icon with this listener.
        switch (v.getId()){
            case R.id.iv_cancel:
                dimiss();
                break;
        }
    }
}
