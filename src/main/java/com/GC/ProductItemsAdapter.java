/*
 * Binds each grid cell to one product: its image, SKU, name and price, with the price shown only
 * when a UserId is stored in the default preferences. The wish icon adds the product to or removes
 * it from the local wish database through DatabaseHelper and flips the model's statusimage flag to
 * match. It then redraws the grid and calls wishlistinterface.wishcount so the host can refresh
 * its counter. Guests who tap the icon leave this activity for MainActivity instead. Tapping a
 * cell stores the product id in preferences and opens ProductDetailPage with the id and position.
 */
package com.GC;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Cells of the ProductItems grid. The list is ProductItems' own static list, so changes made there
 * by other screens show after notifyDataSetChanged. Prices were already set by ProductItems (the
 * offer price for promotions), so menuname is only kept.
 */
class ProductItemsAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<ProductModel> mArrayListProductModel;
    wishlistinterface wishlistinterface;
    String menuname;
    SharedPreferences preferences;
    /**
     * One editor is made in the constructor and reused by every cell's click listener.
     */
    SharedPreferences.Editor editor;
    /**
     * The font is loaded once per adapter and shared by all cells, not loaded per cell.
     */
    Typeface face2;

    public ProductItemsAdapter(Activity activity, ArrayList<ProductModel> mArrayListProductModel, wishlistinterface wishlistinterface, String menuname) {
        this.activity = activity;
        this.mArrayListProductModel = mArrayListProductModel;
        this.wishlistinterface = wishlistinterface;
        this.menuname = menuname;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = preferences.edit();
        face2 = Typeface.createFromAsset(activity.getAssets(), "font/DroidSerif.ttf");
    }

    @Override
    public int getCount() {
        return mArrayListProductModel.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayListProductModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list's order or contents
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, so every view below is set on each call, both branches
        // included, or it would keep the previous product's price visibility and wish icon.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.productitemsrowitems, parent, false);
        }
        ImageView mImageViewProduct = (ImageView) convertView.findViewById(R.id.productimage);
        ImageView mImageViewWish = (ImageView) convertView.findViewById(R.id.wishmark);
        TextView mTextViewSkuName = (TextView) convertView.findViewById(R.id.productsku);
        TextView mTextViewItemName = (TextView) convertView.findViewById(R.id.productname);
        TextView mTextViewPrice = (TextView) convertView.findViewById(R.id.productprice);

        final ProductModel productModel = mArrayListProductModel.get(position);

        // Same image name as HorizontalListAdapter: the SKU with "/" replaced by "-", cut to 10
        // characters.
        String strNew = productModel.getSkuName().replaceAll("/", "-");
        // For example, SKU "GR/ER/0012352" becomes "GR-ER-0012352" (13 characters) and is cut to
        // "GR-ER-0012".
        if (strNew.length() > 10) {
            strNew = strNew.substring(0, 10);
        }
        // The same drawable is the placeholder while loading and the fallback on error, so a
        // product with no image on the server still shows a picture.
        Picasso.with(activity).load("https://www.shop.example/testHandler.ashx?imgPath=upload/products/" + strNew + ".jpg&width=300&height=201").placeholder(R.drawable.valintenenoimage)
                .error(R.drawable.valintenenoimage).into(mImageViewProduct);

        mTextViewSkuName.setText(productModel.getSkuName());
        mTextViewItemName.setText(productModel.getItemName());
        // The price string is shown exactly as the model holds it, with no number formatting.
        mTextViewPrice.setText("$ " + productModel.getPrice());
        mTextViewSkuName.setTypeface(face2);
        mTextViewItemName.setTypeface(face2);
        mTextViewPrice.setTypeface(face2);
        // The login check runs at bind time, so after a login or logout the prices change only
        // when the grid is redrawn.
        if (preferences.getString("UserId", null) != null) {
            mTextViewPrice.setVisibility(View.VISIBLE);
        } else {
            mTextViewPrice.setVisibility(View.GONE);
        }

        // Writing the constant first makes a null status count as not wished.
        if ("yes".equals(productModel.getStatusimage())) {
            mImageViewWish.setImageResource(R.drawable.wishselected);
        } else {
            mImageViewWish.setImageResource(R.drawable.wishunselected);
        }

        mImageViewWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked again at tap time, not taken from the bind above.
                if (preferences.getString("UserId", null) != null) {
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    if ("yes".equals(productModel.getStatusimage())) {
                        databaseHelper.deletewishitem(productModel);
                        productModel.setStatusimage("no");
                    } else {
                        // The product's fields are stored with status "yes", and the model's flag
                        // is set to match so the redraw shows the selected icon.
                        databaseHelper.Add_wishdata("", productModel.getId(), productModel.getSkuId(), productModel.getReadyId(), productModel.getSkuName(), productModel.getItemName(), productModel.getStyleName(), productModel.getSgroupName(), productModel.getMetalName(), productModel.getSizeName(), productModel.getItemLength(), productModel.getColorName(), productModel.getGrosswt(), productModel.getDesignno(), productModel.getStockPcs(), productModel.getPrice(), productModel.getOfferprice(), productModel.getRemark(), productModel.getTotalDiaWt(), productModel.getTotalDiaPcs(), productModel.getTotalCsWt(), productModel.getTotalCsPcs(), productModel.getShowHide(), productModel.getMDate(), productModel.getIsCommon(), "yes", productModel.getQty());
                        productModel.setStatusimage("yes");
                    }
                    // Redrawing the whole grid is what swaps the icon; wishcount comes after the
                    // database change so the count it shows already includes this tap.
                    notifyDataSetChanged();
                    wishlistinterface.wishcount();
                } else {
                    // Guests are sent to the login screen, as ProductItems does for its wish icon.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("homeposition", 4);
                    activity.startActivity(intent);
                    // Finishing removes this activity from the back stack, so back from the next
                    // screen does not return to this grid.
                    activity.finish();
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productid = mArrayListProductModel.get(position).getId();
                editor.putString("productid", productid);
                // commit() stores the id before ProductDetailPage reads it.
                editor.commit();
                Intent productDetailIntent = new Intent(activity, ProductDetailPage.class);
                productDetailIntent.putExtra("productid", productid);
                // The position travels as a string, e.g. 3 becomes "3".
                productDetailIntent.putExtra("position", "" + position);
                activity.startActivity(productDetailIntent);
            }
        });
        return convertView;
    }
}
