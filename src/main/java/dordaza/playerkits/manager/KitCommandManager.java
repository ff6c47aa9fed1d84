/*
 * Provides a client-side /pkit command that saves the player's inventory, armor and offhand as one
 * tagged compound in KitManager.kits, and that equips, previews, lists or removes those kits.
 * Store, remove, list, preview and help act at once. Equip only records the kit name and command
 * context in static fields, and a later call to tick() applies the kit: it switches to creative
 * mode through a chat command, sends each slot to the server, and switches back. reset() clears
 * that shared state afterwards. PreviewScreen decodes a kit into a 41-entry array, draws it over
 * the inventory background and copies a clicked item into the real inventory while in creative.
 */
package dordaza.playerkits.manager;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_10799;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2172;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_638;
import net.minecraft.class_6382;
import net.minecraft.class_640;
import net.minecraft.class_7225;
import net.minecraft.class_745;

import dordaza.playerkits.main.PlayerKitsMod;

public class KitCommandManager{

    /**
     * Set by the equip branch and read by tick(); while it is true, every tick() call tries again
     * to apply the kit named by tempName.
     */
    public static boolean loadKit = false;
    /**
     * Becomes true once tick() has sent the creative switch, so the command is sent only once per
     * equip, and tells tick() to restore oldGM after applying the kit.
     */
    public static boolean shouldChangeBack = false;
    /**
     * Game mode read from the player's list entry before the creative switch; it picks the command
     * word used to switch back.
     */
    private static class_1934 oldGM = null;
    /**
     * Kit name captured by the equip branch; it is looked up again on each tick() call rather than
     * resolved at command time.
     */
    private static String tempName = null;
    /**
     * Counts down by one on each tick() call until it reaches zero; reset() sets it to 3 after
     * every equip attempt.
     */
    public static int cooldownTicks = 0;
    /**
     * Budget of tick() calls to wait for creative mode, set to 100 when the switch command is sent
     * and decremented while creative is still absent.
     */
    private static int creativeWait = 0;
    /**
     * Command context kept beyond the command's own execution so that tick() can later reach the
     * player, client and network handler through its source.
     */
    private static CommandContext<FabricClientCommandSource> tempContext = null;

    public KitCommandManager() {
        // Registration happens in the constructor, so the /pkit tree exists only after an instance
        // is built. Every executing branch returns 1 to report success to Brigadier.
        ClientCommandRegistrationCallback.EVENT.register(
            (dispatcher, registryAccess) -> {
            dispatcher.register(
                ClientCommandManager.literal("pkit")
                    .then(ClientCommandManager.literal("store")
                        .then(ClientCommandManager.argument("name", StringArgumentType.word())
                            .executes(
                                context -> {
                                    // The name argument is a single word, so kit names cannot
                                    // contain spaces; storing under an existing name replaces that
                                    // kit.
                                    handleSaveCommand(context, StringArgumentType.getString(context, "name"));
                                    return 1;
                                })))
                    .then(ClientCommandManager.literal("equip")
                        .then(ClientCommandManager.argument("name", StringArgumentType.word())
                            .suggests((context, builder) -> class_2172.method_9265(KitManager.kits.keySet(), builder))
                            .executes(
                                context -> {
                                    // The kit is applied on the next ticks, see tick()
                                    loadKit = true;
                                    tempName = StringArgumentType.getString(context, "name");
                                    // A second equip issued before tick() runs overwrites both the
                                    // name and the context, so only the latest request is applied.
                                    tempContext = context;

                                    return 1;
                                })))
                    .then(ClientCommandManager.literal("remove")
                        .then(ClientCommandManager.argument("name", StringArgumentType.word())
                            .suggests((context, builder) -> class_2172.method_9265(KitManager.kits.keySet(), builder))
                            .executes(
                                context -> {
                                    handleDeleteCommand(StringArgumentType.getString(context, "name"));
                                    return 1;
                                })))
                    .then(ClientCommandManager.literal("preview")
                        .then(ClientCommandManager.argument("name", StringArgumentType.word())
                            .suggests((context, builder) -> class_2172.method_9265(KitManager.kits.keySet(), builder))
                            .executes(
                                context -> {
                                    handlePreviewCommand(StringArgumentType.getString(context, "name"));
                                    return 1;
                                })))
                    .then(ClientCommandManager.literal("list")
                        .executes(
                            context -> {
                                handleListCommand();
                                return 1;
                            }))
                    .then(ClientCommandManager.literal("help")
                        .executes(
                            context -> {
                                showHelpCommand();
                                return 1;
                            }))
            );
        });
    }

    /**
     * Builds a compound with three keys: "Inventory" holds one encoded stack per occupied slot,
     * tagged with its index; "ArmorItems" holds exactly four compounds in armorSlots order;
     * "OffhandItem" holds one compound. It then stores the compound in memory, writes it to file
     * through ConfigManager and confirms in chat.
     */
    void handleSaveCommand(CommandContext<FabricClientCommandSource> context, String name){
        class_2487 fullPlayerData = new class_2487();
        class_2499 inventoryList = new class_2499();
        class_1661 playerInventory = context.getSource().getPlayer().method_31548();

        // Every inventory index is visited, but empty stacks are skipped, so the list holds only
        // occupied slots and each entry carries its own "Slot" to restore its position.
        for (int i = 0; i < playerInventory.method_5439(); i++) {
            class_1799 stack = playerInventory.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 itemTag = new class_2487();
                itemTag.method_10569("Slot", i);

                // The registry lookup comes from the network handler, so encoding needs an active
                // connection. A failed encode falls back to an empty compound, which still
                // receives the slot index.
                class_7225.class_7874 registryLookup = context.getSource().getClient().method_1562().method_29091();
                class_2487 fullItemNbt = (class_2487) class_1799.field_24671.encodeStart(registryLookup.method_57093(class_2509.field_11560), stack).result().orElse(new class_2487());

                itemTag.method_10543(fullItemNbt);
                // Slot is written again after the merge so that the index wins even if the encoded
                // stack data carried its own "Slot" key.
                itemTag.method_10569("Slot", i);

                inventoryList.add(itemTag);
            }
        }
        fullPlayerData.method_10566("Inventory", inventoryList);

        // The list always ends with four entries: one per element of armorSlots, whether the slot
        // is occupied or empty.
        class_2499 armorItems = new class_2499();
        class_1304[] armorSlots = {
                class_1304.field_6169,
                class_1304.field_6174,
                class_1304.field_6172,
                class_1304.field_6166
        };

        for (class_1304 slot : armorSlots) {
            class_1799 armorItem = context.getSource().getPlayer().method_6118(slot);
            if (!armorItem.method_7960()) {
                class_2487 armorTag = new class_2487();

                class_7225.class_7874 registryLookup = context.getSource().getClient().method_1562().method_29091();
                class_2487 fullArmorNbt = (class_2487) class_1799.field_24671.encodeStart(registryLookup.method_57093(class_2509.field_11560), armorItem).result().orElse(new class_2487());

                armorTag.method_10543(fullArmorNbt);
                armorItems.add(armorTag);
            } else {
                // An empty compound placeholder keeps entry i aligned with armorSlots[i]; tick()
                // and PreviewScreen rely on this position to know which slot an entry belongs to.
                armorItems.add(new class_2487());
            }
        }
        fullPlayerData.method_10566("ArmorItems", armorItems);

        class_1799 offhandItem = context.getSource().getPlayer().method_6079();
        // The offhand key is always written, holding an empty compound when nothing is held, which
        // both readers treat as "no item".
        class_2487 offhandTag = new class_2487();
        if (!offhandItem.method_7960()) {
            class_7225.class_7874 registryLookup = context.getSource().getClient().method_1562().method_29091();
            class_2487 fullOffhandNbt = (class_2487) class_1799.field_24671.encodeStart(registryLookup.method_57093(class_2509.field_11560), offhandItem).result().orElse(new class_2487());

            offhandTag.method_10543(fullOffhandNbt);
        }
        fullPlayerData.method_10566("OffhandItem", offhandTag);

        // The in-memory map is updated before the file write, so the kit is usable this session
        // even if saving to file goes wrong.
        KitManager.kits.put(name, fullPlayerData);
        ConfigManager.saveKitToFile(name);

        PlayerKitsMod.sendMessage("§a✓ Kit §e" + name + "§a has been stored successfully! §7(Use §f/pkit equip " + name + "§7 to use it)");
    }

    void handleDeleteCommand(String name){
        // Removal and file deletion happen only for a name present in the map; an unknown name
        // just produces a chat error.
        if(KitManager.kits.get(name) != null){
            KitManager.kits.remove(name);
            PlayerKitsMod.sendMessage("§c✗ Kit §e" + name + "§c has been removed from your collection!");
            ConfigManager.deleteKit(name);
        } else {
            PlayerKitsMod.sendMessage("§c✗ Could not find kit §e" + name + "§c in your collection.");
        }
    }

    void handlePreviewCommand(String name){
        if (KitManager.kits.get(name) != null) {
            // The compound is fetched before the task is scheduled, so the screen receives the kit
            // as it is now, even if the map changes afterwards.
            class_2487 kitData = KitManager.kits.get(name);

            // The screen is opened through a task passed to the client rather than directly inside
            // the command handler.
            class_310.method_1551().method_63588(() -> {
                class_310.method_1551().method_1507(new PreviewScreen(name, kitData));
            });

            PlayerKitsMod.sendMessage("§b⚒ Opening preview for kit §e" + name + "§b...");
        } else {
            PlayerKitsMod.sendMessage("§c✗ Could not find kit §e" + name + "§c in your collection.");
        }
    }

    /**
     * Sends a header with the kit count, then all names on a single chat line in the map's key
     * order; an empty map gives only an error line.
     */
    void handleListCommand(){
        if (KitManager.kits.isEmpty()) {
            PlayerKitsMod.sendMessage("§c✗ You don't have any kits in your collection yet.");
            return;
        }

        PlayerKitsMod.sendMessage("§6✦ Your kit collection §7(§e" + KitManager.kits.size() + "§7)§6:");

        StringBuilder kitList = new StringBuilder();
        int count = 0;
        for (String kitName : KitManager.kits.keySet()) {
            // The separator is placed before every name except the first, so kits "a" and "b"
            // become "§ea§7, §eb" with no trailing comma.
            if (count > 0) kitList.append("§7, ");
            kitList.append("§e").append(kitName);
            count++;
        }

        PlayerKitsMod.sendMessage(kitList.toString());
    }

    void showHelpCommand(){
        PlayerKitsMod.sendMessage("§d✦ §6=== §bPlayer Kits Help §6=== §d✦");
        PlayerKitsMod.sendMessage("§b/pkit store <name> §7- Store your current inventory as a kit");
        PlayerKitsMod.sendMessage("§b/pkit equip <name> §7- Equip a stored kit");
        PlayerKitsMod.sendMessage("§b/pkit remove <name> §7- Remove a kit from your collection");
        PlayerKitsMod.sendMessage("§b/pkit preview <name> §7- Preview a kit before equipping");
        PlayerKitsMod.sendMessage("§b/pkit list §7- View all kits in your collection");
        PlayerKitsMod.sendMessage("§b/pkit help §7- Show this help message");
    }

    /**
     * Each call either does nothing (no pending equip), waits for creative mode, gives up, or
     * applies the whole kit in one go and calls reset(). The cooldown countdown at the end runs on
     * every call.
     */
    public static void tick(){
        if(loadKit) {
            // Looking the kit up here rather than at command time means a kit removed between
            // equip and apply is reported as not found.
            class_2487 kitData = KitManager.kits.get(tempName);
            if (kitData == null) {
                PlayerKitsMod.sendMessage("§c✗ Kit not found in your collection.");
                reset();
                return;
            }

            // Creative mode is needed to set slots; switch to it once and wait until it is active
            if (!shouldChangeBack && !tempContext.getSource().getPlayer().method_31549().field_7477) {
                // The previous game mode is taken from the player-list entry for the player's own
                // UUID before the switch command is sent.
                class_640 playerListEntry = tempContext.getSource().getClient().method_1562().method_2871(tempContext.getSource().getPlayer().method_5667());
                oldGM = playerListEntry.method_2958();
                // The switch is requested as an ordinary chat command, so the server decides
                // whether it happens; the code below only waits and checks for it.
                tempContext.getSource().getPlayer().field_3944.method_45730("gamemode creative");
                shouldChangeBack = true;
                creativeWait = 100;
            }
            if (!tempContext.getSource().getPlayer().method_31549().field_7477) {
                // Not granted within 5 seconds: give up rather than apply the kit whenever creative comes
                if (--creativeWait <= 0) {
                    PlayerKitsMod.sendMessage("§c✗ Could not switch to creative mode to equip the kit.");
                    reset();
                }
                return;
            }

            // Every slot is emptied locally first, so slots that the kit does not mention end up
            // empty instead of keeping the old items.
            class_1661 tempInv = tempContext.getSource().getPlayer().method_31548();
            for (int i = 0; i < tempInv.method_5439(); i++) {
                tempInv.method_5447(i, class_1799.field_8037);
            }

            if (kitData.method_10545("Inventory")) {
                class_2499 inventoryData = kitData.method_10554("Inventory").orElse(new class_2499());

                class_7225.class_7874 registryLookup = tempContext.getSource().getClient().method_1562().method_29091();

                for (int i = 0; i < inventoryData.size(); i++) {
                    class_2487 itemData = inventoryData.method_10602(i).orElse(new class_2487());
                    if (!itemData.method_33133()) {
                        // An entry without "Slot" gives -1, and out-of-range indices are skipped.
                        // For example, a missing Slot yields -1, which fails the range check, and
                        // the entry is ignored.
                        int slot = itemData.method_10550("Slot").orElse(-1);
                        if (slot >= 0 && slot < tempInv.method_5439()) {
                            // A stack that fails to parse becomes empty and is skipped, leaving
                            // that slot cleared from the loop above.
                            class_1799 stack = class_1799.field_24671.parse(registryLookup.method_57093(class_2509.field_11560), itemData).result().orElse(class_1799.field_8037);
                            if (!stack.method_7960()) {
                                tempInv.method_5447(slot, stack);
                            }
                        }
                    }
                }
            }
            // Send every player inventory slot to the server as a creative slot update
            class_2371<class_1735> slots = tempContext.getSource().getPlayer().field_7498.field_7761;
            // Each screen-handler slot backed by the player inventory is sent under its own
            // screen-handler index i, with the stack at its inventory index. Cleared slots are
            // therefore sent as empty stacks too, clearing them on the server.
            for (int i = 0; i < slots.size(); i++) {
                if (slots.get(i).field_7871 == tempContext.getSource().getPlayer().method_31548()) {
                    tempContext.getSource().getClient().field_1761.method_2909(tempInv.method_5438(slots.get(i).method_34266()), i);
                }
            }

            if (kitData.method_10545("ArmorItems")) {
                class_2499 armorItems = kitData.method_10554("ArmorItems").orElse(new class_2499());
                class_1304[] armorSlots = {
                        class_1304.field_6169,
                        class_1304.field_6174,
                        class_1304.field_6172,
                        class_1304.field_6166
                };

                // The min bound tolerates a list shorter than four. Empty placeholder entries are
                // skipped, so armor slots the kit stored as empty are not written here.
                for (int i = 0; i < Math.min(armorItems.size(), armorSlots.length); i++) {
                    class_2487 armorNbt = armorItems.method_10602(i).orElse(new class_2487());
                    if (!armorNbt.method_33133()) {
                        class_7225.class_7874 registryLookup = tempContext.getSource().getClient().method_1562().method_29091();
                        class_1799 armorStack = class_1799.field_24671.parse(registryLookup.method_57093(class_2509.field_11560), armorNbt).result().orElse(class_1799.field_8037);

                        if (!armorStack.method_7960()) {
                            tempContext.getSource().getPlayer().method_5673(armorSlots[i], armorStack);
                            // Armor slots are 5-8 in the player screen handler
                            int armorSlotIndex = 5 + i;
                            tempContext.getSource().getClient().field_1761.method_2909(armorStack, armorSlotIndex);
                        }
                    }
                }
            }

            if(kitData.method_10545("OffhandItem")) {
                class_2487 offhandNbt = kitData.method_10562("OffhandItem").orElse(new class_2487());
                if (!offhandNbt.method_33133()) {
                    class_7225.class_7874 registryLookup = tempContext.getSource().getClient().method_1562().method_29091();
                    class_1799 offhandStack = class_1799.field_24671.parse(registryLookup.method_57093(class_2509.field_11560), offhandNbt).result().orElse(class_1799.field_8037);

                    if (!offhandStack.method_7960()) {
                        tempContext.getSource().getPlayer().method_5673(class_1304.field_6171, offhandStack);
                        // Offhand is slot 45 in the player screen handler
                        tempContext.getSource().getClient().field_1761.method_2909(offhandStack, 45);
                    }
                }
            }

            // The restore runs only after the kit was applied. The switch turns the saved mode
            // into the word appended to "gamemode".
            if (shouldChangeBack) {
                String command = switch (oldGM) {
                    case field_9215 -> "survival";
                    case field_9216 -> "adventure";
                    case field_9219 -> "spectator";
                    default -> "";
                };
                tempContext.getSource().getPlayer().field_3944.method_45730("gamemode " + command);
                shouldChangeBack = false;
            }

            // Called after all slot updates have been sent, before the success message and
            // reset().
            tempContext.getSource().getPlayer().field_7498.method_7623();

            PlayerKitsMod.sendMessage("§a✓ Kit §e" + tempName + "§a has been equipped successfully!");

            // reset() also clears shouldChangeBack and starts the three-call cooldown.
            reset();
        }
        if(cooldownTicks != 0) {
            // The counter stops at zero because it is decremented only while it is non-zero.
            cooldownTicks--;
        }
    }

    /**
     * Clears every pending-equip field, so the next equip starts fresh, and sets the cooldown.
     * creativeWait is set again whenever a new switch command is sent.
     */
    static void reset(){
        loadKit = false;
        shouldChangeBack = false;
        tempName = null;
        tempContext = null;
        oldGM = null;
        cooldownTicks = 3;
    }

    /**
     * Shows a read-only view of one kit. kitItems is the single source for the fake player's
     * equipment, the slot widgets, drawing and click handling.
     */
    class PreviewScreen extends class_437 {
        private final class_2487 kitData;
        /**
         * Layout: entries 0–35 are inventory slots by saved Slot, 36–39 are armor in the stored
         * list order, and 40 is the offhand.
         */
        private final class_1799[] kitItems = new class_1799[41];
        /**
         * Size of the region drawn from the inventory texture; both values are used to center the
         * panel and every slot position.
         */
        private final int backgroundWidth = 176;
        private final int backgroundHeight = 166;

        private static final class_2960 INVENTORY_TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/inventory.png");

        private class_745 fakePlayer;

        public PreviewScreen(String name, class_2487 kitData) {
            super(class_2561.method_43473()
                    .method_10852(class_2561.method_43470("Viewing: ")
                            .method_27694(s -> s.method_36139(0xFF1EA6B8).method_10982(true)))
                    .method_10852(class_2561.method_43470(name)
                            .method_27694(s -> s.method_36139(0xFF2C9E3E).method_10982(true))));
            this.kitData = kitData;
            // The client is only assigned on init, but the kit is loaded here already
            this.field_22787 = class_310.method_1551();
            // Items must be decoded before the fake player is built, because its equipment is
            // copied from entries 36–40.
            initializeKitItems();
            initializeFakePlayer();
        }

        private void initializeKitItems() {
            // Every entry starts as the empty stack, so drawing and clicks can call methods on all
            // 41 entries without null checks.
            for (int i = 0; i < kitItems.length; i++) {
                kitItems[i] = class_1799.field_8037;
            }

            if (kitData == null) return;

            if (kitData.method_10545("Inventory")) {
                class_2499 inventoryData = kitData.method_10554("Inventory").orElse(new class_2499());
                // Without a connection the lookup is null, and every item then shows as empty
                // instead of being parsed.
                class_7225.class_7874 registryLookup = field_22787 != null && field_22787.method_1562() != null ? field_22787.method_1562().method_29091() : null;

                for (int i = 0; i < inventoryData.size(); i++) {
                    class_2487 itemData = inventoryData.method_10602(i).orElse(new class_2487());
                    if (!itemData.method_33133()) {
                        int slot = itemData.method_10550("Slot").orElse(-1);
                        // Only indices 0–35 fit the preview grid. A saved Slot of 38 is ignored
                        // here, although tick() may still apply it if the inventory is large
                        // enough.
                        if (slot >= 0 && slot < 36) {
                            class_1799 stack = registryLookup != null ?
                                    class_1799.field_24671.parse(registryLookup.method_57093(class_2509.field_11560), itemData).result().orElse(class_1799.field_8037) :
                                    class_1799.field_8037;
                            kitItems[slot] = stack;
                        }
                    }
                }
            }

            if (kitData.method_10545("ArmorItems")) {
                class_2499 armorItems = kitData.method_10554("ArmorItems").orElse(new class_2499());
                class_7225.class_7874 registryLookup = field_22787 != null && field_22787.method_1562() != null ? field_22787.method_1562().method_29091() : null;

                // At most four entries are read, because only entries 36–39 are reserved for
                // armor.
                for (int i = 0; i < Math.min(armorItems.size(), 4); i++) {
                    class_2487 armorNbt = armorItems.method_10602(i).orElse(new class_2487());
                    if (!armorNbt.method_33133()) {
                        class_1799 armorStack = registryLookup != null ?
                                class_1799.field_24671.parse(registryLookup.method_57093(class_2509.field_11560), armorNbt).result().orElse(class_1799.field_8037) :
                                class_1799.field_8037;
                        // An entry that fails to parse becomes the empty stack, so that armor slot
                        // shows nothing.
                        kitItems[36 + i] = armorStack;
                    }
                }
            }

            if (kitData.method_10545("OffhandItem")) {
                class_2487 offhandNbt = kitData.method_10562("OffhandItem").orElse(new class_2487());
                if (!offhandNbt.method_33133()) {
                    class_7225.class_7874 registryLookup = field_22787 != null && field_22787.method_1562() != null ? field_22787.method_1562().method_29091() : null;
                    class_1799 offhandStack = registryLookup != null ?
                            class_1799.field_24671.parse(registryLookup.method_57093(class_2509.field_11560), offhandNbt).result().orElse(class_1799.field_8037) :
                            class_1799.field_8037;
                    kitItems[40] = offhandStack;
                }
            }
        }

        private void initializeFakePlayer() {
            // Without a world or local player no fake player is built, and rendering falls back to
            // the real player.
            if (field_22787 == null || field_22787.field_1687 == null || field_22787.field_1724 == null) return;

            class_638 world = field_22787.field_1687;
            // The fake player reuses the local player's profile and copies position, yaw and
            // pitch, so the model looks like the player wearing the kit.
            fakePlayer = new class_745(world, field_22787.field_1724.method_7334());

            fakePlayer.method_18380(field_22787.field_1724.method_18376());
            fakePlayer.method_36456(field_22787.field_1724.method_36454());
            fakePlayer.method_36457(field_22787.field_1724.method_36455());

            // Entries 36–39 go to the same equipment slots, in the same order, as armorSlots used
            // when saving.
            if (!kitItems[36].method_7960()) fakePlayer.method_5673(class_1304.field_6169, kitItems[36]);
            if (!kitItems[37].method_7960()) fakePlayer.method_5673(class_1304.field_6174, kitItems[37]);
            if (!kitItems[38].method_7960()) fakePlayer.method_5673(class_1304.field_6172, kitItems[38]);
            if (!kitItems[39].method_7960()) fakePlayer.method_5673(class_1304.field_6166, kitItems[39]);
            if (!kitItems[40].method_7960()) fakePlayer.method_5673(class_1304.field_6171, kitItems[40]);
        }

        @Override
        protected void method_25426() {
            // Centers the panel; for example, a 400-wide screen gives left = (400 − 176) / 2 =
            // 112.
            int left = (this.field_22789 - backgroundWidth) / 2;
            int top = (this.field_22790 - backgroundHeight) / 2;

            // Indices 0–8 form the hotbar row at top+142; 9–35 form three rows from top+84. For
            // example, i = 20 gives idx 11, so x = left+44 and y = top+102.
            for (int i = 0; i < 36; i++) {
                int slotX, slotY;
                if (i < 9) {
                    slotX = left + 8 + i * 18;
                    slotY = top + 142;
                } else {
                    int idx = i - 9;
                    slotX = left + 8 + (idx % 9) * 18;
                    slotY = top + 84 + (idx / 9) * 18;
                }
                // Each widget holds the stack object in kitItems at init time, so the entries must
                // be filled before this runs.
                this.method_37063(new SlotClickWidget(slotX, slotY, kitItems[i]));
            }

            // Armor occupies one column at left+8 with 18-pixel steps; the offhand widget below
            // uses the same left+77, top+62 position as drawing and clicks.
            int[] armorX = {left + 8, left + 8, left + 8, left + 8};
            int[] armorY = {top + 8, top + 26, top + 44, top + 62};
            for (int i = 0; i < 4; i++) {
                this.method_37063(new SlotClickWidget(armorX[i], armorY[i], kitItems[36 + i]));
            }

            this.method_37063(new SlotClickWidget(left + 77, top + 62, kitItems[40]));
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            // All visuals come from here because the slot widgets draw nothing. The order is
            // background, title, entity, then inventory, armor and offhand items, with counts and
            // hover tooltips.
            int left = (this.field_22789 - backgroundWidth) / 2;
            int top = (this.field_22790 - backgroundHeight) / 2;

            // Draws the 176×166 panel from the texture's top-left corner, treating the sheet as
            // 256×256.
            context.method_25290(class_10799.field_56883, INVENTORY_TEXTURE, left, top, 0, 0, backgroundWidth, backgroundHeight, 256, 256);

            context.method_51439(this.field_22793, this.field_22785, left + 90, top + 6, 0xFF2F2F2F, false);

            // Draws the fake player, or the real player when none was built, in the box from
            // left+26,top+8 to left+75,top+78, passing the mouse position.
            class_490.method_2486(context,
                    left + 26, top + 8,
                    left + 75, top + 78,
                    30,
                    0.0625f,
                    mouseX, mouseY,
                    fakePlayer != null ? fakePlayer : field_22787.field_1724);

            for (int i = 0; i < 36; i++) {
                if (!kitItems[i].method_7960()) {
                    int slotX, slotY;
                    if (i < 9) {
                        slotX = left + 8 + i * 18;
                        slotY = top + 142;
                    } else {
                        int idx = i - 9;
                        slotX = left + 8 + (idx % 9) * 18;
                        slotY = top + 84 + (idx / 9) * 18;
                    }
                    context.method_51427(kitItems[i], slotX, slotY);
                    // Counts are drawn only above one and are right-aligned: a text w pixels wide
                    // starts at slotX + 19 − w.
                    if (kitItems[i].method_7947() > 1) {
                        String countText = String.valueOf(kitItems[i].method_7947());
                        context.method_51433(this.field_22793, countText,
                                slotX + 19 - this.field_22793.method_1727(countText), slotY + 9, 0xFFFFFFFF, true);
                    }
                    // The tooltip uses the same 16×16 hit test as clicks, so hover and withdrawal
                    // always refer to the same slot.
                    if (isHovering(mouseX, mouseY, slotX, slotY)) {
                        context.method_51446(this.field_22793, kitItems[i], mouseX, mouseY);
                    }
                }
            }

            int[] armorX = {left + 8, left + 8, left + 8, left + 8};
            int[] armorY = {top + 8, top + 26, top + 44, top + 62};
            for (int i = 0; i < 4; i++) {
                class_1799 stack = kitItems[36 + i];
                if (!stack.method_7960()) {
                    int ax = armorX[i];
                    int ay = armorY[i];
                    context.method_51427(stack, ax, ay);
                    if (stack.method_7947() > 1) {
                        String countText = String.valueOf(stack.method_7947());
                        context.method_51433(this.field_22793, countText,
                                ax + 19 - this.field_22793.method_1727(countText), ay + 9, 0xFFFFFFFF, true);
                    }
                    if (isHovering(mouseX, mouseY, ax, ay)) {
                        context.method_51446(this.field_22793, stack, mouseX, mouseY);
                    }
                }
            }

            class_1799 offhand = kitItems[40];
            if (!offhand.method_7960()) {
                int ox = left + 77;
                int oy = top + 62;
                context.method_51427(offhand, ox, oy);
                if (offhand.method_7947() > 1) {
                    String countText = String.valueOf(offhand.method_7947());
                    context.method_51433(this.field_22793, countText,
                            ox + 19 - this.field_22793.method_1727(countText), oy + 9, 0xFFFFFFFF, true);
                }
                if (isHovering(mouseX, mouseY, ox, oy)) {
                    context.method_51446(this.field_22793, offhand, mouseX, mouseY);
                }
            }
        }

        /**
         * Tests the same rectangles as drawing in a fixed order: inventory, then armor, then
         * offhand. The first hit withdraws that item and consumes the click; a miss returns false.
         */
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            int left = (this.field_22789 - backgroundWidth) / 2;
            int top = (this.field_22790 - backgroundHeight) / 2;

            for (int i = 0; i < 36; i++) {
                int slotX, slotY;
                if (i < 9) {
                    slotX = left + 8 + i * 18;
                    slotY = top + 142;
                } else {
                    int idx = i - 9;
                    slotX = left + 8 + (idx % 9) * 18;
                    slotY = top + 84 + (idx / 9) * 18;
                }
                // Mouse coordinates are truncated to whole pixels before the hit test.
                if (isHovering((int) mouseX, (int) mouseY, slotX, slotY)) {
                    withdrawItem(kitItems[i]);
                    return true;
                }
            }

            int[] armorX = {left + 8, left + 8, left + 8, left + 8};
            int[] armorY = {top + 8, top + 26, top + 44, top + 62};
            for (int i = 0; i < 4; i++) {
                if (isHovering((int) mouseX, (int) mouseY, armorX[i], armorY[i])) {
                    withdrawItem(kitItems[36 + i]);
                    return true;
                }
            }

            if (isHovering((int) mouseX, (int) mouseY, left + 77, top + 62)) {
                withdrawItem(kitItems[40]);
                return true;
            }

            return false;
        }

        /**
         * Invisible 16×16 widget with an empty message and no rendering or narration; it only
         * turns left clicks on its slot into withdrawItem calls.
         */
        class SlotClickWidget extends class_339 {
            /**
             * Same object as the kitItems entry at init time, so a click withdraws exactly the
             * stack shown in that slot.
             */
            private final class_1799 stackRef;
            SlotClickWidget(int x, int y, class_1799 stack) {
                super(x, y, 16, 16, class_2561.method_43473());
                this.stackRef = stack;
            }

            @Override
            protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            }

            @Override
            protected void method_47399(class_6382 builder) {
            }

            protected void onClick(double mouseX, double mouseY) {
                withdrawItem(stackRef);
            }

            protected boolean isValidClickButton(int button) {
                // Only button 0 counts as a valid click for this widget.
                return button == 0;
            }
        }

        /**
         * Copies one preview stack into the real inventory. It does nothing for an empty stack or
         * missing player, and refuses with a message outside creative mode. It picks the lowest
         * empty inventory index, maps that index to a screen-handler slot, sets the copy locally
         * and sends it to the server.
         */
        private void withdrawItem(class_1799 stack) {
            if (stack.method_7960()) return;
            if (field_22787 == null || field_22787.field_1724 == null) return;
            if (!field_22787.field_1724.method_31549().field_7477) {
                PlayerKitsMod.sendMessage("§c✗ You must be in creative mode to withdraw items.");
                return;
            }

            class_2371<class_1735> slots = field_22787.field_1724.field_7498.field_7761;
            int targetInventoryIndex = -1;
            // The scan starts at index 0, so the lowest-numbered empty slot is always chosen
            // first.
            for (int i = 0; i < field_22787.field_1724.method_31548().method_5439(); i++) {
                if (field_22787.field_1724.method_31548().method_5438(i).method_7960()) {
                    targetInventoryIndex = i;
                    break;
                }
            }

            // No free slot: replace the selected hotbar slot
            if (targetInventoryIndex == -1) {
                targetInventoryIndex = field_22787.field_1724.method_31548().method_67532();
            }

            // Server slot updates are addressed by screen-handler index, so the chosen inventory
            // index has to be translated by finding the handler slot that wraps it.
            int targetSlotId = -1;
            for (int i = 0; i < slots.size(); i++) {
                if (slots.get(i).field_7871 == field_22787.field_1724.method_31548() &&
                        slots.get(i).method_34266() == targetInventoryIndex) {
                    targetSlotId = i;
                    break;
                }
            }

            if (targetSlotId == -1) {
                PlayerKitsMod.sendMessage("§c✗ Could not find a valid slot.");
                return;
            }

            // A copy is inserted so the preview's own entry stays unchanged and the same item can
            // be withdrawn again.
            class_1799 copy = stack.method_7972();
            field_22787.field_1724.method_31548().method_5447(targetInventoryIndex, copy);
            field_22787.field_1724.field_7498.method_7623();
            field_22787.field_1761.method_2909(copy, targetSlotId);
            PlayerKitsMod.sendMessage("§a✓ Item withdrawn to your inventory.");
        }

        /**
         * The test is half-open on both axes: with slotX = 100, x = 115 hits and x = 116 misses,
         * so neighbouring slots 18 pixels apart never overlap.
         */
        private boolean isHovering(int mouseX, int mouseY, int slotX, int slotY) {
            return mouseX >= slotX && mouseX < slotX + 16 &&
                    mouseY >= slotY && mouseY < slotY + 16;
        }
    }

}
