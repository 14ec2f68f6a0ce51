/*
 * Gson model for a response with an Integer success value and a Category list, which stays null
 * when the JSON lacks categoryDetail.
 */
package com.video.video_creator.modalclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse
{

    public CategoryResponse()
    {
        categoryDetail = null;
    }

    @Expose
    @SerializedName("categoryDetail")
    public List<Category> categoryDetail;
    @Expose
    @SerializedName("success")
    private Integer success;
}
