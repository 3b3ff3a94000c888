/*
 * Fixed values shared by the mod: id, version and name, the player and admin command words with
 * their aliases, and a friend limit of 6 that is shown in the player command's usage text.
 */
package com.evbenix.PixelmonFriends.common;

import java.util.Arrays;
import java.util.List;

public final class Constants {

    //Mod Information
    public static final String MODID = "pixelmonfriends";
    public static final String MODVERSION = "2.3.0";
    public static final String MODNAME = "Pixelmon Friends";

    //Command calling names
    public static final String MODCOMMAND = "friends";
    public static final List<String> MODCOMMANDALIASES = Arrays.asList("friend", "fr");
    public static final String MODADMINCOMMAND = "friendsadmin";
    public static final List<String> MODADMINCOMMANDALIASES = Arrays.asList("friendadmin", "fra");

    public static final int MAX_FRIEND_COUNT = 6;
}
