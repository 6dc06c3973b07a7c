/*
 * Builds a list request from three int parameters: id, page and rows.
 */
package com.fenvalix.projectmanager.model.serviceImpl;

import com.fenvalix.projectmanager.model.base.BaseBusiness;

public class ListPostImpl extends BaseBusiness{
    @Override
    public void setParameters(Object... params) {
        super.setParameters(params);
        // params must hold three Integers in this order, or the unboxing casts throw.
        int id = (int) params[0];
        int page = (int) params[1];
        int rows = (int) params[2];
        call = service.getListPost(id,page,rows);
    }
}
