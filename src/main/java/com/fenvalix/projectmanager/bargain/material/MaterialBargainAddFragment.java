/*
 * Drives the form for creating or editing a material purchase contract, and serves as the view for
 * MaterialBargainAddPresenter: the presenter pulls every form value through the getters here and
 * calls back with results. init reads the "type" argument ("add" or "edit"), wires the date,
 * image, attachment and material-line widgets, then asks for the user's profile. dataPersonalMsg
 * builds the approver row and, in edit mode, requests the stored contract, which setDetailsData
 * loads into the fields. Submitting validates with judge, checks or builds an approval flow,
 * uploads any picked images, sends the add or edit request, and on its response calls
 * updatePlanStatus then submit. EventBus delivers chosen approvers and suppliers.
 */
package com.fenvalix.projectmanager.bargain.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.fenvalix.projectmanager.adapter.PopupSelectPlanHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.BargainFileAdapter;
import com.fenvalix.projectmanager.bargain.material.adapter.BuyBill1Adapter;
import com.fenvalix.projectmanager.bargain.material.adapter.BuyBillAdapter;
import com.fenvalix.projectmanager.bargain.material.presenter.MaterialBargainAddPresenter;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainAddContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.fee.AddContractPicAdapter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.popwindow.SelectNormalTypePopWindow;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

public class MaterialBargainAddFragment extends BaseFragment implements MaterialBargainAddContract.View, PopUpItemClickedListener {

    @BindView(R.id.qualitystandard)
    EditText qualitystandard;
    @BindView(R.id.deliveryplace)
    EditText deliveryplace;
    @BindView(R.id.receivingunit)
    EditText receivingunit;
    @BindView(R.id.paymentterms)
    EditText paymentterms;
    @BindView(R.id.paymentmethod)
    EditText paymentmethod;
    @BindView(R.id.partyacomplianceofficer)
    EditText partyacomplianceofficer;
    @BindView(R.id.partyasignatory)
    EditText partyasignatory;
    @BindView(R.id.partyaaddress)
    EditText partyaaddress;
    @BindView(R.id.partyapostalcode)
    EditText partyapostalcode;
    @BindView(R.id.partyaphone)
    EditText partyaphone;
    @BindView(R.id.partyabank)
    EditText partyabank;
    @BindView(R.id.partyaaccount)
    EditText partyaaccount;
    @BindView(R.id.partya)
    EditText partya;
    @BindView(R.id.partybcomplianceofficer)
    EditText partybcomplianceofficer;
    @BindView(R.id.partybsignatory)
    EditText partybsignatory;
    @BindView(R.id.partybaddress)
    EditText partybaddress;
    @BindView(R.id.partybpostalcode)
    EditText partybpostalcode;
    @BindView(R.id.partybphone)
    EditText partybphone;
    @BindView(R.id.partybbank)
    EditText partybbank;
    @BindView(R.id.partybaccount)
    EditText partybaccount;
    @BindView(R.id.partyccomplianceofficer)
    EditText partyccomplianceofficer;
    @BindView(R.id.partycsignatory)
    EditText partycsignatory;
    @BindView(R.id.partycaddress)
    EditText partycaddress;
    @BindView(R.id.partycpostalcode)
    EditText partycpostalcode;
    @BindView(R.id.partycphone)
    EditText partycphone;
    @BindView(R.id.partycbank)
    EditText partycbank;
    @BindView(R.id.partycaccount)
    EditText partycaccount;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.deliverydate)
    TextView deliverydate;
    @BindView(R.id.planId)
    TextView planid;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.contractamount)
    EditText contractamount;
    @BindView(R.id.bargain_number)
    EditText bargainNumber;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;

    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.rv_view1)
    MyRecyclerView rv_view1;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.iv_delete_plan)
    ImageView ivDeletePlan;
    @BindView(R.id.signdate)
    TextView signdate;
    @BindView(R.id.iv_delete_sign_date)
    ImageView ivDeleteSignDate;
    @BindView(R.id.iv_delete_deliveryTime)
    ImageView ivDeleteDeliveryTime;
    @BindView(R.id.signsite)
    EditText signsite;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.tv_material)
    TextView tv_material;
    @BindView(R.id.ll_select_invoice)
    LinearLayout ll_select_invoice;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;


    /**
     * Three choice dialogs built in dataPersonalMsg: the first picks the approval mode, the second
     * acts on an approver cell with "choose approver" or "end flow", and the third offers only
     * "choose approver".
     */
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    private ChoseApproveAdapter approveAdapter;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * The approver row shown by approveAdapter. Index 0 is always the submitter (the current
     * user). Later entries are chosen approvers, or marker entries with id 0 named "添加" (a cell to
     * add someone) and "结束" (the end of the flow). getData skips both markers.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Index of the approver cell last tapped, set in the adapter click listener. The dialog
     * callbacks and the ContactPassPersonIdevent handler use it to know which entry to overwrite.
     */
    private int selectPosition;
    /**
     * Scratch list used only when a flow is ended mid-row, to keep entries 0..selectPosition
     * before approveData is rebuilt.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private ApproveHelpDialog approveHelpDialog;

    /**
     * Read from SPTool in init. "1" hides the approval section, "2" forces step-by-step mode, and
     * any other value offers all three modes.
     */
    private String approveSwitchType;

    private MaterialBargainAddPresenter presenter;
    private InputMethodManager imm;
    /**
     * Local image paths, both those picked from the album and those downloaded for an existing
     * contract. The presenter reads them through getPath for uploadPic. onActivityResult caps the
     * count at 9.
     */
    private ArrayList<String> pathList;
    private AddContractPicAdapter adapter;

    /**
     * Either "add" or "edit", from the fragment arguments. init and many other branches call
     * equals on it, so the argument must be present.
     */
    private String type;
    private BargainFileAdapter fileAdapter;
    /**
     * fileList holds full download URLs and fileData holds display names, kept at matching indexes
     * so a tap at position n downloads fileList[n] under the name fileData[n].
     */
    private ArrayList<String> fileList;
    private ArrayList<String> fileData;
    private NewTimeDialog singleTimeDialog;


    /**
     * Supplier id from the supplier picker or the loaded contract. getSupplierId sends it as text,
     * so with no supplier chosen it is "0".
     */
    private int provideId;
    private String planId;
    private int myId;
    private String myName = "";
    private boolean backToHome;
    /**
     * Set to "shenpi" by submit and to "caogao" by save-draft. It is passed to the send requests,
     * and AddResponse and EditResponse use it to decide whether to continue into updatePlanStatus
     * and submit.
     */
    private String choseType;
    private BuyBillAdapter billAdapter;
    private BuyBill1Adapter billAdapter1;
    // A new contract has no id yet: its approval check sends it empty.
    private String mReimburseId = "";
    private ArrayList<String> internetUrls;
    private String fileName;
    /**
     * URLs returned by a successful image upload in dataSuccess and read by the presenter through
     * getUrls. It stays empty when no images were picked.
     */
    private String urls = "";
    /**
     * Stays -1 until a date button is tapped; the dialog callback ignores any other value.
     */
    private int timeSelectType = -1;//0 签订时间 1交付时间
    /**
     * Number of stored images that initPhotos expects to download. The download chain hands
     * pathList to the adapter once it holds this many paths.
     */
    private int fileNums = 0;
    private int itemId;
    /**
     * Folder where downLoadSucceed looks for a downloaded attachment by its name. Images
     * downloaded for editing go to a subfolder of it in downPic.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * The stored comma-separated attachment paths from setDetailsData. getFileUrls returns them
     * unchanged, so an edit keeps the existing attachments.
     */
    private String fileUrl = "";

    /**
     * Results of the approval check, filled by setCheckApprove or the chooser dialog from the
     * chosen CheckFeeApproveBean node. The presenter reads them back through the matching getters
     * when it submits.
     */
    private int backId;
    private int approvalNumber;
    /**
     * User ids of the next approvers. It is "" when approvalNumber is 0 or -1, the single node's
     * user id when it is 1, and the adapter's selection otherwise.
     */
    private String arrayString;
    private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeans;

    /**
     * Id of the flow to use. customBeanData sets it after a custom flow is created, and
     * setApprovalUserByBelongId sets it from an existing flow's listId. getDefinedId and
     * getApprovalUserListId both return it.
     */
    private int definedId;
    private int nodeId;
    private int maxStep;
    private int step;
    private String submitType;
    private long listId;
    private Dialog errorDialog;
    /**
     * Approval mode: 0 is the default flow, 1 creates approvers step by step, and 2 builds a whole
     * custom flow. getData turns 1 into isOA 3 and 2 into isOA 2. setApprovalUserByBelongId does
     * the reverse mapping.
     */
    private int approveType = 0;
    private String myUrl = "";

    private CheckFeeApproveBean checkFeeBean;
    private Dialog checkErrorDialog;

    private Dialog mCheckedDialog;
    private RecyclerView submitRv;
    /**
     * Sent as belongId in the custom-flow payload built by getData.
     */
    private int belongId = 46;
    private String projectId = "";
    /**
     * Material lines shared by both bill adapters. Edits made in either adapter write into the
     * same objects, and setDetailsData replaces the list with the server's, then pushes it to both
     * adapters.
     */
    private List<MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean> mDatas;
    private HYPopupWindow hyPopupWindow;
    private HYPopupWindow planPopupWindow;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.line_plan)
    View linePlan;
    @BindView(R.id.line_project)
    View lineProject;
    @BindView(R.id.iv_select_project_name)
    LinearLayout ivSelectProjectName;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.iv_select_plan)
    LinearLayout ivSelectPlan;
    @BindView(R.id.iv_supplier)
    LinearLayout ivSupplier;
    @BindView(R.id.iv_select_sign_date)
    LinearLayout ivSelectSignDate;
    @BindView(R.id.iv_select_deliveryTime)
    LinearLayout ivSelectDeliveryTime;
    @BindView(R.id.ll_out_date)
    LinearLayout llOutDate;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field because the fragment calls the presenter directly throughout.
        presenter = new MaterialBargainAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        btn_submit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivSelectProjectName.setOnClickListener(this);
        ivSelectPlan.setOnClickListener(this);
        ivSelectSignDate.setOnClickListener(this);
        ivSelectDeliveryTime.setOnClickListener(this);
        ivSupplier.setOnClickListener(this);
        ivDeletePlan.setOnClickListener(this);
        ivDeleteSignDate.setOnClickListener(this);
        ivDeleteDeliveryTime.setOnClickListener(this);
        ll_select_invoice.setOnClickListener(this);
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself serves as the toggle state: "展开" means collapsed, so a tap
                // expands the extra section, and the other label collapses it.
                if (tv_show.getText().toString().equals("展开")) {
                    tv_show.setText("收起");
                    iv_show.setImageResource(R.mipmap.xm_button_sq);
                    ll.setVisibility(View.VISIBLE);
                } else {
                    tv_show.setText("展开");
                    iv_show.setImageResource(R.mipmap.xm_button_zk);
                    ll.setVisibility(View.GONE);
                }
            }
        });
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        tv_material.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_contract_add;
    }

    @Override
    protected void init() {
        // Read before anything else because dataPersonalMsg and setApprovalUserByBelongId compare
        // it. Registration lets the two onEventMainThread handlers receive picker results.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        EventBus.getDefault().register(this);//注册eventbus
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        type = getArguments().getString("type");

        if (type.equals("edit")) {
            // Editing from an approval screen (both "from" and "approveEdit" present) hides the
            // plan row and leaves the draft button unlabeled. Any other edit offers saving a
            // draft.
            if (getArguments().getString("from") == null || getArguments().getString("approveEdit") == null) {
                tvRight.setText("存草稿");
            } else {
                linePlan.setVisibility(View.GONE);
                rlPlan.setVisibility(View.GONE);
            }
            // In edit mode the project name is left blank here; setDetailsData fills it once the
            // contract loads.
            projectId = getArguments().getString("projectId");
            itemId = getArguments().getInt("id");
            tvTitle.setText("编辑材料采购合同");
        } else {
            tvRight.setText("存草稿");
            backToHome = true;
            tvTitle.setText("新建材料采购合同");
            projectId = getArguments().getString("projectId");
            projectName.setText(getArguments().getString("projectName"));
        }

        // A single date dialog serves both date fields. timeSelectType, set by whichever button
        // opened it, picks the field that receives the first time and shows its clear icon.
        singleTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String time1, String time2) {
                switch (timeSelectType) {
                    case 0:
                        signdate.setText(time1);
                        ivDeleteSignDate.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        deliverydate.setText(time1);
                        ivDeleteDeliveryTime.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }, 1);

        // Must run before setCheckApprove can show mCheckedDialog or set submitRv's adapter.
        initChooseDialog();

        // Both error dialogs are built once and shown by setCheckApprove for the matching status
        // codes.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        pathList = new ArrayList<>();
        adapter = new AddContractPicAdapter(pathList, getContext());
        // Tapping any image cell opens the album picker. picCount tells it how many images are
        // already held, and request code 100 is matched in onActivityResult.
        adapter.setOnItemClickListener(new AddContractPicAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getContext(), AlbumActivity.class);
                intent.putExtra("limitCount", 9);
                intent.putExtra("picCount", pathList.size());

                startActivityForResult(intent, 100);
            }
        });
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter);


        fileList = new ArrayList<>();
        fileData = new ArrayList<>();

        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The name is kept in fileName so downLoadSucceed can find and open the same file
                // once the presenter finishes downloading.
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });


        mDatas = new ArrayList<>();
        billAdapter = new BuyBillAdapter(mDatas, getContext(), "add");
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // Name edits write straight into the shared mDatas entry, so getMaterialList and judge see
        // them without any refresh.
        billAdapter.setOnItemClickListener(new BuyBillAdapter.MyItemClickListener() {
            @Override
            public void onNameClick(int postion, String name) {
                mDatas.get(postion).setName(name);
            }
        });
        rv_view.setAdapter(billAdapter);

        billAdapter1 = new BuyBill1Adapter(mDatas, getContext(), "add");
        rv_view1.setLayoutManager(new LinearLayoutManager(getContext()));
        billAdapter1.setOnItemClickListener(new BuyBill1Adapter.MyItemClickListener() {
            @Override
            public void onModelClick(int postion, String sum) {
                mDatas.get(postion).setModel(sum);
            }

            @Override
            public void onUnitClick(int postion, String sum) {
                mDatas.get(postion).setUnit(sum);
            }

            @Override
            public void onPriceClick(int postion, String sum) {
                mDatas.get(postion).setPrice(sum);
            }

            @Override
            public void onSumClick(int postion, String sum) {
                mDatas.get(postion).setNum(sum);
            }

            // A deleted line is removed once from the shared list, then both adapters get the list
            // again so the two column views stay row-aligned.
            @Override
            public void onItemDeleteClick(int postion) {
                mDatas.remove(postion);
                billAdapter.setData(mDatas);
                billAdapter1.setData(mDatas);
            }
        });
        rv_view1.setAdapter(billAdapter1);
        initSelectNormalTypePopWindow();

        // Its reply arrives in dataPersonalMsg, which creates approveData and the approver
        // adapter. Until then approveData is null, and in edit mode the contract details are only
        // requested from there.
        presenter.getPersonalMsg();

    }

    /**
     * The invoice-type popup only writes the chosen label into tv_invoice; getInvoice reads it
     * back from there.
     */
    private void initSelectNormalTypePopWindow() {
        List<String> list = new ArrayList<>();
        list.add("普通发票");
        list.add("增值税专用发票");

        mSelectInvoicePopWindow = new SelectNormalTypePopWindow(getActivity(), new SelectNormalTypePopWindow.SelectListener() {
            @Override
            public void onSelected(String type, int position) {
                tv_invoice.setText(type);
            }
        }, "选择发票类型", list);
    }

    private SelectNormalTypePopWindow mSelectInvoicePopWindow;

    @Override
    public void downLoadSucceed() {

        if (isFileExist(fileName)) {
            if (fileName != null) {
                String suffix = getSuffix(fileName);
                //打开下载的文件
                if ("doc".equals(suffix) || "docx".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
                } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                    getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                } else if ("txt".equals(suffix)) {
                    Intent intent = FileOpenUtil.getTextFileIntent(dir + fileName, false);
                    getContext().startActivity(intent);
                } else if ("pdf".equals(suffix)) {
                    Intent intent = FileOpenUtil.getPdfFileIntent(dir + fileName);
                    getContext().startActivity(intent);
                } else if ("chm".equals(suffix)) {
                    Intent intent = FileOpenUtil.getChmFileIntent(dir + fileName);
                    getContext().startActivity(intent);
                }

            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * Looks only under dir, the folder the presenter's download is expected to write to.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    //返回文件后缀名
    private String getSuffix(String name) {
        // Takes the text after the last dot, so "plan.v2.docx" gives "docx". A name with no dot,
        // or with its only dot at index 0 such as ".txt", gives "".
        int idx = name.lastIndexOf(".");

        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The whole batch is rejected if it would take the total past 9. For example, 7 held plus
        // 3 picked is 10, so the toast shows and none of the 3 are added.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (pathList.size() + Album.parseResult(data).size() > 9) {
                ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
                return;
            }
            pathList.addAll(Album.parseResult(data));
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public String getData() {

        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        addCustomDataBean.setTenantId(tenantId);
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);


        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")) {
                continue;
            }
            AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
            // proId uses the row index before markers are skipped. For example, [me, A, B, 结束]
            // gives proIds 10, 20, 30. Index 0 is sent with type "" as the submitter node, and
            // every later entry with type "1".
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
        addCustomDataBean.setAddProduct(list);


        Gson gson = new Gson();
        String dataJson = "[" + gson.toJson(addCustomDataBean) + "]";
        return dataJson;
    }

    /**
     * Called once approvalCustom has created the flow. Its id is stored so checkApprove, which
     * runs next, can use it through getDefinedId.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() == null) {
            return;
        }
        if (data.getBody().getIsOA() == 3) {
            approveType = 1;
        } else if (data.getBody().getIsOA() == 2) {
            approveType = 2;
        }
        if (data.getBody().getAlreadyApproval() == 0) {
            if (!approveSwitchType.equals("1")) {
                ll_approve_parent.setVisibility(View.VISIBLE);
            }
        } else {
            ll_approve_parent.setVisibility(View.GONE);
            definedId = data.getBody().getListId();
            List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
            approveData = new ArrayList<>();
            for (int x = 0; x < addProduct.size(); x++) {
                // Each node's first person entry is parsed as the approver id. A non-numeric value
                // would throw NumberFormatException here.
                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
            }
            approveData.add(new ContactPassPersonIdevent(0, "结束", ""));


        }
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        approveKeepData = new ArrayList<>();

        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        // A new contract starts with [me, add marker], so the first tap on index 1 can pick an
        // approver.
        if (type.equals("add")) {
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        }

        List<String> data = new ArrayList<>();
        // Switch "2" skips the mode menu's default option and starts in step-by-step mode with a
        // fresh row. For any value other than "1" or "2", all three modes are offered and
        // approveType stays 0.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);

        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");

        }
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Choosing mode 1 or 2 resets the row to [me, add marker], discarding earlier
                // picks. The default mode only hides the row and leaves its contents as they were.
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);

                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);

                }
            }
        }, data);

        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // The member picker receives the current row, and its choice comes back
                    // through the ContactPassPersonIdevent handler, which writes it into
                    // selectPosition.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, MaterialBargainAddFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Turns the tapped cell into the end marker and drops everything after it. For
                    // example, with [me, A, B, add] and a tap on index 2, B becomes the end marker
                    // and the row is cut to [me, A, 结束].
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");


                    if (selectPosition != approveData.size() - 1) {
                        approveKeepData.clear();
                        for (int x = 0; x < selectPosition + 1; x++) {
                            approveKeepData.add(approveData.get(x));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }


                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // The only action offered for cells that may not end the flow; the choice
                    // comes back through the EventBus handler as above.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, MaterialBargainAddFragment.this);
                }
            }
        }, data2);


        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Index 0 is the submitter and cannot be changed. In mode 1 a cell can only get an
                // approver. In mode 2 index 1 also can only get an approver, so a flow never ends
                // before its first approver, while later cells may end the flow. Mode 0 ignores
                // taps.
                if (postion == 0) {
                    return;
                }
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
        });
        // Details are requested only after the approver list exists, because setDetailsData goes
        // on to call getApprovalUserByBelongId, whose reply replaces approveData.
        if (type.equals("edit")) {
            presenter.getDetailsData();
        }
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    //[Dialog]选择联系人/群组成功的回调
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // In mode 1 the picked person overwrites the tapped cell and no new add marker is
        // appended, so the row stays [me, A].
        if (approveType == 1) {
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        } else if (approveType == 2) {
            // In mode 2, filling the trailing add marker appends a new one, so [me, add] becomes
            // [me, A, add] after picking A. Picking on any other cell just overwrites it.
            if (selectPosition == approveData.size() - 1) {
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
                approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            } else {
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
            }

        }


        approveAdapter.setDates(approveData);

    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every click before the switch, so popups and dialogs never
        // open over it.
        KeyBoardUtils.closeKeybord(bargainNumber, getContext());

        switch (v.getId()) {
            case R.id.ll_select_invoice:
                mSelectInvoicePopWindow.show();
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.btn_submit:
                // Approval-screen edits and the default mode go straight to checkApprove. Custom
                // modes require a real approver at index 1 (an add marker there has id 0), and
                // mode 2 also requires the row to end with the end marker. The presenter's
                // approvalCustom then leads to customBeanData and on to checkApprove.
                if (judge(0)) {
                    choseType = "shenpi";
                    if (type.equals("edit") && getArguments().getString("from") != null && getArguments().getString("approveEdit") != null) {
                        presenter.checkApprove();
                        break;
                    }
                    if (approveType == 0) {
                        presenter.checkApprove();
                        break;
                    } else if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                        break;
                    } else if (approveType == 2 && !approveData.get(approveData.size() - 1).getName().equals("结束")) {
                        ToastUtil.showToast(getContext(), "请添加结束节点");
                        break;
                    }


                    presenter.approvalCustom();


                }
                break;
            case R.id.iv_back:
                moveback();
                break;
            case R.id.tv_material:
                // A new material line starts with empty strings rather than nulls, so judge's
                // equals checks and getMaterialList both work on it.
                MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean MaterialData = new MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean();
                MaterialData.setName("");
                MaterialData.setModel("");
                MaterialData.setUnit("");
                MaterialData.setPrice("");
                MaterialData.setNum("");
                mDatas.add(MaterialData);
                billAdapter.setData(mDatas);
                billAdapter1.setData(mDatas);
                break;
            case R.id.tv_right:
                // Saving a draft skips judge and the approval check. It uploads images first when
                // any are held, and otherwise sends the request directly.
                choseType = "caogao";
                if (pathList.size() > 0) {
                    //传入图片带上传图片，进行网络传送
                    presenter.uploadPic();
                } else {
                    if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
                    }
                }
                break;
            case R.id.iv_select_project_name:
                presenter.selectProject();
                break;
            case R.id.iv_select_plan:

                // Plans are fetched only once a project name is shown; the chosen plan comes back
                // through onItemClicked with type 111.
                String proName = projectName.getText().toString();
                if ("".equals(proName)) {
                    ToastUtil.showToast(getActivity(), "请先选择项目");
                    break;
                }
                presenter.getContractPlans();
                break;
            case R.id.iv_select_sign_date:
                // The keyboard is hidden through the window token so the date dialog is not
                // covered. timeSelectType tells the shared dialog which field to fill.
                timeSelectType = 0;
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                singleTimeDialog.showPop(tvTitle);
                break;
            case R.id.iv_select_deliveryTime:
                timeSelectType = 1;
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                singleTimeDialog.showPop(tvTitle);
                break;
            case R.id.iv_delete_plan:
                planid.setText("");
                planId = "";
                ivDeletePlan.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_sign_date:
                signdate.setText("");
                ivDeleteSignDate.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_deliveryTime:
                deliverydate.setText("");
                ivDeleteDeliveryTime.setVisibility(View.GONE);
                break;
            case R.id.iv_supplier:
                // Ignored until a project id is known, because the supplier picker is scoped by
                // it. The choice returns as a DataUpdateBean of type "updateTeam".
                if (!projectId.equals("")) {
                    ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                    Bundle args = new Bundle();
                    args.putString("project", projectId);
                    args.putString("from", "MaterialBargainAddFragment");
                    choseSupplierFragment.setArguments(args);
                    FragmentFactory.addFragment(choseSupplierFragment, this);
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        // Only "updateTeam" events are handled. The event's name carries the supplier id as text,
        // parsed to an int. For a new contract the party details are then fetched to prefill the
        // form through setContractMsg.
        if (event.getType().equals("updateTeam")) {
            tvSupplierShow.setText(event.getTitle());
            provideId = Integer.parseInt(event.getName());
            if (type.equals("add")) {
                presenter.getContractMsg();
            }
        }
    }


    @Override
    protected void setCodeBack() {
        /**
         * 设置返回键监听
         */
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveback();
            }
        });
    }


    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Any exception from the shared loading dialog is swallowed, so a show or cancel after the
        // fragment has left the screen does not crash.
        try {
            getDialog().show();
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoading() {
        try {
            getDialog().cancel();
        } catch (Exception e) {

        }
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String qualitystandard() {
        return qualitystandard.getText().toString();
    }

    @Override
    public String deliveryplace() {
        return deliveryplace.getText().toString();
    }

    @Override
    public String deliverydate() {
        return deliverydate.getText().toString();
    }

    @Override
    public String receivingunit() {
        return receivingunit.getText().toString();
    }

    @Override
    public String paymentterms() {
        return paymentterms.getText().toString();
    }

    @Override
    public String paymentMethod() {
        return paymentmethod.getText().toString();
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getSupplierId() {
        // Concatenation turns the int into text, so an unchosen supplier is sent as "0".
        return provideId + "";
    }

    @Override
    public String getPlanId() {
        return CheckNullUtil.checkStringNull(planId);
    }

    @Override
    public String getPartyA() {
        return CheckNullUtil.checkStringNull(partya.getText().toString());
    }

    @Override
    public String getInvoice() {
        return CheckNullUtil.checkStringNull(tv_invoice.getText().toString());
    }

    @Override
    public String getPartyB() {
        return CheckNullUtil.checkStringNull(tvSupplierShow.getText().toString());
    }

    @Override
    public String getSignDate() {
        return CheckNullUtil.checkStringNull(signdate.getText().toString());
    }

    @Override
    public String getSignSite() {
        return CheckNullUtil.checkStringNull(signsite.getText().toString());
    }

    @Override
    public String getContractamount() {
        return CheckNullUtil.checkStringNull(contractamount.getText().toString());
    }

    @Override
    public String getPaymentmethod() {
        return CheckNullUtil.checkStringNull(paymentmethod.getText().toString());
    }

    @Override
    public String getComment() {
        return et_remark.getText().toString();
    }

    @Override
    public String getName() {
        return tv_name.getText().toString();
    }

    @Override
    public String getMaterialList() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int x = 0; x < mDatas.size(); x++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("name", mDatas.get(x).getName());
                jsonObject.put("model", mDatas.get(x).getModel());
                jsonObject.put("unit", mDatas.get(x).getUnit());
                jsonObject.put("price", mDatas.get(x).getPrice());
                jsonObject.put("num", mDatas.get(x).getNum());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    @Override
    public String getPartyacomplianceofficer() {
        return CheckNullUtil.checkStringNull(partyacomplianceofficer.getText().toString());
    }

    @Override
    public String getPartyasignatory() {
        return CheckNullUtil.checkStringNull(partyasignatory.getText().toString());
    }

    @Override
    public String getPartyaaddress() {
        return CheckNullUtil.checkStringNull(partyaaddress.getText().toString());
    }

    @Override
    public String getPartyapostalcode() {
        return CheckNullUtil.checkStringNull(partyapostalcode.getText().toString());
    }

    @Override
    public String getPartyaphone() {
        return CheckNullUtil.checkStringNull(partyaphone.getText().toString());
    }

    @Override
    public String getPartyabank() {
        return CheckNullUtil.checkStringNull(partyabank.getText().toString());
    }

    @Override
    public String getPartyaaccount() {
        return CheckNullUtil.checkStringNull(partyaaccount.getText().toString());
    }

    private boolean judge(int type) {

        String mProName = projectName.getText().toString();
        if (type == 0 && "".equals(mProName)) {
            ToastUtil.showToast(getActivity(), "请选择项目");
            return false;
        }
        if (tv_name.getText().toString().equals("")) {
            ToastUtil.showToast(getActivity(), "请填写合同名称");
            return false;
        }
        String mPartyA = partya.getText().toString();
        if ("".equals(mPartyA)) {
            ToastUtil.showToast(getActivity(), "请填写甲方");
            return false;
        }
        String mPartyB = tvSupplierShow.getText().toString();
        if ("".equals(mPartyB)) {
            ToastUtil.showToast(getActivity(), "请填写乙方");
            return false;
        }
        if (signdate.getText().toString().equals("")) {
            ToastUtil.showToast(getActivity(), "请选择签订时间");
            return false;
        }
        if (contractamount.getText().toString().equals("")) {
            ToastUtil.showToast(getActivity(), "请填写合同金额");
            return false;
        }
        if (mDatas.size() < 1) {
            ToastUtil.showToast(getContext(), "请添加材料采购明细");
            return false;
        } else {
            for (int x = 0; x < mDatas.size(); x++) {
                if (mDatas.get(x).getName().equals("")) {
                    ToastUtil.showToast(getContext(), "请填写材料名称");
                    return false;
                } else if (mDatas.get(x).getModel().equals("")) {
                    ToastUtil.showToast(getContext(), "请填写规格型号");
                    return false;
                } else if (mDatas.get(x).getUnit().equals("")) {
                    ToastUtil.showToast(getContext(), "请填写单位");
                    return false;
                } else if (mDatas.get(x).getPrice().equals("")) {
                    ToastUtil.showToast(getContext(), "请填写单价");
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public String getPartybcomplianceofficer() {
        return CheckNullUtil.checkStringNull(partybcomplianceofficer.getText().toString());
    }

    @Override
    public String getPartybsignatory() {
        return CheckNullUtil.checkStringNull(partybsignatory.getText().toString());
    }

    @Override
    public String getPartybaddress() {
        return CheckNullUtil.checkStringNull(partybaddress.getText().toString());
    }

    @Override
    public String getPartybpostalcode() {
        return CheckNullUtil.checkStringNull(partybpostalcode.getText().toString());
    }

    @Override
    public String getPartybphone() {
        return CheckNullUtil.checkStringNull(partybphone.getText().toString());
    }

    @Override
    public String getPartybbank() {
        return CheckNullUtil.checkStringNull(partybbank.getText().toString());
    }

    @Override
    public String getPartybaccount() {
        return CheckNullUtil.checkStringNull(partybaccount.getText().toString());
    }

    @Override
    public String getPartyccomplianceofficer() {
        return CheckNullUtil.checkStringNull(partyccomplianceofficer.getText().toString());
    }

    @Override
    public String getPartycsignatory() {
        return CheckNullUtil.checkStringNull(partycsignatory.getText().toString());
    }

    @Override
    public String getPartycaddress() {
        return CheckNullUtil.checkStringNull(partycaddress.getText().toString());
    }

    @Override
    public String getPartycpostalcode() {
        return CheckNullUtil.checkStringNull(partycpostalcode.getText().toString());
    }

    @Override
    public String getPartycphone() {
        return CheckNullUtil.checkStringNull(partycphone.getText().toString());
    }

    @Override
    public String getPartycbank() {
        return CheckNullUtil.checkStringNull(partycbank.getText().toString());
    }

    @Override
    public String getPartycaccount() {
        return CheckNullUtil.checkStringNull(partycaccount.getText().toString());
    }


    @Override
    public String getItemId() {
        // Read from the arguments on every call; Bundle.getInt gives 0 when "id" is absent.
        return getArguments().getInt("id") + "";
    }

    @Override
    public String getdimDepart() {
        return "";
    }


    @Override
    public void AddResponse(QualityAddSuccessBean list) {
        mReimburseId = "" + list.getBelongId();
        if (choseType.equals("shenpi")) {
            presenter.updatePlanStatus();
            presenter.submit();
            return;
        }
        String statusCode = list.getStatusCode();
        if ("1".equals(statusCode)){
            ToastUtil.showToast(getActivity(), "提交成功");
            // Callers that passed "from" go back to the approval list after a refresh event. All
            // others post BackToHomeEvent and show the contract list.
            if (getArguments().getString("from") != null) {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));//刷新我的审批
                FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
            }else {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showSpecialFragment(this, new MaterialBargainFragment());
            }
        }

    }

    @Override
    public void EditResponse(SimpleRes list) {
        // Mirrors AddResponse for edits, except that a draft counts as saved when the reply
        // message equals "成功", and no id is taken from the reply.
        if (choseType.equals("shenpi")) {
            presenter.updatePlanStatus();
            presenter.submit();
            return;
        }
        if ("成功".equals(list.getMsg())) {
            ToastUtil.showToast(getContext(), "提交成功");
            backToHome = true;
            if (getArguments().getString("from") != null) {
                EventBus.getDefault().post(new WorkUpdateBean("approve"));//刷新我的审批
                FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
            }else {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showSpecialFragment(this, new MaterialBargainFragment());
            }
        }
    }

    @Override
    public void contractPlansArrived(BargainPlanListBean list) {
        // The plan popup is given the project id and contract type "M". A pick returns through
        // onItemClicked with type 111, and an empty or missing list shows a toast instead.
        List<BargainPlanListBean.BodyBean.ContractPlanListBean> contractPlanList = list.getBody().getContractPlanList();
        if (contractPlanList != null && contractPlanList.size() > 0) {
            planPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_plan_name, R.layout.item_plan_msg, this, PopupSelectPlanHolder.class, contractPlanList);
            planPopupWindow.injectProjectId(projectId);
            planPopupWindow.injectContractType("M");
            planPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getActivity(), "暂无可用可同计划");
        }
    }

    @Override
    public void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> selectProjectNameData) {
        projectInfoModelsBeans = selectProjectNameData;
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, projectInfoModelsBeans);
        hyPopupWindow.showPopWindow();
    }


    @Override
    public void setDetailsData(MaterialBargainDetailsOneBean list) {

        MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean bean = list.getBody().getMaterialContract();
        projectId = bean.getProjectId() + "";
        provideId = bean.getSupplierId();
        projectName.setText(bean.getProjectName());
        mReimburseId = bean.getBelongId();
        planId = bean.getPlanId();
        planid.setText(bean.getPlanName());
        tv_name.setText(bean.getSubjectname());
        paymentmethod.setText(bean.getPaymentmethod());
        partya.setText(bean.getPartya());
        tvSupplierShow.setText(bean.getPartyb());
        signsite.setText(bean.getSignsite());
        tv_invoice.setText(bean.getBillType());

        // toPlainString avoids exponent notation, so an amount stored as 1E+3 shows as "1000". A
        // null amount shows an empty field.
        contractamount.setText(bean.getContractamount()==null?"":bean.getContractamount().toPlainString());
        if (null == bean.getSigndate()) {
            signdate.setText("");
        } else {
            signdate.setText(bean.getSigndate() + "");
            ivDeleteSignDate.setVisibility(View.VISIBLE);
        }
        if (null == bean.getDeliverydate()) {
            deliverydate.setText("");
        } else {
            deliverydate.setText(bean.getDeliverydate() + "");
            ivDeleteDeliveryTime.setVisibility(View.VISIBLE);
        }

        qualitystandard.setText(bean.getQualitystandard());
        deliveryplace.setText(bean.getDeliveryplace());
        receivingunit.setText(bean.getReceivingunit());
        paymentterms.setText(bean.getPaymentterms());
        partyacomplianceofficer.setText(bean.getPartyacomplianceofficer());
        partyasignatory.setText(bean.getPartyasignatory());
        partyaaddress.setText(bean.getPartyaaddress());
        partyapostalcode.setText(bean.getPartyapostalcode());
        partyaphone.setText(bean.getPartyaphone());
        partyabank.setText(bean.getPartyabank());
        partyaaccount.setText(bean.getPartyaaccount());

        partybcomplianceofficer.setText(bean.getPartybcomplianceofficer());
        partybsignatory.setText(bean.getPartybsignatory());
        partybaddress.setText(bean.getPartybaddress());
        partybpostalcode.setText(bean.getPartybpostalcode());
        partybphone.setText(bean.getPartybphone());
        partybbank.setText(bean.getPartybbank());
        partybaccount.setText(bean.getPartybaccount());

        partyccomplianceofficer.setText(bean.getPartyCComplianceOfficer());
        partycsignatory.setText(bean.getPartyCSignatory());
        partycaddress.setText(bean.getPartyCAddress());
        partycpostalcode.setText(bean.getPartyCPostalCode());
        partycphone.setText(bean.getPartyCPhone());
        partycbank.setText(bean.getPartyCBank());
        partycaccount.setText(bean.getPartyCAccount());
        et_remark.setText(bean.getComment());
        // Uses the mReimburseId just set, and the reply arrives in setApprovalUserByBelongId.
        presenter.getApprovalUserByBelongId();
        // Stored images are downloaded to local files so they appear in pathList, and so a later
        // save uploads them again with any new picks.
        if (!bean.getImgUrl().equals("")) {
            initPhotos(bean.getImgUrl());
        }
        fileUrl = bean.getFileUrl();
        if (!bean.getFileUrl().equals("")) {
            ll_file.setVisibility(View.VISIBLE);
            // Each stored path gets the server prefix for downloading, and its last segment is
            // used as the display name. For example, "upload/a/spec.pdf,upload/b/list.xlsx" lists
            // "spec.pdf" and "list.xlsx".
            String[] split = bean.getFileUrl().split(",");
            for (int x = 0; x < split.length; x++) {
                fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                String[] split1 = split[x].split("/");
                fileData.add(split1[split1.length - 1]);
            }
            fileAdapter.notifyDataSetChanged();
        } else {
            ll_file.setVisibility(View.GONE);
        }

        if (list.getBody().getMaterialContract().getMaterialContractMaterialList() != null) {
            // The list is replaced, not copied into, so later edits made in the adapters apply to
            // the server's list objects.
            mDatas = list.getBody().getMaterialContract().getMaterialContractMaterialList();
            billAdapter.setData(mDatas);
            billAdapter1.setData(mDatas);
        }
    }

    @Override
    public void dataSuccess(FeedBackRes feedBackRes) {

        if (feedBackRes.getStatusCode().equals("1")) {
            urls = feedBackRes.getUrls();
            if (type.equals("edit")) {
                presenter.sendEditRequest(choseType);
            } else {
                presenter.sendAddRequest(choseType);
            }
        }
    }

    @Override
    public String getUrls() {
        return urls;
    }

    @Override
    public String getFileUrls() {
        return fileUrl;
    }

    @Override
    public List<String> getPath() {
        return pathList;
    }

    private void initPhotos(String urls) {
        // Prefixes every stored path with the server address and counts them in fileNums. It then
        // shows the loading dialog and starts downloading the first image, saved under the last
        // segment of its URL; downPic moves on to the rest one at a time.
        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls = new ArrayList<>();
        pathList.clear();
        String[] split = urls.split(",");
        for (int i = 0; i < split.length; i++) {
            internetUrls.add(prefix + split[i]);
            fileNums++;
        }
        String filePath = internetUrls.get(0);
        String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        showLoading();
        downPic(suffix, filePath);
    }

    private void downPic(final String fileName, String url) {
        // Downloads one image into its own subfolder, using a Retrofit client built for this call
        // with 90-second timeouts. The body is written to disk on a new thread, and pathList is
        // changed only through a main-thread Handler.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = builder.client(client)
                .baseUrl(HYConstant.BASE_URL)
                .build();
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only a 200 response is written to disk and continues the chain. Any other code,
                // a failed write or onFailure, stops the chain there and shows the images so far.
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink bufferedSink = null;
                            try {
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                bufferedSink.writeAll(response.body().source());

                                final String path = file.getAbsolutePath();
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    public void run() {
                                        //run on ui thread
                                        pathList.add(path);
                                        if (pathList.size() == fileNums) {
                                            handleSelectImage(pathList);
                                        }
                                    }
                                });

                                // The finished URL is dropped from the head of the list before the
                                // next download starts. For example, with 3 URLs: u0 is downloaded
                                // and removed, then u1 and u2 follow the same way, and the chain
                                // stops when one URL is left.
                                if (null != internetUrls && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String filePath = internetUrls.get(0);
                                    String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                                    downPic(suffix, filePath);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        handleSelectImage(pathList);
                                    }
                                });
                            } finally {
                                try {
                                    if (bufferedSink != null) {
                                        bufferedSink.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                } else {
                    handleSelectImage(pathList);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handleSelectImage(pathList);
            }
        });
    }

    private void handleSelectImage(List<String> pathList) {
        // Closes the loading dialog opened by initPhotos and shows whatever paths are held so far.
        hideLoading();
        adapter.setData(pathList);
    }


    private void moveback() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 2:
                projectId = id;
                projectName.setText(content);
                hyPopupWindow.dimiss();
                break;
            case 111:
                planId = id;
                planid.setText(content);
                ivDeletePlan.setVisibility(View.VISIBLE);
                planPopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {
        hyPopupWindow.dimiss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the fragment stops receiving picker events once
        // destroyed.
        EventBus.getDefault().unregister(this);//取消注册eventbus
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields stay null until this bind on the view built by the base class.
        View bindView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, bindView);
        return bindView;
    }


    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;

        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();

        } else {

            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            if (checkFeeBean.getApprovalNumber() == 0) {
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == -1) {
                arrayString = "";
                List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();

                CheckFeeApproveBean.BodyBean bodyBean = body.get(0);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step = bodyBean.getStep();
                maxStep = bodyBean.getMaxStep();
                if (pathList.size() > 0) {
                    //传入图片带上传图片，进行网络传送
                    presenter.uploadPic();
                } else {
                    if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
                    }
                }


            } else if (checkFeeBean.getApprovalNumber() == 1) {
                // With exactly one candidate node, its user id becomes the approver list sent with
                // the submit.
                arrayString = checkFeeBean.getBody().get(0).getUserId() + "";

                List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();

                CheckFeeApproveBean.BodyBean bodyBean = body.get(0);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step = bodyBean.getStep();
                maxStep = bodyBean.getMaxStep();
                if (pathList.size() > 0) {
                    //传入图片带上传图片，进行网络传送
                    presenter.uploadPic();
                } else {
                    if (type.equals("edit")) {
                        presenter.sendEditRequest(choseType);
                    } else {
                        presenter.sendAddRequest(choseType);
                    }
                }

            } else {
                // The adapter is rebuilt for each check, so the dialog always lists the latest
                // candidates, and a tap marks one as selected.
                submitRv.setAdapter(approveChoosePeopleAdapter);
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
    }

    private void initChooseDialog() {
        //初始化落地框的View对象
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);//实例化并且连接每一个控件
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();

    }

    private void assignChooseDialogView(View dialogView) {
        // The confirm button closes the dialog first, even when nothing is chosen. With a
        // selection, the chosen node's details are recorded at the adapter's selected index and
        // the contract is sent. Otherwise a toast asks for an approver.
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = dialogView.findViewById(R.id.recycler_home_page);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();

                    CheckFeeApproveBean.BodyBean bodyBean = body.get(selectedId);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step = bodyBean.getStep();
                    maxStep = bodyBean.getMaxStep();

                    if (pathList.size() > 0) {
                        //传入图片带上传图片，进行网络传送
                        presenter.uploadPic();
                    } else {
                        if (type.equals("edit")) {
                            presenter.sendEditRequest(choseType);
                        } else {
                            presenter.sendAddRequest(choseType);
                        }
                    }


                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }

            }
        });
    }


    @Override
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            if (getArguments().getString("from") != null) {

                EventBus.getDefault().post(new WorkUpdateBean("approve"));//刷新我的审批
                FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
            } else {
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showSpecialFragment(this, new MaterialBargainFragment());
            }
        }
    }

    @Override
    public int getBackId() {
        return backId;
    }


    @Override
    public String getReimburseId() {
        return mReimburseId;
    }

    @Override
    public Long getListId() {
        return listId;
    }

    @Override
    public int getNodeId() {
        return nodeId;
    }

    @Override
    public String getSubmitType() {
        return submitType;
    }

    @Override
    public int getStep() {
        return step;
    }

    @Override
    public int getMaxStep() {
        return maxStep;
    }

    @Override
    public long getApproveSubmitId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getUserId().intValue();
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    @Override
    public void setContractMsg(ContractMsgBean data) {
        ContractMsgBean.BodyBean json = data.getBody();
        partyacomplianceofficer.setText(json.getPartyAComplianceOfficer());
        partyasignatory.setText(json.getPartyASignatory());
        partyaaddress.setText(json.getPartyAAddress());
        partyapostalcode.setText(json.getPartyAPostalCode());
        partyaphone.setText(json.getPartyAPhone());
        partyabank.setText(json.getPartyABank());
        partyaaccount.setText(json.getPartyAAccount());

        partybcomplianceofficer.setText(json.getPartyBComplianceOfficer());
        partybsignatory.setText(json.getPartyBSignatory());
        partybaddress.setText(json.getPartyBAddress());
        partybpostalcode.setText(json.getPartyBPostalCode());
        partybphone.setText(json.getPartyBPhone());
        partybbank.setText(json.getPartyBBank());
        partybaccount.setText(json.getPartyBAccount());

    }
}
