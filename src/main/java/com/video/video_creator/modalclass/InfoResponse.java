/*
 * Gson model for a response with a Boolean success flag and an InfoItem list, left null when the
 * JSON lacks info.
 */
package com.video.video_creator.modalclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoResponse
{

    public InfoResponse()
    {
        info = null;
    }

    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("info")
    public List<InfoItem> info;
}
