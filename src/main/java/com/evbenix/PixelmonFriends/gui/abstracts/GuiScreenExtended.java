/*
 * Adds a shared list of text fields to the library screen and passes the screen's events on to
 * them. Each of the three overridden hooks first hands its arguments to every field in
 * textFieldList, in list order, and then calls the superclass version. Subclasses only need to put
 * fields in the list.
 */
package com.evbenix.PixelmonFriends.gui.abstracts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

public abstract class GuiScreenExtended extends GuiScreen {

    /**
     * The list is read again on every event, so changing its contents, as GuiScreenTabbed does on
     * each tab switch, changes at once which fields respond.
     */
    protected List<GuiTextField> textFieldList = new ArrayList<GuiTextField>();

    @Override
    protected void func_73864_a(int x, int y, int buttonClick) throws IOException {

        for (GuiTextField textField : this.textFieldList)
            textField.func_146192_a(x, y, buttonClick);

        super.func_73864_a(x, y, buttonClick);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        for (GuiTextField textField : this.textFieldList)
            textField.func_146201_a(typedChar, keyCode);

        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiTextField textField : this.textFieldList)
            textField.func_146194_f();

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
