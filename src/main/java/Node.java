/**
 * A text or a name. A text of the game is known only by its id (id != 0) and is shown as `#<id>`
 * with the values filled into its `%` places (args); a name built at run time (an archive path, a
 * typed code) keeps its character codes in chars.
 */
public class Node {
    public int id;
    public int[] chars = new int[0];
    public int[] args = new int[0];
    public int argCount;

    public Node(int size) { }

    public Node(int id, int size) { this.id = id; }

    public Node(Node from, int size) {
        if (from != null) {
            id = from.id;
            chars = from.chars.clone();
            args = from.args.clone();
            argCount = from.argCount;
        }
    }

    /** An archive node over a path: the path's characters are its name. */
    public Node(Object path, int size) {
        if (path != null) {
            String name = path.toString();
            chars = new int[name.length()];
            for (int i = 0; i < chars.length; i++) {
                chars[i] = name.charAt(i);
            }
        }
    }

    /** `#<id> %1=<v> ...` for a text known by id or with filled values, else the characters. */
    public String toString() {
        StringBuilder out = new StringBuilder();
        if (id != 0 || argCount != 0) {
            out.append('#').append(id);
            for (int i = 0; i < argCount; i++) {
                out.append(" %").append(i + 1).append('=').append(args[i]);
            }
            return out.toString();
        }
        for (int i = 0; i < chars.length && chars[i] != 0; i++) {
            out.append((char) chars[i]);
        }
        return out.toString();
    }
}
