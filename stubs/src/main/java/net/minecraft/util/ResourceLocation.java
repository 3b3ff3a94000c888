// Stand-in for Minecraft's ResourceLocation: a resource named by domain and path, found in the
// class path under assets/<domain>/<path>.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }

    public String getClassPathName() {
        return "/assets/" + domain + "/" + path;
    }
}
