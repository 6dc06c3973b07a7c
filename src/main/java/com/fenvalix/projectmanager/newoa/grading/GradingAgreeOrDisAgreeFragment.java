/*
 * Shows one submitted approval record in a fragment and lets the current user agree, disagree,
 * revoke, edit, delete or follow its progress. init builds the dialogs and adapters, then asks the
 * presenter for the record. setApproveDetails fills the views and decides from the state and the
 * applicant which buttons and menu entries appear, then asks for the approver setup;
 * setApprovalUserByBelongId may turn on a custom approver chain. Agreeing or disagreeing runs
 * through checkFeeApprove, and setCheckApprove either submits at once or first opens the
 * approver-picking dialog. The presenter reads its inputs back through the many getters, which
 * return fields such as acceptNotId, arrayString, checkFeeBean and definedId that the click
 * handlers and callbacks set first.
 */
package com.fenvalix.projectmanager.newoa.grading;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteFiveListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.newoa.grading.contract.GradingAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.newoa.grading.presenter.GradingAgreeOrDisAgreePresenter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FormatUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteFivePopupWindow;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.work.adapter.ApproveDetailsImageAdapter;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


/**
 * 录用定级
 */
public class GradingAgreeOrDisAgreeFragment extends BaseFragment implements GradingAgreeOrDisAgreeContract.View, ClickListener, UpdateOrDeleteListener {
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_unit_month)
    TextView mTvUnitMonth;
    @BindView(R.id.tv_num_informal)
    TextView mTvNumInformal;
    @BindView(R.id.tv_salary_informal)
    TextView mTvSalaryInformal;
    @BindView(R.id.tv_salary_formal)
    TextView mTvSalaryFormal;
    @BindView(R.id.tv_ordering)
    TextView mTvOrdering;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_entry_time)
    TextView mTvEntryTime;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_official_title)
    TextView mTvOfficialTitle;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    @BindView(R.id.tv_recruitment_department)
    TextView mTvRecruitmentDepartment;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    /**
     * The current approver's opinion; it must be non-empty before disagreeing and reaches the
     * presenter through getRemark.
     */
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    /**
     * Holds the advice already recorded on the record, filled in setApproveDetails.
     */
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    /**
     * Bound through the R class of the io.rong.imkit package rather than the app's own R; it also
     * serves as the anchor view for the help and choice popups.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    /**
     * Label above the opinion area; setApproveDetails retitles it according to the record's state.
     */
    @BindView(R.id.upper)
    TextView upper;

    /**
     * Kept with its concrete type so the fragment can call the grading-specific presenter methods;
     * it is assigned in createPresenter.
     */
    private GradingAgreeOrDisAgreePresenter presenter;
    /**
     * Download folder on external storage; isFileExist and downLoadSucceed look up the downloaded
     * form file here by fileFormName.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Derived from the approveName argument in init and sent both in the custom chain JSON and
     * through getBelongId; a name with no matching case leaves it at 0 on a fresh fragment.
     */
    private int belongId;
    /**
     * Set from the approver setup's list id, then overwritten by the custom approval response;
     * getDefinedId and getApprovalUserListId both return it.
     */
    private int definedId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new GradingAgreeOrDisAgreePresenter();
        return presenter;
    }

    /**
     * Registers this fragment as the click handler of these views, and the id switch in click has
     * a case for each of them.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_grading_agree_or_disagree;
    }

    /**
     * The order matters: the EventBus registration and the choose dialog must exist before any
     * callback needs them, and the details request goes last so every adapter and dialog that
     * setApproveDetails touches is already built.
     */
    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; without it onEventMainThread never receives the
        // approver picked in ChooseMemberFragment.
        EventBus.getDefault().register(this);
        ivIconSet.setVisibility(View.GONE);
        // Creates the dialog and its RecyclerView rv, which setCheckApprove later gives an
        // adapter.
        initChooseDialog();
        if (getArguments() != null) {
            // The record id is kept as a string; the edit and progress paths parse it back with
            // Integer.valueOf.
            reimburseId = getArguments().getInt("id") + "";
            // Maps the approval name to belongId; for example "录用定级" gives 72 and "请假" gives 33.
            switch (getArguments().getString("approveName")) {
                case "休假":
                    belongId = 32;
                    break;
                case "请假":
                    belongId = 33;
                    break;
                case "外出":
                    belongId = 34;
                    break;
                case "出差":
                    belongId = 35;
                    break;
                case "加班":
                    belongId = 36;
                    break;
                case "用车申请":
                    belongId = 37;
                    break;
                case "用印申请":
                    belongId = 38;
                    break;
                case "录用定级":
                    belongId = 72;
                    break;
            }
        }
        urls = new ArrayList<>();
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<String>();
        // Four thumbnails per row; initPhotos fills pathList and hands it to this adapter.
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        // Both error dialogs are shown only from onFailed, each for one specific message code.
        errorDialog = ConfirmDialog.createErrorLoading(this.getContext(), "失败",
                "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(this.getContext(), "失败",
                "审批流异常，请检查相关配置", "确定", "确定", this);
        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(this.getContext(), this.getActivity());

        // The sureClick handler compares the chosen text against these same literals, so the two
        // must stay identical.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(this.getContext(), this.getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String data) {
                // Opens the member picker with the current chain; the chosen person comes back as
                // a ContactPassPersonIdevent through EventBus to onEventMainThread.
                if (data.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, GradingAgreeOrDisAgreeFragment.this);
                } else if (data.equals("审批流结束")) {
                    // Ending the flow overwrites the last entry, normally the "添加" placeholder,
                    // with id 0 and name "结束". getData skips that name, and the agree check no
                    // longer finds "添加" at the end.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);

        // setApproveDetails appends the server's files to this list, then one generated PDF entry
        // last.
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                // The last entry is the generated PDF added in setApproveDetails, so its relative
                // path is resolved against the stored URL setting, while earlier entries use
                // NEW_IMAGE_URL. With three entries, position 2 takes the URL prefix and positions
                // 0 and 1 take NEW_IMAGE_URL.
                if (postion == fileFormData.size() - 1) {
                    fileFormUrl = SPTool.getString("URL", HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                } else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }

                // The presenter reads the name and url through getFileFormName and getFileFormUrl,
                // then reports back through downLoadSucceed or downLoadFailed.
                presenter.downLoadFile();
            }
        });
        // Each confirm button dismisses its dialog before calling the presenter; success comes
        // back through revokeSuccess or deleteSuccess.
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤回？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureRevokeDialog.dismiss();
                presenter.revoke();
            }
        });
        sureDeleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDeleteDialog.dismiss();
                presenter.delete();
            }
        });

        presenter.getApproveDetails();
    }

    /**
     * Receives the approver setup requested at the end of setApproveDetails. definedId is always
     * taken from it, but the editable chain is built only when isOA is 3, isMaxStep is 1 and the
     * agree/disagree buttons are visible, that is, when this user may approve now.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            //判断是否有 指定审批人
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE) {
                if (data.getBody().getIsMaxStep() == 1) {
                    // From now on btn_agree goes through approvalCustom instead of directly
                    // through checkFeeApprove.
                    approvalCustom = true;
                    List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData = new ArrayList<>();
                    //判断是否包含自己 包含就记录自己的位置
                    for (int x = 0; x < addProduct.size(); x++) {
                        // Each node's first person id is parsed as an int. Both branches add the
                        // same entry, and only the else branch records the user's index; if the
                        // user is not in the list, myPosition keeps its earlier value, 0 by
                        // default.
                        if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        } else {
                            myPosition = x;
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        }
                    }
                    // A "添加" placeholder is appended only when the user is the last node, so they
                    // can name the next approver. For nodes [A, me], myPosition 1 equals size-1,
                    // and the list becomes [A, me, 添加].
                    if (myPosition == approveData.size() - 1) {
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    }
                    rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                    rv_chose_approve.setAdapter(approveAdapter);
                    approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // Only the last tile reacts, and only while it directly follows the
                            // user's own tile; it opens the choice between picking an approver and
                            // ending the flow.
                            if (postion == approveData.size() - 1 && myPosition == approveData.size() - 2) {
                                newChoseDialog1.showPop(tvTitle);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The chain shown in rv_chose_approve; its last entry is the slot that the choice dialog and
     * onEventMainThread overwrite.
     */
    private List<ContactPassPersonIdevent> approveData;
    private boolean approvalCustom = false;
    /**
     * Index of the current user within approveData; it decides whether the placeholder is added
     * and whether the last tile is clickable.
     */
    private int myPosition;
    private ChoseApproveAdapter approveAdapter;
    private NewChoseDialog newChoseDialog1;

    /**
     * Copies the picked person's id, name and url into the existing last entry instead of
     * appending one, so repeated picks replace the chosen next approver.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    /**
     * Builds the custom chain JSON sent for approvalCustom. Entries named "添加" or "结束" are
     * skipped. proId comes from the list index, so indexes 0, 1 and 2 give 10, 20 and 30, and a
     * skipped index leaves a gap. Index 0 becomes the submitter node with an empty type; every
     * later one gets type "1". The tenant id comes from the first stored user row, and the bean is
     * wrapped in brackets to form a one-element JSON array.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);

                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);

                if (x == 0) {
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                } else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点1");
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);

        Gson gson = new Gson();
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * Called after the custom chain has been saved. It stores the returned definedId and continues
     * with the same checkFeeApprove step that a normal agree takes.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the edit/progress popup created for the applicant in setApproveDetails. It opens
     * the edit fragment with the same id, approveName and optional "from" argument, and only hides
     * this fragment, so onHiddenChanged can restore its back handling on return.
     */
    @Override
    public void onUpdateClick() {
        EditGradingApproveFragment editApproveFragment = new EditGradingApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        bundle.putString("approveName", getArguments().getString("approveName"));
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * Tied to the popup's second entry, "审批进度", so it opens the progress screen; the pass flag is
     * added only when the record's state is "Y".
     */
    @Override
    public void onDeleteClick() {
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(state)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", Integer.valueOf(reimburseId));
        procedure.putExtra("type", "approveordisapprove");
        startActivity(procedure);
    }

    /**
     * The keyboard is closed first, for every click, before dispatching by view id.
     */
    @Override
    public void click(View v) {
        //关闭键盘
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());
        switch (v.getId()) {
            // img1, img2 and img3 open the image viewer over urls at positions 0, 1 and 2.
            case R.id.img1:
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.img2:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position", 1);
                startActivity(intent2);
                break;
            case R.id.img3:
                Intent intent3 = new Intent(getActivity(), ShowImageActivity.class);
                intent3.putStringArrayListExtra("url", urls);
                intent3.putExtra("position", 2);
                startActivity(intent3);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_icon_set:
                //显示修改删除窗口
                updateOrDeleteFivePopupWindow.show();
                break;
            case R.id.iv_back:
                moveBack();
                break;
            // acceptNotId 0 marks an agree for getAcceptNot and setCheckApprove. Without a custom
            // chain it goes straight to the check. With one, the last slot must first hold a
            // person or "结束", and approvalCustom's response continues in customBeanData.
            case R.id.btn_agree:
                acceptNotId = 0;
                if (!approvalCustom) {
                    presenter.checkFeeApprove();
                } else {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                }
                break;
            case R.id.btn_disagree:
                // A disagree needs opinion text. acceptNotId 1 marks it, and the cleared
                // arrayString means no approver ids go with it.
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
        }
    }


    /**
     * Hides the thumbnail grid when the list is null or empty, so no blank area is left.
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds pathList from scratch on each call. Each full url is the stored MANAGE_URL plus the
     * item's url, and the adapter reports taps to clicked. A record without files hides the whole
     * attachment section.
     */
    private void initPhotos() {
        pathList.clear();
        if (approvalFileListBeanList != null && approvalFileListBeanList.size() > 0) {
            adapter.setListener(this);
            for (ApproveDetailsBean.BodyBean.GmApprovalFileListBean item : approvalFileListBeanList) {
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            llAccessory.setVisibility(View.GONE);
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * Back first closes whichever popup is open, checking the edit/progress popup before the
     * five-entry one; only when neither is showing does it leave the fragment.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null) {
                    if (updateOrDeletePopupWindow.getpWindow().isShowing()) {
                        updateOrDeletePopupWindow.getpWindow().dismiss();
                        return;
                    }
                }
                if (updateOrDeleteFivePopupWindow != null) {
                    if (updateOrDeleteFivePopupWindow.getpWindow().isShowing()) {
                        updateOrDeleteFivePopupWindow.getpWindow().dismiss();
                        return;
                    }
                }
                moveBack();
            }
        });
    }

    /**
     * Reinstalls this fragment's back handler each time it becomes visible again, for example
     * after returning from the edit fragment that hid it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the root view built by BaseFragment; every field with
        // @BindView depends on this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Only the messages "10006" and "10005" show a dialog; any other failure message is ignored
     * here.
     */
    @Override
    public void onFailed(String msg) {
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        }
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

    private String reimburseId = null;
    private ApproveDetailsImageAdapter adapter;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;
    private ArrayList<String> pathList;
    private String status;
    private String address;
    private ArrayList<String> urls;
    private Dialog mCheckedDialog;
    /**
     * Enable flags for the five-entry popup, matched by position to "存草稿", "审批进度", "撤回", "编辑" and
     * "删除"; setApproveDetails sets them before building the popup.
     */
    private boolean one, two, three, four, five;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Approver ids sent through approveIds; it is "" when no next approver goes with the submit.
     */
    private String arrayString;
    /**
     * Latest check result. The step getters read its first body entry and fall back to 0 while it
     * is still null.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * 0 for agree and 1 for disagree, set by the button handlers before the check.
     */
    private int acceptNotId;

    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private Dialog sureRevokeDialog;
    private Dialog sureDeleteDialog;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * The record's state from the details; "Y" adds the pass flag when the progress screen is
     * opened.
     */
    private String state;
    private ApproveHelpDialog approveHelpDialog;
    private List<FileModels> fileFormData;
    private NewOaFormAdapter formAdapter;
    private String fileFormName;
    private String fileFormUrl;

    /**
     * Fills every field from the record, sets buttons, stamps and menu flags from its state,
     * builds the popup, attachments and form list, and ends by requesting the approver setup. That
     * request comes last because its callback checks whether llBtn is visible, which this method
     * has only just decided.
     */
    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        mTvCode.setText(bean.getBody().getDocumentCode());
        mTvOfficialTitle.setText(bean.getBody().getTitle());
        mTvSubtitle.setText(bean.getBody().getSubtitle());
        mTvName.setText(bean.getBody().getEmployName());
        mTvRecruitmentDepartment.setText(bean.getBody().getEmployDepartName());
        mTvPost.setText(bean.getBody().getDuty());
        mTvMajor.setText(bean.getBody().getEmployMajor());
        mTvEducation.setText(bean.getBody().getEmployEducation());
        mTvEntryTime.setText(bean.getBody().getInductionDate());
        mTvLevel.setText(bean.getBody().getEmployLevel());
        mTvNumInformal.setText(bean.getBody().getEmployPeriod());
        mTvSalaryInformal.setText(FormatUtils.getBigDecimalNumber(bean.getBody().getBridgeToll()));
        mTvSalaryFormal.setText(FormatUtils.getBigDecimalNumber(bean.getBody().getParkingRate()));
        mTvTime.setText(bean.getBody().getLeaveDate());
        mTvOrdering.setText(bean.getBody().getEmployDelimit());
        tvTitle.setText(bean.getBody().getTypeTwo());
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvApproveType.setText(bean.getBody().getParentName());
        tvStartTime.setText(bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate());
        problem.setText(bean.getBody().getReason());
        tvApproveType.setText(bean.getBody().getType());
        // The leave-type row is shown only for records of type "请假".
        if ("请假".equals(bean.getBody().getType())) {
            rlLeaveType.setVisibility(View.VISIBLE);
            tvLeaveType.setText(bean.getBody().getTypeTwo());
        }
        etLastApproveRemark.setText(bean.getBody().getAdvice());

        state = bean.getBody().getState();
        // State "D" keeps the record actionable unless isShowApproval is 1, which makes the
        // opinion read-only and hides the buttons. "Y" shows the passed stamp, and any other state
        // shows the unpassed stamp.
        if ("D".equals(bean.getBody().getState())) {
            if (bean.getBody().getIsShowApproval() == 1) {
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见");
                etApproveRemark.setEnabled(false);
            } else {
                upper.setText("上级审批意见");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
            two = true;
            // The applicant of a "D" record may also revoke or delete; other users get only the
            // progress entry.
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                three = true;
                five = true;
            }
        } else if ("Y".equals(bean.getBody().getState())) {
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
            two = true;
        } else {
            // For any state other than "D" or "Y", the applicant also gets the edit/progress popup
            // plus the edit and delete entries.
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
                two = true;
                four = true;
                five = true;
            } else {
                two = true;
            }
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见");
        }
        // The more icon, hidden in init, appears only once details have loaded, so the popup it
        // opens already exists.
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);

        // Built after the flags are final; one to five enable the labels in the same order.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {
            }

            @Override
            public void onTwoClick() {
                // Same progress navigation as onDeleteClick.
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(state)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", Integer.valueOf(reimburseId));
                procedure.putExtra("type", "approveordisapprove");
                startActivity(procedure);
            }

            @Override
            public void onThreeClick() {
                sureRevokeDialog.show();
            }

            @Override
            public void onFourClick() {
                // Same edit navigation as onUpdateClick.
                EditGradingApproveFragment editApproveFragment = new EditGradingApproveFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(reimburseId));
                bundle.putString("approveName", getArguments().getString("approveName"));
                if (getArguments().getString("from") != null) {
                    bundle.putString("from", getArguments().getString("from"));
                }
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
                FragmentFactory.hideFragment(GradingAgreeOrDisAgreeFragment.this);
            }

            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });
        approvalFileListBeanList = bean.getBody().getGmApprovalFileList();
        initPhotos();

        if (bean.getBody().getFileModels() != null) {
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        // The generated PDF entry is named after the title plus the subtitle plus ".pdf". Its
        // relative path carries the record id, the tenant id and the stored token, and the item
        // click resolves it against the URL setting.
        FileModels mode = new FileModels();
        mode.setFileName(bean.getBody().getTitle() + bean.getBody().getSubtitle() + ".pdf");
        mode.setFileUrl("/mobile/oaPdf/employLevel?id=" + reimburseId + "&approvalTypeName=录用定级&tenantId=" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId() + "&token=" + SPTool.getString("token", ""));
        fileFormData.add(mode);

        // Because the PDF entry was just added, the list is non-empty at this point.
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        //指定审批人
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(), "撤回成功");
        // Posting WorkUpdateBean("approve") lets subscribers elsewhere refresh their approval
        // lists before this screen closes.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.showToast(getContext(), "删除成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status code "1" counts as success; any other code leaves the screen open with no
        // message.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // Stored so that getListId, getNodeId, getType, getStep, getMaxStep and getBackId read its
        // first body entry during the submit.
        checkFeeBean = bean;
        // An approval count of 0 submits nothing. A count of -1 submits with no approver ids, and
        // a count of 1 submits an agree with that single user's id. A larger count opens the picker when
        // agreeing, or submits directly when disagreeing, where arrayString is already "".
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSubmit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            // The single user's id goes along only for an agree; for instance, a userId of 57
            // gives "57", while a disagree sends "".
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        } else {
            // A new adapter is made for each check and placed in the dialog's rv; tapping a tile
            // marks it selected.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // For an agree, the dialog's confirm button later fills arrayString from the selection
            // and submits.
            if (acceptNotId == 0) {
                mCheckedDialog.show();
            } else {
                presenter.getApproveSubmit();
            }
        }
    }

    /**
     * The list inside the approver-picking dialog; it is created in assignChooseDialogView.
     */
    private RecyclerView rv;

    /**
     * The dialog is shown once before its content is set because AlertDialog installs its own
     * layout on first show, which would replace a view set earlier. It is then dismissed until
     * setCheckApprove needs it.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * The confirm button dismisses the dialog, takes the selected ids from the current adapter and
     * submits with them.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSubmit();
            }
        });
    }

    @Override
    public String getApproveMainId() {
        // Reads the argument directly rather than reimburseId, giving "-1" if the id is missing.
        return getArguments().getInt("id", -1) + "";
    }

    /**
     * Returns null because this screen has no details value to supply; the getters below that
     * return null or 0 follow the same pattern.
     */
    @Override
    public String getDetails() {
        return null;
    }

    @Override
    public String getSubscription() {
        return null;
    }

    @Override
    public String getTotal() {
        return null;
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
    public int getBelongId() {
        return belongId;
    }

    @Override
    public String getRemark() {
        // The opinion text is passed through CheckNullUtil before the presenter receives it.
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }

    @Override
    public int getListId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The type text is parsed with Integer.parseInt, which throws NumberFormatException if it
        // is not a whole number.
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
        return acceptNotId;
    }

    /**
     * Unlike the other check getters, this one has no null fallback, so it needs setCheckApprove
     * to have run first.
     */
    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public List<String> getFeeFiles() {
        return null;
    }

    @Override
    public int getDepartId() {
        return 0;
    }

    @Override
    public String getApproveTypeName() {
        return null;
    }

    @Override
    public String getProposer() {
        return null;
    }

    @Override
    public String getBeginDate() {
        return null;
    }

    @Override
    public String getEndDate() {
        return null;
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public String getApproverId() {
        return null;
    }

    /**
     * Called by the thumbnail adapter; it opens the viewer over the full pathList at the tapped
     * position and ignores a null item.
     */
    @Override
    public void clicked(Object obj, int pos) {
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public String getFileFormName() {
        return fileFormName;
    }

    @Override
    public String getFileFormUrl() {
        return fileFormUrl;
    }

    /**
     * Opens the downloaded file only if it exists in dir, choosing the viewer intent by extension.
     * The match is case-sensitive, so "form.PDF" gives the suffix "PDF", matches nothing and opens
     * nothing; unlisted extensions are also left alone.
     */
    @Override
    public void downLoadSucceed() {
        if (isFileExist(fileFormName)) {
            if (fileFormName != null) {
                String suffix = getSuffix(fileFormName);
                //常见的文档格式
                if ("doc".equals(suffix) || "docx".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
                } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileFormName));
                } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileFormName));
                } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileFormName));
                } else if ("txt".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileFormName, false));
                } else if ("pdf".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileFormName));
                } else if ("chm".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileFormName));
                }
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    private String getSuffix(String name) {
        String extention = "";
        // Uses the last dot, and idx must be above 0, so "a.b.docx" gives "docx" while ".pdf" or a
        // name with no dot gives "".
        int idx = name.lastIndexOf(".");
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * 判断下载目录中文件是否存在
     *
     * @param fileName
     * @return
     */
    private boolean isFileExist(String fileName) {
        // The name is resolved inside dir, the same folder the open intents use.
        File file = new File(dir, fileName);
        return file.exists();
    }
}
