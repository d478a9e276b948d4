/*
 * Gives each grid cell its card's cached view instead of recycling convertView. Because a view
 * cannot have two parents, it is removed from any other parent before being returned.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows cards in a grid, each by its own view.
 */
public class CardArrayAdapter extends ArrayAdapter<Card> {

    public CardArrayAdapter(Context context, List<Card> cards) {
        super(context, 0, cards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItem(position).getView();
        // A view already inside this same parent is left in place, so the list can hand back the
        // cell it already shows.
        if (view.getParent() != null && view.getParent() != parent) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
