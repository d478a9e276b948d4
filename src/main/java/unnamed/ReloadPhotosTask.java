package unnamed;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.other.MemUtils;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;

import java.util.ArrayList;
import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * After the collage's shape changed: shows the reload progress and loads every picture again at
 * the pixel budget of the new shape; completes when all have loaded.
 */
public class ReloadPhotosTask implements Continuation<Object, Task<Void>> {

    private final CollageNest nest;

    public ReloadPhotosTask(CollageNest nest) {
        this.nest = nest;
    }

    @Override
    public Task<Void> then(Task<Object> task) {
        nest.reloadDialog.setTitle("Processing Photos");
        nest.reloadDialog.setCancelable(false);
        nest.reloadDialog.show();
        List<Task<Boolean>> loads = new ArrayList<Task<Boolean>>();
        List<Entity> children = new ArrayList<Entity>(nest.nestCollage.getChildren());
        float budget = (float) MemUtils.getRealtimeSinglePhotoPixAlloc(children.size(), nest.nestCollage);
        for (Entity child : children) {
            Picture picture = (Picture) child;
            picture.averagePixelsPerPhoto = budget;
            loads.add(picture.fetchAsync(nest.mContext, null));
        }
        return Task.whenAll(loads);
    }
}
