import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Building the roots as the start does: the game's constructor builds the whole hub. */
class RootTest {
    @Test
    void gameRootBuildsTheHub() {
        Component hub = (Component) Main.start().slots[10];
        assertEquals(35, hub.kind);
        assertEquals(170, ((Component) hub.slots[15]).kind);
        assertEquals(33, ((Component) hub.slots[5]).kind);
        assertEquals(55, ((Component) ((Component) hub.slots[5]).slots[6]).kind);
    }
}
