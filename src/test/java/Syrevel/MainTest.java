/*
 * Drives the Syrevel plugin end to end by feeding scripted console lines to an in-process server
 * and comparing the exact text printed with the expected output. The run helper redirects
 * System.out into a buffer before each batch of lines and creates the server in a temporary folder
 * on first use. The restoreOut method puts the real stream back after every test. Setting server
 * to null makes the next run build a new server, so the plugin is enabled again and rereads
 * config.yml from disk. The edit helper rewrites that file in place with a plain text replace.
 */
package Syrevel;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Captured when JUnit creates the test instance, before any redirect, so restoreOut can always
	 * return to the real stream.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	// Runs console lines on the stand-in server, started on first use; returns what they printed.
	private String run(String... lines) throws Exception {
		// Clearing the buffer first means each call returns only what its own lines printed.
		out.reset();
		System.setOut(new PrintStream(out, true));
		if (server == null) {
			server = new Server(dir.getRoot());
		}
		for (String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	private Path config() {
		return dir.getRoot().toPath().resolve("plugins/Syrevel/config.yml");
	}

	private void edit(String from, String to) throws Exception {
		Files.writeString(config(), Files.readString(config()).replace(from, to));
	}

	@Test
	public void startWritesAndUpgradesConfig() throws Exception {
		String defaults = Files.readString(Path.of("src/main/resources/config.yml"));
		// An empty result shows that a first start prints nothing while it copies the bundled
		// defaults.
		assertEquals("", run());
		assertEquals(defaults, Files.readString(config()));
		// An outdated version plus a fresh server makes the next start report the mismatch and
		// rewrite the defaults.
		Files.writeString(config(), "version: 1.0\n");
		server = null;
		assertEquals("[Syrevel] Config Version Mismatch. Did you update? Regenerating defaults from plugin.\n", run());
		assertEquals(defaults, Files.readString(config()));
	}

	@Test
	public void reloadCommandAndDebug() throws Exception {
		run("perm Alex syrevel.allow.*", "mount Alex wild 0");
		// The file is changed on disk before the reload command in the next run.
		edit("debug: false", "debug: true");
		assertEquals("[Syrevel] Config Has been reloaded\n[Bo] You do not have permissions for this command\n"
				+ "[Bo] The config.yml file has been reloaded.\n/syrevel reload\n[Bo] /syrevel reload\nUnknown command.\n"
				+ "[Alex] \u00a7eYour Base Melee Damage was 6.0\n[Alex] \u00a7eYour Stationary Horseback Melee Damage Boost was 2.0\n"
				+ "[Alex] \u00a7eYour Horse Speed-boosted Melee Damage was -1.0\n[Alex] \u00a7cYour Total Final Melee Damage was 7.0\ndamage: 7.0\n",
				run("syrevel reload", "as Bo syrevel reload", "perm Bo syrevel.reload", "as Bo syrevel reload", "syrevel", "as Bo syrevel foo", "hello", "hit Alex 6"));
	}

	@Test
	public void meleeBoostAndNotice() throws Exception {
		// Bo has no permissions and Cy has no horse, so both keep the raw 6.0.
		assertEquals("[Alex] \u00a76Horse combat is \u00a7aon!\ndamage: 13.0\ndamage: 15.5\ndamage: 6.0\ndamage: 6.0\n",
				run("perm Alex syrevel.allow.melee", "mount Alex tamed 0.3", "hit Alex 6", "perm Alex syrevel.bonus.melee", "hit Alex 6",
						"mount Bo tamed 0.3", "hit Bo 6", "perm Cy syrevel.allow.*", "hit Cy 6"));
	}

	@Test
	public void rangedBoostOnWildHorse() throws Exception {
		// Only the arrow is boosted; the snowball is a plain Projectile and keeps 6.0.
		assertEquals("damage: 15.5\ndamage: 6.0\n", run("perm Alex syrevel.allow.ranged", "perm Alex syrevel.bonus.ranged",
				"mount Alex wild 0.3", "shoot Alex arrow 6", "shoot Alex snowball 6"));
	}
}
