/*
 * Stand-in for the phone the game ran on: its screen and keypad. The real device drew the game;
 * this stand-in prints one line for each thing the game makes visible, and the start feeds it the
 * keys read from standard input.
 */
public class Phone {
    /** Prints one line for something the game makes visible (a screen, a text, a message ...). */
    public static void show(String line) {
        System.out.println(line);
    }
}
