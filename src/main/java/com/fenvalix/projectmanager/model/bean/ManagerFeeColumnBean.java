/*
 * Pairs a list of ManagerNewListBean.ListBean rows with a list of Double fee values. Both lists
 * are stored and returned by reference, and nothing ties their lengths or order together.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class ManagerFeeColumnBean  implements Serializable {
    private List<ManagerNewListBean.ListBean> listBeans;
    private List<Double> ManageFee;

    public List<ManagerNewListBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<ManagerNewListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public List<Double> getManageFee() {
        return ManageFee;
    }

    public void setManageFee(List<Double> manageFee) {
        ManageFee = manageFee;
    }
}
