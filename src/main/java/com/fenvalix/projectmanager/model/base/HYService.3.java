package com.fenvalix.projectmanager.model.base;

import com.fenvalix.projectmanager.approve.bean.ApproveAmountDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveAmountListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCarDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCarListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCountListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveOilDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveOilListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickEquipmentDetailsBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickWorkerDetailsBean;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildListBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionListBean;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;
import com.fenvalix.projectmanager.model.bean.AllEquipmentBean;
import com.fenvalix.projectmanager.model.bean.AllSignPeopleBean;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.fenvalix.projectmanager.model.bean.AmountAllDatasBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalSwitchBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveListBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.ApproveTopBean;
import com.fenvalix.projectmanager.model.bean.ApproveTypeBean;
import com.fenvalix.projectmanager.model.bean.AppselectVehicleOilRecordsBean;
import com.fenvalix.projectmanager.model.bean.AttendanceListBean;
import com.fenvalix.projectmanager.model.bean.AttendanceListDetailsBean;
import com.fenvalix.projectmanager.model.bean.AttendanceSignByIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BadAssInfoBean;
import com.fenvalix.projectmanager.model.bean.BargainAttachBean;
import com.fenvalix.projectmanager.model.bean.BargainDocumentBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.BargainTypeBean;
import com.fenvalix.projectmanager.model.bean.BasicMsgList;
import com.fenvalix.projectmanager.model.bean.BillListBean;
import com.fenvalix.projectmanager.model.bean.BillModelVoActionBean;
import com.fenvalix.projectmanager.model.bean.BillPageBean;
import com.fenvalix.projectmanager.model.bean.BillPageDetailBean;
import com.fenvalix.projectmanager.model.bean.BimDetailBean;
import com.fenvalix.projectmanager.model.bean.BimModelActionBean;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.bean.BranchWorkListBean;
import com.fenvalix.projectmanager.model.bean.BranchWorkProjectListBean;
import com.fenvalix.projectmanager.model.bean.BuilderDiaryDetailBean;
import com.fenvalix.projectmanager.model.bean.BusinessPersonRes;
import com.fenvalix.projectmanager.model.bean.CarAllDatasBean;
import com.fenvalix.projectmanager.model.bean.CarDiscernListBean;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.InfoUnique;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.model.bean.MeasurePeojectListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProgramListBean;
import com.fenvalix.projectmanager.model.bean.NewApproveListBean;
import com.fenvalix.projectmanager.model.bean.NewApprovealTypeBean;
import com.fenvalix.projectmanager.model.bean.PlatFormBean;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanAreaListBean;
import com.fenvalix.projectmanager.model.bean.QualityAttachmentBean;
import com.fenvalix.projectmanager.model.bean.QualityClearActionBean;
import com.fenvalix.projectmanager.model.bean.QualityClearDetailsBean;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordCount;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.fenvalix.projectmanager.model.bean.WarningAnalyzeBean;
import com.fenvalix.projectmanager.model.bean.WorkTaskListBean;
import java.util.Map;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * This file holds one section of the HYService API interface. This section declares
 * the remote calls that fetch approval, attendance, billing, branch work, and
 * related list and detail data from the mobile backend.
 */
public interface HYService {

    // 签到记录
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getModelList")
    Observable<AttendanceListBean> getAttendanceList( @FieldMap Map<String, Object> map);
    // 签到记录详情
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getModelById")
    Observable<AttendanceListDetailsBean> getAttendanceDetails( @FieldMap Map<String, Object> map);
    //拜访签到
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/getAttendanceSignByBelongId")
    Observable<AttendanceSignByIdBean> getAttendanceSignByBelongId( @FieldMap Map<String, Object> map);
    //通讯录详情接口
    @FormUrlEncoded
    @POST("/mobile/addressBookAction/getById")
    Observable<BadAssInfoBean> getBadAssInfo( @FieldMap Map<String, Object> map);
    //统计数据
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getAll")
    Observable<BillPageBean> getBillPageData( @FieldMap Map<String, Object> map);
    //统计数据详情
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getDetail")
    Observable<BillPageDetailBean> getBillPageDataDetial( @FieldMap Map<String, Object> map);
    //账单列表
    @FormUrlEncoded
    @POST("/mobile/bill/getBillList")
    Observable<BillListBean> getBillList( @FieldMap Map<String, Object> map);
    //合约计划
    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/getContractPlanList")
    Observable<BargainPlanListBean> getAllPlans( @FieldMap Map<String, Object> map);
    //工程文件
    @FormUrlEncoded
    @POST("/mobile/FormWorkAction/getMobileList")
    Observable<BargainDocumentBean> getBargainDocument( @FieldMap Map<String, Object> map);
    //附件列表
    @FormUrlEncoded
    @POST("/mobile/AttachmentAction/getMobileList")
    Observable<QualityAttachmentBean> getBargainAttachment( @FieldMap Map<String, Object> map);
    //清单
    @FormUrlEncoded
    @POST("/mobile/ClearingAction/getMobileList")
    Observable<QualityClearActionBean> getBargainClearingAction( @FieldMap Map<String, Object> map);
    //详情
    @FormUrlEncoded
    @POST("/mobile/ClearingAction/getParticulars")
    Observable<QualityClearDetailsBean> getBargainClearingActionDetails( @FieldMap Map<String, Object> map);
    //合同类型
    @FormUrlEncoded
    @POST("/mobile/baseModelAction/getAll")
    Observable<BargainTypeBean> getBargainType( @FieldMap Map<String, Object> map);
    //分部分项清单台账 树形结构
    @FormUrlEncoded
    @POST("/mobile/itemBillModelVoAction/getAll")
    Observable<BillModelVoActionBean> getBillVoAction( @FieldMap Map<String, Object> map);
    //BIM模型列表
    @FormUrlEncoded
    @POST("/mobile/bimModelAction/getAll")
    Observable<BimModelActionBean> getBimModelAction( @FieldMap Map<String, Object> map);
    //BIM获取pullid
    @FormUrlEncoded
    @POST("/mobile/pull")
    Observable<BimDetailBean> getBimPull( @FieldMap Map<String, Object> map);
    //BIM获取token
    @FormUrlEncoded
    @POST("/mobile/view")
    Observable<BimDetailBean> getBimToken( @FieldMap Map<String, Object> map);
    //BIM获取uploadid
    @FormUrlEncoded
    @POST("/mobile/upload")
    Observable<BimDetailBean> getBimUpload( @FieldMap Map<String, Object> map);
    //一级清单
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getFirstLevelBills")
    Observable<ItemBillActionListBean> getBranchWorkActionList( @FieldMap Map<String, Object> map);
    //分部分项全部清单
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getAllItemBillMobileList")
    Observable<BranchWorkListBean> getBranchWorkAllDataList( @FieldMap Map<String, Object> map);
    //分部分项工程报量模块
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getAllItemMeasure")
    Observable<MeasureProgramListBean> getBranchWorkAllList( @FieldMap Map<String, Object> map);
    //成本图表数据
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getCost")
    Observable<ColumnBean> getBranchWorkChartData( @FieldMap Map<String, Object> map);
    //分部分项详情
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getById")
    Observable<BranchWorkDetailsBean> getBranchWorkDetails( @FieldMap Map<String, Object> map);
    //分部分项列表
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getItemBillMobileList")
    Observable<MeasurePeojectListBean> getBranchWorkList( @FieldMap Map<String, Object> map);
    //子项列表
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getParentIdList")
    Observable<BranchWorkProjectListBean> getBranchWorkProjectList( @FieldMap Map<String, Object> map);
    //建设合约详情
    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/selectInfoById")
    Observable<BuildDetailsBean> getBuildDetails( @FieldMap Map<String, Object> map);
    //建设合约列表
    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/selectListInfo")
    Observable<BuildListBean> getBuildList( @FieldMap Map<String, Object> map);
    //施工日志详情
    @GET("/mobile/builderDiaryAction/getById")
    Observable<BuilderDiaryDetailBean> getBuilderDiaryDetail(@Query("token") String token, @Query("id") String id);
    //施工日志列表
    @GET("/mobile/builderDiaryAction/getAll")
    Observable<AddBuilderDiaryActionListBean> getBuilderDiaryList(@Query("token") String token, @Query("projectId") int projectId,
            @Query("tenantId") int tenantId, @Query("limitStart") String limitStart, @Query("limitEnd") String limitEnd,
            @Query("searchStartTime") String searchStartTime, @Query("searchEndTime") String searchEndTime, @Query("searchName") String searchName);
    //协同任务 全部数据
    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/getMobileListAll")
    Observable<TaskProceedingBean> getAllTasks( @FieldMap Map<String, Object> map);
    //已读未读
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/reviewIds")
    Observable<BackData> getAllRead( @FieldMap Map<String, Object> map);
    //审批数量统计
    @FormUrlEncoded
    @POST("/mobile/approvalAction/countPerApprovalList")
    Observable<ApproveCountListBean> getApproveCountList( @FieldMap Map<String, Object> map);
    //审批详情
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/getMobileById")
    Observable<ApproveDetailsBean> getApproveDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/getMobileList")
    Observable<ApproveListBean> getApproveList( @FieldMap Map<String, Object> map);
    //保存审批草稿
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/save")
    Observable<ApproveSaveDraftBean> getApproveSaveDraft( @FieldMap Map<String, Object> map);
    //审批前5条
    @FormUrlEncoded
    @POST("/mobile/approvalAction/getTop5")
    Observable<ApproveTopBean> getApproveTop5( @FieldMap Map<String, Object> map);
    //审批类型
    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/getByParentId")
    Observable<ApproveTypeBean> getApproveType( @FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/engineerSignedApprovalAction/getByMemberId")
    Observable<ApproveAmountDetailsBean> getApproveAmountDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/engineerSignedApprovalAction/getEngineerApprovalList")
    Observable<ApproveAmountListBean> getApproveAmountList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/engineerSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveAmountPeopleList( @FieldMap Map<String, Object> map);
    //人员签单详情
    @FormUrlEncoded
    @POST("/mobile/laborSignedApprovalAction/getProjectMemberSignedDetail")
    Observable<ApprovePickWorkerDetailsBean> getApprovePickWorkerDetails(@FieldMap Map<String, Object> map);
    //点击查看记录详情
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/getMechanicSignedDetail")
    Observable<ApprovePickEquipmentDetailsBean> getApprovePickEquipmentDetails(@FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getByMemberId")
    Observable<ApproveCarDetailsBean> getApproveCarDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getVehicleApprovalList")
    Observable<ApproveCarListBean> getApproveCarList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveCarPeopleList( @FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/getByMemberId")
    Observable<ApproveEquipmentDetailsBean> getApproveEquipmentDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/getMechanicApprovalList")
    Observable<ApproveEquipmentListBean> getApproveEquipmentList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/mechanicSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveEquipmentPeopleList( @FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/laborSignedApprovalAction/getByMemberId")
    Observable<ApproveWorkerDetailsBean> getApproveWorkerDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/laborSignedApprovalAction/getLaborApprovalList")
    Observable<ApproveWorkerListBean> getApproveWorkerList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/laborSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveWorkerPeopleList( @FieldMap Map<String, Object> map);
    //数据详情
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/getByMemberId")
    Observable<ApproveMaterialsDetailsBean> getApproveMaterialsDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/getMaterialApprovalList")
    Observable<ApproveMaterialsListBean> getApproveMaterialsList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveMaterialsPeopleList( @FieldMap Map<String, Object> map);

    //数据详情
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/getByMemberId")
    Observable<ApproveOilDetailsBean> getApproveOilDetails( @FieldMap Map<String, Object> map);
    //审批列表
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/getOilApprovalList")
    Observable<ApproveOilListBean> getApproveOilList( @FieldMap Map<String, Object> map);
    //审批人员列表
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/checkApproval")
    Observable<ApproveWorkerPeopleListBean> getApproveOilPeopleList( @FieldMap Map<String, Object> map);
    //预警原因
    @FormUrlEncoded
    @POST("/mobile/billAlarm/getAlarmReason")
    Observable<WarningAnalyzeBean> getAlarmReason( @FieldMap Map<String, Object> map);
    //吊篮运行记录统计
    @FormUrlEncoded
    @POST("/mobile/hangingBasketAction/runtimeRecordCount")
    Observable<RuntimeRecordCount> getBasketRuntimeRecordCount( @FieldMap Map<String, Object> map);
    //车辆数据
    @FormUrlEncoded
    @POST("/mobile/workDyAction/carList")
    Observable<CarAllDatasBean> getCarDataList(@FieldMap Map<String,Object> map);
    //工程量数据
    @FormUrlEncoded
    @POST("/mobile/workDyAction/engineerList")
    Observable<AmountAllDatasBean> getAmountDataList(@FieldMap Map<String,Object> map);
    //视频
    @FormUrlEncoded
    @POST("/mobile/videoMonitorAction/getAllVideos")
    Observable<AllVideosBean> getAllVideos(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/getAllFromMe")
    Observable<WorkTaskListBean> getAllFromMe(@FieldMap Map<String,Object> map);

    /**
     * This has the same request shape and the same response type as getAllFromMe. If
     * WorkTaskListBean changes, both calls are affected, so check both endpoints before renaming
     * or removing a field.
     */
    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/getAllToMe")
    Observable<WorkTaskListBean> getAllToMe(@FieldMap Map<String,Object> map);

    /**
     * The path starts with "/", so Retrofit resolves it against the host root of the base URL and
     * drops any path segment the base URL carries; the same holds for every method in this
     * interface. The returned rx Observable is cold: nothing is sent until someone subscribes, and
     * each new subscription sends the request again. Keep that in mind before sharing one
     * Observable between several subscribers.
     */
    @FormUrlEncoded
    @POST("/mobile/electricalMeterAction/getAllEquipment")
    Observable<AllEquipmentBean> getAllEquipment(@FieldMap Map<String,Object> map);

    /**
     * getAppearance and getApproach use the same vehiclIdentificationAction controller and the
     * same CarDiscernListBean, and take the same kind of map. Callers can switch between them by
     * changing only the method; the parsing and display code stays the same.
     */
    @FormUrlEncoded
    @POST("/mobile/vehiclIdentificationAction/getAppearance")
    Observable<CarDiscernListBean> getAppearance(@FieldMap Map<String,Object> map);

    /**
     * This mirrors getAppearance: same controller, same bean, and only the path is different.
     */
    @FormUrlEncoded
    @POST("/mobile/vehiclIdentificationAction/getApproach")
    Observable<CarDiscernListBean> getApproach(@FieldMap Map<String,Object> map);

    /**
     * This returns the full address book list as AllEmployeeBean. getBadAssInfo above uses getById
     * on the same addressBookAction controller to fetch a single entry, and it parses into a
     * different bean. Results from the two calls therefore can't be used in place of each other
     * without converting them.
     */
    @FormUrlEncoded
    @POST("/mobile/addressBookAction/getAllList")
    Observable<AllEmployeeBean> getAllEmployee(@FieldMap Map<String,Object> map);

    /**
     * The response here is AllSignPeopleBean, not AllEmployeeBean, even though both calls return
     * lists of people. A list built from this call and one built from getAllEmployee need separate
     * handling or a mapping step before they can share a view.
     */
    @FormUrlEncoded
    @POST("/mobile/departAction/getByDepartListAndGroupIsNull")
    Observable<AllSignPeopleBean> getAllPeopleList(@FieldMap Map<String,Object> map);

    /**
     * 审批所有详情通用接口
     *  获取该项目下的审批相关配置
     * @param belongId
     */
    @FormUrlEncoded
    @POST("/mobile/approvalCustomAction/approvalCustom")
    Observable<ApprovalCustomBean> getApprovalCustom(@FieldMap Map<String, Object> belongId);
    /**获取该审批的通讯录详情
     * @param belongId*/
    @FormUrlEncoded
    @POST("/mobile/approvalCustomAction/getApprovalUserByBelongId")
    Observable<ApprovalUserByBelongIdBean> getApprovalUserByBelongId(@FieldMap Map<String, Object> belongId);
    //审批开关
    @FormUrlEncoded
    @POST("/mobile/approvalSwitchAction/getApprovalSwitch")
    Observable<ApprovalSwitchBean> getApprovalSwitch(@FieldMap Map<String, Object> map);
    /**
     * 审批主页的审批分类
     * @param
     */
    @FormUrlEncoded
    @POST("/mobile/OAAction/getApprovalType")
    Observable<NewApprovealTypeBean> getApprovealType(@FieldMap Map<String,Object> map);

    /**
     * 审批主页 各个分类item下的列表页面
     * @param
     */
    @FormUrlEncoded
    @POST("/mobile/approvalAction/getMobileList")
    Observable<NewApproveListBean> getApprovealList(@FieldMap Map<String,Object> map);
    //按平台获取
    @FormUrlEncoded
    @POST("/mobile/getByPlatForm")
    Observable<PlatFormBean> getByPlatForm(@FieldMap Map<String,Object> map);
    //供应商签单
    @FormUrlEncoded
    @POST("/mobile/supplierPay/appselectVehicleOilRecords")
    Observable<AppselectVehicleOilRecordsBean> getAppselectVehicleOilRecords(@FieldMap Map<String,Object> map);

    //油料机械使用记录
    @FormUrlEncoded
    @POST("/mobile/supplierPay/appoilMechanicUsageRecords")
    Observable<AppselectVehicleOilRecordsBean> getAppoilMechanicUsageRecords(@FieldMap Map<String,Object> map);
    //获取项目附件
    @FormUrlEncoded
    @POST("/mobile/supplierPay/projectPDF")
    Observable<BargainAttachBean> getBargainAccessories(@FieldMap Map<String,Object> map);
    //区域项目列表
    @FormUrlEncoded
    @POST("/mobile/graphAction/areaProjectList")
    Observable<ProjectKanBanAreaListBean> getAreaList(@FieldMap Map<String,Object> map);
    //获取业务员
    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/beforeSave")
    Observable<BusinessPersonRes> getBusinessPerson(@FieldMap Map<String,Object> map);

    // 获取基础信息
    @GET("/mobile/BasicInformationAction/getBasicInformation")
    Observable<BasicMsgList> getBasicMsg(@Query("id") int id, @Query("token") String token);

    //按id获取地址设置
    @GET("/mobile/SetUrlAction/getById")
    Observable<InfoUnique> getById(@Query("id") int id);

}
