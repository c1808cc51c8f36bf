/*
 * Listens to many Bukkit events and fires a PlayerEquipmentChangeEvent whenever one of them may
 * have changed what a player wears or holds. The events are armor stand use, dispensing, game mode
 * changes, inventory clicks and closes, item breaks, drops and pickups, respawns, right clicks,
 * held-slot changes and hand swaps. Each handler decides which EquipmentSlot values to report from
 * the incoming event and the player's live inventory, then passes them to throwEvent. Most
 * handlers skip cancelled events. throwEvent ignores calls with no slots, so a handler may collect
 * a possibly empty set and call it unconditionally. The listener keeps no state between events.
 */
package com.prilalix.heartofhomie.event.player;

import com.prilalix.heartofhomie.enhanced.EnhancedItemStack;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;

public final class PlayerEquipmentChangeListener implements Listener
{
    /**
     * This function simply filters out the acceptable actions since a lot are not acceptable.
     * @param action the inventory action to check
     */
    public boolean isAcceptableAction(InventoryAction action)
    {
        // Returns true for place, pickup, drop-from-slot, hotbar swap, hotbar move-and-readd and
        // shift-move actions. Every other action, such as SWAP_WITH_CURSOR, COLLECT_TO_CURSOR or
        // CLONE_STACK, yields false, so onInventoryClick adds no hand, off-hand or armor slot for
        // it.
        if (action == InventoryAction.PLACE_ALL ||
            action == InventoryAction.PLACE_SOME ||
            action == InventoryAction.PLACE_ONE)
        {
            return true;
        }
        else if (action == InventoryAction.DROP_ALL_SLOT ||
                action == InventoryAction.DROP_ONE_SLOT)
        {
            return true;
        }
        else if (action == InventoryAction.HOTBAR_MOVE_AND_READD ||
                action == InventoryAction.HOTBAR_SWAP)
        {
            return true;
        }
        else if (action == InventoryAction.PICKUP_ALL ||
                action == InventoryAction.PICKUP_ONE)
        {
            return true;
        }
        else if (action == InventoryAction.MOVE_TO_OTHER_INVENTORY)
        {
            return true;
        }
        
        return false;
    }
    
    @EventHandler
    public void onArmorStandManipulate(PlayerArmorStandManipulateEvent event)
    {
        if (event.isCancelled())
        {
            return;
        }
        
        Player player = event.getPlayer();
        ItemStack armorstandItem = event.getArmorStandItem();
        ItemStack playerItem = event.getPlayerItem();
        
        // The player's hand side of the exchange can change whenever either item is non-empty, so
        // HAND alone is reported. An exchange between two empty sides fires nothing.
        if ((armorstandItem != null && armorstandItem.getType() != Material.AIR) ||
            (playerItem != null && playerItem.getType() != Material.AIR))
        {
            // Throw event for hand only
            throwEvent(player, EquipmentSlot.HAND);
        }
    }
    
    @EventHandler
    public void onDispenserFire(BlockDispenseEvent event)
    {
        if (event.isCancelled())
        {
            return;
        }
        
        // Here we want to get the block "entered" by the itemstack and find the block/nearby
        // entity face, more specifically we want get the block/entity at the location it will
        // travel to be sure to know if the equipping happened/will happen.
        Block block = event.getBlock();
        // Reads the dispenser's facing from the legacy MaterialData, so the target is the block
        // directly in front; for example, a dispenser facing NORTH targets the block one step
        // north of it.
        Dispenser dispenser = (Dispenser) block.getState().getData();
        BlockFace face = dispenser.getFacing();
        Block target = block.getRelative(face);
        EnhancedItemStack item = new EnhancedItemStack(event.getItem());
        
        if (item == null || item.getType() == Material.AIR)
        {
            return;
        }
        
        // Checks every player within one block on each axis of the target block's location. The
        // first player with an empty slot matching the item's kind gets the event and the method
        // returns, so at most one event fires per dispense.
        for(Entity entity : target.getWorld().getNearbyEntities(target.getLocation(), 1, 1, 1))
        {
            if (entity instanceof Player)
            {
                Player player = (Player) entity;
                ItemStack equipped = player.getInventory().getHelmet();
                
                // Checks run in head, chest, legs, feet, off-hand order, and a kind is reported
                // only when that slot is currently empty. A helmet dispensed at a player who
                // already wears one therefore falls through the remaining checks without firing.
                if (item.isHelmet() && (equipped == null || equipped.getType() == Material.AIR))
                {
                    throwEvent(player, EquipmentSlot.HEAD);
                    return;
                }
                
                equipped = player.getInventory().getChestplate();
                
                if (item.isChestplate() && (equipped == null || equipped.getType() == Material.AIR))
                {
                    throwEvent(player, EquipmentSlot.CHEST);
                    return;
                }
                
                equipped = player.getInventory().getLeggings();
                
                if (item.isLeggings() && (equipped == null || equipped.getType() == Material.AIR))
                {
                    throwEvent(player, EquipmentSlot.LEGS);
                    return;
                }
                
                equipped = player.getInventory().getBoots();
                
                if (item.isBoots() && (equipped == null || equipped.getType() == Material.AIR))
                {
                    throwEvent(player, EquipmentSlot.FEET);
                    return;
                }
                
                equipped = player.getInventory().getItemInOffHand();
                
                if (item.isOffhand() && (equipped == null || equipped.getType() == Material.AIR))
                {
                    throwEvent(player, EquipmentSlot.OFF_HAND);
                    return;
                }
            }
        }
    }
    
    @EventHandler
    public void onGameModeChange(PlayerGameModeChangeEvent event)
    {
        if (event.isCancelled())
        {
            return;
        }
        
        // Switching to creative or spectator reports nothing. Any other new mode reports every
        // EquipmentSlot value so that listeners recheck the whole loadout.
        if (event.getNewGameMode() == GameMode.CREATIVE || event.getNewGameMode() == GameMode.SPECTATOR)
        {
            return;
        }
        else
        {
            throwEvent(event.getPlayer(), EquipmentSlot.values());
        }
    }
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event)
    {
        if (event.isCancelled())
        {
            return;
        }
        
        Player player = (Player) event.getWhoClicked();
        InventoryAction action = event.getAction();
        
        InventoryType.SlotType slot = event.getSlotType();
        int index = event.getSlot();
        // This is the held hotbar index, 0-8, and it is compared below against the raw clicked
        // slot index.
        int hand = player.getInventory().getHeldItemSlot();
        // A set is used so that a slot added by several checks below is reported only once. It may
        // stay empty, in which case throwEvent fires nothing.
        HashSet<EquipmentSlot> slots = new HashSet<>();
        ItemStack item = event.getCurrentItem();
        
        // No action, presumably not used to equip anything
        if (action == InventoryAction.NOTHING)
        {
            return;
        }
        
        // Spectator is like ghost mode, can't interact
        if (player.getGameMode() == GameMode.SPECTATOR)
        {
            return;
        }
        
        // Creative clicks are not handled here; onInventoryClose instead rechecks every slot when
        // a creative player closes an inventory.
        if (player.getGameMode() == GameMode.CREATIVE)
        {
            return;
        }
        
        // Main hand: the clicked slot is the held hotbar slot in the player's own inventory. For
        // example, with held slot 2, a PLACE_ALL on player slot 2 adds HAND.
        if (index == hand && event.getClickedInventory().getType() == InventoryType.PLAYER)
        {
            // Index is hand slot and action is acceptable
            if (isAcceptableAction(action))
            {
                slots.add(EquipmentSlot.HAND);
            }
        }
        
        // The indices below are player-inventory indices: 40 is the off-hand slot, and 36 to 39
        // are the armor slots from feet to head.
        if (player.getInventory().getType() == InventoryType.PLAYER)
        {
            if (slot == InventoryType.SlotType.QUICKBAR)
            {
                if (index == 40)
                {
                    if (isAcceptableAction(action))
                    {
                        slots.add(EquipmentSlot.OFF_HAND);
                    }
                }
            }
            else if (slot == InventoryType.SlotType.ARMOR && isAcceptableAction(action))
            {
                // Maps the raw armor index to its slot; for example, a PICKUP_ALL on index 39
                // reports HEAD. Any other index adds nothing.
                switch (event.getSlot())
                {
                    case 39:
                        slots.add(EquipmentSlot.HEAD);
                        break;
                        
                    case 38:
                        slots.add(EquipmentSlot.CHEST);
                        break;
                        
                    case 37:
                        slots.add(EquipmentSlot.LEGS);
                        break;
                        
                    case 36:
                        slots.add(EquipmentSlot.FEET);
                        break;
                        
                    default:
                }
            }
        }
        
        // Number key pressed for the currently held hotbar slot
        if (event.getHotbarButton() == player.getInventory().getHeldItemSlot())
        {
            slots.add(EquipmentSlot.HAND);
        }
        
        // Shift-click: predicts where the moved stack lands and reports a slot only when it lands
        // in an empty armor slot or in the held hotbar slot.
        if (action == InventoryAction.MOVE_TO_OTHER_INVENTORY)
        {
            // From the player's own inventory, an armor kind is reported only when its armor slot
            // is empty and the open view is the player's own crafting view. The checks run head to
            // feet, so only the first matching kind is tested.
            if (event.getClickedInventory().getType() == InventoryType.PLAYER && item != null)
            {
                // Shift-click cases for equipables
                EnhancedItemStack currentItem = new EnhancedItemStack(item);
                
                if (currentItem.isHelmet() &&
                    (player.getInventory().getHelmet() == null ||
                    player.getInventory().getHelmet().getType() == Material.AIR))
                {
                    if (event.getInventory().getType() == InventoryType.CRAFTING)
                    {
                        slots.add(EquipmentSlot.HEAD);
                    }
                }
                else if (currentItem.isChestplate() &&
                        (player.getInventory().getChestplate() == null ||
                        player.getInventory().getChestplate().getType() == Material.AIR))
                {
                    if (event.getInventory().getType() == InventoryType.CRAFTING)
                    {
                        slots.add(EquipmentSlot.CHEST);
                    }
                }
                else if (currentItem.isLeggings() &&
                        (player.getInventory().getLeggings() == null ||
                        player.getInventory().getLeggings().getType() == Material.AIR))
                {
                    if (event.getInventory().getType() == InventoryType.CRAFTING)
                    {
                        slots.add(EquipmentSlot.LEGS);
                    }
                }
                else if (currentItem.isBoots() &&
                        (player.getInventory().getBoots() == null ||
                        player.getInventory().getBoots().getType() == Material.AIR))
                {
                    if (event.getInventory().getType() == InventoryType.CRAFTING)
                    {
                        slots.add(EquipmentSlot.FEET);
                    }
                }
                else
                {
                    // Here we have a non equipable item example a pick, we
                    // want to test if we put into fists where there is no
                    // previous item in slot
                    for (int i = 0; i < 9; i++)
                    {
                        item = player.getInventory().getItem(i);
                        
                        if (item == null || item.getType() == Material.AIR)
                        {
                            if (i == player.getInventory().getHeldItemSlot())
                            {
                                slots.add(EquipmentSlot.HAND);
                            }
                            
                            break;
                        }
                    }
                }
            }
            else if (event.getClickedInventory().getType() == InventoryType.ANVIL ||
                    event.getClickedInventory().getType() == InventoryType.FURNACE ||
                    event.getClickedInventory().getType() == InventoryType.WORKBENCH)
            {
                // From an anvil, furnace or workbench, only container slots 0-8 count. The same
                // first-empty-hotbar scan from slot 0 then decides whether HAND is reported.
                if (index >= 0 && index <= 8)
                {
                    for (int i = 0; i < 9; i++)
                    {
                        item = player.getInventory().getItem(i);
                        
                        if (item == null || item.getType() == Material.AIR)
                        {
                            if (i == player.getInventory().getHeldItemSlot())
                            {
                                slots.add(EquipmentSlot.HAND);
                            }
                            
                            break;
                        }
                    }
                }
            }
            else
            {
                // From this point shift-clicking will only do something if it
                // is from the hotbar
                if (index >= 0 && index <= 8)
                {
                    // Scans the hotbar from slot 8 down to 0, so the highest empty hotbar slot
                    // decides. For example, with slots 7 and 8 empty, holding slot 8 reports HAND,
                    // while holding slot 7 reports nothing.
                    for (int i = 8; i >= 0; i--)
                    {
                        item = player.getInventory().getItem(i);
                        
                        if (item == null || item.getType() == Material.AIR)
                        {
                            if (i == player.getInventory().getHeldItemSlot())
                            {
                                slots.add(EquipmentSlot.HAND);
                            }
                            
                            break;
                        }
                    }
                }
            }
        }
        
        // Fires once with every collected slot in no particular order; an empty array is dropped
        // by throwEvent.
        throwEvent(player, slots.toArray(new EquipmentSlot[slots.size()]));
    }
    
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event)
    {
        Player player = (Player) event.getPlayer();
        
        // Only creative players are handled here
        if (player.getGameMode() != GameMode.CREATIVE)
        {
            return;
        }
        
        // Throw all slots since equipment may have changed slots and we
        // should recheck all slots
        throwEvent(player, EquipmentSlot.values());
    }
    
    @EventHandler
    public void onItemBreak(PlayerItemBreakEvent event)
    {
        Player player = event.getPlayer();
        // The broken stack is classified by kind. An armor kind reports its slot only if that slot
        // is now empty, and the first match returns.
        EnhancedItemStack item = new EnhancedItemStack(event.getBrokenItem());
        
        if (item.isHelmet() &&
            (player.getInventory().getHelmet() == null || player.getInventory().getHelmet().getType() == Material.AIR))
        {
            throwEvent(player, EquipmentSlot.HEAD);
            return;
        }
        
        if (item.isChestplate() &&
            (player.getInventory().getChestplate() == null || player.getInventory().getChestplate().getType() == Material.AIR))
        {
            throwEvent(player, EquipmentSlot.CHEST);
            return;
        }
        
        if (item.isLeggings() &&
            (player.getInventory().getLeggings() == null || player.getInventory().getLeggings().getType() == Material.AIR))
        {
            throwEvent(player, EquipmentSlot.LEGS);
            return;
        }
        
        if (item.isBoots() &&
            (player.getInventory().getBoots() == null || player.getInventory().getBoots().getType() == Material.AIR))
        {
            throwEvent(player, EquipmentSlot.FEET);
            return;
        }
        
        // Reached for non-armor items, and for armor whose slot is still filled. Each hand is
        // checked on its own, so if both are empty, two separate single-slot events fire, HAND
        // first.
        if (player.getInventory().getItemInMainHand() == null ||
            player.getInventory().getItemInMainHand().getType() == Material.AIR)
        {
            throwEvent(player, EquipmentSlot.HAND);
        }
        
        if (player.getInventory().getItemInOffHand() == null ||
            player.getInventory().getItemInOffHand().getType() == Material.AIR)
        {
            throwEvent(player, EquipmentSlot.OFF_HAND);
        }
    }
    
    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event)
    {
        if (event.isCancelled())
        {
            return;
        }
        
        Player player = event.getPlayer();
        // Only fire when nothing is left in the main hand
        if (player.getInventory().getItemInMainHand().getAmount() > 0)
        {
            return;
        }
        else
        {
            // Reports HAND only once the main-hand stack has an amount of 0 after the drop.
            throwEvent(player, EquipmentSlot.HAND);
        }
    }
    
    @EventHandler
    public void onItemPickup(PlayerPickupItemEvent event)
    {
        if (event.isCancelled())
        {
            return;
        }
        
        Player player = event.getPlayer();
        
        // A picked-up item fills the first empty hotbar slot from 0, so HAND is reported only when
        // that first empty slot is the held one. The scan stops at the first empty slot whether or
        // not it is held.
        for (int i = 0; i < 9; i++)
        {
            ItemStack item = player.getInventory().getItem(i);
            
            if (item == null || item.getType() == Material.AIR)
            {
                if (i == player.getInventory().getHeldItemSlot())
                {
                    throwEvent(player, EquipmentSlot.HAND);
                }
                
                break;
            }
        }
    }
    
    @EventHandler
    public void onRespawn(PlayerRespawnEvent event)
    {
        Player player = event.getPlayer();
        // Respawn reports every slot whatever the game mode, whether or not anything changed.
        throwEvent(player, EquipmentSlot.values());
    }
    
    @EventHandler
    public void onRightClickEquip(PlayerInteractEvent event)
    {
        // Cancelled interactions are still examined when the action is RIGHT_CLICK_AIR; any other
        // cancelled action returns here.
        if (event.isCancelled() && event.getAction() != Action.RIGHT_CLICK_AIR)
        {
            return;
        }
        
        // PlayerInteractEvent can fire once per hand, and only the main-hand firing is examined,
        // so a single click is not evaluated twice.
        if (event.getHand() == EquipmentSlot.OFF_HAND)
        {
            return;
        }
        
        if (event.getAction() == Action.PHYSICAL)
        {
            return;
        }
        
        if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)
        {
            return;
        }
        
        Player player = event.getPlayer();
        ItemStack hand = player.getInventory().getItemInMainHand();
        
        // Will fire even if nothing is in hand
        if (hand == null || hand.getType() == Material.AIR)
        {
            return;
        }
        
        // Held armor is reported only if its slot is empty, checked head to feet, and the first
        // match returns. Items that are not armor report nothing.
        EnhancedItemStack item = new EnhancedItemStack(player.getInventory().getItemInMainHand());
        ItemStack target = player.getInventory().getHelmet();
        
        if (item.isHelmet())
        {
            if (target == null || target.getType() == Material.AIR)
            {
                throwEvent(player, EquipmentSlot.HEAD);
                return;
            }
        }
        
        target = player.getInventory().getChestplate();
        
        if (item.isChestplate())
        {
            if (target == null || target.getType() == Material.AIR)
            {
                throwEvent(player, EquipmentSlot.CHEST);
                return;
            }
        }
        
        target = player.getInventory().getLeggings();
        
        if (item.isLeggings())
        {
            if (target == null || target.getType() == Material.AIR)
            {
                throwEvent(player, EquipmentSlot.LEGS);
                return;
            }
        }
        
        target = player.getInventory().getBoots();
        
        if (item.isBoots())
        {
            if (target == null || target.getType() == Material.AIR)
            {
                throwEvent(player, EquipmentSlot.FEET);
                return;
            }
        }
    }
    
    @EventHandler
    public void onToolChange(PlayerItemHeldEvent event)
    {
        if (event.isCancelled())
        {
            return;
        }
        
        Player player = event.getPlayer();
        int newSlot = event.getNewSlot();
        int previousSlot = event.getPreviousSlot();
        // Looks up the items at both hotbar indices. If both are empty, switching between them
        // changes nothing in hand, and no event fires.
        ItemStack newItem = player.getInventory().getItem(newSlot);
        ItemStack previousItem = player.getInventory().getItem(previousSlot);
        
        if ((newItem == null || newItem.getType() == Material.AIR) &&
            (previousItem == null || previousItem.getType() == Material.AIR))
        {
            return;
        }
        
        // Uses the overload that carries both indices so listeners can tell which hotbar slots
        // were involved. For example, scrolling from slot 3 to slot 4 sends newSlot 4,
        // previousSlot 3 and HAND.
        throwEvent(event.getPlayer(), newSlot, previousSlot, EquipmentSlot.HAND);
    }
    
    @EventHandler
    public void onToolSwap(PlayerSwapHandItemsEvent event)
    {
        if (event.isCancelled())
        {
            return;
        }
        
        ItemStack offhand = event.getOffHandItem();
        ItemStack mainhand = event.getMainHandItem();
        
        // Swapping two empty hands is skipped. Otherwise both HAND and OFF_HAND are reported, even
        // when only one of them holds an item.
        if ((offhand == null || offhand.getType() == Material.AIR) &&
            (mainhand == null || mainhand.getType() == Material.AIR))
        {
            return;
        }
        
        throwEvent(event.getPlayer(), EquipmentSlot.HAND, EquipmentSlot.OFF_HAND);
    }
    
    public static void throwEvent(Player player, EquipmentSlot... slots)
    {
        // A null or empty slot array fires nothing. The event built here gets -1 for both hotbar
        // indices, and callEvent runs every registered listener before returning.
        if (slots == null || slots.length == 0)
        {
            return;
        }
        
        Bukkit.getServer().getPluginManager().callEvent(new PlayerEquipmentChangeEvent(player, slots));
    }
    
    public static void throwEvent(Player player, int newSlot, int previousSlot, EquipmentSlot... slots)
    {
        // Same guard as the other overload, but the given hotbar indices are passed into the
        // event.
        if (slots == null || slots.length == 0)
        {
            return;
        }
        
        Bukkit.getServer()
                .getPluginManager()
                .callEvent(new PlayerEquipmentChangeEvent(player, newSlot, previousSlot, slots));
    }
}
