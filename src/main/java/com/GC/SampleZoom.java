/*
 * Full-screen image viewer that reads a list of image URLs and a start index from the launching
 * Intent, loads that image with Picasso, and adds pinch-zoom. Zoom limits are set on
 * ImageAttacher's static fields, so they apply to every attacher in the process. The inner
 * ZoomAdapter binds one URL per cell, and tapping a cell reloads the main ImageView with that
 * cell's image. The close icon returns through onBackPressed.
 */
package com.GC;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.imagezoom.ImageAttacher;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SampleZoom extends AppCompatActivity{
    ImageView mImaView;
    ArrayList<String> mArraylistimages;
    ZoomAdapter baseAdapter;
    /**
     * The start index arrives as a string extra and is parsed only when the first image is loaded.
     */
    String pos;
    ImageView cancelpop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simplezoom);
        getSupportActionBar().hide();
        mImaView=(ImageView)findViewById(R.id.imageviewzoom);
        // Both extras must be present: a missing list or position leads to a NullPointerException,
        // and a non-numeric or out-of-range position throws from parseInt or get.
        mArraylistimages=getIntent().getStringArrayListExtra("arrayofimages");
        pos=getIntent().getStringExtra("position");
        cancelpop=(ImageView)findViewById(R.id.cancelpop);
        baseAdapter=new ZoomAdapter(SampleZoom.this,mArraylistimages);
        // The same drawable is used as placeholder and error image, so a failed load looks the
        // same as one still in progress.
        Picasso.with(SampleZoom.this).load(mArraylistimages.get(Integer.parseInt(pos))).placeholder(R.drawable.valintenenoimage)
                .error(R.drawable.valintenenoimage).into(mImaView);
        // Zoom is attached right after the load request is queued, so it is wired up before the
        // bitmap arrives.
        usingSimpleImage(mImaView);
        cancelpop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Attaches pinch-zoom handling directly to the given ImageView.
     */
    public void usingSimpleImage(ImageView imageView) {

        // A new attacher is created for each call, and it holds the listeners registered below.
        ImageAttacher mAttacher = new ImageAttacher(imageView);
        // MAX_ZOOM and MIN_ZOOM are static, so these values (2.0 and 0.5) replace the limits for
        // every ImageAttacher, not only this one.
        ImageAttacher.MAX_ZOOM = 2.0f; // Double the current Size
        ImageAttacher.MIN_ZOOM = 0.5f; // Half the current Size
        MatrixChangeListener mMaListener = new MatrixChangeListener();
        mAttacher.setOnMatrixChangeListener(mMaListener);
        PhotoTapListener mPhotoTap = new PhotoTapListener();
        mAttacher.setOnPhotoTapListener(mPhotoTap);
    }

    private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener
    {
        @Override
        public void onPhotoTap(View view, float x, float y) {

        }
    }

    private class MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener{

        @Override
        public void onMatrixChanged(RectF rect) {
        }

    }

    /**
     * Binds each URL in the list to a grid or list cell and links cell taps to the enclosing
     * activity's main image.
     */
    public class ZoomAdapter extends BaseAdapter

    {
        Activity context;
        ArrayList<String> mArrayListImages;


        public ZoomAdapter(Context context2, ArrayList<String> mArrayList)
        {
            // The context must be an Activity, otherwise this cast throws ClassCastException.
            context = (Activity) context2;
            this.mArrayListImages=mArrayList;

        }

        @Override
        public int getCount() {
            return mArrayListImages.size();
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
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            View vi = convertView;


            ViewHolder holder = null;


            // Rows are inflated only when there is no recycled view. A recycled row reuses the
            // ViewHolder stored in its tag, which avoids repeating findViewById calls.
            if (convertView == null) {



                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.zoomimageview, null);


                holder = new ViewHolder();

                holder.image=(ImageView)vi.findViewById(R.id.imga);

                vi.setTag(holder);

            } else {


                holder = (ViewHolder) vi.getTag();
            }


            // The image is reloaded on every bind because a recycled view may still show an
            // earlier position's picture.
            Picasso.with(context).load(mArrayListImages.get(position)).placeholder(R.drawable.valintenenoimage)
                    .error(R.drawable.valintenenoimage).into(holder.image);


            // The listener is replaced on each bind so it captures the current position. Tapping
            // loads that URL into mImaView.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Picasso.with(SampleZoom.this).load(mArrayListImages.get(position)).placeholder(R.drawable.valintenenoimage)
                            .error(R.drawable.valintenenoimage).into(mImaView);
                }
            });



            return vi;

        }



        class ViewHolder {
            ImageView image;
        }

    }
}
