/*
 * Carries a consulting order's full detail, with getters only. It holds the status, age and
 * patient remark, plus lists of answers, files and messages. The creation time is stored but has
 * no getter.
 */
package com.galmevex.tta.ash.dtos;

import com.galmevex.tta.ash.entities.consulting.ConsultingFile;
import com.galmevex.tta.ash.entities.consulting.ConsultingMsg;

import java.util.List;

/**
 * 咨询单详情：状态(0草稿 1审核中 2进行中 3已关闭)、年龄、备注、回答、附件和会话
 */
public class ConsultingOrderDetailDTO {

    private int id;
    private int status;
    private String age;
    private String patientRemark;
    private String createTime;
    /**
     * The list getters return these fields as stored, not copies, so a caller's changes alter this
     * object.
     */
    private List<ConsultingAnswerDTO> answers;
    private List<ConsultingFile> files;
    private List<ConsultingMsg> messages;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getAge() {
        return age;
    }

    public String getPatientRemark() {
        return patientRemark;
    }

    public List<ConsultingAnswerDTO> getAnswers() {
        return answers;
    }

    public List<ConsultingFile> getFiles() {
        return files;
    }

    public List<ConsultingMsg> getMessages() {
        return messages;
    }
}
