/*
 * Gson model mapping nine snake_case JSON keys about one user video, such as video_title,
 * username, thumbnail_url and users_video_url, onto String fields marked @Expose.
 */
package com.video.video_creator.modalclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VideoDetail
{

    public VideoDetail()
    {
    }

    @Expose
    @SerializedName("user_video_download")
    public String userVideoDownload;
    @Expose
    @SerializedName("video_format")
    public String videoFormat;
    @Expose
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    @Expose
    @SerializedName("user_video_view")
    public String userVideoView;
    @Expose
    @SerializedName("user_video_share")
    public String userVideoShare;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("users_video_url")
    public String usersVideoUrl;
    /**
     * Unlike the other fields this one is private, so code outside the class cannot read it
     * directly.
     */
    @Expose
    @SerializedName("users_video_id")
    private String usersVideoId;
    @Expose
    @SerializedName("video_title")
    public String videoTitle;
}
