/*
 * Wraps one nullable list of PeopleInformationDataBean records under the body field.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class InforMationListBean {

    private List<PeopleInformationDataBean> body;

    public List<PeopleInformationDataBean> getBody() {
        return body;
    }
}
