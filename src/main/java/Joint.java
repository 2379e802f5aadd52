/** An entry of the marker layer's joint table (kind 178, Joint[45]); the code only allocates the table. */
public class Joint {
}
