// Stand-in (stubs/) for the Chute photo picker, a service that needs an account and the network:
// it asks the device for several images instead.
package com.getchute.android.photopickerplus.util.intent;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import com.chute.sdk.v2.model.AccountModel;
import com.chute.sdk.v2.model.AssetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts an image picker that allows several images, and reads its result as one AssetModel per
 * picked uri. Request code 1 belongs to the editor's share path, so the picker uses another.
 */
public class PhotoPickerPlusIntentWrapper {

    public static final int REQUEST_CODE = 115;

    private ArrayList<AssetModel> mediaCollection = new ArrayList<AssetModel>();

    public PhotoPickerPlusIntentWrapper(Context context) {
    }

    public PhotoPickerPlusIntentWrapper(Intent result) {
        ClipData clips = result.getClipData();
        if (clips != null) {
            for (int i = 0; i < clips.getItemCount(); i++) {
                add(clips.getItemAt(i).getUri().toString());
            }
        } else if (result.getData() != null) {
            add(result.getData().toString());
        }
    }

    private void add(String url) {
        AssetModel asset = new AssetModel();
        asset.setUrl(url);
        mediaCollection.add(asset);
    }

    public void startActivityForResult(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(pick, REQUEST_CODE);
    }

    public ArrayList<AssetModel> getMediaCollection() {
        return mediaCollection;
    }

    public void setMediaCollection(List<AssetModel> mediaCollection) {
        this.mediaCollection = new ArrayList<AssetModel>(mediaCollection);
    }

    public AccountModel getAccountModel() {
        return new AccountModel();
    }
}
