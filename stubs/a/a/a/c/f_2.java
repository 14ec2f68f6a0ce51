// Stand-in for the intro-highlight library's shape type (a.a.a.c.f_2).
package a.a.a.c;

public enum f_2 {
    CIRCLE,
    RECTANGLE
}
