/*
 * Holds a player's single mute flag, which defaults to false.
 */
package com.evbenix.PixelmonFriends.models;

public class PlayerConfig {
    public boolean isMute;
}
