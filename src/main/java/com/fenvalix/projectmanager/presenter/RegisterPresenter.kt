/*
 * Presenter for a registration and login screen: each method casts the attached view to
 * RegisterActivity, reads the user's input from it, and builds a HashMap of request parameters. It
 * then calls the matching endpoint on HttpRestService's retrofit service and sends the result back
 * to the activity. Every request runs on the IO scheduler and is observed on the Android main
 * thread, so all view callbacks happen on the UI thread. Each subscription is passed to
 * addSubscribe. The userId field links the two flows: a successful final registration stores it,
 * and sendLoginRequest later sends it, so login depends on registration having run first in the
 * same presenter.
 */
package com.fenvalix.projectmanager.presenter

import android.content.Intent
import android.os.Build
import android.util.Log
import com.fenvalix.projectmanager.activity.RegisterActivity
import com.fenvalix.projectmanager.model.base.HttpRestService
import com.fenvalix.projectmanager.model.bean.LoginRes
import com.fenvalix.projectmanager.model.bean.MsgCheckBean
import com.fenvalix.projectmanager.model.bean.PlatFormBean
import com.fenvalix.projectmanager.model.bean.RegisterBean
import com.fenvalix.projectmanager.presenter.contract.RegisterContract
import com.fenvalix.projectmanager.service.DBServcie
import com.fenvalix.projectmanager.utils.CacheUtil
import java.io.Serializable
import java.util.HashMap
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RegisterPresenter : RegisterContract.Presenter() {


    /**
     * Starts empty and is set only by sendRegisterRequest's response; sendLoginRequest sends
     * whatever value it holds at call time.
     */
    var userId=""
    var address=""

    override fun sendMsgCode() {
        // If the attached view is not a RegisterActivity, this cast throws ClassCastException
        // before any request is built.
        var mView = view as RegisterActivity
        var params =HashMap<String,Any?>()
        params.put("telphone", mView.getTel())
        params.put("type", 0)
        var rxSubscription = HttpRestService.getInstance().retrofitService.checkMsgCode(params)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<MsgCheckBean>() {
                    override fun onCompleted() {
                        Log.i("TAG", "onCompleted")
                    }


                    override fun onError(e: Throwable) {
                        mView.onFailed(e.message)
                        Log.i("TAG", "onError")
                    }

                    // A null result is dropped silently; no loading indicator was shown for this
                    // request, so there is nothing to hide.
                    override fun onNext(banZuList: MsgCheckBean?) {
                        if (banZuList != null) {
                            mView.checkMsgCode(banZuList)
                        }
                    }
                })
        addSubscribe(rxSubscription)
    }

    override fun sendLoginRequest() {
        // The device model and OS release are sent as terminalkernel and platform, for example
        // "Android 13" for release 13.
        var model = Build.MODEL // 手机型号
        var release = "Android " + Build.VERSION.RELEASE
        var mView = view as RegisterActivity
        mView.showLoading()

        var params =HashMap<String,Any?>()
        var tel=mView.getTel()
        var pwd=mView.getPassWord()

        // This is the userId captured from the final registration step, not anything typed on this
        // screen.
        params.put("userId", userId)
        params.put("devicetype", "Android")
        params.put("terminalkernel", model)
        params.put("platform", release)
        params.put("ip", mView.getIpAddress())
        params.put("address", mView.getCity())
        var rxSubscription = HttpRestService.getInstance().retrofitService.loginSec(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<LoginRes>() {
                    override fun onCompleted() {
                        Log.i("TAG", "onCompleted")

                    }

                    override fun onError(e: Throwable) {
                        Log.i("TAG", "onError")
                        // Unlike the other handlers, the exception message is not passed on; the
                        // user always sees the same network message.
                        mView.onFailed("网络不通畅，请检查网络")
                        mView.hideLoading()
                    }


                    override fun onNext(data : LoginRes?) {
                        mView.hideLoading()
                        if (data!=null){
                            // Only the exact string "1" counts as success; any other statusCode,
                            // including null, goes to the else branch with data.msg.
                            if ("1".equals(data.statusCode)){
                                var bean= data.body
                                if (bean!=null){
                                    // The order matters: the old cache is cleared before the new
                                    // user is saved, then DBServcie starts with the login body,
                                    // and only then is the view notified.
                                    CacheUtil.CLEAR_CACHE()//登陆清缓存
                                    CacheUtil.SAVE_USER(bean,mView.getPwdOrigin())
                                    val intent = Intent(mView, DBServcie::class.java)
                                    // The body is passed through the Intent, so it must be
                                    // Serializable or this cast throws.
                                    intent.putExtra("data_login", bean as Serializable)
                                    mView.startService(intent) //开启服务
                                    mView.loginResponse(data)
                                }
                            }else{
                                mView.onFailed(data.msg)
                            }

                        }
                    }
                })
        addSubscribe(rxSubscription)
    }

    override fun getByPlatForm() {
        var mView = view as RegisterActivity
        var params =HashMap<String,Any?>()
        params.put("telphone", mView.getTel())
        mView.showLoading()
        var rxSubscription = HttpRestService.getInstance().retrofitService.getByPlatForm(params)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<PlatFormBean>() {
                    // Loading is hidden both in onNext and here, so hideLoading is called twice on
                    // success and must handle repeated calls.
                    override fun onCompleted() {
                        mView.hideLoading()
                        Log.i("TAG", "onCompleted")
                    }


                    // Failure hides loading and reports the error to the view.
                    override fun onError(e: Throwable) {
                        mView.onFailed(e.message)
                        Log.i("TAG", "onError")
                        mView.hideLoading()
                    }

                    // Unlike the other handlers, this parameter is declared non-null, so a null
                    // item fails Kotlin's parameter check instead of reaching the view.
                    override fun onNext(data: PlatFormBean) {
                        mView.hideLoading()
                        mView.platFormArrived(data)
                    }
                })
        addSubscribe(rxSubscription)
    }

    //       第一步注册
    override fun sendRegisterFirstRequest() {
        // The first step uses the same registerRequest endpoint as the final step, but sends only
        // the phone number with secondInit fixed to "0".
        var mView = view as RegisterActivity
        mView.showLoading()
        var params =HashMap<String,Any?>()
        params.put("secondInit", "0")
        params.put("telphone", mView.getTel())
        var rxSubscription = HttpRestService.getInstance().retrofitService.registerRequest(params)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<RegisterBean>() {
                    override fun onCompleted() {
                        Log.i("TAG", "onCompleted")
                        mView.hideLoading()

                    }


                    override fun onError(e: Throwable) {
                        mView.onFailed(e.message)
                        Log.i("TAG", "onError")
                        mView.hideLoading()
                    }

                    override fun onNext(banZuList: RegisterBean?) {
                        mView.hideLoading()
                        if (banZuList != null) {
                            mView.firstRegisterResponse(banZuList)
                        }
                    }
                })
        addSubscribe(rxSubscription)

    }

    //  最终注册
    override fun sendRegisterRequest() {
        var mView = view as RegisterActivity
        mView.showLoading()
        var params =HashMap<String,Any?>()
        params.put("companyName", mView.getCompany())
        // Here secondInit comes from the view, while the first step hard-codes "0"; the two calls
        // differ only in this field and the extra profile fields.
        params.put("secondInit",  mView.getSecondInit())
        params.put("name",  mView.getName())
        // The password is sent as the view returns it; login saves getPwdOrigin separately.
        params.put("passWord",  mView.getPassWord())
        params.put("telphone", mView.getTel())
        var rxSubscription = HttpRestService.getInstance().retrofitService.registerRequest(params)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<RegisterBean>() {
                    override fun onCompleted() {
                        Log.i("TAG", "onCompleted")
                        mView.hideLoading()
                    }


                    override fun onError(e: Throwable) {
                        mView.onFailed(e.message)
                        Log.i("TAG", "onError")
                        mView.hideLoading()
                    }

                    override fun onNext(banZuList: RegisterBean?) {
                        mView.hideLoading()
                        if (banZuList != null) {
                            // userId is overwritten only when the response contains one, so a
                            // reply without it keeps the earlier value for the next login.
                            if (banZuList.userId!=null){
                                userId=banZuList.userId
                            }
                            mView.registerResponse(banZuList)
                        }

                    }
                })
        addSubscribe(rxSubscription)
    }

    override fun getIpAddress() {

    }

}
