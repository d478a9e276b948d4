/*
 * Shows saved collages as a grid of cards, led by a card that starts a new collage.
 * loadCollagesFromDatabase builds the list: the fixed new-collage card first, then one card per
 * FullCollage read through PersistenceMate, showing its name, bitmap and date, with click and
 * swipe listeners that receive this fragment and, for clicks, that collage. refreshCollageCards
 * swaps in an adapter over a freshly loaded list and is first called when the view is created. The
 * fragment is retained and is registered on the event bus only while resumed.
 */
package com.calvolia.umash.app.perihelion.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.dependencies.persist.FullCollage;
import com.calvolia.umash.app.aphelion.dependencies.persist.PersistenceMate;
import com.calvolia.umash.app.perihelion.BusProvider;

import it.gmariotti.cardslib.library.view.CardGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Card;
import unnamed.CardArrayAdapter;
import unnamed.CardHeader;
import unnamed.CardThumbnail;
import unnamed.NewCollageCardClickListener;
import unnamed.CardThumbnailClickListener;
import unnamed.CardHeaderClickListener;
import unnamed.CollageSwipeListener;

public class SelectionFragment extends Fragment {

    private static final String TAG = "SelectionFragment";

    private CardGridView gridView;

    private CardArrayAdapter mCardArrayAdapter;

    /**
     * Builds the new-collage card with the add icon; the caller attaches its click listener.
     */
    private Card createBaseCard(Context context) {
        Card card = new Card(context);
        CardHeader header = new CardHeader(context);
        CardThumbnail thumb = new CardThumbnail(context);
        thumb.setDrawableResource(R.drawable.ic_add);
        header.setTitle("New Collage");
        card.addCardThumbnail(thumb);
        card.addCardHeader(header);
        card.setTitle("Select to start new collage.");
        card.setClickable(true);
        return card;
    }

    /**
     * Always returns at least the new-collage card; when retrieval gives null or an empty list,
     * that card is the only entry.
     */
    private ArrayList<Card> loadCollagesFromDatabase() {

        ArrayList<Card> cards = new ArrayList<>();
        Card baseCard = createBaseCard(getActivity());
        baseCard.setOnClickListener(new NewCollageCardClickListener(this));
        cards.add(baseCard);

        // The persistence helper gets the application context before retrieval, which avoids
        // holding on to the activity.
        PersistenceMate.setContext(getActivity().getApplicationContext());
        List<FullCollage> collagesFromDb = PersistenceMate.retriveCollages();

        //Extracting data from the persistent storage
        if(collagesFromDb != null && !collagesFromDb.isEmpty()) {

            // Cards follow the order in which the collages are returned, after the base card.
            for (FullCollage collage : collagesFromDb) {
                Card card = new Card(getActivity());

                CardHeader header = new CardHeader(getActivity());
                CardThumbnail thumb = new CardThumbnail(getActivity());
                // The listener receives this collage, so a tap on the thumbnail acts on that
                // entry.
                thumb.setOnClickListener(new CardThumbnailClickListener(this, collage));

                header.setButtonExpandVisible(true);
                header.setIconResourceId(R.drawable.ic_option);
                header.setOnClickListener(new CardHeaderClickListener(this, collage));
                card.addCardHeader(header);

                header.setTitle(collage.name);
                thumb.getImageView().setImageBitmap(collage.bitmap);
                Log.e("card thumbnail is:", "" + thumb.getImageView().getDrawable());
                card.addCardThumbnail(thumb);
                card.addCardHeader(header);
                card.setTitle(collage.date);
                card.setClickable(true);
                CardThumbnailClickListener mThisCardClicklistener = new CardThumbnailClickListener(this, collage);
                CollageSwipeListener mThisCardSwipeListener = new CollageSwipeListener(this);
                // Keys 10 and 1 share one click listener for this collage, while key 0 gets the
                // swipe listener.
                card.setActionListener(10, mThisCardClicklistener);
                card.setActionListener(1, mThisCardClicklistener);
                card.setActionListener(0, mThisCardSwipeListener);
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Builds a new adapter on every call instead of updating the old one; gridView must already be
     * assigned, so this only works once onCreateView has run.
     */
    public final void refreshCollageCards() {
        mCardArrayAdapter = new CardArrayAdapter(getActivity(), loadCollagesFromDatabase());
        gridView.setAdapter(mCardArrayAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its fields across activity recreation, while the grid is
        // rebuilt with each new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection, container, false);

        gridView = (CardGridView) view.findViewById(R.id.card_grid_view);
        String base = null;
        String endUrl = base + "/flush";

        // Called after gridView is assigned, so the new view shows the current saved collages.
        refreshCollageCards();
        return view;
    }

    private static final String EDITOR_FRAGMENT_TAG = "EDITOR_FRAGMENT_TAG";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so bus events reach this fragment only while
        // it is resumed.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, matching the unregister in onPause.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
