/*
 * Drives the plugin end to end through the stub Server: each test writes config.yml, builds a
 * Server that enables the plugin, feeds it text lines such as join, hold, f and cmd, and checks
 * what was printed. Standard output is captured in out, so commands the plugin dispatches,
 * messages and sounds all become comparable text. run must come before play, because run creates
 * the server that play feeds.
 */
package tk.zenvoto.pressfkeyforaction;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class MainTest{
	static final Path CONFIG = Paths.get("plugins/PressFKeyForAction/config.yml");
	/**
	 * The anchor &b and the merge key <<: *b let each action in a test reuse these fields and
	 * change just one of them.
	 */
	static final String BASE = "base: &b {itemid: any, world: any, itemname: any, permission: none, nopermissions: Denied, command: say %player%}\ncooldown: 0\n";
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	String run(String config, String... lines) throws Exception{
		Files.createDirectories(CONFIG.getParent());
		Files.write(CONFIG, config.getBytes());
		CONFIG.toFile().deleteOnExit();
		// Redirected before the server is built, so anything printed while the plugin enables also
		// lands in out.
		System.setOut(new PrintStream(out));
		server = new Server();
		return play(lines);
	}

	/**
	 * Returns the whole buffer since run, not only what these lines printed.
	 */
	String play(String... lines){
		for(String line : lines){
			server.line(line);
		}
		return out.toString();
	}

	@Test
	public void enableWritesDefaultsAndKeepsTheAdminsValues() throws Exception{
		String shown = run("cooldown: 5\nactions: example,heal\naction:\n  heal: {itemid: 7}\n", "join Steve", "op Steve", "cmd Steve pffa listactions");
		String written = new String(Files.readAllBytes(CONFIG));
		// The admin's cooldown and heal entry stay and are rewritten in block style, and the
		// missing example default is added after them.
		assertTrue(written.startsWith("cooldown: 5\nactions: example,heal\naction:\n  heal:\n    itemid: 7\n  example:\n    name: Example Action\n"));
		assertTrue(shown.startsWith("[Steve] 2 actions loaded!") && shown.contains("itemtyp: \"7\""));
	}

	@Test
	public void fRunsTheCommandAsOpOnceAndCancelsTheSwap() throws Exception{
		String shown = run("", "join Steve", "hold Steve 1", "f Steve", "f Steve", "cmd Steve say hi");
		// The second press prints only the sound. Item 1 stays in the hand, which the stub only
		// keeps when the plugin cancels the swap.
		assertEquals("Steve as op: /say Steve has pressed F-Key!\n[Steve] sound BLOCK_NOTE_HAT\nSteve: /say hi\n", shown);
		assertEquals(1, server.players.get("Steve").getItemInHand().getTypeId());
	}

	@Test
	public void rulesPickTheActionsThatRunAsThePlayerAndLetTheSwapHappen() throws Exception{
		String shown = run(BASE + "actions: id,w,n,p\naction:\n  id: {<<: *b, itemid: 5}\n  w: {<<: *b, world: 'nether,end'}\n  n: {<<: *b, itemname: Wand}\n  p: {<<: *b, permission: fkey.use}\n",
				"join A end", "hold A 5 Wand", "perm A fkey.use", "f A", "join B", "f B", "join C", "perm C actions.*", "f C", "join D", "op D", "f D");
		assertEquals("A: /say A\nA: /say A\nA: /say A\nA: /say A\n[B] Denied\nC: /say C\nD as op: /say D\n", shown);
		// Id 0 shows the swap went ahead: the stub moved the empty off-hand item into A's hand.
		assertEquals(0, server.players.get("A").getItemInHand().getTypeId());
	}

	@Test
	public void cooldownEndsInTimeAndOnQuit() throws Exception{
		run("cooldown: 2\n", "join Steve", "f Steve", "f Steve");
		Thread.sleep(150);
		String ran = "Steve as op: /say Steve has pressed F-Key!\n";
		// The first ran and the sound line come from the presses in run, since play returns the
		// whole buffer.
		assertEquals(ran + "[Steve] sound BLOCK_NOTE_HAT\n" + ran + ran, play("f Steve", "quit Steve", "join Steve", "f Steve", "quit Steve"));
	}

	@Test
	public void pffaAnswersOpsOnly() throws Exception{
		String shown = run("", "join Steve", "cmd Steve pffa version", "op Steve", "cmd Steve pffa listactions", "cmd Steve pffa help", "cmd Steve pffa ?",
				"cmd Steve pffa version", "cmd Steve pffa v", "cmd Steve pffa x", "cmd Steve pffa", "pffa help");
		assertTrue(shown.startsWith("[Steve] 1 action loaded!\n"));
		// split gives one part more than there are matches, provided the text is not at the very
		// end, so 3 means the text appears twice.
		assertEquals(3, shown.split("/pffa version - shows").length);
		assertEquals(3, shown.split("Version 1.0").length);
		assertEquals(4, shown.split("try /pffa").length);
	}
}
