/*
 * A content item that shows its drawable as the question's view, inside an inflated picture
 * layout.
 */
package com.torvavik.quizlib.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torvavik.quizlib.R;

/**
 * A picture from a drawable resource.
 */
public class PictureItem extends ContentItem {

	public PictureItem(int drawableId) {
		super(drawableId);
	}

	@Override
	public View createQuestionView(Context context) {
		// Inflating with a null parent drops the root's layout params, so the caller decides how
		// the view is attached.
		View v = LayoutInflater.from(context).inflate(R.layout.questionitem_picture, null);
		ImageView image = (ImageView)v.findViewById(R.id.questionitem_picture_picture);
		image.setImageResource(_resourceId);
		return v;
	}
}
