/*
 * Holds one audio entry (title, path, album, duration, image Uri and an optional parent entry) as
 * public fields, and can rebuild one from a Parcel. read follows the same key-and-identity scheme
 * and field order as AudioClass$$Parcelable, but sets each field by name through InjectionUtil.
 * CREATOR.createFromParcel returns the rebuilt object directly.
 */
package com.video.video_creator.modalclass;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class AudioClass
{

    public AudioClass()
    {
    }

    /**
     * Sets only parent; every other field keeps its default of null or 0.
     */
    public AudioClass(AudioClass audioclass)
    {
        parent = audioclass;
    }

    /**
     * parent stays null, so an object built here ends its chain at itself.
     */
    public AudioClass(String title, String path, int duration, Uri image, String album)
    {
        this.title = title;
        this.path = path;
        this.duration = duration;
        this.image = image;
        this.album = album;
    }

    /**
     * Reads duration, album, image, title, parent and path in that order, the order
     * AudioClass$$Parcelable writes them.
     */
    public static AudioClass read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        int key = parcel.readInt();
        if (identityMap.containsKey(key))
        {
            if (identityMap.isReserved(key))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (AudioClass)identityMap.get(key);
            }
        }
        // The object is put in the map before its fields are read, including the recursive parent
        // read a few lines below.
        int reservation = identityMap.reserve();
        AudioClass audioclass = new AudioClass();
        identityMap.put(reservation, audioclass);
        // Fields are set by name through InjectionUtil, so renaming any of these fields needs the
        // matching string here changed too.
        org.parceler.InjectionUtil.setField(AudioClass.class, audioclass, "duration", Integer.valueOf(parcel.readInt()));
        org.parceler.InjectionUtil.setField(AudioClass.class, audioclass, "album", parcel.readString());
        org.parceler.InjectionUtil.setField(AudioClass.class, audioclass, "image", (Uri)parcel.readParcelable(AudioClass.class.getClassLoader()));
        org.parceler.InjectionUtil.setField(AudioClass.class, audioclass, "title", parcel.readString());
        org.parceler.InjectionUtil.setField(AudioClass.class, audioclass, "parent", read(parcel, identityMap));
        org.parceler.InjectionUtil.setField(AudioClass.class, audioclass, "path", parcel.readString());
        identityMap.put(key, audioclass);
        return audioclass;
    }

    public static final Parcelable.Creator<AudioClass> CREATOR = new Parcelable.Creator<AudioClass>() {

        public AudioClass createFromParcel(Parcel parcel)
        {
            // The decoded object itself is returned, with the fields AudioClass$$Parcelable wrote.
            return AudioClass.read(parcel, new org.parceler.IdentityCollection());
        }

        // Returns an array of i null slots.
        public AudioClass[] newArray(int i)
        {
            return new AudioClass[i];
        }

    };
    public String title;
    public String path;
    public String album;
    public AudioClass parent;
    public int duration;
    public Uri image;

}
