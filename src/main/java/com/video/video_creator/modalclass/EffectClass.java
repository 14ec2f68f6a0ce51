/*
 * Model for an effect entry with Gson-mapped fields for id, name, asset name, asset, image and
 * video URLs, width, height and duration, plus an unannotated parent link. read rebuilds an object
 * from a Parcel in EffectClass$$Parcelable's layout, setting every field by name through
 * InjectionUtil. CREATOR.createFromParcel returns that object directly rather than a wrapper.
 */
package com.video.video_creator.modalclass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EffectClass
{

    public EffectClass()
    {
    }

    /**
     * Sets only parent; all other fields stay null or 0.
     */
    public EffectClass(EffectClass effectclass)
    {
        parent = effectclass;
    }

    /**
     * Reads duration, parent, video_url, asset_name, image_url, name, width, asset_url, id and
     * height in that order, the order EffectClass$$Parcelable writes them.
     */
    public static EffectClass read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        int key = parcel.readInt();
        // A known key returns the object already built in this read, and a key that is still only
        // reserved throws.
        if (identityMap.containsKey(key))
        {
            if (identityMap.isReserved(key))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (EffectClass)identityMap.get(key);
            }
        }
        // The object enters the map under a reserved slot before its fields, and under the
        // stream's key after them.
        int reservation = identityMap.reserve();
        EffectClass effectclass = new EffectClass();
        identityMap.put(reservation, effectclass);
        // Each name string must match a declared field, so renaming a field needs this string
        // changed too; ints are boxed with Integer.valueOf for setField.
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "duration", Integer.valueOf(parcel.readInt()));
        // parent is read recursively here, before video_url, matching the wrapper's write order.
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "parent", read(parcel, identityMap));
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "video_url", parcel.readString());
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "asset_name", parcel.readString());
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "image_url", parcel.readString());
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "name", parcel.readString());
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "width", Integer.valueOf(parcel.readInt()));
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "asset_url", parcel.readString());
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "id", parcel.readString());
        org.parceler.InjectionUtil.setField(EffectClass.class, effectclass, "height", Integer.valueOf(parcel.readInt()));
        identityMap.put(key, effectclass);
        return effectclass;
    }

    /**
     * Returns the decoded object itself, with the fields EffectClass$$Parcelable wrote.
     */
    public static final Parcelable.Creator<EffectClass> CREATOR = new Parcelable.Creator<EffectClass>() {

        public EffectClass createFromParcel(Parcel parcel)
        {
            return EffectClass.read(parcel, new org.parceler.IdentityCollection());
        }

        // Returns an array of i null slots.
        public EffectClass[] newArray(int i)
        {
            return new EffectClass[i];
        }

    };
    /**
     * Package-private. Only the copy constructor and the parcel reads set it.
     */
    EffectClass parent;
    // Field names match the keys that read() sets by reflection.
    @Expose
    @SerializedName("duration")
    public int duration;
    @Expose
    @SerializedName("asset_name")
    public String asset_name;
    @Expose
    @SerializedName("video_url")
    public String video_url;
    @Expose
    @SerializedName("image_url")
    public String image_url;
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * width, height and duration are ints, so under Gson a missing JSON key leaves them at 0.
     */
    @Expose
    @SerializedName("width")
    public int width;
    @Expose
    @SerializedName("asset_url")
    public String asset_url;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("height")
    public int height;

}
