import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** Building the roots as the start does: the game's constructor builds the whole hub. */
class RootTest {
    @Test
    void gameRootBuildsTheHub() {
        Component registry = new Component(181);
        CityLogic.rootComponent = CityLogic.root = CityLogic.registry = registry;
        Component stage = new Component(64);
        Component game = new Component(154);
        Component hub = (Component) game.slots[10];
        assertEquals(35, hub.kind);
        assertEquals(170, ((Component) hub.slots[15]).kind);
        assertEquals(33, ((Component) hub.slots[5]).kind);
        assertSame(game, Engine.getGame());
        assertSame(stage, Engine.getStage());
        assertSame(hub.slots[5], Engine.getPlayer());
        assertSame(((Component) hub.slots[5]).slots[6], Engine.getSession());
    }
}
