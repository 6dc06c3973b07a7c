package com.fenvalix.projectmanager.model.bean;

import java.util.Collection;

public class InforMationListBean {

    private Collection<? extends PeopleInformationDataBean> body;

    public Collection<? extends PeopleInformationDataBean> getBody() {
        return body;
    }
}
