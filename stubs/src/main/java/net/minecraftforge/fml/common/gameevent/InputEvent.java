// Stand-in for Forge's InputEvent: posted on MinecraftForge.EVENT_BUS for the client's keyboard.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
    }
}
