/*
 * Retrofit endpoint declaration: createVideo POSTs to videos/{id}/created, with the id in the path
 * and device_id as a query parameter, and returns the raw response body.
 */
package com.video.video_creator.api;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface VideoApi {

    @POST("videos/{id}/created")
    Call<ResponseBody> createVideo(@Path("id") String id,
                                   @Query("device_id") String deviceId
    );

}
