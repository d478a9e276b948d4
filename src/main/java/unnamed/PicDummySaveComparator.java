package unnamed;

import com.calvolia.umash.app.aphelion.dependencies.persist.PicDummySave;

import java.util.Comparator;

/**
 * Orders saved pictures by the tree they belong to, then by their place in that tree.
 */
public class PicDummySaveComparator implements Comparator<PicDummySave> {
    @Override
    public int compare(PicDummySave a, PicDummySave b) {
        if (a.tree_number_saved != b.tree_number_saved) {
            return a.tree_number_saved < b.tree_number_saved ? -1 : 1;
        }
        return a.orderInCollage < b.orderInCollage ? -1 : (a.orderInCollage == b.orderInCollage ? 0 : 1);
    }
}
