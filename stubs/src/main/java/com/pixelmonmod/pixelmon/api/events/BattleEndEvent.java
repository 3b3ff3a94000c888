// Stand-in for Pixelmon's BattleEndEvent: a battle ended, with each participant's result.
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.enums.battle.BattleResults;

import java.util.Map;

import net.minecraftforge.fml.common.eventhandler.Event;

public class BattleEndEvent extends Event {
    public final Map<BattleParticipant, BattleResults> results;

    public BattleEndEvent(Map<BattleParticipant, BattleResults> results) {
        this.results = results;
    }
}
