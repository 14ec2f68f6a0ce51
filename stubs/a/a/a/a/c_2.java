// Stand-in for the intro-highlight library's listener (a.a.a.a.c_2): told when the highlight is dismissed.
package a.a.a.a;

public interface c_2 {
    void a();
}
