// Stand-in for Bukkit's API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity implements CommandSender {

	public String name;
	public Entity vehicle;
	public Vector velocity;

	/**
	 * Prints to standard output with the name as prefix, unlike Bukkit.
	 */
	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public Vector getVelocity() {
		return velocity;
	}
}
