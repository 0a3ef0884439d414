/*
 * Renders chat messages as bubbles in a list. It reuses a recycled row when one is given and
 * otherwise inflates the layout passed to the constructor; each row's text, colour and side come
 * from the OneComment at that position.
 */
package com.telreren.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telreren.R;

public class DiscussArrayAdapter extends ArrayAdapter<OneComment> {
	private int resource;

	public DiscussArrayAdapter(Context context, int resource) {
		super(context, resource);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		LinearLayout wrapper = (LinearLayout) row.findViewById(R.id.wrapper);
		TextView comment = (TextView) row.findViewById(R.id.comment);

		OneComment item = getItem(position);
		comment.setText(item.comment);
		// The doctor's messages (left) stand on the left, the user's on the right
		comment.setBackgroundResource(item.left ? R.drawable.bubble_yellow : R.drawable.bubble_green);
		// Background and gravity are set on every call because a recycled row may still carry the
		// other side's look.
		wrapper.setGravity(item.left ? Gravity.LEFT : Gravity.RIGHT);
		return row;
	}
}
