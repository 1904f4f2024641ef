/*
 * Connects PhotoDetailsFragment's annotated fields to their views: the constructor looks up each
 * of the six ids in the inflated layout and assigns the typed view, and unbind nulls the same
 * fields and drops the target.
 */
package com.welneria.app.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;
import com.welneria.app.views.ImageTags;

public class PhotoDetailsFragment_ViewBinding implements Unbinder {
	public PhotoDetailsFragment target;

	public PhotoDetailsFragment_ViewBinding(PhotoDetailsFragment target, View source) {
		this.target = target;

		// A missing id or a wrong view type fails here, with the quoted field name in the message.
		target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
		target.votes = Utils.findRequiredViewAsType(source, R.id.votes, "field 'votes'", TextView.class);
		target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", EditText.class);
		target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", EditText.class);
		target.adultContentCheckBox = Utils.findRequiredViewAsType(source, R.id.adult_checkbox, "field 'adultContentCheckBox'", CheckBox.class);
		target.imageTags = Utils.findRequiredViewAsType(source, R.id.imageTags, "field 'imageTags'", ImageTags.class);
	}

	@Override
	public void unbind() {
		PhotoDetailsFragment target = this.target;
		// A second unbind throws, because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.likes = null;
		target.votes = null;

		target.mTitleTextView = null;
		target.mDescriptionTextView = null;
		target.adultContentCheckBox = null;
		target.imageTags = null;
	}
}
