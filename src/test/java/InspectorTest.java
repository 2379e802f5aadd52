import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The region inspector 169 (soft1 on the city map) with its marker and overview 129. */
class InspectorTest {
    // Boot, take the level, open the inspector, move its marker from 70,50 onto the free lot
    // 60..61 x 72..73 (type 1, value 250), then the keys; what it prints from the city's close on.
    static String inspect(String... keys) throws Exception {
        List<String> in = new ArrayList<>(List.of("wait 3000", "ok", "wait 1000", "soft1", "wait 500"));
        in.addAll(Collections.nCopies(10, "left"));
        in.addAll(Collections.nCopies(22, "down"));
        in.addAll(List.of(keys));
        String out = Play.run(in.toArray(new String[0]));
        return out.substring(out.indexOf("screen close 16\n"));
    }

    static final String LOT = "caption 169: #-2140078060\ncaption 169: #0 %1=250 %2=";

    @Test
    void captionsFollowTheMarker() throws Exception {
        String out = inspect("down", "down", "wait 300");
        assertTrue(out.matches("(?s).*redraw 33 19 75 65\n.*screen open 169\n" + LOT + "1000\ncaption 169:\n.*"), out);
    }

    @Test
    void fireBuildsOnAFreeLotThenGoesThere() throws Exception {
        // fire installs the build handler, fire again builds: it pays the price shown and the city
        // counts the lot (the clock shows the count); the caption then shows the price of level 2;
        // fire on the built lot sends the player there and the city map opens with its cursor on it
        String out = inspect("fire", "fire", "down", "down", "up", "fire", "wait 500");
        assertTrue(out.matches("(?s).*" + LOT + "1000\ntext 191: 0\ntext 191: 1\ntext 191: 24000\ntext 169: level 1 -1000 count 1\ntext 191: 1\n" + LOT + "2000\ncaption 169:\n" + LOT
                + "2000\n.*screen close 169\n.*icon 11\n.*screen open 16\n.*"), out);
    }
}
