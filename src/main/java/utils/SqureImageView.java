/*
 * Image view that is always exactly as tall as it is wide, reusing the measured width as its
 * height.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SqureImageView extends ImageView {

	/**
	 * Only the constructor used when inflating from layout XML is provided.
	 */
	public SqureImageView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	// Force a square view: height follows the measured width
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
		
	}
	
}
