package com.prilalix.heartofhomie.gui.sample;

import com.prilalix.heartofhomie.gui.GuiFrame;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A one-row sample frame. Slots 0 to 4 follow the design table: three labels, then two buttons.
 */
public class SampleGui extends GuiFrame {

	/**
	 * This gui is a sample showing how to use GuiFrames.<br>
	 * <br>
	 * <b>Initial Design:</b>
	 * <blockquote><table cellpadding="1" cellspacing="0" summary="Design Table for JButtons">
	 * <tr>
	 * <td bgcolor="#4AA02C" align="center">LABEL(1)</td>
	 * <td bgcolor="#4AA02C" align="center">LABEL(2)</td>
	 * <td bgcolor="#4AA02C" align="center">LABEL(3)</td>
	 * <td bgcolor="#4AA02C" align="center">BUTTON(1)</td>
	 * <td bgcolor="#4AA02C" align="center">BUTTON(2)</td>
	 * </tr>
	 * </table></blockquote><br>
	 */
	public SampleGui(final JavaPlugin plugin) {
		super("Sample Gui", 1);
		
		// Set your various controls
		this.setComponent(0, new SampleLabel1());
		this.setComponent(1, new SampleLabel2());
		this.setComponent(2, new SampleLabel3());
		
		this.setComponent(3, new SampleButton1());
		// The plugin is passed through because this button schedules a timer.
		this.setComponent(4, new SampleButton2(plugin));
	}
	
	/**
	 * The border, close, null-click and update hooks do nothing in this sample.
	 */
	@Override
	public void onBorderLeftClick(InventoryClickEvent event) { }

	@Override
	public void onBorderRightClick(InventoryClickEvent event) { }

	@Override
	public void onInventoryClose(InventoryCloseEvent event) { }

	@Override
	public void onNullClick(InventoryClickEvent event) { }

	@Override
	public void update() { }

}
