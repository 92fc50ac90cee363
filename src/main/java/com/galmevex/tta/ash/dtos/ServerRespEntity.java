package com.galmevex.tta.ash.dtos;

/**
 * The server's plain reply to a request that saves or sends something.
 */
public class ServerRespEntity {

    private boolean success;
    private String message;

    public ServerRespEntity(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }
}
