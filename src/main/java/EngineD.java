// Part D of Engine while it is written in parts; these parts are joined into Engine.java.
import java.util.Vector;

class EngineD extends EngineE {
    // Kind 150: keeps the level byte of the item (its only counter).
    static void applyKind(byte level, Component c) {
        c.counters[0] = level;
    }

    // Kind 5 (restart): the countdown just set in counters[1] runs in update, so the toolbar joins
    // the components that get a frame.
    static void attachTo(Component c) {
        if (!Engine.isRegistered(c)) {
            Engine.register(c);
        }
    }

    // Kind 150: the item's text node.
    static void bindNode(Node node, Component c) {
        c.slots[2] = node;
    }

    // Kind 21 timer: slots[2] is the clock it reads; an index >= 0 is the extra the timer reports
    // to slots[0] when it completes (counters[0]). Completion stays off (counters[1] = -1) until
    // the owner sets a target.
    static void bindTo(Component clock, int index, Component timer) {
        timer.slots[2] = clock;
        timer.counters[1] = -1;
        if (index >= 0) {
            timer.counters[0] = index;
        }
    }

    // Kind 21: the target is reached; the timer stops (target off), its clock starts again from 0
    // so the same timer can be armed again, and it leaves the frame list.
    static void complete(Component timer) {
        timer.counters[1] = -1;
        Component clock = (Component) timer.slots[2];
        if (clock != null) {
            clock.counters[0] = 0;
            clock.counters[2] = 0;
        }
        if (Engine.isRegistered(timer)) {
            Engine.unregister(timer);
        }
    }

    // Kind 16: takes its buffer (slots[1]) out of the widget tree.
    static void detach(Component c) {
        Engine.detach(null, c);
    }

    // Kind 75: a notification older than 3 s is hidden, once (phase 1 = shown), and stops
    // getting frames.
    static void expire(Component c) {
        if (c.phase != 0) {
            c.phase = 0;
            if (c.slots[0] != null) {
                CityLogic.setActive2(false, (Component) c.slots[0]);
            }
            Phone.show("dialog " + c.kind + " hidden");
        }
        if (Engine.isRegistered(c)) {
            Engine.unregister(c);
        }
    }

    // The city state of the player (kind 78) holds the sprite bundle in slots[5] (kind 138 with a
    // SpriteSlot[] and its count in counters[3]); one state is loaded at a time, so every index
    // of a loaded district resolves to it.
    static Component getBundle(int index) {
        return Engine.getState(Engine.getPlayer());
    }

    // Index (district 0..2) of the level being played.
    static int getCurrentIndex() {
        Component level = CityLogic.getFirstChild();
        return level == null ? 0 : Engine.getIndex(level);
    }

    // Key-frame table of kind 190 (see CityLogic.readKey): keys[0] is the key count, key n wraps
    // round to n % count.
    static int getKeyIndex(int key, short[] keys) {
        int count = keys[0];
        if (count <= 0) {
            return 0;
        }
        int index = key % count;
        return index < 0 ? index + count : index;
    }

    // Kind 130: row of the cell the owner scope is centred on (computeTimer gives the column).
    static int getSpan(Scope scope) {
        return scope.centerY;
    }

    // Kind 14: the list-screen base (Engine.setup: [4] doc, [5] commands, [6] indicator, [8] the
    // column list), its buffer in slots[1] with the screen as handler (timers report there and
    // reach the screen's check), the highlight [13], the choice [14] and the size target [25]
    // widgets, the transition timers [22] (armed by event -125) and [24], each on its own clock,
    // and the two transition segments in slots[29].
    static void initCore(int layout, int variant, Component c) {
        Engine.setup(layout, variant, c);
        c.initBuffer();
        CityLogic.link(c, (Component) c.slots[1]);
        c.slots[13] = new Component(82);
        c.slots[14] = new Component(82);
        c.slots[25] = new Component(82);
        c.slots[22] = new Component(new Component(126), 21);
        c.slots[24] = new Component(new Component(126), 21);
        c.slots[29] = new short[8];
    }

    // Kind 1, the indicator: two key-frame players (kind 190, poses 0 and 1) animate the body
    // sprite in slots[6]; an active indicator also animates a second sprite in slots[5] with the
    // pair in slots[0]. slots[4]/slots[3] receive their clocks in runState. Both sprites hang
    // under one frame sprite, whose flags[3] marks it for redraw.
    static void initEntity(boolean active, Component c) {
        Component frame = new Component(82);
        Component body = new Component(82);
        body.slots[1] = frame;
        c.slots[6] = body;
        c.slots[1] = keyPlayers();
        c.slots[4] = new Component[2];
        c.slots[3] = new Component[2];
        c.slots[0] = new Component[2];
        c.slots[5] = null;
        if (active) {
            Component second = new Component(82);
            second.slots[1] = frame;
            c.slots[5] = second;
            c.slots[0] = keyPlayers();
        }
    }

    // Two kind-190 players for poses 0 (offset) and 1 (frame), keyed by their counters[0].
    private static Component[] keyPlayers() {
        Component[] pair = new Component[2];
        for (int i = 0; i < 2; i++) {
            pair[i] = new Component(190);
            pair[i].counters[0] = i;
        }
        return pair;
    }

    // Kinds 190 (key-frame player) and 91 (label). A player starts with no target (slots[0]), a
    // value buffer of 12 (0..3 sampled, 8..11 last applied) and a blank key table: one key at time
    // 0, two channels, values 0 (no key data ships). A label starts with no text shown.
    static void initLabel(Component c) {
        if (c.kind == 190) {
            c.slots[0] = null;
            c.slots[1] = new int[12];
            c.slots[2] = CityLogic.keyTable(1, 2, 0, 0, new short[] {0}, new short[] {0, 0});
            c.flags[0] = 0;
            c.phase = 0;
        } else {
            c.slots[0] = null;
            c.slots[1] = null;
            c.counters[0] = -1;
        }
    }

    // Kind 54 (spawner panel): a sprite with an empty handler in slots[4]; an active panel waits
    // out counters[3] and spawns every counters[2] ms (state flags[8] 0), an inactive one stays
    // idle (state 3) until started.
    static void initPanel(boolean active, Component c) {
        Engine.initSprite(c);
        c.flags[4] = -1;
        c.slots[4] = new Component(7);
        c.counters[2] = 75;
        c.counters[3] = 0;
        c.flags[8] = (short) (active ? 0 : 3);
    }

    // A level descriptor is full when its count reached 6 (getCountOf is the count).
    static boolean isFull(Component level) {
        return getCountOf(level) >= 6;
    }

    // Count of the level descriptor (counters[4], goals done; helper B's layout).
    static int getCountOf(Component level) {
        if (level == null || level.counters.length < 5) {
            return 0;
        }
        return level.counters[4];
    }


    // Kind 5: the item shown for a tool level: a sprite whose frame (flags[4]) is the level and
    // whose text node comes from the tool's node table.
    static Component mapValue(Node table, int level) {
        Component item = new Component(82);
        item.flags[4] = (short) level;
        item.slots[2] = table;
        return item;
    }

    // Kind 34 (the viewport's frame) follows the map cursor: the player's area scope, whose state 1
    // (kind 16's sendCommand 5) blinks it and whose region sizes it; a fresh scope before any level.
    static Scope newScope() {
        Scope cursor = Engine.currentScope();
        return cursor != null ? cursor : new Scope(0);
    }

    // Kind 130: the animated target is done; it gets the same report a timer gives (event 1).
    static void notifyDone(Component target) {
        if (target != null) {
            target.check(null, 1, 0);
        }
    }

    // Kind 5: level of tool slot n in the selection (kind 97): 2 when selected (slots[0]),
    // 1 when switched on (slots[1]), else 0.
    static int readLevel(byte slot, Component selection) {
        if (selection == null) {
            return 0;
        }
        boolean[] selected = (boolean[]) selection.slots[0];
        boolean[] on = (boolean[]) selection.slots[1];
        if (selected != null && slot < selected.length && selected[slot]) {
            return 2;
        }
        if (on != null && slot < on.length && on[slot]) {
            return 1;
        }
        return 0;
    }

    // Screens 9/110/139/148/151 (run): build the buffer in slots[1] that the screen manager
    // enables on opening, with the screen as its handler (events on the buffer reach the screen). The player (after the overview changed): redraw its city.
    static void reload(Component c) {
        if (c.kind == 33) {
            CityLogic.drawTree(c);
            return;
        }
        if (c.slots[1] == null) {
            c.initBuffer();
            CityLogic.link(c, (Component) c.slots[1]);
        }
    }

    // Kind 5: the tool states come from the player's selection (kind 97).
    static Component selectParent(Component player) {
        return Engine.lookupOwner(player);
    }

    // Sets state n of a component: flags[n] when it has that flag, else phase (0) / mode (1), else
    // counters[0] holds the index that is on (-1 = none).
    static void setState(int n, boolean on, Component c) {
        short value = (short) (on ? 1 : 0);
        if (n >= 0 && n < c.flags.length) {
            c.flags[n] = value;
        } else if (n == 0) {
            c.phase = value;
        } else if (n == 1) {
            c.mode = value;
        } else if (c.counters.length > 0) {
            if (on) {
                c.counters[0] = n;
            } else if (c.counters[0] == n) {
                c.counters[0] = -1;
            }
        }
    }

    // Kind 80: node, major index, offset and the flag.
    static void setupNode(Node node, byte major, int offset, boolean flag, Component c) {
        c.slots[0] = node;
        c.counters[0] = major;
        c.counters[1] = offset;
        c.counters[2] = flag ? 1 : 0;
    }

    // Spawners 54/133/167: one new particle from resource counters[0], its frame set from
    // counters[1], hung under the spawner.
    static void spawn(int resource, int frame, Component spawner) {
        Component particle = Engine.create(resource);
        if (particle == null) {
            return;
        }
        if (particle.flags.length > 4) {
            particle.flags[4] = (short) frame;
        }
        // A spawner keeps its 8 newest particles; the oldest one leaves the tree.
        Vector<Object> particles = Engine.childList(spawner);
        if (particles.size() >= 8) {
            Object oldest = particles.elementAt(0);
            if (oldest instanceof Component) {
                Engine.unlinkChild((Component) oldest);
            } else {
                particles.removeElementAt(0);
            }
        }
        Engine.attach(particle, spawner);
    }

    // Kind 29 release: the stand-in decodes no images, so a sprite holds no native data to free;
    // the bundle keeps its slot entries (the caller leaves them) and nothing else refers to them.
    static void unloadSprite(Object sprite) {
    }

    // Kinds other than 5: the status panel and its parts are redrawn.
    static void updateBranch(Component c) {
        CityLogic.refresh(c);
        if (c.slots[0] != null) {
            CityLogic.refresh((Component) c.slots[0]);
        }
    }

    // Kind 5: only the panel (slots[0], kind 189) is redrawn.
    static void updateLeaf(Component c) {
        if (c.slots[0] != null) {
            CityLogic.refresh((Component) c.slots[0]);
        }
    }
}
