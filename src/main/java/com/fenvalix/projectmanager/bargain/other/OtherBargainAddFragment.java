/*
 * Runs a form screen that creates or edits an "other" contract and saves it as a draft or sends it
 * into an approval flow. The presenter reads field values through the many getters and answers
 * through callbacks such as setType, dataPersonalMsg, setDetailsData, setCheckApprove,
 * dataSuccess, AddResponse and submitSucceed, which move the screen forward. Submitting for
 * approval goes through checkApprove, or first approvalCustom and customBeanData. setCheckApprove
 * then fixes the approver routing values, images are uploaded if any, the add or edit request is
 * sent, and AddResponse or EditResponse finishes with updatePlanStatus and submit. approveData
 * holds the editable approver chain, which the selection dialogs, the EventBus handler and getData
 * all share. When editing, stored images are downloaded one at a time to local files before the
 * picture grid shows them.
 */
package com.fenvalix.projectmanager.bargain.other;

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
import com.fenvalix.projectmanager.bargain.other.presenter.OtherBargainAddPresenter;
import com.fenvalix.projectmanager.bargain.other.presenter.contract.OtherBargainAddContract;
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
import com.fenvalix.projectmanager.model.bean.BargainTypeBean;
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
import com.fenvalix.projectmanager.utils.ChoseBargainTypeDialog;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

/**
 * Serves as the presenter's View and as the listener for the project and plan popups. The views
 * registered in setListeners are handled in the click(View) override below.
 */
public class OtherBargainAddFragment extends BaseFragment implements OtherBargainAddContract.View, PopUpItemClickedListener {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.project_name)
	TextView projectName;
	@BindView(R.id.iv_select_project_name)
	LinearLayout ivSelectProjectName;
	@BindView(R.id.tv_name)
	EditText tv_name;
	@BindView(R.id.ll_type)
	LinearLayout ll_type;
	@BindView(R.id.tv_type)
	TextView tv_type;
	@BindView(R.id.partya)
	EditText partya;
	@BindView(R.id.ll_image)
	LinearLayout ll_image;
	@BindView(R.id.signdate)
	TextView signdate;
	@BindView(R.id.iv_select_sign_date)
	LinearLayout ivSelectSignDate;
	@BindView(R.id.contractamount)
	EditText contractamount;
	@BindView(R.id.btn_submit)
	Button btn_submit;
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
	@BindView(R.id.signsite)
	EditText signsite;
	@BindView(R.id.paymentterms)
	EditText paymentterms;
	@BindView(R.id.paymentmethod)
	EditText paymentmethod;
	@BindView(R.id.bargain_number)
	EditText bargainNumber;
	@BindView(R.id.iv_supplier)
	LinearLayout ivSupplier;
	@BindView(R.id.iv_delete_sign_date)
	ImageView ivDeleteSignDate;
	@BindView(R.id.iv_select_plan)
	LinearLayout ivSelectPlan;
	@BindView(R.id.planId)
	TextView planid;
	@BindView(R.id.iv_delete_plan)
	ImageView ivDeletePlan;
	@BindView(R.id.deliveryplace)
	EditText deliveryplace;
	@BindView(R.id.receivingunit)
	EditText receivingunit;
	@BindView(R.id.qualitystandard)
	EditText qualitystandard;
	@BindView(R.id.tv_invoice)
	TextView tv_invoice;

	@BindView(R.id.deliverydate)
	TextView deliverydate;
	@BindView(R.id.iv_select_deliveryTime)
	LinearLayout ivSelectDeliveryTime;
	@BindView(R.id.iv_delete_deliveryTime)
	ImageView ivDeleteDeliveryTime;
	/**
	 * Typed copy of the presenter kept by createPresenter, so the fragment can call methods
	 * specific to OtherBargainAddPresenter.
	 */
	private OtherBargainAddPresenter presenter;
	/**
	 * Read from the "type" argument in init. Branches compare it to "edit" and "add": edit loads
	 * details and sends edit requests, and everything else sends add requests.
	 */
	private String type;
	private View view;
	private NewTimeDialog singleTimeDialog;
	private ChoseBargainTypeDialog choseBargainType;
	private SelectNormalTypePopWindow mSelectInvoicePopWindow;

	private ChoseApproveAdapter approveAdapter;
	private NewChoseDialog newChoseDialog;
	private NewChoseDialog newChoseDialog1;
	private NewChoseDialog newChoseDialog2;
	private ApproveHelpDialog approveHelpDialog;
	private Dialog mCheckedDialog, errorDialog, checkErrorDialog;
	/**
	 * Besides the chooser dialog, it is set to 1 when approveSwitchType is "2", and from the
	 * server in setApprovalUserByBelongId, where isOA 3 maps to 1 and isOA 2 maps to 2.
	 */
	private int approveType = 0;//0 默认审批流程  1 逐级审批流程  2 自定义审批流程
	private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
	private RecyclerView submitRv;
	/**
	 * Approver chain shown in rv_chose_approve. Index 0 is always the current user. A trailing
	 * "添加" entry with id 0 is the slot to fill next, and a "结束" entry with id 0 marks the end of a
	 * custom flow; getData skips both.
	 */
	private List<ContactPassPersonIdevent> approveData;
	/**
	 * Scratch list used only to cut approveData back to the slot the user marked as the end.
	 */
	private List<ContactPassPersonIdevent> approveKeepData;

	private String myUrl = "", myName = "";
	private List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeans;
	private HYPopupWindow hyPopupWindow;
	private HYPopupWindow planPopupWindow;
	private AddContractPicAdapter adapter;
	private BargainFileAdapter adapter1;
	/**
	 * Local image paths shown in the picture grid, whether picked from the album or downloaded
	 * while editing. A non-empty list makes every save path upload images first. onActivityResult
	 * caps it at 9.
	 */
	private ArrayList<String> pathList;
	/**
	 * Parallel lists filled by setDetailsData: fileList holds full download URLs and fileData the
	 * display names, so index i in one matches index i in the other.
	 */
	private ArrayList<String> fileList, fileData;
	private List<BargainTypeBean.DataBean> bargainTypeData;

	/**
	 * "shenpi" when submitting for approval and "caogao" when saving a draft; AddResponse and
	 * EditResponse branch on it. fileName is the attachment last tapped, which downLoadSucceed
	 * opens.
	 */
	private String choseType, fileName;
	@BindView(R.id.rv_img)
	MyRecyclerView rv_img;
	@BindView(R.id.rv_file)
	MyRecyclerView rv_file;
	@BindView(R.id.ll_file)
	LinearLayout ll_file;
	@BindView(R.id.iv_show)
	ImageView iv_show;
	@BindView(R.id.tv_show)
	TextView tv_show;
	@BindView(R.id.ll_select_invoice)
	LinearLayout ll_select_invoice;
	@BindView(R.id.ll_out_date)
	LinearLayout llOutDate;
	@BindView(R.id.line_plan)
	View linePlan;
	@BindView(R.id.rl_plan)
	RelativeLayout rlPlan;
	@BindView(R.id.line_project)
	View lineProject;
	@BindView(R.id.ll_project)
	LinearLayout llProject;

	/**
	 * Image URLs returned by the upload in dataSuccess, read back by the presenter through
	 * getUrls.
	 */
	private String urls = "";
	/**
	 * Number of images still expected from the download chain; skipPic lowers it for each failed
	 * download so the completion check can still match.
	 */
	private int fileNums = 0;
	/**
	 * Queue of image URLs still to download. Its head is the download in progress, and it is
	 * removed once the next one starts.
	 */
	private ArrayList<String> internetUrls;
	private int myId;
	private InputMethodManager imm;
	@BindView(R.id.iv_icon_set)
	ImageView ivIconSet;
	/**
	 * Fixed belongId placed in the custom-flow body built by getData.
	 */
	private int belongId = 74;
	private CheckFeeApproveBean checkFeeBean;
	/**
	 * Comma-joined or single approver user ids handed over through getUserIds. It is empty when
	 * checkApprove reports approval number 0 or -1.
	 */
	private String arrayString;
	/**
	 * backId, listId, nodeId, submitType, step, maxStep and approvalNumber are copied from one
	 * CheckFeeApproveBean body entry, in setCheckApprove or in the chooser dialog, before the add
	 * or edit request is sent.
	 */
	private int backId;
	private long listId;
	private int nodeId;
	// A new contract has no id yet: its approval check sends it empty.
	private String mReimburseId = "";
	private String submitType;
	private int step;
	private int maxStep;
	private int approvalNumber;
	/**
	 * Folder where downLoadSucceed looks for a downloaded attachment by its file name.
	 */
	private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
	private String fileUrl = "";
	/**
	 * Index of the approver slot last tapped. The selection dialogs and the
	 * ContactPassPersonIdevent handler write into this slot.
	 */
	private int selectPosition;
	private boolean backToHome;
	/**
	 * Supplier id from the supplier picker event or the loaded contract. It stays 0 until one is
	 * set, so getSupplierId then returns "0".
	 */
	private int provideId;
	private NewTimeDialog newTimeDialog;
	/**
	 * Stored approval switch setting: "1" hides the approver section, "2" forces step-by-step
	 * approvers, and any other value offers all three modes.
	 */
	private String approveSwitchType;
	/**
	 * Custom flow id, set from customBeanData or from an existing flow's listId. Both getDefinedId
	 * and getApprovalUserListId return it.
	 */
	private int definedId;
	private int itemId;
	/**
	 * Id picked in the contract type dialog or loaded from an existing contract.
	 */
	private int otherContractType;
	@BindView(R.id.tv_chose_approve)
	TextView tv_chose_approve;
	@BindView(R.id.ll_approve_parent)
	LinearLayout ll_approve_parent;
	@BindView(R.id.rv_chose_approve)
	RecyclerView rv_chose_approve;
	@BindView(R.id.ll_look_help)
	LinearLayout ll_look_help;
	@BindView(R.id.et_remark)
	EditText et_remark;
	@BindView(R.id.ll_chose_parent)
	LinearLayout ll_chose_parent;
	@BindView(R.id.ll)
	LinearLayout ll;
	@BindView(R.id.ll_show)
	LinearLayout ll_show;
	@BindView(R.id.tv_supplier_show)
	TextView tvSupplierShow;
	@BindView(R.id.ll_chose_approve)
	LinearLayout ll_chose_approve;
	/**
	 * Empty until a project is known; the supplier picker does nothing while it is empty.
	 */
	private String projectId = "";
	/**
	 * Null until a plan is picked or loaded, and set to "" when the plan is cleared.
	 */
	private String planId;

	//等于0 签订时间，等于1 交货日期
	private int timeSelectType = -1;

	@Override
	protected BasePresenter createPresenter() {
		// Assigns the field and returns the same instance to the base class, so both refer to one
		// presenter.
		return presenter = new OtherBargainAddPresenter();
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
		// The label text doubles as the toggle state: "展开" opens the extra section ll and anything
		// else closes it. Changing one of these strings without the other breaks the toggle.
		ll_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		ll_type.setOnClickListener(this);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.fragment_other_contract_add;
	}

	@Override
	protected void init() {
		approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
		EventBus.getDefault().register(this);
		imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		type = getArguments().getString("type");
		if (type.equals("edit")) {
			// An edit opened from the approval flow carries both "from" and "approveEdit". The
			// plan row is hidden and no draft button is offered; any other edit gets the draft
			// button.
			if (getArguments().getString("from") != null && getArguments().getString("approveEdit") != null) {
				linePlan.setVisibility(View.GONE);
				rlPlan.setVisibility(View.GONE);
			} else {
				tvRight.setText("存草稿");
			}
			projectId = getArguments().getString("projectId");
			itemId = getArguments().getInt("id");
			tvTitle.setText("编辑其他合同");
		} else {
			tvRight.setText("存草稿");
			backToHome = true;
			tvTitle.setText("新建其他合同");
			projectId = getArguments().getString("projectId");
			projectName.setText(getArguments().getString("projectName"));
		}
		// One picker serves both date fields. The click handlers set timeSelectType just before
		// showing it, which decides whether the sign date or the delivery date receives the chosen
		// time; -1 ignores the result.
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
		// Must run before setCheckApprove, which needs submitRv and mCheckedDialog from it.
		initChooseDialog();
		// setCheckApprove shows these two dialogs for status codes "10006" and "10005".
		errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
		checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
		pathList = new ArrayList<>();
		adapter = new AddContractPicAdapter(pathList, getContext());
		// Tapping any cell opens the album with a limit of 9 and the current count. The picked
		// paths come back in onActivityResult under request code 100.
		adapter.setOnItemClickListener(new AddContractPicAdapter.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				Intent intent = new Intent(getContext(), AlbumActivity.class);
				intent.putExtra("limitCount", 9); // 最多选择张数
				intent.putExtra("picCount", pathList.size());
				startActivityForResult(intent, 100);
			}
		});
		rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
		rv_img.setAdapter(adapter);
		fileList = new ArrayList<>();
		fileData = new ArrayList<>();
		rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter1 = new BargainFileAdapter(fileData, getContext());
		rv_file.setAdapter(adapter1);
		// Looks up the name and the URL at the same index and keeps the name in fileName, so
		// downLoadSucceed can find the saved file once the presenter finishes.
		adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
			@Override
			public void onItemClick(int postion) {
				fileName = fileData.get(postion);
				presenter.downLoadFile(fileName, fileList.get(postion));
			}
		});
		bargainTypeData = new ArrayList<>();
		initSelectNormalTypePopWindow();
		// Until setType answers, choseBargainType stays null and tapping the type row does
		// nothing.
		presenter.getType();
		//获取个人信息
		presenter.getPersonalMsg();
	}

	/**
	 * Offers two fixed invoice types. The chosen text goes straight into tv_invoice, which
	 * getInvoice later reads.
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

	@Override
	public void downLoadSucceed() {
		if (isFileExist(fileName)) {
			if (fileName != null) {
				String suffix = getSuffix(fileName);
				if ("doc".equals(suffix) || "docx".equals(suffix)) {
					getContext().startActivity(
							FileOpenUtil.getWordFileIntent(dir + fileName));
				} else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {

					getContext().startActivity(
							FileOpenUtil.getExcelFileIntent(dir + fileName));
				} else if ("jpg".equals(suffix) || "png".equals(suffix)) {

					getContext().startActivity(
							FileOpenUtil
									.getImageFileIntent(dir + fileName));
				} else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {

					getContext().startActivity(
							FileOpenUtil.getPptFileIntent(dir + fileName));
				} else if ("txt".equals(suffix)) {

					getContext().startActivity(
							FileOpenUtil.getTextFileIntent(dir + fileName,
									false));
				} else if ("pdf".equals(suffix)) {

					getContext().startActivity(
							FileOpenUtil.getPdfFileIntent(dir + fileName));
				} else if ("chm".equals(suffix)) {

					getContext().startActivity(
							FileOpenUtil.getChmFileIntent(dir + fileName));
				}
			}
		}
	}

	@Override
	public void downLoadFailed() {
		ToastUtil.showToast(getActivity(), "打开失败");
	}

	@Override
	public void setType(BargainTypeBean data) {
		bargainTypeData.clear();
		bargainTypeData.addAll(data.getData());
		choseBargainType = new ChoseBargainTypeDialog(getContext(), getActivity(), new ChoseBargainTypeDialog.sureClick() {
			@Override
			public void click(int id, String name) {
				otherContractType = id;
				tv_type.setText(name);
			}
		}, bargainTypeData);
	}

	@Override
	public int getOtherContractType() {
		return otherContractType;
	}

	private boolean isFileExist(String fileName) {
		File file = new File(dir, fileName);
		return file.exists();
	}


	/**
	 * Returns the text after the last dot, for example "report.final.docx" gives "docx". A name
	 * with no dot, or whose only dot is its first character such as ".txt", gives "".
	 */
	private String getSuffix(String name) {
		String extention = "";
		int idx = name.lastIndexOf(".");
		if (idx > 0) {
			extention = name.substring(idx + 1);
		}
		return extention;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//相册选择图片返回
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			if (pathList.size() + Album.parseResult(data).size() > 9) {
				ToastUtil.showToast(getContext(), "选择上传的图片不能大于9张，请删除后再选择");
			} else {
				pathList.addAll(Album.parseResult(data));
				adapter.notifyDataSetChanged();
			}
		}
	}


	@Override
	public String getData() {
		AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
		User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
		addCustomDataBean.setTenantId(user.getTenantId());
		addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
		if (approveType == 1) {
			addCustomDataBean.setIsOA(3);
		} else if (approveType == 2) {
			addCustomDataBean.setIsOA(2);
		}
		addCustomDataBean.setBelongId(belongId);
		List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
		// Placeholder entries are skipped but still count toward x. For [me, A, B, "结束"] this
		// gives proIds 10, 20 and 30; me becomes the submitter node and A and B get type "1".
		for (int x = 0; x < approveData.size(); x++) {
			if (approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")) {
			} else {
				AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
				addProduct.setProId((x + 1) * 10);
				List<String> person = new ArrayList<>();
				person.add("" + approveData.get(x).getIds());
				addProduct.setPerson(person);
				if (x != 0) {
					addProduct.setType("1");
					addProduct.setNodeName("节点1");
				} else {
					addProduct.setType("");
					addProduct.setNodeName("提交人");
				}
				list.add(addProduct);
			}
		}
		addCustomDataBean.setAddProduct(list);
		Gson gson = new Gson();
		return "[" + gson.toJson(addCustomDataBean) + "]";
	}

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
		if (data.getBody() != null) {
			if (data.getBody().getIsOA() == 3) {
				approveType = 1;
			} else if (data.getBody().getIsOA() == 2) {
				approveType = 2;
			}
			if (data.getBody().getAlreadyApproval() == 0) {
				if (approveSwitchType.equals("1")) {

				} else {
					ll_approve_parent.setVisibility(View.VISIBLE);
				}
			} else {
				ll_approve_parent.setVisibility(View.GONE);
				definedId = data.getBody().getListId();
				List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
				approveData = new ArrayList<>();
				for (int x = 0; x < addProduct.size(); x++) {
					// Integer.parseInt throws if a node's first person id is not a plain integer.
					approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
				}
				approveData.add(new ContactPassPersonIdevent(0, "结束", ""));
			}
		}
	}

	//获取个人信息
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
		// A new contract starts with [me, "添加"]; an edit keeps an empty chain until
		// setApprovalUserByBelongId or the mode dialog fills it.
		if (type.equals("add")) {
			approveData.clear();
			approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
			approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
			approveAdapter.setDates(approveData);
		}
		List<String> data = new ArrayList<>();
		// Setting "2" preselects step-by-step mode and seeds the chain, the same as picking that
		// mode by hand.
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
		// Both non-default modes reset the chain to [me, "添加"], so switching modes discards
		// approvers picked before. The default mode only hides the chooser.
		newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
			@Override
			public void click(String name) {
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
		// Used for custom-flow slots after index 1. "审批流结束" turns the tapped slot into the end
		// marker and drops every later entry. From [me, A, B, C, "添加"], tapping index 2 gives [me,
		// A, "结束"].
		newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
			@Override
			public void click(String name) {
				if (name.equals("选择节点审批人")) {
					ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
					Bundle bundle1 = new Bundle();
					bundle1.putString("type", "choseApprove");
					// Passes the current chain to the member picker. The chosen person comes back
					// as a ContactPassPersonIdevent through EventBus.
					bundle1.putSerializable("data", (Serializable) approveData);
					chooseMemberFragment.setArguments(bundle1);
					FragmentFactory.addFragment(chooseMemberFragment, OtherBargainAddFragment.this);
				} else if (name.equals("审批流结束")) {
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
		// Offers only "pick approver". It is used for every step-by-step slot and for slot 1 of a
		// custom flow, so the first approver can never be the end marker.
		newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
			@Override
			public void click(String name) {
				if (name.equals("选择节点审批人")) {
					ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
					Bundle bundle1 = new Bundle();
					bundle1.putString("type", "choseApprove");
					bundle1.putSerializable("data", (Serializable) approveData);
					chooseMemberFragment.setArguments(bundle1);
					FragmentFactory.addFragment(chooseMemberFragment, OtherBargainAddFragment.this);
				}
			}
		}, data2);
		// Slot 0, the submitter, cannot be edited, and taps do nothing in default mode.
		approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				if (postion != 0) {
					selectPosition = postion;
					if (approveType == 1) {
						//逐级审批
						newChoseDialog2.showPop(tvTitle);
					} else if (approveType == 2) {
						//自由流
						if (postion == 1) {
							newChoseDialog2.showPop(tvTitle);
						} else {
							newChoseDialog1.showPop(tvTitle);
						}
					}
				}
			}
		});
		if (type.equals("edit")) {
			presenter.getDetailsData();
		}
	}

	@Override
	public int getApprovalUserListId() {
		return definedId;
	}

	@Subscribe
	public void onEventMainThread(ContactPassPersonIdevent event) {
		if (approveType == 1) {
			ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
			contactPassPersonIdevent.setIds(event.getIds());
			contactPassPersonIdevent.setName(event.getName());
			contactPassPersonIdevent.setUrl(event.getUrl());
		} else if (approveType == 2) {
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
		KeyBoardUtils.closeKeybord(bargainNumber, getContext());
		switch (v.getId()) {
			case R.id.iv_back:
				moveback();
				break;
			case R.id.btn_submit://提交审批
				// Approval-flow edits skip the chain checks and go straight to checkApprove.
				// Default mode does the same. The other modes need slot 1 filled, because the "添加"
				// placeholder has id 0. Custom mode also needs the last entry to be "结束", so [me,
				// A, "添加"] is rejected with a toast.
				if (judge(0)) {
					choseType = "shenpi";
					if (type.equals("edit") && getArguments().getString("from") != null && getArguments().getString("approveEdit") != null) {
						presenter.checkApprove();
					} else {
						if (approveType == 0) {
							presenter.checkApprove();
						} else {
							if (approveData.get(1).getIds() == 0) {
								ToastUtil.showToast(getContext(), "请添加审批人");
							} else {
								if (approveType == 2) {
									if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
										presenter.approvalCustom();
									} else {
										ToastUtil.showToast(getContext(), "请添加结束节点");
									}
								} else {
									presenter.approvalCustom();
								}
							}
						}
					}
				}
				break;
			case R.id.tv_right://存草稿
				// Drafts skip judge. With pictures present the upload runs first and dataSuccess
				// continues with the add or edit request.
				choseType = "caogao";
				if (pathList.size() > 0) {
					presenter.uploadPic();
				} else {
					if (type.equals("edit")) {
						presenter.sendEditRequest(choseType);
					} else {
						presenter.sendAddRequest(choseType);
					}
				}
				break;
			case R.id.ll_chose_approve:
				newChoseDialog.showPop(tvTitle);
				break;
			case R.id.ll_look_help:
				approveHelpDialog.showPop(tvTitle);
				break;
			case R.id.iv_select_project_name:
				presenter.selectProject();
				break;
			case R.id.iv_select_plan://选择计划
				// Plans are fetched only once a project name is shown.
				String proName = projectName.getText().toString();
				if ("".equals(proName)) {//判断项目名字
					ToastUtil.showToast(getActivity(), "请先选择项目");
				} else {
					presenter.getContractPlans();
				}
				break;
			case R.id.iv_select_sign_date://选择签订时间
				timeSelectType = 0;
				imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
				singleTimeDialog.showPop(tvTitle);
				break;
			case R.id.iv_select_deliveryTime://选择交货日期
				timeSelectType = 1;
				imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
				singleTimeDialog.showPop(tvTitle);
				break;
			case R.id.iv_supplier://选择供应商
				// Does nothing while no project is chosen. The pick returns through the
				// DataUpdateBean handler.
				if (!projectId.equals("")) {
					ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
					Bundle bundle1 = new Bundle();
					bundle1.putString("project", projectId);
					bundle1.putString("from", "OtherBargainAddFragment");
					choseSupplierFragment.setArguments(bundle1);
					FragmentFactory.addFragment(choseSupplierFragment, this);
				}
				break;
			case R.id.ll_type:
				// Stays silent while types have not arrived, and shows a toast if the server
				// returned none.
				if (choseBargainType != null) {
					if (bargainTypeData.size() < 1) {
						ToastUtil.showToast(getActivity(), "暂无数据");
					} else {
						choseBargainType.showPop(tvTitle);
					}
				}
				break;
			case R.id.iv_delete_plan://删除计划名称
				// Clearing sets planId to "" rather than null.
				planid.setText("");
				planId = "";
				ivDeletePlan.setVisibility(View.GONE);
				break;
			case R.id.iv_delete_sign_date://删除签订时间
				signdate.setText("");
				ivDeleteSignDate.setVisibility(View.GONE);
				break;
			case R.id.iv_delete_deliveryTime://删除交货日期
				deliverydate.setText("");
				ivDeleteDeliveryTime.setVisibility(View.GONE);
				break;
			case R.id.ll_select_invoice:
				mSelectInvoicePopWindow.show();
				break;
		}
	}

	@Subscribe
	public void onEventMainThread(DataUpdateBean event) {
		if (event.getType().equals("updateTeam")) {
			tvSupplierShow.setText(event.getTitle());
			provideId = Integer.parseInt(event.getName());
			if (type.equals("add")) {
				//获取合同信息
				presenter.getContractMsg();
			}
		}
	}

	//监听返回键
	@Override
	protected void setCodeBack() {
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
		try {
			getDialog().show();
		} catch (Exception ignored) {
		}
	}

	@Override
	public void hideLoading() {
		try {
			getDialog().cancel();
		} catch (Exception ignored) {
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
		// Returns "0" when no supplier has been chosen.
		return provideId + "";
	}

	@Override
	public String getPlanId() {
		// The plan and most party fields pass through CheckNullUtil.checkStringNull before
		// reaching the presenter, unlike getName, getComment and the delivery and payment-term
		// getters above, which return raw text.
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

	/**
	 * The parameter shadows the field type; only 0 enables the project check, and the shown calls
	 * always pass 0. Checks run in form order and the first failure toasts and returns false. They
	 * compare against "" exactly, so text made only of spaces passes.
	 */
	private boolean judge(int type) {
		String mProName = projectName.getText().toString();//项目
		if (type == 0 && "".equals(mProName)) {
			ToastUtil.showToast(getActivity(), "请选择项目");
			return false;
		} else if (tv_name.getText().toString().equals("")) {
			ToastUtil.showToast(getActivity(), "请填写合同名称");
			return false;
		} else if (tv_type.getText().toString().equals("")) {
			ToastUtil.showToast(getActivity(), "请选择合同类型");
			return false;
		} else {
			String mPartyA = partya.getText().toString();//甲方
			if ("".equals(mPartyA)) {
				ToastUtil.showToast(getActivity(), "请填写甲方");
				return false;
			} else {
				String mPartyB = tvSupplierShow.getText().toString();//乙方
				if ("".equals(mPartyB)) {
					ToastUtil.showToast(getActivity(), "请填写乙方");
					return false;
				} else if (signdate.getText().toString().equals("")) {
					ToastUtil.showToast(getActivity(), "请选择签订时间");
					return false;
				} else if (contractamount.getText().toString().equals("")) {
					ToastUtil.showToast(getActivity(), "请填写合同金额");
					return false;
				} else {
					return true;
				}
			}
		}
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
	public String getItemId() {
		// Reads the "id" argument again on each call; a new contract, which has none, yields "0".
		return String.valueOf(getArguments().getInt("id"));
	}

	@Override
	public String getdimDepart() {
		// Always sends an empty department.
		return "";
	}

	//提交（存草稿）的回调
	@Override
	public void AddResponse(QualityAddSuccessBean list) {
		mReimburseId = list.getBelongId() + "";
		if (choseType.equals("shenpi")) {
			presenter.updatePlanStatus();
			presenter.submit();
		} else {
			String statusCode = list.getStatusCode();
			if ("1".equals(statusCode)) {
				ToastUtil.showToast(getActivity(), "提交成功");
				// Screens opened from the approval flow return to the approval list after
				// refreshing it; all others post BackToHomeEvent and show the contract list.
				if (getArguments().getString("from") != null) {
					//流程编辑
					EventBus.getDefault().post(new WorkUpdateBean("approve"));
					FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
				} else {
					EventBus.getDefault().post(new BackToHomeEvent(true));
					FragmentFactory.showSpecialFragment(this, new OtherBargainFragment());
				}
			}
		}
	}

	//提交（存草稿）的回调
	@Override
	public void EditResponse(SimpleRes list) {
		// Unlike AddResponse, a draft counts as saved when the message text is "成功", not by status
		// code. mReimburseId is already set from the loaded details.
		if (choseType.equals("shenpi")) {
			presenter.updatePlanStatus();
			presenter.submit();
		} else {
			if ("成功".equals(list.getMsg())) {
				ToastUtil.showToast(getContext(), "提交成功");
				backToHome = true;
				if (getArguments().getString("from") != null) {
					//流程编辑
					EventBus.getDefault().post(new WorkUpdateBean("approve"));
					FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
				} else {
					EventBus.getDefault().post(new BackToHomeEvent(true));
					FragmentFactory.showSpecialFragment(this, new OtherBargainFragment());
				}
			}
		}
	}

	@Override
	public void contractPlansArrived(BargainPlanListBean list) {
		List<BargainPlanListBean.BodyBean.ContractPlanListBean> contractPlanList = list.getBody().getContractPlanList();
		if (contractPlanList != null && contractPlanList.size() > 0) {
			planPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_plan_name,
					R.layout.item_plan_msg, this, PopupSelectPlanHolder.class, contractPlanList);
			planPopupWindow.injectProjectId(projectId);
			planPopupWindow.injectContractType("QT");
			planPopupWindow.showPopWindow();
		} else {
			ToastUtil.showToast(getActivity(), "暂无可用可同计划");
		}
	}

	@Override
	public void projectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> selectProjectNameData) {
		projectInfoModelsBeans = selectProjectNameData;
		hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_project_name,
				R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class,
				projectInfoModelsBeans);
		hyPopupWindow.showPopWindow();
	}

	@Override
	public void setDetailsData(MaterialBargainDetailsOneBean list) {
		MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean bean = list.getBody().getMaterialContract();
		//给控件设置数据
		projectId = bean.getProjectId() + "";
		provideId = bean.getSupplierId();
		projectName.setText(bean.getProjectName());
		mReimburseId = bean.getBelongId();
		//计划ID
		planId = bean.getPlanId();
		//计划
		planid.setText(bean.getPlanName());
		tv_name.setText(bean.getSubjectname());
		otherContractType = bean.getOtherContractType();
		tv_type.setText(bean.getOtherContractTypeName());
		paymentmethod.setText(bean.getPaymentmethod());

		partya.setText(bean.getPartya());//甲方
		//乙方
		tvSupplierShow.setText(bean.getPartyb());
		signsite.setText(bean.getSignsite());
		tv_invoice.setText(bean.getBillType());
		//合同金额
		contractamount.setText((bean.getContractamount() == null ? "" : bean.getContractamount().toPlainString()));
		if (bean.getSigndate() == null) {
			signdate.setText("");
		} else {
			signdate.setText(bean.getSigndate() + "");
			ivDeleteSignDate.setVisibility(View.VISIBLE);
		}
		if (bean.getDeliverydate() == null) {
			deliverydate.setText("");
		} else {
			deliverydate.setText(bean.getDeliverydate() + "");
			ivDeleteDeliveryTime.setVisibility(View.VISIBLE);
		}
		qualitystandard.setText(bean.getQualitystandard());
		deliveryplace.setText(bean.getDeliveryplace());
		receivingunit.setText(bean.getReceivingunit());
		//付款条件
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
		presenter.getApprovalUserByBelongId();
		if (!bean.getImgUrl().equals("")) {
			initPhotos(bean.getImgUrl());
		}
		fileUrl = bean.getFileUrl();
		if (!bean.getFileUrl().equals("")) {
			ll_file.setVisibility(View.VISIBLE);
			// fileUrl holds comma-separated relative paths. Each is prefixed with MANAGE_URL,
			// which defaults to HYConstant.DEFAULT_WEB, for downloading, and its last path segment
			// is shown, so "a/b/x.pdf,c/y.doc" lists x.pdf and y.doc.
			String[] split = bean.getFileUrl().split(",");
			for (int x = 0; x < split.length; x++) {
				fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
				String[] split1 = split[x].split("/");
				fileData.add(split1[split1.length - 1]);
			}
			adapter1.notifyDataSetChanged();
		} else {
			ll_file.setVisibility(View.GONE);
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

	/**
	 * 得到图片集合
	 */
	@Override
	public List<String> getPath() {
		return pathList;
	}

	/**
	 * Turns the comma-separated relative paths into full URLs, counts them into fileNums and
	 * clears pathList so downloaded copies replace the old entries. The chain starts with the
	 * first URL, so "img/a.jpg,img/b.jpg" saves "a.jpg" first, and the loading dialog stays up
	 * until handleSelectImage.
	 */
	private void initPhotos(String urls) {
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

	//逐张下载图片，全部下载完成后刷新图片列表
	private void downPic(String fileName, String url) {
		// This local dir shadows the attachment folder field; images are stored in a separate
		// subfolder. Each call builds its own client with 90-second connect, read and write
		// timeouts.
		String dir = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/";
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}

		final File file = new File(dir + fileName);

		Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(90, TimeUnit.SECONDS)//设置连接超时时间
				.readTimeout(90, TimeUnit.SECONDS)//设置读取超时时间
				.writeTimeout(90, TimeUnit.SECONDS)//设置写入超时时间
				.build();

		HYService api = builder.client(client)
				.baseUrl(HYConstant.BASE_URL)
				.build()
				.create(HYService.class);
		Call<ResponseBody> call = api.upData(url);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
				if (response.code() == 200) {
					// Retrofit on Android delivers enqueue callbacks on the main thread, so the
					// body is written to disk on a new thread.
					new Thread() {
						@Override
						public void run() {
							super.run();
							BufferedSink sink = null;
							try {
								sink = Okio.buffer(Okio.sink(file));
								// Copies the whole response stream into the local file before its
								// path is counted.
								sink.writeAll(response.body().source());
								final String savedPath = file.getAbsolutePath();
								// fileNums is the number of URLs queued by initPhotos. The list is
								// refreshed, and the loading dialog hidden, only once that many
								// local paths have been collected. The list and the adapter must
								// be touched on the main looper.
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										pathList.add(savedPath);
										if (pathList.size() == fileNums) {
											handleSelectImage(pathList);
										}
									}
								});
								// Starts the next download only after this file is written, so
								// downloads run one after another. The head URL is dropped and the
								// new head is fetched while more than one URL remains.
								if (internetUrls != null && internetUrls.size() > 1) {
									internetUrls.remove(0);
									String filePath = internetUrls.get(0);
									String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
									downPic(suffix, filePath);
								}
							} catch (Exception e) {
								// A failed write is treated like a failed download, on the main
								// looper, so the count and the chain still move on.
								e.printStackTrace();
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										skipPic();
									}
								});
							} finally {
								// The sink is closed whether the write succeeded or failed.
								if (sink != null) {
									try {
										sink.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}.start();
				} else {
					// Any HTTP status other than 200 counts as a failed image.
					skipPic();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				skipPic();
			}
		});
	}

	//下载失败时跳过该图片，继续下载其余图片
	private void skipPic() {
		fileNums--;
		ToastUtil.showToast(getContext(), "图片下载失败");
		if (internetUrls != null && internetUrls.size() > 1) {
			internetUrls.remove(0);
			String filePath = internetUrls.get(0);
			String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
			downPic(suffix, filePath);
		}
		if (pathList.size() == fileNums) {
			handleSelectImage(pathList);
		}
	}

	/**
	 * Hides the loading dialog opened in initPhotos and shows the downloaded paths.
	 */
	private void handleSelectImage(List<String> pathList1) {
		hideLoading();
		adapter.setData(pathList1);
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
				//删除计划设置显示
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
		EventBus.getDefault().unregister(this);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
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
				List<CheckFeeApproveBean.BodyBean> body1 = checkFeeBean.getBody();
				backId = checkFeeBean.getBackId();
				approvalNumber = checkFeeBean.getApprovalNumber();
				CheckFeeApproveBean.BodyBean bodyBean1 = body1.get(0);
				listId = bodyBean1.getListId();
				nodeId = bodyBean1.getNodeId();
				submitType = bodyBean1.getType();
				step = bodyBean1.getStep();
				maxStep = bodyBean1.getMaxStep();
				if (pathList.size() > 0) {
					presenter.uploadPic();
				} else {
					if (type.equals("edit")) {
						presenter.sendEditRequest(choseType);
					} else {
						presenter.sendAddRequest(choseType);
					}
				}
			} else if (checkFeeBean.getApprovalNumber() == 1) {
				int selectePosition = 0;
				arrayString = checkFeeBean.getBody().get(selectePosition).getUserId() + "";
				List<CheckFeeApproveBean.BodyBean> body1 = checkFeeBean.getBody();
				backId = checkFeeBean.getBackId();
				approvalNumber = checkFeeBean.getApprovalNumber();
				CheckFeeApproveBean.BodyBean bodyBean1 = body1.get(0);
				listId = bodyBean1.getListId();
				nodeId = bodyBean1.getNodeId();
				submitType = bodyBean1.getType();
				step = bodyBean1.getStep();
				maxStep = bodyBean1.getMaxStep();
				if (pathList.size() > 0) {
					presenter.uploadPic();
				} else {
					if (type.equals("edit")) {
						presenter.sendEditRequest(choseType);
					} else {
						presenter.sendAddRequest(choseType);
					}
				}
			} else {
				// The adapter is rebuilt for each check; a tap marks one candidate as selected.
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

	/**
	 * The dialog is shown, given the custom layout and then dismissed, so the layout is set on its
	 * window once after the dialog has created its own content; later show calls reuse it.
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
	 * Builds the candidate grid in two columns. The confirm button closes the dialog first, then
	 * either stops with a toast when no approver is selected or copies the selected candidate's
	 * routing values and continues saving like setCheckApprove does.
	 */
	private void assignChooseDialogView(View dialogView) {
		TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
		submitRv = (RecyclerView) dialogView.findViewById(R.id.rv_choose_people);
		submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCheckedDialog.dismiss();
				arrayString = approveChoosePeopleAdapter.getArrays();
				if (arrayString != null && arrayString.length() > 0) {
					int selectePosition = approveChoosePeopleAdapter.getSelectedId();
					List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
					backId = checkFeeBean.getBackId();
					approvalNumber = checkFeeBean.getApprovalNumber();
					CheckFeeApproveBean.BodyBean bodyBean = body.get(selectePosition);
					listId = bodyBean.getListId();
					nodeId = bodyBean.getNodeId();
					submitType = bodyBean.getType();
					step = bodyBean.getStep();
					maxStep = bodyBean.getMaxStep();
					if (pathList.size() > 0) {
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
				//流程编辑
				EventBus.getDefault().post(new WorkUpdateBean("approve"));
				FragmentFactory.showSpecialFragment(this, new NewApproveListFragment());
			} else {
				EventBus.getDefault().post(new BackToHomeEvent(true));
				FragmentFactory.showSpecialFragment(this, new OtherBargainFragment());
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
		return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
	}

	@Override
	public String getUserIds() {
		return arrayString;
	}

	@Override
	public int getAcceptNot() {
		// Always reports 0 for this value.
		return 0;
	}

	@Override
	public int getApprovalNumber() {
		return approvalNumber;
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

	//自动填充
	@Override
	public void setContractMsg(ContractMsgBean data) {
		ContractMsgBean.BodyBean body = data.getBody();
		//甲方
		partyacomplianceofficer.setText(body.getPartyAComplianceOfficer());
		partyasignatory.setText(body.getPartyASignatory());
		partyaaddress.setText(body.getPartyAAddress());
		partyapostalcode.setText(body.getPartyAPostalCode());
		partyaphone.setText(body.getPartyAPhone());
		partyabank.setText(body.getPartyABank());
		partyaaccount.setText(body.getPartyAAccount());

		//乙方
		partybcomplianceofficer.setText(body.getPartyBComplianceOfficer());
		partybsignatory.setText(body.getPartyBSignatory());
		partybaddress.setText(body.getPartyBAddress());
		partybpostalcode.setText(body.getPartyBPostalCode());
		partybphone.setText(body.getPartyBPhone());
		partybbank.setText(body.getPartyBBank());
		partybaccount.setText(body.getPartyBAccount());
	}
}
