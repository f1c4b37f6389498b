/*
 * Turns an ActivityItem and every object it holds into a sequence of values in an Android Parcel,
 * and rebuilds the item from that sequence, so it can be stored as a Parcelable while Parceler's
 * ParcelWrapper exposes the plain object. writeToParcel writes a null marker and then hands the
 * item to writeActivityItem, which writes each field in a fixed order and calls one write helper
 * per nested type. The Parcel constructor reads the marker and runs the matching read helpers in
 * exactly the same order. Nullable objects are preceded by a -1 or 1 marker and lists by their
 * size. The stream carries no field names, so both sides must keep the same order.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

/**
 * Holds one ActivityItem reference, either supplied by a caller for writing or rebuilt from a
 * Parcel; getParcel returns it in both cases.
 */
public class ActivityItem$$Parcelable
        implements Parcelable, ParcelWrapper<ActivityItem> {

    /**
     * Android looks up a public static field named CREATOR when it rebuilds a Parcelable of this
     * class, so the field must keep that name and stay public and static.
     */
    public static final Creator$$40 CREATOR
            = new Creator$$40();
    /**
     * The wrapped item; null is allowed and travels as a lone -1 marker.
     */
    private ActivityItem activityItem;

    /**
     * Reads the leading marker first: -1 means the writer had a null item and nothing more follows
     * for it, while any other value means the full field sequence read by readActivityItem
     * follows.
     */
    public ActivityItem$$Parcelable(Parcel parcel) {
        this.activityItem = parcel.readInt() == -1 ? null : readActivityItem(parcel);
    }

    /**
     * Keeps the given reference itself, so any change made to the item before writeToParcel runs
     * shows up in the parcel.
     */
    public ActivityItem$$Parcelable(ActivityItem activityItem) {
        this.activityItem = activityItem;
    }

    /**
     * The early return after -1 keeps a null item to a single int, which is exactly what the
     * Parcel constructor consumes before it stops.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1 marks a null item, 1 a present one
        if (activityItem == null) {
            parcel.writeInt(-1);
            return;
        } else {
            parcel.writeInt(1);
        }
        writeActivityItem(activityItem, parcel, flags);
    }

    /**
     * Returns 0 because none of the written values is a file descriptor or another special object
     * that Android would need flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Factory that Android calls through CREATOR: createFromParcel delegates to the Parcel
     * constructor, and newArray supplies typed arrays.
     */
    public static final class Creator$$40 implements Parcelable.Creator<ActivityItem$$Parcelable> {

        @Override
        public ActivityItem$$Parcelable createFromParcel(Parcel source) {
            return new ActivityItem$$Parcelable(source);
        }

        @Override
        public ActivityItem$$Parcelable[] newArray(int size) {
            // As with any new Java object array, every slot starts out null.
            return new ActivityItem$$Parcelable[size];
        }
    }

    /**
     * Rebuilds the item field by field, in the same order writeActivityItem wrote them. Each read
     * consumes the next value in the stream, so reading a String where an int was written, or
     * skipping a marker, shifts every later field onto the wrong data. Nested objects and lists
     * are read through their own helpers after the marker or size that precedes them.
     */
    private ActivityItem readActivityItem(Parcel parcel) {
        ActivityItem generated_impl_target = new ActivityItem();
        // size serves both user_tasks and users; each use reads a fresh value from the stream
        // before the loop that depends on it.
        int size;
        // A negative size marks a null list
        if ((size = parcel.readInt()) < 0) {
            generated_impl_target.user_tasks = null;
        } else {
            generated_impl_target.user_tasks = new ArrayList();
            // Each element carries its own marker. A list written as [taskA, null] arrives as size
            // 2, then 1 and taskA's fields, then -1, and is rebuilt with the null kept in second
            // place.
            for (int i$member$ = 0; i$member$ < size; i$member$++) {
                generated_impl_target.user_tasks.add(parcel.readInt() ==
                        -1 ? null : readTask(parcel));
            }
        }
        generated_impl_target.actionTitle = parcel.readString();
        generated_impl_target.icon_name_small = parcel.readString();
        generated_impl_target.showCategoryTasks = parcel.readString();
        // Same marker rule as the outer item: -1 leaves icon null and reads nothing more for it,
        // while 1 means readIcon's four strings follow.
        generated_impl_target.icon = parcel.readInt() == -1 ? null : readIcon(parcel);
        generated_impl_target.photo_verify = parcel.readInt();
        generated_impl_target.actionDescription = parcel.readString();
        generated_impl_target.icon_name = parcel.readString();
        generated_impl_target.userLiked = parcel.readInt();
        generated_impl_target.task_count = parcel.readString();
        generated_impl_target.image_name_large = parcel.readString();
        generated_impl_target.activityId = parcel.readString();
        generated_impl_target.image_name = parcel.readString();
        generated_impl_target.image_name_med = parcel.readString();
        generated_impl_target.highlight = parcel.readString();
        // Booleans travel as ints; only 1 reads back as true, so the 0 written for false, or any
        // other value, gives false.
        generated_impl_target.bad_flagged_by_me = parcel.readInt() == 1;
        generated_impl_target.icon_name_med = parcel.readString();
        generated_impl_target.id = parcel.readString();
        generated_impl_target.timestamp = parcel.readString();
        generated_impl_target.likes = parcel.readString();
        generated_impl_target.summary = parcel.readString();
        generated_impl_target.hashKey = parcel.readString();
        generated_impl_target.audience = parcel.readString();
        // source_data itself holds a UserEntity behind a further marker, which readDataSource
        // handles.
        generated_impl_target.source_data =
                parcel.readInt() == -1 ? null : readDataSource(parcel);
        generated_impl_target.summaryIconPath = parcel.readString();
        generated_impl_target.object_id =
                parcel.readInt() == -1 ? null : readObjectID(parcel);
        // Second list, with the same layout as user_tasks: a negative size leaves users null, and
        // otherwise size entries follow, each led by its own marker.
        if ((size = parcel.readInt()) < 0) {
            generated_impl_target.users = null;
        } else {
            generated_impl_target.users = new ArrayList();
            for (int i$member$ = 0; i$member$ < size; i$member$++) {
                generated_impl_target.users.add(parcel.readInt() ==
                        -1 ? null : readUserEntity(parcel));
            }
        }
        generated_impl_target.commentCount = parcel.readString();
        // related_object keeps its badge data behind one more marker, read inside
        // readRelatedObject.
        generated_impl_target.related_object =
                parcel.readInt() == -1 ? null : readRelatedObject(parcel);
        generated_impl_target.cardSize = parcel.readString();
        generated_impl_target.summary_icon_name = parcel.readString();
        generated_impl_target.linkto =
                parcel.readInt() == -1 ? null : readLinkTo(parcel);
        generated_impl_target.icon_path = parcel.readString();
        generated_impl_target.image_path = parcel.readString();
        generated_impl_target.user_env_id = parcel.readString();
        generated_impl_target.icon_name_large = parcel.readString();
        generated_impl_target.activityType = parcel.readString();
        generated_impl_target.image_name_small = parcel.readString();
        generated_impl_target.user = parcel.readString();
        // task_category is the last nested object; the two strings after it close the sequence and
        // must stay last on both sides.
        generated_impl_target.task_category =
                parcel.readInt() == -1 ? null : readTaskCategory(parcel);
        generated_impl_target.source_model = parcel.readString();
        generated_impl_target.video_id = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads one Task in the order writeTask uses. points is read with readDouble to match
     * writeDouble; reading it as an int would misalign every field after it.
     */
    private Task readTask(Parcel parcel) {
        Task generated_impl_target = new Task();
        generated_impl_target.show_counter_bubble = parcel.readInt() == 1;
        generated_impl_target.period = parcel.readString();
        generated_impl_target.audience = parcel.readInt();
        generated_impl_target.hashKey = parcel.readString();
        generated_impl_target.imageName = parcel.readString();
        generated_impl_target.imagePath = parcel.readString();
        // completions is optional and carries its own -1 or 1 marker.
        generated_impl_target.completions =
                parcel.readInt() == -1 ? null : readTaskCompletions(parcel);
        generated_impl_target.completed = parcel.readInt();
        generated_impl_target.title = parcel.readString();
        generated_impl_target.points = parcel.readDouble();
        generated_impl_target.maxCompletions = parcel.readInt();
        generated_impl_target.png_icon_name = parcel.readString();
        generated_impl_target.interval = parcel.readString();
        generated_impl_target.id = parcel.readInt();
        generated_impl_target.order = parcel.readInt();
        generated_impl_target.png_icon_path = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads two ints, count and then points; here points is an int, unlike Task.points, which is a
     * double.
     */
    private Task.Completions readTaskCompletions(Parcel parcel) {
        Task.Completions generated_impl_target = new Task.Completions();
        generated_impl_target.count = parcel.readInt();
        generated_impl_target.points = parcel.readInt();
        return generated_impl_target;
    }

    /**
     * Reads the four strings in the order svg_name, png_name, png_path, svg_path, which differs
     * from the declaration order in ActivityItem.Icon; writeIcon uses this same order, and the two
     * must stay matched.
     */
    private ActivityItem.Icon readIcon(Parcel parcel) {
        ActivityItem.Icon generated_impl_target = new ActivityItem.Icon();
        generated_impl_target.svg_name = parcel.readString();
        generated_impl_target.png_name = parcel.readString();
        generated_impl_target.png_path = parcel.readString();
        generated_impl_target.svg_path = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads active as a 1/0 int, then id, text, an optional user behind a marker, and timestamp.
     */
    private ActivityItem.DataSource readDataSource(Parcel parcel) {
        ActivityItem.DataSource generated_impl_target = new ActivityItem.DataSource();
        generated_impl_target.active = parcel.readInt() == 1;
        generated_impl_target.id = parcel.readInt();
        generated_impl_target.text = parcel.readString();
        generated_impl_target.user = parcel.readInt() == -1 ? null : readUserEntity(parcel);
        generated_impl_target.timestamp = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads a UserEntity in the order writeUserEntity writes it. Booleans come back as 1/0 ints,
     * and gender is the one field here with its own null marker.
     */
    private UserEntity readUserEntity(Parcel parcel) {
        UserEntity generated_impl_target = new UserEntity();
        generated_impl_target.world_id = parcel.readString();
        generated_impl_target.country = parcel.readString();
        generated_impl_target.hashkey = parcel.readString();
        generated_impl_target.isHolderUser = parcel.readInt() == (1);
        generated_impl_target.admin_world = parcel.readInt() == (1);
        // gender takes one or two ints. The marker is read first, and the ternary reads the value
        // only when the marker is not negative, so a null gender consumes one int and a present
        // one consumes two. For gender 2 the writer puts 1 and then 2, and this line reads both
        // and autoboxes 2.
        generated_impl_target.gender = parcel.readInt() < 0 ? null : parcel.readInt();
        generated_impl_target.planet_id = parcel.readString();
        generated_impl_target.city = parcel.readString();
        generated_impl_target.timezone = parcel.readString();
        generated_impl_target.isBlocked = parcel.readInt() == (1);
        generated_impl_target.leaderboard_points = parcel.readString();
        generated_impl_target.bio = parcel.readString();
        generated_impl_target.image_name_large = parcel.readString();
        generated_impl_target.shares = parcel.readString();
        generated_impl_target.image_name = parcel.readString();
        generated_impl_target.ripples = parcel.readString();
        generated_impl_target.image_name_med = parcel.readString();
        generated_impl_target.userEnvId = parcel.readString();
        generated_impl_target.isSelected = parcel.readInt() == (1);
        generated_impl_target.leaderboard_rank = parcel.readInt();
        generated_impl_target.isBEadmin = parcel.readInt() == (1);
        generated_impl_target.isFriend = parcel.readInt() == (1);
        generated_impl_target.id = parcel.readInt();
        generated_impl_target.state = parcel.readString();
        generated_impl_target.first_name = parcel.readString();
        generated_impl_target.email = parcel.readString();
        generated_impl_target.generation = parcel.readString();
        generated_impl_target.equalsFirstName = parcel.readInt() == (1);
        generated_impl_target.admin_planet = parcel.readInt() == (1);
        generated_impl_target.sign_ups = parcel.readString();
        generated_impl_target.last_name = parcel.readString();
        generated_impl_target.is_ca = parcel.readInt() == (1);
        generated_impl_target.country_code = parcel.readString();
        generated_impl_target.is_blocked = parcel.readInt() == (1);
        generated_impl_target.user_id = parcel.readString();
        generated_impl_target.phone = parcel.readString();
        generated_impl_target.image_path = parcel.readString();
        generated_impl_target.location = parcel.readString();
        generated_impl_target.phone_number = parcel.readString();
        generated_impl_target.image_name_small = parcel.readString();
        generated_impl_target.is_friend = parcel.readInt() == (1);
        return generated_impl_target;
    }

    /**
     * Reads nine strings. Parcel.readString returns null for a string written as null, so plain
     * strings need no separate marker.
     */
    private ActivityItem.ObjectID readObjectID(Parcel parcel) {
        ActivityItem.ObjectID generated_impl_target = new ActivityItem.ObjectID();
        generated_impl_target.channel_title = parcel.readString();
        generated_impl_target.post_id = parcel.readString();
        generated_impl_target.level_id = parcel.readString();
        generated_impl_target.label = parcel.readString();
        generated_impl_target.type = parcel.readString();
        generated_impl_target.tier_id = parcel.readString();
        generated_impl_target.tier_title = parcel.readString();
        generated_impl_target.channel_id = parcel.readString();
        generated_impl_target.url = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads the optional badge data first, behind its marker, and then object_type, matching
     * writeRelatedObject.
     */
    private ActivityItem.RelatedObject readRelatedObject(Parcel parcel) {
        ActivityItem.RelatedObject generated_impl_target = new ActivityItem.RelatedObject();
        generated_impl_target.object_data =
                parcel.readInt() == -1 ? null : readBadgeDetailEntity(parcel);
        generated_impl_target.object_type = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads the badge fields in writeBadgeDetailEntity's order; booleans are true only for 1, and
     * number_of_actions and badge_type are plain ints.
     */
    private BadgeDetailEntity readBadgeDetailEntity(Parcel parcel) {
        BadgeDetailEntity generated_impl_target = new BadgeDetailEntity();
        generated_impl_target.show_prize_info_title = parcel.readInt() == (1);
        generated_impl_target.prize_info_instructions = parcel.readString();
        generated_impl_target.description = parcel.readString();
        generated_impl_target.show_prize_info_after_redeem_instructions = parcel.readInt() == (1);
        generated_impl_target.badge_name = parcel.readString();
        generated_impl_target.prize_info_description = parcel.readString();
        generated_impl_target.image_name_large = parcel.readString();
        generated_impl_target.use_promo_code = parcel.readInt() == (1);
        generated_impl_target.show_phone_number = parcel.readInt() == (1);
        generated_impl_target.image_name = parcel.readString();
        generated_impl_target.image_name_med = parcel.readString();
        generated_impl_target.is_program = parcel.readInt() == (1);
        generated_impl_target.gmap_link = parcel.readString();
        generated_impl_target.prize_info_after_redeem_instructions = parcel.readString();
        generated_impl_target.number_of_actions = parcel.readInt();
        generated_impl_target.id = parcel.readString();
        generated_impl_target.badge_set_title = parcel.readString();
        generated_impl_target.address_link_name = parcel.readString();
        generated_impl_target.custom_url = parcel.readString();
        generated_impl_target.address = parcel.readString();
        generated_impl_target.term_and_condition_link = parcel.readString();
        generated_impl_target.sub_title = parcel.readString();
        generated_impl_target.show_prize_info_instructions = parcel.readInt() == (1);
        generated_impl_target.operation_hours = parcel.readString();
        generated_impl_target.url_display_name = parcel.readString();
        generated_impl_target.show_url_link = parcel.readInt() == (1);
        generated_impl_target.condition = parcel.readString();
        generated_impl_target.prize_info_title = parcel.readString();
        generated_impl_target.image_path = parcel.readString();
        generated_impl_target.show_address = parcel.readInt() == (1);
        generated_impl_target.phone_number = parcel.readString();
        generated_impl_target.phone_link_name = parcel.readString();
        generated_impl_target.badge_type = parcel.readInt();
        generated_impl_target.image_name_small = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads the seven LinkTo strings in the order writeLinkTo writes them.
     */
    private ActivityItem.LinkTo readLinkTo(Parcel parcel) {
        ActivityItem.LinkTo generated_impl_target = new ActivityItem.LinkTo();
        generated_impl_target.post_id = parcel.readString();
        generated_impl_target.level_id = parcel.readString();
        generated_impl_target.title = parcel.readString();
        generated_impl_target.tier_id = parcel.readString();
        generated_impl_target.value = parcel.readString();
        generated_impl_target.tier_title = parcel.readString();
        generated_impl_target.url = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads the eighteen TaskCategory strings in writeTaskCategory's order, which is not the order
     * in which ActivityItem.TaskCategory declares them.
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
     * Writes every field of the item in the fixed order readActivityItem expects, and runs only
     * after writeToParcel has written the 1 marker for a non-null item. The parameter has the same
     * name as this class; Java resolves the name to the parameter inside the method, so each
     * ActivityItem$$Parcelable.x below reads the item passed in.
     */
    private void writeActivityItem(ActivityItem ActivityItem$$Parcelable,
                                   Parcel parcel, int flags) {
        // A null list is written as -1, which the reader treats as negative and turns back into
        // null; an empty list writes 0 and comes back as an empty ArrayList.
        if (ActivityItem$$Parcelable.user_tasks == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ActivityItem$$Parcelable.user_tasks.size());
            // Each element gets a 1 or -1 marker, and continue skips writeTask for a null entry so
            // that only its marker is written.
            for (Task item$member$ : ActivityItem$$Parcelable.user_tasks) {
                if (item$member$ == null) {
                    parcel.writeInt(-1);
                    continue;
                } else {
                    parcel.writeInt(1);
                }
                writeTask(item$member$, parcel, flags);
            }
        }
        parcel.writeString(ActivityItem$$Parcelable.actionTitle);
        parcel.writeString(ActivityItem$$Parcelable.icon_name_small);
        parcel.writeString(ActivityItem$$Parcelable.showCategoryTasks);
        // Nested objects follow one pattern: -1 alone for null, or 1 followed by the helper's
        // fields.
        if (ActivityItem$$Parcelable.icon == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeIcon(ActivityItem$$Parcelable.icon, parcel, flags);
        }
        parcel.writeInt(ActivityItem$$Parcelable.photo_verify);
        parcel.writeString(ActivityItem$$Parcelable.actionDescription);
        parcel.writeString(ActivityItem$$Parcelable.icon_name);
        parcel.writeInt(ActivityItem$$Parcelable.userLiked);
        parcel.writeString(ActivityItem$$Parcelable.task_count);
        parcel.writeString(ActivityItem$$Parcelable.image_name_large);
        parcel.writeString(ActivityItem$$Parcelable.activityId);
        parcel.writeString(ActivityItem$$Parcelable.image_name);
        parcel.writeString(ActivityItem$$Parcelable.image_name_med);
        parcel.writeString(ActivityItem$$Parcelable.highlight);
        // Written as 1 or 0 so the reader's test against 1 recovers the value.
        parcel.writeInt(ActivityItem$$Parcelable.bad_flagged_by_me ? 1 : 0);
        parcel.writeString(ActivityItem$$Parcelable.icon_name_med);
        parcel.writeString(ActivityItem$$Parcelable.id);
        parcel.writeString(ActivityItem$$Parcelable.timestamp);
        parcel.writeString(ActivityItem$$Parcelable.likes);
        parcel.writeString(ActivityItem$$Parcelable.summary);
        parcel.writeString(ActivityItem$$Parcelable.hashKey);
        parcel.writeString(ActivityItem$$Parcelable.audience);
        if (ActivityItem$$Parcelable.source_data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDataSource(ActivityItem$$Parcelable.source_data, parcel, flags);
        }
        parcel.writeString(ActivityItem$$Parcelable.summaryIconPath);
        if (ActivityItem$$Parcelable.object_id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeObjectID(ActivityItem$$Parcelable.object_id, parcel, flags);
        }
        // Same size-then-marked-elements layout as user_tasks, with each present user written
        // through writeUserEntity.
        if (ActivityItem$$Parcelable.users == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ActivityItem$$Parcelable.users.size());
            for (UserEntity item$member$ : ActivityItem$$Parcelable.users) {
                if (item$member$ == null) {
                    parcel.writeInt(-1);
                    continue;
                } else {
                    parcel.writeInt(1);
                }
                writeUserEntity(item$member$, parcel, flags);
            }
        }
        parcel.writeString(ActivityItem$$Parcelable.commentCount);
        if (ActivityItem$$Parcelable.related_object == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRelatedObject(ActivityItem$$Parcelable.related_object, parcel, flags);
        }
        parcel.writeString(ActivityItem$$Parcelable.cardSize);
        parcel.writeString(ActivityItem$$Parcelable.summary_icon_name);
        if (ActivityItem$$Parcelable.linkto == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLinkTo(ActivityItem$$Parcelable.linkto, parcel, flags);
        }
        parcel.writeString(ActivityItem$$Parcelable.icon_path);
        parcel.writeString(ActivityItem$$Parcelable.image_path);
        parcel.writeString(ActivityItem$$Parcelable.user_env_id);
        parcel.writeString(ActivityItem$$Parcelable.icon_name_large);
        parcel.writeString(ActivityItem$$Parcelable.activityType);
        parcel.writeString(ActivityItem$$Parcelable.image_name_small);
        parcel.writeString(ActivityItem$$Parcelable.user);
        // The last nested object; source_model and video_id follow it, as the reader expects.
        if (ActivityItem$$Parcelable.task_category == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTaskCategory(ActivityItem$$Parcelable.task_category, parcel, flags);
        }
        parcel.writeString(ActivityItem$$Parcelable.source_model);
        parcel.writeString(ActivityItem$$Parcelable.video_id);
    }

    /**
     * Writes one Task. points goes out with writeDouble and the other numeric fields with
     * writeInt, and the order must match readTask.
     */
    private void writeTask(Task Task$$Parcelable, Parcel parcel, int flags) {
        parcel.writeInt(Task$$Parcelable.show_counter_bubble ? 1 : 0);
        parcel.writeString(Task$$Parcelable.period);
        parcel.writeInt(Task$$Parcelable.audience);
        parcel.writeString(Task$$Parcelable.hashKey);
        parcel.writeString(Task$$Parcelable.imageName);
        parcel.writeString(Task$$Parcelable.imagePath);
        // A null completions writes only -1; otherwise 1 is written, followed by count and points.
        if (Task$$Parcelable.completions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTaskCompletions(Task$$Parcelable.completions, parcel, flags);
        }
        parcel.writeInt(Task$$Parcelable.completed);
        parcel.writeString(Task$$Parcelable.title);
        parcel.writeDouble(Task$$Parcelable.points);
        parcel.writeInt(Task$$Parcelable.maxCompletions);
        parcel.writeString(Task$$Parcelable.png_icon_name);
        parcel.writeString(Task$$Parcelable.interval);
        parcel.writeInt(Task$$Parcelable.id);
        parcel.writeInt(Task$$Parcelable.order);
        parcel.writeString(Task$$Parcelable.png_icon_path);
    }

    /**
     * Writes count and then points, both as ints.
     */
    private void writeTaskCompletions(Task.Completions Task$Completions$$Parcelable,
                                      Parcel parcel, int flags) {
        parcel.writeInt(Task$Completions$$Parcelable.count);
        parcel.writeInt(Task$Completions$$Parcelable.points);
    }

    /**
     * Writes the four icon strings in the same non-declaration order that readIcon reads them.
     */
    private void writeIcon(ActivityItem.Icon ActivityItem$Icon$$Parcelable,
                           Parcel parcel, int flags) {
        parcel.writeString(ActivityItem$Icon$$Parcelable.svg_name);
        parcel.writeString(ActivityItem$Icon$$Parcelable.png_name);
        parcel.writeString(ActivityItem$Icon$$Parcelable.png_path);
        parcel.writeString(ActivityItem$Icon$$Parcelable.svg_path);
    }

    /**
     * Writes active as 1/0, id, text, the user behind a marker, and then timestamp. Users here and
     * in the users list share writeUserEntity, so both have one layout.
     */
    private void writeDataSource(ActivityItem.DataSource ActivityItem$DataSource$$Parcelable,
                                 Parcel parcel, int flags) {
        parcel.writeInt(ActivityItem$DataSource$$Parcelable.active ? 1 : 0);
        parcel.writeInt(ActivityItem$DataSource$$Parcelable.id);
        parcel.writeString(ActivityItem$DataSource$$Parcelable.text);
        if (ActivityItem$DataSource$$Parcelable.user == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeUserEntity(ActivityItem$DataSource$$Parcelable.user, parcel, flags);
        }
        parcel.writeString(ActivityItem$DataSource$$Parcelable.timestamp);
    }

    /**
     * Writes a UserEntity's fields in readUserEntity's order, with booleans as 1/0 ints.
     */
    private void writeUserEntity(UserEntity UserEntity$$Parcelable,
                                 Parcel parcel, int flags) {
        parcel.writeString(UserEntity$$Parcelable.world_id);
        parcel.writeString(UserEntity$$Parcelable.country);
        parcel.writeString(UserEntity$$Parcelable.hashkey);
        parcel.writeInt(UserEntity$$Parcelable.isHolderUser ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.admin_world ? 1 : 0);
        // A null gender writes only -1, while a present gender writes 1 and then the value, which
        // is why readUserEntity checks the first int before it reads a second.
        if (UserEntity$$Parcelable.gender == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(UserEntity$$Parcelable.gender);
        }
        parcel.writeString(UserEntity$$Parcelable.planet_id);
        parcel.writeString(UserEntity$$Parcelable.city);
        parcel.writeString(UserEntity$$Parcelable.timezone);
        parcel.writeInt(UserEntity$$Parcelable.isBlocked ? 1 : 0);
        parcel.writeString(UserEntity$$Parcelable.leaderboard_points);
        parcel.writeString(UserEntity$$Parcelable.bio);
        parcel.writeString(UserEntity$$Parcelable.image_name_large);
        parcel.writeString(UserEntity$$Parcelable.shares);
        parcel.writeString(UserEntity$$Parcelable.image_name);
        parcel.writeString(UserEntity$$Parcelable.ripples);
        parcel.writeString(UserEntity$$Parcelable.image_name_med);
        parcel.writeString(UserEntity$$Parcelable.userEnvId);
        parcel.writeInt(UserEntity$$Parcelable.isSelected ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.leaderboard_rank);
        parcel.writeInt(UserEntity$$Parcelable.isBEadmin ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.isFriend ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.id);
        parcel.writeString(UserEntity$$Parcelable.state);
        parcel.writeString(UserEntity$$Parcelable.first_name);
        parcel.writeString(UserEntity$$Parcelable.email);
        parcel.writeString(UserEntity$$Parcelable.generation);
        parcel.writeInt(UserEntity$$Parcelable.equalsFirstName ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.admin_planet ? 1 : 0);
        parcel.writeString(UserEntity$$Parcelable.sign_ups);
        parcel.writeString(UserEntity$$Parcelable.last_name);
        parcel.writeInt(UserEntity$$Parcelable.is_ca ? 1 : 0);
        parcel.writeString(UserEntity$$Parcelable.country_code);
        parcel.writeInt(UserEntity$$Parcelable.is_blocked ? 1 : 0);
        parcel.writeString(UserEntity$$Parcelable.user_id);
        parcel.writeString(UserEntity$$Parcelable.phone);
        parcel.writeString(UserEntity$$Parcelable.image_path);
        parcel.writeString(UserEntity$$Parcelable.location);
        parcel.writeString(UserEntity$$Parcelable.phone_number);
        parcel.writeString(UserEntity$$Parcelable.image_name_small);
        parcel.writeInt(UserEntity$$Parcelable.is_friend ? 1 : 0);
    }

    /**
     * Writes the nine ObjectID strings; null strings are carried by writeString itself.
     */
    private void writeObjectID(ActivityItem.ObjectID ActivityItem$ObjectID$$Parcelable,
                               Parcel parcel, int flags) {
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.channel_title);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.post_id);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.level_id);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.label);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.type);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.tier_id);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.tier_title);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.channel_id);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.url);
    }

    /**
     * Writes the badge data behind its marker first and object_type after it, the order
     * readRelatedObject reads.
     */
    private void writeRelatedObject(ActivityItem.RelatedObject ActivityItem$RelatedObject$$Parcelable,
                                    Parcel parcel, int flags) {
        if (ActivityItem$RelatedObject$$Parcelable.object_data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBadgeDetailEntity(ActivityItem$RelatedObject$$Parcelable.object_data, parcel,
                    flags);
        }
        parcel.writeString(ActivityItem$RelatedObject$$Parcelable.object_type);
    }

    /**
     * Writes the badge fields in readBadgeDetailEntity's order, with booleans as 1/0.
     */
    private void writeBadgeDetailEntity(BadgeDetailEntity BadgeDetailEntity$$Parcelable,
                                        Parcel parcel, int flags) {
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_prize_info_title ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.prize_info_instructions);
        parcel.writeString(BadgeDetailEntity$$Parcelable.description);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_prize_info_after_redeem_instructions ?
                1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.badge_name);
        parcel.writeString(BadgeDetailEntity$$Parcelable.prize_info_description);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_name_large);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.use_promo_code ? 1 : 0);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_phone_number ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_name);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_name_med);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.is_program ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.gmap_link);
        parcel.writeString(BadgeDetailEntity$$Parcelable.prize_info_after_redeem_instructions);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.number_of_actions);
        parcel.writeString(BadgeDetailEntity$$Parcelable.id);
        parcel.writeString(BadgeDetailEntity$$Parcelable.badge_set_title);
        parcel.writeString(BadgeDetailEntity$$Parcelable.address_link_name);
        parcel.writeString(BadgeDetailEntity$$Parcelable.custom_url);
        parcel.writeString(BadgeDetailEntity$$Parcelable.address);
        parcel.writeString(BadgeDetailEntity$$Parcelable.term_and_condition_link);
        parcel.writeString(BadgeDetailEntity$$Parcelable.sub_title);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_prize_info_instructions ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.operation_hours);
        parcel.writeString(BadgeDetailEntity$$Parcelable.url_display_name);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_url_link ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.condition);
        parcel.writeString(BadgeDetailEntity$$Parcelable.prize_info_title);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_path);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_address ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.phone_number);
        parcel.writeString(BadgeDetailEntity$$Parcelable.phone_link_name);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.badge_type);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_name_small);
    }

    /**
     * Writes the seven LinkTo strings in readLinkTo's order.
     */
    private void writeLinkTo(ActivityItem.LinkTo ActivityItem$LinkTo$$Parcelable,
                             Parcel parcel, int flags) {
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.post_id);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.level_id);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.title);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.tier_id);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.value);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.tier_title);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.url);
    }

    /**
     * Writes the eighteen TaskCategory strings in readTaskCategory's order.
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
     * Returns the wrapped item, which is null when a null item was wrapped or read.
     */
    @Override
    public ActivityItem getParcel() {
        return activityItem;
    }
}
