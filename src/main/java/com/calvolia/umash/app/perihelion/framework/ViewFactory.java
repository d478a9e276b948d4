/*
 * Builds image views for a Picture, copying its bitmap and tag so the view can later be matched
 * back to that picture. One method gives a square, center-cropped view sized 96dp; the other gives
 * a circular view with a white border, sized from a dimension resource.
 */
package com.calvolia.umash.app.perihelion.framework;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;

import com.calvolia.umash.app.R;
import com.calvolia.umash.app.aphelion.view.CircleImageView;
import com.calvolia.umash.app.perihelion.dependencies_v2.entity_v2.Picture;

public class ViewFactory {

	public static ImageView createImageView(Context context, Picture picture) {
		ImageView picImageView = new ImageView(context);
		
		picImageView.setImageBitmap(picture.getBitmap());
		picImageView.setTag(picture.getTag());
		picImageView.setScaleType(ScaleType.CENTER_CROP);
		
		// Converts 96dp to pixels with the display density, e.g. a density of 2.0 gives 192 px,
		// and the cast drops any fraction.
		int pixDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, context.getResources().getDisplayMetrics());
		LayoutParams layoutParams = new LayoutParams(pixDP, pixDP);
		layoutParams.setMargins(5, 0, 0, 5);
		
		picImageView.setLayoutParams(layoutParams);
		
		return picImageView;
	}
	
	
	public static ImageView createRound(Context context, Picture picture) {
		CircleImageView cImageView = new CircleImageView(context);
		
		cImageView.setImageBitmap(picture.getBitmap());
		cImageView.setTag(picture.getTag());
		cImageView.setBorderWidth(4);
		cImageView.setBorderColor(Color.WHITE);

		// getDimension already returns pixels as a float; the cast drops the fraction.
		int pixDP = (int) context.getResources().getDimension(R.dimen.layout_height_logo);
		LayoutParams layoutParams = new LayoutParams(pixDP, pixDP);
		
		cImageView.setLayoutParams(layoutParams);
		
		return cImageView;
	}

}
