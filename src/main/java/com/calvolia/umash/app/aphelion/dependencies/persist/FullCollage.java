/*
 * Rebuilds a whole collage from one CollageDataSave and its PicDummySave rows. It sorts the rows
 * and groups them by tree_number_saved into one list of PicDummy per tree. It then copies the
 * collage's settings and loads its thumbnail and URI list through PersistenceMate.
 */
package com.calvolia.umash.app.aphelion.dependencies.persist;

import android.graphics.Bitmap;

import com.calvolia.umash.app.mashAlgorithm.PicDummy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PicDummySaveComparator;

public class FullCollage {

    public int border_size;
    public int color;
    public double ar;

    public ArrayList<ArrayList<PicDummy>> outputflyWeightSaves = new ArrayList<>();

    public String name;
    public String date;
    public Bitmap bitmap;
    public ArrayList<String> imgURI;
    public long id;


    public FullCollage(CollageDataSave collageDataSave, List<PicDummySave> flyWeightSaves) {

        // Sorts the caller's list in place; the loop below starts a new group only when
        // tree_number_saved rises, so equal tree numbers must sit together in ascending order.
        Collections.sort(flyWeightSaves, new PicDummySaveComparator());

        // Starting at Integer.MIN_VALUE makes the first save open a box; for example, trees 0,0,1
        // give [[a,b],[c]].
        int last_id = Integer.MIN_VALUE;

        ArrayList<PicDummy> box = null;

        // group the sorted saves into one list per tree
        for(PicDummySave flyWeightSave : flyWeightSaves) {
            if(flyWeightSave.tree_number_saved > last_id) {
                if(box!=null) outputflyWeightSaves.add(box);

                box = new ArrayList<PicDummy>();
            }

            last_id = flyWeightSave.tree_number_saved;

            PicDummy et = new PicDummy(flyWeightSave);

            box.add(et);
        }

        // Adds the last open box. On an empty list, box is still null, so a single null entry is
        // added.
        outputflyWeightSaves.add(box);


        this.border_size = collageDataSave.border_size;
        this.color = collageDataSave.color;
        this.ar = collageDataSave.ar;
        this.name = collageDataSave.collage_name;
        this.date = collageDataSave.date_created;
        this.id = collageDataSave.id;
        this.bitmap = PersistenceMate.getBitmap(collageDataSave.location_of_thumbnail);
        this.imgURI = PersistenceMate.byteArray2stringList(collageDataSave.uri_byte_strings);
    }
}
