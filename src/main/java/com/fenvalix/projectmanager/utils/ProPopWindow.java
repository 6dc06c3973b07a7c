/*
 * Shows a full-screen popup for choosing a project name; the window opens as soon as the object is
 * built. doGetProName fetches project names with type "Y" and the search text. showPopWindow runs
 * the first query with empty text, and each later edit of the search box queries again. A reply
 * with status "1" replaces mList, and updateWindow creates the adapter on the first such reply and
 * only notifies it afterwards. mClickedListener is handed to that adapter, which handles item
 * picks, and closing the popup cancels any pending request.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择项目名称的弹框
 */
public class ProPopWindow<T> implements View.OnClickListener {

    private static final String TAG = "TAG";
    private Activity mContext;
    private PopupWindow pWindow;
    private BaseRecyclerAdapter mAdapter;
    private PopUpItemClickedListener mClickedListener;
    private int type;
    private RecyclerView recyclerView;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> mList;
    private Subscription mSubscription;


    public ProPopWindow(Activity context, PopUpItemClickedListener clickedListener, int flag) {
        mContext = context;
        mClickedListener = clickedListener;
        init();
    }

    /**
     * Inflates and shows the popup, then wires search and close. mList is created before any query
     * can be sent, since queries start only from showPopWindow or a search edit.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_project_name, null);
        pWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sign_dialog_background));
        // Unsubscribing on close stops a late reply from updating a list that is no longer shown.
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSubscription != null) {
                    mSubscription.unsubscribe();
                }
            }
        });
        pWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_popup_window);
        EditText search = (EditText) view.findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit queries with the whole text, and a newer query cancels the pending one
            // so only the latest response fills the list.
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                doGetProName(inputText);
            }
        });
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        // The close icon is wired only when the layout contains it.
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mList = new ArrayList<>();
    }

    public void dimiss() {
        pWindow.dismiss();
    }

    public void showPopWindow() {
        doGetProName("");
    }

    //获取项目名称
    private void doGetProName(String searchName) {
        // Sends the token, type "Y" and the search text. Any pending request is dropped first, so
        // an older reply cannot overwrite a newer one.
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", SPTool.getString("token", ""));
        maps.put("type", "Y");
        maps.put("searchName", searchName);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectProjectNameData>() {

            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError");
            }

            @Override
            public void onNext(SelectProjectNameData cooks) {
                Log.i(TAG, "onNext");

                if (null != cooks) {
                    String statusCode = cooks.getStatusCode();
                    cooks.getMsg();
                    // Only status "1" changes the list; any other status, or an error, keeps the
                    // names already shown.
                    if ("1".equals(statusCode)) {
                        // 成功
                        mList.clear();
                        // mList is refilled in place rather than replaced, because the adapter
                        // keeps this same list object.
                        mList.addAll(cooks.getBody().getProjectInfoModels());
                        updateWindow();
                    }
                }
            }
        });
    }

    //刷新数据
    private void updateWindow() {
        // The adapter is built lazily on the first successful reply, binding each row with
        // item_project_msg and PopupSelectProjectNameHolder and receiving the click listener.
        // Later replies just notify it.
        if (null == mAdapter) {
            mAdapter = new BaseRecyclerAdapter<>(mContext, mList, R.layout.item_project_msg, PopupSelectProjectNameHolder.class, mClickedListener);
            recyclerView.setAdapter(mAdapter);
        } else {
            Log.d(TAG, "updateWindow() called with: " + mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the close icon is handled; it dismisses the popup, which also cancels the pending
     * request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dimiss();
                break;
        }
    }
}
