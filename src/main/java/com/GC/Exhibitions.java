/*
 * Fetches the exhibition list from the server and shows it in a ListView. onCreate sets up the
 * toolbar and the list, then calls getExhibitions only when a network is active. getExhibitions
 * posts a request with no parameters through the shared Controller queue while a non-cancellable
 * progress dialog covers the screen. The response is parsed as a JSON array into UPcomingmodel
 * objects in mArrayListUpcoming, and the adapter is attached once parsing ends; an HTML page or an
 * empty result is reported with ErrorToast instead.
 */
package com.GC;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the exhibitions from Exhibitions.aspx with UpcomingAdapter.
 */
public class Exhibitions extends AppCompatActivity {
    Toolbar mToolbar;
    LinearLayout mBack;
    TextView mTextViewTitle;
    ListView mListViewExhibitions;
    ArrayList<UPcomingmodel> mArrayListUpcoming;
    Typeface face2;
    View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibitions);
        // The root view is passed to each ErrorToast this screen shows.
        mView = getWindow().getDecorView().getRootView();
        face2 = Typeface.createFromAsset(getAssets(), "font/DroidSerif.ttf");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setPadding(2, 0, 0, 0);
        mToolbar.setContentInsetsAbsolute(0, 0);
        mTextViewTitle = (TextView) mToolbar.findViewById(R.id.titletext);
        mTextViewTitle.setTypeface(face2);
        mTextViewTitle.setText("Exhibitions");
        mBack = (LinearLayout) mToolbar.findViewById(R.id.backkey);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mListViewExhibitions = (ListView) findViewById(R.id.exhibitionlist);
        mArrayListUpcoming = new ArrayList<UPcomingmodel>();
        // Without a connection no request is made and the list never gets an adapter.
        if (hasConnection()) {
            getExhibitions();
        } else {
            new ErrorToast(Exhibitions.this, mView, "No Internet connection");
        }
    }

    public void getExhibitions() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.show();
        pDialog.setContentView(R.layout.customprogressbar);
        pDialog.findViewById(R.id.material_design_linear_scale_progress_loader).setVisibility(View.VISIBLE);

        StringRequest myReq = new StringRequest(Request.Method.POST, Controller.url + "Exhibitions.aspx",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        Log.d("response:::::::::", "" + response);
                        // An HTML page in the body is taken as a server error page; the method
                        // returns before any adapter is set, so the list stays blank.
                        if (response.contains("<!DOCTYPE html>")) {
                            new ErrorToast(Exhibitions.this, mView, "Internal Error!");
                            return;
                        }
                        try {
                            // A body that is not a JSON array throws at once and adds nothing; an
                            // element that is not an object throws partway through, keeping the
                            // rows parsed before it. Missing keys become empty strings through
                            // optString.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                UPcomingmodel model = new UPcomingmodel();
                                model.setExibitionId(jo.optString("ExibitionId", ""));
                                model.setExibitionName(jo.optString("ExibitionName", ""));
                                model.setExibitiondate(jo.optString("Exibitiondate", ""));
                                model.setExibitionPlace(jo.optString("ExibitionPlace", ""));
                                model.setHallNo(jo.optString("HallNo", ""));
                                model.setBoothNo(jo.optString("BoothNo", ""));
                                mArrayListUpcoming.add(model);
                            }
                        } catch (JSONException e) {
                            // Includes the plain text No Record(s) Found.
                            e.printStackTrace();
                        }
                        // Reached both for an empty array and for a body that failed to parse; the
                        // adapter is still set, so the list shows whatever rows were parsed.
                        if (mArrayListUpcoming.size() == 0) {
                            new ErrorToast(Exhibitions.this, mView, "No Record(s) Found");
                        }
                        mListViewExhibitions.setAdapter(new UpcomingAdapter(Exhibitions.this, mArrayListUpcoming));
                    }
                },
                new Response.ErrorListener() {
                    // On a network error or timeout only the dialog is closed; no message is shown
                    // and no adapter is set.
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        pDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // The POST carries no form fields.
                return new HashMap<String, String>();
            }
        };
        myReq.setShouldCache(false);
        // 50 s timeout for the first attempt; with Volley's default retry count the single retry
        // gets the timeout grown by multiplier times timeout, so a multiplier of 1 doubles it to
        // 100 s.
        myReq.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        Controller.getInstance().addToRequestQueue(myReq);
    }

    /**
     * True only when an active network exists and reports itself both connected and available; no
     * active network at all gives false.
     */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }
}
