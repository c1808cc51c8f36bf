package com.prilalix.heartofhomie.gui.sample;

import com.prilalix.heartofhomie.gui.GuiLabel;

import org.bukkit.Material;

public class SampleLabel3 extends GuiLabel {

	/**
	 * This label is just a label that happens to be a dye with lore. 
	 */
	public SampleLabel3() {
		// The third argument is the item's data value, which picks the dye variant.
		super(Material.INK_SACK, 1, (short) 6);
		
		setName("Label Example 3: Revenge");
		setLore(new String[] {"This is an example."});
	}

}
