/*
 * A list panel inside GuiScreenFriendList that draws one row per entry of the screen's friends
 * list, with the name on the left and wins and losses on the right. It keeps no copy of the data:
 * the row count and each row are read from guiScreen.friends at draw time. Right-clicking a row
 * records it in field_148168_r and opens the context menu that initGui built. deleteClicked sends
 * the removal of that recorded row to the server.
 */
package com.evbenix.PixelmonFriends.gui;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.gui.abstracts.GuiContextMenuSlotItem;
import com.evbenix.PixelmonFriends.gui.abstracts.GuiSlotCompact;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;
import com.evbenix.PixelmonFriends.packets.DeleteFriendMessage;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.translation.I18n;

public class GuiSlotFriendList extends GuiSlotCompact {

    protected final FontRenderer fontRenderer;
    protected final GuiScreenFriendList guiScreen;

    protected GuiContextMenuSlotItem itemSlotContextMenu;

    public GuiSlotFriendList(Minecraft mc, GuiScreenFriendList guiScreen, FontRenderer fontRenderer, int width, int height, int posX, int posY) {
        super(mc, width, height, posX, posY, 20);

        this.guiScreen = guiScreen;
        this.fontRenderer = fontRenderer;
    }

    public void initGui() {
        // Kept apart from the constructor. Until this runs, itemSlotContextMenu is null, so
        // right-clicks select nothing and no menu is drawn.
        itemSlotContextMenu = new GuiContextMenuFriendSlotItem(field_148161_k, guiScreen, this);
    }

    @Override
    protected void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY) {
    }

    @Override
    public void elementRightClicked(int slotIndex, int mouseX, int mouseY) {
        // func_148131_a compares against this index, and deleteClicked reads it to pick the
        // friend.
        this.field_148168_r = slotIndex;
        if (itemSlotContextMenu != null) {
            itemSlotContextMenu.x = mouseX;
            // The menu opens at the cursor, raised by 5 pixels.
            itemSlotContextMenu.y = mouseY - 5;
            itemSlotContextMenu.setVisible(true);

            this.func_148143_b(false);
        }
    }

    @Override
    protected void func_192637_a(int entryID, int x, int y, int slotHeight, int mouseXIn, int mouseYIn, float partialTicks) {
        // This bounds check skips a row if friends has been replaced by a shorter list between
        // counting and drawing.
        if (guiScreen.friends == null || guiScreen.friends.size()<=entryID)
            return;

        fontRenderer.func_78275_b(true);
        FriendWithStatistics friend = guiScreen.friends.get(entryID);

        // For example, 4 wins and 2 losses give "4 win/2 loss".
        String statistics = String.format("%d win/%d loss", friend.winCount, friend.lossCount);
        String name = friend.name;

        int statisticsWidth = fontRenderer.func_78256_a(statistics);
        // Names longer than 22 characters keep their first 21 plus "...", so a 30-character name
        // is drawn as 24 characters.
        if (name.length()>22)
            name = name.substring(0, 21) + "...";

        guiScreen.func_73731_b(fontRenderer, name, x + 5, y + 5, 0xffffff);  //+5: padding
        // Right-aligned with 5 pixels of padding, and skipped when either count is negative.
        if (friend.winCount > -1 && friend.lossCount > -1)
            guiScreen.func_73731_b(fontRenderer, statistics, x + field_148155_a - statisticsWidth - 5, y + 5, 0xffffff);
    }

    @Override
    public void func_148128_a(int mouseXIn, int mouseYIn, float partialTicks)
    {
        // Null friends draws the waiting text and an empty list draws the empty text. Rows and the
        // menu are drawn only when there are entries.
        if (guiScreen.friends == null)
            drawWaiting();
        else if (this.func_148127_b() == 0)
            drawEmptyList(mouseXIn, mouseYIn);
        else
        {
            super.func_148128_a(mouseXIn, mouseYIn, partialTicks);

            if (itemSlotContextMenu != null) {
                // Drawn after the rows so that the menu overlaps them.
                itemSlotContextMenu.drawScreen(mouseXIn, mouseYIn, partialTicks);
            }
        }
    }

    @Override
    protected int func_148127_b() {
        if (guiScreen.friends == null)
            return 0;

        return guiScreen.friends.size();
    }

    @Override
    protected void func_148132_a(int offsetX, int offsetY) {
        // Resets the selection to -1, which deleteClicked treats as no row selected.
        this.field_148168_r = -1;
    }

    @Override
    public int func_148139_c() {
        return this.field_148155_a;
    }

    @Override
    protected boolean func_148131_a(int index) {
        // Only the row recorded by the last right-click counts as selected.
        return this.field_148168_r == index;
    }

    public void updateScreen() {
        if (itemSlotContextMenu != null) {
            itemSlotContextMenu.updateScreen();
        }
    }

    @Override
    protected void func_148123_a() {
    }

    @Override
    protected void func_148136_c(int top, int bottom, int alpha1, int alpha2) {
        this.field_148161_k.field_71446_o.func_110577_a(GuiScreenFriendList.background);
        this.guiScreen.func_73729_b(this.field_148152_e, top, 5, 5, this.field_148155_a, bottom - top);//Texture's border is 5 pixel at top and left side
    }

    protected void drawWaiting() {
        this.guiScreen.func_73732_a(this.fontRenderer, I18n.func_74838_a("pixelmonfriends.list.followings.waiting"), this.field_148152_e + this.field_148155_a / 2, this.field_148153_b + this.field_148158_l / 2 - 20, 0xffffff);
    }

    protected void drawEmptyList(int mouseX, int mouseY) {
        this.guiScreen.func_73732_a(this.fontRenderer, I18n.func_74838_a("pixelmonfriends.list.followings.empty"), this.field_148152_e + this.field_148155_a / 2, this.field_148153_b + this.field_148158_l / 2 - 20, 0xffffff);
    }

    public void deleteClicked()
    {
        // A reply can replace friends with a shorter list while the menu is open.
        if (field_148168_r>-1 && field_148168_r<guiScreen.friends.size())
        {
            // The menu is hidden and false is passed to func_148143_b before sending; setResult or
            // setError on the screen passes true again.
            if (itemSlotContextMenu!=null) {
                itemSlotContextMenu.setVisible(false);
            }

            this.func_148143_b(false);
            UUID friendUUID = guiScreen.friends.get(field_148168_r).uuid;
            PixelmonFriends.channel.sendToServer(new DeleteFriendMessage(friendUUID));
        }
    }
}
