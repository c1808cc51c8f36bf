/*
 * Keeps a registry of Type objects keyed by upper-cased name, so lookups ignore case. Subclasses
 * fill it in register(), and entries are added or removed one by one by name and read back through
 * getType.
 */
package com.prilalix.heartofhomie.type;

import java.util.HashMap;

public abstract class TypeManager
{
	protected HashMap<String, Type> types = new HashMap<String, Type>();
	
	public boolean isRegistered(String name)
	{
		// Null or blank names answer false here.
		if (this.types == null || this.types.isEmpty() || name == null || name.trim().isEmpty())
		{
			return false;
		}
		
		return this.types.containsKey(name.toUpperCase());
	}
	
	/**
	 * Subclasses add their own types here, using register(name, type).
	 */
	public abstract void register();
	
	public boolean register(String name, Type type)
	{
		if (name == null)
		{
			return false;
		}
		else if(type == null)
		{
			return false;
		}
		else if (this.isRegistered(name))
		{
			return false;
		}
		
		this.types.put(name.toUpperCase(), type);
		return true;
	}
	
	public boolean unregister()
	{
		if (this.types == null || this.types.isEmpty())
		{
			return false;
		}
		
		this.types.clear();
		return true;
	}
	
	public boolean unregister(String name)
	{
		if (this.types != null && !this.types.isEmpty() && name != null && this.types.containsKey(name.toUpperCase()))
		{
			this.types.remove(name.toUpperCase());
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns null for unknown names.
	 */
	protected Type getType(String name)
	{
		if (!this.isRegistered(name))
		{
			return null;
		}
		
		return this.types.get(name.toUpperCase());
	}
}
