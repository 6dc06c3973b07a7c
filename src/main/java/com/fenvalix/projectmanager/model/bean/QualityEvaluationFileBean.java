package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class QualityEvaluationFileBean {

    private List<String> body;
    private zz.M396 statusCode;

    public List<String> getBody() {
        return body;
    }

    public zz.M396 getStatusCode() {
        return statusCode;
    }
}
