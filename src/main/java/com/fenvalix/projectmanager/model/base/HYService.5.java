package com.fenvalix.projectmanager.model.base;
import com.fenvalix.projectmanager.approve.bean.ApproveStepBean;
import com.fenvalix.projectmanager.income.revenuecontract.tree.bean.BillBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.FastManagerListBean;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxListBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeedBackHistoryBean;
import com.fenvalix.projectmanager.model.bean.FinanceAccountListBean;
import com.fenvalix.projectmanager.model.bean.FinanceBalanceBean;
import com.fenvalix.projectmanager.model.bean.FinanceListBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.bean.FkCountBean;
import com.fenvalix.projectmanager.model.bean.FrontPageBean;
import com.fenvalix.projectmanager.model.bean.FunctionBean;
import com.fenvalix.projectmanager.model.bean.GPSNewStateBean;
import com.fenvalix.projectmanager.model.bean.GPSRecordListBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.GeneralFunctionBean;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;
import com.fenvalix.projectmanager.model.bean.GroupDetailsBean;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListBean;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListDetailsBean;
import com.fenvalix.projectmanager.model.bean.HangingBasketNoBean;
import com.fenvalix.projectmanager.model.bean.HighFormworkNoListBean;
import com.fenvalix.projectmanager.model.bean.HttpResult;
import com.fenvalix.projectmanager.model.bean.InforMationListBean;
import com.fenvalix.projectmanager.model.bean.InviteMsgBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.LatestReportBean;
import com.fenvalix.projectmanager.model.bean.ListByMonthBean;
import com.fenvalix.projectmanager.model.bean.MachineAllDatasBean;
import com.fenvalix.projectmanager.model.bean.MachineRentColumnBean;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.MachineRentListBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeColumnBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeDetailsBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeListBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeProjectListBean;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;
import com.fenvalix.projectmanager.model.bean.ManagerTypeListBean;
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionDetailsBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.MaterialDetailInfoRes;
import com.fenvalix.projectmanager.model.bean.MaterialInfoRes;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryDetailsBean;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticsInfoRes;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.MeasureProjectColumnBean;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.ResponseData;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordCount;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialMoreBean;
import com.fenvalix.projectmanager.model.bean.Tngou;
import com.fenvalix.projectmanager.model.bean.WeatherBean;
import com.fenvalix.projectmanager.model.bean.fuctionBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 网络请求的接口
 */
public interface HYService {

    @FormUrlEncoded
    @POST("mobile/taxFeesAction/getSignList")
    Observable<FeeOrTaxListBean> getFeeOrTaxList(@FieldMap Map<String, Object> mapInfo);

    /**
     * The path starts with "/", so it resolves from the host root no matter what path the base URL
     * carries.
     */
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/beforeSave")
    Observable<FeeTypeBean> getFeeType(@FieldMap Map<String, Object> mapInfo);

    /**
     * @param mapInfo
     * @return 反馈详情
     */
    @FormUrlEncoded
    @POST("/mobile/feedBackAction/getByFeedbackId")
    Observable<FeedBackDetailsBean> getFeedBackDetails(@FieldMap Map<String, Object> mapInfo);

    @FormUrlEncoded
    @POST("/mobile/feedBackAction/getFeedBackList")
    Observable<FeedBackHistoryBean> getFeedBackHistory(@FieldMap Map<String, Object> mapInfo);


    //获取账户余额
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/getSumBalance")
    Observable<FinanceBalanceBean> getFinanceBalance(@FieldMap Map<String, Object> mapInfo);

    //获取资金详情
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/getById")
    Observable<CollectDetailRes> getFinanceDetail(@FieldMap Map<String, Object> mapInfo);

    //获取供应商列表
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/getIdName")
    Observable<FinanceSupplierBean> getFinanceSupplierList(@FieldMap Map<String, Object> mapInfo);

    //获取材料一级菜单
    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getFirstLevels")
    Observable<FirstRCJBean> getFirstRCJ(@FieldMap Map<String, Object> mapInfo);

    //获取付款数
    @FormUrlEncoded
    @POST("/mobile/supplierPay/getFkCount")
    Observable<FkCountBean> getFkCount(@FieldMap Map<String, Object> mapInfo);

    //资金管理流水页面
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/getCurrentAccount")
    Observable<FinanceAccountListBean> getFnianaceAccountList(@FieldMap Map<String, Object> mapInfo);

    //获取资金流水列表
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/getMobileList")
    Observable<FinanceListBean> getFnianaceList(@FieldMap Map<String, Object> mapInfo);


    //获取首页分析图表
    @FormUrlEncoded
    @POST("/mobile/analysisAction/frontPage")
    Observable<FrontPageBean> getFrontPageData(@FieldMap Map<String, Object> mapInfo);

    //新模式判断功能权限
    @FormUrlEncoded
    @POST("/mobile/functionAction/getSelectFlag")
    Observable<fuctionBean> getFuctionFlag(@FieldMap Map<String, Object> mapInfo);

    /**
     * 根据id判断权限
     */
    @FormUrlEncoded
    @POST("/mobile/generalSignedAction/getByFunctionId")
    Observable<BackData> getFunctionAuthority(@FieldMap Map<String, Object> parameters);

    //获取功能列表
    @FormUrlEncoded
    @POST("/mobile/departAction/loadResponsibility")
    Observable<FunctionBean> getFunctions(@FieldMap Map<String, Object> mapInfo);

    //获取gps最新状态列表
    @FormUrlEncoded
    @POST("/mobile/gpsAction/getList")
    Observable<GPSNewStateBean> getGPSNewState(@FieldMap Map<String, Object> mapInfo);

    //获取gps工作列表
    @FormUrlEncoded
    @POST("/mobile/gpsAction/getRecordList")
    Observable<GPSRecordListBean> getGPSRecordList(@FieldMap Map<String, Object> mapInfo);

    //获取gps工作运行数量
    @FormUrlEncoded
    @POST("/mobile/gpsAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getGPSRuntimeRecordCount(@FieldMap Map<String, Object> mapInfo);


    //获取通用信息
    @FormUrlEncoded
    @POST("/mobile/projectCommonAction/getProjectCommonInfo")
    Observable<GeneralConfigurationBean> getGeneralConfiguration(@FieldMap Map<String, Object> mapInfo);

    //选择现场行业类型
    @FormUrlEncoded
    @POST("/mobile/projectBillAction/getIndustryType")
    Observable<GeneralConfigurationChoseTypeBean> getGeneralConfigurationChoseType(@FieldMap Map<String, Object> mapInfo);


    /**
     * 获取通用数据
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/getGeneralFunction")
    Observable<GeneralFunctionBean> getGeneralFunction(@FieldMap Map<String, Object> parameters);

    /**
     * 获得商品信息
     *
     * @param mapInfo
     * @return
     */
    @FormUrlEncoded
    @POST("mobile/goodsAction/getGoodsById")
    Observable<GoodsDetailBean> getGoodsById(@FieldMap Map<String, Object> mapInfo);


    //获取该群组考勤详情
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getByGroupId")
    Observable<GroupDetailsBean> getGroupDetails(@FieldMap Map<String, Object> mapInfo);

    //获取融云群组信息
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/getById")
    Observable<GroupInfoBean> getGroupInfo(@FieldMap Map<String, Object> mapInfo);

    //获取移动端群组信息列表
    @FormUrlEncoded
    @POST("/mobile/intelligenceReportAction/getGroupMobileList")
    Observable<GroupMobileListBean> getGroupMobileList(@FieldMap Map<String, Object> mapInfo);


    //历史填入材料详情列表
    @FormUrlEncoded
    @POST("/mobile/QuoatMaterialAction/selectQuoatMaterials")
    Observable<HandInputMaterialListDetailsBean> getHandInputMaterialDetails(@FieldMap Map<String, Object> mapInfo);

    //历史填入材料列表
    @FormUrlEncoded
    @POST("/mobile/QuoatMaterialAction/selectOneLevel")
    Observable<HandInputMaterialListBean> getHandInputMaterialType(@FieldMap Map<String, Object> mapInfo);

    /**
     * 获取吊篮编号列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/hangingBasketAction/selectHangingBasketNo")
    Observable<HangingBasketNoBean> getHangingBasketNo(@FieldMap Map<String, Object> parameters);

    /**
     * 获取高支模编号
     *
     * @param mapInfo
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/highFormworkAction/selectHighFormworkNo")
    Observable<HighFormworkNoListBean> getHighFormworkNo(@FieldMap Map<String, Object> mapInfo);

    /**
     * 判断有无权限更改时间
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/isAdmin")
    Observable<BackResultBean> getIfChangeTime(@FieldMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("/mobile/InviteAction/inviteMsg")
    Observable<InviteMsgBean> getInfo(@FieldMap Map<String, Object> mapInfo);


    //获取信息录入列表
    @FormUrlEncoded
    @POST("/mobile/workerDetailAction/getAll")
    Observable<InforMationListBean> getInformationList(@FieldMap Map<String, Object> mapInfo);

    //根据单据id获取清单列表
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getItemBills")
    Observable<ItemBillActionListBean> getItemBillActionList(@FieldMap Map<String, Object> mapInfo);

    //新模式获取合同模块列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractAction/showItemBillList")
    Observable<BillBean> getItemBillList(@FieldMap Map<String, Object> mapInfo);

    //根据模板id获取其所有的项列表
    @FormUrlEncoded
    @POST("/mobile/itemBillModelVoAction/findList")
    Observable<ItemBillVoActionBean> getItemBillVoAction(@FieldMap Map<String, Object> mapInfo);

    /**
     * 获取最新日报
     *
     * @param mapInfo
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/selectYesterdayReport")
    Observable<LatestReportBean> getLatestReport(@FieldMap Map<String, Object> mapInfo);


    /**
     * The same "/api/cook/list" path is declared four times: as a GET with query parameters here,
     * then as a form POST, a JSON POST and an Rx form POST. Each variant sends id, page and rows
     * differently, so the server has to accept all of them. This one returns a Call, which does
     * nothing until execute() or enqueue() is called.
     */
    @GET("/api/cook/list")
    Call<Tngou> getList(@Query("id") int id, @Query("page") int page, @Query("rows") int rows);

    /**
     * This overloads getList: the int version above is a plain GET, while this one posts the whole
     * map as form fields. Which endpoint a call reaches depends only on the argument types, so
     * passing three ints selects the other method.
     */
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getMobileListByType")
    Observable<MaterialMachineOilData> getList(@FieldMap Map<String, Object> map);

    /**
     * The map is sent unchanged as form fields; any month or paging keys the server expects must
     * already be in mapInfo.
     */
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showListByMonth")
    Observable<ListByMonthBean> getListByMonth(@FieldMap Map<String, Object> mapInfo);

    /**
     * The int arguments are written as their decimal strings in the form body. For example, id 1,
     * page 2 and rows 10 are sent as id=1&page=2&rows=10.
     */
    @FormUrlEncoded
    @POST("/api/cook/list")
    Call<ResponseData<Cook>> getListPost(@Field("id") int id, @Field("page") int page, @Field("rows") int rows);

    @POST("/api/cook/list")
    @Headers({"Content-Type: application/json"})
    Call<Tngou> getListPostMap(@Body Map map);

    /**
     * This sends the same form fields as getListPostMap's form sibling but returns an Observable.
     * The converter has to parse the full generic type HttpResult<List<Cook>> taken from this
     * signature. Returning rx.Observable requires an RxJava 1 call adapter on the Retrofit
     * instance, and no request is sent until the Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("/api/cook/list")
    Observable<HttpResult<List<Cook>>> getListRxjavaWithMap(@Field("id") int id, @Field("page") int page, @Field("rows") int rows);

    /**
     * 获取天气情况
     *
     * @param format
     * @param cityname
     * @param key
     */
    @GET("http://v.juhe.cn/weather/index")
    Observable<WeatherBean> getLocalWeather(@Query("format") int format, @Query("cityname") String cityname, @Query("key") String key);


    //获取机械列表
    @FormUrlEncoded
    @POST("/mobile/workDyAction/mechanicList")
    Observable<MachineAllDatasBean> getMachineDataList(@FieldMap Map<String, Object> mapInfo);

    //获取设备租赁合同分析
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/contractAnalysis")
    Observable<MachineRentColumnBean> getMachineRentColumn(@FieldMap Map<String, Object> mapInfo);

    //获取设备租赁合同详情
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/particulars")
    Observable<MachineRentDetailsOneBean> getMachineRentDetails(@FieldMap Map<String, Object> mapInfo);

    //获取设备租赁合同列表
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/projectList")
    Observable<MachineRentListBean> getMachineRentList(@FieldMap Map<String, Object> mapInfo);

    //获取机械签字流程
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getMachineStep(@FieldMap Map<String, Object> mapInfo);

    //机械用工签字
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/save")
    Observable<RengGongSign> getMachineWorkSign(@FieldMap Map<String, Object> mapInfo);

    //获取管理费快捷列表
    @FormUrlEncoded
    @POST("/mobile/managefeeShortcutAction/select")
    Observable<FastManagerListBean> getManagerFastRunList(@FieldMap Map<String, Object> mapInfo);

    //获取管理费分析图表数据
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/getCost")
    Observable<ManagerFeeColumnBean> getManagerFeeChartData(@FieldMap Map<String, Object> mapInfo);

    //getById 管理费详情
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/getById")
    Observable<ManagerFeeDetailsBean> getManagerFeeDetails(@FieldMap Map<String, Object> mapInfo);

    //获取管理费列表
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/getManagefeeMobileList")
    Observable<ManagerFeeListBean> getManagerFeeList(@FieldMap Map<String, Object> mapInfo);

    //管理费报销详情
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getManageFeeDetails")
    Observable<ManagerFeeNewDetailsBean> getManagerFeeNewDetails(@FieldMap Map<String, Object> mapInfo);

    //获取新版管理费列表
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getManageFeeStatistics")
    Observable<ManagerNewListBean> getManagerFeeNewList(@FieldMap Map<String, Object> mapInfo);

    //新版管理费列表
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getManageFeeList")
    Observable<ManagerTypeListBean> getManagerFeeNewTypeList(@FieldMap Map<String, Object> mapInfo);

    //获取管理费项目列表
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/getParentIdList")
    Observable<ManagerFeeProjectListBean> getManagerFeeProjectList(@FieldMap Map<String, Object> mapInfo);

    //新版管理费列表
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/getManageFeeListByBillId")
    Observable<ManagerTypeListBean> getManagerList(@FieldMap Map<String, Object> mapInfo);


    //新模式获取材料附件列表
    @FormUrlEncoded
    @POST("/mobile/AttachmentAction/getMobileList")
    Observable<MaterialAttachmentBean> getMaterialAttachment(@FieldMap Map<String, Object> mapInfo);

    //材料详单列表
    @FormUrlEncoded
    @POST("/mobile/ClearingAction/getMobileList")
    Observable<MaterialBargainClearActionBean> getMaterialBargainClearingAction(@FieldMap Map<String, Object> mapInfo);

    //结算材料详情
    @FormUrlEncoded
    @POST("/mobile/ClearingAction/getParticulars")
    Observable<MaterialBargainClearActionDetailsBean> getMaterialBargainClearingActionDetails(@FieldMap Map<String, Object> mapInfo);

    //获取材料合同X,Y轴的信息
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/contractAnalysis")
    Observable<MaterialBargainColumnBean> getMaterialBargainColumn(@FieldMap Map<String, Object> mapInfo);

    //获取材料合同详情
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/particulars")
    Observable<MaterialBargainDetailsOneBean> getMaterialBargainDetails(@FieldMap Map<String, Object> mapInfo);

    //新模式获取工程墙面列表
    @FormUrlEncoded
    @POST("/mobile/FormWorkAction/getMobileList")
    Observable<MaterialBargainDocumentBean> getMaterialBargainDocument(@FieldMap Map<String, Object> mapInfo);

    //获取材料合同列表
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/projectList")
    Observable<MaterialBargainListBean> getMaterialBargainList(@FieldMap Map<String, Object> mapInfo);

    //获取材料列表
    @FormUrlEncoded
    @POST("/mobile/workDyAction/materialList")
    Observable<MachineAllDatasBean> getMaterialDataList(@FieldMap Map<String, Object> mapInfo);

    //部位材料数量
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMaterialDetail")
    Observable<StatisticsMaterialDetailBean> getMaterialDetail(@FieldMap Map<String, Object> mapInfo);

    //获取材料详情
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getById")
    Observable<MaterialDetailInfoRes> getMaterialDetailInfo(@FieldMap Map<String, Object> mapInfo);

    //材料流水详情
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getById")
    Observable<MaterialDetailBean> getMaterialDetails(@FieldMap Map<String, Object> mapInfo);

    //获取材料或机械的列表
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getTypeList")
    Observable<MaterialInfoRes> getMaterialInfo(@FieldMap Map<String, Object> mapInfo);

    //获取分部材料量详情列表
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMaterialList")
    Observable<StatisticsMaterialMoreBean> getMaterialMore(@FieldMap Map<String, Object> mapInfo);

    //消耗详情列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/getByMemberId")
    Observable<MaterialRecordDetailRes> getMaterialRecordDetail(@FieldMap Map<String, Object> mapInfo);

    //材料消耗列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/getAllList")
    Observable<MaterialRecordRes> getMaterialRecords(@FieldMap Map<String, Object> mapInfo);

    //获取材料库列表
    @FormUrlEncoded
    @POST("/mobile/materialStockAction/getAllList")
    Observable<MaterialRepertoryBean> getMaterialRepertory(@FieldMap Map<String, Object> mapInfo);

    //材料库详情
    @FormUrlEncoded
    @POST("/mobile/materialStockAction/getMaterialStockById")
    Observable<MaterialRepertoryDetailsBean> getMaterialRepertoryDetails(@FieldMap Map<String, Object> mapInfo);

    //获取材料消耗统计列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/getAllListCount")
    Observable<MaterialStatisticRes> getMaterialStatics(@FieldMap Map<String, Object> mapInfo);

    //获取材料消耗统计详情
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/getCountByMemberId")
    Observable<MaterialStatisticsInfoRes> getMaterialStaticsInfo(@FieldMap Map<String, Object> mapInfo);

    //获取签字流程
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getMaterialStep(@FieldMap Map<String, Object> mapInfo);

    //获取现场列表
    @FormUrlEncoded
    @POST("/mobile/dumpInfoAction/getAllByPage")
    Observable<MaterialStock> getMaterialStocks(@FieldMap Map<String, Object> mapInfo);

    //获取单据中所有叶子节点的列表
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getSingleMeasureLeafes")
    Observable<ItemBillActionListBean> getMeasureBillActionList(@FieldMap Map<String, Object> mapInfo);

    //新模式获取计量清单X,Y轴
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getCost")
    Observable<MeasureProjectColumnBean> getMeasureProjectChartData(@FieldMap Map<String, Object> mapInfo);
}
