// Stand-in for the Android support library's string helper, which can't be had here.
package android.support.v4.media;

public class a_2 {
    public static StringBuilder a(String str) {
        return new StringBuilder(str);
    }
}
