/*
 * Ties a material search view to its presenter. The presenter pulls search text, offset, project
 * filter, type and item id from the view, and pushes back list data, delete results and permission
 * flags. It calls showLoading and hideLoading around the delete and flag requests.
 */
package com.fenvalix.projectmanager.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ChoseSearchMaterialContract {

    //v层，显示数据
    interface View extends BaseView<Presenter> {
        String getSearchName();

        String getStartLimit();

        String getProjects();

        /**
         * getType decides which permission name the presenter requests; only the three strings it
         * checks produce a name.
         */
        String getType();

        /**
         * The presenter places this id under "list" when deleting.
         */
        int getItemId();

        void materialArrived(MaterialMachineOilData data);

        void deleteRes(BackData data);

        void dataFuctionFlag(PlatformAuthoBean data);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    //中介者 连接model层和view层
    abstract class Presenter extends BasePresenter {
        public abstract void delete();

        public abstract void getMaterial();

        public abstract void getFuctionFlag();
    }

}
