/*
 * The same three callbacks as the list handler, for calls that yield one value.
 */
package com.galmevex.tta.ash.models;

public interface DataSingleResponseHandler<T> {
    void success(T result);

    void complete();

    void failure(Throwable e);
}
