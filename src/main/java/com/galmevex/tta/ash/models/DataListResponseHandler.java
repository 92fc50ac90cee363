/*
 * Callback for asynchronous calls that yield a list: success, complete or failure.
 */
package com.galmevex.tta.ash.models;

import java.util.List;

public interface DataListResponseHandler<T> {
    void success(List<T> result);

    void complete();

    void failure(Throwable e);
}
