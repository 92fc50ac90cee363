/*
 * Fetches categories from the REST service, either by type or as the children of a parent
 * category, and returns them through list handlers. Each call makes a new service proxy, runs the
 * request on a new thread and delivers the callbacks on the Android main thread, so the handlers
 * can update the UI directly. Nothing is cached, so repeating a call repeats the request.
 */
package com.galmevex.tta.ash.models;

import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.rest.CategoryService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryModel {
    /**
     * Top categories for type; the value is passed to the service unchanged. The handler gets
     * success then complete, or only failure.
     */
    public void retrieveCategories(final int type, final DataListResponseHandler<Category> handler) {
        RestfulServiceFactory.createRetrofitService(CategoryService.class)
                .categoriesByType(type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Category>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<Category> categories) {
                        handler.success(categories);
                    }
                });
    }

    /**
     * Children of the category parentId, with the same threading and callback order as
     * retrieveCategories. An empty list from the service is passed to success unchanged.
     */
    public void retrieveSubCategories(final int parentId, final DataListResponseHandler<Category> handler) {
        RestfulServiceFactory.createRetrofitService(CategoryService.class)
                .subCategories(parentId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Category>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parse error ends up here, and complete is then not
                        // called.
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<Category> categories) {
                        handler.success(categories);
                    }
                });
    }
}
