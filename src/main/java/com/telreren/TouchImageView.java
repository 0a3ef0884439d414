package com.telreren;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the viewers' layout: the downloaded image is shown in it.
 */
public class TouchImageView extends ImageView {

	/**
	 * Only the constructor taking an AttributeSet is defined, the one layout inflation calls.
	 */
	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
