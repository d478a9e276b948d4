package com.calvolia.umash.app.media.datahelper;

/*A small collection of classes and interfaces used to handle getting information from
 * the web pieces together with old pieces in the app*/

public abstract class JobData {}
