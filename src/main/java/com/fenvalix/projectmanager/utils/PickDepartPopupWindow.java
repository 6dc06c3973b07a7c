/*
 * Shows a full-screen popup for browsing a department tree one level at a time and picking one
 * department, which is passed back through PopUpItemClickedListener. loadMoreSupplierList fetches
 * each level from the id, parentId, upDown and searchName fields. Tapping an item, pressing back
 * and typing into the search box each set those fields, clear mList and request again. onNext then
 * fills mList, keeps the selected item in the adapter's id and name, and switches the back label
 * between "上一级" and "取消" at the top level. The constructor starts the first request, and
 * showPopWindow must run before that response or any edit arrives, since both use the adapter it
 * creates.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.CheckDepartAdapter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DepartBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PickDepartPopupWindow implements View.OnClickListener, CheckDepartAdapter.MessageVH.MyItemClickListener {

    private static final String TAG = "TAG";
    private Activity mContext;
    private PopupWindow pWindow;
    private CheckDepartAdapter mAdapter;
    private PopUpItemClickedListener mClickedListener;
    /**
     * id, parentId and upDown describe the level to fetch. id -1, parentId -1 and upDown 2 mark
     * the initial query, and parentId -1 also leaves parentid out of the request.
     */
    private int id;
    private int parentId;
    private int upDown;
    private RecyclerView recyclerView;
    private EditText search;
    private String searchName = "";
    private List<DepartBean.BodyBean.ListBean> mList;
    /**
     * Copy of the level shown before an item was tapped, used to put that level back when the
     * tapped item has no children.
     */
    private List<DepartBean.BodyBean.ListBean> replaceList;
    private int limitStart;
    /**
     * Position of the last tapped item, reselected when the previous level is restored from
     * replaceList.
     */
    private int downPosition;
    private TextView sure;
    private TextView tvBack;
    private Subscription mSubscription;
    private MaterialRefreshLayout refreshView;
    /**
     * Id of the first item of a level whose parentid is null, that is, the top-level entry; back
     * navigation compares against it.
     */
    private int totalCompanyId = 0;

    public PickDepartPopupWindow(Activity context, PopUpItemClickedListener clickedListener) {
        mContext = context;
        mClickedListener = clickedListener;
        mList = new ArrayList<>();
        id = -1;
        parentId = -1;
        upDown = 2;
        initSupplier();
    }

    /**
     * Inflates the layout, wires the dismiss, refresh, button and search listeners, then starts
     * the first load.
     */
    private void initSupplier() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pick_depart, null);
        pWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sign_dialog_background));
        // Dropping the pending request on close keeps its callback from touching the views of a
        // dismissed popup.
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }
        });
        sure = (TextView) view.findViewById(R.id.tv_sure);
        tvBack = (TextView) view.findViewById(R.id.tv_back);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_popup_window);
        search = (EditText) view.findViewById(R.id.et_search);
        refreshView = (MaterialRefreshLayout) view.findViewById(R.id.refresh_sign);
        // Pull to refresh and load more only stop their indicators; neither of them fetches data.
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshView.finishRefresh();
                refreshView.finishRefreshLoadMore();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                refreshView.finishRefresh();
                refreshView.finishRefreshLoadMore();
            }
        });
        refreshView.setLoadMore(true);
        sure.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        if (search != null) {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit restarts from an empty list at offset 0 and queries the current
                    // level with the new text; mAdapter must already exist here.
                    limitStart = 0;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    searchName = s.toString();
                    loadMoreSupplierList();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        loadMoreSupplierList();
    }

    /**
     * Builds the request from the navigation fields and replaces any pending request, so only the
     * latest response reaches onNext. limitStart is only ever set to 0 in this class, so every
     * call sends limitStart 0 with limitEnd 100.
     */
    public void loadMoreSupplierList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", id);
        if (parentId != -1) {
            map.put("parentid", parentId);
        }
        map.put("upDown", upDown);
        map.put("searchName", searchName);
        map.put("limitStart", limitStart);
        map.put("limitEnd", 100);
        map.put("tenantId", getTenantId());
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = HttpRestService.getInstance().getRetrofitService().checkDepart(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DepartBean>() {

            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError");
                refreshView.finishRefresh();
                refreshView.finishRefreshLoadMore();

            }

            @Override
            public void onNext(DepartBean list) {
                if (null != list.getBody()) {
                    tvBack.setText("上一级");
                    // An empty reply is handled in three ways. If items are already shown, it
                    // means there is no more data. If there is no snapshot, nothing was found.
                    // Otherwise the tapped item had no children, so the previous level is restored
                    // from replaceList with that item selected.
                    if (list.getBody().getList().size() == 0 && mList.size() != 0) {
                        ToastUtil.showToast(mContext, "无更多数据");
                    } else if (list.getBody().getList().size() == 0 && replaceList == null) {
                        ToastUtil.showToast(mContext, "查询出没有信息");
                    } else if (list.getBody().getList().size() == 0) {
                        ToastUtil.showToast(mContext, "查询出没有信息");
                        mList.addAll(replaceList);
                        mAdapter.setId(mList.get(downPosition).getId());
                        mAdapter.setDepartName(mList.get(downPosition).getName());
                        // A null parentid on the first item means the restored level is the top
                        // one, where back closes the popup.
                        if (mList.get(0).getParentid() == null) {
                            tvBack.setText("取消");
                        }
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setCheck(false);
                        }
                        mList.get(downPosition).setCheck(true);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // For a non-empty reply, items whose id equals the adapter's selected id
                        // are checked, so a selection stays marked while moving between levels.
                        for (int i = 0; i < list.getBody().getList().size(); i++) {
                            if (list.getBody().getList().get(i).getId() == mAdapter.getId()) {
                                list.getBody().getList().get(i).setCheck(true);
                            } else {
                                list.getBody().getList().get(i).setCheck(false);
                            }
                        }
                        // The first item stands for the whole level: its parentid becomes parentId
                        // for the next back step, and null marks the top level. Example: a first
                        // item with id 57 and parentid "12" gives id 57 and parentId 12.
                        if (list.getBody().getList().get(0).getParentid() == null) {
                            totalCompanyId = list.getBody().getList().get(0).getId();
                            tvBack.setText("取消");
                            parentId = -1;
                        } else {
                            parentId = Integer.parseInt(list.getBody().getList().get(0).getParentid());
                        }
                        id = list.getBody().getList().get(0).getId();
                        mList.addAll(list.getBody().getList());
                        mAdapter.notifyDataSetChanged();
                    }
                    refreshView.finishRefresh();
                    refreshView.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * Reads the first stored User from the local database and returns its tenant id as text. When
     * that id is null it returns null, and the request then carries a null tenantId.
     */
    private String getTenantId() {
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        Integer tenantId = user.getTenantId();
        String tenant = null;
        if (tenantId != null) {
            tenant = String.valueOf(tenantId);
        }
        return tenant;
    }

    /**
     * Cancels the pending request and closes the popup, which also fires the dismiss listener.
     */
    public void dimiss() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        pWindow.dismiss();
    }

    /**
     * Creates the adapter over mList itself, so later changes to mList appear after
     * notifyDataSetChanged, then centers the popup on the activity's decor view.
     */
    public void showPopWindow() {
        mAdapter = new CheckDepartAdapter(mContext, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        pWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // At the top level the back label reads "取消" and closes the popup; otherwise it
                // asks for the parent level with upDown 1.
                if ("取消".equals(tvBack.getText().toString())) {
                    dimiss();
                } else {
                    limitStart = 0;
                    upDown = 1;
                    // When the shown level sits directly under the top-level entry, going back
                    // resets to the initial query (id -1, parentId -1, upDown 2) instead.
                    if (!mList.isEmpty() && mList.get(0).getParentid().equals(String.valueOf(totalCompanyId))) {
                        parentId = -1;
                        id = -1;
                        upDown = 2;
                    }
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    loadMoreSupplierList();
                }
                break;
            case R.id.tv_sure:
                // The adapter id stays -1 until an item is selected, so confirming without a
                // choice only shows a toast.
                if (mAdapter.getId() == -1) {
                    ToastUtil.showToast(mContext, "请选择部门");
                    break;
                }
                // Passes 0, the selected id as text, the department name twice and an empty
                // string; the popup stays open.
                mClickedListener.onItemClicked(0, String.valueOf(mAdapter.getId()), mAdapter.getDepartName(), mAdapter.getDepartName(), "");
                break;
        }
    }

    /**
     * Opening an item first snapshots the current level. It then fetches with id set to the tapped
     * item, parentId from its parentid (-1 when null) and upDown 0. Example: tapping position 3
     * with id 57 and parentid "12" sends id 57, parentid 12 and upDown 0.
     */
    @Override
    public void onItemClick(View view, int position) {
        downPosition = position;
        id = mList.get(position).getId();
        if (mList.get(position).getParentid() != null) {
            parentId = Integer.parseInt(mList.get(position).getParentid());
        } else {
            parentId = -1;
        }
        replaceList = new ArrayList<>();
        replaceList.addAll(mList);
        limitStart = 0;
        upDown = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        loadMoreSupplierList();
    }
}
