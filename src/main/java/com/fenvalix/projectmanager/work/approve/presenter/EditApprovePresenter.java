/*
 * Editing an approval: each method reads field values from the EditApproveFragment view, the
 * tenant ID from the first locally stored user, and the token and user ID from SPTool. It then
 * sends one request through the shared Retrofit service and reports back to the view. Requests run
 * on the IO scheduler and their callbacks are delivered on the Android main thread. Every
 * subscription is handed to addSubscribe. Most responses count as success only when the status
 * code is "1", and other codes go to the view's onFailed. The presenter keeps no state of its own
 * between calls, and every method requires at least one stored user row.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.approve.EditApproveFragment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields: each method builds a fresh parameter map, so calls can be repeated and each
 * adds its own subscription.
 */
public class EditApprovePresenter extends EditApproveContract.Presenter {
	@Override
	public void getApproveSaveDraft() {
		// Tenant ID is taken from the first row the user DAO returns; with no stored user, get(0)
		// throws IndexOutOfBoundsException before loading is shown.
		int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
		// The cast ties this presenter to EditApproveFragment, and any other view type fails with
		// ClassCastException. The variable is final so the subscriber callbacks can use it.
		final EditApproveFragment view = (EditApproveFragment) getView();
		view.showLoading();
		Map<String, Object> map = new HashMap<>();//必须填参数:
        map.put("id", view.getApproveMainId());//审批主ID
        // The state comes from view.status(), so the view decides which state is saved, unlike
        // getApproveSubmit, which fixes it.
        map.put("state", view.status());//保存为草稿ID
        map.put("tenantId", tenantId);//租户ID
        map.put("approvalTypeName", view.getApproveTypeName());//审批类型名称
        map.put("applicantId", view.getProposer());//申请人ID
        map.put("dimDepart", view.getDepartId());//部门ID

        map.put("beginDate",view.getBeginDate());//开始时间
        map.put("endDate",view.getEndDate());//结束时间

        map.put("reason",view.getReason());//	审批流程修改审批内容
        map.put("typeTwo",view.getTypeTwo());//分享页面ID

        // A missing token is sent as an empty string rather than left out of the map.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateApproveSaveDraft(map)
                .subscribeOn(Schedulers.io())   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
                .subscribe(new Subscriber<ApproveSaveDraftBean>() {

					@Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs twice, once in onNext and then here. RxJava
                        // never calls onCompleted after onError, so onError hides loading itself.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message, which may be null, goes to the same onFailed
                        // that also receives server status codes.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveSaveDraftBean backData) {
                        view.hideLoading();
                        // A null response body causes no view callback beyond hiding loading.
                        if (backData!=null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches setApproveSaveDraft; any other code is
                            // passed to onFailed once loading is hidden.
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        // The method returns right after handing the subscription to addSubscribe; results reach
        // the view only through the callbacks above.
        addSubscribe(subscription);

	}

    @Override
    public void addApprovePictureFiles() {
        final EditApproveFragment view = (EditApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        // The upload URL is built at call time: the saved MANAGE_URL base, or
        // HYConstant.DEFAULT_WEB when none is stored, followed by the upload path.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_APPROVE_PICTURE_FILES;
        // fields carries the plain form values, while body carries one multipart entry per file.
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFeeFiles();
        // A null or empty file list takes the else branch, which calls the two-argument overload
        // with no file parts at all.
        if (filePaths != null && filePaths.size() > 0) {
            for (String filePath : filePaths) {
                File file = new File(filePath);
                String fileName = file.getName();
                // For example, "a.b.jpg" gives position 3, the name "a.b" becomes "a_b", and
                // "a_b.jpg" is sent. A name with no dot gives -1 and is sent unchanged.
                int position = fileName.lastIndexOf(".");
                // 文件名中除扩展名外的点替换为下划线
                if (position >= 0) {
                    String name = fileName.substring(0, position);
                    String type = fileName.substring(position, fileName.length());
                    name = name.replace(".", "_");
                    fileName = name + type;
                }
                // The key embeds quotes so that, used as a part name, it reads as name "files"
                // with a filename attached. Because keys end in the file name, two paths with the
                // same resulting name share one entry and only the later file is kept.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // Success is status "1" followed by draftFilesSucceed; the subscriber in the else
            // branch behaves the same way.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields, body).subscribeOn(Schedulers.io())   //请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
                    .subscribe(new Subscriber<FeedBackRes>() {

                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            if (data != null) {
                                if ("1".equals(data.getStatusCode())) {
                                    view.draftFilesSucceed();
                                } else {
                                    view.onFailed(data.getStatusCode());
                                }
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            // Same handling as the file branch, only without the body map.
            Subscription subscription_ = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields).subscribeOn(Schedulers.io())   //请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
                    .subscribe(new Subscriber<FeedBackRes>() {

                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            if (data != null) {
                                if ("1".equals(data.getStatusCode())) {
                                    view.draftFilesSucceed();
                                } else {
                                    view.onFailed(data.getStatusCode());
                                }
                            }
                        }
                    });
            addSubscribe(subscription_);
        }
    }

	@Override
	public void getApproveSubmit() {
		int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
		final EditApproveFragment view = (EditApproveFragment)getView();
		view.showLoading();
		Map<String, Object> map = new HashMap<>();//必须填参数:
		// backId takes getBackId(), a different getter from the getApproveMainId() used by the
		// draft and details requests.
		map.put("backId", view.getBackId());//审批主ID---backId
		map.put("tenantId",tenantId);//租户id
		map.put("belongId",view.getBelongId());//模块id ->费用caoid  请假id  借款id
		map.put("reimburseId",view.getReimburseId());//审批表的ID
		map.put("listId",view.getListId());//列表id
		map.put("nodeId",view.getNodeId());//节点id
		map.put("type",view.getType());//审批类型
		map.put("step",view.getStep());//审批 跳步定义（用户所在步骤）
		map.put("maxStep",view.getMaxStep());//审批 最高步骤定义
		// The submitter ID falls back to -1 when USER_ID was never stored.
		map.put("submitId",SPTool.getInt("USER_ID",-1));//提交人id(用户添加)
		map.put("userIds",view.approveIds());//下一步审批人员信息ids
		map.put("acceptNot",view.getAcceptNot());//通过或不通过
		map.put("approvalNumber",view.getApprovalNumber());//跳步人数
		map.put("state",5);//是否是草稿	0---是草稿   5---提交
		map.put("token", SPTool.getString("token",""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
				.subscribeOn(Schedulers.io())   //请求在新的线程中执行
				.observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
				.subscribe(new Subscriber<RequestStatusBean>() {

					@Override
					public void onCompleted() {
						Log.i("TAG", "onCompleted");
						view.hideLoading();
					}

					@Override
					public void onError(Throwable e) {
						view.onFailed(e.getMessage());
						Log.i("TAG", "onError");
						view.hideLoading();
					}

					@Override
					public void onNext(RequestStatusBean backData) {
						view.hideLoading();
						if (backData != null) {
							String code = backData.getStatusCode();
							// Status "1" hands the bean to setSaveApproveSubmit; any other code is
							// passed to onFailed as text.
							if("1".equals(code)){
								view.setSaveApproveSubmit(backData);
							} else {
								view.onFailed(code);
							}

						}
					}
				});
		addSubscribe(subscription);
	}

	@Override
	public void getApproveDetails() {
		int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
		// ownerId falls back to -1 when no USER_ID is saved.
		int userId = SPTool.getInt("USER_ID",-1);
		final EditApproveFragment view = (EditApproveFragment)getView();
		view.showLoading();
		Map<String, Object> map = new HashMap<>();//必须填参数:
		map.put("id", view.getApproveMainId());
		map.put("tenantId",tenantId);//租户id
		map.put("ownerId",userId);//用户ID
		map.put("token", SPTool.getString("token",""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(map)
				.subscribeOn(Schedulers.io())   //请求在新的线程中执行
				.observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
				.subscribe(new Subscriber<ApproveDetailsBean>() {

					@Override
					public void onCompleted() {
						Log.i("TAG", "onCompleted");
						view.hideLoading();
					}

					@Override
					public void onError(Throwable e) {
						view.onFailed(e.getMessage());
						Log.i("TAG", "onError");
						view.hideLoading();
					}

					@Override
					public void onNext(ApproveDetailsBean backData) {
						view.hideLoading();
						if (backData != null) {
							String code = backData.getStatusCode();
							// Only status "1" reaches setApproveDetails. Other codes trigger no
							// onFailed call, so the view only sees loading disappear.
							if("1".equals(code)){
								view.setApproveDetails(backData);
							}
						}
					}
				});
		addSubscribe(subscription);
	}

	@Override
	public void checkFeeApprove() {
		final EditApproveFragment view = (EditApproveFragment)getView();
		view.showLoading();
		// These lookups run after showLoading, so with no stored user the exception is thrown
		// while the indicator is already visible. tenantId and projectId come from two separate
		// queries of the same first row.
		int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
		int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

		Map<String, Object> map = new HashMap<>();
		map.put("tenantId",tenantId);//租户ID
		map.put("belongId",view.getBelongId());//模块ID	费用0 工资1 工程量2 人员3
		map.put("projectId",projectId);//项目ID
		map.put("userId",SPTool.getInt("USER_ID",-1));//	用户ID
		// id takes getReimburseId(), the same value getApproveSubmit sends as reimburseId.
		map.put("id",view.getReimburseId());//费用ID
		map.put("definedId",view.getDefinedId());//审批流程定义ID
		map.put("acceptNot",view.getAcceptNot());//是否通过 0---是  1---不是
		map.put("token", SPTool.getString("token",""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
				.subscribeOn(Schedulers.io())   //请求在新的线程中执行
				.observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
				.subscribe(new Subscriber<CheckFeeApproveBean>() {

					@Override
					public void onCompleted() {
						Log.i("TAG", "onCompleted");
						view.hideLoading();
					}

					@Override
					public void onError(Throwable e) {
						view.onFailed(e.getMessage());
						Log.i("TAG", "onError");
						view.hideLoading();
					}

					@Override
					public void onNext(CheckFeeApproveBean backData) {
						view.hideLoading();
						if (backData != null) {
							String statusCode = backData.getStatusCode();
							if("1".equals(statusCode)){
								view.setCheckApprove(backData);
							}else{
								view.onFailed(statusCode);
							}
						}
					}
				});
		addSubscribe(subscription);
	}

	@Override
	public void getPersonalMsg() {
		// This request never calls showLoading or hideLoading, so errors reach the view only
		// through onFailed.
		final EditApproveFragment view  = (EditApproveFragment) getView();
		int userId = SPTool.getInt("USER_ID", -1);
		int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

		Map<String, Object> map = new HashMap<>();//必须填参数:
		map.put("token", SPTool.getString("token",""));
		map.put("userId", userId);//用户ID
		// tenantId is sent as a String here, whereas the other requests put the int directly.
		map.put("tenantId", String.valueOf(tenantId));//租户ID

		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
				.subscribeOn(Schedulers.io())   //请求在新的线程中执行
				.observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
				.subscribe(new Subscriber<PersonalMsgBean>() {

					@Override
					public void onCompleted() {
						Log.i("TAG", "onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						view.onFailed(e.getMessage());
						Log.i("TAG", "onError: " + e.getMessage());
					}

					@Override
					public void onNext(PersonalMsgBean personalMsgBean) {
						if (personalMsgBean != null) {
							// Only a response with a non-null body reaches dataPersonalMsg. The
							// status code is not checked, and responses without a body are dropped
							// with no callback.
							if(personalMsgBean.getBody()!= null){
								view.dataPersonalMsg(personalMsgBean);
							}
						}
					}
				});
		addSubscribe(subscription);
	}

	@Override
	public void approvalCustom() {
		final EditApproveFragment view = (EditApproveFragment)getView();
		view.showLoading();
		int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

		Map<String, Object> map = new HashMap<>();//必须填参数:
		// When the view returns 0, listId is left out of the map entirely, so the server receives
		// no template ID instead of zero.
		if(view.getApprovalUserListId() != 0){
			map.put("listId", view.getApprovalUserListId());//审批模板id
		}

		map.put("tenantId", tenantId);//租户ID
		map.put("data", view.getData());//	传入list 必须项    具体查看详情

		map.put("token", SPTool.getString("token",""));

		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
				.subscribeOn(Schedulers.io())   //请求在新的线程中执行
				.observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
				.subscribe(new Subscriber<ApprovalCustomBean>() {

					@Override
					public void onCompleted() {
						Log.i("TAG", "onCompleted");
						view.hideLoading();
					}

					@Override
					public void onError(Throwable e) {
						view.onFailed(e.getMessage());
						Log.i("TAG", "onError");
						view.hideLoading();
					}

					@Override
					public void onNext(ApprovalCustomBean backData) {
						view.hideLoading();
						// backData goes to customBeanData with no null or status check, so the
						// view receives failure codes and null directly.
						view.customBeanData(backData);

					}
				});
		addSubscribe(subscription);
	}

	@Override
	public void getApprovalUserByBelongId() {
		int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

		// There is no showLoading here, though the callbacks still call hideLoading.
		final EditApproveFragment view  = (EditApproveFragment) getView();
		int userId = SPTool.getInt("USER_ID", -1);
		Map<String, Object> map = new HashMap<>();
		// belongId is filled from getReimburseId(), not from getBelongId().
		map.put("belongId", view.getReimburseId());
		map.put("tenantId", tenantId);
		map.put("userId", userId);
		map.put("token", SPTool.getString("token",""));

		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
				.subscribeOn(Schedulers.io())   //请求在新的线程中执行
				.observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程中执行
				.subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {

					@Override
					public void onCompleted() {
						Log.i("TAG", "onCompleted");
						view.hideLoading();
					}

					@Override
					public void onError(Throwable e) {
						view.onFailed(e.getMessage());
						Log.i("TAG", "onError");
						view.hideLoading();
					}

					@Override
					public void onNext(ApprovalUserByBelongIdBean backData) {
						view.hideLoading();
						// The bean is passed through unchecked, as in approvalCustom.
						view.setApprovalUserByBelongId(backData);
					}
				});
		addSubscribe(subscription);
	}


}
