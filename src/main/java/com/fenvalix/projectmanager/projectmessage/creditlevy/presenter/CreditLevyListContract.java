/*
 * Contract for the credit record list screen. The presenter fetches a page of records filtered by
 * the view's type, project ids and search text, deletes the record given by getItemId, and asks
 * for a permission flag. Each reply goes to dataArrived, deleteRes or dataFuctionFlag.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MemberCreditListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface CreditLevyListContract {
    //p
    abstract class Presenter extends BasePresenter {
        abstract public void getList();

        abstract public void delete();

        abstract public void getFuctionFlag();
    }

    //v
    interface View extends BaseView<Presenter> {
        int getType();

        int getItemId();

        String getProjects();

        String getSearchName();

        /**
         * Page number, sent as text; the page size is fixed by the presenter.
         */
        String getStartLimit();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(MemberCreditListBean selectProjectNameData);

        void deleteRes(BackData banZuDetails);

        void dataFuctionFlag(PlatformAuthoBean flag);
    }
}
