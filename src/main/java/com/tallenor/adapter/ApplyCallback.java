/*
 * Notified when the last pending application leaves the list.
 */
package com.tallenor.adapter;

public interface ApplyCallback {

    void onEmpty();
}
