/*
 * Builds a list request from one string-to-string map passed as the first parameter.
 */
package com.fenvalix.projectmanager.model.serviceImpl;

import com.fenvalix.projectmanager.model.base.BaseBusiness;

import java.util.Map;

public class ListPostMapImpl extends BaseBusiness {
    @Override
    public void setParameters(Object... params) {
        super.setParameters(params);
        // Unchecked cast: only the outer Map type is checked at runtime, so the entries' types are
        // not verified here.
        Map<String,String> map = (Map<String, String>) params[0];
        call = service.getListPostMap(map);
    }
}
