import java.util.Random;

public class RandomUtil {
    private static Random random = new Random();

    // a random int from low to high, both included
    public static int between(int low, int high) {
        return low + random.nextInt(high - low + 1);
    }
}
