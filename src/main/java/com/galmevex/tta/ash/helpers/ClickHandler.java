/*
 * Callback contract that reports a click at an integer position to whoever implements it.
 */
package com.galmevex.tta.ash.helpers;

public interface ClickHandler {
    void clickAt(int position);
}
