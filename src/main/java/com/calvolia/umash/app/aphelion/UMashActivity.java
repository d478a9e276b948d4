/*
 * Hosts a photo-collage app: it sets up collage settings and a CollageNest, puts the collage
 * viewer in the main container, and routes menu actions to the editor, the gallery, the help
 * screen or the photo picker. On first run the settings and CollageNest are created and handed to
 * a DataFragment. On later runs the DataFragment is found by tag and supplies both. Photos picked
 * in the picker come back through onActivityResult, which may first ask the user to confirm a
 * large set. loadPictures then builds one Picture per asset with a shared pixel budget, and
 * notifyPictureLoaded counts those loads down, moving a progress dialog forward and refreshing the
 * collages when the count reaches zero. A result with request code 1 is a rendered collage file,
 * which is copied into a cache directory and offered through a share chooser. An interstitial ad
 * is shown when a share target is chosen, and a nested AdFragment shows a banner on a repeating
 * delayed check.
 */
package com.calvolia.umash.app.aphelion;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.chute.sdk.v2.model.AccountModel;
import com.chute.sdk.v2.model.AssetModel;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.calvolia.umash.app.aphelion.dependencies.CollageNest;
import com.calvolia.umash.app.aphelion.dependencies.Settings;
import com.calvolia.umash.app.aphelion.dependencies.entity.Picture;
import com.calvolia.umash.app.aphelion.dependencies.entity.Screen;
import com.calvolia.umash.app.aphelion.dependencies.other.MemUtils;
import com.calvolia.umash.app.aphelion.fragments.CollageEditorFragment;
import com.calvolia.umash.app.aphelion.fragments.CollageViewerFragment;
import com.calvolia.umash.app.aphelion.fragments.DataFragment;
import com.calvolia.umash.app.aphelion.fragments.HelpFragment;
import com.calvolia.umash.app.aphelion.fragments.ImageGalleryFragment;
import com.calvolia.umash.app.aphelion.fragments.helperhelpers.MainHelperFragment;
import com.calvolia.umash.app.aphelion.view.ViewPager3D;
import com.calvolia.umash.app.aphelion.widgets.RDShareActionProvider;
import com.calvolia.umash.app.mashAlgorithm.Algorithm;
import com.calvolia.umash.app.mashAlgorithm.AlgorithmSingleton;
import com.calvolia.umash.app.mashAlgorithm.PicDummy;
import com.getchute.android.photopickerplus.util.intent.PhotoPickerPlusIntentWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import org.apache.commons.io.FileUtils;

import unnamed.BannerButtonClickListener;
import unnamed.BannerCheckRunnable;
import unnamed.SaveCollageDialogListener;
import unnamed.PhotoCountDialogListener;
import unnamed.PhotoCountCancelListener;
import unnamed.ViewPagerAdapterSetListener;

/**
 * Both back-stack listener interfaces declare the same onBackStackChanged(), so the one empty
 * method below satisfies both. Only the framework manager registers this activity, in onCreate.
 */
public class UMashActivity extends FragmentActivity implements
			FragmentManager.OnBackStackChangedListener,
			android.support.v4.app.FragmentManager.OnBackStackChangedListener,
			ShareActionProvider.OnShareTargetSelectedListener,
			Picture.PictureLoadedListener,
			RDShareActionProvider.OnShareListener
{
	/**
	 * Shared-preferences file that holds the preview and render quality values written in onCreate
	 * and the first-tour flag read in showFirstTour.
	 */
	public static final String PREFS_NAME = "uMashPrefsFile";
	private static final String TAG = UMashActivity.class.getSimpleName();
	
	/**
	 * helperFragmentIsup is set when Help is added. The refresh flag is set by loadPictures, then
	 * read and cleared by the last notifyPictureLoaded to choose refreshCollages(true).
	 * RETURNING_FROM_PHOTOPICKER is set before the picker starts and is cleared by the next
	 * onResume, which skips regeneration once.
	 */
	public  boolean helperFragmentIsup = false, 
					FLAG_REFRESH_FLYWEIGHTS_ON_IMAGE_LOAD_COMPLETE = false,
					RETURNING_FROM_PHOTOPICKER = false;

	/**
	 * Generally used settings
	 * */
	public Settings settings;
	
	private AccountModel accountModel;
	/**
	 * Replaced on every picker result. getAveragePixelsPerPhoto() reads its size, so the list must
	 * already be set when that method runs.
	 */
	public ArrayList<AssetModel> accountMediaList;

	/**
	 * Tag under which the DataFragment is added to, and later looked up in, the framework fragment
	 * manager.
	 */
	private static final String TAG_DATA_FRAGMENT = "data";
	private DataFragment dataFragment;
	public CollageNest collageNest;
	private CollageViewerFragment collageViewerFragment;
	private CollageEditorFragment collageEditorFragment;
	private HelpFragment helperFragment;
	
	private ShareActionProvider mShareActionProvider;
	private Intent sharingIntent;
	
	public Context mContext;
	
	/**
	 * Created by loadPictures, and notifyPictureLoaded dereferences it, so loadPictures must run
	 * before any picture reports a load.
	 */
	public ProgressDialog progressDialog;
	
	/**
	 * Pictures still pending in the current batch. loadPictures sets it to the batch size, and
	 * each notifyPictureLoaded takes one off.
	 */
	public int numberToLoad;
	
	private Screen mScreen;
	
	/**
	 * Holds every Picture built by loadPictures. Nothing in this class removes entries, so they
	 * build up across picks.
	 */
	public HashSet<Picture> tempPictureReferences;
	
	
	//App advertisement vars
	private InterstitialAd preShareInterstitial;
	
	
	
	//---------------------------------------
	// AveragePixelsPerPhoto tracking
	//---------------------------------------
	private float lastReturnedAveragePixels = -1;
	
	
	
	
	
	/**
	 * Recursively deletes all files and directories related to the passed in directory.
	 * @param path Directory to delete.
	 * */
	public static boolean deleteDirectory(File path) {
	    // The traversal is depth first, so each directory's children are removed before the
	    // directory itself. For a plain file, listFiles returns null, the loop is skipped and the
	    // file itself is deleted. The result reflects only the final delete of path, and failures
	    // on children are ignored.
	    if( path.exists() ) {
	      File[] files = path.listFiles();
	      if (files != null) {
	        for(int i=0; i<files.length; i++) {
	           if(files[i].isDirectory()) {
	             deleteDirectory(files[i]);
	           }
	           else {
	             files[i].delete();
	           }
	        }
	      }
	    }
	    return( path.delete() );
	  }
	
	
	/**
	 * Queries for the averagePixelPerPhoto. If last is true and a value was computed before, 
	 * that value is returned, otherwise a new value is computed and returned
	 * 
	 * */
	public float getAveragePixelsPerPhoto(boolean last){
		// Example: with last true and a cached 120000, the method returns 120000 without any new
		// computation. With last true and a cached -1, or with last false, it computes afresh, and
		// that also refreshes the cache.
		if(last){
			
			if(lastReturnedAveragePixels > 0){
				return lastReturnedAveragePixels;
			}
			else{
				return getAveragePixelsPerPhoto();
			}
		}
		
		return getAveragePixelsPerPhoto();
	}
	
	/**
	 * Returns the single photo pixel allocation
	 * */
	public float getAveragePixelsPerPhoto(){
		// The photo count covers both the newly picked assets and those already in the collage.
		// For example, 10 picked plus 20 already in the collage passes 30 to MemUtils. The result
		// is cached for getAveragePixelsPerPhoto(true).
		float photoSize = (float) MemUtils.getRealtimeSinglePhotoPixAlloc(accountMediaList.size() + getCollageNest().getNumberOfPhotosInCollage(), getCollageNest().nestCollage);
		
		lastReturnedAveragePixels = photoSize;
		
		return photoSize;
	}
	
	
	
	/**
	 * Loads up the pre-share ad
	 * */
	public final void loadUpPreShareAd() {
		// Create an ad request, with the emulator registered as a test device.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();

		// Begin loading your interstitial.
		preShareInterstitial.loadAd(adRequest);
	}
	
	/**
	 * Shows the ad only if it has finished loading; otherwise the call does nothing and sharing
	 * goes ahead without an ad.
	 */
	public void displayInterstitial() {
		if (preShareInterstitial.isLoaded()) {
			preShareInterstitial.show();
		}
	}
	
	
	
	
	
	
	
	/** getters, setters */
	
	public Point getDeviceDimensions(){
        // Fills a Point with the default display's size in pixels through Display.getSize.
        Display d = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        
        d.getSize(p);
        
        return p;
	}
	
	public CollageNest getCollageNest(){
    	return collageNest;
    }
	
	public CollageViewerFragment getCollageViewerFragment(){
		return collageViewerFragment;
	}
    
    public CollageEditorFragment getCollageEditorFragment(){
		return collageEditorFragment;
	}

	public Screen getScreen(){
        return mScreen;
	}
	
	/**
	 * Returns the difference between the max heap size and the current total heap size, in MB.
	 * */
	public double getRemainingMemory(){
		// Native heap usage in MB
		Double allocated = new Double(Debug.getNativeHeapAllocatedSize())
				/ new Double((1048576));
		Double available = new Double(Debug.getNativeHeapSize()) / 1048576.0;
		Double free = new Double(Debug.getNativeHeapFreeSize()) / 1048576.0;

		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setMinimumFractionDigits(2);

		// Each long division by 1048576 truncates before the value becomes a Double, so the result
		// is a whole number of MB. For example, a 256 MB max heap and a 100.7 MB total give 256 -
		// 100 = 156.0.
		Double totalHeapSize = new Double(Runtime.getRuntime().totalMemory()
				/ (1048576l));
		Double maxHeapSize = new Double(Runtime.getRuntime().maxMemory()
				/ (1048576l));
		long availHeapSizeInBytes = Runtime.getRuntime().maxMemory()
				- (Runtime.getRuntime().totalMemory()
						- Runtime.getRuntime().freeMemory() + Debug
						.getNativeHeapAllocatedSize());
		
		// Only this subtraction reaches the return value. The native-heap figures and the other
		// locals above have no effect on the result.
		double[] vals = { maxHeapSize.doubleValue()
				- totalHeapSize.doubleValue() };

		return vals[0];
	}
	
	public double[] getMemoryStatistic(){ 
		// Returns {total, max} in whole MB, truncated the same way as getRemainingMemory. For
		// example, 100.7 MB reads as 100.0.
		Double totalHeapSize = new Double(Runtime.getRuntime().totalMemory() / (1048576l));
		Double maxHeapSize = new Double(Runtime.getRuntime().maxMemory() / (1048576l));
		double[] vals = { totalHeapSize.doubleValue(), maxHeapSize.doubleValue() };
		return vals;
	}
	
	public Drawable getScreenShot(){
		
		//Get the root view
		//Draw the whole activity to a bitmap
		//crop the status bar off the bitmap
		
		Drawable returnDrawable = null;
		
		// Renders the whole window, status bar included, into the decor view's drawing cache.
		View rootView = this.getWindow().getDecorView();
		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache();
		
		Bitmap b = rootView.getDrawingCache();
		
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame equals the height taken by the status bar. That
		// many rows are cut from the top, so a 1920-pixel-high bitmap with a 75-pixel bar becomes
		// 1845 pixels high.
		int statusBarHeight = frame.top;
		
		Bitmap cropped = Bitmap.createBitmap(b, 0, statusBarHeight, b.getWidth(), b.getHeight()-statusBarHeight);
		
		// The crop happens before the cache is destroyed because the crop reads its pixels from
		// the cache bitmap.
		rootView.destroyDrawingCache();
		
		returnDrawable = new BitmapDrawable(this.getResources(), cropped);
		
		return returnDrawable;
	}
	

	/** application interface @Override Methods */
	
	/**
	 * This is called by every picture reference as it is loaded
	 * */
	@Override
	public void notifyPictureLoaded() {
		// Example: three picked photos set numberToLoad and the dialog's max to 3. Each call adds
		// one to the progress, and the third call brings the count to 0. That call dismisses the
		// dialog and refreshes the collages with true, because loadPictures set the flag, and then
		// clears the flag.
		numberToLoad--;
		// The progress is capped at the max, so extra calls cannot push the bar past the number of
		// photos.
		if (progressDialog.isShowing() && progressDialog.getProgress() < progressDialog.getMax()){
			progressDialog.setProgress(progressDialog.getProgress()+1);
		}
		if (numberToLoad <= 0) {
			//if no more pending pictures are loading up then close dialog
			Log.e("Time to run collage!", "wahoooooooo!");
			// The refresh runs only while the dialog is still showing. A call made after the count
			// has already reached zero finds the dialog dismissed, so nothing is refreshed twice.
			if(progressDialog.isShowing()){
				
				progressDialog.dismiss();
				
				if(FLAG_REFRESH_FLYWEIGHTS_ON_IMAGE_LOAD_COMPLETE){
					getCollageNest().refreshCollages(true);
					FLAG_REFRESH_FLYWEIGHTS_ON_IMAGE_LOAD_COMPLETE = false;
				}
				else{
					getCollageNest().refreshCollages(false);
				}
			}
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    super.onActivityResult(requestCode, resultCode, intent);
	    // Any result that is not OK, including a cancelled picker, is dropped before the intent is
	    // read.
	    if (resultCode != RESULT_OK)
	        return;  // always check result before doing anything with data
	    
	    // Request code 1 carries a rendered collage to share. Any other OK result is treated as a
	    // photo-picker result in the else branch below.
	    if(resultCode==RESULT_OK && requestCode == 1){
			//the collage is being returned for sharing
	    	Uri uri = intent.getData();
	    	final Bundle extras = intent.getExtras();
	    	if (extras != null) {
	    		// Whether the editor changed the image
	    		extras.getBoolean("bitmap-changed");
	    	}
	    	
	    	File file = new File(uri.getPath());
	    	
	    	uri = Uri.fromFile(file);
	    	
	    	File externalCacheDir = null;
	    	
	    	try{
	    		
	    		// getExternalCacheDir returns null when external storage is unavailable. The
	    		// resulting NullPointerException switches to a uMash folder under the external
	    		// storage root.
	    		String extDir = getExternalCacheDir().getAbsolutePath();
	    		externalCacheDir = new File(extDir);
	    	}
	    	catch(NullPointerException e){
	    		String extDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/uMash";
	    		externalCacheDir = new File(extDir);
	    	}
	    	
	    	File newFile = new File(externalCacheDir+"/"+file.getName());
			// The file is copied to the cache directory. If the copy fails, newFile falls back to
			// the original file, so a file is still shared.
			try {
				FileUtils.copyFile(file, newFile);
				uri = Uri.fromFile(newFile);
			} catch (IOException e) {
				e.printStackTrace();
				// no copy: the original file is shared
				newFile = file;
			}
	    	
			// uri is rebuilt from newFile here, so it points at the copy on success and at the
			// original on failure.
			uri = Uri.fromFile(newFile);
	    	try{
		    	ContentResolver resolver = UMashActivity.this.getContentResolver();
		    	// Removes the MediaStore entry whose DATA column matches the original file's path.
		    	// Any failure is only logged, and the share still goes ahead.
		    	resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA+"=?", new String[]{ file.getPath() });
	    	}catch (Exception e){
	    		e.printStackTrace();
	    	}

	    	Intent sharingIntentTemp = new Intent();
	    	sharingIntentTemp.setAction(Intent.ACTION_SEND);
	    	sharingIntentTemp.setType("image/png");
	    	sharingIntentTemp.putExtra(Intent.EXTRA_SUBJECT, "This is a blank subject.");
	    	sharingIntentTemp.putExtra(Intent.EXTRA_TEXT, "This is a blank text body.");
	    	// The collage travels as a PNG stream attachment with fixed subject and body text.
	    	sharingIntentTemp.putExtra(Intent.EXTRA_STREAM, uri);
	    	
	    	startActivity(Intent.createChooser(sharingIntentTemp, "Share to"));
	    }
	    else if(resultCode==RESULT_OK){
			// The wrapper unpacks the picked assets and the account from the picker's result
			// intent.
			PhotoPickerPlusIntentWrapper wrapper = new PhotoPickerPlusIntentWrapper(intent);

			
			accountMediaList = wrapper.getMediaCollection();
			accountModel = wrapper.getAccountModel();
			
			//Check how many photos we are to load
			int photocount = accountMediaList.size();
			int collageCount = collageNest.getNumberOfPhotosInCollage();
			
			// The budget is computed fresh from the new list plus the current collage, and is
			// handed on both to loadPictures and to the dialog listeners.
			float pixPerPhoto = getAveragePixelsPerPhoto(false);
			
			// The dialog appears only when the combined count is above 44. For example, 30 in the
			// collage plus 15 picked gives 45 and shows the dialog, while 30 plus 14 gives 44 and
			// loads directly. One listener serves both buttons, and a separate listener handles
			// cancel.
			if(collageCount + photocount > 44){
				
				PhotoCountDialogListener listener = new PhotoCountDialogListener(this, pixPerPhoto);
				PhotoCountCancelListener cancelListener = new PhotoCountCancelListener(this, pixPerPhoto);
				
				AlertDialog photoHandler = new AlertDialog.Builder(mContext)
			    	.setMessage("Your photo count is now greater than 45 photos, the application should continue to function, but at this time we cannot fully gaurantee performance, would you still like to continue loading this set of photos?")
			    	.setPositiveButton("Yes", listener)
			    	.setNegativeButton("No", listener)
			    	.setOnCancelListener(cancelListener)
			    	.setCancelable(true)
			    	.show();
			}
			else{
				loadPictures(pixPerPhoto);
			}
		}
	}

	/**
	 * Loads the picked photos (accountMediaList) into the collage, each at the given pixel budget.
	 */
	public void loadPictures(float pixPerPhoto) {
		
		// With an empty list, no dialog appears and numberToLoad keeps its old value, but the flag
		// is still set, the algorithm is still cancelled and the ad still reloads.
		if(accountMediaList.size() > 0){
			numberToLoad = accountMediaList.size();
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Processing your photos, please wait!");
			progressDialog.setTitle("Processing Photos");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// The max equals the batch size, so each notifyPictureLoaded moves the bar by exactly
			// one.
			progressDialog.setMax(numberToLoad);
			progressDialog.show();
			
			//disable swiping while the photos load
			if (getCollageViewerFragment().getViewPager() != null){
				// Swiping is turned off only when the pager exists and is visible. The cast
				// requires the viewer's pager to be a ViewPager3D.
				if (getCollageViewerFragment().getViewPager().getVisibility() == View.VISIBLE){
					((ViewPager3D) getCollageViewerFragment().getViewPager()).setSwipeable(false);
					((ViewPager3D) getCollageViewerFragment().getViewPager()).setViewPagerSetAdapterListener(new ViewPagerAdapterSetListener(this));
				}
				
			}
		}
		
		//numberToLoad MUST be initialized for this to work (ensuring that we wont gray screen the image reference
		//during render, the only way this happens is when we trigger "refresh" before all images have finished rendering)
		FLAG_REFRESH_FLYWEIGHTS_ON_IMAGE_LOAD_COMPLETE = true;
		
		// Any running collage generation is cancelled before the new pictures start loading.
		AlgorithmSingleton.getInstance().cancel();
		
		for (AssetModel item : accountMediaList){
			String path = item.getUrl();
			String cleanedUpPath = path.substring(6, path.length());
			// Each Picture receives the asset's full URL and the shared budget, with this activity
			// as its PictureLoadedListener.
			Picture pic = new Picture(mContext, item.getUrl(), getCollageNest(), pixPerPhoto, this);
			tempPictureReferences.add(pic);
		}
		
		loadUpPreShareAd();
	}

	@Override
	public void onBackPressed() {
		// The tour sits on the framework back stack, the editor and the gallery on the support
		// one. With both empty, the user is asked before leaving.
		android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
		// The framework back stack is checked first, then the support one, and only when both are
		// empty does the leave dialog appear.
		if(getFragmentManager().getBackStackEntryCount() != 0){
			// the tour, on the framework back stack
			getFragmentManager().popBackStack();
		} else if(fm.getBackStackEntryCount() != 0){
			// FragmentActivity's own handling pops the top entry of the support back stack.
			super.onBackPressed();
		} else{
			// One listener serves both buttons of the leave dialog.
			SaveCollageDialogListener listener = new SaveCollageDialogListener(this);
			
			AlertDialog saveCollage = new AlertDialog.Builder(mContext)
				.setMessage("Pressing YES will cause you to loose your current collage.")
				.setTitle("Save Current Collage?")
				.setPositiveButton("Yes", listener)
				.setNegativeButton("No", listener)
				.setCancelable(true)
				.show();
			
		}
	}

	/**
	 * Registered only on the framework manager in onCreate, and it does nothing.
	 */
	@Override
	public void onBackStackChanged() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	    // Checks the orientation of the screen
	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	    }
	    
	    // Looks up the platform's action-bar title view by name and recolours it, which onCreate
	    // also does. getIdentifier gives 0 when no such id exists, and findViewById(0) then finds
	    // nothing, so this relies on the platform providing that view.
	    int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView yourTextView = (TextView) findViewById(titleId);
        yourTextView.setTextColor(getResources().getColor(R.color.actionBarFontColor));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		// The content view is set before getActionBar, and both come before the title-view lookup
		// at the end of this method.
		setContentView(R.layout.activity_main);
		
		ActionBar actionBar = getActionBar();
		Drawable actionBarDrawable = getResources().getDrawable(R.drawable.action_bar_gradient);
		actionBar.setBackgroundDrawable(actionBarDrawable);
		Picasso.with(this).setIndicatorsEnabled(false);
		
		
		mContext = this;
		mScreen = new Screen();
		
		settings = new Settings();
		
		Point deviceDimensions = getDeviceDimensions();
		
		// The collage is always 1500 by 1500 here. After a recreation, though, the stored settings
		// replace this object, so these values apply only to a fresh start.
		settings.COLLAGE_WIDTH  = 1500;
		settings.COLLAGE_HEIGHT = 1500;
		
		
		
		SharedPreferences.Editor prefsEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		
		//COLLAGE PREVIEW QUALITY
		prefsEditor.putFloat(Settings.COLLAGE_PREVIEW_QUALITY, MemUtils.QUALITY_VERY_HIGH);
		// Both quality values are written on every launch and overwrite whatever was stored
		// before. The two puts share one editor, so both values land.
		prefsEditor.apply();
		
		//COLLAGE RENDER QUALITY
		prefsEditor.putFloat(Settings.COLLAGE_RENDER_QUALITY, MemUtils.QUALITY_FULL);
		prefsEditor.apply();
		
		
		FragmentManager fm = getFragmentManager();
		fm.addOnBackStackChangedListener(this);
		dataFragment = (DataFragment) fm.findFragmentByTag(TAG_DATA_FRAGMENT);
		
		if (dataFragment == null) {
			// add the fragment
			int numberToLoad = 25;
			collageNest = new CollageNest(mContext, numberToLoad);
			dataFragment = new DataFragment();
			fm.beginTransaction().add(dataFragment, TAG_DATA_FRAGMENT).commit();
			// The DataFragment is filled in after commit, which only schedules the add, so the
			// fields are set before the fragment is attached.
			dataFragment.setSettings(settings);
			dataFragment.collageNest = collageNest;
		}
		else{
			// On recreation, the stored settings and CollageNest replace the fresh Settings made
			// above.
			settings = dataFragment.getData_settings();
			collageNest = dataFragment.collageNest;
		}
		
		collageViewerFragment = new CollageViewerFragment();
		
		if(dataFragment != null){
			
		}

		tempPictureReferences = new HashSet<Picture>();
		
		collageEditorFragment = new CollageEditorFragment();
		helperFragment = new HelpFragment();
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		
		transaction.add(R.id.generatedFragmentContainer, collageViewerFragment);
        transaction.commit();
        // Runs the add right away instead of on a later main-thread pass.
        getSupportFragmentManager().executePendingTransactions();
		
		// Create an ad.
		// The banner ad sits under the viewer.
		if (savedInstanceState == null)
			fm.beginTransaction().add(R.id.adFragmentContainer, new AdFragment()).commit();

		// The interstitial must be created before loadUpPreShareAd runs just below.
		preShareInterstitial = new InterstitialAd(this);
		preShareInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		//Load up pre-share ad
		loadUpPreShareAd();
		
		
		int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView yourTextView = (TextView) findViewById(titleId);
        yourTextView.setTextColor(getResources().getColor(R.color.actionBarFontColor));

	}

	/**
	 * The first time the viewer shows collages, with the controls that the tour goes through, the
	 * tour starts.
	 */
	public void showFirstTour() {
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// The flag defaults to true and is set to false before the tour is added, so the tour runs
		// once per install's preferences.
		if (prefs.getBoolean("firstViewerOpening", true)) {
			prefs.edit().putBoolean("firstViewerOpening", false).apply();
			final MainHelperFragment tour = new MainHelperFragment();
			// The layouts may arrive after the activity has saved its state.
			getFragmentManager().beginTransaction().add(R.id.scrollViewContainer, tour, MainHelperFragment.TAG).addToBackStack(null).commitAllowingStateLoss();
			// nextFrame is posted to the main thread, so it runs after the queued transaction has
			// added the tour.
			getWindow().getDecorView().post(new Runnable() {
				@Override
				public void run() {
					tour.nextFrame();
				}
			});
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate menu resource file.
	    getMenuInflater().inflate(R.menu.share_menu, menu);

	    // Locate MenuItem with ShareActionProvider
	    MenuItem item = menu.findItem(R.id.menu_item_share);

	    // Fetch and store ShareActionProvider
	    mShareActionProvider = (ShareActionProvider) item.getActionProvider();
		
	    // Gives the provider a first intent. setShareIntent then also registers this activity, so
	    // choosing a target calls onShareTargetSelected.
	    sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("message/rfc822");
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "seems like its working");
	    mShareActionProvider.setShareIntent(sharingIntent);
	    setShareIntent(sharingIntent);
	    // Return true to display menu
	    return true;
	}
	

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Stores the viewer's current page in the DataFragment. This needs the viewer's pager to
		// exist at destroy time.
		dataFragment.setLastItem(collageViewerFragment.getViewPager().getCurrentItem());
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {  
		
		switch(item.getItemId()){
			case R.id.menu_item_view_captions:
				// With a collage on screen, the editor opens as from the viewer's Edit, on the whole collage.
				if (collageNest.getNumberOfPhotosInCollage() > 0 && getCollageViewerFragment().isVisible()) {
					getCollageViewerFragment().onMenuItemClick(item);
					break;
				}
				FragmentTransaction t = getSupportFragmentManager().beginTransaction();
				t.replace(R.id.generatedFragmentContainer, new CollageEditorFragment());
				t.addToBackStack(null);
				t.commit();
				getSupportFragmentManager().executePendingTransactions();
			break;
			case R.id.action_help:
				// A new HelpFragment is added on top of the scroll container each time, without a
				// back-stack entry.
				helperFragment = new HelpFragment();
				getSupportFragmentManager().beginTransaction().add(R.id.scrollViewContainer, helperFragment).commit();
				helperFragmentIsup = true;
			break;
			case R.id.menu_item_gallery:
				FragmentTransaction gallery = getSupportFragmentManager().beginTransaction();
				// The gallery replaces the viewer on the back stack, so Back returns to the
				// viewer.
				gallery.replace(R.id.generatedFragmentContainer, new ImageGalleryFragment());
				gallery.addToBackStack(null);
				gallery.commit();
			break;
			case R.id.menu_item_add_photos:
				
				// Set before the picker starts, so the onResume that follows the return skips
				// finishCollageGeneration.
				RETURNING_FROM_PHOTOPICKER = true;
				new PhotoPickerPlusIntentWrapper(UMashActivity.this).startActivityForResult(UMashActivity.this);
			break;
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void onPause(){
		super.onPause();
		
		Log.e("UMashActivity", "onPause() has been called.");
		
		// Stops any running collage generation whenever the activity leaves the foreground.
		AlgorithmSingleton.getInstance().cancel();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		loadUpPreShareAd();
		Algorithm alg = collageNest.getAlgorithm();
		
		LinkedList<ArrayList<PicDummy>> storedTrees = collageNest.storedTrees;
		
		// Generation is finished only when the activity is not returning from the picker and fewer
		// than 6 trees are stored. For example, 4 stored trees run finishCollageGeneration(true),
		// while 6 skip it. A return from the picker only clears the flag.
		if(!RETURNING_FROM_PHOTOPICKER){
			
			if(storedTrees != null && storedTrees.size() < 6){
				collageNest.finishCollageGeneration(true);
			}
		}
		else{
			RETURNING_FROM_PHOTOPICKER = false;
		}
		
		
		
		// Needs an algorithm with more than 3 stored trees. With no algorithm the value is false.
		boolean hasStoredTrees = (alg != null) ? (alg.getStoredTreeCount() > 3 ? true : false) : false;  
        boolean renderedOnce = false;
        boolean hasPhotos = collageNest.getNumberOfPhotosInCollage() > 0 ? true : false;
        
        // Must do a null check since the viewer objects may not be inflated yet
        CollageViewerFragment collageViewerFragment = getCollageViewerFragment();
        if (collageViewerFragment != null){
        	ViewPager viewPager = collageViewerFragment.getViewPager();
        	if( viewPager != null){
        		// renderedOnce is true exactly when the pager is INVISIBLE.
        		renderedOnce = (viewPager.getVisibility() == View.INVISIBLE) ? true : false;
        	}
        	
        }
        
        // The pager and share-button animations play only when all three conditions hold. The
        // button is made visible before it slides in.
        if(hasStoredTrees && renderedOnce && hasPhotos){
        	
        	LinearLayout shareButton = getCollageViewerFragment().getImageButton();
        	ViewPager viewPager = collageViewerFragment.getViewPager();
        	
        	if(viewPager != null)
            YoYo.with(Techniques.FadeInDown).duration(2000).playOn(viewPager);
            
        	if(shareButton != null){
                shareButton.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp).duration(1000).playOn(shareButton);
        	}
        }
	}

	@Override
	public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
		// Shows the interstitial, if one has loaded, each time the user picks a share target.
		displayInterstitial();
		return true;
	}

	// Call to update the share intent
	public void setShareIntent(Intent shareIntent) {
		sharingIntent = shareIntent;

		// Before the menu exists the intent is only stored. Once the provider exists, the listener
		// and the intent are applied to it.
		if (mShareActionProvider != null) {
			mShareActionProvider
					.setOnShareTargetSelectedListener(this);
			mShareActionProvider.setShareIntent(shareIntent);
		}
	}

	@Override
	public boolean willHandleShareTarget(RDShareActionProvider mActionProvider, Intent packageInfo) {
		// Returns false for every provider and intent.
		return false;
	}

	/**
	 * A framework fragment that holds the banner AdView and its toggle button. A Handler reposts a
	 * BannerCheckRunnable every bannerCheckDelay while the fragment is resumed, and hiding the
	 * banner restarts that wait.
	 */
	public static class AdFragment extends Fragment
	{
		//--------------------------------
		// Ads
		//--------------------------------
		AdView mAdView;
		Button bannerButton;
	
		Runnable bannerCheckTask;
		public Handler handler; 
	
		/**
		 * Starts true, matching the invisible button set in onActivityCreated.
		 */
		public Boolean bannerHidden = true;

		/**
		 * The delay is in milliseconds, so 30000 means a check 30 seconds later.
		 */
		public long bannerCheckDelay = 30000;
	
	
		//--------------------------------
		// Banner visibility
		//--------------------------------
		public final void hideBanner()
		{
			YoYo.with(Techniques.FadeOutUp).duration(900).playOn(mAdView);
			YoYo.with(Techniques.FadeOut).duration(900).playOn(bannerButton);
			bannerHidden = true;
		
			// schedule the next banner check
			handler.removeCallbacks(bannerCheckTask);
			// Removing the pending check before posting keeps only one check queued. For example,
			// hiding at time t moves the next check to t + 30 s.
			handler.postDelayed(bannerCheckTask, bannerCheckDelay);
		}
	
		public final void showBanner()
		{
			YoYo.with(Techniques.FadeInDown).duration(900).playOn(mAdView);
			YoYo.with(Techniques.FadeIn).duration(900).playOn(bannerButton);
			// Showing does not reschedule the check. Only hideBanner and onResume post it.
			bannerHidden = false;
		}
	
	
		//--------------------------------
		// Lifecycle methods
		//--------------------------------
		@Override
		public void onPause()
		{
			super.onPause();
			// No check fires while the fragment is paused.
			handler.removeCallbacks(bannerCheckTask);
		}

		@Override
		public void onResume()
		{
			super.onResume();
			// onActivityCreated has posted it already when the fragment first shows.
			handler.removeCallbacks(bannerCheckTask);
			// The removal comes first, so the post from onActivityCreated and this one leave only
			// a single pending check.
			handler.postDelayed(bannerCheckTask, bannerCheckDelay);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
		
			super.onActivityCreated(savedInstanceState);
		
			//----------------------------------------------------------------------------------
			// Advertising
			//----------------------------------------------------------------------------------

			handler = new Handler();

			bannerCheckTask = new BannerCheckRunnable(this);
			handler.postDelayed(bannerCheckTask, bannerCheckDelay);


			// Look up the AdView as a resource and load a request.
			mAdView = (AdView) this.getView().findViewById(R.id.adView);

			// Banner and its show/hide button
			bannerButton = (Button) this.getView().findViewById(R.id.bannerButton);
			bannerButton.setVisibility(View.INVISIBLE);
			bannerButton.setOnClickListener(new BannerButtonClickListener(this));

			// Unlike the interstitial request, this banner request registers no test device.
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

		} 
	
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager attaches the returned view to the
			// container itself.
			return inflater.inflate(R.layout.fragment_ad, container, false);
		}
	}
}
