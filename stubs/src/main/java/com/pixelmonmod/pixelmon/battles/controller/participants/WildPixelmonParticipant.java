// Stand-in for Pixelmon's participants that are not players: a wild Pokémon (or, here, a trainer).
package com.pixelmonmod.pixelmon.battles.controller.participants;

public class WildPixelmonParticipant extends BattleParticipant {
    public WildPixelmonParticipant(int team) {
        super(team);
    }
}
