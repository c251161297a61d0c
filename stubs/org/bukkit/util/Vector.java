// Stand-in for Bukkit's API.
package org.bukkit.util;

public class Vector {

	private final double length;

	/**
	 * Keeps only the length; the coordinates cannot be read back, unlike Bukkit.
	 */
	public Vector(double x, double y, double z) {
		length = Math.sqrt(x * x + y * y + z * z);
	}

	public double length() {
		return length;
	}
}
