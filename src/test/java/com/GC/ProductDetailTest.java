/*
 * Opens ProductDetailPage for product 1002 from the stub server and checks what it shows and does:
 * fields, a price only for a logged-in user, collapsible sections, wishlist insert and update,
 * related products, the zoom gallery, the watermarked download with share, and the history post.
 * open(id) starts the page the way a product list does, with a productid preference plus extras.
 * open(intent) then blocks until the gallery pager has an adapter. That is the last step of the
 * load, so the next assertion or test never meets a page still loading.
 */
package com.GC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The product detail page against the server stand-in; product 1002 (stubs/data/products.json). */
public class ProductDetailTest extends AppTest {
    /**
     * Expected values for product 1002. PHOTO is the base name of its image files, used for both
     * the gallery URLs and the downloaded file name.
     */
    static final String TITLE = "Diamond Stud Earrings", SKU = "GR/ER/0012352", PHOTO = "GR-ER-0012";

    /** Opens the detail as ProductItemsAdapter does: the productid preference plus the two extras. */
    ProductDetailPage open(String id) {
        // The id is stored both as a preference and as an extra, matching what a tap in the
        // product list stores.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("productid", id).commit();
        Intent intent = new Intent(app, ProductDetailPage.class).putExtra("productid", id).putExtra("position", "0");
        return open(intent);
    }

    /**
     * Waits for the whole load: the detail, then the related products and (logged in) the history post, after
     * which the gallery is built. A page left loading would touch the next test's page (mArrayListImages is static).
     */
    static ProductDetailPage open(Intent intent) {
        ProductDetailPage page = Robolectric.buildActivity(ProductDetailPage.class, intent).setup().get();
        ViewPager pager = view(page, R.id.pager);
        waitFor("the detail and its gallery", () -> pager.getAdapter() != null);
        // datalay must be visible once the gallery is built, which shows the detail fields were
        // filled.
        assertEquals(View.VISIBLE, view(page, R.id.datalay).getVisibility());
        return page;
    }

    @Test
    public void detailShowsServerFieldsAndPriceOnlyWhenLoggedIn() {
        // Without loggedIn() the page is a guest's, so pricelay stays GONE. A second page opened
        // after login must show "$ 515".
        ProductDetailPage guest = open("1002");
        View root = guest.getWindow().getDecorView();
        assertTrue(shows(root, TITLE));
        assertEquals(SKU, text(root, R.id.skuproductdetail));
        assertEquals("18K Gold", text(root, R.id.metal));
        assertEquals("In Stock", text(root, R.id.instockoutstock));
        assertEquals(View.GONE, view(guest, R.id.pricelay).getVisibility());

        loggedIn();
        ProductDetailPage user = open("1002");
        assertTrue(shows(user.getWindow().getDecorView(), "$ 515"));
    }

    @Test
    public void sectionsToggleWithTheirRows() {
        ProductDetailPage page = open("1002");
        // Each pair holds a section's arrow and the body it toggles. Every body starts GONE; one
        // click shows it and turns the arrow to 360, and a second click hides it and turns the
        // arrow to 180.
        int[][] sections = {{R.id.dotattedimg, R.id.productdetaillay}, {R.id.stonedotattedimg, R.id.list},
                {R.id.locationdotattedimg, R.id.locationlist}};
        for (int[] s : sections) {
            View arrow = view(page, s[0]), body = view(page, s[1]);
            assertEquals(View.GONE, body.getVisibility());
            arrow.performClick();
            assertEquals(View.VISIBLE, body.getVisibility());
            assertEquals(360f, arrow.getRotation(), 0);
            arrow.performClick();
            assertEquals(View.GONE, body.getVisibility());
            assertEquals(180f, arrow.getRotation(), 0);
        }
        // The stone and location lists are flattened as name, then detail, per row. For example,
        // two stone rows give four strings.
        assertEquals(List.of("Diamond", "0.5 Cts; 24 Pcs; Pear; White", "Tanzanite", "1.5 Cts; 1 Pcs; Oval; Violet"),
                rows(view(page, R.id.list)));
        assertEquals(List.of("Bangkok", "4 Pcs", "Antwerp", "1 Pcs"), rows(view(page, R.id.locationlist)));
    }

    static List<String> rows(ListView list) {
        // Rows are built through the adapter with no convertView, so they can be read whether or
        // not the list is expanded or laid out.
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            texts.add(text(row, R.id.stonename));
            texts.add(text(row, R.id.stonepcsweight));
        }
        return texts;
    }

    @Test
    public void addToWishlistStoresAndUpdatesQuantity() {
        loggedIn();
        // The static listing is set to an empty list, so the page has a list to read when the test
        // did not open it from one.
        ProductItems.mArrayListProductModel = new ArrayList<>(); // the listing the page was opened from
        ProductDetailPage page = open("1002");
        ((EditText) view(page, R.id.quantityedittext)).setText("3");
        view(page, R.id.Addtowish).performClick();
        List<ProductModel> wish = new DatabaseHelper(app).getAllWishlistProduct();
        assertEquals(1, wish.size());
        assertEquals("1002", wish.get(0).getId());
        assertEquals(SKU, wish.get(0).getSkuName());
        assertEquals("515", wish.get(0).getPrice());
        assertEquals("3", wish.get(0).getQty());
        assertEquals("Your Product has been added in wishlist.", latestToast());
        assertEquals("1", text(page.getWindow().getDecorView(), R.id.textView));

        ((EditText) view(page, R.id.quantityedittext)).setText("5");
        view(page, R.id.Addtowish).performClick();
        wish = new DatabaseHelper(app).getAllWishlistProduct();
        assertEquals(1, wish.size());
        assertEquals("5", wish.get(0).getQty());
        assertEquals("Product quantity update successfully.", latestToast());
    }

    @Test
    public void guestAddToWishlistOpensLogin() {
        ProductDetailPage page = open("1002");
        // A guest's tap is expected to start MainActivity with homeposition 4 and write nothing to
        // the wishlist table.
        view(page, R.id.Addtowish).performClick();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("homeposition", 0));
        assertEquals(0, new DatabaseHelper(app).gettotalcount());
    }

    @Test
    public void relatedProductsShowPricesAndOpenTheirDetail() {
        loggedIn();
        ProductDetailPage page = open("1002");
        RecyclerView related = view(page, R.id.horizontal_recycler);
        // The wait needs at least two laid-out children, because getChildAt(1) below reads the
        // second item on screen.
        waitFor("the related products", () -> related.getAdapter() != null && related.getChildCount() > 1);
        assertEquals(View.VISIBLE, view(page, R.id.relatedproductslay).getVisibility());
        assertEquals(12, related.getAdapter().getItemCount()); // the earrings in products.json
        View second = related.getChildAt(1);
        assertEquals("GR/ER/0012387", text(second, R.id.description));
        assertTrue(shows(second, "$ 6740"));

        // The tap starts the detail for 1007 with position "0". Passing that Intent to open()
        // checks that the next page loads its own product.
        second.findViewById(R.id.layout).performClick();
        Intent next = nextStarted();
        assertEquals("1007", next.getStringExtra("productid"));
        assertEquals("0", next.getStringExtra("position"));
        assertTrue(shows(open(next).getWindow().getDecorView(), "Diamond Drop Earrings"));
    }

    @Test
    public void unknownProductReleasesTheScreen() {
        // Product 9999 is not in the stub data. The test passes once the latest dialog, the
        // progress dialog, stops showing, so the page must close it even when the load finds
        // nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("productid", "9999").commit();
        Robolectric.buildActivity(ProductDetailPage.class,
                new Intent(app, ProductDetailPage.class).putExtra("productid", "9999").putExtra("position", "0")).setup();
        waitFor("the progress dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryTapOpensZoomOnThatImage() {
        ViewPager pager = view(open("1002"), R.id.pager);
        // instantiateItem builds the pager's page for the second image, which can then be clicked
        // without any scrolling.
        View page = (View) pager.getAdapter().instantiateItem(pager, 1);
        page.performClick();
        Intent zoom = nextStarted();
        assertEquals(SampleZoom.class.getName(), zoom.getComponent().getClassName());
        ArrayList<String> images = zoom.getStringArrayListExtra("arrayofimages");
        String url = "https://www.shop.example/upload/products/" + PHOTO + "_2.jpg";
        // SampleZoom gets every gallery URL in order, the base photo and then the "_2" one, plus
        // the tapped index as the string "1".
        assertEquals(List.of("https://www.shop.example/upload/products/" + PHOTO + ".jpg", url), images);
        assertEquals("1", zoom.getStringExtra("position"));

        SampleZoom zoomed = Robolectric.buildActivity(SampleZoom.class, zoom).setup().get();
        ImageView image = view(zoomed, R.id.imageviewzoom);
        waitFor("the zoomed image", () -> image.getDrawable() instanceof BitmapDrawable);
        // The stand-in paints each image in a colour taken from its path.
        int expected = (("/upload/products/" + PHOTO + "_2.jpg").hashCode() & 0x7F7F7F) | 0x606060;
        int actual = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(60, 40) & 0xFFFFFF;
        // Compares red, green and blue separately, one byte per shift of 8, and accepts a
        // difference below 8 in each.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) < 8);
        }
    }

    @Test
    public void downloadWritesWatermarkedPhotoAndShareSendsIt() {
        ProductDetailPage page = open("1002");
        File photo = new File(Environment.getExternalStorageDirectory(), "Shopimages/" + PHOTO + ".jpg");
        // Margimages is set once the watermark has been drawn. By then the file under Shopimages
        // must already hold a non-empty JPEG of the same size.
        waitFor("the watermarked photo", () -> page.Margimages != null);
        assertTrue(photo.length() > 0);
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath()); // Margimages is the photo with the watermark over it
        assertEquals(saved.getWidth(), page.Margimages.getWidth());
        assertEquals(saved.getHeight(), page.Margimages.getHeight());

        view(page, R.id.Share).performClick();
        // Share starts a chooser wrapping an ACTION_SEND that carries the product text with its
        // price and, as the stream, the downloaded file.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(TITLE + "\nPrice: \u20B9 515\nfor more information please visit http://www.shop.example",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);
    }

    @Test
    public void loggedInViewReachesProductHistory() {
        loggedIn();
        // The count before opening is the index where the first record this view adds will land,
        // so get(before) reads that record.
        int before = StubServer.records("producthistory").size();
        open("1002");
        waitFor("the history post", () -> StubServer.records("producthistory").size() > before);
        Map<String, String> last = StubServer.records("producthistory").get(before);
        assertEquals("1002", last.get("productid"));
        assertEquals(USER_ID, last.get("userid"));
    }
}
