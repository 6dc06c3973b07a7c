/*
 * Same shape as ProjectMemberAddContract with an extra int getBanZuId on the View; the single
 * Presenter action is projectMemberUpdata, and the View takes a result string through updataRes.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ProjectMemberUpdataContract{
    interface View extends BaseView<Presenter>{
        int getBanZuId();
        String getName();
        String getSex();
        String getCardId();
        String getWorkType();
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        void updataRes(String result);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void projectMemberUpdata();
    }
}
