package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PeopleLocationBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private List<PeopleInformationDataBean> workerPositions;

        public List<PeopleInformationDataBean> getWorkerPositions() {
            return workerPositions;
        }
    }
}
