package com.galmevex.tta.ash.stub;

/**
 * Part of the stand-in for the app's REST server: thrown by a route to answer an HTTP error status.
 */
class HttpError extends RuntimeException {
    final int status;

    HttpError(int status, String message) {
        super(message);
        this.status = status;
    }
}
