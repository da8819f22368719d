package com.example.guanning.parking.listener;

/**
 * Told after a row has been deleted from the list.
 */
public interface OnDeleteListener {
    void delete();
}
