/*
 * Shows one direct-fee labor record and lets its creator update or delete it through a popup menu.
 * On start, init reads the record id, project id and type from the arguments, sets labels and
 * visible rows for the type, and asks the presenter for server time. Once that time arrives the
 * record is fetched, and dataAddNoticeArrived fills the views and decides whether the menu button
 * shows. Server time must come first, because the edit-permission check compares the record's date
 * with it. Deletion runs through the popup, a confirm dialog and the presenter, then posts an
 * EventBus update event and goes back; any update event makes the record be fetched again.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter.ProfessionLaborDetailContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter.ProfessionLaborDetailPresenter;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfessionLaborDetailFragment extends BaseFragment
        implements ProfessionLaborDetailContract.View, UpdateOrDeleteListener {
    /**
     * Kept typed so callbacks can call the record-specific presenter methods; createPresenter also
     * hands this same instance to the base class.
     */
    private ProfessionLaborDetailPresenter presenter;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_unit_price)
    TextView tv_unit_price;
    @BindView(R.id.et_work_days)
    TextView et_work_days;
    @BindView(R.id.tv_work_days)
    TextView tv_work_days;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_jlfs)
    TextView tv_jlfs;
    @BindView(R.id.tv_price_name)
    TextView tv_price_name;
    @BindView(io.rong.imkit.R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.rl_unit)
    RelativeLayout rl_unit;
    @BindView(R.id.tv_qingdan)
    TextView tv_qingdan;
    @BindView(R.id.ll_qingdan)
    LinearLayout ll_qingdan;
    @BindView(R.id.rl_jlfs)
    RelativeLayout rl_jlfs;
    @BindView(R.id.tv_line_jlfs)
    TextView tv_line_jlfs;
    @BindView(R.id.tv_contractcode)
    TextView tv_contractcode;
    @BindView(R.id.tv_sgd)
    TextView tv_sgd;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private Dialog sureDelteDialog;
    /**
     * Date-time string from the server, set in onServerTimeArrived; only the part before the first
     * space is compared in isToday.
     */
    private String serverTime;
    /**
     * Selects the record kind: 1 and 2 have their own labels, and any other value, including the
     * default 0 when no arguments are given, uses the third layout.
     */
    private int type=0;
    private int id;
    private int buildDepartId;
    private int mProId;
    /**
     * Set by each data response and read again by onUpdateClick for values that are not shown on
     * screen.
     */
    private ProfessionLaborDetailBean.ProLaborBean proLabor ;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProfessionLaborDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    //保留2位小数
    private String JustPrice(Double text1, Double text2) {
        double result;
        result = text1 * text2;
        BigDecimal b = new BigDecimal(result);
        b = b.setScale(6, BigDecimal.ROUND_HALF_UP);
        String str = b.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        return str;

    }

    //保留3位小数
    private String JustPrice1(Double text1, Double text2) {
        double result;
        result = text1 * text2;
        BigDecimal b = new BigDecimal(result);
        b = b.setScale(6, BigDecimal.ROUND_HALF_UP);
        String str = b.setScale(3, BigDecimal.ROUND_HALF_UP) + "";
        return str;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_profession_labor_detail;
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                moveBack();
                break;
            case R.id.tv_right:
                updateOrDeletePopupWindow.show();
                break;
            default:
                break;
        }
    }


    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; without that pairing the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mProId = bundle.getInt("proId");
            type =bundle.getInt("type");
            id = bundle.getInt("id");
        }
        // Type 1 shows the ll_qingdan row, type 2 shows the rl_jlfs row and its line, and the rest
        // show neither; for type 2 dataAddNoticeArrived may relabel tv_work_days again.
        if(type==1){
            tv_work_days.setText("工程量:");
            rl_unit.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            ll_qingdan.setVisibility(View.VISIBLE);
            tvTitle.setText("专业分包详情");
            tv_price_name.setText("合价:");
        }else if(type==2){
            tv_work_days.setText("工日:");
            rl_unit.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            rl_jlfs.setVisibility(View.VISIBLE);
            tv_line_jlfs.setVisibility(View.VISIBLE);
            tvTitle.setText("劳务分包详情");
            tv_price_name.setText("金额:");
        }else{
            tv_work_days.setText("工程量:");
            rl_unit.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            tvTitle.setText("清单措施费详情");
            tv_price_name.setText("合价:");
        }
        updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true);
        updateOrDeletePopupWindow.setListener(this);
        // Only the confirm action is wired here; it closes the dialog and then asks the presenter
        // to delete the record, whose id comes from getLaborId.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.deleteProfessionLabor();
            }
        });
        // Fetching the record waits for onServerTimeArrived so serverTime is set before isToday
        // runs; searching first would pass a null server time to split.
        presenter.doGetServerTimer();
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
        // Back first dismisses an open menu popup; only when none is shown does it pop this
        // fragment.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; until this runs they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String getLaborId() {
        // Returns the record id from the arguments as text for the presenter; it is "0" when no
        // arguments were passed.
        return id + "";
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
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
    public void dataAddNoticeArrived(ProfessionLaborDetailBean data) {
        tv_right.setText("更多");
        proLabor = data.getProLabor();

        // Menu button rules: any "from" argument hides it. Otherwise a non-empty status hides it
        // when reportFormId is 0 or status is "Y", and leaves it unchanged otherwise. With no
        // status it shows only when the stored user id (default -1) equals the creator id and the
        // record's update date matches the server date.
        String status = getArguments().getString("status", "");
        if (getArguments().getString("from") != null) {
            tv_right.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(status)) {
            if (getArguments().getInt("reportFormId") == 0 || status.equals("Y")) {
                tv_right.setVisibility(View.GONE);
            }
        } else {
            if (SPTool.getInt("USER_ID", -1) == proLabor.getCreateBy() && isToday(proLabor.getUpdateAt(), serverTime)) {
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.GONE);
            }
        }
        tv_name.setText(proLabor.getName());
        tv_unit_price.setText(proLabor.getUnitPrice() + "");
        tv_time.setText(proLabor.getUpdateAt());
        tv_create.setText(proLabor.getCreateName());
        tv_remark.setText(proLabor.getRemark());
        // Kept for onUpdateClick, which forwards it to the edit screen.
        buildDepartId = proLabor.getBuildDepartId();
        tv_qingdan.setText(proLabor.getCompleteBillQuantities());
        tv_contractcode.setText(proLabor.getContractCode());
        tv_sgd.setText(proLabor.getSupplierName());
        if(type==1){
            tv_unit.setText(proLabor.getUnit());
            et_work_days.setText(proLabor.getProAmount()+"");
            tv_price.setText(JustPrice(Double.valueOf(proLabor.getUnitPrice()),Double.valueOf(proLabor.getProAmount())));
        }else if(type==2){
            tv_unit.setText(proLabor.getUnit());
            // A nonzero day count selects day-based billing with the days as the quantity; zero
            // falls back to the quantity amount. E.g. unit price 200 and 3.5 days gives "700.000".
            if(proLabor.getWorkDays()!=0){
                tv_jlfs.setText("工日计费");
                tv_work_days.setText("工日:");
                et_work_days.setText(proLabor.getWorkDays()+"");
                tv_price.setText(JustPrice1(Double.valueOf(proLabor.getUnitPrice()),Double.valueOf(proLabor.getWorkDays())));
            }else{
                tv_jlfs.setText("工程量计费");
                tv_work_days.setText("工程量:");
                et_work_days.setText(proLabor.getProAmount()+"");
                tv_price.setText(JustPrice1(Double.valueOf(proLabor.getUnitPrice()),Double.valueOf(proLabor.getProAmount())));
            }

        }else{
            tv_unit.setText(proLabor.getUnit());
            et_work_days.setText(proLabor.getProAmount()+"");
            tv_price.setText(JustPrice(Double.valueOf(proLabor.getUnitPrice()),Double.valueOf(proLabor.getProAmount())));
        }
    }

    /**
     * Returns true when the text before the first space of both strings is equal, so values on the
     * same day with different times match; a null argument throws NullPointerException at split.
     */
    public static boolean isToday(String sdate, String data) {
        boolean b = false;
        String time = sdate.split(" ")[0];
        String timeServer = data.split(" ")[0];
        if (time != null && time.equals(timeServer)) {
            b = true;
        }
        return b;
    }


    @Override
    public void dataDeleteArrived(AddBuilderDiaryActionBean data) {
        // Only status code "1" counts as success; any other code leaves the screen open with no
        // message.
        if (data.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "删除成功");
            // The post is delivered synchronously to this fragment's own subscriber too, since it
            // is still registered, so a new search starts before moveBack.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    @Override
    public void onServerTimeArrived(String time) {
        serverTime = time;
        presenter.searchProfessionLabor();
    }

    @Override
    public void onUpdateClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        EditProfessionLaborFragment fragment = new EditProfessionLaborFragment();
        // Passes the values as currently displayed, so price and workDay arrive as formatted text,
        // while proAmount, weekPlanId and the supplier fields come from the last response.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        bundle.putInt("proId", mProId);
        bundle.putString("name", tv_name.getText().toString());
        bundle.putString("unit", tv_unit.getText().toString());
        bundle.putString("workDay", et_work_days.getText().toString());
        bundle.putString("unitPrice", tv_unit_price.getText().toString());
        bundle.putInt("creatId", proLabor.getCreateBy());
        bundle.putString("remark", tv_remark.getText().toString());
        bundle.putString("price", tv_price.getText().toString());
        bundle.putString("creatTime", tv_time.getText().toString());
        bundle.putInt("buildDepartId", buildDepartId);
        bundle.putInt("reportFormId", getArguments().getInt("reportFormId"));
        bundle.putString("completeBillQuantities", tv_qingdan.getText().toString());
        bundle.putInt("weekPlanId",proLabor.getWeekPlanId());
        bundle.putDouble("proAmount",proLabor.getProAmount());
        bundle.putString("contractCode",proLabor.getContractCode());
        bundle.putString("supplierId",proLabor.getSupplierId());
        bundle.putString("supplierName",proLabor.getSupplierName());
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, ProfessionLaborDetailFragment.this);
    }

    @Override
    public void onDeleteClick() {
        // Closes the menu and asks for confirmation; the delete request only goes out from the
        // dialog's confirm action.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean messageEvent) {
        // Any "update" event, including the one this screen posts after a delete, fetches the
        // record again and redraws it through dataAddNoticeArrived.
        if (messageEvent.getType().equals("update")) {
            presenter.searchProfessionLabor();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
