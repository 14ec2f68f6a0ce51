/*
 * Gson maps the JSON keys "success" and "EffectClass" onto these fields; a missing key leaves the
 * matching field null.
 */
package com.video.video_creator.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.video.video_creator.modalclass.EffectClass;

import java.util.List;

public class EffectResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("EffectClass")
    @Expose
    public List<EffectClass> effectClasses = null;

}
