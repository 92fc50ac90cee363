/*
 * Loads doctors, and the files of one doctor, from the REST service and reports them on the
 * Android main thread through list handlers. Both static methods create a fresh service proxy per
 * call, run the request on a new thread, and map onNext, onCompleted and onError to success,
 * complete and failure.
 */
package com.galmevex.tta.ash.models;

import com.galmevex.tta.ash.entities.Doctor;
import com.galmevex.tta.ash.entities.DoctorFile;
import com.galmevex.tta.ash.rest.DoctorService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoctorModel {
    /**
     * The service argument is fixed in the call below and not taken from the caller, so every call
     * makes the same request and callers cannot narrow the list.
     */
    public static void queryDoctors(final DataListResponseHandler<Doctor> handler) {
        RestfulServiceFactory.createRetrofitService(DoctorService.class)
                .doctors("")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Doctor>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<Doctor> doctors) {
                        handler.success(doctors);
                    }
                });
    }

    /**
     * Files belonging to the doctor with the given id, forwarded as the list the service emits.
     */
    public static void doctorFiles(int id, final DataListResponseHandler<DoctorFile> handler) {
        RestfulServiceFactory.createRetrofitService(DoctorService.class)
                .doctorFiles(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DoctorFile>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request or from parsing the response land here, and
                        // complete is then not called.
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<DoctorFile> doctorFiles) {
                        handler.success(doctorFiles);
                    }
                });
    }
}
