package com.calvolia.umash.app.aphelion.dependencies.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;

public class OrientationUtils
{
    
    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private OrientationUtils()
    {
    }

    /**
     * Whether the screen is currently in portrait orientation.
     * 
     * If you need the REVERSE orientations as well, call
     * getCurrentOrientation() directly.
     */
    public static boolean isPortrait(Activity ctx)
    {
        return getCurrentOrientation(ctx) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Whether the screen is currently in landscape orientation.
     * 
     * If you need the REVERSE orientations as well, call
     * getCurrentOrientation() directly.
     */
    public static boolean isLandscape(Activity ctx)
    {
        return getCurrentOrientation(ctx) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortraitReverse(Activity ctx)
    {
        return getCurrentOrientation(ctx) == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    public static boolean isLandscapeReverse(Activity ctx)
    {
        return getCurrentOrientation(ctx) == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    /**
     * Get the current orientation of the screen. The value will be one of:
     * 
     *    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
     *    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
     */
    public static int getCurrentOrientationOld(Activity ctx)
    {
        // Anything other than ORIENTATION_PORTRAIT, including square or undefined, reports
        // landscape. Reverse orientations are never returned.
        Configuration config = ctx.getResources().getConfiguration();
        int screenOrientation;

        if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        else
        {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }

        return screenOrientation;
    }

    
    /**
     * Get the current orientation of the screen. The value will be one of:
     * 
     *    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
     *    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
     *    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
     *    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
     *    
     * square devices are treated like devices whose natural orientation is landscape
     */
    public static int getCurrentOrientation(Activity ctx)
    {
    	int screenOrientation;

    	// Rotation is relative to the device's natural orientation, so the same value means
    	// portrait on one device and landscape on another. Comparing it with the current width and
    	// height tells the two cases apart.
    	int scienceMatters = ctx.getWindowManager().getDefaultDisplay().getRotation();
    	
    	DisplayMetrics myDisplayMetrics = new DisplayMetrics();
    	
    	// Metrics follow the current rotation, so width > height means the screen is landscape
    	// right now.
    	ctx.getWindowManager().getDefaultDisplay().getMetrics(myDisplayMetrics);

    	int width = myDisplayMetrics.widthPixels;
    	int height = myDisplayMetrics.heightPixels;
    	
    	// if the device's natural orientation is portrait:
      if ((scienceMatters == Surface.ROTATION_0 || scienceMatters == Surface.ROTATION_180) && height > width ||
          (scienceMatters == Surface.ROTATION_90 || scienceMatters == Surface.ROTATION_270) && width > height) {
        switch(scienceMatters) {
            case Surface.ROTATION_0:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;              
            case Surface.ROTATION_90:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;   
                break;               
            case Surface.ROTATION_180:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;              
            case Surface.ROTATION_270:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
           default:
            	Log.e("OrientationUtils", "Unknown screen orientation. Defaulting to " +
                        "portrait.");
            	screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; 
                break;                      
        }                 
      }
      // if the device's natural orientation is landscape or if the device
      // is square:
      else {
        // E.g. a 1280x800 screen at ROTATION_0 lands here and reports landscape. A square screen
        // always lands here, since neither strict comparison above holds for it.
        switch(scienceMatters) {
            case Surface.ROTATION_0:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;              
            case Surface.ROTATION_90:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;               
               break;              
            case Surface.ROTATION_180:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;                
               break;         
            case Surface.ROTATION_270:
               screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
               break;
            default:
            	Log.e("OrientationUtils", "Unknown screen orientation. Defaulting to " +
                        "landscape.");                
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;                      
        }
      }

      return screenOrientation;
    }

    
    /**
     * Locks the screen to the CURRENT orientation, whether that orientation
     * currently be landscape or portrait.
     * 
     * If you know you want force a particular orientation, consider using one of:
     *  lockOrientationLandscape()
     *  lockOrientationPortrait()
     *  lockOrientationReverseLandscape()
     *  lockOrientationReversePortrait()
     */
    @SuppressLint("NewApi")
    public static void lockOrientation(Activity ctx)
    {
        Display display = ctx.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int height;
        int width;
        // Display.getSize exists only from HONEYCOMB_MR2 on, so older releases read
        // getWidth/getHeight. The NewApi suppression covers the newer call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            height = display.getHeight();
            width = display.getWidth();
        } else {
            Point size = new Point();
            display.getSize(size);
            height = size.y;
            width = size.x;
        }
        // Each rotation picks one of two orientations depending on whether the screen is currently
        // wider than tall, which separates natural-portrait from natural-landscape devices.
        switch (rotation) {
        case Surface.ROTATION_90:
            if (width > height) {
                ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            } 
            ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            break;
        case Surface.ROTATION_180:
            if (height > width) {
                ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            } 
            ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            break;        
        case Surface.ROTATION_270:
            if (width > height) {
                ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            } 
            ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            break;
        // ROTATION_0 and unknown values lock to portrait only when taller than wide; square
        // screens lock to landscape.
        default :
            if (height > width) {
                ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            } 
            ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }            
        
    }

    /**
     * Makes the screen locked to portrait orientation, even if the
     * user physically rotates the screen.
     */
    public static void lockOrientationPortrait(Activity ctx)
    {
    	// Ignores the current rotation, so the activity may be recreated if the orientation
    	// actually changes.
    	ctx.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Makes the screen locked to landscape orientation, even if the
     * user physically rotates the screen.
     */
    public static void lockOrientationLandscape(Activity ctx)
    {
  		ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void lockOrientationReversePortrait(Activity ctx)
    {
        ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
    }

    public static void lockOrientationReverseLandscape(Activity ctx)
    {
        ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    /**
     * Unlock the current orientation.
     * 
     * After you unlock the screen, it may re-load the current Activity,
     * if for example the current orientation changes from previously-locked "landscape"
     * to "portrait".
     */
    public static void unlockOrientation(Activity ctx)
    {
        ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
    
}
