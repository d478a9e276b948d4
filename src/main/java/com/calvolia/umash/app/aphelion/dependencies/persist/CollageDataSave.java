/*
 * Row type for a full collage: saveCollageTree stores one, then tags every PicDummySave it writes
 * with the id the store returns, and retriveCollages loads each row with its matching saves into a
 * FullCollage.
 */
package com.calvolia.umash.app.aphelion.dependencies.persist;

public class CollageDataSave {

    public Long id;

    public int border_size;

    public int color;

    /**
     * saveCollageTree fills ar, color and border_size from aspectRatio, strokeColor and
     * strokeWidth.
     */
    public double ar;

    public String date_created;

    public String location_of_thumbnail;

    public byte[] uri_byte_strings;

    public String collage_name;


    public CollageDataSave() { }

    public CollageDataSave(String collage_name, String currentDate, String loc_og_thumb,
                           byte[] uri_byte_strings, double ar, int color, int border_size) {
        this.collage_name = collage_name;
        this.date_created = currentDate;
        this.location_of_thumbnail = loc_og_thumb;
        this.uri_byte_strings = uri_byte_strings;
        this.ar = ar;
        this.color = color;
        this.border_size = border_size;
    }


}
