/*
 * Click event kinds for JSON chat sections. toString returns the lowercase action name that is
 * written into the JSON.
 */
package com.prilalix.heartofhomie.json;

public enum ClickAction {

	OPEN_URL("open_url"),
	RUN_COMMAND("run_command"),
	SUGGEST_COMMAND("suggest_command"),
	SUGGEST_TEXT("suggest_text");
	
	private String name;
	
	private ClickAction(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return this.name;
	}
}
