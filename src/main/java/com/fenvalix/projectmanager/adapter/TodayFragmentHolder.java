/*
 * Binds one construction-item row of a RecyclerView from a FrontPageBean.BodyBean. It shows a
 * numbered title, the code and the unit, the engineering total and five cost totals, each to two
 * decimals. setData fills the views that initView looked up and registers this holder as click
 * listener on the finish, remark, arrow and five cost rows. onClick forwards the navigation
 * clicks, with the bound bean and adapter position, to the holder's item click listener. The arrow
 * toggles a collapsible block whose open state lives in a static map keyed by build department id,
 * so it outlives view recycling and is shared by every holder until clearCache empties it.
 */
package com.fenvalix.projectmanager.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.model.bean.FrontPageBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

/**
 * 今日施工
 */
public class TodayFragmentHolder extends BaseHolder<FrontPageBean.BodyBean> implements OnRecyclerViewItemClickListener<FrontPageBean.BodyBean>, View.OnClickListener {

    private static final String TAG = "TAG";
    private List<Function> mDatas;

    TextView mTvListName;
    TextView mTvUnit;
    TextView mTvCode;
    ImageView mIvDay;
    TextView mTvDay;
    TextView mWorkerUpDown;
    ImageView mIvTransport;
    TextView mTvTransport;
    TextView mTransportUp;
    ImageView mIvMaterial;
    TextView mTvMaterial;
    TextView mMaterialUpDown;
    ImageView mIvOil;
    TextView mTvOil;
    TextView mOilUpDown;
    ImageView mIvMachine;
    TextView mTvMachine;
    TextView mMachineUpDown;

    TextView mTvFinish;

    TextView mRemark;
    TextView mTvFinishOval;
    TextView mTvList;
    TextView mTvFpageFold;

    LinearLayout mLvDay;
    LinearLayout mLvTransport;
    LinearLayout mLvMaterial;
    LinearLayout mLvOil;
    LinearLayout mLvMachine;

    RelativeLayout mRlWorker;
    RelativeLayout mRlTransport;
    RelativeLayout mRlMaterial;
    RelativeLayout mRlOil;
    RelativeLayout mRlMachine;
    RelativeLayout mRlFinish;
    RelativeLayout mRlWrapArrow;

    LinearLayout mSixParts;
    LinearLayout mLlFold;
    private int departmentId;
    /**
     * Shared by all instances: a department id present as a key means its block is expanded, and
     * the stored value is never read. Rows with the same build department id therefore share one
     * expanded state.
     */
    private static HashMap<Integer, String> statusCache = new HashMap<>();

    /**
     * Empties the expanded-state map, so every row binds collapsed from then on until a user
     * expands it again.
     */
    public static void clearCache() {
        statusCache.clear();
    }

    public TodayFragmentHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks up every child view once per holder; setData and onClick work only on these fields, so
     * they must be filled before the first bind.
     */
    @Override
    public void initView(View itemView) {
        mTvList = itemView.findViewById(R.id.tv_list);
        mTvListName = itemView.findViewById(R.id.tv_listname);
        mTvFpageFold = itemView.findViewById(R.id.tv_fpage_fold);
        mRlWrapArrow = itemView.findViewById(R.id.rl_wrap_arrow);
        mTvCode = itemView.findViewById(R.id.tv_code);
        mTvUnit = itemView.findViewById(R.id.tv_unit);
        mTvFinish = itemView.findViewById(R.id.tv_finish);
        mRemark = itemView.findViewById(R.id.tv_remark);
        mTvFinishOval = itemView.findViewById(R.id.tv_finish_oval);
        mRlFinish = itemView.findViewById(R.id.rl_finish);

        mIvDay = itemView.findViewById(R.id.iv_day);
        mTvDay = itemView.findViewById(R.id.tv_day);
        mLvDay = itemView.findViewById(R.id.lv_day);
        mWorkerUpDown = itemView.findViewById(R.id.worker_up_down);
        mRlWorker = itemView.findViewById(R.id.rl_worker);

        mIvTransport = itemView.findViewById(R.id.iv_transport);
        mTvTransport = itemView.findViewById(R.id.tv_transport);
        mLvTransport = itemView.findViewById(R.id.lv_transport);
        mTransportUp = itemView.findViewById(R.id.transport_up);
        mRlTransport = itemView.findViewById(R.id.rl_transport);

        mIvMaterial = itemView.findViewById(R.id.iv_material);
        mTvMaterial = itemView.findViewById(R.id.tv_material);
        mLvMaterial = itemView.findViewById(R.id.lv_material);
        mMaterialUpDown = itemView.findViewById(R.id.material_up_down);
        mRlMaterial = itemView.findViewById(R.id.rl_material);

        mIvOil = itemView.findViewById(R.id.iv_oil);
        mTvOil = itemView.findViewById(R.id.tv_oil);
        mLvOil = itemView.findViewById(R.id.lv_oil);
        mOilUpDown = itemView.findViewById(R.id.oil_up_down);
        mRlOil = itemView.findViewById(R.id.rl_oil);

        mIvMachine = itemView.findViewById(R.id.iv_machine);
        mTvMachine = itemView.findViewById(R.id.tv_machine);
        mLvMachine = itemView.findViewById(R.id.lv_machine);
        mMachineUpDown = itemView.findViewById(R.id.machine_up_down);
        mRlMachine = itemView.findViewById(R.id.rl_machine);
        mLlFold = itemView.findViewById(R.id.ll_fold);

        mSixParts = itemView.findViewById(R.id.ll_six_parts);
    }

    @Override
    public void setData(FrontPageBean.BodyBean mData) {
        super.setData(mData);
        String scheduleName = mData.getName();
        String code = mData.getCode();
        String unit = mData.getUnit();
        String pricingCode = mData.getPricingCode();

        BigDecimal engineerTotal = mData.getEngineerTotal();
        BigDecimal memberTotal = mData.getMemberCost();
        BigDecimal mechanicTotal = mData.getMechanicCost();
        BigDecimal vehicleTotal = mData.getVehicleCost();
        BigDecimal oilTotal = mData.getOilCost();
        BigDecimal materialTotal = mData.getMaterialCost();
        departmentId = mData.getBuildDepartId();

        // Visibility and arrow icon are set from the map on every bind, because a recycled holder
        // would otherwise keep the expanded state of the row it showed before.
        if (statusCache.containsKey(mData.getBuildDepartId())) {
            mSixParts.setVisibility(View.VISIBLE);
            mTvFpageFold.setBackgroundResource(R.mipmap.home_sl_ma);
        } else {
            mSixParts.setVisibility(View.GONE);
            mTvFpageFold.setBackgroundResource(R.mipmap.home_xl_ma);
        }

        mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.SettingFunctionFlg.eq("3")).list();
        boolean isExitOil = false;
        boolean isExitMaterial = false;
        if (mDatas != null && mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                Function function = mDatas.get(i);
                String functionName = function.getFunctionName();
                if (functionName != null && functionName.equals("油料消耗量记录")) {
                    isExitOil = true;
                }
                if (functionName != null && functionName.equals("材料消耗量记录")) {
                    isExitMaterial = true;
                }
            }
        }

        // The adapter position is zero-based, so one is added for the label: position 0 is shown
        // as item 1.
        int position = getAdapterPosition();
        position += 1;
        // Only a pricing code of "2" selects the 定额 prefix; any other value, including null,
        // selects 清单, and the constant-first equals cannot throw on null.
        if ("2".equals(pricingCode)) {
            mTvList.setText("定额" + position + ": ");
        } else {
            mTvList.setText("清单" + position + ": ");
        }
        mTvListName.setText(scheduleName);
        mTvCode.setText(code);
        mTvUnit.setText(unit);
        // Every amount is first reset to 0.00 so that a null total shows zero instead of text left
        // over from a recycled row.
        mTvFinishOval.setText("0.00");
        mTvFinish.setText("0.00");

        mTvDay.setText("0.00");
        mTvMachine.setText("0.00");
        mTvTransport.setText("0.00");
        mTvOil.setText("0.00");
        mTvMaterial.setText("0.00");

        // Each non-null total is rounded to two places, half up: 12.345 becomes "12.35" and 7
        // becomes "7.00". The engineering total feeds both the oval badge and the finish field.
        if (engineerTotal != null) {
            mTvFinishOval.setText(engineerTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            mTvFinish.setText(engineerTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        if (memberTotal != null) {
            mTvDay.setText(memberTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        if (mechanicTotal != null) {
            mTvMachine.setText(mechanicTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        if (vehicleTotal != null) {
            mTvTransport.setText(vehicleTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        if (oilTotal != null) {
            mTvOil.setText(oilTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        if (materialTotal != null) {
            mTvMaterial.setText(materialTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }


        // Listeners are registered again on every bind. The listener is this holder, and onClick
        // reads the mData field only when the click happens, so it acts on the bean given to the
        // latest setData.
        mRlMaterial.setOnClickListener(this);
        mRlOil.setOnClickListener(this);

        mRlFinish.setOnClickListener(this);
        mRlWorker.setOnClickListener(this);
        mRlTransport.setOnClickListener(this);
        mRlMachine.setOnClickListener(this);
        mRlWrapArrow.setOnClickListener(this);

        mRemark.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "点击onClick");
        switch (v.getId()) {
            // The remark text and the finish row fall through to one branch. Every navigation case
            // passes the clicked view, so the receiver tells the targets apart by its id.
            case R.id.tv_remark:
            case R.id.rl_finish://跳转到施工量
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            case R.id.rl_worker://跳转到人工
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            case R.id.rl_transport://跳转到运输
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            case R.id.rl_material://跳转到材料
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            case R.id.rl_oil://跳转到油料
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            case R.id.rl_machine://跳转到机械
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                }
                break;
            // Keeps the map in step with the toggle: collapsing removes this department's key and
            // expanding adds it, so the next bind of any row with that department id restores the
            // same state.
            case R.id.rl_wrap_arrow:
                //展开或收起六项，并记录展开状态
                int visibility = mSixParts.getVisibility();
                // This holder only ever assigns VISIBLE or GONE to the block, so these two
                // branches cover the states it sets.
                if (visibility == View.VISIBLE) {
                    if (statusCache.containsKey(mData.getBuildDepartId())) {
                        statusCache.remove(mData.getBuildDepartId());
                    }
                    mSixParts.setVisibility(View.GONE);
                    mTvFpageFold.setBackgroundResource(R.mipmap.home_xl_ma);
                } else if (visibility == View.GONE) {
                    if (!statusCache.containsKey(mData.getBuildDepartId())) {
                        statusCache.put(mData.getBuildDepartId(), "open");
                    }
                    mSixParts.setVisibility(View.VISIBLE);
                    mTvFpageFold.setBackgroundResource(R.mipmap.home_sl_ma);
                }
                break;
        }
    }

    private void hideHome() {
        HomeReplaceFragment homeReplaceFragment = (HomeReplaceFragment) FragmentFactory.findFragmentByTag("HomeReplaceFragment");
        if (homeReplaceFragment != null) {
            FragmentFactory.hideFragment(homeReplaceFragment);
        }
    }

    /**
     * Only logs the call; clicks on this row's parts are handled in onClick.
     */
    @Override
    public void onItemClick(View view, FrontPageBean.BodyBean data, int position) {
        Log.d(TAG, "点击：onItemClick() called with: view = [" + view + "], data = [" + data + "], position = [" + position + "]");
    }
}
