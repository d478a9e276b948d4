package com.calvolia.umash.app.aphelion.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ShareActionProvider;

import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.dependencies.CollageNest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

import unnamed.CollageEditClickListener;

/**
 * The share action of UMashActivity: it shares the collage on screen as uMashCollage.jpg in the
 * external cache (written again each time the menu opens), and offers to edit it first, which
 * opens the effects editor and shares its result.
 */
public class MyShareActionProvider extends ShareActionProvider {

    private static final int EDIT_FIRST = 1000;

    private final Context context;

    public MyShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * No view of its own: on the bar as in the overflow, Share is a plain item whose tap opens the
     * list that onPrepareSubMenu fills, so the page is written and "Edit, then share" is offered.
     */
    @Override
    public View onCreateActionView(MenuItem forItem) {
        return null;
    }

    /**
     * Whatever intent is given, the share carries the collage image.
     */
    @Override
    public void setShareIntent(Intent intent) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(collageFile()));
        super.setShareIntent(share);
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        writeCollage();
        super.onPrepareSubMenu(subMenu);
        final SoftReference<SubMenu> menu = new SoftReference<SubMenu>(subMenu);
        subMenu.add(Menu.NONE, EDIT_FIRST, 0, "Edit, then share").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                new AlertDialog.Builder(context)
                        .setMessage("Would you like to add effects before sharing?")
                        .setPositiveButton("Yes", new CollageEditClickListener(MyShareActionProvider.this,
                                new SoftReference<Activity>((Activity) context), menu))
                        .setNegativeButton("No", null)
                        .show();
                return true;
            }
        });
    }

    private File collageFile() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir()
                : new File(Environment.getExternalStorageDirectory(), "uMash");
        return new File(dir, "uMashCollage.jpg");
    }

    /**
     * Writes the page on screen to uMashCollage.jpg.
     */
    public void writeCollage() {
        UMashActivity activity = (UMashActivity) context;
        CollageNest nest = activity.getCollageNest();
        if (nest == null || nest.getNumberOfPhotosInCollage() == 0 || activity.getCollageViewerFragment() == null) {
            return;
        }
        int page = activity.getCollageViewerFragment().getViewPager().getCurrentItem() % nest.getSize();
        Bitmap collage = nest.getCollageAsBitmap(page, CollageNest.ABSOLUTE_RETURN, 1f);
        File file = collageFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            collage.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            android.util.Log.e("MyShareActionProvider", "The collage could not be written", e);
        }
    }
}
