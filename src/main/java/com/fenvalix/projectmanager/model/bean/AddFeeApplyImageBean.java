/*
 * Reply with a status code and a list of URLs, read through getters only.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class AddFeeApplyImageBean {

    private String statusCode;
    private List<String> urls;

    public String getStatusCode() {
        return statusCode;
    }

    public List<String> getUrls() {
        return urls;
    }
}
