/*
 * Shows one product's detail screen. When a network is available, Getproductdetail fetches the
 * product named by the "productid" preference and fills the text views, the stone and location
 * lists and the image URL list, then starts Getproduct to load related items by item name. After
 * that, sendproducthistory (for a logged-in user) or the no-login branch sets up the image pager
 * and starts DownloadFile. DownloadFile saves the first image and, when the download reports
 * success, builds the watermarked bitmap that the share button sends. The wishlist button writes
 * the loaded product fields into the DatabaseHelper store and marks the matching entries in
 * ProductItems' shared list.
 */
package com.GC;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailPage extends AppCompatActivity {
    /**
     * Static and reassigned on every instantiateItem call, so it points at the page inflated most
     * recently, which need not be the page on screen.
     */
    static ImageView imageView;
    /**
     * Static list of image URLs for the current product. Getproductdetail appends one URL per
     * product-detail entry and then each OtherImages bigurl, the pager shows them in that order,
     * and DownloadFile is given element 0. onCreate replaces it with a new list.
     */
    static ArrayList<String> mArrayListImages;
    Toolbar toolbar;
    /**
     * Product fields copied from the getproductdetail response and passed to Add_wishdata on the
     * wishlist tap, so they stay null until that response has been parsed. Fields the response
     * lacks, such as ROWID, ItemLength, colorName, Remark and StockPcs, are set to empty strings.
     */
    String id, sku, qty, ItemName, TotalDiaWt, TotalDiaPcs, TotalCsWt, TotalCsPcs, ShowHide, MDate, IsCommon, StockPcs, ROWID, Skuid, ReadyId, StyleName, SgroupName, MetalName, SizeName, ItemLength, colorName, Grosswt, Designno, Price, Offerprice, Remark, photosku, titlenameforsend, priceforend, Description, itemname;
    /**
     * Open state of the three collapsible sections. Each starts false (collapsed) and is flipped
     * by the matching dotted image's click listener.
     */
    boolean productdetailopenchkopenornot = false, stonedetailopenchkopenornot = false, locationdetailopenchkopenornot = false;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ViewPager viewPager;
    CirclePageIndicator mIndicator;
    /**
     * Margimages holds the downloaded first image with the watermark drawn over it. It is set in
     * DownloadFile.onPostExecute and read by the share button.
     */
    Bitmap Margimages, bitmapforimage;
    LinearLayout mBack, wishlistlayout, relatedproductslay, relatedproductsbluricon, stonedetailsmainlay, productdetaillay, productdetailsmainlay, stonemaillay, stonedetailtitle, locationdetailtitlelay, locationmaillay;
    TextView mTextViewitemname, productdetailtetile, quantitytext, relatedproductstitle, stonedetaititletext, mTextVIewMetal, mTextViewCollection, metaltitle, collectiontitle, statustitle, netwttitle, subgroupwttitle, totaldiamondttitle, totaldiamondpcsttitle, totalcolorttitle, totalcolorpcsttitle, skutitle, mTextViewprice, mTextViewstockstatus, mTextViewskuproductdetail, grosswt, subgroup, diamondwt, diamondpcs, colorstonewt, colorstonepcs, locationdetaititletext, mTextViewTitle;
    TextView mTextViewcounter;
    LinearLayout mLinearLayoutgrosswtlayout, mLinearLayoutsubgrouplayout, mLinearLayoutdiamondwtlayout, colorpcslayout, colorstonelayout, diamondpcslayout, pricelay;
    EditText mEdiTextQuantitiy;
    Button mButtonShare, mButtonincrease, mButtonDecrese, mButtonAddtowishlist;
    View mView, mVIew, mViewlineview;
    ListView mStoneListView, locationlist;
    ArrayList<StoneDetailModel> mArrayListStoneweight, mArrayListlocaton;
    ArrayList<ProductModel> mArrayListRelatedProducts;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    ImageView dotattedimg, stonedotattedimg, locationdotattedimg, logo;
    DatabaseHelper databaseHelper;
    Typeface face2;
    ScrollView datalay;
    String mainimage, statusimage;
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;
    HttpURLConnection connectionforimage;
    URL urlforimagel;
    InputStream inputforimage;
    OutputStream outputforimage;
    /**
     * The file the first product image is saved to. DownloadFile assigns it, and the decode in
     * onPostExecute goes through imagePath instead.
     */
    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productdetailpage);
        // mView and mVIew both hold the window's root view. mView is passed to the no-connection
        // ErrorToast, and mVIew to the "Internal Error!" ones in the two tasks.
        mView = getWindow().getDecorView().getRootView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Zero content insets and a 2 px left padding let the toolbar's custom children start at
        // its left edge instead of after the default inset.
        toolbar.setPadding(2, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        dotattedimg = (ImageView) findViewById(R.id.dotattedimg);
        setSupportActionBar(toolbar);
        mVIew = getWindow().getDecorView().getRootView();
        stonedotattedimg = (ImageView) findViewById(R.id.stonedotattedimg);
        locationdotattedimg = (ImageView) findViewById(R.id.locationdotattedimg);
        stonemaillay = (LinearLayout) findViewById(R.id.stonemaillay);
        relatedproductslay = (LinearLayout) findViewById(R.id.relatedproductslay);
        relatedproductsbluricon = (LinearLayout) findViewById(R.id.relatedproductsbluricon);
        stonedetailsmainlay = (LinearLayout) findViewById(R.id.stonedetailsmainlay);
        locationdetailtitlelay = (LinearLayout) findViewById(R.id.locationdetailtitlelay);
        locationmaillay = (LinearLayout) findViewById(R.id.locationmaillay);
        locationdetaititletext = (TextView) findViewById(R.id.locationdetaititletext);
        locationlist = (ListView) findViewById(R.id.locationlist);
        productdetaillay = (LinearLayout) findViewById(R.id.productdetaillay);
        productdetailsmainlay = (LinearLayout) findViewById(R.id.productdetailsmainlay);
        // One serif Typeface is loaded from assets and shared by the title views, the buttons and
        // the rows of both list adapters.
        face2 = Typeface.createFromAsset(getAssets(), "font/DroidSerif.ttf");
        datalay = (ScrollView) findViewById(R.id.datalay);
        locationdetaititletext.setTypeface(face2);
        mArrayListRelatedProducts = new ArrayList<ProductModel>();

        pricelay = (LinearLayout) findViewById(R.id.pricelay);
        // The wishlist layout, the counter badge and the back key are searched for inside the
        // toolbar view rather than the whole content view.
        wishlistlayout = (LinearLayout) toolbar.findViewById(R.id.wishlayout);

        mTextViewcounter = (TextView) toolbar.findViewById(R.id.textView);


        mTextViewcounter.setTypeface(face2);
        // A fresh list on every create, so URLs left in the static field by a product viewed
        // earlier do not reach this pager. Getproductdetail fills it before the pager is built.
        mArrayListImages = new ArrayList<String>();
        mBack = (LinearLayout) toolbar.findViewById(R.id.backkey);
        mTextViewitemname = (TextView) findViewById(R.id.itemname);
        productdetailtetile = (TextView) findViewById(R.id.productdetailtetile);
        quantitytext = (TextView) findViewById(R.id.quantitytext);
        relatedproductstitle = (TextView) findViewById(R.id.relatedproductstitle);
        stonedetaititletext = (TextView) findViewById(R.id.stonedetaititletext);
        metaltitle = (TextView) findViewById(R.id.metaltitle);
        collectiontitle = (TextView) findViewById(R.id.collectiontitle);
        statustitle = (TextView) findViewById(R.id.statustitle);
        netwttitle = (TextView) findViewById(R.id.netwttitle);
        subgroupwttitle = (TextView) findViewById(R.id.subgroupwttitle);
        totaldiamondttitle = (TextView) findViewById(R.id.totaldiamondttitle);
        totaldiamondpcsttitle = (TextView) findViewById(R.id.totaldiamondpcsttitle);
        totalcolorttitle = (TextView) findViewById(R.id.totalcolorttitle);
        totalcolorpcsttitle = (TextView) findViewById(R.id.totalcolorpcsttitle);
        skutitle = (TextView) findViewById(R.id.skutitle);
        productdetailtetile.setTypeface(face2);
        quantitytext.setTypeface(face2);
        relatedproductstitle.setTypeface(face2);
        stonedetaititletext.setTypeface(face2);
        metaltitle.setTypeface(face2);
        collectiontitle.setTypeface(face2);
        statustitle.setTypeface(face2);
        netwttitle.setTypeface(face2);
        subgroupwttitle.setTypeface(face2);
        totaldiamondttitle.setTypeface(face2);
        totaldiamondpcsttitle.setTypeface(face2);
        totalcolorttitle.setTypeface(face2);
        totalcolorpcsttitle.setTypeface(face2);
        skutitle.setTypeface(face2);
        mTextVIewMetal = (TextView) findViewById(R.id.metal);
        mTextViewCollection = (TextView) findViewById(R.id.collection);
        mTextViewprice = (TextView) findViewById(R.id.price);
        mTextViewstockstatus = (TextView) findViewById(R.id.instockoutstock);

        mTextVIewMetal.setTypeface(face2);
        mTextViewCollection.setTypeface(face2);
        mTextViewstockstatus.setTypeface(face2);

        mTextViewskuproductdetail = (TextView) findViewById(R.id.skuproductdetail);
        grosswt = (TextView) findViewById(R.id.grosswt);
        subgroup = (TextView) findViewById(R.id.subgroup);
        diamondwt = (TextView) findViewById(R.id.diamondwt);
        diamondpcs = (TextView) findViewById(R.id.diamondpcs);
        colorstonewt = (TextView) findViewById(R.id.colorstonewt);
        colorstonepcs = (TextView) findViewById(R.id.colorstonepcs);
        grosswt.setTypeface(face2);
        subgroup.setTypeface(face2);
        diamondwt.setTypeface(face2);
        diamondpcs.setTypeface(face2);
        colorstonewt.setTypeface(face2);
        colorstonepcs.setTypeface(face2);
        mLinearLayoutgrosswtlayout = (LinearLayout) findViewById(R.id.grosswtlayout);
        mLinearLayoutsubgrouplayout = (LinearLayout) findViewById(R.id.subgrouplayout);
        mLinearLayoutdiamondwtlayout = (LinearLayout) findViewById(R.id.diamondwtlayout);
        colorpcslayout = (LinearLayout) findViewById(R.id.colorpcslayout);
        colorstonelayout = (LinearLayout) findViewById(R.id.colorstonelayout);
        diamondpcslayout = (LinearLayout) findViewById(R.id.diamondpcslayout);
        mEdiTextQuantitiy = (EditText) findViewById(R.id.quantityedittext);
        mButtonShare = (Button) findViewById(R.id.Share);
        mButtonincrease = (Button) findViewById(R.id.increase);
        mButtonDecrese = (Button) findViewById(R.id.decerese);
        mButtonAddtowishlist = (Button) findViewById(R.id.Addtowish);
        mButtonAddtowishlist.setTypeface(face2);
        mButtonShare.setTypeface(face2);
        mStoneListView = (ListView) findViewById(R.id.list);
        databaseHelper = new DatabaseHelper(this);
        // The quantity starts at 1. The wishlist handler also resets an empty value to 1, and on
        // an update a "0" as well.
        mEdiTextQuantitiy.setText("1");
        mEdiTextQuantitiy.setTypeface(face2);
        mArrayListStoneweight = new ArrayList<StoneDetailModel>();
        mArrayListlocaton = new ArrayList<StoneDetailModel>();
        // Everything on the page that comes from the server starts here. With no active connected
        // network, only the error message is shown and the detail views keep their layout
        // defaults.
        if (hasConnection() == true) {
            new Getproductdetail().execute();
        } else {
            new ErrorToast(ProductDetailPage.this, mView, "No Internet connection");
        }

        // Returning false leaves the event unconsumed, so after the background swap the EditText
        // still takes focus and places the cursor.
        mEdiTextQuantitiy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEdiTextQuantitiy.setBackgroundResource(R.drawable.editbackground2);
                return false;
            }
        });

        // Each tap flips productdetailopenchkopenornot. False shows the section and sets rotation
        // 360 (the same look as 0); true hides it and turns the arrow to 180. The stone and
        // location toggles below follow the same pattern with their lists.
        dotattedimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productdetailopenchkopenornot == false) {
                    productdetaillay.setVisibility(View.VISIBLE);
                    dotattedimg.setRotation(360);
                    productdetailopenchkopenornot = true;
                } else if (productdetailopenchkopenornot == true) {
                    productdetaillay.setVisibility(View.GONE);
                    dotattedimg.setRotation(180);
                    productdetailopenchkopenornot = false;
                }
            }
        });

        // Toggles the stone list. Getproductdetail leaves the list GONE after filling it, which
        // matches the flag's initial false.
        stonedotattedimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stonedetailopenchkopenornot == false) {
                    mStoneListView.setVisibility(View.VISIBLE);
                    stonedotattedimg.setRotation(360);
                    stonedetailopenchkopenornot = true;
                } else if (stonedetailopenchkopenornot == true) {
                    mStoneListView.setVisibility(View.GONE);
                    stonedotattedimg.setRotation(180);
                    stonedetailopenchkopenornot = false;
                }
            }
        });

        // Location toggle. The list can only be opened when Getproductdetail found at least one
        // location, because otherwise the whole location section is hidden.
        locationdotattedimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationdetailopenchkopenornot == false) {
                    locationlist.setVisibility(View.VISIBLE);
                    locationdotattedimg.setRotation(360);
                    locationdetailopenchkopenornot = true;
                } else if (locationdetailopenchkopenornot == true) {
                    locationlist.setVisibility(View.GONE);
                    locationdotattedimg.setRotation(180);
                    locationdetailopenchkopenornot = false;
                }
            }
        });

        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Margimages stays null until DownloadFile has built the watermarked image. Until
                // then bitmap.compress throws, the catch below prints it, and no share chooser
                // opens.
                final Bitmap bitmap = Margimages;
                // The PNG goes into a "Share Image" folder in external storage, named after the
                // item name held in Description plus ".png", and is attached to the intent as a
                // file Uri.
                File path = Environment.getExternalStorageDirectory();
                File dir = new File(path.getAbsolutePath() + "/Share Image/");
                dir.mkdirs();
                File file = new File(dir, Description + ".png");

                try {
                    final Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    OutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
                    // The share text is the product title, then "Price: " with priceforend (the
                    // response price behind a rupee sign), then a fixed line pointing to the shop
                    // site.
                    share.putExtra(android.content.Intent.EXTRA_TEXT, titlenameforsend + "\n" + "Price: " + priceforend + "\n" +
                            "for more information please visit http://www.shop.example");
                    startActivity(Intent.createChooser(share, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mButtonAddtowishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null "UserId" preference is this page's logged-in test. Without it the
                // user is sent to MainActivity with homeposition 4, and finishAffinity closes this
                // activity and those below it with the same affinity.
                if (preferences.getString("UserId", null) != null) {
                    hideKeyboard(ProductDetailPage.this);
                    if (mEdiTextQuantitiy.getText().length() == 0) {
                        mEdiTextQuantitiy.setText("1");
                    }
                    // id is set only after getproductdetail has been parsed, so a tap before that
                    // does nothing beyond hiding the keyboard and resetting an empty quantity.
                    if (id != null) {
                        int position = preferences.getInt("position", 0);
                        // getitemexistsornot returning 0 means the id is not stored yet, and the
                        // product is added. Any other value takes the update branch, which only
                        // rewrites the stored quantity.
                        int itemexistsornot = databaseHelper.getitemexistsornot(id);
                        if (itemexistsornot == 0) {
                            // Every entry in the product grid list with the same id is replaced by
                            // a copy whose statusimage is "yes", and the grid adapter is notified
                            // so its marker changes without a reload. The other fields are copied
                            // one by one, and qty is not among them.
                            for (int i = 0; i < ProductItems.mArrayListProductModel.size(); i++) {
                                if (id.equals(ProductItems.mArrayListProductModel.get(i).getId())) {
                                    ProductModel productModel = new ProductModel();
                                    productModel.setRowNum(ProductItems.mArrayListProductModel.get(i).getRowNum());
                                    productModel.setId(ProductItems.mArrayListProductModel.get(i).getId());
                                    productModel.setSkuId(ProductItems.mArrayListProductModel.get(i).getSkuId());
                                    productModel.setReadyId(ProductItems.mArrayListProductModel.get(i).getReadyId());
                                    productModel.setSkuName(ProductItems.mArrayListProductModel.get(i).getSkuName());
                                    productModel.setItemName(ProductItems.mArrayListProductModel.get(i).getItemName());
                                    productModel.setStyleName(ProductItems.mArrayListProductModel.get(i).getStyleName());
                                    productModel.setSgroupName(ProductItems.mArrayListProductModel.get(i).getSgroupName());
                                    productModel.setMetalName(ProductItems.mArrayListProductModel.get(i).getMetalName());
                                    productModel.setSizeName(ProductItems.mArrayListProductModel.get(i).getSizeName());
                                    productModel.setItemLength(ProductItems.mArrayListProductModel.get(i).getItemLength());
                                    productModel.setColorName(ProductItems.mArrayListProductModel.get(i).getColorName());
                                    productModel.setGrosswt(ProductItems.mArrayListProductModel.get(i).getGrosswt());
                                    productModel.setDesignno(ProductItems.mArrayListProductModel.get(i).getDesignno());
                                    productModel.setStockPcs(ProductItems.mArrayListProductModel.get(i).getStockPcs());
                                    productModel.setPrice(ProductItems.mArrayListProductModel.get(i).getPrice());
                                    productModel.setOfferprice(ProductItems.mArrayListProductModel.get(i).getOfferprice());
                                    productModel.setRemark(ProductItems.mArrayListProductModel.get(i).getRemark());
                                    productModel.setTotalDiaWt(ProductItems.mArrayListProductModel.get(i).getTotalDiaWt());
                                    productModel.setTotalDiaPcs(ProductItems.mArrayListProductModel.get(i).getTotalDiaPcs());
                                    productModel.setTotalCsWt(ProductItems.mArrayListProductModel.get(i).getTotalCsWt());
                                    productModel.setTotalCsPcs(ProductItems.mArrayListProductModel.get(i).getTotalCsPcs());
                                    productModel.setShowHide(ProductItems.mArrayListProductModel.get(i).getShowHide());
                                    productModel.setMDate(ProductItems.mArrayListProductModel.get(i).getMDate());
                                    productModel.setIsCommon(ProductItems.mArrayListProductModel.get(i).getIsCommon());
                                    productModel.setStatusimage("yes");
                                    ProductItems.mArrayListProductModel.set(i, productModel);
                                    ProductItems.productitemadapter.notifyDataSetChanged();
                                }
                            }
                            // The stored row takes the fields parsed by Getproductdetail, "yes" as
                            // its status and the quantity text as typed. The toolbar badge is then
                            // refreshed from gettotalcount.
                            databaseHelper.Add_wishdata(ROWID, id, Skuid, ReadyId, sku, ItemName, StyleName, SgroupName, MetalName, SizeName, ItemLength, colorName, Grosswt, Designno, StockPcs, Price, Offerprice, Remark, TotalDiaWt, TotalDiaPcs, TotalCsWt, TotalCsPcs, ShowHide, MDate, IsCommon, "yes", mEdiTextQuantitiy.getText().toString());
                            Toast.makeText(ProductDetailPage.this, "Your Product has been added in wishlist.", Toast.LENGTH_SHORT).show();
                            mTextViewcounter.setText("" + databaseHelper.gettotalcount());
                        } else {
                            // An update never stores an empty or "0" quantity: both become "1"
                            // before updateStock. Other text, such as "00", is stored as typed.
                            if (mEdiTextQuantitiy.getText().toString().length() == 0) {
                                mEdiTextQuantitiy.setText("1");
                            }
                            if (mEdiTextQuantitiy.getText().toString().equals("0")) {
                                mEdiTextQuantitiy.setText("1");
                            }
                            databaseHelper.updateStock(mEdiTextQuantitiy.getText().toString(), id);
                            Toast.makeText(ProductDetailPage.this, "Product quantity update successfully.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Intent mainactivityintent = new Intent(ProductDetailPage.this, MainActivity.class);
                    mainactivityintent.putExtra("homeposition", 4);
                    startActivity(mainactivityintent);
                    finishAffinity();
                }
            }
        });
        // A second DatabaseHelper, local to onCreate, fills the toolbar badge with the current
        // wishlist count when the page opens. The field instance serves the click handlers and the
        // tasks.
        DatabaseHelper databaseHelper = new DatabaseHelper(ProductDetailPage.this);
        mTextViewcounter.setText("" + databaseHelper.gettotalcount());
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A logged-in user goes to WishList with "productdetail" as classname and this intent's
        // productid and position extras, and this activity is finished.
        wishlistlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.getString("UserId", null) != null) {
                    Intent wishlist = new Intent(ProductDetailPage.this, WishList.class);
                    wishlist.putExtra("classname", "productdetail");
                    wishlist.putExtra("productid", getIntent().getStringExtra("productid"));
                    wishlist.putExtra("position", getIntent().getStringExtra("position"));
                    startActivity(wishlist);
                    finish();
                } else {
                    Intent mainactivityintent = new Intent(ProductDetailPage.this, MainActivity.class);
                    mainactivityintent.putExtra("homeposition", 4);
                    startActivity(mainactivityintent);
                    finishAffinity();
                }
            }
        });
        // swallows taps so they do not reach the views behind
        productdetailsmainlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

    }


    /**
     * True only when an active network exists and reports itself both connected and available. A
     * null active network gives false.
     */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Defers to the default back behaviour. The toolbar back key also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void sendproducthistory() {
        // Posts productid and userid to the product history service. For a logged-in user, this
        // request's response, not the detail task, triggers the image pager and the download.
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.shop.example/webservices/producthistory.aspx?", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Any non-null body leads to the pager set-up below, including "No Record(s)
                // Found" and text that fails to parse as JSON. Only the Volley error path skips
                // it.
                if (response != null) {
                    Log.d("producthistoryresponse.:::: ", response);

                    if (!response.equals("No Record(s) Found")) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);//Converting the string to jsonobject

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    viewPager = (ViewPager) findViewById(R.id.pager);
                    mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
                    // The adapter is given the static URL list that Getproductdetail filled. The
                    // indicator dot radius is 5 dp converted to pixels, e.g. 15 px at density 3.0.
                    imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(ProductDetailPage.this, mArrayListImages);
                    viewPager.setAdapter(imageFragmentPagerAdapter);
                    mIndicator.setViewPager(viewPager);
                    final float density = getResources().getDisplayMetrics().density;

                    mIndicator.setRadius(5 * density);
                    // get(0) requires at least one URL; Getproductdetail adds one per
                    // product-detail entry before this runs. The first image is saved under the
                    // photo sku plus ".jpg".
                    Log.d("urlimageffffffffff", mArrayListImages.get(0));
                    Log.d("urlimageffffffffff", photosku);
                    new DownloadFile().execute(mArrayListImages.get(0), photosku + ".jpg");


                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the stack trace is printed and nothing else happens, so this visit
                // gets no pager and no downloaded image.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();

                MyData.put("productid", id);
                MyData.put("userid", preferences.getString("UserId", null));

                return MyData;
            }
        };
        sr.setShouldCache(false);
        // 200000 ms gives each attempt up to 200 seconds before Volley's default retry count and
        // backoff apply. Caching is off, so every visit is posted again.
        sr.setRetryPolicy(new DefaultRetryPolicy(200000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Controller.getInstance().addToRequestQueue(sr);
    }

    /**
     * Saves the first product image to external storage on a background thread. When the
     * downloader's JSON result carries Response "1", it draws the watermark over the image into
     * Margimages for sharing. Its arguments are the URL, then the file name.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        String downloadResult;
        String imagePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... strings) {
            String imageUrl = strings[0];
            String imageName = strings[1];
            // Files go into a "Shopimages" folder at the root of external storage. mkdir creates
            // only that one level and returns false when the folder already exists.
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            Log.d("extStorageDirectory", "" + extStorageDirectory);
            File folder = new File(extStorageDirectory, "Shopimages");
            folder.mkdir();

            // imageFile is an activity field, and it is written here on the background thread.
            imageFile = new File(folder, imageName);

            try {
                // createNewFile returns false rather than failing when the file already exists, so
                // a later visit reuses the same name. If it throws, imagePath stays null.
                imageFile.createNewFile();
                imagePath = imageFile.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // downloadResult keeps the result only when the product image downloaded. The
            // placeholder fallback writes into the same file, but downloadResult stays null, so no
            // watermarked image is built from it.
            String result = FileDownloader.downloadFile(imageUrl, imageFile);
            if (result != null) {
                downloadResult = result;
            } else {
                result = FileDownloader.downloadFile("http://www.shop.example/upload/products/noimage.jpg", imageFile);
            }
            try {

                // The downloader's return value is parsed as JSON here only to log it. A non-JSON
                // string lands in the catch and is printed.
                if (result != null) {
                    JSONObject jobj = new JSONObject(result);
                    String response = jobj.getString("Response");

                    if (response.equals("1")) {
                        Log.d("response.:::", "" + result);

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("result", "" + downloadResult);
            // Only a successful product download reaches this with a value. A JSON result whose
            // Response is "1" decodes the saved file and overlays the watermark resource,
            // stretched to the image size.
            if (downloadResult != null) {
                try {
                    JSONObject jobj = new JSONObject(downloadResult);
                    String response = jobj.getString("Response");

                    if (response.equals("1")) {
                        Log.d("response.:::", "" + downloadResult);

                        Bitmap bm = BitmapFactory.decodeFile(imagePath);
                        Bitmap bitmap_Overlay = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
                        Margimages = createSingleImageFromMultipleImages(bm, bitmap_Overlay);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pager adapter over a list of image URLs. Each page inflates swipe_fragment2, loads its URL
     * with Picasso using the same drawable as placeholder and error image, and opens SampleZoom at
     * that position when tapped.
     */
    public static class ImageFragmentPagerAdapter extends PagerAdapter {
        private Context context;
        ArrayList<String> mArrayListImages;
        private LayoutInflater inflater;

        public ImageFragmentPagerAdapter(Context context, ArrayList<String> mArrayListImages) {
            this.context = context;
            // The adapter keeps a reference to the list it is given, not a copy, so getCount reads
            // that list's current size.
            this.mArrayListImages = mArrayListImages;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page the pager no longer keeps. instantiateItem returns the page view
            // itself as its key, and isViewFromObject compares against that.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mArrayListImages.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View swipeLayout = inflater.inflate(R.layout.swipe_fragment2, container,
                    false);
            imageView = (ImageView) swipeLayout.findViewById(R.id.imageView1);
            Picasso.with(context)
                    .load(mArrayListImages.get(position))
                    .placeholder(R.drawable.valintenenoimage)   // optional
                    .error(R.drawable.valintenenoimage)      // optional
                    .into(imageView);
            swipeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent zoomviewintent = new Intent(context, SampleZoom.class);
                    zoomviewintent.putStringArrayListExtra("arrayofimages", mArrayListImages);
                    // The position travels as a String, e.g. "2" for the third image, together
                    // with the whole URL list.
                    zoomviewintent.putExtra("position", "" + position);
                    context.startActivity(zoomviewintent);
                }
            });
            container.addView(swipeLayout, 0);

            return swipeLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Nothing is saved, and restoreState ignores whatever it is handed.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Loads related products by the current product's item name and shows them in a horizontal
     * RecyclerView, then hands off to the history post or the pager set-up. It is started only by
     * Getproductdetail, after ItemName is set.
     */
    class Getproduct extends AsyncTask<String, Void, String> {
        final ProgressDialog pDialog = new ProgressDialog(ProductDetailPage.this);
        ProgressDialog mDialog;

        /**
         * setContentView comes after show because ProgressDialog installs its own layout when it
         * is first shown and would replace an earlier one. The dialog cannot be cancelled, so the
         * branches in onPostExecute dismiss it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.customprogressbar);
            View pb = pDialog.findViewById(R.id.material_design_linear_scale_progress_loader);
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            String userid;

            // A user who is not logged in is sent as userid "0". The remaining arguments are
            // passed to ProductGalleryBindAndroid as they stand.
            if (preferences.getString("UserId", null) != null) {
                userid = preferences.getString("UserId", null);
            } else {
                userid = "0";
            }
            String response = new WebserviceCall().callMethod("ProductGalleryBindAndroid", userid, ItemName, "''", "''", "''", "''", "''", "''", "''", "''", "''", "''", "''", "0", "50", "1,1", "''", "''");

            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                Log.d("response.::::", result);
                // A body of exactly "No Record(s) Found" only dismisses the dialog, as the HTML
                // branch below does besides its message.
                if (!result.equals("No Record(s) Found")) {
                    try {
                        if (result.contains("<!DOCTYPE html>")) {
                            pDialog.dismiss();
                            new ErrorToast(ProductDetailPage.this, mVIew, "Internal Error!");
                        } else {


                            JSONObject jsonObject = new JSONObject(result);

                            JSONArray jsonArray = jsonObject.getJSONArray("Table10");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsobject = jsonArray.getJSONObject(i);

                                ProductModel productModel = new ProductModel();
                                // The wishlist check uses the Id as received, before its last two
                                // characters are cut for the model's id.
                                String id = jsobject.getString("Id");
                                int itemexistsornot = databaseHelper.getitemexistsornot(id);
                                if (itemexistsornot == 0) {
                                    productModel.setStatusimage("no");
                                } else {
                                    productModel.setStatusimage("yes");
                                }
                                productModel.setRowNum(jsobject.getString("RowNum"));
                                String untrimmedid = jsobject.getString("Id");
                                // Cuts the final two characters, so an Id received as "1234.0" is
                                // stored as "1234". StockPcs below is cut the same way.
                                String trimmed = untrimmedid.substring(0, untrimmedid.length() - 2);
                                productModel.setId(trimmed);
                                productModel.setSkuId(jsobject.getString("SkuId"));
                                productModel.setReadyId(jsobject.getString("ReadyId"));
                                productModel.setSkuName(jsobject.getString("SkuName"));
                                productModel.setItemName(jsobject.getString("ItemName"));
                                productModel.setStyleName(jsobject.getString("StyleName"));
                                productModel.setSgroupName(jsobject.getString("SgroupName"));
                                productModel.setMetalName(jsobject.getString("MetalName"));
                                productModel.setSizeName(jsobject.getString("SizeName"));
                                productModel.setItemLength(jsobject.getString("ItemLength"));
                                productModel.setColorName(jsobject.getString("colorName"));
                                productModel.setGrosswt(jsobject.getString("Grosswt"));
                                productModel.setDesignno(jsobject.getString("Designno"));
                                String stockpcs = jsobject.getString("StockPcs");
                                String stockpcstrimmed = stockpcs.substring(0, stockpcs.length() - 2);
                                productModel.setStockPcs(stockpcstrimmed);
                                // Price is rounded to a whole number and printed through a double:
                                // "1234.56" becomes 1235, then "1235.0", and the substring below
                                // keeps "1235". The trim relies on Double printing a plain
                                // decimal, which holds below 10^7.
                                String productprice = "" + (double) Math.round(Double.parseDouble(jsobject.getString("Price")));
                                // drop the trailing ".0" of the rounded value
                                String pricestring = productprice.substring(0, productprice.length() - 2);
                                productModel.setPrice(pricestring);
                                productModel.setOfferprice(jsobject.getString("Offerprice"));
                                productModel.setRemark(jsobject.getString("Remark"));
                                productModel.setTotalDiaWt(jsobject.getString("TotalDiaWt"));
                                productModel.setTotalDiaPcs(jsobject.getString("TotalDiaPcs"));
                                productModel.setTotalCsWt(jsobject.getString("TotalCsWt"));
                                productModel.setTotalCsPcs(jsobject.getString("TotalCsPcs"));
                                productModel.setShowHide(jsobject.getString("ShowHide"));
                                productModel.setMDate(jsobject.getString("MDate"));
                                productModel.setIsCommon(jsobject.getString("IsCommon"));
                                // Each related item starts with quantity "1".
                                productModel.setQty("1");
                                mArrayListRelatedProducts.add(productModel);
                            }
                            RecyclerView horizontal_recycler = (RecyclerView) findViewById(R.id.horizontal_recycler);
                            horizontal_recycler.setHasFixedSize(true);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProductDetailPage.this, LinearLayoutManager.HORIZONTAL, false);

                            horizontal_recycler.setLayoutManager(linearLayoutManager);
                            // The adapter is given the intent's "position" extra. The list and its
                            // title are shown only when at least one related product was parsed.
                            HorizontalListAdapter horizontalListAdapter = new HorizontalListAdapter(ProductDetailPage.this, mArrayListRelatedProducts, getIntent().getStringExtra("position"));
                            horizontal_recycler.setAdapter(horizontalListAdapter);
                            horizontal_recycler.setNestedScrollingEnabled(false);
                            pDialog.dismiss();
                            if (mArrayListRelatedProducts.size() != 0) {
                                horizontal_recycler.setVisibility(View.VISIBLE);
                                relatedproductsbluricon.setVisibility(View.VISIBLE);
                                relatedproductslay.setVisibility(View.VISIBLE);
                            } else {
                                horizontal_recycler.setVisibility(View.GONE);
                                relatedproductsbluricon.setVisibility(View.GONE);
                                relatedproductslay.setVisibility(View.GONE);
                            }
                            // The history post happens only for a logged-in user; otherwise the
                            // pager is built right here.
                            if (preferences.getString("UserId", null) != null) {
                                sendproducthistory();
                            } else {
                                viewPager = (ViewPager) findViewById(R.id.pager);
                                mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
                                imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(ProductDetailPage.this, mArrayListImages);
                                viewPager.setAdapter(imageFragmentPagerAdapter);
                                mIndicator.setViewPager(viewPager);
                                final float density = getResources().getDisplayMetrics().density;

                                mIndicator.setRadius(5 * density);
                                Log.d("urlimageffffffffff", mArrayListImages.get(0));
                                Log.d("urlimageffffffffff", photosku);
                                new DownloadFile().execute(mArrayListImages.get(0), photosku + ".jpg");
                            }
                        }
                    } catch (JSONException e) {
                        // A missing key or malformed JSON shows a "No Record(s) Found" toast and
                        // closes the dialog, and the pager is then not set up.
                        e.printStackTrace();
                        Toast.makeText(ProductDetailPage.this, "No Record(s) Found", Toast.LENGTH_LONG).show();
                        pDialog.dismiss();
                    }
                } else {
                    pDialog.dismiss();
                }
            } else {
                pDialog.dismiss();
            }

        }
    }

    /**
     * Loads the current product by the "productid" preference and fills the detail views and
     * fields, the stone and location lists and the image URL list, then starts Getproduct. It also
     * sets the wishlist fields that the add button sends to the database.
     */
    class Getproductdetail extends AsyncTask<String, Void, String> {
        final ProgressDialog pDialog = new ProgressDialog(ProductDetailPage.this);
        ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setCancelable(false);
            pDialog.show();
            pDialog.setContentView(R.layout.customprogressbar);
            View pb = pDialog.findViewById(R.id.material_design_linear_scale_progress_loader);
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            String response;
            if (preferences.getString("UserId", null) != null) {
                // A user who is not logged in is sent as "0". The product id comes from
                // preferences, not from this activity's intent extras.
                response = new WebserviceCall().callMethod("getproductdetail", preferences.getString("productid", null), preferences.getString("UserId", null));
            } else {
                response = new WebserviceCall().callMethod("getproductdetail", preferences.getString("productid", null), "0");
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                Log.d("response.::::", result);
                try {

                    // An HTML page in place of JSON is taken as a server error: the dialog closes
                    // and "Internal Error!" is shown.
                    if (result.contains("<!DOCTYPE html>")) {
                        pDialog.dismiss();
                        new ErrorToast(ProductDetailPage.this, mVIew, "Internal Error!");
                    } else {
                        // The top level is an array. Each element holds Productdetail,
                        // stonedetail, locationdetail and OtherImages arrays, and each must be
                        // present, or getJSONArray throws into the catch below.
                        JSONArray jsonArray = new JSONArray(result);
                        Log.d("jsonarrayvalue.::::::", "" + jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The dialog is dismissed on the first outer element; if the array is
                            // empty, the dialog stays up, and it cannot be cancelled.
                            pDialog.dismiss();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Log.d("jsonobject.::::::", "" + jsonObject);
                            JSONArray jsonarrayproduct = jsonObject.getJSONArray("Productdetail");
                            Log.d("jsonproductarray.::::::", "" + jsonarrayproduct);
                            // With more than one product-detail entry, each later one overwrites
                            // the same fields and views, so the last entry's values are shown.
                            // Every entry still adds an image URL.
                            for (int d = 0; d < jsonarrayproduct.length(); d++) {
                                JSONObject productjsonobject = jsonarrayproduct.getJSONObject(d);
                                id = productjsonobject.getString("Productid");
                                String imagesku = productjsonobject.getString("Sku");
                                // Slashes become dashes and the name is cut to 10 characters for
                                // the image URL, e.g. "AB/12/3456789" becomes "AB-12-3456789" and
                                // then "AB-12-3456". photosku is taken before the cut below, so it
                                // is already cut only for the first entry.
                                imagesku = imagesku.replaceAll("/", "-");
                                if (d == 0) {
                                    if (imagesku.length() > 10) {
                                        imagesku = imagesku.substring(0, 10);
                                    }
                                    mainimage = "https://www.shop.example/upload/products/" + imagesku + ".jpg";
                                }
                                photosku = imagesku;
                                Log.d("Imgurl.:::::::", "https://www.shop.example/upload/products/" + imagesku + ".jpg");

                                if (imagesku.length() > 10) {
                                    imagesku = imagesku.substring(0, 10);
                                }
                                mArrayListImages.add("https://www.shop.example/upload/products/" + imagesku + ".jpg");

                                // Fields the response does not provide are set to empty strings,
                                // so Add_wishdata receives text for them.
                                ROWID = "";
                                Skuid = productjsonobject.getString("skuid");
                                ReadyId = productjsonobject.getString("Readyid");
                                ItemName = productjsonobject.getString("Itemname");
                                Price = productjsonobject.getString("Price");
                                MetalName = productjsonobject.getString("Metal");
                                StyleName = productjsonobject.getString("Collection");
                                Grosswt = productjsonobject.getString("Netwt");
                                SgroupName = productjsonobject.getString("SgroupName");
                                SizeName = productjsonobject.getString("size");
                                ItemLength = "";
                                colorName = "";
                                Designno = productjsonobject.getString("designno");
                                Offerprice = productjsonobject.getString("offerprice");
                                Remark = "";
                                // qty takes the quantity box at load time, which is "1" unless the
                                // user typed before the response arrived.
                                qty = mEdiTextQuantitiy.getText().toString();
                                StockPcs = "";
                                itemname = productjsonobject.getString("Itemname");
                                Description = productjsonobject.getString("Itemname");
                                mTextViewitemname.setText(productjsonobject.getString("Producttitle"));
                                priceforend = "₹ " + productjsonobject.getString("Price");
                                // priceforend and titlenameforsend are read only by the share
                                // button's text.
                                titlenameforsend = productjsonobject.getString("Producttitle");
                                mTextViewitemname.setTypeface(face2);
                                // The price row appears only for a logged-in user, though its text
                                // is filled either way.
                                if (preferences.getString("UserId", null) != null) {
                                    mTextViewprice.setVisibility(View.VISIBLE);
                                    pricelay.setVisibility(View.VISIBLE);
                                } else {
                                    mTextViewprice.setVisibility(View.GONE);
                                    pricelay.setVisibility(View.GONE);
                                }
                                mTextViewprice.setText("$ " + productjsonobject.getString("Price"));
                                mTextViewprice.setTypeface(face2);
                                mTextVIewMetal.setText(productjsonobject.getString("Metal"));
                                mTextViewCollection.setText(productjsonobject.getString("Collection"));
                                mTextViewstockstatus.setText(productjsonobject.getString("Stock"));
                                // Only the exact text "In Stock" turns green. Any other stock
                                // text, including other casing, is red.
                                if (productjsonobject.getString("Stock").equals("In Stock")) {
                                    mTextViewstockstatus.setTextColor(Color.GREEN);
                                } else {
                                    mTextViewstockstatus.setTextColor(Color.RED);
                                }
                                mTextViewskuproductdetail.setText(productjsonobject.getString("Sku"));
                                mTextViewskuproductdetail.setTypeface(face2);

                                sku = productjsonobject.getString("Sku");
                                // Each optional row is hidden when its value is the empty string.
                                // The four stone totals are also copied into the wishlist fields,
                                // as "" when hidden. The weight row shows Netwt followed by "
                                // gms.", and Grosswt holds the same Netwt value.
                                if (productjsonobject.getString("Netwt").equals("")) {
                                    mLinearLayoutgrosswtlayout.setVisibility(View.GONE);
                                } else {
                                    mLinearLayoutgrosswtlayout.setVisibility(View.VISIBLE);
                                    grosswt.setText(productjsonobject.getString("Netwt") + " gms.");
                                }
                                if (productjsonobject.getString("SgroupName").equals("")) {
                                    mLinearLayoutsubgrouplayout.setVisibility(View.GONE);
                                } else {
                                    mLinearLayoutsubgrouplayout.setVisibility(View.VISIBLE);
                                    subgroup.setText(productjsonobject.getString("SgroupName"));
                                }
                                if (productjsonobject.getString("totdiawt").equals("")) {
                                    mLinearLayoutdiamondwtlayout.setVisibility(View.GONE);
                                    TotalDiaWt = "";
                                } else {
                                    mLinearLayoutdiamondwtlayout.setVisibility(View.VISIBLE);
                                    diamondwt.setText(productjsonobject.getString("totdiawt"));
                                    TotalDiaWt = productjsonobject.getString("totdiawt");
                                }
                                if (productjsonobject.getString("totdiapcs").equals("")) {
                                    diamondpcslayout.setVisibility(View.GONE);
                                    TotalDiaPcs = "";
                                } else {
                                    diamondpcslayout.setVisibility(View.VISIBLE);
                                    diamondpcs.setText(productjsonobject.getString("totdiapcs"));
                                    TotalDiaPcs = productjsonobject.getString("totdiapcs");
                                }
                                if (productjsonobject.getString("totcswt").equals("")) {
                                    colorstonelayout.setVisibility(View.GONE);
                                    TotalCsWt = "";
                                } else {
                                    colorstonelayout.setVisibility(View.VISIBLE);
                                    colorstonewt.setText(productjsonobject.getString("totcswt"));
                                    TotalCsWt = productjsonobject.getString("totcswt");
                                }
                                if (productjsonobject.getString("totcspcs").equals("")) {
                                    colorpcslayout.setVisibility(View.GONE);
                                    TotalCsPcs = "";
                                } else {
                                    colorpcslayout.setVisibility(View.VISIBLE);
                                    colorstonepcs.setText(productjsonobject.getString("totcspcs"));
                                    TotalCsPcs = productjsonobject.getString("totcspcs");
                                }
                            }
                            JSONArray jsonarraystone = jsonObject.getJSONArray("stonedetail");
                            for (int j = 0; j < jsonarraystone.length(); j++) {
                                JSONObject stonejsonobject = jsonarraystone.getJSONObject(j);
                                StoneDetailModel stoneDetailModel = new StoneDetailModel();
                                // Pieces are set only when StonePcs is non-empty, with the last
                                // two characters cut, e.g. "4.0" becomes "4".
                                if (!stonejsonobject.getString("StonePcs").equals("")) {
                                    String stonepcs = stonejsonobject.getString("StonePcs");
                                    String trimmedstonepcs = stonepcs.substring(0, stonepcs.length() - 2);
                                    stoneDetailModel.setStonepcs(trimmedstonepcs);
                                }
                                stoneDetailModel.setStonename(stonejsonobject.getString("StoneName"));
                                stoneDetailModel.setStoneweight(stonejsonobject.getString("Stoneweight"));
                                // Both an empty shapename and the text "null" (what getString
                                // gives for a JSON null on Android) are shown as "-". stonecolor
                                // is handled the same way.
                                if(!stonejsonobject.getString("shapename").equalsIgnoreCase("") && !stonejsonobject.getString("shapename").equalsIgnoreCase("null")) {
                                    stoneDetailModel.setShapename(stonejsonobject.getString("shapename"));
                                }else{
                                    stoneDetailModel.setShapename("-");
                                }
                                if(!stonejsonobject.getString("stonecolor").equalsIgnoreCase("") && !stonejsonobject.getString("stonecolor").equalsIgnoreCase("null")) {
                                    stoneDetailModel.setShapecolor(stonejsonobject.getString("stonecolor"));
                                }else{
                                    stoneDetailModel.setShapecolor("-");
                                }
                                mArrayListStoneweight.add(stoneDetailModel);
                            }
                            JSONArray jsonarraylocaton = jsonObject.getJSONArray("locationdetail");
                            for (int j = 0; j < jsonarraylocaton.length(); j++) {
                                JSONObject locationjsonobject = jsonarraylocaton.getJSONObject(j);
                                StoneDetailModel stoneDetailModel = new StoneDetailModel();
                                // Location rows reuse StoneDetailModel: the location name goes
                                // into stonename and Stockpcs into stoneweight, which
                                // LocationAdapter shows followed by " Pcs".
                                stoneDetailModel.setStonename(locationjsonobject.getString("location"));
                                stoneDetailModel.setStoneweight(locationjsonobject.getString("Stockpcs"));
                                mArrayListlocaton.add(stoneDetailModel);
                            }

                            // With no locations the whole location section is hidden. Otherwise
                            // the title shows and the list stays collapsed until the dotted image
                            // is tapped.
                            if (mArrayListlocaton.size() == 0) {
                                locationmaillay.setVisibility(View.GONE);
                                locationdetailtitlelay.setVisibility(View.GONE);
                                locationlist.setVisibility(View.GONE);
                            } else {
                                locationmaillay.setVisibility(View.VISIBLE);
                                locationdetailtitlelay.setVisibility(View.VISIBLE);
                                locationlist.setVisibility(View.GONE);
                                LocationAdapter locationAdapter = new LocationAdapter(ProductDetailPage.this, mArrayListlocaton);
                                locationlist.setAdapter(locationAdapter);
                            }

                            // The stone section stays visible even with no stones; its list is
                            // collapsed and no adapter is set.
                            if (mArrayListStoneweight.size() == 0) {
                                mStoneListView.setVisibility(View.GONE);
                                stonemaillay.setVisibility(View.VISIBLE);
                            } else {
                                mStoneListView.setVisibility(View.GONE);

                                StoneAdapter stoneDetailAdapter = new StoneAdapter(ProductDetailPage.this, mArrayListStoneweight);
                                mStoneListView.setAdapter(stoneDetailAdapter);
                                stonemaillay.setVisibility(View.VISIBLE);
                            }
                            // Extra gallery images follow the product-detail URLs in the pager
                            // order.
                            JSONArray jsonarrayotherimages = jsonObject.getJSONArray("OtherImages");
                            for (int y = 0; y < jsonarrayotherimages.length(); y++) {

                                JSONObject imagejsonobject = jsonarrayotherimages.getJSONObject(y);
                                mArrayListImages.add(imagejsonobject.getString("bigurl"));

                            }
                            // Getproduct needs the ItemName set above, and the pager it leads to
                            // needs the image list completed above, so it starts only after every
                            // array has been read. datalay is revealed afterwards.
                            new Getproduct().execute();
                            datalay.setVisibility(View.VISIBLE);


                        }

                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling views closes the dialog. Views filled
                    // before the failure keep their values, and datalay is not made visible here.
                    e.printStackTrace();
                    pDialog.dismiss();
                }
            } else {
                pDialog.dismiss();
            }
        }
    }


    /**
     * Returns a new bitmap with firstImage's size and config: firstImage drawn at the origin, then
     * secondImage scaled into the full rectangle, e.g. a 200x100 watermark stretched over an
     * 800x600 photo. firstImage must be non-null, and BitmapFactory gives null for an unreadable
     * file.
     */
    private Bitmap createSingleImageFromMultipleImages(Bitmap firstImage, Bitmap secondImage) {
        Bitmap result = Bitmap.createBitmap(firstImage.getWidth(), firstImage.getHeight(), firstImage.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(firstImage, 0f, 0f, null);
        canvas.drawBitmap(secondImage, null, new Rect(0, 0, firstImage.getWidth(), firstImage.getHeight()), null);
        return result;
    }

    /**
     * Uses the focused view's window token. With no focus, a throwaway View stands in, and its
     * token is null.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Capitalizes each run of letters. Because the pattern is case-insensitive, the first letter
     * of a run is uppercased and the rest lowercased, e.g. "gold RING 18kt" becomes "Gold Ring
     * 18Kt". Digits and other characters are copied unchanged.
     */
    private String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find())
        {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }
        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * Row adapter for the stone list. getItem and getItemId return fixed placeholders, so row data
     * is reached only through the list passed in.
     */
    public class StoneAdapter extends BaseAdapter {
        ArrayList<StoneDetailModel> mArrayListStoneweight;
        Activity mContext;

        public StoneAdapter(Context context, ArrayList<StoneDetailModel> mArrayListStoneweight) {
            // The context must be an Activity, because rows are inflated through its
            // LayoutInflater; any other Context makes this cast throw.
            mContext = (Activity) context;
            this.mArrayListStoneweight = mArrayListStoneweight;
        }

        @Override
        public int getCount() {
            return mArrayListStoneweight.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are inflated once and then reused through the ViewHolder stored in the tag,
            // which saves the two findViewById lookups on recycled rows.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = mContext.getLayoutInflater().inflate(R.layout.stonedetail, null);
                viewHolder.mTextViewstoneName = (TextView) view.findViewById(R.id.stonename);
                viewHolder.mTextViewstoneweightpcs = (TextView) view.findViewById(R.id.stonepcsweight);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.mTextViewstoneName.setText(mArrayListStoneweight.get(position).getStonename());
            // The row text joins weight, pieces, shape and colour; e.g. "0.25", "4", "Round" and
            // "-" give "0.25 Cts; 4 Pcs; Round; -".
            viewHolder.mTextViewstoneweightpcs.setText(mArrayListStoneweight.get(position).getStoneweight() + " Cts; " + mArrayListStoneweight.get(position).getStonepcs() + " Pcs; " + mArrayListStoneweight.get(position).getShapename() + "; " + mArrayListStoneweight.get(position).getShapecolor());
            viewHolder.mTextViewstoneweightpcs.setTypeface(face2);
            viewHolder.mTextViewstoneName.setTypeface(face2);
            return view;
        }

        public class ViewHolder {
            TextView mTextViewstoneName, mTextViewstoneweightpcs;
        }
    }

    /**
     * Uses the same row layout and holder pattern as StoneAdapter, over location entries whose
     * stoneweight holds the piece count.
     */
    public class LocationAdapter extends BaseAdapter {
        ArrayList<StoneDetailModel> mArrayListLocation;
        Activity mContext;

        public LocationAdapter(Context context, ArrayList<StoneDetailModel> mArrayListLocation) {
            mContext = (Activity) context;
            this.mArrayListLocation = mArrayListLocation;
        }

        @Override
        public int getCount() {
            return mArrayListLocation.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = mContext.getLayoutInflater().inflate(R.layout.stonedetail, null);
                viewHolder.mTextViewstoneName = (TextView) view.findViewById(R.id.stonename);
                viewHolder.mTextViewstoneweightpcs = (TextView) view.findViewById(R.id.stonepcsweight);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.mTextViewstoneName.setText(mArrayListLocation.get(position).getStonename());
            // A Stockpcs of "3", for example, is shown as "3 Pcs".
            viewHolder.mTextViewstoneweightpcs.setText(mArrayListLocation.get(position).getStoneweight()+" Pcs");
            viewHolder.mTextViewstoneweightpcs.setTypeface(face2);
            viewHolder.mTextViewstoneName.setTypeface(face2);
            return view;
        }

        public class ViewHolder {
            TextView mTextViewstoneName, mTextViewstoneweightpcs;
        }
    }
}
