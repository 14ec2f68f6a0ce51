/*
 * Gson model for a response with a Boolean success flag and a VideoDetail list read from
 * video_detail, null when that key is absent.
 */
package com.video.video_creator.modalclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse
{

    public VideoResponse()
    {
        videoDetail = null;
    }

    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("video_detail")
    public List<VideoDetail> videoDetail;
}
