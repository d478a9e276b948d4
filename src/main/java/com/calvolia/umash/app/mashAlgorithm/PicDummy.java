/*
 * Holds a picture's saved layout values without a bitmap: aspect ratio, desired size, collage
 * position and size, crop edges and limits, and pixel size. It is filled from a PicDummySave or
 * through setters. pushOntoPic applies these values to an Entity: it offsets the position, scales
 * the source so the kept crop region spans the collage size, copies the collage size into the
 * entity's ChrisPic, and sets the clip rectangle in bitmap pixels. Unlike ChrisPic, its crop
 * setters do not recompute aspectRatio; calculateCurrentAR has to be called for that.
 */
package com.calvolia.umash.app.mashAlgorithm;

import android.graphics.Bitmap;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.persist.PicDummySave;
import com.calvolia.umash.app.dependencies.helper.Position;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;

public final class PicDummy
{
	double aspectRatio;
	double desiredRelativeSize;
	double xPos;
	double yPos;
	double collageWidth;
	double collageHeight;
	double cropLeft;
	double cropRight;
	double cropUp;
	double cropDown;
	double cropMaxLeft;
	double cropMaxRight;
	double cropMaxUp;
	double cropMaxDown;
	double width;
	double height;
	
	
	public PicDummy() 
	{
	}
	
	/**
	 * Copies every field from the saved form, one for one.
	 */
	public PicDummy(PicDummySave dummy)
	{
		aspectRatio = dummy.aspectRatio;
		desiredRelativeSize = dummy.desiredRelativeSize;
		xPos = dummy.xPos;
		yPos = dummy.yPos;
		collageWidth = dummy.collageWidth;
		collageHeight = dummy.collageHeight;
		cropLeft = dummy.cropLeft;
		cropRight = dummy.cropRight;
		cropUp = dummy.cropUp;
		cropDown = dummy.cropDown;
		cropMaxLeft = dummy.cropMaxLeft;
		cropMaxRight = dummy.cropMaxRight;
		cropMaxUp = dummy.cropMaxUp;
		cropMaxDown = dummy.cropMaxDown;
		width = dummy.width;
		height = dummy.height;
	}
	
	/**
	 * Kept pixel width over kept pixel height, using the stored width and height rather than a
	 * bitmap.
	 */
	public void calculateCurrentAR()
	{
		aspectRatio	= ((getCropRight()-getCropLeft())*getWidth())/((getCropDown()-getCropUp())*getHeight());
	}
	
	public double getAspectRatio() 
	{
		return aspectRatio;
	}
	
	public double getCollageHeight() 
	{
		return collageHeight;
	}
	
	public double getCollageWidth() 
	{
		return collageWidth;
	}
	
	public double getCropDown() 
	{
		return cropDown;
	}
	
	public double getCropLeft() 
	{
		return cropLeft;
	}
	
	public double getCropMaxDown() 
	{
		return cropMaxDown;
	}
	
	public double getCropMaxLeft() 
	{
		return cropMaxLeft;
	}
	
	public double getCropMaxRight() 
	{
		return cropMaxRight;
	}
	
	public double getCropMaxUp()
	{
		return cropMaxUp;
	}
	
	public double getCropRight() 
	{
		return cropRight;
	}
	
	public double getCropUp() 
	{
		return cropUp;
	}
	
	public double getDesiredRelativeSize() 
	{
		return desiredRelativeSize;
	}
	
	public double getHeight() 
	{
		return height;
	}
	
	public double getWidth() 
	{
		return width;
	}

	public double getxPos() 
	{
		return xPos;
	}
	
	public double getyPos() 
	{
		return yPos;
	}
	
	/**
	 * The offsets are added to the stored position. The source is scaled so its crop fraction
	 * fills the collage: a width of 300 with crops from 0.1 to 0.7 scales the source to 300/0.6 =
	 * 500. src must be one of the two Picture types, because any other Entity fails the cast.
	 */
	public void pushOntoPic(Entity src, double newXpos, double newYpos)
	{
		Position pos = src.getPosition();
		pos.setX((float) (getxPos() + newXpos));
		pos.setY((float) (getyPos() + newYpos));
		
		float scaleWidth = (float) (getCollageWidth() / (getCropRight() - getCropLeft()));
		float scaleHeight = (float) (getCollageHeight() / (getCropDown() - getCropUp()));

		/* scale image first so our crop lines up */
		src.scaleSourceToWidth(scaleWidth);
		src.scaleSourceToHeight(scaleHeight);
		
		// Both generations' pictures carry a ChrisPic and a bitmap.
		boolean v2 = src instanceof Picture;
		ChrisPic chrisPic = v2 ? ((Picture) src).getChrisPic() : ((com.calvolia.umash.app.aphelion.dependencies.entity.Picture) src).getChrisPic();
		Bitmap bitmap = v2 ? ((Picture) src).getBitmap() : ((com.calvolia.umash.app.aphelion.dependencies.entity.Picture) src).getBitmap();

		/* set collage width and height of actual image */
		chrisPic.setCollageHeight(getCollageHeight());
		chrisPic.setCollageWidth(getCollageWidth());
		
		double bitmapWidth = bitmap.getWidth();
		double bitmapHeight = bitmap.getHeight();

		// The clip uses the bitmap's own pixel size, with each edge truncated to int; a 1000x800
		// bitmap with left 0.1 and up 0.25 starts the clip at (100, 200).
		src.getClipRectangle().set(	(int) (getCropLeft() * bitmapWidth), 
				(int) (getCropUp() * bitmapHeight), 
				(int) (getCropRight() * bitmapWidth), 
				(int) (getCropDown() * bitmapHeight));

	}
	
	public void setAspectRatio(double aspectRatio) 
	{
		this.aspectRatio = aspectRatio;
	}
	
	public void setCollageHeight(double collageHeight) 
	{
		this.collageHeight = collageHeight;
	}
	
	public void setCollageWidth(double collageWidth) 
	{
		this.collageWidth = collageWidth;
	}
	
	/**
	 * Only stores the value; aspectRatio is not updated.
	 */
	public void setCropDown(double cropDown)
	{
		this.cropDown = cropDown;
	}

	public void setCropLeft(double cropLeft)
	{
		this.cropLeft = cropLeft;
	}

	public void setCropMaxDown(double cropMaxDown) 
	{
		this.cropMaxDown = cropMaxDown;
	}
	
	public void setCropMaxLeft(double cropMaxLeft) 
	{
		this.cropMaxLeft = cropMaxLeft;
	}
	public void setCropMaxRight(double cropMaxRight) 
	{
		this.cropMaxRight = cropMaxRight;
	}
	
	public void setCropMaxUp(double cropMaxUp) 
	{
		this.cropMaxUp = cropMaxUp;
	}
	public void setCropRight(double cropRight) 
	{
		this.cropRight = cropRight;
	}
	public void setCropUp(double cropUp)
	{
		this.cropUp = cropUp;
	}
	
	public void setDesiredRelativeSize(double desiredRelativeSize) 
	{
		this.desiredRelativeSize = desiredRelativeSize;
	}
	
	
	public void setHeight(double height) 
	{
		this.height = height;
	}
	
	public void setWidth(double width) 
	{
		this.width = width;
	}


	public void setxPos(double xPos) 
	{
		this.xPos = xPos;
	}
	
	public void setyPos(double yPos) 
	{
		this.yPos = yPos;
	}
}
