/*
 * Holds a single list of DepartmentTreeBean.DepartListBean items behind a getter and setter.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.ArrayList;

public class ToSubOrgnizationBean{
    /**
     * Package-private, so classes in this package can read or replace it directly without the
     * setter. getCache returns this same list, not a copy.
     */
    ArrayList<DepartmentTreeBean.DepartListBean> cache;

    public ArrayList<DepartmentTreeBean.DepartListBean> getCache() {
        return cache;
    }

    public void setCache(ArrayList<DepartmentTreeBean.DepartListBean> cache) {
        this.cache = cache;
    }
}
