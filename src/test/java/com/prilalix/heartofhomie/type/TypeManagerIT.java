/*
 * Registers, looks up and unregisters types in a TypeManager subclass, checking that names match
 * whatever their case and which registrations are refused.
 */
package com.prilalix.heartofhomie.type;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** A caller's TypeManager registers types by case-insensitive name. */
public class TypeManagerIT {

	/**
	 * Every Gem names itself "Ruby", so the Opal registered later is keyed by the name passed to
	 * register, not by getName.
	 */
	static class Gem implements VisualType {

		public String getDescription() {
			return "A gem";
		}

		public String getName() {
			return "Ruby";
		}

		public ItemStack getIcon() {
			return new ItemStack(Material.DIAMOND);
		}
	}

	static class Gems extends TypeManager {

		final Gem ruby = new Gem();

		public void register() {
			register(ruby.getName(), ruby);
		}

		Type get(String name) {
			return getType(name);
		}
	}

	@Test
	public void registersByNameWhateverTheCase() {
		Gems gems = new Gems();
		gems.register();

		assertTrue(gems.isRegistered("rUBY"));
		assertSame(gems.ruby, gems.get("ruby"));
		// Refused because "ruby" is already taken in another case; a null name or a null type is
		// refused too.
		assertFalse(gems.register("RUBY", new Gem()));
		assertFalse(gems.register(null, new Gem()));
		assertFalse(gems.register("Opal", null));
		assertFalse(gems.isRegistered(" "));
		assertTrue(gems.register("Opal", new Gem()));
		assertTrue(gems.unregister("ruby"));
		assertFalse(gems.unregister("ruby"));
		assertNull(gems.get("Ruby"));
		// unregister() without a name removes all types and returns true only if some were left,
		// so the second call returns false.
		assertTrue(gems.unregister());
		assertFalse(gems.isRegistered("Opal"));
		assertFalse(gems.unregister());
	}
}
