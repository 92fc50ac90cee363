/*
 * Loads audio lists from the REST service, either all audios or one member's favourites, and
 * reports them to a list handler on the Android main thread. Both methods build a new service
 * proxy per call, run the request on a new thread, and map onNext, onCompleted and onError to
 * success, complete and failure.
 */
package com.galmevex.tta.ash.models;

import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.rest.AudioService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioModel {
    /**
     * The handler sees success with the emitted list, then complete; on an error it gets only
     * failure.
     */
    public void queryAudios(final DataListResponseHandler<Audio> handler) {
        RestfulServiceFactory.createRetrofitService(AudioService.class)
                .audios()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Audio>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<Audio> audios) {
                        handler.success(audios);
                    }
                });
    }

    /**
     * memberId goes straight to the service; that member's favourites reach the handler in the
     * same callback order as queryAudios.
     */
    public void memberFavAudios(int memberId, final DataListResponseHandler<Audio> handler) {
        RestfulServiceFactory.createRetrofitService(AudioService.class)
                .memberFavAudios(memberId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Audio>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<Audio> audios) {
                        handler.success(audios);
                    }
                });
    }
}
