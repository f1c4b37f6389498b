package com.belredex.allysian.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.ChatSteps;
import com.belredex.allysian.data.api.models.CheckFriendStatusResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.chat_v2.SkylabConversationActivity;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.common.CropperActivity;
import com.belredex.allysian.ui.contacts.invite_friends.SelectPrivateTagsActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.user.change_ecosystems.ChangeEcosystemsActivity;
import com.belredex.allysian.ui.user.profile.DeleteUserActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.setting.UserSettingsActivity;
import com.belredex.allysian.ui.user.setting.user_edit.ChooseAvatarActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.user.setting.user_identity.UserEditIdentityActivity;
import com.belredex.allysian.ui.user.setting.user_interest.UserEditInterestActivity;
import com.belredex.allysian.ui.user.setting.user_location.UserEditLocationActivity;
import com.belredex.allysian.utils.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Profiles: one's own and others', friend and admin actions, and editing one's profile, tags and community. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProfileTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void onesOwnProfileAndAContactsProfileShowTheirDetailsAndTags() {
        phone.signIn("ann@example.com", "secret1");
        phone.tapText("Profile");
        assertTrue(phone.shows("Ann Lee") && phone.shows("Gardener and trail runner."));
        assertTrue(phone.shows("Portland"));
        assertTrue(phone.shows("Badges"));
        phone.menu("Contacts");
        assertTrue(phone.tapText("Bob Stone") instanceof ProfileActivity);
        assertTrue(phone.shows("Seattle, Washington, United States") && phone.shows("Book club"));
        phone.tapText("Identity");
        assertTrue(phone.shows("Green Life") && !phone.shows("Book club"));
    }

    @Test
    public void someoneIsAddedChattedTaggedBlockedUnblockedAndRemovedFromTheirProfile() {
        phone.signIn("ann@example.com", "secret1");
        phone.menu("Tags");
        phone.tap(R.id.rbLocation);
        phone.tapText("Portland");
        assertTrue(phone.tapText("Dana Admin") instanceof ProfileActivity);
        assertTrue(phone.current().findViewById(R.id.user_details_add).isShown());
        phone.tap(R.id.user_details_add);
        assertTrue(phone.current().findViewById(R.id.user_details_chat).isShown());
        assertTrue(friendOf("Dana").isFriend);
        Activity chat = phone.tap(R.id.user_details_chat);
        assertTrue(chat instanceof SkylabConversationActivity);
        phone.back();
        assertTrue(phone.tap(R.id.user_details_tag) instanceof SelectPrivateTagsActivity);
        // each of Ann's private tags is drawn once
        assertEquals(2, ((ViewGroup) phone.current().findViewById(R.id.flowLayout)).getChildCount());
        phone.tapText("Neighbours");
        assertTrue(phone.tap(R.id.txtApply) instanceof ProfileActivity);
        assertTrue(tagged("Neighbours").contains("Dana"));
        phone.tap(R.id.user_details_block);
        phone.tapInDialog("Block");
        assertTrue(phone.current().findViewById(R.id.ivBlocked).isShown());
        assertTrue(friendOf("Dana").isBlocked);
        phone.tap(R.id.user_details_friend);
        phone.tapInDialog("Unblock contacts");
        assertFalse(friendOf("Dana").isBlocked);
        phone.tap(R.id.user_details_unfriend);
        phone.tapInDialog("Delete");
        assertTrue(phone.current().findViewById(R.id.user_details_add).isShown());
        assertFalse(friendOf("Dana").isFriend);
    }

    @Test
    public void aContactsPrivateTagsAreSearchedOverEveryTagAndAnotherIsAdded() {
        phone.signIn("ann@example.com", "secret1");
        phone.menu("Contacts");
        phone.tapText("Bob Stone");
        phone.tap(R.id.user_details_tag);
        ChatSteps.searchTwice(phone, () -> phone.tap(R.id.txtCancel), "Neighbours");
        phone.tap(R.id.txtCancel);
        assertTrue(phone.shows("Book club") && phone.shows("Neighbours") && phone.current().findViewById(R.id.lnSearch).isShown());
        phone.tapText("Neighbours");
        assertTrue(phone.tap(R.id.txtApply) instanceof ProfileActivity);
        assertTrue(tagged("Neighbours").contains("Bob"));
    }

    @Test
    public void anAdminGivesPlanetRightsAndDeactivatesAUserWhileOthersHaveNoAdminButton() {
        phone.signIn("ann@example.com", "secret1");
        phone.menu("Contacts");
        phone.tapText("Bob Stone");
        assertFalse(phone.current().findViewById(R.id.user_details_admin).isShown());
        phone.back();
        phone.back();
        phone.menu("Log out");
        phone.signIn("admin@example.com", "admin1");
        phone.menu("Tags");
        phone.tapText("Green Life");
        phone.tapText("Bob Stone");
        phone.tap(R.id.user_details_admin);
        phone.tapInDialog(R.id.user_admin_give_access_planet_button);
        phone.tapInDialog(R.id.give_access_give_access);
        assertTrue(user("Bob").admin_planet);
        phone.tap(R.id.user_details_admin);
        phone.tapInDialog(R.id.user_admin_deactivate_user_button);
        assertTrue(phone.tapInDialog(R.id.deactivate_access_deactivate) instanceof DeleteUserActivity);
        assertTrue(phone.dialogShows("Bob Stone is deactivated"));
        assertEquals(0, Dependencies.getServerAPI().findExistingUsers(20, 1, "Bob").toBlocking().first().USERS.size());
    }

    @Test
    public void onesProfileIsEditedAndTheNewNameShown() {
        // allowed as the app asks after saving, to match the address book with the phone number
        shadowOf(phone.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity edit = openEditProfile();
        assertTrue(edit instanceof EditProfileActivity);
        phone.type(R.id.edtFirstName, "Annie");
        assertTrue(phone.tap(R.id.txtDone) instanceof MainActivity);
        assertEquals("Your profile was updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Annie", me().first_name);
        // the town that was left alone stays as it was
        assertEquals("Portland", me().city);
        assertEquals("Portland, Oregon, United States", me().location);
        phone.tapText("Profile");
        assertTrue(phone.shows("Portland, Oregon, United States"));
    }

    @Test
    public void aProfileWithoutABioIsSavedWithoutOne() {
        shadowOf(phone.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        phone.signIn("ann@example.com", "secret1");
        UserDBEntity stored = UserDBEntity.get();
        stored.bio = null;
        stored.save();
        phone.tapText("Profile");
        phone.tap(((ActivityGroup) phone.current()).getLocalActivityManager().getCurrentActivity().findViewById(R.id.user_details_edit));
        phone.tap(R.id.txtDone);
        assertEquals("Your profile was updated", ShadowToast.getTextOfLatestToast());
        assertEquals("", me().bio);
    }

    @Test
    public void aPresetAvatarIsChosenAndCroppedForTheProfile() {
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA);
        openEditProfile();
        phone.tap(R.id.user_settings_photo);
        assertTrue(phone.tapInDialog("Choose an avatar") instanceof ChooseAvatarActivity);
        RecyclerView avatars = phone.current().findViewById(R.id.gridView);
        assertEquals(4, avatars.getAdapter().getItemCount());
        assertTrue(phone.tap(avatars.getChildAt(0)) instanceof CropperActivity);
        phone.tap(R.id.tvCropDone);
        assertEquals("Uploading your profile photo", ShadowToast.getTextOfLatestToast());
        phone.tap(R.id.txtDone);
        assertTrue(me().image_name.endsWith(".jpg"));
    }

    /** The phone's back camera: it focuses at once and takes a 40x30 JPEG. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        @RealObject Camera real;

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            callback.onAutoFocus(true, real);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
            jpeg.onPictureTaken(picture.toByteArray(), real);
        }
    }

    @Test
    @Config(shadows = Lens.class)
    public void aPhotoTakenWithTheCameraGoesToTheCropperForTheProfile() {
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        openEditProfile();
        phone.tap(R.id.user_settings_photo);
        Activity camera = phone.tapInDialog("Take a photo");
        assertTrue(camera instanceof CameraActivity);
        // the window makes the preview's surface, which opens the camera
        SurfaceView surface = camera.findViewById(R.id.surface);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(surface.getHolder());
        phone.tap(R.id.takePicture);
        // the picture shows, to be kept with Done or turned
        assertFalse(camera.findViewById(R.id.takePicture).isShown());
        assertTrue(camera.findViewById(R.id.imgPreview).isShown() && camera.findViewById(R.id.btnRotatePicture).isShown());
        // the profile gets the photo and opens it to be cropped (the cropper closes on a file that is no picture)
        assertTrue(phone.tap(R.id.btnDone) instanceof CropperActivity);
    }

    @Test
    public void identityTagsAreEditedForOneself() {
        openEditProfile();
        // Nothing in the app opens this editor any more (its tags layout is never filled); it is
        // opened as that layout did.
        Navigator.openEditIdentityTags(phone.current());
        assertTrue(phone.settle() instanceof UserEditIdentityActivity);
        phone.tapText("Volunteer");
        assertTrue(phone.tap(R.id.tvApplySelectedTag) instanceof EditProfileActivity);
        assertTrue(myTags().contains("Volunteer"));
    }

    @Test
    public void interestsAreEditedFromTheMenu() {
        phone.signIn("ann@example.com", "secret1");
        assertTrue(phone.menu("Interests") instanceof UserEditInterestActivity);
        assertFalse("one header", phone.current().findViewById(R.id.tvApplySelectedTag).isShown());
        phone.tapText("Cooking");
        phone.tap(R.id.tvApplyMenuSelectedTag);
        assertTrue(myTags().containsAll(List.of("Cooking", "Hiking")));
        assertTrue(phone.tap(R.id.btn_menu) instanceof MainActivity);
    }

    /** The geocoder of the phone, which finds this place wherever one is. */
    @Implements(Geocoder.class)
    public static class Place {
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    /** The phone's GPS is on and has a fix. */
    private void gpsKnowsWhereThePhoneIs() {
        LocationManager locations = (LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.52);
        here.setLongitude(-122.68);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    @Config(shadows = Place.class)
    public void theLocationIsTakenFromTheDeviceAndSaved() {
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gpsKnowsWhereThePhoneIs();
        Address address = new Address(Locale.US);
        address.setLocality("Eugene");
        address.setAdminArea("OR");
        address.setCountryName("United States");
        Place.found = List.of(address);
        openEditProfile();
        // As above, the editor's way in is the tags layout that nothing fills.
        Navigator.openEditLocationTags(phone.current());
        assertTrue(phone.settle() instanceof UserEditLocationActivity);
        assertTrue(phone.shows("Eugene"));
        assertTrue(phone.tap(R.id.tvApplySelectedTag) instanceof EditProfileActivity);
        assertEquals("Eugene", me().city);
        // the editor's own location button takes the new place, and Done stores it the right way round
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS);
        address.setLocality("Salem");
        phone.tap(R.id.locationUpdate);
        phone.later(1000); // the fix and its lookup take a moment
        assertTrue(phone.shows("Salem"));
        phone.tap(R.id.txtDone);
        assertEquals("Your profile was updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Salem", me().city);
        assertEquals("Salem, OR, United States", me().location);
    }

    @Test
    @Config(shadows = Place.class)
    public void theLocationButtonStopsLoadingWhenNoAddressIsFound() {
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gpsKnowsWhereThePhoneIs();
        Place.found = List.of();
        Activity edit = openEditProfile();
        phone.tap(R.id.locationUpdate);
        phone.later(1000);
        assertFalse(edit.findViewById(R.id.progressBar).isShown());
        assertTrue(phone.shows("Portland"));
    }

    @Test
    public void anotherCommunityIsChosenAndTheAppReloadsIntoIt() {
        phone.signIn("ann@example.com", "secret1");
        assertTrue(phone.menu("Change community") instanceof ChangeEcosystemsActivity);
        phone.tapText("Blue Planet");
        assertTrue(phone.tap(R.id.tvApplySelectedTag) instanceof MainActivity);
        assertTrue(myTags().contains("Blue Planet"));
        assertFalse(myTags().contains("Green Life"));
    }

    @Test
    public void theProfileSetupAsksForTheNameAndAPhoto() {
        phone.signIn("ann@example.com", "secret1");
        // The start opens this form only for a stored user without a name, which sign-up never leaves.
        phone.start(new Intent(phone.app, UserSettingsActivity.class).putExtra("arg_is_edit_mode", false));
        assertTrue(phone.shows("Welcome! Tell us who you are."));
        phone.type(R.id.user_settings_first_name, " ");
        phone.tap(R.id.user_settings_save);
        assertTrue(phone.dialogShows("Please enter your first name"));
        phone.type(R.id.user_settings_first_name, "Ann");
        phone.tap(R.id.user_settings_save);
        assertTrue(phone.dialogShows("Please add a photo"));
    }

    @Test
    public void theProfileSetupShowsAMissingNameEmptyAndAsksForIt() {
        phone.signIn("ann@example.com", "secret1");
        UserDBEntity stored = UserDBEntity.get();
        stored.last_name = null;
        stored.save();
        phone.start(new Intent(phone.app, UserSettingsActivity.class).putExtra("arg_is_edit_mode", false));
        assertEquals("", ((TextView) phone.current().findViewById(R.id.user_settings_last_name)).getText().toString());
        phone.tap(R.id.user_settings_save);
        assertTrue(phone.dialogShows("Please enter your last name"));
    }

    @Test
    public void theNameAndPlaceEditedInTheSettingsAreSaved() {
        shadowOf(phone.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        phone.signIn("ann@example.com", "secret1");
        phone.start(new Intent(phone.app, UserSettingsActivity.class));
        phone.type(R.id.user_settings_first_name, "Annie");
        phone.type(R.id.user_settings_last_name, "Moss");
        phone.type(R.id.user_settings_location, "Salem");
        phone.tap(R.id.user_settings_save_top);
        assertEquals("Your profile was updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Annie", me().first_name);
        assertEquals("Moss", me().last_name);
        assertEquals("Salem", me().location);
    }

    /** The phone's gallery, whose only picture is a GIF file. */
    public static class Gallery extends ContentProvider {
        static File gif;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{gif.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/gif";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aGifFromTheGalleryIsUploadedAsTheProfilePhotoWithoutCropping() throws Exception {
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Gallery.gif = new File(phone.app.getCacheDir(), "party.gif");
        Files.write(Gallery.gif.toPath(), "GIF89a".getBytes());
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        phone.signIn("ann@example.com", "secret1");
        phone.start(new Intent(phone.app, UserSettingsActivity.class).putExtra("arg_is_edit_mode", false));
        phone.tap(R.id.user_settings_photo);
        Activity picker = phone.tapInDialog("Choose from gallery");
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(picker).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(phone.settle() instanceof UserSettingsActivity);
        assertEquals("Photo uploaded", ShadowToast.getTextOfLatestToast());
        // the uploaded GIF counts as the photo the form asks for
        phone.tap(R.id.user_settings_save);
        assertFalse(phone.dialogShows("Please add a photo"));
    }

    private Activity openEditProfile() {
        phone.signIn("ann@example.com", "secret1");
        phone.tapText("Profile");
        return phone.tap(((ActivityGroup) phone.current()).getLocalActivityManager().getCurrentActivity().findViewById(R.id.user_details_edit));
    }

    /** The user of this first name as the backend sends it to the app. */
    private static UserEntity user(String firstName) {
        String id = Dependencies.getServerAPI().findExistingUsers(20, 1, firstName).toBlocking().first().USERS.get(0).user_id;
        return Dependencies.getServerAPI().getUserById(id).toBlocking().first();
    }

    private static UserEntity me() {
        return Dependencies.getServerAPI().getUserById(UserDBEntity.get().user_id).toBlocking().first();
    }

    private static CheckFriendStatusResponse friendOf(String firstName) {
        String other = Dependencies.getServerAPI().findExistingUsers(20, 1, firstName).toBlocking().first().USERS.get(0).user_id;
        return Dependencies.getServerAPI().checkFriendStatus(UserDBEntity.get().user_id, other).toBlocking().first();
    }

    /** The titles of the signed-in user's tags. */
    private static List<String> myTags() {
        List<String> out = new ArrayList<>();
        for (Tags tag : Dependencies.getServerAPI().getTags(UserDBEntity.get().user_id).toBlocking().first().results) out.add(tag.title);
        return out;
    }

    /** The first names of the members of the signed-in user's tag of this title. */
    private static List<String> tagged(String title) {
        String me = UserDBEntity.get().user_id;
        List<String> out = new ArrayList<>();
        for (Tags tag : Dependencies.getServerAPI().getTags(me).toBlocking().first().results) {
            if (!tag.title.equals(title)) continue;
            for (UserEntity user : Dependencies.getServerAPI().getUsers(me, String.valueOf(tag.tagId), 1).toBlocking().first().results) {
                out.add(user.first_name);
            }
        }
        return out;
    }
}
