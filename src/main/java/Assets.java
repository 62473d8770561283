import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Assets {
    // 11 equal columns: the digits 0 to 9, then a sign
    public static Image sprites;
    public static int countdown = 0;

    public static int digitCount(int value) {
        return Integer.toString(value).length();
    }

    // draws value's digits from the sheet's columns, the last at x, y by the anchor, the others to its left
    public static void drawNumber(Graphics g, int x, int y, int value, Image sheet, int columns,
                                  int anchor) {
        String digits = Integer.toString(value);
        int width = sheet.getWidth() / columns;

        for (int i = digits.length() - 1;i >= 0;i--) {
            g.drawRegion(sheet, (digits.charAt(i) - '0') * width, 0, width, sheet.getHeight(), 0,
                         x, y, anchor);
            x -= width;
        }
    }
}
