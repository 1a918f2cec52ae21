/*
 * Starts the stub server on a temporary plugins folder and loads the plug-in through the test's
 * own class loader. It then replays scripted lines through Server.act and captures everything
 * printed to standard output. Each test checks that captured text for chat messages, inventory
 * listings or event outcomes. Output is redirected inside run and restored after every test, so
 * run must come before anything reads out.
 */
package fr.jalrazo.inventorylocker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in as the stand-in server's start does and acts as players. */
public class InventoryLockerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Kept so that restore can put back the real standard output after run has redirected it.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * Collects all printed text for one test, including each CommandSender.sendMessage line, which
	 * the stub prints as [name] message.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The Server constructor registers itself as Bukkit's static server, and JUnit builds a new
	 * test object per test, so each test gets a fresh server and player list.
	 */
	private final Server server = new Server();

	/**
	 * Output is redirected before load so that the enable message is captured as well; the result
	 * holds everything printed so far, not only the script's output.
	 */
	private String run(String... lines) throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server.load(getClass().getClassLoader(), folder.getRoot());
		for (String line : lines) server.act(line);
		return out.toString("UTF-8");
	}

	@After
	public void restore() { System.setOut(stdout); }

	@Test
	public void enableWritesConfigAndBannerGoesToPlayersOnly() throws Exception {
		String output = run("join Alice", "Alice /il");
		// This runs after output was taken, so only the fresh read of out in the last assertion
		// sees what the console received.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "il");
		assertTrue(output.contains("InventoryLocker > Enabled"));
		assertTrue(new File(folder.getRoot(), "InventoryLocker/config.yml").exists());
		assertTrue(output.contains("[Alice] §e §eoOo====[ §6InventoryLocker §f- Version 1.0"));
		assertFalse(out.toString("UTF-8").contains("[CONSOLE] §e"));
	}

	@Test
	public void helpAndBroadcastNeedPermission() throws Exception {
		// Alice joins as an operator, and the stub Player grants an operator every permission,
		// while Bob holds none, so his help, clear and broadcast are all refused.
		String output = run("join Alice op", "join Bob", "Alice /il help", "Bob /il help", "Bob /il clear",
				"Alice /il bc &aHi %player_name% !", "Bob /il bc no");
		// &a arrives as §a, and %player_name% becomes Alice's name through the PlaceholderAPI
		// stub, which knows only that placeholder.
		assertTrue(output.contains("[Bob] §aHi Alice ! \n"));
		assertFalse(output.contains("no \n"));
		assertTrue(output.contains("[Alice] §e §e §3/il bc <message>"));
		assertFalse(output.contains("[Bob] §e §e §3/il bc"));
		assertFalse(output.contains("[Bob] §eInventoryLocker §8> §fYour inventory"));
		assertTrue(output.contains("[Bob] §eInventoryLocker §8> §fYou don't have permission."));
	}

	@Test
	public void clearGivesLockedItemsBack() throws Exception {
		// give 1 BOOK fills slot 1, which clear must empty while slot 9 gets its locked pane back.
		String output = run("join Alice op", "Alice give 1 BOOK", "Alice /il clear", "Alice inv");
		assertTrue(output.contains("[Alice] §eInventoryLocker §8> §fYour inventory has been cleared."));
		// The leading newline anchors the match at the start of a line, so a listing such as 19
		// GRAY... cannot satisfy it.
		assertTrue(output.contains("\n9 GRAY_STAINED_GLASS_PANE x1 §7Locked [§8This slot is locked.]"));
		assertFalse(output.contains("\n1 BOOK"));
	}

	@Test
	public void clearByNameNeedsOneMatch() throws Exception {
		// bob equals Bob ignoring case, so matchPlayer returns Bob alone, as it also does for Bob
		// give; bo is contained in both Bob and Bobby, and zz in neither, which yields an empty
		// name list.
		String output = run("join Alice op", "join Bob", "join Bobby", "Bob give 1 BOOK", "Alice /il clear bob", "Bob inv",
				"Alice /il clear bo", "Alice /il clear zz");
		assertTrue(output.contains("The inventory of Bob§f has been cleared."));
		assertTrue(output.contains("\n8 BOOK x1 §eHelp"));
		assertFalse(output.contains("\n1 BOOK"));
		assertTrue(output.contains("similar name :\n[Alice] §6Bob§f, §6Bobby§f\n"));
		assertTrue(output.contains("similar name :\n[Alice] \n"));
	}

	@Test
	public void deathKeepsOnlyUnlockedDropsAndRespawnGivesItemsBack() throws Exception {
		// die collects every filled slot as drops, lets the death handler prune them, prints the
		// rest, clears the inventory and fires respawn. Only the book in slot 20 survives as a
		// drop, with null name and lore from its fresh meta.
		String output = run("join Alice", "Alice give 20 BOOK", "Alice die", "Alice inv");
		assertTrue(output.contains("drops [BOOK x1 null null]\n"));
		assertTrue(output.contains("\n0 COMPASS x1 §aMenu of Alice [§7Click to open.]"));
		assertTrue(output.contains("\n17 GRAY_STAINED_GLASS_PANE x1 §7Locked"));
	}

	@Test
	public void lockedItemsStayPut() throws Exception {
		// After join, slot 9 holds a locked pane and slot 20 holds a plain book, so every action
		// on 9 should be cancelled and every action on 20 should not.
		String output = run("join Alice", "Alice give 20 BOOK", "Alice click 9", "Alice use 9", "Alice drop 9", "Alice place 9",
				"Alice damage 9", "Alice click 20", "Alice use 20", "Alice drop 20");
		assertTrue(output.contains("click cancelled\nuse cancelled\ndrop cancelled\nplace cancelled\ndamage cancelled\n"));
		assertTrue(output.contains("click not cancelled\nuse not cancelled\ndrop not cancelled\n"));
	}

	@Test
	public void itemCommandsReachTheirReceivers() throws Exception {
		// Clicking the compass in slot 0 and placing from slot 8 run the commands bound to those
		// items; the expected lines show which sender issues each one.
		String output = run("join Alice op", "Alice click 0", "Alice place 8");
		assertTrue(output.contains("CONSOLE issued server command: /say Alice opened the menu\n"));
		assertTrue(output.contains("[Alice] Hello Alice!\n"));
		assertTrue(output.contains("Alice issued server command: /il help\n[Alice] §e"));
	}

	@Test
	public void editedConfigIsKeptAndClearOnJoinFalseKeepsItems() throws Exception {
		// An edited copy of the packaged config is written before run, so saveDefaultConfig finds
		// an existing file and leaves it untouched.
		File config = new File(folder.getRoot(), "InventoryLocker/config.yml");
		config.getParentFile().mkdirs();
		String yml = new String(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())), "UTF-8");
		Files.write(config.toPath(), yml.replace("clear-on-join: true", "clear-on-join: false").getBytes("UTF-8"));
		run();
		// This player is not added to the online list; the join event is fired by hand to inspect
		// the inventory it leaves.
		Player player = new Player("Alice", false);
		player.getInventory().setItem(1, new ItemStack(Material.BOOK, 1));
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
		// With clear-on-join false, the book in slot 1 survives while slot 9 still receives its
		// locked item.
		assertNotNull(player.getInventory().getItem(1));
		assertNotNull(player.getInventory().getItem(9));
	}
}
