package com.evbenix.PixelmonFriends.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Shows friends' catches and evolutions on the HUD, centred near the top: up to MAX_SHOWN lines at
 * once, each for DISPLAY_TIME milliseconds from when it is first drawn; later ones wait their turn.
 */
public class GuiNotification extends Gui {

    public enum NotificationType { Catch, Evolve }

    private static final long DISPLAY_TIME = 5000;
    private static final int MAX_SHOWN = 3;

    /** The one that draws; show() hands it the notifications. */
    private static GuiNotification instance;

    private final Minecraft mc;
    // Filled by the packet handler, which may run on the network thread.
    private final Queue<String> pending = new ConcurrentLinkedQueue<String>();
    private final List<String> shown = new ArrayList<String>();
    private final List<Long> shownSince = new ArrayList<Long>();

    public GuiNotification(Minecraft mc) {
        this.mc = mc;
        instance = this;
    }

    public static void show(NotificationType type, String playerName, String pokemonName, boolean isShiny, String preEvolution) {
        if (instance == null)
            return;
        if (type == NotificationType.Catch)
            instance.pending.add(playerName + " caught " + (isShiny ? "a shiny " : "") + pokemonName + "!");
        else
            instance.pending.add(playerName + "'s " + (isShiny ? "shiny " : "") + (preEvolution != null ? preEvolution : "Pokemon")
                    + " evolved into " + pokemonName + "!");
    }

    @SubscribeEvent
    public void onRenderGameOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL)
            return;

        long now = System.currentTimeMillis();
        // The oldest lines come first, so they expire from the front.
        while (!shown.isEmpty() && now - shownSince.get(0) >= DISPLAY_TIME) {
            shown.remove(0);
            shownSince.remove(0);
        }
        while (shown.size() < MAX_SHOWN && !pending.isEmpty()) {
            shown.add(pending.poll());
            shownSince.add(now);
        }

        for (int i = 0; i < shown.size(); i++)
            func_73732_a(mc.field_71466_p, shown.get(i), event.getResolution().func_78326_a() / 2, 10 + i * 12, 0xffff55);
    }
}
