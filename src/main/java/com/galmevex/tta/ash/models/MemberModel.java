/*
 * Wraps each member call of MemberService in one asynchronous pattern. Each method gets the
 * service from RestfulServiceFactory and takes the Observable for a single request. It runs that
 * request on a new background thread and delivers the result on the Android main thread to a
 * DataSingleResponseHandler. A successful request reaches the handler as success with the decoded
 * body and then complete. A failed one reaches it as failure only, because an RxJava stream ends
 * with either onCompleted or onError, never both. Every method returns before its request has run
 * and shares no state with the others, so they may be called in any order.
 */
package com.galmevex.tta.ash.models;

import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.Member;
import com.galmevex.tta.ash.entities.MemberFav;
import com.galmevex.tta.ash.entities.Suggestion;
import com.galmevex.tta.ash.rest.MemberService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields, so one instance can be shared; each method asks RestfulServiceFactory for the
 * service again on every call.
 */
public class MemberModel {

    /**
     * Asks the server for a code for phone through GET requestCode?phone=...; the ServerRespEntity
     * answer is passed on unchanged, so the handler has to read from it whether the request was
     * accepted.
     */
    public void queryCode(String phone, final DataSingleResponseHandler<ServerRespEntity> handler){
        MemberService svc = RestfulServiceFactory.createRetrofitService(MemberService.class);
        Observable<ServerRespEntity> obs = svc.questCode(phone);
        // subscribeOn runs the network work on a new thread for each call, and observeOn moves
        // every callback to the main thread, so the handler may update views directly; the
        // Subscription returned by subscribe is not kept, so the caller cannot cancel the request
        // once it has started.
        obs.subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ServerRespEntity>() {
            @Override public void onCompleted() {
                handler.complete();
            }

            @Override public void onError(Throwable e) {
                handler.failure(e);
            }

            @Override public void onNext(ServerRespEntity resEntity) {
                handler.success(resEntity);
            }
        });
    }

    /**
     * Sends phone and code as query parameters of GET loginByPhone and hands the returned Member
     * to success. Because code is an int, it goes out as its decimal value, so a typed 0123 is
     * sent as code=123.
     */
    public void loginByPhone(String phone, int code, final DataSingleResponseHandler<Member> handler){
        MemberService svc = RestfulServiceFactory.createRetrofitService(MemberService.class);
        Observable<Member> obs = svc.loginByPhone(phone, code);
        obs.subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Member>() {
            @Override public void onCompleted() {
                handler.complete();
            }

            @Override public void onError(Throwable e) {
                handler.failure(e);
            }

            @Override public void onNext(Member member) {
                handler.success(member);
            }
        });
    }

    /**
     * photoPath is the path of a local image file. The file goes as a multipart part named "photo"
     * under its own file name, and the phone goes beside it as a plain-text part named "phone".
     * The server answers with a Member.
     */
    public void saveMemberPhoto(String phone, String photoPath, final DataSingleResponseHandler<Member> handler){
        // The path is not checked here; RequestBody.create with a File reads the file only when
        // OkHttp writes the request, so a missing or unreadable file arrives as handler.failure,
        // while a null photoPath throws at once from the File constructor.
        File file = new File(photoPath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), phone);
        MemberService svc = RestfulServiceFactory.createRetrofitService(MemberService.class);
        // saveMemberHeader posts both parts as one multipart request to upload/savePhoto.
        Observable<Member> obs = svc.saveMemberHeader(rb, part);
        obs.subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Member>() {
            @Override public void onCompleted() {
                handler.complete();
            }

            @Override public void onError(Throwable e) {
                handler.failure(e);
            }

            @Override public void onNext(Member member) {
                handler.success(member);
            }
        });
    }

    /**
     * Looks a member up by phone with GET memberByPhone; the single Member goes to success.
     */
    public void memberByPhone(String phone, final DataSingleResponseHandler<Member> handler){
        MemberService svc = RestfulServiceFactory.createRetrofitService(MemberService.class);
        Observable<Member> obs = svc.memberByPhone(phone);
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Member>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(Member member) {
                        handler.success(member);
                    }
                });
    }

    /**
     * MemberService sends the id as the query parameter id, so memberById(7, h) requests
     * memberById?id=7.
     */
    public void memberById(int memberId, final DataSingleResponseHandler<Member> handler){
        MemberService svc = RestfulServiceFactory.createRetrofitService(MemberService.class);
        Observable<Member> obs = svc.memberById(memberId);
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Member>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(Member member) {
                        handler.success(member);
                    }
                });
    }

    /**
     * Posts the Suggestion as the request body, serialized by the Retrofit converter, and relays
     * the server's ServerRespEntity.
     */
    public void saveSuggestion(Suggestion suggestion, final DataSingleResponseHandler<ServerRespEntity> handler){
        MemberService svc = RestfulServiceFactory.createRetrofitService(MemberService.class);
        Observable<ServerRespEntity> obs = svc.saveSuggestion(suggestion);
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerRespEntity>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(ServerRespEntity resEntity) {
                        handler.success(resEntity);
                    }
                });
    }

    /**
     * Posts the whole Member as the body of saveMember; the answer is a ServerRespEntity, so no
     * updated Member comes back from this call.
     */
    public void saveMember(Member member, final DataSingleResponseHandler<ServerRespEntity> handler){
        MemberService svc = RestfulServiceFactory.createRetrofitService(MemberService.class);
        Observable<ServerRespEntity> obs = svc.saveMember(member);
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerRespEntity>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(ServerRespEntity resEntity) {
                        handler.success(resEntity);
                    }
                });
    }

    /**
     * Posts fav as the body of saveMemberFav; delMemberFav uses the same MemberFav type for
     * removal.
     */
    public void saveMemberFav(MemberFav fav, final DataSingleResponseHandler<ServerRespEntity> handler){
        MemberService svc = RestfulServiceFactory.createRetrofitService(MemberService.class);
        Observable<ServerRespEntity> obs = svc.saveMemberFav(fav);
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerRespEntity>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(ServerRespEntity resEntity) {
                        handler.success(resEntity);
                    }
                });
    }

    /**
     * Removal is a POST to deleteMemberFav with fav as the body, not an HTTP DELETE, so the server
     * has to identify the entry from the fields of fav.
     */
    public void delMemberFav(MemberFav fav, final DataSingleResponseHandler<ServerRespEntity> handler){
        MemberService svc = RestfulServiceFactory.createRetrofitService(MemberService.class);
        Observable<ServerRespEntity> obs = svc.deleteMemberFav(fav);
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerRespEntity>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(ServerRespEntity resEntity) {
                        handler.success(resEntity);
                    }
                });
    }
}
