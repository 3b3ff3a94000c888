package com.evbenix.PixelmonFriends.gui.abstracts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

/**
 * Base screen that passes input and each redraw to every text field in textFieldList, always
 * before the inherited handling runs.
 */
public abstract class GuiScreenExtended extends GuiScreen {

    protected List<GuiTextField> textFieldList = new ArrayList<GuiTextField>();

    @Override
    protected void func_73864_a(int x, int y, int buttonClick) throws IOException {

        // Every field gets the click first, and super runs afterwards whether or not any field
        // used it.
        for (Object field : this.textFieldList) {
            if (field instanceof GuiTextField) {
                GuiTextField textfield = (GuiTextField) field;
                textfield.func_146192_a(x, y, buttonClick);
            }
        }

        super.func_73864_a(x, y, buttonClick);
    }

    @Override
    protected void func_73869_a(char par1, int par2) throws IOException {
        for (Object field : this.textFieldList) {
            if (field instanceof GuiTextField) {
                GuiTextField textfield = (GuiTextField) field;
                textfield.func_146201_a(par1, par2);
            }
        }

        super.func_73869_a(par1, par2);
    }

    @Override
    public void func_73863_a(int par1, int par2, float par3) {
        // Fields are handled before super on every call, so only the fields currently in
        // textFieldList take part.
        for (Object field : this.textFieldList) {
            if (field instanceof GuiTextField) {
                GuiTextField textfield = (GuiTextField) field;
                textfield.func_146194_f();
            }
        }

        super.func_73863_a(par1, par2, par3);
    }
}
