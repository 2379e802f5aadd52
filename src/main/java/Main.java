import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/*
 * The start: builds the root objects (registry 181, stage 64, game 154 whose hub builds the rest),
 * then reads standard input one line at a time. A key name or a number presses that key and runs
 * one frame; `wait N` runs N / STEP frames with no key. Each frame moves game time on by STEP ms.
 */
public class Main {
    static final int STEP = 50;
    static int time;
    static Component city, hud;

    public static void main(String[] args) throws IOException {
        try {
            Component game = start();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+");
                if (words.length == 2 && words[0].equals("wait") && words[1].matches("\\d{1,9}")) {
                    for (int n = Integer.parseInt(words[1]) / STEP; n > 0; n--) {
                        frame(null);
                    }
                } else if (words.length == 1 && Phone.keyCode(words[0]) != null) {
                    frame(Phone.keyCode(words[0]));
                } else if (!words[0].isEmpty()) {
                    System.err.println("unknown input: " + line.trim());
                }
            }
            game.check(null, -109, 0);
        } catch (RuntimeException e) {
            StackTraceElement[] at = e.getStackTrace();
            System.err.println("stopped at " + time + " ms: " + e + (at.length > 0 ? " at " + at[0] : ""));
            if (System.getenv("CITY_TRACE") != null) {
                e.printStackTrace();
            }
            System.exit(1);
        }
    }

    /** Builds the roots: the registry, the stage, then the game, whose hub builds the rest. */
    static Component start() {
        CityLogic.canvas = new Phone();
        CityLogic.rootComponent = CityLogic.root = CityLogic.registry = new Component(181);
        new Component(64);
        return new Component(154);
    }

    /**
     * The screen menu.txt opens for a command (`open <command> <kind> <values>`), built by the
     * constructor that takes that many values: a list screen, a timed screen, a message box, or
     * an info screen (149).
     */
    static Component screen(int[] open) {
        int kind = open[1];
        switch (open.length) {
            case 5: return new Component(open[2], open[3], open[4], kind);
            case 7: return new Component(open[2], open[3], open[4], open[5], open[6], kind);
            case 10: return new Component(open[2], open[3], open[4], open[5], open[6], open[7], open[8], open[9]);
            default: return new Component(open[2], open[3], kind);
        }
    }

    /** One frame: the key (if any) goes to the current screen, then everything advances. */
    static void frame(Integer key) {
        time += STEP;
        Component hub = Engine.hub();
        Component manager = Engine.getScreenManager();
        Component player = Engine.getPlayer();
        Component session = Engine.getSession();
        Engine.setFrameClock(time, STEP);
        if (key != null) {
            Engine.pressKey(key);
        }
        Engine.updateRegistered(time, STEP);
        manager.update(time, STEP);
        Component screen = (Component) manager.slots[0];
        if (screen != null && !Engine.isRegistered(screen)) {
            screen.update(time, STEP);
            if (screen.getParent() != null) {            // parts its runState put under its frame
                Engine.updateChildren(screen.getParent()); // (the city's viewport)
            }
        }
        player.update(time, STEP);                       // builds a level while its phase is below 3
        if (city != null && CityLogic.getStage(city) >= 1) {
            session.phase = 0;                           // the city screen has run (which resets the
            session.flags[1] = 1;                        // world view): view the player's level
            city = null;
        }
        if (session.flags[1] > 0 && session.flags[1] < 4) {
            session.update(time, STEP);                  // prepares the world view, steps 1 to 4
        }
        // Events sent to the hub's dispatcher decide which screen comes next.
        Context events = (Context) hub.slots[11];
        List<int[]> open;                                // the screen menu.txt opens for an event
        while (events.hasPending()) {
            int event = events.take();
            screen = (Component) manager.slots[0];
            boolean inCity = screen != null && screen.kind == 16;
            if (event == -55) {                          // boot script done: the level choice
                Engine.openScreen(new Component(0, 0, false));
            } else if (event == -48 || event == -50 || event == 8) {
                player.phase = 0;                        // a level slot was taken: load its level
            } else if (event == -54) {                   // level loaded: the panel, the clock on
                if (hud == null) {                       // its own panel, then the city map
                    hud = new Component(191);
                    hud.slots[9] = new Component(191);
                    hud.run();
                    Component clockPanel = new Component(191);
                    clockPanel.slots[9] = new Component(191);
                    Engine.register(new Component(clockPanel, 59));
                }
                hud.runState();
                Engine.openScreen(city = new Component(0, 0, 16));
            } else if ((event == -45 || event == -56) && !inCity && player.slots[4] != null) {
                Engine.openScreen(city = new Component(0, 0, 16));     // left or done: back to the city
            } else if ((event == -45 || event == -56) && player.slots[4] == null && screen != null
                    && screen.kind != 180) {
                Engine.openScreen(new Component(0, 0, 180));           // no level to go back to
            } else if (event == -44 && inCity) {
                Engine.openScreen(new Component(0, 0, 169));           // inspect the city
            } else if (event == -44 && screen != null && screen.kind == 180 || event == -45 && inCity) {
                Engine.openScreen(new Component(0, 0, false));         // the menu's or the city's level choice
            } else if (!(open = CityLogic.dataLines("/menu.txt", "open", event)).isEmpty()) {
                screen = screen(open.get(0));
                if (screen.kind == 60 && player.slots[4] == null) {
                    session.flags[1] = 1;                // the story's camera (its buffer 130) moves
                }                                        // over a fresh world view: prepare one first
                Engine.openScreen(screen);
            }
        }
    }
}
