package com.fenvalix.projectmanager.model.base;
import com.fenvalix.projectmanager.approve.bean.ApproveStepBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsDetailBean;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsListBean;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaDetailBean;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaListBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementListBean;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesDetailBean;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesListBean;
import com.fenvalix.projectmanager.income.contractreceivables.popupwindow.contract.CollectContractListBean;
import com.fenvalix.projectmanager.income.contractreceivables.popupwindow.decalar.ContractDecalarListBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.popupwindow.DecalarContractListBean;
import com.fenvalix.projectmanager.invite.bean.InviteDepartBean;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.CarFeeRes;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.model.bean.CarRecordsBean;
import com.fenvalix.projectmanager.model.bean.CarStatisticsInfo;
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes;
import com.fenvalix.projectmanager.model.bean.ChatPeopleListBean;
import com.fenvalix.projectmanager.model.bean.CheckAlarmInfoBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ChenJiangNewStateBean;
import com.fenvalix.projectmanager.model.bean.ChenJiangRunRecordListBean;
import com.fenvalix.projectmanager.model.bean.ClientStepBean;
import com.fenvalix.projectmanager.model.bean.CompanyDetailBean;
import com.fenvalix.projectmanager.model.bean.ConstructionElevatorActionBean;
import com.fenvalix.projectmanager.model.bean.ContactBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.ContractsBean;
import com.fenvalix.projectmanager.model.bean.CurrentDepartmentListBean;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionAllBean;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionDetailBean;
import com.fenvalix.projectmanager.model.bean.CycleBean;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.DanweiDetails;
import com.fenvalix.projectmanager.model.bean.DataManagerBean;
import com.fenvalix.projectmanager.model.bean.DataRecordBean;
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean;
import com.fenvalix.projectmanager.model.bean.DefaultDepartmentNameBean;
import com.fenvalix.projectmanager.model.bean.DepartDetailInfo;
import com.fenvalix.projectmanager.model.bean.DepartNameBean;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.DutiesBean;
import com.fenvalix.projectmanager.model.bean.DutyProMemberBean;
import com.fenvalix.projectmanager.model.bean.ElevatorActionDetailBean;
import com.fenvalix.projectmanager.model.bean.EmployeeInfoBean;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.bean.EnvironmentDetailBean;
import com.fenvalix.projectmanager.model.bean.EnvironmentHistoricalBean;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsDetailsBean;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.FeeApplyDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyListBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyStepBean;
import com.fenvalix.projectmanager.model.bean.FeeBean;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.QRcode;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordBean;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordCount;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import java.util.Map;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * HTTP endpoints of the project manager API, each returning an Observable.
 */
public interface HYService {

    // 获取合同信息
    @FormUrlEncoded
    @POST("/mobile/ContractAction/getContractMsg")
    Observable<ContractMsgBean> getContractMsg(@FieldMap Map<String, Object> params);

    //获取进场记录
    @FormUrlEncoded
    @POST("/mobile/carInOutAction/getCarRecords")
    Observable<CarRecordsBean> getCarRecord(@FieldMap Map<String, Object> params);

    //车辆记录详情
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/getById")
    Observable<CarRecordInfo> getCarRecordDetail(@FieldMap Map<String, Object> params);

    //获取出入场记录记录
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/getAllList")
    Observable<CarRecordRes> getCarRecords(@FieldMap Map<String, Object> params);

    //区域车辆进出签
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/saveVehicleSigned")
    Observable<RengGongSign> getCarSign(@FieldMap Map<String, Object> params);

    //获取进出场统计
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/getCountByMemberId")
    Observable<CarStatisticsInfo> getCarStatisticsInfo(@FieldMap Map<String, Object> params);

    //获取统计信息
    @POST("/mobile/VehicleSignedAction/getAllListCount")
    @FormUrlEncoded
    Observable<CarStatisticsRes> getCarStatistics(@FieldMap Map<String, Object> params);

    //获取车辆信息列表
    @FormUrlEncoded
    @POST("/mobile/VehicleAction/vehicleList")
    Observable<CarData> getCarMessage(@FieldMap Map<String, Object> params);

    //获取车辆详细信息
    @FormUrlEncoded
    @POST("/mobile/VehicleAction/vehicleById")
    Observable<CarDetails> getCarMessageDetails(@FieldMap Map<String, Object> params);

    //获取进场车辆统计
    @FormUrlEncoded
    @POST("/mobile/carInOutAction/getCarStatistics")
    Observable<CarRecordsBean> getCarStatistic(@FieldMap Map<String, Object> params);

    //获取审批步骤
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getCarStep(@FieldMap Map<String, Object> params);

    //获取运输单价
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getTransportPrice")
    Observable<CarFeeRes> getCarFee(@FieldMap Map<String, Object> params);

    //签证变更详情
    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/selectChangeInfoById")
    Observable<ChangeOfVisaDetailBean> getChangeOfVisaDetail(@FieldMap Map<String, Object> params);

    //签证变更列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/selectChangeInfoList")
    Observable<ChangeOfVisaListBean> getChangeOfVisaList(@FieldMap Map<String, Object> params);

    //清单预警检查信息
    @FormUrlEncoded
    @POST("/mobile/billAlarm/checkAlarmInfo")
    Observable<CheckAlarmInfoBean> getCheckAlarmInfo(@FieldMap Map<String, Object> params);

    //沉降监测最新状态
    @FormUrlEncoded
    @POST("/mobile/earthSurfaceInfoAction/getList")
    Observable<ChenJiangNewStateBean> getChenJiangNewState(@FieldMap Map<String, Object> params);

    //沉降监测运行记录列表
    @FormUrlEncoded
    @POST("/mobile/earthSurfaceInfoAction/getRunRecordList")
    Observable<ChenJiangRunRecordListBean> getChenJiangRunRecordList(@FieldMap Map<String, Object> params);

    //沉降监测运行记录统计
    @FormUrlEncoded
    @POST("/mobile/earthSurfaceInfoAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getChenJiangRuntimeRecordCount(@FieldMap Map<String, Object> params);

    //收款合同列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/selectListInfo")
    Observable<CollectContractListBean> getCollectContractList(@FieldMap Map<String, Object> params);

    //竣工结算详情
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectDeclareInfoById")
    Observable<CompletionSettlementDetailBean> getCompletionSettlementDetail(@FieldMap Map<String, Object> params);

    //竣工结算列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectDeclareListInfo")
    Observable<CompletionSettlementListBean> getCompletionSettlementList(@FieldMap Map<String, Object> params);

    //周计划确认按钮
    @FormUrlEncoded
    @POST("/mobile/weekPlanController/confirmButton")
    Observable<ItemBillVoActionBean> getConfirmButton(@FieldMap Map<String, Object> params);

    //施工升降机统计
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/getAllCount")
    Observable<ConstructionElevatorActionBean> getConstructionElevatorAction(@FieldMap Map<String, Object> params);

    //按合同获取申报列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/selectDeclareByContractId")
    Observable<ContractDecalarListBean> getContractDecalarList(@FieldMap Map<String, Object> params);

    //合同收款详情
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/selectReceivablesInfoById")
    Observable<ContractRecivablesDetailBean> getContractReceivablesDetail(@FieldMap Map<String, Object> params);

    //合同收款列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/selectReceivablesInfoList")
    Observable<ContractRecivablesListBean> getContractReceivablesList(@FieldMap Map<String, Object> params);

    //塔吊监测站点列表
    @FormUrlEncoded
    @POST("/mobile/towerCraneMonitorAction/getAll")
    Observable<SiteListBean> getCraneMonitorActionAll(@FieldMap Map<String, Object> params);

    //客户拜访列表
    @FormUrlEncoded
    @POST("/mobile/customerVisitAction/getAll")
    Observable<CustomerVisitActionAllBean> getCustomerVisitActionAll(@FieldMap Map<String, Object> params);

    //删除客户拜访
    @FormUrlEncoded
    @POST("/mobile/customerVisitAction/delete")
    Observable<RequestStatusBean> getCustomerVisitActionDelete(@FieldMap Map<String, Object> params);

    //客户拜访详情
    @FormUrlEncoded
    @POST("/mobile/customerVisitAction/getById")
    Observable<CustomerVisitActionDetailBean> getCustomerVisitActionDetail(@FieldMap Map<String, Object> params);

    //进度款申报合同列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectListInfo")
    Observable<DecalarContractListBean> getDecalarContractList(@FieldMap Map<String, Object> params);

    //单位管理列表
    @FormUrlEncoded
    @POST("/mobile/UnitSetAction/unitSetList")
    Observable<DanweiData> getDanWei(@FieldMap Map<String, Object> params);

    //单位管理单位详情
    @FormUrlEncoded
    @POST("/mobile/UnitSetAction/getById")
    Observable<DanweiDetails> getDanWeiDetails(@FieldMap Map<String, Object> params);

    //获取设备列表
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getListByMechanic")
    Observable<DeviceListRes> getDeviceList(@FieldMap Map<String, Object> params);

    //获取设备详情
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/getById")
    Observable<DetailsData> getDetails(@FieldMap Map<String, Object> params);

    //获取审批人
    @FormUrlEncoded
    @POST("/mobile/approvalAction/getUser")
    Observable<ExamersRes> getExamers(@FieldMap Map<String, Object> params);

    //获取抄送人
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/getMobileListCopyTo")
    Observable<ReferNamesRes> getCopyTo(@FieldMap Map<String, Object> params);

    //获取二维码分享
    @GET("/mobile/ProjectAction/getCode")
    Observable<QRcode> getCode(@Query("id") int id);

    //获取打卡周期
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getByCycleId")
    Observable<CycleBean> getCycle(@FieldMap Map<String, Object> params);

    //获取考勤日期列表
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getDayList")
    Observable<CycleBean> getDayList(@FieldMap Map<String, Object> params);

    //获取白班/夜班签认类型
    @FormUrlEncoded
    @POST("/mobile/generalSignedAction/getSignType")
    Observable<RequestStatusBean> getDayOrNightStatus(@FieldMap Map<String, Object> params);

    //获取库存
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/stock")
    Observable<DBStoreBean> getDBStore(@FieldMap Map<String, Object> params);

    //获取签认记录
    @FormUrlEncoded
    @POST("mobile/generalSignedAction/getAllRecords")
    Observable<DataRecordBean> getDataRecord(@FieldMap Map<String, Object> params);

    //获取签认统计
    @FormUrlEncoded
    @POST("mobile/generalSignedAction/getAllStatistics")
    Observable<DataStatisticsBean> getDataStatistics(@FieldMap Map<String, Object> params);

    //按类型获取合同列表
    @FormUrlEncoded
    @POST("/mobile/ContractAction/getContractListByType")
    Observable<ContractsBean> getContracts(@FieldMap Map<String, Object> params);

    //获取数据管理项
    @FormUrlEncoded
    @POST("/mobile/PCMAction/getDataManagementItems")
    Observable<DataManagerBean> getDataManagementItems(@FieldMap Map<String, Object> params);

    //获取部门树
    @FormUrlEncoded
    @POST("/mobile/departAction/getDepartTree")
    Observable<DepartmentTreeBean> getDepartmentTree(@FieldMap Map<String, Object> params);

    //获取部门人员
    @FormUrlEncoded
    @POST("/mobile/departAction/getByDepartId")
    Observable<EmployeeListBean> getEmployeeList(@FieldMap Map<String, Object> params);


    //获取人员详情
    @FormUrlEncoded
    @POST("/mobile/departAction/getById")
    Observable<EmployeeInfoBean> getEmployeeInfo(@FieldMap Map<String, Object> params);

    //获取科室名称
    @FormUrlEncoded
    @POST("/mobile/PersonalInfoAction/getDepartName")
    Observable<DepartNameBean> getDepartName(@FieldMap Map<String, Object> params);

    //获取默认当前部门名称
    @FormUrlEncoded
    @POST("/mobile/dimDepartAction/getDimDepart")
    Observable<DefaultDepartmentNameBean> getDefaultDepartmentName(@FieldMap Map<String, Object> params);

    //获取当前用户所在部门
    @FormUrlEncoded
    @POST("mobile/dimDepartAction/getByUserId")
    Observable<CurrentDepartmentListBean> getDepartments(@FieldMap Map<String, Object> params);

    //获取科室详情
    @FormUrlEncoded
    @POST("mobile/departAction/getDepart")
    Observable<DepartDetailInfo> getDepartDetailInfo(@FieldMap Map<String, Object> params);

    //客户列表
    @FormUrlEncoded
    @POST("mobile/cust/customers")
    Observable<CustomerInfoList> getCustomerList(@FieldMap Map<String, Object> params);

    //客户详情
    @FormUrlEncoded
    @POST("mobile/cust/customer/one")
    Observable<CompanyDetailBean> getCustomerDetail(@FieldMap Map<String, Object> params);

    //客户沟通记录
    @FormUrlEncoded
    @POST("mobile/cust/commus")
    Observable<ClientStepBean> getCustomerRecords(@FieldMap Map<String, Object> params);

    //获人员联系方式
    @FormUrlEncoded
    @POST("mobile/cust/contacts")
    Observable<ContactBean> getContractMessageList(@FieldMap Map<String, Object> params);

    //获取通讯录
    @FormUrlEncoded
    @POST("/mobile/AddressBookAction/getAllList")
    Observable<ContactListBean> getContactListData(@FieldMap Map<String, Object> params);

    //获取首页耗时成本图表数据
    @FormUrlEncoded
    @POST("/mobile/graphAction/timeCostGraph")
    Observable<HomeTimeCostGraphBean> getChartData(@FieldMap Map<String, Object> params);

    //获取聊天用户信息
    @FormUrlEncoded
    @POST("/mobile/PersonalInfoAction/getByUserIds")
    Observable<ChatPeopleListBean> getChatPeople(@FieldMap Map<String, Object> params);

    //获取项目岗位
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/duty")
    Observable<DutiesBean> getDuties(@FieldMap Map<String, Object> params);

    //获取项目岗位人员
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/duty/person")
    Observable<DutyProMemberBean> getDutyProMembers(@FieldMap Map<String, Object> params);

    //获取部门
    @FormUrlEncoded
    @POST("/mobile/InviteAction/getDepartTree")
    Observable<InviteDepartBean> getDepartTree(@FieldMap Map<String, Object> params);

    //施工升降机站点列表
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/getAll")
    Observable<SiteListBean> getElevatorActionAll(@FieldMap Map<String, Object> params);

    //施工升降机详情
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/getById")
    Observable<ElevatorActionDetailBean> getElevatorActionDetail(@FieldMap Map<String, Object> params);

    //施工升降机运行记录
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/runtimeRecord")
    Observable<RuntimeRecordBean> getElevatorRuntimeRecord(@FieldMap Map<String, Object> params);

    //施工升降机运行记录统计
    @FormUrlEncoded
    @POST("/mobile/constructionElevatorAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getElevatorRuntimeRecordCount(@FieldMap Map<String, Object> params);

    //工程规范详情
    @FormUrlEncoded
    @POST("/mobile/projectDataRulesAction/getById")
    Observable<EngineeringSpecificationsDetailBean> getEngineeringSpecificationsDetail(@FieldMap Map<String, Object> params);

    //工程规范列表
    @FormUrlEncoded
    @POST("/mobile/projectDataRulesAction/getAll")
    Observable<EngineeringSpecificationsListBean> getEngineeringSpecificationsList(@FieldMap Map<String, Object> params);

    //环境监测站点列表
    @FormUrlEncoded
    @POST("/mobile/environmentMonitorAction/getAll")
    Observable<SiteListBean> getEnvironmentMonitorAll(@FieldMap Map<String, Object> params);

    //环境监测详情
    @FormUrlEncoded
    @POST("/mobile/environmentMonitorAction/getById")
    Observable<EnvironmentDetailBean> getEnvironmentMonitorDetail(@FieldMap Map<String, Object> params);

    //环境监测历史数据
    @FormUrlEncoded
    @POST("/mobile/environmentMonitorAction/getHistoricalData")
    Observable<EnvironmentHistoricalBean> getEnvironmentMonitorHistorical(@FieldMap Map<String, Object> params);

    //机械签认记录
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getAllList")
    Observable<EquipmentStatisticsData> getEquipmentRecord(@FieldMap Map<String, Object> params);

    //机械签认记录详情
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getByMemberId")
    Observable<EquipmentRecordDetailsBean> getEquipmentRecordDetails(@FieldMap Map<String, Object> params);

    //电表运行记录
    @FormUrlEncoded
    @POST("/mobile/electricalMeterAction/getList")
    Observable<EquipmentRuntimeRecordBean> getEquipmentRuntimeRecord(@FieldMap Map<String, Object> params);

    //机械签认统计
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getAllListCount")
    Observable<EquipmentStatisticsData> getEquipmentStatistics(@FieldMap Map<String, Object> params);

    //机械签认统计详情
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getCountByMemberId")
    Observable<EquipmentStatisticsDetailsBean> getEquipmentStatisticsDetails(@FieldMap Map<String, Object> params);

    //费用申请详情
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/getFeeReimburseById")
    Observable<FeeApplyDetailsBean> getFeeApplyDetails(@FieldMap Map<String, Object> params);

    //费用申请列表
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/getMobileList")
    Observable<FeeApplyListBean> getFeeApplyList(@FieldMap Map<String, Object> params);

    //费用申请审批步骤
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/getRemark")
    Observable<FeeApplyStepBean> getFeeApplyStep(@FieldMap Map<String, Object> params);

    //按项目获取费用
    @FormUrlEncoded
    @POST("/mobile/totalProjectCostAction/getFeeByProjectId")
    Observable<FeeBean> getFeeByProject(@FieldMap Map<String, Object> params);

    //费用报销审批人检查
    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/checkApproval")
    Observable<CheckFeeApproveBean> getFeeExamers(@FieldMap Map<String, Object> params);

    //税费详情
    @FormUrlEncoded
    @POST("/mobile/taxFeesAction/getById")
    Observable<FeeOrTaxDetailsBean> getFeeOrTaxDetails(@FieldMap Map<String, Object> params);
}
