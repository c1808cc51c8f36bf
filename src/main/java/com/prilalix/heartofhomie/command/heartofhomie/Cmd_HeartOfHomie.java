/*
 * Runs the heartofhomie command, a set of demos of the plugin's helpers. run demands the
 * heartofhomie.admin permission, then matches the first argument, and for config and enhanced the
 * second, to one demo. The demos are action bar text, a JSON chat message with formatting, hover
 * and click actions, restyling the held item, opening a sample GUI, or writing and reading sample
 * config files. Anything unmatched gets a usage list built from the typed label. The action bar,
 * item, GUI and JSON demos refuse senders that are not players; the config demos do not.
 */
package com.prilalix.heartofhomie.command.heartofhomie;

import com.prilalix.heartofhomie.HeartOfHomie;
import com.prilalix.heartofhomie.actionbar.ActionBar;
import com.prilalix.heartofhomie.addon.HomiePlugin;
import com.prilalix.heartofhomie.command.BasicCommand;
import com.prilalix.heartofhomie.configuration.CustomConfig;
import com.prilalix.heartofhomie.enhanced.EnhancedItemStack;
import com.prilalix.heartofhomie.gui.sample.SampleGui;
import com.prilalix.heartofhomie.json.ClickAction;
import com.prilalix.heartofhomie.json.HoverAction;
import com.prilalix.heartofhomie.json.JsonMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Cmd_HeartOfHomie extends BasicCommand {
	
	private final HomiePlugin plugin;

	public Cmd_HeartOfHomie(HomiePlugin plugin) {
		// The superclass makes this object the command's executor, so constructing it is all
		// register needs to do.
		super(plugin, "heartofhomie");
		this.plugin = plugin;
	}
	
	public void actionbar(CommandSender sender) {
		
		if (sender == null) {
			return;
		}

		if (!(sender instanceof Player)) {
			this.plugin.getMessage().sendMessage(sender, "This command can only be run by a player!");
			return;
		}

		// Checked because send uses reflective members that init may leave null when it disables
		// the feature.
		if (!ActionBar.isEnabled()) {

			this.plugin.getMessage().sendMessage(sender,
					"This feature is disabled and will throw errors if called.");
			return;

		}

		try {
			ActionBar.send("Test Message", (Player) sender);
		} catch (Exception e) {
			// Failures are only printed to the console; the sender is not told.
			e.printStackTrace();
		}
		
	}
	
	public void configLoad(CommandSender sender) {

		// Reads the file written by config save; the values printed come from the typed getters.
		CustomConfig config = new CustomConfig("---Plugin File Test 4.yml", this.plugin);

		sender.sendMessage(String.format("Loaded %s: %s", "Integer", config.getInt("Integer")));
		sender.sendMessage(String.format("Loaded %s: %s", "Double", config.getDouble("Double")));
		sender.sendMessage(String.format("Loaded %s: %s", "String", config.getString("String")));
		sender.sendMessage(String.format("Loaded %s: %s", "Biome", config.getBiome("Biome").name()));
		sender.sendMessage(String.format("Loaded %s: %s", "Environment", config.getEnvironment("Environment").name()));
		sender.sendMessage(String.format("Loaded %s: %s", "World", config.getWorld("World").getName()));
		sender.sendMessage(String.format("Loaded %s: %s", "Color", config.getColor("Color").name()));

	}

	public void configSave(CommandSender sender) {

		// Covers plugin and server variants, each with a single name, a two-name form and a path
		// inside a folder.
		CustomConfig.preparePluginFile("---Plugin File Test 1.yml", this.plugin);
		CustomConfig.preparePluginFile("---Plugin File Test 2.yml", "test.yml", this.plugin);
		CustomConfig.preparePluginFile("---Plugin Folder Test/---Plugin File Test 3.yml", this.plugin);
		CustomConfig.prepareServerFile("---Server File Test 1.yml");
		CustomConfig.prepareServerFile("---Server File Test 2.yml", "test.yml", this.plugin);
		CustomConfig.prepareServerFile("---Server Folder Test/---Server File Test 3.yml");

		CustomConfig config = new CustomConfig("---Plugin File Test 4.yml", this.plugin);

		config.set("Integer", 1);
		config.set("Double", 1.5);
		config.set("String", "Word");
		// Enum values are stored by name; configLoad reads them back through getBiome,
		// getEnvironment and getColor.
		config.set("Biome", Biome.PLAINS.name());
		config.set("Environment", World.Environment.NETHER.name());
		// get(0) throws IndexOutOfBoundsException if no world is loaded.
		config.set("World", Bukkit.getServer().getWorlds().get(0).getName());
		config.set("Color", ChatColor.AQUA.name());

		config.save();

		sender.sendMessage("Generated Plugin and Server Configuration Files");

	}
	
	public void enhancedItem(CommandSender sender) {
		
		if (sender == null) return;
		
		if (!(sender instanceof Player)) {
			this.plugin.getMessage().sendMessage(sender, "This command can only be run by a player!");
			return;
		}

		Player player = (Player) sender;
		ItemStack hand = player.getInventory().getItemInMainHand();

		// Refuses an empty hand, whether it is reported as null or as AIR.
		if (hand == null || hand.getType() == Material.AIR) {
			this.plugin.getMessage().sendMessage(sender, "Try holding an item before running this.");
			return;
		}

		// Each setter returns the wrapper, so all settings chain; imprint then receives the held
		// stack.
		EnhancedItemStack item = new EnhancedItemStack(hand).setName("&7Custom Name").setLore("", "&6Color Supported",
				"Wubba Lubba Dub Dub", "This is unbreakable", "Try with player skulls,", "banners and dyable things", "").setUnbreakable(true)
				.setSkullOwner(player.getName()).setSkullDisplayName(player.getDisplayName())
				.setDyeColor(Color.RED).setBannerBaseColor(DyeColor.BLUE);

		item.imprint(hand);
		
	}
	
	public void gui(CommandSender sender) {
		
		if (sender == null) { return; }
		
		if (!(sender instanceof Player)) {
			this.plugin.getMessage().sendMessage(sender, "This command can only be run by a player!");
			return;
		}

		Player player = (Player) sender;
		
		SampleGui gui = new SampleGui(this.plugin);
		((HeartOfHomie) this.plugin).getGuiListener().add(gui);
		gui.show(player);
		
	}
	
	public void json(CommandSender sender) {

		if (sender == null) {
			return;
		}

		if (!(sender instanceof Player)) {
			this.plugin.getMessage().sendMessage(sender, "This command can only be run by a player!");
			return;
		}
		
		// Same guard as for the action bar, so send is not called while the feature is off.
		if (!JsonMessage.isEnabled()) {
			
			this.plugin.getMessage().sendMessage(sender, "This feature is disabled and will throw errors if called.");
			return;
			
		}
		
		JsonMessage json = new JsonMessage();

		Player player = (Player) sender;

		// Here each addFormatting, setHoverAction or setClickAction call follows the text part it
		// is paired with.
		json.addText("Formatted Text:\n");
		json.addText("Color\n");
		json.addFormatting(ChatColor.GOLD);
		json.addText("Bold\n");
		json.addFormatting(ChatColor.BOLD);
		json.addText("Italic\n");
		json.addFormatting(ChatColor.ITALIC);
		json.addText("Magic\n");
		json.addFormatting(ChatColor.MAGIC);
		json.addText("Underline\n");
		json.addFormatting(ChatColor.UNDERLINE);
		json.addText("Strikethrough\n");
		json.addFormatting(ChatColor.STRIKETHROUGH);
		json.addText("This line");
		json.addFormatting(ChatColor.GREEN);
		json.addText(" has multiple ");
		json.addFormatting(ChatColor.AQUA);
		json.addText("formattings!\n");
		json.addFormatting(ChatColor.DARK_RED);

		json.addText("\nHover Actions:\n");

		json.addText("&a[Show Text]\n");
		json.setHoverAction(HoverAction.SHOW_TEXT, "Hover Text");

		json.addText("\nClick Actions:\n");

		json.addText("&a[Open URL]\n");
		json.setClickAction(ClickAction.OPEN_URL, "www.sample-site.example");

		json.addText("&a[Run Cmd 1]\n");
		// The two run-command entries differ only in the leading slash, showing both forms.
		json.setClickAction(ClickAction.RUN_COMMAND, "say No forward slash included");

		json.addText("&a[Run Cmd 2]\n");
		json.setClickAction(ClickAction.RUN_COMMAND, "/say A forward slash included");

		json.addText("&a[Suggest Cmd]\n");
		json.setClickAction(ClickAction.SUGGEST_COMMAND, "/op SampleUser");

		json.addText("&a[Suggest Text]\n");
		json.setClickAction(ClickAction.SUGGEST_COMMAND, "Maybe I should run /op SampleUser");

		try {
			json.send(player);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void run(CommandSender sender, Command cmd, String label, String[] args) {

		// Permission is checked before any argument, so senders without it do not see the usage
		// list either.
		if (!sender.hasPermission("heartofhomie.admin")) {
			this.plugin.getMessage().sendMessage(sender, "&cYou do not have permission to run this command.");
			return;
		}
		
		// isArgument matches case-insensitively, so JSON also works.
		if (this.isArgument("json", args, 0)) {
			
			this.json(sender);
			return;
			
		}
		
		if (this.isArgument("actionbar", args, 0)) {
			
			this.actionbar(sender);
			return;
			
		}
		
		// Both words are needed; enhanced alone falls through to the usage list.
		if (this.isArgument("enhanced", args, 0) && this.isArgument("item", args, 1)) {
		
			this.enhancedItem(sender);
			return;
			
		}
		
		if (this.isArgument("gui", args, 0)) {
			
			this.gui(sender);
			return;
			
		}
		
		// config without save or load, or with another second word, also falls through to the
		// usage list.
		if (this.isArgument("config", args, 0)) {
			
			if (this.isArgument("save", args, 1)) {
				this.configSave(sender);
				return;
			}
			
			if (this.isArgument("load", args, 1)) {
				this.configLoad(sender);
				return;
			}
			
		}
		
		String message = "&cIncomplete Command!\n";
		message += "&6\t/%s &7actionbar\n";
		message += "&6\t/%s &7config\n";
		message += "&6\t\t   &7load\n";
		message += "&6\t\t   &7save\n";
		message += "&6\t/%s &7enhanced\n";
		message += "&6\t\t   &7item\n";
		message += "&6\t/%s &7gui\n";
		message += "&6\t/%s &7json\n";
		
		// Every %s becomes the label typed; for example a label of heartofhomie gives
		// /heartofhomie actionbar.
		message = message.replace("%s", label);
		
		this.plugin.getMessage().sendMessage(sender, message);

	}

}
