// Stand-in for Minecraft's TextFormatting: the chat colours, each written as the section sign and
// its code.
package net.minecraft.util.text;

public enum TextFormatting {
    GOLD('6'), GRAY('7'), AQUA('b'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
