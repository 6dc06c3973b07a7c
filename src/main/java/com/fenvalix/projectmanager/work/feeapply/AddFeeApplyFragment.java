/*
 * Screen for creating a fee application: it collects titles, fee type, date, amount with a live
 * written-out form, reason, details, remark, photos and the approval route, then saves it as a
 * draft or submits it. Requests go through FeeApplyAddPresenter, which reads form values through
 * the contract getters here; results come back through the View methods. On submit, a custom route
 * is created first when one is chosen, then approvers are checked, then photos are uploaded if
 * any, then the draft is saved. A successful save continues to commit only when status is "D".
 * Approver picks from ChooseMemberFragment arrive as EventBus events, so registration in init must
 * be matched by the unregister in onDestroy.
 */
package com.fenvalix.projectmanager.work.feeapply;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectDeputyTitleHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectFeeTypeHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.AddClickedListener;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.creditlevy.adapter.AddCreditLevyImageAdapter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.feeapply.presenter.FeeApplyAddPresenter;
import com.fenvalix.projectmanager.work.feeapply.presenter.contract.FeeApplyAddContract;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.hy.com.TenantModel;
import www.hy.com.User;

/**
 * 新建费用申请
 */
public class AddFeeApplyFragment extends BaseFragment implements SelectTimeDialog.OnBirthListener, FeeApplyAddContract.View, PopUpItemClickedListener, ChangeHeadPortraitListener, AddClickedListener {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a camera result from a gallery result.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;//相机
    private static final int PHOTO_REQUEST_GALLERY = 2;//相册
    /**
     * Fixed name of the camera output file in the external storage root; it is deleted after each
     * result, so every capture reuses the same name.
     */
    private static final String PHOTO_FILE_NAME = "feeApply.jpg";//拍摄照片名称

    @BindView(R.id.iv_fee_Arrow)
    ImageView ivFeeArrow;
    @BindView(R.id.tv_fee_type)
    TextView tvFeeType;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_positive_title)
    TextView mTvPositiveTitle;
    @BindView(R.id.tv_deputy_title)
    TextView mTvDeputyTitle;
    @BindView(R.id.ll_deputy_title)
    LinearLayout mLlDeputyTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_money1)
    SecondEditText etMoney1;
    @BindView(R.id.et_money2)
    EditText etMoney2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_upper_money)
    LinearLayout llUpperMoney;
    @BindView(R.id.ll_lower_money)
    LinearLayout llLowerMoney;
    @BindView(R.id.ll_approve)
    LinearLayout llApprove;
    @BindView(R.id.tv_apply_person)
    TextView tvApplyPerson;
    @BindView(R.id.tv_apply_depart)
    TextView tvApplyDepart;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.tv_approve_person)
    TextView tvApprovePerson;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.tv_other_remark)
    EditText tv_other_remark;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;

    /**
     * Photo grid adapter; it receives the whole pathList again on every change through
     * handleSelectImage.
     */
    private AddCreditLevyImageAdapter adapter;
    private HYPopupWindow hyPopupWindow;
    private HYPopupWindow titlePopupWindow;
    private FeeApplyAddPresenter feeApplyAddPresenter;
    private SelectTimeDialog mTimeDialog1;
    private Dialog mChooseFeeTypeDialog;
    /**
     * Filled by setFeeType; while it is empty, tapping the fee type row only shows a toast.
     */
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;
    /**
     * Appended by setTitleData; titlePopupWindow is built from this list the first time the
     * subtitle row is tapped and then reused.
     */
    private List<NewOaTitleBean.BodyBean> deputyTitleData;
    /**
     * Approvers returned by the ContactPassMemberIdvent event; passed back to the picker as its
     * preselected list.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> list;//选择的审批人
    private String feeType;
    /**
     * feeTypeId is sent inside getDetails; departId comes from the first stored user row in init.
     */
    private int feeTypeId,departId;
    /**
     * Comma-joined URLs of uploaded photos; it stays empty until draftFilesSucceed succeeds.
     */
    private String urls="";
    /**
     * Approver ids returned by approveIds(); set in setCheckApprove or by the confirm button of
     * the approver chooser dialog.
     */
    private String arrayString;//审批人
    /**
     * Grid inside mCheckedDialog; it gets a new adapter each time the approval check returns more
     * than one approver.
     */
    private RecyclerView rv;//弹出页
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private ChoseApproveAdapter approveAdapter;
    private Dialog mCheckedDialog;
    private int chargeId;//负责人id
    private String charger;
    private Dialog errorDialog;//未配置审批流程
    private Dialog checkErrorDialog;//报错
    /**
     * Read by saveDraftSucceed to decide between finishing a draft ("C") and going on to commit
     * ("D").
     */
    private String status;//保存C、点击下一步D
    /**
     * Latest approval check response; the step and node getters read its first body element and
     * return 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Id returned by a successful draft save; commit reads it through getReimburseId.
     */
    private String reimburseId;
    /**
     * Local paths of compressed JPEGs; when it is non-empty, saving uploads the photos first and
     * draftFilesSucceed then performs the save.
     */
    private List<String> pathList;//保存的图片集合
    private ChangeHeadPortraitPopupWindow popupWindow;//换头像
    private NewChoseDialog newChoseDialog,newChoseDialog1,newChoseDialog2;
    private File logoFile;
    private File tempFile;
    /**
     * Index of the approver tile last tapped; tile 0 ignores taps, so this is at least 1 once set.
     */
    private int selectPosition;
    /**
     * Approver tiles: index 0 is the current user as submitter, and the last is either the "添加"
     * placeholder (id 0) or an "结束" end node. approveKeepData is scratch space used when
     * truncating at an end node.
     */
    private List<ContactPassPersonIdevent> approveData,approveKeepData;
    private int approveType =0;//审批方式 0普通 1创建下级审批人 2审批流程
    /**
     * Filled by dataPersonalMsg; tiles built before that response arrives use id 0 and empty
     * strings for the submitter.
     */
    private String myUrl ="",myName = "";
    private int myId;
    /**
     * Read from shared preferences: "1" hides the whole approval-route section, "2" offers only
     * the two custom routes and starts in route 1, and any other value offers all three with the
     * default route.
     */
    private String approveSwitchType;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Sent unchanged as belongId in the custom-route payload built by getData.
     */
    private int belongId = 30;
    private String title_id;
    /**
     * Set from the custom-route response and exposed to the presenter through getDefinedId.
     */
    private int definedId;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field because init, the click handlers and the result callbacks call its
        // request methods directly.
        feeApplyAddPresenter= new FeeApplyAddPresenter();
        return feeApplyAddPresenter;
    }

    @Override
    protected void init() {
        // Registered before anything can open the member picker, so the onEventMainThread
        // overloads receive its results.
        EventBus.getDefault().register(this);
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE,"");
        tvTitle.setText("费用申请");
        tvRight.setText("存草稿");
        // Reads the first row of the local user table three times; at least one stored user must
        // exist, otherwise get(0) throws.
        tvApplyPerson.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName());
        tvApplyDepart.setText(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartName());
        departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        // Local list that shadows the approver field; the company name becomes the main title only
        // when a tenant row exists, otherwise the layout's text stays.
        List<TenantModel> list = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (list.size() > 0) {
            mTvPositiveTitle.setText(list.get(0).getCompanyName());
        }
        deputyTitleData = new ArrayList<>();
        mTimeDialog1 = new SelectTimeDialog(getContext());
        // Must run before any approval check result arrives, because setCheckApprove uses the rv
        // and mCheckedDialog that it assigns.
        initChooseDialog();
        pathList=new ArrayList<>();
        feeTypeListBeen = new ArrayList<>();
        // getSystemTime yields five dash-separated fields (year, month, day, hour, minute), and
        // they are parsed in that order to preset the date dialog.
        String[] str = getSystemTime().split("-");
        mTimeDialog1.setDate(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), Integer.parseInt(str[3]), Integer.parseInt(str[4]));
        mTimeDialog1.setBirthdayListener(this);
        // Both dialogs are created once with this fragment as their listener; onFailed only shows
        // them.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        // Four-column photo grid; handleSelectImage keeps it hidden until the first image is
        // added.
        rv_image.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new AddCreditLevyImageAdapter(getActivity());
        adapter.setAddClickedListener(this);
        rv_image.setAdapter(adapter);

        approveHelpDialog = new ApproveHelpDialog(getContext(),getActivity());

        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        // Option labels for the route chooser; click compares the chosen text with these exact
        // strings, so a label must match its branch.
        List<String> l = new ArrayList<>();
        // Route "2" preselects route 1 and builds the [self, 添加] tiles at once; route "1" hides
        // the section, so approveType stays 0 and submit uses the default check.
        if(approveSwitchType.equals("1")){
            ll_approve_parent.setVisibility(View.GONE);
        }else if(approveSwitchType.equals("2")){
            l.add("逐级创建下级审批人");
            l.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            // myId and the other personal fields may still hold their initial values here;
            // dataPersonalMsg rebuilds the tiles when personal info arrives.
            approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
            approveData.add(new ContactPassPersonIdevent(0,"添加",""));
            approveAdapter.setDates(approveData);
        }else{
            l.add("默认审批流程");
            l.add("逐级创建下级审批人");
            l.add("创建审批流程");
        }
        // Route chooser: both custom routes reset the tiles to [self, 添加], while the default route
        // only hides the tiles and leaves approveData as it was.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String s) {
                tv_chose_approve.setText(s);
                if (s.equals("逐级创建下级审批人")) {
                    //创建'下一级'审批人
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                    approveAdapter.setDates(approveData);
                } else if (s.equals("默认审批流程")) {
                    approveType = 0;
                    //审批流程为默认时，不要显示审批人选择
                    ll_chose_parent.setVisibility(View.GONE);
                }else if (s.equals("创建审批流程")) {
                    //创建审批流程
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, l);
        // Options for tiles after position 1 in route 2: pick an approver for the tile, or turn it
        // into the end node.
        List<String> l1 = new ArrayList<>();
        l1.add("选择节点审批人");
        l1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String s) {
                if (s.equals("选择节点审批人")) {
                    Bundle bundle = new Bundle();
                    ChooseMemberFragment choseApproveFragment = new ChooseMemberFragment();
                    bundle.putString("type", "choseApprove");
                    // Passes the live tile list so the picker can see who is already chosen;
                    // ArrayList is Serializable, so the cast holds.
                    bundle.putSerializable("data", (Serializable) approveData);
                    choseApproveFragment.setArguments(bundle);
                    FragmentFactory.addFragment(choseApproveFragment, AddFeeApplyFragment.this);
                } else if (s.equals("审批流结束")) {

                    /*
                     * 指定节点设为结束
                     * 如selectPosition = 4，下标为0、1、2、3存在,4结束
                     * 保留下标0到selectPosition的数据，后面的全部删除
                     * */
                    ContactPassPersonIdevent keepData = approveData.get(selectPosition);
                    keepData.setIds(0);
                    keepData.setName("结束");
                    keepData.setUrl("");
                    // Example: with [self, A, B, 添加] and selectPosition 2, B becomes 结束, the loop
                    // keeps indices 0 to 2, and the list becomes [self, A, 结束]. If the tapped tile
                    // was the last one, it becomes 结束 in place and nothing is removed.
                    if (selectPosition != approveData.size() - 1) {
                        approveKeepData.clear();
                        for (int i = 0; i < selectPosition + 1; i++) {
                            approveKeepData.add(approveData.get(i));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }
                    approveAdapter.setDates(approveData);
                }
            }
        }, l1);
        // Only option for every tile in route 1 and for tile 1 in route 2, so those tiles can
        // never be turned into an end node.
        List<String> l2 = new ArrayList<>();
        l2.add("选择节点审批人");
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String s) {
                if (s.equals("选择节点审批人")) {
                    //选择审批人页面
                    Bundle bundle = new Bundle();
                    ChooseMemberFragment choseApproveFragment = new ChooseMemberFragment();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    choseApproveFragment.setArguments(bundle);
                    FragmentFactory.addFragment(choseApproveFragment, AddFeeApplyFragment.this);
                }
            }
        }, l2);

        // Taps on tile 0 are ignored so the submitter cannot be changed; in the default route the
        // tiles are hidden and no chooser opens.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });

        // Fired last, after the lists and adapters above exist, because their callbacks write into
        // approveData, feeTypeListBeen and deputyTitleData.
        feeApplyAddPresenter.getPersonalMsg();
        feeApplyAddPresenter.getFeeType();
        feeApplyAddPresenter.getTitleList();

    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvFeeType.setOnClickListener(this);
        tvApprovePerson.setOnClickListener(this);
        llLowerMoney.setOnClickListener(this);
        llUpperMoney.setOnClickListener(this);
        mLlDeputyTitle.setOnClickListener(this);
        // Keeps the read-only second amount field in step with the numeric field on every
        // keystroke.
        etMoney1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etMoney1.getText())) {
                    etMoney2.setText("");
                } else {
                    // Empty text clears the mirror; any other text must parse as a double before
                    // MoneyCapitalUtil.upper converts it.
                    etMoney2.setText(MoneyCapitalUtil.upper(Double.parseDouble(etMoney1.getText().toString())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    public void click(View v) {
        // The keyboard is closed first for every click, including clicks that reopen it for the
        // amount field.
        KeyBoardUtils.closeKeybord(et_detail, getActivity());
        switch (v.getId()) {
            case R.id.ll_upper_money:
            case R.id.ll_lower_money:
                // Tapping either amount row focuses the numeric field, but only while it is
                // editable.
                if (etMoney1.isEnabled()) {//当该EditText为可编辑状态时，调用输入键盘
                    KeyBoardUtils.showInput(getContext(), etMoney1);
                }
                break;
            case R.id.tv_time:
                mTimeDialog1.show();
                break;
            case R.id.btn_submit:
                // Checks run in a fixed order, and only the first missing field produces a toast;
                // nothing is sent until all of them pass.
                if (TextUtils.isEmpty(mTvDeputyTitle.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择副标题");
                } else if (TextUtils.isEmpty(feeType)) {
                    ToastUtil.showToast(getContext(), "请选择费用类型");
                } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择申请时间");
                } else if (TextUtils.isEmpty(tv_other_remark.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入其他说明");
                } else if (TextUtils.isEmpty(etMoney1.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请填写金额");
                } else if (TextUtils.isEmpty(et_reason.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入申请事由");
                } else if (TextUtils.isEmpty(et_detail.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入相关明细");
                } else {
                    // The default route goes straight to the approval check. Custom routes need
                    // tile 1 to hold a real approver (id not 0), and route 2 also needs an end
                    // node last: [self, A, 添加] is rejected, [self, A, 结束] is accepted.
                    if (approveType == 0) {
                        //创建默认审批流程
                        feeApplyAddPresenter.checkFeeApprove();
                    } else {
                        //创建其他审批流程
                        if(approveData.get(1).getIds() == 0){
                            //未手动添加审批人
                            ToastUtil.showToast(getContext(), "请添加审批人");
                        }else{
                            //有手动添加审批人
                            if (approveType == 2) {
                                //创建审批流程
                                if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                    feeApplyAddPresenter.approvalCustom();
                                } else {
                                    ToastUtil.showToast(getContext(), "请添加结束节点");
                                }
                            } else {
                                //创建'下一级'审批流程
                                feeApplyAddPresenter.approvalCustom();
                            }
                        }
                    }
                    // Set once validation passes, even on the branches that only show a toast, and
                    // after the request has been started; saveDraftSucceed reads it to continue to
                    // commit.
                    status = "D";
                }
                break;
            case R.id.iv_add_picture:
                photoChoice();
                break;
            case R.id.tv_right:
                // A draft skips the approval check; it uploads photos first when there are any,
                // otherwise it saves at once.
                status = "C";
                if (pathList != null && pathList.size() > 0) {
                    feeApplyAddPresenter.addApprovePictureFiles();
                } else {
                    feeApplyAddPresenter.saveDraft();
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_approve_person:
                // Unlike the tile picker, this one replaces the visible fragment by hiding this
                // one; onHiddenChanged restores the back handler when it returns.
                Bundle bundle = new Bundle();
                ChooseMemberFragment choseApproveFragment = new ChooseMemberFragment();
                bundle.putString("type", "addFeeApply");
                bundle.putParcelableArrayList("list", list);
                choseApproveFragment.setArguments(bundle);
                FragmentFactory.addFragment(choseApproveFragment);
                FragmentFactory.hideFragment(this);
                break;
            case R.id.tv_fee_type:
                if (feeTypeListBeen.size() == 0) {
                    ToastUtil.showToast(getContext(), "无可用费用类型");
                } else {
                    // The fee type popup is rebuilt on every tap; the chosen row comes back
                    // through onItemClicked with type 9.
                    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_fee_type, R.layout.item_fee_type, this, PopupSelectFeeTypeHolder.class, feeTypeListBeen);
                    hyPopupWindow.showPopWindow();
                }
                break;
            case R.id.ll_deputy_title:
                if (deputyTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    // Built once, so later taps reuse the same popup; the selection comes back
                    // through onItemClicked with type 20.
                    if (titlePopupWindow == null) {
                        titlePopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_deputy_title, R.layout.item_fee_type, this, PopupSelectDeputyTitleHolder.class, deputyTitleData);
                    }
                    titlePopupWindow.showPopWindow();
                }
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_fee_apply_new;
    }

    @Override
    public String getData() {
        // Builds the custom-route request from the approver tiles; the presenter sends the
        // returned string.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        // Submitter id from shared preferences, or -1 when nothing is stored.
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        // Route 1 sends isOA 3 and route 2 sends isOA 2; in the default route isOA is left at the
        // bean's default.
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> bl = new ArrayList<>();
        // Only real approver tiles become nodes; the "添加" and "结束" tiles are skipped by their
        // names.
        for (int i = 0; i < approveData.size(); i++) {
            if (!approveData.get(i).getName().equals("添加") && !approveData.get(i).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean bean = new AddCustomDataBean.AddProductBean();
                // proId grows with the tile index, for example [self(7), A(12), 结束] gives nodes 10
                // for id 7 and 20 for id 12.
                bean.setProId((i + 1) * 10);
                List<String> strIds = new ArrayList<>();
                strIds.add(approveData.get(i).getIds() + "");
                bean.setPerson(strIds);
                // Tile 0 becomes the submitter node with an empty type; every later tile becomes a
                // type "1" node with the same node name.
                if (i == 0) {
                    bean.setType("");
                    bean.setNodeName("提交人");
                } else {
                    bean.setType("1");
                    bean.setNodeName("节点1");
                }
                bl.add(bean);
            }
        }
        addCustomDataBean.setAddProduct(bl);
        Gson gson = new Gson();
        // Wraps the single object in brackets so the payload is a JSON array of one element.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Stores the id of the newly created route, which getDefinedId supplies, and then runs the
        // same approval check that the default route uses.
        definedId = backData.getDefinedId();
        //开始走判断
        feeApplyAddPresenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        // Replaces whatever tiles exist with [self, 添加] now that the real id, name and avatar are
        // known.
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    /**
     * Handles one approver chosen in the tile picker for the tile at selectPosition; in the
     * default route the event is ignored apart from the adapter refresh.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent dto) {
        if (approveType == 1) {
            //创建'下一级'审批流程重新赋值
            ContactPassPersonIdevent lastData = approveData.get(selectPosition);
            // Route 1 overwrites the tapped tile and adds no new placeholder, so [self, 添加]
            // becomes [self, A].
            lastData.setIds(dto.getIds());
            lastData.setName(dto.getName());
            lastData.setUrl(dto.getUrl());
        } else if (approveType == 2) {//创建审批流程重新赋值
            // Route 2 on the last tile fills it and appends a new placeholder, so [self, 添加] with
            // selectPosition 1 becomes [self, A, 添加].
            if (selectPosition == approveData.size() - 1) {
                ContactPassPersonIdevent lastData = approveData.get(selectPosition);
                lastData.setIds(dto.getIds());
                lastData.setName(dto.getName());
                lastData.setUrl(dto.getUrl());
                //创建自定义审批流程，每次选择完成后，添加空的ContactPassPersonIdevent对象，显示为添加
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                // Route 2 on an earlier tile only replaces that approver; the list length does not
                // change.
                ContactPassPersonIdevent cpd = approveData.get(selectPosition);
                cpd.setIds(dto.getIds());
                cpd.setName(dto.getName());
                cpd.setUrl(dto.getUrl());
            }
        }
        approveAdapter.setDates(approveData);
    }

    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent idvent) {
        // Stores the approvers from the member picker; the row shows their count, for example
        // "共3人" for three people.
        list = idvent.getIds();
        tvApprovePerson.setText("共" + (list.size()) + "人");
        tvApprovePerson.setTextColor(getResources().getColor(R.color.color_1777cb));
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key to the same handler as the back arrow while this fragment is
        // shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    private String getSystemTime() {//动态获取当前日期的方法
        long systemTime = System.currentTimeMillis();
        // Dash-separated on purpose so that init can split the result into five integers.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String time = dateFormat.format(systemTime);
        return time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the base class's shared loading dialog; hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public String getDetails() {
        // Builds a one-element JSON array holding one object with the fee type id, the
        // other-remark text as purpose and the amount passed through CheckNullUtil.
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("feeTypeId", feeTypeId);
            object.put("purpose", getOtherRemark());
            object.put("money", CheckNullUtil.checkStringNull(etMoney1.getText().toString()));
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    public String getSubscription() {
        return null;
    }

    @Override
    public int getDepartId() {
        return departId;
    }

    @Override
    public String status() {
        return status;
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public int getListId() {
        // The node getters return 0 until an approval check has stored a response; after that they
        // read its first body entry.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public int getStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public int getAcceptNot() {
        // Constant 0 for every request from this screen.
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        // Reads the count from the last check response, so it has a value only after
        // setCheckApprove has run.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public void saveDraftSucceed(RequestSpecialBean bean) {
        // Any message other than "成功" is ignored and nothing else happens; on success the draft id
        // is kept for commit.
        if ("成功".equals(bean.getMsg())) {
            reimburseId = bean.getReimburseId();
            // A submit continues to commit; a draft posts WorkUpdateBean("approve") on EventBus,
            // shows a toast and leaves the screen.
            if ("D".equals(status)) {
                feeApplyAddPresenter.commit();
            } else {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                ToastUtil.showToast(getContext(), "存草稿成功");
                moveBack();
            }
        }
    }

    @Override
    public void setFeeType(FeeTypeBean bean) {
        // Appends, so the popup's list grows with each response received.
        feeTypeListBeen.addAll(bean.getBody().getFeeTypeList());
    }

    @Override
    public void commitDraftSucceed() {
        ToastUtil.showToast(getContext(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        this.checkFeeBean = checkFeeApproveBean;
        // Count 0 clears the ids and stops there; -1 clears the ids but still saves; 1 takes the
        // single approver id; any other count opens the chooser and waits for its confirm button.
        if (checkFeeBean.getApprovalNumber() == 0) {//判断是否有审批人
            arrayString = "";
        } else if(checkFeeBean.getApprovalNumber() == -1){
            arrayString = "";
            if (pathList != null && pathList.size() > 0) {
                feeApplyAddPresenter.addApprovePictureFiles();
            } else {
                feeApplyAddPresenter.saveDraft();
            }
        }else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            if (pathList != null && pathList.size() > 0) {
                feeApplyAddPresenter.addApprovePictureFiles();
            } else {
                feeApplyAddPresenter.saveDraft();
            }
        } else {
            // A new adapter is built from each response; tapping a cell marks it selected and
            // redraws the grid.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            mCheckedDialog.show();
        }
    }

    @Override
    public List<String> getFeeFiles() {
        return pathList;
    }

    @Override
    public void draftFilesSucceed(AddFeeApplyImageBean data) {
        // Only status code "1" continues; the URLs are joined with commas without a trailing one,
        // for example two URLs u1 and u2 give "u1,u2", and the draft save follows.
        if (data.getStatusCode().equals("1")) {
            List<String> body = data.getUrls();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < body.size(); i++) {
                if (i == body.size() - 1) {
                    sb.append(body.get(i));
                } else {
                    sb.append(body.get(i) + ",");
                }

            }
            urls = sb.toString();
            feeApplyAddPresenter.saveDraft();
        }
    }

    @Override
    public String getUrls() {
        return urls;
    }

    @Override
    public void onFailed(String msg) {
        // Two specific failure codes each open their configured error dialog; any other message is
        // ignored.
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        }
    }

    private void initChooseFeeTypeDialog() {
        // Builds a fee-type list dialog from feeTypeListBeen as it is when this method runs.
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_fee_type, null);

        assignDialogView(DialogView);

        // The dialog is shown, given its view, then dismissed, because an AlertDialog installs its
        // own layout when first shown and would replace content set earlier; later show calls
        // reuse the installed view.
        mChooseFeeTypeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseFeeTypeDialog.show();
        mChooseFeeTypeDialog.getWindow().setContentView(DialogView);
        mChooseFeeTypeDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {

        TextView sure = dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        // Selection happens by tapping a row, so the confirm button is hidden.
        sure.setVisibility(View.GONE);

        for (FeeTypeBean.BodyBean.FeeTypeListBean item : feeTypeListBeen) {
            resource.add(item.getName());
        }

        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the name, which submit validation checks, and the id that getDetails
                // sends, then closes the dialog.
                tvFeeType.setText(feeTypeListBeen.get(position).getName());
                feeType = feeTypeListBeen.get(position).getName();
                feeTypeId = feeTypeListBeen.get(position).getId();
                mChooseFeeTypeDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseFeeTypeDialog.dismiss();
            }
        });

    }

    private void initChooseDialog() {
        // Prepares the approver chooser that setCheckApprove opens when more than one approver is
        // possible.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        // Taps outside do not close it, so leaving it requires the confirm button.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The same show, set content, dismiss sequence as the fee type dialog, so the custom view
        // survives later show calls.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_image);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // Reads the chosen ids from the adapter that setCheckApprove installed before
                // opening this dialog, then continues with the upload or the save exactly as a
                // single-approver result does.
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (pathList != null && pathList.size() > 0) {
                    feeApplyAddPresenter.addApprovePictureFiles();
                } else {
                    feeApplyAddPresenter.saveDraft();
                }
            }
        });
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Type 9 comes from the fee type popup and type 20 from the subtitle popup;
        // Integer.valueOf throws if a fee type id is not numeric.
        switch (type) {
            case 9:
                tvFeeType.setText(content);
                feeType = content;
                feeTypeId = Integer.valueOf(id);
                hyPopupWindow.dimiss();
                break;
            case 20:
                title_id = id;
                mTvDeputyTitle.setText(content);
                titlePopupWindow.dimiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the @BindView fields to the root view created by the base class.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The approver picker hides this fragment; when it is shown again, back handling is routed
        // here once more.
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * A new popup is made on each call; its choices come back through onCreameClick,
     * onPictureClick and onLocalFileClick.
     */
    private void photoChoice() {
        popupWindow = new ChangeHeadPortraitPopupWindow();
        popupWindow.setListener(this);
        popupWindow.UpdateOrDelete(getActivity());
    }

    @Override
    public void onCreameClick() {
        // Without camera permission it only asks for it with request code 0; the camera opens on a
        // later tap once access has been granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            // When storage is mounted, the camera writes to the fixed temp file; otherwise the
            // intent carries no output location.
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                //从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
        }
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onPictureClick() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    /*获取照片成功*/
    private void handleSelectImage(List<String> pathList) {
        // The add icon and the grid swap visibility, so exactly one of them shows depending on
        // whether any image exists.
        hideLoading();
        adapter.notifyDataSetChanged(pathList);
        if (pathList != null && pathList.size() != 0) {
            ivAddPicture.setVisibility(View.GONE);
            rv_image.setVisibility(View.VISIBLE);
        } else {
            ivAddPicture.setVisibility(View.VISIBLE);
            rv_image.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both sources follow the same path: decode a downsampled bitmap, compress it, save it as
        // a new JPEG, append its path and refresh the grid.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的uri
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            // 显示选取的照片
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
            // The fixed-name camera temp file is no longer needed once its contents have been
            // saved to a new file.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 调用相机拍照
            if (hasSdcard()) {
                //从文件中创建uri
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            // 显示选取的照片
                            pathList.add(logoFile.getAbsolutePath());
                            handleSelectImage(pathList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastUtil.showToast(getActivity(), "未找到存储卡，无法存储照片！");
            }
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取图片的bitmap
     *
     * @param activity
     * @param uri
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri)
            throws FileNotFoundException, IOException {
        // Reads the stream twice: the first pass decodes only the bounds, the second decodes
        // pixels with the sample size derived from those bounds.
        Bitmap bitmap = null;
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A dimension of -1 means the bounds could not be read, so the caller gets null and adds
        // no image.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: 1920x1080 gives be = (int)(1920 / 480) = 4, so the decode is about 480x270.
        // 1080x2400 gives 2400 / 800 = 3. A square image is scaled by its width.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Integer truncation keeps be at 1 below twice the limit: a 600x400 image gives 600 / 480
        // = 1.25, so it is decoded at full size.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = activity.getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        if (bitmap == null)
            return null;

        return compressImage(bitmap);//再进行质量压缩
    }

    /* 质量压缩 */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first loop pass repeats quality 100, then each pass drops by 10 until the JPEG is at
        // most 100 KB or quality 0 has been tried.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division means anything up to 103423 bytes counts as 100 KB and stops the loop,
        // while 103424 bytes (101 x 1024) continues.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Returns null for a null bitmap, for unmounted storage or on a write error; callers then skip
     * adding the path.
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        if (mBitmap == null) {
            return null;
        }
        // 判断sdcard是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Files go to a folder in external storage that is created when missing; the nanoTime
            // name makes each save a new file.
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }                      //文件夹有啦
            // 保存的文件名
            File file = new File(sdCardDir, System.nanoTime() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                //保存图片
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // Shown only when opening the output file fails; the method then returns null.
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void addIconClicked() {
        photoChoice();
    }

    @Override
    public void setTitleData(NewOaTitleBean data) {
        // A response without a body leaves the subtitle list unchanged.
        if (data.getBody() != null) {
            deputyTitleData.addAll(data.getBody());
        }
    }

    @Override
    public String getTitle() {
        // The title and text getters read the views at call time, so they return whatever is on
        // screen when the presenter builds its request.
        return mTvPositiveTitle.getText().toString();
    }

    @Override
    public String getSubtitle() {
        return mTvDeputyTitle.getText().toString();
    }

    @Override
    public String getTitle_id() {
        return title_id;
    }

    @Override
    public String getTime() {
        return tvTime.getText().toString();
    }

    @Override
    public String getTotal() {
        return CheckNullUtil.checkStringNull(etMoney1.getText().toString());
    }

    @Override
    public String getOtherRemark() {
        return tv_other_remark.getText().toString();
    }

    @Override
    public String getEtReason() {
        return et_reason.getText().toString();
    }

    @Override
    public String getEtDetail() {
        return et_detail.getText().toString();
    }

    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        // Only the start date is used and the end fields are ignored; the text is the three parts
        // joined with dashes as the dialog supplies them.
        tvTime.setText(year + "-" + month + "-" + day);
        mTimeDialog1.dismiss();
    }

}
