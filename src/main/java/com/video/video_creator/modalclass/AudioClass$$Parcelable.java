/*
 * Carries one AudioClass and its chain of parent objects through an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel each start a fresh IdentityCollection, so shared references are
 * tracked only within one parcelled entry. write emits each object's key and fields once, and only
 * the key on later references. read consumes that same stream to rebuild the chain.
 */
package com.video.video_creator.modalclass;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps one AudioClass for a Parcel. read() and write() must keep the same field order: duration,
 * album, image, title, parent, path.
 */
public class AudioClass$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper
{

    public AudioClass$$Parcelable(AudioClass audioclass)
    {
        audio = audioclass;
    }

    public static AudioClass read(Parcel parcel, org.parceler.IdentityCollection identityMap)
    {
        int key = parcel.readInt();
        // A key the map already holds returns the object built earlier in this read; if that key
        // is still only reserved, read throws instead.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (AudioClass)identityMap.get(key);
            }
        }
        // The new object is entered under a reserved slot before any field is read, and under the
        // stream's key only after all of them are read.
        int reservation = identityMap.reserve();
        AudioClass audioclass = new AudioClass();
        identityMap.put(reservation, audioclass);
        audioclass.duration = parcel.readInt();
        audioclass.album = parcel.readString();
        audioclass.image = (Uri)parcel.readParcelable(AudioClass$$Parcelable.class.getClassLoader());
        audioclass.title = parcel.readString();
        audioclass.parent = read(parcel, identityMap);
        audioclass.path = parcel.readString();
        identityMap.put(key, audioclass);
        return audioclass;
    }

    private static void write(AudioClass audioclass, Parcel parcel, int i, org.parceler.IdentityCollection identityMap)
    {
        // An object already written in this call is emitted as its key alone. If A.parent is B and
        // B.parent is A, writing A emits A's key and fields up to title, then B's key and fields
        // up to title, then A's key alone, then B's path and A's path.
        int key = identityMap.getKey(audioclass);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(audioclass));
            parcel.writeInt(audioclass.duration);
            parcel.writeString(audioclass.album);
            parcel.writeParcelable(audioclass.image, i);
            parcel.writeString(audioclass.title);
            write(audioclass.parent, parcel, i, identityMap);
            parcel.writeString(audioclass.path);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public final Object getParcel()
    {
        return audio;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(audio, parcel, i, new org.parceler.IdentityCollection());
    }

    public static final Parcelable.Creator<AudioClass$$Parcelable> CREATOR = new Parcelable.Creator<AudioClass$$Parcelable>() {

        public AudioClass$$Parcelable createFromParcel(Parcel parcel)
        {
            return new AudioClass$$Parcelable(AudioClass$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public AudioClass$$Parcelable[] newArray(int i)
        {
            return new AudioClass$$Parcelable[i];
        }

    };
    private AudioClass audio;

}
