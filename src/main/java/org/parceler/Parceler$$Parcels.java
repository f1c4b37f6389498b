/*
 * Maps each model class the app hands to the Parceler library to a factory that wraps an instance
 * in its matching $$Parcelable class. The constructor fills one HashMap keyed by the exact Class
 * object, get hands that same map out, and each private factory's buildParcelable only passes its
 * input to the wrapper's constructor. The map is written only while the repository is being
 * constructed, and the factories hold no fields, so after construction, lookups and builds can
 * happen in any order.
 */
package org.parceler;

import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.api.models.ActionStatsResponse$UserActionStat$$Parcelable;
import com.belredex.allysian.data.api.models.ChatMessageAsset;
import com.belredex.allysian.data.api.models.ChatMessageAsset$$Parcelable;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest$$Parcelable;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest$FirstMessage$$Parcelable;
import com.belredex.allysian.data.api.models.EarnedResponse;
import com.belredex.allysian.data.api.models.EarnedResponse$$Parcelable;
import com.belredex.allysian.data.api.models.TrackingResponse;
import com.belredex.allysian.data.api.models.TrackingResponse$$Parcelable;
import com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity;
import com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity$$Parcelable;
import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity;
import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity$$Parcelable;
import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity$Results$$Parcelable;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity$$Parcelable;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.api.models.badge.BadgeEntity$$Parcelable;
import com.belredex.allysian.data.api.models.badge.TrackingBadge;
import com.belredex.allysian.data.api.models.badge.TrackingBadge$$Parcelable;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep$$Parcelable;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie$$Parcelable;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestHome;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestHome$$Parcelable;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestResponse$$Parcelable;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest$$Parcelable;
import com.belredex.allysian.data.database.homedata.TagCategory;
import com.belredex.allysian.data.database.homedata.TagCategory$$Parcelable;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.homedata.TagForSignUp$TagCategory$$Parcelable;
import com.belredex.allysian.data.database.homedata.TagForSignUp$TagGroup$$Parcelable;
import com.belredex.allysian.data.database.homedata.TagGroup;
import com.belredex.allysian.data.database.homedata.TagGroup$$Parcelable;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.homedata.Tags$$Parcelable;
import com.belredex.allysian.data.database.homedata.Tags$TagCategory$$Parcelable;
import com.belredex.allysian.data.database.homedata.Tags$TagGroup$$Parcelable;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ActivityItem$$Parcelable;
import com.belredex.allysian.data.entities.ActivityItem$DataSource$$Parcelable;
import com.belredex.allysian.data.entities.ActivityItem$Icon$$Parcelable;
import com.belredex.allysian.data.entities.ActivityItem$LinkTo$$Parcelable;
import com.belredex.allysian.data.entities.ActivityItem$ObjectID$$Parcelable;
import com.belredex.allysian.data.entities.ActivityItem$RelatedObject$$Parcelable;
import com.belredex.allysian.data.entities.ActivityItem$TaskCategory$$Parcelable;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.AssetData$$Parcelable;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatMessage$$Parcelable;
import com.belredex.allysian.data.entities.ChatMessage$Data$$Parcelable;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.ChatRoomItem$$Parcelable;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.data.entities.Contact$$Parcelable;
import com.belredex.allysian.data.entities.ContactBook;
import com.belredex.allysian.data.entities.ContactBook$$Parcelable;
import com.belredex.allysian.data.entities.ContactBook$Tag$$Parcelable;
import com.belredex.allysian.data.entities.ContactBook$TagCategory$$Parcelable;
import com.belredex.allysian.data.entities.ContactBook$TagGroup$$Parcelable;
import com.belredex.allysian.data.entities.ContactItem;
import com.belredex.allysian.data.entities.ContactItem$$Parcelable;
import com.belredex.allysian.data.entities.ContactItem$Acceptor$$Parcelable;
import com.belredex.allysian.data.entities.ContactItem$Initiator$$Parcelable;
import com.belredex.allysian.data.entities.Flags;
import com.belredex.allysian.data.entities.Flags$$Parcelable;
import com.belredex.allysian.data.entities.LinkTo;
import com.belredex.allysian.data.entities.LinkTo$$Parcelable;
import com.belredex.allysian.data.entities.LinkToData;
import com.belredex.allysian.data.entities.LinkToData$$Parcelable;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.PostDetail$ObjectID$$Parcelable;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.data.entities.Task$$Parcelable;
import com.belredex.allysian.data.entities.Task$Category$$Parcelable;
import com.belredex.allysian.data.entities.Task$Completions$$Parcelable;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.entities.UserEntity$$Parcelable;
import com.belredex.allysian.domain.model.UserSecurityEnvResponse;
import com.belredex.allysian.domain.model.UserSecurityEnvResponse$$Parcelable;
import com.belredex.allysian.domain.model.UserSecurityEnvResponse$Planet$$Parcelable;
import com.belredex.allysian.domain.model.UserSecurityEnvResponse$World$$Parcelable;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.badges.WinBadge$$Parcelable;
import com.belredex.allysian.event_bus.models.EventPushNotification;
import com.belredex.allysian.event_bus.models.EventPushNotification$$Parcelable;
import com.belredex.allysian.event_bus.socket.NewChatMessageEvent;
import com.belredex.allysian.event_bus.socket.NewChatMessageEvent$$Parcelable;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.Badge$$Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Repository typed with Parcels.ParcelableFactory, so its whole contract is get
 * returning the class-to-factory map; a model class with no entry in that map gets no factory from
 * this repository.
 */
public class Parceler$$Parcels implements Repository<Parcels.ParcelableFactory> {

    /**
     * Raw Class keys and raw factory values mean the compiler never checks that a key's type
     * matches its factory's type parameter; if they disagreed, the bridge buildParcelable(Object)
     * method Java adds to each generic factory would throw ClassCastException when it casts the
     * input.
     */
    private final Map<Class, Parcels.ParcelableFactory> map =
        new HashMap<Class, Parcels.ParcelableFactory>();

    /**
     * Registers a new factory instance for each model class. Put order has no effect because every
     * key here is distinct, but a second put for a key already present would replace the earlier
     * factory, as HashMap.put does.
     */
    public Parceler$$Parcels() {
        // Worked example: a lookup with SelfieContestResponse.class yields this
        // SelfieContestResponseFactory, and buildParcelable(response) on it returns new
        // SelfieContestResponse$$Parcelable(response).
        map.put(SelfieContestResponse.class, new SelfieContestResponseFactory());
        map.put(EventPushNotification.class, new EventPushNotificationFactory());
        map.put(UserSecurityEnvResponse.class, new UserSecurityEnvResponseFactory());
        map.put(EarnedResponse.class, new EarnedResponseFactory());
        map.put(ChatMessage.class, new ChatMessageFactory());
        map.put(TrackingBadge.class, new TrackingBadgeFactory());
        // Nested types are keys in their own right: UserSecurityEnvResponse.Planet.class is a
        // different Class from UserSecurityEnvResponse.class, so each needs its own entry and
        // factory.
        map.put(UserSecurityEnvResponse.Planet.class, new PlanetFactory());
        map.put(UserEntity.class, new UserEntityFactory());
        map.put(ContactBook.Tag.class, new ContactBookTagFactory());
        map.put(WinBadge.class, new WinBadgeFactory());
        map.put(ChatRoomItem.class, new ChatRoomItemFactory());
        map.put(Task.Completions.class, new CompletionsFactory());
        map.put(ActivityItem.DataSource.class, new DataSourceFactory());
        map.put(ActivityItem.TaskCategory.class, new ActivityItemTaskCategoryFactory());
        map.put(ChallengeStep.class, new ChallengeStepFactory());
        map.put(SelfieContestHome.class, new SelfieContestHomeFactory());
        map.put(ActivityItem.RelatedObject.class, new RelatedObjectFactory());
        // Only the nested PostDetail.ObjectID is registered, not PostDetail itself;
        // ActivityItem.ObjectID further down is a separate class with its own factory despite the
        // shared simple name.
        map.put(PostDetail.ObjectID.class, new PostDetailObjectIdFactory());
        map.put(ChatMessageAsset.class, new ChatMessageAssetFactory());
        map.put(TrackingResponse.class, new TrackingResponseFactory());
        map.put(BadgeDetailEntity.class, new BadgeDetailEntityFactory());
        map.put(Task.class, new TaskFactory());
        map.put(LinkToData.class, new LinkToDataFactory());
        map.put(ActionStatsResponse.UserActionStat.class, new UserActionStatFactory());
        map.put(DataImageSelfie.class, new DataImageSelfieFactory());
        // ContactBook.TagCategory, Tags.TagCategory, TagForSignUp.TagCategory and the top-level
        // homedata TagCategory are four distinct classes, so a new entry must import and key the
        // exact type, because a same-named import would register a different class.
        map.put(ContactBook.TagCategory.class, new ContactBookTagCategoryFactory());
        map.put(ChatMessage.Data.class, new ChatMessageDataFactory());
        map.put(Task.Category.class, new TaskCategoryFactory());
        map.put(UserSecurityEnvResponse.World.class, new WorldFactory());
        map.put(BadgeCategoryEntity.class, new BadgeCategoryEntityFactory());
        map.put(ActivityItem.class, new ActivityItemFactory());
        // The top-level LinkTo from the entities package; ActivityItem.LinkTo is keyed separately
        // with ActivityItemLinkToFactory.
        map.put(LinkTo.class, new LinkToFactory());
        map.put(BadgeDashboardEntity.Results.class, new BadgeDashboardResultsFactory());
        map.put(TagGroup.class, new TagGroupFactory());
        map.put(VotingContest.class, new VotingContestFactory());
        map.put(ContactBook.class, new ContactBookFactory());
        map.put(ActivityItem.Icon.class, new IconFactory());
        map.put(ContactBook.TagGroup.class, new ContactBookTagGroupFactory());
        map.put(Tags.TagCategory.class, new TagsTagCategoryFactory());
        map.put(CreateChatRoomRequest.FirstMessage.class, new FirstMessageFactory());
        map.put(Tags.TagGroup.class, new TagsTagGroupFactory());
        map.put(TagCategory.class, new TagCategoryFactory());
        map.put(ActivityItem.LinkTo.class, new ActivityItemLinkToFactory());
        map.put(NewChatMessageEvent.class, new NewChatMessageEventFactory());
        map.put(Tags.class, new TagsFactory());
        map.put(BadgeDashboardEntity.class, new BadgeDashboardEntityFactory());
        map.put(Badge.class, new BadgeFactory());
        map.put(TagForSignUp.TagCategory.class, new TagForSignUpTagCategoryFactory());
        map.put(TagForSignUp.TagGroup.class, new TagForSignUpTagGroupFactory());
        map.put(ActivityItem.ObjectID.class, new ActivityItemObjectIdFactory());
        map.put(BadgeEntity.class, new BadgeEntityFactory());
        map.put(CreateChatRoomRequest.class, new CreateChatRoomRequestFactory());
        map.put(AssetData.class, new AssetDataFactory());
        map.put(ContactItem.Acceptor.class, new ContactItemAcceptorFactory());
        map.put(ContactItem.Initiator.class, new ContactItemInitiatorFactory());
        map.put(Flags.class, new FlagsFactory());
        map.put(Contact.class, new ContactFactory());
        // Keys are matched by Class equality in HashMap, so a lookup with a subclass of
        // ContactItem would not find this entry.
        map.put(ContactItem.class, new ContactItemFactory());
    }

    /**
     * Returns the field itself rather than a copy, so every caller shares the one map built in the
     * constructor, and repeated calls do no further work.
     */
    @Override
    public Map<Class, Parcels.ParcelableFactory> get() {
        return map;
    }

    /**
     * Has no fields, so the one instance registered for UserSecurityEnvResponse.World.class serves
     * every call; its type argument World must match that key.
     */
    private static final class WorldFactory implements Parcels.ParcelableFactory<UserSecurityEnvResponse.World> {
        @Override
        public UserSecurityEnvResponse$World$$Parcelable buildParcelable(UserSecurityEnvResponse.World input) {
            // Nothing here catches exceptions, so any failure inside the wrapper constructor
            // reaches the caller unchanged.
            return new UserSecurityEnvResponse$World$$Parcelable(input);
        }
    }

    /**
     * Wraps WinBadge objects from the badges event-bus package; there is no null check, so a null
     * input goes straight to the WinBadge$$Parcelable constructor.
     */
    private static final class WinBadgeFactory implements Parcels.ParcelableFactory<WinBadge> {
        @Override
        public WinBadge$$Parcelable buildParcelable(WinBadge input) {
            return new WinBadge$$Parcelable(input);
        }
    }

    /**
     * Backs the VotingContest.class entry. Like every factory here, it builds a fresh wrapper on
     * each call without caching, so two calls with the same contest give two distinct wrapper
     * objects.
     */
    private static final class VotingContestFactory implements Parcels.ParcelableFactory<VotingContest> {
        @Override
        public VotingContest$$Parcelable buildParcelable(VotingContest input) {
            return new VotingContest$$Parcelable(input);
        }
    }

    /**
     * Handles only the outer response; its nested World and Planet types resolve to WorldFactory
     * and PlanetFactory through their own keys.
     */
    private static final class UserSecurityEnvResponseFactory implements Parcels.ParcelableFactory<UserSecurityEnvResponse> {
        @Override
        public UserSecurityEnvResponse$$Parcelable buildParcelable(UserSecurityEnvResponse input) {
            return new UserSecurityEnvResponse$$Parcelable(input);
        }
    }

    /**
     * Registered under UserEntity.class; the input reference goes to the wrapper constructor as
     * is.
     */
    private static final class UserEntityFactory implements Parcels.ParcelableFactory<UserEntity> {
        @Override
        public UserEntity$$Parcelable buildParcelable(UserEntity input) {
            return new UserEntity$$Parcelable(input);
        }
    }

    /**
     * Keyed by the nested ActionStatsResponse.UserActionStat.class; the outer ActionStatsResponse
     * has no entry in the constructor, so only the nested stat type has a factory here.
     */
    private static final class UserActionStatFactory implements Parcels.ParcelableFactory<ActionStatsResponse.UserActionStat> {
        @Override
        public ActionStatsResponse$UserActionStat$$Parcelable buildParcelable(ActionStatsResponse.UserActionStat input) {
            return new ActionStatsResponse$UserActionStat$$Parcelable(input);
        }
    }

    /**
     * Serves TrackingResponse.class only; the badge-level TrackingBadge type uses the separate
     * TrackingBadgeFactory.
     */
    private static final class TrackingResponseFactory implements Parcels.ParcelableFactory<TrackingResponse> {
        @Override
        public TrackingResponse$$Parcelable buildParcelable(TrackingResponse input) {
            return new TrackingResponse$$Parcelable(input);
        }
    }

    /**
     * Moving or renaming TrackingBadge means changing the import, the constructor key and this
     * type argument together, or the raw map will pair them wrongly without a compile error.
     */
    private static final class TrackingBadgeFactory implements Parcels.ParcelableFactory<TrackingBadge> {
        @Override
        public TrackingBadge$$Parcelable buildParcelable(TrackingBadge input) {
            return new TrackingBadge$$Parcelable(input);
        }
    }

    /**
     * Carries the ActivityItem prefix because Task.Category has its own TaskCategoryFactory; the
     * two nested category types are unrelated keys.
     */
    private static final class ActivityItemTaskCategoryFactory implements Parcels.ParcelableFactory<ActivityItem.TaskCategory> {
        @Override
        public ActivityItem$TaskCategory$$Parcelable buildParcelable(ActivityItem.TaskCategory input) {
            return new ActivityItem$TaskCategory$$Parcelable(input);
        }
    }

    /**
     * Covers only the outer Task; its nested Completions and Category types map to
     * CompletionsFactory and TaskCategoryFactory.
     */
    private static final class TaskFactory implements Parcels.ParcelableFactory<Task> {
        @Override
        public Task$$Parcelable buildParcelable(Task input) {
            return new Task$$Parcelable(input);
        }
    }

    /**
     * Keyed as Tags.class from the homedata package, next to the separate Tags.TagGroup and
     * Tags.TagCategory entries.
     */
    private static final class TagsFactory implements Parcels.ParcelableFactory<Tags> {
        @Override
        public Tags$$Parcelable buildParcelable(Tags input) {
            return new Tags$$Parcelable(input);
        }
    }

    /**
     * TagForSignUp.TagGroup shares a simple name with three other TagGroup types, which is why
     * this factory's name carries the outer class.
     */
    private static final class TagForSignUpTagGroupFactory implements Parcels.ParcelableFactory<TagForSignUp.TagGroup> {
        @Override
        public TagForSignUp$TagGroup$$Parcelable buildParcelable(TagForSignUp.TagGroup input) {
            return new TagForSignUp$TagGroup$$Parcelable(input);
        }
    }

    /**
     * Pairs with the Tags.TagGroup.class key, not with the top-level TagGroup.class key that
     * TagGroupFactory serves.
     */
    private static final class TagsTagGroupFactory implements Parcels.ParcelableFactory<Tags.TagGroup> {
        @Override
        public Tags$TagGroup$$Parcelable buildParcelable(Tags.TagGroup input) {
            return new Tags$TagGroup$$Parcelable(input);
        }
    }

    /**
     * For the TagGroup nested in ContactBook from the entities package, keyed as
     * ContactBook.TagGroup.class.
     */
    private static final class ContactBookTagGroupFactory implements Parcels.ParcelableFactory<ContactBook.TagGroup> {
        @Override
        public ContactBook$TagGroup$$Parcelable buildParcelable(ContactBook.TagGroup input) {
            return new ContactBook$TagGroup$$Parcelable(input);
        }
    }

    /**
     * TagGroup is imported as the top-level homedata class, so in this file an unqualified
     * TagGroup always means that class and the nested ones are always written qualified.
     */
    private static final class TagGroupFactory implements Parcels.ParcelableFactory<TagGroup> {
        @Override
        public TagGroup$$Parcelable buildParcelable(TagGroup input) {
            return new TagGroup$$Parcelable(input);
        }
    }

    /**
     * Counterpart of the TagForSignUp.TagGroup factory for the category type nested in the same
     * outer class.
     */
    private static final class TagForSignUpTagCategoryFactory implements Parcels.ParcelableFactory<TagForSignUp.TagCategory> {
        @Override
        public TagForSignUp$TagCategory$$Parcelable buildParcelable(TagForSignUp.TagCategory input) {
            return new TagForSignUp$TagCategory$$Parcelable(input);
        }
    }

    /**
     * The unqualified TagCategory is the imported top-level homedata class, following the same
     * naming rule as TagGroup.
     */
    private static final class TagCategoryFactory implements Parcels.ParcelableFactory<TagCategory> {
        @Override
        public TagCategory$$Parcelable buildParcelable(TagCategory input) {
            return new TagCategory$$Parcelable(input);
        }
    }

    /**
     * Bound to Tags.TagCategory.class; swapping its type argument with another TagCategory would
     * still compile because the map is raw.
     */
    private static final class TagsTagCategoryFactory implements Parcels.ParcelableFactory<Tags.TagCategory> {
        @Override
        public Tags$TagCategory$$Parcelable buildParcelable(Tags.TagCategory input) {
            return new Tags$TagCategory$$Parcelable(input);
        }
    }

    /**
     * Serves ContactBook.TagCategory, which sits alongside ContactBook.Tag and
     * ContactBook.TagGroup, each with its own entry.
     */
    private static final class ContactBookTagCategoryFactory implements Parcels.ParcelableFactory<ContactBook.TagCategory> {
        @Override
        public ContactBook$TagCategory$$Parcelable buildParcelable(ContactBook.TagCategory input) {
            return new ContactBook$TagCategory$$Parcelable(input);
        }
    }

    /**
     * ContactBook.Tag is the only Tag type among the keys, yet its factory name keeps the
     * ContactBook prefix like its siblings.
     */
    private static final class ContactBookTagFactory implements Parcels.ParcelableFactory<ContactBook.Tag> {
        @Override
        public ContactBook$Tag$$Parcelable buildParcelable(ContactBook.Tag input) {
            return new ContactBook$Tag$$Parcelable(input);
        }
    }

    /**
     * Its put comes first in the constructor, but that position has no effect on lookup.
     */
    private static final class SelfieContestResponseFactory implements Parcels.ParcelableFactory<SelfieContestResponse> {
        @Override
        public SelfieContestResponse$$Parcelable buildParcelable(SelfieContestResponse input) {
            return new SelfieContestResponse$$Parcelable(input);
        }
    }

    /**
     * Registered under SelfieContestHome.class from the selfie contest models package, separate
     * from SelfieContestResponse.
     */
    private static final class SelfieContestHomeFactory implements Parcels.ParcelableFactory<SelfieContestHome> {
        @Override
        public SelfieContestHome$$Parcelable buildParcelable(SelfieContestHome input) {
            return new SelfieContestHome$$Parcelable(input);
        }
    }

    /**
     * Bound to BadgeDashboardEntity.Results.class; the outer BadgeDashboardEntity uses
     * BadgeDashboardEntityFactory instead.
     */
    private static final class BadgeDashboardResultsFactory implements Parcels.ParcelableFactory<BadgeDashboardEntity.Results> {
        @Override
        public BadgeDashboardEntity$Results$$Parcelable buildParcelable(BadgeDashboardEntity.Results input) {
            return new BadgeDashboardEntity$Results$$Parcelable(input);
        }
    }

    /**
     * Serves the RelatedObject type nested in ActivityItem, one of several ActivityItem parts that
     * each have their own key.
     */
    private static final class RelatedObjectFactory implements Parcels.ParcelableFactory<ActivityItem.RelatedObject> {
        @Override
        public ActivityItem$RelatedObject$$Parcelable buildParcelable(ActivityItem.RelatedObject input) {
            return new ActivityItem$RelatedObject$$Parcelable(input);
        }
    }

    /**
     * Counterpart of WorldFactory for the Planet type nested in UserSecurityEnvResponse.
     */
    private static final class PlanetFactory implements Parcels.ParcelableFactory<UserSecurityEnvResponse.Planet> {
        @Override
        public UserSecurityEnvResponse$Planet$$Parcelable buildParcelable(UserSecurityEnvResponse.Planet input) {
            return new UserSecurityEnvResponse$Planet$$Parcelable(input);
        }
    }

    /**
     * For ActivityItem.ObjectID; the ObjectId spelling in the factory name differs from the type's
     * ObjectID, which matters only when searching the file.
     */
    private static final class ActivityItemObjectIdFactory implements Parcels.ParcelableFactory<ActivityItem.ObjectID> {
        @Override
        public ActivityItem$ObjectID$$Parcelable buildParcelable(ActivityItem.ObjectID input) {
            return new ActivityItem$ObjectID$$Parcelable(input);
        }
    }

    /**
     * For PostDetail.ObjectID, a class distinct from ActivityItem.ObjectID even though both are
     * nested types with the same simple name.
     */
    private static final class PostDetailObjectIdFactory implements Parcels.ParcelableFactory<PostDetail.ObjectID> {
        @Override
        public PostDetail$ObjectID$$Parcelable buildParcelable(PostDetail.ObjectID input) {
            return new PostDetail$ObjectID$$Parcelable(input);
        }
    }

    /**
     * Wraps the socket event type from the event-bus package, keyed as NewChatMessageEvent.class.
     */
    private static final class NewChatMessageEventFactory implements Parcels.ParcelableFactory<NewChatMessageEvent> {
        @Override
        public NewChatMessageEvent$$Parcelable buildParcelable(NewChatMessageEvent input) {
            return new NewChatMessageEvent$$Parcelable(input);
        }
    }

    /**
     * Serves LinkToData.class from the entities package, a separate key from both LinkTo types.
     */
    private static final class LinkToDataFactory implements Parcels.ParcelableFactory<LinkToData> {
        @Override
        public LinkToData$$Parcelable buildParcelable(LinkToData input) {
            return new LinkToData$$Parcelable(input);
        }
    }

    /**
     * For the LinkTo nested in ActivityItem; a top-level LinkTo value would instead select
     * LinkToFactory.
     */
    private static final class ActivityItemLinkToFactory implements Parcels.ParcelableFactory<ActivityItem.LinkTo> {
        @Override
        public ActivityItem$LinkTo$$Parcelable buildParcelable(ActivityItem.LinkTo input) {
            return new ActivityItem$LinkTo$$Parcelable(input);
        }
    }

    /**
     * Handles the imported top-level entities LinkTo; an unqualified LinkTo in this file always
     * means that class.
     */
    private static final class LinkToFactory implements Parcels.ParcelableFactory<LinkTo> {
        @Override
        public LinkTo$$Parcelable buildParcelable(LinkTo input) {
            return new LinkTo$$Parcelable(input);
        }
    }

    /**
     * Serves ContactItem.Initiator; the Acceptor nested in the same class uses
     * ContactItemAcceptorFactory.
     */
    private static final class ContactItemInitiatorFactory implements Parcels.ParcelableFactory<ContactItem.Initiator> {
        @Override
        public ContactItem$Initiator$$Parcelable buildParcelable(ContactItem.Initiator input) {
            return new ContactItem$Initiator$$Parcelable(input);
        }
    }

    /**
     * The factory name drops the ActivityItem prefix because no other Icon type is registered.
     */
    private static final class IconFactory implements Parcels.ParcelableFactory<ActivityItem.Icon> {
        @Override
        public ActivityItem$Icon$$Parcelable buildParcelable(ActivityItem.Icon input) {
            return new ActivityItem$Icon$$Parcelable(input);
        }
    }

    /**
     * Registered under Flags.class from the entities package.
     */
    private static final class FlagsFactory implements Parcels.ParcelableFactory<Flags> {
        @Override
        public Flags$$Parcelable buildParcelable(Flags input) {
            return new Flags$$Parcelable(input);
        }
    }

    /**
     * For the FirstMessage nested in CreateChatRoomRequest; the outer request has its own
     * CreateChatRoomRequestFactory.
     */
    private static final class FirstMessageFactory implements Parcels.ParcelableFactory<CreateChatRoomRequest.FirstMessage> {
        @Override
        public CreateChatRoomRequest$FirstMessage$$Parcelable buildParcelable(CreateChatRoomRequest.FirstMessage input) {
            return new CreateChatRoomRequest$FirstMessage$$Parcelable(input);
        }
    }

    /**
     * Wraps push notification events from the event-bus models package, keyed as
     * EventPushNotification.class.
     */
    private static final class EventPushNotificationFactory implements Parcels.ParcelableFactory<EventPushNotification> {
        @Override
        public EventPushNotification$$Parcelable buildParcelable(EventPushNotification input) {
            return new EventPushNotification$$Parcelable(input);
        }
    }

    /**
     * Serves EarnedResponse.class from the api models package.
     */
    private static final class EarnedResponseFactory implements Parcels.ParcelableFactory<EarnedResponse> {
        @Override
        public EarnedResponse$$Parcelable buildParcelable(EarnedResponse input) {
            return new EarnedResponse$$Parcelable(input);
        }
    }

    /**
     * The DataSource nested in ActivityItem; the name keeps no prefix because no other DataSource
     * type is registered.
     */
    private static final class DataSourceFactory implements Parcels.ParcelableFactory<ActivityItem.DataSource> {
        @Override
        public ActivityItem$DataSource$$Parcelable buildParcelable(ActivityItem.DataSource input) {
            return new ActivityItem$DataSource$$Parcelable(input);
        }
    }

    /**
     * Serves DataImageSelfie.class from the challenges models package, next to ChallengeStep.
     */
    private static final class DataImageSelfieFactory implements Parcels.ParcelableFactory<DataImageSelfie> {
        @Override
        public DataImageSelfie$$Parcelable buildParcelable(DataImageSelfie input) {
            return new DataImageSelfie$$Parcelable(input);
        }
    }

    /**
     * Bound to ChatMessage.Data.class, so a ChatMessage.Data instance selects this factory and not
     * ChatMessageFactory.
     */
    private static final class ChatMessageDataFactory implements Parcels.ParcelableFactory<ChatMessage.Data> {
        @Override
        public ChatMessage$Data$$Parcelable buildParcelable(ChatMessage.Data input) {
            return new ChatMessage$Data$$Parcelable(input);
        }
    }

    /**
     * Covers the outer CreateChatRoomRequest; its nested FirstMessage resolves through
     * FirstMessageFactory.
     */
    private static final class CreateChatRoomRequestFactory implements Parcels.ParcelableFactory<CreateChatRoomRequest> {
        @Override
        public CreateChatRoomRequest$$Parcelable buildParcelable(CreateChatRoomRequest input) {
            return new CreateChatRoomRequest$$Parcelable(input);
        }
    }

    /**
     * Serves the outer ContactItem, whose nested Initiator and Acceptor types have separate
     * entries.
     */
    private static final class ContactItemFactory implements Parcels.ParcelableFactory<ContactItem> {
        @Override
        public ContactItem$$Parcelable buildParcelable(ContactItem input) {
            return new ContactItem$$Parcelable(input);
        }
    }

    /**
     * Serves the outer ContactBook; its nested Tag, TagGroup and TagCategory types each have their
     * own factory.
     */
    private static final class ContactBookFactory implements Parcels.ParcelableFactory<ContactBook> {
        @Override
        public ContactBook$$Parcelable buildParcelable(ContactBook input) {
            return new ContactBook$$Parcelable(input);
        }
    }

    /**
     * Registered under Contact.class, distinct from ContactItem and ContactBook.
     */
    private static final class ContactFactory implements Parcels.ParcelableFactory<Contact> {
        @Override
        public Contact$$Parcelable buildParcelable(Contact input) {
            return new Contact$$Parcelable(input);
        }
    }

    /**
     * For the Completions type nested in Task.
     */
    private static final class CompletionsFactory implements Parcels.ParcelableFactory<Task.Completions> {
        @Override
        public Task$Completions$$Parcelable buildParcelable(Task.Completions input) {
            return new Task$Completions$$Parcelable(input);
        }
    }

    /**
     * Serves ChatRoomItem.class from the entities package.
     */
    private static final class ChatRoomItemFactory implements Parcels.ParcelableFactory<ChatRoomItem> {
        @Override
        public ChatRoomItem$$Parcelable buildParcelable(ChatRoomItem input) {
            return new ChatRoomItem$$Parcelable(input);
        }
    }

    /**
     * ChatMessageAsset comes from the api models package, not the entities package where
     * ChatMessage lives.
     */
    private static final class ChatMessageAssetFactory implements Parcels.ParcelableFactory<ChatMessageAsset> {
        @Override
        public ChatMessageAsset$$Parcelable buildParcelable(ChatMessageAsset input) {
            return new ChatMessageAsset$$Parcelable(input);
        }
    }

    /**
     * Serves the outer ChatMessage from the entities package; the nested Data uses
     * ChatMessageDataFactory.
     */
    private static final class ChatMessageFactory implements Parcels.ParcelableFactory<ChatMessage> {
        @Override
        public ChatMessage$$Parcelable buildParcelable(ChatMessage input) {
            return new ChatMessage$$Parcelable(input);
        }
    }

    /**
     * Registered under ChallengeStep.class from the challenges models package.
     */
    private static final class ChallengeStepFactory implements Parcels.ParcelableFactory<ChallengeStep> {
        @Override
        public ChallengeStep$$Parcelable buildParcelable(ChallengeStep input) {
            return new ChallengeStep$$Parcelable(input);
        }
    }

    /**
     * For Task.Category; this is the unprefixed name, while the ActivityItem nested category uses
     * ActivityItemTaskCategoryFactory.
     */
    private static final class TaskCategoryFactory implements Parcels.ParcelableFactory<Task.Category> {
        @Override
        public Task$Category$$Parcelable buildParcelable(Task.Category input) {
            return new Task$Category$$Parcelable(input);
        }
    }

    /**
     * Serves BadgeEntity.class from the badge models package.
     */
    private static final class BadgeEntityFactory implements Parcels.ParcelableFactory<BadgeEntity> {
        @Override
        public BadgeEntity$$Parcelable buildParcelable(BadgeEntity input) {
            return new BadgeEntity$$Parcelable(input);
        }
    }

    /**
     * Serves BadgeDetailEntity.class, a separate key from BadgeEntity.
     */
    private static final class BadgeDetailEntityFactory implements Parcels.ParcelableFactory<BadgeDetailEntity> {
        @Override
        public BadgeDetailEntity$$Parcelable buildParcelable(BadgeDetailEntity input) {
            return new BadgeDetailEntity$$Parcelable(input);
        }
    }

    /**
     * Covers the outer BadgeDashboardEntity; the nested Results type uses
     * BadgeDashboardResultsFactory.
     */
    private static final class BadgeDashboardEntityFactory implements Parcels.ParcelableFactory<BadgeDashboardEntity> {
        @Override
        public BadgeDashboardEntity$$Parcelable buildParcelable(BadgeDashboardEntity input) {
            return new BadgeDashboardEntity$$Parcelable(input);
        }
    }

    /**
     * Serves BadgeCategoryEntity.class from the badge models package.
     */
    private static final class BadgeCategoryEntityFactory implements Parcels.ParcelableFactory<BadgeCategoryEntity> {
        @Override
        public BadgeCategoryEntity$$Parcelable buildParcelable(BadgeCategoryEntity input) {
            return new BadgeCategoryEntity$$Parcelable(input);
        }
    }

    /**
     * This Badge comes from the ui home contests package, so it is a different class from the
     * BadgeEntity types in the data package.
     */
    private static final class BadgeFactory implements Parcels.ParcelableFactory<Badge> {
        @Override
        public Badge$$Parcelable buildParcelable(Badge input) {
            return new Badge$$Parcelable(input);
        }
    }

    /**
     * Registered under AssetData.class from the entities package.
     */
    private static final class AssetDataFactory implements Parcels.ParcelableFactory<AssetData> {
        @Override
        public AssetData$$Parcelable buildParcelable(AssetData input) {
            return new AssetData$$Parcelable(input);
        }
    }

    /**
     * Covers the outer ActivityItem; DataSource, TaskCategory, RelatedObject, ObjectID, LinkTo and
     * Icon nested in it each need their own factory.
     */
    private static final class ActivityItemFactory implements Parcels.ParcelableFactory<ActivityItem> {
        @Override
        public ActivityItem$$Parcelable buildParcelable(ActivityItem input) {
            return new ActivityItem$$Parcelable(input);
        }
    }

    /**
     * Counterpart of ContactItemInitiatorFactory for the Acceptor type nested in ContactItem.
     */
    private static final class ContactItemAcceptorFactory implements Parcels.ParcelableFactory<ContactItem.Acceptor> {
        @Override
        public ContactItem$Acceptor$$Parcelable buildParcelable(ContactItem.Acceptor input) {
            return new ContactItem$Acceptor$$Parcelable(input);
        }
    }
}
