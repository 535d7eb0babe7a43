/*
 * Checks two rules the screens depend on. First, DatabaseHelper's list queries must compare price,
 * diamond weight and stock as numbers rather than text. Second, an HTML error page from the server
 * must show the custom "Internal Error!" toast on the home screen and on the enquiry list. Rows go
 * in through listed, which fixes every column except id, price, diamond weight and stock. Results
 * come back through ids.
 */
package com.GC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Rules and error paths the screens rest on. */
public class RulesTest extends AppTest {

    /**
     * stock, price and diaWt become the 15th, 16th and 19th arguments of Add_data, the same places
     * WishListTest's rows use for price and diamond weight.
     */
    static void listed(DatabaseHelper db, String id, String price, String diaWt, String stock) {
        db.Add_data("1", id, "5", "7", "GR/RG/" + id, "Ring", "Halo", "Diamond", "18K Gold", "6", "", "", "3.2", "D-1",
                stock, price, "0", "", diaWt, "1", "", "", "1", "2024-06-01", "0", "no", "1");
    }

    /**
     * Collects column 1 of each row, which these tests compare with the ids given to listed, and
     * closes the cursor so callers need not.
     */
    static List<String> ids(Cursor c) {
        List<String> ids = new ArrayList<>();
        while (c.moveToNext()) ids.add(c.getString(1));
        c.close();
        return ids;
    }

    @Test
    public void listQueriesCompareNumbers() {
        DatabaseHelper db = new DatabaseHelper(app);
        listed(db, "1", "1500", "0.5", "3");
        listed(db, "2", "20000", "12", "0");
        listed(db, "3", "500", "3", "12");
        listed(db, "4", "2000", "0.25", "0");
        listed(db, "5", "300", "1", "1");
        // Prices 500 to 2000 select ids 3 (500), 1 (1500) and 4 (2000), so both bounds are
        // inclusive; text order would rank "1500" and "2000" below "500".
        assertEquals(List.of("3", "1", "4"), ids(db.getlowtohigh("500", "2000")));
        assertEquals(List.of("4", "1", "3"), ids(db.gethightolow("500", "2000")));

        // Columns 0 to 3 are the lowest and highest price, then the lowest and highest diamond
        // weight, over all five rows, out-of-stock ones included: 300 from id 5, 20000 and 12 from
        // id 2, 0.25 from id 4.
        Cursor range = db.getminmaxvalue();
        assertTrue(range.moveToFirst());
        assertEquals(300, range.getDouble(0), 0);
        assertEquals(20000, range.getDouble(1), 0);
        assertEquals(0.25, range.getDouble(2), 0);
        assertEquals(12, range.getDouble(3), 0);
        range.close();

        // Stock values "12", "3" and "1" count as in stock and "0" as out.
        assertEquals(List.of("1", "3", "5"), ids(db.getInstockdata()));
        assertEquals(List.of("2", "4"), ids(db.getoutstockdata()));
    }

    @Test
    public void serverErrorPageShowsInternalError() {
        // HTML error answers stay on until the finally block turns them off, so later tests get
        // normal answers.
        StubServer.setHtmlErrors(true);
        try {
            Robolectric.buildActivity(MainActivity.class).setup(); // HomeFragment's Home.aspx
            // Only the custom toast that carries the R.id.toast_error view satisfies this, not any
            // toast with that text.
            waitFor("the home error", () -> ShadowToast.showedCustomToast("Internal Error!", R.id.toast_error));

            // Clearing the recorded toasts stops the home screen's toast from satisfying the next
            // wait.
            ShadowToast.reset();
            loggedIn();
            // The wichyoutarego extra "quotation" makes MainActivity put MyEnquiryList in
            // R.id.frame, which is checked next; that screen's load gets the same error page.
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app, MainActivity.class).putExtra("wichyoutarego", "quotation")).setup().get();
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MyEnquiryList);
            waitFor("the enquiries error", () -> ShadowToast.showedCustomToast("Internal Error!", R.id.toast_error));
        } finally {
            StubServer.setHtmlErrors(false);
        }
    }
}
