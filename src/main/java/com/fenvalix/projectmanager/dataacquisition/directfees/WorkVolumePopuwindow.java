/*
 * A full-screen popup that loads the work volume recorded for one building part, lets the user
 * edit the completed quantity and a remark, checks the value against a server rule, and submits
 * it. Each constructor builds the views and the list adapter, then calls getEngineerPeople, which
 * fills the adapter, keeps the stored remark and the loaded total, and calls getParamRule. That
 * request feeds checkRule, which sets accord, ifOver and the over-limit notice; every edit in the
 * adapter runs the rule request again. Confirm validates the input, then doGetServerTimer fetches
 * the server time and only then calls addEngineerPeople, which posts the record and, on status
 * "1", dismisses and posts a WorkUpdateBean event. Every request stores its subscription in the
 * one mSubscription field, so dismissing cancels only the latest request.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.EngineerSignedActionBean;
import com.fenvalix.projectmanager.model.bean.IfFillResonBean;
import com.fenvalix.projectmanager.model.bean.ParamRuleBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignedByReportFormIdBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkVolumePopuwindow extends PopupWindow {
    private Activity context;
    private int buildDepartId;
    private List<EngineerSignedActionBean.BodyBean> mdata;
    private RecyclerView rv;
    private DataWorkVolumeAdapter adapter;
    private int mProId;
    private String unit;
    private View conentView;
    private String industry;
    private Subscription mSubscription;
    /**
     * Last rule response whose status was "1"; null until one arrives, and checkRule and
     * addEngineerPeople skip rule logic while it is null.
     */
    private ParamRuleBean mParamRuleBean;
    /**
     * Result of the last checkRule comparison; it stays false until a rule arrives and is set true
     * when the planned limit is zero.
     */
    private boolean accord = false;
    /**
     * Sent as "ifOver": 1 when the rule comparison failed, 0 when it passed or was skipped; an
     * unedited submit replaces it with the server's stored flag.
     */
    private int ifOver;
    private TextView tv_remarks_notify;
    /**
     * Filled by doGetServerTimer and returned by getTime, so both the sign date and "createat" use
     * server time rather than device time.
     */
    private String serverTime;
    private String formId;
    /**
     * When 1, the submit request also carries reportFormId.
     */
    private int type;
    /**
     * Nonzero only through the second constructor; it selects the "actual completed amount" title
     * and messages and turns on the weekly limit check.
     */
    private int weekPlanId;
    /**
     * Empty means a new record; otherwise it is sent as "id" so the server edits that record.
     */
    private String volumeId;
    private TextView tv_confirm;
    private String creatAt;
    private EditText et_remarks;
    /**
     * Raw flag from ifFIllReason ("0", "1" or "2") that decides whether the notice and remark box
     * are shown.
     */
    private String check;
    private String zhang;
    private RelativeLayout rl_progress;
    /**
     * Set only by the second constructor and passed through unchanged as "quantities" when a week
     * plan is present.
     */
    private String quantities;
    private String weekQuantities;
    /**
     * Set on any text change in the list; addEngineerPeople uses it to choose between checking the
     * fresh rule result and taking the server's stored ifOver.
     */
    private boolean hasEdit;
    private TextView tv_pop_title;
    /**
     * Remark loaded with the record, sent again when the remark box is left empty so a submit does
     * not clear it.
     */
    private String before_remark = "";
    /**
     * Quantity already recorded, kept as a string because it is parsed with Double.valueOf; "0.0"
     * until getEngineerPeople or doGetWeekQuantities replaces it.
     */
    private String searchQuantities = "0.0";

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getZhang() {
        return zhang;
    }

    public void setZhang(String zhang) {
        this.zhang = zhang;
    }


    public String getCreatAt() {
        return creatAt;
    }

    public void setCreatAt(String creatAt) {
        this.creatAt = creatAt;
    }

    /**
     * Builds the popup without a report form or week plan, so formId stays null and weekPlanId
     * stays 0; the adapter must exist before getEngineerPeople runs, since its response is pushed
     * into the adapter.
     */
    public WorkVolumePopuwindow(final Activity context, String volumeId, int buildDepartId, int mProId, String unit, int type) {
        super(context);
        this.context = context;
        this.buildDepartId = buildDepartId;
        this.mProId = mProId;
        this.unit = unit;
        this.type = type;
        this.volumeId = volumeId;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_select_work_volume, null);

        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R
                .drawable.sign_dialog_background));

        //消除
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }
        });

        ImageView iv_cancel = (ImageView) conentView.findViewById(R.id.iv_cancel);
        rv = (RecyclerView) conentView.findViewById(R.id.rv);
        tv_confirm = (TextView) conentView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        tv_remarks_notify = (TextView) conentView.findViewById(R.id.tv_remarks_notify);
        et_remarks = (EditText) conentView.findViewById(R.id.et_remarks);
        rl_progress = (RelativeLayout) conentView.findViewById(R.id.rl_progress);


        /**
         * 列表的初始化
         */
        mdata = new ArrayList<>();
        // Each edit fires a new rule request, which replaces mSubscription, and marks the form as
        // edited.
        adapter = new DataWorkVolumeAdapter(context, mdata, new DataWorkVolumeAdapter.TextChangeListener() {
            @Override
            public void textChanged() {
                getParamRule();
                hasEdit = true;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        getEngineerPeople();

        /**
         * 关闭按钮
         */
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        /**
         * 取消按钮
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        /**
         * 确定按钮
         */
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty input stops with a toast; otherwise the entered value must not exceed
                // weekQuantities before the server-time and submit chain starts.
                if (adapter.getCompletquanty().equals("")) {
                    ToastUtil.showToast(context, "请填写工程量");
                } else if (!weekQuantities.equals("") && Double.valueOf(adapter.getCompletquanty()) > Double.valueOf(weekQuantities)) {
                    ToastUtil.showToast(context, "输入的工程量不能大于周计划的计划完成工程量(" + weekQuantities + ")");
                } else {
                    //验证数据是否超标，超标需要填写未完成原因
                    doGetServerTimer();
                }
            }
        });
    }

    /**
     * Builds the popup for a report form, optionally tied to a week plan; the week plan fields
     * only affect the title, the confirm limit and extra request fields.
     */
    public WorkVolumePopuwindow(final Activity context, String volumeId, int buildDepartId, int mProId, String unit, int type, String reportFormId, int weekPlanId, String quantities, String weekQuantities) {
        super(context);
        this.context = context;
        this.buildDepartId = buildDepartId;
        this.mProId = mProId;
        this.unit = unit;
        this.type = type;
        this.formId = reportFormId;
        this.volumeId = volumeId;
        this.weekPlanId = weekPlanId;
        this.quantities = quantities;
        this.weekQuantities = weekQuantities;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_select_work_volume, null);

        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R
                .drawable.sign_dialog_background));

        //消除
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }
        });

        ImageView iv_cancel = (ImageView) conentView.findViewById(R.id.iv_cancel);
        rv = (RecyclerView) conentView.findViewById(R.id.rv);
        tv_confirm = (TextView) conentView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        tv_remarks_notify = (TextView) conentView.findViewById(R.id.tv_remarks_notify);
        et_remarks = (EditText) conentView.findViewById(R.id.et_remarks);
        rl_progress = (RelativeLayout) conentView.findViewById(R.id.rl_progress);
        tv_pop_title = (TextView) conentView.findViewById(R.id.tv_pop_title);


        // A week plan switches the title to entering the actual completed amount; otherwise it is
        // the plain quantity form.
        if (weekPlanId != 0) {
            tv_pop_title.setText("实际完成量填写");

        } else {
            tv_pop_title.setText("工程量填写");
        }

        /**
         * 列表的初始化
         */
        mdata = new ArrayList<>();
        adapter = new DataWorkVolumeAdapter(context, mdata, new DataWorkVolumeAdapter.TextChangeListener() {
            @Override
            public void textChanged() {
                getParamRule();
                hasEdit = true;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        getEngineerPeople();


        /**
         * 关闭按钮
         */
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        /**
         * 取消按钮
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        /**
         * 确定按钮
         */
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (adapter.getCompletquanty().equals("")) {
                    if (weekPlanId != 0) {
                        ToastUtil.showToast(context, "请填写实际完成量");

                    } else {
                        ToastUtil.showToast(context, "请填写工程量");
                    }
                } else if (weekPlanId != 0 && Double.valueOf(getSum(Double.valueOf(adapter.getCompletquanty())-Double.valueOf(weekQuantities)-Double.valueOf(searchQuantities))) > 0
                       ) {
                    ToastUtil.showToast(context, "输入的实际完成量不能大于周计划的计划完成工程量(" 
                            + getSum(Double.valueOf(weekQuantities)+Double.valueOf(searchQuantities))+ ")");

                } else {
                    //验证数据是否超标，超标需要填写未完成原因
                    tv_confirm.setEnabled(false);
                    doGetServerTimer();
                }
            }
        });
    }


    /**
     * Toggles the popup: the parent argument is not used, and it always shows centred over the
     * activity's decor view.
     */
    public void showPayPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(context.getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Compares a planned limit with the projected total. value1 is predictvalue times
     * planQuantity; value2 is actualvalue times (server completed minus the previously entered
     * value plus the value now entered). For example predict 1.1 and plan 100 give 110; actual 1,
     * completed 80, previous 20 and new 50 give 110, so with ">" the check fails and ifOver
     * becomes 1.
     */
    private void checkRule() {
        if (mParamRuleBean != null && mParamRuleBean.getQuantitySet() != null && mParamRuleBean.getCurrent() != null) {
            double value1 = Double.valueOf(mParamRuleBean.getQuantitySet().getPredictvalue()) *
                    Double.valueOf(mParamRuleBean.getCurrent().getPlanQuantity());
            double value2 = Double.valueOf(mParamRuleBean.getQuantitySet().getActualvalue()) *
                    (Double.valueOf(mParamRuleBean.getCurrent().getCompletQuantity()) - Double.valueOf(adapter.getPrevCompletquanty())
                            + Double.valueOf(adapter.getCompletquanty()));
            // Any flag other than ">", ">=", "<" or "<=" falls through to the final branch, which
            // passes only when both values are exactly equal.
            String operatorflag = mParamRuleBean.getQuantitySet().getOperatorflag();

            // A zero planned limit means no check. ifOver becomes 0 and accord becomes true, while
            // the notice visibility is left as it was.
            if (value1 == 0.0) {
                ifOver = 0;
                accord = true;
            } else {
                if (">".equals(operatorflag))
                if (value1 > value2) {
                    accord = true;
                } else {
                    accord = false;
                }
                else if (">=".equals(operatorflag))
                    if (value1 >= value2) {
                        accord = true;
                    } else {
                        accord = false;
                    }
                else if ("<".equals(operatorflag))
                    if (value1 < value2) {
                        accord = true;
                    } else {
                        accord = false;
                    }
                else if ("<=".equals(operatorflag))
                    if (value1 <= value2) {
                        accord = true;
                    } else {
                        accord = false;
                    }
                else
                    if (value1 == value2) {
                        accord = true;
                    } else {
                        accord = false;
                    }

                //符合规则则未超标
                if (accord) {
                    ifOver = 0;
                    tv_remarks_notify.setVisibility(View.GONE);
                } else {
                    ifOver = 1;
                    if ("exist".equals(mParamRuleBean.getUserCurrent()) && !mParamRuleBean.getFirstId().equals(mProId)) {
                        tv_remarks_notify.setVisibility(View.GONE);
                    } else {
                        tv_remarks_notify.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * 添加或编辑工程量
     */
    private void addEngineerPeople() {
        // The first locally stored user is treated as the current user, so at least one user row
        // must exist or get(0) throws.
        int createby = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", mProId);
        map.put("buildDepartId", buildDepartId);
        map.put("tenantId", tenantId);
        if (!volumeId.equals("")) {
            //编辑
            map.put("id", volumeId);
        }
        // An avatar string of "null" marks a new sign-in and sends signeddate; any other value
        // sends signedoutdate, and the same test picks the success toast later.
        if (mdata.get(0).getAvatar().equals("null")) {
            //添加 签入
            map.put("signeddate", getTime());
        } else {
            //编辑 签出
            map.put("signedoutdate", getTime());
        }

        //周计划id
        if (weekPlanId != 0) {
            map.put("weekPlanId", weekPlanId);
            map.put("weekQuantities", weekQuantities);
            map.put("quantities", quantities);
            // Sends the upper limit as planned week quantity plus already recorded quantity,
            // formatted by getSum to at most two decimals.
            map.put("maximum",getSum( Double.valueOf(weekQuantities)+ Double.valueOf(searchQuantities)));

        }


        // An edited form checks the fresh accord and blocks on an empty remark unless the "exist"
        // exception applies; an unedited form takes ifOver from the server's current record and
        // always needs a remark when the rule failed.
        if (hasEdit) {

            //编辑过就需要校验是否超标
            if (!accord && mParamRuleBean!=null) {
                //超标
                if ("exist".equals(mParamRuleBean.getUserCurrent()) && !mParamRuleBean.getFirstId().equals(mProId)) {
                    tv_remarks_notify.setVisibility(View.GONE);
                } else {
                    tv_remarks_notify.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(et_remarks.getText().toString())) {
                        //超标必填
                        ToastUtil.showToast(context, "工程量已超标，请填写原因到备注!");
                        tv_confirm.setEnabled(true);
                        return;
                    }
                }
            }


        } else {
            //更新IfOver
            if (mParamRuleBean != null) {
                // Replaces the ifOver computed by checkRule with the value stored on the server's
                // current record.
                ifOver = mParamRuleBean.getCurrent().getIfOver();
            }

            if (!accord && mParamRuleBean!=null) {

                if (TextUtils.isEmpty(et_remarks.getText().toString())) {
                    //超标必填
                    ToastUtil.showToast(context, "工程量已超标，请填写原因到备注!");
                    tv_remarks_notify.setVisibility(View.VISIBLE);
                    tv_confirm.setEnabled(true);
                    return;
                }else {
                    tv_remarks_notify.setVisibility(View.GONE);
                }
            }
        }

        map.put("ifOver", ifOver);
        // When the submit is over the limit and userCurrent is "isNo", the request also marks it
        // with overNum "1".
        if (mParamRuleBean!=null && ifOver == 1 && "isNo".equals(mParamRuleBean.getUserCurrent())) {
            //是否异常
            map.put("overNum", "1");
        }
        // A typed remark wins; an empty box falls back to the remark loaded with the record.
        if (!TextUtils.isEmpty(et_remarks.getText().toString())) {
            map.put("remark", et_remarks.getText().toString());

        } else {
            //如果编辑框的内容为空，就需要加上备注原来的内容
            map.put("remark", before_remark);
        }
        map.put("unit", unit);
        // Parsed to a number here, so the entered text must be numeric.
        map.put("completquanty", Double.valueOf(adapter.getCompletquanty()));
        map.put("createby", createby);
        map.put("updateby", createby);
        map.put("thinFat", 1);
        map.put("industry", industry);
        // Uses the same server time as the sign date.
        map.put("createat", getTime());
        if (!TextUtils.isEmpty(zhang)) {
            map.put("zhang", zhang);
        }
        if (type == 1) {
            map.put("reportFormId", formId);
        }
        // The department comes from the same first stored user as createby and tenantId.
        map.put("dimdepart", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());
        mSubscription = HttpRestService.getInstance().getRetrofitService()
                .AddEngineerPeople(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        tv_confirm.setEnabled(true);
                    }

                    @Override
                    public void onNext(AddBuilderDiaryActionBean selectQingDanNameData) {
                        // The button is enabled again before the status check, so a failed submit
                        // can be retried.
                        tv_confirm.setEnabled(true);
                        if (selectQingDanNameData != null) {

                            // Only status "1" shows the success toast, dismisses the popup and
                            // posts the update event; any other status shows a failure toast.
                            if (selectQingDanNameData.getStatusCode().equals("1")) {
                                if (mdata.get(0).getAvatar().equals("null")) {
                                    ToastUtil.showToast(context, "添加成功");
                                } else {
                                    ToastUtil.showToast(context, "修改成功");
                                }
                                dismiss();
                                //发送更新事件
                                EventBus.getDefault().post(new WorkUpdateBean("update"));
                            } else {
                                ToastUtil.showToast(context, "提交失败");
                            }
                        }
                    }
                });
    }

    /**
     * 查询工程量数据
     */
    public void getEngineerPeople() {
        int createby = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("createby", createby);
        map.put("buildDepartId", buildDepartId);
        map.put("tenantId", tenantId);
        map.put("reportFormId", formId);
        rl_progress.setVisibility(View.VISIBLE);
        mSubscription = HttpRestService.getInstance().getRetrofitService()
                .GetEngineerPeople(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EngineerSignedActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        rl_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        rl_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(EngineerSignedActionBean selectQingDanNameData) {
                        rl_progress.setVisibility(View.GONE);
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            // Replaces the list reference with the response body; later code reads
                            // mdata.get(0), so the body is expected to have at least one row.
                            mdata = selectQingDanNameData.getBody();
                            adapter.setStatisticsDatas(mdata);
                            // The text "null" is treated like a missing remark, so neither the box
                            // nor before_remark is set from it.
                            if (mdata.get(0).getRemark() != null && !"null".equals(mdata.get(0).getRemark())) {
                                et_remarks.setText(mdata.get(0).getRemark());
                                before_remark = mdata.get(0).getRemark();
                            }

                            //获取累加工程量
                            searchQuantities = adapter.getCompletquanty();

                            // The rule check runs only after the data is loaded, so checkRule can
                            // subtract the previously entered value.
                            getParamRule();
                        }
                    }
                });


    }

    /**
     * 获取累计工程量
     */
    public void doGetWeekQuantities() {
        Map<String, Object> map = new HashMap<>();
        map.put("weekPlanId", weekPlanId);
        map.put("buildDepartId", buildDepartId);
        map.put("reportFormId", formId);
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService()
                .getSignedByReportFormId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignedByReportFormIdBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");

                    }

                    @Override
                    public void onNext(SignedByReportFormIdBean data) {
                        if (data != null) {
                            searchQuantities = data.getBody().getTotal();
                        }
                    }
                });
    }


    /**
     * 获取服务器时间
     */
    public void doGetServerTimer() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        mSubscription = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        tv_confirm.setEnabled(true);
                    }

                    @Override
                    public void onNext(ServerTime data) {
                        if (data != null) {
                            serverTime = data.getBody();
                            addEngineerPeople();

                        }
                    }
                });
    }

    /**
     * 判断是否需要填未完成原因字段
     */
    public void ifFIllReason() {
        int createby = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("createby", createby);
        map.put("buildDepartId", buildDepartId);
        mSubscription = HttpRestService.getInstance().getRetrofitService()
                .ifFillReason(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IfFillResonBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");

                    }

                    @Override
                    public void onNext(IfFillResonBean ifFillResonBean) {
                        // Only a response with status "1" and a non-null check value is applied.
                        if (ifFillResonBean != null && ifFillResonBean.getCheck() != null) {
                            if ("1".equals(ifFillResonBean.getStatusCode())) {
                                check = ifFillResonBean.getCheck();
                                switch (check) {
                                    case "0":

                                        tv_remarks_notify.setVisibility(View.GONE);
                                        et_remarks.setVisibility(View.GONE);
                                        getParamRule();

                                        break;
                                    case "1":
                                        tv_remarks_notify.setVisibility(View.VISIBLE);
                                        et_remarks.setVisibility(View.VISIBLE);

                                        break;
                                    case "2":
                                        tv_remarks_notify.setVisibility(View.GONE);
                                        et_remarks.setVisibility(View.GONE);
                                        break;

                                }
                            }
                        }


                    }
                });
    }

    /**
     * 获取校验规则 获取计划工程量，超标系数等等
     */
    public void getParamRule() {
        int createby = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        //当前用户
        map.put("createby", createby);
        map.put("tenantId", tenantId);
        //当前工程部位
        map.put("buildDepartId", buildDepartId);
        mSubscription = HttpRestService.getInstance().getRetrofitService()
                .getParamRule(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ParamRuleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ParamRuleBean paramRuleBean) {
                        if (paramRuleBean != null && "1".equals(paramRuleBean.getStatusCode())) {
                            mParamRuleBean = paramRuleBean;
                            checkRule();

                        }
                    }
                });
    }

    /**
     * Returns null until doGetServerTimer has stored a time.
     */
    public String getTime() {
        return serverTime;
    }

    /**
     * Formats with at most two decimals and no trailing zeros: 13.0 gives "13", 2.5 gives "2.5"
     * and 1.234 gives "1.23".
     */
    public String getSum(double data) {
        DecimalFormat df=new DecimalFormat("#.##");
        return df.format(data);
    }


}
