/*
 * Keeps one NBT file per kit in a playerkits folder under the Fabric config directory, with the
 * file name minus .nbt as the kit name. loadKits fills KitManager.kits at startup, saveKitToFile
 * writes the map's current entry for a name, and deleteKit removes only the file, leaving the map
 * as it is. I/O failures are printed to standard error rather than thrown.
 */
package dordaza.playerkits.manager;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2505;
import net.minecraft.class_2507;

public class ConfigManager {

    private static Path kitFolder() {
        return FabricLoader.getInstance().getConfigDir().resolve("playerkits");
    }

    public static void loadKits() {
        // A missing folder just means no kits have been saved yet, so loading stops before trying
        // to open it.
        if (!Files.isDirectory(kitFolder())) return;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(kitFolder(), "*.nbt")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                try {
                    // The glob guarantees the .nbt suffix, so cutting four characters turns
                    // sword.nbt into sword; a file that fails to read is reported and skipped
                    // while the rest still load.
                    KitManager.kits.put(name.substring(0, name.length() - 4), class_2507.method_30613(file, class_2505.method_53898()));
                } catch (IOException e) {
                    report("read " + file, e);
                }
            }
        } catch (IOException e) {
            report("read " + kitFolder(), e);
        }
    }

    public static void saveKitToFile(String name) {
        try {
            // Creates the folder on the first save.
            Files.createDirectories(kitFolder());
            class_2507.method_30614(KitManager.kits.get(name), kitFolder().resolve(name + ".nbt"));
        } catch (IOException e) {
            report("write kit " + name, e);
        }
    }

    public static void deleteKit(String name) {
        try {
            Files.deleteIfExists(kitFolder().resolve(name + ".nbt"));
        } catch (IOException e) {
            report("delete kit " + name, e);
        }
    }

    private static void report(String what, IOException e) {
        System.err.println("[PlayerKits] Could not " + what + ": " + e);
    }
}
