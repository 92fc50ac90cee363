/*
 * Holds one answer of a consulting order. After construction, only the checked flag can be
 * changed.
 */
package com.galmevex.tta.ash.dtos;

/**
 * 咨询单的一个回答：问题id、问题名称，以及表单上是否勾选
 */
public class ConsultingAnswerDTO {

    private int orderId;
    private int questionId;
    private String questionName;
    private boolean checked;

    /**
     * questionName is not set here, so getQuestionName returns null for objects built with this
     * constructor.
     */
    public ConsultingAnswerDTO(int orderId, int questionId, boolean checked) {
        this.orderId = orderId;
        this.questionId = questionId;
        this.checked = checked;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
