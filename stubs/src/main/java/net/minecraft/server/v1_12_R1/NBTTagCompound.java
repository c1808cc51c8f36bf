// Stand-in for the Minecraft 1.12.2 server (net.minecraft.server), written from HeartOfHomie's reflective calls; not part of the plug-in.
package net.minecraft.server.v1_12_R1;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Named tags: numbers, strings, arrays and other tags. A key that is absent, or of another type, reads as 0, "" or false. */
public class NBTTagCompound extends NBTBase {

	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public void set(String key, NBTBase value) {
		map.put(key, value);
	}

	/**
	 * Returns the stored Java value itself (a String, a boxed number, an array or a tag), unlike
	 * the server's compound, whose get returns an NBTBase tag.
	 */
	public Object get(String key) {
		return map.get(key);
	}

	public void setString(String key, String value) {
		map.put(key, value);
	}

	public void setDouble(String key, double value) {
		map.put(key, value);
	}

	public void setByte(String key, byte value) {
		map.put(key, value);
	}

	public void setByteArray(String key, byte[] value) {
		map.put(key, value);
	}

	public void setInt(String key, int value) {
		map.put(key, value);
	}

	public void setIntArray(String key, int[] value) {
		map.put(key, value);
	}

	public void setFloat(String key, float value) {
		map.put(key, value);
	}

	public void setShort(String key, short value) {
		map.put(key, value);
	}

	public void setLong(String key, long value) {
		map.put(key, value);
	}

	public void setBoolean(String key, boolean value) {
		setByte(key, (byte) (value ? 1 : 0));
	}

	public String getString(String key) {
		return map.get(key) instanceof String ? (String) map.get(key) : "";
	}

	public double getDouble(String key) {
		return number(key).doubleValue();
	}

	public byte getByte(String key) {
		return number(key).byteValue();
	}

	public byte[] getByteArray(String key) {
		return map.get(key) instanceof byte[] ? (byte[]) map.get(key) : new byte[0];
	}

	public int getInt(String key) {
		return number(key).intValue();
	}

	public int[] getIntArray(String key) {
		return map.get(key) instanceof int[] ? (int[]) map.get(key) : new int[0];
	}

	public float getFloat(String key) {
		return number(key).floatValue();
	}

	public short getShort(String key) {
		return number(key).shortValue();
	}

	public long getLong(String key) {
		return number(key).longValue();
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	private Number number(String key) {
		return map.get(key) instanceof Number ? (Number) map.get(key) : 0;
	}

	@Override
	public NBTTagCompound clone() {
		NBTTagCompound clone = new NBTTagCompound();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof NBTBase) {
				value = ((NBTBase) value).clone();
			} else if (value instanceof byte[]) {
				value = ((byte[]) value).clone();
			} else if (value instanceof int[]) {
				value = ((int[]) value).clone();
			}
			clone.map.put(entry.getKey(), value);
		}
		return clone;
	}

	@Override
	public String toString() {
		// Writes key=value pairs separated by ", ", unlike the server's, which writes key:value
		// pairs with type suffixes such as 1b.
		StringBuilder text = new StringBuilder("{");
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			text.append(text.length() > 1 ? ", " : "").append(entry.getKey()).append('=').append(value instanceof byte[]
					? Arrays.toString((byte[]) value) : value instanceof int[] ? Arrays.toString((int[]) value) : value);
		}
		return text.append('}').toString();
	}
}
