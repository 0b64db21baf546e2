// Stand-in for the B4A runtime's File, which no registry serves: only its input stream wrapper is
// used.
package anywheresoftware.b4a.objects.streams;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;

public class File {
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }
}
