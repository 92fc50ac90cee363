/*
 * Declares the Retrofit endpoints under diagnosis/. They fetch the question list, post a
 * DiagnosisInput to get a DiagnosisResultDTO, list a member's results by memberId, and fetch the
 * descriptions for a typeId.
 */
package com.galmevex.tta.ash.rest;

import com.galmevex.tta.ash.dtos.DiagnosisResultDTO;
import com.galmevex.tta.ash.dtos.DiagnosisResultListDTO;
import com.galmevex.tta.ash.entities.diagnosis.DiagnosisInput;
import com.galmevex.tta.ash.entities.diagnosis.Question;
import com.galmevex.tta.ash.entities.diagnosis.TypeDescription;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DiagnosisService {

    @GET("diagnosis/listQuestions")
    Observable<List<Question>> questions();

    /**
     * diagnose is the only POST here, and the whole input object is sent as the body.
     */
    @POST("diagnosis/diagnose")
    Observable<DiagnosisResultDTO> diagnose(@Body DiagnosisInput input);

    @GET("diagnosis/resultList")
    Observable<List<DiagnosisResultListDTO>> resultList(@Query("memberId") int memberId);

    @GET("diagnosis/typeDescriptions")
    Observable<List<TypeDescription>> typeDescriptions(@Query("typeId") int typeId);
}
