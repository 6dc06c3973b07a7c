/*
 * Pairs a statusCode string with a body that is a plain list of strings.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class QualityEvaluationFileBean {

    private List<String> body;
    private String statusCode;

    public List<String> getBody() {
        return body;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
