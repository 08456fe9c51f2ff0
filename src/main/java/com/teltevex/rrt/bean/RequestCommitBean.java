/*
 * Carries one answer being submitted for one question: the answer text, an attached file
 * reference, whether an answer is required and two on-screen states. No accessor here replaces
 * null, so every String and the Long id may come back null.
 */
package com.teltevex.rrt.bean;

/*
 *
 * 访问问卷调查问题提交bean类
 *
 */

public class RequestCommitBean {
    /**
     * A boxed Long, so it can be null, and the all-argument constructor passes a null through
     * unchanged.
     */
    private Long id;
    private String questionId;//问题id
    private String questionType;//问题类型
    private String userAnswers;//用户答案
    private String answersFile;//答案文件
    /**
     * Kept as a string, so whether an answer is required must be decided by comparing text.
     */
    private String mustAnswer;//是否必填
    /**
     * Primitive booleans start as false when the no-argument constructor is used.
     */
    private boolean isSelect;//是否被选中
    private boolean isShow;//是否被显示

    public RequestCommitBean(Long id, String questionId, String questionType, String userAnswers, String answersFile,
                             String mustAnswer, boolean isSelect, boolean isShow) {
        this.id = id;
        this.questionId = questionId;
        this.questionType = questionType;
        this.userAnswers = userAnswers;
        this.answersFile = answersFile;
        this.mustAnswer = mustAnswer;
        this.isSelect = isSelect;
        this.isShow = isShow;
    }

    /**
     * Leaves every reference field null and both flags false; fill the fields through the setters
     * before reading them.
     */
    public RequestCommitBean() {

    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getUserAnswers() {
        return this.userAnswers;
    }

    public void setUserAnswers(String userAnswers) {
        this.userAnswers = userAnswers;
    }

    public String getAnswersFile() {
        return this.answersFile;
    }

    public void setAnswersFile(String answersFile) {
        this.answersFile = answersFile;
    }

    public String getMustAnswer() {
        return this.mustAnswer;
    }

    public void setMustAnswer(String mustAnswer) {
        this.mustAnswer = mustAnswer;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
