/*
 * Builds the form for a goods request or a goods purchase, either new or loaded from a saved
 * draft, and sends it through GoodsPresenter, which reads every value back through the getter
 * methods below. init reads the arguments and fills the applicant and department from the local
 * user record and from getPersonalMsg. It then adds one empty row, or asks for the stored detail,
 * which goodsDetailArrived turns back into rows. save checks the form, records the target state,
 * and calls addDraftWord or editGoodsWord. Both callbacks lead to afterSaved, which either ends
 * with the draft kept or asks for approvers; setFeeExamers then submits directly or through the
 * choose-people dialog. The fields itemId, state, arrayString and checkFeeBean carry this flow
 * from one callback to the next.
 */
package com.fenvalix.projectmanager.work.goodsobtain;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;
import com.fenvalix.projectmanager.model.bean.GoodsDraftBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.goodsobtain.mvp.GoodsContruct;
import com.fenvalix.projectmanager.work.goodsobtain.mvp.GoodsPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import www.hy.com.User;

/**
 * 物品领用 ("gain_collect" goods_gain) and 物品采购 (goods_collect): a new request ("type" add) or the
 * edit of a draft ("type" edit or editDetail with "id"). Each goods row has its name and number, a
 * purchase also unit, size and unit price. "存草稿" keeps the draft; "提交" saves it and submits its
 * first approval step.
 */
public class GoodsAddFragment extends BaseFragment implements GoodsContruct.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.et_goods)
    EditText et_goods;
    @BindView(R.id.add_item)
    Button add_item;
    @BindView(R.id.et_remark_show)
    EditText et_remark_show;
    @BindView(R.id.iv_add_picture)
    ImageView iv_add_picture;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.detail_items)
    LinearLayout detail_items;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.suggestion_upper)
    TextView suggestion_upper;
    @BindView(R.id.suggestion_mine)
    EditText suggestion_mine;
    @BindView(R.id.tv_upper)
    TextView tv_upper;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.ll_upper)
    LinearLayout ll_upper;
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;
    @BindView(R.id.tv_time_show)
    TextView tv_time_show;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;

    /**
     * Created in createPresenter and returned to the base class; init, the click handlers and the
     * callbacks all call this same instance.
     */
    private GoodsPresenter presenter;
    /**
     * add, edit or editDetail
     */
    private String type;
    /**
     * Only "goods_collect" selects the purchase form (delivery date row, extra row fields, belong
     * id 39). Any other value, including this empty default, gives the request form.
     */
    private String gain_collect = "";
    /**
     * Zero means nothing is saved yet, so save calls addDraftWord. onAddDraftArrived stores the
     * new id, and any later save calls editGoodsWord instead.
     */
    private int itemId;
    /**
     * Taken from the local user at init and replaced by the draft's own department when a detail
     * arrives.
     */
    private int departId;
    /**
     * "C" keeps a draft, "D" submits it.
     */
    private String state = "C";
    /**
     * Approver ids returned by approveIds. It is empty unless one approver was found or some were
     * chosen in the dialog.
     */
    private String arrayString = "";
    /**
     * Set by setFeeExamers. The step getters read its first body entry and return 0 or an empty
     * string until it arrives.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Built once in initChooseDialog and shown again only when setFeeExamers has more than one
     * candidate.
     */
    private Dialog mCheckedDialog;
    private RecyclerView rv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_goods_add;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new GoodsPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        add_item.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // With no "type" argument the form opens as a new request.
        type = bundle.getString("type", "add");
        // A missing "id" reads as 0, which makes the first save create a new draft.
        itemId = bundle.getInt("id");
        if (bundle.getString("gain_collect") != null) {
            gain_collect = bundle.getString("gain_collect");
        }
        initChooseDialog();
        tv_title.setText("goods_collect".equals(gain_collect) ? "物品采购" : "物品领用");
        rl_time.setVisibility("goods_collect".equals(gain_collect) ? View.VISIBLE : View.GONE);
        tv_right.setText("存草稿");
        tv_save.setVisibility(View.GONE);
        tv_chose_approve.setText("默认审批");
        ll_look_help.setVisibility(View.GONE);
        ll_chose_parent.setVisibility(View.GONE);
        ll_upper.setVisibility(View.GONE);
        ll_mine.setVisibility(View.GONE);
        iv_add_picture.setVisibility(View.GONE);
        // Takes the first User row from the local database. A null department id becomes 0.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        departId = user.getDepartId() == null ? 0 : user.getDepartId();
        department.setText(user.getDepartName());
        // Today's date is the default delivery time; goodsDetailArrived overwrites it for a draft.
        tv_time_show.setText(DateUtils.getCurrentDate());
        // The applicant's name is filled later by dataPersonalMsg.
        presenter.getPersonalMsg();
        if ("add".equals(type)) {
            addRow("", "", "", "", "");
        } else {
            presenter.getGoodsDetail();
        }
    }

    private void initChooseDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.dialog_choose_people_rv);
        // Candidates are laid out two per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reads the selected ids from the adapter before submitting, so
                // approveIds returns the chosen people.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.generalSubmit();
            }
        });
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown once so that AlertDialog installs its own layout first. The
        // setContentView that follows then replaces that layout and is not overwritten later, and
        // the dialog is hidden again until it is needed.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(dialogView);
        mCheckedDialog.dismiss();
    }

    private static String text(View row, int id) {
        // Assumes the view under id is an EditText and returns its trimmed text.
        return ((EditText) row.findViewById(id)).getText().toString().trim();
    }

    /**
     * Adds one goods row, in the purchase form for 物品采购.
     */
    private void addRow(String goodsName, String number, String unit, String size, String price) {
        boolean collect = "goods_collect".equals(gain_collect);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(collect ? R.layout.item_goods_collect : R.layout.item_goods, null);
        ((TextView) layout.findViewById(R.id.pos_goods)).setText((collect ? "采购物品" : "领用物品") + (detail_items.getChildCount() + 1) + ":");
        ((EditText) layout.findViewById(R.id.name)).setText(goodsName);
        ((EditText) layout.findViewById(R.id.num_show)).setText(number);
        // Only the purchase layout has the unit, size and price fields. goodsDetails checks for
        // et_unit to decide whether to write them.
        if (collect) {
            ((EditText) layout.findViewById(R.id.et_unit)).setText(unit);
            ((EditText) layout.findViewById(R.id.et_norm)).setText(size);
            ((EditText) layout.findViewById(R.id.et_price)).setText(price);
        }
        detail_items.addView(layout);
    }

    /**
     * A saved draft ends here, a submitted one goes on to its approvers.
     */
    private void afterSaved() {
        // state was set by save before the request went out.
        if ("D".equals(state)) {
            presenter.getExamers();
        } else {
            ToastUtil.showToast(getContext(), "存草稿成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    private void save(String newState) {
        // Validation stops at the first problem with a toast and leaves state unchanged. A form
        // with no rows passes the row loop.
        if (TextUtils.isEmpty(purpose())) {
            ToastUtil.showToast(getContext(), "请填写用途");
            return;
        }
        for (int i = 0; i < detail_items.getChildCount(); i++) {
            View row = detail_items.getChildAt(i);
            if (TextUtils.isEmpty(text(row, R.id.name)) || TextUtils.isEmpty(text(row, R.id.num_show))) {
                ToastUtil.showToast(getContext(), "请填写物品名称和数量");
                return;
            }
        }
        // state is recorded only after validation, so getApproveState sends "C" or "D" with the
        // request and afterSaved knows which path to take.
        state = newState;
        // The same buttons create a draft the first time and edit that draft afterwards, because
        // itemId is set once a draft exists.
        if (itemId == 0) {
            presenter.addDraftWord();
        } else {
            presenter.editGoodsWord();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.add_item:
                addRow("", "", "", "", "");
                break;
            case R.id.rl_time:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, so 1 is added, and month and day are
                        // padded to two digits in year-month-day order.
                        tv_time_show.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_right:
                save("C");
                break;
            case R.id.btn_submit:
                save("D");
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // The hardware back key leaves the form the same way the back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(GoodsAddFragment.this);
    }

    @Override
    public int getUserId() {
        // Returns -1 when no user id is stored.
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public int belongId() {
        // Purchase requests use belong id 39 and every other value uses 40, as on GoodsDetailFragment.
        return "goods_collect".equals(gain_collect) ? 39 : 40;
    }

    @Override
    public int applicantId() {
        return SPTool.getInt("USER_ID", -1);
    }

    @Override
    public int acceptNot() {
        return 0;
    }

    @Override
    public String getData() {
        return "";
    }

    @Override
    public int getDefinedId() {
        return 0;
    }

    @Override
    public int maxStep() {
        // maxStep, step, listId and type all come from the first entry of the approver body.
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public int step() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public int listId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public String type() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getType() : "";
    }

    @Override
    public int itemId() {
        return itemId;
    }

    @Override
    public int departId() {
        return departId;
    }

    @Override
    public int backId() {
        // Returns 0 before any approver check has arrived.
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public String collectOrGain() {
        return gain_collect;
    }

    @Override
    public String purpose() {
        return et_goods.getText().toString().trim();
    }

    @Override
    public String deliveryTime() {
        // The shown date is sent for both kinds; for a request the row is hidden and keeps its
        // default or loaded value.
        return tv_time_show.getText().toString();
    }

    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public String remark() {
        return et_remark_show.getText().toString().trim();
    }

    @Override
    public String goodsDetails() {
        // One object a row: name and number, and for a purchase its unit, size and unit price.
        JSONArray details = new JSONArray();
        try {
            for (int i = 0; i < detail_items.getChildCount(); i++) {
                View row = detail_items.getChildAt(i);
                JSONObject detail = new JSONObject();
                detail.put("name", text(row, R.id.name));
                detail.put("number", text(row, R.id.num_show));
                // A purchase row, found through its unit field, also adds "unit", "size" and
                // "unitPrice".
                if (row.findViewById(R.id.et_unit) != null) {
                    detail.put("unit", text(row, R.id.et_unit));
                    detail.put("size", text(row, R.id.et_norm));
                    detail.put("unitPrice", text(row, R.id.et_price));
                }
                details.put(detail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return details.toString();
    }

    @Override
    public String advice() {
        return suggestion_mine.getText().toString().trim();
    }

    @Override
    public int draftFilesId() {
        // The draft id is the same value as itemId.
        return itemId;
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean) {

    }

    @Override
    public int getApprovalUserListId() {
        return 0;
    }

    @Override
    public String getApproveState() {
        // "C" until a save passes validation with another state.
        return state;
    }

    @Override
    public void goodsDetailArrived(GoodsDetailBean bean) {
        GoodsDetailBean.BodyBean body = bean.getBody();
        // With no body the form is left as it was, so an edited draft then shows no goods rows.
        if (body == null) {
            return;
        }
        // The draft's department replaces the one taken from the local user.
        departId = body.getDepartId();
        name.setText(body.getApplicantName());
        department.setText(body.getDepartName());
        et_goods.setText(body.getPurpose());
        et_remark_show.setText(body.getRemark());
        tv_time_show.setText(body.getDeliveryTime());
        // Existing rows are cleared first so that row labels restart at 1 and only the stored
        // goods remain.
        detail_items.removeAllViews();
        if (body.getGoodsDetailsList() != null) {
            for (GoodsDetailBean.BodyBean.GoodsDetailsListBean item : body.getGoodsDetailsList()) {
                // A null number or unit price becomes an empty field, which save then rejects for
                // the number.
                addRow(item.getName(), item.getNumber() == null ? "" : item.getNumber().toPlainString(), item.getUnit(), item.getSize(),
                        item.getUnitPrice() == null ? "" : item.getUnitPrice().toPlainString());
            }
        }
    }

    @Override
    public List<String> getGoodsFiles() {
        // No files are attached; the picture button is hidden in init.
        return new ArrayList<>();
    }

    @Override
    public void customBeanData(ApprovalCustomBean data) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void editFilesSucceed(SimpleRes data) {

    }

    @Override
    public void draftFilesSucceed() {

    }

    @Override
    public void onAddDraftArrived(GoodsDraftBean bean) {
        // Keeping the returned id makes a second save edit this draft instead of creating another
        // one.
        itemId = bean.getId();
        afterSaved();
    }

    @Override
    public void onGeneralSubmitArrived(RequestStatusBean bean) {
        ToastUtil.showToast(getContext(), "提交成功");
        // Other screens listening for "approve" updates are told before the form closes.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void updateGoodsWordArrived(BackData bean) {
        // An edit follows the same end path as a new draft.
        afterSaved();
    }

    @Override
    public void setFeeExamers(CheckFeeApproveBean bean) {
        // approvalNumber 0 has no approval step: the draft stays. -1 and 1 submit at once (with no
        // approver or the only one); more candidates are picked in the dialog.
        checkFeeBean = bean;
        if (bean.getApprovalNumber() == 0) {
            arrayString = "";
            ToastUtil.showToast(getContext(), "暂无审批流程，已存为草稿");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        } else if (bean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.generalSubmit();
        } else if (bean.getApprovalNumber() == 1) {
            // The single candidate's user id becomes the approver string.
            arrayString = bean.getBody().get(0).getUserId() + "";
            presenter.generalSubmit();
        } else {
            // Each response replaces the adapter. Tapping a candidate updates the adapter's
            // selection, and the dialog's confirm button reads the selected ids from it.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(bean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // Submission now waits for the confirm button in initChooseDialog.
            mCheckedDialog.show();
        }
    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean bean) {
        // Only the name is taken from the personal data; the department comes from the local user
        // or from the draft.
        name.setText(bean.getBody().getPersonalInfo().getName());
    }

    @Override
    public void showLoading() {
        // Shows the base class's loading dialog; hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public int approvalNumber() {
        // Returns 0 before setFeeExamers has stored a response.
        return checkFeeBean != null ? checkFeeBean.getApprovalNumber() : 0;
    }

    @Override
    public int nodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public void onFailed(String error) {
        // Presenter errors are passed to the base class's toastException.
        toastException(error);
    }
}
