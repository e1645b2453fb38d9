// Stand-in for the IntelliJ-platform IDE: a service whose state the IDE stores and loads again at
// the next start.
package com.intellij.openapi.components;

public interface PersistentStateComponent<T> {
    T getState();

    void loadState(T state);
}
