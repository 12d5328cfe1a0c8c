/*
 * Stand-in for androidx.viewbinding (not served on Maven Central): the one interface that the
 * app's generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
