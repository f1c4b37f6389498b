/*
 * Wraps a Task so it can travel through an Android Parcel. The Task constructor only holds the
 * object, writeToParcel flattens it, and the Parcel constructor, reached through CREATOR, rebuilds
 * it. Each write helper has a matching read helper. That helper must consume fields in exactly the
 * same order and with the same types, because a Parcel is a flat stream of values with no field
 * names. An int marker of -1 means null and 1 means a value follows, both for the whole Task and
 * for its nested completions.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Task$$Parcelable
    implements Parcelable, ParcelWrapper<Task>
{

    /**
     * The wrapped Task, which may be null; writeToParcel encodes null as the -1 marker.
     */
    private Task task$$0;
    /**
     * The Android framework looks up this static field by the name CREATOR to rebuild wrappers
     * from a Parcel.
     */
    public static final Creator$$30 CREATOR = new Creator$$30();

    public Task$$Parcelable(Parcel parcel$$4)
    {
        // Reads the null marker first; any value other than -1 means a full Task body follows.
        task$$0 = parcel$$4.readInt() != -1 ? readTask(parcel$$4) : null;
    }

    public Task$$Parcelable(Task task$$2)
    {
        task$$0 = task$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        if (task$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeTask(task$$0, parcel$$0, flags);
        }
    }

    private Task readTask(Parcel parcel$$4)
    {
        Task task$$1 = new Task();
        // The boolean travels as an int, and only 1 reads back as true, matching the 0/1 written
        // by writeTask.
        task$$1.show_counter_bubble = parcel$$4.readInt() == 1;
        task$$1.period = parcel$$4.readString();
        task$$1.audience = parcel$$4.readInt();
        task$$1.hashKey = parcel$$4.readString();
        task$$1.imageName = parcel$$4.readString();
        task$$1.imagePath = parcel$$4.readString();
        // Completions carries its own marker in the middle of the stream, so this read must stay
        // between imagePath and completed to keep the later fields aligned.
        task$$1.completions = parcel$$4.readInt() == -1 ? null : readTaskCompletions(parcel$$4);
        task$$1.completed = parcel$$4.readInt();
        task$$1.title = parcel$$4.readString();
        task$$1.points = parcel$$4.readDouble();
        task$$1.maxCompletions = parcel$$4.readInt();
        task$$1.png_icon_name = parcel$$4.readString();
        task$$1.interval = parcel$$4.readString();
        task$$1.id = parcel$$4.readInt();
        task$$1.order = parcel$$4.readInt();
        task$$1.png_icon_path = parcel$$4.readString();
        return task$$1;
    }

    private Task.Completions readTaskCompletions(Parcel parcel$$3)
    {
        Task.Completions completions$$0 = new com.belredex.allysian.data.entities.Task.Completions();
        completions$$0.count = parcel$$3.readInt();
        completions$$0.points = parcel$$3.readInt();
        return completions$$0;
    }

    private void writeTask(Task task, Parcel parcel$$4, int flags)
    {
        // True is written as 1 and false as 0; readTask turns only 1 back into true.
        parcel$$4.writeInt(!task.show_counter_bubble ? 0 : 1);
        parcel$$4.writeString(task.period);
        parcel$$4.writeInt(task.audience);
        parcel$$4.writeString(task.hashKey);
        parcel$$4.writeString(task.imageName);
        parcel$$4.writeString(task.imagePath);
        if(task.completions == null)
        {
            parcel$$4.writeInt(-1);
        } else
        {
            parcel$$4.writeInt(1);
            writeTaskCompletions(task.completions, parcel$$4, flags);
        }
        parcel$$4.writeInt(task.completed);
        parcel$$4.writeString(task.title);
        // Task.points is a double while Completions.points is an int, so writeDouble here and
        // readDouble in readTask must stay paired.
        parcel$$4.writeDouble(task.points);
        parcel$$4.writeInt(task.maxCompletions);
        parcel$$4.writeString(task.png_icon_name);
        parcel$$4.writeString(task.interval);
        parcel$$4.writeInt(task.id);
        parcel$$4.writeInt(task.order);
        parcel$$4.writeString(task.png_icon_path);
    }

    private void writeTaskCompletions(Task.Completions completions, Parcel parcel$$3, int flags)
    {
        parcel$$3.writeInt(completions.count);
        parcel$$3.writeInt(completions.points);
    }

    /**
     * Returns the wrapped Task, whether it was passed in or rebuilt from a Parcel; it may be null.
     */
    public Task getParcel()
    {
        return task$$0;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Both creator methods delegate: createFromParcel runs the Parcel constructor, and newArray
     * only allocates an empty array of the requested size.
     */
    public static final class Creator$$30
        implements android.os.Parcelable.Creator<Task$$Parcelable>
    {

        public Task$$Parcelable createFromParcel(Parcel parcel$$5)
        {
            return new Task$$Parcelable(parcel$$5);
        }

        public Task$$Parcelable[] newArray(int size)
        {
            return new Task$$Parcelable[size];
        }

        public Creator$$30()
        {
        }
    }

}
