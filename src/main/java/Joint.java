public class Joint {
}
