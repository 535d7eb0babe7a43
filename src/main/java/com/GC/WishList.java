/*
 * Shows the wishlist saved in the local database as a list of rows, each with its image, weights,
 * size, collection, unit price, quantity and row total, plus a grand total for the list. The
 * activity loads the list once in onCreate and hands the same ArrayList to CartAdapter. Row
 * actions edit that shared list and the database, then call the WishInterface callback so the
 * grand total is rebuilt. The enquiry dialog collects contact details and a message, makejson
 * turns them and the list into a JSON body, and the Enquiry task posts it and, on an accepted
 * reply, clears the wishlist. Back navigation and item removal both read the "classname" extra
 * from the starting intent.
 */
package com.GC;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishList extends AppCompatActivity
{
    /**
     * Toolbar parts are bound in initToolbar, and the two content layouts are switched between the
     * empty-list view and the list view whenever the list size changes.
     */
    LinearLayout mBack,noproductfound,searchlayout,bagelayout,productfound;
    ImageView logo;
    Toolbar mToolbar;
    TextView mTextViewTitle;
    Typeface face2;
    DatabaseHelper dbhelper;
    /**
     * One list instance is shared with CartAdapter, so removals and quantity edits made in rows
     * are seen by finaltotal and makejson without being copied back.
     */
    ArrayList<ProductModel> mArrayListWishLIst;
    CartAdapter cartAdapter;
    ListView mListVIew;
    WishInterface wishinterface;
    SharedPreferences preferences;
    TextView mTextViewFinalTotal,textlog;
    Button mBuutonMakeANENQUERY,mButtonViewCollcetion;
    /**
     * Comma-joined id, quantity and price strings, rebuilt from null on each enquiry submit.
     */
    String procudtid=null,productqty=null,productprice=null;
    /**
     * Pattern "##" prints a whole number with no fraction, used for piece counts; for example 3.0
     * becomes "3".
     */
    DecimalFormat wholeNumberFormat = new DecimalFormat("##");
    /**
     * Pattern "0.00" keeps two decimals, used for stone weights; for example 0.5 becomes "0.50",
     * and a value such as 0.004 becomes "0.00", which rows treat as "no stones".
     */
    DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    /**
     * Pattern "##.000" keeps three decimals, used for the gross weight; for example 5.5 becomes
     * "5.500".
     */
    DecimalFormat threeDecimalFormat = new DecimalFormat("##.000");
    /**
     * Enquiry dialog, created anew on each button press; Enquiry.onPostExecute dismisses it after
     * a successful reply.
     */
    Dialog dialog;

    /**
     * Fields of the enquiry dialog, bound only once the dialog is shown; makejson reads them, so
     * it must run after that.
     */
    EditText mEdiTextName,mEdiTextContactNo,mEditTextEmail,mEdiTextCity,mEdiTextCountry,mEdiTtextMessage;
    Button mBUttonSubmitEnquiry;
    ImageView mIMageVIewCancel;

    /**
     * Sets up the screen in a fixed order: the toolbar first, then preferences, database and font,
     * then the list and totals.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wishlist);

        // Must run before the empty-list check below, which sets mToolbar visibility and would
        // fail with an unset field.
        initToolbar();
        preferences = PreferenceManager.getDefaultSharedPreferences(WishList.this);
        mListVIew = (ListView)findViewById(R.id.wishlistitems);

        dbhelper = new DatabaseHelper(WishList.this);
        face2 = Typeface.createFromAsset(getAssets(), "font/DroidSerif.ttf");

        hideKeyboard(WishList.this);
        // The list is read from the database once here; later row edits keep it and the database
        // in step by hand.
        mArrayListWishLIst = dbhelper.getAllWishlistProduct();

        textlog = (TextView)findViewById(R.id.textlog);
        mTextViewFinalTotal = (TextView)findViewById(R.id.finaltotal);
        mTextViewFinalTotal.setTypeface(face2);

        mBuutonMakeANENQUERY=(Button)findViewById(R.id.button);
        mBuutonMakeANENQUERY.setTypeface(face2);

        textlog.setTypeface(face2);


        productfound = (LinearLayout)findViewById(R.id.productfound);
        noproductfound = (LinearLayout)findViewById(R.id.noproductfound);

        mButtonViewCollcetion = (Button)findViewById(R.id.collectionview);

        // Opens the product listing with a fixed set of filter extras, most passed as the
        // quoted-empty string "''", then finishes so the wishlist is not left on the back stack.
        mButtonViewCollcetion.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WishList.this,ProductItems.class);
                intent.putExtra("menuname","newarrivals");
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
            }
        });

        // Builds and shows a full-screen enquiry dialog, prefilled from stored preferences, whose
        // submit button sends the enquiry.
        mBuutonMakeANENQUERY.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog = new Dialog(WishList.this, android.R.style.Theme_DeviceDefault_Light_DialogWhenLarge_NoActionBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.makeanenquery);

                // The animation style is set on the window before show so it applies to the
                // opening transition.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                // Clears the blur flag so the screen behind is not blurred, and the next call
                // stretches the window to the full screen.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                window.setAttributes(wlp);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.show();

                mEdiTextName = (EditText)dialog.findViewById(R.id.name);
                // A missing preference gives null, and TextView shows null text as empty, so new
                // users get blank fields.
                mEdiTextName.setText(preferences.getString("UserName",null));

                mEdiTextContactNo = (EditText)dialog.findViewById(R.id.mobileno);
                mEdiTextContactNo.setText(preferences.getString("ContactNo",null));

                mEditTextEmail = (EditText)dialog.findViewById(R.id.email);
                mEditTextEmail.setText(preferences.getString("Email",null));

                mEdiTextCity = (EditText)dialog.findViewById(R.id.city);
                mEdiTextCity.setText(preferences.getString("City",null));

                mEdiTextCountry = (EditText)dialog.findViewById(R.id.country);
                mEdiTextCountry.setText(preferences.getString("Country",null));

                mEdiTtextMessage = (EditText)dialog.findViewById(R.id.message);
                mBUttonSubmitEnquiry = (Button)dialog.findViewById(R.id.submit);
                mIMageVIewCancel = (ImageView)dialog.findViewById(R.id.cancel);

                mEdiTextName.setTypeface(face2);
                mEdiTextContactNo.setTypeface(face2);
                mEditTextEmail.setTypeface(face2);
                mEdiTextCity.setTypeface(face2);
                mEdiTextCountry.setTypeface(face2);
                mEdiTtextMessage.setTypeface(face2);

                mIMageVIewCancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });

                // Only the message is checked for content; the other fields are sent as typed.
                mBUttonSubmitEnquiry.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // An empty message sets an error on that field and sends nothing.
                        if (mEdiTtextMessage.getText().toString().length()==0)
                        {
                            mEdiTtextMessage.requestFocus();
                            mEdiTtextMessage.setError("Enter your query");


                        }else
                            {
                            // Sends only when an active network is present; otherwise an error
                            // toast is shown and the dialog stays open.
                            if(hasConnection())
                            {
                                procudtid=null;
                                productqty=null;
                                productprice=null;
                                // Each value is put in front of the growing string, so the list
                                // order is reversed; ids A then B give "B,A,null" before trimming.
                                for (int l=0; l<mArrayListWishLIst.size(); l++)
                                {
                                    procudtid = mArrayListWishLIst.get(l).getId()+","+procudtid;
                                    productqty = mArrayListWishLIst.get(l).getQty()+","+productqty;
                                    productprice = mArrayListWishLIst.get(l).getPrice()+","+productprice;

                                }

                                // strip the trailing ",null" left by the initial null value
                                procudtid = procudtid.substring(0, procudtid.length()-5);
                                productqty = productqty.substring(0, productqty.length()-5);
                                productprice = productprice.substring(0, productprice.length()-5);

                                //make json
                                String data = makejson();
                                // The JSON built by makejson is the body passed to the web service
                                // method "enquiry".
                                Log.d("data",""+data);
                                new Enquiry("enquiry",data).execute();
                            }
                            else
                                {
                                new ErrorToast(WishList.this,getWindow().getDecorView().getRootView(),"No Internet connection");
                            }
                        }
                    }
                });
            }
        });

        // Recomputes the grand total from the shared list; the int argument is ignored, and rows
        // pass 0.
        wishinterface = new WishInterface()
        {
            @Override
            public void finaltotal(int i)
            {
                int total = 0;
                for (int l=0; l<mArrayListWishLIst.size(); l++)
                {
                    // Quantity and price must be whole-number strings, since Integer.parseInt
                    // throws NumberFormatException on "2.5" or an empty string.
                    total = total+(Integer.parseInt(mArrayListWishLIst.get(l).getQty())*Integer.parseInt(mArrayListWishLIst.get(l).getPrice()));
                }

                mTextViewFinalTotal.setText("Total: $ "+total);
            }
        };

        // With no saved items, the empty view is shown and the toolbar is hidden, and no adapter
        // is set.
        if (mArrayListWishLIst.size()==0)
        {
            productfound.setVisibility(View.GONE);
            noproductfound.setVisibility(View.VISIBLE);

            mToolbar.setVisibility(View.GONE);
        }else
            {
            // The adapter gets the activity's own list and the total callback, so row changes flow
            // back through finaltotal.
            cartAdapter = new CartAdapter(WishList.this,mArrayListWishLIst,wishinterface);
            mListVIew.setAdapter(cartAdapter);

            // Same sum as finaltotal, run once for the first display; for example qty "2" at price
            // "150" plus qty "1" at price "80" gives "Total: $ 380".
            int total = 0;
            for (int l=0; l<mArrayListWishLIst.size(); l++)
            {
                total = total+(Integer.parseInt(mArrayListWishLIst.get(l).getQty())*Integer.parseInt(mArrayListWishLIst.get(l).getPrice()));
            }

            mTextViewFinalTotal.setText("Total: $ "+total);

            productfound.setVisibility(View.VISIBLE);
            noproductfound.setVisibility(View.GONE);

            mToolbar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posts the enquiry body to the web service. On a reply with both keys and response "1" it
     * clears the wishlist and returns to MainActivity. Every path closes the progress dialog.
     */
    class Enquiry extends AsyncTask<String,Void,String>
    {
        /**
         * Holds the method name and JSON body, which doInBackground passes to the web service on a
         * worker thread.
         */
        ProgressDialog mDialog;
        String methodname, data;

        public Enquiry(String methodname, String data)
        {
            this.methodname=methodname;
            this.data=data;
        }

        /**
         * Created when the task object is built, which happens on the UI thread inside the submit
         * click.
         */
        final ProgressDialog pDialog = new ProgressDialog(WishList.this);
        @Override
        protected void onPreExecute()
        {
            // The progress dialog cannot be cancelled, so it stays until onPostExecute dismisses
            // it on one of its paths.
            super.onPreExecute();
            pDialog.setCancelable(false);
            pDialog.show();
            // setContentView comes after show because ProgressDialog installs its own layout when
            // first shown, which would replace a layout set earlier.
            pDialog.setContentView(R.layout.customprogressbar);
            pDialog.findViewById(R.id.material_design_linear_scale_progress_loader).setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params)
        {
            WebserviceCall webserviceCall = new WebserviceCall();
            return webserviceCall.callMethod(methodname, data);
        }

        @Override
        protected void onPostExecute(String response)
        {
            super.onPostExecute(response);
            if (response!=null)
            {
                Log.d("response.::::",response);
                try

                {
                    // getString throws if "response" or "msg" is missing. That jumps to the catch,
                    // which reports the error and closes the progress dialog. The enquiry dialog
                    // stays open and the wishlist is kept, so the user can submit again. A refusal
                    // (response other than "1") shows the server's msg and keeps them the same way.
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.getString("response");

                    String msg = jsonObject.getString("msg");

                    // Any value other than the exact string "1" counts as a refusal, for example
                    // "0" or "1 " with a space.
                    if (!res.equals("1"))
                    {
                        new ErrorToast(WishList.this, getWindow().getDecorView().getRootView(), msg);
                        pDialog.dismiss();
                        return;
                    }

                    // The enquiry dialog is closed before the activity finishes so its window is
                    // not left attached to a finished activity.
                    dialog.dismiss();
                    // The local wishlist is cleared only after a successful reply with both keys.
                    // A null, malformed or refusing reply leaves it untouched.
                    dbhelper.deletewishcart();

                    Toast.makeText(WishList.this, "Thank you for submitting your enquiry. We shall get back to you.",Toast.LENGTH_LONG).show();

                    // After success the user goes to MainActivity and this screen is finished, so
                    // back does not return to the now empty wishlist.
                    Intent intent = new Intent(WishList.this,MainActivity.class);

                    startActivity(intent);
                    finish();

                    pDialog.dismiss();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    new ErrorToast(WishList.this, getWindow().getDecorView().getRootView(), "Internal Error!");
                    pDialog.dismiss();
                }
            }
            else
            {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Binds each wishlist entry to a row and handles the row's quantity update and remove actions
     * against the shared list and the database.
     */
    public class CartAdapter extends BaseAdapter
    {
        /**
         * The context is cast to Activity because getView needs getLayoutInflater; passing a
         * non-Activity context throws ClassCastException.
         */
        Activity mContext;
        ArrayList<ProductModel> mArrayListWishLIst;
        WishInterface wishinterface;
        public CartAdapter(Context context, ArrayList<ProductModel> mArrayListWishLIst, WishInterface wishinterface)
        {
            mContext=(Activity)context;
            this.mArrayListWishLIst=mArrayListWishLIst;
            this.wishinterface = wishinterface;
        }

        @Override
        public int getCount()
        {
            // The row count follows the shared list directly, so notifyDataSetChanged after a
            // remove drops the row at once.
            return mArrayListWishLIst.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Caches the row's views in the view tag so recycled rows skip findViewById on each bind.
         */
        class ViewHolder
        {
            TextView mTextVIewTitle,skutitle,colorstonetitle,metaltitle,netwttitle,itemtitle,subtotaltitle,collectiontitle,pricetitle;
            TextView mTextViewSku,mTextViewCollection,mTextViewItem,mTextViewPrice,mTextViewTotal,sizeitle;
            ImageView mImageView,mImageViewremoveitem;
            EditText mEdiTextQuantity;
            TextView mTextVIewDiaitle,Diatitle,mTextVIewmetal,mTextVIewcolorstone,mTextVIewnetwt,mTextVIewsize;
            Button mMakeAnEnquery;
            LinearLayout mRefereshquantity,colorstonelayout,diamondlayout,collectionlayout,sizelayout;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup)
        {
            View mView = view;
            ViewHolder holder = null;
            if(mView == null)
            {
                holder = new ViewHolder();
                mView = mContext.getLayoutInflater().inflate(R.layout.wishlistitemsrowitems,null);

                holder.mImageView = (ImageView)mView.findViewById(R.id.picture);
                holder.mTextViewSku = (TextView)mView.findViewById(R.id.sku);
                holder.mTextViewCollection = (TextView)mView.findViewById(R.id.collection);
                holder.mTextViewItem = (TextView)mView.findViewById(R.id.item);
                holder.mTextViewPrice = (TextView)mView.findViewById(R.id.price);
                holder.mTextViewTotal = (TextView)mView.findViewById(R.id.itemtotal);
                holder.mTextVIewDiaitle = (TextView)mView.findViewById(R.id.Dia);
                holder.Diatitle = (TextView)mView.findViewById(R.id.Diaitle);

                holder.mEdiTextQuantity = (EditText)mView.findViewById(R.id.qtyeditext);
                holder.mRefereshquantity = (LinearLayout)mView.findViewById(R.id.increase);
                holder.colorstonelayout=(LinearLayout)mView.findViewById(R.id.colorstonelayout);
                holder.mImageViewremoveitem = (ImageView)mView.findViewById(R.id.removeitem);
                holder.collectionlayout=(LinearLayout)mView.findViewById(R.id.collectionlayout);
                holder.diamondlayout=(LinearLayout)mView.findViewById(R.id.diamondlayout);
                holder.sizelayout = (LinearLayout)mView.findViewById(R.id.sizelayout);

                holder.sizeitle = (TextView)mView.findViewById(R.id.sizeitle);
                holder.mTextVIewsize = (TextView)mView.findViewById(R.id.size);

                holder.skutitle = (TextView)mView.findViewById(R.id.skutitle);
                holder.collectiontitle = (TextView)mView.findViewById(R.id.collectiontitle);
                holder.itemtitle = (TextView)mView.findViewById(R.id.itemtitle);
                holder.pricetitle = (TextView)mView.findViewById(R.id.pricetitle);
                holder.subtotaltitle = (TextView)mView.findViewById(R.id.subtotaltitle);

                holder.mTextVIewmetal = (TextView)mView.findViewById(R.id.metal);
                holder.metaltitle = (TextView)mView.findViewById(R.id.metaltitle);

                holder.mTextVIewcolorstone = (TextView)mView.findViewById(R.id.colorstone);
                holder.colorstonetitle = (TextView)mView.findViewById(R.id.colorstonetitle);

                holder.mTextVIewnetwt = (TextView)mView.findViewById(R.id.net);
                holder.netwttitle = (TextView)mView.findViewById(R.id.nettitle);

                holder.mTextViewSku.setTypeface(face2);
                holder.skutitle.setTypeface(face2);
                holder.mTextVIewnetwt.setTypeface(face2);
                holder.netwttitle.setTypeface(face2);
                holder.mTextVIewcolorstone.setTypeface(face2);
                holder.colorstonetitle.setTypeface(face2);
                holder.mTextVIewmetal.setTypeface(face2);
                holder.metaltitle.setTypeface(face2);
                holder.mTextViewCollection.setTypeface(face2);
                holder.collectiontitle.setTypeface(face2);
                holder.mTextViewItem.setTypeface(face2);
                holder.itemtitle.setTypeface(face2);
                holder.pricetitle.setTypeface(face2);
                holder.subtotaltitle.setTypeface(face2);
                holder.mEdiTextQuantity.setTypeface(face2);
                holder.mTextVIewDiaitle.setTypeface(face2);
                holder.Diatitle.setTypeface(face2);

                holder.sizeitle.setTypeface(face2);
                holder.mTextVIewsize.setTypeface(face2);

                holder.mTextViewPrice.setTypeface(face2);
                holder.mTextViewTotal.setTypeface(face2);

                mView.setTag(holder);
            }else
            {
                holder=(WishList.CartAdapter.ViewHolder) mView.getTag();
            }

            // The image name is the SKU with "/" turned into "-", cut to 10 characters; for
            // example "AB/12/345678" becomes "AB-12-345678" and then "AB-12-3456".
            String imagename = mArrayListWishLIst.get(position).getSkuName().replaceAll("/","-");
            Log.d("urlimgda",""+imagename);
            if (imagename.length()>10)
            {
                imagename = imagename.substring(0,10);
            }

            Log.d("urlimgda","https://www.brightstone.example/upload/products/"+imagename+".jpg");
            // Picasso shows the same fallback drawable while loading and when the image fails to
            // load.
            Picasso.with(mContext).load("https://www.brightstone.example/upload/products/"+imagename+".jpg").placeholder(R.drawable.valintenenoimage).error(R.drawable.valintenenoimage).into(holder.mImageView);

            holder.mTextViewSku.setText(mArrayListWishLIst.get(position).getSkuName());

            holder.mTextVIewmetal.setText(mArrayListWishLIst.get(position).getMetalName());

            holder.mTextVIewnetwt.setText(mArrayListWishLIst.get(position).getGrosswt()+" Gms");

            Double.parseDouble(mArrayListWishLIst.get(position).getGrosswt());

            // Gross weight must parse as a double; "5.5" is shown as "5.500 Gms".
            holder.mTextVIewnetwt.setText(threeDecimalFormat.format(Double.parseDouble(mArrayListWishLIst.get(position).getGrosswt()))+" Gms");

            // Diamond weight is shown as weight and pieces. An empty string hides the block, and a
            // value that formats to "0.00" hides it too.
            if (!mArrayListWishLIst.get(position).getTotalDiaWt().equals(""))
            {
                holder.diamondlayout.setVisibility(View.VISIBLE);

                // A bare number gets " Cts" added, so "0.5" with pieces "3" shows "0.50 Cts / 3
                // Pcs".
                if (!mArrayListWishLIst.get(position).getTotalDiaWt().contains("Cts"))
                {
                    String value = mArrayListWishLIst.get(position).getTotalDiaWt();
                    String formattedWeight = twoDecimalFormat.format(Double.parseDouble(value));

                    if (!formattedWeight.equals("0.00"))
                    {
                        holder.diamondlayout.setVisibility(View.VISIBLE);
                        holder.mTextVIewDiaitle.setText(formattedWeight+" Cts"+" / "+wholeNumberFormat.format(Double.parseDouble(mArrayListWishLIst.get(position).getTotalDiaPcs()))+" Pcs");
                    }
                    else
                    {
                        holder.diamondlayout.setVisibility(View.GONE);
                    }
                }else
                {
                    // A value already holding "Cts" loses its last four characters before parsing,
                    // so "1.25 Cts" becomes "1.25". It is shown as "1.25 / 3 Pcs", without the
                    // unit added back.
                    String value = mArrayListWishLIst.get(position).getTotalDiaWt().substring(0,(mArrayListWishLIst.get(position).getTotalDiaWt().length() - 4));
                    String formattedWeight = twoDecimalFormat.format(Double.parseDouble(value));

                    if (!formattedWeight.equals("0.00"))
                    {
                        holder.diamondlayout.setVisibility(View.VISIBLE);
                        holder.mTextVIewDiaitle.setText(formattedWeight+" / "+wholeNumberFormat.format(Double.parseDouble(mArrayListWishLIst.get(position).getTotalDiaPcs()))+" Pcs");
                    }
                    else
                    {
                        holder.diamondlayout.setVisibility(View.GONE);
                    }
                }
            }else
            {
                holder.diamondlayout.setVisibility(View.GONE);
            }

            // Colour stones follow the same rules as diamonds above: an empty or zero weight hides
            // the block, and a trailing " Cts" is cut before parsing.
            if (!mArrayListWishLIst.get(position).getTotalCsWt().equals(""))
            {
                holder.colorstonelayout.setVisibility(View.VISIBLE);

                if (!mArrayListWishLIst.get(position).getTotalCsWt().contains("Cts"))
                {
                    String value = mArrayListWishLIst.get(position).getTotalCsWt();
                    String formattedWeight = twoDecimalFormat.format(Double.parseDouble(value));

                    if (!formattedWeight.equals("0.00"))
                    {
                        holder.colorstonelayout.setVisibility(View.VISIBLE);
                        holder.mTextVIewcolorstone.setText(formattedWeight+" Cts"+" / "+wholeNumberFormat.format(Double.parseDouble(mArrayListWishLIst.get(position).getTotalCsPcs()))+" Pcs");
                    }else
                    {
                        holder.colorstonelayout.setVisibility(View.GONE);
                    }
                }else
                {
                    String value = mArrayListWishLIst.get(position).getTotalCsWt().substring(0,(mArrayListWishLIst.get(position).getTotalCsWt().length() - 4));
                    String formattedWeight = twoDecimalFormat.format(Double.parseDouble(value));

                    if (!formattedWeight.equals("0.00"))
                    {
                        holder.colorstonelayout.setVisibility(View.VISIBLE);
                        holder.mTextVIewcolorstone.setText(formattedWeight+" / "+wholeNumberFormat.format(Double.parseDouble(mArrayListWishLIst.get(position).getTotalCsPcs()))+" Pcs");
                    }
                    else
                    {
                        holder.colorstonelayout.setVisibility(View.GONE);
                    }
                }
            }else
            {
                holder.colorstonelayout.setVisibility(View.GONE);
            }

            // "-" marks an item with no size, and the size block is hidden for it.
            if (mArrayListWishLIst.get(position).getSizeName().equals("-"))
            {
                holder.sizelayout.setVisibility(View.GONE);
                holder.mTextVIewsize.setText(mArrayListWishLIst.get(position).getSizeName());
            }else
            {
                holder.sizelayout.setVisibility(View.VISIBLE);
                holder.mTextVIewsize.setText(mArrayListWishLIst.get(position).getSizeName());
            }

            // "-" marks an item with no style. Otherwise only the text before the first "/" is
            // shown, so "Classic/Gold" becomes "Classic".
            if (mArrayListWishLIst.get(position).getStyleName().equals("-"))
            {
                holder.mTextViewCollection.setVisibility(View.GONE);
                holder.collectionlayout.setVisibility(View.GONE);
            }else
            {
                String Fianlstylename = mArrayListWishLIst.get(position).getStyleName();
                if (mArrayListWishLIst.get(position).getStyleName().contains("/"))
                {
                    int slashIndex = mArrayListWishLIst.get(position).getStyleName().indexOf("/");
                    Fianlstylename = mArrayListWishLIst.get(position).getStyleName().substring(0,slashIndex);
                }

                holder.mTextViewCollection.setText(Fianlstylename);
                holder.mTextViewCollection.setVisibility(View.VISIBLE);
                holder.collectionlayout.setVisibility(View.VISIBLE);
            }

            holder.mTextViewItem.setText(mArrayListWishLIst.get(position).getItemName());
            holder.mTextViewPrice.setText("$ "+mArrayListWishLIst.get(position).getPrice());

            // The row total is quantity times unit price in whole numbers, for example "3" times
            // "120" gives "$ 360".
            int totalprice = Integer.parseInt(mArrayListWishLIst.get(position).getQty())*Integer.parseInt(mArrayListWishLIst.get(position).getPrice());

            holder.mTextViewTotal.setText("$ "+totalprice);


            holder.mEdiTextQuantity.setText(mArrayListWishLIst.get(position).getQty());

            // A final copy of the holder is needed for the anonymous listener; it and position are
            // captured fresh on each bind.
            final ViewHolder finalHolder = holder;
            // Saves the typed quantity: it is written to the database and to a new model in the
            // list, then the rows and the grand total are refreshed.
            holder.mRefereshquantity.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    hideKeyboard(WishList.this);
                    // An empty field or exactly "0" is replaced by "1" before saving, so these two
                    // inputs never store a quantity below one.
                    if (finalHolder.mEdiTextQuantity.getText().toString().length()==0)
                    {
                        finalHolder.mEdiTextQuantity.setText("1");
                    }
                    if (finalHolder.mEdiTextQuantity.getText().toString().equals("0"))
                    {
                        finalHolder.mEdiTextQuantity.setText("1");
                    }

                    finalHolder.mEdiTextQuantity.setBackgroundResource(R.drawable.editbackground);
                    // The database is updated by the item's id before the in-memory list, using
                    // the same text that goes into the new model.
                    dbhelper.updateStock(finalHolder.mEdiTextQuantity.getText().toString(), mArrayListWishLIst.get(position).getId());

                    // A new model copies every field of the current item, with statusimage "yes"
                    // and the edited quantity, and then replaces the entry at this position.
                    ProductModel productModel = new ProductModel();
                    productModel.setRowNum(mArrayListWishLIst.get(position).getRowNum());
                    productModel.setId(mArrayListWishLIst.get(position).getId());
                    productModel.setSkuId(mArrayListWishLIst.get(position).getSkuId());
                    productModel.setReadyId(mArrayListWishLIst.get(position).getReadyId());
                    productModel.setSkuName(mArrayListWishLIst.get(position).getSkuName());
                    productModel.setItemName(mArrayListWishLIst.get(position).getItemName());
                    productModel.setStyleName(mArrayListWishLIst.get(position).getStyleName());
                    productModel.setSgroupName(mArrayListWishLIst.get(position).getSgroupName());
                    productModel.setMetalName(mArrayListWishLIst.get(position).getMetalName());
                    productModel.setSizeName(mArrayListWishLIst.get(position).getSizeName());
                    productModel.setItemLength(mArrayListWishLIst.get(position).getItemLength());
                    productModel.setColorName(mArrayListWishLIst.get(position).getColorName());
                    productModel.setGrosswt(mArrayListWishLIst.get(position).getGrosswt());
                    productModel.setDesignno(mArrayListWishLIst.get(position).getDesignno());
                    productModel.setStockPcs(mArrayListWishLIst.get(position).getStockPcs());
                    productModel.setPrice(mArrayListWishLIst.get(position).getPrice());
                    productModel.setOfferprice(mArrayListWishLIst.get(position).getOfferprice());
                    productModel.setRemark(mArrayListWishLIst.get(position).getRemark());
                    productModel.setTotalDiaWt(mArrayListWishLIst.get(position).getTotalDiaWt());
                    productModel.setTotalDiaPcs(mArrayListWishLIst.get(position).getTotalDiaPcs());
                    productModel.setTotalCsWt(mArrayListWishLIst.get(position).getTotalCsWt());
                    productModel.setTotalCsPcs(mArrayListWishLIst.get(position).getTotalCsPcs());
                    productModel.setShowHide(mArrayListWishLIst.get(position).getShowHide());
                    productModel.setMDate(mArrayListWishLIst.get(position).getMDate());
                    productModel.setIsCommon(mArrayListWishLIst.get(position).getIsCommon());
                    productModel.setStatusimage("yes");
                    productModel.setQty(finalHolder.mEdiTextQuantity.getText().toString());

                    mArrayListWishLIst.set(position, productModel);

                    // Rebinding the rows redraws this row's total from the new quantity, and
                    // finaltotal then rebuilds the grand total from the same list.
                    notifyDataSetChanged();

                    wishinterface.finaltotal(0);
                }
            });

            // Asks for confirmation in a small dialog, then deletes the item from the database and
            // the list and updates the screen state.
            holder.mImageViewremoveitem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final Dialog mDIalog = new Dialog(WishList.this);
                    mDIalog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDIalog.setContentView(R.layout.customdialogforremovelogout);
                    mDIalog.show();

                    TextView title = (TextView)mDIalog.findViewById(R.id.texttitle);
                    TextView msg = (TextView)mDIalog.findViewById(R.id.msgtext);
                    Button cancel = (Button)mDIalog.findViewById(R.id.Cancel);
                    Button ok = (Button)mDIalog.findViewById(R.id.Ok);

                    title.setText("Remove Item Confirmation");
                    msg.setText("Are you sure you want to delete an item in your wishlist!!!");

                    cancel.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            mDIalog.dismiss();
                        }
                    });

                    ok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The starting intent must carry "classname"; if it is absent,
                            // getStringExtra returns null and equals throws.
                            if (getIntent().getStringExtra("classname").equals("main"))
                            {
                                mDIalog.dismiss();
                            }
                            else
                            {
                                // Coming from the product listing, each matching entry in that
                                // screen's static list is replaced by a copy. The copy has
                                // statusimage "no" and quantity "1", and that list's adapter is
                                // told to redraw.
                                for (int i = 0; i<ProductItems.mArrayListProductModel.size(); i++)
                                {
                                    if (mArrayListWishLIst.get(position).getId().equals(ProductItems.mArrayListProductModel.get(i).getId()))
                                    {
                                        ProductModel productModel = new ProductModel();
                                        productModel.setRowNum(ProductItems.mArrayListProductModel.get(i).getRowNum());
                                        productModel.setId( ProductItems.mArrayListProductModel.get(i).getId());
                                        productModel.setSkuId( ProductItems.mArrayListProductModel.get(i).getSkuId());
                                        productModel.setReadyId( ProductItems.mArrayListProductModel.get(i).getReadyId());
                                        productModel.setSkuName( ProductItems.mArrayListProductModel.get(i).getSkuName());
                                        productModel.setItemName( ProductItems.mArrayListProductModel.get(i).getItemName());
                                        productModel.setStyleName( ProductItems.mArrayListProductModel.get(i).getStyleName());
                                        productModel.setSgroupName( ProductItems.mArrayListProductModel.get(i).getSgroupName());
                                        productModel.setMetalName( ProductItems.mArrayListProductModel.get(i).getMetalName());
                                        productModel.setSizeName( ProductItems.mArrayListProductModel.get(i).getSizeName());
                                        productModel.setItemLength( ProductItems.mArrayListProductModel.get(i).getItemLength());
                                        productModel.setColorName( ProductItems.mArrayListProductModel.get(i).getColorName());
                                        productModel.setGrosswt( ProductItems.mArrayListProductModel.get(i).getGrosswt());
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
                                        productModel.setStatusimage("no");
                                        productModel.setQty("1");

                                        ProductItems.mArrayListProductModel.set(i, productModel);
                                        ProductItems.productitemadapter.notifyDataSetChanged();

                                    }
                                }
                                mDIalog.dismiss();
                            }

                            // The database row is deleted before the list entry is removed, since
                            // the delete call uses the model at this position.
                            dbhelper.deletewishitem(mArrayListWishLIst.get(position));
                            mArrayListWishLIst.remove(position);
                            notifyDataSetChanged();

                            // Emptying the list switches to the empty view and hides the toolbar,
                            // matching the layout onCreate picks for an empty list.
                            if (mArrayListWishLIst.size()==0)
                            {
                                productfound.setVisibility(View.GONE);
                                noproductfound.setVisibility(View.VISIBLE);

                                mToolbar.setVisibility(View.GONE);

                            }else
                            {
                                productfound.setVisibility(View.VISIBLE);
                                noproductfound.setVisibility(View.GONE);

                                mToolbar.setVisibility(View.VISIBLE);

                            }
                            // Recomputes the grand total after removal; with an empty list it
                            // becomes "Total: $ 0".
                            wishinterface.finaltotal(0);
                        }
                    });
                }
            });

            return mView;
        }
    }

    /**
     * Binds the custom toolbar, shows the logo in place of the title, hides the badge and search
     * areas, wires the back area and sets the toolbar as the action bar.
     */
    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setPadding(2, 0, 0, 0);
        // Removing the toolbar's default start inset lets the custom layout start at the edge,
        // apart from the 2 pixel left padding.
        mToolbar.setContentInsetsAbsolute(0, 0);

        mTextViewTitle = (TextView) mToolbar.findViewById(R.id.titletext);
        logo = (ImageView)mToolbar.findViewById(R.id.imageView5);

        logo.setVisibility(View.VISIBLE);
        mTextViewTitle.setVisibility(View.GONE);

        mTextViewTitle.setText("Brightstone");
        mBack = (LinearLayout)mToolbar.findViewById(R.id.backkey);
        bagelayout = (LinearLayout)mToolbar.findViewById(R.id.bage);
        searchlayout = (LinearLayout)mToolbar.findViewById(R.id.searchlayout);



        bagelayout.setVisibility(View.GONE);
        searchlayout.setVisibility(View.GONE);
        // The toolbar back area goes through onBackPressed, so it follows the same "classname"
        // rule as the system back key.
        mBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        setSupportActionBar(mToolbar);
    }


    /**
     * Returns true only when there is an active network that reports itself both connected and
     * available. It does not test whether the server can be reached.
     */
    public boolean hasConnection()
    {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        if (nInfo != null && nInfo.isConnected() && nInfo.isAvailable())
        {
            return true;
        }
        else
            return false;
    }
    /**
     * When the screen was opened from a product detail page, that page is restarted with the
     * original "productid" and "position" extras and this screen is finished. Any other
     * "classname" uses the default back behaviour, and a missing one throws.
     */
    @Override
    public void onBackPressed()
    {
        if(getIntent().getStringExtra("classname").equals("productdetail"))
        {
            Intent i = new Intent(WishList.this,ProductDetailPage.class);
            i.putExtra("productid", getIntent().getStringExtra("productid"));
            i.putExtra("position", getIntent().getStringExtra("position"));
            startActivity(i);
            finish();

        }else
            {
            super.onBackPressed();
        }
    }

    public void hideKeyboard(Activity activity)
    {
        // The input method manager hides the soft keyboard for the window that owns the token
        // taken below.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null)
        {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the enquiry body: a "CartData" array with one object per list entry, holding
     * productid, productqty and productprice, plus userid, the dialog's email, message, city,
     * contact number and country, and "flag" set to "order". A null stored UserId removes the
     * "userid" key, because org.json's put drops a key whose value is null.
     */
    public String makejson()
    {
        // If a JSONException is thrown, this starting value "a" is what the caller receives and
        // sends.
        String result = "a";
        try
        {
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();

            // Entries keep the list order here, unlike the comma-joined strings built in the
            // submit handler.
            for (int i = 0; i<mArrayListWishLIst.size(); i++)
            {
                JSONObject object = new JSONObject();
                object.put("productid",mArrayListWishLIst.get(i).getId());
                object.put("productqty",mArrayListWishLIst.get(i).getQty());
                object.put("productprice",mArrayListWishLIst.get(i).getPrice());

                array.put(object);
            }
            jsonObject.put("CartData",array);
            jsonObject.put("userid", preferences.getString("UserId",null));
            jsonObject.put("email", mEditTextEmail.getText().toString());
            jsonObject.put("message", mEdiTtextMessage.getText().toString());
            jsonObject.put("city", mEdiTextCity.getText().toString());
            jsonObject.put("contactno", mEdiTextContactNo.getText().toString());
            jsonObject.put("country", mEdiTextCountry.getText().toString());
            jsonObject.put("flag", "order");

            // The whole object is serialized in one step only after every key is set, so a failure
            // part way returns the starting value, never a partial body.
            result = jsonObject.toString();
        }catch (JSONException je)
        {
            je.printStackTrace();
        }
        return result;
    }

}
