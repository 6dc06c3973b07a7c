/*
 * Runs a paged keyword search over one kind of project record, chosen by the integer "tag"
 * argument (0 to 31), and lists the hits in one RecyclerView with pull-to-refresh and load-more.
 * init reads the tag and the filters, sets the hint, and builds that tag's list and adapter.
 * Typing, refresh and load-more then clear or keep that list and call the matching SearchPresenter
 * method, while the getters expose the keyword, the filters and the page offset. Most data
 * callbacks append the page, raise limitStart by 10, stop the indicators and wire an item click
 * that opens a details fragment. moveBack, reached from Cancel or from the MainActivity back
 * handler, returns to the screen that opened the search.
 */
package com.fenvalix.projectmanager.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.BanZuMemberAdapter;
import com.fenvalix.projectmanager.adapter.CarMessageAdapter;
import com.fenvalix.projectmanager.adapter.DanweiAdapter;
import com.fenvalix.projectmanager.adapter.MaterialMessageAdapter;
import com.fenvalix.projectmanager.adapter.MonthMachineAdapter;
import com.fenvalix.projectmanager.adapter.MontorcadeAdapter;
import com.fenvalix.projectmanager.adapter.ProjectDocumentAdapter;
import com.fenvalix.projectmanager.adapter.ProjectMsgAdapter;
import com.fenvalix.projectmanager.adapter.StockGroundAdapter;
import com.fenvalix.projectmanager.adapter.WorkerAdapter;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDetailsFragment;
import com.fenvalix.projectmanager.bargain.machinerent.adapter.MachineRentAdapter;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.material.adapter.MaterialBargainAdapter;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.profession.adapter.ProfessionBargainAdapter;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.adapter.QualityBargainAdapter;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.transport.adapter.TransportBargainAdapter;
import com.fenvalix.projectmanager.bargainplan.BargainPlanDetailsFragment;
import com.fenvalix.projectmanager.bargainplan.adapter.BargainPlanAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.adapter.EquipmentRecordReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment.EquipmentRecordDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.adapter.EquipmentStatisticsReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment.EquipmentStatisticsDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.adapter.MaterialRecordsTodayAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment.MaterialRecordsDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter.MaterialRepertoryAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment.MaterialRepertoryDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.adapter.StatisticsMaterialTodayAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment.StatisticsMaterialDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.adapter.RecordOilTodayAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment.RecordOilDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.adapter.OilRepertoryAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.fragment.OilRepertoryDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.adapter.CarRecordAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment.RecordCarDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.adapter.CarStatisticsAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment.StatisticCarDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.adapter.StatisticsOilTodayAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment.StatisticOilDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.WorkAmountRecordDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.adapter.WorkAmountRecordReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.WorkAmountConsumptionStatisticsDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.adapter.WorkAmountReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment.WorkDayRecordDetailsReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.adapter.WorkDayReplaceAdapter;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment.WorkDayStatisticsDetailsReplaceFragment;
import com.fenvalix.projectmanager.fragment.CarMessageDetailsFragment;
import com.fenvalix.projectmanager.fragment.DanWeiDetailsFragment;
import com.fenvalix.projectmanager.fragment.MachineDetailsFragment;
import com.fenvalix.projectmanager.fragment.MachineMsgFragment;
import com.fenvalix.projectmanager.fragment.MaterialDetailsFragment;
import com.fenvalix.projectmanager.fragment.MaterialMsgFragment;
import com.fenvalix.projectmanager.fragment.MonthMachineDetailsFragment;
import com.fenvalix.projectmanager.fragment.OilDetailsFragment;
import com.fenvalix.projectmanager.fragment.OilMsgFragment;
import com.fenvalix.projectmanager.fragment.ProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.fragment.StockGroundDetailsFragment;
import com.fenvalix.projectmanager.fragment.WorkerDetailsFragment;
import com.fenvalix.projectmanager.model.bean.BanZuList;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.MachineRentListBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.model.bean.OilStatisticRes;
import com.fenvalix.projectmanager.model.bean.ProfessionContractBean;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.QualityListBean;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.fenvalix.projectmanager.model.bean.TransportListBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.motorcademessage.fragment.MontorcadeDetailsFragment;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the SearchContract.View that SearchPresenter reports to and as the TextWatcher on
 * its own search box. Typing, presenter callbacks and the refresh layout therefore all act on the
 * same tag, result lists and limitStart held here.
 */
public class SearchFragment extends BaseFragment implements SearchContract.View, TextWatcher {

    private EditText mSearch;
    /**
     * Visible only while the search box holds text. onTextChanged switches it between VISIBLE and
     * INVISIBLE on each edit.
     */
    private ImageView mClear;
    private TextView mCancel;
    /**
     * Receives its text once in init. It is shown as part of mEmptyLayout.
     */
    private TextView mEmptyTv;
    /**
     * Shown when a first page reports a total of zero. It is hidden again by a non-empty page, by
     * emptying the search box, and by Cancel.
     */
    private LinearLayout mEmptyLayout;
    /**
     * Holds the adapter that init picked for the tag. For tag 15 it is also hidden while a refresh
     * runs and shown again by dataWorkAmountRecord or onFailed.
     */
    private RecyclerView mRecyclerView;
    /**
     * Read from the "projectId" argument, which defaults to 0 when missing. getProjectId returns
     * it, and the statistics details bundles forward it as "projectId".
     */
    private int mProjectId;
    /**
     * The work-day, equipment and car statistics details receive this value unchanged as
     * "buildDepartId". The work-amount, material and oil statistics details take that id from the
     * tapped row instead.
     */
    private String mQingDanId;
    /**
     * The start and end pile filters come from "startpilenum" and "endpilenum". Both are null when
     * the opener leaves them out, and both are passed on under the same keys.
     */
    private String mStartZhuanghao;
    private String mEndZhuanghao;
    /**
     * Holds the "searchEndTime" argument, even though getStartTime is the getter that returns it.
     * The details bundles put it back under "searchEndTime", so the value keeps its key from
     * opener to details.
     */
    private String mNowDate;
    /**
     * Holds the "searchStartTime" argument. getOtherTime returns it, and the details bundles
     * forward it under "searchStartTime".
     */
    private String mOtherDate;
    /**
     * Read from the argument keyed "list" and returned unchanged by getStorageType.
     */
    private String mStorageType;
    /**
     * The same instance that createPresenter hands to BaseFragment. It is kept with its concrete
     * type so the tag switches can call the search methods directly.
     */
    private SearchPresenter presenter;
    /**
     * There is one result list per record kind. init creates only the list for the current tag, so
     * the others stay null for the life of the fragment. Tags 8 and 9 share workDayStatisticsList,
     * tags 10 and 11 share equipmentStatisticsList, and tags 5, 6 and 7 read materialList.
     */
    private List<ProjectInfo.BodyBean.ProjectInfoModelsBean> mDatas;
    /**
     * Filled by dataProjectMember. Its paging follows the server's pager count rather than
     * limitStart.
     */
    private List<BanZuList.DataBeanX.PagerBean.DataBean> projectMemberList;
    private List<DanweiData.BodyBean.UnitSetVosBean> unitList;
    private List<CarData.BodyBean.VehicleinformationsBean> carList;
    private List<WorkerData.BodyBean.ProjectMemberModelListBean> workerList;
    private List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> materialList;
    private List<ProjectDocumentList.BodyBean.ProjectFileModelsBean> projectDocumentList;
    private List<WorkDayStatisticsData.BodyBean.ListsBean> workDayStatisticsList;
    private List<EquipmentStatisticsData.BodyBean.ListsBean> equipmentStatisticsList;
    private List<CarStatisticsRes.BodyBean.ListsBean> carStatisticsList;
    private List<CarRecordRes.BodyBean.VehicleSignedsBean> carRecordList;
    private List<MonthMachineBean.BodyBean.MonthlyEquipmentsBean> monthMachineList;
    private List<StockGroundListBean.BodyBean.DumpInfoListBean> stockGroundList;
    private List<WorkAmountStatisticsData.BodyBean.ListsBean> workAmountStatisticList;
    private List<MaterialRepertoryBean.BodyBean.ListsBean> materialRepertoryList;
    private List<OilRepertoryBean.BodyBean.ListsBean> oilRepertoryList;
    private List<WorkAmountRecordData.BodyBean.ListsBean> workAmountRecordList;
    private List<MaterialStatisticRes.BodyBean.ListsBean> materialStatisticsList;
    private List<MaterialRecordRes.BodyBean.ListsBean> materialRecordList;
    private List<OilStatisticRes.BodyBean.ListsBean> oilStatisticsList;
    private List<OilRecordsRes.BodyBean.ListsBean> oilRecordList;
    private List<CarTeamListBean.BodyBean.FleetInfosBean> carTeamList;
    private List<QualityListBean.BodyBean.ListBean> qualityBargainList;
    private List<MaterialBargainListBean.BodyBean.ListBean> materialBargainList;
    private List<ProfessionContractBean.BodyBean.ListBean> professionBargainList;
    private List<MachineRentListBean.BodyBean.ListBean> machineRentList;
    private List<TransportListBean.BodyBean.ListBean> transportBargainList;
    private List<BargainPlanListBean.BodyBean.ContractPlanListBean> bargainPlanList;
    /**
     * Each adapter wraps the list of the same kind, built together in init. Every update therefore
     * has two steps: change the list, then call notifyDataSetChanged on the adapter.
     */
    private ProjectMsgAdapter adapter;
    private BanZuMemberAdapter banZuMemberAdapter;
    private DanweiAdapter unitAdapter;
    private CarMessageAdapter carAdapter;
    private WorkerAdapter workerAdapter;
    private MaterialMessageAdapter materialAdapter;
    private ProjectDocumentAdapter projectDocumentAdapter;
    /**
     * Serves both tag 8 and tag 9. init passes 1 for tag 8 and 0 for tag 9 as the third
     * constructor argument, and only tag 9 receives pricingCodeState.
     */
    private WorkDayReplaceAdapter workDayStatisticsAdapter;
    private EquipmentStatisticsReplaceAdapter equipmentStatisticsAdapter;
    private CarStatisticsAdapter carStatisticsAdapter;
    private CarRecordAdapter carRecordAdapter;
    private MonthMachineAdapter monthMachineAdapter;
    private StockGroundAdapter stockGroundAdapter;
    private WorkAmountReplaceAdapter workAmountStatisticAdapter;
    private MaterialRepertoryAdapter materialRepertoryAdapter;
    private WorkAmountRecordReplaceAdapter workAmountRecordAdapter;
    private MaterialRecordsTodayAdapter materialRecordAdapter;
    private StatisticsMaterialTodayAdapter materialStatisticsAdapter;
    private StatisticsOilTodayAdapter oilStatisticsAdapter;
    private RecordOilTodayAdapter oilRecordAdapter;
    private OilRepertoryAdapter oilRepertoryAdapter;
    private MontorcadeAdapter montorcadeAdapter;
    private QualityBargainAdapter qualityBargainAdapter;
    private MaterialBargainAdapter materialBargainAdapter;
    private ProfessionBargainAdapter professionBargainAdapter;
    private MachineRentAdapter machineRentAdapter;
    /**
     * Used for tag 11. It wraps the same equipmentStatisticsList that equipmentStatisticsAdapter
     * wraps for tag 10, so the callbacks must notify the adapter that matches the tag.
     */
    private EquipmentRecordReplaceAdapter equipmentRecordReplaceAdapter;
    private TransportBargainAdapter transportBargainAdapter;
    private BargainPlanAdapter bargainPlanAdapter;
    /**
     * Read from the "pricingCodeState" argument and pushed into the adapters for tags 9, 10, 11,
     * 13, 14 and 15. The click handlers read it again from getArguments rather than from this
     * field.
     */
    private String pricingCodeState;
    /**
     * Set once in init from the "tag" argument and not changed afterwards. Every switch and
     * if-chain in the class branches on it, and a value outside 0 to 31 matches none of them.
     */
    private int tag;
    private MaterialRefreshLayout mRefresh;
    /**
     * Offset of the next page to fetch. It drops to 0 on each new keyword or refresh and rises by
     * 10 after each non-empty page. getStartLimit reports it as text, and the callbacks compare it
     * with the server total to find the last page.
     */
    private int limitStart;

    /**
     * Keeps a reference to the presenter it returns, so later code can call the search methods
     * without a cast.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new SearchPresenter();
        return presenter;
    }

    /**
     * Needs initViews to have run first, because it uses mClear, mCancel, mSearch and mRefresh,
     * which stay null until those lookups.
     */
    @Override
    protected void setListeners() {
        // Passing this as a View.OnClickListener compiles only because BaseFragment provides that
        // interface. Taps on the clear icon and on Cancel end up in the overridden click(View).
        mClear.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        // Every edit of the box reaches onTextChanged, including the clear that click performs in
        // code.
        mSearch.addTextChangedListener(this);

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // Refresh always restarts at offset 0. The response is then appended to an emptied
                // list, and the last-page test in the callbacks cannot fire because it needs
                // limitStart > 0.
                limitStart = 0;
                // Each case empties the tag's list before asking for page one. Tags that share a
                // list (8 and 9, 10 and 11) clear the same list but call different presenter
                // methods.
                switch (tag) {
                    case 0:
                        mDatas.clear();
                        presenter.searchMethod();
                        break;
                    case 1:
                        projectMemberList.clear();
                        presenter.serachProjectMember();
                        break;
                    case 2:
                        unitList.clear();
                        presenter.serachUnit();
                        break;
                    case 3:
                        carList.clear();
                        presenter.serachCar();
                        break;
                    case 4:
                        workerList.clear();
                        presenter.serachWorker();
                        break;
                    case 5:
                        materialList.clear();
                        presenter.searchMaterial();
                        break;
                    case 6:
                        materialList.clear();
                        presenter.searchMachine();
                        break;
                    case 7:
                        materialList.clear();
                        presenter.searchOil();
                        break;
                    case 8:
                        workDayStatisticsList.clear();
                        presenter.searchWorkDayStatistic();
                        break;
                    case 9:
                        workDayStatisticsList.clear();
                        presenter.searchWorkDayRecord();
                        break;
                    case 10:
                        equipmentStatisticsList.clear();
                        presenter.searchEquipmentStatistic();
                        break;
                    case 11:
                        equipmentStatisticsList.clear();
                        presenter.searchEquipmentRecord();
                        break;
                    case 12:
                        carStatisticsList.clear();
                        presenter.searchCarUseStatistic();
                        break;
                    case 13:
                        carRecordList.clear();
                        presenter.searchCarUseRecord();
                        break;
                    case 14:
                        workAmountStatisticList.clear();
                        presenter.searchWorkAmountStatis();
                        break;
                    case 15:
                        // Tag 15 also hides the list while a refresh is in flight.
                        // dataWorkAmountRecord or onFailed makes it visible again when the
                        // response arrives.
                        mRecyclerView.setVisibility(View.INVISIBLE);
                        workAmountRecordList.clear();
                        presenter.searchWorkAmountRecord();
                        break;
                    case 16:
                        materialRepertoryList.clear();
                        presenter.searchMaterialRepertory();
                        break;
                    case 17:
                        oilRepertoryList.clear();
                        presenter.searchOilRepertory();
                        break;
                    case 18:
                        materialStatisticsList.clear();
                        presenter.searchMaterialStatistic();
                        break;
                    case 19:
                        materialRecordList.clear();
                        presenter.searchMaterialRecord();
                        break;
                    case 20:
                        oilStatisticsList.clear();
                        presenter.searchOilStatistic();
                        break;
                    case 21:
                        oilRecordList.clear();
                        presenter.searchOilRecord();
                        break;
                    case 22:
                        projectDocumentList.clear();
                        presenter.searchProjectDocument();
                        break;
                    case 23:
                        monthMachineList.clear();
                        presenter.searchMonthMachine();
                        break;
                    case 24:
                        stockGroundList.clear();
                        presenter.searchStockGround();
                        break;
                    case 25:
                        carTeamList.clear();
                        presenter.searchCarTeam();
                        break;
                    case 26:
                        qualityBargainList.clear();
                        presenter.searchQualityBargain();
                        break;
                    case 27:
                        materialBargainList.clear();
                        presenter.searchMaterialBargain();
                        break;
                    case 28:
                        professionBargainList.clear();
                        presenter.searchProfessionBargain();
                        break;
                    case 29:
                        machineRentList.clear();
                        presenter.searchMachineRent();
                        break;
                    case 30:
                        transportBargainList.clear();
                        presenter.searchTransportBargain();
                        break;
                    case 31:
                        bargainPlanList.clear();
                        presenter.searchBargainPlan();
                        break;
                }
                // Redraws right after the switch, so the emptied list shows at once instead of
                // stale rows waiting for the response. getAdapter is null for a tag that init set
                // no adapter for, and the check skips the call then.
                if (mRecyclerView.getAdapter() != null) {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            // Unlike onRefresh, this neither clears the list nor resets limitStart. It asks for
            // the page at the current offset, and the callback appends it. Example: after two
            // accepted pages limitStart is 20, so getStartLimit reports "20" for the third
            // request.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                // The case numbers and presenter methods match onRefresh one for one. A new tag
                // has to be added to both switches and to onTextChanged.
                switch (tag) {
                    case 0:
                        presenter.searchMethod();
                        break;
                    case 1:
                        presenter.serachProjectMember();
                        break;
                    case 2:
                        presenter.serachUnit();
                        break;
                    case 3:
                        presenter.serachCar();
                        break;
                    case 4:
                        presenter.serachWorker();
                        break;
                    case 5:
                        presenter.searchMaterial();
                        break;
                    case 6:
                        presenter.searchMachine();
                        break;
                    case 7:
                        presenter.searchOil();
                        break;
                    case 8:
                        presenter.searchWorkDayStatistic();
                        break;
                    case 9:
                        presenter.searchWorkDayRecord();
                        break;
                    case 10:
                        presenter.searchEquipmentStatistic();
                        break;
                    case 11:
                        presenter.searchEquipmentRecord();
                        break;
                    case 12:
                        presenter.searchCarUseStatistic();
                        break;
                    case 13:
                        presenter.searchCarUseRecord();
                        break;
                    case 14:
                        presenter.searchWorkAmountStatis();
                        break;
                    case 15:
                        presenter.searchWorkAmountRecord();
                        break;
                    case 16:
                        presenter.searchMaterialRepertory();
                        break;
                    case 17:
                        presenter.searchOilRepertory();
                        break;
                    case 18:
                        presenter.searchMaterialStatistic();
                        break;
                    case 19:
                        presenter.searchMaterialRecord();
                        break;
                    case 20:
                        presenter.searchOilStatistic();
                        break;
                    case 21:
                        presenter.searchOilRecord();
                        break;
                    case 22:
                        presenter.searchProjectDocument();
                        break;
                    case 23:
                        presenter.searchMonthMachine();
                        break;
                    case 24:
                        presenter.searchStockGround();
                        break;
                    case 25:
                        presenter.searchCarTeam();
                        break;
                    case 26:
                        presenter.searchQualityBargain();
                        break;
                    case 27:
                        presenter.searchMaterialBargain();
                        break;
                    case 28:
                        presenter.searchProfessionBargain();
                        break;
                    case 29:
                        presenter.searchMachineRent();
                        break;
                    case 30:
                        presenter.searchTransportBargain();
                        break;
                    case 31:
                        presenter.searchBargainPlan();
                        break;
                }
            }
        });
    }

    /**
     * rootView comes from BaseFragment and must already be inflated from the getFragmentLayoutId
     * layout when these lookups run.
     */
    @Override
    protected void initViews() {
        mSearch = (EditText) rootView.findViewById(R.id.et_search);
        mClear = (ImageView) rootView.findViewById(R.id.clear_search);
        mCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        mEmptyTv = (TextView) rootView.findViewById(R.id.tv_empty);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_search_rv);
        // This layout drives both onRefresh and onRefreshLoadMore through the listener set in
        // setListeners.
        mRefresh = (MaterialRefreshLayout) rootView.findViewById(R.id.fragment_search_refresh_layout);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Runs after the views are bound. It needs getArguments to return a bundle, because the reads
     * below use it without a null check.
     */
    @Override
    protected void init() {
        // RecyclerView lays out no rows without a LayoutManager, so this must be set before any
        // adapter receives data.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Focuses the box and toggles the soft keyboard so typing can start at once.
        // toggleSoftInput hides the keyboard if it is already showing, so the result depends on
        // the keyboard's state at this moment.
        mSearch.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The empty-state message shows whenever a first page comes back with a total of zero.
        mEmptyTv.setText("未搜索到相关记录~");
        Bundle bundle = getArguments();
        // getInt returns 0 for a missing key, so an opener that leaves out "tag" gets the
        // project-name search.
        tag = bundle.getInt("tag");
        mProjectId = bundle.getInt("projectId");
        // mQingDanId holds the buildDepartId argument and is handed out by getBuildDepartId; it is
        // empty where the opener gives none (the stock searches), as a posted field can't be null.
        mQingDanId = bundle.getString("buildDepartId", "");
        // getString returns null for each missing key from here on, and the getters pass those
        // nulls on as they are. Only "buildDepartId" above has a default.
        mStartZhuanghao = bundle.getString("startpilenum");
        mEndZhuanghao = bundle.getString("endpilenum");
        mNowDate = bundle.getString("searchEndTime");
        mOtherDate = bundle.getString("searchStartTime");
        // The storage type arrives under the key "list", not under a key named after it.
        mStorageType = bundle.getString("list");
        pricingCodeState = bundle.getString("pricingCodeState");
        //允许上拉加载
        mRefresh.setLoadMore(true);
        // Starting at 0 makes the first response for any keyword count as page one, so the
        // last-page test stays off for it.
        limitStart = 0;
        // Sets the hint and creates the list and adapter for this tag only. The switch has no
        // default case, so a tag it does not name leaves mRecyclerView without an adapter.
        switch (tag) {
            case 0:
                mSearch.setHint("请输入项目名称");
                mDatas = new ArrayList<>();
                // Some adapters also receive mRecyclerView. What they do with it is up to each
                // adapter.
                adapter = new ProjectMsgAdapter(mDatas, getActivity(), mRecyclerView);
                mRecyclerView.setAdapter(adapter);
                break;
            case 1:
                mSearch.setHint("请输入项目成员");
                projectMemberList = new ArrayList<>();
                banZuMemberAdapter = new BanZuMemberAdapter(projectMemberList, getActivity());
                mRecyclerView.setAdapter(banZuMemberAdapter);
                break;
            case 2:
                mSearch.setHint("请输入单位名称");
                unitList = new ArrayList<>();
                unitAdapter = new DanweiAdapter(unitList, getActivity(), mRecyclerView);
                mRecyclerView.setAdapter(unitAdapter);
                break;
            case 3:
                mSearch.setHint("请输入车辆名称/车牌号/车队名称");
                carList = new ArrayList<>();
                carAdapter = new CarMessageAdapter(carList, getActivity(), mRecyclerView);
                mRecyclerView.setAdapter(carAdapter);
                break;
            case 4:
                mSearch.setHint("请输入工人姓名/劳务队伍/身份证号码");
                workerList = new ArrayList<>();
                workerAdapter = new WorkerAdapter(workerList, getActivity(), mRecyclerView);
                mRecyclerView.setAdapter(workerAdapter);
                break;
            // Tags 8 and 9 each build their own WorkDayReplaceAdapter over a new
            // workDayStatisticsList. Apart from pricingCodeState in case 9, the only difference is
            // the third argument.
            case 8:
                mSearch.setHint("请输入工人姓名/合同编码");
                workDayStatisticsList = new ArrayList<>();
                workDayStatisticsAdapter = new WorkDayReplaceAdapter(getActivity(), workDayStatisticsList, 1);
                mRecyclerView.setAdapter(workDayStatisticsAdapter);
                break;
            case 9:
                mSearch.setHint("请输入工人姓名/合同编码");
                workDayStatisticsList = new ArrayList<>();
                workDayStatisticsAdapter = new WorkDayReplaceAdapter(getActivity(), workDayStatisticsList, 0);
                workDayStatisticsAdapter.setPricingCodeState(pricingCodeState);
                mRecyclerView.setAdapter(workDayStatisticsAdapter);
                break;
            // Tags 10 and 11 share the equipmentStatisticsList field but use different adapter
            // classes, and each data callback notifies the matching one.
            case 10:
                mSearch.setHint("请输入设备名称/合同编码");
                equipmentStatisticsList = new ArrayList<>();
                equipmentStatisticsAdapter = new EquipmentStatisticsReplaceAdapter(getActivity(), equipmentStatisticsList);
                equipmentStatisticsAdapter.setPricingCodeState(pricingCodeState);
                mRecyclerView.setAdapter(equipmentStatisticsAdapter);
                break;
            case 11:
                mSearch.setHint("请输入设备名称/合同编码");
                equipmentStatisticsList = new ArrayList<>();
                equipmentRecordReplaceAdapter = new EquipmentRecordReplaceAdapter(getActivity(), equipmentStatisticsList);
                equipmentRecordReplaceAdapter.setPricingCodeState(pricingCodeState);
                mRecyclerView.setAdapter(equipmentRecordReplaceAdapter);
                break;
            case 12:
                mSearch.setHint("请输入车辆名称/车牌号/合同编码");
                carStatisticsList = new ArrayList<>();
                carStatisticsAdapter = new CarStatisticsAdapter(getActivity(), carStatisticsList);
                mRecyclerView.setAdapter(carStatisticsAdapter);
                break;
            case 13:
                mSearch.setHint("请输入车辆名称/车牌号/合同编码");
                carRecordList = new ArrayList<>();
                carRecordAdapter = new CarRecordAdapter(getActivity(), carRecordList);
                carRecordAdapter.setPricingCodeState(pricingCodeState);
                mRecyclerView.setAdapter(carRecordAdapter);
                break;
            case 14:
                mSearch.setHint("请输入名称");
                workAmountStatisticList = new ArrayList<>();
                workAmountStatisticAdapter = new WorkAmountReplaceAdapter(workAmountStatisticList, getActivity(), mRecyclerView);
                workAmountStatisticAdapter.setPricingCodeState(pricingCodeState);
                mRecyclerView.setAdapter(workAmountStatisticAdapter);
                break;
            case 15:
                // For tag 15 the list starts hidden. Only dataWorkAmountRecord or onFailed shows
                // it, so nothing is visible before the first response.
                mRecyclerView.setVisibility(View.INVISIBLE);
                mSearch.setHint("请输入名称");
                workAmountRecordList = new ArrayList<>();
                workAmountRecordAdapter = new WorkAmountRecordReplaceAdapter(workAmountRecordList, getActivity(), mRecyclerView);
                workAmountRecordAdapter.setPricingCodeState(pricingCodeState);
                mRecyclerView.setAdapter(workAmountRecordAdapter);
                break;
            case 16:
                mSearch.setHint("请输入材料名称");
                materialRepertoryList = new ArrayList<>();
                materialRepertoryAdapter = new MaterialRepertoryAdapter(materialRepertoryList, getActivity(), mRecyclerView);
                mRecyclerView.setAdapter(materialRepertoryAdapter);
                break;
            case 17:
                mSearch.setHint("请输入油料名称");
                oilRepertoryList = new ArrayList<>();
                oilRepertoryAdapter = new OilRepertoryAdapter(oilRepertoryList, getActivity());
                mRecyclerView.setAdapter(oilRepertoryAdapter);
                break;
            case 18:
                mSearch.setHint("请输入材料名称/合同编码");
                materialStatisticsList = new ArrayList<>();
                materialStatisticsAdapter = new StatisticsMaterialTodayAdapter(getActivity(), materialStatisticsList);
                mRecyclerView.setAdapter(materialStatisticsAdapter);
                break;
            case 19:
                mSearch.setHint("请输入材料名称/合同编码");
                materialRecordList = new ArrayList<>();
                materialRecordAdapter = new MaterialRecordsTodayAdapter(getActivity(), materialRecordList);
                mRecyclerView.setAdapter(materialRecordAdapter);
                break;
            case 20:
                mSearch.setHint("请输入油料名称/合同编码");
                oilStatisticsList = new ArrayList<>();
                oilStatisticsAdapter = new StatisticsOilTodayAdapter(getActivity(), oilStatisticsList);
                mRecyclerView.setAdapter(oilStatisticsAdapter);
                break;
            case 21:
                mSearch.setHint("请输入油料名称/合同编码");
                oilRecordList = new ArrayList<>();
                oilRecordAdapter = new RecordOilTodayAdapter(getActivity(), oilRecordList);
                mRecyclerView.setAdapter(oilRecordAdapter);
                break;
            case 22:
                mSearch.setHint("请输入文档名称");
                projectDocumentList = new ArrayList<>();
                projectDocumentAdapter = new ProjectDocumentAdapter(projectDocumentList, getActivity(), mRecyclerView);
                mRecyclerView.setAdapter(projectDocumentAdapter);
                break;
            case 23:
                mSearch.setHint("请输入包月设备名称/供应商");
                monthMachineList = new ArrayList<>();
                monthMachineAdapter = new MonthMachineAdapter(monthMachineList, getActivity(), mRecyclerView);
                mRecyclerView.setAdapter(monthMachineAdapter);
                break;
            case 24:
                mSearch.setHint("请输入料场名称");
                stockGroundList = new ArrayList<>();
                stockGroundAdapter = new StockGroundAdapter(stockGroundList, getActivity(), mRecyclerView);
                mRecyclerView.setAdapter(stockGroundAdapter);
                break;
            case 25:
                mSearch.setHint("请输入车队名称");
                carTeamList = new ArrayList<>();
                montorcadeAdapter = new MontorcadeAdapter(carTeamList, getActivity(), mRecyclerView);
                mRecyclerView.setAdapter(montorcadeAdapter);
                break;
            case 26:
                mSearch.setHint("请输入合同名称");
                qualityBargainList = new ArrayList<>();
                // All five bargain adapters in cases 26 to 30 are built with the same two false
                // flags after the list and activity.
                qualityBargainAdapter = new QualityBargainAdapter(qualityBargainList, getActivity(),false,false);
                mRecyclerView.setAdapter(qualityBargainAdapter);
                break;
            case 27:
                mSearch.setHint("请输入合同名称");
                materialBargainList = new ArrayList<>();
                materialBargainAdapter = new MaterialBargainAdapter(materialBargainList, getActivity(),false,false);
                mRecyclerView.setAdapter(materialBargainAdapter);
                break;
            case 28:
                mSearch.setHint("请输入合同名称");
                professionBargainList = new ArrayList<>();
                professionBargainAdapter = new ProfessionBargainAdapter(professionBargainList, getActivity(),false,false);
                mRecyclerView.setAdapter(professionBargainAdapter);
                break;
            case 29:
                mSearch.setHint("请输入合同名称");
                machineRentList = new ArrayList<>();
                machineRentAdapter = new MachineRentAdapter(machineRentList, getActivity(),false,false);
                mRecyclerView.setAdapter(machineRentAdapter);
                break;
            case 30:
                mSearch.setHint("请输入合同名称");
                transportBargainList = new ArrayList<>();
                transportBargainAdapter = new TransportBargainAdapter(transportBargainList, getActivity(),false,false);
                mRecyclerView.setAdapter(transportBargainAdapter);
                break;
            case 31:
                mSearch.setHint("请输入合同计划名称");
                bargainPlanList = new ArrayList<>();
                // Unlike most list adapters here, BargainPlanAdapter is built without
                // mRecyclerView.
                bargainPlanAdapter = new BargainPlanAdapter(bargainPlanList, getActivity());
                mRecyclerView.setAdapter(bargainPlanAdapter);
                break;
        }
    }

    /**
     * Installs a back-press handler on MainActivity that calls moveBack. The back key therefore
     * leaves like Cancel does, but without hiding the empty layout or calling editSearch.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Handles taps on the two views that setListeners registers: the clear icon and Cancel.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.clear_search:
                // Clearing the Editable notifies the TextWatcher, so onTextChanged runs its
                // empty-text branch before the switch below. That branch hides the clear icon and
                // the empty layout.
                mSearch.getText().clear();
                // Empties the tag's list and redraws through the tag's own adapter field, not
                // through mRecyclerView.getAdapter().
                switch (tag) {
                    case 0:
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        projectMemberList.clear();
                        banZuMemberAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        unitList.clear();
                        unitAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        carList.clear();
                        carAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        workerList.clear();
                        workerAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        materialList.clear();
                        materialAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        materialList.clear();
                        materialAdapter.notifyDataSetChanged();
                        break;
                    case 7:
                        materialList.clear();
                        materialAdapter.notifyDataSetChanged();
                        break;
                    case 8:
                        workDayStatisticsList.clear();
                        workDayStatisticsAdapter.notifyDataSetChanged();
                        break;
                    case 9:
                        workDayStatisticsList.clear();
                        workDayStatisticsAdapter.notifyDataSetChanged();
                        break;
                    case 10:
                        equipmentStatisticsList.clear();
                        equipmentStatisticsAdapter.notifyDataSetChanged();
                        break;
                    case 11:
                        equipmentStatisticsList.clear();
                        equipmentRecordReplaceAdapter.notifyDataSetChanged();
                        break;
                    case 12:
                        carStatisticsList.clear();
                        carStatisticsAdapter.notifyDataSetChanged();
                        break;
                    case 13:
                        carRecordList.clear();
                        carRecordAdapter.notifyDataSetChanged();
                        break;
                    case 14:
                        workAmountStatisticList.clear();
                        workAmountStatisticAdapter.notifyDataSetChanged();
                        break;
                    case 15:
                        workAmountRecordList.clear();
                        workAmountRecordAdapter.notifyDataSetChanged();
                        break;
                    case 16:
                        materialRepertoryList.clear();
                        materialRepertoryAdapter.notifyDataSetChanged();
                        break;
                    case 17:
                        oilRepertoryList.clear();
                        oilRepertoryAdapter.notifyDataSetChanged();
                        break;
                    case 18:
                        materialStatisticsList.clear();
                        materialStatisticsAdapter.notifyDataSetChanged();
                        break;
                    case 19:
                        materialRecordList.clear();
                        materialRecordAdapter.notifyDataSetChanged();
                        break;
                    case 20:
                        oilStatisticsList.clear();
                        oilStatisticsAdapter.notifyDataSetChanged();
                        break;
                    case 21:
                        oilRecordList.clear();
                        oilRecordAdapter.notifyDataSetChanged();
                        break;
                    case 22:
                        projectDocumentList.clear();
                        projectDocumentAdapter.notifyDataSetChanged();
                        break;
                    case 23:
                        monthMachineList.clear();
                        monthMachineAdapter.notifyDataSetChanged();
                        break;
                    case 24:
                        stockGroundList.clear();
                        stockGroundAdapter.notifyDataSetChanged();
                        break;
                    case 25:
                        carTeamList.clear();
                        montorcadeAdapter.notifyDataSetChanged();
                        break;
                    case 26:
                        qualityBargainList.clear();
                        qualityBargainAdapter.notifyDataSetChanged();
                        break;
                    case 27:
                        materialBargainList.clear();
                        materialBargainAdapter.notifyDataSetChanged();
                        break;
                    case 28:
                        professionBargainList.clear();
                        professionBargainAdapter.notifyDataSetChanged();
                        break;
                    case 29:
                        machineRentList.clear();
                        machineRentAdapter.notifyDataSetChanged();
                        break;
                    case 30:
                        transportBargainList.clear();
                        transportBargainAdapter.notifyDataSetChanged();
                        break;
                    case 31:
                        bargainPlanList.clear();
                        bargainPlanAdapter.notifyDataSetChanged();
                        break;
                }
                break;
            case R.id.tv_cancel:
                // Cancel hides the empty-state layout and runs editSearch on the box before
                // moveBack leaves the screen.
                mEmptyLayout.setVisibility(View.GONE);
                EditTextChangeUtils.editSearch(mSearch, getActivity());
                moveBack();
                break;
        }
    }

    /**
     * Leaves the search in one of two ways, depending on tag. Tags 0 to 7 and 22 to 31 show the
     * screen found under a fixed fragment tag and delete this fragment. Tags 8 to 21 call
     * backFragment(this). A tag outside 0 to 31 matches no branch, and nothing happens.
     */
    private void moveBack() {
        if (tag == 0) {
            // findFragmentByTag looks the list screen up by name. This name must match the tag
            // that screen was added under.
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProjectMsgFragment"));
            FragmentFactory.delFragment(this);
        } else if (tag == 1) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BanZuMemberFragment"));
            FragmentFactory.delFragment(this);
        } else if (tag == 2) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("DanWeiMsgFragment"));
            FragmentFactory.delFragment(this);
        } else if (tag == 3) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarMessageFragment"));
            FragmentFactory.delFragment(this);
        } else if (tag == 4) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("WorkerMsgFragment"));
            FragmentFactory.delFragment(this);
        } else if (tag == 5) {
            Bundle bundle = new Bundle();
            MaterialMsgFragment materialMsgFragment = new MaterialMsgFragment();
            bundle.putString("type", "材料");
            materialMsgFragment.setArguments(bundle);
            // For tags 5 to 7, the screen passed to showFragment is the one found by its tag name.
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialMsgFragment"));
            FragmentFactory.delFragment(this);
        } else if (tag == 6) {
            Bundle bundle = new Bundle();
            MachineMsgFragment machineMsgFragment = new MachineMsgFragment();
            bundle.putString("type", "设备");
            machineMsgFragment.setArguments(bundle);
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineMsgFragment"));
            FragmentFactory.delFragment(this);
        } else if (tag == 7) {
            Bundle bundle = new Bundle();
            OilMsgFragment oilMsgFragment = new OilMsgFragment();
            bundle.putString("type", "油料");
            oilMsgFragment.setArguments(bundle);
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilMsgFragment"));
            FragmentFactory.delFragment(this);
        } else if (tag == 8) {
            // Tags 8 to 21 name no screen to return to. Where to go is left to
            // FragmentFactory.backFragment.
            FragmentFactory.backFragment(this);
        } else if (tag == 9) {
            FragmentFactory.backFragment(this);
        } else if (tag == 10) {
            FragmentFactory.backFragment(this);
        }  else if (tag == 11) {
            FragmentFactory.backFragment(this);
        } else if (tag == 12) {
            FragmentFactory.backFragment(this);
        } else if (tag == 13) {
            FragmentFactory.backFragment(this);
        }  else if (tag == 14) {
            FragmentFactory.backFragment(this);
        } else if (tag == 15) {
            FragmentFactory.backFragment(this);
        } else if (tag == 16) {
            FragmentFactory.backFragment(this);
        }  else if (tag == 17) {
            FragmentFactory.backFragment(this);
        } else if (tag == 18) {
            FragmentFactory.backFragment(this);
        } else if (tag == 19) {
            FragmentFactory.backFragment(this);
        } else if (tag == 20) {
            FragmentFactory.backFragment(this);
        } else if (tag == 21) {
            FragmentFactory.backFragment(this);
        } else if (tag == 22) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProjectDocumentFragment"));
            FragmentFactory.delFragment(this);
        }else if (tag == 23) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MonthMachineMsgFragment"));
            FragmentFactory.delFragment(this);
        }else if (tag == 24) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("StockGroundMsgFragment"));
            FragmentFactory.delFragment(this);
        }else if (tag == 25) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MontorcadeMsgFragment"));
            FragmentFactory.delFragment(this);
        }else if (tag == 26) {
            // Tag 26 returns to the screen named BuildBargainFragment, although its results open
            // QualityBargainDetailsFragment.
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BuildBargainFragment"));
            FragmentFactory.delFragment(this);
        }else if (tag == 27) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainFragment"));
            FragmentFactory.delFragment(this);
        }else if (tag == 28) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainFragment"));
            FragmentFactory.delFragment(this);
        }else if (tag == 29) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentFragment"));
            FragmentFactory.delFragment(this);
        }else if (tag == 30) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainFragment"));
            FragmentFactory.delFragment(this);
        }else if (tag == 31) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("BargainPlanFragment"));
            FragmentFactory.delFragment(this);
        }
    }

    /**
     * Details opened from the results either hide this fragment or are added with it passed in.
     * When it becomes visible again, the back handler is set once more so a back press reaches
     * moveBack.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The superclass runs first, so BaseFragment handles the change before the handler is set.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * The failure path for every search. It shows the list again (tag 15 hides it during refresh),
     * stops both indicators and passes the message to toastException. limitStart and the list are
     * left unchanged, so the next load-more asks for the same offset again.
     */
    @Override
    public void onFailed(String msg) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {
    }

    /**
     * getDialog comes from BaseFragment. hideLoading cancels the same dialog that showLoading
     * shows.
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Reads the box at call time. When a search starts from onTextChanged, the Editable already
     * holds the new text, so the keyword just typed is used.
     */
    @Override
    public String getSearchName() {
        return mSearch.getText().toString();
    }

    /**
     * Comes from the "projectId" argument, which defaults to 0 when missing.
     */
    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getBuildDepartId() {
        return mQingDanId;
    }

    @Override
    public String getStartZhuanghao() {
        return mStartZhuanghao;
    }

    @Override
    public String getEndZhuanghao() {
        return mEndZhuanghao;
    }

    /**
     * Returns mNowDate, the value passed in as "searchEndTime".
     */
    @Override
    public String getStartTime() {
        return mNowDate;
    }

    /**
     * Returns mOtherDate, the value passed in as "searchStartTime".
     */
    @Override
    public String getOtherTime() {
        return mOtherDate;
    }

    /**
     * Turns the offset into text by concatenation. Example: limitStart 30 becomes "30".
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    @Override
    public String getStorageType() {
        return mStorageType;
    }

    /**
     * Handles a project-name page for tag 0. Most callbacks below follow the same shape: stop at
     * the last page; otherwise append the page or show the empty state, stop the indicators and
     * set the item click.
     */
    @Override
    public void dataArrived(ProjectInfo list) {
        // The last-page test refuses a page only after at least one page was taken and the offset
        // has reached the total. Example with total 23: pages at offsets 0, 10 and 20 are appended
        // and limitStart ends at 30. The next load-more finds 23 <= 30 and only shows the "无更多数据"
        // toast.
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            // Only load-more can reach this branch, because refresh and a new keyword both reset
            // limitStart to 0. That is why only the load-more indicator is stopped here.
            mRefresh.finishRefreshLoadMore();
        } else {
            // With limitStart at 0, a total of 0 means the keyword matched nothing. The empty
            // layout is shown and limitStart stays 0.
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                // Appends rather than replaces, so earlier pages stay. Code that wants a fresh
                // list clears it before making the request.
                mDatas.addAll(list.getBody().getProjectInfoModels());
                adapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            // Both indicators are stopped, since this response may answer either a refresh or a
            // load-more.
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            // The listener is set again after every accepted page and reads mDatas when tapped. A
            // position therefore indexes the combined list of all pages loaded so far.
            adapter.setOnItemClickListener(new ProjectMsgAdapter.ProjectMsgVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {//项目首页跳转
                    // The chosen project reaches the details through SPTool, not through the
                    // bundle, which is left empty.
                    SPTool.saveString("projectName", mDatas.get(postion).getProjectName());
                    SPTool.saveString("startDate", mDatas.get(postion).getBeginDate());
                    SPTool.saveString("endDate", mDatas.get(postion).getEndDate());
                    SPTool.saveInt("id", mDatas.get(postion).getId());
                    SPTool.saveString("projectName", mDatas.get(postion).getProjectName());
                    Bundle bundle = new Bundle();
                    ProjectMsgDetailsFragment projectMsgDetailsFragment = new ProjectMsgDetailsFragment();
                    projectMsgDetailsFragment.setArguments(bundle);
                    // Adds the details under their tag and hides this search instead of deleting
                    // it as moveBack does. The keyword, results and limitStart remain for when it
                    // is shown again.
                    FragmentFactory.addFragmentByTag(projectMsgDetailsFragment, "ProjectMsgDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tag 1 pages by the server's pager, not by limitStart, which this method never changes. The
     * pager count arrives as text and is compared with the string "0".
     */
    @Override
    public void dataProjectMember(BanZuList list) {
        //分页查询最后返回0的判断
        if (!"0".equals(list.getData().getPager().getCount()) && list.getData().getPager().getData().size() == 0) {
            // A non-zero count with an empty page means every member has already been loaded.
            // Example: count "12" with an empty data list shows the toast and stops both
            // indicators.
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        } else {
            // Both branches below stop the refresh indicators.
            if ("0".equals(list.getData().getPager().getCount())) {
                // A count of "0" means no member matched, so the empty layout is shown instead of
                // rows.
                mEmptyLayout.setVisibility(View.VISIBLE);
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                if (!"0".equals(list.getData().getPager().getCount())) {
                    // The page is appended to projectMemberList, which a refresh or new keyword
                    // empties first.
                    projectMemberList.addAll(list.getData().getPager().getData());
                    banZuMemberAdapter.notifyDataSetChanged();
                }
                mRefresh.finishRefreshLoadMore();
                mRefresh.finishRefresh();
            }
        }
    }

    /**
     * Tag 2 unit results, paged the same way as dataArrived. A tap opens DanWeiDetailsFragment
     * with the unit's id and tag 1.
     */
    @Override
    public void dataUnitMessage(DanweiData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                unitList.addAll(list.getBody().getUnitSetVos());
                unitAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            unitAdapter.setOnItemClickListener(new DanweiAdapter.DanweiVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    DanWeiDetailsFragment danWeiDetailsFragment = new DanWeiDetailsFragment();
                    // The adapter position indexes unitList directly, with no offset, unlike the
                    // statistics callbacks from tag 8 on, which subtract one.
                    bundle.putInt("id", unitList.get(postion).getId());
                    bundle.putInt("tag", 1);
                    danWeiDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(danWeiDetailsFragment, "DanWeiDetailsFragment");
                    // Hidden rather than removed, so onHiddenChanged sets the back handler again
                    // when the details are closed and this search is shown.
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tag 3 vehicle results, paged like dataArrived. A tap passes the id of the vehicle at the
     * tapped position in carList.
     */
    @Override
    public void dataCarMessage(CarData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                carList.addAll(list.getBody().getVehicleinformations());
                carAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            carAdapter.setOnItemClickListener(new CarMessageAdapter.CarMessageVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    CarMessageDetailsFragment carMessageDetailsFragmentnew = new CarMessageDetailsFragment();
                    bundle.putInt("id", carList.get(postion).getId());
                    bundle.putInt("tag", 1);
                    carMessageDetailsFragmentnew.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(carMessageDetailsFragmentnew, "CarMessageDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tag 4 worker results, paged like dataArrived. A tap opens WorkerDetailsFragment with the
     * worker's id and tag 1.
     */
    @Override
    public void dataWorkerMessage(WorkerData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                workerList.addAll(list.getBody().getProjectMemberModelList());
                workerAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            workerAdapter.setOnItemClickListener(new WorkerAdapter.WorkerVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    WorkerDetailsFragment workerDetailsFragment = new WorkerDetailsFragment();
                    bundle.putInt("id", workerList.get(postion).getId());
                    bundle.putInt("tag", 1);
                    workerDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(workerDetailsFragment, "WorkerDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tags 5, 6 and 7 all fill materialList and redraw materialAdapter. Their three callbacks
     * differ only in the details fragment a tap opens and the "type" text put in its bundle.
     */
    @Override
    public void dataMaterialMessage(MaterialMachineOilData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                materialList.addAll(list.getBody().getMaterialInfoList());
                materialAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            materialAdapter.setOnItemClickListener(new MaterialMessageAdapter.MaterialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    MaterialDetailsFragment materialDetailsFragment = new MaterialDetailsFragment();
                    bundle.putInt("id", materialList.get(postion).getId());
                    // The details receive "type" together with the id and tag 1. The value here is
                    // the same text moveBack uses for tag 5.
                    bundle.putString("type", "材料");
                    bundle.putInt("tag", 1);
                    materialDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(materialDetailsFragment, "MaterialDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tag 6 results land in the same materialList as tag 5. A tap opens MachineDetailsFragment
     * instead.
     */
    @Override
    public void dataMachineMessage(MaterialMachineOilData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                materialList.addAll(list.getBody().getMaterialInfoList());
                materialAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            materialAdapter.setOnItemClickListener(new MaterialMessageAdapter.MaterialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    MachineDetailsFragment machineDetailsFragment = new MachineDetailsFragment();
                    bundle.putInt("id", materialList.get(postion).getId());
                    bundle.putString("type", "设备");
                    bundle.putInt("tag", 1);
                    machineDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(machineDetailsFragment, "MachineDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tag 7 results also use materialList and materialAdapter. A tap opens OilDetailsFragment with
     * that kind's "type" text.
     */
    @Override
    public void dataOilMessage(MaterialMachineOilData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                materialList.addAll(list.getBody().getMaterialInfoList());
                materialAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            materialAdapter.setOnItemClickListener(new MaterialMessageAdapter.MaterialVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    OilDetailsFragment oilDetailsFragment = new OilDetailsFragment();
                    bundle.putInt("id", materialList.get(postion).getId());
                    bundle.putString("type", "油料");
                    bundle.putInt("tag", 1);
                    oilDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(oilDetailsFragment, "OilDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tag 8 work-day statistics. Paging matches dataArrived, but taps skip position 0 and forward
     * the full filter set to the details.
     */
    @Override
    public void dataWorkDayStatistic(WorkDayStatisticsData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                workDayStatisticsList.addAll(list.getBody().getLists());
                workDayStatisticsAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            workDayStatisticsAdapter.setOnItemClickListener(new WorkDayReplaceAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Adapter position 0 is not a row of workDayStatisticsList, so a tap there is
                    // ignored and position n reads element n - 1. Example: tapping position 3
                    // opens the details for workDayStatisticsList.get(2).
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        WorkDayStatisticsDetailsReplaceFragment workDayStatisticsDetailsReplaceFragment = new WorkDayStatisticsDetailsReplaceFragment();
                        // Member id and signed type come from the tapped row. Project, dates,
                        // buildDepartId and pile filters come from this search's arguments.
                        bundle.putInt("projectMemberId", workDayStatisticsList.get(postion - 1).getId());
                        bundle.putInt("signedtype", workDayStatisticsList.get(postion - 1).getSignedtype());
                        bundle.putInt("projectId", mProjectId);
                        // The date window is passed on under its original keys, with mOtherDate as
                        // the start and mNowDate as the end.
                        bundle.putString("searchStartTime", mOtherDate);
                        bundle.putString("searchEndTime", mNowDate);
                        bundle.putString("buildDepartId", mQingDanId);
                        bundle.putString("startpilenum", mStartZhuanghao);
                        bundle.putString("endpilenum", mEndZhuanghao);
                        // The cast to Serializable only succeeds if the row type implements that
                        // interface. Otherwise the tap throws ClassCastException before the
                        // details are added.
                        bundle.putSerializable("bean", (Serializable) workDayStatisticsList.get(postion - 1));
                        bundle.putString("contractCode", workDayStatisticsList.get(postion - 1).getContractCode());
                        bundle.putString("searchName", workDayStatisticsList.get(postion - 1).getName());
                        workDayStatisticsDetailsReplaceFragment.setArguments(bundle);
                        // Unlike the list searches, the details are added with this fragment
                        // passed to FragmentFactory.addFragment. editSearch then runs on the box,
                        // the same call Cancel makes.
                        FragmentFactory.addFragment(workDayStatisticsDetailsReplaceFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 9 work-day records. They share workDayStatisticsList and workDayStatisticsAdapter with
     * tag 8, but a tap opens the record details by row id only.
     */
    @Override
    public void dataWorkDayRecord(WorkDayStatisticsData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                workDayStatisticsList.addAll(list.getBody().getLists());
                workDayStatisticsAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            workDayStatisticsAdapter.setOnItemClickListener(new WorkDayReplaceAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        WorkDayRecordDetailsReplaceFragment workDayRecordDetailsReplaceFragment = new WorkDayRecordDetailsReplaceFragment();
                        bundle.putInt("id", workDayStatisticsList.get(postion - 1).getId());
                        bundle.putInt("tag", 1);
                        // pricingCodeState and industryTypeCodeState are read again from this
                        // fragment's arguments. The details get exactly what the opener passed, or
                        // null when a key was missing.
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState", getArguments().getString("industryTypeCodeState"));
                        workDayRecordDetailsReplaceFragment.setArguments(bundle);
                        FragmentFactory.addFragment(workDayRecordDetailsReplaceFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 10 equipment statistics, drawn through equipmentStatisticsAdapter. A tap passes the
     * row's ids, contract code, name and code along with this search's filters.
     */
    @Override
    public void dataEquipmentStatistic(EquipmentStatisticsData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                equipmentStatisticsList.addAll(list.getBody().getLists());
                equipmentStatisticsAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            equipmentStatisticsAdapter.setOnItemClickListener(new EquipmentStatisticsReplaceAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        EquipmentStatisticsDetailsFragment workAmountConsumptionStatisticsDetailsFragment = new EquipmentStatisticsDetailsFragment();
                        bundle.putInt("projectId", mProjectId);
                        // String concatenation turns materialInfoId into text. Example: 42 becomes
                        // "42".
                        bundle.putString("materialInfoId", "" + equipmentStatisticsList.get(postion - 1).getMaterialInfoId());
                        bundle.putString("searchStartTime", mOtherDate);
                        bundle.putString("searchEndTime", mNowDate);
                        bundle.putString("buildDepartId", mQingDanId);
                        bundle.putString("startpilenum", mStartZhuanghao);
                        bundle.putString("endpilenum", mEndZhuanghao);
                        bundle.putString("contractCode", equipmentStatisticsList.get(postion - 1).getContractCode());
                        bundle.putString("searchName", equipmentStatisticsList.get(postion - 1).getName());
                        bundle.putString("code", equipmentStatisticsList.get(postion - 1).getCode());
                        workAmountConsumptionStatisticsDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragment(workAmountConsumptionStatisticsDetailsFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 11 equipment records. They are appended to the same equipmentStatisticsList as tag 10
     * but redrawn through equipmentRecordReplaceAdapter.
     */
    @Override
    public void dataEquipmentRecord(EquipmentStatisticsData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                equipmentStatisticsList.addAll(list.getBody().getLists());
                equipmentRecordReplaceAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            equipmentRecordReplaceAdapter.setOnItemClickListener(new EquipmentRecordReplaceAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        // Redraws the list before the bundle is built. The row still comes from
                        // equipmentStatisticsList at position - 1.
                        equipmentRecordReplaceAdapter.notifyDataSetChanged();
                        Bundle bundle = new Bundle();
                        EquipmentRecordDetailsFragment workAmountConsumptionStatisticsDetailsFragment = new EquipmentRecordDetailsFragment();
                        bundle.putInt("id", equipmentStatisticsList.get(postion - 1).getId());
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState", getArguments().getString("industryTypeCodeState"));
                        workAmountConsumptionStatisticsDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragment(workAmountConsumptionStatisticsDetailsFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 12 vehicle-use statistics. A tap identifies the vehicle by vehicleId, and the pile
     * filters are not forwarded for this kind.
     */
    @Override
    public void dataCarUseStatistic(CarStatisticsRes list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                carStatisticsList.addAll(list.getBody().getLists());
                carStatisticsAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            carStatisticsAdapter.setOnItemClickListener(new CarStatisticsAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        StatisticCarDetailFragment carStatisticDetailFragment = new StatisticCarDetailFragment();
                        bundle.putInt("projectId", mProjectId);
                        bundle.putString("buildDepartId", mQingDanId);
                        bundle.putString("searchStartTime", mOtherDate);
                        bundle.putString("searchEndTime", mNowDate);
                        bundle.putInt("vehicleId", carStatisticsList.get(postion - 1).getVehicleId());
                        bundle.putString("contractCode", carStatisticsList.get(postion - 1).getContractCode());
                        // The vehicle's name and code are sent as "searchName" and "code", the
                        // keys the other statistics details also receive.
                        bundle.putString("searchName", carStatisticsList.get(postion - 1).getVehiclename());
                        bundle.putString("code", carStatisticsList.get(postion - 1).getVehiclecode());
                        carStatisticDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(carStatisticDetailFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 13 vehicle-use records. A tap sends the row id, tag 1 and pricingCodeState, but not
     * industryTypeCodeState.
     */
    @Override
    public void dataCarUseRecord(CarRecordRes list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                carRecordList.addAll(list.getBody().getVehicleSigneds());
                carRecordAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            carRecordAdapter.setOnItemClickListener(new CarRecordAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        RecordCarDetailFragment materialRecordsDetailFragment = new RecordCarDetailFragment();
                        bundle.putInt("id", carRecordList.get(postion - 1).getId());
                        bundle.putInt("tag", 1);
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        materialRecordsDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialRecordsDetailFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 14 work-amount statistics. A tap sends dates, pile filters and the two code states, with
     * buildDepartId taken from the tapped row.
     */
    @Override
    public void dataWorkAmountStatistic(WorkAmountStatisticsData list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                workAmountStatisticList.addAll(list.getBody().getLists());
                workAmountStatisticAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            workAmountStatisticAdapter.setOnItemClickListener(new WorkAmountReplaceAdapter.WorkAmountConsumptionStatisticsVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        WorkAmountConsumptionStatisticsDetailsFragment workAmountConsumptionStatisticsDetailsFragment = new WorkAmountConsumptionStatisticsDetailsFragment();
                        bundle.putInt("projectId", mProjectId);
                        bundle.putString("searchStartTime", mOtherDate);
                        bundle.putString("searchEndTime", mNowDate);
                        // buildDepartId comes from the tapped row rather than from mQingDanId, so
                        // the details are narrowed to that row's value even if the search was
                        // opened without one.
                        bundle.putString("buildDepartId", "" + workAmountStatisticList.get(postion - 1).getBuildDepartId());
                        bundle.putString("startpilenum", mStartZhuanghao);
                        bundle.putString("endpilenum", mEndZhuanghao);
                        bundle.putInt("tag", 1);
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState", getArguments().getString("industryTypeCodeState"));
                        workAmountConsumptionStatisticsDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragment(workAmountConsumptionStatisticsDetailsFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 15 is the only data callback that toggles the list's visibility.
     */
    @Override
    public void dataWorkAmountRecord(WorkAmountRecordData list) {
        // Runs before the last-page test, so the list becomes visible for every response,
        // including the "无更多数据" case that changes nothing else.
        mRecyclerView.setVisibility(View.VISIBLE);
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                workAmountRecordList.addAll(list.getBody().getLists());
                workAmountRecordAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            workAmountRecordAdapter.setOnItemClickListener(new WorkAmountRecordReplaceAdapter.WorkAmountRecordVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        WorkAmountRecordDetailsFragment workAmountRecordDetailsFragment = new WorkAmountRecordDetailsFragment();
                        bundle.putInt("id", workAmountRecordList.get(postion - 1).getId());
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState", getArguments().getString("industryTypeCodeState"));
                        workAmountRecordDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragment(workAmountRecordDetailsFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 16 material stock. A tap hands over the whole row as "bean" instead of an id, plus the
     * two code states.
     */
    @Override
    public void dataMaterialRepertory(MaterialRepertoryBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                materialRepertoryList.addAll(list.getBody().getLists());
                materialRepertoryAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            materialRepertoryAdapter.setOnItemClickListener(new MaterialRepertoryAdapter.MaterialRepertoryVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        MaterialRepertoryDetailsFragment materialRepertoryDetailsFragment = new MaterialRepertoryDetailsFragment();
                        // As in the work-day statistics, the row type must implement Serializable
                        // for this cast to succeed.
                        bundle.putSerializable("bean", (Serializable) materialRepertoryList.get(postion - 1));
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState", getArguments().getString("industryTypeCodeState"));
                        materialRepertoryDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialRepertoryDetailsFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 17 oil stock. It is paged like dataArrived, and a tap passes the row as "bean" the same
     * way tag 16 does.
     */
    @Override
    public void dataOilRepertory(OilRepertoryBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                oilRepertoryList.addAll(list.getBody().getLists());
                oilRepertoryAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            oilRepertoryAdapter.setOnItemClickListener(new OilRepertoryAdapter.OilRepertoryVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        OilRepertoryDetailsFragment oilRepertoryDetailsFragment = new OilRepertoryDetailsFragment();
                        bundle.putSerializable("bean", (Serializable) oilRepertoryList.get(postion - 1));
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState", getArguments().getString("industryTypeCodeState"));
                        oilRepertoryDetailsFragment.setArguments(bundle);
                        FragmentFactory.addFragment(oilRepertoryDetailsFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 18 material statistics. A tap takes the material id, storage type, buildDepartId,
     * contract code, name, code and mLevel from the row. The dates come from this search.
     */
    @Override
    public void dataMaterialStatistics(MaterialStatisticRes list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                materialStatisticsList.addAll(list.getBody().getLists());
                materialStatisticsAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            materialStatisticsAdapter.setOnItemClickListener(new StatisticsMaterialTodayAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        StatisticsMaterialDetailFragment materialStatisticDetailFragment = new StatisticsMaterialDetailFragment();
                        // The ids go out as ints here, while tag 10 sends materialInfoId as text.
                        // The details fragment has to read each key with the type it was stored
                        // with.
                        bundle.putInt("materialInfoId", materialStatisticsList.get(postion - 1).getMaterialInfoId());
                        bundle.putInt("storagetype", materialStatisticsList.get(postion - 1).getStoragetype());
                        bundle.putInt("projectId", mProjectId);
                        bundle.putString("buildDepartId", "" + materialStatisticsList.get(postion - 1).getBuildDepartId());
                        bundle.putString("searchStartTime", mOtherDate);
                        bundle.putString("searchEndTime", mNowDate);
                        bundle.putString("contractCode", materialStatisticsList.get(postion - 1).getContractCode());
                        bundle.putString("searchName", materialStatisticsList.get(postion - 1).getName());
                        bundle.putString("code", materialStatisticsList.get(postion - 1).getCode());
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState", getArguments().getString("industryTypeCodeState"));
                        bundle.putInt("mLevel", materialStatisticsList.get(postion - 1).getmLevel());
                        materialStatisticDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialStatisticDetailFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 19 material records. A tap opens MaterialRecordsDetailFragment with the row id and both
     * code states.
     */
    @Override
    public void dataMaterialRecord(MaterialRecordRes list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                materialRecordList.addAll(list.getBody().getLists());
                materialRecordAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            materialRecordAdapter.setOnItemClickListener(new MaterialRecordsTodayAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        MaterialRecordsDetailFragment materialRecordsDetailFragment = new MaterialRecordsDetailFragment();
                        bundle.putInt("id", materialRecordList.get(postion - 1).getId());
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState",getArguments().getString("industryTypeCodeState"));
                        materialRecordsDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialRecordsDetailFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 20 oil statistics. This mirrors tag 18 but adds tag 1 and leaves out mLevel.
     */
    @Override
    public void dataOilStatistics(OilStatisticRes list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                oilStatisticsList.addAll(list.getBody().getLists());
                oilStatisticsAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            oilStatisticsAdapter.setOnItemClickListener(new StatisticsOilTodayAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        StatisticOilDetailFragment materialStatisticDetailFragment = new StatisticOilDetailFragment();
                        bundle.putInt("storagetype", oilStatisticsList.get(postion - 1).getStoragetype());
                        bundle.putInt("projectId", mProjectId);
                        bundle.putInt("materialInfoId", oilStatisticsList.get(postion - 1).getMaterialInfoId());
                        // buildDepartId is turned into text from the row's value, as in tags 14
                        // and 18.
                        bundle.putString("buildDepartId", "" + oilStatisticsList.get(postion - 1).getBuildDepartId());
                        bundle.putString("contractCode", oilStatisticsList.get(postion - 1).getContractCode());
                        bundle.putString("searchStartTime", mOtherDate);
                        bundle.putString("searchEndTime", mNowDate);
                        bundle.putString("searchName", oilStatisticsList.get(postion - 1).getName());
                        bundle.putString("code", oilStatisticsList.get(postion - 1).getCode());
                        bundle.putInt("tag", 1);
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState",getArguments().getString("industryTypeCodeState"));
                        materialStatisticDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialStatisticDetailFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 21 oil records. A tap opens RecordOilDetailFragment with the row id and both code
     * states, after skipping position 0.
     */
    @Override
    public void dataOilRecord(OilRecordsRes list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
                //加载分页自增
                limitStart = limitStart + 10;
                oilRecordList.addAll(list.getBody().getLists());
                oilRecordAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            oilRecordAdapter.setOnItemClickListener(new RecordOilTodayAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (postion != 0) {
                        Bundle bundle = new Bundle();
                        RecordOilDetailFragment materialRecordsDetailFragment = new RecordOilDetailFragment();
                        bundle.putInt("id", oilRecordList.get(postion - 1).getId());
                        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
                        bundle.putString("industryTypeCodeState",getArguments().getString("industryTypeCodeState"));
                        materialRecordsDetailFragment.setArguments(bundle);
                        FragmentFactory.addFragment(materialRecordsDetailFragment, SearchFragment.this);
                        EditTextChangeUtils.editSearch(mSearch, getActivity());
                    }
                }
            });
        }
    }

    /**
     * Tag 22 documents. limitStart is raised before the empty layout is hidden, which has the same
     * net effect as the other callbacks. No item click listener is set here.
     */
    @Override
    public void dataProjectDocument(ProjectDocumentList list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                projectDocumentList.addAll(list.getBody().getProjectFileModels());
                projectDocumentAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
        }
    }

    /**
     * Tag 23 monthly equipment results. A tap indexes monthMachineList without an offset and opens
     * the details by id with tag 1.
     */
    @Override
    public void dataMonthMachine(MonthMachineBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                monthMachineList.addAll(list.getBody().getMonthlyEquipments());
                monthMachineAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            monthMachineAdapter.setOnItemClickListener(new MonthMachineAdapter.MonthMachineVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    MonthMachineDetailsFragment monthMachineDetailsFragment = new MonthMachineDetailsFragment();
                    bundle.putInt("id", monthMachineList.get(postion).getId());
                    bundle.putInt("tag", 1);
                    monthMachineDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(monthMachineDetailsFragment, "MonthMachineDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tag 24 stock ground results. A tap opens StockGroundDetailsFragment, added under its tag
     * while this search is hidden.
     */
    @Override
    public void dataStockGround(StockGroundListBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                stockGroundList.addAll(list.getBody().getDumpInfoList());
                stockGroundAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            stockGroundAdapter.setOnItemClickListener(new StockGroundAdapter.StockGroundVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    StockGroundDetailsFragment fragment = new StockGroundDetailsFragment();
                    bundle.putInt("id", stockGroundList.get(postion).getId());
                    bundle.putInt("tag", 1);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "StockGroundDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tag 25 fleet results, paged like dataArrived.
     */
    @Override
    public void dataCarTeam(CarTeamListBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                carTeamList.addAll(list.getBody().getFleetInfos());
                montorcadeAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            montorcadeAdapter.setOnItemClickListener(new MontorcadeAdapter.MontorcadeVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    MontorcadeDetailsFragment fragment = new MontorcadeDetailsFragment();
                    // Fleets are keyed by getFleetId, not by getId as in the other list searches.
                    bundle.putInt("id", carTeamList.get(postion).getFleetId());
                    bundle.putInt("tag", 1);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "MontorcadeDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                }
            });
        }
    }

    /**
     * Tag 26 quality bargain results. Taps open QualityBargainDetailsFragment by id.
     */
    @Override
    public void dataQualityBargain(QualityListBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                qualityBargainList.addAll(list.getBody().getList());
                qualityBargainAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            qualityBargainAdapter.setOnItemClickListener(new QualityBargainAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    QualityBargainDetailsFragment fragment = new QualityBargainDetailsFragment();
                    bundle.putInt("id", qualityBargainList.get(postion).getId());
                    // "status" is sent empty and "from" names this fragment. The other bargain
                    // callbacks send the same pair.
                    bundle.putString("status", "");
                    bundle.putString("from", "SearchFragment");
                    fragment.setArguments(bundle);
                    // Unlike tags 27 to 30, this uses FragmentFactory.addFragment with this
                    // fragment passed in, and does not call hideFragment itself.
                    FragmentFactory.addFragment(fragment, SearchFragment.this);
                    EditTextChangeUtils.editSearch(mSearch, getActivity());
                }

                // Edit and delete taps on a search result lead to no action here.
                @Override
                public void onEditClick(int postion) {

                }

                @Override
                public void onDeleteClick(int postion) {

                }
            });
        }
    }

    /**
     * Tag 27 material bargain results. The details are added under their tag, this search is
     * hidden, and editSearch runs on the box.
     */
    @Override
    public void dataMaterialBargian(MaterialBargainListBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                materialBargainList.addAll(list.getBody().getList());
                materialBargainAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            materialBargainAdapter.setOnItemClickListener(new MaterialBargainAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MaterialBargainDetailsFragment fragment = new MaterialBargainDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", materialBargainList.get(postion).getId());
                    bundle.putString("status", "");
                    bundle.putString("from", "SearchFragment");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "MaterialBargainDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                    EditTextChangeUtils.editSearch(mSearch, getActivity());
                }

                // Edit and delete taps on these results lead to no action here.
                @Override
                public void onEditClick(int postion) {

                }

                @Override
                public void onDeleteClick(int postion) {

                }
            });
        }
    }

    /**
     * Tag 28 profession bargain results. Paging and tap handling are the same as tag 27, with
     * ProfessionBargainDetailsFragment.
     */
    @Override
    public void dataProfessionBargain(ProfessionContractBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                professionBargainList.addAll(list.getBody().getList());
                professionBargainAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            professionBargainAdapter.setOnItemClickListener(new ProfessionBargainAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    ProfessionBargainDetailsFragment fragment = new ProfessionBargainDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", professionBargainList.get(postion).getId());
                    bundle.putString("status", "");
                    bundle.putString("from", "SearchFragment");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "ProfessionBargainDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                    EditTextChangeUtils.editSearch(mSearch, getActivity());
                }

                @Override
                public void onEditClick(int postion) {

                }

                @Override
                public void onDeleteClick(int postion) {

                }
            });
        }
    }

    /**
     * Tag 29 machine-rent results. Paging and tap handling are the same as tag 27, with
     * MachineRentDetailsFragment.
     */
    @Override
    public void dataMachineRent(MachineRentListBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                machineRentList.addAll(list.getBody().getList());
                machineRentAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            machineRentAdapter.setOnItemClickListener(new MachineRentAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    MachineRentDetailsFragment fragment = new MachineRentDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", machineRentList.get(postion).getId());
                    bundle.putString("status", "");
                    bundle.putString("from", "SearchFragment");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "MachineRentDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                    EditTextChangeUtils.editSearch(mSearch, getActivity());
                }

                @Override
                public void onEditClick(int postion) {

                }

                @Override
                public void onDeleteClick(int postion) {

                }
            });
        }
    }

    /**
     * Tag 30 transport bargain results. Paging and tap handling are the same as tag 27, with
     * TransportBargainDetailsFragment.
     */
    @Override
    public void dataTransportBargain(TransportListBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                transportBargainList.addAll(list.getBody().getList());
                transportBargainAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            transportBargainAdapter.setOnItemClickListener(new TransportBargainAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    TransportBargainDetailsFragment fragment = new TransportBargainDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", transportBargainList.get(postion).getId());
                    bundle.putString("status", "");
                    bundle.putString("from", "SearchFragment");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(fragment, "TransportBargainDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                    EditTextChangeUtils.editSearch(mSearch, getActivity());
                }

                @Override
                public void onEditClick(int postion) {

                }

                @Override
                public void onDeleteClick(int postion) {

                }
            });
        }
    }

    /**
     * Tag 31 contract plan results. A tap sends the plan id and tag 1, hides this search and runs
     * editSearch.
     */
    @Override
    public void dataBargainPlan(BargainPlanListBean list) {
        if (list.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            mRefresh.finishRefreshLoadMore();
        } else {
            if (list.getBody().getTotal() != 0) {
                limitStart = limitStart + 10;
                mEmptyLayout.setVisibility(View.GONE);
                bargainPlanList.addAll(list.getBody().getContractPlanList());
                bargainPlanAdapter.notifyDataSetChanged();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefresh();
            bargainPlanAdapter.setOnItemClickListener(new BargainPlanAdapter.BargainPlanVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Bundle bundle = new Bundle();
                    BargainPlanDetailsFragment bargainPlanDetailsFragment = new BargainPlanDetailsFragment();
                    bundle.putInt("id", bargainPlanList.get(postion).getId());
                    bundle.putInt("tag", 1);
                    bargainPlanDetailsFragment.setArguments(bundle);
                    FragmentFactory.addFragmentByTag(bargainPlanDetailsFragment, "BargainPlanDetailsFragment");
                    FragmentFactory.hideFragment(SearchFragment.this);
                    EditTextChangeUtils.editSearch(mSearch, getActivity());
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each change to the box starts a search. Typing "abc" one letter at a time sends three
     * page-one requests, for "a", "ab" and "abc". Each request first empties the tag's list and
     * resets limitStart, so a new result set begins.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty is true for null and for zero-length text. Deleting the last character
        // therefore takes the else branch and sends no request.
        if (!TextUtils.isEmpty(s)) {
            if (tag == 0) {
                mDatas.clear();
                limitStart = 0;
                presenter.searchMethod();
            } else if (tag == 1) {
                projectMemberList.clear();
                limitStart = 0;
                presenter.serachProjectMember();
            } else if (tag == 2) {
                unitList.clear();
                limitStart = 0;
                presenter.serachUnit();
            } else if (tag == 3) {
                carList.clear();
                limitStart = 0;
                presenter.serachCar();
            } else if (tag == 4) {
                workerList.clear();
                limitStart = 0;
                presenter.serachWorker();
            } else if (tag == 5) {
                materialList.clear();
                limitStart = 0;
                presenter.searchMaterial();
            } else if (tag == 6) {
                materialList.clear();
                limitStart = 0;
                presenter.searchMachine();
            } else if (tag == 7) {
                materialList.clear();
                limitStart = 0;
                presenter.searchOil();
            } else if (tag == 8) {
                workDayStatisticsList.clear();
                limitStart = 0;
                presenter.searchWorkDayStatistic();
            } else if (tag == 9) {
                workDayStatisticsList.clear();
                limitStart = 0;
                presenter.searchWorkDayRecord();
            } else if (tag == 10) {
                equipmentStatisticsList.clear();
                limitStart = 0;
                presenter.searchEquipmentStatistic();
            } else if (tag == 11) {
                equipmentStatisticsList.clear();
                limitStart = 0;
                presenter.searchEquipmentRecord();
            } else if (tag == 12) {
                carStatisticsList.clear();
                limitStart = 0;
                presenter.searchCarUseStatistic();
            } else if (tag == 13) {
                carRecordList.clear();
                limitStart = 0;
                presenter.searchCarUseRecord();
            } else if (tag == 14) {
                workAmountStatisticList.clear();
                limitStart = 0;
                presenter.searchWorkAmountStatis();
            } else if (tag == 15) {
                workAmountRecordList.clear();
                limitStart = 0;
                presenter.searchWorkAmountRecord();
            } else if (tag == 16) {
                materialRepertoryList.clear();
                limitStart = 0;
                presenter.searchMaterialRepertory();
            } else if (tag == 17) {
                oilRepertoryList.clear();
                limitStart = 0;
                presenter.searchOilRepertory();
            } else if (tag == 18) {
                materialStatisticsList.clear();
                limitStart = 0;
                presenter.searchMaterialStatistic();
            } else if (tag == 19) {
                materialRecordList.clear();
                limitStart = 0;
                presenter.searchMaterialRecord();
            } else if (tag == 20) {
                oilStatisticsList.clear();
                limitStart = 0;
                presenter.searchOilStatistic();
            } else if (tag == 21) {
                oilRecordList.clear();
                limitStart = 0;
                presenter.searchOilRecord();
            } else if (tag == 22) {
                projectDocumentList.clear();
                limitStart = 0;
                presenter.searchProjectDocument();
            } else if (tag == 23) {
                monthMachineList.clear();
                limitStart = 0;
                presenter.searchMonthMachine();
            } else if (tag == 24) {
                stockGroundList.clear();
                limitStart = 0;
                presenter.searchStockGround();
            } else if (tag == 25) {
                carTeamList.clear();
                limitStart = 0;
                presenter.searchCarTeam();
            } else if (tag == 26) {
                qualityBargainList.clear();
                limitStart = 0;
                presenter.searchQualityBargain();
            }else if (tag == 27) {
                materialBargainList.clear();
                limitStart = 0;
                presenter.searchMaterialBargain();
            }else if (tag == 28) {
                professionBargainList.clear();
                limitStart = 0;
                presenter.searchProfessionBargain();
            }else if (tag == 29) {
                machineRentList.clear();
                limitStart = 0;
                presenter.searchMachineRent();
            }else if (tag == 30) {
                transportBargainList.clear();
                limitStart = 0;
                presenter.searchTransportBargain();
            }else if (tag == 31) {
                bargainPlanList.clear();
                limitStart = 0;
                presenter.searchBargainPlan();
            }
            // Redraws the emptied list at once. getAdapter is null when init set no adapter for
            // the tag.
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            // The clear icon appears as soon as there is text to clear.
            mClear.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            mClear.setVisibility(View.INVISIBLE);
            // Hidden so an earlier "nothing found" message does not stay on screen over an empty
            // box.
            mEmptyLayout.setVisibility(View.GONE);
            // Empties the results without making a request. limitStart keeps its value here, but
            // the next keystroke or refresh sets it to 0 before searching.
            if (tag == 0) {
                if (mDatas.size() != 0) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
            } else if (tag == 1) {
                if (projectMemberList.size() != 0) {
                    projectMemberList.clear();
                    banZuMemberAdapter.notifyDataSetChanged();
                }
            } else if (tag == 2) {
                if (unitList.size() != 0) {
                    unitList.clear();
                    unitAdapter.notifyDataSetChanged();
                }
            } else if (tag == 3) {
                if (carList.size() != 0) {
                    carList.clear();
                    carAdapter.notifyDataSetChanged();
                }
            } else if (tag == 4) {
                if (workerList.size() != 0) {
                    workerList.clear();
                    workerAdapter.notifyDataSetChanged();
                }
            } else if (tag == 5) {
                if (materialList.size() != 0) {
                    materialList.clear();
                    materialAdapter.notifyDataSetChanged();
                }
            } else if (tag == 6) {
                if (materialList.size() != 0) {
                    materialList.clear();
                    materialAdapter.notifyDataSetChanged();
                }
            } else if (tag == 7) {
                if (materialList.size() != 0) {
                    materialList.clear();
                    materialAdapter.notifyDataSetChanged();
                }
            } else if (tag == 8) {
                // From tag 8 on, the guard checks for null instead of size. Clearing an empty list
                // and redrawing it leaves the screen unchanged.
                if (workDayStatisticsList != null) {
                    workDayStatisticsList.clear();
                    workDayStatisticsAdapter.notifyDataSetChanged();
                }
            } else if (tag == 9) {
                if (workDayStatisticsList != null) {
                    workDayStatisticsList.clear();
                    workDayStatisticsAdapter.notifyDataSetChanged();
                }
            } else if (tag == 10) {
                if (equipmentStatisticsList != null) {
                    equipmentStatisticsList.clear();
                    equipmentStatisticsAdapter.notifyDataSetChanged();
                }
            } else if (tag == 11) {
                if (equipmentStatisticsList != null) {
                    equipmentStatisticsList.clear();
                    equipmentRecordReplaceAdapter.notifyDataSetChanged();
                }
            } else if (tag == 12) {
                if (carStatisticsList != null) {
                    carStatisticsList.clear();
                    carStatisticsAdapter.notifyDataSetChanged();
                }
            } else if (tag == 13) {
                if (carRecordList != null) {
                    carRecordList.clear();
                    carRecordAdapter.notifyDataSetChanged();
                }
            } else if (tag == 14) {
                if (workAmountStatisticList != null) {
                    workAmountStatisticList.clear();
                    workAmountStatisticAdapter.notifyDataSetChanged();
                }
            } else if (tag == 15) {
                if (workAmountRecordList != null) {
                    workAmountRecordList.clear();
                    workAmountRecordAdapter.notifyDataSetChanged();
                }
            } else if (tag == 16) {
                if (materialRepertoryList != null) {
                    materialRepertoryList.clear();
                    materialRepertoryAdapter.notifyDataSetChanged();
                }
            } else if (tag == 17) {
                if (oilRepertoryList != null) {
                    oilRepertoryList.clear();
                    oilRepertoryAdapter.notifyDataSetChanged();
                }
            } else if (tag == 18) {
                if (materialStatisticsList != null) {
                    materialStatisticsList.clear();
                    materialStatisticsAdapter.notifyDataSetChanged();
                }
            } else if (tag == 19) {
                if (materialRecordList != null) {
                    materialRecordList.clear();
                    materialRecordAdapter.notifyDataSetChanged();
                }
            } else if (tag == 20) {
                if (oilStatisticsList != null) {
                    oilStatisticsList.clear();
                    oilStatisticsAdapter.notifyDataSetChanged();
                }
            } else if (tag == 21) {
                if (oilRecordList != null) {
                    oilRecordList.clear();
                    oilRecordAdapter.notifyDataSetChanged();
                }
            } else if (tag == 22) {
                if (projectDocumentList != null) {
                    projectDocumentList.clear();
                    projectDocumentAdapter.notifyDataSetChanged();
                }
            }else if (tag == 23) {
                if (monthMachineList != null) {
                    monthMachineList.clear();
                    monthMachineAdapter.notifyDataSetChanged();
                }
            }else if (tag == 24) {
                if (stockGroundList != null) {
                    stockGroundList.clear();
                    stockGroundAdapter.notifyDataSetChanged();
                }
            }else if (tag == 25) {
                if (carTeamList != null) {
                    carTeamList.clear();
                    montorcadeAdapter.notifyDataSetChanged();
                }
            }else if (tag == 26) {
                if (qualityBargainList != null) {
                    qualityBargainList.clear();
                    qualityBargainAdapter.notifyDataSetChanged();
                }
            }else if (tag == 27) {
                if (materialBargainList != null) {
                    materialBargainList.clear();
                    materialBargainAdapter.notifyDataSetChanged();
                }
            }else if (tag == 28) {
                if (professionBargainList != null) {
                    professionBargainList.clear();
                    professionBargainAdapter.notifyDataSetChanged();
                }
            }else if (tag == 29) {
                if (machineRentList != null) {
                    machineRentList.clear();
                    machineRentAdapter.notifyDataSetChanged();
                }
            }else if (tag == 30) {
                if (transportBargainList != null) {
                    transportBargainList.clear();
                    transportBargainAdapter.notifyDataSetChanged();
                }
            }else if (tag == 31) {
                if (bargainPlanList != null) {
                    bargainPlanList.clear();
                    bargainPlanAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
