/*
 * Toggles one gallery thumbnail's selection in the adapter's shared array. When it becomes
 * selected, the thumbnail is dimmed and a small preview view goes to the adapter's listener. When
 * it is deselected, the thumbnail is restored and the listener is asked to remove that position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvolia.umash.app.dependencies.adapters.GalleryAdapter;
import com.calvolia.umash.app.dependencies.helper.MyImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

public class GalleryThumbnailClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final int position;
    final ImageView imageView;
    final int thumbnailSize;
    public GalleryThumbnailClickListener(GalleryAdapter adapter, int pos, ImageView v, int tnSize){
        this.adapter = adapter;
        position = pos;
        imageView = v;
        this.thumbnailSize = tnSize;
    }
    @Override
    public void onClick(View v) {
        boolean thumbnailSelected = adapter.thumbnailsselection[position];
        if(!thumbnailSelected) {
            adapter.thumbnailsselection[position] = true;
            // The int form of setAlpha takes 0 to 255, so 100 dims the thumbnail and the 255 below
            // restores it to fully opaque.
            imageView.setAlpha(100);
            // The count is refreshed before informUpdate, so the number passed to the listener
            // includes this item.
            adapter.updateNumberSelected();

            MyImageView item = new MyImageView(adapter.context);
            // The cast truncates. A thumbnailSize of 810 gives a 100-pixel view, and the image is
            // decoded at 810 / 16.2 = 50 pixels.
            item.setLayoutParams(new LinearLayout.LayoutParams(((int)(thumbnailSize/8.1)),((int)(thumbnailSize/8.1))));
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            item.setPadding(25, 25, 25, 25);
            Picasso.with(adapter.context).load(new File(adapter.arrPath[position])).resize(((int)(thumbnailSize/16.2)), ((int)(thumbnailSize/16.2))).placeholder(R.drawable.placeholder_image).error(R.drawable.image_error).noFade().into(item);
            item.setTag(position);
            adapter.listener.informUpdate(item, adapter.getNumberSelected());
        }else {
            adapter.thumbnailsselection[position] = false;
            imageView.setAlpha(255);
            adapter.updateNumberSelected();
            adapter.listener.removeView(position);
        }
    }
}
