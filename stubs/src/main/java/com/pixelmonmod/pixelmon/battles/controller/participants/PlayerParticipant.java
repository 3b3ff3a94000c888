// Stand-in for Pixelmon's PlayerParticipant: a player in a battle.
package com.pixelmonmod.pixelmon.battles.controller.participants;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerParticipant extends BattleParticipant {
    public final EntityPlayerMP player;

    public PlayerParticipant(EntityPlayerMP player, int team) {
        super(team);
        this.player = player;
    }
}
