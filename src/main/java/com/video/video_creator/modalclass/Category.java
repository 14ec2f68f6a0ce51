/*
 * Gson model mapping the JSON keys cat_id, cat_image and cat_name onto three String fields, each
 * marked @Expose.
 */
package com.video.video_creator.modalclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Category
{

    public Category()
    {
    }

    @Expose
    @SerializedName("cat_id")
    public String catId;
    @Expose
    @SerializedName("cat_image")
    public String catImage;
    @Expose
    @SerializedName("cat_name")
    private String catName;
}
