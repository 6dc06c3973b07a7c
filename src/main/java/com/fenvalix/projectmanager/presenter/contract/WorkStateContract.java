/*
 * Declares a view/presenter pair with four argument-free requests and a view that exposes its
 * filters as getters: click tag, project id, start and end time, type and principal id. Results
 * come back through five separate callbacks, which take a WorkStateSignUserBean, a
 * PlatformAuthoBean, a Cook list, a WorkStateDataListBean and a SelectProjectNameData. Unlike the
 * other contracts here, the view declares no showErrorMsg or showSuccessMsg, so failures have no
 * dedicated callback.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkStateDataListBean;
import com.fenvalix.projectmanager.model.bean.WorkStateSignUserBean;

import java.util.List;

public interface WorkStateContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void dataArrived(WorkStateSignUserBean data);

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);

        void onSuccess(List<Cook> cookList);

        void dataListArrived(WorkStateDataListBean data);

        void onProNamesArrived(SelectProjectNameData data);

        int getClickTag();

        String getProjectId();

        String getStartTime();

        String getEndTime();

        int getType();

        int getPrincipalId();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getSignUser();

        public abstract void getFuctionFlag();

        public abstract void getProName();

        public abstract void getDataList();
    }
}
