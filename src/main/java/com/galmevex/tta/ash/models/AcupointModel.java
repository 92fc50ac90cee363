/*
 * Fetches acupoint data from the REST service and hands it to callback handlers on the Android
 * main thread. Each method creates a fresh Retrofit service proxy, subscribes on a new background
 * thread and observes on the main thread, then forwards onNext to success, onCompleted to complete
 * and onError to failure. Following the Rx contract, the handler gets success for each emitted
 * value followed by complete, or failure, after which complete does not come. No state is kept
 * between calls. saveKeyword stands apart: it has no handler and no main-thread step.
 */
package com.galmevex.tta.ash.models;

import com.galmevex.tta.ash.dtos.SearchResultDTO;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.AcupointNetwork;
import com.galmevex.tta.ash.entities.AcupointPicture;
import com.galmevex.tta.ash.entities.SearchKey;
import com.galmevex.tta.ash.rest.AcupointService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class AcupointModel {
    /**
     * Loads the whole acupoint list; success receives the list exactly as the service emits it,
     * empty included.
     */
    public void queryAcupoints(final DataListResponseHandler<Acupoint> handler) {
        // A new proxy is built per call. subscribeOn moves the network call onto a new thread for
        // each request, and observeOn brings every callback back to the main thread. Without
        // observeOn, the handler methods would run on that worker thread and could not touch
        // views.
        RestfulServiceFactory.createRetrofitService(AcupointService.class)
                .acupoints()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Acupoint>>() {
                    @Override
                    public void onCompleted() {
                        // Runs only after a successful emission; an error ends the stream through
                        // onError instead.
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<Acupoint> acupoints) {
                        handler.success(acupoints);
                    }
                });
    }

    /**
     * Pictures for the acupoint with the given id; the id is passed to the service unchanged, and
     * the list goes to success as emitted.
     */
    public void queryPictures(final int id, final DataListResponseHandler<AcupointPicture> handler) {
        RestfulServiceFactory.createRetrofitService(AcupointService.class)
                .pictures(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<AcupointPicture>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<AcupointPicture> pictures) {
                        handler.success(pictures);
                    }
                });
    }

    /**
     * Single network object for the acupoint id, delivered through the single-value handler in the
     * same success-then-complete order.
     */
    public void queryNetwork(final int id, final DataSingleResponseHandler<AcupointNetwork> handler) {
        RestfulServiceFactory.createRetrofitService(AcupointService.class)
                .network(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AcupointNetwork>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(AcupointNetwork acupointNetwork) {
                        handler.success(acupointNetwork);
                    }
                });
    }

    /**
     * One acupoint by id, delivered through the single-value handler; an id the service cannot
     * resolve surfaces however the service reports it, typically through failure.
     */
    public void queryAcupoint(final int id, final DataSingleResponseHandler<Acupoint> handler) {
        RestfulServiceFactory.createRetrofitService(AcupointService.class)
                .acupoint(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Acupoint>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(Acupoint acupoint) {
                        handler.success(acupoint);
                    }
                });
    }

    /**
     * Searches by keyword. The keyword is sent as given, with no trimming and no null or empty
     * check here, and the matches come back as a list.
     */
    public void searchByKeyword(String keyword, final DataListResponseHandler<SearchResultDTO> handler) {
        RestfulServiceFactory.createRetrofitService(AcupointService.class)
                .search(keyword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchResultDTO>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<SearchResultDTO> results) {
                        handler.success(results);
                    }
                });
    }

    /**
     * Fetches the stored search keys as a list for the handler.
     */
    public void queryKeywords(final DataListResponseHandler<SearchKey> handler) {
        RestfulServiceFactory.createRetrofitService(AcupointService.class)
                .keywords()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchKey>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<SearchKey> searchKeys) {
                        handler.success(searchKeys);
                    }
                });
    }

    /**
     * Fire-and-forget save: the request runs on a new thread with no observeOn, and the two empty
     * actions drop both the value and any error, so a failed save stays silent. Supplying an error
     * action is what keeps RxJava from raising OnErrorNotImplementedException when the request
     * fails.
     */
    public void saveKeyword(String keyword) {
        RestfulServiceFactory.createRetrofitService(AcupointService.class)
                .saveKeyword(keyword)
                .subscribeOn(Schedulers.newThread())
                .subscribe(Actions.empty(), Actions.empty());
    }

    /**
     * Favourite acupoints for the given member id; the id is not validated here and goes to the
     * service as is.
     */
    public void queryFavAcupoints(int memberId, final DataListResponseHandler<Acupoint> handler) {
        RestfulServiceFactory.createRetrofitService(AcupointService.class)
                .memberFavAcupoints(memberId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Acupoint>>() {

                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<Acupoint> acupoints) {
                        handler.success(acupoints);
                    }
                });
    }
}
