/*
 * Holds one album's fields together with its cover photo. The cover arrives through takePhoto, and
 * its low-res bitmap arrives later through takeImage, which writes into that photo. coverPhoto
 * stays null until takePhoto runs, so the photo must arrive before its image.
 */
package com.calvolia.umash.app.media.datahelper;

import java.util.ArrayList;

public class AlbumData extends JobData implements HasImage, HasPhoto {
	String albumLink;
	String name;
	String coverPhotoID;
	PictureData coverPhoto;
	String albumID;
	Boolean canUpload;
	Integer count;
	/**
	 * Null until setSubPhotoIDs is called; no default list is created.
	 */
	ArrayList<String> subPhotoIDs;
	public String getAlbumID() {
		return albumID;
	}
	public String getAlbumLink() {
		return albumLink;
	}
	
	public Boolean getCanUpload() {
		return canUpload;
	}
	public Integer getCount() {
		return count;
	}
	public String getCoverPhotoID() {
		return coverPhotoID;
	}
	
	public String getName() {
		return name;
	}
	
	public ArrayList<String> getSubPhotoIDs() {
		return subPhotoIDs;
	}
	public void setAlbumID(String albumID) {
		this.albumID = albumID;
	}
	public void setAlbumLink(String albumLink) {
		this.albumLink = albumLink;
	}
	public void setCanUpload(Boolean canUpload) {
		this.canUpload = canUpload;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public void setCoverPhotoID(String coverPhotoID) {
		this.coverPhotoID = coverPhotoID;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public void setSubPhotoIDs(ArrayList<String> subPhotoIDs) {
		this.subPhotoIDs = subPhotoIDs;
	}
	/**
	 * Forwards the image to the cover PictureData instead of keeping it on the album.
	 */
	@Override
	public void takeImage(ImageData lowResImage) {
		this.coverPhoto.setLowResImage(lowResImage);  //Sets the low res image in the cover image object.
	}
	/**
	 * Replaces any earlier cover, so an image passed to takeImage before this call belongs to the
	 * old object.
	 */
	@Override
	public void takePhoto(PictureData cover) {
		this.coverPhoto = cover;
		
	}
	
}
