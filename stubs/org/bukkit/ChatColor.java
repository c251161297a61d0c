// Stand-in for Bukkit's API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Keeps the code letter's case, unlike Bukkit, which lowercases it.
		return textToTranslate.replaceAll(Pattern.quote("" + altColorChar) + "(?i)([0-9a-fk-or])", "\u00a7$1");
	}
}
