/*
 * Holds a suggestion's text and a phone number; nothing shown here reads them back or serializes
 * them.
 */
package com.galmevex.tta.ash.entities;

public class Suggestion {
	private Integer suggestionId;
	private String content;
	private String phone;
	public Suggestion(String content, String phone) {
		this.content = content;
		this.phone = phone;
	}
	
	
}
