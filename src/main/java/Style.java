/**
 * Drawing style handed to the kind-150 constructor and kept by CityLogic.setStyle in its slots[3].
 * The code reads no member of it.
 */
public class Style {
}
