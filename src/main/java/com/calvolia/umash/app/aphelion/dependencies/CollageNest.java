package com.calvolia.umash.app.aphelion.dependencies;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;

import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.entity.Picture;
import com.calvolia.umash.app.aphelion.dependencies.other.EntityFlyWeight;
import com.calvolia.umash.app.mashAlgorithm.Algorithm;
import com.calvolia.umash.app.mashAlgorithm.AlgorithmSingleton;
import com.calvolia.umash.app.mashAlgorithm.Mashable;
import com.calvolia.umash.app.mashAlgorithm.MashableRunnable;
import com.calvolia.umash.app.mashAlgorithm.PicDummy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The collage of UMashActivity and its pages. One Collage (1500 x 1500) holds the pictures; each
 * of the pages keeps its own layout of them as one flyweight per picture, in child order. The
 * layouts come from AlgorithmSingleton into a pool; a page takes the next layout from the pool the
 * first time an applicant asks for it, and gives its saved state back after that.
 */
public class CollageNest implements AlgorithmSingleton.CollageTarget {

    /**
     * Passing this as applicantID to getCollage always restores the page's saved state.
     */
    public static final int ABSOLUTE_RETURN = -928766341;

    public Context mContext;
    public Collage nestCollage;
    public int customBorderSize = 5;

    /**
     * The pool of generated layouts, oldest first. The Algorithm of getAlgorithm counts the same
     * layouts.
     */
    public LinkedList<ArrayList<PicDummy>> storedTrees = new LinkedList<ArrayList<PicDummy>>();
    private Algorithm algorithm;

    private final int targetSize;
    private List<LinkedList<EntityFlyWeight>> entityFlyWeights;
    private List<Integer> entityFlyWeightAccessIDs;

    public CollageNest(Context context, int sizeIn) {
        mContext = context;
        targetSize = sizeIn;
        nestCollage = new Collage(1500, 1500);
        algorithm = new Algorithm(new ArrayList<MashableRunnable>());
        resetPages();
    }

    private void resetPages() {
        entityFlyWeights = new ArrayList<LinkedList<EntityFlyWeight>>();
        entityFlyWeightAccessIDs = new ArrayList<Integer>();
        for (int i = 0; i < targetSize; i++) {
            LinkedList<EntityFlyWeight> page = new LinkedList<EntityFlyWeight>();
            for (Entity child : nestCollage.getChildren()) {
                page.add(new EntityFlyWeight(child));
            }
            entityFlyWeights.add(page);
            entityFlyWeightAccessIDs.add(-1);
        }
    }

    public int getNumberOfPhotosInCollage() {
        return nestCollage.getChildren().size();
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public int getSize() {
        return entityFlyWeights.size();
    }

    /**
     * Adds a loaded picture with its border, and a flyweight for it on every page.
     */
    public void addChicklet(Picture picture) {
        nestCollage.addChild(picture);
        for (LinkedList<EntityFlyWeight> page : entityFlyWeights) {
            page.add(new EntityFlyWeight(picture));
        }
        updateBorders(customBorderSize);
    }

    /**
     * Every picture's border, on the collage and on every page, takes the size; the collage's
     * outer stroke is four times it.
     */
    public void updateBorders(int size) {
        customBorderSize = size;
        nestCollage.setBorderStrokeSize(size * 4);
        for (Entity child : nestCollage.getChildren()) {
            child.setClipRectangleBorder(size);
        }
        for (LinkedList<EntityFlyWeight> page : entityFlyWeights) {
            for (EntityFlyWeight flyWeight : page) {
                flyWeight.border = size;
            }
        }
    }

    public void removeChicklet(Picture picture) {
        int index = nestCollage.getChildren().indexOf(picture);
        nestCollage.removeChild(picture);
        for (LinkedList<EntityFlyWeight> page : entityFlyWeights) {
            page.remove(index);
        }
    }

    /**
     * Drops the pool and makes a new one for every page; with refreshFlyweights the pages also
     * forget their layouts, so each takes a new one when next shown.
     */
    public void refreshCollages(boolean refreshFlyweights) {
        AlgorithmSingleton.getInstance().cancel();
        storedTrees.clear();
        algorithm = new Algorithm(new ArrayList<MashableRunnable>());
        if (refreshFlyweights) {
            resetPages();
        }
        generate(getSize());
    }

    /**
     * Makes the layouts the pool still lacks for one per page.
     */
    public void finishCollageGeneration(boolean ifIdle) {
        if (!ifIdle || !AlgorithmSingleton.getInstance().isRunning()) {
            generate(getSize() - storedTrees.size());
        }
    }

    private void generate(int count) {
        if (count < 1 || nestCollage.getChildren().isEmpty()) {
            return;
        }
        ArrayList<Mashable> mashables = new ArrayList<Mashable>();
        for (Entity child : nestCollage.getChildren()) {
            mashables.add(((Picture) child).getChrisPic());
        }
        AlgorithmSingleton.getInstance().with(mashables)
                .size(nestCollage.getDimension().getWidth(), nestCollage.getDimension().getHeight())
                .collagesToMake(count).into(this);
    }

    /**
     * The collage as page index shows it. The first call of an applicant for a page lays the
     * pictures out by the next pooled layout and saves that on the page; ABSOLUTE_RETURN and
     * repeated calls give the page's saved state back.
     */
    public Collage getCollage(int index, int applicantID) {
        List<Entity> children = nestCollage.getChildren();
        LinkedList<EntityFlyWeight> page = entityFlyWeights.get(index);
        if (entityFlyWeightAccessIDs.get(index) != applicantID && applicantID != ABSOLUTE_RETURN) {
            if (!children.isEmpty() && !storedTrees.isEmpty()) {
                ArrayList<PicDummy> layout = storedTrees.removeFirst();
                algorithm.removeLastTree();
                for (int i = 0; i < layout.size(); i++) {
                    children.get(i).getOffset().update(0, 0);
                    children.get(i).setOffsetScaleFactor(1);
                    layout.get(i).pushOntoPic(children.get(i), 0, 0);
                }
            }
            saveCurrentCollageStateToFlyWeight(index);
            entityFlyWeightAccessIDs.set(index, applicantID);
        } else {
            for (int i = 0; i < children.size(); i++) {
                page.get(i).passPropertiesTo(children.get(i));
            }
        }
        return nestCollage;
    }

    /**
     * The page drawn at the given share of its full size; the error image when it can't be.
     */
    public synchronized Bitmap getCollageAsBitmap(int index, int applicantID, float quality) {
        try {
            return getCollage(index, applicantID).drawToBitmap(quality);
        } catch (RuntimeException e) {
            return BitmapFactory.decodeResource(mContext.getResources(), 2130837930);
        }
    }

    public void saveCurrentCollageStateToFlyWeight(int index) {
        for (int i = 0; i < nestCollage.getChildren().size(); i++) {
            entityFlyWeights.get(index).get(i).retrievePropertiesFrom(nestCollage.getChildren().get(i));
        }
    }

    @Override
    public void onAlgorithmBegin(int threads, int width, int height, int collages) {
    }

    /**
     * Once the first layouts are in, the viewer shows them in place of its empty state.
     */
    @Override
    public void onAlgorithmProgress(int progress, int total) {
        if (progress == Math.min(4, total)) {
            showViewer();
        }
    }

    private void showViewer() {
        if (!(mContext instanceof UMashActivity)) {
            return;
        }
        CollageViewerFragment viewer = ((UMashActivity) mContext).getCollageViewerFragment();
        if (viewer == null || viewer.getView() == null) {
            return;
        }
        viewer.temporaryNoPhotoText.setVisibility(View.GONE);
        viewer.buttonPanel.setVisibility(View.VISIBLE);
        viewer.viewPager.setAdapter(viewer.getViewPagerAdapter(), true);
        viewer.viewPager.setVisibility(View.VISIBLE);
        ((UMashActivity) mContext).showFirstTour();
    }

    @Override
    public void onCollageGenerated(ArrayList<PicDummy> collageList) {
        storedTrees.add(collageList);
        algorithm.addFirstTree(collageList);
    }

    @Override
    public void onAlgorithmComplete(int threads, int width, int height, int collages) {
    }

    @Override
    public void onAlgorithmFailed(String reason) {
    }

    @Override
    public void onAlgorithmCancelled() {
    }
}
