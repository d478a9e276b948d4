/*
 * Shows the current collage as pages in a 3D view pager and builds the dialogs that change the
 * collage, the photo-removal dialog and the shape-and-style dialog, from a popup menu. Three panel
 * buttons receive that popup, and menu picks come back to onMenuItemClick, which can also replace
 * this fragment with the editor. The fragment retains its instance, so the pager, its adapter and
 * the gesture detector made once in onCreate are reused whenever onCreateView builds a new view
 * around them. The adapter reports an endless page count and maps each position onto a real
 * collage index by modulo. It renders each page as a bitmap with a blurred outer glow. onPause and
 * onResume carry the current page index through lastPos.
 */
package com.calvolia.umash.app.aphelion.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.calvolia.umash.app.aphelion.R;
import com.calvolia.umash.app.aphelion.UMashActivity;
import com.calvolia.umash.app.aphelion.dependencies.CollageNest;
import com.calvolia.umash.app.aphelion.dependencies.Settings;
import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.entity.Picture;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;
import com.calvolia.umash.app.aphelion.dependencies.other.ColorMathToolBox;
import com.calvolia.umash.app.aphelion.dependencies.other.MemUtils;
import com.calvolia.umash.app.aphelion.view.ARSelectionView;
import com.calvolia.umash.app.aphelion.view.CircleImageView;
import com.calvolia.umash.app.aphelion.view.TouchImageView;
import com.calvolia.umash.app.aphelion.view.ViewPager3D;
import com.calvolia.umash.app.aphelion.view.viewgroups.TouchRelativeLayout;
import com.calvolia.umash.app.dependencies.helper.animation.SmoothTranslationAnimation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.CollageViewerPreDrawListener;
import unnamed.SelectAllClickListener;
import unnamed.AspectRatioClickListener;
import unnamed.WidthSeekBarListener;
import unnamed.HeightSeekBarListener;
import unnamed.ViewerBorderColorClickListener;
import unnamed.BorderSizeSeekBarListener;
import unnamed.ChangeBorderSizeClickListener;
import unnamed.DetectorGestureListener;
import unnamed.PopupDismissListener;
import unnamed.MenuButtonOneClickListener;
import unnamed.MenuButtonTwoClickListener;
import unnamed.MenuButtonThreeClickListener;
import unnamed.TouchDispatchListener;
import unnamed.PostLayoutRunnable;
import unnamed.PhotoSelectClickListener;
import unnamed.RemoveOkClickListener;
import unnamed.FlingGestureListener;

public class CollageViewerFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {

	
	/**
	 * Created once in onCreate and bound to the pager again in every onCreateView, so it lives as
	 * long as the retained fragment.
	 */
	private ViewPagerAdapter viewPagerAdapter;
	/**
	 * Captured from the hosting activity in onCreate, which runs after onAttach has set mContext.
	 */
	private CollageNest saveCollageNestReference;
	/**
	 * Built once in onCreate; because the instance is retained, the same pager object is moved
	 * into each newly inflated layout.
	 */
	public ViewPager3D viewPager;
	/**
	 * Built in onCreate on the application context with a FlingGestureListener bound to this
	 * fragment.
	 */
	private GestureDetectorCompat mGestureDetector;
	/**
	 * The hosting activity, stored in onAttach; code throughout casts it to UMashActivity, so it
	 * is only usable after onAttach.
	 */
	public Context mContext;
	public LinearLayout buttonPanel;
	/**
	 * Preference file read both by the editor hand-off in onMenuItemClick and by the adapter to
	 * get the preview quality.
	 */
	public static final String PREFS_NAME = "uMashPrefsFile";
	/**
	 * Made in each onCreateView and added to the layout only when the collage has no photos.
	 */
	public TextView temporaryNoPhotoText;
	
	/**
	 * Pager item index saved in onPause and restored in onResume; it starts at page 0.
	 */
	private int lastPos = 0;
	
	
	
	/**
	 * Returns the whole button panel layout, not a single button.
	 */
	public LinearLayout getImageButton() {

		return buttonPanel;
	}


	public CollageNest getSaveCollageNestReference() {
		return saveCollageNestReference;
	}


	public ViewPager getViewPager() {
		return viewPager;
	}


	public ViewPagerAdapter getViewPagerAdapter() {
		return viewPagerAdapter;
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = activity;
	}
	

	
	// We set this fragment to retain its instance
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained fragment keeps its fields across configuration changes, so onCreate does not
		// run again and the pager and adapter below persist.
		this.setRetainInstance(true);
		
		// Add Options Menu Items
		this.setHasOptionsMenu(true);
		
		
		// Store a reference to save collageNest
		saveCollageNestReference = ((UMashActivity)mContext).getCollageNest();
		
		
		// Create ViewPager3D along without a root view -> this loads infinite viewpager
		// and its view layout
		viewPager = new ViewPager3D(mContext, getResources().getXml(2130903064));
		
		// We create the view pager
		OnPreDrawListener observer = new CollageViewerPreDrawListener(this);		
		// The pre-draw listener is registered on the pager's own tree observer. It is bound to
		// this fragment, so it can reach the fragment's fields on each draw pass.
		viewPager.getViewTreeObserver().addOnPreDrawListener(observer);		
		// The adapter constructor reads the activity's screen and collage nest, so it must be
		// built while the fragment is attached, as it is here.
		viewPagerAdapter = new ViewPagerAdapter(viewPager);
		viewPager.setAdapter(viewPagerAdapter);		
	
		// The application context is used, so the detector holds no reference to the activity.
		mGestureDetector = new GestureDetectorCompat(this.getActivity().getApplicationContext(), new FlingGestureListener(this,null));	  

	}
	

	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
	}
	

	
	/**
	 * Called when creating the view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		
		
		// attachToRoot is false, so the fragment manager, not the inflater, inserts the view into
		// the container.
		View contentView = inflater.inflate(R.layout.fragment_collage_viewer,container,false);

		TouchRelativeLayout mainLayout = (TouchRelativeLayout) contentView.findViewById(R.id.touchrelative);
		
		
		buttonPanel = (LinearLayout) contentView.findViewById(R.id.imageButtonPanel);
		// The panel's default tag and a tag under a resource-id key both start as plain strings,
		// which other code can read back from the panel.
		buttonPanel.setTag("done");
		buttonPanel.setTag(2131755059, "visible");
		
		
		// Add Button Panel Options
			// Popup Menu
			final PopupMenu popup = new PopupMenu(mContext, buttonPanel);
			// Menu items are inflated into the popup anchored on the panel. Clicks are routed to
			// this fragment's onMenuItemClick.
			popup.inflate(R.menu.collage_viewer_menu);
			popup.setOnMenuItemClickListener(this);
			
			
			
			// Delegate Declaration & Initialization
			OnDismissListener popupDismissDelegate = new PopupDismissListener(this);	
			
			// Set Dismiss Listener
			popup.setOnDismissListener(popupDismissDelegate);
		
			
			
			// Declare
			ImageButton buttonOne = (ImageButton) contentView.findViewById(R.id.imageButtonOne);
			// Each button gets its own listener, and all three share the same popup instance
			// created above.
			ImageButton buttonTwo = (ImageButton) contentView.findViewById(R.id.imageButtonTwo);
			ImageButton buttonThree = (ImageButton) contentView.findViewById(R.id.imageButtonThree);
			
			// Delegate
			OnClickListener buttonOneDelegate = new MenuButtonOneClickListener(this,popup);

			OnClickListener buttonTwoDelegate = new MenuButtonTwoClickListener(this,popup);
			


			OnClickListener buttonThreeDelegate = new MenuButtonThreeClickListener(this,popup);
			
			
			// Set
			buttonOne.setOnClickListener(buttonOneDelegate);

			// The listeners are attached after construction because each one needs both the
			// fragment and the popup.
			buttonTwo.setOnClickListener(buttonTwoDelegate);

			buttonThree.setOnClickListener(buttonThreeDelegate);
			
			
			
			// update the collage
			if(this.viewPager.getParent()!=null)
				((RelativeLayout)viewPager.getParent()).removeView(viewPager);
			
			// The pager outlives each view, so the removal just above is what allows this addView.
			// Adding a view that still has a parent throws IllegalStateException.
			mainLayout.setGravity(Gravity.CENTER);
			mainLayout.setBackgroundResource(R.drawable.grey_background);
			viewPager.setBackgroundResource(R.drawable.grey_background);
			mainLayout.addView(viewPager);
			
			
			
			// UPDATE --- Touch Relative has been updated with onDispatchTouch event
			// Capture TouchRelativeLayout interaction -> The touches should be captured here instead of a listener
			// for a view pager because when flinging, we have no issue with mis-captures of touches
			
			GestureDetector d = new GestureDetector(this.mContext,new DetectorGestureListener(this));			
			// Touches are read at the layout's dispatch stage and passed to the gesture detector.
			// This captures flings even when the pager would otherwise consume them.
			mainLayout.setOnDispatchTouchEventListener(new TouchDispatchListener(d));
			
		// update it 
		viewPager.setAdapter(viewPagerAdapter);
		
		// No Photos Selected Text
		temporaryNoPhotoText = new TextView(this.mContext);
		// The id is the current time in milliseconds truncated to int, which gives the view a
		// runtime id rather than one from resources.
		temporaryNoPhotoText.setId((int) System.currentTimeMillis());
		temporaryNoPhotoText.setGravity(Gravity.CENTER);
		temporaryNoPhotoText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
		temporaryNoPhotoText.setTextColor(Color.WHITE);
		temporaryNoPhotoText.setText("No Photos Selected! Press ADD in the top-right to begin!");
		
		RelativeLayout.LayoutParams temporaryNoPicLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);		
		// The message is centred in the relative layout, independent of the pager's position.
		temporaryNoPicLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		// If there is no photo add the temporary layout text
		if(((UMashActivity)this.getActivity()).getCollageNest().getNumberOfPhotosInCollage() == 0){
			// With zero photos, the pager is made INVISIBLE, which keeps its layout space, and the
			// message is shown in its place. The button panel is hidden as well, so no menu can
			// act on an empty collage.
			viewPager.setVisibility(View.INVISIBLE);
			mainLayout.addView(temporaryNoPhotoText,temporaryNoPicLayoutParams);
			this.buttonPanel.setVisibility(View.INVISIBLE);
			
		}
		
		
		// The pager was added to the layout after the panel, so the panel is raised back above it
		// in drawing order.
		this.buttonPanel.bringToFront();
					
		// Only a request to the runtime; collection is not guaranteed to happen here.
		System.gc();
		
		
		PostLayoutRunnable delegateRunnable = new PostLayoutRunnable(this);
		// View.post queues the runnable for the UI thread, so it runs after this method returns
		// and the returned view is in the hierarchy.
		contentView.post(delegateRunnable);
		
		
		return contentView;
	}
	

	/**
	 * Handles the three menu actions inline; every path returns false.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		
		FragmentTransaction ft;
		 
		switch(item.getItemId()){


				
					
				// Shows a dialog of thumbnails of loaded pictures. Tapping a thumbnail selects it
				// into the tag set, Select All acts on every thumbnail, and Ok hands the set, the
				// nest and the dialog to RemoveOkClickListener.
				case R.id.remove_pictures:
					
					// Use Dialog Box
					final Dialog removeDialog = new Dialog(mContext);			
					removeDialog.setTitle("Remove Photos");
					
					// Create a hash set for the images
					final HashSet<String> pictureTagsForRemoval = new HashSet<String>();
					
					// The horizontal scroller lets any number of thumbnails fit in one row.
					HorizontalScrollView photoScroller = new HorizontalScrollView(mContext);
					photoScroller.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					photoScroller.setForegroundGravity(Gravity.CENTER);
					
					
					// Create a LinearLayout
					final LinearLayout pictureLayout = new LinearLayout(mContext);
					pictureLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					pictureLayout.setOrientation(LinearLayout.HORIZONTAL);
					
					photoScroller.addView(pictureLayout);
					
					// The dialog works on the live nest, so the removal listener changes the same
					// collage the pager renders.
					CollageNest collageNest = ((UMashActivity)mContext).getCollageNest();
					Collage collage = collageNest.nestCollage;
					
					
					
					// Create a reference image view holder
					final ArrayList<ImageView> imageViewHolder = new ArrayList<ImageView>();
					
					
					// Add the bitmaps from the collage into the view
					for(Entity e : collage.getChildren()){
						
						// Every child is cast to Picture; a child of any other Entity type would
						// throw ClassCastException here.
						Picture temp = (Picture) e;
						
						// Pictures whose bitmaps are not loaded get no thumbnail, so they cannot
						// be selected for removal.
						if(temp.isBitmapLoaded()){
							
							Bitmap tempBitmap = temp.getBitmap();
							ImageView view = new ImageView(mContext);
							view.setImageBitmap(tempBitmap);
							// The thumbnail carries its picture's tag, which is the value kept in
							// the removal set and the link back to the picture.
							view.setTag(temp.getTag());
							view.setScaleType(ScaleType.CENTER_CROP);
							// Every thumbnail made is kept in this list, which is what the Select
							// All listener receives.
							imageViewHolder.add(view);
							
							// Convert the DIP units to the size of the display to enforce consistent sizes
							int px96 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,96,getResources().getDisplayMetrics());
							
							// 96 dp converted to pixels gives the same physical size on any
							// screen; at density 2.0 it is 192 px square.
							view.setLayoutParams(new LayoutParams(px96,px96));
							
	
							
							// Set OnClickListeners for each of the images
								OnClickListener selectorDelegate = new PhotoSelectClickListener(this,pictureTagsForRemoval,view);
								
								// Each thumbnail's listener gets the shared removal set and its
								// own view, so it can work on that view and on the set.
								view.setOnClickListener(selectorDelegate);
	
							
						
							
							// add the views
							pictureLayout.addView(view);
							
						}
						
					}
					
					
					// Set the LinearLayout content
					LinearLayout containerLayout = new LinearLayout(mContext);
					containerLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));	
					containerLayout.setGravity(Gravity.CENTER);
					containerLayout.setOrientation(LinearLayout.VERTICAL);
					

					
					// Instantiate the button
					final Button trashButton = new Button(mContext);
					trashButton.setText("Ok");
					trashButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					trashButton.setGravity(Gravity.CENTER);
					
					
					
					// Create a listener
					final OnClickListener removerDelegate =	new RemoveOkClickListener(this,pictureTagsForRemoval,collageNest,removeDialog);				
					// The Ok listener gets the dialog as well as the nest, so it can close the
					// dialog it belongs to.
					trashButton.setOnClickListener(removerDelegate);
					
					
					
					// Create a select all button 
					Button selectAllButton = new Button(mContext);
					selectAllButton.setText("Select All");
					selectAllButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					
					
					// Set ClickListener for the Select All Button
					OnClickListener selectAllButtonClickListener = new SelectAllClickListener(this,imageViewHolder);
				
					
					
					// The Select All listener holds every thumbnail view made by the loop above.
					selectAllButton.setOnClickListener(selectAllButtonClickListener);
					selectAllButton.setGravity(Gravity.CENTER);
					
					
					// displays the photo scroller with the children linear layout containing all the images
					containerLayout.addView(photoScroller);

					
					
					// Buttons Layout
					LinearLayout buttonsLayout = new LinearLayout(mContext);
					buttonsLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					buttonsLayout.setGravity(Gravity.FILL_HORIZONTAL);
					buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
					
					// Add padding to the buttons
					trashButton.setPadding(10, 0, 10, 0);
					selectAllButton.setPadding(10, 0, 10, 0);
					
					
					buttonsLayout.addView(trashButton);
					buttonsLayout.addView(selectAllButton);
					
					containerLayout.addView(buttonsLayout);

					
					// Start adding the views
					removeDialog.addContentView(containerLayout, new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));


					
					// Allow cancellation
					removeDialog.setCancelable(true);
					
					// Do not dim behind the dialog
					removeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					
					// Place the dialog at the bottom
					Window rDialogWindow = removeDialog.getWindow();
					// The dialog is pinned to the bottom, and the dim flag is also cleared in the
					// attributes, so the collage above stays undimmed while photos are picked.
					WindowManager.LayoutParams rDialogLayout = rDialogWindow.getAttributes();
					rDialogLayout.gravity = Gravity.BOTTOM;
					rDialogLayout.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
					rDialogWindow.setAttributes(rDialogLayout);					
					removeDialog.show();
					
					break;
					
					
					

					


				// Builds a scrolling dialog of four sections in this order: preset aspect-ratio
				// tiles, a custom ratio tile with two seekbars, border colour swatches, and a
				// border-size seekbar with an apply button.
				case R.id.shape_and_style:
					
					// New Dialog
					final Dialog shapeAndStyleDialog = new Dialog(mContext);
					
					shapeAndStyleDialog.setTitle("Shape and Style");
					
					
					// Set Scroller
					ScrollView mainScroller = new ScrollView(mContext);
					mainScroller.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
					
					// Set the root
					RelativeLayout rootRelativeLayout = new RelativeLayout(mContext);
					rootRelativeLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));
					rootRelativeLayout.setGravity(Gravity.CENTER);

					
					// Set Root of Linear Layout
					LinearLayout rootLinearLayout = new LinearLayout(mContext);
					rootLinearLayout.setOrientation(LinearLayout.VERTICAL);
					rootLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
					rootLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
					
					
					
					// Option 1
					// Set Option 1 - Animated Aspect Ratio Assist
					HorizontalScrollView partition1_ScrollLayout = new HorizontalScrollView(mContext);
					partition1_ScrollLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					partition1_ScrollLayout.setForegroundGravity(Gravity.CENTER);
					partition1_ScrollLayout.setHorizontalFadingEdgeEnabled(true);
					// A 150 dp fading edge shows that the row of ratio tiles scrolls sideways.
					int aspect_ratio_fadeLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,150,getResources().getDisplayMetrics());
					partition1_ScrollLayout.setFadingEdgeLength(aspect_ratio_fadeLength);
					
					
					
					
					// Create ARSelection Layout
					int px_paddingAspectRatio = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,getResources().getDisplayMetrics());
					LinearLayout aspectRatioLinearLayout = new LinearLayout(mContext);
					aspectRatioLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					aspectRatioLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
					aspectRatioLinearLayout.setGravity(Gravity.CENTER);
					
					
					
					// Set AspectRatioLayout as the children of the AspectRatioPartition
					partition1_ScrollLayout.addView(aspectRatioLinearLayout);
					
					
					
					// Create Aspect Ratio Portraits
					int mLeftRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,48, getResources().getDisplayMetrics());
					// A tile side of 48 dp. At density 2.0 that is 96 px, and the margins of
					// mDimension/5 come to 96/5 = 19 px by integer division.
					final int mDimension = mLeftRightPadding;
					ArrayList<ARSelectionView> aspectRatioSelectChoiceList = new ArrayList<ARSelectionView>();		
					// Presets are given as width then height with their label; the list order sets
					// their order from left to right.
					ARSelectionView sevenByTen = new ARSelectionView(mContext, 7, 10, "7:10",mDimension);
					aspectRatioSelectChoiceList.add(sevenByTen);
					
					ARSelectionView threeByFour = new ARSelectionView(mContext, 3, 4, "3:4",mDimension);
					aspectRatioSelectChoiceList.add(threeByFour);
					
					ARSelectionView oneByOne = new ARSelectionView(mContext, 1, 1, "1:1",mDimension);
					aspectRatioSelectChoiceList.add(oneByOne);
					
					ARSelectionView fourByThree = new ARSelectionView(mContext, 4, 3, "4:3",mDimension);
					aspectRatioSelectChoiceList.add(fourByThree);
					
					ARSelectionView sixteenByNine = new ARSelectionView(mContext, 16, 9, "16:9",mDimension);
					aspectRatioSelectChoiceList.add(sixteenByNine);
					
					// A wide 34:13 preset, labelled Cover Photo instead of with its ratio.
					ARSelectionView facebookCover = new ARSelectionView(mContext, 34, 13, "Cover Photo",mDimension);
					aspectRatioSelectChoiceList.add(facebookCover);
					
					
					// Each preset tile is wrapped in its own relative layout with its label
					// centred over it, then added to the scrolling row.
					for(ARSelectionView e : aspectRatioSelectChoiceList){
						
						
						// Encapsulate Information in a Relative Layout
						RelativeLayout.LayoutParams encapsulateAspectRatioParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						params.setMargins(mDimension/5, mDimension/5, mDimension/5, mDimension/5);
						
						
						// The tile is forced to a square of mDimension pixels, whatever its ratio.
						e.setLayoutParams(new LayoutParams(mDimension,mDimension));
						e.setPadding(mLeftRightPadding,mLeftRightPadding,mLeftRightPadding,mLeftRightPadding);
						
						
						// Set the individual select listener
						final OnClickListener selectAspectRatioDelegate = new AspectRatioClickListener(this,e,shapeAndStyleDialog);
											
						
						e.setOnClickListener(selectAspectRatioDelegate);
						
						// Add Child to the ARSelection Layout	
							
						// Create a Relative Layout Container
							RelativeLayout containerAspectRatio = new RelativeLayout(mContext);
							containerAspectRatio.setLayoutParams(encapsulateAspectRatioParams);
							containerAspectRatio.setGravity(Gravity.CENTER);

						
						
						
						// Add to Group
						containerAspectRatio.addView(e,params);
						
						
						TextView tempTextView = new TextView(mContext);
						// The label comes from the tile's own description, the string passed to
						// its constructor.
						tempTextView.setText(e.description);
						tempTextView.setTextColor(Color.WHITE);
						RelativeLayout.LayoutParams insertTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						insertTextParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
						containerAspectRatio.addView(tempTextView,insertTextParams);
						
						LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						linearLayoutParams.setMargins(mDimension/5, mDimension/5, mDimension/5, mDimension/5);
						
						// The same mDimension/5 margins as inside the wrapper space the tiles
						// apart in the row.
						aspectRatioLinearLayout.addView(containerAspectRatio,linearLayoutParams);
						
					}
					
				
					// Add into the Root
					rootRelativeLayout.addView(rootLinearLayout);
					
					
					
					// Instantiate TextView Instruction
					TextView instruction = new TextView(mContext);
					instruction.setText("Scroll and Select Your Desired Aspect Ratio:");
					instruction.setPadding(10, 10, 10, 10);
					
					
					// Instantiate TextView Custom Aspect Ratio
					TextView customAspectRatioText = new TextView(mContext);
					customAspectRatioText.setText("Custom Aspect Ratio:");
					customAspectRatioText.setPadding(10, 10, 10, 10);
					
					// Instantiate ARSelectionView -> send the dimension
					ARSelectionView customARTile = new ARSelectionView(mContext, 1, 1, "1:1",mDimension);
					
					// Set Custom AR Tile Listener
					OnClickListener customAspectRatioTileDelegate = new AspectRatioClickListener(this,customARTile,shapeAndStyleDialog);
					
					
					// The custom tile uses the same click listener type as the presets, so it
					// applies whatever ratio the seekbars have set on it.
					customARTile.setOnClickListener(customAspectRatioTileDelegate);
					

					
					
					
					// Instantiate Custom AR LinearLayout
					LinearLayout customRatioLinearLayout = new LinearLayout(mContext);
					customRatioLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
					customRatioLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
				

					// Instantiate the X Y Linear Layout
					LinearLayout xyLinearLayout = new LinearLayout(mContext);
					xyLinearLayout.setOrientation(LinearLayout.VERTICAL);
					xyLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
					
					
					
					// Instantiate two separate seekbars
					SeekBar mXSeeker = new SeekBar(mContext);
					SeekBar mYSeeker = new SeekBar(mContext);
					
					// Initiate with a ratio of 1:1
					mXSeeker.setMax(20);
					
					mXSeeker.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));				
	
					mXSeeker.setPadding(20,5,20,5);
					// Both seekbars start at 1, matching the 1:1 text and tile.
					mXSeeker.setProgress(1);
					
					mYSeeker.setMax(20);
					mYSeeker.setProgress(1);
					mYSeeker.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
					mYSeeker.setPadding(20,5,20,5);
						
					
					
					// Instantiate the ratio text view
					final TextView colonText = new TextView(mContext);
					colonText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
					colonText.setGravity(Gravity.CENTER);
					colonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,64);
					// Large ratio text shown under the seekbars and updated by their listeners.
					colonText.setText("1:1");
					
					
					
					
					// Add this views to the LinearLayout
					xyLinearLayout.addView(mXSeeker);
					xyLinearLayout.addView(mYSeeker);
					xyLinearLayout.addView(colonText);
					
					
					
					// Set the text
					final TextView tmp_Anon = colonText;
					// The label centred over the custom tile; its text is set later from the tile
					// description.
					final TextView tmp_Anon_TilteText = new TextView(mContext);
					
					// Set listeners
					final OnSeekBarChangeListener widthDelegate = new WidthSeekBarListener(this,mXSeeker,customARTile,tmp_Anon,tmp_Anon_TilteText);
					
					final OnSeekBarChangeListener heightDelegate = new HeightSeekBarListener(this,mYSeeker,customARTile,tmp_Anon,tmp_Anon_TilteText);
					
					
					
					mXSeeker.setOnSeekBarChangeListener(widthDelegate);
					mYSeeker.setOnSeekBarChangeListener(heightDelegate);					
					
					
					// Manually Add Each AR Tile
					
					// Create a Relative Layout Container
					RelativeLayout.LayoutParams containerSingleAspectRatioParamsFinal = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					LinearLayout.LayoutParams aspectRatioParamsFinal = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					aspectRatioParamsFinal.setMargins(mDimension/5, mDimension/5, mDimension/5, mDimension/5);
					
					
					// The custom tile gets the same square size as the presets.
					customARTile.setLayoutParams(new LayoutParams(mDimension,mDimension));
					customARTile.setPadding(mDimension,mDimension,mDimension,mDimension);
					
					RelativeLayout finalContainer = new RelativeLayout(mContext);
					finalContainer.setLayoutParams(containerSingleAspectRatioParamsFinal);
					finalContainer.setGravity(Gravity.CENTER);
					
					
					finalContainer.addView(customARTile,aspectRatioParamsFinal);
					// Starts as the tile's description, "1:1", until a seekbar listener changes
					// it.
					tmp_Anon_TilteText.setText(customARTile.description);
					tmp_Anon_TilteText.setTextColor(Color.WHITE);
					RelativeLayout.LayoutParams insertTextParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					insertTextParams2.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
					finalContainer.addView(tmp_Anon_TilteText,insertTextParams2);
					
					LinearLayout.LayoutParams finalContainerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					finalContainerParams.setMargins(mDimension/5, mDimension/5, mDimension/5, mDimension/5);
					

					
					// Add this relative layout into the content
					
					customRatioLinearLayout.addView(finalContainer,finalContainerParams);
					customRatioLinearLayout.addView(xyLinearLayout);
					

					// These calls fix the order of the ratio sections in the dialog: instruction,
					// preset row, custom heading, custom row.
					rootLinearLayout.addView(instruction);
					rootLinearLayout.addView(partition1_ScrollLayout);
					rootLinearLayout.addView(customAspectRatioText);
					rootLinearLayout.addView(customRatioLinearLayout);
					
					

					// Add the color options
					
					
					
					// Set Option 2 - Animated Colors 
					TextView borderSelectionText = new TextView(mContext);
					borderSelectionText.setText("Select Border Color:");
					borderSelectionText.setPadding(10, 10, 10, 10);
					
					HorizontalScrollView partition2_ScrollLayout = new HorizontalScrollView(mContext);
					partition2_ScrollLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					partition2_ScrollLayout.setForegroundGravity(Gravity.CENTER);
					partition2_ScrollLayout.setHorizontalFadingEdgeEnabled(true);
					int colorFadeLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,150,getResources().getDisplayMetrics());
					partition2_ScrollLayout.setFadingEdgeLength(colorFadeLength);				
					
					 
					LinearLayout colorLinearLayout = new LinearLayout(mContext);
					colorLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					colorLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
					// The light grey strip sits behind the swatches, and the same grey is used for
					// each swatch border below.
					colorLinearLayout.setBackgroundColor(Color.LTGRAY);					
					partition2_ScrollLayout.addView(colorLinearLayout);
					

					((UMashActivity)mContext).getCollageNest();
					
					
					// Generate a Color Stream
					List<String> generatedColorStream = ColorMathToolBox.generateColorStream(90, 40, 40);
					for(String e : generatedColorStream){
						
						
						ColorDrawable mColor = new ColorDrawable(Color.parseColor(e));
						CircleImageView colorChoiceImageView = new CircleImageView(mContext);
						colorChoiceImageView.setImageDrawable(mColor);
						// The listener is built with only the fragment, so the swatch's tag is the
						// one place the clicked view carries its colour string.
						colorChoiceImageView.setTag(e);
						colorChoiceImageView.setScaleType(ScaleType.CENTER_CROP);
						
							colorChoiceImageView.setBorderColor(Color.LTGRAY);
						
						
						
						
						// A 10 px border and 10 px side padding are fixed pixel values, not
						// converted from dp.
						colorChoiceImageView.setBorderWidth(10);
						colorChoiceImageView.setPadding(10, 0, 10, 0);
						
						// Convert the DIP units to the size of the display to enforce consistent sizes
						int px96 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,64,getResources().getDisplayMetrics());
						
						// Square swatch of 64 dp, for example 128 px at density 2.0.
						colorChoiceImageView.setLayoutParams(new LayoutParams(px96,px96));
						
						
						// Set OnClickListener
						OnClickListener colorChoiceDelegate = new ViewerBorderColorClickListener(this);
						// A new listener is made for each swatch, but each one holds only the
						// fragment.
						colorChoiceImageView.setOnClickListener(colorChoiceDelegate);
						colorLinearLayout.addView(colorChoiceImageView);
						
					}
					
					// Create LinearLayout container for better viewing
					LinearLayout pHAR = new LinearLayout(mContext);
					pHAR.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					pHAR.setGravity(Gravity.CENTER);
					pHAR.setOrientation(LinearLayout.VERTICAL);
					
					
					pHAR.addView(partition2_ScrollLayout);
					

					
					TextView pHBR = new TextView(mContext);
					pHBR.setText("Scroll and Select Your Desired Border Color:");
					pHBR.setPadding(10, 10, 10, 10);
					
					
					
					
					// The heading is added before the swatch row, so it appears above it.
					rootLinearLayout.addView(pHBR);
					rootLinearLayout.addView(pHAR);
					
					
					
					// Border Size Customization
					
					// Set SeekBar Size and a text view
					TextView borderSizeCustomizationText = new TextView(mContext);
					borderSizeCustomizationText.setText("Scroll to Set a Custom Border Size");
					borderSizeCustomizationText.setPadding(10, 10, 10, 10);
					
					
					
					// Set the SeekBar
					final int[] mArrayReference = new int[1];
					SeekBar borderSizeSeeker = new SeekBar(mContext);
					
					// The border size is chosen in the range 0 to 20, starting at 3.
					borderSizeSeeker.setMax(20);
					
					borderSizeSeeker.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));				
	
					borderSizeSeeker.setPadding(20,5,20,5);
					borderSizeSeeker.setProgress(3);
					
					
					final Button mChangeBorderSizeButton = new Button(mContext);
					mChangeBorderSizeButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					mChangeBorderSizeButton.setText("Change Border Size");
					mChangeBorderSizeButton.setPadding(10, 10, 10, 10);
					// The button's listener shares the one-element array with the seekbar
					// listener; that array is the only link between them.
					mChangeBorderSizeButton.setOnClickListener(
							new ChangeBorderSizeClickListener(this, mArrayReference)
					);
					
					
					
					// Delegate
					final SeekBar tmp_H = borderSizeSeeker;
					// The seekbar listener writes into the shared array, which the next statement
					// seeds with the starting progress. Pressing the button before moving the bar
					// therefore uses 3.
					OnSeekBarChangeListener borderSizeSeekerDelegate = new BorderSizeSeekBarListener(this,tmp_H,mArrayReference);
					borderSizeSeeker.setOnSeekBarChangeListener(borderSizeSeekerDelegate);
					// The border size controls go below the colours.
					mArrayReference[0] = borderSizeSeeker.getProgress();
					rootLinearLayout.addView(borderSizeCustomizationText);
					rootLinearLayout.addView(borderSizeSeeker);
					rootLinearLayout.addView(mChangeBorderSizeButton);
					
					
					
					// end the set command with the root, which is the relative layout
					
					mainScroller.addView(rootRelativeLayout);
					
					// The scroller fills the dialog, so all four sections can be reached on small
					// screens.
					shapeAndStyleDialog.addContentView(mainScroller,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));	

					// Do not dim behind the dialog
					shapeAndStyleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					
					// Place the dialog at the bottom
					Window dialogWindow = shapeAndStyleDialog.getWindow();
					// Same bottom placement and undimmed background as the removal dialog.
					WindowManager.LayoutParams dialogLayout = dialogWindow.getAttributes();
					dialogLayout.gravity = Gravity.BOTTOM;
					dialogLayout.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
					dialogWindow.setAttributes(dialogLayout);
					
					// Show it
					shapeAndStyleDialog.show();					
					
					break;
					
				// Both items open the editor. First the current page's zoom and translation are
				// copied into the collage, so the editor can animate from where the viewer left
				// the image.
				case R.id.edit_pictures:
				case R.id.menu_item_view_captions:
					
						// Get a new fragment Transaction
					
						Fragment editor = new CollageEditorFragment();
						ft = this.getActivity().getSupportFragmentManager().beginTransaction();
						
						if(viewPager != null){
							
							// The adapter sets each page's default tag to its absolute position,
							// and findViewWithTag matches by equals. For example, current item 5
							// finds the page tagged Integer 5.
							TouchImageView temp2 = (TouchImageView) viewPager.findViewWithTag(viewPager.getCurrentItem());									
							Collage temp = ((UMashActivity)mContext).getCollageNest().nestCollage;
							
							float currentZoom = temp2.getCurrentZoom();
							temp2.getScrollPosition();
						

							// The zoom is reset before the matrix is read, so the values below
							// describe the image at its unzoomed fit.
							temp2.resetZoom();

							
							// For Fade Effect
							float[] vals = new float[9];					
							// A Matrix holds 9 floats; the scale and translation entries give the
							// page image's placement on screen.
							temp2.getImageMatrix().getValues(vals);							
							float scaleX = vals[Matrix.MSCALE_X];
							float scaleY = vals[Matrix.MSCALE_Y];
							float transX = vals[Matrix.MTRANS_X];
							float transY = vals[Matrix.MTRANS_Y];			
							
							// Save Original Values
							temp.translationControl_widthScale = scaleX;
							temp.translationControl_heightScale = scaleX;
							temp.translationControl_offsetX = transX;
							temp.translationControl_offsetY = transY;						
													
							
							
							float[] values = new float[9];
							temp2.getImageMatrix().getValues(values);
							
							float newScaleX = values[Matrix.MSCALE_X];
							float newScaleY = values[Matrix.MSCALE_Y];
							float newTransX = values[Matrix.MTRANS_X];
							float newTransY = values[Matrix.MTRANS_Y];
							
							
							
							// Setting the new Values for translate and scale
							
							temp2.getImageMatrix().mapRadius(1);
							
							// The zoom used from here on is the matrix's x scale, not the value
							// read before the reset.
							currentZoom = newScaleX;
																							
							
							// get the shared preferences
							SharedPreferences preferences = this.getActivity().getSharedPreferences(PREFS_NAME, 0);
							// Preview quality defaults to 1 when no value is stored.
							float quality = preferences.getFloat(Settings.COLLAGE_PREVIEW_QUALITY, 1f);
							Log.e("Quality is:",""+quality);
							// The scale factors are the matrix scales times quality. For example,
							// a scale of 0.5 with quality 0.75 gives 0.375.
							temp.setmScaleWidthFactor(currentZoom*quality);
							temp.setmScaleHeightFactor(newScaleY*quality);
							
							// update the collage position
							temp.getPosition().update(currentZoom *25f + newTransX, newScaleY*25f + newTransY);
							
							// The offsets add 25 × scale to the matrix translation, the same
							// formula as the position update above. For example, translation 40
							// and scale 0.5 give 52.5.
							temp.translationControl_offsetX = newTransX+25*currentZoom;
							temp.translationControl_offsetY = newTransY+25*newScaleY;
							
							// The width and height scales get the same scale × quality products
							// passed to the setters above, before the translation animation job is
							// queued.
							temp.translationControl_widthScale = currentZoom*quality;
							temp.translationControl_heightScale = newScaleY*quality;
							
							
							// Perform the animation of natural translation
							temp.getAnimation().addAnimationJob(new SmoothTranslationAnimation(temp));
										
							
							
						}						
						
						// The fragment's view shows the activity's screenshot as its background
						// while the fade runs.
						if(this.getView() != null)
							this.getView().setBackground(((UMashActivity) mContext).getScreenShot());
						
					
					// The transaction is taken from the activity's fragment manager.
					ft = ((UMashActivity) mContext).getSupportFragmentManager().beginTransaction();
					
					// Set the transition animations
					ft.setCustomAnimations(R.anim.fadein,R.anim.fadeout);
					
					
					
					// The editor replaces whatever fragment is in the shared container, and
					// addToBackStack lets Back return to this viewer.
					ft.replace(R.id.generatedFragmentContainer, editor);
					
					ft.addToBackStack(null);
					
					ft.commit();
					
					
					((UMashActivity)this.mContext).getSupportFragmentManager().executePendingTransactions();

					break;
					
				
					
				default:					
			
					break;
		}
		
		// Returning false after handling does not consume the click.
		return false;
	}//end of onMenuItemClick
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	
	
	// Lifecycle
	@Override
	public void onPause(){
		super.onPause();
		
		// Records which absolute page is showing, so onResume can return to it.
		lastPos = viewPager.getCurrentItem();
	
	}
	
	// Lifecycle
	@Override
	public void onResume(){
		super.onResume();
		
		// The retained instance keeps both the pager and lastPos, so the same page comes back
		// after resuming.
		viewPager.setCurrentItem(lastPos);
		
	}
	
	
	/**
	 * Pager adapter over the collage nest. Each absolute position maps to a real collage index,
	 * and each page is rendered as a bitmap with a blurred glow.
	 */
	public class ViewPagerAdapter extends PagerAdapter{
		
		
		/**
		 * Logging constants.
		 */
		private final static String TAG = "InfinitePagerAdapter";
		private final static boolean DEBUG = true;
		
		private CollageNest collageNest;
		
		private ViewPager3D viewPager;
		private Entity entity;
		
		private Screen screen;

		
		
		@Override
		public int getCount() {
			// Integer.MAX_VALUE makes the pager effectively endless; instantiateItem folds every
			// position into the real range by modulo.
			return Integer.MAX_VALUE;
		}
		
		public Screen getScreen(){
			return screen;
		}
		
		public int getRealCount() {
			// The number of collages in the nest. It is the divisor in instantiateItem, so a size
			// of 0 makes that modulo throw ArithmeticException.
			return collageNest.getSize();
		}
		
		
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			// For example, with 4 collages, position 10 maps to real index 2.
			int realPosition = position % getRealCount();
		
			
			// declare a preliminary image view
			TouchImageView view = new TouchImageView(CollageViewerFragment.this.mContext);
			
			// The default tag is the absolute position as an Integer, which onMenuItemClick uses
			// to find the current page.
			view.setTag(position);
			
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			view.setScaleType(ScaleType.FIT_CENTER);
			
			// store in cells
			view.setTag(-42138591, realPosition);
			view.setTag(-9635193, position);
			
			
			
			// Preliminary loading screen - put some image
			view.setImageResource(R.drawable.fade_into_collage);
			

			
			// An OUTER blur draws only outside the shape's alpha edge with a radius of 25, so it
			// produces a glow around the collage and leaves its inside untouched.
			final BlurMaskFilter mLargerBorderBlurLayer = new BlurMaskFilter(25, BlurMaskFilter.Blur.OUTER);
			
			// Load Optimal Quality
			SharedPreferences shared = CollageViewerFragment.this.getActivity().getSharedPreferences(CollageViewerFragment.PREFS_NAME, 0);
			// The starting quality comes from the same preference that the editor hand-off uses.
			float quality = shared.getFloat(Settings.COLLAGE_PREVIEW_QUALITY, 1f);
			
			
			// Retry with a lower quality when running out of memory
			boolean keepGoing = true;
			// At most three attempts. The loop stops on the first success or when quality is -1,
			// and each OutOfMemoryError lowers the quality before the next try.
			for(int n=3;n>0 && quality != -1 && keepGoing;n--) {
				try{			
						
					final Paint mLargerBorderBlurLayerPenMaterial = new Paint();
					// extractAlpha fills this array with where its result must be drawn relative
					// to the original. The glow grows outwards, so the original is drawn at the
					// negated offset. For example, an offset of (-25, -25) places the original at
					// (25, 25).
					final int[] mEightCornerOffset = new int[2];												
					mLargerBorderBlurLayerPenMaterial.setMaskFilter(mLargerBorderBlurLayer);

				
					// Rendering holds the nest's monitor, so it is serialised with any other code
					// that locks the same nest.
					synchronized(collageNest){
						// originalBitmap is an adapter field, so each call overwrites the bitmap
						// kept by the previous one.
						originalBitmap = collageNest.getCollageAsBitmap(realPosition, position, quality);
					}
					
					// The result is an alpha-only bitmap of the collage's shape blurred by the
					// paint's mask filter, larger than the original by the glow.
					Bitmap bitmapFromAllCollagePicsWithBlurBorder = originalBitmap.extractAlpha(mLargerBorderBlurLayerPenMaterial,mEightCornerOffset);
					
					// A Canvas needs a mutable bitmap, so the alpha result is copied to mutable
					// ARGB_8888 and the intermediate is recycled at once.
					Bitmap bitmapFromAllCollagePicsWithBlurBorderMutable = bitmapFromAllCollagePicsWithBlurBorder.copy(Bitmap.Config.ARGB_8888, true);
					bitmapFromAllCollagePicsWithBlurBorder.recycle();
					
					// On KitKat and later, the copy is made premultiplied before drawing if it is
					// not already.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !bitmapFromAllCollagePicsWithBlurBorderMutable.isPremultiplied())
						bitmapFromAllCollagePicsWithBlurBorderMutable.setPremultiplied(true);
		
		
					// The original is drawn over the glow at the negated offset, and the canvas is
					// then detached from the bitmap.
					final Canvas bitmapFromAllCollagePicsWithBlurBorderPencil = new Canvas(bitmapFromAllCollagePicsWithBlurBorderMutable);	
					bitmapFromAllCollagePicsWithBlurBorderPencil.drawBitmap(originalBitmap, -mEightCornerOffset[0], -mEightCornerOffset[1], null);
					bitmapFromAllCollagePicsWithBlurBorderPencil.setBitmap(null);	
					
								
					// We recycle the bitmap immediately
					originalBitmap.recycle();															
															
												
					// The composed bitmap replaces the placeholder, and clearing keepGoing ends
					// the retry loop.
					view.setImageBitmap(bitmapFromAllCollagePicsWithBlurBorderMutable);
					keepGoing = false;
					
				} catch (OutOfMemoryError mError){
					
					// Quality is stepped down with a factor of 2 before the next attempt, and a
					// collection is requested.
					quality = MemUtils.stepDownQuality(quality,2);
					System.gc();
				}
			}	
			
			
			
			// add it to the viewgroup, ViewPager3D
			container.addView(view);
			
			// We return the view as the page object
			return view;
		}

		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the view itself, so a page matches only its own view.
			ImageView v = (ImageView) object;
			return view == v;
		}

		
		@Override
		public Parcelable saveState() {
			// Returning null means the pager restores no adapter state.
			return null;
		}
		
		
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged destroy and recreate all live pages,
			// so each collage bitmap is rendered again.
			return POSITION_NONE; 
		}

		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			
			// The page view is removed from the pager.
			container.removeView((View) object);		
			
		}
		
		
		
		/**
		 * We need to use a view pager here which allows us to simplify the loading of images.
		 * @param viewPager
		 */
		Bitmap originalBitmap;
		/**
		 * Reads the screen and the collage nest from the hosting activity, so it requires the
		 * fragment to be attached.
		 */
		public ViewPagerAdapter(ViewPager3D viewPager) {
			
			  
			// Obtain reference to view pager that we should work with
			this.viewPager = viewPager;		
			this.screen = ((UMashActivity)CollageViewerFragment.this.getActivity()).getScreen();
			this.collageNest = ((UMashActivity)CollageViewerFragment.this.mContext).getCollageNest();
				
		}
		
		
		public void invalidateViews(){

		}
		

	}

}
