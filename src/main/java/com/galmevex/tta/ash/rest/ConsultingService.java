/*
 * Declares the Retrofit endpoints under consulting/ for preparing, submitting and following
 * consultation orders and their messages. Reads use GET with query parameters. Writes and the
 * order listing are POSTs that send an object as the request body.
 */
package com.galmevex.tta.ash.rest;

import com.galmevex.tta.ash.dtos.ConsultingOrderDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderDetailDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderFormDataDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderInputDTO;
import com.galmevex.tta.ash.dtos.ConsultingOrderQueryParam;
import com.galmevex.tta.ash.dtos.SavePhotoResult;
import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.consulting.ConsultingMsg;
import com.galmevex.tta.ash.entities.consulting.ConsultingQuestionCategory;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ConsultingService {
    @GET("consulting/prepareConsultingOrderFormData")
    Observable<ConsultingOrderFormDataDTO> prepareFormData(@Query("patientId") int patientId);

    @GET("consulting/consultingQuestions")
    Observable<List<ConsultingQuestionCategory>> questions();

    /**
     * A multipart upload with a single file part, whose part name is set when the caller builds
     * the MultipartBody.Part; unlike the upload in MemberService, it carries no phone part.
     */
    @Multipart
    @POST("consulting/upload/savePhoto")
    Observable<SavePhotoResult> savePhoto(@Part MultipartBody.Part file);

    @POST("consulting/addOrder")
    Observable<ServerRespEntity> saveOrder(@Body ConsultingOrderInputDTO inputDTO);

    /**
     * Listing is a POST, and the ConsultingOrderQueryParam filter goes as the body, not as query
     * parameters.
     */
    @POST("consulting/listOrders")
    Observable<List<ConsultingOrderDTO>> listOrders(@Body ConsultingOrderQueryParam param);

    @GET("consulting/orderDetail")
    Observable<ConsultingOrderDetailDTO> orderDetail(@Query("orderId") int orderId);

    /**
     * Posting one message returns a list of messages rather than only the saved one.
     */
    @POST("consulting/addMsg")
    Observable<List<ConsultingMsg>> saveMsg(@Body ConsultingMsg msg);
}
