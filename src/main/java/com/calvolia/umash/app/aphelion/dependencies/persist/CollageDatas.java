/*
 * In-memory form of a CollageDataInternal row built by retrieveCollageTrees, with the thumbnail
 * decoded to a Bitmap (null if the file can't be read) and the URIs decoded to a list.
 */
package com.calvolia.umash.app.aphelion.dependencies.persist;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class CollageDatas {
    public String name;
    public String date;
    public Bitmap bitmap;
    public ArrayList<String> imgURI;
    public long id;

    public CollageDatas(String name, String date, Bitmap bitmap, ArrayList<String> imgURI, long id) {
        this.name = name;
        this.date = date;
        this.bitmap = bitmap;
        this.imgURI = imgURI;
        this.id = id;
    }
}
