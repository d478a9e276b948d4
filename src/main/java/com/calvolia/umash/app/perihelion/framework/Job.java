package com.calvolia.umash.app.perihelion.framework;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JobCreator;

/**
 * Parcelable job naming a collage. The id is drawn from 0 to 987654320 and is never checked for
 * uniqueness.
 */
public class Job implements Parcelable {

	// for parceling
	public static final Parcelable.Creator<Job> CREATOR = new JobCreator();

	public long id;
	public String collageName;

	/**
	 * Creates a new Job instance where all values are the same as the
	 * instance inside parcel
	 * 
	 * @param in
	 *            A Parcel instance containing Job data
	 */
	private Job(Parcel in) {
		// the order must be the same as it is in writeToParcel()
		this.id = in.readLong();
		this.collageName = in.readString();
	}

	/**
	 * Entry point for the parcel creator; reads the instance from the parcel.
	 * 
	 * @param in
	 *            A Parcel instance containing Job data
	 * @param creator
	 *            The creator building this instance
	 */
	public Job(Parcel in, JobCreator creator) {
		this(in);
	}

	/**
	 * Creates a new Job instance with the given parameters.
	 * 
	 * @param collageName
	 *            A string representing name of the collage
	 */
	public Job(String collageName) {
		// randomly generated id number
		this.id = (long) (Math.random() * 987654321);
		this.collageName = collageName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match Job(Parcel) exactly.
		dest.writeLong(this.id);
		dest.writeString(this.collageName);
	}

}
