/*
 * Listens on the server for Pixelmon capture, evolution and battle-end events. Capture and
 * evolution each build a ShowNotificationMessage and hand it to notifyFollowers, which asks
 * storage for the player's followers and sends the message over the mod channel. onBattleEnd runs
 * only when the config enables it. It pairs each player participant with each player on another
 * team and stores one record per pair. Storage errors are printed and swallowed, so the Pixelmon
 * event itself goes on.
 */
package com.evbenix.PixelmonFriends.events;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.configs.PixelmonFriendsConfig;
import com.evbenix.PixelmonFriends.gui.GuiNotification;
import com.evbenix.PixelmonFriends.models.Friend;
import com.evbenix.PixelmonFriends.packets.ShowNotificationMessage;
import com.evbenix.PixelmonFriends.storage.IStorage;
import com.pixelmonmod.pixelmon.api.events.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.enums.battle.BattleResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Tells a player's online, unmuted followers when the player catches or evolves a Pokémon, and
 * records the results of battles between players.
 */
public class PixelmonEventHandler {

    /**
     * Shared by every handler method for followers, player configs and battle records; its calls
     * may throw, hence the try blocks.
     */
    private final IStorage storage;

    public PixelmonEventHandler(IStorage storage) {
        this.storage = storage;
    }

    @SubscribeEvent
    public void onCapture(CaptureEvent.SuccessfulCapture event) {
        // A catch has no earlier form, so the pre-evolution is null and the message sends it as
        // absent.
        notifyFollowers(event.player, new ShowNotificationMessage(GuiNotification.NotificationType.Catch,
                event.player.func_70005_c_(), event.getPokemon().getPokemonName(), event.getPokemon().getIsShiny(), null));
    }

    @SubscribeEvent
    public void onEvolve(EvolveEvent.PostEvolve event) {
        // The pre-evolution name lets the client show text like "Alice's Charmander evolved into
        // Charmeleon!".
        notifyFollowers(event.player, new ShowNotificationMessage(GuiNotification.NotificationType.Evolve,
                event.player.func_70005_c_(), event.pokemon.getPokemonName(), event.pokemon.getIsShiny(), event.preEvo.getPokemonName()));
    }

    @SubscribeEvent
    public void onBattleEnd(BattleEndEvent event) {
        if (!PixelmonFriendsConfig.recordBattleResult)
            return;
        // Wild Pokémon and trainers are not players, and their battles are not recorded.
        List<PlayerParticipant> players = new ArrayList<PlayerParticipant>();
        for (BattleParticipant participant : event.results.keySet()) {
            if (participant instanceof PlayerParticipant)
                players.add((PlayerParticipant) participant);
        }
        // Taken once, so all records of one battle share the same end time.
        Date battleEndTime = new Date();
        // One failing record stops the remaining records of this battle, not only the one that
        // failed.
        try {
            for (PlayerParticipant player : players) {
                // Stays null in a one-on-one battle. When a team has several other players, the
                // last one found wins. In a 2v2 of A and B against C and D, A gets partner B and
                // one record against each of C and D. The battle yields eight records, each with a
                // player count of 4.
                UUID partnerUUID = null;
                for (PlayerParticipant other : players) {
                    if (other != player && other.team == player.team)
                        partnerUUID = other.player.func_110124_au();
                }
                for (PlayerParticipant opponent : players) {
                    if (opponent.team != player.team)
                        storage.recordBattle(player.player.func_110124_au(), partnerUUID, opponent.player.func_110124_au(),
                                battleEndTime, toBattleResult(event.results.get(player)), players.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only VICTORY and DEFEAT map to Win and Loss; every other result is stored as a Tie.
     */
    private static IStorage.BattleResult toBattleResult(BattleResults result) {
        if (result == BattleResults.VICTORY)
            return IStorage.BattleResult.Win;
        if (result == BattleResults.DEFEAT)
            return IStorage.BattleResult.Loss;
        return IStorage.BattleResult.Tie;
    }

    private void notifyFollowers(EntityPlayerMP player, ShowNotificationMessage message) {
        try {
            // Followers are the players who added this one, not those this one follows.
            for (Friend follower : storage.getFollowers(player.func_110124_au())) {
                // Looks the follower up among the server's online players by UUID; the result is
                // null when that player is offline.
                EntityPlayerMP followerMP = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_177451_a(follower.uuid);
                // Offline followers and those who muted updates get nothing.
                if (followerMP != null && !storage.getConfig(follower.uuid).isMute)
                    PixelmonFriends.channel.sendTo(message, followerMP);
            }
        } catch (Exception e) {
            // A storage failure skips the remaining followers for this event.
            e.printStackTrace();
        }
    }
}
