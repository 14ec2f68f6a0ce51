// Stand-in for the intro-highlight library's focus type (a.a.a.c.b_2).
package a.a.a.c;

public enum b_2 {
    MINIMUM
}
