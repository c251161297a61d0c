// Stand-in for Bukkit's API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

public class Player extends LivingEntity {

	public final Set<String> permissions = new HashSet<>();

	/**
	 * Matches exact names only, ignoring permission defaults and op status, which Bukkit applies.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
}
