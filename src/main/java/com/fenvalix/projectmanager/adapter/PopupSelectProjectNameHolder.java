/*
 * Shows a project in a popup list with its name, creator and creation date, and reports a tap to
 * the inherited listener with code 2. If the first stored User has no default project (id 0), the
 * tap also copies the project's id, name, pricing code and industry fields into holder fields and
 * calls changeDefaultProject. That method posts the project to the server on an io thread. Only
 * when the reply has status code "1" does the main-thread callback write those saved fields into
 * the local User row and persist it.
 */
package com.fenvalix.projectmanager.adapter;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PopupSelectProjectNameHolder extends BaseHolder<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> implements View.OnClickListener {
    private TextView projectNameTv;
    private String mProjectName;
    private int projectId;
    private String pricingCode;
    private TextView createNameTv;
    private String industryType;
    private RelativeLayout rl;
    private TextView startDateTv;
    private Subscription mSubscription;
    private String industryName;

    public PopupSelectProjectNameHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View view) {
        projectNameTv = (TextView) view.findViewById(R.id.tv_project);
        createNameTv = (TextView) view.findViewById(R.id.tv_start_time_show);
        startDateTv = (TextView) view.findViewById(R.id.tv_end_time_show);

        rl = (RelativeLayout) view.findViewById(R.id.rl);
        rl.setOnClickListener(this);
    }

    @Override
    public void setData(SelectProjectNameData.BodyBean.ProjectInfoModelsBean mData) {
        super.setData(mData);
        projectNameTv.setText(mData.getProjectName());
        // A null creator shows the creator label alone instead of the word "null"; the date line
        // below uses the same rule.
        createNameTv.setText(mData.getCreateName() == null ? "创建人：" : "创建人：" + mData.getCreateName());
        startDateTv.setText(mData.getCreateAt() == null ? "创建日期：" : "创建日期：" + mData.getCreateAt());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
                // Reads the first User from the local DAO. An empty table makes get(0) throw
                // IndexOutOfBoundsException, so a stored user is a precondition of every tap.
                User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
                // Without a default project yet, the selected one becomes the default
                if (user.getDefaultProjectId() == 0) {
                    // onNext reads these fields rather than mData, so the saved values stay the
                    // ones picked at tap time even if this recycled holder is bound to another row
                    // before the reply arrives.
                    projectId = mData.getId();
                    mProjectName = mData.getProjectName();
                    pricingCode = mData.getPricingCode();
                    industryType = mData.getIndustryTypeCode();
                    industryName = mData.getIndustryTypeName();
                    changeDefaultProject();
                }
                // The listener is called right after the request starts and does not wait for the
                // server's reply. Here the fourth and fifth arguments carry the pricing code and
                // the industry type code.
                mSignItemClickedListener.onItemClicked(2, String.valueOf(mData.getId()), mData.getProjectName(), mData.getPricingCode(), mData.getIndustryTypeCode());
                break;
            default:
                break;
        }
    }

    /**
     * Sends the chosen project to the server as the user's default. When nothing is stored, the
     * user id falls back to -1 and the token to an empty string.
     */
    private void changeDefaultProject() {
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("projectId", projectId);
        // This value is null when the stored user has no tenant id.
        map.put("tenantId", getTenantId());
        // subscribeOn(io) runs the request off the UI thread, and observeOn(mainThread) delivers
        // all three callbacks back on the UI thread.
        mSubscription = HttpRestService.getInstance().getRetrofitService().changeDefaultProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. The local default project id stays 0, so the
                        // next tap on any project sends the request again.
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(BackData cooks) {
                        Log.i("TAG", "onNext");
                        // Only status "1" updates the local user; a null reply or any other status
                        // leaves it unchanged.
                        if (cooks != null && "1".equals(cooks.getStatusCode())) {
                            // Re-queries the first user instead of reusing the one from onClick,
                            // sets the five captured fields, and persists them with update.
                            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
                            user.setDefaultProjectName(mProjectName);
                            user.setDefaultProjectId(projectId);
                            user.setPricingCode(pricingCode);
                            user.setIndustryTypeCode(industryType);
                            user.setIndustryTypeName(industryName);
                            HongYouApplication.getDaoSession().getUserDao().update(user);
                        }
                    }
                });
    }

    /**
     * Returns the first stored user's tenant id as text, for example 42 becomes "42", or null when
     * the id is unset.
     */
    private String getTenantId() {
        Integer tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        return tenantId != null ? String.valueOf(tenantId) : null;
    }
}
