/*
 * Wraps a Task.Completions, which has two int fields, so it can be written to and rebuilt from an
 * Android Parcel. writeToParcel emits -1 for null, or 1 followed by count and points. The Parcel
 * constructor, reached through CREATOR, reads the marker and then the two ints in the same order.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Task$Completions$$Parcelable
    implements Parcelable, ParcelWrapper<Task.Completions>
{

    private Task.Completions completions$$0;
    public static final Creator$$32 CREATOR = new Creator$$32();

    public Task$Completions$$Parcelable(Parcel parcel$$3)
    {
        // Any marker other than -1 is taken as present, so count is read next.
        completions$$0 = parcel$$3.readInt() != -1 ? readTaskCompletions(parcel$$3) : null;
    }

    public Task$Completions$$Parcelable(Task.Completions completions$$2)
    {
        completions$$0 = completions$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        if (completions$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeTaskCompletions(completions$$0, parcel$$0, flags);
        }
    }

    private Task.Completions readTaskCompletions(Parcel parcel$$3)
    {
        Task.Completions completions$$1 = new com.belredex.allysian.data.entities.Task.Completions();
        // count is read before points, mirroring writeTaskCompletions; swapping either side would
        // silently exchange the two values.
        completions$$1.count = parcel$$3.readInt();
        completions$$1.points = parcel$$3.readInt();
        return completions$$1;
    }

    private void writeTaskCompletions(Task.Completions completions, Parcel parcel$$3, int flags)
    {
        parcel$$3.writeInt(completions.count);
        parcel$$3.writeInt(completions.points);
    }

    public Task.Completions getParcel()
    {
        // Returns the wrapped object, possibly null, as given or as rebuilt.
        return completions$$0;
    }

    public int describeContents()
    {
        return 0;
    }

    public static final class Creator$$32
        implements android.os.Parcelable.Creator<Task$Completions$$Parcelable>
    {

        public Task$Completions$$Parcelable createFromParcel(Parcel parcel$$4)
        {
            return new Task$Completions$$Parcelable(parcel$$4);
        }

        public Task$Completions$$Parcelable[] newArray(int size)
        {
            return new Task$Completions$$Parcelable[size];
        }

        public Creator$$32()
        {
        }
    }

}
