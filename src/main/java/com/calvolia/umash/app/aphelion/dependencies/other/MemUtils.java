package com.calvolia.umash.app.aphelion.dependencies.other;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;

/**
 * For Memory Estimation Purposes
 * <br/>
 * Allocation sizes, metric calculations, etc.
 * <br/><br/>
 * 
 * <> Bitmap
 * <ul>
 * 	<li> when using Bitmaps, we can use "inSampleSize" to scale down the image at load time
 * </ul>
 */
public class MemUtils {

	/* <> QUALITY PARAMS */
  public static float QUALITY_DEATHLY_LOW = 0.10f; //0.10
  public static float QUALITY_VERY_LOW = 0.20f; //0.20
  public static float QUALITY_LOW = 0.30f; //0.30
  public static float QUALITY_MEDIUM = 0.50f; //0.5
  public static float QUALITY_HIGH = 0.75f; //3/4
  public static float QUALITY_VERY_HIGH = 0.85f;
  public static float QUALITY_FULL = 1.00f;	
	
	/**
	 * Doubles the factor while both half-dimensions divided by it still exceed the request. The
	 * result is a power of two that keeps both sides at or above the request. E.g. 4000x3000 to
	 * 500x500: halves 2000x1500, factor goes 1, 2, 4 and stops because 1500/4 = 375 is not over
	 * 500. Returns 1 when the image already fits.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
			  inSampleSize *= 2;
			}
		}
		
		return inSampleSize; 
	}
	
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int resWidth, int resHeight){

	
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;  //provides raw height and width of image -- reduces file to raw info
		// This decode returns no bitmap; it only fills outWidth and outHeight for the size
		// calculation.
		BitmapFactory.decodeResource(res, resId, options);
		
		options.inSampleSize = calculateInSampleSize(options, resWidth, resHeight);
		
		//nota.bene. the inSampleSize will be a power of 2
		
		//no longer just decoding the raw info!
		options.inJustDecodeBounds = false;
	  
		
		// The second decode applies the computed factor and produces the reduced bitmap.
		return BitmapFactory.decodeResource(res, resId, options);
		
	}

	public static Bitmap decodeSampledBitmapFromResource(Bitmap res, int resWidth, int resHeight){
	
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;  //provides raw height and width of image -- reduces file to raw info
		// Nothing is decoded here; the sizes are filled in by hand so calculateInSampleSize can
		// serve an in-memory bitmap.
		options.outHeight = res.getHeight();
		options.outWidth = res.getWidth();
		
		options.inSampleSize = calculateInSampleSize(options, resWidth, resHeight);
		Log.e("inSampleSize is:", "sampelszie:" + options.inSampleSize);
		//nota.bene. the inSampleSize will be a power of 2
		
		return Bitmap.createScaledBitmap(res, res.getWidth()/options.inSampleSize, res.getHeight()/options.inSampleSize, true);
		
	}
	
	/**
	 * Uses exact float equality against the current values of the non-final constants.
	 * QUALITY_VERY_LOW, QUALITY_DEATHLY_LOW and any other value give -1.
	 */
	public static float stepDownQuality(float QUALITY){
		float lowerQuality = -1.0f;
		if(QUALITY == QUALITY_FULL) lowerQuality = QUALITY_VERY_HIGH;
		else if(QUALITY == QUALITY_VERY_HIGH) lowerQuality = QUALITY_HIGH;
		else if(QUALITY == QUALITY_HIGH) lowerQuality = QUALITY_MEDIUM;
		else if(QUALITY == QUALITY_MEDIUM) lowerQuality = QUALITY_LOW;
		else if(QUALITY == QUALITY_LOW) lowerQuality = QUALITY_VERY_LOW;
		else if(QUALITY == QUALITY_VERY_LOW) {}
		return lowerQuality;
	}
	
	/**
	 * Once a step yields -1, later steps stay at -1. E.g. QUALITY_FULL stepped twice gives
	 * QUALITY_HIGH; an amount of 0 or less returns QUALITY unchanged.
	 */
	public static float stepDownQuality(float QUALITY, int amount){
		float lowerQuality = QUALITY;
		for(int i=0; i < amount; i++) lowerQuality = stepDownQuality(lowerQuality);
		return lowerQuality;
	}
	
	/**
	 * A, B, e and C parametrise estimateTotalPotentialMemoryAlloc and estimateChanceOfFullRender.
	 */
	static double A = 0.5;
	
	static double B = 1.012;
	  
	static double e = 2.781;
	  
	static double C = 75;
	
	//malloc in megabytes
	public static double getRealtimeSinglePhotoMalloc(int photosCount, Collage collage){
		double mallocPerPhoto = estimatePotentialMemoryAllocPerPhoto(photosCount);
		double nextPhotoType = estimateChanceOfFullRender(photosCount);
		
		// Units are megabytes, since getMaxMemory reports whole megabytes.
		double myMalloc = mallocPerPhoto * nextPhotoType;
		return myMalloc;
	}

	/**
	 * assumes 3 bytes of space per pixel
	 */
	public static double getRealtimeSinglePhotoPixAlloc(int photosCount, Collage collage){
		// Converts megabytes to pixels at 3 bytes each, with 1 MB taken as 10^6 bytes, so 10^6 / 3
		// ≈ 333333.3; e.g. 3 MB ≈ 1,000,000 pixels.
		return 333333.3 * getRealtimeSinglePhotoMalloc(photosCount, collage);
	}
	
	public static String printRealtimeSinglePhotoAllocDimensions(int photosCount, Collage collage){
		double singlePhotoPixelAlloc = getRealtimeSinglePhotoPixAlloc(photosCount, collage);
		// Prints the side of a square with that pixel count, e.g. 1,000,000 pixels prints 1000.0 x
		// 1000.0.
		return "" + Math.sqrt(singlePhotoPixelAlloc) + " x " + Math.sqrt(singlePhotoPixelAlloc);
	}
	
	public static double getUsedMemory(){
		// Integer division truncates to whole 2^20-byte units before wrapping. The heap the runtime
		// holds, less its free part, is what is in use.
		return new Double((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576);
	}
	
	public static double getMaxMemory(){
		return new Double(Runtime.getRuntime().maxMemory() / 1048576);
	}

	public static double estimateChanceOfFullRender(int activePhotos){
	  	// Falls as activePhotos grows and is not clamped to 1; 0 photos returns 1.02737.
	  	return 1.02737d * Math.pow(e, -0.027000000000000003d * ((activePhotos)));
	}
	  
	public static double estimatePotentialMemoryAllocPerPhoto(int activePhotos){
	  	// With 0 photos this divides by 0.0 and yields Infinity rather than throwing.
	  	return estimateTotalPotentialMemoryAlloc(activePhotos) / (0.25 * activePhotos);
	}
	  
	/**
	 * At activePhotos = C the power term is 1, so the result is A * max / 2, a quarter of the max
	 * heap. It approaches A * max, half the heap, as photos increase.
	 */
	public static double estimateTotalPotentialMemoryAlloc(int activePhotos){
	  	// logistic curve over the photo count
	  	return A * getMaxMemory() / (1 + Math.pow(B, -e*(activePhotos-C)));
	}
	
	/* 
	 * <> REPRESENT IN BYTES 
	 * 			-- 		multiply the Dimension Area by 3
	 */
	public static double representEntityInBytes(Entity entity){
		return 3 * representEntityInPixels(entity); //sum up the area of the dimensions, by triple (red + green + blue = RGB)
	}
	public static double representEntityInMegabytes(Entity entity){
		// Megabytes here are 10^6 bytes, unlike the 1048576-byte units of getUsedMemory.
		return 3 * representEntityInPixels(entity) / (1000d * 1000);
	}

	
	public static double representEntityInPixels(Entity entity){
		return entity.getDimension().getArea(); //sum up the area of the dimensions 
	}
	
	public static double representEntityInMegaPixels(Entity entity){
		return representEntityInPixels(entity) / 1E6d;
	}
 

}
