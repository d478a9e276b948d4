package com.calvolia.umash.app.aphelion.dependencies.persist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.codeslap.persistence.Persistence;
import com.codeslap.persistence.SqlAdapter;
import com.calvolia.umash.app.mashAlgorithm.PicDummy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Static persistence helpers. setContext must run before any other method, because adapter is
 * assigned nowhere else and stays null until then.
 */
@SuppressWarnings("unused")
public class PersistenceMate {

    /**
     * Adapter providing object persistence using codeslap
     */
    static SqlAdapter adapter;

    /**
     * Context of the activity where Persistence is needed
     */
    static Context mContext;

    /**
     * Inverse of stringList2byteArray. Reads readUTF entries (a 2-byte length, then modified
     * UTF-8) until the buffer is used up. Example: ["ab"] is stored as 00 02 61 62. A truncated
     * entry raises an IOException, which is caught, and the strings read so far are returned.
     */
    protected static ArrayList<String> byteArray2stringList(byte[] bytes) {
        ArrayList<String> list = new ArrayList<>();
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            DataInputStream in = new DataInputStream(bis);
            while (in.available() > 0) {
                String element = in.readUTF();
              list.add(element);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Provides Bitmap for a path of type String
     *
     * @param path : path of stored bitmap from which bitmap is constructed
     * @return : Bitmap constructed from path
     */
    public static Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            // Any failure yields null, and decodeStream also returns null for a file that is not
            // an image.
            FileInputStream in = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();

        } catch (Exception e) {
            Log.e("getThumbnail() on internal storage", e.getMessage());
        }
        return bitmap;
    }

    public static void remove(long id) {
        Log.e("Size : ",Integer.toString(adapter.count(CollageDataInternal.class)));
        // The id string holds only digits and '-', so LIKE without wildcards matches exactly that
        // id. Row counts are logged before and after.
        adapter.delete(CollageDataInternal.class, "_id LIKE ?", new String[]{Long.toString(id)});
        Log.e("Size : ",Integer.toString(adapter.count(CollageDataInternal.class)));

    }

    /**
     * Deletes the header row, then every PicDummySave row linked to it, as two separate calls.
     */
    public static void removeFullCollage(long id) {
        adapter.delete(CollageDataSave.class, "_id LIKE ?", new String[]{Long.toString(id)});
        adapter.delete(PicDummySave.class, "unique_collage_id LIKE ?", new String[]{Long.toString(id)} );
    }

    /**
     * retrieves all previously stored collages from file/folder
     *
     * @return List of collages retrieved
     */
    public static List<CollageDatas> retrieveCollageTrees() {
        List<CollageDataInternal> collageDataSaved = adapter.findAll(CollageDataInternal.class);

        ArrayList<CollageDatas> cds = new ArrayList<>();

        for (CollageDataInternal s: collageDataSaved) {
            Log.e("Thumbnail Loc: ",s.location_of_thumbnail);
            // Reads each thumbnail file from disk, so cost grows with the number of collages.
            final Bitmap thumbnail = getBitmap(s.location_of_thumbnail);
            final ArrayList<String> flyWeightsAndUris = byteArray2stringList(s.uri_byte_strings);
            cds.add(new CollageDatas(s.collage_name, s.date_created, thumbnail, flyWeightsAndUris, s.id));
        }

        return cds;
    }

    public static List<FullCollage> retriveCollages() {
        final List<CollageDataSave> collageDataSaved = adapter.findAll(CollageDataSave.class);

        ArrayList<FullCollage> generatedFullCollages = new ArrayList<>();

        for (CollageDataSave s : collageDataSaved) {
            // One extra query per collage to fetch its picture rows.
            final List<PicDummySave> flyWeightSaves =
                    adapter.findAll(
                    PicDummySave.class,
                    "unique_collage_id LIKE ?",
                    new String[]{Long.toString(s.id)});

            generatedFullCollages.add(new FullCollage(s, flyWeightSaves));
        }

        return generatedFullCollages;
    }

    /**
     * stores a bitmap as a JPEG in the thumbnail cache folder
     * @return the absolute path of the saved file
     * @param bitmap bitmap to store
     */
    private static String saveBitmap(Bitmap bitmap) {
        File f;

        String path;
        try{
            // getExternalCacheDir() returns null when external storage is unavailable; the
            // resulting NullPointerException selects the fallback folder.
            path = mContext.getExternalCacheDir().getAbsolutePath()+"/uMash/cachedthumbnails/";
        } catch (NullPointerException e) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/uMash/cachedthumbnails/";
        }

        File storedDir = new File(path);

        // The mkdirs result is not checked. If it fails, the write below fails and is only logged.
        if(!storedDir.exists()) {
            storedDir.mkdirs();
        }

        // The name is a random value plus the bitmap's generation id, cast to int. For example,
        // 0.5*999999999 + 12 = 500000011.5 gives "500000011cachedimage.jpg". Two saves can get the
        // same name, and the later one overwrites the file.
        f = new File(storedDir, String.valueOf((int)(Math.random()*999999999 + bitmap.getGenerationId())) + "cachedimage.jpg");


        try {
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned even when writing failed, so the path may point to a missing or partial file.
        return f.getAbsolutePath();

    }


    /**
     * stores collage into persistence
     *
     * @param bitmap            : bitmap whose thumbnail needs to be stored
     * @param collageName       : name of the collage
     * @param aspectRatio       : aspect ratio of the collage
     * @param strokeColor       : border color of the collage
     * @param strokeWidth       : border size of the collage
     * @param flyWeights        : flyWeights in the collage
     * @param strokeUris        : uris of the images used in collage
     * @return the id of the collage saved
     */
    public static long saveCollageTree(Bitmap bitmap, String collageName,
                                       double aspectRatio, int strokeColor, int strokeWidth,
                                       List<String> strokeUris, List<List<PicDummy>> flyWeights) {
        // Stored as dd-MM-yyyy text, so sorting the strings does not sort by date.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        String location_of_thumbnail = saveBitmap(bitmap);

        CollageDataSave collageDataSaveObj =
                new CollageDataSave(collageName, currentDate, location_of_thumbnail, stringList2byteArray(strokeUris),
                        aspectRatio, strokeColor, strokeWidth);

        // The header is stored first because its generated id becomes the unique_collage_id of
        // every picture row.
        final long l = (Long) adapter.store(collageDataSaveObj);

        // current_tree is the index in the outer list and localId the index within the inner list;
        // FullCollage regroups rows by current_tree.
        int current_tree =0;

        for (List<PicDummy> flyWeights1 : flyWeights) {
            Log.e("Given x number to store: ",Integer.toString(flyWeights1.size()));

            int localId =0;

            for (PicDummy f : flyWeights1) {
                PicDummySave fws = new PicDummySave(l, current_tree, localId, f);
                adapter.store(fws);
                localId++;
            }

            current_tree++;

        }

        return l;

    }

    /**
     * sets context to the adapter variable
     *
     * @param context : context of the required activity
     */
    public static void setContext(final Context context) {
        mContext = context;
        adapter = Persistence.getAdapter(mContext);
    }


    /**
     * stores collage into persistence
     *
     * @param thumbnail            : bitmap whose thumbnail needs to be stored
     * @param collageName       : name of the collage
     * @param listStrokeUris        : uris of the images used in collage
     * @return the id of the collage saved
     */
    public static long storeCollageTree(Bitmap thumbnail, String collageName,
                                        List<String> listStrokeUris) {

        String date_created = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        String location_of_thumbnail = saveBitmap(thumbnail);

        CollageDataInternal collageDataSaveObj =
                new CollageDataInternal(collageName, date_created, location_of_thumbnail, stringList2byteArray(listStrokeUris));

        return (Long) adapter.store(collageDataSaveObj);
    }

    /**
     * Helper method
     * generates byte[] equivalent of a collection of string items
     *
     * @param strings : collection of string items
     * @return : byte[] equivalent of a collection of String items
     */
    private static byte[] stringList2byteArray(List<String> strings) {
        // Stays null if writeUTF throws, for example on a string whose encoding exceeds 65535
        // bytes; callers then store null.
        byte[] bytes = null;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);

            // String order is preserved, and byteArray2stringList returns them in the same order.
            for (String s : strings) {
                out.writeUTF(s);
            }

            bytes = bos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }


}
