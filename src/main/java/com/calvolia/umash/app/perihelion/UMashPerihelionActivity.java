/*
 * Hosts the SelectionFragment and links it to the rest of the app over the Otto bus from
 * BusProvider. It registers in onResume, or in an activity result that arrives first, and
 * unregisters in onPause. Picker results are reposted as PhotoPickerReturnedEvent, and
 * photoPickerReturned turns them into Picture objects loaded by a bolts Task chain behind a
 * progress dialog. Results with request code 1 share the returned file and then ask for the
 * interstitial. While isSavingToDevice is set, results are copied into the uMash folder and added
 * to the gallery.
 */
package com.calvolia.umash.app.perihelion;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.widget.Button;
import android.widget.TextView;

import com.chute.sdk.v2.model.AssetModel;
import com.calvolia.umash.app.aphelion.UMashApplication;
import com.calvolia.umash.app.aphelion.UMashApplication.TrackerName;
import com.calvolia.umash.app.aphelion.dependencies.other.MemUtils;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;
import com.calvolia.umash.app.perihelion.events.ActionAddSelectedEvent;
import com.calvolia.umash.app.perihelion.events.ConfigurationChangeEvent;
import com.calvolia.umash.app.perihelion.events.DisplayInterstitialEvent;
import com.calvolia.umash.app.perihelion.events.HideInterfaceEvent;
import com.calvolia.umash.app.perihelion.events.NotifyPhotoAdd;
import com.calvolia.umash.app.perihelion.events.NotifyPhotoRemove;
import com.calvolia.umash.app.perihelion.events.OnLoadCanceledEvent;
import com.calvolia.umash.app.perihelion.events.PhotoPickerReturnedEvent;
import com.calvolia.umash.app.perihelion.events.SetShareIntentEvent;
import com.calvolia.umash.app.perihelion.fragments.SelectionFragment;
import com.calvolia.umash.app.perihelion.mashalgorithm.AlgorithmSupreme;
import com.getchute.android.photopickerplus.util.intent.PhotoPickerPlusIntentWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;

import bolts.Capture;
import bolts.Task;

import unnamed.Notifier;
import unnamed.NotificationStyle;
import unnamed.AdCloseListener;
import unnamed.SaveCollageClickListener;
import unnamed.CancelClickListener;
import unnamed.PictureLoadStep;
import unnamed.ProgressStartStep;
import unnamed.PhotoPickerCompletion;
import unnamed.LoadErrorHandler;

/**
 * Activity hosting the selection fragment; handles picked photos, sharing and
 * saving of collages, and the pre-share interstitial ad.
 */
public class UMashPerihelionActivity extends Activity{
	private static final String TAG = "UMashPerihelionActivity";
	public static final String PREFS_NAME = "uMashPrefsFile";
	/**
	 * Tag under which the selection fragment is added, and looked up again in onCreate when the
	 * activity is recreated.
	 */
	private static final String SELECTION_FRAGMENT_TAG = "SELECTION_FRAGMENT_TAG";
	private Fragment mSelectionFragment;
	
	
	
	/**
	 * True while this activity is registered on the bus; every register and unregister checks and
	 * flips it, so the two calls stay paired.
	 */
	public boolean isRegistered = false;
	
	
	
	/**
	 * Created in onCreate before its first load; a loaded ad is shown on a
	 * DisplayInterstitialEvent, and a missing one triggers a new load.
	 */
	private InterstitialAd preShareInterstitial;
	
	/**
	 * Null until the first picker result; from then on it holds the background loading task, and
	 * since nothing here sets it back to null, each onPause after that posts OnLoadCanceledEvent.
	 */
	private Task<Void> pictureLoadingTask = null;
	/**
	 * Replaced on every picker result and handed to the bolts steps through a Capture, so those
	 * steps see the same list.
	 */
	public ArrayList<Picture> pictureList;
	
	/**
	 * Name from the last SetShareIntentEvent; empty until one arrives.
	 */
	public String filename = "";
	/**
	 * Running photo count, raised by NotifyPhotoAdd and lowered by NotifyPhotoRemove; it is not
	 * clamped and can drop below zero.
	 */
	public int numberOfPhotos = 0;
	
	/**
	 * Final and true, so the analytics blocks in the add and remove handlers always run.
	 */
	public final boolean analyticsON = true;
	
	/**
	 * When true, the next RESULT_OK result takes the save-to-device path instead of the share
	 * path. That path, or a result that is not OK, resets it.
	 */
	public boolean isSavingToDevice = false;
	
	
    /**
     * Reads a file written by saveBitmap, since getFileStreamPath resolves the private directory
     * that openFileOutput writes to. Any exception is logged and gives null, and null also comes
     * back when the stream cannot be decoded.
     */
    public static Bitmap getBitmap(Context context, String fileName) {
        Bitmap bitmap = null;

        try {
            File filePath = context.getFileStreamPath(fileName);
            FileInputStream fi = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(fi);
            fi.close();
        } catch (Exception ex) {
            Log.e("getThumbnail() on internal storage", ex.getMessage());
        }

        return bitmap;
    }
    
    /**
     * Requests a new interstitial with the emulator marked as a test device; preShareInterstitial
     * must already exist, so this only works from onCreate onward.
     */
    public final void loadUpPreShareAd()
    {
    	AdRequest airedup = new AdRequest.Builder()
        						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        						.build();
    	
    	preShareInterstitial.loadAd(airedup);
    }
	
	/**
	 * Writes the bitmap as a PNG into private internal storage and returns the generated file
	 * name, or null after logging any failure.
	 */
	public static String saveBitmap(Context context, Bitmap imageToSave)
	{
		String filename = null;
		try 
	    { 
			double multFactor;
			
			multFactor = Math.random() * 999999999;
			
			int genID = imageToSave.getGenerationId();
	    	
	    	// The name is a random double below 999999999 plus the generation id, printed by
	    	// String.valueOf. For 123456789.25 and id 7, the sum 123456796.25 becomes
	    	// "1.2345679625E8cachedimage.png", because doubles of 10^7 and above print in
	    	// scientific notation.
	    	filename = String.valueOf(multFactor + genID) + "cachedimage.png";
	        FileOutputStream stream = context.openFileOutput(filename, Context.MODE_PRIVATE); 
	        // PNG is lossless, so the quality argument of 100 has no effect on the output.
	        imageToSave.compress(Bitmap.CompressFormat.PNG, 100, stream);
	        stream.close();
	    }   
	    catch (Exception e) 
	    {
	        Log.e("saveToInternalStorage()", e.getMessage());
	        return null;
	    }
		
		return filename;
		
	}
    
    
    @Subscribe
    public void actionAddSelected(ActionAddSelectedEvent event)
    {
    	// The picker's result comes back through onActivityResult, whose last branch reposts it as
    	// PhotoPickerReturnedEvent unless the request code is 1 or a save is in progress.
    	PhotoPickerPlusIntentWrapper wrapper = new PhotoPickerPlusIntentWrapper(this);

		wrapper.startActivityForResult(this);
    }
    
    @Subscribe
    public void displayInterstitial(DisplayInterstitialEvent event)
    {
    	// Only an ad that has finished loading is shown; otherwise a load starts and nothing is
    	// shown for this event, so a later event may find the ad ready.
    	if(preShareInterstitial.isLoaded())
    	{
    		preShareInterstitial.setAdListener(new AdCloseListener(this));
    		
    		preShareInterstitial.show();
    	}
    	else
    	{
    		//If it's not, we have some work to do.
    		loadUpPreShareAd();
    	}
    }
    
	/**
	 * Determine the device dimensions
	 */
	public Point getDeviceDimensions() 
	{
		// Returns the default display's size in pixels as Display.getSize reports it, which can
		// leave out areas taken by system decorations.
		Display deviceDisplay = this.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		deviceDisplay.getSize(size);
		
		return size;
	}
    
    
    @Subscribe
    public void notifyPhotoAdd(NotifyPhotoAdd event)
    {
    	// The count is added first, so the analytics value below is the new running total, not the
    	// number just added.
    	numberOfPhotos = numberOfPhotos + event.count;
    	
    	if(analyticsON)
    	{
	    	UMashApplication app = (UMashApplication) this.getApplication();
	    	Tracker t = app.getTracker(TrackerName.APP_TRACKER);
	    	
	    	t.send(new HitBuilders.EventBuilder()
    			.setCategory("User_Interaction")
    			.setAction("Add_Photos")
    			.setLabel("PhotoPickerReturn")
    			.setValue(numberOfPhotos)
    			.build());
    	}
    }
    
    @Subscribe
    public void notifyPhotoRemove(NotifyPhotoRemove event)
    {
    	numberOfPhotos = numberOfPhotos - event.count;
    	
    	// At zero or below, the interface is told to hide; for example, 2 photos with 2 removed
    	// leaves 0 and posts HideInterfaceEvent(true).
    	if(numberOfPhotos < 1)
    	{
    		BusProvider.getInstance().post(new HideInterfaceEvent(true));
    	}
    	
    	if(analyticsON)
    	{
			UMashApplication app = (UMashApplication) this.getApplication();
			Tracker t = app.getTracker(TrackerName.APP_TRACKER);
			
			// Reports the number removed in this event, unlike notifyPhotoAdd, which reports the
			// running total.
			t.send(new HitBuilders.EventBuilder()
				.setCategory("User_Interaction")
				.setAction("Remove_Photos")
				.setLabel("Removed")
				.setValue(event.count)
				.build());
    	}
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        Log.e(TAG, "onActivityResult()");
        
        // Android delivers activity results just before onResume when the activity restarts, so
        // the activity registers here to be on the bus before the events below are posted.
        if(!isRegistered)
        {
        	BusProvider.getInstance().register(this);

        	
        	isRegistered = true;
        }
        
        
        // A cancelled or failed result ends a save to the device.
        if(resultCode != RESULT_OK) isSavingToDevice = false;
        if(resultCode == RESULT_OK && isSavingToDevice == false)
        {
        	// Only request code 1 is treated as a share; other OK results fall past this block to
        	// the picker branch at the end of the method.
        	if(requestCode == 1)
        	{
	        	// The returned intent must carry a URI whose path is a file on disk, because that
	        	// path is opened directly as a File.
	        	Uri image = data.getData();
	            
	            Bundle extras = data.getExtras();
	            if (extras != null) 
	            {
	            	boolean bitmapChanged = extras.getBoolean("bitmap-changed");
	            }
	            
	            File file = new File(image.getPath());
	            Uri fileuri = Uri.fromFile(file);
	            
	            
	            
	            
	            //Copy over content keep it for later
	            String targetPath = "";
	            
	            try
	            {
	            	// getExternalCacheDir returns null when external storage is unavailable, so
	            	// the NullPointerException from getAbsolutePath selects the fallback folder.
	            	targetPath = this.getExternalCacheDir().getAbsolutePath();
	            }
	            catch(NullPointerException npe)
	            {
	            	//no external cache dir, fall back to the uMash folder on external storage
					targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() +"/uMash";
					
	            }
	            
	            // The copy keeps the source file name inside the chosen folder.
	            File target = new File(targetPath +"/"+file.getName());
	            
	            
	            try {
					// A failed copy is logged, and the original file is shared instead.
					FileUtils.copyFile(file, target);
					
					Uri outuri = Uri.fromFile(target);
				} catch (IOException e) {
					e.printStackTrace();
					target = file;
				}
	            
	            Uri outfileuri = Uri.fromFile(target);
	            
	            
	            // Deleting the media store row whose DATA column equals the source path hides that
	            // file from gallery apps; any failure is logged, and sharing goes on.
	            try
	            {
	            //Remove the source image from the media store
	            this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[] { file.getPath() });
	            }
	            catch (Exception e)
	            {
	            	e.printStackTrace();
	            }
	            
	            Intent shareIntent = new Intent();
	            shareIntent.setAction(Intent.ACTION_SEND);
	            shareIntent.setType("image/png");
	            // The shared stream is a file URI for the copy, or for the source file if copying
	            // failed.
	            shareIntent.putExtra(Intent.EXTRA_STREAM, outfileuri);
	            startActivity(Intent.createChooser(shareIntent, "Share to"));
	            
	            
	            //Here i can fire the beginning of an interstitial to be displayed:
	            BusProvider.getInstance().post(new DisplayInterstitialEvent());
	            
	            // Returning here skips the picker branch at the end, which would otherwise also
	            // run for this OK result.
	            return;
        	}
        }
        else if(resultCode == RESULT_OK && isSavingToDevice)
        {
        	Uri image = data.getData();
            
            Bundle extras = data.getExtras();
            if (extras != null) 
            {
            	boolean bitmapChanged = extras.getBoolean("bitmap-changed");
            }
            
            File file = new File(image.getPath());
            Uri fileuri = Uri.fromFile(file);
            
            
            
            
            //Copy over content keep it for later
            String targetPath = "";
            // Saves always go to the uMash folder on external storage, created below when missing,
            // not to the cache folder used for sharing.
            targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() +"/uMash";
            
          //Make sure it's there!
    		File checkDir = new File(targetPath);
    		
            if(!checkDir.exists())
            {
            	checkDir.mkdirs();
            }
            
            File target = new File(targetPath +"/"+file.getName());
            
            
            try {
				FileUtils.copyFile(file, target);
				
				Uri outuri = Uri.fromFile(target);
			} catch (IOException e) {
				e.printStackTrace();
			}
            
            Uri outfileuri = Uri.fromFile(target);
            
            
            // As in the share branch, the source file's media store row is removed, and errors are
            // logged and ignored.
            try
            {
            //Remove the source image from the media store
            this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[] { file.getPath() });
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            }
            
            
            
            
          //Updating gallery to display the new collages in it
    	    MediaScannerConnection.scanFile(this, new String[] { target.getPath() }, new String[] { "image/jpeg" }, null);
            
            NotificationStyle style = NotificationStyle.CONFIRM;
            Notifier.clearAll();
            Notifier.make(this, "Collage Saved To Device!", style).show();
            
            // The flag is reset so that the next OK result is handled as a share or picker result
            // again.
            UMashPerihelionActivity.this.isSavingToDevice = false;
            
            return;
        }
        
        
    	// Remaining OK results are picker results; the event reaches photoPickerReturned because
    	// the activity registered on the bus at the top of this method.
    	if(resultCode == RESULT_OK)
    	{
        	PhotoPickerPlusIntentWrapper wrapper = new PhotoPickerPlusIntentWrapper(data);
	        BusProvider.getInstance().post(new PhotoPickerReturnedEvent(wrapper));
	        
	        Log.e("UMashPerihelionActivity", "onActivityResult() -- Bus Posted Event");
        }
        
    }
    
    @Override
    public void onBackPressed() {
    	
    	// Back handling depends on the fragment back stack. A fragment tagged MainHelperFragment
    	// or an empty stack gives the default behaviour, one entry opens the save dialog instead
    	// of going back, and two entries pop normally. With three or more entries neither check
    	// matches, so the press does nothing.
    	if(getFragmentManager().findFragmentByTag("MainHelperFragment") != null)
    	{
    		super.onBackPressed();
    	}
    	else if (getFragmentManager().getBackStackEntryCount() == 0) 
        {
          super.onBackPressed();
        }
        else
        {
        	if(getFragmentManager().getBackStackEntryCount() == 1)
	        {
	        	
				// custom dialog
				final Dialog dialog = new Dialog(this);
				dialog.getWindow().setBackgroundDrawableResource(R.drawable.metal_fence);
				
				dialog.setContentView(R.layout.custom_dialog1);
				// Cancelable, so pressing back closes the dialog without using either button.
				dialog.setCancelable(true);
				dialog.setTitle("Save Current Collage?");
				
				// set the custom dialog components - text and buttons
				Button okBtn = (Button) dialog.findViewById(R.id.dialogOKButton);
				Button cancelBtn = (Button) dialog.findViewById(R.id.dialogCancelButton);
				final TextView defaultFileName = (TextView) dialog.findViewById(R.id.defaultsaveFilenameView);
				
				// setText is only used to clear the view before appending the default name
				defaultFileName.setText("");
				defaultFileName.append("NewSavedCollage");
				
				okBtn.setOnClickListener(new SaveCollageClickListener(this, defaultFileName, dialog));
				
				cancelBtn.setOnClickListener(new CancelClickListener(this, dialog));	
				
				dialog.show();
	        	
	        }
	        if(getFragmentManager().getBackStackEntryCount() == 2)
	        {
	        	super.onBackPressed(); 
	        }
        }
    	
    	
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
    	// Android calls this only for changes the manifest lets the activity handle itself; the
    	// new configuration is passed on to bus subscribers.
    	BusProvider.getInstance().post(new ConfigurationChangeEvent(newConfig));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Log.e(TAG, "onCreate()");
        
        
        
        setContentView(R.layout.activity_main);
        
        
        
      //AD STUFF
        
        preShareInterstitial = new InterstitialAd(this);
        preShareInterstitial.setAdUnitId("YOUR_AD_UNIT_ID");
        
        // Starting the first load here gives the ad time to be ready before the first share asks
        // for it.
        loadUpPreShareAd();
        
        // After recreation the fragment is looked up by tag; a new SelectionFragment is made when
        // none is found.
        if(savedInstanceState != null) 
        	mSelectionFragment = getFragmentManager().findFragmentByTag(SELECTION_FRAGMENT_TAG);

        if (mSelectionFragment == null) 
        {
            mSelectionFragment = new SelectionFragment();
        }
        
        
        
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_forward_enter, R.anim.slide_forward_exit);
        ft.add(R.id.fragment_container, mSelectionFragment, SELECTION_FRAGMENT_TAG);
        ft.commit();
        
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // Verbose level makes the Analytics library log its work in detail.
        analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        
        // Get the app's shared tracker instance here.
        UMashApplication app = (UMashApplication) this.getApplication();
        
        Tracker t = app.getTracker(TrackerName.APP_TRACKER);
    
        // The screen name is set before the view hit is sent, so the hit is recorded for that
        // screen.
        t.setScreenName("RealStartScreen");
        
        // Send a screen view when the Activity is displayed to the user.
        t.send(new HitBuilders.AppViewBuilder().build());
        
      //Catch Exceptions
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(t, Thread.getDefaultUncaughtExceptionHandler(), getApplicationContext()));

        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy()");
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause()");
        
        // Unregistering before the cancel event is posted means that event reaches only other
        // subscribers, not this activity.
        if(isRegistered)
        {
        	BusProvider.getInstance().unregister(this);
        	isRegistered = false;
        }
        
        if(pictureLoadingTask != null)
        {
        	BusProvider.getInstance().post(new OnLoadCanceledEvent());
        }
        
        // The algorithm is cancelled on every pause, whether or not a load is running.
        AlgorithmSupreme.getInstance().cancel();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume()");
        
        
    	// Skipped when onActivityResult has already registered the activity before this call.
    	if(isRegistered == false)
    	{
    		BusProvider.getInstance().register(this);
    		
    		isRegistered = true;
    	}
    }
    
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    	// Super is not called, so fragment state is not stored in the bundle; after recreation the
    	// lookup in onCreate finds no fragment, and a new SelectionFragment is created.
    	Log.e(TAG, "onSavedInstanceState()");
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop()");
    }
    
    
    @Subscribe
    public void photoPickerReturned(PhotoPickerReturnedEvent event)
    {
    	Log.e(TAG, "photoPickerReturned called");
    	
    	ArrayList<AssetModel> assets = event.wrapper.getMediaCollection();
    	
    	// Each picker result starts a new list, so Pictures from an earlier result are no longer
    	// in pictureList.
    	pictureList = new ArrayList<Picture>();
    	
    	Capture<List<Picture>> ctx = new Capture<List<Picture>>(pictureList);
    			
    	// Every picker result creates its own ten-thread pool, handed to the load step through a
    	// Capture.
    	Capture<ExecutorService> ctx2 = new Capture<ExecutorService>(Executors.newFixedThreadPool(10));
    
        
        
        // The per-photo pixel budget from MemUtils depends on how many photos were picked; the int
        // cast drops any fraction before the value is widened back to float.
        int pixSize = (int) MemUtils.getRealtimeSinglePhotoPixAlloc( assets.size(), null);
        
        float realPixSize = (float) pixSize;
        
        for (AssetModel photoObject : assets) {
            
            Log.e(TAG, "Picture URL is:" + photoObject.getUrl());
            
            Picture temp = new Picture(photoObject.getUrl(), realPixSize);
            
            // Each Picture is registered on the bus before loading starts, so it can receive
            // events while it loads.
            BusProvider.getInstance().register(temp);
            pictureList.add(temp);
        }

        final ProgressDialog progDialog = new ProgressDialog(this);
        // The maximum is the number of assets, giving one progress unit per picture.
        progDialog.setMax(assets.size());
        progDialog.setProgress(0);
        // Not cancelable, so back does not close it while the photos load.
        progDialog.setCancelable(false);
        progDialog.setTitle("Processing Photos");
        progDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        
      // Start the progress on the main thread, then load the pictures in the background
      pictureLoadingTask = Task.forResult(null)
    		  .continueWith(new ProgressStartStep(this, progDialog), Task.UI_THREAD_EXECUTOR)
    		  .continueWithTask(new PictureLoadStep(this, ctx, ctx2, progDialog), Task.BACKGROUND_EXECUTOR);
      // pictureLoadingTask is the background load step; the error handler and then the completion
      // run after it on the UI thread, whether it succeeded or failed, because continueWith and
      // continueWithTask always run.
      pictureLoadingTask
    		  .continueWithTask(new LoadErrorHandler(this), Task.UI_THREAD_EXECUTOR)
    		  .continueWith(new PhotoPickerCompletion(this, ctx, progDialog, event), Task.UI_THREAD_EXECUTOR);
      
    }

    
    @Subscribe
    public void setShareIntent(SetShareIntentEvent event) 
    {
        filename = event.filename;
    }
}
