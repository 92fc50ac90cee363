/*
 * Declares Retrofit GET endpoints under doctor/ for searching doctors and listing one doctor's
 * files.
 */
package com.galmevex.tta.ash.rest;

import com.galmevex.tta.ash.entities.Doctor;
import com.galmevex.tta.ash.entities.DoctorFile;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface DoctorService {
    /**
     * The Java parameter is called input but goes out as the query parameter keyword.
     */
    @GET("doctor/listDoctors")
    Observable<List<Doctor>> doctors(@Query("keyword") String input);

    @GET("doctor/doctorFiles")
    Observable<List<DoctorFile>> doctorFiles(@Query("doctorId") int doctorId);
}
