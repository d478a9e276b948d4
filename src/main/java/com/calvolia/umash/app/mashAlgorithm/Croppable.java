/*
 * Declares the cropping contract: crop edges and their limits, aspect-ratio bounds and checks,
 * stepwise trimming, cropping to a commanded ratio, and a size score.
 */
package com.calvolia.umash.app.mashAlgorithm;

public interface Croppable {
	
	/**
	 * In ChrisPic the argument is the total trimmed over both sides, and the result says whether
	 * the step was applied.
	 */
	public boolean addHorizontalCrop(double d);

	public boolean addVerticalCrop(double d);
	
	public void detect();
	
	public double getARmax();

	public double getARmin();
	public double getCropDown();
	public double getCropLeft();
	public double getCropMaxDown();
	
	public double getCropMaxLeft();
	public double getCropMaxRight();
	public double getCropMaxUp();
	
	public double getCropRight();
	public double getCropUp();
	
	public double getSizeScore();
	
	public boolean isValidAR(double ar);
	
	public void resetAspectRatio();
	
	public void setCropDown(double d);
	
	public boolean setCropFromAR(double d);
	
	public void setCropLeft(double d);
	public void setCropMaxDown(double d);
	
	public void setCropMaxLeft(double d);
	public void setCropMaxRight(double d);
	public void setCropMaxUp(double d);
	public void setCropRight(double d);
	
	public void setCropUp(double d);
	
	public void setMaxCrop();
	
	public void setSizeScore(double d);
}
