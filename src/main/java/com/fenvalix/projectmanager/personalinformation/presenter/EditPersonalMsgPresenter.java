/*
 * Sends the signed-in user's edited profile to the server and asks it whether the phone number or
 * e-mail in the form can be used. Each of the three calls reads the user id from preferences and
 * the tenant id from the first locally stored User, and takes field values from the attached
 * fragment. Each runs a Retrofit call on an io thread and delivers the result on the main thread.
 * Results go back to the fragment through updateRes, checkPhoneNubmer, checkEmial or onFailed, and
 * every subscription is passed to addSubscribe from the base presenter.
 */
package com.fenvalix.projectmanager.personalinformation.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PersonalMsgCheckBean;
import com.fenvalix.projectmanager.personalinformation.fragment.EditPersonalMsgFragment;
import com.fenvalix.projectmanager.personalinformation.presenter.contract.EditPersonalMsgContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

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

import www.hy.com.User;

public class EditPersonalMsgPresenter extends EditPersonalMsgContract.Presenter {

    /**
     * Collects every form field into a string map, posts it to the manage URL and hands back the
     * returned status code; the loading indicator shown here is hidden again in onCompleted or
     * onError.
     */
    @Override
    public void update() {
        // A missing USER_ID is not rejected; it is sent as "-1".
        int userId = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // get(0) needs at least one User row in the local database; an empty table throws
        // IndexOutOfBoundsException before the loading indicator or any request starts.
        int tenantId = users.get(0).getTenantId();
        // The cast requires the attached view to be an EditPersonalMsgFragment; any other
        // implementation of the contract's View fails here with ClassCastException.
        final EditPersonalMsgFragment view = (EditPersonalMsgFragment) getView();
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        params.put("mobilenumber", view.getPhoneNumber());
        params.put("name", view.getName());
        params.put("tenantId", tenantId + "");
        params.put("email", view.getEmail());
        params.put("duty", view.getDuty());
        params.put("businessexpertise", view.getBusiness());
        params.put("inductiondate", view.getWorkDate());
        params.put("sex", view.getSex());
        params.put("birthdate", view.getBirthday());
        params.put("hometown", view.getHometown());
        params.put("hobbies", view.getLove());
        params.put("introduce", view.getIntroduce());
        // Without a saved token an empty string is sent; the call is not skipped.
        params.put("token", SPTool.getString("token", ""));
        // The endpoint is the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is saved,
        // followed by the UPLOAD_SINGLE_FILE path; both branches below post to it.
        String personUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPLOAD_SINGLE_FILE;

        // Without a new logo only the form fields are sent; otherwise the image goes along as multipart
        File file = view.getLogoFile();
        if (file == null) {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .editPersonalInfo(personUrl, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BackData>() {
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
                        public void onNext(BackData baseData) {
                            // Only a non-null response is forwarded, and updateRes receives the
                            // raw status code string, leaving its meaning to the fragment.
                            if (baseData != null) {
                                String update = baseData.getStatusCode();
                                view.updateRes(update);
                            }
                        }
                    });
            addSubscribe(subscription);

        } else {
            // The whole logo file becomes a request body with a multipart/form-data media type and
            // is sent along with the same field map.
            RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .editPersonalInfo(personUrl, params, image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BackData>() {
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
                        public void onNext(BackData baseData) {
                            if (baseData != null) {
                                String update = baseData.getStatusCode();
                                view.updateRes(update);

                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Asks the server whether the form's phone number can be used by this user; unlike update it
     * shows no loading indicator, and the answer reaches the fragment as a PersonalMsgCheckBean
     * through checkPhoneNubmer.
     */
    @Override
    public void checkPhoneNumber() {

        int userId = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        final EditPersonalMsgFragment view = (EditPersonalMsgFragment) getView();

        Map<String, Object> params = new HashMap<>();
        // The id goes in as an Integer while tenantId is converted to a String, so the map mixes
        // value types.
        params.put("id", userId);
        params.put("tenantId", String.valueOf(tenantId));
        // The phone check sends the telphone key; checkEMail calls the same personalMsgCheck
        // endpoint with email in its place.
        params.put("telphone", view.getPhoneNumber());
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .personalMsgCheck(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgCheckBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed check is reported through onFailed only; there is no loading
                        // state to clear because none was shown.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(PersonalMsgCheckBean personalMsgCheckBean) {
                        if (personalMsgCheckBean != null) {
                            view.checkPhoneNubmer(personalMsgCheckBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow as checkPhoneNumber, with the form's e-mail as the value checked and the answer
     * delivered through checkEmial.
     */
    @Override
    public void checkEMail() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);

        final EditPersonalMsgFragment view = (EditPersonalMsgFragment) getView();

        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("tenantId", String.valueOf(tenantId));
        params.put("email", view.getEmail());
        params.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .personalMsgCheck(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgCheckBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(PersonalMsgCheckBean personalMsgCheckBean) {
                        if (personalMsgCheckBean != null) {
                            view.checkEmial(personalMsgCheckBean);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
