/*
 * Groups people by site: body is a list whose entries each pair a site name with that site's list
 * of PeopleInformationDataBean rows.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class PeopleLocationBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String siteName;
        private List<PeopleInformationDataBean> workerPositions;

        public String getSiteName() {
            return siteName;
        }

        public List<PeopleInformationDataBean> getWorkerPositions() {
            return workerPositions;
        }
    }
}
