/*
 * Feeds a grid of device images. On its first count it reads every image's file path from the
 * media store. Each cell is then a square ImageView sized from the screen width, and Picasso loads
 * the matching file into it, scaled down. Selection state lives in a boolean array that runs
 * parallel to the path array, and updateNumberSelected recounts it on demand. getCount must run
 * before getView, getImageSourceArray or updateNumberSelected, since getCount fills the arrays.
 */
package com.calvolia.umash.app.dependencies.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.dependencies.helper.MyImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

import unnamed.GalleryThumbnailClickListener;

public class GalleryAdapter extends BaseAdapter
{
    /**
     * Cached count of selected flags that only updateNumberSelected refreshes, so
     * getNumberSelected returns the last recount rather than the live state.
     */
    int numberSelected = 0;
    private Bitmap[] thumbnails;
    /**
     * One flag per image; index i matches arrPath[i] and grid position i.
     */
    public boolean[] thumbnailsselection;
    private Bitmap[] sources;
    public String[] arrPath;
    public GalleryAdapterListener listener;
    public Context context;
    public GalleryAdapter(Context c, GalleryAdapterListener listener)
    {
        context = c;
        this.listener = listener;
    }
    /**
     * The media store is queried once, so the selection flags last while the grid is laid out
     * again.
     */
    public int getCount()
    {
        // Loads lazily on the first count, so the arrays exist only after the grid has asked for
        // its size.
        if (thumbnails == null) get_images();
        return thumbnails.length;   // i only care about how many thumbnails there are.
    }
    private void get_images()
    {
        loadImagesFromDevice();
    }
    /* load the images from device */
    private void loadImagesFromDevice()
    {
        // Only the file path and row id are fetched, and rows are ordered by ascending id, which
        // fixes the grid order.
        String[] projection = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
        Cursor imagecursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media._ID);
        int image_column_index = imagecursor.getColumnIndex(MediaStore.Images.Media._ID);
        int imagecount = imagecursor.getCount();
        // All three arrays are sized to the cursor's row count so that one index addresses the
        // same image in each.
        thumbnails = new Bitmap[imagecount];
        arrPath = new String[imagecount];
        thumbnailsselection = new boolean[imagecount];
        for (int i = 0; i < thumbnailsselection.length; i++)
        {
            thumbnailsselection[i] = false;
        }
        for (int i = 0; i < imagecount; i++)
        {
            // Row i of the cursor becomes position i in the grid.
            imagecursor.moveToPosition(i);
            int id = imagecursor.getInt(image_column_index);
            int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
            arrPath[i] = imagecursor.getString(dataColumnIndex);
        }
        // The cursor is closed once the paths are copied, so later reads use arrPath only.
        imagecursor.close();
    }
    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return 0;
    }

    /**
     * Returns the live array rather than a copy, and it is null until getCount has run.
     */
    public String[] getImageSourceArray()
    {
        return arrPath;
    }

    public void print(String text)
    {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG)
                .show();
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ImageView imageView;

        // For a 1080 px wide screen each cell is 1080/4.05 = 266 px square, which fits four cells
        // per row with some slack.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        Log.e("Width:", width + "");

        // Recycled views keep their size, scale type and tag, so the tag holds the position the
        // view was first created for, not the one it is showing now.
        if (convertView == null)
        {  // if it's not recycled, initialize some attributes
            imageView = new ImageView(context);

            imageView.setLayoutParams(new AbsListView.LayoutParams((int)(width / 4.05), (int)(width / 4.05)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(0, 0, 0, 0);
            imageView.setTag(position);
        }
        else
        {
            imageView = (ImageView) convertView;
        }

        // The file is decoded at width/10.125 (106 px on a 1080 px screen), the placeholder shows
        // while it loads and the error icon shows on failure; Picasso replaces any earlier request
        // on a reused view.
        Picasso.with(context).load(new File(arrPath[position]))
                .resize((int)(width / 10.125), (int)(width / 10.125)).placeholder(R.drawable.ic_menu_white_24dp).error(R.drawable.icon_close)
                .noFade().into(imageView);

        // A fresh listener is attached on every bind so that a recycled view's clicks report its
        // current position.
        imageView.setOnClickListener(new GalleryThumbnailClickListener(this, position, imageView, width));

        return imageView;
    }

    /**
     * Needs the selection array from getCount; for example, flags {true, false, true} give 2.
     */
    public final void updateNumberSelected() {
        numberSelected = 0;
        for (int i = 0; i < thumbnailsselection.length; i++) {
            if (thumbnailsselection[i]) {
                numberSelected++;
            }
        }
    }

    public int getNumberSelected() {
        return numberSelected;
    }

    /**
     * The adapter itself calls none of these; it only keeps the listener in a public field, and
     * each click listener is given the adapter.
     */
    public interface GalleryAdapterListener {
        void removeView(int position);
        GridView getGridView();
        boolean informUpdate(MyImageView view, int position);
    }
}
