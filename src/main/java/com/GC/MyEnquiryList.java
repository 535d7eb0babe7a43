/*
 * Shows the user's orders as an expandable list, with one group per order showing its date, number
 * and total, and one child row per ordered item. onCreateView checks the network and calls
 * getenquirydata. That method POSTs the UserId stored in default preferences with Volley. On reply
 * it builds listDataHeader, a list of 'orderdate-OrderNo-OrderTotal' strings, and listDataChild,
 * which maps each of those same strings to its item models. Both collections go to the inner
 * MyEnquiryAdapter, which splits the key back into three parts for the group row and formats each
 * model for the child row. Replies without order lines switch to the no-item layout, and HTML or
 * malformed replies raise an error toast.
 */
package com.GC;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyEnquiryList extends Fragment{
	TextView textlog;
	LinearLayout mLinearLayoutdata;

	/**
	 * Shown in place of mLinearLayoutdata when there are no order lines; wherever the code sets
	 * one of the two, it sets the other to the opposite state.
	 */
	LinearLayout mLinearLayoutNOitem;

	/**
	 * Font loaded from assets in onCreateView and applied to textlog.
	 */
	Typeface face2;

	ExpandableListView mExpandableListView;
	/**
	 * Group keys in display order. The same concatenated string is the key into listDataChild, so
	 * both must be built with identical concatenation or a group finds no children.
	 */
	List<String> listDataHeader;
	HashMap<String, List<MyEnquiryModel>> listDataChild;

	MyEnquiryAdapter adapter;
	SharedPreferences preferences;

	/**
	 * OrderNo of the previously read line. A header is added only when the next line's OrderNo
	 * differs, so only consecutive lines of one order share a header. The value is kept across
	 * outer array elements and cleared at the start of each load.
	 */
	String previousOrderNo ="";
	@Override
	@SuppressLint("WorldReadableFiles")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		 View view= inflater.inflate(R.layout.myenquirylist,null);
		textlog=(TextView)view.findViewById(R.id.textlog);
		mExpandableListView=(ExpandableListView)view.findViewById(R.id.listview);
		mLinearLayoutdata=(LinearLayout)view.findViewById(R.id.myenquirylistlay);
		mLinearLayoutNOitem=(LinearLayout)view.findViewById(R.id.noproductfound);
		face2=Typeface.createFromAsset(getActivity().getAssets(), "font/DroidSerif.ttf");

		preferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Without a connection no request is sent and only the error toast appears.
		if(hasConnection()){
			getenquirydata(view);

		}else{
			new ErrorToast(getActivity(), view, "No Internet connection");
		}
		textlog.setTypeface(face2);


		return view;
	}
	/**
	 * Pattern '0.00' always gives two decimals and at least one integer digit: 1.5 gives '1.50'
	 * and 0.25 gives '0.25'. It is used for the weights in child rows.
	 */
	DecimalFormat weightFormat=new DecimalFormat("0.00");
	/**
	 * Shows a non-cancelable progress dialog, queues the POST and returns at once. All list
	 * building happens later in onResponse, which Volley calls on the main thread. Both callbacks
	 * dismiss the dialog.
	 */
	public void getenquirydata(final View view){

		final ProgressDialog pDialog = new ProgressDialog(getActivity());
		pDialog.setCancelable(false);
		pDialog.show();
		// Swaps the dialog's content for the customprogressbar layout and makes its loader
		// visible.
		pDialog.setContentView(R.layout.customprogressbar);
		pDialog.findViewById(R.id.material_design_linear_scale_progress_loader).setVisibility(View.VISIBLE);

		StringRequest jsonObjectRequest=new StringRequest(Request.Method.POST,"https://www.store.example/webservices/MyAccount.aspx?",new Response.Listener<String>(){
			@Override
			public void onResponse(String s) {
				pDialog.dismiss();

				// A fragment that has left its activity has nothing to show the reply in.
				if(s!=null && isAdded())
				{
					Log.d("response.::::", s);
					try {

						// A server error page comes back as HTML rather than JSON, so this text
						// check catches it before any parsing.
						if(s.contains("<!DOCTYPE html>"))
						{
							new ErrorToast(getActivity(),view, "Internal Error!");
						}else{
							// Only replies that mention Orderitemdetails are parsed. Any other
							// text, such as an empty array '[]', goes to the no-item layout below.
							if(s.contains("Orderitemdetails"))
							{
								// Fresh collections and a cleared previousOrderNo on each load, so
								// a second load never appends to the first load's groups.
								listDataHeader=new ArrayList<String>();
								listDataChild=new HashMap<String, List<MyEnquiryModel>>();
								previousOrderNo="";

								// The reply must be a JSON array of objects, each holding an
								// Orderitemdetails array of lines. Any missing key makes getString
								// or getJSONArray throw JSONException, which is caught below.
								JSONArray mJsonArray=new JSONArray(s);

								for(int i=0;i<mJsonArray.length();i++)
								{
									JSONObject obj=mJsonArray.getJSONObject(i);
									JSONArray jsonArray=obj.getJSONArray("Orderitemdetails");

									// Example: lines whose OrderNo values are 7, 7 and 8 add
									// headers for 7 and 8 only.
									for(int j=0;j<jsonArray.length();j++)
									{
										JSONObject orderLine=jsonArray.getJSONObject(j);
										if(!previousOrderNo.equals(orderLine.getString("OrderNo")))
										{
											listDataHeader.add(orderLine.getString("orderdate")+"-"+orderLine.getString("OrderNo")+"-"+orderLine.getString("OrderTotal"));
										}

										previousOrderNo =orderLine.getString("OrderNo");
									}
									// For every header gathered so far, scans this outer element's
									// lines and collects those whose rebuilt key equals the
									// header. listchild is new for each header in each outer pass.
									// put replaces any list already stored under that key. A
									// header with no matching line in this pass keeps its stored
									// list.
									for (int k = 0; k < listDataHeader.size(); k++) {
										List<MyEnquiryModel> listchild = new ArrayList<MyEnquiryModel>() ;
										for (int l = 0; l < jsonArray.length(); l++) {
											JSONObject object=jsonArray.getJSONObject(l);
											MyEnquiryModel model=new MyEnquiryModel();
											if (listDataHeader.get(k).equals(object.getString("orderdate")+"-"+object.getString("OrderNo")+"-"+object.getString("OrderTotal"))) {

												model.setItem(object.getString("Item"));
												model.setSKU(object.getString("SKU"));
												model.setTotalamount(object.getString("totalamount"));
												model.setQty(object.getString("Qty"));
												model.setPrice(object.getString("Price"));
												model.setMetalname(object.getString("metal"));
												model.setNtwt(object.getString("netwt"));
												model.setSize(object.getString("size"));
												model.setDiwt(object.getString("diawt"));
												model.setDiwtpcs(object.getString("diapcs"));
												model.setCswt(object.getString("cswt"));
												model.setCswtpcs(object.getString("cspcs"));
												listchild.add(model);
												// Called after each add with the same list object,
												// so from the first match onward the map holds the
												// growing list.
												listDataChild.put(listDataHeader.get(k), listchild);
											}
										}
									}
								}
								FragmentActivity activity=getActivity();
								// The adapter keeps references to both collections, which are
								// complete before it is attached.
								MyEnquiryAdapter adapter=new MyEnquiryAdapter(activity, listDataHeader, listDataChild);
								mExpandableListView.setAdapter(adapter);
								// No built-in indicator is shown; the arrow image in the group
								// layout shows the expanded state instead.
								mExpandableListView.setGroupIndicator(null);

								// Zero headers means every outer element had an empty
								// Orderitemdetails array.
								if(listDataHeader.size()==0)
								{
									mLinearLayoutdata.setVisibility(View.GONE);
									mLinearLayoutNOitem.setVisibility(View.VISIBLE);
									Toast toast = Toast.makeText(activity, "No item found", Toast.LENGTH_LONG);
									toast.show();
								}else{
									mLinearLayoutdata.setVisibility(View.VISIBLE);
									mLinearLayoutNOitem.setVisibility(View.GONE);
								}
							}else{
								mLinearLayoutdata.setVisibility(View.GONE);
								mLinearLayoutNOitem.setVisibility(View.VISIBLE);
							}

						}

					} catch (JSONException e) {
						//If an error occurs, this prints the error to the log and tells the user
						e.printStackTrace();
						new ErrorToast(getActivity(),view, "Internal Error!");
						pDialog.dismiss();

					}
				}else{
					pDialog.dismiss();

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Network and HTTP failures only log and close the dialog; the layouts keep
				// whatever visibility they had.
				volleyError.printStackTrace();
				pDialog.dismiss();
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", preferences.getString("UserId", null));
				Log.d("Params.:::", "" + params);
				return params;
			}
		};

		// Each load goes to the network rather than to Volley's cache. The retry policy sets a
		// 500000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
		jsonObjectRequest.setShouldCache(false);
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The request runs on the shared queue held by the Controller singleton.
		Controller.getInstance().addToRequestQueue(jsonObjectRequest);
	}

	/**
	 * Group position indexes _listDataHeader, and that header string is the key into
	 * _listDataChild for the group's items.
	 */
	public class MyEnquiryAdapter extends BaseExpandableListAdapter{
		private Context _context;
		private List<String> _listDataHeader; // header titles
		// child items keyed by header title
		private HashMap<String, List<MyEnquiryModel>> _listDataChild;
		Typeface face2;

		ProgressDialog progressDialog;
		public MyEnquiryAdapter(Context context, List<String> listDataHeader2,
								HashMap<String, List<MyEnquiryModel>> listDataChild2) {
			this._context = context;
			this._listDataHeader = listDataHeader2;
			this._listDataChild = listDataChild2;
			// Font loaded once per adapter and applied to every row it binds.
			face2=Typeface.createFromAsset(context.getAssets(),"font/DroidSerif.ttf");

		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// The child count is the size of the list stored under the group's header string.
			return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this._listDataHeader.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Positions serve as ids, and hasStableIds() reports false to match.
			return groupPosition;
		}

		@Override
		public View getGroupView( int groupPosition, boolean isExpanded, View retView,
								  ViewGroup parent) {

			String header=(String) getGroup(groupPosition);


			// A recycled row is reused when one is passed in; every field below is rewritten so
			// that no values from the group it showed before remain.
			if (retView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				retView = infalInflater.inflate(R.layout.listgroupmyeqquirylist, null);
			}


			TextView enquiryDateTitle = (TextView)retView.findViewById(R.id.enquirydatetitle);
			TextView enquiryDate = (TextView)retView.findViewById(R.id.enquirydate);
			TextView enquiryNoTitle = (TextView)retView.findViewById(R.id.enquirynotitle);
			TextView enquiryNo = (TextView)retView.findViewById(R.id.enquiryno);
			TextView totalAmountTitle = (TextView)retView.findViewById(R.id.Totalamounttitle);
			TextView totalAmount = (TextView)retView.findViewById(R.id.Totalamount);
			ImageView arrow=(ImageView)retView.findViewById(R.id.imageView7);



			enquiryDateTitle.setTypeface(face2);
			enquiryDate.setTypeface(face2);

			enquiryNoTitle.setTypeface(face2);
			enquiryNo.setTypeface(face2);

			totalAmountTitle.setTypeface(face2);
			totalAmount.setTypeface(face2);
			// Splits the key built in getenquirydata. For example, 'D-1001-250.5' gives 'D',
			// '1001' and '250.5'. Part 2 must parse as a double.
			String headerParts[]=header.split("-");





			enquiryDate.setText(headerParts[0]);
			enquiryNo.setText(headerParts[1]);
			// With '##.00' there are always two decimals but no forced integer digit: 250.5 gives
			// '250.50' and 0.5 gives '.50'.
			DecimalFormat priceFormat=new DecimalFormat("##.00");
			totalAmount.setText("$ "+priceFormat.format(Double.parseDouble(headerParts[2])));



			// Rotation is set in both branches because the row may be recycled from a group in the
			// other state.
			if(isExpanded){
				arrow.setRotation(270);
			}else{
				arrow.setRotation(90);
			}

			return retView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return this._listDataChild.get(this._listDataHeader.get(groupPosition))
					.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {

			final MyEnquiryModel model = (MyEnquiryModel) getChild(groupPosition, childPosition);

			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.myenquiryrowitems,
						null);
			}


			final ImageView imageview=(ImageView)convertView.findViewById(R.id.imageview);
			final TextView productsku=(TextView)convertView.findViewById(R.id.productsku);
			final TextView productitem=(TextView)convertView.findViewById(R.id.productitem);

			final TextView productprice=(TextView)convertView.findViewById(R.id.productprice);


			final TextView productqty=(TextView)convertView.findViewById(R.id.productqty);
			final TextView producttotal=(TextView)convertView.findViewById(R.id.producttotal);
			final TextView  Metalname=(TextView)convertView.findViewById(R.id.metalname);
			final TextView  netwt=(TextView)convertView.findViewById(R.id.netwt);
			final TextView  size=(TextView)convertView.findViewById(R.id.size);
			final TextView  diamond=(TextView)convertView.findViewById(R.id.diamond);
			final TextView  Cs=(TextView)convertView.findViewById(R.id.Cs);
			final LinearLayout linearLayoutsize=(LinearLayout)convertView.findViewById(R.id.sizelayout);
			final View sizesep = convertView.findViewById(R.id.sizesep);
			final  View diasep =convertView.findViewById(R.id.diasep);
			final LinearLayout linearLayoutdia=(LinearLayout)convertView.findViewById(R.id.diamondlayout);
			final LinearLayout linearLayoutcs=(LinearLayout)convertView.findViewById(R.id.colorlayout);
			TextView skutitle=(TextView)convertView.findViewById(R.id.skutitle);
			TextView itemtitle=(TextView)convertView.findViewById(R.id.itemtitle);
			TextView pricetitle=(TextView)convertView.findViewById(R.id.pricetitle);
			TextView quantitytitle=(TextView)convertView.findViewById(R.id.quantitytitle);
			TextView totaltitle=(TextView)convertView.findViewById(R.id.totaltitle);
			TextView Metaltitle=(TextView)convertView.findViewById(R.id.Metaltitle);
			TextView netwttitle=(TextView)convertView.findViewById(R.id.netwttitle);
			TextView sizetitle=(TextView)convertView.findViewById(R.id.sizetitle);
			TextView diamondtitle=(TextView)convertView.findViewById(R.id.diamondtitle);
			TextView cstitle=(TextView)convertView.findViewById(R.id.cstitle);

			// Builds the image file name from the SKU. Slashes become dashes, then the name is cut
			// to its first 10 characters; for example, 'AB/1234/56789' gives 'AB-1234-56'. The two
			// log lines show the URL before and after the cut.
			String urlimg=model.getSKU().replaceAll("/","-");

			Log.d("urlimgda", "https://www.store.example/upload/products/"+urlimg+".jpg");
			if(urlimg.length()>10) {
				urlimg=urlimg.substring(0,10);
			}
			Log.d("urlimgda", "https://www.store.example/upload/products/"+urlimg+".jpg");

			// Picasso loads asynchronously into the recycled ImageView. The same drawable shows
			// while loading and when the load fails.
			Picasso.with(_context).load("https://www.store.example/upload/products/"+urlimg+".jpg").placeholder(R.drawable.valintenenoimage).error(R.drawable.valintenenoimage).into(imageview);
			DecimalFormat format=new DecimalFormat("##.00");
			productsku.setText(model.getSKU());
			productitem.setText(model.getItem());
			// Price and total must parse as doubles; a price of '1200' shows as '$ 1200.00'.
			productprice.setText("$ "+format.format(Double.parseDouble(model.getPrice())));
			productqty.setText(model.getQty());
			producttotal.setText("$ "+format.format(Double.parseDouble(model.getTotalamount())));
			Metalname.setText(model.getMetalname());
			netwt.setText(model.getNtwt()+" Gms");
			// A size of '-' hides the size row and its separator. Otherwise both are made visible
			// again, since the row may be recycled from one that hid them.
			if (model.getSize().equals("-")) {
				linearLayoutsize.setVisibility(View.GONE);
				sizesep.setVisibility(View.GONE);
			}else{
				linearLayoutsize.setVisibility(View.VISIBLE);
				sizesep.setVisibility(View.VISIBLE);
			}
			size.setText(model.getSize());
			// A diapcs value of '0' hides the diamond row and its separator. The diamond text is
			// still set below while hidden.
			if (model.getDiwtpcs().equals("0")) {
				linearLayoutdia.setVisibility(View.GONE);
				diasep.setVisibility(View.GONE);
			}else{
				linearLayoutdia.setVisibility(View.VISIBLE);
				diasep.setVisibility(View.VISIBLE);
			}
			// A cspcs value of '0' hides colorlayout; this row has no separator to toggle.
			if (model.getCswtpcs().equals("0")) {
				linearLayoutcs.setVisibility(View.GONE);
			}else{
				linearLayoutcs.setVisibility(View.VISIBLE);
			}


			// Each weight gets two decimals plus a pieces count: diawt '0.5' with diapcs '3' shows
			// '0.50 Cts / 3 Pcs'.
			diamond.setText(weightFormat.format(Double.parseDouble(model.getDiwt()))+" Cts / "+model.getDiwtpcs()+" Pcs");
			Cs.setText(weightFormat.format(Double.parseDouble(model.getCswt()))+" Cts / "+model.getCswtpcs()+" Pcs");

			productsku.setTypeface(face2);
			productitem.setTypeface(face2);
			productprice.setTypeface(face2);
			productqty.setTypeface(face2);
			producttotal.setTypeface(face2);
			Metalname.setTypeface(face2);
			netwt.setTypeface(face2);
			size.setTypeface(face2);
			diamond.setTypeface(face2);
			Cs.setTypeface(face2);
			skutitle.setTypeface(face2);
			itemtitle.setTypeface(face2);
			pricetitle.setTypeface(face2);
			quantitytitle.setTypeface(face2);
			totaltitle.setTypeface(face2);
			Metaltitle.setTypeface(face2);
			netwttitle.setTypeface(face2);
			sizetitle.setTypeface(face2);
			diamondtitle.setTypeface(face2);
			cstitle.setTypeface(face2);



			return convertView;
		}
	}
	/**
	 * Returns true only when an active network exists and reports both connected and available;
	 * with no active network it returns false.
	 */
	public boolean hasConnection() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()
				&& activeNetwork.isAvailable()) {
			return true;
		}
		return false;
	}
}
