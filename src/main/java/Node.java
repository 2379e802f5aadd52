public class Node {
    public int[] chars;
    public Node(int size) { }
    public Node(int id, int size) { }
    public Node(Node from, int size) { }
    public Node(Object path, int size) { }
}
