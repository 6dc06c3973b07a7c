package com.fenvalix.projectmanager.model.base;
import com.fenvalix.projectmanager.approve.bean.ApproveStepBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickCarDetailsBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickMaterialsDetailsBean;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickOilDetailsBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationListBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.CostManagerTotalBean;
import com.fenvalix.projectmanager.model.bean.LiveVideoBean;
import com.fenvalix.projectmanager.model.bean.MachineAllDatasBean;
import com.fenvalix.projectmanager.model.bean.MaskDetailsBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectNextListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectTypeBean;
import com.fenvalix.projectmanager.model.bean.MemberCreditInfoBean;
import com.fenvalix.projectmanager.model.bean.MemberCreditListBean;
import com.fenvalix.projectmanager.model.bean.MembersBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;
import com.fenvalix.projectmanager.model.bean.MonthStatisticHomeBean;
import com.fenvalix.projectmanager.model.bean.MonthlyStatisticBean;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.model.bean.NewReimbursementDetailsBean;
import com.fenvalix.projectmanager.model.bean.NewReportListBean;
import com.fenvalix.projectmanager.model.bean.NewStateBean;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;
import com.fenvalix.projectmanager.model.bean.NoticeDetailsBean;
import com.fenvalix.projectmanager.model.bean.NoticeListBean;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageGroupByMonthBean;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageRecordsBean;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.model.bean.OilRepertoryDetailsBean;
import com.fenvalix.projectmanager.model.bean.OilStatisticRes;
import com.fenvalix.projectmanager.model.bean.OilStatisticResInfo;
import com.fenvalix.projectmanager.model.bean.OtherItemColumnBean;
import com.fenvalix.projectmanager.model.bean.OtherItemDetailsBean;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.model.bean.OtherItemProjectListBean;
import com.fenvalix.projectmanager.model.bean.OtherProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.PCMData;
import com.fenvalix.projectmanager.model.bean.ParamRuleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PettyCashDetailsBean;
import com.fenvalix.projectmanager.model.bean.PettyCashListBean;
import com.fenvalix.projectmanager.model.bean.PlanListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PooledAnalysisProjectListBean;
import com.fenvalix.projectmanager.model.bean.PooledListBean;
import com.fenvalix.projectmanager.model.bean.PriceConstituteBean;
import com.fenvalix.projectmanager.model.bean.PrincipalListBean;
import com.fenvalix.projectmanager.model.bean.ProDetailBean;
import com.fenvalix.projectmanager.model.bean.ProInfo;
import com.fenvalix.projectmanager.model.bean.ProSceneFiles;
import com.fenvalix.projectmanager.model.bean.ProfessionContractBean;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborListBean;
import com.fenvalix.projectmanager.model.bean.ProfessionListBean;
import com.fenvalix.projectmanager.model.bean.ProfessionListDetailBean;
import com.fenvalix.projectmanager.model.bean.ProgressMonthDetailBean;
import com.fenvalix.projectmanager.model.bean.ProgressMonthListBean;
import com.fenvalix.projectmanager.model.bean.ProgressTotaDetailBean;
import com.fenvalix.projectmanager.model.bean.ProgressTotaListBean;
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoByProjectIdBean;
import com.fenvalix.projectmanager.model.bean.ProjectCostDetailBean;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.model.bean.ProjectNamesBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberMoreBean;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;
import com.fenvalix.projectmanager.model.bean.WeekProgressDetailRightBean;
import java.util.Map;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit endpoint declarations of the server API.
 * Each method posts or fetches a request and returns an Observable of its bean.
 */
public interface HYService {

    /**
     * Every method below follows the same rules. The map becomes a form body, and each value is
     * sent through its string conversion. A null map, a null key or a null value makes Retrofit
     * fail the request with IllegalArgumentException, so callers must leave absent parameters out
     * rather than store null. An empty map sends an empty form. The Observable is cold: nothing is
     * sent until it is subscribed, and each subscription sends the request again. A non-2xx status
     * arrives in onError as an HttpException, not as a bean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureDetailsAction/getById")
    Observable<MeasureProjectDetailBean> getMeasureProjectDetail(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same controller as getMeasureProjectDetail. Any parameter the server needs must
     * be put in the map by the caller, because this interface adds none.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureDetailsAction/getSignList")
    Observable<MeasureProjectNextListBean> getMeasureProjectNextList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/itemMeasureDetailsAction/getMeasureType")
    Observable<MeasureProjectTypeBean> getMeasureType(@FieldMap Map<String, Object> map);

    // 查人员的征信
    @FormUrlEncoded
    @POST("/mobile/memberCreditAction/memberCreditInfo")
    Observable<MemberCreditInfoBean> getMemberCreditInfo(@FieldMap Map<String, Object> map);

    // 征信列表
    @FormUrlEncoded
    @POST("/mobile/memberCreditAction/memberCreditList")
    Observable<MemberCreditListBean> getMemberCreditList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMemberDetail")
    Observable<StatisticsMemberDetailBean> getMemberDetail(@FieldMap Map<String, Object> map);

    // 人员列表
    @FormUrlEncoded
    @POST("/mobile/statisticalAction/getMemberList")
    Observable<StatisticsMemberMoreBean> getMemberMore(@FieldMap Map<String, Object> map);

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's own path instead of
     * resolving it from the host root as the "/mobile/..." paths do. If the base URL has a path
     * segment, the two styles reach different addresses. Adding or removing the slash changes the
     * request target.
     */
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/person")
    Observable<MembersBean> getMembers(@FieldMap Map<String, Object> map);

    /**
     * The list and the detail call both use scheduleAction, though the beans are named after
     * messages.
     */
    @FormUrlEncoded
    @POST("/mobile/scheduleAction/getList")
    Observable<MessageMaskBean> getMessageMask(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/scheduleAction/getById")
    Observable<MaskDetailsBean> getMessageMaskDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/MonthlyEquipmentAction/getById")
    Observable<MonthMachineDetailsBean> getMonthMachineDetails(@FieldMap Map<String, Object> map);

    /**
     * List of the monthly records; getMonthMachineDetails reads a single one from the same action.
     */
    @FormUrlEncoded
    @POST("/mobile/MonthlyEquipmentAction/getMobileList")
    Observable<MonthMachineBean> getMonthMachineList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/intelligenceReportAction/getMonthlyStatistic")
    Observable<MonthlyStatisticBean> getMonthlyStatistic(@FieldMap Map<String, Object> map);

    /**
     * Home summary; getMonthlyStatistic on the same action returns the full statistic.
     */
    @FormUrlEncoded
    @POST("/mobile/intelligenceReportAction/getHomeList")
    Observable<MonthStatisticHomeBean> getMonthlyStatisticHome(@FieldMap Map<String, Object> map);

    /**
     * Since every subscription sends a new request, a retry or a second subscriber asks the server
     * for another code.
     */
    @FormUrlEncoded
    @POST("/mobile/SecurityCode")
    Observable<MsgCheckBean> getMsgCode(@FieldMap Map<String, Object> map);

    /**
     * 全部审批分类
     */
    @FormUrlEncoded
    @POST("/mobile/approvalAction/getAllApprovalList")
    Observable<NewAllApproveListBean> getNewAllApproveList(@FieldMap Map<String, Object> map);

    /**
     * 派车详情
     */
    @FormUrlEncoded
    @POST("/mobile/vehicleSignedApprovalAction/getVehicleSignedDetail")
    Observable<ApprovePickCarDetailsBean> getNewApproveCarDetails(@FieldMap Map<String, Object> map);

    /**
     * Same pattern as getNewApproveCarDetails, with one approval action per signed type. Each is
     * parsed into its own bean from the approvepick package.
     */
    @FormUrlEncoded
    @POST("/mobile/materialSignedApprovalAction/getMaterialSignedDetail")
    Observable<ApprovePickMaterialsDetailsBean> getNewApproveMaterialsDetails(@FieldMap Map<String, Object> map);

    /**
     * Oil counterpart of the material and car signed-detail calls. getOilStep reads the remark
     * steps from the same action.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/getOilSignedDetail")
    Observable<ApprovePickOilDetailsBean> getNewApproveOilDetails(@FieldMap Map<String, Object> map);

    /**
     * 获取报销明细
     */
    @FormUrlEncoded
    @POST("/mobile/feeExpenseAction/getFeeExpenseById")
    Observable<NewReimbursementDetailsBean> getNewReimbursementDetail(@FieldMap Map<String, Object> map);

    // 新版报告列表
    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/getReportListNew")
    Observable<NewReportListBean> getNewReportList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/electricalMeterAction/getNewState")
    Observable<NewStateBean> getNewState(@FieldMap Map<String, Object> map);

    /**
     * 新工作台
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/getOAFunctions")
    Observable<NewWorkBean> getNewWork(@FieldMap Map<String, Object> map);

    /**
     * 审批
     */
    @FormUrlEncoded
    @POST("/mobile/approvalAction/checkApproval")
    Observable<CheckFeeApproveBean> getNormalCheckApprove(@FieldMap Map<String, Object> map);

    /**
     * Detail and list share noticeAction. The detail id must be put in the map, as nothing here
     * adds it.
     */
    @FormUrlEncoded
    @POST("/mobile/noticeAction/getById")
    Observable<NoticeDetailsBean> getNoticeDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/noticeAction/getAll")
    Observable<NoticeListBean> getNoticeList(@FieldMap Map<String, Object> map);

    //油料数据列表
    @FormUrlEncoded
    @POST("/mobile/workDyAction/oilList")
    Observable<MachineAllDatasBean> getOilDataList(@FieldMap Map<String, Object> map);

    //总包商查看劳务单位耗油量列表
    @FormUrlEncoded
    @POST("/mobile/supplierPay/oilMechanicUsageGroupByMonth")
    Observable<OilMechanicUsageGroupByMonthBean> getOilMechanicUsageGroupByMonth(@FieldMap Map<String, Object> map);

    //查看劳务单位每月记录详情
    @FormUrlEncoded
    @POST("/mobile/supplierPay/oilMechanicUsageRecords")
    Observable<OilMechanicUsageRecordsBean> getOilMechanicUsageRecords(@FieldMap Map<String, Object> map);

    /**
     * Per-member record on oilSignedAction; the list of all records comes from getOilRecords.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/getByMemberId")
    Observable<OilRecordInfo> getOilRecordInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/getAllList")
    Observable<OilRecordsRes> getOilRecords(@FieldMap Map<String, Object> map);

    // 查询燃油库存
    @FormUrlEncoded
    @POST("/mobile/oilStockAction/getAllList")
    Observable<OilRepertoryBean> getOilRepertory(@FieldMap Map<String, Object> map);

    /**
     * Detail for one stock entry. The id in the map is the caller's to supply, presumably taken
     * from a getOilRepertory result.
     */
    @FormUrlEncoded
    @POST("/mobile/oilStockAction/getOilStockById")
    Observable<OilRepertoryDetailsBean> getOilRepertoryDetails(@FieldMap Map<String, Object> map);

    /**
     * Counterpart of getOilRecords on the same controller, returning only totals in
     * OilStatisticRes. Callers usually pass the same filter map so the counts match the list.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/getAllListCount")
    Observable<OilStatisticRes> getOilStatistics(@FieldMap Map<String, Object> map);

    /**
     * Per-member totals, paired with getOilRecordInfo on the same controller.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/getCountByMemberId")
    Observable<OilStatisticResInfo> getOilStatisticsInfo(@FieldMap Map<String, Object> map);

    /**
     * The result is read into ApproveStepBean, shared with the approval package. Its fields must
     * also fit the response of this endpoint.
     */
    @FormUrlEncoded
    @POST("/mobile/oilSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getOilStep(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getCost")
    Observable<OtherItemColumnBean> getOtherItemChartData(@FieldMap Map<String, Object> map);

    /**
     * getOtherProjectDetail posts to this same path with another result bean.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getById")
    Observable<OtherItemDetailsBean> getOtherItemDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getItemOtherMobileList")
    Observable<OtherItemListBean> getOtherItemList(@FieldMap Map<String, Object> map);

    /**
     * Same list-then-detail pattern as getPooledAnalysisProjectList, here on itemOtherAction.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getParentIdList")
    Observable<OtherItemProjectListBean> getOtherItemProjectList(@FieldMap Map<String, Object> map);

    /**
     * Same path as getOtherItemDetails, decoded into OtherProjectDetailBean. The two methods send
     * identical requests and differ only in how the response is read.
     */
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/getById")
    Observable<OtherProjectDetailBean> getOtherProjectDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/PCMAction/getPCM1")
    Observable<PCMData> getPCM(@FieldMap Map<String, Object> map);

    /**
     * Read into ParamRuleBean; the request carries only what the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getParamRule")
    Observable<ParamRuleBean> getParamRule(@FieldMap Map<String, Object> map);

    //公用接口:获取到部分项目
    @FormUrlEncoded
    @POST("/mobile/QualityEvaluationController/getPartProjectList")
    Observable<UnitProjectListBean> getPartProjectList(@FieldMap Map<String, Object> map);

    /**
     * Like getMembers, this path is relative, so it is appended to any path on the base URL, while
     * the slash-prefixed endpoints drop that path.
     */
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/list")
    Observable<ProjectNamesBean> getPerformancePros(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/PersonalInfoAction/getByUserId")
    Observable<PersonalMsgBean> getPersonalInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/getPettyCashApplyList")
    Observable<PettyCashListBean> getPettyCashApplyList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/getPettyCashApplyById")
    Observable<PettyCashDetailsBean> getPettyCashDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/weekPlanController/getWeekPlanList")
    Observable<PlanListBean> getPlanList(@FieldMap Map<String, Object> map);

    /**
     * Like getNewWork, this posts to functionAction. The result is read into PlatformAuthoBean.
     */
    @FormUrlEncoded
    @POST("/mobile/functionAction/getPlatformAutho")
    Observable<PlatformAuthoBean> getPlatformAutho(@FieldMap Map<String, Object> map);

    /**
     * 汇总查询
     */
    @FormUrlEncoded
    @POST("/mobile/totalProjectCostAction/getByProjectId")
    Observable<CostManagerTotalBean> getPooledAnalysisDetails(@FieldMap Map<String, Object> map);

    /**
     * Same controller as getPooledAnalysisDetails. This call lists the projects, and the detail
     * call takes a project id from the map.
     */
    @FormUrlEncoded
    @POST("/mobile/totalProjectCostAction/getParentIdList")
    Observable<PooledAnalysisProjectListBean> getPooledAnalysisProjectList(@FieldMap Map<String, Object> map);


    /**
     * The existing comment sits between the annotations and the method, which Java allows. The
     * annotations still apply to getPooledList.
     */
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/getCostManagePage")
    // 汇总
    Observable<PooledListBean> getPooledList(@FieldMap Map<String, Object> map);

    /**
     * 价格组成表
     */
    @FormUrlEncoded
    @POST("/mobile/PriceConstituteAction/selectPriceDetail")
    Observable<PriceConstituteBean> getPriceConstitute(@FieldMap Map<String, Object> map);

    // 负责人列表
    @FormUrlEncoded
    @POST("/mobile/bill/user")
    Observable<PrincipalListBean> getPrincipalList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/statisticalProjectAction/getAll")
    Observable<ProDetailBean> getProDetail(@FieldMap Map<String, Object> map);

    /**
     * 公共的项目列表接口,地址由调用方传入
     */
    @GET
    Observable<ProInfo> getProList(@Url String url);

    /**
     * 公共的项目场景图片,地址由调用方传入
     */
    @FormUrlEncoded
    @POST
    Observable<ProSceneFiles> getProSceneFiles(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 工程明细
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/particulars")
    Observable<ProfessionDetailBean> getProfessionDetail(@FieldMap Map<String, Object> map);

    //分包商查看劳务人数列表
    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/list")
    Observable<ProfessionLaborListBean> getProfessionLaborList(@FieldMap Map<String, Object> map);

    /**
     * 工程分包额接口
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/projectList")
    Observable<ProfessionContractBean> getProfessionList(@FieldMap Map<String, Object> map);

    /**
     * 专业分包合同详情
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/getDetail")
    Observable<ProfessionListDetailBean> getProfessionListDetail(@FieldMap Map<String, Object> map);

    /**
     * 专业分包合同明细列表
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/getDetails")
    Observable<ProfessionListBean> getProfessions(@FieldMap Map<String, Object> map);

    //日计划列表
    @FormUrlEncoded
    @POST("/mobile/weekPlanController/getDayPlanList")
    Observable<WeekProgressDetailRightBean> getProgressDayList(@FieldMap Map<String, Object> map);

    /**
     * As with the other progress endpoints below, the annotations above the comment belong to the
     * method after it.
     */
    @FormUrlEncoded
    @POST("/mobile/progressMonthPlanAction/selectBillByMonthprogressId")
    // 月进度详情
    Observable<ProgressMonthDetailBean> getProgressMonthDetail(@FieldMap Map<String, Object> map);

    /**
     * Shares its path with getProgressMonthList1; only the declared result bean differs. A change
     * to this endpoint's response affects both.
     */
    @FormUrlEncoded
    @POST("/mobile/progressMonthPlanAction/selectMonthInfo")
    // 月进度列表
    Observable<ProgressMonthListBean> getProgressMonthList(@FieldMap Map<String, Object> map);

    /**
     * Same endpoint as getProgressMonthList, but the body is decoded into ProgressMonthDetailBean.
     * The declared bean alone decides how the response is read, so a caller must pick the variant
     * whose bean matches the response shape it needs.
     */
    @FormUrlEncoded
    @POST("/mobile/progressMonthPlanAction/selectMonthInfo")
    // 分包商月进度列表
    Observable<ProgressMonthDetailBean> getProgressMonthList1(@FieldMap Map<String, Object> map);

    // 进度管理-进度款申报详情
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectDeclareInfoById")
    Observable<ProgressPaymentDeclarationDetailBean> getProgressPaymentDeclarationDetail(@FieldMap Map<String, Object> map);

    // 进度管理-进度款申报列表
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/selectDeclareListInfo")
    Observable<ProgressPaymentDeclarationListBean> getProgressPaymentDeclarationList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/progressTotaPlanAction/selectInfoById")
    // 总进度详情
    Observable<ProgressTotaDetailBean> getProgressTotaDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/progressTotaPlanAction/selectListInfo")
    // 总进度列表
    Observable<ProgressTotaListBean> getProgressTotaList(@FieldMap Map<String, Object> map);

    /**
     * The week list reuses ProgressMonthListBean, so the week and month list responses are read
     * through one type. Adding or renaming fields there changes both screens.
     */
    @FormUrlEncoded
    @POST("/mobile/progressWeekPlanAction/selectListWeekInfo")
        //周进度列表
    Observable<ProgressMonthListBean> getProgressWeekList(@FieldMap Map<String, Object> map);

    /**
     * Same endpoint as getProgressWeekList, read into ProgressMonthDetailBean instead of
     * ProgressMonthListBean.
     */
    @FormUrlEncoded
    @POST("/mobile/progressWeekPlanAction/selectListWeekInfo")
        //分包商周进度列表
    Observable<ProgressMonthDetailBean> getProgressWeekList1(@FieldMap Map<String, Object> map);

    /**
     * 项目板块图
     */
    @FormUrlEncoded
    @POST("/mobile/graphAction/projectBoard")
    Observable<ProjectBoardMainBean> getProjectBoard(@FieldMap Map<String, Object> map);

    /**
     * Camera list, decoded into LiveVideoBean.
     */
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/projectCameras")
    Observable<LiveVideoBean> getProjectCameras(@FieldMap Map<String, Object> map);

    //项目常用信息:地区显示
    @FormUrlEncoded
    @POST("/mobile/projectCommonAction/getProjectCommonInfoByArea")
    Observable<ProjectCommonInfoBean> getProjectCommonInfo(@FieldMap Map<String, Object> map);

    //项目常用信息:项目详情
    @FormUrlEncoded
    @POST("/mobile/projectCommonAction/getProjectCommonInfoByProjectId")
    Observable<ProjectCommonInfoByProjectIdBean> getProjectCommonInfoDetails(@FieldMap Map<String, Object> map);

    //项目常用信息:添加常用项目
    @FormUrlEncoded
    @POST("/mobile/projectCommonAction/add")
    Observable<BackData> getProjectCommonInfoSave(@FieldMap Map<String, Object> map);

    /**
     * 总包成本
     */
    @FormUrlEncoded
    @POST("/mobile/projectCostVoAction/showProjectCostDetail")
    Observable<ProjectCostDetailBean> getProjectCostDetail(@FieldMap Map<String, Object> map);

    //项目文档
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/projectFileList")
    Observable<ProjectDocumentList> getProjectDocument(@FieldMap Map<String, Object> map);

}
