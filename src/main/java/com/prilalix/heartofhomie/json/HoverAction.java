/*
 * Hover event kinds for JSON chat sections. Each constant's toString returns the lowercase action
 * string used as the JSON action value.
 */
package com.prilalix.heartofhomie.json;

public enum HoverAction {

	SHOW_ACHIEVEMENT("show_achievement"),
	SHOW_ENTITY("show_entity"),
	SHOW_ITEM("show_item"),
	SHOW_STATISTIC("show_statistic"),
	SHOW_TEXT("show_text");
	
	private String name;
	
	private HoverAction(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return this.name;
	}
}
