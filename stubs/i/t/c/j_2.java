// Stand-in for the obfuscated kotlin.jvm.internal.Intrinsics: hands on to it.
package i.t.c;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {
    public static boolean a(Object x, Object y) {
        return Intrinsics.areEqual(x, y);
    }

    public static void b(Object o) {
        Intrinsics.checkNotNull(o);
    }

    public static void c(Object o, String s) {
        Intrinsics.checkNotNullExpressionValue(o, s);
    }

    public static void d(Object o, String s) {
        Intrinsics.checkNotNullParameter(o, s);
    }
}
