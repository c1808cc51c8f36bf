/*
 * Contract for a named, described kind that TypeManager stores by name.
 */
package com.prilalix.heartofhomie.type;

public interface Type
{
	public String getDescription();
	public String getName();
}
