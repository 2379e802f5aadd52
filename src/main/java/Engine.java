public class Engine extends EngineA {
}
