/*
 * Holds one chat row's text and the side it is drawn on.
 */
package com.telreren.chat;

public class OneComment {
	public boolean left;
	public String comment;

	public OneComment(boolean left, String comment) {
		super();
		this.left = left;
		this.comment = comment;
	}
}
