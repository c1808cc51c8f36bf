/*
 * Carries a player equipment-change notification through the Bukkit event system. It holds the
 * player and the affected EquipmentSlot values, plus the new and previous hotbar indices for
 * held-slot changes, which are -1 when the slot-less constructor is used. The static HandlerList
 * is shared by all instances and returned by both getHandlers and getHandlerList, as Bukkit
 * requires for a callable event.
 */
package com.prilalix.heartofhomie.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerEquipmentChangeEvent extends Event
{
    private static final HandlerList handlers = new HandlerList();
    private final int newSlot;
    private final Player player;
    private final int previousSlot;
    /**
     * The varargs array is stored as passed, and getEquipmentSlots returns that same array.
     */
    private final EquipmentSlot[] slots;
    
    public PlayerEquipmentChangeEvent(Player player, EquipmentSlot... slots)
    {
        this.player = player;
        this.slots = slots;
        
        this.newSlot = -1;
        this.previousSlot = -1;
    }
    
    public PlayerEquipmentChangeEvent(Player player, int newSlot, int previousSlot, EquipmentSlot... slots)
    {
        this.player = player;
        this.slots = slots;
        
        this.newSlot = newSlot;
        this.previousSlot = previousSlot;
    }
    
    public EquipmentSlot[] getEquipmentSlots()
    {
        return slots;
    }
    
    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }
    
    public int getNewSlot()
    {
        return newSlot;
    }
    
    public Player getPlayer()
    {
        return player;
    }
    
    public int getPreviousSlot()
    {
        return previousSlot;
    }
    
    public static HandlerList getHandlerList()
    {
        return handlers;
    }
}
