// Stand-in for Forge's ClientRegistry: registers a mod's key binding for the controls menu, which the
// stand-in game does not have; the binding itself takes its key from its constructor.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding key) {
    }
}
