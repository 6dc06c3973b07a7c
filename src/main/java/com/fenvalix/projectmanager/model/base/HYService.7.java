package com.fenvalix.projectmanager.model.base;

import com.fenvalix.projectmanager.approve.bean.ApproveStepBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractListBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CheckedTypeBean;
import com.fenvalix.projectmanager.model.bean.DutyScoresBean;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.bean.LiveBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.OtherCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanDetailsBean;
import com.fenvalix.projectmanager.model.bean.ProjectNamesBean;
import com.fenvalix.projectmanager.model.bean.ProjectScheduleListBean;
import com.fenvalix.projectmanager.model.bean.QualityCheckListBean;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationByIdBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationListBean;
import com.fenvalix.projectmanager.model.bean.QualityListBean;
import com.fenvalix.projectmanager.model.bean.QualityTaskCountBean;
import com.fenvalix.projectmanager.model.bean.QuotaItemBean;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.model.bean.RedDotBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.ReimbursementListRes;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.RoleBean;
import com.fenvalix.projectmanager.model.bean.RuleDetailsBean;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordCount;
import com.fenvalix.projectmanager.model.bean.SafetyCheckListBean;
import com.fenvalix.projectmanager.model.bean.SafetyDetailsBean;
import com.fenvalix.projectmanager.model.bean.ScheduleDotBean;
import com.fenvalix.projectmanager.model.bean.SchedulingDateBean;
import com.fenvalix.projectmanager.model.bean.SelectHangingBasketBean;
import com.fenvalix.projectmanager.model.bean.SelectHighFormworkBean;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.ShiJiaZhuangBean;
import com.fenvalix.projectmanager.model.bean.ShowListByMonthBean;
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.ShowMemberCostDetailListBean;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostBean;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowSignedCountByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowSignedListByDateBean;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyCheckListBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;
import java.util.Map;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface HYService {

    //H版项目看板详情时间
    @FormUrlEncoded
    @POST("/mobile/graphAction/timeCostDetail")
    Observable<ProjectKanBanDetailsBean> getProjectKanBanDetails(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/ProjectAction/projectListCameras")
    Observable<LiveBean> getProjectListCameras(@FieldMap Map<String, Object> params);

    /**
     * @param params token  tenantId   functionId
     *               保存项目成员
     *               /mobile/duty/proj/user/save
     */
    @FormUrlEncoded
    @POST("/mobile/duty/proj/user/save")
    Observable<BackResultBean> getProjectMembers(@FieldMap Map<String, Object> params);

    /**
     * Form POST to getProjectSchedule. The reply is parsed as ProjectScheduleListBean, so the
     * server's field names must match that bean's.
     */
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/getProjectSchedule")
    Observable<ProjectScheduleListBean> getProjectScheduleList(@FieldMap Map<String, Object> params);

    /**
     * The request goes to engineerSignedApprovalAction/getRemark, and the reply is parsed as
     * ApproveStepBean. Callers get the approval steps from that remark route, whatever the method
     * name suggests.
     */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedApprovalAction/getRemark")
    Observable<ApproveStepBean> getProjectStep(@FieldMap Map<String, Object> params);

    @GET("/mobile/ProjectAction/projectList")
    Observable<ProjectInfo> getProjestList(@Query("limitStart") String limitStart,
                                           @Query("limitEnd") String limitEnd,
                                           @Query("tenantId") long tenantId,
                                           @Query("token") String token,
                                           @Query("searchName") String searchName,
                                           @Query("functionId") long functionId,
                                           @Query("filterParms") String filterParms);

    //H版获取项目信息
    @POST("/mobile/ProjectAction/projectList")
    @FormUrlEncoded
    Observable<ProjectInfo> getProjestList1(@FieldMap Map<String, Object> params);

    //职责分工评分——项目列表
    @FormUrlEncoded
    @POST("mobile/tmpl/proj")
    Observable<ProjectNamesBean> getPros(@FieldMap Map<String, Object> params);

    /**
     * H版质量安全结果页   /mobile/qualityCheckedAction/getById
     */
    @POST("/mobile/qualityCheckedAction/getById")
    @FormUrlEncoded
    Observable<QualityDetailsBean> getQualityCheckDetails(@FieldMap Map<String, Object> params);

    //H版质量安全检查列表
    @POST("/mobile/qualityCheckedAction/getAll")
    @FormUrlEncoded
    Observable<QualityCheckListBean> getQualityCheckList(@FieldMap Map<String, Object> params);

    //h版质量安全扣分规则条柱状图
    @POST("/mobile/LaborContractAction/contractAnalysis")
    @FormUrlEncoded
    Observable<QualityColumnBean> getQualityColumn(@FieldMap Map<String, Object> params);

    //h版质量安全扣分规则详情
    @POST("/mobile/LaborContractAction/particulars")
    @FormUrlEncoded
    Observable<QualityDetailsOneBean> getQualityDetails(@FieldMap Map<String, Object> params);

    //质量评估查看
    @POST("/mobile/QualityEvaluationController/getQualityEvaluationById")
    @FormUrlEncoded
    Observable<QualityEvaluationByIdBean> getQualityEvaluationById(@FieldMap Map<String, Object> params);

    //质量评估列表
    @POST("/mobile/QualityEvaluationController/getQualityEvaluationList")
    @FormUrlEncoded
    Observable<QualityEvaluationListBean> getQualityEvaluationList(@FieldMap Map<String, Object> params);

    //H版质量安全规则列表界面
    @POST("/mobile/LaborContractAction/projectList")
    @FormUrlEncoded
    Observable<QualityListBean> getQualityList(@FieldMap Map<String, Object> params);

    //新H排查任务列表
    @POST("/mobile/qualitySafetyCheckedAction/selectListInfo")
    @FormUrlEncoded
    Observable<NewQualitySafetyCheckListBean> getQualitySafetyCheckList(@FieldMap Map<String, Object> params);

    //新H排查任务详情
    @POST("/mobile/qualitySafetyCheckedAction/selectInfoById")
    @FormUrlEncoded
    Observable<NewQualitySafetyDetailsBean> getQualitySafetyDetails(@FieldMap Map<String, Object> params);

    //质量/安全 任务完成数量
    @POST("/mobile/qualitySafetyCheckedAction/qualitySaftyStatistic")
    @FormUrlEncoded
    Observable<QualityTaskCountBean> getQualityTaskCount(@FieldMap Map<String, Object> params);

    /**
     * Form POST to quotaItemBill in itemBillAction. It returns QuotaItemBean; the request keys are
     * whatever the caller puts in the map, since nothing here fixes them.
     */
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/quotaItemBill")
    Observable<QuotaItemBean> getQuotaItemBill(@FieldMap Map<String, Object> params);

    //人材机详情列表接口
    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getDetails")
    Observable<RCJDetailsBean> getRCJDetails(@FieldMap Map<String, Object> params);

    //收入合同详情接口
    @POST("/mobile/revenueContractAction/selectInfoById")
    @FormUrlEncoded
    Observable<RecenueContractDetailBean> getRecenueContractDetail(@FieldMap Map<String, Object> params);

    //h版收入合同列表界面
    @POST("/mobile/revenueContractAction/selectListInfo")
    @FormUrlEncoded
    Observable<RecenueContractListBean> getRecenueContractList(@FieldMap Map<String, Object> params);

    //获取小红点
    @POST("mobile/reddot/new")
    @FormUrlEncoded
    Observable<RedDotBean> getRedDot(@FieldMap Map<String, Object> params);

    //H版获取抄送人列表
    @POST("/mobile/officeTaskAction/getMobileListRefer")
    @FormUrlEncoded
    Observable<ReferNamesRes> getRefers(@FieldMap Map<String, Object> params);

    //费用报销——获取所有报销事项类型
    @POST("/mobile/feeReimburseAction/beforeSave")
    @FormUrlEncoded
    Observable<FeeTypeBean> getReimburseName(@FieldMap Map<String, Object> params);

    //费用报销详情
    @POST("/mobile/feeReimburseAction/getFeeReimburseById")
    @FormUrlEncoded
    Observable<ReimbursementNewDetailsBean> getReimbursementDetail(@FieldMap Map<String, Object> params);

    //费用报销列表
    @POST("/mobile/feeReimburseAction/getMobileList")
    @FormUrlEncoded
    Observable<ReimbursementListRes> getReimbursementList(@FieldMap Map<String, Object> params);

    //获取日报表单相关信息
    @POST("/mobile/generalSignedAction/getReportFormDetail")
    @FormUrlEncoded
    Observable<NewHomeDataDirectFeesListBean> getReportFormDetailsRequest(@FieldMap Map<String, Object> params);

    //H版获取员工角色列表
    @POST("/mobile/departAction/loadRole")
    @FormUrlEncoded
    Observable<RoleBean> getRoles(@FieldMap Map<String, Object> params);

    //考勤——获取考勤规则详情
    @POST("/mobile/attendanceAction/getRuleById")
    @FormUrlEncoded
    Observable<RuleDetailsBean> getRuleDetails(@FieldMap Map<String, Object> params);

    //吊篮与高模与升降机数量
    @POST("/mobile/highFormworkAction/runtimeRecordCount")
    @FormUrlEncoded
    Observable<RuntimeRecordCount> getRuntimeRecordCount(@FieldMap Map<String, Object> params);

    //H版（任务）安全年检杳结果接口
    @POST("/mobile/safetyCheckedAction/getById")
    @FormUrlEncoded
    Observable<SafetyDetailsBean> getSafetyCheckDetails(@FieldMap Map<String, Object> params);

    //H（任务）安全年排查列表界面
    @POST("/mobile/safetyCheckedAction/getAll")
    @FormUrlEncoded
    Observable<SafetyCheckListBean> getSafetyCheckList(@FieldMap Map<String, Object> params);

    //H版获取检查类型列表
    @POST("/mobile/safetyCheckedAction/getCheckedType")
    @FormUrlEncoded
    Observable<CheckedTypeBean> getSafetyCheckType(@FieldMap Map<String, Object> params);

    //h版获取实名认证——1
    @POST("/mobile/realNameAction/getSafetyHats")
    @FormUrlEncoded
    Observable<WorkTypesBean> getSafetyHats(@FieldMap Map<String, Object> params);

    //排版获取日历点
    @POST("/mobile/scheduleAction/getDate")
    @FormUrlEncoded
    Observable<ScheduleDotBean> getScheduleDot(@FieldMap Map<String, Object> params);

    //获取排班日期
    @POST("/mobile/attendanceAction/getBySchedulingDateId")
    @FormUrlEncoded
    Observable<SchedulingDateBean> getSchedulingDate(@FieldMap Map<String, Object> params);

    //职责分工评分——评分模板评分类型
    @FormUrlEncoded
    @POST("mobile/tmpl/proj/question")
    Observable<DutyScoresBean> getScorePatterns(@FieldMap Map<String, Object> params);

    //人材机中获取二级项目
    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getSecondLevels")
    Observable<FirstRCJBean> getSecondRCJ(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/hangingBasketAction/selectHangingBasket")
    Observable<SelectHangingBasketBean> getSelectHangingBasket(@FieldMap Map<String, Object> params);

    //高架作业——已录入作业记录
    @FormUrlEncoded
    @POST("/mobile/highFormworkAction/selectHighFormwork")
    Observable<SelectHighFormworkBean> getSelectHighFormwork(@FieldMap Map<String, Object> params);

    //查看队长上期报表
    @FormUrlEncoded
    @POST("/mobile/intelligenceReportAction/getDataByGroupId")
    Observable<SelectUserReportByMonthBean> getSelectUserReportByMonth(@FieldMap Map<String, Object> params);

    //获取服务器时间
    @POST("/mobile/projectBillAction/date")
    @FormUrlEncoded
    Observable<ServerTime> getServerTime(@FieldMap Map<String, Object> params);

    /*
    获取实际状态
     */
    @POST("/mobile/pageChooseAction/jump")
    @FormUrlEncoded
    Observable<ShiJiaZhuangBean> getShiJiaZhuang(@FieldMap Map<String, Object> params);
    //工作台-获取工作台快捷图标顺序
    @POST("/mobile/shortCutAction/getShortCut")
    @FormUrlEncoded
    Observable<FastRunBtnBean> getShortCut(@FieldMap Map<String, Object> params);
    //工作台-获取工作台快捷图标顺序
    @POST("/mobile/shortCutAction/getShortCutNew")
    @FormUrlEncoded
    Observable<FastRunBtnBean> getShortCutNew(@FieldMap Map<String, Object> params);

    //工作台-更新工作台快捷图标顺序
    @POST("/mobile/shortCutAction/update")
    @FormUrlEncoded
    Observable<RequestStatusBean> getShortCutOrder(@FieldMap Map<String, Object> params);

    //查看税金列表
    @POST("/mobile/projectCostVoAction/showFeesCostDetailList")
    @FormUrlEncoded
    Observable<OtherCostDetailListBean> getShowFeesCostDetailList(@FieldMap Map<String, Object> params);

    //查看月税金签收单数
    @POST("/mobile/projectCostVoAction/showFeesTaxSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowFeesTaxSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月税金签收单列表信息
    @POST("/mobile/projectCostVoAction/showFeesTaxSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowFeesTaxSignedListByDate(@FieldMap Map<String, Object> params);

    //查看其他费用列表
    @POST("/mobile/projectCostVoAction/showItemOtherCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowItemOtherCostDetailList(@FieldMap Map<String, Object> params);

    //查看月其他成本签收单数
    @POST("/mobile/projectCostVoAction/showItemOtherSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowItemOtherSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月其他成本签收单列表信息
    @POST("/mobile/projectCostVoAction/showItemOtherSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowItemOtherSignedListByDate(@FieldMap Map<String, Object> params);

    //查看劳务费列表
    @POST("/mobile/projectCostVoAction/showLaborCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowLaborCostDetailList(@FieldMap Map<String, Object> params);

    //查看月主材费用信息
    @POST("/mobile/projectCostVoAction/showMainCostDetailByDate")
    @FormUrlEncoded
    Observable<ShowMainCostDetailByDateBean> getShowMainCostDetailByDate(@FieldMap Map<String, Object> params);

    //查看主材明细列表信息
    @POST("/mobile/projectCostVoAction/showMainCostDetailList")
    @FormUrlEncoded
    Observable<ShowMainCostDetailListBean> getShowMainCostDetailList(@FieldMap Map<String, Object> params);

    //查看管理费列表
    @POST("/mobile/projectCostVoAction/showManageCostDetailList")
    @FormUrlEncoded
    Observable<OtherCostDetailListBean> getShowManageCostDetailList(@FieldMap Map<String, Object> params);

    //查看月管理费签收单数
    @POST("/mobile/projectCostVoAction/showManageSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowManageSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月管理费签收单列表信息
    @POST("/mobile/projectCostVoAction/showManageSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowManageSignedListByDate(@FieldMap Map<String, Object> params);

    //查看材料费列表
    @POST("/mobile/projectCostVoAction/showMaterialPriceDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowMaterialPriceDetailList(@FieldMap Map<String, Object> params);

    //查看月材料费签收单数
    @POST("/mobile/projectCostVoAction/showMaterialSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowMaterialSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月材料费签收单列表信息
    @POST("/mobile/projectCostVoAction/showMaterialSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowMaterialSignedListByDate(@FieldMap Map<String, Object> params);

    //查看措施费列表
    @POST("/mobile/projectCostVoAction/showMeasureBillCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowMeasureBillCostDetailList(@FieldMap Map<String, Object> params);

    //查看月措施费信息
    @POST("/mobile/projectCostVoAction/showMeasureCostDetailByDate")
    @FormUrlEncoded
    Observable<ShowMeasureCostDetailByDateBean> getShowMeasureCostDetailByDate(@FieldMap Map<String, Object> params);

    //查看措施费明细列表信息
    @POST("/mobile/projectCostVoAction/showMeasureCostDetailList")
    @FormUrlEncoded
    Observable<ShowMeasureCostDetailListBean> getShowMeasureCostDetailList(@FieldMap Map<String, Object> params);

    //查看机械费列表
    @POST("/mobile/projectCostVoAction/showMechanicPriceDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowMechanicPriceDetailList(@FieldMap Map<String, Object> params);

    //查看月机械费签收单数
    @POST("/mobile/projectCostVoAction/showMechanicSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowMechanicSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月机械费签收单列表信息
    @POST("/mobile/projectCostVoAction/showMechanicSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowMechanicSignedListByDate(@FieldMap Map<String, Object> params);

    //查看人工费
    @POST("/mobile/projectCostVoAction/showMemberCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowMemberCostDetailList(@FieldMap Map<String, Object> params);

    //查看月人工费签收单数
    @POST("/mobile/projectCostVoAction/showMemberSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowMemberSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月人工费签收单列表信息
    @POST("/mobile/projectCostVoAction/showMemberSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowMemberSignedListByDate(@FieldMap Map<String, Object> params);

    //查看油料费列表
    @POST("/mobile/projectCostVoAction/showOilPriceDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowOilPriceDetailList(@FieldMap Map<String, Object> params);

    //查看月油料费签收单数
    @POST("/mobile/projectCostVoAction/showOilSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowOilSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月油料费签收单列表信息
    @POST("/mobile/projectCostVoAction/showOilSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowOilSignedListByDate(@FieldMap Map<String, Object> params);

    //查看其他费用列表
    @POST("/mobile/projectCostVoAction/showItemOtherCostDetailList")
    @FormUrlEncoded
    Observable<OtherCostDetailListBean> getShowOtherCostDetailList(@FieldMap Map<String, Object> params);

    //查看月人材机费签收单数
    @POST("/mobile/projectCostVoAction/showProAndLaborSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowProAndLaborSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月人材机费签收单列表信息
    @POST("/mobile/projectCostVoAction/showProAndLaborSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowProAndLaborSignedListByDate(@FieldMap Map<String, Object> params);

    //查看劳务费列表
    @POST("/mobile/projectCostVoAction/showProfessionCostDetailList")
    @FormUrlEncoded
    Observable<ShowMemberCostDetailListBean> getShowProfessionCostDetailList(@FieldMap Map<String, Object> params);

    //查看项目成本费用信息
    @POST("/mobile/projectCostVoAction/showProjectCost")
    @FormUrlEncoded
    Observable<ShowProjectCostBean> getShowProjectCost(@FieldMap Map<String, Object> params);

    //查看月成本费用信息
    @POST("/mobile/projectCostVoAction/showProjectCostByDate")
    @FormUrlEncoded
    Observable<ShowProjectCostByDateBean> getShowProjectCostByDate(@FieldMap Map<String, Object> params);

    //查看月数
    @POST("/mobile/projectCostVoAction/showProjectCostListByDate")
    @FormUrlEncoded
    Observable<ShowListByMonthBean> getShowProjectCostListByDate(@FieldMap Map<String, Object> params);

    //查看预提列表
    @POST("/mobile/projectCostVoAction/showTaxCostDetailList")
    @FormUrlEncoded
    Observable<OtherCostDetailListBean> getShowTaxCostDetailList(@FieldMap Map<String, Object> params);

    //查看月总措施费签收单数
    @POST("/mobile/projectCostVoAction/showTotalMeasureSignedCountByDate")
    @FormUrlEncoded
    Observable<ShowSignedCountByDateBean> getShowTotalMeasureSignedCountByDate(@FieldMap Map<String, Object> params);

    //查看月总措施费签收单列表信息
    @POST("/mobile/projectCostVoAction/showTotalMeasureSignedListByDate")
    @FormUrlEncoded
    Observable<ShowSignedListByDateBean> getShowTotalMeasureSignedListByDate(@FieldMap Map<String, Object> params);


}
