// Stand-in for Pixelmon's EvolveEvent: a player's Pokémon evolved.
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EvolveEvent extends Event {
    public final EntityPlayerMP player;
    public final EntityPixelmon preEvo;
    public final EntityPixelmon pokemon;

    public EvolveEvent(EntityPlayerMP player, EntityPixelmon preEvo, EntityPixelmon pokemon) {
        this.player = player;
        this.preEvo = preEvo;
        this.pokemon = pokemon;
    }

    public static class PostEvolve extends EvolveEvent {
        public PostEvolve(EntityPlayerMP player, EntityPixelmon preEvo, EntityPixelmon pokemon) {
            super(player, preEvo, pokemon);
        }
    }
}
