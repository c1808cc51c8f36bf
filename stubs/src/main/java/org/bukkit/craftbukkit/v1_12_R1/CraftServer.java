// Stand-in for the Minecraft 1.12.2 server (CraftBukkit), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server: started in a server folder, it loads and enables the plug-ins in plugins/,
 * then Steve (an operator) joins. Each console line is one of the methods below (see README.md).
 */
public class CraftServer extends Server {

	private final CraftPlayer steve;

	public CraftServer() {
		Bukkit.setServer(this);
		if (getLogger().getHandlers().length == 0) {
			getLogger().setUseParentHandlers(false);
			getLogger().addHandler(new Handler() {
				@Override
				public void publish(LogRecord record) {
					System.out.println("[" + record.getLevel() + "] " + record.getMessage());
					if (record.getThrown() != null) {
						record.getThrown().printStackTrace(System.out);
					}
				}

				@Override
				public void flush() {
				}

				@Override
				public void close() {
				}
			});
		}
		World world = new World("world");
		worlds.add(world);
		File folder = new File("plugins");
		folder.mkdirs();
		// Every plug-in is enabled straight after loading, once the single world exists, with no
		// split by load order, unlike the real server's separate startup and postworld phases.
		for (JavaPlugin plugin : getPluginManager().loadPlugins(folder)) {
			getPluginManager().enablePlugin(plugin);
		}
		steve = new CraftPlayer("Steve", new Location(world, 0.5, 64, 0.5));
		steve.setOp(true);
		players.add(steve);
		world.addEntity(steve);
		getLogger().info("Steve joined the game");
	}

	public CraftPlayer getSteve() {
		return steve;
	}

	/** A line from Steve's chat when it starts with a slash, else from the console. */
	public void command(String line) {
		if (line.startsWith("/")) {
			dispatchCommand(steve, line.substring(1));
		} else {
			dispatchCommand(getConsoleSender(), line);
		}
	}

	/** A new item in Steve's main hand. */
	public void hold(Material type, int amount) {
		steve.getInventory().setItemInMainHand(new ItemStack(type, amount));
	}

	/** Steve clicks the air with his main hand. */
	public PlayerInteractEvent interact(Action action) {
		ItemStack hand = steve.getInventory().getItemInMainHand();
		PlayerInteractEvent event = new PlayerInteractEvent(steve, action, hand.getType() == Material.AIR ? null : hand, EquipmentSlot.HAND);
		getPluginManager().callEvent(event);
		return event;
	}

	/** Steve clicks a raw slot of the view he has open; unless the plug-ins cancel it, the click does its work. */
	public InventoryClickEvent click(int rawSlot, ClickType click, int hotbarKey) {
		InventoryView view = steve.getOpenInventory();
		ItemStack current = view.getItem(rawSlot);
		InventoryAction action = actionOf(click, current != null, view.getCursor() != null);
		InventoryClickEvent event = new InventoryClickEvent(view, view.getSlotType(rawSlot), rawSlot, click, action, hotbarKey);
		getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return event;
		}
		switch (action) {
		case PICKUP_ALL:
		case PLACE_ALL:
		case SWAP_WITH_CURSOR:
			view.setItem(rawSlot, view.getCursor());
			view.setCursor(current);
			break;
		case DROP_ALL_SLOT:
			view.setItem(rawSlot, null);
			break;
		case HOTBAR_SWAP:
			view.setItem(rawSlot, steve.getInventory().getItem(hotbarKey));
			steve.getInventory().setItem(hotbarKey, current);
			break;
		case MOVE_TO_OTHER_INVENTORY:
			// Shift-clicking in Steve's own inventory view moves nothing here, whereas the game
			// moves the item between the hotbar, storage and armour slots.
			if (view.getType() == InventoryType.CRAFTING) {
				break;
			}
			Inventory other = event.getClickedInventory() == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
			HashMap<Integer, ItemStack> left = other.addItem(current);
			view.setItem(rawSlot, left.get(0));
			break;
		default:
			break;
		}
		return event;
	}

	private static InventoryAction actionOf(ClickType click, boolean item, boolean cursor) {
		switch (click) {
		case LEFT:
			// With an item both in the slot and on the cursor, a left click is always a swap here,
			// while the game places the cursor onto the stack when the two items stack.
			return item ? (cursor ? InventoryAction.SWAP_WITH_CURSOR : InventoryAction.PICKUP_ALL)
					: (cursor ? InventoryAction.PLACE_ALL : InventoryAction.NOTHING);
		case SHIFT_LEFT:
		case SHIFT_RIGHT:
			return item ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.NOTHING;
		case NUMBER_KEY:
			return InventoryAction.HOTBAR_SWAP;
		case CONTROL_DROP:
			return item ? InventoryAction.DROP_ALL_SLOT : InventoryAction.NOTHING;
		// Right clicks and other clicks give UNKNOWN and change nothing here, where the game picks
		// up half a stack or places a single item.
		default:
			return InventoryAction.UNKNOWN;
		}
	}

	/** Prints Steve's food, game mode, hand, armour and open inventory. */
	public void status() {
		System.out.println("[status] food " + steve.getFoodLevel() + ", game mode " + steve.getGameMode());
		System.out.println("[status] hand " + steve.getInventory().getItemInMainHand());
		System.out.println("[status] armour " + Arrays.asList(steve.getInventory().getHelmet(), steve.getInventory().getChestplate(),
				steve.getInventory().getLeggings(), steve.getInventory().getBoots()));
		Inventory open = steve.getOpenInventory().getTopInventory();
		System.out.println("[status] open " + open.getTitle() + " " + Arrays.toString(open.getContents()));
	}

	/** That many ticks pass. */
	public void waitTicks(int ticks) {
		for (int i = 0; i < ticks; i++) {
			getScheduler().tick();
		}
	}

	/** Disables the plug-ins. */
	public void stop() {
		getPluginManager().disablePlugins();
		getLogger().info("Stopping server");
	}

	/** Carries out one console line; false once the server stops. */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "":
				break;
			case "hold":
				hold(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1);
				break;
			case "leftclick":
				interact(Action.LEFT_CLICK_AIR);
				break;
			case "rightclick":
				interact(Action.RIGHT_CLICK_AIR);
				break;
			case "click":
				click(Integer.parseInt(words[1]), words.length > 2 ? ClickType.valueOf(words[2].toUpperCase()) : ClickType.LEFT,
						words.length > 3 ? Integer.parseInt(words[3]) : -1);
				break;
			case "close":
				steve.closeInventory();
				break;
			case "status":
				status();
				break;
			case "wait":
				waitTicks(Integer.parseInt(words[1]));
				break;
			case "stop":
				stop();
				return false;
			default:
				command(line.trim());
			}
		} catch (RuntimeException e) {
			System.out.println("Cannot do '" + line + "': " + e);
		}
		return true;
	}

	public static void main(String[] args) throws IOException {
		CraftServer server = new CraftServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!server.handle(line)) {
				return;
			}
		}
		server.stop();
	}
}
