package com.fenvalix.projectmanager.model.base;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddEmployeeBean;
import com.fenvalix.projectmanager.model.bean.AddMeasureProjectBean;
import com.fenvalix.projectmanager.model.bean.AddOtherProjectBean;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanDetailsBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.CheckPasswordBean;
import com.fenvalix.projectmanager.model.bean.CheckVersionBean;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.DepartBean;
import com.fenvalix.projectmanager.model.bean.EngineerSignedActionBean;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GoodsDraftBean;
import com.fenvalix.projectmanager.model.bean.GroupCreatedBean;
import com.fenvalix.projectmanager.model.bean.JianBackData;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.MechanicalCollectDetail;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.PartnerBean;
import com.fenvalix.projectmanager.model.bean.PeopleCostDetailBean;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborDetailBean;
import com.fenvalix.projectmanager.model.bean.ProfessionTwoBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.ScoreRes;
import com.fenvalix.projectmanager.model.bean.SelectChangePersonBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.createReportFormPDFBean;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;
import java.util.Map;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Network endpoints used by the project manager app.
 */
public interface HYService {

    // 班组
    @FormUrlEncoded
    @POST("/mobile/baseModelAction/save")
    Observable<BackData> addBanZu(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/VehicleAction/save")
    Observable<BackData> addCar(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/dumpInfoAction/save")
    Observable<BackData> addStock(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/fleetInfoAction/save")
    Observable<BackData> addCarTeam(@FieldMap Map<String, Object> params);

    // 车队列表
    @FormUrlEncoded
    @POST("/mobile/fleetInfoAction/getAllByPage")
    Observable<CarTeamListBean> carTeamList(@FieldMap Map<String, Object> params);

    // 车队详情
    @FormUrlEncoded
    @POST("/mobile/fleetInfoAction/fleetInfoById")
    Observable<MontorcadeDetailsBean> carTeamDetails(@FieldMap Map<String, Object> params);

    // 主材
    @FormUrlEncoded
    @POST("/mobile/MaterialAction/save")
    Observable<BackData> addMessage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/MaterialAction/delete")
    Observable<BackData> delectMessage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/MaterialAction/saveMember")
    Observable<BackData> addWorker(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/MaterialAction/deleteMember")
    Observable<BackData> delectWorker(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/ProjectAction/saveProject")
    Observable<BackData> addProjectMsg(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/ProjectAction/saveMember")
    Observable<BackData> addProjectMember(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/noticeAction/save")
    Observable<BackData> addNotice(@FieldMap Map<String, Object> params);

    // 月租机械
    @FormUrlEncoded
    @POST("/mobile/MonthlyEquipmentAction/save")
    Observable<BackData> addMonthMachine(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/UnitSetAction/save")
    Observable<BackData> addDanwei(@FieldMap Map<String, Object> params);

    //收藏员工
    @FormUrlEncoded
    @POST("/mobile/addressBookAction/updateCollect")
    Observable<BackData> collectEmployee(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/tmpl/answer/save")
    Observable<ScoreRes> commitScores(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/SecurityCode")
    Observable<MsgCheckBean> checkMsgCode(@FieldMap Map<String, Object> params);

    //推送密钥 绑定
    @FormUrlEncoded
    @POST("/mobile/bindingServerKey")
    Observable<LoginRes> bindingServerKey(@FieldMap Map<String, Object> params);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the slash-prefixed paths around it resolve against the host root. Both kinds reach the same
     * place only when the base URL has no path beyond the host.
     */
    @FormUrlEncoded
    @POST("mobile/departAction/saveByBatch")
    Observable<BackData> commitEmployees(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/reportFormAction/createReportFormPDF")
    Observable<createReportFormPDFBean> createReportFormPDF(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/contractAnalysis")
    Observable<ProfessionTwoBean> contractAnalysis(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/checkPassWord")
    Observable<CheckPasswordBean> checkPassword(@FieldMap Map<String, Object> params);

    /**
     * This writes the default project through setDefaultProject. checkDefaultProjectName below
     * reads it through getDefaultProject with its own response type.
     */
    @FormUrlEncoded
    @POST("/mobile/DefaultProjectAction/setDefaultProject")
    Observable<BackData> changeDefaultProjectName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/DefaultProjectAction/getDefaultProject")
    Observable<DefaultProjectNameBean> checkDefaultProjectName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/duty/proj/user/getAll")
    Observable<SelectChangePersonBean> changePersonList(@FieldMap Map<String, Object> params);

    /**
     * This path also has no leading slash, so it resolves relative to the base URL's path, as
     * commitEmployees does.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/createGroup")
    Observable<GroupCreatedBean> createChatGroup(@FieldMap Map<String, Object> params);

    /**
     * This path has no leading slash either, so it resolves relative to the base URL's path rather
     * than the host root.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/GroupJoin")
    Observable<BackData> addGroupMember(@FieldMap Map<String, Object> params);

    /**
     * This saves a single employee and returns AddEmployeeBean. commitEmployees sends a batch to
     * saveByBatch and returns only BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/departAction/save")
    Observable<AddEmployeeBean> addEmployee(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/departAction/createDepart")
    Observable<BackData> createDepartment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/telephoneAction/updateTelephone")
    Observable<BackData> changePhoneNumber(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/telephoneAction/updatePassWord")
    Observable<BackData> changePassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/save")
    Observable<RequestSpecialBean> addFeeApply(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/revenueContractAction/addRevenueContract")
    Observable<RequestSpecialBean> addRevenueContract(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/addConstructionContract")
    Observable<RequestSpecialBean> addBuild(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/addReceivablesInfo")
    Observable<RequestSpecialBean> addContractReceivables(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/addDeclareInfo")
    Observable<RequestSpecialBean> addProgressPaymentDeclaration(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/insertChangeInfo")
    Observable<RequestSpecialBean> addChangeOfVisa(@FieldMap Map<String, Object> params);

    /**
     * This posts to the same path as addProgressPaymentDeclaration with the same response type.
     * The server can only tell the two apart by the fields placed in params.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/addDeclareInfo")
    Observable<RequestSpecialBean> addCompletionSettlement(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/supplierPay/addAdvancePayment")
    Observable<AddSuccessBean> addAdvancePayment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/taxFeesAction/save")
    Observable<FeeOrTaxBean> addFeeOrTax(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/goodsAction/saveDetails")
    Observable<GoodsDraftBean> addGoodsGain(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/managefeeShortcutAction/save")
    Observable<RequestStatusBean> addManagerFastRun(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/getEngineerSigned")
    Observable<EngineerSignedActionBean> GetEngineerPeople(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/saveEngineerSigned")
    Observable<AddBuilderDiaryActionBean> AddEngineerPeople(@FieldMap Map<String, Object> params);

    /**
     * addSign and lateSign are separate attendance endpoints that share the BackResultBean
     * response.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/addSign")
    Observable<BackResultBean> AttendanceActionAddSign(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/attendanceAction/lateSign")
    Observable<BackResultBean> AttendanceActionLateSign(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/saveMultiSigned")
    Observable<AddBuilderDiaryActionBean> AddPeopleCost(@FieldMap Map<String, Object> params);

    /**
     * The people-cost calls below go to projectMemberSignedAction. Only the detail call returns
     * PeopleCostDetailBean; add, delete and edit return AddBuilderDiaryActionBean.
     */
    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/getPeopleSignDetail")
    Observable<PeopleCostDetailBean> PeopleCostDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/delPeople")
    Observable<AddBuilderDiaryActionBean> DeletePeopleCost(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/projectMemberSignedAction/updatePeople")
    Observable<AddBuilderDiaryActionBean> EditPeopleCost(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/saveMechanicSigned")
    Observable<AddBuilderDiaryActionBean> AddMechaicalCollect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/getByMemberId")
    Observable<MechanicalCollectDetail> MechaicalCollectDetail(@FieldMap Map<String, Object> params);

    /**
     * The profession-labor add, edit and delete calls all return AddBuilderDiaryActionBean. Only
     * detail has its own response type.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/saveProAndLabor")
    Observable<AddBuilderDiaryActionBean> AddProfessionLabor(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/edit")
    Observable<AddBuilderDiaryActionBean> EditProfessionLabor(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/del")
    Observable<AddBuilderDiaryActionBean> DeleteProfessionLabor(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/ProfessionLaborAction/detail")
    Observable<ProfessionLaborDetailBean> ProfessionLaborDetail(@FieldMap Map<String, Object> params);

    /**
     * The get, save and delete calls for ContractPlanAction sit together here. Save and delete
     * both return BackData.
     */
    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/getById")
    Observable<BargainPlanDetailsBean>BargainPlanDetails(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/save")
    Observable<BackData>addBargainPlan(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/ContractPlanAction/delete")
    Observable<BackData> delectBargainPlan(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/toWaste")
    Observable<SimpleRes> abandon(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/acceptanceTask")
    Observable<AddBuilderDiaryActionBean> acceptanceTask(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/save")
    Observable<BackData>addSurfaceMonitoringRecord(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/scheduleAction/getNameListByUserId")
    Observable<PartnerBean> RequestMaskPartner(@FieldMap Map<String,Object>map);

    @FormUrlEncoded
    @POST("/mobile/builderDiaryAction/save")
    Observable<AddBuilderDiaryActionBean> builderDiaryAction(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/ProjectAction/getByIdOrParentId")
    Observable<DepartBean> checkDepart(@FieldMap Map<String,Object>params);

    /**
     * deleteModel here and delete below are separate endpoints with different response types. One
     * cannot stand in for the other.
     */
    @FormUrlEncoded
    @POST("/mobile/attendanceAction/deleteModel")
    Observable<FeedBackRes> deleteAttendance(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/attendanceAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteAttendanceAction(@FieldMap Map<String,Object>params);

    /**
     * The fee-apply and fee-reimburse approval checks use different controllers but share the
     * CheckFeeApproveBean response.
     */
    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/checkApproval")
    Observable<CheckFeeApproveBean> checkApprove(@FieldMap Map<String,Object>map);

    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/checkApproval")
    Observable<CheckFeeApproveBean> checkReimburseApprove(@FieldMap Map<String,Object>map);

    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/save")
    Observable<RequestSpecialBean>addPettyCash(@FieldMap Map<String,Object>map);

    @FormUrlEncoded
    @POST("/mobile/generalSignedAction/getDirectFeeVoList")
    Observable<NewHomeDataDirectFeesListBean>GetHomeDataDirectFees(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/approvalAction/backApproval")
    Observable<BaseBean>backApproval(@FieldMap Map<String,Object>params);

    // 添加合同进场方
    @FormUrlEncoded
    @POST("/mobile/cust/add")
    Observable<BackResultBean>addCustomerInformation(@FieldMap Map<String,Object>params);

    // 添加合同进厂方联系人
    @FormUrlEncoded
    @POST("/mobile/cust/add/contact")
    Observable<BackResultBean>addContractMessage(@FieldMap Map<String,Object>params);

    // 删除合同进厂方联系人
    @FormUrlEncoded
    @POST("/mobile/cust/del/contact")
    Observable<BackResultBean>delContactMessage(@FieldMap Map<String,Object>params);

    /**
     * This path has no leading slash, unlike the other cust endpoints above, so it only matches
     * them when the base URL ends at the host.
     */
    @FormUrlEncoded
    @POST("mobile/cust/del")
    Observable<JianBackData> delCustomerInfo(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/bimModelAction/delBimInfo")
    Observable<BackData> deleteBimModelAction(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/QualityEvaluationController/addQualityEvaluation")
    Observable<BaseBean> addQualityEvaluation(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/qualitySafetyCheckedAction/addQualitySafety")
    Observable<BaseBean> addQualitySafety(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/qualitySafetyCheckedAction/addMessage")
    Observable<BaseBean> addQualitySafetyMessage(@FieldMap Map<String,Object>params);

    // 添加修改清单项目检查
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/checkUpdateLimit")
    Observable<RequestStatusBean> checkBranchUpdateLimit(@FieldMap Map<String,Object>params);

    // 清单项目删除校验
    @FormUrlEncoded
    @POST("/mobile/itemBillAction/checkDeleteLimit")
    Observable<RequestStatusBean> checkBranchDeleteLimit(@FieldMap Map<String,Object>params);

    // 添加修改清单其他项目校验
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/checkUpdateLimit")
    Observable<RequestStatusBean> checkOtherItemUpdateLimit(@FieldMap Map<String,Object>params);

    // 删除清单其他项目校验
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/checkDeleteLimit")
    Observable<RequestStatusBean> checkOtherItemDeleteLimit(@FieldMap Map<String,Object>params);

    /**
     * This is the measure-item counterpart of the update and delete limit checks above. It has the
     * same parameter and response shape as those checks.
     */
    @FormUrlEncoded
    @POST("/mobile/itemMeasureAction/checkUpdateLimit")
    Observable<RequestStatusBean> checkMeasureProgramUpdateLimit(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/itemMeasureAction/checkDeleteLimit")
    Observable<RequestStatusBean> checkMeasureProgramDeleteLimit(@FieldMap Map<String,Object>params);

    /**
     * This is the management-fee counterpart of the update and delete limit checks, again
     * returning RequestStatusBean.
     */
    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/checkUpdateLimit")
    Observable<RequestStatusBean> checkManagerFeeUpdateLimit(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/manageFeeAction/checkDeleteLimit")
    Observable<RequestStatusBean> checkManagerFeeDeleteLimit(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/itemMeasureAction/saveDetail")
    Observable<AddMeasureProjectBean> addMeasureProject(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/saveItemOther")
    Observable<AddOtherProjectBean> addOtherProject(@FieldMap Map<String,Object>params);

    /**
     * The contract saves from here down return QualityAddSuccessBean for every contract type.
     */
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/save")
    Observable<QualityAddSuccessBean> addMachine(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/LaborContractAction/save")
    Observable<QualityAddSuccessBean> addQuality(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/save")
    Observable<QualityAddSuccessBean> addProfession(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/save")
    Observable<QualityAddSuccessBean> addMaterialContract(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/transferContractAction/save")
    Observable<QualityAddSuccessBean> addTransport(@FieldMap Map<String,Object>params);

    /**
     * This saves a detail line under a transfer contract created by addTransport. delTransportCar
     * removes a line through deleteDetail.
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/saveDetail")
    Observable<SimpleRes> addTransportCar(@FieldMap Map<String,Object>params);

    /**
     * This saves detail lines under a professional contract. Note that it returns BackData, while
     * addProfession returns QualityAddSuccessBean.
     */
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/saveDetail")
    Observable<BackData> addProfessions(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST
    Observable<SimpleRes> delProSceneFile(@Url String mUrl,@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/transferContractAction/delete")
    Observable<SimpleRes> delTransport(@FieldMap Map<String,Object>params);

    /**
     * This posts to the same path as delTransport. Only the class the response is parsed into
     * differs, so pick the variant whose fields the caller actually reads.
     */
    @FormUrlEncoded
    @POST("/mobile/transferContractAction/delete")
    Observable<AddBuilderDiaryActionBean> delTransport1(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/transferContractAction/deleteDetail")
    Observable<SimpleRes> delTransportCar(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/financialManagementAction/delete")
    Observable<SimpleRes> delFinanceItem(@FieldMap Map<String,Object>params);

    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/deleteInfoById")
    Observable<BackData> deleteBuild(@FieldMap Map<String,Object>params);

    /**
     * The target URL is supplied by the caller, as in delProSceneFile. The single version field
     * satisfies Retrofit's rule that a form-encoded method has at least one field. A null version
     * is left out of the body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST
    Observable<CheckVersionBean> checkVersion(@Url String url, @Field("version") String version);

}
