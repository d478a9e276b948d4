/*
 * Holds one picture for a collage: its bitmap, interest points, crop edges and its placement in
 * the collage. detect fills the interest points from face rings and a feature detector. setMaxCrop
 * turns those points into per-side crop limits and the aspect-ratio bounds they allow.
 * setCropFromAR, addHorizontalCrop and addVerticalCrop then move the crop edges, which are
 * fractions of the bitmap width or height, and every crop setter recomputes the current aspect
 * ratio. refreshBitmap swaps in a resized bitmap and rescales already detected points to match.
 */
package com.calvolia.umash.app.mashAlgorithm;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.util.Log;

import com.calvolia.umash.app.mashAlgorithm.ToolBox.CosSineTable;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.DetectorConfig;
import unnamed.DetectorFactory;
import unnamed.FeatureDetector;
import unnamed.FeatureMap;
import unnamed.PointD;
import unnamed.ResultCallback;
import unnamed.XCoordinateComparator;
import unnamed.YCoordinateComparator;

public class ChrisPic implements Croppable, Mashable, MashableRunnable
{
	// Mashable
	private Bitmap image;
    /**
     * Bitmap pixel size, reset from the bitmap by refreshBitmap; setWidth and setHeight leave
     * these alone.
     */
    private double width;
    private double height;
	private double desiredRelativeSize;
	/**
	 * Aspect ratio of the kept crop region, updated by each crop setter; pictureAspectRatio keeps
	 * the full image's ratio from construction.
	 */
	private double aspectRatio; 
	/**
	 * Interest points in bitmap pixel coordinates; setMaxCrop sorts this list in place.
	 */
	private ArrayList<PointD> interstPoints;
	
	// MashableRunnable
	private double xPos;
	private double yPos;
	private double collageWidth;
	private double collageHeight;
	private double normalizedCollageWidth;
	private double normalizedCollageHeight;
	private double pictureAspectRatio;
	/**
	 * Ratio of new to old bitmap width, set by refreshBitmap and applied by scaleInterestPoints;
	 * detect resets it to 1.
	 */
	double tempScaleX = 1;
	// Croppable
	double cropLeft;
	double cropRight;
	double cropUp;
	double cropDown;
	/**
	 * Limits from setMaxCrop on how far each edge may move, in the same fractional units.
	 */
	double cropMaxLeft;
	double cropMaxRight;
	double cropMaxUp;
	double cropMaxDown;
	/**
	 * Widest and narrowest aspect ratios reachable within the crop limits, set by calculateMaxAR
	 * and calculateMinAR.
	 */
	double ARmax;
	double ARmin;
	double sizeScore;
	/**
	 * True once interest points exist, whether from detect, setInterstPoints or the points
	 * constructor.
	 */
	boolean detected;
	
	
	/**
	 * Starts with no crop (0 to 1 on both axes) and an empty point list; crop limits stay zero
	 * until setMaxCrop runs.
	 */
	public ChrisPic(Bitmap image, double desiredRelativeSize)
	{
		this.image=image;
		width = image.getWidth();
		height = image.getHeight();
		this.desiredRelativeSize=desiredRelativeSize;
		aspectRatio = width/height;
		pictureAspectRatio = width/height;
		interstPoints = new ArrayList<PointD>(100);
		
		cropLeft=0;
		cropRight=1;
		cropUp=0;
		cropDown=1;
		
		detected = false;
	}
	
	public ChrisPic(Bitmap image) 
	{
		this.image=image;
		width = image.getWidth();
		height = image.getHeight();
		desiredRelativeSize=1;
		aspectRatio = width/height;
		pictureAspectRatio = width/height;
		interstPoints = new ArrayList<PointD>(100);
		
		cropLeft=0;
		cropRight=1;
		cropUp=0;
		cropDown=1;
		
		detected = false;
	}

	/**
	 * Takes the given list itself as already detected points; the crop limits are still unset
	 * until setMaxCrop runs.
	 */
	public ChrisPic(Bitmap image, ArrayList<PointD> interstPoints) 
	{
		this.image=image;
		width = image.getWidth();
		height = image.getHeight();
		desiredRelativeSize=1;
		aspectRatio = width/height;
		pictureAspectRatio = width/height;
		this.interstPoints = interstPoints;
		
		cropLeft=0;
		cropRight=1;
		cropUp=0;
		cropDown=1;
		
		detected = true;
	}
	
	/**
	 * Adjusts a limit taken from the point spread: a left or top limit c loses c²/1.8 − 0.02, and
	 * a right or bottom limit gains (1−c)²/1.8 − 0.02. For example, 0.3 becomes 0.3 − (0.05 −
	 * 0.02) = 0.27 and 0.7 becomes 0.73, while near the edge 0.05 becomes about 0.069.
	 */
	private Double cropDampen(double cutPercentage, boolean leftup)
	{
		double newcut;
		if (leftup)
			newcut = cutPercentage - ((1/1.8)*Math.pow(cutPercentage,2) - 0.02);
		else
		    newcut = cutPercentage + ((1/1.8)*Math.pow(1-(cutPercentage),2) - 0.02);
		return newcut;
	}
	
	/**
	 * Trims stepsize of the width in total, split between the sides in proportion to their limits,
	 * and refuses if the kept width would drop below 0.2. Limits of 0.13 and 0.87 give equal
	 * shares, so a step of 0.1 moves left in by 0.05 and right in by 0.05; the return says whether
	 * the step was applied.
	 */
	@Override 
	public boolean addHorizontalCrop(double stepsize)   // stepsize is +- allowance for each side
	{
		boolean canAddMoreCrop;
		// share of the step taken from each side, proportional to its max crop
		double leftPercent = getCropMaxLeft() / (getCropMaxLeft() + (1-getCropMaxRight()) );
		double rightPercent = (1-getCropMaxRight()) / (getCropMaxLeft() + (1-getCropMaxRight()) );
		
		
		if(getCropLeft() + (stepsize*leftPercent) + 0.2 > getCropRight() - (stepsize*rightPercent) )
		{
			canAddMoreCrop = false;
		}
		else
		{
			canAddMoreCrop = true;
			setCropLeft(getCropLeft() + (stepsize*leftPercent));
			setCropRight(getCropRight() - (stepsize*rightPercent));
		}
		return canAddMoreCrop;
	}
	
	/**
	 * Uses the same proportional split and 0.2 minimum as addHorizontalCrop, applied to the top
	 * and bottom edges.
	 */
	@Override
	public boolean addVerticalCrop(double stepsize) // stepsize is +- allowance for each up and down side
	{
		boolean canAddMoreCrop = true;
		
		// share of the step taken from top and bottom, proportional to its max crop
		double upPercent = getCropMaxUp() / (getCropMaxUp() + (1-getCropMaxDown()) );
		double downPercent = (1-getCropMaxDown()) / (getCropMaxUp() + (1-getCropMaxDown()) );
		
		
		if(getCropUp() + (upPercent * stepsize) + 0.2 > getCropDown() - (downPercent * stepsize) )
		{
			canAddMoreCrop = false;
		}
		else
		{
			canAddMoreCrop = true;
			setCropUp(getCropUp() + (upPercent * stepsize));
			setCropDown(getCropDown() - (downPercent * stepsize));
		}
		return canAddMoreCrop;
	}
	
	
	/**
	 * Kept pixel width over kept pixel height; 800x600 with left 0.1, right 0.9 and full height
	 * gives 640/600 ≈ 1.07.
	 */
	public void calculateCurrentAR()
	{
		aspectRatio	= ((getCropRight()-getCropLeft())*getWidth())/((getCropDown()-getCropUp())*getHeight());
	}
	
	/**
	 * Widest ratio: full width over the height left after cropping to both vertical limits;
	 * 800x600 with limits 0.13 and 0.87 gives 800/444 ≈ 1.80.
	 */
	public void calculateMaxAR()
	{
		ARmax = width/((cropMaxDown-cropMaxUp)*getHeight());
	}
	
	/**
	 * Narrowest ratio: width left at both horizontal limits over full height; the same image gives
	 * 592/600 ≈ 0.99.
	 */
	public void calculateMinAR()
	{
		ARmin = ((cropMaxRight-cropMaxLeft)*getWidth())/getHeight();
	}
	
	/**
	 * Appends points to the existing list, then sets detected. The Android FaceDetector needs an
	 * even bitmap width, so an odd-width image is read through a temporary copy one column
	 * narrower, which is recycled afterward. Each face adds 80 points on a circle of radius three
	 * eye distances around its midpoint, clamped to the bitmap.
	 */
	@Override
	public void detect() 
	{
		tempScaleX = 1;
		Bitmap temp = getImage();
		
		boolean recycleTemp = false;
		// Face Detection
		if(getImage().getWidth() % 2 != 0)
		{
			recycleTemp = true;
			temp = Bitmap.createBitmap(getImage(),0,0,getImage().getWidth()-1,getImage().getHeight());
		}
		FaceDetector pD = new FaceDetector(temp.getWidth(),temp.getHeight(),10);
		FaceDetector.Face[] fullResults = new FaceDetector.Face[10];
		int faceCount = pD.findFaces(temp,fullResults); 
	    for(int i=0;i<faceCount; i++)
	    {
	    	double middleCircleRadius = fullResults[i].eyesDistance() * 3;
	    	PointF middle = new PointF();
	    	fullResults[i].getMidPoint(middle);

	    	for(int j=0; j<80; j++)
	    	{
	    		// Angles step by 4.5 degrees, truncated to whole degrees (0, 4, 9, 13, ...) for
	    		// the table lookup.
	    		int angle = (int)(j * ((double) 360 / 80));
	    		PointD point = new PointD(
	    				Math.min( Math.max(middle.x + ((middleCircleRadius) * CosSineTable.getTable().getSine(angle)) ,0) , temp.getWidth()),
	    				Math.min( Math.max(middle.y + ((middleCircleRadius) * CosSineTable.getTable().getCos(angle)) ,0) , temp.getHeight()));
	    		interstPoints.add(point);
	    	}
	    }

		// recycle if necessary
		if(recycleTemp)
			temp.recycle();
		
		// Feature points come from the original bitmap, not the trimmed copy, and follow the face
		// rings in the list.
		FeatureMap pics = FeatureDetector.extract(getImage(), null, null);
		
		ResultCallback rCB = DetectorFactory.create(new DetectorConfig(10.0f, 2, 100, 2, 9, 3, 4));
		rCB.deliver(pics);
		
		// Set interest points
		for(int k = 0; k < rCB.size() ; k++)
		{
			PointD tempPD = rCB.get(k);
			interstPoints.add(tempPD);
			
		}
		
		detected=true;
	}
	
	@Override
	public double getARmax() 
	{
		return ARmax;
	}
	
	@Override
	public double getARmin() 
	{
		return ARmin;
	}

	@Override
	public double getAspectRatio() 
	{
		return aspectRatio;
	}
	
	/**
	 * Collage size times the kept width and height fractions; 300x200 with half of each axis kept
	 * gives 15000.
	 */
	@Override
	public double getCollageArea() 
	{
		return getCollageWidth()*(getCropRight()-getCropLeft())*getCollageHeight()*(getCropDown()-getCropUp());
	}
	
	@Override
	public double getCollageHeight() 
	{
		return collageHeight;
	}
	
	@Override
	public double getCollageWidth() 
	{
		return collageWidth;
	}
	
	@Override
	public double getCropDown() 
	{
		return cropDown;
	}
	
	@Override
	public double getCropLeft() 
	{
		return cropLeft;
	}
	
	@Override
	public double getCropMaxDown() 
	{
		return cropMaxDown;
	}
	
	@Override
	public double getCropMaxLeft() 
	{
		return cropMaxLeft;
	}
	
	@Override
	public double getCropMaxRight() 
	{
		return cropMaxRight;
	}
	
	@Override
	public double getCropMaxUp()
	{
		return cropMaxUp;
	}
	
	@Override
	public double getCropRight() 
	{
		return cropRight;
	}
	
	@Override
	public double getCropUp() 
	{
		return cropUp;
	}
	
	@Override
	public double getDesiredRelativeSize() 
	{
		return desiredRelativeSize;
	}
	
	@Override
	public double getHeight() 
	{
		return height;
	}
	
	
	public Bitmap getImage()
	{
		return image;
	}
	
	public double getImageAspectRatio()
	{
		return pictureAspectRatio;
	}
	
	@Override
	public ArrayList<PointD> getInterestPoints()
	{
		return interstPoints;
	}
	
	public ArrayList<PointD> getInterstPoints()
	{
		return interstPoints;
	}
	
	@Override
	public double getNormalizedCollageArea() 
	{
		Double result = getNormalizedCollageWidth()*(getCropLeft()-getCropRight())*getNormalizedCollageHeight()*(getCropDown()-getCropUp());
		// Same product as getCollageArea, using the normalized collage size.
		return getNormalizedCollageWidth()*(getCropRight()-getCropLeft())*getNormalizedCollageHeight()*(getCropDown()-getCropUp());
	}
	
	@Override
	public double getNormalizedCollageHeight() 
	{
		return normalizedCollageHeight;
	}
	
	@Override
	public double getNormalizedCollageWidth() 
	{
		return normalizedCollageWidth;
	}
	
	@Override
	public double getSizeScore()
	{
		return sizeScore;
	}

	@Override
	public double getWidth() 
	{
		return width;
	}

	@Override
	public double getxPos() 
	{
		return xPos;
	}
	
	@Override
	public double getyPos() 
	{
		return yPos;
	}
	
	public boolean isDetected()
	{
		return detected;
	}
	
	/**
	 * Both bounds are exclusive, so a ratio exactly at ARmin or ARmax counts as invalid.
	 */
	@Override
	public boolean isValidAR(double ar)
	{
		return (ar < getARmax() && ar > getARmin());
	}
	

	// special stuff happens if the image was already detected.
	public boolean refreshBitmap(Bitmap image)
	{

		// Scale factor is the new width over the old, for example 400/800 = 0.5; it must be taken
		// before width is overwritten.
		tempScaleX = (double)image.getWidth()/width;
		this.image = image;
		width = this.image.getWidth();
		height = this.image.getHeight();
		

		if(Math.abs((width/height)-pictureAspectRatio) > 0.01)
		{
		}
		// Points are rescaled only when they exist and the width changed by more than 1e-5; the
		// result is true in every case.
		if(isDetected())
		{
			if(Math.abs(1-tempScaleX)>.00001)
				scaleInterestPoints();
		
			return true;	
		}
		
		return true;
	}
	
	@Override
	public void resetAspectRatio()
	{
		// Resets the ratio to the full bitmap without touching the crop edges.
		aspectRatio = getWidth() / getHeight();
	}
	
	/**
	 * Multiplies both coordinates of each point by tempScaleX in place, so a second call scales
	 * the points again.
	 */
	public void scaleInterestPoints()
	{
		for(int i = 0; i< interstPoints.size(); i++)
		{
			interstPoints.get(i).setX(tempScaleX * interstPoints.get(i).getX());
			interstPoints.get(i).setY(tempScaleX * interstPoints.get(i).getY());	
		}
	}
	
	@Override
	public void setCollageHeight(double collageHeight) 
	{
		this.collageHeight = collageHeight;
	}
	
	@Override
	public void setCollageWidth(double collageWidth) 
	{
		this.collageWidth = collageWidth;
	}
	
	/**
	 * Each crop setter recomputes aspectRatio at once, so between two setter calls the ratio
	 * reflects a half-applied crop.
	 */
	@Override
	public void setCropDown(double cropDown)
	{
		this.cropDown = cropDown;
		calculateCurrentAR();
	}

	/**
	 * Sets the crop edges so the kept region has the commanded ratio, cutting only the axis that
	 * is too long and splitting the cut between its two sides in proportion to their limits.
	 * Returns false when the result lies outside ARmin and ARmax by more than 0.001, which
	 * requires setMaxCrop to have run first.
	 */
	@Override
	public boolean setCropFromAR(double commandedAR) 
	{
		if(commandedAR > (getWidth()/getHeight()))
		{
			// cut will be from top and bottom
			
			setCropLeft(0);    
			setCropRight(1);
			// For 800x600 and ratio 2, the kept height is 800/1200 ≈ 0.667; limits of 0.13 and
			// 0.87 split the 0.333 cut evenly, giving up 0.167 and down 0.833. ARmax there is
			// about 1.80, so this case returns false.
			double cropKEEP = getWidth()/(getHeight()*commandedAR);
			double cropCUT = 1-cropKEEP;
			double leavesRoom = getCropMaxUp()+1-getCropMaxDown();
			
			// do it
			setCropUp(((getCropMaxUp()/leavesRoom)*cropCUT));
			setCropDown(1-(((1-getCropMaxDown())/leavesRoom)* cropCUT));
		}
		else
		{
			// cut will be from left and right 
			
			setCropUp(0);    
			setCropDown(1);
			// identical to above, just converting between the left and right variables
			double cropKEEP = getHeight()*commandedAR/getWidth();
			double cropCUT = 1-cropKEEP;
			double leavesRoom = getCropMaxLeft()+1-getCropMaxRight();
			
			// do it
			setCropLeft(((getCropMaxLeft()/leavesRoom)*cropCUT));
			setCropRight(1-(((1-getCropMaxRight())/leavesRoom)* cropCUT));
			
		}	
		
		// check for extreme case where an entire dimension is removed.
		if(getAspectRatio()+.001 < getARmin() || getAspectRatio()-0.001 > getARmax())
		{
			Log.e("CROPS OUT OF BOUNDS:    ", "------------------------------");
			Log.d("MAX ALLOWABLE AR:    ",Double.toString( getARmax()));
			Log.d("MIN ALLOWABLE AR:    ",Double.toString( getARmin()));
			Log.d("Supposed to set AR --commandedAR-- as :  ",Double.toString( commandedAR));
			Log.d("Is actually :  ",Double.toString( getAspectRatio()));
			return false;
		}
		
		// check that the crops produce the commanded aspect ratio; crash if not
		if(Math.abs(getAspectRatio() - commandedAR) > 0.01)
		{
			Log.e("Output Values: ", "CROPS NOT CREATING CONSISTENT ASPECT RATIO");
			Log.e("CALCULATEDAR: ", Double.toString(getAspectRatio()));
			Log.e("Supposed newAR: ", Double.toString(commandedAR));
			Integer xxx = null;
			Log.d("Crash: ", xxx.toString());
		}
		
		// adjust every crop by 5%
		setCropLeft(getCropLeft()*(1+0.05));
		setCropUp(getCropUp()*(1+0.05));
		setCropRight(getCropRight()-(0.05*(1-getCropRight())));
		setCropDown(getCropDown()-(0.05*(1-getCropDown())));
		
		
		return true;
	}


	@Override
	public void setCropLeft(double cropLeft)
	{
		this.cropLeft = cropLeft;
		calculateCurrentAR();
	}

	@Override
	public void setCropMaxDown(double cropMaxDown) 
	{
		this.cropMaxDown = cropMaxDown;
	}
	
	@Override
	public void setCropMaxLeft(double cropMaxLeft) 
	{
		this.cropMaxLeft = cropMaxLeft;
	}
	
	@Override
	public void setCropMaxRight(double cropMaxRight) 
	{
		this.cropMaxRight = cropMaxRight;
	}
	
	@Override
	public void setCropMaxUp(double cropMaxUp) 
	{
		this.cropMaxUp = cropMaxUp;
	}
	
	@Override
	public void setCropRight(double cropRight) 
	{
		this.cropRight = cropRight;
		calculateCurrentAR();
	}
	
	@Override
	public void setCropUp(double cropUp)
	{
		this.cropUp = cropUp;
		calculateCurrentAR();
	}
	
	public void setDesiredRelativeSize(double desiredRelativeSize) 
	{
		this.desiredRelativeSize = desiredRelativeSize;
	}
	
	public void setDetected(boolean detected)
	{
		this.detected = detected;
	}
	
	@Override
	public void setHeight(double height) 
	{
		// ignored; the height follows the bitmap
	}
	
	
	
	public void setImage(Bitmap image)
	{
		this.image=image;
		
	}
	
	/**
	 * Replaces the list without copying it, marks the picture detected, and recomputes the limits
	 * and AR bounds from the new points.
	 */
	public void setInterstPoints(ArrayList<PointD> interstPoints)
	{
		this.interstPoints = interstPoints;
		setDetected(true);
		setMaxCrop();
	}
	
	/**
	 * With 40 points or fewer, the limits are fixed at 0.13 and 0.87. Otherwise 5% of the points
	 * are dropped at each end of each axis: 100 points give essentialLoss 5, so the left limit
	 * comes from the x at index 5 and the right from index 95, each divided by the bitmap size and
	 * passed through cropDampen.
	 */
	@Override
	public void setMaxCrop()
	{
		if(interstPoints.isEmpty() || interstPoints.size() <= 40)
		{
			cropMaxLeft = 0.13;
	    	cropMaxRight = 0.87;
	    	cropMaxUp = 0.13;
	    	cropMaxDown = 0.87;
			calculateMaxAR();
			calculateMinAR();
			return;
		}
		
		int essentialLoss = (int) (getInterstPoints().size()*(0.05));



    	// Sorting reorders the shared interest point list in place, and callers see the new order.
    	Collections.sort(getInterstPoints(), new XCoordinateComparator()); 
    	cropMaxLeft = cropDampen( (getInterstPoints().get(essentialLoss).getX()/getWidth()) ,true);
    	cropMaxRight = cropDampen( (getInterstPoints().get(getInterstPoints().size()-essentialLoss).getX()/getWidth()) ,false);

    	
    	// same for y
    	Collections.sort(getInterstPoints(), new YCoordinateComparator());
    	cropMaxUp = cropDampen( (getInterstPoints().get(essentialLoss).getY()/getHeight()) ,true);
    	cropMaxDown = cropDampen( (getInterstPoints().get(getInterstPoints().size()-essentialLoss).getY()/getHeight()) ,false);

    	

		
		// safety 
		if (1-cropMaxDown < 0.01)
			cropMaxDown = 0.95;
		if (cropMaxUp < 0.01)
			cropMaxUp = 0.05;
		
		if (cropMaxLeft < 0.01)
			cropMaxLeft = 0.05;
		
		if (1-cropMaxRight < 0.01)
			cropMaxRight =  0.95;
		
		// Bounds are recomputed from the final limits, after any limit within 0.01 of its edge has
		// been moved to 0.05 or 0.95.
		calculateMaxAR();
		
		calculateMinAR();
	}

	
	@Override
	public void setNormalizedCollageHeight(double normalizedCollageHeight) 
	{
		this.normalizedCollageHeight = normalizedCollageHeight;
	}
	
	@Override
	public void setNormalizedCollageWidth(double normalizedCollageWidth) 
	{
		this.normalizedCollageWidth = normalizedCollageWidth;
	}
	
	@Override
	public void setSizeScore(double sizeScore) 
	{
		this.sizeScore = sizeScore;
	}

	@Override
	public void setWidth(double width) 
	{
		// ignored; the width follows the bitmap
	}



	@Override
	public void setxPos(double xPos) 
	{
		this.xPos = xPos;
	}
	
	@Override
	public void setyPos(double yPos) 
	{
		this.yPos = yPos;
	}
	




	
	
}
