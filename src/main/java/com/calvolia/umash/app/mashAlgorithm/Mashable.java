/*
 * Declares a picture's pixel size, desired relative size, and the interest points that detect
 * fills.
 */
package com.calvolia.umash.app.mashAlgorithm;

import java.util.ArrayList;

import unnamed.PointD;

public interface Mashable 
{
	
	public void detect();
	public double getDesiredRelativeSize();
	public double getHeight();	
	public ArrayList<PointD> getInterestPoints();
	public double getWidth(); 
}
