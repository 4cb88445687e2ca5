// Stand-in for the runtime library's Bit keyword: Java's int arithmetic.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int a, int b) {
        return a & b;
    }

    public static int Or(int a, int b) {
        return a | b;
    }

    public static int Xor(int a, int b) {
        return a ^ b;
    }

    public static int ShiftLeft(int value, int shift) {
        return value << shift;
    }

    public static int ShiftRight(int value, int shift) {
        return value >> shift;
    }

    public static int ParseInt(String value, int radix) {
        return Integer.parseInt(value, radix);
    }

    public static String ToHexString(int value) {
        return Integer.toHexString(value);
    }

    public static String ToBinaryString(int value) {
        return Integer.toBinaryString(value);
    }
}
