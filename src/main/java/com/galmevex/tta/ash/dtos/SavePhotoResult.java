/*
 * Holds the upload reply's one string, entity, read through getEntity.
 */
package com.galmevex.tta.ash.dtos;

/**
 * 上传照片的结果，entity为服务器保存的文件路径
 */
public class SavePhotoResult {

    private String entity;

    public String getEntity() {
        return entity;
    }
}
