// Stand-in for Forge's FMLPreInitializationEvent: the preinit step, with the mod's config file.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configFile;

    public FMLPreInitializationEvent(File configDirectory, String modId) {
        this.configFile = new File(configDirectory, modId + ".cfg");
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
