// Stand-in for Fabric API's KeyMappingHelper.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.*;
import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static final List<KeyMapping> KEYS = new ArrayList<>();

    /**
     * Stub skips Fabric's duplicate-name rejection.
     */
    public static KeyMapping registerKeyMapping(KeyMapping key) { KEYS.add(key); return key; }
}
