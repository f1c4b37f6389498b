/*
 * Turns a single ActivityItem.TaskCategory into a -1 or 1 marker followed, when present, by its
 * eighteen strings, and rebuilds it from the same sequence. The read and write helpers list the
 * strings in an order different from the class's declaration order, and the two helpers must match
 * each other rather than the declarations.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Holds one TaskCategory reference, which getParcel hands back.
 */
public class ActivityItem$TaskCategory$$Parcelable
        implements Parcelable, ParcelWrapper<ActivityItem.TaskCategory> {

    /**
     * Android looks up this public static CREATOR field by name when it rebuilds a parcelled
     * wrapper of this class.
     */
    public static final Creator$$45 CREATOR
            = new Creator$$45();
    private ActivityItem.TaskCategory taskCategory;

    public ActivityItem$TaskCategory$$Parcelable(Parcel parcel) {
        // -1 yields a null TaskCategory and reads nothing more; otherwise all eighteen strings
        // follow.
        this.taskCategory = parcel.readInt() == -1 ? null : readTaskCategory(parcel);
    }

    public ActivityItem$TaskCategory$$Parcelable(ActivityItem.TaskCategory taskCategory) {
        this.taskCategory = taskCategory;
    }

    /**
     * A null TaskCategory writes only its marker and returns.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (taskCategory == null) {
            parcel.writeInt(-1);
            return;
        } else {
            parcel.writeInt(1);
        }
        writeTaskCategory(taskCategory, parcel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$45 implements Parcelable.Creator<ActivityItem$TaskCategory$$Parcelable> {

        @Override
        public ActivityItem$TaskCategory$$Parcelable createFromParcel(Parcel source) {
            return new ActivityItem$TaskCategory$$Parcelable(source);
        }

        @Override
        public ActivityItem$TaskCategory$$Parcelable[] newArray(int size) {
            return new ActivityItem$TaskCategory$$Parcelable[size];
        }
    }

    /**
     * Reads the strings in writeTaskCategory's order; inserting a field in one helper but not the
     * other would shift every later color onto the wrong field.
     */
    private ActivityItem.TaskCategory readTaskCategory(Parcel parcel) {
        ActivityItem.TaskCategory generated_impl_target = new ActivityItem.TaskCategory();
        generated_impl_target.count_circle_color = parcel.readString();
        generated_impl_target.icon_web_modal_count_fg_color = parcel.readString();
        generated_impl_target.icon_web_activity_detail_unselected_color = parcel.readString();
        generated_impl_target.icon_web_activity_detail_selected_color = parcel.readString();
        generated_impl_target.overlay_button_color = parcel.readString();
        generated_impl_target.icon_web_modal_count_bg_color = parcel.readString();
        generated_impl_target.svg_icon_name = parcel.readString();
        generated_impl_target.icon_web_activity_detail_count_bg_color = parcel.readString();
        generated_impl_target.icon_web_activity_detail_count_fg_color = parcel.readString();
        generated_impl_target.svg_icon_path = parcel.readString();
        generated_impl_target.iconActivityCircleBgColor = parcel.readString();
        generated_impl_target.overlay_bg_color = parcel.readString();
        generated_impl_target.png_icon_name = parcel.readString();
        generated_impl_target.icon_activity_circle_bg_color = parcel.readString();
        generated_impl_target.icon_activity_circle_fg_color = parcel.readString();
        generated_impl_target.icon_web_modal_unselected_color = parcel.readString();
        generated_impl_target.icon_web_modal_selected_color = parcel.readString();
        generated_impl_target.png_icon_path = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Writes the eighteen strings in readTaskCategory's order; null strings are carried by
     * writeString itself.
     */
    private void writeTaskCategory(ActivityItem.TaskCategory ActivityItem$TaskCategory$$Parcelable,
                                   Parcel parcel, int flags) {
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.count_circle_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.icon_web_modal_count_fg_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable
                .icon_web_activity_detail_unselected_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable
                .icon_web_activity_detail_selected_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.overlay_button_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.icon_web_modal_count_bg_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.svg_icon_name);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable
                .icon_web_activity_detail_count_bg_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable
                .icon_web_activity_detail_count_fg_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.svg_icon_path);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.iconActivityCircleBgColor);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.overlay_bg_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.png_icon_name);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.icon_activity_circle_bg_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.icon_activity_circle_fg_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.icon_web_modal_unselected_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.icon_web_modal_selected_color);
        parcel.writeString(ActivityItem$TaskCategory$$Parcelable.png_icon_path);
    }

    /**
     * Returns the wrapped TaskCategory, which may be null.
     */
    @Override
    public ActivityItem.TaskCategory getParcel() {
        return taskCategory;
    }
}
