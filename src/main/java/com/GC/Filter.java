/*
 * Runs a filter screen for a product list: thirteen category tabs each reveal one panel (a price
 * range or a checkbox list), and the chosen values go to ProductItems in a new intent. The
 * checkbox lists arrive as Parcelable lists in the starting intent. Getproduct shows a progress
 * dialog and makes a web-service call, then in onPostExecute binds those lists to twelve
 * BaseAdapter inner classes and checks the rows named in the intent's comma-separated string
 * extras. Each adapter writes through to the activity's shared list and rebuilds a matching
 * comma-joined string field when a checkbox is tapped. Submit, Clear and back each start
 * ProductItems with those strings, the price fields and all twelve lists, then finish this
 * activity.
 */
package com.GC;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * State lives in fields shared by the tab listeners, the button handlers, onBackPressed,
 * Getproduct and the inner adapters. Each category has a Filtertyperowitems list, an adapter and a
 * comma-joined selection string. The adapters are inner classes, so their click handlers assign
 * those selection strings and read face2 directly instead of reporting back through callbacks.
 */
public class Filter extends AppCompatActivity {
	TextView titletext;
	String priceminvalue = "", pricemaxvalue = "";
	EditText mEditTextlowprice, mEditTextMaxPrice;
	/**
	 * Twelve checkbox lists, one per category besides price. After any tab click, the listeners in
	 * onCreate leave exactly one of these lists, or the price layout, visible.
	 */
	ListView mListViewfamilylistview, mListViewjewellerytypelistview,
			mListViewmArrayListmetal, mListViewmArrayListmetalcolor,
			mListViewmArrayListgemstones, mListViewmArrayListstonecolor,
			mListViewmArrayListstoneshape, mListViewmArrayListbirthstone,
			mListViewmArraylocation, mListViewstockwiselistview,
			mListViewstonesettinglistview, mListViewsize;
	String lowdiwt = "";
	String highwt = "";
	/**
	 * Selection strings, one per category. Each starts as the "''" marker, which the submit
	 * handler and onBackPressed compare against to tell an untouched category from one that was
	 * rebuilt. After a checkbox tap an adapter sets it to the checked titles, each followed by a
	 * comma, or to "" when nothing is checked.
	 */
	String familydata = "''";
	String familydata1 = "''";
	String metaldata = "''";
	String metalcolordata = "''";
	String gemstonedata = "''";
	String stonecolordata = "''";
	String stoneshapedata = "''";
	String birthdata = "''";
	String locationdata = "''";
	/**
	 * Stock-wise selection, starting as the pair "1,1". StockWise builds it from each row's
	 * getStat value rather than its title, and the submit handler turns its one-sided forms into
	 * full pairs before sending.
	 */
	String stockwisedata = "1,1";
	String stonesettingdata = "''";
	String sizedata = "''";
	String menuparvalue = "''";
	/**
	 * Jewellery-type selection, rebuilt by JewelleryType and sent under "menuname1"; the incoming
	 * "menuname1" extra seeds it in onPostExecute. menuparvalue itself is only written to the log
	 * in onBackPressed.
	 */
	String menuparvalue1 = "''";
	LinearLayout mTextViewbirth;
	LinearLayout mTextViewprice;
	LinearLayout mLinearLayoutpricelayout;
	LinearLayout mLinearLayoutdiamondlayout;
	LinearLayout mTextViewdiamond;
	LinearLayout mTextViewFamily;
	LinearLayout mTextViewjewellery;
	LinearLayout mTextViewmetal;
	LinearLayout mTextViewmetalcolor;
	LinearLayout mTextViewgemstone;
	LinearLayout mTextViewstonecolor;
	LinearLayout mTextViewstoneshape;
	LinearLayout mTextViewlocation;
	LinearLayout mTextViewstockwise;
	LinearLayout mTextViewstonesetting;
	LinearLayout mTextViewsize;
	/**
	 * Adapters are created in Getproduct.onPostExecute, so they are null while the web call runs;
	 * the pre-selection loops there call notifyDataSetChanged on them right after they are built.
	 */
	FamilyAdapter familyAdapter;
	JewelleryType jewellerytypeAdapter;
	Metal metaladapter;
	MetalColor metalcoloradapter;
	GemStone gemstoneadapter;
	StoneColor stonecoloradapter;
	StoneShape stoneshapeadapter;
	Birth birthadapter;
	Locationvise locationadapter;
	StockWise stockwiseadapter;
	StoneSetting stonesettingadapter;
	Size sizeadapter;
	/**
	 * Token arrays filled by splitting the incoming string extras on commas. Each is read only
	 * inside its own pre-selection loop in onPostExecute.
	 */
	String[] familyarray, jewelleryarray, metalarray, metalcolorarray,
			gemstonearray, stonecolorarray, stoneshapearray, birtharray,
			locationarray, stockwisearray, stonesettingarray, sizearray;

	Button mBUttonSubmit, mBUttoncleardata;
	/**
	 * Row lists per category. onPostExecute replaces all twelve with the lists carried in the
	 * starting intent, and the adapters built from them keep the same list objects. So a tap that
	 * calls set() inside an adapter changes the very list that Submit, Clear and back later put
	 * into the outgoing intent.
	 */
	ArrayList<Filtertyperowitems> mArrayListbirth;
	LinearLayout backkey;
	ArrayList<Filtertyperowitems> mArrayListjewellerytype;
	ArrayList<Filtertyperowitems> mArrayListfamily;
	ArrayList<Filtertyperowitems> mArrayListmetal;
	ArrayList<Filtertyperowitems> mArrayListmetalcolor;
	ArrayList<Filtertyperowitems> mArrayListgemstone;
	ArrayList<Filtertyperowitems> mArrayListstonecolor;
	ArrayList<Filtertyperowitems> mArrayListstoneshape;
	ArrayList<Filtertyperowitems> mArrayListlocation;
	ArrayList<Filtertyperowitems> mArrayListstockwise;
	ArrayList<Filtertyperowitems> mArrayListstonesetting;
	ArrayList<Filtertyperowitems> mArrayListsize;
	Typeface face2;
	/**
	 * Default shared preferences, read for "UserId" in doInBackground and for "familyname" in the
	 * Clear handler.
	 */
	SharedPreferences preferences;
	DecimalFormat decimalFormat = new DecimalFormat("0.000");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter2);
		// face2 is applied to the labels here and to the rows every adapter inflates, so it has to
		// be loaded before any adapter's getView runs, which this order ensures.
		face2 = Typeface.createFromAsset(getAssets(), "font/DroidSerif.ttf");
		backkey = (LinearLayout) findViewById(R.id.backkey);
		// Only these three lists are created here. The other nine stay null until onPostExecute,
		// and all twelve are replaced there by the lists from the intent.
		mArrayListjewellerytype = new ArrayList<Filtertyperowitems>();
		mArrayListfamily = new ArrayList<Filtertyperowitems>();
		mArrayListmetal = new ArrayList<Filtertyperowitems>();
		mEditTextlowprice = (EditText) findViewById(R.id.editTextLowPrice);
		mEditTextMaxPrice = (EditText) findViewById(R.id.editTextHighPrice);
		preferences = PreferenceManager.getDefaultSharedPreferences(Filter.this);
		mListViewfamilylistview = (ListView) findViewById(R.id.familylistview);
		mListViewjewellerytypelistview = (ListView) findViewById(R.id.jewellerytypelistview);
		mListViewmArrayListmetal = (ListView) findViewById(R.id.metallistview);
		mListViewmArrayListmetalcolor = (ListView) findViewById(R.id.metalcolorlistview);
		mListViewmArrayListgemstones = (ListView) findViewById(R.id.gemstoneslistview);
		mListViewmArrayListstonecolor = (ListView) findViewById(R.id.stonecolorlistview);
		mListViewmArrayListstoneshape = (ListView) findViewById(R.id.stoneshapelistview);
		mListViewmArrayListbirthstone = (ListView) findViewById(R.id.birthstonelistview);
		mListViewmArraylocation = (ListView) findViewById(R.id.locationlistview);
		mListViewstockwiselistview = (ListView) findViewById(R.id.stockwiselistview);
		mListViewstonesettinglistview = (ListView) findViewById(R.id.stonesettinglistview);
		mListViewsize = (ListView) findViewById(R.id.sizelistview);
		titletext = (TextView) findViewById(R.id.titletext);
		mEditTextlowprice.setTypeface(face2);
		mEditTextMaxPrice.setTypeface(face2);
		titletext.setTypeface(face2);
		hideKeyboard(Filter.this);

		// Fetch filter data via background task
		new Getproduct().execute();
		hideKeyboard(Filter.this);

		// getStringExtra returns null when "from" is absent, and length() would then throw before
		// the try block, so callers must supply it, even as an empty string. An empty string means
		// no lower price and sets the field to the bare "$ " prefix.
		if (Filter.this.getIntent().getStringExtra("from").length() != 0) {
			try {
				// Rounds to a whole number and makes it text: for "249.6", Math.round gives 250,
				// the cast gives 250.0, and concatenation gives "250.0".
				String value = ""
						+ (double) Math.round(Double
								.parseDouble(getIntent().getStringExtra("from")));
				// Drops the two characters ".0" that the double adds, so "250.0" becomes "250" and
				// the field shows "$ 250". A non-numeric extra, such as the "''" marker the Clear
				// handler sends, makes parseDouble throw; the catch prints it and the field's text
				// is not set here.
				String price = value.substring(0, value.length() - 2);
				mEditTextlowprice.setText("$ " + price);

			} catch (Exception mException) {
				mException.printStackTrace();
			}
		} else {
			mEditTextlowprice.setText("$ ");

		}

		// Same rounding and "$ " prefix for the upper price, and "to" must likewise be present.
		// For "1200.4" the chain gives 1200, then "1200.0", and the field shows "$ 1200".
		if (Filter.this.getIntent().getStringExtra("to").length() != 0) {
			try {
				String value = ""
						+ (double) Math.round(Double
								.parseDouble(getIntent().getStringExtra("to")));
				String price = value.substring(0, value.length() - 2);
				mEditTextMaxPrice.setText("$ " + price);

			} catch (Exception mException) {
				mException.printStackTrace();
			}
		} else {
			mEditTextMaxPrice.setText("$ ");

		}
		hideKeyboard(Filter.this);
		mBUttoncleardata = (Button) findViewById(R.id.clear);
		mBUttonSubmit = (Button) findViewById(R.id.submit);
		mBUttoncleardata.setTypeface(face2);
		mBUttonSubmit.setTypeface(face2);
		// Keeps the "$ " prefix in place when the field is emptied, which is the form the submit
		// and back paths expect, since they strip "$" and trim before sending.
		mEditTextMaxPrice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only a completely empty field is refilled. setText re-enters this watcher, but
				// the new length is 2, so the second pass changes nothing and the recursion stops.
				// Deleting only part of the prefix, such as leaving "$", is not refilled.
				if (mEditTextMaxPrice.getText().length() == 0) {
					mEditTextMaxPrice.setText("$ ");
				}
			}
		});

		mEditTextlowprice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same rule for the lower price: refilling only at length zero is what keeps the
				// re-entrant call from looping.
				if (mEditTextlowprice.getText().length() == 0) {
					mEditTextlowprice.setText("$ ");
				}
			}
		});
		// Labels are final locals because all thirteen tab listeners below capture every one of
		// them to recolor on each click.
		final TextView pricetxt = (TextView) findViewById(R.id.pricetxt);
		pricetxt.setTypeface(face2);
		mTextViewprice = (LinearLayout) findViewById(R.id.price);
		mTextViewdiamond = (LinearLayout) findViewById(R.id.diamond);
		final TextView familytxt = (TextView) findViewById(R.id.familytxt);
		familytxt.setTypeface(face2);
		mTextViewFamily = (LinearLayout) findViewById(R.id.Family);
		final TextView jewellerytxt = (TextView) findViewById(R.id.jewellerytxt);
		jewellerytxt.setTypeface(face2);
		mTextViewjewellery = (LinearLayout) findViewById(R.id.jewellery);
		final TextView metaltxt = (TextView) findViewById(R.id.metaltxt);
		metaltxt.setTypeface(face2);
		mTextViewmetal = (LinearLayout) findViewById(R.id.metal);
		final TextView metalcolortxt = (TextView) findViewById(R.id.metalcolortxt);
		metalcolortxt.setTypeface(face2);
		mTextViewmetalcolor = (LinearLayout) findViewById(R.id.metalcolor);
		final TextView gemstonetxt = (TextView) findViewById(R.id.gemstonestxt);
		gemstonetxt.setTypeface(face2);
		mTextViewgemstone = (LinearLayout) findViewById(R.id.gemstones);
		final TextView stonecolortxt = (TextView) findViewById(R.id.stonecolortxt);
		stonecolortxt.setTypeface(face2);
		mTextViewstonecolor = (LinearLayout) findViewById(R.id.stonecolor);
		final TextView stoneshapetxt = (TextView) findViewById(R.id.stoneshapetxt);
		stoneshapetxt.setTypeface(face2);
		mTextViewstoneshape = (LinearLayout) findViewById(R.id.stoneshape);
		final TextView birthstonetxt = (TextView) findViewById(R.id.bitrhtxt);
		birthstonetxt.setTypeface(face2);
		mTextViewbirth = (LinearLayout) findViewById(R.id.bitrh);
		final TextView locationtxt = (TextView) findViewById(R.id.locationtxt);
		locationtxt.setTypeface(face2);
		mTextViewlocation = (LinearLayout) findViewById(R.id.location);
		final TextView stockwisetxt = (TextView) findViewById(R.id.stockwisetxt);
		stockwisetxt.setTypeface(face2);
		mTextViewstockwise = (LinearLayout) findViewById(R.id.Stockwise);
		final TextView stonesettingtxt = (TextView) findViewById(R.id.stonesettingtxt);
		stonesettingtxt.setTypeface(face2);
		mTextViewstonesetting = (LinearLayout) findViewById(R.id.Stonesetting);
		final TextView sizetxt = (TextView) findViewById(R.id.sizetxt);
		sizetxt.setTypeface(face2);
		mTextViewsize = (LinearLayout) findViewById(R.id.Size);
		mLinearLayoutpricelayout = (LinearLayout) findViewById(R.id.pricelayout);
		mLinearLayoutdiamondlayout = (LinearLayout) findViewById(R.id.diamondlayout);

		// The on-screen back control goes through onBackPressed, so it sends the current
		// selections to ProductItems exactly as the system back key does.
		backkey.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// PRICE
		mTextViewprice.setOnClickListener(new OnClickListener() {

			// Every tab listener follows the same pattern: the chosen label turns #52928c and the
			// other twelve black, the chosen tab gets the strip drawable and the others #E5E5E5,
			// and only its panel stays visible. Adding a category means adding a line to all
			// thirteen listeners. The price tab shows the price layout, whose two fields feed
			// "from" and "to".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#52928c"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundResource(R.drawable.strip);
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.VISIBLE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// FAMILY
		mTextViewFamily.setOnClickListener(new OnClickListener() {

			// Family tab: shows the list that FamilyAdapter fills; its checks rebuild familydata,
			// which goes out under "family".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#52928c"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundResource(R.drawable.strip);
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.VISIBLE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// JEWELLERY TYPE
		mTextViewjewellery.setOnClickListener(new OnClickListener() {

			// Jewellery-type tab: shows the JewelleryType list; its checks rebuild menuparvalue1,
			// which goes out under "menuname1".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#52928c"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundResource(R.drawable.strip);
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.VISIBLE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// METAL
		mTextViewmetal.setOnClickListener(new OnClickListener() {

			// Metal tab: shows the Metal list; its checks rebuild metaldata, sent under "metal"
			// and trimmed of its last comma by the submit handler.
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#52928c"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundResource(R.drawable.strip);
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.VISIBLE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// METAL COLOR
		mTextViewmetalcolor.setOnClickListener(new OnClickListener() {

			// Metal-colour tab: shows the MetalColor list; its checks rebuild metalcolordata, sent
			// under "metalcolor".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#52928c"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundResource(R.drawable.strip);
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.VISIBLE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// GEMSTONE
		mTextViewgemstone.setOnClickListener(new OnClickListener() {

			// Gemstone tab: shows the GemStone list; its checks rebuild gemstonedata, sent under
			// "gemstones".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#52928c"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundResource(R.drawable.strip);
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.VISIBLE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// STONE COLOR
		mTextViewstonecolor.setOnClickListener(new OnClickListener() {

			// Stone-colour tab: shows the StoneColor list; its checks rebuild stonecolordata, sent
			// under "stonecolor".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#52928c"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundResource(R.drawable.strip);
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.VISIBLE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// STONE SHAPE
		mTextViewstoneshape.setOnClickListener(new OnClickListener() {

			// Stone-shape tab: shows the StoneShape list; its checks rebuild stoneshapedata, sent
			// under "shape".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#52928c"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundResource(R.drawable.strip);
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.VISIBLE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// BIRTH STONE
		mTextViewbirth.setOnClickListener(new OnClickListener() {

			// Birth-stone tab: shows the Birth list; its checks rebuild birthdata, sent under
			// "brthmonth".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#52928c"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundResource(R.drawable.strip);
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.VISIBLE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// LOCATION
		mTextViewlocation.setOnClickListener(new OnClickListener() {

			// Location tab: shows the Locationvise list; its checks rebuild locationdata, sent
			// under "location".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#52928c"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundResource(R.drawable.strip);
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.VISIBLE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// STOCK WISE
		mTextViewstockwise.setOnClickListener(new OnClickListener() {

			// Stock-wise tab: shows the StockWise list, whose checks rebuild stockwisedata from
			// each row's stat value rather than its title; it is sent under "stockwise".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#52928c"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundResource(R.drawable.strip);
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.VISIBLE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// STONE SETTING
		mTextViewstonesetting.setOnClickListener(new OnClickListener() {

			// Stone-setting tab: shows the StoneSetting list; its checks rebuild stonesettingdata,
			// sent by Submit and back, while Clear sends the marker instead.
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#52928c"));
				sizetxt.setTextColor(Color.parseColor("#000000"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundResource(R.drawable.strip);
				mTextViewsize.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.VISIBLE);
				mListViewsize.setVisibility(View.GONE);
			}

		});

		// SIZE
		mTextViewsize.setOnClickListener(new OnClickListener() {

			// Size tab: shows the Size list; its checks rebuild sizedata, sent under "size".
			@Override
			public void onClick(View v) {
				pricetxt.setTextColor(Color.parseColor("#000000"));
				familytxt.setTextColor(Color.parseColor("#000000"));
				jewellerytxt.setTextColor(Color.parseColor("#000000"));
				metaltxt.setTextColor(Color.parseColor("#000000"));
				metalcolortxt.setTextColor(Color.parseColor("#000000"));
				gemstonetxt.setTextColor(Color.parseColor("#000000"));
				stonecolortxt.setTextColor(Color.parseColor("#000000"));
				stoneshapetxt.setTextColor(Color.parseColor("#000000"));
				birthstonetxt.setTextColor(Color.parseColor("#000000"));
				locationtxt.setTextColor(Color.parseColor("#000000"));
				stockwisetxt.setTextColor(Color.parseColor("#000000"));
				stonesettingtxt.setTextColor(Color.parseColor("#000000"));
				sizetxt.setTextColor(Color.parseColor("#52928c"));
				mTextViewprice.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewFamily.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewjewellery.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetal.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewmetalcolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewgemstone.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonecolor.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstoneshape.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewbirth.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewlocation.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstockwise.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewstonesetting.setBackgroundColor(Color.parseColor("#E5E5E5"));
				mTextViewsize.setBackgroundResource(R.drawable.strip);
				mLinearLayoutpricelayout.setVisibility(View.GONE);
				mListViewfamilylistview.setVisibility(View.GONE);
				mListViewjewellerytypelistview.setVisibility(View.GONE);
				mListViewmArrayListmetal.setVisibility(View.GONE);
				mListViewmArrayListmetalcolor.setVisibility(View.GONE);
				mListViewmArrayListgemstones.setVisibility(View.GONE);
				mListViewmArrayListstonecolor.setVisibility(View.GONE);
				mListViewmArrayListstoneshape.setVisibility(View.GONE);
				mListViewmArrayListbirthstone.setVisibility(View.GONE);
				mListViewmArraylocation.setVisibility(View.GONE);
				mListViewstockwiselistview.setVisibility(View.GONE);
				mListViewstonesettinglistview.setVisibility(View.GONE);
				mListViewsize.setVisibility(View.VISIBLE);
			}

		});

		// CLEAR: reopen the product list without the selected filters
		mBUttoncleardata.setOnClickListener(new OnClickListener() {

			// Starts ProductItems with the price range, sort, jewellery-type and stone-setting
			// extras set to the "''" marker and "psizemax" fixed at "50", then finishes. The other
			// selection strings and all twelve lists go out as they stand, without the
			// trailing-comma trimming the submit handler does.
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Filter.this, ProductItems.class);
				// A non-empty "menuname" resets family to the marker. With an empty one, family
				// comes from the "familyname" preference, which is null if it was never stored. A
				// missing "menuname" extra makes equals throw.
				if (!getIntent().getStringExtra("menuname").equals("")) {
					familydata = "''";
				} else {
					familydata = preferences.getString("familyname", null);
				}
				intent.putExtra("menuname", getIntent().getStringExtra("menuname"));
				intent.putExtra("menuname1", "''");
				intent.putExtra("family", familydata);
				intent.putExtra("metalcolor", metalcolordata);
				intent.putExtra("gemstones", gemstonedata);
				intent.putExtra("stonecolor", stonecolordata);
				intent.putExtra("shape", stoneshapedata);
				intent.putExtra("brthmonth", birthdata);
				intent.putExtra("location", locationdata);
				intent.putExtra("filterstate", "yes");
				intent.putExtra("sort", "''");
				intent.putExtra("from", "''");
				intent.putExtra("to", "''");
				intent.putExtra("metal", metaldata);
				intent.putExtra("psizemax", "50");
				intent.putExtra("stockwise", stockwisedata);
				intent.putExtra("size", sizedata);
				intent.putExtra("stonesetting", "''");
				// The twelve lists go out under the same keys onPostExecute reads from its
				// starting intent, including the "familyarraylisi" spelling, so the keys must stay
				// in step with that method.
				intent.putParcelableArrayListExtra("familyarraylisi", mArrayListfamily);
				intent.putParcelableArrayListExtra("jewelleryarraylist",
						mArrayListjewellerytype);
				intent.putParcelableArrayListExtra("metalist", mArrayListmetal);
				intent.putParcelableArrayListExtra("metalcolorlist",
						mArrayListmetalcolor);
				intent.putParcelableArrayListExtra("gemstonelist", mArrayListgemstone);
				intent.putParcelableArrayListExtra("stonecolorlist",
						mArrayListstonecolor);
				intent.putParcelableArrayListExtra("stoneshapelist",
						mArrayListstoneshape);
				intent.putParcelableArrayListExtra("birthstonemonthlist",
						mArrayListbirth);
				intent.putParcelableArrayListExtra("locationlist", mArrayListlocation);
				intent.putParcelableArrayListExtra("stockwiselist", mArrayListstockwise);
				intent.putParcelableArrayListExtra("stonesettinglist",
						mArrayListstonesetting);
				intent.putParcelableArrayListExtra("sizelist", mArrayListsize);
				// finish() after startActivity removes this screen, so the new ProductItems
				// replaces it instead of sitting above it.
				startActivity(intent);
				finish();
			}
		});

		// SUBMIT: reopen the product list with the selected filters
		mBUttonSubmit.setOnClickListener(new OnClickListener() {

			// Trims three selection strings, fixes up the stock-wise pair, then sends every
			// selection, the price range and the twelve lists to ProductItems and finishes.
			@Override
			public void onClick(View v) {
				// drop the trailing comma of each selection list
				if (!familydata.equals("''")) {
					// The try covers a category whose checks were all cleared: the adapter leaves
					// "", and "".substring(0, -1) throws StringIndexOutOfBoundsException, an
					// IndexOutOfBoundsException, so "" is sent. For "Ring,Pendant," the result is
					// "Ring,Pendant".
					try {
						familydata = familydata.substring(0,
								familydata.length() - 1);
					} catch (IndexOutOfBoundsException e) {
					}
				}
				// Only family, metal and jewellery type are trimmed in this handler; the other
				// selection strings are sent with their trailing comma.
				if (!metaldata.equals("''")) {
					try {
						metaldata = metaldata.substring(0, metaldata.length() - 1);
					} catch (IndexOutOfBoundsException e) {
					}
				}
				// Runs the trim on the shared field itself, so a second press of Submit, if it
				// happened before finish took effect, would cut one more character.
				if (!menuparvalue1.equals("''")) {
					try {
						menuparvalue1 = menuparvalue1.substring(0,
								menuparvalue1.length() - 1);
					} catch (IndexOutOfBoundsException e) {
					}
				}
				Intent intent = new Intent(Filter.this, ProductItems.class);
				intent.putExtra("menuname", getIntent().getStringExtra("menuname"));
				intent.putExtra("menuname1", menuparvalue1);
				intent.putExtra("family", familydata);
				intent.putExtra("metalcolor", metalcolordata);
				intent.putExtra("gemstones", gemstonedata);
				intent.putExtra("stonecolor", stonecolordata);
				intent.putExtra("shape", stoneshapedata);
				intent.putExtra("brthmonth", birthdata);
				intent.putExtra("location", locationdata);
				intent.putExtra("filterstate", "yes");
				// sort and psizemax pass through unchanged from the intent that opened this
				// screen.
				intent.putExtra("sort", getIntent().getStringExtra("sort"));
				// Strips the "$ " prefix that onCreate and the text watchers keep at the start of
				// both price fields, typed over or not. For "$ 250" or "250" this sends "250".
				intent.putExtra("from", mEditTextlowprice.getText().toString()
						.replace("$", "").trim());
				intent.putExtra("to", mEditTextMaxPrice.getText().toString()
						.replace("$", "").trim());
				intent.putExtra("metal", metaldata);
				// Turns StockWise's one-sided results into two-part values: only the first row
				// checked gives "1,", sent as "1,0"; ",1" becomes "0,1"; an empty string becomes
				// "0,0". Any other value, such as the starting "1,1", is sent as it is.
				if (stockwisedata.equalsIgnoreCase("1,")) {
					stockwisedata = "1,0";
				} else if (stockwisedata.equalsIgnoreCase(",1")) {
					stockwisedata = "0,1";
				} else if (stockwisedata.equalsIgnoreCase("")) {
					stockwisedata = "0,0";
				}
				intent.putExtra("stockwise", stockwisedata);
				intent.putExtra("stonesetting", stonesettingdata);
				intent.putExtra("size", sizedata);
				// psizemax is copied from the starting intent here, whereas Clear always sends
				// "50".
				intent.putExtra("psizemax", getIntent().getStringExtra("psizemax"));
				intent.putParcelableArrayListExtra("familyarraylisi", mArrayListfamily);
				intent.putParcelableArrayListExtra("jewelleryarraylist",
						mArrayListjewellerytype);
				intent.putParcelableArrayListExtra("metalist", mArrayListmetal);
				intent.putParcelableArrayListExtra("metalcolorlist",
						mArrayListmetalcolor);
				intent.putParcelableArrayListExtra("gemstonelist", mArrayListgemstone);
				intent.putParcelableArrayListExtra("stonecolorlist",
						mArrayListstonecolor);
				intent.putParcelableArrayListExtra("stoneshapelist",
						mArrayListstoneshape);
				intent.putParcelableArrayListExtra("birthstonemonthlist",
						mArrayListbirth);
				intent.putParcelableArrayListExtra("locationlist", mArrayListlocation);
				intent.putParcelableArrayListExtra("stockwiselist", mArrayListstockwise);
				intent.putParcelableArrayListExtra("stonesettinglist",
						mArrayListstonesetting);
				intent.putParcelableArrayListExtra("sizelist", mArrayListsize);
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Rebuilds familydata from the checked rows of mArrayListfamily, prepending each title and
		// a comma onto the "''" marker rather than onto an empty string as the adapters do, then
		// drops the final character. The rebuild runs only when familydata has left the marker,
		// through an adapter tap or pre-selection.
		if (!familydata.equals("''")) {
			familydata = "''";

			for (int i = 0; i < mArrayListfamily.size(); i++) {
				if (mArrayListfamily.get(i).getState()) {
					familydata = mArrayListfamily.get(i).getTitle() + ","
							+ familydata;
				}
			}
			familydata = familydata.substring(0, familydata.length() - 1);

		}

		// The explicit "" checks do what the try blocks do in the submit handler: substring(0, -1)
		// on an empty string would throw and end the back press with an exception.
		if (!metaldata.equals("''")) {
			if (!metaldata.equals(""))
				metaldata = metaldata.substring(0, metaldata.length() - 1);

		}
		if (!menuparvalue1.equals("''")) {
			if (!menuparvalue1.equals(""))
				menuparvalue1 = menuparvalue1.substring(0,
						menuparvalue1.length() - 1);

		}
		// Logs the three strings after trimming, which is the form sent below.
		Log.d("familydata", "" + familydata);
		Log.d("menuparvalue", "" + menuparvalue);
		Log.d("metaldata", "" + metaldata);
		Intent intent = new Intent(Filter.this, ProductItems.class);
		intent.putExtra("menuname", getIntent().getStringExtra("menuname"));
		intent.putExtra("menuname1", menuparvalue1);
		intent.putExtra("filterstate", "yes");
		intent.putExtra("family", familydata);
		intent.putExtra("sort", getIntent().getStringExtra("sort"));
		intent.putExtra("from", mEditTextlowprice.getText().toString()
				.replace("$", "").trim());
		intent.putExtra("to", mEditTextMaxPrice.getText().toString()
				.replace("$", "").trim());
		intent.putExtra("metal", metaldata);
		intent.putExtra("metalcolor", metalcolordata);
		intent.putExtra("gemstones", gemstonedata);
		intent.putExtra("stonecolor", stonecolordata);
		intent.putExtra("shape", stoneshapedata);
		intent.putExtra("brthmonth", birthdata);
		intent.putExtra("location", locationdata);
		intent.putExtra("stonesetting", stonesettingdata);
		// Unlike the submit handler, the stock-wise string is sent as built, so "1," stays "1,".
		intent.putExtra("stockwise", stockwisedata);
		intent.putExtra("size", sizedata);
		intent.putExtra("psizemax", getIntent().getStringExtra("psizemax"));
		intent.putParcelableArrayListExtra("familyarraylisi", mArrayListfamily);
		intent.putParcelableArrayListExtra("jewelleryarraylist",
				mArrayListjewellerytype);
		intent.putParcelableArrayListExtra("metalist", mArrayListmetal);
		intent.putParcelableArrayListExtra("metalcolorlist",
				mArrayListmetalcolor);
		intent.putParcelableArrayListExtra("gemstonelist", mArrayListgemstone);
		intent.putParcelableArrayListExtra("stonecolorlist",
				mArrayListstonecolor);
		intent.putParcelableArrayListExtra("stoneshapelist",
				mArrayListstoneshape);
		intent.putParcelableArrayListExtra("birthstonemonthlist",
				mArrayListbirth);
		intent.putParcelableArrayListExtra("locationlist", mArrayListlocation);
		intent.putParcelableArrayListExtra("stockwiselist", mArrayListstockwise);
		intent.putParcelableArrayListExtra("stonesettinglist",
				mArrayListstonesetting);
		intent.putParcelableArrayListExtra("sizelist", mArrayListsize);
		startActivity(intent);
		finish();

	}

	/**
	 * Hides the soft keyboard by asking the input method manager to close input for the window of
	 * the activity's focused view. onCreate calls it several times while the screen fills in.
	 */
	public void hideKeyboard(Activity activity) {
		InputMethodManager mInputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		// With nothing focused, a new unattached View stands in so getWindowToken is called on an
		// object rather than on null.
		if (null == view)
			view = new View(activity);
		mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	// calls the gallery web service, then binds the filter lists passed in the intent
	class Getproduct extends AsyncTask<String, Void, String> {

		/**
		 * The dialog is built with the activity as its context when the task object is
		 * constructed, before execute; it is shown in onPreExecute and dismissed at the end of
		 * onPostExecute.
		 */
		final ProgressDialog pDialog = new ProgressDialog(Filter.this);
		ProgressDialog mDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog.setCancelable(false);
			pDialog.show();
			pDialog.setContentView(R.layout.customprogressbar);
			pDialog.findViewById(R.id.material_design_linear_scale_progress_loader).setVisibility(View.VISIBLE);
		}
		
		@Override
		protected String doInBackground(String... strings) {
			String Customer_ID = "0",status = "";
			// The customer id stays "0" when no "UserId" preference is stored.
			if (preferences.getString("UserId", null) != null) {
				Customer_ID = preferences.getString("UserId", null);
			}
			status = new WebserviceCall().callMethod("ProductGalleryBindAndroid", Customer_ID, getIntent()
					.getStringExtra("menuname"), "''", "''", "''", "''", "''",
					"''", "''", "''", "''", "''", "''", "''", "''", "1,1",
					"''", "''", "''");

			return status;

		}

		@Override
		protected void onPostExecute(String status) {
			super.onPostExecute(status);

			// Each getParcelableArrayListExtra result replaces the field, and the adapter keeps
			// that same list. A missing key gives null, and the adapter's getCount would then
			// throw on size().
			mArrayListfamily = getIntent().getParcelableArrayListExtra(
					"familyarraylisi");
			// The adapter is built only after the field is reassigned, so adapter and activity
			// share one list; building it earlier would bind the list created in onCreate instead.
			familyAdapter = new FamilyAdapter(Filter.this, mArrayListfamily);
			mListViewfamilylistview.setAdapter(familyAdapter);
			// jewellery type list
			mArrayListjewellerytype = getIntent().getParcelableArrayListExtra(
					"jewelleryarraylist");
			jewellerytypeAdapter = new JewelleryType(Filter.this,
					mArrayListjewellerytype);
			mListViewjewellerytypelistview.setAdapter(jewellerytypeAdapter);
			// metal list
			mArrayListmetal = getIntent()
					.getParcelableArrayListExtra("metalist");
			metaladapter = new Metal(Filter.this, mArrayListmetal);
			mListViewmArrayListmetal.setAdapter(metaladapter);
			// metal color list
			mArrayListmetalcolor = getIntent().getParcelableArrayListExtra(
					"metalcolorlist");
			metalcoloradapter = new MetalColor(Filter.this, mArrayListmetalcolor);
			mListViewmArrayListmetalcolor.setAdapter(metalcoloradapter);
			// gemstone list
			mArrayListgemstone = getIntent().getParcelableArrayListExtra(
					"gemstonelist");
			gemstoneadapter = new GemStone(Filter.this, mArrayListgemstone);
			mListViewmArrayListgemstones.setAdapter(gemstoneadapter);
			// stone color list
			mArrayListstonecolor = getIntent().getParcelableArrayListExtra(
					"stonecolorlist");
			stonecoloradapter = new StoneColor(Filter.this, mArrayListstonecolor);
			mListViewmArrayListstonecolor.setAdapter(stonecoloradapter);
			// stone shape list
			mArrayListstoneshape = getIntent().getParcelableArrayListExtra(
					"stoneshapelist");
			stoneshapeadapter = new StoneShape(Filter.this, mArrayListstoneshape);
			mListViewmArrayListstoneshape.setAdapter(stoneshapeadapter);
			// birth stone list
			mArrayListbirth = getIntent().getParcelableArrayListExtra(
					"birthstonemonthlist");
			birthadapter = new Birth(Filter.this, mArrayListbirth);
			mListViewmArrayListbirthstone.setAdapter(birthadapter);
			// location list
			mArrayListlocation = getIntent().getParcelableArrayListExtra("locationlist");
			locationadapter = new Locationvise(Filter.this, mArrayListlocation);
			mListViewmArraylocation.setAdapter(locationadapter);
			// stock wise list
			mArrayListstockwise = getIntent().getParcelableArrayListExtra("stockwiselist");
			stockwiseadapter = new StockWise(Filter.this, mArrayListstockwise);
			mListViewstockwiselistview.setAdapter(stockwiseadapter);
			// stone setting list
			mArrayListstonesetting = getIntent().getParcelableArrayListExtra("stonesettinglist");
			stonesettingadapter = new StoneSetting(Filter.this, mArrayListstonesetting);
			mListViewstonesettinglistview.setAdapter(stonesettingadapter);
			// size list
			mArrayListsize = getIntent().getParcelableArrayListExtra("sizelist");
			// Size is the last adapter bound, so all twelve adapters exist before any
			// pre-selection loop calls notifyDataSetChanged.
			sizeadapter = new Size(Filter.this, mArrayListsize);
			mListViewsize.setAdapter(sizeadapter);

			// mark the items already selected in the incoming filters
			if (!getIntent().getStringExtra("family").equals("")) {
				familyarray = getIntent().getStringExtra("family").split(",");
				for (int i = 0; i < familyarray.length; i++) {
					for (int j = 0; j < mArrayListfamily.size(); j++) {
						if (familyarray[i].equalsIgnoreCase(mArrayListfamily
								.get(j).getTitle())) {
							// A new item is built instead of changing the old one, so only title
							// and state carry over; the stock-wise loop below also copies getStat.
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems.setTitle(mArrayListfamily
									.get(j).getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListfamily.set(j, mFiltertyperowitems);
							// notifyDataSetChanged makes the family ListView run getView again,
							// which reads the new state and draws the checked image.
							familyAdapter.notifyDataSetChanged();
							// Each match prepends the title and a comma onto familydata's current
							// value, which still holds its marker. Duplicate tokens, or two rows
							// sharing a title, add the title more than once.
							familydata = mArrayListfamily.get(j).getTitle()
									+ "," + familydata;

						}
					}
				}

			}
			// Jewellery types come from the "menuname1" extra and feed menuparvalue1, the value
			// Submit and back send under the same key.
			if (!getIntent().getStringExtra("menuname1").equals("")) {
				jewelleryarray = getIntent().getStringExtra("menuname1")
						.split(",");
				for (int i = 0; i < jewelleryarray.length; i++) {
					for (int j = 0; j < mArrayListjewellerytype.size(); j++) {
						if (jewelleryarray[i].equalsIgnoreCase(mArrayListjewellerytype
								.get(j).getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems
									.setTitle(mArrayListjewellerytype.get(j)
											.getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListjewellerytype.set(j, mFiltertyperowitems);
							jewellerytypeAdapter.notifyDataSetChanged();
							menuparvalue1 = mArrayListjewellerytype.get(j).getTitle()
									+ "," + menuparvalue1;

						}
					}
				}

			}
			// for metal filter
			if (!getIntent().getStringExtra("metal").equals("")) {
				// Same matching for metals; metaldata collects the matched titles ahead of its
				// marker.
				metalarray = getIntent().getStringExtra("metal").split(",");
				for (int i = 0; i < metalarray.length; i++) {
					for (int j = 0; j < mArrayListmetal.size(); j++) {
						if (metalarray[i].equalsIgnoreCase(mArrayListmetal.get(j)
								.getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems.setTitle(mArrayListmetal.get(j)
									.getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListmetal.set(j, mFiltertyperowitems);
							metaladapter.notifyDataSetChanged();
							metaldata = mArrayListmetal.get(j).getTitle() + ","
									+ metaldata;
						}
					}
				}

			}
			// for metalcolor
			if (!getIntent().getStringExtra("metalcolor").equals("")) {
				// Metal colours are matched the same way into metalcolordata.
				metalcolorarray = getIntent().getStringExtra("metalcolor")
						.split(",");
				for (int i = 0; i < metalcolorarray.length; i++) {
					for (int j = 0; j < mArrayListmetalcolor.size(); j++) {
						if (metalcolorarray[i].equalsIgnoreCase(mArrayListmetalcolor
								.get(j).getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems
									.setTitle(mArrayListmetalcolor.get(j)
											.getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListmetalcolor.set(j, mFiltertyperowitems);
							metalcoloradapter.notifyDataSetChanged();
							metalcolordata = mArrayListmetalcolor.get(j).getTitle()
									+ "," + metalcolordata;

						}
					}
				}

			}
			// for gemstone
			if (!getIntent().getStringExtra("gemstone").equals("")) {
				gemstonearray = getIntent().getStringExtra("gemstone")
						.split(",");
				for (int i = 0; i < gemstonearray.length; i++) {
					for (int j = 0; j < mArrayListgemstone.size(); j++) {
						if (gemstonearray[i].equalsIgnoreCase(mArrayListgemstone.get(
								j).getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems.setTitle(mArrayListgemstone.get(j)
									.getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListgemstone.set(j, mFiltertyperowitems);
							gemstoneadapter.notifyDataSetChanged();
							gemstonedata = mArrayListgemstone.get(j).getTitle()
									+ "," + gemstonedata;

						}
					}
				}

			}
			// for stonecolor
			if (!getIntent().getStringExtra("stonecolor").equals("")) {
				// Stone colours are matched from the "stonecolor" extra into stonecolordata.
				stonecolorarray = getIntent().getStringExtra("stonecolor")
						.split(",");
				for (int i = 0; i < stonecolorarray.length; i++) {
					for (int j = 0; j < mArrayListstonecolor.size(); j++) {
						if (stonecolorarray[i].equalsIgnoreCase(mArrayListstonecolor
								.get(j).getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems.setTitle(mArrayListstonecolor
									.get(j).getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListstonecolor.set(j, mFiltertyperowitems);
							stonecoloradapter.notifyDataSetChanged();
							stonecolordata = mArrayListstonecolor.get(j).getTitle()
									+ "," + stonecolordata;

						}
					}
				}

			}
			// for stoneshape
			if (!getIntent().getStringExtra("shape").equals("")) {
				// The "shape" extra feeds stoneshapedata, which goes back out under "shape".
				stoneshapearray = getIntent().getStringExtra("shape")
						.split(",");
				for (int i = 0; i < stoneshapearray.length; i++) {
					for (int j = 0; j < mArrayListstoneshape.size(); j++) {
						if (stoneshapearray[i].equalsIgnoreCase(mArrayListstoneshape
								.get(j).getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems.setTitle(mArrayListstoneshape
									.get(j).getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListstoneshape.set(j, mFiltertyperowitems);
							stoneshapeadapter.notifyDataSetChanged();
							stoneshapedata = mArrayListstoneshape.get(j)
									.getTitle()
									+ ","
									+ stoneshapedata;

						}
					}
				}

			}
			// for birth
			if (!getIntent().getStringExtra("brthmonth").equals("")) {
				// Birth months come from the "brthmonth" extra and feed birthdata.
				birtharray = getIntent().getStringExtra("brthmonth")
						.split(",");
				for (int i = 0; i < birtharray.length; i++) {
					for (int j = 0; j < mArrayListbirth.size(); j++) {
						if (birtharray[i].equalsIgnoreCase(mArrayListbirth.get(j)
								.getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems.setTitle(mArrayListbirth.get(j)
									.getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListbirth.set(j, mFiltertyperowitems);
							birthadapter.notifyDataSetChanged();
							birthdata = mArrayListbirth.get(j).getTitle() + ","
									+ birthdata;

						}
					}
				}

			}
			// for location
			if (!getIntent().getStringExtra("location").equals("")) {
				// Locations are matched from the "location" extra into locationdata.
				locationarray = getIntent().getStringExtra("location")
						.split(",");
				for (int i = 0; i < locationarray.length; i++) {
					for (int j = 0; j < mArrayListlocation.size(); j++) {
						if (locationarray[i].equalsIgnoreCase(mArrayListlocation
								.get(j).getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems.setTitle(mArrayListlocation.get(j)
									.getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListlocation.set(j, mFiltertyperowitems);
							locationadapter.notifyDataSetChanged();
							locationdata = mArrayListlocation.get(j).getTitle()
									+ "," + locationdata;
						}
					}
				}

			}
			// for stockwise
			if (!getIntent().getStringExtra("stockwise").equals("")) {
				// Stock-wise tokens are matched against row titles, but what gets prepended to
				// stockwisedata is each matched row's getStat value, placed ahead of the "1,1"
				// start value.
				stockwisearray = getIntent().getStringExtra("stockwise").split(
						",");
				for (int i = 0; i < stockwisearray.length; i++) {
					for (int j = 0; j < mArrayListstockwise.size(); j++) {
						if (stockwisearray[i]
								.equalsIgnoreCase(mArrayListstockwise.get(j)
										.getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems.setTitle(mArrayListstockwise.get(j)
									.getTitle());
							mFiltertyperowitems.setState(true);
							// Stock-wise rows keep their stat through the replacement, because
							// StockWise's rebuild and the next step read it; the other categories'
							// replacements set only title and state.
							mFiltertyperowitems.setStat(mArrayListstockwise
									.get(j).getStat());
							mArrayListstockwise.set(j, mFiltertyperowitems);
							stockwiseadapter.notifyDataSetChanged();
							stockwisedata = mArrayListstockwise.get(j).getStat()
									+ "," + stockwisedata;
						}
					}
				}

			}

			// for stonesetting
			if (!getIntent().getStringExtra("stonesetting").equals("")) {
				// Stone settings are matched from the "stonesetting" extra into stonesettingdata.
				stonesettingarray = getIntent().getStringExtra("stonesetting")
						.split(",");
				for (int i = 0; i < stonesettingarray.length; i++) {
					for (int j = 0; j < mArrayListstonesetting.size(); j++) {
						if (stonesettingarray[i]
								.equalsIgnoreCase(mArrayListstonesetting
										.get(j).getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems
									.setTitle(mArrayListstonesetting.get(j)
											.getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListstonesetting.set(j, mFiltertyperowitems);
							stonesettingadapter.notifyDataSetChanged();
							stonesettingdata = mArrayListstonesetting.get(j)
									.getTitle()
									+ ","
									+ stonesettingdata;

						}
					}
				}

			}
			// for size
			if (!getIntent().getStringExtra("size").equals("")) {
				// Sizes are matched from the "size" extra into sizedata.
				sizearray = getIntent().getStringExtra("size").split(",");
				for (int i = 0; i < sizearray.length; i++) {
					for (int j = 0; j < mArrayListsize.size(); j++) {
						if (sizearray[i].equalsIgnoreCase(mArrayListsize.get(j)
								.getTitle())) {
							Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
							mFiltertyperowitems.setTitle(mArrayListsize.get(j)
									.getTitle());
							mFiltertyperowitems.setState(true);
							mArrayListsize.set(j, mFiltertyperowitems);
							sizeadapter.notifyDataSetChanged();
							sizedata = mArrayListsize.get(j).getTitle() + ","
									+ sizedata;

						}
					}
				}

			}
			
			Log.d("stonesetting", stonesettingdata);
			// The dialog closes only after all twelve lists are bound and pre-checked; it was made
			// non-cancelable, so the user cannot dismiss it earlier.
			pDialog.dismiss();
			// Three of the twelve list views are made non-focusable here; the other nine keep
			// their default.
			mListViewmArrayListmetal.setFocusable(false);
			mListViewfamilylistview.setFocusable(false);
			mListViewjewellerytypelistview.setFocusable(false);
		}
	}

	// for size
	public class Size extends BaseAdapter {
		/**
		 * Shares its list object with the activity's mArrayListsize; a set() here is what the
		 * outgoing intent later carries.
		 */
		ArrayList<Filtertyperowitems> mArrayListsize;
		Activity context;

		/**
		 * The context is cast to Activity for getLayoutInflater, so only an Activity may be
		 * passed; onPostExecute passes Filter.this.
		 */
		public Size(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListsize) {

			this.context = (Activity) mContext;
			this.mArrayListsize = mArrayListsize;

		}

		@Override
		public int getCount() {
			return mArrayListsize.size();
		}

		/**
		 * getItem and getItemId return fixed values; rows are read straight from the list by
		 * position instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A new row is inflated on every call and convertView is not reused, so each row's
		 * checkbox image and text colour are set from the list's current state for that position.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListsize.get(position).getTitle());
			mTextView.setTypeface(face2);
			// A checked row gets the checkbox image and #52928c text; an unchecked one gets the
			// unchk image and black text, matching the tab highlight colours.
			if (mArrayListsize.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			// The listener captures position and this row's views, and it reads the list when
			// clicked, so it acts on the current state even after notifyDataSetChanged has redrawn
			// the list.
			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unchecking: the row is replaced with an unchecked copy carrying the same
					// title, the list is redrawn, and sizedata is rebuilt from scratch.
					if (mArrayListsize.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListsize.get(position)
								.getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListsize.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// The rebuild walks the list in order and prepends each checked title with
						// a comma, so with rows [S, M, L] and S and L checked the result is
						// "L,S,", and with none checked it is "". The "''" marker is never
						// restored by a tap.
						sizedata = "";
						for (int k = 0; k < mArrayListsize.size(); k++) {
							if (mArrayListsize.get(k).getState()) {
								sizedata = mArrayListsize.get(k).getTitle()
										+ "," + sizedata;

							}

						}
					} else {

						// Checking mirrors the unchecking branch with state true and the checked
						// image; the rebuild is the same walk over the whole list.
						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListsize.get(position)
								.getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListsize.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						sizedata = "";
						for (int k = 0; k < mArrayListsize.size(); k++) {
							if (mArrayListsize.get(k).getState()) {
								sizedata = mArrayListsize.get(k).getTitle()
										+ "," + sizedata;

							}

						}
					}
					Log.d("dataaaaaaaaa", "" + sizedata);
				}
			});

			return rows;
		}

	}

	// for stonesetting
	public class StoneSetting extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListstonesetting;
		Activity context;

		public StoneSetting(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListstonesetting) {

			this.context = (Activity) mContext;
			this.mArrayListstonesetting = mArrayListstonesetting;

		}

		@Override
		public int getCount() {
			return mArrayListstonesetting.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListstonesetting.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListstonesetting.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unchecking replaces the row with an unchecked copy before the rebuild, so
					// the loop below no longer sees it as checked.
					if (mArrayListstonesetting.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListstonesetting.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListstonesetting.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// Same rebuild as the other lists: checked titles are prepended with
						// commas, giving "" when none is left.
						stonesettingdata = "";
						for (int k = 0; k < mArrayListstonesetting.size(); k++) {
							if (mArrayListstonesetting.get(k).getState()) {
								stonesettingdata = mArrayListstonesetting.get(k)
										.getTitle()
										+ ","
										+ stonesettingdata;

							}

						}
						// A toast shows the rebuilt string after each tap, for example
						// "Prong,Bezel," after checking both rows of [Bezel, Prong].
						Toast.makeText(Filter.this, stonesettingdata, 5000)
								.show();
					} else {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListstonesetting.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListstonesetting.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						stonesettingdata = "";
						for (int k = 0; k < mArrayListstonesetting.size(); k++) {
							if (mArrayListstonesetting.get(k).getState()) {
								stonesettingdata = mArrayListstonesetting.get(k)
										.getTitle()
										+ ","
										+ stonesettingdata;

							}

						}
						// The checking branch shows the same toast, so the user sees the full
						// selection string after either kind of tap.
						Toast.makeText(Filter.this, stonesettingdata, 5000)
								.show();
					}
					Log.d("dataaaaaaaaa", "" + stonesettingdata);
				}
			});

			return rows;
		}

	}

	// for stock wise
	public class StockWise extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListstockwise;
		Activity context;

		public StockWise(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListstockwise) {

			this.context = (Activity) mContext;
			this.mArrayListstockwise = mArrayListstockwise;

		}

		@Override
		public int getCount() {
			return mArrayListstockwise.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListstockwise.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListstockwise.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unchecking: the row becomes an unchecked copy with stat "0", and the string
					// is rebuilt over all rows.
					if (mArrayListstockwise.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListstockwise.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						// An unchecked row carries stat "0", so the rebuild below still writes a
						// value in its place.
						mFiltertyperowitems.setStat("0");
						mArrayListstockwise.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// This rebuild visits every row, checked or not: row 0 is written as its
						// stat and a comma, and each later row's stat is appended. With two rows,
						// unchecking row 1 while row 0 holds "1" gives "1," then "1,0".
						stockwisedata = "";
						for (int k = 0; k < mArrayListstockwise.size(); k++) {
							if (mArrayListstockwise.get(k).getState()) {
								if (k == 0) {
									stockwisedata = mArrayListstockwise.get(k)
											.getStat()
											+ ","
											+ stockwisedata;
								} else {
									stockwisedata = stockwisedata
											+ mArrayListstockwise.get(k)
													.getStat();
								}

							} else {
								// The unchecked case builds the same text as the checked one; the
								// row's position, not its state, decides where its stat goes.
								if (k == 0) {
									stockwisedata = mArrayListstockwise.get(k)
											.getStat()
											+ ","
											+ stockwisedata;
								} else {
									stockwisedata = stockwisedata
											+ mArrayListstockwise.get(k)
													.getStat();
								}

							}

						}

					} else {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListstockwise.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						// A checked row carries stat "1".
						mFiltertyperowitems.setStat("1");
						mArrayListstockwise.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						// This rebuild visits only checked rows and prepends each stat and a
						// comma: checking row 0 alone gives "1,", which the submit handler sends
						// as "1,0".
						stockwisedata = "";
						for (int k = 0; k < mArrayListstockwise.size(); k++) {
							if (mArrayListstockwise.get(k).getState()) {
								stockwisedata = mArrayListstockwise.get(k)
										.getStat()
										+ ","
										+ stockwisedata;
							}

						}

					}
				}
			});

			return rows;
		}

	}

	// for location
	public class Locationvise extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListlocation;
		Activity context;

		public Locationvise(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListlocation) {

			this.context = (Activity) mContext;
			this.mArrayListlocation = mArrayListlocation;

		}

		@Override
		public int getCount() {
			return mArrayListlocation.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListlocation.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListlocation.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unchecking replaces the row with an unchecked copy, redraws, and rebuilds
					// locationdata from the remaining checked rows.
					if (mArrayListlocation.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListlocation.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListlocation.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// Checked titles are prepended with commas, so the last checked row in
						// list order comes first; clearing every row leaves "".
						locationdata = "";
						for (int k = 0; k < mArrayListlocation.size(); k++) {
							if (mArrayListlocation.get(k).getState()) {
								locationdata = mArrayListlocation.get(k)
										.getTitle()
										+ ","
										+ locationdata;

							}

						}
					} else {

						// Checking mirrors the branch above with state true, then runs the same
						// rebuild.
						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListlocation.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListlocation.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						locationdata = "";
						for (int k = 0; k < mArrayListlocation.size(); k++) {
							if (mArrayListlocation.get(k).getState()) {
								locationdata = mArrayListlocation.get(k)
										.getTitle()
										+ ","
										+ locationdata;

							}

						}

					}
				}
			});

			return rows;
		}

	}

	// for birthmonth
	public class Birth extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListbirth;
		Activity context;

		/**
		 * Keeps the list object it is given, the same one the activity stores in mArrayListbirth,
		 * so taps here change what the outgoing intent carries.
		 */
		public Birth(Context mContext, ArrayList<Filtertyperowitems> mArrayListbirth) {

			this.context = (Activity) mContext;
			this.mArrayListbirth = mArrayListbirth;

		}

		@Override
		public int getCount() {
			return mArrayListbirth.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListbirth.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListbirth.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unchecking swaps in an unchecked copy of the row before rebuilding, so the
					// new state is what the loop reads.
					if (mArrayListbirth.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListbirth.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListbirth.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// Rebuilds from scratch: with rows [Jan, Feb, Mar] and Jan and Mar
						// checked, the result is "Mar,Jan,".
						birthdata = "";
						for (int k = 0; k < mArrayListbirth.size(); k++) {
							if (mArrayListbirth.get(k).getState()) {
								birthdata = mArrayListbirth.get(k).getTitle()
										+ ","
										+ birthdata;

							}

						}
					} else {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListbirth.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListbirth.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						birthdata = "";
						for (int k = 0; k < mArrayListbirth.size(); k++) {
							if (mArrayListbirth.get(k).getState()) {
								birthdata = mArrayListbirth.get(k).getTitle()
										+ ","
										+ birthdata;

							}

						}

					}
				}
			});

			return rows;
		}

	}

	// for stoneshape
	public class StoneShape extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListstoneshape;
		Activity context;

		public StoneShape(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListstoneshape) {

			this.context = (Activity) mContext;
			this.mArrayListstoneshape = mArrayListstoneshape;

		}

		@Override
		public int getCount() {
			return mArrayListstoneshape.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListstoneshape.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListstoneshape.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unchecking swaps in an unchecked copy, redraws and rebuilds stoneshapedata.
					if (mArrayListstoneshape.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListstoneshape.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListstoneshape.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// Prepending reverses list order and leaves a trailing comma; this string
						// is sent with that comma, since the submit handler does not trim it.
						stoneshapedata = "";
						for (int k = 0; k < mArrayListstoneshape.size(); k++) {
							if (mArrayListstoneshape.get(k).getState()) {
								stoneshapedata = mArrayListstoneshape.get(k)
										.getTitle()
										+ ","
										+ stoneshapedata;

							}

						}
					} else {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListstoneshape.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListstoneshape.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						stoneshapedata = "";
						for (int k = 0; k < mArrayListstoneshape.size(); k++) {
							if (mArrayListstoneshape.get(k).getState()) {
								stoneshapedata = mArrayListstoneshape.get(k)
										.getTitle()
										+ ","
										+ stoneshapedata;

							}

						}

					}
				}
			});

			return rows;
		}

	}

	// for stonecolor
	public class StoneColor extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListstonecolor;
		Activity context;

		public StoneColor(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListstonecolor) {

			this.context = (Activity) mContext;
			this.mArrayListstonecolor = mArrayListstonecolor;

		}

		@Override
		public int getCount() {
			return mArrayListstonecolor.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListstonecolor.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListstonecolor.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mArrayListstonecolor.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListstonecolor.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListstonecolor.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// Rebuild over the whole list after the row is replaced; with nothing
						// checked the string becomes "".
						stonecolordata = "";
						for (int k = 0; k < mArrayListstonecolor.size(); k++) {
							if (mArrayListstonecolor.get(k).getState()) {
								stonecolordata = mArrayListstonecolor.get(k)
										.getTitle()
										+ ","
										+ stonecolordata;

							}

						}
					} else {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListstonecolor.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListstonecolor.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						stonecolordata = "";
						for (int k = 0; k < mArrayListstonecolor.size(); k++) {
							if (mArrayListstonecolor.get(k).getState()) {
								stonecolordata = mArrayListstonecolor.get(k)
										.getTitle()
										+ ","
										+ stonecolordata;

							}

						}

					}

				}
			});

			return rows;
		}

	}

	// for gemstone
	public class GemStone extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListgemstone;
		Activity context;

		public GemStone(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListgemstone) {

			this.context = (Activity) mContext;
			this.mArrayListgemstone = mArrayListgemstone;

		}

		@Override
		public int getCount() {
			return mArrayListgemstone.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListgemstone.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListgemstone.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mArrayListgemstone.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListgemstone.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListgemstone.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// The unchecked copy is already in the list when this loop runs, so the
						// gemstone just cleared is left out of the rebuilt string.
						gemstonedata = "";
						for (int k = 0; k < mArrayListgemstone.size(); k++) {
							if (mArrayListgemstone.get(k).getState()) {
								gemstonedata = mArrayListgemstone.get(k)
										.getTitle()
										+ ","
										+ gemstonedata;

							}

						}
					} else {

						// Checking mirrors the unchecking branch with state true; the new row is
						// then included by the rebuild.
						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListgemstone.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListgemstone.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						gemstonedata = "";
						for (int k = 0; k < mArrayListgemstone.size(); k++) {
							if (mArrayListgemstone.get(k).getState()) {
								gemstonedata = mArrayListgemstone.get(k)
										.getTitle()
										+ ","
										+ gemstonedata;

							}

						}

					}

				}
			});

			return rows;
		}

	}

	// for metal color
	public class MetalColor extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListmetalcolor;
		Activity context;

		public MetalColor(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListmetalcolor) {

			this.context = (Activity) mContext;
			this.mArrayListmetalcolor = mArrayListmetalcolor;

		}

		@Override
		public int getCount() {
			return mArrayListmetalcolor.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListmetalcolor.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListmetalcolor.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mArrayListmetalcolor.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListmetalcolor.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListmetalcolor.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// Rebuilds metalcolordata from every checked row, prepending each title
						// and a comma.
						metalcolordata = "";
						for (int k = 0; k < mArrayListmetalcolor.size(); k++) {
							if (mArrayListmetalcolor.get(k).getState()) {
								metalcolordata = mArrayListmetalcolor.get(k)
										.getTitle()
										+ ","
										+ metalcolordata;

							}

						}
					} else {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListmetalcolor.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListmetalcolor.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						metalcolordata = "";
						for (int k = 0; k < mArrayListmetalcolor.size(); k++) {
							if (mArrayListmetalcolor.get(k).getState()) {
								metalcolordata = mArrayListmetalcolor.get(k)
										.getTitle()
										+ ","
										+ metalcolordata;

							}

						}

					}

				}
			});

			return rows;
		}

	}

	// for metal
	public class Metal extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListmetal;
		Activity context;

		public Metal(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListmetal) {

			this.context = (Activity) mContext;
			this.mArrayListmetal = mArrayListmetal;

		}

		@Override
		public int getCount() {
			return mArrayListmetal.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListmetal.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListmetal.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mArrayListmetal.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListmetal.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListmetal.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// Rebuild example: rows [Gold, Silver, Platinum] with Gold and Platinum
						// checked give "Platinum,Gold,", which the submit handler turns into
						// "Platinum,Gold".
						metaldata = "";
						for (int k = 0; k < mArrayListmetal.size(); k++) {
							if (mArrayListmetal.get(k).getState()) {
								metaldata = mArrayListmetal.get(k).getTitle()
										+ "," + metaldata;

							}

						}
					} else {

						// Checking swaps in a checked copy, redraws and runs the same rebuild.
						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListmetal.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListmetal.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						metaldata = "";
						for (int k = 0; k < mArrayListmetal.size(); k++) {
							if (mArrayListmetal.get(k).getState()) {
								metaldata = mArrayListmetal.get(k).getTitle()
										+ "," + metaldata;

							}

						}

					}

				}
			});

			return rows;
		}

	}

	// for jewellerytype
	public class JewelleryType extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListjewellerytype;
		Activity context;

		public JewelleryType(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListjewellerytype) {

			this.context = (Activity) mContext;
			this.mArrayListjewellerytype = mArrayListjewellerytype;

		}

		@Override
		public int getCount() {
			return mArrayListjewellerytype.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			// The typeface is set before the title text here, unlike the other adapters; the
			// result is the same.
			mTextView.setTypeface(face2);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListjewellerytype.get(position).getTitle());
			if (mArrayListjewellerytype.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mArrayListjewellerytype.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListjewellerytype.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListjewellerytype.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// A tap overwrites the value seeded from the "menuname1" extra in
						// onPostExecute, replacing it with the currently checked titles only.
						menuparvalue1 = "";
						for (int k = 0; k < mArrayListjewellerytype.size(); k++) {
							if (mArrayListjewellerytype.get(k).getState()) {
								menuparvalue1 = mArrayListjewellerytype.get(k)
										.getTitle()
										+ ","
										+ menuparvalue1;

							}

						}
					} else {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListjewellerytype.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListjewellerytype.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						// Checking runs the same full rebuild, so menuparvalue1 holds every
						// checked type, last in list order first.
						menuparvalue1 = "";
						for (int k = 0; k < mArrayListjewellerytype.size(); k++) {
							if (mArrayListjewellerytype.get(k).getState()) {
								menuparvalue1 = mArrayListjewellerytype.get(k)
										.getTitle()
										+ ","
										+ menuparvalue1;

							}

						}

					}

				}
			});

			return rows;
		}

	}

	// for family
	public class FamilyAdapter extends BaseAdapter {
		ArrayList<Filtertyperowitems> mArrayListfamily;

		Activity context;

		public FamilyAdapter(Context mContext,
				ArrayList<Filtertyperowitems> mArrayListfamily) {

			this.context = (Activity) mContext;
			this.mArrayListfamily = mArrayListfamily;

		}

		@Override
		public int getCount() {
			return mArrayListfamily.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater mLayoutInflater = context.getLayoutInflater();
			View rows = mLayoutInflater.inflate(R.layout.filtertyperowitems,
					null);
			final TextView mTextView = (TextView) rows
					.findViewById(R.id.texttitle);
			final ImageView mimgBox = (ImageView) rows.findViewById(R.id.c);
			mTextView.setText(mArrayListfamily.get(position).getTitle());
			mTextView.setTypeface(face2);
			if (mArrayListfamily.get(position).getState()) {
				mimgBox.setImageResource(R.drawable.checkbox);
				mTextView.setTextColor(Color.parseColor("#52928c"));
			} else {
				mimgBox.setImageResource(R.drawable.unchk);
				mTextView.setTextColor(Color.parseColor("#000000"));
			}

			// Reads the row's state when clicked, so a row checked during pre-selection is
			// unchecked by its first tap.
			mimgBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (mArrayListfamily.get(position).getState()) {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListfamily.get(
								position).getTitle());
						mFiltertyperowitems.setState(false);
						mArrayListfamily.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.unchk);
						mTextView.setTextColor(Color.parseColor("#000000"));
						// After a tap familydata holds "" or titles with a trailing comma, never
						// the marker, so onBackPressed will rebuild it from the list.
						familydata = "";
						for (int k = 0; k < mArrayListfamily.size(); k++) {
							if (mArrayListfamily.get(k).getState()) {
								familydata = mArrayListfamily.get(k).getTitle()
										+ "," + familydata;

							}

						}
					} else {

						Filtertyperowitems mFiltertyperowitems = new Filtertyperowitems();
						mFiltertyperowitems.setTitle(mArrayListfamily.get(
								position).getTitle());
						mFiltertyperowitems.setState(true);
						mArrayListfamily.set(position, mFiltertyperowitems);
						notifyDataSetChanged();
						mimgBox.setImageResource(R.drawable.checkbox);
						mTextView.setTextColor(Color.parseColor("#52928c"));
						// With rows [Ring, Chain] and both checked, the rebuild gives
						// "Chain,Ring,", which the submit handler trims to "Chain,Ring".
						familydata = "";
						for (int k = 0; k < mArrayListfamily.size(); k++) {
							if (mArrayListfamily.get(k).getState()) {
								familydata = mArrayListfamily.get(k).getTitle()
										+ "," + familydata;

							}

						}
					}

				}
			});

			return rows;
		}

	}

}
