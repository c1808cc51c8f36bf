package com.prilalix.heartofhomie.gui.sample;

import com.prilalix.heartofhomie.gui.GuiLabel;

import org.bukkit.Material;

/**
 * A display-only item: a diamond with a name and one lore line.
 */
public class SampleLabel1 extends GuiLabel {

	/**
	 * This is just a label that happens to be a diamond. 
	 */
	public SampleLabel1() {
		super(Material.DIAMOND);
		
		setName("Label Example");
		setLore(new String[] {"This is an example."});
	}

}
