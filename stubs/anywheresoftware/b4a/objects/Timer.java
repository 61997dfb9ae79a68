// Stand-in for the B4A runtime's Timer: the project only declares one and never starts it.
package anywheresoftware.b4a.objects;

public class Timer {
}
