/*
 * Activity with a search field whose suggestions come from a web-service call, shown in a list.
 * Each non-empty change to the text starts a GetMenu task. On the main thread, that task turns a
 * JSON array reply into the strings in arrayList, which back the list. Submitting the text or
 * tapping a suggestion opens ProductItems with the same set of extras, the term prefixed by
 * "searchfor-", and then closes this screen. Clearing the field empties the list without any
 * request.
 */
package com.GC;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class  customsearchview extends AppCompatActivity {
    ListView mListView;

    /**
     * Backs the suggestion list and is indexed by row position in the click handler, so it must
     * match what the adapter shows; it is only changed on the main thread.
     */
    ArrayList<String> arrayList=new ArrayList<String>();

    ListAdapter adapter;
    SearchInterface searchInterface;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    SearchView msearchview;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customsearch);
        mListView=(ListView)findViewById(R.id.list_view);

        preferences = PreferenceManager.getDefaultSharedPreferences(customsearchview.this);
        editor = preferences.edit();

        // Loaded once and applied to the query text below.
        typeface = Typeface.createFromAsset(getAssets(),"font/DroidSerif.ttf");

        msearchview=(SearchView)findViewById(R.id.search);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(customsearchview.this, ProductItems.class);
                // Tapping row 1 of ["ring", "rings"] sends menuname "searchfor-rings"; the "''"
                // values that follow are literal two-quote strings, not empty strings.
                intent.putExtra("menuname", "searchfor-" + arrayList.get(position));
                intent.putExtra("filterstate","no");
                intent.putExtra("menuname1","''");
                intent.putExtra("family","''");
                intent.putExtra("metal","''");
                intent.putExtra("metalcolor","''");
                intent.putExtra("gemstones","''");
                intent.putExtra("stonecolor","''");
                intent.putExtra("shape","''");
                intent.putExtra("brthmonth","''");
                intent.putExtra("location","''");
                intent.putExtra("sort","''");
                intent.putExtra("from","''");
                // stockwise "1,1" and psizemax "50" are the only filter values here that are not
                // placeholders, and the submit path sends the same ones.
                intent.putExtra("stockwise","1,1");
                intent.putExtra("stonesetting","''");
                intent.putExtra("to","''");
                intent.putExtra("search","");
                intent.putExtra("size","''");
                intent.putExtra("psizemax","50");
                startActivity(intent);
                // Closing this activity means pressing back in ProductItems does not return to the
                // search screen.
                finish();
            }
        });

        // The field is expanded and kept expanded before clearFocus, so it is visible but starts
        // without focus.
        msearchview.setActivated(true);
        msearchview.setQueryHint("Search");
        msearchview.onActionViewExpanded(); // Enables the search field
        msearchview.setIconified(false); // Keeps the widget expanded
        msearchview.clearFocus();

        // search_src_text is the SearchView's own text field, reached by id so its colour and font
        // can be set.
        TextView searchText=(TextView)msearchview.findViewById(R.id.search_src_text);
        searchText.setTextColor(Color.parseColor("#222222"));
        searchText.setTypeface(typeface);
        msearchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(customsearchview.this, ProductItems.class);

                intent.putExtra("menuname", "searchfor-" + query);
                intent.putExtra("filterstate","no");
                intent.putExtra("menuname1","''");
                intent.putExtra("family","''");
                intent.putExtra("metal","''");
                intent.putExtra("metalcolor","''");
                intent.putExtra("gemstones","''");
                intent.putExtra("stonecolor","''");
                intent.putExtra("shape","''");
                intent.putExtra("brthmonth","''");
                intent.putExtra("location","''");
                intent.putExtra("sort","''");
                intent.putExtra("from","''");
                intent.putExtra("stockwise","1,1");
                intent.putExtra("stonesetting","''");
                intent.putExtra("to","''");
                intent.putExtra("search","");
                intent.putExtra("size","''");
                intent.putExtra("psizemax","50");
                startActivity(intent);
                finish();

                // Returning false leaves SearchView free to run its default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty field installs a new adapter over the emptied list and sends no
                // request; any reply still pending carries a keyword other than "", so it is
                // discarded.
                if(newText.length()==0){
                    arrayList.clear();
                    adapter = new ListAdapter(customsearchview.this, arrayList, searchInterface);
                    mListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else {
                    // Every non-empty change starts its own request, and a completed request for
                    // the query still in the field replaces the whole list.
                    new GetMenu("search", newText).execute();

                }
                return false;
            }
        });
    }

    /**
     * A one-shot task that keeps the method name and the text it was created for; the execute()
     * arguments are not read.
     */
    class GetMenu extends AsyncTask<String, Void, String> {

        String methodname,keyword;

        GetMenu(String method,String keyword) {

            this.methodname = method;
            this.keyword = keyword;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread, so the blocking web-service call does not stall the UI.
            WebserviceCall webserviceCall = new WebserviceCall();

            String response = webserviceCall.callMethod(methodname, keyword);


            return response;
        }


        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("response",response.toString());
            // A reply to an earlier query than the one now in the field is dropped.
            if (!keyword.equals(msearchview.getQuery().toString())) {
                // After typing "ri" and then "rin", a late reply for "ri" ends here, leaving the
                // "rin" results in place.
                return;
            }

            try {

                // The reply must be a JSON array of objects, each with a string "searchname";
                // anything else throws JSONException and goes to the catch below.
                JSONArray jsonArray = new JSONArray(response);
                // Show only the suggestions for the current query
                arrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobj = jsonArray.getJSONObject(i);
                    arrayList.add(jsonobj.getString("searchname"));

                }
                // A new adapter is built over the refilled list for every accepted reply.
                adapter = new ListAdapter(customsearchview.this, arrayList, searchInterface);
                mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
