/*
 * Serves an endless ViewPager whose pages all render one shared Collage, with each page index
 * keeping its own saved arrangement of the same pictures. AlgorithmSupreme generates layouts,
 * which arrive through CollageGeneratedEvent into a pool. The first time a pager position shows a
 * page index, getCollage takes a layout from the pool, applies it and snapshots the pictures into
 * that page's flyweights. Later visits by that position replay the snapshot. Otto bus events drive
 * photo changes, regeneration, pool refills, borders, background and saving a page to file. Since
 * every page shares nestCollage, each render must finish before the next page is set up.
 */
package com.calvolia.umash.app.perihelion.dependencies_v2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvolia.umash.app.aphelion.UMashApplication;
import com.calvolia.umash.app.aphelion.dependencies.Settings;
import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.other.EntityFlyWeight;
import com.calvolia.umash.app.aphelion.dependencies.other.MemUtils;
import com.calvolia.umash.app.aphelion.view.TouchImageView;
import com.calvolia.umash.app.mashAlgorithm.PicDummy;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;
import com.calvolia.umash.app.perihelion.events.ChangeBackgroundDrawableEvent;
import com.calvolia.umash.app.perihelion.events.ChangeBorderColorEvent;
import com.calvolia.umash.app.perihelion.events.FlushCollageEvent;
import com.calvolia.umash.app.perihelion.events.NotifyPhotoAdd;
import com.calvolia.umash.app.perihelion.events.NotifyPhotoRemove;
import com.calvolia.umash.app.perihelion.events.OnCollageDismissDialogEvent;
import com.calvolia.umash.app.perihelion.events.OnPhotoLoadCompleteEvent;
import com.calvolia.umash.app.perihelion.events.OnPhotosRemovedEvent;
import com.calvolia.umash.app.perihelion.events.OnRefillEvent;
import com.calvolia.umash.app.perihelion.events.OnRefreshAccessIDsEvent;
import com.calvolia.umash.app.perihelion.events.OnRefreshEvent;
import com.calvolia.umash.app.perihelion.events.OnRefreshViewPagerAdapterEvent;
import com.calvolia.umash.app.perihelion.events.ShowInterfaceEvent;
import com.calvolia.umash.app.perihelion.events.algorithmevents.CollageGeneratedEvent;
import com.calvolia.umash.app.perihelion.events.algorithmevents.CollageGenerationCompleteEvent;
import com.calvolia.umash.app.perihelion.events.algorithmevents.CollageProgressedEnoughEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.ToggleAutoBorderSizeEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.ToggleButtonsEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.UpdateBordersEvent;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import bolts.Capture;
import bolts.Task;

import unnamed.ZIndexOrderListener;
import unnamed.ReloadPhotosFinishTask;
import unnamed.ReloadPhotosSuccessTask;
import unnamed.ReloadPhotosTask;
import unnamed.RefillTask;
import unnamed.FlushCollageCallback;
import unnamed.FlushCollageTask;

public class CollageNest extends PagerAdapter {

    public static final String TAG = "CollageNest";
    public Context mContext;
    public Collage nestCollage;
    /**
     * Page index passed to the latest getCollage call.
     */
    public int lastReturnedIndex;
    public ProgressDialog progressDialog;
    /**
     * Pixel size of the collage canvas, fixed at 1500 by 1500 in the constructor.
     */
    private int targetWidth, targetHeight;
    public long startSingleCollage;

    /**
     * Applicant ID that makes getCollage replay the page's saved flyweights, whatever ID last
     * filled that page.
     */
    public static final int ABSOLUTE_RETURN = -928766341;
    /**
     * When true, the border width follows the picture count through computeIdealBorderSize; when
     * false, customBorderSize set by toggleAutoBorderSize is used.
     */
    public boolean automaticBorderSize = true;
    public int customBorderSize = 0;
    public int targetSize;

    //User Interface Elements
    public ProgressDialog reloadDialog;

    /**
     * Tag keys on each page view: KEY_INDEX holds the page index and KEY_APPLICANT_ID holds the
     * shifted pager position used as applicant ID.
     */
    public static final int KEY_INDEX = -42138591;
    public static final int KEY_APPLICANT_ID = -9635193;
    /**
     * Pool of generated layouts, filled at the tail by onCollageGenerated and consumed from the
     * head by getCollage. Each entry is applied to the collage children by position, so it must
     * not be longer than the child list.
     */
    public LinkedList<ArrayList<PicDummy>> storedTrees = new LinkedList<>();
    /**
     * The layout each page took from the pool, by page index, so that a save keeps what was seen.
     */
    public final java.util.Map<Integer, ArrayList<PicDummy>> pageTrees = new java.util.HashMap<>();
    public volatile boolean runRefreshLoop;
    int maxTrees;


    /**
     * One list per page. Entry j stores the saved properties of collage child j, so every list
     * must stay aligned with the child order; addChicklet and removeChicklet keep that alignment
     * by appending and removing at the same index.
     */
    public List<LinkedList<EntityFlyWeight>> entityFlyWeights;
    /**
     * For each page, the applicant ID whose visit filled that page's flyweights, or -1 when the
     * page has not been filled since the last reset.
     */
    private List<Integer> entityFlyWeightAccessIDs;


    /* Constructor.
     * 1. Generates a Collage to be wrapped around UIElement.
     * 2. Generates the lists of flyWeights for storing state of Collage
     * per page.
     */
    public CollageNest(Context context, int sizeIn) {

        // sizeIn is the number of distinct pages. Each page starts with an empty flyweight list
        // and access ID -1, so its first visit pulls a layout from the pool.
        this.mContext = context;
        this.runRefreshLoop = true;
        this.targetSize = sizeIn;
        maxTrees = targetSize;

        targetWidth = 1500;
        targetHeight = 1500;
        nestCollage = new Collage(targetWidth, targetHeight);

        // The maximum of 7 matches onCollageGenerated, which dismisses the dialog once the pool
        // holds more than 6 layouts.
        progressDialog = buildProgressDialog(7);
        reloadDialog = new ProgressDialog(mContext);

        entityFlyWeights = new ArrayList<>();
        entityFlyWeightAccessIDs = new ArrayList<>();

        for (int i = 0; i < targetSize; i++) {
            entityFlyWeights.add(i, new LinkedList<EntityFlyWeight>());
            entityFlyWeightAccessIDs.add(i, -1);
        }
        nestCollage.setOrderChildrenByZIndexListener(new ZIndexOrderListener(this));
    }

    /**
     * Restarts generation by cancelling any running job and disabling the buttons. It then either
     * reloads photos or empties the pool and starts a fresh run. The dialog is rebuilt only when
     * it is not showing, so an open one keeps its progress. refreshFlyWeights runs before the
     * algorithm so every page is reset and the pictures are re-added before new layouts are
     * produced.
     */
    @Subscribe
    public void onRefresh(OnRefreshEvent event) {
        // Start time read by onCollageProgressedEnough to report how long the first layouts took.
        startSingleCollage = System.currentTimeMillis();
        AlgorithmSupreme.getInstance().cancel();
        // Disable the buttons while generating.
        BusProvider.getInstance().post(new ToggleButtonsEvent(false));
        if (event.reloadPhotos) {
            onReloadPhotos();
        } else {
            storedTrees.clear();

            if (!progressDialog.isShowing()) {
                progressDialog = buildProgressDialog(7);
            }
            progressDialog.show();

            refreshFlyWeights();
            AlgorithmSupreme.getInstance().run(nestCollage,
                    nestCollage.getDimension().getWidth(),
                    nestCollage.getDimension().getHeight(),
                    4, 25,
                    true, true);
        }
    }


    /**
     * Adds each loaded picture to the collage and every page, then asks for a regeneration without
     * reloading and reports how many pictures were added.
     */
    @Subscribe
    public void onPhotoLoadComplete(OnPhotoLoadCompleteEvent event) {
        Log.e("PhotoLoadComplete", "Size is" + event.pictures.size());
        for (Picture pic : event.pictures) {
            addChicklet(pic);
        }
        BusProvider.getInstance().post(new OnRefreshEvent(false));
        BusProvider.getInstance().post(new NotifyPhotoAdd(event.pictures.size()));
    }

    /**
     * With pictures left, a full regeneration runs. With none, only the page state is reset, so no
     * generation is started for an empty collage.
     */
    @Subscribe
    public void onPhotoRemoveComplete(OnPhotosRemovedEvent event) {
        if (nestCollage.getChildren().size() > 0)
            BusProvider.getInstance().post(new OnRefreshEvent(false));
        else
            BusProvider.getInstance().post(new OnRefreshAccessIDsEvent());
        BusProvider.getInstance().post(new NotifyPhotoRemove(event.count));
    }

    /**
     * Discards all page snapshots, access IDs and page layouts without touching the collage
     * children, so every page is then treated as unvisited.
     */
    @Subscribe
    public void refreshAccessIDs(OnRefreshAccessIDsEvent event) {
        entityFlyWeightAccessIDs = new ArrayList<Integer>();
        entityFlyWeights = new ArrayList<>();
        pageTrees.clear();
        for (int i = 0; i < targetSize; i++) {
            entityFlyWeights.add(i, new LinkedList<EntityFlyWeight>());
            entityFlyWeightAccessIDs.add(i, -1);
        }
    }

    /**
     * Starts the bar at the current pool size, so a dialog built right after onRefresh clears the
     * pool starts at 0 of countIn.
     */
    public final ProgressDialog buildProgressDialog(int countIn) {
        ProgressDialog progDial = new ProgressDialog(mContext);

        progDial.setTitle("Generating Collages");
        progDial.setProgress(storedTrees.size()); // Initial value
        // A null format hides the numeric count text beside the bar.
        progDial.setProgressNumberFormat(null); // PROGRESS DIGIT
        progDial.setCancelable(false);
        progDial.setMax(countIn);
        progDial.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);


        return progDial;
    }

    /**
     * Thinner borders for more pictures: up to 4 gives 5, 5 to 8 gives 4, 9 to 15 gives 3, and 16
     * or more gives 2. For example, 10 pictures fail the first test and match size > 8, giving 3.
     */
    private int computeIdealBorderSize(int size) {
        if (size > 15)
            return 2;
        else if (size > 8)
            return 3;
        else if (size <= 4)
            return 5;
        else
            return 4;
    }

    /* Method: addChicklet
     * Input: Picture
     * Description: Add a chicklet to the Nest after a picture has been picked.
     */
    public void addChicklet(Picture childIn) {

        // The picture is appended to the collage, and a fresh flyweight goes at the end of every
        // page list, keeping flyweight j aligned with child j. Borders are then reapplied to all
        // pictures, recomputed from the new count when automatic.
        nestCollage.addChild(childIn);

        for (int i = 0; i < targetSize; i++) {
            entityFlyWeights.get(i).add(new EntityFlyWeight(childIn));
        }

        if (automaticBorderSize) {
            customBorderSize = computeIdealBorderSize(nestCollage.getChildren().size());
            updateBorders(customBorderSize);
        } else
            updateBorders(customBorderSize);
    }

    /* Method: removeChicklet
     * Input: Picture
     * Description: Remove a chicklet from the Nest when the user deletes it.
     */
    public void removeChicklet(Picture pictureToRemove) {

        // The picture must be a child of the collage; otherwise indexOf gives -1 and get throws.
        // The same index is removed from every page list to keep flyweights aligned with children.
        int indexOfChild = nestCollage.getChildren().indexOf(pictureToRemove);
        nestCollage.removeChild(nestCollage.getChildren().get(indexOfChild));
        //Remove from flyWeights array where its index is.
        for (int i = 0; i < targetSize; i++) {
            entityFlyWeights.get(i).remove(indexOfChild);
        }
    }

    /**
     * Bolts chain on the UI thread. The success step runs only if the reload task completed
     * without error or cancellation, while the finish step runs in every case.
     */
    private void onReloadPhotos() {
        reloadDialog = new ProgressDialog(mContext);
        Task.forResult(null).continueWithTask(new ReloadPhotosTask(this), Task.UI_THREAD_EXECUTOR).
                onSuccess(new ReloadPhotosSuccessTask(this), Task.UI_THREAD_EXECUTOR).
                continueWith(new ReloadPhotosFinishTask(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Marks every page unvisited and rebuilds the flyweights from scratch by removing all children
     * and re-adding them through addChicklet, which also reapplies borders.
     */
    private void refreshFlyWeights() {
        pageTrees.clear();

        entityFlyWeights = new ArrayList<>();
        entityFlyWeightAccessIDs = new ArrayList<>();

        for (int i = 0; i < targetSize; i++) {
            entityFlyWeights.add(i, new LinkedList<EntityFlyWeight>());
            entityFlyWeightAccessIDs.add(i, -1);
        }

        int chickletSize = nestCollage.getChildren().size();

        // The list is copied before removeAllChildren, so the loop runs over the former children.
        // Each child must be a Picture, or the cast throws.
        List<Entity> entityList = new ArrayList<>(nestCollage.getChildren());
        nestCollage.removeAllChildren();

        for (Entity item : entityList) {
            Picture pic = (Picture) item;
            // Re-added pictures carry no user transformations into the new layouts.
            pic.resetUserTransformations();
            addChicklet(pic);
        }
    }

    /**
     * Applies a pooled layout by position: entry i is pushed onto child i after that child's user
     * transformations are reset, with 0.0 and 0.0 as the extra arguments. pictureList must hold at
     * least as many entries as the layout, and each must be a Picture.
     */
    private void setCollageData(ArrayList<PicDummy> treeToPaste, List<Entity> pictureList) {

        // Apply each stored layout entry to the picture at the same position.
        for (int i = 0; i < treeToPaste.size(); i++) {
            PicDummy neuron = treeToPaste.get(i);
            Picture deque = (Picture) pictureList.get(i);
            deque.resetUserTransformations();

            neuron.pushOntoPic(pictureList.get(i), 0.0, 0.0);

        }
    }

    /**
     * Copies each child's current properties into the page's flyweight at the same index, so the
     * page list must hold at least one entry per child.
     */
    public void saveCurrentCollageStateToFlyWeight(int positionIn) {
        for (int i = 0; i < nestCollage.getChildren().size(); i++) {
            entityFlyWeights.get(positionIn).get(i).retrievePropertiesFrom(nestCollage.getChildren().get(i));
            Log.e("New Flyweight created", entityFlyWeights.get(positionIn).get(i).toString());
        }
    }

    /**
     * The collage stroke is four times the picture border, so size 5 gives a stroke of 20. Page
     * lists that are still empty are skipped; a non-empty list is indexed once per child.
     */
    private void updateBorders(int sizeIn) {
        nestCollage.setBorderStrokeSize(sizeIn * 4);
        for (Entity entity : nestCollage.getChildren())
            ((Picture) entity).setClipRectangleBorder(sizeIn);

        for (int i = 0; i < targetSize; i++)
            for (int j = 0; j < nestCollage.getChildren().size(); j++) {
                if (entityFlyWeights.get(i).size() > 0) {
                    entityFlyWeights.get(i).get(j).border = sizeIn;
                }
            }
    }

    /* Method: getCollageAsBitmap
     * Returns: Bitmap drawn from the Collage at the given index.
     * Description: Retrieves the current Collage from flyWeight.
     */
    public synchronized Bitmap getCollageAsBitmap(int index, int applicantID) {
        // Synchronized with the overload below, so these two renders do not interleave changes to
        // the shared collage. Any Exception, such as an empty pool making getCollage throw, yields
        // the fallback resource instead. OutOfMemoryError is an Error rather than an Exception, so
        // it propagates to the caller.
        Bitmap tempBitMap = null;
        try {
            Collage tempShit = getCollage(index, applicantID);
            tempBitMap = tempShit.drawToBitmap(MemUtils.QUALITY_FULL);
        } catch (Exception e) {
            // Fallback image
            tempBitMap = BitmapFactory.decodeResource(mContext.getResources(), 2130837930);
        }
        return tempBitMap;
    }

    public synchronized Bitmap getCollageAsBitmap(int index, int applicantID, float maxRes) {
        Bitmap tempBitMap = null;
        // Full quality goes to the overload above; other values are passed to drawToBitmap.
        // Failures are handled as in that overload.
        if (maxRes == MemUtils.QUALITY_FULL)
            return getCollageAsBitmap(index, applicantID);
        try {
            Collage tempShit = getCollage(index, applicantID);
            tempBitMap = tempShit.drawToBitmap(maxRes);
        } catch (Exception e) {
            // Fallback image
            tempBitMap = BitmapFactory.decodeResource(mContext.getResources(), 2130837930);
        }
        return tempBitMap;
    }

    /* Method: getCollage with index & AbsoluteValue
     * Returns: Collage at current index position from Array of
     * Collage & Flyweight containers.
     */
    public Collage getCollage(int index, int applicantID) {
        // Returns the same shared collage for every page, rearranged for the requested page. A
        // page is rebuilt from the pool when its recorded applicant differs and the applicant is
        // not ABSOLUTE_RETURN; otherwise its saved flyweights are replayed onto the children.
        Log.e("CollageNest", " Accessor has index:" + index);
        Log.e("TAG", "Accessor has applicantID:" + applicantID + " FlyWeightsAccessID at index is:"
                + String.valueOf(entityFlyWeightAccessIDs.get(index)));
        if (entityFlyWeightAccessIDs.get(index) != applicantID && applicantID != CollageNest.ABSOLUTE_RETURN) {
            if (nestCollage.getChildren().size() > 0) {
                // Refill thresholds: below 10 layouts an OnRefillEvent is posted, with true when 3
                // or fewer remain, and below 3 a RefillTask is also queued. For example, 2 left
                // posts the event with true and queues the task, 5 left posts it with false, and
                // 12 left does neither.
                if (storedTrees.size() < 10)
                    BusProvider.getInstance().post(new OnRefillEvent((storedTrees.size() <= 3) ? true : false));

                if (storedTrees.size() < 3) {
                    Task.forResult(null)
                            .continueWith(new RefillTask(this), Task.UI_THREAD_EXECUTOR);
                }
                // Throws NoSuchElementException when the pool is empty, which the bitmap methods
                // turn into the fallback image. The head layout is applied, remembered for this
                // page, then dropped from the pool.
                setCollageData(storedTrees.getFirst(), nestCollage.getChildren());
                pageTrees.put(index, storedTrees.getFirst());
                storedTrees.removeFirst();
            }
            // Point views flyweights and accessIDs to current flyweight.
            saveCurrentCollageStateToFlyWeight(index);
            // Recording the applicant makes the next visit with the same ID replay this snapshot
            // instead of consuming another layout. With no children, the page is still marked,
            // with nothing saved.
            entityFlyWeightAccessIDs.set(index, applicantID);
        } else {
            // Replaying needs one saved entry per child; a page not filled since a reset has an
            // empty list, so get throws here, and the bitmap methods catch it.
            for (int i = 0; i < nestCollage.getChildren().size(); i++) {
                Log.e("PrintFlywieght", entityFlyWeights.get(index).get(i).toString());
                (entityFlyWeights.get(index)).get(i).passPropertiesTo(nestCollage.getChildren().get(i));
            }
        }
        lastReturnedIndex = index;
        return nestCollage;
    }

    /**
     * Reports an effectively endless page count so the pager keeps scrolling; instantiateItem
     * wraps positions onto getRealCount pages with modulo.
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Number of distinct pages, meaning the count of per-page flyweight lists, which equals
     * targetSize after every reset.
     */
    public int getSize() {
        return entityFlyWeights.size();
    }

    // Horizontal Scrolling Looping.
    public int getRealCount() {
        return getSize();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ImageView) object);
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so new
     * layouts, borders and backgrounds get drawn.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Builds a page view, tags it with its page index and applicant ID, and draws the collage
     * inside a blurred outer glow. Any Exception is reported to Analytics as non-fatal and null is
     * returned; with no pages, the modulo divides by zero and ends up there.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // For example, with 4 pages, position 0 becomes 3750 and maps to page 3750 % 4 = 2.
            // The view keeps the pager's own position as its tag, so it is found by it.
            int pagerPosition = position;
            // The applicant ID is the shifted position, so each pager position keeps its own
            // layout. With 4 pages, positions 6 and 10 both show page 2 but carry IDs 6 and 10, so
            // reaching page 2 from the other position takes a fresh layout from the pool.
            if (position == 0 || position == 1) {
                position += 3750;
            }
            int posInArray = position % getRealCount();

            TouchImageView touchView = new TouchImageView(mContext);
            touchView.setTag(pagerPosition);
            touchView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            touchView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            touchView.setTag(KEY_INDEX, posInArray);
            touchView.setTag(KEY_APPLICANT_ID, position);
            // Placeholder image
            touchView.setImageResource(2130837898);

            //Only do the whole thing if there is at least one child.
            if (!(nestCollage.getChildren().size() < 1)) {

                // Preview quality comes from the app preferences, defaulting to QUALITY_VERY_HIGH.
                SharedPreferences preferences = mContext.getSharedPreferences(
                        "uMashPrefsFile", Context.MODE_PRIVATE);
                float collagePreviewQuality = preferences.getFloat(Settings.COLLAGE_PREVIEW_QUALITY,
                        MemUtils.QUALITY_VERY_HIGH);

                // Rendering starts at the preview quality, below full unless set otherwise. There
                // are at most three attempts, and if all run out of memory, the placeholder stays.
                float res = collagePreviewQuality;

                // Retry with lower quality when running out of memory.
                for (int oomRetries = 3; oomRetries > 0; oomRetries--) {
                    // Stops retrying once stepping down the quality has produced -1.
                    if (res == -1)
                        break;

                    try {
                        int[] sillyResult = new int[2];
                        // The OUTER blur of radius 25 makes extractAlpha return a softened alpha
                        // outline that spreads beyond the collage's edges, and sillyResult
                        // receives that outline's offset from the source.
                        BlurMaskFilter bf = new BlurMaskFilter(25, BlurMaskFilter.Blur.OUTER);
                        Paint p = new Paint();
                        p.setColor(nestCollage.getBorderColor());
                        p.setMaskFilter(bf);

                        // This render may throw OutOfMemoryError, which is caught below to retry
                        // at a lower quality.
                        Bitmap maskSrc = getCollageAsBitmap(posInArray, position, res);

                        // Extract the shadow
                        Bitmap shadowSource = maskSrc.extractAlpha(p, sillyResult);
                        // Make a mutable copy of the shadow
                        Bitmap lightMap = shadowSource.copy(Bitmap.Config.ARGB_8888, true);
                        // The alpha-only extract is recycled once it has been copied into the
                        // mutable ARGB_8888 bitmap the canvas draws on.
                        shadowSource.recycle();

                        // Make sure the bitmap is premultiplied on API 19+
                        if (Build.VERSION.SDK_INT >= 19 && !lightMap.isPremultiplied())
                            lightMap.setPremultiplied(true);

                        Canvas cvs = new Canvas(lightMap);
                        // Drawing at the negated offsets puts the collage back at its place inside
                        // the glow. The canvas is then detached and the source recycled, so the
                        // view keeps only lightMap.
                        cvs.drawBitmap(maskSrc, -sillyResult[0], -sillyResult[1], null);
                        cvs.setBitmap(null);
                        maskSrc.recycle();

                        touchView.setImageBitmap(lightMap);
                        break;
                    } catch (OutOfMemoryError e) {
                        // Steps the quality down with MemUtils.stepDownQuality and requests
                        // garbage collection before the next attempt.
                        res = (float) MemUtils.stepDownQuality(res, 2);
                        System.gc();
                    }
                }
            }

            // The view is added even when no collage was drawn, so it shows the placeholder.
            container.addView(touchView);

            return touchView;
        } catch (Exception e) {
            ((UMashApplication) mContext.getApplicationContext())
                    .getTracker(UMashApplication.TrackerName.APP_TRACKER)
                    .send(new HitBuilders.ExceptionBuilder()
                            .setDescription(
                                    new AnalyticsExceptionParser().getDescription(
                                            Thread.currentThread().getName(), e))
                            .setFatal(false)
                            .build()
                    );
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning no state means the pager restores nothing for this adapter.
        return null;
    }

    public void registerEventBus() {
        // Must be called before any @Subscribe method here receives events.
        BusProvider.getInstance().register(this);
    }

    public void deRegisterEventBus() {
        // Besides unregistering, this closes the generation dialog and re-enables the buttons, so
        // leaving mid-generation does not leave them disabled.
        BusProvider.getInstance().unregister(this);

        progressDialog.dismiss();
        BusProvider.getInstance().post(new ToggleButtonsEvent(true));
    }


    /**
     * This handler and the border colour handler below only alter the shared collage, then ask the
     * pager to redraw its pages.
     */
    @Subscribe
    public void changeBackgroundDrawable(ChangeBackgroundDrawableEvent event) {
        nestCollage.setBackgroundDrawable(event.bitmapDrawable);
        BusProvider.getInstance().post(new OnRefreshViewPagerAdapterEvent());
    }

    @Subscribe
    public void changeBorderColor(ChangeBorderColorEvent event) {
        // A border colour replaces any background drawable, which is cleared first.
        if (nestCollage.getBackgroundDrawable() != null)
            nestCollage.setBackgroundDrawable(null);
        nestCollage.setBorderColor(event.myPaint);

        BusProvider.getInstance().post(new OnRefreshViewPagerAdapterEvent());
    }

    /**
     * Saves one page to a JPEG in a flush folder; event.index is the page index and
     * event.applicantID the applicant for getCollage. The folder is created when missing and
     * emptied otherwise. The file and bitmap holders are shared between FlushCollageTask on a
     * background thread and FlushCollageCallback, which is queued after it on the UI thread.
     */
    @Subscribe
    public void flushCollage(FlushCollageEvent event) {
        final int selectedPosition = event.index;
        final int realPosition = event.applicantID;
        String myDir;

        // Create a path where we will place our private file on external
//storage.
        try {
            // getExternalCacheDir returns null when external storage is unavailable, and the NPE
            // falls back to a flush folder on external storage.
            myDir = mContext.getExternalCacheDir().getAbsolutePath() + "/uMash/flush/";
        } catch (NullPointerException e) { // For some shitty reasons sometimes its throwing error
            myDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/uMash/flush/";
        }

        File dirLocation = new File(myDir);
        if(!dirLocation.exists())
            dirLocation.mkdirs();
        else {
            try {
                // cleanDirectory deletes every file in the flush folder. A failed clean is ignored.
                FileUtils.cleanDirectory(dirLocation);
            } catch (IOException e) {
            }
        }

        // A random suffix from 0 to 999999998 names the file; for example, a random value of 0.5
        // gives uMashCollage499999999.jpg.
        String fileName = "uMashCollage" + String.valueOf((int) (Math.random() * 999999999)) + ".jpg";
        File file = new File(dirLocation, fileName);

        Log.e("Flush", "Directory is:" + file.getAbsolutePath());

        // Capture holders let the background task and the UI callback share the file and the
        // rendered bitmap across threads.
        final Capture fileContext = new Capture<>(file);
        final Capture bitMapContext = new Capture<>();

        Task.forResult(null).continueWith(new FlushCollageTask(this, bitMapContext, selectedPosition,
                        realPosition, fileContext), Task.BACKGROUND_EXECUTOR).
                continueWith(new FlushCollageCallback(this, bitMapContext, fileContext, fileName), Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Tops the pool up, passing 25 minus the pool size as the fifth argument where onRefresh
     * passes 25, so a pool of 4 gives 21. Unlike onRefresh, the pool is kept and the first flag is
     * false; doDismiss is only logged.
     */
    @Subscribe
    public void onRefill(OnRefillEvent event) {
        Log.e("REFILL FUCKING CALLED", "DISSMISS DIALOG?:" + event.doDismiss);
        AlgorithmSupreme.getInstance().run(nestCollage,
                nestCollage.getDimension().getWidth(),
                nestCollage.getDimension().getHeight(),
                4, 25 - storedTrees.size(), false, true);
    }

    /**
     * Each generated layout joins the pool and advances the dialog; reaching 7 layouts matches the
     * dialog maximum of 7 and closes it.
     */
    @Subscribe
    public void onCollageGenerated(CollageGeneratedEvent event) {
        Log.e("Passing Generation Event", "Pool Size is:" + storedTrees.size());
        storedTrees.add(event.collageData);
        progressDialog.incrementProgressBy(1);
        if (storedTrees.size() > 6)
            onCollageDismissDialog(new OnCollageDismissDialogEvent());

    }

    @Subscribe
    public void onCollageGenerationComplete(CollageGenerationCompleteEvent event) {

    }


    /**
     * Time since onRefresh set startSingleCollage is sent as an Analytics timing hit, for example
     * 1200 ms. The pages are then redrawn, the interface shown and the buttons enabled.
     */
    @Subscribe
    public void onCollageProgressedEnough(CollageProgressedEnoughEvent event) {
        long timeForCollageToFinish = System.currentTimeMillis() - startSingleCollage;
        UMashApplication application = (UMashApplication) mContext.getApplicationContext();
        Tracker mTracker = application.getTracker(UMashApplication.TrackerName.APP_TRACKER);

        mTracker.send(new HitBuilders.TimingBuilder()
                .setCategory("Timing")
                .setValue(timeForCollageToFinish)
                .setVariable("load_time").setLabel("LoadInitial").build());


        BusProvider.getInstance().post(new OnRefreshViewPagerAdapterEvent());
        BusProvider.getInstance().post(new ShowInterfaceEvent(true));
        BusProvider.getInstance().post(new ToggleButtonsEvent(true));
    }

    /**
     * Also called directly by onCollageGenerated; it closes the generation dialog and re-enables
     * the buttons.
     */
    @Subscribe
    public void onCollageDismissDialog(OnCollageDismissDialogEvent event) {
        Log.e("I am trying to fucking cancel why is it not cancelling", "what the fuck");
        Log.e("CollageNest", "Current shud be closing dialog is:" + progressDialog.toString());
        progressDialog.dismiss();
        BusProvider.getInstance().post(new ToggleButtonsEvent(true));
    }

    /**
     * Reapplies borders to all pictures and pages, recomputing the width from the picture count
     * when automatic sizing is on.
     */
    @Subscribe
    public void updateBorders(UpdateBordersEvent event) {
        if (automaticBorderSize) {
            customBorderSize = computeIdealBorderSize(nestCollage.getChildren().size());
            updateBorders(customBorderSize);
        } else
            updateBorders(customBorderSize);
    }

    /**
     * Only stores the choice; borders change on the next updateBorders call, for example from
     * UpdateBordersEvent or addChicklet. With auto on, customBorderSize keeps its old value until
     * it is recomputed.
     */
    @Subscribe
    public void toggleAutoBorderSize(ToggleAutoBorderSizeEvent event) {
        automaticBorderSize = event.useAuto;
        if (!automaticBorderSize)
            customBorderSize = event.manualTargetSize;
    }

}
