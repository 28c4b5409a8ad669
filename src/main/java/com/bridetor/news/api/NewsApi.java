package com.bridetor.news.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsApi {
    /**
     * The articles of the publisher; the server refuses an unknown key.
     */
    @GET("v1/articles")
    Call<List<Article>> getArticles(@Query("key") String key, @Query("publisher_id") String publisherId);
}
