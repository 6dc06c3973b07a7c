package com.fenvalix.projectmanager.model.base;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.financialmanage.bean.AdvanceDetailBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionImageBean;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.AddMeasureProjectBean;
import com.fenvalix.projectmanager.model.bean.AddOtherProjectBean;
import com.fenvalix.projectmanager.model.bean.AddPrincipalListBean;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.DeleteBuilderDiaryBean;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.DepartmentYearsDataBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.bean.GroupPhontoBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit interface for the server's form and multipart endpoints. Each call returns an rx
 * Observable that sends its request only when subscribed, and sends it again on each new
 * subscription. Paths that start with "/" replace any path in the base URL and resolve from its
 * host root. FieldMap values are sent through toString. A null key or null value makes Retrofit
 * throw when the request is built, so callers must drop such entries first.
 */
public interface HYService {

    //删除材料合同
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteMaterial1(@FieldMap Map<String, Object> map);

    //删除机械合同
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteMachine1(@FieldMap Map<String, Object> map);

    //删除专业分包合同
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteProfession1(@FieldMap Map<String, Object> map);

    //删除劳务合同
    @FormUrlEncoded
    @POST("/mobile/LaborContractAction/delete")
    Observable<AddBuilderDiaryActionBean> deleteQuality1(@FieldMap Map<String, Object> map);

    //删除施工日记
    @FormUrlEncoded
    @POST("/mobile/builderDiaryAction/delete")
    Observable<DeleteBuilderDiaryBean> deleteBuilderDiary(@FieldMap Map<String, Object> stringObjectMap);

    //删除施工合同
    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/deleteInfoById")
    Observable<AddBuilderDiaryActionBean> deleteBuild1(@FieldMap Map<String, Object> stringObjectMap);

    //删除专业分包合同明细
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/deleteDetail")
    Observable<BackData> deleteProfessions(@FieldMap Map<String, Object> map);

    //删除结算
    @FormUrlEncoded
    @POST("/web/ClearingAction/delete")
    Observable<FeedBackRes> deleteContracts(@FieldMap Map<String, Object> stringObjectMap);

    //删除质量检查
    @FormUrlEncoded
    @POST("/mobile/qualityCheckedAction/delete")
    Observable<BackData> deleteQualityCheck(@FieldMap Map<String, Object> map);

    //删除项目信息
    @FormUrlEncoded
    @POST("/mobile/ProjectAction/deleteProject")
    Observable<BackData> deleteProjectMsg(@FieldMap Map<String, Object> map);

    //删除安全检查
    @FormUrlEncoded
    @POST("/mobile/safetyCheckedAction/delete")
    Observable<BackData> deleteSafetyCheck(@FieldMap Map<String, Object> map);

    //删除月度机械
    @FormUrlEncoded
    @POST("/mobile/MonthlyEquipmentAction/delete")
    Observable<BackData> deleteMonthMachine(@FieldMap Map<String, Object> map);

    //删除项目机械
    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/delete")
    Observable<BackData> deleteMachine(@FieldMap Map<String, Object> map);

    //删除专业分包
    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/delete")
    Observable<BackData> deleteProfession(@FieldMap Map<String, Object> map);

    //删除劳务合同
    @FormUrlEncoded
    @POST("/mobile/LaborContractAction/delete")
    Observable<BackData> deleteQuality(@FieldMap Map<String, Object> map);

    //删除质量安全检查
    @FormUrlEncoded
    @POST("/mobile/qualitySafetyCheckedAction/deleteInfoById")
    Observable<BackData> deleteQualitySafety(@FieldMap Map<String, Object> map);

    //删除质量评定
    @FormUrlEncoded
    @POST("/mobile/QualityEvaluationController/deleteQualityEvaluation")
    Observable<BackData> deleteQualityEvaluation(@FieldMap Map<String, Object> map);

    //删除储藏信息
    @FormUrlEncoded
    @POST("/mobile/dumpInfoAction/delete")
    Observable<BackData> deleteStock(@FieldMap Map<String, Object> map);

    //删除车辆
    @FormUrlEncoded
    @POST("/mobile/VehicleAction/delete")
    Observable<BackData> deleteCar(@FieldMap Map<String, Object> map);

    //删除车辆签收
    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/delete")
    Observable<RequestStatusBean> deleteCarCollect(@FieldMap Map<String, Object> map);

    //删除车队
    @FormUrlEncoded
    @POST("/mobile/fleetInfoAction/delete")
    Observable<BackData> deleteCarTeam(@FieldMap Map<String, Object> map);

    //删除单位
    @FormUrlEncoded
    @POST("/mobile/UnitSetAction/delete")
    Observable<BackData> deleteDanwei(@FieldMap Map<String, Object> map);

    //删除供应商信息
    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/delete")
    Observable<BackData> deleteSupplierMessage(@FieldMap Map<String, Object> map);

    //删除表面监测记录
    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/delete")
    Observable<BackData> deleteSurfaceMonitoringRecord(@FieldMap Map<String, Object> map);

    //删除成员信用
    @FormUrlEncoded
    @POST("/mobile/memberCreditAction/deletes")
    Observable<BackData> deletememberCreditAction(@FieldMap Map<String, Object> map);

    //删除材料
    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/delete")
    Observable<BackData> deleteMaterial(@FieldMap Map<String, Object> map);

    //删除材料签收
    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/delete")
    Observable<BackData> deleteMaterialSignItem(@FieldMap Map<String, Object> map);

    //删除油品
    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/delete")
    Observable<BackData> deleteOilSignItem(@FieldMap Map<String, Object> map);

    //删除计量项目详情
    @FormUrlEncoded
    @POST("/mobile/itemMeasureDetailsAction/delete")
    Observable<RequestStatusBean> deleteMeasureProjectDetail(@FieldMap Map<String, Object> map);

    //删除其他项目详情
    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/deleteItemOther")
    Observable<RequestStatusBean> deleteOtherProjectDetail(@FieldMap Map<String, Object> map);

    /**
     * The reply is parsed into ItemBillVoActionBean rather than the BackData most delete calls
     * here use.
     */
    @FormUrlEncoded
    @POST("/mobile/itemBillModelVoAction/delete")
    Observable<ItemBillVoActionBean> deleteItemBillVoAction(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<LoginRes> fadeLogin(@Url String url, @FieldMap Map<String, String> params);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadAPK(@Url String url);

    /**
     * Follows the same streaming rule as downLoadAPK: the caller owns the ResponseBody and must
     * close it after reading.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadPicWithUrl(@Url String url);

    /**
     * The part name carries escaped quotes so the Content-Disposition header reads
     * name="imageFile"; filename="head.jpg", which makes the server treat the body as a file named
     * head.jpg. Without the quote trick the part is sent as a plain field with no filename. The
     * query map goes into the URL, not into the multipart body.
     */
    @Multipart
    @POST
    Observable<BackData> editPersonalInfo(@Url String url, @QueryMap Map<String, String> stringStringMap, @Part("imageFile\"; filename=\"head.jpg") RequestBody body);

    /**
     * Form-encoded overload that sends only fields, no file. Both overloads parse the reply into
     * GroupPhontoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<GroupPhontoBean> editGroupPhoto(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Uses the same header trick as the multipart editPersonalInfo, but names the part files. This
     * overload differs from the form-encoded editGroupPhoto only in its parameters, so Java picks
     * this multipart request whenever a RequestBody is passed.
     */
    @Multipart
    @POST
    Observable<GroupPhontoBean> editGroupPhoto(@Url String url, @QueryMap Map<String, String> stringStringMap, @Part("files\"; filename=\"head.jpg") RequestBody body);

    /**
     * Unlike most paths here, this one has no leading slash, so it resolves against the base URL's
     * path instead of its host root. Adding a slash changes the target whenever the base URL has a
     * path.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/updateGroupName")//修改群名称
    Observable<BackData> editGroupName(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Relative path like editGroupName, so it keeps any path segment of the base URL.
     */
    @FormUrlEncoded
    @POST("mobile/rongCloudGroupAction/GroupQuit")//退出群组
    Observable<BackData> exitGroupMember(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/duty/proj/user/del")
    Observable<BackResultBean> deleteProjectMember(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/bill/user/del")
    Observable<BackResultBean> deletePrincipal(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Form-encoded overload of editPersonalInfo for a request with no image. The multipart
     * overload takes the extra RequestBody.
     */
    @FormUrlEncoded
    @POST//编辑个人信息
    Observable<BackData> editPersonalInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/mobile/work/edit")//编辑仓库物料品
    Observable<BackResultBean> editStockerTotalItem(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/transferContractAction/updateDetail")//编辑运输车辆
    Observable<SimpleRes> editTransportCar(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/transferContractAction/update")//编辑运输合同
    Observable<SimpleRes> editTransport(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/equipmentContractAction/update")//编辑机械合同
    Observable<QualityAddSuccessBean> editMachine(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/LaborContractAction/update")//编辑劳务合同
    Observable<BackData> editQuality(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/ProfessionalContractAction/update")//编辑专业分包
    Observable<BackData> editProfession(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/MaterialContractAction/update")//编辑材料合同
    Observable<SimpleRes> editMaterial(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/attendanceAction/deleteGroup")//解散班组
    Observable<FeedBackRes> deleteGroup(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/departAction/update")
    Observable<BackData> editEmployeeInfo(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/reportFormAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteReportForm(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/materialSignedAction/edit")//编辑项目材料
    Observable<BackData> editMaterialSignItem(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/oilSignedAction/edit")//编辑油品
    Observable<BackData> editOilSignItem(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/qualityCheckedAction/edit")//编辑质量检查
    Observable<BackData> editQualityCheck(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/safetyCheckedAction/edit")//编辑安全检查
    Observable<BackData> editSafetyCheck(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/settlementMonitoringRecordAction/update")//编辑地表监测
    Observable<BackData> editSurfaceMonitoringRecord(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/taxFeesAction/update")//编辑变更标签信息以及发票详情
    Observable<RequestStatusBean> editFeeOrTaxDetails(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/taxFeesAction/delete")//删除变更标签信息以及发票详情
    Observable<RequestStatusBean> deleteFeeOrTaxDetails(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/updateDetails")//编辑费用报销字段
    Observable<SimpleRes> editReimbursementWord(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/feeExpenseAction/updateDetails")//编辑费用报销字段
    Observable<SimpleRes> editNewReimbursementWord(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/departAction/updateDepart")//更新部门
    Observable<BackData> editDepartInfo(@FieldMap Map<String, Object> stringObjectMap);



    /**
     * Entries of the first map go into the URL query. Each PartMap key becomes the part's name in
     * its Content-Disposition header, so a key needs the same escaped filename suffix used by
     * editPersonalInfo if a file name is to be sent.
     */
    @Multipart
    @POST//编辑质量检查附件
    Observable<AddBuilderDiaryActionImageBean>  editQualityFiles(@Url String url, @QueryMap Map<String, Object> stringObjectMap,  @PartMap Map<String, RequestBody> params);

    /**
     * Same shape as editQualityFiles: the URL query comes from the first map and the multipart
     * parts from the second.
     */
    @Multipart
    @POST//编辑安全检查详情
    Observable<AddBuilderDiaryActionImageBean>  editSafetyFiles(@Url String url, @QueryMap Map<String, Object> stringObjectMap,  @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("/mobile/cust/edit")
    Observable<BackResultBean>  editCustomerInfo(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/constructionContractAction/updateConstructionContract")
    Observable<BackData> editBuild(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/builderDiaryAction/edit")//编辑施工日记
    Observable<AddBuilderDiaryActionBean> editBuilderDiaryAction(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/VehicleSignedAction/edit")//编辑车辆签收
    Observable<RequestStatusBean> editCarCollect(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/itemMeasureAction/editDetail")//编辑措施项目
    Observable<AddMeasureProjectBean> editMeasureProject(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/itemOtherAction/updateItemOther")//编辑其他项目
    Observable<AddOtherProjectBean> editOtherProject(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/mechanicSignedAction/edit")//编辑项目机械签到
    Observable<AddBuilderDiaryActionBean> editMechaicalCollect(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/rectifyTaskAction/feedBack")
    Observable<AddBuilderDiaryActionBean> feedBack(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/OfficeReportAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteOfficeReport(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteOfficeTask(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getActualSubtitleMaterials")//实际产量折分信息列表
    Observable<FirstRCJBean> getActualRCJ(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/feeApplyAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteFeeApply(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/feeReimburseAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteFeeReimburse(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/feeExpenseAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteNewFeeReimburse(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/goodsAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteGoods(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/SubitleMaterialAction/getActualSubtitleDetail")//实际产量折分信息详情
    Observable<RCJDetailsBean> getActualRCJDetails(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/bill/proj/user")
    Observable<AddPrincipalListBean> getAddPrincipalList(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateModel")//更新模板
    Observable<FeedBackRes> editAttendance(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile//mechanicSignedAction/delete")//删除项目机械签到运输
    Observable<AddBuilderDiaryActionBean> deleteMechaicalCollect(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/gmApprovalAction/deleteDraft")
    Observable<AddBuilderDiaryActionBean> deleteGmApproval(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateRule")//更新考勤规则
    Observable<FeedBackRes> editRule(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateCycle")//更新考勤周期
    Observable<FeedBackRes> editCycle(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateCycleByModelId")//通过ID更新考勤周期
    Observable<FeedBackRes> editCycleId(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/managefeeShortcutAction/delete")
    Observable<RequestStatusBean> deleteManagerFastRun(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/delete")
    Observable<BaseBean> deletePettyCashItem(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Posts to the same endpoint as deletePettyCashItem and differs only in the bean the reply is
     * parsed into. If the path changes, both methods must change together.
     */
    @FormUrlEncoded
    @POST("/mobile/pettyCashApplyAction/delete")
    Observable<AddBuilderDiaryActionBean> deletePettyCashItem1(@FieldMap Map<String, Object> stringObjectMap);



    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateSchedulingDateList")//更新排班日期
    Observable<FeedBackRes> editSchedulingDate(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateModelId")//更新模板id
    Observable<FeedBackRes> editModelId(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/attendanceAction/updateGroup")//更新班组
    Observable<FeedBackRes> editGroup(@FieldMap Map<String, Object> stringObjectMap);


    @FormUrlEncoded
    @POST("/mobile/noticeAction/delete")//通知删除
    Observable<FeedBackRes> deleteNotice(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/departAction/delete")
    Observable<FeedBackRes> deleteEmployeeList(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/revenueContractAction/deleteInfoById")
    Observable<BaseBean> deleteRevenueContract(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/revenueContractChangeAction/deleteChangeInfoById")
    Observable<BaseBean> deleteChangeOfVisa(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/deleteDeclareInfoById")
    Observable<BaseBean> deleteCompletionSettlement(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Posts to the same endpoint as deleteCompletionSettlement, so the two send identical
     * requests. Which record is deleted depends only on the map's contents.
     */
    @FormUrlEncoded
    @POST("/mobile/revenueContractDeclareAction/deleteDeclareInfoById")
    Observable<BaseBean> deleteProgressPaymentDeclaration(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/revenueContractReceivablesAction/deleteReceivablesInfoById")
    Observable<BaseBean> deleteContractReceivables(@FieldMap Map<String, Object> stringObjectMap);


    /**
     * Despite the name's suffix, this is a form POST, so the map travels in the request body, not
     * the query string.
     */
    @FormUrlEncoded
    @POST("/mobile/stati/dept/list")
    Observable<DepartmentDataBean> departmentDataGET(@FieldMap Map<String, Object> map);


    /**
     * Form POST like departmentDataGET, with the map in the body.
     */
    @FormUrlEncoded
    @POST("/mobile/stati/year/list")
    Observable<DepartmentYearsDataBean> departmentYearsDataGET(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/mobile/officeTaskAction/toComplete")
    Observable<SimpleRes> finishTask(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/supplierInfoAction/save")
    Observable<BackData> getAddSupplierMessage(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/supplierPay/supplierPayInfo")
    Observable<AddFinancePaySettleListBean> getAddSupplierPayDetail(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/supplierPay/advancePaymentList")
    Observable<NewFinanceSecondListBean> getAdvancePaymentList(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/supplierPay/advancePaymentInfo")
    Observable<AdvanceDetailBean> getAdvancePaymentInfo(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/supplierPay/addSupplierPay/ios")
    Observable<AddSuccessBean> getAddSupplierPay(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/mobile/supplierPay/addPayMentInfo")
    Observable<AddSuccessBean> getAddSupplierPayMent(@FieldMap Map<String, Object> stringObjectMap);

}
