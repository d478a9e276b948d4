/*
 * Gallery screen: a grid of images backed by GalleryAdapter above a strip of the images picked so
 * far. The adapter reports back through the GalleryAdapterListener methods: informUpdate adds a
 * picked image view to the strip, and removeView takes one out by tag. The Done button is handed
 * to DoneClickListener with this fragment. refreshGridView makes the grid reload its items from
 * the adapter.
 */
package com.calvolia.umash.app.aphelion.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calvolia.umash.app.aphelion.R;
import com.calvolia.umash.app.dependencies.adapters.GalleryAdapter;
import com.calvolia.umash.app.dependencies.helper.MyImageView;

import unnamed.DoneClickListener;

public class ImageGalleryFragment extends Fragment implements GalleryAdapter.GalleryAdapterListener
{

    View view;
    /**
     * Strip of picked image views; public so that listeners can read it.
     */
    public LinearLayout selectedImagesGallery;
    private boolean first = true; // determines wether it is the very first image to be en-linearLayout-ed
    private GridView gridView;

    private Button buttonDone;

    /**
     * Created in onCreateView, so refreshGridView must not run before the view exists.
     */
    public GalleryAdapter galleryAdapter;

    private Context mContext;

    public GridView getGridView()
    {
        return gridView;
    }

    /**
     * Adds the view only when splitPoint is positive; 0 or a negative value leaves the strip
     * unchanged. The method returns false in every case.
     */
    public boolean informUpdate(MyImageView myImageView, int splitPoint)
    {

        if(splitPoint > 0)
        {
            first = false;
            selectedImagesGallery.addView(myImageView);
        }

        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.main_gallery_view, parent, false);

        mContext = getActivity();

        selectedImagesGallery = (LinearLayout) view.findViewById(R.id.selectedImagesGalleryView);

        gridView = (GridView) view.findViewById(R.id.GridView);

        buttonDone = (Button) view.findViewById(R.id.buttonDone);

        // The adapter gets this fragment as its listener, which links it to informUpdate and
        // removeView.
        galleryAdapter = new GalleryAdapter(getActivity(), this);

        gridView.setAdapter(galleryAdapter);

        buttonDone.setOnClickListener(new DoneClickListener(this));

        return view;
    }

    public void print(String string) {
        Toast.makeText(getActivity().getApplicationContext(), string, Toast.LENGTH_LONG).show();
    }

    public void refreshGridView()
    {
        // The grid queries the adapter again and redraws its cells.
        galleryAdapter.notifyDataSetChanged(); // reload GridView resources
    }

    @Override
    public void removeView(int tag)
    {
        // The int is autoboxed to an Integer and matched with equals, so only a view tagged with
        // an Integer of the same value is found; the first match in the strip is removed.
        selectedImagesGallery.removeView(selectedImagesGallery.findViewWithTag(tag));
    }
}
