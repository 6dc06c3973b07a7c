/*
 * The View has two callbacks, for WorkerData member beans and MaterialMachineOilData material
 * beans, and declares no getters or loading hooks of its own. The abstract Presenter declares the
 * two matching no-argument requests, getWorker and getOtherInfo.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.WorkerData;

import java.util.List;

public interface MaterialContract {
    interface View extends BaseView<Presenter>{
        void workerArrived(List<WorkerData.BodyBean.ProjectMemberModelListBean> beanList);
        void otherInfoArrived(List<MaterialMachineOilData.BodyBean.MaterialInfoListBean> beanList);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getWorker();
        public abstract void getOtherInfo();
    }
}
