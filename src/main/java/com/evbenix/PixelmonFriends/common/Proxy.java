/*
 * Performs mod setup through static fields in PixelmonFriends: loading the configuration,
 * registering the network channel and its message types, choosing and initializing storage, and
 * registering commands and event handlers. The methods depend on each other through those fields.
 * loadConfig must run before initializeDatabase and registerServerCommands, which read
 * PixelmonFriendsConfig. initializeDatabase must run before registerServerCommands and
 * registerEventHandlers, which pass PixelmonFriends.storage on. The commands and the event handler
 * all receive that one storage instance. registerKeyBindings and registerRenderers do nothing in
 * this class.
 */
package com.evbenix.PixelmonFriends.common;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.commands.DebugCommand;
import com.evbenix.PixelmonFriends.commands.PixelmonFriendsAdminCommand;
import com.evbenix.PixelmonFriends.commands.PixelmonFriendsCommand;
import com.evbenix.PixelmonFriends.configs.PixelmonFriendsConfig;
import com.evbenix.PixelmonFriends.events.PixelmonEventHandler;
import com.evbenix.PixelmonFriends.packets.AddFriendMessage;
import com.evbenix.PixelmonFriends.packets.DeleteFriendMessage;
import com.evbenix.PixelmonFriends.packets.GetConfigMessage;
import com.evbenix.PixelmonFriends.packets.GetFriendsMessage;
import com.evbenix.PixelmonFriends.packets.GetStatisticsMessage;
import com.evbenix.PixelmonFriends.packets.SetConfigMessage;
import com.evbenix.PixelmonFriends.packets.ShowNotificationMessage;
import com.evbenix.PixelmonFriends.storage.H2Storage;
import com.evbenix.PixelmonFriends.storage.SqliteStorage;
import com.evbenix.PixelmonFriends.storage.TextStorage;
import com.pixelmonmod.pixelmon.Pixelmon;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class Proxy {
    public void loadConfig(FMLPreInitializationEvent event) {
        // The Forge Configuration is kept in PixelmonFriends.config and loaded before
        // PixelmonFriendsConfig copies its values out.
        PixelmonFriends.config = new Configuration(event.getSuggestedConfigurationFile());
        PixelmonFriends.config.load();
        PixelmonFriendsConfig.loadConfig(PixelmonFriends.config);
    }

    public void registerKeyBindings() {
    }

    public void registerChannel() {
        // The channel is named after the mod id. Client and server must register the same
        // discriminator number for each message, so changing these numbers breaks packets between
        // the two sides.
        PixelmonFriends.channel = NetworkRegistry.INSTANCE.newSimpleChannel(Constants.MODID);
        // Most message types are registered twice with consecutive ids, once for each receiving
        // side. ShowNotificationMessage is registered only for the client, so it is only handled
        // there.
        PixelmonFriends.channel.registerMessage(GetFriendsMessage.Handler.class, GetFriendsMessage.class, 0, Side.SERVER);
        PixelmonFriends.channel.registerMessage(GetFriendsMessage.Handler.class, GetFriendsMessage.class, 1, Side.CLIENT);
        PixelmonFriends.channel.registerMessage(AddFriendMessage.Handler.class, AddFriendMessage.class, 3, Side.SERVER);
        PixelmonFriends.channel.registerMessage(AddFriendMessage.Handler.class, AddFriendMessage.class, 4, Side.CLIENT);
        PixelmonFriends.channel.registerMessage(DeleteFriendMessage.Handler.class, DeleteFriendMessage.class, 5, Side.SERVER);
        PixelmonFriends.channel.registerMessage(DeleteFriendMessage.Handler.class, DeleteFriendMessage.class, 6, Side.CLIENT);
        PixelmonFriends.channel.registerMessage(GetConfigMessage.Handler.class, GetConfigMessage.class, 7, Side.SERVER);
        PixelmonFriends.channel.registerMessage(GetConfigMessage.Handler.class, GetConfigMessage.class, 8, Side.CLIENT);
        PixelmonFriends.channel.registerMessage(SetConfigMessage.Handler.class, SetConfigMessage.class, 9, Side.SERVER);
        PixelmonFriends.channel.registerMessage(SetConfigMessage.Handler.class, SetConfigMessage.class, 10, Side.CLIENT);
        PixelmonFriends.channel.registerMessage(GetStatisticsMessage.Handler.class, GetStatisticsMessage.class, 11, Side.SERVER);
        PixelmonFriends.channel.registerMessage(GetStatisticsMessage.Handler.class, GetStatisticsMessage.class, 12, Side.CLIENT);
        PixelmonFriends.channel.registerMessage(ShowNotificationMessage.Handler.class, ShowNotificationMessage.class, 13, Side.CLIENT);
    }

    public void initializeDatabase() {
        // dbType is compared case-sensitively against Text and Sqlite; any other value, including
        // a misspelling, selects H2Storage.
        if (PixelmonFriendsConfig.dbType.equals("Text"))
            PixelmonFriends.storage = new TextStorage();
        else if (PixelmonFriendsConfig.dbType.equals("Sqlite"))
            PixelmonFriends.storage = new SqliteStorage();
        else
            PixelmonFriends.storage = new H2Storage();
        try {
            PixelmonFriends.storage.initialize();
        } catch (Exception e) {
            // Rethrown so that the commands and event handlers, which need the storage, are not
            // registered.
            throw new RuntimeException(e);
        }
        // Reached only when initialize returns without throwing.
        PixelmonFriends.logger.info("Database is ready");
    }

    public void registerServerCommands(FMLServerStartingEvent event) {
        // The limit that add enforces comes from the loaded configuration.
        event.registerServerCommand(new PixelmonFriendsCommand(PixelmonFriends.storage, PixelmonFriendsConfig.maxFriendCount));
        event.registerServerCommand(new PixelmonFriendsAdminCommand(PixelmonFriends.storage));

        // The debug command is added only when devEnvironment is set.
        if (PixelmonFriends.devEnvironment)
            event.registerServerCommand(new DebugCommand());
    }

    public void registerEventHandlers(){
        // One handler instance goes on both the Pixelmon and Forge event buses, so events from
        // either bus reach the same object and storage.
        PixelmonEventHandler handler = new PixelmonEventHandler(PixelmonFriends.storage);
        Pixelmon.EVENT_BUS.register(handler);
        MinecraftForge.EVENT_BUS.register(handler);
    }

    public void registerRenderers() {
    }
}
