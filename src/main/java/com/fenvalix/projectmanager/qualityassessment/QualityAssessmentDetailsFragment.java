/*
 * Shows one quality-evaluation record read-only and offers edit and delete through a popup menu.
 * init reads the canEdit/canDelete flags from the arguments, builds the popup and the confirm
 * dialog, then asks the presenter for details. dataArrived fills the text fields, and initPhotos
 * turns the comma-separated file list into a four-column attachment grid whose clicks open a video
 * player or an image viewer. Delete runs popup → confirm dialog → presenter.deletaData →
 * deleteArrivew; edit opens AddQualityAssessmentFragment for the same id. EventBus messages
 * trigger a reload, and the registration made in init is released in onDestroy.
 */
package com.fenvalix.projectmanager.qualityassessment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.activity.VideoActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersDetailImageAdapter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationByIdBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.qualityassessment.contract.QualityAssessmentDetailsContract;
import com.fenvalix.projectmanager.qualityassessment.presenter.QualityAssessmentDetailsPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：质量评定详情
 */

public class QualityAssessmentDetailsFragment extends BaseFragment implements QualityAssessmentDetailsContract.View,ClickListener,UpdateOrDeleteListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_application_name)
    TextView mTvApplicationName;//申请人
    @BindView(R.id.tv_depart_name)
    TextView tv_depart_name;//部门
    @BindView(R.id.tv_unit)
    TextView tv_unit;//单位工程
    @BindView(R.id.tv_fenbu)
    TextView tv_fenbu;//分部
    @BindView(R.id.et_buwei)
    TextView et_buwei;//部位
    @BindView(R.id.tv_principal)
    TextView tv_principal;//评定负责人
    @BindView(R.id.et_result)
    TextView et_result;//评定结果
    @BindView(R.id.tv_time)
    TextView tv_time;//评定时间
    @BindView(R.id.rv_attachment)
    MyRecyclerView rv;
    @BindView(R.id.ll_attachment)
    LinearLayout ll_attachment;
    @BindView(R.id.et_remark)
    TextView mEtRemark;//备注

    /**
     * Kept as the concrete type so init and the event handlers can call getDetails and deletaData;
     * createPresenter assigns it.
     */
    private QualityAssessmentDetailsPresenter presenter;
    /**
     * Holds full attachment URLs in display order. It is the same list handed to the adapter, so a
     * click position from the grid indexes it directly in clicked.
     */
    private ArrayList<String> pathList;
    private BuildersDetailImageAdapter adapter;
    private Dialog sureDelteDialog;
    /**
     * Read from the arguments in init; a missing key reads as false, and when both flags are false
     * the menu icon is hidden.
     */
    private Boolean canEdit=false;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private Boolean canDelete=false;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityAssessmentDetailsPresenter();
        return presenter;
    }

    /**
     * Only the back arrow and the menu icon route to onClick; the popup and the attachment grid
     * report through their own listener callbacks.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_assessment_details;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers receive
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        tvTitle.setText("质量评定详情");
        pathList = new ArrayList<>();
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle arguments = getArguments();
        // getArguments() must be non-null at this point, or this line throws.
        canEdit = arguments.getBoolean("canEdit");
        canDelete = arguments.getBoolean("canDelete");
        if (!canEdit&&!canDelete) {
            ivIconSet.setVisibility(View.GONE);
        } else {
            ivIconSet.setVisibility(View.VISIBLE);
            ivIconSet.setBackgroundResource(R.mipmap.more);
        }
        // The popup receives both flags and reports the user's choice back through onUpdateClick
        // and onDeleteClick.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(),canEdit,canDelete);
        updateOrDeletePopupWindow.setListener(this);
        // Confirming dismisses the dialog and then asks the presenter to delete; the server's
        // answer comes back through deleteArrivew.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.deletaData();
            }
        });
        // Loads the record; the reply arrives in dataArrived.
        presenter.getDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Hardware back also goes through moveBack, so it closes an open popup before leaving the
        // screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // A showing popup absorbs the first back press; only the next press pops this fragment
        // through FragmentFactory.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view returned by the base class; those fields stay
        // null until this runs.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onFailed(String msg) {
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
        // cancel, unlike dismiss, also fires any cancel listener registered on the base dialog.
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {
    }
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Any poster of a WorkUpdateBean with type "success" causes a fresh load of this record.
        if ("success".equals(event.getType())) {
            presenter.getDetails();
        }
    }

    //刷新状态
    @Subscribe
    public void onEventMainThread(String message) {
        // Any other string posted on the bus is ignored.
        if ("refresh_message".equals(message)) {
            presenter.getDetails();
        }
    }
    @Override
    public void dataArrived(QualityEvaluationByIdBean bean) {
        // Assumes getBody() is non-null; every field is overwritten on each reload, so stale
        // values never remain.
        mTvProjectName.setText(bean.getBody().getProjectName());
        mTvApplicationName.setText(bean.getBody().getCreateName());
        tv_depart_name.setText(bean.getBody().getDepartName());
        tv_unit.setText(bean.getBody().getUnitProjectName());
        tv_fenbu.setText(bean.getBody().getPartProjectName());
        et_buwei.setText(bean.getBody().getEvaluationOfParts());
        tv_principal.setText(bean.getBody().getEvaluationUserName());
        et_result.setText(bean.getBody().getEvaluationResult());
        tv_time.setText(bean.getBody().getEvaluationDate());
        mEtRemark.setText(bean.getBody().getRemark());
        initPhotos(bean.getBody().getFileUrl());
    }

    @Override
    public void deleteArrivew(BackData data) {
        // Status code "1" is treated as success. The screen closes first and then a
        // WorkUpdateBean("success") is posted so subscribers reload. Any other code shows the
        // server's message and keeps the screen open.
        if(data.getStatusCode().equals("1")){
            ToastUtil.showToast(getContext(), "删除成功！");
            moveBack();
            EventBus.getDefault().post(new WorkUpdateBean("success"));
        }else {
            ToastUtil.showToast(getContext(),data.getMsg());
        }
    }

    private void initPhotos(String files) {
        // Cleared first so that repeated reloads rebuild the list instead of appending to it.
        pathList.clear();
        if (!TextUtils.isEmpty(files)){
            // For "a.jpg,b.mp4" the split yields two entries, each prefixed with NEW_IMAGE_URL.
            // For "a.jpg," the trailing empty piece is dropped, leaving one entry.
            if (files.contains(",")){
                List<String> result = Arrays.asList(files.split(","));
                for (String path : result) {
                    pathList.add(HYConstant.NEW_IMAGE_URL+path);
                }
                ll_attachment.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are created on every call, so each reload
                // replaces the grid's adapter.
                rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                adapter = new BuildersDetailImageAdapter(getActivity(), pathList);
                rv.setAdapter(adapter);
                adapter.setListener(this);
            }else {
                // A value without a comma is treated as a single file path.
                pathList.add(HYConstant.NEW_IMAGE_URL+files);
                ll_attachment.setVisibility(View.VISIBLE);
                rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                adapter = new BuildersDetailImageAdapter(getActivity(), pathList);
                rv.setAdapter(adapter);
                adapter.setListener(this);
            }
        }else {
            ll_attachment.setVisibility(View.GONE);
        }

    }
    @Override
    public int getItemId() {
        // Bundle.getInt returns 0 when "id" is absent.
        return this.getArguments().getInt("id");
    }
    @Override
    public void clicked(Object obj,int pos) {
        // A null item is ignored; pos indexes pathList.
        if (obj != null) {
            // Videos are recognised only by a lowercase ".mp4" suffix and open alone in
            // VideoActivity.
            if(pathList.get(pos).endsWith(".mp4")){
                Intent intent = new Intent(getContext(), VideoActivity.class);
                intent.putExtra("name", "视频");
                intent.putExtra("url", pathList.get(pos));
                startActivity(intent);
            }else{
                // position within the image-only list: skip videos before pos
                int tempPostion=pos;
                ArrayList<String> tempPathList=new ArrayList<>();
                // For pathList [a.jpg, b.mp4, c.jpg] and pos 2, one video precedes pos, so
                // tempPostion becomes 1. tempPathList is [a.jpg, c.jpg], which points the viewer
                // at c.jpg.
                for(int i=0;i<pathList.size();i++){
                    if(i<pos && pathList.get(i).endsWith(".mp4")){
                        tempPostion--;
                    }
                    if(!pathList.get(i).endsWith(".mp4")){
                        tempPathList.add(pathList.get(i));
                    }
                }
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", tempPathList);
                intent.putExtra("position", tempPostion);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onUpdateClick() {
        // Passes type "edit", this fragment's name as "from", and the same record id read from
        // this fragment's arguments.
        AddQualityAssessmentFragment fragment = new AddQualityAssessmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type","edit");
        bundle.putString("from","QualityAssessmentDetailsFragment");
        bundle.putInt("id",getArguments().getInt("id"));
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // Closes the popup first so that only the confirmation dialog is on screen.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in init; without it the bus would keep delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
