public class GameState {
    public static boolean turnDone = false;
    // the stage in play, set by Stage's constructor
    public static Stage stage;
}
