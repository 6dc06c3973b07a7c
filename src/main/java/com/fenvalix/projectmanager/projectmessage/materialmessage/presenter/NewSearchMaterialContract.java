/*
 * Defines how the search-material screen and its presenter work together: the presenter offers
 * list loading, deletion and the function-flag lookup, and the view supplies the query inputs and
 * receives the list, the delete result and the flag bean.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewSearchMaterialContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getMaterial();
        public abstract void delete();
        public abstract void getFuctionFlag();
    }

    interface  View extends BaseView<Presenter>{
        void  showLoading();

        void  hideLoading();

        void  showErrorMsg();

        void  showSuccessMsg();

        int getItemId();

        String getStartLimit();
        String getSearchName();
        /**
         * An empty string means no project filter; the presenter then omits projectIds.
         */
        String getProjects();

        void  materialArrived(MaterialMachineOilData body);

        String getType();
        void  deleteRes(BackData backData);
        void  dataFuctionFlag(PlatformAuthoBean funcationBean);
    }

}
