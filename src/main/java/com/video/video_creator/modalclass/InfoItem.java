/*
 * Gson model mapping the JSON keys id and image onto two @Expose String fields.
 */
package com.video.video_creator.modalclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InfoItem
{

    public InfoItem()
    {
    }

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("image")
    public String image;
}
