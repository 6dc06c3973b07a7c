/*
 * Shows one payment record in read-only form and, when the status is "D" and the isEdit argument
 * is set, lets the current user agree or reject it as an approval step. init reads the arguments,
 * sets the layout for the status and asks the presenter for the detail. setSuccess fills the form
 * and then requests the approval configuration, which setApprovalUserByBelongId may turn into an
 * editable approver chain held in approveData. Agree or reject then runs checkApprove, then
 * setCheckApprove, which either submits directly or lets the user pick a candidate in
 * mCheckedDialog, and finally getApproveSubmit. The presenter reads its inputs back through the
 * getters, so fields such as backId, listId, nodeId and arrayString must be set before each call.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayMentDetailContract;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayMentDetailPresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FinancePayMentDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

public class NewFinancePayMentDetailFragment extends BaseFragment implements NewFinancePayMentDetailContract.View {

	@BindView(R.id.rl_content)
	RelativeLayout rl_content;
	@BindView(R.id.iv_del)
	ImageView iv_del;
	@BindView(R.id.iv_have_read)
	ImageView iv_have_read;
	@BindView(R.id.ll_creatBy)
	LinearLayout ll_creatBy;
	@BindView(R.id.ll_form)
	LinearLayout ll_form;
	@BindView(R.id.tv_form)
	TextView tv_form;
	@BindView(R.id.ll_time)
	LinearLayout ll_time;
	@BindView(R.id.ll_ment)
	LinearLayout ll_ment;
	@BindView(R.id.ll_approve_parent)
	LinearLayout ll_approve_parent;
	@BindView(R.id.ll_chose_approve1)
	LinearLayout ll_chose_approve1;
	@BindView(R.id.rv_chose_approve)
	RecyclerView rv_chose_approve;
	@BindView(R.id.ll_chose_parent)
	LinearLayout ll_chose_parent;
	@BindView(R.id.tv_form_size)
	TextView tv_form_size;
	@BindView(R.id.btn_abandon)
	Button btn_abandon;
	@BindView(R.id.btn_finished)
	Button btn_finished;
	@BindView(R.id.iv_img1)
	ImageView iv_img1;
	@BindView(R.id.iv_img2)
	ImageView iv_img2;
	@BindView(R.id.ll_pass_or_not)
	LinearLayout ll_pass_or_not;

	@BindView(R.id.ll_look_help)
	LinearLayout ll_look_help;
	@BindView(R.id.ll_image)
	LinearLayout ll_image;
	@BindView(R.id.tv_code)
	TextView tv_code;
	@BindView(R.id.tv_allPrice)
	TextView tv_allPrice;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.tv_no_price)
	TextView tv_no_price;
	@BindView(R.id.tv_price_small)
	EditText tv_price_small;
	@BindView(R.id.tv_price_big)
	TextView tv_price_big;
	@BindView(R.id.tv_creatBy)
	TextView tv_creatBy;
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.tv_supplier)
	TextView tv_supplier;
	@BindView(R.id.tv_supplier_name)
	TextView tv_supplier_name;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_icon_set)
	ImageView ivIconSet;
	@BindView(R.id.et_opinion1)
	EditText et_opinion1;
	@BindView(R.id.et_opinion2)
	EditText et_opinion2;
	@BindView(R.id.ll_opinion2)
	LinearLayout ll_opinion2;
	@BindView(R.id.ll_opinion1)
	LinearLayout ll_opinion1;
	@BindView(R.id.tv_project)
	TextView tv_project;
	@BindView(R.id.et_remark)
	EditText et_remark;
	@BindView(R.id.iv_add_picture)
	ImageView iv_add_picture;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.et_pay_company)
	EditText et_pay_company;
	@BindView(R.id.et_rangli_price)
	EditText et_rangli_price;
	private ChoseApproveAdapter approveAdapter;
	private List<ContactPassPersonIdevent> approveData;
	private ApproveHelpDialog approveHelpDialog;
	private Dialog checkErrorDialog;
	private String fileUrl;
	private NewChoseDialog newChoseDialog1;
	/**
	 * Download folder on external storage; isFileExist and downLoadSucceed both build paths from
	 * it, so the downloaded file must land here to be opened.
	 */
	private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
	private String fileName;

	private String choseType;

	private String choseTypeName;
	private int creatBy;
	private NewFinancePayMentDetailPresenter presenter;
	private String proId;

	private String proName;
	private String status;
	private String financialId;
	private String supplierName;
	private String supplierId;
	private int tenantId;
	private AddFinancePaySettleListBean.DataBean beanList;
	private String endTime;
	private String startTime;
	private String allPrice;
	private String payList;
	private String from;
	private String info;

	private String arrayString;
	private String payType;
	private int chargeType;
	private String belongType;
	private boolean isEdit;
	private FinancePayMentDetailBean.DataBean data;
	private String mReimburseId;
	private String url;

	@Override
	protected BasePresenter createPresenter() {
		// Kept as a typed field as well as returned, because the click handlers and callbacks call
		// presenter methods that BasePresenter does not declare.
		presenter = new NewFinancePayMentDetailPresenter();
		return presenter;
	}

	@Override
	protected void setListeners() {
		ivBack.setOnClickListener(this);
		rl_content.setOnClickListener(this);
		iv_add_picture.setOnClickListener(this);
		ll_ment.setOnClickListener(this);
		rl_content.setOnClickListener(this);
		btn_abandon.setOnClickListener(this);
		btn_finished.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		ll_look_help.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		isShowNavigation(false);
	}

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.fragment_new_finance_pay_ment;
	}

	@Override
	protected void init() {
		// Registered here and unregistered in onDestroy; the subscriber receives the approver
		// picked in ChooseMemberFragment.
		EventBus.getDefault().register(this);
		initChooseDialog();
		// Both error dialogs are built once and later shown by setCheckApprove for status codes
		// 10006 and 10005.
		errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
		checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
		// The tenant id comes from the first stored user row, so a user must already be saved
		// locally before this fragment opens.
		tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

		ll_form.setVisibility(View.VISIBLE);
		ll_pass_or_not.setVisibility(View.GONE);
		iv_img1.setVisibility(View.GONE);
		iv_img2.setVisibility(View.GONE);
		// Every amount, payer and date field is disabled and its hint cleared, so the screen stays
		// read-only and empty values show as blank.
		tv_price_small.setEnabled(false);
		et_rangli_price.setEnabled(false);
		tv_creatBy.setEnabled(false);
		et_pay_company.setEnabled(false);
		tv_time.setEnabled(false);
		tv_price_small.setHint("");
		et_rangli_price.setHint("");
		tv_creatBy.setHint("");
		et_pay_company.setHint("");
		tv_time.setHint("");
		et_remark.setEnabled(false);
		tvTitle.setText("付款");
		rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
		// Without arguments status stays null, and the status checks below need it, so callers
		// must always pass at least "status".
		if (getArguments() != null) {
			proId = getArguments().getString("proId");
			financialId = getArguments().getString("financialId");
			proName = getArguments().getString("proName");
			supplierName = getArguments().getString("supplierName");
			status = getArguments().getString("status");
			isEdit = getArguments().getBoolean("isEdit");
			mReimburseId = getArguments().getString("id");
			belongType = getArguments().getString("belongType");
		}
		tv_supplier_name.setText(belongType+":");

		// "N" and "Y" show a stamp image and only the read-only et_opinion2 with the stored
		// advice; "D" with isEdit shows the agree and reject bar, a locked et_opinion1 for earlier
		// advice and an editable et_opinion2 for the new opinion.
		if (status.equals("N")) {
			tvRight.setText("审批进度");
			iv_have_read.setVisibility(View.VISIBLE);
			iv_have_read.setImageResource(R.mipmap.bg_unpass);
			ll_opinion1.setVisibility(View.GONE);
			ll_opinion2.setVisibility(View.VISIBLE);
			et_opinion2.setEnabled(false);

		} else if (status.equals("D")) {
			if (isEdit) {
				tvRight.setText("审批进度");
				ll_pass_or_not.setVisibility(View.VISIBLE);
				btn_abandon.setVisibility(View.VISIBLE);
				btn_finished.setText("同意");
				ll_opinion1.setVisibility(View.VISIBLE);
				ll_opinion2.setVisibility(View.VISIBLE);
				et_opinion1.setEnabled(false);

			} else {
				tvRight.setText("审批进度");
			}
		} else if (status.equals("Y")) {
			tvRight.setText("审批进度");
			iv_have_read.setVisibility(View.VISIBLE);
			iv_have_read.setImageResource(R.mipmap.bg_pass);
			ll_opinion1.setVisibility(View.GONE);
			ll_opinion2.setVisibility(View.VISIBLE);
			et_opinion2.setEnabled(false);
			et_opinion2.setHint("");
		}
		ivIconSet.setVisibility(View.GONE);

		ll_chose_approve1.setVisibility(View.VISIBLE);
		approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
		List<String> data1 = new ArrayList<>();
		data1.add("选择节点审批人");
		data1.add("审批流结束");
		// The first option opens the member picker with the current chain; the second turns the
		// last tile into an end marker with id 0, which getData skips and which lets btn_finished
		// go ahead because the tile is no longer named "添加".
		newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
			@Override
			public void click(String name) {
				if (name.equals("选择节点审批人")) {
					ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
					Bundle bundle1 = new Bundle();
					bundle1.putString("type", "choseApprove");
					bundle1.putSerializable("data", (Serializable) approveData);
					chooseMemberFragment.setArguments(bundle1);
					FragmentFactory.addFragment(chooseMemberFragment, NewFinancePayMentDetailFragment.this);
				} else if (name.equals("审批流结束")) {
					ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
					contactPassPersonIdevent.setIds(0);
					contactPassPersonIdevent.setName("结束");
					contactPassPersonIdevent.setUrl("");
					approveAdapter.setDates(approveData);
				}
			}
		}, data1);

		tv_project.setText(proName);
		tv_supplier.setText(supplierName);

		// Only the detail request starts here; the approval setup waits for setSuccess, so the
		// chain is built after the form is filled.
		presenter.getDetail();
	}

	@Override
	public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
		if (data.getBody() != null) {
			definedId = data.getBody().getListId();
			if (data.getBody().getIsOA() == 3) {
				if (status.equals("D")) {
					if (isEdit) {
						if (data.getBody().getIsMaxStep() == 1) {
							// Once true, btn_finished sends the custom chain through
							// approvalCustom instead of calling checkApprove directly.
							approvalCustom = true;
							List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
							ll_approve_parent.setVisibility(View.VISIBLE);
							ll_chose_parent.setVisibility(View.VISIBLE);
							approveData = new ArrayList<>();
							for (int x = 0; x < addProduct.size(); x++) {
								// Both branches add the same entry; the else branch also records
								// the user's index, which decides whether the "添加" tile appears
								// and which tap opens the dialog.
								if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
									approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
								} else {
									myPosition = x;
									approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
								}
							}
							// the current user is the last node, so a next approver can be appended
							if (myPosition == approveData.size() - 1) {
								approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
							}
							// Four tiles per row; each node is one tile and the "添加" placeholder,
							// if present, is last.
							rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
							approveAdapter = new ChoseApproveAdapter(approveData, getContext());
							rv_chose_approve.setAdapter(approveAdapter);
							approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
								@Override
								public void onItemClick(View view, int postion) {
									// Only the tile after the current user opens the choice dialog;
									// taps on other nodes do nothing.
									if (postion == approveData.size() - 1 && myPosition == approveData.size() - 2) {
										newChoseDialog1.showPop(tvTitle);
									}
								}
							});
						}

					}
				}

			}
		}
	}

	/**
	 * Set only for the editable max-step case in setApprovalUserByBelongId; it switches
	 * btn_finished between the plain and custom submit paths.
	 */
	private boolean approvalCustom = false;
	private int belongId = 44;
	/**
	 * Index of the current user in approveData; it stays 0 if no node holds the user's id.
	 */
	private int myPosition;
	/**
	 * Filled from the approval configuration and overwritten by customBeanData; getDefinedId and
	 * getApprovalUserListId both return it.
	 */
	private int definedId;

	@Subscribe
	public void onEventMainThread(ContactPassPersonIdevent event) {
		ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
		contactPassPersonIdevent.setIds(event.getIds());
		contactPassPersonIdevent.setName(event.getName());
		contactPassPersonIdevent.setUrl(event.getUrl());
		approveAdapter.setDates(approveData);
	}

	@Override
	public String getData() {
		AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
		addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
		addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
		addCustomDataBean.setIsOA(3);
		addCustomDataBean.setBelongId(belongId);
		List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
		for (int x = 0; x < approveData.size(); x++) {
			if (approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束")) {
			} else {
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
	public int getApprovalUserListId() {
		return definedId;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
			case R.id.btn_abandon:
				// Rejecting needs an opinion; acceptNotId 1 and an empty arrayString make
				// setCheckApprove submit without picking a next approver.
				if (TextUtils.isEmpty(et_opinion2.getText().toString())) {
					ToastUtil.showToast(getActivity(), "请输入审批意见");
				} else {
					acceptNotId = 1;
					arrayString = "";
					presenter.checkApprove();
				}

				break;
			case R.id.btn_finished:
				// Agree sets acceptNotId 0 first, because setCheckApprove uses it to decide
				// whether to ask for a next approver.
				acceptNotId = 0;
				if (!approvalCustom) {
					presenter.checkApprove();
				} else {
					// With a custom chain, the user must first pick a next approver or end the
					// chain; while the placeholder is still last, nothing is sent.
					if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
						ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
					} else {
						presenter.approvalCustom();
					}
				}

				break;
			case R.id.iv_back:
				moveBack();
				break;
			case R.id.rl_content:
				// Reads the loaded detail, and data is assigned only in setSuccess, so this tap
				// needs the detail to have arrived; a null contract type is sent as "LX".
				NewFinancePayFormDetailFragment newFinancePayFormDetailFragment = new NewFinancePayFormDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putString("proId", proId);
				bundle.putString("proName", proName);
				bundle.putString("supplierName", supplierName);
				bundle.putString("code", data.getCode());
				bundle.putString("legalPerson", data.getLegalPerson());
				bundle.putString("departName", data.getDepartName());
				bundle.putString("financialId", data.getFinancialId() + "");
				bundle.putString("from", "NewFinancePayMentDetailFragment");
				bundle.putString("status", "");
				bundle.putString("totalMoney", data.getAllPrice());
				bundle.putString("payPrice", data.getPayPrice());
				bundle.putString("belongType", belongType);
				bundle.putString("choseTypeName", data.getContent());
				if (data.getContractType() == null) {
					bundle.putString("contractType", "LX");
				} else {
					bundle.putString("contractType", data.getContractType());
				}
				newFinancePayFormDetailFragment.setArguments(bundle);
				FragmentFactory.addFragment(newFinancePayFormDetailFragment, this);
				break;
			case R.id.ll_ment:
				// A fresh timestamp name such as "1700000000000.pdf" keeps each download apart;
				// getFileName and getUrl hand the name and link to the presenter.
				fileName = System.currentTimeMillis() + ".pdf";
				fileUrl = getUrls();
				presenter.downLoadFile();
				break;
			case R.id.ll_look_help:
				approveHelpDialog.showPop(tvTitle);
				break;
			case R.id.iv_add_picture:
				// url is "" when the record has no attachment (see setSuccess), so the viewer
				// opens only for a real image link.
				if (!url.equals("")) {
					ArrayList<String> urls = new ArrayList<>();
					urls.add(url);
					Intent intent = new Intent(getActivity(), ShowImageActivity.class);
					intent.putStringArrayListExtra("url", urls);
					intent.putExtra("position", 0);
					startActivity(intent);
				}
				break;
			case R.id.tv_right:
				Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
				if ("Y".equals(status)) {
					procedure.putExtra("pass", true);
				}
				// mReimburseId must be a numeric string, because Integer.valueOf throws on
				// anything else; the "pass" extra is added only for status "Y".
				procedure.putExtra("signId", Integer.valueOf(mReimburseId));
				procedure.putExtra("type", "goods_gain");
				procedure.putExtra("payType", 2);
				startActivity(procedure);
				break;
		}
	}

	/**
	 * 0 for agree and 1 for reject; getAcceptNot hands it to the presenter and setCheckApprove
	 * uses it to skip approver selection on reject.
	 */
	private int acceptNotId;
	private Dialog mCheckedDialog;
	private CheckFeeApproveBean checkFeeBean;
	/**
	 * backId through maxStep are copied from the check result just before getApproveSubmit, so the
	 * presenter's getters always reflect the last chosen candidate.
	 */
	private int backId;
	private int approvalNumber;
	private long listId;
	private int nodeId;
	private String submitType;
	private int step;
	private int maxStep;
	private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
	/**
	 * Created in assignChooseDialogView; setCheckApprove puts a new adapter on it for each
	 * multi-candidate result.
	 */
	private RecyclerView submitRv;

	private Dialog errorDialog;

	/**
	 * The status codes 10006 and 10005 show the prepared error dialogs. Otherwise approvalNumber
	 * decides: 0 clears the next approvers and submits nothing; -1 submits with no next approver;
	 * 1 submits an agree with the single candidate's userId; any larger count fills the chooser.
	 */
	@Override
	public void setCheckApprove(CheckFeeApproveBean bean) {
		checkFeeBean = bean;
		if ("10006".equals(checkFeeBean.getStatusCode())) {
			errorDialog.show();
		} else if ("10005".equals(checkFeeBean.getStatusCode())) {
			checkErrorDialog.show();
		} else {
			if (checkFeeBean.getApprovalNumber() == 0) {
				arrayString = "";
			} else if (checkFeeBean.getApprovalNumber() == -1) {
				arrayString = "";
				submitDirectly();
			} else if (checkFeeBean.getApprovalNumber() == 1) {
				// On agree, the single candidate's userId becomes the next approver; on reject
				// none is sent.
				arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
				submitDirectly();
			} else {
				// Each click marks one candidate as selected; the dialog's confirm button later
				// reads the choice through getArrays and getSelectedId.
				approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
				submitRv.setAdapter(approveChoosePeopleAdapter);
				approveChoosePeopleAdapter.
						setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
							@Override
							public void onItemClick(View view, int postion) {
								approveChoosePeopleAdapter.setSeclection(postion);
								approveChoosePeopleAdapter.notifyDataSetChanged();
							}
						});
				if (acceptNotId == 0) {
					mCheckedDialog.show();
				} else {
					arrayString = "";
					submitDirectly();
				}
			}

		}

	}

	private void submitDirectly() {
		// Always takes the first body entry; with a null or empty body, nothing is submitted.
		List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
		backId = checkFeeBean.getBackId();
		approvalNumber = checkFeeBean.getApprovalNumber();
		if (body != null && body.size() > 0) {
			CheckFeeApproveBean.BodyBean bodyBean = body.get(0);
			listId = bodyBean.getListId();
			nodeId = bodyBean.getNodeId();
			submitType = bodyBean.getType();
			step = bodyBean.getStep();
			maxStep = bodyBean.getMaxStep();

			presenter.getApproveSubmit();
		}
	}

	/**
	 * 初始化审批人选择dialog
	 */
	private void initChooseDialog() {
		// show() runs the dialog's creation and installs its default layout; setting the window
		// content after that replaces it, and dismiss hides the dialog until setCheckApprove needs
		// it.
		View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
		assignChooseDialogView(DialogView);
		mCheckedDialog = new AlertDialog.Builder(getContext()).create();
		mCheckedDialog.setCanceledOnTouchOutside(false);
		mCheckedDialog.show();
		mCheckedDialog.getWindow().setContentView(DialogView);
		mCheckedDialog.dismiss();
	}

	private void assignChooseDialogView(View dialogView) {
		// The dialog closes before the check, so an empty pick shows the toast and ends the flow
		// until the user taps agree again.
		TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
		submitRv = (RecyclerView) dialogView.findViewById(R.id.rv_choose_people);
		submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));

		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCheckedDialog.dismiss();
				arrayString = approveChoosePeopleAdapter.getArrays();
				if (arrayString == null || arrayString.length() <= 0) {
					ToastUtil.showToast(getActivity(), "请选择审批人");
				} else {
					int selectedId = approveChoosePeopleAdapter.getSelectedId();
					List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
					backId = checkFeeBean.getBackId();
					approvalNumber = checkFeeBean.getApprovalNumber();
					// Unlike submitDirectly, this uses the selected candidate's entry, so listId,
					// nodeId and step follow the user's pick.
					CheckFeeApproveBean.BodyBean bodyBean = body.get(selectedId);
					listId = bodyBean.getListId();
					nodeId = bodyBean.getNodeId();
					submitType = bodyBean.getType();
					step = bodyBean.getStep();
					maxStep = bodyBean.getMaxStep();

					presenter.getApproveSubmit();
				}
			}
		});
	}

	@Override
	public void submitSucceed(RequestStatusBean res) {
		// Only status code "1" counts as success; it posts a WorkUpdateBean so other screens can
		// refresh, then leaves this fragment. Any other code is silently ignored.
		if ("1".equals(res.getStatusCode())) {
			ToastUtil.showToast(getActivity(), "提交成功");
			EventBus.getDefault().post(new WorkUpdateBean("approve"));

			moveBack();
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
		// Uses unique(), which expects exactly one stored user row.
		return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
	}

	@Override
	public String getUserIds() {
		return arrayString;
	}

	@Override
	public int getAcceptNot() {
		return acceptNotId;
	}

	@Override
	public int getApprovalNumber() {
		return approvalNumber;
	}

	@Override
	public String getRemark() {
		// Reads the editable opinion box, so a reject's required text and an agree's optional note
		// both come from et_opinion2.
		return et_opinion2.getText().toString();
	}

	private String getUrls() {
		// The project and supplier names are URI-encoded so spaces and non-ASCII characters
		// survive in the query; the stored token goes last.
		fileUrl = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/fkPayMentPdf" +
				"?id=" + financialId + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName) + "&token=" + SPTool.getString("token", "");
		return fileUrl;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// When the fragment is shown again, the back key is routed back to it, because another
		// fragment may have taken the handler in the meantime.
		if (!hidden) {
			setCodeBack();
		}
	}

	@Override
	protected void setCodeBack() {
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding here fills the @BindView fields on the base class's inflated view before init
		// and the listeners touch them.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onFailed(String msg) {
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
	public String getFileName() {
		return fileName;
	}

	@Override
	public String getUrl() {
		return fileUrl;
	}

	@Override
	public void downLoadSucceed() {
		if (isFileExist(fileName)) {
			if (fileName != null) {
				String suffix = getSuffix(fileName);
				if ("doc".equals(suffix) || "docx".equals(suffix)) {
					getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
				} else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
					getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
				} else if ("jpg".equals(suffix) || "png".equals(suffix)) {
					getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
				} else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
					getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
				} else if ("txt".equals(suffix)) {
					getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
				} else if ("pdf".equals(suffix)) {
					getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
				} else if ("chm".equals(suffix)) {
					getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
				}
			}
		}
	}

	private String getSuffix(String name) {
		// Example: "1700.pdf" has its dot at index 4 and gives "pdf"; a name with no dot, or only
		// a leading dot, gives "".
		int idx = name.lastIndexOf(".");
		String extention = "";
		if (idx > 0) {
			extention = name.substring(idx + 1);
		}
		return extention;
	}

	private boolean isFileExist(String fileName) {
		File file = new File(dir, fileName);
		return file.exists();
	}

	@Override
	public void downLoadFailed() {
		ToastUtil.showToast(getActivity(), "打开失败");
	}

	@Override
	public void setSuccess(FinancePayMentDetailBean list) {
		// Stored advice goes to et_opinion2 for "N" and "Y"; in other states it goes to the locked
		// et_opinion1, so et_opinion2 stays free for the new opinion.
		if (status.equals("N") || status.equals("Y")) {
			et_opinion2.setText(list.getAdvice());
		} else {
			et_opinion1.setText(list.getAdvice());
		}

		et_remark.setText(list.getComment());
		data = list.getData();
		tv_form.setText(data.getFkCode() + "附件.pdf");
		tv_form_size.setText(testRandom());
		// A null or empty file hides the image row and sets url to "", which the picture tap
		// handler relies on; otherwise the path is appended to the stored manage URL.
		if (data.getFile() == null) {
			ll_image.setVisibility(View.GONE);
			url = "";
		} else {
			if (data.getFile().equals("")) {
				ll_image.setVisibility(View.GONE);
				url = "";
			} else {
				ll_image.setVisibility(View.VISIBLE);
				url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + data.getFile();
			}
		}

		tv_code.setText(data.getCode());
		tv_allPrice.setText(data.getAllPrice());
		tv_price.setText(data.getPayPrice());
		tv_price_small.setText(data.getMoney());

		tv_price_big.setText(data.getMoneyChina());
		tv_creatBy.setText(data.getUserName());
		et_pay_company.setText(data.getUnit());
		tv_time.setText(getTime(data.getCheckOutTime()));
		// Both prices must parse as doubles. For example, "1000" and "400.5" show "599.5", and
		// whole results print with ".0", such as "600.0"; the difference is taken in decimal, so 38920.4 less 15500.6 shows 23419.8.
		tv_no_price.setText("" + java.math.BigDecimal.valueOf(Double.parseDouble(data.getAllPrice())).subtract(java.math.BigDecimal.valueOf(Double.parseDouble(data.getPayPrice()))));
		et_rangli_price.setText(data.getDiscountMoney());
		Glide.with(getContext()).load(url).into(iv_add_picture);
		// Requested only after the detail has loaded, so setApprovalUserByBelongId can rely on
		// status, isEdit and the filled form.
		presenter.getApprovalUserByBelongId();
	}

	public String getTime(long time) {
		// Formats epoch milliseconds in the device's time zone with a Chinese year, month and day
		// pattern.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
		String date = sf.format(calendar.getTime());
		return date;
	}

	public String getTime1(long time) {
		// Same conversion as getTime, but the pattern stops at the month.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月");
		String date = sf.format(calendar.getTime());
		return date;
	}

	@Override
	public String getProjecrId() {
		return proId;
	}

	@Override
	public String getFinancialId() {
		return financialId;
	}

	// placeholder attachment size shown in the list
	private String testRandom() {
		Random random = new Random();
		// nextInt(20) returns 0 to 19, so the text runs from "20kb" to "39kb"; a draw of 7 gives
		// "27kb".
		int i = random.nextInt(20) + 20;
		return i + "kb";
	}

}
