// Stand-in for Forge's FMLInitializationEvent: the init step of mod loading.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
