// Stand-in for Minecraft's NbtIo (intermediary class_2507): its own format, gzip of Java serialization.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static void method_30614(class_2487 nbt, Path path) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(Files.newOutputStream(path)))) {
            out.writeObject(nbt);
        }
    }

    /**
     * The tracker is ignored, so reads have no size limit, unlike the game's NbtIo.
     */
    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(Files.newInputStream(path)))) {
            return (class_2487) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
