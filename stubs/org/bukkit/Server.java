// Stand-in for Bukkit's API.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this is a class that loads the main class named in
 * plugin.yml and turns console lines into players, permissions, mounts and hits.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	public Server(File dir) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(dir, "plugins/" + description.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.console(in.nextLine());
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void console(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "perm" -> player(words[1]).permissions.add(words[2]);
		case "as" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
		case "mount" -> {
			Horse horse = new Horse();
			horse.tamed = words[2].equals("tamed");
			horse.velocity = new Vector(Double.parseDouble(words[3]), 0, 0);
			player(words[1]).vehicle = horse;
			pluginManager.callEvent(new VehicleEnterEvent(horse, player(words[1])));
		}
		case "hit" -> damage(player(words[1]), words[2]);
		case "shoot" -> {
			Projectile projectile = words[2].equals("arrow") ? new Arrow() : new Projectile();
			projectile.shooter = player(words[1]);
			damage(projectile, words[3]);
		}
		default -> command(new ConsoleCommandSender(), words);
		}
	}

	private Player player(String name) {
		Player player = players.computeIfAbsent(name, n -> new Player());
		player.name = name;
		return player;
	}

	private void command(CommandSender sender, String[] words) {
		Map<String, String> command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.get("usage"));
		}
	}

	private void damage(Entity damager, String damage) throws ReflectiveOperationException {
		// The target is a new LivingEntity each time, and the resulting damage is only printed.
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, new LivingEntity(), Double.parseDouble(damage));
		pluginManager.callEvent(event);
		System.out.println("damage: " + event.getDamage());
	}
}
