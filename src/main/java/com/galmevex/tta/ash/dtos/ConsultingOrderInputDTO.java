/*
 * Collects what a save request sends: the order, the answers and the files, each set by its own
 * setter. Only the order can be read back; answers and files have setters only.
 */
package com.galmevex.tta.ash.dtos;

import com.galmevex.tta.ash.entities.consulting.ConsultingAnswer;
import com.galmevex.tta.ash.entities.consulting.ConsultingFile;
import com.galmevex.tta.ash.entities.consulting.ConsultingOrder;

import java.util.List;

/**
 * 保存咨询单时提交的内容：订单、勾选的回答和附件
 */
public class ConsultingOrderInputDTO {

    private ConsultingOrder order;
    private List<ConsultingAnswer> answers;
    private List<ConsultingFile> files;

    public ConsultingOrder getOrder() {
        return order;
    }

    public void setOrder(ConsultingOrder order) {
        this.order = order;
    }

    public void setAnswers(List<ConsultingAnswer> answers) {
        this.answers = answers;
    }

    public void setFiles(List<ConsultingFile> files) {
        this.files = files;
    }
}
