package com.fenvalix.projectmanager.model.base;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.UnCollectedMoneyBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.JDKSBBillBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.BimDetailBean;
import com.fenvalix.projectmanager.model.bean.CollectSubmitWordRes;
import com.fenvalix.projectmanager.model.bean.ContractManagementBean;
import com.fenvalix.projectmanager.model.bean.FeeSubmitRes;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GeneralResBean;
import com.fenvalix.projectmanager.model.bean.NewFinancePayMentAddPic;
import com.fenvalix.projectmanager.model.bean.RedDotBean;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.model.bean.SignOutProAmountRes;
import com.fenvalix.projectmanager.model.bean.SignProAmountRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.model.bean.TransportCarBean;
import com.fenvalix.projectmanager.model.bean.TransportCarDetailBean;
import com.fenvalix.projectmanager.model.bean.TransportTwoBean;
import com.fenvalix.projectmanager.model.bean.UploadFileBean;
import com.fenvalix.projectmanager.model.bean.UploadInfo;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HYService {

    //==================================================签到模块========================================================
    /**
     * 用户签到
     */
    @POST("/mobile/attendanceAction/sign")
    @FormUrlEncoded
    Observable<FeedBackRes> sign(@FieldMap Map<String, Object> param);

    /**
     * 工程师手签
     *
     * @param projectId       项目Id
     * @param buildDepartId   单位Id
     * @param projectMemberId 用户Id
     * @param type            状态(1为签入,2为签出)
     * @param flag            类型(1为手签,0为公共)
     * @return bean
     */
    @GET("/mobile/projectMemberSignedAction/save")
    Observable<RengGongSign> signByHandGET(@Query("projectId") int projectId, @Query("buildDepartId") int buildDepartId
            , @Query("projectMemberId") int projectMemberId, @Query("signedtype") int type, @Query("signedflag") int flag, @Query("tenantId") int tenantId);


    /**
     * 工程师手签
     *
     * @param param 参数
     * @return Bean
     */
    @POST("/mobile/projectMemberSignedAction/save")
    @FormUrlEncoded
    Observable<SignMaterialRes> signByMaterial(@QueryMap Map<String, Object> param);


    //==================================================通用审批测试模块====================================================
    /**
     * 提交或保存
     */
    @POST("/mobile/approvalAction/submit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendNormalApprove(@FieldMap Map<String, Object> param);



    //=================================================签订审批模块=======================================================
    /**
     * 签订审批同意
     * */
    @POST("/mobile/laborSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveWorkerAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/materialSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveMaterialsAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/mechanicSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveEquipmentAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/vehicleSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveCarAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/oilSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveOilAgree(@FieldMap Map<String, Object> param);

    /**
     * 签订审批同意
     * */
    @POST("/mobile/engineerSignedApprovalAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendApproveAmountAgree(@FieldMap Map<String, Object> param);
    //=================================================签订模块=======================================================
    /**
     * 签订总金额确认
     * */
    @POST("/mobile/engineerSignedAction/save")
    @FormUrlEncoded
    Observable<SignProAmountRes> signProAmount(@FieldMap Map<String, Object> param);

    /**
     * 签订总金额确认Json
     * */
    @POST("/mobile/engineerSignedAction/save")
    @Headers({"Content-Type: application/json"})
    Observable<SignProAmountRes> signProAmountJson(@Body Map<String, Object> param);


    /**
     * 签出
     * */
    @FormUrlEncoded
    @POST("/mobile/engineerSignedAction/signOut")
    Observable<SignOutProAmountRes> signOutProAmount(@FieldMap Map<String, Object> param);


    //============================================任务流模块===================================================
    /**
     * 添加施工日志
     */
    @POST("/mobile/UnitSetAction/save")
    @FormUrlEncoded
    Observable<AddBuilderDiaryActionBean> unitSetAction(@FieldMap Map<String, Object> param);

    /**
     * 任务流 完成
     */
    @POST("/mobile/scheduleAction/updateStatus")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskComplete(@FieldMap Map<String, Object> param);

    /**
     * 任务流 延期
     */
    @POST("/mobile/scheduleAction/updateDelay")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskDelay(@FieldMap Map<String, Object> param);

    /**
     * 任务流 删除
     */
    @POST("/mobile/scheduleAction/delete")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskDelete(@FieldMap Map<String, Object> param);

    /**
     * 任务流 添加
     */
    @POST("/mobile/scheduleAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskSave(@FieldMap Map<String, Object> param);
    /**
     * 任务流 修改
     */
    @POST("/mobile/scheduleAction/updateItem")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendMaskEdit(@FieldMap Map<String, Object> param);

    //============================================客户拜访模块===================================================
    /**
     * 添加客户拜访
     */
    @POST("/mobile/customerVisitAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendCustomerVisitActionSave(@FieldMap Map<String, Object> param);

    /**
     * 修改客户拜访
     */
    @POST("/mobile/customerVisitAction/edit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendCustomerVisitActionEdit(@FieldMap Map<String, Object> param);

    //============================================成员信用模块===================================================
    /**
     * 添加成员信用
     */
    @POST("/mobile/memberCreditAction/addMemberCredit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendAddMemberCredit(@FieldMap Map<String, Object> param);

    /**
     * 修改成员信用
     */
    @POST("/mobile/memberCreditAction/editMemberCredit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendEditMemberCredit(@FieldMap Map<String, Object> param);

    //============================================物料模块===================================================
    /**
     * 物料模块 材料签收
     */
    @POST("/mobile/materialSignedAction/saveMaterialSigned")
    @FormUrlEncoded
    Observable<SignMaterialRes> signBYMaterial(@FieldMap Map<String, Object> param);

    /**
     * 物质调拨入库
     */
    @POST("/mobile/materialStockAction/transferStock")
    @FormUrlEncoded
    Observable<GeneralResBean> signBYInventoryMaterial(@FieldMap Map<String, Object> param);

    /**
     * 上传小票数据
     * */
    @POST("/mobile/PrintLogAction/savePrintLog")
    @FormUrlEncoded
    Observable<TicketRecordRes> uploadTicket (@FieldMap Map<String, Object> param);

    //============================================财务收款===================================================
    /**
     * 财务管理保存文字
     */
    @POST("/mobile/financialManagementAction/save")
    @FormUrlEncoded
    Observable<CollectSubmitWordRes> submitFinanceWord(@FieldMap Map<String, Object> param);

    /**
     * The caller supplies the endpoint, and an absolute URL replaces the base URL entirely.
     * queryParam goes into the URL query string, not into the multipart body. The escaped quotes
     * in the part name make Retrofit write the Content-Disposition header as name="files";
     * filename="finance.jpg". The server therefore sees a file field named files. Every upload
     * through this method carries the file name finance.jpg, whatever the real file is, and the
     * content type comes from the RequestBody.
     */
    @POST
    @Multipart
    Observable<NewFinancePayMentAddPic> submitFinancePayMentFile(@Url() String url, @QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"finance.jpg") RequestBody file);

    /**
     * Same request shape as submitFinancePayMentFile, with a single "files" part named finance.jpg
     * and query parameters in the URL. The reply is parsed as BackData instead of
     * NewFinancePayMentAddPic.
     */
    @POST
    @Multipart
    Observable<BackData> submitFinanceFile(@Url() String url, @QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"finance.jpg") RequestBody file);

    @POST
    @Multipart
    Observable<NewFinancePayMentAddPic> submitAdvanceFiles (@Url() String url, @QueryMap Map<String, Object> queryParam, @PartMap() Map<String, RequestBody> params);


    /**
     * This overload sends only form fields, with no file, to a caller-chosen URL. Java selects
     * this overload or the multipart one by argument types. Passing one Map calls this version,
     * and passing two Maps plus a RequestBody calls the multipart one.
     */
    @POST
    @FormUrlEncoded
    Observable<FeedBackRes> updateContracts(@Url() String url,@FieldMap Map<String, Object> param);

    /**
     * Multipart overload of updateContracts. Its fields travel as URL query parameters and one
     * file goes in a "files" part with the fixed name contract.jpg. Because both overloads take
     * the URL as an argument, the caller must pass the right endpoint for each encoding.
     */
    @POST
    @Multipart
    Observable<FeedBackRes> updateContracts(@Url() String url, @QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"contract.jpg") RequestBody file);

    /**
     * Multipart overload with any number of parts. Part names, and file names if wanted, come from
     * the map keys as in submitAdvanceFiles. Other fields travel in the URL query string.
     */
    @POST
    @Multipart
    Observable<SimpleRes> updateReimbursementFiles (@Url() String url, @QueryMap Map<String, Object> queryParam, @PartMap() Map<String, RequestBody> params);

    /**
     * Form-encoded overload of updateReimbursementFiles for the case without files. The caller
     * supplies the URL and every entry in param becomes a form field in the body.
     */
    @POST
    @FormUrlEncoded
    Observable<SimpleRes> updateReimbursementFiles(@Url() String url,@FieldMap Map<String, Object> param);
    /**
     * 财务管理修改文字
     */
    @POST("/mobile/financialManagementAction/update")
    @FormUrlEncoded
    Observable<SimpleRes> updateFinance(@FieldMap Map<String, Object> param);


    //============================================费用申请===================================================
    /**
     * 费用申请信息修改
     */
    @POST("/mobile/feeApplyAction/update")
    @FormUrlEncoded
    Observable<RequestSpecialBean> sendFeeApplyEdit(@FieldMap Map<String, Object> param);

    /**
     * 费用申请删除
     */
    @POST("/mobile/feeApplyAction/delete")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendFeeApplyDelete(@FieldMap Map<String, Object> param);

    //============================================其他费用报销===================================================
    /**
     * 其他费用报销提交
     * */
    @POST("/mobile/feeReimburseAction/submit")
    @FormUrlEncoded
    Observable<FeeSubmitRes> submmitDraft(@FieldMap Map<String, Object> param);

    /**
     * 费用申请提交接口
     * */
    @POST("/mobile/feeApplyAction/submit")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendFeeCommit(@FieldMap Map<String, Object> param);

    /**
     * 备用金修改
     * */
    @POST("/mobile/pettyCashApplyAction/update")
    @FormUrlEncoded
    Observable<RequestSpecialBean> sendPettyCashEdit(@FieldMap Map<String, Object> param);

    //============================================分部分项=========================================================
    /**
     * 分部分项 增加
     */
    @POST("/mobile/itemBillAction/saveItem")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendBranchWorkAddRequest(@FieldMap Map<String, Object> param);

    /**
     * 分部分项 修改
     */
    @POST("/mobile/itemBillAction/updateItem")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendBranchWorkEditRequest(@FieldMap Map<String, Object> param);

    /**
     * 分部分项 删除
     */
    @POST("/mobile/itemBillAction/deleteItem")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendBranchWorkDeleteRequest(@FieldMap Map<String, Object> param);

    //============================================措施项目=========================================================
    /**
     * 措施项目 增加
     */
    @POST("/mobile/itemOtherAction/saveItemOther")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendOtherItemAddRequest(@FieldMap Map<String, Object> param);

    /**
     * 措施项目 修改
     */
    @POST("/mobile/itemOtherAction/updateItemOther")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendOtherItemEditRequest(@FieldMap Map<String, Object> param);

    /**
     * 措施项目 删除
     */
    @POST("/mobile/itemOtherAction/deleteItemOther")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendOtherItemDeleteRequest(@FieldMap Map<String, Object> param);

    //============================================日报功能模块=========================================================
    /**
     * 填报日报
     * */
    @POST("/mobile/reportFormAction/save")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendReportFormRequest(@FieldMap Map<String, Object> param);

    //============================================管理费功能模块=========================================================
    /**
     * 保存添加管理费
     * */
    @POST("/mobile/manageFeeAction/saveManageFee")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendManagerFeeAddRequest(@FieldMap Map<String, Object> param);

    /**
     * 保存添加管理费(带图片)
     * */
    @POST("/mobile/manageFeeAction/saveManageFee")
    @Multipart
    Observable<RequestStatusBean> sendManagerFeeWithPicAddRequest(@QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"pic.jpg") RequestBody file);

    /**
     * 修改管理费
     * */
    @POST("/mobile/manageFeeAction/updateManageFee")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendManagerFeeEditRequest(@FieldMap Map<String, Object> param);

    /**
     * 修改管理费(带图片)
     * */
    @POST("/mobile/manageFeeAction/updateManageFee")
    @Multipart
    Observable<RequestStatusBean> sendManagerFeeEditWithPicAddRequest(@QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"pic.jpg") RequestBody file);

    /**
     * 删除管理费
     * */
    @POST("/mobile/manageFeeAction/deleteManageFee")
    @FormUrlEncoded
    Observable<RequestStatusBean> sendManagerFeeDeleteRequest(@FieldMap Map<String, Object> param);

    /**
     * 管理费快捷录入修改
     * */
    @POST("/mobile/managefeeShortcutAction/update")
    @FormUrlEncoded
    Observable<RequestStatusBean> updateManagerFastRun(@FieldMap Map<String, Object> param);

    //===========================================合同创建模块==========================================================
    /**
     * 获取总合同
     * */
    @POST("/mobile/ContractAction/getContractAmount")
    @FormUrlEncoded
    Observable<ContractManagementBean> totalContractAmount(@FieldMap Map<String, Object> param);

    /**
     * 获取结算数据 总额
     * */
    @POST("/mobile/ContractAction/getClearingAmount")
    @FormUrlEncoded
    Observable<ContractManagementBean> totalClearingAmount(@FieldMap Map<String, Object> param);

    /**
     * 获取总付款数据 总额
     * */
    @POST("/mobile/ContractAction/getClearingAmountFK")
    @FormUrlEncoded
    Observable<ContractManagementBean> totalPayMentAmount(@FieldMap Map<String, Object> param);

    /**
     * 实际产值
     * */
    @POST("/mobile/ContractAction/gctActualAmount")
    @FormUrlEncoded
    Observable<ContractManagementBean> totalActualAmount(@FieldMap Map<String, Object> param);


    /**
     * 更新方案状态
     * */
    @POST("/mobile/ContractAction/updatePlanStatus")
    @FormUrlEncoded
    Observable<RequestStatusBean> updatePlanStatus(@FieldMap Map<String, Object> param);


    /**
     * 分包合同更新
     * */
    @POST("/mobile/ProfessionalContractAction/updateDetail")
    @FormUrlEncoded
    Observable<BackData> updateProfessions (@FieldMap Map<String, Object> param);

    /**
     * 更新单位信息
     * */
    @POST("/mobile/UnitSetAction/update")
    @FormUrlEncoded
    Observable<BackData> updateDanwei (@FieldMap Map<String, Object> param);

    /**
     * 更新项目成员信息
     * */
    @POST("/mobile/ProjectAction/updateMember")
    @FormUrlEncoded
    Observable<BackData> updataProjectMember (@FieldMap Map<String, Object> param);

    /**
     * 更新项目头像
     * */
    @POST("/mobile/ProjectAction/updateProImg")
    @FormUrlEncoded
    Observable<BackData> updateProImg (@FieldMap Map<String, Object> param);

    /**
     * 更新工人信息
     * */
    @POST("/mobile/MaterialAction/updateMember")
    @FormUrlEncoded
    Observable<BackData> updateWorker (@FieldMap Map<String, Object> param);



    /**
     * 更新车辆信息
     * */
    @POST("/mobile/VehicleAction/update")
    @FormUrlEncoded
    Observable<BackData> updateCar (@FieldMap Map<String, Object> param);


    /**
     * 更新车队信息
     * */
    @POST("/mobile/fleetInfoAction/update")
    @FormUrlEncoded
    Observable<BackData> updateCarTeam (@FieldMap Map<String, Object> param);

    /**
     * 更新一般信息
     * */
    @POST("/mobile/MaterialAction/update")
    @FormUrlEncoded
    Observable<BackData> updateMessage (@FieldMap Map<String, Object> param);

    /**
     * 更新建设单位成员信息
     * */
    @POST("/mobile/MaterialAction/updateBuildingMember")
    @FormUrlEncoded
    Observable<BackData> updateBuildingMember (@FieldMap Map<String, Object> param);

    /**
     * 更新月机信息
     * */
    @POST("/mobile/MonthlyEquipmentAction/update")
    @FormUrlEncoded
    Observable<BackData> updateMonthMachine (@FieldMap Map<String, Object> param);

    /**
     * 更新合同计划
     * */
    @POST("/mobile/ContractPlanAction/update")
    @FormUrlEncoded
    Observable<BackData> updateBargainPlan (@FieldMap Map<String, Object> param);

    /**
     * 更新OA信息
     * */
    @POST("/mobile/OAAction/update")
    @FormUrlEncoded
    Observable<FeedBackRes> updateNewWork (@FieldMap Map<String, Object> param);

    /**
     * Sends the password change as form fields in the request body. The reply is parsed as
     * RequestStatusBean, like most status-only calls here.
     */
    @POST("/mobile/updatePassWord")
    @FormUrlEncoded
    Observable<RequestStatusBean> updatePassWord (@FieldMap Map<String, Object> param);

    /**
     * All data travels as multipart parts and there are no query parameters. Anything the server
     * expects, such as identifiers, must be added to params as its own part. Without the escaped
     * filename form in a key, a part is sent as a plain form-data field.
     */
    @POST("/mobile/SetUrlAction/upload")
    @Multipart
    Observable<UploadInfo> uploadImage (@PartMap Map<String, RequestBody> params);

    /**
     * 获取项目列表
     * */
    @POST("/mobile/projectBillAction/projectList")
    @FormUrlEncoded
    Observable<SelectProjectNameData> selectProjectName (@FieldMap Map<String, Object> param);


    /**
     * 获取项目清单列表
     * */
    @POST("/mobile/projectBillAction/billListByProjectId")
    @FormUrlEncoded
    Observable<SelectQingDanNameData> selectQingDanName (@FieldMap Map<String, Object> param);

    /**
     * 获取未收款金额
     * */
    @POST("/mobile/revenueContractDeclareAction/selectUncollectedMoney")
    @FormUrlEncoded
    Observable<UnCollectedMoneyBean> selectUncollectedMoney (@FieldMap Map<String, Object> param);

    /**
     * 根据合同获取清单
     * */
    @POST("/mobile/revenueContractDeclareAction/selectContractBillByContractId")
    @FormUrlEncoded
    Observable<JDKSBBillBean> selectContractBillByContractId (@FieldMap Map<String, Object> param);

    /**
     * 更新供应商信息
     * */
    @POST("/mobile/supplierInfoAction/update")
    @FormUrlEncoded
    Observable<BackData> updateSupplierMessage (@FieldMap Map<String, Object> param);

    /**
     * 更新堆场信息
     * */
    @POST("/mobile/dumpInfoAction/update")
    @FormUrlEncoded
    Observable<BackData> updateStock (@FieldMap Map<String, Object> param);

    /**
     * 更新签订审批劳务
     * */
    @POST("/mobile/laborSignedApprovalAction/updateProjectMemberSigned")
    @FormUrlEncoded
    Observable<BackData> updateProjectMemberSigned (@FieldMap Map<String, Object> param);

    /**
     * 更新签订审批机械
     * */
    @POST("/mobile/mechanicSignedApprovalAction/updateMechanicSigned")
    @FormUrlEncoded
    Observable<BackData> updateMechanicSigned (@FieldMap Map<String, Object> param);

    /**
     * 更新签订审批车辆
     * */
    @POST("/mobile/vehicleSignedApprovalAction/updateVehicleSigned")
    @FormUrlEncoded
    Observable<BackData> updateVehicleSigned (@FieldMap Map<String, Object> param);

    /**
     * 更新项目信息
     * */
    @POST("/mobile/ProjectAction/updateProject")
    @FormUrlEncoded
    Observable<BackData> updateProjectMsg (@FieldMap Map<String, Object> param);

    /**
     * 流式下载文件(GET请求)
     * */
    @GET
    @Streaming
    Call<ResponseBody> upData(@Url String fileUrl);

    /**
     * 更新合同收款
     * */
    @POST("/mobile/revenueContractReceivablesAction/updateReceivablesInfo")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateContractReceivables(@FieldMap Map<String, Object> params);

    /**
     * 变更签证
     * */
    @POST("/mobile/revenueContractChangeAction/updateChangeInfo")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateChangeOfVisa(@FieldMap Map<String, Object> params);

    /**
     * 更新BIM信息
     * */
    @POST("/mobile/bimModelAction/updateBimInfo")
    @FormUrlEncoded
    Observable<BimDetailBean> updateBimInfo(@FieldMap Map<String, Object> params);


    /**
     * 完成结算
     * */
    @POST("/mobile/revenueContractDeclareAction/updateDeclareInfo")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateCompletionSettlement(@FieldMap Map<String, Object> params);


    /**
     * 进度款申报
     * */
    @POST("/mobile/revenueContractDeclareAction/updateDeclareInfo")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateProgressPaymentDeclaration(@FieldMap Map<String, Object> params);

    /**
     * Updates a revenue contract with form fields. The reply uses RequestSpecialBean, the same
     * type as the other revenueContract update calls. Code that reads the result can therefore
     * treat them alike.
     */
    @POST("/mobile/revenueContractAction/updateRevenueContract")
    @FormUrlEncoded
    Observable<RequestSpecialBean> updateRevenueContract(@FieldMap Map<String, Object> params);

    /**
     * 更新已读状态
     * */
    @POST("mobile/reddot/read")
    @FormUrlEncoded
    Observable<RedDotBean> updateReadState (@FieldMap Map<String, Object> params);


    /**
     * 更新入库明细
     * */
    @POST("mobile/goodsAction/updateDetails")
    @FormUrlEncoded
    Observable<BackData> updateGoodsGainDetail(@FieldMap Map<String, Object> params);

    /**
     * 运输合同分析
     * */
    @POST("/mobile/transferContractAction/contractAnalysis")
    @FormUrlEncoded
    Observable<TransportTwoBean> transportAnalysis(@FieldMap Map<String, Object> params);

    /**
     * 车辆详细信息
     * */
    @POST("/mobile/transferContractAction/getById")
    @FormUrlEncoded
    Observable<TransportCarDetailBean> transportCarDetail(@FieldMap Map<String, Object> params);

    /**
     * 运输车辆合同
     * */
    @POST("/mobile/transferContractAction/getListByContractId")
    @FormUrlEncoded
    Observable<TransportCarBean> transportCars(@FieldMap Map<String, Object> params);

    //--------------------------------------------------质量安全----------------------------------------------

    /**
     * 更新质量安全检查
     * */
    @POST("/mobile/qualitySafetyCheckedAction/updateQualitySafety")
    @FormUrlEncoded
    Observable<BaseBean> updateQualitySafety (@FieldMap Map<String,Object> params);

    /**
     * 更新质量评价
     * */
    @POST("/mobile/QualityEvaluationController/updateQualityEvaluation")
    @FormUrlEncoded
    Observable<BaseBean> updateQualityEvaluation (@FieldMap Map<String,Object> params);

    /**
     * 上传监控文件
     * */
    @POST("/mobile/upload/uploadFile")
    @Multipart
    Observable<UploadFileBean> uploadMonitorFile (@QueryMap Map<String, Object> queryParam, @Part("files\"; filename=\"monitor.jpg") RequestBody file);

    /**
     * 堆场列表
     * */
    @POST("/mobile/dumpInfoAction/getAllByPage")
    @FormUrlEncoded
    Observable<StockGroundListBean> stockGroundList(@FieldMap Map<String,Object> params);

    /**
     * 堆场详情
     * */
    @POST("/mobile/dumpInfoAction/dumpInfoById")
    @FormUrlEncoded
    Observable<StockGroundDetailsBean> stockGroundDetails (@FieldMap Map<String,Object> params);

    /**
     * This path has no leading "/", so Retrofit resolves it under the base URL's path, as it does
     * for the reddot and goodsAction calls. Adding a "/" would drop the base path whenever the
     * base URL has one. The method is named sendReport but posts to the SendNotice action with
     * form fields.
     */
    @POST("mobile/rongCloudGroupAction/SendNotice")
    @FormUrlEncoded
    Observable<BackData> sendReport (@FieldMap Map<String,Object> params);

    /**
     * 预警原因
     * */
    @POST("/mobile/billAlarm/setAlarmReason")
    @FormUrlEncoded
    Observable<BackData> setAlarmReason (@FieldMap Map<String,Object> params);


    /**
     * 更新审批草稿
     * */
    @POST("/mobile/gmApprovalAction/update")
    @FormUrlEncoded
    Observable<ApproveSaveDraftBean> updateApproveSaveDraft(@FieldMap Map<String, Object> params);

}
