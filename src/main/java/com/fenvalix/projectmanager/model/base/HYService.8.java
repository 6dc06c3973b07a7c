package com.fenvalix.projectmanager.model.base;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.income.changeofvisa.popupwindow.VisaContractListBean;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.BillModelVoActionBean;
import com.fenvalix.projectmanager.model.bean.DirectFeesWorkBean;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;
import com.fenvalix.projectmanager.model.bean.FinancePayMentDetailBean;
import com.fenvalix.projectmanager.model.bean.FindDetailedSignedQingDanRes;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationTypeInformation;
import com.fenvalix.projectmanager.model.bean.MonitorVideoSignBean;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.NewStateBean;
import com.fenvalix.projectmanager.model.bean.PeopleLocationBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordCount;
import com.fenvalix.projectmanager.model.bean.ShowMemberCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.ShowSignedCountByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowSignedListByDateBean;
import com.fenvalix.projectmanager.model.bean.SignByCategoryBean;
import com.fenvalix.projectmanager.model.bean.SignCountByMonthBean;
import com.fenvalix.projectmanager.model.bean.SignMessageData;
import com.fenvalix.projectmanager.model.bean.SignOnBean;
import com.fenvalix.projectmanager.model.bean.SignRecordBean;
import com.fenvalix.projectmanager.model.bean.SignRecordByDayBean;
import com.fenvalix.projectmanager.model.bean.SignedByReportFormIdBean;
import com.fenvalix.projectmanager.model.bean.SignedQingDanRes;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionBean;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionGraphBean;
import com.fenvalix.projectmanager.model.bean.StandardActionBean;
import com.fenvalix.projectmanager.model.bean.StatisticsManMachinePageBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleMoreBean;
import com.fenvalix.projectmanager.model.bean.StockerTotalBean;
import com.fenvalix.projectmanager.model.bean.StockerTotalDetailsBean;
import com.fenvalix.projectmanager.model.bean.SubSiteNewStateBean;
import com.fenvalix.projectmanager.model.bean.SubSiteRunRecordListBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.model.bean.TaskDetailBean;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.fenvalix.projectmanager.model.bean.TaxBean;
import com.fenvalix.projectmanager.model.bean.TowerDetailBean;
import com.fenvalix.projectmanager.model.bean.TowerRuntimeRecordbean;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;
import com.fenvalix.projectmanager.model.bean.TransportListBean;
import com.fenvalix.projectmanager.model.bean.UAVListBean;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformDetailBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformListBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformRecordBean;
import com.fenvalix.projectmanager.model.bean.UserRightBean;
import com.fenvalix.projectmanager.model.bean.ValidBillsDataBean;
import com.fenvalix.projectmanager.model.bean.VideoMonitorActionBean;
import com.fenvalix.projectmanager.model.bean.WarningBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRemarkBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkDayConsumptionStatisticsDetailsData;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkReportListBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordDetailBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordListBean;
import java.util.Map;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HYService {
    //工时—分页
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showTotalPriceMeasureCostDetailList")
    Observable<ShowMemberCostDetailListBean> getShowTotalPriceMeasureCostDetailList(@FieldMap Map<String, Object> map);

    //单位工程签认工程量按日期统计-统计每天的数量-时间选择器
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showUnitMeasureSignedCountByDate")
    Observable<ShowSignedCountByDateBean> getShowUnitMeasureSignedCountByDate(@FieldMap Map<String, Object> map);

    //单位工程签认工程量按日期统计-统计每天的具体数据-按天
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showUnitMeasureSignedListByDate")
    Observable<ShowSignedListByDateBean> getShowUnitMeasureSignedListByDate(@FieldMap Map<String, Object> map);

    //单位工程实物量消耗明细-分页
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showUnitPriceMeasureCostDetailList")
    Observable<ShowMemberCostDetailListBean> getShowUnitPriceMeasureCostDetailList(@FieldMap Map<String, Object> map);

    //单位工程-机械台班消耗明细-分页
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showVehiclePriceDetailList")
    Observable<ShowMemberCostDetailListBean> getShowVehiclePriceDetailList(@FieldMap Map<String, Object> map);

    //机械签认工程量按日期统计-统计每天机械签认的数量-时间选择器
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showVehicleSignedCountByDate")
    Observable<ShowSignedCountByDateBean> getShowVehicleSignedCountByDate(@FieldMap Map<String, Object> map);

    //机械签认工程量按日期统计-统计每天机械签认的具体数据-按天
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showVehicleSignedListByDate")
    Observable<ShowSignedListByDateBean> getShowVehicleSignedListByDate(@FieldMap Map<String, Object> map);

    //签认分类统计-- 饼图
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signByCategory")
    Observable<SignByCategoryBean> getSignByCategory(@FieldMap Map<String, Object> map);

    /**
     * 签证，变更联系单列表
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/selectListInfo")
    Observable<VisaContractListBean> getSignContractList(@FieldMap Map<String, Object> map);

    //某月签认数据统计
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signCountByMonth")
    Observable<SignCountByMonthBean> getSignCountByMonth(@FieldMap Map<String, Object> map);

    //签到列表
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getSignList")
    Observable<SignOnBean> getSignList(@FieldMap Map<String, Object> map);

    //跳转签证信息获取pcd编号
    @FormUrlEncoded
    @POST("/mobile/PCMAction/getPCM2")
    Observable<SignMessageData> getSignMessage(@FieldMap Map<String, Object> map);

    //签认记录
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signRecord")
    Observable<SignRecordBean> getSignRecord(@FieldMap Map<String, Object> map);

    //按天签认记录
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signRecordByDay")
    Observable<SignRecordByDayBean> getSignRecordByDay(@FieldMap Map<String, Object> map);

    //签认记录各类数量
    @FormUrlEncoded
    @POST("/mobile/workerSignAction/signRecordCount")
    Observable<RuntimeRecordCount> getSignRecordCount(@FieldMap Map<String, Object> map);

    //通过表单编号查询出所有的签认单
    @FormUrlEncoded
    @POST("/mobile/generalSignedAction/getSignedByReportFormId")
    Observable<SignedByReportFormIdBean> getSignedByReportFormId(@FieldMap Map<String, Object> map);

    //根据项目id获取签认清单list集合
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/selectListByProjectId")
    Observable<SignedQingDanRes> getSignedQingDanList(@FieldMap Map<String, Object> map);

    //获取各施工区线下的人员位置
    @FormUrlEncoded
    @POST("/mobile/workerPositionAction/getSiteListByProject")
    Observable<PeopleLocationBean> getSiteListByProject(@FieldMap Map<String, Object> map);

    //智慧工地
    @FormUrlEncoded
    @POST("/mobile/smartSiteIndexAction/getAll")
    Observable<SmartSiteIndexActionBean> getSmartSiteIndexAction(@FieldMap Map<String, Object> map);

    //智慧工地---圆形图表接口
    @FormUrlEncoded
    @POST("/mobile/smartSiteIndexAction/getGraphData")
    Observable<SmartSiteIndexActionGraphBean> getSmartSiteIndexActionGraphData(@FieldMap Map<String, Object> map);

    //按照合同获取所有计划，根据计划节点排序
    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/getAll")
    Observable<BargainPlanListBean> getSortedPlans(@FieldMap Map<String, Object> map);

    //标准化工地页面标准化数据
    @FormUrlEncoded
    @POST("/mobile/standardAction/getByProjectId")
    Observable<StandardActionBean> getStandardAction(@FieldMap Map<String, Object> map);

    //统计-人机料动态上传页面-
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMemberMaterialVehicleList")
    Observable<StatisticsManMachinePageBean> getStatisticsManMachineRecord(@FieldMap Map<String, Object> map);

    //堆场材料进出一览--堆场材料进出一览明细
    @FormUrlEncoded
    @POST("/mobile/work/one")
    Observable<StockerTotalDetailsBean> getStockerTotalDetails(@FieldMap Map<String, Object> map);

    //堆场材料进出一览
    @FormUrlEncoded
    @POST("/mobile/work/list")
    Observable<StockerTotalBean> getStockerTotalList(@FieldMap Map<String, Object> map);

    //临边防护安全设施实时状态接口
    @FormUrlEncoded
    @POST("/mobile/surfaceInfoAction/getNewState")
    Observable<SubSiteNewStateBean> getSubSiteNewState(@FieldMap Map<String, Object> map);

    //临边防护安全设施实时记录接口
    @FormUrlEncoded
    @POST("/mobile/surfaceInfoAction/getRunRecordList")
    Observable<SubSiteRunRecordListBean> getSubSiteRunRecordList(@FieldMap Map<String, Object> map);

    //临边防护安全设施各类数量
    @FormUrlEncoded
    @POST("/mobile/surfaceInfoAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getSubSiteRuntimeRecordCount(@FieldMap Map<String, Object> map);

    /**
     * Supplier list from supplierInfoAction/getIdName. It is parsed into the same
     * NewFinanceListBean as getSupplierPayList, although the two calls hit different server
     * actions. A change to that bean must still match the replies of both endpoints.
     */
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/getIdName")
    Observable<NewFinanceListBean> getSupplierList(@FieldMap Map<String, Object> map);

    /**
     * 供应商付款详情
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/supplierMentPayInfo")
    Observable<FinancePayMentDetailBean> getSupplierMentPayDetail(@FieldMap Map<String, Object> map);

    /**
     * 供应商信息模块
     */
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/getMobileList")
    Observable<SuppilerMessageListBean> getSupplierMessage(@FieldMap Map<String, Object> map);

    /**
     * 供应商信息详情
     */
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/getById")
    Observable<SuppilerMessageDetailsBean> getSupplierMessageDetails(@FieldMap Map<String, Object> map);

    /**
     * 供应商列表数据
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/supplierList")
    Observable<NewFinanceListBean> getSupplierPayList(@FieldMap Map<String, Object> map);

    /**
     * 供应商付款列表数据
     */
    @FormUrlEncoded
    @POST("/mobile/supplierPay/supplierPayList")
    Observable<NewFinanceSecondListBean> getSupplierPaySecondList(@FieldMap Map<String, Object> map);

    //每个具体的数据数据
    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/getById")
    Observable<SurfaceMonitoringRecordDetailBean> getSurfaceMonitoringRecordDetail(@FieldMap Map<String, Object> map);

    //根据项目id获取自己的监测记录集合list
    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/queryListInfo")
    Observable<SurfaceMonitoringRecordListBean> getSurfaceMonitoringRecordList(@FieldMap Map<String, Object> map);

    /**
     * OA离线签单、请假、日程安排、出差申请、采供评价
     * 任务详情
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/getById")
    Observable<TaskDetailBean> getTaskDetail(@FieldMap Map<String, Object> map);

    /**
     * OA离线签单、请假、日程安排、出差申请、采供评价
     * 任务列表
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/getMobileListReview")
    Observable<TaskProceedingBean> getTaskProceedingList(@FieldMap Map<String, Object> map);

    /**
     * OA离线签单、请假、日程安排、出差申请、采供评价
     * 任务提交-已提交
     */
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/getMobileListSubmit")
    Observable<TaskProceedingBean> getTaskSubmmitedList(@FieldMap Map<String, Object> map);

    /**
     * 获取税率
     */
    @FormUrlEncoded
    @POST("/mobile/totalProjectCostAction/getTaxByProjectId")
    Observable<TaxBean> getTaxByProject(@FieldMap Map<String, Object> map);

    /**
     * Title list from gmApprovalAction/getTitleList, parsed as NewOaTitleBean. In this interface
     * that bean is used by this call only. Its fields can follow this endpoint's reply without
     * affecting any other method here.
     */
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/getTitleList")
    Observable<NewOaTitleBean> getTitleList(@FieldMap Map<String, Object> map);

    //塔吊信息根据设备id
    @FormUrlEncoded
    @POST("/mobile/towerCraneMonitorAction/getById")
    Observable<TowerDetailBean> getTowerDetail(@FieldMap Map<String, Object> map);

    //筑塔吊实时记录
    @FormUrlEncoded
    @POST("/mobile/towerCraneMonitorAction/runtimeRecord")
    Observable<TowerRuntimeRecordbean> getTowerRuntimeRecord(@FieldMap Map<String, Object> map);

    //塔吊各类数量
    @FormUrlEncoded
    @POST("/mobile/towerCraneMonitorAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getTowerRuntimeRecordCount(@FieldMap Map<String, Object> map);

    /**
     * 运输合同详情
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/particulars")
    Observable<TransportDetailBean> getTransportDetail(@FieldMap Map<String, Object> map);

    /**
     * 运输合同列表
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/projectList")
    Observable<TransportListBean> getTransportList(@FieldMap Map<String, Object> map);

    /**
     * Reads the reply as PlatformAuthoBean. The method name and the last path segment are the same
     * string, and Retrofit does not link the two. Renaming the method leaves the request path
     * unchanged, and changing the path does not rename the method.
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/getTwoAutho")
    Observable<PlatformAuthoBean> getTwoAutho(@FieldMap Map<String, Object> map);

    //道路标志线型
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getRoadSignList")
    Observable<GeneralConfigurationTypeInformation> getTypeInformation(@FieldMap Map<String, Object> map);

    /**
     * 航拍影像
     */
    @FormUrlEncoded
    @POST("/mobile/aerialVideoAction/getAll")
    Observable<UAVListBean> getUAVList(@FieldMap Map<String, Object> map);

    //添加支付材料保障金结算单---未结算材料保证金
    @FormUrlEncoded
    @POST("/mobile/supplierPay/unPayMaterialList")
    Observable<AddFinancePaySettleListBean> getUnPayMaterialList(@FieldMap Map<String, Object> map);

    //添加支付材料保障金结算单---未结算中间支付列表
    @FormUrlEncoded
    @POST("/mobile/supplierPay/unPayMentList")
    Observable<AddFinancePaySettleListBean> getUnPayMentList(@FieldMap Map<String, Object> map);

    /**
     * 施工日报按钮
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/getById")
    Observable<WorkReportDetailsBean> getUnderwayWorkReportDetails(@FieldMap Map<String, Object> map);


    /**
     * 施工日报按钮
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/getReportList")
    Observable<WorkReportListBean> getUnderwayWorkReportList(@FieldMap Map<String, Object> map);

    /**
     * 质量评估单位工程列表
     */
    @FormUrlEncoded
    @POST("/mobile/QualityEvaluationController/getUnitProjectList")
    Observable<UnitProjectListBean> getUnitProjectList(@FieldMap Map<String, Object> map);

    /**
     * 根据id获取信息
     */
    @FormUrlEncoded
    @POST("/mobile/unloadPlatformAction/getById")
    Observable<UnloadPlatformDetailBean> getUnloadPlatformDetail(@FieldMap Map<String, Object> map);
    /**
     * 卸料平台列表
     */
    @FormUrlEncoded
    @POST("/mobile/unloadPlatformAction/getUnloadPlatformList")
    Observable<UnloadPlatformListBean> getUnloadPlatformList(@FieldMap Map<String, Object> map);
    /**
     * 卸料平台实时记录
     */
    @FormUrlEncoded
    @POST("/mobile/unloadPlatformAction/runtimeRecord")
    Observable<UnloadPlatformRecordBean> getUnloadPlatformRecord(@FieldMap Map<String, Object> map);
    /**
     * 卸料平台各类数量
     */
    @FormUrlEncoded
    @POST("/mobile/unloadPlatformAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getUnloadPlatformRecordCount(@FieldMap Map<String, Object> map);
    /**
     * 权限
     */
    @FormUrlEncoded
    @POST("mobile/tmpl/btn/mark")
    Observable<UserRightBean> getUserRight(@FieldMap Map<String, Object> map);

    /**
     * 施工日报
     * 获取有效的返暂扣，或是 已经返暂扣
     */
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getValidBills")
    Observable<ValidBillsDataBean> getValidBills(@FieldMap Map<String, Object> map);

    /**
     * 统计-机械进出场详情
     */
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getVehicleDetail")
    Observable<StatisticsVehicleDetailBean> getVehicleDetail(@FieldMap Map<String, Object> map);

    /**
     * 统计-人机料动态上传页面-机械更多页面查询
     */
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getVehicleList")
    Observable<StatisticsVehicleMoreBean> getVehicleMore(@FieldMap Map<String, Object> map);

    //视频游览界面的视频
    @FormUrlEncoded
    @POST("/mobile/videoMonitorAction/getAll")
    Observable<VideoMonitorActionBean> getVideoMonitorAction(@FieldMap Map<String, Object> map);

    //视频签名
    @FormUrlEncoded
    @POST("/mobile/videoMonitorAction/getSignUrl")
    Observable<MonitorVideoSignBean> getVideoMonitorActionSign(@FieldMap Map<String, Object> map);

    //获取预警列表
    @FormUrlEncoded
    @POST("/mobile/billAlarm/getAlarmInfo")
    Observable<WarningBean> getWarningList(@FieldMap Map<String, Object> map);

    //用水设备运行记录
    @FormUrlEncoded
    @POST("/mobile/waterMeterAction/getList")
    Observable<EquipmentRuntimeRecordBean> getWaterRuntimeRecord(@FieldMap Map<String, Object> map);

    //用水设备最新状态
    @FormUrlEncoded
    @POST("/mobile/waterMeterAction/getNewState")
    Observable<NewStateBean> getWaterState(@FieldMap Map<String, Object> map);

    //周计划字段
    @FormUrlEncoded
    @POST("/mobile/weekPlanController/getWeekPlanByUserId")
    Observable<BillModelVoActionBean> getWeekPlanByUserId(@FieldMap Map<String, Object> map);

    /**
     * 获取签认清单详细信息
     */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/selectBeanByBillId")
    Observable<FindDetailedSignedQingDanRes> getWetherSigned(@FieldMap Map<String, Object> map);


    //签认记录
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getAllList")
    Observable<WorkAmountRecordData> getWorkAmountRecord(@FieldMap Map<String, Object> map);

    //工程量签认记录明细
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getByMemberId")
    Observable<WorkAmountRecordDetailBean> getWorkAmountRecordDetails(@FieldMap Map<String, Object> map);

    //工程量签认动态备注记录
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getAllRemark")
    Observable<WorkAmountRemarkBean> getWorkAmountRemarkList(@FieldMap Map<String, Object> map);

    //签认统计
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getAllListCount")
    Observable<WorkAmountStatisticsData> getWorkAmountStatistics(@FieldMap Map<String, Object> map);

    //工程量签认统计明细
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getCountByMemberId")
    Observable<WorkAmountDetailBean> getWorkAmountStatisticsDetails(@FieldMap Map<String, Object> map);

    //直接费详情
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getBuildingWorkTypes")
    Observable<DirectFeesWorkBean> getWorkData(@FieldMap Map<String, Object> map);

    //工日记录
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getAllList")
    Observable<WorkDayStatisticsData> getWorkDayRecord(@FieldMap Map<String, Object> map);

    //工日记录明细
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getByMemberId")
    Observable<WorkDayRecordDetailsData> getWorkDayRecordDetails(@FieldMap Map<String, Object> map);

    //工日统计
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getAllListCount")
    Observable<WorkDayStatisticsData> getWorkDayStatistics(@FieldMap Map<String, Object> map);

    //工日统计明细
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getCountByMemberId")
    Observable<WorkDayConsumptionStatisticsDetailsData> getWorkDayStatisticsDetails(@FieldMap Map<String, Object> map);

    //现场日报的添加对象
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/save")
    Observable<BackData> getWorkReportAdd(@FieldMap Map<String, Object> map);

    /**
     * 日报草稿保存
     */
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/update")
    Observable<RequestStatusBean> getWorkReportDraft(@FieldMap Map<String, Object> map);

}
