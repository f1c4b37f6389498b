package com.belredex.allysian.utils;

import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.chat.TChatMessageNotSend;
import com.belredex.allysian.data.database.selfie_contest.PopupSelfie;
import com.belredex.allysian.data.database.training.Author;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessageNotSend;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.user.UserInfoStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Conversions between server models, the local database rows and the plain user model, and the
 * storing of server answers in the database.
 */
public class DataMapper {

    private static final Gson GSON = new Gson();

    // ---- users

    /** The signed-in user as a plain model (null when nobody is stored). */
    public static UserEntity getUser() {
        return getUser(UserDBEntity.get());
    }

    public static UserEntity getUser(UserDBEntity db) {
        if (db == null) return null;
        UserEntity user = new UserEntity();
        user.user_id = db.user_id;
        user.first_name = db.first_name;
        user.last_name = db.last_name;
        user.email = db.email;
        user.location = db.location;
        user.image_path = db.image_path;
        user.image_name = db.image_name;
        user.image_name_small = db.image_name_small;
        user.image_name_med = db.image_name_med;
        user.image_name_large = db.image_name_large;
        user.country = db.country;
        user.state = db.state;
        user.city = db.city;
        user.gender = db.gender;
        user.generation = db.generation;
        user.phone = db.phone;
        user.phone_number = db.phone_number;
        user.country_code = db.country_code;
        user.bio = db.bio;
        user.shares = db.shares;
        user.sign_ups = db.sign_ups;
        user.ripples = db.ripples;
        user.admin_planet = db.admin_planet;
        user.admin_world = db.admin_world;
        user.isBEadmin = db.isBEadmin;
        user.is_ca = db.is_ca;
        return user;
    }

    /**
     * Stores the user the server returned after login or sign-up as the one signed-in user. The
     * referral and resume data kept locally before are carried over; the profile counts as filled
     * once it has both names.
     */
    public static void parseLoginAndSignUp(UserDBEntity user) {
        if (user == null) return;
        UserDBEntity stored = UserDBEntity.get();
        if (stored != null) {
            if (user.referId == null) user.referId = stored.referId;
            if (user.refer_first_name == null) user.refer_first_name = stored.refer_first_name;
            if (user.refer_last_name == null) user.refer_last_name = stored.refer_last_name;
            if (user.refer_image_name == null) user.refer_image_name = stored.refer_image_name;
            if (user.refer_image_path == null) user.refer_image_path = stored.refer_image_path;
            if (user.chanel_channel_id == null) user.chanel_channel_id = stored.chanel_channel_id;
            if (user.chanel_post_id == null) user.chanel_post_id = stored.chanel_post_id;
            if (user.chanel_post_title == null) user.chanel_post_title = stored.chanel_post_title;
            if (user.traning_level_id == null) user.traning_level_id = stored.traning_level_id;
            if (user.traning_tier_id == null) user.traning_tier_id = stored.traning_tier_id;
            if (user.traning_post_id == null) user.traning_post_id = stored.traning_post_id;
            if (user.traning_tier_title == null) user.traning_tier_title = stored.traning_tier_title;
        }
        user.userInfoStatus = TextUtils.isEmpty(user.first_name) || TextUtils.isEmpty(user.last_name)
                ? UserInfoStatus.NOTFILLED : UserInfoStatus.FILLED;
        new Delete().from(UserDBEntity.class).execute();
        user.save();
    }

    // Comment authors as database users (not stored).

    public static UserDBEntity getUserDb(TComment.User from) {
        if (from == null) return new UserDBEntity();
        return userDb(from.user_id, from.first_name, from.last_name, from.image_path, from.image_name,
                from.image_name_small, from.image_name_med, from.image_name_large, from.location, from.bio);
    }

    public static UserDBEntity getUserDb(PostDetail.User from) {
        if (from == null) return new UserDBEntity();
        UserDBEntity user = userDb(from.user_id, from.first_name, from.last_name, from.image_path, from.image_name,
                from.image_name_small, from.image_name_med, from.image_name_large, from.location, from.bio);
        user.email = from.email;
        user.phone = from.phone;
        return user;
    }

    public static UserDBEntity getUserDb(TraningPostDetail.User from) {
        if (from == null) return new UserDBEntity();
        UserDBEntity user = userDb(from.user_id, from.first_name, from.last_name, from.image_path, from.image_name,
                from.image_name_small, from.image_name_med, from.image_name_large, from.location, from.bio);
        user.email = from.email;
        user.phone = from.phone;
        return user;
    }

    private static UserDBEntity userDb(String userId, String firstName, String lastName, String imagePath,
                                       String imageName, String imageSmall, String imageMed, String imageLarge,
                                       String location, String bio) {
        UserDBEntity user = new UserDBEntity();
        user.user_id = userId;
        user.first_name = firstName;
        user.last_name = lastName;
        user.image_path = imagePath;
        user.image_name = imageName;
        user.image_name_small = imageSmall;
        user.image_name_med = imageMed;
        user.image_name_large = imageLarge;
        user.location = location;
        user.bio = bio;
        return user;
    }

    // Post and lesson authors as plain users.

    public static UserEntity getAuthor(Post2.User from) {
        return author(from == null ? null : from.user_id, from == null ? null : from.first_name,
                from == null ? null : from.last_name, from == null ? null : from.image_path,
                from == null ? null : from.image_name, from == null ? null : from.image_name_small);
    }

    public static UserEntity getAuthor(PostDetail.Author from) {
        return author(from == null ? null : from.user_id, from == null ? null : from.first_name,
                from == null ? null : from.last_name, from == null ? null : from.image_path,
                from == null ? null : from.image_name, from == null ? null : from.image_name_small);
    }

    public static UserEntity getAuthor(TraningPostDetail.Author from) {
        return author(from == null ? null : from.user_id, from == null ? null : from.first_name,
                from == null ? null : from.last_name, from == null ? null : from.image_path,
                from == null ? null : from.image_name, from == null ? null : from.image_name_small);
    }

    public static UserEntity getAuthor(Author from) {
        return author(from == null ? null : from.user_id, from == null ? null : from.firstName,
                from == null ? null : from.lastName, from == null ? null : from.image_path,
                from == null ? null : from.image_name, from == null ? null : from.image_name_small);
    }

    private static UserEntity author(String userId, String firstName, String lastName, String imagePath,
                                     String imageName, String imageSmall) {
        UserEntity user = new UserEntity();
        user.user_id = userId;
        user.first_name = firstName;
        user.last_name = lastName;
        user.image_path = imagePath;
        user.image_name = imageName;
        user.image_name_small = imageSmall;
        return user;
    }

    /** A contest photo's author as a separate plain user (never null). */
    public static UserEntity mapperUserVoting(UserEntity from) {
        UserEntity user = new UserEntity();
        if (from == null) return user;
        user.user_id = from.user_id;
        user.first_name = from.first_name;
        user.last_name = from.last_name;
        user.image_path = from.image_path;
        user.image_name = from.image_name;
        user.image_name_small = from.image_name_small;
        user.image_name_med = from.image_name_med;
        user.image_name_large = from.image_name_large;
        return user;
    }

    public static List<String> getUserIds(List<UserEntity> users) {
        List<String> ids = new ArrayList<>();
        if (users == null) return ids;
        for (UserEntity user : users) {
            if (user != null && user.user_id != null) ids.add(user.user_id);
        }
        return ids;
    }

    // ---- selfie contest

    /** A photo just taken, shown from its local file until the upload gives it an id ("-1" until then). */
    public static SelfieContestPhoto mapperSelfieContest(String localPath) {
        SelfieContestPhoto photo = new SelfieContestPhoto();
        photo.id = "-1";
        photo.image_path = localPath;
        photo.votes = 0;
        photo.user = getUser();
        return photo;
    }

    public static void editPopupSelfie(PopupSelfie popupSelfie) {
        if (popupSelfie != null) popupSelfie.save();
    }

    // ---- chat drafts

    /** Keeps the unsent text of a room, replacing an older draft. */
    public static void saveChatMessageNotSendLocal(String roomId, ChatMessageNotSend message) {
        if (roomId == null) return;
        TChatMessageNotSend draft = TChatMessageNotSend.getByRoomId(roomId);
        if (draft == null) {
            draft = new TChatMessageNotSend();
            draft.room_id = roomId;
        }
        draft.message = message == null ? null : message.message;
        draft.save();
    }

    public static TChatMessageNotSend getChatMessageNotSendLocal(String roomId) {
        return TChatMessageNotSend.getByRoomId(roomId);
    }

    // ---- channels

    /**
     * Stores the channel list: each channel is updated in place (so its stored posts stay) or
     * added, channels no longer listed are removed. The given list then holds the stored rows.
     */
    public static void parseChannels(List<Channel> channels, List<CChannel> cChannels) {
        if (channels == null) return;
        List<CChannel> saved = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        for (Channel channel : channels) {
            CChannel row = CChannel.getByChannelId(channel.id);
            if (row == null) row = new CChannel();
            row.id = channel.id;
            row.access_filter_operator = channel.access_filter_operator;
            row.access_locked = channel.access_locked;
            row.access_tag_ids = json(channel.access_tag_ids);
            row.active = channel.active;
            row.authors = json(channel.authors);
            row.categories = json(channel.categories);
            row.comment_count = channel.comment_count;
            row.experience = channel.experience;
            row.featured = channel.featured;
            row.follower_count = channel.follower_count;
            row.image_name = channel.image_name;
            row.image_name_large = channel.image_name_large;
            row.image_name_med = channel.image_name_med;
            row.image_name_small = channel.image_name_small;
            row.image_offset = channel.image_offset;
            row.image_path = channel.image_path;
            row.image_vrad = channel.image_vrad;
            row.is_dark = channel.is_dark;
            row.is_published = channel.is_published;
            row.like_count = channel.like_count;
            row.locked = channel.locked;
            row.permissions = json(channel.permissions);
            row.posts = json(channel.posts);
            row.price = channel.price;
            row.rank = channel.rank;
            row.rating = channel.rating;
            row.recently_added = channel.recently_added;
            row.summary = channel.summary;
            row.title = channel.title;
            row.user = channel.user;
            row.visibility_filter_operator = channel.visibility_filter_operator;
            row.visibility_show = channel.visibility_show;
            row.visibility_tag_ids = json(channel.visibility_tag_ids);
            row.opened = channel.opened;
            row.followed = channel.followed;
            row.save();
            saved.add(row);
            ids.add(channel.id);
        }
        for (CChannel old : CChannel.getAll()) {
            if (!ids.contains(old.id)) old.delete();
        }
        if (cChannels != null) {
            cChannels.clear();
            cChannels.addAll(saved);
        }
    }

    // ---- training

    /**
     * Stores the training levels: each level is updated in place by its id (its stored tiers
     * stay) or added; levels no longer listed are removed with their tiers.
     */
    public static void parseTrainingLevel(List<TLevel> levels) {
        if (levels == null) return;
        Set<String> ids = new HashSet<>();
        for (TLevel level : levels) {
            TLevel row = new Select().from(TLevel.class).where("level_id=?", level.level_id).executeSingle();
            if (row == null) row = new TLevel();
            row.level_id = level.level_id;
            row.title = level.title;
            row.image_path = level.image_path;
            row.image_name = level.image_name;
            row.image_name_med = level.image_name_med;
            row.image_vrad = level.image_vrad;
            row.order = level.order;
            row.save();
            ids.add(level.level_id);
            if (level.tiers != null) parseTrainingTiers(level.tiers, row);
        }
        for (TLevel old : TLevel.all()) {
            if (!ids.contains(old.level_id)) old.delete();
        }
    }

    /**
     * Stores the tiers of a level: each is updated in place by its hashkey (its stored lessons
     * stay) or added; the level's tiers no longer listed are removed with their lessons.
     */
    private static void parseTrainingTiers(List<Tier> tiers, TLevel level) {
        Set<String> keys = new HashSet<>();
        for (Tier tier : tiers) {
            Tier row = Tier.getByHasKey(tier.hashkey);
            if (row == null) row = new Tier();
            row.TLevel = level;
            row.tier_id = tier.tier_id;
            row.hashkey = tier.hashkey;
            row.title = tier.title;
            row.summary = tier.summary;
            row.image_path = tier.image_path;
            row.image_name = tier.image_name;
            row.image_name_med = tier.image_name_med;
            row.image_vrad = tier.image_vrad;
            row.totalComments = tier.totalComments;
            row.totalLikes = tier.totalLikes;
            row.completedPostsCount = tier.completedPostsCount;
            row.totalPostsCount = tier.totalPostsCount;
            row.isPublished = tier.isPublished;
            row.authors = tier.authors;
            row.save();
            keys.add(tier.hashkey);
        }
        for (Tier old : level.tiers()) {
            if (!keys.contains(old.hashkey)) old.delete();
        }
    }

    /**
     * Replaces the stored lessons of a tier with the given ones, in their order, and updates the
     * tier's post counts.
     */
    public static void parseTrainingPosts(List<TierPost.Post> posts, Tier tier) {
        if (posts == null || tier == null) return;
        int completed = 0;
        for (TPost old : tier.posts()) old.delete();
        for (TierPost.Post post : posts) {
            TPost row = new TPost();
            row.tier = tier;
            row.post_id = post.id;
            row.title = post.title;
            row.summary = post.summary;
            row.image_path = post.image_path;
            row.image_name = post.image_name;
            row.image_name_med = post.image_name_med;
            row.image_vrad = post.image_vrad;
            row.price = post.price;
            row.isLocked = post.locked;
            row.isCompleted = post.completed;
            row.isOpened = post.opened;
            row.isPublished = post.is_published;
            row.isLiked = post.liked;
            row.noOfLike = post.total_likes;
            row.noofcomment = post.total_comments;
            row.authors = json(post.authors);
            row.save();
            if (post.completed) completed++;
        }
        tier.totalPostsCount = posts.size();
        tier.completedPostsCount = completed;
        tier.save();
    }

    /** Records a like (or its removal) of a lesson on its stored rows. */
    public static void saveLikeTrainingPosts(String postId, boolean liked) {
        List<TPost> rows = new Select().from(TPost.class).where("post_id=?", postId).execute();
        for (TPost row : rows) {
            if (row.isLiked != liked) row.noOfLike = Math.max(0, row.noOfLike + (liked ? 1 : -1));
            row.isLiked = liked;
            row.save();
        }
    }

    private static String json(Object value) {
        return value == null ? null : GSON.toJson(value);
    }
}
