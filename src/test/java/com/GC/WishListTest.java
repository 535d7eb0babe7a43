/*
 * Exercises WishList against rows written straight into the wishlist table. The tests cover the
 * listing with row and grand totals, changing a quantity, removing through a confirm dialog,
 * sending an enquiry to the stub server, and the empty screen's link to new arrivals. twoWished
 * fills the table and open launches the activity with the classname extra "main". row builds a
 * list row from the adapter so its views can be read and clicked. A fresh DatabaseHelper reads
 * back what each action stored.
 */
package com.GC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The wishlist and its enquiry, opened as MainActivity's wish icon opens it. */
public class WishListTest extends AppTest {

    /** Stores 1002 (qty 2) and 1001 (qty 1) with the values ProductDetailPage stores from the server's detail. */
    void twoWished() {
        DatabaseHelper db = new DatabaseHelper(app);
        // The 16th argument is the unit price and the 27th the quantity: 515 x 2 gives this row's
        // $ 1030, and adding 5020 x 1 from the next row gives $ 6050. The 19th and 20th arguments
        // are the diamond weight and pieces shown in R.id.Dia.
        db.Add_wishdata("", "1002", "502", "2002", "GR/ER/0012352", "Earrings", "Bridal", "Diamond", "18K Gold", "-", "", "",
                "14.712", "D-102", "", "515", "0", "", "0.5", "24", "1.5", "1", null, null, null, "yes", "2");
        db.Add_wishdata("", "1001", "501", "2001", "GR/RG/0012345", "Ring", "Bridal", "Diamond", "Silver", "6", "", "",
                "11.564", "D-101", "", "5020", "0", "", "0.75", "24", "", "", null, null, null, "yes", "1");
    }

    WishList open() {
        return Robolectric.buildActivity(WishList.class, new Intent(app, WishList.class).putExtra("classname", "main"))
                .setup().get();
    }

    /**
     * Asks the adapter for a new row view with no recycled one, so clicks on it run through the
     * adapter's listeners even though this view is not the one on screen.
     */
    static View row(WishList wish, int i) {
        ListView list = view(wish, R.id.wishlistitems);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void listShowsWishedProductsAndTotal() {
        twoWished();
        WishList wish = open();
        assertEquals(2, ((ListView) view(wish, R.id.wishlistitems)).getAdapter().getCount());
        View first = row(wish, 0), second = row(wish, 1);
        assertEquals("GR/ER/0012352", text(first, R.id.sku));
        assertEquals("$ 1030", text(first, R.id.itemtotal));
        // A weight of 0.5 is shown with two decimals, followed by the piece count.
        assertEquals("0.50 Cts / 24 Pcs", text(first, R.id.Dia));
        assertEquals("GR/RG/0012345", text(second, R.id.sku));
        assertEquals("Total: $ 6050", text(wish.getWindow().getDecorView(), R.id.finaltotal));
    }

    @Test
    public void increaseStoresTypedQuantityAndTotal() {
        twoWished();
        WishList wish = open();
        View first = row(wish, 0);
        ((EditText) first.findViewById(R.id.qtyeditext)).setText("4");
        first.findViewById(R.id.increase).performClick();
        // get(0) is product 1002, matching row 0 on screen.
        assertEquals("4", new DatabaseHelper(app).getAllWishlistProduct().get(0).getQty());
        assertEquals("Total: $ 7080", text(wish.getWindow().getDecorView(), R.id.finaltotal));
    }

    @Test
    public void removeAsksAndDeletesUntilEmpty() {
        twoWished();
        WishList wish = open();
        // left is the count expected after each removal: the first pass must leave only 1001 and
        // the second none.
        for (int left = 1; left >= 0; left--) {
            row(wish, 0).findViewById(R.id.removeitem).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("Remove Item Confirmation", ((TextView) confirm.findViewById(R.id.texttitle)).getText().toString());
            confirm.findViewById(R.id.Ok).performClick();
            List<ProductModel> stored = new DatabaseHelper(app).getAllWishlistProduct();
            assertEquals(left, stored.size());
            if (left == 1) assertEquals("1001", stored.get(0).getId());
        }
        // Emptying the list swaps the product panel for the no-product panel.
        assertEquals(View.VISIBLE, view(wish, R.id.noproductfound).getVisibility());
        assertEquals(View.GONE, view(wish, R.id.productfound).getVisibility());
    }

    @Test
    public void enquiryNeedsMessageThenReachesServer() throws Exception {
        loggedIn();
        twoWished();
        WishList wish = open();
        // Counting earlier enquiry records lets the test find its own request at index before.
        int before = StubServer.records("enquiry").size();
        view(wish, R.id.button).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        EditText message = form.findViewById(R.id.message);
        // Submitting with an empty message sets an error on the field and sends nothing.
        form.findViewById(R.id.submit).performClick();
        assertEquals("Enter your query", message.getError().toString());
        assertEquals(before, StubServer.records("enquiry").size());

        message.setText("Please quote");
        StubServer.setEnquiriesRefused(true); // a refusal keeps the wishlist and says so
        form.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> "Enquiry not saved".equals(latestToast()));
        assertEquals(2, new DatabaseHelper(app).gettotalcount());

        StubServer.setEnquiriesRefused(false);
        // The same dialog is submitted again, so the form stays usable after a refusal.
        form.findViewById(R.id.submit).performClick();
        waitFor("the thank-you", () -> "Thank you for submitting your enquiry. We shall get back to you.".equals(latestToast()));
        // The request carries userid and a JSON data string holding message and CartData, with one
        // entry per row, each with productid and productqty, in the list's row order.
        Map<String, String> sent = StubServer.records("enquiry").get(before);
        assertEquals(USER_ID, sent.get("userid"));
        JSONObject data = new JSONObject(sent.get("data"));
        assertEquals("Please quote", data.getString("message"));
        JSONArray cart = data.getJSONArray("CartData");
        assertEquals("1002", cart.getJSONObject(0).getString("productid"));
        assertEquals("2", cart.getJSONObject(0).getString("productqty"));
        assertEquals("1001", cart.getJSONObject(1).getString("productid"));
        // Only a successful enquiry empties the table, after which WishList goes on to
        // MainActivity.
        assertEquals(0, new DatabaseHelper(app).gettotalcount());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void viewCollectionOpensNewArrivals() {
        // With no rows the empty panel is shown; it holds the collection link.
        WishList wish = open();
        assertEquals(View.VISIBLE, view(wish, R.id.noproductfound).getVisibility());
        view(wish, R.id.collectionview).performClick();
        Intent next = nextStarted();
        assertEquals(ProductItems.class.getName(), next.getComponent().getClassName());
        assertEquals("newarrivals", next.getStringExtra("menuname"));
        // WishList finishes itself after starting ProductItems with menuname "newarrivals".
        assertTrue(wish.isFinishing());
    }
}
