/*
 * Robolectric tests that drive MainActivity the way a user would: the guest login form,
 * registration, the account context menu, the enquiry list, and OneSignal notification taps. They
 * check the stored preferences, StubServer records, toasts, dialogs and which fragment fills
 * R.id.frame. The helpers main, loginForm and menu click views, then idle the main looper so
 * posted fragment transactions finish before the assertions. Network replies arrive
 * asynchronously, so tests hold on waitFor, with a label and a condition, until the condition
 * holds. LOGIN, PASSWORD, USER_ID, loggedIn, view, shows, text, nextStarted, latestToast and app
 * are inherited from AppTest.
 */
package com.GC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The account: login, registration, the account menu, the enquiry list and the notification routes. */
public class AccountTest extends AppTest {
    /**
     * The seven keys a login writes and a logout clears; their order pairs with the expected
     * values in guestLogsInThroughTheAccountIcon.
     */
    static final String[] KEYS = {"UserId", "UserName", "ContactNo", "City", "Email", "Country", "Password"};

    @Test
    public void guestLogsInThroughTheAccountIcon() {
        MainActivity main = main();
        View form = loginForm(main);
        type(form, R.id.loginid, LOGIN);
        type(form, R.id.loginpassword, PASSWORD);
        form.findViewById(R.id.loginbutton).performClick();
        // The login reply is asynchronous, so the test waits for UserId to appear before reading
        // the other keys.
        waitFor("login", () -> prefs().getString("UserId", null) != null);

        String[] values = {USER_ID, "Asha Rao", "9800000000", "Pune", LOGIN, "India", PASSWORD};
        // Key i is compared with value i; for example KEYS[4], "Email", must hold LOGIN.
        for (int i = 0; i < KEYS.length; i++) assertEquals(KEYS[i], values[i], prefs().getString(KEYS[i], null));
        HashSet<String> keys = new HashSet<>(Arrays.asList(KEYS));
        keys.add("logindate");
        // The exact key set must match, so a login that wrote any extra preference would fail
        // here.
        assertEquals(keys, prefs().getAll().keySet());
        // The account icon turns from the add image to the user image once logged in.
        assertEquals(R.mipmap.user, icon(main));
        assertTrue(frame(main) instanceof HomeFragment);
    }

    @Test
    public void refusedPasswordAndEmptyFieldsStoreAndSendNothing() {
        MainActivity main = main();
        View form = loginForm(main);
        // The shown-dialog count is taken first, so any progress dialog opened by a request would
        // raise it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Both fields are still empty, so both must carry an error.
        form.findViewById(R.id.loginbutton).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.loginid)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.loginpassword)).getError());

        form.findViewById(R.id.showregister).performClick();
        // Eight of the ten registration fields are filled, leaving regstate and regpassword empty;
        // only those two may get errors, which the unflagged regcity confirms.
        int[] fields = {R.id.regcompanyname, R.id.regcontactperson, R.id.regmobile, R.id.regaddress, R.id.regcity,
                R.id.regcountry, R.id.regemail, R.id.regusername};
        for (int id : fields) type(form, id, "x");
        int users = StubServer.records("user").size();
        form.findViewById(R.id.registerbutton).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.regstate)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.regpassword)).getError());
        assertNull(((EditText) form.findViewById(R.id.regcity)).getError());
        // Idling lets anything posted by the click run, so the unchanged dialog count and user
        // record count show that no registration request was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no progress, so no request", dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(users, StubServer.records("user").size());

        form.findViewById(R.id.showlogin).performClick();
        type(form, R.id.loginid, LOGIN);
        type(form, R.id.loginpassword, "wrong");
        form.findViewById(R.id.loginbutton).performClick();
        // A wrong password is refused by the server: the refusal toast appears, no UserId is
        // stored and the icon stays as add.
        waitFor("refusal", () -> "Invalid login id or password".equals(latestToast()));
        assertNull(prefs().getString("UserId", null));
        assertEquals(R.mipmap.add, icon(main));
    }

    @Test
    public void newUserRegistersThenLogsIn() {
        MainActivity main = main();
        View form = loginForm(main);
        // The nanoTime suffix keeps the email unique, so repeated runs never register an address
        // the stub server already holds.
        String email = "reg" + System.nanoTime() + "@example.com";
        form.findViewById(R.id.showregister).performClick();
        type(form, R.id.regcompanyname, "Rao Gems");
        type(form, R.id.regcontactperson, "Ravi Rao");
        type(form, R.id.regmobile, "9811111111");
        type(form, R.id.regaddress, "1 MG Road");
        type(form, R.id.regcity, "Mumbai");
        type(form, R.id.regstate, "Maharashtra");
        type(form, R.id.regcountry, "India");
        type(form, R.id.regemail, email);
        type(form, R.id.regusername, "Ravi");
        type(form, R.id.regpassword, "pass456");
        form.findViewById(R.id.registerbutton).performClick();
        waitFor("registration", () -> "Registration successful".equals(latestToast()));
        // After a successful registration the form switches back to the login layout with the new
        // email already in the login id field.
        assertEquals(View.VISIBLE, form.findViewById(R.id.loginlayout).getVisibility());
        assertEquals(email, ((EditText) form.findViewById(R.id.loginid)).getText().toString());
        List<Map<String, String>> users = StubServer.records("user");
        // The newest user record is taken as the one this registration created.
        Map<String, String> user = users.get(users.size() - 1);
        assertEquals(Arrays.asList(email, "Rao Gems", "1 MG Road", "Maharashtra"),
                Arrays.asList(user.get("loginid"), user.get("CompName"), user.get("address"), user.get("state")));

        type(form, R.id.loginpassword, "pass456");
        form.findViewById(R.id.loginbutton).performClick();
        waitFor("login", () -> prefs().getString("UserId", null) != null);
        assertEquals(user.get("UserId"), prefs().getString("UserId", null));
        // UserName holds the regusername value "Ravi", not the contact person, and ContactNo holds
        // the mobile number.
        assertEquals(Arrays.asList("Ravi", "9811111111", "Mumbai", email, "India", "pass456"),
                Arrays.asList(prefs().getString("UserName", null), prefs().getString("ContactNo", null),
                        prefs().getString("City", null), prefs().getString("Email", null),
                        prefs().getString("Country", null), prefs().getString("Password", null)));
    }

    @Test
    public void accountMenuOpensWishlistEnquiriesProfileAndLogsOut() {
        loggedIn();
        MainActivity main = main();
        menu(main, "My Wishlist");
        Intent wish = nextStarted();
        assertEquals(WishList.class.getName(), wish.getComponent().getClassName());
        // The wishlist is told it was opened from the main screen through the "classname" extra.
        assertEquals("main", wish.getStringExtra("classname"));

        menu(main, "My Enquiry List");
        assertTrue(frame(main) instanceof MyEnquiryList);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog is the enquiry list's progress dialog; its dismissal means the reply
        // was handled.
        waitFor("the enquiries", () -> !progress.isShowing());

        menu(main, "My Profile");
        assertTrue(frame(main) instanceof Fragmentmyaccount);
        // The profile page must show each of the five values stored at login.
        for (String s : new String[] {"Asha Rao", LOGIN, "9800000000", "Pune", "India"}) {
            assertTrue(s, shows(frame(main).getView(), s));
        }

        menu(main, "Logout");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Logout Confirmation", text(confirm.getWindow().getDecorView(), R.id.texttitle));
        // Confirming logout must clear all seven keys, restore the add icon and return to the home
        // fragment.
        confirm.findViewById(R.id.Ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (String key : KEYS) assertNull(key, prefs().getString(key, null));
        assertEquals(R.mipmap.add, icon(main));
        assertTrue(frame(main) instanceof HomeFragment);
    }

    @Test
    public void enquiryListLeftBeforeItsReplyDoesNotCrash() throws Exception {
        loggedIn();
        // A stored enquiry makes the server's reply non-empty, so the late reply has rows to bind
        // after the user has left.
        enquiry(USER_ID, "[{\"productid\":\"1003\",\"productqty\":\"1\",\"productprice\":\"195\"}]");
        MainActivity main = main();
        menu(main, "My Enquiry List");
        Dialog progress = ShadowDialog.getLatestDialog();
        main.onBackPressed(); // the user leaves before the reply arrives
        shadowOf(Looper.getMainLooper()).idle();
        // The test passes only if the late reply dismisses its progress dialog without a crash and
        // home stays on screen.
        waitFor("the late reply", () -> !progress.isShowing());
        assertTrue(frame(main) instanceof HomeFragment);
    }

    @Test
    public void enquiryListShowsOneGroupPerStoredEnquiry() throws Exception {
        // A random six-digit id between 100000 and 999999 (e.g. a remainder of 42 gives "100042")
        // is unlikely to own any stored enquiry, so the list starts empty.
        String uid = String.valueOf(100000 + System.nanoTime() % 900000);
        loggedIn();
        // This replaces the UserId set by loggedIn, so the enquiries below belong to the random
        // id.
        prefs().edit().putString("UserId", uid).commit();
        MainActivity main = main();
        menu(main, "My Enquiry List");
        View page = frame(main).getView();
        // With no enquiries the empty layout is shown and the list layout is hidden.
        waitFor("the empty layout", () -> page.findViewById(R.id.noproductfound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.myenquirylistlay).getVisibility());

        // The next enquiry number is expected to be the server's current enquiry count plus one;
        // the assertion on the group header checks this.
        int first = StubServer.records("enquiry").size() + 1;
        // Totals 2 × 5020 + 515 = 10555, expected in the first header as "$ 10555.00".
        enquiry(uid, "[{\"productid\":\"1001\",\"productqty\":\"2\",\"productprice\":\"5020\"},"
                + "{\"productid\":\"1002\",\"productqty\":\"1\",\"productprice\":\"515\"}]");
        menu(main, "My Enquiry List");
        Fragment one = frame(main);
        ExpandableListView shown = one.getView().findViewById(R.id.listview);
        waitFor("the enquiry", () -> shown.getExpandableListAdapter() != null);
        // Its view rebuilt, the same list loads the same order again and still shows it.
        main.getSupportFragmentManager().beginTransaction().detach(one).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(one).commitNow();
        ExpandableListView reloaded = one.getView().findViewById(R.id.listview);
        waitFor("the reloaded enquiry", () -> reloaded.getExpandableListAdapter() != null);
        assertEquals(1, reloaded.getExpandableListAdapter().getGroupCount());
        // A second enquiry of 195 makes a second group, expected as "$ 195.00".
        enquiry(uid, "[{\"productid\":\"1003\",\"productqty\":\"1\",\"productprice\":\"195\"}]");
        menu(main, "My Enquiry List");
        ExpandableListView list = frame(main).getView().findViewById(R.id.listview);
        waitFor("the enquiries", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        // Group 0 is the older enquiry: today's date, its enquiry number and its total.
        View header = adapter.getGroupView(0, false, null, list);
        assertEquals(Arrays.asList(today, String.valueOf(first), "$ 10555.00"), Arrays.asList(text(header, R.id.enquirydate),
                text(header, R.id.enquiryno), text(header, R.id.Totalamount)));
        assertEquals("$ 195.00", text(adapter.getGroupView(1, false, null, list), R.id.Totalamount));
        assertEquals(2, adapter.getChildrenCount(0));
        // Child 1 of group 0 is product 1002 and child 0 of group 1 is product 1003, each checked
        // by its SKU.
        assertEquals("GR/ER/0012352", text(adapter.getChildView(0, 1, true, null, list), R.id.productsku));
        assertEquals("GR/PD/0012359", text(adapter.getChildView(1, 0, true, null, list), R.id.productsku));
    }

    @Test
    public void notificationTapsOpenTheirScreens() throws Exception {
        Field builder = OneSignal.class.getDeclaredField("mInitBuilder");
        builder.setAccessible(true);
        Field field = OneSignal.Builder.class.getDeclaredField("mNotificationOpenedHandler");
        field.setAccessible(true);
        // Reflection reads OneSignal's static init builder and its notification-opened handler, so
        // the app's own handler can be called with synthetic taps.
        OneSignal.NotificationOpenedHandler handler = (OneSignal.NotificationOpenedHandler) field.get(builder.get(null));

        handler.notificationOpened(tap("quotation"));
        // A guest's quotation tap starts no activity.
        assertNull("a guest's quotation opens nothing", nextStarted());
        handler.notificationOpened(tap("sale"));
        Intent other = nextStarted();
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
        // Other notify values open MainActivity with no wichyoutarego extra.
        assertNull(other.getStringExtra("wichyoutarego"));

        loggedIn();
        handler.notificationOpened(tap("quotation"));
        Intent quotation = nextStarted();
        assertEquals("quotation", quotation.getStringExtra("wichyoutarego"));
        // Launching MainActivity with the quotation intent must put MyEnquiryList straight into
        // the frame.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, quotation).setup().get();
        assertTrue(frame(main) instanceof MyEnquiryList);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the enquiries", () -> !progress.isShowing());
        main.onBackPressed(); // back leads home, and from there to the exit question
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frame(main) instanceof HomeFragment);
        main.onBackPressed();
        // The second back press on home brings up the exit question.
        assertNotNull(MainActivityTest.exitDialog());

        // Removing UserId makes the user a guest again; promotion and new-arrival taps must still
        // open products.
        prefs().edit().remove("UserId").commit();
        Intent promotions = null;
        for (String notify : new String[] {"promotions", "new arrivals"}) {
            handler.notificationOpened(tap(notify));
            Intent products = nextStarted();
            assertEquals(ProductItems.class.getName(), products.getComponent().getClassName());
            // The menuname extra is the notify value with spaces removed, e.g. "new arrivals"
            // becomes "newarrivals".
            assertEquals(notify.replace(" ", ""), products.getStringExtra("menuname"));
            for (String key : new String[] {"metal", "metalcolor", "gemstones", "stonecolor", "shape", "brthmonth",
                    "location", "stonesetting", "size", "menuname1"}) {
                // Each unused filter extra holds the literal two-quote string "''".
                assertEquals(key, "''", products.getStringExtra(key));
            }
            for (String key : new String[] {"filterstate", "family", "sort", "from", "to", "stockwise", "psizemax"}) {
                assertNotNull(key, products.getStringExtra(key));
            }
            // Only the first intent, for promotions, is kept to launch ProductItems below.
            if (promotions == null) promotions = products;
        }
        ProductItems items = Robolectric.buildActivity(ProductItems.class, promotions).setup().get();
        GridView grid = view(items, R.id.gridView);
        // The grid must get an adapter with at least one product from the server.
        waitFor("the promotions", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** MainActivity started as the launcher does, once its drawer menu has arrived. */
    static MainActivity main() {
        // setup() runs the activity through create, start and resume; the drawer menu arrives
        // asynchronously, so the helper waits for its adapter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView drawer = view(main, R.id.list_slidermenu);
        waitFor("the drawer menu", () -> drawer.getExpandableListAdapter() != null);
        return main;
    }

    static Fragment frame(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static int icon(MainActivity main) {
        // The shadow reports which resource the account icon's drawable was made from, e.g.
        // R.mipmap.add for a guest.
        return shadowOf(((ImageView) view(main, R.id.adduser)).getDrawable()).getCreatedFromResId();
    }

    /** A guest's tap on the account icon: the login form. */
    static View loginForm(MainActivity main) {
        // The helper requires a guest, whose icon is add, so the icon tap opens the login form and
        // not the account menu.
        assertEquals(R.mipmap.add, icon(main));
        view(main, R.id.adduserlayout).performClick();
        // Idling commits the fragment transaction posted by the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frame(main) instanceof FragmentLoginRegistration);
        return frame(main).getView();
    }

    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    /** Opens the account menu with the toolbar icon and taps the row with this title. */
    static void menu(MainActivity main, String title) {
        view(main, R.id.adduserlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu dialog is found by its library tag, and its view's children are the rows
        // searched by title.
        ViewGroup rows = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG).getView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), title)) {
                rows.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A title that matches no row fails the test.
        throw new AssertionError("no menu row " + title);
    }

    /** Stores an enquiry on the server as WishList sends it (makejson's shape, SOAP "enquiry", off the main thread). */
    static void enquiry(String userid, String cart) throws Exception {
        // The payload mirrors what WishList sends, with "order" as the flag.
        String data = new JSONObject().put("CartData", new JSONArray(cart)).put("userid", userid).put("email", LOGIN)
                .put("message", "Please quote").put("city", "Pune").put("contactno", "9800000000")
                .put("country", "India").put("flag", "order").toString();
        String[] reply = new String[1];
        // The SOAP call runs on its own thread and is joined for up to 20 seconds; the one-element
        // array carries the reply out of the lambda, and it stays null if the call has not
        // returned.
        Thread t = new Thread(() -> reply[0] = new WebserviceCall().callMethod("enquiry", data));
        t.start();
        t.join(20000);
        // The server must reply with exactly this saved-enquiry JSON.
        assertEquals("{\"response\":\"1\",\"msg\":\"Enquiry saved\"}", reply[0]);
    }

    static OSNotificationOpenResult tap(String notify) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        // The notify value is the only additional data the handler reads to choose its screen.
        result.notification.payload.additionalData = new JSONObject().put("notify", notify);
        return result;
    }
}
