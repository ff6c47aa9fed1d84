package dordaza.playerkits.manager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2487;

public class KitManager {

    // Kit name -> the player data that KitCommandManager stores
    public static final Map<String, class_2487> kits = new HashMap<>();
}
