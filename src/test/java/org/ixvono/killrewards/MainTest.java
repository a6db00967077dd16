/*
 * Runs the plugin end to end through the Bukkit stub. Each test starts with no saved config,
 * points the updater at local files and enables a fresh plugin. It then feeds console lines such
 * as join, kill and commands, and checks the printed lines or the saved config text.
 */
package org.ixvono.killrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

	/**
	 * Must match the path the stub's reloadConfig builds from the name in plugin.yml.
	 */
	File file = new File("plugins/KillRewards/config.yml");
	String reward = "Server ran: give Alice diamond 1";

	@Before
	public void start() throws Exception {
		file.delete();
		// The updater appends the resource number to this, so it reads a local file under
		// stubs/spigot/ instead of the network.
		System.setProperty("killrewards.update-url", "file:stubs/spigot/");
		Bukkit.enable();
	}

	List<String> run(String... lines) {
		Bukkit.out.clear();
		for (String line : lines) {
			Bukkit.run(line);
		}
		// Returns the stub's shared list itself, so the next run call clears any result still
		// being used.
		return Bukkit.out;
	}

	String saved() throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void enableWritesMissingDefaultsAndKeepsEdits() throws Exception {
		// A partial config with one custom command: enabling must keep it, add no default reward
		// and fill in the missing Sound key.
		Files.write(file.toPath(), "Kill-Rewards:\n  Commands: [say]\n".getBytes());
		Bukkit.enable();
		assertTrue(saved().contains("say") && !saved().contains("diamond") && saved().contains("Sound:"));
	}

	@Test
	public void infoAndHelp() {
		assertTrue(run("killrewards").containsAll(Arrays.asList(" §6» §eVersion: §f1.0", " §6» §eAuthor: §f[ixvono]")));
		assertTrue(run("killrewards x").contains(" §6» §e/killrewards add/remove"));
	}

	@Test
	public void reloadAppliesEditsToTheNextKill() throws Exception {
		Files.write(file.toPath(), saved().replace("true", "false").getBytes());
		run("killrewards reload", "join Alice", "join Bob");
		assertEquals(4, run("kill Bob Alice", "kill Bob Alice").size());
	}

	@Test
	public void addListAndRemove() {
		// b is added twice and the first remove leaves it listed, so duplicates are stored and
		// each remove drops one; the third remove is refused.
		run("killrewards add a", "killrewards add b", "killrewards add b", "join Alice", "join Bob");
		assertTrue(run("kill Bob Alice").containsAll(Arrays.asList("Server ran: a", "Server ran: b")));
		run("killrewards remove b");
		assertTrue(run("killrewards list").containsAll(Arrays.asList(" §6» §ea", " §6» §eb")));
		run("killrewards remove b");
		assertEquals(Arrays.asList("§cThe Command 'b' has not been added.", "§cUsage: /killrewards add <command>",
				"§cUsage: /killrewards remove <command>"), run("killrewards remove b", "killrewards add", "killrewards remove"));
	}

	@Test
	public void playerWithoutPermissionIsRefused() throws Exception {
		assertEquals(Arrays.asList("[Bob] §cYou do not have permission for this command."),
				run("join Bob", "as Bob killrewards add a"));
		assertTrue(!saved().contains("- a"));
	}

	@Test
	public void killRewardsTheKillerOnly() {
		// A kill with no killer prints nothing; Alice's kill runs the reward, messages her,
		// strikes Bob's spot and plays the sound to Bob.
		assertEquals(Arrays.asList(reward, "[Alice] §aYou killed §eBob§a!", "Lightning strikes at Bob",
				"Bob hears ENTITY_PLAYER_LEVELUP"), run("join Alice", "join Bob", "kill Bob", "kill Bob Alice"));
	}

	@Test
	public void antiBoostingRefusesARepeatedKillUntilTheKillerDies() {
		run("join Alice", "join Bob", "kill Bob Alice");
		assertEquals(Arrays.asList("[Alice] §c[Anti-Boosting] You were not rewarded for this kill."),
				run("kill Bob Alice"));
		assertTrue(run("kill Alice", "kill Bob Alice").contains(reward));
	}

	@Test
	public void operatorsAreToldOfANewVersionWhenItIsRead() throws Exception {
		assertEquals(Arrays.asList("[Alice] §7[§6KillRewards§7] §eFound new version: §61.1§e! (Your version is §61.0§e)"),
				run("join Alice op", "join Bob"));
		System.setProperty("killrewards.update-url", "file:missing/");
		// Re-enabling resets currentVersion to 1.0 before the read of the missing file fails, and
		// no notice is expected then.
		Bukkit.enable();
		assertTrue(run("join Alice op").isEmpty());
	}
}
