/*
 * Runs the collage editor screen. It shows the collage pages of a CollageNest in a 3D view pager,
 * offers a planet button that opens a six-button circular menu, and builds dialogs for border
 * size, border color, aspect ratio, shape and photo removal. The fragment is retained, and its
 * CollageNest is created once in onCreate; onCreateView binds the views, wires the pager and menu,
 * and picks an empty or populated starting state. It registers with the event bus in onResume and
 * unregisters in onPause, then posts events such as refresh, share and add and handles show, hide,
 * refresh, save and share-intent events. Whether the controls are shown lives in the R.id.hidden
 * tags of planet, nophotostext and viewPager3D, which onShowInterface and onHideInterface test and
 * flip together.
 */
package com.calvolia.umash.app.perihelion.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ShareActionProvider;
import android.widget.Switch;
import android.widget.TextView;

import com.chute.sdk.v2.model.AssetModel;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.rebound.Spring;
import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.UMashApplication;
import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.other.ColorMathToolBox;
import com.calvolia.umash.app.aphelion.dependencies.other.MemUtils;
import com.calvolia.umash.app.aphelion.dependencies.other.MyPaint;
import com.calvolia.umash.app.aphelion.dependencies.persist.PersistenceMate;
import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.aphelion.view.CircleImageView;
import com.calvolia.umash.app.aphelion.view.TouchImageView;
import com.calvolia.umash.app.aphelion.view.viewgroups.TouchRelativeLayout;
import com.calvolia.umash.app.dependencies.helper.Geometry;
import com.calvolia.umash.app.dependencies.helper.MyImageView;
import com.calvolia.umash.app.dependencies.helper.animation.SmoothTranslationAnimation;
import com.calvolia.umash.app.dependencies.helper.animation.SpringAnimationUtils;
import com.calvolia.umash.app.mashAlgorithm.PicDummy;
import com.calvolia.umash.app.perihelion.BusProvider;
import com.calvolia.umash.app.perihelion.UMashPerihelionActivity;
import com.calvolia.umash.app.perihelion.dependencies_v2.CollageNest;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;
import com.calvolia.umash.app.perihelion.events.ActionAddSelectedEvent;
import com.calvolia.umash.app.perihelion.events.ActionShareSelectedEvent;
import com.calvolia.umash.app.perihelion.events.ConfigurationChangeEvent;
import com.calvolia.umash.app.perihelion.events.DisplayInterstitialEvent;
import com.calvolia.umash.app.perihelion.events.EnableActionBarMenuEvent;
import com.calvolia.umash.app.perihelion.events.HelpFragmentRemovedEvent;
import com.calvolia.umash.app.perihelion.events.HideInterfaceEvent;
import com.calvolia.umash.app.perihelion.events.OnRefreshEvent;
import com.calvolia.umash.app.perihelion.events.OnRefreshViewPagerAdapterEvent;
import com.calvolia.umash.app.perihelion.events.PhotoPickerReturnedEvent;
import com.calvolia.umash.app.perihelion.events.SaveCollageToDatabaseEvent;
import com.calvolia.umash.app.perihelion.events.SetShareIntentEvent;
import com.calvolia.umash.app.perihelion.events.ShowInterfaceEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.ToggleAutoBorderSizeEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.ToggleButtonsEvent;
import com.calvolia.umash.app.perihelion.events.uicontrol.UpdateBordersEvent;
import com.calvolia.umash.app.perihelion.framework.CollageData;
import com.calvolia.umash.app.perihelion.framework.ViewFactory;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;
import com.calvolia.umash.app.aphelion.view.ViewPager3D;
import com.getchute.android.photopickerplus.util.intent.PhotoPickerPlusIntentWrapper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.squareup.otto.Subscribe;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import butterknife.ButterKnife;

import unnamed.ViewPagerRefreshTask;
import unnamed.ColorSwatchClickListener;
import unnamed.SelectAllPhotosListener;
import unnamed.PlanetMenuGestureListener;
import unnamed.ShowInterfaceRunnable;
import unnamed.RemoveSelectedPhotosListener;
import unnamed.CustomColorDialogListener;
import unnamed.BorderColorClickListener;
import unnamed.CustomShapeDialogListener;
import unnamed.ApplyShapeListener;
import unnamed.AutoBorderSizeSeekListener;
import unnamed.AutoBorderSizeToggleListener;
import unnamed.ShapeSizeSeekListener;
import unnamed.ShapeStrokeSeekListener;
import unnamed.FirstOpeningTipRunnable;
import unnamed.ShowInterfaceAnimationListener;
import unnamed.ShareEffectsDialogClickListener;
import unnamed.SatelliteButtonTouchListener;
import unnamed.SatelliteButtonLayoutRunnable;
import unnamed.SatelliteFirstClickListener;
import unnamed.SatelliteSecondClickListener;
import unnamed.SatelliteThirdClickListener;
import unnamed.SatelliteFourthClickListener;
import unnamed.Notifier;
import unnamed.NotificationStyle;
import unnamed.EmptyStateRunnable;
import unnamed.SatelliteListClickListener;
import unnamed.SatelliteSixthClickListener;
import unnamed.SatelliteStateChangeListener;
import unnamed.SatelliteDispatchTouchListener;
import unnamed.TouchDispatchListener;

/**
 * Implements the share-target callback so that the share menu item reports a chosen app.
 * setShareIntent sets the fragment as listener, and onDestroyView removes it again.
 */
public class EditorFragment extends Fragment implements ShareActionProvider.OnShareTargetSelectedListener {

    /**
     * Instance variables
     */
    public boolean doRestoreFromSave = false;
    /**
     * While true, onCreateOptionsMenu disables the share, add and save items. enableActionBarMenu
     * clears it and invalidates the menu so that the items come back enabled.
     */
    public boolean helperFragmentIsUp = false;
    /**
     * Created in onCreate and kept across view recreation because the instance is retained. Holds
     * the collage being edited (nestCollage), the stored layouts (storedTrees) and the per-page
     * layouts (pageTrees), and also serves as the view pager's adapter.
     */
    public CollageNest collageNest;
    /**
     * Reassigned on each removePhotos call to that dialog's container of round photo thumbnails.
     */
    public LinearLayout removePhotoHolder;
    /**
     * Filled by EditorFragment$$ViewInjector in onCreateView and set to null in onDestroyView, as
     * are touchRelativeLayout, viewPager3D, planet, planetHolder and dragDropRegion. None of these
     * can be used before the view exists or after it is destroyed.
     */
    TextView nophotostext;
    public TouchRelativeLayout touchRelativeLayout;
    public ViewPager3D viewPager3D;
    public MyImageView planet;
    public LinearLayout planetHolder;
    RelativeLayout dragDropRegion;
    /**
     * Reassigned on each removePhotos call to the select-all and confirm buttons of that dialog.
     */
    Button removePhotoSelectAll, removePhotoConfirm;
    /**
     * ShareActionProvider of Menu Share item
     */
    private ShareActionProvider mShareActionProvider;
    /**
     * intent for the menu share
     */
    private Intent sharingIntent;
    private CollageData collageData;
    /**
     * Read by restoreSaveState, which passes it to AlgorithmSupreme.enqueueSavedCollages before
     * posting the artificial picker event. No method of this class assigns it.
     */
    public List<ArrayList<PicDummy>> argumentPicDummy;

    /**
     * Built by initSatelliteMenu during onCreateView. onConfigurationChanged checks it for null;
     * onPause and onHideInterface expect it to exist already.
     */
    public FloatingActionMenu bottomMenu;

    /**
     * start angle, end angle and radius multiplier of the satellite menu
     */
    private int[] satelliteproperties = {180, 360, 2};

    private static final String TAG = "EditorFragment";

    /**
     * Shared preferences file that holds the firstOpening flag read in onCreateView.
     */
    public static final String PREFS_NAME = "uMashPrefsFile";

    /**
     * Used both as the fragment tag and as the back-stack name for the ManuelEditFragment
     * transaction in editCurrentCollage.
     */
    private static final String MANUL_EDIT_FRAGMENT_TAG = "MANUL_EDIT_FRAGMENT_TAG";

    /**
     * Rebuilds the collage from the arguments of a saved collage.
     */
    public final void restoreSaveState() {
        // Reads the saved collage description from the arguments: picture paths under "list",
        // border size, border color and aspect ratio. If the arguments are null, nothing happens
        // and doRestoreFromSave keeps its value.
        final Bundle bundle = this.getArguments();
        Log.e(TAG, " attemping to restore, args is:" + bundle);
        if (null != bundle) {
            List<String> pictures = bundle.getStringArrayList("list");
            String name = bundle.getString("name");
            String date = bundle.getString("date");
            int collageBorderSize = bundle.getInt("bordersize");
            int collageBorderColor = bundle.getInt("bordercolor");

            double aspectRatio = bundle.getDouble("aspectratio");
            Log.e("Restore", "aspecctRatio:" + aspectRatio);
            /**
             * Modify the current tree
             */
            final float[] scaledDimension = ARSelectionView.getMaxRectangle((float) (aspectRatio*9f), 9f, 1500);

            // The saved ratio becomes a width-by-height pair of aspectRatio*9 by 9; for example,
            // 1.5 gives 13.5 by 9. ARSelectionView.getMaxRectangle scales that pair with the limit
            // 1500, and the result is truncated to whole ints for the collage size.
            int tWidth = (int) scaledDimension[0];
            int tHeight = (int) scaledDimension[1];
            Log.e("Restore", "tWidth:" + tWidth);
            Log.e("Restore", "tHeight:" + tHeight);
            // Size, border color and a fixed border size are applied to the current collage before
            // the pictures are fed in. The false passed to ToggleAutoBorderSizeEvent carries the
            // saved size rather than automatic sizing, and updateBorders then applies the border
            // settings.
            collageNest.nestCollage.getDimension().setSize(tWidth, tHeight);
            collageNest.nestCollage.setBorderColor(new MyPaint(collageBorderColor));
            collageNest.toggleAutoBorderSize(new ToggleAutoBorderSizeEvent(false, collageBorderSize));
            collageNest.updateBorders(new UpdateBordersEvent());

            // Each saved path becomes an AssetModel with only its URL set. This lets the list go
            // into a PhotoPickerPlusIntentWrapper just like a real picker result.
            ArrayList<AssetModel> models = new ArrayList<AssetModel>();
            for (String url : pictures) {
                AssetModel m = new AssetModel();
                m.setUrl(url);
                models.add(m);
            }

            /**
             * Restart the calculation by posting an artificial photo picker result
             */
            PhotoPickerPlusIntentWrapper mm = new PhotoPickerPlusIntentWrapper(this.getActivity());
            mm.setMediaCollection(models);
            PhotoPickerReturnedEvent event = new PhotoPickerReturnedEvent(mm);
            // The flag is set so that subscribers can tell this event from a real return of the
            // photo picker.
            event.artificial = true;
            Log.e(TAG, " arguements exist, posting busprovider");
            // The saved layouts are queued before the post. The Otto bus delivers to subscribers
            // during post on this thread, so those handlers already find the layouts queued.
            AlgorithmSupreme.getInstance().enqueueSavedCollages(argumentPicDummy);
            BusProvider.getInstance().post(event);
            // Cleared after a restore has been posted; onCreate sets it only when arguments are
            // present.
            this.doRestoreFromSave = false;
        }
    }

    public EditorFragment() {
        super();
    }

    /**
     * Shows a dialog, placed by Geometry.pushDialogToBottom, for setting the border size from 0 to
     * 20 or switching on automatic sizing. Both controls start from collageNest's current values
     * and report changes through their listeners.
     */
    public final void configureBorderStyle() {

        final Dialog dialog = new Dialog(getActivity());
        // no header title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set to dialog view
        dialog.setContentView(R.layout.border_auto_dialog);
        dialog.getWindow().setWindowAnimations(R.style.DialogSlideAnim);
        Geometry.pushDialogToBottom(dialog);

        final TextView mBorderSizeTextDialog = (TextView) dialog.findViewById(R.id.border_auto_size_text);
        final SeekBar mBorderSizeSeekBarDialog = (SeekBar) dialog.findViewById(R.id.border_auto_size_seek_bar);
        final Switch mBorderAutoSwitch = (Switch) dialog.findViewById(R.id.border_auto_check);

        // Max, progress and label are set before the listener is attached, so filling in the
        // starting value triggers no callback. The range 0 to 20 has to hold
        // collageNest.customBorderSize.
        mBorderSizeSeekBarDialog.setMax(20);
        mBorderSizeSeekBarDialog.setProgress(collageNest.customBorderSize);
        mBorderSizeTextDialog.setText(String.valueOf(collageNest.customBorderSize));
        mBorderSizeSeekBarDialog.setOnSeekBarChangeListener(new AutoBorderSizeSeekListener(this, mBorderSizeTextDialog, mBorderSizeSeekBarDialog));
        mBorderAutoSwitch.setChecked(collageNest.automaticBorderSize);
        // While automatic sizing is on, the manual seek bar starts disabled.
        // AutoBorderSizeToggleListener receives the seek bar so that it can change that when the
        // switch flips.
        if (mBorderAutoSwitch.isChecked()) {
            mBorderSizeSeekBarDialog.setEnabled(false);
        }
        mBorderAutoSwitch.setOnCheckedChangeListener(new AutoBorderSizeToggleListener(this, mBorderSizeSeekBarDialog));

        // The width is set to match the parent after the content view is set, so the panel spans
        // the screen width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void updateActionButtonPosition() {
    }

    private void configureBottomMenu() {

    }

    private void initCollageNest() {
        // The 25 here is also the modulus that editCurrentCollage applies to the pager position
        // when it picks a collage from this nest.
        collageNest = new CollageNest(getActivity(), 25);
    }

    /**
     * Builds the circular menu of six round buttons around planet and gives planet its own press
     * spring.
     */
    private void initSatelliteMenu() {
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(getActivity());
        int itemSize = (int) getResources().getDimension(R.dimen.fab_size);

        List<ImageButton> itemList = new ArrayList<ImageButton>();

        // The icon order fixes each button's role: buttons 0 to 5 get, in order, the first,
        // second, third, fourth, list and sixth click listeners below.
        int[] icons = {R.drawable.ic_insert_photo_white_48dp, R.drawable.ic_autorenew_white_48dp,
                R.drawable.ic_shape_white_48dp, R.drawable.ic_border_color_white_48dp, R.drawable.ic_favorite_border_white_48dp, R.drawable.ic_delete_white_48dp};

        // Both loops, the icon array and the builder chain below all assume exactly six buttons.
        // Adding a button means growing all of them together.
        for (int i = 0; i < 6; i++) {
            itemList.add(new ImageButton(getActivity()));
        }

        for (int i = 0; i < 6; i++) {
            ImageButton btn = itemList.get(i);
            int ic = icons[i];
            btn.setImageDrawable(getResources().getDrawable(ic));
            btn.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // setBackground exists only from API 16; older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                btn.setBackground(getResources().getDrawable(R.drawable.fab_bg));
            } else {
                btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.fab_bg));
            }
            btn.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
            // The spring returned here is handed to this button's touch listener, so each button
            // has its own spring for press feedback.
            Spring spring = SpringAnimationUtils.attachOnClickSpring(btn, 800, 20);
            btn.setOnTouchListener(new SatelliteButtonTouchListener(this, spring, btn));
            // Posted so that SatelliteButtonLayoutRunnable runs later on the UI thread, not during
            // this build.
            btn.post(new SatelliteButtonLayoutRunnable(this, btn));
        }
        itemList.get(0).setOnClickListener(new SatelliteFirstClickListener(this));

        itemList.get(1).setOnClickListener(new SatelliteSecondClickListener(this));

        itemList.get(2).setOnClickListener(new SatelliteThirdClickListener(this));

        itemList.get(3).setOnClickListener(new SatelliteFourthClickListener(this));

        // Unlike the others, the fifth button's listener also receives the whole button list.
        itemList.get(4).setOnClickListener(new SatelliteListClickListener(this, itemList));

        itemList.get(5).setOnClickListener(new SatelliteSixthClickListener(this));


        // Raising planet puts it above its siblings in drawing order and in touch order before the
        // menu is attached to it.
        this.planet.bringToFront();

        // The buttons fan out from 180 to 360 degrees at a radius of 2 button sizes. For example,
        // if fab_size resolves to 56 px, the radius is 2 × 56 = 112 px.
        this.bottomMenu = new FloatingActionMenu.Builder(getActivity())
                .addSubActionView(itemList.get(0))
                .addSubActionView(itemList.get(1))
                .addSubActionView(itemList.get(2))
                .addSubActionView(itemList.get(3))
                .addSubActionView(itemList.get(4))
                .addSubActionView(itemList.get(5))
                .setStartAngle(satelliteproperties[0])
                .setEndAngle(satelliteproperties[1])
                .setRadius(satelliteproperties[2] * itemSize)
                .setStateChangeListener(new SatelliteStateChangeListener(this))
                .attachTo(this.planet)
                .build();

        // Touches on planet reach its spring through a dispatch listener rather than through a
        // plain touch listener.
        Spring spring = SpringAnimationUtils.attachOnClickSpring(this.planet, 800, 20);
        this.planet.setOnDispatchTouchEventListener(new SatelliteDispatchTouchListener(this, spring));
        this.dragDropRegion.setVisibility(View.INVISIBLE);
    }

    private void initTouchRelativeLayout() {
        // Every touch event dispatched through touchRelativeLayout is fed to a GestureDetector
        // whose callbacks come from PlanetMenuGestureListener.
        final PlanetMenuGestureListener listener = new PlanetMenuGestureListener(this);
        final GestureDetector detector = new GestureDetector(this.getActivity(), listener);

        /**
         * anim tag
         */
        touchRelativeLayout.setTag("done");
        // "done" is the idle tag. changeCollageSettings, removePhotos and editCurrentCollage set
        // it to "animating" when they start.
        this.touchRelativeLayout.setOnDispatchTouchEventListener(new TouchDispatchListener(detector));
    }

    private void initViewPager() {

        // The adapter is the CollageNest itself. refreshCurrentImageState then updates the page
        // that is currently shown.
        viewPager3D.setAdapter(collageNest, true);
        viewPager3D.refreshCurrentImageState();

    }

    public boolean isHiddenInterface() {
        // Only planet's tag is read. It stands for all three views because onShowInterface and
        // onHideInterface set the three tags together. The tag must already be set, as
        // onCreateView does, or getTag returns null.
        return planet.getTag(R.id.hidden).equals("closed");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated()");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e(TAG, "onAttach()");
    }

    /**
     * Receives the change as a bus event rather than through the framework's Configuration
     * callback. An open menu is closed without animation.
     */
    @Subscribe
    public void onConfigurationChanged(ConfigurationChangeEvent event) {
        Configuration newConfig = event.configuration;
        if (bottomMenu != null) {
            if (bottomMenu.isOpen())
                bottomMenu.close(false);
        }
        updateActionButtonPosition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e(TAG, "onCreate()");
        // Because the instance is retained, the fragment object, its collageNest and its fields
        // survive activity recreation and only the view is rebuilt. That is why onCreateView binds
        // views again but reuses the existing nest.
        this.setRetainInstance(true);
        this.setHasOptionsMenu(true);
        initCollageNest();
        // The presence of arguments sets the restore flag; restoreSaveState clears it after
        // posting.
        if (this.getArguments() != null) {
            doRestoreFromSave = true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menuItem, MenuInflater inflater) {
        super.onCreateOptionsMenu(menuItem, inflater);
        inflater.inflate(R.menu.menu_main, menuItem);
        // Locate MenuItem with ShareActionProvider
        MenuItem item = menuItem.findItem(R.id.action_share);
        // Fetch and store ShareActionProvider
        mShareActionProvider = (ShareActionProvider) item.getActionProvider();
        // The bar shows the provider's own view: it carries the item's id too.
        item.getActionView().setId(R.id.action_share);
        // Share, add and save are disabled while a helper fragment is up. Once enableActionBarMenu
        // clears the flag and invalidates the menu, this method runs again and enables them.
        if (helperFragmentIsUp) {
            menuItem.findItem(R.id.action_share).setEnabled(false);
            menuItem.findItem(R.id.action_add).setEnabled(false);
            menuItem.findItem(R.id.action_save).setEnabled(false);
        } else {
            menuItem.findItem(R.id.action_share).setEnabled(true);
            menuItem.findItem(R.id.action_add).setEnabled(true);
            menuItem.findItem(R.id.action_save).setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()");
        Log.e(TAG, "onCreateView()");
        final View view = inflater.inflate(R.layout.fragment_editor, container, false);
        // The root is cast to TouchRelativeLayout, so the root of fragment_editor must be one.
        // Injection fills the bound fields before the init calls below use them.
        ButterKnife.inject(this, (TouchRelativeLayout) view);

        // The order matters: the pager needs collageNest from onCreate, and initSatelliteMenu
        // needs planet and dragDropRegion to be bound.
        initTouchRelativeLayout();
        initViewPager();
        // The empty state needs both no pictures in the collage and fewer than 4 stored layouts.
        // For example, 0 pictures with 5 stored layouts still takes the populated branch.
        if ((collageNest.nestCollage.getChildren().size() < 1) && (collageNest.storedTrees.size() < 4)) {
            // "open" is the state onHideInterface requires before it acts. EmptyStateRunnable is
            // posted, so it runs after this view has been returned.
            nophotostext.setTag(R.id.hidden, "open");
            viewPager3D.setTag(R.id.hidden, "open");
            planet.setTag(R.id.hidden, "open");
            view.post(new EmptyStateRunnable(this));
        } else {
            // The views are marked "closed", the state onShowInterface requires before it acts,
            // and the hint text is faded out at once. ShowInterfaceRunnable is then posted to run
            // later.
            nophotostext.setTag(R.id.hidden, "closed");
            viewPager3D.setTag(R.id.hidden, "closed");
            planet.setTag(R.id.hidden, "closed");
            YoYo.with(Techniques.FadeOut).duration(0).playOn(nophotostext);
            view.post(new ShowInterfaceRunnable(this));
        }
        updateActionButtonPosition();
        initSatelliteMenu();
        // firstOpening defaults to true when it is absent. It is written as false before the tip
        // is posted, so later views skip the tip while the preference is kept. apply writes in the
        // background.
        SharedPreferences prefs = this.getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean firstOpening = prefs.getBoolean("firstOpening", true);
        if (firstOpening) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstOpening", false);
            editor.apply();
            view.post(new FirstOpeningTipRunnable(this));

        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached while the bound fields are still set. ButterKnife.reset nulls
        // those fields right after.
        this.touchRelativeLayout.setOnDispatchTouchEventListener(null);
        // mShareActionProvider is assigned in onCreateOptionsMenu, so this call expects the menu
        // to have been created.
        mShareActionProvider.setOnShareTargetSelectedListener(null);
        ButterKnife.reset(this);
        Log.e(TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach()");
    }


    @Subscribe
    public void onHideInterface(HideInterfaceEvent event) {
        // Acts only when all three views are "open". A second hide finds them "closed" and does
        // nothing.
        if (nophotostext.getTag(R.id.hidden).equals("open") && viewPager3D.getTag(R.id.hidden).equals("open") && planet.getTag(R.id.hidden).equals("open")) {
            // When doAnimate is false, the same techniques play with a duration of 0 and jump
            // straight to their end state.
            if (event.doAnimate) {
                YoYo.with(Techniques.FadeInDown).duration(900).playOn(nophotostext);
                YoYo.with(Techniques.FadeOutUp).duration(2000).playOn(viewPager3D);
                YoYo.with(Techniques.SlideOutDown).duration(1000).playOn(planet);
            } else {
                YoYo.with(Techniques.FadeInDown).duration(0).playOn(nophotostext);
                YoYo.with(Techniques.FadeOutUp).duration(0).playOn(viewPager3D);
                YoYo.with(Techniques.SlideOutDown).duration(0).playOn(planet);
            }
            // All three tags become "closed", an open menu is closed, and planet is disabled. This
            // way a later onShowInterface can run and planet ignores input while it is hidden.
            planet.setTag(R.id.hidden, "closed");
            nophotostext.setTag(R.id.hidden, "closed");
            viewPager3D.setTag(R.id.hidden, "closed");
            if (bottomMenu.isOpen()) {
                bottomMenu.close(true);
            }
            planet.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Add only posts an event; what happens next is up to the bus subscribers of
            // ActionAddSelectedEvent.
            case R.id.action_add:
                BusProvider.getInstance().post(new ActionAddSelectedEvent());
                break;
            case R.id.menu_advancedSettings:
                changeCollageSettings();
                break;
            case R.id.action_share:
                // Sends an analytics event and then posts ActionShareSelectedEvent. Since the
                // fragment is registered while resumed, its own onActionShareSelected receives
                // that event too.
                UMashPerihelionActivity activity = (UMashPerihelionActivity) getActivity();
                // Get tracker.
                Tracker t = ((UMashApplication) activity.getApplication()).getTracker(
                        UMashApplication.TrackerName.APP_TRACKER);

                t.send(new HitBuilders.EventBuilder()
                        .setCategory("User_Interaction")
                        .setAction("Share_Photos")
                        .setLabel("Share_label")
                        .build());
                BusProvider.getInstance().post(new ActionShareSelectedEvent());
                Log.e(TAG, "ActionShare handled before the flop!");
                break;
            case R.id.action_save:
                // The photo count comes from the activity's numberOfPhotos, not from collageNest.
                // With fewer than 1, a notice is shown and false is returned without calling
                // super.
                int numOfChildren = ((UMashPerihelionActivity) getActivity()).numberOfPhotos;
                if (numOfChildren < 1) {
                    Notifier.clearAll();
                    Notifier.make(getActivity(), "Nothing to save yet!", NotificationStyle.DEFAULT).show();
                    return false;
                }
                // The dialog listener gets a soft reference to the activity rather than the
                // activity itself.
                final SoftReference<Context> context = new SoftReference<Context>(getActivity());

                // One listener serves both buttons; DialogInterface.OnClickListener receives which
                // button was pressed.
                DialogInterface.OnClickListener dialogClickListener = new ShareEffectsDialogClickListener(this, context);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Would you like to add effects before sharing?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).setCancelable(true).show();
                break;
        }
        // The handled cases break here as well, so every path except the empty save returns
        // super's result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Bus registration lasts only while the fragment is resumed. Both this fragment and
        // collageNest unregister here and register again in onResume.
        BusProvider.getInstance().unregister(this);
        if (bottomMenu.isOpen()) {
            bottomMenu.close(false);
        }
        collageNest.deRegisterEventBus();
        Log.e(TAG, "onPause()");
    }

    @Subscribe
    public void onRefreshViewpagerAdapter(OnRefreshViewPagerAdapterEvent event) {
        Log.e(TAG, "Refreshing Adapters!");
        // Setting the adapter again makes the pager rebuild its pages from collageNest. The
        // refresh task is posted to run after that on the UI thread.
        viewPager3D.setAdapter(collageNest, true);
        viewPager3D.post(new ViewPagerRefreshTask(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
        // Registration comes first, so this fragment's own toggleButtons handler also receives the
        // event and re-enables planet on every resume.
        BusProvider.getInstance().post(new ToggleButtonsEvent(true));
        collageNest.registerEventBus();

        /**
         * There is something on screen and currently is in the renderer, send an event
         */
        if ((collageNest.nestCollage.getChildren().size() > 0) && (collageNest.storedTrees.size() < 7)) {
            // With pictures and fewer than 7 stored layouts, OnRefreshEvent(false) is posted. For
            // example, 3 pictures with 7 layouts skip it and only rebuild the pager adapter, and
            // that only when the interface is hidden.
            BusProvider.getInstance().post(new OnRefreshEvent(false));
        } else if ((collageNest.nestCollage.getChildren().size() > 0) && isHiddenInterface()) {
            BusProvider.getInstance().post(new OnRefreshViewPagerAdapterEvent());
        }
        Log.e(TAG, "onResume()");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "onSavedInstanceState()");
    }

    @Override
    public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        // Returning false leaves launching the chosen app to the share provider; the interstitial
        // event is posted beforehand.
        BusProvider.getInstance().post(new DisplayInterstitialEvent());
        return false;
    }

    @Subscribe
    public void onShowInterface(ShowInterfaceEvent event) {
        // Mirrors onHideInterface. It runs only when all three views are "closed", plays the
        // opposite animations, marks them "open" and enables planet.
        if (planet.getTag(R.id.hidden).equals("closed") && nophotostext.getTag(R.id.hidden).equals("closed") && viewPager3D.getTag(R.id.hidden).equals("closed")) {
            if (event.doAnimate) {
                // Only the animated path attaches ShowInterfaceAnimationListener, so the instant
                // path gets no animation callback.
                YoYo.with(Techniques.SlideInUp).duration(1000).withListener(new ShowInterfaceAnimationListener(this)).playOn(planet);
                YoYo.with(Techniques.FadeOutUp).duration(900).playOn(nophotostext);
                YoYo.with(Techniques.FadeInDown).duration(2000).playOn(viewPager3D);
            } else {
                YoYo.with(Techniques.SlideInUp).duration(0).playOn(planet);
                YoYo.with(Techniques.FadeOutUp).duration(0).playOn(nophotostext);
                YoYo.with(Techniques.FadeInDown).duration(0).playOn(viewPager3D);
            }
            planet.setTag(R.id.hidden, "open");
            nophotostext.setTag(R.id.hidden, "open");
            viewPager3D.setTag(R.id.hidden, "open");
            planet.setEnabled(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop()");
    }

    /**
     * Builds the "Shape and Style" dialog: border-size controls, six preset ratio tiles, an extra
     * 1:1 tile driven by two seek bars, and a row of border color swatches.
     */
    public void changeCollageSettings() {
        // Sets the root's tag to "animating", the same value removePhotos and editCurrentCollage
        // set; initTouchRelativeLayout sets "done".
        touchRelativeLayout.setTag("animating");
        // custom dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle("Shape and Style");
        dialog.setContentView(R.layout.dialog_custom_shape);
        Geometry.pushDialogToBottom(dialog);

        // set the custom dialog components - text, image and button
        final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.dialog_linear_shape_holder);
        final SeekBar mShapeSizeSeekBar = (SeekBar) dialog.findViewById(R.id.dialog_shape_size_seekBar);
        final SeekBar mShapeStrokeWidthSeekBar = (SeekBar) dialog.findViewById(R.id.dialog_shape_stroke_seekBar);
        final TextView mAutoBorderSizeText = (TextView) dialog.findViewById(R.id.border_auto_size_text);
        final LinearLayout mShareEffectsHolder = (LinearLayout) dialog.findViewById(R.id.share_effects_holder);
        final LinearLayout mSettingsHolder = (LinearLayout) dialog.findViewById(R.id.dialog_linear_settings_holder);
        final SeekBar mAutoBorderSizeSeekBar = (SeekBar) dialog.findViewById(R.id.border_auto_size_seek_bar);
        final Switch mAutoBorderSizeSwitch = (Switch) dialog.findViewById(R.id.border_auto_check);
        // The border controls work as in configureBorderStyle: range 0 to 20, starting values from
        // collageNest, and the seek bar disabled while automatic sizing is on.
        mAutoBorderSizeSeekBar.setMax(20);
        mAutoBorderSizeSeekBar.setProgress(collageNest.customBorderSize);
        mAutoBorderSizeText.setText(String.valueOf(collageNest.customBorderSize));
        mAutoBorderSizeSeekBar.setOnSeekBarChangeListener(new AutoBorderSizeSeekListener(this, mAutoBorderSizeText, mAutoBorderSizeSeekBar));
        mAutoBorderSizeSwitch.setChecked(collageNest.automaticBorderSize);
        if (mAutoBorderSizeSwitch.isChecked()) {
            mAutoBorderSizeSeekBar.setEnabled(false);
        }
        mAutoBorderSizeSwitch.setOnCheckedChangeListener(new AutoBorderSizeToggleListener(this, mAutoBorderSizeSeekBar));

        // 56 dp converted to pixels for this screen; for example, density 2.0 gives 112 px. Every
        // tile size, padding and margin below derives from this value.
        final int bitmapSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                56,
                getResources().getDisplayMetrics());

        ArrayList<ARSelectionView> list = new ArrayList<ARSelectionView>();
        list.add(new ARSelectionView(getActivity(), 7, 10, "7:10", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 3, 4, "3:4", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 1, 1, "1:1", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 4, 3, "4:3", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 16, 9, "16:9", bitmapSize));

        list.add(new ARSelectionView(getActivity(), 34, 13, "Cover Photo", bitmapSize));
        for (ARSelectionView view : list) {
            LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins are a fifth of the tile size with integer division; for example, 112 / 5
            // gives 22 px.
            innerParams.setMargins(bitmapSize / 5, bitmapSize / 5, bitmapSize / 5, bitmapSize / 5);
            view.setLayoutParams(new ViewGroup.LayoutParams(bitmapSize, bitmapSize));
            view.setPadding(bitmapSize, bitmapSize, bitmapSize, bitmapSize);
            // The click listener receives the tile and the dialog, so a tap applies that tile's
            // ratio with the dialog at hand.
            view.setOnClickListener(new ApplyShapeListener(this, view, dialog));

            // to hold the shape and overlay textview
            RelativeLayout holder = new RelativeLayout(getActivity());
            holder.setLayoutParams(param);
            holder.setGravity(Gravity.CENTER);
            // add these two to holder
            holder.addView(view, innerParams);

            //create the textview for the overlay
            TextView nameOverLay = new TextView(getActivity());
            nameOverLay.setText(view.description);
            nameOverLay.setTextColor(Color.WHITE);
            final RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 is the value of RelativeLayout.TRUE, so the label is centered over its tile.
            textParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            holder.addView(nameOverLay, textParam);
            //add this holder to the shape list
            final LinearLayout.LayoutParams fixedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fixedParams.setMargins(bitmapSize / 5, bitmapSize / 5, bitmapSize / 5, bitmapSize / 5);
            linearLayout.addView(holder, fixedParams);
        }

        /**
         * Extra 1:1 shape driven by the size and stroke seek bars
         */
        ARSelectionView view = new ARSelectionView(getActivity(), 1, 1, "1:1", bitmapSize);
        // This tile is built the same way as the presets but goes into mShareEffectsHolder. The
        // tile and its label are kept so that they can be passed to both seek listeners.
        LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        innerParams.setMargins(bitmapSize / 5, bitmapSize / 5, bitmapSize / 5, bitmapSize / 5);
        view.setLayoutParams(new ViewGroup.LayoutParams(bitmapSize, bitmapSize));
        view.setPadding(bitmapSize, bitmapSize, bitmapSize, bitmapSize);

        // to hold the shape and overlay textview
        RelativeLayout holder = new RelativeLayout(getActivity());
        holder.setLayoutParams(param);
        holder.setGravity(Gravity.CENTER);
        // add these two to holder
        holder.addView(view, innerParams);

        //create the textview for the overlay
        TextView nameOverLay = new TextView(getActivity());
        nameOverLay.setText(view.description);
        nameOverLay.setTextColor(Color.WHITE);
        final RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        holder.addView(nameOverLay, textParam);
        final LinearLayout.LayoutParams fixedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fixedParams.setMargins(bitmapSize / 5, bitmapSize / 5, bitmapSize / 5, bitmapSize / 5);
        mShareEffectsHolder.addView(holder, fixedParams);

        //set the seek style
        mShapeSizeSeekBar.setMax(25);
        // Both bars run from 0 to 25 and start at 1. Progress is set before the listeners attach,
        // so the starting value triggers no callback.
        mShapeSizeSeekBar.setProgress(1);
        mShapeSizeSeekBar.setOnSeekBarChangeListener(new ShapeSizeSeekListener(this, mShapeSizeSeekBar, view, nameOverLay));

        mShapeStrokeWidthSeekBar.setMax(25);
        mShapeStrokeWidthSeekBar.setProgress(1);
        mShapeStrokeWidthSeekBar.setOnSeekBarChangeListener(new ShapeStrokeSeekListener(this, mShapeStrokeWidthSeekBar, view, nameOverLay));
        view.setOnClickListener(new ApplyShapeListener(this, view, dialog));

        /**
         * Generate list of colors and add them into the list
         */
        List<String> colors = ColorMathToolBox.generateColorStream(90, 40, 40);
        // generateColorStream(90, 40, 40) supplies the swatch colors as hex strings that
        // Color.parseColor reads. Each swatch carries its hex string as its tag, and the click
        // listener receives only the fragment.
        int swatchCount = colors.size();
        for (int k = 0; k < swatchCount; k++) {
            final String hexValue = colors.get(k);
            ColorDrawable value = new ColorDrawable(Color.parseColor(hexValue));
            final CircleImageView circleImageView = new CircleImageView(getActivity());
            circleImageView.setBorderWidth(5);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleImageView.getBorderWidth(), circleImageView.getBorderWidth());
            layoutParams.setMargins(10, 0, 10, 0);
            circleImageView.setLayoutParams(layoutParams);
            circleImageView.setImageDrawable(value);
            circleImageView.setTag(hexValue);
            circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            circleImageView.setBorderColor(Color.WHITE);
            circleImageView.setPadding(10, 0, 10, 0);

            circleImageView.setOnClickListener(new BorderColorClickListener(this));
            // Each swatch ends up 64 dp square, for example 128 px at density 2.0. These plain
            // ViewGroup params replace the earlier LinearLayout ones, including their margins.
            int dimens = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    64,
                    getResources().getDisplayMetrics());
            circleImageView.setLayoutParams(new ViewGroup.LayoutParams(dimens, dimens));
            mSettingsHolder.addView(circleImageView);
        }
        dialog.show();

    }

    /**
     * Shows sixteen ratio tiles, each with its label below it. A tap on a tile goes through
     * ApplyShapeListener, and the done button goes through CustomShapeDialogListener.
     */
    public void changeAspectRatio() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shape_pick);
        dialog.getWindow().setWindowAnimations(R.style.DialogSlideAnim);
        Geometry.pushDialogToBottom(dialog);
        Button shape = (Button) dialog.findViewById(R.id.dialog_shape_done_ok);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.dialog_shape_holder);
        // Tile size comes from the AR_picker dimension resource, not from a fixed dp value as in
        // changeCollageSettings.
        final int bitmapSize = (int) getResources().getDimension(R.dimen.AR_picker);
        shape.setOnClickListener(new CustomShapeDialogListener(this, dialog));
        ArrayList<ARSelectionView> list = new ArrayList<ARSelectionView>();

        list.add(new ARSelectionView(getActivity(), 34, 13, "FB Cover", bitmapSize));

        list.add(new ARSelectionView(getActivity(), 1, 1, "1:1", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 1, 2, "1:2", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 2, 1, "2:1", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 4, 6, "4:6", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 6, 4, "6:4", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 3, 4, "3:4", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 4, 3, "4:3", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 5, 7, "5:7", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 7, 5, "7:5", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 7, 10, "7:10", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 10, 7, "10:7", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 8, 10, "8:10", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 10, 8, "10:8", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 9, 16, "9:16", bitmapSize));
        list.add(new ARSelectionView(getActivity(), 16, 9, "16:9", bitmapSize));

        for (ARSelectionView view : list) {
            view.setOnClickListener(new ApplyShapeListener(this, view, dialog));
            view.setLayoutParams(new ViewGroup.LayoutParams(bitmapSize, bitmapSize));
            view.setPadding(bitmapSize, bitmapSize, bitmapSize, bitmapSize);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(bitmapSize / 5, bitmapSize / 5, bitmapSize / 5, bitmapSize / 5);
            // Each tile sits in a vertical layout above a full-width RelativeLayout that centers
            // its label.
            LinearLayout middleLayout = new LinearLayout(getActivity());
            middleLayout.setOrientation(LinearLayout.VERTICAL);
            middleLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            middleLayout.addView(view, layoutParams);

            TextView textView = new TextView(getActivity());
            textView.setText(view.description);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.small_text));
            RelativeLayout layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            textView.setLayoutParams(relativeParam);

            layout.addView(textView);
            middleLayout.addView(layout);
            linearLayout.addView(middleLayout);

        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Lists every picture of the collage as a round thumbnail that can be tapped to choose it for
     * removal, with select-all and confirm buttons.
     */
    public void removePhotos() {
        touchRelativeLayout.setTag("animating");
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.preference_screen);
        dialog.setTitle("Remove Photos");
        dialog.getWindow().setWindowAnimations(R.style.DialogSlideAnim);
        Geometry.pushDialogToBottom(dialog);

        // These fields point at the views of the newest dialog and are replaced on each call.
        removePhotoHolder = (LinearLayout) dialog.findViewById(R.id.remove_photo_holder);
        removePhotoSelectAll = (Button) dialog.findViewById(R.id.remove_photo_select_all);
        removePhotoConfirm = (Button) dialog.findViewById(R.id.remove_photo_confirm);

        // The thumbnails, the select-all button and the confirm button all receive this same set
        // of ids.
        final HashSet<String> removeIDS = new HashSet<String>();

        for (Entity entity : collageNest.nestCollage.getChildren()) {
            // Every child of the collage must be a Picture, or this cast fails.
            Picture w = (Picture) entity;
            CircleImageView dupe = (CircleImageView) ViewFactory.createRound(getActivity(), w);
            dupe.setOnClickListener(new ColorSwatchClickListener(this, removeIDS, dupe));
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setPadding(4, 8, 4, 8);
            layout.addView(dupe);
            // Turning off child clipping lets the thumbnail draw beyond its padded layout's
            // bounds.
            layout.setClipChildren(false);
            removePhotoHolder.addView(layout);
        }
        removePhotoSelectAll.setOnClickListener(new SelectAllPhotosListener(this, removeIDS));
        removePhotoConfirm.setOnClickListener(new RemoveSelectedPhotosListener(this, removeIDS, dialog));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Subscribe
    public void enableActionBarMenu(EnableActionBarMenuEvent event) {
        this.helperFragmentIsUp = false;
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, which now enables share, add
        // and save.
        getActivity().invalidateOptionsMenu();
        // The controls that the tour showed on the empty editor go again.
        if (collageNest.nestCollage.getChildren().size() < 1) {
            BusProvider.getInstance().post(new HideInterfaceEvent(false));
        }
    }

    /**
     * Copies the zoom and pan of the page on screen into the collage, queues a translation
     * animation, and opens ManuelEditFragment on that page's collage.
     */
    public void editCurrentCollage() {
        touchRelativeLayout.setTag("animating");
        // The page is found by its tag, which must be the pager position as an Integer; otherwise
        // findViewWithTag returns null.
        TouchImageView currentView = (TouchImageView) viewPager3D.findViewWithTag(viewPager3D.getCurrentItem());
        Collage selected = (Collage) collageNest.nestCollage;
        currentView.getCurrentZoom();
        currentView.getScrollPosition();
        // resetZoom runs before the matrix is read, so the values below are those of the unzoomed
        // page.
        currentView.resetZoom();

        // getValues fills the 3x3 matrix row by row: MSCALE_X and MSCALE_Y hold the scale, and
        // MTRANS_X and MTRANS_Y hold the translation.
        float[] matrixValues = new float[9];
        currentView.getImageMatrix().getValues(matrixValues);

        //transform properties
        float widthScale = matrixValues[Matrix.MSCALE_X];
        float heightScale = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        selected.translationControl_widthScale = widthScale;
        selected.translationControl_heightScale = widthScale;
        selected.translationControl_offsetX = transX;
        selected.translationControl_offsetY = transY;

        float[] myMatrixValues = new float[9];
        currentView.getImageMatrix().getValues(myMatrixValues);
        //transform properties
        float myWidthScale = myMatrixValues[Matrix.MSCALE_X];
        float myHeightScale = myMatrixValues[Matrix.MSCALE_Y];
        float myTransX = myMatrixValues[Matrix.MTRANS_X];
        float myTransY = myMatrixValues[Matrix.MTRANS_Y];
        currentView.getImageMatrix().mapRadius(1);
        // Scale factors are multiplied by MemUtils.QUALITY_VERY_HIGH. The position is the
        // translation plus 25 scaled units; for example, scale 0.5 with translation 10 gives 10 +
        // 25 × 0.5 = 22.5.
        selected.setmScaleWidthFactor(myWidthScale * MemUtils.QUALITY_VERY_HIGH);
        selected.setmScaleHeightFactor(myHeightScale * MemUtils.QUALITY_VERY_HIGH);
        selected.getPosition().update(25.0f * myWidthScale + myTransX, 25.0f * myHeightScale + myTransY);
        selected.translationControl_offsetX = (myTransX + 25.0f * myWidthScale);
        selected.translationControl_offsetY = (myTransY + 25.0f * myHeightScale);
        selected.translationControl_widthScale = (myWidthScale * MemUtils.QUALITY_VERY_HIGH);
        selected.translationControl_heightScale = (MemUtils.QUALITY_VERY_HIGH * myHeightScale);
        // Queued only after all offsets and scales are set, since the animation is built from the
        // collage itself.
        selected.getAnimation().addAnimationJob(new SmoothTranslationAnimation(selected));

        ManuelEditFragment fragment = new ManuelEditFragment();

        // The nest index is the pager position mod 25; for example, position 53 edits collage 3.
        // The second argument is passed through as given.
        fragment.setEditCollage((Collage) collageNest.getCollage(viewPager3D.getCurrentItem() % 25, -928766341));
        fragment.setAccessedIndex(viewPager3D.getCurrentItem() % 25);
        fragment.setCollageNest(collageNest);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out, R.anim.abc_fade_in, R.anim.abc_fade_out);
        // Replaces the content of manual_root and adds the change to the back stack, so Back
        // brings back the previous content with fade animations.
        transaction.replace(R.id.manual_root, fragment, MANUL_EDIT_FRAGMENT_TAG);

        transaction.addToBackStack(MANUL_EDIT_FRAGMENT_TAG);
        transaction.commit();

    }

    @Subscribe
    public void helpFragmentRemoved(HelpFragmentRemovedEvent event) {
    }

    /**
     * Saves the current collage under the event's name: image paths, a thumbnail of the page on
     * screen, border size and color, aspect ratio and up to seven layouts.
     */
    @Subscribe
    public void saveCollageToDatabaseEvent(SaveCollageToDatabaseEvent event) {
        List<String> imageSrcs = new ArrayList<String>();
        // The file path of each picture is saved in collage order; every child of the collage must
        // be a Picture.
        for (Entity entity : collageNest.nestCollage.getChildren()) {
            Picture w = (Picture) entity;
            imageSrcs.add(w.getPathToFile());
        }
        Log.e(TAG, "SavedEvent, name is:" + event.name);
        // The thumbnail is the page on screen.
        int page = viewPager3D.getCurrentItem() % collageNest.getRealCount();
        // For example, pager position 12 with 5 real pages saves page 2, drawn at
        // MemUtils.QUALITY_VERY_LOW as the thumbnail. getRealCount must be above 0 for the modulo
        // above.
        Bitmap bitmap = collageNest.getCollageAsBitmap(page, -928766341, MemUtils.QUALITY_VERY_LOW);
        // A quarter of the stroke size is stored; for example, a stroke of 20 saves 5.
        int border = collageNest.nestCollage.getBorderStrokeSize() / 4;
        int borderColor = collageNest.nestCollage.getBorderColor();
        Log.e(TAG, collageNest.nestCollage.getDimension().toString());
        double aspectRatio = collageNest.nestCollage.getDimension().getRatio();
        /**
         * Saving Information
         */
        Log.e(TAG, "Saving ar of:" + aspectRatio);
        List toBeSaved = new ArrayList();
        // The layout on screen comes first, so a reopened collage shows it first, then the other
        // pages' layouts, then the pool's, seven at most.
        if (collageNest.pageTrees.containsKey(page)) toBeSaved.add(collageNest.pageTrees.get(page));
        // contains compares lists with equals, so a page layout equal to one already taken is not
        // added twice.
        for (ArrayList<PicDummy> seen : collageNest.pageTrees.values())
            if (toBeSaved.size() < 7 && !toBeSaved.contains(seen)) toBeSaved.add(seen);
        // At most 7 stored layouts are considered, and the loop stops once 7 layouts are saved in
        // total. For example, 2 page layouts with 10 stored ones leave room for 5 from the stored
        // list.
        int upperBoundSaveThistoryStates = (collageNest.storedTrees.size() > 6) ? 7 : collageNest.storedTrees.size();
        for (int k = 0; k < upperBoundSaveThistoryStates && toBeSaved.size() < 7; k++) {
            toBeSaved.add((collageNest.storedTrees.get(k)));
        }
        // Ratio, border color, border size and image paths are the same quantities
        // restoreSaveState reads back from its arguments.
        PersistenceMate.saveCollageTree(bitmap, event.name, aspectRatio, borderColor, border, imageSrcs, toBeSaved);

    }

    /**
     * Share was chosen: the share provider gets the page on screen.
     */
    @Subscribe
    public void onActionShareSelected(ActionShareSelectedEvent event) {
        viewPager3D.refreshCurrentImageState();
    }

    @Subscribe
    public void toggleButtons(ToggleButtonsEvent event) {
        // Only planet's enabled state changes; onResume posts true here on each resume.
        planet.setEnabled(event.isEnabled);
    }

    @Subscribe
    public void setShareIntent(SetShareIntentEvent event) {
        // The intent is kept even when there is no provider yet. It reaches the provider only when
        // onCreateOptionsMenu has already created it, and at that point the fragment also becomes
        // the share-target listener.
        this.sharingIntent = event.intent;
        if (mShareActionProvider != null) {
            mShareActionProvider.setOnShareTargetSelectedListener(this);
            // Attach an intent to this ShareActionProvider.
            mShareActionProvider.setShareIntent(sharingIntent);
        }
    }

    /**
     * Shows a dialog, placed by Geometry.pushDialogToBottom, with a row of border color swatches
     * and a button for a custom color.
     */
    public void selectBorderColor() {
        // custom dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.panel_border_auto_color);
        dialog.getWindow().setWindowAnimations(R.style.DialogSlideAnim);
        Geometry.pushDialogToBottom(dialog);

        // set the custom dialog components - text, image and button
        final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.dialog_linear_settings_holder);
        final Button customColor = (Button)dialog.findViewById(R.id.panel_custom_color_button);

        customColor.setOnClickListener(new CustomColorDialogListener(this));
        /**
         * Generate list of colors and add them into the list
         */
        List<String> colors = ColorMathToolBox.generateColorStream(90, 40, 40);
        // Builds the same swatch row as changeCollageSettings, but each swatch is sized by the
        // AR_picker_small dimension, which replaces the earlier LinearLayout params and margins.
        int swatchCount = colors.size();
        for (int k = 0; k < swatchCount; k++) {
            final String hexValue = colors.get(k);
            ColorDrawable value = new ColorDrawable(Color.parseColor(hexValue));
            final CircleImageView circleImageView = new CircleImageView(getActivity());
            circleImageView.setBorderWidth(5);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleImageView.getBorderWidth(), circleImageView.getBorderWidth());
            layoutParams.setMargins(10, 0, 10, 0);
            circleImageView.setLayoutParams(layoutParams);
            circleImageView.setImageDrawable(value);
            circleImageView.setTag(hexValue);
            circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            circleImageView.setBorderColor(Color.WHITE);
            circleImageView.setPadding(10, 0, 10, 0);

            circleImageView.setOnClickListener(new BorderColorClickListener(this));
            int dimens = (int) getResources().getDimension(R.dimen.AR_picker_small);
            circleImageView.setLayoutParams(new ViewGroup.LayoutParams(dimens, dimens));
            linearLayout.addView(circleImageView);
        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

}
