/*
 * Drives the plug-in through ConsoleServer and judges it only by the text lines the server
 * records. Each test has Alice, an op, and Bob act through commands, menu clicks, chat and clicks
 * in the air, then asserts exact lines or how often they occur. pick, assertShown and count all
 * read server.lines, which start sets up fresh for every test, so no count includes lines from an
 * earlier test.
 */
package eu.torlarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.Before;
import org.junit.Test;

import console.ConsoleServer;

// Each test loads the plug-in from target/classes as the console server does, and plays it as players would.
public class TrollTest {

    /**
     * The menu's toString: the title, then each filled slot with its item name and colour codes.
     */
    private static final String MENU = "Alice opens §5Troll Menu: 0 §cVanish off, 1 §6Thor's Hammer, 2 §4TNT Rain, "
            + "3 §eLaunch Player, 4 §5Annoy Player with Sounds";

    private ConsoleServer server;
    private Player alice;
    private Player bob;

    @Before
    public void start() throws Exception {
        // Runs onEnable before the joins, and replaces the previous test's server in Bukkit.
        server = new ConsoleServer("target/classes");
        alice = server.join("Alice", true);
        bob = server.join("Bob", false);
    }

    // Alice opens the menu and clicks the item in that slot
    private void pick(int slot) {
        server.command(alice, "/troll");
        server.click(alice, slot);
    }

    private void assertShown(String line) {
        assertTrue(line + " not in " + server.lines, server.lines.contains(line));
    }

    private long count(String line) {
        return server.lines.stream().filter(line::equals).count();
    }

    @Test
    public void enableActivatesAndRegistersTheListener() {
        // Index 0 holds because onEnable runs in the constructor, before any join; the cancelled
        // click then shows that the listener is registered.
        assertEquals("to console: §aTroll Plugin succesfully activated.", server.lines.get(0));
        pick(0);
        assertShown("Alice's click is cancelled");
    }

    @Test
    public void trollOpensTheMenu() {
        server.command(alice, "/troll");
        assertShown(MENU);
    }

    @Test
    public void vanishHidesAndShowsAgain() {
        pick(0);
        assertShown("Alice is hidden from Bob");
        assertShown("Alice is hidden from Alice");
        server.command(alice, "/troll");
        assertShown(MENU.replace("§cVanish off", "§aVanish on"));
        server.click(alice, 0);
        assertShown("Alice is shown to Bob");
    }

    @Test
    public void hammerStrikesLightningWhereHeLooks() {
        pick(1);
        assertShown("Alice gets §6Thor's Hammer §7(Rightclick) in slot 0");
        // Looking straight down from eye height 65.62, the first sampled point below 64 is at
        // 63.97, so the grass block at y 63 is the one hit.
        server.look(alice, 90);
        server.interact(alice, Action.RIGHT_CLICK_AIR);
        assertShown("lightning strikes block 0 63 0");
    }

    @Test
    public void tntRainSpawnsTenPrimedTnt() {
        pick(2);
        assertShown("Alice gets §4TNT Rain §7(Rightclick) in slot 0");
        server.look(alice, 90);
        server.interact(alice, Action.RIGHT_CLICK_AIR);
        assertEquals(10, count("TNTPrimed spawns at 0.0 63.0 0.0"));
        assertEquals(10, count("TNTPrimed at 0.0 63.0 0.0 fuse 20 ticks"));
        assertShown("Alice's RIGHT_CLICK_AIR is cancelled");
    }

    @Test
    public void launchThrowsTheNamedPlayerUp() {
        pick(3);
        assertShown("to Alice: §eEnter the name of the player in the chat and send it.");
        server.chat(alice, "Bob");
        // Bob stood at y 64, so he goes 100 up. Chat handlers run off the main thread, where
        // Player.teleport throws, so this line only appears if the teleport went through the
        // scheduler.
        assertShown("Bob teleports to 0.0 164.0 0.0");
        assertShown("to Alice: §cPlayer Bob got launched in the air");
        // The chat line that named Bob was cancelled, so nobody saw it.
        assertFalse(server.lines.contains("Bob sees <Alice> Bob"));
    }

    @Test
    public void annoyPlaysTheChosenSound() {
        pick(4);
        assertShown("to Alice: §eEnter the name of the player in the chat and send it.");
        server.chat(alice, "Bob");
        assertShown("Alice opens §5Choose the sound: 0 §5Enderdragonsound, 1 §cScreamsound");
        server.click(alice, 1);
        assertShown("Bob hears ENDERMAN_SCREAM at 0.0 64.0 0.0 volume 3.0 pitch 3.0");
        // One for slot 4 of the troll menu, then one for slot 1 of the sound menu.
        assertEquals(2, count("Alice's click is cancelled")); // the sound item stays in the menu
    }

    @Test
    public void trollIsRefusedWithoutPermissionAndFromTheConsole() {
        server.command(bob, "/troll");
        server.command(server.getConsoleSender(), "/troll");
        assertShown("to Bob: §cYou don't have permission to execute this command.");
        assertShown("to console: §cYou have to be a player to execute this command.");
        assertEquals(null, bob.getOpenInventory());
    }

    @Test
    public void clicksOffTheMenuItemsDoNothing() {
        pick(1);
        server.command(alice, "/troll");
        int before = server.lines.size();
        server.click(alice, 36); // her own hotbar slot 0, the hammer
        server.click(alice, -999);
        server.click(alice, 5); // an empty menu slot
        // Not even an 'is cancelled' line was added, so none of these clicks was cancelled.
        assertEquals(before, server.lines.size());
        // the sound menu's slot 0 is not the menu's Vanish
        pick(4);
        server.chat(alice, "Bob");
        server.click(alice, 0);
        assertFalse(server.lines.contains("to Alice: §aYou got vanished."));
    }

    @Test
    public void aNameNobodyHasIsRefusedOnce() {
        for (int slot : new int[] {3, 4}) {
            pick(slot);
            server.chat(alice, "Carol");
            server.chat(alice, "hello " + slot);
            // After one unknown name the prompt is gone, and the next line is plain chat.
            assertShown("Bob sees <Alice> hello " + slot);
        }
        assertEquals(2, count("to Alice: §cThis player is not online."));
    }

    @Test
    public void onlyARightClickWithANamedItemActs() {
        server.interact(alice, Action.RIGHT_CLICK_AIR); // an empty hand
        pick(1);
        server.interact(alice, Action.LEFT_CLICK_AIR);
        // _AIR would match the 'is cancelled' line of either click.
        assertFalse(server.lines.stream().anyMatch(line -> line.startsWith("lightning") || line.contains("_AIR")));
    }

    @Test
    public void aimedAtNothingTheItemsReachTheirDistance() {
        pick(1);
        pick(2);
        server.interact(alice, Action.RIGHT_CLICK_AIR);
        // At pitch 0 the sight line stays at y 65.62, all in air, so getTargetBlock ends at the
        // block as far away as asked: z 120 for the hammer, 15 for the TNT rain.
        assertShown("lightning strikes block 0 65 120");
        // The hammer took slot 0, and the TNT rain took the next empty slot, 1.
        server.hold(alice, 1);
        server.interact(alice, Action.RIGHT_CLICK_AIR);
        assertShown("TNTPrimed spawns at 0.0 65.0 15.0");
    }
}
