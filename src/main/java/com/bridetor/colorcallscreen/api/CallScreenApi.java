package com.bridetor.colorcallscreen.api;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CallScreenApi {
    /**
     * The _p parameter is zero-based here; CategoryDetailsFragment passes its page minus one.
     */
    @GET("v1/bg?_l=100&_s=popularity,desc")
    Single<List<BgModel>> getBgs(@Query("_p") int page, @Query("category") String category);

    @GET("v1/categories?_l=100")
    Single<List<CategoryModel>> getCategories();
}
