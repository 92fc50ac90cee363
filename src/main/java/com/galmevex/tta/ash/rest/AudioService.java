/*
 * Declares two Retrofit GET endpoints: one lists all audios, the other the favourite audios of a
 * member given by memberId.
 */
package com.galmevex.tta.ash.rest;

import com.galmevex.tta.ash.entities.Audio;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AudioService {
    @GET("audios")
    Observable<List<Audio>> audios();

    @GET("memberFavAudios")
    Observable<List<Audio>> memberFavAudios(@Query("memberId") int memberId);
}
