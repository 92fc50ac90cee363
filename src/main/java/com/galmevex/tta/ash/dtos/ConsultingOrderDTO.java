/*
 * Read-only summary of one consulting order: id, status code and creation time, with getters only.
 */
package com.galmevex.tta.ash.dtos;

/**
 * 咨询单列表的一项
 */
public class ConsultingOrderDTO {

    private int id;
    private int status;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
