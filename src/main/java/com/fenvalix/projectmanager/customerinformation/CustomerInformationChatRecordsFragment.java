/*
 * Shows a customer's communication records as a paged step list and lets the user add a new text
 * record. The presenter created in createPresenter is called to load records and to save new ones,
 * and it reads the customer id, page number and input text back through getCustomerId, pageNum and
 * getContent. Each load reply arrives in onClientStepsArrived and each save reply in
 * onSaveArrived, and a successful save reloads from page 1. When a record's phone number is
 * tapped, a reusable confirmation dialog opens, and a call is placed once the CALL_PHONE
 * permission is granted.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerRecordContruct;
import com.fenvalix.projectmanager.customerinformation.presenter.CustomerRecordPresenter;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.ClientStepBean;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.stepview.OperationRecordsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerInformationChatRecordsFragment extends BaseFragment implements CustomerRecordContruct.View {

    /**
     * Request code for the CALL_PHONE permission, matched again in onRequestPermissionsResult.
     */
    private static final int PHONE = 111;
    @BindView(R.id.stepView)
    OperationRecordsView stepView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private String customerId = "";
    private CustomerRecordPresenter customerRecordPresenter;
    private Dialog mDeletePhotoDialog;
    /**
     * Number of the last tapped record, kept here because the confirm button and the permission
     * callback both dial it later without receiving it.
     */
    private String telephone;
    /**
     * One-based page read by the presenter through pageNum(). Refresh and a successful save set it
     * back to 1, and load-more raises it by one.
     */
    private int pageNum = 1;
    private List<ClientStepBean.DataBeanX.DataBean> mSteps;

    /**
     * Fills in the shared confirmation dialog's labels and buttons. Confirm dials the stored
     * telephone and then closes the dialog, and cancel only closes it.
     */
    private void assignDialogView(View DialogView) {

        TextView textHint = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        TextView mTxtCancel = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView mTxtYes = (TextView) DialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        mTxtYes.setText("确定");
        mTxtCancel.setText("取消");
        textHint.setText("确认拨打电话？");

        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePhotoDialog.cancel();
            }
        });

        mTxtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(telephone);
                mDeletePhotoDialog.dismiss();
            }
        });
    }

    /**
     * If the permission is missing and a rationale should be shown, it only shows a toast and
     * requests nothing. Otherwise it asks through the fragment's own requestPermissions, so the
     * answer comes back to this fragment's onRequestPermissionsResult.
     */
    private void call(String phone) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        PHONE);
            }
        } else {
            doCall(phone);
        }
    }

    /**
     * ACTION_CALL with a tel: URI places the call directly instead of opening the dialer, which is
     * why CALL_PHONE must be granted first.
     */
    private void doCall(String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PHONE:
                // Runtime permission prompts exist only from API 23 (M), so the dial-after-grant
                // path runs only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Permission is granted
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The number is not carried through the permission request, so the
                        // telephone field stored before asking is dialled.
                        doCall(telephone);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog once for reuse. The custom view is set after the first show() so the
     * dialog's own content setup does not replace it, and the dialog is then dismissed at once and
     * shown again on each tap.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(getActivity()).create();
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the typed presenter in a field for direct calls and also returns it to the base
        // class.
        return customerRecordPresenter = new CustomerRecordPresenter();
    }

    @Override
    protected void setListeners() {
        // Registers this fragment as the send button's listener; the press is handled under
        // R.id.send in click.
        send.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_communicate_records;
    }

    @Override
    protected void init() {
        initDialog();
        mSteps = new ArrayList<>();
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resets to page 1 and empties the local list before asking the presenter again.
                pageNum = 1;
                mSteps.clear();
                customerRecordPresenter.recordSteps();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Only the counter changes here; the presenter reads the new value through
                // pageNum().
                pageNum++;
                customerRecordPresenter.recordSteps();
            }
        });
        customerRecordPresenter.recordSteps();
    }

    @Override
    protected void setCodeBack() {
    }

    @Override
    public void onFailed(String msg) {
        // Stops both the refresh and load-more indicators so neither keeps spinning after an
        // error.
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.send:
                String content = et_search.getText().toString();

                hideSoftMethod(et_search);

                // An empty field only shows a toast. The keyboard is hidden before this check, so
                // it closes in both cases.
                if (content == null || content.length() == 0) {
                    ToastUtil.showToast(getActivity(), "请输入内容");
                } else {
                    // No text is passed here; getContent returns the field's current text for the
                    // presenter to read.
                    customerRecordPresenter.saveSingleInfo();
                }
                break;
                default:
                    break;
        }
    }

    /**
     * 供P层获取参数
     */
    @Override
    public String getCustomerId() {
        // Re-reads the "id" argument on every call. If arguments exist but have no "id", getString
        // returns null and the field becomes null. With no arguments, the field keeps its earlier
        // value, which starts as the empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString("id");
        }
        return customerId;
    }

    @Override
    public void onClientStepsArrived(ClientStepBean clientStepBean) {
        // Both indicators are stopped first, whatever the outcome.
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
        String code = clientStepBean.getCode();
        // Code "1" is treated as success; any other code shows the server's message.
        if ("1".equals(code)) {
            ClientStepBean.DataBeanX data = clientStepBean.getData();
            if (data != null) {
                List<ClientStepBean.DataBeanX.DataBean> steps = data.getData();
                if (steps != null && steps.size() > 0) {
                    // Page 1 replaces the list and later pages append, and the whole list is
                    // passed to stepView again. For example, 10 rows on page 1 and 5 on page 2
                    // give 15 rows.
                    if (pageNum == 1) {
                        mSteps.clear();
                    }
                    mSteps.addAll(steps);
                    stepView.setDatas(mSteps);
                    // Set again on each reply. A tap with a non-empty number stores it and opens
                    // the confirmation dialog.
                    stepView.setBindViewListener(new OperationRecordsView.BindViewListener() {
                        @Override
                        public void onBindView(String tel) {
                            if (tel != null && tel.length() > 0) {
                                telephone = tel;
                                mDeletePhotoDialog.show();
                            }
                        }
                    });
                } else {
                    // An empty page 1 clears the view and shows "no data". An empty later page
                    // only shows "no more data" and keeps the rows already loaded.
                    if (pageNum == 1) {
                        mSteps.clear();
                        stepView.setDatas(mSteps);
                        ToastUtil.showToast(getActivity(), "暂无数据");
                    } else {
                        ToastUtil.showToast(getActivity(), "无更多数据");
                    }
                }
            }
        } else {
            ToastUtil.showToast(getActivity(), clientStepBean.getMsg());
        }
    }

    @Override
    public String getContent() {
        return et_search.getText().toString();
    }

    @Override
    public void onSaveArrived(BackResultBean res) {
        // The input is cleared before the result code is checked, so the text is removed whether
        // or not the save succeeded.
        et_search.setText("");
        String code = res.getCode();
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            // Posts a plain String event so that EventBus subscribers taking String events can
            // refresh the customer details.
            EventBus.getDefault().post("update_customer_details");
            // Reloads from page 1 so the new record shows up in the list.
            pageNum = 1;
            mSteps.clear();
            customerRecordPresenter.recordSteps();
        } else {
            ToastUtil.showToast(getActivity(), code);
        }
    }

    @Override
    public int pageNum() {
        return pageNum;
    }

    @Override
    public void onDestroy() {
        Log.i("TAG", "沟通记录...");
        super.onDestroy();
    }
}
