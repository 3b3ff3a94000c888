// Stand-in for Minecraft's GuiLabel: a screen's label, of which the mod makes none.
package net.minecraft.client.gui;

public class GuiLabel {
}
