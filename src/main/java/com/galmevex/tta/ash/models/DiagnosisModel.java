/*
 * Static calls to the diagnosis REST service: loading the question list, describing a body type,
 * listing a member's past results, and submitting answers for a diagnosis. Each method creates a
 * service proxy, subscribes on a new thread and observes on the Android main thread. It forwards
 * onNext, onCompleted and onError to the handler's success, complete and failure. Following the Rx
 * contract, complete does not follow failure, so a handler that clears a loading state in complete
 * alone will leave it set after an error.
 */
package com.galmevex.tta.ash.models;

import com.galmevex.tta.ash.dtos.DiagnosisResultDTO;
import com.galmevex.tta.ash.dtos.DiagnosisResultListDTO;
import com.galmevex.tta.ash.entities.diagnosis.DiagnosisInput;
import com.galmevex.tta.ash.entities.diagnosis.Question;
import com.galmevex.tta.ash.entities.diagnosis.TypeDescription;
import com.galmevex.tta.ash.rest.DiagnosisService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiagnosisModel {
    /**
     * Loads the question list; it is handed to success unchanged, even when empty.
     */
    public static void queryQuestions(final DataListResponseHandler<Question> handler) {
        RestfulServiceFactory.createRetrofitService(DiagnosisService.class)
                .questions()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Question>>() {
                    @Override
                    public void onCompleted() {
                        // Called on the main thread after success, which makes it the place to
                        // finish work that depends on the delivered list.
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<Question> questions) {
                        handler.success(questions);
                    }
                });
    }

    /**
     * typeId is sent to the service unchanged, and the descriptions for that type arrive as a
     * list.
     */
    public static void getBodyTypeDescriptions(final int typeId, final DataListResponseHandler<TypeDescription> handler) {
        RestfulServiceFactory.createRetrofitService(DiagnosisService.class)
                .typeDescriptions(typeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TypeDescription>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<TypeDescription> typeDescriptions) {
                        handler.success(typeDescriptions);
                    }
                });
    }

    /**
     * Lists the stored results for memberId as DiagnosisResultListDTO items, a different type from
     * the single DiagnosisResultDTO that diagnose returns.
     */
    public static void getDiagnosisResults(int memberId, final DataListResponseHandler<DiagnosisResultListDTO> handler) {
        RestfulServiceFactory.createRetrofitService(DiagnosisService.class)
                .resultList(memberId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DiagnosisResultListDTO>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<DiagnosisResultListDTO> diagnosisResultListDTOs) {
                        handler.success(diagnosisResultListDTOs);
                    }
                });
    }

    /**
     * Sends the answers held in input and hands the single result DTO to success; failure receives
     * any request or parse error.
     */
    public static void diagnose(DiagnosisInput input, final DataSingleResponseHandler<DiagnosisResultDTO> handler) {
        RestfulServiceFactory.createRetrofitService(DiagnosisService.class)
                .diagnose(input)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiagnosisResultDTO>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(DiagnosisResultDTO diagnosisResultDTO) {
                        handler.success(diagnosisResultDTO);
                    }
                });
    }
}
