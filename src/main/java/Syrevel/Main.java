/*
 * Raises the damage that players deal while riding a horse, both with projectiles they shoot and
 * in melee, by adding a flat boost and a bonus scaled by the horse's current speed. On enable it
 * writes the default config, replaces it if its version is below 1.2, and then registers the
 * plugin as its own listener. Every setting is read from the config on each event, so the reload
 * command takes effect immediately. Mounting a tamed horse can also send permitted players a
 * configurable message.
 */
package Syrevel;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static boolean Debug = false;

	@Override
	public void onEnable() {

		saveDefaultConfig();

		// saveDefaultConfig leaves an existing file untouched, so an outdated config.yml survives
		// it; this step deletes and rewrites it.
		updateConfig();

		getServer().getPluginManager().registerEvents(this, this);
	}

	private void updateConfig() {
		// A config with no version key reads as 0 and is also treated as outdated.
		if (getConfig().getDouble("version") < 1.2) {
			File configFile = new File(this.getDataFolder(), "config.yml");
			configFile.delete();
			saveDefaultConfig();
			// Without reloading, getConfig would keep serving the values already loaded from the
			// deleted file.
			this.reloadConfig();
			System.out.println("[Syrevel] Config Version Mismatch. Did you update? Regenerating defaults from plugin.");
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("syrevel")) {
			// Returning false makes the server show the command's usage text.
			if (args.length != 1) {
				return false;
			}
			if (args[0].equalsIgnoreCase("reload")) {
				// The console reloads without a permission check; other senders that are not
				// players fall through to false.
				if (sender instanceof ConsoleCommandSender) {
					reloadConfig();
					System.out.println("[Syrevel] Config Has been reloaded");
					return true;
				} else if (sender instanceof Player) {
					Player player = (Player) sender;
					if (player.hasPermission("syrevel.reload")) {
						reloadConfig();
						player.sendMessage("The config.yml file has been reloaded.");
						return true;

					} else {
						player.sendMessage("You do not have permissions for this command");
						return true;
					}

				}
			}
		}

		return false;
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent event) {

		// Both branches build on this base damage read before modifiers, not on the event's
		// current damage.
		double orig = event.getOriginalDamage(EntityDamageEvent.DamageModifier.BASE);
		// Ranged Event here
		if (getConfig().getBoolean("rangedhorsecombat") && event.getDamager() instanceof Projectile && ((Projectile) event.getDamager()).getShooter() instanceof Player && event.getEntity() instanceof LivingEntity) {

			Projectile p = (Projectile) event.getDamager();

			Player player = (Player) p.getShooter();

			if (player.hasPermission("syrevel.allow.ranged") || player.hasPermission("syrevel.allow.*")) {

				// getVehicle is null for a player who is not riding, which fails the instanceof
				// test, so those shots keep their normal damage.
				if (player.getVehicle() instanceof Horse) {

					if (getConfig().getBoolean("onlyArrows")) {

						if (!(event.getDamager() instanceof Arrow)) {
							// This return ends the whole handler, not just the ranged branch.
							return;
						}
					}

					// Speed bonus: velocity length 0.3 gives 0.3*10-0.7 = 2.3, times a multiplier
					// of 2 is 4.6, rounded to 5. Below a speed of 0.07 the result is negative, so
					// a standing horse with multiplier 1 gives round(-0.7) = -1.
					double bondam = Math.round((player.getVehicle().getVelocity().length() * 10 - .7) * getConfig().getDouble("SpeedRangedDamageMultiplier"));
					double fbondam = bondam;

					if (player.hasPermission("syrevel.bonus.ranged")) {

						fbondam = bondam * getConfig().getDouble("BonusRangedDamageMultiplier");

					}

					// Example: base 6 plus a stationary boost of 2 plus a speed bonus of 5 sets
					// the damage to 11.
					double finaldamage = orig + getConfig().getDouble("StationaryRangedDamageBoost") + fbondam;

					event.setDamage(finaldamage);

					// Debug output goes only to the shooter and lists each step of the sum above.
					if (getConfig().getBoolean("debug")) {

						player.sendMessage(ChatColor.YELLOW + "Your Base Ranged Damage was " + orig);

						player.sendMessage(ChatColor.YELLOW + "Your Stationary Horseback Ranged Damage Boost was " + getConfig().getDouble("StationaryRangedDamageBoost"));

						player.sendMessage(ChatColor.YELLOW + "Your Horse Speed-boosted Ranged Damage was " + bondam);

						if (player.hasPermission("syrevel.bonus.ranged")) {
							player.sendMessage(ChatColor.AQUA + "Your Bonus Ranged Damage Multiplier was " + getConfig().getDouble("BonusRangedDamageMultiplier"));
							player.sendMessage(ChatColor.AQUA + "Your Horse Speed-boosted Ranged Damage after the Bonus multiplier was " + fbondam);
						}

						player.sendMessage(ChatColor.RED + "Your Total Final Ranged Damage was " + finaldamage);
					}

				}

			}

		}

		// Melee Event here
		if (getConfig().getBoolean("meleehorsecombat") && event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity) {

			// A projectile is never a Player, so the ranged and melee branches never both apply to
			// one hit.
			Player player = (Player) event.getDamager();

			if (player.hasPermission("syrevel.allow.melee") || player.hasPermission("syrevel.allow.*")) {

				if (player.getVehicle() instanceof Horse) {

					// Same speed formula as the ranged branch, with the melee multipliers.
					double bondam = Math.round((player.getVehicle().getVelocity().length() * 10 - .7) * getConfig().getDouble("SpeedMeleeDamageMultiplier"));

					double fbondam = bondam;

					if (player.hasPermission("syrevel.bonus.melee")) {

						fbondam = bondam * getConfig().getDouble("BonusMeleeDamageMultiplier");

					}

					double finaldamage = orig + getConfig().getDouble("StationaryMeleeDamageBoost") + fbondam;

					event.setDamage(finaldamage);

					if (getConfig().getBoolean("debug")) {

						player.sendMessage(ChatColor.YELLOW + "Your Base Melee Damage was " + orig);

						player.sendMessage(ChatColor.YELLOW + "Your Stationary Horseback Melee Damage Boost was " + getConfig().getDouble("StationaryMeleeDamageBoost"));

						player.sendMessage(ChatColor.YELLOW + "Your Horse Speed-boosted Melee Damage was " + bondam);

						if (player.hasPermission("syrevel.bonus.melee")) {
							player.sendMessage(ChatColor.AQUA + "Your Bonus Melee Damage Multiplier was " + getConfig().getDouble("BonusMeleeDamageMultiplier"));
							player.sendMessage(ChatColor.AQUA + "Your Horse Speed-boosted Melee Damage after the Bonus multiplier was " + fbondam);
						}

						player.sendMessage(ChatColor.RED + "Your Total Final Melee Damage was " + finaldamage);
					}
				}

			}

		}

	}

	// Permission and notify
	@EventHandler(priority = EventPriority.LOW)
	public void onHorse(VehicleEnterEvent e) {

		Vehicle vehicle = e.getVehicle();
		// When notify is off, mounting sends nothing.
		if (getConfig().getBoolean("notify")) {

			if (vehicle instanceof Horse && e.getEntered() instanceof Player) {

				Player p = (Player) e.getEntered();

				// Horse is a Tameable in Bukkit, so this cast holds after the instanceof check;
				// untamed horses get no message.
				if (((Tameable) vehicle).isTamed()) {
					if (p.hasPermission("syrevel.allow.*") || p.hasPermission("syrevel.allow.melee") || p.hasPermission("syrevel.allow.ranged")) {

						// Turns & color codes in the configured text into chat colors before
						// sending it.
						e.getEntered().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("mountmessage")));

					}
				}

			}
		}
	}

}
