/*
 * Holds one word with its type as a single nullable Character, so the type is a one-character
 * code; all three fields stay null until set.
 */
package com.belvitro.iqoo.console.dao.word;

/**
 * A popup word of a type, mapped to t_word_popup.
 */
public class PopupWord {

	private Long id;
	private Character type;
	private String word;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Character getType() {
		return type;
	}

	public void setType(Character type) {
		this.type = type;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

}
