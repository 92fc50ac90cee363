/*
 * Read-only pair: a detail object for the draft and the list of question categories. Callers must
 * check getOrder for null before reading the draft.
 */
package com.galmevex.tta.ash.dtos;

import com.galmevex.tta.ash.entities.consulting.ConsultingQuestionCategory;

import java.util.List;

/**
 * 填写咨询单所需的数据：问题类别，以及患者未提交的草稿(没有时为null)
 */
public class ConsultingOrderFormDataDTO {

    private ConsultingOrderDetailDTO order;
    private List<ConsultingQuestionCategory> questions;

    public ConsultingOrderDetailDTO getOrder() {
        return order;
    }

    public List<ConsultingQuestionCategory> getQuestions() {
        return questions;
    }
}
