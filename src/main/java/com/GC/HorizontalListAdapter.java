/*
 * Binds a list of products to RecyclerView rows, each showing an image, the SKU name, the item
 * name and a price. The image URL is built from the SKU name, and the price is visible only when a
 * "UserId" preference is stored. Tapping a row stores the product id in preferences, opens
 * ProductDetailPage with that id and the po string, and finishes the current activity.
 */
package com.GC;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListAdapter.ViewHolder> {

    private Activity activity;
    ArrayList<ProductModel> mArrayListRelatedProducts;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    Typeface face2;
    /**
     * Passed unchanged to the detail page as the "position" extra.
     */
    String po;

    public HorizontalListAdapter(Activity mContext, ArrayList<ProductModel> mArrayListRelatedProducts, String pos) {
        this.activity = mContext;
        this.mArrayListRelatedProducts = mArrayListRelatedProducts;
        this.po = pos;
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();
        // The font is loaded once here and set on two text views in every bound row.
        face2 = Typeface.createFromAsset(mContext.getAssets(), "font/DroidSerif.ttf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Every row uses the item_horizontal_list layout, inflated without attaching so
        // RecyclerView can add it.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.item_horizontal_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String skuName = mArrayListRelatedProducts.get(position).getSkuName();
        // Slashes become hyphens and the name is cut to 10 characters; for example "AB/1234/567-X"
        // becomes "AB-1234-567-X" and then "AB-1234-56", which is put into the image URL with
        // ".jpg" and a 300 by 201 size.
        String imageName = skuName.replaceAll("/", "-");
        Log.d("urlimgda", "" + imageName);
        if (imageName.length() > 10) {
            imageName = imageName.substring(0, 10);
        }
        Picasso.with(activity).load("https://www.shop.example/testHandler.ashx?imgPath=upload/products/" + imageName + ".jpg&width=300&height=201").placeholder(R.drawable.valintenenoimage)
                .error(R.drawable.valintenenoimage).into(holder.mImageViewProduct);

        holder.mTextViewSkuName.setText(mArrayListRelatedProducts.get(position).getSkuName());
        holder.mTextViewItemName.setText(mArrayListRelatedProducts.get(position).getItemName());

        // The price text is always set, but it is visible only when the "UserId" preference holds
        // a value.
        if(preferences.getString("UserId",null)!=null) {
            holder.mTextViewPrice.setVisibility(View.VISIBLE);
        } else {
            holder.mTextViewPrice.setVisibility(View.GONE);
        }
        // Prefixed with "$ " and set even when the view is hidden.
        holder.mTextViewPrice.setText("$ " + mArrayListRelatedProducts.get(position).getPrice());

        holder.mTextViewItemName.setTypeface(face2);
        holder.mTextViewSkuName.setTypeface(face2);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is read at tap time from the position this row was bound with.
                String productid = mArrayListRelatedProducts.get(position).getId();
                Intent productDetailIntent = new Intent(activity, ProductDetailPage.class);
                productDetailIntent.putExtra("productid", productid);
                productDetailIntent.putExtra("position", po + "");
                // commit writes the id synchronously, so it is stored before the detail activity
                // starts.
                editor.putString("productid", productid);
                editor.commit();
                activity.startActivity(productDetailIntent);
                // Finishes the current activity, so pressing back on the detail page does not
                // return to it.
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayListRelatedProducts.size();
    }

    /**
     * Looks up the row's views once, so binding only sets their content.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageViewProduct;
        private LinearLayout linearLayout;
        TextView mTextViewSkuName, mTextViewItemName, mTextViewPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.layout);
            mImageViewProduct = (ImageView) itemView.findViewById(R.id.image1);
            mTextViewSkuName = (TextView) itemView.findViewById(R.id.description);
            mTextViewItemName = (TextView) itemView.findViewById(R.id.rstag);
            mTextViewPrice = (TextView) itemView.findViewById(R.id.price_text);

        }
    }
}
