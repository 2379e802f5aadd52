/*
 * Stand-in for the phone the game ran on: its screen and keypad. The real device drew the game;
 * this stand-in prints one line for each thing the game makes visible, and the start feeds it the
 * keys read from standard input.
 */
public class Phone {
    /** Key names typed on standard input and the key code each sends to the current screen. */
    static final String[] NAMES = {"up", "down", "left", "right", "fire", "cancel", "tab1", "tab2", "tab3",
            "ok", "back", "star", "pound", "menu", "soft1", "soft2", "done"};
    static final int[] CODES = {1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 13, 17, 18, -32, -35, -36, -56};

    /** Prints one line for something the game makes visible (a screen, a text, a message ...). */
    public static void show(String line) {
        System.out.println(line);
    }

    /**
     * The key code for a key name, a letter a..z (codes -64..-89 of the code entry screen) or a
     * plain number (sent unchanged); null for anything else.
     */
    public static Integer keyCode(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return CODES[i];
            }
        }
        if (name.length() == 1 && name.charAt(0) >= 'a' && name.charAt(0) <= 'z') {
            return -64 - (name.charAt(0) - 'a');
        }
        return name.matches("-?\\d{1,9}") ? Integer.valueOf(name) : null;
    }
}
