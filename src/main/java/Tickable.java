public interface Tickable {
    // called by the game loop on every actor once a frame, with the millis passed
    void tick(long millis);
}
