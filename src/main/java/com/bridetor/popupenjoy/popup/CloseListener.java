package com.bridetor.popupenjoy.popup;

/**
 * Told when the enjoy popup has closed, with the user's answer.
 */
public interface CloseListener {
    void onClose(boolean isEnjoy);
}
