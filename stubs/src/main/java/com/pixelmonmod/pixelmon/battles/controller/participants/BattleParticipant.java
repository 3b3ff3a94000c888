// Stand-in for Pixelmon's BattleParticipant: one side's member in a battle; allies share a team.
package com.pixelmonmod.pixelmon.battles.controller.participants;

public abstract class BattleParticipant {
    public final int team;

    public BattleParticipant(int team) {
        this.team = team;
    }
}
