// Stand-in for LWJGL 2's Mouse: the mouse, in display coordinates from the bottom left. The game
// host moves it and presses its buttons with addEvent; the game reads the events with next().
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Mouse {
    private static final Deque<int[]> events = new ArrayDeque<>();
    private static final boolean[] buttons = new boolean[3];
    private static int x;
    private static int y;
    private static int[] event;

    /** Moves the mouse to x, y and presses (state true) or releases the button there. */
    public static void addEvent(int x, int y, int button, boolean state) {
        Mouse.x = x;
        Mouse.y = y;
        buttons[button] = state;
        events.add(new int[] {x, y, button, state ? 1 : 0});
    }

    public static boolean next() {
        event = events.poll();
        return event != null;
    }

    public static int getEventX() {
        return event[0];
    }

    public static int getEventY() {
        return event[1];
    }

    public static int getEventButton() {
        return event[2];
    }

    public static boolean getEventButtonState() {
        return event[3] == 1;
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static boolean isButtonDown(int button) {
        return buttons[button];
    }
}
