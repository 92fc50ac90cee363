/*
 * Declares the Retrofit endpoints for acupoints, their networks and pictures, keyword search and a
 * member's favourites. Paths are relative to the base URL of the Retrofit instance that creates
 * the service. Each method returns an Observable, so no request is made until it is subscribed.
 */
package com.galmevex.tta.ash.rest;

import com.galmevex.tta.ash.dtos.SearchResultDTO;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.AcupointNetwork;
import com.galmevex.tta.ash.entities.AcupointPicture;
import com.galmevex.tta.ash.entities.SearchKey;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AcupointService {
    @GET("network")
    Observable<AcupointNetwork> network(@Query("networkId") int networkId);

    @GET("acupoints")
    Observable<List<Acupoint>> acupoints();

    @GET("acupoint")
    Observable<Acupoint> acupoint(@Query("pointId") int pointId);

    @GET("pointPictures")
    Observable<List<AcupointPicture>> pictures(@Query("pointId") int pointId);

    @GET("search")
    Observable<List<SearchResultDTO>> search(@Query("keyword") String keyword);

    /**
     * Storing a keyword is done with a GET that carries the keyword in the query string, and the
     * server answers with a bare Integer.
     */
    @GET("saveKeyword")
    Observable<Integer> saveKeyword(@Query("keyword") String keyword);

    @GET("keywords")
    Observable<List<SearchKey>> keywords();

    @GET("memberFavAcupoints")
    Observable<List<Acupoint>> memberFavAcupoints(@Query("memberId") int memberId);
}
