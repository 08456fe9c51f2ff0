/*
 * Wraps one questionnaire id string; the constructor keeps null as given, while the getter and
 * setter both turn null into an empty string.
 */
package com.teltevex.rrt.bean.request;

/**
 * 获取健康档案
 */
public class HealthcheckRBean {
    public HealthcheckRBean(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    private String questionnaireId;

    public String getQuestionnaireId() {
        return questionnaireId == null ? "" : questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId == null ? "" : questionnaireId;
    }
}
