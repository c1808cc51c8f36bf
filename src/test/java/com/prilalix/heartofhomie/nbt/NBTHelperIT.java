/*
 * Sets typed NBT values and attribute modifiers on Bukkit items through NBTHelper and reads them
 * back. Each setter returns an item rather than changing its argument, so the tests reassign the
 * result and chain it into the next call. The untouched sword in the last assertion of
 * typedTagsAreReadBack shows that the original stays untagged. Reading an item with no tag, or a
 * key that is absent, gives empty values instead of failing.
 */
package com.prilalix.heartofhomie.nbt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilalix.heartofhomie.StandIn;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NBTTagList;

/** NBT tags and attribute modifiers on items, through the server's classes. */
public class NBTHelperIT extends StandIn {

	@Before
	public void initialize() throws ClassNotFoundException {
		// Runs before every test; the ClassNotFoundException it may throw shows that it looks
		// classes up by name.
		NBTHelper.initializeReflectionUtil();
	}

	@Test
	public void typedTagsAreReadBack() {
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		NBTTagCompound nested = new NBTTagCompound();
		nested.setString("owner", "Steve");

		ItemStack item = NBTHelper.setString(sword, "string", "text");
		item = NBTHelper.setInt(item, "int", 7);
		item = NBTHelper.setDouble(item, "double", 1.5);
		item = NBTHelper.setFloat(item, "float", 2.5f);
		// 9000000000 is beyond the int range, so this checks that the value is kept as a long.
		item = NBTHelper.setLong(item, "long", 9000000000L);
		item = NBTHelper.setShort(item, "short", (short) 3);
		item = NBTHelper.setByte(item, "byte", (byte) 4);
		item = NBTHelper.setBoolean(item, "boolean", true);
		item = NBTHelper.setByteArray(item, "bytes", new byte[] { 1, 2 });
		item = NBTHelper.setIntArray(item, "ints", new int[] { 3, 4 });
		item = NBTHelper.set(item, "tag", nested);
		item = NBTHelper.setName(item, "Excalibur");

		assertEquals("text", NBTHelper.getString(item, "string"));
		assertEquals(7, NBTHelper.getInt(item, "int"));
		assertEquals(1.5, NBTHelper.getDouble(item, "double"), 0);
		assertEquals(2.5f, NBTHelper.getFloat(item, "float"), 0);
		assertEquals(9000000000L, NBTHelper.getLong(item, "long"));
		assertEquals(3, NBTHelper.getShort(item, "short"));
		assertEquals(4, NBTHelper.getByte(item, "byte"));
		assertTrue(NBTHelper.getBoolean(item, "boolean"));
		assertArrayEquals(new byte[] { 1, 2 }, NBTHelper.getByteArray(item, "bytes"));
		assertArrayEquals(new int[] { 3, 4 }, NBTHelper.getIntArray(item, "ints"));
		// get returns the nested compound itself, which is cast here to read its own key.
		assertEquals("Steve", ((NBTTagCompound) NBTHelper.get(item, "tag")).getString("owner"));
		assertEquals("Excalibur", NBTHelper.getName(item));
		assertEquals(Material.DIAMOND_SWORD, item.getType());
		assertEquals("", NBTHelper.getString(sword, "string"));
	}

	@Test
	public void untaggedAndAbsentReadAsEmpty() {
		ItemStack plain = new ItemStack(Material.STICK);
		ItemStack tagged = NBTHelper.setInt(plain, "int", 1);

		assertEquals(0, NBTHelper.getInt(plain, "int"));
		// An item without a tag reports its name as the string "null", not as a null reference.
		assertEquals("null", NBTHelper.getName(plain));
		assertNull(NBTHelper.get(plain, "int"));
		// On a tagged item, a key that was never set still reads as 0, "", false or an empty
		// array.
		assertEquals(0, NBTHelper.getLong(tagged, "absent"));
		assertEquals("", NBTHelper.getString(tagged, "absent"));
		assertFalse(NBTHelper.getBoolean(tagged, "absent"));
		assertEquals(0, NBTHelper.getIntArray(tagged, "absent").length);
	}

	@Test
	public void attributeModifiersAreAddedInTurn() {
		// Each setter appends one compound to the AttributeModifiers list in call order, so index
		// i matches names[i] below.
		ItemStack item = NBTHelper.setArmor(new ItemStack(Material.IRON_CHESTPLATE), 5, "chest");
		item = NBTHelper.setArmorToughness(item, 2, "chest");
		item = NBTHelper.setAttackDamage(item, 3.5, "mainhand");
		item = NBTHelper.setAttackSpeed(item, 1.2, "mainhand");
		item = NBTHelper.setKnockbackResistance(item, 0.5, "chest");
		item = NBTHelper.setMovementSpeed(item, 0.1, "feet");
		item = NBTHelper.setMaxHealth(item, 4, "head");

		NBTTagList modifiers = (NBTTagList) NBTHelper.get(item, "AttributeModifiers");
		assertEquals(7, modifiers.size());
		String[] names = { "generic.armor", "generic.armorToughness", "generic.attackDamage", "generic.attackSpeed",
				"generic.knockbackResistance", "generic.movementSpeed", "generic.maxHealth" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], modifiers.get(i).getString("AttributeName"));
			assertEquals(names[i], modifiers.get(i).getString("Name"));
			// Every modifier gets operation 0, whatever attribute it is for.
			assertEquals(0, modifiers.get(i).getInt("Operation"));
		}
		// The armor amount of 5 reads back as an int and 3.5 as a double, and the slot string is
		// stored as given, e.g. "feet" for the movement speed at index 5.
		assertEquals(5, modifiers.get(0).getInt("Amount"));
		assertEquals(3.5, modifiers.get(2).getDouble("Amount"), 0);
		assertEquals("feet", modifiers.get(5).getString("Slot"));
	}
}
