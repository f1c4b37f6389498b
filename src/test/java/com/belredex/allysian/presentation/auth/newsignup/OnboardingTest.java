package com.belredex.allysian.presentation.auth.newsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.ChatSteps;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.phonenumber.PhoneNumberActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferUserActivity;
import com.belredex.allysian.presentation.auth.newsignup.whereareyou.LocationActivity;
import com.belredex.allysian.presentation.auth.newsignup.whoareyou.UserProfileActivity;
import com.belredex.allysian.presentation.auth.newsignup.whoareyouselect.WhoAreYouActivity;
import com.belredex.allysian.ui.common.CropperActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.user.setting.user_edit.ChooseAvatarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The onboarding steps after the e-mail is verified: where, who, tags, phone number, referrer. */
@RunWith(AppTestRunner.class)
@Config(shadows = OnboardingTest.PortlandGeocoder.class)
public class OnboardingTest {

    /** The phone's geocoding service (an outside service) answers Portland for any position. */
    @Implements(Geocoder.class)
    public static class PortlandGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setCountryName("United States");
            address.setAdminArea("Oregon");
            address.setLocality("Portland");
            return Collections.singletonList(address);
        }
    }

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private Activity newUser() {
        phone.backend.addUser("hal@example.com", "secret8", true);
        return phone.signIn("hal@example.com", "secret8");
    }

    private Activity grantLastRequest() {
        Activity screen = phone.current();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(phone.app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        return phone.settle();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void whereAreYouTakesThePhonesPositionAsTheUsersCity() {
        assertTrue(newUser() instanceof LocationActivity);
        assertTrue(phone.shows("Where are you? Touch the map to share your location."));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(45.52);
        here.setLongitude(-122.68);
        shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        phone.tap(R.id.ic_second_map);
        phone.tapInDialog(R.id.tv_access_location);
        assertTrue(grantLastRequest() instanceof UserProfileActivity);
        assertEquals("Portland", UserDBEntity.get().city);
    }

    @Test
    public void whoAreYouSavesTheNameAndAnAvatarPhotoOnTheServer() {
        newUser();
        phone.tap(R.id.ic_second_map);
        Activity profile = phone.tapInDialog(R.id.tv_cancel_location);
        assertTrue(profile instanceof UserProfileActivity);
        // a new user's names open empty
        assertEquals("", ((EditText) profile.findViewById(R.id.et_third_firstname)).getText().toString());
        assertEquals("", ((EditText) profile.findViewById(R.id.et_third_lastname)).getText().toString());
        ((EditText) profile.findViewById(R.id.et_third_firstname)).setText("Hal");
        ((EditText) profile.findViewById(R.id.et_third_lastname)).setText("Moss");
        phone.tap(R.id.iv_third_photo);
        ListView options = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, 3, 3);
        Activity avatars = phone.settle();
        assertTrue(avatars instanceof ChooseAvatarActivity);
        RecyclerView grid = avatars.findViewById(R.id.gridView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        Activity cropper = phone.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(cropper instanceof CropperActivity);
        phone.tap(R.id.tvCropDone);
        ((EditText) profile.findViewById(R.id.et_third_firstname)).setText("  ");
        phone.tap(R.id.iv_third_arrow_next);
        assertTrue("a name of spaces is refused", phone.dialogShows("Please enter your first name"));
        phone.tapInDialog("OK");
        ((EditText) profile.findViewById(R.id.et_third_firstname)).setText("Hal");
        phone.tap(R.id.iv_third_arrow_next);
        assertTrue(phone.current() instanceof WhoAreYouActivity);
        UserDBEntity me = Dependencies.getServerAPI().getUser(null).toBlocking().first();
        assertEquals("Hal Moss", me.first_name + " " + me.last_name);
        assertTrue(me.image_name.endsWith(".jpg"));
    }

    @Test
    public void theTagsPickedAreSavedAsTheUsersOwnAndMainDoesNotAskForThemAfterTheLastSteps() {
        newUser();
        UserDBEntity named = UserDBEntity.get(); // as the name step leaves it
        named.first_name = "Hal";
        named.last_name = "Moss";
        named.save();
        Activity tags = phone.start(new Intent(phone.app, WhoAreYouActivity.class));
        for (String tag : new String[]{"Member", "Hiking"}) {
            View chip = withText(tags.getWindow().getDecorView(), tag);
            while (!chip.hasOnClickListeners()) chip = (View) chip.getParent();
            phone.tap(chip);
        }
        assertTrue(phone.tap(R.id.iv_forth_arrow_next) instanceof PhoneNumberActivity);
        java.util.Set<String> mine = new java.util.TreeSet<>();
        for (TagForSignUp tag : new com.belredex.allysian.data.repository.TagsDataRepository(
                Dependencies.getServerAPI()).getOnboardingSelfTagging().toBlocking().first().results) {
            if (tag.tagged) mine.add(tag.title);
        }
        assertEquals("[Hiking, Member]", mine.toString());

        phone.type(R.id.et_sixth_phone, "5035550199");
        phone.tap(R.id.iv_sixth_arrow_next);
        assertTrue(phone.tap(R.id.tv_seventh_nobody) instanceof MainActivity);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            assertFalse("Main asks for the tags again", d.isShowing() && d.findViewById(R.id.layout_require_tag_accept) != null);
    }

    @Test
    public void thePhoneNumberIsSavedAndTheReferrerStepFollows() {
        newUser();
        Activity step = phone.start(new Intent(phone.app, PhoneNumberActivity.class));
        ((EditText) step.findViewById(R.id.et_sixth_phone)).setText("5035550199");
        assertTrue(phone.tap(R.id.iv_sixth_arrow_next) instanceof FindReferActivity);
        assertEquals("+15035550199", Dependencies.getServerAPI().getUser(null).toBlocking().first().phone);
    }

    @Test
    public void grantingTheContactsSendsTheAddressBook() throws Exception {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER});
                cursor.addRow(new Object[]{"+1 503 555 0101"});
                return cursor;
            }
            public String getType(android.net.Uri uri) { return null; }
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
            public int delete(android.net.Uri uri, String selection, String[] selectionArgs) { return 0; }
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) { return 0; }
        });
        newUser();
        Activity step = phone.start(new Intent(phone.app, PhoneNumberActivity.class));
        ((EditText) step.findViewById(R.id.et_sixth_phone)).setText("5035550199");
        phone.tap(R.id.iv_sixth_arrow_next);
        ShadowActivity.PermissionsRequest asked = shadowOf(step).getLastRequestedPermission();
        shadowOf(phone.app).grantPermissions(asked.requestedPermissions);
        step.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        phone.settle();
        assertTrue(phone.call("hal@example.com", "secret8", "GET", "api/address-book", null).contains("\"Ann\""));
    }

    @Test
    public void theReferrerFoundBySearchIsSavedAndTheMainScreenFollows() {
        phone.signIn("admin@example.com", "admin1");
        phone.start(new Intent(phone.app, FindReferActivity.class));
        Activity search = phone.tap(R.id.iv_seventh_photo);
        assertTrue(search instanceof FindReferUserActivity);
        assertFalse("Select shows before anyone is picked", search.findViewById(R.id.tv_select_refer).isShown());
        phone.type(R.id.et_search_refer, "example.com");
        phone.settle();
        ChatSteps.tapRow(phone, R.id.rv_list_users, "Bob Stone");
        ChatSteps.tapRow(phone, R.id.rv_list_users, "Ann Lee");
        assertEquals("[Ann Lee]", picked(search).toString());
        phone.type(R.id.et_search_refer, "Stone"); // a search after the pick
        phone.settle();
        assertEquals("[Bob Stone]", ChatSteps.names(search, R.id.rv_list_users, R.id.tvName).toString());
        assertTrue(phone.tap(R.id.tv_select_refer) instanceof MainActivity);
        assertEquals("Ann", Dependencies.getServerAPI().getUser(null).toBlocking().first().refer_first_name);
    }

    /** The names of the rows whose box is ticked. */
    private static List<String> picked(Activity search) {
        List<String> picked = new java.util.ArrayList<>();
        RecyclerView list = search.findViewById(R.id.rv_list_users);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.CheckBox box = list.getChildAt(i).findViewById(R.id.cbUser);
            if (box != null && box.isChecked()) picked.add(ChatSteps.text(list.getChildAt(i), R.id.tvName));
        }
        return picked;
    }

    @Test
    public void sayingNobodyReferredTheUserGoesStraightToTheMainScreen() {
        phone.signIn("bob@example.com", "secret2");
        phone.start(new Intent(phone.app, FindReferActivity.class));
        assertTrue(phone.tap(R.id.tv_seventh_nobody) instanceof MainActivity);
    }
}
