/*
 * Reads and writes typed values in the NBT tag compound of Bukkit item stacks by calling
 * server-internal classes through reflection instead of compiling against them.
 * initializeReflectionUtil must run first. It resolves the internal item stack, compound, list and
 * base classes plus CraftItemStack, and caches every needed constructor and method in static
 * fields that all other methods share. Each getter converts the Bukkit stack through asNMSCopy,
 * reads its tag compound and returns the stored value or a fallback. Each setter does the same
 * conversion, creates or reuses the compound, writes a value or appends an attribute modifier, and
 * returns a new Bukkit stack built by asBukkitCopy.
 */
package com.prilalix.heartofhomie.nbt;

import com.prilalix.heartofhomie.util.ReflectionUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

/**
 * Has only static members and static state, so every caller in the process shares one set of
 * cached reflection handles; nothing here creates an instance.
 */
public class NBTHelper {
	
	/**
	 * Internal item stack, compound, base and list classes resolved by initializeReflectionUtil;
	 * class_compound is also used directly by the attribute setters to build each modifier
	 * compound.
	 */
	private static Class<?> class_nmsStack = null;
	private static Class<?> class_compound = null;
	private static Class<?> class_base = null;
	private static Class<?> class_list = null;
	
	/**
	 * CraftItemStack, whose asNMSCopy and asBukkitCopy methods are looked up to convert between
	 * Bukkit and internal stacks.
	 */
	private static Class<?> class_craftItemStack = null;
	
	/**
	 * No-argument constructors used for an empty compound when a stack has no tag yet, and for an
	 * empty list when there is no AttributeModifiers entry.
	 */
	private static Constructor<?> constructor_compound = null;
	private static Constructor<?> constructor_list = null;
	
	/**
	 * Handles on the internal stack for testing, replacing and reading its root tag compound.
	 */
	private static Method method_nmsStackHasTag = null;
	private static Method method_nmsStackSetTag = null;
	private static Method method_nmsStackGetTag = null;
	
	/**
	 * Compound writers, each taking the key String and a value of the matching type;
	 * method_compoundSetTag takes any tag base object and serves both set and storing the modifier
	 * list.
	 */
	private static Method method_compoundSetTag = null;
	private static Method method_compoundSetString = null;
	private static Method method_compoundSetDouble = null;
	private static Method method_compoundSetByte = null;
	private static Method method_compoundSetByteArray = null;
	private static Method method_compoundSetInt = null;
	private static Method method_compoundSetIntArray = null;
	private static Method method_compoundSetFloat = null;
	private static Method method_compoundSetShort = null;
	private static Method method_compoundSetLong = null;
	private static Method method_compoundSetBoolean = null;
	
	/**
	 * Compound readers taking only the key; method_compoundGetTag returns the raw tag element,
	 * which the attribute setters compare against null to decide whether to start a new list.
	 */
	private static Method method_compoundGetTag = null;
	private static Method method_compoundGetString = null;
	private static Method method_compoundGetDouble = null;
	private static Method method_compoundGetByte = null;
	private static Method method_compoundGetByteArray = null;
	private static Method method_compoundGetInt = null;
	private static Method method_compoundGetIntArray = null;
	private static Method method_compoundGetFloat = null;
	private static Method method_compoundGetShort = null;
	private static Method method_compoundGetLong = null;
	private static Method method_compoundGetBoolean = null;
	
	/**
	 * Appends a tag base element to a tag list; used to add each new attribute modifier compound.
	 */
	private static Method method_listAdd = null;
	
	/**
	 * Conversions from a Bukkit ItemStack to the internal stack and back; every public method
	 * starts with the first and every setter ends with the second.
	 */
	private static Method method_asNMSCopy = null;
	private static Method method_asBukkitCopy = null;
	
	/**
	 * Shared source for the two random id parts written into each attribute modifier.
	 */
	private static Random random = new Random();
	
	/**
	 * Returns the raw tag element stored under name, so the caller gets the internal tag object
	 * rather than an unwrapped Java value. It returns null when the stack converts to null, when
	 * it has no tag, when the lookup yields null, or when any reflective call fails.
	 */
	public static Object get(ItemStack itemStack, String name) {
		Object got = null;
		try {
			// The receiver is null, which Method.invoke accepts only for a static method; the
			// Bukkit stack is only passed as the argument here.
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			// Guard for a stack that the conversion maps to null; the getters check this, but the
			// setters do not.
			if (nmsStack == null) {
				return null;
			}
			// Checked before getTag so that a stack without a compound takes the early exit
			// instead of handing a missing tag to the compound reader.
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return null;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			// Whatever the compound lookup returns for name is passed back unchanged.
			got = method_compoundGetTag.invoke(tag, name);
		
		} catch (Exception e) {
			// Every failure ends here and got keeps its initial null. That includes the
			// NullPointerException thrown when initializeReflectionUtil was never called and the
			// Method fields are still null.
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Returns false for a null conversion, a stack without a tag, or any failure; otherwise it
	 * returns the compound's boolean reading for name.
	 */
	public static boolean getBoolean(ItemStack itemStack, String name) {
		boolean got = false;
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return false;
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return false;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			// The reflective result is an Object, so this cast unboxes a Boolean; any other type
			// raises ClassCastException, which the catch turns into the false default.
			got = (boolean)method_compoundGetBoolean.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Same flow as getBoolean, with 0 as the fallback for no stack, no tag or a failed call.
	 */
	public static byte getByte(ItemStack itemStack, String name) {
		byte got = 0;
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return 0;
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return 0;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			// Unboxes through Byte, so only a boxed Byte result passes; anything else falls to the
			// catch and returns 0.
			got = (Byte)method_compoundGetByte.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * The fallback is a fresh zero-length array rather than null, so callers can read its length
	 * on every early exit without a null check.
	 */
	public static byte[] getByteArray(ItemStack itemStack, String name) {
		// If the invoke succeeds but the cast fails, got is never reassigned and this empty array
		// is returned.
		byte[] got = new byte[0];
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return got;
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return got;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			// This method makes no copy of the array the compound returns.
			got = (byte[])method_compoundGetByteArray.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Returns the double stored under name, or 0.0 when there is no stack, no tag or a reflective
	 * failure.
	 */
	public static double getDouble(ItemStack itemStack, String name) {
		double got = 0;
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return 0;
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return 0;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			// Unboxes a Double; a Float or Integer result would not widen here but would raise
			// ClassCastException, which is caught and gives 0.0.
			got = (Double)method_compoundGetDouble.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Returns the float under name, with 0.0f as the fallback on every early exit or failure.
	 */
	public static float getFloat(ItemStack itemStack, String name) {
		float got = 0;
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return 0;
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return 0;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			// As in getDouble, only an exact Float result passes this cast.
			got = (Float)method_compoundGetFloat.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Returns the int under name, defaulting to 0 on no stack, no tag or failure.
	 */
	public static int getInt(ItemStack itemStack, String name) {
		int got = 0;
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return 0;
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return 0;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			// The (int) cast on an Object is a cast to Integer followed by unboxing, so a null
			// result throws NullPointerException, which the catch also absorbs.
			got = (int)method_compoundGetInt.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Returns the int array under name, or a new zero-length array on any early exit or failure,
	 * mirroring getByteArray.
	 */
	public static int[] getIntArray(ItemStack itemStack, String name) {
		int[] got = new int[0];
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return got;
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return got;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			got = (int[])method_compoundGetIntArray.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Returns the long under name, with 0 as the fallback on no stack, no tag or failure.
	 */
	public static long getLong(ItemStack itemStack, String name) {
		long got = 0;
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return 0;
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return 0;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			// Only a boxed Long passes; an Integer result is a ClassCastException, caught and
			// returned as 0.
			got = (Long)method_compoundGetLong.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Reads the fixed key enhancedItem, the one setName writes, so it takes no key parameter. The
	 * fallback is the four-letter string "null", not a null reference, so a caller testing for a
	 * missing value must compare against that string.
	 */
	public static String getName(ItemStack itemStack) {
		// Also returned unchanged when a reflective call or the String cast fails.
		String name = "null";
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return "null";
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return "null";
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			name = (String)method_compoundGetString.invoke(tag, "enhancedItem");
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}
	
	/**
	 * Returns the short under name, or 0 on any early exit or failure; the Short cast admits only
	 * a boxed Short.
	 */
	public static short getShort(ItemStack itemStack, String name) {
		short got = 0;
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return 0;
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return 0;
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			got = (Short)method_compoundGetShort.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Returns the string under name, with an empty string as the fallback on no stack, no tag or
	 * failure, unlike the "null" string that getName returns.
	 */
	public static String getString(ItemStack itemStack, String name) {
		String got = "";
		try {
			Object nmsStack = method_asNMSCopy.invoke(null, itemStack);
			if (nmsStack == null) {
				return "";
			}
			boolean hasTag = (boolean)method_nmsStackHasTag.invoke(nmsStack);
			
			if (!hasTag) {
				return "";
			}
			
			Object tag = method_nmsStackGetTag.invoke(nmsStack);
			
			got = (String)method_compoundGetString.invoke(tag, name);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return got;
	}
	
	/**
	 * Must run once before any getter or setter, since every one of them dereferences the fields
	 * set here. Both kinds of lookup failure are rethrown as ClassNotFoundException, so a caller
	 * handles one checked type. If class resolution fails, no Method field is assigned. If a
	 * method lookup fails partway, the fields resolved before it stay set and the rest stay null.
	 */
	public static void initializeReflectionUtil() throws ClassNotFoundException {
		// Logs before any lookup, so the start of initialization is recorded even when it then
		// throws.
		Bukkit.getLogger().info("Initializing ReflectionUtil");
		try {
			// class_compound and class_base must be resolved before the lookups in the next block,
			// which pass them as parameter types.
			class_nmsStack = ReflectionUtil.getNMSClass("ItemStack");
			class_compound = ReflectionUtil.getNMSClass("NBTTagCompound");
			class_base = ReflectionUtil.getNMSClass("NBTBase");
			class_list = ReflectionUtil.getNMSClass("NBTTagList");
			
			class_craftItemStack = ReflectionUtil.getOBCClass("inventory.CraftItemStack");
		} catch (ClassNotFoundException e) {
			throw new ClassNotFoundException("Attempted to load a class that does not exist. Is safety mode off?");
		}
		
		try {
			// getConstructor finds only public constructors, so the list and compound classes must
			// have public no-argument constructors.
			constructor_list = class_list.getConstructor();
			constructor_compound = class_compound.getConstructor();
			
			// getMethod matches exact parameter types, so the primitive writers below are looked
			// up with double.class, int.class and so on; a boxed type would not match.
			method_nmsStackHasTag = class_nmsStack.getMethod("hasTag");
			method_nmsStackSetTag = class_nmsStack.getMethod("setTag", class_compound);
			method_nmsStackGetTag = class_nmsStack.getMethod("getTag");
			
			// The parameter is the tag base class, so set and the modifier-list store accept any
			// instance of a subclass of class_base.
			method_compoundSetTag = class_compound.getMethod("set", String.class, class_base);
			method_compoundSetString = class_compound.getMethod("setString", String.class, String.class);
			method_compoundSetDouble = class_compound.getMethod("setDouble", String.class, double.class);
			method_compoundSetByte = class_compound.getMethod("setByte", String.class, byte.class);
			method_compoundSetByteArray = class_compound.getMethod("setByteArray", String.class, byte[].class);
			method_compoundSetInt = class_compound.getMethod("setInt", String.class, int.class);
			method_compoundSetIntArray = class_compound.getMethod("setIntArray", String.class, int[].class);
			method_compoundSetFloat = class_compound.getMethod("setFloat", String.class, float.class);
			method_compoundSetShort = class_compound.getMethod("setShort", String.class, short.class);
			method_compoundSetLong = class_compound.getMethod("setLong", String.class, long.class);
			method_compoundSetBoolean = class_compound.getMethod("setBoolean", String.class, boolean.class);
			
			// Each reader is looked up by a single String parameter; its return type is not
			// checked here, only by the casts in the public getters.
			method_compoundGetTag = class_compound.getMethod("get", String.class);
			method_compoundGetString = class_compound.getMethod("getString", String.class);
			method_compoundGetDouble = class_compound.getMethod("getDouble", String.class);
			method_compoundGetByte = class_compound.getMethod("getByte", String.class);
			method_compoundGetByteArray = class_compound.getMethod("getByteArray", String.class);
			method_compoundGetInt = class_compound.getMethod("getInt", String.class);
			method_compoundGetIntArray = class_compound.getMethod("getIntArray", String.class);
			method_compoundGetFloat = class_compound.getMethod("getFloat", String.class);
			method_compoundGetShort = class_compound.getMethod("getShort", String.class);
			method_compoundGetLong = class_compound.getMethod("getLong", String.class);
			method_compoundGetBoolean = class_compound.getMethod("getBoolean", String.class);
			
			method_listAdd = class_list.getMethod("add", class_base);
			
			// asNMSCopy is looked up with the Bukkit ItemStack type and asBukkitCopy with the
			// internal stack type, the two directions that every public method uses.
			method_asNMSCopy = class_craftItemStack.getMethod("asNMSCopy", ItemStack.class);
			method_asBukkitCopy = class_craftItemStack.getMethod("asBukkitCopy", class_nmsStack);
		} catch (NoSuchMethodException e) {
			// A missing method also becomes a ClassNotFoundException, matching the declared throws
			// clause.
			throw new ClassNotFoundException("Attempted to load a method that does not exist. Is safety mode off?");
		}
		
	}
	
	/**
	 * Stores an arbitrary tag element o under name. o must be an instance of class_base, otherwise
	 * invoke throws IllegalArgumentException, the trace is printed and null is returned. The
	 * passed itemStack is never written; the result is a separate stack, and it is null on any
	 * failure.
	 */
	public static ItemStack set(ItemStack itemStack, String name, Object o) {
		ItemStack is = null;
        try {
            // No null check follows. If the conversion yields null, the hasTag call throws
            // NullPointerException and the method returns null.
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            // A stack without a tag gets a new empty compound attached at once, so the write below
            // and the final setTag act on that same compound.
            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            // Keyed by name; every typed setter below follows this same flow and differs only in
            // the writer invoked at this step.
            method_compoundSetTag.invoke(tag, name, o);
            // Reattaches the compound after writing, which covers both the new branch and the
            // reused branch with one call.
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        // Null unless every step up to and including the Bukkit conversion succeeded.
        return is;
	}
	
	/**
	 * Appends one armor modifier, with an int Amount, for the given slot string to the stack's
	 * AttributeModifiers list, and returns the rebuilt Bukkit stack or null on failure. Each call
	 * adds a new entry with fresh random ids and keeps existing entries, including earlier armor
	 * ones. Calling it twice with 3 therefore leaves two modifiers of 3.
	 */
	public static ItemStack setArmor(ItemStack itemStack, int value, String slot) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            // Reuses an existing modifier list so that attributes added earlier survive; only a
            // null result from this lookup starts a new list.
            Object modifiers = method_compoundGetTag.invoke(tag, "AttributeModifiers");
            if (modifiers == null) {
            	modifiers = constructor_list.newInstance();
            }
            // Each modifier is its own new compound, built with class_compound's no-argument
            // constructor and kept separate from the item's root tag.
            Object modifier = class_compound.newInstance();
            method_compoundSetString.invoke(modifier, "AttributeName", "generic.armor");
            method_compoundSetString.invoke(modifier, "Name", "generic.armor");
            // value is written as an int here, while the attack damage, attack speed, knockback
            // and movement setters write a double Amount.
            method_compoundSetInt.invoke(modifier, "Amount", value);
            // Operation is 0 in every attribute setter in this class.
            method_compoundSetInt.invoke(modifier, "Operation", 0);
            // Both id parts are random ints from the shared generator; their ranges are traced at
            // randomLeast and randomMost.
            method_compoundSetInt.invoke(modifier, "UUIDLeast", randomLeast());
            method_compoundSetInt.invoke(modifier, "UUIDMost", randomMost());
            method_compoundSetString.invoke(modifier, "Slot", slot);
            // The modifier is appended to the end of the list, after any existing entries.
            method_listAdd.invoke(modifiers, modifier);
            // Stores the list under AttributeModifiers. This attaches a newly created list, and
            // rewrites a reused one under the same key.
            method_compoundSetTag.invoke(tag, "AttributeModifiers", modifiers);
            
            // Reattaches the root compound before the conversion back to a Bukkit stack.
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Same flow as setArmor for generic.armorToughness, also with an int parameter, so a
	 * fractional toughness cannot be passed.
	 */
	public static ItemStack setArmorToughness(ItemStack itemStack, int value, String slot) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            Object modifiers = method_compoundGetTag.invoke(tag, "AttributeModifiers");
            if (modifiers == null) {
            	modifiers = constructor_list.newInstance();
            }
            Object modifier = class_compound.newInstance();
            method_compoundSetString.invoke(modifier, "AttributeName", "generic.armorToughness");
            method_compoundSetString.invoke(modifier, "Name", "generic.armorToughness");
            // Amount is stored with the int writer, as in setArmor.
            method_compoundSetInt.invoke(modifier, "Amount", value);
            method_compoundSetInt.invoke(modifier, "Operation", 0);
            method_compoundSetInt.invoke(modifier, "UUIDLeast", randomLeast());
            method_compoundSetInt.invoke(modifier, "UUIDMost", randomMost());
            method_compoundSetString.invoke(modifier, "Slot", slot);
            method_listAdd.invoke(modifiers, modifier);
            method_compoundSetTag.invoke(tag, "AttributeModifiers", modifiers);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Same flow as setArmor for generic.attackDamage, but value is a double and is stored with the
	 * double writer, so 7.5 is kept as 7.5.
	 */
	public static ItemStack setAttackDamage(ItemStack itemStack, double value, String slot) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            Object modifiers = method_compoundGetTag.invoke(tag, "AttributeModifiers");
            if (modifiers == null) {
            	modifiers = constructor_list.newInstance();
            }
            
            Object modifier = class_compound.newInstance();
            
            method_compoundSetString.invoke(modifier, "AttributeName", "generic.attackDamage");
            method_compoundSetString.invoke(modifier, "Name", "generic.attackDamage");
            method_compoundSetDouble.invoke(modifier, "Amount", value);
            method_compoundSetInt.invoke(modifier, "Operation", 0);
            method_compoundSetInt.invoke(modifier, "UUIDLeast", randomLeast());
            method_compoundSetInt.invoke(modifier, "UUIDMost", randomMost());
            method_compoundSetString.invoke(modifier, "Slot", slot);
            method_listAdd.invoke(modifiers, modifier);
            method_compoundSetTag.invoke(tag, "AttributeModifiers", modifiers);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Appends a generic.attackSpeed modifier with a double Amount, following setAttackDamage; the
	 * slot string is stored as given and is not checked.
	 */
	public static ItemStack setAttackSpeed(ItemStack itemStack, double value, String slot) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            Object modifiers = method_compoundGetTag.invoke(tag, "AttributeModifiers");
            if (modifiers == null) {
            	modifiers = constructor_list.newInstance();
            }
            
            Object modifier = class_compound.newInstance();
            
            method_compoundSetString.invoke(modifier, "AttributeName", "generic.attackSpeed");
            method_compoundSetString.invoke(modifier, "Name", "generic.attackSpeed");
            method_compoundSetDouble.invoke(modifier, "Amount", value);
            method_compoundSetInt.invoke(modifier, "Operation", 0);
            method_compoundSetInt.invoke(modifier, "UUIDLeast", randomLeast());
            method_compoundSetInt.invoke(modifier, "UUIDMost", randomMost());
            method_compoundSetString.invoke(modifier, "Slot", slot);
            method_listAdd.invoke(modifiers, modifier);
            method_compoundSetTag.invoke(tag, "AttributeModifiers", modifiers);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes a boolean under name through the compound's setBoolean and returns a rebuilt stack,
	 * or null on failure; pairs with getBoolean.
	 */
	public static ItemStack setBoolean(ItemStack itemStack, String name, boolean value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetBoolean.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes a byte under name; the byte argument is boxed for invoke and matched to the primitive
	 * byte signature cached at initialization.
	 */
	public static ItemStack setByte(ItemStack itemStack, String name, byte value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetByte.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes a byte array under name and pairs with getByteArray. A null value is passed straight
	 * to the compound writer.
	 */
	public static ItemStack setByteArray(ItemStack itemStack, String name, byte[] value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetByteArray.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes a double under name through the compound's setDouble; pairs with getDouble.
	 */
	public static ItemStack setDouble(ItemStack itemStack, String name, double value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetDouble.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes a float under name through the compound's setFloat; pairs with getFloat.
	 */
	public static ItemStack setFloat(ItemStack itemStack, String name, float value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetFloat.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes an int under name; the int argument is boxed for invoke and matched to the int.class
	 * signature cached at initialization.
	 */
	public static ItemStack setInt(ItemStack itemStack, String name, int value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetInt.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes an int array under name; pairs with getIntArray.
	 */
	public static ItemStack setIntArray(ItemStack itemStack, String name, int[] value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetIntArray.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Appends a generic.knockbackResistance modifier with a double Amount for the slot, with the
	 * same list reuse and random ids as setArmor.
	 */
	public static ItemStack setKnockbackResistance(ItemStack itemStack, double value, String slot) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            Object modifiers = method_compoundGetTag.invoke(tag, "AttributeModifiers");
            if (modifiers == null) {
            	modifiers = constructor_list.newInstance();
            }
            Object modifier = class_compound.newInstance();
            method_compoundSetString.invoke(modifier, "AttributeName", "generic.knockbackResistance");
            method_compoundSetString.invoke(modifier, "Name", "generic.knockbackResistance");
            method_compoundSetDouble.invoke(modifier, "Amount", value);
            method_compoundSetInt.invoke(modifier, "Operation", 0);
            method_compoundSetInt.invoke(modifier, "UUIDLeast", randomLeast());
            method_compoundSetInt.invoke(modifier, "UUIDMost", randomMost());
            method_compoundSetString.invoke(modifier, "Slot", slot);
            method_listAdd.invoke(modifiers, modifier);
            method_compoundSetTag.invoke(tag, "AttributeModifiers", modifiers);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes a long under name; pairs with getLong.
	 */
	public static ItemStack setLong(ItemStack itemStack, String name, long value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetLong.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Appends a generic.maxHealth modifier with an int Amount for the slot; like every attribute
	 * setter, it never removes earlier maxHealth entries.
	 */
	public static ItemStack setMaxHealth(ItemStack itemStack, int value, String slot) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            Object modifiers = method_compoundGetTag.invoke(tag, "AttributeModifiers");
            if (modifiers == null) {
            	modifiers = constructor_list.newInstance();
            }
            Object modifier = class_compound.newInstance();
            method_compoundSetString.invoke(modifier, "AttributeName", "generic.maxHealth");
            method_compoundSetString.invoke(modifier, "Name", "generic.maxHealth");
            method_compoundSetInt.invoke(modifier, "Amount", value);
            method_compoundSetInt.invoke(modifier, "Operation", 0);
            method_compoundSetInt.invoke(modifier, "UUIDLeast", randomLeast());
            method_compoundSetInt.invoke(modifier, "UUIDMost", randomMost());
            method_compoundSetString.invoke(modifier, "Slot", slot);
            method_listAdd.invoke(modifiers, modifier);
            method_compoundSetTag.invoke(tag, "AttributeModifiers", modifiers);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Appends a generic.movementSpeed modifier with a double Amount and Operation 0, so 0.1 is
	 * stored as 0.1.
	 */
	public static ItemStack setMovementSpeed(ItemStack itemStack, double value, String slot) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            Object modifiers = method_compoundGetTag.invoke(tag, "AttributeModifiers");
            if (modifiers == null) {
            	modifiers = constructor_list.newInstance();
            }
            Object modifier = class_compound.newInstance();
            method_compoundSetString.invoke(modifier, "AttributeName", "generic.movementSpeed");
            method_compoundSetString.invoke(modifier, "Name", "generic.movementSpeed");
            method_compoundSetDouble.invoke(modifier, "Amount", value);
            method_compoundSetInt.invoke(modifier, "Operation", 0);
            method_compoundSetInt.invoke(modifier, "UUIDLeast", randomLeast());
            method_compoundSetInt.invoke(modifier, "UUIDMost", randomMost());
            method_compoundSetString.invoke(modifier, "Slot", slot);
            method_listAdd.invoke(modifiers, modifier);
            method_compoundSetTag.invoke(tag, "AttributeModifiers", modifiers);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes name under the fixed key enhancedItem, the key that getName reads. The String
	 * parameter here is the value, not the key.
	 */
	public static ItemStack setName(ItemStack itemStack, String name) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetString.invoke(tag, "enhancedItem", name);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes a short under name; pairs with getShort.
	 */
	public static ItemStack setShort(ItemStack itemStack, String name, short value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetShort.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Writes a String value under the key name; pairs with getString.
	 */
	public static ItemStack setString(ItemStack itemStack, String name, String value) {
		ItemStack is = null;
        try {
            Object nmsStack = method_asNMSCopy.invoke(null, itemStack);

           boolean hasTag = (boolean) method_nmsStackHasTag.invoke(nmsStack);

           Object tag;

            if(!hasTag){
                tag = constructor_compound.newInstance();
                method_nmsStackSetTag.invoke(nmsStack, tag);
            }else{
                tag = method_nmsStackGetTag.invoke(nmsStack);
            }
            
            
            
            method_compoundSetString.invoke(tag, name, value);
            
            method_nmsStackSetTag.invoke(nmsStack, tag);
            is = (ItemStack) method_asBukkitCopy.invoke(nmsStack, nmsStack);
            
            
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        return is;
	}
	
	/**
	 * Returns an int from 0 to 999998 inclusive, since nextInt(999999) excludes its bound; it is
	 * written as each modifier's UUIDLeast.
	 */
	private static int randomLeast() {
		return random.nextInt(999999);
	}
	
	/**
	 * Returns an int from 0 to 9998 inclusive for UUIDMost. Together with randomLeast, that gives
	 * 999999 × 9999 = 9,998,990,001 possible pairs.
	 */
	private static int randomMost() {
		return random.nextInt(9999);
	}
}
