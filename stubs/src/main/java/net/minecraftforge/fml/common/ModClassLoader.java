// Stand-in for Forge's ModClassLoader: adds jars to the class loader the game runs in.
package net.minecraftforge.fml.common;

import java.io.File;
import java.net.URL;

import net.minecraft.launchwrapper.LaunchClassLoader;

public class ModClassLoader {
    public void addFile(File file) throws Exception {
        // Run without Launch (as the tests are), the game has no LaunchClassLoader, and a jar
        // must already be on the class path. Launch's loader is a class of the loader above it.
        ClassLoader loader = getClass().getClassLoader();
        if (loader.getClass().getName().equals(LaunchClassLoader.class.getName()))
            loader.getClass().getMethod("addURL", URL.class).invoke(loader, file.toURI().toURL());
    }
}
