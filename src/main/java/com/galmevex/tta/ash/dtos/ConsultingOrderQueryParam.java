/*
 * Query pair of patient id and doctor id, set only through the constructor and with no getters.
 */
package com.galmevex.tta.ash.dtos;

/**
 * 咨询单列表的查询条件：按患者或按医生，不用的一项为0
 */
public class ConsultingOrderQueryParam {

    private int patientId;
    private int doctorId;

    public ConsultingOrderQueryParam(int patientId, int doctorId) {
        this.patientId = patientId;
        this.doctorId = doctorId;
    }
}
