// Stand-in for the B4A runtime's IOnActivityResult, which no registry serves: receives the result
// of an activity started through BA.startActivityForResult.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, Intent data);
}
