// Stand-in for Bukkit's API.
package org.bukkit.entity;

public class Horse extends Vehicle implements Tameable {

	public boolean tamed;

	@Override
	public boolean isTamed() {
		return tamed;
	}
}
