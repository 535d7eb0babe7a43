/*
 * Drives MainActivity under Robolectric against the stub server and checks the drawer built from
 * the server's menu, home's banners and categories, the wishlist badge, the version check, drawer
 * navigation and the back and exit flow. JUnit runs AppTest's @Before first, so the server is up
 * before trackRequests hooks a listener on Controller's Volley queue that records the URL of every
 * request queued and finished. Tests poll those lists through waitFor to know a server call has
 * come back. launch() gives each test a loaded home: the drawer adapter and the banner pager are
 * both set, and the started-activity list is cleared. The static helpers read and click the drawer
 * and the frame, and find dialogs by their text.
 */
package com.GC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** MainActivity: the drawer from the server, the home screen, its entries, the upgrade and exit dialogs. */
public class MainActivityTest extends AppTest {
    /** The server's visible menu titles (stubs/data/menu.json) and collections (products.json, then View All). */
    static final List<String> MENU = Arrays.asList("Home", "About", "New Arrivals", "Collections", "Catalogs",
            "Exhibitions", "Contact", "Promotions");
    /**
     * Order matters: clickDrawer takes a child's position from this list, so it must match the
     * adapter's child order, with View All last.
     */
    static final List<String> COLLECTIONS = Arrays.asList("Bridal", "Everyday", "Festive", "Heritage", "View All");

    /**
     * Copy-on-write lists, because Volley may call the listener off the test thread while waitFor
     * conditions read these lists on it.
     */
    final List<String> queued = new CopyOnWriteArrayList<>(), finished = new CopyOnWriteArrayList<>();

    @Before
    public void trackRequests() {
        // Only the URL is kept. Tests match on a fragment of it, such as "updateversion" or
        // "Home.aspx", and count the matches.
        Controller.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued.add(request.getUrl());
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.add(request.getUrl());
        });
    }

    /** Launches MainActivity as the launcher does, drops its permission request and waits for the drawer and banners. */
    ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops whatever the launch itself started, so nextStarted() later returns only what a
        // test's own click started.
        shadowOf(app).clearNextStartedActivities();
        ExpandableListView drawer = view(c.get(), R.id.list_slidermenu);
        // waitFor idles the main looper on each turn, which is what lets the drawer reply be
        // delivered and the adapter be set.
        waitFor("the drawer menu", () -> drawer.getExpandableListAdapter() != null);
        waitForBanners(c.get());
        return c;
    }

    /** Waits for home's banners, so that a test goes on from a loaded home. */
    static void waitForBanners(MainActivity a) {
        // Requires a fragment with a view in the frame. Callers use it only right after home has
        // been shown.
        ViewPager pager = inFrame(a).getView().findViewById(R.id.pager);
        waitFor("the banners", () -> pager.getAdapter() != null);
    }

    static List<String> groups(MainActivity a) {
        ExpandableListView drawer = view(a, R.id.list_slidermenu);
        List<String> titles = new ArrayList<>();
        for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount(); g++) {
            titles.add((String) drawer.getExpandableListAdapter().getGroup(g));
        }
        return titles;
    }

    /** Clicks the drawer entry (group, or with a child name the child under "Collections") as the list does. */
    static void clickDrawer(MainActivity a, String group, String child) {
        ExpandableListView drawer = view(a, R.id.list_slidermenu);
        // indexOf gives -1 for an unknown group, and getFlatListPosition gives -1 for a child of a
        // collapsed group. Both cases fail the assertion below instead of clicking a wrong row.
        // For example, "Collections"/"Heritage" packs group 3, child 3. That child is visible only
        // after "Collections" itself has been clicked open.
        int g = groups(a).indexOf(group);
        long packed = child == null ? ExpandableListView.getPackedPositionForGroup(g)
                : ExpandableListView.getPackedPositionForChild(g, COLLECTIONS.indexOf(child));
        assertTrue(group + "/" + child, g >= 0 && drawer.getFlatListPosition(packed) >= 0);
        // Clicks by flat position with a null view and id 0. The idle then runs the posted work,
        // such as a fragment transaction, before the caller inspects the frame.
        drawer.performItemClick(null, drawer.getFlatListPosition(packed), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment inFrame(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Scans every dialog shown so far, not just the latest. It counts only one that is still
     * showing with the upgrade title.
     */
    static boolean upgradeShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && "Upgrade Lumora".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) return true;
        }
        return false;
    }

    /**
     * Writes a wishlist row straight into the local database with fixed field values. Only the id
     * varies, and the home test expects each new id to raise the badge count by one.
     */
    static void addWish(Context context, String id) {
        new DatabaseHelper(context).Add_wishdata("1", id, "501", "2001", "GR/RG/0012345", "Ring", "Vintage", "Diamond",
                "Silver", "6", "", "White", "11.714", "D-101", "2", "5020", "0", "", "0.75", "24", "0", "0", "1",
                "2024-06-01", "", "1", "1");
    }

    @Test
    public void homeShowsServerMenuBannersCategoriesAndWishCount() {
        // The rows are added before launch, so the badge is first filled from two stored items.
        addWish(app, "1001");
        addWish(app, "1002");
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        // The server's menu also holds a hidden entry, which must not appear among the groups.
        assertEquals(MENU, groups(a)); // not the hidden "Careers"
        ExpandableListView drawer = view(a, R.id.list_slidermenu);
        int g = MENU.indexOf("Collections");
        List<String> children = new ArrayList<>();
        for (int i = 0; i < drawer.getExpandableListAdapter().getChildrenCount(g); i++) {
            children.add((String) drawer.getExpandableListAdapter().getChild(g, i));
        }
        assertEquals(COLLECTIONS, children);

        View home = inFrame(a).getView();
        ViewPager pager = home.findViewById(R.id.pager);
        ListView categories = home.findViewById(R.id.categorybanner);
        assertEquals(3, pager.getAdapter().getCount()); // banners.json: 3 banners, 4 category banners
        assertEquals(4, categories.getAdapter().getCount());

        assertEquals("2", text(view(a, R.id.wishlayout), R.id.textView));
        addWish(app, "1003");
        // Pause and resume make the activity read the count again, so the third row added after
        // launch shows as 3.
        c.pause().resume();
        assertEquals("3", text(view(a, R.id.wishlayout), R.id.textView));
    }

    /** The carousel timers alive now (java.util.Timer's threads). */
    static List<Thread> timers() {
        List<Thread> timers = new ArrayList<>();
        // java.util.Timer names its threads "Timer-" plus a serial number, so this picks out every
        // live timer thread, whoever started it.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-")) timers.add(t);
        return timers;
    }

    @Test
    public void homeLeftEarlyOrLateNeitherCrashesNorKeepsItsCarousel() {
        // Only create() has run, so home's request is still outstanding when the guest's tap swaps
        // in the login screen.
        ActivityController<MainActivity> early = Robolectric.buildActivity(MainActivity.class).create();
        view(early.get(), R.id.adduserlayout).performClick(); // a guest leaves home before its banners arrive
        early.start().resume().visible();
        // The test passes only if home's late reply arrives after home has been replaced without
        // throwing, and the login screen stays in the frame.
        waitFor("home's late reply", () -> finished.stream().anyMatch(u -> u.contains("Home.aspx")));
        assertTrue(inFrame(early.get()) instanceof FragmentLoginRegistration);

        // The snapshot is taken before the second launch, so the carousel timer started by that
        // home is not in it. The wait ends only once every timer alive is one that was already
        // there.
        List<Thread> before = timers();
        clickDrawer(launch().get(), "About", null); // and after they arrived and started the carousel
        waitFor("the carousel to stop", () -> before.containsAll(timers()));
    }

    @Test
    public void upgradeDialogOnlyWhenServerVersionDiffers() {
        ActivityController<MainActivity> c = launch();
        // Waiting for exactly one finished version request makes sure the reply has been handled
        // before asserting that no dialog is shown.
        waitFor("the version check", () -> finished.stream().filter(u -> u.contains("updateversion")).count() == 1);
        assertFalse(upgradeShown());
        // With the stub now reporting a different version, the resume triggers a second check, and
        // this time the dialog must appear.
        StubServer.setVersion("1.1");
        c.pause().resume();
        waitFor("the second version check", () -> finished.stream().filter(u -> u.contains("updateversion")).count() == 2);
        assertTrue(upgradeShown());
    }

    @Test
    public void drawerScreensReplaceTheFrame() {
        MainActivity a = launch().get();
        clickDrawer(a, "About", null);
        assertTrue(inFrame(a) instanceof FragmentAboutUs);
        assertTrue(shows(inFrame(a).getView(), "About Us"));
        clickDrawer(a, "Contact", null);
        assertTrue(inFrame(a) instanceof FragmentContactUs);
        assertTrue(shows(inFrame(a).getView(), "Bangkok Office") && shows(inFrame(a).getView(), "Telephone"));
        clickDrawer(a, "Home", null);
        assertTrue(inFrame(a) instanceof HomeFragment);
        waitForBanners(a);
        // No loggedIn() here, so Catalogs gives a guest the login fragment instead of the
        // catalogue list.
        clickDrawer(a, "Catalogs", null); // a guest gets the login screen
        assertTrue(inFrame(a) instanceof FragmentLoginRegistration);
    }

    @Test
    public void catalogsListServerCataloguesAndOpenTheFile() {
        loggedIn();
        MainActivity a = launch().get();
        clickDrawer(a, "Catalogs", null);
        assertTrue(inFrame(a) instanceof FragmentCatalog);
        ListView list = inFrame(a).getView().findViewById(R.id.cataloglist);
        waitFor("the catalogues", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // The row is built through the adapter with no convertView, so reading it needs no layout.
        // The click then passes the same position 1.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Heritage Gold", text(row, R.id.catalogname));
        list.performItemClick(row, 1, 1);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.catalog.example/upload/catalog/heritage.pdf", view.getDataString());
    }

    @Test
    public void drawerOpensProductLists() {
        MainActivity a = launch().get();
        clickDrawer(a, "Collections", null);
        clickDrawer(a, "Collections", "Heritage");
        Intent child = nextStarted();
        assertEquals(ProductItems.class.getName(), child.getComponent().getClassName());
        assertEquals("Heritage", child.getStringExtra("menuname"));
        clickDrawer(a, "Collections", "View All");
        assertEquals("collection", nextStarted().getStringExtra("menuname"));
        clickDrawer(a, "Promotions", null);
        assertEquals("promotions", nextStarted().getStringExtra("menuname"));
        // Promotions leaves MainActivity running, while New Arrivals below is expected to finish
        // it.
        assertFalse(a.isFinishing());
        clickDrawer(a, "New Arrivals", null);
        Intent i = nextStarted();
        assertEquals(ProductItems.class.getName(), i.getComponent().getClassName());
        assertEquals("newarrivals", i.getStringExtra("menuname"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void exhibitionsListServerExhibitionsAndBackCloses() {
        MainActivity a = launch().get();
        clickDrawer(a, "Exhibitions", null);
        // Builds Exhibitions from the very Intent the drawer started, so any extras the drawer set
        // reach the screen.
        Exhibitions e = Robolectric.buildActivity(Exhibitions.class, nextStarted()).setup().get();
        ListView list = view(e, R.id.exhibitionlist);
        waitFor("the exhibitions", () -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Jewellery Week Mumbai", text(list.getAdapter().getView(1, null, list), R.id.exhibitionname));
        view(e, R.id.backkey).performClick();
        assertTrue(e.isFinishing());
    }

    @Test
    public void categoryTapOpensFamilyOrLogin() {
        loggedIn();
        MainActivity a = launch().get();
        ListView categories = inFrame(a).getView().findViewById(R.id.categorybanner);
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        Intent i = nextStarted();
        assertEquals(ProductItems.class.getName(), i.getComponent().getClassName());
        assertEquals("Halo", i.getStringExtra("family"));
        // Removing UserId makes the same user a guest without relaunching. The same category tap
        // then must start nothing and show the login fragment once the looper has run the
        // transaction.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("UserId").commit();
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertTrue(inFrame(a) instanceof FragmentLoginRegistration);
    }

    @Test
    public void backAsksBeforeExitAndRecordsLogout() {
        loggedIn();
        MainActivity a = launch().get();
        clickDrawer(a, "About", null);
        // From another screen, back returns to home with no dialog. Only back on home asks before
        // exiting.
        a.onBackPressed(); // another screen goes back home first
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inFrame(a) instanceof HomeFragment);
        waitForBanners(a);
        assertNull(exitDialog());

        a.onBackPressed();
        Dialog exit = exitDialog();
        exit.findViewById(R.id.Cancel).performClick();
        assertFalse(exit.isShowing() || a.isFinishing());

        // Counted before the Ok tap, so only the logout entry recorded by this exit satisfies the
        // wait.
        long logouts = logouts();
        a.onBackPressed();
        exitDialog().findViewById(R.id.Ok).performClick();
        assertTrue(a.isFinishing());
        waitFor("the logout entry", () -> logouts() == logouts + 1);
    }

    static Dialog exitDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Looks only at the latest dialog, and returns it only while it is showing and contains
        // the confirmation title. Otherwise it returns null.
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), "Exit Confirmation") ? d : null;
    }

    static long logouts() {
        // A logout entry is a loginhistory record for this user with an empty logindate and a
        // non-empty logoutdate. A record without a logindate key does not match, because
        // "".equals(null) is false.
        return StubServer.records("loginhistory").stream()
                .filter(r -> USER_ID.equals(r.get("userid")) && "".equals(r.get("logindate"))
                        && !r.getOrDefault("logoutdate", "").isEmpty()).count();
    }

    @Test
    public void offlineShowsMessageAndAsksNothing() {
        loggedIn();
        // A null active network makes the app see no connection when it starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet connection", latestToast());
        assertNull(((ExpandableListView) view(a, R.id.list_slidermenu)).getExpandableListAdapter());
        // queued is filled from the trackRequests hook onward, so an empty list means the launch
        // asked the server for nothing.
        assertTrue(queued.isEmpty() && ShadowDialog.getShownDialogs().isEmpty()); // no request, no loading dialog
    }
}
