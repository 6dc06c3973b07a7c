/*
 * Shows one quality or safety patrol record (type 0 is quality, any other type is safety) and lets
 * the user act on it. init reads the fragment arguments, builds the dialogs and asks the presenter
 * for details, which come back through dataArrived and fill the labels, photos, participants,
 * discussion and action buttons. Button clicks either open other fragments or set a status letter
 * and ask the presenter to submit it, and the contract getters expose the item id, type, status
 * and loaded bean for those calls. Successful submits and deletes post a WorkUpdateBean and leave
 * the screen, and the EventBus subscription registered in init re-fetches details when refresh
 * events arrive. Avatar taps store a phone number and confirm before dialling.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.activity.VideoActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersDetailImageAdapter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsBean;
import com.fenvalix.projectmanager.model.bean.SafetyDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newqualitysafety.adapter.AcceptorListStringAdapter;
import com.fenvalix.projectmanager.newqualitysafety.adapter.DiscussListAdapter;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;
import com.fenvalix.projectmanager.newqualitysafety.presenter.NewQualityOrSafetyDetailsPresenter;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.NewQualityOrSafetyDetailsContract;
import com.fenvalix.projectmanager.qualitysafety.RectifyAndReformFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the contract view that receives presenter results and as the ClickListener the
 * photo grid adapter reports taps to.
 */
public class NewQualityOrSafetyDetailsFragment extends BaseFragment implements NewQualityOrSafetyDetailsContract.View,ClickListener {

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    /**
     * Kept from createPresenter so the fragment can call getDetails, delete and
     * updateQualitySafety directly.
     */
    private NewQualityOrSafetyDetailsPresenter presenter;
    @BindView(R.id.tv_fqr)
    TextView mTvFqr;
    @BindView(R.id.tv_zgr)
    TextView mTvZgr;
    @BindView(R.id.tv_ysr)
    TextView mTvYsr;
    @BindView(R.id.iv_fqr)
    ImageView mIvFqr;
    @BindView(R.id.iv_ysr)
    ImageView mIvYsr;
    @BindView(R.id.iv_zgr)
    ImageView mIvZgr;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_discuss)
    TextView mBtnDiscuss;
    @BindView(R.id.btn_unpass)
    TextView mBtnUnpass;
    @BindView(R.id.btn_pass)
    TextView mBtnPass;
    @BindView(R.id.btn_complete)
    TextView mBtnComplete;
    @BindView(R.id.rv_participants)
    RecyclerView mRvParticipants;
    @BindView(R.id.rv)
    MyRecyclerView rv;
    /**
     * Both flags come from the arguments and only gate the edit and delete click handlers; the
     * edit and delete buttons are made visible regardless.
     */
    private boolean canEdit;
    private boolean canDelete;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * 0 selects the quality title and quality category labels and passes type 2 to
     * RectifyAndReformFragment; any other value uses the safety versions and type 3.
     */
    private int type;
    private BuildersDetailImageAdapter adapter;
    /**
     * Full attachment URLs in the same order as the grid adapter's positions, so clicked can index
     * it with the tapped position.
     */
    private ArrayList<String> pathList;
    private Dialog sureDelteDialog;
    private DiscussListAdapter mDiscussListAdapter;
    @BindView(R.id.rv_questions)
    RecyclerView mRvQuestions;
    private AcceptorListStringAdapter mAcceptorListStringAdapter;
    private ArrayList<String> mAcceptorList;
    private int mProjectId;
    private Dialog sureChangeDialog;
    /**
     * Holds the same "id" argument that getItemId returns, and is sent as "checkId" to the rectify
     * screen.
     */
    private int checkId;
    /**
     * Confirmation dialog for placing a call; its buttons are wired in assignDialogView and it is
     * shown from the avatar clicks.
     */
    private Dialog mDeletePhotoDialog;
    /**
     * Read only by the plan click to prefill from the first rectify task; when null or without
     * tasks the bundle gets uid 0 and empty strings.
     */
    private QualityDetailsBean.BodyBean detailsBean;
    private SafetyDetailsBean.BodyBean safetyDetailsBean;
    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    private static final int PHONE = 111;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_rectificationLimit)
    TextView mTvRectificationLimit;
    @BindView(R.id.tv_responsibleUnit)
    TextView mTvResponsibleUnit;
    @BindView(R.id.tv_tag1)
    TextView mTvTag1;
    @BindView(R.id.tv_tag2)
    TextView mTvTag2;
    @BindView(R.id.tv_tag3)
    TextView mTvTag3;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_check_type)
    TextView tvCheckType;
    @BindView(R.id.tv_check_result)
    TextView tvCheckResult;
    @BindView(R.id.tv_check_content)
    TextView tvCheckContent;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    /**
     * Last bean delivered to dataArrived; null until the first load finishes, which is why the
     * avatar clicks check it.
     */
    private NewQualitySafetyDetailsBean mDetailsBean;
    /**
     * Status letter set by the action buttons just before updateQualitySafety, and read back
     * through getStatus.
     */
    private String status;
    private List<String> urlListBeanList;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewQualityOrSafetyDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every listener is this fragment, so onClick dispatches on the view id.
        ivBack.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llPlan.setOnClickListener(this);
        mBtnDiscuss.setOnClickListener(this);
        mBtnUnpass.setOnClickListener(this);
        mBtnPass.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
        mIvFqr.setOnClickListener(this);
        mIvZgr.setOnClickListener(this);
        mIvYsr.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_or_safety_details_new;
    }

    @Override
    protected void init() {
        // Pan mode moves the window instead of resizing the layout when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Paired with the unregister in onDestroy; without it the refresh subscribers below would
        // never receive events.
        EventBus.getDefault().register(this);
        // The call dialog is built before the arguments are read, so it exists even when no
        // arguments are passed.
        initDialog();
        // Without arguments no fetch is started and the title keeps its layout text.
        if (getArguments() != null) {
            canEdit = getArguments().getBoolean("canEdit");
            canDelete = getArguments().getBoolean("canDelete");
            // A missing "type" defaults to 0, so the screen shows as quality.
            type = getArguments().getInt("type", 0);
            mProjectId = getArguments().getInt("pid");
            checkId = getItemId();
            if (type==0){
                tvTitle.setText("质量巡查详情");
            }else {
                tvTitle.setText("安全巡查详情");
            }
            // Starts the detail load; the result is rendered in dataArrived.
            presenter.getDetails();
        }
        // These three actions are always shown; permission checks happen only when they are
        // tapped.
        llDelete.setVisibility(View.VISIBLE);
        llEdit.setVisibility(View.VISIBLE);
        llPlan.setVisibility(View.VISIBLE);
        // The lists are reused across refreshes; initPhotos and initParticipants clear them before
        // refilling.
        pathList = new ArrayList<>();
        mAcceptorList = new ArrayList<>();
        // Confirming dismisses the dialog and asks the presenter to delete; the outcome arrives in
        // deleteArrived.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条记录", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // The left button only dismisses; the right button opens RectifyAndReformFragment with
        // type 2 for quality or 3 for safety plus the project and check ids.
        sureChangeDialog = ConfirmDialog.createChangeLoading(getContext(), "是否整改", "", "稍后整改", "马上整改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureChangeDialog.dismiss();
                RectifyAndReformFragment fragment = new RectifyAndReformFragment();
                Bundle bundle = new Bundle();
                if (type == 0 ){
                    bundle.putInt("type", 2);
                }else {
                    bundle.putInt("type", 3);
                }
                bundle.putInt("pid", mProjectId);
                bundle.putInt("checkId", checkId);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, NewQualityOrSafetyDetailsFragment.this);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureChangeDialog.dismiss();
            }
        });
    }

    /**
     * show() is called before setContentView so the dialog's window is created and its default
     * content installed first; setting the custom view afterwards replaces that content, and
     * dismiss hides it until an avatar tap shows it again.
     */
    private void initDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo , null) ;
        assignDialogView(dialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(getActivity()).create();
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(dialogView);
        mDeletePhotoDialog.dismiss();

    }

    /**
     * Looks up the three texts inside the inflated layout and binds the cancel and confirm actions
     * of the call dialog.
     */
    private void assignDialogView(View dialogView) {
        TextView text = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        TextView cancel = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        sure.setText("确定");
        cancel.setText("取消");
        text.setText("确认拨打电话？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePhotoDialog.cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // telephone is read at tap time, so it dials whichever number the last avatar
                // click stored.
                call(telephone);
                mDeletePhotoDialog.dismiss();
            }
        });
    }

    private String telephone;

    /**
     * When CALL_PHONE is not granted it either shows a toast asking for the grant, if the system
     * says a rationale should be shown, or requests the permission with the PHONE code; only an
     * existing grant leads straight to doCall.
     */
    private void call(String phone) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, PHONE);
            }
        } else {
            //表明6.0以下版本或者6.0以上版本已经授权拨打电话权限了
            doCall(phone);
        }
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialler, using the number with
     * a "tel:" scheme prefix.
     */
    private void doCall(String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Dispatches every bound view by id; the three action buttons differ only in the status letter
     * they set before submitting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                // 提交整改
                status = "Z";
                presenter.updateQualitySafety();
                break;
            case R.id.btn_discuss:
                // 讨论
                DiscussFragment discussFragment = new DiscussFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", getArguments().getInt("id"));
                discussFragment.setArguments(bundle);
                FragmentFactory.addFragment(discussFragment, this);
                break;
            case R.id.btn_pass:
                // 通过
                status = "Y";
                presenter.updateQualitySafety();
                break;
            case R.id.btn_unpass:
                // 不通过
                status = "N";
                presenter.updateQualitySafety();
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_fqr:
                // Each avatar does nothing until details are loaded and that person has a
                // non-empty phone number; otherwise the number is stored for the dialog.
                if (mDetailsBean != null && !TextUtils.isEmpty(mDetailsBean.getData().getCreateUserPhone())){
                    telephone = mDetailsBean.getData().getCreateUserPhone();
                    mDeletePhotoDialog.show();
                }
                break;
            case R.id.iv_ysr:
                if (mDetailsBean != null && !TextUtils.isEmpty(mDetailsBean.getData().getAcceptorPhone())){
                    telephone = mDetailsBean.getData().getAcceptorPhone();
                    mDeletePhotoDialog.show();
                }
                break;
            case R.id.iv_zgr:
                if (mDetailsBean != null && !TextUtils.isEmpty(mDetailsBean.getData().getRectificationPhone())){
                    telephone = mDetailsBean.getData().getRectificationPhone();
                    mDeletePhotoDialog.show();
                }
                break;
            case R.id.ll_delete:
                // 删除
                if (canDelete) {
                    sureDelteDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), "没有删除权限");
                }
                break;
            case R.id.ll_edit:
                // 编辑
                if (canEdit) {
                    NewAddQualityOrSafetyFragment fragment = new NewAddQualityOrSafetyFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id", getItemId());
                    bundle1.putBoolean("isEdit", true);
                    bundle1.putInt("type", type);
                    bundle1.putInt("pid", mProjectId);
                    fragment.setArguments(bundle1);
                    FragmentFactory.addFragment(fragment, this);
                } else {
                    ToastUtil.showToast(getContext(), "没有编辑权限");
                }
                break;
            case R.id.ll_plan:
                // Builds the rectify bundle from the first rectify task of the matching bean,
                // falling back to uid 0 and empty strings when there is none, and passes the date
                // label text under the "crateTime" key.
                RectifyAndReformFragment planFragment = new RectifyAndReformFragment();
                Bundle planBundle = new Bundle();
                if (type == 0) {
                    planBundle.putInt("type", 2);
                    if (detailsBean != null && detailsBean.getRectifyTasks().size() > 0) {
                        planBundle.putInt("uid", detailsBean.getRectifyTasks().get(0).getExecutorId());
                        planBundle.putString("people", detailsBean.getRectifyTasks().get(0).getExecutorName());
                        planBundle.putString("time", detailsBean.getRectifyTasks().get(0).getDeadline());
                    } else {
                        planBundle.putInt("uid", 0);
                        planBundle.putString("people", "");
                        planBundle.putString("time", "");
                    }
                } else {
                    planBundle.putInt("type", 3);
                    if (safetyDetailsBean != null && safetyDetailsBean.getRectifyTasks().size() > 0) {
                        planBundle.putInt("uid", safetyDetailsBean.getRectifyTasks().get(0).getExecutorId());
                        planBundle.putString("people", safetyDetailsBean.getRectifyTasks().get(0).getExecutorName());
                        planBundle.putString("time", safetyDetailsBean.getRectifyTasks().get(0).getDeadline());
                    } else {
                        planBundle.putInt("uid", 0);
                        planBundle.putString("people", "");
                        planBundle.putString("time", "");
                    }
                }
                planBundle.putInt("pid", mProjectId);
                planBundle.putInt("checkId", checkId);
                planBundle.putString("crateTime", tvDate.getText().toString());
                planFragment.setArguments(planBundle);
                FragmentFactory.addFragment(planFragment, this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to this fragment's own back navigation.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Pops this fragment through FragmentFactory, the same path the back icon and successful
        // submits use.
        FragmentFactory.backFragment(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must run on the root the base class inflated, before any bound view is touched
        // in init or setListeners.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the base class dialog as a loading indicator; hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Any "success" WorkUpdateBean, such as the one this screen posts after submitting or
     * deleting, triggers a fresh detail load.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("success".equals(event.getType())) {
            presenter.getDetails();
        }
    }

    /**
     * A plain "refresh_message" string event also reloads details, for example after a discussion
     * is posted elsewhere.
     */
    @Subscribe
    public void onEventMainThread(String str) {
        if ("refresh_message".equals(str)) {
            presenter.getDetails();
        }
    }

    /**
     * Maps each numeric code to a label; a code outside the handled cases leaves the previous
     * label text unchanged.
     */
    @Override
    public void dataArrived(NewQualitySafetyDetailsBean bean) {
        mDetailsBean = bean;
        // For example level 2 sets the severe-problem label.
        switch (bean.getData().getQuestionLevel()){
            case 0:
                mTvTag1.setText("轻微问题");
                break;
            case  1:
                mTvTag1.setText("一般问题");
                break;
            case 2:
                mTvTag1.setText("严重问题");
                break;
            default:
                break;
        }
        // The same questionType numbers name different categories depending on type, so quality
        // and safety records are labelled from separate tables.
        if (type == 0){
            switch (bean.getData().getQuestionType()) {  //问题
                case  0:
                    mTvTag2.setText("主体结构");
                    break;
                case  1:
                    mTvTag2.setText("二次结构");
                    break;
                case 2:
                    mTvTag2.setText("装饰装修");
                    break;
                case 3:
                    mTvTag2.setText("机电设备");
                    break;
                default:
                    break;
            }
        }else {
            switch (bean.getData().getQuestionType()) {  //问题
                case  0:
                    mTvTag2.setText("施工人员");
                    break;
                case  1:
                    mTvTag2.setText("防护措施");
                    break;
                case 2:
                    mTvTag2.setText("机械设备");
                    break;
                case 3:
                    mTvTag2.setText("其他");
                    break;
                default:
                    break;
            }
        }

        switch (bean.getData().getCheckedType()){
            case  0:
                mTvTag3.setText("施工队自检");
                break;
            case  1:
                mTvTag3.setText("项目部检查");
                break;
            case 2:
                mTvTag3.setText("公司检查");
                break;
            case 3:
                mTvTag3.setText("其他");
                break;
            default:
                break;
        }
        // State combines resolved or not with on time or overdue, for example 3 means overdue and
        // still unresolved.
        switch (bean.getData().getState()){
            case 0:
                mTvStatus.setText("按时解决");
                break;
            case 1:
                mTvStatus.setText("逾期解决");
                break;
            case 2:
                mTvStatus.setText("未解决");
                break;
            case 3:
                mTvStatus.setText("逾期未解决");
                break;
            default:
                break;
        }
        mTvDescription.setText(bean.getData().getDescription());
        mTvRemark.setText(bean.getData().getRemark());

        mTvRectificationLimit.setText(bean.getData().getRectificationLimit());

        mTvResponsibleUnit.setText(bean.getData().getResponsibleUnitName());
        initPhotos(bean.getData().getFile());
        // Each avatar URL is the stored "MANAGE_URL" base, or HYConstant.DEFAULT_WEB when none is
        // stored, joined with the relative picture path; a failed load shows the default user
        // photo.
        Glide.with(getContext()).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + bean.getData().getCreateHeadPicture())
                .error(R.mipmap.userdefaultphoto).into(mIvFqr);
        mTvFqr.setText(bean.getData().getCreateName());
        Glide.with(getContext()).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + bean.getData().getRectificationPeopleHeadPicture())
                .error(R.mipmap.userdefaultphoto).into(mIvZgr);
        mTvZgr.setText(bean.getData().getRectificationPeopleName());
        Glide.with(getContext()).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + bean.getData().getAcceptorHeadPicture())
                .error(R.mipmap.userdefaultphoto).into(mIvYsr);
        mTvYsr.setText(bean.getData().getAcceptorName());
        initParticipants(bean.getData().getParticipantsName());
        // The discussion list is rebuilt only when messages exist, so an empty list leaves the
        // previous list in place.
        if (bean.getData().getListMessage() != null && bean.getData().getListMessage().size() != 0){
            initDiscuss(bean.getData().getListMessage());
        }
        // Action buttons depend on status and the stored USER_ID (-1 when absent): "N" or "D" show
        // complete to the rectification person, and "Z" shows pass and fail to the acceptor. This
        // only makes buttons visible and never hides them.
        switch (bean.getData().getStatus()){
            case "N":
                if (SPTool.getInt("USER_ID", -1) == bean.getData().getRectificationPeople()) {
                    mBtnComplete.setVisibility(View.VISIBLE);
                }
                break;
            case "D":
                if (SPTool.getInt("USER_ID", -1) == bean.getData().getRectificationPeople()) {
                    mBtnComplete.setVisibility(View.VISIBLE);
                }
                break;
            case "Z":
                if (SPTool.getInt("USER_ID", -1) == bean.getData().getAcceptor()) {
                    mBtnUnpass.setVisibility(View.VISIBLE);
                    mBtnPass.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void deleteArrived(BackData bean) {
        // Status code "1" means success; the posted event lets listening screens refresh before
        // this one closes.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "删除失败");
        }
    }

    @Override
    public void updateQualitySafety(BaseBean baseBean) {
        // Same success rule as deleteArrived; on success the screen closes, on failure it stays so
        // the user can retry.
        if ("1".equals(baseBean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "提交失败");
        }
    }

    /**
     * Splits the comma-separated file names and prefixes each with HYConstant.NEW_IMAGE_URL, so
     * "a.jpg,b.mp4" gives two full URLs shown in a three-column grid; a new adapter is created on
     * every load, and an empty string hides the grid.
     */
    private void initPhotos(String files){
        pathList.clear();
        if (!TextUtils.isEmpty(files)){
            List<String> result = Arrays.asList(files.split(","));
            for (String str : result){
                pathList.add(HYConstant.NEW_IMAGE_URL + str);
            }
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            adapter = new BuildersDetailImageAdapter(getActivity(), pathList);
            rv.setAdapter(adapter);
            adapter.setListener(this);
        }
        else {
            rv.setVisibility(View.GONE);
        }

    }

    /**
     * Splits the comma-separated names into a horizontal list; when the string is empty the list
     * is cleared but no adapter is set.
     */
    private void initParticipants(String names){
        mAcceptorList.clear();
        if (!TextUtils.isEmpty(names)){
            List<String> result = Arrays.asList(names.split(","));
            for (String str : result){
                mAcceptorList.add(str);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvParticipants.setLayoutManager(linearLayoutManager);
            mAcceptorListStringAdapter = new AcceptorListStringAdapter(mAcceptorList, getActivity());
            mRvParticipants.setAdapter(mAcceptorListStringAdapter);
        }
    }


    /**
     * Shows the messages in a list that never scrolls by itself, and hides it when there are none.
     */
    private void initDiscuss(List<NewQualitySafetyDetailsBean.DataBean.ListMessageBean> listMessageBean) {
        if (listMessageBean != null && listMessageBean.size() != 0){
            mRvQuestions.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Turning off vertical scrolling lets the list lay out at full height inside the
            // surrounding scroll view.
            mRvQuestions.setLayoutManager(new LinearLayoutManager(getContext()){
                @Override
                public boolean canScrollVertically() {
                    //禁止ReacyclerView上下滑动，支持在ScrollView中显示
                    return  false;
                }
            });
            mDiscussListAdapter = new DiscussListAdapter(listMessageBean, getActivity());
            mRvQuestions.setAdapter(mDiscussListAdapter);
            mRvQuestions.setNestedScrollingEnabled(false);
            mRvQuestions.setHasFixedSize(true);
        }else {
            mRvQuestions.setVisibility(View.GONE);
        }
    }

    /**
     * Read from arguments each time, so it requires the arguments bundle to be present.
     */
    @Override
    public int getItemId() {
        return getArguments().getInt("id");
    }

    @Override
    public NewQualitySafetyDetailsBean getDetailsBean() {
        return mDetailsBean;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * A tapped ".mp4" entry opens the video player; any other entry opens the image viewer with
     * only the non-video URLs, so the tapped index is reduced by the number of videos before it.
     */
    @Override
    public void clicked(Object obj, int pos) {
        if (obj != null) {
            if (pathList.get(pos).endsWith(".mp4")) {
                Intent intent = new Intent(getContext(), VideoActivity.class);
                intent.putExtra("name", "视频");
                intent.putExtra("url", pathList.get(pos));
                startActivity(intent);
            } else {
                int tempPostion = pos;
                ArrayList<String> tempPathList = new ArrayList<>();
                String imgUrl;
                for (int i = 0; i < pathList.size(); i++) {
                    // Example: pathList [img0, vid1, img2] with pos 2 gives tempPathList [img0,
                    // img2] and tempPostion 1, which still points at img2.
                    if (i < pos && pathList.get(i).endsWith(".mp4")) {
                        tempPostion--;
                    }
                    if (!pathList.get(i).endsWith(".mp4")) {
                        imgUrl = pathList.get(i);
                        tempPathList.add(imgUrl);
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
    public void onDestroy() {
        // Unregistering before super keeps the EventBus from delivering refresh events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
