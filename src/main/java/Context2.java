public class Context2 {
}
