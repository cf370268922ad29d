// Stand-in for the Unity SCAR adapter's IAdsErrorHandler (the SCAR adapter is not served): where ad errors go; the stand-in ads report none.
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler<T> {
}
