// Stand-in for Pixelmon's BattleResults: how a battle ended for one participant.
package com.pixelmonmod.pixelmon.enums.battle;

public enum BattleResults {
    VICTORY, DEFEAT, DRAW
}
