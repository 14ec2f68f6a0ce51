/*
 * Carries one EffectClass and its chain of parent objects through an Android Parcel, with the same
 * identity scheme as the AudioClass wrapper. Each writeToParcel or createFromParcel call uses a
 * fresh IdentityCollection, each object is written once with its key, and later references are
 * written as the key alone. Unlike the audio layout, parent comes second, right after duration, so
 * read and write must keep that position.
 */
package com.video.video_creator.modalclass;

import android.os.Parcel;
import android.os.Parcelable;

public class EffectClass$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper
{

    public EffectClass$$Parcelable(EffectClass effectclass)
    {
        effect = effectclass;
    }

    public static EffectClass read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        int key = parcel.readInt();
        // A key already in the map yields the object built earlier in this read; one that is still
        // only reserved makes read throw.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (EffectClass)identityMap.get(key);
            }
        }
        // The object is put in the map under a reserved slot first, and under the stream's key
        // once every field, parent included, has been read.
        int reservation = identityMap.reserve();
        EffectClass effectclass = new EffectClass();
        identityMap.put(reservation, effectclass);
        effectclass.duration = parcel.readInt();
        // The whole parent chain sits between duration and video_url in the stream.
        effectclass.parent = read(parcel, identityMap);
        effectclass.video_url = parcel.readString();
        effectclass.asset_name = parcel.readString();
        effectclass.image_url = parcel.readString();
        effectclass.name = parcel.readString();
        effectclass.width = parcel.readInt();
        effectclass.asset_url = parcel.readString();
        effectclass.id = parcel.readString();
        effectclass.height = parcel.readInt();
        identityMap.put(key, effectclass);
        return effectclass;
    }

    private static void write(EffectClass effectclass, Parcel parcel, int i, org.parceler.IdentityCollection identityMap)
    {
        // For an effect whose parent is itself, write emits its key and duration, then its key
        // again as the parent, then the eight remaining fields.
        int key = identityMap.getKey(effectclass);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(effectclass));
            parcel.writeInt(effectclass.duration);
            write(effectclass.parent, parcel, i, identityMap);
            parcel.writeString(effectclass.video_url);
            parcel.writeString(effectclass.asset_name);
            parcel.writeString(effectclass.image_url);
            parcel.writeString(effectclass.name);
            parcel.writeInt(effectclass.width);
            parcel.writeString(effectclass.asset_url);
            parcel.writeString(effectclass.id);
            parcel.writeInt(effectclass.height);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public final Object getParcel()
    {
        return effect;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(effect, parcel, i, new org.parceler.IdentityCollection());
    }

    public static final Parcelable.Creator<EffectClass$$Parcelable> CREATOR = new Parcelable.Creator<EffectClass$$Parcelable>() {

        public EffectClass$$Parcelable createFromParcel(Parcel parcel)
        {
            return new EffectClass$$Parcelable(EffectClass$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public EffectClass$$Parcelable[] newArray(int i)
        {
            return new EffectClass$$Parcelable[i];
        }

    };
    private EffectClass effect;

}
