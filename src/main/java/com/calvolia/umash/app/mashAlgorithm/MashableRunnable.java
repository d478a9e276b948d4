/*
 * Declares a placed picture's layout state: aspect ratio, collage position, collage and normalized
 * collage size, and the areas derived from them. In ChrisPic both areas multiply that size by the
 * kept crop fractions, and setWidth and setHeight are ignored.
 */
package com.calvolia.umash.app.mashAlgorithm;

public interface MashableRunnable 
{
	public double getAspectRatio();
	public double getCollageArea();
	public double getCollageHeight();
	public double getCollageWidth();
	public double getDesiredRelativeSize();
	public double getHeight();
	public double getNormalizedCollageArea();
	public double getNormalizedCollageHeight();
	public double getNormalizedCollageWidth();
	public double getWidth();
	public double getxPos();
	public double getyPos();
	
	public void setCollageHeight(double d);
	public void setCollageWidth(double d);
	public void setHeight(double d);
	public void setNormalizedCollageHeight(double d);
	public void setNormalizedCollageWidth(double d);
	public void setWidth(double d);
	public void setxPos(double d);

		
	public void setyPos(double d);

	
	
	
}
