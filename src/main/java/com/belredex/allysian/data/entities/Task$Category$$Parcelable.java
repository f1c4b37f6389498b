/*
 * Wraps a Task.Category, including its nested Completions and its list of Tasks, for an Android
 * Parcel. writeToParcel goes through writeTaskCategory, which calls writeTaskCompletions once and
 * writeTask for each list entry. The Parcel constructor mirrors this through readTaskCategory,
 * readTaskCompletions and readTask. Read and write order must match field for field, since the
 * stream carries only values. Null is encoded with an int -1 for the category, its completions,
 * the tasks list and each task entry. The Task and Completions layouts repeat those in the
 * single-object wrappers, so a field change needs the same edit in every copy.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Task$Category$$Parcelable
    implements Parcelable, ParcelWrapper<Task.Category>
{

    /**
     * The wrapped category, possibly null.
     */
    private Task.Category category$$0;
    public static final Creator$$31 CREATOR = new Creator$$31();

    public Task$Category$$Parcelable(Parcel parcel$$8)
    {
        // A marker of -1 yields a null category; any other value means the full category body
        // follows.
        category$$0 = parcel$$8.readInt() != -1 ? readTaskCategory(parcel$$8) : null;
    }

    public Task$Category$$Parcelable(Task.Category category$$2)
    {
        category$$0 = category$$2;
    }

    public void writeToParcel(Parcel parcel$$4, int flags)
    {
        if (category$$0 == null) {
            parcel$$4.writeInt(-1);
        } else {
            parcel$$4.writeInt(1);
            writeTaskCategory(category$$0, parcel$$4, flags);
        }
    }

    private Task.Category readTaskCategory(Parcel parcel$$8)
    {
        Task.Category category$$1 = new com.belredex.allysian.data.entities.Task.Category();
        category$$1.image_name = parcel$$8.readString();
        category$$1.imagePath = parcel$$8.readString();
        // Only -1 gives null completions; any other marker means two ints, count then points,
        // follow.
        category$$1.completions = parcel$$8.readInt() == -1 ? null : readTaskCompletions(parcel$$8);
        category$$1.description = parcel$$8.readString();
        category$$1.id = parcel$$8.readInt();
        category$$1.title = parcel$$8.readString();
        // The list length also serves as the null marker. A negative size gives a null list and 0
        // gives an empty one. For example, a stored size of 2 makes the loop read two entries,
        // each with its own marker.
        int size = parcel$$8.readInt();
        ArrayList<Task> list;
        if(size < 0)
        {
            list = null;
        } else
        {
            list = new ArrayList<>();
            for(int i = 0; i < size; i++)
            {
                // Every entry has its own marker, so null tasks inside the list come back as null
                // elements, not as skipped ones.
                Task task$$0 = parcel$$8.readInt() != -1 ? readTask(parcel$$8) : null;
                list.add(task$$0);
            }

        }
        category$$1.tasks = list;
        // group and order sit after the whole task list, so they are reached only once every entry
        // has been consumed.
        category$$1.group = parcel$$8.readString();
        category$$1.order = parcel$$8.readInt();
        return category$$1;
    }

    private Task.Completions readTaskCompletions(Parcel parcel$$7)
    {
        Task.Completions completions$$0 = new com.belredex.allysian.data.entities.Task.Completions();
        completions$$0.count = parcel$$7.readInt();
        completions$$0.points = parcel$$7.readInt();
        return completions$$0;
    }

    private Task readTask(Parcel parcel$$9)
    {
        Task task$$1 = new Task();
        // Only an int of 1 reads back as true, matching the 0/1 encoding in writeTask.
        task$$1.show_counter_bubble = parcel$$9.readInt() == 1;
        task$$1.period = parcel$$9.readString();
        task$$1.audience = parcel$$9.readInt();
        task$$1.hashKey = parcel$$9.readString();
        task$$1.imageName = parcel$$9.readString();
        task$$1.imagePath = parcel$$9.readString();
        task$$1.completions = parcel$$9.readInt() == -1 ? null : readTaskCompletions(parcel$$9);
        task$$1.completed = parcel$$9.readInt();
        task$$1.title = parcel$$9.readString();
        task$$1.points = parcel$$9.readDouble();
        task$$1.maxCompletions = parcel$$9.readInt();
        task$$1.png_icon_name = parcel$$9.readString();
        task$$1.interval = parcel$$9.readString();
        task$$1.id = parcel$$9.readInt();
        task$$1.order = parcel$$9.readInt();
        task$$1.png_icon_path = parcel$$9.readString();
        return task$$1;
    }

    private void writeTaskCategory(Task.Category category, Parcel parcel$$7, int flags)
    {
        parcel$$7.writeString(category.image_name);
        parcel$$7.writeString(category.imagePath);
        if(category.completions == null)
        {
            parcel$$7.writeInt(-1);
        } else
        {
            parcel$$7.writeInt(1);
            writeTaskCompletions(category.completions, parcel$$7, flags);
        }
        parcel$$7.writeString(category.description);
        parcel$$7.writeInt(category.id);
        parcel$$7.writeString(category.title);
        // A null list is written as -1 in the size slot. readTaskCategory turns it back into null
        // because it treats any negative size as absent.
        if(category.tasks == null)
        {
            parcel$$7.writeInt(-1);
        } else
        {
            // The size comes before the entries so the reader knows how many marker-plus-task
            // records to read.
            parcel$$7.writeInt(category.tasks.size());
            for(Task task : category.tasks)
            {
                // A null element still takes one int slot (-1), which keeps the entry count equal
                // to the size written above.
                if(task == null)
                {
                    parcel$$7.writeInt(-1);
                } else
                {
                    parcel$$7.writeInt(1);
                    writeTask(task, parcel$$7, flags);
                }
            }
        }
        parcel$$7.writeString(category.group);
        parcel$$7.writeInt(category.order);
    }

    private void writeTaskCompletions(Task.Completions completions, Parcel parcel$$7, int flags)
    {
        parcel$$7.writeInt(completions.count);
        parcel$$7.writeInt(completions.points);
    }

    private void writeTask(Task task, Parcel parcel$$9, int flags)
    {
        parcel$$9.writeInt(!task.show_counter_bubble ? 0 : 1);
        parcel$$9.writeString(task.period);
        parcel$$9.writeInt(task.audience);
        parcel$$9.writeString(task.hashKey);
        parcel$$9.writeString(task.imageName);
        parcel$$9.writeString(task.imagePath);
        if(task.completions == null)
        {
            parcel$$9.writeInt(-1);
        } else
        {
            parcel$$9.writeInt(1);
            writeTaskCompletions(task.completions, parcel$$9, flags);
        }
        parcel$$9.writeInt(task.completed);
        parcel$$9.writeString(task.title);
        // points is written as a double here, while Completions.points is written as an int;
        // readTask must use readDouble at the same position.
        parcel$$9.writeDouble(task.points);
        parcel$$9.writeInt(task.maxCompletions);
        parcel$$9.writeString(task.png_icon_name);
        parcel$$9.writeString(task.interval);
        parcel$$9.writeInt(task.id);
        parcel$$9.writeInt(task.order);
        parcel$$9.writeString(task.png_icon_path);
    }

    /**
     * Returns the wrapped category, whether it was passed in or rebuilt; it may be null.
     */
    public Task.Category getParcel()
    {
        return category$$0;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an empty array
     * of the requested size.
     */
    public static final class Creator$$31
        implements android.os.Parcelable.Creator<Task$Category$$Parcelable>
    {

        public Task$Category$$Parcelable createFromParcel(Parcel parcel$$10)
        {
            return new Task$Category$$Parcelable(parcel$$10);
        }

        public Task$Category$$Parcelable[] newArray(int size)
        {
            return new Task$Category$$Parcelable[size];
        }

        public Creator$$31()
        {
        }
    }

}
