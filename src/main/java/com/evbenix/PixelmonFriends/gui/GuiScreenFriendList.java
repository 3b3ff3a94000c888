/*
 * A two-tab client screen: a friend list with an add-by-name field, and a configuration page that
 * shows the update status and follow counts. func_73866_w_ lays out both tabs' controls, selects
 * the Friends tab and asks the server for the friend list. The fields friends, config,
 * currentUpdateStatus, followingCount and followerCount are filled by the set* reply handlers and
 * read by func_73863_a on every frame. A request first clears its button's field_146124_l flag, or
 * passes false to the text field and list. The matching handler restores them. GuiSlotFriendList
 * reads friends straight from this screen to draw its rows.
 */
package com.evbenix.PixelmonFriends.gui;

import com.evbenix.PixelmonFriends.PixelmonFriends;
import com.evbenix.PixelmonFriends.configs.PixelmonFriendsConfig;
import com.evbenix.PixelmonFriends.gui.abstracts.GuiScreenTabbed;
import com.evbenix.PixelmonFriends.models.FriendWithStatistics;
import com.evbenix.PixelmonFriends.models.PlayerConfig;
import com.evbenix.PixelmonFriends.packets.AddFriendMessage;
import com.evbenix.PixelmonFriends.packets.GetConfigMessage;
import com.evbenix.PixelmonFriends.packets.GetFriendsMessage;
import com.evbenix.PixelmonFriends.packets.GetStatisticsMessage;
import com.evbenix.PixelmonFriends.packets.SetConfigMessage;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

public class GuiScreenFriendList extends GuiScreenTabbed {

    public static final int GUI_ID = 1;

    private static final int BUTTON_CLOSE_ID = 1;
    /**
     * func_73863_a and tabSwitched compare currentTabButton.field_146127_k with these two values
     * to choose which tab's content to draw or fetch.
     */
    private static final int BUTTON_TAB_FRIENDLIST = 2;
    private static final int BUTTON_TAB_CONFIG = 3;

    private static final int BUTTON_ADD_ID = 201;

    private static final int BUTTON_TURNON_ID = 301;
    private static final int BUTTON_TURNOFF_ID = 302;

    private static final int TEXT_ADD_FRIEND = 303;

    /**
     * Size of the background panel, which func_73866_w_ centres on the screen.
     */
    public static final int CONTENT_SIZE_X = 248;
    public static final int CONTENT_SIZE_Y = 176;

    /**
     * GuiSlotFriendList.func_148136_c also binds this texture to paint behind its rows.
     */
    public static ResourceLocation background = new ResourceLocation("pixelmonfriends", "textures/gui/background.png");

    /**
     * Stays null until setResult runs. While null, the list draws its waiting text and reports
     * zero entries; an empty list draws the empty message instead.
     */
    protected List<FriendWithStatistics> friends = null;
    /**
     * Null until setConfig runs; while null, the Configurations tab shows WAITING.
     */
    protected PlayerConfig config = null;

    public final EntityPlayer player;
    public final World world;

    public int maxFriendCount;

    /**
     * Top-left corner of the panel. Every control and text position is an offset from it.
     */
    public int posX;
    public int posY;

    public GuiSlotFriendList listFriends;
    public GuiTextField textFieldAddFriend;
    public GuiButton buttonAddFriend;
    /**
     * Drawn in red below the panel on the Friends tab. func_73869_a clears it on any key press.
     */
    private String errorString = null;

    public GuiButton buttonTurnOnUpdates;
    public GuiButton buttonTurnOffUpdates;

    /**
     * "ON" or "OFF" from setConfig, or null after a config error, in which case UNKNOWN is drawn.
     */
    public String currentUpdateStatus;

    /**
     * Null means the request is still pending, -1 means it failed (setStatisticsError or the catch
     * in tabSwitched), and any other value is shown as a count.
     */
    protected Integer followerCount = null;
    protected Integer followingCount = null;

    public GuiScreenFriendList(EntityPlayer player, World world, int x, int y, int z) {
        this.player = player;
        this.world = world;
    }

    @Override
    public void func_73866_w_()
    {
        // Emptied before re-adding so that a repeated call does not leave a second close button in
        // the list.
        commonButtonList.clear();

        maxFriendCount = PixelmonFriendsConfig.maxFriendCount;

        // Integer centring: a 427-pixel-wide screen gives posX = (427 - 248) / 2 = 89.
        posX = (this.field_146294_l - CONTENT_SIZE_X) / 2;
        posY = (this.field_146295_m - CONTENT_SIZE_Y) / 2;

        // The close and tab buttons sit in one row 19 pixels above the panel, with close
        // right-aligned at posX + 228.
        GuiButton closeButton = new GuiButton(BUTTON_CLOSE_ID, posX + CONTENT_SIZE_X - 20, posY - 19, 20, 20, "X");
        commonButtonList.add(closeButton);

        GuiButton friendTabButton = new GuiButton(BUTTON_TAB_FRIENDLIST, posX, posY - 19, 50, 20, "Friends");
        addTab(friendTabButton);

        GuiButton configTabButton = new GuiButton(BUTTON_TAB_CONFIG, posX + 50, posY - 19, 80, 20, "Configurations");
        addTab(configTabButton);

        //region Friend Tab
        this.listFriends = new GuiSlotFriendList(this.field_146297_k, this, this.field_146289_q, 214 + 14, 95, posX + 10, posY + 45);
        // Builds the list's context menu, which needs this screen and the list to exist first.
        this.listFriends.initGui();

        buttonAddFriend = new GuiButton(BUTTON_ADD_ID, posX + CONTENT_SIZE_X - 70, posY + CONTENT_SIZE_Y - 31, 60, 20, "Add Friend");
        // Starts cleared; textFieldChanged sets the flag only once the field holds text.
        buttonAddFriend.field_146124_l = false;
        // Controls are grouped by the ID of the tab that owns them.
        buttonList.get(BUTTON_TAB_FRIENDLIST).add(buttonAddFriend);

        textFieldAddFriend = new GuiTextField(TEXT_ADD_FRIEND, this.field_146289_q, posX + 10, posY + CONTENT_SIZE_Y - 31, 164, 20);
        textFieldList.get(BUTTON_TAB_FRIENDLIST).add(textFieldAddFriend);
        //endregion

        //region Config Tab
        buttonTurnOnUpdates = new GuiButton(BUTTON_TURNON_ID, posX + 115, posY + 10, 60, 20, "Turn On");
        // Both toggles start cleared and stay so until setConfig flags exactly one of them from
        // isMute.
        buttonTurnOnUpdates.field_146124_l = false;
        buttonList.get(BUTTON_TAB_CONFIG).add(buttonTurnOnUpdates);

        buttonTurnOffUpdates = new GuiButton(BUTTON_TURNOFF_ID, posX + 180, posY + 10, 60, 20, "Turn Off");
        buttonTurnOffUpdates.field_146124_l = false;
        buttonList.get(BUTTON_TAB_CONFIG).add(buttonTurnOffUpdates);
        //endregion

        selectTab(friendTabButton);

        super.func_73866_w_();

        // The list shows its waiting text until setResult stores a list.
        PixelmonFriends.channel.sendToServer(new GetFriendsMessage());
    }

    @Override
    public void func_73876_c()
    {
        super.func_73876_c();

        // Forwards the tick so the list's context menu is updated too.
        listFriends.updateScreen();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        // The colour is reset to opaque white so the background texture is not tinted by an
        // earlier colour.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        this.field_146297_k.field_71446_o.func_110577_a(background);
        func_73729_b(posX, posY, 0, 0, CONTENT_SIZE_X, CONTENT_SIZE_Y + 4);

        // Only the active tab's content is drawn; the null check covers the case where no tab is
        // selected.
        if (this.currentTabButton != null && this.currentTabButton.field_146127_k == BUTTON_TAB_FRIENDLIST) {
            this.listFriends.func_148128_a(mouseX, mouseY, partialTicks);

            func_73732_a(field_146289_q, I18n.func_74838_a("pixelmonfriends.list.followings.title"), posX + 124, posY + 15, 0xffff00);
            func_73732_a(field_146289_q, I18n.func_74838_a("pixelmonfriends.list.followings.description"), posX + 124, posY + 30, 0xeeeeee);

            // The error text sits just below the panel, at posY + 178.
            if (errorString != null)
                func_73731_b(field_146289_q, errorString, posX + 10, posY + CONTENT_SIZE_Y + 2, 0xff0000);
        }

        if (this.currentTabButton != null && this.currentTabButton.field_146127_k == BUTTON_TAB_CONFIG) {
            // Shows WAITING before setConfig runs, then the stored status, or UNKNOWN after
            // setConfigError clears it.
            if (config==null)
                func_73731_b(field_146289_q, "Status: WAITING", posX + 10, posY + 18, 0xffffff);
            else
            {
                if (currentUpdateStatus!=null)
                    func_73731_b(field_146289_q, "Status: "+ this.currentUpdateStatus, posX + 10, posY + 18, 0xffffff);
                else
                    func_73731_b(field_146289_q, "Status: UNKNOWN", posX + 10, posY + 15, 0xff0000);
            }

            // Each count has three states: null is pending, -1 is failed, and anything else is
            // formatted into the localized line.
            if (followingCount==null)
                func_73731_b(field_146289_q, "Getting friends you follow!", posX + 10, posY + 40, 0xffffff);
            else if (followingCount>-1)
            {
                String status = String.format(I18n.func_74838_a("pixelmonfriends.status.followingCount"), followingCount);
                func_73731_b(field_146289_q, status, posX + 10, posY + 40, 0xffffff);
            }
            else
            {
                func_73731_b(field_146289_q, "Cannot get friends you follow!", posX + 10, posY + 40, 0xff0000);
            }

            if (followingCount==null)
                func_73731_b(field_146289_q, "Getting friends following you!", posX + 10, posY + 55, 0xffffff);
            else if (followerCount>-1)
            {
                String status = String.format(I18n.func_74838_a("pixelmonfriends.status.followerCount"), followerCount);
                func_73731_b(field_146289_q, status, posX + 10, posY + 55, 0xffffff);
            }
            else
            {
                func_73731_b(field_146289_q, "Cannot get friends following you!", posX + 10, posY + 55, 0xff0000);
            }
        }

        // super is drawn last, so whatever the base class draws appears over the panel and the tab
        // content.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
        switch (button.field_146127_k)
        {
            case BUTTON_CLOSE_ID:
                field_146297_k.field_71439_g.func_71053_j();
                break;
            case BUTTON_ADD_ID:
                try {
                    // The add button's flag is cleared and false is passed to the field and list
                    // before sending, so the same name is not resubmitted. setResult or setError
                    // restores them.
                    String friendName = textFieldAddFriend.func_146179_b();
                    buttonAddFriend.field_146124_l = false;
                    textFieldAddFriend.func_146184_c(false);
                    listFriends.func_148143_b(false);
                    PixelmonFriends.channel.sendToServer(new AddFriendMessage(friendName));
                } catch (Exception e) {
                    e.printStackTrace();
                    errorString = "Cannot add new friend!";
                }
                break;
            case BUTTON_TURNON_ID:
                try {
                    // The shared config is changed in place before the server answers; setConfig
                    // later overwrites it.
                    config.isMute = false;
                    buttonTurnOnUpdates.field_146124_l = false;
                    PixelmonFriends.channel.sendToServer(new SetConfigMessage(SetConfigMessage.Mode.Request, config));
                } catch (Exception e) {
                    buttonTurnOnUpdates.field_146124_l = false;
                    currentUpdateStatus = null;
                    e.printStackTrace();
                }
                break;
            case BUTTON_TURNOFF_ID:
                try {
                    config.isMute = true;
                    buttonTurnOffUpdates.field_146124_l = false;
                    PixelmonFriends.channel.sendToServer(new SetConfigMessage(SetConfigMessage.Mode.Request, config));
                } catch (Exception e) {
                    buttonTurnOffUpdates.field_146124_l = false;
                    currentUpdateStatus = null;
                    e.printStackTrace();
                }
                break;
        }
        // Runs after the switch for every button, so the tab buttons, which no case here matches,
        // still reach the base handler.
        super.func_146284_a(button);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);

        // Cleared on any key press, even when the add field does not have focus.
        errorString = null;
        if (textFieldAddFriend.func_146206_l()) {
            textFieldChanged();
        }
    }

    @Override
    public void func_146274_d() throws IOException
    {
        super.func_146274_d();
        // The null check covers mouse input that arrives before func_73866_w_ has created the
        // list.
        if (listFriends!=null)
            this.listFriends.func_178039_p();
    }

    @Override
    protected void tabSwitched(GuiButton currentTabButton, GuiButton lastTabButton) {

        // Config and statistics are fetched again each time the Configurations tab opens;
        // switching to Friends sends nothing.
        if (currentTabButton.field_146127_k == BUTTON_TAB_CONFIG)
        {
            try {
                PixelmonFriends.channel.sendToServer(new GetConfigMessage());
                PixelmonFriends.channel.sendToServer(new GetStatisticsMessage());
            } catch (Exception e) {
                // If either send throws, both toggles are cleared and both counts set to -1, so
                // the tab shows its failure lines instead of waiting.
                buttonTurnOnUpdates.field_146124_l = false;
                buttonTurnOffUpdates.field_146124_l = false;
                currentUpdateStatus = null;
                followerCount = -1;
                followingCount = -1;
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean func_73868_f()
    {
        return false;
    }

    protected void textFieldChanged()
    {
        String text = textFieldAddFriend.func_146179_b();
        // Null or empty text leaves the add button's flag cleared, as happens right after
        // setResult empties the field.
        buttonAddFriend.field_146124_l = text != null && !text.isEmpty();
    }

    /**
     * Stores the list for drawing and empties the field, which clears the add button's flag again.
     * It then passes true to the field and the list to undo the add request.
     */
    public void setResult(List<FriendWithStatistics> friends)
    {
        this.friends = friends;
        textFieldAddFriend.func_146180_a("");
        textFieldChanged();
        textFieldAddFriend.func_146184_c(true);
        listFriends.func_148143_b(true);
    }

    /**
     * Keeps the typed name in the field so it can be corrected, and passes true to the field and
     * the list again.
     */
    public void setError(String errorString)
    {
        this.errorString = errorString;
        textFieldChanged();
        textFieldAddFriend.func_146184_c(true);
        listFriends.func_148143_b(true);
    }

    public void setConfig(PlayerConfig config) {

        this.config = config;
        // Exactly one toggle is flagged. For example, isMute true flags Turn On, clears Turn Off
        // and sets the status to OFF.
        this.buttonTurnOnUpdates.field_146124_l = config.isMute;
        this.buttonTurnOffUpdates.field_146124_l = !config.isMute;
        this.currentUpdateStatus = config.isMute?"OFF":"ON";
    }

    public void setConfigError(String errorDetails) {

        // errorDetails is not displayed; the tab falls back to UNKNOWN.
        buttonTurnOnUpdates.field_146124_l = false;
        buttonTurnOffUpdates.field_146124_l = false;
        currentUpdateStatus = null;
    }

    public void setStatistics(int followingCount, int followerCount) {
        // Both counts are set together, so both lines leave their pending text on the same frame.
        this.followingCount = followingCount;
        this.followerCount = followerCount;
    }

    public void setStatisticsError(String errorDetails) {
        this.followingCount = -1;
        this.followerCount = -1;
    }
}
