package com.calvolia.umash.app.perihelion.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.calvolia.umash.app.aphelion.dependencies.entity.Collage;
import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollageDataCreator;

/**
 * Parcelable snapshot of a collage: its name, creation date, a thumbnail and the file paths of its
 * pictures, in the collage's child order.
 */
public class CollageData implements Parcelable {

	private static final String TAG_COLLAGE_NAME = "TAG_COLLAGE_NAME";
	private static final String TAG_DATE_CREATED = "TAG_DATE_CREATED";

	// for parceling
	public static final Parcelable.Creator<CollageData> CREATOR = new CollageDataCreator();

	public long id;
	public String collageName;
	public String dateCreated;
	public Bitmap thumbnail;
	public List<String> pictureURIs;

	/**
	 * Creates a new CollageData instance where all values are the same as the
	 * instance inside parcel
	 * 
	 * @param in
	 *            A Parcel instance containing Collage data
	 */
	private CollageData(Parcel in) {
		// the order must be the same as it is in writeToParcel()
		this.id = in.readLong();
		this.collageName = in.readString();
		this.dateCreated = in.readString();
		this.pictureURIs = new ArrayList<String>();
		in.readStringList(this.pictureURIs);
		
		// The length prefix lets this allocate exactly the size readByteArray expects; a different
		// array size makes readByteArray throw.
		int thumbnailLength = in.readInt();
		byte[] thumbnailData = new byte[thumbnailLength];
		in.readByteArray(thumbnailData);
		
		// decodeByteArray returns null if the bytes cannot be decoded, so thumbnail may be null
		// after unparceling.
		this.thumbnail = BitmapFactory.decodeByteArray(thumbnailData, 0, thumbnailData.length);
	}

	/**
	 * Entry point for the parcel creator; reads the instance from the parcel.
	 * 
	 * @param in
	 *            A Parcel instance containing Collage data
	 * @param creator
	 *            The creator building this instance
	 */
	public CollageData(Parcel in, CollageDataCreator creator) {
		this(in);
	}

	/**
	 * Creates a new CollageData instance with the given parameters.
	 * 
	 * @param collageName
	 *            A string representing name of the collage
	 * @param dateCreated
	 *            A string representing date the collage was created
	 * @param thumbnail
	 *            A Bitmap instance representing a thumbnail of the collage
	 * @param collage 
	 *          A Collage instance containing pictures
	 */
	public CollageData(String collageName, String dateCreated,
			Bitmap thumbnail, Collage collage) {
		// randomly generated id number
		this.id = (long) (Math.random() * 987654321);
		this.collageName = collageName;
		this.dateCreated = dateCreated;
		this.thumbnail = thumbnail;
		
		// get all the uris from all the pictures
		this.pictureURIs = new ArrayList<String>();
		// Every child must be a Picture, or the cast throws ClassCastException.
		for(Entity curEntity : collage.getChildren()) {
			this.pictureURIs.add(((Picture)curEntity).getPathToFile());
		}
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match CollageData(Parcel) exactly.
		dest.writeLong(this.id);
		dest.writeString(this.collageName);
		dest.writeString(this.dateCreated);
		dest.writeStringList(this.pictureURIs);
		
		ByteArrayOutputStream thumbnailOutStream = new ByteArrayOutputStream();
		// thumbnail must be non-null here. PNG is lossless, so the quality value 100 has no
		// effect.
		this.thumbnail.compress(Bitmap.CompressFormat.PNG, 100, thumbnailOutStream);
		byte[] thumbnailData = thumbnailOutStream.toByteArray();
		
		// The length goes first so the reader can size its buffer before reading the bytes.
		dest.writeInt(thumbnailData.length);
		dest.writeByteArray(thumbnailData);
	}

}
