// Stand-in for Minecraft's GuiTextField: a one-line text box that takes the keyboard while focused
// and enabled; a click inside focuses it, a click outside does not; drawing prints it.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private boolean focused;
    private boolean enabled = true;

    public GuiTextField(int id, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146180_a(String text) {
        this.text = text.length() > 32 ? text.substring(0, 32) : text;
    }

    public void func_146184_c(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean func_146206_l() {
        return focused;
    }

    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        return focused && mouseButton == 0;
    }

    /**
     * Only appends, or drops the last character on Backspace; Minecraft edits at a cursor and
     * handles arrows, Home, End and Delete.
     */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused || !enabled)
            return false;
        if (keyCode == 14) {
            if (!text.isEmpty())
                text = text.substring(0, text.length() - 1);
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
            func_146180_a(text + typedChar);
            return true;
        }
        return false;
    }

    /**
     * Prints a line where Minecraft draws the box.
     */
    public void func_146194_f() {
        System.out.println("textfield at " + x + "," + y + " " + width + "x" + height + " \"" + text + "\""
                + (focused ? " focused" : "") + (enabled ? "" : " disabled"));
    }
}
