package com.prilalix.heartofhomie.gui.sample;

import com.prilalix.heartofhomie.gui.GuiLabel;

import org.bukkit.Material;

public class SampleLabel2 extends GuiLabel {

	/**
	 * This label is just a label that happens to be a stack of two diamond swords with lore. 
	 */
	public SampleLabel2() {
		// The second argument is the stack size, so two swords are shown.
		super(Material.DIAMOND_SWORD, 2);
		
		setName("Label Example 2: The Sequel");
		setLore(new String[] {"This is an example."});
	}

}
