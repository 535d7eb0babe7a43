/*
 * Shows a home screen with an auto-advancing banner carousel and a list of category banners, both
 * filled from one network response. When the view is created, getBanner runs only if a network is
 * connected; it queues a Volley POST and, on reply, appends parsed items to the two lists and then
 * binds the pager, the page indicator and the list. A Timer thread posts to a main-thread Handler
 * every 9 seconds to move the pager on; currentPage is shared between that runnable and the
 * indicator's page listener, so manual swipes and automatic advances continue from the same page.
 * onDestroyView cancels the timer. Tapping a category opens ProductItems filtered by that
 * category's url when a "UserId" preference is stored, and otherwise swaps in the login and
 * registration fragment.
 */
package com.GC;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    SharedPreferences preferences;
    View view;
    /**
     * Static, so every instance of the fragment shares this field; each onCreateView assigns a new
     * empty list to it before any request starts.
     */
    static ArrayList<BannerModel> mArrayListBanner;
    /**
     * Holds the category banners in list order, so a ListView position indexes straight into it
     * when a row is tapped.
     */
    ArrayList<CategoryModel> mArrayListCategoryBanner;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    ViewPager viewPager;
    /**
     * Index of the page the carousel shows or is moving to; written by the timer's runnable and by
     * onPageSelected, both on the main thread.
     */
    private int currentPage = 0;
    /**
     * Banner count, set once the response is parsed; stays 0 until then.
     */
    private int NUM_PAGES = 0;
    /** Advances the carousel of the current view; cancelled when that view is destroyed. */
    Timer swipeTimer;
    ListView categorybannerlistview;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Context mContext;
    CirclePageIndicator mIndicator;
    /**
     * Display size in raw pixels and in density-independent units; for example 1080 by 1920 pixels
     * at density 3.0 gives 360 by 640 dp, so smallestWidth is 360.
     */
    int widthPixels;
    int heightPixels;
    float scaleFactor;
    float widthDp;
    float heightDp;
    float smallestWidth;
    DisplayMetrics metrics;
    ScrollView sv;
    SharedPreferences.Editor editor;
    ListView listView;

    /**
     * Stores the two strings in the arguments bundle under the param1 and param2 keys, which
     * survive the fragment being recreated.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        // The same preferences hold "UserId", which decides what a category tap does.
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        categorybannerlistview = (ListView) view.findViewById(R.id.categorybanner);

        // New lists are created before the request is sent, so the response appends into empty
        // lists for this view.
        mArrayListBanner = new ArrayList<BannerModel>();
        mArrayListCategoryBanner = new ArrayList<CategoryModel>();
        metrics = new DisplayMetrics();
        // getMetrics fills the metrics object with the display's pixel size and density, used for
        // the dp values below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        scaleFactor = metrics.density;
        widthDp = widthPixels / scaleFactor;
        heightDp = heightPixels / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);
        // Without a connection no request is made, so the pager and category list stay without
        // content.
        if (hasConnection()) {
            getBanner();
        } else {
            new ErrorToast(mContext,view, "No Internet connection");
        }
        // Registered whatever the network state; with no response the list has no rows to tap.
        categorybannerlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A stored "UserId" decides between opening products and showing login.
                if (preferences.getString("UserId", null) != null) {

                    Intent productitemintent = new Intent(mContext, ProductItems.class);
                    // commit writes synchronously, so "familyname" is stored before ProductItems
                    // starts and can read it.
                    editor.putString("familyname", mArrayListCategoryBanner.get(position).getUrl());
                    editor.commit();
                    // Only "family" carries the tapped category's url; most other filters are the
                    // literal text of two single quotes, "search" is an empty string, and
                    // "stockwise" and "psizemax" carry fixed values.
                    productitemintent.putExtra("menuname", "newarrivals");
                    productitemintent.putExtra("filterstate", "no");
                    productitemintent.putExtra("menuname1", "''");
                    productitemintent.putExtra("family", mArrayListCategoryBanner.get(position).getUrl());
                    productitemintent.putExtra("metal", "''");
                    productitemintent.putExtra("metalcolor", "''");
                    productitemintent.putExtra("gemstones", "''");
                    productitemintent.putExtra("stonecolor", "''");
                    productitemintent.putExtra("shape", "''");
                    productitemintent.putExtra("brthmonth", "''");
                    productitemintent.putExtra("location", "''");
                    productitemintent.putExtra("sort", "''");
                    productitemintent.putExtra("from", "''");
                    productitemintent.putExtra("stockwise", "1,1");
                    productitemintent.putExtra("stonesetting", "''");
                    productitemintent.putExtra("to", "''");
                    productitemintent.putExtra("search", "");
                    productitemintent.putExtra("size", "''");
                    productitemintent.putExtra("psizemax", "50");
                    startActivity(productitemintent);
                } else {
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.navItemIndex = 2;
                    FragmentLoginRegistration fragmentLoginRegistration = new FragmentLoginRegistration();
                    // Replaces whatever fills R.id.frame with the login fragment using a fade;
                    // commitAllowingStateLoss lets the commit run even after the activity saved
                    // its state, at the cost that the change may be lost if that state is
                    // restored.
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    fragmentTransaction.replace(R.id.frame, fragmentLoginRegistration, "");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }

        });

        return view;
    }

    /**
     * Does nothing while mListener is null, which it is again after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Stops the timer so its ticks no longer move the pager of the destroyed view; the timer is
     * null when no response arrived.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private OnFragmentInteractionListener mListener;

    /**
     * Shows a blocking progress dialog, then queues a POST whose inputs are all in the URL query;
     * the response or error listener runs later and always dismisses the dialog.
     */
    public void getBanner() {

        final ProgressDialog pDialog = new ProgressDialog(mContext);
        // Not cancelable, so the user waits until one of the listeners dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
        // Set after show(), once the dialog has built its own content, so this custom layout
        // replaces it.
        pDialog.setContentView(R.layout.customprogressbar);
        pDialog.findViewById(R.id.material_design_linear_scale_progress_loader).setVisibility(View.VISIBLE);

        StringRequest myReq = new StringRequest(Request.Method.POST,
                "https://www.shop.example/webservices//Home.aspx?Mbheight=470&mbwidth=670&itmheight=100&itmwidth=100&colheight=270&colwidth=670",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        // Dismissed first, so every later branch runs with the dialog already
                        // closed.
                        pDialog.dismiss();
                        // A fragment that has left its activity has no screen to fill.
                        if (response != null && isAdded()) {
                            Log.d("response:::::::::", response);

                            try {
                                // An HTML page in place of JSON is reported as an error; nothing
                                // is parsed, but the carousel and list below are still bound, with
                                // whatever the lists hold.
                                if(response.contains("<!DOCTYPE html>")){
                                    new ErrorToast(getActivity(), view,"Internal Error!");
                                }else {
                                    // A JSONException, such as a missing key for getJSONArray or
                                    // getString, stops parsing midway and is reported. Items
                                    // already added stay in the lists and are still shown.
                                    JSONArray jsonArray = new JSONArray(response);

                                    // Expects an array of objects, each holding "BannerList"
                                    // entries with "imagename" and "CollectionBannerList" entries
                                    // with "imagename" and "url"; items from every object are
                                    // appended in order, so two objects with three banners each
                                    // give six pages.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        JSONArray bannarListarray = jsonObject.getJSONArray("BannerList");
                                        for (int j = 0; j < bannarListarray.length(); j++) {
                                            JSONObject linkObj = bannarListarray.getJSONObject(j);
                                            String url = linkObj.getString("imagename");
                                            BannerModel bannerModel = new BannerModel();
                                            bannerModel.setImageName(url);
                                            mArrayListBanner.add(bannerModel);
                                        }


                                        JSONArray CollectionBannerListarray = jsonObject.getJSONArray("CollectionBannerList");
                                        for (int k = 0; k < CollectionBannerListarray.length(); k++) {
                                            JSONObject bannerObj = CollectionBannerListarray.getJSONObject(k);
                                            String url = bannerObj.getString("imagename");
                                            CategoryModel categoryModel = new CategoryModel();
                                            categoryModel.setImagname(url);
                                            String link = bannerObj.getString("url");
                                            categoryModel.setUrl(link);
                                            mArrayListCategoryBanner.add(categoryModel);
                                        }

                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                new ErrorToast(getActivity(), view,"Internal Error!");
                                pDialog.dismiss();
                            }

                            // Binding happens after parsing whatever the outcome; the adapter gets
                            // the same list the parse loop filled.
                            imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getActivity(), mArrayListBanner);
                            viewPager.setAdapter(imageFragmentPagerAdapter);
                            mIndicator.setViewPager(viewPager);
                            // The radius is given in pixels, so 3 dp is scaled by density; at
                            // density 2.0 the dots have a 6 pixel radius.
                            final float density = getResources().getDisplayMetrics().density;
                            mIndicator.setRadius(3 * density);
                            NUM_PAGES = mArrayListBanner.size();
                            // Volley delivers responses on the main thread, so this Handler posts
                            // there, where pager changes must run; the Timer's own thread cannot
                            // touch views.
                            final Handler handler = new Handler();

                            // Advances one page per tick. After the last page the count restarts
                            // at 0, so the next target is the first page.
                            final Runnable Update = new Runnable() {
                                public void run() {
                                    currentPage++;
                                    // With three pages the targets go 0, 1, 2, then 3 equals
                                    // NUM_PAGES and wraps to 0.
                                    if (currentPage == NUM_PAGES) {
                                        currentPage = 0;
                                    }
                                    Log.d("currentPage", "" + currentPage);
                                    viewPager.setCurrentItem(currentPage, true);
                                }
                            };

                            // The first tick comes 9000 ms after scheduling and then every 9000
                            // ms; each tick only posts Update to the Handler.
                            swipeTimer = new Timer();
                            swipeTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(Update);
                                }
                            }, 9000, 9000);

                            // Pager listener over indicator
                            mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                @Override
                                public void onPageSelected(int position) {
                                    // Keeps the counter in step with manual swipes; after the user
                                    // moves to page 1, the next tick targets page 2.
                                    currentPage = position;
                                }

                                @Override
                                public void onPageScrolled(int pos, float arg1, int arg2) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int pos) {

                                }
                            });

                            // The list gets an adapter only when at least one category was parsed.
                            if (mArrayListCategoryBanner.size() != 0) {
                                CategoryAdapter adapter = new CategoryAdapter(mContext, mArrayListCategoryBanner);
                                categorybannerlistview.setAdapter(adapter);
                            }
                            categorybannerlistview.setFocusable(false);
                        } else {
                            // Reached for a null response or when the fragment is no longer added;
                            // only the dialog is closed.
                            pDialog.dismiss();
                        }

                    }


                },

                new Response.ErrorListener() {
                    // Called on a network failure, server error or timeout once retries are used
                    // up.
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        new ErrorToast(mContext, view, "Internal Error!");
                        pDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Caching is off, so every call fetches fresh content from the server.
        myReq.setShouldCache(false);
        // Each attempt may wait 50000 ms; in Volley the timeout grows by itself times the
        // multiplier on each retry, so 1.0 doubles it, 50 s then 100 s.
        myReq.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        // The request runs on the shared queue of the Controller singleton.
        Controller.getInstance().addToRequestQueue(myReq);
    }

    /**
     * True only when an active network exists and reports itself both connected and available;
     * needs mContext, which onCreateView sets first.
     */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Builds one page per banner, loading each image through Picasso with the same drawable as
     * placeholder and on error.
     */
    public static class ImageFragmentPagerAdapter extends PagerAdapter {

        private Context context;
        ArrayList<BannerModel> mArrayListBanner;
        private LayoutInflater inflater;

        public ImageFragmentPagerAdapter(Context context, ArrayList<BannerModel> mArrayListBanner) {
            this.context = context;
            this.mArrayListBanner = mArrayListBanner;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as its key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mArrayListBanner.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.swipe_fragment, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
            Picasso.with(context).load(mArrayListBanner.get(position).getImageName()).placeholder(R.drawable.valintenenoimage)
                    .error(R.drawable.valintenenoimage).into(imageView);
            // The inflated view is added to the container and returned as its own key, which is
            // why isViewFromObject compares by equality.
            container.addView(view, 0);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * No pager state is kept; saveState returns null and restoreState ignores what it is
         * given.
         */
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
