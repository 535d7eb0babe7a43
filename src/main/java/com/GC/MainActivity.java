/*
 * Runs the main screen: a toolbar with a user button and a counter, a side drawer whose expandable
 * menu is filled from a web reply, and a content frame (R.id.frame) that fragment transactions
 * swap. Navigation state lives in the static navItemIndex and CURRENT_TAG, which the drawer, the
 * toolbar context menu, loadHomeFragment and onBackPressed all set or read. Login state is the
 * "UserId" preference: it decides whether taps open account screens or the login fragment, and
 * whether login and logout times are posted with Volley. onResume checks the published version and
 * refreshes the counter.
 */
package com.GC;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private static final String TAG_HOME = "home";
    private static final String TAG_PHOTOS = "photos";
    private static final String TAG_MOVIES = "movies";
    private static final String TAG_NOTIFICATIONS = "notifications";
    private static final String TAG_SETTINGS = "settings";
    /**
     * Static, so the value outlives this instance and any code in the process can read it. Every
     * fragment swap here passes it as the tag, and most swaps set it to TAG_HOME whatever screen
     * they show.
     */
    public static String CURRENT_TAG = TAG_HOME;
    /**
     * Index of the screen in R.id.frame. The values set here are 0 home, 1 about, 2 login, 3
     * profile, 4 catalogs from the drawer or login in loadHomeFragment, 5 enquiry list, and 6
     * contact. onBackPressed treats any non-zero value as not home. Because the field is static it
     * keeps its value when the activity is recreated in the same process.
     */
    public static int navItemIndex = 0;
    /**
     * Adapter for mDrawerList, built only after GetHomeBanner yields a non-empty menu.
     */
    ExpandableListAdapter listAdapter;
    /**
     * Maps each drawer header label to its child rows. prepareListData fills it, and only
     * "Collections" gets a non-empty list.
     */
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    /**
     * Drawer header labels in reply order, keeping only entries whose "show" is "true". It is null
     * until GetHomeBanner parses a reply.
     */
    ArrayList<String> slidermenuitems;
    /**
     * Collection names from the reply. They are the child rows of "Collections" and are looked up
     * by child position in the child click listener.
     */
    ArrayList<String> mArrayListCollectionmenu;
    /**
     * Toolbar context menu, built once by initMenuFragment. Its item positions follow the order in
     * getMenuObjects.
     */
    ContextMenuDialogFragment mMenuDialogFragment;
    LinearLayout adduserlayout;
    LinearLayout drawermenuicon;
    private Toolbar toolbar;
    private DrawerLayout drawer;
    private ExpandableListView mDrawerList;
    private NavigationView navigationView;
    /**
     * Shows DatabaseHelper.gettotalcount. It is set in onCreate and refreshed on every onResume.
     */
    TextView mTextViewCounetr;
    /**
     * Used to show mMenuDialogFragment and to look it up by ContextMenuDialogFragment.TAG.
     */
    FragmentManager fragmentManagermenu;
    Typeface face2;
    /**
     * Root view of the window, passed to ErrorToast with each message.
     */
    View mVIew;
    ImageView adduser;
    /**
     * Indexed by navItemIndex in setToolbarTitle, so the array needs an entry for each index that
     * is used.
     */
    private String[] activityTitles;
    /**
     * Holds the login fields. A null "UserId" means logged out everywhere in this class.
     */
    SharedPreferences preferences;
    /**
     * One editor is reused for every write. Each write block ends with commit, which writes to
     * disk synchronously.
     */
    SharedPreferences.Editor editor;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Sets up the screen in this order: store the login time, post it if logged in, wire the
     * toolbar buttons, build the context menu, start the drawer download, show the first fragment
     * on a fresh start, add the drawer click handlers, then ask for permissions. Listeners that
     * use drawer and fragmentManagermenu are set before those fields are assigned. This works
     * because a listener runs only after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         preferences = PreferenceManager.getDefaultSharedPreferences(this);
         editor = preferences.edit();
        // Loaded once from assets and applied to the counter text. createFromAsset throws if the
        // font file is not in the APK.
        face2 = Typeface.createFromAsset(getAssets(), "font/DroidSerif.ttf");
        mVIew=getWindow().getDecorView().getRootView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Drops the toolbar's content insets and leaves 2 px of left padding, so the custom
        // layouts sit at the left edge.
        toolbar.setPadding(2,0,0,0);
        toolbar.setContentInsetsAbsolute(0, 0);
        adduserlayout = (LinearLayout) toolbar.findViewById(R.id.adduserlayout);
        adduser = (ImageView) adduserlayout.findViewById(R.id.adduser);
        // The "backkey" layout acts as the drawer button, because setUpNavigationView turns off
        // the toggle's own indicator.
        drawermenuicon = (LinearLayout) toolbar.findViewById(R.id.backkey);
        drawermenuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        // Gives date-time text in the device locale's format. It is stored as "logindate", so the
        // server receives whatever format the locale produces.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        String currentDateandTime = dateFormat.format(new Date());
        Log.d("date.:::::",""+currentDateandTime);
        // Committed before the request below is queued, because that request's getParams reads
        // "logindate" back from preferences.
        editor.putString("logindate",""+currentDateandTime);
        editor.commit();
        // A caller can choose the first screen with the "homeposition" extra; without it the index
        // is 0. loadHomeFragment uses the value only when savedInstanceState is null.
        navItemIndex=getIntent().getIntExtra("homeposition", 0);
        // Login history is posted only when a network is active and a user id is stored.
        if (hasConnection()==true) {
            if (preferences.getString("UserId", null)!=null) {
            // Posts userid and logindate with an empty logoutdate. The exit path in onBackPressed
            // sends the opposite: an empty logindate and a filled logoutdate.
            StringRequest sr = new StringRequest(Request.Method.POST, "https://www.lumora.example/webservices/loginhistory.aspx?",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The reply is only logged and parsed into a local object, and no
                            // state changes. The text "No Record(s) Found" is skipped before
                            // parsing because it is not JSON.
                            if (response != null) {
                                Log.d("response.::::", response);
                                if (!response.equals("No Record(s) Found")) {
                                    try {
                                        JSONObject jo = new JSONObject(response);
                                       }
                                    catch(JSONException e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", preferences.getString("UserId", null));
                    params.put("logindate", preferences.getString("logindate", null));
                    params.put("logoutdate", "");
                    Log.d("params......:::::::::", "" + params);
                    return params;
                }
            };
            sr.setShouldCache(false);
            // DefaultRetryPolicy(50000, 1, 1.0f) gives each attempt 50 s and allows one retry with
            // the same timeout. A silent server therefore takes about 100 s to reach
            // onErrorResponse.
            sr.setRetryPolicy(new DefaultRetryPolicy(5000 * 10, 1, 1.0f));
            // Every request in this class goes through the one queue held by
            // Controller.getInstance.
            Controller.getInstance().addToRequestQueue(sr);
        }
        }
        LinearLayout wishlayout = (LinearLayout) toolbar.findViewById(R.id.wishlayout);
        mTextViewCounetr=(TextView)wishlayout.findViewById(R.id.textView);
        mTextViewCounetr.setTypeface(face2);
        DatabaseHelper db=new DatabaseHelper(MainActivity.this);
        // Shows the count from the local database as text; onResume repeats this.
        mTextViewCounetr.setText(""+db.gettotalcount());
        // The icon follows login state: the user picture when "UserId" is set, the add picture
        // otherwise. Logout in the context menu sets it back to add.
        if (preferences.getString("UserId", null)!=null) {
            adduser.setImageResource(R.mipmap.user);
        }else {
            adduser.setImageResource(R.mipmap.add);
        }
        adduserlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, opens the context menu unless a fragment is already attached
                // under its tag, so fast double taps do not stack two menus. When logged out,
                // shows the login fragment at index 2.
                if (preferences.getString("UserId", null)!=null) {
                    Fragment mContextMenuFragment = fragmentManagermenu.findFragmentByTag(ContextMenuDialogFragment.TAG);
                    if (mContextMenuFragment == null) {
                        mMenuDialogFragment.show(fragmentManagermenu, ContextMenuDialogFragment.TAG);
                    }
                }else {
                    MainActivity.navItemIndex = 2;
                    CURRENT_TAG = TAG_HOME;
                    FragmentLoginRegistration loginFragment=new FragmentLoginRegistration();
                    FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction2.replace(R.id.frame, loginFragment, CURRENT_TAG);
                    // commitAllowingStateLoss lets the swap run even after state has been saved.
                    // The trade-off is that the change can be lost if the activity is later
                    // restored.
                    fragmentTransaction2.commitAllowingStateLoss();
                }
            }
        });
        wishlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go to WishList with "classname" set to "main". Others get the
                // login fragment at index 2, and the drawer closes.
                if (preferences.getString("UserId", null)!=null) {
                   Intent i=new Intent(MainActivity.this, WishList.class);
                    i.putExtra("classname","main");
                    startActivity(i);
                }else {
                    MainActivity.navItemIndex = 2;
                    CURRENT_TAG = TAG_HOME;
                    FragmentLoginRegistration loginFragment=new FragmentLoginRegistration();
                    FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction2.replace(R.id.frame, loginFragment, CURRENT_TAG);
                    fragmentTransaction2.commitAllowingStateLoss();
                    drawer.closeDrawers();
                }
            }
        });
        // Must run before the first adduserlayout tap, because that click handler shows
        // mMenuDialogFragment. fragmentManagermenu is assigned on the next line; the handler only
        // reads it on click.
        initMenuFragment();
        fragmentManagermenu = getSupportFragmentManager();
        // From here on getSupportActionBar returns this toolbar. Its background is white and its
        // title text is hidden.
        setSupportActionBar(toolbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        View navHeader = navigationView.getHeaderView(0);
        // GetHomeBanner fills the drawer menu. With no connection the drawer stays empty and only
        // the error message appears.
        if (hasConnection()==true) {
            new GetHomeBanner().execute();
        }else {
            new ErrorToast(MainActivity.this, mVIew, "No Internet connection");
        }
        Handler mHandler = new Handler();
        // Loaded before any setToolbarTitle call can index it.
        activityTitles =getResources().getStringArray(R.array.nav_item_activity_titles);
        setUpNavigationView();
        // Runs only on a fresh start. After recreation the fragment manager restores the frame's
        // fragment, and calling this would replace it.
        if (savedInstanceState == null) {
            CURRENT_TAG = TAG_HOME;
            loadHomeFragment();
        }
        // Builds seven NavDrawerItem entries from two parallel arrays. Both resources need at
        // least seven items, or the index 6 lookup throws. getResourceId returns -1 for an entry
        // that is not a resource.
        String[] mMenuTitles = getResources().getStringArray(R.array.nav_drawer_user_items);
        TypedArray mMenuIcon = getResources().obtainTypedArray(R.array.nav_drawer_user_items_icon);
        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();
        navDrawerItems.add(new NavDrawerItem(mMenuTitles[0], mMenuIcon.getResourceId(0, -1)));
        navDrawerItems.add(new NavDrawerItem(mMenuTitles[1], mMenuIcon.getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(mMenuTitles[2],  mMenuIcon.getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(mMenuTitles[3], mMenuIcon.getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(mMenuTitles[4], mMenuIcon.getResourceId(4, -1)));
        navDrawerItems.add(new NavDrawerItem(mMenuTitles[5], mMenuIcon.getResourceId(5, -1)));
        navDrawerItems.add(new NavDrawerItem(mMenuTitles[6],  mMenuIcon.getResourceId(6, -1)));
        // Chooses the branch by exact, case-sensitive comparison with the header label sent by the
        // server. A label with any other text matches no branch and does nothing.
        mDrawerList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (listDataChild.get(groupPosition) == null) {
                    // Home, About, Catalogs and Contact swap R.id.frame, set navItemIndex and
                    // close the drawer. New Arrivals, Exhibitions and Promotions start another
                    // activity.
                    if (slidermenuitems.get(groupPosition).equals("Home")) {
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_HOME;
                        HomeFragment homeFragment=new HomeFragment();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.frame, homeFragment, CURRENT_TAG);
                        fragmentTransaction.commitAllowingStateLoss();
                        drawer.closeDrawers();
                    }else if (slidermenuitems.get(groupPosition).equals("About")) {
                        navItemIndex = 1;
                        CURRENT_TAG = TAG_HOME;
                        FragmentAboutUs aboutUs=new FragmentAboutUs();
                        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction1.replace(R.id.frame, aboutUs, CURRENT_TAG);
                        fragmentTransaction1.commitAllowingStateLoss();
                        drawer.closeDrawers();
                    }else if (slidermenuitems.get(groupPosition).equals("New Arrivals")) {
                        // New Arrivals, Promotions and both child-click branches send the same set
                        // of extras; only "menuname" differs. The filter values are a string of
                        // two single quotes, "search" is empty, "stockwise" is "1,1" and
                        // "psizemax" is "50".
                        Intent i=new Intent(MainActivity.this,ProductItems.class);
                        i.putExtra("menuname","newarrivals");
                        i.putExtra("filterstate","no");
                        i.putExtra("menuname1","''");
                        i.putExtra("family","''");
                        i.putExtra("metal","''");
                        i.putExtra("metalcolor","''");
                        i.putExtra("gemstones","''");
                        i.putExtra("stonecolor","''");
                        i.putExtra("shape","''");
                        i.putExtra("brthmonth","''");
                        i.putExtra("location","''");
                        i.putExtra("sort","''");
                        i.putExtra("from","''");
                        i.putExtra("stockwise","1,1");
                        i.putExtra("stonesetting","''");
                        i.putExtra("size","''");
                        i.putExtra("to","''");
                        i.putExtra("search","");
                        i.putExtra("psizemax","50");
                        startActivity(i);
                        // Removes this activity after starting the list. Promotions does not call
                        // finish, so this screen stays under it.
                        finish();
                    }else if (slidermenuitems.get(groupPosition).equals("Collections")) {
                    }else if (slidermenuitems.get(groupPosition).equals("Catalogs")) {
                        // Catalogs need a stored user id. Without one, the login fragment opens at
                        // index 2.
                        if (preferences.getString("UserId", null) != null) {
                            navItemIndex = 4;
                            CURRENT_TAG = TAG_HOME;
                            FragmentCatalog catalogFragment = new FragmentCatalog();
                            FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction1.replace(R.id.frame, catalogFragment, CURRENT_TAG);
                            fragmentTransaction1.commitAllowingStateLoss();
                            drawer.closeDrawers();
                        } else {
                            MainActivity.navItemIndex = 2;
                            CURRENT_TAG = TAG_HOME;
                            FragmentLoginRegistration loginFragment = new FragmentLoginRegistration();
                            FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction2.replace(R.id.frame, loginFragment, CURRENT_TAG);
                            fragmentTransaction2.commitAllowingStateLoss();
                            drawer.closeDrawers();
                        }
                    }else if (slidermenuitems.get(groupPosition).equals("Exhibitions")) {
                        Intent i=new Intent(MainActivity.this,Exhibitions.class);
                        startActivity(i);
                        drawer.closeDrawers();

                    }else if (slidermenuitems.get(groupPosition).equals("Contact")) {
                        navItemIndex = 6;
                        CURRENT_TAG = TAG_HOME;
                        FragmentContactUs contactUsFragment=new FragmentContactUs();
                        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction1.replace(R.id.frame, contactUsFragment, CURRENT_TAG);
                        fragmentTransaction1.commitAllowingStateLoss();
                        drawer.closeDrawers();
                    }else if (slidermenuitems.get(groupPosition).equals("Promotions")) {
                        Intent i=new Intent(MainActivity.this,ProductItems.class);
                        i.putExtra("menuname","promotions");
                        i.putExtra("filterstate","no");
                        i.putExtra("menuname1","''");
                        i.putExtra("family","''");
                        i.putExtra("metal","''");
                        i.putExtra("metalcolor","''");
                        i.putExtra("gemstones","''");
                        i.putExtra("stonecolor","''");
                        i.putExtra("shape","''");
                        i.putExtra("brthmonth","''");
                        i.putExtra("location","''");
                        i.putExtra("sort","''");
                        i.putExtra("stockwise","1,1");
                        i.putExtra("stonesetting","''");
                        i.putExtra("size","''");
                        i.putExtra("from","''");
                        i.putExtra("to","''");
                        i.putExtra("search","");
                        i.putExtra("psizemax","50");
                        startActivity(i);
                    }
                }

                    // Returning false lets ExpandableListView handle the group itself, expanding
                    // or collapsing any group that has children.
                    return false;
            }
        });
        mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // childPosition indexes mArrayListCollectionmenu directly. This lines up
                    // because "Collections" is the only header prepareListData gives children.
                    // "View All", in any letter case, sends "collection" as menuname; any other
                    // row sends its own name.
                    if (mArrayListCollectionmenu.get(childPosition).equalsIgnoreCase("View All")) {
                        Intent i=new Intent(MainActivity.this,ProductItems.class);
                        i.putExtra("menuname","collection");
                        i.putExtra("filterstate","no");
                        i.putExtra("menuname1","''");
                        i.putExtra("family","''");
                        i.putExtra("metal","''");
                        i.putExtra("metalcolor","''");
                        i.putExtra("gemstones","''");
                        i.putExtra("stonecolor","''");
                        i.putExtra("shape","''");
                        i.putExtra("brthmonth","''");
                        i.putExtra("location","''");
                        i.putExtra("sort","''");
                        i.putExtra("stockwise","1,1");
                        i.putExtra("stonesetting","''");
                        i.putExtra("size","''");
                        i.putExtra("from","''");
                        i.putExtra("to","''");
                        i.putExtra("search","");
                        i.putExtra("psizemax","50");
                        startActivity(i);
                    } else {
                        Intent i=new Intent(MainActivity.this,ProductItems.class);
                        i.putExtra("menuname",mArrayListCollectionmenu.get(childPosition));
                        i.putExtra("filterstate","no");
                        i.putExtra("menuname1","''");
                        i.putExtra("family","''");
                        i.putExtra("metal","''");
                        i.putExtra("metalcolor","''");
                        i.putExtra("gemstones","''");
                        i.putExtra("stonecolor","''");
                        i.putExtra("shape","''");
                        i.putExtra("brthmonth","''");
                        i.putExtra("location","''");
                        i.putExtra("sort","''");
                        i.putExtra("stockwise","1,1");
                        i.putExtra("stonesetting","''");
                        i.putExtra("size","''");
                        i.putExtra("from","''");
                        i.putExtra("to","''");
                        i.putExtra("search","");
                        i.putExtra("psizemax","50");
                        startActivity(i);
                    }
                return false;
            }
        });
        // If any of the three permissions is missing, requests all three. The answer arrives in
        // onRequestPermissionsResult.
        if(!checkPermission()) {
            requestPermission();
        }
    }
    /**
     * Sets R.layout.menu_dot as the action view of the menu item at position 3. The menu must hold
     * at least four items.
     */
    private void loadNavHeader() {
        navigationView.getMenu().getItem(3).setActionView(R.layout.menu_dot);
    }
    /**
     * Replaces R.id.frame according to navItemIndex. Index 0 also checks the "wichyoutarego"
     * extra, once: "login" opens the login screen (index 2), any other non-null value opens
     * MyEnquiryList (index 5), and no extra opens HomeFragment. Index 4 opens the login screen
     * with a fade. Any other index leaves the frame unchanged and logs an error.
     */
    public void loadHomeFragment() {
        FragmentTransaction fragmentTransaction;
        Fragment fragment = null;
        // navItemIndex may already hold the "homeposition" extra from onCreate, so a caller can
        // start directly at index 4.
        switch (navItemIndex) {
            case 0:
                Log.d("reach","ddddddddddd");
               navItemIndex = 0;
                CURRENT_TAG = TAG_HOME;
                String destination=getIntent().getStringExtra("wichyoutarego");
                if (destination !=null) {
                    // Entering through the extra cancels the notification with id 0. The extra is
                    // used once, so a later return to index 0 (back) shows home.
                    getIntent().removeExtra("wichyoutarego");
                    NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mNotifyMgr.cancel(0);
                    if (destination.equals("login")) {
                        Log.d("reach", "ddddddddddd");
                        navItemIndex = 2;
                        fragment = new FragmentLoginRegistration();

                    } else {
                        Log.d("reach", "ddddddddddd");
                        navItemIndex = 5;
                        CURRENT_TAG = TAG_HOME;
                        fragment = new MyEnquiryList();

                    }
                }else {
                    fragment = new HomeFragment();
                    Log.d("reach", "ddddddddddd");
                }
                break;
            case 4:
                CURRENT_TAG = TAG_HOME;
                fragment = new FragmentLoginRegistration();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Animation
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame, fragment, CURRENT_TAG);
                fragmentTransaction.commitAllowingStateLoss();
                drawer.closeDrawers();
                break;
            default:
                break;
        }
        // Cases 0 and 4 both leave fragment non-null and so reach this replace under CURRENT_TAG,
        // which also closes the drawer. Any other index leaves it null and only logs.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
            fragmentTransaction1.replace(R.id.frame, fragment, CURRENT_TAG);
            fragmentTransaction1.commitAllowingStateLoss();
            drawer.closeDrawers();
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }
    /**
     * Every index, including the default, returns a new HomeFragment.
     */
    private Fragment getHomeFragment() {
        switch (navItemIndex) {
            case 0:
                return new HomeFragment();
            case 1:
                return new HomeFragment();
            case 2:
                return new HomeFragment();
            case 3:
                return new HomeFragment();
            case 4:
                return new HomeFragment();

            default:
                return new HomeFragment();
        }
    }
    /**
     * Sets the title from activityTitles[navItemIndex]. An index past the end of the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setToolbarTitle() {
        getSupportActionBar().setTitle(activityTitles[navItemIndex]);
    }
    /**
     * Checks the NavigationView item at position navItemIndex. The menu must have more items than
     * that index.
     */
    private void selectNavMenu() {
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }
    /**
     * Maps the NavigationView item ids to indices 0–4 and tags, then calls loadHomeFragment, which
     * shows a screen only for indices 0 and 4. The about item only closes the drawer and the
     * privacy item does nothing. Both return true without loading.
     */
    private void setUpNavigationView() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_HOME;
                        break;
                    case R.id.nav_photos:
                        navItemIndex = 1;
                        CURRENT_TAG = TAG_PHOTOS;
                        break;
                    case R.id.nav_movies:
                        navItemIndex = 2;
                        CURRENT_TAG = TAG_MOVIES;
                        break;
                    case R.id.nav_notifications:
                        navItemIndex = 3;
                        CURRENT_TAG = TAG_NOTIFICATIONS;
                        break;
                    case R.id.nav_settings:
                        navItemIndex = 4;
                        CURRENT_TAG = TAG_SETTINGS;
                        break;
                    case R.id.nav_about_us:
                        drawer.closeDrawers();
                        return true;
                    case R.id.nav_privacy_policy:
                        return true;
                    default:
                        // An unknown id resets the index to 0 but keeps the previous CURRENT_TAG.
                        navItemIndex = 0;
                }
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                // Whatever branch ran above, the item ends up checked.
                menuItem.setChecked(true);
                loadHomeFragment();
                return true;
            }
        });
        // The drawer toggle listens for open and close. Both overrides only call super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // Hides the built-in drawer indicator. The toolbar's "backkey" layout opens the drawer
        // instead.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        drawer.setDrawerListener(actionBarDrawerToggle);
        // Matches the toggle to the drawer's current open state.
        actionBarDrawerToggle.syncState();
    }
    /**
     * Back first closes an open drawer. Then it returns any non-home screen to index 0, and only
     * on home does it ask to exit. Example: on MyEnquiryList (index 5), one back press shows
     * HomeFragment at index 0, and a second shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }
        if (navItemIndex != 0) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadHomeFragment();
            return;
        }
        final  Dialog mDIalog = new Dialog(this);
        mDIalog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDIalog.setContentView(R.layout.customdialogforremovelogout);
        mDIalog.show();
        TextView title = (TextView) mDIalog.findViewById(R.id.texttitle);
        TextView mtextmsg = (TextView) mDIalog.findViewById(R.id.msgtext);
        Button mbtncancel = (Button) mDIalog.findViewById(R.id.Cancel);
        Button mbtnok = (Button) mDIalog.findViewById(R.id.Ok);
        title.setText("Exit Confirmation");
        mtextmsg.setText("Are you sure to close app ?");
        mbtncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDIalog.dismiss();
            }
        });
        mbtnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user's logout time is posted before the app closes, with an empty
                // logindate and the current time as logoutdate.
                if (preferences.getString("UserId", null) != null) {
                    StringRequest sr = new StringRequest(Request.Method.POST, "https://www.lumora.example/webservices/loginhistory.aspx?", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                Log.d("response.::::", response);
                                if (!response.equals("No Record(s) Found")) {
                                    try {
                                        JSONObject jo = new JSONObject(response);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("userid", preferences.getString("UserId", null));
                            params.put("logindate", "");
                            DateFormat dateFormat = DateFormat.getDateTimeInstance();
                            String currentDateandTime = dateFormat.format(new Date());
                            params.put("logoutdate", "" + currentDateandTime);
                            Log.d("params......:::::::::", "" + params);
                            return params;
                        }
                    };
                    sr.setShouldCache(false);
                    // 5000 * 100 = 500000 ms per attempt with one retry, so an unanswered post can
                    // take up to about 1000 s to fail.
                    sr.setRetryPolicy(new DefaultRetryPolicy(5000 * 100, 1, 1.0f));
                    Controller.getInstance().addToRequestQueue(sr);
                }
                mDIalog.dismiss();
                // finishAffinity closes this activity and any activities below it in the task with
                // the same affinity.
                finishAffinity();
            }
        });
    }
    /**
     * Builds the toolbar context menu. The positions in the click switch follow getMenuObjects: 0
     * is the untitled first item and does nothing, 1 wishlist, 2 enquiry list, 3 profile, 4
     * logout. Adding or reordering objects there must be matched here.
     */
    public void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        // The toolbar height dimension is passed as the menu's action bar size.
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        // Taps outside the menu do not close it.
        menuParams.setClosableOutside(false);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View clickedView, int position) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                   Intent i=new Intent(MainActivity.this, WishList.class);
                        i.putExtra("classname","main");
                        startActivity(i);
                        break;
                    case 2:
                        // Set to index 5 so that back from the enquiry list returns to home.
                        MainActivity.navItemIndex = 5;
                        CURRENT_TAG = TAG_HOME;
                        MyEnquiryList enquiryListFragment=new MyEnquiryList();
                        FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction2.replace(R.id.frame, enquiryListFragment, CURRENT_TAG);
                        fragmentTransaction2.commitAllowingStateLoss();
                        break;
                    case 3:
                        // Set to index 3 so that back from the profile returns to home.
                        MainActivity.navItemIndex = 3;
                        CURRENT_TAG = TAG_HOME;
                        Fragmentmyaccount myaccount=new Fragmentmyaccount();
                        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction1.replace(R.id.frame, myaccount, CURRENT_TAG);
                        fragmentTransaction1.commitAllowingStateLoss();
                        break;
                    case 4:
                        final Dialog mDIalog = new Dialog(MainActivity.this);
                        mDIalog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mDIalog.setContentView(R.layout.customdialogforremovelogout);
                        mDIalog.show();
                        TextView title = (TextView) mDIalog.findViewById(R.id.texttitle);
                        TextView mtextmsg = (TextView) mDIalog.findViewById(R.id.msgtext);
                        Button mbtncancel = (Button) mDIalog.findViewById(R.id.Cancel);
                        Button mbtnok = (Button) mDIalog.findViewById(R.id.Ok);
                        title.setText("Logout Confirmation");
                        mtextmsg.setText("Are you sure to logout ?");
                        mbtncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDIalog.dismiss();
                            }
                        });
                        mbtnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // SharedPreferences.Editor treats putString with null as a
                                // removal. Later getString(..., null) calls then return null, so
                                // every login check sees a logged-out user.
                                editor.putString("UserId", null);
                                editor.putString("UserName", null);
                                editor.putString("ContactNo", null);
                                editor.putString("City", null);
                                editor.putString("Email", null);
                                editor.putString("Country", null);
                                editor.putString("Password", null);
                                editor.commit();
                                Toast.makeText(MainActivity.this,"Successfully logout.",Toast.LENGTH_SHORT).show();
                                // Index 0 after logout, so the next back press asks to exit.
                                MainActivity.navItemIndex = 0;
                                CURRENT_TAG = TAG_HOME;
                                HomeFragment homeFragment=new HomeFragment();
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.frame, homeFragment, CURRENT_TAG);
                                fragmentTransaction.commitAllowingStateLoss();
                                // Resets the toolbar icon so it matches the logged-out
                                // state.
                                adduser.setImageResource(R.mipmap.add);
                                mDIalog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
    }
    /**
     * The order of the five objects fixes the positions handled in initMenuFragment. The first has
     * no title, only an icon. Icons are given three ways, as a resource id, a bitmap or a
     * drawable.
     */
    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();
        MenuObject close = new MenuObject();
        close.setResource(R.mipmap.remove2);
        MenuObject send = new MenuObject("My Wishlist");
        send.setResource(R.mipmap.wishlist);
        MenuObject like = new MenuObject("My Enquiry List");
        Bitmap mailIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.mail);
        like.setBitmap(mailIcon);
        MenuObject addFr= new MenuObject("My Profile");
        Bitmap userIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.user);
        BitmapDrawable draw = new BitmapDrawable(getResources(), userIcon);
        addFr.setDrawable(draw);
        MenuObject logout = new MenuObject("Logout");
        logout.setResource(R.mipmap.power);
        menuObjects.add(close);
        menuObjects.add(send);
        menuObjects.add(like);
        menuObjects.add(addFr);
        menuObjects.add(logout);
        return menuObjects;
    }
    /**
     * Rebuilds headers and children from scratch, copying slidermenuitems in order. Example:
     * headers [Home, Collections, About] with collections [A, B] give Home→[], Collections→[A, B],
     * About→[]. Both source lists must be non-null. Duplicate labels share one map key, so the
     * later list replaces the earlier one.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        for (int i=0;i<slidermenuitems.size();i++){
            listDataHeader.add(slidermenuitems.get(i));
        }
        for (int i=0;i<listDataHeader.size();i++){
            List<String> mListCollection = new ArrayList<String>();
            if (listDataHeader.get(i).equals("Collections")){
                for ( int j=0;j<mArrayListCollectionmenu.size();j++){
                    mListCollection.add(mArrayListCollectionmenu.get(j));
                }
            }
            listDataChild.put(listDataHeader.get(i), mListCollection);
        }
    }
    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available. With no active network, getActiveNetworkInfo returns null and the result is
     * false.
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
     * On every resume, checks the published version when online and refreshes the counter. The
     * null check skips the refresh if the counter has not been bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasConnection()==true) {
            updateapp();
        }
        if (mTextViewCounetr!=null){
            DatabaseHelper db=new DatabaseHelper(MainActivity.this);
            mTextViewCounetr.setText(""+db.gettotalcount());
        }

    }
    /**
     * Posts an empty form and compares the reply's "version" string with this package's
     * versionName. Any difference, in either direction, opens the upgrade dialog. A reply without
     * "version" throws JSONException, which is only printed.
     */
    public void updateapp(){
               final ProgressDialog pDialog = new ProgressDialog(this);
        StringRequest versionRequest = new StringRequest(Request.Method.POST,"https://www.lumora.example/webservices//updateversion.aspx?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Log.d("response:::::::::", response);
                            String versionlive="";
                            try {
                                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                String   versionapp = pInfo.versionName;
                                JSONObject jo=new JSONObject(response);
                                versionlive=jo.getString("version");
                                // Compares plain strings, not version order; equal text means no
                                // dialog.
                                if (versionapp.equals(versionlive)){
                                }else {
                                    showAlertDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                    }
                        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        versionRequest.setShouldCache(false);
        // Same 500000 ms timeout and single retry as the logout post.
        versionRequest.setRetryPolicy(new DefaultRetryPolicy(5000 * 100, 1, 1.0f));
        Controller.getInstance().addToRequestQueue(versionRequest);
    }
    /**
     * The dialog cannot be cancelled and has only an upgrade button. That button opens the store
     * listing for package com.GC through a market URI.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("There is a newer version of Lumora available.")
                .setCancelable(false)
                .setPositiveButton("Upgrade Now",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                @SuppressWarnings("unused") final int id) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.GC"));
                                startActivity(intent);
                            }
                        });
               AlertDialog alert = builder.create();
        alert.setTitle("Upgrade Lumora");
        alert.show();
    }
    /**
     * Shows the login fragment at index 2 and leaves the drawer as it is.
     */
    public void loadhome(){
        MainActivity.navItemIndex = 2;
        CURRENT_TAG = TAG_HOME;
        FragmentLoginRegistration loginFragment=new FragmentLoginRegistration();
        FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
        fragmentTransaction2.replace(R.id.frame, loginFragment, CURRENT_TAG);
        fragmentTransaction2.commitAllowingStateLoss();
    }
    /**
     * Fetches the drawer data off the main thread and fills mDrawerList. A progress dialog that
     * cannot be cancelled covers the screen from onPreExecute until onPostExecute dismisses it.
     */
    class GetHomeBanner extends AsyncTask<String, Void,String> {
        final ProgressDialog pDialog = new ProgressDialog(MainActivity.this);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setCancelable(false);
            pDialog.show();
            // Called after show so the custom layout replaces the dialog's default content, which
            // is built while it is shown.
            pDialog.setContentView(R.layout.customprogressbar);
            pDialog.findViewById(R.id.material_design_linear_scale_progress_loader).setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            WebserviceCall webserviceCall=new WebserviceCall();
            // Runs on a background thread. The returned string reaches onPostExecute on the main
            // thread.
            String response=webserviceCall.callMethod("home");
            return response;
        }
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (response != null) {
                Log.d("response:::::::::", response);
                try {
                    // A reply containing an HTML doctype is treated as a server error page and is
                    // not parsed.
                    if (response.contains("<!DOCTYPE html>")){
                        new ErrorToast(MainActivity.this,mVIew,"Internal Error!");
                    }else {
                        // Expects an array of objects, each with "menubarlist" (entries with
                        // "menu" and "show") and "collection" (entries with "collectionName"). A
                        // missing key throws JSONException, which the catch below handles.
                        JSONArray ja=new JSONArray(response);
                        for (int i=0;i<ja.length();i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            slidermenuitems = new ArrayList<String>();
                            JSONArray jarray=jo.getJSONArray("menubarlist");
                            for (int j=0;j<jarray.length();j++){
                                JSONObject menuEntry=jarray.getJSONObject(j);
                                String menu=menuEntry.getString("menu");
                                String show=menuEntry.getString("show");
                                // "show" is compared as text, so only the exact lower-case "true"
                                // keeps an entry.
                                if (show.equals("true")) {
                                    Log.d("datafffffffffffff", menu);
                                    slidermenuitems.add(menu);
                                }
                            }
                            JSONArray jscollctionarray=jo.getJSONArray("collection");
                            mArrayListCollectionmenu=new ArrayList<String>();
                            for (int k=0;k<jscollctionarray.length();k++){
                                JSONObject collectionEntry=jscollctionarray.getJSONObject(k);
                                String namecoll=collectionEntry.getString("collectionName");
                                mArrayListCollectionmenu.add(namecoll);
                            }
                       }
                       // An empty or missing menu produces the message. Otherwise the headers and
                       // children are rebuilt and a new adapter is set on the drawer.
                       if (slidermenuitems == null || slidermenuitems.size()==0) {
                           new ErrorToast(MainActivity.this, mVIew, "No Internet connection.");
                       }else{
                           Log.d("arraylist.:::::",""+slidermenuitems);
                           prepareListData();
                           listAdapter=new ExpandableListAdapter(MainActivity.this,listDataHeader,listDataChild);
                           mDrawerList.setAdapter(listAdapter);
                       }
                    }
                    pDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                }
            }
        }
    }
    /**
     * Returns true only when write storage, camera and read storage are all granted.
     */
    private boolean checkPermission() {
        int writeStorageResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int readStorageResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
         return writeStorageResult == PackageManager.PERMISSION_GRANTED && cameraResult==PackageManager.PERMISSION_GRANTED && readStorageResult==PackageManager.PERMISSION_GRANTED;
    }
    private void requestPermission() {
          ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }
    /**
     * Reads the first two results, write storage and camera. If either was denied and, on API 23
     * or later, a rationale for write storage should be shown, a dialog's OK asks for all three
     * again. Otherwise nothing more happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean camera=grantResults[1]==PackageManager.PERMISSION_GRANTED;
                    if (!storageAccepted || !camera) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                return;
                            }
                    }
                }
                break;
        }
    }
    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
    private void toggleFab(){

    }
}
