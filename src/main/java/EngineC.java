// Part C of Engine while it is written in parts; these parts are joined into Engine.java.
// Region inspector 169 with its marker 129, marker layer 178, city extents 138, clock 59, HUD 191,
// toolbar 5 and tab bar 189. Scope movement here and in CityLogicC follows Scope's own notes:
// centerX/centerY is the cell it stands on, target a pending destination int[]{column, row} or null;
// state (selection, kind 16) is left alone.
class EngineC extends EngineD {
    // The marker (kind 129) starts on the player's cursor cell: settings = the player's area scope.
    static void applySettings(Object settings, Component marker) {
        Scope own = (Scope) marker.slots[13];
        if (settings instanceof Scope && own != null) {
            Scope from = (Scope) settings;
            own.centerX = CityLogic.getX(from);
            own.centerY = Engine.getY(from);
            own.target = null;
        }
    }

    // Number of regions an iterate() walk yields (kind 178 sizes its marker search with it).
    static int countOf(Component walk, Component regions) {
        int n = 0;
        while (CityLogic.hasMore(walk)) {
            if (CityLogic.nextRegion(walk) != null) {
                n++;
            }
        }
        return n;
    }


    // Title caption of a region type: entry `type` of the label resource (169.slots[12]). No label
    // data ships, so an entry without a text id becomes a blank placeholder keeping the resource id
    // (Engine.create keeps it in counters[0]).
    static Node getLabel(Component labels, int type) {
        if (labels == null || type < 0) {
            return null;
        }
        Object entry = Engine.getTop(type, labels);
        if (entry instanceof Node && ((Node) entry).id != 0) {
            return (Node) entry;
        }
        return new Node(labels.counters.length > 0 ? labels.counters[0] : 0, 1);
    }

    // Price of building a region type up to the next level. No price table ships with the game,
    // so the stand-in scales a base of 500 by type and level.
    static int getPrice(int type, int level) {
        int t = type < 0 ? 0 : type;
        int l = level < 0 ? 0 : level;
        return 500 * (t + 1) * (l + 1);
    }

    // Row of a scope: its destination row while moving, else the row it stands on.
    static int getY(Scope s) {
        return s.target instanceof int[] ? ((int[]) s.target)[1] : s.centerY;
    }

    // A filled cell on the outer edge of the 141x103 grid: the city reaches the border there.
    static boolean hitsBorder(int x, int y, Component area) {
        boolean edge = x == 0 || x == 140 || y == 0 || y == 102;
        return edge && Engine.isFilled(x, y, area);
    }

    // Region kind 3 blocks building (owner bytes as Region describes them).
    static boolean isBlocked(Region r) {
        return r == null || r.kind == 3;
    }

    // Whether cell (x,y) of the area grid holds land: not empty (0) and not water (high byte 0x86
    // or 0xA6, the tiles kind 129 classes as terrain 4).
    static boolean isFilled(int x, int y, Component area) {
        if (area == null || x < 0 || x > 140 || y < 0 || y > 102) {
            return false;
        }
        int high = CityLogic.getTile(x, y, area) & 0xff00;
        return high != 0 && high != 0x8600 && high != 0xA600;
    }

    static boolean isLarge(Region r) {
        return Engine.sizeOf(r) >= 4;
    }

    static boolean isMedium(Region r) {
        return Engine.sizeOf(r) == 3;
    }

    static boolean isShared(Region r) {
        return r.kind == 2;
    }

    // Event regions (kinds 5 and 6, as the kind-43 record treats them).
    static boolean isSpecial(Region r) {
        return r.kind == 5 || r.kind == 6;
    }

    // The overview (65x75 cells at x 33, y 19) was rebuilt: remember it and redraw it.
    static void markDirty(boolean dirty, Component overview) {
        overview.phase = (short) (dirty ? 1 : 0);
        if (dirty) {
            Phone.show("redraw 33 19 75 65");
        }
    }

    // A marker (kind 112, region in slots[1]) stands for this region.
    static boolean matches(Region r, Component marker) {
        return marker.slots.length > 1 && marker.slots[1] == r;
    }

    // Height of a sprite (flags[3]); setRange takes it as the upper bound.
    static short maxOf(Component c) {
        return c != null && c.flags != null && c.flags.length > 3 ? c.flags[3] : 0;
    }

    // Sends the player (kind 33) to cell (x,y): its area scope moves there (kind 169 steps it).
    static void moveTo(int x, int y, Component player) {
        Scope s = CityLogic.getOwnerTarget((Component) player.slots[4]);
        if (s == null) {
            return;
        }
        s.target = new int[] {Math.max(0, Math.min(140, x)), Math.max(0, Math.min(102, y))};
    }

    // Drops marker i of the layer (slots[7]); counters[0] counts the markers.
    static void removeItem(int i, Component layer) {
        Component[] markers = (Component[]) layer.slots[7];
        if (i >= 0 && i < markers.length && markers[i] != null) {
            markers[i].release();
            markers[i] = null;
        }
        if (layer.counters[0] > 0) {
            layer.counters[0]--;
        }
    }


    // Busy mark of the marker (kind 129 keeps nothing else in mode).
    static void setBusy(boolean busy, Component c) {
        c.mode = (short) (busy ? 1 : 0);
    }

    // Shows the count on the clock widget.
    static void setCount(int count, Component widget) {
        Phone.show("text " + widget.kind + ": " + count);
    }

    // Toolbar (kind 5) display time over (or the city is blocked): its tab bar is hidden; false
    // shows it again. setActive2 reports only a change, so repeated calls show nothing new.
    static void setFinished(boolean finished, Component bar) {
        bar.phase = (short) (finished ? 1 : 0);
        CityLogic.setActive2(!finished, (Component) bar.slots[0]);
    }

    // Selected tab of the tab bar (kind 189).
    static void setIndex(int index, Component bar) {
        bar.flags[6] = (short) index;
    }


    // Speed of a scaled clock (kind 126 keeps it in counters[1], 16.16).
    static void setProgress(int value, Component clock) {
        if (clock != null && clock.counters.length > 1) {
            clock.counters[1] = value;
        }
    }

    // A text set on a widget (none when the widget slot is empty).
    static void setText(Object text, Component widget) {
        if (widget == null) {
            return;
        }
        Phone.show("text " + widget.kind + ": " + text);
    }

    // New toolbar (kind 5): 3 s on screen, level cache empty so the first updateLevel pushes all.
    // Its tab bar (189) gets what its runState needs and no constructor gives: the renderer for the
    // tab wrappers (slots[5]) and the framed object (slots[11], the toolbar, whose parent is the
    // screen the bar sits on).
    static void startup(Component bar) {
        Component tabs = (Component) bar.slots[0];
        if (tabs.slots[5] == null) {
            tabs.slots[5] = new SpriteRenderer();
        }
        if (tabs.slots[11] == null) {
            tabs.slots[11] = bar;
        }
        bar.counters[1] = 3000;
        bar.counters[0] = 0;
        CityLogic.setActive2(true, tabs);
        int[] levels = (int[]) bar.slots[2];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = -1;
        }
    }

    // One cell in direction dir (0 up, 1 down, 2 left, 3 right) from where the scope is going.
    static void step(int dir, Scope s) {
        if (dir < 0 || dir > 3 || s == null) {
            return;
        }
        int x = CityLogic.getX(s);
        int y = Engine.getY(s);
        if (dir == 0) y--;
        else if (dir == 1) y++;
        else if (dir == 2) x--;
        else x++;
        s.target = new int[] {Math.max(0, Math.min(140, x)), Math.max(0, Math.min(102, y))};
    }

    // A number as a text: its decimal digits (numbers are not hidden texts).
    static Node toText(int n) {
        String digits = Integer.toString(n);
        Node text = new Node(digits.length());
        text.chars = new int[digits.length()];
        for (int i = 0; i < digits.length(); i++) {
            text.chars[i] = digits.charAt(i);
        }
        return text;
    }

    // Takes child out of the chain of parent (first child in slots[2], last in slots[3], next in
    // each child's slots[0]).
    static void unlink(Component child, Component parent) {
        Component prev = null;
        Component at = (Component) parent.slots[2];
        while (at != null && at != child) {
            prev = at;
            at = (Component) at.slots[0];
        }
        if (at == null) {
            return;
        }
        Component next = (Component) child.slots[0];
        if (prev == null) {
            parent.slots[2] = next;
        } else {
            prev.slots[0] = next;
        }
        if (parent.slots[3] == child) {
            parent.slots[3] = prev;
        }
        child.slots[0] = null;
    }
}
