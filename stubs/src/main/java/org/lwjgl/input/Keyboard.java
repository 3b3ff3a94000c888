// Stand-in for LWJGL 2's Keyboard: the keyboard, with LWJGL's key codes. The game host presses and
// releases keys with addEvent; the game reads the events with next().
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Keyboard {
    public static final int KEY_NONE = 0, KEY_ESCAPE = 1, KEY_1 = 2, KEY_2 = 3, KEY_3 = 4, KEY_4 = 5,
            KEY_5 = 6, KEY_6 = 7, KEY_7 = 8, KEY_8 = 9, KEY_9 = 10, KEY_0 = 11, KEY_BACK = 14, KEY_TAB = 15,
            KEY_Q = 16, KEY_W = 17, KEY_E = 18, KEY_R = 19, KEY_T = 20, KEY_Y = 21, KEY_U = 22, KEY_I = 23,
            KEY_O = 24, KEY_P = 25, KEY_RETURN = 28, KEY_A = 30, KEY_S = 31, KEY_D = 32, KEY_F = 33,
            KEY_G = 34, KEY_H = 35, KEY_J = 36, KEY_K = 37, KEY_L = 38, KEY_Z = 44, KEY_X = 45, KEY_C = 46,
            KEY_V = 47, KEY_B = 48, KEY_N = 49, KEY_M = 50, KEY_SPACE = 57;

    private static final Deque<Object[]> events = new ArrayDeque<>();
    private static Object[] event;

    /** Presses (state true) or releases the key, which types the character (0 for none). */
    public static void addEvent(int key, char character, boolean state) {
        events.add(new Object[] {key, character, state});
    }

    public static boolean next() {
        event = events.poll();
        return event != null;
    }

    public static int getEventKey() {
        return (Integer) event[0];
    }

    public static char getEventCharacter() {
        return (Character) event[1];
    }

    public static boolean getEventKeyState() {
        return (Boolean) event[2];
    }

    /** The code of the key with this name, such as "M" or "ESCAPE"; KEY_NONE for none. */
    public static int getKeyIndex(String name) {
        try {
            return Keyboard.class.getField("KEY_" + name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return KEY_NONE;
        }
    }
}
