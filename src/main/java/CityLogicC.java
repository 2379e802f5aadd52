// Part C of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
// Region inspector 169 / marker 129 / marker layer 178 / extents 138, clock 59, HUD 191, toolbar 5,
// tab bar 189. The scope model is described at the top of EngineC.
class CityLogicC extends CityLogicD {
    // Adds a handler to a handler chain (kind 30: Element[] in slots[0], count in counters[0]).
    static void attachHandler(Element handler, Component chain) {
        Element[] list = (Element[]) chain.slots[0];
        int n = chain.counters[0];
        if (n >= list.length) {
            Element[] bigger = new Element[list.length + 4];
            System.arraycopy(list, 0, bigger, 0, list.length);
            list = bigger;
            chain.slots[0] = list;
        }
        list[n] = handler;
        chain.counters[0] = n + 1;
    }

    // Clears the 45 marker flags of every map in the maps bundle (kind 85: slots[2], slots[3][0..2]).
    static void clearAll(Component bundle) {
        if (bundle == null) {
            return;
        }
        clearMarks((Component) bundle.slots[2]);
        Component[] maps = (Component[]) bundle.slots[3];
        for (int i = 0; maps != null && i < maps.length; i++) {
            clearMarks(maps[i]);
        }
    }

    private static void clearMarks(Component map) {
        if (map != null && map.slots[0] instanceof boolean[]) {
            boolean[] marks = (boolean[]) map.slots[0];
            for (int i = 0; i < marks.length; i++) {
                marks[i] = false;
            }
        }
    }

    // Marker layer (kind 178) forgets its markers: arrays emptied, count 0.
    static void clearCache(Component layer) {
        CityLogic.clearSlots(layer);
        layer.counters[0] = 0;
    }

    // Entry i of a Component array set to empty (the callers pass 0 = empty).
    static void clearSlot(Component[] items, int i, int value) {
        if (items != null && i >= 0 && i < items.length && value == 0) {
            items[i] = null;
        }
    }

    // Empties every object array held in the slots; the arrays and plain references stay.
    static void clearSlots(Component c) {
        for (int i = 0; i < c.slots.length; i++) {
            if (c.slots[i] instanceof Object[]) {
                Object[] items = (Object[]) c.slots[i];
                for (int k = 0; k < items.length; k++) {
                    items[k] = null;
                }
            }
        }
    }

    // Fills the next `marker` place ('%', 37) of a caption with a value: in its characters when it
    // has the marker there, and always in args, which is what a text known by id shows (`%n=value`).
    static void format(Node text, byte marker, int value) {
        if (text == null) {
            return;
        }
        if (text.argCount >= text.args.length) {
            int[] args = new int[text.argCount + 2];
            System.arraycopy(text.args, 0, args, 0, text.argCount);
            text.args = args;
        }
        text.args[text.argCount++] = value;
        for (int i = 0; i < text.chars.length; i++) {
            if (text.chars[i] == marker) {
                String digits = Integer.toString(value);
                int[] chars = new int[text.chars.length - 1 + digits.length()];
                System.arraycopy(text.chars, 0, chars, 0, i);
                for (int k = 0; k < digits.length(); k++) {
                    chars[i + k] = digits.charAt(k);
                }
                System.arraycopy(text.chars, i + 1, chars, i + digits.length(), text.chars.length - i - 1);
                text.chars = chars;
                return;
            }
        }
    }

    // Day of the city state (kind 78): counters[2] counts hours since the start, day 1 first.
    static int getDay(Component state) {
        return state.counters[2] / 24 + 1;
    }

    // The game's view settings: the player's area scope (null before a level is loaded).
    static Scope getSettings(Component game) {
        Component hub = (Component) game.slots[10];
        Component player = hub == null ? null : (Component) hub.slots[5];
        Component area = player == null ? null : (Component) player.slots[4];
        return area == null ? null : CityLogic.getOwnerTarget(area);
    }

    // Column of a scope: its destination column while moving, else the column it stands on.
    static int getX(Scope s) {
        return s.target instanceof int[] ? ((int[]) s.target)[0] : s.centerX;
    }

    // Whether cell (x,y) of the map lies on a region.
    static boolean hasRegion(int x, int y, Component map) {
        if (map == null || x < 0 || x > 140 || y < 0 || y > 102) {
            return false;
        }
        return Engine.getRegion(x, y, map) != null;
    }

    // Marks a marker (kind 112) as the one standing for a still-present region.
    static void highlight(Component marker) {
        marker.phase = 1;
    }

    // A free lot: a region that has nothing built on it.
    static boolean isBuildable(int x, int y, Component map) {
        return hasRegion(x, y, map) && !isOccupied(Engine.getRegion(x, y, map));
    }

    // The toolbar (kind 5) is held while paused (restart() unpauses it).
    static boolean isHeld(Component bar) {
        return CityLogic.isPaused(bar);
    }

    // State 1 is the selected (blinking) scope, as the kind-4 frame reads it.
    static boolean isHighlighted(Scope s) {
        return s.state == 1;
    }

    // Something is built on the region.
    static boolean isOccupied(Region r) {
        return r.level > 0;
    }

    static boolean isOwned(Region r) {
        return r.kind == 1;
    }

    static boolean isSmall(Region r) {
        return Engine.sizeOf(r) <= 2;
    }

    // Movement events 1..4 (up, down, left, right) to step directions 0..3; -1 for others.
    static int mapIndex(int event) {
        return event >= 1 && event <= 4 ? event - 1 : -1;
    }

    // Width of a sprite (flags[2]); setRange takes it as the lower bound.
    static short minOf(Component c) {
        return c != null && c.flags != null && c.flags.length > 2 ? c.flags[2] : 0;
    }

    // New marker (kind 112 at screen offset x,y for the region) appended to the layer's slots[7].
    static void placeMarker(int x, int y, Region r, Component layer) {
        Component[] markers = (Component[]) layer.slots[7];
        int n = layer.counters[0];
        if (n >= markers.length) {
            return;
        }
        Component marker = new Component(x, y, r);
        markers[n] = marker;
        layer.counters[0] = n + 1;
        marker.run();
        marker.runState();
    }

    // Tab bar (kind 189) laid out again: marked (flags[7], set at construction too) and its
    // rectangle (flags[0..3]) redrawn when it has one.
    static void rebuild(Component bar) {
        bar.flags[7] = 1;
        if (bar.flags[2] > 0 && bar.flags[3] > 0) {
            Phone.show("redraw " + bar.flags[0] + " " + bar.flags[1] + " " + bar.flags[2] + " " + bar.flags[3]);
        }
    }

    // The marker (kind 129) is laid out again on the inspector it is linked to (slots[1], 169):
    // it looks its region up again, and the inspector's three caption styles (slots[10]: owned,
    // shared, other), which no constructor fills, become texts of the inspector's layout (its
    // layout id, counters[0]; no layout data ships, so they are placeholders keeping that id).
    static void relayout(Component marker) {
        marker.flags[7] = 1;
        Object owner = marker.slots[1];
        if (owner instanceof Component && ((Component) owner).slots[10] instanceof Node[]) {
            Component inspector = (Component) owner;
            Node[] styles = (Node[]) inspector.slots[10];
            for (int i = 0; i < styles.length; i++) {
                if (styles[i] == null) {
                    styles[i] = new Node(inspector.counters[0], 1);
                }
            }
        }
    }

    // Animation frame of the inspector's marker sprite (counters[0]).
    static void setFrame(int frame, Component c) {
        c.counters[0] = frame;
    }

    // Shows the hour (0..11) on the clock widget.
    static void setHour(int hour, Component widget) {
        Phone.show("text " + widget.kind + ": " + hour);
    }

    // Title and details captions of the marker (kind 129 keeps them in slots[16] and slots[17]),
    // shown under the inspector it is linked to.
    static void setLabels(Node title, Node details, Component marker) {
        marker.slots[16] = title;
        marker.slots[17] = details;
        Object owner = marker.slots[1];
        int kind = owner instanceof Component ? ((Component) owner).kind : marker.kind;
        if (title == null && details == null) {
            Phone.show("caption " + kind + ":");
            return;
        }
        if (title != null) {
            Phone.show("caption " + kind + ": " + captionText(title));
        }
        if (details != null) {
            Phone.show("caption " + kind + ": " + captionText(details));
        }
    }

    // A caption as shown: `#id %1=v ...` once it has an id or filled values, else its characters.
    static String captionText(Node text) {
        if (text.id == 0 && text.argCount == 0) {
            return text.toString();
        }
        StringBuilder b = new StringBuilder("#").append(text.id);
        for (int i = 0; i < text.argCount; i++) {
            b.append(" %").append(i + 1).append('=').append(text.args[i]);
        }
        return b.toString();
    }

    // child is linked to parent: its owner link (slots[1], what getParent() returns) is parent.
    static void setLinked(Component parent, Component child) {
        if (child != null && child.slots.length > 1) {
            child.slots[1] = parent;
        }
    }

    static void setMode(int mode, Component c) {
        if (c != null) {
            c.mode = (short) mode;
        }
    }

    // Time offset of a scaled clock (kind 126 keeps its time in counters[2]).
    static void setOffset(int offset, Component clock) {
        if (clock != null && clock.counters.length > 2) {
            clock.counters[2] = offset;
        }
    }

    // Page of the tab bar (kind 189, flags[5]; its one counter is the selected tab).
    static void setPage(int page, Component bar) {
        bar.flags[5] = (short) page;
    }

    // Rectangle (x, y, w, h) of a sprite in flags[0..3]; redrawn when it changes (an empty one draws
    // nothing).
    static void setRange(short x, short y, short w, short h, Component c) {
        if (c.flags[0] == x && c.flags[1] == y && c.flags[2] == w && c.flags[3] == h) {
            return;
        }
        c.flags[0] = x;
        c.flags[1] = y;
        c.flags[2] = w;
        c.flags[3] = h;
        if (w > 0 && h > 0) {
            Phone.show("redraw " + x + " " + y + " " + w + " " + h);
        }
    }


    // Moves a scope with a pending destination (target) towards it, one cell per 60 ms (at least
    // one a call); true on the call it arrives (target dropped).
    static boolean stepScope(int delta, Scope s) {
        if (s == null || !(s.target instanceof int[])) {
            return false;
        }
        int[] to = (int[]) s.target;
        int cells = Math.max(1, delta / 60);
        for (int i = 0; i < cells; i++) {
            s.centerX += Integer.signum(to[0] - s.centerX);
            s.centerY += Integer.signum(to[1] - s.centerY);
        }
        if (s.centerX == to[0] && s.centerY == to[1]) {
            s.target = null;
            return true;
        }
        return false;
    }


    // Money of the city state (kind 78, counters[0], 25000 at the start).
    static int totalOf(Component state) {
        return state.counters[0];
    }
}
