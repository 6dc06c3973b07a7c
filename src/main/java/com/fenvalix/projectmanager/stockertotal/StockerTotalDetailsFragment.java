/*
 * Shows one item of the 工料机汇总 summary, lets a permitted user edit it, and prints the item's name
 * and QR code. init registers with EventBus and asks the presenter for the item.
 * dataDetailsArrived fills the views, keeps the name and QR string for printing, and sets the 编辑
 * label only when the item's function list grants it. The first tap on that label unlocks the
 * inputs, adds watchers and turns the label into 保存; the next tap hands the save to the presenter,
 * and the getters at the end expose each field's current text through the View contract. Choices
 * made in popups, the contract chooser and the supplier screen come back through listener
 * callbacks or EventBus events. The back icon, the back key and a successful save all return to
 * the fragment tagged StockerTotalFragment.
 */
package com.fenvalix.projectmanager.stockertotal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.encoding.EncodingHandler;
import com.fenvalix.projectmanager.fragment.ContractChoiceFragment;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.ProviderFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.listener.MainMaterialListener;
import com.fenvalix.projectmanager.listener.SupplierTypeListener;
import com.fenvalix.projectmanager.listener.TypeListener;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.ProvideTagEvent;
import com.fenvalix.projectmanager.model.bean.StockerTotalDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.stockertotal.presenter.StockerTotalDetailsContract;
import com.fenvalix.projectmanager.stockertotal.presenter.StockerTotalDetailsPresenter;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.MainMaterialPopWindow;
import com.fenvalix.projectmanager.utils.SelectTypePopWindow;
import com.fenvalix.projectmanager.utils.SupplierTypePopWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.utils.printer.PrintSingleLine;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能:工料机汇总详情
 */

public class StockerTotalDetailsFragment extends BaseFragment implements SupplierTypeListener, MainMaterialListener,
        ContractCodeListener, TypeListener, StockerTotalDetailsContract.View, ConnectPrinterListener {
    /**
     * ButterKnife fills these views in onCreateView, so they are null before that call and must
     * not be touched in a constructor or a field initializer.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_basic_message)
    LinearLayout llBasicMessage;
    @BindView(R.id.tv_code_show)
    TextView tvCodeShow;
    @BindView(R.id.tv_name_show)
    TextView tvNameShow;
    @BindView(R.id.tv_type_show)
    TextView tvTypeShow;
    @BindView(R.id.tv_moudle_show)
    TextView tvMoudleShow;
    @BindView(R.id.tv_unit_show)
    TextView tvUnitShow;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.tv_contract_code_show)
    TextView tvContractCodeShow;
    @BindView(R.id.tv_supplier_type_show)
    TextView tvSupplierTypeShow;
    /**
     * The part-A count, tax rate and market price inputs use SecondEditText; edit() enables them
     * together with the plain EditText fields when editing starts.
     */
    @BindView(R.id.tv_partA_number_show)
    SecondEditText tvPartANumberShow;
    @BindView(R.id.tv_fee_show)
    SecondEditText tvFeeShow;
    /**
     * Budget unit price. The market-price watcher parses this text as a BigDecimal, so it must
     * hold a plain number for the derived gap and totals to update.
     */
    @BindView(R.id.tv_estimated_cost_show)
    TextView tvEstimatedCostShow;
    @BindView(R.id.tv_market_cost_show)
    SecondEditText tvMarketCostShow;
    @BindView(R.id.tv_pre_cost_gap_show)
    TextView tvPreCostGapShow;
    @BindView(R.id.tv_pre_estimated_all_show)
    TextView tvPreEstimatedAllShow;
    @BindView(R.id.tv_pre_market_all_show)
    TextView tvPreMarketAllShow;
    @BindView(R.id.tv_is_estimate_show)
    TextView tvIsEstimateShow;
    @BindView(R.id.tv_main_material_show)
    TextView tvMainMaterialShow;
    @BindView(R.id.tv_is_fee_show)
    TextView tvIsFeeShow;
    @BindView(R.id.tv_producing_area_show)
    EditText tvProducingAreaShow;
    @BindView(R.id.tv_vender_show)
    EditText tvVenderShow;
    @BindView(R.id.tv_deliver_type_show)
    EditText tvDeliverTypeShow;
    @BindView(R.id.tv_arrive_place_show)
    EditText tvArrivePlaceShow;
    @BindView(R.id.tv_quality_grade_show)
    EditText tvQualityGradeShow;
    @BindView(R.id.tv_remark_show)
    EditText tvRemarkShow;
    @BindView(R.id.ll_basic_top)
    LinearLayout llBasicTop;
    @BindView(R.id.ll_wastage_top)
    LinearLayout llWastageTop;
    @BindView(R.id.ll_price_top)
    LinearLayout llPriceTop;
    @BindView(R.id.ll_total_price_top)
    LinearLayout llTotalPriceTop;
    @BindView(R.id.ll_other_message_top)
    LinearLayout llOtherMessageTop;
    @BindView(R.id.iv_basic_message)
    ImageView ivBasicMessage;
    @BindView(R.id.ll_wastage)
    LinearLayout llWastage;
    @BindView(R.id.iv_wastage)
    ImageView ivWastage;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_total_price)
    LinearLayout llTotalPrice;
    @BindView(R.id.iv_total_price)
    ImageView ivTotalPrice;
    @BindView(R.id.ll_other_message)
    LinearLayout llOtherMessage;
    @BindView(R.id.iv_other_message)
    ImageView ivOtherMessage;
    @BindView(R.id.iv_select_supplier_type)
    LinearLayout ivSelectSupplierType;
    @BindView(R.id.iv_select_main_material)
    LinearLayout ivSelectMainMaterial;
    @BindView(R.id.iv_select_type)
    LinearLayout ivSelectType;
    @BindView(R.id.iv_select_is_estimate)
    LinearLayout ivSelectIsEstimate;
    @BindView(R.id.iv_select_is_fee)
    LinearLayout ivSelectIsFee;
    @BindView(R.id.iv_delete_supplier)
    LinearLayout ivDeleteSupplier;
    @BindView(R.id.iv_select_contract_code)
    LinearLayout ivSelectContractCode;
    @BindView(R.id.iv_delete_partA_number)
    ImageView ivDeletePartANumber;
    @BindView(R.id.iv_delete_fee)
    ImageView ivDeleteFee;
    @BindView(R.id.iv_delete_pre_market_cost)
    ImageView ivDeletePreMarketCost;
    @BindView(R.id.iv_delete_market_cost)
    ImageView ivDeleteMarketCost;
    @BindView(R.id.iv_delete_deliver_type)
    ImageView ivDeleteDeliverType;
    @BindView(R.id.iv_delete_arrive_place)
    ImageView ivDeleteArrivePlace;
    @BindView(R.id.iv_delete_quality_grade)
    ImageView ivDeleteQualityGrade;
    @BindView(R.id.iv_delete_remark)
    ImageView ivDeleteRemark;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_erweima)
    LinearLayout llErweima;
    @BindView(R.id.iv_delete_producing_area)
    ImageView ivDeleteProducingArea;
    @BindView(R.id.iv_delete_vender)
    ImageView ivDeleteVender;
    @BindView(R.id.iv_erweima_show)
    ImageView ivErweimaShow;
    /**
     * Quantity. The market-price watcher multiplies both the market price and the price gap by it,
     * and getQuantity returns it.
     */
    @BindView(R.id.tv_number_show)
    TextView tvNumberShow;
    @BindView(R.id.tv_lock_show)
    TextView tvLockShow;
    @BindView(R.id.tv_out_remark_show)
    TextView tvOutRemarkShow;
    @BindView(R.id.tv_estimated_all_show)
    TextView tvEstimatedAllShow;
    @BindView(R.id.btn_print)
    Button btnPrint;
    /**
     * This is the same object that createPresenter returns, kept with its concrete type so this
     * class can call getDetailsData and editDetailsData.
     */
    private StockerTotalDetailsPresenter presenter;
    private SupplierTypePopWindow supplierTypePopWindow;
    private MainMaterialPopWindow mainMaterialPopWindow;
    private SelectTypePopWindow selectTypePopWindow;
    /**
     * Values: 0 for the 审定 row, 1 for 主材, 2 for 单独计税. onMainMaterialClick reads it to pick the
     * target view, and with the default of 0 an answer goes to the 审定 row.
     */
    private int CLICK_YES_OR_NO;//判断点击的是审定、主材还是单独计税

    /**
     * Scratch values for the market-price watcher. They are overwritten on each change and not
     * read anywhere else.
     */
    private BigDecimal number; //数量
    private BigDecimal MarketPrice; //市场价
    private BigDecimal BudgetPrice; //预算单价


    //点击标记
    private int CLICK_BASIC_MESSAGE_TAG = 0;
    /**
     * Each section tag is 0 while its body is shown and 1 while it is collapsed. The matching
     * toggle method flips it, so the first tap on a header collapses that section.
     */
    private int CLICK_WASTAGE_TAG = 0;
    private int CLICK_PRICE_TAG = 0;
    private int CLICK_TOTAL_PRICE_TAG = 0;
    private int CLICK_OTHER_MESSAGE_TAG = 0;
    /**
     * Supplier id returned by getSupplierId. It is set from the loaded item and replaced when a
     * ProvideTagEvent arrives.
     */
    private String provideId;
    /**
     * qrCodeString is the text given to PrintQR and encoded into the qrCode bitmap for the
     * on-screen image; both come from dataDetailsArrived.
     */
    private Bitmap qrCode;
    private String qrCodeString;
    /**
     * Project id from the arguments, forwarded only to the contract chooser.
     */
    private String mProjectId;
    /**
     * Item name kept for the single-line print job.
     */
    private String name;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is stored in a field as well as returned to the base class, so the View
        // methods here can call it directly.
        presenter = new StockerTotalDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every tap lands in click(), which dispatches on the view id. Ids without a case fall to
        // default and do nothing.
        ivBack.setOnClickListener(this);
        llBasicTop.setOnClickListener(this);
        llWastageTop.setOnClickListener(this);
        llPriceTop.setOnClickListener(this);
        llTotalPriceTop.setOnClickListener(this);
        llOtherMessageTop.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivDeleteSupplier.setOnClickListener(this);
        ivSelectSupplierType.setOnClickListener(this);
        ivSelectMainMaterial.setOnClickListener(this);
        ivDeleteProducingArea.setOnClickListener(this);
        ivDeleteVender.setOnClickListener(this);
        ivDeleteRemark.setOnClickListener(this);
        ivSelectContractCode.setOnClickListener(this);
        ivSelectType.setOnClickListener(this);
        ivSelectIsEstimate.setOnClickListener(this);
        ivSelectIsFee.setOnClickListener(this);
        ivDeletePartANumber.setOnClickListener(this);
        ivDeleteFee.setOnClickListener(this);
        ivDeletePreMarketCost.setOnClickListener(this);
        ivDeleteMarketCost.setOnClickListener(this);
        ivDeleteDeliverType.setOnClickListener(this);
        ivDeleteArrivePlace.setOnClickListener(this);
        ivDeleteQualityGrade.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_stocker_total_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("工料机汇总");
        // Registered here and unregistered in onDestroy. The two @Subscribe methods below only
        // receive events between those calls.
        EventBus.getDefault().register(this);
        tvRight.setEnabled(true);
        // The project id is read only when arguments exist. Otherwise it stays null and is passed
        // as null to the contract chooser.
        if (getArguments() != null) {
            mProjectId = getArguments().getString("mProjectId");
        }
        // Starts loading the item. dataDetailsArrived is the View callback that fills the screen
        // with it.
        presenter.getDetailsData();
    }

    @Override
    public void click(View v) {
        // Passes the remark field to KeyBoardUtils.closeKeybord on every tap, before any action
        // runs.
        KeyBoardUtils.closeKeybord(tvRemarkShow, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_basic_top:
                basicMessage();
                break;
            case R.id.ll_wastage_top:
                wasteage();
                break;
            case R.id.ll_price_top:
                price();
                break;
            case R.id.ll_total_price_top:
                totalPrice();
                break;
            case R.id.ll_other_message_top:
                otherMessage();
                break;
            case R.id.iv_select_supplier_type:
                supplierType();
                break;
            case R.id.iv_select_main_material:
                mainMaterial();
                // The flag is set right after the popup is built. The chosen value is applied
                // later in onMainMaterialClick, which reads the flag.
                CLICK_YES_OR_NO = 1;
                break;
            case R.id.iv_select_is_estimate:
                mainMaterial();
                CLICK_YES_OR_NO = 0;
                break;
            case R.id.iv_select_is_fee:
                mainMaterial();
                CLICK_YES_OR_NO = 2;
                break;
            case R.id.iv_select_type:
                type();
                break;
            // Opens ProviderFragment with tag STOCKER_TOTAL and hides this fragment. A supplier
            // that arrives as a ProvideTagEvent then fills tvSupplierShow and provideId.
            case R.id.iv_delete_supplier:
                //供货商选择
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "STOCKER_TOTAL");
                providerFragment.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(providerFragment, "ProviderFragment");
                FragmentFactory.hideFragment(this);
                break;
            // Each clear button empties its field and hides itself. Once edit() has added a
            // watcher to that field, the watcher also reacts to the emptied text.
            case R.id.iv_delete_remark:
                tvRemarkShow.setText("");
                ivDeleteRemark.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_vender:
                tvVenderShow.setText("");
                ivDeleteVender.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_producing_area:
                tvProducingAreaShow.setText("");
                ivDeleteProducingArea.setVisibility(View.GONE);
                break;
            case R.id.iv_select_contract_code:
                //合同选择
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "S");
                //项目id
                bundle.putString("mProjectId", mProjectId);
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment,
                        "ContractChoiceFragment");
                FragmentFactory.hideFragment(this);
                break;
            // The same label either enters edit mode or saves, depending on its current text; see
            // edit().
            case R.id.tv_right:
                edit();
                break;
            case R.id.iv_delete_partA_number:
                tvPartANumberShow.setText("");
                ivDeletePartANumber.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_fee:
                tvFeeShow.setText("");
                ivDeleteFee.setVisibility(View.GONE);
                break;
            // Clearing the market price also fires its watcher once edit() has added one. The gap
            // and both totals are then recomputed with a market price of 0.
            case R.id.iv_delete_market_cost:
                tvMarketCostShow.setText("");
                ivDeleteMarketCost.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_deliver_type:
                tvDeliverTypeShow.setText("");
                ivDeleteDeliverType.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_arrive_place:
                tvArrivePlaceShow.setText("");
                ivDeleteArrivePlace.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_quality_grade:
                tvQualityGradeShow.setText("");
                ivDeleteQualityGrade.setVisibility(View.GONE);
                break;
            case R.id.btn_print:
                //禁止按钮连击
                btnPrint.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnPrint.setEnabled(true);
                    }
                }, 1000);
                // The name line is queued before the QR job. A Handler queues the QR job 500 ms
                // later, without pausing the current thread, which keeps the two print jobs in
                // that order and spaced apart.
                SearchPrinterFragment.es.submit(new PrintSingleLine(SearchPrinterFragment.mPage, name, getActivity()));
                // printQR is final so the delayed Runnable can capture it. It is built at tap
                // time, so it uses qrCodeString as it is at that moment.
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage,
                        qrCodeString, getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchPrinterFragment.es.submit(printQR);
                    }
                }, 500L);
                break;
            default:
                break;
        }
    }

    //单条基本信息
    private void basicMessage() {
        // Tag 0 means the section is open: hide it, swap the icon and record 1. Tag 1 reverses all
        // three steps.
        if (CLICK_BASIC_MESSAGE_TAG == 0) {
            llBasicMessage.setVisibility(View.GONE);
            ivBasicMessage.setImageResource(R.mipmap.icon_gd);
            CLICK_BASIC_MESSAGE_TAG = 1;
        } else {
            llBasicMessage.setVisibility(View.VISIBLE);
            ivBasicMessage.setImageResource(R.mipmap.icon_sq);
            CLICK_BASIC_MESSAGE_TAG = 0;
        }
    }

    //单条损耗信息
    private void wasteage() {
        // Same two-state toggle as basicMessage, applied to the wastage section and its icon.
        if (CLICK_WASTAGE_TAG == 0) {
            llWastage.setVisibility(View.GONE);
            ivWastage.setImageResource(R.mipmap.icon_gd);
            CLICK_WASTAGE_TAG = 1;
        } else {
            llWastage.setVisibility(View.VISIBLE);
            ivWastage.setImageResource(R.mipmap.icon_sq);
            CLICK_WASTAGE_TAG = 0;
        }
    }

    //单条价格信息
    private void price() {
        // Same two-state toggle, applied to the price section.
        if (CLICK_PRICE_TAG == 0) {
            llPrice.setVisibility(View.GONE);
            ivPrice.setImageResource(R.mipmap.icon_gd);
            CLICK_PRICE_TAG = 1;
        } else {
            llPrice.setVisibility(View.VISIBLE);
            ivPrice.setImageResource(R.mipmap.icon_sq);
            CLICK_PRICE_TAG = 0;
        }
    }

    //汇总单价同价信息
    private void totalPrice() {
        // Same two-state toggle, applied to the total-price section.
        if (CLICK_TOTAL_PRICE_TAG == 0) {
            llTotalPrice.setVisibility(View.GONE);
            ivTotalPrice.setImageResource(R.mipmap.icon_gd);
            CLICK_TOTAL_PRICE_TAG = 1;
        } else {
            llTotalPrice.setVisibility(View.VISIBLE);
            ivTotalPrice.setImageResource(R.mipmap.icon_sq);
            CLICK_TOTAL_PRICE_TAG = 0;
        }
    }

    //其他信息
    private void otherMessage() {
        // Same two-state toggle, applied to the other-information section.
        if (CLICK_OTHER_MESSAGE_TAG == 0) {
            llOtherMessage.setVisibility(View.GONE);
            ivOtherMessage.setImageResource(R.mipmap.icon_gd);
            CLICK_OTHER_MESSAGE_TAG = 1;
        } else {
            llOtherMessage.setVisibility(View.VISIBLE);
            ivOtherMessage.setImageResource(R.mipmap.icon_sq);
            CLICK_OTHER_MESSAGE_TAG = 0;
        }
    }

    //编辑、保存
    private void edit() {
        // The label text itself is the mode. 编辑 means read-only, and the tap starts editing. Any
        // other text, such as 保存 after the first tap, means the tap saves through the presenter.
        if ("编辑".equals(tvRight.getText().toString())) {
            tvRight.setText("保存");
            // Shows the picker rows and enables the free-text inputs. Code, name, unit, quantity,
            // budget price and the computed totals stay read-only.
            ivSelectType.setVisibility(View.VISIBLE);
            ivDeleteSupplier.setVisibility(View.VISIBLE);
            ivSelectContractCode.setVisibility(View.VISIBLE);
            ivSelectSupplierType.setVisibility(View.VISIBLE);
            ivSelectIsEstimate.setVisibility(View.VISIBLE);
            ivSelectMainMaterial.setVisibility(View.VISIBLE);
            ivSelectIsFee.setVisibility(View.VISIBLE);
            tvPartANumberShow.setEnabled(true);
            tvFeeShow.setEnabled(true);
            tvMarketCostShow.setEnabled(true);
            tvProducingAreaShow.setEnabled(true);
            tvVenderShow.setEnabled(true);
            tvDeliverTypeShow.setEnabled(true);
            tvArrivePlaceShow.setEnabled(true);
            tvQualityGradeShow.setEnabled(true);
            tvRemarkShow.setEnabled(true);
            // A clear button is shown only for a non-empty field, and an empty field gets the 点击输入
            // hint instead.
            if (TextUtils.isEmpty(tvPartANumberShow.getText().toString())) {
                ivDeletePartANumber.setVisibility(View.GONE);
                tvPartANumberShow.setHint("点击输入");
            } else {
                ivDeletePartANumber.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tvFeeShow.getText().toString())) {
                ivDeleteFee.setVisibility(View.GONE);
                tvFeeShow.setHint("点击输入");
            } else {
                ivDeleteFee.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tvMarketCostShow.getText().toString())) {
                ivDeleteMarketCost.setVisibility(View.GONE);
                tvMarketCostShow.setHint("点击输入");
            } else {
                ivDeleteMarketCost.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tvProducingAreaShow.getText().toString())) {
                ivDeleteProducingArea.setVisibility(View.GONE);
                tvProducingAreaShow.setHint("点击输入");
            } else {
                ivDeleteProducingArea.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tvVenderShow.getText().toString())) {
                ivDeleteVender.setVisibility(View.GONE);
                tvVenderShow.setHint("点击输入");
            } else {
                ivDeleteVender.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tvDeliverTypeShow.getText().toString())) {
                ivDeleteDeliverType.setVisibility(View.GONE);
                tvDeliverTypeShow.setHint("点击输入");
            } else {
                ivDeleteDeliverType.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tvArrivePlaceShow.getText().toString())) {
                ivDeleteArrivePlace.setVisibility(View.GONE);
                tvArrivePlaceShow.setHint("点击输入");
            } else {
                ivDeleteArrivePlace.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tvQualityGradeShow.getText().toString())) {
                ivDeleteQualityGrade.setVisibility(View.GONE);
                tvQualityGradeShow.setHint("点击输入");
            } else {
                ivDeleteQualityGrade.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tvRemarkShow.getText().toString())) {
                ivDeleteRemark.setVisibility(View.GONE);
                tvRemarkShow.setHint("点击输入");
            } else {
                ivDeleteRemark.setVisibility(View.VISIBLE);
            }
            //输入变化时切换删除按钮
            tvPartANumberShow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        ivDeletePartANumber.setVisibility(View.VISIBLE);
                    } else {
                        ivDeletePartANumber.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvFeeShow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        ivDeleteFee.setVisibility(View.VISIBLE);
                    } else {
                        ivDeleteFee.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvMarketCostShow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputes the three derived fields from the typed market price, the budget
                    // price and the quantity. Example: market 12.5, budget 10 and quantity 4 give
                    // a gap of |12.5 − 10| = 2.5, tvPreEstimatedAllShow 12.5 × 4 = 50.0 and
                    // tvPreMarketAllShow 2.5 × 4 = 10.0.
                    try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        ivDeleteMarketCost.setVisibility(View.VISIBLE);
                        MarketPrice = new BigDecimal(tvMarketCostShow.getText().toString());
                        BudgetPrice = new BigDecimal(tvEstimatedCostShow.getText().toString());
                        tvPreCostGapShow.setText(MarketPrice.subtract(BudgetPrice).abs().toString());
                        number = new BigDecimal(tvNumberShow.getText().toString());
                        tvPreEstimatedAllShow.setText((MarketPrice).multiply(number).toString());
                        tvPreMarketAllShow.setText(MarketPrice.subtract(BudgetPrice).abs().multiply(number).toString());
                    } else {
                        // An empty market price counts as 0. With budget 10 and quantity 4, the
                        // gap becomes 10, tvPreEstimatedAllShow becomes 0 and tvPreMarketAllShow
                        // becomes 40.
                        ivDeleteMarketCost.setVisibility(View.GONE);
                        MarketPrice = new BigDecimal("0");
                        BudgetPrice = new BigDecimal(tvEstimatedCostShow.getText().toString());
                        tvPreCostGapShow.setText(MarketPrice.subtract(BudgetPrice).abs().toString());
                        number = new BigDecimal(tvNumberShow.getText().toString());
                        tvPreEstimatedAllShow.setText((MarketPrice).multiply(number).toString());
                        tvPreMarketAllShow.setText(MarketPrice.subtract(BudgetPrice).abs().multiply(number).toString());
                    }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvProducingAreaShow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        ivDeleteProducingArea.setVisibility(View.VISIBLE);
                    } else {
                        ivDeleteProducingArea.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvVenderShow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        ivDeleteVender.setVisibility(View.VISIBLE);
                    } else {
                        ivDeleteVender.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvDeliverTypeShow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        ivDeleteDeliverType.setVisibility(View.VISIBLE);
                    } else {
                        ivDeleteDeliverType.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvArrivePlaceShow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        ivDeleteArrivePlace.setVisibility(View.VISIBLE);
                    } else {
                        ivDeleteArrivePlace.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvQualityGradeShow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        ivDeleteQualityGrade.setVisibility(View.VISIBLE);
                    } else {
                        ivDeleteQualityGrade.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvRemarkShow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        ivDeleteRemark.setVisibility(View.VISIBLE);
                    } else {
                        ivDeleteRemark.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Printing is hidden while the screen is in edit mode.
            btnPrint.setVisibility(View.GONE);
        } else {
            // Save is delegated to the presenter; editDetailsArrived is the View callback for its
            // result.
            presenter.editDetailsData();
        }
    }

    //供货商类型下拉框
    private void supplierType() {
        // A new popup is built on each tap, and its choice returns through onSupplierTypeClick
        // into tvSupplierTypeShow.
        supplierTypePopWindow = new SupplierTypePopWindow();
        supplierTypePopWindow.setListener(this);
        supplierTypePopWindow.UpdateOrDelete(getActivity());
    }

    //审定、主材类型下拉框
    private void mainMaterial() {
        // The 审定, 主材 and 单独计税 rows share this popup. The caller sets CLICK_YES_OR_NO so that
        // onMainMaterialClick knows which row to fill.
        mainMaterialPopWindow = new MainMaterialPopWindow();
        mainMaterialPopWindow.setListener(this);
        mainMaterialPopWindow.UpdateOrDelete(getActivity());
    }

    //类型下拉框
    private void type() {
        // The choice returns through onTypeClick into tvTypeShow, which getType later reports.
        selectTypePopWindow = new SelectTypePopWindow();
        selectTypePopWindow.setListener(this);
        selectTypePopWindow.UpdateOrDelete(getActivity());
    }

    //接收供货商json
    @Subscribe
    public void onEventMainThread(ProvideTagEvent event) {
        // Concatenating with "" turns the event's id into the String that provideId holds.
        provideId = event.getProvideId() + "";
        tvSupplierShow.setText(event.getProvideName());
    }

    @Override
    protected void setCodeBack() {
        // Installs a back-key handler on the activity so that the hardware back key behaves like
        // the back icon. onHiddenChanged installs it again each time this fragment becomes visible
        // after a screen it opened has hidden it.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Shows the list fragment by its tag first, then removes this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("StockerTotalFragment"));
        FragmentFactory.delFragment(StockerTotalDetailsFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onSupplierTypeClick(String typeName) {
        tvSupplierTypeShow.setText(typeName);
    }

    @Override
    public void onMainMaterialClick(String typeName) {
        // Any value other than 0 or 1 fills tvIsFeeShow.
        if (CLICK_YES_OR_NO == 0) {
            tvIsEstimateShow.setText(typeName);
        } else if (CLICK_YES_OR_NO == 1) {
            tvMainMaterialShow.setText(typeName);
        } else {
            tvIsFeeShow.setText(typeName);
        }
    }

    @Override
    public void onTypeClick(String approveName) {
        tvTypeShow.setText(approveName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init. Without it, EventBus would keep delivering to this
        // destroyed fragment and holding a reference to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The contract's status callbacks are left empty, so loading and errors show nothing here.
     * Only dataDetailsArrived reports a missing payload, with a toast.
     */
    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    //明细页面数据
    @Override
    public void dataDetailsArrived(StockerTotalDetailsBean bean) {
        StockerTotalDetailsBean.DataBean dataBean;
        // A null payload only shows the 数据有误 toast and leaves every view as laid out.
        if (bean.getData() == null) {
            ToastUtil.showToast(getActivity(), "数据有误");
        } else {
            dataBean = bean.getData();
            tvCodeShow.setText(dataBean.getCode());
            tvNameShow.setText(dataBean.getName());
            // name and qrCodeString are stored here for the print button.
            name = dataBean.getName();
            tvTypeShow.setText(dataBean.getType());
            tvMoudleShow.setText(dataBean.getSpecifications());
            tvUnitShow.setText(dataBean.getUnit());
            tvSupplierShow.setText(dataBean.getSupplyName());
            // provideId starts as the loaded supplier id, so a save without picking a new supplier
            // still returns the existing one.
            provideId = dataBean.getSupplyId();
            tvContractCodeShow.setText(dataBean.getContractCode());
            qrCodeString = dataBean.getQrcode();
            // The quantity and the budget price set here are the inputs the market-price watcher
            // reads later.
            tvNumberShow.setText(dataBean.getQuantity());
            tvSupplierTypeShow.setText(dataBean.getGoodsType());
            tvPartANumberShow.setText(dataBean.getOwnerCount());
            tvFeeShow.setText(dataBean.getTaxRate());
            tvEstimatedCostShow.setText(dataBean.getBudgetPrice());
            tvMarketCostShow.setText(dataBean.getMarketPrice());
            // The gap and the totals shown here come from the loaded item. They are recomputed
            // locally only when the edit-mode watcher sees the market price change.
            tvPreCostGapShow.setText(dataBean.getBmDiff());
            tvPreEstimatedAllShow.setText(dataBean.getBeforeMarketPriceSum());
            tvPreMarketAllShow.setText(dataBean.getBmDiffTotal());
            tvIsEstimateShow.setText(dataBean.getEstimate());
            tvMainMaterialShow.setText(dataBean.getMainMaterial());
            tvIsFeeShow.setText(dataBean.getCalTaxAlone());
            tvProducingAreaShow.setText(dataBean.getOrigin());
            tvVenderShow.setText(dataBean.getFactory());
            tvDeliverTypeShow.setText(dataBean.getHandleGoods());
            tvArrivePlaceShow.setText(dataBean.getArrival());
            tvQualityGradeShow.setText(dataBean.getQualityLevel());
            tvRemarkShow.setText(dataBean.getRemark());
            try {
                // Encodes qrCodeString into a bitmap. On a WriterException the error is only
                // logged and the image view keeps what it had.
                qrCode = EncodingHandler.createQRCode(qrCodeString, 350);
                ivErweimaShow.setImageBitmap(qrCode);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            //判断是否是人工，直接隐藏打印按钮和二维码
            if ("人工".equals(dataBean.getType())) {
                btnPrint.setVisibility(View.GONE);
                llErweima.setVisibility(View.GONE);
            }
            //判断是否拥有编辑权限
            for (int i = 0; i < bean.getData().getFunction().size(); i++) {
                if (bean.getData().getFunction().get(i).getFunctionName().equals("编辑")) {
                    tvRight.setText("编辑");
                    tvRight.setEnabled(true);
                }
            }
        }
    }

    //编辑
    @Override
    public void editDetailsArrived(BackResultBean feedBackRes) {
        // Only code "1" counts as success: it shows a toast, posts BackToHomeEvent(true) and
        // leaves through moveBack. Any other code is ignored, and the screen stays in save mode.
        if ("1".equals(feedBackRes.getCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when this fragment is shown again after the supplier, contract or printer screens,
        // which hide it when they open.
        if (!hidden) {
            setCodeBack();
        }
    }

    //接收是否已经连接到打印机服务
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {
        // When the event reports no printer connection, a ConnectPrinter is started with this
        // fragment as its listener. onItemClickPrinter is the listener callback that opens the
        // printer settings.
        if (!b.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    //前往打印机设置界面
    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        // The int tag 88 is passed unchanged to PrinterFragment.
        bundle.putInt("tag", 88);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(printerFragment, "PrinterFragment");
        FragmentFactory.hideFragment(this);
    }


    @Override
    public String getStockerItemId() {
        // Reads the "id" argument on every call, so the fragment must be created with arguments
        // that hold it.
        return getArguments().getString("id");
    }

    @Override
    public String getType() {
        // This getter and the ones below return their view's current text, and an empty field is
        // reported as "".
        return TextUtils.isEmpty(tvTypeShow.getText().toString()) ? "" : tvTypeShow.getText().toString();
    }

    @Override
    public String getSupplierId() {
        // Returns either the loaded supplier id or the id from the latest ProvideTagEvent.
        return provideId;
    }

    @Override
    public String getContractCode() {
        return TextUtils.isEmpty(tvContractCodeShow.getText().toString()) ? "" : tvContractCodeShow.getText().toString();
    }

    @Override
    public String getGoodsType() {
        return TextUtils.isEmpty(tvSupplierTypeShow.getText().toString()) ? "" : tvSupplierTypeShow.getText().toString();
    }

    @Override
    public String getOwnerCount() {
        return TextUtils.isEmpty(tvPartANumberShow.getText().toString()) ? "" : tvPartANumberShow.getText().toString();
    }

    @Override
    public String getTaxRate() {
        return TextUtils.isEmpty(tvFeeShow.getText().toString()) ? "" : tvFeeShow.getText().toString();
    }

    @Override
    public String getBeforeMarketPrice() {
        // Always returns null; no view backs this value.
        return null;
    }

    @Override
    public String getMarketPrice() {
        // Unlike the other getters, an empty market price is reported as "0". This matches the 0
        // that the watcher uses for an empty field.
        return TextUtils.isEmpty(tvMarketCostShow.getText().toString()) ? "0" : tvMarketCostShow.getText().toString();
    }

    @Override
    public String getBmDiffTotal() {
        // Reports the total as displayed, whether it was loaded with the item or recomputed by the
        // market-price watcher.
        return TextUtils.isEmpty(tvPreMarketAllShow.getText().toString()) ? "" : tvPreMarketAllShow.getText().toString();
    }

    @Override
    public String getEstimate() {
        return TextUtils.isEmpty(tvIsEstimateShow.getText().toString()) ? "" : tvIsEstimateShow.getText().toString();
    }

    @Override
    public String getMainMaterial() {
        return TextUtils.isEmpty(tvMainMaterialShow.getText().toString()) ? "" : tvMainMaterialShow.getText().toString();
    }

    @Override
    public String getCallTaxAlone() {
        return TextUtils.isEmpty(tvIsFeeShow.getText().toString()) ? "" : tvIsFeeShow.getText().toString();
    }

    @Override
    public String getOrigin() {
        return TextUtils.isEmpty(tvProducingAreaShow.getText().toString()) ? "" : tvProducingAreaShow.getText().toString();
    }

    @Override
    public String getFactory() {
        return TextUtils.isEmpty(tvVenderShow.getText().toString()) ? "" : tvVenderShow.getText().toString();
    }

    @Override
    public String getHandleGoods() {
        return TextUtils.isEmpty(tvDeliverTypeShow.getText().toString()) ? "" : tvDeliverTypeShow.getText().toString();
    }

    @Override
    public String getArrival() {
        return TextUtils.isEmpty(tvArrivePlaceShow.getText().toString()) ? "" : tvArrivePlaceShow.getText().toString();
    }

    @Override
    public String getQualityLevel() {
        return TextUtils.isEmpty(tvQualityGradeShow.getText().toString()) ? "" : tvQualityGradeShow.getText().toString();
    }

    @Override
    public String getRemark() {
        return TextUtils.isEmpty(tvRemarkShow.getText().toString()) ? "" : tvRemarkShow.getText().toString();
    }

    @Override
    public String getQuantity() {
        return TextUtils.isEmpty(tvNumberShow.getText().toString()) ? "" : tvNumberShow.getText().toString();
    }

    @Override
    public void contractCodeBack(String code, String partybId, String partybName) {
        // Only the contract code is kept; partybId and partybName are ignored.
        tvContractCodeShow.setText(code);
    }
}
