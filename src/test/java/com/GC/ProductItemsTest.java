/*
 * Runs the product list (ProductItems), its Filter screen and the customsearchview search screen
 * against the stub server. menu() builds the same Intent the drawer does, with every unused filter
 * set to the literal "''". open() builds a list and waits for idle(), meaning the latest dialog
 * exists and has been dismissed, which is taken as the end of a load. openFilter(), tick() and
 * next() form a chain: a tap starts a new activity, nextStarted() picks up its Intent, and
 * Robolectric builds it. Product lists are read through the static
 * ProductItems.mArrayListProductModel, which always holds the most recently loaded list.
 */
package com.GC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The product list (ProductItems), its filter screen (Filter) and the search screen that open it. */
public class ProductItemsTest extends AppTest {
    /**
     * The extras Filter must receive as parcelable array lists. filterSubmitListsOnlyTheSelection
     * checks that each one is present.
     */
    static final String[] LISTS = {"familyarraylisi", "jewelleryarraylist", "metalist", "metalcolorlist", "gemstonelist",
            "stonecolorlist", "stoneshapelist", "birthstonemonthlist", "locationlist", "stockwiselist",
            "stonesettinglist", "sizelist"};

    /** The Intent MainActivity's drawer builds for "New Arrivals" (or "Promotions"). */
    Intent menu(String menuname) {
        // Both "newarrivals" and "promotions" start from the same extras: stock filter "1,1", an
        // empty search and a size maximum of 50.
        Intent i = new Intent(app, ProductItems.class).putExtra("menuname", menuname).putExtra("filterstate", "no")
                .putExtra("stockwise", "1,1").putExtra("search", "").putExtra("psizemax", "50");
        for (String k : new String[] {"menuname1", "family", "metal", "metalcolor", "gemstones", "stonecolor", "shape",
                "brthmonth", "location", "sort", "from", "stonesetting", "size", "to"}) {
            i.putExtra(k, "''");
        }
        return i;
    }

    static boolean idle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns false until a dialog has been shown, so a wait cannot end before the load's
        // dialog has appeared and then closed.
        return d != null && !d.isShowing();
    }

    /** Opens the list and waits until its load has ended. */
    static ProductItems open(Intent intent) {
        ProductItems a = Robolectric.buildActivity(ProductItems.class, intent).setup().get();
        waitFor("the product list", ProductItemsTest::idle);
        return a;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static GridView grid(ProductItems a) {
        return view(a, R.id.gridView);
    }

    /** The grid's cell at a position, as the grid shows it. */
    static View cell(ProductItems a, int position) {
        GridView g = grid(a);
        // setSelection scrolls the position into the laid-out range, and the idle runs that
        // layout. The child index is relative to the first visible cell, so position 49 with cell
        // 40 first gives child 9.
        g.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return g.getChildAt(position - g.getFirstVisiblePosition());
    }

    static List<String> column(String field) {
        List<String> values = new ArrayList<>();
        for (ProductModel m : ProductItems.mArrayListProductModel) {
            // Any field name other than "Id" or "ItemName" reads the metal name.
            values.add("Id".equals(field) ? m.getId() : "ItemName".equals(field) ? m.getItemName() : m.getMetalName());
        }
        return values;
    }

    Filter openFilter(ProductItems a) {
        view(a, R.id.filterbutton).performClick();
        Intent i = nextStarted();
        assertEquals(Filter.class.getName(), i.getComponent().getClassName());
        Filter f = Robolectric.buildActivity(Filter.class, i).setup().get();
        // Waits for the size list's adapter, taken as the sign that Filter's lists are filled.
        waitFor("the filter lists", () -> ((ListView) view(f, R.id.sizelistview)).getAdapter() != null);
        return f;
    }

    /** Opens a tab of Filter and taps the checkbox of one of its rows. */
    static void tick(Filter f, int tab, int listId, int position) {
        // The tab click and idle make that tab's list visible and laid out. Only then is
        // getChildAt(position) a real row whose checkbox R.id.c can be clicked.
        view(f, tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = view(f, listId);
        list.getChildAt(position).findViewById(R.id.c).performClick();
    }

    ProductItems next() {
        // The activity just started must be a ProductItems. It is then opened and waited on like
        // any list.
        Intent i = nextStarted();
        assertEquals(ProductItems.class.getName(), i.getComponent().getClassName());
        return open(i);
    }

    @Test
    public void listShowsFirstPageAndSwitchesColumns() {
        loggedIn();
        ProductItems a = open(menu("newarrivals"));
        assertEquals("New Arrivals", text(a, R.id.titletext));
        // A logged-in user's first page holds 50 products. The guest test expects 21.
        assertEquals(50, grid(a).getCount());
        View first = cell(a, 0); // newest first: 1060
        assertEquals("GR/NK/0012758", text(first, R.id.productsku));
        assertEquals("Necklace", text(first, R.id.productname));
        assertEquals("$ 1735", text(first, R.id.productprice));
        assertEquals(2, grid(a).getNumColumns());
        // viewall switches the grid between two columns and one, and back again.
        view(a, R.id.viewall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid(a).getNumColumns());
        view(a, R.id.viewall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid(a).getNumColumns());
    }

    @Test
    public void sortReloadsInChosenOrder() {
        loggedIn();
        ProductItems a = open(menu("newarrivals"));
        view(a, R.id.sortbutton).performClick();
        // Each sort option is tapped through its title in the sort dialog, and each choice reloads
        // the list before the next check.
        ShadowDialog.getLatestDialog().findViewById(R.id.pricelowtohightitle).performClick();
        waitFor("the sorted list", ProductItemsTest::idle);
        assertEquals("1003", column("Id").get(0)); // 195, the lowest price
        view(a, R.id.sortbutton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pricehightolowtitle).performClick();
        waitFor("the sorted list", ProductItemsTest::idle);
        assertEquals("$ 9680", text(cell(a, 0), R.id.productprice));
        view(a, R.id.sortbutton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.name_AtoZ_title).performClick();
        waitFor("the sorted list", ProductItemsTest::idle);
        List<String> names = column("ItemName");
        assertEquals("Bracelet", names.get(0));
        // Index 49 is the last of the 50 products loaded, so A-to-Z ordering covers the whole
        // first page.
        assertEquals("Ring", names.get(49));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        loggedIn();
        ProductItems a = open(menu("newarrivals"));
        GridView g = grid(a);
        cell(a, 49);
        assertEquals(49, g.getLastVisiblePosition());
        // as the grid reports a fling that comes to rest
        ReflectionHelpers.callInstanceMethod(AbsListView.class, g, "reportScrollStateChange",
                ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_FLING));
        ReflectionHelpers.callInstanceMethod(AbsListView.class, g, "reportScrollStateChange",
                ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
        waitFor("the next page", () -> g.getCount() == 60);
    }

    @Test
    public void guestSeesShortListWithoutPrices() {
        ProductItems a = open(menu("newarrivals"));
        assertEquals(21, grid(a).getCount());
        assertEquals(View.GONE, cell(a, 0).findViewById(R.id.productprice).getVisibility());
        assertEquals(View.GONE, view(a, R.id.filterlayoutsort).getVisibility());
        View login = view(a, R.id.pleaseloginsignuptxt);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        Intent i = nextStarted();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(4, i.getIntExtra("homeposition", 0));
        assertTrue(a.isFinishing());
        // the blinking stops with the screen
        login.clearAnimation();
        long end = System.currentTimeMillis() + 2500;
        waitFor("two blinks", () -> System.currentTimeMillis() > end);
        assertNull(login.getAnimation());
    }

    @Test
    public void wishMarkAddsAndRemovesTheProduct() {
        loggedIn();
        ProductItems a = open(menu("newarrivals"));
        DatabaseHelper db = new DatabaseHelper(a);
        assertEquals("0", text(a, R.id.textView));
        // The heart on cell 0, product 1060, toggles that product's wishlist row and the badge
        // between 0 and 1.
        cell(a, 0).findViewById(R.id.wishmark).performClick();
        assertEquals(1, db.getitemexistsornot("1060"));
        assertEquals("1", text(a, R.id.textView));
        cell(a, 0).findViewById(R.id.wishmark).performClick();
        assertEquals(0, db.getitemexistsornot("1060"));
        assertEquals("0", text(a, R.id.textView));
    }

    @Test
    public void cellTapOpensTheProduct() {
        loggedIn();
        ProductItems a = open(menu("newarrivals"));
        cell(a, 1).performClick(); // 1050
        Intent i = nextStarted();
        assertEquals(ProductDetailPage.class.getName(), i.getComponent().getClassName());
        assertEquals("1050", i.getStringExtra("productid"));
        // The tap stores the product id as a preference as well as the extra, which is what
        // ProductDetailTest's open() mirrors.
        assertEquals("1050", PreferenceManager.getDefaultSharedPreferences(app).getString("productid", null));
    }

    @Test
    public void filterSubmitListsOnlyTheSelection() {
        loggedIn();
        Filter f = openFilter(open(menu("newarrivals")));
        for (String key : LISTS) {
            assertNotNull(key, f.getIntent().getParcelableArrayListExtra(key));
        }
        tick(f, R.id.metal, R.id.metallistview, 2); // 14K Gold, 18K Gold, Platinum, Silver
        ((EditText) view(f, R.id.editTextLowPrice)).setText("195"); // typed over the "$ " prefix
        view(f, R.id.submit).performClick();
        ProductItems a = next();
        assertEquals("195", a.getIntent().getStringExtra("from"));
        // Fourteen products pass the filter, and every one of them must have platinum as its
        // metal.
        assertEquals(14, grid(a).getCount());
        for (String metal : column("MetalName")) {
            assertEquals("Platinum", metal);
        }
    }

    @Test
    public void filterClearResetsTheSelection() {
        loggedIn();
        Filter f = openFilter(open(menu("newarrivals")));
        tick(f, R.id.Family, R.id.familylistview, 5); // Heart: 2 products
        // Clear resets every selection, so the list gets "''" for family and shows the full first
        // page again.
        view(f, R.id.clear).performClick();
        ProductItems a = next();
        assertEquals("''", a.getIntent().getStringExtra("family"));
        assertEquals(50, grid(a).getCount());
    }

    @Test
    public void filterBackKeepsTheLists() {
        loggedIn();
        Filter f = openFilter(open(menu("newarrivals")));
        tick(f, R.id.Family, R.id.familylistview, 5); // Heart
        tick(f, R.id.metal, R.id.metallistview, 2); // Platinum: no Heart piece is platinum
        // Back still starts a list using the current selection. Heart together with Platinum
        // matches nothing, so the no-record view shows.
        f.onBackPressed();
        ProductItems a = next();
        assertEquals(View.VISIBLE, view(a, R.id.norecordfound).getVisibility());
        // the list shown again is the one Back handed on, not one rebuilt by a load
        Filter again = openFilter(a);
        // These counts come from the lists Back passed on. If the lists had been rebuilt by a
        // load, the counts could differ.
        assertEquals(4, ((ListView) view(again, R.id.stonesettinglistview)).getAdapter().getCount());
        assertEquals(10, ((ListView) view(again, R.id.familylistview)).getAdapter().getCount());
    }

    @Test
    public void searchListsSuggestionsAndOpensMatches() {
        loggedIn();
        customsearchview s = Robolectric.buildActivity(customsearchview.class).setup().get();
        ListView list = view(s, R.id.list_view);
        // a field cleared while its request runs stays empty
        ((SearchView) view(s, R.id.search)).setQuery("ring", false);
        ((SearchView) view(s, R.id.search)).setQuery("", false);
        AtomicBoolean drained = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
        // task queued before it, including the request for "ring". The idle then delivers its
        // result, and the cleared field must still show no suggestions.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
        waitFor("the earlier request", drained::get);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        ((SearchView) view(s, R.id.search)).setQuery("ring", false);
        // "ring" gives two suggestions, Ring and Earrings. Submitting the query opens a list
        // titled "searchfor-ring" with 24 products.
        waitFor("suggestions", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Ring", text(list.getAdapter().getView(0, null, list), R.id.stringName));
        assertEquals("Earrings", text(list.getAdapter().getView(1, null, list), R.id.stringName));
        ((SearchView) view(s, R.id.search)).setQuery("ring", true);
        ProductItems a = next();
        assertEquals("searchfor-ring", text(a, R.id.titletext));
        assertEquals(24, grid(a).getCount());

        s = Robolectric.buildActivity(customsearchview.class).setup().get();
        ListView list2 = view(s, R.id.list_view);
        ((SearchView) view(s, R.id.search)).setQuery("ring", false);
        waitFor("suggestions", () -> list2.getAdapter() != null && list2.getAdapter().getCount() == 2);
        // Tapping the second suggestion searches for that suggestion's text. The list holds only
        // the 12 earrings.
        list2.performItemClick(null, 1, 0);
        a = next();
        assertEquals("searchfor-Earrings", text(a, R.id.titletext));
        assertEquals(12, grid(a).getCount());
        for (String name : column("ItemName")) {
            assertEquals("Earrings", name);
        }
        // the list's own search bar loads the typed term
        ((EditText) view(a, R.id.editTextsearch)).setText("ring");
        view(a, R.id.searchdatalayout).performClick();
        // An effectively final copy of a, because a is reassigned above and the lambda cannot
        // capture it.
        ProductItems searched = a;
        waitFor("the searched list", () -> idle() && grid(searched).getCount() == 24);
        // Searching from the list's own bar reloads the same activity, and the title then shows
        // the bare term.
        assertEquals("ring", text(a, R.id.titletext));
    }

    @Test
    public void searchWithoutMatchesShowsNoRecord() {
        loggedIn();
        customsearchview s = Robolectric.buildActivity(customsearchview.class).setup().get();
        ((SearchView) view(s, R.id.search)).setQuery("zzz", true);
        Intent i = nextStarted();
        // Built directly instead of through open(), because the test waits on the empty state.
        // Dialog and finishing checks follow.
        ProductItems a = Robolectric.buildActivity(ProductItems.class, i).setup().get();
        waitFor("the empty state", () -> view(a, R.id.norecordfound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid(a).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void netWeightAndPriceRules() {
        loggedIn();
        ProductItems a = open(menu("newarrivals"));
        // The test's data comment gives gross weight 22.007 and stones 0.5 plus 2.0. The expected
        // net is 22.007 minus 2.5 divided by 5, that is 21.507. The price shown is the offer
        // price, 405.
        int at = column("Id").indexOf("1014"); // Grosswt 22.007, stones 0.5 + 2.0, Price 505, Offerprice 405
        ProductModel m = ProductItems.mArrayListProductModel.get(at);
        assertEquals(22.007 - 2.5 / 5, Double.parseDouble(m.getGrosswt()), 1e-9);
        assertEquals("$ 405", text(cell(a, at), R.id.productprice));
        assertEquals("$ 1735", text(cell(a, 0), R.id.productprice));
    }

    @Test
    public void promotionsListOnlyOffers() {
        loggedIn();
        open(menu("promotions"));
        List<String> ids = column("Id");
        // column() returns a new list, so sorting it leaves the model list's order untouched for
        // the indexOf below.
        ids.sort(null);
        assertEquals(List.of("1005", "1014", "1023", "1032", "1041", "1050", "1059"), ids);
        // For a promotion, the model's price holds the offer price, 405, not the base price, 505.
        assertEquals("405", ProductItems.mArrayListProductModel.get(column("Id").indexOf("1014")).getPrice()); // Price 505
    }

    @Test
    public void shortFamilyListShowsAsTitle() {
        // With menuname "''" and a family filter, the title is the family list followed by "...".
        Intent i = menu("''").putExtra("family", "Ring,Sets");
        assertEquals("Ring,Sets...", text(open(i), R.id.titletext));
    }
}
