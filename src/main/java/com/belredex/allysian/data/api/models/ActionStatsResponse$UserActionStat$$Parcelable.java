/*
 * Parceler-style wrapper that lets an ActionStatsResponse.UserActionStat travel through an Android
 * Parcel, including its nested Task list and each Task.Completions. Writing and reading walk the
 * fields in exactly the same order. Every nullable object or list is preceded by an int marker: -1
 * for null, otherwise 1 or the list size. The read methods build new objects from the stream. Any
 * added, removed or reordered field must therefore change in both the matching read and write
 * method at the same position, or every later value is read from the wrong slot.
 */
package com.belredex.allysian.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.entities.Task;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class ActionStatsResponse$UserActionStat$$Parcelable implements Parcelable, ParcelWrapper<ActionStatsResponse.UserActionStat> {

    private ActionStatsResponse.UserActionStat userActionStat$$0;

    /**
     * Android finds this static CREATOR field by name when it rebuilds the wrapper from a parcel.
     */
    @SuppressWarnings("unused")
    public static final Creator$$12 CREATOR = new Creator$$12();

    public static final class Creator$$12 implements Parcelable.Creator<ActionStatsResponse$UserActionStat$$Parcelable> {


        @Override
        public ActionStatsResponse$UserActionStat$$Parcelable createFromParcel(Parcel parcel) {
            return new ActionStatsResponse$UserActionStat$$Parcelable(parcel);
        }

        @Override
        public ActionStatsResponse$UserActionStat$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size for Android to fill.
            return new ActionStatsResponse$UserActionStat$$Parcelable[size];
        }

    }

    public ActionStatsResponse$UserActionStat$$Parcelable(Parcel parcel) {
        // Reads the marker written first by writeToParcel; -1 leaves the wrapped value null and no
        // further fields are read.
        this.userActionStat$$0 = (parcel.readInt() == -1) ? null : readUserActionStat(parcel);
    }

    public ActionStatsResponse$UserActionStat$$Parcelable(ActionStatsResponse.UserActionStat userActionStat) {
        this.userActionStat$$0 = userActionStat;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (userActionStat$$0 == null) {
            // The marker must come before any field so the parcel constructor knows whether fields
            // follow.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeUserActionStat(userActionStat$$0, parcel, flags);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public ActionStatsResponse.UserActionStat getParcel() {
        // Returns the wrapped object itself, which is null when the parcel carried the -1 marker.
        return userActionStat$$0;
    }

    /**
     * Completions carry no null marker of their own here; readTask reads the marker before calling
     * this.
     */
    private Task.Completions readCompletions(Parcel parcel) {
        Task.Completions completions = new Task.Completions();
        completions.count = parcel.readInt();
        completions.points = parcel.readInt();
        return completions;
    }

    private void writeCompletions(Task.Completions completions, Parcel parcel, int flags) {
        parcel.writeInt(completions.count);
        parcel.writeInt(completions.points);
    }

    private Task readTask(Parcel parcel) {
        Task task = new Task();
        // Booleans travel as ints: writeTask writes 1 or 0, and any value other than 1 reads as
        // false.
        task.show_counter_bubble = parcel.readInt() == 1;
        task.period = parcel.readString();
        task.audience = parcel.readInt();
        task.hashKey = parcel.readString();
        task.imageName = parcel.readString();
        task.imagePath = parcel.readString();
        // Completions sit inside the Task stream, so their two ints come between imagePath and
        // completed.
        task.completions = (parcel.readInt() == -1) ? null : readCompletions(parcel);
        task.completed = parcel.readInt();
        task.title = parcel.readString();
        // points is a double on both sides; mixing an int call with a double call here would shift
        // every following field.
        task.points = parcel.readDouble();
        task.maxCompletions = parcel.readInt();
        task.png_icon_name = parcel.readString();
        task.interval = parcel.readString();
        task.id = parcel.readInt();
        task.order = parcel.readInt();
        task.png_icon_path = parcel.readString();
        return task;
    }

    private void writeTask(Task task, Parcel parcel, int flags) {
        parcel.writeInt(task.show_counter_bubble ? 1 : 0);
        parcel.writeString(task.period);
        parcel.writeInt(task.audience);
        parcel.writeString(task.hashKey);
        parcel.writeString(task.imageName);
        parcel.writeString(task.imagePath);
        // A null completions gets -1 so readTask leaves the field null instead of reading two
        // ints.
        if (task.completions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCompletions(task.completions, parcel, flags);
        }
        parcel.writeInt(task.completed);
        parcel.writeString(task.title);
        parcel.writeDouble(task.points);
        parcel.writeInt(task.maxCompletions);
        parcel.writeString(task.png_icon_name);
        parcel.writeString(task.interval);
        parcel.writeInt(task.id);
        parcel.writeInt(task.order);
        parcel.writeString(task.png_icon_path);
    }

    private ActionStatsResponse.UserActionStat readUserActionStat(Parcel parcel) {
        ActionStatsResponse.UserActionStat userActionStat = new ActionStatsResponse.UserActionStat();
        userActionStat.imgFilename = parcel.readString();
        userActionStat.title = parcel.readString();
        userActionStat.png_icon_name = parcel.readString();
        userActionStat.png_stats_icon_path = parcel.readString();
        userActionStat.imgPath = parcel.readString();
        userActionStat.totalAction = parcel.readInt();
        userActionStat.png_stats_icon_name = parcel.readString();
        userActionStat.iconPath = parcel.readString();
        userActionStat.iconFilename = parcel.readString();
        // A negative size is the null-list marker, distinct from 0, which gives an empty list.
        // Example: size 2 followed by markers 1 and -1 yields a list holding one Task and one
        // null.
        int size = parcel.readInt();
        List<Task> tasks;
        if (size < 0) {
            tasks = null;
        } else {
            tasks = new ArrayList<Task>();
            for (int i = 0; i < size; i++) {
                // Each element carries its own marker, so null entries survive the round trip in
                // their original positions.
                Task task = (parcel.readInt() == -1) ? null : readTask(parcel);
                tasks.add(task);
            }
        }
        userActionStat.tasks = tasks;
        // Read only after every list element is consumed, matching the write order in
        // writeUserActionStat.
        userActionStat.categoryId = parcel.readInt();
        userActionStat.group = parcel.readString();
        userActionStat.png_icon_path = parcel.readString();
        return userActionStat;
    }

    private void writeUserActionStat(ActionStatsResponse.UserActionStat userActionStat, Parcel parcel, int flags) {
        parcel.writeString(userActionStat.imgFilename);
        parcel.writeString(userActionStat.title);
        parcel.writeString(userActionStat.png_icon_name);
        parcel.writeString(userActionStat.png_stats_icon_path);
        parcel.writeString(userActionStat.imgPath);
        parcel.writeInt(userActionStat.totalAction);
        parcel.writeString(userActionStat.png_stats_icon_name);
        parcel.writeString(userActionStat.iconPath);
        parcel.writeString(userActionStat.iconFilename);
        if (userActionStat.tasks == null) {
            parcel.writeInt(-1);
        } else {
            // The size is written before the elements so the reader knows how many marker-and-task
            // pairs to consume.
            parcel.writeInt(userActionStat.tasks.size());
            for (Task task : userActionStat.tasks) {
                if (task == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeTask(task, parcel, flags);
                }
            }
        }
        parcel.writeInt(userActionStat.categoryId);
        parcel.writeString(userActionStat.group);
        parcel.writeString(userActionStat.png_icon_path);
    }
}
