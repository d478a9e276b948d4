package unnamed;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.other.EntityFlyWeight;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;

import java.util.LinkedList;
import java.util.List;

/**
 * After the collage's pictures are sorted by z-index, sorts each page's flyweights the same way
 * (by tag), so that flyweight j still belongs to picture j.
 */
public class ZIndexOrderListener implements Entity.OrderChildrenByZIndexListener {

    private final CollageNest nest;

    public ZIndexOrderListener(CollageNest nest) {
        this.nest = nest;
    }

    @Override
    public void onOrderChildrenByZIndex(List<Entity> children) {
        for (LinkedList<EntityFlyWeight> page : nest.entityFlyWeights) {
            if (page.size() != children.size()) {
                continue;
            }
            LinkedList<EntityFlyWeight> sorted = new LinkedList<EntityFlyWeight>();
            for (Entity child : children) {
                for (EntityFlyWeight flyWeight : page) {
                    if (child.getTag().equals(flyWeight.tag)) {
                        sorted.add(flyWeight);
                        break;
                    }
                }
            }
            if (sorted.size() == page.size()) {
                page.clear();
                page.addAll(sorted);
            }
        }
    }
}
