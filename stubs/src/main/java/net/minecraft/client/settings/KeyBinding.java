// Stand-in for Minecraft's KeyBinding: a key that counts its presses until the game reads them.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

public class KeyBinding {
    private static final Map<Integer, KeyBinding> BY_KEY_CODE = new HashMap<>();

    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        BY_KEY_CODE.put(keyCode, this);
    }

    /** Counts a press of the key with this code for its binding, if it has one. */
    public static void onTick(int keyCode) {
        KeyBinding binding = BY_KEY_CODE.get(keyCode);
        if (binding != null)
            binding.pressTime++;
    }

    public boolean func_151468_f() {
        if (pressTime == 0)
            return false;
        pressTime--;
        return true;
    }
}
