/*
 * Declares the Retrofit endpoints that MemberModel calls for login codes, member lookup and
 * saving, photo upload, suggestions and favourites. Each returns an Observable that sends nothing
 * until it is subscribed.
 */
package com.galmevex.tta.ash.rest;

import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.Member;
import com.galmevex.tta.ash.entities.MemberFav;
import com.galmevex.tta.ash.entities.Suggestion;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface MemberService {

    @GET("requestCode")
    Observable<ServerRespEntity> questCode(@Query("phone") String phone);

    @GET("loginByPhone")
    Observable<Member> loginByPhone(@Query("phone") String phone, @Query("code") int code);

    @POST("saveMember")
    Observable<ServerRespEntity> saveMember(@Body Member member);

    @Multipart
    @POST("upload/savePhoto")
    Observable<Member> saveMemberHeader(@Part("phone") RequestBody requestBody, @Part MultipartBody.Part file);

    @GET("memberByPhone")
    Observable<Member> memberByPhone(@Query("phone") String phone);

    @GET("memberById")
    Observable<Member> memberById(@Query("id") int id);

    @POST("saveSuggestion")
    Observable<ServerRespEntity> saveSuggestion(@Body Suggestion suggestion);

    @POST("saveMemberFav")
    Observable<ServerRespEntity> saveMemberFav(@Body MemberFav memberFav);

    /**
     * Deletion is a POST with the MemberFav as the body, not an HTTP DELETE.
     */
    @POST("deleteMemberFav")
    Observable<ServerRespEntity> deleteMemberFav(@Body MemberFav memberFav);
}
