package com.belredex.allysian.data.api.models;

import android.os.Parcelable;

import com.belredex.allysian.data.entities.Category;

/**
 * A task type (action) of the dashboard. Handed to the camera screen as a Parcelable.
 */
public class TaskTypeResponse implements Parcelable {
    public int id;
    public String title;
    public String hashkey;
    public int photo_verify;
    public String linkto_url;
    public Category.Linkto linkto;

    public TaskTypeResponse() {
    }

    protected TaskTypeResponse(android.os.Parcel in) {
        id = in.readInt();
        title = in.readString();
        hashkey = in.readString();
        photo_verify = in.readInt();
        linkto_url = in.readString();
        if (in.readInt() == 1) {
            linkto = new Category.Linkto();
            linkto.value = in.readString();
            linkto.title = in.readString();
        }
    }

    /**
     * Takes over a dashboard task of a category.
     */
    public void cloneFromTask(Category.Task task) {
        id = task.id;
        title = task.title;
        hashkey = task.hashkey;
        photo_verify = task.photo_verify;
        linkto_url = task.linkto_url;
        linkto = task.linkto;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(hashkey);
        dest.writeInt(photo_verify);
        dest.writeString(linkto_url);
        dest.writeInt(linkto == null ? -1 : 1);
        if (linkto != null) {
            dest.writeString(linkto.value);
            dest.writeString(linkto.title);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskTypeResponse> CREATOR = new Creator<TaskTypeResponse>() {
        @Override
        public TaskTypeResponse createFromParcel(android.os.Parcel in) {
            return new TaskTypeResponse(in);
        }

        @Override
        public TaskTypeResponse[] newArray(int size) {
            return new TaskTypeResponse[size];
        }
    };
}
