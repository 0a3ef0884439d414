/*
 * Holds one chat message and its sender, set once in the constructor and read through getters.
 */
package com.telreren.chat;

public class StoreMessage {
	private String sender;
	private String message;

	public StoreMessage(String sender, String message) {
		this.sender = sender;
		this.message = message;
	}

	public String getSender() {
		return sender;
	}

	public String getMessage() {
		return message;
	}
}
