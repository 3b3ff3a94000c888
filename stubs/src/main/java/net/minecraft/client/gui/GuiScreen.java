// Stand-in for Minecraft's GuiScreen: a screen with buttons, which takes the mouse and keyboard
// events of LWJGL's devices while open; Escape closes it.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    protected FontRenderer field_146289_q;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected List<GuiLabel> field_146293_o = new ArrayList<>();
    public int field_146294_l;
    public int field_146295_m;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73876_c() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < field_146292_n.size(); i++)
            field_146292_n.get(i).drawButton(field_146297_k, mouseX, mouseY, partialTicks);
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0)
            return;
        // An index loop, as actionPerformed may rebuild the list.
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton button = field_146292_n.get(i);
            if (button.mousePressed(field_146297_k, mouseX, mouseY))
                func_146284_a(button);
        }
    }

    /**
     * Escape only closes the screen here; Minecraft's then also gives the game back input focus.
     */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE)
            field_146297_k.func_147108_a(null);
    }

    public void handleInput() throws IOException {
        while (Mouse.next())
            func_146274_d();
        while (Keyboard.next())
            handleKeyboardInput();
    }

    /**
     * Acts only on presses, unlike Minecraft's, which also passes releases and drags on to the
     * screen.
     */
    public void func_146274_d() throws IOException {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        if (Mouse.getEventButtonState())
            func_73864_a(x, y, Mouse.getEventButton());
    }

    public void handleKeyboardInput() throws IOException {
        char character = Keyboard.getEventCharacter();
        if (Keyboard.getEventKey() == 0 && character >= ' ' || Keyboard.getEventKeyState())
            func_73869_a(character, Keyboard.getEventKey());
    }

    /**
     * Draws nothing here, unlike Minecraft's, which fills or darkens the background.
     */
    public void func_146276_q_() {
    }

    public boolean func_73868_f() {
        return true;
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }
}
