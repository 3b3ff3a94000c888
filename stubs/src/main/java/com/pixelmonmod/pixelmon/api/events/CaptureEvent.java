// Stand-in for Pixelmon's CaptureEvent: a player's Poké Ball caught a Pokémon.
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Event;

public class CaptureEvent extends Event {
    public final EntityPlayerMP player;

    public CaptureEvent(EntityPlayerMP player) {
        this.player = player;
    }

    public static class SuccessfulCapture extends CaptureEvent {
        private final EntityPixelmon pokemon;

        public SuccessfulCapture(EntityPlayerMP player, EntityPixelmon pokemon) {
            super(player);
            this.pokemon = pokemon;
        }

        public EntityPixelmon getPokemon() {
            return pokemon;
        }
    }
}
