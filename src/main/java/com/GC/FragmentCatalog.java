/*
 * Fetches the catalogue list from the server and shows each entry's name and cover image, opening
 * the entry's file with an ACTION_VIEW intent when it is tapped. onCreateView calls getCatalog
 * only when a network is active; the request goes through the shared Controller queue while a
 * non-cancellable progress dialog is shown. The response is parsed into mArrayListCatalog as maps,
 * which the inner CatalogAdapter and the click listener both read by position. The adapter is
 * attached once parsing ends.
 */
package com.GC;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Catalogue list from Catalog.aspx: name and cover image per row. A tap opens the catalogue's file
 * in whatever app views it.
 */
public class FragmentCatalog extends Fragment {
    View view;
    Context mContext;
    Typeface face2;
    ListView catalogListView;
    /**
     * Each map holds the keys "name", "image" and "file"; the adapter reads the first two and the
     * click listener reads the third.
     */
    ArrayList<HashMap<String, String>> mArrayListCatalog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_catalog, container, false);
        mContext = getActivity();
        face2 = Typeface.createFromAsset(getActivity().getAssets(), "font/DroidSerif.ttf");
        catalogListView = (ListView) view.findViewById(R.id.cataloglist);
        mArrayListCatalog = new ArrayList<HashMap<String, String>>();
        // Without a connection no request is made and the list never gets an adapter.
        if (hasConnection()) {
            getCatalog();
        } else {
            new ErrorToast(mContext, view, "No Internet connection");
        }
        // The listener is set at once but only receives taps after the response has attached an
        // adapter, so each tapped position has a matching entry.
        catalogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The stored file string is used unchanged as the Uri, and the system picks the
                // app that opens it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mArrayListCatalog.get(position).get("file")));
                startActivity(i);
            }
        });
        return view;
    }

    public void getCatalog() {
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setCancelable(false);
        pDialog.show();
        pDialog.setContentView(R.layout.customprogressbar);
        pDialog.findViewById(R.id.material_design_linear_scale_progress_loader).setVisibility(View.VISIBLE);

        StringRequest myReq = new StringRequest(Request.Method.POST, Controller.url + "Catalog.aspx",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        Log.d("response:::::::::", "" + response);
                        // An HTML page in the body is taken as a server error page: it is reported
                        // and the method returns before an adapter is set.
                        if (response.contains("<!DOCTYPE html>")) {
                            new ErrorToast(mContext, view, "Internal Error!");
                            return;
                        }
                        try {
                            // A body that is not a JSON array adds nothing; an element that is not
                            // an object stops the loop but keeps the entries before it. Missing
                            // keys become empty strings.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                HashMap<String, String> catalog = new HashMap<String, String>();
                                catalog.put("name", jo.optString("CatalogName", ""));
                                catalog.put("image", jo.optString("image", ""));
                                catalog.put("file", jo.optString("file", ""));
                                mArrayListCatalog.add(catalog);
                            }
                        } catch (JSONException e) {
                            // Includes the plain text No Record(s) Found.
                            e.printStackTrace();
                        }
                        // Also reached after a parse failure; the adapter is set either way, so
                        // the list shows exactly the entries that were parsed.
                        if (mArrayListCatalog.size() == 0) {
                            new ErrorToast(mContext, view, "No Record(s) Found");
                        }
                        catalogListView.setAdapter(new CatalogAdapter());
                    }
                },
                new Response.ErrorListener() {
                    // Network errors and timeouts only close the dialog; the list gets no adapter
                    // and no message is shown.
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        pDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<String, String>();
            }
        };
        myReq.setShouldCache(false);
        // 50 s timeout for the first attempt; the multiplier of 1 doubles it to 100 s for Volley's
        // single default retry.
        myReq.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        Controller.getInstance().addToRequestQueue(myReq);
    }

    /**
     * True only when an active network exists and is both connected and available.
     */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * An inner class, so it reads mArrayListCatalog, mContext and face2 straight from the fragment
     * and keeps no list of its own.
     */
    class CatalogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mArrayListCatalog.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrayListCatalog.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row passed back for reuse skips inflation; the name, font and image are set on
            // every call so a reused row shows this position's entry.
            View row = convertView;
            if (row == null) {
                row = LayoutInflater.from(mContext).inflate(R.layout.catalogrowitems, parent, false);
            }
            TextView name = (TextView) row.findViewById(R.id.catalogname);
            ImageView image = (ImageView) row.findViewById(R.id.catalogimage);
            name.setTypeface(face2);
            name.setText(mArrayListCatalog.get(position).get("name"));
            // The same drawable shows while the cover loads and again if the load fails.
            Picasso.with(mContext).load(mArrayListCatalog.get(position).get("image")).placeholder(R.drawable.valintenenoimage)
                    .error(R.drawable.valintenenoimage).into(image);
            return row;
        }
    }
}
