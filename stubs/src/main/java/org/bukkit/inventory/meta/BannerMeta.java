// Stand-in for the Minecraft 1.12.2 server (Bukkit API), written from HeartOfHomie's calls; not part of the plug-in.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.block.banner.Pattern;

public class BannerMeta extends ItemMeta {

	private DyeColor baseColor;
	private List<Pattern> patterns = new ArrayList<Pattern>();

	public DyeColor getBaseColor() {
		return baseColor;
	}

	public void setBaseColor(DyeColor color) {
		this.baseColor = color;
	}

	public List<Pattern> getPatterns() {
		return new ArrayList<Pattern>(patterns);
	}

	public void addPattern(Pattern pattern) {
		patterns.add(pattern);
	}

	public Pattern removePattern(int i) {
		return patterns.remove(i);
	}

	public int numberOfPatterns() {
		return patterns.size();
	}

	@Override
	public BannerMeta clone() {
		BannerMeta clone = (BannerMeta) super.clone();
		clone.patterns = new ArrayList<Pattern>(patterns);
		return clone;
	}

	@Override
	protected String details() {
		return (baseColor == null ? "" : ", base=" + baseColor) + ", patterns=" + patterns;
	}
}
