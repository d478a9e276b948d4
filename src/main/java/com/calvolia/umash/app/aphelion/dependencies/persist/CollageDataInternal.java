/*
 * Row type for a simple saved collage: PersistenceMate.storeCollageTree fills it through the
 * four-argument constructor, and retrieveCollageTrees reads every row back into a CollageDatas.
 */
package com.calvolia.umash.app.aphelion.dependencies.persist;

public class CollageDataInternal {

    public long id;

    public String date_created;

    public String location_of_thumbnail;

    /**
     * Strings written back to back with DataOutputStream.writeUTF, which byteArray2stringList
     * reads until no bytes remain.
     */
    public byte[] uri_byte_strings;

    public String collage_name;


    public CollageDataInternal() { }

    public CollageDataInternal(String collage_name, String currentDate, String loc_og_thumb,
                               byte[] uri_byte_strings) {
        this.collage_name = collage_name;
        this.date_created = currentDate;
        this.location_of_thumbnail = loc_og_thumb;
        this.uri_byte_strings = uri_byte_strings;
    }


}
