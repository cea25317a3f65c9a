/*
 * Mutable holder for one search result: result lists, match details, list selection positions and
 * nested search objects. Each getter and setter only reads or writes its own field, with no
 * checks. Setters store the references they are given, so callers share the stored lists and map.
 */
package com.hk.draberex.bean;

import java.util.List;
import java.util.Map;

public class SearchModel {
	private List<NovelInfo> novel_list;
	private String match_result;// 搜索匹配结果。
	private String event_id;// 搜索事件 id
	private boolean matched;
	/**
	 * Reads 0 until set, and nothing here checks it against the size of any list.
	 */
	private int tag_list_position;// 标签的选中位置。
	private SearchCategoryInfo categoryInfo;
	private int cat_list_position;// 书库分类的选中位置。
	private SearchSpell search_spell_check;
	private TagBookInfo tagBookInfo;
	private Map<String, Object> params;
	/**
	 * This public field is read and written directly and, unlike the other fields, has no getter
	 * or setter.
	 */
	public List<NovelInfo> recNovels;

	public int getCat_list_position() {
		return cat_list_position;
	}

	public SearchCategoryInfo getCategoryInfo() {
		return categoryInfo;
	}

	public String getEvent_id() {
		return event_id;
	}

	public String getMatch_result() {
		return match_result;
	}

	public List<NovelInfo> getNovel_list() {
		return novel_list;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public SearchSpell getSearch_spell_check() {
		return search_spell_check;
	}

	public TagBookInfo getTagBookInfo() {
		return tagBookInfo;
	}

	public int getTag_list_position() {
		return tag_list_position;
	}

	public boolean isMatched() {
		return matched;
	}

	public void setCat_list_position(int cat_list_position) {
		this.cat_list_position = cat_list_position;
	}

	public void setCategoryInfo(SearchCategoryInfo categoryInfo) {
		this.categoryInfo = categoryInfo;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setMatch_result(String match_result) {
		this.match_result = match_result;
	}

	public void setMatched(boolean matched) {
		this.matched = matched;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getNovel_list.
	 */
	public void setNovel_list(List<NovelInfo> novel_list) {
		this.novel_list = novel_list;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public void setSearch_spell_check(SearchSpell search_spell_check) {
		this.search_spell_check = search_spell_check;
	}

	public void setTagBookInfo(TagBookInfo tagBookInfo) {
		this.tagBookInfo = tagBookInfo;
	}

	public void setTag_list_position(int tag_list_position) {
		this.tag_list_position = tag_list_position;
	}
}
