/*
 * Tests teardown by event -109: the end of scripted input closes the city, empties the registry
 * and drops the hub, and a direct check on a booted game releases an open menu. A second part
 * shows release clearing slot 3 and the mode of an item that is not registered.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Event -109 on the game root releases the screens, the registry and the hub. */
class TeardownTest {
    @Test
    void endOfInputClosesTheCityAndDropsEverything() throws Exception {
        String out = Play.run("wait 3000", "ok", "wait 1000");
        assertTrue(out.endsWith("screen close 16\n"), out);
        assertTrue(Engine.registered().isEmpty());
        assertNull(Engine.getGame().slots[10]);
    }

    @Test
    void releaseOfAnOpenMenuAndOfARegisteredItem() {
        Component hub = ScreensTest.boot();
        Component menu = new Component(0, 0, 180);
        Engine.openScreen(menu);
        ScreensTest.frames(10);
        Component game = Engine.getGame();
        // The game root's check answers -55 with false and -109 with true here.
        assertFalse(game.check(null, -55, 0));
        assertTrue(game.check(null, -109, 0));
        assertFalse(CityLogic.isOpen(menu));
        assertNull(menu.slots[11]);                                  // its rows are dropped
        assertNull(menu.slots[1]);                                   // and its buffer
        assertNull(((Component) hub.slots[15]).slots[0]);            // no current screen

        Component item = new Component(46), loose = new Component(46);
        // Both items point slot 3 at the menu with mode 1, and only item is registered, so the two
        // releases can be compared.
        item.slots[3] = loose.slots[3] = menu;
        item.mode = loose.mode = 1;
        Engine.register(item);
        item.release();
        loose.release();
        assertFalse(Engine.isRegistered(item));
        assertNotNull(item.slots[3]);                                // kept while it was registered
        assertNull(loose.slots[3]);
        // Release resets mode to 0 for both items.
        assertEquals(0, item.mode + loose.mode);
    }
}
