// Stand-in for Pixelmon's main class: holds Pixelmon's event bus, on which its game events are posted.
package com.pixelmonmod.pixelmon;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class Pixelmon {
    public static final EventBus EVENT_BUS = new EventBus();
}
