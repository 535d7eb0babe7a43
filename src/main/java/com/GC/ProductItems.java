/*
 * Shows a product gallery: it reads menu, family and filter values from the launching intent, asks
 * a web service for matching products, and fills a grid from the returned JSON. The same response
 * also refreshes the option lists that are later handed to the Filter screen, so filter state
 * lives in fields and travels between screens only through intent extras. Every load goes through
 * the nested Getproduct task, which reads the shared string fields when it runs, so each handler
 * must set those fields before calling execute. Sorting, searching and scrolling to the end each
 * change the fields and start a new Getproduct. Login state, read from the UserId preference,
 * gates search, paging and how many products are shown.
 */
package com.GC;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductItems extends AppCompatActivity {
    Toolbar toolbar, mToolbarsearch;
    ImageView logo, mImageVIewchange;
    TextView mTextViewcounter, mTextViewtitletext, norecordfoundtextview, filtertext, sorttext, viewalltxt, pleaseloginsignuptxt;
    LinearLayout wishlistlayout, mBack, backaction, searchdatalayout, searchlayout, mLinearLayoutviewall, mLinearLayoutdatalayout, sortbutton, filterbutton, filterlayoutsort;
    GridView gridview;
    View mView, mVIew, sep2;
    EditText mEdiTextSearch;
    Typeface face2;
    ListView mListViewfamilylistview, mListViewjewellerytypelistview, mListViewsubgrouplistview;
    /**
     * Static, so the adapter outlives this instance. A new adapter replaces it after every
     * successful load, and the empty-result paths only call notifyDataSetChanged when one already
     * exists.
     */
    static ProductItemsAdapter productitemadapter;
    /**
     * Product rows shown in the grid. onCreate assigns a fresh list, and each response clears it
     * before rows are added, so a reload replaces the whole list rather than appending to it.
     */
    static ArrayList<ProductModel> mArrayListProductModel = new ArrayList<>();
    /**
     * Local store that supplies the toolbar badge count and tells, for each product id, whether it
     * is already present.
     */
    DatabaseHelper dbhelper;
    /**
     * Callback handed to every new adapter so the toolbar badge can be refreshed from outside this
     * class.
     */
    wishlistinterface wishlistinterface;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Option lists for the Filter screen, one per filter kind. They arrive through intent extras
     * when filterstate is yes, are refilled from the response tables, and are sent back out by the
     * filter button.
     */
    ArrayList<Filtertyperowitems> mArrayListfamily, mArrayListjewellerytype, mArrayListmetal, mArrayListmetalcolor, mArrayListgemstone, mArrayListstonecolor, mArrayListstoneshape, mArrayListbirthstonemonth, mArrayListlocation, mArrayListstockwise, mArrayListstonesetting, mArrayListsize;
    /**
     * Request values for the web service. The text '' (two single quotes) marks a value that is
     * not set: onCreate, the title logic and the price range step all test for it, while stockwise
     * uses 1,1 as its reset value.
     */
    String menuparvalue1 = "", menuparvalue2 = "", menuparvalue, familydata, subgroupdata, metal, metalcolor, gemstones, stonecolor, shape, brthmonth, Location, priceminvalue, pricemaxvalue, sort, fromrow, torow, sorttype, stockwise, stonesetting, size;
    /**
     * psize is the upper row bound sent with each request; it starts from the psizemax extra and
     * grows by 50 per search or end-of-list scroll. index is the grid position restored with
     * setSelection after a reload.
     */
    int psize = 500, c = 0, index = 0;
    /**
     * true means two grid columns, false one column; the view toggle flips it and each load
     * re-applies it.
     */
    boolean viewchk = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productitems);
        // Defaults for each request value. Most are replaced by the intent extras read further
        // down, and getStringExtra returns null for an extra that is absent, so a missing extra
        // replaces its default with null.
        sorttype = "''";
        priceminvalue = "''";
        pricemaxvalue = "''";
        familydata = "";
        subgroupdata = "";
        metal = "''";
        metalcolor = "''";
        gemstones = "''";
        stonecolor = "''";
        shape = "''";
        brthmonth = "''";
        Location = "''";
        fromrow = "''";
        torow = "''";
        sort = "''";
        stockwise = "1,1";
        stonesetting = "''";
        size = "''";
        // Start with empty option lists; they are swapped for the lists carried in the intent when
        // filterstate is yes.
        mArrayListfamily = new ArrayList<>();
        mArrayListjewellerytype = new ArrayList<>();
        mArrayListmetal = new ArrayList<>();
        mArrayListmetalcolor = new ArrayList<>();
        mArrayListgemstone = new ArrayList<>();
        mArrayListstonecolor = new ArrayList<>();
        mArrayListstoneshape = new ArrayList<>();
        mArrayListbirthstonemonth = new ArrayList<>();
        mArrayListlocation = new ArrayList<>();
        mArrayListstockwise = new ArrayList<>();
        mArrayListstonesetting = new ArrayList<>();
        mArrayListsize = new ArrayList<>();
        mLinearLayoutviewall = (LinearLayout) findViewById(R.id.viewall);
        mImageVIewchange = (ImageView) findViewById(R.id.viewchange);
        filtertext = (TextView) findViewById(R.id.filtertext);
        sep2 = findViewById(R.id.sep2);
        filterlayoutsort = (LinearLayout) findViewById(R.id.filterlayoutsort);
        pleaseloginsignuptxt = (TextView) findViewById(R.id.pleaseloginsignuptxt);
        sorttext = (TextView) findViewById(R.id.sorttext);
        viewalltxt = (TextView) findViewById(R.id.viewalltxt);
        mLinearLayoutdatalayout = (LinearLayout) findViewById(R.id.datalayout);
        face2 = Typeface.createFromAsset(getAssets(), "font/DroidSerif.ttf");
        pleaseloginsignuptxt.setTypeface(face2);
        filtertext.setTypeface(face2);
        // Cancels the notification posted with id 0 as soon as this screen opens.
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(0);
        sorttext.setTypeface(face2);
        viewalltxt.setTypeface(face2);

        // Root view used as the anchor for the Internal Error toast; mView below holds the same
        // root view and anchors the no-connection toast.
        mVIew = getWindow().getDecorView().getRootView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A 2 pixel left padding and zero content insets let the custom toolbar layout sit almost
        // at the screen edge.
        toolbar.setPadding(2, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        logo = (ImageView) toolbar.findViewById(R.id.imageView5);
        logo.setVisibility(View.GONE);
        mTextViewtitletext = (TextView) toolbar.findViewById(R.id.titletext);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        norecordfoundtextview = (TextView) findViewById(R.id.norecordfound);
        setSupportActionBar(toolbar);
        // Second toolbar holding the search box; the back and search actions below hide it and
        // make the main toolbar the action bar again.
        mToolbarsearch = (Toolbar) findViewById(R.id.SearchToolbar);
        mToolbarsearch.setPadding(2, 0, 0, 0);
        mToolbarsearch.setContentInsetsAbsolute(0, 0);
        gridview = (GridView) findViewById(R.id.gridView);

        mView = this.getWindow().getDecorView().getRootView();
        mArrayListProductModel = new ArrayList<>();
        dbhelper = new DatabaseHelper(this);
        wishlistlayout = (LinearLayout) toolbar.findViewById(R.id.wishlayout);
        mTextViewcounter = (TextView) toolbar.findViewById(R.id.textView);
        mBack = (LinearLayout) toolbar.findViewById(R.id.backkey);
        searchlayout = (LinearLayout) toolbar.findViewById(R.id.searchlayout);
        // The filterstate, menuname, menuname1 and psizemax extras must be present, and family too
        // when menuname is unset, because equals, contains and parseInt are called on them
        // directly; a missing one throws.
        if (getIntent().getStringExtra("filterstate").equals("yes")) {
            // Restores the option lists sent back by the Filter screen, under the same keys the
            // filter button writes.
            mArrayListfamily = getIntent().getParcelableArrayListExtra("familyarraylisi");
            mArrayListjewellerytype = getIntent().getParcelableArrayListExtra("jewelleryarraylist");
            mArrayListmetal = getIntent().getParcelableArrayListExtra("metalist");
            mArrayListmetalcolor = getIntent().getParcelableArrayListExtra("metalcolorlist");
            mArrayListgemstone = getIntent().getParcelableArrayListExtra("gemstonelist");
            mArrayListstonecolor = getIntent().getParcelableArrayListExtra("stonecolorlist");
            mArrayListstoneshape = getIntent().getParcelableArrayListExtra("stoneshapelist");
            mArrayListbirthstonemonth = getIntent().getParcelableArrayListExtra("birthstonemonthlist");
            mArrayListlocation = getIntent().getParcelableArrayListExtra("locationlist");
            mArrayListstockwise = getIntent().getParcelableArrayListExtra("stockwiselist");
            mArrayListstonesetting = getIntent().getParcelableArrayListExtra("stonesettinglist");
            mArrayListsize = getIntent().getParcelableArrayListExtra("sizelist");
        }
        menuparvalue = getIntent().getStringExtra("menuname");
        familydata = getIntent().getStringExtra("family");
        menuparvalue1 = getIntent().getStringExtra("menuname1");
        // A second menu value is appended with a comma unless it holds the unset marker, e.g.
        // menuname rings and menuname1 gold give rings,gold as the value sent to the service.
        if (!menuparvalue1.equals("''")) {
            menuparvalue = menuparvalue + "," + menuparvalue1;
        }
        // The title comes from the raw menuname extra, not the combined value: a search keeps its
        // searchfor- prefix here, newarrivals gets a readable label, and when menuname is unset
        // the family value is shown instead.
        if (!getIntent().getStringExtra("menuname").equals("''")) {
            if (getIntent().getStringExtra("menuname").contains("searchfor-")) {
                mTextViewtitletext.setText(getIntent().getStringExtra("menuname"));
            } else if (getIntent().getStringExtra("menuname").equals("newarrivals")) {
                mTextViewtitletext.setText("New Arrivals");
            } else {
                mTextViewtitletext.setText(getIntent().getStringExtra("menuname"));
            }
        } else {
            if (getIntent().getStringExtra("family").contains(",")) {
                // A family list holding a comma is shown as its first 10 characters plus "...",
                // e.g. "Rings,Earrings" becomes "Rings,Earr..."; a shorter list is shown whole.
                mTextViewtitletext.setText(getIntent().getStringExtra("family").substring(0, Math.min(10, getIntent().getStringExtra("family").length())));
                mTextViewtitletext.setText(mTextViewtitletext.getText().toString() + new StringBuffer().append("..."));
            } else {
                mTextViewtitletext.setText(getIntent().getStringExtra("family"));
            }
        }
        mTextViewtitletext.setTypeface(face2);
        mTextViewcounter.setTypeface(face2);
        // Every request value is now taken from the intent, replacing the defaults set at the top
        // of onCreate.
        sorttype = getIntent().getStringExtra("sort");
        priceminvalue = getIntent().getStringExtra("from");
        pricemaxvalue = getIntent().getStringExtra("to");
        subgroupdata = getIntent().getStringExtra("subgroup");
        metal = getIntent().getStringExtra("metal");
        metalcolor = getIntent().getStringExtra("metalcolor");
        gemstones = getIntent().getStringExtra("gemstones");
        stonecolor = getIntent().getStringExtra("stonecolor");
        shape = getIntent().getStringExtra("shape");
        brthmonth = getIntent().getStringExtra("brthmonth");
        Location = getIntent().getStringExtra("location");
        stockwise = getIntent().getStringExtra("stockwise");
        stonesetting = getIntent().getStringExtra("stonesetting");
        size = getIntent().getStringExtra("size");
        // The starting row bound arrives as text; a value that is not a whole number makes
        // parseInt throw.
        psize = Integer.parseInt(getIntent().getStringExtra("psizemax"));
        backaction = (LinearLayout) mToolbarsearch.findViewById(R.id.backkey);
        mEdiTextSearch = (EditText) mToolbarsearch.findViewById(R.id.editTextsearch);
        mEdiTextSearch.setTypeface(face2);
        searchdatalayout = (LinearLayout) mToolbarsearch.findViewById(R.id.searchdatalayout);
        sortbutton = (LinearLayout) findViewById(R.id.sortbutton);
        filterbutton = (LinearLayout) findViewById(R.id.filterbutton);
        // Shows the local database count in the toolbar badge; onResume and the wishcount callback
        // refresh it later.
        mTextViewcounter.setText("" + dbhelper.gettotalcount());
        // Toolbar back goes through onBackPressed, so it too opens MainActivity and finishes this
        // screen.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        wishlistlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored UserId counts as logged in. Guests are sent to MainActivity with
                // homeposition 4 and this screen is finished, so they do not return here with
                // back.
                if (preferences.getString("UserId", null) != null) {
                    Intent intent = new Intent(ProductItems.this, WishList.class);
                    intent.putExtra("classname", "productitems");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ProductItems.this, com.GC.MainActivity.class);
                    intent.putExtra("homeposition", 4);
                    startActivity(intent);
                    finish();
                }
            }
        });
        searchlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same login gate as the wishlist: logged-in users open the search screen, guests
                // go to MainActivity at homeposition 4.
                if (preferences.getString("UserId", null) != null) {
                    Intent intent = new Intent(ProductItems.this, customsearchview.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ProductItems.this, com.GC.MainActivity.class);
                    intent.putExtra("homeposition", 4);
                    startActivity(intent);
                    finish();
                }
            }
        });
        backaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the search toolbar without searching: the main toolbar becomes the action
                // bar and is shown again.
                setSupportActionBar(toolbar);
                mToolbarsearch.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
            }
        });
        // Runs a search for the typed text over all products: it swaps the toolbars back, resets
        // every filter and reloads from the top.
        searchdatalayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSupportActionBar(toolbar);
                mToolbarsearch.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                // menuparvalue2 is what the filter button forwards as menuname, so it is set along
                // with the request value and a search survives a trip through the Filter screen.
                menuparvalue2 = "searchfor-" + mEdiTextSearch.getText().toString();
                menuparvalue = "searchfor-" + mEdiTextSearch.getText().toString();
                familydata = "''";
                subgroupdata = "''";
                priceminvalue = "''";
                pricemaxvalue = "''";

                // Every filter goes back to the unset marker; stockwise returns to 1,1 and
                // sorttype becomes an empty string, which the sort popup treats as no selection.
                familydata = "''";
                subgroupdata = "''";
                metal = "''";
                metalcolor = "''";
                gemstones = "''";
                stonecolor = "''";
                shape = "''";
                brthmonth = "''";
                Location = "''";
                fromrow = "''";
                torow = "''";
                priceminvalue = "''";
                pricemaxvalue = "''";
                sort = "''";
                stockwise = "1,1";
                stonesetting = "''";
                sorttype = "";
                size = "''";
                // Grows the row bound by 50 in the same way a scroll does, e.g. 500 becomes 550.
                psize = psize + 50;
                // Drops the 10-character searchfor- prefix for the title, e.g. searchfor-ring
                // shows ring; an empty search box leaves an empty title.
                mTextViewtitletext.setText(menuparvalue.substring(10));
                hideKeyboard(ProductItems.this);
                // A new search opens at the top of the grid; the keyboard is hidden first so the
                // results are not covered.
                index = 0;
                new Getproduct().execute();
            }
        });
        gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging runs only for logged-in users; guests keep the first load.
                if (preferences.getString("UserId", null) != null) {
                    // With threshold 1 the grid must show its last item when scrolling stops, e.g.
                    // with 500 items the last visible position must be 499 or more.
                    int threshold = 1;
                    int count = gridview.getCount();
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (gridview.getLastVisiblePosition() >= count
                                - threshold) {
                            // Rather than fetching only the next rows, the request asks again from
                            // row 0 up to the larger bound and the whole list is rebuilt; index
                            // keeps the last visible position so setSelection can return there
                            // after the reload.
                            psize = psize + 50;
                            ProductItems.this.index = gridview.getLastVisiblePosition();
                            new Getproduct().execute();
                        }
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
            }
        });

        mLinearLayoutviewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between two columns and one column and swaps the icon to match;
                // Getproduct re-applies the column count from viewchk after each load, so the
                // choice survives reloads.
                if (!viewchk) {
                    viewchk = true;
                    Log.d("valuechk2", "" + viewchk);
                    gridview.setNumColumns(2);
                    mImageVIewchange.setBackground(getResources().getDrawable(R.mipmap.gridview));
                } else {
                    gridview.setNumColumns(1);
                    viewchk = false;
                    Log.d("valuechk3", "" + viewchk);
                    mImageVIewchange.setBackground(getResources().getDrawable(R.mipmap.listview));
                }
            }
        });
        // The first load runs only when a network is up; otherwise a toast is shown and nothing is
        // fetched until a later search, sort or scroll.
        if (hasConnection()) {
            new Getproduct().execute();
        } else {
            new ErrorToast(ProductItems.this, mView, "No Internet connection");
        }
        // Calling wishcount re-reads the count from the database into the toolbar badge.
        wishlistinterface = new wishlistinterface() {
            @Override
            public void wishcount() {
                mTextViewcounter.setText("" + dbhelper.gettotalcount());

            }
        };
        // Remembers the menu value to forward to the Filter screen; a later search replaces it.
        menuparvalue2 = getIntent().getStringExtra("menuname");
        sortbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opensortpopup();
            }
        });
        // Guests get a blinking login prompt and lose the search, sort and filter controls;
        // logged-in users get the reverse.
        if (preferences.getString("UserId", null) != null) {
            pleaseloginsignuptxt.setVisibility(View.GONE);
            searchlayout.setVisibility(View.VISIBLE);
            sep2.setVisibility(View.GONE);
            filterlayoutsort.setVisibility(View.VISIBLE);
        } else {
            blinkText();
            pleaseloginsignuptxt.setVisibility(View.VISIBLE);
            searchlayout.setVisibility(View.GONE);
            filterlayoutsort.setVisibility(View.GONE);
            sep2.setVisibility(View.VISIBLE);
        }
        pleaseloginsignuptxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductItems.this, com.GC.MainActivity.class);
                intent.putExtra("homeposition", 4);
                startActivity(intent);
                finish();
            }
        });
        // Packs the option lists and current request values into extras for the Filter screen and
        // finishes this one, so nothing but those extras carries the state across.
        filterbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductItems.this, Filter.class);
                intent.putParcelableArrayListExtra("familyarraylisi", mArrayListfamily);
                intent.putParcelableArrayListExtra("jewelleryarraylist", mArrayListjewellerytype);
                intent.putParcelableArrayListExtra("metalist", mArrayListmetal);
                intent.putParcelableArrayListExtra("metalcolorlist", mArrayListmetalcolor);
                intent.putParcelableArrayListExtra("gemstonelist", mArrayListgemstone);
                intent.putParcelableArrayListExtra("stonecolorlist", mArrayListstonecolor);
                intent.putParcelableArrayListExtra("stoneshapelist", mArrayListstoneshape);
                intent.putParcelableArrayListExtra("birthstonemonthlist", mArrayListbirthstonemonth);
                intent.putParcelableArrayListExtra("locationlist", mArrayListlocation);
                intent.putParcelableArrayListExtra("stockwiselist", mArrayListstockwise);
                intent.putParcelableArrayListExtra("stonesettinglist", mArrayListstonesetting);
                intent.putParcelableArrayListExtra("sizelist", mArrayListsize);
                intent.putExtra("menuname", menuparvalue2);
                intent.putExtra("menuname1", menuparvalue1);
                intent.putExtra("family", familydata);
                intent.putExtra("metalcolor", metalcolor);
                intent.putExtra("gemstone", gemstones);
                intent.putExtra("stonecolor", stonecolor);
                intent.putExtra("shape", shape);
                intent.putExtra("brthmonth", brthmonth);
                intent.putExtra("location", Location);
                intent.putExtra("filtestate", "yes");
                intent.putExtra("sort", sorttype);
                intent.putExtra("from", priceminvalue);
                intent.putExtra("to", pricemaxvalue);
                intent.putExtra("metal", metal);
                // Sent as text so onCreate can read it back with parseInt.
                intent.putExtra("psizemax", "" + psize);
                intent.putExtra("stockwise", "" + stockwise);
                intent.putExtra("stonesetting", "" + stonesetting);
                intent.putExtra("size", "" + size);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Opens a bottom sheet with four sort choices. The current sorttype code (L, H, AZ or ZA) is
     * shown in the highlight colour; any other value, such as the empty string after a search,
     * highlights none.
     */
    private void opensortpopup() {
        final BottomSheetDialog dialog = new BottomSheetDialog(ProductItems.this);
        dialog.setContentView(R.layout.sort1);
        dialog.show();
        TextView sorttext = (TextView) dialog.findViewById(R.id.textView1);
        sorttext.setTypeface(face2);
        LinearLayout lhlayout = (LinearLayout) dialog.findViewById(R.id.LHLAYOUT);
        TextView pricelowtohigh = (TextView) dialog.findViewById(R.id.pricelowtohightitle);
        pricelowtohigh.setTypeface(face2);
        LinearLayout HLLAYOUT = (LinearLayout) dialog.findViewById(R.id.HLLAYOUT);
        TextView pricehighotolow = (TextView) dialog.findViewById(R.id.pricehightolowtitle);
        pricehighotolow.setTypeface(face2);
        LinearLayout AZLAYOUT = (LinearLayout) dialog.findViewById(R.id.AZLAYOUT);
        TextView nameatoz = (TextView) dialog.findViewById(R.id.name_AtoZ_title);
        nameatoz.setTypeface(face2);
        LinearLayout ZALAYOUT = (LinearLayout) dialog.findViewById(R.id.ZALAYOUT);
        TextView nameztoa = (TextView) dialog.findViewById(R.id.name_ZtoA_title);
        nameztoa.setTypeface(face2);
        if (sorttype.equals("L")) {
            pricelowtohigh.setTextColor(Color.parseColor("#52928c"));
        } else if (sorttype.equals("H")) {
            pricehighotolow.setTextColor(Color.parseColor("#52928c"));
        } else if (sorttype.equals("AZ")) {
            nameatoz.setTextColor(Color.parseColor("#52928c"));
        } else if (sorttype.equals("ZA")) {
            nameztoa.setTextColor(Color.parseColor("#52928c"));
        }
        // Each choice closes the sheet, stores its code in sorttype, resets index so the grid
        // opens at the top, and reloads with the same filters and row bound.
        pricelowtohigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sorttype = "L";
                index = 0;
                new Getproduct().execute();

            }
        });

        pricehighotolow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                index = 0;
                sorttype = "H";
                new Getproduct().execute();

            }
        });
        nameatoz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                index = 0;
                sorttype = "AZ";
                new Getproduct().execute();

            }
        });
        nameztoa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                index = 0;
                sorttype = "ZA";
                new Getproduct().execute();
            }
        });
    }

    /**
     * Loads products and filter options in one web service call: onPreExecute blocks the screen,
     * doInBackground makes the call, and onPostExecute builds the product list and option lists on
     * the UI thread.
     */
    class Getproduct extends AsyncTask<String, Void, String> {
        /**
         * Created with the task, so each execute gets its own dialog, shown before the call and
         * dismissed in onPostExecute.
         */
        final ProgressDialog pDialog = new ProgressDialog(ProductItems.this);
        ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the screen stays blocked until the response has been handled.
            pDialog.setCancelable(false);
            pDialog.show();
            // setContentView runs after show, replacing the default dialog content with the custom
            // progress bar layout.
            pDialog.setContentView(R.layout.customprogressbar);
            pDialog.findViewById(R.id.material_design_linear_scale_progress_loader).setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... strings) {
            String userid;
            // Guests are sent to the service as user id 0.
            if (preferences.getString("UserId", null) != null) {
                userid = preferences.getString("UserId", null);
            } else {
                userid = "0";
            }
            WebserviceCall webserviceCall = new WebserviceCall();
            // Argument order must match the service method: user, menu, family, metal, metal
            // color, gemstones, stone color, shape, birth month, location, sort, price min and
            // max, first row 0, last row psize, stockwise, stone setting and size.
            String result = webserviceCall.callMethod("ProductGalleryBindAndroid", userid, menuparvalue, familydata, metal, metalcolor, gemstones, stonecolor, shape, brthmonth, Location, sorttype, priceminvalue, pricemaxvalue, "0", "" + psize, stockwise, stonesetting, size);
            return result;
        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // A null response skips straight to the empty state in the final else.
            if (response != null) {
                Log.d("response.::::", response);
                // An HTML page instead of data is treated as a server error: an Internal Error
                // toast plus the no-record view.
                if (response.contains("<!DOCTYPE html>")) {
                    pDialog.dismiss();
                    new ErrorToast(ProductItems.this, mVIew, "Internal Error!");
                    norecordfoundtextview.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                } else {
                    // Old products are cleared before the response is checked further, so any
                    // no-record answer leaves an empty list.
                    mArrayListProductModel.clear();
                    if (response.equals("No Record(s) Found")) {
                        pDialog.dismiss();
                        norecordfoundtextview.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);

                    } else {
                        try {
                            // The no-record text can also sit inside a longer response; then the
                            // existing adapter is told its list is now empty.
                            if (response.contains("No Record(s) Found")) {
                                mArrayListProductModel.clear();
                                if (productitemadapter != null) {
                                    productitemadapter.notifyDataSetChanged();
                                }
                                pDialog.dismiss();
                                norecordfoundtextview.setVisibility(View.VISIBLE);
                                gridview.setVisibility(View.GONE);

                            } else {
                                norecordfoundtextview.setVisibility(View.GONE);
                                gridview.setVisibility(View.VISIBLE);
                                // The response is one JSON object of named tables: Table10 holds
                                // products, and the other tables read below hold filter options
                                // and the price range.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("Table10");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    ProductModel productModel = new ProductModel();
                                    // Ids arrive with two trailing characters that are cut off,
                                    // e.g. 45.0 becomes 45. The trimmed id is looked up in the
                                    // local database: a count of 0 sets statusimage to no,
                                    // anything else to yes.
                                    if (dbhelper.getitemexistsornot(object.getString("Id").substring(0, object.getString("Id").length() - 2)) == 0) {
                                        productModel.setStatusimage("no");
                                    } else {
                                        productModel.setStatusimage("yes");
                                    }
                                    // On the promotions menu only rows with an Offerprice above 0
                                    // are built; rows with 0 or less are skipped entirely.
                                    if (getIntent().getStringExtra("menuname").equals("promotions")) {
                                        if (Double.parseDouble(object.getString("Offerprice")) > 0) {
                                            productModel.setRowNum(object.getString("RowNum"));
                                            productModel.setId(object.getString("Id").substring(0, object.getString("Id").length() - 2));
                                            productModel.setSkuId(object.getString("SkuId"));
                                            productModel.setReadyId(object.getString("ReadyId"));
                                            productModel.setSkuName(object.getString("SkuName"));
                                            productModel.setItemName(object.getString("ItemName"));
                                            productModel.setStyleName(object.getString("StyleName"));
                                            productModel.setSgroupName(object.getString("SgroupName"));
                                            productModel.setMetalName(object.getString("MetalName"));
                                            productModel.setSizeName(object.getString("SizeName"));
                                            productModel.setItemLength(object.getString("ItemLength"));
                                            productModel.setColorName(object.getString("colorName"));
                                            // Gross weight is reduced by one fifth of the combined
                                            // stone weights, e.g. TotalDiaWt 1.5 and TotalCsWt 1.0
                                            // with Grosswt 10 give 10 - 2.5 / 5 = 9.5, stored as
                                            // the text 9.5.
                                            double stoneWeight = Double.parseDouble(object.getString("TotalDiaWt")) + Double.parseDouble(object.getString("TotalCsWt"));
                                            double nwt = stoneWeight / Double.parseDouble("5.00");
                                            double afternet = Double.parseDouble(object.getString("Grosswt")) - nwt;
                                            productModel.setGrosswt("" + afternet);
                                            productModel.setDesignno(object.getString("Designno"));
                                            // StockPcs loses its last two characters the same way
                                            // the Id does.
                                            String stockpc = object.getString("StockPcs");
                                            String stockpcnew = stockpc.substring(0, stockpc.length() - 2);
                                            productModel.setStockPcs(stockpcnew);
                                            // Math.round gives a long that is cast back to double,
                                            // so the text ends in .0 and the last two characters
                                            // are dropped, e.g. Price1 1234.56 becomes 1235.0 and
                                            // then 1235.
                                            String price = "" + (double) Math.round(Double.parseDouble(object.getString("Price1")));
                                            price = price.substring(0, price.length() - 2);
                                            productModel.setPrice("" + price + "");
                                            if (getIntent().getStringExtra("menuname").equals("promotions")) {
                                                // Here the menu is promotions and Offerprice is
                                                // above 0, so the rounded offer price replaces
                                                // Price1 as the shown price.
                                                String offerprice = "" + (double) Math.round(Double.parseDouble(object.getString("Offerprice")));
                                                offerprice = offerprice.substring(0, offerprice.length() - 2);
                                                if (Double.parseDouble(object.getString("Offerprice")) > 0) {
                                                    productModel.setPrice("" + offerprice + "");
                                                } else {
                                                    productModel.setPrice("" + price + "");
                                                }
                                            } else {
                                                if (Double.parseDouble(object.getString("Offerprice")) > 0) {
                                                    String offerprice = "" + (double) Math.round(Double.parseDouble(object.getString("Price1")));
                                                    offerprice = offerprice.substring(0, offerprice.length() - 2);
                                                    productModel.setPrice("" + offerprice + "");
                                                }
                                                productModel.setOfferprice(object.getString("Price1"));
                                            }
                                            productModel.setRemark(object.getString("Remark"));
                                            productModel.setTotalDiaWt(object.getString("TotalDiaWt"));
                                            productModel.setTotalDiaPcs(object.getString("TotalDiaPcs"));
                                            productModel.setTotalCsWt(object.getString("TotalCsWt"));
                                            productModel.setTotalCsPcs(object.getString("TotalCsPcs"));
                                            productModel.setShowHide(object.getString("ShowHide"));
                                            productModel.setMDate(object.getString("MDate"));
                                            productModel.setIsCommon(object.getString("IsCommon"));
                                            // Quantity starts at 1 for every product.
                                            productModel.setQty("1");
                                            if (preferences.getString("UserId", null) != null) {
                                                mArrayListProductModel.add(productModel);
                                            } else {
                                                // Guests keep only rows whose position i in Table10
                                                // is 21 or lower; i counts the skipped rows too.
                                                if (i <= 21) {
                                                    mArrayListProductModel.add(productModel);
                                                }
                                            }
                                        }
                                    } else {
                                        productModel.setRowNum(object.getString("RowNum"));
                                        productModel.setId(object.getString("Id").substring(0, object.getString("Id").length() - 2));
                                        productModel.setSkuId(object.getString("SkuId"));
                                        productModel.setReadyId(object.getString("ReadyId"));
                                        productModel.setSkuName(object.getString("SkuName"));
                                        productModel.setItemName(object.getString("ItemName"));
                                        productModel.setStyleName(object.getString("StyleName"));
                                        productModel.setSgroupName(object.getString("SgroupName"));
                                        productModel.setMetalName(object.getString("MetalName"));
                                        productModel.setSizeName(object.getString("SizeName"));
                                        productModel.setItemLength(object.getString("ItemLength"));
                                        productModel.setColorName(object.getString("colorName"));
                                        double stoneWeight = Double.parseDouble(object.getString("TotalDiaWt")) + Double.parseDouble(object.getString("TotalCsWt"));
                                        double nwt = stoneWeight / Double.parseDouble("5.00");
                                        double afternet = Double.parseDouble(object.getString("Grosswt")) - nwt;
                                        productModel.setGrosswt("" + afternet);
                                        productModel.setDesignno(object.getString("Designno"));
                                        String stockpc = object.getString("StockPcs");
                                        String stockpcnew = stockpc.substring(0, stockpc.length() - 2);
                                        productModel.setStockPcs(stockpcnew);
                                        String price = "" + (double) Math.round(Double.parseDouble(object.getString("Price1")));
                                        price = price.substring(0, price.length() - 2);
                                        productModel.setPrice("" + price + "");
                                        if (getIntent().getStringExtra("menuname").equals("promotions")) {
                                            String offerprice = "" + (double) Math.round(Double.parseDouble(object.getString("Offerprice")));
                                            offerprice = offerprice.substring(0, offerprice.length() - 2);
                                            if (Double.parseDouble(object.getString("Offerprice")) > 0) {
                                                productModel.setPrice("" + offerprice + "");
                                            } else {
                                                productModel.setPrice("" + price + "");
                                            }
                                        } else {
                                            // When an offer exists its rounded value replaces
                                            // Price1 as the shown price and the raw Offerprice is
                                            // stored alongside, e.g. Price1 900 with Offerprice
                                            // 749.6 shows 750.
                                            if (Double.parseDouble(object.getString("Offerprice")) > 0) {
                                                String offerprice = "" + (double) Math.round(Double.parseDouble(object.getString("Offerprice")));
                                                offerprice = offerprice.substring(0, offerprice.length() - 2);
                                                productModel.setPrice("" + offerprice + "");
                                            }
                                            productModel.setOfferprice(object.getString("Offerprice"));
                                        }
                                        productModel.setRemark(object.getString("Remark"));
                                        productModel.setTotalDiaWt(object.getString("TotalDiaWt"));
                                        productModel.setTotalDiaPcs(object.getString("TotalDiaPcs"));
                                        productModel.setTotalCsWt(object.getString("TotalCsWt"));
                                        productModel.setTotalCsPcs(object.getString("TotalCsPcs"));
                                        productModel.setShowHide(object.getString("ShowHide"));
                                        productModel.setMDate(object.getString("MDate"));
                                        productModel.setIsCommon(object.getString("IsCommon"));
                                        productModel.setQty("1");
                                        if (preferences.getString("UserId", null) != null) {
                                            mArrayListProductModel.add(productModel);
                                        } else {
                                            // Guests see at most the first 21 products, positions
                                            // 0 to 20; logged-in users see every row returned.
                                            if (i <21) {
                                                mArrayListProductModel.add(productModel);
                                            }

                                        }
                                    }
                                }
                                // A new adapter is built on every load, given the callback and the
                                // raw menuname extra, and attached. setSelection then scrolls back
                                // to the position saved before a paging reload, or to 0 after a
                                // search or sort.
                                productitemadapter = new ProductItemsAdapter(ProductItems.this, mArrayListProductModel, wishlistinterface, getIntent().getStringExtra("menuname"));
                                productitemadapter.notifyDataSetChanged();
                                if (!viewchk) {
                                    gridview.setNumColumns(1);
                                } else {
                                    gridview.setNumColumns(2);
                                }
                                gridview.setAdapter(productitemadapter);
                                pDialog.dismiss();
                                norecordfoundtextview.setVisibility(View.GONE);
                                gridview.setVisibility(View.VISIBLE);
                                gridview.setSelection(index);
                                // Option tables refresh the Filter lists. Each list is cleared
                                // only when its table has rows, so an empty table keeps the
                                // options already held; every new option starts unselected.
                                JSONArray jewellerytype = jsonObject.getJSONArray("Table");
                                if (jewellerytype.length() != 0) {
                                    mArrayListjewellerytype.clear();
                                    for (int y = 0; y < jewellerytype.length(); y++) {
                                        JSONObject obj = jewellerytype.getJSONObject(y);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("itemname"));
                                        mArrayListjewellerytype.add(filtertyperowitems);
                                    }
                                }
                                JSONArray family = jsonObject.getJSONArray("Table1");
                                if (family.length() != 0) {
                                    mArrayListfamily.clear();
                                    for (int y = 0; y < family.length(); y++) {
                                        JSONObject obj = family.getJSONObject(y);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("stylename"));
                                        mArrayListfamily.add(filtertyperowitems);
                                    }
                                }
                                // From here on the locals metal, metalcolor and stonesetting are
                                // JSON arrays that hide the string fields of the same names inside
                                // this block.
                                JSONArray metal = jsonObject.getJSONArray("Table2");
                                if (metal.length() != 0) {
                                    mArrayListmetal.clear();
                                    for (int m = 0; m < metal.length(); m++) {
                                        JSONObject obj = metal.getJSONObject(m);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("metalname"));
                                        mArrayListmetal.add(filtertyperowitems);
                                    }
                                }
                                JSONArray metalcolor = jsonObject.getJSONArray("Table3");
                                if (metalcolor.length() != 0) {
                                    mArrayListmetalcolor.clear();
                                    for (int mc = 0; mc < metalcolor.length(); mc++) {
                                        JSONObject obj = metalcolor.getJSONObject(mc);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("metalcolor"));
                                        mArrayListmetalcolor.add(filtertyperowitems);
                                    }
                                }
                                JSONArray gemstone = jsonObject.getJSONArray("Table4");
                                if (gemstone.length() != 0) {
                                    mArrayListgemstone.clear();
                                    for (int g = 0; g < gemstone.length(); g++) {
                                        JSONObject obj = gemstone.getJSONObject(g);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("StoneName"));
                                        mArrayListgemstone.add(filtertyperowitems);
                                    }
                                }
                                JSONArray stonecolor = jsonObject.getJSONArray("Table5");
                                if (stonecolor.length() != 0) {
                                    mArrayListstonecolor.clear();
                                    for (int sc = 0; sc < stonecolor.length(); sc++) {
                                        JSONObject obj = stonecolor.getJSONObject(sc);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("Stonecolor"));
                                        mArrayListstonecolor.add(filtertyperowitems);
                                    }
                                }
                                Log.d("size of mA", "" + mArrayListstonecolor);
                                JSONArray stoneshape = jsonObject.getJSONArray("Table6");
                                if (stoneshape.length() != 0) {
                                    mArrayListstoneshape.clear();
                                    for (int ss = 0; ss < stoneshape.length(); ss++) {
                                        JSONObject obj = stoneshape.getJSONObject(ss);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("ShapeName"));
                                        mArrayListstoneshape.add(filtertyperowitems);
                                    }
                                }
                                // Birth months are a fixed list of twelve, rebuilt on every load
                                // with none selected.
                                mArrayListbirthstonemonth.clear();
                                Filtertyperowitems filtertyperowitemsjanuary = new Filtertyperowitems();
                                filtertyperowitemsjanuary.setState(false);
                                filtertyperowitemsjanuary.setTitle("January");
                                mArrayListbirthstonemonth.add(filtertyperowitemsjanuary);
                                Filtertyperowitems filtertyperowitemsfebruary = new Filtertyperowitems();
                                filtertyperowitemsfebruary.setState(false);
                                filtertyperowitemsfebruary.setTitle("February");
                                mArrayListbirthstonemonth.add(filtertyperowitemsfebruary);
                                Filtertyperowitems filtertyperowitemsmarch = new Filtertyperowitems();
                                filtertyperowitemsmarch.setState(false);
                                filtertyperowitemsmarch.setTitle("March");
                                mArrayListbirthstonemonth.add(filtertyperowitemsmarch);
                                Filtertyperowitems filtertyperowitemsapril = new Filtertyperowitems();
                                filtertyperowitemsapril.setState(false);
                                filtertyperowitemsapril.setTitle("April");
                                mArrayListbirthstonemonth.add(filtertyperowitemsapril);
                                Filtertyperowitems filtertyperowitemsmay = new Filtertyperowitems();
                                filtertyperowitemsmay.setState(false);
                                filtertyperowitemsmay.setTitle("May");
                                mArrayListbirthstonemonth.add(filtertyperowitemsmay);
                                Filtertyperowitems filtertyperowitemsjune = new Filtertyperowitems();
                                filtertyperowitemsjune.setState(false);
                                filtertyperowitemsjune.setTitle("June");
                                mArrayListbirthstonemonth.add(filtertyperowitemsjune);
                                Filtertyperowitems filtertyperowitemsjuly = new Filtertyperowitems();
                                filtertyperowitemsjuly.setState(false);
                                filtertyperowitemsjuly.setTitle("July");
                                mArrayListbirthstonemonth.add(filtertyperowitemsjuly);
                                Filtertyperowitems filtertyperowitemsaugust = new Filtertyperowitems();
                                filtertyperowitemsaugust.setState(false);
                                filtertyperowitemsaugust.setTitle("August");
                                mArrayListbirthstonemonth.add(filtertyperowitemsaugust);
                                Filtertyperowitems filtertyperowitemsseptember = new Filtertyperowitems();
                                filtertyperowitemsseptember.setState(false);
                                filtertyperowitemsseptember.setTitle("September");
                                mArrayListbirthstonemonth.add(filtertyperowitemsseptember);
                                Filtertyperowitems filtertyperowitemsoctober = new Filtertyperowitems();
                                filtertyperowitemsoctober.setState(false);
                                filtertyperowitemsoctober.setTitle("October");
                                mArrayListbirthstonemonth.add(filtertyperowitemsoctober);
                                Filtertyperowitems filtertyperowitemsnovember = new Filtertyperowitems();
                                filtertyperowitemsnovember.setState(false);
                                filtertyperowitemsnovember.setTitle("November");
                                mArrayListbirthstonemonth.add(filtertyperowitemsnovember);
                                Filtertyperowitems filtertyperowitemsdecember = new Filtertyperowitems();
                                filtertyperowitemsdecember.setState(false);
                                filtertyperowitemsdecember.setTitle("December");
                                mArrayListbirthstonemonth.add(filtertyperowitemsdecember);
                                JSONArray location = jsonObject.getJSONArray("Table8");
                                if (location.length() != 0) {
                                    mArrayListlocation.clear();
                                    for (int l = 0; l < location.length(); l++) {
                                        JSONObject obj = location.getJSONObject(l);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("Location"));
                                        mArrayListlocation.add(filtertyperowitems);
                                    }
                                }
                                // The price range from Table9 is taken only while no minimum is
                                // set, so the first row fills both bounds and a range already
                                // chosen on the Filter screen is kept.
                                JSONArray minpripmaxprice = jsonObject.getJSONArray("Table9");
                                for (int mnmx = 0; mnmx < minpripmaxprice.length(); mnmx++) {
                                    JSONObject obj = minpripmaxprice.getJSONObject(mnmx);
                                    if (priceminvalue.equals("''")) {
                                        priceminvalue = obj.getString("minprice");
                                        pricemaxvalue = obj.getString("maxprice");
                                    }
                                }
                                // Stock choices are always rebuilt as two options, both selected
                                // and both with stat 1.
                                mArrayListstockwise.clear();
                                Filtertyperowitems filtertyperowitemsinstock = new Filtertyperowitems();
                                filtertyperowitemsinstock.setState(true);
                                filtertyperowitemsinstock.setTitle("In Stock");
                                filtertyperowitemsinstock.setStat("1");
                                mArrayListstockwise.add(filtertyperowitemsinstock);
                                Filtertyperowitems filtertyperowitemsoutstock = new Filtertyperowitems();
                                filtertyperowitemsoutstock.setState(true);
                                filtertyperowitemsoutstock.setTitle("Out Stock");
                                filtertyperowitemsoutstock.setStat("1");
                                mArrayListstockwise.add(filtertyperowitemsoutstock);
                                // A fresh list is made before Table11 is read, so, unlike the
                                // other option lists, an empty table leaves no stone setting
                                // options.
                                mArrayListstonesetting = new ArrayList<>();
                                JSONArray stonesetting = jsonObject.getJSONArray("Table11");
                                if (stonesetting.length() != 0) {
                                    mArrayListstonesetting.clear();
                                    for (int ss = 0; ss < stonesetting.length(); ss++) {
                                        JSONObject obj = stonesetting.getJSONObject(ss);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("SettingType"));
                                        mArrayListstonesetting.add(filtertyperowitems);
                                    }
                                }
                                JSONArray itemsizename = jsonObject.getJSONArray("Table12");
                                if (itemsizename.length() != 0) {
                                    mArrayListsize.clear();
                                    for (int s = 0; s < itemsizename.length(); s++) {
                                        JSONObject obj = itemsizename.getJSONObject(s);
                                        Filtertyperowitems filtertyperowitems = new Filtertyperowitems();
                                        filtertyperowitems.setState(false);
                                        filtertyperowitems.setTitle(obj.getString("sizename"));
                                        mArrayListsize.add(filtertyperowitems);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Any JSONException, including one from a missing option table after
                            // the grid was filled, empties the list and shows the no-record view.
                            e.printStackTrace();
                            mArrayListProductModel.clear();
                            if (productitemadapter != null) {
                                productitemadapter.notifyDataSetChanged();
                            }
                            norecordfoundtextview.setVisibility(View.VISIBLE);
                            gridview.setVisibility(View.GONE);

                            pDialog.dismiss();
                        }
                    }
                }
            } else {
                norecordfoundtextview.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.GONE);

                pDialog.dismiss();
            }
        }
    }

    /**
     * Reports a connection only when an active network exists and is both connected and available;
     * with no active network getActiveNetworkInfo returns null and the answer is false.
     */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activenw = cm.getActiveNetworkInfo();
        if (activenw != null && activenw.isConnected() && activenw.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen, whatever screen came before.
        startActivity(new Intent(ProductItems.this, com.GC.MainActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the badge count when the screen comes back, since another screen may have
        // changed the database; the null check covers a resume before the view was looked up.
        if (mTextViewcounter != null) {
            mTextViewcounter.setText("" + dbhelper.gettotalcount());
        }

    }

    /**
     * Hides the soft keyboard of whichever view has focus in the given activity.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void blinkText() {
        // The Handler is made on the calling thread, the main thread here, so the posted animation
        // runs on the UI thread while only the one-second wait happens on the new thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000); //1 second delay.
                } catch (Exception e) {
                }
                // Each pass restarts the animation and calls blinkText again, so the text keeps
                // restarting about once a second until the screen is finishing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the chain once the activity is finishing, so no further threads
                        // are started.
                        if (isFinishing()) {
                            return;
                        }
                        // Fades the prompt from invisible to fully visible over 1000 ms after a 20
                        // ms offset, then back, repeating without end.
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(1000); //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        pleaseloginsignuptxt.startAnimation(anim);
                        blinkText();
                    }
                });
            }
        }).start();
    }
}
