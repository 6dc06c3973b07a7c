/*
 * Shows an editable expense-claim form and keeps its amounts and submit chain in step. Its rows
 * come either from a list of ManagerFeeStoreBean passed under the "bean" argument or from a
 * reimbursement detail response, and the summed amount and its Chinese uppercase form follow the
 * rows. Pressing submit goes through ReimbursementEditPresenter: the presenter saves the form,
 * uploads files when pathList holds any, and then fetches approvers. When several approvers come
 * back, a choose-people dialog opens, and its confirm button stores the chosen step data and calls
 * submmit. Attachments of a loaded claim are downloaded one after another into pathList and appear
 * in a three-column grid once the expected count is reached. Choosing a fee type records the
 * tapped row's tag, fetches the types, and writes the picked id and name back into that row.
 */
package com.fenvalix.projectmanager.work.baoxiao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectFeeTypeHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.feedback.adapter.FeedBackAdapter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeStoreBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementDetailRes;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.baoxiao.mvp.ReimbursementEditContruct;
import com.fenvalix.projectmanager.work.baoxiao.mvp.ReimbursementEditPresenter;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.User;

/**
 * Acts as the View of ReimbursementEditContruct. The presenter pulls form values through the
 * getters near the end of the class and pushes results back through the Arrived, set and
 * submitSucceed callbacks. As a PopUpItemClickedListener it also receives the fee-type picks from
 * the popup.
 */
public class ReimbursementEditFragment extends BaseFragment implements ReimbursementEditContruct.View, PopUpItemClickedListener {


    private RelativeLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvSave;
    private EditText name;
    private EditText department;
    private LinearLayout detailItems;
    private TextView tvRemark;
    private EditText etRemarkShow;
    private TextView money;
    private EditText etMoneyShow;
    private TextView moneyCapital;
    private TextView moneyCapitalShow;
    private ImageView ivAddPicture;
    /**
     * Starts as the layout's R.id.rv but is reassigned in assignChooseDialogView to the approver
     * dialog's list. After init it therefore points at the dialog, which is where setFeeExamers
     * attaches the approver adapter.
     */
    private RecyclerView rv;
    private TextView tvUpper;
    private LinearLayout llUpper;
    private TextView suggestionUpper;
    private TextView tvMine;
    private LinearLayout llMine;
    private EditText suggestionMine;
    private Button btnSubmit;
    private LinearLayout llPassOrNot;
    private Button btnAbandon;
    private Button btnFinished;
    /**
     * Holds the layout's R.id.rv for the photo grid fed by FeedBackAdapter. It is looked up from
     * the same id as rv but is not reassigned anywhere in this class.
     */
    private RecyclerView mRecyclerView;
    private ReimbursementEditPresenter mPresenter;
    private FeedBackAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Sum of the detail amounts. It is rebuilt by initManagerItems, initItems and countTotal,
     * taken from the body in reimbursementDetailArrived, and handed to the presenter by getTotal.
     */
    private BigDecimal total;
    private String state;
    private int id;
    private int applicantId;
    private String applicantName;
    private int departId;
    private String departName;
    private List<ReimbursementDetailRes.BodyBean.FeeReimburseAttachmentBean> feeReimburseAttachment;
    private List<ReimbursementNewDetailsBean.BodyBean.FeeReimburseDetailsListBean> feeReimburseDetailsList;
    private int projectId;
    private String remark;
    private int isShowApproval;
    private boolean once = true;
    private Dialog mCheckedDialog;
    private Dialog mChooseFeeTypeDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Approver ids for submission, returned by both getApproveIds and getUserIds. It is null when
     * the approver count is 0, the first user's id when the count is 1, and otherwise the
     * adapter's selection string taken on confirm.
     */
    private String arrayString;
    private int itemId;
    /**
     * Fee types from the last setTypeBean answer. Positions in the popup and in the list dialog
     * index straight into this list.
     */
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;
    /**
     * Tag of the detail row whose fee type is being chosen. Rows are tagged with their index as a
     * string, so this links the asynchronous fee-type answer back to the right row.
     */
    private String clickedTag;
    private String approvalerId;
    /**
     * Kept so onItemClicked can close the popup that setTypeBean opened.
     */
    private HYPopupWindow hyPopupWindow;
    /**
     * listId through maxStep hold the step data of the chosen approver. They are set in the
     * dialog's confirm handler and read back by the presenter through getListId, getNodeId,
     * getSubmitType, getStep and getMaxStep.
     */
    private int listId;
    private int nodeId;
    private String type;
    private String submitType;
    private int step;
    private int maxStep;
    private String disAgree;
    private String reimburseId = null;
    /**
     * Local image paths shown in the grid, filled by the album picker or by downloaded
     * attachments. Whether it is empty decides if editFiles runs after the form is saved.
     */
    private List<String> pathList;
    /**
     * Number of attachment downloads expected to land in pathList. It goes up once per URL in
     * initPhotos and down in skipPic, and the grid refreshes when pathList.size() equals it.
     */
    private int fileNums = 0;
    /**
     * Queue of full attachment URLs. The head is the one being downloaded and is removed before
     * the next one starts.
     */
    private ArrayList<String> internetUrls;
    private int approvalNumber;
    private int backId;
    /**
     * Fee entries handed in through the "bean" argument. Deleting a row removes its entry here
     * before all rows are rebuilt.
     */
    private List<ManagerFeeStoreBean> storeBeans;
    @BindView(R.id.ll_suggestion)
    LinearLayout llSuggestion;
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {

        // Keeps the presenter in mPresenter as well as returning it, because click handlers and
        // callbacks call it directly.
        return mPresenter = new ReimbursementEditPresenter();
    }

    @Override
    protected void setListeners() {
        // Only the back icon, the submit button and the right title text get listeners here, and
        // all of them route into click(View).
        ivBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvRight.setOnClickListener(this);

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                moveBack();
                break;
            case R.id.btn_submit:
                // Starts the submit chain: the presenter saves the form and answers in
                // onEidtWordArrived.
                mPresenter.editReimbursementWord();
                break;
            case R.id.iv_add_picture:
                // Opens the album picker with a cap of 8. The chosen paths return to
                // onActivityResult under request code 100.
                Intent intent = new Intent(getActivity(), AlbumActivity.class);
                intent.putExtra("limitCount", 8); // 最多选择张图片
                intent.putExtra("picCount", 0);
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TAG", "ok");
        // Only answers to request 100 with RESULT_OK are handled; a cancelled pick leaves pathList
        // and the grid as they were.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (pathList == null) {
                    pathList = Album.parseResult(data);
                } else {
                    // Rejects the whole new pick when it would push the count past 8. With 6
                    // images kept and 3 chosen, 9 > 8, so nothing is added and a toast asks the
                    // user to delete some first.
                    if ((pathList.size() + Album.parseResult(data).size()) > 8) {
                        ToastUtil.showToast(getActivity(), "选择上传的图片不能大于8张，请删除后再选择");
                        return;
                    }
                    pathList.addAll(Album.parseResult(data));
                }

                // The grid is refreshed from the merged list, so earlier picks stay visible next
                // to the new ones.
                handleSelectImage(pathList);

            }
        }
    }

    /**
     * Hands the list to the grid adapter, then shows the add-picture icon for an empty or null
     * list and the grid for one or more images.
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            ivAddPicture.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            ivAddPicture.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void moveBack() {
        // Posts a WorkUpdateBean tagged "reimbursement" so EventBus subscribers can refresh, then
        // shows the fragment registered as "WorkFragment" and removes this one. The back icon, the
        // system back handler and submitSucceed all end here.
        EventBus.getDefault().post(new WorkUpdateBean("reimbursement"));
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("WorkFragment"));
        FragmentFactory.delFragment(this);

    }

    @Override
    protected void initViews() {
        // Looks up every view by id on rootView. At this point rv and mRecyclerView both refer to
        // R.id.rv of the layout.
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_base_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        tvSave = (TextView) rootView.findViewById(R.id.tv_save);
        name = (EditText) rootView.findViewById(R.id.name);
        department = (EditText) rootView.findViewById(R.id.department);
        detailItems = (LinearLayout) rootView.findViewById(R.id.detail_items);
        tvRemark = (TextView) rootView.findViewById(R.id.tv_remark);
        etRemarkShow = (EditText) rootView.findViewById(R.id.et_remark_show);
        money = (TextView) rootView.findViewById(R.id.money);
        etMoneyShow = (EditText) rootView.findViewById(R.id.et_money_show);
        moneyCapital = (TextView) rootView.findViewById(R.id.money_capital);
        moneyCapitalShow = (TextView) rootView.findViewById(R.id.money_capital_show);
        ivAddPicture = (ImageView) rootView.findViewById(R.id.iv_add_picture);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        tvUpper = (TextView) rootView.findViewById(R.id.tv_upper);
        llUpper = (LinearLayout) rootView.findViewById(R.id.ll_upper);
        suggestionUpper = (TextView) rootView.findViewById(R.id.suggestion_upper);
        tvMine = (TextView) rootView.findViewById(R.id.tv_mine);
        llMine = (LinearLayout) rootView.findViewById(R.id.ll_mine);
        suggestionMine = (EditText) rootView.findViewById(R.id.suggestion_mine);
        btnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        llPassOrNot = (LinearLayout) rootView.findViewById(R.id.ll_pass_or_not);
        btnAbandon = (Button) rootView.findViewById(R.id.btn_abandon);
        btnFinished = (Button) rootView.findViewById(R.id.btn_finished);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_reimbursement_edit;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        // pathList, feeTypeListBeen and internetUrls start out as empty lists, so later add and
        // clear calls have a list to work on.
        pathList = new ArrayList<>();
        feeTypeListBeen = new ArrayList<>();
        internetUrls = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        // Builds the approver dialog now, which also redirects rv to the dialog's list; the photo
        // grid keeps working through mRecyclerView.
        initChooseDialog();
        // Three images per row in the photo grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new FeedBackAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        inflater = LayoutInflater.from(getActivity());
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        tvTitle.setText("管理费");
        tvSave.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        // With arguments, the rows come from the "bean" list and the suggestion and pass/reject
        // areas are hidden. Without arguments no rows are built here.
        if (arguments != null) {
            storeBeans = getArguments().getParcelableArrayList("bean");
                llSuggestion.setVisibility(View.GONE);
                llPassOrNot.setVisibility(View.GONE);
            initManagerItems();
        }



    }


    /**
     * Wires the approver dialog: a two-column list on rv and a confirm button.
     */
    private void assignChooseDialogView(View dialogView) {

        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the selection is read, so an empty selection only shows
                // a toast and the user has to trigger the flow again to choose.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    // The selected index picks a BodyBean from the approver answer. Its listId,
                    // nodeId, type, step and maxStep, together with backId and approvalNumber from
                    // the whole bean, are stored for the presenter to read back through the
                    // getters once submmit runs.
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
                    mPresenter.submmit();
                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }

            }
        });

    }

    private void initChooseDialog() {
        // The dialog is shown once so its window exists before setContentView replaces the alert
        // layout. It is then dismissed right away, so a later show presents the prepared view.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        // A stray tap outside cannot close the dialog; it closes only through confirm.
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    @Override
    protected void setCodeBack() {

        // Registers a back handler on MainActivity so a system back press runs moveBack, the same
        // as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Rebuilds all rows from storeBeans. It clears the container, adds each ActualFee string into
     * total, and inflates one item_reimbursement per bean showing the use time, name and fee. It
     * sets the amount fields only when at least one bean exists; with a null or empty list the
     * rows are cleared but the amount fields keep their old text.
     */
    private void initManagerItems() {
        detailItems.removeAllViews();
        // new BigDecimal(0.00) starts the sum at zero. Each ActualFee goes through the String
        // constructor, which throws on text that is not a decimal number.
        total = new BigDecimal(0.00);
        if (storeBeans != null && storeBeans.size() > 0) {
            for (int i = 0; i < storeBeans.size(); i++) {
                final ManagerFeeStoreBean managerFeeStoreBean = storeBeans.get(i);
                // A null entry gets no row and adds nothing to the sum.
                if (managerFeeStoreBean != null) {
                    String money = managerFeeStoreBean.getActualFee();
                    String time = managerFeeStoreBean.getUseTime();

                    total = total.add(new BigDecimal(money));
                    final String feeTypeName = managerFeeStoreBean.getName();
                    final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_reimbursement, null);
                    RelativeLayout llSelect = (RelativeLayout) layout.findViewById(R.id.ll_select);
                    llSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // remember which detail row the fee type is chosen for
                            clickedTag = (String) layout.getTag();
                            mPresenter.getFeeType();
                        }
                    });
                    TextView posReimbursement = (TextView) layout.findViewById(R.id.pos_reimbursement);
                    TextView useShow = (TextView) layout.findViewById(R.id.use_show);
                    EditText text = (EditText) layout.findViewById(R.id.tv_use);
                    TextView feeTypeShow = (TextView) layout.findViewById(R.id.fee_type_show);
                    TextView view1 = (TextView) layout.findViewById(R.id.fee_id);
                    final EditText moneyShow = (EditText) layout.findViewById(R.id.money_show);
                    ImageView view2 = (ImageView) layout.findViewById(R.id.iv_add_picture);
                    TextView delete = (TextView) layout.findViewById(R.id.delete);
                    // Any edit to this row's amount reruns countTotal, which re-adds the
                    // money_show text of every row already in the container.
                    moneyShow.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            countTotal();
                        }
                    });
                    // The label uses the list index plus one, so the first bean shows 费用明细1:.
                    posReimbursement.setText("费用明细" + (i + 1) + ":");
                    useShow.setText(time);
                    feeTypeShow.setText(feeTypeName);
                    moneyShow.setText(money);
                    // Deleting removes the bean from storeBeans and rebuilds everything, so the
                    // labels, tags and totals come again from the remaining list.
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            storeBeans.remove(managerFeeStoreBean);
                            initManagerItems();
                        }
                    });
                    // The tag is the child count taken before addView, which is the row's position
                    // in detailItems as a string ("0", "1", ...). clickedTag and findViewWithTag
                    // match on this value.
                    layout.setTag(String.valueOf(detailItems.getChildCount()));
                    detailItems.addView(layout);
                }

            }
            // Shows total as plain decimal text and as Chinese uppercase via NumberToCN; for
            // example, 12.34 becomes 壹拾贰圆叁角肆分.
            etMoneyShow.setText(total.toPlainString());
            moneyCapitalShow.setText(NumberToCN(total.doubleValue()));
        }
    }

    /**
     * Builds rows the same way as initManagerItems but from the detail response's list. Each row
     * also gets the fee type id in the hidden fee_id field and the purpose as its use text, and no
     * delete handler is attached here.
     */
    private void initItems() {
        detailItems.removeAllViews();
        total = new BigDecimal(0.00);
        if (feeReimburseDetailsList != null && feeReimburseDetailsList.size() > 0) {
            for (int i = 0; i < feeReimburseDetailsList.size(); i++) {
                ReimbursementNewDetailsBean.BodyBean.FeeReimburseDetailsListBean feeReimburseDetailsListBean = feeReimburseDetailsList.get(i);
                if (feeReimburseDetailsListBean != null) {
                    String createAt = feeReimburseDetailsListBean.getCreateAt();
                    int feeTypeId = feeReimburseDetailsListBean.getFeeTypeId();

                    BigDecimal money = new BigDecimal(feeReimburseDetailsListBean.getMoney());

                    total = total.add(money);
                    final String feeTypeName = feeReimburseDetailsListBean.getFeeTypeName();
                    String purpose = feeReimburseDetailsListBean.getPurpose();
                    final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_reimbursement, null);
                    RelativeLayout llSelect = (RelativeLayout) layout.findViewById(R.id.ll_select);
                    llSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // remember which detail row the fee type is chosen for
                            clickedTag = (String) layout.getTag();
                            mPresenter.getFeeType();
                        }
                    });
                    TextView posReimbursement = (TextView) layout.findViewById(R.id.pos_reimbursement);
                    TextView useShow = (TextView) layout.findViewById(R.id.use_show);
                    TextView feeTypeShow = (TextView) layout.findViewById(R.id.fee_type_show);
                    TextView feeId = (TextView) layout.findViewById(R.id.fee_id);
                    EditText moneyShow = (EditText) layout.findViewById(R.id.money_show);
                    moneyShow.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            countTotal();
                        }
                    });
                    posReimbursement.setText("费用明细" + (i + 1) + ":");
                    useShow.setText(purpose);
                    feeTypeShow.setText(feeTypeName);
                    feeId.setText(feeTypeId + "");
                    // toPlainString keeps the amount out of exponent form; for example, a value of
                    // 1E+3 is shown as 1000.
                    moneyShow.setText(money.toPlainString());


                    layout.setTag(String.valueOf(detailItems.getChildCount()));
                    detailItems.addView(layout);
                }

            }
            etMoneyShow.setText(total.toPlainString());
            moneyCapitalShow.setText(NumberToCN(total.doubleValue()));
        }
    }

    /**
     * Recomputes total from the money_show text of each row, in container order. Empty fields are
     * skipped, and any other text must parse with Double.valueOf. With no rows at all it does
     * nothing, so the previous total and amount text stay.
     */
    private void countTotal() {
        int childCount = detailItems.getChildCount();
        if (childCount > 0) {
            total = new BigDecimal(0.00);
            for (int i = 0; i < childCount; i++) {
                LinearLayout childAt = (LinearLayout) detailItems.getChildAt(i);
                EditText moneyET = (EditText) childAt.findViewById(R.id.money_show);
                String moneyER = moneyET.getText().toString();
                if (moneyER != null && moneyER.length() > 0) {
                    Double moneyD = Double.valueOf(moneyER);
                    total = total.add(new BigDecimal(moneyD));
                }


            }
            etMoneyShow.setText(total.toPlainString());
            moneyCapitalShow.setText(NumberToCN(total.doubleValue()));
        }


    }

    /**
     * zheng[0] closes the integer part, and zheng[1] stands in for the fraction when both decimal
     * digits are 0.
     */
    private static final String[] zheng = {"圆", "整"};
    private static final String[] cnArr = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Place units indexed by a digit's position from the right: 0 is the ones place, 1 is 拾, 2 佰,
     * 3 仟, 4 万, and so on up to 8, which is 亿.
     */
    private static final String[] danwei = {"", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿"};
    private static final String ling = "零";
    /**
     * units[0] follows the first decimal digit and units[1] the second.
     */
    private static final String[] units = {"角", "分"};

    /**
     * Spells a number in uppercase money words using regex cleanup instead of lookup tables. It
     * builds the fraction, then the integer part in four-digit groups, then removes surplus zero
     * places. Example for 12.5: the fraction gives 伍角, and the first group gives 零仟零佰壹拾贰圆; after
     * cleanup the result is 壹拾贰圆伍角. For 0 the result is 零元整.
     */
    public static String digitUppercase(double n) {
        String fraction[] = {"角", "分"};
        String digit[] = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String unit[][] = {{"圆", "万", "亿"}, {"", "拾", "佰", "仟"}};

        // A negative input gets a 负 prefix, and the digits are built from the absolute value.
        String head = n < 0 ? "负" : "";
        n = Math.abs(n);

        String s = "";
        // Reads the tenths and then the hundredths digit by scaling and flooring. A zero digit is
        // removed together with its unit, so 0.05 yields only 伍分.
        for (int i = 0; i < fraction.length; i++) {
            s += (digit[(int) (Math.floor(n * 10 * Math.pow(10, i)) % 10)] + fraction[i])
                    .replaceAll("(零.)+", "");
        }
        // When both fraction digits are zero, s becomes 整.
        if (s.length() < 1) {
            s = "整";
        }
        // The integer part is cast to int, so the grouping below works on at most ten digits.
        int integerPart = (int) Math.floor(n);

        // Takes the integer part four digits at a time, and the groups are followed by 圆, 万 and 亿
        // in turn. The loop stops once integerPart reaches 0.
        for (int i = 0; i < unit[0].length && integerPart > 0; i++) {
            String p = "";
            // The inner loop runs all four places whenever n > 0 and prefixes each digit with its
            // 拾, 佰 or 仟 unit, so 12 first gives 零仟零佰壹拾贰.
            for (int j = 0; j < unit[1].length && n > 0; j++) {
                p = digit[integerPart % 10] + unit[1][j] + p;
                integerPart = integerPart / 10;
            }
            // Trailing zero places are dropped and an all-zero group becomes 零. The group unit and
            // everything built so far then follow it.
            s = p.replaceAll("(零.)*零$", "").replaceAll("^$", "零") + unit[0][i] + s;
        }
        // Final cleanup: zero places before 圆 collapse into 圆, leading zero places are removed,
        // inner runs of zero places become a single 零, and a lone 整 becomes 零元整.
        return head
                + s.replaceAll("(零.)*零圆", "圆").replaceFirst("(零.)+", "")
                .replaceAll("(零.)+", "零").replaceAll("^整$", "零元整");
    }

    /**
     * Converts through the decimal text of the double, rounds it to two places and splits it on
     * the point. The result is each non-zero integer digit with its danwei unit, then 圆, then
     * either 整 for .00 or the two fraction digits with 角 and 分. Exactly zero returns 零, negative
     * input gets 负 in front, and an integer part longer than 13 digits returns an empty string.
     * For 12.34 this gives 壹拾贰圆叁角肆分.
     */
    public static String NumberToCN(double date) {
        String num = String.valueOf(date);
        if (!("".equals(num)) && num != null) {
            double d1 = Double.parseDouble(num);
            String zhengshu = null;
            String xiaoshu = null;
            if (d1 > 0) { /** 判断数字的正负。该项目应用于人民币，正数 */

                // %.2f rounds half-up to two places, so 3.456 becomes 3.46.
                String doubleNum1 = String.format("%.2f", d1); /**对数字进行四舍五入到.00*/

                /**拆分数字：如果小数点后都是0，小数点及后面不读。比如该项目应用于人民币，则不读“分”；将整数和小数分离：小数部分进行分别处理，整数部分进行分别处理*/

                String[] arr = doubleNum1.split("[.]");
                // arr[0] becomes the integer digits and arr[1] the two fraction digits.
                for (int i = 0; i < arr.length; i++) {
                    if (i < 1) {
                        zhengshu = arr[i];
                    } else {
                        xiaoshu = arr[i];
                    }
                }

                String cn = null;
                // When both fraction digits are zero, the fraction reads as 整 and no 角 or 分
                // appears.
                if ("00".equals(xiaoshu)) {
                    xiaoshu = zheng[1];
                } else {

                    // For 34 this builds 叁角肆分. A zero digit is still written here, so 05 gives
                    // 零角伍分.
                    for (int i = 0; i < xiaoshu.length(); i++) {
                        if (i < 1) {
                            cn = charToCn(xiaoshu.charAt(i)) + units[0];
                        } else {
                            cn += charToCn(xiaoshu.charAt(i)) + units[1];
                        }
                    }
                    xiaoshu = cn;
                }
                /** 接着处理整数部分 **/

                String a = "";
                if (zhengshu.length() > 13) { /** 数字过大时返回空串 **/

                    return "";
                } else {
                    // Each non-zero digit is written with the unit for its place counted from the
                    // right, and a zero digit adds nothing in this branch. For 12 this appends 壹拾
                    // and then 贰.
                    for (int i = 0; i < zhengshu.length(); i++) {
                        if (ling.equals(charToCn(zhengshu.charAt(i)))) {
                            a = "" + a;
                        } else {
                            a += charToCn(zhengshu.charAt(i))
                                    + danwei[zhengshu.length() - 1 - i];
                        }
                    }

                    a += zheng[0];
                    System.out.println(">>>整数部分---" + a);
                    String b = a + xiaoshu;
                    System.out.println(">>>拼接结果---" + b);
                    return b;
                }
            } else if (d1 == 0) { /** 数字等于0时返回“零” **/

                return ling;

            } else {
                // Runs the same steps on the absolute value and puts 负 in front of the result.
                d1 = -d1;
                String doubleNum1 = String.format("%.2f", d1); /**对数字进行四舍五入到.00*/

                /**拆分数字：如果小数点后都是0，小数点及后面不读。比如该项目应用于人民币，则不读“分”；将整数和小数分离：小数部分进行分别处理，整数部分进行分别处理*/

                String[] arr = doubleNum1.split("[.]");
                for (int i = 0; i < arr.length; i++) {
                    if (i < 1) {
                        zhengshu = arr[i];
                    } else {
                        xiaoshu = arr[i];
                    }
                }

                String cn = null;
                if ("00".equals(xiaoshu)) {
                    xiaoshu = zheng[1];
                } else {

                    for (int i = 0; i < xiaoshu.length(); i++) {
                        if (i < 1) {
                            cn = charToCn(xiaoshu.charAt(i)) + units[0];
                        } else {
                            cn += charToCn(xiaoshu.charAt(i)) + units[1];
                        }
                    }
                    xiaoshu = cn;
                }
                /** 接着处理整数部分 **/

                String a = "";
                if (zhengshu.length() > 13) { /** 数字过大时返回空串 **/

                    return "";
                } else {
                    // In this negative branch a zero integer digit appends 零 without a unit, so
                    // -105 gives 负壹佰零伍圆整.
                    for (int i = 0; i < zhengshu.length(); i++) {
                        if (ling.equals(charToCn(zhengshu.charAt(i)))) {
                            a += ling;
                        } else {
                            a += charToCn(zhengshu.charAt(i))
                                    + danwei[zhengshu.length() - 1 - i];
                        }
                    }

                    a += zheng[0];
                    return "负" + a + xiaoshu;
                }
            }
        } else {
            return "";
        }
    }

    /**
     * Does the same conversion as the double overload but takes text. An empty or null string
     * returns an empty string before any parsing, and other text goes through Double.parseDouble,
     * which throws if it is not a number.
     */
    public static String NumberToCN(String num) {
        String xiaoshu = null;
        String zhengshu = null;
        if (!("".equals(num)) && num != null) {
            double d1 = Double.parseDouble(num);
            if (d1 > 0) { /** 判断数字的正负。该项目应用于人民币，正数 */

                String doubleNum1 = String.format("%.2f", d1); /**对数字进行四舍五入到.00*/

                /**拆分数字：如果小数点后都是0，小数点及后面不读。比如该项目应用于人民币，则不读“分”；将整数和小数分离：小数部分进行分别处理，整数部分进行分别处理*/

                String[] arr = doubleNum1.split("[.]");
                for (int i = 0; i < arr.length; i++) {
                    if (i < 1) {
                        zhengshu = arr[i];
                    } else {
                        xiaoshu = arr[i];
                    }
                }

                String cn = null;
                if ("00".equals(xiaoshu)) {
                    xiaoshu = zheng[1];
                } else {

                    for (int i = 0; i < xiaoshu.length(); i++) {
                        if (i < 1) {
                            cn = charToCn(xiaoshu.charAt(i)) + units[0];
                        } else {
                            cn += charToCn(xiaoshu.charAt(i)) + units[1];
                        }
                    }
                    xiaoshu = cn;
                }
                /** 接着处理整数部分 **/

                String a = "";
                if (zhengshu.length() > 13) { /** 数字过大时返回空串 **/

                    return "";
                } else {
                    for (int i = 0; i < zhengshu.length(); i++) {
                        if (ling.equals(charToCn(zhengshu.charAt(i)))) {
                            a = "" + a;
                        } else {
                            a += charToCn(zhengshu.charAt(i))
                                    + danwei[zhengshu.length() - 1 - i];
                        }
                    }

                    a += zheng[0];
                    System.out.println(">>>整数部分---" + a);
                    String b = a + xiaoshu;
                    System.out.println(">>>拼接结果---" + b);
                    return b;
                }
            } else if (d1 == 0) { /** 数字等于0时返回“零” **/

                return ling;

            } else {
                d1 = -d1;
                String doubleNum1 = String.format("%.2f", d1); /**对数字进行四舍五入到.00*/

                /**拆分数字：如果小数点后都是0，小数点及后面不读。比如该项目应用于人民币，则不读“分”；将整数和小数分离：小数部分进行分别处理，整数部分进行分别处理*/

                String[] arr = doubleNum1.split("[.]");
                for (int i = 0; i < arr.length; i++) {
                    if (i < 1) {
                        zhengshu = arr[i];
                    } else {
                        xiaoshu = arr[i];
                    }
                }

                String cn = null;
                if ("00".equals(xiaoshu)) {
                    xiaoshu = zheng[1];
                } else {

                    for (int i = 0; i < xiaoshu.length(); i++) {
                        if (i < 1) {
                            cn = charToCn(xiaoshu.charAt(i)) + units[0];
                        } else {
                            cn += charToCn(xiaoshu.charAt(i)) + units[1];
                        }
                    }
                    xiaoshu = cn;
                }
                /** 接着处理整数部分 **/

                String a = "";
                if (zhengshu.length() > 13) { /** 数字过大时返回空串 **/

                    return "";
                } else {
                    for (int i = 0; i < zhengshu.length(); i++) {
                        if (ling.equals(charToCn(zhengshu.charAt(i)))) {
                            a += ling;
                        } else {
                            a += charToCn(zhengshu.charAt(i))
                                    + danwei[zhengshu.length() - 1 - i];
                        }
                    }

                    a += zheng[0];
                    return "负" + a + xiaoshu;
                }
            }
        } else {
            return "";
        }
    }

    /**
     * Parses the digit character and returns the matching cnArr word, so '7' gives 柒. A non-digit
     * character makes Integer.parseInt throw.
     */
    public static String charToCn(char c) {
        String result = null;
        int c1 = Integer.parseInt(String.valueOf(c));
        for (int i = 0; i < cnArr.length; i++) {
            if (i == c1) {
                result = cnArr[i];
            }

        }
        return result;
    }


    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

        // showLoading and hideLoading show and cancel the loading dialog that getDialog supplies.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * Copies the fields of the detail body into this fragment's state and fills the name,
     * department, remark and amount fields. It then rebuilds the rows and starts the attachment
     * downloads. A null body leaves everything except disAgree untouched.
     */
    @Override
    public void reimbursementDetailArrived(ReimbursementNewDetailsBean reimbursementDetailRes) {
        disAgree = reimbursementDetailRes.getDisAgree();
        ReimbursementNewDetailsBean.BodyBean body = reimbursementDetailRes.getBody();
        if (body != null) {
            total = body.getTotal();
            state = body.getState();
            id = body.getId();
            applicantId = body.getApplicantId();
            applicantName = body.getApplicantName();
            approvalerId = body.getApprovalerId();
            departId = body.getDepartId();
            departName = body.getDepartName();
            feeReimburseAttachment = body.getFeeReimburseAttachment();
            feeReimburseDetailsList = body.getFeeReimburseDetailsList();
            projectId = body.getProjectId();
            remark = body.getRemark();
            isShowApproval = body.getIsShowApproval();
            name.setText(applicantName);
            department.setText(departName);
            etRemarkShow.setText(remark);
            // The amount fields are filled here only for a non-null, non-negative total, using
            // digitUppercase. When the list has rows, initItems then rewrites both fields with
            // NumberToCN.
            if (total != null && total.doubleValue() >= 0) {
                etMoneyShow.setText(total.toPlainString());
                moneyCapitalShow.setText(digitUppercase(total.doubleValue()));
            }
            initItems();
            btnSubmit.setVisibility(View.VISIBLE);
            llPassOrNot.setVisibility(View.GONE);
            // The right title text reads 存草稿 but is disabled, so taps on it do not reach
            // click(View).
            tvRight.setText("存草稿");
            tvRight.setEnabled(false);

            initItems();
            initPhotos();
        }

    }

    /**
     * Builds absolute URLs from the stored MANAGE_URL prefix, falling back to
     * HYConstant.DEFAULT_WEB, plus each attachment path. It clears earlier paths, counts the
     * expected files and starts only the first download; downPic chains the rest.
     */
    private void initPhotos() {

        String prefix = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        internetUrls.clear();
        pathList.clear();

        if (feeReimburseAttachment != null && feeReimburseAttachment.size() > 0) {
            for (int i = 0; i < feeReimburseAttachment.size(); i++) {

                internetUrls.add(prefix + feeReimburseAttachment.get(i).getAttachmentUrl());

                fileNums++;

            }
            String fileUrl = internetUrls.get(0);
            // The saved file name is the text after the last slash, so a/b/c.jpg is saved as
            // c.jpg.
            String substring1 = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
            downPic(substring1, fileUrl);


        }


    }

    /**
     * Downloads one URL asynchronously into hongyou/imbursement under external storage, creating
     * the folder if needed. Each call builds its own Retrofit and OkHttp client with 90-second
     * timeouts, and HYService.upData receives the full URL.
     */
    private void downPic(final String fileName, String url) {

        String dir = Environment.getExternalStorageDirectory() + "/hongyou/imbursement/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir + fileName);
        //创建 retrofit 对象
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);
        // 创建 okhtpp 对象
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        // 创建 retrofit
        Retrofit retrofit = builder.client(client)
                .baseUrl(HYConstant.BASE_URL)
                .build();
        //通过Retrofit创建接口服务对象
        final HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only HTTP 200 is written. Any other code, a failed write or a transport
                // failure skips that attachment and moves on to the next one.
                if (response.code() == 200) {
                    // The body is written on a new thread because Retrofit delivers enqueue
                    // callbacks on the Android main thread, and streaming a file to disk would
                    // block it.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink sink = null;
                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                // The whole response body is copied into the file before its path
                                // is added to pathList.
                                sink.writeAll(response.body().source());
                                pathList.add(file.getAbsolutePath());
                                // When more URLs remain, the finished one is dropped and the next
                                // download starts, so attachments are fetched one after another in
                                // list order.
                                if (internetUrls != null && internetUrls.size() > 1) {
                                    internetUrls.remove(0);
                                    String fileUrl1 = internetUrls.get(0);
                                    String substring2 = fileUrl1.substring(fileUrl1.lastIndexOf("/") + 1, fileUrl1.length());
                                    downPic(substring2, fileUrl1);
                                }

                                // When every expected file is present, the grid update is posted
                                // to the main looper, because views must not be touched from this
                                // thread.
                                if (pathList.size() == fileNums) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleSelectImage(pathList);
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed write is treated like a skipped attachment.
                                skipPic();
                            } finally {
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
                    skipPic();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                skipPic();
            }
        });

    }

    /**
     * Lowers the expected count by one, starts the next URL if there is one, and refreshes the
     * grid when the files already saved match the lowered count. Example: with 3 attachments and
     * the second failing, fileNums drops to 2 and the grid shows once the third file is saved.
     */
    private void skipPic() {
        fileNums--;
        if (internetUrls != null && internetUrls.size() > 1) {
            internetUrls.remove(0);
            String filePath = internetUrls.get(0);
            String suffix = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            downPic(suffix, filePath);
        }
        if (pathList.size() == fileNums) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleSelectImage(pathList);
                }
            });
        }
    }

    @Override
    public int getClickedItemId() {

        return itemId;
    }

    /**
     * Handles the approver answer. A count of 0 leaves arrayString null, and a count of 1 takes
     * the first entry's user id without asking. Larger counts attach a single-choice adapter to
     * the dialog list and show the dialog. Only that dialog path stores the step fields and calls
     * submmit.
     */
    @Override
    public void setFeeExamers(CheckFeeApproveBean checkFeeApproveBean) {
        checkFeeBean = checkFeeApproveBean;
        approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());

        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = null;
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
        } else {
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // A tap marks that position as selected and redraws the list so the highlight
                    // moves.
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            mCheckedDialog.show();
        }

    }

    /**
     * Replaces the cached fee types with the response list and opens a popup of item_fee_type rows
     * through PopupSelectFeeTypeHolder. The pick comes back to onItemClicked, since this fragment
     * is the listener.
     */
    @Override
    public void setTypeBean(FeeTypeBean backData) {
        feeTypeListBeen.clear();
        feeTypeListBeen.addAll(backData.getBody().getFeeTypeList());
        hyPopupWindow = new HYPopupWindow<FeeTypeBean.BodyBean.FeeTypeListBean>(getActivity(), R.layout.dialog_select_fee_type, R.layout.item_fee_type, this, PopupSelectFeeTypeHolder.class, feeTypeListBeen);
        hyPopupWindow.showPopWindow();
    }

    /**
     * When the form save returns status "1", it uploads files if any image path exists and
     * otherwise goes straight to fetching approvers. Any other status ends the chain here without
     * a message.
     */
    @Override
    public void onEidtWordArrived(SimpleRes res) {
        String statusCode = res.getStatusCode();
        if ("1".equals(statusCode)) {
            if (pathList!=null&&pathList.size()>0) {
                mPresenter.editFiles();
            } else {
                mPresenter.getExamers();
            }
        }
    }

    /**
     * The getters from here on are read by the presenter while it builds its requests. Most of
     * them return values stored by reimbursementDetailArrived or by the approver dialog.
     */
    @Override
    public int getApplicantId() {

        return applicantId;
    }

    @Override
    public int getItemId() {
        return id;
    }

    @Override
    public String getApproveIds() {
        return arrayString;
    }

    @Override
    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Serialises every row, in container order, into a JSON array whose fields are the text of the
     * row's views. One row gives [{"feeTypeId":"3","purpose":"taxi","money":"12.5"}], with all
     * values as strings.
     */
    @Override
    public String getFeeItems() {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < detailItems.getChildCount(); i++) {
                LinearLayout item = (LinearLayout) detailItems.getChildAt(i);
                TextView fee = (TextView) item.findViewById(R.id.fee_id);
                TextView use = (TextView) item.findViewById(R.id.use_show);
                EditText money = (EditText) item.findViewById(R.id.money_show);
                JSONObject bean = new JSONObject();
                bean.put("feeTypeId", fee.getText().toString());
                bean.put("purpose", use.getText().toString());
                bean.put("money", money.getText().toString());
                array.put(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    public List<String> getEditFiles() {
        ArrayList<String> list = new ArrayList<>();
        list.add("/storage/emulated/0/1491902326459.jpg");
        return list;
    }

    @Override
    public void onEditFileArrived(SimpleRes simpleRes) {
        if ("1".equals(simpleRes.getStatusCode())) {
            mPresenter.getExamers();
        }

    }

    /**
     * Shows the toast 已同意 and leaves the screen through moveBack.
     */
    @Override
    public void submitSucceed(RequestStatusBean res) {
        ToastUtil.showToast(getActivity(), "已同意");
        moveBack();

    }

    /**
     * backId is set only by the approver dialog's confirm and stays 0 until then.
     */
    @Override
    public int getBackId() {
        return backId;
    }

    /**
     * Returns the loaded claim's id as text, which is "0" before a detail has arrived.
     */
    @Override
    public String getReimburseId() {

        return String.valueOf(id);
    }

    /**
     * Widens listId to a Long for the presenter.
     */
    @Override
    public Long getListId() {

        return Long.valueOf(listId);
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

    /**
     * Sends the applicant id, widened to long, as the submitter.
     */
    @Override
    public long getSubmitId() {
        return Long.valueOf(applicantId);
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    /**
     * Always reports 0 to the presenter.
     */
    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    /**
     * Reads the remark live from the field, so edits made after loading are included.
     */
    @Override
    public String getRemark() {

        return etRemarkShow.getText().toString();
    }

    /**
     * Builds and shows a list dialog of fee type names. The view is wired before show, and the
     * window content is replaced after show.
     */
    private void initChooseFeeTypeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_fee_type, null);
        assignDialogView(DialogView);
        mChooseFeeTypeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseFeeTypeDialog.show();
        mChooseFeeTypeDialog.getWindow().setContentView(DialogView);
    }

    /**
     * Lists the names in feeTypeListBeen with the confirm button hidden. A tap writes the chosen
     * type's id and name into the row tagged clickedTag and closes the dialog, while cancel only
     * closes it. List positions map one to one onto feeTypeListBeen.
     */
    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);

        List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        for (FeeTypeBean.BodyBean.FeeTypeListBean b : feeTypeListBeen) {
            resource.add(b.getName());
        }
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // findViewWithTag compares tags with equals, so the string "2" finds the third
                // row.
                LinearLayout layout = (LinearLayout) detailItems.findViewWithTag(clickedTag);
                TextView feeTypeTv = (TextView) layout.findViewById(R.id.fee_type_show);
                TextView feeIdTv = (TextView) layout.findViewById(R.id.fee_id);
                String name = feeTypeListBeen.get(position).getName();
                int feeId = feeTypeListBeen.get(position).getId();
                feeIdTv.setText(feeId + "");
                if (!TextUtils.isEmpty(name)) {
                    feeTypeTv.setText(name);
                    ToastUtil.showToast(getActivity(), "--->" + name + "|" + feeId);
                }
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

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Type 9 is the fee-type pick. The row tagged clickedTag gets the id in its hidden fee_id
     * field and, when the content is non-empty, the name in fee_type_show; then the popup closes.
     * Other types are ignored.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 9: // fee type chosen in the popup
                LinearLayout layout = (LinearLayout) detailItems.findViewWithTag(clickedTag);
                TextView feeTypeTv = (TextView) layout.findViewById(R.id.fee_type_show);
                TextView feeIdTv = (TextView) layout.findViewById(R.id.fee_id);
                feeIdTv.setText(id);
                if (!TextUtils.isEmpty(content)) {
                    feeTypeTv.setText(content);
                }
                hyPopupWindow.dimiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView field llSuggestion to the root view returned by the base class and
        // keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is destroyed, so llSuggestion no longer
        // refers to the old view.
        unbinder.unbind();
    }
}
