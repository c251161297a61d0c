// Stand-in for Bukkit's API.
package org.bukkit.event.entity;

public class EntityDamageEvent {

	public enum DamageModifier {
		BASE
	}
}
