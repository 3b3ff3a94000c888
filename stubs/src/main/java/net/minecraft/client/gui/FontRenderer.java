// Stand-in for Minecraft's FontRenderer: every character is 6 pixels wide, and drawing prints the
// text and where it goes (the stand-in renderer).
package net.minecraft.client.gui;

public class FontRenderer {
    public int func_78256_a(String text) {
        return text == null ? 0 : 6 * text.length();
    }

    public void func_78275_b(boolean bidiFlag) {
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        System.out.println("text \"" + text + "\" at " + (int) x + "," + (int) y);
        return (int) x + func_78256_a(text);
    }
}
