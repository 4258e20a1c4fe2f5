/*
 * An ImageView subclass that adds no behaviour; its one constructor hands the context and layout
 * attributes to ImageView.
 */
package com.solnonia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture view that the layouts place for member and zone pictures; callers set its bitmap.
 */
public class CustomImageView extends ImageView {
	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
