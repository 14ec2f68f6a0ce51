// Stand-in for the intro-highlight library's focus gravity (a.a.a.c.c_2).
package a.a.a.c;

public enum c_2 {
    CENTER
}
