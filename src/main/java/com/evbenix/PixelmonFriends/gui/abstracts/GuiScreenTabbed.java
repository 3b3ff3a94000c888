/*
 * Builds a tabbed screen on top of GuiScreenExtended by keeping each tab's buttons, labels and
 * text fields in maps keyed by the tab button's field_146127_k, and copying one tab's set into the
 * inherited lists at a time. Subclasses register tabs with addTab, fill the per-tab lists and
 * commonButtonList, and receive tabSwitched after each switch. The first initialization call
 * selects the first tab added, and a click on another tab button switches to it.
 */
package com.evbenix.PixelmonFriends.gui.abstracts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiLabel;
import net.minecraft.client.gui.GuiTextField;

public abstract class GuiScreenTabbed extends GuiScreenExtended {

    /**
     * Tab buttons in the order they were added; the first entry is the tab selected by default.
     */
    private List<GuiButton> tabButtonList = new ArrayList<GuiButton>();

    protected List<GuiButton> commonButtonList = new ArrayList<GuiButton>();
    /**
     * Each tab's controls by tab; switchToTab copies the chosen tab's entries into the screen's own
     * lists through super. textFieldList hides the inherited field of the same name.
     */
    protected Map<Integer, List<GuiButton>> buttonList = new HashMap<Integer, List<GuiButton>>();
    protected Map<Integer, List<GuiLabel>> labelList = new HashMap<Integer, List<GuiLabel>>();
    protected Map<Integer, List<GuiTextField>> textFieldList = new HashMap<Integer, List<GuiTextField>>();


    /**
     * Null until the first switch, so the first tabSwitched call receives null as the old tab.
     */
    protected GuiButton currentTabButton = null;

    @Override
    public void func_73866_w_() {
        // Runs only while no tab is selected yet, so later calls keep whatever tab is current.
        if (currentTabButton == null && tabButtonList.size() > 0) {
            switchToTab(tabButtonList.get(0));
        }

        super.func_73866_w_();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        GuiButton clickedTabButton = null;
        for (GuiButton tabButton : tabButtonList) {
            // Buttons are matched by field_146127_k rather than by reference, so any button
            // carrying the same value selects that tab.
            if (button.field_146127_k == tabButton.field_146127_k) {
                clickedTabButton = tabButton;
                break;
            }
        }
        if (clickedTabButton != null) {
            if (currentTabButton != clickedTabButton) {
                switchToTab(clickedTabButton);
            }
        }
        super.func_146284_a(button);
    }

    protected void addTab(GuiButton tabButton) {
        this.tabButtonList.add(tabButton);
        // A second tab with the same field_146127_k replaces the earlier tab's lists with fresh
        // empty ones, while both buttons stay in tabButtonList.
        this.buttonList.put(tabButton.field_146127_k, new ArrayList<GuiButton>());
        this.labelList.put(tabButton.field_146127_k, new ArrayList<GuiLabel>());
        this.textFieldList.put(tabButton.field_146127_k, new ArrayList<GuiTextField>());
    }

    protected void selectTab(GuiButton button) {
        // Unlike a click, this switches even when the button is already current, so the lists are
        // rebuilt and tabSwitched fires again.
        switchToTab(button);
    }

    protected abstract void tabSwitched(GuiButton newTabButton, GuiButton oldTabButton);

    @SuppressWarnings("unchecked")
    private void switchToTab(GuiButton newTabButton) {
        // The button must have been registered through addTab first, otherwise the map lookups
        // below return null and the loops fail. The inherited list ends up holding the tab
        // buttons, then the common buttons, then this tab's own buttons.
        super.field_146292_n.clear();
        for (GuiButton button : this.tabButtonList) {
            super.field_146292_n.add(button);
        }
        for (GuiButton button : this.commonButtonList) {
            super.field_146292_n.add(button);
        }
        for (GuiButton button : this.buttonList.get(newTabButton.field_146127_k)) {
            super.field_146292_n.add(button);
        }

        super.field_146293_o.clear();
        for (GuiLabel label : this.labelList.get(newTabButton.field_146127_k)) {
            super.field_146293_o.add(label);
        }

        super.textFieldList.clear();
        for (GuiTextField textField : this.textFieldList.get(newTabButton.field_146127_k)) {
            super.textFieldList.add(textField);
        }

        // currentTabButton is updated before tabSwitched runs, so the callback already sees the
        // new tab as current.
        GuiButton oldTabButton = currentTabButton;
        currentTabButton = newTabButton;
        tabSwitched(newTabButton, oldTabButton);
    }
}
