/*
 * Validates and saves a company entry (name, address and logo file) for the login-address screen.
 * Checks run in the order name, address, logo, and the first one that fails reports its message
 * through absentParam with no request sent. Only when all three pass is a multipart post sent on
 * an IO thread, and the result is reported on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.activity.SetMyLoginAddressActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SingleUrl;
import com.fenvalix.projectmanager.presenter.contract.SaveUrlContract;
import com.fenvalix.projectmanager.utils.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SaveUrlPresenter extends SaveUrlContract.Presenter {


    @Override
    public void saveCompanyInfo() {
        SetMyLoginAddressActivity view = (SetMyLoginAddressActivity) getView();
        view.showLoading();

        String companyName = view.getCompanyName();
        String companyUrl = view.getCompanyUrl();
        File logoFile = view.getLogoFile();
        // StringUtil.isValid decides what counts as a usable name or address; because name is
        // checked first, a missing name is reported even when the address is also missing.
        if (!StringUtil.isValid(companyName)) {
            view.absentParam("公司名不能为空");
        } else if (!StringUtil.isValid(companyUrl)) {
            view.absentParam("地址不能为空");
        } else if (logoFile != null && logoFile.exists()) {
            view.showLoading();
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), logoFile);

            Map<String, String> map = new HashMap<>();
            map.put("name", companyName);
            map.put("url", companyUrl);
            // defaultflag is always sent as "0" from this screen.
            map.put("defaultflag", String.valueOf(0));

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveUrlPost(map, imageBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SingleUrl>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On an error the view gets two failures: first the exception message,
                            // then the fixed save-failed text.
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.onFailed("保存失败");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(SingleUrl cooks) {
                            view.hideLoading();
                            if (cooks != null) {
                                // Success is judged by the status code's string form: a code of 1
                                // or "1" calls onSuccess, 0 or any other value reports the fixed
                                // failure text, and a null response reports nothing.
                                if ("1".equals(String.valueOf(cooks.getStatusCode()))) {
                                    view.onSuccess();
                                } else {
                                    view.onFailed("保存失败");
                                }
                            }
                            Log.i("TAG", "onNext");
                        }
                    });
            addSubscribe(subscription);

        } else {
            view.absentParam("请选择要上传的logo");
        }

    }


}
