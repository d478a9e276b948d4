/*
 * Downloads one or more images by starting a URLFetcher for each URLholder. Every fetcher is
 * tagged with the same key and portal and reports into the same HasImage object. The required
 * count equals the number of holders, one per image. The Facebook session is stored but not used
 * on the download path, and bitmap is only reached through its getter and setter.
 */
package com.calvolia.umash.app.media.fbfetchers;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.Session;
import com.calvolia.umash.app.media.AsyncTaskPortal;
import com.calvolia.umash.app.media.DisplayFragment;
import com.calvolia.umash.app.media.Fetch;
import com.calvolia.umash.app.media.datahelper.HasImage;
import com.calvolia.umash.app.media.datahelper.URLFetcher;
import com.calvolia.umash.app.media.datahelper.URLholder;

import java.util.ArrayList;

public class ImageFetch extends Fetch {

    ArrayList<URLholder> urlHolders;
    Integer requiredKeys;
    DisplayFragment fragment;
    Session session;
    Integer key;
    Bitmap bitmap;
    HasImage hasImageObject;

    /**
     * A null list throws at holders.size(); an empty list sets the required count to 0 and starts
     * no fetch.
     */
    public ImageFetch(Session session, ArrayList<URLholder> holders, DisplayFragment fragment, HasImage hasImageObject) {
        this.session = session;
        this.urlHolders = holders;
        this.fragment = fragment;
        // One result comes back for each image.
        requiredKeys = holders.size();
        this.hasImageObject = hasImageObject;
    }

    /**
     * Single-image form: wraps the one holder in a new list so fetchPhotoImage loops the same way.
     */
    public ImageFetch(Session session, URLholder url, DisplayFragment fragment, HasImage hasImageObject) {
        this.session = session;
        this.urlHolders = new ArrayList<URLholder>();
        urlHolders.add(url);
        this.fragment = fragment;
        requiredKeys = 1;
        this.hasImageObject = hasImageObject;
    }

    public void execute(Integer key, AsyncTaskPortal portal) {
        this.key = key;
        fetchPhotoImage(session, urlHolders, fragment, key, portal, hasImageObject);
    }

    /**
     * Static, so it works only from its arguments, including a session it does not use.
     */
    public static void fetchPhotoImage(Session session, ArrayList<URLholder> holders, DisplayFragment fragment,
                                       final Integer key, final AsyncTaskPortal portal, HasImage hasImageObject) {
        //just one path for the URLfetcher
        for (URLholder holder : holders) {
            // Catching per holder means a failure to start one fetch is logged and the loop goes
            // on to the remaining holders.
            try {
                new URLFetcher(portal, hasImageObject, key).execute(holder);
            }
            catch (Exception e){
                Log.e("MALFORMED URL OR IO ISSUES--- IMAGEFETCH", "error");
            }

        }
    }
    @Override
    public Integer getRequiredNumberOfLiabilities() {
        return requiredKeys;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


}
