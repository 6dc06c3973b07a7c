/*
 * Shows a full-screen picker popup that fetches items from a REST service with RxJava and lists
 * them in a RecyclerView through BaseRecyclerAdapter, passing taps to a PopUpItemClickedListener.
 * Each constructor runs one of four setup methods (init, initSupplier, initNewSupplier,
 * initGroup). Each of these inflates the layout and wires the cancel icon, the search box and
 * pull-to-refresh to a loader. When a list is passed in, the runtime type of its first element
 * decides which endpoint the search box queries. With no list, init fetches project names and the
 * window opens itself when they arrive. All loaders share mList, mAdapter, searchName, the paging
 * counters and mSubscription, which holds the latest request so that dismissing the window can
 * cancel it.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.SignedQingDanRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * T is the item type given to BaseRecyclerAdapter. The class is also the click listener for the
 * cancel icon, which onClick routes to dimiss.
 */
public class HYPopupWindow<T> implements View.OnClickListener {
    /**
     * Full-screen, focusable popup built by whichever setup method the constructor ran. The show
     * methods and dimiss all act on this one instance.
     */
    private PopupWindow pWindow;
    private RecyclerView recyclerView;
    private EditText search;
    private TextView titleView;
    /**
     * Backing list shared with the adapter. Loaders clear and refill it in place and then notify,
     * so the adapter never needs a new list reference. Constructors that take a list store the
     * caller's list itself here, so the caller's list is changed by every reload.
     */
    private List mList;
    /**
     * Created lazily by updateWindow, and created anew by showPopWindow and showPopWindow1. The
     * refresh listeners call notifyDataSetChanged on it, so one of those methods must run before
     * the user pulls to refresh.
     */
    private BaseRecyclerAdapter mAdapter;
    private Activity mContext;
    private int layoutId;
    private int itemLayout;
    /**
     * Passed unchanged to each BaseRecyclerAdapter this class builds.
     */
    private Class clazz;
    private PopUpItemClickedListener mClickedListener;
    private static final String TAG = "TAG";
    /**
     * Holds only the most recently started request, because every loader overwrites it. The
     * dismiss listener, dimiss and the paged supplier search cancel whatever request it holds.
     * getFuctionFlag does not store its request here, so nothing cancels that one.
     */
    private Subscription mSubscription;
    /**
     * Set through injectParams. It is sent as "id" by the bill-name queries and as "projectId" by
     * refreshQingDan_ProAmount and doGetDumpInfo.
     */
    private String id;
    /**
     * Sent as "searchStartTime" only when tag is 1.
     */
    private String time;
    private MaterialRefreshLayout refreshView;
    /**
     * Offset for the offset-paged endpoints, which use limitStart and limitEnd. After a bill or
     * plan load it holds the count of rows received so far, and the next load-more call continues
     * from there. The supplier and group refresh listeners instead step it by 10.
     */
    private int limitStart;
    /**
     * Reset to 1 by refresh and by each keystroke, and raised by one on each load-more.
     */
    private int pageNum = 1;//供应商分页查询只用这个
    /**
     * Search text sent by most loaders. It starts empty and is rewritten by the text watchers
     * before they reload.
     */
    private String searchName = "";
    /**
     * When tag is 1, the bill queries add the start time and the stored user id, and the project
     * query adds type "Y".
     */
    private int tag;
    /**
     * First element of the list given to a constructor, or null. It serves only as a type marker
     * for the text watcher in init and for isQingDanFromProAmount.
     */
    private Object info;
    private boolean isCenterTitle;
    /**
     * Shown in the title as "选择" plus this value. loadMoreSupplierList maps it to type S or C.
     */
    private String supplierType;
    private String projectId;
    private String contractType;
    /**
     * Read by init during construction, and set as the window title if non-empty at that point.
     * updateLocalQingDanList writes this value as the pricing code onto bill items whenever they
     * are loaded.
     */
    private String title = "";
    /**
     * Read only inside init, which runs from the constructor.
     */
    private boolean hide = false;
    /**
     * Set to true by getFuctionFlag when the user holds the add permission. showPopWindow1 reads
     * it to decide whether the create button is shown.
     */
    private boolean canAdd = false;
    private String proId;
    /**
     * Compared against the supplier label in loadNewMoreSupplierList to pick type S or C.
     */
    private String payType;
    /**
     * Last response stored by the parameterless getSignProName.
     */
    private SelectProjectNameData selectProjectNameData;
    /**
     * Looked up only when layoutId is the project-name dialog. showPopWindow1 dereferences both
     * panels, so it needs that layout.
     */
    private LinearLayout ll_project;
    private LinearLayout ll_create;

    /**
     * Starts with an empty list and a null info. This makes init request project names on its own
     * and show the window through showPopWindow1 when they arrive.
     */
    public HYPopupWindow(Activity context, int layout, int itemLayout, PopUpItemClickedListener mListener, Class clazz) {
        this.mContext = context;
        this.mClickedListener = mListener;
        mList = new ArrayList<>();
        this.layoutId = layout;
        this.itemLayout = itemLayout;
        this.clazz = clazz;
        info = null;
        init();
    }

    /**
     * The list must be non-empty, since its first element is read. The type of that element
     * decides which endpoint typing in the search box queries.
     */
    public HYPopupWindow(Activity context, int layout, int itemLayout, PopUpItemClickedListener mListener, Class clazz, List list) {
        this.mContext = context;
        this.mClickedListener = mListener;
        mList = list;
        this.layoutId = layout;
        this.itemLayout = itemLayout;
        this.clazz = clazz;
        info = list.get(0);
        init();
    }

    /**
     * Supplier picker with offset paging. supplierType becomes part of the title and selects type
     * S or C. The list must be non-empty because its first element is read.
     */
    public HYPopupWindow(Activity context, int layout, int itemLayout, PopUpItemClickedListener mListener, Class clazz, List list, String supplierType) {
        this.mContext = context;
        this.mClickedListener = mListener;
        mList = list;
        this.layoutId = layout;
        this.itemLayout = itemLayout;
        this.clazz = clazz;
        info = list.get(0);
        this.supplierType = supplierType;
        initSupplier();
    }

    /**
     * Supplier picker paged by page number. type is later compared with the supplier label, and
     * any other value requests type C. The list must be non-empty.
     */
    public HYPopupWindow(Activity context, int layout, int itemLayout, PopUpItemClickedListener mListener, Class clazz, List list, String type, String projectId) {
        this.mContext = context;
        this.mClickedListener = mListener;
        mList = list;
        this.layoutId = layout;
        this.itemLayout = itemLayout;
        this.clazz = clazz;
        info = list.get(0);
        this.payType = type;
        this.proId = projectId;
        initNewSupplier();
    }

    /**
     * Same as the two-argument-shorter constructor with an empty list. isCenterTitle makes init
     * replace the title text, center it, and change the search hint to a project-name prompt.
     */
    public HYPopupWindow(Activity context, int layout, int itemLayout, PopUpItemClickedListener mListener, Class clazz, boolean isCenterTitle) {
        this.mContext = context;
        this.mClickedListener = mListener;
        mList = new ArrayList<>();
        this.layoutId = layout;
        this.itemLayout = itemLayout;
        this.clazz = clazz;
        info = null;
        this.isCenterTitle = isCenterTitle;
        init();
    }

    /**
     * 针对签单考勤
     *
     * @param context
     * @param mListener
     * @param clazz
     * @param list
     */

    public HYPopupWindow(Activity context, PopUpItemClickedListener mListener, Class clazz, List list) {
        // Layouts are fixed here to the bill-name dialog and the project-message row. initGroup
        // then wires search and refresh to the attendance-group loader. The list must be
        // non-empty.
        this.mContext = context;
        this.mClickedListener = mListener;
        mList = list;
        layoutId = R.layout.dialog_select_qian_dan_name;
        itemLayout = R.layout.item_project_msg;
        this.clazz = clazz;
        info = list.get(0);
        initGroup();
    }

    /**
     * 针对供应商，分包方（分页查询）
     */
    private void initNewSupplier() {
        // Page-number variant of the supplier setup. Refresh, load-more and every keystroke all
        // call loadNewMoreSupplierList with the pageNum value they set first.
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View mPopupWindow = mLayoutInflater.inflate(layoutId, null);
        // Both dimensions are MATCH_PARENT. Passing true as the last argument makes the popup
        // focusable, which lets its EditText take keyboard input.
        pWindow = new PopupWindow(mPopupWindow, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sign_dialog_background));
        // Cancels the request still in flight when the window closes, so its callbacks do not
        // refill mList afterwards.
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }
        });
        TextView title = ((TextView) mPopupWindow.findViewById(R.id.tv_select_title));
        title.setText("请选择");
        recyclerView = (RecyclerView) mPopupWindow.findViewById(R.id.rl_popup_window);
        search = (EditText) mPopupWindow.findViewById(R.id.et_search);
        refreshView = (MaterialRefreshLayout) mPopupWindow.findViewById(R.id.refresh_view);
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh goes back to page 1 and empties the list before fetching it again, so
                // the first page is not appended to old rows.
                pageNum = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                loadNewMoreSupplierList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // For example, with pageNum at 2 a load-more asks for page 3, which holds items 21
                // to 30 at pageSize 10.
                pageNum = pageNum + 1;
                loadNewMoreSupplierList();
            }
        });
        refreshView.setLoadMore(true);
        ImageView cancel = ((ImageView) mPopupWindow.findViewById(R.id.iv_cancel));
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        if (search != null) {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke starts over at page 1 with an empty list. It also cancels the
                    // previous request so an older, slower response cannot append rows for
                    // outdated text. The adapter is only told about the cleared list when the new
                    // response arrives.
                    pageNum = 1;
                    mList.clear();
                    searchName = s.toString().toString();
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    loadNewMoreSupplierList();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * 初始化供应商，分包方
     */
    private void initSupplier() {

        // Offset-paged supplier setup. It matches initNewSupplier except that it moves limitStart
        // in steps of 10 and calls loadMoreSupplierList.
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View mPopupWindow = mLayoutInflater.inflate(layoutId, null);
        pWindow = new PopupWindow(mPopupWindow, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }
        });
        TextView title = ((TextView) mPopupWindow.findViewById(R.id.tv_select_title));
        title.setText("选择" + supplierType);
        recyclerView = (RecyclerView) mPopupWindow.findViewById(R.id.rl_popup_window);
        search = (EditText) mPopupWindow.findViewById(R.id.et_search);
        refreshView = (MaterialRefreshLayout) mPopupWindow.findViewById(R.id.refresh_view);
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts at offset 0 with an empty list, so the reload replaces rows
                // instead of appending to them.
                limitStart = 0;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreSupplierList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The step of 10 equals the limitEnd page size sent by loadMoreSupplierList.
                // Offsets therefore go 0, 10, 20 and so on.
                limitStart = limitStart + 10;
                loadMoreSupplierList();
            }
        });
        refreshView.setLoadMore(true);
        ImageView cancel = ((ImageView) mPopupWindow.findViewById(R.id.iv_cancel));
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        if (search != null) {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing restarts at offset 0 and clears the list, then fetches with the new
                    // search text.
                    limitStart = 0;
                    mList.clear();
                    searchName = s.toString().toString();
                    loadMoreSupplierList();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * 初始化考勤组
     */
    private void initGroup() {
        // Attendance-group setup, used by the bill-name constructor. Refresh, load-more and typing
        // all call loadMoreGroupList.
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View mPopupWindow = mLayoutInflater.inflate(layoutId, null);
        pWindow = new PopupWindow(mPopupWindow, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }
        });
        TextView title = ((TextView) mPopupWindow.findViewById(R.id.tv_select_title));
        title.setText("选择考勤组");
        recyclerView = (RecyclerView) mPopupWindow.findViewById(R.id.rl_popup_window);
        search = (EditText) mPopupWindow.findViewById(R.id.et_search);
        refreshView = (MaterialRefreshLayout) mPopupWindow.findViewById(R.id.refresh_view);
        refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                loadMoreGroupList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // limitStart is stepped here, but loadMoreGroupList sends only the tenant, search
                // text and token.
                limitStart = limitStart + 10;
                loadMoreGroupList();
            }
        });
        refreshView.setLoadMore(true);
        ImageView cancel = ((ImageView) mPopupWindow.findViewById(R.id.iv_cancel));
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        if (search != null) {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing resets the offset, empties the list and reloads the groups with the
                    // new text.
                    limitStart = 0;
                    mList.clear();
                    searchName = s.toString().toString();
                    loadMoreGroupList();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * 判断网络连接状态
     */
    public boolean isNetworkAvailable(Activity activity) {
        // Returns true as soon as any network reported by the connectivity service is in the
        // CONNECTED state. It returns false when the service is unavailable, when no networks are
        // listed, or when none is connected.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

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

    /**
     * 隐藏输入框
     *
     * @param isHide
     */
    public void hideSearch(boolean isHide) {
        // Only affects a window whose init has not run yet. init reads hide during construction,
        // so calling this afterwards does not hide the search row.
        hide = isHide;
    }

    /**
     * Supplies the id and start time for the bill and stock queries. The tag value switches on the
     * date and user filters.
     */
    public void injectParams(String id, String time, int tag) {
        this.id = id;
        this.time = time;
        this.tag = tag;
    }

    public void injectParams(String id, String time) {
        this.id = id;
        this.time = time;
    }

    /**
     * Sent as "projectId" by the plan queries.
     */
    public void injectProjectId(String id) {
        this.projectId = id;
    }

    /**
     * Sent as "type" by the plan queries.
     */
    public void injectContractType(String type) {
        this.contractType = type;
    }

    /**
     * Stored for later use. init has already read title during construction, so a later call
     * changes only the pricing code written by updateLocalQingDanList.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fetches one page of bill names starting at offset start, with limitEnd 10 as the page size.
     * The response is appended, or replaces the list when start is 0.
     */
    private void loadMoreQingDan(final int start) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("limitStart", start);
        map.put("limitEnd", 10);
        if (tag == 1) {
            map.put("searchStartTime", time);
        }
        map.put("searchName", searchName);
        map.put("tenantId", getTenantId());
        if (tag == 1) {
            // Reads the user id from the first locally stored User row, so at least one user must
            // be saved.
            List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            int uid = users.get(0).getUserId();
            map.put("uid", uid);
        }
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectQingDanNameData>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                refreshView.finishRefresh();
                refreshView.finishRefreshLoadMore();
                Log.i(TAG, "onError");
            }

            @Override
            public void onNext(SelectQingDanNameData cooks) {
                if (cooks != null & cooks.getBody() != null) {
                    List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNames = cooks.getBody().getItemBillModels();
                    refreshView.finishRefresh();
                    refreshView.finishRefreshLoadMore();
                    // Sets the next offset to start plus the rows received. For example, start 10
                    // with 7 rows gives 17, and a total of 17 then triggers the no-more-data
                    // toast.
                    limitStart = start + qingdanNames.size();
                    int total = cooks.getBody().getTotal();
                    Log.d(TAG, "limitStart: " + limitStart + " total = " + total);
                    if (total <= limitStart) {
                        ToastUtil.showToast(mContext, "无更多数据");
                    }
                    // A first page replaces the existing rows instead of being added after them.
                    if (start == 0) {
                        mList.clear();
                    }
                    mList.addAll(qingdanNames);
                    // Writes the current title into each bill item before the adapter redraws.
                    updateLocalQingDanList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 供应商和分包方数据（分页）
     */
    public void loadNewMoreSupplierList() {
        // Page-number supplier query using pageNum and pageSize 10. Its result is appended to
        // mList.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // Any payType other than the supplier label requests type C.
        if (payType.equals("供应商")) {
            map.put("type", "S");//s供应商，c分包方
        } else {
            map.put("type", "C");//s供应商，c分包方
        }

        map.put("searchName", searchName);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        // This subscription is kept in mSubscription, so a new search or closing the window
        // cancels it.
        mSubscription = HttpRestService.getInstance().getRetrofitService().getSupplierList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFinanceListBean>() {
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
                    public void onNext(NewFinanceListBean cooks) {
                        // An empty page while rows are already shown means the end has been
                        // reached, so existing rows are kept with a no-more-data toast. An empty
                        // page with an empty list means nothing matched, so the list is cleared
                        // with a no-results toast. Any other page is appended.
                        if (cooks.getData().getData().size() == 0 && mList.size() != 0) {
                            ToastUtil.showToast(mContext, "无更多数据");
                        } else if (cooks.getData().getData().size() == 0) {
                            ToastUtil.showToast(mContext, "查询出没有信息");
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mList.addAll(cooks.getData().getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Both refresh indicators are stopped on every response, whichever branch
                        // ran above.
                        refreshView.finishRefresh();
                        refreshView.finishRefreshLoadMore();
                    }
                });
    }

    /**
     * 供应商和分包方数据
     */
    public void loadMoreSupplierList() {
        // Department and creator ids come from the first stored User row, so a saved user is
        // required.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int dimPartId = users.get(0).getDepartId();
        int userId = users.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // type is sent only when supplierType equals one of the two labels. Any other value leaves
        // type out of the request.
        if ("供应商".equals(supplierType)) {
            map.put("type", "S");//s供应商，c分包方
        }
        if ("分包方".equals(supplierType)) {
            map.put("type", "C");//s供应商，c分包方
        }
        map.put("state", 0);
        map.put("createBy", userId);
        map.put("dimDepart", dimPartId);
        map.put("searchName", searchName);
        // limitStart is the offset set by the refresh, load-more and search handlers, and limitEnd
        // 10 is the page size.
        map.put("limitStart", limitStart);
        map.put("limitEnd", 10);
        map.put("tenantId", getTenantId());
        mSubscription = HttpRestService.getInstance().getRetrofitService().getFinanceSupplierList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FinanceSupplierBean>() {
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
                    public void onNext(FinanceSupplierBean list) {
                        // Same three-way handling as the page-number loader: keep rows at the end,
                        // clear them when nothing matched, and otherwise append.
                        if (list.getBody().getList().size() == 0 && mList.size() != 0) {
                            ToastUtil.showToast(mContext, "无更多数据");
                        } else if (list.getBody().getList().size() == 0) {
                            ToastUtil.showToast(mContext, "查询出没有信息");
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mList.addAll(list.getBody().getList());
                            mAdapter.notifyDataSetChanged();
                        }
                        refreshView.finishRefresh();
                        refreshView.finishRefreshLoadMore();
                    }
                });
    }

    /**
     * 获取考勤组数据
     */
    public void loadMoreGroupList() {
        // The tenant id is sent as a string, and no offset is sent, so each call asks for the
        // whole filtered group list.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("searchName", searchName);
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService().getGroupMobileList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupMobileListBean>() {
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
                    public void onNext(GroupMobileListBean list) {
                        // An empty result keeps existing rows if any are shown and clears the list
                        // otherwise. A non-empty result is appended to mList.
                        if (list.getList0().size() == 0 && mList.size() != 0) {
                            ToastUtil.showToast(mContext, "无更多数据");
                        } else if (list.getList0().size() == 0) {
                            ToastUtil.showToast(mContext, "查询出没有信息");
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mList.addAll(list.getList0());
                            mAdapter.notifyDataSetChanged();
                        }
                        refreshView.finishRefresh();
                        refreshView.finishRefreshLoadMore();
                    }
                });
    }

    /**
     * Bill list for the project-amount case. It always asks for offset 0 with limitEnd 10, and it
     * replaces the list. init turns load-more off for this source.
     */
    private void refreshQingDan_ProAmount() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", id);
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("searchName", searchName);
        map.put("tenantId", getTenantId());
        mSubscription = HttpRestService.getInstance().getRetrofitService().getSignedQingDanList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SignedQingDanRes>() {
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
            public void onNext(SignedQingDanRes cooks) {
                // The indicators are stopped before the body is checked, so they also stop when
                // the body is missing.
                refreshView.finishRefresh();
                refreshView.finishRefreshLoadMore();
                if (cooks != null & cooks.getBody() != null) {
                    List<SignedQingDanRes.BodyBean.ListsBean> qingdanNames = cooks.getBody().getLists();
                    mList.clear();
                    mList.addAll(qingdanNames);
                    updateLocalQingDanList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reloads the first page of bill names and replaces the list. It then sets limitStart to the
     * row count so a following loadMoreQingDan continues after these rows.
     */
    private void refreshQingDan() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        // With tag 1, the start time and the stored user's id narrow the query, as in
        // loadMoreQingDan.
        if (tag == 1) {
            map.put("searchStartTime", time);
            List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            int uid = users.get(0).getUserId();
            map.put("uid", uid);
        }
        map.put("searchName", searchName);
        map.put("tenantId", getTenantId());
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectQingDanNameData>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                refreshView.finishRefresh();
                refreshView.finishRefreshLoadMore();
                Log.i(TAG, "onError");
            }

            @Override
            public void onNext(SelectQingDanNameData cooks) {
                if (cooks != null & cooks.getBody() != null) {
                    List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNames = cooks.getBody().getItemBillModels();
                    refreshView.finishRefresh();
                    refreshView.finishRefreshLoadMore();
                    limitStart = qingdanNames.size();
                    mList.clear();
                    mList.addAll(qingdanNames);
                    updateLocalQingDanList(mList);
                    // updateWindow is used instead of a plain notify because the adapter may not
                    // exist yet when this runs from the search box.
                    updateWindow();
                }
            }
        });
    }

    /**
     * 模糊查询项目名称
     *
     * @param searchName
     * @param type       0,获取项目名称
     */
    private void doGetProName(String searchName, int type) {
        // Only type 0 is handled, and it searches project names. Any other value does nothing.
        switch (type) {
            case 0:
                getSignProName(searchName);
                break;
        }
    }

    /**
     * Returns the first stored user's tenant id as a string, or null when that id is null. A null
     * is still put into the request map, because HashMap accepts null values.
     */
    private String getTenantId() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        Integer tenantId = users.get(0).getTenantId();
        String id = null;
        if (tenantId != null) {
            id = String.valueOf(tenantId);
        }
        return id;
    }

    /**
     * Appends one page of contract plans from offset start, or replaces the list when start is 0.
     * The next offset is start plus the rows received, and the no-more-data toast shows once total
     * is reached.
     */
    private void loadMorePlans(final int start) {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // functionId is sent only when a local Function row with that name exists.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao
                .Properties.FunctionName.eq("合同计划")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("type", contractType);
        map.put("limitStart", start);
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("projectId", projectId);
        if (unique != null) {
            map.put("functionId", unique.getId());
        }
        map.put("searchName", searchName);
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService().getSortedPlans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainPlanListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshView.finishRefresh();
                        refreshView.finishRefreshLoadMore();
                        Log.i(TAG, "onError");
                    }

                    @Override
                    public void onNext(BargainPlanListBean cooks) {
                        Log.i(TAG, "onNext");
                        if (cooks != null & cooks.getBody() != null) {
                            List<BargainPlanListBean.BodyBean.ContractPlanListBean> planNames = cooks.getBody().getContractPlanList();
                            refreshView.finishRefresh();
                            refreshView.finishRefreshLoadMore();
                            // For example, start 20 with 4 rows gives 24, and a total of 24 shows
                            // the no-more-data toast.
                            limitStart = start + planNames.size();
                            int total = cooks.getBody().getTotal();
                            Log.d(TAG, "limitStart: " + limitStart + " total = " + total);
                            if (total <= limitStart) {
                                ToastUtil.showToast(mContext, "无更多数据");
                            }
                            if (start == 0) {
                                mList.clear();
                            }
                            mList.addAll(planNames);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Reloads the first plan page. A status code of "1" fills the list, and any other code empties
     * it. limitStart then becomes the list size so load-more resumes after the rows shown.
     */
    private void refreshPlans() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao
                .Properties.FunctionName.eq("合同计划")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("type", contractType);
        map.put("limitStart", 0);
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("projectId", projectId);
        if (unique != null) {
            map.put("functionId", unique.getId());
        }
        map.put("searchName", searchName);
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService().getSortedPlans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainPlanListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError");
                        refreshView.finishRefresh();
                    }

                    @Override
                    public void onNext(BargainPlanListBean cooks) {
                        Log.i(TAG, "onNext");
                        refreshView.finishRefresh();
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            if ("1".equals(statusCode)) {
                                mList.clear();
                                mList.addAll(cooks.getBody().getContractPlanList());
                                updateWindow();
                            } else {
                                mList.clear();
                                updateWindow();
                            }
                            limitStart = mList.size();
                        }
                    }
                });
    }

    /**
     * Initial project-name fetch, which sends an empty search text rather than searchName. On a
     * response it keeps the data, fills or empties mList, and opens the window through
     * showPopWindow1. This is how a window built without a list becomes visible.
     */
    private void getSignProName() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        if (tag == 1) {
            map.put("type", "Y");
        }
        map.put("searchName", "");
        map.put("tenantId", getTenantId());
        mSubscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectProjectNameData>() {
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
                // A null response does nothing here, and onError only logs, so in either case the
                // window is never shown.
                if (cooks != null) {
                    selectProjectNameData = cooks;
                    String statusCode = cooks.getStatusCode();
                    cooks.getMsg();
                    if ("1".equals(statusCode)) {
                        mList.clear();
                        mList.addAll(cooks.getBody().getProjectInfoModels());
                    } else {
                        mList.clear();
                    }
                    showPopWindow1();
                }
            }
        });
    }

    /**
     * Project search driven by the search box. It updates the already open window through
     * updateWindow instead of showing it again.
     */
    private void getSignProName(String searchName) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        if (tag == 1) {
            map.put("type", "Y");
        }
        map.put("searchName", searchName);
        map.put("tenantId", getTenantId());
        mSubscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectProjectNameData>() {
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
                if (cooks != null) {
                    String statusCode = cooks.getStatusCode();
                    cooks.getMsg();
                    if ("1".equals(statusCode)) {
                        mList.clear();
                        mList.addAll(cooks.getBody().getProjectInfoModels());
                        updateWindow();
                    } else {
                        mList.clear();
                        updateWindow();
                    }
                }
            }
        });
    }

    /**
     * Asks for the permissions of the project basic-information function and sets canAdd when the
     * first entry lists one named "新增". Any exception while reading the response is swallowed,
     * which leaves canAdd unchanged. The request is not kept in mSubscription, and canAdd only
     * affects showPopWindow1 if this response has arrived first.
     */
    public void getFuctionFlag() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "项目基本信息");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        try {
                            List<PlatformAuthoBean.DataBean.ListBean> fuctions = fuctionBean.getData().get(0).getList();
                            for (int i = 0; i < fuctions.size(); i++) {
                                if (fuctions.get(i).getFunctionName().equals("新增")) {
                                    canAdd = true;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });

    }

    /**
     * Shows a change-keyword toast when the list is empty. It creates the adapter and layout
     * manager the first time and then redraws the list.
     */
    private void updateWindow() {
        if (mList.size() <= 0) {
            ToastUtil.showToast(mContext, "请更换关键字搜索");
        }
        if (mAdapter == null) {
            mAdapter = new BaseRecyclerAdapter<T>(mContext, mList, itemLayout, clazz, mClickedListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * General setup used by most constructors. It wires the title, the search box and, depending
     * on the layout resource, the create button or the refresh handlers. It ends by starting the
     * project fetch when no list was given.
     */
    public void init() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View mPopupWindow = mLayoutInflater.inflate(layoutId, null);
        pWindow = new PopupWindow(mPopupWindow, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }
        });
        recyclerView = (RecyclerView) mPopupWindow.findViewById(R.id.rl_popup_window);
        titleView = (TextView) mPopupWindow.findViewById(R.id.tv_select_title);
        if (titleView != null) {
            // An empty title leaves whatever text the layout already has.
            if (title.length() > 0) {
                titleView.setText(title);
            }
        }
        search = (EditText) mPopupWindow.findViewById(R.id.et_search);
        LinearLayout ll_search = (LinearLayout) mPopupWindow.findViewById(R.id.ll_search);
        // The centered mode overrides the title and hint. Its cast requires the title's parent to
        // be a RelativeLayout.
        if (isCenterTitle) {
            titleView.setText("请选择项目");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleView.setLayoutParams(layoutParams);
            search.setHint("输入项目名称");
        }
        if (ll_search != null) {
            if (hide) {
                ll_search.setVisibility(View.GONE);
            }
        }
        // Project-name layout only. It starts the permission check and looks up the empty-state
        // panels. The create button sends "refresh" to the listener so the caller can act on it.
        if (layoutId == R.layout.dialog_select_project_name) {
            getFuctionFlag();
            ll_project = (LinearLayout) mPopupWindow.findViewById(R.id.ll_project);
            ll_create = (LinearLayout) mPopupWindow.findViewById(R.id.ll_create);
            ll_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickedListener.onUnitComing("refresh");
                }
            });
        }
        if (layoutId == R.layout.dialog_select_qian_dan_name) {
            refreshView = (MaterialRefreshLayout) mPopupWindow.findViewById(R.id.refresh_view);
            refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
                @Override
                public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                    // When offline, refresh only stops the spinner and leaves the current rows
                    // untouched.
                    if (isNetworkAvailable(mContext)) {
                        limitStart = 0;
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        // Signed-list and finance-supplier items reload through the project-amount
                        // query. Other bill items reload through refreshQingDan.
                        if (isQingDanFromProAmount()) {
                            refreshQingDan_ProAmount();
                        } else {
                            refreshQingDan();
                        }
                    } else {
                        refreshView.finishRefresh();
                    }
                }

                @Override
                public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                    // Load-more continues from the offset left by the last bill load.
                    loadMoreQingDan(limitStart);
                }
            });
            boolean is_proamout = isQingDanFromProAmount();
            // The project-amount query always returns the first page only, so load-more is turned
            // off for it.
            if (is_proamout) {
                refreshView.setLoadMore(false);
            } else {
                refreshView.setLoadMore(true);
            }
        }
        // Plan layout: refresh restarts at offset 0 through refreshPlans, and load-more continues
        // from limitStart through loadMorePlans.
        if (layoutId == R.layout.dialog_select_plan_name) {
            refreshView = (MaterialRefreshLayout) mPopupWindow.findViewById(R.id.refresh_view);
            refreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
                @Override
                public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                    limitStart = 0;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    refreshPlans();
                }

                @Override
                public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                    loadMorePlans(limitStart);
                }
            });
        }
        ImageView cancel = ((ImageView) mPopupWindow.findViewById(R.id.iv_cancel));
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        if (search != null) {
            // Searches run in afterTextChanged, once per edit. The endpoint depends on info's
            // type; if info matches none of the listed types, typing triggers no request.
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A null info means the window was opened for project names, so the text is
                    // sent to the project search.
                    if (info == null) {
                        doGetProName(s.toString().toString(), 0);
                    } else {
                        if (info instanceof SelectProjectNameData.BodyBean.ProjectInfoModelsBean) {
                            doGetProName(s.toString().toString(), 0);
                        } else if (info instanceof SelectQingDanNameData.BodyBean.ItemBillModelsBean) {
                            searchName = s.toString().toString();
                            refreshQingDan();
                        } else if (info instanceof DeviceListRes.BodyBean.MaterialInfoListBean) {
                            doGetOilDevice(s.toString().toString());
                        } else if (info instanceof DanweiData.BodyBean.UnitSetVosBean) {
                            doGetUnitName(s.toString().toString());
                        } else if (info instanceof CarTeamListBean.BodyBean.FleetInfosBean) {
                            doGetFleet(s.toString());
                        } else if (info instanceof MaterialStock.BodyBean.DumpInfoListBean) {
                            doGetDumpInfo(s.toString().toString());
                        } else if (info instanceof SignedQingDanRes.BodyBean.ListsBean) {
                            searchName = s.toString().toString();
                            refreshQingDan_ProAmount();
                        } else if (info instanceof BargainPlanListBean.BodyBean.ContractPlanListBean) {
                            searchName = s.toString().toString();
                            refreshPlans();
                        }
                    }
                }
            });
        }
        // With no list supplied, the window opens only after this request answers, inside
        // showPopWindow1.
        if (info == null) {
            getSignProName();
        }

    }

    /**
     * True for signed bill items and finance supplier items. Both use the single-page
     * project-amount query with load-more turned off.
     */
    private boolean isQingDanFromProAmount() {
        return (info instanceof SignedQingDanRes.BodyBean.ListsBean) || (info instanceof FinanceSupplierBean.BodyBean.ListBean);
    }

    /**
     * 获取材料库存信息
     */
    private void doGetDumpInfo(String name) {
        // Stock search for the injected project id. projectStatus 3 and enableStatus 1 are fixed
        // filters. Only a status code of "1" replaces the list; other responses leave the current
        // rows as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", id);
        map.put("searchName", name);
        map.put("tenantId", getTenantId());
        map.put("projectStatus", 3);
        map.put("enableStatus", 1);
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService().getMaterialStocks(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MaterialStock>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError");
            }

            @Override
            public void onNext(MaterialStock cooks) {
                if (cooks != null) {
                    String statusCode = cooks.getStatusCode();
                    if ("1".equals(statusCode)) {
                        mList.clear();
                        mList.addAll(cooks.getBody().getDumpInfoList());
                        updateWindow();
                    }
                }
            }
        });
    }

    /**
     * 车辆信息
     */
    private void doGetFleet(String name) {
        // Fleet search with empty limit values. The function id is sent as a string only when a
        // local function row with that name exists. The list is replaced only on status code "1".
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where
                (FunctionDao.Properties.FunctionName.eq("车辆信息")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", tenantId);
        if (manage != null) {
            map.put("functionId", String.valueOf(manage.getId().intValue()));
        }
        map.put("searchName", name);
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService().carTeamList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CarTeamListBean>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError");
            }

            @Override
            public void onNext(CarTeamListBean cooks) {
                if (cooks != null) {
                    String statusCode = cooks.getStatusCode();
                    if ("1".equals(statusCode)) {
                        mList.clear();
                        mList.addAll(cooks.getBody().getFleetInfos());
                        updateWindow();
                    }
                }
            }
        });

    }

    /**
     * 获取单位信息
     *
     * @param name
     */
    private void doGetUnitName(String name) {
        // Unit search by tenant and text. The list is replaced only when the status code is "1".
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("searchName", name);
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService().getDanWei(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DanweiData>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError");
            }

            @Override
            public void onNext(DanweiData cooks) {
                if (cooks != null) {
                    String statusCode = cooks.getStatusCode();
                    cooks.getMsg();
                    if ("1".equals(statusCode)) {
                        mList.clear();
                        mList.addAll(cooks.getBody().getUnitSetVos());
                        updateWindow();
                    }
                }
            }
        });

    }

    /**
     * 获取机械设备名称
     */
    private void doGetOilDevice(String name) {
        // Device search by tenant and text. The list is replaced only on status code "1";
        // otherwise the current rows stay.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("searchName", name);
        map.put("tenantId", getTenantId());

        mSubscription = HttpRestService.getInstance().getRetrofitService().getDeviceList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeviceListRes>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError");
            }

            @Override
            public void onNext(DeviceListRes cooks) {
                if (cooks != null) {
                    String statusCode = cooks.getStatusCode();
                    cooks.getMsg();
                    if ("1".equals(statusCode)) {
                        mList.clear();
                        mList.addAll(cooks.getBody().getMaterialInfoList());
                        updateWindow();
                    }
                }
            }
        });

    }

    /**
     * Cancels the latest request and closes the window. The dismiss listener then checks the
     * subscription again, but it skips it because it is already unsubscribed.
     */
    public void dimiss() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        pWindow.dismiss();
    }

    /**
     * Looks only at the first element's type and then casts the whole list, so the list is assumed
     * to hold one item type. Each matching item gets title as its pricing code. A null or empty
     * list is left alone.
     */
    public void updateLocalQingDanList(List<T> mList) {
        if (mList != null && mList.size() > 0) {
            if (mList.get(0) instanceof SelectQingDanNameData.BodyBean.ItemBillModelsBean) {
                List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> originList = (List<SelectQingDanNameData.BodyBean
                        .ItemBillModelsBean>) mList;
                for (SelectQingDanNameData.BodyBean.ItemBillModelsBean item : originList) {
                    item.setPricingCode(title);
                }
            }
            if (mList.get(0) instanceof SignedQingDanRes.BodyBean.ListsBean) {
                List<SignedQingDanRes.BodyBean.ListsBean> originList = (List<SignedQingDanRes.BodyBean.ListsBean>) mList;
                for (SignedQingDanRes.BodyBean.ListsBean item : originList) {
                    item.setPricingCode(title);
                }
            }
        }
    }

    /**
     * For windows built from a supplied list. An empty list only shows a toast and the window
     * stays closed. Otherwise it builds a new adapter and shows the popup centered over the
     * activity's decor view.
     */
    public void showPopWindow() {
        updateLocalQingDanList(mList);
        if (mList.size() < 1) {
            ToastUtil.showToast(mContext, "未查询到数据！");
        } else {
            mAdapter = new BaseRecyclerAdapter<T>(mContext, mList, itemLayout, clazz, mClickedListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mAdapter);
            pWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Runs the initial project fetch again, whose response refills the list and calls
     * showPopWindow1 once more.
     */
    public void refreshData() {
        getSignProName();
    }

    /**
     * Shows the window first and then fills it. An empty list reveals the empty-state panel, with
     * the create button shown only when canAdd is true. A non-empty list hides that panel and gets
     * a new adapter. It needs the project-name layout, since only that layout sets the two panels.
     */
    public void showPopWindow1() {
        pWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (mList.size() < 1) {
            ll_project.setVisibility(View.VISIBLE);
            ll_create.setVisibility(View.GONE);
            if (canAdd) {
                ll_create.setVisibility(View.VISIBLE);
            }

        } else {
            ll_project.setVisibility(View.GONE);
            updateLocalQingDanList(mList);
            mAdapter = new BaseRecyclerAdapter<T>(mContext, mList, itemLayout, clazz, mClickedListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mAdapter);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the cancel icon is registered with this listener, so any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_cancel:
                dimiss();
                break;
        }
    }
}
