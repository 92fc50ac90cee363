/*
 * Fetches recipes from RecipeService with the same pattern as MemberModel. Each method gets the
 * service from RestfulServiceFactory, runs one request on a new background thread and reports on
 * the Android main thread. The list queries report to a DataListResponseHandler, which receives
 * the whole List in a single success call. The single-recipe query reports to a
 * DataSingleResponseHandler. In every case success is followed by complete, while an error brings
 * failure alone.
 */
package com.galmevex.tta.ash.models;

import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.rest.RecipeService;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeModel {

    /**
     * Lists the recipes of one category through GET recipes?categoryId=...; the whole List reaches
     * success in one call.
     */
    public void queryRecipeList(int categoryId, final DataListResponseHandler<Recipe> handler){
        RecipeService svc = RestfulServiceFactory.createRetrofitService(RecipeService.class);
        Observable<List<Recipe>> obs = svc.recipes(categoryId);
        // No Subscription is kept, so the request runs to its end and still calls the handler even
        // if the caller no longer needs the result.
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Recipe>>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(List<Recipe> recipes) {
                        handler.success(recipes);
                    }
                });
    }

    /**
     * The id goes into the URL path rather than a query parameter, so id 42 requests recipe/42.
     */
    public void queryRecipe(int id, final DataSingleResponseHandler<Recipe> handler){
        RecipeService svc = RestfulServiceFactory.createRetrofitService(RecipeService.class);
        Observable<Recipe> obs = svc.recipe(id);
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Recipe>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(Recipe recipe) {
                        handler.success(recipe);
                    }
                });
    }

    /**
     * number is sent as the query parameter n, so 5 becomes typicalRecipes?n=5; how many recipes
     * come back is decided by the server.
     */
    public void queryTypicalRecipes(int number, final DataListResponseHandler<Recipe> handler){
        RecipeService svc = RestfulServiceFactory.createRetrofitService(RecipeService.class);
        Observable<List<Recipe>> obs = svc.typicalRecipes(number);
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Recipe>>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(List<Recipe> recipes) {
                        handler.success(recipes);
                    }
                });
    }

    /**
     * Fetches the favourite recipes of memberId through GET memberFavRecipes?memberId=....
     */
    public void memberFavRecipes(int memberId, final DataListResponseHandler<Recipe> handler){
        RecipeService svc = RestfulServiceFactory.createRetrofitService(RecipeService.class);
        Observable<List<Recipe>> obs = svc.favRecipes(memberId);
        obs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Recipe>>() {
                    @Override public void onCompleted() {
                        handler.complete();
                    }

                    @Override public void onError(Throwable e) {
                        handler.failure(e);
                    }

                    @Override public void onNext(List<Recipe> recipes) {
                        handler.success(recipes);
                    }
                });
    }
}
