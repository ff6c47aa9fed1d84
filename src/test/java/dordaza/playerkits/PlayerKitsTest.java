/*
 * Runs the kit commands end to end by feeding typed lines to Main.line and checking the text that
 * comes back: chat lines, the slot dump printed for "inv", the draw calls of a preview, and tab
 * suggestions. Each test begins with Main.start() and then empties the static KitManager.kits, so
 * kits stored by one test do not carry into the next through that shared map. Kit files under
 * config/playerkits are what the reload test checks: it empties the map and starts again,
 * expecting the stored kit to be read back from disk.
 */
package dordaza.playerkits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dordaza.playerkits.manager.KitManager;
import net.minecraft.client.main.Main;

// Drives the mod through the stand-in game start, as a player would; the working directory is target/.
class PlayerKitsTest {

    @BeforeEach
    void start() throws Exception {
        // Start first and clear after, so any kits the start reads from files written by earlier
        // tests are dropped before the test body runs.
        Main.start();
        KitManager.kits.clear();
    }

    /**
     * Joins the output of every line in the order given, so one call can check a whole sequence of
     * steps.
     */
    private static String play(String... lines) {
        StringBuilder output = new StringBuilder();
        for (String line : lines) output.append(Main.line(line));
        return output.toString();
    }

    /**
     * Fills hotbar slot 0, main slot 20, the head slot (39) and the off hand (40), then saves that
     * inventory as the kit pvp.
     */
    private static void storePvp() {
        play("/item replace entity @s container.0 with diamond_sword", "/item replace entity @s container.20 with arrow 16",
                "/item replace entity @s armor.head with iron_helmet", "/item replace entity @s weapon.offhand with shield", "/pkit store pvp");
    }

    @Test
    void equipPutsBackTheStoredKitAndTheGameMode() {
        storePvp();
        play("/item replace entity @s container.0 with dirt", "/item replace entity @s container.5 with dirt",
                "/item replace entity @s armor.head with leather_helmet", "/item replace entity @s weapon.offhand with torch");
        assertTrue(play("/pkit equip pvp").contains("Kit pvp has been equipped successfully!"));
        // The dump lists the game mode first, then each non-empty slot as "index: id xcount"; the
        // dirt put in slot 5 has to be gone, so equipping replaces the whole inventory rather than
        // adding to it.
        assertEquals("survival\n0: minecraft:diamond_sword x1\n20: minecraft:arrow x16\n39: minecraft:iron_helmet x1\n40: minecraft:shield x1\n", play("inv"));
    }

    @Test
    void removeDeletesTheKitAndItsFile() {
        storePvp();
        // Relative to the working directory, which is target/.
        Path file = Path.of("config/playerkits/pvp.nbt");
        assertTrue(Files.exists(file));
        assertTrue(play("/pkit remove pvp").contains("Kit pvp has been removed"));
        assertFalse(KitManager.kits.containsKey("pvp"));
        assertFalse(Files.exists(file));
    }

    @Test
    void previewDrawsTheKitAtItsSlotsOnTheFigure() {
        storePvp();
        String output = play("/pkit preview pvp");
        // "text 16 at" is the count label drawn for the arrow stack; the entity line lists what
        // the figure wears in head, chest, legs, feet and off hand order.
        for (String drawn : new String[] {"item minecraft:diamond_sword x1 at 133,179", "item minecraft:arrow x16 at 169,139", "text 16 at",
                "item minecraft:iron_helmet x1 at 133,45", "item minecraft:shield x1 at 202,99",
                "entity Player wearing minecraft:iron_helmet x1 minecraft:air x0 minecraft:air x0 minecraft:air x0 minecraft:shield x1"}) {
            assertTrue(output.contains(drawn), drawn);
        }
    }

    @Test
    void clickInCreativeWithdrawsACopyToTheFirstFreeSlot() {
        storePvp();
        // The click lands on the arrow drawn at 169,139; the copy goes to slot 1 because slot 0
        // still holds the sword.
        assertTrue(play("/gamemode creative", "/pkit preview pvp", "click 170 140").contains("Item withdrawn"));
        assertTrue(play("inv").contains("1: minecraft:arrow x16\n"));
    }

    @Test
    void listNamesEveryKit() {
        storePvp();
        String output = play("/pkit store tank", "/pkit list");
        assertTrue(output.contains("Your kit collection (2):"));
        // Either order is accepted, because the kit map is a HashMap with no fixed order.
        assertTrue(output.contains("[CHAT] pvp, tank") || output.contains("[CHAT] tank, pvp"));
    }

    @Test
    void helpShowsEveryCommand() {
        String output = play("/pkit help");
        for (String command : new String[] {"store <name>", "equip <name>", "remove <name>", "preview <name>", "list", "help"}) {
            assertTrue(output.contains("/pkit " + command + " - "), command);
        }
    }

    @Test
    void kitNamesAreSuggested() {
        play("/pkit store pvp", "/pkit store PvE", "/pkit store tank");
        // Matching is case-insensitive on the prefix, so "p" gives both pvp and PvE but not tank.
        assertEquals(Set.of("pvp", "PvE"), Set.of(play("tab /pkit equip p").split("\n")));
    }

    @Test
    void storedKitsAreLoadedByANewStart() throws Exception {
        storePvp();
        KitManager.kits.clear();
        Main.start();
        play("/pkit equip pvp");
        assertTrue(play("inv").contains("0: minecraft:diamond_sword x1\n"));
    }

    @Test
    void unknownKitsAndAnEmptyCollectionAreRefused() {
        String output = play("/pkit equip nosuch", "inv");
        // An unknown kit yields one chat line and leaves the inventory empty and the mode at
        // survival.
        assertEquals("[CHAT] ✗ Kit not found in your collection.\nsurvival\n", output);
        assertTrue(play("/pkit remove nosuch").contains("Could not find kit nosuch"));
        output = play("/pkit preview nosuch");
        // The absence of "texture" shows that no preview screen was drawn.
        assertTrue(output.contains("Could not find kit nosuch") && !output.contains("texture"));
        assertTrue(play("/pkit list").contains("You don't have any kits"));
    }

    @Test
    void withdrawOutsideCreativeIsRefused() {
        storePvp();
        // Slot 0 is emptied first, so the check at the end can only find something there if the
        // withdrawal went through.
        play("/item replace entity @s container.0 with air", "/pkit preview pvp");
        // The click lands on the sword drawn at 133,179, while the player is still in survival.
        assertTrue(play("click 134 180").contains("You must be in creative mode"));
        assertFalse(play("inv").contains("\n0: "));
    }
}
