/*
 * One photo's links, like lists, size-ordered image sources and downloaded low-res image, filled
 * in piece by piece as fetches return. The first and last entries of imagesSources are read as the
 * low-res and high-res versions, so the list is expected to be sorted by ascending area, the order
 * URLholder's comparator gives.
 */
package com.calvolia.umash.app.media.datahelper;

import java.util.ArrayList;

//Holds the information from a photo graph object
public class PictureData extends JobData implements HasImage, HasTags {

	private String id;
	private String name;
	private String message;
	private String photoLink;
	private String sourceLink;
	private String pictureLink;
	/**
	 * Both like lists start empty, so their getters return a list until a setter or takeTags
	 * replaces it, possibly with null.
	 */
	private ArrayList<String> likeID =  new ArrayList<String>();
	private ArrayList<String> likeName =  new ArrayList<String>();
	/**
	 * Null until setImagesSources is called, so getLowRes and getHighRes throw before then, and
	 * they also throw on an empty list.
	 */
	private ArrayList<URLholder> imagesSources;
	private ImageData lowResImage;




	public URLholder getHighRes() {
		// Takes the last entry: with three sources this is index 2, the largest if the list was
		// sorted by area.
		return imagesSources.get(imagesSources.size() - 1);
	}




	public String getId() {
		return id;
	}




	public ArrayList<URLholder> getImagesSources() {
		return imagesSources;
	}


	public ArrayList<String> getLikeID(){
		return likeID;
	}

	public ArrayList<String> getLikeName() {
		return likeName;
	}

	public URLholder getLowRes() {
		return imagesSources.get(0);
	}

	public ImageData getLowResImage() {
		return lowResImage;
	}

	public String getMessage() {
		return message;
	}



	public String getName() {
		return name;
	}

	public String getPhotoLink() {
		return photoLink;
	}

	public String getPictureLink() {
		return pictureLink;
	}



	public String getSourceLink() {
		return sourceLink;
	}

	public void setImagesSources(ArrayList<URLholder> imagesSources) {
		this.imagesSources = imagesSources;
	}

	public void setLowResImage(ImageData lowResImage) {
		this.lowResImage = lowResImage;
	}

	/**
	 * Writes the same field as setPhotoName; either one overwrites the other.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setPhotoId(String id){
		this.id = id;
	}

	public void setPhotoLikeID(ArrayList<String> likeID){
		this.likeID = likeID;
	}

	public void setPhotoLikeName(ArrayList<String> likeName){
		this.likeName = likeName;
	}	

	public void setPhotoLink(String photoLink) {
		this.photoLink = photoLink;
	}

	public void setPhotoMessage(String message) {
		this.message = message;
	}

	public void setPhotoName(String name){
		this.name = name;
	}

	public void setPictureLink(String pictureLink) {
		this.pictureLink = pictureLink;
	}

	public void setSourceLink(String sourceLink) {
		this.sourceLink = sourceLink;
	}

	@Override
	public void takeImage(ImageData image){
		this.lowResImage = image;
	}

	@Override
	public void takeTags(ArrayList<String> likeName, ArrayList<String> likeID) {
		this.likeID = likeID;
		this.likeName = likeName;
	}

	@Override
	public String toString(){
		// Covers only name and three links, and a field that was never set prints as "null".
		String data = new String();
		data = data + "Name: " + this.getName() + "  ";
		data = data + "Photo: " + this.getPhotoLink() + "  ";     
		data = data + "Picture: " + this.getPictureLink() + "  ";
		data = data + "Source: " + this.getSourceLink();

		return data;
	}
}
