/*
 * Contract for the credit record detail screen: the presenter loads one record or deletes it, both
 * keyed by the id from getItemId, and passes the reply to dataArrived or dataDeleteArrived.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MemberCreditInfoBean;

public interface CreditLevyDetailContract {
    //p
    abstract class Presenter extends BasePresenter {
        abstract public void getDetail();

        abstract public void deleteData();

    }

    //v
    interface View extends BaseView<Presenter> {
        int getItemId();

        void showLoading();

        void hideLoading();

        void dataArrived(MemberCreditInfoBean selectProjectNameData);

        void dataDeleteArrived(BackData banZuDetails);

    }
}
