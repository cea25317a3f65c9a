/*
 * Holds six strings from a spelling check, in three pairs: a normal keyword and a recommended
 * keyword, each with a pinyin form, and a whole description with its highlighted word. Each field
 * carries a @JsonField key, and the accessors only read and write the fields.
 */
package com.hk.draberex.bean;

import json.JsonField;

public class SearchSpell {
	/**
	 * Each annotation key is the snake_case form of its camelCase field name, so keep that pairing
	 * when adding or renaming fields.
	 */
	@JsonField("normal_keyword")
	private String normalKeyword;
	@JsonField("normal_keyword_pinyin")
	private String normalKeywordPinyin;
	@JsonField("recommend_keyword")
	private String recommendKeyword;
	@JsonField("recommend_keyword_pinyin")
	private String recommendKeywordPinyin;
	@JsonField("desc_whole_word")
	private String descWholeWord;

	@JsonField("desc_highlight_word")
	private String descHighlightWord;

	/**
	 * Unset fields stay null, and no getter replaces null with a default.
	 */
	public String getDescHighlightWord() {
		return descHighlightWord;
	}

	public String getDescWholeWord() {
		return descWholeWord;
	}

	public String getNormalKeyword() {
		return normalKeyword;
	}

	public String getNormalKeywordPinyin() {
		return normalKeywordPinyin;
	}

	public String getRecommendKeyword() {
		return recommendKeyword;
	}

	public String getRecommendKeywordPinyin() {
		return recommendKeywordPinyin;
	}

	public void setDescHighlightWord(String descHighlightWord) {
		this.descHighlightWord = descHighlightWord;
	}

	public void setDescWholeWord(String descWholeWord) {
		this.descWholeWord = descWholeWord;
	}

	public void setNormalKeyword(String normalKeyword) {
		this.normalKeyword = normalKeyword;
	}

	public void setNormalKeywordPinyin(String normalKeywordPinyin) {
		this.normalKeywordPinyin = normalKeywordPinyin;
	}

	public void setRecommendKeyword(String recommendKeyword) {
		this.recommendKeyword = recommendKeyword;
	}

	public void setRecommendKeywordPinyin(String recommendKeywordPinyin) {
		this.recommendKeywordPinyin = recommendKeywordPinyin;
	}
}
