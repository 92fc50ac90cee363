/*
 * Static entry points for consultation features: listing orders and showing one order's detail,
 * preparing and saving the order form, uploading a photo, loading question categories and posting
 * messages. Every method creates its own service proxy, runs the request on a new thread and
 * reports back on the Android main thread through a single-value or list handler. The mapping is
 * the same everywhere: onNext goes to success, onCompleted to complete and onError to failure.
 * savePhoto is the one method that builds its own request body, turning a file path into a
 * multipart part. No state is shared between the methods.
 */
package com.galmevex.tta.ash.models;

import com.galmevex.tta.ash.dtos.ConsultingOrderDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderDetailDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderFormDataDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderInputDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderQueryParam;
import com.galmevex.tta.ash.dtos.SavePhotoResult;
import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.consulting.ConsultingMsg;
import com.galmevex.tta.ash.entities.consulting.ConsultingQuestionCategory;
import com.galmevex.tta.ash.rest.ConsultingService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConsultingModel {
    /**
     * The query param object goes to the service unchanged, and the matching orders arrive as a
     * list through success.
     */
    public static void listOrders(ConsultingOrderQueryParam param, final DataListResponseHandler<ConsultingOrderDTO> handler) {
        RestfulServiceFactory.createRetrofitService(ConsultingService.class)
                .listOrders(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ConsultingOrderDTO>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<ConsultingOrderDTO> consultingOrderDTOs) {
                        handler.success(consultingOrderDTOs);
                    }
                });
    }

    /**
     * Fetches, for memberId, the data the order form needs, delivered as one DTO.
     */
    public static void prepareFormData(int memberId, final DataSingleResponseHandler<ConsultingOrderFormDataDTO> handler) {
        RestfulServiceFactory.createRetrofitService(ConsultingService.class)
                .prepareFormData(memberId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConsultingOrderFormDataDTO>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(ConsultingOrderFormDataDTO consultingOrderFormDataDTO) {
                        handler.success(consultingOrderFormDataDTO);
                    }
                });
    }

    /**
     * Submits the order and hands the server's response entity to success. Request errors reach
     * failure, while any status carried inside the returned entity is left for the handler to
     * check.
     */
    public static void saveOrder(ConsultingOrderInputDTO order, final DataSingleResponseHandler<ServerRespEntity> handler) {
        RestfulServiceFactory.createRetrofitService(ConsultingService.class)
                .saveOrder(order)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerRespEntity>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(ServerRespEntity serverRespEntity) {
                        handler.success(serverRespEntity);
                    }
                });
    }

    /**
     * Uploads the image at path as multipart form data and hands the save result to success.
     */
    public static void savePhoto(String path, final DataSingleResponseHandler<SavePhotoResult> handler) {
        // The file is not read here; OkHttp reads it while sending, so a missing or unreadable
        // file shows up through failure rather than as an exception from this method.
        File file = new File(path);
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));

        RestfulServiceFactory.createRetrofitService(ConsultingService.class)
                .savePhoto(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SavePhotoResult>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(SavePhotoResult savePhotoResult) {
                        handler.success(savePhotoResult);
                    }
                });
    }

    /**
     * Detail of the order with the given id, as a single DTO.
     */
    public static void orderDetail(int id, final DataSingleResponseHandler<ConsultingOrderDetailDTO> handler) {
        RestfulServiceFactory.createRetrofitService(ConsultingService.class)
                .orderDetail(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConsultingOrderDetailDTO>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(ConsultingOrderDetailDTO consultingOrderDetailDTO) {
                        handler.success(consultingOrderDetailDTO);
                    }
                });
    }

    /**
     * Loads the question categories; the call takes no parameters.
     */
    public static void questions(final DataListResponseHandler<ConsultingQuestionCategory> handler) {
        RestfulServiceFactory.createRetrofitService(ConsultingService.class)
                .questions()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ConsultingQuestionCategory>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<ConsultingQuestionCategory> consultingQuestionCategories) {
                        handler.success(consultingQuestionCategories);
                    }
                });
    }

    /**
     * Posts msg and gets back a list of messages through success, not just the one saved message.
     */
    public static void saveMsg(ConsultingMsg msg, final DataListResponseHandler<ConsultingMsg> handler) {
        RestfulServiceFactory.createRetrofitService(ConsultingService.class)
                .saveMsg(msg)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ConsultingMsg>>() {
                    @Override
                    public void onCompleted() {
                        handler.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override
                    public void onNext(List<ConsultingMsg> consultingMsgs) {
                        handler.success(consultingMsgs);
                    }
                });
    }
}
