/*
 * Snapshot of an entity's rotation, scale, skew, depth, position, center, offset, dimension, clip
 * rectangle, border and tag, kept as plain public fields. A snapshot can start from default
 * values, from a live Entity, or from a flattened FlyWeightSave record. It then moves in two
 * directions: passPropertiesTo pushes the held values onto an entity, and retrievePropertiesFrom
 * pulls an entity's current values back in. Only the properties listed here make the round trip,
 * so any new Entity property has to be added to all three copying paths.
 */
package com.calvolia.umash.app.aphelion.dependencies.other;

import android.graphics.Rect;

import com.calvolia.umash.app.aphelion.dependencies.entity.Entity;
import com.calvolia.umash.app.aphelion.dependencies.persist.FlyWeightSave;
import com.calvolia.umash.app.dependencies.helper.Dimension;
import com.calvolia.umash.app.dependencies.helper.Offset;
import com.calvolia.umash.app.dependencies.helper.Position;

/* this class holds a copy of
 * an Entity's transform and clip
 * properties so they can be
 * copied to and from any entity.
 */
public class EntityFlyWeight {

	public float mRotationDegrees;
	
	public float mRotationYDegrees;
	
	public float mScaleFactor;
	
  public float offsetScaleFactor;
	

	public float mScaleWidthFactor;
	public float mScaleHeightFactor;


	public float mSkewX;
	public float mSkewY;

	public float mTranslationZDepth;
	
	public Position position = new Position();

	public Position center = new Position();

	public Offset offset = new Offset();
	
	public Dimension dimension = new Dimension();
	
	public Rect clipRectangle = new Rect(); //clip viewport

	public int border = 0;

	public String tag;
	
	/**
	 * Starts from neutral values: rotation, skew and depth are zero, every scale factor is 1, and
	 * the tag is empty.
	 */
	public EntityFlyWeight(){
		mRotationDegrees = 0;
		mRotationYDegrees = 0;
		mScaleFactor = 1;
		
		offsetScaleFactor = 1;
		
		mScaleWidthFactor = 1;
		mScaleHeightFactor=1;
		mSkewX=0;
		mSkewY=0;
		mTranslationZDepth = 0;
		
		position = new Position();
		center = new Position();
		offset = new Offset();
		dimension = new Dimension();
		clipRectangle = new Rect();
		border = 0;
		tag = "";
	}

	/**
	 * Builds new Position, Offset, Dimension and Rect instances instead of keeping the ones the
	 * entity returns, so this snapshot never shares those objects with the entity.
	 */
	public EntityFlyWeight(Entity entity) {
		
		this.mRotationDegrees = entity.getmRotationDegrees();
		this.mRotationYDegrees = entity.getmRotationYDegrees();
		this.mScaleFactor = entity.getmScaleFactor();
		this.offsetScaleFactor = entity.getOffsetScaleFactor();
		this.mScaleWidthFactor = entity.getmScaleWidthFactor();
		this.mScaleHeightFactor = entity.getmScaleHeightFactor();
		this.mSkewX = entity.getmSkewX();
		this.mSkewY = entity.getmSkewY();
		this.mTranslationZDepth = entity.getmTranslationZDepth();
		this.position = new Position(entity.getPosition());
		this.center = new Position(entity.getCenter());
		this.offset = new Offset(entity.getOffset());
		this.dimension = new Dimension(entity.getDimension());
		this.clipRectangle = new Rect(entity.getClipRectangle());
		this.border = entity.getClipRectangleBorder();
		this.tag = entity.getTag();
	}
	
	/**
	 * Rebuilds the composite values from the saved scalar fields; clipL, clipT, clipR and clipD
	 * become the Rect's left, top, right and bottom in that order.
	 */
	public EntityFlyWeight(FlyWeightSave saveState){
		this.mRotationDegrees = saveState.mRotationDegrees;
		this.mRotationYDegrees = saveState.mRotationYDegrees;
		this.mScaleFactor = saveState.mScaleFactor;
		this.offsetScaleFactor = saveState.offsetScaleFactor;
		this.mScaleWidthFactor = saveState.mScaleWidthFactor;
		this.mScaleHeightFactor = saveState.mScaleHeightFactor;
		this.mSkewX = saveState.mSkewX;
		this.mSkewY = saveState.mSkewY;
		this.mTranslationZDepth = saveState.mTranslationZDepth;
		this.position = new Position(saveState.positionX, saveState.positionY);
		this.center = new Position(saveState.centerX, saveState.centerY);
		this.offset = new Offset(saveState.offsetX, saveState.offsetY);
		this.dimension = new Dimension(saveState.dimensionWidth, saveState.dimensionHeight);
		this.clipRectangle = new Rect(saveState.clipL, saveState.clipT, saveState.clipR, saveState.clipD);
		this.border = saveState.border;
		this.tag = saveState.tag;
		
	}

	//TODO: when expanding Entity's Data Members, make sure to edit applying functions

	/**
	 * Copies the held properties onto the given entity.
	 * <br>WARNING: only the properties held here are copied.
	 */
	public void passPropertiesTo(Entity entity){
		
		// Scalars go through setters, while position, center, offset, dimension and clip are
		// written into the objects the entity already holds via update, setSize and set, so this
		// flyweight's own instances are never handed over.
		entity.setmRotationDegrees(this.mRotationDegrees);
		entity.setmRotationYDegrees(this.mRotationYDegrees);
		entity.setmScaleFactor(this.mScaleFactor);
		entity.setmScaleWidthFactor(this.mScaleWidthFactor);
		entity.setmScaleHeightFactor(this.mScaleHeightFactor);
		entity.setmSkewX(this.mSkewX);
		entity.setmSkewY(this.mSkewY);
		entity.setmTranslationZDepth(this.mTranslationZDepth);

		entity.getOffset().update(this.offset);
		
		entity.getPosition().update(this.position);
		
		entity.getCenter().update(this.center);
		
		entity.getDimension().setSize(this.dimension);
		
		entity.getClipRectangle().set(this.clipRectangle);
		
		entity.setClipRectangleBorder(this.border);
		
		entity.setOffsetScaleFactor(this.offsetScaleFactor);
		
		entity.setTag(tag);

	}
	
	/**
	 * Mirror of passPropertiesTo: it writes into this flyweight's existing objects instead of
	 * allocating new ones as the Entity constructor does, so it can be called repeatedly on one
	 * instance.
	 */
	public void retrievePropertiesFrom(Entity entity){
		
		/* RETRIEVE THE ENTITY'S OBJECTS ATTRIBUTES */
		this.mRotationDegrees = entity.getmRotationDegrees();
		this.mRotationYDegrees = entity.getmRotationYDegrees();
		this.mScaleFactor = entity.getmScaleFactor();
		this.mScaleWidthFactor = entity.getmScaleWidthFactor();
		this.mScaleHeightFactor = entity.getmScaleHeightFactor();
		this.mSkewX = entity.getmSkewX();
		this.mSkewY = entity.getmSkewY();
		this.mTranslationZDepth = entity.getmTranslationZDepth();
		this.offset.update(entity.getOffset());
		this.position.update(entity.getPosition());
		this.center.update(entity.getCenter());
		this.dimension.setSize(entity.getDimension());
		this.clipRectangle.set(entity.getClipRectangle());
		this.border = entity.getClipRectangleBorder();
		this.offsetScaleFactor = entity.getOffsetScaleFactor();
		this.tag = entity.getTag();
		
	}
	
	@Override
	public String toString(){
		// Reports only the offset scale and offset; the other held properties are left out.
		return "Flyweight -- OffsetScale:" + offsetScaleFactor + " -- Offset Position:" + offset.toString();
	}
}
